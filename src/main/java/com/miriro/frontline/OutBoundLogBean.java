/*
 * Maps one row of the OutBoundLog table onto a bean. Constructors set the inherited table name and
 * a context, given directly or derived from an HttpSession, and may then load a row by id or from
 * a ResultSet. Field values arrive through populateStandardsFromRS, populateStandardsFromRequest
 * or the setters. saveStandards turns them back into parallel vectors of column names and SQL
 * literals. All of these share one notion of "unset": null for strings and dates,
 * Integer.MIN_VALUE for the two int columns, and the getters throw FieldNotInitializedException on
 * it. Static list, listSummary and purge methods act on the whole table without needing an
 * instance.
 */
package com.miriro.frontline;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The pre and post load/save/delete methods below are all empty, so this class adds no behaviour
 * of its own around those operations; its work is field mapping, request parsing and the static
 * table helpers.
 */
public class OutBoundLogBean extends BasicBean implements FrontlineLoadable {
	/**
	 * Shared by every instance; only the two ResultSet constructors write to it, logging the SQL
	 * errors they swallow.
	 */
	private static final Log logger = LogFactory.getLog(OutBoundLogBean.class);
	// specific data fields
	private String	oblID = null;
	/**
	 * String fields hold null when unset; setters and request parsing turn blank or
	 * whitespace-only input into null, so an empty string can only come from a ResultSet read,
	 * where trimming may leave one.
	 */
	private String	oblCookie = null;
	private String oblOdrID = null;
	/**
	 * Date fields keep the reference they are given; null means unset and is saved as SQL null.
	 */
	private Date oblDate = null;
	private String oblOri = null;
	private String oblOriID = null;
	private String oblWopID = null;
	private String oblTyvID = null;
	private String oblVisitorID = null;
	private String oblRemoteIP = null;
	private String oblBrowser = null;
	private String oblHostName = null;
	private String oblTimeRange = null;
	private String oblCustom = null;
	private String oblCreID = null;
	private String oblModID = null;
	private Date oblCrDt = null;
	private Date oblUpd = null;
	/**
	 * Integer.MIN_VALUE marks unset because an int cannot be null; a real value equal to
	 * Integer.MIN_VALUE therefore cannot be kept, since it reads back as an exception and is saved
	 * as SQL null.
	 */
	private int oblMbm = Integer.MIN_VALUE;
	private int oblMbs = Integer.MIN_VALUE;

/**
 * Sets only the table name and assigns neither context nor session, unlike every other constructor
 * here.
 */
public OutBoundLogBean()
	throws FrontlineException {
		super();
		// specific data for save
		SQL_TABLE_NAME = "OutBoundLog";
	}
/**
 * Uses the given context directly and does not assign session.
 */
public OutBoundLogBean(FlContext flctx)
	throws FrontlineException {
		super();
		// specific data for save
		SQL_TABLE_NAME = "OutBoundLog";
		// Set here because saveStandards and populateStandardsFromRequest pass context to Utils on
		// every field.
		this.context = flctx;
	}
/**
 * Loads the row whose id is oblID; the context is assigned before the load is attempted.
 */
public OutBoundLogBean(String oblID, FlContext flctx)
	throws FrontlineException, AccessDeniedException {
		super();
		// specific data for save
		SQL_TABLE_NAME = "OutBoundLog";
		this.context = flctx;
		try {
			populateFromID(oblID);
		}
		catch (FrontlineException fle) {
			// A FrontlineException from the load is replaced by a new one whose text carries the
			// requested id and the original message.
			throw new FrontlineException("[OutBoundLogBean.populateFromRS()] unable to initialize bean with id = " + oblID + " (" + fle.getMessage() + ")");
		}
}
public OutBoundLogBean(String oblID, HttpSession httpSession)
	throws FrontlineException, AccessDeniedException {
		super();
		// specific data for save
		SQL_TABLE_NAME = "OutBoundLog";
		// The session is stored first, then initializeContext derives the context from it, and
		// only then is the row loaded.
		this.session = httpSession;
		initializeContext(httpSession);
		try {
			populateFromID(oblID);
		}
		catch (FrontlineException fle) {
			// Same wrapping as the FlContext variant: the id and the original message end up in
			// the new exception text.
			throw new FrontlineException("[OutBoundLogBean.populateFromRS()] unable to initialize bean with id = " + oblID + " (" + fle.getMessage() + ")");
		}
}
public OutBoundLogBean(ResultSet rs, FlContext flctx)
	throws FrontlineException, AccessDeniedException {
		// we call the main constructor
		super();
		// specific data for save
		SQL_TABLE_NAME = "OutBoundLog";
		// the context must be set before populating the fields
		this.context = flctx;
		try {
			// Unlike the id constructors, an SQLException here is only logged, so the constructor
			// returns normally with whatever fields were assigned before the failure.
			this.populateFromRS(rs);
		}
		catch (SQLException sqle) {
			// Message, SQLState and vendor error code are logged as three separate entries.
			logger.error("[OutBoundLogBean] SQLException : " + sqle.getMessage());
			logger.error("[OutBoundLogBean] SQLState : " + sqle.getSQLState());
			logger.error("[OutBoundLogBean] Vendor : " + sqle.getErrorCode());
		}
}
public OutBoundLogBean(ResultSet rs, HttpSession httpSession)
	throws FrontlineException, AccessDeniedException {
		// we call the main constructor
		super();
		// specific data for save
		SQL_TABLE_NAME = "OutBoundLog";
		// store http session
		this.session = httpSession;
		// The context must come from the session before the row is read.
		initializeContext(httpSession);
		try {
			this.populateFromRS(rs);
		}
		catch (SQLException sqle) {
			logger.error("[OutBoundLogBean] SQLException : " + sqle.getMessage());
			logger.error("[OutBoundLogBean] SQLState : " + sqle.getSQLState());
			logger.error("[OutBoundLogBean] Vendor : " + sqle.getErrorCode());
		}
}
/**
 * Prepares session and context without loading any row; fields stay unset until populated or set.
 */
public OutBoundLogBean(HttpSession httpSession)
	throws FrontlineException {
		super();
		// specific data for save
		SQL_TABLE_NAME = "OutBoundLog";
		this.session = httpSession;
		initializeContext(httpSession);
}
/**
 * Getters signal an unset field by throwing, never by returning null. The unprefixed accessors
 * getID, getCreID, getModID, getCrDt, getUpd, getMbm and getMbs read the same fields as their
 * prefixed twins.
 */
public Date getCrDt()
	throws FieldNotInitializedException {
		if(oblCrDt != null) {
			return oblCrDt;
		} else {
			throw new FieldNotInitializedException("OblCrDt");
		}
}
public String getCreID()
	throws FieldNotInitializedException {
		// An empty string counts as unset: the field is reset to null before throwing, so an empty
		// value loaded from a ResultSet becomes null after the first read.
		if(oblCreID != null && !"".equals(oblCreID)) {
			return oblCreID;
		} else {
			oblCreID = null;
			throw new FieldNotInitializedException("OblCreID");
		}
}
/**
 * Throws instead of returning null, so a caller testing whether the bean has an id must catch
 * FieldNotInitializedException.
 */
public String getID()
	throws FieldNotInitializedException {
		if(oblID != null && !"".equals(oblID)) {
			return oblID;
		} else {
			oblID = null;
			throw new FieldNotInitializedException("OblID");
		}
}
public int getMbm()
	throws FieldNotInitializedException {
		// Compares against the sentinel that both the field initialiser and
		// populateStandardsFromRS use for SQL NULL.
		if(oblMbm != Integer.MIN_VALUE) {
			return oblMbm;
		} else {
			throw new FieldNotInitializedException("OblMbm");
		}
}
public int getMbs()
	throws FieldNotInitializedException {
		if(oblMbs != Integer.MIN_VALUE) {
			return oblMbs;
		} else {
			throw new FieldNotInitializedException("OblMbs");
		}
}
public String getModID()
	throws FieldNotInitializedException {
		if(oblModID != null && !"".equals(oblModID)) {
			return oblModID;
		} else {
			oblModID = null;
			throw new FieldNotInitializedException("OblModID");
		}
}
public String getOblBrowser()
	throws FieldNotInitializedException {
		if(oblBrowser != null && !"".equals(oblBrowser)) {
			return oblBrowser;
		} else {
			oblBrowser = null;
			throw new FieldNotInitializedException("OblBrowser");
		}
}
public String getOblCookie()
	throws FieldNotInitializedException {
		if(oblCookie != null && !"".equals(oblCookie)) {
			return oblCookie;
		} else {
			oblCookie = null;
			throw new FieldNotInitializedException("OblCookie");
		}
}
public Date getOblCrDt()
	throws FieldNotInitializedException {
		if(oblCrDt != null) {
			return oblCrDt;
		} else {
			throw new FieldNotInitializedException("OblCrDt");
		}
}
public String getOblCreID()
	throws FieldNotInitializedException {
		if(oblCreID != null && !"".equals(oblCreID)) {
			return oblCreID;
		} else {
			oblCreID = null;
			throw new FieldNotInitializedException("OblCreID");
		}
}
public String getOblCustom()
	throws FieldNotInitializedException {
		if(oblCustom != null && !"".equals(oblCustom)) {
			return oblCustom;
		} else {
			oblCustom = null;
			throw new FieldNotInitializedException("OblCustom");
		}
}
/**
 * Date getters check only for null, since a Date has no empty form to normalise.
 */
public Date getOblDate()
	throws FieldNotInitializedException {
		if(oblDate != null) {
			return oblDate;
		} else {
			throw new FieldNotInitializedException("OblDate");
		}
}
public String getOblHostName()
	throws FieldNotInitializedException {
		if(oblHostName != null && !"".equals(oblHostName)) {
			return oblHostName;
		} else {
			oblHostName = null;
			throw new FieldNotInitializedException("OblHostName");
		}
}
public String getOblID()
	throws FieldNotInitializedException {
		if(oblID != null && !"".equals(oblID)) {
			return oblID;
		} else {
			oblID = null;
			throw new FieldNotInitializedException("OblID");
		}
}
public int getOblMbm()
	throws FieldNotInitializedException {
		if(oblMbm != Integer.MIN_VALUE) {
			return oblMbm;
		} else {
			throw new FieldNotInitializedException("OblMbm");
		}
}
public int getOblMbs()
	throws FieldNotInitializedException {
		if(oblMbs != Integer.MIN_VALUE) {
			return oblMbs;
		} else {
			throw new FieldNotInitializedException("OblMbs");
		}
}
public String getOblModID()
	throws FieldNotInitializedException {
		if(oblModID != null && !"".equals(oblModID)) {
			return oblModID;
		} else {
			oblModID = null;
			throw new FieldNotInitializedException("OblModID");
		}
}
public String getOblOdrID()
	throws FieldNotInitializedException {
		if(oblOdrID != null && !"".equals(oblOdrID)) {
			return oblOdrID;
		} else {
			oblOdrID = null;
			throw new FieldNotInitializedException("OblOdrID");
		}
}
public String getOblOri()
	throws FieldNotInitializedException {
		if(oblOri != null && !"".equals(oblOri)) {
			return oblOri;
		} else {
			oblOri = null;
			throw new FieldNotInitializedException("OblOri");
		}
}
public String getOblOriID()
	throws FieldNotInitializedException {
		if(oblOriID != null && !"".equals(oblOriID)) {
			return oblOriID;
		} else {
			oblOriID = null;
			throw new FieldNotInitializedException("OblOriID");
		}
}
public String getOblRemoteIP()
	throws FieldNotInitializedException {
		if(oblRemoteIP != null && !"".equals(oblRemoteIP)) {
			return oblRemoteIP;
		} else {
			oblRemoteIP = null;
			throw new FieldNotInitializedException("OblRemoteIP");
		}
}
public String getOblTimeRange()
	throws FieldNotInitializedException {
		if(oblTimeRange != null && !"".equals(oblTimeRange)) {
			return oblTimeRange;
		} else {
			oblTimeRange = null;
			throw new FieldNotInitializedException("OblTimeRange");
		}
}
public String getOblTyvID()
	throws FieldNotInitializedException {
		if(oblTyvID != null && !"".equals(oblTyvID)) {
			return oblTyvID;
		} else {
			oblTyvID = null;
			throw new FieldNotInitializedException("OblTyvID");
		}
}
public Date getOblUpd()
	throws FieldNotInitializedException {
		if(oblUpd != null) {
			return oblUpd;
		} else {
			throw new FieldNotInitializedException("OblUpd");
		}
}
public String getOblVisitorID()
	throws FieldNotInitializedException {
		if(oblVisitorID != null && !"".equals(oblVisitorID)) {
			return oblVisitorID;
		} else {
			oblVisitorID = null;
			throw new FieldNotInitializedException("OblVisitorID");
		}
}
public String getOblWopID()
	throws FieldNotInitializedException {
		if(oblWopID != null && !"".equals(oblWopID)) {
			return oblWopID;
		} else {
			oblWopID = null;
			throw new FieldNotInitializedException("OblWopID");
		}
}
public Date getUpd()
	throws FieldNotInitializedException {
		if(oblUpd != null) {
			return oblUpd;
		} else {
			throw new FieldNotInitializedException("OblUpd");
		}
}
/**
 * Every list overload forwards to BasicBean.list with the table name and fills omitted arguments
 * with the same defaults: null search fields, null sort, 0 for beginIndex and count, and false for
 * searchTypeOr. The cast fixes the static type of the null argument.
 */
public static Vector list(FlContext flctx)
	throws SyntaxException, FrontlineException {
		return BasicBean.list(flctx, "OutBoundLog", (String[][]) null, null, 0, 0, false);
}
public static Vector list(FlContext flctx, String[][] searchFields)
	throws SyntaxException, FrontlineException {
		return BasicBean.list(flctx, "OutBoundLog", searchFields, null, 0, 0, false);
}
public static Vector list(FlContext flctx, String[][] searchFields, String[] sortField)
	throws SyntaxException, FrontlineException {
		return BasicBean.list(flctx, "OutBoundLog", searchFields, sortField, 0, 0, false);
}
public static Vector list(FlContext flctx, String[][] searchFields, String[] sortField, int beginIndex, int count)
	throws SyntaxException, FrontlineException {
		return BasicBean.list(flctx, "OutBoundLog", searchFields, sortField, beginIndex, count, false);
}
/**
 * The fullest FlContext form; each other FlContext overload is this call with some of the defaults
 * filled in.
 */
public static Vector list(FlContext flctx, String[][] searchFields, String[] sortField, int beginIndex, int count, boolean searchTypeOr)
	throws SyntaxException, FrontlineException {
		return BasicBean.list(flctx, "OutBoundLog", searchFields, sortField, beginIndex, count, searchTypeOr);
}
public static Vector list(FlContext flctx, String[][] searchFields, String[] sortField, boolean searchTypeOr)
	throws SyntaxException, FrontlineException {
		return BasicBean.list(flctx, "OutBoundLog", searchFields, sortField, 0, 0, searchTypeOr);
}
public static Vector list(FlContext flctx, String[][] searchFields, int beginIndex, int count)
	throws SyntaxException, FrontlineException {
		return BasicBean.list(flctx, "OutBoundLog", searchFields, null, beginIndex, count, false);
}
public static Vector list(FlContext flctx, String[][] searchFields, int beginIndex, int count, boolean searchTypeOr)
	throws SyntaxException, FrontlineException {
		return BasicBean.list(flctx, "OutBoundLog", searchFields, null, beginIndex, count, searchTypeOr);
}
public static Vector list(FlContext flctx, String[][] searchFields, boolean searchTypeOr)
	throws SyntaxException, FrontlineException {
		return BasicBean.list(flctx, "OutBoundLog", searchFields, null, 0, 0, searchTypeOr);
}
public static Vector list(FlContext flctx, String[] sortField)
	throws SyntaxException, FrontlineException {
		return BasicBean.list(flctx, "OutBoundLog", (String[][]) null, sortField, 0, 0, false);
}
public static Vector list(FlContext flctx, String[] sortField, int beginIndex, int count)
	throws SyntaxException, FrontlineException {
		return BasicBean.list(flctx, "OutBoundLog", (String[][]) null, sortField, beginIndex, count, false);
}
public static Vector list(FlContext flctx, int beginIndex, int count)
	throws SyntaxException, FrontlineException {
		return BasicBean.list(flctx, "OutBoundLog", (String[][]) null, null, beginIndex, count, false);
}
/**
 * The HttpSession overloads mirror the FlContext ones one for one, handing the session to
 * BasicBean instead of a context.
 */
public static Vector list(HttpSession httpSession)
	throws SyntaxException, FrontlineException {
		return BasicBean.list(httpSession, "OutBoundLog", (String[][]) null, null, 0, 0, false);
}
public static Vector list(HttpSession httpSession, String[][] searchFields)
	throws SyntaxException, FrontlineException {
		return BasicBean.list(httpSession, "OutBoundLog", searchFields, null, 0, 0, false);
}
public static Vector list(HttpSession httpSession, String[][] searchFields, String[] sortField)
	throws SyntaxException, FrontlineException {
		return BasicBean.list(httpSession, "OutBoundLog", searchFields, sortField, 0, 0, false);
}
public static Vector list(HttpSession httpSession, String[][] searchFields, String[] sortField, int beginIndex, int count)
	throws SyntaxException, FrontlineException {
		return BasicBean.list(httpSession, "OutBoundLog", searchFields, sortField, beginIndex, count, false);
}
public static Vector list(HttpSession httpSession, String[][] searchFields, String[] sortField, int beginIndex, int count, boolean searchTypeOr)
	throws SyntaxException, FrontlineException {
		return BasicBean.list(httpSession, "OutBoundLog", searchFields, sortField, beginIndex, count, searchTypeOr);
}
public static Vector list(HttpSession httpSession, String[][] searchFields, String[] sortField, boolean searchTypeOr)
	throws SyntaxException, FrontlineException {
		return BasicBean.list(httpSession, "OutBoundLog", searchFields, sortField, 0, 0, searchTypeOr);
}
public static Vector list(HttpSession httpSession, String[][] searchFields, int beginIndex, int count)
	throws SyntaxException, FrontlineException {
		return BasicBean.list(httpSession, "OutBoundLog", searchFields, null, beginIndex, count, false);
}
public static Vector list(HttpSession httpSession, String[][] searchFields, int beginIndex, int count, boolean searchTypeOr)
	throws SyntaxException, FrontlineException {
		return BasicBean.list(httpSession, "OutBoundLog", searchFields, null, beginIndex, count, searchTypeOr);
}
public static Vector list(HttpSession httpSession, String[][] searchFields, boolean searchTypeOr)
	throws SyntaxException, FrontlineException {
		return BasicBean.list(httpSession, "OutBoundLog", searchFields, null, 0, 0, searchTypeOr);
}
public static Vector list(HttpSession httpSession, String[] sortField)
	throws SyntaxException, FrontlineException {
		return BasicBean.list(httpSession, "OutBoundLog", (String[][]) null, sortField, 0, 0, false);
}
public static Vector list(HttpSession httpSession, String[] sortField, int beginIndex, int count)
	throws SyntaxException, FrontlineException {
		return BasicBean.list(httpSession, "OutBoundLog", (String[][]) null, sortField, beginIndex, count, false);
}
public static Vector list(HttpSession httpSession, int beginIndex, int count)
	throws SyntaxException, FrontlineException {
		return BasicBean.list(httpSession, "OutBoundLog", (String[][]) null, null, beginIndex, count, false);
}
/**
 * The listSummary overloads use the same defaults as list and forward fieldsToBeInList unchanged.
 */
public static Vector listSummary(FlContext flctx, String[] fieldsToBeInList)
	throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flctx, "OutBoundLog", fieldsToBeInList, (String[][]) null, null, 0, 0, false);
}
public static Vector listSummary(FlContext flctx, String[] fieldsToBeInList, String[][] searchFields)
	throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flctx, "OutBoundLog", fieldsToBeInList, searchFields, null, 0, 0, false);
}
public static Vector listSummary(FlContext flctx, String[] fieldsToBeInList, String[][] searchFields, String[] sortField)
	throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flctx, "OutBoundLog", fieldsToBeInList, searchFields, sortField, 0, 0, false);
}
public static Vector listSummary(FlContext flctx, String[] fieldsToBeInList, String[][] searchFields, String[] sortField, int beginIndex, int count)
	throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flctx, "OutBoundLog", fieldsToBeInList, searchFields, sortField, beginIndex, count, false);
}
public static Vector listSummary(FlContext flctx, String[] fieldsToBeInList, String[][] searchFields, String[] sortField, int beginIndex, int count, boolean searchTypeOr)
	throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flctx, "OutBoundLog", fieldsToBeInList, searchFields, sortField, beginIndex, count, searchTypeOr);
}
public static Vector listSummary(FlContext flctx, String[] fieldsToBeInList, String[][] searchFields, String[] sortField, boolean searchTypeOr)
	throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flctx, "OutBoundLog", fieldsToBeInList, searchFields, sortField, 0, 0, searchTypeOr);
}
public static Vector listSummary(FlContext flctx, String[] fieldsToBeInList, String[][] searchFields, int beginIndex, int count)
	throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flctx, "OutBoundLog", fieldsToBeInList, searchFields, null, beginIndex, count, false);
}
public static Vector listSummary(FlContext flctx, String[] fieldsToBeInList, String[][] searchFields, int beginIndex, int count, boolean searchTypeOr)
	throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flctx, "OutBoundLog", fieldsToBeInList, searchFields, null, beginIndex, count, searchTypeOr);
}
public static Vector listSummary(FlContext flctx, String[] fieldsToBeInList, String[][] searchFields, boolean searchTypeOr)
	throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flctx, "OutBoundLog", fieldsToBeInList, searchFields, null, 0, 0, searchTypeOr);
}
public static Vector listSummary(FlContext flctx, String[] fieldsToBeInList, String[] sortField)
	throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flctx, "OutBoundLog", fieldsToBeInList, (String[][]) null, sortField, 0, 0, false);
}
public static Vector listSummary(FlContext flctx, String[] fieldsToBeInList, String[] sortField, int beginIndex, int count)
	throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flctx, "OutBoundLog", fieldsToBeInList, (String[][]) null, sortField, beginIndex, count, false);
}
public static Vector listSummary(FlContext flctx, String[] fieldsToBeInList, int beginIndex, int count)
	throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flctx, "OutBoundLog", fieldsToBeInList, (String[][]) null, null, beginIndex, count, false);
}
/**
 * The session-based listSummary forms match the FlContext ones above, argument for argument.
 */
