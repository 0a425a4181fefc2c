package com.miriro.frontline;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>Title : SAction</p>
 * <p>Description : SAction object class.</p>
 */

public class SActionBean extends BasicBean implements FrontlineLoadable {

	/**
	 * Bean for one row of the SAction table. Unset object fields are held as null and unset
	 * numeric fields as MIN_VALUE markers. Getters throw FieldNotInitializedException for an unset
	 * field instead of returning null or the marker.
	 */
	static private final Log logger = LogFactory.getLog(SActionBean.class);

	// CONSTANTES

	public static final int COMPLETE_ACTION = 0;
	public static final int SIMPLE_ACTION = 1;

	// NAMES

	private String sacID = null;

	private String sacSubject = null;
	private String sacSolID = null;
	private Vector sacActID = null;
	private Date sacFromDate = null;
	private Date sacToDate = null;
	/**
	 * Float.MIN_VALUE marks this field as unset, and Integer.MIN_VALUE does the same for the int
	 * fields below. Every reader and writer compares against these exact values: the getters
	 * throw, saveStandards writes SQL NULL and postSave skips the solicitation update. A real
	 * value equal to the marker is treated as unset.
	 */
	private float sacWorkload = Float.MIN_VALUE;
	private String sacTypID = null;
	private String sacDetail = null;

	/**
	 * sacDone has no unset state; it starts as false and always reads as a plain boolean.
	 */
	private boolean sacDone = false;

	private String sacAdvID = null;
	private int sacType = Integer.MIN_VALUE;

	private String sacCreID = null;
	private String sacModID = null;
	private Date sacCrDt = null;
	private Date sacUpd = null;
	private int sacMbm = Integer.MIN_VALUE;
	private int sacMbs = Integer.MIN_VALUE;

	/**
	 * SActionBean default constructor.
	 * Constructs an empty SActionBean object.
	 */
	public SActionBean() throws FrontlineException {
		super();
		// Every constructor sets the table name right after super(); keep them all in step if the
		// table name changes.
		SQL_TABLE_NAME = "SAction";
	}

	/**
	 * SActionBean session-less, DB-less constructor.
	 */
	public SActionBean(com.miriro.frontline.FlContext newContext) throws FrontlineException {
		super();
		SQL_TABLE_NAME = "SAction";
		// This form loads nothing, so the bean stays empty until it is populated or filled through
		// the setters.
		context = newContext;
	}

	/**
	 * SActionBean constructor.
	 * Constructs a SActionBean object and initialize it from database.
	 * @param newSacID The object ID.
	 * @param context The Frontline context to be used.
	 * @exception FrontlineException on any Frontline framework error.
	 * @exception AccessDeniedException if the current user is not granted to load this object.
	 */
	public SActionBean(String newSacID, FlContext context) throws FrontlineException, AccessDeniedException {
		super();
		SQL_TABLE_NAME = "SAction";
		// The context must be set before populateFromID runs, because loading reads through it.
		this.context = context;
		try {
			populateFromID(newSacID);
		} catch (FrontlineException de) {
			// The ID is added to the message, but only the original message is kept, not the
			// original exception as a cause.
			throw new FrontlineException("[SActionBean.populateFromRS()] unable to initialize bean with id = " + newSacID + " (" + de.getMessage() + ")");
		}
	}

	/**
	 * SActionBean constructor.
	 * Constructs a SActionBean object and initialize it from database.
	 * @param newSacID The object ID.
	 * @param session The Frontline session to be used.
	 * @exception FrontlineException on any Frontline framework error.
	 * @exception AccessDeniedException if the current user is not granted to load this object.
	 */
	public SActionBean(String newSacID, HttpSession session) throws FrontlineException, AccessDeniedException {
		super();
		SQL_TABLE_NAME = "SAction";
		this.session = session;
		// initializeContext must run before populateFromID, because loading needs the context
		// taken from the session.
		initializeContext(session);
		try {
			populateFromID(newSacID);
		} catch (FrontlineException de) {
			throw new FrontlineException("[SActionBean.populateFromRS()] unable to initialize bean with id = " + newSacID + " (" + de.getMessage() + ")");
		}
	}

	/**
	 * SActionBean constructor.
	 * Constructs a SActionBean object and initialize it from a ResultSet.
	 * @param rs The ResultSet to read from.
	 * @param context The Frontline context to be used.
	 * @exception FrontlineException on any Frontline framework error.
	 * @exception AccessDeniedException if the current user is not granted to load this object.
	 */
	public SActionBean(ResultSet rs, FlContext context) throws FrontlineException, AccessDeniedException {
		super();
		SQL_TABLE_NAME = "SAction";
		this.context = context;
		try {
			// An SQLException is logged and not rethrown. The caller then gets a bean that may be
			// only partly filled, with the remaining fields still unset.
			populateFromRS(rs);
		} catch (SQLException se) {
			logger.error("[SActionBean] SQLException : " + se.getMessage());
			logger.error("[SActionBean] SQLState : " + se.getSQLState());
			logger.error("[SActionBean] Vendor : " + se.getErrorCode());
		}
	}

	/**
	 * SActionBean constructor.
	 * Constructs a SActionBean object and initialize it from a ResultSet.
	 * @param rs The ResultSet to read from.
	 * @param session The Frontline session to be used.
	 * @exception FrontlineException on any Frontline framework error.
	 * @exception AccessDeniedException if the current user is not granted to load this object.
	 */
	public SActionBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException {
		super();
		SQL_TABLE_NAME = "SAction";
		this.session = session;
		initializeContext(session);
		try {
			// As in the context form, an SQLException only logs, and the bean may be partly
			// filled.
			populateFromRS(rs);
		} catch (SQLException se) {
			logger.error("[SActionBean] SQLException : " + se.getMessage());
			logger.error("[SActionBean] SQLState : " + se.getSQLState());
			logger.error("[SActionBean] Vendor : " + se.getErrorCode());
		}
	}

	/**
	 * SActionBean constructor.
	 * Constructs a SActionBean object without initialization.
	 * @param session The Frontline session to be used.
	 * @exception FrontlineException on any Frontline framework error.
	 */
	public SActionBean(HttpSession session) throws FrontlineException {
		super();
		SQL_TABLE_NAME = "SAction";
		this.session = session;
		// Only the context is set up here; no row is read.
		initializeContext(session);
	}

