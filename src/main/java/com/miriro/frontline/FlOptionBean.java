package com.miriro.frontline;

import com.miriro.frontline.transfer.MiriroMetaData;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Object representation of FlOption table
 */
@MiriroMetaData
public class FlOptionBean extends BasicBean implements FrontlineLoadable {
	
	//===== Logging abilities
	private static final Log logger = LogFactory.getLog(FlOptionBean.class);
	
	//===== Private attributes
	
	// OptID : Option ID
	private String optID = null; 

	// OptName :  Name of the option
	private String optName = null; 

	// OptGroup :  Group of the option
	private String optGroup = null; 

	// OptType :  Type of option
	private String optType = null; 


	// OptValueList : Values of the option
	private Vector optValueList = null;
	
	// OptComment : Description of the option
	private String optComment = null; 

	// OptValue : Value of the option
	private String optValue = null; 

	// OptCreID : Creation user identifier
	private String optCreID = null; 

	// OptModID : Modification user identifier
	private String optModID = null; 

	// OptCrDt : Creation date
	private Date optCrDt = null; 

	// OptUpd : Last update date
	private Date optUpd = null; 

	// OptMbm : Member status, Integer.MIN_VALUE when not set
	private int optMbm = Integer.MIN_VALUE; 

	// OptMbs : Member status, Integer.MIN_VALUE when not set
	private int optMbs = Integer.MIN_VALUE; 


