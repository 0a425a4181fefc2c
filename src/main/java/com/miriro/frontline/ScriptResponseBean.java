/*
 * Maps one row of the ScriptResponse table onto a bean and moves it between the database, HTTP
 * requests and the inherited persistence code. Fields are filled from a ResultSet row by
 * populateStandardsFromRS, from request parameters by populateStandardsFromRequest, or through
 * setters. saveStandards turns them back into parallel column-name and column-value vectors. Unset
 * state is null for strings and dates and Integer.MIN_VALUE for ints, and every getter throws
 * FieldNotInitializedException instead of returning these markers. The static list and listSummary
 * overloads fill in default arguments and delegate to inherited methods under the fixed table
 * name.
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

public class ScriptResponseBean
	extends BasicBean
	implements FrontlineLoadable {
    private static final Log logger = LogFactory.getLog(ScriptResponseBean.class);

	/**
	 * String fields use null for unset. Setters turn blank input into null, and getters reset an
	 * empty string to null before throwing, so callers never get "" back from a getter.
	 */
	private String srpID = null;
	private Date srpDate = null;
	private String srpScriptID = null;
	private String srpPersonID = null;
	private String srpNotes = null;
	private String srpCreID = null;
	private String srpModID = null;
	private Date srpCrDt = null;
	private Date srpUpd = null;
	/**
	 * Integer.MIN_VALUE marks an unset or SQL NULL int. A real value equal to Integer.MIN_VALUE
	 * therefore reads back as unset and is saved as null.
	 */
	private int srpMbm = Integer.MIN_VALUE;
	private int srpMbs = Integer.MIN_VALUE;
	
	/**
	 * Assigns only the table name, so neither context nor session is set by this constructor.
	 */
	public ScriptResponseBean()
		throws FrontlineException {
		super();
		SQL_TABLE_NAME = "ScriptResponse";
	}

	public ScriptResponseBean(FlContext context)
		throws FrontlineException {
		super();
		SQL_TABLE_NAME = "ScriptResponse";
		this.context = context;
	}

	/**
	 * Loads the row with the given id through the inherited populateFromID. The context is
	 * assigned first so it is already in place when the load runs.
	 */
	public ScriptResponseBean(String id, FlContext context)
		throws FrontlineException, AccessDeniedException {
		super();
		SQL_TABLE_NAME = "ScriptResponse";
		this.context = context;
		try {
			populateFromID(id);
		} catch(FrontlineException fle) {
			// A load failure is rethrown as a new FrontlineException whose message carries the id
			// and the original message. AccessDeniedException is not caught here and passes
			// through to the caller unchanged.
			throw new FrontlineException(
				"[ScriptResponseBean.populateFromRS()] unable to initialize bean with id = " 
				+ id + " (" + fle.getMessage() +")");
		}
	}
	
	public ScriptResponseBean(String id, HttpSession session)
		throws FrontlineException, AccessDeniedException {
		super();
		SQL_TABLE_NAME = "ScriptResponse";
		// The session is stored and initializeContext is called before populateFromID, so both are
		// set up when the load starts.
		this.session = session;
		initializeContext(session);
		try {
			populateFromID(id);
		} catch(FrontlineException fle) {
			throw new FrontlineException(
				"[ScriptResponseBean.populateFromRS()] unable to initialize bean with id = " 
				+ id + " (" + fle.getMessage() +")");
		}
	}
	
	/**
	 * Fills the bean from the current row of an already positioned ResultSet.
	 */
	public ScriptResponseBean(ResultSet rs, FlContext context)
		throws FrontlineException, AccessDeniedException {
		super();
		SQL_TABLE_NAME = "ScriptResponse";
		this.context = context;
		try {
			// A SQLException from the row read is logged with its message, SQLState and vendor
			// code, then swallowed. The constructor still returns normally, keeping whatever
			// fields were assigned before the failing column.
			this.populateFromRS(rs);
		} catch(SQLException sqle) {
			logger.error("[ScriptResponseBean] SQLException : " + sqle.getMessage());
			logger.error("[ScriptResponseBean] SQLState : " + sqle.getSQLState());
			logger.error("[ScriptResponseBean] Vendor : " + sqle.getErrorCode());
		}
	}


	public ScriptResponseBean(ResultSet rs, HttpSession session)
		throws FrontlineException, AccessDeniedException {
		super();
		SQL_TABLE_NAME = "ScriptResponse";
		this.session = session;
		initializeContext(session);
		try {
			this.populateFromRS(rs);
		} catch(SQLException sqle) {
			logger.error("[ScriptResponseBean] SQLException : " + sqle.getMessage());
			logger.error("[ScriptResponseBean] SQLState : " + sqle.getSQLState());
			logger.error("[ScriptResponseBean] Vendor : " + sqle.getErrorCode());
		}
	}

	/**
	 * Binds the bean to a session without loading any row, for example to build a new record
	 * through setters.
	 */
	public ScriptResponseBean(HttpSession session)
		throws FrontlineException {
		super();
		SQL_TABLE_NAME = "ScriptResponse";
		this.session = session;
		initializeContext(session);
	}

