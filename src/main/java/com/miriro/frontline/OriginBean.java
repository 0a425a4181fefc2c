/*
 * Maps one row of the Origin table onto a bean. The bean can be filled from a row id, from a JDBC
 * ResultSet or from HTTP request parameters, and it supplies column name and value pairs when
 * saved. Before a delete it can clear the references held by InBoundLog and OutBoundLog. The
 * static getByUrl method turns an origin string into the stored row whose OriUrl is the longest
 * case-insensitive prefix of it. Unset string and date fields are held as null and unset int
 * fields as Integer.MIN_VALUE; any getter throws FieldNotInitializedException while its field is
 * unset. The many static list and listSummary overloads only fill in default arguments and pass
 * the table name "Origin" to the general BasicBean lookups.
 */
package com.miriro.frontline;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Each instance holds the values of a single Origin row. Every constructor sets SQL_TABLE_NAME to
 * "Origin" right after super(), before any population runs, so the inherited loading and saving
 * code works against this table.
 */
public class OriginBean extends BasicBean implements FrontlineLoadable {

    /**
     * A single static logger is shared by every instance and by the static getByUrl lookup.
     */
    private static final Log logger = LogFactory.getLog(OriginBean.class);

    /**
     * The string fields use null for "unset". The setters, getters and populateStandardsFromRS all
     * turn blank or padded input into either trimmed text or null, so an empty string is never
     * kept for long.
     */
    private String oriID = null;
    private String oriName = null;
    private String oriUrl = null;
    private String oriCreID = null;
    private String oriModID = null;
    /**
     * The two dates stay null until they are loaded from the OriCrDt and OriUpd timestamp columns
     * or set directly.
     */
    private Date oriCrDt = null;
    private Date oriUpd = null;
    /**
     * Integer.MIN_VALUE is the sentinel for "unset" and for SQL NULL. The value Integer.MIN_VALUE
     * itself therefore reads back as uninitialized and is saved as null.
     */
    private int oriMbm = Integer.MIN_VALUE;
    private int oriMbs = Integer.MIN_VALUE;

    /**
     * Assigns neither a context nor a session, so the caller must supply whatever the inherited
     * database code needs before it loads or saves.
     */
    public OriginBean() throws FrontlineException {
        super();
        SQL_TABLE_NAME = "Origin";
    }

    /**
     * Stores the given context without touching the database; no row is loaded yet.
     */
    public OriginBean(FlContext context) throws FrontlineException {
        super();
        SQL_TABLE_NAME = "Origin";
        this.context = context;
    }

