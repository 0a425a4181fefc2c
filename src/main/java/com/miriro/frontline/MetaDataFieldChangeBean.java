package com.miriro.frontline;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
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
 * Represents a field change during a record modification in another table.<br><table cellspacing="0" cellpadding="2">
 * <tr><td><b>Table :</b></td><td>MetaDataFieldChange</td></tr>
 * <tr><td><b>Stereotype :</b></td><td>Bean</td></tr>
 * <tr><td><b>Package :</b></td><td>com.miriro.frontline</td></tr>
 * <tr><td colspan="2"><b>Comments :</b></td></tr>
 * <tr><td colspan="2">Represents a field change during a record modification in another table.</td></tr>
 * </table> 
 */
public class MetaDataFieldChangeBean extends BasicBean implements FrontlineLoadable {

    /**
     * Static variable for the logger
     */
    private static final Log logger = LogFactory.getLog(MetaDataFieldChangeBean.class);
    
    /**
     * SerialVersion ID
     */
    private static final long serialVersionUID = 2011;
    
    /**
     * Unique internal ID for a field change.
     * Database DataType : custom(Unique internal ID)<br>
     */
    private String mfcID = null;

    /**
     * Unique identifier of the user that created the record.
     * Database DataType : custom(Unique identifier of the user that created the record.)<br>
     */
    private String mfcCreID = null;
    /**
     * Unique identifier of the user that last modified the record.
     * Database DataType : custom(Unique identifier of the user that last modified the record.)<br>
     */
    private String mfcModID = null;
    /**
     * Creation datetime of the record.
     * Database DataType : custom(Creation datetime of the record.)<br>
     */
    private Date mfcCrDt = null;
    /**
     * Last modification datetime of the record.
     * Database DataType : custom(Last modification datetime of the record.)<br>
     */
    private Date mfcUpd = null;
    /**
     * Minimum bloc size needed to load this record.
     * Database DataType : custom(Minimum bloc size needed to load this record.)<br>
     */
    private int mfcMbm = Integer.MIN_VALUE;
    /**
     * Bloc size needed to save this record.
     * Database DataType : custom(Bloc size needed to save this record.)<br>
     */
    private int mfcMbs = Integer.MIN_VALUE;

    /**
     * Identifies the data object where the modification occurs.
     * Database DataType : custom(Identifies the data object where the modification occurs.)<br>
     */
    private String mfcMocID = null;
    /**
     * Identifies the data object field where the modification occurs.
     * Database DataType : custom(Identifies the data object field where the modification occurs.)<br>
     */
    private String mfcFldID = null;
    /**
     * New Field ID for the updated field when is changed by a MetaDataFieldRedirection processing
     * Database DataType : custom(New Field ID for the updated field when is changed by a MetaDataFieldRedirection processing)<br>
     */
    private String mfcNewFldID = null;
    /**
     * Contains the old value of the modification.
     * Database DataType : custom(Contains the old value of the modification.)<br>
     */
    private String mfcOldValue = null;
    /**
     * Contains the new value of the modification.
     * Database DataType : custom(Contains the new value of the modification.)<br>
     */
    private String mfcNewValue = null;

    /**
     * Default Constructor.
     * The SQL_TABLE_NAME is initialized.
     */
    public MetaDataFieldChangeBean() throws FrontlineException {
        // The table name is assigned after super(), so the base constructor runs before it is set.
        super();
        SQL_TABLE_NAME = "MetaDataFieldChange";
    }

    /**
     * Construct a new MetaDataFieldChangeBean with a FlContext.
     * @param flContext The context to use
     * @exception com.miriro.frontline.FrontlineException
     */
    public MetaDataFieldChangeBean(FlContext flContext) throws FrontlineException {
        super();
        SQL_TABLE_NAME = "MetaDataFieldChange";
        context = flContext;
    }

    /**
     * Construct a new MetaDataFieldChangeBean with an HttpSession.
     * @param session The session used for database access
     * @exception com.miriro.frontline.FrontlineException
     */
    public MetaDataFieldChangeBean(HttpSession session) throws FrontlineException {
        super();
        SQL_TABLE_NAME = "MetaDataFieldChange";
        this.session = session;
        // The session is stored before the context is built from it.
        initializeContext(session);
    }

