/*
 * Holds one row of the DecisionIndicatorOrder table as a bean, with loading, listing, form binding
 * and building save columns layered on BasicBean. Instances are filled from a row ID or a
 * ResultSet through inherited loaders, or from HTTP request parameters, and
 * populateStandardsFromRS maps a result row's columns onto the fields. saveStandards turns the
 * editable fields back into parallel column name and value lists. Every member shares one
 * convention for unset state: null for strings and dates, Integer.MIN_VALUE for ints; getters turn
 * it into FieldNotInitializedException and saving turns it into SQL null. The static list and
 * listSummary overloads only supply defaults and forward with the table name fixed.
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

/**
 * Every constructor assigns SQL_TABLE_NAME the same table name that the static list and
 * listSummary overloads pass explicitly.
 */
public class DecisionIndicatorOrderBean extends BasicBean implements FrontlineLoadable {
	/**
	 * Used only by the two ResultSet constructors, to report an SQLException's message, SQL state
	 * and vendor error code.
	 */
	private static final Log logger = LogFactory.getLog(DecisionIndicatorOrderBean.class);

	/**
	 * String columns use null for unset. Setters and getters fold an empty or blank value into
	 * null, so a blank ID and a missing one behave the same.
	 */
	private String dioID = null;
	private String dioDinID = null;
	private String dioDfpID = null;
	/**
	 * Integer.MIN_VALUE marks an unset or SQL NULL value, because an int cannot hold null.
	 * saveStandards writes this sentinel as the literal null rather than as a number.
	 */
	private int dioOrder = Integer.MIN_VALUE;
	private String dioCreID = null;
	private String dioModID = null;
	/**
	 * Dates use null for unset. They are read from timestamp columns, but saveStandards never
	 * writes them.
	 */
	private Date dioCrDt = null;
	private Date dioUpd = null;
	/**
	 * Uses the same MIN_VALUE sentinel as dioOrder. Both are read from the row and saved, but
	 * never taken from request parameters.
	 */
	private int dioMbm = Integer.MIN_VALUE;
	private int dioMbs = Integer.MIN_VALUE;

	/**
	 * Sets only the table name. Context and session keep whatever BasicBean's constructor leaves
	 * in them, and every field stays at its unset sentinel.
	 */
	public DecisionIndicatorOrderBean() throws FrontlineException {
		super();
		this.SQL_TABLE_NAME = "DecisionIndicatorOrder";
	}

	public DecisionIndicatorOrderBean(FlContext ctx) throws FrontlineException {
		super();
		this.SQL_TABLE_NAME = "DecisionIndicatorOrder";
		this.context = ctx;
	}

	/**
	 * Loads the row with the given ID through the inherited populateFromID. A FrontlineException
	 * from it is replaced by a new one that carries the ID and the original message. An
	 * AccessDeniedException passes through unchanged.
	 */
	public DecisionIndicatorOrderBean(String dioID, FlContext ctx) throws FrontlineException,AccessDeniedException {
		super();
		this.SQL_TABLE_NAME = "DecisionIndicatorOrder";
		this.context = ctx;
		try {
			populateFromID(dioID);
		} catch (FrontlineException e) {
			throw new FrontlineException("[DecisionIndicatorOrderBean.populateFromRS()] unable to initialize bean with id = " + dioID + " (" + e.getMessage() + ")");
		}
	}

	/**
	 * The session is stored and the context derived from it before the row is loaded by ID.
	 * Failures are rewrapped as in the context-based ID constructor.
	 */
	public DecisionIndicatorOrderBean(String dioID, HttpSession session) throws FrontlineException,AccessDeniedException {
		super();
		this.SQL_TABLE_NAME = "DecisionIndicatorOrder";
		this.session = session;
		initializeContext(session);
		try {
			populateFromID(dioID);
		} catch (FrontlineException e) {
			throw new FrontlineException("[DecisionIndicatorOrderBean.populateFromRS()] unable to initialize bean with id = " + dioID + " (" + e.getMessage() + ")");
		}
	}

