/*
 * Maps one row of the EMailLink table onto a bean that holds identifiers, click counters, status
 * codes, a link URL and text, and two timestamps. Rows come in through the constructors, either
 * from an id through the inherited populateFromID or from a JDBC ResultSet through populateFromRS.
 * populateStandardsFromRS copies a row's columns into the fields, populateStandardsFromRequest
 * applies form parameters, and saveStandards turns the fields back into parallel column-name and
 * SQL-value lists. Every int field uses Integer.MIN_VALUE and every String or Date field uses null
 * to mean unset, and the loader, request reader, saver and getters all keep to that rule. The
 * static list and listSummary overloads only fill in defaults and the table name before calling
 * the inherited full-argument forms.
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
 * SQL_TABLE_NAME, context and session are not declared here, so they are inherited from BasicBean
 * and assigned by the constructors below.
 */
public class EMailLinkBean extends BasicBean implements FrontlineLoadable {

	/**
	 * Used only by the two ResultSet constructors, to record a populateFromRS failure that they do
	 * not rethrow.
	 */
	private static final Log logger = LogFactory.getLog(EMailLinkBean.class);

	/**
	 * Fixed serialVersionUID, so Java serialization treats instances written under this value as
	 * compatible while it stays unchanged.
	 */
	private static final	long serialVersionUID = 2012;

	/**
	 * Row id, read from column ElnID and set through setElnID or setID; neither saveStandards nor
	 * populateStandardsFromRequest writes it.
	 */
	private		String					elnID			= null;

	private		String					elnEmlID		= null;

	private		String					elnWopID		= null;

	private		String					elnEvtID		= null;

	/**
	 * Integer.MIN_VALUE means unset or SQL NULL. populateStandardsFromRS stores it when the column
	 * is NULL, saveStandards writes it as the literal null, and getElnEvtStatus throws instead of
	 * returning it.
	 */
	private		int						elnEvtStatus	= Integer.MIN_VALUE;

	/**
	 * The capital L in the name matches the column and request parameter "ElnNbCLick" used below,
	 * so any renaming must change all of those strings together. Integer.MIN_VALUE means unset.
	 */
	private		int						elnNbCLick		= Integer.MIN_VALUE;

	/**
	 * Same Integer.MIN_VALUE convention as elnNbCLick; it is read from the request, the row and
	 * the setters, and it is always written by saveStandards.
	 */
	private		int						elnNbDistinctClick		= Integer.MIN_VALUE;

	/**
	 * Filled from column ElnCreID or setCreID/setElnCreID; saveStandards does not write it and
	 * form posts cannot change it.
	 */
	private		String					elnCreID		= null;

	/**
	 * Integer.MIN_VALUE means unset; it is loaded and saved but never taken from a request.
	 */
	private		int						elnMbm			= Integer.MIN_VALUE;

	private		int						elnMbs			= Integer.MIN_VALUE;

	/**
	 * Holds the java.sql.Timestamp from column ElnUpd as a Date; null means unset. saveStandards
	 * does not write it.
	 */
	private		Date					elnUpd			= null;

	/**
	 * Loaded from ElnModID and settable, but not part of saveStandards or the request mapping,
	 * like elnCreID.
	 */
	private		String					elnModID		= null;

	/**
	 * Timestamp from column ElnCrDt; null means unset, and it is read-only as far as saveStandards
	 * and requests go.
	 */
	private		Date					elnCrDt			= null;

	private		String					elnPopID		= null;

	private		String					elnURL			= null;

	private		String					elnText			= null;

	/**
	 * String field; null means unset, and it follows the same trim-and-blank-to-null handling as
	 * the other text fields.
	 */
	private		String					elnInsStatus	= null;

	public				EMailLinkBean() throws FrontlineException {
		super();
		// Every constructor sets the same table name after super(). The static list helpers cannot
		// read this instance field, so they pass the same "EMailLink" string themselves.
		SQL_TABLE_NAME = "EMailLink";
	}

	public				EMailLinkBean(FlContext flContext) throws FrontlineException {
		super();
		SQL_TABLE_NAME = "EMailLink";
		// The caller supplies the context directly; this constructor neither assigns session nor
		// calls initializeContext.
		context = flContext;
	}

	public				EMailLinkBean(HttpSession $session) throws FrontlineException {
		super();
		SQL_TABLE_NAME = "EMailLink";
		session = $session;
		// Here the context is derived from the session by initializeContext, not passed in, so the
		// bean ends up holding both.
		initializeContext(session);
	}

	public					EMailLinkBean(String id, FlContext flContext)
						throws FrontlineException, AccessDeniedException {
		super();
		SQL_TABLE_NAME = "EMailLink";
		context = flContext;
		try {
			// Loading happens only after context is assigned, so populateFromID runs with the
			// context this constructor received.
			populateFromID(id);
		} catch (FrontlineException e) {
			// Only FrontlineException is caught. It is replaced by a new one whose message adds
			// the id and the original message text, and the original exception object is not
			// attached.
			throw new FrontlineException("[EMailLinkBean.populateFromID()] unable to initialize bean with id = "
				+ id + " (" + e.getMessage() + ")");
		}
	}

	public					EMailLinkBean(String id, HttpSession $session)
						throws FrontlineException, AccessDeniedException {
		super();
		SQL_TABLE_NAME = "EMailLink";
		session = $session;
		initializeContext(session);
		try {
			populateFromID(id);
		} catch (FrontlineException e) {
			throw new FrontlineException("[EMailLinkBean.populateFromID()] unable to initialize bean with id = "
				+ id + " (" + e.getMessage() + ")");
		}
	}

