/*
 * Looks up likely duplicates of an object from field values posted by a page and returns them as a
 * JSON string in the request attribute jsonResponse. The posted fieldsList is turned into
 * name/value pairs, cleaned by DoubloonServices, and searched. Each match is then reloaded as a
 * BasicBean so that the referential's match-code fields can be shown as display text. Matches
 * listed in notDoublon are dropped, and the action returns "failure" only when objID is missing.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.ContextHelper;
import com.miriro.frontline.helper.DoubloonServices;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONArray;
import org.json.JSONObject;

public class FindDoubleAction extends Action {

	private static final Log logger = LogFactory.getLog(FindDoubleAction.class);

	/**
	 * Both are assigned at the start of every execute call, before any other use.
	 */
	FlContext		context			= null;
	DataDictionary	dico			= null;

	public FindDoubleAction() {
	}

	/**
	 * Recherche de doublons
	 */
	@Override
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		FlRequest flRequest = new FlRequest(request);
		context = flRequest.getContext();
		dico = context.getDataDictionary();

		JSONObject jsonResponse = new JSONObject();

		// L'objet sur lequel porte la recherche de doublon
		String objID = flRequest.getRequestParameterOrAttribute("objID");
		// Without objID the dictionary table cannot be found, so the action stops with "failure"
		// and sets no jsonResponse.
		if (StringUtils.isEmpty(objID)) {
			logger.error("objID not specificed in request! Cannot continue");
			return "failure";
		}

		String objSql = dico.getTable("id", objID).getObjSql();
		logger.debug("object : " + objSql);
		// The first three characters of the object's SQL name prefix its column names, and the ID
		// is read as radical + "ID". An objSql beginning with "Per" reads "PerID", and "Per" also
		// turns on the multi-function fields below.
		String radical = objSql.substring(0, 3);
		String allNotDoublons = flRequest.getRequestParameterOrAttribute("notDoublon");
		String[] notDoublons = null;

		// notDoublon is a semicolon-separated list of "id#weight" entries, and only the part
		// before '#' is compared, so "12#80;15#60" excludes ids 12 and 15.
		if (allNotDoublons != null) {
			notDoublons = allNotDoublons.split(";");

		}
		// La liste de champ(s) source(s) renseigné(s)
		String fieldListStr = flRequest.getRequestParameterOrAttribute("fieldsList");
		JSONObject jsonFieldList = new JSONObject(fieldListStr);

		// An empty field object gives nothing to compare, so the response is status 0 and no
		// search runs.
		if (jsonFieldList.length() == 0) {
			jsonResponse.put("status", 0);
		} else {
			logger.debug("jsonFieldsList from jsp : " + jsonFieldList.toString());

			DoubloonServices doublonServices = DoubloonServices.getInstance(context, objID, true,
					true, true);

			Vector<Vector<Object>> jsonFieldsAndValues = new Vector<Vector<Object>>();

			// Each key and its value become a two-element vector [name, value], which is the shape
			// purifyObjectFields takes.
			Iterator<?> keys = jsonFieldList.keys();
			while (keys.hasNext()) {
				String key = (String) keys.next();

				Vector<Object> tempVector = new Vector<Object>();

				tempVector.add(key);
				tempVector.add(jsonFieldList.get(key));
				jsonFieldsAndValues.add(tempVector);
			}

			Vector<Hashtable<String, Object>> vectFieldsValues = doublonServices
					.purifyObjectFields(jsonFieldsAndValues);

			String id = flRequest.getRequestParameterOrAttribute("id");

			/**
			 * Recherche des correspondances
			 */
			Vector<Hashtable<String, Object>> vectResult = null;
			BasicBean basicB = null;
			if (vectFieldsValues != null) {

				// When the request carries an id, that object's bean is passed to the search;
				// otherwise null is passed.
				basicB = Utils.isEmpty(id) ? null : dico.getTable("sql", objSql)
						.getBasicBean(id);
				vectResult = doublonServices.searchForIdenticalObjects(vectFieldsValues, basicB);

			}

			JSONArray jsonContentArray = new JSONArray();
			if (vectResult != null && !vectResult.isEmpty()) {

				Vector<Vector<String>> listFields = doublonServices
						.getVectMatchCodeFieldsNamesFromReferential();

				// In multi-function mode on Per objects, PerFctID and PerEntID are shown too. The
				// null first element keeps the same shape as referential entries, where only index
				// 1 is read, and the two are added only when neither is already listed.
				if (ContextHelper.hasMultifunction(context) && "Per".equals(radical)) {
					Vector<String> perFctID = new Vector<String>();
					perFctID.add(null);
					perFctID.add("PerFctID");

					Vector<String> perEntID = new Vector<String>();
					perEntID.add(null);
					perEntID.add("PerEntID");

					if (!listFields.contains(perFctID) && !listFields.contains(perEntID)) {
						listFields.add(perFctID);
						listFields.add(perEntID);
					}
				}

				int cmp = 0;

				for (Hashtable<String, Object> table : vectResult) {
					JSONObject jsonContent = new JSONObject();
					// Check doublon non identiques
					if (notDoublons != null) {
						boolean isNotDoublon = false;
						for (String notDblIDAndPoids : notDoublons) {
							String tmp[] = notDblIDAndPoids.split("#");
							String idDbl = tmp[0];
							String currentID = (String) table.get(radical + "ID");
							if (currentID.equals(idDbl)) {
								isNotDoublon = true;
								break;
							}
						}

						// A match whose id appears in notDoublon never reaches the response.
						if (isNotDoublon)
							continue;
					}

					jsonContent.put("id", table.get(radical + "ID"));
					// The match weight comes from McoPoids in the search result, not from the
					// bean.
					jsonContent.put("poids", table.get("McoPoids"));
					if (ContextHelper.hasMultifunction(context) && "Per".equals(radical)) {
						jsonContent.put("perFctParentID", table.get("PerFctParentID"));
					}

					BasicBean currBasicB = dico
							.getTable("sql", objSql)
							.getBasicBean((String) table.get(radical + "ID"));

					for (Vector<String> field : listFields) {
						Object value = null;
						String property = field.get(1);

						try {
							// If the bean cannot give a property, the error is swallowed and the
							// value stays null, which is written as an empty string.
							value = currBasicB.getProperty(property);
							logger.debug("property = " + property + ", value = " + value);
						} catch (Exception fnie) {
							// Propriété introuvable : elle est ignorée
						}

						if (value == null) {
							jsonContent.put(property, "");
							continue;
						}

						FieldBean fld = dico.getFieldByName(property);

						// Cas des FOB
						if (fld.isFob() && value != null) {
							try {
								ObjectsBean obj = dico.getTable("id", fld.getFldFobID());
								value = obj.toString(flRequest.getSession(), value.toString());

							} catch (FrontlineException fe) {
							}
						}
						// Cas des ref
						else if (fld.isRef() && value != null) {
							value = dico.getRefDisp(property, value.toString());
						}
						// Cas des dates
						else if (fld.isDateTime()) {
							value = Utils.formatToWeb(value, true);
						} else if (fld.isDate()) {
							value = Utils.formatToWebDate(((Date) value ), true);
						} else if (fld.isTime()) {
							value = Utils.formatToWebTime(((Date) value), true);
						}

						jsonContent.put(property, value);

					}

					jsonContentArray.put(jsonContent);
				}

				listFields = null;
			}

			// Status is also 0 when every match was excluded by notDoublon, so the caller sees the
			// same result as "no match".
			if (jsonContentArray.length() == 0) {
				jsonResponse.put("status", 0);
			} else {
				jsonResponse.put("status", 1);
				jsonResponse.put("doublons", jsonContentArray);
			}

			vectFieldsValues = null;
		}

		// On met en attribut le json final
		logger.debug(jsonResponse.toString());
		flRequest.setAttribute("jsonResponse", jsonResponse.toString());

		// "success" is returned whether or not duplicates were found, because the outcome is
		// carried in the status field.
		return "success";
	}

}
