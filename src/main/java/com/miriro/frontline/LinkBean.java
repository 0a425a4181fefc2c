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
*
* <p>Title: LinkBean</p>
* <p>Description: Link data</p>
*/

public class LinkBean extends BasicBean implements FrontlineLoadable {

	/**
	 * Variables for logging
	 */
	private static final Log logger = LogFactory.getLog(LinkBean.class);

	// Variables
	private String		linID = null;
	/**
	 * All string fields follow one rule: null means unset, and the setters only ever store
	 * trimmed, non-blank text.
	 */
	private String		linFirst = null;
	private String		linSecond = null;
	private String		linTypeA = null;
	private String		linTypeB = null;
	private String		linCreID = null;
	private String		linModID = null;
	/**
	 * Null means unset for both dates. The getters throw instead of returning null.
	 */
	private Date			linCrDt = null;
	private Date			linUpd = null;
	/**
	 * Integer.MIN_VALUE means "no value" for this int column. It is what populateStandardsFromRS
	 * stores for SQL NULL, what the getters reject and what saveStandards writes as null. A real
	 * value of Integer.MIN_VALUE therefore cannot be held: setLinMbm(Integer.MIN_VALUE) makes
	 * getLinMbm throw and is saved as NULL.
	 */
	private int				linMbm = Integer.MIN_VALUE;
	/**
	 * Same sentinel rule as linMbm. Integer.MIN_VALUE means unset, reads back as
	 * FieldNotInitializedException and is saved as NULL.
	 */
	private int				linMbs = Integer.MIN_VALUE;


	/**
	 * Constructor for LinkBean
	 */
	public LinkBean() throws FrontlineException {
		// Init Fields
		SQL_TABLE_NAME	=	"Link";
	}

	/**
	 * Constructor for LinkBean
	 *
	 * @param	context	Connection Context
	 */
	public LinkBean(FlContext context) throws FrontlineException {
		// Init Fields
		SQL_TABLE_NAME	=	"Link";
		// Save Fields
		this.context	=	context;
	}

	/**
	 * Constructor for LinkBean
	 *
	 * @param	id			key value
	 * @param	context	Connection Context
	 * @exception	FrontlineException
	 * @exception	AccessDeniedException
	 */

