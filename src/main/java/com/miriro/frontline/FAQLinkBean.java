/*
 * Maps one row of the FAQLink table onto a bean that extends BasicBean. Each constructor sets
 * SQL_TABLE_NAME to "FAQLink", takes a context directly or builds one from an HttpSession, and may
 * then fill the fields by id or from a ResultSet. The static list and listSummary overloads fill
 * in defaults for missing arguments and forward to the inherited versions, passing the table name.
 * populateStandardsFromRS reads all ten fields; populateStandardsFromRequest changes only
 * FqlFahID1, FqlFahID2 and FqlCmnTag; saveStandards writes those three plus FqlMbm and FqlMbs. An
 * unset value is null for strings and dates and Integer.MIN_VALUE for ints, and every getter
 * throws FieldNotInitializedException on an unset value.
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
 * BasicBean class for FAQ links.
 */

public class FAQLinkBean extends BasicBean implements FrontlineLoadable
{
    /**
     * Used only by the two ResultSet constructors, which log the SQLException here before
     * converting it.
     */
    private static final Log logger = LogFactory.getLog(FAQLinkBean.class);

    /**
     * A fixed serialVersionUID keeps the serialized form's identity stable when the class is
     * recompiled.
     */
    private static final long serialVersionUID = 2011L;

    // Integer.MIN_VALUE marks an unset numeric field, null an unset object field
    private String fqlID = null;
    /**
     * FqlFahID1 and FqlFahID2 are the only string fields that both populateStandardsFromRequest
     * and saveStandards handle. Setters and the request path store them trimmed, and a blank value
     * becomes null.
     */
    private String fqlFahID1 = null;
    private String fqlFahID2 = null;
    /**
     * Because Integer.MIN_VALUE is the unset marker, storing that exact number reads back as unset
     * and is saved as SQL null.
     */
    private int fqlCmnTag = Integer.MIN_VALUE;
    /**
     * FqlMbm and FqlMbs are loaded from a ResultSet and written by saveStandards, but
     * populateStandardsFromRequest never sets them.
     */
    private int fqlMbm = Integer.MIN_VALUE;
    private int fqlMbs = Integer.MIN_VALUE;
    /**
     * FqlCreID, FqlCrDt, FqlUpd and FqlModID are filled only from a ResultSet or a setter.
     * saveStandards never adds them to the column lists.
     */
    private String fqlCreID = null;
    private Date fqlCrDt = null;
    private Date fqlUpd = null;
    private String fqlModID = null;

    /**
     * Assigns only the table name and leaves context and session as the superclass leaves them.
     */
    public FAQLinkBean() throws FrontlineException
    {
        super();
        // Every constructor repeats this assignment after super(), so the inherited methods see
        // "FAQLink" whichever constructor is used.
        SQL_TABLE_NAME = "FAQLink";
    }

    /**
     * Uses the caller's FlContext as is, with no session stored.
     */
    public FAQLinkBean(FlContext flContext) throws FrontlineException
    {
        super();
        SQL_TABLE_NAME = "FAQLink";
        context = flContext;
    }

    public FAQLinkBean(HttpSession session) throws FrontlineException
    {
        super();
        SQL_TABLE_NAME = "FAQLink";
        this.session = session;
        // The session is stored first, and then the context is built from it by the inherited
        // initializeContext.
        initializeContext(session);
    }

    /**
     * The context is assigned before populateFromID runs, so the lookup by id works against that
     * context. FrontlineException and its subtypes are rewrapped; any other declared exception
     * propagates unchanged.
     */
    public FAQLinkBean(String id, FlContext flContext)
            throws FrontlineException, AccessDeniedException
    {
        super();
        SQL_TABLE_NAME = "FAQLink";
        context = flContext;

        try
        {
            populateFromID(id);
        }
        catch (FrontlineException ex)
        {
            // Only the cause's message is kept and the cause itself is not attached. For example,
            // id "42" failing with "not found" gives "[FAQLinkBean.populateFromID()] unable to
            // initialize bean with id = 42 (not found)".
            throw new FrontlineException(
                    "[FAQLinkBean.populateFromID()] unable to initialize bean with id = "
                            + id + " (" + ex.getMessage() + ")");
        }
    }

    /**
     * Same as the id-and-context constructor, except the context is first derived from the
     * session.
     */
    public FAQLinkBean(String id, HttpSession session)
            throws FrontlineException, AccessDeniedException
    {
        super();
        SQL_TABLE_NAME = "FAQLink";
        this.session = session;
        initializeContext(session);

        try
        {
            populateFromID(id);
        }
        catch (FrontlineException ex)
        {
            throw new FrontlineException(
                    "[FAQLinkBean.populateFromID()] unable to initialize bean with id = "
                            + id + " (" + ex.getMessage() + ")");
        }
    }

