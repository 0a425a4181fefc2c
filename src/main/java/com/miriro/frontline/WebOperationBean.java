/*
 * Maps one row of the WebOperation table onto a bean and gives static queries that return such
 * beans. Fields are filled from a JDBC ResultSet, from HTTP request parameters or through setters.
 * Getters throw FieldNotInitializedException instead of returning null, and Integer.MIN_VALUE
 * marks an unset int. Lifecycle hooks run around load, save and delete. postLoad records the
 * loaded URL as "prevUrl", so that preSave can refresh or create the tracked URL, while preDelete
 * clears references from InBoundLog and OutBoundLog. saveStandards hands the writable columns to
 * the save path as matched name and value vectors.
 */
package com.miriro.frontline;

import com.miriro.frontline.helper.custom.WebOperationHelper;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *	Represents a web operation (= bean).
 */
public class WebOperationBean extends BasicBean implements FrontlineLoadable {
	/**
	 * Shared by all instances; it only logs errors, from the two ResultSet constructors and from
	 * preSave when the tracked URL cannot be set.
	 */
	private static final Log logger = LogFactory.getLog(WebOperationBean.class);

	/**
	 * Internal row ID; preDelete reads it directly, so a bean whose ID was never set skips the
	 * reference clean-up.
	 */
	private String wopID = null;
	private String wopCod = null;
	private String wopNam = null;
	private String wopUrl = null;
	private String wopDsc = null;
	private java.util.Date wopInDate = null;
	private java.util.Date wopOutDate = null;
	private String wopCustom = null;
	private String wopPageName = null;
	private String wopCreID = null;
	private String wopModID = null;
	private java.util.Date wopCrDt = null;
	private java.util.Date wopUpd = null;
	/**
	 * Integer.MIN_VALUE stands for SQL NULL in both int fields: populateStandardsFromRS stores it
	 * when the column was NULL, the getters throw on it, and saveStandards writes "null" for it.
	 */
	private int wopMbm = Integer.MIN_VALUE;
	private int wopMbs = Integer.MIN_VALUE;
	/**
	 * Regroupement, tracked URL and URL params have only the WopX-named getter and setter, with no
	 * short alias.
	 */
	private String wopRegroupement = null;
	/**
	 * Stays null until preSave generates it from wopUrl; after that preSave keeps the tracked
	 * target in step when the URL changes.
	 */
	private String wopTrackedUrl = null;
	private String wopUrlParams = null;

	// CONSTRUCTORS
	// ------------
	/**
	 *	Create a new, uninitialized, bean
	 */
	public WebOperationBean() throws FrontlineException {
		// Every constructor sets the inherited SQL_TABLE_NAME first, so inherited code that uses
		// it sees "WebOperation" before any load. This one leaves context unset for the caller to
		// supply later.
		SQL_TABLE_NAME = "WebOperation";
	}

	/**
	 *	Create a new, uninitialized, bean with the specified context.
	 *	@param	context		a valid context object
	 */
	public WebOperationBean(FlContext context) throws FrontlineException {
		SQL_TABLE_NAME = "WebOperation";
		// The context is stored before any load, so database access through it is available once
		// the constructor returns.
		this.context = context;
	}

