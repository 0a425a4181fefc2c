/*
 * Maps one row of the WallUserConfig table onto a bean. It can be filled from a row found by ID
 * through populateFromID, from a ResultSet, or from HTTP request parameters, and saveStandards
 * hands column names with SQL-ready values to the inherited save logic. Every constructor sets
 * SQL_TABLE_NAME first and then stores either a FlContext or an HttpSession; the session forms
 * call initializeContext before any row is read. The static list and listSummary overloads fill in
 * default arguments and forward them, with the table name, to a seven-argument list and to
 * BasicBean.listSummary. Unset values are held as null for strings and dates and as
 * Integer.MIN_VALUE for the two int columns. Getters turn these into FieldNotInitializedException,
 * and saveStandards writes them as SQL null.
 */
package com.miriro.frontline;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds eleven columns. WucID, WucCreID, WucModID, WucCrDt and WucUpd are read from a ResultSet
 * and exposed through both specific and generic accessors, but saveStandards does not write them.
 * WucMbm, WucMbs, WucTypObj, WucSe2Id, WucActID and WucBoolAct are the six columns it saves. Only
 * the last four of those are read from a request.
 */
public class WallUserConfigBean extends BasicBean implements
		FrontlineLoadable {

	/**
	 * Shared by all instances. Only the two ResultSet constructors use it, to report an
	 * SQLException together with its stack trace.
	 */
	private static final Log logger = LogFactory
			.getLog(WallUserConfigBean.class);

	private static final long serialVersionUID = 2012L;

	/**
	 * Row key from column WucID. Null means unset: getWucID and getID throw instead of returning
	 * null.
	 */
	private String wucID = null;

	/**
	 * From column WucCreID, trimmed on read. saveStandards does not include it, so only a load or
	 * a setter changes it.
	 */
	private String wucCreID = null;

	/**
	 * From column WucModID, trimmed on read. Like wucCreID, it is left out of saveStandards.
	 */
	private String wucModID = null;

	/**
	 * Filled by getTimestamp, so after a load it holds a java.sql.Timestamp. Null means unset.
	 */
	private Date wucCrDt = null;

	/**
	 * Same rules as wucCrDt: a Timestamp after a load, and null when unset.
	 */
	private Date wucUpd = null;

	/**
	 * Integer.MIN_VALUE marks no value. populateStandardsFromRS restores it after an SQL NULL,
	 * getWucMbm throws on it and saveStandards writes it as null. That one int therefore can never
	 * be stored as a real value.
	 */
	private int wucMbm = Integer.MIN_VALUE;

	/**
	 * Uses the same MIN_VALUE sentinel rules as wucMbm.
	 */
	private int wucMbs = Integer.MIN_VALUE;

	/**
	 * Blank input is normalised to null by both the setter and the request parser, so this field
	 * is never an empty string after those paths.
	 */
	private String wucTypObj = null;

	private String wucSe2Id = null;

	private String wucActID = null;

	/**
	 * A primitive, so it has no unset state. It defaults to false, an SQL NULL also loads as
	 * false, and it is always saved as 1 or 0.
	 */
	private boolean wucBoolAct = false;

	/*******************************************************************************************
	 * Standard constructors *
	 *******************************************************************************************/
	public WallUserConfigBean() throws FrontlineException {
		// Only the table name is set here. Context and session keep whatever defaults the base
		// class gives them.
		SQL_TABLE_NAME = "WallUserConfig";
	}

	public WallUserConfigBean(FlContext context) throws FrontlineException {
		SQL_TABLE_NAME = "WallUserConfig";
		this.context = context;
	}

	public WallUserConfigBean(HttpSession session) throws FrontlineException {
		SQL_TABLE_NAME = "WallUserConfig";
		// The session is stored before initializeContext receives it. Every session constructor
		// keeps this order, and the loading ones keep it ahead of populateFromID.
		this.session = session;
		initializeContext(session);
	}

	/*******************************************************************************************
	 * Standard constructors using primary key *
	 *******************************************************************************************/
	public WallUserConfigBean(String id, FlContext context)
			throws FrontlineException, AccessDeniedException {
		SQL_TABLE_NAME = "WallUserConfig";
		this.context = context;
		try {
			// populateFromID is inherited. Only FrontlineException is caught; it is replaced by a
			// new one carrying the id and the old message, not the old exception as its cause.
			// Example: id w42 failing with "not found" gives the message
			// "[WallUserConfigBean.populateFromID()] unable to initialize bean with id = w42 (not
			// found)".
			populateFromID(id);
		} catch (FrontlineException e) {
			throw new FrontlineException(
					"[WallUserConfigBean.populateFromID()] unable to initialize bean with id = "
							+ id + " (" + e.getMessage() + ")");
		}
	}

	public WallUserConfigBean(String id, HttpSession session)
			throws FrontlineException, AccessDeniedException {
		SQL_TABLE_NAME = "WallUserConfig";
		this.session = session;
		initializeContext(session);
		try {
			// Same wrapping as the FlContext constructor above. The session and its context are
			// set up before this call.
			populateFromID(id);
		} catch (FrontlineException e) {
			throw new FrontlineException(
					"[WallUserConfigBean.populateFromID()] unable to initialize bean with id = "
							+ id + " (" + e.getMessage() + ")");
		}
	}

	/*******************************************************************************************
	 * Standard constructors using a resultset (and access control) *
	 *******************************************************************************************/
	public WallUserConfigBean(ResultSet rs, FlContext context)
			throws FrontlineException, AccessDeniedException {
		SQL_TABLE_NAME = "WallUserConfig";
		this.context = context;
		try {
			// An SQLException is logged and not rethrown, so the constructor still returns a bean.
			// Other exceptions declared by the constructor are not caught here.
			populateFromRS(rs);
		} catch (SQLException e) {
			logger.error("Error populating from ResultSet WallUserConfig ctor",
					e);
		}
	}

	public WallUserConfigBean(ResultSet rs, HttpSession session)
			throws FrontlineException, AccessDeniedException {
		SQL_TABLE_NAME = "WallUserConfig";
		this.session = session;
		initializeContext(session);
		try {
			// Handles SQLException exactly as the FlContext variant does: it logs and does not
			// rethrow.
			populateFromRS(rs);
		} catch (SQLException e) {
			logger.error("Error populating from ResultSet WallUserConfig ctor",
					e);
		}
	}

	/*******************************************************************************************
	 * Listing functions *
	 *******************************************************************************************/
	public static Vector list(FlContext context) throws SyntaxException,
			FrontlineException {
		// Bare listing with every default: query null, orderBy null, begin index 0, entry count 0
		// and andThenOr false. Each overload below takes some of these arguments, fills the rest
		// with the same defaults, and forwards to the seven-argument list with the table name. The
		// cast only gives the null the static type String[][]; the value passed is still null.
		return list(context, "WallUserConfig", (String[][]) null, null, 0, 0,
				false);
	}

	public static Vector list(FlContext context, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		// Adds paging alone. beginIndex and nbEntry pass through unchanged, with no filter or
		// ordering.
		return list(context, "WallUserConfig", (String[][]) null, null,
				beginIndex, nbEntry, false);
	}

	public static Vector list(FlContext context, String[][] query)
			throws SyntaxException, FrontlineException {
		return list(context, "WallUserConfig", query, null, 0, 0, false);
	}

	public static Vector list(FlContext context, String[][] query,
			String[] orderBy) throws SyntaxException, FrontlineException {
		return list(context, "WallUserConfig", query, orderBy, 0, 0, false);
	}

	public static Vector list(FlContext context, String[][] query,
			String[] orderBy, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return list(context, "WallUserConfig", query, orderBy, beginIndex,
				nbEntry, false);
	}

	/**
	 * Together with its HttpSession twin, this is the only list overload that forwards every
	 * caller argument unchanged.
	 */
	public static Vector list(FlContext context, String[][] query,
			String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
			throws SyntaxException, FrontlineException {
		return list(context, "WallUserConfig", query, orderBy, beginIndex,
				nbEntry, andThenOr);
	}

	public static Vector list(FlContext context, String[][] query,
			String[] orderBy, boolean andThenOr) throws SyntaxException,
			FrontlineException {
		// Takes no paging, so 0 and 0 are passed just as in the bare form.
		return list(context, "WallUserConfig", query, orderBy, 0, 0, andThenOr);
	}

	public static Vector list(FlContext context, String[][] query,
			int beginIndex, int nbEntry) throws SyntaxException,
			FrontlineException {
		return list(context, "WallUserConfig", query, null, beginIndex,
				nbEntry, false);
	}

	public static Vector list(FlContext context, String[][] query,
			int beginIndex, int nbEntry, boolean andThenOr)
			throws SyntaxException, FrontlineException {
		return list(context, "WallUserConfig", query, null, beginIndex,
				nbEntry, andThenOr);
	}

	public static Vector list(FlContext context, String[][] query,
			boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(context, "WallUserConfig", query, null, 0, 0, andThenOr);
	}

	public static Vector list(FlContext context, String[] orderBy)
			throws SyntaxException, FrontlineException {
		// The orderBy-only forms keep the query slot null through the same cast and pass orderBy
		// as given.
		return list(context, "WallUserConfig", (String[][]) null, orderBy, 0,
				0, false);
	}

	public static Vector list(FlContext context, String[] orderBy,
			int beginIndex, int nbEntry) throws SyntaxException,
			FrontlineException {
		return list(context, "WallUserConfig", (String[][]) null, orderBy,
				beginIndex, nbEntry, false);
	}

	/**
	 * The HttpSession list forms mirror the FlContext ones argument for argument. They pass the
	 * session where the others pass a context.
	 */
	public static Vector list(HttpSession session) throws SyntaxException,
			FrontlineException {
		return list(session, "WallUserConfig", (String[][]) null, null, 0, 0,
				false);
	}

	public static Vector list(HttpSession session, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return list(session, "WallUserConfig", (String[][]) null, null,
				beginIndex, nbEntry, false);
	}

	public static Vector list(HttpSession session, String[][] query)
			throws SyntaxException, FrontlineException {
		return list(session, "WallUserConfig", query, null, 0, 0, false);
	}

	public static Vector list(HttpSession session, String[][] query,
			String[] orderBy) throws SyntaxException, FrontlineException {
		return list(session, "WallUserConfig", query, orderBy, 0, 0, false);
	}

	public static Vector list(HttpSession session, String[][] query,
			String[] orderBy, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return list(session, "WallUserConfig", query, orderBy, beginIndex,
				nbEntry, false);
	}

	public static Vector list(HttpSession session, String[][] query,
			String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
			throws SyntaxException, FrontlineException {
		// Session counterpart of the full context form. All caller arguments pass through as
		// given.
		return list(session, "WallUserConfig", query, orderBy, beginIndex,
				nbEntry, andThenOr);
	}

	public static Vector list(HttpSession session, String[][] query,
			String[] orderBy, boolean andThenOr) throws SyntaxException,
			FrontlineException {
		return list(session, "WallUserConfig", query, orderBy, 0, 0, andThenOr);
	}

	public static Vector list(HttpSession session, String[][] query,
			int beginIndex, int nbEntry) throws SyntaxException,
			FrontlineException {
		return list(session, "WallUserConfig", query, null, beginIndex,
				nbEntry, false);
	}

	public static Vector list(HttpSession session, String[][] query,
			int beginIndex, int nbEntry, boolean andThenOr)
			throws SyntaxException, FrontlineException {
		return list(session, "WallUserConfig", query, null, beginIndex,
				nbEntry, andThenOr);
	}

	public static Vector list(HttpSession session, String[][] query,
			boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(session, "WallUserConfig", query, null, 0, 0, andThenOr);
	}

	public static Vector list(HttpSession session, String[] orderBy)
			throws SyntaxException, FrontlineException {
		return list(session, "WallUserConfig", (String[][]) null, orderBy, 0, 0,
				false);
	}

	public static Vector list(HttpSession session, String[] orderBy,
			int beginIndex, int nbEntry) throws SyntaxException,
			FrontlineException {
		return list(session, "WallUserConfig", (String[][]) null, orderBy,
				beginIndex, nbEntry, false);
	}

	/*******************************************************************************************
	 * Summary listing functions *
	 *******************************************************************************************/
	public static Vector listSummary(FlContext context, String[] fields)
			throws SyntaxException, FrontlineException {
		// The fields array is passed through untouched. The other defaults match those of list:
		// null query and orderBy, 0 and 0 for paging, and false for andThenOr.
		return BasicBean.listSummary(context, "WallUserConfig", fields,
				(String[][]) null, null, 0, 0, false);
	}

	public static Vector listSummary(FlContext context, String[] fields,
			int beginIndex, int nbEntry) throws SyntaxException,
			FrontlineException {
		return BasicBean.listSummary(context, "WallUserConfig", fields,
				(String[][]) null, null, beginIndex, nbEntry, false);
	}

	public static Vector listSummary(FlContext context, String[] fields,
			String[][] query) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "WallUserConfig", fields, query,
				null, 0, 0, false);
	}

	public static Vector listSummary(FlContext context, String[] fields,
			String[][] query, String[] orderBy) throws SyntaxException,
			FrontlineException {
		return BasicBean.listSummary(context, "WallUserConfig", fields, query,
				orderBy, 0, 0, false);
	}

	public static Vector listSummary(FlContext context, String[] fields,
			String[][] query, String[] orderBy, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "WallUserConfig", fields, query,
				orderBy, beginIndex, nbEntry, false);
	}

	public static Vector listSummary(FlContext context, String[] fields,
			String[][] query, String[] orderBy, int beginIndex, int nbEntry,
			boolean andThenOr) throws SyntaxException, FrontlineException {
		// The only context listSummary overload that forwards every caller argument unchanged.
		return BasicBean.listSummary(context, "WallUserConfig", fields, query,
				orderBy, beginIndex, nbEntry, andThenOr);
	}

	public static Vector listSummary(FlContext context, String[] fields,
			String[][] query, String[] orderBy, boolean andThenOr)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "WallUserConfig", fields, query,
				orderBy, 0, 0, andThenOr);
	}

	public static Vector listSummary(FlContext context, String[] fields,
			String[][] query, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "WallUserConfig", fields, query,
				null, beginIndex, nbEntry, false);
	}

	public static Vector listSummary(FlContext context, String[] fields,
			String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "WallUserConfig", fields, query,
				null, beginIndex, nbEntry, andThenOr);
	}

	public static Vector listSummary(FlContext context, String[] fields,
			String[][] query, boolean andThenOr) throws SyntaxException,
			FrontlineException {
		return BasicBean.listSummary(context, "WallUserConfig", fields, query,
				null, 0, 0, andThenOr);
	}

	public static Vector listSummary(FlContext context, String[] fields,
			String[] orderBy) throws SyntaxException, FrontlineException {
		// Keeps the query slot null through the String[][] cast while passing orderBy.
		return BasicBean.listSummary(context, "WallUserConfig", fields,
				(String[][]) null, orderBy, 0, 0, false);
	}

	public static Vector listSummary(FlContext context, String[] fields,
			String[] orderBy, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "WallUserConfig", fields,
				(String[][]) null, orderBy, beginIndex, nbEntry, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields)
			throws SyntaxException, FrontlineException {
		// The HttpSession listSummary forms mirror the FlContext ones, with the session in place
		// of the context.
		return BasicBean.listSummary(session, "WallUserConfig", fields,
				(String[][]) null, null, 0, 0, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields,
			int beginIndex, int nbEntry) throws SyntaxException,
			FrontlineException {
		return BasicBean.listSummary(session, "WallUserConfig", fields,
				(String[][]) null, null, beginIndex, nbEntry, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields,
			String[][] query) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "WallUserConfig", fields, query,
				null, 0, 0, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields,
			String[][] query, String[] orderBy) throws SyntaxException,
			FrontlineException {
		return BasicBean.listSummary(session, "WallUserConfig", fields, query,
				orderBy, 0, 0, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields,
			String[][] query, String[] orderBy, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "WallUserConfig", fields, query,
				orderBy, beginIndex, nbEntry, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields,
			String[][] query, String[] orderBy, int beginIndex, int nbEntry,
			boolean andThenOr) throws SyntaxException, FrontlineException {
		// Session counterpart of the full context listSummary form. All caller arguments pass
		// through as given.
		return BasicBean.listSummary(session, "WallUserConfig", fields, query,
				orderBy, beginIndex, nbEntry, andThenOr);
	}

	public static Vector listSummary(HttpSession session, String[] fields,
			String[][] query, String[] orderBy, boolean andThenOr)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "WallUserConfig", fields, query,
				orderBy, 0, 0, andThenOr);
	}

	public static Vector listSummary(HttpSession session, String[] fields,
			String[][] query, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "WallUserConfig", fields, query,
				null, beginIndex, nbEntry, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields,
			String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "WallUserConfig", fields, query,
				null, beginIndex, nbEntry, andThenOr);
	}

	public static Vector listSummary(HttpSession session, String[] fields,
			String[][] query, boolean andThenOr) throws SyntaxException,
			FrontlineException {
		return BasicBean.listSummary(session, "WallUserConfig", fields, query,
				null, 0, 0, andThenOr);
	}

	public static Vector listSummary(HttpSession session, String[] fields,
			String[] orderBy) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "WallUserConfig", fields,
				(String[][]) null, orderBy, 0, 0, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields,
			String[] orderBy, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "WallUserConfig", fields,
				(String[][]) null, orderBy, beginIndex, nbEntry, false);
	}

	/*******************************************************************************************
	 * Pre- and post-load functions *
	 *******************************************************************************************/
	/**
	 * Hook run before loading; does nothing here
	 * 
	 */
	@Override
	protected void preLoad() throws FrontlineException {

	}

	/**
	 * Hook run after loading; does nothing here
	 * 
	 */
	@Override
	protected void postLoad() throws FrontlineException {

	}

	/**
	 * Hook run before saving; does nothing here
	 * 
	 */
	@Override
	protected void preSave() throws FrontlineException {

	}

	/**
	 * Hook run after saving; does nothing here
	 * 
	 */
	@Override
	protected void postSave() throws FrontlineException {

	}

	/**
	 * Hook run before deletion; does nothing here
	 * 
	 */
	@Override
	protected void preDelete() throws FrontlineException {

	}

	/**
	 * Hook run after deletion; does nothing here
	 * 
	 */
	@Override
	protected void postDelete() throws FrontlineException {

	}

	/*******************************************************************************************
	 * Fill the bean from a HttpRequest *
	 *******************************************************************************************/
	@Override
	public void populateStandardsFromRequest(HttpServletRequest req)
			throws FrontlineException {
		// Parameter names are copied into a Vector so contains can test whether a parameter was
		// sent at all. A parameter sent with an empty value still counts as present.
		Enumeration names = req.getParameterNames();
		// The translated $$multivalSeparator splits $$presentFields. When the translated value is
		// null, the separator falls back to a vertical bar.
		String multivalSeparator = Utils.translateParam(context, req
				.getParameter("$$multivalSeparator"));
		if (multivalSeparator == null)
			multivalSeparator = "|";
		String presentFields = Utils.translateParam(context, req
				.getParameter("$$presentFields"));
		// A name listed in $$presentFields but missing from the request resets that field. A name
		// in neither list leaves its field untouched. Example: with $$presentFields
		// WucActID|WucBoolAct and only WucActID=abc sent, wucActID becomes abc and wucBoolAct
		// becomes false, while wucTypObj and wucSe2Id keep their earlier values.
		Vector vPresentFields = Utils
				.explodeList(presentFields, multivalSeparator);
		String myVal;
		Vector attNames = new Vector();
		while (names.hasMoreElements())
			attNames.addElement((String) names.nextElement());
		// Field wucTypObj
		if (attNames.contains("WucTypObj")) {
			// The translated value is trimmed, and an empty result stores null, matching
			// setWucTypObj. For example, " x " stores x.
			myVal = Utils.translateParam(context, req.getParameter("WucTypObj"))
					.trim();
			wucTypObj = (myVal.equals("")) ? null : myVal;
		} else if (vPresentFields.contains("WucTypObj")) {
			wucTypObj = null;
		}
		// Field wucSe2Id
		if (attNames.contains("WucSe2Id")) {
			// Same trim-and-blank-to-null rule as WucTypObj.
			myVal = Utils.translateParam(context, req.getParameter("WucSe2Id"))
					.trim();
			wucSe2Id = (myVal.equals("")) ? null : myVal;
		} else if (vPresentFields.contains("WucSe2Id")) {
			wucSe2Id = null;
		}
		// Field wucActID
		if (attNames.contains("WucActID")) {
			// Same trim-and-blank-to-null rule. An empty WucActID parameter therefore clears the
			// field rather than leaving it unchanged.
			myVal = Utils.translateParam(context, req.getParameter("WucActID"))
					.trim();
			wucActID = (myVal.equals("")) ? null : myVal;
		} else if (vPresentFields.contains("WucActID")) {
			wucActID = null;
		}
		// Field wucBoolAct
		if (attNames.contains("WucBoolAct")) {
			// new Boolean(String) is true only for "true" in any letter case. So 1, yes or on all
			// give false, and an empty value gives false too.
			myVal = Utils.translateParam(context, req.getParameter("WucBoolAct"))
					.trim();
			wucBoolAct = (myVal.equals("")) ? false : (new Boolean(myVal))
					.booleanValue();
		} else if (vPresentFields.contains("WucBoolAct")) {
			wucBoolAct = false;
		}
	}

	/*******************************************************************************************
	 * Fill the standard attributes from a result set *
	 *******************************************************************************************/
	@Override
	public void populateStandardsFromRS(ResultSet rs) throws SQLException,
			FrontlineException {
		// Columns are read by name. Each string is trimmed and null is kept as null; for example,
		// "ab  " loads as "ab".
		wucID = rs.getString("WucID");
		wucID = wucID == null ? null : wucID.trim();
		wucCreID = rs.getString("WucCreID");
		wucCreID = wucCreID == null ? null : wucCreID.trim();
		wucModID = rs.getString("WucModID");
		wucModID = wucModID == null ? null : wucModID.trim();
		// getTimestamp returns a java.sql.Timestamp, a subclass of Date, or null for SQL NULL,
		// which leaves the date unset.
		wucCrDt = rs.getTimestamp("WucCrDt");
		wucUpd = rs.getTimestamp("WucUpd");
		// getInt returns 0 for SQL NULL. wasNull must therefore be checked straight after it to
		// tell NULL from a stored 0 and restore the MIN_VALUE sentinel. Putting another read
		// between the two calls would test the wrong column.
		wucMbm = rs.getInt("WucMbm");
		if (rs.wasNull())
			wucMbm = Integer.MIN_VALUE;
		// Same read-then-wasNull order as WucMbm, for the same reason.
		wucMbs = rs.getInt("WucMbs");
		if (rs.wasNull())
			wucMbs = Integer.MIN_VALUE;
		wucTypObj = rs.getString("WucTypObj");
		wucTypObj = wucTypObj == null ? null : wucTypObj.trim();
		wucSe2Id = rs.getString("WucSe2Id");
		wucSe2Id = wucSe2Id == null ? null : wucSe2Id.trim();
		wucActID = rs.getString("WucActID");
		wucActID = wucActID == null ? null : wucActID.trim();
		// getBoolean gives false for SQL NULL, so NULL and false load the same way.
		wucBoolAct = rs.getBoolean("WucBoolAct");
	}

	/*******************************************************************************************
	 * Collect the column names and SQL values of the standard fields to save
	 * *
	 *******************************************************************************************/
	@Override
	protected void saveStandards(Vector columnNames, Vector columnValues)
			throws FrontlineException {
		// Field wucMbm
		columnNames.addElement("WucMbm");
		// Names and values are appended in step, so columnNames index i always names columnValues
		// index i. Adding to one vector without the other would misalign every later column. The
		// sentinel becomes the bare SQL word null; for example, wucMbm 5 is written as 5 and
		// Integer.MIN_VALUE as null.
		if (wucMbm == Integer.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(wucMbm));
		// Field wucMbs
		columnNames.addElement("WucMbs");
		// Same sentinel rule as WucMbm.
		if (wucMbs == Integer.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(wucMbs));
		// Field wucTypObj
		columnNames.addElement("WucTypObj");
		// Non-null strings go through Utils.formatToSQL with the context. Null becomes the bare
		// word null rather than a formatted string.
		if (wucTypObj == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, wucTypObj));
		// Field wucSe2Id
		columnNames.addElement("WucSe2Id");
		if (wucSe2Id == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, wucSe2Id));
		// Field wucActID
		columnNames.addElement("WucActID");
		if (wucActID == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, wucActID));
		// Field wucBoolAct
		columnNames.addElement("WucBoolAct");
		// Always written as 1 or 0, never null, since the field has no unset state.
		columnValues.addElement(wucBoolAct ? "1" : "0");
	}

	/*******************************************************************************************
	 * Field wucID Properties *
	 *******************************************************************************************/
	public void setWucID(String newWucID) {
		// Null or blank input stores null; other input is trimmed. For example, " w7 " stores w7
		// and "   " stores null.
		if ((newWucID == null) || "".equals(newWucID.trim()))
			wucID = null;
		else
			wucID = newWucID.trim();
	}

	public String getWucID() throws FieldNotInitializedException {
		// Null or empty throws instead of returning, so this getter never returns null or an empty
		// string. An empty value is also reset to null before the throw.
		if ((wucID == null) || "".equals(wucID)) {
			wucID = null;
			throw new FieldNotInitializedException("WucID");
		} else {
			return wucID;
		}
	}

	/*******************************************************************************************
	 * Field wucID Properties (generic setter and getter) *
	 *******************************************************************************************/
	@Override
	public void setID(String newWucID) {
		// Writes the same wucID field as setWucID, so changes made through either pair are seen by
		// the other.
		if ((newWucID == null) || "".equals(newWucID.trim()))
			wucID = null;
		else
			wucID = newWucID.trim();
	}

	@Override
	public String getID() throws FieldNotInitializedException {
		// Same check as getWucID on the same field.
		if ((wucID == null) || "".equals(wucID)) {
			wucID = null;
			throw new FieldNotInitializedException("WucID");
		} else {
			return wucID;
		}
	}

	/*******************************************************************************************
	 * Field wucCreID Properties *
	 *******************************************************************************************/
	public void setWucCreID(String newWucCreID) {
		// Trims and turns blank input into null, like the other string setters.
		if ((newWucCreID == null) || "".equals(newWucCreID.trim()))
			wucCreID = null;
		else
			wucCreID = newWucCreID.trim();
	}

	public String getWucCreID() throws FieldNotInitializedException {
		// Throws FieldNotInitializedException on null or empty, resetting an empty value to null
		// first.
		if ((wucCreID == null) || "".equals(wucCreID)) {
			wucCreID = null;
			throw new FieldNotInitializedException("WucCreID");
		} else {
			return wucCreID;
		}
	}

	/*******************************************************************************************
	 * Field wucCreID Properties (generic setter and getter) *
	 *******************************************************************************************/
	@Override
	protected void setCreID(String newWucCreID) {
		// Generic form over the same wucCreID field as setWucCreID.
		if ((newWucCreID == null) || "".equals(newWucCreID.trim()))
			wucCreID = null;
		else
			wucCreID = newWucCreID.trim();
	}

	@Override
	public String getCreID() throws FieldNotInitializedException {
		if ((wucCreID == null) || "".equals(wucCreID)) {
			wucCreID = null;
			throw new FieldNotInitializedException("WucCreID");
		} else {
			return wucCreID;
		}
	}

	/*******************************************************************************************
	 * Field wucModID Properties *
	 *******************************************************************************************/
	public void setWucModID(String newWucModID) {
		// Trims and turns blank input into null.
		if ((newWucModID == null) || "".equals(newWucModID.trim()))
			wucModID = null;
		else
			wucModID = newWucModID.trim();
	}

	public String getWucModID() throws FieldNotInitializedException {
		if ((wucModID == null) || "".equals(wucModID)) {
			wucModID = null;
			throw new FieldNotInitializedException("WucModID");
		} else {
			return wucModID;
		}
	}

	/*******************************************************************************************
	 * Field wucModID Properties (generic setter and getter) *
	 *******************************************************************************************/
	@Override
	protected void setModID(String newWucModID) {
		// Generic form over the same wucModID field as setWucModID.
		if ((newWucModID == null) || "".equals(newWucModID.trim()))
			wucModID = null;
		else
			wucModID = newWucModID.trim();
	}

	@Override
	public String getModID() throws FieldNotInitializedException {
		if ((wucModID == null) || "".equals(wucModID)) {
			wucModID = null;
			throw new FieldNotInitializedException("WucModID");
		} else {
			return wucModID;
		}
	}

	/*******************************************************************************************
	 * Field wucCrDt Properties *
	 *******************************************************************************************/
	public void setWucCrDt(Date newWucCrDt) {
		// The Date is stored by reference with no check. Null marks the date unset.
		wucCrDt = newWucCrDt;
	}

	public Date getWucCrDt() throws FieldNotInitializedException {
		// For dates, only null counts as unset; any Date object, whatever its value, is returned.
		if (wucCrDt == null) {
			throw new FieldNotInitializedException("WucCrDt");
		} else {
			return wucCrDt;
		}
	}

	/*******************************************************************************************
	 * Field wucCrDt Properties (generic setter and getter) *
	 *******************************************************************************************/
	@Override
	protected void setCrDt(Date newWucCrDt) {
		// Generic form over the same wucCrDt field as setWucCrDt.
		wucCrDt = newWucCrDt;
	}

	@Override
	public Date getCrDt() throws FieldNotInitializedException {
		if (wucCrDt == null) {
			throw new FieldNotInitializedException("WucCrDt");
		} else {
			return wucCrDt;
		}
	}

	/*******************************************************************************************
	 * Field wucUpd Properties *
	 *******************************************************************************************/
	public void setWucUpd(Date newWucUpd) {
		// Stored by reference. Null marks the date unset.
		wucUpd = newWucUpd;
	}

	public Date getWucUpd() throws FieldNotInitializedException {
		if (wucUpd == null) {
			throw new FieldNotInitializedException("WucUpd");
		} else {
			return wucUpd;
		}
	}

	/*******************************************************************************************
	 * Field wucUpd Properties (generic setter and getter) *
	 *******************************************************************************************/
	@Override
	protected void setUpd(Date newWucUpd) {
		// Generic form over the same wucUpd field as setWucUpd.
		wucUpd = newWucUpd;
	}

	@Override
	public Date getUpd() throws FieldNotInitializedException {
		if (wucUpd == null) {
			throw new FieldNotInitializedException("WucUpd");
		} else {
			return wucUpd;
		}
	}

	/*******************************************************************************************
	 * Field wucMbm Properties *
	 *******************************************************************************************/
	public void setWucMbm(int newWucMbm) {
		// Any int is accepted, but Integer.MIN_VALUE then reads back as unset and is saved as
		// null.
		wucMbm = newWucMbm;
	}

	public int getWucMbm() throws FieldNotInitializedException {
		// The sentinel, not zero, means unset. A loaded 0 is returned normally.
		if (wucMbm == Integer.MIN_VALUE)
			throw new FieldNotInitializedException("WucMbm");
		else
			return wucMbm;
	}

	/*******************************************************************************************
	 * Field wucMbm Properties (generic setter and getter) *
	 *******************************************************************************************/
	protected void setMbm(int newWucMbm) {
		// Generic form over the same wucMbm field as setWucMbm, with the same sentinel rules.
		wucMbm = newWucMbm;
	}

	public int getMbm() throws FieldNotInitializedException {
		if (wucMbm == Integer.MIN_VALUE)
			throw new FieldNotInitializedException("WucMbm");
		else
			return wucMbm;
	}

	/*******************************************************************************************
	 * Field wucMbs Properties *
	 *******************************************************************************************/
	public void setWucMbs(int newWucMbs) {
		// Any int is accepted. Integer.MIN_VALUE makes the field read as unset.
		wucMbs = newWucMbs;
	}

	public int getWucMbs() throws FieldNotInitializedException {
		if (wucMbs == Integer.MIN_VALUE)
			throw new FieldNotInitializedException("WucMbs");
		else
			return wucMbs;
	}

	/*******************************************************************************************
	 * Field wucMbs Properties (generic setter and getter) *
	 *******************************************************************************************/
	protected void setMbs(int newWucMbs) {
		// Generic form over the same wucMbs field as setWucMbs.
		wucMbs = newWucMbs;
	}

	public int getMbs() throws FieldNotInitializedException {
		if (wucMbs == Integer.MIN_VALUE)
			throw new FieldNotInitializedException("WucMbs");
		else
			return wucMbs;
	}

	/*******************************************************************************************
	 * Field wucTypObj Properties *
	 *******************************************************************************************/
	public void setWucTypObj(String newWucTypObj) {
		// Trims and turns blank input into null, matching the request parser.
		if ((newWucTypObj == null) || "".equals(newWucTypObj.trim()))
			wucTypObj = null;
		else
			wucTypObj = newWucTypObj.trim();
	}

	/**
	 * Throws on null or empty, so a caller gets either a non-empty trimmed value or the exception.
	 */
	public String getWucTypObj() throws FieldNotInitializedException {
		if ((wucTypObj == null) || "".equals(wucTypObj)) {
			wucTypObj = null;
			throw new FieldNotInitializedException("WucTypObj");
		} else {
			return wucTypObj;
		}
	}

	/*******************************************************************************************
	 * Field wucSe2Id Properties *
	 *******************************************************************************************/
	public void setWucSe2Id(String newWucSe2Id) {
		// Trims and turns blank input into null.
		if ((newWucSe2Id == null) || "".equals(newWucSe2Id.trim()))
			wucSe2Id = null;
		else
			wucSe2Id = newWucSe2Id.trim();
	}

	public String getWucSe2Id() throws FieldNotInitializedException {
		if ((wucSe2Id == null) || "".equals(wucSe2Id)) {
			wucSe2Id = null;
			throw new FieldNotInitializedException("WucSe2Id");
		} else {
			return wucSe2Id;
		}
	}

	/*******************************************************************************************
	 * Field wucActID Properties *
	 *******************************************************************************************/
	public void setWucActID(String newWucActID) {
		// Trims and turns blank input into null.
		if ((newWucActID == null) || "".equals(newWucActID.trim()))
			wucActID = null;
		else
			wucActID = newWucActID.trim();
	}

	public String getWucActID() throws FieldNotInitializedException {
		if ((wucActID == null) || "".equals(wucActID)) {
			wucActID = null;
			throw new FieldNotInitializedException("WucActID");
		} else {
			return wucActID;
		}
	}

	/*******************************************************************************************
	 * Field wucBoolAct Properties *
	 *******************************************************************************************/
	public void setWucBoolAct(boolean newWucBoolAct) {
		// Stored as given; there is no unset state to clear.
		wucBoolAct = newWucBoolAct;
	}

	/**
	 * Always returns the stored value; the declared exception is never thrown here. A bean never
	 * given this value reads as false.
	 */
	public boolean isWucBoolAct() throws FieldNotInitializedException {
		return wucBoolAct;
	}

}