	public LinkBean(String id, FlContext context) throws FrontlineException, AccessDeniedException {
		// Init Fields
		SQL_TABLE_NAME	=	"Link";
		// Save Fields
		this.context	=	context;
		// Init with values
		try {
			// Loads the row for this key. Any FrontlineException is rethrown with the id in the
			// message.
			populateFromID(id);
		}
		catch (FrontlineException ex) {
			// Only the message of the caught exception is carried into the new one. Its stack
			// trace and type are not kept, so an AccessDeniedException thrown from populateFromID
			// passes through untouched, while a FrontlineException is rewrapped.
			throw new FrontlineException("[LinkBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
		}
	}

	/**
	 * Constructor for LinkBean
	 *
	 * @param	id			key value
	 * @param	session	Session Variables - contains Connection Context
	 * @exception	FrontlineException
	 * @exception	AccessDeniedException
	 */

	public LinkBean(String id, HttpSession session) throws FrontlineException, AccessDeniedException {
		// Init Fields
		SQL_TABLE_NAME	=	"Link";
		// Save Fields
		this.session	=	session;
		// This constructor does not assign context itself. The populateFromID call below relies on
		// this call having set things up from the session, so it must stay first.
		initializeContext(session);
		// Init with values
		try {
			populateFromID(id);
		}
		catch (FrontlineException ex) {
			// Same wrapping as the context constructor: only the caught message is kept in the new
			// FrontlineException.
			throw new FrontlineException("[LinkBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
		}
	}

	/**
	 * Constructor for LinkBean
	 *
	 * @param	rs	a prepositioned result set
	 * @param	context	Connection Context
	 * @exception	FrontlineException
	 * @exception	AccessDeniedException
	 */

	public LinkBean(ResultSet rs, FlContext context) throws FrontlineException, AccessDeniedException {
		// Init Fields
		SQL_TABLE_NAME = "Link";
		// Save Fields
		this.context = context;
		// Init with values
		try {
			// A SQLException is only logged, not rethrown. The constructor still returns, and the
			// bean may hold only part of the row or nothing at all; the getters then throw
			// FieldNotInitializedException for what is missing.
			populateFromRS(rs);
		}
		catch (SQLException ex) {
			logger.error("[LinkBean] SQLException : " + ex.getMessage());
			logger.error("[LinkBean] SQLState : " + ex.getSQLState());
			logger.error("[LinkBean] Vendor : " + ex.getErrorCode());
		}
	}

	/**
	 * Constructor for LinkBean
	 *
	 * @param	rs	a prepositioned result set
	 * @param	session	Session Variables - contains Connection Context
	 * @exception	FrontlineException
	 * @exception	AccessDeniedException
	 */

	public LinkBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException {
		// Init Fields
		SQL_TABLE_NAME	=	"Link";
		// Save Fields
		this.session	=	session;
		// Must run before populateFromRS, which needs the connection context derived from the
		// session.
		initializeContext(session);
		// Init with values
		try {
			// As in the context variant, a SQLException here is logged and swallowed, so the
			// caller receives a bean that may be only partly filled.
			populateFromRS(rs);
		}
		catch (SQLException ex) {
			logger.error("[LinkBean] SQLException : " + ex.getMessage());
			logger.error("[LinkBean] SQLState : " + ex.getSQLState());
			logger.error("[LinkBean] Vendor : " + ex.getErrorCode());
		}
	}

	/**
	 * Constructor for LinkBean
	 *
	 * @param	session	Session Variables - contains Connection Context
	 */
	public LinkBean(HttpSession session) throws FrontlineException {
		// Init Fields
		SQL_TABLE_NAME	=	"Link";
		// Save Fields
		this.session	=	session;
		// The context is obtained from the session here. The bean is not loaded, so every getter
		// throws until fields are set.
		initializeContext(session);
	}

	/**
	 * Gets value of crDt ($ISMBM creation
	 *
	 * @return	Date
	 * @exception	FieldNotInitializedException	Exception : Value should be Initialized
	 */
	@Override
	public Date getCrDt() throws FieldNotInitializedException {
		// getCrDt and getLinCrDt read the same field. A null date is reported by throwing, never
		// returned.
		if (linCrDt != null) {
			return linCrDt;
		} else {
			throw new FieldNotInitializedException("LinCrDt");
		}
	}

	/**
	 * Gets value of creID ($ISMBS creation ID
	 *
	 * @return	String
	 * @exception	FieldNotInitializedException	Exception : Value should be Initialized
	 */
	@Override
	public String getCreID() throws FieldNotInitializedException {
		// An empty string counts as unset. The field is reset to null before throwing, so this
		// getter can change the bean's state.
		if (linCreID != null && !"".equals(linCreID)) {
			return linCreID;
		} else {
			linCreID = null;
			throw new FieldNotInitializedException("LinCreID");
		}
	}

	/**
	 * Gets value of LinID ($LinID Link ID
	 *
	 * @return	String
	 * @exception	FieldNotInitializedException	Exception : Value should be Initialized
	 */
	@Override
	public String getID() throws FieldNotInitializedException {
		// getID and getLinID read and clear the same field. An empty ID is reset to null and
		// reported as not initialized.
		if (linID != null && !"".equals(linID)) {
			return linID;
		} else {
			linID = null;
			throw new FieldNotInitializedException("LinID");
		}
	}

	/**
	 * Gets value of linCrDt ($ISMBM creation
	 *
	 * @return	Date
	 * @exception	FieldNotInitializedException	Exception : Value should be Initialized
	 */
	public Date getLinCrDt() throws FieldNotInitializedException {
		if (linCrDt != null) {
			return linCrDt;
		} else {
			throw new FieldNotInitializedException("LinCrDt");
		}
	}

	/**
	 * Gets value of linCreID ($ISMBS creation ID
	 *
	 * @return	String
	 * @exception	FieldNotInitializedException	Exception : Value should be Initialized
	 */
	public String getLinCreID() throws FieldNotInitializedException {
		if (linCreID != null && !"".equals(linCreID)) {
			return linCreID;
		} else {
			linCreID = null;
			throw new FieldNotInitializedException("LinCreID");
		}
	}

	/**
	 * Gets value of linFirst ($ISFirst
	 *
	 * @return	String
	 * @exception	FieldNotInitializedException	Exception : Value should be Initialized
	 */
	public String getLinFirst() throws FieldNotInitializedException {
		// An empty string counts as unset, and the field is reset to null before throwing. This
		// changes what saveStandards writes afterwards: null instead of an empty string.
		if (linFirst != null && !"".equals(linFirst)) {
			return linFirst;
		} else {
			linFirst = null;
			throw new FieldNotInitializedException("LinFirst");
		}
	}

	/**
	 * Gets value of linID ($LinID Link ID
	 *
	 * @return	String
	 * @exception	FieldNotInitializedException	Exception : Value should be Initialized
	 */
	public String getLinID() throws FieldNotInitializedException {
		if (linID != null && !"".equals(linID)) {
			return linID;
		} else {
			linID = null;
			throw new FieldNotInitializedException("LinID");
		}
	}

	/**
	 * Gets value of linMbm ($ISMBM Master
	 *
	 * @return	int
	 * @exception	FieldNotInitializedException	Exception : Value should be Initialized
	 */
	public int getLinMbm() throws FieldNotInitializedException {
		// getLinMbm and getMbm read the same field. Integer.MIN_VALUE is the unset marker, so that
		// one value can never be returned.
		if (linMbm != Integer.MIN_VALUE) {
			return linMbm;
		} else {
			throw new FieldNotInitializedException("LinMbm");
		}
	}

	/**
	 * Gets value of linMbs ($ISMBS Master
	 *
	 * @return	int
	 * @exception	FieldNotInitializedException	Exception : Value should be Initialized
	 */
	public int getLinMbs() throws FieldNotInitializedException {
		// getLinMbs and getMbs read the same field and share the Integer.MIN_VALUE unset marker.
		if (linMbs != Integer.MIN_VALUE) {
			return linMbs;
		} else {
			throw new FieldNotInitializedException("LinMbs");
		}
	}

	/**
	 * Gets value of linModID ($ISMBS Modified by
	 *
	 * @return	String
	 * @exception	FieldNotInitializedException	Exception : Value should be Initialized
	 */
	public String getLinModID() throws FieldNotInitializedException {
		if (linModID != null && !"".equals(linModID)) {
			return linModID;
		} else {
			linModID = null;
			throw new FieldNotInitializedException("LinModID");
		}
	}

	/**
	 * Gets value of linSecond ($ISSecond
	 *
	 * @return	String
	 * @exception	FieldNotInitializedException	Exception : Value should be Initialized
	 */
	public String getLinSecond() throws FieldNotInitializedException {
		// Same rule as getLinFirst: "" is cleared to null and treated as unset, which also changes
		// what saveStandards writes.
		if (linSecond != null && !"".equals(linSecond)) {
			return linSecond;
		} else {
			linSecond = null;
			throw new FieldNotInitializedException("LinSecond");
		}
	}

	/**
	 * Gets value of linTypeA ($ISTypeA
	 *
	 * @return	String
	 * @exception	FieldNotInitializedException	Exception : Value should be Initialized
	 */
	public String getLinTypeA() throws FieldNotInitializedException {
		// Same rule as getLinFirst: "" is cleared to null and treated as unset.
		if (linTypeA != null && !"".equals(linTypeA)) {
			return linTypeA;
		} else {
			linTypeA = null;
			throw new FieldNotInitializedException("LinTypeA");
		}
	}

	/**
	 * Gets value of linTypeB ($ISTypeB
	 *
	 * @return	String
	 * @exception	FieldNotInitializedException	Exception : Value should be Initialized
	 */
	public String getLinTypeB() throws FieldNotInitializedException {
		// Same rule as getLinFirst: "" is cleared to null and treated as unset.
		if (linTypeB != null && !"".equals(linTypeB)) {
			return linTypeB;
		} else {
			linTypeB = null;
			throw new FieldNotInitializedException("LinTypeB");
		}
	}

	/**
	 * Gets value of linUpd ($ISMBM last update
	 *
	 * @return	Date
	 * @exception	FieldNotInitializedException	Exception : Value should be Initialized
	 */
	public Date getLinUpd() throws FieldNotInitializedException {
		// getLinUpd and getUpd read the same field, and null throws rather than being returned.
		if (linUpd != null) {
			return linUpd;
		} else {
			throw new FieldNotInitializedException("LinUpd");
		}
	}

	/**
	 * Gets value of mbm ($ISMBM Master
	 *
	 * @return	int
	 * @exception	FieldNotInitializedException	Exception : Value should be Initialized
	 */
	public int getMbm() throws FieldNotInitializedException {
		if (linMbm != Integer.MIN_VALUE) {
			return linMbm;
		} else {
			throw new FieldNotInitializedException("LinMbm");
		}
	}

	/**
	 * Gets value of mbs ($ISMBS master ID
	 *
	 * @return	int
	 * @exception	FieldNotInitializedException	Exception : Value should be Initialized
	 */
	public int getMbs() throws FieldNotInitializedException {
		if (linMbs != Integer.MIN_VALUE) {
			return linMbs;
		} else {
			throw new FieldNotInitializedException("LinMbs");
		}
	}

	/**
	 * Gets value of modID ($ISMBS Modified by
	 *
	 * @return	String
	 * @exception	FieldNotInitializedException	Exception : Value should be Initialized
	 */
	@Override
	public String getModID() throws FieldNotInitializedException {
		// getModID and getLinModID share the field and the rule that "" is cleared to null and
		// reported as unset.
		if (linModID != null && !"".equals(linModID)) {
			return linModID;
		} else {
			linModID = null;
			throw new FieldNotInitializedException("LinModID");
		}
	}

	/**
	 * Gets value of upd ($ISMBM last update
	 *
	 * @return	Date
	 * @exception	FieldNotInitializedException	Exception : Value should be Initialized
	 */
	@Override
	public Date getUpd() throws FieldNotInitializedException {
		if (linUpd != null) {
			return linUpd;
		} else {
			throw new FieldNotInitializedException("LinUpd");
		}
	}

	/**
	 * Gets a Vector of LinkBean
	 *
	 * <pre>
	 * Usage:
	 *    Vector v = LinkBean.list(context);
	 *    if (v == null) {
	 *      // Do something;
	 *    } else {
	 *       for (int i = 0; i &lt; v.size(); i++) {
	 *         LinkBean mc = (LinkBean) v.elementAt(i);
	 *         // Do Something
	 *       }
	 *    }
	 * </pre>
	 *
	 * @param	context	Connection Context
	 * @return	Vector	vector of objects or null if query return 0 line
	 * @exception	FrontlineException	Complex exception
	 */
	public static Vector list(FlContext context) throws SyntaxException, FrontlineException {
		// The cast gives the null query its String[][] type so the call binds to the overload
		// taking a query array. 0 and 0 are the beginIndex and nbEntry that every overload without
		// paging arguments passes.
		return list(context, "Link", (String[][])null, null, 0, 0, false);
	}

	/**
	 * Gets a Vector of LinkBean
	 *
	 * <pre>
	 * Usage:
	 *    Vector v = LinkBean.list(context,query);
	 *    if (v == null) {
	 *      // Do something;
	 *    } else {
	 *       for (int i = 0; i &lt; v.size(); i++) {
	 *         LinkBean mc = (LinkBean) v.elementAt(i);
	 *         // Do Something
	 *       }
	 *    }
	 * </pre>
	 *
	 * @param	context	Connection Context
	 * @param	query	array of condition to be used on query
	 * @return	Vector	vector of objects or null if query return 0 line
	 * @exception	FrontlineException	Complex exception
	 */
	public static Vector list(FlContext context, String[][] query) throws SyntaxException, FrontlineException {
		return list(context, "Link", query, null, 0, 0, false);
	}

	/**
	 * Gets a Vector of LinkBean
	 *
	 * <pre>
	 * Usage:
	 *    Vector v = LinkBean.list(context,query,orderby);
	 *    if (v == null) {
	 *      // Do something;
	 *    } else {
	 *       for (int i = 0; i &lt; v.size(); i++) {
	 *         LinkBean mc = (LinkBean) v.elementAt(i);
	 *         // Do Something
	 *       }
	 *    }
	 * </pre>
	 *
	 * @param	context	Connection Context
	 * @param	query	array of condition to be used on query
	 * @param	orderBy	array of field in the order they should be made
	 * @return	Vector	vector of objects or null if query return 0 line
	 * @exception	FrontlineException	Complex exception
	 */
	public static Vector list(FlContext context, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
		return list(context, "Link", query, orderBy, 0, 0, false);
	}

	/**
	 * Gets a Vector of LinkBean
	 *
	 * <pre>
	 * Usage:
	 *    Vector v = LinkBean.list(context,query,orderby);
	 *    if (v == null) {
	 *      // Do something;
	 *    } else {
	 *       for (int i = 0; i &lt; v.size(); i++) {
	 *         LinkBean mc = (LinkBean) v.elementAt(i);
	 *         // Do Something
	 *       }
	 *    }
	 * </pre>
	 *
	 * @param	context	Connection Context
	 * @param	query	array of condition to be used on query
	 * @param	orderBy	array of field in the order they should be made
	 * @param	nbEntry	number of entry to return
	 * @param	beginIndex	the index entry must be greater than
	 * @return	Vector	vector of objects or null if query return 0 line
	 * @exception	FrontlineException	Complex exception
	 */
	public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		// Argument order is beginIndex and then nbEntry, which is the reverse of the order the
		// parameter docs list them in. Swapping them compiles silently because both are int.
		return list(context, "Link", query, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * Gets a Vector of LinkBean
	 *
	 * <pre>
	 * Usage:
	 *    Vector v = LinkBean.list(context,query,orderby);
	 *    if (v == null) {
	 *      // Do something;
	 *    } else {
	 *       for (int i = 0; i &lt; v.size(); i++) {
	 *         LinkBean mc = (LinkBean) v.elementAt(i);
	 *         // Do Something
	 *       }
	 *    }
	 * </pre>
	 *
	 * @param	context	Connection Context
	 * @param	query	array of condition to be used on query
	 * @param	orderBy	array of field in the order they should be made
	 * @param	nbEntry	number of entry to return
	 * @param	beginIndex	the index entry must be greater than
	 * @param	andThenOr	if true then the conditions in the query parameters are <or> separated (and<then>or) otherwise are <and>ed together
	 * @return	Vector	vector of objects or null if query return 0 line
	 * @exception	FrontlineException	Complex exception
	 */
	public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(context, "Link", query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * Gets a Vector of LinkBean
	 *
	 * <pre>
	 * Usage:
	 *    Vector v = LinkBean.list(context,query,orderby);
	 *    if (v == null) {
	 *      // Do something;
	 *    } else {
	 *       for (int i = 0; i &lt; v.size(); i++) {
	 *         LinkBean mc = (LinkBean) v.elementAt(i);
	 *         // Do Something
	 *       }
	 *    }
	 * </pre>
	 *
	 * @param	context	Connection Context
	 * @param	query	array of condition to be used on query
	 * @param	orderBy	array of field in the order they should be made
	 * @param	andThenOr	if true then the conditions in the query parameters are <or> separated (and<then>or) otherwise are <and>ed together
	 * @return	Vector	vector of objects or null if query return 0 line
	 * @exception	FrontlineException	Complex exception
	 */
	public static Vector list(FlContext context, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(context, "Link", query, orderBy, 0, 0, andThenOr);
	}

	/**
	 * Gets a Vector of LinkBean
	 *
	 * <pre>
	 * Usage:
	 *    Vector v = LinkBean.list(context,query);
	 *    if (v == null) {
	 *      // Do something;
	 *    } else {
	 *       for (int i = 0; i &lt; v.size(); i++) {
	 *         LinkBean mc = (LinkBean) v.elementAt(i);
	 *         // Do Something
	 *       }
	 *    }
	 * </pre>
	 *
	 * @param	context	Connection Context
	 * @param	query	array of condition to be used on query
	 * @param	nbEntry	number of entry to return
	 * @param	beginIndex	the index entry must be greater than
	 * @return	Vector	vector of objects or null if query return 0 line
	 * @exception	FrontlineException	Complex exception
	 */
	public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		// Same beginIndex-then-nbEntry order as the other paging overloads.
		return list(context, "Link", query, null, beginIndex, nbEntry, false);
	}

	/**
	 * Gets a Vector of LinkBean
	 *
	 * <pre>
	 * Usage:
	 *    Vector v = LinkBean.list(context,query,orderby);
	 *    if (v == null) {
	 *      // Do something;
	 *    } else {
	 *       for (int i = 0; i &lt; v.size(); i++) {
	 *         LinkBean mc = (LinkBean) v.elementAt(i);
	 *         // Do Something
	 *       }
	 *    }
	 * </pre>
	 *
	 * @param	context	Connection Context
	 * @param	query	array of condition to be used on query
	 * @param	nbEntry	number of entry to return
	 * @param	beginIndex	the index entry must be greater than
	 * @param	andThenOr	if true then the conditions in the query parameters are <or> separated (and<then>or) otherwise are <and>ed together
	 * @return	Vector	vector of objects or null if query return 0 line
	 * @exception	FrontlineException	Complex exception
	 */
	public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(context, "Link", query, null, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * Gets a Vector of LinkBean
	 *
	 * <pre>
	 * Usage:
	 *    Vector v = LinkBean.list(context,query);
	 *    if (v == null) {
	 *      // Do something;
	 *    } else {
	 *       for (int i = 0; i &lt; v.size(); i++) {
	 *         LinkBean mc = (LinkBean) v.elementAt(i);
	 *         // Do Something
	 *       }
	 *    }
	 * </pre>
	 *
	 * @param	context	Connection Context
	 * @param	query	array of condition to be used on query
	 * @param	andThenOr	if true then the conditions in the query parameters are <or> separated (and<then>or) otherwise are <and>ed together
	 * @return	Vector	vector of objects or null if query return 0 line
	 * @exception	FrontlineException	Complex exception
	 */
	public static Vector list(FlContext context, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(context, "Link", query, null, 0, 0, andThenOr);
	}

	/**
	 * Gets a Vector of LinkBean
	 *
	 * <pre>
	 * Usage:
	 *    Vector v = LinkBean.list(context,orderby);
	 *    if (v == null) {
	 *      // Do something;
	 *    } else {
	 *       for (int i = 0; i &lt; v.size(); i++) {
	 *         LinkBean mc = (LinkBean) v.elementAt(i);
	 *         // Do Something
	 *       }
	 *    }
	 * </pre>
	 *
	 * @param	context	Connection Context
	 * @param	orderBy	array of field in the order they should be made
	 * @return	Vector	vector of objects or null if query return 0 line
	 * @exception	FrontlineException	Complex exception
	 */
	public static Vector list(FlContext context, String[] orderBy) throws SyntaxException, FrontlineException {
		return list(context, "Link", (String[][])null, orderBy, 0, 0, false);
	}

	/**
	 * Gets a Vector of LinkBean
	 *
	 * <pre>
	 * Usage:
	 *    Vector v = LinkBean.list(context,query,orderby);
	 *    if (v == null) {
	 *      // Do something;
	 *    } else {
	 *       for (int i = 0; i &lt; v.size(); i++) {
	 *         LinkBean mc = (LinkBean) v.elementAt(i);
	 *         // Do Something
	 *       }
	 *    }
	 * </pre>
	 *
	 * @param	context	Connection Context
	 * @param	orderBy	array of field in the order they should be made
	 * @param	nbEntry	number of entry to return
	 * @param	beginIndex	the index entry must be greater than
	 * @return	Vector	vector of objects or null if query return 0 line
	 * @exception	FrontlineException	Complex exception
	 */
	public static Vector list(FlContext context, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		// Same beginIndex-then-nbEntry order as the other paging overloads.
		return list(context, "Link", (String[][])null, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * Gets a Vector of LinkBean
	 *
	 * <pre>
	 * Usage:
	 *    Vector v = LinkBean.list(context,query,orderby,nbEntry);
	 *    if (v == null) {
	 *      // Do something;
	 *    } else {
	 *       for (int i = 0; i &lt; v.size(); i++) {
	 *         LinkBean mc = (LinkBean) v.elementAt(i);
	 *         // Do Something
	 *       }
	 *    }
	 * </pre>
	 *
	 * @param	context	Connection Context
	 * @param	nbEntry	number of entry to return
	 * @param	beginIndex	the index entry must be greater than
	 * @return	Vector	vector of objects or null if query return 0 line
	 * @exception	FrontlineException	Complex exception
	 */
	public static Vector list(FlContext context, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		// Same beginIndex-then-nbEntry order as the other paging overloads.
		return list(context, "Link", (String[][])null, null, beginIndex, nbEntry, false);
	}

	/**
	 * Gets a Vector of LinkBean
	 *
	 * <pre>
	 * Usage:
	 *    Vector v = LinkBean.list(session);
	 *    if (v == null) {
	 *      // Do something;
	 *    } else {
	 *       for (int i = 0; i &lt; v.size(); i++) {
	 *         LinkBean mc = (LinkBean) v.elementAt(i);
	 *         // Do Something
	 *       }
	 *    }
	 * </pre>
	 *
	 * @param	session	Session object to be used
	 * @return	Vector	vector of objects or null if query return 0 line
	 * @exception	FrontlineException	Complex exception
	 */
	public static Vector list(HttpSession session) throws SyntaxException, FrontlineException {
		// The session variants pass the same defaults as the context variants: a null query, a
		// null order, 0 and 0 for paging, and false for andThenOr.
		return list(session, "Link", (String[][])null, null, 0,0, false);
	}

	/**
	 * Gets a Vector of LinkBean
	 *
	 * <pre>
	 * Usage:
	 *    Vector v = LinkBean.list(session,query);
	 *    if (v == null) {
	 *      // Do something;
	 *    } else {
	 *       for (int i = 0; i &lt; v.size(); i++) {
	 *         LinkBean mc = (LinkBean) v.elementAt(i);
	 *         // Do Something
	 *       }
	 *    }
	 * </pre>
	 *
	 * @param	session	Session object to be used
	 * @param	query	array of condition to be used on query
	 * @return	Vector	vector of objects or null if query return 0 line
	 * @exception	FrontlineException	Complex exception
	 */
	public static Vector list(HttpSession session, String[][] query) throws SyntaxException, FrontlineException {
		return list(session, "Link", query, null, 0, 0, false);
	}

	/**
	 * Gets a Vector of LinkBean
	 *
	 * <pre>
	 * Usage:
	 *    Vector v = LinkBean.list(session,query,orderby);
	 *    if (v == null) {
	 *      // Do something;
	 *    } else {
	 *       for (int i = 0; i &lt; v.size(); i++) {
	 *         LinkBean mc = (LinkBean) v.elementAt(i);
	 *         // Do Something
	 *       }
	 *    }
	 * </pre>
	 *
	 * @param	session	Session object to be used
	 * @param	query	array of condition to be used on query
	 * @param	orderBy	array of field in the order they should be made
	 * @return	Vector	vector of objects or null if query return 0 line
	 * @exception	FrontlineException	Complex exception
	 */
	public static Vector list(HttpSession session, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
		return list(session, "Link", query, orderBy, 0, 0, false);
	}

	/**
	 * Gets a Vector of LinkBean
	 *
	 * <pre>
	 * Usage:
	 *    Vector v = LinkBean.list(session,query,orderby);
	 *    if (v == null) {
	 *      // Do something;
	 *    } else {
	 *       for (int i = 0; i &lt; v.size(); i++) {
	 *         LinkBean mc = (LinkBean) v.elementAt(i);
	 *         // Do Something
	 *       }
	 *    }
	 * </pre>
	 *
	 * @param	session	Session object to be used
	 * @param	query	array of condition to be used on query
	 * @param	orderBy	array of field in the order they should be made
	 * @param	nbEntry	number of entry to return
	 * @param	beginIndex	the index entry must be greater than
	 * @return	Vector	vector of objects or null if query return 0 line
	 * @exception	FrontlineException	Complex exception
	 */
	public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		// Same beginIndex-then-nbEntry order as the context overloads.
		return list(session, "Link", query, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * Gets a Vector of LinkBean
	 *
	 * <pre>
	 * Usage:
	 *    Vector v = LinkBean.list(session,query,orderby);
	 *    if (v == null) {
	 *      // Do something;
	 *    } else {
	 *       for (int i = 0; i &lt; v.size(); i++) {
	 *         LinkBean mc = (LinkBean) v.elementAt(i);
	 *         // Do Something
	 *       }
	 *    }
	 * </pre>
	 *
	 * @param	session	Session object to be used
	 * @param	query	array of condition to be used on query
	 * @param	orderBy	array of field in the order they should be made
	 * @param	nbEntry	number of entry to return
	 * @param	beginIndex	the index entry must be greater than
	 * @param	andThenOr	if true then the conditions in the query parameters are <or> separated (and<then>or) otherwise are <and>ed together
	 * @return	Vector	vector of objects or null if query return 0 line
	 * @exception	FrontlineException	Complex exception
	 */
	public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(session, "Link", query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * Gets a Vector of LinkBean
	 *
	 * <pre>
	 * Usage:
	 *    Vector v = LinkBean.list(session,query,orderby);
	 *    if (v == null) {
	 *      // Do something;
	 *    } else {
	 *       for (int i = 0; i &lt; v.size(); i++) {
	 *         LinkBean mc = (LinkBean) v.elementAt(i);
	 *         // Do Something
	 *       }
	 *    }
	 * </pre>
	 *
	 * @param	session	Session object to be used
	 * @param	query	array of condition to be used on query
	 * @param	orderBy	array of field in the order they should be made
	 * @param	andThenOr	if true then the conditions in the query parameters are <or> separated (and<then>or) otherwise are <and>ed together
	 * @return	Vector	vector of objects or null if query return 0 line
	 * @exception	FrontlineException	Complex exception
	 */
	public static Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(session, "Link", query, orderBy, 0, 0, andThenOr);
	}

	/**
	 * Gets a Vector of LinkBean
	 *
	 * <pre>
	 * Usage:
	 *    Vector v = LinkBean.list(session,query);
	 *    if (v == null) {
	 *      // Do something;
	 *    } else {
	 *       for (int i = 0; i &lt; v.size(); i++) {
	 *         LinkBean mc = (LinkBean) v.elementAt(i);
	 *         // Do Something
	 *       }
	 *    }
	 * </pre>
	 *
	 * @param	session	Session object to be used
	 * @param	query	array of condition to be used on query
	 * @param	nbEntry	number of entry to return
	 * @param	beginIndex	the index entry must be greater than
	 * @return	Vector	vector of objects or null if query return 0 line
	 * @exception	FrontlineException	Complex exception
	 */
	public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(session, "Link", query, null, beginIndex, nbEntry, false);
	}

	/**
	 * Gets a Vector of LinkBean
	 *
	 * <pre>
	 * Usage:
	 *    Vector v = LinkBean.list(session,query,orderby);
	 *    if (v == null) {
	 *      // Do something;
	 *    } else {
	 *       for (int i = 0; i &lt; v.size(); i++) {
	 *         LinkBean mc = (LinkBean) v.elementAt(i);
	 *         // Do Something
	 *       }
	 *    }
	 * </pre>
	 *
	 * @param	session	Session object to be used
	 * @param	query	array of condition to be used on query
	 * @param	nbEntry	number of entry to return
	 * @param	beginIndex	the index entry must be greater than
	 * @param	andThenOr	if true then the conditions in the query parameters are <or> separated (and<then>or) otherwise are <and>ed together
	 * @return	Vector	vector of objects or null if query return 0 line
	 * @exception	FrontlineException	Complex exception
	 */
	public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(session, "Link", query, null, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * Gets a Vector of LinkBean
	 *
	 * <pre>
	 * Usage:
	 *    Vector v = LinkBean.list(session,query);
	 *    if (v == null) {
	 *      // Do something;
	 *    } else {
	 *       for (int i = 0; i &lt; v.size(); i++) {
	 *         LinkBean mc = (LinkBean) v.elementAt(i);
	 *         // Do Something
	 *       }
	 *    }
	 * </pre>
	 *
	 * @param	session	Session object to be used
	 * @param	query	array of condition to be used on query
	 * @param	andThenOr	if true then the conditions in the query parameters are <or> separated (and<then>or) otherwise are <and>ed together
	 * @return	Vector	vector of objects or null if query return 0 line
	 * @exception	FrontlineException	Complex exception
	 */
	public static Vector list(HttpSession session, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(session, "Link", query, null, 0, 0, andThenOr);
	}

	/**
	 * Gets a Vector of LinkBean
	 *
	 * <pre>
	 * Usage:
	 *    Vector v = LinkBean.list(session,orderby);
	 *    if (v == null) {
	 *      // Do something;
	 *    } else {
	 *       for (int i = 0; i &lt; v.size(); i++) {
	 *         LinkBean mc = (LinkBean) v.elementAt(i);
	 *         // Do Something
	 *       }
	 *    }
	 * </pre>
	 *
	 * @param	session	Session object to be used
	 * @param	orderBy	array of field in the order they should be made
	 * @return	Vector	vector of objects or null if query return 0 line
	 * @exception	FrontlineException	Complex exception
	 */
	public static Vector list(HttpSession session, String[] orderBy) throws SyntaxException, FrontlineException {
		return list(session, "Link", (String[][])null, orderBy, 0, 0, false);
	}

	/**
	 * Gets a Vector of LinkBean
	 *
	 * <pre>
	 * Usage:
	 *    Vector v = LinkBean.list(session,query,orderby);
	 *    if (v == null) {
	 *      // Do something;
	 *    } else {
	 *       for (int i = 0; i &lt; v.size(); i++) {
	 *         LinkBean mc = (LinkBean) v.elementAt(i);
	 *         // Do Something
	 *       }
	 *    }
	 * </pre>
	 *
	 * @param	session	Session object to be used
	 * @param	orderBy	array of field in the order they should be made
	 * @param	nbEntry	number of entry to return
	 * @param	beginIndex	the index entry must be greater than
	 * @return	Vector	vector of objects or null if query return 0 line
	 * @exception	FrontlineException	Complex exception
	 */
	public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(session, "Link", (String[][])null, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * Gets a Vector of LinkBean
	 *
	 * <pre>
	 * Usage:
	 *    Vector v = LinkBean.list(session,query,orderby,nbEntry);
	 *    if (v == null) {
	 *      // Do something;
	 *    } else {
	 *       for (int i = 0; i &lt; v.size(); i++) {
	 *         LinkBean mc = (LinkBean) v.elementAt(i);
	 *         // Do Something
	 *       }
	 *    }
	 * </pre>
	 *
	 * @param	session	Session object to be used
	 * @param	nbEntry	number of entry to return
	 * @param	beginIndex	the index entry must be greater than
	 * @return	Vector	vector of objects or null if query return 0 line
	 * @exception	FrontlineException	Complex exception
	 */
	public static Vector list(HttpSession session, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(session, "Link", (String[][])null, null, beginIndex, nbEntry, false);
	}

	/**
	 * Gets a Vector of LinkBean objects, with Only Specified Fields.
	 *
	 * <pre>
	 * Usage:
	 *    Vector v = LinkBean.listSummary(context,fieldName);
	 *    if (v == null) {
	 *      // Do something;
	 *    } else {
	 *       for (int i = 0; i &lt; v.size(); i++) {
	 *         LinkBean mc = (LinkBean) v.elementAt(i);
	 *         // Do Something
	 *       }
	 *    }
	 * </pre>
	 *
	 * @param	context	Connection Context
	 * @param	fields	list of field names to be populated
	 * @return	Vector	vector of objects or null if query return 0 line
	 * @exception	FrontlineException	Complex exception
	 */
	public static Vector listSummary(FlContext context, String[] fields) throws SyntaxException, FrontlineException {
		// The table name "Link" is repeated in every list and listSummary call. It must stay equal
		// to the SQL_TABLE_NAME the constructors set.
		return BasicBean.listSummary(context, "Link", fields, (String[][])null, null, 0, 0, false);
	}

	/**
	 * Gets a Vector of LinkBean objects, with Only Specified Fields.
	 *
	 * <pre>
	 * Usage:
	 *    Vector v = LinkBean.listSummary(context,fieldName,query);
	 *    if (v == null) {
	 *      // Do something;
	 *    } else {
	 *       for (int i = 0; i &lt; v.size(); i++) {
	 *         LinkBean mc = (LinkBean) v.elementAt(i);
	 *         // Do Something
	 *       }
	 *    }
	 * </pre>
	 *
	 * @param	context	Connection Context
	 * @param	fields	list of field names to be populated
	 * @param	query	array of condition to be used on query
	 * @return	Vector	vector of objects or null if query return 0 line
	 * @exception	FrontlineException	Complex exception
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[][] query) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "Link", fields, query, null, 0, 0, false);
	}

	/**
	 * Gets a Vector of LinkBean objects, with Only Specified Fields.
	 *
	 * <pre>
	 * Usage:
	 *    Vector v = LinkBean.listSummary(context,fieldName,query,orderBy);
	 *    if (v == null) {
	 *      // Do something;
	 *    } else {
	 *       for (int i = 0; i &lt; v.size(); i++) {
	 *         LinkBean mc = (LinkBean) v.elementAt(i);
	 *         // Do Something
	 *       }
	 *    }
	 * </pre>
	 *
	 * @param	context	Connection Context
	 * @param	fields	list of field names to be populated
	 * @param	query	array of condition to be used on query
	 * @param	orderBy	array of field in the order they should be made
	 * @return	Vector	vector of objects or null if query return 0 line
	 * @exception	FrontlineException	Complex exception
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "Link", fields, query, orderBy, 0, 0, false);
	}

	/**
	 * Gets a Vector of LinkBean objects, with Only Specified Fields.
	 *
	 * <pre>
	 * Usage:
	 *    Vector v = LinkBean.listSummary(context,fieldName,query,orderBy);
	 *    if (v == null) {
	 *      // Do something;
	 *    } else {
	 *       for (int i = 0; i &lt; v.size(); i++) {
	 *         LinkBean mc = (LinkBean) v.elementAt(i);
	 *         // Do Something
	 *       }
	 *    }
	 * </pre>
	 *
	 * @param	context	Connection Context
	 * @param	fields	list of field names to be populated
	 * @param	query	array of condition to be used on query
	 * @param	orderBy	array of field in the order they should be made
	 * @param	nbEntry	number of entry to return
	 * @param	beginIndex	the index entry must be greater than
	 * @return	Vector	vector of objects or null if query return 0 line
	 * @exception	FrontlineException	Complex exception
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		// Same beginIndex-then-nbEntry argument order as list.
		return BasicBean.listSummary(context, "Link", fields, query, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * Gets a Vector of LinkBean objects, with Only Specified Fields.
	 *
	 * <pre>
	 * Usage:
	 *    Vector v = LinkBean.listSummary(context,fieldName,query,orderBy);
	 *    if (v == null) {
	 *      // Do something;
	 *    } else {
	 *       for (int i = 0; i &lt; v.size(); i++) {
	 *         LinkBean mc = (LinkBean) v.elementAt(i);
	 *         // Do Something
	 *       }
	 *    }
	 * </pre>
	 *
	 * @param	context	Connection Context
	 * @param	fields	list of field names to be populated
	 * @param	query	array of condition to be used on query
	 * @param	orderBy	array of field in the order they should be made
	 * @param	nbEntry	number of entry to return
	 * @param	beginIndex	the index entry must be greater than
	 * @param	andThenOr	if true then the conditions in the query parameters are <or> separated (and<then>or) otherwise are <and>ed together
	 * @return	Vector	vector of objects or null if query return 0 line
	 * @exception	FrontlineException	Complex exception
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "Link", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * Gets a Vector of LinkBean objects, with Only Specified Fields.
	 *
	 * <pre>
	 * Usage:
	 *    Vector v = LinkBean.listSummary(context,fieldName,query,orderBy);
	 *    if (v == null) {
	 *      // Do something;
	 *    } else {
	 *       for (int i = 0; i &lt; v.size(); i++) {
	 *         LinkBean mc = (LinkBean) v.elementAt(i);
	 *         // Do Something
	 *       }
	 *    }
	 * </pre>
	 *
	 * @param	context	Connection Context
	 * @param	fields	list of field names to be populated
	 * @param	query	array of condition to be used on query
	 * @param	orderBy	array of field in the order they should be made
	 * @param	andThenOr	if true then the conditions in the query parameters are <or> separated (and<then>or) otherwise are <and>ed together
	 * @return	Vector	vector of objects or null if query return 0 line
	 * @exception	FrontlineException	Complex exception
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "Link", fields, query, orderBy, 0, 0, andThenOr);
	}

	/**
	 * Gets a Vector of LinkBean objects, with Only Specified Fields.
	 *
	 * <pre>
	 * Usage:
	 *    Vector v = LinkBean.listSummary(context,fieldName,query,nbEntry);
	 *    if (v == null) {
	 *      // Do something;
	 *    } else {
	 *       for (int i = 0; i &lt; v.size(); i++) {
	 *         LinkBean mc = (LinkBean) v.elementAt(i);
	 *         // Do Something
	 *       }
	 *    }
	 * </pre>
	 *
	 * @param	context	Connection Context
	 * @param	fields	list of field names to be populated
	 * @param	query	array of condition to be used on query
	 * @param	nbEntry	number of entry to return
	 * @param	beginIndex	the index entry must be greater than
	 * @return	Vector	vector of objects or null if query return 0 line
	 * @exception	FrontlineException	Complex exception
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "Link", fields, query, null, beginIndex, nbEntry, false);
	}

	/**
	 * Gets a Vector of LinkBean objects, with Only Specified Fields.
	 *
	 * <pre>
	 * Usage:
	 *    Vector v = LinkBean.listSummary(context,fieldName,query,nbEntry);
	 *    if (v == null) {
	 *      // Do something;
	 *    } else {
	 *       for (int i = 0; i &lt; v.size(); i++) {
	 *         LinkBean mc = (LinkBean) v.elementAt(i);
	 *         // Do Something
	 *       }
	 *    }
	 * </pre>
	 *
	 * @param	context	Connection Context
	 * @param	fields	list of field names to be populated
	 * @param	query	array of condition to be used on query
	 * @param	nbEntry	number of entry to return
	 * @param	beginIndex	the index entry must be greater than
	 * @param	andThenOr	if true then the conditions in the query parameters are <or> separated (and<then>or) otherwise are <and>ed together
	 * @return	Vector	vector of objects or null if query return 0 line
	 * @exception	FrontlineException	Complex exception
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "Link", fields, query, null, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * Gets a Vector of LinkBean objects, with Only Specified Fields.
	 *
	 * <pre>
	 * Usage:
	 *    Vector v = LinkBean.listSummary(context,fieldName,query,orderBy);
	 *    if (v == null) {
	 *      // Do something;
	 *    } else {
	 *       for (int i = 0; i &lt; v.size(); i++) {
	 *         LinkBean mc = (LinkBean) v.elementAt(i);
	 *         // Do Something
	 *       }
	 *    }
	 * </pre>
	 *
	 * @param	context	Connection Context
	 * @param	fields	list of field names to be populated
	 * @param	query	array of condition to be used on query
	 * @param	andThenOr	if true then the conditions in the query parameters are <or> separated (and<then>or) otherwise are <and>ed together
	 * @return	Vector	vector of objects or null if query return 0 line
	 * @exception	FrontlineException	Complex exception
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "Link", fields, query, null, 0, 0, andThenOr);
	}

	/**
	 * Gets a Vector of LinkBean objects, with Only Specified Fields.
	 *
	 * <pre>
	 * Usage:
	 *    Vector v = LinkBean.listSummary(context,fieldName,orderBy);
	 *    if (v == null) {
	 *      // Do something;
	 *    } else {
	 *       for (int i = 0; i &lt; v.size(); i++) {
	 *         LinkBean mc = (LinkBean) v.elementAt(i);
	 *         // Do Something
	 *       }
	 *    }
	 * </pre>
	 *
	 * @param	context	Connection Context
	 * @param	fields	list of field names to be populated
	 * @param	orderBy	array of field in the order they should be made
	 * @return	Vector	vector of objects or null if query return 0 line
	 * @exception	FrontlineException	Complex exception
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "Link", fields, (String[][])null, orderBy, 0, 0, false);
	}

	/**
	 * Gets a Vector of LinkBean objects, with Only Specified Fields.
	 *
	 * <pre>
	 * Usage:
	 *    Vector v = LinkBean.listSummary(context,fieldName,orderBy,nbEntry);
	 *    if (v == null) {
	 *      // Do something;
	 *    } else {
	 *       for (int i = 0; i &lt; v.size(); i++) {
	 *         LinkBean mc = (LinkBean) v.elementAt(i);
	 *         // Do Something
	 *       }
	 *    }
	 * </pre>
	 *
	 * @param	context	Connection Context
	 * @param	fields	list of field names to be populated
	 * @param	orderBy	array of field in the order they should be made
	 * @param	nbEntry	number of entry to return
	 * @param	beginIndex	the index entry must be greater than
	 * @return	Vector	vector of objects or null if query return 0 line
	 * @exception	FrontlineException	Complex exception
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "Link", fields, (String[][])null, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * Gets a Vector of LinkBean objects, with Only Specified Fields.
	 *
	 * <pre>
	 * Usage:
	 *    Vector v = LinkBean.listSummary(context,fieldName,query,nbEntry);
	 *    if (v == null) {
	 *      // Do something;
	 *    } else {
	 *       for (int i = 0; i &lt; v.size(); i++) {
	 *         LinkBean mc = (LinkBean) v.elementAt(i);
	 *         // Do Something
	 *       }
	 *    }
	 * </pre>
	 *
	 * @param	context	Connection Context
	 * @param	fields	list of field names to be populated
	 * @param	nbEntry	number of entry to return
	 * @param	beginIndex	the index entry must be greater than
	 * @return	Vector	vector of objects or null if query return 0 line
	 * @exception	FrontlineException	Complex exception
	 */
	public static Vector listSummary(FlContext context, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "Link", fields, (String[][])null, null, beginIndex, nbEntry, false);
	}

	/**
	 * Gets a Vector of LinkBean objects, with Only Specified Fields.
	 *
	 * <pre>
	 * Usage:
	 *    Vector v = LinkBean.listSummary(session,fieldName);
	 *    if (v == null) {
	 *      // Do something;
	 *    } else {
	 *       for (int i = 0; i &lt; v.size(); i++) {
	 *         LinkBean mc = (LinkBean) v.elementAt(i);
	 *         // Do Something
	 *       }
	 *    }
	 * </pre>
	 *
	 * @param	session	Session object to be used
	 * @param	fields	list of field names to be populated
	 * @return	Vector	vector of objects or null if query return 0 line
	 * @exception	FrontlineException	Complex exception
	 */
	public static Vector listSummary(HttpSession session, String[] fields) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Link", fields, (String[][])null, null, 0, 0, false);
	}

	/**
	 * Gets a Vector of LinkBean objects, with Only Specified Fields.
	 *
	 * <pre>
	 * Usage:
	 *    Vector v = LinkBean.listSummary(session,fieldName,query);
	 *    if (v == null) {
	 *      // Do something;
	 *    } else {
	 *       for (int i = 0; i &lt; v.size(); i++) {
	 *         LinkBean mc = (LinkBean) v.elementAt(i);
	 *         // Do Something
	 *       }
	 *    }
	 * </pre>
	 *
	 * @param	session	Session object to be used
	 * @param	fields	list of field names to be populated
	 * @param	query	array of condition to be used on query
	 * @return	Vector	vector of objects or null if query return 0 line
	 * @exception	FrontlineException	Complex exception
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Link", fields, query, null, 0, 0, false);
	}

	/**
	 * Gets a Vector of LinkBean objects, with Only Specified Fields.
	 *
	 * <pre>
	 * Usage:
	 *    Vector v = LinkBean.listSummary(session,fieldName,query,orderBy);
	 *    if (v == null) {
	 *      // Do something;
	 *    } else {
	 *       for (int i = 0; i &lt; v.size(); i++) {
	 *         LinkBean mc = (LinkBean) v.elementAt(i);
	 *         // Do Something
	 *       }
	 *    }
	 * </pre>
	 *
	 * @param	session	Session object to be used
	 * @param	fields	list of field names to be populated
	 * @param	query	array of condition to be used on query
	 * @param	orderBy	array of field in the order they should be made
	 * @return	Vector	vector of objects or null if query return 0 line
	 * @exception	FrontlineException	Complex exception
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Link", fields, query, orderBy, 0, 0, false);
	}

	/**
	 * Gets a Vector of LinkBean objects, with Only Specified Fields.
	 *
	 * <pre>
	 * Usage:
	 *    Vector v = LinkBean.listSummary(session,fieldName,query,orderBy);
	 *    if (v == null) {
	 *      // Do something;
	 *    } else {
	 *       for (int i = 0; i &lt; v.size(); i++) {
	 *         LinkBean mc = (LinkBean) v.elementAt(i);
	 *         // Do Something
	 *       }
	 *    }
	 * </pre>
	 *
	 * @param	session	Session object to be used
	 * @param	fields	list of field names to be populated
	 * @param	query	array of condition to be used on query
	 * @param	orderBy	array of field in the order they should be made
	 * @param	nbEntry	number of entry to return
	 * @param	beginIndex	the index entry must be greater than
	 * @return	Vector	vector of objects or null if query return 0 line
	 * @exception	FrontlineException	Complex exception
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		// Same beginIndex-then-nbEntry argument order as list.
		return BasicBean.listSummary(session, "Link", fields, query, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * Gets a Vector of LinkBean objects, with Only Specified Fields.
	 *
	 * <pre>
	 * Usage:
	 *    Vector v = LinkBean.listSummary(session,fieldName,query,orderBy);
	 *    if (v == null) {
	 *      // Do something;
	 *    } else {
	 *       for (int i = 0; i &lt; v.size(); i++) {
	 *         LinkBean mc = (LinkBean) v.elementAt(i);
	 *         // Do Something
	 *       }
	 *    }
	 * </pre>
	 *
	 * @param	session	Session object to be used
	 * @param	fields	list of field names to be populated
	 * @param	query	array of condition to be used on query
	 * @param	orderBy	array of field in the order they should be made
	 * @param	nbEntry	number of entry to return
	 * @param	beginIndex	the index entry must be greater than
	 * @param	andThenOr	if true then the conditions in the query parameters are <or> separated (and<then>or) otherwise are <and>ed together
	 * @return	Vector	vector of objects or null if query return 0 line
	 * @exception	FrontlineException	Complex exception
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Link", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * Gets a Vector of LinkBean objects, with Only Specified Fields.
	 *
	 * <pre>
	 * Usage:
	 *    Vector v = LinkBean.listSummary(session,fieldName,query,orderBy);
	 *    if (v == null) {
	 *      // Do something;
	 *    } else {
	 *       for (int i = 0; i &lt; v.size(); i++) {
	 *         LinkBean mc = (LinkBean) v.elementAt(i);
	 *         // Do Something
	 *       }
	 *    }
	 * </pre>
	 *
	 * @param	session	Session object to be used
	 * @param	fields	list of field names to be populated
	 * @param	query	array of condition to be used on query
	 * @param	orderBy	array of field in the order they should be made
	 * @param	andThenOr	if true then the conditions in the query parameters are <or> separated (and<then>or) otherwise are <and>ed together
	 * @return	Vector	vector of objects or null if query return 0 line
	 * @exception	FrontlineException	Complex exception
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Link", fields, query, orderBy, 0, 0, andThenOr);
	}

	/**
	 * Gets a Vector of LinkBean objects, with Only Specified Fields.
	 *
	 * <pre>
	 * Usage:
	 *    Vector v = LinkBean.listSummary(session,fieldName,query,nbEntry);
	 *    if (v == null) {
	 *      // Do something;
	 *    } else {
	 *       for (int i = 0; i &lt; v.size(); i++) {
	 *         LinkBean mc = (LinkBean) v.elementAt(i);
	 *         // Do Something
	 *       }
	 *    }
	 * </pre>
	 *
	 * @param	session	Session object to be used
	 * @param	fields	list of field names to be populated
	 * @param	query	array of condition to be used on query
	 * @param	nbEntry	number of entry to return
	 * @param	beginIndex	the index entry must be greater than
	 * @return	Vector	vector of objects or null if query return 0 line
	 * @exception	FrontlineException	Complex exception
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Link", fields, query, null, beginIndex, nbEntry, false);
	}

	/**
	 * Gets a Vector of LinkBean objects, with Only Specified Fields.
	 *
	 * <pre>
	 * Usage:
	 *    Vector v = LinkBean.listSummary(session,fieldName,query,nbEntry);
	 *    if (v == null) {
	 *      // Do something;
	 *    } else {
	 *       for (int i = 0; i &lt; v.size(); i++) {
	 *         LinkBean mc = (LinkBean) v.elementAt(i);
	 *         // Do Something
	 *       }
	 *    }
	 * </pre>
	 *
	 * @param	session	Session object to be used
	 * @param	fields	list of field names to be populated
	 * @param	query	array of condition to be used on query
	 * @param	nbEntry	number of entry to return
	 * @param	beginIndex	the index entry must be greater than
	 * @param	andThenOr	if true then the conditions in the query parameters are <or> separated (and<then>or) otherwise are <and>ed together
	 * @return	Vector	vector of objects or null if query return 0 line
	 * @exception	FrontlineException	Complex exception
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Link", fields, query, null, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * Gets a Vector of LinkBean objects, with Only Specified Fields.
	 *
	 * <pre>
	 * Usage:
	 *    Vector v = LinkBean.listSummary(session,fieldName,query,orderBy);
	 *    if (v == null) {
	 *      // Do something;
	 *    } else {
	 *       for (int i = 0; i &lt; v.size(); i++) {
	 *         LinkBean mc = (LinkBean) v.elementAt(i);
	 *         // Do Something
	 *       }
	 *    }
	 * </pre>
	 *
	 * @param	session	Session object to be used
	 * @param	fields	list of field names to be populated
	 * @param	query	array of condition to be used on query
	 * @param	andThenOr	if true then the conditions in the query parameters are <or> separated (and<then>or) otherwise are <and>ed together
	 * @return	Vector	vector of objects or null if query return 0 line
	 * @exception	FrontlineException	Complex exception
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Link", fields, query, null, 0, 0, andThenOr);
	}

	/**
	 * Gets a Vector of LinkBean objects, with Only Specified Fields.
	 *
	 * <pre>
	 * Usage:
	 *    Vector v = LinkBean.listSummary(session,fieldName,orderBy);
	 *    if (v == null) {
	 *      // Do something;
	 *    } else {
	 *       for (int i = 0; i &lt; v.size(); i++) {
	 *         LinkBean mc = (LinkBean) v.elementAt(i);
	 *         // Do Something
	 *       }
	 *    }
	 * </pre>
	 *
	 * @param	session	Session object to be used
	 * @param	fields	list of field names to be populated
	 * @param	orderBy	array of field in the order they should be made
	 * @return	Vector	vector of objects or null if query return 0 line
	 * @exception	FrontlineException	Complex exception
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Link", fields, (String[][])null, orderBy, 0, 0, false);
	}

	/**
	 * Gets a Vector of LinkBean objects, with Only Specified Fields.
	 *
	 * <pre>
	 * Usage:
	 *    Vector v = LinkBean.listSummary(session,fieldName,orderBy,nbEntry);
	 *    if (v == null) {
	 *      // Do something;
	 *    } else {
	 *       for (int i = 0; i &lt; v.size(); i++) {
	 *         LinkBean mc = (LinkBean) v.elementAt(i);
	 *         // Do Something
	 *       }
	 *    }
	 * </pre>
	 *
	 * @param	session	Session object to be used
	 * @param	fields	list of field names to be populated
	 * @param	orderBy	array of field in the order they should be made
	 * @param	nbEntry	number of entry to return
	 * @param	beginIndex	the index entry must be greater than
	 * @return	Vector	vector of objects or null if query return 0 line
	 * @exception	FrontlineException	Complex exception
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Link", fields, (String[][])null, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * Gets a Vector of LinkBean objects, with Only Specified Fields.
	 *
	 * <pre>
	 * Usage:
	 *    Vector v = LinkBean.listSummary(session,fieldName,query,nbEntry);
	 *    if (v == null) {
	 *      // Do something;
	 *    } else {
	 *       for (int i = 0; i &lt; v.size(); i++) {
	 *         LinkBean mc = (LinkBean) v.elementAt(i);
	 *         // Do Something
	 *       }
	 *    }
	 * </pre>
	 *
	 * @param	session	Session object to be used
	 * @param	fields	list of field names to be populated
	 * @param	nbEntry	number of entry to return
	 * @param	beginIndex	the index entry must be greater than
	 * @return	Vector	vector of objects or null if query return 0 line
	 * @exception	FrontlineException	Complex exception
	 */
	public static Vector listSummary(HttpSession session, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Link", fields, (String[][])null, null, beginIndex, nbEntry, false);
	}

	/**
	 * Takes over default value when they are provided in the request
	 *
	 * @param	request	the HttpServletRequest that contain new values
	 * @exception	FrontlineException	Complex exception
	 */
	@Override
	public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException {

		// Only LinFirst, LinSecond, LinTypeA and LinTypeB are read from the request. The ID,
		// creator, modifier, both dates and the two int fields are never changed here.
		Enumeration names = request.getParameterNames();
		// The separator used to split $$presentFields can be set per request. When the translated
		// value is null, "|" is used.
		String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
		if (multivalSeparator == null) {
			multivalSeparator = "|";
		}
		// Fields named in $$presentFields but not sent as parameters are cleared to null below.
		// Fields neither sent nor listed keep their current value. For example, with
		// $$presentFields = "LinFirst|LinTypeA" and only LinTypeA sent, linFirst becomes null,
		// linTypeA takes the sent value, and linSecond and linTypeB are left as they were.
		Vector	presentFields = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);
		Vector				attributeNames = new Vector();

		// The parameter names are copied into a Vector so the checks below can use contains().
		while (names.hasMoreElements()) {
			attributeNames.addElement(names.nextElement());
		}

		// Loading linFirst
		if (attributeNames.contains("LinFirst")) {
			// The value is trimmed, and a blank value becomes null. Sending "  " therefore clears
			// the field just as listing it in $$presentFields without sending it does.
			String linFirstParam = Utils.translateParam(context, request.getParameter("LinFirst")).trim();
			linFirst = (linFirstParam.equals("")) ? null : linFirstParam;
		} else if (presentFields.contains("LinFirst")) {
			linFirst = null;
		}

		// Loading linSecond
		if (attributeNames.contains("LinSecond")) {
			// Same rule as LinFirst: trimmed, and blank becomes null.
			String linSecondParam = Utils.translateParam(context, request.getParameter("LinSecond")).trim();
			linSecond = (linSecondParam.equals("")) ? null : linSecondParam;
		} else if (presentFields.contains("LinSecond")) {
			linSecond = null;
		}

		// Loading linTypeA
		if (attributeNames.contains("LinTypeA")) {
			// Same rule as LinFirst: trimmed, and blank becomes null.
			String linTypeAParam = Utils.translateParam(context, request.getParameter("LinTypeA")).trim();
			linTypeA = (linTypeAParam.equals("")) ? null : linTypeAParam;
		} else if (presentFields.contains("LinTypeA")) {
			linTypeA = null;
		}

		// Loading linTypeB
		if (attributeNames.contains("LinTypeB")) {
			// Same rule as LinFirst: trimmed, and blank becomes null.
			String linTypeBParam = Utils.translateParam(context, request.getParameter("LinTypeB")).trim();
			linTypeB = (linTypeBParam.equals("")) ? null : linTypeBParam;
		} else if (presentFields.contains("LinTypeB")) {
			linTypeB = null;
		}
	}

	/* (non-Javadoc)
	 * @see com.miriro.frontline.FrontlineLoadable#populateStandardsFromRS(java.sql.ResultSet)
	 */
	@Override
	public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException {

		// Init variables from result set
		linID = rs.getString("LinID");
		// Strings from the result set are trimmed, but an empty result is kept as "" rather than
		// turned into null. A value of only spaces becomes "" here, and the getters then treat it
		// as unset.
		linID = (linID == null) ? null : linID.trim();
		linFirst = rs.getString("LinFirst");
		linFirst = (linFirst == null) ? null : linFirst.trim();
		linSecond = rs.getString("LinSecond");
		linSecond = (linSecond == null) ? null : linSecond.trim();
		linTypeA = rs.getString("LinTypeA");
		linTypeA = (linTypeA == null) ? null : linTypeA.trim();
		linTypeB = rs.getString("LinTypeB");
		linTypeB = (linTypeB == null) ? null : linTypeB.trim();
		linCreID = rs.getString("LinCreID");
		linCreID = (linCreID == null) ? null : linCreID.trim();
		linModID = rs.getString("LinModID");
		linModID = (linModID == null) ? null : linModID.trim();
		// getTimestamp returns a java.sql.Timestamp, which is a Date. SQL NULL gives null, which
		// the date getters report as not initialized.
		linCrDt = rs.getTimestamp("LinCrDt");
		linUpd = rs.getTimestamp("LinUpd");
		linMbm = rs.getInt("LinMbm");
		// getInt returns 0 for SQL NULL, so wasNull must be checked right after this getInt,
		// before any other column is read. Mapping NULL to Integer.MIN_VALUE keeps a stored 0
		// apart from a missing value.
		linMbm = (rs.wasNull()) ? Integer.MIN_VALUE : linMbm;
		linMbs = rs.getInt("LinMbs");
		// Same NULL check as LinMbm. It must stay directly after the getInt it refers to.
		linMbs = (rs.wasNull()) ? Integer.MIN_VALUE : linMbs;
	}

	/**
	 * This and the five hooks below are empty: Link adds no work before or after load, save or
	 * delete.
	 */
	@Override
	protected void postDelete() throws FrontlineException {
	}

	@Override
	protected void postLoad() throws FrontlineException {
	}

	@Override
	protected void postSave() throws FrontlineException {
	}

	@Override
	protected void preDelete() throws FrontlineException {
	}

	@Override
	protected void preLoad() throws FrontlineException {
	}

	@Override
	protected void preSave() throws FrontlineException {
	}

	/**
	 * Saves standards field
	 *
	 * @param	columnNames	list of columns to populate
	 * @param	columnValues	list of values that correspond to columns used when saving
	 * @exception	FrontlineException	Complex exception
	 */
	@Override
	protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException {

		// Add columns & values for field linFirst
		columnNames.addElement("LinFirst");
		// columnNames and columnValues are parallel. Each column name gets exactly one value, in
		// the same order, so every branch below must add exactly one element. Values are SQL text:
		// null and the ints go in unquoted, and strings go through Utils.formatToSQL.
		if (linFirst == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, linFirst));
		}

		// Add columns & values for field linSecond
		columnNames.addElement("LinSecond");
		if (linSecond == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, linSecond));
		}

		// Add columns & values for field linTypeA
		columnNames.addElement("LinTypeA");
		if (linTypeA == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, linTypeA));
		}

