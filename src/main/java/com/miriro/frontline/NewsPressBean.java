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
 * Bean for one row of the "NewsPress" table. Each nep* field holds one Nep* column. An unset value
 * is null for objects and Integer.MIN_VALUE for the two int fields, and the getters throw
 * FieldNotInitializedException instead of returning either.
 */
public class NewsPressBean extends BasicBean implements FrontlineLoadable { 

	private static final Log logger = LogFactory.getLog(NewsPressBean.class);

	private String nepID = null;
	private String nepTitle = null;
	private Date nepDate = null;
	private String nepPlace = null;
	private String nepDetail = null;
	/**
	 * Multi-valued fields. They are not columns of the row: they are loaded per NepID through
	 * dbGetMultival and are not written by saveStandards. An empty list is never kept; the setters
	 * and the request parser store null instead.
	 */
	private Vector nepAttID = null;
	private Vector nepAttFileName = null;
	private String nepCreID = null;
	private String nepModID = null;
	private Date nepCrDt = null;
	private Date nepUpd = null;
	/**
	 * Integer.MIN_VALUE means "no value" for nepMbm and nepMbs. It is set when the column is SQL
	 * NULL, turns into a literal null on save, and makes the getters throw. So MIN_VALUE itself
	 * can never be stored as a real number.
	 */
	private int nepMbm = Integer.MIN_VALUE;
	private int nepMbs = Integer.MIN_VALUE;

	/**
	 * Build an empty NewsPress.
	 * @throws FrontlineException
	 */

public NewsPressBean() throws FrontlineException { 
	// Every constructor must set SQL_TABLE_NAME, because each one builds the bean on its own
	// without chaining to another.
	SQL_TABLE_NAME = "NewsPress";
}

	/**
	 * Build an empty NewsPress.
	 * @param context
	 * @throws FrontlineException
	 */

public NewsPressBean(FlContext context) throws FrontlineException { 
	SQL_TABLE_NAME = "NewsPress";
	// Nothing is loaded here. All fields stay unset until a populate or setter call.
	this.context = context;
}

