/*
 * Maps one row of the ExpenseKM table to a bean built on BasicBean, with each column held in a
 * field whose unset state is null for strings and dates and Integer.MIN_VALUE or Float.MIN_VALUE
 * for numbers. A bean is filled from an id, a JDBC ResultSet row or the parameters of an HTTP
 * request. Its getters throw FieldNotInitializedException when a field is unset, and saveStandards
 * writes it back, turning each unset marker into an SQL null. Every static list and listSummary
 * overload fixes the table name to ExpenseKM and forwards to the inherited form, filling in
 * defaults for the arguments it omits. After each save, and after a delete unless the session
 * attribute deleteAll is "1", the ExpenseFile row whose ExfID matches ExkExfID is loaded and saved
 * again.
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

/**
 * Class ExpenseKM Maps table "ExpenseKM" to a java class exposing the
 * associated getters and setters.
 */
public class ExpenseKMBean extends BasicBean implements FrontlineLoadable {

    /**
     * Shared by every instance; only the ResultSet constructors log through it, writing the
     * message, SQLState and vendor error code of a failed row read as three separate error lines.
     */
    private static final org.apache.commons.logging.Log logger = org.apache.commons.logging.LogFactory
            .getLog(ExpenseKMBean.class);

    /**
     * String columns use null for unset; the setters also map blank input to null, so an empty
     * string reaches these fields only through populateStandardsFromRS, which assigns them
     * directly.
     */
    private String exkID = null;
    private String exkExfID = null;
    /**
     * Date columns hold null when unset; populateStandardsFromRS stores the JDBC Timestamp here as
     * is, since Timestamp is a subclass of java.util.Date.
     */
    private Date exkDate = null;
    private String exkRoute = null;
    /**
     * Integer.MIN_VALUE marks an unset value: getters throw on it, saveStandards writes SQL null
     * for it and an empty request parameter sets it; exkMbm and exkMbs use the same marker.
     */
    private int exkKM = Integer.MIN_VALUE;
    /**
     * Float.MIN_VALUE is the smallest positive float (about 1.4E-45), not the most negative one;
     * here it is the unset marker, compared with == by the getter and by saveStandards.
     */
    private float exkUCAmount = Float.MIN_VALUE;
    private String exkCreID = null;
    private String exkModID = null;
    private Date exkCrDt = null;
    private Date exkUpd = null;
    private int exkMbm = Integer.MIN_VALUE;
    private int exkMbs = Integer.MIN_VALUE;

    /**
     * Sets only the table name and assigns neither context nor session; postSave and postDelete
     * call context.getConnection(), so a context has to be in place before a save or delete
     * reaches them.
     */
    public ExpenseKMBean()
            throws FrontlineException {

        super();
        this.SQL_TABLE_NAME = "ExpenseKM";
    }

    /**
     * Leaves session unassigned, so while it stays null postSave and postDelete open the
     * ExpenseFileBean through this context rather than through a session.
     */
    public ExpenseKMBean(FlContext context)
            throws FrontlineException {

        super();
        this.SQL_TABLE_NAME = "ExpenseKM";
        this.context = context;
    }

    /**
     * Loads the row with this id through the inherited populateFromID; a FrontlineException from
     * that load is replaced by one naming the id and carrying only the original message text.
     */
    public ExpenseKMBean(String id, FlContext context)
            throws com.miriro.frontline.FrontlineException, com.miriro.frontline.AccessDeniedException {

        super();
        this.SQL_TABLE_NAME = "ExpenseKM";
        this.context = context;
        try {
            populateFromID((id));
        } catch (FrontlineException ex) {
            throw new com.miriro.frontline.FrontlineException(
                    "[" + "ExpenseKMBean" + ".populateFromRS()] unable to initialize bean with id = " + id + " ("
                            + ex.getMessage() + ")");
        }
    }

    /**
     * Stores the session, then calls initializeContext before populateFromID, so whatever context
     * it sets is in place for the load; load failures are rewrapped as in the FlContext form.
     */
    public ExpenseKMBean(String id, HttpSession session)
            throws com.miriro.frontline.FrontlineException, com.miriro.frontline.AccessDeniedException {

        super();
        this.SQL_TABLE_NAME = "ExpenseKM";
        this.session = session;
        this.initializeContext(session);
        try {
            populateFromID((id));
        } catch (FrontlineException ex) {
            throw new com.miriro.frontline.FrontlineException(
                    "[" + "ExpenseKMBean" + ".populateFromRS()] unable to initialize bean with id = " + id + " ("
                            + ex.getMessage() + ")");
        }
    }

