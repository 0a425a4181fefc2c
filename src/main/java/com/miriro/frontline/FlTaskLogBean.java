/*
 * Maps one row of the FlTaskLog table onto a bean whose constructors either leave it empty, load
 * it by ID, or fill it from a ResultSet row, taking the context directly or building it from an
 * HTTP session. Values come in through populateStandardsFromRS for database reads and
 * populateStandardsFromRequest for form posts. They go out through saveStandards, which appends
 * column names and SQL-formatted values to two caller-supplied vectors. Static list and
 * listSummary overloads fill in default arguments and forward to inherited query methods with the
 * table name fixed to FlTaskLog. Unset values are held as null for strings and dates and as
 * Integer.MIN_VALUE for ints, and most getters turn an unset value into
 * FieldNotInitializedException.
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
 * Every constructor assigns SQL_TABLE_NAME before anything else, so the table name is already in
 * place when populateFromID or populateFromRS runs.
 */
public class FlTaskLogBean extends BasicBean implements FrontlineLoadable {

    /**
     * Used only by the two ResultSet constructors, to report an SQLException instead of
     * propagating it.
     */
    private static final Log logger = LogFactory.getLog(FlTaskLogBean.class);

    /***************************** SECTION 1: properties ***************************/
    private String tslID = null;
    /**
     * Read with getTimestamp from the database, so this and tslEnded carry the time of day as well
     * as the date; null means unset.
     */
    private Date tslStarted = null;
    private Date tslEnded = null;
    /**
     * For every String field, null means unset, and a value of "" is treated the same way by its
     * getter.
     */
    private String tslUnfinished = null;
    /**
     * 	tslStatus
     * 	int
     * 	Integer.MIN_VALUE when not set.
     */
    private int tslStatus = Integer.MIN_VALUE;
    private String tslBody = null;
    /**
     * tslTskID, like tslBody and tslUnfinished, is filled from both the request and the ResultSet
     * and is written by saveStandards.
     */
    private String tslTskID = null;
    /**
     * tslCreID, tslModID, tslCrDt and tslUpd are read from the ResultSet and have setters, but
     * populateStandardsFromRequest and saveStandards never touch them.
     */
    private String tslCreID = null;
    private String tslModID = null;
    private Date tslCrDt = null;
    private Date tslUpd = null;
    /**
     * tslMbm and tslMbs share the Integer.MIN_VALUE sentinel with tslStatus; saveStandards writes
     * SQL null when they hold it.
     */
    private int tslMbm = Integer.MIN_VALUE;
    private int tslMbs = Integer.MIN_VALUE;

    /***************************** SECTION 2: bean configuration ***************************/
    public FlTaskLogBean() throws FrontlineException {
        super();
        SQL_TABLE_NAME = "FlTaskLog";
    }

    /**
     * Binds the bean to an existing FlContext and loads nothing; fields keep their unset defaults.
     */
    public FlTaskLogBean(FlContext context) throws FrontlineException {
        super();
        SQL_TABLE_NAME = "FlTaskLog";
        this.context = context;
    }

    /**
     * The context is stored before populateFromID runs, so it is already set during the load. A
     * FrontlineException from the load is replaced by a new one whose message carries tslID and
     * the original message in parentheses.
     */
    public FlTaskLogBean(String tslID, FlContext context) throws FrontlineException, AccessDeniedException {

        SQL_TABLE_NAME = "FlTaskLog";
        this.context = context;

        try {
            populateFromID(tslID);
        } catch (FrontlineException fe) {
            throw new FrontlineException("[FlTaskLogBean.populateFromRS()] unable to initialize bean with id = " + tslID + " (" + fe.getMessage() + ")");
        }

    }

    /**
     * initializeContext(session) must run before populateFromID so that the context derived from
     * the session exists during the load; the session is kept as well for later date and number
     * parsing.
     */
    public FlTaskLogBean(String tslID, HttpSession session) throws FrontlineException, AccessDeniedException {

        SQL_TABLE_NAME = "FlTaskLog";
        this.session = session;
        initializeContext(session);

        try {
            populateFromID(tslID);
        } catch (FrontlineException fe) {
            throw new FrontlineException("[FlTaskLogBean.populateFromRS()] unable to initialize bean with id = " + tslID + " (" + fe.getMessage() + ")");
        }

    }

    /**
     * Fills the bean from rs with a given context. An SQLException is logged and not rethrown, so
     * the constructor returns normally and the bean may be only partly filled; callers cannot tell
     * this case apart from success.
     */
    public FlTaskLogBean(ResultSet rs, FlContext context) throws FrontlineException, AccessDeniedException {

        SQL_TABLE_NAME = "FlTaskLog";
        this.context = context;

        try {
            populateFromRS(rs);
        } catch (SQLException se) {
            // The message, SQLState and vendor error code are logged on three separate lines, the
            // only trace left of the failure.
            logger.error("[FlTaskLogBean] SQLException : " + se.getMessage());
            logger.error("[FlTaskLogBean] SQLState : " + se.getSQLState());
            logger.error("[FlTaskLogBean] Vendor : " + se.getErrorCode());
        }

    }

