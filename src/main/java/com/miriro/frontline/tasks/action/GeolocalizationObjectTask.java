package com.miriro.frontline.tasks.action;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.GeoLocalizable;
import com.miriro.frontline.UnfinishedTaskException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.ContextHelper;
import com.miriro.frontline.services.FlServiceException;
import com.miriro.frontline.services.GeolocalizationException;
import com.miriro.frontline.tasks.ETaskStatus;
import com.miriro.frontline.tasks.FlTaskActionUnit;

import java.lang.reflect.Constructor;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.reflections.Reflections;

/**
 * Geolocalization task. The goal of this task is to perform geolocalization for every object whose class implements
 * GeoLocalizable.
 * 
 * <p>
 * The list of classes is obtained by scanning the package com.miriro.frontline and the custom package (context
 * parameter "CustomPackage") for implementations of GeoLocalizable.
 * </p>
 * 
 * For each of these classes:
 * <ul>
 * <li>The objects without latitude and longitude are selected from the database</li>
 * <li>Each object is built with the (String, FlContext) constructor of its class</li>
 * <li>The method updateGeolocalization() is called</li>
 * </ul>
 */
@SuppressWarnings("unchecked")
public class GeolocalizationObjectTask extends FlTaskActionUnit {

	private static final Log logger = LogFactory.getLog(GeolocalizationObjectTask.class);
	// name and code of input Parameter
	private static final String PARAM1_NAME = "Limit number of treated object by execution";

	private static final String PARAM1_CODE = "NB_TREATED_OBJECT";

	private static final String PARAM2_NAME = "Time of rest in second after a Geolocation service call";

	private static final String PARAM2_CODE = "TIME_OF_REST";
	private static final String STR_PACKAGE = "com.miriro.frontline";

	private static Set<Class<? extends GeoLocalizable>> classes = null;

	/**
	 * Constructor. The goal is to add required parameters
	 */
	public GeolocalizationObjectTask() {

		addParameter(PARAM1_NAME, PARAM1_CODE);
		addParameter(PARAM2_NAME, PARAM2_CODE);

	}

