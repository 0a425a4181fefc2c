/*
 * Holds one XPageField table row as a bean and moves it between the database, HTTP form parameters
 * and SQL column/value lists. Rows are read by populateStandardsFromRS, form values by
 * populateStandardsFromRequest, and saveStandards emits column/value pairs; each overrides a
 * BasicBean hook. The static list and listSummary overloads only fill in defaults and forward with
 * the table name. Unset values are null for strings and dates and Integer.MIN_VALUE for ints, and
 * the getters throw FieldNotInitializedException on either. preSave copies the SQL name of the
 * data dictionary entry whose ID is in xpfField into xpfFieldSQLName, so xpfField must be set
 * before saving.
 */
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

/**************************************************************

XPAGEFIELD Table Java Bean.

Table Name : XPageField

***************************************************************/

public class XPageFieldBean extends BasicBean implements FrontlineLoadable {

	/**
	 * Used only by the two ResultSet constructors, which log an SQLException and then swallow it.
	 */
	private final static Log logger = 
		LogFactory.getLog (XPageFieldBean.class);

	// Fields
	private String xpfID = null;
	/**
	 * The creator and modifier IDs and the creation and update dates are read from the row and
	 * settable through setCreID, setModID, setCrDt and setUpd, but saveStandards never adds their
	 * columns.
	 */
	private String xpfCreID = null;
	private String xpfModID = null;
	private java.util.Date xpfCrDt = null;
	private java.util.Date xpfUpd = null;
	/**
	 * Integer.MIN_VALUE marks an unset int throughout the bean: SQL NULL is read as it, a blank
	 * request value writes it, saveStandards turns it into the literal null, and the getters throw
	 * on it. An int equal to MIN_VALUE therefore cannot be stored as a real value.
	 */
	private int xpfMbm = Integer.MIN_VALUE;
	private int xpfMbs = Integer.MIN_VALUE;
	private String xpfXPageID = null;
	private String xpfFieldName = null;
	private String xpfFieldType = null;
	/**
	 * A primitive boolean has no unset state, so SQL NULL, a blank request value and a listed but
	 * unsent request field all end up as false.
	 */
	private boolean xpfRequired = false;
	private int xpfIndex = Integer.MIN_VALUE;
	private String xpfObjTarget = null;
	private String xpfFieldSQLName = null;
	private String xpfField = null;
	
	// Constructors

	public XPageFieldBean () throws FrontlineException{
		// Sets only the table name; unlike every other constructor, it attaches neither a context
		// nor a session.
		SQL_TABLE_NAME = "XPageField";
	}

	public XPageFieldBean (FlContext flContext) throws FrontlineException{
		super();
		SQL_TABLE_NAME = "XPageField";
		context = flContext;
	}

	public XPageFieldBean (HttpSession session) throws FrontlineException {
		super ();
		SQL_TABLE_NAME = "XPageField";
		this.session = session;
		// The session is stored before initializeContext receives it. In the sibling constructors
		// both steps happen before any row is loaded.
		initializeContext (this.session);
	}
	/**
	 * Loads the row with the given ID at once. A FrontlineException from populateFromID is
	 * rethrown as a new FrontlineException built from the message text only, with the id added.
	 */
	public XPageFieldBean (String id, FlContext flContext) throws FrontlineException, AccessDeniedException {
		super ();
		SQL_TABLE_NAME = "XPageField";
		context = flContext;
		
		try{
			populateFromID (id);
		} catch (FrontlineException ex) {
			throw new FrontlineException ("[XPageFieldBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage() +")");
		}
	}


	/**
	 * Same as the FlContext variant, except that the context comes from initializeContext on the
	 * session before the ID is loaded.
	 */
	public XPageFieldBean (String id, HttpSession session) throws FrontlineException, AccessDeniedException {
		super ();
		SQL_TABLE_NAME = "XPageField";
		this.session = session;
		initializeContext (this.session);
		
		try{
			populateFromID (id);
		} catch (FrontlineException ex) {
			throw new FrontlineException ("[XPageFieldBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage() +")");
		}
	}

	/**
	 * Fills the bean from rs. An SQLException is logged with its message, SQLState and vendor code
	 * and is not rethrown, so the constructor still returns a bean even when reading the row
	 * failed.
	 */
	public XPageFieldBean (ResultSet rs, FlContext flContext) throws FrontlineException, AccessDeniedException {
		super ();

		SQL_TABLE_NAME = "XPageField";
		context = flContext;

		try{
			populateFromRS (rs);
		} catch (SQLException ex) {
			logger.error ("[XPageFieldBean] SQLException : " + ex.getMessage());
			logger.error ("[XPageFieldBean] SQLState : " + ex.getSQLState());
			logger.error ("[XPageFieldBean] Vendor : " + ex.getErrorCode());
		}
	}

