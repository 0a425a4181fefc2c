/*
 * Maps one row of the SampleTest_ table, plus its multi-value fields, onto a mutable bean that can
 * be filled from a key, a JDBC row or an HTTP request and turned back into column/value pairs for
 * saving. Each constructor sets the table name and either a context or a session, and that context
 * must be present before any populate or save method runs, since they all read it. Unset values
 * are held as null for objects and as Integer.MIN_VALUE or Float.MIN_VALUE for numbers, and every
 * getter apart from the boolean one throws FieldNotInitializedException for them. The static list
 * and listSummary overloads only fill in defaults and pass the table name on.
 */
package com.miriro.frontline.custom;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.DateParseException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Frontline BEAN class for SampleTest_ table.
 */
 
public class SampleTest_Bean extends com.miriro.frontline.BasicBean implements com.miriro.frontline.FrontlineLoadable {
    
    /**
     * One logger shared by every instance; it records SQL failure details in the ResultSet
     * constructors and multi-value entries dropped while parsing a request.
     */
    private static final org.apache.commons.logging.Log logger = org.apache.commons.logging.LogFactory.getLog(SampleTest_Bean.class);

    /**
     * Row key; a blank key counts as unset because the getters and setters map empty strings to
     * null. populateStandardsFromRS reads this same column again as the lookup key for every
     * multi-value field.
     */
    private java.lang.String ts_ID = null;
    /**
     * Primitive flag with no unset state: false is both the initial value and what getBoolean
     * gives for an SQL NULL, so isTs_BoolStd can always answer.
     */
    private boolean ts_BoolStd = false;
    /**
     * For this and the other Date fields, null means unset; the getter throws and saveStandards
     * writes the literal null.
     */
    private java.util.Date ts_DateStd = null;
    /**
     * Float.MIN_VALUE, the smallest positive float (about 1.4E-45), is used as the unset marker,
     * so a stored value exactly equal to it reads as unset, throws in the getter and is saved as
     * null.
     */
    private float ts_FloatStd = Float.MIN_VALUE;
    /**
     * Integer.MIN_VALUE (-2147483648) is the unset marker for this int, and the same rule applies
     * to ts_Mbm and ts_Mbs.
     */
    private int ts_IntStad = Integer.MIN_VALUE;
    /**
     * String fields hold either null or trimmed non-empty text when set through the setters; the
     * getters treat both null and "" as unset.
     */
    private java.lang.String ts_TextStd = null;
    private java.lang.String ts_MemoStd = null;
    private java.util.Date ts_TimeStd = null;
    private java.util.Date ts_TimestampStd = null;
    private java.lang.String ts_FobStd = null;
    private java.lang.String ts_RefStd = null;
    /**
     * Multi-value fields: null or an empty Vector both mean unset. The setters and request parsing
     * never store an empty Vector, but populateStandardsFromRS stores whatever dbGetMultival
     * returns.
     */
    private Vector ts_MvBoolStd = null;
    private Vector ts_MvDateStd = null;
    private Vector ts_MvFloatStd = null;
    private Vector ts_MvIntStd = null;
    private Vector ts_MvTextStd = null;
    private Vector ts_MvTimeStd = null;
    private Vector ts_MvTimestampStd = null;
    private Vector ts_MvFobStd = null;
    private Vector ts_MvRefStd = null;
    /**
     * The creator and modifier ids and the two dates below are filled from a result set or through
     * setters only; populateStandardsFromRequest and saveStandards never touch them.
     */
    private java.lang.String ts_CreID = null;
    private java.lang.String ts_ModID = null;
    private java.util.Date ts_CrDt = null;
    private java.util.Date ts_Upd = null;
    /**
     * ts_Mbm and ts_Mbs are read from the result set and written by saveStandards, but never taken
     * from a request.
     */
    private int ts_Mbm = Integer.MIN_VALUE;
    private int ts_Mbs = Integer.MIN_VALUE;

    /**
     * SampleTest_Bean's default constructor.
     */
    public SampleTest_Bean() throws FrontlineException {
        // super() runs first, as the language requires, so SQL_TABLE_NAME holds its new value only
        // after the superclass constructor has finished.
        super();
        SQL_TABLE_NAME = "SampleTest_";
    }

    /**
     * SampleTest_Bean's standard constructor.
     * This constructor allows to initialize the context BEFORE loading bean's data.
     */
    public SampleTest_Bean(FlContext context) throws FrontlineException {
        super();
        SQL_TABLE_NAME = "SampleTest_";
        // This path stores a context and no session; later calls such as
        // Utils.translateParam(context, ...) and Utils.formatToSQL(context, ...) read this field.
        this.context = context;
    }