    /**
     * Builds the bean from rs through the inherited populateFromRS, after the context is set.
     */
    public FAQLinkBean(ResultSet rs, FlContext flContext)
            throws FrontlineException, AccessDeniedException
    {
        super();
        SQL_TABLE_NAME = "FAQLink";
        context = flContext;
        try
        {
            populateFromRS(rs);
        }
        catch (SQLException ex)
        {
            // A SQLException is logged and rethrown as a FrontlineException, so construction
            // fails instead of returning a partly filled bean.
            logger.error("Error populating from ResultSet FAQLink ctor", ex);
            // For example, an SQLException with message "Invalid column" gives
            // "[FAQLinkBean.populateFromRS()] unable to initialize bean from ResultSet (Invalid
            // column)".
            throw new FrontlineException(
                    "[FAQLinkBean.populateFromRS()] unable to initialize bean from ResultSet ("
                            + ex.getMessage() + ")");
        }
    }

    /**
     * Session variant of the ResultSet constructor: it initializes the context from the session,
     * then handles an SQLException the same way.
     */
    public FAQLinkBean(ResultSet rs, HttpSession session)
            throws FrontlineException, AccessDeniedException
    {
        super();
        SQL_TABLE_NAME = "FAQLink";
        this.session = session;
        initializeContext(session);
        try
        {
            populateFromRS(rs);
        }
        catch (SQLException ex)
        {
            logger.error("Error populating from ResultSet FAQLink ctor", ex);
            throw new FrontlineException(
                    "[FAQLinkBean.populateFromRS()] unable to initialize bean from ResultSet ("
                            + ex.getMessage() + ")");
        }
    }

    /**
     * Every list overload forwards to the inherited seven-argument list with "FAQLink". A missing
     * query or orderBy becomes null, missing beginIndex and nbEntry become 0, and a missing
     * andThenOr becomes false.
     */
    public static Vector list(FlContext flContext) throws SyntaxException,
            FrontlineException
    {
        // The cast gives the null query the static type String[][], so overload resolution chooses
        // the form whose query parameter is String[][].
        return list(flContext, "FAQLink", (String[][]) null, null, 0, 0, false);
    }

    /**
     * beginIndex and nbEntry are passed through unchanged, with no query and no ordering.
     */
    public static Vector list(FlContext flContext, int beginIndex, int nbEntry)
            throws SyntaxException, FrontlineException
    {
        return list(flContext, "FAQLink", (String[][]) null, null, beginIndex,
                nbEntry, false);
    }

    /**
     * The query array is passed as given, with orderBy null and the numeric arguments set to 0.
     */
    public static Vector list(FlContext flContext, String[][] query)
            throws SyntaxException, FrontlineException
    {
        return list(flContext, "FAQLink", query, null, 0, 0, false);
    }

    /**
     * Adds orderBy to the query-only form and keeps the 0, 0, false defaults.
     */
    public static Vector list(FlContext flContext, String[][] query,
            String orderBy[]) throws SyntaxException, FrontlineException
    {
        return list(flContext, "FAQLink", query, orderBy, 0, 0, false);
    }

    /**
     * Passes all values except andThenOr, which is fixed to false.
     */
    public static Vector list(FlContext flContext, String[][] query,
            String orderBy[], int beginIndex, int nbEntry)
            throws SyntaxException, FrontlineException
    {
        return list(flContext, "FAQLink", query, orderBy, beginIndex, nbEntry,
                false);
    }

    /**
     * Full context form: each argument is forwarded unchanged, and only the table name is supplied
     * here.
     */
    public static Vector list(FlContext flContext, String[][] query,
            String orderBy[], int beginIndex, int nbEntry, boolean andThenOr)
            throws SyntaxException, FrontlineException
    {
        return list(flContext, "FAQLink", query, orderBy, beginIndex, nbEntry,
                andThenOr);
    }

    /**
     * Like the full form, but beginIndex and nbEntry are 0.
     */
    public static Vector list(FlContext flContext, String[][] query,
            String orderBy[], boolean andThenOr) throws SyntaxException,
            FrontlineException
    {
        return list(flContext, "FAQLink", query, orderBy, 0, 0, andThenOr);
    }

    /**
     * No orderBy: null is passed in its place.
     */
    public static Vector list(FlContext flContext, String[][] query,
            int beginIndex, int nbEntry) throws SyntaxException,
            FrontlineException
    {
        return list(flContext, "FAQLink", query, null, beginIndex, nbEntry,
                false);
    }

    /**
     * No orderBy, with andThenOr passed through.
     */
    public static Vector list(FlContext flContext, String[][] query,
            int beginIndex, int nbEntry, boolean andThenOr)
            throws SyntaxException, FrontlineException
    {
        return list(flContext, "FAQLink", query, null, beginIndex, nbEntry,
                andThenOr);
    }

