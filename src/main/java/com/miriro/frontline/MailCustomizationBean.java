package com.miriro.frontline;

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
 * The <em>MailCustomizationBean</em> class is a java mapping for the SQL table
 * <em>MailCustomization</em>.
 */
public class MailCustomizationBean
        extends BasicBean
        implements FrontlineLoadable {

    /**
     * Used only by the ResultSet constructors to log a row that could not be read.
     */
    private static final Log logger = LogFactory.getLog(MailCustomizationBean.class);
    /**
     * Changing this value makes instances serialized with the current value fail to deserialize
     * with an InvalidClassException.
     */
    private static final long serialVersionUID = 2012L;

    /**
     * A null or empty identifier counts as unset; getID and getMcsID throw until a non-blank id is
     * set or loaded.
     */
    private String mcsID = null;
    private String mcsCreID = null;
    private String mcsModID = null;
    /**
     * Both dates use null as their unset state; they are filled only from the ResultSet or through
     * the setters, never from the request.
     */
    private java.util.Date mcsCrDt = null;
    private java.util.Date mcsUpd = null;
    /**
     * Integer.MIN_VALUE is the "unset" marker for this int field. The getters throw
     * FieldNotInitializedException on it, and saveStandards writes SQL null for it. A real value
     * of Integer.MIN_VALUE therefore cannot be kept; it reads back as unset and is saved as null.
     */
    private int mcsMbm = java.lang.Integer.MIN_VALUE;
    private int mcsMbs = java.lang.Integer.MIN_VALUE;
    private String mcsSubTtle = null;
    private String mcsSubHTML = null;
    private String mcsSubConfHTML = null;
    private String mcsSubConfMAIL = null;
    private String mcsLogo = null;
    private String mcsUnsubTtle = null;
    private String mcsUnSubHTML = null;
    private String mcsNoMailTtle = null;
    private String mcsNoMailHTML = null;
    private String mcsLng = null;
    private String mcsGlblMsg = null;
    private String mcsIPExclusion = null;

    /**
     * Instantiates an empty <code>MailCustomizationBean</code>.
     * @throws FrontlineException if a problem occurred during the instance initialization.
     * @see BasicBean
     */
    public MailCustomizationBean()
            throws FrontlineException {

        super();
        // The table name is set after super() returns, so it is in place for any later load, save
        // or delete on this bean. It must stay equal to the "MailCustomization" name passed by the
        // static list and listSummary methods.
        this.SQL_TABLE_NAME = "MailCustomization";
    }

    /**
     * Instantiates an empty <code>MailCustomizationBean</code>.
     * @param context the current context
     * @throws FrontlineException if a problem occurred during the instance initialization.
     * @see BasicBean
     */
    public MailCustomizationBean(FlContext context)
            throws FrontlineException {

        super();
        this.SQL_TABLE_NAME = "MailCustomization";
        this.context = context;
    }

    /**
     * Instantiates an empty <code>MailCustomizationBean</code>.
     * @param session the (authorized) session of the current user.
     * @throws FrontlineException if a problem occurred during the instance initialization.
     * @see BasicBean
     */
    public MailCustomizationBean(HttpSession session)
            throws FrontlineException {

        super();
        this.SQL_TABLE_NAME = "MailCustomization";
        // The session is assigned before initializeContext is called with it.
        this.session = session;
        initializeContext(session);
    }

    /**
     * Instantiates a <code>MailCustomizationBean</code> and fills it from the database.
     * @param id the identifier value of the entry to load.
     * @param context the current context
     * @throws FrontlineException if the entry can not be loaded.
     * @throws AccessDeniedException if the current user does not have the
     *         right to access to this entry.
     * @see BasicBean
     */
    public MailCustomizationBean(String id, FlContext context)
            throws FrontlineException, AccessDeniedException {

        super();
        this.SQL_TABLE_NAME = "MailCustomization";
        this.context = context;

        try {
            populateFromID(id);
        } catch (FrontlineException wrappedException) {
            // The new exception carries the id being loaded and the message of the underlying
            // FrontlineException; the underlying exception object itself is not attached.
            throw new FrontlineException("[MailCustomizationBean.populateFromID()] unable to initialize bean with id = " + id + " (" + wrappedException.getMessage() + ")");
        }
    }

    /**
     * Instantiates a <code>MailCustomizationBean</code> and fills it from the database.
     * @param id the identifier value of the entry to load.
     * @param session the (authorized) session of the current user.
     * @throws FrontlineException if the entry can not be loaded.
     * @throws AccessDeniedException if the current user does not have the
     *         right to access to this entry.
     * @see BasicBean
     */
    public MailCustomizationBean(String id, HttpSession session)
            throws FrontlineException, AccessDeniedException {

        super();
        this.SQL_TABLE_NAME = "MailCustomization";
        this.session = session;
        // The session is stored and the context built from it before populateFromID runs, matching
        // the FlContext constructor, where the context is assigned before the load.
        initializeContext(session);

        try {
            populateFromID(id);
        } catch (FrontlineException wrappedException) {
            throw new FrontlineException("[MailCustomizationBean.populateFromID()] unable to initialize bean with id = " + id + " (" + wrappedException.getMessage() + ")");
        }
    }

    /**
     * Instantiates a <code>MailCustomizationBean</code> from a RecordSet
     * that contains a SQL line coming from a request on the table
     * <em>MailCustomization</em>.
     * @param rs the ReordSet that contains the SQL line to map
     * @param context the current context
     * @throws FrontlineException if a probleme occures while trying to read
     *         the database, to write the output or to interpret a wrong
     *         parameter.
     * @throws AccessDeniedException if the current user does not have the
     *         right to access to this entry.
     * @see BasicBean
     */
    public MailCustomizationBean(ResultSet rs, FlContext context)
            throws FrontlineException, AccessDeniedException {

        super();
        this.SQL_TABLE_NAME = "MailCustomization";
        this.context = context;
        try {
            // A SQLException while reading the row is logged and not rethrown. The constructor
            // then returns a bean holding only the columns read before the failure, with the
            // remaining fields at their declared defaults.
            populateFromRS(rs);
        } catch (SQLException bypassedException) {
            logger.error("Error populating from ResultSet " + this.SQL_TABLE_NAME + " ctor", bypassedException);

        }
    }

    /**
     * Instantiates a <code>MailCustomizationBean</code> from a RecordSet
     * that contains a SQL line coming from a request on the table
     * <em>MailCustomization</em>.
     * @param rs the ReordSet that contains the SQL line to map
     * @param session the (authorized) session of the current user.
     * @throws FrontlineException if a probleme occures while trying to read
     *         the database, to write the output or to interpret a wrong
     *         parameter.
     * @throws AccessDeniedException if the current user does not have the
     *         right to access to this entry.
     * @see BasicBean
     */
    public MailCustomizationBean(ResultSet rs, HttpSession session)
            throws FrontlineException, AccessDeniedException {

        super();
        this.SQL_TABLE_NAME = "MailCustomization";
        this.session = session;
        initializeContext(session);
        try {
            // Same handling as the FlContext variant: the error is logged and the partly filled
            // bean is returned to the caller.
            populateFromRS(rs);
        } catch (SQLException bypassedException) {
            logger.error("Error populating from ResultSet " + this.SQL_TABLE_NAME + " ctor", bypassedException);

        }
    }

    /**
     * Returns a list of the <em>MailCustomization</em> entries that match the selection criteria.
     */
    public static Vector list(FlContext context)
            throws SyntaxException, FrontlineException {

        // null criteria, null ordering, 0 rows skipped, beanNumber 0 and usePercentage false are
        // the defaults the shorter overloads fill in. Every overload ends in the inherited
        // seven-argument list with the table name.
        return list(context, "MailCustomization", (String[][]) null, null, 0, 0, false);
    }

    /**
     * Returns a list of the <em>MailCustomization</em> entries that match the selection criteria.
     */
    public static Vector list(FlContext context, int rowsNumberToSkip, int beanNumber)
            throws SyntaxException, FrontlineException {

        return list(context, "MailCustomization", (String[][]) null, null, rowsNumberToSkip, beanNumber, false);
    }

    /**
     * Returns a list of the <em>MailCustomization</em> entries that match the selection criteria.
     */
    public static Vector list(FlContext context, String[][] fieldNamesAndValues)
            throws SyntaxException, FrontlineException {

        return list(context, "MailCustomization", fieldNamesAndValues, null, 0, 0, false);
    }

    /**
     * Returns a list of the <em>MailCustomization</em> entries that match the selection criteria.
     */
    public static Vector list(FlContext context, String[][] fieldNamesAndValues, String[] orderBy)
            throws SyntaxException, FrontlineException {

        return list(context, "MailCustomization", fieldNamesAndValues, orderBy, 0, 0, false);
    }

    /**
     * Returns a list of the <em>MailCustomization</em> entries that match the selection criteria.
     */
    public static Vector list(FlContext context, String[][] fieldNamesAndValues, String[] orderBy, int rowsNumberToSkip, int beanNumber)
            throws SyntaxException, FrontlineException {

        return list(context, "MailCustomization", fieldNamesAndValues, orderBy, rowsNumberToSkip, beanNumber, false);
    }

    /**
     * Returns a list of the <em>MailCustomization</em> entries that match the selection criteria.
     */
    public static Vector list(FlContext context, String[][] fieldNamesAndValues, String[] orderBy, int rowsNumberToSkip, int beanNumber, boolean usePercentage)
            throws SyntaxException, FrontlineException {

        return list(context, "MailCustomization", fieldNamesAndValues, orderBy, rowsNumberToSkip, beanNumber, usePercentage);
    }

    /**
     * Returns a list of the <em>MailCustomization</em> entries that match the selection criteria.
     */
    public static Vector list(FlContext context, String[][] fieldNamesAndValues, String[] orderBy, boolean usePercentage)
            throws SyntaxException, FrontlineException {

        return list(context, "MailCustomization", fieldNamesAndValues, orderBy, 0, 0, usePercentage);
    }

    /**
     * Returns a list of the <em>MailCustomization</em> entries that match the selection criteria.
     */
    public static Vector list(FlContext context, String[][] fieldNamesAndValues, int rowsNumberToSkip, int beanNumber)
            throws SyntaxException, FrontlineException {

        return list(context, "MailCustomization", fieldNamesAndValues, null, rowsNumberToSkip, beanNumber, false);
    }

    /**
     * Returns a list of the <em>MailCustomization</em> entries that match the selection criteria.
     */
    public static Vector list(FlContext context, String[][] fieldNamesAndValues, int rowsNumberToSkip, int beanNumber, boolean usePercentage)
            throws SyntaxException, FrontlineException {

        return list(context, "MailCustomization", fieldNamesAndValues, null, rowsNumberToSkip, beanNumber, usePercentage);
    }

    /**
     * Returns a list of the <em>MailCustomization</em> entries that match the selection criteria.
     */
    public static Vector list(FlContext context, String[][] fieldNamesAndValues, boolean usePercentage)
            throws SyntaxException, FrontlineException {

        return list(context, "MailCustomization", fieldNamesAndValues, null, 0, 0, usePercentage);
    }

    /**
     * Returns a list of the <em>MailCustomization</em> entries that match the selection criteria.
     */
    public static Vector list(FlContext context, String[] orderBy)
            throws SyntaxException, FrontlineException {

        return list(context, "MailCustomization", (String[][]) null, orderBy, 0, 0, false);
    }

    /**
     * Returns a list of the <em>MailCustomization</em> entries that match the selection criteria.
     */
    public static Vector list(FlContext context, String[] orderBy, int rowsNumberToSkip, int beanNumber)
            throws SyntaxException, FrontlineException {

        return list(context, "MailCustomization", (String[][]) null, orderBy, rowsNumberToSkip, beanNumber, false);
    }

    /**
     * Returns a list of the <em>MailCustomization</em> entries that match the selection criteria.
     */
    public static Vector list(HttpSession session)
            throws SyntaxException, FrontlineException {

        // The session overloads use the same defaults as the FlContext ones and only differ in how
        // the context is obtained.
        return list(session, "MailCustomization", (String[][]) null, null, 0, 0, false);
    }

    /**
     * Returns a list of the <em>MailCustomization</em> entries that match the selection criteria.
     */
    public static Vector list(HttpSession session, int rowsNumberToSkip, int beanNumber)
            throws SyntaxException, FrontlineException {

        return list(session, "MailCustomization", (String[][]) null, null, rowsNumberToSkip, beanNumber, false);
    }

    /**
     * Returns a list of the <em>MailCustomization</em> entries that match the selection criteria.
     */
    public static Vector list(HttpSession session, String[][] fieldNamesAndValues)
            throws SyntaxException, FrontlineException {

        return list(session, "MailCustomization", fieldNamesAndValues, null, 0, 0, false);
    }

    /**
     * Returns a list of the <em>MailCustomization</em> entries that match the selection criteria.
     */
    public static Vector list(HttpSession session, String[][] fieldNamesAndValues, String[] orderBy)
            throws SyntaxException, FrontlineException {

        return list(session, "MailCustomization", fieldNamesAndValues, orderBy, 0, 0, false);
    }

    /**
     * Returns a list of the <em>MailCustomization</em> entries that match the selection criteria.
     */
    public static Vector list(HttpSession session, String[][] fieldNamesAndValues, String[] orderBy, int rowsNumberToSkip, int beanNumber)
            throws SyntaxException, FrontlineException {

        return list(session, "MailCustomization", fieldNamesAndValues, orderBy, rowsNumberToSkip, beanNumber, false);
    }

    /**
     * Returns a list of the <em>MailCustomization</em> entries that match the selection criteria.
     */
    public static Vector list(HttpSession session, String[][] fieldNamesAndValues, String[] orderBy, int rowsNumberToSkip, int beanNumber, boolean usePercentage)
            throws SyntaxException, FrontlineException {

        return list(session, "MailCustomization", fieldNamesAndValues, orderBy, rowsNumberToSkip, beanNumber, usePercentage);
    }

    /**
     * Returns a list of the <em>MailCustomization</em> entries that match the selection criteria.
     */
    public static Vector list(HttpSession session, String[][] fieldNamesAndValues, String[] orderBy, boolean usePercentage)
            throws SyntaxException, FrontlineException {

        return list(session, "MailCustomization", fieldNamesAndValues, orderBy, 0, 0, usePercentage);
    }

    /**
     * Returns a list of the <em>MailCustomization</em> entries that match the selection criteria.
     */
    public static Vector list(HttpSession session, String[][] fieldNamesAndValues, int rowsNumberToSkip, int beanNumber)
            throws SyntaxException, FrontlineException {

        return list(session, "MailCustomization", fieldNamesAndValues, null, rowsNumberToSkip, beanNumber, false);
    }

    /**
     * Returns a list of the <em>MailCustomization</em> entries that match the selection criteria.
     */
    public static Vector list(HttpSession session, String[][] fieldNamesAndValues, int rowsNumberToSkip, int beanNumber, boolean usePercentage)
            throws SyntaxException, FrontlineException {

        return list(session, "MailCustomization", fieldNamesAndValues, null, rowsNumberToSkip, beanNumber, usePercentage);
    }

    /**
     * Returns a list of the <em>MailCustomization</em> entries that match the selection criteria.
     */
    public static Vector list(HttpSession session, String[][] fieldNamesAndValues, boolean usePercentage)
            throws SyntaxException, FrontlineException {

        return list(session, "MailCustomization", fieldNamesAndValues, null, 0, 0, usePercentage);
    }

    /**
     * Returns a list of the <em>MailCustomization</em> entries that match the selection criteria.
     */
    public static Vector list(HttpSession session, String[] orderBy)
            throws SyntaxException, FrontlineException {

        return list(session, "MailCustomization", (String[][]) null, orderBy, 0, 0, false);
    }

    /**
     * Returns a list of the <em>MailCustomization</em> entries that match the selection criteria.
     */
    public static Vector list(HttpSession session, String[] orderBy, int rowsNumberToSkip, int beanNumber)
            throws SyntaxException, FrontlineException {

        return list(session, "MailCustomization", (String[][]) null, orderBy, rowsNumberToSkip, beanNumber, false);
    }

    /**
     * Returns a list of the <em>MailCustomization</em> entries specified by a columns selection that match the selection criteria.
     */
    public static Vector listSummary(FlContext context, String[] summaryFields)
            throws SyntaxException, FrontlineException {

        // listSummary adds the summaryFields column selection and otherwise passes the same
        // defaults as the matching list overload.
        return listSummary(context, "MailCustomization", summaryFields, (String[][]) null, null, 0, 0, false);
    }

    /**
     * Returns a list of the <em>MailCustomization</em> entries specified by a columns selection that match the selection criteria.
     */
    public static Vector listSummary(FlContext context, String[] summaryFields, int rowsNumberToSkip, int beanNumber)
            throws SyntaxException, FrontlineException {

        return listSummary(context, "MailCustomization", summaryFields, (String[][]) null, null, rowsNumberToSkip, beanNumber, false);
    }

    /**
     * Returns a list of the <em>MailCustomization</em> entries specified by a columns selection that match the selection criteria.
     */
    public static Vector listSummary(FlContext context, String[] summaryFields, String[][] fieldNamesAndValues)
            throws SyntaxException, FrontlineException {

        return listSummary(context, "MailCustomization", summaryFields, fieldNamesAndValues, null, 0, 0, false);
    }

    /**
     * Returns a list of the <em>MailCustomization</em> entries specified by a columns selection that match the selection criteria.
     */
    public static Vector listSummary(FlContext context, String[] summaryFields, String[][] fieldNamesAndValues, String[] orderBy)
            throws SyntaxException, FrontlineException {

        return listSummary(context, "MailCustomization", summaryFields, fieldNamesAndValues, orderBy, 0, 0, false);
    }

    /**
     * Returns a list of the <em>MailCustomization</em> entries specified by a columns selection that match the selection criteria.
     */
    public static Vector listSummary(FlContext context, String[] summaryFields, String[][] fieldNamesAndValues, String[] orderBy, int rowsNumberToSkip, int beanNumber)
            throws SyntaxException, FrontlineException {

        return listSummary(context, "MailCustomization", summaryFields, fieldNamesAndValues, orderBy, rowsNumberToSkip, beanNumber, false);
    }

    /**
     * Returns a list of the <em>MailCustomization</em> entries specified by a columns selection that match the selection criteria.
     */
    public static Vector listSummary(FlContext context, String[] summaryFields, String[][] fieldNamesAndValues, String[] orderBy, int rowsNumberToSkip, int beanNumber, boolean usePercentage)
            throws SyntaxException, FrontlineException {

        return listSummary(context, "MailCustomization", summaryFields, fieldNamesAndValues, orderBy, rowsNumberToSkip, beanNumber, usePercentage);
    }

    /**
     * Returns a list of the <em>MailCustomization</em> entries specified by a columns selection that match the selection criteria.
     */
    public static Vector listSummary(FlContext context, String[] summaryFields, String[][] fieldNamesAndValues, String[] orderBy, boolean usePercentage)
            throws SyntaxException, FrontlineException {

        return listSummary(context, "MailCustomization", summaryFields, fieldNamesAndValues, orderBy, 0, 0, usePercentage);
    }

    /**
     * Returns a list of the <em>MailCustomization</em> entries specified by a columns selection that match the selection criteria.
     */
    public static Vector listSummary(FlContext context, String[] summaryFields, String[][] fieldNamesAndValues, int rowsNumberToSkip, int beanNumber)
            throws SyntaxException, FrontlineException {

        return listSummary(context, "MailCustomization", summaryFields, fieldNamesAndValues, null, rowsNumberToSkip, beanNumber, false);
    }

    /**
     * Returns a list of the <em>MailCustomization</em> entries specified by a columns selection that match the selection criteria.
     */
    public static Vector listSummary(FlContext context, String[] summaryFields, String[][] fieldNamesAndValues, int rowsNumberToSkip, int beanNumber, boolean usePercentage)
            throws SyntaxException, FrontlineException {

        return listSummary(context, "MailCustomization", summaryFields, fieldNamesAndValues, null, rowsNumberToSkip, beanNumber, usePercentage);
    }

    /**
     * Returns a list of the <em>MailCustomization</em> entries specified by a columns selection that match the selection criteria.
     */
    public static Vector listSummary(FlContext context, String[] summaryFields, String[][] fieldNamesAndValues, boolean usePercentage)
            throws SyntaxException, FrontlineException {

        return listSummary(context, "MailCustomization", summaryFields, fieldNamesAndValues, null, 0, 0, usePercentage);
    }

    /**
     * Returns a list of the <em>MailCustomization</em> entries specified by a columns selection that match the selection criteria.
     */
    public static Vector listSummary(FlContext context, String[] summaryFields, String[] orderBy)
            throws SyntaxException, FrontlineException {

        return listSummary(context, "MailCustomization", summaryFields, (String[][]) null, orderBy, 0, 0, false);
    }

    /**
     * Returns a list of the <em>MailCustomization</em> entries specified by a columns selection that match the selection criteria.
     */
    public static Vector listSummary(FlContext context, String[] summaryFields, String[] orderBy, int rowsNumberToSkip, int beanNumber)
            throws SyntaxException, FrontlineException {

        return listSummary(context, "MailCustomization", summaryFields, (String[][]) null, orderBy, rowsNumberToSkip, beanNumber, false);
    }

    /**
     * Returns a list of the <em>MailCustomization</em> entries specified by a columns selection that match the selection criteria.
     */
    public static Vector listSummary(HttpSession session, String[] summaryFields)
            throws SyntaxException, FrontlineException {

        return listSummary(session, "MailCustomization", summaryFields, (String[][]) null, null, 0, 0, false);
    }

    /**
     * Returns a list of the <em>MailCustomization</em> entries specified by a columns selection that match the selection criteria.
     */
    public static Vector listSummary(HttpSession session, String[] summaryFields, int rowsNumberToSkip, int beanNumber)
            throws SyntaxException, FrontlineException {

        return listSummary(session, "MailCustomization", summaryFields, (String[][]) null, null, rowsNumberToSkip, beanNumber, false);
    }

    /**
     * Returns a list of the <em>MailCustomization</em> entries specified by a columns selection that match the selection criteria.
     */
    public static Vector listSummary(HttpSession session, String[] summaryFields, String[][] fieldNamesAndValues)
            throws SyntaxException, FrontlineException {

        return listSummary(session, "MailCustomization", summaryFields, fieldNamesAndValues, null, 0, 0, false);
    }

    /**
     * Returns a list of the <em>MailCustomization</em> entries specified by a columns selection that match the selection criteria.
     */
    public static Vector listSummary(HttpSession session, String[] summaryFields, String[][] fieldNamesAndValues, String[] orderBy)
            throws SyntaxException, FrontlineException {

        return listSummary(session, "MailCustomization", summaryFields, fieldNamesAndValues, orderBy, 0, 0, false);
    }

    /**
     * Returns a list of the <em>MailCustomization</em> entries specified by a columns selection that match the selection criteria.
     */
    public static Vector listSummary(HttpSession session, String[] summaryFields, String[][] fieldNamesAndValues, String[] orderBy, int rowsNumberToSkip, int beanNumber)
            throws SyntaxException, FrontlineException {

        return listSummary(session, "MailCustomization", summaryFields, fieldNamesAndValues, orderBy, rowsNumberToSkip, beanNumber, false);
    }

    /**
     * Returns a list of the <em>MailCustomization</em> entries specified by a columns selection that match the selection criteria.
     */
    public static Vector listSummary(HttpSession session, String[] summaryFields, String[][] fieldNamesAndValues, String[] orderBy, int rowsNumberToSkip, int beanNumber, boolean usePercentage)
            throws SyntaxException, FrontlineException {

        return listSummary(session, "MailCustomization", summaryFields, fieldNamesAndValues, orderBy, rowsNumberToSkip, beanNumber, usePercentage);
    }

    /**
     * Returns a list of the <em>MailCustomization</em> entries specified by a columns selection that match the selection criteria.
     */
    public static Vector listSummary(HttpSession session, String[] summaryFields, String[][] fieldNamesAndValues, String[] orderBy, boolean usePercentage)
            throws SyntaxException, FrontlineException {

        return listSummary(session, "MailCustomization", summaryFields, fieldNamesAndValues, orderBy, 0, 0, usePercentage);
    }

    /**
     * Returns a list of the <em>MailCustomization</em> entries specified by a columns selection that match the selection criteria.
     */
    public static Vector listSummary(HttpSession session, String[] summaryFields, String[][] fieldNamesAndValues, int rowsNumberToSkip, int beanNumber)
            throws SyntaxException, FrontlineException {

        return listSummary(session, "MailCustomization", summaryFields, fieldNamesAndValues, null, rowsNumberToSkip, beanNumber, false);
    }

    /**
     * Returns a list of the <em>MailCustomization</em> entries specified by a columns selection that match the selection criteria.
     */
    public static Vector listSummary(HttpSession session, String[] summaryFields, String[][] fieldNamesAndValues, int rowsNumberToSkip, int beanNumber, boolean usePercentage)
            throws SyntaxException, FrontlineException {

        return listSummary(session, "MailCustomization", summaryFields, fieldNamesAndValues, null, rowsNumberToSkip, beanNumber, usePercentage);
    }

    /**
     * Returns a list of the <em>MailCustomization</em> entries specified by a columns selection that match the selection criteria.
     */
    public static Vector listSummary(HttpSession session, String[] summaryFields, String[][] fieldNamesAndValues, boolean usePercentage)
            throws SyntaxException, FrontlineException {

        return listSummary(session, "MailCustomization", summaryFields, fieldNamesAndValues, null, 0, 0, usePercentage);
    }

    /**
     * Returns a list of the <em>MailCustomization</em> entries specified by a columns selection that match the selection criteria.
     */
    public static Vector listSummary(HttpSession session, String[] summaryFields, String[] orderBy)
            throws SyntaxException, FrontlineException {

        return listSummary(session, "MailCustomization", summaryFields, (String[][]) null, orderBy, 0, 0, false);
    }

    /**
     * Returns a list of the <em>MailCustomization</em> entries specified by a columns selection that match the selection criteria.
     */
    public static Vector listSummary(HttpSession session, String[] summaryFields, String[] orderBy, int rowsNumberToSkip, int beanNumber)
            throws SyntaxException, FrontlineException {

        return listSummary(session, "MailCustomization", summaryFields, (String[][]) null, orderBy, rowsNumberToSkip, beanNumber, false);
    }

   /**
    * Executes operations that have to be done before deleting the entry
    * from the database (triggers).
    * @throws FrontlineException if a problem occurred during the operation.
    */
    protected void preDelete()
            throws FrontlineException {

        // override this method if some operation have to be done before the delete
    }

    /**
     * Executes operations that have to be done before loading the entry
     * from the database (triggers).
     * @throws FrontlineException if a problem occurred during the operation.
     */
    protected void preLoad()
            throws FrontlineException {

        // override this method if some operation have to be done before the load
    }

    /**
     * Executes operations that have to be done before saving the entry
     * into the database (triggers).
     * @throws FrontlineException if a problem occurred during the operation.
     */
    protected void preSave()
            throws FrontlineException {

        // override this method if some operation have to be done before the save
    }

    /**
     * Executes operations that have to be done after deleting the entry
     * from the database (triggers).
     * @throws FrontlineException if a problem occurred during the operation.
     */
    protected void postDelete()
            throws FrontlineException {

        // override this method if some operation have to be done after the delete
    }

    /**
     * Executes operations that have to be done after loading the entry
     * from the database (triggers).
     * @throws FrontlineException if a problem occurred during the operation.
     */
    protected void postLoad()
            throws FrontlineException {

        // override this method if some operation have to be done after the load
    }

    /**
     * Executes operations that have to be done after saving the entry
     * into the database (triggers).
     * @throws FrontlineException if a problem occurred during the operation.
     */
    protected void postSave()
            throws FrontlineException {

        // override this method if some operation have to be done after the save
    }

    /**
     * Populates the bean from a request.
     * @param request the current http request.
     * @throws FrontlineException
     */
    public void populateStandardsFromRequest(HttpServletRequest request)
            throws FrontlineException {

        // Only the twelve text fields are read from the request. The identifier, the creator and
        // modifier ids, both dates and the two int fields keep their current values whatever the
        // request contains.
        String param = null;
        String multivalSeparator = null;
        Vector attributeNames = null;
        Vector presentFields = null;
        // The parameter names are taken once here and consumed in the loop below; the Enumeration
        // is not reused afterwards.
        Enumeration names = request.getParameterNames();

        // The separator used to split $$presentFields comes from the request itself; when the
        // parameter yields null, "|" is used.
        multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
        if (multivalSeparator == null) {
            multivalSeparator = "|";
        }

        // presentFields names the fields the submitting form carried, and the rule below depends
        // on it. A field sent in the request is taken from the request. A field listed here but
        // absent from the request is cleared to null. Any other field keeps its current value.
        // Example with separator "|": "$$presentFields=McsLogo|McsLng" with only McsLng sent
        // clears mcsLogo, sets mcsLng and leaves mcsSubTtle untouched.
        presentFields = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);

        // Parameter names are copied into a Vector because an Enumeration can be walked only once,
        // while every field block below needs its own contains() test.
        attributeNames = new Vector();

        while (names.hasMoreElements()) {
            attributeNames.addElement(names.nextElement());
        }

        if (attributeNames.contains("McsSubTtle")) {
            // The value is trimmed and a blank result becomes null, the same rule the setters
            // apply, so a field submitted as "   " is cleared rather than stored as spaces.
            param = Utils.translateParam(context, request.getParameter("McsSubTtle")).trim();
            mcsSubTtle = (param.equals("") ? null : param);
        } else if (presentFields.contains("McsSubTtle")) {
            // The field is listed in $$presentFields but has no request parameter, so it is
            // cleared, and the next save writes NULL for this column.
            mcsSubTtle = null;
        }

        if (attributeNames.contains("McsSubHTML")) {
            param = Utils.translateParam(context, request.getParameter("McsSubHTML")).trim();
            mcsSubHTML = (param.equals("") ? null : param);
        } else if (presentFields.contains("McsSubHTML")) {
            mcsSubHTML = null;
        }

        if (attributeNames.contains("McsSubConfHTML")) {
            param = Utils.translateParam(context, request.getParameter("McsSubConfHTML")).trim();
            mcsSubConfHTML = (param.equals("") ? null : param);
        } else if (presentFields.contains("McsSubConfHTML")) {
            mcsSubConfHTML = null;
        }

        if (attributeNames.contains("McsSubConfMAIL")) {
            param = Utils.translateParam(context, request.getParameter("McsSubConfMAIL")).trim();
            mcsSubConfMAIL = (param.equals("") ? null : param);
        } else if (presentFields.contains("McsSubConfMAIL")) {
            mcsSubConfMAIL = null;
        }

        if (attributeNames.contains("McsLogo")) {
            param = Utils.translateParam(context, request.getParameter("McsLogo")).trim();
            mcsLogo = (param.equals("") ? null : param);
        } else if (presentFields.contains("McsLogo")) {
            mcsLogo = null;
        }

        if (attributeNames.contains("McsUnsubTtle")) {
            param = Utils.translateParam(context, request.getParameter("McsUnsubTtle")).trim();
            mcsUnsubTtle = (param.equals("") ? null : param);
        } else if (presentFields.contains("McsUnsubTtle")) {
            mcsUnsubTtle = null;
        }

        if (attributeNames.contains("McsUnSubHTML")) {
            param = Utils.translateParam(context, request.getParameter("McsUnSubHTML")).trim();
            mcsUnSubHTML = (param.equals("") ? null : param);
        } else if (presentFields.contains("McsUnSubHTML")) {
            mcsUnSubHTML = null;
        }

        if (attributeNames.contains("McsNoMailTtle")) {
            param = Utils.translateParam(context, request.getParameter("McsNoMailTtle")).trim();
            mcsNoMailTtle = (param.equals("") ? null : param);
        } else if (presentFields.contains("McsNoMailTtle")) {
            mcsNoMailTtle = null;
        }

        if (attributeNames.contains("McsNoMailHTML")) {
            param = Utils.translateParam(context, request.getParameter("McsNoMailHTML")).trim();
            mcsNoMailHTML = (param.equals("") ? null : param);
        } else if (presentFields.contains("McsNoMailHTML")) {
            mcsNoMailHTML = null;
        }

        if (attributeNames.contains("McsLng")) {
            param = Utils.translateParam(context, request.getParameter("McsLng")).trim();
            mcsLng = (param.equals("") ? null : param);
        } else if (presentFields.contains("McsLng")) {
            mcsLng = null;
        }

        if (attributeNames.contains("McsGlblMsg")) {
            param = Utils.translateParam(context, request.getParameter("McsGlblMsg")).trim();
            mcsGlblMsg = (param.equals("") ? null : param);
        } else if (presentFields.contains("McsGlblMsg")) {
            mcsGlblMsg = null;
        }

        if (attributeNames.contains("McsIPExclusion")) {
            param = Utils.translateParam(context, request.getParameter("McsIPExclusion")).trim();
            mcsIPExclusion = (param.equals("") ? null : param);
        } else if (presentFields.contains("McsIPExclusion")) {
            mcsIPExclusion = null;
        }

    }

    /**
     * Populates the bean from a RecordSet.
     * @param rs the current RecordSet coming from a previous request that contains
     *        informations related to the current entry.
     * @throws SQLException
     * @throws FrontlineException
     */
    public void populateStandardsFromRS(ResultSet rs)
            throws SQLException, FrontlineException {

        // Every text column is trimmed as it is read, and a SQL NULL stays null. Unlike the
        // setters, a column holding only spaces ends up as "" rather than null; the getters treat
        // "" as unset, throw, and reset the field to null at that point.
        mcsID = rs.getString("McsID");
        mcsID = ((mcsID == null) ? (null) : (mcsID.trim()));
        mcsCreID = rs.getString("McsCreID");
        mcsCreID = ((mcsCreID == null) ? (null) : (mcsCreID.trim()));
        mcsModID = rs.getString("McsModID");
        mcsModID = ((mcsModID == null) ? (null) : (mcsModID.trim()));
        // getTimestamp returns a java.sql.Timestamp, which is a subclass of java.util.Date, so the
        // cast only widens the type. A SQL NULL gives null, which the date getters report as
        // uninitialized.
        mcsCrDt = (java.util.Date) rs.getTimestamp("McsCrDt");
        mcsUpd = (java.util.Date) rs.getTimestamp("McsUpd");
        // getInt returns 0 for a SQL NULL, so the wasNull check right after it is the only thing
        // that tells a stored 0 apart from a missing value. Reading any other column between the
        // two calls would make wasNull report on that column instead.
        mcsMbm = rs.getInt("McsMbm");
        if (rs.wasNull()) {
            mcsMbm = java.lang.Integer.MIN_VALUE;
        }
        mcsMbs = rs.getInt("McsMbs");
        if (rs.wasNull()) {
            mcsMbs = java.lang.Integer.MIN_VALUE;
        }
        mcsSubTtle = rs.getString("McsSubTtle");
        mcsSubTtle = ((mcsSubTtle == null) ? (null) : (mcsSubTtle.trim()));
        mcsSubHTML = rs.getString("McsSubHTML");
        mcsSubHTML = ((mcsSubHTML == null) ? (null) : (mcsSubHTML.trim()));
        mcsSubConfHTML = rs.getString("McsSubConfHTML");
        mcsSubConfHTML = ((mcsSubConfHTML == null) ? (null) : (mcsSubConfHTML.trim()));
        mcsSubConfMAIL = rs.getString("McsSubConfMAIL");
        mcsSubConfMAIL = ((mcsSubConfMAIL == null) ? (null) : (mcsSubConfMAIL.trim()));
        mcsLogo = rs.getString("McsLogo");
        mcsLogo = ((mcsLogo == null) ? (null) : (mcsLogo.trim()));
        mcsUnsubTtle = rs.getString("McsUnsubTtle");
        mcsUnsubTtle = ((mcsUnsubTtle == null) ? (null) : (mcsUnsubTtle.trim()));
        mcsUnSubHTML = rs.getString("McsUnSubHTML");
        mcsUnSubHTML = ((mcsUnSubHTML == null) ? (null) : (mcsUnSubHTML.trim()));
        mcsNoMailTtle = rs.getString("McsNoMailTtle");
        mcsNoMailTtle = ((mcsNoMailTtle == null) ? (null) : (mcsNoMailTtle.trim()));
        mcsNoMailHTML = rs.getString("McsNoMailHTML");
        mcsNoMailHTML = ((mcsNoMailHTML == null) ? (null) : (mcsNoMailHTML.trim()));
        mcsLng = rs.getString("McsLng");
        mcsLng = ((mcsLng == null) ? (null) : (mcsLng.trim()));
        mcsGlblMsg = rs.getString("McsGlblMsg");
        mcsGlblMsg = ((mcsGlblMsg == null) ? (null) : (mcsGlblMsg.trim()));
        mcsIPExclusion = rs.getString("McsIPExclusion");
        mcsIPExclusion = ((mcsIPExclusion == null) ? (null) : (mcsIPExclusion.trim()));

    }

    /**
     * Saves the entry.
     * <br>This method adds the column names and SQL-formatted values of the
     * table-specific fields; unset fields are saved as <code>null</code>.
     *
     * @param columnNames the vector of columns names where to add the column names.
     * @param columnValues the vector of columns values where to add the values.
     * @throws FrontlineException
     */
    protected void saveStandards(Vector columnNames, Vector columnValues)
            throws FrontlineException {

        // columnNames and columnValues are parallel lists: every name added here is followed by
        // exactly one value, so index i of one vector belongs with index i of the other. A name
        // added without a value, or the reverse, shifts every later pair onto the wrong column.
        // Only the two int fields and the twelve text fields are added; McsID, McsCreID, McsModID,
        // McsCrDt and McsUpd are not written by this method.
        columnNames.addElement("McsMbm");
        if (mcsMbm == java.lang.Integer.MIN_VALUE) {
            // "null" is added as bare SQL text, not as a formatted string, so the column is
            // written as NULL. An int goes in as its decimal text: 25 becomes "25", while the
            // Integer.MIN_VALUE marker becomes "null".
            columnValues.addElement("null");
        } else {
            columnValues.addElement(String.valueOf(mcsMbm));
        }
        columnNames.addElement("McsMbs");
        if (mcsMbs == java.lang.Integer.MIN_VALUE) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(String.valueOf(mcsMbs));
        }
        columnNames.addElement("McsSubTtle");
        if (mcsSubTtle == null) {
            columnValues.addElement("null");
        } else {
            // Text values pass through Utils.formatToSQL before being added; a null field never
            // reaches it because the branch above handles null first.
            columnValues.addElement(Utils.formatToSQL(context, mcsSubTtle));
        }
        columnNames.addElement("McsSubHTML");
        if (mcsSubHTML == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, mcsSubHTML));
        }
        columnNames.addElement("McsSubConfHTML");
        if (mcsSubConfHTML == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, mcsSubConfHTML));
        }
        columnNames.addElement("McsSubConfMAIL");
        if (mcsSubConfMAIL == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, mcsSubConfMAIL));
        }
        columnNames.addElement("McsLogo");
        if (mcsLogo == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, mcsLogo));
        }
        columnNames.addElement("McsUnsubTtle");
        if (mcsUnsubTtle == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, mcsUnsubTtle));
        }
        columnNames.addElement("McsUnSubHTML");
        if (mcsUnSubHTML == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, mcsUnSubHTML));
        }
        columnNames.addElement("McsNoMailTtle");
        if (mcsNoMailTtle == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, mcsNoMailTtle));
        }
        columnNames.addElement("McsNoMailHTML");
        if (mcsNoMailHTML == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, mcsNoMailHTML));
        }
        columnNames.addElement("McsLng");
        if (mcsLng == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, mcsLng));
        }
        columnNames.addElement("McsGlblMsg");
        if (mcsGlblMsg == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, mcsGlblMsg));
        }
        columnNames.addElement("McsIPExclusion");
        if (mcsIPExclusion == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, mcsIPExclusion));
        }
    }

    /**
     * Sets a value to the <em>McsID</em> field.
     * @param newMcsID the new <em>mcsID</em> to set
     */
    public void setMcsID(String newMcsID) {

        // Null, empty or whitespace-only input clears the field to null; anything else is stored
        // trimmed, e.g. " 42 " becomes "42".
        if ((newMcsID == null) || ("".equals(newMcsID.trim()))) {
            mcsID = null;
        } else {
            mcsID = newMcsID.trim();
        }
    }

    /**
     * Returns the <em>McsID</em> value.
     * @return mcsID the actual value of the <em>mcsID</em> field
     * @throws FieldNotInitializedException if the field has never been initialized
     */
    public String getMcsID()
            throws FieldNotInitializedException {

        // An empty string is treated like null here, and the field is reset to null before the
        // exception is thrown, so calling this getter can change the bean's state. "" can only
        // reach this field through populateStandardsFromRS, because the setters store null for
        // blank input.
        if ((mcsID == null) || ("".equals(mcsID))) {
            mcsID = null;
            throw (new FieldNotInitializedException("McsID"));
        }
        return mcsID;
    }

    /**
     * Sets a value to the identifier field.
     * @param newMcsID the new identifier to set
     */
    public void setID(String newMcsID) {

        // setID writes the same field as setMcsID with the same trimming rule, so either name can
        // be used to set the identifier.
        if ((newMcsID == null) || ("".equals(newMcsID.trim()))) {
            mcsID = null;
        } else {
            mcsID = newMcsID.trim();
        }
    }

    /**
     * Returns the identifier value.
     * @return the actual value of the identifier field
     * @throws FieldNotInitializedException if the field has never been initialized
     */
    public String getID()
            throws FieldNotInitializedException {

        // Same field and same rule as getMcsID; both names read mcsID and both can reset it to
        // null.
        if ((mcsID == null) || ("".equals(mcsID))) {
            mcsID = null;
            throw new FieldNotInitializedException("McsID");
        }

        return mcsID;
    }

    /**
     * Sets a value to the <em>McsCreID</em> field.
     * @param newMcsCreID the new <em>mcsCreID</em> to set
     */
    public void setMcsCreID(String newMcsCreID) {

        if ((newMcsCreID == null) || ("".equals(newMcsCreID.trim()))) {
            mcsCreID = null;
        } else {
            mcsCreID = newMcsCreID.trim();
        }
    }

    /**
     * Returns the <em>McsCreID</em> value.
     * @return mcsCreID the actual value of the <em>mcsCreID</em> field
     * @throws FieldNotInitializedException if the field has never been initialized
     */
    public String getMcsCreID()
            throws FieldNotInitializedException {

        if ((mcsCreID == null) || ("".equals(mcsCreID))) {
            mcsCreID = null;
            throw (new FieldNotInitializedException("McsCreID"));
        }
        return mcsCreID;
    }

    /**
     * Sets a value to the creater identifier field.
     * @param newMcsCreID the new creater identifier to set
     */
    protected void setCreID(String newMcsCreID) {

        // Protected counterpart of setMcsCreID; both write mcsCreID with the same trimming rule.
        if ((newMcsCreID == null) || ("".equals(newMcsCreID.trim()))) {
            mcsCreID = null;
        } else {
            mcsCreID = newMcsCreID.trim();
        }
    }

    /**
     * Returns the creater identifier value.
     * @return the actual value of the creater identifier field
     * @throws FieldNotInitializedException if the field has never been initialized
     */
    public String getCreID()
            throws FieldNotInitializedException {

        if ((mcsCreID == null) || ("".equals(mcsCreID))) {
            mcsCreID = null;
            throw (new FieldNotInitializedException("McsCreID"));
        }
        return mcsCreID;
    }

    /**
     * Sets a value to the <em>McsModID</em> field.
     * @param newMcsModID the new <em>mcsModID</em> to set
     */
    public void setMcsModID(String newMcsModID) {

        if ((newMcsModID == null) || ("".equals(newMcsModID.trim()))) {
            mcsModID = null;
        } else {
            mcsModID = newMcsModID.trim();
        }
    }

    /**
     * Returns the <em>McsModID</em> value.
     * @return mcsModID the actual value of the <em>mcsModID</em> field
     * @throws FieldNotInitializedException if the field has never been initialized
     */
    public String getMcsModID()
            throws FieldNotInitializedException {

        if ((mcsModID == null) || ("".equals(mcsModID))) {
            mcsModID = null;
            throw (new FieldNotInitializedException("McsModID"));
        }
        return mcsModID;
    }

    /**
     * Sets a value to the update identifier field.
     * @param newMcsModID the new update identifier to set
     */
    protected void setModID(String newMcsModID) {

        // Protected counterpart of setMcsModID; both write mcsModID with the same trimming rule.
        if ((newMcsModID == null) || ("".equals(newMcsModID.trim()))) {
            mcsModID = null;
        } else {
            mcsModID = newMcsModID.trim();
        }
    }

    /**
     * Returns the update identifier value.
     * @return the actual value of the update identifier field
     * @throws FieldNotInitializedException if the field has never been initialized
     */
    public String getModID()
            throws FieldNotInitializedException {

        if ((mcsModID == null) || ("".equals(mcsModID))) {
            mcsModID = null;
            throw (new FieldNotInitializedException("McsModID"));
        }
        return mcsModID;
    }

    /**
     * Sets a value to the <em>McsCrDt</em> field.
     * @param newMcsCrDt the new <em>mcsCrDt</em> to set
     */
    public void setMcsCrDt(java.util.Date newMcsCrDt) {

        // The Date reference is stored as given, so later changes to the caller's Date object show
        // up in this bean. Null is accepted and makes the creation date getters throw.
        mcsCrDt = newMcsCrDt;
    }

    /**
     * Returns the <em>McsCrDt</em> value.
     * @return mcsCrDt the actual value of the <em>mcsCrDt</em> field
     * @throws FieldNotInitializedException if the field has never been initialized
     */
    public java.util.Date getMcsCrDt()
            throws FieldNotInitializedException {

        // A date has no empty form, so only null counts as uninitialized here.
        if (mcsCrDt != null) {
            return mcsCrDt;
        }
        throw (new FieldNotInitializedException("McsCrDt"));
    }

    /**
     * Sets a value to the creation date field.
     * @param newMcsCrDt the new creation date to set
     */
    protected void setCrDt(java.util.Date newMcsCrDt) {

        mcsCrDt = newMcsCrDt;
    }

    /**
     * Returns the creation date value.
     * @return the actual value of the creation date field
     * @throws FieldNotInitializedException if the field has never been initialized
     */
    public java.util.Date getCrDt()
            throws FieldNotInitializedException {

        if (mcsCrDt != null) {
            return mcsCrDt;
        }
        throw (new FieldNotInitializedException("McsCrDt"));
    }

    /**
     * Sets a value to the <em>McsUpd</em> field.
     * @param newMcsUpd the new <em>mcsUpd</em> to set
     */
    public void setMcsUpd(java.util.Date newMcsUpd) {

        // Same as the creation date: the reference is kept as given, and null marks the field as
        // unset.
        mcsUpd = newMcsUpd;
    }

    /**
     * Returns the <em>McsUpd</em> value.
     * @return mcsUpd the actual value of the <em>mcsUpd</em> field
     * @throws FieldNotInitializedException if the field has never been initialized
     */
    public java.util.Date getMcsUpd()
            throws FieldNotInitializedException {

        if (mcsUpd != null) {
            return mcsUpd;
        }
        throw (new FieldNotInitializedException("McsUpd"));
    }

    /**
     * Sets a value to the update date field.
     * @param newMcsUpd the new update date to set
     */
    protected void setUpd(java.util.Date newMcsUpd) {

        mcsUpd = newMcsUpd;
    }

    /**
     * Returns the update date value.
     * @return the actual value of the update date field
     * @throws FieldNotInitializedException if the field has never been initialized
     */
    public java.util.Date getUpd()
            throws FieldNotInitializedException {

        if (mcsUpd != null) {
            return mcsUpd;
        }
        throw (new FieldNotInitializedException("McsUpd"));
    }

    /**
     * Sets a value to the <em>McsMbm</em> field.
     * @param newMcsMbm the new <em>mcsMbm</em> to set
     */
    public void setMcsMbm(int newMcsMbm) {

        // No check is made on the value. Passing Integer.MIN_VALUE marks the field as unset:
        // getMcsMbm then throws and saveStandards writes null.
        mcsMbm = newMcsMbm;
    }

    /**
     * Returns the <em>McsMbm</em> value.
     * @return mcsMbm the actual value of the <em>mcsMbm</em> field
     * @throws FieldNotInitializedException if the field has never been initialized
     */
    public int getMcsMbm()
            throws FieldNotInitializedException {

        // Throws for the Integer.MIN_VALUE marker, which is also what a SQL NULL in McsMbm becomes
        // in populateStandardsFromRS.
        if (mcsMbm != java.lang.Integer.MIN_VALUE) {
            return mcsMbm;
        }
        throw (new FieldNotInitializedException("McsMbm"));
    }

    /**
     * Sets a value to the mbm field.
     * @param newMcsMbm the new mbm to set
     */
    protected void setMbm(int newMcsMbm) {

        // Protected alias of setMcsMbm that writes the same field, with the same Integer.MIN_VALUE
        // meaning.
        mcsMbm = newMcsMbm;
    }

    /**
     * Returns the mbm value.
     * @return the actual value of the mbm field
     * @throws FieldNotInitializedException if the field has never been initialized
     */
    public int getMbm()
            throws FieldNotInitializedException {

        if (mcsMbm != java.lang.Integer.MIN_VALUE) {
            return mcsMbm;
        }
        throw (new FieldNotInitializedException("McsMbm"));
    }

    /**
     * Sets a value to the <em>McsMbs</em> field.
     * @param newMcsMbs the new <em>mcsMbs</em> to set
     */
    public void setMcsMbs(int newMcsMbs) {

        // No check is made on the value; Integer.MIN_VALUE marks McsMbs as unset in the getters
        // and in saveStandards.
        mcsMbs = newMcsMbs;
    }

    /**
     * Returns the <em>McsMbs</em> value.
     * @return mcsMbs the actual value of the <em>mcsMbs</em> field
     * @throws FieldNotInitializedException if the field has never been initialized
     */
    public int getMcsMbs()
            throws FieldNotInitializedException {

        if (mcsMbs != java.lang.Integer.MIN_VALUE) {
            return mcsMbs;
        }
        throw (new FieldNotInitializedException("McsMbs"));
    }

    /**
     * Sets a value to the mbs field.
     * @param newMcsMbs the new mbs to set
     */
    protected void setMbs(int newMcsMbs) {

        // Protected alias of setMcsMbs that writes the same field.
        mcsMbs = newMcsMbs;
    }

    /**
     * Returns the mbs value.
     * @return the actual value of the mbs field
     * @throws FieldNotInitializedException if the field has never been initialized
     */
    public int getMbs()
            throws FieldNotInitializedException {

        if (mcsMbs != java.lang.Integer.MIN_VALUE) {
            return mcsMbs;
        }
        throw (new FieldNotInitializedException("McsMbs"));
    }

    /**
     * Sets a value to the <em>McsSubTtle</em> field.
     * @param newMcsSubTtle the new <em>mcsSubTtle</em> to set
     */
    public void setMcsSubTtle(String newMcsSubTtle) {

        if ((newMcsSubTtle == null) || ("".equals(newMcsSubTtle.trim()))) {
            mcsSubTtle = null;
        } else {
            mcsSubTtle = newMcsSubTtle.trim();
        }
    }

    /**
     * Returns the <em>McsSubTtle</em> value.
     * @return mcsSubTtle the actual value of the <em>mcsSubTtle</em> field
     * @throws FieldNotInitializedException if the field has never been initialized
     */
    public String getMcsSubTtle()
            throws FieldNotInitializedException {

        if ((mcsSubTtle == null) || ("".equals(mcsSubTtle))) {
            mcsSubTtle = null;
            throw (new FieldNotInitializedException("McsSubTtle"));
        }
        return mcsSubTtle;
    }

    /**
     * Sets a value to the <em>McsSubHTML</em> field.
     * @param newMcsSubHTML the new <em>mcsSubHTML</em> to set
     */
    public void setMcsSubHTML(String newMcsSubHTML) {

        if ((newMcsSubHTML == null) || ("".equals(newMcsSubHTML.trim()))) {
            mcsSubHTML = null;
        } else {
            mcsSubHTML = newMcsSubHTML.trim();
        }
    }

    /**
     * Returns the <em>McsSubHTML</em> value.
     * @return mcsSubHTML the actual value of the <em>mcsSubHTML</em> field
     * @throws FieldNotInitializedException if the field has never been initialized
     */
    public String getMcsSubHTML()
            throws FieldNotInitializedException {

        if ((mcsSubHTML == null) || ("".equals(mcsSubHTML))) {
            mcsSubHTML = null;
            throw (new FieldNotInitializedException("McsSubHTML"));
        }
        return mcsSubHTML;
    }

    /**
     * Sets a value to the <em>McsSubConfHTML</em> field.
     * @param newMcsSubConfHTML the new <em>mcsSubConfHTML</em> to set
     */
    public void setMcsSubConfHTML(String newMcsSubConfHTML) {

        if ((newMcsSubConfHTML == null) || ("".equals(newMcsSubConfHTML.trim()))) {
            mcsSubConfHTML = null;
        } else {
            mcsSubConfHTML = newMcsSubConfHTML.trim();
        }
    }

    /**
     * Returns the <em>McsSubConfHTML</em> value.
     * @return mcsSubConfHTML the actual value of the <em>mcsSubConfHTML</em> field
     * @throws FieldNotInitializedException if the field has never been initialized
     */
    public String getMcsSubConfHTML()
            throws FieldNotInitializedException {

        if ((mcsSubConfHTML == null) || ("".equals(mcsSubConfHTML))) {
            mcsSubConfHTML = null;
            throw (new FieldNotInitializedException("McsSubConfHTML"));
        }
        return mcsSubConfHTML;
    }

    /**
     * Sets a value to the <em>McsSubConfMAIL</em> field.
     * @param newMcsSubConfMAIL the new <em>mcsSubConfMAIL</em> to set
     */
    public void setMcsSubConfMAIL(String newMcsSubConfMAIL) {

        if ((newMcsSubConfMAIL == null) || ("".equals(newMcsSubConfMAIL.trim()))) {
            mcsSubConfMAIL = null;
        } else {
            mcsSubConfMAIL = newMcsSubConfMAIL.trim();
        }
    }

    /**
     * Returns the <em>McsSubConfMAIL</em> value.
     * @return mcsSubConfMAIL the actual value of the <em>mcsSubConfMAIL</em> field
     * @throws FieldNotInitializedException if the field has never been initialized
     */
    public String getMcsSubConfMAIL()
            throws FieldNotInitializedException {

        if ((mcsSubConfMAIL == null) || ("".equals(mcsSubConfMAIL))) {
            mcsSubConfMAIL = null;
            throw (new FieldNotInitializedException("McsSubConfMAIL"));
        }
        return mcsSubConfMAIL;
    }

    /**
     * Sets a value to the <em>McsLogo</em> field.
     * @param newMcsLogo the new <em>mcsLogo</em> to set
     */
    public void setMcsLogo(String newMcsLogo) {

        if ((newMcsLogo == null) || ("".equals(newMcsLogo.trim()))) {
            mcsLogo = null;
        } else {
            mcsLogo = newMcsLogo.trim();
        }
    }

    /**
     * Returns the <em>McsLogo</em> value.
     * @return mcsLogo the actual value of the <em>mcsLogo</em> field
     * @throws FieldNotInitializedException if the field has never been initialized
     */
    public String getMcsLogo()
            throws FieldNotInitializedException {

        if ((mcsLogo == null) || ("".equals(mcsLogo))) {
            mcsLogo = null;
            throw (new FieldNotInitializedException("McsLogo"));
        }
        return mcsLogo;
    }

    /**
     * Sets a value to the <em>McsUnsubTtle</em> field.
     * @param newMcsUnsubTtle the new <em>mcsUnsubTtle</em> to set
     */
    public void setMcsUnsubTtle(String newMcsUnsubTtle) {

        if ((newMcsUnsubTtle == null) || ("".equals(newMcsUnsubTtle.trim()))) {
            mcsUnsubTtle = null;
        } else {
            mcsUnsubTtle = newMcsUnsubTtle.trim();
        }
    }

    /**
     * Returns the <em>McsUnsubTtle</em> value.
     * @return mcsUnsubTtle the actual value of the <em>mcsUnsubTtle</em> field
     * @throws FieldNotInitializedException if the field has never been initialized
     */
    public String getMcsUnsubTtle()
            throws FieldNotInitializedException {

        if ((mcsUnsubTtle == null) || ("".equals(mcsUnsubTtle))) {
            mcsUnsubTtle = null;
            throw (new FieldNotInitializedException("McsUnsubTtle"));
        }
        return mcsUnsubTtle;
    }

    /**
     * Sets a value to the <em>McsUnSubHTML</em> field.
     * @param newMcsUnSubHTML the new <em>mcsUnSubHTML</em> to set
     */
    public void setMcsUnSubHTML(String newMcsUnSubHTML) {

        if ((newMcsUnSubHTML == null) || ("".equals(newMcsUnSubHTML.trim()))) {
            mcsUnSubHTML = null;
        } else {
            mcsUnSubHTML = newMcsUnSubHTML.trim();
        }
    }

    /**
     * Returns the <em>McsUnSubHTML</em> value.
     * @return mcsUnSubHTML the actual value of the <em>mcsUnSubHTML</em> field
     * @throws FieldNotInitializedException if the field has never been initialized
     */
    public String getMcsUnSubHTML()
            throws FieldNotInitializedException {

        if ((mcsUnSubHTML == null) || ("".equals(mcsUnSubHTML))) {
            mcsUnSubHTML = null;
            throw (new FieldNotInitializedException("McsUnSubHTML"));
        }
        return mcsUnSubHTML;
    }

    /**
     * Sets a value to the <em>McsNoMailTtle</em> field.
     * @param newMcsNoMailTtle the new <em>mcsNoMailTtle</em> to set
     */
    public void setMcsNoMailTtle(String newMcsNoMailTtle) {

        if ((newMcsNoMailTtle == null) || ("".equals(newMcsNoMailTtle.trim()))) {
            mcsNoMailTtle = null;
        } else {
            mcsNoMailTtle = newMcsNoMailTtle.trim();
        }
    }

    /**
     * Returns the <em>McsNoMailTtle</em> value.
     * @return mcsNoMailTtle the actual value of the <em>mcsNoMailTtle</em> field
     * @throws FieldNotInitializedException if the field has never been initialized
     */
    public String getMcsNoMailTtle()
            throws FieldNotInitializedException {

        if ((mcsNoMailTtle == null) || ("".equals(mcsNoMailTtle))) {
            mcsNoMailTtle = null;
            throw (new FieldNotInitializedException("McsNoMailTtle"));
        }
        return mcsNoMailTtle;
    }

    /**
     * Sets a value to the <em>McsNoMailHTML</em> field.
     * @param newMcsNoMailHTML the new <em>mcsNoMailHTML</em> to set
     */
    public void setMcsNoMailHTML(String newMcsNoMailHTML) {

        if ((newMcsNoMailHTML == null) || ("".equals(newMcsNoMailHTML.trim()))) {
            mcsNoMailHTML = null;
        } else {
            mcsNoMailHTML = newMcsNoMailHTML.trim();
        }
    }

    /**
     * Returns the <em>McsNoMailHTML</em> value.
     * @return mcsNoMailHTML the actual value of the <em>mcsNoMailHTML</em> field
     * @throws FieldNotInitializedException if the field has never been initialized
     */
    public String getMcsNoMailHTML()
            throws FieldNotInitializedException {

        if ((mcsNoMailHTML == null) || ("".equals(mcsNoMailHTML))) {
            mcsNoMailHTML = null;
            throw (new FieldNotInitializedException("McsNoMailHTML"));
        }
        return mcsNoMailHTML;
    }

    /**
     * Sets a value to the <em>McsLng</em> field.
     * @param newMcsLng the new <em>mcsLng</em> to set
     */
    public void setMcsLng(String newMcsLng) {

        if ((newMcsLng == null) || ("".equals(newMcsLng.trim()))) {
            mcsLng = null;
        } else {
            mcsLng = newMcsLng.trim();
        }
    }

    /**
     * Returns the <em>McsLng</em> value.
     * @return mcsLng the actual value of the <em>mcsLng</em> field
     * @throws FieldNotInitializedException if the field has never been initialized
     */
    public String getMcsLng()
            throws FieldNotInitializedException {

        if ((mcsLng == null) || ("".equals(mcsLng))) {
            mcsLng = null;
            throw (new FieldNotInitializedException("McsLng"));
        }
        return mcsLng;
    }

    /**
     * Sets a value to the <em>McsGlblMsg</em> field.
     * @param newMcsGlblMsg the new <em>mcsGlblMsg</em> to set
     */
    public void setMcsGlblMsg(String newMcsGlblMsg) {

        if ((newMcsGlblMsg == null) || ("".equals(newMcsGlblMsg.trim()))) {
            mcsGlblMsg = null;
        } else {
            mcsGlblMsg = newMcsGlblMsg.trim();
        }
    }

    /**
     * Returns the <em>McsGlblMsg</em> value.
     * @return mcsGlblMsg the actual value of the <em>mcsGlblMsg</em> field
     * @throws FieldNotInitializedException if the field has never been initialized
     */
    public String getMcsGlblMsg()
            throws FieldNotInitializedException {

        if ((mcsGlblMsg == null) || ("".equals(mcsGlblMsg))) {
            mcsGlblMsg = null;
            throw (new FieldNotInitializedException("McsGlblMsg"));
        }
        return mcsGlblMsg;
    }

    /**
     * Sets a value to the <em>McsIPExclusion</em> field.
     * @param newMcsIPExclusion the new <em>mcsIPExclusion</em> to set
     */
    public void setMcsIPExclusion(String newMcsIPExclusion) {

        if ((newMcsIPExclusion == null) || ("".equals(newMcsIPExclusion.trim()))) {
            mcsIPExclusion = null;
        } else {
            mcsIPExclusion = newMcsIPExclusion.trim();
        }
    }

    /**
     * Returns the <em>McsIPExclusion</em> value.
     * @return mcsIPExclusion the actual value of the <em>mcsIPExclusion</em> field
     * @throws FieldNotInitializedException if the field has never been initialized
     */
    public String getMcsIPExclusion()
            throws FieldNotInitializedException {

        if ((mcsIPExclusion == null) || ("".equals(mcsIPExclusion))) {
            mcsIPExclusion = null;
            throw (new FieldNotInitializedException("McsIPExclusion"));
        }
        return mcsIPExclusion;
    }

}
