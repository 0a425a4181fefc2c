/*
 * Maps one row of the HelpDoc table to a bean, and HelpDoc rows form a tree through the HelParent
 * column, with Paragraph rows pointing back at a document through ParParent. A bean is filled by
 * id, from a ResultSet row (populateStandardsFromRS) or from HTTP request parameters
 * (populateStandardsFromRequest), and saveStandards returns the column/value pairs to write back.
 * Unset strings and dates are held as null and unset ints as Integer.MIN_VALUE, and every getter
 * throws FieldNotInitializedException instead of returning those markers. Before a delete,
 * preDelete re-parents child documents and deletes paragraphs while a System actor is stored in
 * the session. The list and listSummary overloads only supply defaults and the table name.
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
 * context, session and SQL_TABLE_NAME are inherited fields, and every constructor sets
 * SQL_TABLE_NAME to HelpDoc before doing anything else with the bean.
 */
public class HelpDocBean extends BasicBean implements FrontlineLoadable {

    private static final Log logger = LogFactory.getLog(HelpDocBean.class);

    /**
     * Primary key of the row, and also the value matched against HelParent in getChildren and
     * against ParParent in getParagraph.
     */
    private String 	helID 		= null;
    private String 	helTitle 	= null;
    private String 	helCode 	= null;
    /**
     * HelID of the parent document, or null for a document with no parent; preDelete copies this
     * value onto the children of a deleted document.
     */
    private String 	helParent 	= null;
    private String 	helCreID 	= null;
    private String 	helModID 	= null;
    /**
     * Both dates are read with getTimestamp, so they hold a java.sql.Timestamp after a load; null
     * means not set.
     */
    private Date 	helCrDt 	= null;
    private Date 	helUpd 		= null;
    /**
     * Integer.MIN_VALUE marks an unset value for both int columns: getHelMbm/getHelMbs throw on it
     * and saveStandards writes SQL null for it, so that one int can never be stored as a real
     * number.
     */
    private int 		helMbm 		= Integer.MIN_VALUE;
    private int 		helMbs 		= Integer.MIN_VALUE;

    public HelpDocBean() throws FrontlineException {
        super();
        SQL_TABLE_NAME = "HelpDoc";
    }

    public HelpDocBean(FlContext context) throws FrontlineException {
        super();
        SQL_TABLE_NAME = "HelpDoc";
        this.context 	= context;
    }

