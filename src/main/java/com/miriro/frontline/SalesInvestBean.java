/*
 * Maps one row of the SalesInvest table onto a bean that can be filled from a JDBC ResultSet, from
 * HTTP request parameters or through setters, and written back as parallel lists of column names
 * and SQL literal strings. Absence is stored inside the fields themselves: null for strings and
 * dates, Integer.MIN_VALUE for the two int fields and Double.MIN_VALUE for the amount, and every
 * getter throws FieldNotInitializedException when it meets one of these markers. Each constructor
 * sets SQL_TABLE_NAME before anything else, and all but the no-argument one also receive a
 * context, directly or through initializeContext(session), before any populate call runs. The
 * request parser and saveStandards pass that context to Utils. The static list and listSummary
 * overloads fill in defaults and forward to the inherited generic versions with the table name
 * fixed, and two static checks read context parameters that switch features on.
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
 * The three populate-or-save paths (populateStandardsFromRequest, populateStandardsFromRS,
 * saveStandards) and the getters all share the same absent markers, so a marker set by one path is
 * read the same way by the others.
 */
public class SalesInvestBean extends BasicBean implements FrontlineLoadable {

    /**
     * Used only by the two ResultSet constructors, which log the message, SQL state and vendor
     * error code before rethrowing.
     */
    private static final Log logger = LogFactory.getLog(SalesInvestBean.class);

    /**
     * Row key, read from the SinID column and returned by both getSinID and getID. saveStandards
     * does not append it, so it never appears in the field lists that method builds.
     */
    private String sinID = null;

    /**
     * sinCreID, sinModID, sinCrDt and sinUpd are filled from the row or through setters, but
     * saveStandards does not write any of them.
     */
    private String sinCreID = null;
    private String sinModID = null;
    private Date sinCrDt = null;
    private Date sinUpd = null;
    /**
     * Integer.MIN_VALUE is the absent marker for both int fields: a SQL NULL read from the row
     * becomes this value, the getters throw on it, and saveStandards writes "null" for it. The
     * value itself therefore cannot be stored as a real number.
     */
    private int sinMbm = Integer.MIN_VALUE;
    private int sinMbs = Integer.MIN_VALUE;

    private String sinTitle = null;
    private String sinActID = null;
    /**
     * Double.MIN_VALUE is the smallest positive double (about 4.9E-324), not the most negative
     * one. Here it marks an absent amount, so 0.0 and negative amounts count as real values and
     * are saved as numbers.
     */
    private double sinMt = Double.MIN_VALUE;
    /**
     * Starts as the time the bean was built. A bean that is never filled from a row and never
     * given SinDt keeps that time and saves it. populateStandardsFromRS replaces it with the
     * column value, which may be null.
     */
    private Date sinDt = new Date();
    private String sinIntID = null;
    private String sinPopID = null;
    private String sinEventID = null;
    private String sinOppID = null;
    private String sinPersID = null;
    private String sinEntID = null;
    private String sinJourID = null;
    private String sinSuppID = null;
    private String sinPersEventID = null;

    /**
     * Only the table name is set here; context and session keep their inherited values.
     */
    public SalesInvestBean() throws FrontlineException {
        SQL_TABLE_NAME = "SalesInvest";
    }

    /**
     * Stores the given context without touching session. The request parser passes session to the
     * number and date parsers, so a bean built this way hands them whatever session holds.
     */
    public SalesInvestBean(FlContext flContext) throws FrontlineException {
        SQL_TABLE_NAME = "SalesInvest";
        this.context = flContext;
    }

    /**
     * Session is assigned before initializeContext so that both fields refer to the same session
     * once the constructor ends.
     */
    public SalesInvestBean(HttpSession session) throws FrontlineException {
        SQL_TABLE_NAME = "SalesInvest";
        this.session = session;
        initializeContext(session);
    }

