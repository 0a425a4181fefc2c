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
 * Bean for one row of the WallPostObject table; every column name starts with Wpo. String fields
 * are trimmed and a blank counts as unset. The two int fields use Integer.MIN_VALUE as unset.
 * Getters throw FieldNotInitializedException for any unset field instead of returning null or the
 * sentinel. The static list and listSummary overloads only fill in defaults and pass
 * "WallPostObject" to BasicBean.
 */
public class WallPostObjectBean extends BasicBean implements FrontlineLoadable {
	/**
	 * Used only to log the SQLExceptions caught by the ResultSet constructors.
	 */
	private static final Log logger = LogFactory.getLog(WallPostObjectBean.class);

	/**
	* serial ID
	*/
	private static final long serialVersionUID = 2012L;
	
	/** Id (= Pk) */
	private String wpoID=null; // wallpostobject p.k.
	/**
	 * Creator, modifier and the two dates are read by populateStandardsFromRS. Neither
	 * saveStandards nor populateStandardsFromRequest writes them.
	 */
	private String wpoCreID=null; // id of the creator
	private String wpoModID=null; // id of the modifier
	private Date wpoCrDt=null; // created on
	private Date wpoUpd=null; // updated on
	/**
	 * Integer.MIN_VALUE marks this int as unset or SQL NULL. A new bean starts with it, a NULL
	 * column is read back as it, it makes the getters throw, and saveStandards writes it as
	 * "null". A real value of Integer.MIN_VALUE therefore cannot be stored and always reads as
	 * missing.
	 */
	private int wpoMbm=Integer.MIN_VALUE;
	/**
	 * Same Integer.MIN_VALUE sentinel as wpoMbm, with the same rules for reading, getting and
	 * saving.
	 */
	private int wpoMbs=Integer.MIN_VALUE;
	// Properties specific to WallPostObject bean
	private String wpoObjID=null; // foreign key to an object of that type
	private String wpoObjType=null; // object type
	private String wpoPostID=null; // foreign key to the wall post id
	
	/**
	* default constructor
	*/
	public WallPostObjectBean() throws FrontlineException {
		super();
		// SQL_TABLE_NAME is assigned only after super() returns, so anything the BasicBean
		// constructor does itself runs before the table name is set. Every constructor repeats
		// this assignment.
		SQL_TABLE_NAME="WallPostObject";
	} // default constructor
	
	/**
	* constructor when we only have a context
	*/
	public WallPostObjectBean(FlContext usrFlCtxt) throws FrontlineException {
		super();
		SQL_TABLE_NAME="WallPostObject";
		// Only the context is kept; this constructor sets no session.
		context=usrFlCtxt;
	}// constructor
	
	/**
	* constructor when we only have a session
	*/
	public WallPostObjectBean(HttpSession usrSession) throws FrontlineException {
		super();
		SQL_TABLE_NAME="WallPostObject";
		// The session is stored first and then passed to initializeContext, so the bean holds
		// both.
		session=usrSession;
		this.initializeContext(session);
	}// constructor
	
	/**
	* constructor with a p.k.
	*/
	public WallPostObjectBean(String id, FlContext usrFlCtxt) throws FrontlineException, AccessDeniedException {
		super();
		SQL_TABLE_NAME="WallPostObject";
		// The context is assigned before populateFromID is called, so it is already in place while
		// the row is loaded.
		context=usrFlCtxt;
		try {
			// populates from id
			populateFromID(id);
		}
		catch (FrontlineException fe) {
			// A FrontlineException from the load is replaced by a new one that carries the id and
			// the original message. The original exception is not attached as its cause.
			throw new FrontlineException("[WallPostObjectBean.populateFromID()] unable to initialize bean with id = "+id+" ("+fe.getMessage()+")");
		}
	}
	
	/**
	* constructor with id and session
	*/
	public WallPostObjectBean(String id, HttpSession session) throws FrontlineException, AccessDeniedException {
		super();
		SQL_TABLE_NAME="WallPostObject";
		this.session=session;
		// The session and context are set up before populateFromID runs; keep this order.
		this.initializeContext(session);
		try {
			// populates from id
			populateFromID(id);
		}
		catch (FrontlineException fe) {
			throw new FrontlineException("[WallPostObjectBean.populateFromID()] unable to initialize bean with id = "+id+" ("+fe.getMessage()+")");
		}
	}

	/**
	* constructor when we have a context and we need to fetch the properties 
	* from a specific ResultSet.
	*/
	public WallPostObjectBean(ResultSet rs, FlContext usrFlCtxt) throws FrontlineException, AccessDeniedException {
		super();
		SQL_TABLE_NAME="WallPostObject";
		context=usrFlCtxt;
		try {
			// An SQLException here is logged and not rethrown, so the constructor still returns a
			// bean. Callers must not assume it was fully populated.
			populateFromRS(rs);
		}
		catch (SQLException se) {
			logger.error("Error populating from ResultSet WallPostObject ctor",se);
		}
	}
	
	/**
	* constructor when we have a session and we need to fetch the properties 
	* from a specific ResultSet.
	*/
	public WallPostObjectBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException {
		super();
		SQL_TABLE_NAME="WallPostObject";
		this.session=session;
		this.initializeContext(session);
		try {
			// As in the FlContext variant, an SQLException is logged only and the bean may be
			// partly populated.
			populateFromRS(rs);
		}
		catch (SQLException se) {
			logger.error("Error populating from ResultSet WallPostObject ctor",se);
		}
	}
	
	/**
	* Gets the list of WallPostObject for the "WallPostObject" table, 
	* with no sorting order.
	* @return The vector of WallPostObject that satisfies the query
	* @see Vector
	*/
	public static Vector list(FlContext context)
		throws SyntaxException, FrontlineException {
		// Overloads without a range pass 0, 0 for beginIndex and nbEntry. Overloads without
		// andThen always pass false. The casts give each null the parameter type of the
		// BasicBean.list signature being called.
		return BasicBean.list(context, "WallPostObject", (String[][])null, (String[])null, 0, 0, false);
	}
	
