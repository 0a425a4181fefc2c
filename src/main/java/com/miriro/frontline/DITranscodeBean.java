/*
 * Maps one row of the DITranscode table onto a bean with ten fields: an ID, code, key and value,
 * creator and modifier IDs, two timestamps and two integer columns. Constructors set the table
 * name, attach either an HttpSession (turned into a context through initializeContext) or an
 * FlContext, and can load the bean at once from an id or a ResultSet row. Values enter through
 * setters, populateStandardsFromRS or populateStandardsFromRequest, and leave through
 * saveStandards, which turns five of them into SQL literal strings. The static list and
 * listSummary overloads only fill in default arguments. Every path shares one notion of "unset":
 * null for strings and dates and Integer.MIN_VALUE for the ints, and the getters throw
 * FieldNotInitializedException on it.
 */
package com.miriro.frontline;

import com.miriro.frontline.transfer.MiriroMetaData;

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
 * FrontLine Bean : DITranscode
 */
@MiriroMetaData
public class DITranscodeBean extends BasicBean implements FrontlineLoadable {
    /**
     * Shared by all instances and used only by the two ResultSet constructors, to log the message,
     * SQLState and vendor code of a failed row read.
     */
    private final static Log logger = LogFactory.getLog(DITranscodeBean.class);

    //{{BEGIN PRIVATE FIELDS

private String ditID = null;

private String ditCode = null;

private String ditKey = null;

private String ditValue = null;

private String ditCreID = null;

private String ditModID = null;

private Date ditCrDt = null;

private Date ditUpd = null;

/**
 * Integer.MIN_VALUE stands for an unset or SQL NULL value here and in ditMbs, since an int cannot
 * hold null. Getters throw on it and saveStandards writes the literal null for it, so a real
 * column value of Integer.MIN_VALUE cannot be told apart from NULL.
 */
private int ditMbm = Integer.MIN_VALUE;

private int ditMbs = Integer.MIN_VALUE;

    //}}END PRIVATE FIELDS

    //{{BEGIN CONSTRUCTORS

    public DITranscodeBean () throws FrontlineException {
        // Every constructor sets SQL_TABLE_NAME right after super(), so inherited code always sees
        // DITranscode. This no-argument form sets neither session nor context.
        super();

        SQL_TABLE_NAME = "DITranscode";
    }

    /**
     * The session forms store the session and then derive the context from it through
     * initializeContext. The context forms store the given FlContext and never assign the session.
     */
    public DITranscodeBean (HttpSession session) throws FrontlineException {
        super();
        SQL_TABLE_NAME = "DITranscode";
        this.session = session;
        initializeContext(session);
    }

    public DITranscodeBean (FlContext context) throws FrontlineException {
        super();
        SQL_TABLE_NAME = "DITranscode";
        this.context = context;
    }

    public DITranscodeBean (String id, HttpSession session) throws FrontlineException, AccessDeniedException {
        super();

        SQL_TABLE_NAME = "DITranscode";
        this.session = session;
        initializeContext(session);

        // initializeContext has already run, so the lookup by id has a context.
        // AccessDeniedException passes through unchanged, while a FrontlineException is replaced
        // by one whose message carries the id.
        try {
            populateFromID(id);
        } catch (FrontlineException exc) {
            throw new FrontlineException("[DITranscodeBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + exc.getMessage() + ")");
        }
    }

    public DITranscodeBean (String id, FlContext context) throws FrontlineException, AccessDeniedException {
        super();

        SQL_TABLE_NAME = "DITranscode";
        this.context = context;

        try {
            // Same path as the session form, with the caller's FlContext used directly. For id =
            // 42 the new message reads "... with id = 42 (" plus the first message; only that
            // message text is kept from the original exception.
            populateFromID(id);
        } catch (FrontlineException exc) {
            throw new FrontlineException("[DITranscodeBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + exc.getMessage() + ")");
        }
    }