		// Add columns & values for field linTypeB
		columnNames.addElement("LinTypeB");
		if (linTypeB == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, linTypeB));
		}

		// Add columns & values for field linMbm
		columnNames.addElement("LinMbm");
		// The Integer.MIN_VALUE sentinel is written as SQL NULL, so an unset int never reaches the
		// table as a number.
		if (linMbm == Integer.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(linMbm));
		}

		// Add columns & values for field linMbs
		columnNames.addElement("LinMbs");
		// Same sentinel rule as LinMbm.
		if (linMbs == Integer.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(linMbs));
		}
	}

	/**
	 * Sets value of crDt ($ISMBM creation
	 *
	 * @param	newLinCrDt	Date Value to assign to field
	 */
	@Override
	protected void setCrDt(Date newLinCrDt) {
		// The Date reference is stored as given. Passing null makes getCrDt and getLinCrDt throw.
		this.linCrDt = newLinCrDt;
	}

	/**
	 * Sets value of creID ($ISMBS creation ID
	 *
	 * @param	newLinCreID	String Value to assign to field
	 */
	@Override
	protected void setCreID(String newLinCreID) {
		// Input is trimmed, and null or blank is stored as null. After setCreID("  ") the getters
		// throw instead of returning a blank string.
		if (newLinCreID == null || "".equals(newLinCreID.trim())) {
			this.linCreID = null;
		} else {
			this.linCreID = newLinCreID.trim();
		}
	}

	/**
	 * Sets value of LinID ($LinID Link ID
	 *
	 * @param	newLinID	String Value to assign to field
	 */
	@Override
	public void setID(String newLinID) {
		// Input is trimmed, and null or blank input clears the ID. Surrounding spaces never reach
		// the field, so " 12 " is kept as "12".
		if (newLinID == null || "".equals(newLinID.trim())) {
			this.linID = null;
		} else {
			this.linID = newLinID.trim();
		}
	}

	/**
	 * Sets value of linCrDt ($ISMBM creation
	 *
	 * @param	newLinCrDt	Date Value to assign to field
	 */
	public void setLinCrDt(Date newLinCrDt) {
		this.linCrDt = newLinCrDt;
	}

	/**
	 * Sets value of linCreID ($ISMBS creation ID
	 *
	 * @param	newLinCreID	String Value to assign to field
	 */
	public void setLinCreID(String newLinCreID) {
		if (newLinCreID == null || "".equals(newLinCreID.trim())) {
			this.linCreID = null;
		} else {
			this.linCreID = newLinCreID.trim();
		}
	}

	/**
	 * Sets value of linFirst ($ISFirst
	 *
	 * @param	newLinFirst	String Value to assign to field
	 */
	public void setLinFirst(String newLinFirst) {
		// Trimmed; null or blank is stored as null, which saveStandards writes as SQL null.
		if (newLinFirst == null || "".equals(newLinFirst.trim())) {
			this.linFirst = null;
		} else {
			this.linFirst = newLinFirst.trim();
		}
	}

	/**
	 * Sets value of linID ($LinID Link ID
	 *
	 * @param	newLinID	String Value to assign to field
	 */
	public void setLinID(String newLinID) {
		if (newLinID == null || "".equals(newLinID.trim())) {
			this.linID = null;
		} else {
			this.linID = newLinID.trim();
		}
	}

	/**
	 * Sets value of linMbm ($ISMBM Master
	 *
	 * @param	newLinMbm	int Value to assign to field
	 */
	public void setLinMbm(int newLinMbm) {
		// No range check is made. Passing Integer.MIN_VALUE marks the field unset rather than
		// storing that number.
		this.linMbm = newLinMbm;
	}

	/**
	 * Sets value of linMbs ($ISMBS Master
	 *
	 * @param	newLinMbs	int Value to assign to field
	 */
	public void setLinMbs(int newLinMbs) {
		// No range check is made. Integer.MIN_VALUE marks the field unset and is saved as NULL.
		this.linMbs = newLinMbs;
	}

	/**
	 * Sets value of linModID ($ISMBS Modified by
	 *
	 * @param	newLinModID	String Value to assign to field
	 */
	public void setLinModID(String newLinModID) {
		if (newLinModID == null || "".equals(newLinModID.trim())) {
			this.linModID = null;
		} else {
			this.linModID = newLinModID.trim();
		}
	}

	/**
	 * Sets value of linSecond ($ISSecond
	 *
	 * @param	newLinSecond	String Value to assign to field
	 */
	public void setLinSecond(String newLinSecond) {
		if (newLinSecond == null || "".equals(newLinSecond.trim())) {
			this.linSecond = null;
		} else {
			this.linSecond = newLinSecond.trim();
		}
	}

	/**
	 * Sets value of linTypeA ($ISTypeA
	 *
	 * @param	newLinTypeA	String Value to assign to field
	 */
	public void setLinTypeA(String newLinTypeA) {
		if (newLinTypeA == null || "".equals(newLinTypeA.trim())) {
			this.linTypeA = null;
		} else {
			this.linTypeA = newLinTypeA.trim();
		}
	}

	/**
	 * Sets value of linTypeB ($ISTypeB
	 *
	 * @param	newLinTypeB	String Value to assign to field
	 */
	public void setLinTypeB(String newLinTypeB) {
		if (newLinTypeB == null || "".equals(newLinTypeB.trim())) {
			this.linTypeB = null;
		} else {
			this.linTypeB = newLinTypeB.trim();
		}
	}

	/**
	 * Sets value of linUpd ($ISMBM last update
	 *
	 * @param	newLinUpd	Date Value to assign to field
	 */
	public void setLinUpd(Date newLinUpd) {
		this.linUpd = newLinUpd;
	}

	/**
	 * Sets value of mbm ($ISMBM Master
	 *
	 * @param	newLinMbm	int Value to assign to field
	 */
	protected void setMbm(int newLinMbm) {
		// Writes the same field as setLinMbm, with the same Integer.MIN_VALUE meaning.
		this.linMbm = newLinMbm;
	}

	/**
	 * Sets value of mbs ($ISMBS master ID
	 *
	 * @param	newLinMbs	int Value to assign to field
	 */
	protected void setMbs(int newLinMbs) {
		// Writes the same field as setLinMbs, with the same Integer.MIN_VALUE meaning.
		this.linMbs = newLinMbs;
	}

	/**
	 * Sets value of modID ($ISMBS Modified by
	 *
	 * @param	newLinModID	String Value to assign to field
	 */
	@Override
	protected void setModID(String newLinModID) {
		if (newLinModID == null || "".equals(newLinModID.trim())) {
			this.linModID = null;
		} else {
			this.linModID = newLinModID.trim();
		}
	}

	/**
	 * Sets value of upd ($ISMBM last update
	 *
	 * @param	newLinUpd	Date Value to assign to field
	 */
	@Override
	protected void setUpd(Date newLinUpd) {
		// Writes the same field as setLinUpd. Null makes the update-date getters throw.
		this.linUpd = newLinUpd;
	}
}
