/*
 * Maps one row of the FormResponse table onto a bean and back, on top of BasicBean's load, save
 * and list machinery. Rows come in through populateStandardsFromRS and form posts through
 * populateStandardsFromRequest. saveStandards turns the fields into parallel column-name and
 * SQL-text vectors for writing. The static list and listSummary overloads fill in defaults and
 * forward to BasicBean with the table fixed to "FormResponse". Strings are kept trimmed or null,
 * dates are null when absent, and the two int fields use Integer.MIN_VALUE for unset; getters
 * throw FieldNotInitializedException for unset values, except the boolean getters.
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

/**
 * Every constructor assigns SQL_TABLE_NAME first, before any context setup or load it performs.
 */
public class FormResponseBean extends BasicBean implements FrontlineLoadable
{
	private static final Log logger = LogFactory.getLog(FormResponseBean.class);
	/**
	 * Fixed serialization version; changing it makes previously serialized instances of this bean
	 * unreadable.
	 */
	private static final long serialVersionUID = 2010L;

	/**
	 * String fields below are held trimmed, or null when blank; the setters and
	 * populateStandardsFromRequest keep that rule, while populateStandardsFromRS only trims.
	 */
	private String    frpPerToken                  = null;
	private String    frpID                        = null;
	/**
	 * Date fields are null when no value is held; values read from the database are
	 * java.sql.Timestamp instances stored as Date.
	 */
	private Date      frpDate                      = null;
	private String    frpFormID                    = null;
	private String    frpPersonID                  = null;
	/**
	 * Boolean fields have no unset state: SQL NULL, a blank request value, and a field listed as
	 * present but not sent all become false.
	 */
	private boolean   frpBasicResponse0            = false;
	private boolean   frpBasicResponse1            = false;
	private String    frpStatus                    = null;
	private boolean   frpBasicResponse2            = false;
	/**
	 * FrpCreID, FrpModID, FrpCrDt and FrpUpd are read from the row and set through the overrides
	 * below, but populateStandardsFromRequest and saveStandards leave them out.
	 */
	private String    frpCreID                     = null;
	private String    frpModID                     = null;
	private Date      frpCrDt                      = null;
	private Date      frpUpd                       = null;
	// Integer.MIN_VALUE marks an unset (SQL null) value
	private int       frpMbm                       = Integer.MIN_VALUE;
	private int       frpMbs                       = Integer.MIN_VALUE;
	private String    frpLastQuestionID            = null;
	private Date      frpExpirationDate            = null;
	private String    frpToken                     = null;


	/**
	 * Sets only the table name; no context or session is assigned here.
	 */
	public FormResponseBean() throws FrontlineException
	{
		SQL_TABLE_NAME = "FormResponse";
	}

	/**
	 * Uses the given context directly and leaves the session unset.
	 */
	public FormResponseBean(FlContext flContext) throws FrontlineException
	{
		SQL_TABLE_NAME = "FormResponse";
		context = flContext;
	}

	/**
	 * Stores the session and then calls initializeContext with it, so both are set before any
	 * later call on the bean.
	 */
	public FormResponseBean(HttpSession session) throws FrontlineException
	{
		SQL_TABLE_NAME = "FormResponse";
		this.session = session;
		initializeContext(session);
	}