	/**
	 * Fills the bean from the ResultSet's current row. An SQLException is logged as three lines
	 * and not rethrown, so construction still returns an object and the caller sees no exception
	 * for that failure.
	 */
	public DecisionIndicatorOrderBean(ResultSet rs, FlContext ctx) throws FrontlineException, AccessDeniedException {
		super();
		this.SQL_TABLE_NAME = "DecisionIndicatorOrder";
		this.context = ctx;
		try {
			populateFromRS(rs);
		} catch (SQLException e) {
			logger.error("[DecisionIndicatorOrderBean] SQLException : " + e.getMessage());
			logger.error("[DecisionIndicatorOrderBean] SQLState : " + e.getSQLState());
			logger.error("[DecisionIndicatorOrderBean] Vendor : " + e.getErrorCode());
		}
	}

	/**
	 * Works like the context form, except that the context comes from initializeContext(session)
	 * before the row is read.
	 */
	public DecisionIndicatorOrderBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException {
		super();
		this.SQL_TABLE_NAME = "DecisionIndicatorOrder";
		this.session = session;
		initializeContext(session);
		try {
			populateFromRS(rs);
		} catch (SQLException e) {
			logger.error("[DecisionIndicatorOrderBean] SQLException : " + e.getMessage());
			logger.error("[DecisionIndicatorOrderBean] SQLState : " + e.getSQLState());
			logger.error("[DecisionIndicatorOrderBean] Vendor : " + e.getErrorCode());
		}
	}

	/**
	 * Creates an empty bean whose context comes from the session. Every field stays at its unset
	 * sentinel until it is filled.
	 */
	public DecisionIndicatorOrderBean(HttpSession session) throws FrontlineException {
		super();
		this.SQL_TABLE_NAME = "DecisionIndicatorOrder";
		this.session = session;
		initializeContext(session);
	}

	/**
	 * Returns the same result as getDioCrDt. Each short-name getter in this class behaves exactly
	 * like its Dio-prefixed twin.
	 */
	public Date getCrDt() throws FieldNotInitializedException {
		if(dioCrDt != null){
			return dioCrDt;
		} else {
			throw new FieldNotInitializedException("DioCrDt");
		}
	}

	/**
	 * An empty string is reset to null before the exception is thrown, so the field is normalized
	 * even on the failing path. Example: a DioCreID column of "   " is trimmed to "" by
	 * populateStandardsFromRS; this getter then stores null and throws.
	 */
	public String getCreID() throws FieldNotInitializedException {
		if((dioCreID == null) || ("").equals(dioCreID)){
			dioCreID = null;
			throw new FieldNotInitializedException("DioCreID");
		} else {
			return dioCreID;
		}
	}

	public Date getDioCrDt() throws FieldNotInitializedException {
		if(dioCrDt != null){
			return dioCrDt;
		} else {
			throw new FieldNotInitializedException("DioCrDt");
		}
	}

	public String getDioCreID() throws FieldNotInitializedException {
		if((dioCreID == null) || ("").equals(dioCreID)){
			dioCreID = null;
			throw new FieldNotInitializedException("DioCreID");
		} else {
			return dioCreID;
		}
	}

	/**
	 * Throws instead of returning null, so a caller that accepts a missing reference must catch
	 * FieldNotInitializedException.
	 */
	public String getDioDfpID() throws FieldNotInitializedException {
		if((dioDfpID == null) || ("").equals(dioDfpID)){
			dioDfpID = null;
			throw new FieldNotInitializedException("DioDfpID");
		} else {
			return dioDfpID;
		}
	}

	public String getDioDinID() throws FieldNotInitializedException {
		if((dioDinID == null) || ("").equals(dioDinID)){
			dioDinID = null;
			throw new FieldNotInitializedException("DioDinID");
		} else {
			return dioDinID;
		}
	}

	public String getDioID() throws FieldNotInitializedException {
		if((dioID == null) || ("").equals(dioID)){
			dioID = null;
			throw new FieldNotInitializedException("DioID");
		} else {
			return dioID;
		}
	}

