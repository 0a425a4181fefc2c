/*
 * Maps one row of the PersonHistory table to a bean of fifteen columns, and adds static list and
 * listSummary shortcuts that fix the table name. Data comes in through populateStandardsFromRS
 * from a JDBC row, or through populateStandardsFromRequest from HTTP form parameters. It goes out
 * through saveStandards as index-aligned column-name and SQL-value vectors; loading by id, listing
 * and the save flow belong to the BasicBean superclass. An unset value is null for strings and
 * dates and Integer.MIN_VALUE for the two int columns, and getters throw
 * FieldNotInitializedException instead of returning it. Every constructor sets the table name
 * first, then binds a context or a session, and may load the row at once from an id or a result
 * set.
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
 * Implements FrontlineLoadable. Each constructor assigns the inherited SQL_TABLE_NAME itself
 * rather than sharing one initializer, so any new constructor must set it too.
 */
public class PersonHistoryBean extends BasicBean implements FrontlineLoadable {

	private static final Log logger = LogFactory.getLog(PersonHistoryBean.class);

	/**
	 * Row key. Setters and the result-set reader keep it trimmed. saveStandards never writes it,
	 * so it is not among the columns sent on save.
	 */
	private String  pehID = null;

	/**
	 * These eight columns are the only ones read from an HTTP request. Together with the two int
	 * columns, they are the only ones saveStandards writes; null means unset or SQL NULL.
	 */
	private String  pehPerID = null;
	private String  pehFunction = null;
	private Date    pehBegDate = null;
	private Date    pehEndDate = null;
	private String  pehEntID = null;
	private String  pehPhone = null;
	private String  pehFax = null;
	private String  pehMail = null;

	/**
	 * The creator, modifier, creation and update stamps are filled only from the result set or
	 * through setters. Neither the request reader nor saveStandards touches them.
	 */
	private String  pehCreID = null;
	private String  pehModID = null;
	private Date    pehCrDt = null;
	private Date    pehUpd = null;
	/**
	 * Integer.MIN_VALUE marks unset or SQL NULL for both int columns, so that number itself cannot
	 * be held as real data. saveStandards turns it into the word null, and the getters throw on
	 * it.
	 */
	private int     pehMbm = Integer.MIN_VALUE;
	private int     pehMbs = Integer.MIN_VALUE;

	/**
	 * Binds neither a context nor a session here. saveStandards and populateStandardsFromRequest
	 * pass context to Utils, and the date parsing passes session, so one of them has to be
	 * supplied before those calls.
	 */
	public  PersonHistoryBean()  throws FrontlineException {

		SQL_TABLE_NAME = "PersonHistory";

	}

	/**
	 * Binds an existing context without loading any row; every field stays unset until populated
	 * or set.
	 */
	public  PersonHistoryBean(FlContext context)
	throws FrontlineException {

		SQL_TABLE_NAME = "PersonHistory";

		this.context = context;

	}

	/**
	 * The context is assigned before populateFromID because the load runs inside this constructor;
	 * the bean is returned already holding the row for id.
	 */
	public PersonHistoryBean(String id, FlContext context)
	throws FrontlineException, AccessDeniedException {

		SQL_TABLE_NAME = "PersonHistory";

		this.context = context;

		try {

			populateFromID(id);

		} catch (FrontlineException ex) {

			// The new message carries the id and the cause text. For example, id 42 with cause
			// text "x" gives "... with id = 42 (x)".
			throw new FrontlineException("[PersonHistoryBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");

		}

	}

	/**
	 * Stores the session, then calls initializeContext on it, and only then loads by id. Keep this
	 * order if more setup is added.
	 */
	public PersonHistoryBean(String id, HttpSession session)
	throws FrontlineException, AccessDeniedException {

		SQL_TABLE_NAME = "PersonHistory";

		this.session = session;

		initializeContext(session);

		try {

			populateFromID(id);

		} catch (FrontlineException ex) {

			throw new FrontlineException("[PersonHistoryBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");

		}

	}

	/**
	 * Builds the bean from a caller-supplied result set after binding the context.
	 */
	public  PersonHistoryBean(ResultSet rs, FlContext context)
	throws  FrontlineException, AccessDeniedException {

		SQL_TABLE_NAME = "PersonHistory";

		this.context = context;

		// A SQLException is logged and then rethrown as a FrontlineException, so no partly
		// filled bean is handed to the caller.
		try {

			populateFromRS(rs);

		} catch (SQLException ex) {

			logger.error("[PersonHistoryBean] SQLException : " + ex.getMessage());
			logger.error("[PersonHistoryBean] SQLState : " + ex.getSQLState());
			logger.error("[PersonHistoryBean] Vendor : " + ex.getErrorCode());
			throw new FrontlineException("[PersonHistoryBean] unable to initialize bean from result set (" + ex.getMessage() + ")");

		}

	}