    /**
     * Only query and andThenOr; orderBy is null and both numbers are 0.
     */
    public static Vector list(FlContext flContext, String[][] query,
            boolean andThenOr) throws SyntaxException, FrontlineException
    {
        return list(flContext, "FAQLink", query, null, 0, 0, andThenOr);
    }

    /**
     * No query: the cast null keeps overload resolution on the String[][] form, and orderBy is
     * forwarded.
     */
    public static Vector list(FlContext flContext, String orderBy[])
            throws SyntaxException, FrontlineException
    {
        return list(flContext, "FAQLink", (String[][]) null, orderBy, 0, 0,
                false);
    }

    /**
     * Ordering plus beginIndex and nbEntry, with no query and andThenOr false.
     */
    public static Vector list(FlContext flContext, String orderBy[],
            int beginIndex, int nbEntry) throws SyntaxException,
            FrontlineException
    {
        return list(flContext, "FAQLink", (String[][]) null, orderBy,
                beginIndex, nbEntry, false);
    }

    /**
     * The session-based list family mirrors the FlContext family argument for argument, but hands
     * the HttpSession to the inherited list instead of a context.
     */
    public static Vector list(HttpSession session) throws SyntaxException,
            FrontlineException
    {
        return list(session, "FAQLink", (String[][]) null, null, 0, 0, false);
    }

    /**
     * Session form with beginIndex and nbEntry only.
     */
    public static Vector list(HttpSession session, int beginIndex, int nbEntry)
            throws SyntaxException, FrontlineException
    {
        return list(session, "FAQLink", (String[][]) null, null, beginIndex,
                nbEntry, false);
    }

    /**
     * Session form with only a query.
     */
    public static Vector list(HttpSession session, String[][] query)
            throws SyntaxException, FrontlineException
    {
        return list(session, "FAQLink", query, null, 0, 0, false);
    }

    /**
     * Session form with query and orderBy.
     */
    public static Vector list(HttpSession session, String[][] query,
            String orderBy[]) throws SyntaxException, FrontlineException
    {
        return list(session, "FAQLink", query, orderBy, 0, 0, false);
    }

    /**
     * Session form with every argument except andThenOr, which is false.
     */
    public static Vector list(HttpSession session, String[][] query,
            String orderBy[], int beginIndex, int nbEntry)
            throws SyntaxException, FrontlineException
    {
        return list(session, "FAQLink", query, orderBy, beginIndex, nbEntry,
                false);
    }

    /**
     * Full session form: each argument is forwarded unchanged.
     */
    public static Vector list(HttpSession session, String[][] query,
            String orderBy[], int beginIndex, int nbEntry, boolean andThenOr)
            throws SyntaxException, FrontlineException
    {
        return list(session, "FAQLink", query, orderBy, beginIndex, nbEntry,
                andThenOr);
    }

    /**
     * Session form with 0 for both numbers.
     */
    public static Vector list(HttpSession session, String[][] query,
            String orderBy[], boolean andThenOr) throws SyntaxException,
            FrontlineException
    {
        return list(session, "FAQLink", query, orderBy, 0, 0, andThenOr);
    }

    /**
     * Session form with orderBy null.
     */
    public static Vector list(HttpSession session, String[][] query,
            int beginIndex, int nbEntry) throws SyntaxException,
            FrontlineException
    {
        return list(session, "FAQLink", query, null, beginIndex, nbEntry, false);
    }

    /**
     * Session form with orderBy null and andThenOr passed through.
     */
    public static Vector list(HttpSession session, String[][] query,
            int beginIndex, int nbEntry, boolean andThenOr)
            throws SyntaxException, FrontlineException
    {
        return list(session, "FAQLink", query, null, beginIndex, nbEntry,
                andThenOr);
    }

    /**
     * Session form with query and andThenOr only.
     */
    public static Vector list(HttpSession session, String[][] query,
            boolean andThenOr) throws SyntaxException, FrontlineException
    {
        return list(session, "FAQLink", query, null, 0, 0, andThenOr);
    }

    /**
     * Session form with orderBy only; the query is a cast null.
     */
    public static Vector list(HttpSession session, String orderBy[])
            throws SyntaxException, FrontlineException
    {
        return list(session, "FAQLink", (String[][]) null, orderBy, 0, 0, false);
    }

    /**
     * Session form with orderBy and the two numbers.
     */
    public static Vector list(HttpSession session, String orderBy[],
            int beginIndex, int nbEntry) throws SyntaxException,
            FrontlineException
    {
        return list(session, "FAQLink", (String[][]) null, orderBy, beginIndex,
                nbEntry, false);
    }