	/**
	 * Build an NewsPress by reference.
	 * @param id - reference of the object
	 * @param context
	 * @throws AccessDeniedException 
	 * @throws FrontlineException on any anomaly
	 */

public NewsPressBean(String id, FlContext context) throws FrontlineException, AccessDeniedException { 
	// The table name and context are set before populateFromID so that the load runs against this
	// bean's table and context.
	SQL_TABLE_NAME = "NewsPress";
	this.context = context;
	try {
		populateFromID(id);
	} catch (FrontlineException ex) {
		// The FrontlineException is rethrown with the requested id added to the message, so a
		// failed lookup can be traced to its reference. AccessDeniedException is not caught and
		// passes through unchanged.
		throw new FrontlineException ("[NewsPressBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
	}
}

	/**
	 * Build an NewsPress by reference.
	 * And initialize context from the session.
	 * @param id - reference of the object
	 * @param session - Servlet session object
	 * @throws AccessDeniedException 
	 * @throws FrontlineException on any anomaly
	 */

public NewsPressBean(String id, HttpSession session) throws FrontlineException, AccessDeniedException { 
	SQL_TABLE_NAME = "NewsPress";
	// The session is stored and the context is derived from it before loading, so the load uses
	// the session's context.
	this.session = session;
	initializeContext(session);
	try {
		populateFromID(id);
	} catch (FrontlineException ex) {
		// Same wrapping as the context-based constructor: the id and the cause's message are
		// combined into a new FrontlineException.
		throw new FrontlineException ("[NewsPressBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
	}
}

	/**
	 * Build an NewsPress from a ResultSet.
	 * @param rs
	 * @param context
	 * @throws AccessDeniedException 
	 * @throws FrontlineException on any anomaly
	 */

public NewsPressBean(ResultSet rs, FlContext context) throws FrontlineException, AccessDeniedException { 
	SQL_TABLE_NAME = "NewsPress";
	this.context = context;
	try {
		// Builds the bean from the current row of rs. The caller positions the cursor; this
		// constructor does not move it.
		populateFromRS(rs);
	} catch (SQLException ex) {
		// A SQLException is only logged, not rethrown. The caller then gets a bean whose fields
		// may be partly filled or still unset, and has to rely on the getters throwing
		// FieldNotInitializedException.
		logger.error("[NewsPressBean] SQLException : " + ex.getMessage());
		logger.error("[NewsPressBean] SQLState : " + ex.getSQLState());
		logger.error("[NewsPressBean] Vendor : " + ex.getErrorCode());
	}
}

	/**
	 * Build an NewsPress from a ResultSet.
	 * @param rs
	 * @param session
	 * @throws AccessDeniedException 
	 * @throws FrontlineException on any anomaly
	 */

public NewsPressBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException { 
	SQL_TABLE_NAME = "NewsPress";
	this.session = session;
	initializeContext(session);
	try {
		// Same as the context-based ResultSet constructor, except the context comes from the
		// session first. A SQLException is again logged and swallowed.
		populateFromRS(rs);
	} catch (SQLException ex) {
		logger.error("[NewsPressBean] SQLException : " + ex.getMessage());
		logger.error("[NewsPressBean] SQLState : " + ex.getSQLState());
		logger.error("[NewsPressBean] Vendor : " + ex.getErrorCode());
	}
}

	/**
	 * Build an empty NewsPress.
	 * Context is initialized from session
	 * @param session
	 * @throws FrontlineException
	 */

public NewsPressBean(HttpSession session) throws FrontlineException { 
	SQL_TABLE_NAME = "NewsPress";
	this.session = session;
	// Empty bean bound to the session. No row is read.
	initializeContext(session);
}

	/**
	 * Access method for the private field CrDt
	 * @return the current value of the private field
	 */

public Date getCrDt() throws FieldNotInitializedException{
	// Same field as getNepCrDt. Both names read nepCrDt.
	if (nepCrDt != null) {
		return nepCrDt;
	} else {
		throw (new FieldNotInitializedException("NepCrDt"));
	}
}

	/**
	 * Access method for the private field CreID
	 * @return the current value of the private field
	 */

public String getCreID() throws FieldNotInitializedException{
	// An empty string counts as unset. As a side effect the field is reset to null before the
	// exception is thrown, so a later read also sees null.
	if ((nepCreID == null) || ("".equals(nepCreID))) {
		nepCreID = null;
		throw (new FieldNotInitializedException("NepCreID"));
	} else {
		return nepCreID;
	}
}

	/**
	 * Access method for the private field ID
	 * @return the current value of the private field
	 */

public String getID() throws FieldNotInitializedException{
	// Same check as getNepID. A blank id is normalised to null and reported as not initialized.
	if ((nepID == null) || ("".equals(nepID))) {
		nepID = null;
		throw (new FieldNotInitializedException("NepID"));
	} else {
		return nepID;
	}
}

	/**
	 * Access method for the private field Mbm
	 * @return the current value of the private field
	 */

public int getMbm() throws FieldNotInitializedException{
	// Throws for the MIN_VALUE sentinel, so 0 is a valid stored value and is returned as is.
	if (nepMbm != Integer.MIN_VALUE) {
		return nepMbm;
	} else {
		throw (new FieldNotInitializedException("NepMbm"));
	}
}

	/**
	 * Access method for the private field Mbs
	 * @return the current value of the private field
	 */

public int getMbs() throws FieldNotInitializedException{
	if (nepMbs != Integer.MIN_VALUE) {
		return nepMbs;
	} else {
		throw (new FieldNotInitializedException("NepMbs"));
	}
}

	/**
	 * Access method for the private field ModID
	 * @return the current value of the private field
	 */

public String getModID() throws FieldNotInitializedException{
	if ((nepModID == null) || ("".equals(nepModID))) {
		nepModID = null;
		throw (new FieldNotInitializedException("NepModID"));
	} else {
		return nepModID;
	}
}

	/**
	 * Access method for the private field NepAttFileName
	 * @return the current value of the private field
	 */

public Vector getNepAttFileName() throws FieldNotInitializedException{
	// An empty Vector counts as unset, and the field is cleared to null as a side effect. A
	// non-empty result is the bean's own Vector, so changes made by the caller change the bean.
	if ((nepAttFileName == null) || (nepAttFileName.size()<=0)) {
		nepAttFileName = null;
		throw (new FieldNotInitializedException("NepAttFileName"));
	} else {
		return nepAttFileName;
	}
}

	/**
	 * Access method for the private field NepAttID
	 * @return the current value of the private field
	 */

public Vector getNepAttID() throws FieldNotInitializedException{
	// Same rule as getNepAttFileName: null or size 0 throws and leaves the field null. Otherwise
	// the live internal Vector is returned.
	if ((nepAttID == null) || (nepAttID.size()<=0)) {
		nepAttID = null;
		throw (new FieldNotInitializedException("NepAttID"));
	} else {
		return nepAttID;
	}
}

	/**
	 * Access method for the private field NepCrDt
	 * @return the current value of the private field
	 */

public Date getNepCrDt() throws FieldNotInitializedException{
	// Same field as getCrDt.
	if (nepCrDt != null) {
		return nepCrDt;
	} else {
		throw (new FieldNotInitializedException("NepCrDt"));
	}
}

	/**
	 * Access method for the private field NepCreID
	 * @return the current value of the private field
	 */

public String getNepCreID() throws FieldNotInitializedException{
	// Same field and behavior as getCreID.
	if ((nepCreID == null) || ("".equals(nepCreID))) {
		nepCreID = null;
		throw (new FieldNotInitializedException("NepCreID"));
	} else {
		return nepCreID;
	}
}

	/**
	 * Access method for the private field NepDate
	 * @return the current value of the private field
	 */

public Date getNepDate() throws FieldNotInitializedException{
	if (nepDate != null) {
		return nepDate;
	} else {
		throw (new FieldNotInitializedException("NepDate"));
	}
}

	/**
	 * Access method for the private field NepDetail
	 * @return the current value of the private field
	 */

public String getNepDetail() throws FieldNotInitializedException{
	// Empty text counts as unset and is cleared to null before the exception.
	if ((nepDetail == null) || ("".equals(nepDetail))) {
		nepDetail = null;
		throw (new FieldNotInitializedException("NepDetail"));
	} else {
		return nepDetail;
	}
}

	/**
	 * Access method for the private field NepID
	 * @return the current value of the private field
	 */

public String getNepID() throws FieldNotInitializedException{
	// Same field and behavior as getID.
	if ((nepID == null) || ("".equals(nepID))) {
		nepID = null;
		throw (new FieldNotInitializedException("NepID"));
	} else {
		return nepID;
	}
}

	/**
	 * Access method for the private field NepMbm
	 * @return the current value of the private field
	 */

public int getNepMbm() throws FieldNotInitializedException{
	// Same field and sentinel rule as getMbm.
	if (nepMbm != Integer.MIN_VALUE) {
		return nepMbm;
	} else {
		throw (new FieldNotInitializedException("NepMbm"));
	}
}

	/**
	 * Access method for the private field NepMbs
	 * @return the current value of the private field
	 */

public int getNepMbs() throws FieldNotInitializedException{
	// Same field and sentinel rule as getMbs.
	if (nepMbs != Integer.MIN_VALUE) {
		return nepMbs;
	} else {
		throw (new FieldNotInitializedException("NepMbs"));
	}
}

	/**
	 * Access method for the private field NepModID
	 * @return the current value of the private field
	 */

public String getNepModID() throws FieldNotInitializedException{
	// Same field and behavior as getModID.
	if ((nepModID == null) || ("".equals(nepModID))) {
		nepModID = null;
		throw (new FieldNotInitializedException("NepModID"));
	} else {
		return nepModID;
	}
}

	/**
	 * Access method for the private field NepPlace
	 * @return the current value of the private field
	 */

public String getNepPlace() throws FieldNotInitializedException{
	if ((nepPlace == null) || ("".equals(nepPlace))) {
		nepPlace = null;
		throw (new FieldNotInitializedException("NepPlace"));
	} else {
		return nepPlace;
	}
}

	/**
	 * Access method for the private field NepTitle
	 * @return the current value of the private field
	 */

public String getNepTitle() throws FieldNotInitializedException{
	if ((nepTitle == null) || ("".equals(nepTitle))) {
		nepTitle = null;
		throw (new FieldNotInitializedException("NepTitle"));
	} else {
		return nepTitle;
	}
}

	/**
	 * Access method for the private field NepUpd
	 * @return the current value of the private field
	 */

public Date getNepUpd() throws FieldNotInitializedException{
	if (nepUpd != null) {
		return nepUpd;
	} else {
		throw (new FieldNotInitializedException("NepUpd"));
	}
}

	/**
	 * Access method for the private field Upd
	 * @return the current value of the private field
	 */

public Date getUpd() throws FieldNotInitializedException{
	// Same field as getNepUpd. The exception names NepUpd for both.
	if (nepUpd != null) {
		return nepUpd;
	} else {
		throw (new FieldNotInitializedException("NepUpd"));
	}
}
	/**
	 * List NewsPressBean objects.
	 * @param context : the connection to use
	 * @return Vector : the resulting object list
	 * @throws SyntaxException - a problem appeared in criterions or orders
	 * @throws FrontlineException - any other problem
	 */

public static Vector list (FlContext context) throws SyntaxException, FrontlineException {
	// All list overloads delegate to the inherited list with the fixed table name "NewsPress".
	// Omitted arguments are passed as null query, null orderBy, 0 for beginIndex and nbEntry, and
	// false for andThenOr.
	return list (context, "NewsPress", (String[][]) null, (String[]) null, 0, 0, false);
}

	/**
	 * List NewsPressBean objects.
	 * @param context : the connection to use
	 * @param query : query criterions
	 * @return Vector : the resulting object list
	 * @throws SyntaxException - a problem appeared in criterions or orders
	 * @throws FrontlineException - any other problem
	 */

public static Vector list (FlContext context, String[][] query) throws SyntaxException, FrontlineException {
	// Criteria only. No ordering, zeros for paging, and AND combination.
	return list (context, "NewsPress", query, (String[]) null, 0, 0, false);
}

	/**
	 * List NewsPressBean objects.
	 * @param context : the connection to use
	 * @param query : query criterions
	 * @param orderBy : fields and ways used to order returned values
	 * @return Vector : the resulting object list
	 * @throws SyntaxException - a problem appeared in criterions or orders
	 * @throws FrontlineException - any other problem
	 */

public static Vector list (FlContext context, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
	return list (context, "NewsPress", query, orderBy, 0, 0, false);
}

	/**
	 * List NewsPressBean objects.
	 * @param context : the connection to use
	 * @param query : query criterions
	 * @param orderBy : fields and ways used to order returned values
	 * @param beginIndex : index of first value
	 * @param nbEntry : number of returned values
	 * @return Vector : the resulting object list
	 * @throws SyntaxException - a problem appeared in criterions or orders
	 * @throws FrontlineException - any other problem
	 */

public static Vector list (FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
	return list (context, "NewsPress", query, orderBy, beginIndex, nbEntry, false);
}

	/**
	 * List NewsPressBean objects.
	 * @param context : the connection to use
	 * @param query : query criterions
	 * @param orderBy : fields and ways used to order returned values
	 * @param beginIndex : index of first value
	 * @param nbEntry : number of returned values
	 * @param andThenOr : use of SQL OR (default use is AND)
	 * @return Vector : the resulting object list
	 * @throws SyntaxException - a problem appeared in criterions or orders
	 * @throws FrontlineException - any other problem
	 */

public static Vector list (FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
	// Full form. Every other FlContext overload fixes some of these arguments to the defaults.
	return list (context, "NewsPress", query, orderBy, beginIndex, nbEntry, andThenOr);
}

	/**
	 * List NewsPressBean objects.
	 * @param context : the connection to use
	 * @param query : query criterions
	 * @param orderBy : fields and ways used to order returned values
	 * @param andThenOr : use of SQL OR (default use is AND)
	 * @return Vector : the resulting object list
	 * @throws SyntaxException - a problem appeared in criterions or orders
	 * @throws FrontlineException - any other problem
	 */

public static Vector list (FlContext context, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
	return list (context, "NewsPress", query, orderBy, 0, 0, andThenOr);
}

	/**
	 * List NewsPressBean objects.
	 * @param context : the connection to use
	 * @param query : query criterions
	 * @param beginIndex : index of first value
	 * @param nbEntry : number of returned values
	 * @return Vector : the resulting object list
	 * @throws SyntaxException - a problem appeared in criterions or orders
	 * @throws FrontlineException - any other problem
	 */

public static Vector list (FlContext context, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
	return list (context, "NewsPress", query, (String[]) null, beginIndex, nbEntry, false);
}

	/**
	 * List NewsPressBean objects.
	 * @param context : the connection to use
	 * @param query : query criterions
	 * @param beginIndex : index of first value
	 * @param nbEntry : number of returned values
	 * @param andThenOr : use of SQL OR (default use is AND)
	 * @return Vector : the resulting object list
	 * @throws SyntaxException - a problem appeared in criterions or orders
	 * @throws FrontlineException - any other problem
	 */

public static Vector list (FlContext context, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
	return list (context, "NewsPress", query, (String[]) null, beginIndex, nbEntry, andThenOr);
}

	/**
	 * List NewsPressBean objects.
	 * @param context : the connection to use
	 * @param query : query criterions
	 * @param andThenOr : use of SQL OR (default use is AND)
	 * @return Vector : the resulting object list
	 * @throws SyntaxException - a problem appeared in criterions or orders
	 * @throws FrontlineException - any other problem
	 */

public static Vector list (FlContext context, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
	return list (context, "NewsPress", query, (String[]) null, 0, 0, andThenOr);
}

	/**
	 * List NewsPressBean objects.
	 * @param context : the connection to use
	 * @param orderBy : fields and ways used to order returned values
	 * @return Vector : the resulting object list
	 * @throws SyntaxException - a problem appeared in criterions or orders
	 * @throws FrontlineException - any other problem
	 */

public static Vector list (FlContext context, String[] orderBy) throws SyntaxException, FrontlineException {
	return list (context, "NewsPress", (String[][]) null, orderBy, 0, 0, false);
}

	/**
	 * List NewsPressBean objects.
	 * @param context : the connection to use
	 * @param orderBy : fields and ways used to order returned values
	 * @param beginIndex : index of first value
	 * @param nbEntry : number of returned values
	 * @return Vector : the resulting object list
	 * @throws SyntaxException - a problem appeared in criterions or orders
	 * @throws FrontlineException - any other problem
	 */

public static Vector list (FlContext context, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
	return list (context, "NewsPress", (String[][]) null, orderBy, beginIndex, nbEntry, false);
}

	/**
	 * List NewsPressBean objects.
	 * @param context : the connection to use
	 * @param beginIndex : index of first value
	 * @param nbEntry : number of returned values
	 * @return Vector : the resulting object list
	 * @throws SyntaxException - a problem appeared in criterions or orders
	 * @throws FrontlineException - any other problem
	 */

public static Vector list (FlContext context, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
	return list (context, "NewsPress", (String[][]) null, (String[]) null, beginIndex, nbEntry, false);
}

	/**
	 * List NewsPressBean objects.
	 * Get current DBConnection from session structure
	 * @param session : Http session
	 * @return Vector : the resulting object list
	 * @throws SyntaxException - a problem appeared in criterions or orders
	 * @throws FrontlineException - any other problem
	 */

public static Vector list (HttpSession session) throws SyntaxException, FrontlineException {
	// Session-based variant. It passes the session instead of a context and uses the same defaults
	// as the FlContext overloads.
	return list (session, "NewsPress", (String[][]) null, (String[]) null, 0, 0, false);
}

	/**
	 * List NewsPressBean objects.
	 * Get current DBConnection from session structure
	 * @param session : Http session
	 * @param query : query criterions
	 * @return Vector : the resulting object list
	 * @throws SyntaxException - a problem appeared in criterions or orders
	 * @throws FrontlineException - any other problem
	 */

public static Vector list (HttpSession session, String[][] query) throws SyntaxException, FrontlineException {
	return list (session, "NewsPress", query, (String[]) null, 0, 0, false);
}

	/**
	 * List NewsPressBean objects.
	 * Get current DBConnection from session structure
	 * @param session : Http session
	 * @param query : query criterions
	 * @param orderBy : fields and ways used to order returned values
	 * @return Vector : the resulting object list
	 * @throws SyntaxException - a problem appeared in criterions or orders
	 * @throws FrontlineException - any other problem
	 */

public static Vector list (HttpSession session, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
	return list (session, "NewsPress", query, orderBy, 0, 0, false);
}

	/**
	 * List NewsPressBean objects.
	 * Get current DBConnection from session structure
	 * @param session : Http session
	 * @param query : query criterions
	 * @param orderBy : fields and ways used to order returned values
	 * @param beginIndex : index of first value
	 * @param nbEntry : number of returned values
	 * @return Vector : the resulting object list
	 * @throws SyntaxException - a problem appeared in criterions or orders
	 * @throws FrontlineException - any other problem
	 */

public static Vector list (HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
	return list (session, "NewsPress", query, orderBy, beginIndex, nbEntry, false);
}

	/**
	 * List NewsPressBean objects.
	 * Get current DBConnection from session structure
	 * @param session : Http session
	 * @param query : query criterions
	 * @param orderBy : fields and ways used to order returned values
	 * @param beginIndex : index of first value
	 * @param nbEntry : number of returned values
	 * @param andThenOr : use of SQL OR (default use is AND)
	 * @return Vector : the resulting object list
	 * @throws SyntaxException - a problem appeared in criterions or orders
	 * @throws FrontlineException - any other problem
	 */

public static Vector list (HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
	// Full session form. The other session overloads pass null, 0 or false for whatever they omit.
	return list (session, "NewsPress", query, orderBy, beginIndex, nbEntry, andThenOr);
}

	/**
	 * List NewsPressBean objects.
	 * Get current DBConnection from session structure
	 * @param session : Http session
	 * @param query : query criterions
	 * @param orderBy : fields and ways used to order returned values
	 * @param andThenOr : use of SQL OR (default use is AND)
	 * @return Vector : the resulting object list
	 * @throws SyntaxException - a problem appeared in criterions or orders
	 * @throws FrontlineException - any other problem
	 */

public static Vector list (HttpSession session, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
	return list (session, "NewsPress", query, orderBy, 0, 0, andThenOr);
}

	/**
	 * List NewsPressBean objects.
	 * Get current DBConnection from session structure
	 * @param session : Http session
	 * @param query : query criterions
	 * @param beginIndex : index of first value
	 * @param nbEntry : number of returned values
	 * @return Vector : the resulting object list
	 * @throws SyntaxException - a problem appeared in criterions or orders
	 * @throws FrontlineException - any other problem
	 */

public static Vector list (HttpSession session, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
	return list (session, "NewsPress", query, (String[]) null, beginIndex, nbEntry, false);
}

	/**
	 * List NewsPressBean objects.
	 * Get current DBConnection from session structure
	 * @param session : Http session
	 * @param query : query criterions
	 * @param beginIndex : index of first value
	 * @param nbEntry : number of returned values
	 * @param andThenOr : use of SQL OR (default use is AND)
	 * @return Vector : the resulting object list
	 * @throws SyntaxException - a problem appeared in criterions or orders
	 * @throws FrontlineException - any other problem
	 */

public static Vector list (HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
	return list (session, "NewsPress", query, (String[]) null, beginIndex, nbEntry, andThenOr);
}

	/**
	 * List NewsPressBean objects.
	 * Get current DBConnection from session structure
	 * @param session : Http session
	 * @param query : query criterions
	 * @param andThenOr : use of SQL OR (default use is AND)
	 * @return Vector : the resulting object list
	 * @throws SyntaxException - a problem appeared in criterions or orders
	 * @throws FrontlineException - any other problem
	 */

public static Vector list (HttpSession session, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
	return list (session, "NewsPress", query, (String[]) null, 0, 0, andThenOr);
}

	/**
	 * List NewsPressBean objects.
	 * Get current DBConnection from session structure
	 * @param session : Http session
	 * @param orderBy : fields and ways used to order returned values
	 * @return Vector : the resulting object list
	 * @throws SyntaxException - a problem appeared in criterions or orders
	 * @throws FrontlineException - any other problem
	 */

public static Vector list (HttpSession session, String[] orderBy) throws SyntaxException, FrontlineException {
	return list (session, "NewsPress", (String[][]) null, orderBy, 0, 0, false);
}

	/**
	 * List NewsPressBean objects.
	 * Get current DBConnection from session structure
	 * @param session : Http session
	 * @param orderBy : fields and ways used to order returned values
	 * @param beginIndex : index of first value
	 * @param nbEntry : number of returned values
	 * @return Vector : the resulting object list
	 * @throws SyntaxException - a problem appeared in criterions or orders
	 * @throws FrontlineException - any other problem
	 */

public static Vector list (HttpSession session, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
	return list (session, "NewsPress", (String[][]) null, orderBy, beginIndex, nbEntry, false);
}

	/**
	 * List NewsPressBean objects.
	 * Get current DBConnection from session structure
	 * @param session : Http session
	 * @param beginIndex : index of first value
	 * @param nbEntry : number of returned values
	 * @return Vector : the resulting object list
	 * @throws SyntaxException - a problem appeared in criterions or orders
	 * @throws FrontlineException - any other problem
	 */

public static Vector list (HttpSession session, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
	return list (session, "NewsPress", (String[][]) null, (String[]) null, beginIndex, nbEntry, false);
}

	/**
	 * List NewsPress summary information (fields is a parameter) objects.
	 * @param context - the connection to use
	 * @param fields - the fields to be considered for this query
	 * @return Vector : the resulting object list
	 * @throws SyntaxException - a problem appeared in criterions or orders
	 * @throws FrontlineException - any other problem
	 */

public static Vector listSummary (FlContext context, String[] fields) throws SyntaxException, FrontlineException {
	// All listSummary overloads delegate with table "NewsPress" and the caller's field list.
	// Omitted arguments default as in list: null query, null orderBy, 0, 0 and false.
	return listSummary (context, "NewsPress", fields, (String[][]) null, (String[]) null, 0, 0, false);
}

	/**
	 * List NewsPress summary information (fields is a parameter) objects.
	 * @param context - the connection to use
	 * @param fields - the fields to be considered for this query
	 * @param query - query criterions
	 * @return Vector : the resulting object list
	 * @throws SyntaxException - a problem appeared in criterions or orders
	 * @throws FrontlineException - any other problem
	 */

public static Vector listSummary (FlContext context, String[] fields, String[][] query) throws SyntaxException, FrontlineException {
	return listSummary (context, "NewsPress", fields, query, (String[]) null, 0, 0, false);
}

	/**
	 * List NewsPress summary information (fields is a parameter) objects.
	 * @param context - the connection to use
	 * @param fields - the fields to be considered for this query
	 * @param query - query criterions
	 * @param orderBy - fields and ways used to order returned values
	 * @return Vector : the resulting object list
	 * @throws SyntaxException - a problem appeared in criterions or orders
	 * @throws FrontlineException - any other problem
	 */

public static Vector listSummary (FlContext context, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
	return listSummary (context, "NewsPress", fields, query, orderBy, 0, 0, false);
}

	/**
	 * List NewsPress summary information (fields is a parameter) objects.
	 * @param context - the connection to use
	 * @param fields - the fields to be considered for this query
	 * @param query - query criterions
	 * @param orderBy - fields and ways used to order returned values
	 * @param beginIndex - index of first value
	 * @param nbEntry - number of returned values
	 * @return Vector : the resulting object list
	 * @throws SyntaxException - a problem appeared in criterions or orders
	 * @throws FrontlineException - any other problem
	 */

public static Vector listSummary (FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
	return listSummary (context, "NewsPress", fields, query, orderBy, beginIndex, nbEntry, false);
}

	/**
	 * List NewsPress summary information (fields is a parameter) objects.
	 * @param context - the connection to use
	 * @param fields - the fields to be considered for this query
	 * @param query - query criterions
	 * @param orderBy - fields and ways used to order returned values
	 * @param beginIndex - index of first value
	 * @param nbEntry - number of returned values
	 * @param andThenOr - use of SQL OR (default use is AND)
	 * @return Vector : the resulting object list
	 * @throws SyntaxException - a problem appeared in criterions or orders
	 * @throws FrontlineException - any other problem
	 */

public static Vector listSummary (FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
	// Full FlContext form of listSummary.
	return listSummary (context, "NewsPress", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
}

	/**
	 * List NewsPress summary information (fields is a parameter) objects.
	 * @param context - the connection to use
	 * @param fields - the fields to be considered for this query
	 * @param query - query criterions
	 * @param orderBy - fields and ways used to order returned values
	 * @param andThenOr - use of SQL OR (default use is AND)
	 * @return Vector : the resulting object list
	 * @throws SyntaxException - a problem appeared in criterions or orders
	 * @throws FrontlineException - any other problem
	 */

public static Vector listSummary (FlContext context, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
	return listSummary (context, "NewsPress", fields, query, orderBy, 0, 0, andThenOr);
}

	/**
	 * List NewsPress summary information (fields is a parameter) objects.
	 * @param context - the connection to use
	 * @param fields - the fields to be considered for this query
	 * @param query - query criterions
	 * @param beginIndex - index of first value
	 * @param nbEntry - number of returned values
	 * @return Vector : the resulting object list
	 * @throws SyntaxException - a problem appeared in criterions or orders
	 * @throws FrontlineException - any other problem
	 */

public static Vector listSummary (FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
	return listSummary (context, "NewsPress", fields, query, (String[]) null, beginIndex, nbEntry, false);
}

	/**
	 * List NewsPress summary information (fields is a parameter) objects.
	 * @param context - the connection to use
	 * @param fields - the fields to be considered for this query
	 * @param query - query criterions
	 * @param beginIndex - index of first value
	 * @param nbEntry - number of returned values
	 * @param andThenOr - use of SQL OR (default use is AND)
	 * @return Vector : the resulting object list
	 * @throws SyntaxException - a problem appeared in criterions or orders
	 * @throws FrontlineException - any other problem
	 */

public static Vector listSummary (FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
	return listSummary (context, "NewsPress", fields, query, (String[]) null, beginIndex, nbEntry, andThenOr);
}

	/**
	 * List NewsPress summary information (fields is a parameter) objects.
	 * @param context - the connection to use
	 * @param fields - the fields to be considered for this query
	 * @param query - query criterions
	 * @param andThenOr - use of SQL OR (default use is AND)
	 * @return Vector : the resulting object list
	 * @throws SyntaxException - a problem appeared in criterions or orders
	 * @throws FrontlineException - any other problem
	 */

public static Vector listSummary (FlContext context, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
	return listSummary (context, "NewsPress", fields, query, (String[]) null, 0, 0, andThenOr);
}

	/**
	 * List NewsPress summary information (fields is a parameter) objects.
	 * @param context - the connection to use
	 * @param fields - the fields to be considered for this query
	 * @param orderBy - fields and ways used to order returned values
	 * @return Vector : the resulting object list
	 * @throws SyntaxException - a problem appeared in criterions or orders
	 * @throws FrontlineException - any other problem
	 */

public static Vector listSummary (FlContext context, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException {
	return listSummary (context, "NewsPress", fields, (String[][]) null, orderBy, 0, 0, false);
}

	/**
	 * List NewsPress summary information (fields is a parameter) objects.
	 * @param context - the connection to use
	 * @param fields - the fields to be considered for this query
	 * @param orderBy - fields and ways used to order returned values
	 * @param beginIndex - index of first value
	 * @param nbEntry - number of returned values
	 * @return Vector : the resulting object list
	 * @throws SyntaxException - a problem appeared in criterions or orders
	 * @throws FrontlineException - any other problem
	 */

public static Vector listSummary (FlContext context, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
	return listSummary (context, "NewsPress", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
}

	/**
	 * List NewsPress summary information (fields is a parameter) objects.
	 * @param context - the connection to use
	 * @param fields - the fields to be considered for this query
	 * @param beginIndex - index of first value
	 * @param nbEntry - number of returned values
	 * @return Vector : the resulting object list
	 * @throws SyntaxException - a problem appeared in criterions or orders
	 * @throws FrontlineException - any other problem
	 */

public static Vector listSummary (FlContext context, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
	return listSummary (context, "NewsPress", fields, (String[][]) null, (String[]) null, beginIndex, nbEntry, false);
}

	/**
	 * List NewsPress summary information (fields is a parameter) objects.
	 * Get current DBConnection from session structure
	 * @param session - Http session
	 * @param fields - the fields to be considered for this query
	 * @return Vector : the resulting object list
	 * @throws SyntaxException - a problem appeared in criterions or orders
	 * @throws FrontlineException - any other problem
	 */

public static Vector listSummary (HttpSession session, String[] fields) throws SyntaxException, FrontlineException {
	// Session-based listSummary with the same defaults as the FlContext versions.
	return listSummary (session, "NewsPress", fields, (String[][]) null, (String[]) null, 0, 0, false);
}

	/**
	 * List NewsPress summary information (fields is a parameter) objects.
	 * Get current DBConnection from session structure
	 * @param session - Http session
	 * @param fields - the fields to be considered for this query
	 * @param query - query criterions
	 * @return Vector : the resulting object list
	 * @throws SyntaxException - a problem appeared in criterions or orders
	 * @throws FrontlineException - any other problem
	 */

public static Vector listSummary (HttpSession session, String[] fields, String[][] query) throws SyntaxException, FrontlineException {
	return listSummary (session, "NewsPress", fields, query, (String[]) null, 0, 0, false);
}

	/**
	 * List NewsPress summary information (fields is a parameter) objects.
	 * Get current DBConnection from session structure
	 * @param session - Http session
	 * @param fields - the fields to be considered for this query
	 * @param query - query criterions
	 * @param orderBy - fields and ways used to order returned values
	 * @return Vector : the resulting object list
	 * @throws SyntaxException - a problem appeared in criterions or orders
	 * @throws FrontlineException - any other problem
	 */

public static Vector listSummary (HttpSession session, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
	return listSummary (session, "NewsPress", fields, query, orderBy, 0, 0, false);
}

	/**
	 * List NewsPress summary information (fields is a parameter) objects.
	 * Get current DBConnection from session structure
	 * @param session - Http session
	 * @param fields - the fields to be considered for this query
	 * @param query - query criterions
	 * @param orderBy - fields and ways used to order returned values
	 * @param beginIndex - index of first value
	 * @param nbEntry - number of returned values
	 * @return Vector : the resulting object list
	 * @throws SyntaxException - a problem appeared in criterions or orders
	 * @throws FrontlineException - any other problem
	 */

public static Vector listSummary (HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
	return listSummary (session, "NewsPress", fields, query, orderBy, beginIndex, nbEntry, false);
}

	/**
	 * List NewsPress summary information (fields is a parameter) objects.
	 * Get current DBConnection from session structure
	 * @param session - Http session
	 * @param fields - the fields to be considered for this query
	 * @param query - query criterions
	 * @param orderBy - fields and ways used to order returned values
	 * @param beginIndex - index of first value
	 * @param nbEntry - number of returned values
	 * @param andThenOr - use of SQL OR (default use is AND)
	 * @return Vector : the resulting object list
	 * @throws SyntaxException - a problem appeared in criterions or orders
	 * @throws FrontlineException - any other problem
	 */

public static Vector listSummary (HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
	// Full session form of listSummary.
	return listSummary (session, "NewsPress", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
}

	/**
	 * List NewsPress summary information (fields is a parameter) objects.
	 * Get current DBConnection from session structure
	 * @param session - Http session
	 * @param fields - the fields to be considered for this query
	 * @param query - query criterions
	 * @param orderBy - fields and ways used to order returned values
	 * @param andThenOr - use of SQL OR (default use is AND)
	 * @return Vector : the resulting object list
	 * @throws SyntaxException - a problem appeared in criterions or orders
	 * @throws FrontlineException - any other problem
	 */

public static Vector listSummary (HttpSession session, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
	return listSummary (session, "NewsPress", fields, query, orderBy, 0, 0, andThenOr);
}

	/**
	 * List NewsPress summary information (fields is a parameter) objects.
	 * Get current DBConnection from session structure
	 * @param session - Http session
	 * @param fields - the fields to be considered for this query
	 * @param query - query criterions
	 * @param beginIndex - index of first value
	 * @param nbEntry - number of returned values
	 * @return Vector : the resulting object list
	 * @throws SyntaxException - a problem appeared in criterions or orders
	 * @throws FrontlineException - any other problem
	 */

public static Vector listSummary (HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
	return listSummary (session, "NewsPress", fields, query, (String[]) null, beginIndex, nbEntry, false);
}

	/**
	 * List NewsPress summary information (fields is a parameter) objects.
	 * Get current DBConnection from session structure
	 * @param session - Http session
	 * @param fields - the fields to be considered for this query
	 * @param query - query criterions
	 * @param beginIndex - index of first value
	 * @param nbEntry - number of returned values
	 * @param andThenOr - use of SQL OR (default use is AND)
	 * @return Vector : the resulting object list
	 * @throws SyntaxException - a problem appeared in criterions or orders
	 * @throws FrontlineException - any other problem
	 */

public static Vector listSummary (HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
	return listSummary (session, "NewsPress", fields, query, (String[]) null, beginIndex, nbEntry, andThenOr);
}

	/**
	 * List NewsPress summary information (fields is a parameter) objects.
	 * Get current DBConnection from session structure
	 * @param session - Http session
	 * @param fields - the fields to be considered for this query
	 * @param query - query criterions
	 * @param andThenOr - use of SQL OR (default use is AND)
	 * @return Vector : the resulting object list
	 * @throws SyntaxException - a problem appeared in criterions or orders
	 * @throws FrontlineException - any other problem
	 */

public static Vector listSummary (HttpSession session, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
	return listSummary (session, "NewsPress", fields, query, (String[]) null, 0, 0, andThenOr);
}

	/**
	 * List NewsPress summary information (fields is a parameter) objects.
	 * Get current DBConnection from session structure
	 * @param session - Http session
	 * @param fields - the fields to be considered for this query
	 * @param orderBy - fields and ways used to order returned values
	 * @return Vector : the resulting object list
	 * @throws SyntaxException - a problem appeared in criterions or orders
	 * @throws FrontlineException - any other problem
	 */

public static Vector listSummary (HttpSession session, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException {
	return listSummary (session, "NewsPress", fields, (String[][]) null, orderBy, 0, 0, false);
}

	/**
	 * List NewsPress summary information (fields is a parameter) objects.
	 * Get current DBConnection from session structure
	 * @param session - Http session
	 * @param fields - the fields to be considered for this query
	 * @param orderBy - fields and ways used to order returned values
	 * @param beginIndex - index of first value
	 * @param nbEntry - number of returned values
	 * @return Vector : the resulting object list
	 * @throws SyntaxException - a problem appeared in criterions or orders
	 * @throws FrontlineException - any other problem
	 */

public static Vector listSummary (HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
	return listSummary (session, "NewsPress", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
}

	/**
	 * List NewsPress summary information (fields is a parameter) objects.
	 * Get current DBConnection from session structure
	 * @param session - Http session
	 * @param fields - the fields to be considered for this query
	 * @param beginIndex - index of first value
	 * @param nbEntry - number of returned values
	 * @return Vector : the resulting object list
	 * @throws SyntaxException - a problem appeared in criterions or orders
	 * @throws FrontlineException - any other problem
	 */

public static Vector listSummary (HttpSession session, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
	return listSummary (session, "NewsPress", fields, (String[][]) null, (String[]) null, beginIndex, nbEntry, false);
}

	/**
	 * Populate object datas from Request
	 * Populate object for update or creation
	 * @param request HttpServletRequest
	 * @throws FrontlineException
	 */

public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException {
	Enumeration names;
	String multivalSeparator;
	Vector presentFields;
	
	// Fills only the editable fields (title, date, place, detail and the two multivals) from
	// request parameters. Each field follows three cases. If the parameter is present, it replaces
	// the field and blank becomes null. If it is absent but named in $$presentFields, the field is
	// cleared. Otherwise the field is left unchanged.
	names = request.getParameterNames();
	multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
	// Without $$multivalSeparator, "|" separates values both in $$presentFields and in
	// single-value multival parameters.
	if (multivalSeparator == null) {
		multivalSeparator = "|";
	}
	// $$presentFields lists the fields the form showed. Its purpose is to let an absent parameter,
	// for example an empty multi-select that the browser does not submit, still clear the field.
	presentFields = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);
	
	// The parameter names are copied into a Vector so each field can be tested with contains.
	Vector attributeNames = new Vector();
	while (names.hasMoreElements()) {
		attributeNames.addElement(names.nextElement());
	}
		if (attributeNames.contains("NepTitle")) {
		// The value is trimmed. A value that is only whitespace is treated like an empty one and
		// stored as null.
		String param = Utils.translateParam(context, request.getParameter("NepTitle")).trim();
		nepTitle = (param.equals("")) ? null : param;
	} else if (presentFields.contains("NepTitle")) {
		nepTitle = null;
	}
		if (attributeNames.contains("NepDate")) {
		String param = Utils.translateParam(context, request.getParameter("NepDate")).trim();
		try {
			// Date text goes through Utils.formatDateFromWeb with the session. An empty value
			// clears the date instead of being parsed.
			nepDate = (param.equals("")) ? null : Utils.formatDateFromWeb(session, param);
		} catch (DateParseException dpe) {
			// A parse failure aborts the whole request population with a FrontlineException.
			// Fields handled earlier in this method, such as nepTitle, keep their new values.
			throw new FrontlineException("Cannot parse nepDate field value as a Date");
		}
	} else if (presentFields.contains("NepDate")) {
		nepDate = null;
	}
		if (attributeNames.contains("NepPlace")) {
		String param = Utils.translateParam(context, request.getParameter("NepPlace")).trim();
		nepPlace = (param.equals("")) ? null : param;
	} else if (presentFields.contains("NepPlace")) {
		nepPlace = null;
	}
		if (attributeNames.contains("NepDetail")) {
		String param = Utils.translateParam(context, request.getParameter("NepDetail")).trim();
		nepDetail = (param.equals("")) ? null : param;
	} else if (presentFields.contains("NepDetail")) {
		nepDetail = null;
	}
		if (attributeNames.contains("NepAttID")) {
		// Every submitted value is trimmed before the list is built.
		String ss[] = Utils.translateParameterValues(context, request.getParameterValues("NepAttID"));
		Vector newValues = new Vector();
		for (int i = 0; i < ss.length; i++) {
			newValues.addElement(ss[i].trim());
		}
		// Only a single submitted value is split on the separator. For example, "12|15" becomes
		// [12, 15]. Two submitted values "12" and "15" give the same list, but two values such as
		// "a|b" and "c" are kept as two entries without splitting.
		if (newValues.size() == 1) {
			newValues = Utils.explodeList((String)newValues.elementAt(0), multivalSeparator);
		}
		Vector values = new Vector();
		for (int i = 0; i < newValues.size(); i++) {
			String param = (String)newValues.elementAt(i);
			// Blank entries, including those left by the split, are dropped.
			if ((param != null) && (!"".equals(param))) {
				values.addElement(param);
			}
		}
		// If no non-blank value remains, the field becomes null rather than an empty Vector, which
		// keeps the rule the getters depend on.
		if (values.size() == 0) {
			nepAttID = null;
		} else {
			nepAttID = values;
		}
	} else if (presentFields.contains("NepAttID")) {
		nepAttID = null;
	}
		if (attributeNames.contains("NepAttFileName")) {
		// Same parsing as NepAttID: trim each value, split a lone value on the separator, drop
		// blanks, and store null when nothing is left.
		String ss[] = Utils.translateParameterValues(context, request.getParameterValues("NepAttFileName"));
		Vector newValues = new Vector();
		for (int i = 0; i < ss.length; i++) {
			newValues.addElement(ss[i].trim());
		}
		if (newValues.size() == 1) {
			newValues = Utils.explodeList((String)newValues.elementAt(0), multivalSeparator);
		}
		Vector values = new Vector();
		for (int i = 0; i < newValues.size(); i++) {
			String param = (String)newValues.elementAt(i);
			if ((param != null) && (!"".equals(param))) {
				values.addElement(param);
			}
		}
		if (values.size() == 0) {
			nepAttFileName = null;
		} else {
			nepAttFileName = values;
		}
	} else if (presentFields.contains("NepAttFileName")) {
		nepAttFileName = null;
	}
}

	/**
	 * Populate object from database.
	 * @param rs - ResultSet containing datas to retrieve
	 * @exception SQLException for JDBC problem
	 * @throws FrontlineException
	 */

public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException {
	// The data dictionary supplies the field descriptors that dbGetMultival needs for the two
	// multival fields.
	DataDictionary dico = getContext().getDataDictionary();
	
	nepID = rs.getString("NepID");
	// String columns are trimmed, which removes padding from fixed-width columns. A SQL NULL stays
	// null.
	nepID = (nepID == null)?null:nepID.trim();
	nepTitle = rs.getString("NepTitle");
	nepTitle = (nepTitle == null)?null:nepTitle.trim();
	// Date columns are read as timestamps, so the time of day is kept in the Date.
	nepDate = rs.getTimestamp("NepDate");
	nepPlace = rs.getString("NepPlace");
	nepPlace = (nepPlace == null)?null:nepPlace.trim();
	nepDetail = rs.getString("NepDetail");
	nepDetail = (nepDetail == null)?null:nepDetail.trim();
	try {
		// The multival values are fetched separately, keyed by the NepID column as read from rs.
		// That is the column value before the trim applied to nepID above.
		nepAttID = dbGetMultival(dico.getFieldByName("NepAttID"), rs.getString("NepID"));
	} catch (FrontlineException ex) {
		// A FrontlineException from the lookup is rethrown with the field name added. Any other
		// exception is rethrown as a FrontlineException carrying its class name. Either one stops
		// the load before the remaining fields below are read.
		throw new FrontlineException ("[NewsPressBean.populateFromRS()] unable to retrieve multival value for field NepAttID (" + ex.getMessage() + ")");
	} catch (Exception ex) {
		throw new FrontlineException ("[NewsPressBean.populateFromRS()] unknown exception on retrieving field NepAttID (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
	}
	try {
		nepAttFileName = dbGetMultival(dico.getFieldByName("NepAttFileName"), rs.getString("NepID"));
	} catch (FrontlineException ex) {
		throw new FrontlineException ("[NewsPressBean.populateFromRS()] unable to retrieve multival value for field NepAttFileName (" + ex.getMessage() + ")");
	} catch (Exception ex) {
		throw new FrontlineException ("[NewsPressBean.populateFromRS()] unknown exception on retrieving field NepAttFileName (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
	}
	nepCreID = rs.getString("NepCreID");
	nepCreID = (nepCreID == null)?null:nepCreID.trim();
	nepModID = rs.getString("NepModID");
	nepModID = (nepModID == null)?null:nepModID.trim();
	nepCrDt = rs.getTimestamp("NepCrDt");
	nepUpd = rs.getTimestamp("NepUpd");
	// getInt returns 0 for SQL NULL, so wasNull must be checked right after it, before any other
	// column is read. It maps NULL to the MIN_VALUE sentinel, so NULL and 0 stay distinct.
	nepMbm = rs.getInt("NepMbm");
	if (rs.wasNull()) {
		nepMbm = Integer.MIN_VALUE;
	}
	// Same NULL check, repeated for NepMbs straight after its own getInt.
	nepMbs = rs.getInt("NepMbs");
	if (rs.wasNull()) {
		nepMbs = Integer.MIN_VALUE;
	}
}

	/**
	 * Actions to be performed after finishing delete process
	 * 
	 * @exception FrontlineException
	 */

protected  void postDelete() throws FrontlineException {
}

	/**
	 * Actions to be performed after finishing load process
	 * 
	 * @exception FrontlineException
	 */

protected  void postLoad() throws FrontlineException {
}

	/**
	 * Actions to be performed after finishing update or insert process
	 * 
	 * @exception FrontlineException
	 */

protected  void postSave() throws FrontlineException {
}

	/**
	 * Actions to be performed before starting delete process
	 * 
	 * @exception FrontlineException
	 */

protected void preDelete() throws FrontlineException {
}

	/**
	 * Actions to be performed before starting load process
	 * 
	 * @exception FrontlineException
	 */

protected void preLoad() throws FrontlineException {
}

	/**
	 * Actions to be performed before starting update or insert process
	 * 
	 * @exception FrontlineException
	 */

protected  void preSave() throws FrontlineException {
}

	/**
	 * Build field and values list for database (insert or update)
	 * @param columnNames : vector receiving the column names
	 * @param columnValues : vector receiving the column values
	 * @throws FrontlineException
	 */

protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException {
	getContext().getDataDictionary();
	// Names and values are appended in pairs, so index i of columnNames always matches index i of
	// columnValues. Any new column must add to both vectors together, in the same order. Only
	// title, date, place, detail, Mbm and Mbs are written here.
	columnNames.addElement("NepTitle");
	if (nepTitle == null) {
		// An unset field is sent as the bare SQL keyword null. Set values go through
		// Utils.formatToSQL instead.
		columnValues.addElement("null");
	} else {
		columnValues.addElement(Utils.formatToSQL(context, nepTitle));
	}
	columnNames.addElement("NepDate");
	if (nepDate == null) {
		columnValues.addElement("null");
	} else {
		// Dates are rendered to SQL text by Utils.formatToSQL with the bean's context.
		columnValues.addElement(Utils.formatToSQL(context, nepDate));
	}
	columnNames.addElement("NepPlace");
	if (nepPlace == null) {
		columnValues.addElement("null");
	} else {
		columnValues.addElement(Utils.formatToSQL(context, nepPlace));
	}
	columnNames.addElement("NepDetail");
	if (nepDetail == null) {
		columnValues.addElement("null");
	} else {
		columnValues.addElement(Utils.formatToSQL(context, nepDetail));
	}
	columnNames.addElement("NepMbm");
	// The sentinel is written as SQL NULL. Any other int is written as its decimal text, for
	// example -3 becomes "-3".
	if (nepMbm == Integer.MIN_VALUE) {
		columnValues.addElement("null");
	} else {
		columnValues.addElement(String.valueOf(nepMbm));
	}
	columnNames.addElement("NepMbs");
	// Same sentinel rule for NepMbs.
	if (nepMbs == Integer.MIN_VALUE) {
		columnValues.addElement("null");
	} else {
		columnValues.addElement(String.valueOf(nepMbs));
	}
	
}

	/**
	 * Modify access method for the private field CrDt
	 * (use only for FrontLine object)
	 * @param newNepCrDt - new value for the field
	 */

protected void setCrDt(Date newNepCrDt) {
	// Protected alias of setNepCrDt for the same field. The date is stored as given, and null is
	// allowed.
	nepCrDt = newNepCrDt;
}

	/**
	 * Modify access method for the private field CreID
	 * (use only for FrontLine object)
	 * @param newNepCreID - new value for the field
	 */

protected void setCreID(String newNepCreID) {
	// A blank or whitespace-only value is stored as null. Anything else is stored trimmed, for
	// example " abc " becomes "abc".
	if ((newNepCreID == null) || ("".equals(newNepCreID.trim()))) {
		nepCreID = null;
	} else {
		nepCreID = newNepCreID.trim();
	}
}

	/**
	 * Modify access method for the private field ID
	 * (use only for FrontLine object)
	 * @param newNepID - new value for the field
	 */

public void setID(String newNepID) {
	// Public alias of setNepID with the same trim and blank-to-null rule.
	if ((newNepID == null) || ("".equals(newNepID.trim()))) {
		nepID = null;
	} else {
		nepID = newNepID.trim();
	}
}

	/**
	 * Modify access method for the private field Mbm
	 * (use only for FrontLine object)
	 * @param newNepMbm - new value for the field
	 */

protected void setMbm(int newNepMbm) {
	// Stored without checks. Passing Integer.MIN_VALUE marks the field unset, so it is saved as
	// null.
	nepMbm = newNepMbm;
}

	/**
	 * Modify access method for the private field Mbs
	 * (use only for FrontLine object)
	 * @param newNepMbs - new value for the field
	 */

protected void setMbs(int newNepMbs) {
	// Same as setMbm: MIN_VALUE means unset.
	nepMbs = newNepMbs;
}

	/**
	 * Modify access method for the private field ModID
	 * (use only for FrontLine object)
	 * @param newNepModID - new value for the field
	 */

protected void setModID(String newNepModID) {
	// Same trim and blank-to-null rule as setNepModID.
	if ((newNepModID == null) || ("".equals(newNepModID.trim()))) {
		nepModID = null;
	} else {
		nepModID = newNepModID.trim();
	}
}

	/**
	 * Modify access method for the private field NepAttFileName
	 * @param newNepAttFileName - new value for the field
	 */

public void setNepAttFileName(Vector newNepAttFileName) {
	// Null clears the field. Otherwise a new Vector of the non-blank entries is stored, so later
	// changes to the caller's Vector do not reach the bean. Every element must be a String, or the
	// cast fails.
	if (newNepAttFileName == null) {
		nepAttFileName = null;
	} else {
		Vector values = new Vector();
		for (int i = 0; i < newNepAttFileName.size(); i++) {
			String strValue = (String)newNepAttFileName.elementAt(i);
			// Unlike the request parser, entries here are not trimmed, so "  " is kept as a value.
			if ((strValue != null) && (!"".equals(strValue))) {
				values.addElement(newNepAttFileName.elementAt(i));
			}
		}
		// If no entry survives the filter, the field is stored as null, never as an empty Vector.
		if (values.size()>0) {
			nepAttFileName = values;
		} else {
			nepAttFileName = null;
		}
	}
}

	/**
	 * Modify access method for the private field NepAttID
	 * @param newNepAttID - new value for the field
	 */

public void setNepAttID(Vector newNepAttID) {
	// Same filtering as setNepAttFileName: non-blank String entries are copied into a new Vector,
	// and an all-blank list becomes null.
	if (newNepAttID == null) {
		nepAttID = null;
	} else {
		Vector values = new Vector();
		for (int i = 0; i < newNepAttID.size(); i++) {
			String strValue = (String)newNepAttID.elementAt(i);
			if ((strValue != null) && (!"".equals(strValue))) {
				values.addElement(newNepAttID.elementAt(i));
			}
		}
		if (values.size()>0) {
			nepAttID = values;
		} else {
			nepAttID = null;
		}
	}
}

	/**
	 * Modify access method for the private field NepCrDt
	 * @param newNepCrDt - new value for the field
	 */

public void setNepCrDt(Date newNepCrDt) {
	// Stored as given. Null makes getNepCrDt throw.
	nepCrDt = newNepCrDt;
}

	/**
	 * Modify access method for the private field NepCreID
	 * @param newNepCreID - new value for the field
	 */

public void setNepCreID(String newNepCreID) {
	// Trimmed. Blank input is stored as null.
	if ((newNepCreID == null) || ("".equals(newNepCreID.trim()))) {
		nepCreID = null;
	} else {
		nepCreID = newNepCreID.trim();
	}
}

	/**
	 * Modify access method for the private field NepDate
	 * @param newNepDate - new value for the field
	 */

public void setNepDate(Date newNepDate) {
	// Stored as given. Null later saves as SQL NULL.
	nepDate = newNepDate;
}

	/**
	 * Modify access method for the private field NepDetail
	 * @param newNepDetail - new value for the field
	 */

public void setNepDetail(String newNepDetail) {
	// Trimmed. Blank input is stored as null, so it saves as SQL NULL.
	if ((newNepDetail == null) || ("".equals(newNepDetail.trim()))) {
		nepDetail = null;
	} else {
		nepDetail = newNepDetail.trim();
	}
}

	/**
	 * Modify access method for the private field NepID
	 * @param newNepID - new value for the field
	 */

public void setNepID(String newNepID) {
	// Trimmed. Blank input is stored as null, and getNepID then throws.
	if ((newNepID == null) || ("".equals(newNepID.trim()))) {
		nepID = null;
	} else {
		nepID = newNepID.trim();
	}
}

	/**
	 * Modify access method for the private field NepMbm
	 * @param newNepMbm - new value for the field
	 */

public void setNepMbm(int newNepMbm) {
	// MIN_VALUE marks the field unset, and it then saves as null.
	nepMbm = newNepMbm;
}

	/**
	 * Modify access method for the private field NepMbs
	 * @param newNepMbs - new value for the field
	 */

public void setNepMbs(int newNepMbs) {
	// MIN_VALUE marks the field unset, and it then saves as null.
	nepMbs = newNepMbs;
}

	/**
	 * Modify access method for the private field NepModID
	 * @param newNepModID - new value for the field
	 */

public void setNepModID(String newNepModID) {
	// Trimmed. Blank input is stored as null.
	if ((newNepModID == null) || ("".equals(newNepModID.trim()))) {
		nepModID = null;
	} else {
		nepModID = newNepModID.trim();
	}
}

	/**
	 * Modify access method for the private field NepPlace
	 * @param newNepPlace - new value for the field
	 */

public void setNepPlace(String newNepPlace) {
	// Trimmed. Blank input is stored as null, so it saves as SQL NULL.
	if ((newNepPlace == null) || ("".equals(newNepPlace.trim()))) {
		nepPlace = null;
	} else {
		nepPlace = newNepPlace.trim();
	}
}

	/**
	 * Modify access method for the private field NepTitle
	 * @param newNepTitle - new value for the field
	 */

public void setNepTitle(String newNepTitle) {
	// Trimmed. Blank input is stored as null, so it saves as SQL NULL.
	if ((newNepTitle == null) || ("".equals(newNepTitle.trim()))) {
		nepTitle = null;
	} else {
		nepTitle = newNepTitle.trim();
	}
}

	/**
	 * Modify access method for the private field NepUpd
	 * @param newNepUpd - new value for the field
	 */

public void setNepUpd(Date newNepUpd) {
	// Stored as given. Null makes getNepUpd and getUpd throw.
	nepUpd = newNepUpd;
}

	/**
	 * Modify access method for the private field Upd
	 * (use only for FrontLine object)
	 * @param newNepUpd - new value for the field
	 */

protected void setUpd(Date newNepUpd) {
	// Protected alias of setNepUpd for the same field.
	nepUpd = newNepUpd;
}
}