// Simple Getters

	public Date getCrDt() throws FieldNotInitializedException {
		// getCrDt and getSrpCrDt read the same field, and each short-named getter below is an
		// alias of its Srp-prefixed twin in the same way.
		if (srpCrDt != null) {
			return srpCrDt;
		} else {
			throw new FieldNotInitializedException("SrpCrDt");
		}
	}

	public String getCreID() throws FieldNotInitializedException {
		// An empty string counts as unset. The field is reset to null before the exception is
		// thrown, so this getter can change the bean's state.
		if (srpCreID != null && !"".equals(srpCreID)) {
			return srpCreID;
		} else {
			srpCreID = null;
			throw new FieldNotInitializedException("SrpCreID");
		}
	}

	public String getID() throws FieldNotInitializedException {
		if (srpID != null && !"".equals(srpID)) {
			return srpID;
		} else {
			srpID = null;
			throw new FieldNotInitializedException("SrpID");
		}
	}

	public int getMbm() throws FieldNotInitializedException {
		// The int getters compare against the Integer.MIN_VALUE marker. A column that was NULL in
		// the database therefore throws here instead of returning 0.
		if (srpMbm != Integer.MIN_VALUE) {
			return srpMbm;
		} else {
			throw new FieldNotInitializedException("SrpMbm");
		}
	}
	
	public int getMbs() throws FieldNotInitializedException {
		if (srpMbs != Integer.MIN_VALUE) {
			return srpMbs;
		} else {
			throw new FieldNotInitializedException("SrpMbs");
		}
	}
	
	public String getModID() throws FieldNotInitializedException {
		if (srpModID != null && !"".equals(srpModID)) {
			return srpModID;
		} else {
			srpModID = null;
			throw new FieldNotInitializedException("SrpModID");
		}
	}

	/**
	 * Same field and same null check as getCrDt.
	 */
	public Date getSrpCrDt() throws FieldNotInitializedException {
		if (srpCrDt != null) {
			return srpCrDt;
		} else {
			throw new FieldNotInitializedException("SrpCrDt");
		}
	}

	public String getSrpCreID() throws FieldNotInitializedException {
		if (srpCreID != null && !"".equals(srpCreID)) {
			return srpCreID;
		} else {
			srpCreID = null;
			throw new FieldNotInitializedException("SrpCreID");
		}
	}

	public Date getSrpDate() throws FieldNotInitializedException {
		if (srpDate != null) {
			return srpDate;
		} else {
			throw new FieldNotInitializedException("SrpDate");
		}
	}

	public String getSrpID() throws FieldNotInitializedException {
		if (srpID != null && !"".equals(srpID)) {
			return srpID;
		} else {
			srpID = null;
			throw new FieldNotInitializedException("SrpID");
		}
	}

	public int getSrpMbm() throws FieldNotInitializedException {
		if (srpMbm != Integer.MIN_VALUE) {
			return srpMbm;
		} else {
			throw new FieldNotInitializedException("SrpMbm");
		}
	}

	public int getSrpMbs() throws FieldNotInitializedException {
		if (srpMbs != Integer.MIN_VALUE) {
			return srpMbs;
		} else {
			throw new FieldNotInitializedException("SrpMbs");
		}
	}

	public String getSrpModID() throws FieldNotInitializedException {
		if (srpModID != null && !"".equals(srpModID)) {
			return srpModID;
		} else {
			srpModID = null;
			throw new FieldNotInitializedException("SrpModID");
		}
	}

	public String getSrpNotes() throws FieldNotInitializedException {
		// Notes follow the same rule as the ID fields: a null or empty value throws and leaves the
		// field null.
		if (srpNotes != null && !"".equals(srpNotes)) {
			return srpNotes;
		} else {
			srpNotes = null;
			throw new FieldNotInitializedException("SrpNotes");
		}
	}

	public String getSrpPersonID() throws FieldNotInitializedException {
		if (srpPersonID != null && !"".equals(srpPersonID)) {
			return srpPersonID;
		} else {
			srpPersonID = null;
			throw new FieldNotInitializedException("SrpPersonID");
		}
	}

	public String getSrpScriptID() throws FieldNotInitializedException {
		if (srpScriptID != null && !"".equals(srpScriptID)) {
			return srpScriptID;
		} else {
			srpScriptID = null;
			throw new FieldNotInitializedException("SrpScriptID");
		}
	}

	public Date getSrpUpd() throws FieldNotInitializedException {
		if (srpUpd != null) {
			return srpUpd;
		} else {
			throw new FieldNotInitializedException("SrpUpd");
		}
	}

	public Date getUpd() throws FieldNotInitializedException {
		if (srpUpd != null) {
			return srpUpd;
		} else {
			throw new FieldNotInitializedException("SrpUpd");
		}
	}