    /**
     * listSummary overloads follow the same defaults as list, and also pass the fields array as
     * the third argument to the inherited eight-argument listSummary.
     */
    public static Vector listSummary(FlContext flContext, String fields[])
            throws SyntaxException, FrontlineException
    {
        // Cast null query, null orderBy, 0, 0 and false fill the missing arguments.
        return listSummary(flContext, "FAQLink", fields, (String[][]) null, null,
                0, 0, false);
    }

    /**
     * fields plus beginIndex and nbEntry; the query and ordering are absent.
     */
    public static Vector listSummary(FlContext flContext, String fields[],
            int beginIndex, int nbEntry) throws SyntaxException,
            FrontlineException
    {
        return listSummary(flContext, "FAQLink", fields, (String[][]) null, null,
                beginIndex, nbEntry, false);
    }

    /**
     * fields with a query only.
     */
    public static Vector listSummary(FlContext flContext, String fields[],
            String[][] query) throws SyntaxException, FrontlineException
    {
        return listSummary(flContext, "FAQLink", fields, query, null, 0, 0,
                false);
    }

    /**
     * fields, query and orderBy, with the numbers set to 0.
     */
    public static Vector listSummary(FlContext flContext, String fields[],
            String[][] query, String orderBy[]) throws SyntaxException,
            FrontlineException
    {
        return listSummary(flContext, "FAQLink", fields, query, orderBy, 0, 0,
                false);
    }

    /**
     * Every value except andThenOr, which is false.
     */
    public static Vector listSummary(FlContext flContext, String fields[],
            String[][] query, String orderBy[], int beginIndex, int nbEntry)
            throws SyntaxException, FrontlineException
    {
        return listSummary(flContext, "FAQLink", fields, query, orderBy,
                beginIndex, nbEntry, false);
    }

    /**
     * Full context form of listSummary: all arguments are forwarded unchanged.
     */
    public static Vector listSummary(FlContext flContext, String fields[],
            String[][] query, String orderBy[], int beginIndex, int nbEntry,
            boolean andThenOr) throws SyntaxException, FrontlineException
    {
        return listSummary(flContext, "FAQLink", fields, query, orderBy,
                beginIndex, nbEntry, andThenOr);
    }

    /**
     * The numbers default to 0 and andThenOr is passed through.
     */
    public static Vector listSummary(FlContext flContext, String fields[],
            String[][] query, String orderBy[], boolean andThenOr)
            throws SyntaxException, FrontlineException
    {
        return listSummary(flContext, "FAQLink", fields, query, orderBy, 0, 0,
                andThenOr);
    }

    /**
     * orderBy is null here.
     */
    public static Vector listSummary(FlContext flContext, String fields[],
            String[][] query, int beginIndex, int nbEntry)
            throws SyntaxException, FrontlineException
    {
        return listSummary(flContext, "FAQLink", fields, query, null, beginIndex,
                nbEntry, false);
    }