	//===== Standard constructors
	
/**
 * Basic constructor / can be used to manage the bean without session
 */
public FlOptionBean() throws FrontlineException {
	super();
	// Every constructor assigns SQL_TABLE_NAME after super() and before any loading, so operations
	// inherited from BasicBean run against the FlOption table.
	SQL_TABLE_NAME = "FlOption";
}

/**
 * Basic constructor / can be used to manage the bean without session
 * @param context context to manage both bean and the backend
 */
public FlOptionBean(FlContext context) throws FrontlineException {
	super();
	SQL_TABLE_NAME = "FlOption";
	this.context = context;
}

/**
 * Constructor with a specific id / can be used to manage the bean without session
 * @param id id of the bean to reference
 * @param context context to manage both bean and the backend
 */
public FlOptionBean(String id, FlContext context) throws FrontlineException, AccessDeniedException {
	super();
	SQL_TABLE_NAME = "FlOption";
	// The context is set before populateFromID so that loading has a context to work with. A
	// FrontlineException from loading is rethrown with the requested id added to the message.
	this.context = context;
	try {
		populateFromID(id);
	} catch (FrontlineException e) {
		throw new FrontlineException("[FlOptionBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + e.getMessage() + ")");
	}
}

/**
 * Constructor with a specific id / can be used to manage the bean with session
 * @param id id of the bean to reference
 * @param session user session
 */
public FlOptionBean(String id, HttpSession session) throws FrontlineException, AccessDeniedException {
	super();
	SQL_TABLE_NAME = "FlOption";
	// The session and its context are set up before populateFromID, in the same order as the
	// context-based constructor.
	this.session = session;
	initializeContext(session);
	try {
		populateFromID(id);
	} catch (FrontlineException e) {
		throw new FrontlineException("[FlOptionBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + e.getMessage() + ")");
	}
}

/**
 * Constructor with a specific result set / can be used to manage the bean without session
 * @param rs resultset to use
 * @param context context to manage both bean and the backend
 */
public FlOptionBean(ResultSet rs, FlContext context) throws FrontlineException, AccessDeniedException {
	super();
	SQL_TABLE_NAME = "FlOption";
    // The context is set before populateFromRS, because reading the multival field goes through
    // getContext().getDataDictionary().
    this.context = context;
    try {
    	// An SQLException while reading the row is logged and rethrown as a FrontlineException, so
    	// no partly filled bean is returned.
    	populateFromRS(rs);
    } catch (SQLException e) {
		logger.error("[FlOptionBean] SQLException : " + e.getMessage());
		logger.error("[FlOptionBean] SQLState : " + e.getSQLState());
		logger.error("[FlOptionBean] Vendor : " + e.getErrorCode());
		throw new FrontlineException("[FlOptionBean.populateFromRS()] unable to initialize bean from result set (" + e.getMessage() + ")");
    }
}

/**
 * Constructor with a specific result set / can be used to manage the bean with session
 * @param rs resultset to use
 * @param session user session
 */
public FlOptionBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException {
	super();
	SQL_TABLE_NAME = "FlOption";
	// The session is stored and the context initialised from it before the row is read. Reading
	// the multival field needs the context.
	this.session = session;
    initializeContext(session);
    try {
    	// An SQLException while reading the row is logged and rethrown as a FrontlineException, so
    	// no partly filled bean is returned.
    	populateFromRS(rs);
    } catch (SQLException e) {
		logger.error("[FlOptionBean] SQLException : " + e.getMessage());
		logger.error("[FlOptionBean] SQLState : " + e.getSQLState());
		logger.error("[FlOptionBean] Vendor : " + e.getErrorCode());
		throw new FrontlineException("[FlOptionBean.populateFromRS()] unable to initialize bean from result set (" + e.getMessage() + ")");
    }
}

/**
 * Basic constructor / should only be used on object creation
 */
public FlOptionBean(HttpSession session) throws FrontlineException {
	super();
	SQL_TABLE_NAME = "FlOption";
	this.session = session;
	initializeContext(session);
}

//===== Root table getters
/**
 * Getter for crDt/optCrDt
 */
public Date getCrDt() throws FieldNotInitializedException {
	// getCrDt and getOptCrDt read the same field. Unlike the string getters, a date is only
	// checked for null.
	if (optCrDt != null) {
		return optCrDt;
	} else {
		throw new FieldNotInitializedException("OptCrDt");
	}
}

/**
 * Getter for creID/optCreID
 */
public String getCreID() throws FieldNotInitializedException {
	// An empty string counts as unset. The field is reset to null before throwing, so a blank
	// value read from the database is normalised the first time it is asked for. The other string
	// getters follow the same rule.
	if (optCreID != null && ! "".equals(optCreID)) {
		return optCreID;
	} else {
		optCreID = null;
		throw new FieldNotInitializedException("OptCreID");
	}
}

/**
 * Getter for id/optId
 */
public String getID() throws FieldNotInitializedException {
	if (optID != null && ! "".equals(optID)) {
		return optID;
	} else {
		optID = null;
		throw new FieldNotInitializedException("OptID");
	}
}

/**
 * Gets a bean given its name.
 * @param context context to use
 * @param name name of the option
 * @return the first matching option, or null if none
 */
public static FlOptionBean getInstance(FlContext context, String name) throws FrontlineException {
	if (context == null) {
		throw new FrontlineException("[FlOptionBean .getInstance()] context parameter cannot be null");
	}
	if (name == null) {
		throw new FrontlineException("[FlOptionBean .getInstance()] name parameter cannot be null");	}
	// A single group holding one condition. The name is passed through Utils.formatToSQL before
	// being placed in the SQL text.
	String[][] query = {{"OptName = " + Utils.formatToSQL(context, name)}};
	// Only the first matching row is asked for, starting at index 0. No order is given, so if
	// several options share a name, which one is returned depends on the database's row order.
	Vector list = list(context, query, 0, 1);
	FlOptionBean result = null;
	// No match gives null rather than an exception, unlike the constructors that take an id.
	if (list != null && list.size() > 0) {
		result = (FlOptionBean) list.elementAt(0);
	}
	return result;
}

/**
 * Getter for mbm/optMbm
 */
public int getMbm() throws FieldNotInitializedException {
	// getMbm and getOptMbm read the same field. Integer.MIN_VALUE is the unset marker, so it is
	// never returned.
	if (optMbm != Integer.MIN_VALUE) {
		return optMbm;
	} else {
		throw new FieldNotInitializedException("OptMbm");
	}
}

/**
 * Getter for mbs/optMbs
 */
public int getMbs() throws FieldNotInitializedException {
	if (optMbs != Integer.MIN_VALUE) {
		return optMbs;
	} else {
		throw new FieldNotInitializedException("OptMbs");
	}
}

/**
 * Getter for modID/optModID
 */
public String getModID() throws FieldNotInitializedException {
	if (optModID != null && ! "".equals(optModID)) {
		return optModID;
	} else {
		optModID = null;
		throw new FieldNotInitializedException("OptModID");
	}
}

//===== Class getters

/**
 * Getter for comment/optComment
 */
public String getOptComment() throws FieldNotInitializedException {
	if (optComment != null && ! "".equals(optComment)) {
		return optComment;
	} else {
		optComment = null;
		throw new FieldNotInitializedException("OptComment");
	}
}

/**
 * Getter for crDt/optCrDt
 */
public Date getOptCrDt() throws FieldNotInitializedException {
	if (optCrDt != null) {
		return optCrDt;
	} else {
		throw new FieldNotInitializedException("OptCrDt");
	}
}

/**
 * Getter for creID/optCreID
 */
public String getOptCreID() throws FieldNotInitializedException {
	if (optCreID != null && ! "".equals(optCreID)) {
		return optCreID;
	} else {
		optCreID = null;
		throw new FieldNotInitializedException("OptCreID");
	}
}

/**
 * Getter for group/optGroup
 */
public String getOptGroup() throws FieldNotInitializedException {
	if (optGroup != null && ! "".equals(optGroup)) {
		return optGroup;
	} else {
		optGroup = null;
		throw new FieldNotInitializedException("OptGroup");
	}
}

/**
 * Getter for id/optId
 */
public String getOptID() throws FieldNotInitializedException {
	if (optID != null && ! "".equals(optID)) {
		return optID;
	} else {
		optID = null;
		throw new FieldNotInitializedException("OptID");
	}
}

/**
 * Getter for mbm/optMbm
 */
public int getOptMbm() throws FieldNotInitializedException {
	if (optMbm != Integer.MIN_VALUE) {
		return optMbm;
	} else {
		throw new FieldNotInitializedException("OptMbm");
	}
}

/**
 * Getter for mbs/optMbs
 */
public int getOptMbs() throws FieldNotInitializedException {
	if (optMbs != Integer.MIN_VALUE) {
		return optMbs;
	} else {
		throw new FieldNotInitializedException("OptMbs");
	}
}

/**
 * Getter for modID/optModID
 */
public String getOptModID() throws FieldNotInitializedException {
	if (optModID != null && ! "".equals(optModID)) {
		return optModID;
	} else {
		optModID = null;
		throw new FieldNotInitializedException("OptModID");
	}
}

/**
 * Getter for name/optName
 */
public String getOptName() throws FieldNotInitializedException {
	if (optName != null && ! "".equals(optName)) {
		return optName;
	} else {
		optName = null;
		throw new FieldNotInitializedException("OptName");
	}
}

/**
 * Getter for type/optType
 */
public String getOptType() throws FieldNotInitializedException {
	if (optType != null && ! "".equals(optType)) {
		return optType;
	} else {
		optType = null;
		throw new FieldNotInitializedException("OptType");
	}
}

/**
 * Getter for upd/optUpd
 */
public Date getOptUpd() throws FieldNotInitializedException {
	if (optUpd != null) {
		return optUpd;
	} else {
		throw new FieldNotInitializedException("OptUpd");
	}
}

/**
 * Getter for value/optValue
 */
public String getOptValue() throws FieldNotInitializedException {
	if (optValue != null && ! "".equals(optValue)) {
		return optValue;
	} else {
		optValue = null;
		throw new FieldNotInitializedException("OptValue");
	}
}

/**
 * Getter for optValueList/valueList
 */
public Vector getOptValueList() throws FieldNotInitializedException {
	// An empty Vector counts as unset and is replaced by null. When a list is returned, it is the
	// bean's own Vector, so a caller that changes it changes the bean.
	if (optValueList != null && optValueList.size() > 0) {
		return optValueList;
	} else {
		optValueList = null;
		throw new FieldNotInitializedException("OptValueList");
	}
}

/**
 * Getter for upd/optUpd
 */
public Date getUpd() throws FieldNotInitializedException {
	if (optUpd != null) {
		return optUpd;
	} else {
		throw new FieldNotInitializedException("OptUpd");
	}
}

/**
 * List FlOptions. Return a formated list
 * @param context context container to use
 * @param query query submited as an array of conditions
 * @param orderBy multiple order by
 * @param beginIndex starting index to return in the list
 * @param nbEntry number of entries returned
 * @param andThenOr flag used to combine the query conditions with AND then OR
 * @return a list filled with params of type FlOptionBean
 **/
public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
	// All list overloads delegate to BasicBean with the table name "FlOption". The shorter forms
	// pass null conditions, null ordering, 0, 0 and false for whatever they omit.
	return list(context, "FlOption", query, orderBy, beginIndex, nbEntry, andThenOr);
}