    /**
     * Construct a new MetaDataFieldChangeBean, initialized with the FlContext and a record ID in the database.
     * This constructor also loads the bean.
     * @param id The ID of the record
     * @param flContext The context to use
     * @exception com.miriro.frontline.FrontlineException
     * @exception com.miriro.frontline.AccessDeniedException
     */
    public MetaDataFieldChangeBean(String id, FlContext flContext) throws FrontlineException, AccessDeniedException {
        super();
        SQL_TABLE_NAME = "MetaDataFieldChange";
        context = flContext;
        try {
            // The bean is loaded inside the constructor, so a failed load aborts construction.
            populateFromID(id);
        } catch (FrontlineException ex) {
            // The new exception keeps the ID and the original message, but not the original
            // exception as its cause.
            throw new FrontlineException("[MetaDataFieldChangeBean.populateFromID()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
        }
    }

    /**
     * Construct a new MetaDataFieldChangeBean, initialized with the HttpSession and a record ID in the database.
     * This constructor also loads the bean.
     * @param id The ID of the record
     * @param session The session to use
     * @exception com.miriro.frontline.FrontlineException
     * @exception com.miriro.frontline.AccessDeniedException
     */
    public MetaDataFieldChangeBean(String id, HttpSession session) throws FrontlineException, AccessDeniedException {
        super();
        SQL_TABLE_NAME = "MetaDataFieldChange";
        this.session = session;
        initializeContext(session);
        try {
            populateFromID(id);
        } catch (FrontlineException ex) {
            throw new FrontlineException("[MetaDataFieldChangeBean.populateFromID()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
        }
    }
    
    /**
     * Construct a new MetaDataFieldChangeBean, initialized with a ResultSet and FlContext.
     * The columns in the result set are read and loaded in the bean.
     * @param rs The ResultSet to read
     * @param flContext The context to use
     * @exception com.miriro.frontline.FrontlineException
     * @exception com.miriro.frontline.AccessDeniedException
     */
    public MetaDataFieldChangeBean(ResultSet rs, FlContext flContext) throws FrontlineException, AccessDeniedException {
        super();
        SQL_TABLE_NAME = "MetaDataFieldChange";
        context = flContext;
        try {
            // Read failures are logged, not thrown, so the object is still built with whatever
            // fields were filled before the failure.
            populateFromRS(rs);
        } catch (SQLException ex) {
            logger.error("Error populating from ResultSet MetaDataFieldChange ctor", ex);
        }
    }

    /**
     * Construct a new MetaDataFieldChangeBean, initialized with a ResultSet and HttpSession.
     * The columns in the result set are read and loaded in the bean.
     * @param rs The ResultSet to read
     * @param session The session to use
     * @exception com.miriro.frontline.FrontlineException
     * @exception com.miriro.frontline.AccessDeniedException
     */
    public MetaDataFieldChangeBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException {
        super();
        SQL_TABLE_NAME = "MetaDataFieldChange";
        this.session = session;
        // The context must exist before populateFromRS runs, because the column reads check the
        // database type through it.
        initializeContext(session);
        try {
            populateFromRS(rs);
        } catch (SQLException ex) {
            logger.error("Error populating from ResultSet MetaDataFieldChange ctor", ex);
        }
    }

    /**
     * Same as <code>list(FlContext, null, null, 0, 0, false)</code>.<p>
     * @see #list(com.miriro.frontline.FlContext,java.lang.String[][],java.lang.String[],int,int,boolean)
     */
    public static Vector list(FlContext flContext) throws SyntaxException, FrontlineException {
        // The cast picks the overload that takes a query. A bare null would match both the
        // String[][] and String[] parameters.
        return list(flContext, "MetaDataFieldChange", (String[][])null, null, 0, 0, false);
    }

    /**
     * Same as <code>list(FlContext, null, null, beginIndex, nbEntry, false)</code>.<p>
     * @see #list(com.miriro.frontline.FlContext,java.lang.String[][],java.lang.String[],int,int,boolean)
     */
    public static Vector list(FlContext flContext, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(flContext, "MetaDataFieldChange", (String[][])null, null, beginIndex, nbEntry, false);
    }

    /**
     * Same as <code>list(FlContext, query, null, 0, 0, false)</code>.<p>
     * @see #list(com.miriro.frontline.FlContext,java.lang.String[][],java.lang.String[],int,int,boolean)
     */
    public static Vector list(FlContext flContext, String[][] query) throws SyntaxException, FrontlineException {
        return list(flContext, "MetaDataFieldChange", query, null, 0, 0, false);
    }

    /**
     * Same as <code>list(FlContext, query, orderBy, 0, 0, false)</code>.<p>
     * @see #list(com.miriro.frontline.FlContext,java.lang.String[][],java.lang.String[],int,int,boolean)
     */
    public static Vector list(FlContext flContext, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException { 
        return list(flContext, "MetaDataFieldChange", query, orderBy, 0, 0, false);
    }

    /**
     * Same as <code>list(FlContext, query, orderBy, beginIndex, nbEntry, false)</code>.<p>
     * @see #list(com.miriro.frontline.FlContext,java.lang.String[][],java.lang.String[],int,int,boolean)
     */
    public static Vector list(FlContext flContext, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(flContext, "MetaDataFieldChange", query, orderBy, beginIndex, nbEntry, false);
    }

    /**
     * Lists the records of the table MetaDataFieldChange with restrictions.<p>
     * The table name "MetaDataFieldChange" is automatically added.
     * @param flContext The context to use
     * @param query Query conditions
     * @param orderBy Array of fields name for sorting the query
     * @param beginIndex Index of first loaded element
     * @param nbEntry Number of entries to load
     * @param andThenOr true if expression between entries is AND and false if expression between entries is OR
     * @exception com.miriro.frontline.FrontlineException
     * @exception com.miriro.frontline.SyntaxException
     */
    public static Vector list(FlContext flContext, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(flContext, "MetaDataFieldChange", query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    /**
     * Same as <code>list(FlContext, query, orderBy, 0, 0, andThenOr)</code>.<p>
     * @see #list(com.miriro.frontline.FlContext,java.lang.String[][],java.lang.String[],int,int,boolean)
     */
    public static Vector list(FlContext flContext, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException { 
        return list(flContext, "MetaDataFieldChange", query, orderBy, 0, 0, andThenOr);
    }

    /**
     * Same as <code>list(FlContext, query, null, beginIndex, nbEntry, false)</code>.<p>
     * @see #list(com.miriro.frontline.FlContext,java.lang.String[][],java.lang.String[],int,int,boolean)
     */
    public static Vector list(FlContext flContext, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(flContext, "MetaDataFieldChange", query, null, beginIndex, nbEntry, false);
    }

    /**
     * Same as <code>list(FlContext, query, null, beginIndex, nbEntry, andThenOr)</code>.<p>
     * @see #list(com.miriro.frontline.FlContext,java.lang.String[][],java.lang.String[],int,int,boolean)
     */
    public static Vector list(FlContext flContext, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(flContext, "MetaDataFieldChange", query, null, beginIndex, nbEntry, andThenOr);
    }

    /**
     * Same as <code>list(FlContext, query, null, 0, 0, andThenOr)</code>.<p>
     * @see #list(com.miriro.frontline.FlContext,java.lang.String[][],java.lang.String[],int,int,boolean)
     */
    public static Vector list(FlContext flContext, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(flContext, "MetaDataFieldChange", query, null, 0, 0, andThenOr);
    }

    /**
     * Same as <code>list(FlContext, null, orderBy, 0, 0, false)</code>.<p>
     * @see #list(com.miriro.frontline.FlContext,java.lang.String[][],java.lang.String[],int,int,boolean)
     */
    public static Vector list(FlContext flContext, String[] orderBy) throws SyntaxException, FrontlineException {
        // Here the orderBy array is passed, and the query is cast to null to select the same
        // target overload.
        return list(flContext, "MetaDataFieldChange", (String[][])null, orderBy, 0, 0, false);
    }

    /**
     * Same as <code>list(FlContext, null, orderBy, beginIndex, nbEntry, false)</code>.<p>
     * @see #list(com.miriro.frontline.FlContext,java.lang.String[][],java.lang.String[],int,int,boolean)
     */
    public static Vector list(FlContext flContext, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(flContext, "MetaDataFieldChange", (String[][])null, orderBy, beginIndex, nbEntry, false);
    }

    /**
     * Same as <code>list(HttpSession, null, null, 0, 0, false)</code>.<p>
     * @see #list(javax.servlet.http.HttpSession,java.lang.String[][],java.lang.String[],int,int,boolean)
     */
    public static Vector list(HttpSession session) throws SyntaxException, FrontlineException {
        return list(session, "MetaDataFieldChange", (String[][])null, null, 0, 0, false);
    }

    /**
     * Same as <code>list(HttpSession, null, null, beginIndex, nbEntry, false)</code>.<p>
     * @see #list(javax.servlet.http.HttpSession,java.lang.String[][],java.lang.String[],int,int,boolean)
     */
    public static Vector list(HttpSession session, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(session, "MetaDataFieldChange", (String[][])null, null, beginIndex, nbEntry, false);
    }

    /**
     * Same as <code>list(HttpSession, query, null, 0, 0, false)</code>.<p>
     * @see #list(javax.servlet.http.HttpSession,java.lang.String[][],java.lang.String[],int,int,boolean)
     */
    public static Vector list(HttpSession session, String[][] query) throws SyntaxException, FrontlineException {
        return list(session, "MetaDataFieldChange", query, null, 0, 0, false);
    }

    /**
     * Same as <code>list(HttpSession, query, orderBy, 0, 0, false)</code>.<p>
     * @see #list(javax.servlet.http.HttpSession,java.lang.String[][],java.lang.String[],int,int,boolean)
     */
    public static Vector list(HttpSession session, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException { 
        return list(session, "MetaDataFieldChange", query, orderBy, 0, 0, false);
    }

    /**
     * Same as <code>list(HttpSession, query, orderBy, beginIndex, nbEntry, false)</code>.<p>
     * @see #list(javax.servlet.http.HttpSession,java.lang.String[][],java.lang.String[],int,int,boolean)
     */
    public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(session, "MetaDataFieldChange", query, orderBy, beginIndex, nbEntry, false);
    }

    /**
     * Lists the records of the table MetaDataFieldChange with restrictions.<p>
     * The table name "MetaDataFieldChange" is automatically added.
     * @param session The session to use
     * @param query Query conditions
     * @param orderBy Array of fields name for sorting the query
     * @param beginIndex Index of first loaded element
     * @param nbEntry Number of entries to load
     * @param andThenOr true if expression between entries is AND and false if expression between entries is OR
     * @exception com.miriro.frontline.FrontlineException
     * @exception com.miriro.frontline.SyntaxException
     */
    public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(session, "MetaDataFieldChange", query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    /**
     * Same as <code>list(HttpSession, query, orderBy, 0, 0, andThenOr)</code>.<p>
     * @see #list(javax.servlet.http.HttpSession,java.lang.String[][],java.lang.String[],int,int,boolean)
     */
    public static Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException { 
        return list(session, "MetaDataFieldChange", query, orderBy, 0, 0, andThenOr);
    }

    /**
     * Same as <code>list(HttpSession, query, null, beginIndex, nbEntry, false)</code>.<p>
     * @see #list(javax.servlet.http.HttpSession,java.lang.String[][],java.lang.String[],int,int,boolean)
     */
    public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(session, "MetaDataFieldChange", query, null, beginIndex, nbEntry, false);
    }

    /**
     * Same as <code>list(HttpSession, query, null, beginIndex, nbEntry, andThenOr)</code>.<p>
     * @see #list(javax.servlet.http.HttpSession,java.lang.String[][],java.lang.String[],int,int,boolean)
     */
    public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(session, "MetaDataFieldChange", query, null, beginIndex, nbEntry, andThenOr);
    }

    /**
     * Same as <code>list(HttpSession, query, null, 0, 0, andThenOr)</code>.<p>
     * @see #list(javax.servlet.http.HttpSession,java.lang.String[][],java.lang.String[],int,int,boolean)
     */
    public static Vector list(HttpSession session, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(session, "MetaDataFieldChange", query, null, 0, 0, andThenOr);
    }

    /**
     * Same as <code>list(HttpSession, null, orderBy, 0, 0, false)</code>.<p>
     * @see #list(javax.servlet.http.HttpSession,java.lang.String[][],java.lang.String[],int,int,boolean)
     */
    public static Vector list(HttpSession session, String[] orderBy) throws SyntaxException, FrontlineException {
        return list(session, "MetaDataFieldChange", (String[][])null, orderBy, 0, 0, false);
    }

    /**
     * Same as <code>list(HttpSession, null, orderBy, beginIndex, nbEntry, false)</code>.<p>
     * @see #list(javax.servlet.http.HttpSession,java.lang.String[][],java.lang.String[],int,int,boolean)
     */
    public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(session, "MetaDataFieldChange", (String[][])null, orderBy, beginIndex, nbEntry, false);
    }

    /**
     * Same as <code>listSummary(FlContext, fields, null, null, 0, 0, false)</code>.<p>
     * @see #listSummary(com.miriro.frontline.FlContext,java.lang.String[],java.lang.String[][],java.lang.String[],int,int,boolean)
     */
    public static Vector listSummary(FlContext flContext, String[] fields) throws SyntaxException, FrontlineException {
        return listSummary(flContext, "MetaDataFieldChange", fields, (String[][])null, null, 0, 0, false);
    }

    /**
     * Same as <code>listSummary(FlContext, fields, null, null, beginIndex, nbEntry, false)</code>.<p>
     * @see #listSummary(com.miriro.frontline.FlContext,java.lang.String[],java.lang.String[][],java.lang.String[],int,int,boolean)
     */
    public static Vector listSummary(FlContext flContext, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return listSummary(flContext, "MetaDataFieldChange", fields, (String[][])null, null, beginIndex, nbEntry, false);
    }

    /**
     * Same as <code>listSummary(FlContext, fields, query, null, 0, 0, false)</code>.<p>
     * @see #listSummary(com.miriro.frontline.FlContext,java.lang.String[],java.lang.String[][],java.lang.String[],int,int,boolean)
     */
    public static Vector listSummary(FlContext flContext, String[] fields, String[][] query) throws SyntaxException, FrontlineException {
        return listSummary(flContext, "MetaDataFieldChange", fields, query, null, 0, 0, false);
    }

    /**
     * Same as <code>listSummary(FlContext, fields, query, orderBy, 0, 0, false)</code>.<p>
     * @see #listSummary(com.miriro.frontline.FlContext,java.lang.String[],java.lang.String[][],java.lang.String[],int,int,boolean)
     */
    public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException { 
        return listSummary(flContext, "MetaDataFieldChange", fields, query, orderBy, 0, 0, false);
    }

    /**
     * Same as <code>listSummary(FlContext, fields, query, orderBy, beginIndex, nbEntry, false)</code>.<p>
     * @see #listSummary(com.miriro.frontline.FlContext,java.lang.String[],java.lang.String[][],java.lang.String[],int,int,boolean)
     */
    public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return listSummary(flContext, "MetaDataFieldChange", fields, query, orderBy, beginIndex, nbEntry, false);
    }

    /**
     * Retrieves summary informations of a set of records of the table MetaDataFieldChange.
     * @param flContext The context to use
     * @param fields List of the fields to return
     * @param query Query conditions
     * @param orderBy Array of fields name for sorting the query
     * @param beginIndex Index of first loaded element
     * @param nbEntry Number of entries to load
     * @param andThenOr true if expression between entries is AND and false if expression between entries is OR
     * @exception com.miriro.frontline.FrontlineException
     * @exception com.miriro.frontline.SyntaxException
     */
    public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        // Calls the inherited implementation that takes the table name; every listSummary overload
        // here leads to it.
        return BasicBean.listSummary(flContext, "MetaDataFieldChange", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    /**
     * Same as <code>listSummary(FlContext, fields, query, orderBy, 0, 0, andThenOr)</code>.<p>
     * @see #listSummary(com.miriro.frontline.FlContext,java.lang.String[],java.lang.String[][],java.lang.String[],int,int,boolean)
     */
    public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException { 
        return listSummary(flContext, "MetaDataFieldChange", fields, query, orderBy, 0, 0, andThenOr);
    }

    /**
     * Same as <code>listSummary(FlContext, fields, query, null, beginIndex, nbEntry, false)</code>.<p>
     * @see #listSummary(com.miriro.frontline.FlContext,java.lang.String[],java.lang.String[][],java.lang.String[],int,int,boolean)
     */
    public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return listSummary(flContext, "MetaDataFieldChange", fields, query, null, beginIndex, nbEntry, false);
    }

    /**
     * Same as <code>listSummary(FlContext, fields, query, null, beginIndex, nbEntry, andThenOr)</code>.<p>
     * @see #listSummary(com.miriro.frontline.FlContext,java.lang.String[],java.lang.String[][],java.lang.String[],int,int,boolean)
     */
    public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return listSummary(flContext, "MetaDataFieldChange", fields, query, null, beginIndex, nbEntry, andThenOr);
    }

    /**
     * Same as <code>listSummary(FlContext, fields, query, null, 0, 0, andThenOr)</code>.<p>
     * @see #listSummary(com.miriro.frontline.FlContext,java.lang.String[],java.lang.String[][],java.lang.String[],int,int,boolean)
     */
    public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
        return listSummary(flContext, "MetaDataFieldChange", fields, query, null, 0, 0, andThenOr);
    }

    /**
     * Same as <code>listSummary(FlContext, fields, null, orderBy, 0, 0, false)</code>.<p>
     * @see #listSummary(com.miriro.frontline.FlContext,java.lang.String[],java.lang.String[][],java.lang.String[],int,int,boolean)
     */
    public static Vector listSummary(FlContext flContext, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException {
        return listSummary(flContext, "MetaDataFieldChange", fields, (String[][])null, orderBy, 0, 0, false);
    }

    /**
     * Same as <code>listSummary(FlContext, fields, null, orderBy, beginIndex, nbEntry, false)</code>.<p>
     * @see #listSummary(com.miriro.frontline.FlContext,java.lang.String[],java.lang.String[][],java.lang.String[],int,int,boolean)
     */
    public static Vector listSummary(FlContext flContext, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return listSummary(flContext, "MetaDataFieldChange", fields, (String[][])null, orderBy, beginIndex, nbEntry, false);
    }

    /**
     * Same as <code>listSummary(HttpSession, fields, null, null, 0, 0, false)</code>.<p>
     * @see #listSummary(javax.servlet.http.HttpSession,java.lang.String[],java.lang.String[][],java.lang.String[],int,int,boolean)
     */
    public static Vector listSummary(HttpSession session, String[] fields) throws SyntaxException, FrontlineException {
        return listSummary(session, "MetaDataFieldChange", fields, (String[][])null, null, 0, 0, false);
    }

    /**
     * Same as <code>listSummary(HttpSession, fields, null, null, beginIndex, nbEntry, false)</code>.<p>
     * @see #listSummary(javax.servlet.http.HttpSession,java.lang.String[],java.lang.String[][],java.lang.String[],int,int,boolean)
     */
    public static Vector listSummary(HttpSession session, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return listSummary(session, "MetaDataFieldChange", fields, (String[][])null, null, beginIndex, nbEntry, false);
    }

    /**
     * Same as <code>listSummary(HttpSession, fields, query, null, 0, 0, false)</code>.<p>
     * @see #listSummary(javax.servlet.http.HttpSession,java.lang.String[],java.lang.String[][],java.lang.String[],int,int,boolean)
     */
    public static Vector listSummary(HttpSession session, String[] fields, String[][] query) throws SyntaxException, FrontlineException {
        return listSummary(session, "MetaDataFieldChange", fields, query, null, 0, 0, false);
    }

    /**
     * Same as <code>listSummary(HttpSession, fields, query, orderBy, 0, 0, false)</code>.<p>
     * @see #listSummary(javax.servlet.http.HttpSession,java.lang.String[],java.lang.String[][],java.lang.String[],int,int,boolean)
     */
    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException { 
        return listSummary(session, "MetaDataFieldChange", fields, query, orderBy, 0, 0, false);
    }

    /**
     * Same as <code>listSummary(HttpSession, fields, query, orderBy, beginIndex, nbEntry, false)</code>.<p>
     * @see #listSummary(javax.servlet.http.HttpSession,java.lang.String[],java.lang.String[][],java.lang.String[],int,int,boolean)
     */
    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return listSummary(session, "MetaDataFieldChange", fields, query, orderBy, beginIndex, nbEntry, false);
    }

    /**
     * Retrieves summary informations of a set of records of the table MetaDataFieldChange.
     * @param session The session to use
     * @param fields List of the fields to return
     * @param query Query conditions
     * @param orderBy Array of fields name for sorting the query
     * @param beginIndex Index of first loaded element
     * @param nbEntry Number of entries to load
     * @param andThenOr true if expression between entries is AND and false if expression between entries is OR
     * @exception com.miriro.frontline.FrontlineException
     * @exception com.miriro.frontline.SyntaxException
     */
    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return listSummary(session, "MetaDataFieldChange", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    /**
     * Same as <code>listSummary(HttpSession, fields, query, orderBy, 0, 0, andThenOr)</code>.<p>
     * @see #listSummary(javax.servlet.http.HttpSession,java.lang.String[],java.lang.String[][],java.lang.String[],int,int,boolean)
     */
    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException { 
        return listSummary(session, "MetaDataFieldChange", fields, query, orderBy, 0, 0, andThenOr);
    }

    /**
     * Same as <code>listSummary(HttpSession, fields, query, null, beginIndex, nbEntry, false)</code>.<p>
     * @see #listSummary(javax.servlet.http.HttpSession,java.lang.String[],java.lang.String[][],java.lang.String[],int,int,boolean)
     */
    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return listSummary(session, "MetaDataFieldChange", fields, query, null, beginIndex, nbEntry, false);
    }

    /**
     * Same as <code>listSummary(HttpSession, fields, query, null, beginIndex, nbEntry, andThenOr)</code>.<p>
     * @see #listSummary(javax.servlet.http.HttpSession,java.lang.String[],java.lang.String[][],java.lang.String[],int,int,boolean)
     */
    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return listSummary(session, "MetaDataFieldChange", fields, query, null, beginIndex, nbEntry, andThenOr);
    }

