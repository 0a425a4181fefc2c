/*
 * Maps rows of the FAQHeaderTagCode table onto a bean built on BasicBean, holding an ID, FhtFahID,
 * FhtTagCode, two timestamps, two int columns and creator and modifier IDs. A bean is filled by ID
 * through the inherited populateFromID, from a ResultSet row through populateFromRS and the
 * populateStandardsFromRS override, or from an HTTP request through populateStandardsFromRequest.
 * saveStandards hands back column names and SQL-formatted values for writing. Loading, setters,
 * getters and saving share one convention for unset values: strings and dates are null, ints are
 * Integer.MIN_VALUE, and every getter throws FieldNotInitializedException on an unset value. The
 * static list and listSummary overloads fill in defaults and forward to BasicBean with this
 * table's name.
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
 * Every constructor sets SQL_TABLE_NAME to the same table name before any load runs, so inherited
 * loading code sees the right table from the start.
 */
public class FAQHeaderTagCodeBean extends BasicBean implements FrontlineLoadable {

    /**
     * Used only by the ResultSet constructors, to record a failed populate that they do not
     * rethrow.
     */
    static final private Log logger = LogFactory.getLog(FAQHeaderTagCodeBean.class);

    private static final long serialVersionUID = 2011L;

    /**
     * Sets only the table name and leaves both context and session unset.
     */
    public FAQHeaderTagCodeBean() throws FrontlineException {
        super();
        SQL_TABLE_NAME = "FAQHeaderTagCode";
    }

    /**
     * Stores the given context and does not load anything, so every field keeps its unset value
     * until a setter or populate call fills it.
     */
    public FAQHeaderTagCodeBean(FlContext context) throws FrontlineException {
        SQL_TABLE_NAME = "FAQHeaderTagCode";
        this.context = context;
    }

    /**
     * Keeps the session and passes it to initializeContext; no row is loaded.
     */
    public FAQHeaderTagCodeBean(HttpSession session) throws FrontlineException {
        SQL_TABLE_NAME = "FAQHeaderTagCode";
        this.session = session;
        initializeContext(session);
    }