    /**
     * initializeContext(session) runs before populateFromID, so the lookup by id has a context
     * derived from the session.
     */
    public OriginBean(String id, HttpSession session) throws FrontlineException, AccessDeniedException {
        super();
        SQL_TABLE_NAME = "Origin";
        this.session = session;
        initializeContext(session);
        try {
            populateFromID(id);
        } catch (FrontlineException ex) {
            // Any FrontlineException from the id lookup is rethrown as a new one whose message
            // carries the id and the original message. AccessDeniedException is not caught and
            // reaches the caller unchanged.
            throw new FrontlineException("[OriginBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
        }
    }

    public OriginBean(String id, FlContext context) throws FrontlineException, AccessDeniedException {
        super();
        SQL_TABLE_NAME = "Origin";
        this.context = context;
        try {
            populateFromID(id);
        } catch (FrontlineException ex) {
            throw new FrontlineException("[OriginBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
        }
    }

    /**
     * Builds the bean from the current row of an already positioned ResultSet, after deriving the
     * context from the session.
     */
    public OriginBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException {
        super();
        SQL_TABLE_NAME = "Origin";
        this.session = session;
        initializeContext(session);
        try {
            populateFromRS(rs);
        } catch (SQLException ex) {
            // An SQLException while reading columns is only logged, with its message, SQL state
            // and vendor code. The constructor still returns normally, keeping whatever fields
            // were assigned before the failure.
            logger.error("[OriginBean] SQLException : " + ex.getMessage());
            logger.error("[OriginBean] SQLState : " + ex.getSQLState());
            logger.error("[OriginBean] Vendor : " + ex.getErrorCode());
        }
    }

    /**
     * Same as the session variant, except that the given context is used directly and no session
     * is stored.
     */
    public OriginBean(ResultSet rs, FlContext context) throws FrontlineException, AccessDeniedException {
        super();
        SQL_TABLE_NAME = "Origin";
        this.context = context;
        try {
            populateFromRS(rs);
        } catch (SQLException ex) {
            logger.error("[OriginBean] SQLException : " + ex.getMessage());
            logger.error("[OriginBean] SQLState : " + ex.getSQLState());
            logger.error("[OriginBean] Vendor : " + ex.getErrorCode());
        }
    }

    /**
     * Stores the session and derives the context from it, but loads no row.
     */
    public OriginBean(HttpSession session) throws FrontlineException {
        super();
        SQL_TABLE_NAME = "Origin";
        this.session = session;
        initializeContext(session);
    }

    /**
     * Returns the bean for an origin string, or null when nothing matches. A lookup with no match
     * does not throw; only a failing search does.
     */
    public static com.miriro.frontline.OriginBean getByUrl(FlContext context, String origin) throws com.miriro.frontline.FrontlineException {
        OriginBean oriBean = null;
        logger.debug("[OriginBean.getByUrl()] url = " + origin);
        // A null origin takes a separate path: it asks list for a single entry (begin index 0, one
        // entry) using the clause "OriUrl = null", and returns the first element of that result or
        // null.
        if (origin == null) {
            String[][] query = {
                {
                    "OriUrl = null"
                }
            };
            Vector oriList = list(context, query, 0, 1);
            if (oriList.size() > 0) {
                return (OriginBean) oriList.firstElement();
            } else {
                return null;
            }
        }
        // The origin is lower-cased here, and each stored URL is lower-cased in the loop below, so
        // the prefix match ignores case on both sides.
        origin = origin.toLowerCase();
        // Candidates are searched by server part; the longest url prefixing the full origin wins
        int index;
        // The server part is the text before the first "/". For example, "host.org/a/b" gives
        // "host.org", and a string with no slash is used whole.
        String oriServer = origin;
        if ((index = origin.indexOf("/")) >= 0) {
            oriServer = origin.substring(0, index);
        }
        // If the origin starts with "/", the server part is empty, no search is made and the
        // method returns null.
        if (oriServer.length() > 0) {
            Vector oriList = new Vector();
            try {
                String[] fields = {
                    "OriID",
                    "OriUrl"
                };
                // Fetches only OriID and OriUrl for rows whose URL starts with the server part,
                // using a LIKE pattern built as oriServer + "%" and formatted by
                // Utils.formatToSQL.
                String[][] query = {
                    {
                        "OriUrl like " + Utils.formatToSQL(context, oriServer + "%")
                    }
                };

                String[] orderBy = {"OriUrl"};
                oriList = listSummary(context, fields, query, orderBy);
            } catch (Exception ex) {
                throw new FrontlineException("[OriginBean.getByUrl()] " + ex.getClass().getName() + " : searching Origin failed (" + ex.getMessage() + ")");
            }
            // When no candidate row is found, oriBean stays null and is returned after the debug
            // log.
            if (oriList == null || oriList.isEmpty()) {
            } else {
                Hashtable row;
                String url;
                origin = origin.toLowerCase();
                String oriID = null;
                // urlSize holds the length of the longest candidate seen so far. It starts at 0,
                // so the first candidate that prefixes the origin always wins at first.
                long urlSize = 0;
                for (int i = 0; i < oriList.size(); i++) {
                    row = (Hashtable) oriList.elementAt(i);
                    url = (String) row.get("OriUrl");
                    url = url.toLowerCase();
                    // A candidate counts only if the whole origin starts with it. For the origin
                    // "host.org/a/b", the candidates "host.org" (8 characters) and "host.org/a"
                    // (10 characters) both match and "host.org/a" is kept. "host.org/ab" gives
                    // indexOf -1 and is skipped.
                    if (origin.indexOf(url) == 0) {
                        // Because the test is a strict greater-than, an equal-length tie keeps the
                        // candidate met first in OriUrl order.
                        if (url.length() > urlSize) {
                            urlSize = url.length();
                            oriID = (String) row.get("OriID");
                        }
                    }
                }
                // Only the winning id is loaded as a full bean. If access to it is denied, the
                // exception is swallowed and the method returns null.
                if (oriID != null) {
                    try {
                        oriBean = new OriginBean(oriID, context);
                    } catch (AccessDeniedException ex) {
                    }
                }
            }
        }
        logger.debug("[OriginBean.getByUrl()] known origin = " + oriBean);
        return oriBean;
    }

    /**
     * Same result as getOriCrDt: each field has both a short getter name and an Ori-prefixed one,
     * and both read the same field.
     */
    public Date getCrDt() throws FieldNotInitializedException {
        if (oriCrDt != null) {
            return (oriCrDt);
        } else {
            throw new FieldNotInitializedException("OriCrDt");
        }
    }

    /**
     * An empty string counts as unset like null. The field is reset to null before the exception
     * is thrown, so later checks only have to test for null.
     */
    public String getCreID() throws FieldNotInitializedException {
        if (oriCreID != null && !"".equals(oriCreID)) {
            return (oriCreID);
        } else {
            oriCreID = null;
            throw new FieldNotInitializedException("OriCreID");
        }
    }

    /**
     * Same behaviour as getOriID. A blank id is cleared to null before
     * FieldNotInitializedException is thrown.
     */
    public String getID() throws FieldNotInitializedException {
        if (oriID != null && !"".equals(oriID)) {
            return (oriID);
        } else {
            oriID = null;
            throw new FieldNotInitializedException("OriID");
        }
    }

    /**
     * Throws only for the Integer.MIN_VALUE sentinel. Zero and negative values are returned as
     * real data.
     */
    public int getMbm() throws FieldNotInitializedException {
        if (oriMbm != Integer.MIN_VALUE) {
            return (oriMbm);
        } else {
            throw new FieldNotInitializedException("OriMbm");
        }
    }

    public int getMbs() throws FieldNotInitializedException {
        if (oriMbs != Integer.MIN_VALUE) {
            return (oriMbs);
        } else {
            throw new FieldNotInitializedException("OriMbs");
        }
    }

    public String getModID() throws FieldNotInitializedException {
        if (oriModID != null && !"".equals(oriModID)) {
            return (oriModID);
        } else {
            oriModID = null;
            throw new FieldNotInitializedException("OriModID");
        }
    }

    /**
     * Same field as getCrDt; a null date throws instead of returning null.
     */
    public Date getOriCrDt() throws FieldNotInitializedException {
        if (oriCrDt != null) {
            return (oriCrDt);
        } else {
            throw new FieldNotInitializedException("OriCrDt");
        }
    }

    public String getOriCreID() throws FieldNotInitializedException {
        if (oriCreID != null && !"".equals(oriCreID)) {
            return (oriCreID);
        } else {
            oriCreID = null;
            throw new FieldNotInitializedException("OriCreID");
        }
    }

    /**
     * Reads the same field as getID, with the same normalisation of an empty value to null.
     */
    public String getOriID() throws FieldNotInitializedException {
        if (oriID != null && !"".equals(oriID)) {
            return (oriID);
        } else {
            oriID = null;
            throw new FieldNotInitializedException("OriID");
        }
    }

    /**
     * Same sentinel rule as getMbm: only Integer.MIN_VALUE means the column was NULL or never set.
     */
    public int getOriMbm() throws FieldNotInitializedException {
        if (oriMbm != Integer.MIN_VALUE) {
            return (oriMbm);
        } else {
            throw new FieldNotInitializedException("OriMbm");
        }
    }

    public int getOriMbs() throws FieldNotInitializedException {
        if (oriMbs != Integer.MIN_VALUE) {
            return (oriMbs);
        } else {
            throw new FieldNotInitializedException("OriMbs");
        }
    }

    public String getOriModID() throws FieldNotInitializedException {
        if (oriModID != null && !"".equals(oriModID)) {
            return (oriModID);
        } else {
            oriModID = null;
            throw new FieldNotInitializedException("OriModID");
        }
    }

    /**
     * Like the other string getters, treats "" as missing and stores null back before it throws.
     */
    public String getOriName() throws FieldNotInitializedException {
        if (oriName != null && !"".equals(oriName)) {
            return (oriName);
        } else {
            oriName = null;
            throw new FieldNotInitializedException("OriName");
        }
    }

    public Date getOriUpd() throws FieldNotInitializedException {
        if (oriUpd != null) {
            return (oriUpd);
        } else {
            throw new FieldNotInitializedException("OriUpd");
        }
    }

    /**
     * Returns the URL exactly as stored. Case folding happens only inside getByUrl, not here.
     */
    public String getOriUrl() throws FieldNotInitializedException {
        if (oriUrl != null && !"".equals(oriUrl)) {
            return (oriUrl);
        } else {
            oriUrl = null;
            throw new FieldNotInitializedException("OriUrl");
        }
    }

    /**
     * Alias of getOriUpd reading the same field.
     */
    public Date getUpd() throws FieldNotInitializedException {
        if (oriUpd != null) {
            return (oriUpd);
        } else {
            throw new FieldNotInitializedException("OriUpd");
        }
    }

    /**
     * Each context-based list overload passes the table name "Origin" to the general list.
     * Arguments it does not take are filled with a null query, a null orderBy, 0 and 0 for
     * beginIndex and nbEntry, and false for andThenOr.
     */
    public static Vector list(FlContext context) throws com.miriro.frontline.SyntaxException, FrontlineException {
        return list(context, "Origin", (String[][]) null, (String[]) null, 0, 0, false);
    }

    public static Vector list(FlContext context, String[][] query) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return list(context, "Origin", query, (String[]) null, 0, 0, false);
    }

    public static Vector list(FlContext context, String[][] query, String[] orderBy) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return list(context, "Origin", query, orderBy, 0, 0, false);
    }

