package com.miriro.frontline;
import com.miriro.frontline.helper.custom.LinkHelper;
import com.miriro.frontline.synchro.SynchronizableContact;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;
import javax.servlet.http.HttpSession;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Person record bean stored in the "Person" table. Every constructor sets SQL_TABLE_NAME after
 * super().
 */
public class PersonBean extends BasicBean
		implements FrontlineLoadable, GenericPerson, SynchronizableContact, GeoLocalizable {

	private static final Log logger = LogFactory.getLog(PersonBean.class);

	public static final String DELETED_PERSON_ID = "deletedPerID";

	public static final int PARENT_FUNCTION_CREATION = 0;
	public static final int FUNCTION_CREATION = 1;
	public static final int FUNCTION_UPDATE = 2;
	public static final int FIRST_PASS = 1;

	private String perID = null;
	private String perCivID = null;
	private String perFstName = null;
	private String perName = null;
	private String perEntID = null;
	private String perTitle = null;
	private String perDepID = null;
	private String perFctID = null;
	private String perPhone = null;
	private String perFax = null;
	private String perMobile = null;
	private String perMail = null;
	private String perRleID = null;
	private String perLocID = null;
	private String perRemarks = null;
	private String perLogin = null;
	private String perPwd = null;
	private String perCookie = null;
	private Vector perLngID = null;
	private String perCtyID = null;
	private String perToken = null;
	private Vector perPevID = null;
	private String perImpID = null;
	private Vector perNltID = null;
	private Vector perQueID = null;
	private String perPoeID = null;

	private Vector perAttID = null;
	private Vector perAttFileName = null;
	private Vector perParentOwners = null;

	private String perService = null;
	private String perExternalID = null;
	private String perExtIdChecksum = null;
	private String perCounselor = null;

	private String perAd1 = null;
	private String perAd2 = null;
	private String perAd3 = null;
	private String perZip = null;
	private String perCity = null;
	private String perCtrID = null;

	private boolean perPersonalAddressDefault = false;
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
	private int perDeltaMktPress = Integer.MIN_VALUE;
	private float perPRP = Float.MIN_VALUE;
	private Date perDDC = null;

	// audit fields
	private String perCreID = null;
	private String perModID = null;
	private Date perCrDt = null;
	private Date perUpd = null;

	private String perMatchCode = null;

	private int perMbm = Integer.MIN_VALUE;

	private int perMbs = Integer.MIN_VALUE;

	private float perMtInvest = Float.MIN_VALUE;
	private int perDeltaInvest = Integer.MIN_VALUE;

	private String perTzoID = null;
	private String perAddressStatus = null;
	private String perLngPrinc = null;

	private int perMailStatus = Integer.MIN_VALUE;
	private int perFaxStatus = Integer.MIN_VALUE;
	private int perMobileStatus = Integer.MIN_VALUE;

	// user fields
	private String perFld1 = null;
	private String perFld2 = null;
	private String perFld3 = null;
	private String perFld4 = null;
	private String perFld5 = null;
	private String perFld6 = null;
	private String perFld7 = null;
	private String perFld8 = null;
	private String perFld9 = null;
	private String perFld10 = null;

	private String perFctParentID = null;
	private int perFctOrder = Integer.MIN_VALUE;
	private Date perFctEntryDt = null;
	private Date perFctExitDt = null;
	private boolean perFctIsActive = false;
	private String perFctAddressType = null;
	private String perFctSiteType = null;

	// geolocation
	private float perLa = Float.MIN_VALUE;
	private float perLo = Float.MIN_VALUE;

	private String perGeoCodeStatusID = null;

	private String perMobileCreationStateID = null;

	private Vector perPartitionID = null;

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
			// A SQLException while populating is only logged. The constructor still returns,
			// leaving the bean with whatever fields were set before the failure.
			populateFromRS(rs);
		}
		catch (SQLException ex) {
			logger.error("[PersonBean] SQLException : " + ex.getMessage());
			logger.error("[PersonBean] SQLState : " + ex.getSQLState());
			logger.error("[PersonBean] Vendor : " + ex.getErrorCode());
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

}