    /**
     * Loads the row with the given id at once. A FrontlineException from the load is replaced by a
     * new one whose message holds the id and the original message, while other declared exceptions
     * such as AccessDeniedException propagate unchanged.
     */
    public FAQHeaderTagCodeBean(String id, FlContext context)
            throws FrontlineException, AccessDeniedException {
        SQL_TABLE_NAME = "FAQHeaderTagCode";
        this.context = context;
        try {
            populateFromID(id);
        } catch (FrontlineException ex) {
            throw new FrontlineException("[FAQHeaderTagCodeBean.populateFromID()]"
                    + " unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
        }
    }

    /**
     * initializeContext(session) runs before populateFromID, so whatever it sets up from the
     * session is in place when the load runs. A failure is rewrapped the same way as in the
     * context variant.
     */
    public FAQHeaderTagCodeBean(String id, HttpSession session)
            throws FrontlineException, AccessDeniedException {
        SQL_TABLE_NAME = "FAQHeaderTagCode";
        this.session = session;
        initializeContext(session);
        try {
            populateFromID(id);
        } catch (FrontlineException ex) {
            throw new FrontlineException("[FAQHeaderTagCodeBean.populateFromID()]"
                    + " unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
        }
    }

    /**
     * Reads the current row of rs through populateFromRS. An SQLException is logged and not
     * rethrown, so the caller still receives a bean, with whatever fields had been read before the
     * failure and the rest left at their unset values.
     */
    public FAQHeaderTagCodeBean(ResultSet rs, FlContext context)
            throws FrontlineException, AccessDeniedException {
        SQL_TABLE_NAME = "FAQHeaderTagCode";
        this.context = context;
        try {
            populateFromRS(rs);
        } catch (SQLException e) {
            logger.error("Error populating from ResultSet " + SQL_TABLE_NAME + " ctor", e);
        }
    }

    /**
     * Same as the context variant, except that the context comes from initializeContext(session)
     * before the row is read.
     */
    public FAQHeaderTagCodeBean(ResultSet rs, HttpSession session)
            throws FrontlineException, AccessDeniedException {
        SQL_TABLE_NAME = "FAQHeaderTagCode";
        this.session = session;
        initializeContext(session);
        try {
            populateFromRS(rs);
        } catch (SQLException e) {
            logger.error("Error populating from ResultSet " + SQL_TABLE_NAME + " ctor", e);
        }
    }

    /**
     * Primary key of the row; null means unset, and the setters and loaders trim strings and turn
     * a blank string into null.
     */
    private String fhtID = null;

    private String fhtFahID = null;

    private String fhtTagCode = null;

    /**
     * Creation timestamp; null means unset, and it is filled from the FhtCrDt column or by
     * setFhtCrDt and setCrDt.
     */
    private Date fhtCrDt = null;

    /**
     * Follows the same null convention as fhtCrDt, for the FhtUpd column.
     */
    private Date fhtUpd = null;

    /**
     * An int cannot hold null, so Integer.MIN_VALUE marks a missing value. As a result, that
     * number itself cannot be kept as real data: setFhtMbm(Integer.MIN_VALUE) makes getFhtMbm
     * throw and saves SQL null.
     */
    private int fhtMbm = Integer.MIN_VALUE;

    /**
     * Uses the same Integer.MIN_VALUE sentinel as fhtMbm, for the FhtMbs column.
     */
    private int fhtMbs = Integer.MIN_VALUE;

    /**
     * Creator ID, filled from FhtCreID or by setFhtCreID and setCreID; blank is stored as null.
     */
    private String fhtCreID = null;

    /**
     * Modifier ID, with the same trim and blank-to-null rules as fhtCreID.
     */
    private String fhtModID = null;

    /**
     * The context-based list overloads each forward to the seven-argument inherited list. Any
     * omitted argument becomes null conditions, null order, 0 for start and length, and false for
     * andThenOr. For example, list(ctx, order) sends (ctx, table, null, order, 0, 0, false).
     */
    public static Vector list(FlContext context)
            throws SyntaxException, FrontlineException {
        // The cast gives the null conditions argument the type String[][] for overload resolution.
        return list(context, "FAQHeaderTagCode", (String[][]) null, null, 0, 0, false);
    }

    public static Vector list(FlContext context, int start, int length)
            throws SyntaxException, FrontlineException {
        return list(context, "FAQHeaderTagCode", (String[][]) null, null, start, length, false);
    }

    public static Vector list(FlContext context, String[][] conditions,
            boolean andThenOr)
            throws SyntaxException, FrontlineException {
        return list(context, "FAQHeaderTagCode", conditions, null, 0, 0, andThenOr);
    }

    public static Vector list(FlContext context, String[] order)
            throws SyntaxException, FrontlineException {
        return list(context, "FAQHeaderTagCode", (String[][]) null, order, 0, 0, false);
    }

    public static Vector list(FlContext context, String[][] conditions)
            throws SyntaxException, FrontlineException {
        return list(context, "FAQHeaderTagCode", conditions, null, 0, 0, false);
    }

    public static Vector list(FlContext context, String[][] conditions,
            int start, int length)
            throws SyntaxException, FrontlineException {
        return list(context, "FAQHeaderTagCode", conditions, null, start, length, false);
    }

    public static Vector list(FlContext context, String[] order, int start,
            int length)
            throws SyntaxException, FrontlineException {
        return list(context, "FAQHeaderTagCode", (String[][]) null, order, start, length, false);
    }

    public static Vector list(FlContext context, String[][] conditions,
            int start, int length, boolean andThenOr)
            throws SyntaxException, FrontlineException {
        return list(context, "FAQHeaderTagCode", conditions, null, start, length, andThenOr);
    }

    public static Vector list(FlContext context, String[][] conditions,
            String[] order)
            throws SyntaxException, FrontlineException {
        return list(context, "FAQHeaderTagCode", conditions, order, 0, 0, false);
    }

    public static Vector list(FlContext context, String[][] conditions,
            String[] order, boolean andThenOr)
            throws SyntaxException, FrontlineException {
        return list(context, "FAQHeaderTagCode", conditions, order, 0, 0, andThenOr);
    }

    public static Vector list(FlContext context, String[][] conditions,
            String[] order, int start, int length)
            throws SyntaxException, FrontlineException {
        return list(context, "FAQHeaderTagCode", conditions, order, start, length, false);
    }

    /**
     * Most general context overload; it supplies only the table name and passes every other
     * argument through as given.
     */
    public static Vector list(FlContext context, String[][] conditions,
            String[] order, int start, int length, boolean andThenOr)
            throws SyntaxException, FrontlineException {
        return list(context, "FAQHeaderTagCode", conditions, order, start, length,
                andThenOr);
    }

    /**
     * The session-based list overloads mirror the context ones argument for argument, with the
     * same defaults, and pass the session to the inherited list instead of a context.
     */
    public static Vector list(HttpSession session)
            throws SyntaxException, FrontlineException {
        return list(session, "FAQHeaderTagCode", (String[][]) null, null, 0, 0, false);
    }

    public static Vector list(HttpSession session, int start, int length)
            throws SyntaxException, FrontlineException {
        return list(session, "FAQHeaderTagCode", (String[][]) null, null, start, length, false);
    }

    public static Vector list(HttpSession session, String[][] conditions,
            boolean andThenOr)
            throws SyntaxException, FrontlineException {
        return list(session, "FAQHeaderTagCode", conditions, null, 0, 0, andThenOr);
    }

    public static Vector list(HttpSession session, String[] order)
            throws SyntaxException, FrontlineException {
        return list(session, "FAQHeaderTagCode", (String[][]) null, order, 0, 0, false);
    }

    public static Vector list(HttpSession session, String[][] conditions)
            throws SyntaxException, FrontlineException {
        return list(session, "FAQHeaderTagCode", conditions, null, 0, 0, false);
    }

    public static Vector list(HttpSession session, String[][] conditions,
            int start, int length)
            throws SyntaxException, FrontlineException {
        return list(session, "FAQHeaderTagCode", conditions, null, start, length, false);
    }

    public static Vector list(HttpSession session, String[] order, int start,
            int length)
            throws SyntaxException, FrontlineException {
        return list(session, "FAQHeaderTagCode", (String[][]) null, order, start, length, false);
    }

    public static Vector list(HttpSession session, String[][] conditions,
            int start, int length, boolean andThenOr)
            throws SyntaxException, FrontlineException {
        return list(session, "FAQHeaderTagCode", conditions, null, start, length, andThenOr);
    }

    public static Vector list(HttpSession session, String[][] conditions,
            String[] order)
            throws SyntaxException, FrontlineException {
        return list(session, "FAQHeaderTagCode", conditions, order, 0, 0, false);
    }

    public static Vector list(HttpSession session, String[][] conditions,
            String[] order, boolean andThenOr)
            throws SyntaxException, FrontlineException {
        return list(session, "FAQHeaderTagCode", conditions, order, 0, 0, andThenOr);
    }

    public static Vector list(HttpSession session, String[][] conditions,
            String[] order, int start, int length)
            throws SyntaxException, FrontlineException {
        return list(session, "FAQHeaderTagCode", conditions, order, start, length, false);
    }

    public static Vector list(HttpSession session, String[][] conditions,
            String[] order, int start, int length, boolean andThenOr)
            throws SyntaxException, FrontlineException {
        // Most general session overload; like its context twin, it adds only the table name.
        return list(session, "FAQHeaderTagCode", conditions, order, start, length,
                andThenOr);
    }

    /**
     * The context-based listSummary overloads add a fieldList argument and call
     * BasicBean.listSummary explicitly. They use the same defaults as list: null conditions or
     * order, 0 for start and length, and false for andThenOr.
     */
    public static Vector listSummary(FlContext context, String[] fieldList)
            throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "FAQHeaderTagCode", fieldList, (String[][]) null, null, 0,
                0, false);
    }

