package com.miriro.frontline;

import com.miriro.frontline.helper.custom.PersonHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LicenceManager implements FlManager {

	private final static Log logger = LogFactory.getLog(LicenceManager.class);

	private final static Log loggerEA = LogFactory.getLog(LicenceManager.class.getName() + ".enforceAccess");

	public final static String REQUIRED_ALLLICS_ATTR = "RequireAllLicsForAccess";


	/**
	 * The limitation is only used as the denominator of getPercentageOfUse. A value of 0 makes
	 * that percentage 0.
	 */
	public static enum Software {
		SalesSTD("LSSTD", "E-DEAL Sales STD", 0),
		SalesXTD("LSXTD", "E-DEAL Sales XTD", 0),
		Marketing("LMKTG", "E-DEAL Marketing", 0),
		NetBusinessSTD("LNBST", "E-DEAL Net Business STD", 25000),
		FrontOffice("LFROF", "E-DEAL Front Office", 0),
		GroupwareConnect("LXNCC", "E-DEAL Groupware Connect", 0),
		CTIAccess("LCTIU", "E-DEAL CTI Access", 0),
		Service("LSRCE", "E-DEAL Service", 0),
		DecisionMakerSTD("LDMST", "E-DEAL Decision Maker STD", 0),
		DecisionReporter("LDREP", "E-DEAL Decision Reporter", 0),
		Automation("LAUTO", "E-DEAL Automation", 0),
		MobileAccessStandalone("LMOBS", "E-DEAL Mobile Access Stand-Alone", 0),
		CallCenter("LCCTR", "E-DEAL Call Center", 0),
		DecisionAnalyst("LDANA", "E-DEAL Decision Analyst", 0),
		GlobalDecision("LDCNO", "E-DEAL Global Decision", 0),
		MobileAccessAddon("LMOBA", "E-DEAL Mobile Access Add-On", 0),
		PartnersConnector("PTCNR", "E-DEAL Partners Connector", 0),
		DecisionMakerXTD("LDMXT", "E-DEAL Decision Maker XTD", 0),
		DecisionServer("LDSRV", "E-DEAL Decision Server", 0),
		DecisionSplitter("LDSPL", "E-DEAL Decision Splitter", 0),
		DecisionDiveport("LDPOR", "E-DEAL Decision Diveport", 0),
		DecisionBroadcast("LDBRD", "E-DEAL Decision Broadcast", 0),
		NetBusinessXTD("LNBXT", "E-DEAL Net Business XTD", 250000),
		NetBusinessWID("LNBWI", "E-DEAL Net Business WID", 0),
		ISI_COMPCB("LIPCB", "E-DEAL ISI-COM PCB", 0),
		ISI_COMSERVER("LISIS", "E-DEAL ISI-COM SERVER", 0),
		GroupwareServer("LXNCS", "E-DEAL Groupware Server", 0),
		AccesFTP_1Go("LFTP", "E-DEAL Acces FTP + 1Go", 0),
		FIDeisPack3Utilisateurs("FID03", "E-DEAL FIDeis Pack 3 Utilisateurs", 0),
		FIDeisUtilisateurSupplementaire("FID_1", "E-DEAL FIDeis Utilisateur Supplementaire", 0),
		FIDeisClubActionnaire("FCLUB", "E-DEAL FIDeis Club Actionnaire", 0),
		FIDeisDecision("FDECM", "E-DEAL FIDeis Decision", 0);

		private String code;

		private String name;

		private int limitation;

		Software(String code, String name, int limitation) {
			this.code = code;
			this.name = name;
			this.limitation = limitation;
		}

		public String getCode() {
			return code;
		}

		public String getName() {
			return name;
		}

		@Override
		public String toString() {
			return name;
		}

		public int getLimitation() {
			return limitation;
		}
	}

	/**
	 * Kind of licence an actor holds for a software: permanent or floating.
	 */
	public static enum LicenceType {
		/**
		 * intValue gives 1 for permanent and 2 for floating.
		 */
		PermanentLicence(1),
		FloatingLicence(2);

		private int type;

		LicenceType(int type) {
			this.type = type;
		}

		public int intValue() {
			return type;
		}
	}

	/**
	 * Software code, then actor ID, then a placeholder value. The presence of an actor ID means
	 * that actor has the software checked as permanent.
	 */
	private Hashtable<String, Hashtable<String, String>> actorPermLicAccess = new Hashtable<String, Hashtable<String, String>>();

	private Hashtable<String, Hashtable<String, String>> actorFloatLicAccess = new Hashtable<String, Hashtable<String, String>>();

	private FlContext context;

	private LicenceBean licence;

	/**
	 * Key is "actID-sessionID", then software code, then the licence type held in that session.
	 */
	private Hashtable<String, Hashtable<String, LicenceType>> currentLicences = new Hashtable<String, Hashtable<String, LicenceType>>();

	/**
	 * Software code mapped to the floating licences not currently held by any session.
	 */
	private Hashtable<String, Integer> remainingFloatingLics = new Hashtable<String, Integer>();

	private Vector<SoftwareBean> softwareBeans = new Vector<SoftwareBean>();

	/**
	 * Creates a new LicenceManager.
	 * Loads the licence information and checks its expiration date.
	 *
	 * @param context
	 * @throws FrontlineException - if problem loading things
	 */
	public LicenceManager(FlContext context) throws FrontlineException {
		if (context == null) {
			throw new FrontlineException("Error in LicenceManager constructor : the context is null");
		}
		this.context = context;
		// The licence must be loaded before the expiry check. Actor access and floating counters
		// are not loaded here, so no floating licence can be taken until
		// initializeFloatingLicences has run.
		loadLicenceInfo();
		if(!this.verifyExpirationDate())
		{
			throw new FrontlineException("Dur\ufffde de validit\ufffd de la licence expir\ufffde. Contactez votre distributeur.");
		}


	}

	/**
	 * Checks whether one more user can be given a licence for the passed in software
	 *
	 * @param actID  The actor left out of the count of used permanent licences, may be null
	 * @param softwareCode  String indicating the software to check for
	 * @param licenceType is the type of licence to check for
	 * @return boolean true means there's space left, false means the user can't be added
	 *
	 */
	public boolean canAddUser(String actID, String softwareCode, LicenceType licenceType) {
		if (!isValidSoftwareCode(softwareCode)) {
			logger.warn("Invalid software code passed in: " + softwareCode);
			return false;
		}
		if (licenceType == null) {
			logger.warn("Invalid licence type passed in");
			return false;
		}

		int nbLicence = 0;
		try {
			// If the quantity cannot be read it stays 0, so the permanent check below finds no
			// room.
			nbLicence = licence.getPermLicenceQuantity(softwareCode);
		} catch (Exception e) {
			//ignore
		}
		// -1 means unlimited. It is tested before the licence type, so it also allows floating
		// licences.
		if (nbLicence == -1) {
			logger.debug("nbLicence == -1 :Nombre illimit\ufffd");
			return true;
		}
		if (licenceType == LicenceType.FloatingLicence) {
			// Floating licences are checked only against a positive quantity in the licence, not
			// against the counters in use.
			return licence.getFloatLicenceQuantity(softwareCode) > 0;
		}

		StringBuffer sqlQuery = new StringBuffer("SELECT count(MvaID) FROM MvaActPermLics WHERE MvaText = ");
		sqlQuery.append(Utils.formatToSQL(context, softwareCode));
		// Leaving the actor out of the count stops an actor who already holds the licence from
		// being counted twice. Example: quantity 5 with 5 rows including actor A; for A the count
		// is 4, and 4 + 1 <= 5 gives true.
		if (actID != null) {
			sqlQuery.append(" AND MvaColID <> " + Utils.formatToSQL(context, actID));
		}
		logger.debug("nombre de licence pour " + softwareCode + " = " + nbLicence);
		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;
		boolean result = false;
		try {
			con = context.getConnection();
			stmt = con.createStatement();
			rs = stmt.executeQuery(sqlQuery.toString());
			if (rs.next()) {
				int licenceUsed = rs.getInt(1);
				if (licenceUsed + 1 <= nbLicence) {
					result = true;
				}
			}
		} catch (Exception e) {

		} finally {
			try {
				rs.close();
			} catch (Exception e) {
			}
			try {
				stmt.close();
			} catch (Exception e) {
			}
			try {
				con.close();
			} catch (Exception e) {
			}
		}
		return result;
	}


	/**
	 * Used to determine if a passed in softwareCode is a valid code or not
	 * @param sfwCode The software code to search for
	 * @return boolean True if the software code is available for use, false if it is not licenced for use
	 */
	public boolean isValidSoftwareCode(String sfwCode) {
		if (sfwCode == null) {
			return false;
		}
		String[] codes = licence.getSoftwareCodes();
		if (codes == null) {
			return false;
		}
		for (String code : codes) {
			// Codes match case-insensitively against the licence's codes.
			if (sfwCode.equalsIgnoreCase(code)) {
				return true;
			}
		}
		return false;
	}


	/**
	 * Returns whether or not the software passed in is available for use. A software is available
	 * when there are perm or float licences available int the LicenceBean
	 *
	 * @param sfwCode A valid code to check for availability (see isValidSoftwareCode())
	 * @return boolean True if we have either perm or float licences available, false if no licences are registered
	 */
	public boolean availableSoftwareCode(String sfwCode) {
		if (sfwCode == null) {
			return false;
		}
		String[] codes = licence.getSoftwareCodes();
		if (codes == null) {
			return false;
		}
		for (String code : codes) {
			if (sfwCode.equalsIgnoreCase(code)) {
				// Only a quantity of exactly 0 for both types makes a code unavailable, so -1
				// (unlimited) counts as available.
				if (licence.getPermLicenceQuantity(code) == 0 && licence.getFloatLicenceQuantity(code) == 0) {
					return false;
				}
				return true;
			}
		}
		//Not a valid code
		return false;
	}


	/**
	 * Validates all available licences for the actor, and updates the used licences count
	 * accordingly.
	 *
	 * Throws a FrontLineException in some cases:
	 * - Error in parameters
	 * - Some needed floating licences could not be acquired, and RequireAllLicsForAccess is true
	 * - No floating licences could be acquired, and the user has no permanent licences
	 * in other words in cases where the user cannot log in!
	 *
	 * If all is ok, returns the list of software codes that the user logs under
	 *
	 * @param actID The actorID that in question
	 * @param session The session associated with this log in
	 * @return Hashtable The available licences for this user as seen by the licence manager
	 */
	public synchronized Hashtable<String, LicenceType> acquireLicences(String actID, HttpSession session) throws FrontlineException {
		if ((session == null) || (actID == null)) {
			throw new FrontlineException("actID and/or session cannot be null");
		}
		// The key joins actor and session ID. The same actor logged in from two sessions has two
		// entries and takes one floating licence per session.
		String userKey = actID + "-" + session.getId();
		logger.debug("Acquiring licences for: " + userKey);
		Hashtable<String, LicenceType> curLicsForUser = currentLicences.get(userKey);
		//user already has licences acquired
		if (curLicsForUser != null) {
			logger.info("\tUser already logged in with this session, returning previous licences status");
			// A repeat call for the same session hands back a copy of the cached table and takes
			// no further floating licence. Callers cannot change the cache through the returned
			// table.
			return (Hashtable<String, LicenceType>) curLicsForUser.clone();
		}

		curLicsForUser = new Hashtable<String, LicenceType>();
		String[] sfwCodes = licence.getSoftwareCodes();
		//First add all permanent licences as "acquired"
		for (String tmpSfwCode : sfwCodes) {
			Hashtable<String, String> permLicsBySfwCode = actorPermLicAccess.get(tmpSfwCode);
			if ((permLicsBySfwCode != null) && permLicsBySfwCode.containsKey(actID)) {
				logger.debug("\tActor " + actID + " has permanent lic for sfw " + tmpSfwCode);
				curLicsForUser.put(tmpSfwCode, LicenceType.PermanentLicence);
			}
		}
		//Then try to take a floating licence for every software the actor has checked as floating
		boolean reqFloatingAllLics = false;
		try {
			// A missing parameter, or an error reading it, counts as false.
			reqFloatingAllLics = "true".equalsIgnoreCase(context.getContextParameter(REQUIRED_ALLLICS_ATTR));
		} catch (Exception e) {
			//ignore
		}
		logger.debug("\tContext param " + REQUIRED_ALLLICS_ATTR + " is " + reqFloatingAllLics);
		// Floating licences are first collected here, and the shared counters are touched only
		// after every check has passed. A throw for a missing licence under
		// RequireAllLicsForAccess, or for a user with no licence at all, therefore leaves
		// remainingFloatingLics unchanged.
		Hashtable tempAcquiredFloatingLics = new Hashtable<String, LicenceType>();
		for (String softCode : sfwCodes) {
			Hashtable<String, String> floatLicsBySfwCode = actorFloatLicAccess.get(softCode);
			if ((floatLicsBySfwCode != null) && floatLicsBySfwCode.containsKey(actID)) {
				Integer remainingLics = remainingFloatingLics.get(softCode);
				// A code with no counter entry counts as having none left. This includes every
				// code until initializeFloatingLicences has run.
				if ((remainingLics == null) || (remainingLics.intValue() == 0)) {
					if (reqFloatingAllLics) {
						logger.warn("Not enough floating licences for software " + softCode + " and " + REQUIRED_ALLLICS_ATTR + " is true");
						throw new FrontlineException("Not enough floating licences for software " + softCode + " and " + REQUIRED_ALLLICS_ATTR + " is true");
					} else {
						logger.debug("\tNot enough floating lics for software " + softCode + " but RequireAllLics is false, so just continue");
					}
				} else {
					logger.debug("\tActor "+actID+" has floating lic for sfw "+softCode);
					tempAcquiredFloatingLics.put(softCode, LicenceType.FloatingLicence);
				}
			}
		}
		// An actor whose ActLogin is "admin" may log in with an empty licence table. Everyone else
		// needs at least one licence.
		if (curLicsForUser.size() == 0 && tempAcquiredFloatingLics.size() == 0) {
			//Check if user has "admin" as their actlogin, in which case, don't throw an exception
			String actLogin = (String) ActorBean.lookup(context, "ActLogin", actID);
			if (!"admin".equalsIgnoreCase(actLogin)) {
				logger.warn("User could not acquire any floating licences, and does not have any permanent licences! Cannot log user in");
				throw new FrontlineException("User could not acquire any floating licences, and does not have any permanent licences! Cannot log user in");
			}
			logger.debug("User has no licences, but has \"admin\" for ActLogin, so let him go...");
		}
		Enumeration floatLicsAcq = tempAcquiredFloatingLics.keys();
		while (floatLicsAcq.hasMoreElements()) {
			String sfwCode = (String) floatLicsAcq.nextElement();
			// The value cannot be null here: only codes whose counter was above 0 were put in the
			// temporary table. The method is synchronized, so the counter cannot change between
			// the check and this decrement.
			Integer floatLics = remainingFloatingLics.get(sfwCode);
			remainingFloatingLics.put(sfwCode, new Integer(floatLics.intValue() - 1));
		}

		curLicsForUser.putAll(tempAcquiredFloatingLics);
		//Cache this information so that we don't do this every time the user needs access to this
		currentLicences.put(userKey, curLicsForUser);
		//We can log this user in
		logger.debug("User has all needed floating licences, logging user in....");
		return (Hashtable<String, LicenceType>) curLicsForUser.clone();
	}


	/**
	 * Releases all the licences associated with this user and session.
	 * This should always be called when the session is either invalidated,
	 * or when the user clicks on the "Logoff" button.
	 *
	 * Will only release floating licences, as permanent licences do not need to be
	 * 'released' until the licence table is updated through the modification of the
	 * ActPermLics or ActFloatLics fields of the Actor object.
	 *
	 * @param session Contains the information about the current user and their licences
	 */
	public synchronized void releaseLicences(HttpSession session) {
		// The "actorID" session attribute must equal the actID given to acquireLicences. Otherwise
		// the key differs and nothing is released.
		if ((session == null) || (session.getAttribute("actorID") == null)) {
			logger.warn("[LicenceManager.releaseLicences()] - No actorID in session, this session was never logged in");
			return;
		}
		String actID = (String) session.getAttribute("actorID");
		String userKey = actID + "-" + session.getId();
		String sfwCode;
		logger.debug("Releasing licences for userKey: " + userKey);
		Hashtable<String, LicenceType> curLics = currentLicences.get(userKey);
		if (curLics == null) {
			logger.warn("releaseLics() called for Actor that doesn't seem to be logged in");
			return;
		}
		Enumeration<String> userLics = curLics.keys();
		while (userLics.hasMoreElements()) {
			sfwCode = userLics.nextElement();
			LicenceType licType = curLics.get(sfwCode);
			// Only floating licences are given back. Permanent ones are counted from the
			// MvaActPermLics table, not from counters.
			if (LicenceType.FloatingLicence == licType) {
				Integer floatLicNum = remainingFloatingLics.get(sfwCode);
				if (floatLicNum == null) {
					logger.error("\tSoftware code " + sfwCode + " not found as floating lic, but has been attributed to a user");
				} else {
					remainingFloatingLics.put(sfwCode, new Integer(floatLicNum.intValue() + 1));
				}
			}
		}
		// Removing the key makes a second release for the same session a no-op with a warning, so
		// the counters are never given back twice.
		currentLicences.remove(userKey);
	}

	/**
	 * Same as enforceAccess(String actID, String className, int operation, HttpSession session) with a null session.
	 */
	public boolean enforceAccess(String actID, String className, int operation) throws FrontlineException {
		return this.enforceAccess(actID, className, operation, null);
	}

	/**
	 * Main method used to determine whether or not the user is allowed to access the given operation
	 * on the specified object.
	 *
	 * Custom objects, 'admin' objects and the delete operation (3) are always allowed.
	 * For read (0) and write/create (1, 2), a licenced software must give the matching right
	 * on the object (or on its parent object):
	 * - actID null or system: the licence quantity of that software must not be 0
	 * - actID and session: the user must hold that licence in this session
	 * - actID without session: the actor must have the software checked, either as perm or float
	 */
	public boolean enforceAccess(String actID, String className, int operation, HttpSession session) throws FrontlineException {
		// Debug output is skipped while the system property MIRIRO_LOADING_CONTEXT is set to any
		// value.
		if(System.getProperty("MIRIRO_LOADING_CONTEXT")==null)loggerEA.debug("Searching for object access rights for object: " + className + " with ActID: " + actID);
		DataDictionary dic = context.getDataDictionary();
		ObjectsBean objClass;
		boolean isStandard = true;
		// The data dictionary is tried first. On any exception the Objects table is read. If there
		// is no row or a SQL error occurs, isStandard stays true and the object is checked against
		// the licence.
		try {
			objClass = dic.getTable("sql", className);
			isStandard = objClass.isObjStandard();
		} catch (Exception e) {
			Connection con = null;
			Statement stmt = null;
			ResultSet rs = null;
			try {
				String query = "SELECT ObjStandard FROM Objects WHERE ObjSql = ";
				query += Utils.formatToSQL(context, className);
				con = context.getConnection();
				stmt = con.createStatement();
				rs = stmt.executeQuery(query);
				if (rs.next()) {
					isStandard = rs.getBoolean(1);
				}
			} catch (SQLException ex) {
			} finally {
				try {
					rs.close();
				} catch (Exception sqlE) {
				}
				try {
					stmt.close();
				} catch (Exception sqlE) {
				}
				try {
					con.close();
				} catch (Exception sqlE) {
				}
			}
		}
		// The System actor ID is looked up on every call, before the custom and admin shortcuts.
		String systemID = Utils.validateActor(context, "System", null);
		if (!isStandard) {
			if(System.getProperty("MIRIRO_LOADING_CONTEXT")==null)loggerEA.debug("\tObject is custom, return true");
			return true;
		}
		if (licence.getObjectAdmin().contains(className)) {
			if(System.getProperty("MIRIRO_LOADING_CONTEXT")==null)loggerEA.debug("\tObject is an 'admin' object, return true");
			return true;
		}

		String[] softwareCodes = licence.getSoftwareCodes();
		int numSoftware = softwareCodes.length;
		Hashtable licenceAccess = licence.getAccess();

		//First get the parent object, if exist
		String parent = (String) licence.getDependencies().get(className);
		if (parent != null) {
			loggerEA.debug("\tObject has parent depenancy: " + parent);
		}
		//If there is a parent, then we search for it, else we search for the current class
		String classToSearchFor = (parent != null) ? parent : className;

		switch (operation) {
			case 0://read
				loggerEA.debug("\tSearching for read access rights for object " + classToSearchFor);
				if (actID == null || systemID.equalsIgnoreCase(actID)) {
					loggerEA.debug("\tActor ID is null or this is system, so just check to see if the licence is != 0");
					for (int i = 0; i < numSoftware; i++) {
						String softwareCode = softwareCodes[i];
						Hashtable rightsBySoftware = (Hashtable) licenceAccess.get(softwareCode);
						if (rightsBySoftware != null) {
							Number right = (Number) rightsBySoftware.get(classToSearchFor);
							loggerEA.debug("\tRights for software code " + softwareCode + ": " + right);
							// Bit 1 of the right is read and bit 2 is write/create. A right of 3
							// gives both, and a right of 2 gives write but not read.
							if ((right != null) && (((right.intValue() & 1) == 1))) {
								// A quantity of -1 (unlimited) passes this test, since only 0 is
								// refused.
								if (licence.getPermLicenceQuantity(softwareCode) != 0 ||
										licence.getFloatLicenceQuantity(softwareCode) != 0) {
									loggerEA.debug("\t\tUser has this licence. Returning true");
									return true;
								}
							}
						}
					}
				} else if (session != null) {
					loggerEA.debug("\tNon null session, so we're checking for current user rights");
					for (int i = 0; i < numSoftware; i++) {
						String softwareCode = softwareCodes[i];
						Hashtable rightsBySoftware = (Hashtable) licenceAccess.get(softwareCode);
						if (rightsBySoftware != null) {
							Number right = (Number) rightsBySoftware.get(classToSearchFor);
							loggerEA.debug("\tRights for software code " + softwareCode + ": " + right);
							if ((right != null) && (((right.intValue() & 1) == 1))) {
								// This path sees only licences acquired through acquireLicences
								// for this very session.
								String userKey = actID + "-" + session.getId();
								Hashtable<String, LicenceType> currUserLics = currentLicences.get(userKey);
								if (currUserLics != null && currUserLics.containsKey(softwareCode)) {
									loggerEA.debug("\t\tUser has this licences. Returning true");
									return true;
								}
							}
						}
					}
				} else {
					// Without a session, the actor's checked licences are used, not the floating
					// counters. A floating licence therefore counts even when none is free.
					loggerEA.debug("\tSession is null, check to see if this actor has the software checked, either as perm or float");
					for (int i = 0; i < numSoftware; i++) {
						String softwareCode = softwareCodes[i];
						Hashtable rightsBySoftware = (Hashtable) licenceAccess.get(softwareCode);
						if (rightsBySoftware != null) {
							Number right = (Number) rightsBySoftware.get(classToSearchFor);
							loggerEA.debug("\tRights for software code " + softwareCode + ": " + right);
							if ((right != null) && (((right.intValue() & 1) == 1))) {
								Hashtable<String, String> permLic = actorPermLicAccess.get(softwareCode);
								if (permLic != null) {
									if (permLic.containsKey(actID)) {
										loggerEA.debug("\t\tPerm lic is checked, so return true");
										return true;
									}
								}
								Hashtable<String, String> floatLic = actorFloatLicAccess.get(softwareCode);
								if (floatLic != null) {
									if (floatLic.containsKey(actID)) {
										loggerEA.debug("\t\tFlaot lic is checked, so return true");
										return true;
									}
								}
							}
						}
					}
				}
				break;
			case 1:
			case 2://write/create
				loggerEA.debug("\tSearching for write/create access rights for object " + classToSearchFor);
				for (int i = 0; i < numSoftware; i++) {
					String softwareCode = softwareCodes[i];
					Hashtable rightsBySoftware = (Hashtable) licenceAccess.get(softwareCode);
					if (rightsBySoftware != null) {
						Number right = (Number) rightsBySoftware.get(classToSearchFor);
						loggerEA.debug("\tRights for software code " + softwareCode + ": " + right);
						if ((right != null) && (((right.intValue() & 2) == 2))) {
							// Same three cases as for read, but tested per software only after bit
							// 2 has matched.
							if (actID == null || systemID.equalsIgnoreCase(actID)) {
								loggerEA.debug("\tActor ID is null or this is system, so just check to see if the licence is != 0");
								if (licence.getPermLicenceQuantity(softwareCode) != 0 ||
										licence.getFloatLicenceQuantity(softwareCode) != 0) {
									return true;
								}
								//else just don't fall through, and return false, since we can't check this way
							} else if (session != null) {
								loggerEA.debug("\tNon null session, so we're checking for current user rights");
								String userKey = actID + "-" + session.getId();
								Hashtable<String, LicenceType> currUserLics = currentLicences.get(userKey);
								if (currUserLics != null && currUserLics.containsKey(softwareCode)) {
									logger.debug("\t\tYup! Returning true");
									return true;
								}
							} else {
								loggerEA.debug("\tSession is null, check to see if this actor has the software checked, either as perm or float");
								Hashtable<String, String> permLic = actorPermLicAccess.get(softwareCode);
								if (permLic != null) {
									if (permLic.containsKey(actID)) {
										logger.debug("\t\tPerm lic is checked, so return true");
										return true;
									}
								}
								Hashtable<String, String> floatLic = actorFloatLicAccess.get(softwareCode);
								if (floatLic != null) {
									if (floatLic.containsKey(actID)) {
										loggerEA.debug("\t\tFloat lic is checked, so return true");
										return true;
									}
								}
							}
						}
					}
				}
				break;
			case 3://delete
				loggerEA.debug("\tOperation is delete, which is always true");
				return true;
			// Any other operation value ends in false.
			default:
				break;
		}
		loggerEA.debug("\tNo software found which gives access, returning false");
		return false;
	}


	/**
	 *  Returns the actual licence object information
	 *
	 */
	public LicenceBean getLicence() throws FrontlineException {
		return licence;
	}

	/**
	 *  Gets the licencedSoftwareCodes attribute of the LicenceManager object
	 *
	 * @return    The licencedSoftwareCodes value
	 */
	public String[] getLicencedSoftwareCodes() {
		// A copy is returned, so callers cannot change the licence's own array.
		String[] toReturn = new String[licence.getSoftwareCodes().length];
		System.arraycopy(licence.getSoftwareCodes(), 0, toReturn, 0, licence.getSoftwareCodes().length);
		return toReturn;
	}


	/**
	 * Returns a hashtable of licenced names with their matching codes
	 *
	 * key -> sfw code
	 * value -> sfw name
	 *
	 * @return
	 */
	public Hashtable getLicencedSoftwareNames() {
		// The copy is shallow: a new table holding the same values.
		return (Hashtable) licence.getSoftwareNames().clone();
	}


	/**
	 * Returns the name of the software that has the passed in code
	 *
	 * @param sfwCode
	 * @return
	 */
	public String getLicencedSoftwareName(String sfwCode) {
		if (sfwCode == null) {
			logger.warn("Null software code passed in. Returning null");
			return null;
		}
		return (String) licence.getSoftwareNames().get(sfwCode);
	}


	/**
	 * Returns the number of registered permanent users using the software with the passed in code
	 *
	 * @param sfwCode
	 * @return
	 * @throws com.miriro.frontline.FrontlineException
	 */
	public int getNbUsedPermanentLicences(String sfwCode) throws FrontlineException {
		if (!isValidSoftwareCode(sfwCode)) {
			throw new FrontlineException(sfwCode + " is not a valid software code");
		}
		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;
		int usedLicences = 0;
		String query = "SELECT COUNT(MvaColID) FROM MvaActPermLics WHERE MvaText = " + Utils.formatToSQL(context, sfwCode);

		try {
			con = context.getConnection();
			stmt = con.createStatement();
			rs = stmt.executeQuery(query);
			if (rs.next()) {
				usedLicences = rs.getInt(1);
			}
		} catch (Exception e) {
			logger.error("Problem accessing database", e);
			throw new FrontlineException("Problem accessing database: " + e.toString());
		} finally {
			try {
				rs.close();
			} catch (Exception e) {
			}
			try {
				stmt.close();
			} catch (Exception e) {
			}
			try {
				con.close();
			} catch (Exception e) {
			}
		}
		return usedLicences;
	}

	/**
	 * returns the number of registered floating users for the software with the passed in code
	 *
	 * @param sfwCode
	 * @return
	 */
	public int getNbCheckedFloatingLicences(String sfwCode) throws FrontlineException {
		if (!isValidSoftwareCode(sfwCode)) {
			throw new FrontlineException(sfwCode + " is not a valid software code");
		}
		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;
		int usedLicences = 0;
		String query = "SELECT COUNT(MvaColID) FROM MvaActFloatLics WHERE MvaText = " + Utils.formatToSQL(context, sfwCode);

		try {
			con = context.getConnection();
			stmt = con.createStatement();
			rs = stmt.executeQuery(query);
			if (rs.next()) {
				usedLicences = rs.getInt(1);
			}
		} catch (Exception e) {
			logger.error("Problem accessing database", e);
			throw new FrontlineException("Problem accessing database: " + e.toString());
		} finally {
			try {
				rs.close();
			} catch (Exception e) {
			}
			try {
				stmt.close();
			} catch (Exception e) {
			}
			try {
				con.close();
			} catch (Exception e) {
			}
		}
		return usedLicences;
	}

	/**
	 * Returns the number of floating licences that are currently in use by all users
	 *
	 *
	 * @param sfwCode
	 * @return
	 */
	public int getNbFloatingLicencesInUse(String sfwCode) {
		if (!isValidSoftwareCode(sfwCode)) {
			logger.error("Invalid software code: " + sfwCode);
			return 0;
		}
		int numLics = licence.getFloatLicenceQuantity(sfwCode);
		if (numLics > 0) {
			// Requires initializeFloatingLicences to have filled this code. Example: 10 licences
			// with 7 remaining gives 3 in use. Unlimited (-1) is not above 0 and gives 0.
			int numRemaingLics = remainingFloatingLics.get(sfwCode).intValue();
			return numLics - numRemaingLics;
		}
		return 0;
	}

	/**
	 * Gets a vector of all float licences being used by this actor
	 *
	 * @param actID The actor ID for which to search for
	 * @param session The current session of the actor
	 * @return Vector A collection of software codes that are being used with float licences. This
	 *  collection is not sorted
	 */
	public Vector<String> getFloatingLicsInUse(String actID, HttpSession session) {
		Vector<String> rtrn = new Vector<String>();
		// session must not be null. Only codes present in the licence are listed.
		Hashtable<String, LicenceType> actLics = currentLicences.get(actID + "-" + session.getId());
		if (actLics == null || actLics.isEmpty()) {
			return rtrn;
		}
		String[] sfwCodes = getLicencedSoftwareCodes();
		for (String sfwCode : sfwCodes) {
			LicenceType curLic = actLics.get(sfwCode);
			if (curLic != null && curLic == LicenceType.FloatingLicence) {
				rtrn.add(sfwCode);
			}
		}
		return rtrn;
	}

	/**
	 * Gets a vector of all perm licences being used by this actor
	 *
	 * @param actID The actor ID for which to search for
	 * @param session The current session of the actor
	 * @return Vector A collection of software codes that are being used with perm licences. This
	 *  collection is not sorted
	 */
	public Vector<String> getPermanentLicsInUse(String actID, HttpSession session) {
		Vector<String> rtrn = new Vector<String>();
		// session must not be null. Only codes present in the licence are listed.
		Hashtable<String, LicenceType> actLics = currentLicences.get(actID + "-" + session.getId());
		if (actLics == null || actLics.isEmpty()) {
			return rtrn;
		}
		String[] sfwCodes = getLicencedSoftwareCodes();
		for (String sfwCode : sfwCodes) {
			LicenceType curLic = actLics.get(sfwCode);
			if (curLic != null && curLic == LicenceType.PermanentLicence) {
				rtrn.add(sfwCode);
			}
		}
		return rtrn;
	}

	/**
	 * Gets the licences currently in use by this user session, with the values being
	 * each respective LicenceType that is used
	 *
	 * key -> String (Sfw Code)
	 * value -> LicenceType (Licence Type)
	 *
	 * @param actID
	 * @param session
	 * @return
	 */
	public Hashtable<String, LicenceType> getLicencesInUse(String actID, HttpSession session) {
		if (session == null || actID == null) {
			return new Hashtable<String, LicenceType>();
		}

		Hashtable<String, LicenceType> actLics = currentLicences.get(actID + "-" + session.getId());
		if (actLics == null) {
			return new Hashtable<String, LicenceType>();
		}
		return (Hashtable<String, LicenceType>) actLics.clone();
	}

	/**
	 * Retrieves all access rights for all actors, and placed into a hashtable
	 * used for quick access when determining if the logged in user has access rights
	 * or not.
	 */
	public void loadActorAccess() throws FrontlineException {
		String sqlQuery = null;
		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;

		//Cache the information. It won't be recalculated again until the table changes
		synchronized (actorPermLicAccess) {
			actorPermLicAccess.clear();
			sqlQuery = "SELECT MvaColID, MvaText FROM MvaActPermLics ORDER BY MvaColID, MvaText";
			conn = null;
			stmt = null;
			rs = null;
			try {
				conn = context.getConnection();
				stmt = conn.createStatement();
				rs = stmt.executeQuery(sqlQuery);

				while (rs.next()) {
					String actID = rs.getString(1);
					String sfwCode = rs.getString(2);
					Hashtable<String, String> map = actorPermLicAccess.get(sfwCode);
					if (map == null) {
						map = new Hashtable<String, String>();
						actorPermLicAccess.put(sfwCode, map);
					}
					// Only the presence of the key is used. The value is never read.
					map.put(actID, "1"); //Fake value
				}
			} catch (SQLException e) {
				logger.error("SQLException while loading access rights for actors", e);
				throw new FrontlineException("[LicenceManager] SQLException while loading access rights for actors: " + e.getMessage());
			} finally {
				try {
					rs.close();
				} catch (Exception e) {
				}
				try {
					stmt.close();
				} catch (Exception e) {
				}
				try {
					conn.close();
				} catch (Exception e) {
				}
			}

		}
		//Now load all floating licences, for each of the software codes this installation is licenced for
		synchronized (actorFloatLicAccess) {
			actorFloatLicAccess.clear();
			sqlQuery = "SELECT MvaColID, MvaText FROM MvaActFloatLics ORDER BY MvaColID, MvaText";
			try {
				conn = context.getConnection();
				stmt = conn.createStatement();
				rs = stmt.executeQuery(sqlQuery);

				while (rs.next()) {
					String actID = rs.getString(1);
					String sfwCode = rs.getString(2);
					Hashtable<String, String> map = actorFloatLicAccess.get(sfwCode);
					if (map == null) {
						map = new Hashtable<String, String>();
						actorFloatLicAccess.put(sfwCode, map);
					}
					map.put(actID, "1"); //Fake value
				}
			} catch (SQLException e) {
				logger.error("SQLException while loading access rights for actors", e);
				throw new FrontlineException("[LicenceManager] SQLException while loading access rights for actors: " + e.getMessage());
			} finally {
				try {
					rs.close();
				} catch (Exception e) {
				}
				try {
					stmt.close();
				} catch (Exception e) {
				}
				try {
					conn.close();
				} catch (Exception e) {
				}
			}
		}
		// After both tables are reloaded, any software with more permanent actors than its
		// quantity makes the load fail.
		if (!verifyLicences()) {
			throw new FrontlineException("Nombre d'utilisateurs autoris\ufffds d\ufffdpass\ufffd. Contactez votre distributeur");
		}
	}



	/**
	 *  Reads the license informations.
	 *
	 * @param licenceName Description of the Parameter
	 * @exception  FrontlineException Description of the Exception
	 */
	public static LicenceBean loadLicence(String licenceName) throws FrontlineException {
		LicenceBean licenceBean = null;
		String licenceFileName = null;
		InputStream fi = null;

		try {
			// The name is taken relative to /META-INF/, for example "x.lic" gives
			// "/META-INF/x.lic".
			licenceFileName = "/META-INF/" + licenceName;
			logger.warn("[LicenceManager] : opening licence file : <" + licenceFileName + ">");
			fi = Class.forName("com.miriro.frontline.Utils").getResourceAsStream(licenceFileName);
			licenceBean = readLicenceStream(fi);
		} catch (Exception e) {
			logger.error("Error loading licence file", e);
			throw new FrontlineException("[LicenceManager] : Cannot load licence information");
		} finally {
			try {
				fi.close();
			} catch (Exception e) {
			}
		}
		return licenceBean;
	}

	/**
	 * Gets the information about the current installation
	 */
	private void loadLicenceInfo() throws FrontlineException {
		try {
			String licenceFileName = "/META-INF/";
			//Append the name of the war
			//e.g.: /frontline ==> /META-INF/frontline.lic
			if ("".equals(context.getContextName()) || "/".equals(context.getContextName())) {
				licenceFileName += "$root$.lic";
			} else {
				if (context.getContextName().startsWith("/")) {
					licenceFileName += context.getContextName().substring(1) + ".lic";
				} else {
					licenceFileName += context.getContextName() + ".lic";
				}
			}

			logger.info("[LicenceManager] : opening licence file : <" + licenceFileName + ">");
			// The resource is resolved through the Utils class. A missing file gives null, which
			// readLicenceStream refuses.
			InputStream fi = Class.forName("com.miriro.frontline.Utils").getResourceAsStream(licenceFileName);

			try {
				licence = readLicenceStream(fi);
			} finally {
				try {
					fi.close();
				} catch (Exception err) {
				}
			}

		} catch (Exception e) {
			logger.error("Exception loading licence", e);
			throw new FrontlineException("[LicenceManager] : Cannot load licence information");
		}
	}



	private static LicenceBean readLicenceStream(InputStream licStream) throws FrontlineException {
		if (licStream == null) {
			throw new FrontlineException("InputStream is null");
		}

		LicenceBean licenceBean = null;
		ObjectInputStream ois = null;
		ByteArrayInputStream bais = null;
		try {
			byte[] ba = null;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			int current = 0;

			//Each byte is xored with its position modulo 255
			long counter = 0L;
			while ((current = licStream.read()) != -1) {
				// The key byte is the position modulo 255, so it runs 0 to 254 and then starts
				// again at 0. The first byte is unchanged, and the byte at position 300 is xored
				// with 45. The counter is a long, so it cannot wrap on any file size.
				byte res = (byte) ((((byte) current) ^ ((byte) (counter++ % 255L))));
				baos.write(res);
			}
			baos.flush();
			ba = baos.toByteArray();
			baos.close();

			bais = new ByteArrayInputStream(ba);
			ois = new ObjectInputStream(bais);
			// The decoded bytes must hold a serialized Hashtable. Any other top-level type ends in
			// the ClassCastException branch and becomes a FrontlineException.
			Hashtable licHT = (Hashtable) ois.readObject();
			licenceBean = new LicenceBean(licHT);
		} catch (ClassNotFoundException cnfe) {
			logger.error("Error reading information from stream", cnfe);
			throw new FrontlineException("Error reading information from stream");
		} catch (IOException ioe) {
			logger.error("IO Error reading licence stream", ioe);
			throw new FrontlineException(ioe.toString());
		} catch (ClassCastException cce) {
			logger.error("Unexpected type information in licence", cce);
			throw new FrontlineException(cce.toString());
		} finally {
			// ois and bais are still null if reading failed before they were created. The
			// swallowed exceptions cover that case.
			try {
				ois.close();
			} catch (Exception e) {
			}
			try {
				bais.close();
			} catch (Exception e) {
			}
		}
		return licenceBean;
	}

	/**
	 * Reloads the licence, the actors' access and the software modules
	 *
	 * @throws FrontlineException
	 */
	@Override
	public void reload() throws FrontlineException {
		logger.info("reloading LicenceManager...");
		// The licence is loaded first, because loadActorAccess ends with verifyLicences, which
		// compares the actors against the new quantities. The floating counters are not rebuilt
		// here.
		loadLicenceInfo();
		loadActorAccess();
		loadSoftwareModules();
	}

	/**
	 * Loads all the active software modules, ordered by position
	 *
	 */
	protected void loadSoftwareModules() {
		String[][] query = {{"SfwInactive = 0"}};
		String[] orderBy = {"SfwPosition"};
		try {
			// On any error the module list becomes empty rather than stale.
			softwareBeans = SoftwareBean.list(context, query, orderBy);
		} catch (Exception e) {
			softwareBeans = new Vector<SoftwareBean>();
		}
	}

	/**
	 * Initialize all floating licences.
	 * During acquireLicences() the used floating licences are removed,
	 * during releaseLicences() they are given back.
	 *
	 */
	protected void initializeFloatingLicences() {
		logger.debug("InitializeFloatingLicences()");
		// The map is replaced with the full quantities. Licences held by logged-in sessions at
		// that moment are not subtracted.
		remainingFloatingLics = new Hashtable<String, Integer>();
		String[] sfwCodes = licence.getSoftwareCodes();
		String sfwCode;
		int flotLic;
		for (int cnt = 0; cnt < sfwCodes.length; cnt++) {
			sfwCode = sfwCodes[cnt];
			flotLic = licence.getFloatLicenceQuantity(sfwCode);
			logger.debug("\t" + sfwCode + " - " + flotLic);
			remainingFloatingLics.put(sfwCode, new Integer(flotLic));
		}
	}


	public Vector<SoftwareBean> getSoftwareBeans() {
		return (Vector<SoftwareBean>) softwareBeans.clone();
	}

	/**@see com.miriro.frontline.FlManager
	 */
	@Override
	public void terminate() {
		String ctxName = context.getContextName();
		logger.info(new Date() + " " + ctxName + " unloading LicenceManager.");
		// After this every method that uses these fields fails, so the manager cannot be reused.
		actorFloatLicAccess = null;
		actorPermLicAccess = null;
		currentLicences = null;
		remainingFloatingLics = null;
		licence = null;
		context = null;
		logger.info(new Date() + " " + ctxName + " LicenceManager unloaded.");
	}


	/**
	 * Verifies if the expiration date of the license is past or not
	 * @return true if the date is valid, false otherwise
	 */
	public boolean verifyExpirationDate() {
		if (licence.getExpirationDate() == null) {
			return true;
		}
		// A null date means no expiry, and a date equal to now is still valid.
		return licence.getExpirationDate().compareTo(new java.util.Date()) >= 0;
	}

	/**
	 * Verifies that the number of users registered for a particular software does not exceed the number
	 * of licences for that software
	 *
	 * @return false if there are too many licenced users for a software
	 */
	public boolean verifyLicences() {
		boolean problem = false;

		String query = "select MvaText, count(MvaText) from MvaActPermLics group by MvaText";
		Connection connection = null;
		Statement statement = null;
		ResultSet resultset = null;
		try {
			connection = context.getConnection();
			statement = connection.createStatement();
			resultset = statement.executeQuery(query);

			while (!problem && resultset.next()) {
				String sfwCode = resultset.getString(1);
				int totalCount = resultset.getInt(2);
				int officialCount = licence.getPermLicenceQuantity(sfwCode);
				// Unlimited (-1) quantities are skipped, and the loop stops at the first software
				// over its quantity.
				if ((officialCount > -1) && (totalCount > officialCount)) {
					logger.error("Invalid number of actors for software " + sfwCode + ": " + totalCount + " > " + officialCount);
					problem = true;
				}
			}
		} catch (SQLException sqe) {
			// A database error counts as too many users.
			problem = true;
		} finally {
			try {
				resultset.close();
			} catch (Exception e) {
			}
			try {
				statement.close();
			} catch (Exception e) {
			}
			try {
				connection.close();
			} catch (Exception e) {
			}
		}
		return !problem;
	}

	/**
	 * Returns whether or not the passed in actor has a licence to the passed in software code
	 *
	 * @param actID
	 * @param sfwCode
	 * @return
	 */
	public boolean actorHasSoftware(String actID, String sfwCode, LicenceType licType, HttpSession session) throws FrontlineException {
		if ((sfwCode == null) || (actID == null)) {
			logger.error("Software and/or actID not specified");
			throw new FrontlineException("Software and/or actID not specified");
		}
		boolean rtrn;
		if (licType == LicenceType.PermanentLicence) {
			rtrn = actorHasPermLic(actID, sfwCode);
		} else if (licType == LicenceType.FloatingLicence) {
			rtrn = actorHasFloatLic(actID, sfwCode, session);
		} else {
			// A null type accepts either kind, trying permanent first.
			rtrn = actorHasPermLic(actID, sfwCode) || actorHasFloatLic(actID, sfwCode, session);
		}
		return rtrn;
	}

	private boolean actorHasPermLic(String actID, String sfwCode) {
		Hashtable<String, String> licsByCode = actorPermLicAccess.get(sfwCode);
		if (licsByCode == null) {
			logger.warn("No permanent licences for software " + sfwCode);
			return false;
		}
		return licsByCode.containsKey(actID);
	}

	private boolean actorHasFloatLic(String actID, String sfwCode, HttpSession session) {
		boolean rtrn;
		if (session != null) {
			//Check to see if actor is currently using a Float Licence to this software
			synchronized (this) {
				String userKey = actID + "-" + session.getId();
				Hashtable<String, LicenceType> curActorLics = currentLicences.get(userKey);
				if (curActorLics == null) {
					rtrn = false;
				} else {
					LicenceType licType = curActorLics.get(sfwCode);
					rtrn = (licType != null && licType == LicenceType.FloatingLicence);
				}
			}
		} else {
			// Without a session, the actor only needs the software checked as floating, whether or
			// not a licence is free.
			Hashtable<String, String> licsByCode = actorFloatLicAccess.get(sfwCode);
			rtrn = (licsByCode == null) ? false : licsByCode.containsKey(actID);
		}
		return rtrn;
	}

	public class NetBusinessLicenceInfo {
		public Software netBusinessLicence;
		public int actualCounter;

		public NetBusinessLicenceInfo(Software software, int count) {
			this.netBusinessLicence = software;
			this.actualCounter = count;
		}

		public String getNetBusinessLicenceName() {
			return netBusinessLicence.getName();
		}

		public int getEmailCount() {
			return actualCounter;
		}

		public int getPercentageOfUse() {
			int percentage = 0;
			try {
				// The division is integer division, so the result is truncated before rounding.
				// 12345 addresses against 25000 gives 1234500 / 25000 = 49. A limitation of 0
				// throws ArithmeticException and gives 0.
				percentage = Math.round(100 * actualCounter / (netBusinessLicence.getLimitation()));
			} catch (Exception e) {
				percentage = 0;
			}
			return percentage;
		}

	}

	public NetBusinessLicenceInfo checkNetBusinessLicences() {
		NetBusinessLicenceInfo netBizInfo = null;
		int limitation = -1;
		ArrayList<Software> limitedSoftware = new ArrayList<Software>();
		limitedSoftware.add(Software.NetBusinessSTD);
		limitedSoftware.add(Software.NetBusinessXTD);
		limitedSoftware.add(Software.NetBusinessWID);
		Software softUsed = null;
		//We need to know which licence is in use
		for (Software sfw : limitedSoftware) {
			if (licence.getPermLicenceQuantity(sfw.getCode()) > 0 || licence.getFloatLicenceQuantity(sfw.getCode()) > 0) {
				limitation = sfw.getLimitation();
				softUsed = sfw;
			}
		}

		if (softUsed != null) {
			try {
				//We need to calculate the number of emails in use
				PersonHelper perHelper = (PersonHelper) PersonHelper.factory(new PersonBean(this.context));
				// Addresses are counted across both person and silhouette rows, and only non-null
				// ones.
				int nbOfPer = perHelper.runSQLCount("select count(*) as count__ from person where permail is not null", "count__");
				int nbOfSil = perHelper.runSQLCount("select count(*) as count__ from silhouette where silmail is not null", "count__");
				netBizInfo = new NetBusinessLicenceInfo(softUsed, nbOfPer + nbOfSil);
			} catch (Exception e) {
				logger.error("checkNetBusinessLicences: could not count nb of emails for Net Business licence check", e);
			}
		}
		// Returns null when no Net Business software is licensed or the count failed.
		return netBizInfo;
	}


	/**
	 * Determines if this installation has the KPI licence access
	 *
	 */
	public boolean hasKPILicense() {
		String kpiSoftCode = "LEKPI";
		return licence.getFloatLicenceQuantity(kpiSoftCode) > 0 ||
				licence.getPermLicenceQuantity(kpiSoftCode) > 0 ||
				//-1 means an unlimited number of licences
				licence.getFloatLicenceQuantity(kpiSoftCode) == -1 ||
				licence.getPermLicenceQuantity(kpiSoftCode) == -1;
	}


	public Collection<? extends String> getWatchedFields(String object) {
		// object must not be null. Only Actor has watched fields.
		if (object.equals("Actor")) {
			List<String> result = new ArrayList<String>();
			result.add("ActPermLics");
			result.add("ActFloatLics");
			return result;
		} else {
			return new ArrayList<String>();
		}
	}
}