	/**
	 * Session counterpart of the result-set constructor: it stores the session and runs
	 * initializeContext before reading the row.
	 */
	public  PersonHistoryBean(ResultSet rs, HttpSession session)
	throws  FrontlineException, AccessDeniedException {

		SQL_TABLE_NAME = "PersonHistory";

		this.session = session;

		initializeContext(session);

		try {

			populateFromRS(rs);

		} catch (SQLException ex) {

			// Message, SQLState and vendor error code are logged on separate lines before the
			// rethrow, because the new FrontlineException keeps only the message text.
			logger.error("[PersonHistoryBean] SQLException : " + ex.getMessage());
			logger.error("[PersonHistoryBean] SQLState : " + ex.getSQLState());
			logger.error("[PersonHistoryBean] Vendor : " + ex.getErrorCode());
			throw new FrontlineException("[PersonHistoryBean] unable to initialize bean from result set (" + ex.getMessage() + ")");

		}

	}

	/**
	 * Stores the session and runs initializeContext without loading a row, giving an empty bean
	 * tied to that session.
	 */
	public  PersonHistoryBean(HttpSession session)
	throws  FrontlineException {

		SQL_TABLE_NAME = "PersonHistory";

		this.session = session;

		initializeContext(session);

	}

	/**
	 * Same field and rule as getPehCrDt: returns the creation stamp, or throws while it is null.
	 */
	public Date getCrDt()
	throws FieldNotInitializedException {

		if (pehCrDt != null) {

			return pehCrDt;

		} else {

			throw new FieldNotInitializedException("PehCrDt");

		}

	}

	/**
	 * Same rule as getPehCreID. An empty string counts as unset and is reset to null before the
	 * exception, so after a failed call the field is null.
	 */
	public String getCreID()
	throws FieldNotInitializedException {

		if ((pehCreID != null) && (!"".equals(pehCreID))) {

			return pehCreID;

		} else {

			pehCreID = null;
			throw new FieldNotInitializedException("PehCreID");

		}

	}

	/**
	 * Alias of getPehID. populateStandardsFromRS can leave an empty key after trimming an
	 * all-space column; such a key is cleared to null here and reported as
	 * FieldNotInitializedException.
	 */
	public String getID()
	throws FieldNotInitializedException {

		if ((pehID != null) && (!"".equals(pehID))) {

			return pehID;

		} else {

			pehID = null;
			throw new FieldNotInitializedException("PehID");

		}

	}

	/**
	 * Alias of getPehMbm. Because Integer.MIN_VALUE is the sentinel, a stored 0 is returned
	 * normally while a SQL NULL throws.
	 */
	public int getMbm()
	throws FieldNotInitializedException {

		if (pehMbm != Integer.MIN_VALUE) {

			return pehMbm;

		} else {

			throw new FieldNotInitializedException("PehMbm");

		}

	}

	/**
	 * Alias of getPehMbs with the same sentinel check.
	 */
	public int getMbs()
	throws FieldNotInitializedException {

		if (pehMbs != Integer.MIN_VALUE) {

			return pehMbs;

		} else {

			throw new FieldNotInitializedException("PehMbs");

		}

	}

	/**
	 * Alias of getPehModID; a blank modifier id is cleared and reported as unset.
	 */
	public String getModID()
	throws FieldNotInitializedException {

		if ((pehModID != null) && (!"".equals(pehModID))) {

			return pehModID;

		} else {

			pehModID = null;
			throw new FieldNotInitializedException("PehModID");

		}

	}

	/**
	 * Values read from the result set are java.sql.Timestamp objects held in a java.util.Date
	 * field; null makes the call throw.
	 */
	public Date getPehBegDate()
	throws FieldNotInitializedException {

		if (pehBegDate != null) {

			return pehBegDate;

		} else {

			throw new FieldNotInitializedException("PehBegDate");

		}

	}

	/**
	 * Creation stamp; only null counts as unset for dates, as there is no blank form to normalize.
	 */
	public Date getPehCrDt()
	throws FieldNotInitializedException {

		if (pehCrDt != null) {

			return pehCrDt;

		} else {

			throw new FieldNotInitializedException("PehCrDt");

		}

	}

	/**
	 * No trim happens here; setters and both readers have already trimmed, so only emptiness is
	 * checked.
	 */
	public String getPehCreID()
	throws FieldNotInitializedException {

		if ((pehCreID != null) && (!"".equals(pehCreID))) {

			return pehCreID;

		} else {

			pehCreID = null;
			throw new FieldNotInitializedException("PehCreID");

		}

	}

	/**
	 * Callers never get null back: a missing end date reaches them only as
	 * FieldNotInitializedException.
	 */
	public Date getPehEndDate()
	throws FieldNotInitializedException {

		if (pehEndDate != null) {

			return pehEndDate;

		} else {

			throw new FieldNotInitializedException("PehEndDate");

		}

	}

	/**
	 * A blank entity id is turned into null and reported as unset.
	 */
	public String getPehEntID()
	throws FieldNotInitializedException {

		if ((pehEntID != null) && (!"".equals(pehEntID))) {

			return pehEntID;

		} else {

			pehEntID = null;
			throw new FieldNotInitializedException("PehEntID");

		}

	}