    /**
     * Same as the FlContext variant, except that the context is built from the session before
     * populateFromRS runs; SQLExceptions are again only logged.
     */
    public FlTaskLogBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException {

        SQL_TABLE_NAME = "FlTaskLog";
        this.session = session;
        initializeContext(session);

        try {
            populateFromRS(rs);
        } catch (SQLException se) {
            logger.error("[FlTaskLogBean] SQLException : " + se.getMessage());
            logger.error("[FlTaskLogBean] SQLState : " + se.getSQLState());
            logger.error("[FlTaskLogBean] Vendor : " + se.getErrorCode());
        }

    }

    /**
     * Empty bean tied to a session; initializeContext runs here so that later request parsing,
     * which uses both context and session, has both.
     */
    public FlTaskLogBean(HttpSession session) throws FrontlineException {
        super();
        SQL_TABLE_NAME = "FlTaskLog";
        this.session = session;
        initializeContext(session);
    }

    /***************************** SECTION 3: getters ***************************/
    @Override
    public Date getCrDt() throws FieldNotInitializedException {
        // Base-class accessor backed by tslCrDt; it behaves exactly like getTslCrDt and returns
        // the stored Date reference itself.
        if (tslCrDt != null) {
            return tslCrDt;
        } else {
            throw new FieldNotInitializedException("TslCrDt");
        }
    }

    @Override
    public String getCreID() throws FieldNotInitializedException {
        // An empty string is reset to null before throwing, so after one failed call the field
        // holds null rather than "". The case matters because populateStandardsFromRS trims
        // whitespace but keeps "".
        if ((tslCreID == null) || ("".equals(tslCreID))) {
            tslCreID = null;
            throw new FieldNotInitializedException("TslCreID");
        } else {
            return tslCreID;
        }
    }

    @Override
    public String getID() throws FieldNotInitializedException {
        // Base-class accessor for the key; it shares tslID with getTslID, so a clearing of "" to
        // null by either is seen by both.
        if ((tslID == null) || ("".equals(tslID))) {
            tslID = null;
            throw new FieldNotInitializedException("TslID");
        } else {
            return tslID;
        }
    }

    public int getMbm() throws FieldNotInitializedException {
        // Integer.MIN_VALUE is the unset marker, so a field that really holds MIN_VALUE is
        // reported as not initialized.
        if (tslMbm != Integer.MIN_VALUE) {
            return tslMbm;
        } else {
            throw new FieldNotInitializedException("TslMbm");
        }
    }

    public int getMbs() throws FieldNotInitializedException {
        // Same sentinel check as getMbm, applied to tslMbs.
        if (tslMbs != Integer.MIN_VALUE) {
            return tslMbs;
        } else {
            throw new FieldNotInitializedException("TslMbs");
        }
    }

    @Override
    public String getModID() throws FieldNotInitializedException {
        // Same empty-to-null reset as getCreID before throwing.
        if ((tslModID == null) || ("".equals(tslModID))) {
            tslModID = null;
            throw new FieldNotInitializedException("TslModID");
        } else {
            return tslModID;
        }
    }

    public String getTslBody() throws FieldNotInitializedException {
        // A body that was only whitespace in the database arrives here as "" after trimming and
        // throws just like a null body. Example: "   " is loaded as "", and this call resets the
        // field to null and throws.
        if ((tslBody == null) || ("".equals(tslBody))) {
            tslBody = null;
            throw new FieldNotInitializedException("TslBody");
        } else {
            return tslBody;
        }
    }

    public Date getTslCrDt() throws FieldNotInitializedException {
        // Same field and check as getCrDt.
        if (tslCrDt != null) {
            return tslCrDt;
        } else {
            throw new FieldNotInitializedException("TslCrDt");
        }
    }

    public String getTslCreID() throws FieldNotInitializedException {
        // Same field and normalization as getCreID.
        if ((tslCreID == null) || ("".equals(tslCreID))) {
            tslCreID = null;
            throw new FieldNotInitializedException("TslCreID");
        } else {
            return tslCreID;
        }
    }

    public Date getTslEnded() throws FieldNotInitializedException {
        // Dates have no empty check: any non-null Date is returned as is, the same object the bean
        // holds.
        if (tslEnded != null) {
            return tslEnded;
        } else {
            throw new FieldNotInitializedException("TslEnded");
        }
    }

    public String getTslID() throws FieldNotInitializedException {
        // Same field and normalization as getID.
        if ((tslID == null) || ("".equals(tslID))) {
            tslID = null;
            throw new FieldNotInitializedException("TslID");
        } else {
            return tslID;
        }
    }

    public int getTslMbm() throws FieldNotInitializedException {
        // Same field and sentinel check as getMbm.
        if (tslMbm != Integer.MIN_VALUE) {
            return tslMbm;
        } else {
            throw new FieldNotInitializedException("TslMbm");
        }
    }

    public int getTslMbs() throws FieldNotInitializedException {
        // Same field and sentinel check as getMbs.
        if (tslMbs != Integer.MIN_VALUE) {
            return tslMbs;
        } else {
            throw new FieldNotInitializedException("TslMbs");
        }
    }