	/**
	 * Only Integer.MIN_VALUE reads as not initialized. Any other value is returned, including 0
	 * and negatives.
	 */
	public int getDioMbm() throws FieldNotInitializedException {
		if(dioMbm != Integer.MIN_VALUE){
			return dioMbm;
		} else {
			throw new FieldNotInitializedException("DioMbm");
		}
	}

	public int getDioMbs() throws FieldNotInitializedException {
		if(dioMbs != Integer.MIN_VALUE){
			return dioMbs;
		} else {
			throw new FieldNotInitializedException("DioMbs");
		}
	}

	public String getDioModID() throws FieldNotInitializedException {
		if((dioModID == null) || ("").equals(dioModID)){
			dioModID = null;
			throw new FieldNotInitializedException("DioModID");
		} else {
			return dioModID;
		}
	}

	/**
	 * A stored DioOrder of 0 is returned as 0, because populateStandardsFromRS maps only a real
	 * SQL NULL to the sentinel, using wasNull.
	 */
	public int getDioOrder() throws FieldNotInitializedException {
		if(dioOrder != Integer.MIN_VALUE){
			return dioOrder;
		} else {
			throw new FieldNotInitializedException("DioOrder");
		}
	}

	public Date getDioUpd() throws FieldNotInitializedException {
		if(dioUpd != null){
			return dioUpd;
		} else {
			throw new FieldNotInitializedException("DioUpd");
		}
	}

	/**
	 * Identical to getDioID, including clearing an empty ID to null before throwing.
	 */
	public String getID() throws FieldNotInitializedException {
		if((dioID == null) || ("").equals(dioID)){
			dioID = null;
			throw new FieldNotInitializedException("DioID");
		} else {
			return dioID;
		}
	}

	public int getMbm() throws FieldNotInitializedException {
		if(dioMbm != Integer.MIN_VALUE){
			return dioMbm;
		} else {
			throw new FieldNotInitializedException("DioMbm");
		}
	}

	public int getMbs() throws FieldNotInitializedException {
		if(dioMbs != Integer.MIN_VALUE){
			return dioMbs;
		} else {
			throw new FieldNotInitializedException("DioMbs");
		}
	}

	public String getModID() throws FieldNotInitializedException {
		if((dioModID == null) || ("").equals(dioModID)){
			dioModID = null;
			throw new FieldNotInitializedException("DioModID");
		} else {
			return dioModID;
		}
	}

	public Date getUpd() throws FieldNotInitializedException {
		if(dioUpd != null){
			return dioUpd;
		} else {
			throw new FieldNotInitializedException("DioUpd");
		}
	}

	/**
	 * Passes a null query, a null orderBy, 0 for firstIndex and itemCount, and false for andThenOr
	 * to the general seven-argument list overload.
	 */
	public static Vector list(FlContext ctx) throws SyntaxException,FrontlineException {
		return list(ctx, "DecisionIndicatorOrder" ,(String[][]) null ,(String []) null ,0 ,0, false);
	}

	/**
	 * Each overload below fills any argument it omits with the same defaults: null query, null
	 * orderBy, 0 and 0 for firstIndex and itemCount, and false for andThenOr.
	 */
	public static Vector list(FlContext ctx , String[][] query) throws SyntaxException, FrontlineException {
		return list(ctx, "DecisionIndicatorOrder" ,query ,(String []) null ,0 ,0, false);
	}

	public static Vector list(FlContext ctx , String[][] query , String[] orderBy) throws SyntaxException, FrontlineException {
		return list(ctx, "DecisionIndicatorOrder" ,query ,orderBy ,0 ,0, false);
	}

	public static Vector list(FlContext ctx , String[][] query , String[] orderBy , int firstIndex , int itemCount) throws SyntaxException, FrontlineException {
		return list(ctx, "DecisionIndicatorOrder" ,query ,orderBy ,firstIndex ,itemCount, false);
	}

