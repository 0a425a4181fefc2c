/*
 * Maps one row of the ScriptElementResponse table onto a BasicBean subclass. Its fields use null
 * as the unset state for strings and dates, and Integer.MIN_VALUE for ints. Fields are filled in
 * three ways: populateStandardsFromRS reads a ResultSet row, populateStandardsFromRequest reads
 * HTTP parameters, and setters assign values directly. saveStandards turns the fields back into
 * parallel column-name and SQL-value vectors. Getters throw FieldNotInitializedException instead
 * of returning an unset value. The static list and listSummary overloads fill in defaults and
 * delegate to BasicBean with the table name, keyed either by an FlContext or by an HttpSession.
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

public class ScriptElementResponseBean extends BasicBean implements FrontlineLoadable {
    /**
     * Written to only by the two ResultSet constructors, which log an SQLException's message, SQL
     * state and vendor code here instead of throwing it.
     */
    private static final Log logger = LogFactory.getLog( ScriptElementResponseBean.class);

    // script element response fields
    private String serID = null;
    /**
     * String fields use null for unset. Setters and request parsing turn blank text into null, but
     * populateStandardsFromRS can keep a trimmed empty string, which the getters later clear to
     * null.
     */
    private String serLseID = null;
    private String serSrpID = null;
    /**
     * Integer.MIN_VALUE is the unset marker for all four int fields, so that value cannot be
     * stored as real data: holding it makes the getter throw and makes saveStandards write null.
     */
    private int serInstance = Integer.MIN_VALUE;
    private String serText = null;
    private int serPosition = Integer.MIN_VALUE;
    private String serRefValID = null;
    private String serMoreText = null;
    private String serCreID = null;
    private String serModID = null;
    /**
     * Date fields hold whatever getTimestamp returned and have no blank form, so null is their
     * only unset state.
     */
    private Date serCrDt = null;
    private Date serUpd = null;
    private int serMbm = Integer.MIN_VALUE;
    private int serMbs = Integer.MIN_VALUE;

    /**
     * Builds an empty bean; neither context nor session is assigned here, and every field starts
     * unset. Every constructor sets SQL_TABLE_NAME to the same name first, while the static list
     * methods repeat that literal because they run without an instance.
     */
    public ScriptElementResponseBean() throws FrontlineException {
        super();
        SQL_TABLE_NAME = "ScriptElementResponse";
    }

    /**
     * Stores the given context and loads nothing, so fields stay unset until a setter, a populate
     * method or a request parse fills them.
     */
    public ScriptElementResponseBean(FlContext context)
    throws FrontlineException {
        super();
        SQL_TABLE_NAME = "ScriptElementResponse";
        this.context = context;
    }

    /**
     * Loads the row with the given id through the inherited populateFromID. AccessDeniedException
     * passes through unchanged. A FrontlineException is replaced by a new one carrying the id and
     * the original message, but not the original exception as its cause.
     */
    public ScriptElementResponseBean(String id, FlContext context)
    throws FrontlineException, AccessDeniedException {
        super();
        SQL_TABLE_NAME = "ScriptElementResponse";
        this.context = context;
        try {
            this.populateFromID(id);
        } catch (FrontlineException ex) {
            throw new FrontlineException("[ScriptElementResponseBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
        }
    }

    /**
     * Session form of the id constructor: the session is stored and initializeContext runs before
     * populateFromID, so that setup is done before the lookup starts.
     */
    public ScriptElementResponseBean(String id, HttpSession session)
    throws FrontlineException, AccessDeniedException {
        super();
        SQL_TABLE_NAME = "ScriptElementResponse";
        this.session = session;
        this.initializeContext(session);
        try {
            this.populateFromID(id);
        } catch (FrontlineException ex) {
            throw new FrontlineException("[ScriptElementResponseBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
        }
    }

    /**
     * Fills the bean from the current row of rs through the inherited populateFromRS. An
     * SQLException is logged but not rethrown, so construction still succeeds and the caller
     * cannot tell from the constructor alone that the read failed. FrontlineException and
     * AccessDeniedException still propagate.
     */
    public ScriptElementResponseBean(ResultSet rs, FlContext context)
    throws FrontlineException, AccessDeniedException {
        super();
        SQL_TABLE_NAME = "ScriptElementResponse";
        this.context = context;
        try {
            this.populateFromRS(rs);
        } catch (SQLException ex) {
            logger.error("[ScriptElementResponseBean] SQLException : " + ex.getMessage());
            logger.error("[ScriptElementResponseBean] SQLState : " + ex.getSQLState());
            logger.error("[ScriptElementResponseBean] Vendor : " + ex.getErrorCode());
        }
    }

    /**
     * Session form of the ResultSet constructor, with initializeContext run before the row is
     * read; an SQLException is handled the same way.
     */
    public ScriptElementResponseBean(ResultSet rs, HttpSession session)
    throws FrontlineException, AccessDeniedException {
        super();
        SQL_TABLE_NAME = "ScriptElementResponse";
        this.session = session;
        this.initializeContext(session);
        try {
            this.populateFromRS(rs);
        } catch (SQLException ex) {
            logger.error("[ScriptElementResponseBean] SQLException : " + ex.getMessage());
            logger.error("[ScriptElementResponseBean] SQLState : " + ex.getSQLState());
            logger.error("[ScriptElementResponseBean] Vendor : " + ex.getErrorCode());
        }
    }

    /**
     * Stores the session and runs initializeContext without loading any row.
     */
    public ScriptElementResponseBean(HttpSession session)
    throws FrontlineException {
        super();
        SQL_TABLE_NAME = "ScriptElementResponse";
        this.session = session;
        this.initializeContext(session);
    }

    /**
     * Duplicate of getSerCrDt: it returns serCrDt, or throws FieldNotInitializedException naming
     * SerCrDt when the field is null.
     */
    public Date getCrDt()
    throws FieldNotInitializedException {
        if (serCrDt != null) return serCrDt;
        else throw new FieldNotInitializedException("SerCrDt");
    }

    /**
     * String getters treat null and the empty string alike as unset. On an empty string they also
     * set the field to null before throwing, so a getter call can change state. Example: if
     * populateStandardsFromRS read a SerCreID of only spaces, trim leaves "", and the first call
     * here nulls the field and throws.
     */
    public String getCreID()
    throws FieldNotInitializedException {
        if ((serCreID != null) && !"".equals(serCreID)) return serCreID;
        serCreID = null;
        throw new FieldNotInitializedException("SerCreID");
    }

    /**
     * Same check and reset as getSerID; both methods read and clear serID.
     */
    public String getID()
    throws FieldNotInitializedException {
        if ((serID != null) && !"".equals(serID)) return serID;
        serID = null;
        throw new FieldNotInitializedException("SerID");
    }

    /**
     * Returns serMbm unless it still holds the Integer.MIN_VALUE marker, so a stored 0 is a real
     * value and is returned.
     */
    public int getMbm() throws FieldNotInitializedException {
        if (serMbm != Integer.MIN_VALUE) return serMbm;
        else throw new FieldNotInitializedException("SerMbm");
    }

    public int getMbs() throws FieldNotInitializedException {
        if (serMbs != Integer.MIN_VALUE) return serMbs;
        else throw new FieldNotInitializedException("SerMbs");
    }

    /**
     * Alias of getSerModID, with an identical check and reset on serModID.
     */
    public String getModID()
    throws FieldNotInitializedException {
        if ((serModID != null) && !"".equals(serModID)) return serModID;
        serModID = null;
        throw new FieldNotInitializedException("SerModID");
    }

    /**
     * Date getters only test for null, because a date has no empty form to clear.
     */
    public Date getSerCrDt()
    throws FieldNotInitializedException {
        if (serCrDt != null) return serCrDt;
        else throw new FieldNotInitializedException("SerCrDt");
    }

    /**
     * getCreID and this method read and reset the same serCreID field.
     */
    public String getSerCreID()
    throws FieldNotInitializedException {
        if ((serCreID != null) && !"".equals(serCreID)) return serCreID;
        serCreID = null;
        throw new FieldNotInitializedException("SerCreID");
    }

    public String getSerID()
    throws FieldNotInitializedException {
        if ((serID != null) && !"".equals(serID)) return serID;
        serID = null;
        throw new FieldNotInitializedException("SerID");
    }

    /**
     * Throws rather than returning the marker, so callers must catch FieldNotInitializedException
     * when SerInstance was NULL in the row or was never set.
     */
    public int getSerInstance()
    throws FieldNotInitializedException {
        if (serInstance != Integer.MIN_VALUE) return serInstance;
        else throw new FieldNotInitializedException("SerInstance");
    }

    public String getSerLseID()
    throws FieldNotInitializedException {
        if ((serLseID != null) && !"".equals(serLseID)) return serLseID;
        serLseID = null;
        throw new FieldNotInitializedException("SerLseID");
    }

    public int getSerMbm()
    throws FieldNotInitializedException {
        if (serMbm != Integer.MIN_VALUE) return serMbm;
        else throw new FieldNotInitializedException("SerMbm");
    }

    public int getSerMbs()
    throws FieldNotInitializedException {
        if (serMbs != Integer.MIN_VALUE) return serMbs;
        else throw new FieldNotInitializedException("SerMbs");
    }

    public String getSerModID()
    throws FieldNotInitializedException {
        if ((serModID != null) && !"".equals(serModID)) return serModID;
        serModID = null;
        throw new FieldNotInitializedException("SerModID");
    }

    /**
     * Whitespace-only text from a row reaches this check as "" after trimming, and is cleared and
     * reported as unset like a missing value.
     */
    public String getSerMoreText()
    throws FieldNotInitializedException {
        if ((serMoreText != null) && !"".equals(serMoreText)) return serMoreText;
        serMoreText = null;
        throw new FieldNotInitializedException("SerMoreText");
    }

    public int getSerPosition()
    throws FieldNotInitializedException {
        if (serPosition != Integer.MIN_VALUE) return serPosition;
        else throw new FieldNotInitializedException("SerPosition");
    }

    public String getSerRefValID()
    throws FieldNotInitializedException {
        if ((serRefValID != null) && !"".equals(serRefValID)) return serRefValID;
        serRefValID = null;
        throw new FieldNotInitializedException("SerRefValID");
    }

    public String getSerSrpID()
    throws FieldNotInitializedException {
        if ((serSrpID != null) && !"".equals(serSrpID)) return serSrpID;
        serSrpID = null;
        throw new FieldNotInitializedException("SerSrpID");
    }

    public String getSerText()
    throws FieldNotInitializedException {
        if ((serText != null) && !"".equals(serText)) return serText;
        serText = null;
        throw new FieldNotInitializedException("SerText");
    }

    public Date getSerUpd()
    throws FieldNotInitializedException {
        if (serUpd != null) return serUpd;
        else throw new FieldNotInitializedException("SerUpd");
    }

    /**
     * Alias of getSerUpd, reading the same serUpd field.
     */
    public Date getUpd()
    throws FieldNotInitializedException {
        if (serUpd != null) return serUpd;
        else throw new FieldNotInitializedException("SerUpd");
    }

    /**
     * Each list overload fixes the table name and fills in defaults for the arguments it omits: a
     * null query typed as String[][], a null orderBy, zero for beginIndex and nbEntry, and false
     * for andThenOr.
     */
    public static Vector list(FlContext context)
    throws SyntaxException, FrontlineException {
        return BasicBean.list(context,"ScriptElementResponse", (String[][]) null, null, 0, 0, false);
    }

    public static Vector list(FlContext context, String[][] query)
    throws SyntaxException, FrontlineException {
        return BasicBean.list(context,"ScriptElementResponse", query, null, 0, 0, false);
    }

    public static Vector list(FlContext context, String[][] query, String[] orderBy)
    throws SyntaxException, FrontlineException {
        return BasicBean.list(context,"ScriptElementResponse", query, orderBy, 0, 0, false);
    }

    /**
     * Passes beginIndex and nbEntry straight through, with andThenOr fixed to false.
     */
    public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException {
        return BasicBean.list(context,"ScriptElementResponse", query, orderBy, beginIndex, nbEntry, false);
    }

    /**
     * Fullest FlContext form; every other FlContext list overload makes the same BasicBean.list
     * call with some of these arguments replaced by defaults.
     */
    public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
    throws SyntaxException, FrontlineException {
        return BasicBean.list(context,"ScriptElementResponse", query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    public static Vector list(FlContext context, String[][] query, String[] orderBy, boolean andThenOr)
    throws SyntaxException, FrontlineException {
        return BasicBean.list(context,"ScriptElementResponse", query, orderBy, 0, 0, andThenOr);
    }

    /**
     * Omits orderBy, so null is passed in its place.
     */
    public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException {
        return BasicBean.list(context,"ScriptElementResponse", query, null, beginIndex, nbEntry, false);
    }

    public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
    throws SyntaxException, FrontlineException {
        return BasicBean.list(context,"ScriptElementResponse", query, null, beginIndex, nbEntry, andThenOr);
    }

    public static Vector list(FlContext context, String[][] query, boolean andThenOr)
    throws SyntaxException, FrontlineException {
        return BasicBean.list(context,"ScriptElementResponse", query, null, 0, 0, andThenOr);
    }

    /**
     * A lone String[] here is orderBy, not a query: the overloads are told apart by String[]
     * versus String[][] in this position.
     */
    public static Vector list(FlContext context, String[] orderBy)
    throws SyntaxException, FrontlineException {
        return BasicBean.list(context,"ScriptElementResponse", (String[][]) null, orderBy, 0, 0, false);
    }

    public static Vector list(FlContext context, String[] orderBy, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException {
        return BasicBean.list(context,"ScriptElementResponse", (String[][]) null, orderBy, beginIndex, nbEntry, false);
    }

    public static Vector list(FlContext context, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException {
        return BasicBean.list(context,"ScriptElementResponse", (String[][]) null, null, beginIndex, nbEntry, false);
    }

    /**
     * The HttpSession overloads mirror the FlContext ones argument for argument, but pass the
     * session to BasicBean.list instead of a context.
     */
    public static Vector list(HttpSession session)
    throws SyntaxException, FrontlineException {
        return BasicBean.list(session,"ScriptElementResponse", (String[][]) null, null, 0, 0, false);
    }

    public static Vector list(HttpSession session, String[][] query)
    throws SyntaxException, FrontlineException {
        return BasicBean.list(session,"ScriptElementResponse", query, null, 0, 0, false);
    }

    public static Vector list(HttpSession session, String[][] query, String[] orderBy)
    throws SyntaxException, FrontlineException {
        return BasicBean.list(session,"ScriptElementResponse", query, orderBy, 0, 0, false);
    }

    public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException {
        return BasicBean.list(session,"ScriptElementResponse", query, orderBy, beginIndex, nbEntry, false);
    }

    public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
    throws SyntaxException, FrontlineException {
        return BasicBean.list(session,"ScriptElementResponse", query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    public static Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr)
    throws SyntaxException, FrontlineException {
        return BasicBean.list(session,"ScriptElementResponse", query, orderBy, 0, 0, andThenOr);
    }

    public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException {
        return BasicBean.list(session,"ScriptElementResponse", query, null, beginIndex, nbEntry, false);
    }

    public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
    throws SyntaxException, FrontlineException {
        return BasicBean.list(session,"ScriptElementResponse", query, null, beginIndex, nbEntry, andThenOr);
    }

    public static Vector list(HttpSession session, String[][] query, boolean andThenOr)
    throws SyntaxException, FrontlineException {
        return BasicBean.list(session,"ScriptElementResponse", query, null, 0, 0, andThenOr);
    }

    public static Vector list(HttpSession session, String[] orderBy)
    throws SyntaxException, FrontlineException {
        return BasicBean.list(session,"ScriptElementResponse", (String[][]) null, orderBy, 0, 0, false);
    }

    public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException {
        return BasicBean.list(session,"ScriptElementResponse", (String[][]) null, orderBy, beginIndex, nbEntry, false);
    }

    public static Vector list(HttpSession session, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException {
        return BasicBean.list(session,"ScriptElementResponse", (String[][]) null, null, beginIndex, nbEntry, false);
    }

    /**
     * listSummary takes a fields array ahead of the same query, orderBy, paging and andThenOr
     * arguments. It defaults them exactly as list does, then delegates to BasicBean.listSummary.
     */
    public static Vector listSummary(FlContext context, String[] fields)
    throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "ScriptElementResponse", fields, (String[][]) null, null, 0, 0, false);
    }

    public static Vector listSummary(FlContext context, String[] fields, String[][] query)
    throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "ScriptElementResponse", fields, query, null, 0, 0, false);
    }

    public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy)
    throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "ScriptElementResponse", fields, query, orderBy, 0, 0, false);
    }

    public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "ScriptElementResponse", fields, query, orderBy, beginIndex, nbEntry, false);
    }

    public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
    throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "ScriptElementResponse", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, boolean andThenOr)
    throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "ScriptElementResponse", fields, query, orderBy, 0, 0, andThenOr);
    }

    public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "ScriptElementResponse", fields, query, null, beginIndex, nbEntry, false);
    }

    public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
    throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "ScriptElementResponse", fields, query, null, beginIndex, nbEntry, andThenOr);
    }

    public static Vector listSummary(FlContext context, String[] fields, String[][] query, boolean andThenOr)
    throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "ScriptElementResponse", fields, query, null, 0, 0, andThenOr);
    }

    /**
     * After the fields array, a second String[] is orderBy, while a String[][] in that position is
     * the query.
     */
    public static Vector listSummary(FlContext context, String[] fields, String[] orderBy)
    throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "ScriptElementResponse", fields, (String[][]) null, orderBy, 0, 0, false);
    }

    public static Vector listSummary(FlContext context, String[] fields, String[] orderBy, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "ScriptElementResponse", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
    }

    public static Vector listSummary(FlContext context, String[] fields, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "ScriptElementResponse", fields, (String[][]) null, null, beginIndex, nbEntry, false);
    }

    /**
     * Session counterpart of the FlContext listSummary overloads, with identical defaults.
     */
    public static Vector listSummary(HttpSession session, String[] fields)
    throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "ScriptElementResponse", fields, (String[][]) null, null, 0, 0, false);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query)
    throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "ScriptElementResponse", fields, query, null, 0, 0, false);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy)
    throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "ScriptElementResponse", fields, query, orderBy, 0, 0, false);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "ScriptElementResponse", fields, query, orderBy, beginIndex, nbEntry, false);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
    throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "ScriptElementResponse", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, boolean andThenOr)
    throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "ScriptElementResponse", fields, query, orderBy, 0, 0, andThenOr);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "ScriptElementResponse", fields, query, null, beginIndex, nbEntry, false);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
    throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "ScriptElementResponse", fields, query, null, beginIndex, nbEntry, andThenOr);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, boolean andThenOr)
    throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "ScriptElementResponse", fields, query, null, 0, 0, andThenOr);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy)
    throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "ScriptElementResponse", fields, (String[][]) null, orderBy, 0, 0, false);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "ScriptElementResponse", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
    }

    public static Vector listSummary(HttpSession session, String[] fields, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "ScriptElementResponse", fields, (String[][]) null, null, beginIndex, nbEntry, false);
    }

    /**
     * Copies request parameters onto seven fields: SerLseID, SerSrpID, SerInstance, SerText,
     * SerPosition, SerRefValID and SerMoreText. A field whose parameter is sent takes its trimmed,
     * translated value, and a blank value means unset. A field not sent but named in
     * $$presentFields is cleared, and any other field keeps its current value. SerID, SerCreID,
     * SerModID, the two dates, SerMbm and SerMbs are never touched here.
     */
    public void populateStandardsFromRequest(HttpServletRequest request)
    throws FrontlineException {
        Enumeration names = request.getParameterNames();
        String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
        // When the separator translates to null, "|" is used instead. Example: a $$presentFields
        // of "SerText|SerPosition" then yields the two names SerText and SerPosition.
        if (multivalSeparator == null) multivalSeparator = "|";
        // presentFields names the fields that must be cleared when their own parameter is missing,
        // rather than left unchanged.
        Vector presentFields = Utils.explodeList(Utils
                                    .translateParam(context,request.getParameter("$$presentFields")),multivalSeparator);

        // Parameter names are copied into a Vector so each field can be tested with contains,
        // since the Enumeration can be walked only once.
        Vector attributeNames = new Vector();
        while (names.hasMoreElements()) {
            attributeNames.addElement(names.nextElement());
        }
        // Example: a SerLseID parameter of "  A1 " stores "A1", and a value of "   " stores null.
        if (attributeNames.contains("SerLseID")) {
            String param = Utils.translateParam(context,request.getParameter("SerLseID")).trim();
            serLseID = param.equals("") ? null : param;
        }
        else if (presentFields.contains("SerLseID")) {
            serLseID = null;
        }
        if (attributeNames.contains("SerSrpID")) {
            String param = Utils.translateParam(context,request.getParameter("SerSrpID")).trim();
            serSrpID = param.equals("") ? null : param;
        }
        else if (presentFields.contains("SerSrpID")) {
            serSrpID = null;
        }
        // Numbers go through Utils.formatNumberFromWeb with the session and are narrowed with
        // intValue; a blank value stores the Integer.MIN_VALUE marker.
        if (attributeNames.contains("SerInstance")) {
            String param = Utils.translateParam(context,request.getParameter("SerInstance")).trim();
            try {
                serInstance = (param.equals("")) ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue();
            }
            catch (ParseException pe) {
                throw new FrontlineException("Cannot parse serInstance field value as a Number");
            }
        }
        else if (presentFields.contains("SerInstance")) {
            serInstance = Integer.MIN_VALUE;
        }
        if (attributeNames.contains("SerText")) {
            String param = Utils.translateParam(context,request.getParameter("SerText")).trim();
            serText = param.equals("") ? null : param;
        }
        else if (presentFields.contains("SerText")) {
            serText = null;
        }
        // Same pattern as SerInstance; a failure here leaves SerRefValID and SerMoreText
        // unchanged.
        if (attributeNames.contains("SerPosition")) {
            String param = Utils.translateParam(context,request.getParameter("SerPosition")).trim();
            try {
                serPosition = (param.equals("")) ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue();
            }
            catch (ParseException pe) {
                throw new FrontlineException("Cannot parse serPosition field value as a Number");
            }
        }
        else if (presentFields.contains("SerPosition")) {
            serPosition = Integer.MIN_VALUE;
        }
        if (attributeNames.contains("SerRefValID")) {
            String param = Utils.translateParam(context,request.getParameter("SerRefValID")).trim();
            serRefValID = param.equals("") ? null : param;
        }
        else if (presentFields.contains("SerRefValID")) {
            serRefValID = null;
        }
        if (attributeNames.contains("SerMoreText")) {
            String param = Utils.translateParam(context,request.getParameter("SerMoreText")).trim();
            serMoreText = param.equals("") ? null : param;
        }
        else if (presentFields.contains("SerMoreText")) {
            serMoreText = null;
        }
    }

    /**
     * Reads all fourteen fields by column name from the current row of rs. This includes SerID,
     * SerCreID, SerModID, SerMbm, SerMbs and the two dates, which the request path skips. Strings
     * are trimmed, but a whitespace-only value stays "" instead of becoming null.
     */
    public void populateStandardsFromRS(ResultSet rs)
    throws SQLException, FrontlineException {
        serID = rs.getString("SerID");
        serID = (serID == null) ? null : serID.trim();
        serLseID = rs.getString("SerLseID");
        serLseID = (serLseID == null) ? null : serLseID.trim();
        serSrpID = rs.getString("SerSrpID");
        serSrpID = (serSrpID == null) ? null : serSrpID.trim();
        // getInt returns 0 for SQL NULL, so wasNull must be checked right after each getInt and
        // before the next column read. This way a NULL SerInstance becomes Integer.MIN_VALUE, not
        // 0.
        serInstance = rs.getInt("SerInstance");
        if (rs.wasNull()) serInstance = Integer.MIN_VALUE;
        serText = rs.getString("SerText");
        serText = (serText == null) ? null : serText.trim();
        serPosition = rs.getInt("SerPosition");
        if (rs.wasNull()) serPosition = Integer.MIN_VALUE;
        serRefValID = rs.getString("SerRefValID");
        serRefValID = (serRefValID == null) ? null : serRefValID.trim();
        serMoreText = rs.getString("SerMoreText");
        serMoreText = (serMoreText == null) ? null : serMoreText.trim();
        serCreID = rs.getString("SerCreID");
        serCreID = (serCreID == null) ? null : serCreID.trim();
        serModID = rs.getString("SerModID");
        serModID = (serModID == null) ? null : serModID.trim();
        // Timestamps are stored as java.util.Date with no further mapping, so a NULL column leaves
        // the field null.
        serCrDt = rs.getTimestamp("SerCrDt");
        serUpd = rs.getTimestamp("SerUpd");
        serMbm = rs.getInt("SerMbm");
        if (rs.wasNull()) serMbm = Integer.MIN_VALUE;
        serMbs = rs.getInt("SerMbs");
        if (rs.wasNull()) serMbs = Integer.MIN_VALUE;
    }

    /**
     * All six pre and post methods have empty bodies and add no behaviour of their own.
     */
    protected void postDelete() throws FrontlineException {}
    protected void postLoad()   throws FrontlineException {}
    protected void postSave()   throws FrontlineException {}
    protected void preDelete()  throws FrontlineException {}
    protected void preLoad()    throws FrontlineException {}
    protected void preSave()    throws FrontlineException {}

    /**
     * Appends column names and their SQL value text to two parallel vectors, so index i of
     * columnNames matches index i of columnValues; each pair of addElement calls must stay
     * together. Nine columns are written, in this order: SerMbm, SerMbs, SerLseID, SerSrpID,
     * SerInstance, SerText, SerPosition, SerRefValID, SerMoreText. SerID, SerCreID, SerModID,
     * SerCrDt and SerUpd are not added here.
     */
    protected void saveStandards(Vector columnNames, Vector columnValues)
    throws FrontlineException {
        columnNames.addElement("SerMbm");
        // An unset value becomes the text null for the statement, while a set int is written as
        // its decimal string.
        if (serMbm == Integer.MIN_VALUE) columnValues.addElement("null");
        else columnValues.addElement(String.valueOf(serMbm));
        columnNames.addElement("SerMbs");
        if (serMbs == Integer.MIN_VALUE) columnValues.addElement("null");
        else columnValues.addElement(String.valueOf(serMbs));
        columnNames.addElement("SerLseID");
        // Set strings pass through Utils.formatToSQL with the context, unlike the int columns,
        // which are appended as plain digits.
        if (serLseID == null) columnValues.addElement("null");
        else columnValues.addElement(Utils.formatToSQL(context, serLseID));
        columnNames.addElement("SerSrpID");
        if (serSrpID == null) columnValues.addElement("null");
        else columnValues.addElement(Utils.formatToSQL(context, serSrpID));
        // Example: serInstance 3 followed by a null serText appends "3" under SerInstance and then
        // "null" under SerText.
        columnNames.addElement("SerInstance");
        if (serInstance == Integer.MIN_VALUE) columnValues.addElement("null");
        else columnValues.addElement(String.valueOf(serInstance));
        columnNames.addElement("SerText");
        if (serText == null) columnValues.addElement("null");
        else columnValues.addElement(Utils.formatToSQL(context, serText));
        columnNames.addElement("SerPosition");
        if (serPosition == Integer.MIN_VALUE) columnValues.addElement("null");
        else columnValues.addElement(String.valueOf(serPosition));
        columnNames.addElement("SerRefValID");
        if (serRefValID == null) columnValues.addElement("null");
        else columnValues.addElement(Utils.formatToSQL(context, serRefValID));
        columnNames.addElement("SerMoreText");
        if (serMoreText == null) columnValues.addElement("null");
        else columnValues.addElement(Utils.formatToSQL(context, serMoreText));
    }

    /**
     * The protected setters duplicate the public setSer* forms field for field; setCrDt stores the
     * date as given, including null.
     */
    protected void setCrDt(Date newSerCrDt) { serCrDt = newSerCrDt; }

    /**
     * Null or blank input is stored as null, and anything else as its trimmed value, so a string
     * set this way is never empty or padded.
     */
    protected void setCreID(String newSerCreID) {
        if ((newSerCreID == null) || "".equals(newSerCreID.trim())) serCreID = null;
        else serCreID = newSerCreID.trim();
    }

    /**
     * Public, like setSerID, and both write serID with the same trimming rule.
     */
    public void setID(String newSerID) {
        if ((newSerID == null) || "".equals(newSerID.trim())) serID = null;
        else serID = newSerID.trim();
    }

    /**
     * Int setters store any value as given, including Integer.MIN_VALUE, which returns the field
     * to the unset state.
     */
    protected void setMbm(int newSerMbm) { serMbm = newSerMbm; }
    protected void setMbs(int newSerMbs) { serMbs = newSerMbs; }

    protected void setModID(String newSerModID) {
        if ((newSerModID == null) || "".equals(newSerModID.trim())) serModID = null;
        else serModID = newSerModID.trim();
    }

    public void setSerCrDt(Date newSerCrDt) { serCrDt = newSerCrDt; }

    public void setSerCreID(String newSerCreID) {
        if ((newSerCreID == null) || "".equals(newSerCreID.trim())) serCreID = null;
        else serCreID = newSerCreID.trim();
    }

    public void setSerID(String newSerID) {
        if ((newSerID == null) || "".equals(newSerID.trim())) serID = null;
        else serID = newSerID.trim();
    }

    public void setSerInstance(int newSerInstance) { serInstance = newSerInstance; }

    public void setSerLseID(String newSerLseID) {
        if ((newSerLseID == null) || "".equals(newSerLseID.trim())) serLseID = null;
        else serLseID = newSerLseID.trim();
    }

    public void setSerMbm(int newSerMbm) { serMbm = newSerMbm; }

    public void setSerMbs(int newSerMbs) { serMbs = newSerMbs; }

    public void setSerModID(String newSerModID) {
        if ((newSerModID == null) || "".equals(newSerModID.trim())) serModID = null;
        else serModID = newSerModID.trim();
    }

    /**
     * Example: " more " stores "more", while "  " stores null, which getSerMoreText then reports
     * as unset.
     */
    public void setSerMoreText(String newSerMoreText) {
        if ((newSerMoreText == null) || "".equals(newSerMoreText.trim())) serMoreText = null;
        else serMoreText = newSerMoreText.trim();
    }

    public void setSerPosition(int newSerPosition) { serPosition = newSerPosition; }

    public void setSerRefValID(String newSerRefValID) {
        if ((newSerRefValID == null) || "".equals(newSerRefValID.trim())) serRefValID = null;
        else serRefValID = newSerRefValID.trim();
    }

    public void setSerSrpID(String newSerSrpID) {
        if ((newSerSrpID == null) || "".equals(newSerSrpID.trim())) serSrpID = null;
        else serSrpID = newSerSrpID.trim();
    }

    public void setSerText(String newSerText) {
        if ((newSerText == null) || "".equals(newSerText.trim())) serText = null;
        else serText = newSerText.trim();
    }

    /**
     * Public form of setUpd; stores the date unchanged.
     */
    public void setSerUpd(Date newSerUpd) { serUpd = newSerUpd; }

    /**
     * Protected twin of setSerUpd, writing the same serUpd field.
     */
    protected void setUpd(Date newSerUpd) { serUpd = newSerUpd; }
}