    /**
     * Fills the bean from rs through the inherited populateFromRS; an SQLException is logged and
     * not rethrown, so construction completes normally even when the row could not be read.
     */
    public ExpenseKMBean(ResultSet rs, FlContext context)
            throws com.miriro.frontline.FrontlineException, com.miriro.frontline.AccessDeniedException {

        super();
        this.SQL_TABLE_NAME = "ExpenseKM";
        this.context = context;
        try {
            populateFromRS(rs);
        } catch (SQLException ex) {
            logger.error("[" + "ExpenseKMBean" + "] SQLException : " + ex.getMessage());
            logger.error("[" + "ExpenseKMBean" + "] SQLState : " + ex.getSQLState());
            logger.error("[" + "ExpenseKMBean" + "] Vendor : " + ex.getErrorCode());
        }
    }

    /**
     * Same as the FlContext ResultSet form, except that the context comes from
     * initializeContext(session), which runs before the row is read.
     */
    public ExpenseKMBean(ResultSet rs, HttpSession session)
            throws com.miriro.frontline.FrontlineException, com.miriro.frontline.AccessDeniedException {

        super();
        this.SQL_TABLE_NAME = "ExpenseKM";
        this.session = session;
        this.initializeContext(session);
        try {
            populateFromRS(rs);
        } catch (SQLException ex) {
            logger.error("[" + "ExpenseKMBean" + "] SQLException : " + ex.getMessage());
            logger.error("[" + "ExpenseKMBean" + "] SQLState : " + ex.getSQLState());
            logger.error("[" + "ExpenseKMBean" + "] Vendor : " + ex.getErrorCode());
        }
    }

    /**
     * Creates an unloaded bean whose context comes from the session; every field keeps its unset
     * marker until a setter, populateStandardsFromRequest or a row read fills it.
     */
    public ExpenseKMBean(HttpSession session)
            throws FrontlineException {

        super();
        this.SQL_TABLE_NAME = "ExpenseKM";
        this.session = session;
        this.initializeContext(session);
    }

    /**
     * Alias of getExkCrDt reading the same field; a null date throws FieldNotInitializedException
     * named ExkCrDt rather than returning null.
     */
    public java.util.Date getCrDt()
            throws FieldNotInitializedException {
        if (exkCrDt != null)
            return exkCrDt;
        throw new FieldNotInitializedException("ExkCrDt");
    }

    /**
     * Alias of getExkCreID. An empty string counts as unset: it is reset to null before the
     * exception, so a later call sees null directly.
     */
    public String getCreID()
            throws FieldNotInitializedException {
        if (exkCreID != null && !"".equals(exkCreID))
            return exkCreID;
        exkCreID = null;
        throw new FieldNotInitializedException("ExkCreID");
    }

    public java.util.Date getExkCrDt()
            throws FieldNotInitializedException {
        if (exkCrDt != null)
            return exkCrDt;
        throw new FieldNotInitializedException("ExkCrDt");
    }

    public java.lang.String getExkCreID()
            throws FieldNotInitializedException {
        if (exkCreID != null && !"".equals(exkCreID))
            return exkCreID;
        exkCreID = null;
        throw new FieldNotInitializedException("ExkCreID");
    }

    /**
     * A null date throws; unlike the string getters there is no empty-value case to reset.
     */
    public java.util.Date getExkDate()
            throws FieldNotInitializedException {
        if (exkDate != null)
            return exkDate;
        throw new FieldNotInitializedException("ExkDate");
    }

    /**
     * Also used by postSave and postDelete to build the ExpenseFile lookup; when unset, the
     * exception leaves those hooks before any connection is opened.
     */
    public java.lang.String getExkExfID()
            throws FieldNotInitializedException {
        if (exkExfID != null && !"".equals(exkExfID))
            return exkExfID;
        exkExfID = null;
        throw new FieldNotInitializedException("ExkExfID");
    }

    /**
     * Returns the row key; a blank value read from the database is set to null here and reported
     * as uninitialized.
     */
    public java.lang.String getExkID()
            throws FieldNotInitializedException {
        if (exkID != null && !"".equals(exkID))
            return exkID;
        exkID = null;
        throw new FieldNotInitializedException("ExkID");
    }

    /**
     * Throws for Integer.MIN_VALUE rather than returning it, so callers can tell an SQL null from
     * zero; a stored 0 is returned as 0.
     */
    public int getExkKM()
            throws FieldNotInitializedException {
        if (exkKM != Integer.MIN_VALUE)
            return exkKM;
        throw new FieldNotInitializedException("ExkKM");
    }

    /**
     * Same marker rule as getExkKM, applied to exkMbm; zero and negative values other than
     * Integer.MIN_VALUE are returned.
     */
    public int getExkMbm()
            throws FieldNotInitializedException {
        if (exkMbm != Integer.MIN_VALUE)
            return exkMbm;
        throw new FieldNotInitializedException("ExkMbm");
    }