	/**
	 * Passes every argument through unchanged; only the table name is fixed.
	 */
	public static Vector list(FlContext ctx , String[][] query , String[] orderBy , int firstIndex , int itemCount , boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(ctx, "DecisionIndicatorOrder" ,query ,orderBy ,firstIndex ,itemCount, andThenOr);
	}

	public static Vector list(FlContext ctx , String[][] query , String[] orderBy , boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(ctx, "DecisionIndicatorOrder" ,query ,orderBy ,0 ,0, andThenOr);
	}

	public static Vector list(FlContext ctx , String[][] query , int firstIndex , int itemCount) throws SyntaxException, FrontlineException {
		return list(ctx, "DecisionIndicatorOrder" ,query ,(String []) null ,firstIndex ,itemCount, false);
	}

	public static Vector list(FlContext ctx , String[][] query , int firstIndex , int itemCount , boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(ctx, "DecisionIndicatorOrder" ,query ,(String []) null ,firstIndex ,itemCount, andThenOr);
	}

	public static Vector list(FlContext ctx , String[][] query , boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(ctx, "DecisionIndicatorOrder" ,query ,(String []) null ,0 ,0, andThenOr);
	}

	public static Vector list(FlContext ctx , String[] orderBy) throws SyntaxException, FrontlineException {
		return list(ctx, "DecisionIndicatorOrder" ,(String[][]) null ,orderBy ,0 ,0, false);
	}

	public static Vector list(FlContext ctx , String[] orderBy , int firstIndex , int itemCount) throws SyntaxException, FrontlineException {
		return list(ctx, "DecisionIndicatorOrder" ,(String[][]) null ,orderBy ,firstIndex ,itemCount, false);
	}

	public static Vector list(FlContext ctx , int firstIndex , int itemCount) throws SyntaxException, FrontlineException {
		return list(ctx, "DecisionIndicatorOrder" ,(String[][]) null ,(String []) null ,firstIndex ,itemCount, false);
	}

	/**
	 * The session-based overloads mirror the context-based ones argument for argument, handing on
	 * the session instead of a context.
	 */
	public static Vector list(HttpSession session) throws SyntaxException,FrontlineException {
		return list(session, "DecisionIndicatorOrder" ,(String[][]) null ,(String []) null ,0 ,0, false);
	}

	public static Vector list(HttpSession session , String[][] query) throws SyntaxException, FrontlineException {
		return list(session, "DecisionIndicatorOrder" ,query ,(String []) null ,0 ,0, false);
	}

	public static Vector list(HttpSession session , String[][] query , String[] orderBy) throws SyntaxException, FrontlineException {
		return list(session, "DecisionIndicatorOrder" ,query ,orderBy ,0 ,0, false);
	}

	public static Vector list(HttpSession session , String[][] query , String[] orderBy , int firstIndex , int itemCount) throws SyntaxException, FrontlineException {
		return list(session, "DecisionIndicatorOrder" ,query ,orderBy ,firstIndex ,itemCount, false);
	}

	public static Vector list(HttpSession session , String[][] query , String[] orderBy , int firstIndex , int itemCount , boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(session, "DecisionIndicatorOrder" ,query ,orderBy ,firstIndex ,itemCount, andThenOr);
	}

	public static Vector list(HttpSession session , String[][] query , String[] orderBy , boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(session, "DecisionIndicatorOrder" ,query ,orderBy ,0 ,0, andThenOr);
	}

	public static Vector list(HttpSession session , String[][] query , int firstIndex , int itemCount) throws SyntaxException, FrontlineException {
		return list(session, "DecisionIndicatorOrder" ,query ,(String []) null ,firstIndex ,itemCount, false);
	}

	public static Vector list(HttpSession session , String[][] query , int firstIndex , int itemCount , boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(session, "DecisionIndicatorOrder" ,query ,(String []) null ,firstIndex ,itemCount, andThenOr);
	}

	public static Vector list(HttpSession session , String[][] query , boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(session, "DecisionIndicatorOrder" ,query ,(String []) null ,0 ,0, andThenOr);
	}