// List Access

	public static Vector list(FlContext context)
		throws SyntaxException, FrontlineException {
		// Each list overload supplies the arguments it lacks (null query, null orderBy, 0 for both
		// beginIndex and nbEntry, false for andThenOr). It then calls the seven-argument static
		// list inherited from BasicBean with the table name "ScriptResponse", since this class
		// declares no overload of that shape.
		return list(context, "ScriptResponse", (String[][])null, (String[])null, 0, 0, false);
	}

	public static Vector list(FlContext context, String[][] query)
		throws SyntaxException, FrontlineException {
		return list(context, "ScriptResponse", query, (String[])null, 0, 0, false);
	}
	
	public static Vector list(FlContext context, String[][] query, String[] orderBy, 
		int beginIndex, int nbEntry, boolean andThenOr)
		throws SyntaxException, FrontlineException {
		return list(context, "ScriptResponse", query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	public static Vector list(FlContext context, String[][] query, String[] orderBy)
		throws SyntaxException, FrontlineException {
		return list(context, "ScriptResponse", query, orderBy, 0, 0, false);
	}

	public static Vector list(FlContext context, String[][] query, String[] orderBy, 
		int beginIndex, int nbEntry)
		throws SyntaxException, FrontlineException {
		return list(context, "ScriptResponse", query, orderBy, beginIndex, nbEntry, false);
	}
		
	public static Vector list(FlContext context, String[][] query, String[] orderBy,
		boolean andThenOr)
		throws SyntaxException, FrontlineException {
		return list(context, "ScriptResponse", query, orderBy, 0, 0, andThenOr);
	}

	public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry)
		throws SyntaxException, FrontlineException {
		return list(context, "ScriptResponse", query, (String[])null, beginIndex, nbEntry, false);
	}

	public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
		throws SyntaxException, FrontlineException {
		return list(context, "ScriptResponse", query, (String[])null, beginIndex, nbEntry, andThenOr);
	}
	
	public static Vector list(FlContext context, String[][] query, boolean andThenOr)
		throws SyntaxException, FrontlineException {
		return list(context, "ScriptResponse", query, (String[])null, 0, 0, andThenOr);
	}
	
	public static Vector list(FlContext context, String[] orderBy)
		throws SyntaxException, FrontlineException {
		return list(context, "ScriptResponse", (String[][])null, orderBy, 0, 0, false);
	}	

	public static Vector list(FlContext context, String[] orderBy, int beginIndex, int nbEntry)
		throws SyntaxException, FrontlineException {
		return list(context, "ScriptResponse", (String[][])null, orderBy, beginIndex, nbEntry, false);
	}
	
	public static Vector list(FlContext context, int beginIndex, int nbEntry)
		throws SyntaxException, FrontlineException {
		return list(context, "ScriptResponse", (String[][])null, (String[])null, beginIndex, nbEntry, false);
	}

	public static Vector list(HttpSession session)
		throws SyntaxException, FrontlineException {
		// The session overloads mirror the context overloads one for one, passing the session in
		// place of a context with the same defaults.
		return list(session, "ScriptResponse", (String[][])null, (String[])null, 0, 0, false);
	}

	public static Vector list(HttpSession session, String[][] query)
		throws SyntaxException, FrontlineException {
		return list(session, "ScriptResponse", query, (String[])null, 0, 0, false);
	}
	
	public static Vector list(HttpSession session, String[][] query, String[] orderBy, 
		int beginIndex, int nbEntry, boolean andThenOr)
		throws SyntaxException, FrontlineException {
		return list(session, "ScriptResponse", query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	public static Vector list(HttpSession session, String[][] query, String[] orderBy)
		throws SyntaxException, FrontlineException {
		return list(session, "ScriptResponse", query, orderBy, 0, 0, false);
	}

	public static Vector list(HttpSession session, String[][] query, String[] orderBy, 
		int beginIndex, int nbEntry)
		throws SyntaxException, FrontlineException {
		return list(session, "ScriptResponse", query, orderBy, beginIndex, nbEntry, false);
	}
		
	public static Vector list(HttpSession session, String[][] query, String[] orderBy,
		boolean andThenOr)
		throws SyntaxException, FrontlineException {
		return list(session, "ScriptResponse", query, orderBy, 0, 0, andThenOr);
	}

	public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry)
		throws SyntaxException, FrontlineException {
		return list(session, "ScriptResponse", query, (String[])null, beginIndex, nbEntry, false);
	}

	public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
		throws SyntaxException, FrontlineException {
		return list(session, "ScriptResponse", query, (String[])null, beginIndex, nbEntry, andThenOr);
	}
	
	public static Vector list(HttpSession session, String[][] query, boolean andThenOr)
		throws SyntaxException, FrontlineException {
		return list(session, "ScriptResponse", query, (String[])null, 0, 0, andThenOr);
	}
	
	public static Vector list(HttpSession session, String[] orderBy)
		throws SyntaxException, FrontlineException {
		return list(session, "ScriptResponse", (String[][])null, orderBy, 0, 0, false);
	}	

	public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry)
		throws SyntaxException, FrontlineException {
		return list(session, "ScriptResponse", (String[][])null, orderBy, beginIndex, nbEntry, false);
	}
	
	public static Vector list(HttpSession session, int beginIndex, int nbEntry)
		throws SyntaxException, FrontlineException {
		return list(session, "ScriptResponse", (String[][])null, (String[])null, beginIndex, nbEntry, false);
	}

	public static Vector listSummary(FlContext context, String[] fields)
		throws SyntaxException, FrontlineException {
		// listSummary works like list but also passes the fields array naming the columns to
		// return. The table name is fixed and the missing arguments default the same way as in
		// list.
		return BasicBean.listSummary(context, "ScriptResponse", fields, (String[][])null, (String[])null, 0, 0, false);
	}

	public static Vector listSummary(FlContext context, String[] fields, String[][] query)
		throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "ScriptResponse", fields, query, (String[])null, 0, 0, false);
	}
	
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, 
		int beginIndex, int nbEntry, boolean andThenOr)
		throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "ScriptResponse", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy)
		throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "ScriptResponse", fields, query, orderBy, 0, 0, false);
	}

	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, 
		int beginIndex, int nbEntry)
		throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "ScriptResponse", fields, query, orderBy, beginIndex, nbEntry, false);
	}
		
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy,
		boolean andThenOr)
		throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "ScriptResponse", fields, query, orderBy, 0, 0, andThenOr);
	}

	public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry)
		throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "ScriptResponse", fields, query, (String[])null, beginIndex, nbEntry, false);
	}

	public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
		throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "ScriptResponse", fields, query, (String[])null, beginIndex, nbEntry, andThenOr);
	}
	
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, boolean andThenOr)
		throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "ScriptResponse", fields, query, (String[])null, 0, 0, andThenOr);
	}
	
	public static Vector listSummary(FlContext context, String[] fields, String[] orderBy)
		throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "ScriptResponse", fields, (String[][])null, orderBy, 0, 0, false);
	}	

	public static Vector listSummary(FlContext context, String[] fields, String[] orderBy, int beginIndex, int nbEntry)
		throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "ScriptResponse", fields, (String[][])null, orderBy, beginIndex, nbEntry, false);
	}
	
	public static Vector listSummary(FlContext context, String[] fields, int beginIndex, int nbEntry)
		throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "ScriptResponse", fields, (String[][])null, (String[])null, beginIndex, nbEntry, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields)
		throws SyntaxException, FrontlineException {
		// Session form of listSummary, with the same defaults as the context form.
		return BasicBean.listSummary(session, "ScriptResponse", fields, (String[][])null, (String[])null, 0, 0, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query)
		throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "ScriptResponse", fields, query, (String[])null, 0, 0, false);
	}
	
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, 
		int beginIndex, int nbEntry, boolean andThenOr)
		throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "ScriptResponse", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy)
		throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "ScriptResponse", fields, query, orderBy, 0, 0, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, 
		int beginIndex, int nbEntry)
		throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "ScriptResponse", fields, query, orderBy, beginIndex, nbEntry, false);
	}
		
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy,
		boolean andThenOr)
		throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "ScriptResponse", fields, query, orderBy, 0, 0, andThenOr);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry)
		throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "ScriptResponse", fields, query, (String[])null, beginIndex, nbEntry, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
		throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "ScriptResponse", fields, query, (String[])null, beginIndex, nbEntry, andThenOr);
	}
	
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, boolean andThenOr)
		throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "ScriptResponse", fields, query, (String[])null, 0, 0, andThenOr);
	}
	
	public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy)
		throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "ScriptResponse", fields, (String[][])null, orderBy, 0, 0, false);
	}	

	public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry)
		throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "ScriptResponse", fields, (String[][])null, orderBy, beginIndex, nbEntry, false);
	}
	
	public static Vector listSummary(HttpSession session, String[] fields, int beginIndex, int nbEntry)
		throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "ScriptResponse", fields, (String[][])null, (String[])null, beginIndex, nbEntry, false);
	}