	public					EMailLinkBean(ResultSet rs, FlContext flContext)
						throws FrontlineException, AccessDeniedException {
		super();
		SQL_TABLE_NAME = "EMailLink";
		context = flContext;
		try {
			// Populates from the ResultSet's current row. Positioning the cursor is left to the
			// caller.
			populateFromRS(rs);
		} catch (SQLException e) {
			// The SQLException is logged and not rethrown, so the constructor returns normally and
			// callers get an instance even when the row could not be read.
			logger.error("Error populating from ResultSet EMailLink ctor", e);
		}
	}

	public					EMailLinkBean(ResultSet rs, HttpSession $session)
						throws FrontlineException, AccessDeniedException {
		super();
		SQL_TABLE_NAME = "EMailLink";
		session = $session;
		initializeContext(session);
		try {
			// Same load as the FlContext variant, but it runs after initializeContext has set up
			// the context from the session.
			populateFromRS(rs);
		} catch (SQLException e) {
			logger.error("Error populating from ResultSet EMailLink ctor", e);
		}
	}

	/**
	 * Each FlContext list overload fills the arguments it lacks: null query, null orderBy, 0 for
	 * beginIndex and nbEntry, and false for andThenOr. It then calls the inherited seven-argument
	 * list with table "EMailLink".
	 */
	public static Vector		list(FlContext flContext)
			throws SyntaxException, FrontlineException {
		return list(flContext, "EMailLink", (String[][]) null, null, 0,
			0, false);
	}

	/**
	 * Forwards beginIndex and nbEntry unchanged, with no query or ordering.
	 */
	public static Vector		list(FlContext flContext, int beginIndex, int nbEntry)
              throws SyntaxException, FrontlineException {
		return list(flContext, "EMailLink", (String[][]) null, null,
			beginIndex, nbEntry, false);
	}

	public static Vector		list(FlContext flContext, String[][] query)
              throws SyntaxException, FrontlineException {
		return list(flContext, "EMailLink", query, null, 0, 0, false);
	}

	public static Vector		list(FlContext flContext, String[][] query, String[] orderBy)
              throws SyntaxException, FrontlineException {
		return list(flContext, "EMailLink", query, orderBy, 0, 0, false);
	}