	/**
	* Gets the list of WallPostObject for the "WallPostObject" table, with no
	* sorting order.
	* @param beginIndex the begin index
	* @param nbEntry the nb of entries
	* @return The vector of WallPostObject that satisfies the query
	* @see Vector
	*/
	public static Vector list(FlContext context, int beginIndex, int nbEntry)
		throws SyntaxException, FrontlineException {
		return BasicBean.list(context, "WallPostObject", (String[][])null, (String[])null, beginIndex, nbEntry, false);
	}
	
	/**
	* Gets the list of WallPostObject for the "WallPostObject" table, with no
	* particular sorting order.
	* @param query the query field names, conditions and values
	* @return The vector of WallPostObject that satisfies the query
	* @see Vector
	*/
	public static Vector list(FlContext context, String[][] query)
		throws SyntaxException, FrontlineException {
		// A bare null second argument matches both this overload and list(context, String[]
		// orderBy), and neither is more specific, so the call does not compile. Callers must cast
		// null to String[][] or String[].
		return BasicBean.list(context, "WallPostObject", query, (String[])null, 0, 0, false);
	}
	
	/**
	* Gets the list of WallPostObject for the "WallPostObject" table, 
	* with a list of field names to order by.
	* @param query the query field names, conditions and values
	* @param orderBy the list of field names to order by
	* @return The vector of WallPostObject that satisfies the query
	* @see Vector
	*/
	public static Vector list(FlContext context, String[][] query, String[] orderBy)
		throws SyntaxException, FrontlineException {
		return BasicBean.list(context, "WallPostObject", query, orderBy, 0, 0, false);
	}
	
	/**
	* Gets the list of WallPostObject for the "WallPostObject" table, 
	* with the possibility of having a restricted number of WallPostObject.
	* @param query the query field names, conditions and values
	* @param orderBy the list of field names to order by
	* @param beginIndex the begin index
	* @param nbEntry the nb of entries
	* @return The vector of WallPostObject that satisfies the query
	* @see Vector
	*/
	public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
		throws SyntaxException, FrontlineException {
		return BasicBean.list(context, "WallPostObject", query, orderBy, beginIndex, nbEntry, false);
	}
	