	/**
	 *	Create a new bean initialized with the specified ID and context.
	 *	@param	id		a valid ID for this WebOperation
	 *	@param	context		a valid context object
	 */
	public WebOperationBean(String id, FlContext context) throws FrontlineException, AccessDeniedException {
		SQL_TABLE_NAME = "WebOperation";
		this.context = context;
		try {
			// Loads the row for this id through the inherited populateFromID. A FrontlineException
			// from it is rethrown with the id added, but only its message is kept, not the
			// original exception.
			this.populateFromID(id);
		} catch (FrontlineException ex) {
			throw new FrontlineException("[WebOperationBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
		}
	}

	/**
	 *	Create a new bean initialized with the specified ID, in
	 *	the user's session, using the user's context.
	 *	@param	id		a valid ID for this WebOperation
	 *	@param	session		a valid user's session
	 */
	public WebOperationBean(String id, HttpSession session) throws FrontlineException, AccessDeniedException {
		SQL_TABLE_NAME = "WebOperation";
		this.session = session;
		// The context must come from the session before populateFromID runs, because the load
		// needs it; swapping these two lines would load with no context.
		this.initializeContext(session);
		try {
			this.populateFromID(id);
		} catch (FrontlineException ex) {
			throw new FrontlineException("[WebOperationBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
		}
	}

	/**
	 *	Create a new bean initialized with the specified result set and from the
	 *	specified context.
	 *	@param	rs	a set containing the data for the bean to create
	 *	@param	context	a valid context (i.e. connection) to build the bean
	 *	from
	 */
	public WebOperationBean(ResultSet rs, FlContext context) throws FrontlineException, AccessDeniedException {
		SQL_TABLE_NAME = "WebOperation";
		this.context = context;
		try {
			// An SQLException here is logged as message, SQLState and vendor code and then
			// dropped. The constructor returns normally, with only the fields that were read
			// before the failure.
			this.populateFromRS(rs);
		} catch (SQLException ex) {
			logger.error("[WebOperationBean] SQLException : " + ex.getMessage());
			logger.error("[WebOperationBean] SQLState : " + ex.getSQLState());
			logger.error("[WebOperationBean] Vendor : " + ex.getErrorCode());
		}
	}

	/**
	 *	Create a new bean initialized with the specified result set and from the
	 *	context associated to the specified session.
	 *	@param	rs		a set containing the data for the bean to create
	 *	@param	session		a valid session to build the bean from
	 */
	public WebOperationBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException {
		SQL_TABLE_NAME = "WebOperation";
		this.session = session;
		// Same order as the id-and-session constructor: the session context is set up before the
		// row is read.
		this.initializeContext(session);
		try {
			this.populateFromRS(rs);
		} catch (SQLException ex) {
			logger.error("[WebOperationBean] SQLException : " + ex.getMessage());
			logger.error("[WebOperationBean] SQLState : " + ex.getSQLState());
			logger.error("[WebOperationBean] Vendor : " + ex.getErrorCode());
		}
	}

	/**
	 *	Create a new bean initialized with the specified session's context.
	 *	@param	session		a valid user's session
	 */
	public WebOperationBean(HttpSession session) throws FrontlineException {
		SQL_TABLE_NAME = "WebOperation";
		this.session = session;
		// Binds session and context without loading anything; the bean starts with every field
		// unset.
		this.initializeContext(session);
	}

	/**
	 * getCrDt and getWopCrDt read the same field; the short and the WopX-named getters below are
	 * interchangeable pairs.
	 */
	public java.util.Date getCrDt() throws FieldNotInitializedException {
		if (wopCrDt != null)
			return wopCrDt;
		else
			throw new FieldNotInitializedException("WopCrDt");
	}

	public String getCreID() throws FieldNotInitializedException {
		// Blank counts as unset, and the getter resets the field to null as a side effect.
		// populateStandardsFromRS trims without nulling, so an all-space column reads as "" and is
		// normalized here on first access.
		if (wopCreID == null || "".equals(wopCreID)) {
			wopCreID = null;
			throw new FieldNotInitializedException("WopCreID");
		} else {
			return wopCreID;
		}
	}

	/**
	 *	Returns the internal ID of the bean.
	 *	@exception	com.miriro.frontline.FrontlineException	thrown if the ID is not defined.
	 */
	public String getID() throws FieldNotInitializedException {
		// Same rule as every String getter here: null or "" throws FieldNotInitializedException
		// naming the column, and never returns an empty string.
		if (wopID == null || "".equals(wopID)) {
			wopID = null;
			throw new FieldNotInitializedException("WopID");
		} else {
			return wopID;
		}
	}

	public int getMbm() throws FieldNotInitializedException {
		// The sentinel cannot be told apart from a real Integer.MIN_VALUE stored in the column;
		// such a value reads as unset.
		if (wopMbm != java.lang.Integer.MIN_VALUE)
			return wopMbm;
		else
			throw new FieldNotInitializedException("WopMbm");
	}

	public int getMbs() throws FieldNotInitializedException {
		if (wopMbs != java.lang.Integer.MIN_VALUE)
			return wopMbs;
		else
			throw new FieldNotInitializedException("WopMbs");
	}

	public String getModID() throws FieldNotInitializedException {
		if (wopModID == null || "".equals(wopModID)) {
			wopModID = null;
			throw new FieldNotInitializedException("WopModID");
		} else {
			return wopModID;
		}
	}

	public java.util.Date getUpd() throws FieldNotInitializedException {
		if (wopUpd != null)
			return wopUpd;
		else
			throw new FieldNotInitializedException("WopUpd");
	}

	/**
	 * Finds a WebOperation by its WopCod through the context-based list, returning the first bean
	 * found or null when no row matches.
	 */
	public static WebOperationBean getWebOperation(FlContext context, String code) throws FrontlineException {
		WebOperationBean wop = null;

		// Only null and "" are rejected. A code of spaces passes and is formatted into the query
		// as given.
		if (code == null || code.equals(""))
			throw new FrontlineException("[WebOperationBean.getWebOperation()] no WebOperation code specified");

		try {
			// One outer row with one condition, for example {{"WopCod = " + formatted code}}; the
			// condition string is built in full here and passed to list as is.
			String[][] query = { {
				"WopCod = " + Utils.formatToSQL(context, code)
			} };

			// Asks list for one entry from index 0. Without an orderBy, which row comes back when
			// several share the code depends on the database.
			Vector beans = list(context, query, 0, 1);
			if (beans.size() > 0)
				wop = (WebOperationBean) beans.elementAt(0);
		} catch (FrontlineException ex) {
			// The rethrown exception keeps the code in its message but drops the original
			// exception and its message.
			throw new FrontlineException("[WebOperationBean.getWebOperation()] unable to find WebOperation with code \"" + code + "\"");
		}

		// Null means no matching row; callers must check for it, because unlike the getters this
		// method does not throw when nothing is found.
		return wop;
	}

	/**
	 *	Returns this WebOperation's code.
	 *	@exception	com.miriro.frontline.FrontlineException	thrown if the code is not defined.
	 */
	public String getWopCod() throws FieldNotInitializedException {
		if (wopCod == null || "".equals(wopCod)) {
			wopCod = null;
			throw new FieldNotInitializedException("WopCod");
		} else {
			return wopCod;
		}
	}

	public java.util.Date getWopCrDt() throws FieldNotInitializedException {
		if (wopCrDt != null)
			return wopCrDt;
		else
			throw new FieldNotInitializedException("WopCrDt");
	}

	public String getWopCreID() throws FieldNotInitializedException {
		if (wopCreID == null || "".equals(wopCreID)) {
			wopCreID = null;
			throw new FieldNotInitializedException("WopCreID");
		} else {
			return wopCreID;
		}
	}

	public java.lang.String getWopCustom() throws FieldNotInitializedException {
		if (wopCustom == null || "".equals(wopCustom)) {
			wopCustom = null;
			throw new FieldNotInitializedException("WopCustom");
		} else {
			return wopCustom;
		}
	}

	public String getWopDsc() throws FieldNotInitializedException {
		if (wopDsc == null || "".equals(wopDsc)) {
			wopDsc = null;
			throw new FieldNotInitializedException("WopDsc");
		} else {
			return wopDsc;
		}
	}

	/**
	 *	Returns the internal ID of the bean.
	 *	@exception	com.miriro.frontline.FrontlineException	thrown if the ID is not defined.
	 */
	public String getWopID() throws FieldNotInitializedException {
		if (wopID == null || "".equals(wopID)) {
			wopID = null;
			throw new FieldNotInitializedException("WopID");
		} else {
			return wopID;
		}
	}

	/**
	 * Date getters test only for null; populateStandardsFromRS stores the JDBC Timestamp, which is
	 * a java.util.Date subclass.
	 */
	public java.util.Date getWopInDate() throws FieldNotInitializedException {
		if (wopInDate != null)
			return wopInDate;
		else
			throw new FieldNotInitializedException("WopInDate");
	}

	/**
	 * getWopMbm and getMbm share wopMbm and its MIN_VALUE sentinel.
	 */
	public int getWopMbm() throws FieldNotInitializedException {
		if (wopMbm != java.lang.Integer.MIN_VALUE)
			return wopMbm;
		else
			throw new FieldNotInitializedException("WopMbm");
	}

	public int getWopMbs() throws FieldNotInitializedException {
		if (wopMbs != java.lang.Integer.MIN_VALUE)
			return wopMbs;
		else
			throw new FieldNotInitializedException("WopMbs");
	}

	public String getWopModID() throws FieldNotInitializedException {
		if (wopModID == null || "".equals(wopModID)) {
			wopModID = null;
			throw new FieldNotInitializedException("WopModID");
		} else {
			return wopModID;
		}
	}

	public String getWopNam() throws FieldNotInitializedException {
		if (wopNam == null || "".equals(wopNam)) {
			wopNam = null;
			throw new FieldNotInitializedException("WopNam");
		} else {
			return wopNam;
		}
	}

	public java.util.Date getWopOutDate() throws FieldNotInitializedException {
		if (wopOutDate != null)
			return wopOutDate;
		else
			throw new FieldNotInitializedException("WopOutDate");
	}

	public java.lang.String getWopPageName() throws FieldNotInitializedException {
		if (wopPageName == null || "".equals(wopPageName)) {
			wopPageName = null;
			throw new FieldNotInitializedException("WopPageName");
		} else {
			return wopPageName;
		}
	}

	public java.util.Date getWopUpd() throws FieldNotInitializedException {
		if (wopUpd != null)
			return wopUpd;
		else
			throw new FieldNotInitializedException("WopUpd");
	}

	public String getWopUrl() throws FieldNotInitializedException {
		if (wopUrl == null || "".equals(wopUrl)) {
			wopUrl = null;
			throw new FieldNotInitializedException("WopUrl");
		} else {
			return wopUrl;
		}
	}

	/**
	 * The context-based list overloads fill each missing argument with a default and pass the
	 * table name "WebOperation": null query, null orderBy, 0 and 0 for beginIndex and nbEntry, and
	 * false for andThenOr.
	 */
	public static Vector list(FlContext context) throws SyntaxException, FrontlineException {
		return list(context, "WebOperation", (String[][]) null, (String[]) null, 0, 0, false);
	}

	public static Vector list(FlContext context, String[][] query) throws SyntaxException, FrontlineException {
		return list(context, "WebOperation", query, (String[]) null, 0, 0, false);
	}

	public static Vector list(FlContext context, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
		return list(context, "WebOperation", query, orderBy, 0, 0, false);
	}

	public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(context, "WebOperation", query, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * The only context overload that forwards every argument unchanged; all the others fill in
	 * defaults for some of these arguments.
	 */
	public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(context, "WebOperation", query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	public static Vector list(FlContext context, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(context, "WebOperation", query, orderBy, 0, 0, andThenOr);
	}

	public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(context, "WebOperation", query, (String[]) null, beginIndex, nbEntry, false);
	}

	public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(context, "WebOperation", query, (String[]) null, beginIndex, nbEntry, andThenOr);
	}

	public static Vector list(FlContext context, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(context, "WebOperation", query, (String[]) null, 0, 0, andThenOr);
	}

	public static Vector list(FlContext context, String[] orderBy) throws SyntaxException, FrontlineException {
		return list(context, "WebOperation", (String[][]) null, orderBy, 0, 0, false);
	}

	public static Vector list(FlContext context, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(context, "WebOperation", (String[][]) null, orderBy, beginIndex, nbEntry, false);
	}

	public static Vector list(FlContext context, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(context, "WebOperation", (String[][]) null, (String[]) null, beginIndex, nbEntry, false);
	}

	/**
	 * Session-based counterparts of the overloads above, with the same defaults, passing the
	 * session instead of a context.
	 */
	public static Vector list(HttpSession session) throws SyntaxException, FrontlineException {
		return list(session, "WebOperation", (String[][]) null, (String[]) null, 0, 0, false);
	}

	public static Vector list(HttpSession session, String[][] query) throws SyntaxException, FrontlineException {
		return list(session, "WebOperation", query, (String[]) null, 0, 0, false);
	}

	public static Vector list(HttpSession session, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
		return list(session, "WebOperation", query, orderBy, 0, 0, false);
	}

	public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(session, "WebOperation", query, orderBy, beginIndex, nbEntry, false);
	}

	public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(session, "WebOperation", query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	public static Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(session, "WebOperation", query, orderBy, 0, 0, andThenOr);
	}

	public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(session, "WebOperation", query, (String[]) null, beginIndex, nbEntry, false);
	}

