/*
 * Maps one row of the OutDoor table onto a bean and back. Fields are filled from a JDBC row, from
 * HTTP request parameters, or by key through the BasicBean loading path. They are written back by
 * handing paired column names and SQL-formatted values to the base class. Null strings and the
 * Integer.MIN_VALUE int sentinel mean "unset", and the getters throw FieldNotInitializedException
 * for them. Static list and listSummary overloads forward to BasicBean with the table name fixed,
 * and getOutDoor fetches one bean by its code. Before a delete, OutBoundLog rows pointing at this
 * ID are unlinked unless the database is declared to cascade on its own.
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
 * Supplies the table-specific hooks BasicBean calls: loading from a row or request, the column
 * list for saving, and the pre/post hooks. Each generic accessor such as getID or setCrDt reads or
 * writes the same field as its Odr-prefixed twin, so both names always agree.
 */
public class OutDoorBean extends BasicBean implements FrontlineLoadable {
    private static final Log logger = LogFactory.getLog(OutDoorBean.class);

    /**
     * String fields hold trimmed text or null. Setters turn blank input into null, and getters
     * reset an empty string to null before throwing, so an empty string never survives as a value.
     */
    private String odrID = null;
    private String odrCod = null;
    private String odrNam = null;
    private String odrUrl = null;
    private String odrDsc = null;
    private String odrCreID = null;
    private String odrModID = null;
    /**
     * Dates come straight from result-set timestamps or from the setters and have no empty form;
     * null means not loaded or not set.
     */
    private Date odrCrDt = null;
    private Date odrUpd = null;
    // Integer.MIN_VALUE marks an unset numeric field
    private int odrMbm = Integer.MIN_VALUE;
    private int odrMbs = Integer.MIN_VALUE;

    /**
     * Only the table name is set here, so this bean has neither a context nor a session until one
     * is assigned some other way.
     */
    public OutDoorBean() throws FrontlineException {
        super();
        // Holds the same table name as the "OutDoor" literal that the static list and listSummary
        // helpers pass, since both address the same table.
        SQL_TABLE_NAME = "OutDoor";
    }

    public OutDoorBean(FlContext parmContext) throws FrontlineException {
        super();
        // The context is stored on the bean so that later calls such as preDelete, which reads
        // context parameters and formats values with it, have it available.
        this.context = parmContext;
        SQL_TABLE_NAME = "OutDoor";
    }

    /**
     * Loads the row for pKey during construction. A FrontlineException from populateFromID is
     * rethrown with the key and the original message folded in, while AccessDeniedException passes
     * through untouched.
     */
    public OutDoorBean(String pKey, FlContext parmContext) throws FrontlineException, AccessDeniedException {
        super();
        SQL_TABLE_NAME = "OutDoor";
        // The context is assigned before populateFromID runs, so loading starts with it already in
        // place.
        this.context = parmContext;

        try {
            populateFromID(pKey);
        } catch (FrontlineException e) {
            throw new FrontlineException("[OutDoorBean.populateFromRS()] unable to initialize bean with id = " + pKey + " (" + e.getMessage() + ")");
        }
    }

    public OutDoorBean(String pKey, HttpSession parmSession) throws FrontlineException, AccessDeniedException {
        super();
        SQL_TABLE_NAME = "OutDoor";
        this.session = parmSession;

        // initializeContext runs before populateFromID, so the context derived from the session is
        // ready when loading begins.
        initializeContext(parmSession);

        try {
            populateFromID(pKey);
        } catch (FrontlineException e) {
            throw new FrontlineException("[OutDoorBean.populateFromRS()] unable to initialize bean with id = " + pKey + " (" + e.getMessage() + ")");
        }
    }

    /**
     * Fills the bean from a result set the caller already holds, with the context supplied
     * directly rather than built from a session.
     */
    public OutDoorBean(ResultSet rs, FlContext parmContext) throws FrontlineException, AccessDeniedException {
        SQL_TABLE_NAME = "OutDoor";

        this.context = parmContext;

        // Only SQLException is caught here; it is logged with its message, SQL state and vendor
        // error code. FrontlineException and AccessDeniedException still reach the caller.
        try {
            populateFromRS(rs);
        } catch (SQLException e) {
            logger.error("[OutDoorBean] SQLException : " + e.getMessage());
            logger.error("[OutDoorBean] SQLState : " + e.getSQLState());
            logger.error("[OutDoorBean] Vendor : " + e.getErrorCode());
        }
    }