	/**
	* Gets the list of WallPostObject for the "WallPostObject" table, 
	* with the possibility of deciding whether to insert "AND THEN" or 
	* "OR ELSE" between the query parameters.
	* @param query the query field names, conditions and values
	* @param orderBy the list of field names to order by
	* @param beginIndex the begin index
	* @param nbEntry the nb of entries
	* @param andThen indicates whether query parameters are joined in "AND THEN" mode
	* @return The vector of WallPostObject that satisfies the query
	* @see Vector
	*/
	public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThen)
		throws SyntaxException, FrontlineException {
		return BasicBean.list(context, "WallPostObject", query, orderBy, beginIndex, nbEntry, andThen);
	}
	
	/**
	* Gets the list of WallPostObject for the "WallPostObject" table, 
	* with the possibility of deciding whether to insert "AND THEN" or 
	* "OR ELSE" between the query parameters.
	* @param query the query field names, conditions and values
	* @param orderBy the list of field names to order by
	* @param andThen indicates whether query parameters are joined in "AND THEN" mode
	* @return The vector of WallPostObject that satisfies the query
	* @see Vector
	*/
	public static Vector list(FlContext context, String[][] query, String[] orderBy, boolean andThen)
		throws SyntaxException, FrontlineException {
		return BasicBean.list(context, "WallPostObject", query, orderBy, 0, 0, andThen);
	}
	
	/**
	* Gets the list of WallPostObject for the "WallPostObject" table, with no
	* particular sorting order.
	* @param query the query field names, conditions and values
	* @param beginIndex the begin index
	* @param nbEntry the nb of entries
	* @return The vector of WallPostObject that satisfies the query
	* @see Vector
	*/
	public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry)
		throws SyntaxException, FrontlineException {
		return BasicBean.list(context, "WallPostObject", query, (String[])null, beginIndex, nbEntry, false);
	}
	
	/**
	* Gets the list of WallPostObject for the "WallPostObject" table, 
	* with the possibility of deciding whether to insert "AND THEN" or 
	* "OR ELSE" between the query parameters.
	* @param query the query field names, conditions and values
	* @param beginIndex the begin index
	* @param nbEntry the nb of entries
	* @param andThen indicates whether query parameters are joined in "AND THEN" mode
	* @return The vector of WallPostObject that satisfies the query
	* @see Vector
	*/
	public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry, boolean andThen)
		throws SyntaxException, FrontlineException {
		return BasicBean.list(context, "WallPostObject", query, (String[])null, beginIndex, nbEntry, andThen);
	}
	
	/**
	* Gets the list of WallPostObject for the "WallPostObject" table, 
	* with the possibility of deciding whether to insert "AND THEN" or 
	* "OR ELSE" between the query parameters.
	* @param query the query field names, conditions and values
	* @param andThen indicates whether query parameters are joined in "AND THEN" mode
	* @return The vector of WallPostObject that satisfies the query
	* @see Vector
	*/
	public static Vector list(FlContext context, String[][] query, boolean andThen)
		throws SyntaxException, FrontlineException {
		return BasicBean.list(context, "WallPostObject", query, (String[])null, 0, 0, andThen);
	}
	
	/**
	* Gets the list of WallPostObject for the "WallPostObject" table, 
	* with a list of field names to order by.
	* @param orderBy the list of field names to order by
	* @return The vector of WallPostObject that satisfies the query
	* @see Vector
	*/
	public static Vector list(FlContext context, String[] orderBy)
		throws SyntaxException, FrontlineException {
		// The same ambiguity with a bare null applies here, against the String[][] query overload.
		return BasicBean.list(context, "WallPostObject", (String[][])null, orderBy, 0, 0, false);
	}
	
	/**
	* Gets the list of WallPostObject for the "WallPostObject" table, 
	* with the possibility of having a restricted number of WallPostObject and a sorting order.
	* @param orderBy the list of field names to order by
	* @param beginIndex the begin index
	* @param nbEntry the nb of entries
	* @return The vector of WallPostObject that satisfies the query
	* @see Vector
	*/
	public static Vector list(FlContext context, String[] orderBy, int beginIndex, int nbEntry)
		throws SyntaxException, FrontlineException {
		return BasicBean.list(context, "WallPostObject", (String[][])null, orderBy, beginIndex, nbEntry, false);
	}
	
	/**
	* Gets the list of WallPostObject for the "WallPostObject" table, 
	* with no sorting order.
	* @return The vector of WallPostObject that satisfies the query
	* @see Vector
	*/
	public static Vector list(HttpSession session)
		throws SyntaxException, FrontlineException {
		// The HttpSession variants mirror the FlContext ones one for one; only the first argument
		// passed to BasicBean.list differs.
		return BasicBean.list(session, "WallPostObject", (String[][])null, (String[])null, 0, 0, false);
	}
	
	/**
	* Gets the list of WallPostObject for the "WallPostObject" table, with no
	* sorting order.
	* @param beginIndex the begin index
	* @param nbEntry the nb of entries
	* @return The vector of WallPostObject that satisfies the query
	* @see Vector
	*/
	public static Vector list(HttpSession session, int beginIndex, int nbEntry)
		throws SyntaxException, FrontlineException {
		return BasicBean.list(session, "WallPostObject", (String[][])null, (String[])null, beginIndex, nbEntry, false);
	}
	
	/**
	* Gets the list of WallPostObject for the "WallPostObject" table, with no
	* particular sorting order.
	* @param query the query field names, conditions and values
	* @return The vector of WallPostObject that satisfies the query
	* @see Vector
	*/
	public static Vector list(HttpSession session, String[][] query)
		throws SyntaxException, FrontlineException {
		return BasicBean.list(session, "WallPostObject", query, (String[])null, 0, 0, false);
	}
	
	/**
	* Gets the list of WallPostObject for the "WallPostObject" table, 
	* with a list of field names to order by.
	* @param query the query field names, conditions and values
	* @param orderBy the list of field names to order by
	* @return The vector of WallPostObject that satisfies the query
	* @see Vector
	*/
	public static Vector list(HttpSession session, String[][] query, String[] orderBy)
		throws SyntaxException, FrontlineException {
		return BasicBean.list(session, "WallPostObject", query, orderBy, 0, 0, false);
	}
	
	/**
	* Gets the list of WallPostObject for the "WallPostObject" table, 
	* with the possibility of having a restricted number of WallPostObject.
	* @param query the query field names, conditions and values
	* @param orderBy the list of field names to order by
	* @param beginIndex the begin index
	* @param nbEntry the nb of entries
	* @return The vector of WallPostObject that satisfies the query
	* @see Vector
	*/
	public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
		throws SyntaxException, FrontlineException {
		return BasicBean.list(session, "WallPostObject", query, orderBy, beginIndex, nbEntry, false);
	}
	
	/**
	* Gets the list of WallPostObject for the "WallPostObject" table, 
	* with the possibility of deciding whether to insert "AND THEN" or 
	* "OR ELSE" between the query parameters.
	* @param query the query field names, conditions and values
	* @param orderBy the list of field names to order by
	* @param beginIndex the begin index
	* @param nbEntry the nb of entries
	* @param andThen indicates whether query parameters are joined in "AND THEN" mode
	* @return The vector of WallPostObject that satisfies the query
	* @see Vector
	*/
	public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThen)
		throws SyntaxException, FrontlineException {
		return BasicBean.list(session, "WallPostObject", query, orderBy, beginIndex, nbEntry, andThen);
	}
	
	/**
	* Gets the list of WallPostObject for the "WallPostObject" table, 
	* with the possibility of deciding whether to insert "AND THEN" or 
	* "OR ELSE" between the query parameters.
	* @param query the query field names, conditions and values
	* @param orderBy the list of field names to order by
	* @param andThen indicates whether query parameters are joined in "AND THEN" mode
	* @return The vector of WallPostObject that satisfies the query
	* @see Vector
	*/
	public static Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThen)
		throws SyntaxException, FrontlineException {
		return BasicBean.list(session, "WallPostObject", query, orderBy, 0, 0, andThen);
	}
	
	/**
	* Gets the list of WallPostObject for the "WallPostObject" table, with no
	* particular sorting order.
	* @param query the query field names, conditions and values
	* @param beginIndex the begin index
	* @param nbEntry the nb of entries
	* @return The vector of WallPostObject that satisfies the query
	* @see Vector
	*/
	public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry)
		throws SyntaxException, FrontlineException {
		return BasicBean.list(session, "WallPostObject", query, (String[])null, beginIndex, nbEntry, false);
	}
	
	/**
	* Gets the list of WallPostObject for the "WallPostObject" table, 
	* with the possibility of deciding whether to insert "AND THEN" or 
	* "OR ELSE" between the query parameters.
	* @param query the query field names, conditions and values
	* @param beginIndex the begin index
	* @param nbEntry the nb of entries
	* @param andThen indicates whether query parameters are joined in "AND THEN" mode
	* @return The vector of WallPostObject that satisfies the query
	* @see Vector
	*/
	public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThen)
		throws SyntaxException, FrontlineException {
		return BasicBean.list(session, "WallPostObject", query, (String[])null, beginIndex, nbEntry, andThen);
	}
	
	/**
	* Gets the list of WallPostObject for the "WallPostObject" table, 
	* with the possibility of deciding whether to insert "AND THEN" or 
	* "OR ELSE" between the query parameters.
	* @param query the query field names, conditions and values
	* @param andThen indicates whether query parameters are joined in "AND THEN" mode
	* @return The vector of WallPostObject that satisfies the query
	* @see Vector
	*/
	public static Vector list(HttpSession session, String[][] query, boolean andThen)
		throws SyntaxException, FrontlineException {
		return BasicBean.list(session, "WallPostObject", query, (String[])null, 0, 0, andThen);
	}
	
	/**
	* Gets the list of WallPostObject for the "WallPostObject" table, 
	* with a list of field names to order by.
	* @param orderBy the list of field names to order by
	* @return The vector of WallPostObject that satisfies the query
	* @see Vector
	*/
	public static Vector list(HttpSession session, String[] orderBy)
		throws SyntaxException, FrontlineException {
		return BasicBean.list(session, "WallPostObject", (String[][])null, orderBy, 0, 0, false);
	}
	
	/**
	* Gets the list of WallPostObject for the "WallPostObject" table, 
	* with the possibility of having a restricted number of WallPostObject and a sorting order.
	* @param orderBy the list of field names to order by
	* @param beginIndex the begin index
	* @param nbEntry the nb of entries
	* @return The vector of WallPostObject that satisfies the query
	* @see Vector
	*/
	public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry)
		throws SyntaxException, FrontlineException {
		return BasicBean.list(session, "WallPostObject", (String[][])null, orderBy, beginIndex, nbEntry, false);
	}
	
	/**
	* Gets the list of WallPostObject for the "WallPostObject" table, 
	* with no particular order.
	* @param context the user context
	* @param fieldsToSelect the array of field names to select
	* @return The vector of WallPostObject that satisfies the query
	* @see Vector
	*/
	public static Vector listSummary(FlContext context, String[] fieldsToSelect)
		throws SyntaxException, FrontlineException {
		// fieldsToSelect is forwarded as given. The same 0, 0 range and false andThen defaults
		// apply as for list.
		return BasicBean.listSummary(context, "WallPostObject", fieldsToSelect, (String[][])null, (String[])null, 0, 0, false);
	}
	
	/**
	* Gets the list of WallPostObject for the "WallPostObject" table, with no
	* particular order, restricted to a range of entries.
	* @param context the user context
	* @param fieldsToSelect the array of field names to select
	* @param beginIndex the begin index
	* @param nbEntry the nb of entries
	* @return The vector of WallPostObject that satisfies the query
	* @see Vector
	*/
	public static Vector listSummary(FlContext context, String[] fieldsToSelect, int beginIndex, int nbEntry)
		throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "WallPostObject", fieldsToSelect, (String[][])null, (String[])null, beginIndex, nbEntry, false);
	}
	
	/**
	* Gets the list of WallPostObject for the "WallPostObject" table, with no
	* particular order.
	* @param context the user context
	* @param fieldsToSelect the array of field names to select
	* @param query the query field names, conditions and operators
	* @return The vector of WallPostObject that satisfies the query
	* @see Vector
	*/
	public static Vector listSummary(FlContext context, String[] fieldsToSelect, String[][] query)
		throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "WallPostObject", fieldsToSelect, query, (String[])null, 0, 0, false);
	}
	
	/**
	* Gets the list of WallPostObject for the "WallPostObject" table, 
	* with a list of field names to order by.
	* @param context the user context
	* @param fieldsToSelect the array of field names to select
	* @param query the query field names, conditions and operators
	* @param orderBy the list of field names to order by
	* @return The vector of WallPostObject that satisfies the query
	* @see Vector
	*/
	public static Vector listSummary(FlContext context, String[] fieldsToSelect, String[][] query, String[] orderBy)
		throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "WallPostObject", fieldsToSelect, query, orderBy, 0, 0, false);
	}
	
	/**
	* Gets the list of WallPostObject for the "WallPostObject" table, 
	* with a list of field names to order by, restricted to a range of entries.
	* @param context the user context
	* @param fieldsToSelect the array of field names to select
	* @param query the query field names, conditions and operators
	* @param orderBy the list of field names to order by
	* @param beginIndex the begin index
	* @param nbEntry the nb of entries
	* @return The vector of WallPostObject that satisfies the query
	* @see Vector
	*/
	public static Vector listSummary(FlContext context, String[] fieldsToSelect, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
		throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "WallPostObject", fieldsToSelect, query, orderBy, beginIndex, nbEntry, false);
	}
	
	/**
	* Gets the list of WallPostObject for the "WallPostObject" table, 
	* with a list of field names to order by, restricted to a range of entries.
	* @param context the user context
	* @param fieldsToSelect the array of field names to select
	* @param query the query field names, conditions and operators
	* @param orderBy the list of field names to order by
	* @param beginIndex the begin index
	* @param nbEntry the nb of entries
	* @param andThen indicates whether query parameters are joined in "AND THEN" mode
	* @return The vector of WallPostObject that satisfies the query
	* @see Vector
	*/
	public static Vector listSummary(FlContext context, String[] fieldsToSelect, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThen)
		throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "WallPostObject", fieldsToSelect, query, orderBy, beginIndex, nbEntry, andThen);
	}
	
	/**
	* Gets the list of WallPostObject for the "WallPostObject" table, with no
	* particular order.
	* @param context the user context
	* @param fieldsToSelect the array of field names to select
	* @param query the query field names, conditions and operators
	* @param andThen indicates whether query parameters are joined in "AND THEN" mode
	* @return The vector of WallPostObject that satisfies the query
	* @see Vector
	*/
	public static Vector listSummary(FlContext context, String[] fieldsToSelect, String[][] query, boolean andThen)
		throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "WallPostObject", fieldsToSelect, query, (String[])null, 0, 0, andThen);
	}
	
	/**
	* Gets the list of WallPostObject for the "WallPostObject" table, with no
	* particular order, restricted to a range of entries.
	* @param context the user context
	* @param fieldsToSelect the array of field names to select
	* @param query the query field names, conditions and operators
	* @param beginIndex the begin index
	* @param nbEntry the nb of entries
	* @return The vector of WallPostObject that satisfies the query
	* @see Vector
	*/
	public static Vector listSummary(FlContext context, String[] fieldsToSelect, String[][] query, int beginIndex, int nbEntry)
		throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "WallPostObject", fieldsToSelect, query, (String[])null, beginIndex, nbEntry, false);
	}
	
	/**
	* Gets the list of WallPostObject for the "WallPostObject" table, with no
	* particular order, restricted to a range of entries.
	* @param context the user context
	* @param fieldsToSelect the array of field names to select
	* @param query the query field names, conditions and operators
	* @param beginIndex the begin index
	* @param nbEntry the nb of entries
	* @param andThen indicates whether query parameters are joined in "AND THEN" mode
	* @return The vector of WallPostObject that satisfies the query
	* @see Vector
	*/
	public static Vector listSummary(FlContext context, String[] fieldsToSelect, String[][] query, int beginIndex, int nbEntry, boolean andThen)
		throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "WallPostObject", fieldsToSelect, query, (String[])null, beginIndex, nbEntry, andThen);
	}
	
	/**
	* Gets the list of WallPostObject for the "WallPostObject" table, 
	* with a list of field names to order by.
	* @param context the user context
	* @param fieldsToSelect the array of field names to select
	* @param query the query field names, conditions and operators
	* @param orderBy the list of field names to order by
	* @param andThen indicates whether query parameters are joined in "AND THEN" mode
	* @return The vector of WallPostObject that satisfies the query
	* @see Vector
	*/
	public static Vector listSummary(FlContext context, String[] fieldsToSelect, String[][] query, String[] orderBy, boolean andThen)
		throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "WallPostObject", fieldsToSelect, query, orderBy, 0, 0, andThen);
	}
	
	/**
	* Gets the list of WallPostObject for the "WallPostObject" table, 
	* with a list of field names to order by.
	* @param context the user context
	* @param fieldsToSelect the array of field names to select
	* @param orderBy the list of field names to order by
	* @return The vector of WallPostObject that satisfies the query
	* @see Vector
	*/
	public static Vector listSummary(FlContext context, String[] fieldsToSelect, String[] orderBy)
		throws SyntaxException, FrontlineException {
		// As with list, a bare null here is ambiguous against the String[][] query overload and
		// needs a cast.
		return BasicBean.listSummary(context, "WallPostObject", fieldsToSelect, (String[][])null, orderBy, 0, 0, false);
	}
	
	/**
	* Gets the list of WallPostObject for the "WallPostObject" table, 
	* with a list of field names to order by, restricted to a range of entries.
	* @param context the user context
	* @param fieldsToSelect the array of field names to select
	* @param orderBy the list of field names to order by
	* @param beginIndex the begin index
	* @param nbEntry the nb of entries
	* @return The vector of WallPostObject that satisfies the query
	* @see Vector
	*/
	public static Vector listSummary(FlContext context, String[] fieldsToSelect, String[] orderBy, int beginIndex, int nbEntry)
		throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "WallPostObject", fieldsToSelect, (String[][])null, orderBy, beginIndex, nbEntry, false);
	}
	
	/**
	* Gets the list of WallPostObject for the "WallPostObject" table, with no
	* particular order.
	* @param session the user session
	* @param fieldsToSelect the array of field names to select
	* @return The vector of WallPostObject that satisfies the query
	* @see Vector
	*/
	public static Vector listSummary(HttpSession session, String[] fieldsToSelect)
		throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "WallPostObject", fieldsToSelect, (String[][])null, (String[])null, 0, 0, false);
	}
	
	/**
	* Gets the list of WallPostObject for the "WallPostObject" table, with no
	* particular order, restricted to a range of entries.
	* @param session the user session
	* @param fieldsToSelect the array of field names to select
	* @param beginIndex the begin index
	* @param nbEntry the nb of entries
	* @return The vector of WallPostObject that satisfies the query
	* @see Vector
	*/
	public static Vector listSummary(HttpSession session, String[] fieldsToSelect, int beginIndex, int nbEntry)
		throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "WallPostObject", fieldsToSelect, (String[][])null, (String[])null, beginIndex, nbEntry, false);
	}
	
	/**
	* Gets the list of WallPostObject for the "WallPostObject" table, with no
	* particular order.
	* @param session the user session
	* @param fieldsToSelect the array of field names to select
	* @param query the query field names, conditions and operators
	* @return The vector of WallPostObject that satisfies the query
	* @see Vector
	*/
	public static Vector listSummary(HttpSession session, String[] fieldsToSelect, String[][] query)
		throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "WallPostObject", fieldsToSelect, query, (String[])null, 0, 0, false);
	}
	
	/**
	* Gets the list of WallPostObject for the "WallPostObject" table, 
	* with a list of field names to order by.
	* @param session the user session
	* @param fieldsToSelect the array of field names to select
	* @param query the query field names, conditions and operators
	* @param orderBy the list of field names to order by
	* @return The vector of WallPostObject that satisfies the query
	* @see Vector
	*/
	public static Vector listSummary(HttpSession session, String[] fieldsToSelect, String[][] query, String[] orderBy)
		throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "WallPostObject", fieldsToSelect, query, orderBy, 0, 0, false);
	}
	
	/**
	* Gets the list of WallPostObject for the "WallPostObject" table, 
	* with a list of field names to order by, restricted to a range of entries.
	* @param session the user session
	* @param fieldsToSelect the array of field names to select
	* @param query the query field names, conditions and operators
	* @param orderBy the list of field names to order by
	* @param beginIndex the begin index
	* @param nbEntry the nb of entries
	* @return The vector of WallPostObject that satisfies the query
	* @see Vector
	*/
	public static Vector listSummary(HttpSession session, String[] fieldsToSelect, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
		throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "WallPostObject", fieldsToSelect, query, orderBy, beginIndex, nbEntry, false);
	}
	
	/**
	* Gets the list of WallPostObject for the "WallPostObject" table, 
	* with a list of field names to order by, restricted to a range of entries.
	* @param session the user session
	* @param fieldsToSelect the array of field names to select
	* @param query the query field names, conditions and operators
	* @param orderBy the list of field names to order by
	* @param beginIndex the begin index
	* @param nbEntry the nb of entries
	* @param andThen indicates whether query parameters are joined in "AND THEN" mode
	* @return The vector of WallPostObject that satisfies the query
	* @see Vector
	*/
	public static Vector listSummary(HttpSession session, String[] fieldsToSelect, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThen)
		throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "WallPostObject", fieldsToSelect, query, orderBy, beginIndex, nbEntry, andThen);
	}
	
	/**
	* Gets the list of WallPostObject for the "WallPostObject" table, with no
	* particular order.
	* @param session the user session
	* @param fieldsToSelect the array of field names to select
	* @param query the query field names, conditions and operators
	* @param andThen indicates whether query parameters are joined in "AND THEN" mode
	* @return The vector of WallPostObject that satisfies the query
	* @see Vector
	*/
	public static Vector listSummary(HttpSession session, String[] fieldsToSelect, String[][] query, boolean andThen)
		throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "WallPostObject", fieldsToSelect, query, (String[])null, 0, 0, andThen);
	}
	
	/**
	* Gets the list of WallPostObject for the "WallPostObject" table, with no
	* particular order, restricted to a range of entries.
	* @param session the user session
	* @param fieldsToSelect the array of field names to select
	* @param query the query field names, conditions and operators
	* @param beginIndex the begin index
	* @param nbEntry the nb of entries
	* @return The vector of WallPostObject that satisfies the query
	* @see Vector
	*/
	public static Vector listSummary(HttpSession session, String[] fieldsToSelect, String[][] query, int beginIndex, int nbEntry)
		throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "WallPostObject", fieldsToSelect, query, (String[])null, beginIndex, nbEntry, false);
	}
	
	/**
	* Gets the list of WallPostObject for the "WallPostObject" table, with no
	* particular order, restricted to a range of entries.
	* @param session the user session
	* @param fieldsToSelect the array of field names to select
	* @param query the query field names, conditions and operators
	* @param beginIndex the begin index
	* @param nbEntry the nb of entries
	* @param andThen indicates whether query parameters are joined in "AND THEN" mode
	* @return The vector of WallPostObject that satisfies the query
	* @see Vector
	*/
	public static Vector listSummary(HttpSession session, String[] fieldsToSelect, String[][] query, int beginIndex, int nbEntry, boolean andThen)
		throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "WallPostObject", fieldsToSelect, query, (String[])null, beginIndex, nbEntry, andThen);
	}
	
	/**
	* Gets the list of WallPostObject for the "WallPostObject" table, 
	* with a list of field names to order by.
	* @param session the user session
	* @param fieldsToSelect the array of field names to select
	* @param query the query field names, conditions and operators
	* @param orderBy the list of field names to order by
	* @param andThen indicates whether query parameters are joined in "AND THEN" mode
	* @return The vector of WallPostObject that satisfies the query
	* @see Vector
	*/
	public static Vector listSummary(HttpSession session, String[] fieldsToSelect, String[][] query, String[] orderBy, boolean andThen)
		throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "WallPostObject", fieldsToSelect, query, orderBy, 0, 0, andThen);
	}
	
	/**
	* Gets the list of WallPostObject for the "WallPostObject" table, 
	* with a list of field names to order by.
	* @param session the user session
	* @param fieldsToSelect the array of field names to select
	* @param orderBy the list of field names to order by
	* @return The vector of WallPostObject that satisfies the query
	* @see Vector
	*/
	public static Vector listSummary(HttpSession session, String[] fieldsToSelect, String[] orderBy)
		throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "WallPostObject", fieldsToSelect, (String[][])null, orderBy, 0, 0, false);
	}
	
	/**
	* Gets the list of WallPostObject for the "WallPostObject" table, 
	* with a list of field names to order by, restricted to a range of entries.
	* @param session the user session
	* @param fieldsToSelect the array of field names to select
	* @param orderBy the list of field names to order by
	* @param beginIndex the begin index
	* @param nbEntry the nb of entries
	* @return The vector of WallPostObject that satisfies the query
	* @see Vector
	*/
	public static Vector listSummary(HttpSession session, String[] fieldsToSelect, String[] orderBy, int beginIndex, int nbEntry)
		throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "WallPostObject", fieldsToSelect, (String[][])null, orderBy, beginIndex, nbEntry, false);
	}
	
	/**
	* Method stub for inherited class
	*/
	protected void preLoad() throws FrontlineException {
		// do nothing
	}
	
	/**
	* Method stub for inherited class
	*/
	protected void postLoad() throws FrontlineException {
		// do nothing
	}

	/**
	* Method stub for inherited class
	*/
	protected void preDelete() throws FrontlineException {
		// do nothing
	}
	
	/**
	* Method stub for inherited class
	*/
	protected void postDelete() throws FrontlineException {
		// do nothing
	}

	/**
	* Method stub for inherited class
	*/
	protected void preSave() throws FrontlineException {
		// do nothing
	}
	
	/**
	* Method stub for inherited class
	*/
	protected void postSave() throws FrontlineException {
		// do nothing
	}

	/**
	* Fetches and conforms request params and sets the corresponding fields in the bean
	* @param request HttpServletRequest the request
	* Note that it does not modify the database - it only fills the bean
	*/
	public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException {

		Enumeration params=request.getParameterNames();
		// separator and list of the fields present in the submitted form
		String sMultivalSeparator=request.getParameter("$$multivalSeparator");
		// The separator and the present-fields list go through the same translateParam step as the
		// field values.
		sMultivalSeparator=Utils.translateParam(context,sMultivalSeparator);
		if (sMultivalSeparator==null) sMultivalSeparator="|";
		String sPresentFields=request.getParameter("$$presentFields");
		sPresentFields=Utils.translateParam(context,sPresentFields);
		Vector mvPresentFields=Utils.explodeList(sPresentFields, sMultivalSeparator);
		// collect all attribute names
		Vector attributeNames=new Vector();
		// The names are copied into a Vector because an Enumeration can be walked only once, while
		// contains() is needed once per field below.
		while (params.hasMoreElements()) {
			attributeNames.addElement(params.nextElement());
		}
	
		// Each field has three cases. If the parameter is sent, it is trimmed and a blank value
		// becomes null, so "  abc " is stored as "abc" and "   " as null. If it is not sent but is
		// named in $$presentFields, the field is cleared to null. If it is in neither, the field
		// keeps its current value.
		if (attributeNames.contains("WpoObjID")) {
			String wpoObjID=request.getParameter("WpoObjID");
			wpoObjID=Utils.translateParam(context,wpoObjID);
			// request.getParameter is non-null here because the name was found among the parameter
			// names. The result is trimmed, and blank becomes null, the same rule the setters
			// apply.
			wpoObjID=wpoObjID.trim();
			this.wpoObjID=(wpoObjID.equals("")?null:wpoObjID);
		} else {
			// The field was on the form but nothing was submitted for it, so it is cleared rather
			// than kept.
			if (mvPresentFields.contains("WpoObjID")) {
				this.wpoObjID=null;
			} // else: don't specify anything. Will keep the old value when saving
		}
		if (attributeNames.contains("WpoObjType")) {
			String wpoObjType=request.getParameter("WpoObjType");
			wpoObjType=Utils.translateParam(context,wpoObjType);
			wpoObjType=wpoObjType.trim();
			this.wpoObjType=(wpoObjType.equals("")?null:wpoObjType);
		} else {
			if (mvPresentFields.contains("WpoObjType")) {
				this.wpoObjType=null;
			} // else: don't specify anything. Will keep the old value when saving
		}
		if (attributeNames.contains("WpoPostID")) {
			String wpoPostID=request.getParameter("WpoPostID");
			wpoPostID=Utils.translateParam(context,wpoPostID);
			wpoPostID=wpoPostID.trim();
			this.wpoPostID=(wpoPostID.equals("")?null:wpoPostID);
		} else {
			if (mvPresentFields.contains("WpoPostID")) {
				this.wpoPostID=null;
			} // else: don't specify anything. Will keep the old value when saving
		}
	}

	/**
	* Fetches object standard properties (starting with Wpo)
	* @param rs ResultSet the result set
	*/
	public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException {
		// The field WpoID
		wpoID=rs.getString("WpoID");
		// Values read from the result set have surrounding blanks trimmed. A NULL column stays
		// null, but an all-blank column becomes "", not null.
		wpoID=(wpoID==null?null:wpoID.trim());
		// The field WpoCreID
		wpoCreID=rs.getString("WpoCreID");
		wpoCreID=(wpoCreID==null?null:wpoCreID.trim());
		// The field WpoModID
		wpoModID=rs.getString("WpoModID");
		wpoModID=(wpoModID==null?null:wpoModID.trim());
		// The field WpoCrDt
		wpoCrDt=rs.getTimestamp("WpoCrDt");
		// The field WpoUpd
		wpoUpd=rs.getTimestamp("WpoUpd");
		// The field WpoMbm
		wpoMbm=rs.getInt("WpoMbm");
		// ResultSet.getInt returns 0 for a SQL NULL, so wasNull is checked right after the read.
		// Without it a NULL column would become 0 and be saved back as 0 instead of null.
		if (rs.wasNull()) wpoMbm=Integer.MIN_VALUE;
		// The field WpoMbs
		wpoMbs=rs.getInt("WpoMbs");
		// Same NULL check as for WpoMbm. It must come directly after getInt, because wasNull
		// reports on the most recent column read.
		if (rs.wasNull()) wpoMbs=Integer.MIN_VALUE;
		// The field WpoObjID
		wpoObjID=rs.getString("WpoObjID");
		wpoObjID=(wpoObjID==null?null:wpoObjID.trim());
		// The field WpoObjType
		wpoObjType=rs.getString("WpoObjType");
		wpoObjType=(wpoObjType==null?null:wpoObjType.trim());
		// The field WpoPostID
		wpoPostID=rs.getString("WpoPostID");
		wpoPostID=(wpoPostID==null?null:wpoPostID.trim());
	}

	/**
	* Saves object standard properties to the form string names-values Vector couple
	* @param names Vector the string vector for property names
	* @param values Vector the string vector "in sql mode" for property values
	* Note that it does not modify the database - it only fills the vectors
	*/
	protected void saveStandards(Vector names, Vector values) throws FrontlineException {
		// The field WpoMbm
		names.addElement("WpoMbm");
		// names and values grow in step: each name added here is followed by exactly one value, so
		// the two vectors stay index-aligned. Values are SQL text: the bare keyword null, an int
		// as its digits, or a string passed through Utils.formatToSQL. Only WpoMbm, WpoMbs,
		// WpoObjID, WpoObjType and WpoPostID are emitted. The key, creator, modifier and the two
		// dates are never written by this method.
		if (wpoMbm==Integer.MIN_VALUE) { 
			values.addElement("null");
		} else {	
			// For example, wpoMbm = 5 is written as the text "5", and the sentinel
			// Integer.MIN_VALUE as "null".
			values.addElement(String.valueOf(wpoMbm));
		}
		// The field WpoMbs
		names.addElement("WpoMbs");
		if (wpoMbs==Integer.MIN_VALUE) { 
			values.addElement("null");
		} else {	
			values.addElement(String.valueOf(wpoMbs));
		}
		// The field WpoObjID
		names.addElement("WpoObjID");
		// A null string goes out as the unquoted keyword null. Any non-null value goes through
		// formatToSQL, including a "" left by populateStandardsFromRS.
		if (wpoObjID==null) { 
			values.addElement("null");
		} else {	
			values.addElement(Utils.formatToSQL(context,wpoObjID));
		}
		// The field WpoObjType
		names.addElement("WpoObjType");
		if (wpoObjType==null) { 
			values.addElement("null");
		} else {	
			values.addElement(Utils.formatToSQL(context,wpoObjType));
		}
		// The field WpoPostID
		names.addElement("WpoPostID");
		if (wpoPostID==null) { 
			values.addElement("null");
		} else {	
			values.addElement(Utils.formatToSQL(context,wpoPostID));
		}
	}

	public void setWpoID(String newValue) {
		// null or blank input clears the field, and anything else is stored trimmed, so " 42 "
		// becomes "42". After a setter call the field never holds "".
		if ((newValue==null) || ("".equals(newValue.trim()))) wpoID=null ;
		else wpoID=newValue.trim();
	}

	/**
	 * Returns the stored value, or throws when it is null or "", clearing "" to null first.
	 */
	public String getWpoID() throws FieldNotInitializedException {
		// Setters never store an empty string, but populateStandardsFromRS can: a column holding
		// only blanks trims to "". This check treats that "" like null, resets the field to null
		// and then throws, so even a getter call can change the bean's state.
		if ((wpoID==null) || ("".equals(wpoID))) {wpoID=null; throw new FieldNotInitializedException("WpoID");}
		return wpoID;
	}

	/**
	 * setID and getID are aliases for the WpoID key field and follow its rules.
	 */
	public void setID(String newValue) {
		if ((newValue==null) || ("".equals(newValue.trim()))) wpoID=null ;
		else wpoID=newValue.trim();
	}

	public String getID() throws FieldNotInitializedException {
		if ((wpoID==null) || ("".equals(wpoID))) {wpoID=null; throw new FieldNotInitializedException("WpoID");}
		return wpoID;
	}

	public void setWpoCreID(String newValue) {
		if ((newValue==null) || ("".equals(newValue.trim()))) wpoCreID=null ;
		else wpoCreID=newValue.trim();
	}

	public String getWpoCreID() throws FieldNotInitializedException {
		if ((wpoCreID==null) || ("".equals(wpoCreID))) {wpoCreID=null; throw new FieldNotInitializedException("WpoCreID");}
		return wpoCreID;
	}

	/**
	 * This unprefixed setter is protected, while setWpoCreID sets the same field publicly. The
	 * getter stays public. The modifier, date, Mbm and Mbs aliases are paired the same way.
	 */
	protected void setCreID(String newValue) {
		if ((newValue==null) || ("".equals(newValue.trim()))) wpoCreID=null ;
		else wpoCreID=newValue.trim();
	}

	public String getCreID() throws FieldNotInitializedException {
		if ((wpoCreID==null) || ("".equals(wpoCreID))) {wpoCreID=null; throw new FieldNotInitializedException("WpoCreID");}
		return wpoCreID;
	}

	public void setWpoModID(String newValue) {
		if ((newValue==null) || ("".equals(newValue.trim()))) wpoModID=null ;
		else wpoModID=newValue.trim();
	}

	public String getWpoModID() throws FieldNotInitializedException {
		if ((wpoModID==null) || ("".equals(wpoModID))) {wpoModID=null; throw new FieldNotInitializedException("WpoModID");}
		return wpoModID;
	}

	protected void setModID(String newValue) {
		if ((newValue==null) || ("".equals(newValue.trim()))) wpoModID=null ;
		else wpoModID=newValue.trim();
	}

	public String getModID() throws FieldNotInitializedException {
		if ((wpoModID==null) || ("".equals(wpoModID))) {wpoModID=null; throw new FieldNotInitializedException("WpoModID");}
		return wpoModID;
	}

	/**
	 * The Date reference is kept as passed, without a copy, and the getters return that same
	 * reference. Changing the Date object afterwards changes the bean. null is accepted and marks
	 * the date unset.
	 */
	public void setWpoCrDt(Date newValue) {
		this.wpoCrDt=newValue;
	}

	public Date getWpoCrDt() throws FieldNotInitializedException {
		// An unset date throws instead of returning null.
		if (wpoCrDt==null) throw new FieldNotInitializedException("WpoCrDt");
		return wpoCrDt;
	}

	protected void setCrDt(Date newValue) {
		this.wpoCrDt=newValue;
	}

	public Date getCrDt() throws FieldNotInitializedException {
		if (wpoCrDt==null) throw new FieldNotInitializedException("WpoCrDt");
		return wpoCrDt;
	}

	public void setWpoUpd(Date newValue) {
		this.wpoUpd=newValue;
	}

	public Date getWpoUpd() throws FieldNotInitializedException {
		if (wpoUpd==null) throw new FieldNotInitializedException("WpoUpd");
		return wpoUpd;
	}

	protected void setUpd(Date newValue) {
		this.wpoUpd=newValue;
	}

	public Date getUpd() throws FieldNotInitializedException {
		if (wpoUpd==null) throw new FieldNotInitializedException("WpoUpd");
		return wpoUpd;
	}

	/**
	 * The value is not checked. Passing Integer.MIN_VALUE marks the field unset, after which the
	 * getter throws and saveStandards writes null.
	 */
	public void setWpoMbm(int newValue) {
		this.wpoMbm=newValue;
	}

	public int getWpoMbm() throws FieldNotInitializedException {
		// Throws only for the sentinel; 0 and negative values are returned normally.
		if (wpoMbm==Integer.MIN_VALUE) throw new FieldNotInitializedException("WpoMbm");
		return wpoMbm;
	}

	protected void setMbm(int newValue) {
		this.wpoMbm=newValue;
	}

	public int getMbm() throws FieldNotInitializedException {
		if (wpoMbm==Integer.MIN_VALUE) throw new FieldNotInitializedException("WpoMbm");
		return wpoMbm;
	}

	public void setWpoMbs(int newValue) {
		this.wpoMbs=newValue;
	}

	public int getWpoMbs() throws FieldNotInitializedException {
		if (wpoMbs==Integer.MIN_VALUE) throw new FieldNotInitializedException("WpoMbs");
		return wpoMbs;
	}

	protected void setMbs(int newValue) {
		this.wpoMbs=newValue;
	}

	public int getMbs() throws FieldNotInitializedException {
		if (wpoMbs==Integer.MIN_VALUE) throw new FieldNotInitializedException("WpoMbs");
		return wpoMbs;
	}

	public void setWpoObjID(String newValue) {
		if ((newValue==null) || ("".equals(newValue.trim()))) wpoObjID=null ;
		else wpoObjID=newValue.trim();
	}

	public String getWpoObjID() throws FieldNotInitializedException {
		if ((wpoObjID==null) || ("".equals(wpoObjID))) {wpoObjID=null; throw new FieldNotInitializedException("WpoObjID");}
		return wpoObjID;
	}

	public void setWpoObjType(String newValue) {
		if ((newValue==null) || ("".equals(newValue.trim()))) wpoObjType=null ;
		else wpoObjType=newValue.trim();
	}

	public String getWpoObjType() throws FieldNotInitializedException {
		if ((wpoObjType==null) || ("".equals(wpoObjType))) {wpoObjType=null; throw new FieldNotInitializedException("WpoObjType");}
		return wpoObjType;
	}

	public void setWpoPostID(String newValue) {
		if ((newValue==null) || ("".equals(newValue.trim()))) wpoPostID=null ;
		else wpoPostID=newValue.trim();
	}

	public String getWpoPostID() throws FieldNotInitializedException {
		if ((wpoPostID==null) || ("".equals(wpoPostID))) {wpoPostID=null; throw new FieldNotInitializedException("WpoPostID");}
		return wpoPostID;
	}

}