	public static Vector list(HttpSession session , String[] orderBy) throws SyntaxException, FrontlineException {
		return list(session, "DecisionIndicatorOrder" ,(String[][]) null ,orderBy ,0 ,0, false);
	}

	public static Vector list(HttpSession session , String[] orderBy , int firstIndex , int itemCount) throws SyntaxException, FrontlineException {
		return list(session, "DecisionIndicatorOrder" ,(String[][]) null ,orderBy ,firstIndex ,itemCount, false);
	}

	public static Vector list(HttpSession session , int firstIndex , int itemCount) throws SyntaxException, FrontlineException {
		return list(session, "DecisionIndicatorOrder" ,(String[][]) null ,(String []) null ,firstIndex ,itemCount, false);
	}

	/**
	 * Works like list, but also hands the fields array to BasicBean.listSummary. Omitted query,
	 * ordering, paging and andThenOr arguments get the same defaults as in list.
	 */
	public static Vector listSummary(FlContext ctx , String[] fields) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(ctx, "DecisionIndicatorOrder" ,fields ,(String[][]) null ,(String []) null ,0 ,0, false);
	}

	public static Vector listSummary(FlContext ctx , String[] fields , String[][] query) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(ctx, "DecisionIndicatorOrder" ,fields ,query ,(String []) null ,0 ,0, false);
	}

	public static Vector listSummary(FlContext ctx , String[] fields , String[][] query , String[] orderBy) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(ctx, "DecisionIndicatorOrder" ,fields ,query ,orderBy ,0 ,0, false);
	}

	public static Vector listSummary(FlContext ctx , String[] fields , String[][] query , String[] orderBy , int firstIndex , int itemCount) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(ctx, "DecisionIndicatorOrder" ,fields ,query ,orderBy ,firstIndex ,itemCount, false);
	}

	public static Vector listSummary(FlContext ctx , String[] fields , String[][] query , String[] orderBy , int firstIndex , int itemCount , boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(ctx, "DecisionIndicatorOrder" ,fields ,query ,orderBy ,firstIndex ,itemCount, andThenOr);
	}

	public static Vector listSummary(FlContext ctx , String[] fields , String[][] query , String[] orderBy , boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(ctx, "DecisionIndicatorOrder" ,fields ,query ,orderBy ,0 ,0, andThenOr);
	}

	public static Vector listSummary(FlContext ctx , String[] fields , String[][] query , int firstIndex , int itemCount) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(ctx, "DecisionIndicatorOrder" ,fields ,query ,(String []) null ,firstIndex ,itemCount, false);
	}

	public static Vector listSummary(FlContext ctx , String[] fields , String[][] query , int firstIndex , int itemCount , boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(ctx, "DecisionIndicatorOrder" ,fields ,query ,(String []) null ,firstIndex ,itemCount, andThenOr);
	}

	public static Vector listSummary(FlContext ctx , String[] fields , String[][] query , boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(ctx, "DecisionIndicatorOrder" ,fields ,query ,(String []) null ,0 ,0, andThenOr);
	}

	public static Vector listSummary(FlContext ctx , String[] fields , String[] orderBy) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(ctx, "DecisionIndicatorOrder" ,fields ,(String[][]) null ,orderBy ,0 ,0, false);
	}

	public static Vector listSummary(FlContext ctx , String[] fields , String[] orderBy , int firstIndex , int itemCount) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(ctx, "DecisionIndicatorOrder" ,fields ,(String[][]) null ,orderBy ,firstIndex ,itemCount, false);
	}

	public static Vector listSummary(FlContext ctx , String[] fields , int firstIndex , int itemCount) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(ctx, "DecisionIndicatorOrder" ,fields ,(String[][]) null ,(String []) null ,firstIndex ,itemCount, false);
	}

	/**
	 * Session variants of listSummary, using the same defaults as the context variants above.
	 */
	public static Vector listSummary(HttpSession session, String[] fields) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "DecisionIndicatorOrder" ,fields ,(String[][]) null ,(String []) null ,0 ,0, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields , String[][] query) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "DecisionIndicatorOrder" ,fields ,query ,(String []) null ,0 ,0, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields , String[][] query , String[] orderBy) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "DecisionIndicatorOrder" ,fields ,query ,orderBy ,0 ,0, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields , String[][] query , String[] orderBy , int firstIndex , int itemCount) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "DecisionIndicatorOrder" ,fields ,query ,orderBy ,firstIndex ,itemCount, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields , String[][] query , String[] orderBy , int firstIndex , int itemCount , boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "DecisionIndicatorOrder" ,fields ,query ,orderBy ,firstIndex ,itemCount, andThenOr);
	}

	public static Vector listSummary(HttpSession session, String[] fields , String[][] query , String[] orderBy , boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "DecisionIndicatorOrder" ,fields ,query ,orderBy ,0 ,0, andThenOr);
	}

	public static Vector listSummary(HttpSession session, String[] fields , String[][] query , int firstIndex , int itemCount) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "DecisionIndicatorOrder" ,fields ,query ,(String []) null ,firstIndex ,itemCount, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields , String[][] query , int firstIndex , int itemCount , boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "DecisionIndicatorOrder" ,fields ,query ,(String []) null ,firstIndex ,itemCount, andThenOr);
	}

	public static Vector listSummary(HttpSession session, String[] fields , String[][] query , boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "DecisionIndicatorOrder" ,fields ,query ,(String []) null ,0 ,0, andThenOr);
	}

	public static Vector listSummary(HttpSession session, String[] fields , String[] orderBy) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "DecisionIndicatorOrder" ,fields ,(String[][]) null ,orderBy ,0 ,0, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields , String[] orderBy , int firstIndex , int itemCount) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "DecisionIndicatorOrder" ,fields ,(String[][]) null ,orderBy ,firstIndex ,itemCount, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields , int firstIndex , int itemCount) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "DecisionIndicatorOrder" ,fields ,(String[][]) null ,(String []) null ,firstIndex ,itemCount, false);
	}

	/**
	 * Binds only DioDinID, DioDfpID and DioOrder from the request and leaves every other field as
	 * it was. Each of the three follows one rule. If the parameter is sent, its trimmed value is
	 * taken, and an empty value means unset. If it is not sent but is named in $$presentFields,
	 * the field is cleared. Otherwise the field is left untouched.
	 */
	public void populateStandardsFromRequest(HttpServletRequest req) throws FrontlineException {
		Enumeration paramList = req.getParameterNames();
		String value;
		String attribute;
		// The separator used to split $$presentFields defaults to | when the request gives none.
		String separator = Utils.translateParam(context, req.getParameter("$$multivalSeparator"));
		if(separator == null){
			separator = "|";
		}
		// Holds the field names listed in $$presentFields. Example:
		// $$presentFields=DioDfpID|DioOrder, with neither parameter sent, sets dioDfpID to null
		// and dioOrder to Integer.MIN_VALUE.
		Vector emptyFields = Utils.explodeList(Utils.translateParam(context, req.getParameter("$$presentFields")),separator);
		// Parameter names are copied into a Vector so that membership can be tested with contains.
		Vector paramAttribute = new Vector();
		while(paramList.hasMoreElements()){
			attribute = (String)paramList.nextElement();
			paramAttribute.addElement(attribute);
		}
		// Example: DioDinID="  A12 " stores "A12", while DioDinID="   " stores null.
		if(paramAttribute.contains("DioDinID")){
			value = Utils.translateParam(context, req.getParameter("DioDinID")).trim();
			dioDinID = value.equals("") ? null : value;
		} else {
			if(emptyFields.contains("DioDinID")){
				dioDinID = null;
			}
		}
		if(paramAttribute.contains("DioDfpID")){
			value = Utils.translateParam(context, req.getParameter("DioDfpID")).trim();
			dioDfpID = value.equals("") ? null : value;
		} else {
			if(emptyFields.contains("DioDfpID")){
				dioDfpID = null;
			}
		}
		if(paramAttribute.contains("DioOrder")){
			// A blank DioOrder becomes the sentinel. Otherwise the text is parsed by
			// Utils.formatNumberFromWeb with the session and narrowed with intValue. On a parse
			// failure the FrontlineException is thrown after DioDinID and DioDfpID have already
			// been updated, so those changes remain.
			value = Utils.translateParam(context, req.getParameter("DioOrder")).trim();
			try {
				dioOrder = value.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session,value).intValue();
			} catch (ParseException pe) {
				throw new FrontlineException("Cannot parse dioOrder field value as a Number");
			}
		} else {
			if(emptyFields.contains("DioOrder")){
				dioOrder = Integer.MIN_VALUE;
			}
		}
	}

	/**
	 * Reads all ten columns of the current row by name. Under JDBC, a column label the row lacks
	 * makes the driver throw SQLException.
	 */
	public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException {
		dioID = rs.getString("DioID");
		// Strings are trimmed, so padded values become their bare text, and a value made only of
		// spaces becomes "". The getters then treat that "" as unset.
		dioID = dioID != null ? dioID.trim() : null;

		dioDinID = rs.getString("DioDinID");
		dioDinID = dioDinID != null ? dioDinID.trim() : null;

		dioDfpID = rs.getString("DioDfpID");
		dioDfpID = dioDfpID != null ? dioDfpID.trim() : null;

		// getInt returns 0 for SQL NULL, so wasNull is checked right after each getInt, before any
		// other column is read, to tell NULL from a real 0.
		dioOrder = rs.getInt("DioOrder");
		if(rs.wasNull()){
			dioOrder = Integer.MIN_VALUE;
		}

		dioCreID = rs.getString("DioCreID");
		dioCreID = dioCreID != null ? dioCreID.trim() : null;

		dioModID = rs.getString("DioModID");
		dioModID = dioModID != null ? dioModID.trim() : null;
		// getTimestamp returns a java.sql.Timestamp, which is a Date subclass, or null for SQL
		// NULL. Dates get no further conversion.
		dioCrDt = rs.getTimestamp("DioCrDt");
		dioUpd = rs.getTimestamp("DioUpd");
		dioMbm = rs.getInt("DioMbm");
		if(rs.wasNull()){
			dioMbm = Integer.MIN_VALUE;
		}

		dioMbs = rs.getInt("DioMbs");
		if(rs.wasNull()){
			dioMbs = Integer.MIN_VALUE;
		}

	}

	/**
	 * All six lifecycle hooks are empty here, so this class adds no work before or after load,
	 * save or delete.
	 */
	protected void postDelete() throws FrontlineException {
	}

	protected void postLoad() throws FrontlineException {
	}

	protected void postSave() throws FrontlineException {
	}

	protected void preDelete() throws FrontlineException {
	}

	protected void preLoad() throws FrontlineException {
	}

	protected void preSave() throws FrontlineException {
	}

	/**
	 * Appends to two parallel Vectors, so each name and its value must be added together to keep
	 * their indexes aligned. Only five columns are written; dioID, dioCreID, dioModID, dioCrDt and
	 * dioUpd are not. Unset values become the literal string null, ints go through String.valueOf,
	 * and strings go through Utils.formatToSQL with the context. Example: dioOrder = 3 and
	 * dioDinID = null add DioOrder with 3 and DioDinID with null.
	 */
	protected void saveStandards(Vector columnName, Vector columnValue) throws FrontlineException {
		columnName.addElement("DioMbm");
		if(dioMbm == Integer.MIN_VALUE){
			columnValue.addElement("null");
		} else {
			columnValue.addElement(String.valueOf(dioMbm));
		}

		columnName.addElement("DioMbs");
		if(dioMbs == Integer.MIN_VALUE){
			columnValue.addElement("null");
		} else {
			columnValue.addElement(String.valueOf(dioMbs));
		}

		columnName.addElement("DioDinID");
		if(dioDinID == null){
			columnValue.addElement("null");
		} else {
			columnValue.addElement(Utils.formatToSQL(context, dioDinID));
		}

		columnName.addElement("DioDfpID");
		if(dioDfpID == null){
			columnValue.addElement("null");
		} else {
			columnValue.addElement(Utils.formatToSQL(context, dioDfpID));
		}

		columnName.addElement("DioOrder");
		if(dioOrder == Integer.MIN_VALUE){
			columnValue.addElement("null");
		} else {
			columnValue.addElement(String.valueOf(dioOrder));
		}

	}

	/**
	 * Apart from setID, each short-name setter is protected and has the same effect as its public
	 * Dio-prefixed twin.
	 */
	protected void setCrDt(Date newDioCrDt) {
		dioCrDt = newDioCrDt;
	}

	/**
	 * Trims the input and stores null for null, empty or whitespace-only text. Example: " u1 "
	 * becomes "u1" and "  " becomes null.
	 */
	protected void setCreID(String newDioCreID) {
		if((newDioCreID == null) || ("").equals(newDioCreID.trim())){
			dioCreID = null;
		} else {
			dioCreID = newDioCreID.trim();
		}
	}

	public void setDioCrDt(Date newDioCrDt) {
		dioCrDt = newDioCrDt;
	}

	public void setDioCreID(String newDioCreID) {
		if((newDioCreID == null) || ("").equals(newDioCreID.trim())){
			dioCreID = null;
		} else {
			dioCreID = newDioCreID.trim();
		}
	}

	public void setDioDfpID(String newDioDfpID) {
		if((newDioDfpID == null) || ("").equals(newDioDfpID.trim())){
			dioDfpID = null;
		} else {
			dioDfpID = newDioDfpID.trim();
		}
	}

	public void setDioDinID(String newDioDinID) {
		if((newDioDinID == null) || ("").equals(newDioDinID.trim())){
			dioDinID = null;
		} else {
			dioDinID = newDioDinID.trim();
		}
	}

	public void setDioID(String newDioID) {
		if((newDioID == null) || ("").equals(newDioID.trim())){
			dioID = null;
		} else {
			dioID = newDioID.trim();
		}
	}

	/**
	 * No range check is made, so any int is stored. Passing Integer.MIN_VALUE marks the field
	 * unset, so getDioMbm throws and saveStandards writes null.
	 */
	public void setDioMbm(int newDioMbm) {
		dioMbm = newDioMbm;
	}

	public void setDioMbs(int newDioMbs) {
		dioMbs = newDioMbs;
	}

	public void setDioModID(String newDioModID) {
		if((newDioModID == null) || ("").equals(newDioModID.trim())){
			dioModID = null;
		} else {
			dioModID = newDioModID.trim();
		}
	}

	/**
	 * Any int is accepted. Integer.MIN_VALUE clears the order, so getDioOrder throws and
	 * saveStandards writes null for DioOrder.
	 */
	public void setDioOrder(int newDioOrder) {
		dioOrder = newDioOrder;
	}

	/**
	 * A null date marks the field unset, after which getDioUpd and getUpd throw.
	 */
	public void setDioUpd(Date newDioUpd) {
		dioUpd = newDioUpd;
	}

	/**
	 * Same as setDioID: the value is trimmed, and blank text becomes null.
	 */
	public void setID(String newDioID) {
		if((newDioID == null) || ("").equals(newDioID.trim())){
			dioID = null;
		} else {
			dioID = newDioID.trim();
		}
	}

	protected void setMbm(int newDioMbm) {
		dioMbm = newDioMbm;
	}

	protected void setMbs(int newDioMbs) {
		dioMbs = newDioMbs;
	}

	protected void setModID(String newDioModID) {
		if((newDioModID == null) || ("").equals(newDioModID.trim())){
			dioModID = null;
		} else {
			dioModID = newDioModID.trim();
		}
	}

	/**
	 * Null clears the update date, after which getUpd and getDioUpd throw
	 * FieldNotInitializedException.
	 */
	protected void setUpd(Date newDioUpd) {
		dioUpd = newDioUpd;
	}

}