public static Vector listSummary(HttpSession httpSession, String[] fieldsToBeInList)
	throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(httpSession, "OutBoundLog", fieldsToBeInList, (String[][]) null, null, 0, 0, false);
}
public static Vector listSummary(HttpSession httpSession, String[] fieldsToBeInList, String[][] searchFields)
	throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(httpSession, "OutBoundLog", fieldsToBeInList, searchFields, null, 0, 0, false);
}
public static Vector listSummary(HttpSession httpSession, String[] fieldsToBeInList, String[][] searchFields, String[] sortField)
	throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(httpSession, "OutBoundLog", fieldsToBeInList, searchFields, sortField, 0, 0, false);
}
public static Vector listSummary(HttpSession httpSession, String[] fieldsToBeInList, String[][] searchFields, String[] sortField, int beginIndex, int count)
	throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(httpSession, "OutBoundLog", fieldsToBeInList, searchFields, sortField, beginIndex, count, false);
}
public static Vector listSummary(HttpSession httpSession, String[] fieldsToBeInList, String[][] searchFields, String[] sortField, int beginIndex, int count, boolean searchTypeOr)
	throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(httpSession, "OutBoundLog", fieldsToBeInList, searchFields, sortField, beginIndex, count, searchTypeOr);
}
public static Vector listSummary(HttpSession httpSession, String[] fieldsToBeInList, String[][] searchFields, String[] sortField, boolean searchTypeOr)
	throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(httpSession, "OutBoundLog", fieldsToBeInList, searchFields, sortField, 0, 0, searchTypeOr);
}
public static Vector listSummary(HttpSession httpSession, String[] fieldsToBeInList, String[][] searchFields, int beginIndex, int count)
	throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(httpSession, "OutBoundLog", fieldsToBeInList, searchFields, null, beginIndex, count, false);
}
public static Vector listSummary(HttpSession httpSession, String[] fieldsToBeInList, String[][] searchFields, int beginIndex, int count, boolean searchTypeOr)
	throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(httpSession, "OutBoundLog", fieldsToBeInList, searchFields, null, beginIndex, count, searchTypeOr);
}
public static Vector listSummary(HttpSession httpSession, String[] fieldsToBeInList, String[][] searchFields, boolean searchTypeOr)
	throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(httpSession, "OutBoundLog", fieldsToBeInList, searchFields, null, 0, 0, searchTypeOr);
}
public static Vector listSummary(HttpSession httpSession, String[] fieldsToBeInList, String[] sortField)
	throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(httpSession, "OutBoundLog", fieldsToBeInList, (String[][]) null, sortField, 0, 0, false);
}
public static Vector listSummary(HttpSession httpSession, String[] fieldsToBeInList, String[] sortField, int beginIndex, int count)
	throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(httpSession, "OutBoundLog", fieldsToBeInList, (String[][]) null, sortField, beginIndex, count, false);
}
public static Vector listSummary(HttpSession httpSession, String[] fieldsToBeInList, int beginIndex, int count)
	throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(httpSession, "OutBoundLog", fieldsToBeInList, (String[][]) null, null, beginIndex, count, false);
}
/**
 * Populate the standard fields from fields in current HttpServletRequest.
 * Note : If a field exists in request, its value is copied; if a field is part of the list of present fields, its value is set to null;
 *			if a field is neither in the request nor in the list of present fields, its value is not set.
 * @param request HttpServletRequest containing the field values
 * @exception FrontlineException if a date field value cannot be parsed.
 */