    public OutDoorBean(ResultSet rs, HttpSession parmSession) throws FrontlineException, AccessDeniedException {
        super();
        SQL_TABLE_NAME = "OutDoor";
        this.session = parmSession;

        // The same ordering as the key-based session constructor: the context is built from the
        // session first, then the row is read.
        initializeContext(parmSession);

        try {
            populateFromRS(rs);
        } catch (SQLException e) {
            logger.error("[OutDoorBean] SQLException : " + e.getMessage());
            logger.error("[OutDoorBean] SQLState : " + e.getSQLState());
            logger.error("[OutDoorBean] Vendor : " + e.getErrorCode());
        }
    }

    /**
     * Builds an empty bean tied to a session, with its context derived through initializeContext.
     * Every field stays unset until it is loaded or set.
     */
    public OutDoorBean(HttpSession parmSession) throws FrontlineException {
        super();
        SQL_TABLE_NAME = "OutDoor";
        this.session = parmSession;

        initializeContext(parmSession);
    }

    /**
     * Generic creation-date accessor for the BasicBean contract. It returns the same field as
     * getOdrCrDt and throws when no date was loaded or set.
     */
    @Override
    public Date getCrDt() throws FieldNotInitializedException {
        if (odrCrDt != null) {
            return odrCrDt;
        }
        throw new FieldNotInitializedException("OdrCrDt");
    }

    /**
     * An empty string is handled exactly like null: the field is reset to null and the exception
     * names the column, so callers cannot tell the two apart.
     */
    @Override
    public String getCreID() throws FieldNotInitializedException {
        if (odrCreID == null || "".equals(odrCreID)) {
            odrCreID = null;
            throw new FieldNotInitializedException("OdrCreID");
        }
        return odrCreID;
    }

    /**
     * Primary-key accessor. It throws until a row has been loaded or setID/setOdrID has stored a
     * non-blank value.
     */
    @Override
    public String getID() throws FieldNotInitializedException {
        if (odrID == null || "".equals(odrID)) {
            odrID = null;
            throw new FieldNotInitializedException("OdrID");
        }
        return odrID;
    }

    /**
     * Returns the stored int unless it equals the MIN_VALUE sentinel. A column that was SQL NULL,
     * or a bean that was never loaded, therefore throws instead of yielding 0.
     */
    public int getMbm() throws FieldNotInitializedException {
        if (odrMbm != Integer.MIN_VALUE) {
            return odrMbm;
        }
        throw new FieldNotInitializedException("OdrMbm");
    }

    /**
     * Same sentinel rule as getMbm, applied to the OdrMbs field.
     */
    public int getMbs() throws FieldNotInitializedException {
        if (odrMbs != Integer.MIN_VALUE) {
            return odrMbs;
        }
        throw new FieldNotInitializedException("OdrMbs");
    }

    /**
     * Returns the modifier ID stored by setModID or read from the row; it throws while the value
     * is null or blank.
     */
    @Override
    public String getModID() throws FieldNotInitializedException {
        if (odrModID == null || "".equals(odrModID)) {
            odrModID = null;
            throw new FieldNotInitializedException("OdrModID");
        }
        return odrModID;
    }

    /**
     * Example: after setOdrCod(" AB ") this returns "AB". After setOdrCod("   ") the field is null
     * and this throws FieldNotInitializedException naming OdrCod.
     */
    public String getOdrCod() throws FieldNotInitializedException {
        if (odrCod == null || "".equals(odrCod)) {
            odrCod = null;
            throw new FieldNotInitializedException("OdrCod");
        }
        return odrCod;
    }

    /**
     * Reads the same field as getCrDt, under the column-style name.
     */
    public Date getOdrCrDt() throws FieldNotInitializedException {
        if (odrCrDt != null) {
            return odrCrDt;
        }
        throw new FieldNotInitializedException("OdrCrDt");
    }

    public String getOdrCreID() throws FieldNotInitializedException {
        if (odrCreID == null || "".equals(odrCreID)) {
            odrCreID = null;
            throw new FieldNotInitializedException("OdrCreID");
        }
        return odrCreID;
    }

    /**
     * Description is optional in the row, so callers reading it need to handle
     * FieldNotInitializedException for rows whose OdrDsc was NULL or blank.
     */
    public String getOdrDsc() throws FieldNotInitializedException {
        if (odrDsc == null || "".equals(odrDsc)) {
            odrDsc = null;
            throw new FieldNotInitializedException("OdrDsc");
        }
        return odrDsc;
    }

    public String getOdrID() throws FieldNotInitializedException {
        if (odrID == null || "".equals(odrID)) {
            odrID = null;
            throw new FieldNotInitializedException("OdrID");
        }
        return odrID;
    }

    /**
     * Twin of getMbm; both read odrMbm with the same sentinel check.
     */
    public int getOdrMbm() throws FieldNotInitializedException {
        if (odrMbm != Integer.MIN_VALUE) {
            return odrMbm;
        }
        throw new FieldNotInitializedException("OdrMbm");
    }