    public static Vector listSummary(FlContext context, String[] fieldList,
            int start, int length)
            throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "FAQHeaderTagCode", fieldList, (String[][]) null, null, start,
                length, false);
    }

    public static Vector listSummary(FlContext context, String[] fieldList,
            String[][] conditions)
            throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "FAQHeaderTagCode", fieldList, conditions,
                null, 0, 0, false);
    }

    public static Vector listSummary(FlContext context, String[] fieldList,
            String[][] conditions, String[] order)
            throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "FAQHeaderTagCode", fieldList, conditions,
                order, 0, 0, false);
    }

    public static Vector listSummary(FlContext context, String[] fieldList,
            String[][] conditions, String[] order, int start, int length)
            throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "FAQHeaderTagCode", fieldList, conditions,
                order, start, length, false);
    }

    /**
     * Only this overload and its session twin pass every caller argument straight through.
     */
    public static Vector listSummary(FlContext context, String[] fieldList,
            String[][] conditions, String[] order, int start, int length,
            boolean andThenOr)
            throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "FAQHeaderTagCode", fieldList, conditions,
                order, start, length, andThenOr);
    }

    public static Vector listSummary(FlContext context, String[] fieldList,
            String[][] conditions, String[] order, boolean andThenOr)
            throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "FAQHeaderTagCode", fieldList, conditions,
                order, 0, 0, andThenOr);
    }

    public static Vector listSummary(FlContext context, String[] fieldList,
            String[][] conditions, int start, int length)
            throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "FAQHeaderTagCode", fieldList, conditions,
                null, start, length, false);
    }

    public static Vector listSummary(FlContext context, String[] fieldList,
            String[][] conditions, int start, int length, boolean andThenOr)
            throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "FAQHeaderTagCode", fieldList, conditions,
                null, start, length, andThenOr);
    }

    public static Vector listSummary(FlContext context, String[] fieldList,
            String[][] conditions, boolean andThenOr)
            throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "FAQHeaderTagCode", fieldList, conditions,
                null, 0, 0, andThenOr);
    }

    public static Vector listSummary(FlContext context, String[] fieldList,
            String[] order)
            throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "FAQHeaderTagCode", fieldList, (String[][]) null, order, 0,
                0, false);
    }

    public static Vector listSummary(FlContext context, String[] fieldList,
            String[] order, int start, int length)
            throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "FAQHeaderTagCode", fieldList, (String[][]) null, order,
                start, length, false);
    }

    /**
     * The session-based listSummary overloads match the context set in argument order and
     * defaults.
     */
    public static Vector listSummary(HttpSession session, String[] fieldList)
            throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "FAQHeaderTagCode", fieldList, (String[][]) null, null, 0, 0,
                false);
    }

    public static Vector listSummary(HttpSession session, String[] fieldList,
            int start, int length)
            throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "FAQHeaderTagCode", fieldList, (String[][]) null, null,
                start, length, false);
    }

    public static Vector listSummary(HttpSession session, String[] fieldList,
            String[][] conditions)
            throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "FAQHeaderTagCode", fieldList, conditions, null,
                0, 0, false);
    }

    public static Vector listSummary(HttpSession session, String[] fieldList,
            String[][] conditions, String[] order)
            throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "FAQHeaderTagCode", fieldList, conditions,
                order, 0, 0, false);
    }

    public static Vector listSummary(HttpSession session, String[] fieldList,
            String[][] conditions, String[] order, int start, int length)
            throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "FAQHeaderTagCode", fieldList, conditions,
                order, start, length, false);
    }

    public static Vector listSummary(HttpSession session, String[] fieldList,
            String[][] conditions, String[] order, int start, int length,
            boolean andThenOr)
            throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "FAQHeaderTagCode", fieldList, conditions,
                order, start, length, andThenOr);
    }

    public static Vector listSummary(HttpSession session, String[] fieldList,
            String[][] conditions, String[] order, boolean andThenOr)
            throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "FAQHeaderTagCode", fieldList, conditions,
                order, 0, 0, andThenOr);
    }

    public static Vector listSummary(HttpSession session, String[] fieldList,
            String[][] conditions, int start, int length)
            throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "FAQHeaderTagCode", fieldList, conditions, null,
                start, length, false);
    }

    public static Vector listSummary(HttpSession session, String[] fieldList,
            String[][] conditions, int start, int length, boolean andThenOr)
            throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "FAQHeaderTagCode", fieldList, conditions, null,
                start, length, andThenOr);
    }

    public static Vector listSummary(HttpSession session, String[] fieldList,
            String[][] conditions, boolean andThenOr)
            throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "FAQHeaderTagCode", fieldList, conditions, null,
                0, 0, andThenOr);
    }

    public static Vector listSummary(HttpSession session, String[] fieldList,
            String[] order)
            throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "FAQHeaderTagCode", fieldList, (String[][]) null, order, 0,
                0, false);
    }

    public static Vector listSummary(HttpSession session, String[] fieldList,
            String[] order, int start, int length)
            throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "FAQHeaderTagCode", fieldList, (String[][]) null, order,
                start, length, false);
    }

    /**
     * The pre- and post- delete, load and save overrides all have empty bodies, so this bean adds
     * no work of its own whenever BasicBean calls them.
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
     * Only FhtFahID and FhtTagCode are taken from the request; the ID, both dates, the two int
     * columns and the creator and modifier IDs keep their current values.
     */
    @Override
    public void populateStandardsFromRequest(HttpServletRequest req)
            throws FrontlineException {
        Enumeration paramNames = req.getParameterNames();
        // The separator splits the $$presentFields list and falls back to "|" when the translated
        // parameter is null.
        String multivalSeparator =
                Utils.translateParam(context, req.getParameter("$$multivalSeparator"));
        if (multivalSeparator == null) {
            multivalSeparator = "|";
        }
        // presentFields names the fields the submitting form declared. It lets a field that the
        // form declared but did not send be cleared, rather than left unchanged.
        Vector presentFields =
                Utils.explodeList(Utils.translateParam(context, req.getParameter("$$presentFields")),
                        multivalSeparator);

        // Parameter names are copied into a Vector so that contains can test them below.
        Vector requestParamNames = new Vector();
        while (paramNames.hasMoreElements()) {
            requestParamNames.addElement(paramNames.nextElement());
        }

        // A sent value is trimmed, and a blank one becomes null. A field that is not sent but is
        // listed in $$presentFields is cleared, and one that is neither sent nor listed is left
        // alone. For example, FhtFahID=" 42 " gives "42", and a missing FhtFahID with
        // $$presentFields "FhtTagCode|FhtFahID" gives null.
        if (requestParamNames.contains("FhtFahID")) {
            String tmpFhtFahID =
                    Utils.translateParam(context, req.getParameter("FhtFahID")).trim();
            fhtFahID = tmpFhtFahID.equals("") ? null : tmpFhtFahID;
        } else if (presentFields.contains("FhtFahID")) {
            fhtFahID = null;
        }

        // Follows the same three-way rule as FhtFahID: sent, declared but absent, or untouched.
        if (requestParamNames.contains("FhtTagCode")) {
            String tmpFhtTagCode =
                    Utils.translateParam(context, req.getParameter("FhtTagCode")).trim();
            fhtTagCode = tmpFhtTagCode.equals("") ? null : tmpFhtTagCode;
        } else if (presentFields.contains("FhtTagCode")) {
            fhtTagCode = null;
        }

    }

    /**
     * Reads every column of the current row. String columns are trimmed and SQL null stays null,
     * so values match what the setters would store.
     */
    @Override
    public void populateStandardsFromRS(ResultSet rs)
            throws SQLException, FrontlineException {
        fhtID = rs.getString("FhtID");
        fhtID = fhtID == null ? null : fhtID.trim();
        fhtFahID = rs.getString("FhtFahID");
        fhtFahID = fhtFahID == null ? null : fhtFahID.trim();
        fhtTagCode = rs.getString("FhtTagCode");
        fhtTagCode = fhtTagCode == null ? null : fhtTagCode.trim();
        // getTimestamp returns a java.sql.Timestamp, which is stored in the java.util.Date fields;
        // an SQL null stays null, meaning unset.
        fhtCrDt = rs.getTimestamp("FhtCrDt");
        fhtUpd = rs.getTimestamp("FhtUpd");

        // getInt returns 0 for SQL null, so wasNull must be checked straight after the read.
        // Without it a null column would become 0, and a later save would write 0 instead of null.
        fhtMbm = rs.getInt("FhtMbm");
        if (rs.wasNull()) {
            fhtMbm = Integer.MIN_VALUE;
        }

        // Same wasNull check as for FhtMbm, mapping SQL null to the Integer.MIN_VALUE sentinel.
        fhtMbs = rs.getInt("FhtMbs");
        if (rs.wasNull()) {
            fhtMbs = Integer.MIN_VALUE;
        }

        fhtCreID = rs.getString("FhtCreID");
        fhtCreID = fhtCreID == null ? null : fhtCreID.trim();
        fhtModID = rs.getString("FhtModID");
        fhtModID = fhtModID == null ? null : fhtModID.trim();

    }

    /**
     * Appends column names and values to two parallel vectors, so each column must be added right
     * before its value to keep the indexes paired. Only FhtFahID, FhtTagCode, FhtMbm and FhtMbs
     * are written here.
     */
    @Override
    protected void saveStandards(Vector tableColumns, Vector values)
            throws FrontlineException {
        // An unset string goes out as the literal text null, while a set one is passed through
        // Utils.formatToSQL with the context.
        tableColumns.addElement("FhtFahID");
        if (fhtFahID == null) {
            values.addElement("null");
        } else {
            values.addElement(Utils.formatToSQL(context, fhtFahID));
        }

        tableColumns.addElement("FhtTagCode");
        if (fhtTagCode == null) {
            values.addElement("null");
        } else {
            values.addElement(Utils.formatToSQL(context, fhtTagCode));
        }

        // The sentinel is turned back into SQL null; any other int is written as its decimal text,
        // for example 7 becomes "7".
        tableColumns.addElement("FhtMbm");
        if (fhtMbm == Integer.MIN_VALUE) {
            values.addElement("null");
        } else {
            values.addElement(String.valueOf(fhtMbm));
        }

        // Same sentinel-to-null mapping as FhtMbm.
        tableColumns.addElement("FhtMbs");
        if (fhtMbs == Integer.MIN_VALUE) {
            values.addElement("null");
        } else {
            values.addElement(String.valueOf(fhtMbs));
        }

    }

    /**
     * Trims the input and stores null for null or whitespace-only input, so "  " and null both
     * leave the ID unset.
     */
    public void setFhtID(String fhtID) {
        if (fhtID == null || "".equals(fhtID.trim())) {
            this.fhtID = null;
        } else {
            this.fhtID = fhtID.trim();
        }
    }

    /**
     * Throws FieldNotInitializedException when the ID is null or empty. An empty value is set to
     * null first, so afterwards only null is stored for unset.
     */
    public String getFhtID()
            throws FieldNotInitializedException {
        if (fhtID == null || "".equals(fhtID)) {
            fhtID = null;
            throw new FieldNotInitializedException("FhtID");
        } else {
            return fhtID;
        }
    }

    /**
     * Writes the same fhtID field with the same trim and blank-to-null rule as setFhtID, so the
     * two setters are interchangeable.
     */
    @Override
    public void setID(String fhtID) {
        if (fhtID == null || "".equals(fhtID.trim())) {
            this.fhtID = null;
        } else {
            this.fhtID = fhtID.trim();
        }
    }

    /**
     * Reads the same field as getFhtID and throws the same exception when it is unset.
     */
    @Override
    public String getID()
            throws FieldNotInitializedException {
        if (fhtID == null || "".equals(fhtID)) {
            fhtID = null;
            throw new FieldNotInitializedException("FhtID");
        } else {
            return fhtID;
        }
    }

    /**
     * Uses the same trim and blank-to-null rule as the ID setter.
     */
    public void setFhtFahID(String fhtFahID) {
        if (fhtFahID == null || "".equals(fhtFahID.trim())) {
            this.fhtFahID = null;
        } else {
            this.fhtFahID = fhtFahID.trim();
        }
    }

    /**
     * Throws FieldNotInitializedException("FhtFahID") when the value is unset.
     */
    public String getFhtFahID()
            throws FieldNotInitializedException {
        if (fhtFahID == null || "".equals(fhtFahID)) {
            fhtFahID = null;
            throw new FieldNotInitializedException("FhtFahID");
        } else {
            return fhtFahID;
        }
    }

    /**
     * Trims the input, and blank becomes null.
     */
    public void setFhtTagCode(String fhtTagCode) {
        if (fhtTagCode == null || "".equals(fhtTagCode.trim())) {
            this.fhtTagCode = null;
        } else {
            this.fhtTagCode = fhtTagCode.trim();
        }
    }

    /**
     * Throws FieldNotInitializedException("FhtTagCode") when the value is unset.
     */
    public String getFhtTagCode()
            throws FieldNotInitializedException {
        if (fhtTagCode == null || "".equals(fhtTagCode)) {
            fhtTagCode = null;
            throw new FieldNotInitializedException("FhtTagCode");
        } else {
            return fhtTagCode;
        }
    }

    /**
     * Stores the given Date reference as is; passing null marks the date unset again.
     */
    public void setFhtCrDt(Date fhtCrDt) {
        this.fhtCrDt = fhtCrDt;
    }

    /**
     * Throws when the date is null.
     */
    public Date getFhtCrDt()
            throws FieldNotInitializedException {
        if (fhtCrDt == null) {
            throw new FieldNotInitializedException("FhtCrDt");
        } else {
            return fhtCrDt;
        }
    }

    /**
     * Protected twin of setFhtCrDt, writing the same field.
     */
    @Override
    protected void setCrDt(Date fhtCrDt) {
        this.fhtCrDt = fhtCrDt;
    }

    /**
     * Reads the same field as getFhtCrDt.
     */
    @Override
    public Date getCrDt()
            throws FieldNotInitializedException {
        if (fhtCrDt == null) {
            throw new FieldNotInitializedException("FhtCrDt");
        } else {
            return fhtCrDt;
        }
    }

    /**
     * Stores the reference directly, and null means unset.
     */
    public void setFhtUpd(Date fhtUpd) {
        this.fhtUpd = fhtUpd;
    }

    public Date getFhtUpd()
            throws FieldNotInitializedException {
        if (fhtUpd == null) {
            throw new FieldNotInitializedException("FhtUpd");
        } else {
            return fhtUpd;
        }
    }

    /**
     * Protected twin of setFhtUpd over the same field.
     */
    @Override
    protected void setUpd(Date fhtUpd) {
        this.fhtUpd = fhtUpd;
    }

    /**
     * Reads the same field as getFhtUpd.
     */
    @Override
    public Date getUpd()
            throws FieldNotInitializedException {
        if (fhtUpd == null) {
            throw new FieldNotInitializedException("FhtUpd");
        } else {
            return fhtUpd;
        }
    }

    /**
     * Takes the value without checks, so passing Integer.MIN_VALUE marks the field unset.
     */
    public void setFhtMbm(int fhtMbm) {
        this.fhtMbm = fhtMbm;
    }

    /**
     * Throws when the field holds the Integer.MIN_VALUE sentinel, meaning it was never set or was
     * loaded from SQL null.
     */
    public int getFhtMbm()
            throws FieldNotInitializedException {
        if (fhtMbm == Integer.MIN_VALUE) {
            throw new FieldNotInitializedException("FhtMbm");
        } else {
            return fhtMbm;
        }
    }

    /**
     * Protected twin of setFhtMbm over the same field.
     */
    protected void setMbm(int fhtMbm) {
        this.fhtMbm = fhtMbm;
    }

    /**
     * Same sentinel check as getFhtMbm.
     */
    public int getMbm()
            throws FieldNotInitializedException {
        if (fhtMbm == Integer.MIN_VALUE) {
            throw new FieldNotInitializedException("FhtMbm");
        } else {
            return fhtMbm;
        }
    }

    /**
     * Takes the value without checks; Integer.MIN_VALUE marks the field unset.
     */
    public void setFhtMbs(int fhtMbs) {
        this.fhtMbs = fhtMbs;
    }

    /**
     * Throws on the Integer.MIN_VALUE sentinel.
     */
    public int getFhtMbs()
            throws FieldNotInitializedException {
        if (fhtMbs == Integer.MIN_VALUE) {
            throw new FieldNotInitializedException("FhtMbs");
        } else {
            return fhtMbs;
        }
    }

    /**
     * Protected twin of setFhtMbs over the same field.
     */
    protected void setMbs(int fhtMbs) {
        this.fhtMbs = fhtMbs;
    }

    /**
     * Same sentinel check as getFhtMbs.
     */
    public int getMbs()
            throws FieldNotInitializedException {
        if (fhtMbs == Integer.MIN_VALUE) {
            throw new FieldNotInitializedException("FhtMbs");
        } else {
            return fhtMbs;
        }
    }

    /**
     * Trims the input, and blank becomes null.
     */
    public void setFhtCreID(String fhtCreID) {
        if (fhtCreID == null || "".equals(fhtCreID.trim())) {
            this.fhtCreID = null;
        } else {
            this.fhtCreID = fhtCreID.trim();
        }
    }

    /**
     * Throws when the creator ID is unset.
     */
    public String getFhtCreID()
            throws FieldNotInitializedException {
        if (fhtCreID == null || "".equals(fhtCreID)) {
            fhtCreID = null;
            throw new FieldNotInitializedException("FhtCreID");
        } else {
            return fhtCreID;
        }
    }

    /**
     * Protected override writing the same fhtCreID field with the same rule as setFhtCreID.
     */
    @Override
    protected void setCreID(String fhtCreID) {
        if (fhtCreID == null || "".equals(fhtCreID.trim())) {
            this.fhtCreID = null;
        } else {
            this.fhtCreID = fhtCreID.trim();
        }
    }

    /**
     * Reads the same field as getFhtCreID.
     */
    @Override
    public String getCreID()
            throws FieldNotInitializedException {
        if (fhtCreID == null || "".equals(fhtCreID)) {
            fhtCreID = null;
            throw new FieldNotInitializedException("FhtCreID");
        } else {
            return fhtCreID;
        }
    }

    /**
     * Trims the input, and blank becomes null.
     */
    public void setFhtModID(String fhtModID) {
        if (fhtModID == null || "".equals(fhtModID.trim())) {
            this.fhtModID = null;
        } else {
            this.fhtModID = fhtModID.trim();
        }
    }

    /**
     * Throws when the modifier ID is unset.
     */
    public String getFhtModID()
            throws FieldNotInitializedException {
        if (fhtModID == null || "".equals(fhtModID)) {
            fhtModID = null;
            throw new FieldNotInitializedException("FhtModID");
        } else {
            return fhtModID;
        }
    }

    /**
     * Protected override writing the same fhtModID field with the same rule as setFhtModID.
     */
    @Override
    protected void setModID(String fhtModID) {
        if (fhtModID == null || "".equals(fhtModID.trim())) {
            this.fhtModID = null;
        } else {
            this.fhtModID = fhtModID.trim();
        }
    }

    /**
     * Reads the same field as getFhtModID, and throws FieldNotInitializedException("FhtModID")
     * when it is unset.
     */
    @Override
    public String getModID()
            throws FieldNotInitializedException {
        if (fhtModID == null || "".equals(fhtModID)) {
            fhtModID = null;
            throw new FieldNotInitializedException("FhtModID");
        } else {
            return fhtModID;
        }
    }
}