    /**
     * Loads the row through populateFromID. A FrontlineException from that call is replaced by a
     * new one whose message carries the id and the first message. Only the message text is kept;
     * the first exception is not attached as cause.
     */
    public SalesInvestBean(String id, FlContext flContext) throws FrontlineException, AccessDeniedException {
        SQL_TABLE_NAME = "SalesInvest";
        this.context = flContext;
        try {
            populateFromID(id);
        } catch (FrontlineException ex) {
            throw new FrontlineException("[SalesInvestBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
        }
    }

    /**
     * Same as the context version, but the context is first derived from the session, and the
     * session stays stored for later request parsing.
     */
    public SalesInvestBean(String id, HttpSession session) throws FrontlineException, AccessDeniedException {
        SQL_TABLE_NAME = "SalesInvest";
        this.session = session;
        initializeContext(session);
        try {
            populateFromID(id);
        } catch (FrontlineException ex) {
            throw new FrontlineException("[SalesInvestBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
        }
    }

    /**
     * A SQLException while reading the row is logged and rethrown as a FrontlineException, so no
     * partially filled bean is returned. FrontlineException and AccessDeniedException still propagate.
     */
    public SalesInvestBean(ResultSet rs, FlContext flContext) throws FrontlineException, AccessDeniedException {
        SQL_TABLE_NAME = "SalesInvest";
        this.context = flContext;
        try {
            populateFromRS(rs);
        } catch (SQLException ex) {
            logger.error("[SalesInvestBean] SQLException : " + ex.getMessage());
            logger.error("[SalesInvestBean] SQLState : " + ex.getSQLState());
            logger.error("[SalesInvestBean] Vendor : " + ex.getErrorCode());
            throw new FrontlineException("[SalesInvestBean.populateFromRS()] unable to initialize bean (" + ex.getMessage() + ")");
        }
    }

    /**
     * Same handling as the context version above; the difference is that the session is stored and
     * turned into a context before the row is read.
     */
    public SalesInvestBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException {
        SQL_TABLE_NAME = "SalesInvest";
        this.session = session;
        initializeContext(session);
        try {
            populateFromRS(rs);
        } catch (SQLException ex) {
            logger.error("[SalesInvestBean] SQLException : " + ex.getMessage());
            logger.error("[SalesInvestBean] SQLState : " + ex.getSQLState());
            logger.error("[SalesInvestBean] Vendor : " + ex.getErrorCode());
            throw new FrontlineException("[SalesInvestBean.populateFromRS()] unable to initialize bean (" + ex.getMessage() + ")");
        }
    }

    /**
     * Each list overload fixes the table name to "SalesInvest" and forwards to the seven-argument
     * inherited list. A missing select or order is passed as null, a missing m and n as 0 each,
     * and a missing like as false. The (String[][]) cast gives the null select argument its array
     * type for overload resolution.
     */
    public static Vector list(FlContext ctx) throws SyntaxException, FrontlineException {
        return list(ctx, "SalesInvest", (String[][]) null, null, 0, 0, false);
    }

    public static Vector list(FlContext ctx, int m, int n) throws SyntaxException, FrontlineException {
        return list(ctx, "SalesInvest", (String[][]) null, null, m, n, false);
    }

    public static Vector list(FlContext ctx, String[][] select) throws SyntaxException, FrontlineException {
        return list(ctx, "SalesInvest", select, null, 0, 0, false);
    }

    public static Vector list(FlContext ctx, String[][] select, String[] order) throws SyntaxException, FrontlineException {
        return list(ctx, "SalesInvest", select, order, 0, 0, false);
    }

    public static Vector list(FlContext ctx, String[][] select, String[] order, int m, int n) throws SyntaxException, FrontlineException {
        return list(ctx, "SalesInvest", select, order, m, n, false);
    }

    /**
     * The only context overload that forwards select, order, m, n and like all exactly as given.
     */
    public static Vector list(FlContext ctx, String[][] select, String[] order, int m, int n, boolean like) throws SyntaxException, FrontlineException {
        return list(ctx, "SalesInvest", select, order, m, n, like);
    }

    public static Vector list(FlContext ctx, String[][] select, String[] order, boolean like) throws SyntaxException, FrontlineException {
        return list(ctx, "SalesInvest", select, order, 0, 0, like);
    }

    public static Vector list(FlContext ctx, String[][] select, int m, int n) throws SyntaxException, FrontlineException {
        return list(ctx, "SalesInvest", select, null, m, n, false);
    }

    public static Vector list(FlContext ctx, String[][] select, int m, int n, boolean like) throws SyntaxException, FrontlineException {
        return list(ctx, "SalesInvest", select, null, m, n, like);
    }

    public static Vector list(FlContext ctx, String[][] select, boolean like) throws SyntaxException, FrontlineException {
        return list(ctx, "SalesInvest", select, null, 0, 0, like);
    }

    /**
     * Order-only variants pass a null select, so any filtering is left to the inherited list.
     */
    public static Vector list(FlContext ctx, String[] order) throws SyntaxException, FrontlineException {
        return list(ctx, "SalesInvest", (String[][]) null, order, 0, 0, false);
    }

    public static Vector list(FlContext ctx, String[] order, int m, int n) throws SyntaxException, FrontlineException {
        return list(ctx, "SalesInvest", (String[][]) null, order, m, n, false);
    }

    /**
     * The session overloads mirror the context ones one for one, handing the session instead of a
     * context to the inherited list.
     */
    public static Vector list(HttpSession session) throws SyntaxException, FrontlineException {
        return list(session, "SalesInvest", (String[][]) null, null, 0, 0, false);
    }

    public static Vector list(HttpSession session, int m, int n) throws SyntaxException, FrontlineException {
        return list(session, "SalesInvest", (String[][]) null, null, m, n, false);
    }

    public static Vector list(HttpSession session, String[][] select) throws SyntaxException, FrontlineException {
        return list(session, "SalesInvest", select, null, 0, 0, false);
    }

    public static Vector list(HttpSession session, String[][] select, String[] order) throws SyntaxException, FrontlineException {
        return list(session, "SalesInvest", select, order, 0, 0, false);
    }

    public static Vector list(HttpSession session, String[][] select, String[] order, int m, int n) throws SyntaxException, FrontlineException {
        return list(session, "SalesInvest", select, order, m, n, false);
    }

    public static Vector list(HttpSession session, String[][] select, String[] order, int m, int n, boolean like) throws SyntaxException, FrontlineException {
        return list(session, "SalesInvest", select, order, m, n, like);
    }

    public static Vector list(HttpSession session, String[][] select, String[] order, boolean like) throws SyntaxException, FrontlineException {
        return list(session, "SalesInvest", select, order, 0, 0, like);
    }

    public static Vector list(HttpSession session, String[][] select, int m, int n) throws SyntaxException, FrontlineException {
        return list(session, "SalesInvest", select, null, m, n, false);
    }

    public static Vector list(HttpSession session, String[][] select, int m, int n, boolean like) throws SyntaxException, FrontlineException {
        return list(session, "SalesInvest", select, null, m, n, like);
    }

    public static Vector list(HttpSession session, String[][] select, boolean like) throws SyntaxException, FrontlineException {
        return list(session, "SalesInvest", select, null, 0, 0, like);
    }

    public static Vector list(HttpSession session, String[] order) throws SyntaxException, FrontlineException {
        return list(session, "SalesInvest", (String[][]) null, order, 0, 0, false);
    }

    public static Vector list(HttpSession session, String[] order, int m, int n) throws SyntaxException, FrontlineException {
        return list(session, "SalesInvest", (String[][]) null, order, m, n, false);
    }

    /**
     * listSummary adds a filter array that is forwarded untouched. select, order, m, n and like
     * default to null, null, 0, 0 and false in the same way as the list overloads.
     */
    public static Vector listSummary(FlContext ctx, String[] filter) throws SyntaxException, FrontlineException {
        return listSummary(ctx, "SalesInvest", filter, (String[][]) null, null, 0, 0, false);
    }

    public static Vector listSummary(FlContext ctx, String[] filter, int m, int n) throws SyntaxException, FrontlineException {
        return listSummary(ctx, "SalesInvest", filter, (String[][]) null, null, m, n, false);
    }

    public static Vector listSummary(FlContext ctx, String[] filter, String[][] select) throws SyntaxException, FrontlineException {
        return listSummary(ctx, "SalesInvest", filter, select, null, 0, 0, false);
    }

    public static Vector listSummary(FlContext ctx, String[] filter, String[][] select, String[] order) throws SyntaxException, FrontlineException {
        return listSummary(ctx, "SalesInvest", filter, select, order, 0, 0, false);
    }

    public static Vector listSummary(FlContext ctx, String[] filter, String[][] select, String[] order, int m, int n) throws SyntaxException, FrontlineException {
        return listSummary(ctx, "SalesInvest", filter, select, order, m, n, false);
    }

    public static Vector listSummary(FlContext ctx, String[] filter, String[][] select, String[] order, int m, int n, boolean like) throws SyntaxException, FrontlineException {
        return listSummary(ctx, "SalesInvest", filter, select, order, m, n, like);
    }

    public static Vector listSummary(FlContext ctx, String[] filter, String[][] select, String[] order, boolean like) throws SyntaxException, FrontlineException {
        return listSummary(ctx, "SalesInvest", filter, select, order, 0, 0, like);
    }

    public static Vector listSummary(FlContext ctx, String[] filter, String[][] select, int m, int n) throws SyntaxException, FrontlineException {
        return listSummary(ctx, "SalesInvest", filter, select, null, m, n, false);
    }

    public static Vector listSummary(FlContext ctx, String[] filter, String[][] select, int m, int n, boolean like) throws SyntaxException, FrontlineException {
        return listSummary(ctx, "SalesInvest", filter, select, null, m, n, like);
    }

    public static Vector listSummary(FlContext ctx, String[] filter, String[][] select, boolean like) throws SyntaxException, FrontlineException {
        return listSummary(ctx, "SalesInvest", filter, select, null, 0, 0, like);
    }

    public static Vector listSummary(FlContext ctx, String[] filter, String[] order) throws SyntaxException, FrontlineException {
        return listSummary(ctx, "SalesInvest", filter, (String[][]) null, order, 0, 0, false);
    }

    public static Vector listSummary(FlContext ctx, String[] filter, String[] order, int m, int n) throws SyntaxException, FrontlineException {
        return listSummary(ctx, "SalesInvest", filter, (String[][]) null, order, m, n, false);
    }

    /**
     * Session counterparts of the listSummary overloads above, with the same defaults.
     */
    public static Vector listSummary(HttpSession session, String[] filter) throws SyntaxException, FrontlineException {
        return listSummary(session, "SalesInvest", filter, (String[][]) null, null, 0, 0, false);
    }

    public static Vector listSummary(HttpSession session, String[] filter, int m, int n) throws SyntaxException, FrontlineException {
        return listSummary(session, "SalesInvest", filter, (String[][]) null, null, m, n, false);
    }

    public static Vector listSummary(HttpSession session, String[] filter, String[][] select) throws SyntaxException, FrontlineException {
        return listSummary(session, "SalesInvest", filter, select, null, 0, 0, false);
    }

    public static Vector listSummary(HttpSession session, String[] filter, String[][] select, String[] order) throws SyntaxException, FrontlineException {
        return listSummary(session, "SalesInvest", filter, select, order, 0, 0, false);
    }

    public static Vector listSummary(HttpSession session, String[] filter, String[][] select, String[] order, int m, int n) throws SyntaxException, FrontlineException {
        return listSummary(session, "SalesInvest", filter, select, order, m, n, false);
    }

    public static Vector listSummary(HttpSession session, String[] filter, String[][] select, String[] order, int m, int n, boolean like) throws SyntaxException, FrontlineException {
        return listSummary(session, "SalesInvest", filter, select, order, m, n, like);
    }

    public static Vector listSummary(HttpSession session, String[] filter, String[][] select, String[] order, boolean like) throws SyntaxException, FrontlineException {
        return listSummary(session, "SalesInvest", filter, select, order, 0, 0, like);
    }

    public static Vector listSummary(HttpSession session, String[] filter, String[][] select, int m, int n) throws SyntaxException, FrontlineException {
        return listSummary(session, "SalesInvest", filter, select, null, m, n, false);
    }

    public static Vector listSummary(HttpSession session, String[] filter, String[][] select, int m, int n, boolean like) throws SyntaxException, FrontlineException {
        return listSummary(session, "SalesInvest", filter, select, null, m, n, like);
    }

    public static Vector listSummary(HttpSession session, String[] filter, String[][] select, boolean like) throws SyntaxException, FrontlineException {
        return listSummary(session, "SalesInvest", filter, select, null, 0, 0, like);
    }

    public static Vector listSummary(HttpSession session, String[] filter, String[] order) throws SyntaxException, FrontlineException {
        return listSummary(session, "SalesInvest", filter, (String[][]) null, order, 0, 0, false);
    }

    public static Vector listSummary(HttpSession session, String[] filter, String[] order, int m, int n) throws SyntaxException, FrontlineException {
        return listSummary(session, "SalesInvest", filter, (String[][]) null, order, m, n, false);
    }

    /**
     * All six hooks are empty, so this class adds no steps around deleting, loading or saving.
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
     * Changes only the fields the request mentions. If a field has a parameter, its translated and
     * trimmed value is stored, and a blank value becomes the absent marker. If there is no
     * parameter but the field is in presentFields, the field is cleared. Otherwise the field is
     * left as it was. For example, if presentFields contains SinTitle and SinMt and the request
     * carries only SinMt as "  ", then sinTitle becomes null, sinMt becomes Double.MIN_VALUE and
     * sinActID stays unchanged.
     */
    public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException {
        String param;
        Enumeration names = request.getParameterNames();
        // A null result falls back to "|", and that separator is then used to build presentFields.
        String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
        if (multivalSeparator == null) {
            multivalSeparator = "|";
        }
        Vector presentFields = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);
        // The Enumeration can be walked only once, so the parameter names are copied into a Vector
        // that contains() can search repeatedly.
        Vector getNames = new Vector();
        while (names.hasMoreElements()) {
            getNames.addElement(names.nextElement());
        }

        if (getNames.contains("SinTitle")) {
            // The trim comes before the empty check, so a value made only of spaces is stored as
            // null rather than as an empty string.
            param = Utils.translateParam(context, request.getParameter("SinTitle")).trim();
            sinTitle = param.equals("") ? null : param;
        } else if (presentFields.contains("SinTitle")) {
            sinTitle = null;
        }

        if (getNames.contains("SinActID")) {
            param = Utils.translateParam(context, request.getParameter("SinActID")).trim();
            sinActID = param.equals("") ? null : param;
        } else if (presentFields.contains("SinActID")) {
            sinActID = null;
        }

        // A blank amount becomes the Double.MIN_VALUE marker; anything else is parsed by the
        // session-aware number parser. A ParseException becomes a FrontlineException with a fixed
        // message. SinTitle and SinActID, handled before this block, keep their new values,
        // because nothing rolls them back.
        if (getNames.contains("SinMt")) {
            param = Utils.translateParam(context, request.getParameter("SinMt")).trim();
            try {
                sinMt = param.equals("") ? Double.MIN_VALUE : Utils.formatNumberFromWeb(session, param).doubleValue();
            } catch (ParseException pe) {
                throw new FrontlineException("Cannot parse sinMt field value as a Number");
            }
        } else if (presentFields.contains("SinMt")) {
            sinMt = Double.MIN_VALUE;
        }

        // A blank date sets sinDt to null, which also drops the construction-time default. An
        // unparseable date stops the method here, so the ID fields below are left as they were.
        if (getNames.contains("SinDt")) {
            param = Utils.translateParam(context, request.getParameter("SinDt")).trim();

            try {
                sinDt = param.equals("") ? null : Utils.formatDateFromWeb(session, param);
            } catch (DateParseException dpe) {
                throw new FrontlineException("Cannot parse sinDt field value as a Date");
            }
        } else if (presentFields.contains("SinDt")) {
            sinDt = null;
        }

        // Every remaining ID field follows the string pattern: a trimmed value, blank becomes
        // null, and the field is cleared when it is only listed in presentFields.
        if (getNames.contains("SinIntID")) {
            param = Utils.translateParam(context, request.getParameter("SinIntID")).trim();
            sinIntID = param.equals("") ? null : param;
        } else if (presentFields.contains("SinIntID")) {
            sinIntID = null;
        }
        if (getNames.contains("SinPopID")) {
            param = Utils.translateParam(context, request.getParameter("SinPopID")).trim();
            sinPopID = param.equals("") ? null : param;
        } else if (presentFields.contains("SinPopID")) {
            sinPopID = null;
        }
        if (getNames.contains("SinEventID")) {
            param = Utils.translateParam(context, request.getParameter("SinEventID")).trim();
            sinEventID = param.equals("") ? null : param;
        } else if (presentFields.contains("SinEventID")) {
            sinEventID = null;
        }

        if (getNames.contains("SinOppID")) {
            param = Utils.translateParam(context, request.getParameter("SinOppID")).trim();
            sinOppID = param.equals("") ? null : param;
        } else if (presentFields.contains("SinOppID")) {
            sinOppID = null;
        }

        if (getNames.contains("SinPersID")) {
            param = Utils.translateParam(context, request.getParameter("SinPersID")).trim();
            sinPersID = param.equals("") ? null : param;
        } else if (presentFields.contains("SinPersID")) {
            sinPersID = null;
        }

        if (getNames.contains("SinEntID")) {
            param = Utils.translateParam(context, request.getParameter("SinEntID")).trim();
            sinEntID = param.equals("") ? null : param;
        } else if (presentFields.contains("SinEntID")) {
            sinEntID = null;
        }

        if (getNames.contains("SinJourID")) {
            param = Utils.translateParam(context, request.getParameter("SinJourID")).trim();
            sinJourID = param.equals("") ? null : param;
        } else if (presentFields.contains("SinJourID")) {
            sinJourID = null;
        }

        if (getNames.contains("SinSuppID")) {
            param = Utils.translateParam(context, request.getParameter("SinSuppID")).trim();
            sinSuppID = param.equals("") ? null : param;
        } else if (presentFields.contains("SinSuppID")) {
            sinSuppID = null;
        }

        // Last field processed, so a number or date parse error above leaves it untouched.
        if (getNames.contains("SinPersEventID")) {
            param = Utils.translateParam(context, request.getParameter("SinPersEventID")).trim();
            sinPersEventID = param.equals("") ? null : param;
        } else if (presentFields.contains("SinPersEventID")) {
            sinPersEventID = null;
        }
    }

    /**
     * Reads each column by name, so every column named here has to be present in the result set,
     * or the JDBC call throws SQLException. String columns are trimmed and SQL NULL stays null,
     * which matches how the setters normalise values.
     */
    public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException {
        sinID = rs.getString("SinID");
        // Trimming a value made only of spaces yields "", not null. The getters treat "" as
        // absent, reset the field to null and throw.
        sinID = sinID == null ? null : sinID.trim();
        sinCreID = rs.getString("SinCreID");
        sinCreID = sinCreID == null ? null : sinCreID.trim();
        sinModID = rs.getString("SinModID");
        sinModID = sinModID == null ? null : sinModID.trim();
        // getTimestamp returns a java.sql.Timestamp, which is stored in the Date fields and later
        // returned as that same object by the getters.
        sinCrDt = rs.getTimestamp("SinCrDt");
        sinUpd = rs.getTimestamp("SinUpd");
        // getInt returns 0 for SQL NULL, so wasNull must be checked straight after this read and
        // before the next column is read. Otherwise NULL would be stored as a real 0 instead of
        // Integer.MIN_VALUE.
        sinMbm = rs.getInt("SinMbm");
        if (rs.wasNull()) {
            sinMbm = Integer.MIN_VALUE;
        }
        sinMbs = rs.getInt("SinMbs");
        if (rs.wasNull()) {
            sinMbs = Integer.MIN_VALUE;
        }

        sinTitle = rs.getString("SinTitle");
        sinTitle = sinTitle == null ? null : sinTitle.trim();

        sinActID = rs.getString("SinActID");
        sinActID = sinActID == null ? null : sinActID.trim();

        // getDouble also returns 0.0 for NULL. The wasNull check turns NULL into the
        // Double.MIN_VALUE marker, so a stored 0.0 and a NULL stay distinct.
        sinMt = rs.getDouble("SinMt");
        if (rs.wasNull()) sinMt = Double.MIN_VALUE;

        // A NULL SinDt becomes null here and replaces the construction-time default.
        sinDt = rs.getTimestamp("SinDt");

        sinIntID = rs.getString("SinIntID");
        sinIntID = sinIntID == null ? null : sinIntID.trim();

        sinPopID = rs.getString("SinPopID");
        sinPopID = sinPopID == null ? null : sinPopID.trim();

        sinEventID = rs.getString("SinEventID");
        sinEventID = sinEventID == null ? null : sinEventID.trim();

        sinOppID = rs.getString("SinOppID");
        sinOppID = sinOppID == null ? null : sinOppID.trim();

        sinPersID = rs.getString("SinPersID");
        sinPersID = sinPersID == null ? null : sinPersID.trim();


        sinEntID = rs.getString("SinEntID");
        sinEntID = sinEntID == null ? null : sinEntID.trim();

        sinJourID = rs.getString("SinJourID");
        sinJourID = sinJourID == null ? null : sinJourID.trim();

        sinSuppID = rs.getString("SinSuppID");
        sinSuppID = sinSuppID == null ? null : sinSuppID.trim();

        sinPersEventID = rs.getString("SinPersEventID");
        sinPersEventID = sinPersEventID == null ? null : sinPersEventID.trim();

    }

    /**
     * Appends names and values in lockstep, one pair per column from SinMbm through
     * SinPersEventID, so index i of fieldDatas always belongs to index i of fieldNames. An absent
     * value is the bare string "null". Numbers are unquoted text, and strings and dates are
     * formatted by Utils.formatToSQL with the bean's context.
     */
    protected void saveStandards(Vector fieldNames, Vector fieldDatas) throws FrontlineException {
        fieldNames.addElement("SinMbm");
        if (sinMbm == Integer.MIN_VALUE) {
            fieldDatas.addElement("null");
        } else {
            // Numbers are turned into text directly; for example, sinMbm = 3 adds "3".
            fieldDatas.addElement(String.valueOf(sinMbm));
        }
        fieldNames.addElement("SinMbs");
        if (sinMbs == Integer.MIN_VALUE) {
            fieldDatas.addElement("null");
        } else {
            fieldDatas.addElement(String.valueOf(sinMbs));
        }

        fieldNames.addElement("SinTitle");
        if (sinTitle == null) {
            fieldDatas.addElement("null");
        } else {
            // Text fields go through Utils.formatToSQL with the context rather than being appended
            // raw, unlike the numeric fields.
            fieldDatas.addElement(Utils.formatToSQL(context, sinTitle));
        }

        fieldNames.addElement("SinActID");
        if (sinActID == null) {
            fieldDatas.addElement("null");
        } else {
            fieldDatas.addElement(Utils.formatToSQL(context, sinActID));
        }

        fieldNames.addElement("SinMt");
        // Compared exactly with the marker, so only that one value is written as "null".
        // String.valueOf gives "1250.5" for 1250.5, but "1.0E7" for 10000000.0.
        if (sinMt == Double.MIN_VALUE) {
            fieldDatas.addElement("null");
        } else {
            fieldDatas.addElement(String.valueOf(sinMt));
        }

        fieldNames.addElement("SinDt");
        if (sinDt == null) {
            fieldDatas.addElement("null");
        } else {
            // Dates are also formatted through Utils.formatToSQL with the context; only a null
            // date skips it.
            fieldDatas.addElement(Utils.formatToSQL(context, sinDt));
        }

        fieldNames.addElement("SinIntID");
        if (sinIntID == null) {
            fieldDatas.addElement("null");
        } else {
            fieldDatas.addElement(Utils.formatToSQL(context, sinIntID));
        }

        fieldNames.addElement("SinPopID");
        if (sinPopID == null) {
            fieldDatas.addElement("null");
        } else {
            fieldDatas.addElement(Utils.formatToSQL(context, sinPopID));
        }

        fieldNames.addElement("SinEventID");
        if (sinEventID == null) {
            fieldDatas.addElement("null");
        } else {
            fieldDatas.addElement(Utils.formatToSQL(context, sinEventID));
        }
        fieldNames.addElement("SinOppID");
        if (sinOppID == null) {
            fieldDatas.addElement("null");
        } else {
            fieldDatas.addElement(Utils.formatToSQL(context, sinOppID));
        }
        fieldNames.addElement("SinPersID");
        if (sinPersID == null) {
            fieldDatas.addElement("null");
        } else {
            fieldDatas.addElement(Utils.formatToSQL(context, sinPersID));
        }
        fieldNames.addElement("SinEntID");
        if (sinEntID == null) {
            fieldDatas.addElement("null");
        } else {
            fieldDatas.addElement(Utils.formatToSQL(context, sinEntID));
        }

        fieldNames.addElement("SinJourID");
        if (sinJourID == null) {
            fieldDatas.addElement("null");
        } else {
            fieldDatas.addElement(Utils.formatToSQL(context, sinJourID));
        }

        fieldNames.addElement("SinSuppID");
        if (sinSuppID == null) {
            fieldDatas.addElement("null");
        } else {
            fieldDatas.addElement(Utils.formatToSQL(context, sinSuppID));
        }

        fieldNames.addElement("SinPersEventID");
        if (sinPersEventID == null) {
            fieldDatas.addElement("null");
        } else {
            fieldDatas.addElement(Utils.formatToSQL(context, sinPersEventID));
        }

    }

    /**
     * String setters normalise input: null or whitespace-only becomes null, anything else is
     * trimmed. For example, "  A12 " is stored as "A12" and "   " as null.
     */
    public void setSinID(String s) {
        if (s == null || "".equals(s.trim())) {
            sinID = null;
        } else {
            sinID = s.trim();
        }
    }

    /**
     * String getters throw when the field is null or "". They first reset "" to null, so a value
     * made only of spaces that was trimmed to "" while loading a row is afterwards seen as null
     * everywhere.
     */
    public String getSinID() throws FieldNotInitializedException {
        if (sinID == null || "".equals(sinID)) {
            sinID = null;
            throw new FieldNotInitializedException("SinID");
        }
        return sinID;
    }

    /**
     * setID and getID act on the same sinID field as setSinID and getSinID, with the same trimming
     * and throwing rules.
     */
    public void setID(String s) {
        if (s == null || "".equals(s.trim())) {
            sinID = null;
        } else {
            sinID = s.trim();
        }
    }

    public String getID() throws FieldNotInitializedException {
        if (sinID == null || "".equals(sinID)) {
            sinID = null;
            throw new FieldNotInitializedException("SinID");
        }
        return sinID;
    }

    public void setSinCreID(String s) {
        if (s == null || "".equals(s.trim())) {
            sinCreID = null;
        } else {
            sinCreID = s.trim();
        }
    }

    public String getSinCreID() throws FieldNotInitializedException {
        if (sinCreID == null || "".equals(sinCreID)) {
            sinCreID = null;
            throw new FieldNotInitializedException("SinCreID");
        }
        return sinCreID;
    }

    /**
     * Same effect as setSinCreID, but protected rather than public.
     */
    protected void setCreID(String s) {
        if (s == null || "".equals(s.trim())) {
            sinCreID = null;
        } else {
            sinCreID = s.trim();
        }
    }

    public String getCreID() throws FieldNotInitializedException {
        if (sinCreID == null || "".equals(sinCreID)) {
            sinCreID = null;
            throw new FieldNotInitializedException("SinCreID");
        }
        return sinCreID;
    }

    public void setSinModID(String s) {
        if (s == null || "".equals(s.trim())) {
            sinModID = null;
        } else {
            sinModID = s.trim();
        }
    }

    public String getSinModID() throws FieldNotInitializedException {
        if (sinModID == null || "".equals(sinModID)) {
            sinModID = null;
            throw new FieldNotInitializedException("SinModID");
        }
        return sinModID;
    }

    /**
     * Protected counterpart of setSinModID, acting on the same field.
     */
    protected void setModID(String s) {
        if (s == null || "".equals(s.trim())) {
            sinModID = null;
        } else {
            sinModID = s.trim();
        }
    }

    public String getModID() throws FieldNotInitializedException {
        if (sinModID == null || "".equals(sinModID)) {
            sinModID = null;
            throw new FieldNotInitializedException("SinModID");
        }
        return sinModID;
    }

    /**
     * Date setters keep the reference they are given, and null is allowed. The matching getter
     * then throws until a non-null date is set.
     */
    public void setSinCrDt(Date d) {
        sinCrDt = d;
    }

    public Date getSinCrDt() throws FieldNotInitializedException {
        if (sinCrDt == null) {
            throw new FieldNotInitializedException("SinCrDt");
        }
        return sinCrDt;
    }

    /**
     * Protected alias of setSinCrDt that writes the same field.
     */
    protected void setCrDt(Date d) {
        sinCrDt = d;
    }

    public Date getCrDt() throws FieldNotInitializedException {
        if (sinCrDt == null) {
            throw new FieldNotInitializedException("SinCrDt");
        }
        return sinCrDt;
    }

    public void setSinUpd(Date d) {
        sinUpd = d;
    }

    public Date getSinUpd() throws FieldNotInitializedException {
        if (sinUpd == null) {
            throw new FieldNotInitializedException("SinUpd");
        }
        return sinUpd;
    }

    protected void setUpd(Date d) {
        sinUpd = d;
    }

    public Date getUpd() throws FieldNotInitializedException {
        if (sinUpd == null) {
            throw new FieldNotInitializedException("SinUpd");
        }
        return sinUpd;
    }

    /**
     * Any int is stored as is. Passing Integer.MIN_VALUE makes the getters throw and saveStandards
     * write "null".
     */
    public void setSinMbm(int i) {
        sinMbm = i;
    }

    public int getSinMbm() throws FieldNotInitializedException {
        if (sinMbm == Integer.MIN_VALUE) {
            throw new FieldNotInitializedException("SinMbm");
        }
        return sinMbm;
    }

    /**
     * setMbm and setMbs are protected aliases of the public setters and apply the same rule for
     * Integer.MIN_VALUE.
     */
    protected void setMbm(int i) {
        sinMbm = i;
    }

    public int getMbm() throws FieldNotInitializedException {
        if (sinMbm == Integer.MIN_VALUE) {
            throw new FieldNotInitializedException("SinMbm");
        }
        return sinMbm;
    }

    public void setSinMbs(int i) {
        sinMbs = i;
    }

    public int getSinMbs() throws FieldNotInitializedException {
        if (sinMbs == Integer.MIN_VALUE) {
            throw new FieldNotInitializedException("SinMbs");
        }
        return sinMbs;
    }

    protected void setMbs(int i) {
        sinMbs = i;
    }

    public int getMbs() throws FieldNotInitializedException {
        if (sinMbs == Integer.MIN_VALUE) {
            throw new FieldNotInitializedException("SinMbs");
        }
        return sinMbs;
    }

    /**
     * The title follows the same trim and blank-to-null rule as the request parser, so the same
     * form value gives the same stored title by either route.
     */
    public void setSinTitle(String s) {
        if (s == null || "".equals(s.trim())) {
            sinTitle = null;
        } else {
            sinTitle = s.trim();
        }
    }

    public String getSinTitle() throws FieldNotInitializedException {
        if (sinTitle == null || "".equals(sinTitle)) {
            sinTitle = null;
            throw new FieldNotInitializedException("SinTitle");
        }
        return sinTitle;
    }

    public void setSinActID(String s) {
        if (s == null || "".equals(s.trim())) {
            sinActID = null;
        } else {
            sinActID = s.trim();
        }
    }

    public String getSinActID() throws FieldNotInitializedException {
        if (sinActID == null || "".equals(sinActID)) {
            sinActID = null;
            throw new FieldNotInitializedException("SinActID");
        }
        return sinActID;
    }

    /**
     * Double.MIN_VALUE passed here marks the amount as unset. 0.0 is stored and saved as "0.0".
     */
    public void setSinMt(double d) {
        sinMt = d;
    }

    public double getSinMt() throws FieldNotInitializedException {
        if (sinMt == Double.MIN_VALUE) {
            throw new FieldNotInitializedException("SinMt");
        }
        return sinMt;
    }

    /**
     * Passing null clears the date; saveStandards then writes "null" and getSinDt throws.
     */
    public void setSinDt(Date d) {
        sinDt = d;
    }

    public Date getSinDt() throws FieldNotInitializedException {
        if (sinDt == null) {
            throw new FieldNotInitializedException("SinDt");
        }
        return sinDt;
    }

    /**
     * The ID setters from here to the end use the same trim and blank-to-null rule, and each
     * getter throws FieldNotInitializedException under that field's column name.
     */
    public void setSinIntID(String s) {
        if (s == null || "".equals(s.trim())) {
            sinIntID = null;
        } else {
            sinIntID = s.trim();
        }
    }

    public String getSinIntID() throws FieldNotInitializedException {
        if (sinIntID == null || "".equals(sinIntID)) {
            sinIntID = null;
            throw new FieldNotInitializedException("SinIntID");
        }
        return sinIntID;
    }

    public void setSinPopID(String s) {
        if (s == null || "".equals(s.trim())) {
            sinPopID = null;
        } else {
            sinPopID = s.trim();
        }
    }

    public String getSinPopID() throws FieldNotInitializedException {
        if (sinPopID == null || "".equals(sinPopID)) {
            sinPopID = null;
            throw new FieldNotInitializedException("SinPopID");
        }
        return sinPopID;
    }

    public void setSinEventID(String s) {
        if (s == null || "".equals(s.trim())) {
            sinEventID = null;
        } else {
            sinEventID = s.trim();
        }
    }

    public String getSinEventID() throws FieldNotInitializedException {
        if (sinEventID == null || "".equals(sinEventID)) {
            sinEventID = null;
            throw new FieldNotInitializedException("SinEventID");
        }
        return sinEventID;
    }

    public void setSinOppID(String s) {
        if (s == null || "".equals(s.trim())) {
            sinOppID = null;
        } else {
            sinOppID = s.trim();
        }
    }

    public String getSinOppID() throws FieldNotInitializedException {
        if (sinOppID == null || "".equals(sinOppID)) {
            sinOppID = null;
            throw new FieldNotInitializedException("SinOppID");
        }
        return sinOppID;
    }

    public void setSinPersID(String s) {
        if (s == null || "".equals(s.trim())) {
            sinPersID = null;
        } else {
            sinPersID = s.trim();
        }
    }

    public String getSinPersID() throws FieldNotInitializedException {
        if (sinPersID == null || "".equals(sinPersID)) {
            sinPersID = null;
            throw new FieldNotInitializedException("SinPersID");
        }
        return sinPersID;
    }

    public void setSinEntID(String s) {
        if (s == null || "".equals(s.trim())) {
            sinEntID = null;
        } else {
            sinEntID = s.trim();
        }
    }

    public String getSinEntID() throws FieldNotInitializedException {
        if (sinEntID == null || "".equals(sinEntID)) {
            sinEntID = null;
            throw new FieldNotInitializedException("SinEntID");
        }
        return sinEntID;
    }

    public void setSinJourID(String s) {
        if (s == null || "".equals(s.trim())) {
            sinJourID = null;
        } else {
            sinJourID = s.trim();
        }
    }

    public String getSinJourID() throws FieldNotInitializedException {
        if (sinJourID == null || "".equals(sinJourID)) {
            sinJourID = null;
            throw new FieldNotInitializedException("SinJourID");
        }
        return sinJourID;
    }

    public void setSinSuppID(String s) {
        if (s == null || "".equals(s.trim())) {
            sinSuppID = null;
        } else {
            sinSuppID = s.trim();
        }
    }

    public String getSinSuppID() throws FieldNotInitializedException {
        if (sinSuppID == null || "".equals(sinSuppID)) {
            sinSuppID = null;
            throw new FieldNotInitializedException("SinSuppID");
        }
        return sinSuppID;
    }

    public void setSinPersEventID(String s) {
        if (s == null || "".equals(s.trim())) {
            sinPersEventID = null;
        } else {
            sinPersEventID = s.trim();
        }
    }

    public String getSinPersEventID() throws FieldNotInitializedException {
        if (sinPersEventID == null || "".equals(sinPersEventID)) {
            sinPersEventID = null;
            throw new FieldNotInitializedException("SinPersEventID");
        }
        return sinPersEventID;
    }

    /**
     * True only when the context parameter equals "true" ignoring case; for example "TRUE" gives
     * true and "yes" gives false. A missing parameter arrives as null, and equalsIgnoreCase(null)
     * returns false.
     */
    public static boolean isSalesInvestActive(FlContext context) throws FrontlineException {
        String pActivateSalesInvest = context.getContextParameter("SalesInvest.Active");
        return ("true".equalsIgnoreCase(pActivateSalesInvest));
    }

    /**
     * This switch accepts "Oui" ignoring case instead of "true": "oui" turns it on, while "true"
     * leaves it off. A null parameter gives false.
     */
    public static boolean isIntExceptionalCostActive(FlContext context) throws FrontlineException {
        String pActivateExceptionalCostActive = context.getContextParameter("SalesInvest.IntExceptionalCost");
        return ("Oui".equalsIgnoreCase(pActivateExceptionalCostActive));
    }
}