    /**
     * orderBy is null, and the other arguments pass through.
     */
    public static Vector listSummary(FlContext flContext, String fields[],
            String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
            throws SyntaxException, FrontlineException
    {
        return listSummary(flContext, "FAQLink", fields, query, null, beginIndex,
                nbEntry, andThenOr);
    }

    /**
     * Only fields, query and andThenOr are given.
     */
    public static Vector listSummary(FlContext flContext, String fields[],
            String[][] query, boolean andThenOr) throws SyntaxException,
            FrontlineException
    {
        return listSummary(flContext, "FAQLink", fields, query, null, 0, 0,
                andThenOr);
    }

    /**
     * No query; orderBy is forwarded.
     */
    public static Vector listSummary(FlContext flContext, String fields[],
            String orderBy[]) throws SyntaxException, FrontlineException
    {
        return listSummary(flContext, "FAQLink", fields, (String[][]) null,
                orderBy, 0, 0, false);
    }

    /**
     * No query; orderBy and the two numbers are forwarded.
     */
    public static Vector listSummary(FlContext flContext, String fields[],
            String orderBy[], int beginIndex, int nbEntry)
            throws SyntaxException, FrontlineException
    {
        return listSummary(flContext, "FAQLink", fields, (String[][]) null,
                orderBy, beginIndex, nbEntry, false);
    }

    /**
     * The session-based listSummary family mirrors the FlContext family and passes the HttpSession
     * to the inherited method.
     */
    public static Vector listSummary(HttpSession session, String fields[])
            throws SyntaxException, FrontlineException
    {
        return listSummary(session, "FAQLink", fields, (String[][]) null, null,
                0, 0, false);
    }

    /**
     * Session form with fields and the two numbers.
     */
    public static Vector listSummary(HttpSession session, String fields[],
            int beginIndex, int nbEntry) throws SyntaxException,
            FrontlineException
    {
        return listSummary(session, "FAQLink", fields, (String[][]) null, null,
                beginIndex, nbEntry, false);
    }

    /**
     * Session form with fields and query.
     */
    public static Vector listSummary(HttpSession session, String fields[],
            String[][] query) throws SyntaxException, FrontlineException
    {
        return listSummary(session, "FAQLink", fields, query, null, 0, 0, false);
    }

    /**
     * Session form with fields, query and orderBy.
     */
    public static Vector listSummary(HttpSession session, String fields[],
            String[][] query, String orderBy[]) throws SyntaxException,
            FrontlineException
    {
        return listSummary(session, "FAQLink", fields, query, orderBy, 0, 0,
                false);
    }

    /**
     * Session form with andThenOr fixed to false.
     */
    public static Vector listSummary(HttpSession session, String fields[],
            String[][] query, String orderBy[], int beginIndex, int nbEntry)
            throws SyntaxException, FrontlineException
    {
        return listSummary(session, "FAQLink", fields, query, orderBy,
                beginIndex, nbEntry, false);
    }

    /**
     * Full session form of listSummary, forwarded unchanged.
     */
    public static Vector listSummary(HttpSession session, String fields[],
            String[][] query, String orderBy[], int beginIndex, int nbEntry,
            boolean andThenOr) throws SyntaxException, FrontlineException
    {
        return listSummary(session, "FAQLink", fields, query, orderBy,
                beginIndex, nbEntry, andThenOr);
    }

    /**
     * Session form with 0 for both numbers.
     */
    public static Vector listSummary(HttpSession session, String fields[],
            String[][] query, String orderBy[], boolean andThenOr)
            throws SyntaxException, FrontlineException
    {
        return listSummary(session, "FAQLink", fields, query, orderBy, 0, 0,
                andThenOr);
    }

    /**
     * Session form with orderBy null.
     */
    public static Vector listSummary(HttpSession session, String fields[],
            String[][] query, int beginIndex, int nbEntry)
            throws SyntaxException, FrontlineException
    {
        return listSummary(session, "FAQLink", fields, query, null, beginIndex,
                nbEntry, false);
    }

    /**
     * Session form with orderBy null and andThenOr passed through.
     */
    public static Vector listSummary(HttpSession session, String fields[],
            String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
            throws SyntaxException, FrontlineException
    {
        return listSummary(session, "FAQLink", fields, query, null, beginIndex,
                nbEntry, andThenOr);
    }

    /**
     * Session form with fields, query and andThenOr.
     */
    public static Vector listSummary(HttpSession session, String fields[],
            String[][] query, boolean andThenOr) throws SyntaxException,
            FrontlineException
    {
        return listSummary(session, "FAQLink", fields, query, null, 0, 0,
                andThenOr);
    }

    /**
     * Session form with a cast null query and orderBy forwarded.
     */
    public static Vector listSummary(HttpSession session, String fields[],
            String orderBy[]) throws SyntaxException, FrontlineException
    {
        return listSummary(session, "FAQLink", fields, (String[][]) null,
                orderBy, 0, 0, false);
    }

    /**
     * Session form with a cast null query, orderBy and both numbers.
     */
    public static Vector listSummary(HttpSession session, String fields[],
            String orderBy[], int beginIndex, int nbEntry)
            throws SyntaxException, FrontlineException
    {
        return listSummary(session, "FAQLink", fields, (String[][]) null,
                orderBy, beginIndex, nbEntry, false);
    }

    /**
     * All six pre and post hooks have empty bodies, so this bean adds no work and throws nothing
     * at load, save or delete points.
     */
    protected void postDelete() throws FrontlineException
    {
    }

    protected void postLoad() throws FrontlineException
    {
    }

    protected void postSave() throws FrontlineException
    {
    }

    protected void preDelete() throws FrontlineException
    {
    }

    protected void preLoad() throws FrontlineException
    {
    }

    protected void preSave() throws FrontlineException
    {
    }

    /**
     * For each of FqlFahID1, FqlFahID2 and FqlCmnTag there are three cases. If the parameter is
     * sent, its trimmed value is stored, and a blank value marks the field unset. If it is absent
     * but named in $$presentFields, the field is cleared. Otherwise the field keeps its value. For
     * example, $$presentFields "FqlFahID1|FqlCmnTag" with no FqlFahID1 parameter clears fqlFahID1
     * and fqlCmnTag and leaves fqlFahID2 untouched.
     */
    public void populateStandardsFromRequest(HttpServletRequest request)
            throws FrontlineException
    {
        Enumeration names = request.getParameterNames();
        // A null separator falls back to "|", which is then used to split $$presentFields.
        String multivalSeparator = Utils.translateParam(context,
                request.getParameter("$$multivalSeparator"));
        if (multivalSeparator == null)
            multivalSeparator = "|";
        Vector presentFields = Utils.explodeList(Utils.translateParam(context,
                request.getParameter("$$presentFields")), multivalSeparator);
        // The names are copied into a Vector because an Enumeration can be walked only once, and
        // each field below needs its own contains() test.
        Vector attributeNames = new Vector();
        while (names.hasMoreElements())
            attributeNames.addElement(names.nextElement());
        if (attributeNames.contains("FqlFahID1"))
        {
            String param = Utils.translateParam(context,
                    request.getParameter("FqlFahID1")).trim();
            fqlFahID1 = param.equals("") ? null : param;
        } else
        if (presentFields.contains("FqlFahID1"))
            fqlFahID1 = null;
        if (attributeNames.contains("FqlFahID2"))
        {
            String param = Utils.translateParam(context,
                    request.getParameter("FqlFahID2")).trim();
            fqlFahID2 = param.equals("") ? null : param;
        } else
        if (presentFields.contains("FqlFahID2"))
            fqlFahID2 = null;
        // The two ID fields are assigned before this parse. If FqlCmnTag fails to parse, the bean
        // is left with the new ID values and the old fqlCmnTag.
        if (attributeNames.contains("FqlCmnTag"))
        {
            String param = Utils.translateParam(context,
                    request.getParameter("FqlCmnTag")).trim();
            try
            {
                // Parsing goes through Utils.formatNumberFromWeb with the session, not the
                // context. A blank value becomes Integer.MIN_VALUE instead of being parsed.
                fqlCmnTag = param.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue();
            } catch (ParseException pe) {
                // The ParseException is replaced by a FrontlineException, which keeps neither the
                // cause nor its message.
                throw new FrontlineException("Cannot parse fqlCmnTag field value as a Number");
            }
        } else
        if (presentFields.contains("FqlCmnTag"))
            fqlCmnTag = Integer.MIN_VALUE;

    }

    /**
     * Reads every field by column name. Strings are trimmed but not blank-checked, so a value of
     * spaces is stored as "", which the getters later treat as unset.
     */
    public void populateStandardsFromRS(ResultSet rs) throws SQLException,
            FrontlineException
    {
        fqlID = rs.getString("FqlID");
        fqlID = fqlID != null ? fqlID.trim() : null;
        fqlFahID1 = rs.getString("FqlFahID1");
        fqlFahID1 = fqlFahID1 != null ? fqlFahID1.trim() : null;
        fqlFahID2 = rs.getString("FqlFahID2");
        fqlFahID2 = fqlFahID2 != null ? fqlFahID2.trim() : null;
        // getInt returns 0 for SQL NULL, so wasNull must be checked right after each getInt to
        // restore the Integer.MIN_VALUE marker; otherwise a NULL would read as a real 0.
        fqlCmnTag = rs.getInt("FqlCmnTag");
        if (rs.wasNull())
            fqlCmnTag = Integer.MIN_VALUE;
        fqlMbm = rs.getInt("FqlMbm");
        if (rs.wasNull())
            fqlMbm = Integer.MIN_VALUE;
        fqlMbs = rs.getInt("FqlMbs");
        if (rs.wasNull())
            fqlMbs = Integer.MIN_VALUE;
        fqlCreID = rs.getString("FqlCreID");
        fqlCreID = fqlCreID != null ? fqlCreID.trim() : null;
        // A Timestamp is a java.util.Date, so it is stored directly, and SQL NULL stays null.
        fqlCrDt = rs.getTimestamp("FqlCrDt");
        fqlUpd = rs.getTimestamp("FqlUpd");
        fqlModID = rs.getString("FqlModID");
        fqlModID = fqlModID != null ? fqlModID.trim() : null;
    }

    /**
     * Appends names and values to the two parallel Vectors so that position i in columnValues
     * belongs to position i in columnNames; each name must be followed by exactly one value. Unset
     * values become the literal text "null". Strings go through Utils.formatToSQL with the
     * context. Ints are written as plain decimal text, for example fqlCmnTag 7 becomes "7". FqlID
     * and the creation and modification fields are not appended.
     */
    protected void saveStandards(Vector columnNames, Vector columnValues)
            throws FrontlineException
    {
        columnNames.addElement("FqlFahID1");
        if (fqlFahID1 == null)
            columnValues.addElement("null");
        else
            columnValues.addElement(Utils.formatToSQL(context, fqlFahID1));
        columnNames.addElement("FqlFahID2");
        if (fqlFahID2 == null)
            columnValues.addElement("null");
        else
            columnValues.addElement(Utils.formatToSQL(context, fqlFahID2));
        columnNames.addElement("FqlCmnTag");
        if (fqlCmnTag == Integer.MIN_VALUE)
            columnValues.addElement("null");
        else
            columnValues.addElement(String.valueOf(fqlCmnTag));
        columnNames.addElement("FqlMbm");
        if (fqlMbm == Integer.MIN_VALUE)
            columnValues.addElement("null");
        else
            columnValues.addElement(String.valueOf(fqlMbm));
        columnNames.addElement("FqlMbs");
        if (fqlMbs == Integer.MIN_VALUE)
            columnValues.addElement("null");
        else
            columnValues.addElement(String.valueOf(fqlMbs));
    }

    /**
     * Trims the input, and stores null when it is null or blank, so "  " clears the id.
     */
    public void setFqlID(String newFqlID)
    {
        if (newFqlID != null && !"".equals(newFqlID.trim()))
            fqlID = newFqlID.trim();
        else
            fqlID = null;
    }

    /**
     * fqlID can hold "" only when it came from populateStandardsFromRS; this getter resets that ""
     * to null before throwing.
     */
    public String getFqlID() throws FieldNotInitializedException
    {
        if (fqlID != null && !"".equals(fqlID))
            return fqlID;
        fqlID = null;
        throw new FieldNotInitializedException("FqlID");
    }

    /**
     * Alias of setFqlID: it writes the same field with the same trim-or-null rule.
     */
    public void setID(String newFqlID)
    {
        if (newFqlID != null && !"".equals(newFqlID.trim()))
            fqlID = newFqlID.trim();
        else
            fqlID = null;
    }

    /**
     * Alias of getFqlID with the same "" to null reset and the same exception name.
     */
    public String getID() throws FieldNotInitializedException
    {
        if (fqlID != null && !"".equals(fqlID))
            return fqlID;
        fqlID = null;
        throw new FieldNotInitializedException("FqlID");
    }

    /**
     * The value is trimmed, and blank becomes null; saveStandards then writes null as the text
     * "null".
     */
    public void setFqlFahID1(String newFqlFahID1)
    {
        if (newFqlFahID1 != null && !"".equals(newFqlFahID1.trim()))
            fqlFahID1 = newFqlFahID1.trim();
        else
            fqlFahID1 = null;
    }

    /**
     * Throws FieldNotInitializedException("FqlFahID1") for null or "", and turns "" into null
     * first.
     */
    public String getFqlFahID1() throws FieldNotInitializedException
    {
        if (fqlFahID1 != null && !"".equals(fqlFahID1))
            return fqlFahID1;
        fqlFahID1 = null;
        throw new FieldNotInitializedException("FqlFahID1");
    }

    /**
     * Same trim-or-null rule as setFqlFahID1.
     */
    public void setFqlFahID2(String newFqlFahID2)
    {
        if (newFqlFahID2 != null && !"".equals(newFqlFahID2.trim()))
            fqlFahID2 = newFqlFahID2.trim();
        else
            fqlFahID2 = null;
    }

    /**
     * Same unset check as getFqlFahID1.
     */
    public String getFqlFahID2() throws FieldNotInitializedException
    {
        if (fqlFahID2 != null && !"".equals(fqlFahID2))
            return fqlFahID2;
        fqlFahID2 = null;
        throw new FieldNotInitializedException("FqlFahID2");
    }

    /**
     * No range check: passing Integer.MIN_VALUE marks the field unset.
     */
    public void setFqlCmnTag(int newFqlCmnTag)
    {
        fqlCmnTag = newFqlCmnTag;
    }

    /**
     * Throws only for the Integer.MIN_VALUE marker; 0 and negative values are returned.
     */
    public int getFqlCmnTag() throws FieldNotInitializedException
    {
        if (fqlCmnTag != Integer.MIN_VALUE)
            return fqlCmnTag;
        else
            throw new FieldNotInitializedException("FqlCmnTag");
    }

    /**
     * Public setter; the protected setMbm writes the same field.
     */
    public void setFqlMbm(int newFqlMbm)
    {
        fqlMbm = newFqlMbm;
    }

    /**
     * Reads fqlMbm with the same marker test as getMbm.
     */
    public int getFqlMbm() throws FieldNotInitializedException
    {
        if (fqlMbm != Integer.MIN_VALUE)
            return fqlMbm;
        else
            throw new FieldNotInitializedException("FqlMbm");
    }

    /**
     * Protected alias of setFqlMbm.
     */
    protected void setMbm(int newFqlMbm)
    {
        fqlMbm = newFqlMbm;
    }

    /**
     * Alias of getFqlMbm; the exception still names "FqlMbm".
     */
    public int getMbm() throws FieldNotInitializedException
    {
        if (fqlMbm != Integer.MIN_VALUE)
            return fqlMbm;
        else
            throw new FieldNotInitializedException("FqlMbm");
    }

    /**
     * Public setter; setMbs is the protected alias on the same field.
     */
    public void setFqlMbs(int newFqlMbs)
    {
        fqlMbs = newFqlMbs;
    }

    /**
     * Throws when fqlMbs holds the Integer.MIN_VALUE marker.
     */
    public int getFqlMbs() throws FieldNotInitializedException
    {
        if (fqlMbs != Integer.MIN_VALUE)
            return fqlMbs;
        else
            throw new FieldNotInitializedException("FqlMbs");
    }

    /**
     * Protected alias of setFqlMbs.
     */
    protected void setMbs(int newFqlMbs)
    {
        fqlMbs = newFqlMbs;
    }

    /**
     * Alias of getFqlMbs.
     */
    public int getMbs() throws FieldNotInitializedException
    {
        if (fqlMbs != Integer.MIN_VALUE)
            return fqlMbs;
        else
            throw new FieldNotInitializedException("FqlMbs");
    }

    /**
     * Trim-or-null rule as for the other string setters. saveStandards does not write this field.
     */
    public void setFqlCreID(String newFqlCreID)
    {
        if (newFqlCreID != null && !"".equals(newFqlCreID.trim()))
            fqlCreID = newFqlCreID.trim();
        else
            fqlCreID = null;
    }

    /**
     * Resets "" to null before throwing, as the other string getters do.
     */
    public String getFqlCreID() throws FieldNotInitializedException
    {
        if (fqlCreID != null && !"".equals(fqlCreID))
            return fqlCreID;
        fqlCreID = null;
        throw new FieldNotInitializedException("FqlCreID");
    }

    /**
     * Protected alias of setFqlCreID.
     */
    protected void setCreID(String newFqlCreID)
    {
        if (newFqlCreID != null && !"".equals(newFqlCreID.trim()))
            fqlCreID = newFqlCreID.trim();
        else
            fqlCreID = null;
    }

    /**
     * Alias of getFqlCreID.
     */
    public String getCreID() throws FieldNotInitializedException
    {
        if (fqlCreID != null && !"".equals(fqlCreID))
            return fqlCreID;
        fqlCreID = null;
        throw new FieldNotInitializedException("FqlCreID");
    }

    /**
     * Keeps the caller's Date reference, so later changes to that object show in this bean; null
     * marks the field unset.
     */
    public void setFqlCrDt(Date newFqlCrDt)
    {
        fqlCrDt = newFqlCrDt;
    }

    /**
     * Throws only when the date is null.
     */
    public Date getFqlCrDt() throws FieldNotInitializedException
    {
        if (fqlCrDt != null)
            return fqlCrDt;
        else
            throw new FieldNotInitializedException("FqlCrDt");
    }

    /**
     * Protected alias of setFqlCrDt.
     */
    protected void setCrDt(Date newFqlCrDt)
    {
        fqlCrDt = newFqlCrDt;
    }

    /**
     * Alias of getFqlCrDt.
     */
    public Date getCrDt() throws FieldNotInitializedException
    {
        if (fqlCrDt != null)
            return fqlCrDt;
        else
            throw new FieldNotInitializedException("FqlCrDt");
    }

    /**
     * Stores the reference as given; null marks the field unset.
     */
    public void setFqlUpd(Date newFqlUpd)
    {
        fqlUpd = newFqlUpd;
    }

    /**
     * Throws FieldNotInitializedException("FqlUpd") when the date is null.
     */
    public Date getFqlUpd() throws FieldNotInitializedException
    {
        if (fqlUpd != null)
            return fqlUpd;
        else
            throw new FieldNotInitializedException("FqlUpd");
    }

    /**
     * Protected alias of setFqlUpd.
     */
    protected void setUpd(Date newFqlUpd)
    {
        fqlUpd = newFqlUpd;
    }

    /**
     * Alias of getFqlUpd.
     */
    public Date getUpd() throws FieldNotInitializedException
    {
        if (fqlUpd != null)
            return fqlUpd;
        else
            throw new FieldNotInitializedException("FqlUpd");
    }

    /**
     * Trim-or-null rule; saveStandards does not write this field.
     */
    public void setFqlModID(String newFqlModID)
    {
        if (newFqlModID != null && !"".equals(newFqlModID.trim()))
            fqlModID = newFqlModID.trim();
        else
            fqlModID = null;
    }

    /**
     * Resets "" to null before throwing, so a blank value from a ResultSet is unset.
     */
    public String getFqlModID() throws FieldNotInitializedException
    {
        if (fqlModID != null && !"".equals(fqlModID))
            return fqlModID;
        fqlModID = null;
        throw new FieldNotInitializedException("FqlModID");
    }

    /**
     * Protected alias of setFqlModID.
     */
    protected void setModID(String newFqlModID)
    {
        if (newFqlModID != null && !"".equals(newFqlModID.trim()))
            fqlModID = newFqlModID.trim();
        else
            fqlModID = null;
    }

    /**
     * Alias of getFqlModID with the same check.
     */
    public String getModID() throws FieldNotInitializedException
    {
        if (fqlModID != null && !"".equals(fqlModID))
            return fqlModID;
        fqlModID = null;
        throw new FieldNotInitializedException("FqlModID");
    }
}