//Populate

	public void populateStandardsFromRequest(HttpServletRequest request)
		throws FrontlineException {
		String param;
		Enumeration names = request.getParameterNames();
		Vector presentFields;
		Vector attributeNames;
		// The form may name its own separator for the $$presentFields list. When translateParam
		// yields null, the separator falls back to "|".
		String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
		if (multivalSeparator == null) {
			multivalSeparator = "|";
		}
		// presentFields lists the field names the form declared, including ones the browser did
		// not submit. For example, "SrpDate|SrpNotes" with the default separator gives two
		// entries.
		presentFields = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);
		attributeNames = new Vector();
		// Parameter names are copied from the Enumeration into a Vector, so each field check below
		// can use contains.
		while (names.hasMoreElements()) {
			attributeNames.addElement(names.nextElement());
		}
		// Each field follows three cases. If the parameter is submitted, its trimmed value is
		// stored, with blank stored as null. If it is absent but listed in presentFields, the
		// field is cleared to null. Otherwise the field keeps its earlier value. For example, a
		// request without SrpNotes but with $$presentFields "SrpNotes" clears the notes, while one
		// without either leaves them as they were.
		if (attributeNames.contains("SrpDate")) {
			param = Utils.translateParam(context, request.getParameter("SrpDate")).trim();
			try {
				// A blank date becomes null without parsing. Any other text is parsed through the
				// session-based formatDateFromWeb, and a DateParseException turns into a
				// FrontlineException, aborting the remaining fields.
				srpDate = param.equals("") ? null : Utils.formatDateFromWeb(session, param);
			} catch (DateParseException dpe) {
				throw new FrontlineException("Cannot parse srpDate field value as a Date");
			}
		} else {
			if (presentFields.contains("SrpDate")) {
				srpDate = null;
			}
		}
		if (attributeNames.contains("SrpScriptID")) {
			param = Utils.translateParam(context, request.getParameter("SrpScriptID")).trim();
			// Trimmed input such as "  17 " is stored as "17", and an all-blank value becomes
			// null.
			srpScriptID = param.equals("") ? null : param;
		} else {
			if (presentFields.contains("SrpScriptID")) {
				srpScriptID = null;
			}
		}		
		if (attributeNames.contains("SrpPersonID")) {
			param = Utils.translateParam(context, request.getParameter("SrpPersonID")).trim();
			srpPersonID = param.equals("") ? null : param;
		} else {
			if (presentFields.contains("SrpPersonID")) {
				srpPersonID = null;
			}
		}	
		// Only these four fields are read from a request. The ID, the creator and modifier IDs,
		// the creation and update timestamps and the two int fields can only change through
		// setters or a database load.
		if (attributeNames.contains("SrpNotes")) {
			param = Utils.translateParam(context, request.getParameter("SrpNotes")).trim();
			srpNotes = param.equals("") ? null : param;
		} else {
			if (presentFields.contains("SrpNotes")) {
				srpNotes = null;
			}
		}
	}

	public void populateStandardsFromRS(ResultSet rs)
		throws SQLException, FrontlineException {
		// Reads every mapped column of the current row. Strings are trimmed but keep null, and
		// timestamps are stored directly as Date because Timestamp extends it.
		srpID = rs.getString("SrpID");
		// Trimming matches what the setters store. Unlike the setters, an all-space column becomes
		// "" rather than null, and the getters then treat that "" as unset.
		srpID = (srpID == null ? null : srpID.trim());
		srpDate = rs.getTimestamp("SrpDate");
		srpScriptID = rs.getString("SrpScriptID");
		srpScriptID = (srpScriptID == null ? null : srpScriptID.trim());
		srpPersonID = rs.getString("SrpPersonID");
		srpPersonID = (srpPersonID == null ? null : srpPersonID.trim());
		srpNotes = rs.getString("SrpNotes");
		srpNotes = (srpNotes == null ? null : srpNotes.trim());
		srpCreID = rs.getString("SrpCreID");
		srpCreID = (srpCreID == null ? null : srpCreID.trim());
		srpModID = rs.getString("SrpModID");
		srpModID = (srpModID == null ? null : srpModID.trim());
		srpCrDt = rs.getTimestamp("SrpCrDt");
		srpUpd = rs.getTimestamp("SrpUpd");
		// getInt returns 0 for SQL NULL, so wasNull must be checked right after this call and
		// before any other column is read. That is how a stored 0 is told apart from NULL. For
		// example, NULL becomes 0, wasNull is true, and the field is set to MIN_VALUE.
		srpMbm = rs.getInt("SrpMbm");
		if (rs.wasNull()) {
			srpMbm = Integer.MIN_VALUE;
		}
		// Same NULL-to-marker step as for SrpMbm. The wasNull check has to stay directly after its
		// own getInt.
		srpMbs = rs.getInt("SrpMbs");
		if (rs.wasNull()) {
			srpMbs = Integer.MIN_VALUE;
		}
	}