/**
 * Perform request operations
 * @param context context container to use
 * @param beginIndex starting index to return in the list
 * @param nbEntry number of entry to return
 * @return defined in the query vector
 */
public static Vector list(FlContext context, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
	// No conditions and no ordering. Only the paging range is passed on.
	return list(context, "FlOption", (String[][]) null, (String[]) null, beginIndex, nbEntry, false);
}

/**
 * Perform request operations
 * @param context context to use
 * @return global list associated to the specified bean
 */
public static Vector list(FlContext context) throws SyntaxException, FrontlineException {
	// No conditions, no ordering and 0, 0 for the range. The meaning of those zeros is decided by
	// BasicBean.list.
	return list(context, "FlOption", (String[][]) null, (String[]) null, 0, 0, false);
}

/**
 * Perform request operations
 * @param context context container to use
 * @param query query submited as an array of conditions
 * @return defined in the query vector
 */
public static Vector list(FlContext context, String[][] query) throws SyntaxException, FrontlineException {
	return list(context, "FlOption", query, (String[]) null, 0, 0, false);
}

/**
 * Perform request operations
 * @param context context container to use
 * @param orderBy multiple order by
 * @return global list associated to the specified bean
 */
public static Vector list(FlContext context, String[] orderBy) throws SyntaxException, FrontlineException {
	return list(context, "FlOption", (String[][]) null, orderBy, 0, 0, false);
}

/**
 * Perform request operations
 * @param context context container to use
 * @param query query submited as an array of conditions
 * @param andThenOr flag used to combine the query conditions with AND then OR
 * @return defined in the query vector
 */
public static Vector list(FlContext context, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
	return list(context, "FlOption", query, (String[]) null, 0, 0, andThenOr);
}

/**
 * Perform request operations
 * @param context context container to use
 * @param orderBy multiple order by
 * @param beginIndex starting index to return in the list
 * @param nbEntry number of entry to return
 * @return global list associated to the specified bean
 */
public static Vector list(FlContext context, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
	return list(context, "FlOption", (String[][]) null, orderBy, beginIndex, nbEntry, false);
}

/**
 * Perform request operations
 * @param context context container to use
 * @param query query submited as an array of conditions
 * @param beginIndex starting index to return in the list
 * @param nbEntry number of entry to return
 * @return defined in the query vector
 */
public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
	return list(context, "FlOption", query, (String[]) null, beginIndex, nbEntry, false);
}

/**
 * Perform request operations
 * @param context context container to use
 * @param query query submited as an array of conditions
 * @param beginIndex starting index to return in the list
 * @param nbEntry number of entry to return
 * @param andThenOr flag used to combine the query conditions with AND then OR
 * @return defined in the query vector
 */
public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
	return list(context, "FlOption", query, (String[]) null, beginIndex, nbEntry, andThenOr);
}

/**
 * Perform request operations
 * @param context context container to use
 * @param query query submited as an array of conditions
 * @param orderBy multiple order by
 * @return defined in the query vector
 */
public static Vector list(FlContext context, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
	return list(context, "FlOption", query, orderBy, 0, 0, false);
}

/**
 * Perform request operations
 * @param context context container to use
 * @param query query submited as an array of conditions
 * @param orderBy multiple order by
 * @param andThenOr flag used to combine the query conditions with AND then OR
 * @return defined in the query vector
 */
public static Vector list(FlContext context, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
	return list(context, "FlOption", query, orderBy, 0, 0, andThenOr);
}

/**
 * Perform request operations
 * @param context context container to use
 * @param query query submited as an array of conditions
 * @param orderBy multiple order by
 * @param beginIndex starting index to return in the list
 * @param nbEntry number of entries returned
 * @return defined in the query vector
 */
public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
	return list(context, "FlOption", query, orderBy, beginIndex, nbEntry, false);
}

/**
 * List FlOptions. Return a formated list
 * @param session session of the user
 * @param query query submited as an array of conditions
 * @param orderBy multiple order by
 * @param beginIndex starting index to return in the list
 * @param nbEntry number of entries returned
 * @param andThenOr flag used to combine the query conditions with AND then OR
 * @return a list filled with params of type FlOptionBean
 **/
public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
	// The session forms mirror the context forms argument for argument. Only the first parameter
	// differs.
	return list(session, "FlOption", query, orderBy, beginIndex, nbEntry, andThenOr);
}

/**
 * Perform request operations
 * @param session session container to use
 * @param beginIndex starting index to return in the list
 * @param nbEntry number of entry to return
 * @return defined in the query vector
 */
public static Vector list(HttpSession session, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
	return list(session, "FlOption", (String[][]) null, (String[]) null, beginIndex, nbEntry, false);
}

/**
 * Perform request operations
 * @param session session container to use
 * @return global list associated to the specified bean
 */
public static Vector list(HttpSession session) throws SyntaxException, FrontlineException {
	return list(session, "FlOption", (String[][]) null, (String[]) null, 0, 0, false);
}

/**
 * Perform request operations
 * @param session session container to use
 * @param query query submited as an array of conditions
 * @return defined in the query vector
 */
public static Vector list(HttpSession session, String[][] query) throws SyntaxException, FrontlineException {
	return list(session, "FlOption", query, (String[]) null, 0, 0, false);
}

/**
 * Perform request operations
 * @param session session container to use
 * @param orderBy multiple order by
 * @return global list associated to the specified bean
 */