    /**
     * Loads the row with the given id through the inherited populateFromID, after context is set.
     * A FrontlineException is rethrown with the id added to its message, while
     * AccessDeniedException passes through unchanged.
     */
    public HelpDocBean(String id, FlContext context) throws FrontlineException, AccessDeniedException {
        super();
        SQL_TABLE_NAME = "HelpDoc";
        this.context 	= context;
        try {
            populateFromID(id);
        } catch (FrontlineException ex) {
            throw new FrontlineException("[HelpDocBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
        }
    }

    /**
     * Same as the id/context constructor, but initializeContext(session) runs first so the session
     * and its context are in place before the row is loaded.
     */
    public HelpDocBean(String id, HttpSession session) throws FrontlineException, AccessDeniedException {
        super();
        SQL_TABLE_NAME = "HelpDoc";
        this.session = session;

        initializeContext(session);

        try {
            populateFromID(id);
        } catch (FrontlineException ex) {
            throw new FrontlineException("[HelpDocBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
        }
    }

    /**
     * Fills the bean from the current row of rs. An SQLException is logged with its message,
     * SQLState and vendor code and not rethrown, so the caller gets a bean holding whatever was
     * set before the failure.
     */
    public HelpDocBean(ResultSet rs, FlContext context) throws FrontlineException, AccessDeniedException {
        super();
        SQL_TABLE_NAME = "HelpDoc";
        this.context = context;
        try {
            populateFromRS(rs);
        } catch (SQLException ex) {
            logger.error("[HelpDocBean] SQLException : " + ex.getMessage());
            logger.error("[HelpDocBean] SQLState : " + ex.getSQLState());
            logger.error("[HelpDocBean] Vendor : " + ex.getErrorCode());
        }
    }

    /**
     * Session variant of the ResultSet constructor: initializeContext runs before the row is read,
     * and SQLExceptions are only logged.
     */
    public HelpDocBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException {
        super();
        SQL_TABLE_NAME = "HelpDoc";
        this.session = session;

        initializeContext(session);

        try {
            populateFromRS(rs);
        } catch (SQLException ex) {
            logger.error("[HelpDocBean] SQLException : " + ex.getMessage());
            logger.error("[HelpDocBean] SQLState : " + ex.getSQLState());
            logger.error("[HelpDocBean] Vendor : " + ex.getErrorCode());
        }
    }

    public HelpDocBean(HttpSession session) throws FrontlineException {
        super();
        SQL_TABLE_NAME = "HelpDoc";
        this.session = session;
        initializeContext(session);
    }

    /**
     * Returns the direct children of this document, ordered by HelID. Each id found is turned into
     * a full HelpDocBean through the id constructor, one more load per child, and a child whose
     * load throws AccessDeniedException is silently left out, so the result can be shorter than
     * the row count.
     */
    public Vector getChildren() throws FrontlineException {
        String query = "SELECT DISTINCT HelID FROM HelpDoc WHERE HelParent = " + Utils.formatToSQL(context,helID) + " ORDER BY HelID";
        HelpDocBean bean = null;
        Vector result = new Vector();
        Connection con = null;
        Statement stmt = null;
        try {
            con = context.getConnection();
            stmt = con.createStatement();
            ResultSet rs = stmt.executeQuery(query);

            while (rs.next()) {
                // A bean that has a session builds its children with the session, so they share
                // its context setup; otherwise the FlContext is passed on.
                if (session != null) {
                    try {
                        bean = new HelpDocBean(rs.getString("HelID"),session);
                        result.addElement(bean);
                    } catch (AccessDeniedException e) {}
                } else {
                    try {
                        bean = new HelpDocBean(rs.getString("HelID"),context);
                        result.addElement(bean);
                    } catch (AccessDeniedException e) {}
                }
            }
            
            rs.close();

            return(result);
        } catch (SQLException e) {
            throw(new FrontlineException(e.getMessage()));
        } finally {
            // Closing errors are swallowed, including the case where stmt or con is still null
            // because getConnection or createStatement failed.
            try { stmt.close(); } catch (Exception ex) {}
            try { con.close(); } catch (Exception ex) {}
        }
    }

    /**
     * Alias of getHelCrDt; both read the same field and throw for null.
     */
    public Date getCrDt() throws FieldNotInitializedException {
        if (helCrDt != null)
            return(helCrDt);
        else
            throw(new FieldNotInitializedException("HelCrDt"));
    }

    /**
     * Alias of getHelCreID; an empty string is reset to null before the exception so the field
     * ends in the same state as a never-set one.
     */
    public String getCreID() throws FieldNotInitializedException {
        if ((helCreID != null) && !"".equals(helCreID))
            return(helCreID);
        else {
            helCreID = null;
            throw(new FieldNotInitializedException("HelCreID"));
        }
    }

    /**
     * An empty string counts as unset: the field is cleared to null and
     * FieldNotInitializedException names the column. Every String getter here follows this
     * pattern.
     */
    public String getHelCode() throws FieldNotInitializedException {
        if ((helCode != null) && !"".equals(helCode))
            return(helCode);
        else {
            helCode = null;
            throw(new FieldNotInitializedException("HelCode"));
        }
    }

    public Date getHelCrDt() throws FieldNotInitializedException {
        if (helCrDt != null)
            return(helCrDt);
        else
            throw(new FieldNotInitializedException("HelCrDt"));
    }

    public String getHelCreID() throws FieldNotInitializedException {
        if ((helCreID != null) && !"".equals(helCreID))
            return(helCreID);
        else {
            helCreID = null;
            throw(new FieldNotInitializedException("HelCreID"));
        }
    }

    /**
     * getHelID and getID are identical; both throw when the id is null or empty, e.g. a bean built
     * only with a context and not yet loaded.
     */
    public String getHelID() throws FieldNotInitializedException {
        if ((helID != null) && !"".equals(helID))
            return(helID);
        else {
            helID = null;
            throw(new FieldNotInitializedException("HelID"));
        }
    }

    /**
     * Throws while the value is still Integer.MIN_VALUE, which is both the initial value and what
     * populateStandardsFromRS stores for SQL NULL.
     */
    public int getHelMbm() throws FieldNotInitializedException {
        if (helMbm != Integer.MIN_VALUE)
            return(helMbm);
        else
            throw(new FieldNotInitializedException("HelMbm"));
    }

    public int getHelMbs() throws FieldNotInitializedException {
        if (helMbs != Integer.MIN_VALUE)
            return(helMbs);
        else
            throw(new FieldNotInitializedException("HelMbs"));
    }

    public String getHelModID() throws FieldNotInitializedException {
        if ((helModID != null) && !"".equals(helModID))
            return(helModID);
        else {
            helModID = null;
            throw(new FieldNotInitializedException("HelModID"));
        }
    }

    public String getHelParent() throws FieldNotInitializedException {
        if ((helParent != null) && !"".equals(helParent))
            return(helParent);
        else {
            helParent = null;
            throw(new FieldNotInitializedException("HelParent"));
        }
    }

    public String getHelTitle() throws FieldNotInitializedException {
        if ((helTitle != null) && !"".equals(helTitle))
            return(helTitle);
        else {
            helTitle = null;
            throw(new FieldNotInitializedException("HelTitle"));
        }
    }

    public Date getHelUpd() throws FieldNotInitializedException {
        if (helUpd != null)
            return(helUpd);
        else
            throw(new FieldNotInitializedException("HelUpd"));
    }

    /**
     * Same check as getHelID, under the generic name.
     */
    public String getID() throws FieldNotInitializedException {
        if ((helID != null) && !"".equals(helID))
            return(helID);
        else {
            helID = null;
            throw(new FieldNotInitializedException("HelID"));
        }
    }

    /**
     * Aliases getMbm, getMbs and getModID behave exactly like their getHel counterparts.
     */
    public int getMbm() throws FieldNotInitializedException {
        if (helMbm != Integer.MIN_VALUE)
            return(helMbm);
        else
            throw(new FieldNotInitializedException("HelMbm"));
    }

    public int getMbs() throws FieldNotInitializedException {
        if (helMbs != Integer.MIN_VALUE)
            return(helMbs);
        else
            throw(new FieldNotInitializedException("HelMbs"));
    }

    public String getModID() throws FieldNotInitializedException {
        if ((helModID != null) && !"".equals(helModID))
            return(helModID);
        else {
            helModID = null;
            throw(new FieldNotInitializedException("HelModID"));
        }
    }

    /**
     * Loads every Paragraph whose ParParent equals this HelID, ordered by ParID, one ParagraphBean
     * per id. Session or context is passed on as in getChildren, and paragraphs that raise
     * AccessDeniedException are left out of the result.
     */
    public Vector getParagraph() throws FrontlineException {
        String query = "SELECT DISTINCT ParID FROM Paragraph WHERE ParParent = " + Utils.formatToSQL(context,helID) + " ORDER BY ParID";
        ParagraphBean bean = null;
        Vector result = new Vector();
        Connection con = null;
        Statement stmt = null;
        try {
            con = context.getConnection();
            stmt = con.createStatement();
            ResultSet rs = stmt.executeQuery(query);

            while (rs.next()) {
                if (session != null) {
                    try {
                        bean = new ParagraphBean(rs.getString("ParID"),session);
                        result.addElement(bean);
                    } catch (AccessDeniedException e) {}
                } else {
                    try {
                        bean = new ParagraphBean(rs.getString("ParID"),context);
                        result.addElement(bean);
                    } catch (AccessDeniedException e) {}
                }
            }
            
            rs.close();

            return(result);
        } catch (SQLException e) {
            throw(new FrontlineException(e.getMessage()));
        } finally {
            try { stmt.close(); } catch (Exception ex) {}
            try { con.close(); } catch (Exception ex) {}
        }
    }

    /**
     * Alias of getHelUpd.
     */
    public Date getUpd() throws FieldNotInitializedException {
        if (helUpd != null)
            return(helUpd);
        else
            throw(new FieldNotInitializedException("HelUpd"));
    }

    /**
     * Each list overload below only fills in the arguments it lacks and calls the inherited
     * seven-argument list with the table name HelpDoc. The defaults are null query, null orderBy,
     * 0 for beginIndex and nbEntry, and false for andThenOr.
     */
    public static Vector list(FlContext context) throws SyntaxException, FrontlineException {
        return(list(context,"HelpDoc",(String[][])null,(String[])null,0,0,false));
    }

    public static Vector list(FlContext context, String[][] query) throws SyntaxException, FrontlineException {
        return(list(context,"HelpDoc",query,(String[])null,0,0,false));
    }

    public static Vector list(FlContext context, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
        return(list(context,"HelpDoc",query,orderBy,0,0,false));
    }

    public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return(list(context,"HelpDoc",query,orderBy,beginIndex,nbEntry,false));
    }

    public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return(list(context,"HelpDoc",query,orderBy,beginIndex,nbEntry,andThenOr));
    }