    public String getTslModID() throws FieldNotInitializedException {
        // Same field and normalization as getModID.
        if ((tslModID == null) || ("".equals(tslModID))) {
            tslModID = null;
            throw new FieldNotInitializedException("TslModID");
        } else {
            return tslModID;
        }
    }

    public Date getTslStarted() throws FieldNotInitializedException {
        // Returns the stored reference; null, whether from SQL NULL, an empty form value or never
        // set, throws.
        if (tslStarted != null) {
            return tslStarted;
        } else {
            throw new FieldNotInitializedException("TslStarted");
        }
    }

    public String getTslTskID() throws FieldNotInitializedException {
        // Whitespace-only task IDs end up as "" or null, and both throw here.
        if ((tslTskID == null) || ("".equals(tslTskID))) {
            tslTskID = null;
            throw new FieldNotInitializedException("TslTskID");
        } else {
            return tslTskID;
        }
    }

    public String getTslUnfinished() throws FieldNotInitializedException {
        // Same string rule as the other text fields: null and "" are both unset.
        if ((tslUnfinished == null) || ("".equals(tslUnfinished))) {
            tslUnfinished = null;
            throw new FieldNotInitializedException("TslUnfinished");
        } else {
            return tslUnfinished;
        }
    }

    public Date getTslUpd() throws FieldNotInitializedException {
        // Same field and check as getUpd.
        if (tslUpd != null) {
            return tslUpd;
        } else {
            throw new FieldNotInitializedException("TslUpd");
        }
    }

    @Override
    public Date getUpd() throws FieldNotInitializedException {
        // Base-class accessor backed by tslUpd, identical to getTslUpd.
        if (tslUpd != null) {
            return tslUpd;
        } else {
            throw new FieldNotInitializedException("TslUpd");
        }
    }
    /***************************** SECTION 4: lists ***************************/

    /**
     * A list of FlTaskLogBean() with no columns names for "SELECT"
     * --> All columns will be retrieved (using *) !
     * No "WHERE" clause, no "ORDER BY" clause.
     */
    public static Vector list(FlContext context) throws SyntaxException, FrontlineException {
        // Each list overload ends in the inherited seven-argument list with the table name
        // "FlTaskLog". An omitted argument becomes null for query or orderBy, 0 for beginIndex and
        // nbEntry, and false for andThenOr. The casts fix the parameter types of the null
        // arguments.
        return list(context, "FlTaskLog", (String[][]) null, (String[]) null, 0, 0, false);
    }

    /**
     * A list of FlTaskLogBean()
     * All columns will be retrieved (using *) !
     * with a "WHERE" clause, no "ORDER BY" clause.
     */
    public static Vector list(FlContext context, String[][] query) throws SyntaxException, FrontlineException {
        // Only query is taken from the caller; orderBy, paging and andThenOr take their defaults.
        return list(context, "FlTaskLog", query, (String[]) null, 0, 0, false);
    }

    /**
     * A list of FlTaskLogBean()
     * All columns will be retrieved (using *) !
     * with a "WHERE" clause, and a "ORDER BY" clause
     */
    public static Vector list(FlContext context, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
        // Paging values 0 and 0 are the same ones used by every overload without paging arguments.
        return list(context, "FlTaskLog", query, orderBy, 0, 0, false);
    }