	/**
	 * Loads the row with the given id through the inherited populateFromID. A FrontlineException
	 * from the load is replaced by a new one whose message carries the id and the original
	 * message. The original exception is not attached as a cause, so its stack trace is not
	 * carried along.
	 */
	public FormResponseBean(String id, FlContext flContext) throws FrontlineException, AccessDeniedException
	{
		SQL_TABLE_NAME = "FormResponse";
		context = flContext;
		try
		{
			populateFromID(id);
		}
		catch (FrontlineException ex)
		{
			throw new FrontlineException("[FormResponseBean.populateFromID()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
		}
	}

	/**
	 * Same load and rewrapping as the context-based id constructor, but the session is stored and
	 * initializeContext runs first, so the context is in place before populateFromID is called.
	 */
	public FormResponseBean(String id, HttpSession session) throws FrontlineException, AccessDeniedException
	{
		SQL_TABLE_NAME = "FormResponse";
		this.session = session;
		initializeContext(session);
		try
		{
			populateFromID(id);
		}
		catch (FrontlineException ex)
		{
			throw new FrontlineException("[FormResponseBean.populateFromID()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
		}
	}


	/**
	 * Fills the bean from the current row of rs via populateFromRS, so rs must already be
	 * positioned on a row. An SQLException is only logged: the constructor returns normally, with
	 * fields read before the failure set and the rest at their defaults.
	 */
	public FormResponseBean(ResultSet rs, FlContext flContext) throws FrontlineException, AccessDeniedException
	{
		SQL_TABLE_NAME = "FormResponse";
		context = flContext;
		try
		{
			populateFromRS(rs);
		}
		catch (SQLException ex)
		{
			logger.error("Error populating from ResultSet FormResponse ctor", ex);
		}
	}

	/**
	 * Session variant of the ResultSet constructor: initializeContext runs before the row is read,
	 * and SQLExceptions are likewise logged rather than thrown.
	 */
	public FormResponseBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException
	{
		SQL_TABLE_NAME = "FormResponse";
		this.session = session;
		initializeContext(session);
		try
		{
			populateFromRS(rs);
		}
		catch (SQLException ex)
		{
			logger.error("Error populating from ResultSet FormResponse ctor", ex);
		}
	}




	/**
	 * Each list overload fills the arguments it omits with defaults and forwards to the inherited
	 * seven-argument list with the table fixed to "FormResponse". The defaults are null query,
	 * null orderBy, 0 for beginIndex and nbEntry, and false for andThenOr.
	 */
	public static Vector list(FlContext flContext) throws SyntaxException, FrontlineException {
		return list(flContext, "FormResponse", (String[][])null, (String[])null, 0, 0, false);
	}
	/**
	 * Only the range is given here; query and orderBy stay null and andThenOr stays false.
	 */
	public static Vector list(FlContext flContext, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(flContext, "FormResponse", (String[][])null, (String[])null, beginIndex, nbEntry, false);
	}
	public static Vector list(FlContext flContext, String[][] query) throws SyntaxException, FrontlineException {
		return list(flContext, "FormResponse", query, (String[])null, 0, 0, false);
 	}
	public static Vector list(FlContext flContext, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
		return list(flContext, "FormResponse", query, orderBy, 0, 0, false);
	}
	public static Vector list(FlContext flContext, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(flContext, "FormResponse", query, orderBy, beginIndex, nbEntry, false);
	}
	/**
	 * The one context overload taking every parameter; it only adds the table name.
	 */
	public static Vector list(FlContext flContext, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(flContext, "FormResponse", query, orderBy, beginIndex, nbEntry, andThenOr);
	}
	public static Vector list(FlContext flContext, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(flContext, "FormResponse", query, orderBy, 0, 0, andThenOr);
	}
	public static Vector list(FlContext flContext, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(flContext, "FormResponse", query, (String[])null, beginIndex, nbEntry, false);
	}
	public static Vector list(FlContext flContext, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(flContext, "FormResponse", query, (String[])null, beginIndex, nbEntry, andThenOr);
	}
	public static Vector list(FlContext flContext, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(flContext, "FormResponse", query, (String[])null, 0, 0, andThenOr);
 	}
	public static Vector list(FlContext flContext, String[] orderBy) throws SyntaxException, FrontlineException {
		return list(flContext, "FormResponse", (String[][])null, orderBy, 0, 0, false);
	}
	public static Vector list(FlContext flContext, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(flContext, "FormResponse", (String[][])null, orderBy, beginIndex, nbEntry, false);
	}
	/**
	 * The session overloads mirror the context ones one for one, in the same order, handing the
	 * session to list instead of a context.
	 */
	public static Vector list(HttpSession session) throws SyntaxException, FrontlineException {
		return list(session, "FormResponse", (String[][])null, (String[])null, 0, 0, false);
	}
	public static Vector list(HttpSession session, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(session, "FormResponse", (String[][])null, (String[])null, beginIndex, nbEntry, false);
	}
	public static Vector list(HttpSession session, String[][] query) throws SyntaxException, FrontlineException {
		return list(session, "FormResponse", query, (String[])null, 0, 0, false);
 	}
	public static Vector list(HttpSession session, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
		return list(session, "FormResponse", query, orderBy, 0, 0, false);
	}
	public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(session, "FormResponse", query, orderBy, beginIndex, nbEntry, false);
	}
	public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(session, "FormResponse", query, orderBy, beginIndex, nbEntry, andThenOr);
	}
	public static Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(session, "FormResponse", query, orderBy, 0, 0, andThenOr);
	}
	public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(session, "FormResponse", query, (String[])null, beginIndex, nbEntry, false);
	}
	public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(session, "FormResponse", query, (String[])null, beginIndex, nbEntry, andThenOr);
	}
	public static Vector list(HttpSession session, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(session, "FormResponse", query, (String[])null, 0, 0, andThenOr);
 	}
	public static Vector list(HttpSession session, String[] orderBy) throws SyntaxException, FrontlineException {
		return list(session, "FormResponse", (String[][])null, orderBy, 0, 0, false);
	}
	public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(session, "FormResponse", (String[][])null, orderBy, beginIndex, nbEntry, false);
	}
	/**
	 * Each listSummary overload passes the fields array through unchanged and fills omitted
	 * arguments with the same defaults as list. It then calls BasicBean.listSummary explicitly
	 * with the table "FormResponse".
	 */
	public static Vector listSummary(FlContext flContext, String[] fields) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "FormResponse", fields, (String[][])null, (String[])null, 0, 0, false);
	}
	public static Vector listSummary(FlContext flContext, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "FormResponse", fields, (String[][])null, (String[])null, beginIndex, nbEntry, false);
	}
	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "FormResponse", fields, query, (String[])null, 0, 0, false);
 	}
	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "FormResponse", fields, query, orderBy, 0, 0, false);
	}
	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "FormResponse", fields, query, orderBy, beginIndex, nbEntry, false);
	}
	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "FormResponse", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
	}
	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "FormResponse", fields, query, orderBy, 0, 0, andThenOr);
	}
	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "FormResponse", fields, query, (String[])null, beginIndex, nbEntry, false);
	}
	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "FormResponse", fields, query, (String[])null, beginIndex, nbEntry, andThenOr);
	}
	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "FormResponse", fields, query, (String[])null, 0, 0, andThenOr);
 	}
	public static Vector listSummary(FlContext flContext, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "FormResponse", fields, (String[][])null, orderBy, 0, 0, false);
	}
	public static Vector listSummary(FlContext flContext, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "FormResponse", fields, (String[][])null, orderBy, beginIndex, nbEntry, false);
	}
	/**
	 * Session counterparts of the listSummary overloads above, in the same order and with the same
	 * defaults.
	 */
	public static Vector listSummary(HttpSession session, String[] fields) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "FormResponse", fields, (String[][])null, (String[])null, 0, 0, false);
	}
	public static Vector listSummary(HttpSession session, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "FormResponse", fields, (String[][])null, (String[])null, beginIndex, nbEntry, false);
	}
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "FormResponse", fields, query, (String[])null, 0, 0, false);
 	}
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "FormResponse", fields, query, orderBy, 0, 0, false);
	}
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "FormResponse", fields, query, orderBy, beginIndex, nbEntry, false);
	}
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "FormResponse", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
	}
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "FormResponse", fields, query, orderBy, 0, 0, andThenOr);
	}
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "FormResponse", fields, query, (String[])null, beginIndex, nbEntry, false);
	}
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "FormResponse", fields, query, (String[])null, beginIndex, nbEntry, andThenOr);
	}
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "FormResponse", fields, query, (String[])null, 0, 0, andThenOr);
 	}
	public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "FormResponse", fields, (String[][])null, orderBy, 0, 0, false);
	}
	public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "FormResponse", fields, (String[][])null, orderBy, beginIndex, nbEntry, false);
	}


	/**
	 * All six load, save and delete hooks are empty overrides, so this bean adds no behaviour
	 * around those operations; work that must run before or after them goes in these bodies.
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
	 * Copies submitted form values into the bean, field by field. A field named in the request is
	 * trimmed and stored, with a blank value meaning null or false. A field absent from the
	 * request but listed in $$presentFields is cleared, and any other field keeps its current
	 * value. This lets a form reset fields such as unchecked checkboxes, which browsers do not
	 * submit. FrpID, FrpCreID, FrpModID, FrpCrDt, FrpUpd, FrpMbm and FrpMbs are never read from
	 * the request.
	 */
	@Override
	public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException
	{
		// The parameter names are drained into a Vector so each field can be tested with contains
		// below.
		Enumeration names = request.getParameterNames();
		// $$multivalSeparator chooses the separator used to split $$presentFields and defaults to
		// "|"; with the default, "FrpStatus|FrpToken" names two fields.
		String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
		if (multivalSeparator == null)
		{
			multivalSeparator = "|";
		}
		// presentFields lists the fields the form showed, whether or not a value arrived for them;
		// it drives the clearing branches below.
		Vector presentFields = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);
		Vector attributeNames = new Vector();
		while (names.hasMoreElements())
		{
			attributeNames.addElement(names.nextElement());
		}

		// PerToken
		if (attributeNames.contains("FrpPerToken"))
		{
			// An all-space value trims to empty and is stored as null, so submitting "   " clears
			// FrpPerToken.
			String param = Utils.translateParam(context, request.getParameter("FrpPerToken")).trim();
			frpPerToken = param.equals("") ? null : param;
		}
		else if (presentFields.contains("FrpPerToken"))
		{
			frpPerToken = null;
		}

		// Date
		if (attributeNames.contains("FrpDate"))
		{
			// Dates are parsed with the session. A parse failure aborts the whole call with a
			// FrontlineException, leaving FrpPerToken already applied and every later field
			// untouched.
			String param = Utils.translateParam(context, request.getParameter("FrpDate")).trim();
			try {
				frpDate = param.equals("") ? null : Utils.formatDateFromWeb(session, param);
			} catch (DateParseException dpe) {
				throw new FrontlineException("Cannot parse frpDate field value as a Date");
			}
		}
		else if (presentFields.contains("FrpDate"))
		{
			frpDate = null;
		}

		// FormID
		if (attributeNames.contains("FrpFormID"))
		{
			String param = Utils.translateParam(context, request.getParameter("FrpFormID")).trim();
			frpFormID = param.equals("") ? null : param;
		}
		else if (presentFields.contains("FrpFormID"))
		{
			frpFormID = null;
		}

		// PersonID
		if (attributeNames.contains("FrpPersonID"))
		{
			String param = Utils.translateParam(context, request.getParameter("FrpPersonID")).trim();
			// Same rule as FrpPerToken: blank clears, a missing but listed field clears, anything
			// else is trimmed and kept.
			frpPersonID = param.equals("") ? null : param;
		}
		else if (presentFields.contains("FrpPersonID"))
		{
			frpPersonID = null;
		}

		// BasicResponse0
		if (attributeNames.contains("FrpBasicResponse0"))
		{
			String param = Utils.translateParam(context, request.getParameter("FrpBasicResponse0")).trim();
			// new Boolean(param) is true only for "true" in any letter case, so "on", "1" or "yes"
			// all store false.
			frpBasicResponse0 = param.equals("") ? false : new Boolean(param).booleanValue();
		}
		else if (presentFields.contains("FrpBasicResponse0"))
		{
			frpBasicResponse0 = false;
		}

		// BasicResponse1
		if (attributeNames.contains("FrpBasicResponse1"))
		{
			String param = Utils.translateParam(context, request.getParameter("FrpBasicResponse1")).trim();
			frpBasicResponse1 = param.equals("") ? false : new Boolean(param).booleanValue();
		}
		else if (presentFields.contains("FrpBasicResponse1"))
		{
			frpBasicResponse1 = false;
		}

		// Status
		if (attributeNames.contains("FrpStatus"))
		{
			String param = Utils.translateParam(context, request.getParameter("FrpStatus")).trim();
			frpStatus = param.equals("") ? null : param;
		}
		else if (presentFields.contains("FrpStatus"))
		{
			frpStatus = null;
		}

		// BasicResponse2
		if (attributeNames.contains("FrpBasicResponse2"))
		{
			String param = Utils.translateParam(context, request.getParameter("FrpBasicResponse2")).trim();
			// Same parsing as FrpBasicResponse0: only "true", ignoring case, sets the flag.
			frpBasicResponse2 = param.equals("") ? false : new Boolean(param).booleanValue();
		}
		else if (presentFields.contains("FrpBasicResponse2"))
		{
			frpBasicResponse2 = false;
		}

		// LastQuestionID
		if (attributeNames.contains("FrpLastQuestionID"))
		{
			String param = Utils.translateParam(context, request.getParameter("FrpLastQuestionID")).trim();
			frpLastQuestionID = param.equals("") ? null : param;
		}
		else if (presentFields.contains("FrpLastQuestionID"))
		{
			frpLastQuestionID = null;
		}

		// ExpirationDate
		if (attributeNames.contains("FrpExpirationDate"))
		{
			String param = Utils.translateParam(context, request.getParameter("FrpExpirationDate")).trim();
			try {
				// Same parse-or-fail handling as FrpDate; an unparsable expiration value throws
				// after all earlier fields, FrpDate included, have been applied.
				frpExpirationDate = param.equals("") ? null : Utils.formatDateFromWeb(session, param);
			} catch (DateParseException dpe) {
				throw new FrontlineException("Cannot parse frpExpirationDate field value as a Date");
			}
		}
		else if (presentFields.contains("FrpExpirationDate"))
		{
			frpExpirationDate = null;
		}

		// Token
		if (attributeNames.contains("FrpToken"))
		{
			String param = Utils.translateParam(context, request.getParameter("FrpToken")).trim();
			frpToken = param.equals("") ? null : param;
		}
		else if (presentFields.contains("FrpToken"))
		{
			frpToken = null;
		}

	}


	/**
	 * Reads every column of the current row, including FrpID, FrpCreID, FrpModID, FrpCrDt and
	 * FrpUpd, which the request path skips. Strings are trimmed but not blank-checked, so an
	 * all-space column loads as "" rather than null.
	 */
	@Override
	public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException  {
		frpPerToken                  = rs.getString      ("FrpPerToken");
		frpPerToken                  = frpPerToken       == null ? null : frpPerToken.trim();
		frpID                        = rs.getString      ("FrpID");
		frpID                        = frpID             == null ? null : frpID.trim();
		// getTimestamp keeps date and time; SQL NULL stays null.
		frpDate                      = rs.getTimestamp   ("FrpDate");
		frpFormID                    = rs.getString      ("FrpFormID");
		frpFormID                    = frpFormID         == null ? null : frpFormID.trim();
		frpPersonID                  = rs.getString      ("FrpPersonID");
		frpPersonID                  = frpPersonID       == null ? null : frpPersonID.trim();
		// getBoolean returns false for SQL NULL, so a NULL flag and a false flag load the same.
		frpBasicResponse0            = rs.getBoolean     ("FrpBasicResponse0");
		frpBasicResponse1            = rs.getBoolean     ("FrpBasicResponse1");
		frpStatus                    = rs.getString      ("FrpStatus");
		frpStatus                    = frpStatus         == null ? null : frpStatus.trim();
		frpBasicResponse2            = rs.getBoolean     ("FrpBasicResponse2");
		frpCreID                     = rs.getString      ("FrpCreID");
		frpCreID                     = frpCreID          == null ? null : frpCreID.trim();
		frpModID                     = rs.getString      ("FrpModID");
		frpModID                     = frpModID          == null ? null : frpModID.trim();
		frpCrDt                      = rs.getTimestamp   ("FrpCrDt");
		frpUpd                       = rs.getTimestamp   ("FrpUpd");
		// getInt returns 0 for SQL NULL, so wasNull is checked immediately afterwards to tell a
		// stored 0 from NULL; NULL becomes Integer.MIN_VALUE.
		frpMbm                       = rs.getInt         ("FrpMbm");
		if (rs.wasNull())
		{
			frpMbm = Integer.MIN_VALUE;
		}
		// wasNull refers only to the last column read, so this check must stay directly after the
		// FrpMbs getInt.
		frpMbs                       = rs.getInt         ("FrpMbs");
		if (rs.wasNull())
		{
			frpMbs = Integer.MIN_VALUE;
		}
		frpLastQuestionID            = rs.getString      ("FrpLastQuestionID");
		frpLastQuestionID            = frpLastQuestionID   == null ? null : frpLastQuestionID.trim();
		frpExpirationDate            = rs.getTimestamp   ("FrpExpirationDate");
		frpToken                     = rs.getString      ("FrpToken");
		frpToken                     = frpToken          == null ? null : frpToken.trim();
	}





	/**
	 * Appends column names and SQL value text to two parallel vectors, so index i of columnNames
	 * pairs with index i of columnValues. Adding a column therefore needs one entry in each, in
	 * the same order. Unset values are written as the text null, and other strings and dates go
	 * through Utils.formatToSQL with the context. FrpID, FrpCreID, FrpModID, FrpCrDt and FrpUpd
	 * get no entry here.
	 */
	@Override
	protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException {
		columnNames.addElement("FrpPerToken");
		if (frpPerToken == null)
		{
			// The literal text null is added rather than a Java null, so every entry in
			// columnValues is a string.
			columnValues.addElement("null");
		}
		else
		{
			columnValues.addElement(Utils.formatToSQL(context, frpPerToken));
		}

		columnNames.addElement("FrpDate");
		if (frpDate == null)
		{
			columnValues.addElement("null");
		}
		else
		{
			columnValues.addElement(Utils.formatToSQL(context, frpDate));
		}

		columnNames.addElement("FrpFormID");
		if (frpFormID == null)
		{
			columnValues.addElement("null");
		}
		else
		{
			columnValues.addElement(Utils.formatToSQL(context, frpFormID));
		}

		columnNames.addElement("FrpPersonID");
		if (frpPersonID == null)
		{
			columnValues.addElement("null");
		}
		else
		{
			columnValues.addElement(Utils.formatToSQL(context, frpPersonID));
		}

		columnNames.addElement("FrpBasicResponse0");
		// Booleans are written as "1" or "0" without formatToSQL; true becomes "1".
		columnValues.addElement(frpBasicResponse0 ? "1" : "0");

		columnNames.addElement("FrpBasicResponse1");
		columnValues.addElement(frpBasicResponse1 ? "1" : "0");

		columnNames.addElement("FrpStatus");
		if (frpStatus == null)
		{
			columnValues.addElement("null");
		}
		else
		{
			columnValues.addElement(Utils.formatToSQL(context, frpStatus));
		}

		columnNames.addElement("FrpBasicResponse2");
		columnValues.addElement(frpBasicResponse2 ? "1" : "0");

		columnNames.addElement("FrpMbm");
		// Integer.MIN_VALUE is the unset marker and is written as null. Any other value becomes
		// plain digits, e.g. 42 gives "42" and -7 gives "-7".
		if (frpMbm == Integer.MIN_VALUE)
		{
			columnValues.addElement("null");
		}
		else
		{
			columnValues.addElement(String.valueOf(frpMbm));
		}

		columnNames.addElement("FrpMbs");
		if (frpMbs == Integer.MIN_VALUE)
		{
			columnValues.addElement("null");
		}
		else
		{
			columnValues.addElement(String.valueOf(frpMbs));
		}

		columnNames.addElement("FrpLastQuestionID");
		if (frpLastQuestionID == null)
		{
			columnValues.addElement("null");
		}
		else
		{
			columnValues.addElement(Utils.formatToSQL(context, frpLastQuestionID));
		}

		columnNames.addElement("FrpExpirationDate");
		// A null expiration date is written as null, like FrpDate above; a set date is formatted
		// by Utils.formatToSQL.
		if (frpExpirationDate == null)
		{
			columnValues.addElement("null");
		}
		else
		{
			columnValues.addElement(Utils.formatToSQL(context, frpExpirationDate));
		}

		columnNames.addElement("FrpToken");
		if (frpToken == null)
		{
			columnValues.addElement("null");
		}
		else
		{
			columnValues.addElement(Utils.formatToSQL(context, frpToken));
		}

	}


	/**
	 * Each String setter trims its argument and stores null for null or blank input; "  abc "
	 * stores "abc" and "   " stores null.
	 */
	public void setFrpPerToken(String newFrpPerToken) {
		if (newFrpPerToken == null || "".equals(newFrpPerToken.trim()))
		{
			frpPerToken = null;
		} else {
			frpPerToken = newFrpPerToken.trim();
		}
	}

	/**
	 * Each String getter throws FieldNotInitializedException naming the column when the field is
	 * null or empty, so callers test for unset by catching it. An empty value can only come from
	 * populateStandardsFromRS trimming an all-space column; the getter resets it to null before
	 * throwing.
	 */
	public String getFrpPerToken() throws FieldNotInitializedException {
		if (frpPerToken == null || "".equals(frpPerToken))
		{
			frpPerToken = null;
			throw new FieldNotInitializedException("FrpPerToken");
		}
		else
		{
			return frpPerToken;
		}
	}

	public void setFrpID(String newFrpID) {
		if (newFrpID == null || "".equals(newFrpID.trim()))
		{
			frpID = null;
		} else {
			frpID = newFrpID.trim();
		}
	}

	public String getFrpID() throws FieldNotInitializedException {
		if (frpID == null || "".equals(frpID))
		{
			frpID = null;
			throw new FieldNotInitializedException("FrpID");
		}
		else
		{
			return frpID;
		}
	}

	/**
	 * setID and getID expose frpID through the inherited contract and behave exactly like setFrpID
	 * and getFrpID.
	 */
	@Override
	public void setID(String newFrpID) {
		if (newFrpID == null || "".equals(newFrpID.trim()))
		{
			frpID = null;
		} else {
			frpID = newFrpID.trim();
		}
	}

	@Override
	public String getID() throws FieldNotInitializedException {
		if (frpID == null || "".equals(frpID))
		{
			frpID = null;
			throw new FieldNotInitializedException("FrpID");
		}
		else
		{
			return frpID;
		}
	}

	/**
	 * Date setters store the reference as given, null included; no copy is made.
	 */
	public void setFrpDate(Date newFrpDate) {
		frpDate = newFrpDate;
	}

	/**
	 * Date getters throw FieldNotInitializedException for null instead of returning it.
	 */
	public Date getFrpDate() throws FieldNotInitializedException {
		if (frpDate == null)
		{
			throw new FieldNotInitializedException("FrpDate");
		}
		else
		{
			return frpDate;
		}
	}

	public void setFrpFormID(String newFrpFormID) {
		if (newFrpFormID == null || "".equals(newFrpFormID.trim()))
		{
			frpFormID = null;
		} else {
			frpFormID = newFrpFormID.trim();
		}
	}

	public String getFrpFormID() throws FieldNotInitializedException {
		if (frpFormID == null || "".equals(frpFormID))
		{
			frpFormID = null;
			throw new FieldNotInitializedException("FrpFormID");
		}
		else
		{
			return frpFormID;
		}
	}

	public void setFrpPersonID(String newFrpPersonID) {
		if (newFrpPersonID == null || "".equals(newFrpPersonID.trim()))
		{
			frpPersonID = null;
		} else {
			frpPersonID = newFrpPersonID.trim();
		}
	}

	public String getFrpPersonID() throws FieldNotInitializedException {
		if (frpPersonID == null || "".equals(frpPersonID))
		{
			frpPersonID = null;
			throw new FieldNotInitializedException("FrpPersonID");
		}
		else
		{
			return frpPersonID;
		}
	}

	public void setFrpBasicResponse0(boolean newFrpBasicResponse0) {
		frpBasicResponse0 = newFrpBasicResponse0;
	}

	/**
	 * Declares FieldNotInitializedException but never throws it; an unset flag reads as false.
	 */
	public boolean isFrpBasicResponse0() throws FieldNotInitializedException {
		return frpBasicResponse0;
	}

	public void setFrpBasicResponse1(boolean newFrpBasicResponse1) {
		frpBasicResponse1 = newFrpBasicResponse1;
	}

	public boolean isFrpBasicResponse1() throws FieldNotInitializedException {
		return frpBasicResponse1;
	}

	public void setFrpStatus(String newFrpStatus) {
		if (newFrpStatus == null || "".equals(newFrpStatus.trim()))
		{
			frpStatus = null;
		} else {
			frpStatus = newFrpStatus.trim();
		}
	}

	public String getFrpStatus() throws FieldNotInitializedException {
		if (frpStatus == null || "".equals(frpStatus))
		{
			frpStatus = null;
			throw new FieldNotInitializedException("FrpStatus");
		}
		else
		{
			return frpStatus;
		}
	}

	public void setFrpBasicResponse2(boolean newFrpBasicResponse2) {
		frpBasicResponse2 = newFrpBasicResponse2;
	}

	public boolean isFrpBasicResponse2() throws FieldNotInitializedException {
		return frpBasicResponse2;
	}

	public void setFrpCreID(String newFrpCreID) {
		if (newFrpCreID == null || "".equals(newFrpCreID.trim()))
		{
			frpCreID = null;
		} else {
			frpCreID = newFrpCreID.trim();
		}
	}

	public String getFrpCreID() throws FieldNotInitializedException {
		if (frpCreID == null || "".equals(frpCreID))
		{
			frpCreID = null;
			throw new FieldNotInitializedException("FrpCreID");
		}
		else
		{
			return frpCreID;
		}
	}

	/**
	 * Protected override sharing frpCreID with setFrpCreID, with the same trimming and
	 * blank-to-null rule.
	 */
	@Override
	protected void setCreID(String newFrpCreID) {
		if (newFrpCreID == null || "".equals(newFrpCreID.trim()))
		{
			frpCreID = null;
		} else {
			frpCreID = newFrpCreID.trim();
		}
	}

	/**
	 * Same field and checks as getFrpCreID.
	 */
	@Override
	public String getCreID() throws FieldNotInitializedException {
		if (frpCreID == null || "".equals(frpCreID))
		{
			frpCreID = null;
			throw new FieldNotInitializedException("FrpCreID");
		}
		else
		{
			return frpCreID;
		}
	}

	public void setFrpModID(String newFrpModID) {
		if (newFrpModID == null || "".equals(newFrpModID.trim()))
		{
			frpModID = null;
		} else {
			frpModID = newFrpModID.trim();
		}
	}

	public String getFrpModID() throws FieldNotInitializedException {
		if (frpModID == null || "".equals(frpModID))
		{
			frpModID = null;
			throw new FieldNotInitializedException("FrpModID");
		}
		else
		{
			return frpModID;
		}
	}

	/**
	 * Protected override sharing frpModID with setFrpModID, with the same trimming and
	 * blank-to-null rule.
	 */
	@Override
	protected void setModID(String newFrpModID) {
		if (newFrpModID == null || "".equals(newFrpModID.trim()))
		{
			frpModID = null;
		} else {
			frpModID = newFrpModID.trim();
		}
	}

	@Override
	public String getModID() throws FieldNotInitializedException {
		if (frpModID == null || "".equals(frpModID))
		{
			frpModID = null;
			throw new FieldNotInitializedException("FrpModID");
		}
		else
		{
			return frpModID;
		}
	}

	public void setFrpCrDt(Date newFrpCrDt) {
		frpCrDt = newFrpCrDt;
	}

	public Date getFrpCrDt() throws FieldNotInitializedException {
		if (frpCrDt == null)
		{
			throw new FieldNotInitializedException("FrpCrDt");
		}
		else
		{
			return frpCrDt;
		}
	}

	/**
	 * setCrDt and getCrDt are overrides over the same frpCrDt field as setFrpCrDt and getFrpCrDt.
	 */
	@Override
	protected void setCrDt(Date newFrpCrDt) {
		frpCrDt = newFrpCrDt;
	}

	@Override
	public Date getCrDt() throws FieldNotInitializedException {
		if (frpCrDt == null)
		{
			throw new FieldNotInitializedException("FrpCrDt");
		}
		else
		{
			return frpCrDt;
		}
	}

	public void setFrpUpd(Date newFrpUpd) {
		frpUpd = newFrpUpd;
	}

	public Date getFrpUpd() throws FieldNotInitializedException {
		if (frpUpd == null)
		{
			throw new FieldNotInitializedException("FrpUpd");
		}
		else
		{
			return frpUpd;
		}
	}

	/**
	 * setUpd and getUpd are overrides over the same frpUpd field as setFrpUpd and getFrpUpd.
	 */
	@Override
	protected void setUpd(Date newFrpUpd) {
		frpUpd = newFrpUpd;
	}

	@Override
	public Date getUpd() throws FieldNotInitializedException {
		if (frpUpd == null)
		{
			throw new FieldNotInitializedException("FrpUpd");
		}
		else
		{
			return frpUpd;
		}
	}

	/**
	 * Stores any int without checks. Passing Integer.MIN_VALUE makes the field read as unset, so
	 * getFrpMbm throws and saveStandards writes null.
	 */
	public void setFrpMbm(int newFrpMbm) {
		frpMbm = newFrpMbm;
	}

	/**
	 * Throws when the field holds Integer.MIN_VALUE, which marks SQL NULL or a value never set.
	 */
	public int getFrpMbm() throws FieldNotInitializedException {
		if (frpMbm == Integer.MIN_VALUE)
		{
			throw new FieldNotInitializedException("FrpMbm");
		}
		else
		{
			return frpMbm;
		}
	}

	protected void setMbm(int newFrpMbm) {
		frpMbm = newFrpMbm;
	}

	public int getMbm() throws FieldNotInitializedException {
		if (frpMbm == Integer.MIN_VALUE)
		{
			throw new FieldNotInitializedException("FrpMbm");
		}
		else
		{
			return frpMbm;
		}
	}

	/**
	 * Stores any int; Integer.MIN_VALUE again means unset for getFrpMbs and saveStandards.
	 */
	public void setFrpMbs(int newFrpMbs) {
		frpMbs = newFrpMbs;
	}

	public int getFrpMbs() throws FieldNotInitializedException {
		if (frpMbs == Integer.MIN_VALUE)
		{
			throw new FieldNotInitializedException("FrpMbs");
		}
		else
		{
			return frpMbs;
		}
	}

	/**
	 * Protected alias of setFrpMbs over the same field.
	 */
	protected void setMbs(int newFrpMbs) {
		frpMbs = newFrpMbs;
	}

	public int getMbs() throws FieldNotInitializedException {
		if (frpMbs == Integer.MIN_VALUE)
		{
			throw new FieldNotInitializedException("FrpMbs");
		}
		else
		{
			return frpMbs;
		}
	}

	/**
	 * Blank input clears the field, which saveStandards then writes as null.
	 */
	public void setFrpLastQuestionID(String newFrpLastQuestionID) {
		if (newFrpLastQuestionID == null || "".equals(newFrpLastQuestionID.trim()))
		{
			frpLastQuestionID = null;
		} else {
			frpLastQuestionID = newFrpLastQuestionID.trim();
		}
	}

	public String getFrpLastQuestionID() throws FieldNotInitializedException {
		if (frpLastQuestionID == null || "".equals(frpLastQuestionID))
		{
			frpLastQuestionID = null;
			throw new FieldNotInitializedException("FrpLastQuestionID");
		}
		else
		{
			return frpLastQuestionID;
		}
	}

	/**
	 * Stores the date as given; null clears it and makes getFrpExpirationDate throw.
	 */
	public void setFrpExpirationDate(Date newFrpExpirationDate) {
		frpExpirationDate = newFrpExpirationDate;
	}

	public Date getFrpExpirationDate() throws FieldNotInitializedException {
		if (frpExpirationDate == null)
		{
			throw new FieldNotInitializedException("FrpExpirationDate");
		}
		else
		{
			return frpExpirationDate;
		}
	}

	/**
	 * Like the other String setters: a blank token is stored as null and saved as null.
	 */
	public void setFrpToken(String newFrpToken) {
		if (newFrpToken == null || "".equals(newFrpToken.trim()))
		{
			frpToken = null;
		} else {
			frpToken = newFrpToken.trim();
		}
	}

	/**
	 * Throws for null or empty; a value loaded from an all-space column is reset to null here.
	 */
	public String getFrpToken() throws FieldNotInitializedException {
		if (frpToken == null || "".equals(frpToken))
		{
			frpToken = null;
			throw new FieldNotInitializedException("FrpToken");
		}
		else
		{
			return frpToken;
		}
	}


}