    /**
     * andThenOr is passed through unchanged; this overload fixes only the paging values at 0 and
     * 0.
     */
    public static Vector list(FlContext context, String[][] query, String[] orderBy, boolean andThenOr) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return list(context, "Origin", query, orderBy, 0, 0, andThenOr);
    }

    public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return list(context, "Origin", query, orderBy, beginIndex, nbEntry, false);
    }

    public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return list(context, "Origin", query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    public static Vector list(FlContext context, String[][] query, boolean andThenOr) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return list(context, "Origin", query, (String[]) null, 0, 0, andThenOr);
    }

    /**
     * Paging without ordering: orderBy is passed as null while beginIndex and nbEntry come from
     * the caller.
     */
    public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return list(context, "Origin", query, (String[]) null, beginIndex, nbEntry, false);
    }

    public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return list(context, "Origin", query, (String[]) null, beginIndex, nbEntry, andThenOr);
    }

    public static Vector list(FlContext context, String[] orderBy) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return list(context, "Origin", (String[][]) null, orderBy, 0, 0, false);
    }

    public static Vector list(FlContext context, String[] orderBy, int beginIndex, int nbEntry) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return list(context, "Origin", (String[][]) null, orderBy, beginIndex, nbEntry, false);
    }

    public static Vector list(FlContext context, int beginIndex, int nbEntry) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return list(context, "Origin", (String[][]) null, (String[]) null, beginIndex, nbEntry, false);
    }

    /**
     * The session-based overloads mirror the context ones one for one, passing the session in
     * place of a context with the same defaults.
     */
    public static Vector list(HttpSession session) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return list(session, "Origin", (String[][]) null, (String[]) null, 0, 0, false);
    }

    public static Vector list(HttpSession session, String[][] query) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return list(session, "Origin", query, (String[]) null, 0, 0, false);
    }

    public static Vector list(HttpSession session, String[][] query, String[] orderBy) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return list(session, "Origin", query, orderBy, 0, 0, false);
    }

    public static Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return list(session, "Origin", query, orderBy, 0, 0, andThenOr);
    }

    public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return list(session, "Origin", query, orderBy, beginIndex, nbEntry, false);
    }

    /**
     * Passes every argument through, so it is the session counterpart of the full context overload
     * above.
     */
    public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return list(session, "Origin", query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    public static Vector list(HttpSession session, String[][] query, boolean andThenOr) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return list(session, "Origin", query, (String[]) null, 0, 0, andThenOr);
    }

    public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return list(session, "Origin", query, (String[]) null, beginIndex, nbEntry, false);
    }

    public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return list(session, "Origin", query, (String[]) null, beginIndex, nbEntry, andThenOr);
    }

    public static Vector list(HttpSession session, String[] orderBy) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return list(session, "Origin", (String[][]) null, orderBy, 0, 0, false);
    }

    public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return list(session, "Origin", (String[][]) null, orderBy, beginIndex, nbEntry, false);
    }

    public static Vector list(HttpSession session, int beginIndex, int nbEntry) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException {
        return list(session, "Origin", (String[][]) null, (String[]) null, beginIndex, nbEntry, false);
    }

    /**
     * The listSummary overloads fetch only the named columns. Each result row is read elsewhere in
     * this class as a Hashtable keyed by column name, as getByUrl does. Missing arguments get the
     * same defaults as the list overloads.
     */
    public static Vector listSummary(FlContext context, String[] fields) throws com.miriro.frontline.SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "Origin", fields, (String[][]) null, (String[]) null, 0, 0, false);
    }

    public static Vector listSummary(FlContext context, String[] fields, String[][] query) throws com.miriro.frontline.SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "Origin", fields, query, (String[]) null, 0, 0, false);
    }

    /**
     * getByUrl uses this overload, with fields OriID and OriUrl, a LIKE clause and ordering on
     * OriUrl.
     */
    public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy) throws com.miriro.frontline.SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "Origin", fields, query, orderBy, 0, 0, false);
    }

    public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws com.miriro.frontline.SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "Origin", fields, query, orderBy, 0, 0, andThenOr);
    }

    public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws com.miriro.frontline.SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "Origin", fields, query, orderBy, beginIndex, nbEntry, false);
    }

    public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws com.miriro.frontline.SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "Origin", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    public static Vector listSummary(FlContext context, String[] fields, String[][] query, boolean andThenOr) throws com.miriro.frontline.SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "Origin", fields, query, (String[]) null, 0, 0, andThenOr);
    }

    public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry) throws com.miriro.frontline.SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "Origin", fields, query, (String[]) null, beginIndex, nbEntry, false);
    }

    public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws com.miriro.frontline.SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "Origin", fields, query, (String[]) null, beginIndex, nbEntry, andThenOr);
    }

    public static Vector listSummary(FlContext context, String[] fields, String[] orderBy) throws com.miriro.frontline.SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "Origin", fields, (String[][]) null, orderBy, 0, 0, false);
    }

    public static Vector listSummary(FlContext context, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws com.miriro.frontline.SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "Origin", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
    }

    public static Vector listSummary(FlContext context, String[] fields, int beginIndex, int nbEntry) throws com.miriro.frontline.SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "Origin", fields, (String[][]) null, (String[]) null, beginIndex, nbEntry, false);
    }

    /**
     * Session counterparts of the listSummary overloads above, passing the session to
     * BasicBean.listSummary with the same defaults.
     */
    public static Vector listSummary(HttpSession session, String[] fields) throws com.miriro.frontline.SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "Origin", fields, (String[][]) null, (String[]) null, 0, 0, false);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query) throws com.miriro.frontline.SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "Origin", fields, query, (String[]) null, 0, 0, false);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy) throws com.miriro.frontline.SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "Origin", fields, query, orderBy, 0, 0, false);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws com.miriro.frontline.SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "Origin", fields, query, orderBy, 0, 0, andThenOr);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws com.miriro.frontline.SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "Origin", fields, query, orderBy, beginIndex, nbEntry, false);
    }

    /**
     * Passes every argument through unchanged apart from the fixed table name.
     */
    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws com.miriro.frontline.SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "Origin", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, boolean andThenOr) throws com.miriro.frontline.SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "Origin", fields, query, (String[]) null, 0, 0, andThenOr);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry) throws com.miriro.frontline.SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "Origin", fields, query, (String[]) null, beginIndex, nbEntry, false);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws com.miriro.frontline.SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "Origin", fields, query, (String[]) null, beginIndex, nbEntry, andThenOr);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy) throws com.miriro.frontline.SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "Origin", fields, (String[][]) null, orderBy, 0, 0, false);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws com.miriro.frontline.SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "Origin", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
    }

    public static Vector listSummary(HttpSession session, String[] fields, int beginIndex, int nbEntry) throws com.miriro.frontline.SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "Origin", fields, (String[][]) null, (String[]) null, beginIndex, nbEntry, false);
    }

    /**
     * Copies the editable fields OriName and OriUrl from request parameters; no other field is
     * read from the request. With $$presentFields set to "OriName|OriUrl" and only OriName="  Foo
     * " sent, oriName becomes "Foo" and oriUrl becomes null.
     */
    public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException {
        Enumeration names = request.getParameterNames();
        String param;
        // The separator for $$presentFields defaults to "|" when the request gives none.
        String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
        if (multivalSeparator == null) {
            multivalSeparator = "|";
        }
        // presentFields names the fields the form showed. A field listed there but missing from
        // the parameters is cleared to null, while an unlisted, absent field keeps its current
        // value.
        Vector presentFields = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);
        Vector attributeNames = new Vector();

        // The parameter names are copied into a Vector so the contains checks below can test
        // whether each parameter was present.
        while (names.hasMoreElements()) {
            attributeNames.addElement((String) names.nextElement());
        }
        // OriName
        if (attributeNames.contains("OriName")) {
            // A present parameter is trimmed, and a value that is empty after trimming is stored
            // as null.
            param = Utils.translateParam(context, request.getParameter("OriName")).trim();
            oriName = (param.equals("") ? null : param);
        } else {
            if (presentFields.contains("OriName")) {
                oriName = null;
            }
        }
        // OriUrl
        if (attributeNames.contains("OriUrl")) {
            // Same rule as OriName: present and blank gives null; absent and listed in
            // $$presentFields also gives null.
            param = Utils.translateParam(context, request.getParameter("OriUrl")).trim();
            oriUrl = (param.equals("") ? null : param);
        } else {
            if (presentFields.contains("OriUrl")) {
                oriUrl = null;
            }
        }
    }

    /**
     * Reads all nine Origin columns from the current row of the ResultSet. Strings are trimmed
     * with null kept as null, timestamps are stored as Date, and NULL ints become the sentinel.
     */
    public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException {
        // OriID
        oriID = rs.getString("OriID");
        oriID = (oriID == null ? null : oriID.trim());
        // OriName
        oriName = rs.getString("OriName");
        oriName = (oriName == null ? null : oriName.trim());
        // OriUrl
        oriUrl = rs.getString("OriUrl");
        oriUrl = (oriUrl == null ? null : oriUrl.trim());
        // OriCreID
        oriCreID = rs.getString("OriCreID");
        oriCreID = (oriCreID == null ? null : oriCreID.trim());
        // OriModID
        oriModID = rs.getString("OriModID");
        oriModID = (oriModID == null ? null : oriModID.trim());
        // OriCrDt
        oriCrDt = rs.getTimestamp("OriCrDt");
        // OriUpd
        oriUpd = rs.getTimestamp("OriUpd");
        // OriMbm
        oriMbm = rs.getInt("OriMbm");
        // getInt returns 0 for an SQL NULL, so wasNull must be checked right after the read;
        // without this check a NULL column would look like a real 0.
        if (rs.wasNull()) {
            oriMbm = Integer.MIN_VALUE;
        }
        // OriMbs
        oriMbs = rs.getInt("OriMbs");
        // Same NULL check for OriMbs. It must directly follow its own getInt, because wasNull
        // reports only the most recent read.
        if (rs.wasNull()) {
            oriMbs = Integer.MIN_VALUE;
        }
    }

    /**
     * The post-delete, post-load and post-save hooks do no extra work for this table.
     */
    protected void postDelete() throws FrontlineException {
    }

    protected void postLoad() throws FrontlineException {
    }

    protected void postSave() throws FrontlineException {
    }

    /**
     * Before an Origin row is deleted, clears the log rows that point at it, unless the database
     * is set to do this itself.
     */
    protected void preDelete() throws FrontlineException {
        boolean isDbmsEnforced = false;
        try {
            // If the DbmsEnforcedIntegrity parameter cannot be read, isDbmsEnforced stays false,
            // so the manual clean-up runs. Only the text "true" in any letter case enables
            // database enforcement.
            String integrityParam = context.getContextParameter("DbmsEnforcedIntegrity");
            isDbmsEnforced = "true".equalsIgnoreCase(integrityParam);
        } catch (FrontlineException e) {
        }
        String dbVendor = null;
        try {
            // If the vendor cannot be read, dbVendor stays null and is passed to
            // Utils.isSupportedDbmsIntegrity as is.
            dbVendor = context.getContextParameter("DatabaseVendor");
        } catch (FrontlineException e) {
        }
        // The manual updates run unless both conditions hold: integrity is declared as enforced by
        // the database, and Utils reports that this vendor supports the set-null delete policy.
        if (!isDbmsEnforced
                || !Utils.isSupportedDbmsIntegrity(dbVendor, FieldBean.DEL_POLICY_SET_NULL)) {
            Connection sCx = null;
            Statement sStmt = null;
            try {
                sCx = context.getConnection();
                sStmt = sCx.createStatement();
                // Both updates set the origin column to NULL, keeping the log rows while removing
                // their link to this origin. The id is formatted as an SQL literal through
                // Utils.formatToSQL.
                String queryDelIbl = "UPDATE InBoundLog SET " + "IblOriID = NULL " + "WHERE IblOriID = " + Utils.formatToSQL(context, oriID);
                String queryDelObl = "UPDATE OutBoundLog SET " + "OblOriID = NULL " + "WHERE OblOriID = " + Utils.formatToSQL(context, oriID);
                sStmt.executeUpdate(queryDelIbl);
                sStmt.executeUpdate(queryDelObl);
                // The commit comes after both updates; an SQLException in either one goes to the
                // rollback below instead.
                sCx.commit();
            } catch (SQLException e) {
                try {
                    // The FrontlineException thrown inside this inner try is not an SQLException,
                    // so it escapes that catch. Its message says whether the rollback itself
                    // succeeded.
                    sCx.rollback();
                    throw new FrontlineException(getClass().getName() + ".preDelete() failed. " + e.getClass().getName() + ". Message is :" + e.getMessage() + ". Connection did rollback.");
                } catch (SQLException ex) {
                    throw new FrontlineException(getClass().getName() + ".preDelete() failed. " + e.getClass().getName() + ". Message is :" + e.getMessage() + ". Connection could not rollback (" + ex.getMessage() + ").");
                }
            } finally {
                // Closing is attempted separately for the statement and the connection, and any
                // exception is ignored, including the case where either was never created.
                try {
                    sStmt.close();
                } catch (Exception e) {
                }
                try {
                    sCx.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * The pre-load and pre-save hooks do no extra work for this table.
     */
    protected void preLoad() throws FrontlineException {
    }

    protected void preSave() throws FrontlineException {
    }

    /**
     * Appends parallel entries to columnNames and columnValues, so the two vectors must stay the
     * same length and in the same order. Only OriName, OriUrl, OriMbm and OriMbs are written here.
     * Values are SQL literal text, with the word "null" for unset fields.
     */
    protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException {
        // OriName
        columnNames.addElement("OriName");
        if (oriName == null) {
            columnValues.addElement("null");
        } else {
            // Strings go through Utils.formatToSQL to become SQL literals, while the null case is
            // written as the bare text "null".
            columnValues.addElement(Utils.formatToSQL(context, oriName));
        }
        // OriUrl
        columnNames.addElement("OriUrl");
        if (oriUrl == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, oriUrl));
        }
        // OriMbm
        columnNames.addElement("OriMbm");
        // The sentinel is written as SQL null. For example, oriMbm = 5 gives "5", and
        // Integer.MIN_VALUE gives "null".
        if (oriMbm == Integer.MIN_VALUE) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(String.valueOf(oriMbm));
        }
        // OriMbs
        columnNames.addElement("OriMbs");
        if (oriMbs == Integer.MIN_VALUE) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(String.valueOf(oriMbs));
        }
    }

    /**
     * Protected alias of setOriCrDt; stores the date as given, including null.
     */
    protected void setCrDt(Date newOriCrDt) {
        oriCrDt = newOriCrDt;
    }

    /**
     * Trims the input, and null or whitespace-only input clears the field. For example, "  abc "
     * stores "abc" and "   " stores null.
     */
    protected void setCreID(String newOriCreID) {
        if (newOriCreID != null && !"".equals(newOriCreID.trim())) {
            oriCreID = newOriCreID.trim();
        } else {
            oriCreID = null;
        }
    }

    /**
     * Same normalisation as setOriID, so either name can be used to set the key field.
     */
    public void setID(String newOriID) {
        if (newOriID != null && !"".equals(newOriID.trim())) {
            oriID = newOriID.trim();
        } else {
            oriID = null;
        }
    }

    /**
     * Stores the value without checking it, so passing Integer.MIN_VALUE marks the field as unset.
     */
    protected void setMbm(int newOriMbm) {
        oriMbm = newOriMbm;
    }

    protected void setMbs(int newOriMbs) {
        oriMbs = newOriMbs;
    }

    protected void setModID(String newOriModID) {
        if (newOriModID != null && !"".equals(newOriModID.trim())) {
            oriModID = newOriModID.trim();
        } else {
            oriModID = null;
        }
    }

    /**
     * Public counterpart of setCrDt, with no checks.
     */
    public void setOriCrDt(Date newOriCrDt) {
        oriCrDt = newOriCrDt;
    }

    public void setOriCreID(String newOriCreID) {
        if (newOriCreID != null && !"".equals(newOriCreID.trim())) {
            oriCreID = newOriCreID.trim();
        } else {
            oriCreID = null;
        }
    }

    /**
     * Trimmed, and blank input gives null, which makes a later getID or getOriID throw.
     */
    public void setOriID(String newOriID) {
        if (newOriID != null && !"".equals(newOriID.trim())) {
            oriID = newOriID.trim();
        } else {
            oriID = null;
        }
    }

    /**
     * Public counterpart of setMbm; Integer.MIN_VALUE here means "save as null".
     */
    public void setOriMbm(int newOriMbm) {
        oriMbm = newOriMbm;
    }

    public void setOriMbs(int newOriMbs) {
        oriMbs = newOriMbs;
    }

    /**
     * Same trimming rule as setModID, writing the same field.
     */
    public void setOriModID(String newOriModID) {
        if (newOriModID != null && !"".equals(newOriModID.trim())) {
            oriModID = newOriModID.trim();
        } else {
            oriModID = null;
        }
    }

    /**
     * Uses the same blank-to-null rule as populateStandardsFromRequest applies to the OriName
     * parameter.
     */
    public void setOriName(String newOriName) {
        if (newOriName != null && !"".equals(newOriName.trim())) {
            oriName = newOriName.trim();
        } else {
            oriName = null;
        }
    }

    public void setOriUpd(Date newOriUpd) {
        oriUpd = newOriUpd;
    }

    /**
     * Trims only and keeps case. getByUrl lower-cases stored URLs when it compares them, so case
     * here does not affect matching.
     */
    public void setOriUrl(String newOriUrl) {
        if (newOriUrl != null && !"".equals(newOriUrl.trim())) {
            oriUrl = newOriUrl.trim();
        } else {
            oriUrl = null;
        }
    }

    /**
     * Protected alias of setOriUpd, storing the date unchanged.
     */
    protected void setUpd(Date newOriUpd) {
        oriUpd = newOriUpd;
    }
}