    public int getOdrMbs() throws FieldNotInitializedException {
        if (odrMbs != Integer.MIN_VALUE) {
            return odrMbs;
        }
        throw new FieldNotInitializedException("OdrMbs");
    }

    public String getOdrModID() throws FieldNotInitializedException {
        if (odrModID == null || "".equals(odrModID)) {
            odrModID = null;
            throw new FieldNotInitializedException("OdrModID");
        }
        return odrModID;
    }

    public String getOdrNam() throws FieldNotInitializedException {
        if (odrNam == null || "".equals(odrNam)) {
            odrNam = null;
            throw new FieldNotInitializedException("OdrNam");
        }
        return odrNam;
    }

    /**
     * Twin of getUpd; null means no update date was loaded or set.
     */
    public Date getOdrUpd() throws FieldNotInitializedException {
        if (odrUpd != null) {
            return odrUpd;
        }
        throw new FieldNotInitializedException("OdrUpd");
    }

    public String getOdrUrl() throws FieldNotInitializedException {
        if (odrUrl == null || "".equals(odrUrl)) {
            odrUrl = null;
            throw new FieldNotInitializedException("OdrUrl");
        }
        return odrUrl;
    }

    /**
     * Finds a single bean by its OdrCod value through the context-based list. It asks for rows
     * starting at 0 with a fetch size of 1 and returns the first element.
     */
    public static OutDoorBean getOutDoor(FlContext pContext, String pOdrCod) throws FrontlineException {
        OutDoorBean odr = null;

        try {
            // The filter is an array of rows, each holding one condition string. The code is
            // passed through Utils.formatToSQL before being appended after "OdrCod = ".
            String[][] myQuery = new String[][] {
                    { "OdrCod = " + Utils.formatToSQL(pContext, pOdrCod) }
            };
            Vector aVector = OutDoorBean.list(pContext, myQuery, 0, 1);
            // An empty result is turned into a SQLException only so the single catch below reports
            // it. The caller sees a FrontlineException quoting the code that matched nothing.
            if (aVector.isEmpty()) {
                throw new SQLException();
            }

            odr = (OutDoorBean) aVector.elementAt(0);

            return odr;

        } catch (SQLException e) {
            throw new FrontlineException("[OutDoorBean.getOutDoor()] unable to find OutDoor with code \"" + pOdrCod + "\"");
        }
    }

    @Override
    public Date getUpd() throws FieldNotInitializedException {
        if (odrUpd != null) {
            return odrUpd;
        }
        throw new FieldNotInitializedException("OdrUpd");
    }

    /**
     * Each FlContext list overload forwards to BasicBean.list with the table fixed to "OutDoor".
     * Whatever it omits is filled with null filters, null sort fields, 0 for both beginAt and
     * fetchSize, and false for orEntries.
     */
    public static Vector list(FlContext parmContext) throws SyntaxException, FrontlineException {
        return BasicBean.list(parmContext, "OutDoor", (String[][]) null, null, 0, 0, false);
    }

    public static Vector list(FlContext parmContext, String[] sortFields) throws SyntaxException, FrontlineException {
        return BasicBean.list(parmContext, "OutDoor", (String[][]) null, sortFields, 0, 0, false);
    }

    /**
     * beginAt and fetchSize are forwarded exactly as given, with no check here on negative or zero
     * values.
     */
    public static Vector list(FlContext parmContext, String[] sortFields, int beginAt, int fetchSize)
            throws SyntaxException, FrontlineException {
        return BasicBean.list(parmContext, "OutDoor", (String[][]) null, sortFields, beginAt, fetchSize, false);
    }

    public static Vector list(FlContext parmContext, int beginAt, int fetchSize) throws SyntaxException, FrontlineException {
        return BasicBean.list(parmContext, "OutDoor", (String[][]) null, null, beginAt, fetchSize, false);
    }

    public static Vector list(FlContext parmContext, String[][] filterFields) throws SyntaxException, FrontlineException {
        return BasicBean.list(parmContext, "OutDoor", filterFields, null, 0, 0, false);
    }

    /**
     * orEntries is forwarded unchanged; every overload without that parameter sends false.
     */
    public static Vector list(FlContext parmContext, String[][] filterFields, boolean orEntries) throws SyntaxException, FrontlineException {
        return BasicBean.list(parmContext, "OutDoor", filterFields, null, 0, 0, orEntries);
    }

    public static Vector list(FlContext parmContext, String[][] filterFields, int beginAt, int fetchSize) throws SyntaxException,
            FrontlineException {
        return BasicBean.list(parmContext, "OutDoor", filterFields, null, beginAt, fetchSize, false);
    }