	/**
	 * Retrieves the SacCrDt field value.
	 * @return The SacCrDt field value.
	 * @exception FieldNotInitializedException if the field's value has not been set yet.
	 */
	public Date getCrDt()  throws FieldNotInitializedException {
		// getCrDt and getSacCrDt read the same field. Likewise, getCreID, getID, getMbm, getMbs,
		// getModID and getUpd mirror their Sac-prefixed twins.
		if (sacCrDt == null)
			throw new FieldNotInitializedException("SacCrDt");
		else
			return sacCrDt;
	}
	/**
	 * Retrieves the SacCreID field value.
	 * @return The SacCreID field value.
	 * @exception FieldNotInitializedException if the field's value has not been set yet.
	 */
	public String getCreID()  throws FieldNotInitializedException {
		// An empty string counts as unset, and the field is reset to null before throwing, so
		// reading the value also normalises it.
		if (sacCreID == null || "".equals(sacCreID)) {
			sacCreID = null;
			throw new FieldNotInitializedException("SacCreID");
		} else
			return sacCreID;
	}
	/**
	 * Retrieves the SacID field value.
	 * @return The SacID field value.
	 * @exception FieldNotInitializedException if the field's value has not been set yet.
	 */
	public String getID()  throws FieldNotInitializedException {
		if (sacID == null || "".equals(sacID)) {
			sacID = null;
			throw new FieldNotInitializedException("SacID");
		} else
			return sacID;
	}
	/**
	 * Retrieves the SacMbm field value.
	 * @return The SacMbm field value.
	 * @exception FieldNotInitializedException if the field's value has not been set yet.
	 */
	public int getMbm()  throws FieldNotInitializedException {
		// Integer.MIN_VALUE is the unset marker, and a NULL column is loaded as that marker.
		if (sacMbm == Integer.MIN_VALUE)
			throw new FieldNotInitializedException("SacMbm");
		else
			return sacMbm;
	}
	/**
	 * Retrieves the SacMbs field value.
	 * @return The SacMbs field value.
	 * @exception FieldNotInitializedException if the field's value has not been set yet.
	 */
	public int getMbs()  throws FieldNotInitializedException {
		if (sacMbs == Integer.MIN_VALUE)
			throw new FieldNotInitializedException("SacMbs");
		else
			return sacMbs;
	}
	/**
	 * Retrieves the SacModID field value.
	 * @return The SacModID field value.
	 * @exception FieldNotInitializedException if the field's value has not been set yet.
	 */
	public String getModID()  throws FieldNotInitializedException {
		if (sacModID == null || "".equals(sacModID)) {
			sacModID = null;
			throw new FieldNotInitializedException("SacModID");
		} else
			return sacModID;
	}
	/**
	 * Retrieves the SacActID field value.
	 * @return The SacActID field value.
	 * @exception FieldNotInitializedException if the field's value has not been set yet.
	 */
	public Vector getSacActID()  throws FieldNotInitializedException {
		// An empty Vector counts as unset and is reset to null. The returned Vector is the bean's
		// own, not a copy, so changing it changes the bean and what is later saved.
		if (sacActID == null || sacActID.size() <= 0) {
			sacActID = null;
			throw new FieldNotInitializedException("SacActID");
		} else
			return sacActID;
	}
	/**
	 * Retrieves the SacAdvID field value.
	 * @return The SacAdvID field value.
	 * @exception FieldNotInitializedException if the field's value has not been set yet.
	 */
	public String getSacAdvID()  throws FieldNotInitializedException {
		if (sacAdvID == null || "".equals(sacAdvID)) {
			sacAdvID = null;
			throw new FieldNotInitializedException("SacAdvID");
		} else
			return sacAdvID;
	}
	/**
	 * Retrieves the SacCrDt field value.
	 * @return The SacCrDt field value.
	 * @exception FieldNotInitializedException if the field's value has not been set yet.
	 */
	public Date getSacCrDt()  throws FieldNotInitializedException {
		if (sacCrDt == null)
			throw new FieldNotInitializedException("SacCrDt");
		else
			return sacCrDt;
	}
	/**
	 * Retrieves the SacCreID field value.
	 * @return The SacCreID field value.
	 * @exception FieldNotInitializedException if the field's value has not been set yet.
	 */
	public String getSacCreID()  throws FieldNotInitializedException {
		if (sacCreID == null || "".equals(sacCreID)) {
			sacCreID = null;
			throw new FieldNotInitializedException("SacCreID");
		} else
			return sacCreID;
	}
	/**
	 * Retrieves the SacDetail field value.
	 * @return The SacDetail field value.
	 * @exception FieldNotInitializedException if the field's value has not been set yet.
	 */
	public String getSacDetail()  throws FieldNotInitializedException {
		if (sacDetail == null || "".equals(sacDetail)) {
			sacDetail = null;
			throw new FieldNotInitializedException("SacDetail");
		} else
			return sacDetail;
	}
	/**
	 * Retrieves the SacFromDate field value.
	 * @return The SacFromDate field value.
	 * @exception FieldNotInitializedException if the field's value has not been set yet.
	 */
	public Date getSacFromDate()  throws FieldNotInitializedException {
		if (sacFromDate == null)
			throw new FieldNotInitializedException("SacFromDate");
		else
			return sacFromDate;
	}
	/**
	 * Retrieves the SacID field value.
	 * @return The SacID field value.
	 * @exception FieldNotInitializedException if the field's value has not been set yet.
	 */
	public String getSacID()  throws FieldNotInitializedException {
		if (sacID == null || "".equals(sacID)) {
			sacID = null;
			throw new FieldNotInitializedException("SacID");
		} else
			return sacID;
	}
	/**
	 * Retrieves the SacMbm field value.
	 * @return The SacMbm field value.
	 * @exception FieldNotInitializedException if the field's value has not been set yet.
	 */
	public int getSacMbm()  throws FieldNotInitializedException {
		if (sacMbm == Integer.MIN_VALUE)
			throw new FieldNotInitializedException("SacMbm");
		else
			return sacMbm;
	}
	/**
	 * Retrieves the SacMbs field value.
	 * @return The SacMbs field value.
	 * @exception FieldNotInitializedException if the field's value has not been set yet.
	 */
	public int getSacMbs()  throws FieldNotInitializedException {
		if (sacMbs == Integer.MIN_VALUE)
			throw new FieldNotInitializedException("SacMbs");
		else
			return sacMbs;
	}
	/**
	 * Retrieves the SacModID field value.
	 * @return The SacModID field value.
	 * @exception FieldNotInitializedException if the field's value has not been set yet.
	 */
	public String getSacModID()  throws FieldNotInitializedException {
		if (sacModID == null || "".equals(sacModID)) {
			sacModID = null;
			throw new FieldNotInitializedException("SacModID");
		} else
			return sacModID;
	}
	/**
	 * Retrieves the SacSolID field value.
	 * @return The SacSolID field value.
	 * @exception FieldNotInitializedException if the field's value has not been set yet.
	 */
	public String getSacSolID()  throws FieldNotInitializedException {
		if (sacSolID == null || "".equals(sacSolID)) {
			sacSolID = null;
			throw new FieldNotInitializedException("SacSolID");
		} else
			return sacSolID;
	}
	/**
	 * Retrieves the SacSubject field value.
	 * @return The SacSubject field value.
	 * @exception FieldNotInitializedException if the field's value has not been set yet.
	 */
	public String getSacSubject()  throws FieldNotInitializedException {
		if (sacSubject == null || "".equals(sacSubject)) {
			sacSubject = null;
			throw new FieldNotInitializedException("SacSubject");
		} else
			return sacSubject;
	}
	/**
	 * Retrieves the SacToDate field value.
	 * @return The SacToDate field value.
	 * @exception FieldNotInitializedException if the field's value has not been set yet.
	 */
	public Date getSacToDate()  throws FieldNotInitializedException {
		if (sacToDate == null)
			throw new FieldNotInitializedException("SacToDate");
		else
			return sacToDate;
	}
	/**
	 * Retrieves the SacType field value.
	 * @return The SacType field value.
	 * @exception FieldNotInitializedException if the field's value has not been set yet.
	 */
	public int getSacType()  throws FieldNotInitializedException {
		if (sacType == Integer.MIN_VALUE)
			throw new FieldNotInitializedException("SacType");
		else
			return sacType;
	}
	/**
	 * Retrieves the SacTypID field value.
	 * @return The SacTypID field value.
	 * @exception FieldNotInitializedException if the field's value has not been set yet.
	 */
	public String getSacTypID()  throws FieldNotInitializedException {
		if (sacTypID == null || "".equals(sacTypID)) {
			sacTypID = null;
			throw new FieldNotInitializedException("SacTypID");
		} else
			return sacTypID;
	}
	/**
	 * Retrieves the SacUpd field value.
	 * @return The SacUpd field value.
	 * @exception FieldNotInitializedException if the field's value has not been set yet.
	 */
	public Date getSacUpd()  throws FieldNotInitializedException {
		if (sacUpd == null)
			throw new FieldNotInitializedException("SacUpd");
		else
			return sacUpd;
	}
	/**
	 * Retrieves the SacWorkload field value.
	 * @return The SacWorkload field value.
	 * @exception FieldNotInitializedException if the field's value has not been set yet.
	 */
	public float getSacWorkload()  throws FieldNotInitializedException {
		// The comparison is exact, so only the marker itself counts as unset; 0 is a real
		// workload.
		if (sacWorkload == Float.MIN_VALUE)
			throw new FieldNotInitializedException("SacWorkload");
		else
			return sacWorkload;
	}
	/**
	 * Retrieves the Upd field value.
	 * @return The Upd field value.
	 * @exception FieldNotInitializedException if the field's value has not been set yet.
	 */
	public Date getUpd()  throws FieldNotInitializedException {
		if (sacUpd == null)
			throw new FieldNotInitializedException("SacUpd");
		else
			return sacUpd;
	}
	/**
	 * Retrieves the SacDone field value.
	 * @return The SacDone field value.
	 * @exception FieldNotInitializedException if the field's value has not been set yet.
	 */
	public boolean isSacDone()  throws FieldNotInitializedException {
		// This getter never throws despite its declaration; an unset SacDone simply reads false.
		return sacDone;
	}
	/*
	 * Static listing methods
	 */
	/**
	 * Method SActionBean.list
	 * Retrieves a Vector of a search in the database.
	 * @param context The Frontline context to be used.
	 * @throws SyntaxException if parameters syntax is incorrect.
	 * @throws FrontlineException if any Frontline error occurs.
	 * @return A Vector of the search.
	 */
	static public Vector list(FlContext context) throws SyntaxException, FrontlineException {
		// Every list overload forwards to the inherited seven-argument list with the table
		// "SAction". Omitted arguments become a null query and orderBy, 0 for beginIndex and
		// nbEntry, and false for andThenOr, which joins query lines with OR. The cast types the
		// null as a query block so the call binds to the String[][] form.
		return list(context, "SAction", (String[][])null, null, 0, 0, false);
	}
	/**
	 * Method SActionBean.list
	 * Retrieves a Vector of a search in the database.
	 * @param context The Frontline context to be used.
	 * @param query A String[][] query bloc.
	 * @throws SyntaxException if parameters syntax is incorrect.
	 * @throws FrontlineException if any Frontline error occurs.
	 * @return A Vector of the search.
	 */
	static public Vector list(FlContext context, String[][] query) throws SyntaxException, FrontlineException {
		return list(context, "SAction", query, null, 0, 0, false);
	}
	/**
	 * Method SActionBean.list
	 * Retrieves a Vector of a search in the database.
	 * @param context The Frontline context to be used.
	 * @param query A String[][] query bloc.
	 * @param orderBy A String[] containing the order by fields.
	 * @throws SyntaxException if parameters syntax is incorrect.
	 * @throws FrontlineException if any Frontline error occurs.
	 * @return A Vector of the search.
	 */
	static public Vector list(FlContext context, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
		return list(context, "SAction", query, orderBy, 0, 0, false);
	}
	/**
	 * Method SActionBean.list
	 * Retrieves a Vector of a search in the database.
	 * @param context The Frontline context to be used.
	 * @param query A String[][] query bloc.
	 * @param orderBy A String[] containing the order by fields.
	 * @param beginIndex The beginning index.
	 * @param nbEntry The number of entry wanted.
	 * @throws SyntaxException if parameters syntax is incorrect.
	 * @throws FrontlineException if any Frontline error occurs.
	 * @return A Vector of the search.
	 */
	static public Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(context, "SAction", query, orderBy, beginIndex, nbEntry, false);
	}
	/**
	 * Method SActionBean.list
	 * Retrieves a Vector of a search in the database.
	 * @param context The Frontline context to be used.
	 * @param query A String[][] query bloc.
	 * @param orderBy A String[] containing the order by fields.
	 * @param beginIndex The beginning index.
	 * @param nbEntry The number of entry wanted.
	 * @param andThenOr If true, performs an AND between each line of the query; if false, performs an OR between each line of the query.
	 * @throws SyntaxException if parameters syntax is incorrect.
	 * @throws FrontlineException if any Frontline error occurs.
	 * @return A Vector of the search.
	 */
	static public Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(context, "SAction", query, orderBy, beginIndex, nbEntry, andThenOr);
	}
	/**
	 * Method SActionBean.list
	 * Retrieves a Vector of a search in the database.
	 * @param context The Frontline context to be used.
	 * @param query A String[][] query bloc.
	 * @param orderBy A String[] containing the order by fields.
	 * @param andThenOr If true, performs an AND between each line of the query; if false, performs an OR between each line of the query.
	 * @throws SyntaxException if parameters syntax is incorrect.
	 * @throws FrontlineException if any Frontline error occurs.
	 * @return A Vector of the search.
	 */
	static public Vector list(FlContext context, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(context, "SAction", query, orderBy, 0, 0, andThenOr);
	}
	/**
	 * Method SActionBean.list
	 * Retrieves a Vector of a search in the database.
	 * @param context The Frontline context to be used.
	 * @param query A String[][] query bloc.
	 * @param beginIndex The beginning index.
	 * @param nbEntry The number of entry wanted.
	 * @throws SyntaxException if parameters syntax is incorrect.
	 * @throws FrontlineException if any Frontline error occurs.
	 * @return A Vector of the search.
	 */
	static public Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(context, "SAction", query, null, beginIndex, nbEntry, false);
	}
	/**
	 * Method SActionBean.list
	 * Retrieves a Vector of a search in the database.
	 * @param context The Frontline context to be used.
	 * @param query A String[][] query bloc.
	 * @param beginIndex The beginning index.
	 * @param nbEntry The number of entry wanted.
	 * @param andThenOr If true, performs an AND between each line of the query; if false, performs an OR between each line of the query.
	 * @throws SyntaxException if parameters syntax is incorrect.
	 * @throws FrontlineException if any Frontline error occurs.
	 * @return A Vector of the search.
	 */
	static public Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(context, "SAction", query, null, beginIndex, nbEntry, andThenOr);
	}
	/**
	 * Method SActionBean.list
	 * Retrieves a Vector of a search in the database.
	 * @param context The Frontline context to be used.
	 * @param query A String[][] query bloc.
	 * @param andThenOr If true, performs an AND between each line of the query; if false, performs an OR between each line of the query.
	 * @throws SyntaxException if parameters syntax is incorrect.
	 * @throws FrontlineException if any Frontline error occurs.
	 * @return A Vector of the search.
	 */
	static public Vector list(FlContext context, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(context, "SAction", query, null, 0, 0, andThenOr);
	}
	/**
	 * Method SActionBean.list
	 * Retrieves a Vector of a search in the database.
	 * @param context The Frontline context to be used.
	 * @param orderBy A String[] containing the order by fields.
	 * @throws SyntaxException if parameters syntax is incorrect.
	 * @throws FrontlineException if any Frontline error occurs.
	 * @return A Vector of the search.
	 */
	static public Vector list(FlContext context, String[] orderBy) throws SyntaxException, FrontlineException {
		return list(context, "SAction", (String[][])null, orderBy, 0, 0, false);
	}
	/**
	 * Method SActionBean.list
	 * Retrieves a Vector of a search in the database.
	 * @param context The Frontline context to be used.
	 * @param orderBy A String[] containing the order by fields.
	 * @param beginIndex The beginning index.
	 * @param nbEntry The number of entry wanted.
	 * @throws SyntaxException if parameters syntax is incorrect.
	 * @throws FrontlineException if any Frontline error occurs.
	 * @return A Vector of the search.
	 */
	static public Vector list(FlContext context, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(context, "SAction", (String[][])null, orderBy, beginIndex, nbEntry, false);
	}
	/**
	 * Method SActionBean.list
	 * Retrieves a Vector of a search in the database.
	 * @param context The Frontline context to be used.
	 * @param beginIndex The beginning index.
	 * @param nbEntry The number of entry wanted.
	 * @throws SyntaxException if parameters syntax is incorrect.
	 * @throws FrontlineException if any Frontline error occurs.
	 * @return A Vector of the search.
	 */
	static public Vector list(FlContext context, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(context, "SAction", (String[][])null, null, beginIndex, nbEntry, false);
	}
	/**
	 * Method SActionBean.list
	 * Retrieves a Vector of a search in the database.
	 * @param session The Frontline session to be used.
	 * @throws SyntaxException if parameters syntax is incorrect.
	 * @throws FrontlineException if any Frontline error occurs.
	 * @return A Vector of the search.
	 */
	static public Vector list(HttpSession session) throws SyntaxException, FrontlineException {
		// The session forms use the same defaults as the context forms above and differ only in
		// passing the HttpSession.
		return list(session, "SAction", (String[][])null, null, 0, 0, false);
	}
	/**
	 * Method SActionBean.list
	 * Retrieves a Vector of a search in the database.
	 * @param session The Frontline session to be used.
	 * @param query A String[][] query bloc.
	 * @throws SyntaxException if parameters syntax is incorrect.
	 * @throws FrontlineException if any Frontline error occurs.
	 * @return A Vector of the search.
	 */
	static public Vector list(HttpSession session, String[][] query) throws SyntaxException, FrontlineException {
		return list(session, "SAction", query, null, 0, 0, false);
	}
	/**
	 * Method SActionBean.list
	 * Retrieves a Vector of a search in the database.
	 * @param session The Frontline session to be used.
	 * @param query A String[][] query bloc.
	 * @param orderBy A String[] containing the order by fields.
	 * @throws SyntaxException if parameters syntax is incorrect.
	 * @throws FrontlineException if any Frontline error occurs.
	 * @return A Vector of the search.
	 */
	static public Vector list(HttpSession session, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
		return list(session, "SAction", query, orderBy, 0, 0, false);
	}
	/**
	 * Method SActionBean.list
	 * Retrieves a Vector of a search in the database.
	 * @param session The Frontline session to be used.
	 * @param query A String[][] query bloc.
	 * @param orderBy A String[] containing the order by fields.
	 * @param beginIndex The beginning index.
	 * @param nbEntry The number of entry wanted.
	 * @throws SyntaxException if parameters syntax is incorrect.
	 * @throws FrontlineException if any Frontline error occurs.
	 * @return A Vector of the search.
	 */
	static public Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(session, "SAction", query, orderBy, beginIndex, nbEntry, false);
	}
	/**
	 * Method SActionBean.list
	 * Retrieves a Vector of a search in the database.
	 * @param session The Frontline session to be used.
	 * @param query A String[][] query bloc.
	 * @param orderBy A String[] containing the order by fields.
	 * @param beginIndex The beginning index.
	 * @param nbEntry The number of entry wanted.
	 * @param andThenOr If true, performs an AND between each line of the query; if false, performs an OR between each line of the query.
	 * @throws SyntaxException if parameters syntax is incorrect.
	 * @throws FrontlineException if any Frontline error occurs.
	 * @return A Vector of the search.
	 */
	static public Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(session, "SAction", query, orderBy, beginIndex, nbEntry, andThenOr);
	}
	/**
	 * Method SActionBean.list
	 * Retrieves a Vector of a search in the database.
	 * @param session The Frontline session to be used.
	 * @param query A String[][] query bloc.
	 * @param orderBy A String[] containing the order by fields.
	 * @param andThenOr If true, performs an AND between each line of the query; if false, performs an OR between each line of the query.
	 * @throws SyntaxException if parameters syntax is incorrect.
	 * @throws FrontlineException if any Frontline error occurs.
	 * @return A Vector of the search.
	 */
	static public Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(session, "SAction", query, orderBy, 0, 0, andThenOr);
	}
	/**
	 * Method SActionBean.list
	 * Retrieves a Vector of a search in the database.
	 * @param session The Frontline session to be used.
	 * @param query A String[][] query bloc.
	 * @param beginIndex The beginning index.
	 * @param nbEntry The number of entry wanted.
	 * @throws SyntaxException if parameters syntax is incorrect.
	 * @throws FrontlineException if any Frontline error occurs.
	 * @return A Vector of the search.
	 */
	static public Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(session, "SAction", query, null, beginIndex, nbEntry, false);
	}
	/**
	 * Method SActionBean.list
	 * Retrieves a Vector of a search in the database.
	 * @param session The Frontline session to be used.
	 * @param query A String[][] query bloc.
	 * @param beginIndex The beginning index.
	 * @param nbEntry The number of entry wanted.
	 * @param andThenOr If true, performs an AND between each line of the query; if false, performs an OR between each line of the query.
	 * @throws SyntaxException if parameters syntax is incorrect.
	 * @throws FrontlineException if any Frontline error occurs.
	 * @return A Vector of the search.
	 */
	static public Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(session, "SAction", query, null, beginIndex, nbEntry, andThenOr);
	}
	/**
	 * Method SActionBean.list
	 * Retrieves a Vector of a search in the database.
	 * @param session The Frontline session to be used.
	 * @param query A String[][] query bloc.
	 * @param andThenOr If true, performs an AND between each line of the query; if false, performs an OR between each line of the query.
	 * @throws SyntaxException if parameters syntax is incorrect.
	 * @throws FrontlineException if any Frontline error occurs.
	 * @return A Vector of the search.
	 */
	static public Vector list(HttpSession session, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(session, "SAction", query, null, 0, 0, andThenOr);
	}
	/**
	 * Method SActionBean.list
	 * Retrieves a Vector of a search in the database.
	 * @param session The Frontline session to be used.
	 * @param orderBy A String[] containing the order by fields.
	 * @throws SyntaxException if parameters syntax is incorrect.
	 * @throws FrontlineException if any Frontline error occurs.
	 * @return A Vector of the search.
	 */
	static public Vector list(HttpSession session, String[] orderBy) throws SyntaxException, FrontlineException {
		return list(session, "SAction", (String[][])null, orderBy, 0, 0, false);
	}
	/**
	 * Method SActionBean.list
	 * Retrieves a Vector of a search in the database.
	 * @param session The Frontline session to be used.
	 * @param orderBy A String[] containing the order by fields.
	 * @param beginIndex The beginning index.
	 * @param nbEntry The number of entry wanted.
	 * @throws SyntaxException if parameters syntax is incorrect.
	 * @throws FrontlineException if any Frontline error occurs.
	 * @return A Vector of the search.
	 */
	static public Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(session, "SAction", (String[][])null, orderBy, beginIndex, nbEntry, false);
	}
	/**
	 * Method SActionBean.list
	 * Retrieves a Vector of a search in the database.
	 * @param session The Frontline session to be used.
	 * @param beginIndex The beginning index.
	 * @param nbEntry The number of entry wanted.
	 * @throws SyntaxException if parameters syntax is incorrect.
	 * @throws FrontlineException if any Frontline error occurs.
	 * @return A Vector of the search.
	 */
	static public Vector list(HttpSession session, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(session, "SAction", (String[][])null, null, beginIndex, nbEntry, false);
	}
	/*
	 * Static summary listing methods
	 */
	/**
	 * Method SActionBean.listSummary
	 * Retrieves a Vector of a summary search in the database.
	 * @param context The Frontline context to be used.
	 * @param fields A String[] containing the fields names.
	 * @throws SyntaxException if parameters syntax is incorrect.
	 * @throws FrontlineException if any Frontline error occurs.
	 * @return A Vector of the search (String[][]).
	 */
	static public Vector listSummary(FlContext context, String[] fields) throws SyntaxException, FrontlineException {
		// The summary overloads name BasicBean explicitly and use the same defaults. fields
		// selects the columns returned in each String[] row.
		return BasicBean.listSummary(context, "SAction", fields, (String[][])null, null, 0, 0, false);
	}
	/**
	 * Method SActionBean.listSummary
	 * Retrieves a Vector of a summary search in the database.
	 * @param context The Frontline context to be used.
	 * @param fields A String[] containing the fields names.
	 * @param query A String[][] query bloc.
	 * @throws SyntaxException if parameters syntax is incorrect.
	 * @throws FrontlineException if any Frontline error occurs.
	 * @return A Vector of the search (String[][]).
	 */
	static public Vector listSummary(FlContext context, String[] fields, String[][] query) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "SAction", fields, query, null, 0, 0, false);
	}
	/**
	 * Method SActionBean.listSummary
	 * Retrieves a Vector of a summary search in the database.
	 * @param context The Frontline context to be used.
	 * @param fields A String[] containing the fields names.
	 * @param query A String[][] query bloc.
	 * @param orderBy A String[] containing the order by fields.
	 * @throws SyntaxException if parameters syntax is incorrect.
	 * @throws FrontlineException if any Frontline error occurs.
	 * @return A Vector of the search (String[][]).
	 */
	static public Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "SAction", fields, query, orderBy, 0, 0, false);
	}
	/**
	 * Method SActionBean.listSummary
	 * Retrieves a Vector of a summary search in the database.
	 * @param context The Frontline context to be used.
	 * @param fields A String[] containing the fields names.
	 * @param query A String[][] query bloc.
	 * @param orderBy A String[] containing the order by fields.
	 * @param beginIndex The beginning index.
	 * @param nbEntry The number of entry wanted.
	 * @throws SyntaxException if parameters syntax is incorrect.
	 * @throws FrontlineException if any Frontline error occurs.
	 * @return A Vector of the search (String[][]).
	 */
	static public Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "SAction", fields, query, orderBy, beginIndex, nbEntry, false);
	}
	/**
	 * Method SActionBean.listSummary
	 * Retrieves a Vector of a summary search in the database.
	 * @param context The Frontline context to be used.
	 * @param fields A String[] containing the fields names.
	 * @param query A String[][] query bloc.
	 * @param orderBy A String[] containing the order by fields.
	 * @param beginIndex The beginning index.
	 * @param nbEntry The number of entry wanted.
	 * @param andThenOr If true, performs an AND between each line of the query; if false, performs an OR between each line of the query.
	 * @throws SyntaxException if parameters syntax is incorrect.
	 * @throws FrontlineException if any Frontline error occurs.
	 * @return A Vector of the search (String[][]).
	 */
	static public Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "SAction", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
	}
	/**
	 * Method SActionBean.listSummary
	 * Retrieves a Vector of a summary search in the database.
	 * @param context The Frontline context to be used.
	 * @param fields A String[] containing the fields names.
	 * @param query A String[][] query bloc.
	 * @param orderBy A String[] containing the order by fields.
	 * @param andThenOr If true, performs an AND between each line of the query; if false, performs an OR between each line of the query.
	 * @throws SyntaxException if parameters syntax is incorrect.
	 * @throws FrontlineException if any Frontline error occurs.
	 * @return A Vector of the search (String[][]).
	 */
	static public Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "SAction", fields, query, orderBy, 0, 0, andThenOr);
	}
	/**
	 * Method SActionBean.listSummary
	 * Retrieves a Vector of a summary search in the database.
	 * @param context The Frontline context to be used.
	 * @param fields A String[] containing the fields names.
	 * @param query A String[][] query bloc.
	 * @param beginIndex The beginning index.
	 * @param nbEntry The number of entry wanted.
	 * @throws SyntaxException if parameters syntax is incorrect.
	 * @throws FrontlineException if any Frontline error occurs.
	 * @return A Vector of the search (String[][]).
	 */
	static public Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "SAction", fields, query, null, beginIndex, nbEntry, false);
	}
	/**
	 * Method SActionBean.listSummary
	 * Retrieves a Vector of a summary search in the database.
	 * @param context The Frontline context to be used.
	 * @param fields A String[] containing the fields names.
	 * @param query A String[][] query bloc.
	 * @param beginIndex The beginning index.
	 * @param nbEntry The number of entry wanted.
	 * @param andThenOr If true, performs an AND between each line of the query; if false, performs an OR between each line of the query.
	 * @throws SyntaxException if parameters syntax is incorrect.
	 * @throws FrontlineException if any Frontline error occurs.
	 * @return A Vector of the search (String[][]).
	 */
	static public Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "SAction", fields, query, null, beginIndex, nbEntry, andThenOr);
	}
	/**
	 * Method SActionBean.listSummary
	 * Retrieves a Vector of a summary search in the database.
	 * @param context The Frontline context to be used.
	 * @param fields A String[] containing the fields names.
	 * @param query A String[][] query bloc.
	 * @param andThenOr If true, performs an AND between each line of the query; if false, performs an OR between each line of the query.
	 * @throws SyntaxException if parameters syntax is incorrect.
	 * @throws FrontlineException if any Frontline error occurs.
	 * @return A Vector of the search (String[][]).
	 */
	static public Vector listSummary(FlContext context, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "SAction", fields, query, null, 0, 0, andThenOr);
	}
	/**
	 * Method SActionBean.listSummary
	 * Retrieves a Vector of a summary search in the database.
	 * @param context The Frontline context to be used.
	 * @param fields A String[] containing the fields names.
	 * @param orderBy A String[] containing the order by fields.
	 * @throws SyntaxException if parameters syntax is incorrect.
	 * @throws FrontlineException if any Frontline error occurs.
	 * @return A Vector of the search (String[][]).
	 */
	static public Vector listSummary(FlContext context, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "SAction", fields, (String[][])null, orderBy, 0, 0, false);
	}
	/**
	 * Method SActionBean.listSummary
	 * Retrieves a Vector of a summary search in the database.
	 * @param context The Frontline context to be used.
	 * @param fields A String[] containing the fields names.
	 * @param orderBy A String[] containing the order by fields.
	 * @param beginIndex The beginning index.
	 * @param nbEntry The number of entry wanted.
	 * @throws SyntaxException if parameters syntax is incorrect.
	 * @throws FrontlineException if any Frontline error occurs.
	 * @return A Vector of the search (String[][]).
	 */
	static public Vector listSummary(FlContext context, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "SAction", fields, (String[][])null, orderBy, beginIndex, nbEntry, false);
	}
	/**
	 * Method SActionBean.listSummary
	 * Retrieves a Vector of a summary search in the database.
	 * @param context The Frontline context to be used.
	 * @param fields A String[] containing the fields names.
	 * @param beginIndex The beginning index.
	 * @param nbEntry The number of entry wanted.
	 * @throws SyntaxException if parameters syntax is incorrect.
	 * @throws FrontlineException if any Frontline error occurs.
	 * @return A Vector of the search (String[][]).
	 */
	static public Vector listSummary(FlContext context, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "SAction", fields, (String[][])null, null, beginIndex, nbEntry, false);
	}
	/**
	 * Method SActionBean.listSummary
	 * Retrieves a Vector of a summary search in the database.
	 * @param session The Frontline session to be used.
	 * @param fields A String[] containing the fields names.
	 * @throws SyntaxException if parameters syntax is incorrect.
	 * @throws FrontlineException if any Frontline error occurs.
	 * @return A Vector of the search (String[][]).
	 */
	static public Vector listSummary(HttpSession session, String[] fields) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "SAction", fields, (String[][])null, null, 0, 0, false);
	}
	/**
	 * Method SActionBean.listSummary
	 * Retrieves a Vector of a summary search in the database.
	 * @param session The Frontline session to be used.
	 * @param fields A String[] containing the fields names.
	 * @param query A String[][] query bloc.
	 * @throws SyntaxException if parameters syntax is incorrect.
	 * @throws FrontlineException if any Frontline error occurs.
	 * @return A Vector of the search (String[][]).
	 */
	static public Vector listSummary(HttpSession session, String[] fields, String[][] query) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "SAction", fields, query, null, 0, 0, false);
	}
	/**
	 * Method SActionBean.listSummary
	 * Retrieves a Vector of a summary search in the database.
	 * @param session The Frontline session to be used.
	 * @param fields A String[] containing the fields names.
	 * @param query A String[][] query bloc.
	 * @param orderBy A String[] containing the order by fields.
	 * @throws SyntaxException if parameters syntax is incorrect.
	 * @throws FrontlineException if any Frontline error occurs.
	 * @return A Vector of the search (String[][]).
	 */
	static public Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "SAction", fields, query, orderBy, 0, 0, false);
	}
	/**
	 * Method SActionBean.listSummary
	 * Retrieves a Vector of a summary search in the database.
	 * @param session The Frontline session to be used.
	 * @param fields A String[] containing the fields names.
	 * @param query A String[][] query bloc.
	 * @param orderBy A String[] containing the order by fields.
	 * @param beginIndex The beginning index.
	 * @param nbEntry The number of entry wanted.
	 * @throws SyntaxException if parameters syntax is incorrect.
	 * @throws FrontlineException if any Frontline error occurs.
	 * @return A Vector of the search (String[][]).
	 */
	static public Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "SAction", fields, query, orderBy, beginIndex, nbEntry, false);
	}
	/**
	 * Method SActionBean.listSummary
	 * Retrieves a Vector of a summary search in the database.
	 * @param session The Frontline session to be used.
	 * @param fields A String[] containing the fields names.
	 * @param query A String[][] query bloc.
	 * @param orderBy A String[] containing the order by fields.
	 * @param beginIndex The beginning index.
	 * @param nbEntry The number of entry wanted.
	 * @param andThenOr If true, performs an AND between each line of the query; if false, performs an OR between each line of the query.
	 * @throws SyntaxException if parameters syntax is incorrect.
	 * @throws FrontlineException if any Frontline error occurs.
	 * @return A Vector of the search (String[][]).
	 */
	static public Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "SAction", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
	}
	/**
	 * Method SActionBean.listSummary
	 * Retrieves a Vector of a summary search in the database.
	 * @param session The Frontline session to be used.
	 * @param fields A String[] containing the fields names.
	 * @param query A String[][] query bloc.
	 * @param orderBy A String[] containing the order by fields.
	 * @param andThenOr If true, performs an AND between each line of the query; if false, performs an OR between each line of the query.
	 * @throws SyntaxException if parameters syntax is incorrect.
	 * @throws FrontlineException if any Frontline error occurs.
	 * @return A Vector of the search (String[][]).
	 */
	static public Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "SAction", fields, query, orderBy, 0, 0, andThenOr);
	}
	/**
	 * Method SActionBean.listSummary
	 * Retrieves a Vector of a summary search in the database.
	 * @param session The Frontline session to be used.
	 * @param fields A String[] containing the fields names.
	 * @param query A String[][] query bloc.
	 * @param beginIndex The beginning index.
	 * @param nbEntry The number of entry wanted.
	 * @throws SyntaxException if parameters syntax is incorrect.
	 * @throws FrontlineException if any Frontline error occurs.
	 * @return A Vector of the search (String[][]).
	 */
	static public Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "SAction", fields, query, null, beginIndex, nbEntry, false);
	}
	/**
	 * Method SActionBean.listSummary
	 * Retrieves a Vector of a summary search in the database.
	 * @param session The Frontline session to be used.
	 * @param fields A String[] containing the fields names.
	 * @param query A String[][] query bloc.
	 * @param beginIndex The beginning index.
	 * @param nbEntry The number of entry wanted.
	 * @param andThenOr If true, performs an AND between each line of the query; if false, performs an OR between each line of the query.
	 * @throws SyntaxException if parameters syntax is incorrect.
	 * @throws FrontlineException if any Frontline error occurs.
	 * @return A Vector of the search (String[][]).
	 */
	static public Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "SAction", fields, query, null, beginIndex, nbEntry, andThenOr);
	}
	/**
	 * Method SActionBean.listSummary
	 * Retrieves a Vector of a summary search in the database.
	 * @param session The Frontline session to be used.
	 * @param fields A String[] containing the fields names.
	 * @param query A String[][] query bloc.
	 * @param andThenOr If true, performs an AND between each line of the query; if false, performs an OR between each line of the query.
	 * @throws SyntaxException if parameters syntax is incorrect.
	 * @throws FrontlineException if any Frontline error occurs.
	 * @return A Vector of the search (String[][]).
	 */
	static public Vector listSummary(HttpSession session, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "SAction", fields, query, null, 0, 0, andThenOr);
	}
	/**
	 * Method SActionBean.listSummary
	 * Retrieves a Vector of a summary search in the database.
	 * @param session The Frontline session to be used.
	 * @param fields A String[] containing the fields names.
	 * @param orderBy A String[] containing the order by fields.
	 * @throws SyntaxException if parameters syntax is incorrect.
	 * @throws FrontlineException if any Frontline error occurs.
	 * @return A Vector of the search (String[][]).
	 */
	static public Vector listSummary(HttpSession session, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "SAction", fields, (String[][])null, orderBy, 0, 0, false);
	}
	/**
	 * Method SActionBean.listSummary
	 * Retrieves a Vector of a summary search in the database.
	 * @param session The Frontline session to be used.
	 * @param fields A String[] containing the fields names.
	 * @param orderBy A String[] containing the order by fields.
	 * @param beginIndex The beginning index.
	 * @param nbEntry The number of entry wanted.
	 * @throws SyntaxException if parameters syntax is incorrect.
	 * @throws FrontlineException if any Frontline error occurs.
	 * @return A Vector of the search (String[][]).
	 */
	static public Vector listSummary(HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "SAction", fields, (String[][])null, orderBy, beginIndex, nbEntry, false);
	}
	/**
	 * Method SActionBean.listSummary
	 * Retrieves a Vector of a summary search in the database.
	 * @param session The Frontline session to be used.
	 * @param fields A String[] containing the fields names.
	 * @param beginIndex The beginning index.
	 * @param nbEntry The number of entry wanted.
	 * @throws SyntaxException if parameters syntax is incorrect.
	 * @throws FrontlineException if any Frontline error occurs.
	 * @return A Vector of the search (String[][]).
	 */
	static public Vector listSummary(HttpSession session, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "SAction", fields, (String[][])null, null, beginIndex, nbEntry, false);
	}
	/**
	 * Sets standard fields values with values from a ServletRequest.
	 * @param request The ServletRequest to read from.
	 * @exception FrontlineException If a field value can't be set.
	 * <b>WARNING</b> : this doesn't check field values ! Call the <code>checkValues()</code> method for that, before inserting into database.
	 * @see checkValues
	 */
	public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException {
		// Only the editable fields are read from the request. The ID, creator, modifier, creation
		// and update dates and SacMbm and SacMbs are never taken from it.
		String[] attributes;
		Vector newValues;
		Vector values;
		Enumeration names = request.getParameterNames();
		String param;
		// This separator splits both the $$presentFields list and a single-valued SacActID. It
		// defaults to "|" when the request carries none.
		String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));

		if (multivalSeparator == null) {
			multivalSeparator = "|";
		}
		// A field named in $$presentFields was on the form but may send no parameter at all, as an
		// unchecked checkbox or an empty multi-select does. Such a field is reset to empty below.
		// A field that is neither sent nor listed keeps its current value, so a partial form never
		// clears fields it did not show.
		Vector presentFields = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);
		Vector attributeNames = new Vector();
		while (names.hasMoreElements())
			attributeNames.addElement(names.nextElement());

		if (attributeNames.contains("SacSubject")) {
			// The value is trimmed, and a blank value clears the field to null rather than storing
			// an empty string.
			param = Utils.translateParam(context, request.getParameter("SacSubject")).trim();
			sacSubject = (param.equals("") ? null : param);
		} else if (presentFields.contains("SacSubject"))
			sacSubject = null;
		if (attributeNames.contains("SacSolID")) {
			param = Utils.translateParam(context, request.getParameter("SacSolID")).trim();
			sacSolID = (param.equals("") ? null : param);
		} else if (presentFields.contains("SacSolID"))
			sacSolID = null;
		if (attributeNames.contains("SacActID")) {
			attributes = Utils.translateParameterValues(context, request.getParameterValues("SacActID"));
			newValues = new Vector();
			// Each submitted value is trimmed before any splitting, so " a | b " gives "a" and "b"
			// only after the split entries are checked for blanks.
			for (int i = 0; i < attributes.length;)
				newValues.addElement(attributes[i++].trim());
			// A single submitted value is treated as a packed list, so "a|b|c" becomes three IDs.
			// Several submitted values are used as they are and are never split.
			if (newValues.size() == 1)
				newValues = Utils.explodeList((String)newValues.elementAt(0), multivalSeparator);
			values = new Vector();
			for (int i = 0; i < newValues.size(); i++) {
				param = (String)newValues.elementAt(i);
				// Blank entries are dropped, so "a||b" yields two IDs. A list that ends up empty
				// is stored as null rather than as an empty Vector.
				if (param != null && !"".equals(param))
					values.addElement(param);
			}
			if (values.size() == 0) {
				sacActID = null;
			} else {
				sacActID = values;
			}
		} else if (presentFields.contains("SacActID"))
			sacActID = null;
		if (attributeNames.contains("SacFromDate")) {
			param = Utils.translateParam(context, request.getParameter("SacFromDate")).trim();
			try {
				// Dates are parsed with the session's web format, and an empty string clears the
				// field. An unparsable value aborts the whole method with a FrontlineException,
				// and fields handled before this one keep their new values.
				sacFromDate = (param.equals("") ? null : Utils.formatDateFromWeb(session, param));
			} catch (DateParseException dpe) {
				throw new FrontlineException("Cannot parse sacFromDate field value as a Date");
			}

		} else if (presentFields.contains("SacFromDate"))
			sacFromDate = null;
		if (attributeNames.contains("SacToDate")) {
			param = Utils.translateParam(context, request.getParameter("SacToDate")).trim();
			try {
				sacToDate = (param.equals("") ? null : Utils.formatDateFromWeb(session, param));
			} catch (DateParseException dpe) {
				throw new FrontlineException("Cannot parse sacToDate field value as a Date");
			}

		} else if (presentFields.contains("SacToDate"))
			sacToDate = null;
		if (attributeNames.contains("SacWorkload")) {
			param = Utils.translateParam(context, request.getParameter("SacWorkload")).trim();
			try {
				// Float.MIN_VALUE is the smallest positive float, about 1.4e-45, not the most
				// negative one. An empty input stores that marker, which saveStandards later
				// writes as SQL NULL and postSave reads as no workload.
				sacWorkload = (param.equals("") ? Float.MIN_VALUE : Utils.formatNumberFromWeb(session, param).floatValue());
			} catch (ParseException pe) {
				// As with the dates, a parse failure stops here, after the fields above have
				// already been changed.
				throw new FrontlineException("Cannot parse sacWorkload field value as a Number");
			}

		} else if (presentFields.contains("SacWorkload"))
			sacWorkload = Float.MIN_VALUE;
		if (attributeNames.contains("SacTypID")) {
			param = Utils.translateParam(context, request.getParameter("SacTypID")).trim();
			sacTypID = (param.equals("") ? null : param);
		} else if (presentFields.contains("SacTypID"))
			sacTypID = null;
		if (attributeNames.contains("SacDetail")) {
			param = Utils.translateParam(context, request.getParameter("SacDetail")).trim();
			sacDetail = (param.equals("") ? null : param);
		} else if (presentFields.contains("SacDetail"))
			sacDetail = null;
		if (attributeNames.contains("SacDone")) {
			param = Utils.translateParam(context, request.getParameter("SacDone")).trim();
			// Boolean parsing gives true only for "true" in any letter case; "1", "on" and "yes"
			// all give false.
			sacDone = (param.equals("") ? false : (new Boolean(param)).booleanValue());
		} else if (presentFields.contains("SacDone"))
			sacDone = false;
		if (attributeNames.contains("SacAdvID")) {
			param = Utils.translateParam(context, request.getParameter("SacAdvID")).trim();
			sacAdvID = (param.equals("") ? null : param);
		} else if (presentFields.contains("SacAdvID"))
			sacAdvID = null;
		if (attributeNames.contains("SacType")) {
			param = Utils.translateParam(context, request.getParameter("SacType")).trim();
			try {
				// The parsed number is narrowed with intValue(). An empty input stores the
				// Integer.MIN_VALUE marker, which saves as NULL.
				sacType = (param.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue());
			} catch (ParseException pe) {
				throw new FrontlineException("Cannot parse sacType field value as a Number");
			}

		} else if (presentFields.contains("SacType"))
			sacType = Integer.MIN_VALUE;
	}
	/**
	 * Sets standard fields values with values from a ResultSet.
	 * @param rs The ResultSet to read from.
	 * @exception SQLException If an error occurs in the DB Layer.
	 * @exception FrontlineException If a field value can't be set.
	 */
	public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException {
		DataDictionary dico = getContext().getDataDictionary();
		// Every string column is trimmed as it is read, matching what the setters store.
		sacID = rs.getString("SacID");
		sacID = (sacID == null ? null : sacID.trim());
		sacSubject = rs.getString("SacSubject");
		sacSubject = (sacSubject == null ? null : sacSubject.trim());
		sacSolID = rs.getString("SacSolID");
		sacSolID = (sacSolID == null ? null : sacSolID.trim());
		try {
			// The SacActID values come from a separate multival lookup keyed on the raw, untrimmed
			// SacID column, not on the trimmed sacID above. Any failure, including a runtime one,
			// is rethrown as a FrontlineException and stops population with the earlier fields
			// already set.
			sacActID = dbGetMultival(dico.getFieldByName("SacActID"), rs.getString("SacID"));
		} catch (FrontlineException ex) {
			throw new FrontlineException("[SActionBean.populateFromRS()] unable to retrieve multival value for field SacActID (" + ex.getMessage() + ")");
		} catch (Exception ex) {
			throw new FrontlineException("[SActionBean.populateFromRS()] unknown exception on retrieving field SacActID (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
		}
		// Timestamps are kept as read, and a NULL column leaves the field null, so its getter
		// throws.
		sacFromDate = rs.getTimestamp("SacFromDate");
		sacToDate = rs.getTimestamp("SacToDate");
		sacWorkload = rs.getFloat("SacWorkload");
		// getFloat returns 0 for SQL NULL. wasNull() must therefore be checked right after that
		// call, before any other column is read, to tell a stored 0 from NULL.
		if (rs.wasNull())
			sacWorkload = Float.MIN_VALUE;
		sacTypID = rs.getString("SacTypID");
		sacTypID = (sacTypID == null ? null : sacTypID.trim());
		sacDetail = rs.getString("SacDetail");
		sacDetail = (sacDetail == null ? null : sacDetail.trim());
		// getBoolean returns false for SQL NULL, so a NULL SacDone loads as not done.
		sacDone = rs.getBoolean("SacDone");
		sacAdvID = rs.getString("SacAdvID");
		sacAdvID = (sacAdvID == null ? null : sacAdvID.trim());
		sacType = rs.getInt("SacType");
		// As for the workload, wasNull() must follow getInt immediately, or a NULL SacType would
		// load as 0.
		if (rs.wasNull())
			sacType = Integer.MIN_VALUE;
		sacCreID = rs.getString("SacCreID");
		sacCreID = (sacCreID == null ? null : sacCreID.trim());
		sacModID = rs.getString("SacModID");
		sacModID = (sacModID == null ? null : sacModID.trim());
		sacCrDt = rs.getTimestamp("SacCrDt");
		sacUpd = rs.getTimestamp("SacUpd");
		sacMbm = rs.getInt("SacMbm");
		// Same rule for SacMbm: a NULL column becomes the Integer.MIN_VALUE marker, not 0.
		if (rs.wasNull())
			sacMbm = Integer.MIN_VALUE;
		sacMbs = rs.getInt("SacMbs");
		if (rs.wasNull())
			sacMbs = Integer.MIN_VALUE;
	}
	/**
	 * postDelete
	 */
	protected void postDelete() throws FrontlineException {
		// The same solicitation reload and save runs after a delete, whatever sacSolID and the
		// workload hold. Any failure is only logged and does not stop the delete.
		try {
			SolicitationBean solicitation = new SolicitationBean(sacSolID, context);
			solicitation.save();
		} catch (Exception ex) {
			logger.error("STACK TRACE", ex);
		}

	}
	/**
	 * postLoad
	 */
	protected void postLoad() throws FrontlineException {
	}
	/**
	 * postSave
	 */
	protected void postSave() throws FrontlineException {
		// The linked solicitation is reloaded and saved again only when this action has both a
		// workload and a solicitation ID. Otherwise only a debug line is logged.
		if (sacWorkload != Float.MIN_VALUE && sacSolID != null) {
			// Failures here are logged and not rethrown, so the action stays saved even if the
			// solicitation cannot be loaded or saved.
			try {
				SolicitationBean solicitation = new SolicitationBean(sacSolID, context);
				solicitation.save();
			} catch (Exception ex) {
				logger.error("STACK TRACE", ex);
			}
		} else {
			logger.debug("[SActionBean.postSave()] oups");
		}
	}
	/**
	 * preDelete
	 */
	protected void preDelete() throws FrontlineException {
	}
	/**
	 * preLoad
	 */
	protected void preLoad() throws FrontlineException {
	}
	/**
	 * preSave
	 */
	protected void preSave() throws FrontlineException {
	}
	/**
	 * Adds standard fields informations to two Vectors which will be used to build an INSERT INTO or UPDATE SQL statement.
	 * @param columnNames A Vector containing fields names.
	 * @param columnValues A Vector containing fields values.
	 * @exception FrontlineException In case of an internal Frontline error.
	 */
	protected void saveStandards(final Vector columnNames, final Vector columnValues) throws FrontlineException {
		getContext().getDataDictionary();

		// columnNames and columnValues are parallel lists. Each name must be added together with
		// exactly one value at the same position, or every later column receives the wrong value.
		columnNames.addElement("SacDone");
		// SacDone is always written, as "1" or "0", because the boolean has no unset state.
		columnValues.addElement(sacDone ? "1" : "0");
		columnNames.addElement("SacMbm");
		if (sacMbm == Integer.MIN_VALUE) {
			// The literal text "null" stands for SQL NULL and is emitted unquoted. Strings and
			// dates instead go through formatToSQL.
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(sacMbm));
		}
		columnNames.addElement("SacMbs");
		if (sacMbs == Integer.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(sacMbs));
		}
		// String and date columns are passed through formatToSQL with the context, while numeric
		// columns are written with String.valueOf.
		columnNames.addElement("SacSubject");
		if (sacSubject == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, sacSubject));
		}
		columnNames.addElement("SacSolID");
		if (sacSolID == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, sacSolID));
		}
		columnNames.addElement("SacFromDate");
		if (sacFromDate == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, sacFromDate));
		}
		columnNames.addElement("SacToDate");
		if (sacToDate == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, sacToDate));
		}
		columnNames.addElement("SacWorkload");
		if (sacWorkload == Float.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			// String.valueOf uses Java's float text form; for example, 2.5f gives "2.5" and
			// 1.0e10f gives "1.0E10".
			columnValues.addElement(String.valueOf(sacWorkload));
		}
		columnNames.addElement("SacTypID");
		if (sacTypID == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, sacTypID));
		}
		columnNames.addElement("SacDetail");
		if (sacDetail == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, sacDetail));
		}
		columnNames.addElement("SacAdvID");
		if (sacAdvID == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, sacAdvID));
		}
		columnNames.addElement("SacType");
		if (sacType == Integer.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(sacType));
		}
	}

	/**
	 * Sets the SacCrDt field value.
	 * @param newSacCrDt The new SacCrDt field value.
	 */
	protected void setCrDt(Date newSacCrDt) {
		// Dates are stored by reference, so later changes to the caller's Date object show through
		// the bean.
		this.sacCrDt = newSacCrDt;
	}
	/**
	 * Sets the SacCreID field value.
	 * @param newSacCreID The new SacCreID field value.
	 */
	protected void setCreID(String newSacCreID) {
		// Strings are trimmed, and a blank value is stored as null, so the getter then throws
		// FieldNotInitializedException.
		if (newSacCreID == null || "".equals(newSacCreID.trim())) {
			this.sacCreID = null;
		} else {
			this.sacCreID = newSacCreID.trim();
		}
	}
	/**
	 * Sets the SacID field value.
	 * @param newSacID The new SacID field value.
	 */
	public void setID(String newSacID) {
		// setID and setSacID both write sacID with the same trimming.
		if (newSacID == null || "".equals(newSacID.trim())) {
			this.sacID = null;
		} else {
			this.sacID = newSacID.trim();
		}
	}
	/**
	 * Sets the SacMbm field value.
	 * @param newSacMbm The new SacMbm field value.
	 */
	protected void setMbm(int newSacMbm) {
		// Passing Integer.MIN_VALUE marks the field unset, and it then saves as NULL.
		this.sacMbm = newSacMbm;
	}
	/**
	 * Sets the SacMbs field value.
	 * @param newSacMbs The new SacMbs field value.
	 */
	protected void setMbs(int newSacMbs) {
		this.sacMbs = newSacMbs;
	}
	/**
	 * Sets the SacModID field value.
	 * @param newSacModID The new SacModID field value.
	 */
	protected void setModID(String newSacModID) {
		if (newSacModID == null || "".equals(newSacModID.trim())) {
			this.sacModID = null;
		} else {
			this.sacModID = newSacModID.trim();
		}
	}
	/**
	 * Sets the SacActID field value.
	 * @param newSacActID The new SacActID field value.
	 */
	public void setSacActID(Vector newSacActID) {
		if (newSacActID == null) {
			sacActID = null;
		} else {
			// A new Vector is built, so later changes to the caller's Vector do not reach the
			// bean.
			Vector values = new Vector();
			String strValue;
			// Entries must be Strings. Null and empty entries are dropped, but unlike the request
			// path the kept entries are not trimmed.
			for (int i = 0; i < newSacActID.size(); i++) {
				strValue = (String)newSacActID.elementAt(i);
				if (strValue != null && !"".equals(strValue))
					values.addElement(newSacActID.elementAt(i));
			}
			// A list with no usable entries is stored as null, so getSacActID throws rather than
			// returning an empty Vector.
			if (values.size() > 0) {
				sacActID = values;
			} else {
				sacActID = null;
			}
		}
	}
	/**
	 * Sets the SacAdvID field value.
	 * @param newSacAdvID The new SacAdvID field value.
	 */
	public void setSacAdvID(String newSacAdvID) {
		if (newSacAdvID == null || "".equals(newSacAdvID.trim())) {
			this.sacAdvID = null;
		} else {
			this.sacAdvID = newSacAdvID.trim();
		}
	}
	/**
	 * Sets the SacCrDt field value.
	 * @param newSacCrDt The new SacCrDt field value.
	 */
	public void setSacCrDt(Date newSacCrDt) {
		this.sacCrDt = newSacCrDt;
	}
	/**
	 * Sets the SacCreID field value.
	 * @param newSacCreID The new SacCreID field value.
	 */
	public void setSacCreID(String newSacCreID) {
		if (newSacCreID == null || "".equals(newSacCreID.trim())) {
			this.sacCreID = null;
		} else {
			this.sacCreID = newSacCreID.trim();
		}
	}
	/**
	 * Sets the SacDetail field value.
	 * @param newSacDetail The new SacDetail field value.
	 */
	public void setSacDetail(String newSacDetail) {
		if (newSacDetail == null || "".equals(newSacDetail.trim())) {
			this.sacDetail = null;
		} else {
			this.sacDetail = newSacDetail.trim();
		}
	}
	/**
	 * Sets the SacDone field value.
	 * @param newSacDone The new SacDone field value.
	 */
	public void setSacDone(boolean newSacDone) {
		this.sacDone = newSacDone;
	}
	/**
	 * Sets the SacFromDate field value.
	 * @param newSacFromDate The new SacFromDate field value.
	 */
	public void setSacFromDate(Date newSacFromDate) {
		this.sacFromDate = newSacFromDate;
	}
	/**
	 * Sets the SacID field value.
	 * @param newSacID The new SacID field value.
	 */
	public void setSacID(String newSacID) {
		if (newSacID == null || "".equals(newSacID.trim())) {
			this.sacID = null;
		} else {
			this.sacID = newSacID.trim();
		}
	}
	/**
	 * Sets the SacMbm field value.
	 * @param newSacMbm The new SacMbm field value.
	 */
	public void setSacMbm(int newSacMbm) {
		this.sacMbm = newSacMbm;
	}
	/**
	 * Sets the SacMbs field value.
	 * @param newSacMbs The new SacMbs field value.
	 */
	public void setSacMbs(int newSacMbs) {
		this.sacMbs = newSacMbs;
	}
	/**
	 * Sets the SacModID field value.
	 * @param newSacModID The new SacModID field value.
	 */
	public void setSacModID(String newSacModID) {
		if (newSacModID == null || "".equals(newSacModID.trim())) {
			this.sacModID = null;
		} else {
			this.sacModID = newSacModID.trim();
		}
	}
	/**
	 * Sets the SacSolID field value.
	 * @param newSacSolID The new SacSolID field value.
	 */
	public void setSacSolID(String newSacSolID) {
		if (newSacSolID == null || "".equals(newSacSolID.trim())) {
			this.sacSolID = null;
		} else {
			this.sacSolID = newSacSolID.trim();
		}
	}
	/**
	 * Sets the SacSubject field value.
	 * @param newSacSubject The new SacSubject field value.
	 */
	public void setSacSubject(String newSacSubject) {
		if (newSacSubject == null || "".equals(newSacSubject.trim())) {
			this.sacSubject = null;
		} else {
			this.sacSubject = newSacSubject.trim();
		}
	}
	/**
	 * Sets the SacToDate field value.
	 * @param newSacToDate The new SacToDate field value.
	 */
	public void setSacToDate(Date newSacToDate) {
		this.sacToDate = newSacToDate;
	}
	/**
	 * Sets the SacType field value.
	 * @param newSacType The new SacType field value.
	 */
	public void setSacType(int newSacType) {
		// Passing Integer.MIN_VALUE marks the type unset, and it saves as NULL.
		this.sacType = newSacType;
	}
	/**
	 * Sets the SacTypID field value.
	 * @param newSacTypID The new SacTypID field value.
	 */
	public void setSacTypID(String newSacTypID) {
		if (newSacTypID == null || "".equals(newSacTypID.trim())) {
			this.sacTypID = null;
		} else {
			this.sacTypID = newSacTypID.trim();
		}
	}
	/**
	 * Sets the SacUpd field value.
	 * @param newSacUpd The new SacUpd field value.
	 */
	public void setSacUpd(Date newSacUpd) {
		this.sacUpd = newSacUpd;
	}
	/**
	 * Sets the SacWorkload field value.
	 * @param newSacWorkload The new SacWorkload field value.
	 */
	public void setSacWorkload(float newSacWorkload) {
		// Passing Float.MIN_VALUE marks the workload unset, so it saves as NULL and postSave skips
		// the solicitation update.
		this.sacWorkload = newSacWorkload;
	}
	/**
	 * Sets the Upd field value.
	 * @param newSacUpd The new Upd field value.
	 */
	protected void setUpd(Date newSacUpd) {
		this.sacUpd = newSacUpd;
	}
}