    public DITranscodeBean (ResultSet r, HttpSession session) throws FrontlineException, AccessDeniedException {
        super();

        SQL_TABLE_NAME = "DITranscode";
        this.session = session;
        initializeContext(session);

        try {
            // A SQLException here is logged and then rethrown as a FrontlineException, so no
            // partly filled bean is returned.
            populateFromRS(r);
        } catch (SQLException exc) {
            // These three lines record the driver's message, SQLState and vendor error code before
            // the exception is replaced, because only the message text reaches the new
            // FrontlineException.
            logger.error("[DITranscodeBean] SQLException : " + exc.getMessage());
            logger.error("[DITranscodeBean] SQLState : " + exc.getSQLState());
            logger.error("[DITranscodeBean] Vendor : " + exc.getErrorCode());
            throw new FrontlineException("[DITranscodeBean.populateFromRS()] unable to initialize bean from result set (" + exc.getMessage() + ")");
        }
    }

    public DITranscodeBean (ResultSet r, FlContext context) throws FrontlineException, AccessDeniedException {
        super();

        SQL_TABLE_NAME = "DITranscode";
        this.context = context;

        // Unlike the session form, there is no initializeContext step; the context passed in stays
        // as set.
        try {
            populateFromRS(r);
        } catch (SQLException exc) {
            logger.error("[DITranscodeBean] SQLException : " + exc.getMessage());
            logger.error("[DITranscodeBean] SQLState : " + exc.getSQLState());
            logger.error("[DITranscodeBean] Vendor : " + exc.getErrorCode());
            throw new FrontlineException("[DITranscodeBean.populateFromRS()] unable to initialize bean from result set (" + exc.getMessage() + ")");
        }
    }

    //}}END CONSTRUCTORS

    //{{BEGIN GETTERS

    public Date getCrDt () throws FieldNotInitializedException {
        // getCrDt and getDitCrDt read the same field. A null date means it was never loaded or
        // set, and the getter throws instead of returning null.
        if (ditCrDt != null) {
            return ditCrDt;
        } else {
            throw new FieldNotInitializedException("DitCrDt");
        }
    }

    public String getCreID () throws FieldNotInitializedException {
        // A blank string also counts as unset: the field is reset from "" to null before the
        // exception, so later reads and saveStandards see null. For example, a DitCreID column
        // holding spaces is trimmed to "" by populateStandardsFromRS and ends up null here.
        if ((ditCreID != null) && (!"".equals(ditCreID))) {
            return ditCreID;
        } else {
            ditCreID = null;
            throw new FieldNotInitializedException("DitCreID");
        }
    }

    public String getDitCode () throws FieldNotInitializedException {
        // Same blank-to-null rule as getCreID; getDitCode has no short-named twin.
        if ((ditCode != null) && (!"".equals(ditCode))) {
            return ditCode;
        } else {
            ditCode = null;
            throw new FieldNotInitializedException("DitCode");
        }
    }

    public Date getDitCrDt () throws FieldNotInitializedException {
        // Twin of getCrDt over the same field.
        if (ditCrDt != null) {
            return ditCrDt;
        } else {
            throw new FieldNotInitializedException("DitCrDt");
        }
    }

    public String getDitCreID () throws FieldNotInitializedException {
        // Twin of getCreID; both reset and throw the same way.
        if ((ditCreID != null) && (!"".equals(ditCreID))) {
            return ditCreID;
        } else {
            ditCreID = null;
            throw new FieldNotInitializedException("DitCreID");
        }
    }

    public String getDitID () throws FieldNotInitializedException {
        // getID returns the same field under the generic name, so a bean that was never loaded or
        // given an ID throws in both.
        if ((ditID != null) && (!"".equals(ditID))) {
            return ditID;
        } else {
            ditID = null;
            throw new FieldNotInitializedException("DitID");
        }
    }

    public String getDitKey () throws FieldNotInitializedException {
        // Same rule: a key that is null, or "" after trimming on load, throws here and is left as
        // null.
        if ((ditKey != null) && (!"".equals(ditKey))) {
            return ditKey;
        } else {
            ditKey = null;
            throw new FieldNotInitializedException("DitKey");
        }
    }

    public int getDitMbm () throws FieldNotInitializedException {
        // Only the sentinel throws. Values such as 0 and negatives are returned as real values.
        if (ditMbm != Integer.MIN_VALUE) {
            return ditMbm;
        } else {
            throw new FieldNotInitializedException("DitMbm");
        }
    }