	/**
	 * Example: a fax column holding three spaces becomes "" in populateStandardsFromRS; this
	 * getter then sets it to null and throws.
	 */
	public String getPehFax()
	throws FieldNotInitializedException {

		if ((pehFax != null) && (!"".equals(pehFax))) {

			return pehFax;

		} else {

			pehFax = null;
			throw new FieldNotInitializedException("PehFax");

		}

	}

	/**
	 * Same blank-to-null rule as the other string getters.
	 */
	public String getPehFunction()
	throws FieldNotInitializedException {

		if ((pehFunction != null) && (!"".equals(pehFunction))) {

			return pehFunction;

		} else {

			pehFunction = null;
			throw new FieldNotInitializedException("PehFunction");

		}

	}

	/**
	 * Shares pehID with getID, so clearing a blank key here also affects getID.
	 */
	public String getPehID()
	throws FieldNotInitializedException {

		if ((pehID != null) && (!"".equals(pehID))) {

			return pehID;

		} else {

			pehID = null;
			throw new FieldNotInitializedException("PehID");

		}

	}

	/**
	 * Blank mail is cleared to null and reported as unset.
	 */
	public String getPehMail()
	throws FieldNotInitializedException {

		if ((pehMail != null) && (!"".equals(pehMail))) {

			return pehMail;

		} else {

			pehMail = null;
			throw new FieldNotInitializedException("PehMail");

		}

	}

	/**
	 * Returns any value but Integer.MIN_VALUE, negatives included.
	 */
	public int getPehMbm()
	throws FieldNotInitializedException {

		if (pehMbm != Integer.MIN_VALUE) {

			return pehMbm;

		} else {

			throw new FieldNotInitializedException("PehMbm");

		}

	}

	/**
	 * Same sentinel rule as getPehMbm, applied to pehMbs.
	 */
	public int getPehMbs()
	throws FieldNotInitializedException {

		if (pehMbs != Integer.MIN_VALUE) {

			return pehMbs;

		} else {

			throw new FieldNotInitializedException("PehMbs");

		}

	}

	/**
	 * Blank modifier id is cleared and reported as unset.
	 */
	public String getPehModID()
	throws FieldNotInitializedException {

		if ((pehModID != null) && (!"".equals(pehModID))) {

			return pehModID;

		} else {

			pehModID = null;
			throw new FieldNotInitializedException("PehModID");

		}

	}

	/**
	 * Blank person id is cleared and reported as unset.
	 */
	public String getPehPerID()
	throws FieldNotInitializedException {

		if ((pehPerID != null) && (!"".equals(pehPerID))) {

			return pehPerID;

		} else {

			pehPerID = null;
			throw new FieldNotInitializedException("PehPerID");

		}

	}

	/**
	 * Blank phone is cleared and reported as unset.
	 */
	public String getPehPhone()
	throws FieldNotInitializedException {

		if ((pehPhone != null) && (!"".equals(pehPhone))) {

			return pehPhone;

		} else {

			pehPhone = null;
			throw new FieldNotInitializedException("PehPhone");

		}

	}

	/**
	 * Update stamp; same field as getUpd.
	 */
	public Date getPehUpd()
	throws FieldNotInitializedException {

		if (pehUpd != null) {

			return pehUpd;

		} else {

			throw new FieldNotInitializedException("PehUpd");

		}

	}

	/**
	 * Alias of getPehUpd.
	 */
	public Date getUpd()
	throws FieldNotInitializedException {

		if (pehUpd != null) {

			return pehUpd;

		} else {

			throw new FieldNotInitializedException("PehUpd");

		}

	}

	/**
	 * Each list overload forwards to the inherited seven-argument list with table name
	 * "PersonHistory". Missing arguments get defaults: null query, null orderBy, 0 for beginIndex
	 * and nbEntry, and false for andThenOr.
	 */
	public static Vector list(final FlContext context)
	throws SyntaxException, FrontlineException {

		return list(context, "PersonHistory", (String[][]) null, null, 0, 0, false);

	}

	public static Vector list(final FlContext context, final String[][] query)
	throws SyntaxException, FrontlineException {

		return list(context, "PersonHistory", query, null, 0, 0, false);

	}

	public static Vector list(final FlContext context, final String[][] query, final String[] orderBy)
	throws SyntaxException, FrontlineException {

		return list(context, "PersonHistory", query, orderBy, 0, 0, false);

	}

	/**
	 * beginIndex and nbEntry are forwarded unchanged; no range check happens here.
	 */
	public static Vector list(final FlContext context, final String[][] query, final String[] orderBy, final int beginIndex, final int nbEntry)
	throws SyntaxException, FrontlineException {

		return list(context, "PersonHistory", query, orderBy, beginIndex, nbEntry, false);

	}

	/**
	 * andThenOr is only forwarded; how the query conditions are combined is decided by the
	 * inherited list.
	 */
	public static Vector list(final FlContext context, final String[][] query, final String[] orderBy, final int beginIndex, final int nbEntry, final boolean andThenOr)
	throws SyntaxException, FrontlineException {

		return list(context, "PersonHistory", query, orderBy, beginIndex, nbEntry, andThenOr);

	}