public static Vector list(HttpSession session, String[] orderBy) throws SyntaxException, FrontlineException {
	return list(session, "FlOption", (String[][]) null, orderBy, 0, 0, false);
}

/**
 * Perform request operations
 * @param session session container to use
 * @param query query submited as an array of conditions
 * @param andThenOr flag used to combine the query conditions with AND then OR
 * @return defined in the query vector
 */
public static Vector list(HttpSession session, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
	return list(session, "FlOption", query, (String[]) null, 0, 0, andThenOr);
}

/**
 * Perform request operations
 * @param session session container to use
 * @param orderBy multiple order by
 * @param beginIndex starting index to return in the list
 * @param nbEntry number of entry to return
 * @return global list associated to the specified bean
 */
public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
	return list(session, "FlOption", (String[][]) null, orderBy, beginIndex, nbEntry, false);
}

/**
 * Perform request operations
 * @param session session container to use
 * @param query query submited as an array of conditions
 * @param beginIndex starting index to return in the list
 * @param nbEntry number of entry to return
 * @return defined in the query vector
 */
public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
	return list(session, "FlOption", query, (String[]) null, beginIndex, nbEntry, false);
}

/**
 * Perform request operations
 * @param session session container to use
 * @param query query submited as an array of conditions
 * @param beginIndex starting index to return in the list
 * @param nbEntry number of entry to return
 * @param andThenOr flag used to combine the query conditions with AND then OR
 * @return defined in the query vector
 */
public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
	return list(session, "FlOption", query, (String[]) null, beginIndex, nbEntry, andThenOr);
}

/**
 * Perform request operations
 * @param session session container to use
 * @param query query submited as an array of conditions
 * @param orderBy multiple order by
 * @return defined in the query vector
 */
public static Vector list(HttpSession session, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
	return list(session, "FlOption", query, orderBy, 0, 0, false);
}

/**
 * Perform request operations
 * @param session session container to use
 * @param query query submited as an array of conditions
 * @param orderBy multiple order by
 * @param andThenOr flag used to combine the query conditions with AND then OR
 * @return defined in the query vector
 */
public static Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
	return list(session, "FlOption", query, orderBy, 0, 0, andThenOr);
}

/**
 * Perform request operations
 * @param session session container to use
 * @param query query submited as an array of conditions
 * @param orderBy multiple order by
 * @param beginIndex starting index to return in the list
 * @param nbEntry number of entries returned
 * @return defined in the query vector
 */
public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
	return list(session, "FlOption", query, orderBy, beginIndex, nbEntry, false);
}

/**
 * listSummary FlOptions. Return a list restricted to the given fields
 * @param context context to use
 * @param fields fields to return on the list
 * @param query query submited as an array of conditions
 * @param orderBy multiple order by
 * @param beginIndex starting index to return in the list
 * @param nbEntry number of entries returned
 * @param andThenOr flag used to combine the query conditions with AND then OR
 * @return defined in the query vector
 **/
public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
	// listSummary returns only the named fields. The table name "FlOption" is fixed here, and the
	// shorter overloads fill the same defaults as list.
	return BasicBean.listSummary(context, "FlOption", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
}

/**
 * listSummary FlOptions. Return a formated list
 * @param context context to use
 * @param fields fields to return on the list
 * @param beginIndex starting index to return in the list
 * @param nbEntry number of entry to return
 * @return defined in the query vector
 */
public static Vector listSummary(FlContext context, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
	return BasicBean.listSummary(context, "FlOption", fields, (String[][]) null, (String[]) null, beginIndex, nbEntry, false);
}

/**
 * listSummary FlOptions. Return a formated list
 * @param context context to use
 * @param fields fields to return on the list
 * @return global list associated to the specified bean
 */
public static Vector listSummary(FlContext context, String[] fields) throws SyntaxException, FrontlineException {
	return BasicBean.listSummary(context, "FlOption", fields, (String[][]) null, (String[]) null, 0, 0, false);
}

/**
 * listSummary FlOptions. Return a formated list
 * @param context context container to use
 * @param fields fields to return on the list
 * @param query query submited as an array of conditions
 * @return defined in the query vector
 **/
public static Vector listSummary(FlContext context, String[] fields, String[][] query) throws SyntaxException, FrontlineException {
	return BasicBean.listSummary(context, "FlOption", fields, query, (String[]) null, 0, 0, false);
}

/**
 * listSummary FlOptions. Return a formated list
 * @param context context container to use
 * @param fields fields to return on the list
 * @param query query submited as an array of conditions
 * @param andThenOr flag used to combine the query conditions with AND then OR
 * @return defined in the query vector
 **/
public static Vector listSummary(FlContext context, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
	return BasicBean.listSummary(context, "FlOption", fields, query, (String[]) null, 0, 0, andThenOr);
}

/**
 * listSummary FlOptions. Return a formated list
 * @param context context container to use
 * @param fields fields to return on the list
 * @param orderBy multiple order by
 * @return global list associated to the specified bean
 **/
public static Vector listSummary(FlContext context, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException {
	return BasicBean.listSummary(context, "FlOption", fields, (String[][]) null, orderBy, 0, 0, false);
}

/**
 * listSummary FlOptions. Return a formated list
 * @param context context to use
 * @param fields fields to return on the list
 * @param orderBy multiple order by
 * @param beginIndex starting index to return in the list
 * @param nbEntry number of entry to return
 * @return global list associated to the specified bean
 */
public static Vector listSummary(FlContext context, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
	return BasicBean.listSummary(context, "FlOption", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
}

/**
 * listSummary FlOptions. Return a formated list
 * @param context context container to use
 * @param fields fields to return on the list
 * @param query query submited as an array of conditions
 * @param orderBy multiple order by
 * @return defined in the query vector
 **/
public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
	return BasicBean.listSummary(context, "FlOption", fields, query, orderBy, 0, 0, false);
}

/**
 * listSummary FlOptions. Return a formated list
 * @param context context container to use
 * @param fields fields to return on the list
 * @param query query submited as an array of conditions
 * @param beginIndex starting index to return in the list
 * @param nbEntry number of entry to return
 * @return defined in the query vector
 **/
public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
	return BasicBean.listSummary(context, "FlOption", fields, query, (String[]) null, beginIndex, nbEntry, false);
}