    public static Vector list(FlContext parmContext, String[][] filterFields, int beginAt, int fetchSize, boolean orEntries)
            throws SyntaxException, FrontlineException {
        return BasicBean.list(parmContext, "OutDoor", filterFields, null, beginAt, fetchSize, orEntries);
    }

    public static Vector list(FlContext parmContext, String[][] filterFields, String[] sortFields) throws SyntaxException, FrontlineException {
        return BasicBean.list(parmContext, "OutDoor", filterFields, sortFields, 0, 0, false);
    }

    public static Vector list(FlContext parmContext, String[][] filterFields, String[] sortFields, boolean orEntries) throws SyntaxException,
            FrontlineException {
        return BasicBean.list(parmContext, "OutDoor", filterFields, sortFields, 0, 0, orEntries);
    }

    public static Vector list(FlContext parmContext, String[][] filterFields, String[] sortFields, int beginAt, int fetchSize) throws SyntaxException,
            FrontlineException {
        return BasicBean.list(parmContext, "OutDoor", filterFields, sortFields, beginAt, fetchSize, false);
    }

    public static Vector list(FlContext parmContext, String[][] filterFields, String[] sortFields, int beginAt, int fetchSize, boolean orEntries)
            throws SyntaxException, FrontlineException {
        return BasicBean.list(parmContext, "OutDoor", filterFields, sortFields, beginAt, fetchSize, orEntries);
    }

    /**
     * The HttpSession overloads mirror the FlContext ones argument for argument, passing the
     * session to BasicBean.list in place of a context.
     */
    public static Vector list(HttpSession parmSession) throws SyntaxException, FrontlineException {
        return BasicBean.list(parmSession, "OutDoor", (String[][]) null, null, 0, 0, false);
    }

    public static Vector list(HttpSession parmSession, String[] sortFields) throws SyntaxException, FrontlineException {
        return BasicBean.list(parmSession, "OutDoor", (String[][]) null, sortFields, 0, 0, false);
    }

    public static Vector list(HttpSession parmSession, String[] sortFields, int beginAt, int fetchSize) throws SyntaxException, FrontlineException {
        return BasicBean.list(parmSession, "OutDoor", (String[][]) null, sortFields, beginAt, fetchSize, false);
    }

    public static Vector list(HttpSession parmSession, int beginAt, int fetchSize) throws SyntaxException, FrontlineException {
        return BasicBean.list(parmSession, "OutDoor", (String[][]) null, null, beginAt, fetchSize, false);
    }

    public static Vector list(HttpSession parmSession, String[][] filterFields) throws SyntaxException, FrontlineException {
        return BasicBean.list(parmSession, "OutDoor", filterFields, null, 0, 0, false);
    }

    public static Vector list(HttpSession parmSession, String[][] filterFields, boolean orEntries) throws SyntaxException, FrontlineException {
        return BasicBean.list(parmSession, "OutDoor", filterFields, null, 0, 0, orEntries);
    }

    public static Vector list(HttpSession parmSession, String[][] filterFields, int beginAt, int fetchSize) throws SyntaxException,
            FrontlineException {
        return BasicBean.list(parmSession, "OutDoor", filterFields, null, beginAt, fetchSize, false);
    }

    public static Vector list(HttpSession parmSession, String[][] filterFields, int beginAt, int fetchSize, boolean orEntries)
            throws SyntaxException, FrontlineException {
        return BasicBean.list(parmSession, "OutDoor", filterFields, null, beginAt, fetchSize, orEntries);
    }

    public static Vector list(HttpSession parmSession, String[][] filterFields, String[] sortFields) throws SyntaxException, FrontlineException {
        return BasicBean.list(parmSession, "OutDoor", filterFields, sortFields, 0, 0, false);
    }

    public static Vector list(HttpSession parmSession, String[][] filterFields, String[] sortFields, boolean orEntries) throws SyntaxException,
            FrontlineException {
        return BasicBean.list(parmSession, "OutDoor", filterFields, sortFields, 0, 0, orEntries);
    }

    public static Vector list(HttpSession parmSession, String[][] filterFields, String[] sortFields, int beginAt, int fetchSize) throws SyntaxException,
            FrontlineException {
        return BasicBean.list(parmSession, "OutDoor", filterFields, sortFields, beginAt, fetchSize, false);
    }

    public static Vector list(HttpSession parmSession, String[][] filterFields, String[] sortFields, int beginAt, int fetchSize, boolean orEntries)
            throws SyntaxException, FrontlineException {
        return BasicBean.list(parmSession, "OutDoor", filterFields, sortFields, beginAt, fetchSize, orEntries);
    }

