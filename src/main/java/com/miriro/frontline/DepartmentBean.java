/*
 * Holds one Department table row as typed fields and moves it between three forms: a JDBC
 * ResultSet (populateStandardsFromRS), HTTP request parameters (populateStandardsFromRequest), and
 * parallel column-name and SQL-literal vectors for writing (saveStandards). Missing values are
 * marked with sentinels: null for strings and dates, Float.MIN_VALUE for floats and
 * Integer.MIN_VALUE for ints. Every getter except the two boolean ones throws
 * FieldNotInitializedException when it finds its sentinel. Each constructor sets SQL_TABLE_NAME,
 * then a context or a session, before any loading. The static list and listSummary overloads only
 * fill in default arguments and the table name "Department" before calling the inherited versions.
 */
package com.miriro.frontline;

import java.sql.ResultSet;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DepartmentBean extends BasicBean implements FrontlineLoadable
{
	/**
	 * Used only by the two ResultSet constructors, to report a SQLException that they catch and do
	 * not rethrow.
	 */
	private static final Log logger = LogFactory.getLog(DepartmentBean.class);
	/**
	 * Null means unset, and the string getters also treat an empty string as unset. saveStandards
	 * never writes this column, so the row key is not part of the saved column list.
	 */
	private String dptID = null;
	private String dptCode = null;
	private String dptTitle = null;
	private String dptType = null;
	private String dptEnt = null;
	/**
	 * Float.MIN_VALUE is the smallest positive float (about 1.4e-45), not the most negative, so
	 * zero and negative amounts are ordinary values. A genuine value equal to the sentinel cannot
	 * be told apart from unset, and saveStandards writes it as SQL null.
	 */
	private float dptObjCA = Float.MIN_VALUE;
	private float dptCAPrev = Float.MIN_VALUE;
	private float dptBudgMktObj = Float.MIN_VALUE;
	private float dptBudgMktPrev = Float.MIN_VALUE;
	private float dptPrtGrpe = Float.MIN_VALUE;
	/**
	 * Boolean fields have no unset state. False is both the default and what getBoolean returns
	 * for a SQL NULL, and saveStandards always writes 1 or 0 for them.
	 */
	private boolean dptPrtGrpeType = false;
	private float dptPrtGrpePrev = Float.MIN_VALUE;
	private boolean dptPrtGrpePrevType = false;
	private String dptNotes = null;
	private String dptCreID = null;
	private String dptModID = null;
	/**
	 * Null means unset. populateStandardsFromRS stores java.sql.Timestamp objects here, which are
	 * subclasses of java.util.Date.
	 */
	private java.util.Date dptCrDt = null;
	private java.util.Date dptUpd = null;
	/**
	 * Integer.MIN_VALUE marks unset, so 0 and negative counts are returned normally by the
	 * getters.
	 */
	private int dptMbm = Integer.MIN_VALUE;
	private int dptMbs = Integer.MIN_VALUE;

// Construtors ----------------------------------
public DepartmentBean() throws FrontlineException
{
	// This constructor sets neither context nor session. A caller has to provide them before using
	// methods that pass context or session on, such as saveStandards and
	// populateStandardsFromRequest.
	SQL_TABLE_NAME = "Department";
}
public DepartmentBean(FlContext cxtFl) throws FrontlineException
{
	SQL_TABLE_NAME = "Department";
	// The table name is set before context, matching the other constructors, so it is already in
	// place for any inherited code that runs later.
	context = cxtFl;
}
public DepartmentBean(String id, FlContext cxtFl) throws FrontlineException, AccessDeniedException
{
	SQL_TABLE_NAME = "Department";
	context = cxtFl;
	try
	{
		// A FrontlineException from populateFromID is rewrapped with the requested id and the
		// original message. AccessDeniedException is not caught and reaches the caller unchanged.
		populateFromID(id);
	}
	catch(FrontlineException ex)
	{
		throw new FrontlineException("[DepartmentBean.populateFromRS()] unable to initialize bean with id = "+
			id + " (" + ex.getMessage() + ")");
	}
}
public DepartmentBean(String id, HttpSession session) throws FrontlineException, AccessDeniedException
{
	SQL_TABLE_NAME = "Department";
	this.session = session;
	// initializeContext runs before populateFromID, so the load starts with a context derived from
	// this session.
	initializeContext(session);
	try
	{
		populateFromID(id);
	}
	catch(FrontlineException ex)
	{
		throw new FrontlineException("[DepartmentBean.populateFromRS()] unable to initialize bean with id = "+
			id + " (" + ex.getMessage() + ")");
	}
}
public DepartmentBean(ResultSet rs, FlContext cxtFl) throws FrontlineException, AccessDeniedException
{
	SQL_TABLE_NAME = "Department";
	context = cxtFl;
	try
	{
		// A SQLException is logged here and not rethrown, so construction succeeds even if the row
		// could not be read. Fields that were not yet assigned keep their sentinels, and the
		// getters then report them as FieldNotInitializedException.
		populateFromRS(rs);
	}
	catch(java.sql.SQLException ex)
	{
		// Three separate log lines give the message, the SQLState and the vendor error code of the
		// same exception.
		logger.error("[DepartmentBean] SQLException : " + ex.getMessage());
		logger.error("[DepartmentBean] SQLState : " + ex.getSQLState());
		logger.error("[DepartmentBean] Vendor : " + ex.getErrorCode());
	}
}
public DepartmentBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException
{
	SQL_TABLE_NAME = "Department";
	this.session = session;
	initializeContext(session);
	try
	{
		// Same flow as the FlContext variant, except that the context comes from
		// initializeContext(session) first.
		populateFromRS(rs);
	}
	catch(java.sql.SQLException ex)
	{
		logger.error("[DepartmentBean] SQLException : " + ex.getMessage());
		logger.error("[DepartmentBean] SQLState : " + ex.getSQLState());
		logger.error("[DepartmentBean] Vendor : " + ex.getErrorCode());
	}
}
public DepartmentBean(HttpSession session) throws FrontlineException
{
	SQL_TABLE_NAME = "Department";
	this.session = session;
	// Only sets up the session and context. No row is loaded, so every getter except the boolean
	// ones throws until data is populated.
	initializeContext(session);
}

// Public Methods -------------------------------
public Date getCrDt() throws FieldNotInitializedException
{
	// Reads the same field as getDptCrDt. The two names are interchangeable.
	if (dptCrDt!=null)
		return dptCrDt;
	else
		throw new FieldNotInitializedException("DptCrDt");
}
public String getCreID() throws FieldNotInitializedException
{
	// Null and "" are handled alike. On "" the field is reset to null before the throw, so a later
	// saveStandards would write SQL null. For example, a DptCreID of "   " becomes "" after the
	// trim in populateStandardsFromRS, and this getter then clears it and throws.
	if ((dptCreID!=null) && !"".equals(dptCreID))
		return dptCreID;
	else
	{
		dptCreID = null;
		throw new FieldNotInitializedException("DptCreID");
	}
}
public float getDptBudgMktObj() throws FieldNotInitializedException
{
	// The check is an exact comparison against the sentinel, so 0.0f and negative budgets are
	// returned normally.
	if (dptBudgMktObj!=Float.MIN_VALUE)
		return dptBudgMktObj;
	else
		throw new FieldNotInitializedException("DptBudgMktObj");
}
public float getDptBudgMktPrev() throws FieldNotInitializedException
{
	if (dptBudgMktPrev!=Float.MIN_VALUE)
		return dptBudgMktPrev;
	else
		throw new FieldNotInitializedException("DptBudgMktPrev");
}
public float getDptCAPrev() throws FieldNotInitializedException
{
	if (dptCAPrev!=Float.MIN_VALUE)
		return dptCAPrev;
	else
		throw new FieldNotInitializedException("DptCAPrev");
}
public String getDptCode() throws FieldNotInitializedException
{
	// A getter call can change state: a code of "" is turned into null here as a side effect of
	// the read.
	if ((dptCode!=null) && !"".equals(dptCode))
		return dptCode;
	else
	{
		dptCode = null;
		throw new FieldNotInitializedException("DptCode");
	}
}
public Date getDptCrDt() throws FieldNotInitializedException
{
	if (dptCrDt!=null)
		return dptCrDt;
	else
		throw new FieldNotInitializedException("DptCrDt");
}
public String getDptCreID() throws FieldNotInitializedException
{
	if ((dptCreID!=null) && !"".equals(dptCreID))
		return dptCreID;
	else
	{
		dptCreID = null;
		throw new FieldNotInitializedException("DptCreID");
	}
}
public String getDptEnt() throws FieldNotInitializedException
{
	if ((dptEnt!=null) && !"".equals(dptEnt))
		return dptEnt;
	else
	{
		dptEnt = null;
		throw new FieldNotInitializedException("DptEnt");
	}
}
public String getDptID() throws FieldNotInitializedException
{
	// getID below performs the same check on the same field, including the reset from "" to null.
	if ((dptID!=null) && !"".equals(dptID))
		return dptID;
	else
	{
		dptID = null;
		throw new FieldNotInitializedException("DptID");
	}
}
public int getDptMbm() throws FieldNotInitializedException
{
	// Counts use Integer.MIN_VALUE as the unset marker. getMbm reads this same field.
	if (dptMbm!=Integer.MIN_VALUE)
		return dptMbm;
	else
		throw new FieldNotInitializedException("DptMbm");
}
public int getDptMbs() throws FieldNotInitializedException
{
	if (dptMbs!=Integer.MIN_VALUE)
		return dptMbs;
	else
		throw new FieldNotInitializedException("DptMbs");
}
public String getDptModID() throws FieldNotInitializedException
{
	if ((dptModID!=null) && !"".equals(dptModID))
		return dptModID;
	else
	{
		dptModID = null;
		throw new FieldNotInitializedException("DptModID");
	}
}
public String getDptNotes() throws FieldNotInitializedException
{
	if ((dptNotes!=null) && !"".equals(dptNotes))
		return dptNotes;
	else
	{
		dptNotes = null;
		throw new FieldNotInitializedException("DptNotes");
	}
}
public float getDptObjCA() throws FieldNotInitializedException
{
	if (dptObjCA!=Float.MIN_VALUE)
		return dptObjCA;
	else
		throw new FieldNotInitializedException("DptObjCA");
}
public float getDptPrtGrpe() throws FieldNotInitializedException
{
	// Follows the same sentinel rule as the other float getters. The paired boolean dptPrtGrpeType
	// is read separately through isDptPrtGrpeType.
	if (dptPrtGrpe!=Float.MIN_VALUE)
		return dptPrtGrpe;
	else
		throw new FieldNotInitializedException("DptPrtGrpe");
}
public float getDptPrtGrpePrev() throws FieldNotInitializedException
{
	if (dptPrtGrpePrev!=Float.MIN_VALUE)
		return dptPrtGrpePrev;
	else
		throw new FieldNotInitializedException("DptPrtGrpePrev");
}
public String getDptTitle() throws FieldNotInitializedException
{
	if ((dptTitle!=null) && !"".equals(dptTitle))
		return dptTitle;
	else
	{
		dptTitle = null;
		throw new FieldNotInitializedException("DptTitle");
	}
}
public String getDptType() throws FieldNotInitializedException
{
	if ((dptType!=null) && !"".equals(dptType))
		return dptType;
	else
	{
		dptType = null;
		throw new FieldNotInitializedException("DptType");
	}
}
public Date getDptUpd() throws FieldNotInitializedException
{
	if (dptUpd!=null)
		return dptUpd;
	else
		throw new FieldNotInitializedException("DptUpd");
}
/**
 * Duplicate of getDptID. Both read and may reset dptID.
 */
public String getID() throws FieldNotInitializedException
{
	if ((dptID!=null) && !"".equals(dptID))
		return dptID;
	else
	{
		dptID = null;
		throw new FieldNotInitializedException("DptID");
	}
}
public int getMbm()throws FieldNotInitializedException
{
	// Duplicate of getDptMbm over the same field.
	if (dptMbm!=Integer.MIN_VALUE)
		return dptMbm;
	else
		throw new FieldNotInitializedException("DptMbm");
}
public int getMbs()throws FieldNotInitializedException
{
	// Duplicate of getDptMbs over the same field.
	if (dptMbs!=Integer.MIN_VALUE)
		return dptMbs;
	else
		throw new FieldNotInitializedException("DptMbs");
}
public String getModID() throws FieldNotInitializedException
{
	if ((dptModID!=null) && !"".equals(dptModID))
		return dptModID;
	else
	{
		dptModID = null;
		throw new FieldNotInitializedException("DptModID");
	}
}
/**
 * Duplicate of getDptUpd over the same field.
 */
public Date getUpd() throws FieldNotInitializedException
{
	if (dptUpd!=null)
		return dptUpd;
	else
		throw new FieldNotInitializedException("DptUpd");
}
public boolean isDptPrtGrpePrevType() throws FieldNotInitializedException
{
	// Declares FieldNotInitializedException but never throws it. Because booleans have no
	// sentinel, an unloaded bean simply returns false.
	return dptPrtGrpePrevType;
}
public boolean isDptPrtGrpeType() throws FieldNotInitializedException
{
	return dptPrtGrpeType;
}

// Public Static Methods ------------------------

public static java.util.Vector list(FlContext cxtFl) throws SyntaxException, FrontlineException
{
	// Every list overload ends in the inherited list with the table "Department". A missing query
	// or orderBy is passed as null, missing paging as 0 and 0, and a missing andThenOr as false.
	// The (String[][]) cast gives the null argument the query-array type.
	return list(cxtFl,"Department",(String[][])null,null,0,0,false);
}
public static java.util.Vector list(FlContext cxtFl, String[][] query) throws SyntaxException, FrontlineException
{
	return list(cxtFl,"Department",query,null,0,0,false);
}
public static java.util.Vector list(FlContext cxtFl, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException
{
	return list(cxtFl,"Department",query,orderBy,0,0,false);
}
public static java.util.Vector list(FlContext cxtFl, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
{
	return list(cxtFl,"Department",query,orderBy,beginIndex,nbEntry,false);
}
/**
 * The fullest FlContext overload. It forwards all caller arguments unchanged and only adds the
 * table name.
 */
public static java.util.Vector list(FlContext cxtFl, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
{
	return list(cxtFl,"Department",query,orderBy,beginIndex,nbEntry,andThenOr);
}
public static java.util.Vector list(FlContext cxtFl, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException
{
	return list(cxtFl,"Department",query,orderBy,0,0,andThenOr);
}
/**
 * Paging without an ordering: orderBy is passed as null.
 */
public static java.util.Vector list(FlContext cxtFl, String[][] query, int beginIndex, int nbEntry) throws SyntaxException,FrontlineException
{
	return list(cxtFl, "Department", query, null, beginIndex, nbEntry, false);
}
public static java.util.Vector list(FlContext cxtFl, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException,FrontlineException
{
	return list(cxtFl, "Department", query, null, beginIndex, nbEntry, andThenOr);
}
public static java.util.Vector list(FlContext cxtFl, String[][] query, boolean andThenOr) throws SyntaxException,FrontlineException
{
	return list(cxtFl,"Department",query,null,0,0,andThenOr);
}
/**
 * Ordering without a query: the null query keeps its String[][] type through the cast.
 */
public static java.util.Vector list(FlContext cxtFl, String[] orderBy) throws SyntaxException, FrontlineException
{
	return list(cxtFl,"Department",(String[][])null,orderBy,0,0,false);
}
public static java.util.Vector list(FlContext cxtFl, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
{
	return list(cxtFl,"Department",(String[][])null,orderBy,beginIndex,nbEntry,false);
}
public static java.util.Vector list(FlContext cxtFl, int beginIndex, int nbEntry) throws SyntaxException,FrontlineException
{
	return list(cxtFl, "Department", (String[][])null, null, beginIndex, nbEntry, false);
}
/**
 * The session-based overloads mirror the FlContext ones one for one, and differ only in passing
 * the HttpSession on instead of a context.
 */
public static java.util.Vector list(HttpSession session) throws SyntaxException, FrontlineException
{
	return list(session,"Department",(String[][])null,null,0,0,false);
}
public static java.util.Vector list(HttpSession session, String[][] query) throws SyntaxException, FrontlineException
{
	return list(session,"Department",query,null,0,0,false);
}
public static java.util.Vector list(HttpSession session, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException
{
	return list(session,"Department",query,orderBy,0,0,false);
}
public static java.util.Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
{
	return list(session,"Department",query,orderBy,beginIndex,nbEntry,false);
}
/**
 * The fullest session overload, forwarding every argument unchanged.
 */
public static java.util.Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
{
	return list(session,"Department",query,orderBy,beginIndex,nbEntry,andThenOr);
}
public static java.util.Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException
{
	return list(session,"Department",query,orderBy,0,0,andThenOr);
}
public static java.util.Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry) throws SyntaxException,FrontlineException
{
	return list(session, "Department", query, null, beginIndex, nbEntry, false);
}
public static java.util.Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException,FrontlineException
{
	return list(session, "Department", query, null, beginIndex, nbEntry, andThenOr);
}
public static java.util.Vector list(HttpSession session, String[][] query, boolean andThenOr) throws SyntaxException,FrontlineException
{
	return list(session,"Department",query,null,0,0,andThenOr);
}
public static java.util.Vector list(HttpSession session, String[] orderBy) throws SyntaxException, FrontlineException
{
	return list(session,"Department",(String[][])null,orderBy,0,0,false);
}
public static java.util.Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
{
	return list(session,"Department",(String[][])null,orderBy,beginIndex,nbEntry,false);
}
public static java.util.Vector list(HttpSession session, int beginIndex, int nbEntry) throws SyntaxException,FrontlineException
{
	return list(session, "Department", (String[][])null, null, beginIndex, nbEntry, false);
}
/**
 * The listSummary overloads follow the same defaulting as list and pass the caller's fields array
 * through untouched, with the table name "Department".
 */
public static java.util.Vector listSummary(FlContext cxtFl, String[] fields) throws SyntaxException, FrontlineException
{
	return listSummary(cxtFl,"Department",fields,(String[][])null,null,0,0,false);
}
public static java.util.Vector listSummary(FlContext cxtFl, String[] fields, String[][] query) throws SyntaxException, FrontlineException
{
	return listSummary(cxtFl,"Department",fields,query,null,0,0,false);
}
public static java.util.Vector listSummary(FlContext cxtFl, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException
{
	return listSummary(cxtFl,"Department",fields,query,orderBy,0,0,false);
}
public static java.util.Vector listSummary(FlContext cxtFl, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
{
	return listSummary(cxtFl,"Department",fields,query,orderBy,beginIndex,nbEntry,false);
}
/**
 * The fullest FlContext summary overload. Every shorter FlContext variant fills its gaps with
 * null, 0, 0 and false.
 */
public static java.util.Vector listSummary(FlContext cxtFl, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
{
	return listSummary(cxtFl,"Department",fields,query,orderBy,beginIndex,nbEntry,andThenOr);
}
public static java.util.Vector listSummary(FlContext cxtFl, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException
{
	return listSummary(cxtFl,"Department",fields,query,orderBy,0,0,andThenOr);
}
public static java.util.Vector listSummary(FlContext cxtFl, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
{
	return listSummary(cxtFl,"Department",fields,query,null,beginIndex,nbEntry,false);
}
public static java.util.Vector listSummary(FlContext cxtFl, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
{
	return listSummary(cxtFl,"Department",fields,query,null,beginIndex,nbEntry,andThenOr);
}
public static java.util.Vector listSummary(FlContext cxtFl, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException
{
	return listSummary(cxtFl,"Department",fields,query,null,0,0,andThenOr);
}
public static java.util.Vector listSummary(FlContext cxtFl, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException
{
	return listSummary(cxtFl,"Department",fields,(String[][])null,orderBy,0,0,false);
}
public static java.util.Vector listSummary(FlContext cxtFl, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
{
	return listSummary(cxtFl,"Department",fields,(String[][])null,orderBy,beginIndex,nbEntry,false);
}
public static java.util.Vector listSummary(FlContext cxtFl, String[] fields, int beginIndex, int nbEntry) throws SyntaxException,FrontlineException
{
	return listSummary(cxtFl, "Department", fields, (String[][])null, null, beginIndex, nbEntry, false);
}
/**
 * Session counterparts of the FlContext summary overloads, with the same defaults in the same
 * positions.
 */
public static java.util.Vector listSummary(HttpSession session, String[] fields) throws SyntaxException, FrontlineException
{
	return listSummary(session,"Department",fields,(String[][])null,null,0,0,false);
}
public static java.util.Vector listSummary(HttpSession session, String[] fields, String[][] query) throws SyntaxException, FrontlineException
{
	return listSummary(session,"Department",fields,query,null,0,0,false);
}
public static java.util.Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException
{
	return listSummary(session,"Department",fields,query,orderBy,0,0,false);
}
public static java.util.Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
{
	return listSummary(session,"Department",fields,query,orderBy,beginIndex,nbEntry,false);
}
public static java.util.Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
{
	return listSummary(session,"Department",fields,query,orderBy,beginIndex,nbEntry,andThenOr);
}
public static java.util.Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException
{
	return listSummary(session,"Department",fields,query,orderBy,0,0,andThenOr);
}
public static java.util.Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
{
	return listSummary(session,"Department",fields,query,null,beginIndex,nbEntry,false);
}
public static java.util.Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
{
	return listSummary(session,"Department",fields,query,null,beginIndex,nbEntry,andThenOr);
}
public static java.util.Vector listSummary(HttpSession session, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException
{
	return listSummary(session,"Department",fields,query,null,0,0,andThenOr);
}
public static java.util.Vector listSummary(HttpSession session, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException
{
	return listSummary(session,"Department",fields,(String[][])null,orderBy,0,0,false);
}
public static java.util.Vector listSummary(HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
{
	return listSummary(session,"Department",fields,(String[][])null,orderBy,beginIndex,nbEntry,false);
}
public static java.util.Vector listSummary(HttpSession session, String[] fields, int beginIndex, int nbEntry) throws SyntaxException,FrontlineException
{
	return listSummary(session, "Department", fields, (String[][])null, null, beginIndex, nbEntry, false);
}

// Public Interfaces implementation -------------
public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException
{
	//	get the parameter names
	Enumeration names = request.getParameterNames();

	//	get the multivalues separator
	String multivalSeparator = Utils.translateParam(context,request.getParameter("$$multivalSeparator"));
	// When the request carries no $$multivalSeparator, "|" is used to split $$presentFields.
	if (multivalSeparator==null)
		multivalSeparator="|";

	//	get the presentFields array
	Vector presentFields = Utils.explodeList(Utils.translateParam(context,request.getParameter("$$presentFields")),multivalSeparator);

	//	get the entry names
	Vector attributeNames = new Vector();
	// The names are copied into a Vector so that each field below can be tested with contains().
	while (names.hasMoreElements())
	{
		attributeNames.addElement(names.nextElement());
	}

	//	populate bean fields with httrpequest data
	//	Set DptCode
	if (attributeNames.contains("DptCode"))
	{
		// Each field falls into one of three cases. If the parameter is sent, its trimmed value is
		// stored and a blank value becomes the sentinel. If it is absent but named in
		// $$presentFields, the field is reset to the sentinel. Otherwise the field is left
		// unchanged.
		String param = Utils.translateParam(context,request.getParameter("DptCode")).trim();
		// Blank input is stored as null rather than "", which matches what the string setters and
		// getters expect.
		dptCode = param.equals("") ? null : param;
	}
	else
	{
		// Example: with $$presentFields "DptCode|DptNotes" and no DptCode parameter, dptCode
		// becomes null. DptTitle, absent and not listed, keeps its current value.
		if (presentFields.contains("DptCode"))
			dptCode = null;
	}
	//	Set DptTitle
	if (attributeNames.contains("DptTitle"))
	{
		String param = Utils.translateParam(context,request.getParameter("DptTitle")).trim();
		dptTitle = param.equals("") ? null : param;
	}
	else
	{
		if (presentFields.contains("DptTitle"))
			dptTitle = null;
	}
	//	Set DptType
	if (attributeNames.contains("DptType"))
	{
		String param = Utils.translateParam(context,request.getParameter("DptType")).trim();
		dptType = param.equals("") ? null : param;
	}
	else
	{
		if (presentFields.contains("DptType"))
			dptType = null;
	}
	//	Set DptEnt
	if (attributeNames.contains("DptEnt"))
	{
		String param = Utils.translateParam(context,request.getParameter("DptEnt")).trim();
		dptEnt = param.equals("") ? null : param;
	}
	else
	{
		if (presentFields.contains("DptEnt"))
			dptEnt = null;
	}
	//	Set DptObjCA
	if (attributeNames.contains("DptObjCA"))
	{
		String param = Utils.translateParam(context,request.getParameter("DptObjCA")).trim();
		try
		{
			// Numbers are parsed by Utils.formatNumberFromWeb using the session, not the context,
			// and the resulting Number is narrowed to float. An empty string maps to the unset
			// sentinel and not to 0.
			dptObjCA = param.equals("") ? Float.MIN_VALUE : Utils.formatNumberFromWeb(session,param).floatValue();
		}
		catch(java.text.ParseException pe)
		{
			// Fields handled earlier in this call keep their new values when this throws. A parse
			// failure on DptObjCA therefore leaves DptCode through DptEnt already updated.
			throw new FrontlineException("Cannot parse dptObjCA field value as a Number");
		}
	}
	else
	{
		if (presentFields.contains("DptObjCA"))
			dptObjCA = Float.MIN_VALUE;
	}
	//	Set DptCAPrev
	if (attributeNames.contains("DptCAPrev"))
	{
		String param = Utils.translateParam(context,request.getParameter("DptCAPrev")).trim();
		try
		{
			// Same parse-or-sentinel rule as DptObjCA. A failure here leaves dptObjCA and the
			// string fields already changed.
			dptCAPrev = param.equals("") ? Float.MIN_VALUE : Utils.formatNumberFromWeb(session,param).floatValue();
		}
		catch(java.text.ParseException pe)
		{
			throw new FrontlineException("Cannot parse dptCAPrev field value as a Number");
		}
	}
	else
	{
		if (presentFields.contains("DptCAPrev"))
			dptCAPrev = Float.MIN_VALUE;
	}
	//	Set DptBudgMktObj
	if (attributeNames.contains("DptBudgMktObj"))
	{
		String param = Utils.translateParam(context,request.getParameter("DptBudgMktObj")).trim();
		try
		{
			dptBudgMktObj = param.equals("") ? Float.MIN_VALUE : Utils.formatNumberFromWeb(session,param).floatValue();
		}
		catch(java.text.ParseException pe)
		{
			throw new FrontlineException("Cannot parse dptBudgMktObj field value as a Number");
		}
	}
	else
	{
		if (presentFields.contains("DptBudgMktObj"))
			dptBudgMktObj = Float.MIN_VALUE;
	}
	//	Set DptBudgMktPrev
	if (attributeNames.contains("DptBudgMktPrev"))
	{
		String param = Utils.translateParam(context,request.getParameter("DptBudgMktPrev")).trim();
		try
		{
			dptBudgMktPrev = param.equals("") ? Float.MIN_VALUE : Utils.formatNumberFromWeb(session,param).floatValue();
		}
		catch(java.text.ParseException pe)
		{
			throw new FrontlineException("Cannot parse dptBudgMktPrev field value as a Number");
		}
	}
	else
	{
		if (presentFields.contains("DptBudgMktPrev"))
			dptBudgMktPrev = Float.MIN_VALUE;
	}
	//	Set DptPrtGrpe
	if (attributeNames.contains("DptPrtGrpe"))
	{
		String param = Utils.translateParam(context,request.getParameter("DptPrtGrpe")).trim();
		try
		{
			// Parsed the same way. Its flag DptPrtGrpeType is read as a separate parameter right
			// after.
			dptPrtGrpe = param.equals("") ? Float.MIN_VALUE : Utils.formatNumberFromWeb(session,param).floatValue();
		}
		catch(java.text.ParseException pe)
		{
			throw new FrontlineException("Cannot parse dptPrtGrpe field value as a Number");
		}
	}
	else
	{
		if (presentFields.contains("DptPrtGrpe"))
			dptPrtGrpe = Float.MIN_VALUE;
	}
	//	Set DptPrtGrpeType
	if (attributeNames.contains("DptPrtGrpeType"))
	{
		String param = Utils.translateParam(context,request.getParameter("DptPrtGrpeType")).trim();
		// new Boolean(param) is true only for "true" in any letter case, so "1", "on" or "yes" all
		// give false.
		dptPrtGrpeType = param.equals("") ? false : new Boolean(param).booleanValue();
	}
	else
	{
		if (presentFields.contains("DptPrtGrpeType"))
			dptPrtGrpeType = false;
	}
	//	Set DptPrtGrpePrev
	if (attributeNames.contains("DptPrtGrpePrev"))
	{
		String param = Utils.translateParam(context,request.getParameter("DptPrtGrpePrev")).trim();
		try
		{
			// Same numeric handling as the other float fields, with the sentinel for blank input.
			dptPrtGrpePrev = param.equals("") ? Float.MIN_VALUE : Utils.formatNumberFromWeb(session,param).floatValue();
		}
		catch(java.text.ParseException pe)
		{
			throw new FrontlineException("Cannot parse dptPrtGrpePrev field value as a Number");
		}
	}
	else
	{
		if (presentFields.contains("DptPrtGrpePrev"))
			dptPrtGrpePrev = Float.MIN_VALUE;
	}
	//	Set DptPrtGrpePrevType
	if (attributeNames.contains("DptPrtGrpePrevType"))
	{
		String param = Utils.translateParam(context,request.getParameter("DptPrtGrpePrevType")).trim();
		// Same boolean rule as DptPrtGrpeType: only "true", ignoring case, sets the flag.
		dptPrtGrpePrevType = param.equals("") ? false : new Boolean(param).booleanValue();
	}
	else
	{
		if (presentFields.contains("DptPrtGrpePrevType"))
			dptPrtGrpePrevType = false;
	}
	//	Set DptNotes
	if (attributeNames.contains("DptNotes"))
	{
		String param = Utils.translateParam(context,request.getParameter("DptNotes")).trim();
		// This is the last field read from the request. DptID, DptCreID, DptModID, DptCrDt,
		// DptUpd, DptMbm and DptMbs are never taken from request parameters.
		dptNotes = param.equals("") ? null : param;
	}
	else
	{
		if (presentFields.contains("DptNotes"))
			dptNotes = null;
	}
}
/**
 * Copies every column of the current row, including the key, creator and modifier ids, the
 * timestamps and the counts. The caller must have positioned rs on a row, and a column missing
 * from the result makes the getter throw SQLException.
 */
public void populateStandardsFromRS(ResultSet rs) throws java.sql.SQLException, FrontlineException
{
	dptID = rs.getString("DptID");
	// Only non-null strings are trimmed, so a SQL NULL stays null. A whitespace-only value becomes
	// "", which the getters then treat as unset.
	dptID = (dptID==null)?dptID:dptID.trim();
	dptCode = rs.getString("DptCode");
	dptCode = (dptCode==null)?dptCode:dptCode.trim();
	dptTitle = rs.getString("DptTitle");
	dptTitle = (dptTitle==null)?dptTitle:dptTitle.trim();
	dptType = rs.getString("DptType");
	dptType = (dptType==null)?dptType:dptType.trim();
	dptEnt = rs.getString("DptEnt");
	dptEnt = (dptEnt==null)?dptEnt:dptEnt.trim();
	// getFloat returns 0 for SQL NULL. The wasNull check must come directly after the getter to
	// turn that NULL into the sentinel, so that a real 0 stays distinct from a missing value.
	dptObjCA = rs.getFloat("DptObjCA");
	if (rs.wasNull())
		dptObjCA = Float.MIN_VALUE;
	dptCAPrev = rs.getFloat("DptCAPrev");
	if (rs.wasNull())
		dptCAPrev = Float.MIN_VALUE;
	dptBudgMktObj = rs.getFloat("DptBudgMktObj");
	if (rs.wasNull())
		dptBudgMktObj = Float.MIN_VALUE;
	dptBudgMktPrev = rs.getFloat("DptBudgMktPrev");
	if (rs.wasNull())
		dptBudgMktPrev = Float.MIN_VALUE;
	dptPrtGrpe = rs.getFloat("DptPrtGrpe");
	if (rs.wasNull())
		dptPrtGrpe = Float.MIN_VALUE;
	// No wasNull check here, so a NULL flag reads as false, just like a stored false.
	dptPrtGrpeType = rs.getBoolean("DptPrtGrpeType");
	dptPrtGrpePrev = rs.getFloat("DptPrtGrpePrev");
	if (rs.wasNull())
		dptPrtGrpePrev = Float.MIN_VALUE;
	dptPrtGrpePrevType = rs.getBoolean("DptPrtGrpePrevType");
	dptNotes = rs.getString("DptNotes");
	dptNotes = (dptNotes==null)?dptNotes:dptNotes.trim();
	dptCreID = rs.getString("DptCreID");
	dptCreID = (dptCreID==null)?dptCreID:dptCreID.trim();
	dptModID = rs.getString("DptModID");
	dptModID = (dptModID==null)?dptModID:dptModID.trim();
	// getTimestamp returns null for SQL NULL, which is already the date sentinel, so no extra
	// check is needed.
	dptCrDt = rs.getTimestamp("DptCrDt");
	dptUpd = rs.getTimestamp("DptUpd");
	// Same NULL-to-sentinel step as the floats, using Integer.MIN_VALUE.
	dptMbm = rs.getInt("DptMbm");
	if (rs.wasNull())
		dptMbm = Integer.MIN_VALUE;
	dptMbs = rs.getInt("DptMbs");
	if (rs.wasNull())
		dptMbs = Integer.MIN_VALUE;
}
/**
 * All six hooks are empty in this class, so load, save and delete run with no Department-specific
 * steps before or after.
 */
protected void postDelete() throws FrontlineException{}
protected void postLoad() throws FrontlineException{}
protected void postSave() throws FrontlineException{}
protected void preDelete() throws FrontlineException{}
protected void preLoad() throws FrontlineException{}
protected void preSave() throws FrontlineException{}
/**
 * Appends column names and SQL literal strings in step, so index i of columnValues belongs to
 * index i of columnNames. Any reordering must keep both appends together. DptID, DptCreID,
 * DptModID, DptCrDt and DptUpd are not appended here.
 */
protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException
{
	columnNames.addElement("DptCode");
	// A missing value is written as the bare word null, not as a quoted string, so the column gets
	// SQL NULL.
	if (dptCode==null)
		columnValues.addElement("null");
	else
		columnValues.addElement(Utils.formatToSQL(context,dptCode));
	columnNames.addElement("DptTitle");
	if (dptTitle==null)
		columnValues.addElement("null");
	else
		columnValues.addElement(Utils.formatToSQL(context,dptTitle));
	columnNames.addElement("DptType");
	if (dptType==null)
		columnValues.addElement("null");
	else
		columnValues.addElement(Utils.formatToSQL(context,dptType));
	columnNames.addElement("DptEnt");
	if (dptEnt==null)
		columnValues.addElement("null");
	else
		columnValues.addElement(Utils.formatToSQL(context,dptEnt));
	columnNames.addElement("DptObjCA");
	// Example: dptObjCA 1500.5f becomes "1500.5", while the sentinel becomes "null".
	if (dptObjCA==Float.MIN_VALUE)
		columnValues.addElement("null");
	else
		columnValues.addElement(String.valueOf(dptObjCA));
	columnNames.addElement("DptCAPrev");
	if (dptCAPrev==Float.MIN_VALUE)
		columnValues.addElement("null");
	else
		columnValues.addElement(String.valueOf(dptCAPrev));
	columnNames.addElement("DptBudgMktObj");
	if (dptBudgMktObj==Float.MIN_VALUE)
		columnValues.addElement("null");
	else
		columnValues.addElement(String.valueOf(dptBudgMktObj));
	columnNames.addElement("DptBudgMktPrev");
	if (dptBudgMktPrev==Float.MIN_VALUE)
		columnValues.addElement("null");
	else
		columnValues.addElement(String.valueOf(dptBudgMktPrev));
	columnNames.addElement("DptPrtGrpe");
	if (dptPrtGrpe==Float.MIN_VALUE)
		columnValues.addElement("null");
	else
		columnValues.addElement(String.valueOf(dptPrtGrpe));
	columnNames.addElement("DptPrtGrpeType");
	// Booleans are always written as the digits 1 or 0, so this column never receives NULL from
	// this bean.
	columnValues.addElement(dptPrtGrpeType ? "1" : "0");
	columnNames.addElement("DptPrtGrpePrev");
	if (dptPrtGrpePrev==Float.MIN_VALUE)
		columnValues.addElement("null");
	else
		columnValues.addElement(String.valueOf(dptPrtGrpePrev));
	columnNames.addElement("DptPrtGrpePrevType");
	columnValues.addElement(dptPrtGrpePrevType ? "1" : "0");
	columnNames.addElement("DptNotes");
	if (dptNotes==null)
		columnValues.addElement("null");
	else
		columnValues.addElement(Utils.formatToSQL(context,dptNotes));
	// DptMbm and DptMbs are saved even though populateStandardsFromRequest never sets them. Their
	// values come from the ResultSet or from a setter.
	columnNames.addElement("DptMbm");
	if (dptMbm==Integer.MIN_VALUE)
		columnValues.addElement("null");
	else
		columnValues.addElement(String.valueOf(dptMbm));
	columnNames.addElement("DptMbs");
	if (dptMbs==Integer.MIN_VALUE)
		columnValues.addElement("null");
	else
		columnValues.addElement(String.valueOf(dptMbs));
}

// Setters --------------------------------------
protected void setCrDt(java.util.Date newDptCrDt)
{
	// This protected setter and setDptCrDt both write dptCrDt. Passing null marks the date unset.
	dptCrDt = newDptCrDt;
}
protected void setCreID(String newDptCreID)
{
	// The string setters trim their input and store null for null or blank input. For example, "
	// HR " is stored as "HR" and "   " as null, so the getters never see surrounding spaces.
	if ((newDptCreID!=null) && !"".equals(newDptCreID.trim()))
		dptCreID = newDptCreID.trim();
	else
		dptCreID = null;
}
public void setDptBudgMktObj(float newDptBudgMktObj)
{
	// The numeric setters store any value as given, so passing Float.MIN_VALUE marks the field
	// unset and saveStandards will write null.
	dptBudgMktObj = newDptBudgMktObj;
}
public void setDptBudgMktPrev(float newDptBudgMktPrev)
{
	dptBudgMktPrev = newDptBudgMktPrev;
}
public void setDptCAPrev(float newDptCAPrev)
{
	dptCAPrev = newDptCAPrev;
}
public void setDptCode(String newDptCode)
{
	// Same trim-and-blank-to-null rule as the other string setters.
	if ((newDptCode!=null) && !"".equals(newDptCode.trim()))
		dptCode = newDptCode.trim();
	else
		dptCode = null;
}
public void setDptCrDt(java.util.Date newDptCrDt)
{
	dptCrDt = newDptCrDt;
}
public void setDptCreID(String newDptCreID)
{
	if ((newDptCreID!=null) && !"".equals(newDptCreID.trim()))
		dptCreID = newDptCreID.trim();
	else
		dptCreID = null;
}
public void setDptEnt(String newDptEnt)
{
	if ((newDptEnt!=null) && !"".equals(newDptEnt.trim()))
		dptEnt = newDptEnt.trim();
	else
		dptEnt = null;
}
public void setDptID(String newDptID)
{
	// setID does the same. Either setter can clear the key by passing blank input.
	if ((newDptID!=null) && !"".equals(newDptID.trim()))
		dptID = newDptID.trim();
	else
		dptID = null;
}
public void setDptMbm(int newDptMbm)
{
	// Passing Integer.MIN_VALUE marks the count unset.
	dptMbm = newDptMbm;
}
public void setDptMbs(int newDptMbs)
{
	dptMbs = newDptMbs;
}
public void setDptModID(String newDptModID)
{
	if ((newDptModID!=null) && !"".equals(newDptModID.trim()))
		dptModID = newDptModID.trim();
	else
		dptModID = null;
}
public void setDptNotes(String newDptNotes)
{
	if ((newDptNotes!=null) && !"".equals(newDptNotes.trim()))
		dptNotes = newDptNotes.trim();
	else
		dptNotes = null;
}
public void setDptObjCA(float newDptObjCA)
{
	dptObjCA = newDptObjCA;
}
public void setDptPrtGrpe(float newDptPrtGrpe)
{
	dptPrtGrpe = newDptPrtGrpe;
}
public void setDptPrtGrpePrev(float newDptPrtGrpePrev)
{
	dptPrtGrpePrev = newDptPrtGrpePrev;
}
public void setDptPrtGrpePrevType(boolean newDptPrtGrpePrevType)
{
	// Booleans are stored directly, since they have no unset state.
	dptPrtGrpePrevType = newDptPrtGrpePrevType;
}
public void setDptPrtGrpeType(boolean newDptPrtGrpeType)
{
	dptPrtGrpeType = newDptPrtGrpeType;
}
public void setDptTitle(String newDptTitle)
{
	if ((newDptTitle!=null) && !"".equals(newDptTitle.trim()))
		dptTitle = newDptTitle.trim();
	else
		dptTitle = null;
}
public void setDptType(String newDptType)
{
	if ((newDptType!=null) && !"".equals(newDptType.trim()))
		dptType = newDptType.trim();
	else
		dptType = null;
}
public void setDptUpd(java.util.Date newDptUpd)
{
	dptUpd = newDptUpd;
}
public void setID(String newDptID)
{
	if ((newDptID!=null) && !"".equals(newDptID.trim()))
		dptID = newDptID.trim();
	else
		dptID = null;
}
/**
 * A protected alias of setDptMbm over the same field.
 */
protected void setMbm(int newDptMbm)
{
	dptMbm = newDptMbm;
}
protected void setMbs(int newDptMbs)
{
	dptMbs = newDptMbs;
}
protected void setModID(String newDptModID)
{
	// A protected alias of setDptModID with the same trim rule.
	if ((newDptModID!=null) && !"".equals(newDptModID.trim()))
		dptModID = newDptModID.trim();
	else
		dptModID = null;
}
protected void setUpd(java.util.Date newDptUpd)
{
	// A protected alias of setDptUpd over the same field.
	dptUpd = newDptUpd;
}

}
