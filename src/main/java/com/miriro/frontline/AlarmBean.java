/*
 * Holds one row of the Alarm table as a bean whose fields are filled from a JDBC ResultSet, from
 * an HTTP request's parameters or through setters, and are handed back as parallel column-name and
 * value lists when the row is saved. A missing value is kept as null for strings and dates and as
 * Integer.MIN_VALUE for the two ints, and each getter throws FieldNotInitializedException for such
 * a value instead of returning a placeholder. The static list and listSummary overloads only
 * supply default arguments and the literal table name "Alarm" to more general versions. A context
 * or session must be in place before request parsing or saving, because both pass it to Utils.
 */
package com.miriro.frontline;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Every constructor sets SQL_TABLE_NAME to "Alarm", and the static query helpers pass the same
 * literal, so the instance and static paths name the same table.
 */
public class AlarmBean extends BasicBean implements FrontlineLoadable
{
    /**
     * The two ResultSet constructors are the only code here that uses this logger; they write each
     * SQLException's message, SQL state and vendor code to it.
     */
    private static final Log logger = LogFactory.getLog(AlarmBean.class);

    /**
     * The request parser never sets the row key; it comes only from populateStandardsFromRS or
     * from setAlmID and setID.
     */
    private String almID = null;
    private String almActID = null;
    /**
     * Both date fields take values from rs.getTimestamp when a row is read and from
     * Utils.formatDateFromWeb when a form is parsed, so a value can be a Timestamp or a plain
     * Date.
     */
    private java.util.Date almDate = null;
    private java.util.Date almTime = null;
    private String almSubject = null;
    private String almMessage = null;
    /**
     * The reference-like string fields hold trimmed text or null, never an empty string, as long
     * as they are set only through the setters and populate methods below.
     */
    private String almIntID = null;
    private String almOppID = null;
    private String almAutomation = null;
    /**
     * The creator and modifier ids, like the creation and update dates below, are filled only from
     * a ResultSet or from setters and are not among the columns saveStandards adds.
     */
    private String almCreID = null;
    private String almModID = null;
    private java.util.Date almCrDt = null;
    private java.util.Date almUpd = null;
    /**
     * Integer.MIN_VALUE marks "no value", because rs.getInt returns 0 for SQL NULL and 0 must stay
     * usable as a real value; saveStandards writes the sentinel back as null.
     */
    private int almMbm = Integer.MIN_VALUE;
    private int almMbs = Integer.MIN_VALUE;

    /**
     * Only the table name is assigned; context and session keep whatever BasicBean's constructor
     * gave them, so one must be supplied before any call that passes context on to Utils.
     */
    public AlarmBean () throws FrontlineException
    {
        super();
        SQL_TABLE_NAME = "Alarm";
    }

    /**
     * Stores the context without loading anything, which suits building a new row that setters or
     * the request parser will fill.
     */
    public AlarmBean (FlContext context) throws FrontlineException
    {
        super();
        SQL_TABLE_NAME = "Alarm";
        this.context = context;
    }