    public int getDitMbs () throws FieldNotInitializedException {
        // Same sentinel check as getDitMbm.
        if (ditMbs != Integer.MIN_VALUE) {
            return ditMbs;
        } else {
            throw new FieldNotInitializedException("DitMbs");
        }
    }

    public String getDitModID () throws FieldNotInitializedException {
        // Same blank-to-null rule for the modifier ID, shared with getModID.
        if ((ditModID != null) && (!"".equals(ditModID))) {
            return ditModID;
        } else {
            ditModID = null;
            throw new FieldNotInitializedException("DitModID");
        }
    }

    public Date getDitUpd () throws FieldNotInitializedException {
        // Shared with getUpd; a NULL DitUpd column leaves this null, so it throws.
        if (ditUpd != null) {
            return ditUpd;
        } else {
            throw new FieldNotInitializedException("DitUpd");
        }
    }

    public String getDitValue () throws FieldNotInitializedException {
        // Same blank-to-null rule; a value made only of spaces never survives the setters or the
        // row loader as text.
        if ((ditValue != null) && (!"".equals(ditValue))) {
            return ditValue;
        } else {
            ditValue = null;
            throw new FieldNotInitializedException("DitValue");
        }
    }

    public String getID () throws FieldNotInitializedException {
        // Shares ditID with getDitID.
        if ((ditID != null) && (!"".equals(ditID))) {
            return ditID;
        } else {
            ditID = null;
            throw new FieldNotInitializedException("DitID");
        }
    }

    public int getMbm () throws FieldNotInitializedException {
        // Short-named twin of getDitMbm.
        if (ditMbm != Integer.MIN_VALUE) {
            return ditMbm;
        } else {
            throw new FieldNotInitializedException("DitMbm");
        }
    }

    public int getMbs () throws FieldNotInitializedException {
        // Short-named twin of getDitMbs.
        if (ditMbs != Integer.MIN_VALUE) {
            return ditMbs;
        } else {
            throw new FieldNotInitializedException("DitMbs");
        }
    }

    public String getModID () throws FieldNotInitializedException {
        // Short-named twin of getDitModID.
        if ((ditModID != null) && (!"".equals(ditModID))) {
            return ditModID;
        } else {
            ditModID = null;
            throw new FieldNotInitializedException("DitModID");
        }
    }

    public Date getUpd () throws FieldNotInitializedException {
        // Short-named twin of getDitUpd.
        if (ditUpd != null) {
            return ditUpd;
        } else {
            throw new FieldNotInitializedException("DitUpd");
        }
    }

    //}}END GETTERS

    //{{BEGIN LIST METHODS

    public static Vector list (FlContext context) throws SyntaxException, FrontlineException {
        // Each list overload adds only the table name and the defaults for arguments it leaves
        // out: a null query, a null orderBy, 0 for beginIndex and nbEntry, and false for
        // andThenOr. The cast fixes the static type of null so overload resolution treats it as
        // the String[][] query.
        return list(context, "DITranscode", (String[][]) null, null, 0, 0, false);
    }

    public static Vector list (FlContext context, String[][] query) throws SyntaxException, FrontlineException {
        return list(context, "DITranscode", query, null, 0, 0, false);
    }

    public static Vector list (FlContext context, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
        return list(context, "DITranscode", query, orderBy, 0, 0, false);
    }

    public static Vector list (FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(context, "DITranscode", query, orderBy, beginIndex, nbEntry, false);
    }