	public static Vector list(final FlContext context, final String[][] query, final String[] orderBy, final boolean andThenOr)
	throws SyntaxException, FrontlineException {

		return list(context, "PersonHistory", query, orderBy, 0, 0, andThenOr);

	}

	public static Vector list(final FlContext context, final String[][] query, final int beginIndex, final int nbEntry)
	throws SyntaxException, FrontlineException {

		return list(context, "PersonHistory", query, null, beginIndex, nbEntry, false);

	}

	public static Vector list(final FlContext context, final String[][] query, final int beginIndex, final int nbEntry, final boolean andThenOr)
	throws SyntaxException, FrontlineException {

		return list(context, "PersonHistory", query, null, beginIndex, nbEntry, andThenOr);

	}

	public static Vector list(final FlContext context, final String[][] query, final boolean andThenOr)
	throws SyntaxException, FrontlineException {

		return list(context, "PersonHistory", query, null, 0, 0, andThenOr);

	}

	public static Vector list(final FlContext context, final String[] orderBy)
	throws SyntaxException, FrontlineException {

		return list(context, "PersonHistory", (String[][]) null, orderBy, 0, 0, false);

	}

	public static Vector list(final FlContext context, final String[] orderBy, final int beginIndex, final int nbEntry)
	throws SyntaxException, FrontlineException {

		return list(context, "PersonHistory", (String[][]) null, orderBy, beginIndex, nbEntry, false);

	}

	public static Vector list(final FlContext context, final int beginIndex, final int nbEntry)
	throws SyntaxException, FrontlineException {

		return list(context, "PersonHistory", (String[][]) null, null, beginIndex, nbEntry, false);

	}

	/**
	 * Session counterparts of the context overloads above, with the same defaults; the inherited
	 * method receives the session instead of a context.
	 */
	public static Vector list(final HttpSession session)
	throws SyntaxException, FrontlineException {

		return list(session, "PersonHistory", (String[][]) null, null, 0, 0, false);

	}

	public static Vector list(final HttpSession session, final String[][] query)
	throws SyntaxException, FrontlineException {

		return list(session, "PersonHistory", query, null, 0, 0, false);

	}

	public static Vector list(final HttpSession session, final String[][] query, final String[] orderBy)
	throws SyntaxException, FrontlineException {

		return list(session, "PersonHistory", query, orderBy, 0, 0, false);

	}

	public static Vector list(final HttpSession session, final String[][] query, final String[] orderBy, final int beginIndex, final int nbEntry)
	throws SyntaxException, FrontlineException {

		return list(session, "PersonHistory", query, orderBy, beginIndex, nbEntry, false);

	}

	public static Vector list(final HttpSession session, final String[][] query, final String[] orderBy, final int beginIndex, final int nbEntry, final boolean andThenOr)
	throws SyntaxException, FrontlineException {

		return list(session, "PersonHistory", query, orderBy, beginIndex, nbEntry, andThenOr);

	}

	public static Vector list(final HttpSession session, final String[][] query, final String[] orderBy, final boolean andThenOr)
	throws SyntaxException, FrontlineException {

		return list(session, "PersonHistory", query, orderBy, 0, 0, andThenOr);

	}

	public static Vector list(final HttpSession session, final String[][] query, final int beginIndex, final int nbEntry)
	throws SyntaxException, FrontlineException {

		return list(session, "PersonHistory", query, null, beginIndex, nbEntry, false);

	}

	public static Vector list(final HttpSession session, final String[][] query, final int beginIndex, final int nbEntry, final boolean andThenOr)
	throws SyntaxException, FrontlineException {

		return list(session, "PersonHistory", query, null, beginIndex, nbEntry, andThenOr);

	}

	public static Vector list(final HttpSession session, final String[][] query, final boolean andThenOr)
	throws SyntaxException, FrontlineException {

		return list(session, "PersonHistory", query, null, 0, 0, andThenOr);

	}

	public static Vector list(final HttpSession session, final String[] orderBy)
	throws SyntaxException, FrontlineException {

		return list(session, "PersonHistory", (String[][]) null, orderBy, 0, 0, false);

	}

	public static Vector list(final HttpSession session, final String[] orderBy, final int beginIndex, final int nbEntry)
	throws SyntaxException, FrontlineException {

		return list(session, "PersonHistory", (String[][]) null, orderBy, beginIndex, nbEntry, false);

	}

	public static Vector list(final HttpSession session, final int beginIndex, final int nbEntry)
	throws SyntaxException, FrontlineException {

		return list(session, "PersonHistory", (String[][]) null, null, beginIndex, nbEntry, false );

	}

	/**
	 * listSummary overloads add a fields array of columns to return and otherwise use the same
	 * defaults as list. fields is forwarded without checks.
	 */
	public static Vector listSummary(final FlContext context, final String[] fields)
	throws SyntaxException, FrontlineException {

		return listSummary(context, "PersonHistory", fields, (String[][]) null, null, 0, 0, false);

	}