    /**
     * Loads the row at once through populateFromID; a FrontlineException from that call is
     * replaced by one whose text includes the requested id and the first error's message, while
     * AccessDeniedException is not caught and reaches the caller unchanged.
     */
    public AlarmBean (String id, FlContext context) throws FrontlineException, AccessDeniedException
    {
        super();
        SQL_TABLE_NAME = "Alarm";
        this.context = context;
        try
        {
            // The context is assigned before this call so the lookup can use it.
            populateFromID(id);
        }
        catch (FrontlineException ex)
        {
            throw new FrontlineException("[" + "AlarmBean.populateFromRS()" + "] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
        }
    }

    /**
     * Same as the id-and-context constructor, except that the context is built from the session
     * through initializeContext before the row is loaded.
     */
    public AlarmBean (String id, HttpSession session) throws FrontlineException, AccessDeniedException
    {
        super();
        SQL_TABLE_NAME = "Alarm";
        // The session is kept on the bean as well, because populateStandardsFromRequest passes
        // this session to Utils.formatDateFromWeb when parsing dates.
        this.session = session;
        initializeContext(session);
        try
        {
            populateFromID(id);
        }
        catch (FrontlineException ex)
        {
            throw new FrontlineException("[" + "AlarmBean.populateFromRS()" + "] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
        }
    }

    /**
     * Fills the bean from the cursor's current row, which the caller must already have positioned;
     * an SQLException is logged and not rethrown, so the constructor returns normally with
     * whatever fields had been set before the failure.
     */
    public AlarmBean (ResultSet rs, FlContext context) throws FrontlineException, AccessDeniedException
    {
        super();
        SQL_TABLE_NAME = "Alarm";
        this.context = context;
        try
        {
            this.populateFromRS(rs);
        }
        catch (SQLException ex)
        {
            // Three separate log lines keep the message, SQL state and vendor error code apart for
            // each failure.
            logger.error("[" + "AlarmBean" + "] SQLException : " + ex.getMessage());
            logger.error("[" + "AlarmBean" + "] SQLState : " + ex.getSQLState());
            logger.error("[" + "AlarmBean" + "] Vendor : " + ex.getErrorCode());
        }
    }

    /**
     * Session counterpart of the ResultSet constructor: context comes from
     * initializeContext(session) before reading, and SQL errors are again logged rather than
     * thrown.
     */
    public AlarmBean (ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException
    {
        super();
        SQL_TABLE_NAME = "Alarm";
        this.session = session;
        initializeContext(session);
        try
        {
            populateFromRS(rs);
        }
        catch (SQLException ex)
        {
            logger.error("[" + "AlarmBean" + "] SQLException : " + ex.getMessage());
            logger.error("[" + "AlarmBean" + "] SQLState : " + ex.getSQLState());
            logger.error("[" + "AlarmBean" + "] Vendor : " + ex.getErrorCode());
        }
    }

    /**
     * Gives an empty bean tied to a session, for example to be filled from a submitted form and
     * then saved.
     */
    public AlarmBean (HttpSession session) throws FrontlineException
    {
        super();
        SQL_TABLE_NAME = "Alarm";
        this.session = session;
        initializeContext(session);
    }

    /**
     * The string getters share one rule: null and "" both count as unset and cause
     * FieldNotInitializedException carrying the column name, so callers must catch it rather than
     * test for null.
     */
    public java.lang.String getAlmActID() throws FieldNotInitializedException
    {
        if ((almActID == null) || ("".equals(almActID)))
        {
            // An empty string found here is turned into null before throwing, so later reads and
            // saveStandards see one form of "no value"; for example a field set directly to ""
            // reads once as missing and is null from then on.
            almActID = null;
            throw new FieldNotInitializedException("AlmActID");
        }
        else
        {
            return almActID;
        }
    }

    public java.lang.String getAlmAutomation() throws FieldNotInitializedException
    {
        if ((almAutomation == null) || ("".equals(almAutomation)))
        {
            almAutomation = null;
            throw new FieldNotInitializedException("AlmAutomation");
        }
        else
        {
            return almAutomation;
        }
    }

    /**
     * The date getters throw FieldNotInitializedException only for null; unlike the strings there
     * is no empty form to fold in.
     */
    public java.util.Date getAlmCrDt() throws FieldNotInitializedException
    {
        if (almCrDt != null)
            return almCrDt;
        throw new FieldNotInitializedException("AlmCrDt");
    }

    public java.lang.String getAlmCreID() throws FieldNotInitializedException
    {
        if ((almCreID == null) || ("".equals(almCreID)))
        {
            almCreID = null;
            throw new FieldNotInitializedException("AlmCreID");
        }
        else
        {
            return almCreID;
        }
    }

    public java.util.Date getAlmDate() throws FieldNotInitializedException
    {
        if (almDate != null)
            return almDate;
        throw new FieldNotInitializedException("AlmDate");
    }

    public java.lang.String getAlmID() throws FieldNotInitializedException
    {
        if ((almID == null) || ("".equals(almID)))
        {
            almID = null;
            throw new FieldNotInitializedException("AlmID");
        }
        else
        {
            return almID;
        }
    }

    public java.lang.String getAlmIntID() throws FieldNotInitializedException
    {
        if ((almIntID == null) || ("".equals(almIntID)))
        {
            almIntID = null;
            throw new FieldNotInitializedException("AlmIntID");
        }
        else
        {
            return almIntID;
        }
    }

    /**
     * Returns the stored int unless it is the Integer.MIN_VALUE sentinel; 0 and negative values
     * other than the sentinel are returned normally.
     */
    public int getAlmMbm() throws FieldNotInitializedException
    {
        if (almMbm != Integer.MIN_VALUE)
            return almMbm;
        throw new FieldNotInitializedException("AlmMbm");
    }

    /**
     * Same sentinel check as getAlmMbm; a value stored by setAlmMbs(Integer.MIN_VALUE) is reported
     * as uninitialized.
     */
    public int getAlmMbs() throws FieldNotInitializedException
    {
        if (almMbs != Integer.MIN_VALUE)
            return almMbs;
        throw new FieldNotInitializedException("AlmMbs");
    }

    public java.lang.String getAlmMessage() throws FieldNotInitializedException
    {
        if ((almMessage == null) || ("".equals(almMessage)))
        {
            almMessage = null;
            throw new FieldNotInitializedException("AlmMessage");
        }
        else
        {
            return almMessage;
        }
    }

    public java.lang.String getAlmModID() throws FieldNotInitializedException
    {
        if ((almModID == null) || ("".equals(almModID)))
        {
            almModID = null;
            throw new FieldNotInitializedException("AlmModID");
        }
        else
        {
            return almModID;
        }
    }

    public java.lang.String getAlmOppID() throws FieldNotInitializedException
    {
        if ((almOppID == null) || ("".equals(almOppID)))
        {
            almOppID = null;
            throw new FieldNotInitializedException("AlmOppID");
        }
        else
        {
            return almOppID;
        }
    }

    public java.lang.String getAlmSubject() throws FieldNotInitializedException
    {
        if ((almSubject == null) || ("".equals(almSubject)))
        {
            almSubject = null;
            throw new FieldNotInitializedException("AlmSubject");
        }
        else
        {
            return almSubject;
        }
    }

    /**
     * For a value set from the request, this is whatever Date Utils.formatDateFromWeb produced
     * from the text of the AlmTime parameter.
     */
    public java.util.Date getAlmTime() throws FieldNotInitializedException
    {
        if (almTime != null)
            return almTime;
        throw new FieldNotInitializedException("AlmTime");
    }

    public java.util.Date getAlmUpd() throws FieldNotInitializedException
    {
        if (almUpd != null)
            return almUpd;
        throw new FieldNotInitializedException("AlmUpd");
    }

    /**
     * The unprefixed getters from here on read the same fields as their Alm-prefixed twins and
     * throw with the same column names, so the two sets always agree.
     */
    public java.util.Date getCrDt() throws FieldNotInitializedException
    {
        if (almCrDt != null)
            return almCrDt;
        throw new FieldNotInitializedException("AlmCrDt");
    }

    public java.lang.String getCreID() throws FieldNotInitializedException
    {
        if ((almCreID == null) || ("".equals(almCreID)))
        {
            almCreID = null;
            throw new FieldNotInitializedException("AlmCreID");
        }
        else
        {
            return almCreID;
        }
    }

    /**
     * Reads almID under the same rule as getAlmID, including folding an empty string to null
     * before throwing.
     */
    public java.lang.String getID() throws FieldNotInitializedException
    {
        if ((almID == null) || ("".equals(almID)))
        {
            almID = null;
            throw new FieldNotInitializedException("AlmID");
        }
        else
        {
            return almID;
        }
    }

    /**
     * Same field and sentinel rule as getAlmMbm, under a name without the table prefix.
     */
    public int getMbm() throws FieldNotInitializedException
    {
        if (almMbm != Integer.MIN_VALUE)
            return almMbm;
        throw new FieldNotInitializedException("AlmMbm");
    }

    public int getMbs() throws FieldNotInitializedException
    {
        if (almMbs != Integer.MIN_VALUE)
            return almMbs;
        throw new FieldNotInitializedException("AlmMbs");
    }

    public java.lang.String getModID() throws FieldNotInitializedException
    {
        if ((almModID == null) || ("".equals(almModID)))
        {
            almModID = null;
            throw new FieldNotInitializedException("AlmModID");
        }
        else
        {
            return almModID;
        }
    }

    public java.util.Date getUpd() throws FieldNotInitializedException
    {
        if (almUpd != null)
            return almUpd;
        throw new FieldNotInitializedException("AlmUpd");
    }

    /**
     * The list overloads accept a query array, an orderBy array, a begin index with an entry count
     * and an andThenOr flag in various combinations, and fill any omitted one with null, 0 or
     * false before calling the seven-argument version with the literal "Alarm".
     */
    public static java.util.Vector list (FlContext context) throws SyntaxException, FrontlineException
    {
        // The cast gives the bare null the static type String[][], so overload resolution picks
        // the query-taking signature.
        return list(context, "Alarm", (String[][]) null, null, 0, 0, false);
    }

    public static java.util.Vector list (FlContext context, String[][] query) throws SyntaxException, FrontlineException
    {
        return list(context, "Alarm", query, null, 0, 0,false);
    }

    public static java.util.Vector list (FlContext context, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException
    {
        return list(context, "Alarm", query, orderBy, 0, 0, false);
    }

    /**
     * beginIndex and nbEntry pass through unchanged; overloads without them send 0 for both.
     */
    public static java.util.Vector list (FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
    {
        return list(context, "Alarm", query, orderBy, beginIndex, nbEntry, false);
    }

    /**
     * The only FlContext overload here that forwards every argument as given.
     */
    public static java.util.Vector list (FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
    {
        return list(context, "Alarm", query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    /**
     * Keeps ordering and the andThenOr flag but fixes both the begin index and the entry count at
     * 0.
     */
    public static java.util.Vector list (FlContext context, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException
    {
        return list(context, "Alarm", query, orderBy, 0, 0, andThenOr);
    }

    public static java.util.Vector list (FlContext context, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
    {
        return list(context, "Alarm", query, null, beginIndex, nbEntry, false);
    }

    public static java.util.Vector list (FlContext context, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
    {
        return list(context, "Alarm", query, null, beginIndex, nbEntry, andThenOr);
    }

    public static java.util.Vector list (FlContext context, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException
    {
        return list(context, "Alarm", query, null, 0, 0,andThenOr);
    }

    /**
     * A lone String[] is taken as orderBy; the query slot gets a typed null so that the two array
     * parameters of the target call are not confused.
     */
    public static java.util.Vector list (FlContext context, String[] orderBy) throws SyntaxException, FrontlineException
    {
        return list(context, "Alarm", (String[][]) null, orderBy, 0, 0, false);
    }

    public static java.util.Vector list (FlContext context, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
    {
        return list(context, "Alarm", (String[][]) null, orderBy, beginIndex, nbEntry, false);
    }

    public static java.util.Vector list (FlContext context, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
    {
        return list(context, "Alarm", (String[][]) null, null, beginIndex, nbEntry, false);
    }

    /**
     * The HttpSession overloads mirror the FlContext ones argument for argument, but pass the
     * session on instead of a context.
     */
    public static java.util.Vector list (HttpSession session) throws SyntaxException, FrontlineException
    {
        return list(session, "Alarm", (String[][]) null, null, 0, 0, false);
    }

    public static java.util.Vector list (HttpSession session, String[][] query) throws SyntaxException, FrontlineException
    {
        return list(session, "Alarm", query, null, 0, 0, false);
    }

    public static java.util.Vector list (HttpSession session, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException
    {
        return list(session, "Alarm", query, orderBy, 0, 0, false);
    }

    public static java.util.Vector list (HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
    {
        return list(session, "Alarm", query, orderBy, beginIndex, nbEntry, false);
    }

    /**
     * The only session overload here that forwards every argument as given.
     */
    public static java.util.Vector list (HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
    {
        return list(session, "Alarm", query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    public static java.util.Vector list (HttpSession session, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException
    {
        return list(session, "Alarm", query, orderBy, 0, 0, andThenOr);
    }

    public static java.util.Vector list (HttpSession session, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
    {
        return list(session, "Alarm", query, null, beginIndex, nbEntry, false);
    }

    public static java.util.Vector list (HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
    {
        return list(session, "Alarm", query, null, beginIndex, nbEntry, andThenOr);
    }

    public static java.util.Vector list (HttpSession session, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException
    {
        return list(session, "Alarm", query, null, 0, 0, andThenOr);
    }

    public static java.util.Vector list (HttpSession session, String[] orderBy) throws SyntaxException, FrontlineException
    {
        return list(session, "Alarm", (String[][]) null, orderBy, 0, 0, false);
    }

    /**
     * Ordering with a begin index and entry count but no query; the typed null fills the query
     * slot.
     */
    public static java.util.Vector list (HttpSession session, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
    {
        return list(session, "Alarm", (String[][]) null, orderBy, beginIndex, nbEntry, false);
    }

    public static java.util.Vector list (HttpSession session, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
    {
        return list(session, "Alarm", (String[][]) null, null, beginIndex, nbEntry, false);
    }

    /**
     * The listSummary overloads add a fields array, placed right after the table name, and
     * otherwise fill defaults exactly as the list overloads do.
     */
    public static java.util.Vector listSummary (FlContext context, String[] fields) throws SyntaxException, FrontlineException
    {
        return listSummary(context, "Alarm", fields, (String[][]) null, null, 0, 0,false);
    }

    public static java.util.Vector listSummary (FlContext context, String[] fields, String[][] query) throws SyntaxException, FrontlineException
    {
        return listSummary(context, "Alarm", fields, query, null, 0, 0,false);
    }

    public static java.util.Vector listSummary (FlContext context, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException
    {
        return listSummary(context, "Alarm", fields, query, orderBy, 0, 0, false);
    }

    public static java.util.Vector listSummary (FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
    {
        return listSummary(context, "Alarm", fields, query, orderBy, beginIndex, nbEntry, false);
    }

    /**
     * The only FlContext listSummary overload here that forwards every argument unchanged.
     */
    public static java.util.Vector listSummary (FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
    {
        return listSummary(context, "Alarm", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    public static java.util.Vector listSummary (FlContext context, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException
    {
        return listSummary(context, "Alarm", fields, query, orderBy, 0, 0, andThenOr);
    }

    public static java.util.Vector listSummary (FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
    {
        return listSummary(context, "Alarm", fields, query, null, beginIndex, nbEntry, false);
    }

    public static java.util.Vector listSummary (FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
    {
        return listSummary(context, "Alarm", fields, query, null, beginIndex, nbEntry, andThenOr);
    }

    public static java.util.Vector listSummary (FlContext context, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException
    {
        return listSummary(context, "Alarm", fields, query, null, 0, 0, andThenOr);
    }

    /**
     * With fields and orderBy but no query, the query slot receives the typed null (String[][])
     * null.
     */
    public static java.util.Vector listSummary (FlContext context, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException
    {
        return listSummary(context, "Alarm", fields, (String[][]) null, orderBy, 0, 0, false);
    }

    public static java.util.Vector listSummary (FlContext context, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
    {
        return listSummary(context, "Alarm", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
    }

    public static java.util.Vector listSummary (FlContext context, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
    {
        return listSummary(context, "Alarm", fields, (String[][]) null, null, beginIndex, nbEntry, false);
    }

    /**
     * Session variants of listSummary, again matching the FlContext ones except for the first
     * argument.
     */
    public static java.util.Vector listSummary (HttpSession session, String[] fields) throws SyntaxException, FrontlineException
    {
        return listSummary(session, "Alarm", fields, (String[][]) null, null, 0, 0, false);
    }

    public static java.util.Vector listSummary (HttpSession session, String[] fields, String[][] query) throws SyntaxException, FrontlineException
    {
        return listSummary(session, "Alarm", fields, query, null, 0, 0,false);
    }

    public static java.util.Vector listSummary (HttpSession session, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException
    {
        return listSummary(session, "Alarm", fields, query, orderBy, 0, 0, false);
    }

    public static java.util.Vector listSummary (HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
    {
        return listSummary(session, "Alarm", fields, query, orderBy, beginIndex, nbEntry, false);
    }

    /**
     * The only session listSummary overload here that forwards every argument as given.
     */
    public static java.util.Vector listSummary (HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
    {
        return listSummary(session, "Alarm", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    public static java.util.Vector listSummary (HttpSession session, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException
    {
        return listSummary(session, "Alarm", fields, query, orderBy, 0, 0, andThenOr);
    }

    public static java.util.Vector listSummary (HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
    {
        return listSummary(session, "Alarm", fields, query, null, beginIndex, nbEntry, false);
    }

    public static java.util.Vector listSummary (HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
    {
        return listSummary(session, "Alarm", fields, query, null, beginIndex, nbEntry, andThenOr);
    }

    public static java.util.Vector listSummary (HttpSession session, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException
    {
        return listSummary(session, "Alarm", fields, query, null, 0, 0, andThenOr);
    }

    public static java.util.Vector listSummary (HttpSession session, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException
    {
        return listSummary(session, "Alarm", fields, (String[][]) null, orderBy, 0, 0, false);
    }

    public static java.util.Vector listSummary (HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
    {
        return listSummary(session, "Alarm", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
    }

    /**
     * Page-only summary listing: no query, no ordering, andThenOr false.
     */
    public static java.util.Vector listSummary (HttpSession session, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
    {
        return listSummary(session, "Alarm", fields, (String[][]) null, null, beginIndex, nbEntry, false);
    }

    /**
     * Copies the form-editable columns from request parameters; a parameter that is sent is
     * trimmed and stored, with blank meaning null, and a parameter that is absent clears its field
     * only when its name appears in the $$presentFields list, otherwise the field keeps its value.
     */
    public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException
    {
        // The request's parameter names are copied into a Vector below so that each field test can
        // use contains.
        Enumeration names = request.getParameterNames();
        // The separator for $$presentFields can come from the request; when translation yields
        // null it falls back to "|".
        String multivalSeparator = Utils.translateParam(context,request.getParameter("$$multivalSeparator"));
        if (multivalSeparator == null)
            multivalSeparator = "|";
        // For example $$presentFields = "AlmSubject|AlmMessage" with the default separator gives a
        // list of two names, so a form that omits AlmMessage clears that field instead of leaving
        // the stored message in place.
        Vector presentFields = Utils.explodeList(Utils.translateParam(context,request.getParameter("$$presentFields")),multivalSeparator);
        java.util.Vector attributeNames = new java.util.Vector();
        while (names.hasMoreElements())
            attributeNames.addElement(names.nextElement());
        // Each block tests the real parameter first, so a parameter that is sent always wins over
        // an entry in $$presentFields.
        if (attributeNames.contains("AlmActID"))
        {
            java.lang.String param = Utils.translateParam(context,request.getParameter("AlmActID")).trim();
            // Input "  Call back  " is stored as "Call back"; an input made only of spaces trims
            // to "" and is stored as null, matching the setters' rule.
            this.almActID = param.equals("") ? null : param;
        }
        else if (presentFields.contains("AlmActID"))
            this.almActID = null;
        // Date text is parsed with the session; a blank value clears the field and a value that
        // cannot be parsed aborts the whole call.
        if (attributeNames.contains("AlmDate"))
        {
            java.lang.String param = Utils.translateParam(context,request.getParameter("AlmDate")).trim();
            try
            {
                // Fields handled earlier in this method keep the values already assigned when a
                // later date fails to parse, because nothing is rolled back.
                this.almDate = param.equals("") ? null : Utils.formatDateFromWeb(session, param);
            }
            catch (DateParseException dpe)
            {
                // The DateParseException is replaced by a FrontlineException that names the field
                // but not the rejected text.
                throw new FrontlineException("Cannot parse almDate field value as a Date");
            }
        }
        else if (presentFields.contains("AlmDate"))
            this.almDate = null;
        if (attributeNames.contains("AlmTime"))
        {
            java.lang.String param = Utils.translateParam(context,request.getParameter("AlmTime")).trim();
            try
            {
                // Parsed the same way as AlmDate and through the same session.
                this.almTime = param.equals("") ? null : Utils.formatDateFromWeb(session, param);
            }
            catch (DateParseException dpe)
            {
                throw new FrontlineException("Cannot parse almTime field value as a Date");
            }
        }
        else if (presentFields.contains("AlmTime"))
            this.almTime = null;
        if (attributeNames.contains("AlmSubject"))
        {
            java.lang.String param = Utils.translateParam(context,request.getParameter("AlmSubject")).trim();
            this.almSubject = param.equals("") ? null : param;
        }
        else if (presentFields.contains("AlmSubject"))
            this.almSubject = null;
        if (attributeNames.contains("AlmMessage"))
        {
            java.lang.String param = Utils.translateParam(context,request.getParameter("AlmMessage")).trim();
            this.almMessage = param.equals("") ? null : param;
        }
        else if (presentFields.contains("AlmMessage"))
            this.almMessage = null;
        if (attributeNames.contains("AlmIntID"))
        {
            java.lang.String param = Utils.translateParam(context,request.getParameter("AlmIntID")).trim();
            this.almIntID = param.equals("") ? null : param;
        }
        else if (presentFields.contains("AlmIntID"))
            this.almIntID = null;
        if (attributeNames.contains("AlmOppID"))
        {
            java.lang.String param = Utils.translateParam(context,request.getParameter("AlmOppID")).trim();
            this.almOppID = param.equals("") ? null : param;
        }
        else if (presentFields.contains("AlmOppID"))
            this.almOppID = null;
        // Last of the eight request-editable fields; key, creator, modifier, both timestamps and
        // the two ints are never read from the request.
        if (attributeNames.contains("AlmAutomation"))
        {
            java.lang.String param = Utils.translateParam(context,request.getParameter("AlmAutomation")).trim();
            this.almAutomation = param.equals("") ? null : param;
        }
        else if (presentFields.contains("AlmAutomation"))
            this.almAutomation = null;
    }

    /**
     * Reads every column of the current row by name: strings are trimmed with SQL NULL kept as
     * null, timestamps are stored as Dates, and the two ints map SQL NULL to the Integer.MIN_VALUE
     * sentinel.
     */
    public void populateStandardsFromRS(java.sql.ResultSet rs) throws SQLException,FrontlineException
    {
        this.almID = rs.getString("AlmID");
        // Trimming removes padding from values read out of the database, so " A12 " becomes "A12";
        // an all-blank value becomes "" here, which the getters later treat as unset.
        this.almID = this.almID == null ? null : this.almID.trim();
        this.almActID = rs.getString("AlmActID");
        this.almActID = this.almActID == null ? null : this.almActID.trim();
        // Timestamp extends java.util.Date, so the value fits the field directly, with no
        // conversion.
        this.almDate = rs.getTimestamp("AlmDate");
        this.almTime = rs.getTimestamp("AlmTime");
        this.almSubject = rs.getString("AlmSubject");
        this.almSubject = this.almSubject == null ? null : this.almSubject.trim();
        this.almMessage = rs.getString("AlmMessage");
        this.almMessage = this.almMessage == null ? null : this.almMessage.trim();
        this.almIntID = rs.getString("AlmIntID");
        this.almIntID = this.almIntID == null ? null : this.almIntID.trim();
        this.almOppID = rs.getString("AlmOppID");
        this.almOppID = this.almOppID == null ? null : this.almOppID.trim();
        this.almAutomation = rs.getString("AlmAutomation");
        this.almAutomation = this.almAutomation == null ? null : this.almAutomation.trim();
        this.almCreID = rs.getString("AlmCreID");
        this.almCreID = this.almCreID == null ? null : this.almCreID.trim();
        this.almModID = rs.getString("AlmModID");
        this.almModID = this.almModID == null ? null : this.almModID.trim();
        this.almCrDt = rs.getTimestamp("AlmCrDt");
        this.almUpd = rs.getTimestamp("AlmUpd");
        // getInt returns 0 for SQL NULL, so wasNull has to be asked straight after this read,
        // before any other column is read, to tell a stored 0 from a missing value.
        this.almMbm = rs.getInt("AlmMbm");
        if (rs.wasNull())
            this.almMbm = Integer.MIN_VALUE;
        // A NULL in AlmMbs becomes Integer.MIN_VALUE, so getAlmMbs throws instead of returning 0.
        this.almMbs = rs.getInt("AlmMbs");
        if (rs.wasNull())
            this.almMbs = Integer.MIN_VALUE;
    }

    /**
     * This and the five hooks after it have empty bodies, so this class adds no work of its own
     * before or after loading, saving or deleting.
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
     * Appends one column name and one SQL value text to each vector per saved column, keeping both
     * vectors aligned by index; missing values become the literal text "null" and present ones are
     * formatted through Utils with the bean's context.
     */
    protected void saveStandards (Vector columnNames, Vector columnValues) throws FrontlineException
    {
        // Ints are written with String.valueOf, so 42 becomes "42"; the sentinel becomes "null"
        // rather than "-2147483648".
        columnNames.addElement("AlmMbm");
        if (almMbm == Integer.MIN_VALUE)
            columnValues.addElement("null");
        else
            columnValues.addElement(String.valueOf(almMbm));
        columnNames.addElement("AlmMbs");
        if (almMbs == Integer.MIN_VALUE)
            columnValues.addElement("null");
        else
            columnValues.addElement(String.valueOf(almMbs));

        // String and date values go through Utils.formatToSQL, which receives the context, so a
        // context must be set before saving.
        columnNames.addElement("AlmActID");
        if (almActID == null)
            columnValues.addElement("null");
        else
            columnValues.addElement(Utils.formatToSQL(context, almActID));

        // AlmDate is written in the middle of the list while AlmTime is written last; only the
        // pairing of each name with its value has to hold, not the order of columns.
        columnNames.addElement("AlmDate");
        if (almDate == null)
            columnValues.addElement("null");
        else
            columnValues.addElement(Utils.formatToSQL(context, almDate));

        columnNames.addElement("AlmSubject");
        if (almSubject == null)
            columnValues.addElement("null");
        else
            columnValues.addElement(Utils.formatToSQL(context, almSubject));

        columnNames.addElement("AlmMessage");
        if (almMessage == null)
            columnValues.addElement("null");
        else
            columnValues.addElement(Utils.formatToSQL(context, almMessage));

        columnNames.addElement("AlmIntID");
        if (almIntID == null)
            columnValues.addElement("null");
        else
            columnValues.addElement(Utils.formatToSQL(context, almIntID));

        columnNames.addElement("AlmOppID");
        if (almOppID == null)
            columnValues.addElement("null");
        else
            columnValues.addElement(Utils.formatToSQL(context, almOppID));

        columnNames.addElement("AlmAutomation");
        if (almAutomation == null)
            columnValues.addElement("null");
        else
            columnValues.addElement(Utils.formatToSQL(context, almAutomation));

        // AlmID, AlmCreID, AlmModID, AlmCrDt and AlmUpd are not added in this method, so whatever
        // stores them is outside this code.
        columnNames.addElement("AlmTime");
        if (almTime == null)
            columnValues.addElement("null");
        else
            columnValues.addElement(Utils.formatToSQL(context, almTime));

    }

    /**
     * The string setters trim their input and store null for null or blank input, so " X1 " is
     * stored as "X1" and "   " as null.
     */
    public void setAlmActID(java.lang.String newAlmActID)
    {
        if ((newAlmActID == null) || ("".equals(newAlmActID.trim())))
            almActID = null;
        else
            almActID = newAlmActID.trim();
    }

    public void setAlmAutomation(java.lang.String newAlmAutomation)
    {
        if ((newAlmAutomation == null) || ("".equals(newAlmAutomation.trim())))
            almAutomation = null;
        else
            almAutomation = newAlmAutomation.trim();
    }

    /**
     * Date setters store the reference they are given, null included, with no check or conversion.
     */
    public void setAlmCrDt(java.util.Date newAlmCrDt)
    {
        almCrDt = newAlmCrDt;
    }

    public void setAlmCreID(java.lang.String newAlmCreID)
    {
        if ((newAlmCreID == null) || ("".equals(newAlmCreID.trim())))
            almCreID = null;
        else
            almCreID = newAlmCreID.trim();
    }

    public void setAlmDate(java.util.Date newAlmDate)
    {
        almDate = newAlmDate;
    }

    /**
     * Same trimming and blank-to-null rule as the other string setters, applied to the row key.
     */
    public void setAlmID(java.lang.String newAlmID)
    {
        if ((newAlmID == null) || ("".equals(newAlmID.trim())))
            almID = null;
        else
            almID = newAlmID.trim();
    }

    public void setAlmIntID(java.lang.String newAlmIntID)
    {
        if ((newAlmIntID == null) || ("".equals(newAlmIntID.trim())))
            almIntID = null;
        else
            almIntID = newAlmIntID.trim();
    }

    /**
     * Any int is accepted, including Integer.MIN_VALUE, which the getters then report as
     * uninitialized and saveStandards writes as null.
     */
    public void setAlmMbm(int newAlmMbm)
    {
        almMbm = newAlmMbm;
    }

    public void setAlmMbs(int newAlmMbs)
    {
        almMbs = newAlmMbs;
    }

    public void setAlmMessage(java.lang.String newAlmMessage)
    {
        if ((newAlmMessage == null) || ("".equals(newAlmMessage.trim())))
            almMessage = null;
        else
            almMessage = newAlmMessage.trim();
    }

    public void setAlmModID(java.lang.String newAlmModID)
    {
        if ((newAlmModID == null) || ("".equals(newAlmModID.trim())))
            almModID = null;
        else
            almModID = newAlmModID.trim();
    }

    public void setAlmOppID(java.lang.String newAlmOppID)
    {
        if ((newAlmOppID == null) || ("".equals(newAlmOppID.trim())))
            almOppID = null;
        else
            almOppID = newAlmOppID.trim();
    }

    public void setAlmSubject(java.lang.String newAlmSubject)
    {
        if ((newAlmSubject == null) || ("".equals(newAlmSubject.trim())))
            almSubject = null;
        else
            almSubject = newAlmSubject.trim();
    }

    public void setAlmTime(java.util.Date newAlmTime)
    {
        almTime = newAlmTime;
    }

    public void setAlmUpd(java.util.Date newAlmUpd)
    {
        almUpd = newAlmUpd;
    }

    /**
     * The protected unprefixed setters write the same fields as the public Alm-prefixed ones, with
     * the same rules, but are callable only from this package and subclasses.
     */
    protected void setCrDt (java.util.Date newAlmCrDt)
    {
        almCrDt = newAlmCrDt;
    }

    protected void setCreID (java.lang.String newAlmCreID)
    {
        if ((newAlmCreID == null) || ("".equals(newAlmCreID.trim())))
            almCreID = null;
        else
            almCreID = newAlmCreID.trim();
    }

    /**
     * Unlike the other unprefixed setters this one is public, and it applies the same trim and
     * blank-to-null rule as setAlmID.
     */
    public void setID (java.lang.String newAlmID)
    {
        if ((newAlmID == null) || ("".equals(newAlmID.trim())))
            almID = null;
        else
            almID = newAlmID.trim();
    }

    /**
     * Stores the raw int, so passing Integer.MIN_VALUE marks the field as unset.
     */
    protected void setMbm (int newAlmMbm)
    {
        almMbm = newAlmMbm;
    }

    protected void setMbs (int newAlmMbs)
    {
        almMbs = newAlmMbs;
    }

    protected void setModID (java.lang.String newAlmModID)
    {
        if ((newAlmModID == null) || ("".equals(newAlmModID.trim())))
            almModID = null;
        else
            almModID = newAlmModID.trim();
    }

    /**
     * Sets the same field as setAlmUpd, which populateStandardsFromRS also fills from the AlmUpd
     * column.
     */
    protected void setUpd (java.util.Date newAlmUpd)
    {
        almUpd = newAlmUpd;
    }
}