	public static Vector		list(FlContext flContext, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
              throws SyntaxException, FrontlineException {
		return list(flContext, "EMailLink", query, orderBy, beginIndex, nbEntry,
			false);
	}

	/**
	 * Every argument is given, so this overload only inserts the table name before delegating.
	 */
	public static Vector		list(FlContext flContext, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
              throws SyntaxException, FrontlineException {
		return list(flContext,"EMailLink", query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	public static Vector		list(FlContext flContext, String[][] query, String[] orderBy, boolean andThenOr)
              throws SyntaxException, FrontlineException {
		return list(flContext, "EMailLink", query, orderBy, 0, 0, andThenOr);
	}

	public static Vector		list(FlContext flContext, String[][] query, int beginIndex, int nbEntry)
              throws SyntaxException, FrontlineException {
		return list(flContext, "EMailLink", query, null, beginIndex,
			nbEntry, false);
	}

	public static Vector		list(FlContext flContext, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
              throws SyntaxException, FrontlineException {
		return list(flContext, "EMailLink", query, null, beginIndex,
			nbEntry, andThenOr);
	}

	public static Vector		list(FlContext flContext, String[][] query, boolean andThenOr)
              throws SyntaxException, FrontlineException {
		return list(flContext, "EMailLink", query, null, 0, 0, andThenOr);
	}

	public static Vector		list(FlContext flContext, String[] orderBy)
              throws SyntaxException, FrontlineException {
		return list(flContext, "EMailLink", (String[][]) null, orderBy, 0, 0,
			false);
	}

	public static Vector		list(FlContext flContext, String[] orderBy, int beginIndex, int nbEntry)
              throws SyntaxException, FrontlineException {
		return list(flContext, "EMailLink", (String[][]) null, orderBy, beginIndex,
			nbEntry, false);
	}

	/**
	 * The HttpSession overloads mirror the FlContext ones one for one, with the same defaults, but
	 * pass the session so the inherited list works from it instead of from an explicit context.
	 */
	public static Vector		list(HttpSession $session)
			throws SyntaxException, FrontlineException {
		return list($session, "EMailLink", (String[][]) null, null,
			0, 0, false);
	}

	public static Vector		list(HttpSession $session, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return list($session, "EMailLink", (String[][]) null, null,
			beginIndex, nbEntry, false);
	}

	public static Vector		list(HttpSession $session, String[][] query)
              throws SyntaxException, FrontlineException {
		return list($session, "EMailLink", query, null, 0, 0, false);
	}

	public static Vector		list(HttpSession $session, String[][] query, String[] orderBy)
              throws SyntaxException, FrontlineException {
		return list($session, "EMailLink", query, orderBy, 0, 0, false);
	}

	public static Vector		list(HttpSession $session, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
              throws SyntaxException, FrontlineException {
		return list($session, "EMailLink", query, orderBy, beginIndex, nbEntry,
			false);
	}

	/**
	 * Full-argument session form; like its FlContext twin, it only adds the table name.
	 */
	public static Vector		list(HttpSession $session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
              throws SyntaxException, FrontlineException {
		return list($session, "EMailLink", query, orderBy, beginIndex, nbEntry,
			andThenOr);
	}

	public static Vector		list(HttpSession $session, String[][] query, String[] orderBy, boolean andThenOr)
              throws SyntaxException, FrontlineException {
		return list($session, "EMailLink", query, orderBy, 0, 0, andThenOr);
	}

	public static Vector		list(HttpSession $session, String[][] query, int beginIndex, int nbEntry)
              throws SyntaxException, FrontlineException {
		return list($session, "EMailLink", query, null, beginIndex,
			nbEntry, false);
	}

	public static Vector		list(HttpSession $session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
              throws SyntaxException, FrontlineException {
		return list($session, "EMailLink", query, null, beginIndex,
			nbEntry, andThenOr);
	}

	public static Vector		list(HttpSession $session, String[][] query, boolean andThenOr)
              throws SyntaxException, FrontlineException {
		return list($session, "EMailLink", query, null, 0, 0, andThenOr);
	}

	public static Vector		list(HttpSession $session, String[] orderBy)
              throws SyntaxException, FrontlineException {
		return list($session, "EMailLink", (String[][]) null, orderBy, 0, 0,
			false);
	}

	public static Vector		list(HttpSession $session, String[] orderBy, int beginIndex, int nbEntry)
              throws SyntaxException, FrontlineException {
		return list($session, "EMailLink", (String[][]) null, orderBy, beginIndex,
        	nbEntry, false);
	}

	/**
	 * The listSummary overloads use the same defaults as list (null query and orderBy, 0 and 0,
	 * false) and forward the fields array unchanged as the argument after the table name.
	 */
	public static Vector		listSummary(FlContext flContext, String[] fields)
			throws SyntaxException, FrontlineException {
		return listSummary(flContext, "EMailLink", fields, (String[][]) null,
			null, 0, 0, false);
	}

	public static Vector		listSummary(FlContext flContext, String[] fields, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return listSummary(flContext, "EMailLink", fields, (String[][]) null,
			null, beginIndex, nbEntry, false);
	}

	public static Vector		listSummary(FlContext flContext, String[] fields, String[][] query)
			throws SyntaxException, FrontlineException {
		return listSummary(flContext, "EMailLink", fields, query, null,
			0, 0, false);
	}

	public static Vector		listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy)
			throws SyntaxException, FrontlineException {
		return listSummary(flContext, "EMailLink", fields, query, orderBy, 0, 0,
			false);
	}

	public static Vector		listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
              throws SyntaxException, FrontlineException {
		return listSummary(flContext, "EMailLink", fields, query, orderBy,
			beginIndex, nbEntry, false);
	}

	/**
	 * Full-argument form; only the table name is added.
	 */
	public static Vector		listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
              throws SyntaxException, FrontlineException {
		return listSummary(flContext, "EMailLink", fields, query, orderBy,
			beginIndex, nbEntry, andThenOr);
	}

	public static Vector		listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy, boolean andThenOr)
              throws SyntaxException, FrontlineException {
		return listSummary(flContext, "EMailLink", fields, query, orderBy, 0, 0,
			andThenOr);
	}

	public static Vector		listSummary(FlContext flContext, String[] fields, String[][] query, int beginIndex, int nbEntry)
              throws SyntaxException, FrontlineException {
		return listSummary(flContext, "EMailLink", fields, query, null,
			beginIndex, nbEntry, false);
	}

	public static Vector		listSummary(FlContext flContext, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
              throws SyntaxException, FrontlineException {
		return listSummary(flContext, "EMailLink", fields, query, null,
			beginIndex, nbEntry, andThenOr);
	}

	public static Vector		listSummary(FlContext flContext, String[] fields, String[][] query, boolean andThenOr)
              throws SyntaxException, FrontlineException {
		return listSummary(flContext, "EMailLink", fields, query, null,
			0, 0, andThenOr);
	}

	public static Vector		listSummary(FlContext flContext, String[] fields, String[] orderBy)
              throws SyntaxException, FrontlineException {
		return listSummary(flContext, "EMailLink", fields, (String[][]) null, orderBy,
			0, 0, false);
	}

	public static Vector		listSummary(FlContext flContext, String[] fields, String[] orderBy, int beginIndex, int nbEntry)
              throws SyntaxException, FrontlineException {
		return listSummary(flContext, "EMailLink", fields, (String[][]) null, orderBy,
			beginIndex, nbEntry, false);
	}

	/**
	 * Session-based mirror of the FlContext listSummary overloads, with identical defaults.
	 */
	public static Vector		listSummary(HttpSession $session, String[] fields)
			throws SyntaxException, FrontlineException {
		return listSummary($session, "EMailLink", fields, (String[][]) null,
			null, 0, 0, false);
	}

	public static Vector		listSummary(HttpSession $session, String[] fields, int beginIndex, int nbEntry)
              throws SyntaxException, FrontlineException {
		return listSummary($session, "EMailLink", fields, (String[][]) null,
			null, beginIndex, nbEntry, false);
	}

	public static Vector		listSummary(HttpSession $session, String[] fields, String[][] query)
             throws SyntaxException, FrontlineException {
		return listSummary($session, "EMailLink", fields, query, null,
			0, 0, false);
	}

	public static Vector		listSummary(HttpSession $session, String[] fields, String[][] query, String[] orderBy)
              throws SyntaxException, FrontlineException {
		return listSummary($session, "EMailLink", fields, query, orderBy, 0, 0,
			false);
	}
	
	public static Vector		listSummary(HttpSession $session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
              throws SyntaxException, FrontlineException {
		return listSummary($session, "EMailLink", fields, query, orderBy,
			beginIndex, nbEntry, false);
	}

	/**
	 * Full-argument session form, forwarding everything plus the table name.
	 */
	public static Vector		listSummary(HttpSession $session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
              throws SyntaxException, FrontlineException {
		return listSummary($session, "EMailLink", fields, query, orderBy,
			beginIndex, nbEntry, andThenOr);
	}

	public static Vector		listSummary(HttpSession $session, String[] fields, String[][] query, String[] orderBy, boolean andThenOr)
              throws SyntaxException, FrontlineException {
		return listSummary($session, "EMailLink", fields, query, orderBy, 0, 0,
			andThenOr);
	}

	public static Vector		listSummary(HttpSession $session, String[] fields, String[][] query, int beginIndex, int nbEntry)
              throws SyntaxException, FrontlineException {
		return listSummary($session, "EMailLink", fields, query, null,
			beginIndex, nbEntry, false);
	}

	public static Vector		listSummary(HttpSession $session, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
              throws SyntaxException, FrontlineException {
		return listSummary($session, "EMailLink", fields, query, null,
			beginIndex, nbEntry, andThenOr);
	}

	public static Vector		listSummary(HttpSession $session, String[] fields, String[][] query, boolean andThenOr)
              throws SyntaxException, FrontlineException {
		return listSummary($session, "EMailLink", fields, query, null,
			0, 0, andThenOr);
	}

	public static Vector		listSummary(HttpSession $session, String[] fields, String[] orderBy)
              throws SyntaxException, FrontlineException {
		return listSummary($session, "EMailLink", fields, (String[][]) null, orderBy,
			0, 0, false);
	}

	public static Vector		listSummary(HttpSession $session, String[] fields, String[] orderBy, int beginIndex, int nbEntry)
             throws SyntaxException, FrontlineException {
		return listSummary($session, "EMailLink", fields, (String[][]) null, orderBy,
			beginIndex, nbEntry, false);
	}

	/**
	 * All six pre/post hooks are empty, so this bean adds no behaviour at any of these hook
	 * points.
	 */
	protected void			postDelete() throws FrontlineException {
	}

	protected void			postLoad() throws FrontlineException {
	}

	protected void			postSave() throws FrontlineException {
	}

	protected void			preDelete() throws FrontlineException {
	}

	protected void			preLoad() throws FrontlineException {
	}

	protected void			preSave() throws FrontlineException {
	}

	/**
	 * Applies a form post to the ten editable fields. A submitted parameter is trimmed and stored,
	 * with blank meaning unset. A field named in $$presentFields but not submitted is cleared. Any
	 * other field keeps its value. ElnID, ElnCreID, ElnMbm, ElnMbs, ElnUpd, ElnModID and ElnCrDt
	 * are never touched here.
	 */
	public void			populateStandardsFromRequest(HttpServletRequest request)
						throws FrontlineException {
		Enumeration		names = request.getParameterNames();
		// The separator for the $$presentFields list can itself be posted; when the request has
		// none, the default "|" is used.
		String			multivalSeparator =
							Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
		if (multivalSeparator == null) multivalSeparator = "|";
		// Names of the fields the form showed, so for "ElnURL|ElnText" only those two can be
		// cleared by being absent from the post.
		Vector			presentFields =
							Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")),
								multivalSeparator);
		// The parameter names are copied into a Vector because an Enumeration can be walked only
		// once, while each field below needs a contains() lookup.
		Vector			attributeNames = new Vector();
		while (names.hasMoreElements()) attributeNames.addElement(names.nextElement());

		// Example: with $$presentFields "ElnEmlID|ElnURL" and only ElnEmlID posted as " 42 ",
		// elnEmlID becomes "42" and elnURL becomes null. Posting ElnEmlID as "  " also gives null.
		if (attributeNames.contains("ElnEmlID")) {
			String param = Utils.translateParam(context, request.getParameter("ElnEmlID")).trim();
			elnEmlID = param.equals("") ? null : param;
		} else if (presentFields.contains("ElnEmlID")) {
			elnEmlID = null;
		}

		if (attributeNames.contains("ElnWopID")) {
			String param = Utils.translateParam(context, request.getParameter("ElnWopID")).trim();
			elnWopID = param.equals("") ? null : param;
		} else if (presentFields.contains("ElnWopID")) {
			elnWopID = null;
		}

		if (attributeNames.contains("ElnEvtID")) {
			String param = Utils.translateParam(context, request.getParameter("ElnEvtID")).trim();
			elnEvtID = param.equals("") ? null : param;
		} else if (presentFields.contains("ElnEvtID")) {
			elnEvtID = null;
		}

		// Numeric fields parse through formatNumberFromWeb with the session, then narrow the
		// result with intValue. An empty value maps to Integer.MIN_VALUE, which saveStandards
		// later writes as null.
		if (attributeNames.contains("ElnEvtStatus")) {
			String param = Utils.translateParam(context, request.getParameter("ElnEvtStatus")).trim();
			try {
				elnEvtStatus =
					param.equals("") ?
						Integer.MIN_VALUE :
						Utils.formatNumberFromWeb(session, param).intValue();
			} catch (ParseException pe) {
				// The ParseException becomes a FrontlineException that names the field. Fields
				// handled earlier in this method have already been assigned, so a bad value here
				// leaves those earlier changes in place.
				throw new FrontlineException("Cannot parse elnEvtStatus field value as a Number");
			}
		} else if (presentFields.contains("ElnEvtStatus")) {
			elnEvtStatus = Integer.MIN_VALUE;
		}

		if (attributeNames.contains("ElnNbCLick")) {
			String param = Utils.translateParam(context, request.getParameter("ElnNbCLick")).trim();
			try {
				elnNbCLick =
					param.equals("") ?
						Integer.MIN_VALUE :
						Utils.formatNumberFromWeb(session, param).intValue();
			} catch (ParseException pe) {
				throw new FrontlineException("Cannot parse elnNbCLick field value as a Number");
			}
		} else if (presentFields.contains("ElnNbCLick")) {
			elnNbCLick = Integer.MIN_VALUE;
		}

		if (attributeNames.contains("ElnNbDistinctClick")) {
			String param = Utils.translateParam(context, request.getParameter("ElnNbDistinctClick")).trim();
			try {
				elnNbDistinctClick =
					param.equals("") ?
						Integer.MIN_VALUE :
						Utils.formatNumberFromWeb(session, param).intValue();
			} catch (ParseException pe) {
				throw new FrontlineException("Cannot parse elnNbDistinctClick field value as a Number");
			}
		} else if (presentFields.contains("ElnNbDistinctClick")) {
			elnNbDistinctClick = Integer.MIN_VALUE;
		}

		// Back to the string pattern: the value is trimmed, and empty means null.
		if (attributeNames.contains("ElnPopID")) {
			String param = Utils.translateParam(context, request.getParameter("ElnPopID")).trim();
			elnPopID = param.equals("") ? null : param;
		} else if (presentFields.contains("ElnPopID")) {
			elnPopID = null;
		}

		if (attributeNames.contains("ElnURL")) {
			String param = Utils.translateParam(context, request.getParameter("ElnURL")).trim();
			elnURL = param.equals("") ? null : param;
		} else if (presentFields.contains("ElnURL")) {
			elnURL = null;
		}

		// Text is trimmed at both ends before storing, so leading or trailing spaces in the posted
		// link text are not kept.
		if (attributeNames.contains("ElnText")) {
			String param = Utils.translateParam(context, request.getParameter("ElnText")).trim();
			elnText = param.equals("") ? null : param;
		} else if (presentFields.contains("ElnText")) {
			elnText = null;
		}

		if (attributeNames.contains("ElnInsStatus")) {
			String param = Utils.translateParam(context, request.getParameter("ElnInsStatus")).trim();
			elnInsStatus = param.equals("") ? null : param;
		} else if (presentFields.contains("ElnInsStatus")) {
			elnInsStatus = null;
		}
	}

	/**
	 * Reads all seventeen columns by name. The ResultSet must therefore contain every one of them;
	 * in JDBC a missing column name raises SQLException. The bean's current values are overwritten
	 * field by field.
	 */
	public void			populateStandardsFromRS(ResultSet rs)
						throws SQLException, FrontlineException {
			elnID			= rs.getString("ElnID");
			// Only trimmed, not blank-checked: a column of spaces becomes "", which the getters
			// then treat as unset and reset to null.
			elnID			= elnID == null ? null : elnID.trim();

			elnEmlID		= rs.getString("ElnEmlID");
			elnEmlID = elnEmlID == null ? null : elnEmlID.trim();

			elnWopID		= rs.getString("ElnWopID");
			elnWopID = elnWopID == null ? null : elnWopID.trim();

			elnEvtID		= rs.getString("ElnEvtID");
			elnEvtID = elnEvtID == null ? null : elnEvtID.trim();

			// getInt returns 0 for SQL NULL, so wasNull must be checked right after each getInt.
			// It reports only the most recent read, and without it a NULL would load as 0 rather
			// than Integer.MIN_VALUE.
			elnEvtStatus 	= rs.getInt("ElnEvtStatus");
			if (rs.wasNull()) elnEvtStatus = Integer.MIN_VALUE;

			elnNbCLick 		= rs.getInt("ElnNbCLick");
			if (rs.wasNull()) elnNbCLick = Integer.MIN_VALUE;
			
			elnNbDistinctClick 		= rs.getInt("ElnNbDistinctClick");
			if (rs.wasNull()) elnNbDistinctClick = Integer.MIN_VALUE;

			// String columns all get the same null-safe trim. The null check is needed because
			// trim on a NULL column would throw.
			elnCreID		= rs.getString("ElnCreID");
			elnCreID = elnCreID == null ? null : elnCreID.trim();

			elnMbm 			= rs.getInt("ElnMbm");
			if (rs.wasNull()) elnMbm= Integer.MIN_VALUE;

			elnMbs 			= rs.getInt("ElnMbs");
			if (rs.wasNull()) elnMbs= Integer.MIN_VALUE;

			// The Timestamp is kept as the Date field (Timestamp extends Date); SQL NULL yields
			// null, which already means unset.
			elnUpd			= rs.getTimestamp("ElnUpd");

			elnModID		= rs.getString("ElnModID");
			elnModID = elnModID == null ? null : elnModID.trim();
			// Like ElnUpd, ElnCrDt needs no wasNull check, because getTimestamp itself returns
			// null for SQL NULL.
			elnCrDt			= rs.getTimestamp("ElnCrDt");
			elnPopID		= rs.getString("ElnPopID");
			elnPopID = elnPopID == null ? null : elnPopID.trim();
			elnURL			= rs.getString("ElnURL");
			elnURL = elnURL == null ? null : elnURL.trim();
			elnText			= rs.getString("ElnText");
			elnText = elnText == null ? null : elnText.trim();
			elnInsStatus	= rs.getString("ElnInsStatus");
			elnInsStatus = elnInsStatus == null ? null : elnInsStatus.trim();
	}

	/**
	 * Appends twelve column names and their SQL value strings in lock-step, so index i of
	 * columnNames pairs with index i of columnValues. ElnID, ElnCreID, ElnModID, ElnUpd and
	 * ElnCrDt are never added.
	 */
	protected void		saveStandards(Vector columnNames, Vector columnValues)
						throws FrontlineException {
			// Unset strings are written as the bare literal null. Set strings go through
			// Utils.formatToSQL with the context before being added.
			columnNames.addElement("ElnEmlID");
			if (elnEmlID == null) 
				columnValues.addElement("null");
			else
				columnValues.addElement(Utils.formatToSQL(context, elnEmlID));
			columnNames.addElement("ElnWopID");
			if (elnWopID == null) 
				columnValues.addElement("null");
			else
				columnValues.addElement(Utils.formatToSQL(context, elnWopID));
			columnNames.addElement("ElnEvtID");
			if (elnEvtID == null) 
				columnValues.addElement("null");
			else
				columnValues.addElement(Utils.formatToSQL(context, elnEvtID));
			// Int columns: Integer.MIN_VALUE becomes the literal null, and any other value its
			// decimal text, e.g. 7 becomes "7" and -3 becomes "-3".
			columnNames.addElement("ElnEvtStatus");
			if (elnEvtStatus == Integer.MIN_VALUE) 
				columnValues.addElement("null");
			else
				columnValues.addElement(String.valueOf(elnEvtStatus));
			columnNames.addElement("ElnNbCLick");
			if (elnNbCLick == Integer.MIN_VALUE) 
				columnValues.addElement("null");
			else
				columnValues.addElement(String.valueOf(elnNbCLick));
			columnNames.addElement("ElnNbDistinctClick");
			if (elnNbDistinctClick == Integer.MIN_VALUE) 
				columnValues.addElement("null");
			else
				columnValues.addElement(String.valueOf(elnNbDistinctClick));
			columnNames.addElement("ElnMbm");
			if (elnMbm == Integer.MIN_VALUE) 
				columnValues.addElement("null");
			else
				columnValues.addElement(String.valueOf(elnMbm));
			columnNames.addElement("ElnMbs");
			if (elnMbs == Integer.MIN_VALUE) 
				columnValues.addElement("null");
			else
				columnValues.addElement(String.valueOf(elnMbs));
			columnNames.addElement("ElnPopID");
			if (elnPopID == null) 
				columnValues.addElement("null");
			else
				columnValues.addElement(Utils.formatToSQL(context, elnPopID));
			columnNames.addElement("ElnURL");
			if (elnURL == null) 
				columnValues.addElement("null");
			else
				columnValues.addElement(Utils.formatToSQL(context, elnURL));
			columnNames.addElement("ElnText");
			if (elnText == null) 
				columnValues.addElement("null");
			else
				columnValues.addElement(Utils.formatToSQL(context, elnText));
			columnNames.addElement("ElnInsStatus");
			if (elnInsStatus == null) 
				columnValues.addElement("null");
			else
				columnValues.addElement(Utils.formatToSQL(context, elnInsStatus));
	}

	// Eln entity attribute public accessors
	public void			setElnID(String newElnID) {
		// Trims the value, and null or blank clears it: "  abc " stores "abc", while "   " stores
		// null.
		if ((newElnID == null) || ("".equals(newElnID.trim()))) elnID = null;
		else
			elnID				= newElnID.trim();
	}

	/**
	 * Throws FieldNotInitializedException for null or "". Since the setters never store "", an
	 * empty value can come only from populateStandardsFromRS, and it is reset to null before the
	 * throw.
	 */
	public String	getElnID() throws FieldNotInitializedException {
		if ((elnID == null) || ("".equals(elnID))) {
			elnID = null;
			throw new FieldNotInitializedException("ElnID");
		}
		return elnID;
	}

	/**
	 * Same effect as setElnID; both write elnID.
	 */
	public void		setID(String newElnID) {
		if ((newElnID == null) || ("".equals(newElnID.trim()))) elnID = null;
		else
			elnID				= newElnID.trim();
	}

	/**
	 * Alias of getElnID with the same exception and the same reset of "" to null.
	 */
	public String	getID() throws FieldNotInitializedException {
		if ((elnID == null) || ("".equals(elnID))) {
			elnID = null;
			throw new FieldNotInitializedException("ElnID");
		}
		return elnID;
	}

	public void			setElnEmlID(String newElnEmlID) {
		// Same trim and blank-to-null rule as setElnID; an emptied value is written by
		// saveStandards as the literal null.
		if ((newElnEmlID == null) || ("".equals(newElnEmlID.trim()))) elnEmlID = null;
		else
			elnEmlID				= newElnEmlID.trim();
	}

	public String	getElnEmlID() throws FieldNotInitializedException {
		// Callers must set the value, or catch FieldNotInitializedException, before using it.
		if ((elnEmlID == null) || ("".equals(elnEmlID))) {
			elnEmlID = null;
			throw new FieldNotInitializedException("ElnEmlID");
		}
		return elnEmlID;
	}

	public void			setElnWopID(String newElnWopID) {
		if ((newElnWopID == null) || ("".equals(newElnWopID.trim()))) elnWopID = null;
		else
			elnWopID				= newElnWopID.trim();
	}

	public String	getElnWopID() throws FieldNotInitializedException {
		if ((elnWopID == null) || ("".equals(elnWopID))) {
			elnWopID = null;
			throw new FieldNotInitializedException("ElnWopID");
		}
		return elnWopID;
	}

	public void			setElnEvtID(String newElnEvtID) {
		if ((newElnEvtID == null) || ("".equals(newElnEvtID.trim()))) elnEvtID = null;
		else
			elnEvtID				= newElnEvtID.trim();
	}

	public String		getElnEvtID() throws FieldNotInitializedException {
		if ((elnEvtID == null) || ("".equals(elnEvtID))) {
			elnEvtID = null;
			throw new FieldNotInitializedException("ElnEvtID");
		}
		return elnEvtID;
	}

	/**
	 * Stores the value unchecked. Passing Integer.MIN_VALUE marks the field unset, so it saves as
	 * null and the getter throws.
	 */
	public void			setElnEvtStatus(int newElnEvtStatus) {
		elnEvtStatus = newElnEvtStatus;
	}

	/**
	 * Any value except Integer.MIN_VALUE is returned, including 0 and negatives.
	 */
	public int			getElnEvtStatus() throws FieldNotInitializedException {
		if (elnEvtStatus != Integer.MIN_VALUE) return elnEvtStatus;
		throw new FieldNotInitializedException("ElnEvtStatus");
	}

	public void			setElnNbCLick(int newElnNbCLick) {
		// Stores the value unchecked; Integer.MIN_VALUE here means unset.
		elnNbCLick = newElnNbCLick;
	}

	public int			getElnNbCLick() throws FieldNotInitializedException {
		// Returns the count unless it holds the Integer.MIN_VALUE marker.
		if (elnNbCLick != Integer.MIN_VALUE) return elnNbCLick;
		throw new FieldNotInitializedException("ElnNbCLick");
	}
	
	public void			setElnNbDistinctClick(int newElnNbDistinctClick) {
		// Stores the value unchecked; Integer.MIN_VALUE here means unset.
		elnNbDistinctClick = newElnNbDistinctClick;
	}

	public int			getElnNbDistinctClick() throws FieldNotInitializedException {
		// Throws for the marker, e.g. after a SQL NULL was loaded.
		if (elnNbDistinctClick != Integer.MIN_VALUE) return elnNbDistinctClick;
		throw new FieldNotInitializedException("ElnNbDistinctClick");
	}

	public void			setElnCreID(String newElnCreID) {
		// Public setter for elnCreID; setCreID below does the same but is protected.
		if ((newElnCreID == null) || ("".equals(newElnCreID.trim()))) elnCreID = null;
		else
			elnCreID				= newElnCreID.trim();
	}

	/**
	 * Throws for null or "", resetting "" to null first.
	 */
	public String	getElnCreID() throws FieldNotInitializedException {
		if ((elnCreID == null) || ("".equals(elnCreID))) {
			elnCreID = null;
			throw new FieldNotInitializedException("ElnCreID");
		}
		return elnCreID;
	}

	/**
	 * Protected alias of setElnCreID with identical trimming.
	 */
	protected void		setCreID(String newElnCreID) {
		if ((newElnCreID == null) || ("".equals(newElnCreID.trim()))) elnCreID = null;
		else
			elnCreID				= newElnCreID.trim();
	}

	/**
	 * Public alias of getElnCreID, with the same exception name "ElnCreID".
	 */
	public String	getCreID() throws FieldNotInitializedException {
		if ((elnCreID == null) || ("".equals(elnCreID))) {
			elnCreID = null;
			throw new FieldNotInitializedException("ElnCreID");
		}
		return elnCreID;
	}

	/**
	 * Stores the value unchecked; Integer.MIN_VALUE here means unset.
	 */
	public void			setElnMbm(int newElnMbm) {
		elnMbm = newElnMbm;
	}

	/**
	 * Throws for Integer.MIN_VALUE, which a NULL ElnMbm column loads as.
	 */
	public int			getElnMbm() throws FieldNotInitializedException {
		if (elnMbm != Integer.MIN_VALUE) return elnMbm;
		throw new FieldNotInitializedException("ElnMbm");
	}

	/**
	 * Protected twin of setElnMbm; both write elnMbm.
	 */
	protected void		setMbm(int newElnMbm) {
		elnMbm = newElnMbm;
	}

	/**
	 * Public alias of getElnMbm.
	 */
	public int			getMbm() throws FieldNotInitializedException {
		if (elnMbm != Integer.MIN_VALUE) return elnMbm;
		throw new FieldNotInitializedException("ElnMbm");
	}

	/**
	 * Stores the value unchecked; Integer.MIN_VALUE here means unset.
	 */
	public void			setElnMbs(int newElnMbs) {
		elnMbs = newElnMbs;
	}

	public int			getElnMbs() throws FieldNotInitializedException {
		if (elnMbs != Integer.MIN_VALUE) return elnMbs;
		throw new FieldNotInitializedException("ElnMbs");
	}

	/**
	 * Protected twin of setElnMbs.
	 */
	protected void		setMbs(int newElnMbs) {
		elnMbs = newElnMbs;
	}

	/**
	 * Public alias of getElnMbs.
	 */
	public int			getMbs() throws FieldNotInitializedException {
		if (elnMbs != Integer.MIN_VALUE) return elnMbs;
		throw new FieldNotInitializedException("ElnMbs");
	}

	/**
	 * Stores the given reference, so later changes to that Date object show through the bean.
	 */
	public void			setElnUpd(Date newElnUpd) {
		elnUpd = newElnUpd;
	}

	public Date		getElnUpd() throws FieldNotInitializedException {
		// Returns the stored Date itself, so a caller that mutates it changes the bean's value
		// too.
		if (! (elnUpd == null)) return elnUpd;
		throw new FieldNotInitializedException("ElnUpd");
	}

	/**
	 * Protected twin of setElnUpd.
	 */
	protected void		setUpd(Date newElnUpd) {
		elnUpd = newElnUpd;
	}

	/**
	 * Public alias of getElnUpd.
	 */
	public Date		getUpd() throws FieldNotInitializedException {
		if (! (elnUpd == null)) return elnUpd;
		throw new FieldNotInitializedException("ElnUpd");
	}

	public void			setElnModID(String newElnModID) {
		// Same trim and blank-to-null rule as the other string setters.
		if ((newElnModID == null) || ("".equals(newElnModID.trim()))) elnModID = null;
		else
			elnModID				= newElnModID.trim();
	}

	public String	getElnModID() throws FieldNotInitializedException {
		// Throws for null or "", resetting "" to null first.
		if ((elnModID == null) || ("".equals(elnModID))) {
			elnModID = null;
			throw new FieldNotInitializedException("ElnModID");
		}
		return elnModID;
	}

	/**
	 * Protected twin of setElnModID.
	 */
	protected void		setModID(String newElnModID) {
		if ((newElnModID == null) || ("".equals(newElnModID.trim()))) elnModID = null;
		else
			elnModID				= newElnModID.trim();
	}

	/**
	 * Public alias of getElnModID.
	 */
	public String	getModID() throws FieldNotInitializedException {
		if ((elnModID == null) || ("".equals(elnModID))) {
			elnModID = null;
			throw new FieldNotInitializedException("ElnModID");
		}
		return elnModID;
	}

	public void			setElnCrDt(Date newElnCrDt) {
		// Stores the given reference; null marks the field unset.
		elnCrDt = newElnCrDt;
	}

	public Date		getElnCrDt() throws FieldNotInitializedException {
		// Throws when no creation timestamp was loaded or set.
		if (! (elnCrDt == null)) return elnCrDt;
		throw new FieldNotInitializedException("ElnCrDt");
	}

	/**
	 * Protected twin of setElnCrDt.
	 */
	protected void		setCrDt(Date newElnCrDt) {
		elnCrDt = newElnCrDt;
	}

	/**
	 * Public alias of getElnCrDt.
	 */
	public Date		getCrDt() throws FieldNotInitializedException {
		if (! (elnCrDt == null)) return elnCrDt;
		throw new FieldNotInitializedException("ElnCrDt");
	}

	public void			setElnPopID(String newElnPopID) {
		// Trims, and null or blank clears it; saveStandards then writes the literal null.
		if ((newElnPopID == null) || ("".equals(newElnPopID.trim()))) elnPopID = null;
		else
			elnPopID				= newElnPopID.trim();
	}

	public String	getElnPopID() throws FieldNotInitializedException {
		// Throws for null or "", resetting "" to null first.
		if ((elnPopID == null) || ("".equals(elnPopID))) {
			elnPopID = null;
			throw new FieldNotInitializedException("ElnPopID");
		}
		return elnPopID;
	}

	public void			setElnURL(String newElnURL) {
		if ((newElnURL == null) || ("".equals(newElnURL.trim()))) elnURL = null;
		else
			elnURL				= newElnURL.trim();
	}

	public String		getElnURL() throws FieldNotInitializedException {
		// Throws for null or "", resetting "" to null first.
		if ((elnURL == null) || ("".equals(elnURL))) {
			elnURL = null;
			throw new FieldNotInitializedException("ElnURL");
		}
		return elnURL;
	}

	public void			setElnText(String newElnText) {
		// Trims, and null or blank clears it.
		if ((newElnText == null) || ("".equals(newElnText.trim()))) elnText = null;
		else
			elnText				= newElnText.trim();
	}

	public String		getElnText() throws FieldNotInitializedException {
		// Throws for null or "", resetting "" to null first.
		if ((elnText == null) || ("".equals(elnText))) {
			elnText = null;
			throw new FieldNotInitializedException("ElnText");
		}
		return elnText;
	}

	public void			setElnInsStatus(String newElnInsStatus) {
		// Trims, and null or blank clears it.
		if ((newElnInsStatus == null) || ("".equals(newElnInsStatus.trim()))) elnInsStatus = null;
		else
			elnInsStatus				= newElnInsStatus.trim();
	}

	public String		getElnInsStatus() throws FieldNotInitializedException {
		// Throws for null or "", resetting "" to null first.
		if ((elnInsStatus == null) || ("".equals(elnInsStatus))) {
			elnInsStatus = null;
			throw new FieldNotInitializedException("ElnInsStatus");
		}
		return elnInsStatus;
	}

}