	public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(session, "WebOperation", query, (String[]) null, beginIndex, nbEntry, andThenOr);
	}

	public static Vector list(HttpSession session, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(session, "WebOperation", query, (String[]) null, 0, 0, andThenOr);
	}

	public static Vector list(HttpSession session, String[] orderBy) throws SyntaxException, FrontlineException {
		return list(session, "WebOperation", (String[][]) null, orderBy, 0, 0, false);
	}

	public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(session, "WebOperation", (String[][]) null, orderBy, beginIndex, nbEntry, false);
	}

	public static Vector list(HttpSession session, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(session, "WebOperation", (String[][]) null, (String[]) null, beginIndex, nbEntry, false);
	}

	/**
	 * listSummary takes an extra fields array naming the columns to fetch, and fills defaults the
	 * same way as list: null query and orderBy, 0 and 0, false, and table "WebOperation".
	 */
	public static Vector listSummary(FlContext context, String[] fields) throws SyntaxException, FrontlineException {
		return listSummary(context, "WebOperation", fields, (String[][]) null, (String[]) null, 0, 0, false);
	}

	public static Vector listSummary(FlContext context, String[] fields, String[][] query) throws SyntaxException, FrontlineException {
		return listSummary(context, "WebOperation", fields, query, (String[]) null, 0, 0, false);
	}

	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
		return listSummary(context, "WebOperation", fields, query, orderBy, 0, 0, false);
	}

	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return listSummary(context, "WebOperation", fields, query, orderBy, beginIndex, nbEntry, false);
	}

	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return listSummary(context, "WebOperation", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
		return listSummary(context, "WebOperation", fields, query, orderBy, 0, 0, andThenOr);
	}

	public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return listSummary(context, "WebOperation", fields, query, (String[]) null, beginIndex, nbEntry, false);
	}

	public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return listSummary(context, "WebOperation", fields, query, (String[]) null, beginIndex, nbEntry, andThenOr);
	}

	public static Vector listSummary(FlContext context, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
		return listSummary(context, "WebOperation", fields, query, (String[]) null, 0, 0, andThenOr);
	}

	public static Vector listSummary(FlContext context, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException {
		return listSummary(context, "WebOperation", fields, (String[][]) null, orderBy, 0, 0, false);
	}

	public static Vector listSummary(FlContext context, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return listSummary(context, "WebOperation", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
	}

	public static Vector listSummary(FlContext context, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return listSummary(context, "WebOperation", fields, (String[][]) null, (String[]) null, beginIndex, nbEntry, false);
	}

	/**
	 * Session-based listSummary overloads, with the same defaults as the context-based ones.
	 */
	public static Vector listSummary(HttpSession session, String[] fields) throws SyntaxException, FrontlineException {
		return listSummary(session, "WebOperation", fields, (String[][]) null, (String[]) null, 0, 0, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query) throws SyntaxException, FrontlineException {
		return listSummary(session, "WebOperation", fields, query, (String[]) null, 0, 0, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
		return listSummary(session, "WebOperation", fields, query, orderBy, 0, 0, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return listSummary(session, "WebOperation", fields, query, orderBy, beginIndex, nbEntry, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return listSummary(session, "WebOperation", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
		return listSummary(session, "WebOperation", fields, query, orderBy, 0, 0, andThenOr);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return listSummary(session, "WebOperation", fields, query, (String[]) null, beginIndex, nbEntry, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return listSummary(session, "WebOperation", fields, query, (String[]) null, beginIndex, nbEntry, andThenOr);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
		return listSummary(session, "WebOperation", fields, query, (String[]) null, 0, 0, andThenOr);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException {
		return listSummary(session, "WebOperation", fields, (String[][]) null, orderBy, 0, 0, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return listSummary(session, "WebOperation", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return listSummary(session, "WebOperation", fields, (String[][]) null, (String[]) null, beginIndex, nbEntry, false);
	}

	/**
	 *	Set the bean's fields from a HttpServletRequest, without
	 *	any validation mechanism.
	 *	@param	request		the Http ServletRequest from which to set the bean's field(s)
	 *	@exception	FrontlineException	if one of the field value is incorrect.
	 */
	public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException {
		// Only the fields named below are read. ID, creator, modifier, dates of creation and
		// update, and both int fields are never taken from a request.
		Enumeration names = request.getParameterNames();
		String param;
		// detect the multivalSeparator
		String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
		if (multivalSeparator == null)
			multivalSeparator = "|";

		// presentFields lists fields that the form showed. A field named there but sent with no
		// parameter is set to null, while a field in neither list keeps its current value.
		Vector presentFields = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);
		// build the attribute names list.
		Vector attributeNames = new Vector();

		// Parameter names are copied into a Vector so that each field below can test presence with
		// contains.
		while (names.hasMoreElements()) {
			attributeNames.addElement(names.nextElement());
		}

		// Every field follows this pattern: a sent value is translated and trimmed, and a blank
		// value clears the field. For example " abc " becomes "abc", and "  " becomes null.
		if (attributeNames.contains("WopCod")) {
			param = Utils.translateParam(context, request.getParameter("WopCod")).trim();
			wopCod = param.equals("") ? null : param;
		} else if (presentFields.contains("WopCod")) {
			wopCod = null;
		}

		if (attributeNames.contains("WopNam")) {
			param = Utils.translateParam(context, request.getParameter("WopNam")).trim();
			wopNam = param.equals("") ? null : param;
		} else if (presentFields.contains("WopNam")) {
			wopNam = null;
		}

		if (attributeNames.contains("WopUrl")) {
			param = Utils.translateParam(context, request.getParameter("WopUrl")).trim();
			wopUrl = param.equals("") ? null : param;
		} else if (presentFields.contains("WopUrl")) {
			wopUrl = null;
		}

		if (attributeNames.contains("WopDsc")) {
			param = Utils.translateParam(context, request.getParameter("WopDsc")).trim();
			wopDsc = param.equals("") ? null : param;
		} else if (presentFields.contains("WopDsc")) {
			wopDsc = null;
		}

		if (attributeNames.contains("WopInDate")) {
			// Dates are parsed against the bean's session. An empty value clears the date, and a
			// value that will not parse aborts the whole call with a FrontlineException.
			param = Utils.translateParam(context, request.getParameter("WopInDate")).trim();
			try {
				wopInDate = param.equals("") ? null : Utils.formatDateFromWeb(session, param);
			} catch (DateParseException dpe) {
				throw new FrontlineException("Cannot parse wopInDate field value as a Date");
			}
		} else if (presentFields.contains("WopInDate")) {
			wopInDate = null;
		}

		if (attributeNames.contains("WopOutDate")) {
			param = Utils.translateParam(context, request.getParameter("WopOutDate")).trim();
			try {
				wopOutDate = param.equals("") ? null : Utils.formatDateFromWeb(session, param);
			} catch (DateParseException dpe) {
				throw new FrontlineException("Cannot parse wopOutDate field value as a Date");
			}
		} else if (presentFields.contains("WopOutDate")) {
			wopOutDate = null;
		}

		if (attributeNames.contains("WopCustom")) {
			param = Utils.translateParam(context, request.getParameter("WopCustom")).trim();
			wopCustom = param.equals("") ? null : param;
		} else if (presentFields.contains("WopCustom")) {
			wopCustom = null;
		}

		if (attributeNames.contains("WopPageName")) {
			param = Utils.translateParam(context, request.getParameter("WopPageName")).trim();
			wopPageName = param.equals("") ? null : param;
		} else if (presentFields.contains("WopPageName")) {
			wopPageName = null;
		}

		if (attributeNames.contains("WopRegroupement")) {
			param = Utils.translateParam(context, request.getParameter("WopRegroupement")).trim();
			wopRegroupement = param.equals("") ? null : param;
		} else if (presentFields.contains("WopRegroupement")) {
			wopRegroupement = null;
		}

		if (attributeNames.contains("WopTrackedUrl")) {
			param = Utils.translateParam(context, request.getParameter("WopTrackedUrl")).trim();
			wopTrackedUrl = param.equals("") ? null : param;
		} else if (presentFields.contains("WopTrackedUrl")) {
			wopTrackedUrl = null;
		}

		// Last field; after it the bean holds request values but has saved nothing.
		if (attributeNames.contains("WopUrlParams")) {
			param = Utils.translateParam(context, request.getParameter("WopUrlParams")).trim();
			wopUrlParams = param.equals("") ? null : param;
		} else if (presentFields.contains("WopUrlParams")) {
			wopUrlParams = null;
		}
	}

	/**
	 *	Fill the bean's fields with the values found in the specified ResultSet.
	 *	@param	rs		the ResultSet from which to set fields values.
	 *	@exception	FrontlineException	if one of the field value is incorrect
	 */
	public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException {
		// Every column is read by name, so the ResultSet must include all of them. String columns
		// are trimmed but blanks stay "", which the getters later normalize to null.
		wopID = rs.getString("WopID");
		wopID = wopID == null ? null : wopID.trim();
		wopCod = rs.getString("WopCod");
		wopCod = wopCod == null ? null : wopCod.trim();
		wopNam = rs.getString("WopNam");
		wopNam = wopNam == null ? null : wopNam.trim();
		wopUrl = rs.getString("WopUrl");
		wopUrl = wopUrl == null ? null : wopUrl.trim();
		wopDsc = rs.getString("WopDsc");
		wopDsc = wopDsc == null ? null : wopDsc.trim();
		// Dates are read as JDBC Timestamps and kept as java.util.Date values without conversion;
		// a NULL column gives null.
		wopInDate = rs.getTimestamp("WopInDate");
		wopOutDate = rs.getTimestamp("WopOutDate");
		wopCustom = rs.getString("WopCustom");
		wopCustom = wopCustom == null ? null : wopCustom.trim();
		wopPageName = rs.getString("WopPageName");
		wopPageName = wopPageName == null ? null : wopPageName.trim();
		// Creator, modifier, creation and update columns are loaded here even though saveStandards
		// never writes them back.
		wopCreID = rs.getString("WopCreID");
		wopCreID = wopCreID == null ? null : wopCreID.trim();
		wopModID = rs.getString("WopModID");
		wopModID = wopModID == null ? null : wopModID.trim();
		wopCrDt = rs.getTimestamp("WopCrDt");
		wopUpd = rs.getTimestamp("WopUpd");
		// getInt returns 0 for SQL NULL, so wasNull must be checked straight after each getInt and
		// before any other read; only then does NULL become MIN_VALUE instead of 0.
		wopMbm = rs.getInt("WopMbm");
		wopMbm = rs.wasNull() ? java.lang.Integer.MIN_VALUE : wopMbm;
		wopMbs = rs.getInt("WopMbs");
		wopMbs = rs.wasNull() ? java.lang.Integer.MIN_VALUE : wopMbs;
		wopRegroupement = rs.getString("WopRegroupement");
		wopRegroupement = wopRegroupement == null ? null : wopRegroupement.trim();
		wopTrackedUrl = rs.getString("WopTrackedUrl");
		wopTrackedUrl = wopTrackedUrl == null ? null : wopTrackedUrl.trim();
		wopUrlParams = rs.getString("WopUrlParams");
		wopUrlParams = wopUrlParams == null ? null : wopUrlParams.trim();
	}

	/**
	 *	This method is called after the delete is performed
	 *	@exception	FrontlineException	anything thrown here
	 */
	protected void postDelete() throws FrontlineException {
		// nothing
	}

	/**
	 *	This method is called directly at load() exit point
	 *	@exception	FrontlineException	anything thrown here
	 */
	protected void postLoad() throws FrontlineException {
		try {
			// Saves the loaded URL as external data "prevUrl" for preSave to compare. When the URL
			// is unset the exception is ignored and nothing is stored.
			this.putExternalData("prevUrl", getWopUrl());
		} catch (FieldNotInitializedException fnie) {
		}
	}

	/**
	 *	This method is called after the save is performed
	 *	@exception	FrontlineException	anything thrown here
	 */
	protected void postSave() throws FrontlineException {
		// nothing
	}

	/**
	 *	Clears the references to this operation in IBL and OBL
	 * 	@exception	FrontlineException	if anything wrong occurs
	 */
	protected void preDelete() throws FrontlineException {
		// Check if the dbms has enforced the referencial integrity.
		// If true, the following code is not necessary.
		boolean isDbmsEnforced = false;
		// Only a parameter equal to "true", ignoring case, counts as enforced; a missing parameter
		// or a lookup failure leaves it false.
		try {
			String integrityParam = context.getContextParameter("DbmsEnforcedIntegrity");
			isDbmsEnforced = "true".equalsIgnoreCase(integrityParam);
		} catch (FrontlineException e) {
		}

		String dbVendor = null;
		try {
			// A failed lookup leaves dbVendor null, and the value is passed to
			// Utils.isSupportedDbmsIntegrity as it is.
			dbVendor = context.getContextParameter("DatabaseVendor");
		} catch (FrontlineException e) {
		}
		// The manual clean-up runs unless both hold: the context says the database enforces
		// integrity, and Utils confirms that this vendor supports the set-null delete policy.
		if (!isDbmsEnforced || !Utils.isSupportedDbmsIntegrity(dbVendor, FieldBean.DEL_POLICY_SET_NULL)) {
			Connection cx = null;
			Statement st = null;
			// A bean with no ID has nothing to clear, so the block is skipped.
			if (wopID != null) {
				try {
					cx = getContext().getConnection();
					st = cx.createStatement();
					// Clears each InBoundLog and OutBoundLog row that points at this operation, so
					// the delete does not leave them pointing at a missing row.
					st.executeUpdate("UPDATE InBoundLog SET IblWopID = null " + "WHERE IblWopID = " + Utils.formatToSQL(context, wopID));
					st = cx.createStatement();
					st.executeUpdate("UPDATE OutBoundLog SET OblWopID = null " + "WHERE OblWopID = " + Utils.formatToSQL(context, wopID));
					// Both updates are committed together, before the delete itself proceeds; a
					// failure in either one takes the rollback path below.
					cx.commit();
				} catch (SQLException e) {
					// The outcome is a FrontlineException either way; its message says whether the
					// rollback succeeded, and the delete then stops with that exception.
					try {
						cx.rollback();
						throw new FrontlineException(getClass().getName() + ".preDelete() failed. " + e.getClass().getName() + ". Message is :" + e.getMessage() + ". Connection did rollback.");
					} catch (SQLException ex) {
						throw new FrontlineException(getClass().getName() + ".preDelete() failed. " + e.getClass().getName() + ". Message is :" + e.getMessage() + ". Connection could not rollback (" + ex.getMessage() + ").");
					}
				} finally {
					// Close failures are ignored, so they cannot replace an exception already
					// thrown from the catch block.
					try {
						st.close();
					} catch (Exception ex) {
					}
					try {
						cx.close();
					} catch (Exception ex) {
					}
				}
			}
		}
	}

	/**
	 *  This method is called prior to the effective load from the database
	 *  @exception FrontlineException	anything thrown here
	 */
	protected void preLoad() throws FrontlineException {
		// nothing
	}

	/**
	 *  This method is called prior to the effective save in the database
	 *  @exception FrontlineException	anything thrown here
	 */
	protected void preSave() throws FrontlineException {
		WebOperationBean wopBean = this;
		String wopUrl;
		String trackUrl;
		try {
			// Uses the getter so that an unset URL takes the catch branch; the setter trims the
			// cleaned value again.
			wopUrl = wopBean.getWopUrl();
			// The url is modified so as to prevent ([&] becoming [&amp;])
			wopUrl = StringUtils.replace(wopUrl, "&amp;", "&");
			wopBean.setWopUrl(wopUrl);
		} catch (FieldNotInitializedException e) {
			// This local copy is used only in the log messages below, and there it prints null
			// when no URL is set.
			wopUrl = null;
		}
		// if no page name is given, page name is set to bearer name.
		try {
			// Only the exception matters here: an unset page name takes the name, and if the name
			// is unset too the page name stays null.
			wopBean.getWopPageName();
		} catch (FieldNotInitializedException e) {
			try {
				wopBean.setWopPageName(wopBean.getWopNam());
			} catch (FieldNotInitializedException fnie) {}
		}
		//verifs traked url
		try {
			// A tracked URL already exists, so only its target may need updating.
			trackUrl = wopBean.getWopTrackedUrl();
			try {
				String prevUrl = (String) this.getExternalData("prevUrl");
				// A null or missing prevUrl never equals the URL, so that case also calls
				// updateRedirectUrl. If wopUrl is unset, getWopUrl throws here and the exception
				// is turned into a FrontlineException.
				if (!wopBean.getWopUrl().equals(prevUrl)) { //the url has been updated
					// updateRedirectUrl receives the existing tracked URL and the new target URL.
					WebOperationHelper.updateRedirectUrl(context, trackUrl, wopBean.getWopUrl());
				}
			} catch (Exception e) { //unable to set the track url
				logger.error("cannot set the tracked url for url [" + wopUrl + "]", e);
				// Throwing from preSave carries the helper's failure message out to the caller.
				throw new FrontlineException("Cannot update the track url. Hub problem:" + e.getMessage());
			}
		} catch (FieldNotInitializedException fnie) {
			//the field WopTrackedURL is not initialised
			try {
				// No tracked URL yet: one is generated from the current URL. An unset URL or a
				// helper failure ends up in the catch below and aborts with a FrontlineException.
				wopBean.setWopTrackedUrl(WebOperationHelper.generateTrackedUrl(context, wopBean.getWopUrl()));
			} catch (Exception e) { //unable to set the track url
				logger.error("cannot set the tracked url for url [" + wopUrl + "]", e);
				throw new FrontlineException("Cannot set the track url. Hub problem:" + e.getMessage());
			}
		}
	}

	/**
	 *  This method allows to save standard (= non FrontLineLoadable implemented)
	 *  bean's attributes in this operation.
	 *  @exception FrontlineException	thrown if the save fails
	 *  @param columnNames a vector of column names to save
	 *  @param columnValues a vector of column values to save
	 */
	protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException {
		// Appends matched pairs, so index i of columnNames always pairs with index i of
		// columnValues. ID, creator, modifier, creation and update columns are not added here.
		columnNames.addElement("WopCod");

		if (wopCod == null) {
			// Null is sent as the literal text null, not quoted, while set values go through
			// Utils.formatToSQL for this context.
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, wopCod));
		}

		columnNames.addElement("WopNam");

		if (wopNam == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, wopNam));
		}

		columnNames.addElement("WopUrl");

		if (wopUrl == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, wopUrl));
		}

		columnNames.addElement("WopDsc");

		if (wopDsc == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, wopDsc));
		}

		columnNames.addElement("WopInDate");

		// Dates are formatted through the same Utils.formatToSQL call as the strings, and null
		// becomes the literal text null.
		if (wopInDate == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, wopInDate));
		}

		columnNames.addElement("WopOutDate");

		if (wopOutDate == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, wopOutDate));
		}

		columnNames.addElement("WopMbm");

		// The sentinel maps back to SQL NULL; any other value, negatives included, is written as
		// its decimal digits, for example -5 as "-5".
		if (wopMbm == java.lang.Integer.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(wopMbm));
		}

		columnNames.addElement("WopMbs");

		if (wopMbs == java.lang.Integer.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(wopMbs));
		}

		columnNames.addElement("WopCustom");

		if (wopCustom == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, wopCustom));
		}

		columnNames.addElement("WopPageName");

		if (wopPageName == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, wopPageName));
		}

		columnNames.addElement("WopRegroupement");

		if (wopRegroupement == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, wopRegroupement));
		}

		// By this point preSave has already generated or kept the tracked URL, so this normally
		// writes it unless generation was skipped.
		columnNames.addElement("WopTrackedUrl");

		if (wopTrackedUrl == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, wopTrackedUrl));
		}

		columnNames.addElement("WopUrlParams");

		if (wopUrlParams == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, wopUrlParams));
		}
	}

	/**
	 * Protected alias of setWopCrDt. Like every Date setter here it stores the reference without
	 * checking it, and null means unset.
	 */
	protected void setCrDt(java.util.Date newWopCrDt) {
		wopCrDt = newWopCrDt;
	}

	protected void setCreID(java.lang.String newWopCreID) {
		// The String setters here trim, and store null for a null or all-space value; "  x " is
		// stored as "x".
		if (newWopCreID == null || "".equals(newWopCreID.trim())) {
			wopCreID = null;
		} else {
			wopCreID = newWopCreID.trim();
		}
	}

	/**
	 *	Sets the bean's internal ID.
	 *	@param	newWopID	the new internal ID
	 */
	public void setID(java.lang.String newWopID) {
		// setID and setWopID share this rule and store into the same field.
		if (newWopID == null || "".equals(newWopID.trim())) {
			wopID = null;
		} else {
			wopID = newWopID.trim();
		}
	}

	/**
	 * Like setWopMbm, no range check; passing Integer.MIN_VALUE makes the field read as unset and
	 * save as NULL.
	 */
	protected void setMbm(int newWopMbm) {
		wopMbm = newWopMbm;
	}

	protected void setMbs(int newWopMbs) {
		wopMbs = newWopMbs;
	}

	protected void setModID(java.lang.String newWopModID) {
		if (newWopModID == null || "".equals(newWopModID.trim())) {
			wopModID = null;
		} else {
			wopModID = newWopModID.trim();
		}
	}

	protected void setUpd(java.util.Date newWopUpd) {
		wopUpd = newWopUpd;
	}

	/**
	 *	Sets the WebOperation's code.
	 *	@param	newWopCod	the new code
	 */
	public void setWopCod(String newWopCod) {
		if (newWopCod == null || "".equals(newWopCod.trim())) {
			wopCod = null;
		} else {
			wopCod = newWopCod.trim();
		}
	}

	public void setWopCrDt(java.util.Date newWopCrDt) {
		wopCrDt = newWopCrDt;
	}

	public void setWopCreID(java.lang.String newWopCreID) {
		if (newWopCreID == null || "".equals(newWopCreID.trim())) {
			wopCreID = null;
		} else {
			wopCreID = newWopCreID.trim();
		}
	}

	/**
	 *	Sets the bean's custom field.
	 *	@param	newWopCustom	the new custom field
	 */
	public void setWopCustom(java.lang.String newWopCustom) {
		if (newWopCustom == null || "".equals(newWopCustom.trim())) {
			wopCustom = null;
		} else {
			wopCustom = newWopCustom.trim();
		}
	}

	/**
	 *	Sets the WebOperation's description.
	 *	@param	newWopDsc	the new description
	 */
	public void setWopDsc(String newWopDsc) {
		if (newWopDsc == null || "".equals(newWopDsc.trim())) {
			wopDsc = null;
		} else {
			wopDsc = newWopDsc.trim();
		}
	}

	/**
	 *	Sets the bean's internal ID.
	 *	@param	newWopID	the new internal ID
	 */
	public void setWopID(java.lang.String newWopID) {
		if (newWopID == null || "".equals(newWopID.trim())) {
			wopID = null;
		} else {
			wopID = newWopID.trim();
		}
	}

	public void setWopInDate(java.util.Date newWopInDate) {
		wopInDate = newWopInDate;
	}

	/**
	 * Writes the field directly, so the only way to clear it is to pass the MIN_VALUE sentinel.
	 */
	public void setWopMbm(int newWopMbm) {
		wopMbm = newWopMbm;
	}

	public void setWopMbs(int newWopMbs) {
		wopMbs = newWopMbs;
	}

	public void setWopModID(java.lang.String newWopModID) {
		if (newWopModID == null || "".equals(newWopModID.trim())) {
			wopModID = null;
		} else {
			wopModID = newWopModID.trim();
		}
	}

	public void setWopNam(String newWopNam) {
		if (newWopNam == null || "".equals(newWopNam.trim())) {
			wopNam = null;
		} else {
			wopNam = newWopNam.trim();
		}
	}

	public void setWopOutDate(java.util.Date newWopOutDate) {
		wopOutDate = newWopOutDate;
	}

	public void setWopPageName(java.lang.String newWopPageName) {
		if (newWopPageName == null || "".equals(newWopPageName.trim())) {
			wopPageName = null;
		} else {
			wopPageName = newWopPageName.trim();
		}
	}

	public void setWopUpd(java.util.Date newWopUpd) {
		wopUpd = newWopUpd;
	}

	/**
	 * Trims only; any "&amp;" stays in the URL until preSave replaces it.
	 */
	public void setWopUrl(String newWopUrl) {
		if (newWopUrl == null || "".equals(newWopUrl.trim())) {
			wopUrl = null;
		} else {
			wopUrl = newWopUrl.trim();
		}
	}

	public void setWopRegroupement(String newWopRegroupement) {
		if (newWopRegroupement == null || "".equals(newWopRegroupement.trim())) {
			wopRegroupement = null;
		} else {
			wopRegroupement = newWopRegroupement.trim();
		}
	}

	public String getWopRegroupement() throws FieldNotInitializedException {
		// Same blank-as-unset rule and null reset as the other String getters.
		if (wopRegroupement == null || "".equals(wopRegroupement)) {
			wopRegroupement = null;
			throw new FieldNotInitializedException("WopRegroupement");
		} else {
			return wopRegroupement;
		}
	}

	public void setWopTrackedUrl(String newWopTrackedUrl) {
		if (newWopTrackedUrl == null || "".equals(newWopTrackedUrl.trim())) {
			wopTrackedUrl = null;
		} else {
			wopTrackedUrl = newWopTrackedUrl.trim();
		}
	}

	/**
	 * preSave uses this getter's exception to decide between updating an existing tracked URL and
	 * generating a new one.
	 */
	public String getWopTrackedUrl() throws FieldNotInitializedException {
		if (wopTrackedUrl == null || "".equals(wopTrackedUrl)) {
			wopTrackedUrl = null;
			throw new FieldNotInitializedException("WopTrackedUrl");
		} else {
			return wopTrackedUrl;
		}
	}

	public void setWopUrlParams(String newWopUrlParams) {
		if (newWopUrlParams == null || "".equals(newWopUrlParams.trim())) {
			wopUrlParams = null;
		} else {
			wopUrlParams = newWopUrlParams.trim();
		}
	}

	/**
	 * Like the two fields before it, URL params are read from requests and rows and saved by
	 * saveStandards; no other method here uses them.
	 */
	public String getWopUrlParams() throws FieldNotInitializedException {
		if (wopUrlParams == null || "".equals(wopUrlParams)) {
			wopUrlParams = null;
			throw new FieldNotInitializedException("WopUrlParams");
		} else {
			return wopUrlParams;
		}
	}

}