public void populateStandardsFromRequest(HttpServletRequest request)
	throws FrontlineException {
		// Only thirteen fields are read here. OblID, OblCreID, OblModID, OblCrDt, OblUpd, OblMbm
		// and OblMbs are never taken from request parameters.
		Enumeration enumFields = request.getParameterNames();
		String oblValue;
		
		// The separator is used to split the $$presentFields list below.
		String sSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
		// default separator when none is given
		if(sSeparator == null) {
			// Pipe is the fallback when no separator value is supplied.
			sSeparator = "|";
		}
		// For each field, being named in vPresent but absent from the parameters clears it to
		// null. A field in neither the parameters nor vPresent keeps its current value.
		Vector vPresent = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), sSeparator);
		Vector vAttributeNames = new Vector();
		
		// Parameter names are gathered into a Vector so each field can be tested with contains.
		// This separates a parameter sent with an empty value, which clears the field, from one
		// not sent at all.
		while(enumFields.hasMoreElements()){
			vAttributeNames.addElement(enumFields.nextElement());
		}
		// *****  field OblCookie  *****
		if(vAttributeNames.contains("OblCookie")) {
			// The value is trimmed and a blank result stored as null, e.g. "  " clears the field
			// and " 42 " stores "42"; the same rule applies to every string field below.
			oblValue = Utils.translateParam(context, request.getParameter("OblCookie")).trim();
			oblCookie = oblValue.equals("") ? null : oblValue;
		} else if (vPresent.contains("OblCookie")){
			oblCookie = null;
		}
		// *****  field OblOdrID  *****
		if(vAttributeNames.contains("OblOdrID")) {
			oblValue = Utils.translateParam(context, request.getParameter("OblOdrID")).trim();
			oblOdrID = oblValue.equals("") ? null : oblValue;
		} else if (vPresent.contains("OblOdrID")){
			oblOdrID = null;
		}
		// *****  field OblDate  *****
		if(vAttributeNames.contains("OblDate")) {
			oblValue = Utils.translateParam(context, request.getParameter("OblDate")).trim();
			try {
				// A blank date clears the field; otherwise the text is parsed by
				// Utils.formatDateFromWeb using the session rather than the context.
				oblDate = oblValue.equals("") ? null : Utils.formatDateFromWeb(session, oblValue);
			}
			catch (DateParseException dpe) {
				// A parse failure aborts the whole method: fields handled earlier in this sequence
				// are already updated and later ones are left untouched.
				throw new FrontlineException("Cannot parse oblDate field value as a Date");
			}
		} else if (vPresent.contains("OblDate")){
			oblDate = null;
		}
		// *****  field OblOri  *****
		if(vAttributeNames.contains("OblOri")) {
			oblValue = Utils.translateParam(context, request.getParameter("OblOri")).trim();
			oblOri = oblValue.equals("") ? null : oblValue;
		} else if (vPresent.contains("OblOri")){
			oblOri = null;
		}
		// *****  field OblOriID  *****
		if(vAttributeNames.contains("OblOriID")) {
			oblValue = Utils.translateParam(context, request.getParameter("OblOriID")).trim();
			oblOriID = oblValue.equals("") ? null : oblValue;
		} else if (vPresent.contains("OblOriID")){
			oblOriID = null;
		}
		// *****  field OblWopID  *****
		if(vAttributeNames.contains("OblWopID")) {
			oblValue = Utils.translateParam(context, request.getParameter("OblWopID")).trim();
			oblWopID = oblValue.equals("") ? null : oblValue;
		} else if (vPresent.contains("OblWopID")){
			oblWopID = null;
		}
		// *****  field OblTyvID  *****
		if(vAttributeNames.contains("OblTyvID")) {
			oblValue = Utils.translateParam(context, request.getParameter("OblTyvID")).trim();
			oblTyvID = oblValue.equals("") ? null : oblValue;
		} else if (vPresent.contains("OblTyvID")){
			oblTyvID = null;
		}
		// *****  field OblVisitorID  *****
		if(vAttributeNames.contains("OblVisitorID")) {
			oblValue = Utils.translateParam(context, request.getParameter("OblVisitorID")).trim();
			oblVisitorID = oblValue.equals("") ? null : oblValue;
		} else if (vPresent.contains("OblVisitorID")){
			oblVisitorID = null;
		}
		// *****  field OblRemoteIP  *****
		if(vAttributeNames.contains("OblRemoteIP")) {
			oblValue = Utils.translateParam(context, request.getParameter("OblRemoteIP")).trim();
			oblRemoteIP = oblValue.equals("") ? null : oblValue;
		} else if (vPresent.contains("OblRemoteIP")){
			oblRemoteIP = null;
		}
		// *****  field OblBrowser  *****
		if(vAttributeNames.contains("OblBrowser")) {
			oblValue = Utils.translateParam(context, request.getParameter("OblBrowser")).trim();
			oblBrowser = oblValue.equals("") ? null : oblValue;
		} else if (vPresent.contains("OblBrowser")){
			oblBrowser = null;
		}
		// *****  field OblHostName  *****
		if(vAttributeNames.contains("OblHostName")) {
			oblValue = Utils.translateParam(context, request.getParameter("OblHostName")).trim();
			oblHostName = oblValue.equals("") ? null : oblValue;
		} else if (vPresent.contains("OblHostName")){
			oblHostName = null;
		}
		// *****  field OblTimeRange  *****
		if(vAttributeNames.contains("OblTimeRange")) {
			oblValue = Utils.translateParam(context, request.getParameter("OblTimeRange")).trim();
			oblTimeRange = oblValue.equals("") ? null : oblValue;
		} else if (vPresent.contains("OblTimeRange")){
			oblTimeRange = null;
		}
		// *****  field OblCustom  *****
		if(vAttributeNames.contains("OblCustom")) {
			oblValue = Utils.translateParam(context, request.getParameter("OblCustom")).trim();
			oblCustom = oblValue.equals("") ? null : oblValue;
		} else if (vPresent.contains("OblCustom")){
			oblCustom = null;
		}
}
/**
 * Columns are read by name, so the ResultSet must contain every column read below. An SQLException
 * midway leaves earlier fields overwritten and later ones as they were.
 */