	public static Vector listSummary(final FlContext context, final String[] fields, final String[][] query)
	throws SyntaxException, FrontlineException {

		return listSummary(context, "PersonHistory", fields, query, null, 0, 0, false);

	}

	public static Vector listSummary(final FlContext context, final String[] fields, final String[][] query, final String[] orderBy)
	throws SyntaxException, FrontlineException {

		return listSummary(context, "PersonHistory", fields, query, orderBy, 0, 0, false);

	}

	public static Vector listSummary(final FlContext context, final String[] fields, final String[][] query, final String[] orderBy, final int beginIndex, final int nbEntry)
	throws SyntaxException, FrontlineException {

		return listSummary(context, "PersonHistory", fields, query, orderBy, beginIndex, nbEntry, false);

	}

	public static Vector listSummary(final FlContext context, final String[] fields, final String[][] query, final String[] orderBy, final int beginIndex, final int nbEntry, final boolean andThenOr)
	throws SyntaxException, FrontlineException {

		return listSummary(context, "PersonHistory", fields, query, orderBy, beginIndex, nbEntry, andThenOr);

	}

	public static Vector listSummary(final FlContext context, final String[] fields, final String[][] query, final String[] orderBy, final boolean andThenOr)
	throws SyntaxException, FrontlineException {

		return listSummary(context, "PersonHistory", fields, query, orderBy, 0, 0, andThenOr);

	}

	public static Vector listSummary(final FlContext context, final String[] fields, final String[][] query, final int beginIndex, final int nbEntry)
	throws SyntaxException, FrontlineException {

		return listSummary(context, "PersonHistory", fields, query, null, beginIndex, nbEntry, false);

	}

	public static Vector listSummary(final FlContext context, final String[] fields, final String[][] query, final int beginIndex, final int nbEntry, final boolean andThenOr)
	throws SyntaxException, FrontlineException {

		return listSummary(context, "PersonHistory", fields, query, null, beginIndex, nbEntry, andThenOr);

	}

	public static Vector listSummary(final FlContext context, final String[] fields, final String[][] query, final boolean andThenOr)
	throws SyntaxException, FrontlineException {

		return listSummary(context, "PersonHistory", fields, query, null, 0, 0, andThenOr);

	}

	public static Vector listSummary(final FlContext context, final String[] fields, final String[] orderBy)
	throws SyntaxException, FrontlineException {

		return listSummary(context, "PersonHistory", fields, (String[][]) null, orderBy, 0, 0, false);

	}

	public static Vector listSummary(final FlContext context, final String[] fields, final String[] orderBy, final int beginIndex, final int nbEntry)
	throws SyntaxException, FrontlineException {

		return listSummary(context, "PersonHistory", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);

	}

	public static Vector listSummary(final FlContext context, final String[] fields, final int beginIndex, final int nbEntry)
	throws SyntaxException, FrontlineException {

		return listSummary(context, "PersonHistory", fields, (String[][]) null, null, beginIndex, nbEntry, false);

	}

	/**
	 * Session counterparts of the context listSummary overloads, with identical defaults.
	 */
	public static Vector listSummary(final HttpSession session, final String[] fields)
	throws SyntaxException, FrontlineException {

		return listSummary(session, "PersonHistory", fields, (String[][]) null, null, 0, 0, false);

	}

	public static Vector listSummary(final HttpSession session, final String[] fields, final String[][] query)
	throws SyntaxException, FrontlineException {

		return listSummary(session, "PersonHistory", fields, query, null, 0, 0, false);

	}

	public static Vector listSummary(final HttpSession session, final String[] fields, final String[][] query, final String[] orderBy)
	throws SyntaxException, FrontlineException {

		return listSummary(session, "PersonHistory", fields, query, orderBy, 0, 0, false);

	}

	public static Vector listSummary(final HttpSession session, final String[] fields, final String[][] query, final String[] orderBy, final int beginIndex, final int nbEntry)
	throws SyntaxException, FrontlineException {

		return listSummary(session, "PersonHistory", fields, query, orderBy, beginIndex, nbEntry, false);

	}

	public static Vector listSummary(final HttpSession session, final String[] fields, final String[][] query, final String[] orderBy, final int beginIndex, final int nbEntry, final boolean andThenOr)
	throws SyntaxException, FrontlineException {

		return listSummary(session, "PersonHistory", fields, query, orderBy, beginIndex, nbEntry, andThenOr);

	}

	public static Vector listSummary(final HttpSession session, final String[] fields, final String[][] query, final String[] orderBy, final boolean andThenOr)
	throws SyntaxException, FrontlineException {

		return listSummary(session, "PersonHistory", fields, query, orderBy, 0, 0, andThenOr);

	}

	public static Vector listSummary(final HttpSession session, final String[] fields, final String[][] query, final int beginIndex, final int nbEntry)
	throws SyntaxException, FrontlineException {

		return listSummary(session, "PersonHistory", fields, query, null, beginIndex, nbEntry, false);

	}