    /**
     * SampleTest_Bean's standard constructor from DB.
     * This bean will be filled with values taken from table SampleTest_
     */
    public SampleTest_Bean(java.lang.String id, FlContext context) throws FrontlineException, com.miriro.frontline.AccessDeniedException {
        super();
        SQL_TABLE_NAME = "SampleTest_";
        // The context is assigned before populateFromID so it is already set when the load begins.
        this.context = context;
        try {
            // Any FrontlineException from the load is replaced by one whose message carries the
            // id, for example id "42" with cause text "x" gives "... with id = 42 (x)". Only the
            // text of the first exception is kept, not the exception object.
            populateFromID(id);
        } catch (com.miriro.frontline.FrontlineException ex) {
            throw new com.miriro.frontline.FrontlineException("[SampleTest_Bean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
        }
    }

    /**
     * SampleTest_Bean's standard constructor from DB.
     * This bean will be filled with values taken from table SampleTest_
     */
    public SampleTest_Bean(java.lang.String id, HttpSession session) throws FrontlineException, com.miriro.frontline.AccessDeniedException {
        super();
        SQL_TABLE_NAME = "SampleTest_";
        // The session is stored and turned into a context before loading, because the load and the
        // request parsing methods read both.
        this.session = session;
        initializeContext(session);

        try {
            // Same wrapping as in the context constructor: the caller gets a FrontlineException
            // whose message holds the id and the cause's text.
            populateFromID(id);
        } catch (com.miriro.frontline.FrontlineException ex) {
            throw new com.miriro.frontline.FrontlineException("[SampleTest_Bean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
        }
    }

    /**
     * SampleTest_Bean's constructor from JDBC Result Set.
     * This bean will be filled with values taken from the ResultSet
     */
    public SampleTest_Bean(ResultSet rs, FlContext context) throws FrontlineException, com.miriro.frontline.AccessDeniedException {
        super();
        SQL_TABLE_NAME = "SampleTest_";
        // Context is set before populateFromRS runs, so that method can reach the data dictionary
        // through getContext().
        this.context = context;
        try {
            // An SQLException while reading the row is logged and then rethrown as a
            // FrontlineException, so no partially read bean is returned.
            populateFromRS(rs);
        } catch (java.sql.SQLException ex) {
            // All three log lines come before the rethrow because the new FrontlineException keeps
            // only the message, so the SQLState and vendor code would otherwise be lost.
            logger.error("[SampleTest_Bean] SQLException : " + ex.getMessage());
            logger.error("[SampleTest_Bean] SQLState : " + ex.getSQLState());
            logger.error("[SampleTest_Bean] Vendor : " + ex.getErrorCode());
            throw new com.miriro.frontline.FrontlineException("[SampleTest_Bean.populateFromRS()] unable to initialize bean from result set (" + ex.getMessage() + ")");
        }
    }

    /**
     * SampleTest_Bean's constructor from JDBC Result Set.
     * This bean will be filled with values taken from the ResultSet
     */
    public SampleTest_Bean(ResultSet rs, HttpSession session) throws FrontlineException, com.miriro.frontline.AccessDeniedException {
        super();
        SQL_TABLE_NAME = "SampleTest_";
        this.session = session;
        // initializeContext must run before populateFromRS, which needs a context to look up the
        // multi-value fields.
        initializeContext(session);

        try {
            populateFromRS(rs);
        } catch (java.sql.SQLException ex) {
            // As in the context version, the SQL details are logged here because only the message
            // text goes into the rethrown exception.
            logger.error("[SampleTest_Bean] SQLException : " + ex.getMessage());
            logger.error("[SampleTest_Bean] SQLState : " + ex.getSQLState());
            logger.error("[SampleTest_Bean] Vendor : " + ex.getErrorCode());
            throw new com.miriro.frontline.FrontlineException("[SampleTest_Bean.populateFromRS()] unable to initialize bean from result set (" + ex.getMessage() + ")");
        }
    }

    /**
     * SampleTest_Bean's standard constructor from session.
     * This constructor allows to initialize the context BEFORE loading bean's data.
     */
    public SampleTest_Bean(HttpSession session) throws FrontlineException {
        super();
        SQL_TABLE_NAME = "SampleTest_";
        this.session = session;
        // Builds an empty bean bound to a session; fields keep their unset markers until a
        // populate method or setter changes them.
        initializeContext(session);
    }

    /**
     * Same result as getTs_CrDt: the stored date, or FieldNotInitializedException when it is null,
     * so callers never get a null back.
     */
    public java.util.Date getCrDt() throws com.miriro.frontline.FieldNotInitializedException {
        if (ts_CrDt != null) {
            return (ts_CrDt);
        } else {
            throw new com.miriro.frontline.FieldNotInitializedException("Ts_CrDt");
        }
    }

    /**
     * A null or empty id is reset to null before the throw, so after a failed call the field is
     * null even if it held "" before. getTs_CreID behaves the same way.
     */
    public java.lang.String getCreID() throws com.miriro.frontline.FieldNotInitializedException {
        if ((ts_CreID == null) || ("".equals(ts_CreID))) {
            ts_CreID = null;
            throw new com.miriro.frontline.FieldNotInitializedException("Ts_CreID");
        } else {
            return (ts_CreID);
        }
    }

    /**
     * Same as getTs_ID: returns the key or throws, and an empty key is normalized to null as a
     * side effect.
     */
    public java.lang.String getID() throws com.miriro.frontline.FieldNotInitializedException {
        if ((ts_ID == null) || ("".equals(ts_ID))) {
            ts_ID = null;
            throw new com.miriro.frontline.FieldNotInitializedException("Ts_ID");
        } else {
            return (ts_ID);
        }
    }

    /**
     * Integer.MIN_VALUE is the only value that throws; 0 and negative numbers such as -1 are
     * returned as set values.
     */
    public int getMbm() throws com.miriro.frontline.FieldNotInitializedException {
        if (ts_Mbm != Integer.MIN_VALUE) {
            return (ts_Mbm);
        } else {
            throw new com.miriro.frontline.FieldNotInitializedException("Ts_Mbm");
        }
    }

    /**
     * Same sentinel rule as getMbm, applied to ts_Mbs; getTs_Mbs returns the same result.
     */
    public int getMbs() throws com.miriro.frontline.FieldNotInitializedException {
        if (ts_Mbs != Integer.MIN_VALUE) {
            return (ts_Mbs);
        } else {
            throw new com.miriro.frontline.FieldNotInitializedException("Ts_Mbs");
        }
    }

    /**
     * Twin of getTs_ModID; both clear an empty string to null before throwing.
     */
    public java.lang.String getModID() throws com.miriro.frontline.FieldNotInitializedException {
        if ((ts_ModID == null) || ("".equals(ts_ModID))) {
            ts_ModID = null;
            throw new com.miriro.frontline.FieldNotInitializedException("Ts_ModID");
        } else {
            return (ts_ModID);
        }
    }

    /**
     * Returns the creation date or throws when null; no empty-value check is needed because dates
     * have no blank form.
     */
    public java.util.Date getTs_CrDt() throws com.miriro.frontline.FieldNotInitializedException {
        if (ts_CrDt != null) {
            return (ts_CrDt);
        } else {
            throw new com.miriro.frontline.FieldNotInitializedException("Ts_CrDt");
        }
    }

    /**
     * Empty or null creator id throws, and the field ends up null either way.
     */
    public java.lang.String getTs_CreID() throws com.miriro.frontline.FieldNotInitializedException {
        if ((ts_CreID == null) || ("".equals(ts_CreID))) {
            ts_CreID = null;
            throw new com.miriro.frontline.FieldNotInitializedException("Ts_CreID");
        } else {
            return (ts_CreID);
        }
    }

    /**
     * Returns the stored Date object itself, so a caller who changes it with setTime changes the
     * bean's value.
     */
    public java.util.Date getTs_DateStd() throws com.miriro.frontline.FieldNotInitializedException {
        if (ts_DateStd != null) {
            return (ts_DateStd);
        } else {
            throw new com.miriro.frontline.FieldNotInitializedException("Ts_DateStd");
        }
    }

    /**
     * The check is exact equality with Float.MIN_VALUE, so 0.0f, negative values and NaN are all
     * returned; for example setTs_FloatStd(0f) followed by this call returns 0.0.
     */
    public float getTs_FloatStd() throws com.miriro.frontline.FieldNotInitializedException {
        if (ts_FloatStd != Float.MIN_VALUE) {
            return (ts_FloatStd);
        } else {
            throw new com.miriro.frontline.FieldNotInitializedException("Ts_FloatStd");
        }
    }

    /**
     * Null or "" throws and leaves the field null; a setter never stores "" because it trims and
     * maps blank input to null.
     */
    public java.lang.String getTs_FobStd() throws com.miriro.frontline.FieldNotInitializedException {
        if ((ts_FobStd == null) || ("".equals(ts_FobStd))) {
            ts_FobStd = null;
            throw new com.miriro.frontline.FieldNotInitializedException("Ts_FobStd");
        } else {
            return (ts_FobStd);
        }
    }

    /**
     * Same result as getID; both read and may reset the same field.
     */
    public java.lang.String getTs_ID() throws com.miriro.frontline.FieldNotInitializedException {
        if ((ts_ID == null) || ("".equals(ts_ID))) {
            ts_ID = null;
            throw new com.miriro.frontline.FieldNotInitializedException("Ts_ID");
        } else {
            return (ts_ID);
        }
    }

    /**
     * Throws only when the value equals Integer.MIN_VALUE, the marker set by request parsing for
     * blank input and by populateStandardsFromRS for SQL NULL.
     */
    public int getTs_IntStad() throws com.miriro.frontline.FieldNotInitializedException {
        if (ts_IntStad != Integer.MIN_VALUE) {
            return (ts_IntStad);
        } else {
            throw new com.miriro.frontline.FieldNotInitializedException("Ts_IntStad");
        }
    }

    /**
     * Alias of getMbm over the same field and sentinel.
     */
    public int getTs_Mbm() throws com.miriro.frontline.FieldNotInitializedException {
        if (ts_Mbm != Integer.MIN_VALUE) {
            return (ts_Mbm);
        } else {
            throw new com.miriro.frontline.FieldNotInitializedException("Ts_Mbm");
        }
    }

    /**
     * Alias of getMbs over the same field and sentinel.
     */
    public int getTs_Mbs() throws com.miriro.frontline.FieldNotInitializedException {
        if (ts_Mbs != Integer.MIN_VALUE) {
            return (ts_Mbs);
        } else {
            throw new com.miriro.frontline.FieldNotInitializedException("Ts_Mbs");
        }
    }

    /**
     * Memo text follows the same rule as the other strings: null or "" means unset and the field
     * is cleared to null before the throw.
     */
    public java.lang.String getTs_MemoStd() throws com.miriro.frontline.FieldNotInitializedException {
        if ((ts_MemoStd == null) || ("".equals(ts_MemoStd))) {
            ts_MemoStd = null;
            throw new com.miriro.frontline.FieldNotInitializedException("Ts_MemoStd");
        } else {
            return (ts_MemoStd);
        }
    }

    /**
     * Alias of getModID.
     */
    public java.lang.String getTs_ModID() throws com.miriro.frontline.FieldNotInitializedException {
        if ((ts_ModID == null) || ("".equals(ts_ModID))) {
            ts_ModID = null;
            throw new com.miriro.frontline.FieldNotInitializedException("Ts_ModID");
        } else {
            return (ts_ModID);
        }
    }

    /**
     * Returns the bean's own Vector, so changes made by the caller change the bean. An empty
     * Vector, which can come from dbGetMultival, is replaced with null and reported as unset.
     */
    public java.util.Vector getTs_MvBoolStd() throws com.miriro.frontline.FieldNotInitializedException {
        if ((ts_MvBoolStd != null) && (ts_MvBoolStd.size() > 0)) {
            return (ts_MvBoolStd);
        } else {
            ts_MvBoolStd = null;
            throw new com.miriro.frontline.FieldNotInitializedException("Ts_MvBoolStd");
        }
    }

    /**
     * Same pattern as getTs_MvBoolStd: an empty or null Vector throws and leaves the field null.
     */
    public java.util.Vector getTs_MvDateStd() throws com.miriro.frontline.FieldNotInitializedException {
        if ((ts_MvDateStd != null) && (ts_MvDateStd.size() > 0)) {
            return (ts_MvDateStd);
        } else {
            ts_MvDateStd = null;
            throw new com.miriro.frontline.FieldNotInitializedException("Ts_MvDateStd");
        }
    }

    public java.util.Vector getTs_MvFloatStd() throws com.miriro.frontline.FieldNotInitializedException {
        if ((ts_MvFloatStd != null) && (ts_MvFloatStd.size() > 0)) {
            return (ts_MvFloatStd);
        } else {
            ts_MvFloatStd = null;
            throw new com.miriro.frontline.FieldNotInitializedException("Ts_MvFloatStd");
        }
    }

    public java.util.Vector getTs_MvFobStd() throws com.miriro.frontline.FieldNotInitializedException {
        if ((ts_MvFobStd != null) && (ts_MvFobStd.size() > 0)) {
            return (ts_MvFobStd);
        } else {
            ts_MvFobStd = null;
            throw new com.miriro.frontline.FieldNotInitializedException("Ts_MvFobStd");
        }
    }

    /**
     * Elements are whatever the last writer put in: Integer objects from request parsing, or
     * whatever dbGetMultival returned when loaded from the database.
     */
    public java.util.Vector getTs_MvIntStd() throws com.miriro.frontline.FieldNotInitializedException {
        if ((ts_MvIntStd != null) && (ts_MvIntStd.size() > 0)) {
            return (ts_MvIntStd);
        } else {
            ts_MvIntStd = null;
            throw new com.miriro.frontline.FieldNotInitializedException("Ts_MvIntStd");
        }
    }

    public java.util.Vector getTs_MvRefStd() throws com.miriro.frontline.FieldNotInitializedException {
        if ((ts_MvRefStd != null) && (ts_MvRefStd.size() > 0)) {
            return (ts_MvRefStd);
        } else {
            ts_MvRefStd = null;
            throw new com.miriro.frontline.FieldNotInitializedException("Ts_MvRefStd");
        }
    }

    /**
     * Text values come back exactly as stored; the Vector is not copied.
     */
    public java.util.Vector getTs_MvTextStd() throws com.miriro.frontline.FieldNotInitializedException {
        if ((ts_MvTextStd != null) && (ts_MvTextStd.size() > 0)) {
            return (ts_MvTextStd);
        } else {
            ts_MvTextStd = null;
            throw new com.miriro.frontline.FieldNotInitializedException("Ts_MvTextStd");
        }
    }

    public java.util.Vector getTs_MvTimestampStd() throws com.miriro.frontline.FieldNotInitializedException {
        if ((ts_MvTimestampStd != null) && (ts_MvTimestampStd.size() > 0)) {
            return (ts_MvTimestampStd);
        } else {
            ts_MvTimestampStd = null;
            throw new com.miriro.frontline.FieldNotInitializedException("Ts_MvTimestampStd");
        }
    }

    public java.util.Vector getTs_MvTimeStd() throws com.miriro.frontline.FieldNotInitializedException {
        if ((ts_MvTimeStd != null) && (ts_MvTimeStd.size() > 0)) {
            return (ts_MvTimeStd);
        } else {
            ts_MvTimeStd = null;
            throw new com.miriro.frontline.FieldNotInitializedException("Ts_MvTimeStd");
        }
    }

    /**
     * Same string rule as getTs_TextStd: blank means unset.
     */
    public java.lang.String getTs_RefStd() throws com.miriro.frontline.FieldNotInitializedException {
        if ((ts_RefStd == null) || ("".equals(ts_RefStd))) {
            ts_RefStd = null;
            throw new com.miriro.frontline.FieldNotInitializedException("Ts_RefStd");
        } else {
            return (ts_RefStd);
        }
    }

    public java.lang.String getTs_TextStd() throws com.miriro.frontline.FieldNotInitializedException {
        if ((ts_TextStd == null) || ("".equals(ts_TextStd))) {
            ts_TextStd = null;
            throw new com.miriro.frontline.FieldNotInitializedException("Ts_TextStd");
        } else {
            return (ts_TextStd);
        }
    }

    /**
     * Returns the stored Date, which is a java.sql.Timestamp when it was loaded from a result set.
     */
    public java.util.Date getTs_TimestampStd() throws com.miriro.frontline.FieldNotInitializedException {
        if (ts_TimestampStd != null) {
            return (ts_TimestampStd);
        } else {
            throw new com.miriro.frontline.FieldNotInitializedException("Ts_TimestampStd");
        }
    }

    public java.util.Date getTs_TimeStd() throws com.miriro.frontline.FieldNotInitializedException {
        if (ts_TimeStd != null) {
            return (ts_TimeStd);
        } else {
            throw new com.miriro.frontline.FieldNotInitializedException("Ts_TimeStd");
        }
    }

    /**
     * Alias of getUpd; both read ts_Upd.
     */
    public java.util.Date getTs_Upd() throws com.miriro.frontline.FieldNotInitializedException {
        if (ts_Upd != null) {
            return (ts_Upd);
        } else {
            throw new com.miriro.frontline.FieldNotInitializedException("Ts_Upd");
        }
    }

    /**
     * Same as getTs_Upd: the update date, or an exception when it is null.
     */
    public java.util.Date getUpd() throws com.miriro.frontline.FieldNotInitializedException {
        if (ts_Upd != null) {
            return (ts_Upd);
        } else {
            throw new com.miriro.frontline.FieldNotInitializedException("Ts_Upd");
        }
    }

    /**
     * Declared to throw but never does: it returns the field directly, since a boolean has no
     * unset marker here.
     */
    public boolean isTs_BoolStd() throws com.miriro.frontline.FieldNotInitializedException {
        return (ts_BoolStd);
    }

    /**
     * Every list overload passes this table name to the general seven-argument list. Parameters
     * the caller leaves out become null query, null orderBy, beginIndex 0, nbEntry 0 and andThenOr
     * false.
     */
    public static java.util.Vector list(FlContext context) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return (list(context, "SampleTest_", (String[][]) null, null, 0, 0, false));
    }

    /**
     * Query only; the query array is passed through unchanged, with the other arguments at their
     * defaults.
     */
    public static java.util.Vector list(FlContext context, java.lang.String[][] query) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return (list(context, "SampleTest_", query, null, 0, 0, false));
    }

