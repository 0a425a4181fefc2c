package com.miriro.frontline;
import com.miriro.frontline.helper.ContextHelper;
import com.miriro.frontline.helper.GeolocalizationHelper;
import com.miriro.frontline.helper.MultifunctionHelper;
import com.miriro.frontline.helper.custom.LinkHelper;
import com.miriro.frontline.helper.custom.PersonHelper;
import com.miriro.frontline.services.FlServiceException;
import com.miriro.frontline.services.GeolocalizationException;
import com.miriro.frontline.synchro.SynchronizableContact;

import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import org.apache.axis.utils.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Person record bean stored in the "Person" table. Every constructor sets SQL_TABLE_NAME after
 * super().
 */
public class PersonBean extends BasicBean
		implements FrontlineLoadable, GenericPerson, SynchronizableContact, GeoLocalizable {

	/**
     * Used for logging in the log file
     */
	private static final Log logger = LogFactory.getLog(PersonBean.class);

	public static final String DELETED_PERSON_ID = "deletedPerID";

	public static final int PARENT_FUNCTION_CREATION = 0;
	public static final int FUNCTION_CREATION = 1;
	public static final int FUNCTION_UPDATE = 2;
	public static final int FIRST_PASS = 1;

	/**
   * Starts null. hasSolicitations builds its query from whatever id is held here, so the id should
   * be set before that call.
   */
	private String perID = null;
	/**
     * For text fields, null means "no value". The populate method below maps blank input to null
     * rather than to an empty string.
     */
	private String perCivID = null;
	private String perFstName = null;
	private String perName = null;
	/**
	 * Identifier of parent Entity
	 */
	private String perEntID = null;
	/**
	 * Job Title
	 */
	private String perTitle = null;
	/**
	 * Identifier of a business Department
	 */
	private String perDepID = null;
	/**
	 * Job Function (for simple query)
	 * @miriro.nomenclature e.TABLE_PERSON.PerFct
	 */
	private String perFctID = null;
	/**
	 * Phone
	 */
	private String perPhone = null;
	/**
	 * Fax
	 */
	private String perFax = null;
	/**
	 * Cell phone
	 */
	private String perMobile = null;
	/**
	 * Email
	 */
	private String perMail = null;
	/**
	 * Relationship Status
	 * @miriro.nomenclature e.TABLE_ENTPER.EntRle
	 */
	private String perRleID = null;
	/**
	 * Available localization
	 * @miriro.nomenclature e.TABLE_PERSON.PerLoc
	 */
	private String perLocID = null;
	private String perRemarks = null;
	/**
	 * Identifiant de connexion
	 */
	private String perLogin = null;
	/**
	 * Password
	 */
	private String perPwd = null;
	/**
	 * clef de connexion
	 */
	private String perCookie = null;
	/**
     * Vector fields are set only through setters that keep non-null, non-empty Strings. They are
     * either null or a Vector with at least one element, never an empty Vector.
     */
	private Vector perLngID = null;
	/**
	 * Nationality
	 * @miriro.nomenclature e.TABLE_COUNTRY.CtyID
	 */
	private String perCtyID = null;
	/**
	 * This token is used to shorten the queryString for client access
	 */
	private String perToken = null;
	/**
	 * Preference d'affectation de commerciaux à la fiche
	 * @miriro.multiValue
	 */
	private Vector perPevID = null;
	private String perImpID = null;
	/**
	 * valid rule to enable the communication for newsletter purpose
	 * @miriro.nomenclature e.TABLE_PER_NEWS.NltID
	 * @miriro.multiValue
	 */
	private Vector perNltID = null;
	private Vector perQueID = null;
	/**
	 * Point of Entry, type of contact, who to possibly bring a particular origin
	 * @miriro.nomenclature e.TABLE_PER_SOURCE.PoeID
	 */
	private String perPoeID = null;

	/**
	 * linked documents in GED, with category as prefix (named "attachments")
	 * @miriro.multiValue dependency:Vector of String corresponding to the file name in the temp directory
	 */
	private Vector perAttID = null;
	private Vector perAttFileName = null;
	/**
	 * multi-owner specific definition: identifiers of the parent companies for the current contact address
	 * @miriro.multiValue
 	 */
	private Vector perParentOwners = null;

	private String perService = null;
	private String perExternalID = null;
	// synchro add-on
	private String perExtIdChecksum = null;
	// End synchro add-on
	private String perCounselor = null;

	// ADDRESS
	private String perAd1 = null;
	private String perAd2 = null;
	private String perAd3 = null;
	private String perZip = null;
	private String perCity = null;
	private String perCtrID = null;

	/**
   * The three flags start false, so a bean that has not been filled in reports false for each of
   * them rather than failing.
   */
	private boolean perPersonalAddressDefault = false;
	// SCORING - BLACK LIST
	private boolean perBlackList = false;
	private boolean perDoubloon = false;
	private String perScoringX = null;
	private String perScoringY = null;
	/**
	 * Numeric fields use MIN_VALUE as the "not set" marker, and their getters throw
	 * FieldNotInitializedException when they hold it. For floats this is the smallest positive
	 * value, not the most negative one.
	 */
	private float perMktPressure = Float.MIN_VALUE;
	/**
     * Integer.MIN_VALUE marks "not set" for the int fields, so -2147483648 can never be read back
     * through a checking getter as a real value.
     */
	private int perDeltaMktPress = Integer.MIN_VALUE;
	private float perPRP = Float.MIN_VALUE;
	private Date perDDC = null;

	// audit fields
	private String perCreID = null;
	private String perModID = null;
	private Date perCrDt = null;
	private Date perUpd = null;

	// ADDITIONAL FIELDS
	private String perMatchCode = null;

	/**
	 * Integer.MIN_VALUE marks "no value" for the int fields. populateStandardsFromRS sets it back
	 * whenever the column is SQL NULL, so a real 0 and a missing value stay distinct.
	 */
	private int perMbm = Integer.MIN_VALUE;

	private int perMbs = Integer.MIN_VALUE;

	// INVEST FIGURES
	private float perMtInvest = Float.MIN_VALUE;
	private int perDeltaInvest = Integer.MIN_VALUE;

	// Time zone
	private String perTzoID = null;
	private String perAddressStatus = null;
	// Main language
	private String perLngPrinc = null;

	/**
     * Same Integer.MIN_VALUE marker as the fax and mobile statuses below; getPerMailStatus throws
     * while the field holds it.
     */
	private int perMailStatus = Integer.MIN_VALUE;
	/** Fax status */
	private int perFaxStatus = Integer.MIN_VALUE;
	/** Mobile status */
	private int perMobileStatus = Integer.MIN_VALUE;

	// user fields
	private String perFld1 = null;
	/**
	 * perFld2
	 */
	private String perFld2 = null;
	/**
	 * perFld3
	 */
	private String perFld3 = null;
	/**
	 * perFld4
	 */
	private String perFld4 = null;
	/**
	 * perFld5
	 */
	private String perFld5 = null;
	/**
	 * perFld6
	 */
	private String perFld6 = null;
	/**
	 * perFld7
	 */
	private String perFld7 = null;
	/**
	 * perFld8
	 */
	private String perFld8 = null;
	/**
	 * perFld9
	 */
	private String perFld9 = null;
	/**
	 * perFld10
	 */
	private String perFld10 = null;

	/**
	 * perFctParentID
	 */
	private String perFctParentID = null;
	/**
	 * perFctOrder
	 */
	private int perFctOrder = Integer.MIN_VALUE;
	/**
	 * perFctEntryDt
	 */
	private Date perFctEntryDt = null;
	/**
	 * perFctExitDt
	 */
	private Date perFctExitDt = null;
	/**
	 * perFctIsActive
	 */
	private boolean perFctIsActive = false;
	/**
	 * perFctAddressType
	 */
	private String perFctAddressType = null;
	/**
	 * perFctSiteType
	 */
	private String perFctSiteType = null;

	// geolocation
	private float perLa = Float.MIN_VALUE;
	/**
     * Latitude and longitude start at the Float.MIN_VALUE marker. Zero is a valid coordinate, so
     * it cannot serve as the "not set" value.
     */
	private float perLo = Float.MIN_VALUE;

	// Geocoding status
	private String perGeoCodeStatusID = null;

	// Mobile creation state
	private String perMobileCreationStateID = null;

	/**
     * Holds String entries, or null when no partition value survives the blank filter.
     */
	private Vector perPartitionID = null;

	private static final SecureRandom KEY_RANDOM = new SecureRandom();

	private static final String KEY_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

	private static final int KEY_LENGTH = 8;

	public PersonBean() throws FrontlineException {
		super();
		SQL_TABLE_NAME = "Person";
	}

	public PersonBean(FlContext context) throws FrontlineException {
		super();
		SQL_TABLE_NAME = "Person";
		this.context = context;
	}

	public PersonBean(String id, FlContext context) throws FrontlineException, AccessDeniedException {
		super();
		SQL_TABLE_NAME = "Person";
		this.context = context;
		try {
			// Wraps the failure so the message carries the requested id. The original exception's
			// message is kept, but the exception itself is not.
			populateFromID(id);
		} catch (com.miriro.frontline.FrontlineException ex) {
			throw new FrontlineException("[PersonBean.populateFromRS()] unable to initialize bean with id = " + id
					+ " (" + ex.getMessage() + ")");
		}
	}

	public PersonBean(String id, HttpSession session) throws FrontlineException, AccessDeniedException {
		super();
		SQL_TABLE_NAME = "Person";
		this.session = session;
		initializeContext(session);
		try {
			populateFromID(id);
		} catch (com.miriro.frontline.FrontlineException ex) {
			throw new FrontlineException("[PersonBean.populateFromRS()] unable to initialize bean with id = " + id
					+ " (" + ex.getMessage() + ")");
		}
	}

	public PersonBean(ResultSet rs, FlContext context) throws FrontlineException, AccessDeniedException {
		super();
		SQL_TABLE_NAME = "Person";
		this.context = context;
		try {
			// A SQLException while populating is logged and rethrown as a FrontlineException, so
			// no bean holding only the fields set before the failure is returned.
			populateFromRS(rs);
		}
		catch (SQLException ex) {
			logger.error("[PersonBean] SQLException : " + ex.getMessage());
			logger.error("[PersonBean] SQLState : " + ex.getSQLState());
			logger.error("[PersonBean] Vendor : " + ex.getErrorCode());
			throw new FrontlineException("[PersonBean.populateFromRS()] unable to initialize bean from result set (" + ex.getMessage() + ")");
		}
	}

	public PersonBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException {
		super();
		SQL_TABLE_NAME = "Person";
		this.session = session;
		initializeContext(session);
		try {
			populateFromRS(rs);
		}
		catch (SQLException ex) {
			logger.error("[PersonBean] SQLException : " + ex.getMessage());
			logger.error("[PersonBean] SQLState : " + ex.getSQLState());
			logger.error("[PersonBean] Vendor : " + ex.getErrorCode());
			throw new FrontlineException("[PersonBean.populateFromRS()] unable to initialize bean from result set (" + ex.getMessage() + ")");
		}
	}

	public PersonBean(HttpSession session) throws FrontlineException {
		super();
		SQL_TABLE_NAME = "Person";
		this.session = session;
		initializeContext(session);
	}

	/**
	 * Sets perDDC to the date of the person's latest interaction that has status DONE and one of
	 * the given activity codes. Returns true when perDDC changed and the bean needs saving.
	 */
	public boolean computeDDC(String activite[]) throws FrontlineException {
		DataDictionary monDico = context.getDataDictionary();
		boolean needToSave = false;

		String doneID = monDico.getRefIdByCode("IntStiID", "DONE");

		// Activites recherchees, par code
		Vector rdvActivitiesV = new Vector();
		// Activity codes with no id in the dictionary are dropped silently. A null or empty array
		// adds nothing.
		if (activite != null && activite.length > 0) {
			for (int i = 0 ; i < activite.length ; i++) {
				String atvID = monDico.getRefIdByCode("IntAtvID", activite[i]);
				if (atvID != null) {
					rdvActivitiesV.addElement(Utils.formatToSQL(context, atvID));
				}
			}
		} // Fin de if (activite != null ...

		String rdvActivities = Utils.implodeList(rdvActivitiesV, ",");
		String[] fields = { "IntDate" };
		String query = "SELECT IntDate \n"
				+ "FROM Interaction, Correspondent, MvaIntCorID \n"
				+ "WHERE CorPerID = " + Utils.formatToSQL(context, getPerID()) + " \n"
				+ "AND MvaText = CorID \n"
				+ "AND IntID = MvaColID \n"
				+ "AND IntAtvID in (" + rdvActivities + ") \n"
				+ "AND IntStiID = " + Utils.formatToSQL(context, doneID) + " \n"
				+ "ORDER BY IntDate DESC";
		Vector objs = InteractionBean.listSQL(context, fields, query);
		// The query orders by IntDate descending, so element 0 is the latest done interaction of a
		// requested activity.
		if (objs.size() > 0) {
			Hashtable cur = (Hashtable) objs.elementAt(0);
			Date dateLastInter = (Date) cur.get("IntDate");
			// Approximativement la date due...
			Calendar cal = Calendar.getInstance();
			// Default setback in weeks: 260 weeks is 5 years of 52 weeks. A non-integer
			// InitialDDCSetback parameter logs a warning and keeps 260.
			Integer setback = new Integer(260);
			if (context.getContextParameter("InitialDDCSetback") != null) {
				try {
					setback = new Integer(context.getContextParameter("InitialDDCSetback"));
				} catch (java.lang.NumberFormatException e) {
					logger.warn(
							"WARNING : PersonBean.computeDDC() : context param InitialDDCSetback does not contain an integer!");
				}
			}
			// Init : 5 ans avant
			cal.add(Calendar.WEEK_OF_YEAR, setback.intValue() * -1);
			// Replaces perDDC when it is unset, when it equals the default computed above to the
			// millisecond, or when it differs from the latest done interaction. In every other
			// case the stored date is kept and nothing needs saving.
			if (perDDC == null || perDDC.equals(cal.getTime()) || !perDDC.equals(dateLastInter)) {
				// on prend la date de la dernière interaction
				perDDC = dateLastInter;
				needToSave = true;
			}
		} else {
			// With no matching done interaction, perDDC is left as it was and no save is
			// requested.
			needToSave = false;
		}

		return needToSave;
	}

	/**
	 * Recomputes perPRP from the importance weight and the weeks elapsed since the DDC. A "-R"
	 * argument first recomputes the DDC from the remaining arguments, which are treated as
	 * activity codes. Returns true when anything needs saving.
	 */
	public boolean computePRP(String args[]) throws FrontlineException {

		DataDictionary monDico = context.getDataDictionary();
		boolean needToSave = false;

		// "-R" demande de recalculer aussi la DDC
		List argsList = Arrays.asList(args);
		java.util.Vector argsVector = new java.util.Vector(argsList);
		if (argsVector.contains("-R")) {
			// Il faut tout recalculer
			argsVector.remove("-R");
			String[] newArgs = new String[argsVector.size()];
			for (int i = 0 ; i < argsVector.size() ; i++) {
				newArgs[i] = (String) argsVector.elementAt(i);
			}
			// needToSave is still false here, so this takes the result of computeDDC.
			needToSave = needToSave || computeDDC(newArgs);
		}

		Date ddc = null;
		try {
			// When no DDC is stored, the delay is measured from the default date instead: now
			// minus the setback in weeks. That default is not written back to perDDC.
			ddc = getPerDDC();
		} catch (FieldNotInitializedException e) {
			// Bon approximativement la date due...
			java.util.Calendar cal = java.util.Calendar.getInstance();
			Integer setback = new Integer(260);
			if (context.getContextParameter("InitialDDCSetback") != null) {
				try {
					setback = new Integer(context.getContextParameter("InitialDDCSetback"));
				} catch (java.lang.NumberFormatException ex) {
					logger.warn(
							"WARNING : PersonBean.computeDDC() : context param InitialDDCSetback does not contain an integer!");
				}
			}
			// Init : 5 ans avant
			cal.add(Calendar.WEEK_OF_YEAR, setback.intValue() * -1);
			ddc = cal.getTime();
		}
		Double importance = new Double(1.0);
		try {
			// Importance defaults to 1.0 only when perImpID is unset. A null from the dictionary
			// skips the PRP update below.
			importance = (Double) monDico.getRefDisp("Imp", "Nu1", getPerImpID());
		} catch (FieldNotInitializedException e) {
		}

		// Tout est ok...
		if ((ddc != null) && (importance != null)) {
			Date dateJour = new Date(); // Date() est une date courante
			// delta en jour
			long delayInMS = dateJour.getTime() - ddc.getTime();
			final long MS_IN_A_DAY = 1000L * 60L * 60L * 24L;
			// Both operands are long, so the division truncates to whole days before the float
			// conversion: 36 hours gives 1 day, not 1.5.
			float delayInDays = delayInMS / MS_IN_A_DAY;
			// on normalise en semaines
			float prp = (importance.floatValue() * delayInDays) / 7;
			// Float.MIN_VALUE marks an unset PRP. Any difference from the new value, however
			// small, triggers a save.
			if ((perPRP == Float.MIN_VALUE) || ((perPRP - prp) != 0)) {
				perPRP = prp;
				needToSave = true;
			}
		}

		return needToSave;
	}

	public String getPerAddressStatus() throws FieldNotInitializedException {
		// An empty stored value is reset to null before throwing, so empty and null read alike.
		// getCreID, getModID and getID do the same.
		if ((perAddressStatus == null) || "".equals(perAddressStatus)) {
			perAddressStatus = null;
			StringBuilder errBuffer = new StringBuilder();
			errBuffer.append("perAddressStatus is null or equivalent to the empty String. ");
			errBuffer.append("Set perAddressStatus to null...");
			throw new FieldNotInitializedException(errBuffer.toString());
		} else {
			return perAddressStatus;
		}
	}

	public void setPerAddressStatus(String newPerAddressStatus) {
		// Blank input is stored as null, and other input is stored trimmed.
		if ((newPerAddressStatus == null) || "".equals(newPerAddressStatus.trim())) {
			perAddressStatus = null;
		} else {
			perAddressStatus = newPerAddressStatus.trim();
		}
	}

	@Override
	public String getAd1() throws FieldNotInitializedException {
		// The linked location takes priority. Once its bean loads, its value is returned and the
		// enterprise is not consulted. If it fails to load or is denied, the enterprise is tried,
		// and with neither available the field counts as uninitialized. getAd2, getAd3, getCity
		// and getCtrID follow the same order.
		if (perLocID != null) {
			LocationBean loc = null;
			try {
				// The session is preferred over the bare context whenever one is attached.
				if (session != null) {
					loc = new LocationBean(perLocID, session);
				} else {
					loc = new LocationBean(perLocID, context);
				}
			} catch (com.miriro.frontline.FrontlineException ex) {
				// loc remains null
			} catch (com.miriro.frontline.AccessDeniedException ex) {
				// loc remains null
			}
			if (loc != null) {
				return loc.getLocAd1();
			}
		}
		if (perEntID != null) {
			EnterpriseBean ent = null;
			try {
				if (session != null) {
					ent = new EnterpriseBean(perEntID, session);
				} else {
					ent = new EnterpriseBean(perEntID, context);
				}
			} catch (com.miriro.frontline.FrontlineException ex) {
				// ent remains null
			} catch (com.miriro.frontline.AccessDeniedException ex) {
				// ent remains null
			}
			if (ent != null) {
				return ent.getEntAd1();
			}
		}
		throw new FieldNotInitializedException();
	}

	@Override
	public String getAd2() throws FieldNotInitializedException {
		if (perLocID != null) {
			LocationBean loc = null;
			try {
				if (session != null) {
					loc = new LocationBean(perLocID, session);
				} else {
					loc = new LocationBean(perLocID, context);
				}
			} catch (com.miriro.frontline.FrontlineException ex) {
				// loc remains null
			} catch (com.miriro.frontline.AccessDeniedException ex) {
				// loc remains null
			}
			if (loc != null) {
				return loc.getLocAd2();
			}
		}
		if (perEntID != null) {
			EnterpriseBean ent = null;
			try {
				if (session != null) {
					ent = new EnterpriseBean(perEntID, session);
				} else {
					ent = new EnterpriseBean(perEntID, context);
				}
			} catch (com.miriro.frontline.FrontlineException ex) {
				// ent remains null
			} catch (com.miriro.frontline.AccessDeniedException ex) {
				// ent remains null
			}
			if (ent != null) {
				return ent.getEntAd2();
			}
		}
		throw new FieldNotInitializedException();
	}

	@Override
	public String getAd3() throws FieldNotInitializedException {
		if (perLocID != null) {
			LocationBean loc = null;
			try {
				if (session != null) {
					loc = new LocationBean(perLocID, session);
				} else {
					loc = new LocationBean(perLocID, context);
				}
			} catch (com.miriro.frontline.FrontlineException ex) {
				// loc remains null
			} catch (com.miriro.frontline.AccessDeniedException ex) {
				// loc remains null
			}
			if (loc != null) {
				return loc.getLocAd3();
			}
		}
		if (perEntID != null) {
			EnterpriseBean ent = null;
			try {
				if (session != null) {
					ent = new EnterpriseBean(perEntID, session);
				} else {
					ent = new EnterpriseBean(perEntID, context);
				}
			} catch (com.miriro.frontline.FrontlineException ex) {
				// ent remains null
			} catch (com.miriro.frontline.AccessDeniedException ex) {
				// ent remains null
			}
			if (ent != null) {
				return ent.getEntAd3();
			}
		}
		throw new FieldNotInitializedException();
	}

	/**
	 * Implementation of GeoLocalizable. See interface. Try to retrieve an address
	 * through GeoLocalizable interface...
	 *
	 * @return the associated enterprise
	 * @see com.miriro.frontline.GeoLocalizable
	 */
	public EnterpriseBean getAssociatedEnterprise() {
		try {
			return getPerEnterprise();
		} catch (com.miriro.frontline.FieldNotInitializedException fnie) {
			return null;
		} catch (com.miriro.frontline.FrontlineException fe) {
			logger.error("[PersonBean.getAssociatedEnterprise()] " + fe);
			return null;
		}
	}

	/**
	 * Implementation of GeoLocalizable. See interface. Try to retrieve an address
	 * through GeoLocalizable interface...
	 *
	 * @return the associated location
	 * @see com.miriro.frontline.GeoLocalizable
	 */
	public LocationBean getAssociatedLocation() {
		LocationBean location = null;
		try {
			String locID = getPerLocID();
			if (session != null) {
				location = new LocationBean(locID, session);
			} else {
				location = new LocationBean(locID, context);
			}
		} catch (com.miriro.frontline.FieldNotInitializedException fnie) {
			// location remains null
		} catch (com.miriro.frontline.FrontlineException fe) {
			// location remains null
		} catch (com.miriro.frontline.AccessDeniedException ade) {
			// location remains null
		}
		return location;
	}

	/**
	 * Implementation of GeoLocalizable. See interface. Try to retrieve an address
	 * through GeoLocalizable interface...
	 *
	 * @return this
	 * @see com.miriro.frontline.GeoLocalizable
	 */
	public PersonBean getAssociatedPerson() {
		return this;
	}

	@Override
	public String getCity() throws FieldNotInitializedException {
		if (perLocID != null) {
			LocationBean loc = null;
			try {
				if (session != null) {
					loc = new LocationBean(perLocID, session);
				} else {
					loc = new LocationBean(perLocID, context);
				}
			} catch (com.miriro.frontline.FrontlineException ex) {
				// loc remains null
			} catch (com.miriro.frontline.AccessDeniedException ex) {
				// loc remains null
			}
			if (loc != null) {
				return loc.getLocCity();
			}
		}
		if (perEntID != null) {
			EnterpriseBean ent = null;
			try {
				if (session != null) {
					ent = new EnterpriseBean(perEntID, session);
				} else {
					ent = new EnterpriseBean(perEntID, context);
				}
			} catch (com.miriro.frontline.FrontlineException ex) {
				// ent remains null
			} catch (com.miriro.frontline.AccessDeniedException ex) {
				// ent remains null
			}
			if (ent != null) {
				return ent.getEntCity();
			}
		}
		throw new FieldNotInitializedException();
	}

	/**
	 * Implementation of SynchronizableContact. See interface.
	 *
	 * @return perCivID.
	 * @throws FieldNotInitializedException
	 */
	@Override
	public String getCivID() throws FieldNotInitializedException {
		return getPerCivID();
	}

	/**
	 * @return perCrDt.
	 * @throws FieldNotInitializedException
	 */
	@Override
	public Date getCrDt() throws FieldNotInitializedException {
		if (perCrDt != null) {
			return perCrDt;
		} else {
			throw new FieldNotInitializedException("PerCrDt");
		}
	}

	@Override
	public String getCreID() throws FieldNotInitializedException {
		if (perCreID == null || "".equals(perCreID)) {
			perCreID = null;
			throw new FieldNotInitializedException("PerCreID");
		} else {
			return perCreID;
		}
	}

	@Override
	public String getCtrID() throws FieldNotInitializedException {
		if (perLocID != null) {
			LocationBean loc = null;
			try {
				if (session != null) {
					loc = new LocationBean(perLocID, session);
				} else {
					loc = new LocationBean(perLocID, context);
				}
			} catch (com.miriro.frontline.FrontlineException ex) {
				// loc remains null
			} catch (com.miriro.frontline.AccessDeniedException ex) {
				// loc remains null
			}
			if (loc != null) {
				return loc.getLocCtrID();
			}
		}
		if (perEntID != null) {
			EnterpriseBean ent = null;
			try {
				if (session != null) {
					ent = new EnterpriseBean(perEntID, session);
				} else {
					ent = new EnterpriseBean(perEntID, context);
				}
			} catch (com.miriro.frontline.FrontlineException ex) {
				// ent remains null
			} catch (com.miriro.frontline.AccessDeniedException ex) {
				// ent remains null
			}
			if (ent != null) {
				return ent.getEntCtrID();
			}
		}
		throw new FieldNotInitializedException();
	}

	@Override
	public String getFax() throws FieldNotInitializedException {
		return getPerFax();
	}

	@Override
	public String getFstName() throws FieldNotInitializedException {
		return getPerFstName();
	}

	@Override
	public String getID() throws FieldNotInitializedException {
		if (perID == null || "".equals(perID)) {
			perID = null;
			throw new FieldNotInitializedException("PerID");
		} else {
			return perID;
		}
	}

	/**
	 * Lists the interactions in which this person is a correspondent, newest first.
	 * Interactions the user may not access are skipped.
	 */
	public Vector getInteractions() throws FrontlineException {
		Vector result = new Vector();
		// DISTINCT removes duplicate rows from the joins, for example a person appearing as
		// several correspondents of one interaction. Interactions the user may not access are
		// skipped silently.
		String query = "SELECT DISTINCT IntID, IntDate "
				+ "FROM Interaction, MvaIntCorID, Correspondent "
				+ "WHERE (IntID = MvaColID) and "
				+ "(MvaText = CorID) and "
				+ "(CorPerID = " + Utils.formatToSQL(context, perID) + ")"
				+ "ORDER BY IntDate DESC";
		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;
		try {
			con = context.getConnection();
			stmt = con.createStatement();
			rs = stmt.executeQuery(query);
			while (rs.next()) {
				if (session != null) {
					try {
						result.addElement(new InteractionBean(rs.getString("IntID"), session));
					} catch (com.miriro.frontline.AccessDeniedException ex) {
						// suppress this occurence
					}
				} else {
					try {
						result.addElement(new InteractionBean(rs.getString("IntID"), context));
					} catch (com.miriro.frontline.AccessDeniedException ex) {
						// suppress this occurence
					}
				}
			}
		} catch (SQLException e) {
			throw new FrontlineException("SQLException in PersonBean.getInteractions()\n" + e.getMessage());
		} finally {
			// Any of these may still be null if opening failed. The resulting exception is
			// swallowed here, so it cannot mask the FrontlineException thrown above.
			try {
				rs.close();
			} catch (Exception ex) {
			}
			try {
				stmt.close();
			} catch (Exception ex) {
			}
			try {
				con.close();
			} catch (Exception ex) {
			}
		}
		return result;
	}

	/**
	 * Same as getInteractions(), but reads at most max rows; a max below 1 reads
	 * them all.
	 */
	public Vector getInteractions(int max) throws FrontlineException {
		Vector result = new Vector();
		boolean all = max < 1;
		int i = 0;
		String query = "SELECT DISTINCT IntID, IntDate "
				+ "FROM Interaction, MvaIntCorID, Correspondent "
				+ "WHERE (IntID = MvaColID) and "
				+ "(MvaText = CorID) and "
				+ "(CorPerID = " + Utils.formatToSQL(context, perID) + ") "
				+ "ORDER BY IntDate DESC";
		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;
		try {
			con = context.getConnection();
			stmt = con.createStatement();
			rs = stmt.executeQuery(query);
			// rs.next() runs before the count test, so the loop stops when the row after the
			// max-th is fetched. With max 3, rows 1 to 3 are read and the 4th is fetched but not
			// used. Rows denied to the user still count toward max, so the result can hold fewer
			// than max beans.
			while (rs.next() && (all || i++ < max)) {
				if (session != null) {
					try {
						result.addElement(new InteractionBean(rs.getString("IntID"), session));
					} catch (com.miriro.frontline.AccessDeniedException ex) {
						// suppress this occurence
					}
				} else {
					try {
						result.addElement(new InteractionBean(rs.getString("IntID"), context));
					} catch (com.miriro.frontline.AccessDeniedException ex) {
						// suppress this occurence
					}
				}
			}
		} catch (SQLException e) {
			throw new FrontlineException("SQLException in PersonBean.getInteractions()\n" + e.getMessage());
		} finally {
			try {
				rs.close();
			} catch (Exception ex) {
			}
			try {
				stmt.close();
			} catch (Exception ex) {
			}
			try {
				con.close();
			} catch (Exception ex) {
			}
		}
		return result;
	}

	public Vector getLinks() throws FrontlineException {
		return LinkHelper.getLinks(session, context, perID);
	}

	@Override
	public String getMail() throws FieldNotInitializedException {
		return getPerMail();
	}

	public int getMbm() throws FieldNotInitializedException {
		if (perMbm == Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("PerMbm");
		} else {
			return perMbm;
		}
	}

	public int getMbs() throws FieldNotInitializedException {
		if (perMbs == Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("PerMbs");
		} else {
			return perMbs;
		}
	}

	@Override
	public String getMobile() throws FieldNotInitializedException {
		return getPerMobile();
	}

	@Override
	public String getModID() throws FieldNotInitializedException {
		if (perModID == null || "".equals(perModID)) {
			perModID = null;
			throw new FieldNotInitializedException("PerModID");
		} else {
			return perModID;
		}
	}

	@Override
	public String getName() throws FieldNotInitializedException {
		return getPerName();
	}

	/**
	 * Lists this person's opportunities, newest first. Opportunities the user may
	 * not access are skipped.
	 *
	 * @return the opportunities
	 */
	public Vector getOpportunities() throws FrontlineException {
		Vector result = new Vector();
		// Ties on OppDate are ordered by title, so the order is stable for equal dates.
		String sqlQuery = "Select Distinct OppID, OppDate, OppTitle "
				+ "from Opportunity "
				+ "where OppPerID = " + Utils.formatToSQL(context, perID) + " "
				+ "order by OppDate DESC, OppTitle";
		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;
		OpportunityBean currOpp = null;
		try {
			con = context.getConnection();
			stmt = con.createStatement();
			rs = stmt.executeQuery(sqlQuery);
			if (session != null) {
				while (rs.next()) {
					try {
						currOpp = new OpportunityBean(rs.getString("OppID"), session);
						result.addElement(currOpp);
					} catch (com.miriro.frontline.AccessDeniedException ex) {
						// suppress this occurence
					}
				}
			} else {
				while (rs.next()) {
					try {
						currOpp = new OpportunityBean(rs.getString("OppID"), context);
						result.addElement(currOpp);
					} catch (com.miriro.frontline.AccessDeniedException ex) {
						// suppress this occurence
					}
				}
			}
		} catch (SQLException e) {
			throw new FrontlineException(e.getMessage());
		} finally {
			try {
				rs.close();
			} catch (Exception ex) {
			}
			try {
				stmt.close();
			} catch (Exception ex) {
			}
			try {
				con.close();
			} catch (Exception ex) {
			}
		}
		return result;
	}

    /**
     * Returns the opportunities linked to this person, newest date first, ties broken by title. A
     * max below 1 returns them all. Opportunities the caller may not access are left out rather
     * than returned as null.
     */
    public Vector getOpportunities(int max) throws FrontlineException {
        Vector result = new Vector();
        // Any max below 1, such as 0 or -1, means no limit.
        boolean all = (max < 1);
        int i=0;
        String sqlQuery = "Select Distinct OppID, OppDate, OppTitle from Opportunity "
                + "where OppPerID = " + Utils.formatToSQL(context,this.perID)
                + " order by OppDate DESC, OppTitle";

        Connection con = null;
        Statement stmt = null;
        ResultSet rs = null;
        try {
            con=context.getConnection();
            stmt = con.createStatement();
            rs = stmt.executeQuery(sqlQuery);
            // A bean is built against the session when there is one, otherwise against the
            // context. Both branches skip denied rows the same way.
            if(session!=null) {
                // The counter is tested only after rs.next(), and not at all when all is true.
                // With max = 2 the test passes for i = 0 and 1, so at most two rows are used. Rows
                // skipped for denied access still take a slot, so fewer than max opportunities can
                // come back.
                while(rs.next() && (all || (i++) < max)) {
                    try {
                        OpportunityBean currOpp = new OpportunityBean(rs.getString("OppID"),session);
                        result.addElement(currOpp);
                    }
                    catch (AccessDeniedException e) { }
                }
            }
            else {
                while(rs.next() && (all || (i++) < max)) {
                    try {
                        OpportunityBean currOpp = new OpportunityBean(rs.getString("OppID"),context);
                        result.addElement(currOpp);
                    }
                    catch (AccessDeniedException e) { }
                }
            }
        }
        catch (SQLException e) {
            // Only the message of the SQLException is carried over; its cause and SQL state are
            // not.
            throw new FrontlineException(e.getMessage());
        }
        finally {
            try {
                rs.close();
            }
            catch (Exception e) {}
            try {
                stmt.close();
            }
            catch (Exception e) {}
            try {
                con.close();
            }
            catch (Exception e) {}
        }
        return result;
    }

    /** @return PER_AD1 field. */
    public String getPerAd1() throws FieldNotInitializedException {
        // An empty string counts as unset. The field is reset to null before throwing, so this
        // getter changes state and later reads see null.
        if(this.perAd1==null || "".equals(this.perAd1))	{
            this.perAd1=null;
            throw new FieldNotInitializedException("PerAd1");
        }
        else return(this.perAd1);
    }

    /** @return perAd2 field. */
    public String getPerAd2() throws FieldNotInitializedException
    {
        if(this.perAd2==null || "".equals(this.perAd2))	{
            this.perAd2=null;
            throw new FieldNotInitializedException("PerAd2");
        }
        else return(this.perAd2);
    }

    /** @return perAd3 field. */
    public String getPerAd3() throws FieldNotInitializedException {
        if(this.perAd3==null || "".equals(this.perAd3))	{
            this.perAd3=null;
            throw new FieldNotInitializedException("PerAd3");
        }
        else return(this.perAd3);
    }

    /**
     * Get the attachment file names for this person.
     * @return A Vector of the file names of the attachments of this person
     */
    public Vector getPerAttFileName() throws FieldNotInitializedException
    {
        // An empty Vector counts as unset and is replaced by null, so this bean no longer holds
        // that Vector.
        if(this.perAttFileName==null || this.perAttFileName.size()<=0)
        {
            this.perAttFileName=null;
            throw new FieldNotInitializedException("PerAttFileName");
        }
        else return(this.perAttFileName);
    }

    /**
     * Get the attachments for this person.
     * @return A Vector of Strings representing the unique IDs of the attachment
     * records describing the files attached to this person
     */
    public Vector getPerAttID() throws FieldNotInitializedException
    {
        if(this.perAttID==null || this.perAttID.size()<=0)
        {
            this.perAttID=null;
            throw new FieldNotInitializedException("PerAttID");
        }
        else return(this.perAttID);
    }

    /** @return perCity field. */
    public String getPerCity() throws FieldNotInitializedException
    {
        if(this.perCity==null || "".equals(this.perCity))
        {
            this.perCity=null;
            throw new FieldNotInitializedException("PerCity");
        }
        else return(this.perCity);
    }

    /** @return perCivID field. */
    public String getPerCivID() throws FieldNotInitializedException
    {
        if(this.perCivID==null || "".equals(this.perCivID))
        {
            this.perCivID=null;
            throw new FieldNotInitializedException("PerCivID");
        }
        else return(this.perCivID);
    }

    /** @return PER_COOKIE field. */
    public String getPerCookie() throws FieldNotInitializedException
    {
        if(this.perCookie==null || "".equals(this.perCookie))
        {
            this.perCookie=null;
            throw new FieldNotInitializedException("PerCookie");
        }
        else return(this.perCookie);
    }

    /** @return PER_COUNSELOR field. */
    public String getPerCounselor() throws FieldNotInitializedException
    {
        if(this.perCounselor==null || "".equals(this.perCounselor))
        {
            this.perCounselor=null;
            throw new FieldNotInitializedException("PerCounselor");
        }
        else return(this.perCounselor);
    }

    /** @return PER_CR_DT field. */
    public Date getPerCrDt() throws FieldNotInitializedException
    {
        // Dates have no empty form, so only null counts as unset.
        if(this.perCrDt!=null) return(this.perCrDt);
        else throw new FieldNotInitializedException("PerCrDt");
    }

    /** @return PER_CRE_ID field. */
    public String getPerCreID() throws FieldNotInitializedException
    {
        if(this.perCreID==null || "".equals(this.perCreID))
        {
            this.perCreID=null;
            throw new FieldNotInitializedException("PerCreID");
        }
        else return(this.perCreID);
    }

    /** @return PER_CTR_ID field. */
    public String getPerCtrID() throws FieldNotInitializedException
    {
        if(this.perCtrID==null || "".equals(this.perCtrID))	{
            this.perCtrID=null;
            throw new FieldNotInitializedException("PerCtrID");
        }
        else return(this.perCtrID);
    }

    /** @return PER_CTY_ID field. */
    public String getPerCtyID() throws FieldNotInitializedException
    {
        if(this.perCtyID==null || "".equals(this.perCtyID))
        {
            this.perCtyID=null;
            throw new FieldNotInitializedException("PerCtyID");
        }
        else return(this.perCtyID);
    }

    /** @return PER_DDC field. */
    public Date getPerDDC() throws FieldNotInitializedException
    {
        if(this.perDDC!=null) return(this.perDDC);
        else throw new FieldNotInitializedException("PerDDC");
    }

    /** @return perDepID field. */
    public String getPerDepID() throws FieldNotInitializedException
    {
        if(this.perDepID==null || "".equals(this.perDepID))	{
            this.perDepID=null;
            throw new FieldNotInitializedException("PerDepID");
        }
        else return(this.perDepID);
    }

    /**
     * Return enterprise to which this person belongs.
     * @return EnterpriseBean instance to which this person belongs, if any.
     * @throws FieldNotInitializedException if there is no enterprise for this person.
     */
    public EnterpriseBean getPerEnterprise() throws FrontlineException,
    FieldNotInitializedException {
        // Only null counts as missing here, while getPerEntID also rejects an empty string. Access
        // denial is reported as FieldNotInitializedException, so callers cannot tell it apart from
        // a person with no enterprise.
        if(this.perEntID!=null) {
            if(session!=null) {
                try {
                    return(new EnterpriseBean(this.perEntID,session));
                }
                catch (AccessDeniedException e) {
                    throw new FieldNotInitializedException();
                }
            }
            else {
                try {
                    return(new EnterpriseBean(this.perEntID,context));
                }
                catch (AccessDeniedException e) {
                    throw new FieldNotInitializedException();
                }
            }
        }
        else throw new FieldNotInitializedException();
    }

    /** @return perEntID field. */
    public String getPerEntID() throws FieldNotInitializedException
    {
        if(this.perEntID==null || "".equals(this.perEntID))	{
            this.perEntID=null;
            throw new FieldNotInitializedException("PerEntID");
        }
        else return(this.perEntID);
    }

    /**
     * @return perExternalID field.
     */
    public String getPerExternalID() throws FieldNotInitializedException {
        if(this.perExternalID==null || "".equals(this.perExternalID)) {
            this.perExternalID=null;
            throw new FieldNotInitializedException("PerExternalID");
        }
        return this.perExternalID;
    }

    /**
     * @return perExtIdChecksum field.
     */
    public String getPerExtIdChecksum() throws FieldNotInitializedException {
        if(this.perExtIdChecksum==null || "".equals(this.perExtIdChecksum)) {
            this.perExtIdChecksum=null;
            throw new FieldNotInitializedException("PerExtIdChecksum");
        }
        else return(this.perExtIdChecksum);
    }

    /** @return perFax field. */
    public String getPerFax() throws FieldNotInitializedException
    {
        if(this.perFax==null || "".equals(this.perFax))	{
            this.perFax=null;
            throw new FieldNotInitializedException("PerFax");
        }
        else return(this.perFax);
    }

    /** @return perFctID field. */
    public String getPerFctID() throws FieldNotInitializedException
    {
        if(this.perFctID==null || "".equals(this.perFctID))	{
            this.perFctID=null;
            throw new FieldNotInitializedException("PerFctID");
        }
        else return(this.perFctID);
    }

    /** @return PER_FST_NAME field. */
    public String getPerFstName() throws FieldNotInitializedException
    {
        if(this.perFstName==null || "".equals(this.perFstName))	{
            this.perFstName=null;
            throw new FieldNotInitializedException("PerFstName");
        }
        else return(this.perFstName);
    }

    /** @return PER_ID field. */
    public String getPerID() throws FieldNotInitializedException
    {
        if(this.perID==null || "".equals(this.perID))	{
            this.perID=null;
            throw new FieldNotInitializedException("PerID");
        }
        else return(this.perID);
    }

    /** @return perImpID field. */
    public String getPerImpID() throws FieldNotInitializedException
    {
        if(this.perImpID==null || "".equals(this.perImpID))	{
            this.perImpID=null;
            throw new FieldNotInitializedException("PerImpID");
        }
        else return(this.perImpID);
    }

    /** @return perLngID field. */
    public Vector getPerLngID() throws FieldNotInitializedException
    {
        if(this.perLngID==null || this.perLngID.size()<=0)
        {
            this.perLngID=null;
            throw new FieldNotInitializedException("PerLngID");
        }
        else return(this.perLngID);
    }

    /** @return perLocID field. */
    public String getPerLocID() throws FieldNotInitializedException
    {
        if(this.perLocID==null || "".equals(this.perLocID))	{
            this.perLocID=null;
            throw new FieldNotInitializedException("PerLocID");
        }
        else return(this.perLocID);
    }

    /** @return perLogin field. */
    public String getPerLogin() throws FieldNotInitializedException
    {
        if(this.perLogin==null || "".equals(this.perLogin))	{
            this.perLogin=null;
            throw new FieldNotInitializedException("PerLogin");
        }
        else return(this.perLogin);
    }

    /** @return perMail field. */
    public String getPerMail() throws FieldNotInitializedException
    {
        if(this.perMail==null || "".equals(this.perMail))
        {
            this.perMail=null;
            throw new FieldNotInitializedException("PerMail");
        }
        else return(this.perMail);
    }

    /** @return perMbm field. */
    public int getPerMbm() throws FieldNotInitializedException
    {
        // Only the marker Integer.MIN_VALUE counts as unset, so 0 is returned as a value.
        if(this.perMbm!=Integer.MIN_VALUE) return(this.perMbm);
        else throw new FieldNotInitializedException("PerMbm");
    }

    /** @return perMbs field. */
    public int getPerMbs() throws FieldNotInitializedException
    {
        if(this.perMbs!=Integer.MIN_VALUE) return(this.perMbs);
        else throw new FieldNotInitializedException("PerMbs");
    }

    /** @return perMobile field. */
    public String getPerMobile() throws FieldNotInitializedException
    {
        if(this.perMobile==null || "".equals(this.perMobile))	{
            this.perMobile=null;
            throw new FieldNotInitializedException("PerMobile");
        }
        else return(this.perMobile);
    }

    /** @return PER_MOD_ID field. */
    public String getPerModID() throws FieldNotInitializedException
    {
        if(this.perModID==null || "".equals(this.perModID))	{
            this.perModID=null;
            throw new FieldNotInitializedException("PerModID");
        }
        else return(this.perModID);
    }

    /** @return perName field. */
    public String getPerName() throws FieldNotInitializedException
    {
        if(this.perName==null || "".equals(this.perName))
        {
            this.perName=null;
            throw new FieldNotInitializedException("PerName");
        }
        else return(this.perName);
    }

    /**
     * @return perNltID field, a Vector of IDs.
     */
    public Vector getPerNltID() throws FieldNotInitializedException
    {
        if(this.perNltID==null || this.perNltID.size()<=0)
        {
            this.perNltID=null;
            throw new FieldNotInitializedException("PerNltID");
        }
        else return(this.perNltID);
    }

    /**
     * Get the list of parent owners.
     * @return A Vector of records representing the parent owners of this
     * person
     */
    public Vector getPerParentOwners() throws FieldNotInitializedException
    {
        if(perParentOwners==null || perParentOwners.size()<=0) {
            perParentOwners=null;
            throw new FieldNotInitializedException("PerParentOwners");
        }
        else return(perParentOwners);
    }

    /**
     * @return perPevID field, a Vector of IDs.
     */
    public Vector getPerPevID() throws FieldNotInitializedException {
        if(this.perPevID==null || this.perPevID.size()<=0) {
            this.perPevID=null;
            throw new FieldNotInitializedException("PerPevID");
        }
        else return(this.perPevID);
    }

    /** @return PER_PHONE field. */
    public String getPerPhone() throws FieldNotInitializedException
    {
        if (this.perPhone==null || "".equals(this.perPhone)) {
            this.perPhone=null;
            throw new FieldNotInitializedException("PerPhone");
        }
        else return(this.perPhone);
    }

    /** @return PER_POE_ID field. */
    public String getPerPoeID() throws FieldNotInitializedException {
        if(this.perPoeID==null || "".equals(this.perPoeID)) {
            this.perPoeID=null;
            throw new FieldNotInitializedException("PerPoeID");
        }
        else return(this.perPoeID);
    }

    /** @return PER_PRP field. */
    public float getPerPRP() throws FieldNotInitializedException
    {
        // This is an exact comparison with the marker, so any other float, including 0, is
        // returned.
        if(this.perPRP!=Float.MIN_VALUE) return(this.perPRP);
        else throw new FieldNotInitializedException("PerPRP");
    }

    /** @return PER_PWD field. */
    public String getPerPwd() throws FieldNotInitializedException {
        if(this.perPwd==null || "".equals(this.perPwd))
        {
            this.perPwd=null;
            throw new FieldNotInitializedException("PerPwd");
        }
        else return(this.perPwd);
    }

    /**
     * @return perQueID field.
     */
    public Vector getPerQueID() throws FieldNotInitializedException {
        if(this.perQueID==null || this.perQueID.size()<=0) {
            this.perQueID=null;
            throw new FieldNotInitializedException("PerQueID");
        }
        else return(this.perQueID);
    }

    /** @return perRemarks field. */
    public String getPerRemarks() throws FieldNotInitializedException
    {
        if(this.perRemarks==null || "".equals(this.perRemarks))	{
            this.perRemarks=null;
            throw new FieldNotInitializedException("PerRemarks");
        }
        else return(this.perRemarks);
    }

    /**
     * Get the role associated to this person.
     * @return perRleID A String representing the unique ID of the role
     */
    public String getPerRleID() throws FieldNotInitializedException {
        if(this.perRleID==null || "".equals(this.perRleID))	{
            this.perRleID=null;
            throw new FieldNotInitializedException("PerRleID");
        }
        else return(this.perRleID);
    }

    /** @return perScoringX field. */
    public String getPerScoringX() throws FieldNotInitializedException {
        if(this.perScoringX==null || "".equals(this.perScoringX)) {
            this.perScoringX=null;
            throw new FieldNotInitializedException("PerScoringX");
        }
        else return(this.perScoringX);
    }

    /** @return perScoringY field. */
    public String getPerScoringY() throws FieldNotInitializedException {
        if(this.perScoringY==null || "".equals(this.perScoringY)) {
            this.perScoringY=null;
            throw new FieldNotInitializedException("PerScoringY");
        }
        else return(this.perScoringY);
    }

    /** @return perMktPressure field. */
    public float getPerMktPressure() throws FieldNotInitializedException {
        if(this.perMktPressure!=Float.MIN_VALUE) return(this.perMktPressure);
        else throw new FieldNotInitializedException("PerMktPressure");
    }

    /** @return perDeltaMktPress field. */
    public int getPerDeltaMktPress() throws FieldNotInitializedException {
        if(this.perDeltaMktPress!=Integer.MIN_VALUE) return(this.perDeltaMktPress);
        else throw new FieldNotInitializedException("PerDeltaMktPress");
    }

    /** @return perService field. */
    public String getPerService() throws FieldNotInitializedException
    {
        if(this.perService==null || "".equals(this.perService))	{
            this.perService=null;
            throw new FieldNotInitializedException("PerService");
        }
        else return(this.perService);
    }

    /** @return perTitle field. */
    public String getPerTitle() throws FieldNotInitializedException
    {
        if(this.perTitle==null || "".equals(this.perTitle))	{
            this.perTitle=null;
            throw new FieldNotInitializedException("PerTitle");
        }
        else return(this.perTitle);
    }

    /** @return perToken field. */
    public String getPerToken() throws FieldNotInitializedException
    {
        if(this.perToken==null || "".equals(this.perToken))	{
            this.perToken=null;
            throw new FieldNotInitializedException("PerToken");
        }
        else return(this.perToken);
    }

    /** @return PER_UPD field. */
    public Date getPerUpd() throws FieldNotInitializedException
    {
        if(this.perUpd!=null) return(this.perUpd);
        else throw new FieldNotInitializedException("PerUpd");
    }

    /** @return perZip field. */
    public String getPerZip() throws FieldNotInitializedException
    {
        if(this.perZip==null || "".equals(this.perZip))	{
            this.perZip=null;
            throw new FieldNotInitializedException("PerZip");
        }
        else return(this.perZip);
    }

    /**
     * Return phone number.
     * @return The entity phone number (fixed).
     */
    @Override
    public String getPhone() throws FieldNotInitializedException {
        // Returns the fixed line only. It delegates to getPerPhone and never falls back to the
        // mobile number.
        return getPerPhone();
    }

    /**
     * Retrieve list of all solicitations for person.
     * @return a vector of SolicitationBean instances.
     */
    public Vector getSolicitations() throws FrontlineException {
        // Lists every solicitation of this person, newest creation date first, ties broken by
        // subject. Rows the caller may not access appear as null elements rather than being
        // dropped.
        Vector result = new Vector();
        String sqlQuery = "Select Distinct SolID, SolCrDt, SolSubject, SolPerID, SolActID from Solicitation "
                + " where SolPerID = " + Utils.formatToSQL(context,this.perID)
                + " order by SolCrDt DESC, SolSubject";
        Connection con = null;
        Statement stmt = null;
        ResultSet rs = null;

        try {
            con = context.getConnection();
            stmt = con.createStatement();
            rs = stmt.executeQuery(sqlQuery);
            while(rs.next()) {
                SolicitationBean currSol = null;
                if(session!=null) {
                    try {
                        currSol = new SolicitationBean(rs.getString("SolID"),session);
                    }
                    catch (AccessDeniedException e) {
                    }
                }
                else {
                    try {
                        currSol = new SolicitationBean(rs.getString("SolID"),context);
                    }
                    catch (AccessDeniedException e) {
                    }
                }
                // When access to a solicitation is denied, currSol is still null here and null is
                // added. The result keeps one element per row, so callers must expect null
                // entries.
                result.addElement(currSol);
            }
        }
        catch (SQLException e) {
            throw new FrontlineException(e.getMessage());
        }
        finally {
            // Each close is guarded separately, so a resource that was never opened and is still
            // null, or one whose close fails, does not stop the others. Close errors are
            // discarded.
            try {
                rs.close();
            }
            catch (Exception e) {}
            try {
                stmt.close();
            }
            catch (Exception e) {}
            try {
                con.close();
            }
            catch (Exception e) {}
        }
        return result;
    }

    /**
     * Retrieve list of all solicitations for person.
     * @param max The maximum number of elements to return.
     * @return a vector of SolicitationBean instances.
     */
    public Vector getSolicitations(int max) throws FrontlineException {
        Vector result = new Vector();
        String sqlQuery = "Select Distinct SolID, SolCrDt, SolSubject, SolPerID, SolActID from Solicitation "
                + "where SolPerID = " + Utils.formatToSQL(context,this.perID)
                + " order by SolCrDt DESC, SolSubject";
        boolean all = (max < 1);
        int i=0;
        Connection con = null;
        Statement stmt = null;
        ResultSet rs = null;

        try {
            con = context.getConnection();
            stmt = con.createStatement();
            rs = stmt.executeQuery(sqlQuery);
            // A max below 1 lists all rows. Otherwise the counter ends the loop after max rows,
            // and denied rows count too because they are added as null. With max = 3 and 10 rows
            // the result has exactly 3 elements.
            while(rs.next() && (all || (i++) < max)) {
                SolicitationBean currSol = null;
                if(session!=null) {
                    try {
                        currSol = new SolicitationBean(rs.getString("SolID"),session);
                    }
                    catch (AccessDeniedException e) {
                    }
                }
                else {
                    try {
                        currSol = new SolicitationBean(rs.getString("SolID"),context);
                    }
                    catch (AccessDeniedException e) {
                    }
                }
                result.addElement(currSol);
            }
        }
        catch (SQLException e) {
            throw new FrontlineException(e.getMessage());
        }
        finally {
            try {
                rs.close();
            }
            catch (Exception e) {}
            try {
                stmt.close();
            }
            catch (Exception e) {}
            try {
                con.close();
            }
            catch (Exception e) {}
        }
        return result;
    }

    /**
     * Return the external ID for a given actor.
     * @param actor An ActorBean instance.
     * @return String A string representing the external ID for this actor.
     */
    public String getSyncExtID(ActorBean actor) throws FieldNotInitializedException {
        // Looks up the synchronization record for this person and this actor and takes the
        // external ID from the first row only. No matching row, an empty or absent external ID,
        // and a FrontlineException during lookup all end in FieldNotInitializedException. A lookup
        // error is only logged.
        try {
            String[] fields = { "SynID", "SynExternalID" };
            String[][] query = {{ "SynMiriRoID = " + Utils.formatToSQL(context,this.getID()), "SynActID = " + Utils.formatToSQL(context,actor.getID()) }};
            Vector list = SynchronizationBean.listSummary(context, fields, query);
            if(list!=null && list.size()>0) {
                Hashtable row = (Hashtable)list.elementAt(0);
                // An empty external ID is treated as missing, in line with the field getters.
                if(row.get("SynExternalID")!=null && !"".equals(row.get("SynExternalID"))) {
                    return (String)row.get("SynExternalID");
                }
            }
        }
        catch (FrontlineException fe) {
            logger.error("STACK TRACE",fe);
        }
        throw new FieldNotInitializedException("PersonBean.getSyncExtID for actor "+actor);
    }

    /**
     * @return "Person".
     */
    @Override
    public String getType() {
        return("Person");
    }

    /** @return PER_UPD field. */
    @Override
    public Date getUpd() throws FieldNotInitializedException
    {
        // Same value and same unset rule as getPerUpd.
        if(this.perUpd!=null) return(this.perUpd);
        else throw new FieldNotInitializedException("PerUpd");
    }

    /**
     * Returns geocode status ID.
     */
    public String getPerGeoCodeStatusID() throws FieldNotInitializedException
    {
        if(this.perGeoCodeStatusID==null || "".equals(this.perGeoCodeStatusID)) {
            this.perGeoCodeStatusID=null;
            throw new FieldNotInitializedException("PerGeoCodeStatusID");
        }
        return this.perGeoCodeStatusID;
    }

    /**
     * Retrieve latitude.
     * @return latitude
     */
    public float getPerLa() throws FieldNotInitializedException {
        // Exact comparison with Float.MIN_VALUE, so a latitude of 0 is returned.
        if(this.perLa!=Float.MIN_VALUE) return(this.perLa);
        throw new FieldNotInitializedException("PerLa");
    }

    /**
     * Retrieve longitude.
     * @return longitude
     */
    public float getPerLo() throws FieldNotInitializedException {
        if(this.perLo!=Float.MIN_VALUE) return(this.perLo);
        throw new FieldNotInitializedException("PerLo");
    }

    /**
     * Follows the same rule as the other string getters: an empty value is reset to null and
     * reported as unset.
     */
    public String getPerMobileCreationStateID() throws FieldNotInitializedException
    {
        if(this.perMobileCreationStateID==null || "".equals(this.perMobileCreationStateID)) {
            this.perMobileCreationStateID=null;
            throw new FieldNotInitializedException("PerMobileCreationStateID");
        }
        return this.perMobileCreationStateID;
    }

    /**
     * Return ZIP code for person.  Will look for ZIP code in the person's
     * location, or, if it cannot be loaded, in the attached enterprise's ZIP code.
     * @return ZIP code.
     * @throws FieldNotInitializedException if there is a problem retrieving the ZIP
     * code. */
    @Override
    public String getZip() throws FieldNotInitializedException {

        // First see if the person has a location.

        if (perLocID != null) {
            LocationBean loc = null;
            // Load errors and access denial both leave loc null, which falls through to the
            // enterprise lookup.
            try {
                if (session != null) {
                    loc = new LocationBean(perLocID, session);
                } else {
                    loc = new LocationBean(perLocID, context);
                }
            } catch (FrontlineException e) {
                // loc will be null, this will not cause a problem.
            } catch (AccessDeniedException e) {
                // loc will be null, this will not cause a problem.
            }
            if (loc != null) {
                // Once the location loads, whatever getLocZip returns or throws is final. The
                // enterprise is not consulted in that case.
                return loc.getLocZip();
            }
        }
        if (perEntID != null) {
            EnterpriseBean ent = null;
            // As with the location, a load error or access denial leaves ent null and ends in the
            // exception below.
            try {
                if (session != null) {
                    ent = new EnterpriseBean(perEntID, session);
                } else {
                    ent = new EnterpriseBean(perEntID, context);
                }
            } catch (FrontlineException fe) {
                // ent will be null, this will not cause a problem.
            } catch (AccessDeniedException e) {
                // ent will be null, this will not cause a problem.
            }
            if (ent != null) {
                return ent.getEntZip();
            }
        }
        // Reached when neither ID is set or neither bean could be loaded. The exception carries no
        // field name.
        throw new FieldNotInitializedException();

    }

    /** @return perTzoID field. */
    public String getPerTzoID() throws FieldNotInitializedException {
        if(this.perTzoID==null || "".equals(this.perTzoID)) {
            this.perTzoID=null;
            throw new FieldNotInitializedException("PerTzoID");
        }
        else return(this.perTzoID);
    }

    /**
     * Check for existence of opportunities for person.
     * @return True if there are opportunities related to this person.
     */
    public boolean hasOpportunities() throws FrontlineException {
        // Only whether a first row exists matters; the rest of the result is never read.
        String query = "SELECT OppID FROM Opportunity WHERE OppPerID = "
                + Utils.formatToSQL(context,this.perID);
        boolean result = false;

        Connection con = null;
        Statement stmt = null;
        ResultSet rs = null;
        try {
            con = context.getConnection();
            stmt = con.createStatement();
            rs = stmt.executeQuery(query);
            if(rs.next()) result = true;
        }
        catch (SQLException e) {
            throw new FrontlineException(e.getMessage());
        }
        finally {
            try {
                rs.close();
            }
            catch (Exception e) {}
            try {
                stmt.close();
            }
            catch (Exception e) {}
            try {
                con.close();
            }
            catch (Exception e) {}
        }

        return result;
    }



  /**
  Checks whether this person has at least one solicitation

  @throws FrontlineException sql error
  @return true if the person has at least one solicitation
  */
  public boolean hasSolicitations() throws FrontlineException {
    // The person is matched through the SolPerID column of Solicitation against this bean's perID.
    // The answer reflects only rows already in the database under the id the bean holds at call
    // time.
    String query = "SELECT SolID FROM Solicitation WHERE SolPerID = " + Utils.formatToSQL(context,perID);
    boolean result=false;
    java.sql.Connection con = null;
    java.sql.Statement stmt = null;
    java.sql.ResultSet rs = null;
    try {
      // Each call takes its own connection from the context and closes it before returning, so the
      // bean keeps no connection between calls.
      con=context.getConnection();
      stmt = con.createStatement();
      rs=stmt.executeQuery(query);
      // One row is enough to answer, so only the first is read. The query does not limit itself to
      // one row, and any further rows are dropped when the result set is closed. With no matching
      // row the result stays false.
      if (rs.next()) {
        result = true;
      }
    } catch(java.sql.SQLException e) {
      // Only the message of the SQLException reaches the FrontlineException. Its SQL state, vendor
      // code and stack trace are not passed along, so callers can tell failures apart only by the
      // text. Unchecked exceptions are not caught here and leave the method unchanged once the
      // finally block has run.
      throw new FrontlineException(e.getMessage());
    } finally {
      // Each close sits in its own try so that a failure closing one resource still lets the rest
      // close, in the order result set, statement, connection. When getConnection or
      // createStatement has thrown, the later variables are still null. The NullPointerException
      // from closing them is swallowed by the same empty catch, so the earlier failure is the one
      // that leaves the method.
      try {rs.close();} catch(Exception e) {}
      try {stmt.close();} catch(Exception e) {}
      try {con.close();} catch(Exception e) {}
    }
    // Reached only after the finally block has closed everything, so nothing is left open when the
    // answer is returned.
    return result;
  }

  /** The person is in the black list
   * @return true or false
   * @throws FieldNotInitializedException field not initialized
   */
  public boolean isPerBlackList() throws FieldNotInitializedException {
    // The declared FieldNotInitializedException is never thrown by this body, yet callers must
    // still catch or declare it. A bean whose flag was never set returns false.
    return perBlackList;
  }

  /** The person is a possible duplicate
   * @return true or false
   */
  public boolean isPerDoubloon() {
    // Unlike the other two flag getters, this one declares no checked exception. An unset flag
    // reads as false.
    return perDoubloon;
  }

  /** Whether the personal address is used by default
   * @return true or false
   * @throws FieldNotInitializedException field not initialized
   */
  public boolean isPerPersonalAddressDefault() throws FieldNotInitializedException {
    // Never throws the declared exception here. An unset flag reads as false.
    return perPersonalAddressDefault;
  }

  /**
  Loads all the rows of the Person table
  @param context User authentication context
  @return Vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector list(FlContext context) throws SyntaxException, FrontlineException {
    // Every list overload delegates to one loader with the table name "Person", filling in what
    // the caller left out: null for conditions and ordering, 0 and 0 for idx and cnt, and false
    // for andThenOr. The "all rows" forms pass exactly these values, so they load whatever the
    // loader yields for them. The cast gives the null the String[][] type of the and parameter, so
    // overload choice matches the case where a real condition array is passed.
    return list(context, "Person",(String[][])null, null ,0, 0, false);
  }

  /**
  Loads the rows of the Person table
  @param context User authentication context
  @param and query in arrays. You can pass string arrays as parameter to do where stuff conditions
  @return Vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
   public static Vector list(FlContext context, String[][] and) throws SyntaxException, FrontlineException {
    // A caller passing a bare null here must cast it. This overload and list(FlContext, String[])
    // both accept null, and neither String[][] nor String[] is more specific, so the call does not
    // compile without the cast. The same holds for the (String[][], int, int) and (String[], int,
    // int) pair.
    return list(context, "Person",and, null ,0, 0, false);
  }

  /**
  Loads the rows of the Person table
  @param context User authentication context
  @param and query in arrays. You can pass string arrays as parameter to do where stuff conditions
  @param orderby order by in arrays. You can pass string arrays as parameter to do order by stuff conditions
  @return Vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
   public static Vector list(FlContext context, String[][] and, String[] orderby) throws SyntaxException, FrontlineException {
    return list(context, "Person",and, orderby ,0, 0, false);
  }

  /**
  Loads the rows of the Person table
  @param context User authentication context
  @param and query in arrays. You can pass string arrays as parameter to do where stuff conditions
  @param orderby orderby in arrays. You can pass string arrays as parameter to do order by stuff conditions
  @param idx index of the begin of the loading
  @param cnt maximum count of row to load
  @return Vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector list(FlContext context, String[][] and, String[] orderby, int idx,int cnt) throws SyntaxException, FrontlineException {
    return list(context, "Person",and, orderby ,idx, cnt, false);
  }

 /**
  Loads the rows of the Person table
  @param context User authentication context
  @param and query in arrays. You can pass string arrays as parameter to do where stuff conditions
  @param orderby orderby in arrays. You can pass string arrays as parameter to do order by stuff conditions
  @param idx index of the begin of the loading
  @param cnt maximum count of row to load
  @param andThenOr how the query conditions are combined
  @return Vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector list(FlContext context, String[][] and, String[] orderby, int idx,int cnt, boolean andThenOr) throws SyntaxException, FrontlineException {
    // The only FlContext list form that forwards every argument unchanged. The other forms are
    // shortcuts to the same loader with defaults in place of the missing arguments.
    return list(context, "Person",and, orderby ,idx, cnt, andThenOr);
  }

 /**
  Loads the rows of the Person table
  @param context User authentication context
  @param and query in arrays. You can pass string arrays as parameter to do where stuff conditions
  @param orderby orderby in arrays. You can pass string arrays as parameter to do order by stuff conditions
  @param andThenOr how the query conditions are combined
  @return Vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector list(FlContext context, String[][] and, String[] orderby, boolean andThenOr) throws SyntaxException, FrontlineException {
    // idx and cnt are fixed at 0, the same pair the "all rows" forms pass, while andThenOr is
    // forwarded as given.
    return list(context, "Person",and, orderby ,0, 0, andThenOr);
  }

 /**
  Loads the rows of the Person table
  @param context User authentication context
  @param and query in arrays. You can pass string arrays as parameter to do where stuff conditions
  @param idx index of the begin of the loading
  @param cnt maximum count of row to load
  @return Vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector list(FlContext context, String[][] and, int idx,int cnt) throws SyntaxException, FrontlineException {
    // Ordering is left null and the conditions are combined with andThenOr false, so only the
    // window given by idx and cnt differs from the two-argument form.
    return list(context, "Person",and, null ,idx, cnt, false);
  }

 /**
  Loads the rows of the Person table
  @param context User authentication context
  @param and query in arrays. You can pass string arrays as parameter to do where stuff conditions
  @param idx index of the begin of the loading
  @param cnt maximum count of row to load
  @param andThenOr how the query conditions are combined
  @return Vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector list(FlContext context, String[][] and, int idx,int cnt, boolean andThenOr) throws SyntaxException, FrontlineException {
    // Same as the form above except that andThenOr is forwarded as given.
    return list(context, "Person",and, null ,idx, cnt, andThenOr);
  }

  /**
  Loads the rows of the Person table
  @param context User authentication context
  @param and query in arrays. You can pass string arrays as parameter to do where stuff conditions
  @param andThenOr how the query conditions are combined
  @return Vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector list(FlContext context, String[][] and, boolean andThenOr) throws SyntaxException, FrontlineException {
    // No ordering, idx and cnt at 0, and only the combining rule taken from the caller.
    return list(context, "Person",and, null ,0, 0, andThenOr);
  }

  /**
  Loads all the rows of the Person table
  @param context User authentication context
  @param orderby order by in arrays. You can pass string arrays as parameter to do order by stuff conditions
  @return Vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
   public static Vector list(FlContext context, String[] orderby) throws SyntaxException, FrontlineException {
    // Conditions are left null, typed as String[][] so the call resolves as it would with a real
    // condition array.
    return list(context, "Person",(String[][])null, orderby ,0, 0, false);
  }

  /**
  Loads the rows of the Person table
  @param context User authentication context
  @param orderby orderby in arrays. You can pass string arrays as parameter to do order by stuff conditions
  @param idx index of the begin of the loading
  @param cnt maximum count of row to load
  @return Vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector list(FlContext context, String[] orderby, int idx,int cnt) throws SyntaxException, FrontlineException {
    // Conditions null, andThenOr false; only ordering and the idx and cnt window come from the
    // caller.
    return list(context, "Person",(String[][])null, orderby ,idx, cnt, false);
  }

  /**
  Loads the rows of the Person table
  @param context User authentication context
  @param idx index of the begin of the loading
  @param cnt maximum count of row to load
  @return Vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector list(FlContext context, int idx,int cnt) throws SyntaxException, FrontlineException {
    // No conditions and no ordering, so rows come back in whatever order the loader and database
    // give for the idx and cnt window.
    return list(context, "Person",(String[][])null, null ,idx, cnt, false);
  }

  /**
  Loads all the rows of the Person table
  @param session Servlet session
  @return Vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector list(HttpSession session) throws SyntaxException, FrontlineException {
    // The HttpSession forms mirror the FlContext forms argument for argument and hand the session
    // itself to the session-taking loader. A bare null first argument matches both families, so
    // callers must type it.
    return list(session, "Person",(String[][])null, null ,0, 0, false);
  }

  /**
  Loads the rows of the Person table
  @param session Servlet session
  @param and query in arrays. You can pass string arrays as parameter to do where stuff conditions
  @return Vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
   public static Vector list(HttpSession session, String[][] and) throws SyntaxException, FrontlineException {
    return list(session, "Person",and, null ,0, 0, false);
  }

  /**
  Loads the rows of the Person table
  @param session Servlet session
  @param and query in arrays. You can pass string arrays as parameter to do where stuff conditions
  @param orderby order by in arrays. You can pass string arrays as parameter to do order by stuff conditions
  @return Vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
   public static Vector list(HttpSession session, String[][] and, String[] orderby) throws SyntaxException, FrontlineException {
    return list(session, "Person",and, orderby ,0, 0, false);
  }

  /**
  Loads the rows of the Person table
  @param session Servlet session
  @param and query in arrays. You can pass string arrays as parameter to do where stuff conditions
  @param orderby orderby in arrays. You can pass string arrays as parameter to do order by stuff conditions
  @param idx index of the begin of the loading
  @param cnt maximum count of row to load
  @return Vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector list(HttpSession session, String[][] and, String[] orderby, int idx,int cnt) throws SyntaxException, FrontlineException {
    return list(session, "Person",and, orderby ,idx, cnt, false);
  }

 /**
  Loads the rows of the Person table
  @param session Servlet session
  @param and query in arrays. You can pass string arrays as parameter to do where stuff conditions
  @param orderby orderby in arrays. You can pass string arrays as parameter to do order by stuff conditions
  @param idx index of the begin of the loading
  @param cnt maximum count of row to load
  @param andThenOr how the query conditions are combined
  @return Vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector list(HttpSession session, String[][] and, String[] orderby, int idx,int cnt, boolean andThenOr) throws SyntaxException, FrontlineException {
    // The only HttpSession list form that forwards every argument unchanged.
    return list(session, "Person",and, orderby ,idx, cnt, andThenOr);
  }

 /**
  Loads the rows of the Person table
  @param session Servlet session
  @param and query in arrays. You can pass string arrays as parameter to do where stuff conditions
  @param orderby orderby in arrays. You can pass string arrays as parameter to do order by stuff conditions
  @param andThenOr how the query conditions are combined
  @return Vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector list(HttpSession session, String[][] and, String[] orderby, boolean andThenOr) throws SyntaxException, FrontlineException {
    return list(session, "Person",and, orderby ,0, 0, andThenOr);
  }

 /**
  Loads the rows of the Person table
  @param session Servlet session
  @param and query in arrays. You can pass string arrays as parameter to do where stuff conditions
  @param idx index of the begin of the loading
  @param cnt maximum count of row to load
  @return Vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector list(HttpSession session, String[][] and, int idx,int cnt) throws SyntaxException, FrontlineException {
    // Session counterpart of the (and, idx, cnt) form, with ordering null and andThenOr false.
    return list(session, "Person",and, null ,idx, cnt, false);
  }

 /**
  Loads the rows of the Person table
  @param session Servlet session
  @param and query in arrays. You can pass string arrays as parameter to do where stuff conditions
  @param idx index of the begin of the loading
  @param cnt maximum count of row to load
  @param andThenOr how the query conditions are combined
  @return Vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector list(HttpSession session, String[][] and, int idx,int cnt, boolean andThenOr) throws SyntaxException, FrontlineException {
    // Session counterpart of the (and, idx, cnt, andThenOr) form.
    return list(session, "Person",and, null ,idx, cnt, andThenOr);
  }

  /**
  Loads the rows of the Person table
  @param session Servlet session
  @param and query in arrays. You can pass string arrays as parameter to do where stuff conditions
  @param andThenOr how the query conditions are combined
  @return Vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector list(HttpSession session, String[][] and, boolean andThenOr) throws SyntaxException, FrontlineException {
    return list(session, "Person",and, null ,0, 0, andThenOr);
  }

  /**
  Loads all the rows of the Person table
  @param session Servlet session
  @param orderby order by in arrays. You can pass string arrays as parameter to do order by stuff conditions
  @return Vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
   public static Vector list(HttpSession session, String[] orderby) throws SyntaxException, FrontlineException {
    return list(session, "Person",(String[][])null, orderby ,0, 0, false);
  }

  /**
  Loads the rows of the Person table
  @param session Servlet session
  @param orderby orderby in arrays. You can pass string arrays as parameter to do order by stuff conditions
  @param idx index of the begin of the loading
  @param cnt maximum count of row to load
  @return Vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector list(HttpSession session, String[] orderby, int idx,int cnt) throws SyntaxException, FrontlineException {
    // Conditions null, andThenOr false; ordering and the window come from the caller.
    return list(session, "Person",(String[][])null, orderby ,idx, cnt, false);
  }

  /**
  Loads the rows of the Person table
  @param session Servlet session
  @param idx index of the begin of the loading
  @param cnt maximum count of row to load
  @return Vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector list(HttpSession session, int idx,int cnt) throws SyntaxException, FrontlineException {
    // No conditions and no ordering, so rows come back in whatever order the loader and database
    // give for the idx and cnt window.
    return list(session, "Person",(String[][])null, null ,idx, cnt, false);
  }

  /**
  Loads the given fields from all the rows of the Person table
  @param context User authentication context
  @param fields Array of fields to retrieve the value in a resultSet
  @return Vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector listSummary(FlContext context, String[] fields) throws SyntaxException, FrontlineException {
    // Called through BasicBean, so the lookup resolves only among the base class methods that take
    // a table name, and this class's own listSummary overloads are never candidates. The fields
    // array is forwarded as given. The defaults match those of list: null conditions and ordering,
    // 0 and 0, false.
    return BasicBean.listSummary(context, "Person", fields, (String[][])null,null ,0, 0, false);
  }

  /**
  Loads the given fields from the rows of the Person table
  @param context User authentication context
  @param fields Array of fields to retrieve the value in a resultSet
  @param and query in arrays. You can pass string arrays as parameter to do where stuff conditions
  @return Vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector listSummary(FlContext context, String[] fields, String[][] and) throws SyntaxException, FrontlineException {
    // The and array is forwarded as given, and andThenOr is fixed at false for how its conditions
    // are combined.
    return  BasicBean.listSummary(context, "Person", fields, and, null, 0, 0, false);
  }

  /**
  Loads the given fields from the rows of the Person table
  @param context User authentication context
  @param fields Array of fields to retrieve the value in a resultSet
  @param and query in arrays. You can pass string arrays as parameter to do where stuff conditions
  @param orderby order by in arrays. You can pass string arrays as parameter to do order by stuff conditions
  @return Vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
   public static Vector listSummary(FlContext context, String[] fields, String[][] and, String[] orderby) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "Person", fields, and, orderby, 0, 0, false);
  }

  /**
  Loads the given fields from the rows of the Person table
  @param context User authentication context
  @param fields Array of fields to retrieve the value in a resultSet
  @param and query in arrays. You can pass string arrays as parameter to do where stuff conditions
  @param orderby orderby in arrays. You can pass string arrays as parameter to do order by stuff conditions
  @param idx index of the begin of the loading
  @param cnt maximum count of row to load
  @return Vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector listSummary(FlContext context, String[] fields, String[][] and, String[] orderby, int idx,int cnt) throws SyntaxException, FrontlineException {
    // andThenOr is fixed at false; every other argument is forwarded unchanged.
    return BasicBean.listSummary(context, "Person", fields, and, orderby, idx, cnt, false);
  }

 /**
  Loads the given fields from the rows of the Person table
  @param context User authentication context
  @param fields Array of fields to retrieve the value in a resultSet
  @param and query in arrays. You can pass string arrays as parameter to do where stuff conditions
  @param orderby orderby in arrays. You can pass string arrays as parameter to do order by stuff conditions
  @param idx index of the begin of the loading
  @param cnt maximum count of row to load
  @param andThenOr how the query conditions are combined
  @return Vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector listSummary(FlContext context, String[] fields, String[][] and, String[] orderby, int idx,int cnt, boolean andThenOr) throws SyntaxException, FrontlineException {
    // The only FlContext listSummary form that forwards every argument unchanged.
    return BasicBean.listSummary(context, "Person", fields, and, orderby, idx, cnt, andThenOr);
  }

 /**
  Loads the given fields from the rows of the Person table
  @param context User authentication context
  @param fields Array of fields to retrieve the value in a resultSet
  @param and query in arrays. You can pass string arrays as parameter to do where stuff conditions
  @param orderby orderby in arrays. You can pass string arrays as parameter to do order by stuff conditions
  @param andThenOr how the query conditions are combined
  @return Vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector listSummary(FlContext context, String[] fields, String[][] and, String[] orderby, boolean andThenOr) throws SyntaxException, FrontlineException {
    // idx and cnt are fixed at 0, the pair the "all rows" forms use, while andThenOr is forwarded.
    return BasicBean.listSummary(context, "Person", fields, and, orderby, 0, 0, andThenOr);
  }

 /**
  Loads the given fields from the rows of the Person table
  @param context User authentication context
  @param fields Array of fields to retrieve the value in a resultSet
  @param and query in arrays. You can pass string arrays as parameter to do where stuff conditions
  @param idx index of the begin of the loading
  @param cnt maximum count of row to load
  @return Vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector listSummary(FlContext context, String[] fields, String[][] and, int idx,int cnt) throws SyntaxException, FrontlineException {
    // Ordering is left null and andThenOr is false.
    return BasicBean.listSummary(context, "Person", fields, and, null, idx, cnt, false);
  }

 /**
  Loads the given fields from the rows of the Person table
  @param context User authentication context
  @param fields Array of fields to retrieve the value in a resultSet
  @param and query in arrays. You can pass string arrays as parameter to do where stuff conditions
  @param idx index of the begin of the loading
  @param cnt maximum count of row to load
  @param andThenOr how the query conditions are combined
  @return Vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector listSummary(FlContext context, String[] fields, String[][] and, int idx,int cnt, boolean andThenOr) throws SyntaxException, FrontlineException {
    // Ordering is left null; the window and the combining rule come from the caller.
    return BasicBean.listSummary(context, "Person", fields, and, null, idx, cnt, andThenOr);
  }

  /**
  Loads the given fields from the rows of the Person table
  @param context User authentication context
  @param fields Array of fields to retrieve the value in a resultSet
  @param and query in arrays. You can pass string arrays as parameter to do where stuff conditions
  @param andThenOr how the query conditions are combined
  @return Vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector listSummary(FlContext context, String[] fields, String[][] and, boolean andThenOr) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "Person", fields, and, null, 0, 0, andThenOr);
  }

  /**
  Loads the given fields from all the rows of the Person table
  @param context User authentication context
  @param fields Array of fields to retrieve the value in a resultSet
  @param orderby order by in arrays. You can pass string arrays as parameter to do order by stuff conditions
  @return Vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
   public static Vector listSummary(FlContext context, String[] fields, String[] orderby) throws SyntaxException, FrontlineException {
    // A null third argument is ambiguous between this overload and the one taking String[][] and,
    // so a caller must cast it to pick between ordering and conditions.
    return BasicBean.listSummary(context, "Person", fields,(String[][])null , orderby ,0, 0, false);
  }

  /**
  Loads the given fields from the rows of the Person table
  @param context User authentication context
  @param fields Array of fields to retrieve the value in a resultSet
  @param orderby order by in arrays. You can pass string arrays as parameter to do order by stuff conditions
  @param idx index of the begin of the loading
  @param cnt maximum count of row to load
  @return Vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector listSummary(FlContext context, String[] fields, String[] orderby, int idx,int cnt) throws SyntaxException, FrontlineException {
    // No conditions, so andThenOr has nothing to combine and is passed as false.
    return BasicBean.listSummary(context, "Person", fields,(String[][])null, orderby, idx, cnt, false);
  }

  /**
  Loads the given fields from the rows of the Person table
  @param context User authentication context
  @param fields Array of fields to retrieve the value in a resultSet
  @param idx index of the begin of the loading
  @param cnt maximum count of row to load
  @return Vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector listSummary(FlContext context, String[] fields, int idx,int cnt) throws SyntaxException, FrontlineException {
    // No conditions and no ordering, so the order of the returned window is whatever the loader
    // and database give.
    return BasicBean.listSummary(context, "Person", fields,(String[][])null, null, idx, cnt, false);
  }

  /**
  Loads the given fields from all the rows of the Person table
  @param session user servlet session
  @param fields array of fields to retrieve the value in a resultSet
  @return vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector listSummary(HttpSession session, String[] fields) throws SyntaxException, FrontlineException {
    // Session counterpart of listSummary(FlContext, String[]), also called through BasicBean so
    // that only the table-taking methods are candidates.
    return BasicBean.listSummary(session, "Person", fields, (String[][])null,null ,0, 0, false);
  }

  /**
  Loads the given fields from the rows of the Person table
  @param session user servlet session
  @param fields array of fields to retrieve the value in a resultSet
  @param and query in arrays. you can pass string arrays as parameter to do where stuff conditions
  @return vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector listSummary(HttpSession session, String[] fields, String[][] and) throws SyntaxException, FrontlineException {
    return  BasicBean.listSummary(session, "Person", fields, and, null, 0, 0, false);
  }

  /**
  Loads the given fields from the rows of the Person table
  @param session user servlet session
  @param fields array of fields to retrieve the value in a resultSet
  @param and query in arrays. you can pass string arrays as parameter to do where stuff conditions
  @param orderby order by in arrays. you can pass string arrays as parameter to do order by stuff conditions
  @return vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
   public static Vector listSummary(HttpSession session, String[] fields, String[][] and, String[] orderby) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "Person", fields, and, orderby, 0, 0, false);
  }

  /**
  Loads the given fields from the rows of the Person table
  @param session user servlet session
  @param fields array of fields to retrieve the value in a resultSet
  @param and query in arrays. you can pass string arrays as parameter to do where stuff conditions
  @param orderby order by in arrays. you can pass string arrays as parameter to do order by stuff conditions
  @param idx index of the begin of the loading
  @param cnt maximum count of row to load
  @return vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector listSummary(HttpSession session, String[] fields, String[][] and, String[] orderby, int idx,int cnt) throws SyntaxException, FrontlineException {
    // andThenOr is fixed at false; every other argument is forwarded unchanged.
    return BasicBean.listSummary(session, "Person", fields, and, orderby, idx, cnt, false);
  }

 /**
  Loads the given fields from the rows of the Person table
  @param session user servlet session
  @param fields array of fields to retrieve the value in a resultSet
  @param and query in arrays. you can pass string arrays as parameter to do where stuff conditions
  @param orderby order by in arrays. you can pass string arrays as parameter to do order by stuff conditions
  @param idx index of the begin of the loading
  @param cnt maximum count of row to load
  @param andThenOr how the query conditions are combined
  @return vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector listSummary(HttpSession session, String[] fields, String[][] and, String[] orderby, int idx,int cnt, boolean andThenOr) throws SyntaxException, FrontlineException {
    // The only HttpSession listSummary form that forwards every argument unchanged.
    return BasicBean.listSummary(session, "Person", fields, and, orderby, idx, cnt, andThenOr);
  }

 /**
  Loads the given fields from the rows of the Person table
  @param session user servlet session
  @param fields array of fields to retrieve the value in a resultSet
  @param and query in arrays. you can pass string arrays as parameter to do where stuff conditions
  @param orderby order by in arrays. you can pass string arrays as parameter to do order by stuff conditions
  @param andThenOr how the query conditions are combined
  @return vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector listSummary(HttpSession session, String[] fields, String[][] and, String[] orderby, boolean andThenOr) throws SyntaxException, FrontlineException {
    // idx and cnt are fixed at 0 while andThenOr is forwarded.
    return BasicBean.listSummary(session, "Person", fields, and, orderby, 0, 0, andThenOr);
  }

 /**
  Loads the given fields from the rows of the Person table
  @param session user servlet session
  @param fields array of fields to retrieve the value in a resultSet
  @param and query in arrays. you can pass string arrays as parameter to do where stuff conditions
  @param idx index of the begin of the loading
  @param cnt maximum count of row to load
  @return vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector listSummary(HttpSession session, String[] fields, String[][] and, int idx,int cnt) throws SyntaxException, FrontlineException {
    // Ordering is left null and andThenOr is false.
    return BasicBean.listSummary(session, "Person", fields, and, null, idx, cnt, false);
  }

 /**
  Loads the given fields from the rows of the Person table
  @param session user servlet session
  @param fields array of fields to retrieve the value in a resultSet
  @param and query in arrays. you can pass string arrays as parameter to do where stuff conditions
  @param idx index of the begin of the loading
  @param cnt maximum count of row to load
  @param andThenOr how the query conditions are combined
  @return vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector listSummary(HttpSession session, String[] fields, String[][] and, int idx,int cnt, boolean andThenOr) throws SyntaxException, FrontlineException {
    // Ordering is left null; the window and the combining rule come from the caller.
    return BasicBean.listSummary(session, "Person", fields, and, null, idx, cnt, andThenOr);
  }

  /**
  Loads the given fields from the rows of the Person table
  @param session user servlet session
  @param fields array of fields to retrieve the value in a resultSet
  @param and query in arrays. you can pass string arrays as parameter to do where stuff conditions
  @param andThenOr how the query conditions are combined
  @return vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector listSummary(HttpSession session, String[] fields, String[][] and, boolean andThenOr) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "Person", fields, and, null, 0, 0, andThenOr);
  }

  /**
  Loads the given fields from all the rows of the Person table
  @param session user servlet session
  @param fields array of fields to retrieve the value in a resultSet
  @param orderby order by in arrays. you can pass string arrays as parameter to do order by stuff conditions
  @return vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
   public static Vector listSummary(HttpSession session, String[] fields, String[] orderby) throws SyntaxException, FrontlineException {
    // As with the FlContext form, a null third argument must be cast to choose between this
    // overload and the one taking String[][] and.
    return BasicBean.listSummary(session, "Person", fields,(String[][])null, orderby ,0, 0, false);
  }

  /**
  Loads the given fields from the rows of the Person table
  @param session user servlet session
  @param fields array of fields to retrieve the value in a resultSet
  @param orderby order by in arrays. you can pass string arrays as parameter to do order by stuff conditions
  @param idx index of the begin of the loading
  @param cnt maximum count of row to load
  @return vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector listSummary(HttpSession session, String[] fields, String[] orderby, int idx,int cnt) throws SyntaxException, FrontlineException {
    // No conditions, so andThenOr is passed as false.
    return BasicBean.listSummary(session, "Person", fields,(String[][])null, orderby, idx, cnt, false);
  }

  /**
  Loads the given fields from the rows of the Person table
  @param session user servlet session
  @param fields array of fields to retrieve the value in a resultSet
  @param idx index of the begin of the loading
  @param cnt maximum count of row to load
  @return vector of list elements (rows)
  @throws FrontlineException application exception
  @throws SyntaxException SQL syntax exception
  */
  public static Vector listSummary(HttpSession session, String[] fields, int idx,int cnt) throws SyntaxException, FrontlineException {
    // No conditions and no ordering, so the order of the returned window is whatever the loader
    // and database give.
    return BasicBean.listSummary(session, "Person", fields,(String[][])null, null, idx, cnt, false);
  }

	
	@Override
    public void populateStandardsFromRequest (HttpServletRequest req) throws FrontlineException
    {
		Enumeration names = req.getParameterNames();
		// Both the multi-value lists and the $$presentFields list are split with this separator.
		// The form that builds the request must use the same one for both.
		String multivalSeparator = Utils.translateParam (context, req.getParameter ("$$multivalSeparator"));
		// When the request does not set $$multivalSeparator, "|" is used.
		if (multivalSeparator == null) multivalSeparator = "|";
		// Names listed here are reset to their defaults even when the form sends no value for
		// them. This is how a cleared input, which a browser may omit entirely, still clears the
		// stored field.
		Vector presentFields = Utils.explodeList (Utils.translateParam (context, req.getParameter ("$$presentFields")), multivalSeparator);
		// Enumeration can be walked only once. The names are copied into a Vector so that
		// contains() can be asked once per attribute below.
		Vector attributeNames = new Vector ();
		while (names.hasMoreElements ()) attributeNames.addElement (names.nextElement ());
		//	<perLngPrinc>
		if (attributeNames.contains ("PerLngPrinc"))
		{
			// The value is trimmed, and a blank or whitespace-only input becomes null. No text
			// field in this bean ends up holding an empty string from this method.
			String param = Utils.translateParam (context, req.getParameter ("PerLngPrinc")).trim ();
			this.perLngPrinc = (param.equals ("") ? null : param);
		}
		else if (presentFields.contains ("PerLngPrinc"))
		{
			// Reaching here means the form declared the field but sent nothing, which is treated
			// as an explicit clear.
			this.perLngPrinc = null;
		}
		
		//	</perLngPrinc>
		//	<perCivID>
		if (attributeNames.contains ("PerCivID"))
		{
			String param = Utils.translateParam (context, req.getParameter ("PerCivID")).trim ();
			this.perCivID = (param.equals ("") ? null : param);
		}
		else if (presentFields.contains ("PerCivID"))
		{
			this.perCivID = null;
		}
        
		//	</perCivID>
        
		//	<perTzoID>
		if (attributeNames.contains ("PerTzoID"))
		{
			String param = Utils.translateParam (context, req.getParameter ("PerTzoID")).trim ();
			this.perTzoID = (param.equals ("") ? null : param);
		}
		else if (presentFields.contains ("PerTzoID"))
		{
			this.perTzoID = null;
		}
        
		//	</perTzoID>
		//	<perFstName>
		if (attributeNames.contains ("PerFstName"))
		{
			String param = Utils.translateParam (context, req.getParameter ("PerFstName")).trim ();
			this.perFstName = (param.equals ("") ? null : param);
		}
		else if (presentFields.contains ("PerFstName"))
		{
			this.perFstName = null;
		}
        
		//	</perFstName>
		//	<perName>
		if (attributeNames.contains ("PerName"))
		{
			String param = Utils.translateParam (context, req.getParameter ("PerName")).trim ();
			this.perName = (param.equals ("") ? null : param);
		}
		else if (presentFields.contains ("PerName"))
		{
			this.perName = null;
		}
        
		//	</perName>
		//	<perMatchCode>
		if (attributeNames.contains ("PerMatchCode"))
		{
			String param = Utils.translateParam (context, req.getParameter ("PerMatchCode")).trim ();
			this.perMatchCode = (param.equals ("") ? null : param);
		}
		else if (presentFields.contains ("PerMatchCode"))
		{
			this.perMatchCode = null;
		}
        
		//	</perMatchCode>
		//	<perEntID>
		if (attributeNames.contains ("PerEntID"))
		{
			String param = Utils.translateParam (context, req.getParameter ("PerEntID")).trim ();
			this.perEntID = (param.equals ("") ? null : param);
		}
		else if (presentFields.contains ("PerEntID"))
		{
			this.perEntID = null;
		}
        
		//	</perEntID>
		//	<perTitle>
		if (attributeNames.contains ("PerTitle"))
		{
			String param = Utils.translateParam (context, req.getParameter ("PerTitle")).trim ();
			this.perTitle = (param.equals ("") ? null : param);
		}
		else if (presentFields.contains ("PerTitle"))
		{
			this.perTitle = null;
		}
        
		//	</perTitle>
		//	<perDepID>
		if (attributeNames.contains ("PerDepID"))
		{
			String param = Utils.translateParam (context, req.getParameter ("PerDepID")).trim ();
			this.perDepID = (param.equals ("") ? null : param);
		}
		else if (presentFields.contains ("PerDepID"))
		{
			this.perDepID = null;
		}
        
		//	</perDepID>
		//	<perFctID>
		if (attributeNames.contains ("PerFctID"))
		{
			String param = Utils.translateParam (context, req.getParameter ("PerFctID")).trim ();
			this.perFctID = (param.equals ("") ? null : param);
		}
		else if (presentFields.contains ("PerFctID"))
		{
			this.perFctID = null;
		}
        
		//	</perFctID>
		//	<perPhone>
		if (attributeNames.contains ("PerPhone"))
		{
			String param = Utils.translateParam (context, req.getParameter ("PerPhone")).trim ();
			this.perPhone = (param.equals ("") ? null : param);
		}
		else if (presentFields.contains ("PerPhone"))
		{
			this.perPhone = null;
		}
        
		//	</perPhone>
		//	<perFax>
		if (attributeNames.contains ("PerFax"))
		{
			String param = Utils.translateParam (context, req.getParameter ("PerFax")).trim ();
			this.perFax = (param.equals ("") ? null : param);
		}
		else if (presentFields.contains ("PerFax"))
		{
			this.perFax = null;
		}
        
		//	</perFax>
		//	<perMobile>
		if (attributeNames.contains ("PerMobile"))
		{
			String param = Utils.translateParam (context, req.getParameter ("PerMobile")).trim ();
			this.perMobile = (param.equals ("") ? null : param);
		}
		else if (presentFields.contains ("PerMobile"))
		{
			this.perMobile = null;
		}
        
		//	</perMobile>
		//	<perMail>
		if (attributeNames.contains ("PerMail"))
		{
			String param = Utils.translateParam (context, req.getParameter ("PerMail")).trim ();
			this.perMail = (param.equals ("") ? null : param);
		}
		else if (presentFields.contains ("PerMail"))
		{
			this.perMail = null;
		}
        
		//	</perMail>
		//	<perRleID>
		if (attributeNames.contains ("PerRleID"))
		{
			String param = Utils.translateParam (context, req.getParameter ("PerRleID")).trim ();
			this.perRleID = (param.equals ("") ? null : param);
		}
		else if (presentFields.contains ("PerRleID"))
		{
			this.perRleID = null;
		}
        
		//	</perRleID>
		//	<perLocID>
		if (attributeNames.contains ("PerLocID"))
		{
			String param = Utils.translateParam (context, req.getParameter ("PerLocID")).trim ();
			this.perLocID = (param.equals ("") ? null : param);
		}
		else if (presentFields.contains ("PerLocID"))
		{
			this.perLocID = null;
		}
        
		//	</perLocID>
		//	<perRemarks>
		if (attributeNames.contains ("PerRemarks"))
		{
			String param = Utils.translateParam (context, req.getParameter ("PerRemarks")).trim ();
			this.perRemarks = (param.equals ("") ? null : param);
		}
		else if (presentFields.contains ("PerRemarks"))
		{
			this.perRemarks = null;
		}
        
		//	</perRemarks>
		//	<perLogin>
		if (attributeNames.contains ("PerLogin"))
		{
			String param = Utils.translateParam (context, req.getParameter ("PerLogin")).trim ();
			this.perLogin = (param.equals ("") ? null : param);
		}
		else if (presentFields.contains ("PerLogin"))
		{
			this.perLogin = null;
		}
        
		//	</perLogin>
		//	<perPwd>
		if (attributeNames.contains ("PerPwd"))
		{
			String param = Utils.translateParam (context, req.getParameter ("PerPwd")).trim ();
			this.perPwd = (param.equals ("") ? null : param);
		}
		else if (presentFields.contains ("PerPwd"))
		{
			this.perPwd = null;
		}
        
		//	</perPwd>
		//	<perCookie>
		if (attributeNames.contains ("PerCookie"))
		{
			String param = Utils.translateParam (context, req.getParameter ("PerCookie")).trim ();
			this.perCookie = (param.equals ("") ? null : param);
		}
		else if (presentFields.contains ("PerCookie"))
		{
			this.perCookie = null;
		}
        
		//	</perCookie>
		//	<perLngID>
		if (attributeNames.contains ("PerLngID"))
		{
			String [] params = Utils.translateParameterValues (context, req.getParameterValues ("PerLngID"));
			Vector newValues = new Vector ();
			// Each submitted value is trimmed before the single-value split and the blank filter
			// below.
			for (int i=0; i < params.length; i++) newValues.addElement (params [i].trim ());
			// When exactly one value is submitted, it is treated as a packed list and split on the
			// separator, so "FR|EN" becomes two entries. When two or more values are submitted,
			// each is kept whole, even if it contains the separator. The single value is trimmed
			// before the split; the split pieces are kept as explodeList returns them.
			if (newValues.size () == 1) newValues = Utils.explodeList ((String) newValues.elementAt (0), multivalSeparator);
			Vector values = new Vector ();
			for (int i=0; i < newValues.size (); i++)
			{
			       String param = (String) newValues.elementAt (i);
			   // Empty entries are dropped, so "FR||EN" yields two entries, not three.
			   if ((param != null) && !"".equals (param)) values.addElement (param);
			}
			// An empty result is stored as null, not as an empty Vector. Callers test for null to
			// mean "no values", whether the input was blank, held only separators, or held only
			// empty entries.
			if (values.size() == 0) perLngID = null;
			else perLngID = values;
		}
		else if (presentFields.contains ("PerLngID"))
		{
			// Reset to null, matching what an all-blank submission produces above.
			this.perLngID = null;
		}
        
		//	</perLngID>
		//	<perCtyID>
		if (attributeNames.contains ("PerCtyID"))
		{
			String param = Utils.translateParam (context, req.getParameter ("PerCtyID")).trim ();
			this.perCtyID = (param.equals ("") ? null : param);
		}
		else if (presentFields.contains ("PerCtyID"))
		{
			this.perCtyID = null;
		}
        
		//	</perCtyID>
		//	<perToken>
		if (attributeNames.contains ("PerToken"))
		{
			String param = Utils.translateParam (context, req.getParameter ("PerToken")).trim ();
			this.perToken = (param.equals ("") ? null : param);
		}
		else if (presentFields.contains ("PerToken"))
		{
			this.perToken = null;
		}
        
		//	</perToken>
		//	<perPevID>
		if (attributeNames.contains ("PerPevID"))
		{
			String [] params = Utils.translateParameterValues (context, req.getParameterValues ("PerPevID"));
			Vector newValues = new Vector ();
			for (int i=0; i < params.length; i++) newValues.addElement (params [i].trim ());
			// Same packing rule as PerLngID: a lone value is split on the separator, while several
			// values are kept whole.
			if (newValues.size () == 1) newValues = Utils.explodeList ((String) newValues.elementAt (0), multivalSeparator);
			Vector values = new Vector ();
			for (int i=0; i < newValues.size (); i++)
			{
			       String param = (String) newValues.elementAt (i);
			   if ((param != null) && !"".equals (param)) values.addElement (param);
			}
			if (values.size() == 0) perPevID = null;
			else perPevID = values;
		}
		else if (presentFields.contains ("PerPevID"))
		{
			this.perPevID = null;
		}
        
		//	</perPevID>
		//	<perImpID>
		if (attributeNames.contains ("PerImpID"))
		{
			String param = Utils.translateParam (context, req.getParameter ("PerImpID")).trim ();
			this.perImpID = (param.equals ("") ? null : param);
		}
		else if (presentFields.contains ("PerImpID"))
		{
			this.perImpID = null;
		}
        
		//	</perImpID>
		//	<perNltID>
		if (attributeNames.contains ("PerNltID"))
		{
			String [] params = Utils.translateParameterValues (context, req.getParameterValues ("PerNltID"));
			Vector newValues = new Vector ();
			for (int i=0; i < params.length; i++) newValues.addElement (params [i].trim ());
			if (newValues.size () == 1) newValues = Utils.explodeList ((String) newValues.elementAt (0), multivalSeparator);
			Vector values = new Vector ();
			for (int i=0; i < newValues.size (); i++)
			{
			       String param = (String) newValues.elementAt (i);
			   if ((param != null) && !"".equals (param)) values.addElement (param);
			}
			if (values.size() == 0) perNltID = null;
			else perNltID = values;
		}
		else if (presentFields.contains ("PerNltID"))
		{
			this.perNltID = null;
		}
        
		//	</perNltID>
		//	<perQueID>
		if (attributeNames.contains ("PerQueID"))
		{
			String [] params = Utils.translateParameterValues (context, req.getParameterValues ("PerQueID"));
			Vector newValues = new Vector ();
			for (int i=0; i < params.length; i++) newValues.addElement (params [i].trim ());
			if (newValues.size () == 1) newValues = Utils.explodeList ((String) newValues.elementAt (0), multivalSeparator);
			Vector values = new Vector ();
			for (int i=0; i < newValues.size (); i++)
			{
			       String param = (String) newValues.elementAt (i);
			   if ((param != null) && !"".equals (param)) values.addElement (param);
			}
			if (values.size() == 0) perQueID = null;
			else perQueID = values;
		}
		else if (presentFields.contains ("PerQueID"))
		{
			this.perQueID = null;
		}
        
		//	</perQueID>
		//	<perPoeID>
		if (attributeNames.contains ("PerPoeID"))
		{
			String param = Utils.translateParam (context, req.getParameter ("PerPoeID")).trim ();
			this.perPoeID = (param.equals ("") ? null : param);
		}
		else if (presentFields.contains ("PerPoeID"))
		{
			this.perPoeID = null;
		}
        
		//	</perPoeID>
		//	<perAttID>
		if (attributeNames.contains ("PerAttID"))
		{
			String [] params = Utils.translateParameterValues (context, req.getParameterValues ("PerAttID"));
			Vector newValues = new Vector ();
			for (int i=0; i < params.length; i++) newValues.addElement (params [i].trim ());
			if (newValues.size () == 1) newValues = Utils.explodeList ((String) newValues.elementAt (0), multivalSeparator);
			Vector values = new Vector ();
			for (int i=0; i < newValues.size (); i++)
			{
			       String param = (String) newValues.elementAt (i);
			   if ((param != null) && !"".equals (param)) values.addElement (param);
			}
			if (values.size() == 0) perAttID = null;
			else perAttID = values;
		}
		else if (presentFields.contains ("PerAttID"))
		{
			this.perAttID = null;
		}
        
		//	</perAttID>
		//	<perAttFileName>
		if (attributeNames.contains ("PerAttFileName"))
		{
			String [] params = Utils.translateParameterValues (context, req.getParameterValues ("PerAttFileName"));
			Vector newValues = new Vector ();
			for (int i=0; i < params.length; i++) newValues.addElement (params [i].trim ());
			if (newValues.size () == 1) newValues = Utils.explodeList ((String) newValues.elementAt (0), multivalSeparator);
			Vector values = new Vector ();
			for (int i=0; i < newValues.size (); i++)
			{
			       String param = (String) newValues.elementAt (i);
			   if ((param != null) && !"".equals (param)) values.addElement (param);
			}
			if (values.size() == 0) perAttFileName = null;
			else perAttFileName = values;
		}
		else if (presentFields.contains ("PerAttFileName"))
		{
			this.perAttFileName = null;
		}
        
		//	</perAttFileName>
		//	<perParentOwners>
		if (attributeNames.contains ("PerParentOwners"))
		{
			String [] params = Utils.translateParameterValues (context, req.getParameterValues ("PerParentOwners"));
			Vector newValues = new Vector ();
			for (int i=0; i < params.length; i++) newValues.addElement (params [i].trim ());
			if (newValues.size () == 1) newValues = Utils.explodeList ((String) newValues.elementAt (0), multivalSeparator);
			Vector values = new Vector ();
			for (int i=0; i < newValues.size (); i++)
			{
			       String param = (String) newValues.elementAt (i);
			   if ((param != null) && !"".equals (param)) values.addElement (param);
			}
			if (values.size() == 0) perParentOwners = null;
			else perParentOwners = values;
		}
		else if (presentFields.contains ("PerParentOwners"))
		{
			this.perParentOwners = null;
		}
        
        //	<perService>
		if (attributeNames.contains ("PerService"))
		{
			String param = Utils.translateParam (context, req.getParameter ("PerService")).trim ();
			this.perService = (param.equals ("") ? null : param);
		}
		else if (presentFields.contains ("PerService"))
		{
			this.perService = null;
		}
        
		//	</perService>
        
		//	<perExternalID>
		if (attributeNames.contains ("PerExternalID"))
		{
			String param = Utils.translateParam (context, req.getParameter ("PerExternalID")).trim ();
			this.perExternalID = (param.equals ("") ? null : param);
		}
		else if (presentFields.contains ("PerExternalID"))
		{
			this.perExternalID = null;
		}
        
		//	</perExternalID>
        
		//	<perExtIdChecksum>
		if (attributeNames.contains ("PerExtIdChecksum"))
		{
			String param = Utils.translateParam (context, req.getParameter ("PerExtIdChecksum")).trim ();
			this.perExtIdChecksum = (param.equals ("") ? null : param);
		}
		else if (presentFields.contains ("PerExtIdChecksum"))
		{
			this.perExtIdChecksum = null;
		}
        
		//	</perExtIdChecksum>

		if (attributeNames.contains ("PerCounselor"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerCounselor")).trim ();
            this.perCounselor = (param.equals ("") ? null : param);
        }
        else if (presentFields.contains ("PerCounselor"))
        {
            this.perCounselor = null;
        }
        
		if (attributeNames.contains ("PerAd1"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerAd1")).trim ();
            this.perAd1 = (param.equals ("") ? null : param);
        }
        else if (presentFields.contains ("PerAd1"))
        {
            this.perAd1 = null;
        }
		if (attributeNames.contains ("PerAd2"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerAd2")).trim ();
            this.perAd2 = (param.equals ("") ? null : param);
        }
        else if (presentFields.contains ("PerAd2"))
        {
            this.perAd2 = null;
        }
		if (attributeNames.contains ("PerAd3"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerAd3")).trim ();
            this.perAd3 = (param.equals ("") ? null : param);
        }
        else if (presentFields.contains ("PerAd3"))
        {
            this.perAd3 = null;
        }
        
		if (attributeNames.contains ("PerZip"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerZip")).trim ();
            this.perZip = (param.equals ("") ? null : param);
        }
        else if (presentFields.contains ("PerZip"))
        {
            this.perZip = null;
        }
        
		if (attributeNames.contains ("PerCity"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerCity")).trim ();
            this.perCity = (param.equals ("") ? null : param);
        }
        else if (presentFields.contains ("PerCity"))
        {
            this.perCity = null;
        }
        
		if (attributeNames.contains ("PerCtrID"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerCtrID")).trim ();
            this.perCtrID = (param.equals ("") ? null : param);
        }
        else if (presentFields.contains ("PerCtrID"))
        {
            this.perCtrID = null;
        }
        
		if (attributeNames.contains ("PerPersonalAddressDefault"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerPersonalAddressDefault")).trim ();
            // new Boolean(String) yields true only for "true" in any letter case. "1", "yes", "on"
            // or any other text gives false, and so does a blank value. After this call a false
            // flag cannot be told apart from an absent one.
            this.perPersonalAddressDefault = (param.equals ("") ? false : new Boolean (param).booleanValue ());
        }
        else if (presentFields.contains ("PerPersonalAddressDefault"))
        {
            this.perPersonalAddressDefault = false;
        }
        
		if (attributeNames.contains ("PerBlackList"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerBlackList")).trim ();
            this.perBlackList = (param.equals ("") ? false : new Boolean (param).booleanValue ());
        }
        else if (presentFields.contains ("PerBlackList"))
        {
            this.perBlackList = false;
        }
        
		if (attributeNames.contains ("PerDoubloon"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerDoubloon")).trim ();
            this.perDoubloon = (param.equals ("") ? false : new Boolean (param).booleanValue ());
        }
        else if (presentFields.contains ("PerDoubloon"))
        {
            this.perDoubloon = false;
        }
        
		if (attributeNames.contains ("PerScoringX"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerScoringX")).trim ();
            this.perScoringX = (param.equals ("") ? null : param);
        }
        else if (presentFields.contains ("PerScoringX"))
        {
            this.perScoringX = null;
        }
        
		if (attributeNames.contains ("PerScoringY"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerScoringY")).trim ();
            this.perScoringY = (param.equals ("") ? null : param);
        }
        else if (presentFields.contains ("PerScoringY"))
        {
            this.perScoringY = null;
        }
        
		if (attributeNames.contains ("PerMktPressure"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerMktPressure")).trim ();
            try
            {
                // A parse failure throws at once and stops the method. Fields handled earlier in
                // this call keep their new values, and fields after it keep their old ones, so the
                // bean is left partly updated. A blank value stores Float.MIN_VALUE, the same
                // value the field starts with, so "sent blank" and "never set" look alike
                // afterwards.
                this.perMktPressure = (param.equals ("") ? Float.MIN_VALUE : Utils.formatNumberFromWeb (session, param).floatValue ());
            }
            catch (java.text.ParseException pe)
            {
                // The original ParseException is not chained, so the cause is lost and only the
                // field name reaches the caller.
                throw new FrontlineException ("Cannot parse perMktPressure field value as a Number");
            }
        }
        else if (presentFields.contains ("PerMktPressure"))
        {
            // The reset value equals the blank-input value above, so a cleared field and a blank
            // field end in the same state.
            this.perMktPressure = Float.MIN_VALUE;
        }
        
		if (attributeNames.contains ("PerDeltaMktPress"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerDeltaMktPress")).trim ();
            try
            {
                // intValue() drops any fractional part, so an input of 2.7 is stored as 2. A blank
                // value stores Integer.MIN_VALUE, the field's starting value, so a real input
                // equal to that number would read as "no value".
                this.perDeltaMktPress = (param.equals ("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb (session, param).intValue ());
            }
            catch (java.text.ParseException pe)
            {
                throw new FrontlineException ("Cannot parse perDeltaMktPress  field value as a Number");
            }
        }
        else if (presentFields.contains ("PerDeltaMktPress"))
        {
            // Reset to the int "no value" marker.
            this.perDeltaMktPress = Integer.MIN_VALUE;
        }
        
		if (attributeNames.contains ("PerPRP"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerPRP")).trim ();
            try
            {
                this.perPRP = (param.equals ("") ? Float.MIN_VALUE : Utils.formatNumberFromWeb (session, param).floatValue ());
            }
            catch (java.text.ParseException pe)
            {
                throw new FrontlineException ("Cannot parse perPRP field value as a Number");
            }
        }
        else if (presentFields.contains ("PerPRP"))
        {
            this.perPRP = Float.MIN_VALUE;
        }
        
		if (attributeNames.contains ("PerDDC"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerDDC")).trim ();
            try
            {
                // Dates are parsed through the session, not with a fixed format. A
                // DateParseException is turned into a FrontlineException whose message names the
                // field, and like the number cases it aborts the rest of the method.
                this.perDDC = (param.equals ("") ? null : Utils.formatDateFromWeb (session, param));
            }
            catch (DateParseException dpe)
            {
                throw new FrontlineException ("Cannot parse perDDC field value as a Date");
            }
        }
        else if (presentFields.contains ("PerDDC"))
        {
            // A missing date becomes null, the same result as a blank one.
            this.perDDC = null;
        }
        
		if (attributeNames.contains ("PerMtInvest"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerMtInvest")).trim ();
            try
            {
                this.perMtInvest = (param.equals ("") ? Float.MIN_VALUE : Utils.formatNumberFromWeb (session, param).floatValue ());
            }
            catch (java.text.ParseException pe)
            {
                throw new FrontlineException ("Cannot parse perMtInvest field value as a Number");
            }
        }
        else if (presentFields.contains ("PerMtInvest"))
        {
            this.perMtInvest = Float.MIN_VALUE;
        }
        
		if (attributeNames.contains ("PerDeltaInvest"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerDeltaInvest")).trim ();
            try
            {
                this.perDeltaInvest = (param.equals ("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb (session, param).intValue ());
            }
            catch (java.text.ParseException pe)
            {
                throw new FrontlineException ("Cannot parse perDeltaInvest field value as a Number");
            }
        }
        else if (presentFields.contains ("PerDeltaInvest"))
        {
            this.perDeltaInvest = Integer.MIN_VALUE;
        }
        
		if (attributeNames.contains ("PerAddressStatus"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerAddressStatus")).trim ();
            this.perAddressStatus = (param.equals ("") ? null : param);
        }
        else if (presentFields.contains ("PerAddressStatus"))
        {
            this.perAddressStatus = null;
        }
        
		if (attributeNames.contains ("PerMailStatus"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerMailStatus")).trim ();
            try
            {
                // Status codes go through the same number parsing as amounts, so decimals are
                // truncated and locale formatting applies.
                this.perMailStatus = (param.equals ("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb (session, param).intValue ());
            }
            catch (java.text.ParseException pe)
            {
                throw new FrontlineException ("Cannot parse perMailStatus field value as a Number");
            }
        }
        else if (presentFields.contains ("PerMailStatus"))
        {
            this.perMailStatus = Integer.MIN_VALUE;
        }
        
		if (attributeNames.contains ("PerFaxStatus"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerFaxStatus")).trim ();
            try
            {
                this.perFaxStatus = (param.equals ("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb (session, param).intValue ());
            }
            catch (java.text.ParseException pe)
            {
                throw new FrontlineException ("Cannot parse perFaxStatus field value as a Number");
            }
        }
        else if (presentFields.contains ("PerFaxStatus"))
        {
            this.perFaxStatus = Integer.MIN_VALUE;
        }
        
		if (attributeNames.contains ("PerMobileStatus"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerMobileStatus")).trim ();
            try
            {
                this.perMobileStatus = (param.equals ("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb (session, param).intValue ());
            }
            catch (java.text.ParseException pe)
            {
                throw new FrontlineException ("Cannot parse perMobileStatus field value as a Number");
            }
        }
        else if (presentFields.contains ("PerMobileStatus"))
        {
            this.perMobileStatus = Integer.MIN_VALUE;
        }
	
		if (attributeNames.contains ("PerFld1"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerFld1")).trim ();
            this.perFld1 = (param.equals ("") ? null : param);
        }
        else if (presentFields.contains ("PerFld1"))
        {
            this.perFld1 = null;
        }
		if (attributeNames.contains ("PerFld2"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerFld2")).trim ();
            this.perFld2 = (param.equals ("") ? null : param);
        }
        else if (presentFields.contains ("PerFld2"))
        {
            this.perFld2 = null;
        }
		if (attributeNames.contains ("PerFld3"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerFld3")).trim ();
            this.perFld3 = (param.equals ("") ? null : param);
        }
        else if (presentFields.contains ("PerFld3"))
        {
            this.perFld3 = null;
        }
		if (attributeNames.contains ("PerFld4"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerFld4")).trim ();
            this.perFld4 = (param.equals ("") ? null : param);
        }
        else if (presentFields.contains ("PerFld4"))
        {
            this.perFld4 = null;
        }
		if (attributeNames.contains ("PerFld5"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerFld5")).trim ();
            this.perFld5 = (param.equals ("") ? null : param);
        }
        else if (presentFields.contains ("PerFld5"))
        {
            this.perFld5 = null;
        }
		if (attributeNames.contains ("PerFld6"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerFld6")).trim ();
            this.perFld6 = (param.equals ("") ? null : param);
        }
        else if (presentFields.contains ("PerFld6"))
        {
            this.perFld6 = null;
        }
		if (attributeNames.contains ("PerFld7"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerFld7")).trim ();
            this.perFld7 = (param.equals ("") ? null : param);
        }
        else if (presentFields.contains ("PerFld7"))
        {
            this.perFld7 = null;
        }
		if (attributeNames.contains ("PerFld8"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerFld8")).trim ();
            this.perFld8 = (param.equals ("") ? null : param);
        }
        else if (presentFields.contains ("PerFld8"))
        {
            this.perFld8 = null;
        }
		if (attributeNames.contains ("PerFld9"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerFld9")).trim ();
            this.perFld9 = (param.equals ("") ? null : param);
        }
        else if (presentFields.contains ("PerFld9"))
        {
            this.perFld9 = null;
        }
		if (attributeNames.contains ("PerFld10"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerFld10")).trim ();
            this.perFld10 = (param.equals ("") ? null : param);
        }
        else if (presentFields.contains ("PerFld10"))
        {
            this.perFld10 = null;
        }
        
		if (attributeNames.contains ("PerFctParentID"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerFctParentID")).trim ();
            this.perFctParentID = (param.equals ("") ? null : param);
        }
        else if (presentFields.contains ("PerFctParentID"))
        {
            this.perFctParentID = null;
        }

		if (attributeNames.contains ("PerFctAddressType"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerFctAddressType")).trim ();
            this.perFctAddressType = (param.equals ("") ? null : param);
        }
        else if (presentFields.contains ("PerFctAddressType"))
        {
            this.perFctAddressType = null;
        }
        
		if (attributeNames.contains ("PerFctSiteType"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerFctSiteType")).trim ();
            this.perFctSiteType = (param.equals ("") ? null : param);
        }
        else if (presentFields.contains ("PerFctSiteType"))
        {
            this.perFctSiteType = null;
        }
        
		if (attributeNames.contains ("PerFctOrder"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerFctOrder")).trim ();
            try
            {
                // Fractional input is truncated here too, for example 3.9 becomes 3.
                this.perFctOrder = (param.equals ("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb (session, param).intValue ());
            }
            catch (java.text.ParseException pe)
            {
                throw new FrontlineException ("Cannot parse PerFctOrder field value as a Number");
            }
        }
        else if (presentFields.contains ("PerFctOrder"))
        {
            this.perFctOrder = Integer.MIN_VALUE;
        }
        
		if (attributeNames.contains ("PerFctEntryDt"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerFctEntryDt")).trim ();
            try
            {
                // Entry and exit dates are parsed independently. Nothing here checks that exit
                // follows entry.
                this.perFctEntryDt = (param.equals ("") ? null : Utils.formatDateFromWeb (session, param));
            }
            catch (DateParseException dpe)
            {
                throw new FrontlineException ("Cannot parse PerFctEntryDt field value as a Date");
            }
        }
        else if (presentFields.contains ("PerFctEntryDt"))
        {
            this.perFctEntryDt = null;
        }
        
		if (attributeNames.contains ("PerFctExitDt"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerFctExitDt")).trim ();
            try
            {
                this.perFctExitDt = (param.equals ("") ? null : Utils.formatDateFromWeb (session, param));
            }
            catch (DateParseException dpe)
            {
                throw new FrontlineException ("Cannot parse PerFctExitDt field value as a Date");
            }
        }
        else if (presentFields.contains ("PerFctExitDt"))
        {
            this.perFctExitDt = null;
        }
        
		if (attributeNames.contains ("PerFctIsActive"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerFctIsActive")).trim ();
            // Same rule as the other flags: only "true", in any case, sets it.
            this.perFctIsActive = (param.equals ("") ? false : new Boolean (param).booleanValue ());
        }
        else if (presentFields.contains ("PerFctIsActive"))
        {
            this.perFctIsActive = false;
        }

		if (attributeNames.contains ("PerLa"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerLa")).trim ();
            try
            {
                // Latitude and longitude use Float.MIN_VALUE for "no coordinate". A real
                // coordinate of exactly that value cannot be stored.
                this.perLa = (param.equals ("") ? Float.MIN_VALUE : Utils.formatNumberFromWeb (session, param).floatValue ());
            }
            catch (java.text.ParseException pe)
            {
                throw new FrontlineException ("Cannot parse perLa field value as a Number");
            }
        }
        else if (presentFields.contains ("PerLa"))
        {
            this.perLa = Float.MIN_VALUE;
        }

		if (attributeNames.contains ("PerLo"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerLo")).trim ();
            try
            {
                this.perLo = (param.equals ("") ? Float.MIN_VALUE : Utils.formatNumberFromWeb (session, param).floatValue ());
            }
            catch (java.text.ParseException pe)
            {
                throw new FrontlineException ("Cannot parse perLo field value as a Number");
            }
        }
        else if (presentFields.contains ("PerLo"))
        {
            this.perLo = Float.MIN_VALUE;
        }

		if (attributeNames.contains ("PerGeoCodeStatusID"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerGeoCodeStatusID")).trim ();
            this.perGeoCodeStatusID = (param.equals ("") ? null : param);
        }
        else if (presentFields.contains ("PerGeoCodeStatusID"))
        {
            this.perGeoCodeStatusID = null;
        }

		if (attributeNames.contains ("PerMobileCreationStateID"))
		{
			String param = Utils.translateParam (context, req.getParameter ("PerMobileCreationStateID")).trim ();
			this.perMobileCreationStateID = (param.equals ("") ? null : param);
		}
		else if (presentFields.contains ("PerMobileCreationStateID"))
		{
			this.perMobileCreationStateID = null;
		}
        
		//	<perPartitionID>
		if (attributeNames.contains ("PerPartitionID"))
		{
			String [] params = Utils.translateParameterValues (context, req.getParameterValues ("PerPartitionID"));
			Vector newValues = new Vector ();
			for (int i=0; i < params.length; i++) newValues.addElement (params [i].trim ());
			// Partition values follow the same rule as the other lists: a single submitted value
			// is split, and blanks are dropped.
			if (newValues.size () == 1) newValues = Utils.explodeList ((String) newValues.elementAt (0), multivalSeparator);
			Vector values = new Vector ();
			for (int i=0; i < newValues.size (); i++)
			{
			       String param = (String) newValues.elementAt (i);
			   if ((param != null) && !"".equals (param)) values.addElement (param);
			}
			// An empty partition list is stored as null, not as an empty Vector.
			if (values.size() == 0) perPartitionID = null;
			else perPartitionID = values;
		}
		else if (presentFields.contains ("PerPartitionID"))
		{
			this.perPartitionID = null;
		}
        
		//	</perPartitionID>
        
	}

	/**
	 * Builds an 8-character key from 36 symbols (A-Z, 0-9) using SecureRandom, which gives 36^8 =
	 * 2,821,109,907,456 possible keys. This method does not check whether a key already exists.
	 */
	private static String generateKey() {
		StringBuilder sb = new StringBuilder(KEY_LENGTH);
		for (int i = 0; i < KEY_LENGTH; i++) {
			sb.append(KEY_CHARS.charAt(KEY_RANDOM.nextInt(KEY_CHARS.length())));
		}
		return sb.toString();
	}

	
	@Override
	public void populateStandardsFromRS(ResultSet rs) throws SQLException,
			FrontlineException {
		DataDictionary dico = getContext().getDataDictionary();
		// String columns are trimmed, and SQL NULL stays null, so trailing padding from
		// fixed-width columns never reaches the bean.
		this.perRemarks = rs.getString("PerRemarks");
		this.perRemarks = (this.perRemarks == null) ? null : this.perRemarks.trim();
		this.perLogin = rs.getString("PerLogin");
		this.perLogin = (this.perLogin == null) ? null : this.perLogin.trim();
		this.perPwd = rs.getString("PerPwd");
		this.perPwd = (this.perPwd == null) ? null : this.perPwd.trim();
		this.perCookie = rs.getString("PerCookie");
		this.perCookie = (this.perCookie == null) ? null : this.perCookie.trim();
		try {
			// The multi-value fields are read with rs.getString("PerID") rather than this.perID,
			// because perID is only assigned further down. Moving the perID assignment therefore
			// does not affect these lookups.
			this.perLngID = dbGetMultival(dico.getFieldByName("PerLngID"), rs.getString("PerID"));
		} catch (FrontlineException ex) {
			// A FrontlineException is rethrown with the field name added. Any other exception is
			// wrapped with its class name and message only, so its stack trace is not carried
			// over.
			throw new FrontlineException("[PersonBean.populateFromRS()] unable to retrieve multival value for field PerLngID (" + ex.getMessage() + ")");
		} catch (Exception ex) {
			throw new FrontlineException("[PersonBean.populateFromRS()] unknown exception on retrieving field PerLngID (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
		}
		this.perLngPrinc = rs.getString("PerLngPrinc");
		this.perLngPrinc = (this.perLngPrinc == null) ? null : this.perLngPrinc.trim();
		this.perToken = rs.getString("PerToken");
		this.perToken = (this.perToken == null) ? null : this.perToken.trim();
		try {
			this.perPevID = dbGetMultival(dico.getFieldByName("PerPevID"), rs.getString("PerID"));
		} catch (FrontlineException ex) {
			throw new FrontlineException("[PersonBean.populateFromRS()] unable to retrieve multival value for field PerPevID (" + ex.getMessage() + ")");
		} catch (Exception ex) {
			throw new FrontlineException("[PersonBean.populateFromRS()] unknown exception on retrieving field PerPevID (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
		}
		this.perCreID = rs.getString("PerCreID");
		this.perCreID = (this.perCreID == null) ? null : this.perCreID.trim();
		this.perModID = rs.getString("PerModID");
		this.perModID = (this.perModID == null) ? null : this.perModID.trim();
		// getTimestamp returns null for SQL NULL, so these dates need no sentinel value.
		this.perCrDt = rs.getTimestamp("PerCrDt");
		this.perUpd = rs.getTimestamp("PerUpd");
		this.perMbm = rs.getInt("PerMbm");
		this.perMbm = rs.wasNull() ? Integer.MIN_VALUE : this.perMbm;
		this.perMbs = rs.getInt("PerMbs");
		this.perMbs = rs.wasNull() ? Integer.MIN_VALUE : this.perMbs;
		this.perMatchCode = rs.getString("PerMatchCode");
		this.perMatchCode = (this.perMatchCode == null) ? null : this.perMatchCode.trim();
		this.perTzoID = rs.getString("PerTzoID");
		this.perTzoID = (this.perTzoID == null) ? null : this.perTzoID.trim();
		this.perImpID = rs.getString("PerImpID");
		this.perImpID = (this.perImpID == null) ? null : this.perImpID.trim();
		this.perID = rs.getString("PerID");
		this.perID = (this.perID == null) ? null : this.perID.trim();
		this.perDepID = rs.getString("PerDepID");
		this.perDepID = (this.perDepID == null) ? null : this.perDepID.trim();
		this.perPhone = rs.getString("PerPhone");
		this.perPhone = (this.perPhone == null) ? null : this.perPhone.trim();
		this.perFax = rs.getString("PerFax");
		this.perFax = (this.perFax == null) ? null : this.perFax.trim();
		this.perMobile = rs.getString("PerMobile");
		this.perMobile = (this.perMobile == null) ? null : this.perMobile.trim();
		this.perMail = rs.getString("PerMail");
		this.perMail = (this.perMail == null) ? null : this.perMail.trim();
		this.perRleID = rs.getString("PerRleID");
		this.perRleID = (this.perRleID == null) ? null : this.perRleID.trim();
		this.perLocID = rs.getString("PerLocID");
		this.perLocID = (this.perLocID == null) ? null : this.perLocID.trim();
		this.perCtyID = rs.getString("PerCtyID");
		this.perCtyID = (this.perCtyID == null) ? null : this.perCtyID.trim();
		try {
			this.perNltID = dbGetMultival(dico.getFieldByName("PerNltID"), rs.getString("PerID"));
		} catch (FrontlineException ex) {
			throw new FrontlineException("[PersonBean.populateFromRS()] unable to retrieve multival value for field PerNltID (" + ex.getMessage() + ")");
		} catch (Exception ex) {
			throw new FrontlineException("[PersonBean.populateFromRS()] unknown exception on retrieving field PerNltID (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
		}
		this.perCivID = rs.getString("PerCivID");
		this.perCivID = (this.perCivID == null) ? null : this.perCivID.trim();
		this.perName = rs.getString("PerName");
		this.perName = (this.perName == null) ? null : this.perName.trim();
		this.perFstName = rs.getString("PerFstName");
		this.perFstName = (this.perFstName == null) ? null : this.perFstName.trim();
		this.perEntID = rs.getString("PerEntID");
		this.perEntID = (this.perEntID == null) ? null : this.perEntID.trim();
		this.perFctID = rs.getString("PerFctID");
		this.perFctID = (this.perFctID == null) ? null : this.perFctID.trim();
		this.perTitle = rs.getString("PerTitle");
		this.perTitle = (this.perTitle == null) ? null : this.perTitle.trim();
		try {
			this.perAttID = dbGetMultival(dico.getFieldByName("PerAttID"), rs.getString("PerID"));
		} catch (FrontlineException ex) {
			throw new FrontlineException("[PersonBean.populateFromRS()] unable to retrieve multival value for field PerAttID (" + ex.getMessage() + ")");
		} catch (Exception ex) {
			throw new FrontlineException("[PersonBean.populateFromRS()] unknown exception on retrieving field PerAttID (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
		}
		try {
			this.perAttFileName = dbGetMultival(dico.getFieldByName("PerAttFileName"), rs.getString("PerID"));
		} catch (FrontlineException ex) {
			throw new FrontlineException("[PersonBean.populateFromRS()] unable to retrieve multival value for field PerAttFileName (" + ex.getMessage() + ")");
		} catch (Exception ex) {
			throw new FrontlineException("[PersonBean.populateFromRS()] unknown exception on retrieving field PerAttFileName (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
		}
		try {
			this.perParentOwners = dbGetMultival(dico.getFieldByName("PerParentOwners"), rs.getString("PerID"));
		} catch (FrontlineException ex) {
			throw new FrontlineException("[PersonBean.populateFromRS()] unable to retrieve multival value for field PerParentOwners (" + ex.getMessage() + ")");
		} catch (Exception ex) {
			throw new FrontlineException("[PersonBean.populateFromRS()] unknown exception on retrieving field PerParentOwners (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
		}
		try {
			this.perQueID = dbGetMultival(dico.getFieldByName("PerQueID"), rs.getString("PerID"));
		} catch (FrontlineException ex) {
			throw new FrontlineException("[PersonBean.populateFromRS()] unable to retrieve multival value for field PerQueID (" + ex.getMessage() + ")");
		} catch (Exception ex) {
			throw new FrontlineException("[PersonBean.populateFromRS()] unknown exception on retrieving field PerQueID (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
		}
		this.perPoeID = rs.getString("PerPoeID");
		this.perPoeID = (this.perPoeID == null) ? null : this.perPoeID.trim();
		this.perService = rs.getString("PerService");
		this.perService = (this.perService == null) ? null : this.perService.trim();
		this.perExternalID = rs.getString("PerExternalID");
		this.perExternalID = (this.perExternalID == null) ? null : this.perExternalID.trim();
		this.perExtIdChecksum = rs.getString("PerExtIdChecksum");
		this.perExtIdChecksum = (this.perExtIdChecksum == null) ? null : this.perExtIdChecksum.trim();
		this.perCounselor = rs.getString("PerCounselor");
		this.perCounselor = (this.perCounselor == null) ? null : this.perCounselor.trim();
		this.perAddressStatus = rs.getString("PerAddressStatus");
		this.perAddressStatus = (this.perAddressStatus == null) ? null : this.perAddressStatus.trim();
		this.perAd1 = rs.getString("PerAd1");
		this.perAd1 = (this.perAd1 == null) ? null : this.perAd1.trim();
		this.perAd2 = rs.getString("PerAd2");
		this.perAd2 = (this.perAd2 == null) ? null : this.perAd2.trim();
		this.perAd3 = rs.getString("PerAd3");
		this.perAd3 = (this.perAd3 == null) ? null : this.perAd3.trim();
		this.perZip = rs.getString("PerZip");
		this.perZip = (this.perZip == null) ? null : this.perZip.trim();
		this.perCity = rs.getString("PerCity");
		this.perCity = (this.perCity == null) ? null : this.perCity.trim();
		this.perCtrID = rs.getString("PerCtrID");
		this.perCtrID = (this.perCtrID == null) ? null : this.perCtrID.trim();
		// getBoolean returns false for SQL NULL, so a missing flag is read as false.
		this.perPersonalAddressDefault = rs.getBoolean("PerPersonalAddressDefault");
		this.perBlackList = rs.getBoolean("PerBlackList");
		this.perDoubloon = rs.getBoolean("PerDoubloon");
		this.perScoringX = rs.getString("PerScoringX");
		this.perScoringX = (this.perScoringX == null) ? null : this.perScoringX.trim();
		this.perScoringY = rs.getString("PerScoringY");
		this.perScoringY = (this.perScoringY == null) ? null : this.perScoringY.trim();
		this.perMktPressure = rs.getFloat("PerMktPressure");
		this.perMktPressure = rs.wasNull() ? Float.MIN_VALUE : this.perMktPressure;
		this.perDeltaMktPress = rs.getInt("PerDeltaMktPress");
		this.perDeltaMktPress = rs.wasNull() ? Integer.MIN_VALUE : this.perDeltaMktPress;
		this.perPRP = rs.getFloat("PerPRP");
		this.perPRP = rs.wasNull() ? Float.MIN_VALUE : this.perPRP;
		this.perDDC = rs.getTimestamp("PerDDC");
		this.perMtInvest = rs.getFloat("PerMtInvest");
		this.perMtInvest = rs.wasNull() ? Float.MIN_VALUE : this.perMtInvest;
		this.perDeltaInvest = rs.getInt("PerDeltaInvest");
		this.perDeltaInvest = rs.wasNull() ? Integer.MIN_VALUE : this.perDeltaInvest;
		this.perMailStatus = rs.getInt("PerMailStatus");
		this.perMailStatus = rs.wasNull() ? Integer.MIN_VALUE : this.perMailStatus;
		this.perFaxStatus = rs.getInt("PerFaxStatus");
		this.perFaxStatus = rs.wasNull() ? Integer.MIN_VALUE : this.perFaxStatus;
		this.perMobileStatus = rs.getInt("PerMobileStatus");
		this.perMobileStatus = rs.wasNull() ? Integer.MIN_VALUE : this.perMobileStatus;
		this.perFld1 = rs.getString("PerFld1");
		this.perFld1 = (this.perFld1 == null) ? null : this.perFld1.trim();
		this.perFld2 = rs.getString("PerFld2");
		this.perFld2 = (this.perFld2 == null) ? null : this.perFld2.trim();
		this.perFld3 = rs.getString("PerFld3");
		this.perFld3 = (this.perFld3 == null) ? null : this.perFld3.trim();
		this.perFld4 = rs.getString("PerFld4");
		this.perFld4 = (this.perFld4 == null) ? null : this.perFld4.trim();
		this.perFld5 = rs.getString("PerFld5");
		this.perFld5 = (this.perFld5 == null) ? null : this.perFld5.trim();
		this.perFld6 = rs.getString("PerFld6");
		this.perFld6 = (this.perFld6 == null) ? null : this.perFld6.trim();
		this.perFld7 = rs.getString("PerFld7");
		this.perFld7 = (this.perFld7 == null) ? null : this.perFld7.trim();
		this.perFld8 = rs.getString("PerFld8");
		this.perFld8 = (this.perFld8 == null) ? null : this.perFld8.trim();
		this.perFld9 = rs.getString("PerFld9");
		this.perFld9 = (this.perFld9 == null) ? null : this.perFld9.trim();
		this.perFld10 = rs.getString("PerFld10");
		this.perFld10 = (this.perFld10 == null) ? null : this.perFld10.trim();
		this.perFctParentID = rs.getString("PerFctParentID");
		this.perFctParentID = (this.perFctParentID == null) ? null : this.perFctParentID.trim();
		this.perFctAddressType = rs.getString("PerFctAddressType");
		this.perFctAddressType = (this.perFctAddressType == null) ? null : this.perFctAddressType.trim();
		this.perFctSiteType = rs.getString("PerFctSiteType");
		this.perFctSiteType = (this.perFctSiteType == null) ? null : this.perFctSiteType.trim();
		this.perFctOrder = rs.getInt("PerFctOrder");
		this.perFctOrder = rs.wasNull() ? Integer.MIN_VALUE : this.perFctOrder;
		this.perFctEntryDt = rs.getTimestamp("perFctEntryDt");
		this.perFctExitDt = rs.getTimestamp("PerFctExitDt");
		this.perFctIsActive = rs.getBoolean("PerFctIsActive");
		// Unlike most string columns, this value is stored as returned, without trimming.
		this.perGeoCodeStatusID = rs.getString("PerGeoCodeStatusID");
		this.perLa = rs.getFloat("PerLa");
		this.perLa = rs.wasNull() ? Float.MIN_VALUE : this.perLa;
		this.perLo = rs.getFloat("PerLo");
		this.perLo = rs.wasNull() ? Float.MIN_VALUE : this.perLo;
		this.perMobileCreationStateID = rs.getString("PerMobileCreationStateID");
		try {
			this.perPartitionID = dbGetMultival(dico.getFieldByName("PerPartitionID"), rs.getString("PerID"));
		} catch (FrontlineException ex) {
			throw new FrontlineException("[PersonBean.populateFromRS()] unable to retrieve multival value for field PerPartitionID (" + ex.getMessage() + ")");
		} catch (Exception ex) {
			throw new FrontlineException("[PersonBean.populateFromRS()] unknown exception on retrieving field PerPartitionID (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
		}
	}

	@Override
	protected void postDelete() throws FrontlineException {
		// reaffect the functions to a new fct parent
		@SuppressWarnings("unchecked")
		Vector<String> listFunctions = (Vector<String>) getExternalData("listFunctions");
		if (listFunctions != null && listFunctions.size()>0) {
			// The remaining functions are reparented to the first ID in the list, and that
			// function becomes its own parent. A null or empty list leaves everything unchanged.
			MultifunctionHelper.changeParentOfFunctions(
					this.context, listFunctions, listFunctions.elementAt(0));
		}
		
		// delete attached records
		String deletedPerID = (String) getExternalData("deletedPerID");
		// Related links are deleted only when "deletedPerID" was put in external data and is
		// neither null nor empty.
		if (!StringUtils.isEmpty(deletedPerID)) {
			logger.debug("deletedEntID:" + deletedPerID);
			LinkHelper.deleteAllRelatedLinks(context, deletedPerID);
		}	
	}

	@Override
	protected void postLoad() throws FrontlineException {
		
		
	}

	@Override
	protected void postSave() throws FrontlineException {
		// Manage the cookie and token field
		boolean hasChanged = false;
		
		// The cookie and token are generated only when they are null, so a value that is already
		// set is never replaced by a save.
		if (this.perCookie == null) {
			hasChanged = true;
			this.perCookie = generateKey();
		}
		if (this.perToken == null) {
			hasChanged = true;
			this.perToken = generateKey();
		}
		if (hasChanged) {
			// The generated keys are written with a separate UPDATE keyed on perID, so this must
			// run after the row exists.
			String sqlQuery = "Update PERSON set PerCookie=" + Utils.formatToSQL(context, this.perCookie) + ", PerToken="+Utils.formatToSQL(context, this.perToken)+" where PerID="+Utils.formatToSQL(context, this.perID);
			try {
				// A failed update is only logged. The bean keeps the new keys even though the row
				// may not have them. Because the fields are no longer null, the next save will not
				// write them again.
				PersonHelper.runSQLQueryUpdate(context, sqlQuery);
			} catch (FrontlineException ex) {
				logger.error("Failed in updating Person cokie and or token. Person id:[" + this.perID + "] ", ex);
			}

		}					

		if (ContextHelper.hasMultifunction(getContext())) {
			// Only the first postSave on this bean runs the multifunction logic below, for as long
			// as the "firstPass" external data stays set. A later save of the same bean skips it.
			Integer firstPass = (Integer)getExternalData("firstPass");
			if (firstPass == null) {
				this.putExternalData("firstPass", FIRST_PASS);
				//set fctParentID
				Integer mode = (Integer) this.getExternalData("mode");
				MultifunctionHelper multifonctionHelper = new MultifunctionHelper(this);
				if (mode != null) {
					// The mode comes from external data: 0 sets the function parent, while 1 and 2
					// both replicate the individual's info onto the function. A null or any other
					// value does nothing.
					switch (mode) {
						case PARENT_FUNCTION_CREATION: // 0 : ajout individu
							multifonctionHelper.updatePerFctParentID();
							break;
						case FUNCTION_CREATION: // 1: ajout fonction
							multifonctionHelper.replicateNewIndividualInfoOnFunction();
							break;
						case FUNCTION_UPDATE: // 2: ajout fonction par réplication
							multifonctionHelper.replicateNewIndividualInfoOnFunction();
							break;
						default:
							break;
					}
				}
				
				//verify parent
				Boolean isParentActive = null;
				String disabledID = null;
				// perID must be non-null here. When the contact is not its own parent, the
				// parent's active flag is looked up. When it is its own parent, the flag is forced
				// to false, so the reparenting block below always runs for a self-parented
				// contact.
				if (!perID.equals(perFctParentID)) {
					isParentActive = (Boolean) this.lookup(context, "PerFctIsActive",	this.perFctParentID);
					disabledID = this.perFctParentID;
				} else {
					// let's force the inactivity of the parent
					isParentActive = new Boolean(false);
					disabledID = perID;
				}
				// The reparenting also runs when the contact is its own parent and its active box
				// was unticked, even if the stored parent flag had been true.
				if (!isParentActive || (perID.equals(perFctParentID) && !isPerFctIsActive())) {
					// if the perFctIsActive box was unticked
					// and if the contact was its own parent,
					// an other parent is necessary even if it wasn't false previously 
					
					// parent not anymore active
					// update parent of the functions
					Vector<String> listFunctionsIDs = new Vector<String>();
					Vector<?> listFunctions = MultifunctionHelper.getFunctionsByParentID(this.session, context, disabledID, false, false);
					String nextFctParentID = null;
					/* if only one function, isActive should be forced */
					if(listFunctions.size() == 1){
						nextFctParentID = this.perFctParentID;
					} else {
						// The first active function in list order becomes the new parent. Every
						// function ID is collected so that all of them can be moved under it. If
						// none is active, nextFctParentID stays null and nothing is changed.
						for (int i=0;i<listFunctions.size();i++) {
							Hashtable currPerson = (Hashtable) listFunctions.elementAt(i);
							listFunctionsIDs.add((String)currPerson.get("PerID"));
							Boolean isActive = (Boolean)currPerson.get("PerFctIsActive");
							if (null == nextFctParentID && isActive) {
								nextFctParentID = (String)currPerson.get("PerID");
							}
						}
					}
					if (nextFctParentID != null) {
						// The new parent is set only on this bean's field here. It is not written
						// back to the database in this method.
						this.setPerFctParentID(nextFctParentID);
						if (listFunctions != null && listFunctions.size()>0) {
							//update parent for functions of the disabled person
							MultifunctionHelper.changeParentOfFunctions(this.context, listFunctionsIDs, nextFctParentID);
						}
					}
				}
			}
		} else {
			// Without multifunction support, the function parent is set only when it is still
			// null. An existing parent is never recomputed here.
			if (this.perFctParentID == null) {
				MultifunctionHelper multifonctionHelper = new MultifunctionHelper(this);
				multifonctionHelper.updatePerFctParentID();
			}
		}
	}

    @Override
    protected void preDelete() throws FrontlineException {
        // Defaults to false, so a missing or unreadable parameter means integrity is handled in
        // code.
        boolean isDbmsEnforced = false;
        try {
            String integrityParam = context.getContextParameter("DbmsEnforcedIntegrity");
            isDbmsEnforced = "true".equalsIgnoreCase(integrityParam); // $NON-NLS-1$
        } catch (FrontlineException e) {
            // ignore
        }
        // Stays null when the parameter cannot be read.
        String dbVendor = null;
        try {
            dbVendor = context.getContextParameter("DatabaseVendor");
        } catch (FrontlineException e) {
            // ignore
        }
        HttpSession session = getSession();
        if (session != null) {
            // La référence de l'acteur doit être calculée
            session.setAttribute("effectiveActorID", Utils.validateActor(context, "System", null));
        }
        Connection con = null;
        Statement stmt = null;
        try {
            // References are tested in code only when integrity is not enforced by the database at
            // level 1. If the parameter is missing or unreadable, isDbmsEnforced stays false and
            // the checks always run. The same applies when the vendor is null, provided
            // isSupportedDbmsIntegrity rejects that vendor.
            if (!isDbmsEnforced || !Utils.isSupportedDbmsIntegrity(dbVendor, FieldBean.DEL_POLICY_NO_ACTION)) {
                // Test references
                if (hasOpportunities()) {
                    // This exception is thrown inside the try, so the catch below rewraps it.
                    // Callers see "preDelete() failed. ...FrontlineException. Message is :"
                    // followed by this text.
                    throw new FrontlineException(getClass().getName() + ".preDelete(). " + "Could not delete person "
                            + perName + " (" + perID + ") because " + "there are still opportunities attached to it");
                }
                if (hasSolicitations()) {
                    throw new FrontlineException(getClass().getName() + ".preDelete(). " + "Could not delete person "
                            + perName + " (" + perID + ") because " + "there are still solicitations attached to it");
                }
            }
            con = context.getConnection();
            stmt = con.createStatement();
            // Auto-commit is off so that all the dependent-row deletes commit or roll back as one
            // unit. If one of them fails, none of the others stay deleted.
            con.setAutoCommit(false);
            // ScriptResponse rows are always removed here, whatever the integrity setting. Only
            // the block below depends on level 2.
            String delQuery = "DELETE FROM ScriptResponse WHERE SrpPersonID = " + Utils.formatToSQL(context, perID); //$NON-NLS-1$
            stmt.executeUpdate(delQuery);
            // The other dependent tables are cleared by hand only when the database does not
            // cascade them at level 2.
            if (!isDbmsEnforced || !Utils.isSupportedDbmsIntegrity(dbVendor, FieldBean.DEL_POLICY_CASCADE)) {
                delQuery = "DELETE FROM Correspondent WHERE CorPerID = " + Utils.formatToSQL(context, perID); //$NON-NLS-1$
                stmt.executeUpdate(delQuery);
                delQuery = "DELETE FROM FormResponse WHERE FrpPersonID = " + Utils.formatToSQL(context, perID); //$NON-NLS-1$
                stmt.executeUpdate(delQuery);
                delQuery = "DELETE FROM PersonEvent WHERE PvtPersonID = " + Utils.formatToSQL(context, perID); //$NON-NLS-1$
                stmt.executeUpdate(delQuery);
                delQuery = "DELETE FROM PersonHistory WHERE PehPerID = " + Utils.formatToSQL(context, perID); //$NON-NLS-1$
                stmt.executeUpdate(delQuery);
                delQuery = "DELETE FROM PopulationEntry WHERE PpePerID = " + Utils.formatToSQL(context, perID); //$NON-NLS-1$
                stmt.executeUpdate(delQuery);
            }
            // The commit happens before the function lookup. If the lookup throws, the catch still
            // runs, but the rollback has nothing left to undo and the deletes stay committed.
            con.commit();
            // si la personne supprimée est la fonction parente, on récupère les fonctions restantes
            if ((perFctParentID != null) && perID.equals(perFctParentID)) {
                // session may be null here, and it is passed on as is.
                Vector<?> listFunctions = MultifunctionHelper.getFunctionsIDsByParentID(session, context, perID, true);
                // on stocke la liste de fonctions à mettre à jour
                putExternalData("listFunctions", listFunctions); //$NON-NLS-1$
            }
        } catch (Exception e) {
            try {
                // con is null when the failure happened before getConnection returned, for example
                // in the reference checks. The resulting NullPointerException is caught and logged
                // as a failed rollback.
                con.rollback();
                logger.debug("PersonBean.preDelete() - Rollback succeeded"); // $NON-NLS-1$
            } catch (Exception e2) {
                // Logs the original exception e, not the rollback failure e2.
                logger.error("PersonBean.preDelete() - Rollback failed: " + e.toString()); // $NON-NLS-1$
            }
            throw new FrontlineException(getClass().getName() + ".preDelete() failed. " + e.getClass().getName() //$NON-NLS-1$
                    + ". Message is :" + e.getMessage() + ". Connection did rollback (if applicable)."); //$NON-NLS-1$ //$NON-NLS-2$
        } finally {
            // Cleanly reset connection status
            try {
                con.setAutoCommit(true);
            } catch (Exception e) {
                // ignore
            }
            try {
                stmt.close();
            } catch (Exception e) {
                // ignore
            }
            try {
                con.close();
            } catch (Exception e) {
                // ignore
            }
            // The actor attribute set before the deletes is removed on success and on failure
            // alike, so it never outlives this call.
            if (session != null) {
                session.removeAttribute("effectiveActorID"); //$NON-NLS-1$
            }
        }
        // on stocke l'id supprimé
        putExternalData("deletedPerID", perID); //$NON-NLS-1$
    }

    /**
     * Nothing to prepare before loading.
     */
    @Override
    protected void preLoad() throws FrontlineException {
    }

    @Override
    protected void preSave() throws FrontlineException {
        // synchro add-on
        try {
            // The checksum is recomputed from the external ID on every save. If the computation
            // fails, the error is only logged and the save goes on with whatever checksum the bean
            // already held.
            setPerExtIdChecksum(Utils.getChecksum(perExternalID));
        } catch (Exception e) {
            logger.error("Error in Person.preSave, exception is : " + e.getClass().getName() + " - " + e.getMessage()); //$NON-NLS-1$
        }
        if (ContextHelper.hasMultifunction(context)) {
            // A non-null firstPass means the snapshot was already taken on an earlier pass through
            // preSave. On later passes, mode and the old individual field values are left as
            // stored.
            Integer firstPass = (Integer) getExternalData("firstPass"); //$NON-NLS-1$
            // On ne stocke les individual fields qu'au premier passage dans le preSave
            if (null == firstPass) {
                MultifunctionHelper multifonctionHelper = new MultifunctionHelper(this);
                // Mode 0: no parent and no ID, so this is a new single-function person. If an ID
                // is present but the parent is empty, none of the branches match and no mode is
                // stored.
                if (Utils.isEmpty(perFctParentID) && Utils.isEmpty(perID)) {
                    // Mode monofonction
                    putExternalData("mode", PARENT_FUNCTION_CREATION); //$NON-NLS-1$
                } else if (!Utils.isEmpty(perFctParentID) && Utils.isEmpty(perID)) {
                    // En création (donc multifonction), on va utiliser les individual fields de la fonction parente
                    putExternalData("mode", FUNCTION_CREATION); //$NON-NLS-1$
                    // les données IndividualFields de la fonction parente en cas de création d'une nouvelle fonction
                    HashMap<String, Object> idfValues = multifonctionHelper.getIndividualFieldsValuesParentFunction();
                    putExternalData("oldIndividualFieldsValues", idfValues); //$NON-NLS-1$
                } else if (!Utils.isEmpty(perFctParentID) && !Utils.isEmpty(perID)) {
                    // En modification multifonction, on récupère les individual fields associés à la fonction que l'on
                    // modifie
                    putExternalData("mode", FUNCTION_UPDATE); //$NON-NLS-1$
                    HashMap<String, Object> idfValues = multifonctionHelper.getOldIndividualFieldsValues();
                    putExternalData("oldIndividualFieldsValues", idfValues); //$NON-NLS-1$
                }
            }
        } else {
            // Without multifunction, a new person (null ID) is created active. On update the flag
            // is left untouched, so an inactive person stays inactive.
            if (perID == null) {
                /*
                 * En version monofonction, le compte de la personne est actif à la création
                 */
                 // Ne pas changer la valeur en modification
                 setPerFctIsActive(Boolean.TRUE);
            }
        }
    }

    /**
     * Appends to two parallel vectors, so every column name must be followed by exactly one value.
     * Dropping or doubling a value shifts every later column onto the wrong data. Values are
     * ready-made SQL text: strings and dates go through formatToSQL, numbers through
     * String.valueOf, booleans become "1" or "0", and an unset field becomes the unquoted literal
     * null.
     */
    @Override
    protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException {
        getContext().getDataDictionary();
        columnNames.addElement("PerRemarks"); //$NON-NLS-1$
        if (perRemarks == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perRemarks));
        }
        columnNames.addElement("PerLngPrinc"); //$NON-NLS-1$
        if (perLngPrinc == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perLngPrinc));
        }
        columnNames.addElement("PerLogin"); //$NON-NLS-1$
        if (perLogin == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perLogin));
        }
        columnNames.addElement("PerPwd"); //$NON-NLS-1$
        if (perPwd == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perPwd));
        }
        // The name is added exactly as written. The other names here start with "Per".
        columnNames.addElement("perMatchCode"); //$NON-NLS-1$
        if (perMatchCode == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perMatchCode));
        }
        columnNames.addElement("PerTzoID"); //$NON-NLS-1$
        if (perTzoID == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perTzoID));
        }
        columnNames.addElement("PerCookie"); //$NON-NLS-1$
        if (perCookie == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perCookie));
        }
        columnNames.addElement("PerToken"); //$NON-NLS-1$
        if (perToken == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perToken));
        }
        columnNames.addElement("PerMbm"); //$NON-NLS-1$
        if (perMbm == Integer.MIN_VALUE) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(String.valueOf(perMbm));
        }
        columnNames.addElement("PerMbs"); //$NON-NLS-1$
        if (perMbs == Integer.MIN_VALUE) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(String.valueOf(perMbs));
        }
        columnNames.addElement("PerImpID"); //$NON-NLS-1$
        if (perImpID == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perImpID));
        }
        columnNames.addElement("PerDepID"); //$NON-NLS-1$
        if (perDepID == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perDepID));
        }
        columnNames.addElement("PerPhone"); //$NON-NLS-1$
        if (perPhone == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perPhone));
        }
        columnNames.addElement("PerFax"); //$NON-NLS-1$
        if (perFax == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perFax));
        }
        columnNames.addElement("PerMobile"); //$NON-NLS-1$
        if (perMobile == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perMobile));
        }
        columnNames.addElement("PerMail"); //$NON-NLS-1$
        if (perMail == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perMail));
        }
        columnNames.addElement("PerRleID"); //$NON-NLS-1$
        if (perRleID == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perRleID));
        }
        columnNames.addElement("PerLocID"); //$NON-NLS-1$
        if (perLocID == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perLocID));
        }
        columnNames.addElement("PerCtyID"); //$NON-NLS-1$
        if (perCtyID == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perCtyID));
        }
        columnNames.addElement("PerCivID"); //$NON-NLS-1$
        if (perCivID == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perCivID));
        }
        columnNames.addElement("PerName"); //$NON-NLS-1$
        if (perName == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perName));
        }
        columnNames.addElement("PerFstName"); //$NON-NLS-1$
        if (perFstName == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perFstName));
        }
        columnNames.addElement("PerEntID"); //$NON-NLS-1$
        if (perEntID == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perEntID));
        }
        columnNames.addElement("PerFctID"); //$NON-NLS-1$
        if (perFctID == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perFctID));
        }
        columnNames.addElement("PerTitle"); //$NON-NLS-1$
        if (perTitle == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perTitle));
        }
        columnNames.addElement("PerPoeID"); //$NON-NLS-1$
        if (perPoeID == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perPoeID));
        }
        columnNames.addElement("PerService"); //$NON-NLS-1$
        if (perService == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perService));
        }
        columnNames.addElement("PerExternalID"); //$NON-NLS-1$
        if (perExternalID == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perExternalID));
        }
        // synchro add-on
        columnNames.addElement("PerExtIdChecksum"); //$NON-NLS-1$
        // Written from the checksum computed in preSave, which must run first for this column to
        // match perExternalID.
        if (perExtIdChecksum == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perExtIdChecksum));
        }
        // End synchro add-on
        columnNames.addElement("PerCounselor"); //$NON-NLS-1$
        if (perCounselor == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perCounselor));
        }
        columnNames.addElement("PerAddressStatus"); //$NON-NLS-1$
        if (perAddressStatus == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perAddressStatus));
        }
        columnNames.addElement("PerAd1"); //$NON-NLS-1$
        if (perAd1 == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perAd1));
        }
        columnNames.addElement("PerAd2"); //$NON-NLS-1$
        if (perAd2 == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perAd2));
        }
        columnNames.addElement("PerAd3"); //$NON-NLS-1$
        if (perAd3 == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perAd3));
        }
        columnNames.addElement("PerZip"); //$NON-NLS-1$
        if (perZip == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perZip));
        }
        columnNames.addElement("PerCity"); //$NON-NLS-1$
        if (perCity == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perCity));
        }
        columnNames.addElement("PerCtrID"); //$NON-NLS-1$
        if (perCtrID == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perCtrID));
        }
        columnNames.addElement("PerPersonalAddressDefault"); //$NON-NLS-1$
        // Booleans are always written, never null, so false is stored as "0".
        columnValues.addElement(perPersonalAddressDefault ? "1" : "0"); //$NON-NLS-1$
        columnNames.addElement("PerBlackList"); //$NON-NLS-1$
        columnValues.addElement(perBlackList ? "1" : "0"); //$NON-NLS-1$
        columnNames.addElement("PerDoubloon"); //$NON-NLS-1$
        columnValues.addElement(perDoubloon ? "1" : "0"); //$NON-NLS-1$
        columnNames.addElement("PerScoringX"); //$NON-NLS-1$
        if (perScoringX == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perScoringX));
        }
        columnNames.addElement("PerScoringY"); //$NON-NLS-1$
        if (perScoringY == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perScoringY));
        }
        columnNames.addElement("PerMktPressure"); //$NON-NLS-1$
        // Example: 12.5f is written as "12.5". Very large or very small values come out in
        // exponent form, such as "1.0E10".
        if (perMktPressure == Float.MIN_VALUE) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(String.valueOf(perMktPressure));
        }
        columnNames.addElement("PerDeltaMktPress"); //$NON-NLS-1$
        if (perDeltaMktPress == Integer.MIN_VALUE) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(String.valueOf(perDeltaMktPress));
        }
        columnNames.addElement("PerPRP"); //$NON-NLS-1$
        if (perPRP == Float.MIN_VALUE) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(String.valueOf(perPRP));
        }
        columnNames.addElement("PerDDC"); //$NON-NLS-1$
        if (perDDC == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perDDC));
        }

        columnNames.addElement("PerMtInvest"); //$NON-NLS-1$
        if (perMtInvest == Float.MIN_VALUE) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(String.valueOf(perMtInvest));
        }

        columnNames.addElement("PerDeltaInvest"); //$NON-NLS-1$
        if (perDeltaInvest == Integer.MIN_VALUE) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(String.valueOf(perDeltaInvest));
        }

        columnNames.addElement("PerMailStatus"); //$NON-NLS-1$
        if (perMailStatus == Integer.MIN_VALUE) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(String.valueOf(perMailStatus));
        }

        columnNames.addElement("PerFaxStatus"); //$NON-NLS-1$
        if (perFaxStatus == Integer.MIN_VALUE) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(String.valueOf(perFaxStatus));
        }

        columnNames.addElement("PerMobileStatus"); //$NON-NLS-1$
        if (perMobileStatus == Integer.MIN_VALUE) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(String.valueOf(perMobileStatus));
        }
        columnNames.addElement("PerFld1"); //$NON-NLS-1$
        if (perFld1 == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perFld1));
        }
        columnNames.addElement("PerFld2"); //$NON-NLS-1$
        if (perFld2 == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perFld2));
        }
        columnNames.addElement("PerFld3"); //$NON-NLS-1$
        if (perFld3 == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perFld3));
        }

        columnNames.addElement("PerFld4"); //$NON-NLS-1$
        if (perFld4 == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perFld4));
        }
        columnNames.addElement("PerFld5"); //$NON-NLS-1$

        if (perFld5 == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perFld5));
        }

        columnNames.addElement("PerFld6"); //$NON-NLS-1$

        if (perFld6 == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perFld6));
        }

        columnNames.addElement("PerFld7"); //$NON-NLS-1$

        if (perFld7 == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perFld7));
        }
        columnNames.addElement("PerFld8"); //$NON-NLS-1$

        if (perFld8 == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perFld8));
        }
        columnNames.addElement("PerFld9"); //$NON-NLS-1$
        if (perFld9 == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perFld9));
        }


           columnNames.addElement("PerFld10"); //$NON-NLS-1$
        if (perFld10 == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perFld10));
        }


        columnNames.addElement("PerFctParentID"); //$NON-NLS-1$
        if (perFctParentID == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perFctParentID));
        }
        columnNames.addElement("PerFctAddressType"); //$NON-NLS-1$
        if (perFctAddressType == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perFctAddressType));
        }

        columnNames.addElement("PerFctSiteType"); //$NON-NLS-1$
        if (perFctSiteType == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perFctSiteType));
        }

        columnNames.addElement("PerFctOrder"); //$NON-NLS-1$
        if (perFctOrder == Integer.MIN_VALUE) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(String.valueOf(perFctOrder));
        }
        columnNames.addElement("PerFctEntryDt"); //$NON-NLS-1$
        if (perFctEntryDt == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perFctEntryDt));
        }
        columnNames.addElement("PerFctExitDt"); //$NON-NLS-1$
        if (perFctExitDt == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perFctExitDt));
        }

        columnNames.addElement("PerFctIsActive"); //$NON-NLS-1$
        // Always written. For a new person without multifunction, preSave has already set this to
        // true.
        columnValues.addElement(perFctIsActive ? "1" : "0"); //$NON-NLS-1$

        // Coordinates of 0.0 are written as "0.0". Only the Float.MIN_VALUE sentinel gives null,
        // so a missing coordinate must keep the sentinel.
        columnNames.addElement("PerLa"); //$NON-NLS-1$
        if (perLa == Float.MIN_VALUE) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(String.valueOf(perLa));
        }
        columnNames.addElement("PerLo"); //$NON-NLS-1$
        if (perLo == Float.MIN_VALUE) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(String.valueOf(perLo));
        }
        columnNames.addElement("PerGeoCodeStatusID"); //$NON-NLS-1$
        if (perGeoCodeStatusID == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perGeoCodeStatusID));
        }

        columnNames.addElement("PerMobileCreationStateID"); //$NON-NLS-1$
        if (perMobileCreationStateID == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perMobileCreationStateID));
        }
    }



    /**
     * @param newLa the latitude to set
     */
    public void setPerLa(float newLa) {
        // Stored as given with no range check; passing Float.MIN_VALUE puts the field back to its
        // unset marker.
        this.perLa = newLa;
    }



    /**
     * @param newLo the longitude to set
     */
    public void setPerLo(float newLo) {
        // Stored as given with no range check, like setPerLa.
        this.perLo = newLo;
    }



    /**
     * Setter of field perGeoCodeStatusID (Status of geocoding ID)
     * @param newPerGeoCodeStatusID the geocoding status ID
     */
    public void setPerGeoCodeStatusID(String newPerGeoCodeStatusID) {

        // A blank status is stored as null, never as "", so a blank input and a null input end in
        // the same state.
        if(newPerGeoCodeStatusID != null && !"".equals(newPerGeoCodeStatusID.trim())) {
            this.perGeoCodeStatusID = newPerGeoCodeStatusID.trim();
        }else {
            this.perGeoCodeStatusID = null;
        }
    }




    /**
     *Setter of field perMobileCreationStateID (Status of mobile creation ID)
     * @param newPerMobileCreationStateID the mobile creation state ID
     */
    public void setPerMobileCreationStateID(String newPerMobileCreationStateID) {

        // Same blank-to-null rule as setPerGeoCodeStatusID.
        if(newPerMobileCreationStateID != null && !"".equals(newPerMobileCreationStateID.trim())) {
            this.perMobileCreationStateID = newPerMobileCreationStateID.trim();
        }else {
            this.perMobileCreationStateID = null;
        }
    }





    /**
     * Address 1 is not set through this method; it does nothing.
     *
     * @param newAd1 The new address 1 for this person.
     */
    @Override
    public void setAd1(String newAd1)
    {
    }

    /**
     * Address 2 is not set through this method; it does nothing.
     *
     * @param newAd2 The new address 2 for this person.
     */
    @Override
    public void setAd2(String newAd2)
    {
    }

    /**
     * Address 3 is not set through this method; it does nothing.
     *
     * @param newAd3 The new address 3 for this person.
     */
    @Override
    public void setAd3(String newAd3)
    {
    }

    /**
     * The city is not set through this method; it does nothing.
     *
     * @param newCity The new city for this person.
     */
    @Override
    public void setCity(String newCity)
    {
    }

    /**
     * Sets the civil ID of this person. This is an implementation of GenericPerson interface
     * used to manage Enterprise Contacts which can be either Person or User.
     *
     * @param newCivID The unique Person/User ID.
     */
    @Override
    public void setCivID(String newCivID)
    {
        // Delegates so that the GenericPerson entry point applies the same trim-and-null rule as
        // setPerCivID.
        setPerCivID(newCivID);
    }

    /**
     * Sets the creation date of this person.
     *
     * @param newPerCrDt The Date representing the creation date of the person.
     */
    @Override
    protected void setCrDt(Date newPerCrDt)
    {
        // Writes the same field as setPerCrDt. The Date is stored by reference, so changing that
        // Date object later also changes this bean's value.
        perCrDt = newPerCrDt;
    }


    /**
     * Sets the timezone id of this person.
     *
     * @param newPerTzoID The timezone ID.
     */
    public void setPerTzoID(String newPerTzoID)
    {
        if (newPerTzoID != null && !"".equals(newPerTzoID.trim()))
        {
            perTzoID = newPerTzoID.trim();
        }
        else
        {
            perTzoID = null;
        }
    }


    /**
     * Sets the creator ID of this person.
     *
     * @param newPerCreID The unique person creator ID.
     */
    @Override
    protected void setCreID(String newPerCreID)
    {
        // Same rule and same field as setPerCreID.
        if (newPerCreID != null && !"".equals(newPerCreID.trim()))
        {
            perCreID = newPerCreID.trim();
        }
        else
        {
            perCreID = null;
        }
    }

    /**
     * The country ID is not set through this method; it does nothing.
     *
     * @param newCtrID The new country ID for this person.
     */
    @Override
    public void setCtrID(String newCtrID)
    {
    }

    /**
     * Sets the fax of this person. This is an implementation of GenericPerson interface
     * used to manage Enterprise Contacts which can be either Person or User.
     *
     * @param newFax The fax number.
     */
    @Override
    public void setFax(String newFax)
    {
        // Delegates so that fax values from either entry point are trimmed and blank-checked the
        // same way.
        setPerFax(newFax);
    }

    /**
     * Sets the 1st name of this person .This is an implementation of GenericPerson interface
     * used to manage Enterprise Contacts which can be either Person or User.
     *
     * @param newFstName The surname.
     */
    @Override
    public void setFstName(String newFstName)
    {
        // Delegates to setPerFstName so the trim-and-null rule applies here too.
        setPerFstName(newFstName);
    }

    /**
     * Sets the match code of this person.
     *
     * @param newPerMatchCode The match code.
     */
    public void setPerMatchCode(String newPerMatchCode)
    {
        if (newPerMatchCode != null && !"".equals(newPerMatchCode.trim()))
        {
            perMatchCode = newPerMatchCode.trim();
        }
        else
        {
            perMatchCode = null;
        }
    }

    /**
     * @return The match code of this person.
     * @throws FieldNotInitializedException if the match code is not set.
     */
    public String getPerMatchCode() throws FieldNotInitializedException
    {
        // Empty counts as unset, as null does. The field is reset to null before throwing so that
        // both forms of "unset" end the same way. The check does not trim.
        if (perMatchCode != null && !"".equals(perMatchCode))
        {
            return perMatchCode;
        }
        else
        {
            perMatchCode = null;
            throw new FieldNotInitializedException("PerMatchCode");
        }
    }

    /**
     * Sets the ID of this person. This is an implementation of GenericPerson interface
     * used to manage Enterprise Contacts which can be either Person or User.
     *
     * @param newPerID The unique person ID.
     */
    @Override
    public void setID(String newPerID)
    {
        // Same rule and same field as setPerID; both entry points write perID.
        if (newPerID != null && !"".equals(newPerID.trim()))
        {
            perID = newPerID.trim();
        }
        else
        {
            perID = null;
        }
    }

    /**
     * Sets the email of this person. This is an implementation of GenericPerson interface
     * used to manage Enterprise Contacts which can be either Person or User.
     *
     * @param newMail The email.
     */
    @Override
    public void setMail(String newMail)
    {
        // Delegates to setPerMail; a whitespace-only address is stored as null.
        setPerMail(newMail);
    }

    /**
     * @param newPerMbm The new mbm value.
     */
    protected void setMbm(int newPerMbm)
    {
        // Writes the same field as setPerMbm.
        perMbm = newPerMbm;
    }

    /**
     * @param newPerMbs The new mbs value.
     */
    protected void setMbs(int newPerMbs)
    {
        // Writes the same field as setPerMbs.
        perMbs = newPerMbs;
    }

    /**
     * Sets the mobile of this person. This is an implementation of GenericPerson interface
     * used to manage Enterprise Contacts which can be either Person or User.
     *
     * @param newMobile Mobile.
     */
    @Override
    public void setMobile(String newMobile)
    {
        // Delegates to setPerMobile for the same trimming.
        setPerMobile(newMobile);
    }

    /**
     * Sets the person who has modified this person.
     *
     * @param newPerModID The unique person modifier ID.
     */
    @Override
    protected void setModID(String newPerModID)
    {
        // Same rule and same field as setPerModID.
        if (newPerModID != null && !"".equals(newPerModID.trim()))
        {
            perModID = newPerModID.trim();
        }
        else
        {
            perModID = null;
        }
    }

    /**
     * Sets the name of this person. This is an implementation of GenericPerson interface
     * used to manage Enterprise Contacts which can be either Person or User.
     *
     * @param newName The Surname of the person.
     */
    @Override
    public void setName(String newName)
    {
        // Delegates to setPerName for the same trimming.
        setPerName(newName);
    }

    /**
     * Sets the address 1 of this person.
     *
     * @param newPerAd1 The person address 1.
     */
    public void setPerAd1(String newPerAd1)
    {
        if (newPerAd1 != null && !"".equals(newPerAd1.trim()))
        {
            perAd1 = newPerAd1.trim();
        }
        else
        {
            perAd1 = null;
        }
    }

    /**
     * Sets the address 2 of this person.
     *
     * @param newPerAd2 The person address 2.
     */
    public void setPerAd2(String newPerAd2)
    {
        if (newPerAd2 != null && !"".equals(newPerAd2.trim()))
        {
            perAd2 = newPerAd2.trim();
        }
        else
        {
            perAd2 = null;
        }
    }

    /**
     * Sets the address 3 of this person.
     *
     * @param newPerAd3 The person address 3.
     */
    public void setPerAd3(String newPerAd3)
    {
        if (newPerAd3 != null && !"".equals(newPerAd3.trim()))
        {
            perAd3 = newPerAd3.trim();
        }
        else
        {
            perAd3 = null;
        }
    }

    /**
     * Sets the vector of attachments file name of this person
     * @param newPerAttFileName The vector of attachments file name
     */
    public void setPerAttFileName(Vector newPerAttFileName)
    {
        if (newPerAttFileName == null)
        {
            perAttFileName = null;
        }
        else
        {
            // A new Vector is built, so later changes to the caller's Vector do not reach this
            // bean. The String elements themselves are shared.
            Vector values = new Vector();

            // Keeps order and duplicates and drops only null and exactly empty entries, without
            // trimming, so a blank " " survives. For example, {"A", null, "", " ", "A"} becomes
            // {"A", " ", "A"}.
            for (int i = 0; i < newPerAttFileName.size(); i++)
            {
                // Every element must be a String; any other type throws ClassCastException here,
                // and the field then keeps its previous value.
                String strValue = (String)newPerAttFileName.elementAt(i);

                if (strValue != null && !"".equals(strValue))
                {
                    values.addElement(newPerAttFileName.elementAt(i));
                }
            }

            // Input with only null or empty entries is stored as null, the same as a null Vector.
            if (values.size() > 0)
            {
                perAttFileName = values;
            }
            else
            {
                perAttFileName = null;
            }
        }
    }

    /**
     * Sets the vector of attachments ID of this person
     * @param newPerAttID The vector of attachments ID.
     */
    public void setPerAttID(Vector newPerAttID)
    {
        if (newPerAttID == null)
        {
            perAttID = null;
        }
        else
        {
            // Same filtering as setPerAttFileName: elements must be Strings, null and "" entries
            // are dropped, and an empty result is stored as null.
            Vector values = new Vector();

            for (int i = 0; i < newPerAttID.size(); i++)
            {
                String strValue = (String)newPerAttID.elementAt(i);

                if (strValue != null && !"".equals(strValue))
                {
                    values.addElement(newPerAttID.elementAt(i));
                }
            }

            if (values.size() > 0)
            {
                perAttID = values;
            }
            else
            {
                perAttID = null;
            }
        }
    }

    /**
     * Sets the black list flag of this person.
     *
     * @param newPerBlackList True if this person is in black list false otherwise.
     */
    public void setPerBlackList(boolean newPerBlackList)
    {
        // Booleans have no unset state; a bean that is never told otherwise reports false.
        perBlackList = newPerBlackList;
    }

    /**
     * Sets the Doubloon flag of this contact.
     *
     * @param newPerDoubloon True if this contact is a potential duplication of another contact.
     */
    public void setPerDoubloon(boolean newPerDoubloon)
    {
        perDoubloon = newPerDoubloon;
    }

    /**
     * Sets the city of this person.
     *
     * @param newPerCity The city where person is located
     */
    public void setPerCity(String newPerCity)
    {

        if (newPerCity != null && !"".equals(newPerCity.trim()))
        {
            perCity = newPerCity.trim();
        }
        else
        {
            perCity = null;
        }
    }

    /**
     * Sets the civility identifier of this person.
     *
     * @param newPerCivID The unique identifier of the civility on the database.
     */
    public void setPerCivID(String newPerCivID)
    {
        if (newPerCivID != null && !"".equals(newPerCivID.trim()))
        {
            perCivID = newPerCivID.trim();
        }
        else
        {
            perCivID = null;
        }
    }

    /**
     * Sets the cookie of this person.
     *
     * @param newPerCookie The cookie used to manage web portal users connection.
     */
    public void setPerCookie(String newPerCookie)
    {
        if (newPerCookie != null && !"".equals(newPerCookie.trim()))
        {
            perCookie = newPerCookie.trim();
        }
        else
        {
            perCookie = null;
        }
    }

    /**
     * Sets a reference on the counselor this contact is linked to
     *
     * @param newPerCounselor The reference of the counselor.
     */
    public void setPerCounselor(String newPerCounselor)
    {
        if (newPerCounselor != null && !"".equals(newPerCounselor.trim()))
        {
            perCounselor = newPerCounselor.trim();
        }
        else
        {
            perCounselor = null;
        }
    }

    /**
     * Sets the creation date of this person.
     *
     * @param newPerCrDt The Date representing the creation date of the person.
     */
    public void setPerCrDt(Date newPerCrDt)
    {
        // A null Date is accepted and stored. The reference is kept, not copied.
        perCrDt = newPerCrDt;
    }

    /**
     * Sets the creator ID of this person.
     *
     * @param newPerCreID The unique person creator ID.
     */
    public void setPerCreID(String newPerCreID)
    {
        if (newPerCreID != null && !"".equals(newPerCreID.trim()))
        {
            perCreID = newPerCreID.trim();
        }
        else
        {
            perCreID = null;
        }
    }

    /**
     * Sets the country ID of this person.
     *
     * @param newPerCtrID The unique country ID of the country of this person on the database.
     */
    public void setPerCtrID(String newPerCtrID)
    {
        if (newPerCtrID != null && !"".equals(newPerCtrID.trim()))
        {
            perCtrID = newPerCtrID.trim();
        }
        else
        {
            perCtrID = null;
        }
    }

    /**
     * Sets the state ID of this person.
     *
     * @param newPerCtyID The unique state ID of the state of the city of this person.
     */
    public void setPerCtyID(String newPerCtyID)
    {
        if (newPerCtyID != null && !"".equals(newPerCtyID.trim()))
        {
            perCtyID = newPerCtyID.trim();
        }
        else
        {
            perCtyID = null;
        }
    }

    /**
     * Sets the latest date of contact received by this person.
     *
     * @param newPerDDC The Date representing the latest date of contact received by the person.
     */
    public void setPerDDC(Date newPerDDC)
    {
        // Null is accepted. The Date is shared with the caller, so later changes to it show here.
        perDDC = newPerDDC;
    }

    /**
     * Sets the department ID associated to this person.
     *
     * @param newPerDepID The unique department ID.
     */
    public void setPerDepID(String newPerDepID)
    {
        if (newPerDepID != null && !"".equals(newPerDepID.trim()))
        {
            perDepID = newPerDepID.trim();
        }
        else
        {
            perDepID = null;
        }
    }

    /**
     * Sets the entreprise reference associated to this person.
     *
     * @param ent the enterprise reference.
     */
    public void setPerEnterprise(EnterpriseBean ent)
    {
        try
        {
            // ent must not be null; calling getEntID on a null argument throws
            // NullPointerException.
            perEntID = ent.getEntID();
        }
        catch(FieldNotInitializedException fnie)
        {
            // An enterprise without an ID clears any earlier link instead of keeping it. On
            // success the ID is stored as returned, without the trimming that setPerEntID applies.
            perEntID = null;
        }
    }

    /**
     * Sets the entreprise ID associated to this person.
     *
     * @param newPerEntID The unique entreprise ID.
     */
    public void setPerEntID(String newPerEntID)
    {
        if (newPerEntID != null && !"".equals(newPerEntID.trim()))
        {
            perEntID = newPerEntID.trim();
        }
        else
        {
            perEntID = null;
        }
    }

    /**
     * Sets the external ID associated with this person.
     *
     * @param newPerExternalID The external ID associated with this person.
     */
    public void setPerExternalID(String newPerExternalID)
    {
        if (newPerExternalID != null && !"".equals(newPerExternalID.trim()))
        {
            this.perExternalID = newPerExternalID.trim();
        }
        else
        {
            this.perExternalID = null;
        }
    }

    /**
    * @param newPerExtIdChecksum the perExtIdChecksum to set
    */
    public void setPerExtIdChecksum(String newPerExtIdChecksum)
    {
        if (newPerExtIdChecksum != null && !"".equals(newPerExtIdChecksum.trim()))
        {
            this.perExtIdChecksum = newPerExtIdChecksum.trim();
        }
        else
        {
            this.perExtIdChecksum = null;
        }
    }

    /**
     * Sets the fax of this person.
     *
     * @param newPerFax The fax number of the person.
     */
    public void setPerFax(String newPerFax)
    {
        if (newPerFax != null && !"".equals(newPerFax.trim()))
        {
            perFax = newPerFax.trim();
        }
        else
        {
            perFax = null;
        }
    }

    /**
     * Sets the function associated to this person.
     *
     * @param newPerFctID The unique function ID.
     */
    public void setPerFctID(String newPerFctID)
    {
        if (newPerFctID != null && !"".equals(newPerFctID.trim()))
        {
            perFctID = newPerFctID.trim();
        }
        else
        {
            perFctID = null;
        }
    }

    /**
     * Sets the 1st name of this person.
     *
     * @param newPerFstName The surname.
     */
    public void setPerFstName(String newPerFstName)
    {
        if (newPerFstName != null && !"".equals(newPerFstName.trim()))
        {
            perFstName = newPerFstName.trim();
        }
        else
        {
            perFstName = null;
        }
    }

    /**
     * Sets the ID of this person.
     *
     * @param newPerID The unique person ID.
     */
    public void setPerID(String newPerID)
    {
        if (newPerID != null && !"".equals(newPerID.trim()))
        {
            perID = newPerID.trim();
        }
        else
        {
            perID = null;
        }
    }

    /**
     * Sets the importer ID associated to this person.
     *
     * @param newPerImpID The unique importer ID.
     */
    public void setPerImpID(String newPerImpID)
    {
        if (newPerImpID != null && !"".equals(newPerImpID.trim()))
        {
            perImpID = newPerImpID.trim();
        }
        else
        {
            perImpID = null;
        }
    }

    /**
     * Sets the vector of language ID linked to this person.
     * @param newPerLngID The vector of language ID.
     */
    public void setPerLngID(Vector newPerLngID)
    {
        if (newPerLngID == null)
        {
            perLngID = null;
        }
        else
        {
            // Same filtering as setPerAttFileName: order and duplicates are kept, null and ""
            // entries are dropped, and an empty result becomes null.
            Vector values = new Vector();

            for (int i = 0; i < newPerLngID.size(); i++)
            {
                String strValue = (String) newPerLngID.elementAt(i);

                if (strValue != null && !"".equals(strValue))
                {
                    values.addElement(newPerLngID.elementAt(i));
                }
            }

            if (values.size() > 0)
            {
                perLngID = values;
            }
            else
            {
                perLngID = null;
            }
        }
    }

    /**
     * Sets the location ID linked to this person.
     * @param newPerLocID The location ID.
     */
    public void setPerLocID(String newPerLocID)
    {
        if (newPerLocID != null && !"".equals(newPerLocID.trim()))
        {
            perLocID = newPerLocID.trim();
        }
        else
        {
            perLocID = null;
        }
    }

    /**
     * Sets the login of this person.
     *
     * @param newPerLogin The login.
     */
    public void setPerLogin(String newPerLogin)
    {
        if (newPerLogin != null && !"".equals(newPerLogin.trim()))
        {
            perLogin = newPerLogin.trim();
        }
        else
        {
            perLogin = null;
        }
    }

    /**
     * Sets the email of this person.
     *
     * @param newPerMail The email of the person.
     */
    public void setPerMail(String newPerMail)
    {
        if (newPerMail != null && !"".equals(newPerMail.trim()))
        {
            perMail = newPerMail.trim();
        }
        else
        {
            perMail = null;
        }
    }

    /**
     * Sets the balance builder.
     *
     * @param newPerMbm The balance builder.
     */
    public void setPerMbm(int newPerMbm)
    {
        // No marker check is made, so passing Integer.MIN_VALUE puts perMbm back to "not set".
        perMbm = newPerMbm;
    }

    /**
     * Sets the balance builder.
     *
     * @param newPerMbs The balance builder.
     */
    public void setPerMbs(int newPerMbs)
    {
        // No marker check is made, so passing Integer.MIN_VALUE puts perMbs back to "not set".
        perMbs = newPerMbs;
    }

    /**
     * Sets the mobile of this person.
     *
     * @param newPerMobile The mobile number.
     */
    public void setPerMobile(String newPerMobile)
    {
        if (newPerMobile != null && !"".equals(newPerMobile.trim()))
        {
            perMobile = newPerMobile.trim();
        }
        else
        {
            perMobile = null;
        }
    }

    /**
     * Sets the person who has modified this person.
     *
     * @param newPerModID The unique person modifier ID.
     */
    public void setPerModID(String newPerModID)
    {
        if (newPerModID != null && !"".equals(newPerModID.trim()))
        {
            perModID = newPerModID.trim();
        }
        else
        {
            perModID = null;
        }
    }

    /**
     * Sets the name of this person.
     *
     * @param newPerName The Surname of the person.
     */
    public void setPerName(String newPerName)
    {
        if (newPerName != null && !"".equals(newPerName.trim()))
        {
            perName = newPerName.trim();
        }
        else
        {
            perName = null;
        }
    }

    /**
     * Sets the vector of need file ID linked to this person.
     * @param newPerNltID The vector of need file ID.
     */
    public void setPerNltID(Vector newPerNltID)
    {
        if (newPerNltID == null)
        {
            perNltID = null;
        }
        else
        {
            // Same filtering as setPerAttFileName; a non-String element throws ClassCastException.
            Vector values = new Vector();

            for (int i = 0; i < newPerNltID.size(); i++)
            {
                String strValue = (String) newPerNltID.elementAt(i);

                if (strValue != null && !"".equals(strValue))
                {
                    values.addElement(newPerNltID.elementAt(i));
                }
            }

            if (values.size() > 0)
            {
                perNltID = values;
            }
            else
            {
                perNltID = null;
            }
        }
    }

    /**
     * Sets the vector of parent owners linked to this person.
     * @param newPerParentOwners The vector of parent owners
     */
    public void setPerParentOwners(Vector newPerParentOwners)
    {
        if (newPerParentOwners == null)
        {
            perParentOwners = null;
        }
        else
        {
            // Same filtering as setPerAttFileName; an empty result is stored as null.
            Vector values = new Vector();

            for (int i = 0; i < newPerParentOwners.size(); i++)
            {
                String strValue = (String)newPerParentOwners.elementAt(i);

                if (strValue != null && !"".equals(strValue))
                {
                    values.addElement(newPerParentOwners.elementAt(i));
                }
            }

            if (values.size() > 0)
            {
                perParentOwners = values;
            }
            else
            {
                    perParentOwners = null;
            }

        }
    }

    /**
     * Sets the address default boolean of this person.
     *
     * @param newPerPersonalAddressDefault :
     * true if the current addresses are the same that addresses in the personal address table.
     * False if they are different
     */
    public void setPerPersonalAddressDefault(boolean newPerPersonalAddressDefault)
    {
        // Defaults to false when never set; there is no separate "unknown" value.
        perPersonalAddressDefault = newPerPersonalAddressDefault;
    }

    /**
     * Sets the vector of events ID associated to this person.
     *
     * @param newPerPevID The vector of events ID
     */
    public void setPerPevID(Vector newPerPevID)
    {
        if (newPerPevID == null)
        {
            perPevID = null;
        }
        else
        {
            // Same filtering as setPerAttFileName; the caller's Vector is copied, not kept.
            Vector values = new Vector();

            for (int i = 0; i < newPerPevID.size(); i++)
            {
                String strValue = (String)newPerPevID.elementAt(i);

                if (strValue != null && !"".equals(strValue))
                {
                    values.addElement(newPerPevID.elementAt(i));
                }
            }

            if (values.size() > 0)
            {
                perPevID = values;
            }
            else
            {
                perPevID = null;
            }
        }
    }

    /**
     * Sets the telephone of this person.
     *
     * @param newPerPhone The telephone number.
     */
    public void setPerPhone(String newPerPhone)
    {
        if (newPerPhone != null && !"".equals(newPerPhone.trim()))
        {
            perPhone = newPerPhone.trim();
        }
        else
        {
            perPhone = null;
        }
    }

    /**
     * Sets the contact type ID associated to this person.
     *
     * @param newPerPoeID The unique contact type ID.
     */
    public void setPerPoeID(String newPerPoeID)
    {
        if (newPerPoeID != null && !"".equals(newPerPoeID.trim()))
        {
            perPoeID = newPerPoeID.trim();
        }
        else
        {
            perPoeID = null;
        }
    }

    /**
     * Sets the propension rate to purchase defined on this person.
     *
     * @param newPerPRP The rate.
     */
    public void setPerPRP(float newPerPRP)
    {
        // Stored as given; Float.MIN_VALUE is the field's "not set" marker.
        perPRP = newPerPRP;
    }

    /**
     * Sets the password of this person.
     *
     * @param newPerPwd The password.
     */
    public void setPerPwd(String newPerPwd)
    {
        // The password follows the same trimming rule as other strings. Leading and trailing
        // spaces are lost, and a whitespace-only password is stored as null.
        if (newPerPwd != null && !"".equals(newPerPwd.trim()))
        {
            perPwd = newPerPwd.trim();
        }
        else
        {
            perPwd = null;
        }
    }

    /**
     * Sets the vector of question ID linked to this person.
     * @param newPerQueID The vector of question ID.
     */
    public void setPerQueID(Vector newPerQueID)
    {
        if (newPerQueID == null)
        {
            perQueID = null;
        }
        else
        {
            // Same filtering as setPerAttFileName; entries are not trimmed, so whitespace-only IDs
            // are kept.
            Vector values = new Vector();

            for (int i = 0; i < newPerQueID.size(); i++)
            {
                String strValue = (String) newPerQueID.elementAt(i);

                if (strValue != null && !"".equals(strValue))
                {
                    values.addElement(newPerQueID.elementAt(i));
                }
            }

            if (values.size() > 0)
            {
                perQueID = values;
            }
            else
            {
                perQueID = null;
            }
        }
    }

    /**
     * Sets the remark on this person.
     *
     * @param newPerRemarks The remarks.
     */
    public void setPerRemarks(String newPerRemarks)
    {
        if (newPerRemarks != null && !"".equals(newPerRemarks.trim()))
        {
            perRemarks = newPerRemarks.trim();
        }
        else
        {
            perRemarks = null;
        }
    }

    /**
     * Sets the relationship ID linked to this person.
     *
     * @param newPerRleID The unique relationship.
     */
    public void setPerRleID(String newPerRleID)
    {
        if (newPerRleID != null && !"".equals(newPerRleID.trim()))
        {
            perRleID = newPerRleID.trim();
        }
        else
        {
            perRleID = null;
        }
    }

    /**
     * Sets the SCORING X coordinate linked to this person.
     *
     * @param newPerScoringX The SCORING X coordinate
     */
    public void setPerScoringX(String newPerScoringX)
    {
        if (newPerScoringX != null && !"".equals(newPerScoringX.trim()))
        {
            perScoringX = newPerScoringX.trim();
        }
        else
        {
            perScoringX = null;
        }
    }

    /**
     * Sets the SCORING Y coordinate linked to this person.
     *
     * @param newPerScoringY The SCORING Y coordinate
     */
    public void setPerScoringY(String newPerScoringY)
    {
        if (newPerScoringY != null && !"".equals(newPerScoringY.trim()))
        {
            perScoringY = newPerScoringY.trim();
        }
        else
        {
            perScoringY = null;
        }
    }

    /**
     * Sets the market pressure linked to this person.
     *
     * @param newPerMktPressure The market pressure
     */
    public void setPerMktPressure(float newPerMktPressure)
    {
        // Stored as given; Float.MIN_VALUE is the field's "not set" marker.
        perMktPressure = newPerMktPressure;
    }

    /**
     * Sets the difference between the current market pressure and the previous linked to this person.
     *
     * @param newPerDeltaMktPress The market pressure difference
     */
    public void setPerDeltaMktPress(int newPerDeltaMktPress)
    {
        // An int field with its own Integer.MIN_VALUE marker, separate from the float pressure
        // above.
        perDeltaMktPress = newPerDeltaMktPress;
    }

    /**
     * Sets the service ID linked to this person.
     *
     * @param newPerService The unique service ID.
     */
    public void setPerService(String newPerService)
    {
        if (newPerService != null && !"".equals(newPerService.trim()))
        {
            perService = newPerService.trim();
        }
        else
        {
            perService = null;
        }
    }

    /**
     * Sets the title of this person.
     *
     * @param newPerTitle The unique title ID.
     */
    public void setPerTitle(String newPerTitle)
    {
        if (newPerTitle != null && !"".equals(newPerTitle.trim()))
        {
            perTitle = newPerTitle.trim();
        }
        else
        {
            perTitle = null;
        }
    }

    /**
     * Sets the token of this person.
     *
     * @param newPerToken The token.
     */
    public void setPerToken(String newPerToken)
    {
        if (newPerToken != null && !"".equals(newPerToken.trim()))
        {
            perToken = newPerToken.trim();
        }
        else
        {
            perToken = null;
        }
    }

    /**
     * Sets last modification date of this person.
     * @param newPerUpd The Date representing the last modification date.
     */
    public void setPerUpd(Date newPerUpd)
    {
        // Null is accepted, and the reference is kept as given.
        perUpd = newPerUpd;
    }

    /**
     * Sets the zip code of this person.
     *
     * @param newPerZip The zip code of the person.
     */
    public void setPerZip(String newPerZip)
    {
        if (newPerZip != null && !"".equals(newPerZip.trim()))
        {
            perZip = newPerZip.trim();
        }
        else
        {
            perZip = null;
        }
    }

    /**
     * Sets the phone of this person. This is an implementation of GenericPerson interface
     * used to manage Enterprise Contacts which can be either Person or User.
     *
     * @param newPhone The phone number.
     */
    @Override
    public void setPhone(String newPhone)
    {
        // Delegates to setPerPhone for the same trimming.
        setPerPhone(newPhone);
    }

    /**
     * Create or modify the synchronized contact related to a provided actor and set the
     * external reference id for this contact.
     *
     * @param actor The actor which is opening a synchro file with this contact.
     * @param newSyncExtID The data of this synchronized contact
     * on the external system.
     * @param newSyncExtHref The external reference of this synchronized contact.
     */
    public void setSyncExtID(ActorBean actor, String newSyncExtID, String newSyncExtHref)
    {
        // Two phases: find the synchro record for this contact and this actor, then create it if
        // needed and store the external values. Both the lookup and a new record use this
        // contact's current ID.
        SynchronizationBean syncBean = null;

        try
        {
            // Try to get an already assigned synchro record for this actor and this contact
            String[][] query =
                {
                {
                    "SynMiriRoID = " + Utils.formatToSQL(context, getID()),
                    "SynActID = " + Utils.formatToSQL(context, actor.getID())
                }
            };

            Vector list = SynchronizationBean.list(context, query);

            // Only the first matching record is updated; any further matches are left untouched.
            if (list != null && list.size() > 0)
            {
                syncBean = (SynchronizationBean) list.elementAt(0);
            }
        }
        catch (FrontlineException fe)
        {
            // A failed lookup is only logged. syncBean stays null, so the next block creates a new
            // record instead of stopping.
            logger.error("STACK TRACE",  fe);
        }

        try
        {
            // if not found then create a new record for this actor and this contact
            if (syncBean == null)
            {
                // Reached when nothing matched or the lookup failed. The new record is tied to
                // this contact and to the actor.
                syncBean = new SynchronizationBean(context);

                syncBean.setSynMiriRoID(getID());
                syncBean.setSynActID(actor.getID());

                // The object type is set only when the record is created; an existing record keeps
                // whatever type it has.
                syncBean.setSynObjectType(SynchronizationBean.TYPE_CONTACT);
            }

            // Both external values overwrite what an existing record held, and the arguments are
            // passed on unchanged.
            syncBean.setSynExternalHref(newSyncExtHref);
            syncBean.setSynExternalID(newSyncExtID);
            syncBean.save();
        }
        catch (FrontlineException fe)
        {
            // Save errors are logged and not rethrown. The method returns normally either way, so
            // a caller cannot tell whether the record was written.
            logger.error("STACK TRACE",  fe);
        }
        catch (AccessDeniedException ade)
        {
            logger.error("STACK TRACE",  ade);
        }

        syncBean = null;
    }

    /**
     * @param newPerMtInvest The invest amount.
     */
    public void setPerMtInvest(float newPerMtInvest)
    {
        // No marker check is made; passing Float.MIN_VALUE makes getPerMtInvest throw again.
        perMtInvest = newPerMtInvest;
    }

    /**
     * @return The invest amount.
     * @throws FieldNotInitializedException if the invest amount is not set.
     */
	public float getPerMtInvest() throws FieldNotInitializedException
	{
		// Any value other than the marker is returned, including 0 and negatives. Passing
		// Float.MIN_VALUE to setPerMtInvest makes this throw again, so the setter can also clear
		// the figure.
		if (perMtInvest != Float.MIN_VALUE)
		{
			return perMtInvest;
		}
		else
		{
		    throw new FieldNotInitializedException("PerMtInvest");
		}
	}

    
    /**
     * @param newPerDeltaInvest The invest difference.
     */
	public void setPerDeltaInvest(int newPerDeltaInvest)
	{
		// Passing Integer.MIN_VALUE makes getPerDeltaInvest throw again.
		perDeltaInvest = newPerDeltaInvest;
	}

	/**
	 * @return The invest difference.
	 * @throws FieldNotInitializedException if the invest difference is not set.
	 */
	public int getPerDeltaInvest() throws FieldNotInitializedException
	{
		// Same marker rule as getPerMtInvest: setPerDeltaInvest(Integer.MIN_VALUE) makes this
		// throw, and 0 is returned as a real value.
		if (perDeltaInvest != Integer.MIN_VALUE)
		{
			return perDeltaInvest;
		}
		else
		{
			throw new FieldNotInitializedException("PerDeltaInvest");
		}
	}

    
    /**
     * @param newPerUpd The last modification date.
     */
	@Override
	protected void setUpd(Date newPerUpd)
	{
		// Writes the same field as setPerUpd, storing the Date by reference.
		perUpd = newPerUpd;
	}

    /**
     * The zip is not set through this method; it does nothing.
     *
     * @param newZip The Zip number.
     */
    @Override
    public void setZip(String newZip)
    {
    }

    /**
     * @return The main language of this person.
     * @throws FieldNotInitializedException if the main language is not set.
     */
    public String getPerLngPrinc() throws FieldNotInitializedException
    {
        // Same rule as getPerMatchCode: an empty value is reset to null and reported as not
        // initialized.
        if (perLngPrinc != null && !"".equals(perLngPrinc))
        {
            return perLngPrinc;
        }
        else
        {
            perLngPrinc = null;
            throw new FieldNotInitializedException("PerLngPrinc");
        }        
    }


    /**
     * @param newPerLngPrinc The main language of this person.
     */
    public void setPerLngPrinc(String newPerLngPrinc)
    {        
        if (newPerLngPrinc != null && !"".equals(newPerLngPrinc.trim()))
        {
            perLngPrinc = newPerLngPrinc.trim();
        }
        else
        {
            perLngPrinc = null;
        }
    }

    
    /**
     * @return The mail status.
     * @throws FieldNotInitializedException if the mail status is not set.
     */
    public int getPerMailStatus() throws FieldNotInitializedException
    {
        // Returns 0 and negative statuses as set; only Integer.MIN_VALUE counts as missing.
        if (perMailStatus != Integer.MIN_VALUE)
        {
            return perMailStatus;
        }
        else
        {
            throw new FieldNotInitializedException("PerMailStatus");
        }
    }

    /**
     * @param perMailStatus the perMailStatus to set
     */
    public void setPerMailStatus(int perMailStatus)
    {
        // The parameter shadows the field, so "this." is required; without it the assignment would
        // change only the parameter.
        this.perMailStatus = perMailStatus;
    }

    
    /**
     * Sets the Fax status on this person
     * @param newPerFaxStatus The status.
     */
    public void setPerFaxStatus(int newPerFaxStatus)
    {
        // Passing Integer.MIN_VALUE makes getPerFaxStatus throw again.
        perFaxStatus = newPerFaxStatus;
    }

	/**
	 * @return The fax status.
	 * @throws FieldNotInitializedException if the fax status is not set.
	 */
	public int getPerFaxStatus() throws FieldNotInitializedException
	{
		// Same Integer.MIN_VALUE marker rule as getPerMailStatus.
		if (perFaxStatus != Integer.MIN_VALUE)
		{
			return perFaxStatus;
		}
		else
		{
			throw new FieldNotInitializedException("PerFaxStatus");
		}
	}

	/**
	 * Sets the Mobile status on this person
	 * @param newPerMobileStatus The status.
	 */
	public void setPerMobileStatus(int newPerMobileStatus)
	{
		// Passing Integer.MIN_VALUE makes getPerMobileStatus throw again.
		perMobileStatus = newPerMobileStatus;
	}

	/**
	 * @return The mobile status.
	 * @throws FieldNotInitializedException if the mobile status is not set.
	 */
	public int getPerMobileStatus() throws FieldNotInitializedException
	{
		// Same Integer.MIN_VALUE marker rule as getPerMailStatus.
		if (perMobileStatus != Integer.MIN_VALUE)
		{
			return perMobileStatus;
		}
		else
		{
			throw new FieldNotInitializedException("PerMobileStatus");
		}
	}

	/**
	 * setPerFld1
	 * @param newPerFld1
	 */
	public void setPerFld1 (String newPerFld1) {
		// Surrounding whitespace is trimmed and a blank value is stored as null, so the getter
		// reports it as unset. This rule holds for every String setter in this class.
		if (newPerFld1 == null || "".equals (newPerFld1.trim ())) {
			this.perFld1 = null;
		}
		else {
			this.perFld1 = newPerFld1.trim ();
		}
	}

	
	/**
	 * getPerFld1
	 * @return
	 * @throws FieldNotInitializedException
	 */
	public String getPerFld1 () throws FieldNotInitializedException {
		// An empty value is treated like null and reset to null before the exception, so callers
		// never receive "" from this getter. Every String getter here follows the same rule.
		if (this.perFld1 == null || "".equals (this.perFld1)) {
			this.perFld1 = null;
			throw new FieldNotInitializedException ("PerFld1");
		}
		return (this.perFld1);
	}

	
	/**
	 * setPerFld2
	 * @param newPerFld2
	 */
	public void setPerFld2 (String newPerFld2) {
		if (newPerFld2 == null || "".equals (newPerFld2.trim ())) {
			this.perFld2 = null;
		}
		else {
			this.perFld2 = newPerFld2.trim ();
		}
	}

	
	/**
	 * getPerFld2
	 * @return
	 * @throws FieldNotInitializedException
	 */
	public String getPerFld2 () throws FieldNotInitializedException {
		if (this.perFld2 == null || "".equals (this.perFld2)) {
			this.perFld2 = null;
			throw new FieldNotInitializedException ("PerFld2");
		}
		return (this.perFld2);
	}

	
	/**
	 * setPerFld3
	 * @param newPerFld3
	 */
	public void setPerFld3 (String newPerFld3) {
		if (newPerFld3 == null || "".equals (newPerFld3.trim ())) {
			this.perFld3 = null;
		}
		else {
			this.perFld3 = newPerFld3.trim ();
		}
	}

	
	/**
	 * getPerFld3
	 * @return
	 * @throws FieldNotInitializedException
	 */
	public String getPerFld3 () throws FieldNotInitializedException {
		if (this.perFld3 == null || "".equals (this.perFld3)) {
			this.perFld3 = null;
			throw new FieldNotInitializedException ("PerFld3");
		}
		return (this.perFld3);
	}

	
	/**
	 * setPerFld4
	 * @param newPerFld4
	 */
	public void setPerFld4 (String newPerFld4) {
		if (newPerFld4 == null || "".equals (newPerFld4.trim ())) {
			this.perFld4 = null;
		}
		else {
			this.perFld4 = newPerFld4.trim ();
		}
	}

	
	/**
	 * getPerFld4
	 * @return
	 * @throws FieldNotInitializedException
	 */
	public String getPerFld4 () throws FieldNotInitializedException {
		if (this.perFld4 == null || "".equals (this.perFld4)) {
			this.perFld4 = null;
			throw new FieldNotInitializedException ("PerFld4");
		}
		return (this.perFld4);
	}

	
	/**
	 * setPerFld5
	 * @param newPerFld5
	 */
	public void setPerFld5 (String newPerFld5) {
		if (newPerFld5 == null || "".equals (newPerFld5.trim ())) {
			this.perFld5 = null;
		}
		else {
			this.perFld5 = newPerFld5.trim ();
		}
	}

	
	/**
	 * getPerFld5
	 * @return
	 * @throws FieldNotInitializedException
	 */
	public String getPerFld5 () throws FieldNotInitializedException {
		if (this.perFld5 == null || "".equals (this.perFld5)) {
			this.perFld5 = null;
			throw new FieldNotInitializedException ("PerFld5");
		}
		return (this.perFld5);
	}

	
	/**
	 * setPerFld6
	 * @param newPerFld6
	 */
	public void setPerFld6 (String newPerFld6) {
		if (newPerFld6 == null || "".equals (newPerFld6.trim ())) {
			this.perFld6 = null;
		}
		else {
			this.perFld6 = newPerFld6.trim ();
		}
	}

	
	/**
	 * getPerFld6
	 * @return
	 * @throws FieldNotInitializedException
	 */
	public String getPerFld6 () throws FieldNotInitializedException {
		if (this.perFld6 == null || "".equals (this.perFld6)) {
			this.perFld6 = null;
			throw new FieldNotInitializedException ("PerFld6");
		}
		return (this.perFld6);
	}

	
	/**
	 * setPerFld7
	 * @param newPerFld7
	 */
	public void setPerFld7 (String newPerFld7) {
		if (newPerFld7 == null || "".equals (newPerFld7.trim ())) {
			this.perFld7 = null;
		}
		else {
			this.perFld7 = newPerFld7.trim ();
		}
	}

	
	/**
	 * getPerFld7
	 * @return
	 * @throws FieldNotInitializedException
	 */
	public String getPerFld7 () throws FieldNotInitializedException {
		if (this.perFld7 == null || "".equals (this.perFld7)) {
			this.perFld7 = null;
			throw new FieldNotInitializedException ("PerFld7");
		}
		return (this.perFld7);
	}

	
	/**
	 * setPerFld8
	 * @param newPerFld8
	 */
	public void setPerFld8 (String newPerFld8) {
		if (newPerFld8 == null || "".equals (newPerFld8.trim ())) {
			this.perFld8 = null;
		}
		else {
			this.perFld8 = newPerFld8.trim ();
		}
	}

	
	/**
	 * getPerFld8
	 * @return
	 * @throws FieldNotInitializedException
	 */
	public String getPerFld8 () throws FieldNotInitializedException {
		if (this.perFld8 == null || "".equals (this.perFld8)) {
			this.perFld8 = null;
			throw new FieldNotInitializedException ("PerFld8");
		}
		return (this.perFld8);
	}

	
	/**
	 * setPerFld9
	 * @param newPerFld9
	 */
	public void setPerFld9 (String newPerFld9) {
		if (newPerFld9 == null || "".equals (newPerFld9.trim ())) {
			this.perFld9 = null;
		}
		else {
			this.perFld9 = newPerFld9.trim ();
		}
	}

	
	/**
	 * getPerFld9
	 * @return
	 * @throws FieldNotInitializedException
	 */
	public String getPerFld9 () throws FieldNotInitializedException {
		if (this.perFld9 == null || "".equals (this.perFld9)) {
			this.perFld9 = null;
			throw new FieldNotInitializedException ("PerFld9");
		}
		return (this.perFld9);
	}

	
	/**
	 * setPerFld10
	 * @param newPerFld10
	 */
	public void setPerFld10 (String newPerFld10) {
		if (newPerFld10 == null || "".equals (newPerFld10.trim ())) {
			this.perFld10 = null;
		}
		else {
			this.perFld10 = newPerFld10.trim ();
		}
	}

	
	/**
	 * getPerFld10
	 * @return
	 * @throws FieldNotInitializedException
	 */
	public String getPerFld10 () throws FieldNotInitializedException {
		if (this.perFld10 == null || "".equals (this.perFld10)) {
			this.perFld10 = null;
			throw new FieldNotInitializedException ("PerFld10");
		}
		return (this.perFld10);
	}

	
	/**
	 * getPerFctParentID
	 * @return
	 * @throws FieldNotInitializedException
	 */
	public String getPerFctParentID () throws FieldNotInitializedException {
		if (this.perFctParentID == null || "".equals (this.perFctParentID)) {
			this.perFctParentID = null;
			throw new FieldNotInitializedException ("PerFctParentID");
		}
		return (this.perFctParentID);
	}

	
	/**
	 * setPerFctParentID
	 * @param newPerFctParentID
	 */
	public void setPerFctParentID (String newPerFctParentID) {
		if (newPerFctParentID == null || "".equals (newPerFctParentID.trim ())) {
			this.perFctParentID = null;
		}
		else {
			this.perFctParentID = newPerFctParentID.trim ();
		}
	}

	
	/**
	 * getPerFctAddressType
	 * @return
	 * @throws FieldNotInitializedException
	 */
	public String getPerFctAddressType () throws FieldNotInitializedException {
		if (this.perFctAddressType == null || "".equals (this.perFctAddressType)) {
			this.perFctAddressType = null;
			throw new FieldNotInitializedException ("PerFctAddressType");
		}
		return (this.perFctAddressType);
	}

	
	/**
	 * setPerFctAddressType
	 * @param newPerFctAddressType
	 */
	public void setPerFctAddressType (String newPerFctAddressType) {
		if (newPerFctAddressType == null || "".equals (newPerFctAddressType.trim ())) {
			this.perFctAddressType = null;
		}
		else {
			this.perFctAddressType = newPerFctAddressType.trim ();
		}
	}

	
	/**
	 * getPerFctSiteType
	 * @return
	 * @throws FieldNotInitializedException
	 */
	public String getPerFctSiteType () throws FieldNotInitializedException {
		if (this.perFctSiteType == null || "".equals (this.perFctSiteType)) {
			this.perFctSiteType = null;
			throw new FieldNotInitializedException ("PerFctSiteType");
		}
		return (this.perFctSiteType);
	}

	
	/**
	 * setPerFctSiteType
	 * @param newPerFctSiteType
	 */
	public void setPerFctSiteType (String newPerFctSiteType) {
		if (newPerFctSiteType == null || "".equals (newPerFctSiteType.trim ())) {
			this.perFctSiteType = null;
		}
		else {
			this.perFctSiteType = newPerFctSiteType.trim ();
		}
	}

	
	/**
	 * isPerFctIsActive
	 * @return
	 * @throws FieldNotInitializedException
	 */
	public boolean isPerFctIsActive () throws FieldNotInitializedException {
		// Never throws: the field defaults to false, so an unset flag cannot be told apart from
		// false.
		return (this.perFctIsActive);
	}

	
	/**
	 * setPerFctIsActive
	 * @param newPerFctIsActive
	 */
	public void setPerFctIsActive (boolean newPerFctIsActive) {
		this.perFctIsActive = newPerFctIsActive;
	}

	
	/**
	 * getPerFctOrder
	 * @return
	 * @throws FieldNotInitializedException
	 */
	public int getPerFctOrder () throws FieldNotInitializedException {
		// Integer.MIN_VALUE marks an unset order, so storing that exact value through the setter
		// also makes this getter throw.
		if (this.perFctOrder == Integer.MIN_VALUE) {
			throw new FieldNotInitializedException ("PerFctOrder");
		}
		return (this.perFctOrder);
	}

	
	/**
	 * setPerFctOrder
	 * @param newPerFctOrder
	 */
	public void setPerFctOrder (int newPerFctOrder) {
		this.perFctOrder = newPerFctOrder;
	}

	
	/**
	 * getPerFctEntryDt
	 * @return
	 * @throws FieldNotInitializedException
	 */
	public Date getPerFctEntryDt () throws FieldNotInitializedException {
		// Only null means unset; the setter stores null as given, so clearing the date makes this
		// getter throw again.
		if (this.perFctEntryDt == null) {
			throw new FieldNotInitializedException ("PerFctEntryDt");
		}
		return (this.perFctEntryDt);
	}

	
	/**
	 * setPerFctEntryDt
	 * @param newPerFctEntryDt
	 */
	public void setPerFctEntryDt (Date newPerFctEntryDt) {
		this.perFctEntryDt = newPerFctEntryDt;
	}

	
	/**
	 * getPerFctExitDt
	 * @return
	 * @throws FieldNotInitializedException
	 */
	public Date getPerFctExitDt () throws FieldNotInitializedException {
		if (this.perFctExitDt == null) {
			throw new FieldNotInitializedException ("PerFctExitDt");
		}
		return (this.perFctExitDt);
	}

	
	/**
	 * setPerFctExitDt
	 * @param newPerFctExitDt
	 */
	public void setPerFctExitDt (Date newPerFctExitDt) {
		this.perFctExitDt = newPerFctExitDt;
	}

	
	/**
	 * getGLID
	 */
	@Override
	public String getGLID () {
		// The GL getters turn an unset value into "", so map code can call them without handling
		// FieldNotInitializedException.
		try {
			return getPerID ();
		}
		catch (FieldNotInitializedException e) {
			return "";
		}
	}

	
	/**
	 * getGLType
	 */
	@Override
	public String getGLType () {
		return SQL_TABLE_NAME;
	}

	
	/**
	 * getGLLabel
	 */
	@Override
	public String getGLLabel () {
		String toReturn = "";
		try {
			DataDictionary dico = this.context.getDataDictionary ();
			// Any unset part (civility, name or first name) makes the whole label empty, even when
			// earlier parts were already appended, because the catch returns "" rather than the
			// partial text.
			String civ = (String) dico.getRefDisp (this.session, "perCivID", getPerCivID ());
			toReturn += Utils.isEmpty (civ) ? "" : civ + " ";
			toReturn += Utils.isEmpty (getPerName ()) ? "" : getPerName () + " ";
			toReturn += Utils.isEmpty (getPerFstName ()) ? "" : getPerFstName ();
			return toReturn;
			
		}
		catch (FieldNotInitializedException e) {
			return "";
		}
		catch (FrontlineException e) {
			return "";
		}
	}

	
	/**
	 * getGLAddress1
	 */
	@Override
	public String getGLAddress1 () {
		try {
			return getPerAd1 ();
		}
		catch (FieldNotInitializedException e) {
			return "";
		}
	}

	
	/**
	 * getGLAddress2
	 */
	@Override
	public String getGLAddress2 () {
		try {
			return getPerAd2 ();
		}
		catch (FieldNotInitializedException e) {
			return "";
		}
	}

	
	/**
	 * getGLAddress3
	 */
	@Override
	public String getGLAddress3 () {
		try {
			return getPerAd3 ();
		}
		catch (FieldNotInitializedException e) {
			return "";
		}
	}

	
	/**
	 * getGLZipCode
	 */
	@Override
	public String getGLZipCode () {
		try {
			return getPerZip ();
		}
		catch (FieldNotInitializedException e) {
			return "";
		}
	}

	
	/**
	 * getGLCity
	 */
	@Override
	public String getGLCity () {
		try {
			return getPerCity ();
		}
		catch (FieldNotInitializedException e) {
			return "";
		}
	}

	
	/**
	 * getGLCountry
	 */
	@Override
	public String getGLCountry () {
		DataDictionary dico = getContext ().getDataDictionary ();
		try {
			// Country is shown through the "ENTCTRID" reference display; returns "" when no
			// country ID is set or the lookup fails.
			return (String) dico.getRefDisp (getSession (), "ENTCTRID", getPerCtrID ());
		}
		catch (FieldNotInitializedException e) {
			return "";
		}
		catch (FrontlineException e) {
			return "";
		}
	}

	
	/**
	 * getGLLatitude
	 */
	@Override
	public float getGLLatitude () {
		// Float.MIN_VALUE is the value returned when no coordinate is stored; callers tell an
		// unset latitude apart by comparing with it.
		try {
			return getPerLa ();
		}
		catch (FieldNotInitializedException e) {
			return Float.MIN_VALUE;
		}
	}

	
	/**
	 * getGLLongitude
	 */
	@Override
	public float getGLLongitude () {
		try {
			return getPerLo ();
		}
		catch (FieldNotInitializedException e) {
			return Float.MIN_VALUE;
		}
	}

	
	/**
	 * getGLHtmlToolTip
	 */
	@Override
	public String getGLHtmlToolTip () {
		String html = "";
		// Unlike getGLLabel, a missing field here keeps what was built so far: html is returned
		// after the catch, so a tooltip may hold only the civility and name, without the address
		// block.
		try {
			DataDictionary dico = this.context.getDataDictionary ();
			String civ = (String) dico.getRefDisp (this.session, "perCivID", getPerCivID ());
			// Every value is escaped before being joined, while the <BR/> separators are added as
			// literal markup, so field text can never add tags of its own.
			html += Utils.isEmpty (civ) ? "" : escapeHtml (civ) + " ";
			html += Utils.isEmpty (getPerName ()) ? "" : escapeHtml (getPerName ()) + " ";
			html += Utils.isEmpty (getPerFstName ()) ? "" : escapeHtml (getPerFstName ());
			String address = "";
			if (getGLAddress1 () != null && !"".equals (getGLAddress1 ())) {
				address += escapeHtml (getGLAddress1 ());
			}
			if (getGLAddress2 () != null && !"".equals (getGLAddress2 ())) {
				address += "<BR/>" + escapeHtml (getGLAddress2 ());
			}
			if (getGLAddress3 () != null && !"".equals (getGLAddress3 ())) {
				address += "<BR/>" + escapeHtml (getGLAddress3 ());
			}
			// Zip code and city share one line, as "75001 Paris"; the country follows after a
			// comma, as "75001 Paris, France".
			if (getGLZipCode () != null && !"".equals (getGLZipCode ())) {
				address += "<BR/>" + escapeHtml (getGLZipCode ()) + " ";
			}
			if (getGLCity () != null && !"".equals (getGLCity ())) {
				address += escapeHtml (getGLCity ());
			}
			if (getGLCountry () != null && !"".equals (getGLCountry ())) {
				address += ", " + escapeHtml (getGLCountry ());
			}
			html += Utils.isEmpty (address) ? "" : "<BR/>" + address;
			
		}
		catch (FieldNotInitializedException e) {
			// nothing to do
		}
		catch (FrontlineException e1) {
			// A failed reference lookup is printed and swallowed, and the partial html is still
			// returned.
			e1.printStackTrace ();
		}
		return html;
	}

	
	/**
	 * escapeHtml : encodes a text value for inclusion in HTML
	 * @param value
	 * @return
	 */
	private static String escapeHtml (String value) {
		// Null yields "" so callers can concatenate the result without checks.
		if (value == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder (value.length ());
		for (int i = 0; i < value.length (); i++) {
			char c = value.charAt (i);
			// Only these five characters are replaced; every other character, including non-ASCII
			// text, is copied unchanged.
			switch (c) {
				case '<': sb.append ("&lt;"); break;
				case '>': sb.append ("&gt;"); break;
				case '&': sb.append ("&amp;"); break;
				case '"': sb.append ("&quot;"); break;
				case '\'': sb.append ("&#39;"); break;
				default: sb.append (c);
			}
		}
		return sb.toString ();
	}

	
	/**
	 * getGLUpdatePositionAction
	 */
	@Override
	public String getGLUpdatePositionAction () {
		return "update_person_geocode";
	}

	
	/**
	 * getGLOnMapBoundsChangeAction
	 */
	@Override
	public String getGLOnMapBoundsChangeAction () {
		// An empty string means no action is bound to map bounds changes for persons.
		return "";
	}

	
	/**
	 * @see com.miriro.frontline.GeoLocalizable#getAddressForGeolocalization()
	 */
	@Override
	public String getAddressForGeolocalization () {
		// Builds a one-line address from the same parts as the tooltip, each followed by a single
		// space, with the country last and without a trailing space.
		String toReturn = "";
		if (getGLAddress1 () != "") {
			toReturn += getGLAddress1 () + " ";
		}
		if (getGLAddress2 () != "") {
			toReturn += getGLAddress2 () + " ";
		}
		if (getGLAddress3 () != "") {
			toReturn += getGLAddress3 () + " ";
		}
		if (getGLZipCode () != "") {
			toReturn += getGLZipCode () + " ";
		}
		if (getGLCity () != "") {
			toReturn += getGLCity () + " ";
		}
		if (getGLCountry () != "") {
			toReturn += getGLCountry ();
		}
		// Apostrophes become spaces and double quotes are dropped, so "Rue de l'Eglise" is sent as
		// "Rue de l Eglise".
		toReturn = toReturn.replace ('\'', ' ');
		toReturn = toReturn.replace ("\"", "");
		return toReturn;
	}

	
	/**
	 * @see com.miriro.frontline.GeoLocalizable#getGLUpdateLatitudeField
	 */
	@Override
	public String getGLUpdateLatitudeField () {
		// These field names are passed to GeolocalizationHelper to store the computed coordinates.
		return "PerLa";
	}

	
	/**
	 * @see com.miriro.frontline.GeoLocalizable#getGLUpdateLongitudeField
	 */
	@Override
	public String getGLUpdateLongitudeField () {
		return "PerLo";
	}

	
	/**
	 * setPerPartitionID
	 * @param newPerPartitionID
	 */
	public void setPerPartitionID (java.util.Vector newPerPartitionID) {
		if (newPerPartitionID == null) {
			this.perPartitionID = null;
		}
		else {
			// A new Vector is built, so the caller's vector is never modified; null and empty
			// entries are dropped and the order of the rest is kept.
			Vector values = new Vector ();
			for (int i = 0; i < newPerPartitionID.size (); i++) {
				// Every element is cast to String, so a non-String element throws
				// ClassCastException and the field is left unchanged.
				String strValue = (String) newPerPartitionID.elementAt (i);
				if ((strValue == null) || ("".equals (strValue))) {
					continue;
				}
				else {
					values.addElement (newPerPartitionID.elementAt (i));
				}
			}
			// A vector with no usable entries is stored as null, so the getter treats it as unset.
			if (values.size () > 0) {
				this.perPartitionID = values;
			}
			else {
				this.perPartitionID = null;
			}
		}
	}

	
	/**
	 * getPerPartitionID
	 * @return
	 * @throws FieldNotInitializedException
	 */
	public java.util.Vector getPerPartitionID () throws FieldNotInitializedException {
		// An empty vector counts as unset, like null, and is reset to null before the exception.
		if (this.perPartitionID == null || this.perPartitionID.size () <= 0) {
			this.perPartitionID = null;
			throw new FieldNotInitializedException ("PerPartitionID");
		}
		return (this.perPartitionID);
	}

	
	/**
	 * updateGeolocalization : update longitude and latitude fields of the current contact
	 * @throws GeolocalizationException
	 * @throws FlServiceException
	 * @throws FrontlineException
	 */
	@Override
	public void updateGeolocalization () throws GeolocalizationException, FlServiceException, FrontlineException {
		// Longitude field is passed before latitude; keep this order in line with the helper's
		// parameters.
		GeolocalizationHelper.updateGeolocalization (this.getContext (), getSqlTableName (), this,
			getGLUpdateLongitudeField (), getGLUpdateLatitudeField ());
	}

}