	public static Vector listSummary(final HttpSession session, final String[] fields, final String[][] query, final int beginIndex, final int nbEntry, final boolean andThenOr)
	throws SyntaxException, FrontlineException {

		return listSummary(session, "PersonHistory", fields, query, null, beginIndex, nbEntry, andThenOr);

	}

	public static Vector listSummary(final HttpSession session, final String[] fields, final String[][] query, final boolean andThenOr)
	throws SyntaxException, FrontlineException {

		return listSummary(session, "PersonHistory", fields, query, null, 0, 0, andThenOr);

	}

	public static Vector listSummary(final HttpSession session, final String[] fields, final String[] orderBy)
	throws SyntaxException, FrontlineException {

		return listSummary(session, "PersonHistory", fields, (String[][]) null, orderBy, 0, 0, false);

	}

	public static Vector listSummary(final HttpSession session, final String[] fields, final String[] orderBy, final int beginIndex, final int nbEntry)
	throws SyntaxException, FrontlineException {

		return listSummary(session, "PersonHistory", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);

	}

	public static Vector listSummary(final HttpSession session, final String[] fields, final int beginIndex, final int nbEntry)
	throws SyntaxException, FrontlineException {

		return listSummary(session, "PersonHistory", fields, (String[][]) null, null, beginIndex, nbEntry, false);

	}

	/**
	 * Updates only the eight editable fields from request parameters. The key, audit stamps and
	 * int columns are never taken from the request.
	 */
	public void populateStandardsFromRequest(HttpServletRequest request)
	throws FrontlineException {

		Enumeration  names = request.getParameterNames();
		String       param = null;
		// The separator falls back to "|" when the request has no $$multivalSeparator. For
		// example, $$presentFields=PehFax|PehMail then yields the two names PehFax and PehMail.
		String       multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
		if (multivalSeparator == null) multivalSeparator = "|";
		Vector       presentFields;
		Vector       attributeNames = new Vector();

		// presentFields names fields the form claims to carry. A field listed there but missing
		// from the parameters is cleared to null rather than left as it was.
		presentFields = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);

		// Parameter names are copied into a Vector so each field below can test its presence with
		// contains.
		while (names.hasMoreElements()) {

			attributeNames.addElement(names.nextElement());

		}

		// Each field follows three cases. If the parameter is present, it is trimmed, and blank
		// becomes null. If it is absent but listed in presentFields, it becomes null. Otherwise it
		// keeps its current value. For example, PehPerID=" 17 " stores "17".
		if (attributeNames.contains("PehPerID")) {

			param = Utils.translateParam(context, request.getParameter("PehPerID")).trim();
			pehPerID = param.equals("") ? null : param;

		} else if (presentFields.contains("PehPerID")) {

			pehPerID= null;

		}

		if (attributeNames.contains("PehFunction")) {

			param = Utils.translateParam(context, request.getParameter("PehFunction")).trim();
			pehFunction = param.equals("") ? null : param;

		} else if (presentFields.contains("PehFunction")) {

			pehFunction= null;

		}

		// Dates are parsed with the session through Utils.formatDateFromWeb. A parse failure
		// aborts the method, leaving the fields handled above already changed and the ones below
		// untouched.
		if (attributeNames.contains("PehBegDate")) {

			param = Utils.translateParam(context, request.getParameter("PehBegDate")).trim();
			try {

				pehBegDate = param.equals("") ? null : Utils.formatDateFromWeb(session, param);

			} catch (DateParseException dpe) {

				throw new FrontlineException("Cannot parse pehBegDate field value as a Date");

			}

		} else if (presentFields.contains("PehBegDate")) {

			pehBegDate= null;

		}

		// Same parsing and failure rule as the begin date, so a bad end date still leaves
		// PehPerID, PehFunction and PehBegDate updated.
		if (attributeNames.contains("PehEndDate")) {

			param = Utils.translateParam(context, request.getParameter("PehEndDate")).trim();
			try {

				pehEndDate = param.equals("") ? null : Utils.formatDateFromWeb(session, param);

			} catch (DateParseException dpe) {

				throw new FrontlineException("Cannot parse pehEndDate field value as a Date");

			}

		} else if (presentFields.contains("PehEndDate")) {

			pehEndDate= null;

		}

		// Plain string fields from here on follow the same trim and blank-to-null rule without
		// parsing.
		if (attributeNames.contains("PehEntID")) {

			param = Utils.translateParam(context, request.getParameter("PehEntID")).trim();
			pehEntID = param.equals("") ? null : param;

		} else if (presentFields.contains("PehEntID")) {

			pehEntID= null;

		}

		if (attributeNames.contains("PehPhone")) {

			param = Utils.translateParam(context, request.getParameter("PehPhone")).trim();
			pehPhone = param.equals("") ? null : param;

		} else if (presentFields.contains("PehPhone")) {

			pehPhone= null;

		}

		if (attributeNames.contains("PehFax")) {

			param = Utils.translateParam(context, request.getParameter("PehFax")).trim();
			pehFax = param.equals("") ? null : param;

		} else if (presentFields.contains("PehFax")) {

			pehFax= null;

		}