public void populateStandardsFromRS(ResultSet rs)
	throws SQLException, FrontlineException {
		// field : OblID
		oblID = rs.getString("OblID");
		// Trimming keeps null as null but can leave an empty string, which the getters then treat
		// as unset; the same holds for each string column below.
		oblID = oblID == null ? null : oblID.trim();
		// field : OblCookie
		oblCookie = rs.getString("OblCookie");
		oblCookie = oblCookie == null ? null : oblCookie.trim();
		// field : OblOdrID
		oblOdrID = rs.getString("OblOdrID");
		oblOdrID = oblOdrID == null ? null : oblOdrID.trim();
		// field : OblDate
		oblDate = rs.getTimestamp("OblDate");
		// field : OblOri
		oblOri = rs.getString("OblOri");
		oblOri = oblOri == null ? null : oblOri.trim();
		// field : OblOriID
		oblOriID = rs.getString("OblOriID");
		oblOriID = oblOriID == null ? null : oblOriID.trim();
		// field : OblWopID
		oblWopID = rs.getString("OblWopID");
		oblWopID = oblWopID == null ? null : oblWopID.trim();
		// field : OblTyvID
		oblTyvID = rs.getString("OblTyvID");
		oblTyvID = oblTyvID == null ? null : oblTyvID.trim();
		// field : OblVisitorID
		oblVisitorID = rs.getString("OblVisitorID");
		oblVisitorID = oblVisitorID == null ? null : oblVisitorID.trim();
		// field : OblRemoteIP
		oblRemoteIP = rs.getString("OblRemoteIP");
		oblRemoteIP = oblRemoteIP == null ? null : oblRemoteIP.trim();
		// field : OblBrowser
		oblBrowser = rs.getString("OblBrowser");
		oblBrowser = oblBrowser == null ? null : oblBrowser.trim();
		// field : OblHostName
		oblHostName = rs.getString("OblHostName");
		oblHostName = oblHostName == null ? null : oblHostName.trim();
		// field : OblTimeRange
		oblTimeRange = rs.getString("OblTimeRange");
		oblTimeRange = oblTimeRange == null ? null : oblTimeRange.trim();
		// field : OblCustom
		oblCustom = rs.getString("OblCustom");
		oblCustom = oblCustom == null ? null : oblCustom.trim();
		// field : OblCreID
		oblCreID = rs.getString("OblCreID");
		oblCreID = oblCreID == null ? null : oblCreID.trim();
		// field : OblModID
		oblModID = rs.getString("OblModID");
		oblModID = oblModID == null ? null : oblModID.trim();
		// field : OblCrDt
		oblCrDt = rs.getTimestamp("OblCrDt");
		// field : OblUpd
		oblUpd = rs.getTimestamp("OblUpd");
		// field : OblMbm
		oblMbm = rs.getInt("OblMbm");
		// getInt returns 0 for SQL NULL, so wasNull must be checked right after that read. Without
		// it a NULL column would look like a genuine 0 instead of the unset sentinel.
		if(rs.wasNull()){
			oblMbm = Integer.MIN_VALUE;
		}
		// field : OblMbs
		oblMbs = rs.getInt("OblMbs");
		if(rs.wasNull()){
			oblMbs = Integer.MIN_VALUE;
		}
}
/**
 * All six pre and post methods are empty, so overriding or filling them is where per-row behaviour
 * around load, save and delete would go.
 */
