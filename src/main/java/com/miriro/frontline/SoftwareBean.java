package com.miriro.frontline;

import java.text.ParseException;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Bean for one row of the Software table. Unset values have fixed forms: null for strings, dates
 * and SfwRoleHidden, and Integer.MIN_VALUE for ints. Booleans have no unset state. Getters report
 * unset strings, ints, dates and SfwRoleHidden by throwing FieldNotInitializedException. The
 * static list and listSummary overloads only fill in default arguments and pass "Software" as the
 * table name.
 */
public class SoftwareBean extends com.miriro.frontline.BasicBean
        implements com.miriro.frontline.FrontlineLoadable {

    /**
     * Only the ResultSet constructors use this logger, to record the SQL errors they swallow.
     */
    private static final Log logger = LogFactory.getLog(SoftwareBean.class);
    /**
     * Fixed value. Changing it makes instances serialized with the old value fail to deserialize.
     */
    private static final long serialVersionUID = 2011L;

    /**
     * Default constructor. <br />
     * Sets the current SQL table name.
     * @throws FrontlineException if the bean cannot be created.
     */
    public SoftwareBean()
            throws FrontlineException
    {
        // Anything super() does runs before SQL_TABLE_NAME is assigned on the next line. Every
        // constructor repeats this assignment.
        super();
        SQL_TABLE_NAME = "Software";
    }

    /**
     * Constructor. <br />
     * @param flContext A FlContext object containing the frontline context
     * to be used for this bean operations.
     * @throws FrontlineException if the bean cannot be created.
     */
    public SoftwareBean(com.miriro.frontline.FlContext flContext)
            throws FrontlineException
    {
        super();
        SQL_TABLE_NAME = "Software";
        // Only the context is set here; this constructor does not assign the session field.
        this.context = flContext;
    }

    /**
     * Constructor. <br />
     * @param  session the HttpSession containing the Frontline Context to be used.
     * @throws FrontlineException if the context cannot be initialized.
     */
    public SoftwareBean(javax.servlet.http.HttpSession session)
            throws FrontlineException
    {
        super();
        SQL_TABLE_NAME = "Software";
        // The session is kept on the bean as well as passed to initializeContext, and
        // populateStandardsFromRequest later hands it to Utils.formatNumberFromWeb.
        this.session = session;
        this.initializeContext(session);
    }

    /**
     * Constructor. <br />
     * Populate the bean instance based on the record identified by
     * the given id key string.
     * @param id the identifier string for this record
     * @param flContext A FlContext object containing the frontline context
     * to be used for this bean operations.
     * @throws FrontlineException if an error occurs while populating
     * data from database
     */
    public SoftwareBean(java.lang.String id, com.miriro.frontline.FlContext flContext)
            throws FrontlineException, com.miriro.frontline.AccessDeniedException {
        super();
        SQL_TABLE_NAME = "Software";
        // The context must be assigned before populateFromID, because the load runs inside this
        // constructor.
        this.context = flContext;
        try {
            populateFromID(id);
        } catch (FrontlineException ex) {
            // The new exception keeps only the original message, prefixed with the id; the cause
            // and its stack trace are dropped. A null id appears as "null" in the text.
            throw new FrontlineException("[SoftwareBean.populateFromID()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
        }
    }

    /**
     * Constructor. <br />
     * Populate the bean instance based on the record identified by
     * the given id key string.
     * @param id the identifier string for this record
     * @param session the HttpSession containing the Frontline Context to be used.
     * @throws FrontlineException if an error occurs while populating
     * data from database
     */
    public SoftwareBean(java.lang.String id, javax.servlet.http.HttpSession session)
            throws FrontlineException, com.miriro.frontline.AccessDeniedException {
        super();
        SQL_TABLE_NAME = "Software";
        this.session = session;
        // The context comes from the session and must be initialised before populateFromID runs.
        this.initializeContext(session);
        try {
            populateFromID(id);
        } catch (FrontlineException ex) {
            // As in the FlContext form, only the original message survives.
            throw new FrontlineException("[SoftwareBean.populateFromID()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
        }
    }

    /**
     * Constructor. <br />
     * Populate the bean instance based on the given ResultSet.
     * Be carefull, this SQL object won't be closed !
     * And no verification is made to check whether all the standard fields
     * are contained within the ResultSet.
     * SQL errors are logged, not thrown.
     * @param rs an open SQL ResultSet object containing
     * data to initialize the SoftwareBean instance.
     * @param flContext A FlContext object containing the frontline context
     * to be used for this bean operations.
     * @throws FrontlineException if an error occurs while populating
     * data from the incoming ResultSet
     */
    public SoftwareBean(java.sql.ResultSet rs, com.miriro.frontline.FlContext flContext) throws FrontlineException, com.miriro.frontline.AccessDeniedException {
        super();
        SQL_TABLE_NAME = "Software";
        this.context = flContext;
        try {
            // The ResultSet is read as given and is never closed here; the caller owns it.
            populateFromRS(rs);
        } catch (java.sql.SQLException ex) {
            // The SQLException is logged and swallowed, so the constructor returns normally with
            // whatever fields were filled before the failure. Callers cannot tell a failed load
            // from a good one. A FrontlineException still propagates.
            logger.error("Error populating from ResultSet Software ctor", ex);
        }
    }

    /**
     * Constructor. <br />
     * Populate the bean instance based on the given ResultSet.
     * Be carefull, this SQL object won't be closed !
     * And no verification is made to check whether all the standard fields
     * are contained within the ResultSet.
     * SQL errors are logged, not thrown.
     * @param rs an open SQL ResultSet object containing
     * data to initialize the SoftwareBean instance.
     * @param session the HttpSession containing the Frontline Context to be used.
     * @throws FrontlineException if an error occurs while populating
     * data from the incoming ResultSet
     */
    public SoftwareBean(java.sql.ResultSet rs, javax.servlet.http.HttpSession session) throws FrontlineException, com.miriro.frontline.AccessDeniedException {
        super();
        SQL_TABLE_NAME = "Software";
        this.session = session;
        this.initializeContext(session);
        try {
            // Same ownership and error rule as the FlContext form: the caller closes rs, and SQL
            // errors are only logged.
            populateFromRS(rs);
        } catch (java.sql.SQLException ex) {
            logger.error("Error populating from ResultSet Software ctor", ex);
        }
    }

    /**
     * Retrieve the list of database records matching the given search criteria.
     *
     * @param flContext A FlContext object containing the frontline context
     * to be used for this bean operations.
     * @return a vector containing all beans matching the search criteria
     * @throws SyntaxException if an error occurs while building the query
     * string.
     * @throws FrontlineException if an error occurs while listing objects
     * from the database table
     **/
    public static java.util.Vector list(com.miriro.frontline.FlContext flContext) throws SyntaxException, FrontlineException {
        // Each short overload forwards to the full list form with table "Software". Arguments it
        // does not take are passed as null query, null orderBy, 0 for both beginIndex and nbEntry,
        // and false for andThenOr.
        return list(flContext, "Software", (String[][]) null, (String[]) null, 0, 0, false);
    }

    /**
     * Retrieve the list of database records matching the given search criteria.
     *
     * @param flContext A FlContext object containing the frontline context
     * to be used for this bean operations.
     * @param beginIndex the first index of the list to be retrieved.
     * @param nbEntry the maximum number of objects to be retrieved.
     * @return a vector containing all beans matching the search criteria
     * @throws SyntaxException if an error occurs while building the query
     * string.
     * @throws FrontlineException if an error occurs while listing objects
     * from the database table
     **/
    public static java.util.Vector list(com.miriro.frontline.FlContext flContext, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        // beginIndex and nbEntry are passed through without checks. What they mean, including for
        // 0, is decided by the list form called here.
        return list(flContext, "Software", (String[][]) null, (String[]) null, beginIndex, nbEntry, false);
    }

    /**
     * Retrieve the list of database records matching the given search criteria.
     *
     * @param flContext A FlContext object containing the frontline context
     * to be used for this bean operations.
     * @param query the search query criteria, can be null.
     * @return a vector containing all beans matching the search criteria
     * @throws SyntaxException if an error occurs while building the query
     * string.
     * @throws FrontlineException if an error occurs while listing objects
     * from the database table
     **/
    public static java.util.Vector list(com.miriro.frontline.FlContext flContext, String[][] query)
            throws SyntaxException, FrontlineException {
        return list(flContext, "Software", query, (String[]) null, 0, 0, false);
    }

    /**
     * Retrieve the list of database records matching the given search criteria.
     *
     * @param flContext A FlContext object containing the frontline context
     * to be used for this bean operations.
     * @param query the search query criteria, can be null.
     * @param orderBy the field names used to sort the result list, can be null.
     * @return a vector containing all beans matching the search criteria
     * @throws SyntaxException if an error occurs while building the query
     * string.
     * @throws FrontlineException if an error occurs while listing objects
     * from the database table
     **/
    public static java.util.Vector list(com.miriro.frontline.FlContext flContext, String[][] query, String[] orderBy)
            throws SyntaxException, FrontlineException {
        return list(flContext, "Software", query, orderBy, 0, 0, false);
    }

    /**
     * Retrieve the list of database records matching the given search criteria.
     *
     * @param flContext A FlContext object containing the frontline context
     * to be used for this bean operations.
     * @param query the search query criteria, can be null.
     * @param orderBy the field names used to sort the result list, can be null.
     * @param beginIndex the first index of the list to be retrieved.
     * @param nbEntry the maximum number of objects to be retrieved.
     * @return a vector containing all beans matching the search criteria
     * @throws SyntaxException if an error occurs while building the query
     * string.
     * @throws FrontlineException if an error occurs while listing objects
     * from the database table
     **/
    public static java.util.Vector list(com.miriro.frontline.FlContext flContext, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
            throws SyntaxException, FrontlineException {
        return list(flContext, "Software", query, orderBy, beginIndex, nbEntry, false);
    }

    /**
     * Retrieve the list of database records matching the given search criteria.
     *
     * @param flContext A FlContext object containing the frontline context
     * to be used for this bean operations.
     * @param query the search query criteria, can be null.
     * @param orderBy the field names used to sort the result list, can be null.
     * @param beginIndex the first index of the list to be retrieved.
     * @param nbEntry the maximum number of objects to be retrieved.
     * @param andThenOr the query criteria combination flag.
     * @return a vector containing all beans matching the search criteria
     * @throws SyntaxException if an error occurs while building the query
     * string.
     * @throws FrontlineException if an error occurs while listing objects
     * from the database table
     **/
    public static java.util.Vector list(com.miriro.frontline.FlContext flContext, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
            throws SyntaxException, FrontlineException {
        return list(flContext, "Software", query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    /**
     * Retrieve the list of database records matching the given search criteria.
     *
     * @param flContext A FlContext object containing the frontline context
     * to be used for this bean operations.
     * @param query the search query criteria, can be null.
     * @param orderBy the field names used to sort the result list, can be null.
     * @param andThenOr the query criteria combination flag.
     * @return a vector containing all beans matching the search criteria
     * @throws SyntaxException if an error occurs while building the query
     * string.
     * @throws FrontlineException if an error occurs while listing objects
     * from the database table
     **/
    public static java.util.Vector list(com.miriro.frontline.FlContext flContext, String[][] query, String[] orderBy, boolean andThenOr)
            throws SyntaxException, FrontlineException {
        return list(flContext, "Software", query, orderBy, 0, 0, andThenOr);
    }

    /**
     * Retrieve the list of database records matching the given search criteria.
     *
     * @param flContext A FlContext object containing the frontline context
     * to be used for this bean operations.
     * @param query the search query criteria, can be null.
     * @param beginIndex the first index of the list to be retrieved.
     * @param nbEntry the maximum number of objects to be retrieved.
     * @return a vector containing all beans matching the search criteria
     * @throws SyntaxException if an error occurs while building the query
     * string.
     * @throws FrontlineException if an error occurs while listing objects
     * from the database table
     **/
    public static java.util.Vector list(com.miriro.frontline.FlContext flContext, String[][] query, int beginIndex, int nbEntry)
            throws SyntaxException, FrontlineException {
        return list(flContext, "Software", query, (String[]) null, beginIndex, nbEntry, false);
    }

    /**
     * Retrieve the list of database records matching the given search criteria.
     *
     * @param flContext A FlContext object containing the frontline context
     * to be used for this bean operations.
     * @param query the search query criteria, can be null.
     * @param beginIndex the first index of the list to be retrieved.
     * @param nbEntry the maximum number of objects to be retrieved.
     * @param andThenOr the query criteria combination flag.
     * @return a vector containing all beans matching the search criteria
     * @throws SyntaxException if an error occurs while building the query
     * string.
     * @throws FrontlineException if an error occurs while listing objects
     * from the database table
     **/
    public static java.util.Vector list(com.miriro.frontline.FlContext flContext, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
            throws SyntaxException, FrontlineException {
        return list(flContext, "Software", query, (String[]) null, beginIndex, nbEntry, andThenOr);
    }

    /**
     * Retrieve the list of database records matching the given search criteria.
     * @param flContext A FlContext object containing the frontline context
     * to be used for this bean operations.
     * @param query the search query criteria, can be null.
     * @param andThenOr the query criteria combination flag.
     * @return a vector containing all beans matching the search criteria
     * @throws SyntaxException if an error occurs while building the query
     * string.
     * @throws FrontlineException if an error occurs while listing objects
     * from the database table
     **/
    public static java.util.Vector list(com.miriro.frontline.FlContext flContext, String[][] query, boolean andThenOr)
            throws SyntaxException, FrontlineException {
        return list(flContext, "Software", query, (String[]) null, 0, 0, andThenOr);
    }

    /**
     * Retrieve the list of database records matching the given search criteria.
     *
     * @param flContext A FlContext object containing the frontline context
     * to be used for this bean operations.
     * @param orderBy the field names used to sort the result list, can be null.
     * @return a vector containing all beans matching the search criteria
     * @throws SyntaxException if an error occurs while building the query
     * string.
     * @throws FrontlineException if an error occurs while listing objects
     * from the database table
     **/
    public static java.util.Vector list(com.miriro.frontline.FlContext flContext, String[] orderBy)
            throws SyntaxException, FrontlineException {
        return list(flContext, "Software", (String[][]) null, orderBy, 0, 0, false);
    }

    /**
     * Retrieve the list of database records matching the given search criteria.
     *
     * @param flContext A FlContext object containing the frontline context
     * to be used for this bean operations.
     * @param orderBy the field names used to sort the result list, can be null.
     * @param beginIndex the first index of the list to be retrieved.
     * @param nbEntry the maximum number of objects to be retrieved.
     * @return a vector containing all beans matching the search criteria
     * @throws SyntaxException if an error occurs while building the query
     * string.
     * @throws FrontlineException if an error occurs while listing objects
     * from the database table
     **/
    public static java.util.Vector list(com.miriro.frontline.FlContext flContext, String[] orderBy, int beginIndex, int nbEntry)
            throws SyntaxException, FrontlineException {
        return list(flContext, "Software", (String[][]) null, orderBy, beginIndex, nbEntry, false);
    }

    /**
     * <p>Retrieve the list of database records matching the given search criteria.
     *
     * @param session the HttpSession containing the Frontline Context to be used.
     * @return a vector containing all beans matching the search criteria
     * @throws SyntaxException if an error occurs while building the query
     * string.
     * @throws FrontlineException if an error occurs while listing objects
     * from the database table
     **/
    public static java.util.Vector list(javax.servlet.http.HttpSession session)
            throws SyntaxException, FrontlineException {
        // The session forms use the same defaults; the context is taken from the session by the
        // called list form.
        return list(session, "Software", (String[][]) null, (String[]) null, 0, 0, false);
    }

    /**
     * <p>Retrieve the list of database records matching the given search criteria.
     *
     * @param session the HttpSession containing the Frontline Context to be used.
     * @param beginIndex the first index of the list to be retrieved.
     * @param nbEntry the maximum number of objects to be retrieved.
     * @return a vector containing all beans matching the search criteria
     * @throws SyntaxException if an error occurs while building the query
     * string.
     * @throws FrontlineException if an error occurs while listing objects
     * from the database table
     **/
    public static java.util.Vector list(javax.servlet.http.HttpSession session, int beginIndex, int nbEntry)
            throws SyntaxException, FrontlineException {
        return list(session, "Software", (String[][]) null, (String[]) null, beginIndex, nbEntry, false);
    }

    /**
     * <p>Retrieve the list of database records matching the given search criteria.
     *
     * @param session the HttpSession containing the Frontline Context to be used.
     * @param query the search query criteria, can be null.
     * @return a vector containing all beans matching the search criteria
     * @throws SyntaxException if an error occurs while building the query
     * string.
     * @throws FrontlineException if an error occurs while listing objects
     * from the database table
     **/
    public static java.util.Vector list(javax.servlet.http.HttpSession session, String[][] query)
            throws SyntaxException, FrontlineException {
        return list(session, "Software", query, (String[]) null, 0, 0, false);
    }

    /**
     * <p>Retrieve the list of database records matching the given search criteria.
     *
     * @param session the HttpSession containing the Frontline Context to be used.
     * @param query the search query criteria, can be null.
     * @param orderBy the field names used to sort the result list, can be null.
     * @return a vector containing all beans matching the search criteria
     * @throws SyntaxException if an error occurs while building the query
     * string.
     * @throws FrontlineException if an error occurs while listing objects
     * from the database table
     **/
    public static java.util.Vector list(javax.servlet.http.HttpSession session, String[][] query, String[] orderBy)
            throws SyntaxException, FrontlineException {
        return list(session, "Software", query, orderBy, 0, 0, false);
    }

    /**
     * <p>Retrieve the list of database records matching the given search criteria.
     *
     * @param session the HttpSession containing the Frontline Context to be used.
     * @param query the search query criteria, can be null.
     * @param orderBy the field names used to sort the result list, can be null.
     * @param beginIndex the first index of the list to be retrieved.
     * @param nbEntry the maximum number of objects to be retrieved.
     * @return a vector containing all beans matching the search criteria
     * @throws SyntaxException if an error occurs while building the query
     * string.
     * @throws FrontlineException if an error occurs while listing objects
     * from the database table
     **/
    public static java.util.Vector list(javax.servlet.http.HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
            throws SyntaxException, FrontlineException {
        return list(session, "Software", query, orderBy, beginIndex, nbEntry, false);
    }

    /**
     * <p>Retrieve the list of database records matching the given search criteria.
     *
     * @param session the HttpSession containing the Frontline Context to be used.
     * @param query the search query criteria, can be null.
     * @param orderBy the field names used to sort the result list, can be null.
     * @param andThenOr the query criteria combination flag.
     * @return a vector containing all beans matching the search criteria
     * @throws SyntaxException if an error occurs while building the query
     * string.
     * @throws FrontlineException if an error occurs while listing objects
     * from the database table
     **/
    public static java.util.Vector list(javax.servlet.http.HttpSession session, String[][] query, String[] orderBy, boolean andThenOr)
            throws SyntaxException, FrontlineException {
        return list(session, "Software", query, orderBy, 0, 0, andThenOr);
    }

    /**
     * <p>Retrieve the list of database records matching the given search criteria.
     *
     * @param session the HttpSession containing the Frontline Context to be used.
     * @param query the search query criteria, can be null.
     * @param orderBy the field names used to sort the result list, can be null.
     * @param beginIndex the first index of the list to be retrieved.
     * @param nbEntry the maximum number of objects to be retrieved.
     * @param andThenOr the query criteria combination flag.
     * @return a vector containing all beans matching the search criteria
     * @throws SyntaxException if an error occurs while building the query
     * string.
     * @throws FrontlineException if an error occurs while listing objects
     * from the database table
     **/
    public static java.util.Vector list(javax.servlet.http.HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
            throws SyntaxException, FrontlineException {
        return list(session, "Software", query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    /**
     * <p>Retrieve the list of database records matching the given search criteria.
     *
     * @param session the HttpSession containing the Frontline Context to be used.
     * @param query the search query criteria, can be null.
     * @param beginIndex the first index of the list to be retrieved.
     * @param nbEntry the maximum number of objects to be retrieved.
     * @return a vector containing all beans matching the search criteria
     * @throws SyntaxException if an error occurs while building the query
     * string.
     * @throws FrontlineException if an error occurs while listing objects
     * from the database table
     **/
    public static java.util.Vector list(javax.servlet.http.HttpSession session, String[][] query, int beginIndex, int nbEntry)
            throws SyntaxException, FrontlineException {
        return list(session, "Software", query, (String[]) null, beginIndex, nbEntry, false);
    }

    /**
     * <p>Retrieve the list of database records matching the given search criteria.
     *
     * @param session the HttpSession containing the Frontline Context to be used.
     * @param query the search query criteria, can be null.
     * @param beginIndex the first index of the list to be retrieved.
     * @param nbEntry the maximum number of objects to be retrieved.
     * @param andThenOr the query criteria combination flag.
     * @return a vector containing all beans matching the search criteria
     * @throws SyntaxException if an error occurs while building the query
     * string.
     * @throws FrontlineException if an error occurs while listing objects
     * from the database table
     **/
    public static java.util.Vector list(javax.servlet.http.HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
            throws SyntaxException, FrontlineException {
        return list(session, "Software", query, (String[]) null, beginIndex, nbEntry, andThenOr);
    }

    /**
     * <p>Retrieve the list of database records matching the given search criteria.
     *
     * @param session the HttpSession containing the Frontline Context to be used.
     * @param query the search query criteria, can be null.
     * @param andThenOr the query criteria combination flag.
     * @return a vector containing all beans matching the search criteria
     * @throws SyntaxException if an error occurs while building the query
     * string.
     * @throws FrontlineException if an error occurs while listing objects
     * from the database table
     **/
    public static java.util.Vector list(javax.servlet.http.HttpSession session, String[][] query, boolean andThenOr)
            throws SyntaxException, FrontlineException {
        return list(session, "Software", query, (String[]) null, 0, 0, andThenOr);
    }

    /**
     * <p>Retrieve the list of database records matching the given search criteria.
     *
     * @param session the HttpSession containing the Frontline Context to be used.
     * @param orderBy the field names used to sort the result list, can be null.
     * @return a vector containing all beans matching the search criteria
     * @throws SyntaxException if an error occurs while building the query
     * string.
     * @throws FrontlineException if an error occurs while listing objects
     * from the database table
     **/
    public static java.util.Vector list(javax.servlet.http.HttpSession session, String[] orderBy)
            throws SyntaxException, FrontlineException {
        return list(session, "Software", (String[][]) null, orderBy, 0, 0, false);
    }

    /**
     * <p>Retrieve the list of database records matching the given search criteria.
     *
     * @param session the HttpSession containing the Frontline Context to be used.
     * @param orderBy the field names used to sort the result list, can be null.
     * @param beginIndex the first index of the list to be retrieved.
     * @param nbEntry the maximum number of objects to be retrieved.
     * @return a vector containing all beans matching the search criteria
     * @throws SyntaxException if an error occurs while building the query
     * string.
     * @throws FrontlineException if an error occurs while listing objects
     * from the database table
     **/
    public static java.util.Vector list(javax.servlet.http.HttpSession session, String[] orderBy, int beginIndex, int nbEntry)
            throws SyntaxException, FrontlineException {
        return list(session, "Software", (String[][]) null, orderBy, beginIndex, nbEntry, false);
    }

    /**
     * Summary list - related to list
     * @link #list method
     * @param flContext A FlContext object containing the frontline context
     * to be used for this bean operations.
     * @param fields the SQL fields to be retrieved
     * @return a vector containing the summary of all beans matching the search criteria
     * @throws FrontlineException if an error occurs while listing objects
     * from the database table
     */
    public static java.util.Vector listSummary(com.miriro.frontline.FlContext flContext, String[] fields)
            throws SyntaxException, FrontlineException {
        // The listSummary overloads use the same defaults as list, and fields is passed through
        // unchanged.
        return com.miriro.frontline.BasicBean.listSummary(flContext, "Software", fields, (String[][]) null, (String[]) null, 0, 0, false);
    }

    /**
     * Summary list - related to list
     * @link #list method
     * @param flContext A FlContext object containing the frontline context
     * to be used for this bean operations.
     * @param fields the SQL fields to be retrieved
     * @param beginIndex the first index of the list to be retrieved.
     * @param nbEntry the maximum number of objects to be retrieved.
     * @return a vector containing the summary of all beans matching the search criteria
     * @throws FrontlineException if an error occurs while listing objects
     * from the database table
     */
    public static java.util.Vector listSummary(com.miriro.frontline.FlContext flContext, String[] fields, int beginIndex, int nbEntry)
            throws SyntaxException, FrontlineException {
        return com.miriro.frontline.BasicBean.listSummary(flContext, "Software", fields, (String[][]) null, (String[]) null, beginIndex, nbEntry, false);
    }

    /**
     * Summary list - related to list
     * @link #list method
     * @param flContext A FlContext object containing the frontline context
     * to be used for this bean operations.
     * @param fields the SQL fields to be retrieved
     * @param query the search query criteria, can be null.
     * @return a vector containing the summary of all beans matching the search criteria
     * @throws FrontlineException if an error occurs while listing objects
     * from the database table
     */
    public static java.util.Vector listSummary(com.miriro.frontline.FlContext flContext, String[] fields, String[][] query)
            throws SyntaxException, FrontlineException {
        return com.miriro.frontline.BasicBean.listSummary(flContext, "Software", fields, query, (String[]) null, 0, 0, false);
    }

    /**
     * Summary list - related to list
     * @link #list method
     * @param flContext A FlContext object containing the frontline context
     * to be used for this bean operations.
     * @param fields the SQL fields to be retrieved
     * @param query the search query criteria, can be null.
     * @param orderBy the field names used to sort the result list, can be null.
     * @return a vector containing the summary of all beans matching the search criteria
     * @throws FrontlineException if an error occurs while listing objects
     * from the database table
     */
    public static java.util.Vector listSummary(com.miriro.frontline.FlContext flContext, String[] fields, String[][] query, String[] orderBy)
            throws SyntaxException, FrontlineException {
        return com.miriro.frontline.BasicBean.listSummary(flContext, "Software", fields, query, orderBy, 0, 0, false);
    }

    /**
     * Summary list - related to list
     * @link #list method
     * @param flContext A FlContext object containing the frontline context
     * to be used for this bean operations.
     * @param fields the SQL fields to be retrieved
     * @param query the search query criteria, can be null.
     * @param orderBy the field names used to sort the result list, can be null.
     * @param beginIndex the first index of the list to be retrieved.
     * @param nbEntry the maximum number of objects to be retrieved.
     * @return a vector containing the summary of all beans matching the search criteria
     * @throws FrontlineException if an error occurs while listing objects
     * from the database table
     */
    public static java.util.Vector listSummary(com.miriro.frontline.FlContext flContext, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
            throws SyntaxException, FrontlineException {
        return com.miriro.frontline.BasicBean.listSummary(flContext, "Software", fields, query, orderBy, beginIndex, nbEntry, false);
    }

    /**
     * Summary list - related to list
     * @link #list method
     * @param flContext A FlContext object containing the frontline context
     * to be used for this bean operations.
     * @param fields the SQL fields to be retrieved
     * @param query the search query criteria, can be null.
     * @param orderBy the field names used to sort the result list, can be null.
     * @param beginIndex the first index of the list to be retrieved.
     * @param nbEntry the maximum number of objects to be retrieved.
     * @param andThenOr the query criteria combination flag.
     * @return a vector containing the summary of all beans matching the search criteria
     * @throws FrontlineException if an error occurs while listing objects
     * from the database table
     */
    public static java.util.Vector listSummary(com.miriro.frontline.FlContext flContext, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
            throws SyntaxException, FrontlineException {
        return com.miriro.frontline.BasicBean.listSummary(flContext, "Software", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    /**
     * Summary list - related to list
     * @link #list method
     * @param flContext A FlContext object containing the frontline context
     * to be used for this bean operations.
     * @param fields the SQL fields to be retrieved
     * @param query the search query criteria, can be null.
     * @param orderBy the field names used to sort the result list, can be null.
     * @param andThenOr the query criteria combination flag.
     * @return a vector containing the summary of all beans matching the search criteria
     * @throws FrontlineException if an error occurs while listing objects
     * from the database table
     */
    public static java.util.Vector listSummary(com.miriro.frontline.FlContext flContext, String[] fields, String[][] query, String[] orderBy, boolean andThenOr)
            throws SyntaxException, FrontlineException {
        return com.miriro.frontline.BasicBean.listSummary(flContext, "Software", fields, query, orderBy, 0, 0, andThenOr);
    }

    /**
     * Summary list - related to list
     * @link #list method
     * @param flContext A FlContext object containing the frontline context
     * to be used for this bean operations.
     * @param fields the SQL fields to be retrieved
     * @param query the search query criteria, can be null.
     * @param beginIndex the first index of the list to be retrieved.
     * @param nbEntry the maximum number of objects to be retrieved.
     * @return a vector containing the summary of all beans matching the search criteria
     * @throws FrontlineException if an error occurs while listing objects
     * from the database table
     */
    public static java.util.Vector listSummary(com.miriro.frontline.FlContext flContext, String[] fields, String[][] query, int beginIndex, int nbEntry)
            throws SyntaxException, FrontlineException {
        return com.miriro.frontline.BasicBean.listSummary(flContext, "Software", fields, query, (String[]) null, beginIndex, nbEntry, false);
    }

    /**
     * Summary list - related to list
     * @link #list method
     * @param flContext A FlContext object containing the frontline context
     * to be used for this bean operations.
     * @param fields the SQL fields to be retrieved
     * @param query the search query criteria, can be null.
     * @param beginIndex the first index of the list to be retrieved.
     * @param nbEntry the maximum number of objects to be retrieved.
     * @param andThenOr the query criteria combination flag.
     * @return a vector containing the summary of all beans matching the search criteria
     * @throws FrontlineException if an error occurs while listing objects
     * from the database table
     */
    public static java.util.Vector listSummary(com.miriro.frontline.FlContext flContext, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
            throws SyntaxException, FrontlineException {
        return com.miriro.frontline.BasicBean.listSummary(flContext, "Software", fields, query, (String[]) null, beginIndex, nbEntry, andThenOr);
    }

    /**
     * Summary list - related to list
     * @link #list method
     * @param flContext A FlContext object containing the frontline context
     * to be used for this bean operations.
     * @param fields the SQL fields to be retrieved
     * @param query the search query criteria, can be null.
     * @param andThenOr the query criteria combination flag.
     * @return a vector containing the summary of all beans matching the search criteria
     * @throws FrontlineException if an error occurs while listing objects
     * from the database table
     */
    public static java.util.Vector listSummary(com.miriro.frontline.FlContext flContext, String[] fields, String[][] query, boolean andThenOr)
            throws SyntaxException, FrontlineException {
        return com.miriro.frontline.BasicBean.listSummary(flContext, "Software", fields, query, (String[]) null, 0, 0, andThenOr);
    }

    /**
     * Summary list - related to list
     * @link #list method
     * @param flContext A FlContext object containing the frontline context
     * to be used for this bean operations.
     * @param fields the SQL fields to be retrieved
     * @param orderBy the field names used to sort the result list, can be null.
     * @return a vector containing the summary of all beans matching the search criteria
     * @throws FrontlineException if an error occurs while listing objects
     * from the database table
     */
    public static java.util.Vector listSummary(com.miriro.frontline.FlContext flContext, String[] fields, String[] orderBy)
            throws SyntaxException, FrontlineException {
        return com.miriro.frontline.BasicBean.listSummary(flContext, "Software", fields, (String[][]) null, orderBy, 0, 0, false);
    }

    /**
     * Summary list - related to list
     * @link #list method
     * @param flContext A FlContext object containing the frontline context
     * to be used for this bean operations.
     * @param fields the SQL fields to be retrieved
     * @param orderBy the field names used to sort the result list, can be null.
     * @param beginIndex the first index of the list to be retrieved.
     * @param nbEntry the maximum number of objects to be retrieved.
     * @return a vector containing the summary of all beans matching the search criteria
     * @throws FrontlineException if an error occurs while listing objects
     * from the database table
     */
    public static java.util.Vector listSummary(com.miriro.frontline.FlContext flContext, String[] fields, String[] orderBy, int beginIndex, int nbEntry)
            throws SyntaxException, FrontlineException {
        return com.miriro.frontline.BasicBean.listSummary(flContext, "Software", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
    }

    /**
     * Summary list - related to list
     * @link #list method
     * @param session the HttpSession containing the Frontline Context to be used.
     * @param fields the SQL fields to be retrieved
     * @return a vector containing the summary of all beans matching the search criteria
     * @throws FrontlineException if an error occurs while listing objects
     * from the database table
     */
    public static java.util.Vector listSummary(javax.servlet.http.HttpSession session, String[] fields)
            throws SyntaxException, FrontlineException {
        // Session forms of listSummary, with the same defaults as the FlContext forms above.
        return com.miriro.frontline.BasicBean.listSummary(session, "Software", fields, (String[][]) null, (String[]) null, 0, 0, false);
    }

    /**
     * Summary list - related to list
     * @link #list method
     * @param session the HttpSession containing the Frontline Context to be used.
     * @param fields the SQL fields to be retrieved
     * @param beginIndex the first index of the list to be retrieved.
     * @param nbEntry the maximum number of objects to be retrieved.
     * @return a vector containing the summary of all beans matching the search criteria
     * @throws FrontlineException if an error occurs while listing objects
     * from the database table
     */
    public static java.util.Vector listSummary(javax.servlet.http.HttpSession session, String[] fields, int beginIndex, int nbEntry)
            throws SyntaxException, FrontlineException {
        return com.miriro.frontline.BasicBean.listSummary(session, "Software", fields, (String[][]) null, (String[]) null, beginIndex, nbEntry, false);
    }

    /**
     * Summary list - related to list
     * @link #list method
     * @param session the HttpSession containing the Frontline Context to be used.
     * @param fields the SQL fields to be retrieved
     * @param query the search query criteria, can be null.
     * @return a vector containing the summary of all beans matching the search criteria
     * @throws FrontlineException if an error occurs while listing objects
     * from the database table
     */
    public static java.util.Vector listSummary(javax.servlet.http.HttpSession session, String[] fields, String[][] query)
            throws SyntaxException, FrontlineException {
        return com.miriro.frontline.BasicBean.listSummary(session, "Software", fields, query, (String[]) null, 0, 0, false);
    }

    /**
     * Summary list - related to list
     * @link #list method
     * @param session the HttpSession containing the Frontline Context to be used.
     * @param fields the SQL fields to be retrieved
     * @param query the search query criteria, can be null.
     * @param orderBy the field names used to sort the result list, can be null.
     * @return a vector containing the summary of all beans matching the search criteria
     * @throws FrontlineException if an error occurs while listing objects
     * from the database table
     */
    public static java.util.Vector listSummary(javax.servlet.http.HttpSession session, String[] fields, String[][] query, String[] orderBy)
            throws SyntaxException, FrontlineException {
        return com.miriro.frontline.BasicBean.listSummary(session, "Software", fields, query, orderBy, 0, 0, false);
    }

    /**
     * Summary list - related to list
     * @link #list method
     * @param session the HttpSession containing the Frontline Context to be used.
     * @param fields the SQL fields to be retrieved
     * @param query the search query criteria, can be null.
     * @param orderBy the field names used to sort the result list, can be null.
     * @param beginIndex the first index of the list to be retrieved.
     * @param nbEntry the maximum number of objects to be retrieved.
     * @return a vector containing the summary of all beans matching the search criteria
     * @throws FrontlineException if an error occurs while listing objects
     * from the database table
     */
    public static java.util.Vector listSummary(javax.servlet.http.HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
            throws SyntaxException, FrontlineException {
        return com.miriro.frontline.BasicBean.listSummary(session, "Software", fields, query, orderBy, beginIndex, nbEntry, false);
    }

    /**
     * Summary list - related to list
     * @link #list method
     * @param session the HttpSession containing the Frontline Context to be used.
     * @param fields the SQL fields to be retrieved
     * @param query the search query criteria, can be null.
     * @param orderBy the field names used to sort the result list, can be null.
     * @param beginIndex the first index of the list to be retrieved.
     * @param nbEntry the maximum number of objects to be retrieved.
     * @param andThenOr the query criteria combination flag.
     * @return a vector containing the summary of all beans matching the search criteria
     * @throws FrontlineException if an error occurs while listing objects
     * from the database table
     */
    public static java.util.Vector listSummary(javax.servlet.http.HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
            throws SyntaxException, FrontlineException {
        return com.miriro.frontline.BasicBean.listSummary(session, "Software", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    /**
     * Summary list - related to list
     * @link #list method
     * @param session the HttpSession containing the Frontline Context to be used.
     * @param fields the SQL fields to be retrieved
     * @param query the search query criteria, can be null.
     * @param orderBy the field names used to sort the result list, can be null.
     * @param andThenOr the query criteria combination flag.
     * @return a vector containing the summary of all beans matching the search criteria
     * @throws FrontlineException if an error occurs while listing objects
     * from the database table
     */
    public static java.util.Vector listSummary(javax.servlet.http.HttpSession session, String[] fields, String[][] query, String[] orderBy, boolean andThenOr)
            throws SyntaxException, FrontlineException {
        return com.miriro.frontline.BasicBean.listSummary(session, "Software", fields, query, orderBy, 0, 0, andThenOr);
    }

    /**
     * Summary list - related to list
     * @link #list method
     * @param session the HttpSession containing the Frontline Context to be used.
     * @param fields the SQL fields to be retrieved
     * @param query the search query criteria, can be null.
     * @param beginIndex the first index of the list to be retrieved.
     * @param nbEntry the maximum number of objects to be retrieved.
     * @return a vector containing the summary of all beans matching the search criteria
     * @throws FrontlineException if an error occurs while listing objects
     * from the database table
     */
    public static java.util.Vector listSummary(javax.servlet.http.HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry)
            throws SyntaxException, FrontlineException {
        return com.miriro.frontline.BasicBean.listSummary(session, "Software", fields, query, (String[]) null, beginIndex, nbEntry, false);
    }

    /**
     * Summary list - related to list
     * @link #list method
     * @param session the HttpSession containing the Frontline Context to be used.
     * @param fields the SQL fields to be retrieved
     * @param query the search query criteria, can be null.
     * @param beginIndex the first index of the list to be retrieved.
     * @param nbEntry the maximum number of objects to be retrieved.
     * @param andThenOr the query criteria combination flag.
     * @return a vector containing the summary of all beans matching the search criteria
     * @throws FrontlineException if an error occurs while listing objects
     * from the database table
     */
    public static java.util.Vector listSummary(javax.servlet.http.HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
            throws SyntaxException, FrontlineException {
        return com.miriro.frontline.BasicBean.listSummary(session, "Software", fields, query, (String[]) null, beginIndex, nbEntry, andThenOr);
    }

    /**
     * Summary list - related to list
     * @link #list method
     * @param session the HttpSession containing the Frontline Context to be used.
     * @param fields the SQL fields to be retrieved
     * @param query the search query criteria, can be null.
     * @param andThenOr the query criteria combination flag.
     * @return a vector containing the summary of all beans matching the search criteria
     * @throws FrontlineException if an error occurs while listing objects
     * from the database table
     */
    public static java.util.Vector listSummary(javax.servlet.http.HttpSession session, String[] fields, String[][] query, boolean andThenOr)
            throws SyntaxException, FrontlineException {
        return com.miriro.frontline.BasicBean.listSummary(session, "Software", fields, query, (String[]) null, 0, 0, andThenOr);
    }

    /**
     * Summary list - related to list
     * @link #list method
     * @param session the HttpSession containing the Frontline Context to be used.
     * @param fields the SQL fields to be retrieved
     * @param orderBy the field names used to sort the result list, can be null.
     * @return a vector containing the summary of all beans matching the search criteria
     * @throws FrontlineException if an error occurs while listing objects
     * from the database table
     */
    public static java.util.Vector listSummary(javax.servlet.http.HttpSession session, String[] fields, String[] orderBy)
            throws SyntaxException, FrontlineException {
        return com.miriro.frontline.BasicBean.listSummary(session, "Software", fields, (String[][]) null, orderBy, 0, 0, false);
    }

    /**
     * Summary list - related to list
     * @link #list method
     * @param session the HttpSession containing the Frontline Context to be used.
     * @param fields the SQL fields to be retrieved
     * @param orderBy the field names used to sort the result list, can be null.
     * @param beginIndex the first index of the list to be retrieved.
     * @param nbEntry the maximum number of objects to be retrieved.
     * @return a vector containing the summary of all beans matching the search criteria
     * @throws FrontlineException if an error occurs while listing objects
     * from the database table
     */
    public static java.util.Vector listSummary(javax.servlet.http.HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry)
            throws SyntaxException, FrontlineException {
        return com.miriro.frontline.BasicBean.listSummary(session, "Software", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
    }

    /**
     * Post-delete hook - does nothing
     * @throws FrontlineException
     */
    protected void postDelete()
            throws FrontlineException
    {
    }

    /**
     * Post-load hook - does nothing
     * @throws FrontlineException
     */
    protected void postLoad()
            throws FrontlineException
    {
    }

    /**
     * Post-save hook - does nothing
     * @throws FrontlineException
     */
    protected void postSave()
            throws FrontlineException
    {
    }

    /**
     * Pre-delete hook - does nothing
     * @throws FrontlineException
     */
    protected void preDelete()
            throws FrontlineException
    {
    }

    /**
     * Pre-load hook - does nothing
     * @throws FrontlineException
     */
    protected void preLoad()
            throws FrontlineException
    {
    }

    /**
     * Pre-save hook - does nothing
     * @throws FrontlineException
     */
    protected void preSave()
            throws FrontlineException
    {
    }

    /**
     * Retrieve the standard fields from the given page request.
     * Fields listed in "$$presentFields" but missing from the request
     * are reset to their empty value.
     */
    public void populateStandardsFromRequest(javax.servlet.http.HttpServletRequest request)
            throws FrontlineException
    {
        // Only the fields handled below are read from the request. SfwID, SfwCreID, SfwModID,
        // SfwCrDt, SfwUpd, SfwMbm and SfwMbs are never taken from it and keep their current
        // values.
        java.util.Enumeration names = request.getParameterNames();
        String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
        // From here on the separator is never null. SfwRoleHidden values below are split on it, so
        // a request without $$multivalSeparator splits them on "|".
        if (multivalSeparator == null)
            multivalSeparator = "|";
        // presentFields only matters for fields absent from the request; a field that is sent is
        // taken from the request whether or not it is listed here.
        java.util.Vector presentFields = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);
        String param = null;
        // The parameter names are copied into a Vector because an Enumeration can be walked only
        // once, while every field below needs its own membership test.
        java.util.Vector attributeNames = new java.util.Vector();
        while (names.hasMoreElements())
            attributeNames.addElement(names.nextElement());
        // Each field below follows the same three-way rule. A parameter sent in the request
        // overwrites the field. A field named in $$presentFields but not sent is reset to its
        // empty value. A field that is neither sent nor listed keeps what the bean already held.
        // This lets a page update only the fields it shows, and still clear a field whose input
        // sends nothing when left empty.
        if (attributeNames.contains("SfwName"))
        {
            // Surrounding blanks are trimmed and an all-blank value is stored as null, the same
            // rule the setters apply. For example " Suite " becomes "Suite" and "   " clears the
            // field.
            param = Utils.translateParam(context, request.getParameter("SfwName")).trim();
            sfwName = param.equals("") ? null : param;
        }
        else if (presentFields.contains("SfwName"))
        {
            // Listed but not sent: the field is cleared to null, which saveStandards writes as SQL
            // NULL.
            sfwName = null;
        }
        if (attributeNames.contains("SfwDisplayName"))
        {
            param = Utils.translateParam(context, request.getParameter("SfwDisplayName")).trim();
            sfwDisplayName = param.equals("") ? null : param;
        }
        else if (presentFields.contains("SfwDisplayName"))
        {
            sfwDisplayName = null;
        }
        if (attributeNames.contains("SfwIcon"))
        {
            param = Utils.translateParam(context, request.getParameter("SfwIcon")).trim();
            sfwIcon = param.equals("") ? null : param;
        }
        else if (presentFields.contains("SfwIcon"))
        {
            sfwIcon = null;
        }
        if (attributeNames.contains("SfwIconName"))
        {
            param = Utils.translateParam(context, request.getParameter("SfwIconName")).trim();
            sfwIconName = param.equals("") ? null : param;
        }
        else if (presentFields.contains("SfwIconName"))
        {
            sfwIconName = null;
        }
        if (attributeNames.contains("SfwDisplayNameIsCode"))
        {
            param = Utils.translateParam(context, request.getParameter("SfwDisplayNameIsCode")).trim();
            // new Boolean(String) gives true only for "true" in any letter case; "1", "on" or
            // "yes" all give false, so the page must send true or false for this flag. An empty
            // value also means false.
            sfwDisplayNameIsCode = param.equals("") ? false : new Boolean(param).booleanValue();
        }
        else if (presentFields.contains("SfwDisplayNameIsCode"))
        {
            // Listed but not sent counts as false. This is how an unticked checkbox, which
            // browsers do not submit, turns the flag off.
            sfwDisplayNameIsCode = false;
        }
        if (attributeNames.contains("SfwInternalIndex"))
        {
            param = Utils.translateParam(context, request.getParameter("SfwInternalIndex")).trim();
            try
            {
                // An empty value stores Integer.MIN_VALUE, the bean's unset marker, which
                // saveStandards writes as SQL null. The text is parsed through
                // Utils.formatNumberFromWeb with the session, then cut to an int with intValue,
                // which drops any fractional part of the parsed number.
                sfwInternalIndex = param.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue();
            }
            catch (ParseException pe)
            {
                // Throwing here leaves the fields handled earlier in this method already
                // overwritten, so the bean is partly updated. The ParseException itself is not
                // chained into the new exception.
                throw new FrontlineException("Cannot parse sfwInternalIndex field value as a Number");
            }
        }
        else if (presentFields.contains("SfwInternalIndex"))
        {
            // Listed but not sent: the index becomes unset rather than 0.
            sfwInternalIndex = Integer.MIN_VALUE;
        }
        if (attributeNames.contains("SfwPosition"))
        {
            param = Utils.translateParam(context, request.getParameter("SfwPosition")).trim();
            try
            {
                // Same rule as SfwInternalIndex: empty means unset, and anything else is parsed
                // with the session's web number format and cut to an int.
                sfwPosition = param.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue();
            }
            catch (ParseException pe)
            {
                // As above, fields set before this point stay changed when this is thrown.
                throw new FrontlineException("Cannot parse sfwPosition field value as a Number");
            }
        }
        else if (presentFields.contains("SfwPosition"))
        {
            sfwPosition = Integer.MIN_VALUE;
        }
        if (attributeNames.contains("SfwStandard"))
        {
            param = Utils.translateParam(context, request.getParameter("SfwStandard")).trim();
            // Same boolean rule as SfwDisplayNameIsCode: only "true", in any letter case, gives
            // true.
            sfwStandard = param.equals("") ? false : new Boolean(param).booleanValue();
        }
        else if (presentFields.contains("SfwStandard"))
        {
            sfwStandard = false;
        }
        if (attributeNames.contains("SfwInactive"))
        {
            param = Utils.translateParam(context, request.getParameter("SfwInactive")).trim();
            sfwInactive = param.equals("") ? false : new Boolean(param).booleanValue();
        }
        else if (presentFields.contains("SfwInactive"))
        {
            sfwInactive = false;
        }
        if (attributeNames.contains("SfwHidden"))
        {
            param = Utils.translateParam(context, request.getParameter("SfwHidden")).trim();
            sfwHidden = param.equals("") ? false : new Boolean(param).booleanValue();
        }
        else if (presentFields.contains("SfwHidden"))
        {
            sfwHidden = false;
        }
        if (attributeNames.contains("SfwCode"))
        {
            param = Utils.translateParam(context, request.getParameter("SfwCode")).trim();
            // Blank input is stored as null, never as "", so the saved column gets SQL NULL rather
            // than an empty string.
            sfwCode = param.equals("") ? null : param;
        }
        else if (presentFields.contains("SfwCode"))
        {
            sfwCode = null;
        }
        if (attributeNames.contains("SfwRoleHidden"))
        {
            // All values of a repeated parameter are read, for example one for each selected
            // option of a multiple select. Each value is trimmed before use.
            String[] params = Utils.translateParameterValues(context, request.getParameterValues("SfwRoleHidden"));
            java.util.Vector newValues = new java.util.Vector();
            for (int i = 0; i < params.length; i++)
            {
                param = params[i];
                newValues.addElement(param.trim());
            }
            // A single value may hold several values joined by the separator
            if (newValues.size() == 1)
                newValues = Utils.explodeList((String) newValues.elementAt(0), multivalSeparator);
            // Null and empty entries are dropped. Values ["A", ""] keep only "A", and a single
            // joined string "A|B" becomes ["A", "B"] when the separator is "|". Two or more
            // separate values are kept as they are and are not split further.
            java.util.Vector values = new java.util.Vector();
            for (int i = 0; i < newValues.size(); i++)
            {
                param = (String) newValues.elementAt(i);
                if (param != null && !"".equals(param))
                    values.addElement(param);
            }
            // An empty result is stored as null and never as an empty Vector, matching
            // setSfwRoleHidden and the getter's unset rule.
            if (values.size() == 0)
                sfwRoleHidden = null;
            else
                sfwRoleHidden = values;
        }
        else if (presentFields.contains("SfwRoleHidden"))
        {
            // Listed but not sent: every SfwRoleHidden value is removed.
            sfwRoleHidden = null;
        }
    }

    /**
     * Retrieve the standard fields of the current object
     * from the given ResultSet, and the multivalued SfwRoleHidden
     * field from the database.
     */
    public void populateStandardsFromRS(java.sql.ResultSet rs)
            throws java.sql.SQLException, FrontlineException
    {
        // The data dictionary is fetched before any column is read. It supplies the field
        // description that dbGetMultival needs for SfwRoleHidden at the end.
        com.miriro.frontline.DataDictionary dico = getContext().getDataDictionary();
        sfwID = rs.getString("SfwID");
        // String columns are trimmed but not checked for blanks. A column holding only spaces
        // loads as "", which the getters then treat as unset: they reset it to null and throw
        // FieldNotInitializedException.
        sfwID = sfwID == null ? null : sfwID.trim();
        sfwName = rs.getString("SfwName");
        sfwName = sfwName == null ? null : sfwName.trim();
        sfwDisplayName = rs.getString("SfwDisplayName");
        sfwDisplayName = sfwDisplayName == null ? null : sfwDisplayName.trim();
        sfwIcon = rs.getString("SfwIcon");
        sfwIcon = sfwIcon == null ? null : sfwIcon.trim();
        sfwIconName = rs.getString("SfwIconName");
        sfwIconName = sfwIconName == null ? null : sfwIconName.trim();
        // getBoolean returns false for SQL NULL, so a NULL flag column loads as false and is later
        // written back as 0 by saveStandards.
        sfwDisplayNameIsCode = rs.getBoolean("SfwDisplayNameIsCode");
        // getInt returns 0 for SQL NULL. wasNull must be checked straight after this read and
        // before any other column is read, otherwise it reports on the wrong column. NULL becomes
        // Integer.MIN_VALUE so it stays distinct from a stored 0.
        sfwInternalIndex = rs.getInt("SfwInternalIndex");
        if (rs.wasNull())
            sfwInternalIndex = Integer.MIN_VALUE;
        // Same NULL handling as SfwInternalIndex; keep the wasNull check directly after this
        // getInt.
        sfwPosition = rs.getInt("SfwPosition");
        if (rs.wasNull())
            sfwPosition = Integer.MIN_VALUE;
        sfwStandard = rs.getBoolean("SfwStandard");
        sfwInactive = rs.getBoolean("SfwInactive");
        sfwHidden = rs.getBoolean("SfwHidden");
        sfwCreID = rs.getString("SfwCreID");
        sfwCreID = sfwCreID == null ? null : sfwCreID.trim();
        sfwModID = rs.getString("SfwModID");
        sfwModID = sfwModID == null ? null : sfwModID.trim();
        // Timestamps stay null when the column is NULL, and the Date getters then throw
        // FieldNotInitializedException.
        sfwCrDt = rs.getTimestamp("SfwCrDt");
        sfwUpd = rs.getTimestamp("SfwUpd");
        // Same NULL to Integer.MIN_VALUE rule as the other int columns, applied to SfwMbm here and
        // SfwMbs below.
        sfwMbm = rs.getInt("SfwMbm");
        if (rs.wasNull())
            sfwMbm = Integer.MIN_VALUE;
        sfwMbs = rs.getInt("SfwMbs");
        if (rs.wasNull())
            sfwMbs = Integer.MIN_VALUE;
        sfwCode = rs.getString("SfwCode");
        sfwCode = sfwCode == null ? null : sfwCode.trim();
        // SfwRoleHidden is not read from this row. It is loaded through dbGetMultival, keyed by
        // the record's SfwID, after all the plain columns have been assigned.
        try
        {
            sfwRoleHidden = dbGetMultival(dico.getFieldByName("SfwRoleHidden"), rs.getString("SfwID"));
        }
        catch (FrontlineException ex)
        {
            // Only the message of the original FrontlineException is kept inside the new one; its
            // stack trace is not chained.
            throw new FrontlineException("[SoftwareBean.populateFromRS()] unable to retrieve multival value for field SfwRoleHidden (" + ex.getMessage() + ")");
        }
        catch (Exception ex)
        {
            // Any other exception, unchecked ones included, becomes a FrontlineException that
            // names its class. An SQLException thrown by dbGetMultival is wrapped here. An
            // SQLException from the column reads above is outside this try and reaches the caller
            // unchanged.
            throw new FrontlineException("[SoftwareBean.populateFromRS()] unknown exception on retrieving field SfwRoleHidden (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
        }
    }

    /**
     * Returns the standard columns and values to be saved in database from
     * this object.
     * @param columnNames a vector of column names
     * @param columnValues a vector of column values (correctly formatted).
     */
    protected void saveStandards(java.util.Vector columnNames, java.util.Vector columnValues)
            throws FrontlineException
    {
        getContext().getDataDictionary();
        // columnNames and columnValues are filled in step. Every name is followed by exactly one
        // value, so index i of one list matches index i of the other. A new column must add both,
        // in the same order.
        columnNames.addElement("SfwName");
        // A null string is added as the bare word null, unquoted, so it reaches the statement as
        // SQL NULL. Other strings go through Utils.formatToSQL with the current context.
        if (sfwName == null)
            columnValues.addElement("null");
        else
            columnValues.addElement(Utils.formatToSQL(context, sfwName));
        columnNames.addElement("SfwDisplayName");
        if (sfwDisplayName == null)
            columnValues.addElement("null");
        else
            columnValues.addElement(Utils.formatToSQL(context, sfwDisplayName));
        columnNames.addElement("SfwIcon");
        if (sfwIcon == null)
            columnValues.addElement("null");
        else
            columnValues.addElement(Utils.formatToSQL(context, sfwIcon));
        columnNames.addElement("SfwIconName");
        if (sfwIconName == null)
            columnValues.addElement("null");
        else
            columnValues.addElement(Utils.formatToSQL(context, sfwIconName));
        columnNames.addElement("SfwDisplayNameIsCode");
        // Booleans are always written as 1 or 0, never as null.
        columnValues.addElement(sfwDisplayNameIsCode ? "1" : "0");
        columnNames.addElement("SfwInternalIndex");
        // Integer.MIN_VALUE is written as null, so that value itself cannot be stored. For
        // example, setSfwInternalIndex(Integer.MIN_VALUE) saves NULL, which reloads as unset.
        if (sfwInternalIndex == Integer.MIN_VALUE)
            columnValues.addElement("null");
        else
            columnValues.addElement(String.valueOf(sfwInternalIndex));
        columnNames.addElement("SfwPosition");
        if (sfwPosition == Integer.MIN_VALUE)
            columnValues.addElement("null");
        else
            columnValues.addElement(String.valueOf(sfwPosition));
        columnNames.addElement("SfwStandard");
        columnValues.addElement(sfwStandard ? "1" : "0");
        columnNames.addElement("SfwInactive");
        columnValues.addElement(sfwInactive ? "1" : "0");
        columnNames.addElement("SfwHidden");
        columnValues.addElement(sfwHidden ? "1" : "0");
        // SfwMbm and SfwMbs are saved here even though populateStandardsFromRequest never sets
        // them; they keep whatever the load or their setters gave them.
        columnNames.addElement("SfwMbm");
        if (sfwMbm == Integer.MIN_VALUE)
            columnValues.addElement("null");
        else
            columnValues.addElement(String.valueOf(sfwMbm));
        columnNames.addElement("SfwMbs");
        if (sfwMbs == Integer.MIN_VALUE)
            columnValues.addElement("null");
        else
            columnValues.addElement(String.valueOf(sfwMbs));
        // SfwCode is the last column added. SfwID, SfwCreID, SfwModID, SfwCrDt, SfwUpd and
        // SfwRoleHidden are not added by this method at all.
        columnNames.addElement("SfwCode");
        if (sfwCode == null)
            columnValues.addElement("null");
        else
            columnValues.addElement(Utils.formatToSQL(context, sfwCode));
    }

    // SfwID setters/getters
    /**
     * SfwID setter
     * @param newSfwID - a SfwID String field value
     */
    public void setSfwID(String newSfwID)
    {
        // Blank or null input clears the field. " ab " is stored as "ab", and "   " is stored as
        // null.
        if (newSfwID == null || "".equals(newSfwID.trim()))
            sfwID = null;
        else
            sfwID = newSfwID.trim();
    }

    /**
     * SfwID getter
     * @return a SfwID String field value
     * @throws FieldNotInitializedException if value is null or empty
     */
    public String getSfwID()
            throws FieldNotInitializedException
    {
        // An empty string, which a blank column can leave after populateStandardsFromRS trims it,
        // is reset to null before the throw, so the field ends in its single unset form.
        if (sfwID == null || "".equals(sfwID))
        {
            sfwID = null;
            throw new FieldNotInitializedException("SfwID");
        }
        else
            return sfwID;
    }

    /**
     * ID setter
     * @param newSfwID - a SfwID String field value
     */
    public void setID(String newSfwID)
    {
        // setID and setSfwID apply the same rule to the same field; a change to one must be
        // mirrored in the other.
        if (newSfwID == null || "".equals(newSfwID.trim()))
            sfwID = null;
        else
            sfwID = newSfwID.trim();
    }

    /**
     * ID getter
     * @return a SfwID String field value
     * @throws FieldNotInitializedException if value is null or empty
     */
    public String getID()
            throws FieldNotInitializedException
    {
        // getID mirrors getSfwID, including the reset of "" to null before throwing.
        if (sfwID == null || "".equals(sfwID))
        {
            sfwID = null;
            throw new FieldNotInitializedException("SfwID");
        }
        else
            return sfwID;
    }

    // SfwName setters/getters
    /**
     * SfwName setter
     * @param newSfwName - a SfwName String field value
     */
    public void setSfwName(String newSfwName)
    {
        // Same trim and null rule as setSfwID.
        if (newSfwName == null || "".equals(newSfwName.trim()))
            sfwName = null;
        else
            sfwName = newSfwName.trim();
    }

    /**
     * SfwName getter
     * @return a SfwName String field value
     * @throws FieldNotInitializedException if value is null or empty
     */
    public String getSfwName()
            throws FieldNotInitializedException
    {
        // "" is normalised to null before the throw, as for SfwID.
        if (sfwName == null || "".equals(sfwName))
        {
            sfwName = null;
            throw new FieldNotInitializedException("SfwName");
        }
        else
            return sfwName;
    }

    // SfwDisplayName setters/getters
    /**
     * SfwDisplayName setter
     * @param newSfwDisplayName - a SfwDisplayName String field value
     */
    public void setSfwDisplayName(String newSfwDisplayName)
    {
        if (newSfwDisplayName == null || "".equals(newSfwDisplayName.trim()))
            sfwDisplayName = null;
        else
            sfwDisplayName = newSfwDisplayName.trim();
    }

    /**
     * SfwDisplayName getter
     * @return a SfwDisplayName String field value
     * @throws FieldNotInitializedException if value is null or empty
     */
    public String getSfwDisplayName()
            throws FieldNotInitializedException
    {
        if (sfwDisplayName == null || "".equals(sfwDisplayName))
        {
            sfwDisplayName = null;
            throw new FieldNotInitializedException("SfwDisplayName");
        }
        else
            return sfwDisplayName;
    }

    // SfwIcon setters/getters
    /**
     * SfwIcon setter
     * @param newSfwIcon - a SfwIcon String field value
     */
    public void setSfwIcon(String newSfwIcon)
    {
        if (newSfwIcon == null || "".equals(newSfwIcon.trim()))
            sfwIcon = null;
        else
            sfwIcon = newSfwIcon.trim();
    }

    /**
     * SfwIcon getter
     * @return a SfwIcon String field value
     * @throws FieldNotInitializedException if value is null or empty
     */
    public String getSfwIcon()
            throws FieldNotInitializedException
    {
        if (sfwIcon == null || "".equals(sfwIcon))
        {
            sfwIcon = null;
            throw new FieldNotInitializedException("SfwIcon");
        }
        else
            return sfwIcon;
    }

    // SfwIconName setters/getters
    /**
     * SfwIconName setter
     * @param newSfwIconName - a SfwIconName String field value
     */
    public void setSfwIconName(String newSfwIconName)
    {
        if (newSfwIconName == null || "".equals(newSfwIconName.trim()))
            sfwIconName = null;
        else
            sfwIconName = newSfwIconName.trim();
    }

    /**
     * SfwIconName getter
     * @return a SfwIconName String field value
     * @throws FieldNotInitializedException if value is null or empty
     */
    public String getSfwIconName()
            throws FieldNotInitializedException
    {
        if (sfwIconName == null || "".equals(sfwIconName))
        {
            sfwIconName = null;
            throw new FieldNotInitializedException("SfwIconName");
        }
        else
            return sfwIconName;
    }

    // SfwDisplayNameIsCode setters/getters
    /**
     * SfwDisplayNameIsCode setter
     * @param newSfwDisplayNameIsCode - a SfwDisplayNameIsCode boolean primitive field value
     */
    public void setSfwDisplayNameIsCode(boolean newSfwDisplayNameIsCode)
    {
        // Booleans are stored as given; there is no value that means unset.
        sfwDisplayNameIsCode = newSfwDisplayNameIsCode;
    }

    /**
     * SfwDisplayNameIsCode getter
     * @return a SfwDisplayNameIsCode boolean primitive field value
     */
    public boolean isSfwDisplayNameIsCode()
            throws FieldNotInitializedException
    {
        // This getter never throws, despite its throws clause; false stands both for false and for
        // a NULL column.
        return sfwDisplayNameIsCode;
    }

    // SfwInternalIndex setters/getters
    /**
     * SfwInternalIndex setter
     * @param newSfwInternalIndex - a SfwInternalIndex int field value
     */
    public void setSfwInternalIndex(int newSfwInternalIndex)
    {
        // Passing Integer.MIN_VALUE marks the field unset, so the getter then throws and
        // saveStandards writes null.
        sfwInternalIndex = newSfwInternalIndex;
    }

    /**
     * SfwInternalIndex getter
     * @return a SfwInternalIndex int field value
     * @throws FieldNotInitializedException if value is not set
     */
    public int getSfwInternalIndex()
            throws FieldNotInitializedException
    {
        // 0 and negative values other than Integer.MIN_VALUE are returned as normal values.
        if (sfwInternalIndex == Integer.MIN_VALUE)
        {
            throw new FieldNotInitializedException("SfwInternalIndex");
        }
        else
            return sfwInternalIndex;
    }

    // SfwPosition setters/getters
    /**
     * SfwPosition setter
     * @param newSfwPosition - a SfwPosition int field value
     */
    public void setSfwPosition(int newSfwPosition)
    {
        sfwPosition = newSfwPosition;
    }

    /**
     * SfwPosition getter
     * @return a SfwPosition int field value
     * @throws FieldNotInitializedException if value is not set
     */
    public int getSfwPosition()
            throws FieldNotInitializedException
    {
        if (sfwPosition == Integer.MIN_VALUE)
        {
            throw new FieldNotInitializedException("SfwPosition");
        }
        else
            return sfwPosition;
    }

    // SfwStandard setters/getters
    /**
     * SfwStandard setter
     * @param newSfwStandard - a SfwStandard boolean primitive field value
     */
    public void setSfwStandard(boolean newSfwStandard)
    {
        sfwStandard = newSfwStandard;
    }

    /**
     * SfwStandard getter
     * @return a SfwStandard boolean primitive field value
     */
    public boolean isSfwStandard()
            throws FieldNotInitializedException
    {
        // Never throws; the throws clause is only declared.
        return sfwStandard;
    }

    // SfwInactive setters/getters
    /**
     * SfwInactive setter
     * @param newSfwInactive - a SfwInactive boolean primitive field value
     */
    public void setSfwInactive(boolean newSfwInactive)
    {
        sfwInactive = newSfwInactive;
    }

    /**
     * SfwInactive getter
     * @return a SfwInactive boolean primitive field value
     */
    public boolean isSfwInactive()
            throws FieldNotInitializedException
    {
        return sfwInactive;
    }

    // SfwHidden setters/getters
    /**
     * SfwHidden setter
     * @param newSfwHidden - a SfwHidden boolean primitive field value
     */
    public void setSfwHidden(boolean newSfwHidden)
    {
        sfwHidden = newSfwHidden;
    }

    /**
     * SfwHidden getter
     * @return a SfwHidden boolean primitive field value
     */
    public boolean isSfwHidden()
            throws FieldNotInitializedException
    {
        return sfwHidden;
    }

    // SfwCreID setters/getters
    /**
     * SfwCreID setter
     * @param newSfwCreID - a SfwCreID String field value
     */
    public void setSfwCreID(String newSfwCreID)
    {
        // Same trim and null rule as the other string setters.
        if (newSfwCreID == null || "".equals(newSfwCreID.trim()))
            sfwCreID = null;
        else
            sfwCreID = newSfwCreID.trim();
    }

    /**
     * SfwCreID getter
     * @return a SfwCreID String field value
     * @throws FieldNotInitializedException if value is null or empty
     */
    public String getSfwCreID()
            throws FieldNotInitializedException
    {
        // "" is normalised to null before the throw.
        if (sfwCreID == null || "".equals(sfwCreID))
        {
            sfwCreID = null;
            throw new FieldNotInitializedException("SfwCreID");
        }
        else
            return sfwCreID;
    }

    /**
     * CreID setter
     * @param newSfwCreID - a SfwCreID String field value
     */
    protected void setCreID(String newSfwCreID)
    {
        // Protected alias of setSfwCreID with the same trimming rule; keep the two in step.
        if (newSfwCreID == null || "".equals(newSfwCreID.trim()))
            sfwCreID = null;
        else
            sfwCreID = newSfwCreID.trim();
    }

    /**
     * CreID getter
     * @return a SfwCreID String field value
     * @throws FieldNotInitializedException if value is null or empty
     */
    public String getCreID()
            throws FieldNotInitializedException
    {
        if (sfwCreID == null || "".equals(sfwCreID))
        {
            sfwCreID = null;
            throw new FieldNotInitializedException("SfwCreID");
        }
        else
            return sfwCreID;
    }

    // SfwModID setters/getters
    /**
     * SfwModID setter
     * @param newSfwModID - a SfwModID String field value
     */
    public void setSfwModID(String newSfwModID)
    {
        if (newSfwModID == null || "".equals(newSfwModID.trim()))
            sfwModID = null;
        else
            sfwModID = newSfwModID.trim();
    }

    /**
     * SfwModID getter
     * @return a SfwModID String field value
     * @throws FieldNotInitializedException if value is null or empty
     */
    public String getSfwModID()
            throws FieldNotInitializedException
    {
        if (sfwModID == null || "".equals(sfwModID))
        {
            sfwModID = null;
            throw new FieldNotInitializedException("SfwModID");
        }
        else
            return sfwModID;
    }

    /**
     * ModID setter
     * @param newSfwModID - a SfwModID String field value
     */
    protected void setModID(String newSfwModID)
    {
        // Protected alias of setSfwModID with the same trimming rule.
        if (newSfwModID == null || "".equals(newSfwModID.trim()))
            sfwModID = null;
        else
            sfwModID = newSfwModID.trim();
    }

    /**
     * ModID getter
     * @return a SfwModID String field value
     * @throws FieldNotInitializedException if value is null or empty
     */
    public String getModID()
            throws FieldNotInitializedException
    {
        if (sfwModID == null || "".equals(sfwModID))
        {
            sfwModID = null;
            throw new FieldNotInitializedException("SfwModID");
        }
        else
            return sfwModID;
    }

    // SfwCrDt setters/getters
    /**
     * SfwCrDt setter
     * @param newSfwCrDt - a SfwCrDt Date field value
     */
    public void setSfwCrDt(Date newSfwCrDt)
    {
        // The Date is stored by reference and not copied. Later changes to the caller's object
        // change this bean, and the getter hands out the same object.
        sfwCrDt = newSfwCrDt;
    }

    /**
     * SfwCrDt getter
     * @return a SfwCrDt Date field value
     * @throws FieldNotInitializedException if value is null
     */
    public Date getSfwCrDt()
            throws FieldNotInitializedException
    {
        // Only null counts as unset; any Date, including one at time zero, is returned.
        if (sfwCrDt == null)
        {
            throw new FieldNotInitializedException("SfwCrDt");
        }
        else
            return sfwCrDt;
    }

    /**
     * CrDt setter
     * @param newSfwCrDt - a SfwCrDt Date field value
     */
    protected void setCrDt(Date newSfwCrDt)
    {
        // Protected alias of setSfwCrDt; it also stores the reference as given.
        sfwCrDt = newSfwCrDt;
    }

    /**
     * CrDt getter
     * @return a SfwCrDt Date field value
     * @throws FieldNotInitializedException if value is null
     */
    public Date getCrDt()
            throws FieldNotInitializedException
    {
        if (sfwCrDt == null)
        {
            throw new FieldNotInitializedException("SfwCrDt");
        }
        else
            return sfwCrDt;
    }

    // SfwUpd setters/getters
    /**
     * SfwUpd setter
     * @param newSfwUpd - a SfwUpd Date field value
     */
    public void setSfwUpd(Date newSfwUpd)
    {
        // Stored by reference, like SfwCrDt.
        sfwUpd = newSfwUpd;
    }

    /**
     * SfwUpd getter
     * @return a SfwUpd Date field value
     * @throws FieldNotInitializedException if value is null
     */
    public Date getSfwUpd()
            throws FieldNotInitializedException
    {
        if (sfwUpd == null)
        {
            throw new FieldNotInitializedException("SfwUpd");
        }
        else
            return sfwUpd;
    }

    /**
     * Upd setter
     * @param newSfwUpd - a SfwUpd Date field value
     */
    protected void setUpd(Date newSfwUpd)
    {
        // Protected alias of setSfwUpd.
        sfwUpd = newSfwUpd;
    }

    /**
     * Upd getter
     * @return a SfwUpd Date field value
     * @throws FieldNotInitializedException if value is null
     */
    public Date getUpd()
            throws FieldNotInitializedException
    {
        if (sfwUpd == null)
        {
            throw new FieldNotInitializedException("SfwUpd");
        }
        else
            return sfwUpd;
    }

    // SfwMbm setters/getters
    /**
     * SfwMbm setter
     * @param newSfwMbm - a SfwMbm int field value
     */
    public void setSfwMbm(int newSfwMbm)
    {
        // Integer.MIN_VALUE here marks SfwMbm unset and makes saveStandards write null.
        sfwMbm = newSfwMbm;
    }

    /**
     * SfwMbm getter
     * @return a SfwMbm int field value
     * @throws FieldNotInitializedException if value is not set
     */
    public int getSfwMbm()
            throws FieldNotInitializedException
    {
        // Throws only for Integer.MIN_VALUE; a stored 0 is a real value.
        if (sfwMbm == Integer.MIN_VALUE)
        {
            throw new FieldNotInitializedException("SfwMbm");
        }
        else
            return sfwMbm;
    }

    /**
     * Mbm setter
     * @param newSfwMbm - a SfwMbm int field value
     */
    protected void setMbm(int newSfwMbm)
    {
        // Protected alias of setSfwMbm; keep it in step with that setter.
        sfwMbm = newSfwMbm;
    }

    /**
     * Mbm getter
     * @return a SfwMbm int field value
     * @throws FieldNotInitializedException if value is not set
     */
    public int getMbm()
            throws FieldNotInitializedException
    {
        if (sfwMbm == Integer.MIN_VALUE)
        {
            throw new FieldNotInitializedException("SfwMbm");
        }
        else
            return sfwMbm;
    }

    // SfwMbs setters/getters
    /**
     * SfwMbs setter
     * @param newSfwMbs - a SfwMbs int field value
     */
    public void setSfwMbs(int newSfwMbs)
    {
        // Integer.MIN_VALUE here marks SfwMbs unset and makes saveStandards write null.
        sfwMbs = newSfwMbs;
    }

    /**
     * SfwMbs getter
     * @return a SfwMbs int field value
     * @throws FieldNotInitializedException if value is not set
     */
    public int getSfwMbs()
            throws FieldNotInitializedException
    {
        if (sfwMbs == Integer.MIN_VALUE)
        {
            throw new FieldNotInitializedException("SfwMbs");
        }
        else
            return sfwMbs;
    }

    /**
     * Mbs setter
     * @param newSfwMbs - a SfwMbs int field value
     */
    protected void setMbs(int newSfwMbs)
    {
        // Protected alias of setSfwMbs.
        sfwMbs = newSfwMbs;
    }

    /**
     * Mbs getter
     * @return a SfwMbs int field value
     * @throws FieldNotInitializedException if value is not set
     */
    public int getMbs()
            throws FieldNotInitializedException
    {
        if (sfwMbs == Integer.MIN_VALUE)
        {
            throw new FieldNotInitializedException("SfwMbs");
        }
        else
            return sfwMbs;
    }

    // SfwCode setters/getters
    /**
     * SfwCode setter
     * @param newSfwCode - a SfwCode String field value
     */
    public void setSfwCode(String newSfwCode)
    {
        // Same trim and null rule as the other string setters, so "  " clears the code.
        if (newSfwCode == null || "".equals(newSfwCode.trim()))
            sfwCode = null;
        else
            sfwCode = newSfwCode.trim();
    }

    /**
     * SfwCode getter
     * @return a SfwCode String field value
     * @throws FieldNotInitializedException if value is null or empty
     */
    public String getSfwCode()
            throws FieldNotInitializedException
    {
        if (sfwCode == null || "".equals(sfwCode))
        {
            sfwCode = null;
            throw new FieldNotInitializedException("SfwCode");
        }
        else
            return sfwCode;
    }

    // SfwRoleHidden setters/getters
    /**
     * SfwRoleHidden setter
     * @param newSfwRoleHidden - a SfwRoleHidden Vector field value.
     * The Vector should contain String fields only.
     */
    public void setSfwRoleHidden(java.util.Vector newSfwRoleHidden)
    {
        if (newSfwRoleHidden == null)
            sfwRoleHidden = null;
        else
        {
            // A new Vector is built, so later changes to the argument do not reach the bean.
            java.util.Vector values = new java.util.Vector();
            for (int i = 0; i < newSfwRoleHidden.size(); i++)
            {
                // Any element that is not a String fails here with ClassCastException. Entries are
                // not trimmed here, unlike on the request path.
                String strValue = (String) newSfwRoleHidden.elementAt(i);
                if (strValue != null && !"".equals(strValue))
                    values.addElement((String) newSfwRoleHidden.elementAt(i));
            }
            // A list with no usable entries, for example ["", null], is stored as null and not as
            // an empty Vector.
            if (values.size() > 0)
                sfwRoleHidden = values;
            else
                sfwRoleHidden = null;
        }
    }

    /**
     * SfwRoleHidden getter
     * @return a SfwRoleHidden Vector field value.
     * The Vector should contain String fields only.
     * @throws FieldNotInitializedException if no attribute is assigned to it
     */
    public java.util.Vector getSfwRoleHidden()
            throws FieldNotInitializedException
    {
        // Returns the bean's own Vector, not a copy, so changes the caller makes to it change the
        // bean. An empty Vector is reset to null and reported as unset.
        if (sfwRoleHidden == null || sfwRoleHidden.size() <= 0)
        {
            sfwRoleHidden = null;
            throw new FieldNotInitializedException("SfwRoleHidden");
        }
        else
            return sfwRoleHidden;
    }

    // Software id
    private java.lang.String sfwID = null;
    private java.lang.String sfwName = null;
    private java.lang.String sfwDisplayName = null;
    private java.lang.String sfwIcon = null;
    private java.lang.String sfwIconName = null;
    /**
     * Boolean fields default to false and have no unset state; a NULL column also loads as false.
     */
    private boolean sfwDisplayNameIsCode = false;
    // Int fields use Integer.MIN_VALUE as "not set"
    private int sfwInternalIndex = Integer.MIN_VALUE;
    private int sfwPosition = Integer.MIN_VALUE;
    private boolean sfwStandard = false;
    private boolean sfwInactive = false;
    private boolean sfwHidden = false;
    // Creator and last modifier ids
    private java.lang.String sfwCreID = null;
    /**
     * Neither id is read from a request or written by saveStandards; they change only through the
     * ResultSet load and the setters.
     */
    private java.lang.String sfwModID = null;
    // Creation and last modification timestamps
    private Date sfwCrDt = null;
    /**
     * Null until loaded or set, and never written by saveStandards.
     */
    private Date sfwUpd = null;
    /**
     * SfwMbm and SfwMbs are never read from a request but are saved with the standard columns,
     * with Integer.MIN_VALUE meaning unset.
     */
    private int sfwMbm = Integer.MIN_VALUE;
    private int sfwMbs = Integer.MIN_VALUE;
    /**
     * Cleared to null on blank input, like the other string fields.
     */
    private java.lang.String sfwCode = null;
    // Multivalued field, not saved with the standard columns
    private java.util.Vector sfwRoleHidden = null;
}