    /**
     * Full form for a context: nothing is defaulted and only the table name is added.
     */
    public static Vector list (FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(context, "DITranscode", query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    public static Vector list (FlContext context, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(context, "DITranscode", query, orderBy, 0, 0, andThenOr);
    }

    /**
     * With paging but no ordering, orderBy goes through as null.
     */
    public static Vector list (FlContext context, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(context, "DITranscode", query, null, beginIndex, nbEntry, false);
    }

    public static Vector list (FlContext context, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(context, "DITranscode", query, null, beginIndex, nbEntry, andThenOr);
    }

    public static Vector list (FlContext context, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(context, "DITranscode", query, null, 0, 0, andThenOr);
    }

    public static Vector list (FlContext context, String[] orderBy) throws SyntaxException, FrontlineException {
        // When only orderBy is given, query is passed as a typed null for the same
        // overload-resolution reason.
        return list(context, "DITranscode", (String[][]) null, orderBy, 0, 0, false);
    }

    public static Vector list (FlContext context, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(context, "DITranscode", (String[][]) null, orderBy, beginIndex, nbEntry, false);
    }

    public static Vector list (FlContext context, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(context, "DITranscode", (String[][]) null, null, beginIndex, nbEntry, false);
    }

    public static Vector list (HttpSession session) throws SyntaxException, FrontlineException {
        // The session forms mirror the context forms one for one, passing the HttpSession in place
        // of an FlContext.
        return list(session, "DITranscode", (String[][]) null, null, 0, 0, false);
    }

    public static Vector list (HttpSession session, String[][] query) throws SyntaxException, FrontlineException {
        return list(session, "DITranscode", query, null, 0, 0, false);
    }

    public static Vector list (HttpSession session, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
        return list(session, "DITranscode", query, orderBy, 0, 0, false);
    }

    public static Vector list (HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(session, "DITranscode", query, orderBy, beginIndex, nbEntry, false);
    }

    /**
     * Full form for a session; all arguments are passed through unchanged.
     */
    public static Vector list (HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(session, "DITranscode", query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    public static Vector list (HttpSession session, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(session, "DITranscode", query, orderBy, 0, 0, andThenOr);
    }

    public static Vector list (HttpSession session, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(session, "DITranscode", query, null, beginIndex, nbEntry, false);
    }

    public static Vector list (HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(session, "DITranscode", query, null, beginIndex, nbEntry, andThenOr);
    }

    public static Vector list (HttpSession session, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(session, "DITranscode", query, null, 0, 0, andThenOr);
    }

    public static Vector list (HttpSession session, String[] orderBy) throws SyntaxException, FrontlineException {
        return list(session, "DITranscode", (String[][]) null, orderBy, 0, 0, false);
    }

    public static Vector list (HttpSession session, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(session, "DITranscode", (String[][]) null, orderBy, beginIndex, nbEntry, false);
    }

    public static Vector list (HttpSession session, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(session, "DITranscode", (String[][]) null, null, beginIndex, nbEntry, false);
    }

    public static Vector listSummary (FlContext context, String[] selectCols) throws SyntaxException, FrontlineException {
        // listSummary places selectCols ahead of the query and otherwise fills defaults exactly as
        // list does.
        return listSummary(context, "DITranscode", selectCols, (String[][]) null, null, 0, 0, false);
    }

    public static Vector listSummary (FlContext context, String[] selectCols, String[][] query) throws SyntaxException, FrontlineException {
        return listSummary(context, "DITranscode", selectCols, query, null, 0, 0, false);
    }

    public static Vector listSummary (FlContext context, String[] selectCols, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
        return listSummary(context, "DITranscode", selectCols, query, orderBy, 0, 0, false);
    }

    public static Vector listSummary (FlContext context, String[] selectCols, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return listSummary(context, "DITranscode", selectCols, query, orderBy, beginIndex, nbEntry, false);
    }

    /**
     * Full listSummary form for a context; only the table name is added.
     */
    public static Vector listSummary (FlContext context, String[] selectCols, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return listSummary(context, "DITranscode", selectCols, query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    public static Vector listSummary (FlContext context, String[] selectCols, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
        return listSummary(context, "DITranscode", selectCols, query, orderBy, 0, 0, andThenOr);
    }

    public static Vector listSummary (FlContext context, String[] selectCols, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return listSummary(context, "DITranscode", selectCols, query, null, beginIndex, nbEntry, false);
    }

    public static Vector listSummary (FlContext context, String[] selectCols, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return listSummary(context, "DITranscode", selectCols, query, null, beginIndex, nbEntry, andThenOr);
    }

    public static Vector listSummary (FlContext context, String[] selectCols, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
        return listSummary(context, "DITranscode", selectCols, query, null, 0, 0, andThenOr);
    }

    public static Vector listSummary (FlContext context, String[] selectCols, String[] orderBy) throws SyntaxException, FrontlineException {
        return listSummary(context, "DITranscode", selectCols, (String[][]) null, orderBy, 0, 0, false);
    }

    public static Vector listSummary (FlContext context, String[] selectCols, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return listSummary(context, "DITranscode", selectCols, (String[][]) null, orderBy, beginIndex, nbEntry, false);
    }

    public static Vector listSummary (FlContext context, String[] selectCols, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return listSummary(context, "DITranscode", selectCols, (String[][]) null, null, beginIndex, nbEntry, false);
    }

    public static Vector listSummary (HttpSession session, String[] selectCols) throws SyntaxException, FrontlineException {
        // Session mirror of the context listSummary forms.
        return listSummary(session, "DITranscode", selectCols, (String[][]) null, null, 0, 0, false);
    }

    public static Vector listSummary (HttpSession session, String[] selectCols, String[][] query) throws SyntaxException, FrontlineException {
        return listSummary(session, "DITranscode", selectCols, query, null, 0, 0, false);
    }

    public static Vector listSummary (HttpSession session, String[] selectCols, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
        return listSummary(session, "DITranscode", selectCols, query, orderBy, 0, 0, false);
    }

    public static Vector listSummary (HttpSession session, String[] selectCols, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return listSummary(session, "DITranscode", selectCols, query, orderBy, beginIndex, nbEntry, false);
    }

    /**
     * Full listSummary form for a session.
     */
    public static Vector listSummary (HttpSession session, String[] selectCols, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return listSummary(session, "DITranscode", selectCols, query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    public static Vector listSummary (HttpSession session, String[] selectCols, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
        return listSummary(session, "DITranscode", selectCols, query, orderBy, 0, 0, andThenOr);
    }

    public static Vector listSummary (HttpSession session, String[] selectCols, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return listSummary(session, "DITranscode", selectCols, query, null, beginIndex, nbEntry, false);
    }

    public static Vector listSummary (HttpSession session, String[] selectCols, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return listSummary(session, "DITranscode", selectCols, query, null, beginIndex, nbEntry, andThenOr);
    }

    public static Vector listSummary (HttpSession session, String[] selectCols, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
        return listSummary(session, "DITranscode", selectCols, query, null, 0, 0, andThenOr);
    }

    public static Vector listSummary (HttpSession session, String[] selectCols, String[] orderBy) throws SyntaxException, FrontlineException {
        return listSummary(session, "DITranscode", selectCols, (String[][]) null, orderBy, 0, 0, false);
    }

    public static Vector listSummary (HttpSession session, String[] selectCols, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return listSummary(session, "DITranscode", selectCols, (String[][]) null, orderBy, beginIndex, nbEntry, false);
    }

    public static Vector listSummary (HttpSession session, String[] selectCols, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return listSummary(session, "DITranscode", selectCols, (String[][]) null, null, beginIndex, nbEntry, false);
    }

    //}}END LIST METHODS

    //{{BEGIN POPULATING BEAN METHODS

    public void populateStandardsFromRequest (HttpServletRequest request) throws FrontlineException {
        // Only DitCode, DitKey and DitValue can come from a request. The ID, creator, modifier,
        // dates and both ints are left as they were.
        Enumeration postedAttributes = request.getParameterNames();
        // The separator for the $$presentFields list is read from the request itself and falls
        // back to | when absent.
        String multivalSeparator      = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
        if (multivalSeparator == null) {multivalSeparator = "|";}
        String presentFieldsSpc       = Utils.translateParam(context, request.getParameter("$$presentFields"));
        // presentFields names the fields the form offered, so a field the form listed but did not
        // post can be told apart from one the form never had.
        Vector presentFields          = Utils.explodeList(presentFieldsSpc, multivalSeparator);
        Vector attributeNames         = new Vector();

        // Parameter names are copied into a Vector so that contains() can test them below.
        while (postedAttributes.hasMoreElements()) {
            attributeNames.addElement(postedAttributes.nextElement());
        }

        // Three cases, traced with $$presentFields = DitCode|DitKey and only DitCode = " X "
        // posted. DitCode is posted, so ditCode becomes "X"; all spaces would give null. DitKey is
        // listed but not posted, so ditKey is cleared to null. DitValue is neither, so ditValue
        // keeps its current value.
        if (attributeNames.contains("DitCode")) {
            String fDitCode = Utils.translateParam(context, request.getParameter("DitCode")).trim();
            ditCode        = (fDitCode.equals("") ? null : fDitCode);
        } else {
            if (presentFields.contains("DitCode")) {
                ditCode = null;
            }
        }

        // Same three-way rule as DitCode.
        if (attributeNames.contains("DitKey")) {
            String fDitKey = Utils.translateParam(context, request.getParameter("DitKey")).trim();
            ditKey        = (fDitKey.equals("") ? null : fDitKey);
        } else {
            if (presentFields.contains("DitKey")) {
                ditKey = null;
            }
        }

        // Same three-way rule as DitCode.
        if (attributeNames.contains("DitValue")) {
            String fDitValue = Utils.translateParam(context, request.getParameter("DitValue")).trim();
            ditValue        = (fDitValue.equals("") ? null : fDitValue);
        } else {
            if (presentFields.contains("DitValue")) {
                ditValue = null;
            }
        }

    }

    public void populateStandardsFromRS (ResultSet r) throws SQLException, FrontlineException {
        // Reads all ten columns of the current row by name and overwrites every field, so no
        // earlier state survives. Strings are trimmed but not turned into null when empty; the
        // getters later treat "" as unset.
        ditID    = r.getString("DitID");
        ditID    = (ditID  == null ? null : ditID .trim());

        ditCode  = r.getString("DitCode");
        ditCode  = (ditCode  == null ? null : ditCode .trim());

        ditKey   = r.getString("DitKey");
        ditKey   = (ditKey  == null ? null : ditKey .trim());

        ditValue   = r.getString("DitValue");
        ditValue   = (ditValue  == null ? null : ditValue .trim());

        ditCreID = r.getString("DitCreID");
        ditCreID = (ditCreID == null ? null : ditCreID.trim());

        ditModID = r.getString("DitModID");
        ditModID = (ditModID == null ? null : ditModID.trim());

        // getTimestamp gives a java.sql.Timestamp, which is a Date, or null for SQL NULL, so the
        // date getters throw when the column is NULL.
        ditCrDt  = r.getTimestamp("DitCrDt");
        ditUpd   = r.getTimestamp("DitUpd");

        // getInt gives 0 for SQL NULL. wasNull must therefore be checked straight after this read,
        // before any other column is fetched, so that NULL maps to the sentinel instead of being
        // stored as 0.
        ditMbm   = r.getInt("DitMbm");
        if (r.wasNull()) {ditMbm = Integer.MIN_VALUE;}

        ditMbs   = r.getInt("DitMbs");
        if (r.wasNull()) {ditMbs = Integer.MIN_VALUE;}

    }

    //}}END POPULATING BEAN METHODS

    //{{BEGIN POST-DELETE STUFF

    protected void postDelete () throws FrontlineException {}

    //}}END POST-DELETE STUFF

    //{{BEGIN POST-LOAD STUFF

    protected void postLoad () throws FrontlineException {}

    //}}END POST-LOAD STUFF

    //{{BEGIN POST-SAVE STUFF

    protected void postSave () throws FrontlineException {}

    //}}END POST-SAVE STUFF

    //{{BEGIN PRE-DELETE STUFF

    protected void preDelete () throws FrontlineException {}

    //}}END PRE-DELETE STUFF

    //{{BEGIN PRE-LOAD STUFF

    protected void preLoad () throws FrontlineException {}

    //}}END PRE-LOAD STUFF

    //{{BEGIN PRE-SAVE STUFF

    protected void preSave () throws FrontlineException {}

    //}}END PRE-SAVE STUFF

    //{{BEGIN SAVE STANDARDS

    protected void saveStandards (Vector columnNames, Vector columnValues) throws FrontlineException {
        // Appends five name/value pairs to the caller's two vectors, adding each name just before
        // its value so the vectors stay aligned by index. The ID, creator, modifier and both dates
        // are not written here.
        columnNames.addElement("DitValue");
        // A null field becomes the bare text null, not a quoted string. Non-null strings go
        // through Utils.formatToSQL with this bean's context.
        if (ditValue == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, ditValue));
        }

        columnNames.addElement("DitMbm");
        // Ints are written as plain digits, so ditMbm = 12 gives "12"; the sentinel gives "null".
        if (ditMbm == Integer.MIN_VALUE) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(String.valueOf(ditMbm));
        }

        // The write order is value, Mbm, key, code, Mbs, not the field order. A caller reading the
        // vectors by position sees this order.
        columnNames.addElement("DitKey");
        if (ditKey == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, ditKey));
        }

        columnNames.addElement("DitCode");
        if (ditCode == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, ditCode));
        }

        columnNames.addElement("DitMbs");
        if (ditMbs == Integer.MIN_VALUE) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(String.valueOf(ditMbs));
        }

    }