protected void postDelete()
	throws FrontlineException {
}
protected void postLoad()
	throws FrontlineException {
}
protected void postSave()
	throws FrontlineException {
}
protected void preDelete()
	throws FrontlineException {
}
protected void preLoad()
	throws FrontlineException {
}
protected void preSave()
	throws FrontlineException {
}
/**
 * Delete from OutBoundLog all entries which date is earlier that current date time less
 * nDays days.
 * @param flctx FlContext
 * @param nDays number of days to keep in table
 * 
 */
public static void purge(FlContext flctx, long nDays)
	throws FrontlineException {
		// nDays is a long, so the product is computed in long arithmetic. Example: nDays = 30
		// gives 30 × 86,400,000 = 2,592,000,000 ms, which exceeds the int range.
		long msForKeep = nDays * 24L*60L*60L*1000L;
		long nowInMs = System.currentTimeMillis();
		// Zero days puts the cutoff at now, so every row dated before this instant is deleted; a
		// negative count moves the cutoff into the future.
		long keepUntil = nowInMs - msForKeep;
		Date dKeepUntil = new Date(keepUntil);
		// Delegates to the Date form, which does the actual delete.
		purge(flctx, dKeepUntil);
}
/**
 * Delete from OutBoundLog all entries which date is earlier that
 * toDate.
 * @param flctx FlContext
 * @param toDate date to keep in table
 * 
 */