	/**
	 * Session variant of the ResultSet constructor. The context is initialized from the session
	 * before the row is read, and an SQLException is logged and not rethrown in the same way.
	 */
	public XPageFieldBean (ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException {
		super ();

		SQL_TABLE_NAME = "XPageField";
		this.session = session;
		initializeContext (this.session);
		
		try {
			populateFromRS (rs);
		} catch (SQLException ex) {
			logger.error ("[XPageFieldBean] SQLException : " + ex.getMessage());
			logger.error ("[XPageFieldBean] SQLState : " + ex.getSQLState());
			logger.error ("[XPageFieldBean] Vendor : " + ex.getErrorCode());
		}
	}

	// This function returns a vector containing all the
	// forms related to this entity
	public static Vector list (FlContext flContext)
	throws SyntaxException, FrontlineException  {
		// The shorter overloads all resolve to the inherited seven-argument list. An omitted query
		// or orderBy is passed as null, an omitted beginIndex and nbEntry as 0 and 0, and an
		// omitted andThenOr as false. The (String[][]) cast gives the null query a type, so the
		// call binds to the overload that takes a query array.
		return list (flContext, "XPageField", (String[][]) null, null, 0, 0, false);
	}

	public static Vector list (FlContext flContext, int beginIndex, int nbEntry)
	throws SyntaxException, FrontlineException  {
		return list (flContext, "XPageField", (String[][]) null, null, beginIndex, nbEntry, false);
	}

	public static Vector list (FlContext flContext, String[][] query)
	throws SyntaxException, FrontlineException  {
		return list (flContext, "XPageField", query, null, 0, 0, false);
	}

	public static Vector list (FlContext flContext, String[][] query, String[] orderBy)
	throws SyntaxException, FrontlineException  {
		return list (flContext, "XPageField", query, orderBy, 0, 0, false);
	}

	public static Vector list (FlContext flContext, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
	throws SyntaxException, FrontlineException  {
		return list (flContext, "XPageField", query, orderBy, beginIndex, nbEntry, false);
	}

	public static Vector list (FlContext flContext, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
	throws SyntaxException, FrontlineException  {
		return list (flContext, "XPageField", query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	public static Vector list (FlContext flContext, String[][] query, String[] orderBy, boolean andThenOr)
	throws SyntaxException, FrontlineException  {
		return list (flContext, "XPageField", query, orderBy, 0, 0, andThenOr);
	}

	public static Vector list (FlContext flContext, String[][] query, int beginIndex, int nbEntry)
	throws SyntaxException, FrontlineException  {
		return list (flContext, "XPageField", query, null, beginIndex, nbEntry, false);
	}

	public static Vector list (FlContext flContext, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
	throws SyntaxException, FrontlineException  {
		return list (flContext, "XPageField", query, null, beginIndex, nbEntry, andThenOr);
	}

	public static Vector list (FlContext flContext, String[][] query, boolean andThenOr)
	throws SyntaxException, FrontlineException  {
		return list (flContext, "XPageField", query, null, 0, 0, andThenOr);
	}

	public static Vector list (FlContext flContext, String[] orderBy)
	throws SyntaxException, FrontlineException  {
		return list (flContext, "XPageField", (String[][]) null, orderBy, 0, 0, false);
	}

	public static Vector list (FlContext flContext, String[] orderBy, int beginIndex, int nbEntry)
	throws SyntaxException, FrontlineException  {
		return list (flContext, "XPageField", (String[][]) null, orderBy, beginIndex, nbEntry, false);
	}

	// This function returns a vector containing all the
	// forms related to this entity
	public static Vector list (HttpSession session)
	throws SyntaxException, FrontlineException  {
		// Session counterparts of the FlContext list overloads, with the same defaults; they
		// forward the session instead of a context.
		return list (session, "XPageField", (String[][]) null, null, 0, 0, false);
	}

	public static Vector list (HttpSession session, int beginIndex, int nbEntry)
	throws SyntaxException, FrontlineException  {
		return list (session, "XPageField", (String[][]) null, null, beginIndex, nbEntry, false);
	}

	public static Vector list (HttpSession session, String[][] query)
	throws SyntaxException, FrontlineException  {
		return list (session, "XPageField", query, null, 0, 0, false);
	}

	public static Vector list (HttpSession session, String[][] query, String[] orderBy)
	throws SyntaxException, FrontlineException  {
		return list (session, "XPageField", query, orderBy, 0, 0, false);
	}

	public static Vector list (HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
	throws SyntaxException, FrontlineException  {
		return list (session, "XPageField", query, orderBy, beginIndex, nbEntry, false);
	}

	public static Vector list (HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
	throws SyntaxException, FrontlineException  {
		return list (session, "XPageField", query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	public static Vector list (HttpSession session, String[][] query, String[] orderBy, boolean andThenOr)
	throws SyntaxException, FrontlineException  {
		return list (session, "XPageField", query, orderBy, 0, 0, andThenOr);
	}

	public static Vector list (HttpSession session, String[][] query, int beginIndex, int nbEntry)
	throws SyntaxException, FrontlineException  {
		return list (session, "XPageField", query, null, beginIndex, nbEntry, false);
	}

	public static Vector list (HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
	throws SyntaxException, FrontlineException  {
		return list (session, "XPageField", query, null, beginIndex, nbEntry, andThenOr);
	}

	public static Vector list (HttpSession session, String[][] query, boolean andThenOr)
	throws SyntaxException, FrontlineException  {
		return list (session, "XPageField", query, null, 0, 0, andThenOr);
	}

	public static Vector list (HttpSession session, String[] orderBy)
	throws SyntaxException, FrontlineException  {
		return list (session, "XPageField", (String[][]) null, orderBy, 0, 0, false);
	}

	public static Vector list (HttpSession session, String[] orderBy, int beginIndex, int nbEntry)
	throws SyntaxException, FrontlineException  {
		return list (session, "XPageField", (String[][]) null, orderBy, beginIndex, nbEntry, false);
	}

	public static Vector listSummary (FlContext flContext, String[] fields)
	throws SyntaxException, FrontlineException  {
		// The listSummary overloads pass the fields array through unchanged and otherwise use the
		// same defaults as list, calling BasicBean.listSummary explicitly.
		return BasicBean.listSummary (flContext, "XPageField", fields, (String[][]) null, null, 0, 0, false);
	}

	public static Vector listSummary (FlContext flContext, String[] fields, int beginIndex, int nbEntry)
	throws SyntaxException, FrontlineException  {
		return BasicBean.listSummary (flContext, "XPageField", fields, (String[][]) null, null, beginIndex, nbEntry, false);
	}

	public static Vector listSummary (FlContext flContext, String[] fields, String[][] query)
	throws SyntaxException, FrontlineException  {
		return BasicBean.listSummary (flContext, "XPageField", fields, query, null, 0, 0, false);
	}

	public static Vector listSummary (FlContext flContext, String[] fields, String[][] query, String[] orderBy)
	throws SyntaxException, FrontlineException  {
		return BasicBean.listSummary (flContext, "XPageField", fields, query, orderBy, 0, 0, false);
	}

	public static Vector listSummary (FlContext flContext, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
	throws SyntaxException, FrontlineException  {
		return BasicBean.listSummary (flContext, "XPageField", fields, query, orderBy, beginIndex, nbEntry, false);
	}

	public static Vector listSummary (FlContext flContext, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
	throws SyntaxException, FrontlineException  {
		return BasicBean.listSummary (flContext, "XPageField", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	public static Vector listSummary (FlContext flContext, String[] fields, String[][] query, String[] orderBy, boolean andThenOr)
	throws SyntaxException, FrontlineException  {
		return BasicBean.listSummary (flContext, "XPageField", fields, query, orderBy, 0, 0, andThenOr);
	}

	public static Vector listSummary (FlContext flContext, String[] fields, String[][] query, int beginIndex, int nbEntry)
	throws SyntaxException, FrontlineException  {
		return BasicBean.listSummary (flContext, "XPageField", fields, query, null, beginIndex, nbEntry, false);
	}

	public static Vector listSummary (FlContext flContext, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
	throws SyntaxException, FrontlineException  {
		return BasicBean.listSummary (flContext, "XPageField", fields, query, null, beginIndex, nbEntry, andThenOr);
	}

	public static Vector listSummary (FlContext flContext, String[] fields, String[][] query, boolean andThenOr)
	throws SyntaxException, FrontlineException  {
		return BasicBean.listSummary (flContext, "XPageField", fields, query, null, 0, 0, andThenOr);
	}

	public static Vector listSummary (FlContext flContext, String[] fields, String[] orderBy)
	throws SyntaxException, FrontlineException  {
		return BasicBean.listSummary (flContext, "XPageField", fields, (String[][]) null, orderBy, 0, 0, false);
	}

	public static Vector listSummary (FlContext flContext, String[] fields, String[] orderBy, int beginIndex, int nbEntry)
	throws SyntaxException, FrontlineException  {
		return BasicBean.listSummary (flContext, "XPageField", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
	}

	public static Vector listSummary (HttpSession session, String[] fields)
	throws SyntaxException, FrontlineException  {
		// Session counterparts of the FlContext listSummary overloads, with identical defaults.
		return BasicBean.listSummary (session, "XPageField", fields, (String[][]) null , null, 0, 0, false);
	}

	public static Vector listSummary (HttpSession session, String[] fields, int beginIndex, int nbEntry)
	throws SyntaxException, FrontlineException  {
		return BasicBean.listSummary (session, "XPageField", fields, (String[][]) null , null, beginIndex, nbEntry, false);
	}

	public static Vector listSummary (HttpSession session, String[] fields, String[][] query)
	throws SyntaxException, FrontlineException  {
		return BasicBean.listSummary (session, "XPageField", fields, query , null, 0, 0, false);
	}

	public static Vector listSummary (HttpSession session, String[] fields, String[][] query, String[] orderBy)
	throws SyntaxException, FrontlineException  {
		return BasicBean.listSummary (session, "XPageField", fields, query , orderBy, 0, 0, false);
	}

	public static Vector listSummary (HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
	throws SyntaxException, FrontlineException  {
		return BasicBean.listSummary (session, "XPageField", fields, query , orderBy, beginIndex, nbEntry, false);
	}

	public static Vector listSummary (HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
	throws SyntaxException, FrontlineException  {
		return BasicBean.listSummary (session, "XPageField", fields, query , orderBy, beginIndex, nbEntry, andThenOr);
	}

	public static Vector listSummary (HttpSession session, String[] fields, String[][] query, String[] orderBy, boolean andThenOr)
	throws SyntaxException, FrontlineException  {
		return BasicBean.listSummary (session, "XPageField", fields, query , orderBy, 0, 0, andThenOr);
	}

	public static Vector listSummary (HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry)
	throws SyntaxException, FrontlineException  {
		return BasicBean.listSummary (session, "XPageField", fields, query , null, beginIndex, nbEntry, false);
	}

	public static Vector listSummary (HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
	throws SyntaxException, FrontlineException  {
		return BasicBean.listSummary (session, "XPageField", fields, query , null, beginIndex, nbEntry, andThenOr);
	}

	public static Vector listSummary (HttpSession session, String[] fields, String[][] query, boolean andThenOr)
	throws SyntaxException, FrontlineException  {
		return BasicBean.listSummary (session, "XPageField", fields, query , null, 0, 0, andThenOr);
	}

	public static Vector listSummary (HttpSession session, String[] fields, String[] orderBy)
	throws SyntaxException, FrontlineException  {
		return BasicBean.listSummary (session, "XPageField", fields, (String[][]) null , orderBy, 0, 0, false);
	}

	public static Vector listSummary (HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry)
	throws SyntaxException, FrontlineException  {
		return BasicBean.listSummary (session, "XPageField", fields, (String[][]) null , orderBy, beginIndex, nbEntry, false);
	}


	// This function populates the table fields
	// of the instance from the request parameters.
	@Override
	public void populateStandardsFromRequest (HttpServletRequest request) throws FrontlineException{
		
		// Fields listed in the presentFields parameter but
		// missing from the request are reset
		String param;  
		Vector presentFields;  
		// attributeNames holds the request's parameter names and decides whether a value was sent.
		// presentFields names the fields the form declared, so a listed field that was not sent is
		// cleared. A field in neither list keeps its current value.
		Vector attributeNames;

		// Getting Strings array with names of
		// attributes
		Enumeration names = request.getParameterNames ();
			
		// Multivalued fields separator
		String multivalSeparator = 
		Utils.translateParam (context, request.getParameter ("$$multivalSeparator"));
		// When no translated separator comes from $$multivalSeparator, "|" is used to explode
		// $$presentFields.
		if (multivalSeparator == null) {
			multivalSeparator = "|";
		}

		// Getting the list of present fields
		presentFields = Utils.explodeList (Utils.translateParam (context, request.getParameter ("$$presentFields")), multivalSeparator);

		// The parameter names are copied from the Enumeration into a Vector, so each field below
		// can test membership with contains.
		attributeNames = new Vector ();	
	
		while (names.hasMoreElements ()) {
			attributeNames.addElement (names.nextElement ());
		}
	
		// XPAGEID 
		if (attributeNames.contains ("XpfXPageID")) {
			// Only these eight editable columns are read from the request. XpfID, the creator,
			// modifier and date columns, Mbm and Mbs are never taken from form input.
			param = 
			Utils.translateParam (context, request.getParameter ("XpfXPageID")).trim ();
			// The value is trimmed and a blank one becomes null, matching what the setter would
			// store; for example "  P7 " becomes "P7" and "   " becomes null.
			xpfXPageID = (param.equals ("") ? null : param);
		} else if (presentFields.contains ("XpfXPageID")) {
			xpfXPageID = null;
		}
		// FIELDNAME 
		if (attributeNames.contains ("XpfFieldName")) {
			param = 
			Utils.translateParam (context, request.getParameter ("XpfFieldName")).trim ();
			xpfFieldName = (param.equals ("") ? null : param);
		} else if (presentFields.contains ("XpfFieldName")) {
			xpfFieldName = null;
		}
		// FIELDTYPE 
		if (attributeNames.contains ("XpfFieldType")) {
			param = 
			Utils.translateParam (context, request.getParameter ("XpfFieldType")).trim ();
			xpfFieldType = (param.equals ("") ? null : param);
		} else if (presentFields.contains ("XpfFieldType")) {
			xpfFieldType = null;
		}
		// REQUIRED 
		if (attributeNames.contains ("XpfRequired")) {
			param = 
			Utils.translateParam (context, request.getParameter ("XpfRequired")).trim ();
			// new Boolean(param) is true only for "true" in any letter case, so values such as
			// "1", "on" or "yes" set false, and a blank value also gives false.
			xpfRequired = (param.equals ("") ? false : new Boolean (param).booleanValue ());
		} else if (presentFields.contains ("XpfRequired")) {
			xpfRequired = false;
		}
		// INDEX 
		if (attributeNames.contains ("XpfIndex")) {
			param = 
			Utils.translateParam (context, request.getParameter ("XpfIndex")).trim ();
			try {
				// The number is parsed through Utils.formatNumberFromWeb with the session, not the
				// context, and converted with intValue. A blank value stores the sentinel: "  "
				// gives Integer.MIN_VALUE, while an absent, unlisted XpfIndex leaves xpfIndex
				// unchanged.
				xpfIndex = (param.equals ("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb (session, param).intValue ());
			} catch (ParseException pe) {
				// The ParseException is rethrown as a FrontlineException. Fields already assigned
				// above stay changed, and the fields below are not processed.
				throw new FrontlineException ("Cannot parse xpfIndex field value as a Number");
			}
		} else if (presentFields.contains ("XpfIndex")) {
			// A listed but unsent XpfIndex resets to the sentinel, which saveStandards later
			// writes as null.
			xpfIndex = Integer.MIN_VALUE;
		}
		// OBJTARGET 
		if (attributeNames.contains ("XpfObjTarget")) {
			param = 
			Utils.translateParam (context, request.getParameter ("XpfObjTarget")).trim ();
			xpfObjTarget = (param.equals ("") ? null : param);
		} else if (presentFields.contains ("XpfObjTarget")) {
			xpfObjTarget = null;
		}
		// FIELDSQLNAME 
		if (attributeNames.contains ("XpfFieldSQLName")) {
			param = 
			Utils.translateParam (context, request.getParameter ("XpfFieldSQLName")).trim ();
			xpfFieldSQLName = (param.equals ("") ? null : param);
		} else if (presentFields.contains ("XpfFieldSQLName")) {
			xpfFieldSQLName = null;
		}
		// FIELD 
		if (attributeNames.contains ("XpfField")) {
			param = 
			Utils.translateParam (context, request.getParameter ("XpfField")).trim ();
			xpfField = (param.equals ("") ? null : param);
		} else if (presentFields.contains ("XpfField")) {
			xpfField = null;
		}
	}

	// This function populates the table fields
	// of the instance (including user & date fields).
	@Override
	public void populateStandardsFromRS (ResultSet rs) 
	throws SQLException, FrontlineException {	
		
		// Every string column is trimmed and null stays null. Unlike the setters, an all-blank
		// value becomes "" rather than null here; the getters later reset such a value to null and
		// throw.
		xpfID = rs.getString ("XpfID");
		xpfID = (xpfID == null ? null : xpfID.trim ());
		xpfCreID = rs.getString ("XpfCreID");
		xpfCreID = (xpfCreID == null ? null : xpfCreID.trim ());
		xpfModID = rs.getString ("XpfModID");
		xpfModID = (xpfModID == null ? null : xpfModID.trim ());
		// getTimestamp returns java.sql.Timestamp, a java.util.Date subclass, which is stored as
		// is; SQL NULL stays null.
		xpfCrDt = rs.getTimestamp ("XpfCrDt");
		xpfUpd = rs.getTimestamp ("XpfUpd");
		// getInt returns 0 for SQL NULL, so wasNull is checked right after it to store
		// Integer.MIN_VALUE instead. Without that check, a NULL would read as a real 0.
		xpfMbm = rs.getInt ("XpfMbm");
		if (rs.wasNull ()) {
			xpfMbm = Integer.MIN_VALUE;
		}
		xpfMbs = rs.getInt ("XpfMbs");
		if (rs.wasNull ()) {
			xpfMbs = Integer.MIN_VALUE;
		}
		xpfXPageID = rs.getString ("XpfXPageID");
		xpfXPageID = (xpfXPageID == null ? null : xpfXPageID.trim ());
		xpfFieldName = rs.getString ("XpfFieldName");
		xpfFieldName = (xpfFieldName == null ? null : xpfFieldName.trim ());
		xpfFieldType = rs.getString ("XpfFieldType");
		xpfFieldType = (xpfFieldType == null ? null : xpfFieldType.trim ());
		// getBoolean returns false for SQL NULL, so NULL and false cannot be told apart once
		// loaded.
		xpfRequired = rs.getBoolean ("XpfRequired");
		xpfIndex = rs.getInt ("XpfIndex");
		if (rs.wasNull ()) {
			xpfIndex = Integer.MIN_VALUE;
		}
		xpfObjTarget = rs.getString ("XpfObjTarget");
		xpfObjTarget = (xpfObjTarget == null ? null : xpfObjTarget.trim ());
		xpfFieldSQLName = rs.getString ("XpfFieldSQLName");
		xpfFieldSQLName = (xpfFieldSQLName == null ? null : xpfFieldSQLName.trim ());
		xpfField = rs.getString ("XpfField");
		xpfField = (xpfField == null ? null : xpfField.trim ());
	}

	// This method adds the column names and SQL values
	// of the form fields to store
	@Override
	protected void saveStandards (Vector columnNames, Vector columnValues )
	throws FrontlineException {

		// MBM
		columnNames.addElement ("XpfMbm");
		// Each name is appended together with its value, so both vectors stay aligned by index.
		// The values are SQL literal text, and the sentinel is written as the word null.
		if (xpfMbm == Integer.MIN_VALUE) {
			columnValues.addElement ("null");
		} else {
			columnValues.addElement (String.valueOf (xpfMbm));
		}
		
		// MBS
		columnNames.addElement ("XpfMbs");
		if (xpfMbs == Integer.MIN_VALUE) {
			columnValues.addElement ("null");
		} else {
			columnValues.addElement (String.valueOf (xpfMbs));
		}
		
		// XPAGEID
		columnNames.addElement ("XpfXPageID");
		if (xpfXPageID == null) {
			columnValues.addElement ("null");
		} else {
			// Strings go through Utils.formatToSQL with the context to become SQL literal text,
			// while ints are written with String.valueOf.
			columnValues.addElement (Utils.formatToSQL (context, xpfXPageID));
		}
		
		// FIELDNAME
		columnNames.addElement ("XpfFieldName");
		if (xpfFieldName == null) {
			columnValues.addElement ("null");
		} else {
			columnValues.addElement (Utils.formatToSQL (context, xpfFieldName));
		}
		
		// FIELDTYPE
		columnNames.addElement ("XpfFieldType");
		if (xpfFieldType == null) {
			columnValues.addElement ("null");
		} else {
			columnValues.addElement (Utils.formatToSQL (context, xpfFieldType));
		}
		
		// REQUIRED
		columnNames.addElement ("XpfRequired");
		// The flag is always written, as 1 or 0, because it has no unset state.
		columnValues.addElement (xpfRequired ? "1" : "0");
		
		// INDEX
		columnNames.addElement ("XpfIndex");
		if (xpfIndex == Integer.MIN_VALUE) {
			columnValues.addElement ("null");
		} else {
			columnValues.addElement (String.valueOf (xpfIndex));
		}
		
		// OBJTARGET
		columnNames.addElement ("XpfObjTarget");
		if (xpfObjTarget == null) {
			columnValues.addElement ("null");
		} else {
			columnValues.addElement (Utils.formatToSQL (context, xpfObjTarget));
		}
		
		// FIELDSQLNAME
		columnNames.addElement ("XpfFieldSQLName");
		if (xpfFieldSQLName == null) {
			columnValues.addElement ("null");
		} else {
			columnValues.addElement (Utils.formatToSQL (context, xpfFieldSQLName));
		}
		
		// FIELD
		columnNames.addElement ("XpfField");
		if (xpfField == null) {
			columnValues.addElement ("null");
		} else {
			columnValues.addElement (Utils.formatToSQL (context, xpfField));
		}
		
	}

	// This function will be automatically called
	// before saving the entity to the database
	@Override
	protected void preSave() throws FrontlineException {
	    // xpfFieldSQLName is derived here rather than kept as edited: any value set through the
	    // request or the setter is overwritten by the SQL name of the dictionary field whose ID is
	    // xpfField.
	    DataDictionary dico = context.getDataDictionary();
	    // getXpfField throws FieldNotInitializedException when xpfField is null, and that
	    // exception propagates out of preSave.
	    FieldBean field = dico.getFieldByID(getXpfField());
	    // The setter trims the dictionary's SQL name and stores null if it is blank.
	    setXpfFieldSQLName(field.getFldSql());
	}

	// This function will be automatically called
	// after saving the entity to the database
	@Override
	protected void postSave() throws FrontlineException {
	}

	// This function will be automatically called
	// before loading the entity from the database
	@Override
	protected void preLoad() throws FrontlineException {
	}

	// This function will be automatically called
	// after loading the entity from the database
	@Override
	protected void postLoad() throws FrontlineException {
	}

	// This function will be automatically called
	// before deleting the entity from the database
	@Override
	protected void preDelete() throws FrontlineException {
	}

	// This function will be automatically called
	// after deleting the entity from the database
	@Override
	protected void postDelete() throws FrontlineException {
	}


	// Mutators / Accessors
	public void setXpfID (String newXpfID) {
		// The string setters trim their input and store null for null or blank text, so " X "
		// becomes "X" and "  " becomes null; the getters rely on null meaning unset.
		if ((newXpfID != null) && (!"".equals (newXpfID.trim ()))) {
			xpfID = newXpfID.trim ();
		} else {
			xpfID = null;
		}
	}

	public String getXpfID () throws FieldNotInitializedException {
		// The empty-string check catches values loaded by populateStandardsFromRS, which trims
		// blanks to "" rather than null. Such a value is reset to null before the exception is
		// thrown, so this getter can change the bean's state.
		if ((xpfID == null) || ("".equals (xpfID))) {
			xpfID = null;
			throw new FieldNotInitializedException ("XpfID");
		} else
			return xpfID;
	}

	// This function is the same as setXpfID 
	@Override
	public void setID (String newXpfID) {
		// Overrides the BasicBean hook but writes the same xpfID field, so an ID set through
		// either name is read back through both.
		if ((newXpfID != null) && (!"".equals (newXpfID.trim ()))) {
			xpfID = newXpfID.trim ();
		} else {
			xpfID = null;
		}
	}

	// This function is the same as getXpfID 
	@Override
	public String getID () throws FieldNotInitializedException {
		if ((xpfID == null) || ("".equals (xpfID))) {
			xpfID = null;
			throw new FieldNotInitializedException ("XpfID");
		} else
			return xpfID;
	}
	public void setXpfCreID (String newXpfCreID) {
		if ((newXpfCreID != null) && (!"".equals (newXpfCreID.trim ()))) {
			xpfCreID = newXpfCreID.trim ();
		} else {
			xpfCreID = null;
		}
	}

	public String getXpfCreID () throws FieldNotInitializedException {
		if ((xpfCreID == null) || ("".equals (xpfCreID))) {
			xpfCreID = null;
			throw new FieldNotInitializedException ("XpfCreID");
		} else
			return xpfCreID;
	}

	// This function is the same as setXpfCreID 
	@Override
	protected void setCreID (String newXpfCreID) {
		// Protected, unlike setXpfCreID, so code outside the package and its subclasses can set
		// the creator only through setXpfCreID.
		if ((newXpfCreID != null) && (!"".equals (newXpfCreID.trim ()))) {
			xpfCreID = newXpfCreID.trim ();
		} else {
			xpfCreID = null;
		}
	}

	// This function is the same as getXpfCreID 
	@Override
	public String getCreID () throws FieldNotInitializedException {
		if ((xpfCreID == null) || ("".equals (xpfCreID))) {
			xpfCreID = null;
			throw new FieldNotInitializedException ("XpfCreID");
		} else
			return xpfCreID;
	}
	public void setXpfModID (String newXpfModID) {
		if ((newXpfModID != null) && (!"".equals (newXpfModID.trim ()))) {
			xpfModID = newXpfModID.trim ();
		} else {
			xpfModID = null;
		}
	}

	public String getXpfModID () throws FieldNotInitializedException {
		if ((xpfModID == null) || ("".equals (xpfModID))) {
			xpfModID = null;
			throw new FieldNotInitializedException ("XpfModID");
		} else
			return xpfModID;
	}

	// This function is the same as setXpfModID 
	@Override
	protected void setModID (String newXpfModID) {
		if ((newXpfModID != null) && (!"".equals (newXpfModID.trim ()))) {
			xpfModID = newXpfModID.trim ();
		} else {
			xpfModID = null;
		}
	}

	// This function is the same as getXpfModID 
	@Override
	public String getModID () throws FieldNotInitializedException {
		if ((xpfModID == null) || ("".equals (xpfModID))) {
			xpfModID = null;
			throw new FieldNotInitializedException ("XpfModID");
		} else
			return xpfModID;
	}
	public void setXpfCrDt (java.util.Date newXpfCrDt) {
		xpfCrDt = newXpfCrDt;
	}

	/**
	 * The date getters test only for null, because dates have no blank form. They return the
	 * stored object itself, which the setters keep by reference without copying.
	 */
	public java.util.Date getXpfCrDt () throws FieldNotInitializedException {
		if (xpfCrDt != null) {
			return xpfCrDt;
		} else
			throw new FieldNotInitializedException ("XpfCrDt");
	}

	// This function is the same as setXpfCrDt 
	@Override
	protected void setCrDt (java.util.Date newXpfCrDt) {
		xpfCrDt = newXpfCrDt;
	}

	// This function is the same as getXpfCrDt 
	@Override
	public java.util.Date getCrDt () throws FieldNotInitializedException {
		if (xpfCrDt != null) {
			return xpfCrDt;
		} else
			throw new FieldNotInitializedException ("XpfCrDt");
	}
	public void setXpfUpd (java.util.Date newXpfUpd) {
		xpfUpd = newXpfUpd;
	}

	public java.util.Date getXpfUpd () throws FieldNotInitializedException {
		if (xpfUpd != null) {
			return xpfUpd;
		} else
			throw new FieldNotInitializedException ("XpfUpd");
	}

	// This function is the same as setXpfUpd 
	@Override
	protected void setUpd (java.util.Date newXpfUpd) {
		xpfUpd = newXpfUpd;
	}

	// This function is the same as getXpfUpd 
	@Override
	public java.util.Date getUpd () throws FieldNotInitializedException {
		if (xpfUpd != null) {
			return xpfUpd;
		} else
			throw new FieldNotInitializedException ("XpfUpd");
	}
	public void setXpfMbm (int newXpfMbm) {
		xpfMbm = newXpfMbm;
	}

	/**
	 * The int getters throw when the value is the Integer.MIN_VALUE sentinel. The setters accept
	 * any int, so setXpfMbm(Integer.MIN_VALUE) marks the field unset.
	 */
	public int getXpfMbm () throws FieldNotInitializedException {
		if (xpfMbm != Integer.MIN_VALUE) {
			return xpfMbm;
		} else
			throw new FieldNotInitializedException ("XpfMbm");
	}

	// This function is the same as setXpfMbm 
	protected void setMbm (int newXpfMbm) {
		xpfMbm = newXpfMbm;
	}

	// This function is the same as getXpfMbm 
	public int getMbm () throws FieldNotInitializedException {
		if (xpfMbm != Integer.MIN_VALUE) {
			return xpfMbm;
		} else
			throw new FieldNotInitializedException ("XpfMbm");
	}
	public void setXpfMbs (int newXpfMbs) {
		xpfMbs = newXpfMbs;
	}

	public int getXpfMbs () throws FieldNotInitializedException {
		if (xpfMbs != Integer.MIN_VALUE) {
			return xpfMbs;
		} else
			throw new FieldNotInitializedException ("XpfMbs");
	}

	// This function is the same as setXpfMbs 
	protected void setMbs (int newXpfMbs) {
		xpfMbs = newXpfMbs;
	}

	// This function is the same as getXpfMbs 
	public int getMbs () throws FieldNotInitializedException {
		if (xpfMbs != Integer.MIN_VALUE) {
			return xpfMbs;
		} else
			throw new FieldNotInitializedException ("XpfMbs");
	}
	public void setXpfXPageID (String newXpfXPageID) {
		if ((newXpfXPageID != null) && (!"".equals (newXpfXPageID.trim ()))) {
			xpfXPageID = newXpfXPageID.trim ();
		} else {
			xpfXPageID = null;
		}
	}

	public String getXpfXPageID () throws FieldNotInitializedException {
		if ((xpfXPageID == null) || ("".equals (xpfXPageID))) {
			xpfXPageID = null;
			throw new FieldNotInitializedException ("XpfXPageID");
		} else
			return xpfXPageID;
	}
	public void setXpfFieldName (String newXpfFieldName) {
		if ((newXpfFieldName != null) && (!"".equals (newXpfFieldName.trim ()))) {
			xpfFieldName = newXpfFieldName.trim ();
		} else {
			xpfFieldName = null;
		}
	}

	public String getXpfFieldName () throws FieldNotInitializedException {
		if ((xpfFieldName == null) || ("".equals (xpfFieldName))) {
			xpfFieldName = null;
			throw new FieldNotInitializedException ("XpfFieldName");
		} else
			return xpfFieldName;
	}
	public void setXpfFieldType (String newXpfFieldType) {
		if ((newXpfFieldType != null) && (!"".equals (newXpfFieldType.trim ()))) {
			xpfFieldType = newXpfFieldType.trim ();
		} else {
			xpfFieldType = null;
		}
	}

	public String getXpfFieldType () throws FieldNotInitializedException {
		if ((xpfFieldType == null) || ("".equals (xpfFieldType))) {
			xpfFieldType = null;
			throw new FieldNotInitializedException ("XpfFieldType");
		} else
			return xpfFieldType;
	}
	public void setXpfRequired (boolean newXpfRequired) {
		xpfRequired = newXpfRequired;
	}

	/**
	 * Never throws despite its declaration, and returns false both for a stored false and for a
	 * value that was never set.
	 */
	public boolean isXpfRequired () throws FieldNotInitializedException {
		return xpfRequired;
	}
	/**
	 * Accepts any int, including Integer.MIN_VALUE, which getXpfIndex and saveStandards then treat
	 * as unset.
	 */
	public void setXpfIndex (int newXpfIndex) {
		xpfIndex = newXpfIndex;
	}

	public int getXpfIndex () throws FieldNotInitializedException {
		if (xpfIndex != Integer.MIN_VALUE) {
			return xpfIndex;
		} else
			throw new FieldNotInitializedException ("XpfIndex");
	}
	public void setXpfObjTarget (String newXpfObjTarget) {
		if ((newXpfObjTarget != null) && (!"".equals (newXpfObjTarget.trim ()))) {
			xpfObjTarget = newXpfObjTarget.trim ();
		} else {
			xpfObjTarget = null;
		}
	}

	public String getXpfObjTarget () throws FieldNotInitializedException {
		if ((xpfObjTarget == null) || ("".equals (xpfObjTarget))) {
			xpfObjTarget = null;
			throw new FieldNotInitializedException ("XpfObjTarget");
		} else
			return xpfObjTarget;
	}
	/**
	 * A value stored here lasts only until the next save, when preSave replaces it with the
	 * dictionary's SQL name.
	 */
	public void setXpfFieldSQLName (String newXpfFieldSQLName) {
		if ((newXpfFieldSQLName != null) && (!"".equals (newXpfFieldSQLName.trim ()))) {
			xpfFieldSQLName = newXpfFieldSQLName.trim ();
		} else {
			xpfFieldSQLName = null;
		}
	}
	public void setXpfField (String newXpfField) {
		if ((newXpfField != null) && (!"".equals (newXpfField.trim ()))) {
			xpfField = newXpfField.trim ();
		} else {
			xpfField = null;
		}
	}

	public String getXpfFieldSQLName () throws FieldNotInitializedException {
		if ((xpfFieldSQLName == null) || ("".equals (xpfFieldSQLName))) {
			xpfFieldSQLName = null;
			throw new FieldNotInitializedException ("XpfFieldSQLName");
		} else
			return xpfFieldSQLName;
	}
	/**
	 * preSave calls this to look up the data dictionary entry, so an unset xpfField ends preSave
	 * before the lookup is made.
	 */
	public String getXpfField () throws FieldNotInitializedException {
		if ((xpfField == null) || ("".equals (xpfField))) {
			xpfField = null;
			throw new FieldNotInitializedException ("XpfField");
		} else
			return xpfField;
	}
	
}