/**
 * listSummary FlOptions. Return a formated list
 * @param context context container to use
 * @param fields fields to return on the list
 * @param query query submited as an array of conditions
 * @param beginIndex starting index to return in the list
 * @param nbEntry number of entry to return
 * @param andThenOr flag used to combine the query conditions with AND then OR
 * @return defined in the query vector
 **/
public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
	return BasicBean.listSummary(context, "FlOption", fields, query, (String[]) null, beginIndex, nbEntry, andThenOr);
}

/**
 * listSummary FlOptions. Return a formated list
 * @param context context container to use
 * @param fields fields to return on the list
 * @param query query submited as an array of conditions
 * @param orderBy multiple order by
 * @param andThenOr flag used to combine the query conditions with AND then OR
 * @return defined in the query vector
 **/
public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
	return BasicBean.listSummary(context, "FlOption", fields, query, orderBy, 0, 0, andThenOr);
}

/**
 * listSummary FlOptions. Return a formated list
 * @param context context container to use
 * @param fields fields to return on the list
 * @param query query submited as an array of conditions
 * @param orderBy multiple order by
 * @param beginIndex starting index to return in the list
 * @param nbEntry number of entries returned
 * @return defined in the query vector
 **/
public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
	return BasicBean.listSummary(context, "FlOption", fields, query, orderBy, beginIndex, nbEntry, false);
}

/**
 * Perform request operations
 * @param session session container to use
 * @param fields fields to return on the list
 * @param beginIndex starting index to return in the list
 * @param nbEntry number of entry to return
 * @return defined in the query vector
 */
public static Vector listSummary(HttpSession session, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
	// Same defaults as the context form: null conditions, null ordering and false for andThenOr.
	return BasicBean.listSummary(session, "FlOption", fields, (String[][]) null, (String[]) null, beginIndex, nbEntry, false);
}

/**
 * Perform request operations
 * @param session session container to use
 * @param fields fields to return on the list
 * @return global list associated to the specified bean
 */
public static Vector listSummary(HttpSession session, String[] fields) throws SyntaxException, FrontlineException {
	return BasicBean.listSummary(session, "FlOption", fields, (String[][]) null, (String[]) null, 0, 0, false);
}

/**
 * Perform request operations
 * @param session session container to use
 * @param fields fields to return on the list
 * @param query query submited as an array of conditions
 * @return defined in the query vector
 */
public static Vector listSummary(HttpSession session, String[] fields, String[][] query) throws SyntaxException, FrontlineException {
	return BasicBean.listSummary(session, "FlOption", fields, query, (String[]) null, 0, 0, false);
}

/**
 * Perform request operations
 * @param session session container to use
 * @param fields fields to return on the list
 * @param query query submited as an array of conditions
 * @param andThenOr flag used to combine the query conditions with AND then OR
 * @return defined in the query vector
 */
public static Vector listSummary(HttpSession session, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
	return BasicBean.listSummary(session, "FlOption", fields, query, (String[]) null, 0, 0, andThenOr);
}

/**
 * Perform request operations
 * @param session session container to use
 * @param fields fields to return on the list
 * @param orderBy multiple order by
 * @return global list associated to the specified bean
 */
public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException {
	return BasicBean.listSummary(session, "FlOption", fields, (String[][]) null, orderBy, 0, 0, false);
}

/**
 * Perform request operations
 * @param session session container to use
 * @param fields fields to return on the list
 * @param orderBy multiple order by
 * @param beginIndex starting index to return in the list
 * @param nbEntry number of entry to return
 * @return global list associated to the specified bean
 */
public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
	return BasicBean.listSummary(session, "FlOption", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
}

/**
 * Perform request operations
 * @param session session container to use
 * @param fields fields to return on the list
 * @param query query submited as an array of conditions
 * @param beginIndex starting index to return in the list
 * @param nbEntry number of entry to return
 * @return defined in the query vector
 */
public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
	return BasicBean.listSummary(session, "FlOption", fields, query, (String[]) null, beginIndex, nbEntry, false);
}

/**
 * Perform request operations
 * @param session session container to use
 * @param fields fields to return on the list
 * @param query query submited as an array of conditions
 * @param beginIndex starting index to return in the list
 * @param nbEntry number of entry to return
 * @param andThenOr flag used to combine the query conditions with AND then OR
 * @return defined in the query vector
 */
public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
	return BasicBean.listSummary(session, "FlOption", fields, query, (String[]) null, beginIndex, nbEntry, andThenOr);
}

/**
 * Perform request operations
 * @param session session container to use
 * @param fields fields to return on the list
 * @param query query submited as an array of conditions
 * @param orderBy multiple order by
 * @return defined in the query vector
 */
public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
	return BasicBean.listSummary(session, "FlOption", fields, query, orderBy, 0, 0, false);
}

/**
 * Perform request operations
 * @param session session container to use
 * @param fields fields to return on the list
 * @param query query submited as an array of conditions
 * @param orderBy multiple order by
 * @param andThenOr flag used to combine the query conditions with AND then OR
 * @return defined in the query vector
 */
public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
	return BasicBean.listSummary(session, "FlOption", fields, query, orderBy, 0, 0, andThenOr);
}

/**
 * Perform request operations
 * @param session session container to use
 * @param fields fields to return on the list
 * @param query query submited as an array of conditions
 * @param orderBy multiple order by
 * @param beginIndex starting index to return in the list
 * @param nbEntry number of entries returned
 * @return defined in the query vector
 */
public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
	return BasicBean.listSummary(session, "FlOption", fields, query, orderBy, beginIndex, nbEntry, false);
}

/**
 * Perform request operations
 * @param session session container to use
 * @param fields fields to return on the list
 * @param query query submited as an array of conditions
 * @param orderBy multiple order by
 * @param beginIndex starting index to return in the list
 * @param nbEntry number of entries returned
 * @param andThenOr flag used to combine the query conditions with AND then OR
 * @return defined in the query vector
 */
public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
	return BasicBean.listSummary(session, "FlOption", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
}