public static void purge(FlContext flctx, Date toDate)
	throws FrontlineException {
		// no date provided -> error
		if(toDate == null) {
			// Null is rejected before any connection is taken, so nothing is opened on this path.
			throw new FrontlineException("[OutBoundLogBean.purge()] no date specified");
		}
		Connection cnx = null;
		Statement stmt = null;
		try {
			// The connection comes from the context's data source and is closed in finally whether
			// or not the delete succeeds. Rows dated exactly at the cutoff survive because the
			// condition is strict less-than.
			cnx = flctx.getFlDataSource().getConnection();
			stmt = cnx.createStatement();
			// issue the statement
			stmt.executeUpdate("DELETE FROM OutBoundLog WHERE OblDate < " +  Utils.formatToSQL(flctx, toDate));
		}
		catch (Exception exc) {
			// Any failure, SQLException included, is rethrown as FrontlineException whose text
			// carries the original class name and message; the original exception object is not
			// attached.
			throw new FrontlineException("[" + "OutBoundLogBean.purge()" + "] " + exc.getClass().getName() + " : " + exc.getMessage());
		}
		finally {
			// Close the statement and the connection
			try { stmt.close(); } catch (Exception ignored) {}
			// If getConnection failed, stmt and cnx are still null and each close throws
			// NullPointerException. The empty catches absorb it, so the exception already thrown
			// from the catch block is the one that propagates.
			try { cnx.close(); } catch (Exception ignored) {}
		}
}
/**
 * Appends names and values in lockstep, so element i of columnValues is the SQL literal for
 * element i of columnsNames. Null becomes the bare word null rather than a quoted string. OblID,
 * OblCreID, OblModID, OblCrDt and OblUpd are not appended by this method.
 */