    //}}END SAVE STANDARDS

    //{{BEGIN SETTERS

    protected void setCrDt (Date newDitCrDt) {
        // Dates are stored as given; null makes the date getters throw again.
        ditCrDt = newDitCrDt;
    }

    protected void setCreID (String newDitCreID) {
        // Blank input, including all spaces, becomes null, and other text is stored trimmed. For
        // example, "  AB " gives "AB" and "   " gives null.
        if ((newDitCreID == null) || "".equals(newDitCreID.trim())) {
            ditCreID = null;
        } else {
            ditCreID = newDitCreID.trim();
        }
    }

    public void setDitCode (String newDitCode) {
        // Same trim and blank-to-null rule as setCreID.
        if ((newDitCode == null) || "".equals(newDitCode.trim())) {
            ditCode = null;
        } else {
            ditCode = newDitCode.trim();
        }
    }

    public void setDitCrDt (Date newDitCrDt) {
        // Same field as setCrDt; stored without any check.
        ditCrDt = newDitCrDt;
    }

    public void setDitCreID (String newDitCreID) {
        // Public twin of setCreID with the same rule.
        if ((newDitCreID == null) || "".equals(newDitCreID.trim())) {
            ditCreID = null;
        } else {
            ditCreID = newDitCreID.trim();
        }
    }