//===== Standard stepper methods

/**
 * Fill the bean with data from an HttpServletRequest. The data is transformed from a string representation to the field's datatype
 * @param request the httpservletrequest holding the bean's data
 */
@SuppressWarnings("unchecked")
@Override
public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException {
	Enumeration names = request.getParameterNames();
	// The caller may choose the multival separator through $$multivalSeparator. Without it "|" is
	// used, both for $$presentFields and for a single-value OptValueList.
	String multivalSeparator = Utils.translateParam(this.context, request.getParameter("$$multivalSeparator"));
	if (multivalSeparator == null) {
		// Default separator when none is sent.
		multivalSeparator = "|";
	}
	// $$presentFields lists fields the form showed, split on the same separator as multival data.
	// A field named there but missing from the request parameters is cleared to null. A field in
	// neither list keeps its current value, so a partial form never erases fields it did not show.
	Vector presentFields = Utils.explodeList(Utils.translateParam(this.context, request.getParameter("$$presentFields")), multivalSeparator);
	Vector attributeNames = new Vector();
	// The parameter names are copied into a Vector so that each field below can test membership
	// with contains.
	while (names.hasMoreElements()) {
		attributeNames.addElement(names.nextElement());
	}
	String param;
	// OptName
	if (attributeNames.contains("OptName")) {
		// The value is trimmed, and a blank value is stored as null, which keeps the same rule as
		// setOptName.
		param = Utils.translateParam(this.context, request.getParameter("OptName")).trim();
		optName = param.equals("") ? null : param;
	} else if (presentFields.contains("OptName")) {
		// Named in $$presentFields but not sent, so the field is cleared.
		optName = null;
	}

	// OptGroup
	if (attributeNames.contains("OptGroup")) {
		param = Utils.translateParam(this.context, request.getParameter("OptGroup")).trim();
		optGroup = param.equals("") ? null : param;
	} else if (presentFields.contains("OptGroup")) {
		optGroup = null;
	}

	// OptType
	if (attributeNames.contains("OptType")) {
		param = Utils.translateParam(this.context, request.getParameter("OptType")).trim();
		optType = param.equals("") ? null : param;
	} else if (presentFields.contains("OptType")) {
		optType = null;
	}

	// OptValueList : a single value is split on the multival separator
	if (attributeNames.contains("OptValueList")) {
		// Each submitted value is trimmed before any split. The pieces produced by explodeList are
		// not trimmed again here, so "a | b" yields the raw pieces around the separator.
		String[] params = Utils.translateParameterValues(this.context, request.getParameterValues("OptValueList"));
		Vector newValues = new Vector();
		for (int i=0; i<params.length; i++) {
			newValues.addElement(params[i].trim());
		}
		// A single submitted value is treated as a packed list and split. For example "a|b|c"
		// becomes [a, b, c]. Two or more submitted values are kept as they are, so ["a|b", "c"]
		// stays two items and the first is not split.
		if (newValues.size() == 1) {
			// Replaces the one packed value with its split pieces before empty items are removed.
			newValues = Utils.explodeList((String) newValues.elementAt(0), multivalSeparator);
		}
		// normalize 
		Vector values = new Vector();
		// Null and empty items are dropped after splitting, so "a||b" gives [a, b]. If nothing is
		// left, the field becomes null rather than an empty Vector, which matches what
		// getOptValueList treats as unset.
		for (int i=0; i<newValues.size(); i++) {
			param = (String) newValues.elementAt(i);
			// suppress null and empty items
			if (param != null && ! "".equals(param)) {
				values.addElement(param);
			}
		}
		
		// An empty result is stored as null, never as an empty Vector.
		if (values.size() == 0) {
			optValueList = null;
		} else {
			optValueList = values;
		}
	} else if (presentFields.contains("OptValueList")) {
		optValueList = null;
	}
	// OptComment
	if (attributeNames.contains("OptComment")) {
		param = Utils.translateParam(this.context, request.getParameter("OptComment")).trim();
		optComment = param.equals("") ? null : param;
	} else if (presentFields.contains("OptComment")) {
		optComment = null;
	}

	// OptValue
	if (attributeNames.contains("OptValue")) {
		// Trimmed, and blank becomes null. An option whose value is only spaces is therefore
		// stored as having no value.
		param = Utils.translateParam(this.context, request.getParameter("OptValue")).trim();
		optValue = param.equals("") ? null : param;
	} else if (presentFields.contains("OptValue")) {
		optValue = null;
	}

}

/**
 * Fill the bean with data from an ResultSet. The data is transformed from a database representation to the field's datatype
 * @param rs the resultset to get the bean's data from
 */