protected void saveStandards(Vector columnsNames, Vector columnValues)
	throws FrontlineException {
		// field : OblCookie
		columnsNames.addElement("OblCookie");
		if(oblCookie == null) {
			columnValues.addElement("null");
		} else {
			// String and date values go through Utils.formatToSQL with the context, so the context
			// must be set before saving.
			columnValues.addElement(Utils.formatToSQL(context, oblCookie));
		}
		// field : OblOdrID
		columnsNames.addElement("OblOdrID");
		if(oblOdrID == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, oblOdrID));
		}
		// field : OblDate
		columnsNames.addElement("OblDate");
		if(oblDate == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, oblDate));
		}
		// field : OblOri
		columnsNames.addElement("OblOri");
		if(oblOri == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, oblOri));
		}
		// field : OblOriID
		columnsNames.addElement("OblOriID");
		if(oblOriID == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, oblOriID));
		}
		// field : OblWopID
		columnsNames.addElement("OblWopID");
		if(oblWopID == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, oblWopID));
		}
		// field : OblTyvID
		columnsNames.addElement("OblTyvID");
		if(oblTyvID == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, oblTyvID));
		}
		// field : OblVisitorID
		columnsNames.addElement("OblVisitorID");
		if(oblVisitorID == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, oblVisitorID));
		}
		// field : OblMbm
		columnsNames.addElement("OblMbm");
		// The two int columns are written as plain digits, e.g. 5 becomes "5", and the sentinel
		// maps back to null, mirroring populateStandardsFromRS.
		if(oblMbm == Integer.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(oblMbm));
		}
		// field : OblMbs
		columnsNames.addElement("OblMbs");
		if(oblMbs == Integer.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(oblMbs));
		}
		// field : OblRemoteIP
		columnsNames.addElement("OblRemoteIP");
		if(oblRemoteIP == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, oblRemoteIP));
		}
		// field : OblBrowser
		columnsNames.addElement("OblBrowser");
		if(oblBrowser == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, oblBrowser));
		}
		// field : OblTimeRange
		columnsNames.addElement("OblTimeRange");
		if(oblTimeRange == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, oblTimeRange));
		}
		// field : OblCustom
		columnsNames.addElement("OblCustom");
		if(oblCustom == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, oblCustom));
		}
		// field : OblHostName
		columnsNames.addElement("OblHostName");
		if(oblHostName == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, oblHostName));
		}
}
/**
 * The protected unprefixed setters write the same fields as the public prefixed ones. Dates and
 * ints are stored without any check.
 */