    /**
     * The listSummary overloads forward the caller's fields array to BasicBean.listSummary, along
     * with the same defaults that list uses: null filter and sort, 0 and 0 for paging, and false
     * for orEntries.
     */
    public static Vector listSummary(FlContext parmContext, String[] fields) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(parmContext, "OutDoor", fields, (String[][]) null, null, 0, 0, false);
    }

    public static Vector listSummary(FlContext parmContext, String[] fields, String[][] filterFields) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(parmContext, "OutDoor", fields, filterFields, null, 0, 0, false);
    }

    public static Vector listSummary(FlContext parmContext, String[] fields, String[][] filterFields, String[] sortFields) throws SyntaxException,
            FrontlineException {
        return BasicBean.listSummary(parmContext, "OutDoor", fields, filterFields, sortFields, 0, 0, false);
    }

    public static Vector listSummary(FlContext parmContext, String[] fields, String[][] filterFields, String[] sortFields, int beginAt, int fetchSize)
            throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(parmContext, "OutDoor", fields, filterFields, sortFields, beginAt, fetchSize, false);
    }

    public static Vector listSummary(FlContext parmContext, String[] fields, String[][] filterFields, String[] sortFields, int beginAt, int fetchSize,
            boolean orEntries) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(parmContext, "OutDoor", fields, filterFields, sortFields, beginAt, fetchSize, orEntries);
    }

    public static Vector listSummary(FlContext parmContext, String[] fields, String[][] filterFields, String[] sortFields, boolean orEntries)
            throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(parmContext, "OutDoor", fields, filterFields, sortFields, 0, 0, orEntries);
    }

    public static Vector listSummary(FlContext parmContext, String[] fields, String[][] filterFields, int beginAt, int fetchSize) throws SyntaxException,
            FrontlineException {
        return BasicBean.listSummary(parmContext, "OutDoor", fields, filterFields, null, beginAt, fetchSize, false);
    }

    public static Vector listSummary(FlContext parmContext, String[] fields, String[][] filterFields, int beginAt, int fetchSize, boolean orEntries)
            throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(parmContext, "OutDoor", fields, filterFields, null, beginAt, fetchSize, orEntries);
    }

    public static Vector listSummary(FlContext parmContext, String[] fields, String[][] filterFields, boolean orEntries) throws SyntaxException,
            FrontlineException {
        return BasicBean.listSummary(parmContext, "OutDoor", fields, filterFields, null, 0, 0, orEntries);
    }

    public static Vector listSummary(FlContext parmContext, String[] fields, String[] sortFields) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(parmContext, "OutDoor", fields, (String[][]) null, sortFields, 0, 0, false);
    }

    public static Vector listSummary(FlContext parmContext, String[] fields, String[] sortFields, int beginAt, int fetchSize) throws SyntaxException,
            FrontlineException {
        return BasicBean.listSummary(parmContext, "OutDoor", fields, (String[][]) null, sortFields, beginAt, fetchSize, false);
    }

    public static Vector listSummary(FlContext parmContext, String[] fields, int beginAt, int fetchSize) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(parmContext, "OutDoor", fields, (String[][]) null, null, beginAt, fetchSize, false);
    }

    /**
     * Session-based counterparts of the context listSummary overloads, with identical defaults.
     */
    public static Vector listSummary(HttpSession parmSession, String[] fields) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(parmSession, "OutDoor", fields, (String[][]) null, null, 0, 0, false);
    }

    public static Vector listSummary(HttpSession parmSession, String[] fields, String[][] filterFields) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(parmSession, "OutDoor", fields, filterFields, null, 0, 0, false);
    }

    public static Vector listSummary(HttpSession parmSession, String[] fields, String[][] filterFields, String[] sortFields) throws SyntaxException,
            FrontlineException {
        return BasicBean.listSummary(parmSession, "OutDoor", fields, filterFields, sortFields, 0, 0, false);
    }

    public static Vector listSummary(HttpSession parmSession, String[] fields, String[][] filterFields, String[] sortFields, int beginAt, int fetchSize)
            throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(parmSession, "OutDoor", fields, filterFields, sortFields, beginAt, fetchSize, false);
    }

    public static Vector listSummary(HttpSession parmSession, String[] fields, String[][] filterFields, String[] sortFields, int beginAt, int fetchSize,
            boolean orEntries) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(parmSession, "OutDoor", fields, filterFields, sortFields, beginAt, fetchSize, orEntries);
    }

    public static Vector listSummary(HttpSession parmSession, String[] fields, String[][] filterFields, String[] sortFields, boolean orEntries)
            throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(parmSession, "OutDoor", fields, filterFields, sortFields, 0, 0, orEntries);
    }

    public static Vector listSummary(HttpSession parmSession, String[] fields, String[][] filterFields, int beginAt, int fetchSize)
            throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(parmSession, "OutDoor", fields, filterFields, null, beginAt, fetchSize, false);
    }

    public static Vector listSummary(HttpSession parmSession, String[] fields, String[][] filterFields, int beginAt, int fetchSize, boolean orEntries)
            throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(parmSession, "OutDoor", fields, filterFields, null, beginAt, fetchSize, orEntries);
    }

    public static Vector listSummary(HttpSession parmSession, String[] fields, String[][] filterFields, boolean orEntries) throws SyntaxException,
            FrontlineException {
        return BasicBean.listSummary(parmSession, "OutDoor", fields, filterFields, null, 0, 0, orEntries);
    }

    public static Vector listSummary(HttpSession parmSession, String[] fields, String[] sortFields) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(parmSession, "OutDoor", fields, (String[][]) null, sortFields, 0, 0, false);
    }

    public static Vector listSummary(HttpSession parmSession, String[] fields, String[] sortFields, int beginAt, int fetchSize) throws SyntaxException,
            FrontlineException {
        return BasicBean.listSummary(parmSession, "OutDoor", fields, (String[][]) null, sortFields, beginAt, fetchSize, false);
    }

    public static Vector listSummary(HttpSession parmSession, String[] fields, int beginAt, int fetchSize) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(parmSession, "OutDoor", fields, (String[][]) null, null, beginAt, fetchSize, false);
    }

    @Override
    public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException {
        Enumeration paramNames = request.getParameterNames();
        // $$multivalSeparator lets the form choose the delimiter used inside $$presentFields; when
        // it yields null, a pipe is used.
        String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));

        if (multivalSeparator == null) {
            multivalSeparator = "|";
        }

        // $$presentFields lists the fields the form displayed. A listed field that arrives without
        // its own parameter is cleared rather than kept.
        Vector pFields = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);
        // Parameter names are copied into a Vector so that each field below can be tested with
        // contains.
        Vector attribs = new Vector();

        while (paramNames.hasMoreElements()) {
            attribs.addElement(paramNames.nextElement());
        }

        // Each field has three cases. If submitted, it is trimmed and blank becomes null. If
        // listed but not submitted, it is set to null. Otherwise it is left as it was. Example:
        // $$presentFields "OdrNam|OdrUrl" with only OdrNam=" Shop " gives odrNam "Shop" and odrUrl
        // null, and leaves odrCod and odrDsc untouched.
        if (attribs.contains("OdrCod")) {
            String theValue = Utils.translateParam(context, request.getParameter("OdrCod")).trim();
            odrCod = (theValue.equals("") ? null : theValue);
        } else if (pFields.contains("OdrCod")) {
            odrCod = null;
        }

        if (attribs.contains("OdrNam")) {
            String theValue = Utils.translateParam(context, request.getParameter("OdrNam")).trim();
            odrNam = (theValue.equals("") ? null : theValue);
        } else if (pFields.contains("OdrNam")) {
            odrNam = null;
        }

        if (attribs.contains("OdrUrl")) {
            String theValue = Utils.translateParam(context, request.getParameter("OdrUrl")).trim();
            odrUrl = (theValue.equals("") ? null : theValue);
        } else if (pFields.contains("OdrUrl")) {
            odrUrl = null;
        }

        if (attribs.contains("OdrDsc")) {
            String theValue = Utils.translateParam(context, request.getParameter("OdrDsc")).trim();
            odrDsc = (theValue.equals("") ? null : theValue);
        } else if (pFields.contains("OdrDsc")) {
            odrDsc = null;
        }
    }

    @Override
    public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException {
        odrID = rs.getString("OdrID");
        odrID = (odrID == null ? null : odrID.trim());

        odrCod = rs.getString("OdrCod");
        odrCod = (odrCod == null ? null : odrCod.trim());

        odrNam = rs.getString("OdrNam");
        odrNam = (odrNam == null ? null : odrNam.trim());

        odrUrl = rs.getString("OdrUrl");
        odrUrl = (odrUrl == null ? null : odrUrl.trim());

        odrDsc = rs.getString("OdrDsc");
        odrDsc = (odrDsc == null ? null : odrDsc.trim());

        odrCreID = rs.getString("OdrCreID");
        odrCreID = (odrCreID == null ? null : odrCreID.trim());

        odrModID = rs.getString("OdrModID");
        odrModID = (odrModID == null ? null : odrModID.trim());

        // Timestamps are kept as the Date fields. A NULL column leaves the field null, which the
        // date getters report as unset.
        odrCrDt = rs.getTimestamp("OdrCrDt");
        odrUpd = rs.getTimestamp("OdrUpd");

        // getInt returns 0 for SQL NULL, so wasNull is checked right after and the sentinel is
        // stored. Without this, a NULL would read back, and save again, as 0.
        odrMbm = rs.getInt("OdrMbm");
        if (rs.wasNull()) {
            odrMbm = Integer.MIN_VALUE;
        }

        odrMbs = rs.getInt("OdrMbs");
        if (rs.wasNull()) {
            odrMbs = Integer.MIN_VALUE;
        }
    }

    /**
     * Left empty: nothing runs for this table after a delete.
     */
    @Override
    protected void postDelete() throws FrontlineException {
    }

    /**
     * Left empty: nothing runs for this table after loading.
     */
    @Override
    protected void postLoad() throws FrontlineException {
    }

    /**
     * Left empty: nothing runs for this table after saving.
     */
    @Override
    protected void postSave() throws FrontlineException {
    }

    @Override
    protected void preDelete() throws FrontlineException {
        // CLEAR OBL RECORDS
        // If the DBMS don't deal with referential integrity
        // we have to do it manually

        boolean isDbmsEnforced = false;
        String dbVendor = null;

        try {
            // A missing or failing DbmsEnforcedIntegrity lookup counts as not enforced, which
            // sends the code into the manual cleanup below.
            String integrityParam = context.getContextParameter("DbmsEnforcedIntegrity");
            isDbmsEnforced = "true".equalsIgnoreCase(integrityParam);
        } catch (FrontlineException e) {
            isDbmsEnforced = false;
        }

        try {
            // A failed vendor lookup leaves dbVendor null, and that null is passed to
            // isSupportedDbmsIntegrity as is.
            dbVendor = context.getContextParameter("DatabaseVendor");
        } catch (FrontlineException e) {
            dbVendor = null;
        }

        // Manual cleanup is skipped only when integrity is declared enforced and
        // Utils.isSupportedDbmsIntegrity accepts the vendor for the cascade delete policy. If
        // either test fails, the update runs.
        if (!isDbmsEnforced || !Utils.isSupportedDbmsIntegrity(dbVendor, FieldBean.DEL_POLICY_CASCADE)) {
            Connection cx            = null;
            Statement  stmt          = null;

            // Without an ID there is no key for OutBoundLog rows to match, so no statement is
            // issued.
            if (odrID != null) {
                try {
                    // The update runs on a connection taken from the bean's context and is
                    // committed there before the method returns.
                    cx = getContext().getConnection();
                    stmt = cx.createStatement();
                    // Sets OblOdrID to null on every OutBoundLog row that references this ID;
                    // those rows are kept, only their link is removed.
                    stmt.executeUpdate(
                        "UPDATE OutBoundLog SET OblOdrID = null WHERE OblOdrID = " + Utils.formatToSQL(context, odrID));
                    cx.commit();
                } catch (Exception e) {
                    // Any failure triggers a rollback and becomes a FrontlineException. Its
                    // message carries the original exception's class and message and says whether
                    // the rollback itself succeeded.
                    try {
                        cx.rollback();
                        throw new FrontlineException(getClass().getName() + ".preDelete() failed. "
                            + e.getClass().getName() + ". Message is :" + e.getMessage() + ". Connection did rollback.");
                    } catch (SQLException e1) {
                        throw new FrontlineException(getClass().getName() + ".preDelete() failed. "
                            + e.getClass().getName() + ". Message is :" + e.getMessage()
                            + ". Connection could not rollback (" + e1.getMessage() + ").");
                    }
                } finally {
                    // Close errors are ignored so they cannot replace the result or exception
                    // above. Each close has its own try, so a failed statement close still lets
                    // the connection close.
                    try {
                        stmt.close();
                    } catch (Exception e1) {
                        // NOP
                    }

                    try {
                        cx.close();
                    } catch (Exception e1) {
                        // NOP
                    }
                }
            }
        }
    }

    /**
     * Left empty: nothing runs for this table before loading.
     */
    @Override
    protected void preLoad() throws FrontlineException {
    }

    /**
     * Left empty: nothing runs for this table before saving.
     */
    @Override
    protected void preSave() throws FrontlineException {
    }

    @Override
    protected void saveStandards(Vector columnName, Vector columnValue) throws FrontlineException {
        columnName.addElement("OdrCod");

        if (odrCod == null) {
            // A cleared field is sent as the bare SQL keyword null, not as a string passed through
            // formatToSQL.
            columnValue.addElement("null");
        } else {
            columnValue.addElement(Utils.formatToSQL(context, odrCod));
        }

        columnName.addElement("OdrNam");

        if (odrNam == null) {
            columnValue.addElement("null");
        } else {
            columnValue.addElement(Utils.formatToSQL(context, odrNam));
        }

        columnName.addElement("OdrUrl");

        if (odrUrl == null) {
            columnValue.addElement("null");
        } else {
            columnValue.addElement(Utils.formatToSQL(context, odrUrl));
        }

        columnName.addElement("OdrDsc");

        if (odrDsc == null) {
            columnValue.addElement("null");
        } else {
            columnValue.addElement(Utils.formatToSQL(context, odrDsc));
        }

        columnName.addElement("OdrMbm");

        // The sentinel maps back to null. Any other int, including 0 and negatives, is written as
        // its decimal text, so 42 becomes "42".
        if (odrMbm == Integer.MIN_VALUE) {
            columnValue.addElement("null");
        } else {
            columnValue.addElement(String.valueOf(odrMbm));
        }

        columnName.addElement("OdrMbs");

        if (odrMbs == Integer.MIN_VALUE) {
            columnValue.addElement("null");
        } else {
            columnValue.addElement(String.valueOf(odrMbs));
        }
    }

    /**
     * Date setters store the given reference as is; passing null marks the date unset again.
     */
    @Override
    protected void setCrDt(Date pOdrCrDt) {
        odrCrDt = pOdrCrDt;
    }

    /**
     * Blank or whitespace-only input becomes null and other input is trimmed, keeping the rule
     * that an empty string never counts as a value.
     */
    @Override
    protected void setCreID(String pOdrCreID) {
        if (pOdrCreID == null || "".equals(pOdrCreID.trim())) {
            odrCreID = null;
        } else {
            odrCreID = pOdrCreID.trim();
        }
    }

    /**
     * Writes the same field as setOdrID. A blank key leaves the bean with no ID, so getID throws
     * and preDelete skips its cleanup.
     */
    @Override
    public void setID(String pOdrID) {
        if (pOdrID == null || "".equals(pOdrID.trim())) {
            odrID = null;
        } else {
            odrID = pOdrID.trim();
        }
    }

    /**
     * No range check is made, so any int is stored. Passing Integer.MIN_VALUE makes the field
     * unset again: it then reads as missing and saves as null.
     */
    protected void setMbm(int pOdrMbm) {
        odrMbm = pOdrMbm;
    }

    protected void setMbs(int pOdrMbs) {
        odrMbs = pOdrMbs;
    }

    @Override
    protected void setModID(String pOdrModID) {
        if (pOdrModID == null || "".equals(pOdrModID.trim())) {
            odrModID = null;
        } else {
            odrModID = pOdrModID.trim();
        }
    }

    /**
     * Example: setOdrCod("  X1 ") stores "X1", which is the form getOutDoor later matches against.
     */
    public void setOdrCod(String pOdrCod) {
        if (pOdrCod == null || "".equals(pOdrCod.trim())) {
            odrCod = null;
        } else {
            odrCod = pOdrCod.trim();
        }
    }

    public void setOdrCrDt(Date pOdrCrDt) {
        odrCrDt = pOdrCrDt;
    }

    public void setOdrCreID(String pOdrCreID) {
        if (pOdrCreID == null || "".equals(pOdrCreID.trim())) {
            odrCreID = null;
        } else {
            odrCreID = pOdrCreID.trim();
        }
    }

    public void setOdrDsc(String pOdrDsc) {
        if (pOdrDsc == null || "".equals(pOdrDsc.trim())) {
            odrDsc = null;
        } else {
            odrDsc = pOdrDsc.trim();
        }
    }

    public void setOdrID(String pOdrID) {
        if (pOdrID == null || "".equals(pOdrID.trim())) {
            odrID = null;
        } else {
            odrID = pOdrID.trim();
        }
    }

    /**
     * Same storage as setMbm; the MIN_VALUE sentinel rule applies here too.
     */
    public void setOdrMbm(int pOdrMbm) {
        odrMbm = pOdrMbm;
    }

    public void setOdrMbs(int pOdrMbs) {
        odrMbs = pOdrMbs;
    }

    public void setOdrModID(String pOdrModID) {
        if (pOdrModID == null || "".equals(pOdrModID.trim())) {
            odrModID = null;
        } else {
            odrModID = pOdrModID.trim();
        }
    }

    public void setOdrNam(String pOdrNam) {
        if (pOdrNam == null || "".equals(pOdrNam.trim())) {
            odrNam = null;
        } else {
            odrNam = pOdrNam.trim();
        }
    }

    /**
     * Same field as setUpd, exposed publicly.
     */
    public void setOdrUpd(Date pOdrUpd) {
        odrUpd = pOdrUpd;
    }

    /**
     * Trims the URL but does not check its format; blank input clears the field.
     */
    public void setOdrUrl(String pOdrUrl) {
        if (pOdrUrl == null || "".equals(pOdrUrl.trim())) {
            odrUrl = null;
        } else {
            odrUrl = pOdrUrl.trim();
        }
    }

    @Override
    protected void setUpd(Date pOdrUpd) {
        odrUpd = pOdrUpd;
    }
}