    public static Vector list(FlContext context, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
        return(list(context,"HelpDoc",query,orderBy,0,0,andThenOr));
    }

    public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return(list(context,"HelpDoc",query,(String[])null,beginIndex,nbEntry,false));
    }

    public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return(list(context,"HelpDoc",query,(String[])null,beginIndex,nbEntry,andThenOr));
    }

    public static Vector list(FlContext context, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
        return(list(context,"HelpDoc",query,(String[])null,0,0,andThenOr));
    }

    public static Vector list(FlContext context, String[] orderBy) throws SyntaxException, FrontlineException {
        return(list(context,"HelpDoc",(String[][])null,orderBy,0,0,false));
    }

    public static Vector list(FlContext context, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return(list(context,"HelpDoc",(String[][])null,orderBy,beginIndex,nbEntry,false));
    }

    public static Vector list(FlContext context, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return(list(context,"HelpDoc",(String[][])null,(String[])null,beginIndex,nbEntry,false));
    }

    /**
     * Session-based overloads mirror the FlContext ones one for one, with the same defaults.
     */
    public static Vector list(HttpSession session) throws SyntaxException, FrontlineException {
        return(list(session,"HelpDoc",(String[][])null,(String[])null,0,0,false));
    }

    public static Vector list(HttpSession session, String[][] query) throws SyntaxException, FrontlineException {
        return(list(session,"HelpDoc",query,(String[])null,0,0,false));
    }

    public static Vector list(HttpSession session, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
        return(list(session,"HelpDoc",query,orderBy,0,0,false));
    }

    public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return(list(session,"HelpDoc",query,orderBy,beginIndex,nbEntry,false));
    }

    public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return(list(session,"HelpDoc",query,orderBy,beginIndex,nbEntry,andThenOr));
    }

    public static Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
        return(list(session,"HelpDoc",query,orderBy,0,0,andThenOr));
    }

    public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return(list(session,"HelpDoc",query,(String[])null,beginIndex,nbEntry,false));
    }

    public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return(list(session,"HelpDoc",query,(String[])null,beginIndex,nbEntry,andThenOr));
    }

    public static Vector list(HttpSession session, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
        return(list(session,"HelpDoc",query,(String[])null,0,0,andThenOr));
    }

    public static Vector list(HttpSession session, String[] orderBy) throws SyntaxException, FrontlineException {
        return(list(session,"HelpDoc",(String[][])null,orderBy,0,0,false));
    }

    public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return(list(session,"HelpDoc",(String[][])null,orderBy,beginIndex,nbEntry,false));
    }

    public static Vector list(HttpSession session, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return(list(session,"HelpDoc",(String[][])null,(String[])null,beginIndex,nbEntry,false));
    }

    /**
     * listSummary overloads work like list but also pass the fields array; defaults are again null
     * query, null orderBy, 0, 0 and false.
     */
    public static Vector listSummary(FlContext context, String[] fields) throws SyntaxException, FrontlineException {
        return(listSummary(context,"HelpDoc",fields,(String[][])null,(String[])null,0,0,false));
    }

    public static Vector listSummary(FlContext context, String[] fields, String[][] query) throws SyntaxException, FrontlineException {
        return(listSummary(context,"HelpDoc",fields,query,(String[])null,0,0,false));
    }

    public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
        return(listSummary(context,"HelpDoc",fields,query,orderBy,0,0,false));
    }

    public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return(listSummary(context,"HelpDoc",fields,query,orderBy,beginIndex,nbEntry,false));
    }

    public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return(listSummary(context,"HelpDoc",fields,query,orderBy,beginIndex,nbEntry,andThenOr));
    }

    public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
        return(listSummary(context,"HelpDoc",fields,query,orderBy,0,0,andThenOr));
    }

    public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return(listSummary(context,"HelpDoc",fields,query,(String[])null,beginIndex,nbEntry,false));
    }

    public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return(listSummary(context,"HelpDoc",fields,query,(String[])null,beginIndex,nbEntry,andThenOr));
    }

    public static Vector listSummary(FlContext context, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
        return(listSummary(context,"HelpDoc",fields,query,(String[])null,0,0,andThenOr));
    }

    public static Vector listSummary(FlContext context, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException {
        return(listSummary(context,"HelpDoc",fields,(String[][])null,orderBy,0,0,false));
    }

    public static Vector listSummary(FlContext context, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return(listSummary(context,"HelpDoc",fields,(String[][])null,orderBy,beginIndex,nbEntry,false));
    }

    public static Vector listSummary(FlContext context, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return(listSummary(context,"HelpDoc",fields,(String[][])null,(String[])null,beginIndex,nbEntry,false));
    }

    /**
     * Session-based listSummary overloads, same defaults as the FlContext set above.
     */
    public static Vector listSummary(HttpSession session, String[] fields) throws SyntaxException, FrontlineException {
        return(listSummary(session,"HelpDoc",fields,(String[][])null,(String[])null,0,0,false));
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query) throws SyntaxException, FrontlineException {
        return(listSummary(session,"HelpDoc",fields,query,(String[])null,0,0,false));
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
        return(listSummary(session,"HelpDoc",fields,query,orderBy,0,0,false));
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return(listSummary(session,"HelpDoc",fields,query,orderBy,beginIndex,nbEntry,false));
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return(listSummary(session,"HelpDoc",fields,query,orderBy,beginIndex,nbEntry,andThenOr));
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
        return(listSummary(session,"HelpDoc",fields,query,orderBy,0,0,andThenOr));
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return(listSummary(session,"HelpDoc",fields,query,(String[])null,beginIndex,nbEntry,false));
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return(listSummary(session,"HelpDoc",fields,query,(String[])null,beginIndex,nbEntry,andThenOr));
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
        return(listSummary(session,"HelpDoc",fields,query,(String[])null,0,0,andThenOr));
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException {
        return(listSummary(session,"HelpDoc",fields,(String[][])null,orderBy,0,0,false));
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return(listSummary(session,"HelpDoc",fields,(String[][])null,orderBy,beginIndex,nbEntry,false));
    }

    public static Vector listSummary(HttpSession session, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return(listSummary(session,"HelpDoc",fields,(String[][])null,(String[])null,beginIndex,nbEntry,false));
    }

    /**
     * Copies HelTitle, HelCode and HelParent from request parameters. A parameter that is sent is
     * trimmed, and blank becomes null. A parameter that is not sent clears the field only when its
     * name is listed in $$presentFields, otherwise the field keeps its value. Example:
     * $$presentFields=HelTitle|HelCode and only HelTitle="  Intro " sent gives helTitle "Intro",
     * helCode null and helParent unchanged. Other columns are never read from the request.
     */
    public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException {
        Enumeration names = request.getParameterNames();
        // The list in $$presentFields is split on this separator, which defaults to a vertical bar
        // when the parameter is absent.
        String multivalSeparator = Utils.translateParam(context,request.getParameter("$$multivalSeparator"));
        if(multivalSeparator == null) multivalSeparator = "|";
        Vector presentFields = Utils.explodeList(Utils.translateParam(context,request.getParameter("$$presentFields")),multivalSeparator);
        // Parameter names are copied into a Vector so contains() can test for a name; presence is
        // what matters here, even with an empty value.
        Vector attributeNames = new Vector();
        while (names.hasMoreElements()) {
            attributeNames.addElement(names.nextElement());
        }

        if (attributeNames.contains("HelTitle")) {
            String param = Utils.translateParam(context,request.getParameter("HelTitle")).trim();
            helTitle = (param.equals("")) ? null : param;
        } else {
            if (presentFields.contains("HelTitle"))
                helTitle = null;
        }

        if (attributeNames.contains("HelCode")) {
            String param = Utils.translateParam(context,request.getParameter("HelCode")).trim();
            helCode = (param.equals("")) ? null : param;
        } else {
            if (presentFields.contains("HelCode"))
                helCode = null;
        }

        if (attributeNames.contains("HelParent")) {
            String param = Utils.translateParam(context,request.getParameter("HelParent")).trim();
            helParent = (param.equals("")) ? null : param;
        } else {
            if (presentFields.contains("HelParent"))
                helParent = null;
        }
    }

    /**
     * Reads the ten HelpDoc columns from the current row of rs, trimming strings but keeping null
     * as null. Unlike the setters, it does not turn an empty or all-blank string into null, though
     * the getters still report it as unset.
     */
    public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException {
        helID 	=	rs.getString("HelID");
        helID 	= 	(helID == null) ? null : helID.trim();
        helTitle =	rs.getString("HelTitle");
        helTitle =	(helTitle == null) ? null : helTitle.trim();
        helCode =	rs.getString("HelCode");
        helCode =	(helCode == null) ? null : helCode.trim();
        helParent =	rs.getString("HelParent");
        helParent =	(helParent == null) ? null : helParent.trim();
        helCreID =	rs.getString("HelCreID");
        helCreID =	(helCreID == null) ? null : helCreID.trim();
        helModID =	rs.getString("HelModID");
        helModID =	(helModID == null) ? null : helModID.trim();
        helCrDt =	rs.getTimestamp("HelCrDt");
        helUpd =	rs.getTimestamp("HelUpd");
        // getInt returns 0 for SQL NULL, so wasNull is checked right after each read. Example:
        // HelMbm NULL reads as 0, wasNull is true and the field becomes Integer.MIN_VALUE. Without
        // the check the value would read as a real 0 and be saved back as 0.
        helMbm =	rs.getInt("HelMbm");
        if (rs.wasNull()) helMbm = Integer.MIN_VALUE;
        helMbs =	rs.getInt("HelMbs");
        if (rs.wasNull()) helMbs = Integer.MIN_VALUE;
    }

    /**
     * Empty hook: nothing extra runs after a delete, a load or a save.
     */
    protected void postDelete()  throws FrontlineException{

    }

    protected void postLoad()  throws FrontlineException{

    }

    protected void postSave()  throws FrontlineException{
    }

    /**
     * Runs before this document is deleted. With a System actor stored as effectiveActorID in the
     * session, it first points each child at this document's own parent, null when there is none
     * so children become roots, and saves it. It then deletes all of this document's paragraphs.
     * Children and paragraphs are looked up by helID here, while the row still exists.
     */
    protected void preDelete()  throws FrontlineException{
        HttpSession session = getSession();
        // The actor is only set when a session exists; a context-only bean runs the same steps
        // without it.
        if(session != null) session.setAttribute("effectiveActorID",Utils.validateActor(context,"System",null));
        try{
                Vector childrens = getChildren();
                if(childrens != null && childrens.size() > 0){
                    String parent = null;
                    try{
                        // A missing parent is not an error: parent stays null and
                        // setHelParent(null) turns each child into a root.
                        parent = getHelParent();
                    } catch(FieldNotInitializedException fnie) {}
                    HelpDocBean children = null;
                    for(int i=0; i < (childrens.size()); i++){
                        children = (HelpDocBean)childrens.elementAt(i);
                        children.setHelParent(parent);
                        try {
                            // A child whose save is denied keeps its old HelParent, which still
                            // names the document being deleted.
                            children.save();
                        } catch(AccessDeniedException ade){}
                    }
                }

                // Paragraph deletions that are denied are skipped, and the delete of this document
                // goes on.
                Vector paragraphs = getParagraph();
                for(int i=0; i<paragraphs.size(); i++){
                    try {
                        ((ParagraphBean)paragraphs.elementAt(i)).delete();
                    } catch(AccessDeniedException e) {}
                }
            if(session != null) session.removeAttribute("effectiveActorID");
        }
        catch(FrontlineException e){
            if(session != null) session.removeAttribute("effectiveActorID");
            throw e;
        }
    }

    protected void preLoad()  throws FrontlineException{
    }

    protected void preSave()  throws FrontlineException{
    }

    /**
     * Appends five name/value pairs in matching order, HelParent, HelMbm, HelMbs, HelTitle and
     * HelCode, as SQL text. Unset values become the literal string null, strings go through
     * Utils.formatToSQL and ints through String.valueOf. Example: helMbm 3 and helTitle null add
     * "3" and "null". HelID and the creator, modifier and date columns are not added here.
     */
    protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException {
        columnNames.addElement("HelParent");
        if (helParent == null)
            columnValues.addElement("null");
        else
            columnValues.addElement(Utils.formatToSQL(context,helParent));

        columnNames.addElement("HelMbm");
        if (helMbm == Integer.MIN_VALUE)
            columnValues.addElement("null");
        else
            columnValues.addElement(String.valueOf(helMbm));

        columnNames.addElement("HelMbs");
        if (helMbs == Integer.MIN_VALUE)
            columnValues.addElement("null");
        else
            columnValues.addElement(String.valueOf(helMbs));

        columnNames.addElement("HelTitle");
        if (helTitle == null)
            columnValues.addElement("null");
        else
            columnValues.addElement(Utils.formatToSQL(context,helTitle));

        columnNames.addElement("HelCode");
        if (helCode == null)
            columnValues.addElement("null");
        else
            columnValues.addElement(Utils.formatToSQL(context,helCode));
    }

    /**
     * Protected alias of setHelCrDt; the Date is stored as given, null included.
     */
    protected void setCrDt(Date newHelCrDt) {
        helCrDt = newHelCrDt;
    }

    /**
     * Protected alias of setHelCreID with the same trim-and-blank-to-null rule.
     */
    protected void setCreID(String newHelCreID) {
        if ((newHelCreID != null) && !"".equals(newHelCreID.trim()))
            helCreID = newHelCreID.trim();
        else
            helCreID = null;
    }

    /**
     * Stores the trimmed value, and null or an all-blank string is stored as null. Example: "  AB
     * " becomes "AB" and "   " becomes null. All String setters here follow this rule.
     */
    public void setHelCode(String newHelCode) {
        if ((newHelCode != null) && !"".equals(newHelCode.trim()))
            helCode = newHelCode.trim();
        else
            helCode = null;
    }

    public void setHelCrDt(Date newHelCrDt) {
        helCrDt = newHelCrDt;
    }

    public void setHelCreID(String newHelCreID) {
        if ((newHelCreID != null) && !"".equals(newHelCreID.trim()))
            helCreID = newHelCreID.trim();
        else
            helCreID = null;
    }

    /**
     * setHelID and the public setID below apply the same rule to the primary key.
     */
    public void setHelID(String newHelID) {
        if ((newHelID != null) && !"".equals(newHelID.trim()))
            helID = newHelID.trim();
        else
            helID = null;
    }

    /**
     * No range check: passing Integer.MIN_VALUE makes the field read as unset, and saveStandards
     * then writes SQL null.
     */
    public void setHelMbm(int newHelMbm) {
        helMbm = newHelMbm;
    }

    public void setHelMbs(int newHelMbs) {
        helMbs = newHelMbs;
    }

    public void setHelModID(String newHelModID) {
        if ((newHelModID != null) && !"".equals(newHelModID.trim()))
            helModID = newHelModID.trim();
        else
            helModID = null;
    }

    public void setHelParent(String newHelParent) {
        if ((newHelParent != null) && !"".equals(newHelParent.trim()))
            helParent = newHelParent.trim();
        else
            helParent = null;
    }

    public void setHelTitle(String newHelTitle) {
        if ((newHelTitle != null) && !"".equals(newHelTitle.trim()))
            helTitle = newHelTitle.trim();
        else
            helTitle = null;
    }

    public void setHelUpd(Date newHelUpd) {
        helUpd = newHelUpd;
    }

    public void setID(String newHelID) {
        if ((newHelID != null) && !"".equals(newHelID.trim()))
            helID = newHelID.trim();
        else
            helID = null;
    }

    /**
     * Protected aliases setMbm, setMbs, setModID and setUpd store exactly what their public setHel
     * counterparts store.
     */
    protected void setMbm(int newHelMbm) {
        helMbm = newHelMbm;
    }

    protected void setMbs(int newHelMbs) {
        helMbs = newHelMbs;
    }

    protected void setModID(String newHelModID) {
        if ((newHelModID != null) && !"".equals(newHelModID.trim()))
            helModID = newHelModID.trim();
        else
            helModID = null;
    }

    protected void setUpd(Date newHelUpd) {
        helUpd = newHelUpd;
    }

}