	/**
	 * Method run to execute. Geolocalizes the objects of each GeoLocalizable class.
	 * 
	 * @param args arguments
	 * @return status of task
	 * 
	 */
	@Override
	public ETaskStatus run(String args[]) throws UnfinishedTaskException {
		FlContext context = this.getContext();
		DataDictionary dico = context.getDataDictionary();
		// Parameter with limit object to treat
		int nbLimitObject = 1000;
		try {
			// A missing or non-numeric parameter keeps the default of 1000.
			nbLimitObject = Integer.valueOf(this.getParam(GeolocalizationObjectTask.PARAM1_NAME));
		} catch (Exception e) {
			logger.error("Error when getting param " + GeolocalizationObjectTask.PARAM1_NAME, e);
		}

		// time of rest between two service call
		int nbAttente = 5000;
		try {
			// The parameter is given in seconds; 5 becomes 5000 ms, which is also the default.
			nbAttente = Integer.valueOf(this.getParam(GeolocalizationObjectTask.PARAM2_NAME)).intValue() * 1000;
		} catch (Exception e) {
			logger.error("Error when getting param " + GeolocalizationObjectTask.PARAM2_NAME, e);
		}
		// Number of updated object
		int nbUpdatedObject = 0;
		// First test if it possible to geolocalize
		if (ContextHelper.isActivatedService(context, "Geolocalization")) {
			// The class list is static, so it is scanned once and then reused by every later run
			// and every instance of this task.
			if (GeolocalizationObjectTask.classes == null) {
				Reflections refStandard = new Reflections(STR_PACKAGE);
				GeolocalizationObjectTask.classes = refStandard.getSubTypesOf(GeoLocalizable.class);
				try {
					String customPackage = context.getContextParameter("CustomPackage");
					Reflections refCustom = new Reflections(customPackage);
					Set<Class<? extends GeoLocalizable>> classesCustom = refCustom.getSubTypesOf(GeoLocalizable.class);
					GeolocalizationObjectTask.classes.addAll(classesCustom);
				   } catch (FrontlineException e) {
						logger.error("ERREUR when getting CustomPackage option",e);
					}
			}
			GeoLocalizable geoLocalizable = null;

			Constructor<GeoLocalizable> ctor = null;
			Iterator<Class<? extends GeoLocalizable>> it = classes.iterator();
			Boolean stop = false;
			// The stop flag is shared by all classes. Once it is set, the remaining classes are
			// skipped for this run.
			while (it.hasNext() && !stop) {
				Class<? extends GeoLocalizable> geoLocalizableClass = it.next();
				// StringUtils.remove drops every occurrence of "Bean". For example, "PersonBean"
				// gives table "Person" and radical "Per", so the columns read are PerID, PerLa,
				// PerLo and PerGeoCodeStatusID.
				String table = StringUtils.remove(geoLocalizableClass.getSimpleName(), "Bean");
				// commons-lang substring does not throw on short names; a two-letter table name
				// becomes its own radical.
				String radical = StringUtils.substring(table, 0, 3);

				logger.debug("Treatment of : " + table + " object");
				this.log("Treatment of : " + table + " object");

				StringBuffer query = new StringBuffer();
				query.append("SELECT ");
				query.append(radical + "ID");
				query.append("\nFROM ");
				query.append(table);
				query.append("\nWHERE " + radical + "La" + " IS NULL");
				query.append("\n\tAND " + radical + "Lo" + " IS NULL");
				// only objects never geolocalized or whose last attempt hit the query limit,
				// so that addresses already tried are not geolocalized again.
				try { // this is only to not make it mandatory to define ref-item.

					query.append("\n\tAND (" + radical + "GeoCodeStatusID = "
							+ Utils.formatToSQL(context, dico.getRefIdByCode("EntGeoCodeStatusID", "OVER_QUERY_LIMIT")));
					query.append("\n\tOR " + radical + "GeoCodeStatusID IS NULL)");
				} catch (FrontlineException fe) {
					query.append("\n\tAND " + radical + "GeoCodeStatusID IS NULL");
					logger.error("ERROR when getting EntGeoCodeStatusID", fe);
				}
				logger.debug("query : " + query);
				try {
					Vector vectResult = BasicBean.listSQL(context, new String[] { radical + "ID" }, query.toString());
					Iterator iter = vectResult.iterator();
					Hashtable row = null;
					String objID = null;

					// Each class needs a public (String, FlContext) constructor. Without one, the
					// outer catch logs the error and moves on to the next class.
					ctor = (Constructor<GeoLocalizable>) geoLocalizableClass.getConstructor(String.class,
							FlContext.class);

					while (iter.hasNext() && !stop) {
						row = (Hashtable) iter.next();
						objID = (String) row.get(radical + "ID");
						// A failing constructor also ends in the outer catch, which abandons the
						// remaining rows of this class.
						geoLocalizable = ctor.newInstance(objID, context);

						try {
							// on a service error we log; geolocalization and frontline errors stop the task
							geoLocalizable.updateGeolocalization();
						} catch (GeolocalizationException ge) {
							logger.error("ERROR when geolocalize the " + table + " with id " + objID, ge);
							this.log(ge.getMessage() + "/" + table + "/" + objID + "=>stop");
							stop = true;
						} catch (FlServiceException fse) {
							logger.error("ERROR when geolocalize the " + table + " with id " + objID, fse);
							this.log(fse.getMessage() + "/" + table + "/" + objID);
						} catch (FrontlineException fe) {
							logger.error("ERROR when geolocalize the " + table + " with id " + objID, fe);
							this.log(fe.getMessage() + "/" + table + "/" + objID + " " + fe.getMessage() + "=>stop");
							stop = true;
						} catch (Exception e) {
							logger.error("ERROR when geolocalize the " + table + " with id " + objID, e);
							this.log(e.getMessage() + "/" + table + "/" + objID + " " + e.getMessage());
						}
						// The task pauses after every object, failed ones included, to space out
						// calls to the service. An interrupt ends this class through the outer
						// catch.
						Thread.currentThread().sleep(nbAttente);
						// This counts attempts, not successful updates.
						nbUpdatedObject++;
						geoLocalizable = null;

						// The count carries over from class to class, so the limit applies to the
						// whole run. With a limit of 1000, the run stops after the 1000th object.
						// A limit of 0 or less still lets one object through.
						if (nbUpdatedObject > nbLimitObject - 1) {
							// stop
							stop = true;
						}
					}
					ctor = null;
				} catch (Exception e) {
					logger.error("ERROR when runng geolocalize task", e);
					this.log("ERROR when running geolocalize task " + e.getMessage());
				}
			}
			this.log("Number updated Object  : " + nbUpdatedObject);
			// Success is returned even when an exception stopped the run.
			return ETaskStatus.STATUS_WITH_SUCCESS;

		} else {
			this.log("The service geolocalization is not activated");
			this.log("Number updated Object  : " + nbUpdatedObject);
			// Nothing is selected or updated when the service is off.
			return ETaskStatus.STATUS_WITH_ERROR;
		}
	}

}