    /**
     * A list of FlTaskLogBean()
     * All columns will be retrieved (using *) !
     * with a "WHERE" clause, and a "ORDER BY" clause,
     * starting at row beginIndex and returning a maximum of nbEntry entries
     */
    public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        // Only andThenOr is defaulted, to false.
        return list(context, "FlTaskLog", query, orderBy, beginIndex, nbEntry, false);
    }

    /**
     * A list of FlTaskLogBean()
     * All columns will be retrieved (using *) !
     * with a "WHERE" clause, and a "ORDER BY" clause, using 'andThenOr',
     * starting at row beginIndex and returning a maximum of nbEntry entries
     */
    public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        // Passes every argument through unchanged; each other FlContext list overload is a
        // shortcut for this call with defaults.
        return list(context, "FlTaskLog", query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    /**
     * A list of FlTaskLogBean()
     * All columns will be retrieved (using *) !
     * with a "WHERE" clause, and a "ORDER BY" clause, using 'andThenOr'
     */
    public static Vector list(FlContext context, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
        // Like the full form, with beginIndex and nbEntry both 0.
        return list(context, "FlTaskLog", query, orderBy, 0, 0, andThenOr);
    }

    /**
     * A list of FlTaskLogBean()
     * All columns will be retrieved (using *) !
     * with a "WHERE" clause, no "ORDER BY" clause,
     * starting at row beginIndex
     * and returning a maximum of nbEntry entries
     */
    public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        // orderBy is passed as null and andThenOr as false.
        return list(context, "FlTaskLog", query, (String[]) null, beginIndex, nbEntry, false);
    }

    /**
     * A list of FlTaskLogBean()
     * All columns will be retrieved (using *) !
     * with a "WHERE" clause, using andThenOr,
     * starting at row beginIndex
     * and returning a maximum of nbEntry entries
     */
    public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        // Only orderBy is defaulted, to null.
        return list(context, "FlTaskLog", query, (String[]) null, beginIndex, nbEntry, andThenOr);
    }

    /**
     * A list of FlTaskLogBean()
     * All columns will be retrieved (using *) !
     * with a "WHERE" clause, using andThenOr
     */
    public static Vector list(FlContext context, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
        // orderBy is null and both paging values are 0.
        return list(context, "FlTaskLog", query, (String[]) null, 0, 0, andThenOr);
    }

    /**
     * A list of FlTaskLogBean()
     * All columns will be retrieved (using *) !
     * no "WHERE" clause, a "ORDER BY" clause
     */
    public static Vector list(FlContext context, String[] orderBy) throws SyntaxException, FrontlineException {
        // query is passed as null, so only the ordering comes from the caller.
        return list(context, "FlTaskLog", (String[][]) null, orderBy, 0, 0, false);
    }

    /**
     * A list of FlTaskLogBean()
     * All columns will be retrieved (using *) !
     * no "WHERE" clause, a "ORDER BY" clause
     * starting at row beginIndex
     * and returning a maximum of nbEntry entries
     */
    public static Vector list(FlContext context, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        // query null and andThenOr false; ordering and paging from the caller.
        return list(context, "FlTaskLog", (String[][]) null, orderBy, beginIndex, nbEntry, false);
    }

    /**
     * A list of FlTaskLogBean()
     * All columns will be retrieved (using *) !
     * no "WHERE" clause, no "ORDER BY" clause
     * starting at row beginIndex and returning a maximum of nbEntry entries
     */
    public static Vector list(FlContext context, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        // query and orderBy both null; only paging comes from the caller.
        return list(context, "FlTaskLog", (String[][]) null, (String[]) null, beginIndex, nbEntry, false);
    }

    /**
     * A list of FlTaskLogBean() with no columns names for "SELECT"
     * --> All columns will be retrieved (using *) !
     * No "WHERE" clause, no "ORDER BY" clause.
     */
    public static Vector list(HttpSession session) throws SyntaxException, FrontlineException {
        // The HttpSession overloads mirror the FlContext ones one for one, with the same defaults,
        // but pass the session instead of a context to the inherited list.
        return list(session, "FlTaskLog", (String[][]) null, (String[]) null, 0, 0, false);
    }

    /**
     * A list of FlTaskLogBean()
     * All columns will be retrieved (using *) !
     * with a "WHERE" clause, no "ORDER BY" clause.
     */
    public static Vector list(HttpSession session, String[][] query) throws SyntaxException, FrontlineException {
        // Session counterpart of list(context, query).
        return list(session, "FlTaskLog", query, (String[]) null, 0, 0, false);
    }

    /**
     * A list of FlTaskLogBean()
     * All columns will be retrieved (using *) !
     * with a "WHERE" clause, and a "ORDER BY" clause
     */
    public static Vector list(HttpSession session, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
        return list(session, "FlTaskLog", query, orderBy, 0, 0, false);
    }

    /**
     * A list of FlTaskLogBean()
     * All columns will be retrieved (using *) !
     * with a "WHERE" clause, and a "ORDER BY" clause,
     * starting at row beginIndex and returning a maximum of nbEntry entries
     */
    public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        // Session counterpart of the five-argument FlContext form, with andThenOr false.
        return list(session, "FlTaskLog", query, orderBy, beginIndex, nbEntry, false);
    }

    /**
     * A list of FlTaskLogBean()
     * All columns will be retrieved (using *) !
     * with a "WHERE" clause, and a "ORDER BY" clause, using 'andThenOr',
     * starting at row beginIndex and returning a maximum of nbEntry entries
     */
    public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        // Full session form; every other session overload reduces to this call.
        return list(session, "FlTaskLog", query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    /**
     * A list of FlTaskLogBean()
     * All columns will be retrieved (using *) !
     * with a "WHERE" clause, and a "ORDER BY" clause,
     * using 'andThenOr'
     */
    public static Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
        // beginIndex and nbEntry are both 0, as in every overload without paging arguments.
        return list(session, "FlTaskLog", query, orderBy, 0, 0, andThenOr);
    }

    /**
     * A list of FlTaskLogBean()
     * All columns will be retrieved (using *) !
     * with a "WHERE" clause, no "ORDER BY" clause,
     * starting at row beginIndex and returning a maximum of nbEntry entries
     */
    public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        // orderBy null and andThenOr false, as in the FlContext counterpart.
        return list(session, "FlTaskLog", query, (String[]) null, beginIndex, nbEntry, false);
    }

    /**
     * A list of FlTaskLogBean()
     * All columns will be retrieved (using *) !
     * with a "WHERE" clause, using andThenOr,
     * starting at row beginIndex
     * and returning a maximum of nbEntry entries
     */
    public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        // Only orderBy is defaulted, to null.
        return list(session, "FlTaskLog", query, (String[]) null, beginIndex, nbEntry, andThenOr);
    }

    /**
     * A list of FlTaskLogBean()
     * All columns will be retrieved (using *) !
     * with a "WHERE" clause, using andThenOr
     */
    public static Vector list(HttpSession session, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
        // orderBy null, paging 0 and 0.
        return list(session, "FlTaskLog", query, (String[]) null, 0, 0, andThenOr);
    }

    /**
     * A list of FlTaskLogBean()
     * All columns will be retrieved (using *) !
     * no "WHERE" clause, a "ORDER BY" clause
     */
    public static Vector list(HttpSession session, String[] orderBy) throws SyntaxException, FrontlineException {
        // query null; only the ordering comes from the caller.
        return list(session, "FlTaskLog", (String[][]) null, orderBy, 0, 0, false);
    }

    /**
     * A list of FlTaskLogBean()
     * All columns will be retrieved (using *) !
     * no "WHERE" clause, a "ORDER BY" clause
     * starting at row beginIndex
     * and returning a maximum of nbEntry entries
     */
    public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        // query null, andThenOr false.
        return list(session, "FlTaskLog", (String[][]) null, orderBy, beginIndex, nbEntry, false);
    }

    /**
     * A list of FlTaskLogBean()
     * All columns will be retrieved (using *) !
     * no "WHERE" clause, no "ORDER BY" clause
     * starting at row beginIndex and returning a maximum of nbEntry entries
     */
    public static Vector list(HttpSession session, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        // query and orderBy null; paging from the caller.
        return list(session, "FlTaskLog", (String[][]) null, (String[]) null, beginIndex, nbEntry, false);
    }

    /**
     * Same method as list(...), but retrieving only the given columns instead of *.
     */
    public static Vector listSummary(FlContext context, String[] columnsNames) throws SyntaxException, FrontlineException {
        // Calls BasicBean.listSummary by class name, with columnsNames placed right after the
        // table name; the remaining defaults match those used by list.
        return BasicBean.listSummary(context, "FlTaskLog", columnsNames, (String[][]) null, (String[]) null, 0, 0, false);
    }

    public static Vector listSummary(FlContext context, String[] columnsNames, String[][] query) throws SyntaxException, FrontlineException {
        // Only columnsNames and query come from the caller.
        return BasicBean.listSummary(context, "FlTaskLog", columnsNames, query, (String[]) null, 0, 0, false);
    }

    public static Vector listSummary(FlContext context, String[] columnsNames, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
        // Paging values 0 and 0 and andThenOr false.
        return BasicBean.listSummary(context, "FlTaskLog", columnsNames, query, orderBy, 0, 0, false);
    }

    public static Vector listSummary(FlContext context, String[] columnsNames, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        // Only andThenOr is defaulted, to false.
        return BasicBean.listSummary(context, "FlTaskLog", columnsNames, query, orderBy, beginIndex, nbEntry, false);
    }

    public static Vector listSummary(FlContext context, String[] columnsNames, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        // Full FlContext form; every other FlContext listSummary overload reduces to this call
        // with defaults.
        return BasicBean.listSummary(context, "FlTaskLog", columnsNames, query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    public static Vector listSummary(FlContext context, String[] columnsNames, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
        // Paging values are 0 and 0.
        return BasicBean.listSummary(context, "FlTaskLog", columnsNames, query, orderBy, 0, 0, andThenOr);
    }

    public static Vector listSummary(FlContext context, String[] columnsNames, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        // orderBy null and andThenOr false.
        return BasicBean.listSummary(context, "FlTaskLog", columnsNames, query, (String[]) null, beginIndex, nbEntry, false);
    }

    public static Vector listSummary(FlContext context, String[] columnsNames, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        // Only orderBy is defaulted, to null.
        return BasicBean.listSummary(context, "FlTaskLog", columnsNames, query, (String[]) null, beginIndex, nbEntry, andThenOr);
    }

    public static Vector listSummary(FlContext context, String[] columnsNames, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
        // orderBy null and paging 0 and 0.
        return BasicBean.listSummary(context, "FlTaskLog", columnsNames, query, (String[]) null, 0, 0, andThenOr);
    }

    public static Vector listSummary(FlContext context, String[] columnsNames, String[] orderBy) throws SyntaxException, FrontlineException {
        // query null, so only the columns and ordering come from the caller.
        return BasicBean.listSummary(context, "FlTaskLog", columnsNames, (String[][]) null, orderBy, 0, 0, false);
    }

    public static Vector listSummary(FlContext context, String[] columnsNames, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        // query null and andThenOr false.
        return BasicBean.listSummary(context, "FlTaskLog", columnsNames, (String[][]) null, orderBy, beginIndex, nbEntry, false);
    }

    public static Vector listSummary(FlContext context, String[] columnsNames, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        // query and orderBy null; columns and paging from the caller.
        return BasicBean.listSummary(context, "FlTaskLog", columnsNames, (String[][]) null, (String[]) null, beginIndex, nbEntry, false);
    }

    public static Vector listSummary(HttpSession session, String[] columnsNames) throws SyntaxException, FrontlineException {
        // The session listSummary overloads mirror the FlContext ones argument for argument,
        // passing the session instead.
        return BasicBean.listSummary(session, "FlTaskLog", columnsNames, (String[][]) null, (String[]) null, 0, 0, false);
    }

    public static Vector listSummary(HttpSession session, String[] columnsNames, String[][] query) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "FlTaskLog", columnsNames, query, (String[]) null, 0, 0, false);
    }

    public static Vector listSummary(HttpSession session, String[] columnsNames, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "FlTaskLog", columnsNames, query, orderBy, 0, 0, false);
    }

    public static Vector listSummary(HttpSession session, String[] columnsNames, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "FlTaskLog", columnsNames, query, orderBy, beginIndex, nbEntry, false);
    }

    public static Vector listSummary(HttpSession session, String[] columnsNames, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        // Full session form of listSummary; the other session overloads fill in its defaults.
        return BasicBean.listSummary(session, "FlTaskLog", columnsNames, query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    public static Vector listSummary(HttpSession session, String[] columnsNames, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "FlTaskLog", columnsNames, query, orderBy, 0, 0, andThenOr);
    }

    public static Vector listSummary(HttpSession session, String[] columnsNames, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "FlTaskLog", columnsNames, query, (String[]) null, beginIndex, nbEntry, false);
    }

    public static Vector listSummary(HttpSession session, String[] columnsNames, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "FlTaskLog", columnsNames, query, (String[]) null, beginIndex, nbEntry, andThenOr);
    }

    public static Vector listSummary(HttpSession session, String[] columnsNames, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
        // orderBy null and paging 0 and 0, as in the FlContext counterpart.
        return BasicBean.listSummary(session, "FlTaskLog", columnsNames, query, (String[]) null, 0, 0, andThenOr);
    }

    public static Vector listSummary(HttpSession session, String[] columnsNames, String[] orderBy) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "FlTaskLog", columnsNames, (String[][]) null, orderBy, 0, 0, false);
    }

    public static Vector listSummary(HttpSession session, String[] columnsNames, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "FlTaskLog", columnsNames, (String[][]) null, orderBy, beginIndex, nbEntry, false);
    }

    public static Vector listSummary(HttpSession session, String[] columnsNames, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        // query and orderBy null; columns and paging from the caller.
        return BasicBean.listSummary(session, "FlTaskLog", columnsNames, (String[][]) null, (String[]) null, beginIndex, nbEntry, false);
    }

    /***************************** SECTION 5: java Bean specific methods ***************************/
    /*
     * standard methods
     */
    @Override
    public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException {
        // Parameter names are copied into a Vector so that presence can be tested with contains
        // for each field below.
        Enumeration names = request.getParameterNames();
        // The form may choose the separator for the $$presentFields list; when the translated
        // value is null, "|" is used.
        String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));

        if (multivalSeparator == null) {
            multivalSeparator = "|";
        }

        // presentFields names fields the form showed. A field listed there but missing from the
        // parameters is cleared, while a field neither sent nor listed keeps its current value.
        // Example: $$presentFields=TslBody|TslEnded with no TslEnded parameter clears tslEnded to
        // null.
        Vector presentFields = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);
        Vector attributeNames = new Vector();

        while (names.hasMoreElements()) {
            attributeNames.addElement(names.nextElement());
        }

        // Dates are parsed with the session's web format. An empty value clears the field, and a
        // parse failure aborts the method with FrontlineException.
        if (attributeNames.contains("TslStarted")) {
            String param = Utils.translateParam(context, request.getParameter("TslStarted")).trim();

            try {
                tslStarted = param.equals("") ? null : Utils.formatDateFromWeb(session, param);
            } catch (DateParseException dpe) {
                throw new FrontlineException("Cannot parse tslStarted field value as a Date");
            }
        } else if (presentFields.contains("TslStarted")) {
            tslStarted = null;
        }

        // Same pattern as TslStarted. If this parse fails, tslStarted has already been changed,
        // because fields are handled in order and nothing is rolled back.
        if (attributeNames.contains("TslEnded")) {
            String param = Utils.translateParam(context, request.getParameter("TslEnded")).trim();

            try {
                tslEnded = param.equals("") ? null : Utils.formatDateFromWeb(session, param);
            } catch (DateParseException dpe) {
                throw new FrontlineException("Cannot parse tslEnded field value as a Date");
            }
        } else if (presentFields.contains("TslEnded")) {
            tslEnded = null;
        }

        // Values are trimmed first, so an input of "  " becomes "" and is stored as null.
        if (attributeNames.contains("TslUnfinished")) {
            String param = Utils.translateParam(context, request.getParameter("TslUnfinished")).trim();
            tslUnfinished = param.equals("") ? null : param;
        } else if (presentFields.contains("TslUnfinished")) {
            tslUnfinished = null;
        }

        // Same trim-then-null rule as TslUnfinished.
        if (attributeNames.contains("TslBody")) {
            String param = Utils.translateParam(context, request.getParameter("TslBody")).trim();
            tslBody = param.equals("") ? null : param;
        } else if (presentFields.contains("TslBody")) {
            tslBody = null;
        }

        // TslStatus is changed only when its parameter is sent, and it has no presentFields
        // branch. An empty value maps to the Integer.MIN_VALUE sentinel; anything else is parsed
        // as a number with the session's web format and converted with intValue.
        if (attributeNames.contains("TslStatus")) {
            String param = Utils.translateParam(context, request.getParameter("TslStatus")).trim();

            try {
                tslStatus = param.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue();
            } catch (ParseException pe) {
                throw new FrontlineException("Cannot parse tslStatus field value as a Number");
            }
        }

        // Same trim-then-null rule as the other text fields.
        if (attributeNames.contains("TslTskID")) {
            String param = Utils.translateParam(context, request.getParameter("TslTskID")).trim();
            tslTskID = param.equals("") ? null : param;
        } else if (presentFields.contains("TslTskID")) {
            tslTskID = null;
        }

    }

    @Override
    public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException {

        // Every column is read by name, so their order in the query does not matter, but all
        // thirteen must be present in rs, or the JDBC getter throws SQLException.
        tslID = rs.getString("TslID");
        // Trimming strips trailing padding such as that of fixed-width CHAR columns. An all-space
        // value therefore becomes "", which the getters treat as unset.
        tslID = (tslID == null) ? null : tslID.trim();
        // getTimestamp returns a java.sql.Timestamp, stored here as a Date; SQL NULL stays null.
        tslStarted = rs.getTimestamp("TslStarted");
        tslEnded = rs.getTimestamp("TslEnded");
        tslUnfinished = rs.getString("TslUnfinished");
        tslUnfinished = (tslUnfinished == null) ? null : tslUnfinished.trim();
        tslBody = rs.getString("TslBody");
        tslBody = (tslBody == null) ? null : tslBody.trim();
        // getInt returns 0 for SQL NULL, so wasNull must be checked right after it, before any
        // other column is read, to map NULL to Integer.MIN_VALUE.
        tslStatus = rs.getInt("TslStatus"); if (rs.wasNull()) tslStatus = Integer.MIN_VALUE;
        tslTskID = rs.getString("TslTskID");
        tslTskID = (tslTskID == null) ? null : tslTskID.trim();
        tslCreID = rs.getString("TslCreID");
        tslCreID = (tslCreID == null) ? null : tslCreID.trim();
        tslModID = rs.getString("TslModID");
        tslModID = (tslModID == null) ? null : tslModID.trim();
        // The creation and update timestamps are loaded here even though saveStandards never
        // writes them back.
        tslCrDt = rs.getTimestamp("TslCrDt");
        tslUpd = rs.getTimestamp("TslUpd");
        // The same getInt-then-wasNull pairing keeps SQL NULL distinct from a stored 0 for both
        // columns.
        tslMbm = rs.getInt("TslMbm"); if (rs.wasNull()) tslMbm = Integer.MIN_VALUE;
        tslMbs = rs.getInt("TslMbs"); if (rs.wasNull()) tslMbs = Integer.MIN_VALUE;

    }

    @Override
    protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException {
        // One name and one value are appended per column, so columnNames and columnValues stay
        // index-aligned. Eight columns are added; TslID, TslCreID, TslModID, TslCrDt and TslUpd
        // are not.
        columnNames.addElement("TslMbm");

        if (tslMbm == Integer.MIN_VALUE) {
            // The literal string "null" stands for SQL NULL, so the values are SQL text rather
            // than Java objects. Example: tslMbm = 5 adds "5", and an unset tslMbm adds "null".
            columnValues.addElement("null");
        } else {
            columnValues.addElement(String.valueOf(tslMbm));
        }

        columnNames.addElement("TslMbs");

        if (tslMbs == Integer.MIN_VALUE) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(String.valueOf(tslMbs));
        }

        columnNames.addElement("TslStarted");

        if (tslStarted == null) {
            columnValues.addElement("null");
        } else {
            // Dates and strings are rendered by Utils.formatToSQL with the bean's context, while
            // ints go through String.valueOf directly.
            columnValues.addElement(Utils.formatToSQL(context, tslStarted));
        }

        columnNames.addElement("TslEnded");

        if (tslEnded == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, tslEnded));
        }

        columnNames.addElement("TslUnfinished");

        if (tslUnfinished == null) {
            columnValues.addElement("null");
        } else {
            // Text values, as opposed to ints, are passed through formatToSQL.
            columnValues.addElement(Utils.formatToSQL(context, tslUnfinished));
        }

        columnNames.addElement("TslBody");

        if (tslBody == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, tslBody));
        }

        columnNames.addElement("TslStatus");

        // Same sentinel rule as tslMbm: Integer.MIN_VALUE is written as "null".
        if (tslStatus == Integer.MIN_VALUE) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(String.valueOf(tslStatus));
        }

        columnNames.addElement("TslTskID");

        // Last pair appended; a new column must add both its name and its value to keep the two
        // vectors aligned.
        if (tslTskID == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, tslTskID));
        }
    }

    /*
     * setters
     */
    @Override
    protected void setCrDt(Date newTslCrDt) {
        // Stores the reference as passed, so later changes to the caller's Date object show
        // through the bean.
        tslCrDt = newTslCrDt;
    }

    @Override
    protected void setCreID(String newTslCreID) {
        // Blank input becomes null and other input is trimmed: "  42 " is stored as "42" and "   "
        // as null, which keeps the getters' unset check consistent.
        if ((newTslCreID != null) && (!"".equals(newTslCreID.trim()))) {
            tslCreID = newTslCreID.trim();
        } else {
            tslCreID = null;
        }

    }

    @Override
    public void setID(String newTslID) {
        // Shares tslID with setTslID and applies the same trimming.
        if ((newTslID != null) && (!"".equals(newTslID.trim()))) {
            tslID = newTslID.trim();
        } else {
            tslID = null;
        }

    }

    protected void setMbm(int newTslMbm) {
        // No validation: passing Integer.MIN_VALUE marks the field unset.
        tslMbm = newTslMbm;
    }

    protected void setMbs(int newTslMbs) {
        // Same rule as setMbm: Integer.MIN_VALUE means unset.
        tslMbs = newTslMbs;
    }

    @Override
    protected void setModID(String newTslModID) {
        // Same trim-or-null rule as setCreID.
        if ((newTslModID != null) && (!"".equals(newTslModID.trim()))) {
            tslModID = newTslModID.trim();
        } else {
            tslModID = null;
        }

    }

    public void setTslBody(String newTslBody) {
        // A body of only whitespace is stored as null, not "".
        if ((newTslBody != null) && (!"".equals(newTslBody.trim()))) {
            tslBody = newTslBody.trim();
        } else {
            tslBody = null;
        }

    }

    public void setTslCrDt(Date newTslCrDt) {
        // Same field as setCrDt; the reference is stored without a copy.
        tslCrDt = newTslCrDt;
    }

    public void setTslCreID(String newTslCreID) {
        // Same field and rule as setCreID.
        if ((newTslCreID != null) && (!"".equals(newTslCreID.trim()))) {
            tslCreID = newTslCreID.trim();
        } else {
            tslCreID = null;
        }

    }

    public void setTslEnded(Date newTslEnded) {
        // A null argument clears the field, and saveStandards then writes SQL null for TslEnded.
        tslEnded = newTslEnded;
    }

    public void setTslID(String newTslID) {
        // Same field and rule as setID.
        if ((newTslID != null) && (!"".equals(newTslID.trim()))) {
            tslID = newTslID.trim();
        } else {
            tslID = null;
        }

    }

    public void setTslMbm(int newTslMbm) {
        // Same field as setMbm.
        tslMbm = newTslMbm;
    }

    public void setTslMbs(int newTslMbs) {
        // Same field as setMbs.
        tslMbs = newTslMbs;
    }

    public void setTslModID(String newTslModID) {
        // Same field and rule as setModID.
        if ((newTslModID != null) && (!"".equals(newTslModID.trim()))) {
            tslModID = newTslModID.trim();
        } else {
            tslModID = null;
        }

    }

    public void setTslStarted(Date newTslStarted) {
        // A null argument clears the field, and saveStandards then writes SQL null for TslStarted.
        tslStarted = newTslStarted;
    }

    public void setTslTskID(String newTslTskID) {
        // Trimmed task ID, or null when blank, which saveStandards writes as SQL null.
        if ((newTslTskID != null) && (!"".equals(newTslTskID.trim()))) {
            tslTskID = newTslTskID.trim();
        } else {
            tslTskID = null;
        }

    }

    public void setTslUnfinished(String newTslUnfinished) {
        // Same trim-or-null rule as the other text setters.
        if ((newTslUnfinished != null) && (!"".equals(newTslUnfinished.trim()))) {
            tslUnfinished = newTslUnfinished.trim();
        } else {
            tslUnfinished = null;
        }

    }

    public void setTslUpd(Date newTslUpd) {
        // Same field as setUpd; stored by reference.
        tslUpd = newTslUpd;
    }

    @Override
	protected void setUpd(Date newTslUpd) {
        // Base-class setter backed by tslUpd.
        tslUpd = newTslUpd;
    }

    /*
     * load / save / delete hooks (no custom behaviour)
     */
    @Override
    protected void preLoad() throws FrontlineException {
    }

    @Override
    protected void postLoad() throws FrontlineException {
    }

    @Override
    protected void preSave() throws FrontlineException {
    }

    @Override
    protected void postSave() throws FrontlineException {
    }

    @Override
    protected void preDelete() throws FrontlineException {
    }

    @Override
    protected void postDelete() throws FrontlineException {
    }

	/**
	 * Unlike the other int getters, this one never throws: an unset status comes back as
	 * Integer.MIN_VALUE, and callers must test for that value themselves.
	 */
	public int getTslStatus() {
		return tslStatus;
	}

	/**
	 * No validation; passing Integer.MIN_VALUE makes saveStandards write SQL null for TslStatus.
	 */
	public void setTslStatus(int tslStatus) {
		this.tslStatus = tslStatus;
	}

}