    public int getExkMbs()
            throws FieldNotInitializedException {
        if (exkMbs != Integer.MIN_VALUE)
            return exkMbs;
        throw new FieldNotInitializedException("ExkMbs");
    }

    public java.lang.String getExkModID()
            throws FieldNotInitializedException {
        if (exkModID != null && !"".equals(exkModID))
            return exkModID;
        exkModID = null;
        throw new FieldNotInitializedException("ExkModID");
    }

    /**
     * A blank route is reset to null before the exception, matching the other string getters.
     */
    public java.lang.String getExkRoute()
            throws FieldNotInitializedException {
        if (exkRoute != null && !"".equals(exkRoute))
            return exkRoute;
        exkRoute = null;
        throw new FieldNotInitializedException("ExkRoute");
    }

    /**
     * Compares with Float.MIN_VALUE exactly; any other float, including 0 and negative values, is
     * returned.
     */
    public float getExkUCAmount()
            throws FieldNotInitializedException {
        if (exkUCAmount != Float.MIN_VALUE)
            return exkUCAmount;
        throw new FieldNotInitializedException("ExkUCAmount");
    }

    public java.util.Date getExkUpd()
            throws FieldNotInitializedException {
        if (exkUpd != null)
            return exkUpd;
        throw new FieldNotInitializedException("ExkUpd");
    }

    /**
     * Same field and behaviour as getExkID.
     */
    public String getID()
            throws FieldNotInitializedException {
        if (exkID != null && !"".equals(exkID))
            return exkID;
        exkID = null;
        throw new FieldNotInitializedException("ExkID");
    }

    /**
     * getMbm, getMbs, getModID and getUpd repeat getExkMbm, getExkMbs, getExkModID and getExkUpd
     * over the same fields.
     */
    public int getMbm()
            throws FieldNotInitializedException {
        if (exkMbm != Integer.MIN_VALUE)
            return exkMbm;
        throw new FieldNotInitializedException("ExkMbm");
    }

    public int getMbs()
            throws FieldNotInitializedException {
        if (exkMbs != Integer.MIN_VALUE)
            return exkMbs;
        throw new FieldNotInitializedException("ExkMbs");
    }

    public String getModID()
            throws FieldNotInitializedException {
        if (exkModID != null && !"".equals(exkModID))
            return exkModID;
        exkModID = null;
        throw new FieldNotInitializedException("ExkModID");
    }

    public java.util.Date getUpd()
            throws FieldNotInitializedException {
        if (exkUpd != null)
            return exkUpd;
        throw new FieldNotInitializedException("ExkUpd");
    }