    public static java.util.Vector list(FlContext context, java.lang.String[][] query, java.lang.String[] orderBy) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return (list(context, "SampleTest_", query, orderBy, 0, 0, false));
    }

    /**
     * Passes beginIndex and nbEntry through unchanged; this class does no range checking on them.
     */
    public static java.util.Vector list(FlContext context, java.lang.String[][] query, java.lang.String[] orderBy, int beginIndex, int nbEntry) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return (list(context, "SampleTest_", query, orderBy, beginIndex, nbEntry, false));
    }

    /**
     * The full form: every argument supplied by the caller is forwarded, with only the table name
     * added.
     */
    public static java.util.Vector list(FlContext context, java.lang.String[][] query, java.lang.String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return (list(context, "SampleTest_", query, orderBy, beginIndex, nbEntry, andThenOr));
    }

    public static java.util.Vector list(FlContext context, java.lang.String[][] query, java.lang.String[] orderBy, boolean andThenOr) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return (list(context, "SampleTest_", query, orderBy, 0, 0, andThenOr));
    }

    public static java.util.Vector list(FlContext context, java.lang.String[][] query, int beginIndex, int nbEntry) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return (list(context, "SampleTest_", query, null, beginIndex, nbEntry, false));
    }

    public static java.util.Vector list(FlContext context, java.lang.String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return (list(context, "SampleTest_", query, null, beginIndex, nbEntry, andThenOr));
    }

    public static java.util.Vector list(FlContext context, java.lang.String[][] query, boolean andThenOr) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return (list(context, "SampleTest_", query, null, 0, 0, andThenOr));
    }

    /**
     * The (String[][]) cast gives the null a static type that matches the query parameter of the
     * general list call.
     */
    public static java.util.Vector list(FlContext context, java.lang.String[] orderBy) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return (list(context, "SampleTest_", (String[][]) null, orderBy, 0, 0, false));
    }

    public static java.util.Vector list(FlContext context, java.lang.String[] orderBy, int beginIndex, int nbEntry) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return (list(context, "SampleTest_", (String[][]) null, orderBy, beginIndex, nbEntry, false));
    }

    public static java.util.Vector list(FlContext context, int beginIndex, int nbEntry) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return (list(context, "SampleTest_", (String[][]) null, null, beginIndex, nbEntry, false));
    }

    /**
     * The session overloads mirror the context ones one for one, passing the session in place of a
     * context.
     */
    public static java.util.Vector list(HttpSession session) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return (list(session, "SampleTest_", (String[][]) null, null, 0, 0, false));
    }

    public static java.util.Vector list(HttpSession session, java.lang.String[][] query) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return (list(session, "SampleTest_", query, null, 0, 0, false));
    }

    public static java.util.Vector list(HttpSession session, java.lang.String[][] query, java.lang.String[] orderBy) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return (list(session, "SampleTest_", query, orderBy, 0, 0, false));
    }

    /**
     * Query, order and paging forwarded from the session; andThenOr defaults to false.
     */
    public static java.util.Vector list(HttpSession session, java.lang.String[][] query, java.lang.String[] orderBy, int beginIndex, int nbEntry) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return (list(session, "SampleTest_", query, orderBy, beginIndex, nbEntry, false));
    }

    public static java.util.Vector list(HttpSession session, java.lang.String[][] query, java.lang.String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return (list(session, "SampleTest_", query, orderBy, beginIndex, nbEntry, andThenOr));
    }

    public static java.util.Vector list(HttpSession session, java.lang.String[][] query, java.lang.String[] orderBy, boolean andThenOr) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return (list(session, "SampleTest_", query, orderBy, 0, 0, andThenOr));
    }

    public static java.util.Vector list(HttpSession session, java.lang.String[][] query, int beginIndex, int nbEntry) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return (list(session, "SampleTest_", query, null, beginIndex, nbEntry, false));
    }

    public static java.util.Vector list(HttpSession session, java.lang.String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return (list(session, "SampleTest_", query, null, beginIndex, nbEntry, andThenOr));
    }

    public static java.util.Vector list(HttpSession session, java.lang.String[][] query, boolean andThenOr) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return (list(session, "SampleTest_", query, null, 0, 0, andThenOr));
    }

    public static java.util.Vector list(HttpSession session, java.lang.String[] orderBy) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return (list(session, "SampleTest_", (String[][]) null, orderBy, 0, 0, false));
    }

    public static java.util.Vector list(HttpSession session, java.lang.String[] orderBy, int beginIndex, int nbEntry) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return (list(session, "SampleTest_", (String[][]) null, orderBy, beginIndex, nbEntry, false));
    }

    public static java.util.Vector list(HttpSession session, int beginIndex, int nbEntry) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return (list(session, "SampleTest_", (String[][]) null, null, beginIndex, nbEntry, false));
    }

    /**
     * listSummary calls the BasicBean version by its full name with this table name; fields is
     * passed through as given, and the other defaults match those of list.
     */
    public static java.util.Vector listSummary(FlContext context, java.lang.String[] fields) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return (com.miriro.frontline.BasicBean.listSummary(context, "SampleTest_", fields, (String[][]) null, null, 0, 0, false));
    }

    public static java.util.Vector listSummary(FlContext context, java.lang.String[] fields, java.lang.String[][] query) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return (com.miriro.frontline.BasicBean.listSummary(context, "SampleTest_", fields, query, null, 0, 0, false));
    }

    public static java.util.Vector listSummary(FlContext context, java.lang.String[] fields, java.lang.String[][] query, java.lang.String[] orderBy) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return (com.miriro.frontline.BasicBean.listSummary(context, "SampleTest_", fields, query, orderBy, 0, 0, false));
    }

    public static java.util.Vector listSummary(FlContext context, java.lang.String[] fields, java.lang.String[][] query, java.lang.String[] orderBy, int beginIndex, int nbEntry) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return (com.miriro.frontline.BasicBean.listSummary(context, "SampleTest_", fields, query, orderBy, beginIndex, nbEntry, false));
    }

    /**
     * The full context form of listSummary: all caller arguments pass through unchanged.
     */
    public static java.util.Vector listSummary(FlContext context, java.lang.String[] fields, java.lang.String[][] query, java.lang.String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return (com.miriro.frontline.BasicBean.listSummary(context, "SampleTest_", fields, query, orderBy, beginIndex, nbEntry, andThenOr));
    }

    public static java.util.Vector listSummary(FlContext context, java.lang.String[] fields, java.lang.String[][] query, java.lang.String[] orderBy, boolean andThenOr) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return (com.miriro.frontline.BasicBean.listSummary(context, "SampleTest_", fields, query, orderBy, 0, 0, andThenOr));
    }

    public static java.util.Vector listSummary(FlContext context, java.lang.String[] fields, java.lang.String[][] query, int beginIndex, int nbEntry) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return (com.miriro.frontline.BasicBean.listSummary(context, "SampleTest_", fields, query, null, beginIndex, nbEntry, false));
    }

    public static java.util.Vector listSummary(FlContext context, java.lang.String[] fields, java.lang.String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return (com.miriro.frontline.BasicBean.listSummary(context, "SampleTest_", fields, query, null, beginIndex, nbEntry, andThenOr));
    }

    public static java.util.Vector listSummary(FlContext context, java.lang.String[] fields, java.lang.String[][] query, boolean andThenOr) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return (com.miriro.frontline.BasicBean.listSummary(context, "SampleTest_", fields, query, null, 0, 0, andThenOr));
    }

    public static java.util.Vector listSummary(FlContext context, java.lang.String[] fields, java.lang.String[] orderBy) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return (com.miriro.frontline.BasicBean.listSummary(context, "SampleTest_", fields, (String[][]) null, orderBy, 0, 0, false));
    }

    public static java.util.Vector listSummary(FlContext context, java.lang.String[] fields, java.lang.String[] orderBy, int beginIndex, int nbEntry) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return (com.miriro.frontline.BasicBean.listSummary(context, "SampleTest_", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false));
    }

    public static java.util.Vector listSummary(FlContext context, java.lang.String[] fields, int beginIndex, int nbEntry) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return (com.miriro.frontline.BasicBean.listSummary(context, "SampleTest_", fields, (String[][]) null, null, beginIndex, nbEntry, false));
    }

    /**
     * Session counterparts of the listSummary overloads above, with identical defaults.
     */
    public static java.util.Vector listSummary(HttpSession session, java.lang.String[] fields) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return (com.miriro.frontline.BasicBean.listSummary(session, "SampleTest_", fields, (String[][]) null, null, 0, 0, false));
    }

    public static java.util.Vector listSummary(HttpSession session, java.lang.String[] fields, java.lang.String[][] query) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return (com.miriro.frontline.BasicBean.listSummary(session, "SampleTest_", fields, query, null, 0, 0, false));
    }

    public static java.util.Vector listSummary(HttpSession session, java.lang.String[] fields, java.lang.String[][] query, java.lang.String[] orderBy) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return (com.miriro.frontline.BasicBean.listSummary(session, "SampleTest_", fields, query, orderBy, 0, 0, false));
    }

    public static java.util.Vector listSummary(HttpSession session, java.lang.String[] fields, java.lang.String[][] query, java.lang.String[] orderBy, int beginIndex, int nbEntry) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return (com.miriro.frontline.BasicBean.listSummary(session, "SampleTest_", fields, query, orderBy, beginIndex, nbEntry, false));
    }

    /**
     * The full session form of listSummary; nothing is changed on the way through.
     */
    public static java.util.Vector listSummary(HttpSession session, java.lang.String[] fields, java.lang.String[][] query, java.lang.String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return (com.miriro.frontline.BasicBean.listSummary(session, "SampleTest_", fields, query, orderBy, beginIndex, nbEntry, andThenOr));
    }

    public static java.util.Vector listSummary(HttpSession session, java.lang.String[] fields, java.lang.String[][] query, java.lang.String[] orderBy, boolean andThenOr) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return (com.miriro.frontline.BasicBean.listSummary(session, "SampleTest_", fields, query, orderBy, 0, 0, andThenOr));
    }

    public static java.util.Vector listSummary(HttpSession session, java.lang.String[] fields, java.lang.String[][] query, int beginIndex, int nbEntry) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return (com.miriro.frontline.BasicBean.listSummary(session, "SampleTest_", fields, query, null, beginIndex, nbEntry, false));
    }

    public static java.util.Vector listSummary(HttpSession session, java.lang.String[] fields, java.lang.String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return (com.miriro.frontline.BasicBean.listSummary(session, "SampleTest_", fields, query, null, beginIndex, nbEntry, andThenOr));
    }

    public static java.util.Vector listSummary(HttpSession session, java.lang.String[] fields, java.lang.String[][] query, boolean andThenOr) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return (com.miriro.frontline.BasicBean.listSummary(session, "SampleTest_", fields, query, null, 0, 0, andThenOr));
    }

    public static java.util.Vector listSummary(HttpSession session, java.lang.String[] fields, java.lang.String[] orderBy) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return (com.miriro.frontline.BasicBean.listSummary(session, "SampleTest_", fields, (String[][]) null, orderBy, 0, 0, false));
    }

    public static java.util.Vector listSummary(HttpSession session, java.lang.String[] fields, java.lang.String[] orderBy, int beginIndex, int nbEntry) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return (com.miriro.frontline.BasicBean.listSummary(session, "SampleTest_", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false));
    }

    public static java.util.Vector listSummary(HttpSession session, java.lang.String[] fields, int beginIndex, int nbEntry) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return (com.miriro.frontline.BasicBean.listSummary(session, "SampleTest_", fields, (String[][]) null, null, beginIndex, nbEntry, false));
    }

    /**
     * Each standard field follows one rule. If the request has a parameter with the field's name,
     * its value is parsed into the field. Otherwise, if the field is named in $$presentFields, it
     * is reset to unset. If neither applies, it is left as it was. Key, creator, modifier, date
     * and Mbm/Mbs fields are never read here.
     */
    public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException {

        // The names are collected once into attributeNames below, because an Enumeration can be
        // walked only once and has no contains method.
        Enumeration names = request.getParameterNames();
        // Multi-value entries and the presentFields list are split on this separator, which
        // defaults to "|" when the request does not give one.
        String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
        if (multivalSeparator == null) {
            multivalSeparator = "|";
        }
        // presentFields names the fields the submitting form contained, for example
        // "Ts_BoolStd|Ts_MvIntStd". A field that is listed there but sent no parameter is cleared
        // rather than kept.
        Vector presentFields = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);
        
        Vector attributeNames = new Vector();
        while (names.hasMoreElements()) {
            attributeNames.addElement(names.nextElement());
        }

        String param;

        // A blank value gives false. Otherwise Boolean(String) gives true only for "true" in any
        // letter case, so "yes" or "1" also give false.
        if (attributeNames.contains("Ts_BoolStd")) {
            param = Utils.translateParam(context, request.getParameter("Ts_BoolStd")).trim();
            this.ts_BoolStd = param.equals("") ? false : new Boolean(param).booleanValue();
        } else if (presentFields.contains("Ts_BoolStd")) {
            this.ts_BoolStd = false;
        }
        // Blank input clears the date. A value that formatDateFromWeb cannot parse ends the whole
        // method with a FrontlineException, so fields handled before this one keep their new
        // values and later ones are not read.
        if (attributeNames.contains("Ts_DateStd")) {
            param = Utils.translateParam(context, request.getParameter("Ts_DateStd")).trim();
            try {
                this.ts_DateStd = param.equals("") ? null : Utils.formatDateFromWeb(session, param);
            } catch (DateParseException dpe) {
                throw new FrontlineException("Cannot parse ts_DateStd field value as a Date");
            }
        } else if (presentFields.contains("Ts_DateStd")) {
            this.ts_DateStd = null;
        }
        // Blank input gives the Float.MIN_VALUE unset marker. Parsing goes through
        // formatNumberFromWeb with the session, and the resulting Number is narrowed with
        // floatValue.
        if (attributeNames.contains("Ts_FloatStd")) {
            param = Utils.translateParam(context, request.getParameter("Ts_FloatStd")).trim();
            try {
                this.ts_FloatStd = param.equals("") ? Float.MIN_VALUE : Utils.formatNumberFromWeb(session, param).floatValue();
            } catch (ParseException pe) {
                throw new FrontlineException("Cannot parse ts_FloatStd field value as a Number");
            }
        } else if (presentFields.contains("Ts_FloatStd")) {
            this.ts_FloatStd = Float.MIN_VALUE;
        }
        // intValue drops any fraction of the parsed Number, so if the parsed value is 3.7 the
        // field gets 3. Blank input gives the Integer.MIN_VALUE marker.
        if (attributeNames.contains("Ts_IntStad")) {
            param = Utils.translateParam(context, request.getParameter("Ts_IntStad")).trim();
            try {
                this.ts_IntStad = param.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue();
            } catch (ParseException pe) {
                throw new FrontlineException("Cannot parse ts_IntStad field value as a Number");
            }
        } else if (presentFields.contains("Ts_IntStad")) {
            this.ts_IntStad = Integer.MIN_VALUE;
        }
        // Text is trimmed before the blank test, so "   " clears the field and " ab " is stored as
        // "ab".
        if (attributeNames.contains("Ts_TextStd")) {
            param = Utils.translateParam(context, request.getParameter("Ts_TextStd")).trim();
            this.ts_TextStd = param.equals("") ? null : param;
        } else if (presentFields.contains("Ts_TextStd")) {
            this.ts_TextStd = null;
        }
        // Same handling as Ts_TextStd: trimmed, with blank meaning null.
        if (attributeNames.contains("Ts_MemoStd")) {
            param = Utils.translateParam(context, request.getParameter("Ts_MemoStd")).trim();
            this.ts_MemoStd = param.equals("") ? null : param;
        } else if (presentFields.contains("Ts_MemoStd")) {
            this.ts_MemoStd = null;
        }
        // Parsed with the same session-based date parser as Ts_DateStd; a parse failure aborts the
        // method.
        if (attributeNames.contains("Ts_TimeStd")) {
            param = Utils.translateParam(context, request.getParameter("Ts_TimeStd")).trim();
            try {
                this.ts_TimeStd = param.equals("") ? null : Utils.formatDateFromWeb(session, param);
            } catch (DateParseException dpe) {
                throw new FrontlineException("Cannot parse ts_TimeStd field value as a Date");
            }
        } else if (presentFields.contains("Ts_TimeStd")) {
            this.ts_TimeStd = null;
        }
        // Same as the other single dates: blank clears the field and an unparsable value throws.
        if (attributeNames.contains("Ts_TimestampStd")) {
            param = Utils.translateParam(context, request.getParameter("Ts_TimestampStd")).trim();
            try {
                this.ts_TimestampStd = param.equals("") ? null : Utils.formatDateFromWeb(session, param);
            } catch (DateParseException dpe) {
                throw new FrontlineException("Cannot parse ts_TimestampStd field value as a Date");
            }
        } else if (presentFields.contains("Ts_TimestampStd")) {
            this.ts_TimestampStd = null;
        }
        // Trimmed text, with blank meaning null.
        if (attributeNames.contains("Ts_FobStd")) {
            param = Utils.translateParam(context, request.getParameter("Ts_FobStd")).trim();
            this.ts_FobStd = param.equals("") ? null : param;
        } else if (presentFields.contains("Ts_FobStd")) {
            this.ts_FobStd = null;
        }
        // Stored as trimmed text; nothing here checks what the value refers to.
        if (attributeNames.contains("Ts_RefStd")) {
            param = Utils.translateParam(context, request.getParameter("Ts_RefStd")).trim();
            this.ts_RefStd = param.equals("") ? null : param;
        } else if (presentFields.contains("Ts_RefStd")) {
            this.ts_RefStd = null;
        }
        // All values for the name are read and trimmed first. A single value is then split on the
        // separator, so "true|false" becomes two entries, while several submitted values are used
        // as they are.
        if (attributeNames.contains("Ts_MvBoolStd")) {
            String[] params = Utils.translateParameterValues(context, request.getParameterValues("Ts_MvBoolStd"));
            Vector newValues = new Vector();
            for (int i = 0; i < params.length; i++) {
                newValues.addElement(params[i].trim());
            }
            // The split runs only when exactly one value arrived, so two submitted values such as
            // "a|b" and "c" stay as two entries, and "a|b" is not split.
            if (newValues.size() == 1) {
                newValues = Utils.explodeList((String)newValues.elementAt(0), multivalSeparator);
            }
            Vector values = new Vector();
            for (int i = 0; i < newValues.size(); i++) {
                param = (String)newValues.elementAt(i);
                // Empty entries, for example from "true||false", are skipped. Each remaining entry
                // becomes a Boolean that is true only for "true" in any letter case.
                if (param != null && !"".equals(param)) {
                    try {
                        values.addElement(new Boolean(param));
                    } catch (NumberFormatException ex) {
                        logger.error("[SampleTest_Bean.populateStandardsFromRequest()] parse error on Ts_MvBoolStd[" + i + "] = " + Utils.trimNull(param));
                    }
                }
            }
            // A result with no entries is stored as null, keeping the rule that a stored
            // multi-value Vector is never empty.
            if (values.size() == 0) {
                this.ts_MvBoolStd = null;
            } else {
                this.ts_MvBoolStd = values;
            }
        } else if (presentFields.contains("Ts_MvBoolStd")) {
            this.ts_MvBoolStd = null;
        }
        // Date entries go through Utils.formatFromWeb, which takes no session, and there is no
        // catch here, so any exception it throws passes straight to the caller.
        if (attributeNames.contains("Ts_MvDateStd")) {
            String[] params = Utils.translateParameterValues(context, request.getParameterValues("Ts_MvDateStd"));
            Vector newValues = new Vector();
            for (int i = 0; i < params.length; i++) {
                newValues.addElement(params[i].trim());
            }
            if (newValues.size() == 1) {
                newValues = Utils.explodeList((String)newValues.elementAt(0), multivalSeparator);
            }
            Vector values = new Vector();
            for (int i = 0; i < newValues.size(); i++) {
                param = (String)newValues.elementAt(i);
                if (param != null && !"".equals(param)) {
                    values.addElement(Utils.formatFromWeb(param));
                }
            }
            if (values.size() == 0) {
                this.ts_MvDateStd = null;
            } else {
                this.ts_MvDateStd = values;
            }
        } else if (presentFields.contains("Ts_MvDateStd")) {
            this.ts_MvDateStd = null;
        }
        // Entries are parsed with the Float constructor, which uses Java number syntax rather than
        // the session's number format. An entry it rejects is logged and dropped, so "1.5|abc|2"
        // becomes [1.5, 2.0] with index 1 logged.
        if (attributeNames.contains("Ts_MvFloatStd")) {
            String[] params = Utils.translateParameterValues(context, request.getParameterValues("Ts_MvFloatStd"));
            Vector newValues = new Vector();
            for (int i = 0; i < params.length; i++) {
                newValues.addElement(params[i].trim());
            }
            if (newValues.size() == 1) {
                newValues = Utils.explodeList((String)newValues.elementAt(0), multivalSeparator);
            }
            Vector values = new Vector();
            for (int i = 0; i < newValues.size(); i++) {
                param = (String)newValues.elementAt(i);
                if (param != null && !"".equals(param)) {
                    try {
                        values.addElement(new Float(param));
                    } catch (NumberFormatException ex) {
                        logger.error("[SampleTest_Bean.populateStandardsFromRequest()] parse error on Ts_MvFloatStd[" + i + "] = " + Utils.trimNull(param));
                    }
                }
            }
            if (values.size() == 0) {
                this.ts_MvFloatStd = null;
            } else {
                this.ts_MvFloatStd = values;
            }
        } else if (presentFields.contains("Ts_MvFloatStd")) {
            this.ts_MvFloatStd = null;
        }
        // Example: one value "3|x|5" splits into three entries. "x" throws NumberFormatException,
        // which is logged as Ts_MvIntStd[1] and skipped, leaving [3, 5].
        if (attributeNames.contains("Ts_MvIntStd")) {
            String[] params = Utils.translateParameterValues(context, request.getParameterValues("Ts_MvIntStd"));
            Vector newValues = new Vector();
            for (int i = 0; i < params.length; i++) {
                newValues.addElement(params[i].trim());
            }
            if (newValues.size() == 1) {
                newValues = Utils.explodeList((String)newValues.elementAt(0), multivalSeparator);
            }
            Vector values = new Vector();
            for (int i = 0; i < newValues.size(); i++) {
                param = (String)newValues.elementAt(i);
                if (param != null && !"".equals(param)) {
                    try {
                        // The Integer constructor also rejects decimals such as "2.5", so those
                        // entries are logged and dropped, not truncated.
                        values.addElement(new Integer(param));
                    } catch (NumberFormatException ex) {
                        logger.error("[SampleTest_Bean.populateStandardsFromRequest()] parse error on Ts_MvIntStd[" + i + "] = " + Utils.trimNull(param));
                    }
                }
            }
            if (values.size() == 0) {
                this.ts_MvIntStd = null;
            } else {
                this.ts_MvIntStd = values;
            }
        } else if (presentFields.contains("Ts_MvIntStd")) {
            this.ts_MvIntStd = null;
        }
        // Text entries are kept without conversion; only empty ones are dropped, so "a||b" becomes
        // [a, b].
        if (attributeNames.contains("Ts_MvTextStd")) {
            String[] params = Utils.translateParameterValues(context, request.getParameterValues("Ts_MvTextStd"));
            Vector newValues = new Vector();
            for (int i = 0; i < params.length; i++) {
                newValues.addElement(params[i].trim());
            }
            if (newValues.size() == 1) {
                newValues = Utils.explodeList((String)newValues.elementAt(0), multivalSeparator);
            }
            Vector values = new Vector();
            for (int i = 0; i < newValues.size(); i++) {
                param = (String)newValues.elementAt(i);
                if (param != null && !"".equals(param)) {
                    values.addElement(param);
                }
            }
            if (values.size() == 0) {
                this.ts_MvTextStd = null;
            } else {
                this.ts_MvTextStd = values;
            }
        } else if (presentFields.contains("Ts_MvTextStd")) {
            this.ts_MvTextStd = null;
        }
        // Same path as Ts_MvDateStd: formatFromWeb on each non-empty entry, with no local error
        // handling.
        if (attributeNames.contains("Ts_MvTimeStd")) {
            String[] params = Utils.translateParameterValues(context, request.getParameterValues("Ts_MvTimeStd"));
            Vector newValues = new Vector();
            for (int i = 0; i < params.length; i++) {
                newValues.addElement(params[i].trim());
            }
            if (newValues.size() == 1) {
                newValues = Utils.explodeList((String)newValues.elementAt(0), multivalSeparator);
            }
            Vector values = new Vector();
            for (int i = 0; i < newValues.size(); i++) {
                param = (String)newValues.elementAt(i);
                if (param != null && !"".equals(param)) {
                    values.addElement(Utils.formatFromWeb(param));
                }
            }
            if (values.size() == 0) {
                this.ts_MvTimeStd = null;
            } else {
                this.ts_MvTimeStd = values;
            }
        } else if (presentFields.contains("Ts_MvTimeStd")) {
            this.ts_MvTimeStd = null;
        }
        // Timestamps are converted like the other multi-value dates, and the field becomes null
        // when no entries remain.
        if (attributeNames.contains("Ts_MvTimestampStd")) {
            String[] params = Utils.translateParameterValues(context, request.getParameterValues("Ts_MvTimestampStd"));
            Vector newValues = new Vector();
            for (int i = 0; i < params.length; i++) {
                newValues.addElement(params[i].trim());
            }
            if (newValues.size() == 1) {
                newValues = Utils.explodeList((String)newValues.elementAt(0), multivalSeparator);
            }
            Vector values = new Vector();
            for (int i = 0; i < newValues.size(); i++) {
                param = (String)newValues.elementAt(i);
                if (param != null && !"".equals(param)) {
                    values.addElement(Utils.formatFromWeb(param));
                }
            }
            if (values.size() == 0) {
                this.ts_MvTimestampStd = null;
            } else {
                this.ts_MvTimestampStd = values;
            }
        } else if (presentFields.contains("Ts_MvTimestampStd")) {
            this.ts_MvTimestampStd = null;
        }
        // Kept as plain strings, with empty entries removed.
        if (attributeNames.contains("Ts_MvFobStd")) {
            String[] params = Utils.translateParameterValues(context, request.getParameterValues("Ts_MvFobStd"));
            Vector newValues = new Vector();
            for (int i = 0; i < params.length; i++) {
                newValues.addElement(params[i].trim());
            }
            if (newValues.size() == 1) {
                newValues = Utils.explodeList((String)newValues.elementAt(0), multivalSeparator);
            }
            Vector values = new Vector();
            for (int i = 0; i < newValues.size(); i++) {
                param = (String)newValues.elementAt(i);
                if (param != null && !"".equals(param)) {
                    values.addElement(param);
                }
            }
            if (values.size() == 0) {
                this.ts_MvFobStd = null;
            } else {
                this.ts_MvFobStd = values;
            }
        } else if (presentFields.contains("Ts_MvFobStd")) {
            this.ts_MvFobStd = null;
        }
        // Same handling as the other text multi-values: split when a single value arrives, then
        // drop empties.
        if (attributeNames.contains("Ts_MvRefStd")) {
            String[] params = Utils.translateParameterValues(context, request.getParameterValues("Ts_MvRefStd"));
            Vector newValues = new Vector();
            for (int i = 0; i < params.length; i++) {
                newValues.addElement(params[i].trim());
            }
            if (newValues.size() == 1) {
                newValues = Utils.explodeList((String)newValues.elementAt(0), multivalSeparator);
            }
            Vector values = new Vector();
            for (int i = 0; i < newValues.size(); i++) {
                param = (String)newValues.elementAt(i);
                if (param != null && !"".equals(param)) {
                    values.addElement(param);
                }
            }
            if (values.size() == 0) {
                this.ts_MvRefStd = null;
            } else {
                this.ts_MvRefStd = values;
            }
        } else if (presentFields.contains("Ts_MvRefStd")) {
            this.ts_MvRefStd = null;
        }
    }

    /**
     * Reads the row the ResultSet is currently on; the caller must have positioned it. Column
     * labels match the field names. The scalar columns are read first, then each multi-value field
     * with its own dbGetMultival lookup, then the audit columns.
     */
    public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException {
        // The data dictionary supplies the field descriptions that dbGetMultival needs for each
        // multi-value field.
        DataDictionary dico = getContext().getDataDictionary();
        
        this.ts_ID = rs.getString("Ts_ID");
        // Driver strings may carry padding, for example from fixed-width columns, so non-null
        // values are trimmed; null stays null.
        this.ts_ID = this.ts_ID==null?null:this.ts_ID.trim();
        // getBoolean returns false for SQL NULL, so a NULL flag loads as false.
        this.ts_BoolStd = rs.getBoolean("Ts_BoolStd");
        // getTimestamp returns null for SQL NULL, which already matches the unset rule for dates,
        // so no wasNull check is needed here.
        this.ts_DateStd = rs.getTimestamp("Ts_DateStd");
        this.ts_FloatStd = rs.getFloat("Ts_FloatStd");
        // getFloat returns 0 for SQL NULL, so wasNull has to be checked straight after that read
        // to tell NULL from a real 0.0 and store the unset marker instead.
        if (rs.wasNull()) this.ts_FloatStd = Float.MIN_VALUE;
        this.ts_IntStad = rs.getInt("Ts_IntStad");
        // Same pattern for ints: without this check, a NULL column would load as 0 and read as
        // set.
        if (rs.wasNull()) this.ts_IntStad = Integer.MIN_VALUE;
        this.ts_TextStd = rs.getString("Ts_TextStd");
        this.ts_TextStd = this.ts_TextStd==null?null:this.ts_TextStd.trim();
        this.ts_MemoStd = rs.getString("Ts_MemoStd");
        this.ts_MemoStd = this.ts_MemoStd==null?null:this.ts_MemoStd.trim();
        this.ts_TimeStd = rs.getTimestamp("Ts_TimeStd");
        this.ts_TimestampStd = rs.getTimestamp("Ts_TimestampStd");
        this.ts_FobStd = rs.getString("Ts_FobStd");
        this.ts_FobStd = this.ts_FobStd==null?null:this.ts_FobStd.trim();
        this.ts_RefStd = rs.getString("Ts_RefStd");
        this.ts_RefStd = this.ts_RefStd==null?null:this.ts_RefStd.trim();
        try {
            // The key comes from rs.getString("Ts_ID") as the driver returns it, not the trimmed
            // this.ts_ID. If any lookup here fails, fields assigned above keep their new values
            // and those after it keep their previous ones.
            this.ts_MvBoolStd = dbGetMultival(dico.getFieldByName("Ts_MvBoolStd"), rs.getString("Ts_ID"));
        } catch (FrontlineException ex) {
            // The FrontlineException catch must come before the Exception catch, or the Java
            // compiler rejects it as unreachable. This one adds the field name to the framework's
            // message.
            throw new FrontlineException("[SampleTest_Bean.populateFromRS()] unable to retrieve multival value for field Ts_MvBoolStd (" + ex.getMessage() + ")");
        } catch (Exception ex) {
            // Any other failure is wrapped with its class name, including an SQLException from
            // rs.getString inside the try, so such errors leave this method as FrontlineException
            // and not as SQLException.
            throw new FrontlineException("[SampleTest_Bean.populateFromRS()] unknown exception on retrieving field Ts_MvBoolStd (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
        }
        try {
            // Same per-field lookup and double wrapping as Ts_MvBoolStd.
            this.ts_MvDateStd = dbGetMultival(dico.getFieldByName("Ts_MvDateStd"), rs.getString("Ts_ID"));
        } catch (FrontlineException ex) {
            throw new FrontlineException("[SampleTest_Bean.populateFromRS()] unable to retrieve multival value for field Ts_MvDateStd (" + ex.getMessage() + ")");
        } catch (Exception ex) {
            throw new FrontlineException("[SampleTest_Bean.populateFromRS()] unknown exception on retrieving field Ts_MvDateStd (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
        }
        try {
            this.ts_MvFloatStd = dbGetMultival(dico.getFieldByName("Ts_MvFloatStd"), rs.getString("Ts_ID"));
        } catch (FrontlineException ex) {
            throw new FrontlineException("[SampleTest_Bean.populateFromRS()] unable to retrieve multival value for field Ts_MvFloatStd (" + ex.getMessage() + ")");
        } catch (Exception ex) {
            throw new FrontlineException("[SampleTest_Bean.populateFromRS()] unknown exception on retrieving field Ts_MvFloatStd (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
        }
        try {
            this.ts_MvIntStd = dbGetMultival(dico.getFieldByName("Ts_MvIntStd"), rs.getString("Ts_ID"));
        } catch (FrontlineException ex) {
            throw new FrontlineException("[SampleTest_Bean.populateFromRS()] unable to retrieve multival value for field Ts_MvIntStd (" + ex.getMessage() + ")");
        } catch (Exception ex) {
            throw new FrontlineException("[SampleTest_Bean.populateFromRS()] unknown exception on retrieving field Ts_MvIntStd (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
        }
        try {
            // Each multi-value field makes its own dbGetMultival call, so loading one row runs one
            // lookup for each multi-value field.
            this.ts_MvTextStd = dbGetMultival(dico.getFieldByName("Ts_MvTextStd"), rs.getString("Ts_ID"));
        } catch (FrontlineException ex) {
            throw new FrontlineException("[SampleTest_Bean.populateFromRS()] unable to retrieve multival value for field Ts_MvTextStd (" + ex.getMessage() + ")");
        } catch (Exception ex) {
            throw new FrontlineException("[SampleTest_Bean.populateFromRS()] unknown exception on retrieving field Ts_MvTextStd (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
        }
        try {
            this.ts_MvTimeStd = dbGetMultival(dico.getFieldByName("Ts_MvTimeStd"), rs.getString("Ts_ID"));
        } catch (FrontlineException ex) {
            throw new FrontlineException("[SampleTest_Bean.populateFromRS()] unable to retrieve multival value for field Ts_MvTimeStd (" + ex.getMessage() + ")");
        } catch (Exception ex) {
            throw new FrontlineException("[SampleTest_Bean.populateFromRS()] unknown exception on retrieving field Ts_MvTimeStd (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
        }
        try {
            this.ts_MvTimestampStd = dbGetMultival(dico.getFieldByName("Ts_MvTimestampStd"), rs.getString("Ts_ID"));
        } catch (FrontlineException ex) {
            throw new FrontlineException("[SampleTest_Bean.populateFromRS()] unable to retrieve multival value for field Ts_MvTimestampStd (" + ex.getMessage() + ")");
        } catch (Exception ex) {
            throw new FrontlineException("[SampleTest_Bean.populateFromRS()] unknown exception on retrieving field Ts_MvTimestampStd (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
        }
        try {
            this.ts_MvFobStd = dbGetMultival(dico.getFieldByName("Ts_MvFobStd"), rs.getString("Ts_ID"));
        } catch (FrontlineException ex) {
            throw new FrontlineException("[SampleTest_Bean.populateFromRS()] unable to retrieve multival value for field Ts_MvFobStd (" + ex.getMessage() + ")");
        } catch (Exception ex) {
            throw new FrontlineException("[SampleTest_Bean.populateFromRS()] unknown exception on retrieving field Ts_MvFobStd (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
        }
        try {
            this.ts_MvRefStd = dbGetMultival(dico.getFieldByName("Ts_MvRefStd"), rs.getString("Ts_ID"));
        } catch (FrontlineException ex) {
            throw new FrontlineException("[SampleTest_Bean.populateFromRS()] unable to retrieve multival value for field Ts_MvRefStd (" + ex.getMessage() + ")");
        } catch (Exception ex) {
            throw new FrontlineException("[SampleTest_Bean.populateFromRS()] unknown exception on retrieving field Ts_MvRefStd (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
        }
        // Audit ids are trimmed like the other strings.
        this.ts_CreID = rs.getString("Ts_CreID");
        this.ts_CreID = this.ts_CreID==null?null:this.ts_CreID.trim();
        this.ts_ModID = rs.getString("Ts_ModID");
        this.ts_ModID = this.ts_ModID==null?null:this.ts_ModID.trim();
        // Creation and update times load as Timestamps, or null for SQL NULL.
        this.ts_CrDt = rs.getTimestamp("Ts_CrDt");
        this.ts_Upd = rs.getTimestamp("Ts_Upd");
        // The same getInt/wasNull pairing as ts_IntStad, so a NULL column becomes
        // Integer.MIN_VALUE.
        this.ts_Mbm = rs.getInt("Ts_Mbm");
        if (rs.wasNull()) this.ts_Mbm = Integer.MIN_VALUE;
        this.ts_Mbs = rs.getInt("Ts_Mbs");
        if (rs.wasNull()) this.ts_Mbs = Integer.MIN_VALUE;
    }

    /**
     * The six load, save and delete hooks below are empty for this table; code put in them runs
     * whenever they are called.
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
     * Appends one name and one value for each column at matching positions, so
     * columnNames.elementAt(k) pairs with columnValues.elementAt(k). Values are SQL literal text.
     * The key, audit ids, dates and multi-value fields are not added here.
     */
    protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException {
        getContext().getDataDictionary();

        columnNames.addElement("Ts_BoolStd");
        // The flag is written as "1" or "0", never null, because the boolean has no unset state.
        columnValues.addElement(this.ts_BoolStd ? "1" : "0");
        columnNames.addElement("Ts_DateStd");
        if (this.ts_DateStd == null) {
            // The four-character string "null", not a Java null, is appended so both Vectors stay
            // the same length and the value reads as an SQL NULL literal.
            columnValues.addElement("null");
        } else {        
            // Dates and strings are turned into SQL text through formatToSQL with the bean's
            // context.
            columnValues.addElement(Utils.formatToSQL(context, this.ts_DateStd));
        }
        columnNames.addElement("Ts_FloatStd");
        // The unset marker becomes NULL. Any other value goes through String.valueOf, so 2.5f
        // gives "2.5" and 1.0E10f gives "1.0E10".
        if (this.ts_FloatStd == Float.MIN_VALUE) {
            columnValues.addElement("null");
        } else {        
            columnValues.addElement(String.valueOf(this.ts_FloatStd));
        }
        columnNames.addElement("Ts_IntStad");
        // Integer.MIN_VALUE is written as NULL; other values use plain decimal text, for example
        // -7 gives "-7".
        if (this.ts_IntStad == Integer.MIN_VALUE) {
            columnValues.addElement("null");
        } else {        
            columnValues.addElement(String.valueOf(this.ts_IntStad));
        }
        columnNames.addElement("Ts_TextStd");
        if (this.ts_TextStd == null) {
            columnValues.addElement("null");
        } else {        
            // Text goes through formatToSQL, while numbers are appended as bare digits.
            columnValues.addElement(Utils.formatToSQL(context, this.ts_TextStd));
        }
        columnNames.addElement("Ts_MemoStd");
        if (this.ts_MemoStd == null) {
            columnValues.addElement("null");
        } else {        
            columnValues.addElement(Utils.formatToSQL(context, this.ts_MemoStd));
        }
        columnNames.addElement("Ts_TimeStd");
        if (this.ts_TimeStd == null) {
            columnValues.addElement("null");
        } else {        
            // Time values use the same formatToSQL path as the other dates.
            columnValues.addElement(Utils.formatToSQL(context, this.ts_TimeStd));
        }
        columnNames.addElement("Ts_TimestampStd");
        if (this.ts_TimestampStd == null) {
            columnValues.addElement("null");
        } else {        
            columnValues.addElement(Utils.formatToSQL(context, this.ts_TimestampStd));
        }
        columnNames.addElement("Ts_FobStd");
        if (this.ts_FobStd == null) {
            columnValues.addElement("null");
        } else {        
            columnValues.addElement(Utils.formatToSQL(context, this.ts_FobStd));
        }
        columnNames.addElement("Ts_RefStd");
        if (this.ts_RefStd == null) {
            columnValues.addElement("null");
        } else {        
            columnValues.addElement(Utils.formatToSQL(context, this.ts_RefStd));
        }
        // Mbm and Mbs follow the int sentinel rule; they are the only audit-style fields that this
        // method writes.
        columnNames.addElement("Ts_Mbm");
        if (this.ts_Mbm == Integer.MIN_VALUE) {
            columnValues.addElement("null");
        } else {        
            columnValues.addElement(String.valueOf(this.ts_Mbm));
        }
        columnNames.addElement("Ts_Mbs");
        if (this.ts_Mbs == Integer.MIN_VALUE) {
            columnValues.addElement("null");
        } else {        
            columnValues.addElement(String.valueOf(this.ts_Mbs));
        }
    }

    /**
     * Protected version of setTs_CrDt; it stores the date as given, and null marks it unset.
     */
    protected void setCrDt(java.util.Date newTs_CrDt) {
        this.ts_CrDt = newTs_CrDt;
    }

    /**
     * Trims the input and turns null or whitespace-only text into null, for example " u1 " gives
     * "u1" and "  " gives null.
     */
    protected void setCreID(java.lang.String newTs_CreID) {
        if ((newTs_CreID == null) || ("".equals(newTs_CreID.trim())))
            this.ts_CreID = null;
        else
            this.ts_CreID = newTs_CreID.trim();
    }

    /**
     * Same blank handling as setTs_ID, so an id of only spaces leaves the bean without a key.
     */
    public void setID(java.lang.String newTs_ID) {
        if ((newTs_ID == null) || ("".equals(newTs_ID.trim())))
            this.ts_ID = null;
        else
            this.ts_ID = newTs_ID.trim();
    }

    /**
     * Stores the value as given; passing Integer.MIN_VALUE marks it unset.
     */
    protected void setMbm(int newTs_Mbm) {
        this.ts_Mbm = newTs_Mbm;
    }

    protected void setMbs(int newTs_Mbs) {
        this.ts_Mbs = newTs_Mbs;
    }

    /**
     * Protected twin of setTs_ModID with the same trim-and-blank rule.
     */
    protected void setModID(java.lang.String newTs_ModID) {
        if ((newTs_ModID == null) || ("".equals(newTs_ModID.trim())))
            this.ts_ModID = null;
        else
            this.ts_ModID = newTs_ModID.trim();
    }

    /**
     * Any value is valid; there is no unset marker for this flag.
     */
    public void setTs_BoolStd(boolean newTs_BoolStd) {
        this.ts_BoolStd = newTs_BoolStd;
    }

    public void setTs_CrDt(java.util.Date newTs_CrDt) {
        this.ts_CrDt = newTs_CrDt;
    }

    public void setTs_CreID(java.lang.String newTs_CreID) {
        if ((newTs_CreID == null) || ("".equals(newTs_CreID.trim())))
            this.ts_CreID = null;
        else
            this.ts_CreID = newTs_CreID.trim();
    }

    /**
     * Stores the caller's Date object itself; null marks the field unset.
     */
    public void setTs_DateStd(java.util.Date newTs_DateStd) {
        this.ts_DateStd = newTs_DateStd;
    }

    /**
     * Passing Float.MIN_VALUE marks the field unset, and saveStandards will then write NULL.
     */
    public void setTs_FloatStd(float newTs_FloatStd) {
        this.ts_FloatStd = newTs_FloatStd;
    }

    public void setTs_FobStd(java.lang.String newTs_FobStd) {
        if ((newTs_FobStd == null) || ("".equals(newTs_FobStd.trim())))
            this.ts_FobStd = null;
        else
            this.ts_FobStd = newTs_FobStd.trim();
    }

    /**
     * Trims the key and maps blank input to null, so getTs_ID and getID then throw.
     */
    public void setTs_ID(java.lang.String newTs_ID) {
        if ((newTs_ID == null) || ("".equals(newTs_ID.trim())))
            this.ts_ID = null;
        else
            this.ts_ID = newTs_ID.trim();
    }

    /**
     * Passing Integer.MIN_VALUE marks the field unset.
     */
    public void setTs_IntStad(int newTs_IntStad) {
        this.ts_IntStad = newTs_IntStad;
    }

    public void setTs_Mbm(int newTs_Mbm) {
        this.ts_Mbm = newTs_Mbm;
    }

    public void setTs_Mbs(int newTs_Mbs) {
        this.ts_Mbs = newTs_Mbs;
    }

    /**
     * Same trim-and-blank rule as the other string setters.
     */
    public void setTs_MemoStd(java.lang.String newTs_MemoStd) {
        if ((newTs_MemoStd == null) || ("".equals(newTs_MemoStd.trim())))
            this.ts_MemoStd = null;
        else
            this.ts_MemoStd = newTs_MemoStd.trim();
    }

    public void setTs_ModID(java.lang.String newTs_ModID) {
        if ((newTs_ModID == null) || ("".equals(newTs_ModID.trim())))
            this.ts_ModID = null;
        else
            this.ts_ModID = newTs_ModID.trim();
    }

    /**
     * Copies the non-null elements into a new Vector, so later changes to the caller's list do not
     * reach the bean; the elements themselves are shared. For example [true, null] becomes [true],
     * and an all-null list becomes null.
     */
    public void setTs_MvBoolStd(Vector newTs_MvBoolStd) {
        if (newTs_MvBoolStd == null) {
            this.ts_MvBoolStd = null;
        } else {
            Vector values = new Vector();
            for (int i = 0; i < newTs_MvBoolStd.size(); i++) {
                if (newTs_MvBoolStd.elementAt(i) != null) {
                    values.addElement(newTs_MvBoolStd.elementAt(i));
                }
            }
            if (values.size() > 0) {
                this.ts_MvBoolStd = values;
            } else {
                this.ts_MvBoolStd = null;
            }
        }
    }

    /**
     * Null elements are dropped and an empty result is stored as null; elements are not checked to
     * be dates.
     */
    public void setTs_MvDateStd(Vector newTs_MvDateStd) {
        if (newTs_MvDateStd == null) {
            this.ts_MvDateStd = null;
        } else {
            Vector values = new Vector();
            for (int i = 0; i < newTs_MvDateStd.size(); i++) {
                if (newTs_MvDateStd.elementAt(i) != null) {
                    values.addElement(newTs_MvDateStd.elementAt(i));
                }
            }
            if (values.size() > 0) {
                this.ts_MvDateStd = values;
            } else {
                this.ts_MvDateStd = null;
            }
        }
    }

    /**
     * Keeps non-null elements of any type; the Vector is copied but its elements are not.
     */
    public void setTs_MvFloatStd(Vector newTs_MvFloatStd) {
        if (newTs_MvFloatStd == null) {
            this.ts_MvFloatStd = null;
        } else {
            Vector values = new Vector();
            for (int i = 0; i < newTs_MvFloatStd.size(); i++) {
                if (newTs_MvFloatStd.elementAt(i) != null) {
                    values.addElement(newTs_MvFloatStd.elementAt(i));
                }
            }
            if (values.size() > 0) {
                this.ts_MvFloatStd = values;
            } else {
                this.ts_MvFloatStd = null;
            }
        }
    }

    /**
     * Each element is cast to String, so a non-String element throws ClassCastException. Null and
     * "" are dropped, but whitespace-only text such as " " is kept because nothing here trims it.
     */
    public void setTs_MvFobStd(Vector newTs_MvFobStd) {
        if (newTs_MvFobStd == null) {
            this.ts_MvFobStd = null;
        } else {
            Vector values = new Vector();
            for (int i = 0; i < newTs_MvFobStd.size(); i++) {
                String strValue = (String)newTs_MvFobStd.elementAt(i);
                if ((strValue != null) && (!"".equals(strValue)))
                    values.addElement(newTs_MvFobStd.elementAt(i));
            }
            if (values.size() > 0) {
                this.ts_MvFobStd = values;
            } else {
                this.ts_MvFobStd = null;
            }
        }
    }

    /**
     * Drops nulls only; a Vector with no non-null elements becomes null.
     */
    public void setTs_MvIntStd(Vector newTs_MvIntStd) {
        if (newTs_MvIntStd == null) {
            this.ts_MvIntStd = null;
        } else {
            Vector values = new Vector();
            for (int i = 0; i < newTs_MvIntStd.size(); i++) {
                if (newTs_MvIntStd.elementAt(i) != null) {
                    values.addElement(newTs_MvIntStd.elementAt(i));
                }
            }
            if (values.size() > 0) {
                this.ts_MvIntStd = values;
            } else {
                this.ts_MvIntStd = null;
            }
        }
    }

    /**
     * Same String cast and empty-entry filtering as setTs_MvFobStd.
     */
    public void setTs_MvRefStd(Vector newTs_MvRefStd) {
        if (newTs_MvRefStd == null) {
            this.ts_MvRefStd = null;
        } else {
            Vector values = new Vector();
            for (int i = 0; i < newTs_MvRefStd.size(); i++) {
                String strValue = (String)newTs_MvRefStd.elementAt(i);
                if ((strValue != null) && (!"".equals(strValue)))
                    values.addElement(newTs_MvRefStd.elementAt(i));
            }
            if (values.size() > 0) {
                this.ts_MvRefStd = values;
            } else {
                this.ts_MvRefStd = null;
            }
        }
    }

    /**
     * Example: ["a", "", null, "b"] is stored as ["a", "b"]; the list is copied and elements must
     * be Strings.
     */
    public void setTs_MvTextStd(Vector newTs_MvTextStd) {
        if (newTs_MvTextStd == null) {
            this.ts_MvTextStd = null;
        } else {
            Vector values = new Vector();
            for (int i = 0; i < newTs_MvTextStd.size(); i++) {
                String strValue = (String)newTs_MvTextStd.elementAt(i);
                if ((strValue != null) && (!"".equals(strValue)))
                    values.addElement(newTs_MvTextStd.elementAt(i));
            }
            if (values.size() > 0) {
                this.ts_MvTextStd = values;
            } else {
                this.ts_MvTextStd = null;
            }
        }
    }

    /**
     * Copies the non-null elements; an empty result clears the field.
     */
    public void setTs_MvTimestampStd(Vector newTs_MvTimestampStd) {
        if (newTs_MvTimestampStd == null) {
            this.ts_MvTimestampStd = null;
        } else {
            Vector values = new Vector();
            for (int i = 0; i < newTs_MvTimestampStd.size(); i++) {
                if (newTs_MvTimestampStd.elementAt(i) != null) {
                    values.addElement(newTs_MvTimestampStd.elementAt(i));
                }
            }
            if (values.size() > 0) {
                this.ts_MvTimestampStd = values;
            } else {
                this.ts_MvTimestampStd = null;
            }
        }
    }

    /**
     * Same filtering as the timestamp setter: nulls removed, and null stored when nothing remains.
     */
    public void setTs_MvTimeStd(Vector newTs_MvTimeStd) {
        if (newTs_MvTimeStd == null) {
            this.ts_MvTimeStd = null;
        } else {
            Vector values = new Vector();
            for (int i = 0; i < newTs_MvTimeStd.size(); i++) {
                if (newTs_MvTimeStd.elementAt(i) != null) {
                    values.addElement(newTs_MvTimeStd.elementAt(i));
                }
            }
            if (values.size() > 0) {
                this.ts_MvTimeStd = values;
            } else {
                this.ts_MvTimeStd = null;
            }
        }
    }

    /**
     * Trims the input, and blank input clears the field.
     */
    public void setTs_RefStd(java.lang.String newTs_RefStd) {
        if ((newTs_RefStd == null) || ("".equals(newTs_RefStd.trim())))
            this.ts_RefStd = null;
        else
            this.ts_RefStd = newTs_RefStd.trim();
    }

    /**
     * Example: "  hello " is stored as "hello", and "" or null leaves the field null.
     */
    public void setTs_TextStd(java.lang.String newTs_TextStd) {
        if ((newTs_TextStd == null) || ("".equals(newTs_TextStd.trim())))
            this.ts_TextStd = null;
        else
            this.ts_TextStd = newTs_TextStd.trim();
    }

    /**
     * Stored as given; null marks it unset.
     */
    public void setTs_TimestampStd(java.util.Date newTs_TimestampStd) {
        this.ts_TimestampStd = newTs_TimestampStd;
    }

    public void setTs_TimeStd(java.util.Date newTs_TimeStd) {
        this.ts_TimeStd = newTs_TimeStd;
    }

    /**
     * Public setter for the update date; it stores the value directly.
     */
    public void setTs_Upd(java.util.Date newTs_Upd) {
        this.ts_Upd = newTs_Upd;
    }

    /**
     * Protected alias of setTs_Upd over the same field.
     */
    protected void setUpd(java.util.Date newTs_Upd) {
        this.ts_Upd = newTs_Upd;
    }

}