// Persistency

	protected void postDelete()
		throws FrontlineException {}
	
	/**
	 * These pre and post hooks, together with postDelete, are all empty, so loading, saving and
	 * deleting add no steps for this bean beyond what the base class does.
	 */
	protected void postLoad()
		throws FrontlineException {}
	
	protected void postSave()
		throws FrontlineException {}
	
	protected void preDelete()
		throws FrontlineException {}
	
	protected void preLoad()
		throws FrontlineException {}
	
	protected void preSave()
		throws FrontlineException {}
	
	/**
	 * Appends column names and SQL literal values in pairs. The name and value vectors stay
	 * aligned by index, so each name must be added together with exactly one value. An unset field
	 * adds the literal "null", strings and dates go through formatToSQL, and ints through
	 * String.valueOf; for example, srpMbs of 5 adds "SrpMbs" and "5".
	 */
	protected void saveStandards(Vector columnNames, Vector columnValues)
		throws FrontlineException {
		// Only six columns are written here. SrpID, SrpCreID, SrpModID, SrpCrDt and SrpUpd are not
		// added by this method.
		columnNames.addElement("SrpMbs");
		if (srpMbs == Integer.MIN_VALUE) {
			// The string "null" is an SQL keyword, not a quoted value, so the column is written as
			// NULL.
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(srpMbs));
		}
		columnNames.addElement("SrpScriptID");
		if (srpScriptID == null) {
			columnValues.addElement("null");
		} else {
			// The raw ID string is never added as a value directly; formatToSQL turns it into the
			// literal, using the bean's context.
			columnValues.addElement(Utils.formatToSQL(context, srpScriptID));
		}
		columnNames.addElement("SrpMbm");
		if (srpMbm == Integer.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(srpMbm));
		}
		columnNames.addElement("SrpDate");
		if (srpDate == null) {
			columnValues.addElement("null");
		} else {
			// Dates also go through formatToSQL rather than toString, so their literal form comes
			// from that method and the context.
			columnValues.addElement(Utils.formatToSQL(context, srpDate));
		}
		columnNames.addElement("SrpPersonID");
		if (srpPersonID == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, srpPersonID));
		}
		columnNames.addElement("SrpNotes");
		if (srpNotes == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, srpNotes));
		}
	}