    /**
     * Each list overload fixes the table name to ExpenseKM and forwards to the inherited
     * seven-argument list, filling omitted arguments with a null query, a null orderBy, 0 for
     * beginIndex and nbEntry and false for andThenOr.
     */
    public static Vector list(com.miriro.frontline.FlContext context)
            throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return list(context, "ExpenseKM", (String[][]) null, (String[]) null, 0, 0, false);
    }

    public static Vector list(com.miriro.frontline.FlContext context, String[][] query)
            throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return list(context, "ExpenseKM", query, (String[]) null, 0, 0, false);
    }

    public static Vector list(com.miriro.frontline.FlContext context, String[][] query, String[] orderBy)
            throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return list(context, "ExpenseKM", query, orderBy, 0, 0, false);
    }

    /**
     * Paging values are passed through unchanged; no range check is made here, so their meaning
     * rests with the inherited list.
     */
    public static Vector list(com.miriro.frontline.FlContext context, String[][] query, String[] orderBy,
            int beginIndex, int nbEntry)
            throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return list(context, "ExpenseKM", query, orderBy, beginIndex, nbEntry, false);
    }

    /**
     * The only FlContext form that supplies every argument itself, andThenOr included.
     */
    public static Vector list(com.miriro.frontline.FlContext context, String[][] query, String[] orderBy,
            int beginIndex, int nbEntry, boolean andThenOr)
            throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return list(context, "ExpenseKM", query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    public static Vector list(com.miriro.frontline.FlContext context, String[][] query, String[] orderBy,
            boolean andThenOr)
            throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return list(context, "ExpenseKM", query, orderBy, 0, 0, andThenOr);
    }

    public static Vector list(com.miriro.frontline.FlContext context, String[][] query, int beginIndex, int nbEntry)
            throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return list(context, "ExpenseKM", query, (String[]) null, beginIndex, nbEntry, false);
    }

    public static Vector list(com.miriro.frontline.FlContext context, String[][] query, int beginIndex, int nbEntry,
            boolean andThenOr)
            throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return list(context, "ExpenseKM", query, (String[]) null, beginIndex, nbEntry, andThenOr);
    }

    public static Vector list(com.miriro.frontline.FlContext context, String[][] query, boolean andThenOr)
            throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return list(context, "ExpenseKM", query, (String[]) null, 0, 0, andThenOr);
    }

    public static Vector list(com.miriro.frontline.FlContext context, String[] orderBy)
            throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return list(context, "ExpenseKM", (String[][]) null, orderBy, 0, 0, false);
    }

    public static Vector list(com.miriro.frontline.FlContext context, String[] orderBy, int beginIndex, int nbEntry)
            throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return list(context, "ExpenseKM", (String[][]) null, orderBy, beginIndex, nbEntry, false);
    }

    public static Vector list(com.miriro.frontline.FlContext context, int beginIndex, int nbEntry)
            throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return list(context, "ExpenseKM", (String[][]) null, (String[]) null, beginIndex, nbEntry, false);
    }

    /**
     * The session forms mirror the twelve FlContext forms one for one, passing the session to the
     * inherited list instead of a context.
     */
    public static Vector list(HttpSession session)
            throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return list(session, "ExpenseKM", (String[][]) null, (String[]) null, 0, 0, false);
    }

    public static Vector list(HttpSession session, String[][] query)
            throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return list(session, "ExpenseKM", query, (String[]) null, 0, 0, false);
    }

    public static Vector list(HttpSession session, String[][] query, String[] orderBy)
            throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return list(session, "ExpenseKM", query, orderBy, 0, 0, false);
    }

    public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
            throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return list(session, "ExpenseKM", query, orderBy, beginIndex, nbEntry, false);
    }

    public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry,
            boolean andThenOr)
            throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return list(session, "ExpenseKM", query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    public static Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr)
            throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return list(session, "ExpenseKM", query, orderBy, 0, 0, andThenOr);
    }

    public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry)
            throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return list(session, "ExpenseKM", query, (String[]) null, beginIndex, nbEntry, false);
    }

    public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
            throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return list(session, "ExpenseKM", query, (String[]) null, beginIndex, nbEntry, andThenOr);
    }

    public static Vector list(HttpSession session, String[][] query, boolean andThenOr)
            throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return list(session, "ExpenseKM", query, (String[]) null, 0, 0, andThenOr);
    }

    public static Vector list(HttpSession session, String[] orderBy)
            throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return list(session, "ExpenseKM", (String[][]) null, orderBy, 0, 0, false);
    }

    public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry)
            throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return list(session, "ExpenseKM", (String[][]) null, orderBy, beginIndex, nbEntry, false);
    }

    public static Vector list(HttpSession session, int beginIndex, int nbEntry)
            throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return list(session, "ExpenseKM", (String[][]) null, (String[]) null, beginIndex, nbEntry, false);
    }

    /**
     * Each listSummary overload forwards the chosen fields and the table name to
     * BasicBean.listSummary with the same defaults as list: null query and orderBy, 0 and 0 for
     * paging, false for andThenOr.
     */
    public static Vector listSummary(com.miriro.frontline.FlContext context, String[] fields)
            throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return BasicBean.listSummary(context, "ExpenseKM", fields, (String[][]) null, (String[]) null, 0, 0, false);
    }

    public static Vector listSummary(com.miriro.frontline.FlContext context, String[] fields, String[][] query)
            throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return BasicBean.listSummary(context, "ExpenseKM", fields, query, (String[]) null, 0, 0, false);
    }

    public static Vector listSummary(com.miriro.frontline.FlContext context, String[] fields, String[][] query,
            String[] orderBy)
            throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return BasicBean.listSummary(context, "ExpenseKM", fields, query, orderBy, 0, 0, false);
    }

    public static Vector listSummary(com.miriro.frontline.FlContext context, String[] fields, String[][] query,
            String[] orderBy, int beginIndex, int nbEntry)
            throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return BasicBean.listSummary(context, "ExpenseKM", fields, query, orderBy, beginIndex, nbEntry, false);
    }

    public static Vector listSummary(com.miriro.frontline.FlContext context, String[] fields, String[][] query,
            String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
            throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return BasicBean.listSummary(context, "ExpenseKM", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    public static Vector listSummary(com.miriro.frontline.FlContext context, String[] fields, String[][] query,
            String[] orderBy, boolean andThenOr)
            throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return BasicBean.listSummary(context, "ExpenseKM", fields, query, orderBy, 0, 0, andThenOr);
    }

    public static Vector listSummary(com.miriro.frontline.FlContext context, String[] fields, String[][] query,
            int beginIndex, int nbEntry)
            throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return BasicBean.listSummary(context, "ExpenseKM", fields, query, (String[]) null, beginIndex, nbEntry, false);
    }

    public static Vector listSummary(com.miriro.frontline.FlContext context, String[] fields, String[][] query,
            int beginIndex, int nbEntry, boolean andThenOr)
            throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return BasicBean.listSummary(context, "ExpenseKM", fields, query, (String[]) null, beginIndex, nbEntry,
                andThenOr);
    }

    public static Vector listSummary(com.miriro.frontline.FlContext context, String[] fields, String[][] query,
            boolean andThenOr)
            throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return BasicBean.listSummary(context, "ExpenseKM", fields, query, (String[]) null, 0, 0, andThenOr);
    }

    public static Vector listSummary(com.miriro.frontline.FlContext context, String[] fields, String[] orderBy)
            throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return BasicBean.listSummary(context, "ExpenseKM", fields, (String[][]) null, orderBy, 0, 0, false);
    }

    public static Vector listSummary(com.miriro.frontline.FlContext context, String[] fields, String[] orderBy,
            int beginIndex, int nbEntry)
            throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return BasicBean.listSummary(context, "ExpenseKM", fields, (String[][]) null, orderBy, beginIndex, nbEntry,
                false);
    }

    public static Vector listSummary(com.miriro.frontline.FlContext context, String[] fields, int beginIndex, int nbEntry)
            throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return BasicBean.listSummary(context, "ExpenseKM", fields, (String[][]) null, (String[]) null, beginIndex,
                nbEntry, false);
    }

    /**
     * The session forms of listSummary mirror the FlContext forms above, argument for argument.
     */
    public static Vector listSummary(HttpSession session, String[] fields)
            throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return BasicBean.listSummary(session, "ExpenseKM", fields, (String[][]) null, (String[]) null, 0, 0, false);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query)
            throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return BasicBean.listSummary(session, "ExpenseKM", fields, query, (String[]) null, 0, 0, false);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy)
            throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return BasicBean.listSummary(session, "ExpenseKM", fields, query, orderBy, 0, 0, false);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy,
            int beginIndex, int nbEntry)
            throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return BasicBean.listSummary(session, "ExpenseKM", fields, query, orderBy, beginIndex, nbEntry, false);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy,
            int beginIndex, int nbEntry, boolean andThenOr)
            throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return BasicBean.listSummary(session, "ExpenseKM", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy,
            boolean andThenOr)
            throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return BasicBean.listSummary(session, "ExpenseKM", fields, query, orderBy, 0, 0, andThenOr);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry)
            throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return BasicBean.listSummary(session, "ExpenseKM", fields, query, (String[]) null, beginIndex, nbEntry, false);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry,
            boolean andThenOr)
            throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return BasicBean.listSummary(session, "ExpenseKM", fields, query, (String[]) null, beginIndex, nbEntry,
                andThenOr);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, boolean andThenOr)
            throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return BasicBean.listSummary(session, "ExpenseKM", fields, query, (String[]) null, 0, 0, andThenOr);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy)
            throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return BasicBean.listSummary(session, "ExpenseKM", fields, (String[][]) null, orderBy, 0, 0, false);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry)
            throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return BasicBean.listSummary(session, "ExpenseKM", fields, (String[][]) null, orderBy, beginIndex, nbEntry,
                false);
    }

    public static Vector listSummary(HttpSession session, String[] fields, int beginIndex, int nbEntry)
            throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return BasicBean.listSummary(session, "ExpenseKM", fields, (String[][]) null, (String[]) null, beginIndex,
                nbEntry, false);
    }

    /**
     * Copies the five editable columns from request parameters; ExkID, ExkCreID, ExkModID,
     * ExkCrDt, ExkUpd, ExkMbm and ExkMbs are never read from the request. For each column a
     * submitted parameter wins, and a missing one is cleared only when $$presentFields lists it,
     * so any column in neither stays as it was.
     */
    public void populateStandardsFromRequest(HttpServletRequest request)
            throws com.miriro.frontline.FrontlineException {
        Enumeration names = request.getParameterNames();
        String param;
        // The separator defaults to "|" when the translated $$multivalSeparator is null.
        String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
        if (multivalSeparator == null) {
            multivalSeparator = "|";
        }
        // $$presentFields is split on that separator; the else branches below clear a field listed
        // there whose own parameter is absent.
        Vector presentFields = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")),
                multivalSeparator);

        // Parameter names are copied into a Vector so each field check below can test membership
        // with contains.
        Vector attributeNames = new Vector();
        while (names.hasMoreElements())
            attributeNames.addElement(names.nextElement());

        // A value that is blank after trimming becomes null; for example " " yields "" and clears
        // ExkExfID, while " F7 " is stored as "F7".
        if (attributeNames.contains("ExkExfID")) {
            param = Utils.translateParam(context, request.getParameter("ExkExfID")).trim();
            this.setExkExfID((param.equals("") ? (String) null : param));
        } else if (presentFields.contains("ExkExfID")) {
            this.setExkExfID((String) null);
        }

        if (attributeNames.contains("ExkDate")) {
            param = Utils.translateParam(context, request.getParameter("ExkDate")).trim();
            try {
                // The date is parsed by Utils.formatDateFromWeb with the session; a
                // DateParseException becomes a FrontlineException naming exkDate, leaving this
                // field unchanged while ExkExfID, handled earlier, has already been updated.
                this.setExkDate((param.equals("") ? (Date) null : Utils.formatDateFromWeb(session, param)));
            } catch (DateParseException dpe) {
                throw new com.miriro.frontline.FrontlineException(
                        "Cannot parse " + "exkDate" + " field value as a " + "Date");
            }
        } else if (presentFields.contains("ExkDate")) {
            this.setExkDate((Date) null);
        }

        if (attributeNames.contains("ExkRoute")) {
            param = Utils.translateParam(context, request.getParameter("ExkRoute")).trim();
            this.setExkRoute((param.equals("") ? (String) null : param));
        } else if (presentFields.contains("ExkRoute")) {
            this.setExkRoute((String) null);
        }

        if (attributeNames.contains("ExkKM")) {
            param = Utils.translateParam(context, request.getParameter("ExkKM")).trim();
            try {
                // An empty parameter stores Integer.MIN_VALUE, which saveStandards later writes as
                // SQL null; otherwise the parsed number is narrowed with intValue.
                this.setExkKM((param.equals("") ? Integer.MIN_VALUE
                        : Utils.formatNumberFromWeb(session, param).intValue()));
            } catch (java.text.ParseException pe) {
                throw new com.miriro.frontline.FrontlineException("Cannot parse " + "exkKM" + " field value as a "
                        + "Number");
            }
        } else if (presentFields.contains("ExkKM")) {
            this.setExkKM(Integer.MIN_VALUE);
        }

        if (attributeNames.contains("ExkUCAmount")) {
            param = Utils.translateParam(context, request.getParameter("ExkUCAmount")).trim();
            try {
                // Same pattern as ExkKM, with Float.MIN_VALUE as the empty marker and floatValue
                // narrowing; a parse failure here leaves ExkKM and the earlier fields already
                // updated.
                this.setExkUCAmount((param.equals("") ? Float.MIN_VALUE
                        : Utils.formatNumberFromWeb(session, param).floatValue()));
            } catch (java.text.ParseException pe) {
                throw new com.miriro.frontline.FrontlineException("Cannot parse " + "exkUCAmount" + " field value as a "
                        + "Number");
            }
        } else if (presentFields.contains("ExkUCAmount")) {
            this.setExkUCAmount(Float.MIN_VALUE);
        }
    }

    /**
     * Reads every column of the current row; strings are trimmed but assigned directly, so a blank
     * column leaves an empty string that the getters later treat as unset.
     */
    public void populateStandardsFromRS(ResultSet rs)
            throws java.sql.SQLException, com.miriro.frontline.FrontlineException {
        exkID = rs.getString("ExkID");
        exkID = exkID == null ? null : exkID.trim();
        exkExfID = rs.getString("ExkExfID");
        exkExfID = exkExfID == null ? null : exkExfID.trim();
        // getTimestamp returns null for SQL NULL, which is already the unset value for dates, so
        // no wasNull check is needed.
        this.setExkDate((Date) rs.getTimestamp("ExkDate"));
        exkRoute = rs.getString("ExkRoute");
        exkRoute = exkRoute == null ? null : exkRoute.trim();
        // getInt returns 0 for SQL NULL, so wasNull must be checked immediately after it, before
        // the next column is read, to restore the Integer.MIN_VALUE marker.
        this.setExkKM(rs.getInt("ExkKM"));
        if (rs.wasNull())
            this.setExkKM(Integer.MIN_VALUE);
        // Same check for the float column; without it a NULL ExkUCAmount would be held as 0.0 and
        // later saved as 0.0 rather than null.
        this.setExkUCAmount(rs.getFloat("ExkUCAmount"));
        if (rs.wasNull())
            this.setExkUCAmount(Float.MIN_VALUE);
        exkCreID = rs.getString("ExkCreID");
        exkCreID = exkCreID == null ? null : exkCreID.trim();
        exkModID = rs.getString("ExkModID");
        exkModID = exkModID == null ? null : exkModID.trim();
        this.setExkCrDt((Date) rs.getTimestamp("ExkCrDt"));
        this.setExkUpd((Date) rs.getTimestamp("ExkUpd"));
        this.setExkMbm(rs.getInt("ExkMbm"));
        if (rs.wasNull())
            this.setExkMbm(Integer.MIN_VALUE);
        this.setExkMbs(rs.getInt("ExkMbs"));
        if (rs.wasNull())
            this.setExkMbs(Integer.MIN_VALUE);
    }

    /**
     * Re-saves the ExpenseFile row referenced by ExkExfID after this row is deleted, unless the
     * session attribute deleteAll is "1".
     */
    protected void postDelete()
            throws FrontlineException {

        String deleteAll = null;
        // Any value other than "1" leaves the re-save enabled, including the null left when there
        // is no session.
        if (session != null)
            deleteAll = (String) session.getAttribute("deleteAll");

        // Re-save the parent expense file unless a bulk delete is in progress
        if (!("1".equals(deleteAll))) {
            // Built before the try block, so an unset ExkExfID stops the hook before any
            // connection is opened.
            String query = "SELECT ExfID FROM " + "ExpenseFile" + " WHERE " + "ExfID" + " = "
                    + Utils.formatToSQL(context, getExkExfID());

            ExpenseFileBean expense = null;

            Connection con = null;
            Statement stmt = null;
            ResultSet rs = null;
            try {
                con = context.getConnection();
                stmt = con.createStatement();
                rs = stmt.executeQuery(query);
                // Only the first matching row is used; when no ExpenseFile row matches, nothing is
                // re-saved and no error is raised.
                if (rs.next()) {
                    // The ExpenseFileBean is opened with the session when there is one, otherwise
                    // with this bean's context; an AccessDeniedException on either path is caught
                    // and not rethrown, so the hook still completes.
                    if (session != null) {
                        try {
                            expense = new ExpenseFileBean(rs.getString("ExfID"), session);
                            expense.save();
                        } catch (AccessDeniedException e) {
                        }
                    } else {
                        try {
                            expense = new ExpenseFileBean(rs.getString("ExfID"), context);
                            expense.save();
                        } catch (AccessDeniedException e) {
                        }
                    }
                }
            } catch (java.sql.SQLException e) {
                // SQL failures are rethrown as FrontlineException carrying only the message.
                throw new FrontlineException(e.getMessage());
            } finally {
                // Each close sits in its own try, so a null handle left by an earlier failure, or
                // a failing close, does not skip the remaining closes; the connection taken from
                // context.getConnection is closed here.
                try {
                    rs.close();
                } catch (Exception e) {
                }
                try {
                    stmt.close();
                } catch (Exception e) {
                }
                try {
                    con.close();
                } catch (Exception e) {
                }
            }

        }
    }

    /**
     * Empty hook; nothing runs after a load.
     */
    protected void postLoad()
            throws FrontlineException {
    }

    /**
     * Re-saves the ExpenseFile row that ExkExfID references each time this row is saved, with no
     * deleteAll check; the lookup, the choice between session and context, the error handling and
     * the closing all match postDelete.
     */
    protected void postSave()
            throws FrontlineException {
        // Re-save the parent expense file
        String query = "SELECT ExfID FROM " + "ExpenseFile" + " WHERE " + "ExfID" + " = "
                + Utils.formatToSQL(context, getExkExfID());

        ExpenseFileBean expense = null;

        Connection con = null;
        Statement stmt = null;
        ResultSet rs = null;
        try {
            con = context.getConnection();
            stmt = con.createStatement();
            rs = stmt.executeQuery(query);
            if (rs.next()) {
                if (session != null) {
                    try {
                        expense = new ExpenseFileBean(rs.getString("ExfID"), session);
                        expense.save();
                    } catch (AccessDeniedException e) {
                    }
                } else {
                    try {
                        expense = new ExpenseFileBean(rs.getString("ExfID"), context);
                        expense.save();
                    } catch (AccessDeniedException e) {
                    }
                }
            }
        } catch (java.sql.SQLException e) {
            throw new FrontlineException(e.getMessage());
        } finally {
            try {
                rs.close();
            } catch (Exception e) {
            }
            try {
                stmt.close();
            } catch (Exception e) {
            }
            try {
                con.close();
            } catch (Exception e) {
            }
        }

    }

    /**
     * Empty hooks; nothing runs before a delete, a load or a save.
     */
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
     * Appends column names and SQL literal values to two parallel vectors, so each name must be
     * added with exactly one value at the same index. Only seven columns are written; ExkID,
     * ExkCreID, ExkModID, ExkCrDt and ExkUpd are never added here.
     */
    protected void saveStandards(Vector columnNames, Vector columnValues)
            throws com.miriro.frontline.FrontlineException {
        columnNames.addElement("ExkMbm");
        // Unset markers become the literal text null; integers go in via String.valueOf, so 125
        // becomes "125".
        if (exkMbm == Integer.MIN_VALUE)
            columnValues.addElement("null");
        else
            columnValues.addElement(String.valueOf(exkMbm));
        columnNames.addElement("ExkExfID");
        // Strings and dates are passed through Utils.formatToSQL with the context instead of
        // String.valueOf.
        if (exkExfID == null)
            columnValues.addElement("null");
        else
            columnValues.addElement(Utils.formatToSQL(context, exkExfID));
        columnNames.addElement("ExkDate");
        if (exkDate == null)
            columnValues.addElement("null");
        else
            columnValues.addElement(Utils.formatToSQL(context, exkDate));
        columnNames.addElement("ExkRoute");
        if (exkRoute == null)
            columnValues.addElement("null");
        else
            columnValues.addElement(Utils.formatToSQL(context, exkRoute));
        columnNames.addElement("ExkKM");
        if (exkKM == Integer.MIN_VALUE)
            columnValues.addElement("null");
        else
            columnValues.addElement(String.valueOf(exkKM));
        columnNames.addElement("ExkUCAmount");
        // Float.MIN_VALUE becomes null; other values use Float's string form, so 12.5f is written
        // as "12.5" and very large amounts take exponent form such as "1.0E10".
        if (exkUCAmount == Float.MIN_VALUE)
            columnValues.addElement("null");
        else
            columnValues.addElement(String.valueOf(exkUCAmount));
        columnNames.addElement("ExkMbs");
        if (exkMbs == Integer.MIN_VALUE)
            columnValues.addElement("null");
        else
            columnValues.addElement(String.valueOf(exkMbs));
    }

    /**
     * Protected counterpart of setExkCrDt; stores the date as given, null included.
     */
    protected void setCrDt(java.util.Date newExkCrDt) {
        exkCrDt = newExkCrDt;
    }

    /**
     * Protected counterpart of setExkCreID with the same trim-and-blank-to-null rule.
     */
    protected void setCreID(java.lang.String newExkCreID) {
        if (newExkCreID != null && !"".equals(newExkCreID.trim()))
            exkCreID = newExkCreID.trim();
        else
            exkCreID = null;
    }

    public void setExkCrDt(java.util.Date newExkCrDt) {
        exkCrDt = newExkCrDt;
    }

    /**
     * Trims the value and stores null for null or all-blank input, so "  U1 " becomes "U1" and "
     * " becomes null.
     */
    public void setExkCreID(java.lang.String newExkCreID) {
        if (newExkCreID != null && !"".equals(newExkCreID.trim()))
            exkCreID = newExkCreID.trim();
        else
            exkCreID = null;
    }

    public void setExkDate(java.util.Date newExkDate) {
        exkDate = newExkDate;
    }

    public void setExkExfID(java.lang.String newExkExfID) {
        if (newExkExfID != null && !"".equals(newExkExfID.trim()))
            exkExfID = newExkExfID.trim();
        else
            exkExfID = null;
    }

    /**
     * Same trim rule as the other string setters; setID applies it to this same field.
     */
    public void setExkID(java.lang.String newExkID) {
        if (newExkID != null && !"".equals(newExkID.trim()))
            exkID = newExkID.trim();
        else
            exkID = null;
    }

    /**
     * Stores the value as given with no range check; passing Integer.MIN_VALUE marks the field
     * unset.
     */
    public void setExkKM(int newExkKM) {
        exkKM = newExkKM;
    }

    public void setExkMbm(int newExkMbm) {
        exkMbm = newExkMbm;
    }

    public void setExkMbs(int newExkMbs) {
        exkMbs = newExkMbs;
    }

    public void setExkModID(java.lang.String newExkModID) {
        if (newExkModID != null && !"".equals(newExkModID.trim()))
            exkModID = newExkModID.trim();
        else
            exkModID = null;
    }

    public void setExkRoute(java.lang.String newExkRoute) {
        if (newExkRoute != null && !"".equals(newExkRoute.trim()))
            exkRoute = newExkRoute.trim();
        else
            exkRoute = null;
    }

    /**
     * Passing Float.MIN_VALUE marks the amount unset, and saveStandards then writes null.
     */
    public void setExkUCAmount(float newExkUCAmount) {
        exkUCAmount = newExkUCAmount;
    }

    public void setExkUpd(java.util.Date newExkUpd) {
        exkUpd = newExkUpd;
    }

    public void setID(java.lang.String newExkID) {
        if (newExkID != null && !"".equals(newExkID.trim()))
            exkID = newExkID.trim();
        else
            exkID = null;
    }

    /**
     * setMbm, setMbs, setModID and setUpd are protected counterparts of setExkMbm, setExkMbs,
     * setExkModID and setExkUpd, writing the same fields by the same rules.
     */
    protected void setMbm(int newExkMbm) {
        exkMbm = newExkMbm;
    }

    protected void setMbs(int newExkMbs) {
        exkMbs = newExkMbs;
    }

    protected void setModID(java.lang.String newExkModID) {
        if (newExkModID != null && !"".equals(newExkModID.trim()))
            exkModID = newExkModID.trim();
        else
            exkModID = null;
    }

    protected void setUpd(java.util.Date newExkUpd) {
        exkUpd = newExkUpd;
    }
}