    public void setDitID (String newDitID) {
        // Clearing the ID with null or blank text makes getID and getDitID throw afterwards.
        if ((newDitID == null) || "".equals(newDitID.trim())) {
            ditID  = null;
        } else {
            ditID  = newDitID.trim();
        }
    }

    public void setDitKey (String newDitKey) {
        // Same trim and blank-to-null rule; " k1 " is stored as "k1".
        if ((newDitKey == null) || "".equals(newDitKey.trim())) {
            ditKey = null;
        } else {
            ditKey = newDitKey.trim();
        }
    }

    public void setDitMbm (int newDitMbm) {
        // No check is made: passing Integer.MIN_VALUE marks the field unset, so getDitMbm throws
        // and saveStandards writes null.
        ditMbm = newDitMbm;
    }

    public void setDitMbs (int newDitMbs) {
        // Same as setDitMbm, including the sentinel effect.
        ditMbs = newDitMbs;
    }

    public void setDitModID (String newDitModID) {
        // Same trim and blank-to-null rule for the modifier ID.
        if ((newDitModID == null) || "".equals(newDitModID.trim())) {
            ditModID = null;
        } else {
            ditModID = newDitModID.trim();
        }
    }

    public void setDitUpd (Date newDitUpd) {
        // Stored as given; null leaves the field unset.
        ditUpd = newDitUpd;
    }

    public void setDitValue (String newDitValue) {
        // Same trim and blank-to-null rule as the other string setters.
        if ((newDitValue == null) || "".equals(newDitValue.trim())) {
            ditValue = null;
        } else {
            ditValue = newDitValue.trim();
        }
    }

    public void setID (String newDitID) {
        // Generic-named twin of setDitID with identical trimming.
        if ((newDitID == null) || "".equals(newDitID.trim())) {
            ditID  = null;
        } else {
            ditID  = newDitID.trim();
        }
    }

    protected void setMbm (int newDitMbm) {
        // Protected twin of setDitMbm.
        ditMbm = newDitMbm;
    }

    protected void setMbs (int newDitMbs) {
        // Protected twin of setDitMbs.
        ditMbs = newDitMbs;
    }

    protected void setModID (String newDitModID) {
        // Protected twin of setDitModID.
        if ((newDitModID == null) || "".equals(newDitModID.trim())) {
            ditModID = null;
        } else {
            ditModID = newDitModID.trim();
        }
    }

    protected void setUpd (Date newDitUpd) {
        // Protected twin of setDitUpd.
        ditUpd = newDitUpd;
    }

    //}}END SETTERS

}