@Override
public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException {
	// The data dictionary is taken once, before any column is read, and is used only for the
	// multival lookup.
	DataDictionary dico = this.getContext().getDataDictionary();
	optID = rs.getString("OptID");
	// Values from the database are trimmed but a blank value is not turned into null. A column
	// holding only spaces therefore becomes "", which the getters then treat as unset.
	optID = (optID == null ? null : optID.trim());
	optName = rs.getString("OptName");
	optName = (optName == null ? null : optName.trim());
	optGroup = rs.getString("OptGroup");
	optGroup = (optGroup == null ? null : optGroup.trim());
	optType = rs.getString("OptType");
	// Trimmed the same way as the other text columns; blank stays "".
	optType = (optType == null ? null : optType.trim());
	try {
        // The multival values live outside this row and are fetched by the row's OptID through the
        // data dictionary definition of OptValueList. This needs a context, which every
        // constructor sets before any population. Any failure is rethrown as a FrontlineException
        // naming the field, so a bean is never left with only part of its multival data without an
        // error.
        optValueList = dbGetMultival(dico.getFieldByName("OptValueList"), rs.getString("OptID"));
	} catch (FrontlineException e) {
		throw new FrontlineException("[FlOptionBean.populateFromRS()] unable to retrieve multival value for field OptValueList (" + e.getMessage() + ")");
	} catch (Exception e) {
		throw new FrontlineException("[FlOptionBean.populateFromRS()] unknown exception on retrieving field OptValueList (" + e.getClass().getName() + " : " + e.getMessage() + ")");
	}
	optComment = rs.getString("OptComment");
	optComment = (optComment == null ? null : optComment.trim());
	optValue = rs.getString("OptValue");
	// Trimmed; a value of only spaces becomes "".
	optValue = (optValue == null ? null : optValue.trim());
	optCreID = rs.getString("OptCreID");
	optCreID = (optCreID == null ? null : optCreID.trim());
	optModID = rs.getString("OptModID");
	optModID = (optModID == null ? null : optModID.trim());
	// getTimestamp returns a java.sql.Timestamp, which is a Date subclass, so the fields keep time
	// of day as well as the date.
	optCrDt = rs.getTimestamp("OptCrDt");
	// Read as a timestamp, as for the creation date.
	optUpd = rs.getTimestamp("OptUpd");
	// Integer.MIN_VALUE is the "not set" marker for this field, in the getters and in
	// saveStandards. A row that really holds Integer.MIN_VALUE therefore reads as unset, the
	// getter throws, and the next save writes null.
	optMbm = rs.getInt("OptMbm");
	// getInt returns 0 for an SQL NULL, so wasNull is the only way to tell a stored 0 from a
	// missing value. It must be called right after getInt and before any other read on the result
	// set, since it reports on the last column read.
	if (rs.wasNull()) {
		optMbm = Integer.MIN_VALUE;
	}
	// Same null handling as OptMbm, and wasNull must follow this getInt directly.
	optMbs = rs.getInt("OptMbs");
	// Restores the unset marker when the column is SQL NULL.
	if (rs.wasNull()) {
		optMbs = Integer.MIN_VALUE;
	}

}

/**
 * Hook called after a delete operation. Does nothing here.
 */
protected void postDelete() throws FrontlineException {
}

/**
 * Hook called after a load operation. Does nothing here.
 */
protected void postLoad() throws FrontlineException {
}

/**
 * Hook called after a save operation. Does nothing here.
 */
protected void postSave() throws FrontlineException {
}

/**
 * Hook called before a delete operation. Does nothing here.
 */
protected void preDelete() throws FrontlineException {
}

/**
 * Hook called before a load operation. Does nothing here.
 */
protected void preLoad() throws FrontlineException {
}

/**
 * Hook called before a save operation. Rejects reserved parameter names.
 */
protected void preSave() throws FrontlineException {
	// Arrays.binarySearch only gives a defined result on a sorted array, so
	// FlContext.RESERVED_PARAMETER_NAMES must stay sorted in natural String order. If it is not, a
	// reserved name can be missed and saved without error. A null name skips the check, because
	// binarySearch would throw on a null key.
	if (this.optName != null && Arrays.binarySearch(FlContext.RESERVED_PARAMETER_NAMES, this.optName) >= 0) {
		throw new FrontlineException("The name " + this.optName + " is a reserved parameter name. It must be put in frontline.xml configuration file");
	}
}

/**
 * Create list for column names and column values
 */
protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException {
	this.getContext().getDataDictionary();
	// OptName
	columnNames.addElement("OptName");
	// The literal string "null" is written as the SQL keyword, unquoted. Every non-null value goes
	// through Utils.formatToSQL instead. columnNames and columnValues grow in step, one value per
	// name, and that pairing must hold for every column added here.
	if (optName == null) {
		columnValues.addElement("null");
	} else {
		columnValues.addElement(Utils.formatToSQL(this.context, optName));
	}

	// OptGroup
	columnNames.addElement("OptGroup");
	if (optGroup == null) {
		columnValues.addElement("null");
	} else {
		columnValues.addElement(Utils.formatToSQL(this.context, optGroup));
	}

	// OptType
	columnNames.addElement("OptType");
	if (optType == null) {
		columnValues.addElement("null");
	} else {
		columnValues.addElement(Utils.formatToSQL(this.context, optType));
	}

	// OptComment
	columnNames.addElement("OptComment");
	if (optComment == null) {
		columnValues.addElement("null");
	} else {
		columnValues.addElement(Utils.formatToSQL(this.context, optComment));
	}

	// OptValue
	columnNames.addElement("OptValue");
	if (optValue == null) {
		columnValues.addElement("null");
	} else {
		columnValues.addElement(Utils.formatToSQL(this.context, optValue));
	}

	// OptMbm
	columnNames.addElement("OptMbm");
	// Integer.MIN_VALUE maps back to SQL null, so a field that was null when loaded is saved as
	// null again.
	if (optMbm == Integer.MIN_VALUE) {
		columnValues.addElement("null");
	} else {
		columnValues.addElement(String.valueOf(optMbm));
	}

	// OptMbs
	columnNames.addElement("OptMbs");
	// Integer.MIN_VALUE maps back to SQL null, as for OptMbm.
	if (optMbs == Integer.MIN_VALUE) {
		columnValues.addElement("null");
	} else {
		columnValues.addElement(String.valueOf(optMbs));
	}

}

/**
 * Setter for crDt/optCrDt
 * @param newOptCrDt the new value for the crDt/optCrDt property
 */
protected void setCrDt(Date newOptCrDt) {
	// setCrDt and setOptCrDt write the same field. A null date makes both getCrDt and getOptCrDt
	// throw.
	optCrDt = newOptCrDt;
}

/**
 * Setter for creID/optCreID
 * @param newOptCreID the new value for the creID/optCreID property
 */
protected void setCreID(String newOptCreID) {
	// Input is trimmed, and null, empty or blank input becomes null. This is the same rule as the
	// public setter, so both entry points store identical values.
	if (newOptCreID != null && ! "".equals(newOptCreID.trim())) {
		optCreID = newOptCreID.trim();
	} else {
		optCreID = null;
	}
}

/**
 * Setter for id/optId
 */
public void setID(String newOptID) {
	// Same rule as setOptID. Both write optID, so getID and getOptID always agree.
	if (newOptID != null && ! "".equals(newOptID.trim())) {
		optID = newOptID.trim();
	} else {
		optID = null;
	}
}

/**
 * Setter for mbm/optMbm
 * @param newOptMbm the new value for the mbm/optMbm property
 */