// Simple Setters
	protected void setCrDt(Date newSrpCrDt) {
		// The short-named setters are protected, except setID, while their Srp-prefixed twins are
		// public and assign the same fields.
		srpCrDt = newSrpCrDt;
	}

	protected void setCreID(String newSrpCreID) {
		// String setters trim their input and map null or blank to null. For example, "  a1 " is
		// stored as "a1", and "   " clears the field.
		if (newSrpCreID != null && ! "".equals(newSrpCreID.trim())) {
			srpCreID = newSrpCreID.trim();
		} else {
			srpCreID = null;
		}
	}

	public void setID(String newSrpID) {
		if (newSrpID != null && ! "".equals(newSrpID.trim())) {
			srpID = newSrpID.trim();
		} else {
			srpID = null;
		}
	}

	protected void setMbm(int newSrpMbm) {
		// Int setters store the value as given. Passing Integer.MIN_VALUE marks the field unset,
		// and saveStandards then writes null for it.
		srpMbm = newSrpMbm;
	}

	protected void setMbs(int newSrpMbs) {
		srpMbs = newSrpMbs;
	}

	protected void setModID(String newSrpModID) {
		if (newSrpModID != null && ! "".equals(newSrpModID.trim())) {
			srpModID = newSrpModID.trim();
		} else {
			srpModID = null;
		}
	}

	public void setSrpCrDt(Date newSrpCrDt) {
		srpCrDt = newSrpCrDt;
	}

	public void setSrpCreID(String newSrpCreID) {
		if (newSrpCreID != null && ! "".equals(newSrpCreID.trim())) {
			srpCreID = newSrpCreID.trim();
		} else {
			srpCreID = null;
		}
	}

	/**
	 * Date setters store the reference as given, and null marks the field unset.
	 */
	public void setSrpDate(Date newSrpDate) {
		srpDate = newSrpDate;
	}

	public void setSrpID(String newSrpID) {
		if (newSrpID != null && ! "".equals(newSrpID.trim())) {
			srpID = newSrpID.trim();
		} else {
			srpID = null;
		}
	}

	/**
	 * Public twin of setMbm with the same Integer.MIN_VALUE marker rule.
	 */
	public void setSrpMbm(int newSrpMbm) {
		srpMbm = newSrpMbm;
	}

	public void setSrpMbs(int newSrpMbs) {
		srpMbs = newSrpMbs;
	}

	public void setSrpModID(String newSrpModID) {
		if (newSrpModID != null && ! "".equals(newSrpModID.trim())) {
			srpModID = newSrpModID.trim();
		} else {
			srpModID = null;
		}
	}

	/**
	 * Notes are trimmed like the IDs, so surrounding whitespace typed into the text is dropped
	 * before saving.
	 */
	public void setSrpNotes(String newSrpNotes) {
		if (newSrpNotes != null && ! "".equals(newSrpNotes.trim())) {
			srpNotes = newSrpNotes.trim();
		} else {
			srpNotes = null;
		}
	}

	public void setSrpPersonID(String newSrpPersonID) {
		if (newSrpPersonID != null && ! "".equals(newSrpPersonID.trim())) {
			srpPersonID = newSrpPersonID.trim();
		} else {
			srpPersonID = null;
		}
	}

	public void setSrpScriptID(String newSrpScriptID) {
		if (newSrpScriptID != null && ! "".equals(newSrpScriptID.trim())) {
			srpScriptID = newSrpScriptID.trim();
		} else {
			srpScriptID = null;
		}
	}

	/**
	 * Public twin of setUpd. saveStandards does not write SrpUpd, so this value affects only what
	 * the getters return.
	 */
	public void setSrpUpd(Date newSrpUpd) {
		srpUpd = newSrpUpd;
	}

	protected void setUpd(Date newSrpUpd) {
		srpUpd = newSrpUpd;
	}
}