    /**
     * Same as <code>listSummary(HttpSession, fields, query, null, 0, 0, andThenOr)</code>.<p>
     * @see #listSummary(javax.servlet.http.HttpSession,java.lang.String[],java.lang.String[][],java.lang.String[],int,int,boolean)
     */
    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
        return listSummary(session, "MetaDataFieldChange", fields, query, null, 0, 0, andThenOr);
    }

    /**
     * Same as <code>listSummary(HttpSession, fields, null, orderBy, 0, 0, false)</code>.<p>
     * @see #listSummary(javax.servlet.http.HttpSession,java.lang.String[],java.lang.String[][],java.lang.String[],int,int,boolean)
     */
    public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException {
        return listSummary(session, "MetaDataFieldChange", fields, (String[][])null, orderBy, 0, 0, false);
    }

    /**
     * Same as <code>listSummary(HttpSession, fields, null, orderBy, beginIndex, nbEntry, false)</code>.<p>
     * @see #listSummary(javax.servlet.http.HttpSession,java.lang.String[],java.lang.String[][],java.lang.String[],int,int,boolean)
     */
    public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return listSummary(session, "MetaDataFieldChange", fields, (String[][])null, orderBy, beginIndex, nbEntry, false);
    }

    /**
     * No extra steps are needed after delete or load for this table.
     */
    protected void postDelete() throws FrontlineException {}
    protected void postLoad() throws FrontlineException {}
    /**
     * Writes the large text fields MfcOldValue and MfcNewValue in separate updates,
     * through a CLOB on Oracle and a prepared statement otherwise.
     * @exception com.miriro.frontline.FrontlineException
     */
    protected void postSave() throws FrontlineException {
        // The two large text columns are written one after the other with the same steps. fldSQL
        // and value are reassigned before the second pass; fldIDSQL and fldIDVal stay the same for
        // both.
        String fldSQL = "MfcOldValue";
        String fldIDSQL = "MfcID";
        // mfcID is formatted once as an SQL literal and concatenated into every statement below,
        // not bound as a parameter. It must therefore be set before postSave runs.
        String fldIDVal = Utils.formatToSQL(context, mfcID);
        String value = null;
        value = mfcOldValue;

        // The database check is repeated for the second column, so both columns always take the
        // same path.
        if (context.isDbOracle()) {
        	
            // ---- DBMS = Oracle ---- //
            String reqEmptyClob = "UPDATE " + SQL_TABLE_NAME + " set " + fldSQL + " = EMPTY_CLOB() where " +
                fldIDSQL + " = " + fldIDVal;
            // Locking the row with FOR UPDATE lets the CLOB locator fetched by this query be
            // written inside the open transaction. The EMPTY_CLOB update just before gives the row
            // a locator to fetch, even when the column was null.
            String reqLock = "SELECT " + fldSQL + " from " + SQL_TABLE_NAME + " where " +
                fldIDSQL + " = " + fldIDVal + " FOR UPDATE";
            // The text goes back through a placeholder bound to the same CLOB object that
            // putString filled.
            String reqUpdateClob = "UPDATE " + SQL_TABLE_NAME + " set " + fldSQL + " = ? " +
                "where " + fldIDSQL + " = " + fldIDVal;
            Connection con = null;
            Statement stmt = null;
            try {
                // Each column gets its own connection and its own transaction from the context.
                con = context.getConnection();
                // Auto-commit is off so the EMPTY_CLOB update, the row lock and the final update
                // all belong to one transaction. The commit below closes that transaction.
                con.setAutoCommit(false);
                stmt = con.createStatement();
                // nb is the number of rows matched by the ID.
                int nb = stmt.executeUpdate(reqEmptyClob);
                stmt.close();
                // The CLOB is written only when the ID matches exactly one row. With zero rows, as
                // when no record is stored under this ID, nothing more happens and no error is
                // raised.
                if(nb == 1) {
                    stmt = con.createStatement();
                    ResultSet rs = stmt.executeQuery(reqLock);
                    // When no row comes back, the column keeps the EMPTY_CLOB value.
                    if (rs.next()) {
                        PreparedStatement pstmt = null;
                        try {
                        	// The locator is held as Object so that its driver class can be
                        	// searched for putString.
                        	Object oracleClob = rs.getClob(1);
                        	Class[] params = new Class[] { long.class, String.class };
                        	// putString is looked up by reflection, as it only exists on some driver CLOB classes
                        	try {
                        		// If getClob returned null, this line throws a
                        		// NullPointerException. That exception is not one of the caught
                        		// reflection exceptions, so it reaches the outer Throwable handler
                        		// and is logged and thrown.
                        		oracleClob.getClass();
                        		Method putString = oracleClob.getClass().getMethod("putString", params);
                            	// CLOB positions start at 1, so offset 1 puts the text at the
                            	// start of the CLOB. Reflection unboxes the Long to the long
                            	// parameter of putString(long, String).
                            	Object[] paramValues = new Object[] { new Long(1), value };
                            	Integer nbCharI = (Integer)putString.invoke(oracleClob, paramValues);
                        	} catch (NoSuchMethodException e) {
                                // When putString is not found, the text is written through the
                                // standard Clob.setString instead.
                                ((Clob) oracleClob).setString(1, value);
                                logger.warn(e);
                            }
                            // This update runs only after putString has returned or has been found
                            // missing.
                            pstmt = con.prepareStatement(reqUpdateClob);
                            pstmt.setClob(1, (Clob)oracleClob);
                            pstmt.executeUpdate();
                            // This commit makes the EMPTY_CLOB update, the locked write and this
                            // update permanent together.
                            con.commit();
                        } catch(IllegalAccessException e) {
                            // Failures thrown inside putString arrive as
                            // InvocationTargetException. Both reflection errors are logged and
                            // thrown, and the update and commit are skipped.
                            logger.warn("Exception saving large text field", e);
                            throw new FrontlineException("Exception saving large text field : " + e.getMessage());
                        } catch(InvocationTargetException e) {
                            logger.warn("Exception saving large text field", e);
                            throw new FrontlineException("Exception saving large text field : " + e.getTargetException());
                        } finally {
                            // pstmt is still null when the failure came before prepareStatement;
                            // the close then throws, and that is only logged.
                            try { pstmt.close(); } catch(Exception e) {logger.warn(e);}
                            pstmt = null;
                        }				
                    }
                    // The result set is closed before auto-commit is restored, whether or not a
                    // row was found.
                    try { rs.close(); } catch(Exception e) {}
                    rs = null;
                }
                // Under JDBC, turning auto-commit back on during an open transaction commits it.
                // Anything not committed above is rolled back first, so the EMPTY_CLOB update is
                // kept only when the CLOB write completed.
                con.rollback();
                con.setAutoCommit(true);
            } catch(Throwable t) {
                // Every Throwable is logged and thrown, so the save reports a failed large text
                // write to its caller.
                logger.warn("Exception updating large text field", t);
                throw new FrontlineException("Exception updating large text field : " + t.getMessage());
            } finally {
                // Auto-commit is restored on every exit path before the connection is closed, so
                // the connection is never closed with auto-commit off.
                try { con.rollback(); } catch(Exception e) {}
                try { con.setAutoCommit(true); } catch(SQLException sqle) {}
                // stmt was reassigned after its first close, so this closes the statement of the
                // lock query. Under JDBC, closing an already closed statement has no effect.
                try { stmt.close(); } catch (Exception ex) {}
                try { con.close(); } catch (Exception ex) {}
                stmt = null;
                con = null;
            }
        } else {

            // ----- DBMS != Oracle ------ //

            Connection cx = null;
            PreparedStatement pstmt = null;
            try {
                // On other databases the value is a plain string parameter in a single update, run
                // in the connection's own commit mode.
                cx = context.getConnection();
                String updSQL = "UPDATE " + SQL_TABLE_NAME + " SET " + fldSQL + " = ? WHERE " + fldIDSQL + " = " + fldIDVal;
                // The index array names placeholder 1, the only placeholder in updSQL, as the one
                // holding the text value.
                pstmt = cx.prepareStatement(Utils.formatPreparedStatementQueryForUnicode(context, updSQL, new int[]{1}));
                // A null value is bound as is, so a null field clears the column.
                pstmt.setString(1, value);
                pstmt.executeUpdate();
            } catch(Throwable ex) {
                // Failures are logged and thrown, as in the Oracle branch.
                logger.warn("Exception updating large text field", ex);
                throw new FrontlineException("Exception updating large text field : " + ex.getMessage());
            } finally {
                try { pstmt.close(); } catch (Exception ex) {}
                try { cx.close(); } catch (Exception ex) {}
                pstmt = null;
                cx = null;
            }
        }

        // Second pass, for MfcNewValue, on a fresh connection. A failure on MfcOldValue has
        // already been thrown, so this write is not tried.
        fldSQL = "MfcNewValue";
        value = mfcNewValue;

        if (context.isDbOracle()) {

            // ---- DBMS = Oracle ---- //

            String reqEmptyClob = "UPDATE " + SQL_TABLE_NAME + " set " + fldSQL + " = EMPTY_CLOB() where " +
                fldIDSQL + " = " + fldIDVal;
            String reqLock = "SELECT " + fldSQL + " from " + SQL_TABLE_NAME + " where " +
                fldIDSQL + " = " + fldIDVal + " FOR UPDATE";
            String reqUpdateClob = "UPDATE " + SQL_TABLE_NAME + " set " + fldSQL + " = ? " +
                "where " + fldIDSQL + " = " + fldIDVal;
            Connection con = null;
            Statement stmt = null;
            try {
                con = context.getConnection();
                con.setAutoCommit(false);
                stmt = con.createStatement();
                int nb = stmt.executeUpdate(reqEmptyClob);
                stmt.close();
                // Same single-row rule as for MfcOldValue.
                if(nb == 1) {
                    stmt = con.createStatement();
                    ResultSet rs = stmt.executeQuery(reqLock);
                    if (rs.next()) {
                        PreparedStatement pstmt = null;
                        try {
                        	Object oracleClob = rs.getClob(1);
                        	Class[] params = new Class[] { long.class, String.class };
                        	// putString is looked up by reflection, as it only exists on some driver CLOB classes
                        	try {
                        		oracleClob.getClass();
                        		Method putString = oracleClob.getClass().getMethod("putString", params);
                            	Object[] paramValues = new Object[] { new Long(1), value };
                            	Integer nbCharI = (Integer)putString.invoke(oracleClob, paramValues);
                        	} catch (NoSuchMethodException e) {
                                ((Clob) oracleClob).setString(1, value);
                                logger.warn(e);
                            }
                            pstmt = con.prepareStatement(reqUpdateClob);
                            pstmt.setClob(1, (Clob)oracleClob);
                            pstmt.executeUpdate();
                            con.commit();
                        } catch(IllegalAccessException e) {
                            logger.warn("Exception saving large text field", e);
                            throw new FrontlineException("Exception saving large text field : " + e.getMessage());
                        } catch(InvocationTargetException e) {
                            logger.warn("Exception saving large text field", e);
                            throw new FrontlineException("Exception saving large text field : " + e.getTargetException());
                        } finally {
                            try { pstmt.close(); } catch(Exception e) {logger.warn(e);}
                            pstmt = null;
                        }				
                    }
                    try { rs.close(); } catch(Exception e) {}
                    rs = null;
                }
                con.rollback();
                con.setAutoCommit(true);
            } catch(Throwable t) {
                logger.warn("Exception updating large text field", t);
                throw new FrontlineException("Exception updating large text field : " + t.getMessage());
            } finally {
                try { con.rollback(); } catch(Exception e) {}
                try { con.setAutoCommit(true); } catch(SQLException sqle) {}
                try { stmt.close(); } catch (Exception ex) {}
                try { con.close(); } catch (Exception ex) {}
                stmt = null;
                con = null;
            }
        } else {

            // ----- DBMS != Oracle ------ //

            Connection cx = null;
            PreparedStatement pstmt = null;
            try {
                cx = context.getConnection();
                String updSQL = "UPDATE " + SQL_TABLE_NAME + " SET " + fldSQL + " = ? WHERE " + fldIDSQL + " = " + fldIDVal;
                pstmt = cx.prepareStatement(Utils.formatPreparedStatementQueryForUnicode(context, updSQL, new int[]{1}));
                pstmt.setString(1, value);
                pstmt.executeUpdate();
            } catch(Throwable ex) {
                logger.warn("Exception updating large text field", ex);
                throw new FrontlineException("Exception updating large text field : " + ex.getMessage());
            } finally {
                try { pstmt.close(); } catch (Exception ex) {}
                try { cx.close(); } catch (Exception ex) {}
                pstmt = null;
                cx = null;
            }
        }
    }
    protected void preDelete() throws FrontlineException {}
    protected void preLoad() throws FrontlineException {}
    /**
     * Nothing to prepare before saving; the large text columns are handled afterwards in postSave.
     */
    protected void preSave() throws FrontlineException {}
    
    /**
     * Copies the editable fields from the request; the ID, user IDs, dates and block sizes are
     * never taken from it. Each field follows one rule. A sent parameter sets the field, trimmed,
     * with blank text turned into null. A field named in $$presentFields but not sent is cleared.
     * Any other field keeps its value.
     */
    public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException {
        Enumeration names = request.getParameterNames();
        String param = null;
        
        String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
        if (multivalSeparator == null) {
            multivalSeparator = "|";
        }
        Vector presentFields     = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);
        
        // The parameter names are copied into a Vector so that each field can be tested by name.
        Vector attributeNames = new Vector();
        while (names.hasMoreElements()) {
            attributeNames.addElement(names.nextElement());
        }
        
        // A field listed in $$presentFields but not sent in the request is cleared
        if (attributeNames.contains("MfcMocID")) {
            // The result of translateParam is trimmed directly, so a sent parameter must translate
            // to a non-null string.
            param = Utils.translateParam(context, request.getParameter("MfcMocID")).trim();
            // A blank value clears the field, as the setters do.
            mfcMocID = (param.equals("") ? null : param);
        }
        else if (presentFields.contains("MfcMocID")) {
            mfcMocID = null;
        }
        if (attributeNames.contains("MfcFldID")) {
            param = Utils.translateParam(context, request.getParameter("MfcFldID")).trim();
            mfcFldID = (param.equals("") ? null : param);
        }
        else if (presentFields.contains("MfcFldID")) {
            mfcFldID = null;
        }
        if (attributeNames.contains("MfcNewFldID")) {
            param = Utils.translateParam(context, request.getParameter("MfcNewFldID")).trim();
            mfcNewFldID = (param.equals("") ? null : param);
        }
        else if (presentFields.contains("MfcNewFldID")) {
            mfcNewFldID = null;
        }
        if (attributeNames.contains("MfcOldValue")) {
            param = Utils.translateParam(context, request.getParameter("MfcOldValue")).trim();
            mfcOldValue = (param.equals("") ? null : param);
        }
        else if (presentFields.contains("MfcOldValue")) {
            mfcOldValue = null;
        }
        if (attributeNames.contains("MfcNewValue")) {
            param = Utils.translateParam(context, request.getParameter("MfcNewValue")).trim();
            mfcNewValue = (param.equals("") ? null : param);
        }
        else if (presentFields.contains("MfcNewValue")) {
            mfcNewValue = null;
        }
    }
    
    /**
     * Reads every column of the record, including the ID and audit fields, from the current row.
     * The caller must already have positioned rs on a row. Strings are trimmed, and NULL columns
     * stay null.
     */
    public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException {
        mfcID = rs.getString("MfcID");
        mfcID = (mfcID == null) ? null : mfcID.trim();
        
        mfcCreID = rs.getString("MfcCreID");
        mfcCreID = (mfcCreID == null) ? null : mfcCreID.trim();
        
        mfcModID = rs.getString("MfcModID");
        mfcModID = (mfcModID == null) ? null : mfcModID.trim();
        
        // Timestamps are kept as returned, with no conversion.
        mfcCrDt = rs.getTimestamp("MfcCrDt");
        
        mfcUpd = rs.getTimestamp("MfcUpd");
        
        // getInt returns 0 for a SQL NULL, so wasNull is what separates a stored 0 from no value.
        // NULL is mapped to the Integer.MIN_VALUE marker used for unset numbers.
        mfcMbm = rs.getInt("MfcMbm");
        if (rs.wasNull()) {
            mfcMbm = Integer.MIN_VALUE;
        }
        
        mfcMbs = rs.getInt("MfcMbs");
        if (rs.wasNull()) {
            mfcMbs = Integer.MIN_VALUE;
        }
        
        mfcMocID = rs.getString("MfcMocID");
        mfcMocID = (mfcMocID == null) ? null : mfcMocID.trim();
        
        mfcFldID = rs.getString("MfcFldID");
        mfcFldID = (mfcFldID == null) ? null : mfcFldID.trim();
        
        mfcNewFldID = rs.getString("MfcNewFldID");
        mfcNewFldID = (mfcNewFldID == null) ? null : mfcNewFldID.trim();
        
        // On Oracle the large text columns are read as CLOBs and copied whole; on other databases
        // they are read as strings.
        if (context.isDbOracle()) {
        	Clob clobContent = rs.getClob("MfcOldValue");
        	if (clobContent != null) {
                 try {
                     // getSubString counts from 1. The length is cast to int, so a text is read in
                     // full only up to Integer.MAX_VALUE characters.
                     mfcOldValue = clobContent.getSubString(1, (int)clobContent.length());
                 } catch (SQLException sqle) {
                     // On a read failure the error is logged, and mfcOldValue keeps whatever it
                     // held before.
                     logger.error("SQLException on getting MfcOldValue value", sqle);
                 }
             } else {
                 mfcOldValue = null;
             }
        } else {
        // Only this branch trims the text, so leading and trailing blanks of a stored value
        // survive only on Oracle.
        mfcOldValue = rs.getString("MfcOldValue");
        mfcOldValue = (mfcOldValue == null) ? null : mfcOldValue.trim();
        }
        
        if (context.isDbOracle()) {
        	Clob clobContent = rs.getClob("MfcNewValue");
        	if (clobContent != null) {
                 try {
                     mfcNewValue = clobContent.getSubString(1, (int)clobContent.length());
                 } catch (SQLException sqle) {
                     logger.error("SQLException on getting MfcNewValue value", sqle);
                 }
             } else {
                 mfcNewValue = null;
             }
        } else {
        mfcNewValue = rs.getString("MfcNewValue");
        mfcNewValue = (mfcNewValue == null) ? null : mfcNewValue.trim();
        }
    }
    
    /**
     * Appends column names and SQL values at matching positions, so both vectors must always grow
     * together. Values are ready SQL fragments, with the bare word null for an unset field. Only
     * the block sizes and editable columns are added here; the ID and audit columns are not.
     */
    protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException {
        columnNames.addElement("MfcMbm");
        // Integer.MIN_VALUE is the unset marker and is written as SQL null. A real value of
        // Integer.MIN_VALUE therefore cannot be stored.
        if (mfcMbm == Integer.MIN_VALUE) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(String.valueOf(mfcMbm));
        }
        columnNames.addElement("MfcMbs");
        if (mfcMbs == Integer.MIN_VALUE) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(String.valueOf(mfcMbs));
        }
        columnNames.addElement("MfcMocID");
        if(mfcMocID == null) {
            columnValues.addElement("null");
        } else {
            // Strings become SQL literals through Utils.formatToSQL, the same helper used for the
            // ID in postSave.
            columnValues.addElement(Utils.formatToSQL(context, mfcMocID));
        }
        columnNames.addElement("MfcFldID");
        if(mfcFldID == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, mfcFldID));
        }
        columnNames.addElement("MfcNewFldID");
        if(mfcNewFldID == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, mfcNewFldID));
        }
        // The large text columns are also written here as literals; postSave writes them again,
        // through a bound parameter or a CLOB.
        columnNames.addElement("MfcOldValue");
        if(mfcOldValue == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, mfcOldValue));
        }
        columnNames.addElement("MfcNewValue");
        if(mfcNewValue == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, mfcNewValue));
        }
    }

    /**
     * Initializes the field MfcID.
     * @param newMfcID The new value
     */
    public void setMfcID(String newMfcID) {
        // The ID is trimmed, and a null or blank ID is stored as null, which the getter reports as
        // uninitialized.
        if (newMfcID != null && !"".equals(newMfcID.trim())) {
            mfcID = newMfcID.trim();
        } else {
            mfcID = null;
        }
    }

    /**
     * Returns the value of the field MfcID.<p>
     * @exception com.miriro.frontline.FieldNotInitializedException
     */
    public String getMfcID() throws FieldNotInitializedException {
        // An empty value counts as unset: it is reset to null, and FieldNotInitializedException is
        // thrown instead of returning it.
        if (mfcID == null || "".equals(mfcID)) {
            mfcID = null;
            throw new FieldNotInitializedException("MfcID");
        } else {
            return mfcID;
        }
    }

    /**
     * Initializes the field MfcID.
     * @param newMfcID The new value
     */
    public void setID(String newMfcID) {
        // Same rule as setMfcID; both write mfcID.
        if (newMfcID != null && !"".equals(newMfcID.trim())) {
            mfcID = newMfcID.trim();
        } else {
            mfcID = null;
        }
    }

    /**
     * Returns the value of the field MfcID.<p>
     * @exception com.miriro.frontline.FieldNotInitializedException
     */
    public String getID() throws FieldNotInitializedException {
        if (mfcID == null || "".equals(mfcID)) {
            mfcID = null;
            throw new FieldNotInitializedException("MfcID");
        } else {
            return mfcID;
        }
    }
    /**
     * Initializes the field mfcCreID.
     * @param newMfcCreID The new value
     */
    public void setMfcCreID(String newMfcCreID) {
        if (newMfcCreID != null && !"".equals(newMfcCreID.trim())) {
            mfcCreID = newMfcCreID.trim();
        } else {
            mfcCreID = null;
        }
    }

    /**
     * Returns the value of the field mfcCreID.<p>
     * @exception com.miriro.frontline.FieldNotInitializedException
     */
    public String getMfcCreID() throws FieldNotInitializedException {
        if (mfcCreID == null || "".equals(mfcCreID)) {
            mfcCreID = null;
            throw new FieldNotInitializedException("MfcCreID");
        } else {
            return mfcCreID;
        }
    }

    /**
     * Initializes the field CreID.
     * @param newCreID The new value
     */
    protected void setCreID(String newCreID) {
        // Protected variant that writes the same field as setMfcCreID.
        if (newCreID != null && !"".equals(newCreID.trim())) {
            mfcCreID = newCreID.trim();
        } else {
            mfcCreID = null;
        }
    }    

    /**
     * Returns the value of the field CreID.<p>
     * @exception com.miriro.frontline.FieldNotInitializedException
     */
    public String getCreID() throws FieldNotInitializedException {
        if (mfcCreID == null || "".equals(mfcCreID)) {
            mfcCreID = null;
            throw new FieldNotInitializedException("MfcCreID");
        } else {
            return mfcCreID;
        }
    }
    /**
     * Initializes the field mfcModID.
     * @param newMfcModID The new value
     */
    public void setMfcModID(String newMfcModID) {
        if (newMfcModID != null && !"".equals(newMfcModID.trim())) {
            mfcModID = newMfcModID.trim();
        } else {
            mfcModID = null;
        }
    }

    /**
     * Returns the value of the field mfcModID.<p>
     * @exception com.miriro.frontline.FieldNotInitializedException
     */
    public String getMfcModID() throws FieldNotInitializedException {
        if (mfcModID == null || "".equals(mfcModID)) {
            mfcModID = null;
            throw new FieldNotInitializedException("MfcModID");
        } else {
            return mfcModID;
        }
    }

    /**
     * Initializes the field ModID.
     * @param newModID The new value
     */
    protected void setModID(String newModID) {
        // Protected variant that writes the same field as setMfcModID.
        if (newModID != null && !"".equals(newModID.trim())) {
            mfcModID = newModID.trim();
        } else {
            mfcModID = null;
        }
    }    

    /**
     * Returns the value of the field ModID.<p>
     * @exception com.miriro.frontline.FieldNotInitializedException
     */
    public String getModID() throws FieldNotInitializedException {
        if (mfcModID == null || "".equals(mfcModID)) {
            mfcModID = null;
            throw new FieldNotInitializedException("MfcModID");
        } else {
            return mfcModID;
        }
    }
    /**
     * Initializes the field MfcCrDt.
     * @param newMfcCrDt The new value
     */
    public void setMfcCrDt(Date newMfcCrDt) {
        // The caller's Date object itself is stored, so later changes to that object show in the
        // bean.
        mfcCrDt = newMfcCrDt;
    }

    /**
     * Returns the value of the field MfcCrDt.<p>
     * @exception com.miriro.frontline.FieldNotInitializedException
     */
    public Date getMfcCrDt() throws FieldNotInitializedException {
        // A null date throws FieldNotInitializedException instead of returning null.
        if (mfcCrDt != null) {
            return mfcCrDt;
        } else {
            throw new FieldNotInitializedException("MfcCrDt");
        }
    }

    /**
     * Initializes the field crDt.
     * @param newCrDt The new value
     */
    protected void setCrDt(Date newCrDt) {
        mfcCrDt = newCrDt;
    }    

    /**
     * Returns the value of the field crDt.<p>
     * @exception com.miriro.frontline.FieldNotInitializedException
     */
    public Date getCrDt() throws FieldNotInitializedException {
        if (mfcCrDt != null) {
            return mfcCrDt;
        } else {
            throw new FieldNotInitializedException("MfcCrDt");
        }
    }
    /**
     * Initializes the field MfcUpd.
     * @param newMfcUpd The new value
     */
    public void setMfcUpd(Date newMfcUpd) {
        mfcUpd = newMfcUpd;
    }

    /**
     * Returns the value of the field MfcUpd.<p>
     * @exception com.miriro.frontline.FieldNotInitializedException
     */
    public Date getMfcUpd() throws FieldNotInitializedException {
        if (mfcUpd != null) {
            return mfcUpd;
        } else {
            throw new FieldNotInitializedException("MfcUpd");
        }
    }

    /**
     * Initializes the field Upd.
     * @param newUpd The new value
     */
    protected void setUpd(Date newUpd) {
        mfcUpd = newUpd;
    }    

    /**
     * Returns the value of the field Upd.<p>
     * @exception com.miriro.frontline.FieldNotInitializedException
     */
    public Date getUpd() throws FieldNotInitializedException {
        if (mfcUpd != null) {
            return mfcUpd;
        } else {
            throw new FieldNotInitializedException("MfcUpd");
        }
    }
    /**
     * Initializes the field MfcMbm.
     * @param newMfcMbm The new value
     */
    public void setMfcMbm(int newMfcMbm) {
        // Passing Integer.MIN_VALUE marks the field unset: the getter then throws, and the save
        // writes null.
        mfcMbm = newMfcMbm;
    }

    /**
     * Returns the value of the field MfcMbm.<p>
     * @exception com.miriro.frontline.FieldNotInitializedException
     */
    public int getMfcMbm() throws FieldNotInitializedException {
        // Integer.MIN_VALUE is the unset marker, so that value is never returned.
        if (mfcMbm != Integer.MIN_VALUE) {
            return mfcMbm;
        } else {
            throw new FieldNotInitializedException("MfcMbm");
        }
    }

    /**
     * Initializes the field mbm.
     * @param newMbm The new value
     */
    protected void setMbm(int newMbm) {
        mfcMbm = newMbm;
    }    

    /**
     * Returns the value of the field mbm.<p>
     * @exception com.miriro.frontline.FieldNotInitializedException
     */
    public int getMbm() throws FieldNotInitializedException {
        if (mfcMbm != Integer.MIN_VALUE) {
            return mfcMbm;
        } else {
            throw new FieldNotInitializedException("MfcMbm");
        }
    }
    /**
     * Initializes the field MfcMbs.
     * @param newMfcMbs The new value
     */
    public void setMfcMbs(int newMfcMbs) {
        // Same marker rule as setMfcMbm.
        mfcMbs = newMfcMbs;
    }

    /**
     * Returns the value of the field MfcMbs.<p>
     * @exception com.miriro.frontline.FieldNotInitializedException
     */
    public int getMfcMbs() throws FieldNotInitializedException {
        if (mfcMbs != Integer.MIN_VALUE) {
            return mfcMbs;
        } else {
            throw new FieldNotInitializedException("MfcMbs");
        }
    }

    /**
     * Initializes the field mbs.
     * @param newMbs The new value
     */
    protected void setMbs(int newMbs) {
        mfcMbs = newMbs;
    }    

    /**
     * Returns the value of the field mbs.<p>
     * @exception com.miriro.frontline.FieldNotInitializedException
     */
    public int getMbs() throws FieldNotInitializedException {
        if (mfcMbs != Integer.MIN_VALUE) {
            return mfcMbs;
        } else {
            throw new FieldNotInitializedException("MfcMbs");
        }
    }
    /**
     * Initializes the field MfcMocID.
     * @param newMfcMocID The new value
     */
    public void setMfcMocID(String newMfcMocID) {
        if (newMfcMocID != null && !"".equals(newMfcMocID.trim())) {
            mfcMocID = newMfcMocID.trim();
        } else {
            mfcMocID = null;
        }
    }

    /**
     * Returns the value of the field MfcMocID.<p>
     * @exception com.miriro.frontline.FieldNotInitializedException
     */
    public String getMfcMocID() throws FieldNotInitializedException {
        if (mfcMocID == null || "".equals(mfcMocID)) {
            mfcMocID = null;
            throw new FieldNotInitializedException("MfcMocID");
        } else {
            return mfcMocID;
        }
    }
    /**
     * Initializes the field MfcFldID.
     * @param newMfcFldID The new value
     */
    public void setMfcFldID(String newMfcFldID) {
        if (newMfcFldID != null && !"".equals(newMfcFldID.trim())) {
            mfcFldID = newMfcFldID.trim();
        } else {
            mfcFldID = null;
        }
    }

    /**
     * Returns the value of the field MfcFldID.<p>
     * @exception com.miriro.frontline.FieldNotInitializedException
     */
    public String getMfcFldID() throws FieldNotInitializedException {
        if (mfcFldID == null || "".equals(mfcFldID)) {
            mfcFldID = null;
            throw new FieldNotInitializedException("MfcFldID");
        } else {
            return mfcFldID;
        }
    }
    /**
     * Initializes the field MfcNewFldID.
     * @param newMfcNewFldID The new value
     */
    public void setMfcNewFldID(String newMfcNewFldID) {
        if (newMfcNewFldID != null && !"".equals(newMfcNewFldID.trim())) {
            mfcNewFldID = newMfcNewFldID.trim();
        } else {
            mfcNewFldID = null;
        }
    }

    /**
     * Returns the value of the field MfcNewFldID.<p>
     * @exception com.miriro.frontline.FieldNotInitializedException
     */
    public String getMfcNewFldID() throws FieldNotInitializedException {
        if (mfcNewFldID == null || "".equals(mfcNewFldID)) {
            mfcNewFldID = null;
            throw new FieldNotInitializedException("MfcNewFldID");
        } else {
            return mfcNewFldID;
        }
    }
    /**
     * Initializes the field MfcOldValue.
     * @param newMfcOldValue The new value
     */
    public void setMfcOldValue(String newMfcOldValue) {
        // Text is trimmed and blank text becomes null, so surrounding blanks of an old value are
        // lost when it is set here.
        if (newMfcOldValue != null && !"".equals(newMfcOldValue.trim())) {
            mfcOldValue = newMfcOldValue.trim();
        } else {
            mfcOldValue = null;
        }
    }

    /**
     * Returns the value of the field MfcOldValue.<p>
     * @exception com.miriro.frontline.FieldNotInitializedException
     */
    public String getMfcOldValue() throws FieldNotInitializedException {
        if (mfcOldValue == null || "".equals(mfcOldValue)) {
            mfcOldValue = null;
            throw new FieldNotInitializedException("MfcOldValue");
        } else {
            return mfcOldValue;
        }
    }
    /**
     * Initializes the field MfcNewValue.
     * @param newMfcNewValue The new value
     */
    public void setMfcNewValue(String newMfcNewValue) {
        // Same trimming rule as setMfcOldValue.
        if (newMfcNewValue != null && !"".equals(newMfcNewValue.trim())) {
            mfcNewValue = newMfcNewValue.trim();
        } else {
            mfcNewValue = null;
        }
    }

    /**
     * Returns the value of the field MfcNewValue.<p>
     * @exception com.miriro.frontline.FieldNotInitializedException
     */
    public String getMfcNewValue() throws FieldNotInitializedException {
        if (mfcNewValue == null || "".equals(mfcNewValue)) {
            mfcNewValue = null;
            throw new FieldNotInitializedException("MfcNewValue");
        } else {
            return mfcNewValue;
        }
    }
    
}