		if (attributeNames.contains("PehMail")) {

			param = Utils.translateParam(context, request.getParameter("PehMail")).trim();
			pehMail = param.equals("") ? null : param;

		} else if (presentFields.contains("PehMail")) {

			pehMail= null;

		}

	}

	/**
	 * Reads every column by label from the result set; a label the result set lacks makes the
	 * driver throw SQLException.
	 */
	public void populateStandardsFromRS(ResultSet rs)
	throws SQLException, FrontlineException {

		pehID = rs.getString("PehID");
		// Strings are trimmed but not converted from blank to null, so an all-space column becomes
		// "" and only the getters later treat it as unset.
		pehID =  pehID == null ? null : pehID.trim();
		pehPerID = rs.getString("PehPerID");
		pehPerID =  pehPerID == null ? null : pehPerID.trim();
		pehFunction = rs.getString("PehFunction");
		pehFunction =  pehFunction == null ? null : pehFunction.trim();
		// getTimestamp returns a java.sql.Timestamp, a subclass of java.util.Date, so it fits the
		// field directly; SQL NULL gives null.
		pehBegDate = rs.getTimestamp("PehBegDate");
		pehEndDate = rs.getTimestamp("PehEndDate");
		pehEntID = rs.getString("PehEntID");
		pehEntID =  pehEntID == null ? null : pehEntID.trim();
		pehPhone = rs.getString("PehPhone");
		pehPhone =  pehPhone == null ? null : pehPhone.trim();
		pehFax = rs.getString("PehFax");
		pehFax =  pehFax == null ? null : pehFax.trim();
		pehMail = rs.getString("PehMail");
		pehMail =  pehMail == null ? null : pehMail.trim();
		pehCreID = rs.getString("PehCreID");
		pehCreID =  pehCreID == null ? null : pehCreID.trim();
		pehModID = rs.getString("PehModID");
		pehModID =  pehModID == null ? null : pehModID.trim();
		pehCrDt = rs.getTimestamp("PehCrDt");
		pehUpd = rs.getTimestamp("PehUpd");
		// getInt returns 0 for SQL NULL, so wasNull must be checked right after each getInt to
		// restore the Integer.MIN_VALUE sentinel. Putting another read between the two would test
		// the wrong column.
		pehMbm = rs.getInt("PehMbm");
		if (rs.wasNull()) pehMbm = Integer.MIN_VALUE;
		pehMbs = rs.getInt("PehMbs");
		if (rs.wasNull()) pehMbs = Integer.MIN_VALUE;

	}

	/**
	 * All six lifecycle hooks have empty bodies; this class adds no behavior through them.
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
	 * Appends one name and one value per column, keeping the two vectors index-aligned; existing
	 * entries are kept, so callers may pass vectors already holding other columns. Values are SQL
	 * text: either the bare word null or String.valueOf or Utils.formatToSQL output. The key,
	 * creator, modifier and both stamps are not appended.
	 */
	protected void saveStandards(Vector columnNames, Vector columnValues)
	throws FrontlineException {

		// Example: pehMbm 5 appends "PehMbm" and "5", while the sentinel appends "PehMbm" and
		// "null".
		columnNames.addElement("PehMbm");
		if (pehMbm == Integer.MIN_VALUE) {

			columnValues.addElement("null");

		} else {

			columnValues.addElement(String.valueOf(pehMbm));

		}

		columnNames.addElement("PehMbs");
		if (pehMbs == Integer.MIN_VALUE) {

			columnValues.addElement("null");

		} else {

			columnValues.addElement(String.valueOf(pehMbs));

		}

		// String and date columns are rendered by Utils.formatToSQL with the context; only the int
		// columns above bypass it with String.valueOf.
		columnNames.addElement("PehPerID");
		if (pehPerID == null) {

			columnValues.addElement("null");

		} else {

			columnValues.addElement(Utils.formatToSQL(context, pehPerID));

		}

		columnNames.addElement("PehFunction");
		if (pehFunction == null) {

			columnValues.addElement("null");

		} else {

			columnValues.addElement(Utils.formatToSQL(context, pehFunction));

		}

		// Dates take the same null check; a non-null date goes through the Date overload of
		// Utils.formatToSQL.
		columnNames.addElement("PehBegDate");
		if (pehBegDate == null) {

			columnValues.addElement("null");

		} else {

			columnValues.addElement(Utils.formatToSQL(context, pehBegDate));

		}

		columnNames.addElement("PehEndDate");
		if (pehEndDate == null) {

			columnValues.addElement("null");

		} else {

			columnValues.addElement(Utils.formatToSQL(context, pehEndDate));

		}

		columnNames.addElement("PehEntID");
		if (pehEntID == null) {

			columnValues.addElement("null");

		} else {

			columnValues.addElement(Utils.formatToSQL(context, pehEntID));

		}

		columnNames.addElement("PehPhone");
		if (pehPhone == null) {

			columnValues.addElement("null");

		} else {

			columnValues.addElement(Utils.formatToSQL(context, pehPhone));

		}

		columnNames.addElement("PehFax");
		if (pehFax == null) {

			columnValues.addElement("null");

		} else {

			columnValues.addElement(Utils.formatToSQL(context, pehFax));

		}

		columnNames.addElement("PehMail");
		if (pehMail == null) {

			columnValues.addElement("null");

		} else {

			columnValues.addElement(Utils.formatToSQL(context, pehMail));

		}

	}

	/**
	 * Protected setters mirror the public setPeh* methods on the same fields; setCrDt stores the
	 * date as given, null included.
	 */
	protected void setCrDt(Date newPehCrDt) {

		pehCrDt = newPehCrDt;

	}

	/**
	 * Example: " u1 " stores "u1", while null or all spaces store null, so the getter then throws.
	 */
	protected void setCreID(String newPehCreID) {

		if ((newPehCreID != null) && (!"".equals(newPehCreID.trim()))) {

			pehCreID = newPehCreID.trim();

		} else {

			pehCreID = null;

		}

	}

	/**
	 * Public alias of setPehID with the same trim and blank-to-null rule.
	 */
	public void setID(String newPehID)  {

		if ((newPehID != null) && (!"".equals(newPehID.trim()))) {

			pehID = newPehID.trim();

		} else {

			pehID = null;

		}

	}

	/**
	 * No sentinel check: passing Integer.MIN_VALUE marks the column unset, and saveStandards then
	 * writes null for it.
	 */
	protected void setMbm(int newPehMbm) {

		pehMbm = newPehMbm;

	}

	protected void setMbs(int newPehMbs) {

		pehMbs = newPehMbs;

	}

	protected void setModID(String newPehModID) {

		if ((newPehModID != null) && (!"".equals(newPehModID.trim()))) {

			pehModID = newPehModID.trim();

		} else {

			pehModID = null;

		}

	}

	/**
	 * The Date is stored by reference, so later changes to the caller's Date object show through
	 * the getter and in saveStandards.
	 */
	public void setPehBegDate(Date newPehBegDate) {

		pehBegDate = newPehBegDate;

	}

	public void setPehCrDt(Date newPehCrDt) {

		pehCrDt = newPehCrDt;

	}

	/**
	 * Public twin of setCreID writing the same field.
	 */
	public void setPehCreID(String newPehCreID) {

		if ((newPehCreID != null) && (!"".equals(newPehCreID.trim()))) {

			pehCreID = newPehCreID.trim();

		} else {

			pehCreID = null;

		}

	}

	public void setPehEndDate(Date newPehEndDate) {

		pehEndDate = newPehEndDate;

	}

	public void setPehEntID(String newPehEntID) {

		if ((newPehEntID != null) && (!"".equals(newPehEntID.trim()))) {

			pehEntID = newPehEntID.trim();

		} else {

			pehEntID = null;

		}

	}

	public void setPehFax(String newPehFax) {

		if ((newPehFax != null) && (!"".equals(newPehFax.trim()))) {

			pehFax = newPehFax.trim();

		} else {

			pehFax = null;

		}

	}

	public void setPehFunction(String newPehFunction) {

		if ((newPehFunction != null) && (!"".equals(newPehFunction.trim()))) {

			pehFunction = newPehFunction.trim();

		} else {

			pehFunction = null;

		}

	}

	/**
	 * Public twin of setID writing the same key field.
	 */
	public void setPehID(String newPehID)  {

		if ((newPehID != null) && (!"".equals(newPehID.trim()))) {

			pehID = newPehID.trim();

		} else {

			pehID = null;

		}

	}

	public void setPehMail(String newPehMail) {

		if ((newPehMail != null) && (!"".equals(newPehMail.trim()))) {

			pehMail = newPehMail.trim();

		} else {

			pehMail = null;

		}

	}

	/**
	 * Any int is accepted; Integer.MIN_VALUE is read back as unset.
	 */
	public void setPehMbm(int newPehMbm) {

		pehMbm = newPehMbm;

	}

	public void setPehMbs(int newPehMbs) {

		pehMbs = newPehMbs;

	}

	public void setPehModID(String newPehModID) {

		if ((newPehModID != null) && (!"".equals(newPehModID.trim()))) {

			pehModID = newPehModID.trim();

		} else {

			pehModID = null;

		}

	}

	public void setPehPerID(String newPehPerID) {

		if ((newPehPerID != null) && (!"".equals(newPehPerID.trim()))) {

			pehPerID = newPehPerID.trim();

		} else {

			pehPerID = null;

		}

	}

	public void setPehPhone(String newPehPhone) {

		if ((newPehPhone != null) && (!"".equals(newPehPhone.trim()))) {

			pehPhone = newPehPhone.trim();

		} else {

			pehPhone = null;

		}

	}

	/**
	 * Public twin of the protected setUpd, writing the same update stamp.
	 */
	public void setPehUpd(Date newPehUpd) {

		pehUpd = newPehUpd;

	}

	protected void setUpd(Date newPehUpd) {

		pehUpd = newPehUpd;

	}

}