protected void setCrDt(Date crDt) {
		oblCrDt = crDt;
}
protected void setCreID(String creID) {
		// Blank or whitespace-only input stores null; anything else is stored trimmed, e.g. " u1 "
		// becomes "u1".
		if(creID == null || "".equals(creID.trim())) {
			oblCreID = null;
		} else {
			oblCreID = creID.trim();
		}
}
/**
 * Public, unlike setCreID, setModID and the other unprefixed setters, and applies the same
 * blank-to-null and trim rule as setOblID.
 */
public void setID(String id) {
		if(id == null || "".equals(id.trim())) {
			oblID = null;
		} else {
			oblID = id.trim();
		}
}
/**
 * Passing Integer.MIN_VALUE returns the field to the unset state.
 */
protected void setMbm(int mbm) {
		oblMbm = mbm;
}
protected void setMbs(int mbs) {
		oblMbs = mbs;
}
protected void setModID(String modID) {
		if(modID == null || "".equals(modID.trim())) {
			oblModID = null;
		} else {
			oblModID = modID.trim();
		}
}
/**
 * Every prefixed string setter normalises the same way: null, empty or whitespace-only becomes
 * null and other values are trimmed. The result is always something the getters accept or report
 * as unset.
 */
public void setOblBrowser(String oblBrowser) {
		if(oblBrowser == null || "".equals(oblBrowser.trim())) {
			this.oblBrowser = null;
		} else {
			this.oblBrowser = oblBrowser.trim();
		}
}
public void setOblCookie(String oblCookie) {
		if(oblCookie == null || "".equals(oblCookie.trim())) {
			this.oblCookie = null;
		} else {
			this.oblCookie = oblCookie.trim();
		}
}
/**
 * No copy is made, so later changes to the caller's Date object show up in this bean.
 */
public void setOblCrDt(Date oblCrDt) {
		this.oblCrDt = oblCrDt;
}
public void setOblCreID(String oblCreID) {
		if(oblCreID == null || "".equals(oblCreID.trim())) {
			this.oblCreID = null;
		} else {
			this.oblCreID = oblCreID.trim();
		}
}
public void setOblCustom(String oblCustom) {
		if(oblCustom == null || "".equals(oblCustom.trim())) {
			this.oblCustom = null;
		} else {
			this.oblCustom = oblCustom.trim();
		}
}
/**
 * Null clears the date, and saveStandards then writes SQL null for OblDate.
 */
public void setOblDate(Date oblDate) {
		this.oblDate = oblDate;
}
public void setOblHostName(String oblHostName) {
		if(oblHostName == null || "".equals(oblHostName.trim())) {
			this.oblHostName = null;
		} else {
			this.oblHostName = oblHostName.trim();
		}
}
public void setOblID(String oblID) {
		if(oblID == null || "".equals(oblID.trim())) {
			this.oblID = null;
		} else {
			this.oblID = oblID.trim();
		}
}
/**
 * Any int is accepted; Integer.MIN_VALUE clears the field and is saved as SQL null.
 */
public void setOblMbm(int oblMbm) {
		this.oblMbm = oblMbm;
}
public void setOblMbs(int oblMbs) {
		this.oblMbs = oblMbs;
}
public void setOblModID(String oblModID) {
		if(oblModID == null || "".equals(oblModID.trim())) {
			this.oblModID = null;
		} else {
			this.oblModID = oblModID.trim();
		}
}
public void setOblOdrID(String oblOdrID) {
		if(oblOdrID == null || "".equals(oblOdrID.trim())) {
			this.oblOdrID = null;
		} else {
			this.oblOdrID = oblOdrID.trim();
		}
}
public void setOblOri(String oblOri) {
		if(oblOri == null || "".equals(oblOri.trim())) {
			this.oblOri = null;
		} else {
			this.oblOri = oblOri.trim();
		}
}
public void setOblOriID(String oblOriID) {
		if(oblOriID == null || "".equals(oblOriID.trim())) {
			this.oblOriID = null;
		} else {
			this.oblOriID = oblOriID.trim();
		}
}
public void setOblRemoteIP(String oblRemoteIP) {
		if(oblRemoteIP == null || "".equals(oblRemoteIP.trim())) {
			this.oblRemoteIP = null;
		} else {
			this.oblRemoteIP = oblRemoteIP.trim();
		}
}
public void setOblTimeRange(String oblTimeRange) {
		if(oblTimeRange == null || "".equals(oblTimeRange.trim())) {
			this.oblTimeRange = null;
		} else {
			this.oblTimeRange = oblTimeRange.trim();
		}
}
public void setOblTyvID(String oblTyvID) {
		if(oblTyvID == null || "".equals(oblTyvID.trim())) {
			this.oblTyvID = null;
		} else {
			this.oblTyvID = oblTyvID.trim();
		}
}
/**
 * Stored as given; saveStandards never writes this field, so it changes only the in-memory value.
 */
public void setOblUpd(Date oblUpd) {
		this.oblUpd = oblUpd;
}
public void setOblVisitorID(String oblVisitorID) {
		if(oblVisitorID == null || "".equals(oblVisitorID.trim())) {
			this.oblVisitorID = null;
		} else {
			this.oblVisitorID = oblVisitorID.trim();
		}
}
public void setOblWopID(String oblWopID) {
		if(oblWopID == null || "".equals(oblWopID.trim())) {
			this.oblWopID = null;
		} else {
			this.oblWopID = oblWopID.trim();
		}
}
/**
 * Writes the same field as setOblUpd; being protected, it is callable only from this package or
 * from subclasses.
 */
protected void setUpd(Date upd) {
		oblUpd = upd;
}
}