protected void setMbm(int newOptMbm) {
	// No range check is made. Passing Integer.MIN_VALUE marks the field as unset and makes it save
	// as null.
	optMbm = newOptMbm;
}

/**
 * Setter for mbs/optMbs
 * @param newOptMbs the new value for the mbs/optMbs property
 */
protected void setMbs(int newOptMbs) {
	// No range check; Integer.MIN_VALUE marks the field as unset.
	optMbs = newOptMbs;
}

/**
 * Setter for modID/optModID
 * @param newOptModID the new value for the modID/optModID property
 */
protected void setModID(String newOptModID) {
	// Trimmed, and null or blank becomes null. This is the same rule as setOptModID, which writes
	// the same field.
	if (newOptModID != null && ! "".equals(newOptModID.trim())) {
		optModID = newOptModID.trim();
	} else {
		optModID = null;
	}
}

//===== Class setters

/**
 * Setter for comment/optComment
 * @param newOptComment the new value for the comment/optComment property
 */
public void setOptComment(String newOptComment) {
	// Trimmed, and null or blank becomes null, so the getter throws for it.
	if (newOptComment != null && ! "".equals(newOptComment.trim())) {
		optComment = newOptComment.trim();
	} else {
		optComment = null;
	}
}

/**
 * Setter for crDt/optCrDt
 * @param newOptCrDt the new value for the crDt/optCrDt property
 */
public void setOptCrDt(Date newOptCrDt) {
	// No check is made. A null date makes getOptCrDt throw.
	optCrDt = newOptCrDt;
}

/**
 * Setter for creID/optCreID
 * @param newOptCreID the new value for the creID/optCreID property
 */
public void setOptCreID(String newOptCreID) {
	// Same rule as setCreID. Both write optCreID.
	if (newOptCreID != null && ! "".equals(newOptCreID.trim())) {
		optCreID = newOptCreID.trim();
	} else {
		optCreID = null;
	}
}

/**
 * Setter for group/optGroup
 * @param newOptGroup the new value for the group/optGroup property
 */
public void setOptGroup(String newOptGroup) {
	// Trimmed, and null or blank becomes null.
	if (newOptGroup != null && ! "".equals(newOptGroup.trim())) {
		optGroup = newOptGroup.trim();
	} else {
		optGroup = null;
	}
}

/**
 * Setter for id/optId
 */
public void setOptID(String newOptID) {
	// Same rule as setID. Both write optID.
	if (newOptID != null && ! "".equals(newOptID.trim())) {
		optID = newOptID.trim();
	} else {
		optID = null;
	}
}

/**
 * Setter for mbm/optMbm
 * @param newOptMbm the new value for the mbm/optMbm property
 */
public void setOptMbm(int newOptMbm) {
	// Integer.MIN_VALUE is accepted and means "not set". getOptMbm will then throw and
	// saveStandards will write null.
	optMbm = newOptMbm;
}

/**
 * Setter for mbs/optMbs
 * @param newOptMbs the new value for the mbs/optMbs property
 */
public void setOptMbs(int newOptMbs) {
	// Integer.MIN_VALUE is accepted and means "not set". getOptMbs will then throw and
	// saveStandards will write null.
	optMbs = newOptMbs;
}

/**
 * Setter for modID/optModID
 * @param newOptModID the new value for the modID/optModID property
 */
public void setOptModID(String newOptModID) {
	// Same rule as setModID. Both write optModID.
	if (newOptModID != null && ! "".equals(newOptModID.trim())) {
		optModID = newOptModID.trim();
	} else {
		optModID = null;
	}
}

/**
 * Setter for name/optName
 * @param newOptName the new value for the name/optName property
 */
public void setOptName(String newOptName) {
	// Trimmed, and null or blank becomes null. A null name is not checked against reserved names
	// in preSave.
	if (newOptName != null && ! "".equals(newOptName.trim())) {
		optName = newOptName.trim();
	} else {
		optName = null;
	}
}

/**
 * Setter for type/optType
 * @param newOptType the new value for the type/optType property
 */
public void setOptType(String newOptType) {
	// Trimmed, and null or blank becomes null.
	if (newOptType != null && ! "".equals(newOptType.trim())) {
		optType = newOptType.trim();
	} else {
		optType = null;
	}
}

/**
 * Setter for upd/optUpd
 * @param newOptUpd the new value for the upd/optUpd property
 */
public void setOptUpd(Date newOptUpd) {
	// No check is made. A null date makes getOptUpd throw.
	optUpd = newOptUpd;
}

/**
 * Setter for value/optValue
 * @param newOptValue the new value for the value/optValue property
 */
public void setOptValue(String newOptValue) {
	// Trimmed, and null or blank becomes null.
	if (newOptValue != null && ! "".equals(newOptValue.trim())) {
		optValue = newOptValue.trim();
	} else {
		optValue = null;
	}
}

/**
 * Setter for optValueList/valueList
 * @param newOptValueList the new value for the optValueList/valueList property
 */
public void setOptValueList(Vector newOptValueList) {
	// A null list clears the field. Otherwise the bean keeps a new Vector and not the caller's,
	// although the elements themselves are shared.
	if (newOptValueList == null) {
		optValueList = null;
	} else {
		// normalize 
		Vector values = new Vector();
		for (int i=0; i<newOptValueList.size(); i++) {
			// Every element must be a String or this cast throws ClassCastException. Unlike the
			// request path, items are not trimmed, so " " is kept as an item.
			String strValue = (String) newOptValueList.elementAt(i);
			// suppress null and empty items
			if (strValue != null && ! "".equals(strValue)) {
				values.addElement(newOptValueList.elementAt(i));
			}
		}
		// A list with no usable items is stored as null, so an empty Vector is never held.
		if (values.size() >0) {
			optValueList = values;
		} else {
			optValueList = null;
		}
	}
}

/**
 * Setter for upd/optUpd
 * @param newOptUpd the new value for the upd/optUpd property
 */
protected void setUpd(Date newOptUpd) {
	// setUpd and setOptUpd write the same field. A null date makes both getUpd and getOptUpd
	// throw.
	optUpd = newOptUpd;
}

}
