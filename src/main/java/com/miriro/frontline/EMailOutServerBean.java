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
 * Bean for one row of the EMailOutServer table. Text fields hold null when unset, and the two int
 * fields hold Integer.MIN_VALUE when unset. The getters throw FieldNotInitializedException rather
 * than return either marker. The static list and listSummary overloads are thin wrappers that only
 * add the table name and defaults.
 */
public class EMailOutServerBean extends BasicBean implements FrontlineLoadable
{
    /**
     * This is a fixed serialization id. Changing it makes instances serialized with the old value
     * fail to deserialize.
     */
    private static final long serialVersionUID = 2011L;
    /**
     * One logger is shared by all instances. In the code here it only records SQLExceptions raised
     * by the ResultSet constructors.
     */
    private final static Log logger = LogFactory.getLog(EMailOutServerBean.class);

       /**
        * The String fields start as null. Setters store them trimmed and turn a blank value into
        * null, so a non-null field set through a setter is never blank.
        */
       private String                EosID                           = null ;
       private String                EosName                         = null ;
       private String                EosType                         = null ;
       private String                EosSmtpAdress                   = null ;
       private String                EosLogin                        = null ;
       private String                EosPwd                          = null ;
       /**
        * Integer.MIN_VALUE means "no value" for this int. It is the start value, a SQL NULL is
        * read into it, saveStandards writes it as the SQL literal null, and getEosMbs throws
        * FieldNotInitializedException for it. As a result the real number Integer.MIN_VALUE can
        * never be stored in this column through the bean.
        */
       private int                   EosMbs                          = Integer.MIN_VALUE ;
       private String                EosCreID                        = null ;
       private String                EosModID                        = null ;
       private Date                  EosCrDt                         = null ;
       private Date                  EosUpd                          = null ;

       /**
        * Uses the same Integer.MIN_VALUE "no value" marker as EosMbs. It is read, saved and
        * checked the same way.
        */
       private int                   EosMbm                          = Integer.MIN_VALUE ;

       private String                EosSmtpProtocol                 = null ;

/**
 * EMailOutServerBean main constructor
 */
    public EMailOutServerBean () throws FrontlineException
	{
        // Every constructor assigns the table name itself. This one sets neither a context nor a
        // session and loads nothing.
        SQL_TABLE_NAME = "EMailOutServer";
    }

/**
 * EMailOutServerBean constructor from a context
 *
 *@param flContext FlContext object containing the database connection used to fill up the bean
 */
    public EMailOutServerBean (final FlContext flContext) throws FrontlineException
	{
        SQL_TABLE_NAME = "EMailOutServer";
        // The context is only stored; no row is loaded.
        this.context = flContext ;
    }

/**
 * EMailOutServerBean constructor from a session
 *
 *@param session HttpSession object containing the database connection used to fill up the bean
 */
    public EMailOutServerBean (final HttpSession session) throws FrontlineException
	{
        SQL_TABLE_NAME = "EMailOutServer";
        this.session = session ;
        // The session is stored first and then passed to initializeContext. No row is loaded.
        initializeContext (session) ;
    }

/**
 * EMailOutServerBean constructor with an id
 *
 *@param id identifier of the bean to load
 *@param flContext FlContext object containing the database connection used to populate the bean
 */
    public EMailOutServerBean (final String id, final FlContext flContext) throws FrontlineException, AccessDeniedException
	{
        SQL_TABLE_NAME = "EMailOutServer";
        this.context = flContext ;
        try {
            // SQL_TABLE_NAME and the context are assigned before populateFromID runs. The load
            // only starts once both are in place.
            populateFromID (id);
        } catch (final FrontlineException ex) {
            // Only the message of the original exception is carried into the new one, together
            // with the id that failed to load. AccessDeniedException is not caught here and
            // reaches the caller unchanged.
            throw new FrontlineException ("[EMailOutServerBean.populateFromID()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
        }
    }

/**
 * EMailOutServerBean constructor with an id and an HttpSession
 *
 *@param id identifier of the bean to load
 *@param session HttpSession object containing the database connection used to populate the bean
 */
    public EMailOutServerBean (final String id, final HttpSession session) throws FrontlineException, AccessDeniedException
	{
        SQL_TABLE_NAME = "EMailOutServer";
        this.session = session ;
        // The session is stored and passed to initializeContext before populateFromID runs, so the
        // load starts only after both steps.
        initializeContext (session) ;
        try {
            populateFromID (id);
        } catch (final FrontlineException ex) {
            // Same wrapping as the FlContext variant: the new exception carries the id and the
            // original message only.
            throw new FrontlineException ("[EMailOutServerBean.populateFromID()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
        }
    }

/**
 * EMailOutServerBean constructor with a ResultSet
 *
 *@param rs ResultSet containing the bean fields
 *@param flContext FlContext object containing the database connection used to populate the bean
 */
    public EMailOutServerBean (final ResultSet rs, final FlContext flContext) throws FrontlineException, AccessDeniedException
	{
        // The table name and context are set before populateFromRS reads the current row of rs.
        SQL_TABLE_NAME = "EMailOutServer";
        this.context = flContext ;
        try {
            // An SQLException here is logged and rethrown as a FrontlineException, so the caller
            // never receives a bean whose fields were only partly filled from the row.
            populateFromRS (rs);
        } catch (final SQLException ex) {
            logger.error("Error populating from ResultSet EMailOutServer ctor", ex);
            throw new FrontlineException ("[EMailOutServerBean.populateFromRS()] unable to initialize bean from ResultSet (" + ex.getMessage() + ")");
        }
    }

/**
 * EMailOutServerBean constructor with a ResultSet
 *
 *@param rs ResultSet containing the bean fields
 *@param session HttpSession object containing the database connection used to populate the bean
 */
    public EMailOutServerBean (final ResultSet rs, final HttpSession session) throws FrontlineException, AccessDeniedException
	{
        SQL_TABLE_NAME = "EMailOutServer";
        this.session = session ;
        initializeContext (session) ;
        try {
            populateFromRS (rs);
        } catch (final SQLException ex) {
            // As in the FlContext variant, an SQLException while reading the row is logged and
            // rethrown as a FrontlineException.
            logger.error("Error populating from ResultSet EMailOutServer ctor", ex);
            throw new FrontlineException ("[EMailOutServerBean.populateFromRS()] unable to initialize bean from ResultSet (" + ex.getMessage() + ")");
        }
    }

/**
 * EMailOutServerBean.list() all database entries as a Vector
 *
 *@param flContext FlContext object containing the database connection used to fill up the bean
 *
 *@return Vector containing all the beans
 */
    public static Vector list (final FlContext flContext) throws SyntaxException, FrontlineException
	{
        // No overload in this class takes a table name as its second argument. This call, and
        // every list call below, therefore binds to the inherited list with the table
        // "EMailOutServer". The values 0, 0 and false are what every overload passes for the
        // paging and andThenOr arguments it does not take. The (String[][]) cast gives the null
        // query a type so the call selects the intended overload.
        return list (flContext, "EMailOutServer", (String[][]) null, null, 0, 0, false);
    }

/**
 * EMailOutServerBean.list() all database entries as a Vector
 *
 *@param flContext FlContext object containing the database connection used to fill up the bean
 *@param beginIterator int iterator from which to retrieve the result set
 *@param displayLength int number of EMailOutServerBean objects to retrieve
 *
 *@return Vector containing all the beans
 */
    public static Vector list (final FlContext flContext, final int beginIterator, final int displayLength) throws SyntaxException, FrontlineException
	{
        // The same delegation with the caller's paging values. Query and order are null.
        return list (flContext, "EMailOutServer", (String[][]) null, null, beginIterator, displayLength, false);
    }

/**
 * EMailOutServerBean.list(query) all database entries as a Vector
 *
 *@param flContext FlContext object containing the database connection used to fill up the bean
 *@param query Simple condition.
 *
 *@return Vector containing all the beans corresponding to the query
 */
    public static Vector list (final FlContext flContext, final String[][] query) throws SyntaxException, FrontlineException
	{
        // Only a query is given. The (String[]) cast types the null order array; paging is 0, 0
        // and andThenOr is false.
        return list (flContext, "EMailOutServer", query, (String[]) null, 0, 0, false);
    }

/**
 * EMailOutServerBean.list(query) all database entries as a Vector
 *
 *@param flContext FlContext object containing the database connection used to fill up the bean
 *@param query Simple condition.
 *@param orderByArray array containing the order by fields.
 *
 *@return Vector containing all the beans corresponding to the query
 */
    public static Vector list (final FlContext flContext, final String[][] query, final String[] orderByArray) throws SyntaxException, FrontlineException
	{
        return list (flContext, "EMailOutServer", query, orderByArray, 0, 0, false);
    }

/**
 * EMailOutServerBean.list(query) all database entries as a Vector
 *
 *@param flContext FlContext object containing the database connection used to fill up the bean
 *@param query Simple condition.
 *@param orderByArray array containing the order by fields.
 *@param beginIterator int iterator from which to retrieve the result set
 *@param displayLength int number of EMailOutServerBean objects to retrieve
 *
 *@return Vector containing all the beans corresponding to the query
 */
    public static Vector list (final FlContext flContext, final String[][] query, final String[] orderByArray, final int beginIterator, final int displayLength) throws SyntaxException, FrontlineException
	{
        return list (flContext, "EMailOutServer", query, orderByArray, beginIterator, displayLength, false);
    }

/**
 * EMailOutServerBean.list(query) all database entries as a Vector
 *
 *@param flContext FlContext object containing the database connection used to fill up the bean
 *@param query Simple condition.
 *@param orderByArray array containing the order by fields.
 *@param beginIterator int iterator from which to retrieve the result set
 *@param displayLength int number of EMailOutServerBean objects to retrieve
 *@param andThenOr boolean true if the query is made up as condition1 AND condition2 OR condition3...
 *
 *@return Vector containing all the beans corresponding to the query
 */
    public static Vector list (final FlContext flContext, final String[][] query, final String[] orderByArray,
                               final int beginIterator, final int displayLength, final boolean andThenOr) throws SyntaxException, FrontlineException
	{
        // All arguments are passed through unchanged; only the table name is added.
        return list (flContext, "EMailOutServer", query, orderByArray, beginIterator, displayLength, andThenOr);
    }

/**
 * EMailOutServerBean.list(query) all database entries as a Vector
 *
 *@param flContext FlContext object containing the database connection used to fill up the bean
 *@param query Simple condition.
 *@param orderByArray array containing the order by fields.
 *@param andThenOr boolean true if the query is made up as condition1 AND condition2 OR condition3...
 *
 *@return Vector containing all the beans corresponding to the query
 */
    public static Vector list (final FlContext flContext, final String[][] query, final String[] orderByArray, final boolean andThenOr) throws SyntaxException, FrontlineException
	{
        return list (flContext, "EMailOutServer", query, orderByArray, 0, 0, andThenOr);
    }

/**
 * EMailOutServerBean.list(query) all database entries as a Vector
 *
 *@param flContext FlContext object containing the database connection used to fill up the bean
 *@param query Simple condition.
 *@param beginIterator int iterator from which to retrieve the result set
 *@param displayLength int number of EMailOutServerBean objects to retrieve
 *
 *@return Vector containing all the beans corresponding to the query
 */
    public static Vector list (final FlContext flContext, final String[][] query, final int beginIterator, final int displayLength) throws SyntaxException, FrontlineException
	{
        return list (flContext, "EMailOutServer", query, (String[]) null, beginIterator, displayLength, false);
    }

/**
 * EMailOutServerBean.list(query) all database entries as a Vector
 *
 *@param flContext FlContext object containing the database connection used to fill up the bean
 *@param query Simple condition.
 *@param beginIterator int iterator from which to retrieve the result set
 *@param displayLength int number of EMailOutServerBean objects to retrieve
 *@param andThenOr boolean true if the query is made up as condition1 AND condition2 OR condition3...
 *
 *@return Vector containing all the beans corresponding to the query
 */
    public static Vector list (final FlContext flContext, final String[][] query, final int beginIterator,
                               final int displayLength, final boolean andThenOr) throws SyntaxException, FrontlineException
	{
        return list (flContext, "EMailOutServer", query, (String[]) null, beginIterator, displayLength, andThenOr);
     }

/**
 * EMailOutServerBean.list(query) all database entries as a Vector
 *
 *@param flContext FlContext object containing the database connection used to fill up the bean
 *@param query Simple condition.
 *@param andThenOr boolean true if the query is made up as condition1 AND condition2 OR condition3...
 *
 *@return Vector containing all the beans corresponding to the query
 */
    public static Vector list (final FlContext flContext, final String[][] query, final boolean andThenOr) throws SyntaxException, FrontlineException
	{
        return list (flContext, "EMailOutServer", query, (String[]) null, 0, 0, andThenOr);
     }

/**
 * EMailOutServerBean.list(orderBy) all database entries as a Vector
 *
 *@param flContext FlContext object containing the database connection used to fill up the bean
 *@param orderByArray array containing the order by fields.
 *
 *@return Vector containing all the beans corresponding to the query
 */
    public static Vector list (final FlContext flContext, final String[] orderByArray) throws SyntaxException, FrontlineException
	{
        return list (flContext, "EMailOutServer", (String[][]) null, orderByArray, 0, 0, false);
    }

/**
 * EMailOutServerBean.list(orderBy) all database entries as a Vector
 *
 *@param flContext FlContext object containing the database connection used to fill up the bean
 *@param orderByArray array containing the order by fields.
 *@param beginIterator int iterator from which to retrieve the result set
 *@param displayLength int number of EMailOutServerBean objects to retrieve
 *
 *@return Vector containing all the beans corresponding to the query
 */
    public static Vector list (final FlContext flContext, final String[] orderByArray, final int beginIterator,
                               final int displayLength) throws SyntaxException, FrontlineException
	{
        return list (flContext, "EMailOutServer", (String[][]) null, orderByArray, beginIterator, displayLength, false);
    }

/**
 * EMailOutServerBean.list() all database entries as a Vector
 *
 *@param session HttpSession object containing the database connection used to fill up the bean
 *
 *@return Vector containing all the beans
 */
    public static Vector list (final HttpSession session) throws SyntaxException, FrontlineException
	{
        // Session-based counterpart of list(FlContext). The same defaults and the same inherited
        // target apply, with the session in place of the context.
        return list (session, "EMailOutServer", (String[][]) null, null, 0, 0, false);
    }

/**
 * EMailOutServerBean.list() all database entries as a Vector
 *
 *@param session HttpSession object containing the database connection used to fill up the bean
 *@param beginIterator int iterator from which to retrieve the result set
 *@param displayLength int number of EMailOutServerBean objects to retrieve
 *
 *@return Vector containing all the beans
 */
    public static Vector list (final HttpSession session, final int beginIterator, final int displayLength) throws SyntaxException, FrontlineException
	{
        return list (session, "EMailOutServer", (String[][]) null, null, beginIterator, displayLength, false);
    }

/**
 * EMailOutServerBean.list(query) all database entries as a Vector
 *
 *@param session HttpSession object containing the database connection used to fill up the bean
 *@param query Simple condition.
 *
 *@return Vector containing all the beans corresponding to the query
 */
    public static Vector list (final HttpSession session, final String[][] query) throws SyntaxException, FrontlineException
	{
        return list (session, "EMailOutServer", query, null, 0, 0, false);
    }

/**
 * EMailOutServerBean.list(query) all database entries as a Vector
 *
 *@param session HttpSession object containing the database connection used to fill up the bean
 *@param query Simple condition.
 *@param orderByArray array containing the order by fields.
 *
 *@return Vector containing all the beans corresponding to the query
 */
    public static Vector list (final HttpSession session, final String[][] query, final String[] orderByArray) throws SyntaxException, FrontlineException
	{
        return list (session, "EMailOutServer", query, orderByArray, 0, 0, false);
    }

/**
 * EMailOutServerBean.list(query) all database entries as a Vector
 *
 *@param session HttpSession object containing the database connection used to fill up the bean
 *@param query Simple condition.
 *@param orderByArray array containing the order by fields.
 *@param beginIterator int iterator from which to retrieve the result set
 *@param displayLength int number of EMailOutServerBean objects to retrieve
 *
 *@return Vector containing all the beans corresponding to the query
 */
    public static Vector list (final HttpSession session, final String[][] query, final String[] orderByArray, final int beginIterator, final int displayLength) throws SyntaxException, FrontlineException
	{
        return list (session, "EMailOutServer", query, orderByArray, beginIterator, displayLength, false);
    }

/**
 * EMailOutServerBean.list(query) all database entries as a Vector
 *
 *@param session HttpSession object containing the database connection used to fill up the bean
 *@param query Simple condition.
 *@param orderByArray array containing the order by fields.
 *@param beginIterator int iterator from which to retrieve the result set
 *@param displayLength int number of EMailOutServerBean objects to retrieve
 *@param andThenOr boolean true if the query is made up as condition1 AND condition2 OR condition3...
 *
 *@return Vector containing all the beans corresponding to the query
 */
    public static Vector list (final HttpSession session, final String[][] query, final String[] orderByArray,
                               final int beginIterator, final int displayLength, final boolean andThenOr) throws SyntaxException, FrontlineException
	{
        // Session variant that passes every argument through unchanged.
        return list (session, "EMailOutServer", query, orderByArray, beginIterator, displayLength, andThenOr);
    }

/**
 * EMailOutServerBean.list(query) all database entries as a Vector
 *
 *@param session HttpSession object containing the database connection used to fill up the bean
 *@param query Simple condition.
 *@param orderByArray array containing the order by fields.
 *@param andThenOr boolean true if the query is made up as condition1 AND condition2 OR condition3...
 *
 *@return Vector containing all the beans corresponding to the query
 */
    public static Vector list (final HttpSession session, final String[][] query, final String[] orderByArray, final boolean andThenOr) throws SyntaxException, FrontlineException
	{
        return list (session, "EMailOutServer", query, orderByArray, 0, 0, andThenOr);
    }

/**
 * EMailOutServerBean.list(query) all database entries as a Vector
 *
 *@param session HttpSession object containing the database connection used to fill up the bean
 *@param query Simple condition.
 *@param beginIterator int iterator from which to retrieve the result set
 *@param displayLength int number of EMailOutServerBean objects to retrieve
 *
 *@return Vector containing all the beans corresponding to the query
 */
    public static Vector list (final HttpSession session, final String[][] query, final int beginIterator, final int displayLength) throws SyntaxException, FrontlineException
	{
        return list (session, "EMailOutServer", query, null, beginIterator, displayLength, false);
     }

/**
 * EMailOutServerBean.list(query) all database entries as a Vector
 *
 *@param session HttpSession object containing the database connection used to fill up the bean
 *@param query Simple condition.
 *@param beginIterator int iterator from which to retrieve the result set
 *@param displayLength int number of EMailOutServerBean objects to retrieve
 *@param andThenOr boolean true if the query is made up as condition1 AND condition2 OR condition3...
 *
 *@return Vector containing all the beans corresponding to the query
 */
    public static Vector list (final HttpSession session, final String[][] query, final int beginIterator, final int displayLength, final boolean andThenOr) throws SyntaxException, FrontlineException
	{
        return list (session, "EMailOutServer", query, null, beginIterator, displayLength, andThenOr);
     }

/**
 * EMailOutServerBean.list(query) all database entries as a Vector
 *
 *@param session HttpSession object containing the database connection used to fill up the bean
 *@param query Simple condition.
 *@param andThenOr boolean true if the query is made up as condition1 AND condition2 OR condition3...
 *
 *@return Vector containing all the beans corresponding to the query
 */
    public static Vector list (final HttpSession session, final String[][] query, final boolean andThenOr) throws SyntaxException, FrontlineException
	{
        return list (session, "EMailOutServer", query, null, 0, 0, andThenOr);
     }

/**
 * EMailOutServerBean.list(orderBy) all database entries as a Vector
 *
 *@param session HttpSession object containing the database connection used to fill up the bean
 *@param orderByArray array containing the order by fields.
 *
 *@return Vector containing all the beans corresponding to the query
 */
    public static Vector list (final HttpSession session, final String[] orderByArray) throws SyntaxException, FrontlineException
	{
        return list (session, "EMailOutServer", (String[][]) null, orderByArray, 0, 0, false);
    }

/**
 * EMailOutServerBean.list(orderBy) all database entries as a Vector
 *
 *@param session HttpSession object containing the database connection used to fill up the bean
 *@param orderByArray array containing the order by fields.
 *@param beginIterator int iterator from which to retrieve the result set
 *@param displayLength int number of EMailOutServerBean objects to retrieve
 *
 *@return Vector containing all the beans corresponding to the query
 */
    public static Vector list (final HttpSession session, final String[] orderByArray, final int beginIterator,
                               final int displayLength) throws SyntaxException, FrontlineException
	{
        return list (session, "EMailOutServer", (String[][]) null, orderByArray, beginIterator, displayLength, false);
    }

/**
 * EMailOutServerBean.listSummary() a summary list of database entries as a Vector
 *
 *@param flContext FlContext object containing the database connection used to fill up the bean
 *@param attributeList array containing the all the attributes to include in the summary.
 *
 *@return Vector containing all the beans corresponding to the query
 */
    public static Vector listSummary (final FlContext flContext, final String[] attributeList) throws SyntaxException, FrontlineException
	{
        // Delegates to BasicBean.listSummary with the table "EMailOutServer". attributeList is
        // passed on as given; query and order are null, paging is 0, 0 and andThenOr is false. The
        // other listSummary overloads differ only in which of these defaults they replace.
        return BasicBean.listSummary (flContext, "EMailOutServer", attributeList, (String[][]) null, null, 0, 0, false);
    }

/**
 * EMailOutServerBean.listSummary() a summary list of database entries as a Vector
 *
 *@param flContext FlContext object containing the database connection used to fill up the bean
 *@param attributeList array containing the all the attributes to include in the summary.
 *@param beginIterator int iterator from which to retrieve the result set
 *@param displayLength int number of EMailOutServerBean objects to retrieve
 *
 *@return Vector containing all the beans corresponding to the query
 */
    public static Vector listSummary (final FlContext flContext, final String[] attributeList, final int beginIterator,
                               final int displayLength) throws SyntaxException, FrontlineException
	{
        return BasicBean.listSummary (flContext, "EMailOutServer", attributeList, (String[][]) null, null, beginIterator, displayLength, false);
    }

/**
 * EMailOutServerBean.listSummary(query) all database entries as a Vector
 *
 *@param flContext FlContext object containing the database connection used to fill up the bean
 *@param attributeList array containing the all the attributes to include in the summary.
 *@param query Simple condition.
 *
 *@return Vector containing all the beans corresponding to the query
 */
    public static Vector listSummary (final FlContext flContext, final String[] attributeList, final String[][] query) throws SyntaxException, FrontlineException
	{
        return BasicBean.listSummary (flContext, "EMailOutServer", attributeList, query, (String[]) null, 0, 0, false);
    }

/**
 * EMailOutServerBean.listSummary(query) all database entries as a Vector
 *
 *@param flContext FlContext object containing the database connection used to fill up the bean
 *@param attributeList array containing the all the attributes to include in the summary.
 *@param query Simple condition.
 *@param orderByArray array containing the order by fields.
 *
 *@return Vector containing all the beans corresponding to the query
 */
    public static Vector listSummary (final FlContext flContext, final String[] attributeList, final String[][] query, final String[] orderByArray)
        throws SyntaxException, FrontlineException
	{
        return BasicBean.listSummary (flContext, "EMailOutServer", attributeList, query, orderByArray, 0, 0, false);
    }

/**
 * EMailOutServerBean.listSummary(query) all database entries as a Vector
 *
 *@param flContext FlContext object containing the database connection used to fill up the bean
 *@param attributeList array containing the all the attributes to include in the summary.
 *@param query Simple condition.
 *@param orderByArray array containing the order by fields.
 *@param beginIterator int iterator from which to retrieve the result set
 *@param displayLength int number of EMailOutServerBean objects to retrieve
 *
 *@return Vector containing all the beans corresponding to the query
 */
    public static Vector listSummary (final FlContext flContext, final String[] attributeList, final String[][] query, final String[] orderByArray, final int beginIterator, final int displayLength) throws SyntaxException, FrontlineException
	{
        return BasicBean.listSummary (flContext, "EMailOutServer", attributeList, query, orderByArray, beginIterator, displayLength, false);
    }

/**
 * EMailOutServerBean.listSummary(query) all database entries as a Vector
 *
 *@param flContext FlContext object containing the database connection used to fill up the bean
 *@param attributeList array containing the all the attributes to include in the summary.
 *@param query Simple condition.
 *@param orderByArray array containing the order by fields.
 *@param beginIterator int iterator from which to retrieve the result set
 *@param displayLength int number of EMailOutServerBean objects to retrieve
 *@param andThenOr boolean true if the query is made up as condition1 AND condition2 OR condition3...
 *
 *@return Vector containing all the beans corresponding to the query
 */
    public static Vector listSummary (final FlContext flContext, final String[] attributeList, final String[][] query, final String[] orderByArray,
                               final int beginIterator, final int displayLength, final boolean andThenOr) throws SyntaxException, FrontlineException
	{
        // All arguments are forwarded unchanged; only the table name is added.
        return BasicBean.listSummary (flContext, "EMailOutServer", attributeList, query, orderByArray, beginIterator, displayLength, andThenOr);
    }

/**
 * EMailOutServerBean.listSummary(query) all database entries as a Vector
 *
 *@param flContext FlContext object containing the database connection used to fill up the bean
 *@param attributeList array containing the all the attributes to include in the summary.
 *@param query Simple condition.
 *@param orderByArray array containing the order by fields.
 *@param andThenOr boolean true if the query is made up as condition1 AND condition2 OR condition3...
 *
 *@return Vector containing all the beans corresponding to the query
 */
    public static Vector listSummary (final FlContext flContext, final String[] attributeList, final String[][] query, final String[] orderByArray, final boolean andThenOr)
        throws SyntaxException, FrontlineException
	{
        return BasicBean.listSummary (flContext, "EMailOutServer", attributeList, query, orderByArray, 0, 0, andThenOr);
    }

/**
 * EMailOutServerBean.listSummary(query) all database entries as a Vector
 *
 *@param flContext FlContext object containing the database connection used to fill up the bean
 *@param attributeList array containing the all the attributes to include in the summary.
 *@param query Simple condition.
 *@param beginIterator int iterator from which to retrieve the result set
 *@param displayLength int number of EMailOutServerBean objects to retrieve
 *
 *@return Vector containing all the beans corresponding to the query
 */
    public static Vector listSummary (final FlContext flContext, final String[] attributeList, final String[][] query, final int beginIterator, final int displayLength) throws SyntaxException, FrontlineException
	{
        return BasicBean.listSummary (flContext, "EMailOutServer", attributeList, query, (String[]) null, beginIterator, displayLength, false);
    }

/**
 * EMailOutServerBean.listSummary(query) all database entries as a Vector
 *
 *@param flContext FlContext object containing the database connection used to fill up the bean
 *@param attributeList array containing the all the attributes to include in the summary.
 *@param query Simple condition.
 *@param beginIterator int iterator from which to retrieve the result set
 *@param displayLength int number of EMailOutServerBean objects to retrieve
 *@param andThenOr boolean true if the query is made up as condition1 AND condition2 OR condition3...
 *
 *@return Vector containing all the beans corresponding to the query
 */
    public static Vector listSummary (final FlContext flContext, final String[] attributeList, final String[][] query, final int beginIterator,
                               final int displayLength, final boolean andThenOr) throws SyntaxException, FrontlineException
	{
        return BasicBean.listSummary (flContext, "EMailOutServer", attributeList, query, (String[]) null, beginIterator, displayLength, andThenOr);
     }

/**
 * EMailOutServerBean.listSummary(query) all database entries as a Vector
 *
 *@param flContext FlContext object containing the database connection used to fill up the bean
 *@param attributeList array containing the all the attributes to include in the summary.
 *@param query Simple condition.
 *@param andThenOr boolean true if the query is made up as condition1 AND condition2 OR condition3...
 *
 *@return Vector containing all the beans corresponding to the query
 */
    public static Vector listSummary (final FlContext flContext, final String[] attributeList, final String[][] query, final boolean andThenOr) throws SyntaxException, FrontlineException
	{
        return BasicBean.listSummary (flContext, "EMailOutServer", attributeList, query, (String[]) null, 0, 0, andThenOr);
     }

/**
 * EMailOutServerBean.listSummary(orderBy) all database entries as a Vector
 *
 *@param flContext FlContext object containing the database connection used to fill up the bean
 *@param attributeList array containing the all the attributes to include in the summary.
 *@param orderByArray array containing the order by fields.
 *
 *@return Vector containing all the beans corresponding to the query
 */
    public static Vector listSummary (final FlContext flContext, final String[] attributeList, final String[] orderByArray) throws SyntaxException, FrontlineException
	{
        return BasicBean.listSummary (flContext, "EMailOutServer", attributeList, (String[][]) null, orderByArray, 0, 0, false);
    }

/**
 * EMailOutServerBean.listSummary(orderBy) all database entries as a Vector
 *
 *@param flContext FlContext object containing the database connection used to fill up the bean
 *@param attributeList array containing the all the attributes to include in the summary.
 *@param orderByArray array containing the order by fields.
 *@param beginIterator int iterator from which to retrieve the result set
 *@param displayLength int number of EMailOutServerBean objects to retrieve
 *
 *@return Vector containing all the beans corresponding to the query
 */
    public static Vector listSummary (final FlContext flContext, final String[] attributeList, final String[] orderByArray, final int beginIterator,
                               final int displayLength) throws SyntaxException, FrontlineException
	{
        return BasicBean.listSummary (flContext, "EMailOutServer", attributeList, (String[][]) null, orderByArray, beginIterator, displayLength, false);
    }

/**
 * EMailOutServerBean.listSummary() a list of database entries as a Vector
 *
 *@param session HttpSession object containing the database connection used to fill up the bean
 *@param attributeList array containing the all the attributes to include in the summary.
 *
 *@return Vector containing all the beans
 */
    public static Vector listSummary (final HttpSession session, final String[] attributeList) throws SyntaxException, FrontlineException
	{
        // Session-based counterpart of listSummary(FlContext, String[]), with the same defaults.
        return BasicBean.listSummary (session, "EMailOutServer", attributeList, (String[][]) null, null, 0, 0, false);
    }

/**
 * EMailOutServerBean.listSummary() a list of database entries as a Vector
 *
 *@param session HttpSession object containing the database connection used to fill up the bean
 *@param attributeList array containing the all the attributes to include in the summary.
 *@param beginIterator int iterator from which to retrieve the result set
 *@param displayLength int number of EMailOutServerBean objects to retrieve
 *
 *@return Vector containing all the beans
 */
    public static Vector listSummary (final HttpSession session, final String[] attributeList, final int beginIterator, final int displayLength) throws SyntaxException, FrontlineException
	{
        return BasicBean.listSummary (session, "EMailOutServer", attributeList, (String[][]) null, null, beginIterator, displayLength, false);
    }

/**
 * EMailOutServerBean.listSummary(query) all database entries as a Vector
 *
 *@param session HttpSession object containing the database connection used to fill up the bean
 *@param attributeList array containing the all the attributes to include in the summary.
 *@param query Simple condition.
 *
 *@return Vector containing all the beans corresponding to the query
 */
    public static Vector listSummary (final HttpSession session, final String[] attributeList, final String[][] query) throws SyntaxException, FrontlineException
	{
        return BasicBean.listSummary (session, "EMailOutServer", attributeList, query, (String[]) null, 0, 0, false);
    }

/**
 * EMailOutServerBean.listSummary(query) all database entries as a Vector
 *
 *@param session HttpSession object containing the database connection used to fill up the bean
 *@param attributeList array containing the all the attributes to include in the summary.
 *@param query Simple condition.
 *@param orderByArray array containing the order by fields.
 *
 *@return Vector containing all the beans corresponding to the query
 */
    public static Vector listSummary (final HttpSession session, final String[] attributeList, final String[][] query, final String[] orderByArray)
        throws SyntaxException, FrontlineException
	{
        return BasicBean.listSummary (session, "EMailOutServer", attributeList, query, orderByArray, 0, 0, false);
    }

/**
 * EMailOutServerBean.listSummary(query) all database entries as a Vector
 *
 *@param session HttpSession object containing the database connection used to fill up the bean
 *@param attributeList array containing the all the attributes to include in the summary.
 *@param query Simple condition.
 *@param orderByArray array containing the order by fields.
 *@param beginIterator int iterator from which to retrieve the result set
 *@param displayLength int number of EMailOutServerBean objects to retrieve
 *
 *@return Vector containing all the beans corresponding to the query
 */
    public static Vector listSummary (final HttpSession session, final String[] attributeList, final String[][] query, final String[] orderByArray, final int beginIterator, final int displayLength) throws SyntaxException, FrontlineException
	{
        return BasicBean.listSummary (session, "EMailOutServer", attributeList, query, orderByArray, beginIterator, displayLength, false);
    }

/**
 * EMailOutServerBean.listSummary(query) all database entries as a Vector
 *
 *@param session HttpSession object containing the database connection used to fill up the bean
 *@param attributeList array containing the all the attributes to include in the summary.
 *@param query Simple condition.
 *@param orderByArray array containing the order by fields.
 *@param beginIterator int iterator from which to retrieve the result set
 *@param displayLength int number of EMailOutServerBean objects to retrieve
 *@param andThenOr boolean true if the query is made up as condition1 AND condition2 OR condition3...
 *
 *@return Vector containing all the beans corresponding to the query
 */
    public static Vector listSummary (final HttpSession session, final String[] attributeList, final String[][] query, final String[] orderByArray,
                               final int beginIterator, final int displayLength, final boolean andThenOr) throws SyntaxException, FrontlineException
	{
        // Session variant that forwards every argument unchanged.
        return BasicBean.listSummary (session, "EMailOutServer", attributeList, query, orderByArray, beginIterator, displayLength, andThenOr);
    }

/**
 * EMailOutServerBean.listSummary(query) all database entries as a Vector
 *
 *@param session HttpSession object containing the database connection used to fill up the bean
 *@param attributeList array containing the all the attributes to include in the summary.
 *@param query Simple condition.
 *@param orderByArray array containing the order by fields.
 *@param andThenOr boolean true if the query is made up as condition1 AND condition2 OR condition3...
 *
 *@return Vector containing all the beans corresponding to the query
 */
    public static Vector listSummary (final HttpSession session, final String[] attributeList, final String[][] query, final String[] orderByArray, final boolean andThenOr)
        throws SyntaxException, FrontlineException
	{
        return BasicBean.listSummary (session, "EMailOutServer", attributeList, query, orderByArray, 0, 0, andThenOr);
    }

/**
 * EMailOutServerBean.listSummary(query) all database entries as a Vector
 *
 *@param session HttpSession object containing the database connection used to fill up the bean
 *@param attributeList array containing the all the attributes to include in the summary.
 *@param query Simple condition.
 *@param beginIterator int iterator from which to retrieve the result set
 *@param displayLength int number of EMailOutServerBean objects to retrieve
 *
 *@return Vector containing all the beans corresponding to the query
 */
    public static Vector listSummary (final HttpSession session, final String[] attributeList, final String[][] query, final int beginIterator, final int displayLength) throws SyntaxException, FrontlineException
	{
        return BasicBean.listSummary (session, "EMailOutServer", attributeList, query, (String[]) null, beginIterator, displayLength, false);
    }

/**
 * EMailOutServerBean.listSummary(query) all database entries as a Vector
 *
 *@param session HttpSession object containing the database connection used to fill up the bean
 *@param attributeList array containing the all the attributes to include in the summary.
 *@param query Simple condition.
 *@param beginIterator int iterator from which to retrieve the result set
 *@param displayLength int number of EMailOutServerBean objects to retrieve
 *@param andThenOr boolean true if the query is made up as condition1 AND condition2 OR condition3...
 *
 *@return Vector containing all the beans corresponding to the query
 */
    public static Vector listSummary (final HttpSession session, final String[] attributeList, final String[][] query, final int beginIterator,
                               final int displayLength, final boolean andThenOr) throws SyntaxException, FrontlineException
	{
        return BasicBean.listSummary (session, "EMailOutServer", attributeList, query, (String[]) null, beginIterator, displayLength, andThenOr);
     }

/**
 * EMailOutServerBean.listSummary(query) all database entries as a Vector
 *
 *@param session HttpSession object containing the database connection used to fill up the bean
 *@param attributeList array containing the all the attributes to include in the summary.
 *@param query Simple condition.
 *@param andThenOr boolean true if the query is made up as condition1 AND condition2 OR condition3...
 *
 *@return Vector containing all the beans corresponding to the query
 */
    public static Vector listSummary (final HttpSession session, final String[] attributeList, final String[][] query, final boolean andThenOr) throws SyntaxException, FrontlineException
	{
        return BasicBean.listSummary (session, "EMailOutServer", attributeList, query, (String[]) null, 0, 0, andThenOr);
     }

/**
 * EMailOutServerBean.listSummary(orderBy) all database entries as a Vector
 *
 *@param session HttpSession object containing the database connection used to fill up the bean
 *@param attributeList array containing the all the attributes to include in the summary.
 *@param orderByArray array containing the order by fields.
 *
 *@return Vector containing all the beans corresponding to the query
 */
    public static Vector listSummary (final HttpSession session, final String[] attributeList, final String[] orderByArray) throws SyntaxException, FrontlineException
	{
        return BasicBean.listSummary (session, "EMailOutServer", attributeList, (String[][]) null, orderByArray, 0, 0, false);
    }

/**
 * EMailOutServerBean.listSummary(orderBy) all database entries as a Vector
 *
 *@param session HttpSession object containing the database connection used to fill up the bean
 *@param attributeList array containing the all the attributes to include in the summary.
 *@param orderByArray array containing the order by fields.
 *@param beginIterator int iterator from which to retrieve the result set
 *@param displayLength int number of EMailOutServerBean objects to retrieve
 *
 *@return Vector containing all the beans corresponding to the query
 */
    public static Vector listSummary (final HttpSession session, final String[] attributeList, final String[] orderByArray, final int beginIterator,
                               final int displayLength) throws SyntaxException, FrontlineException
	{
        return BasicBean.listSummary (session, "EMailOutServer", attributeList, (String[][]) null, orderByArray, beginIterator, displayLength, false);
    }

/**
 * Called before loading object.
 * NB : can be overloaded in subclasses for specific mappings
 */
    protected void preLoad () throws FrontlineException
	{
    }//end preLoad method

/**
 * Called when object loaded and need postprocessing.
 * NB : can be overloaded in subclasses for specific mappings
 */
    protected void postLoad () throws FrontlineException
	{
    }//end postLoad method

/**
 * Called before saving object to database.
 * NB : can be overloaded in subclasses for specific mappings
 */
    protected void preSave () throws FrontlineException
	{
    }//end preSave method

/**
 * Called when object has been saved to database and needs postprocessing.
 * NB : can be overloaded in subclasses for specific mappings
 */
    protected void postSave () throws FrontlineException
	{
    }//end postSave method

/**
 * Called before deleting object.
 * NB : can be overloaded in subclasses for specific mappings
 */
    protected void preDelete () throws FrontlineException
	{
    }//end preDelete method

/**
 * Called after object has been deleted.
 * NB : can be overloaded in subclasses for specific mappings
 */
    protected void postDelete () throws FrontlineException
	{
    }//end postDelete method

/**
 * Get attributes of the object from the HttpRequest generated from an Update form.
 *
 *@param request HttpServletRequest
 */
    public void populateStandardsFromRequest (final HttpServletRequest request) throws FrontlineException
    {
        final Enumeration names = request.getParameterNames();
        String multivalSeparator = Utils.translateParam (context, request.getParameter ("$$multivalSeparator"));
        if (multivalSeparator == null) multivalSeparator = "|";
        // presentFields is built from the $$presentFields parameter using the request's
        // $$multivalSeparator, "|" when it is not sent. It is consulted only in the else branches
        // below, to clear fields that were not submitted.
        final Vector  presentFields = Utils.explodeList (
          Utils.translateParam (context, request.getParameter ("$$presentFields")),
          multivalSeparator
        );
        // The parameter names are copied into a Vector so that each field check below can use
        // contains. An Enumeration can only be walked once.
        final Vector attributeNames = new Vector();
        while (names.hasMoreElements ())
        {
            attributeNames.addElement (names.nextElement ());
        }

         // Every field below follows three cases. If the parameter was submitted, it is trimmed,
         // and a blank value is stored as null. If it was not submitted but its name is in
         // $$presentFields, the field is cleared to null. If it is in neither, the field keeps its
         // current value. Only these six text fields are read from the request. The id, EosMbs,
         // EosMbm, the creator and modifier ids and both dates are never changed by this method.
         if (attributeNames.contains ("EosName"))
         {
                  // The value is trimmed before the blank test, so a value of only spaces clears
                  // the field just as an empty one does.
                  final String param = Utils.translateParam (context, request.getParameter ("EosName")).trim() ;
                  EosName = param.equals ("")  ? null :param ;
         } else if (presentFields.contains ("EosName")) {
               EosName = null;
         }

         if (attributeNames.contains ("EosType"))
         {
                  final String param = Utils.translateParam (context, request.getParameter ("EosType")).trim() ;
                  EosType = param.equals ("")  ? null :param ;
         } else if (presentFields.contains ("EosType")) {
               EosType = null;
         }

         if (attributeNames.contains ("EosSmtpAdress"))
         {
                  final String param = Utils.translateParam (context, request.getParameter ("EosSmtpAdress")).trim() ;
                  EosSmtpAdress = param.equals ("")  ? null :param ;
         } else if (presentFields.contains ("EosSmtpAdress")) {
               EosSmtpAdress = null;
         }

         if (attributeNames.contains ("EosLogin"))
         {
                  final String param = Utils.translateParam (context, request.getParameter ("EosLogin")).trim() ;
                  EosLogin = param.equals ("")  ? null :param ;
         } else if (presentFields.contains ("EosLogin")) {
               EosLogin = null;
         }

         if (attributeNames.contains ("EosPwd"))
         {
                  // Follows the same rule as the other text fields: an empty password parameter
                  // sets EosPwd to null rather than keeping the stored value.
                  final String param = Utils.translateParam (context, request.getParameter ("EosPwd")).trim() ;
                  EosPwd = param.equals ("")  ? null :param ;
         } else if (presentFields.contains ("EosPwd")) {
               EosPwd = null;
         }

         if (attributeNames.contains ("EosSmtpProtocol"))
         {
                  final String param = Utils.translateParam (context, request.getParameter ("EosSmtpProtocol")).trim() ;
                  EosSmtpProtocol = param.equals ("")  ? null :param ;
         } else if (presentFields.contains ("EosSmtpProtocol")) {
               EosSmtpProtocol = null;
         }

    }//end populateStandardsFromRequest method


/**
 * Populate the bean with the result of a SQL query selecting all from the table.
 *
 *@param rs ResultSet object obtained from the SQL query
 */
    public void populateStandardsFromRS (final ResultSet rs) throws SQLException, FrontlineException
    {
        this.EosID = rs.getString ("EosID");
        // The trim is applied only when the column is not NULL, so a NULL stays null. The value is
        // not checked for blanks here. A column holding only spaces therefore loads as "", which
        // the getter then treats as unset.
        this.EosID= this.EosID == null ? null : this.EosID.trim();
        this.EosName = rs.getString ("EosName");
        this.EosName= this.EosName == null ? null : this.EosName.trim();
        this.EosType = rs.getString ("EosType");
        this.EosType= this.EosType == null ? null : this.EosType.trim();
        this.EosSmtpAdress = rs.getString ("EosSmtpAdress");
        this.EosSmtpAdress= this.EosSmtpAdress == null ? null : this.EosSmtpAdress.trim();
        this.EosLogin = rs.getString ("EosLogin");
        this.EosLogin= this.EosLogin == null ? null : this.EosLogin.trim();
        this.EosPwd = rs.getString ("EosPwd");
        this.EosPwd= this.EosPwd == null ? null : this.EosPwd.trim();
        this.EosMbs = rs.getInt ("EosMbs");
        // wasNull reports only on the column read most recently, so it must stay directly after
        // getInt. getInt returns 0 for a SQL NULL, and this line turns that into the
        // Integer.MIN_VALUE marker that getEosMbs and saveStandards treat as "no value". Without
        // it a NULL column would load as a real 0 and be saved back as 0.
        if (rs.wasNull()) this.EosMbs = Integer.MIN_VALUE;
        this.EosCreID = rs.getString ("EosCreID");
        this.EosCreID= this.EosCreID == null ? null : this.EosCreID.trim();
        this.EosModID = rs.getString ("EosModID");
        this.EosModID= this.EosModID == null ? null : this.EosModID.trim();
        // getTimestamp returns null for a SQL NULL, and getEosCrDt and getEosUpd then throw. The
        // Timestamp is kept in a java.util.Date field without conversion.
        this.EosCrDt = rs.getTimestamp ("EosCrDt");
        this.EosUpd = rs.getTimestamp ("EosUpd");
        this.EosMbm = rs.getInt ("EosMbm");
        // Same NULL-to-marker mapping as EosMbs. This check must stay directly after the EosMbm
        // read; placed anywhere else it would report on a different column.
        if (rs.wasNull()) this.EosMbm = Integer.MIN_VALUE;
        this.EosSmtpProtocol = rs.getString ("EosSmtpProtocol");
        this.EosSmtpProtocol= this.EosSmtpProtocol == null ? null : this.EosSmtpProtocol.trim();

    }//end populateStandardsFromRS method

/**
 * Main bean save method called by save().
 *
 *@param queryAtt Vector to be filled up with the field names used in the SQL query
 *@param queryVal Vector to be filled up with the field values used in the SQL query
 */

    protected void saveStandards (java.util.Vector queryAtt, java.util.Vector queryVal)
        throws FrontlineException
    {
        // queryAtt and queryVal are filled as parallel lists: every name appended here is followed
        // by exactly one value in queryVal. Any field added or removed must touch both vectors in
        // the same order. A null string is sent as the bare word null. Any other string goes
        // through Utils.formatToSQL. EosID, EosCreID, EosModID, EosCrDt and EosUpd are never added
        // here, so this method does not write them.
        queryAtt.addElement ("EosName");
        if (this.EosName == null)
            queryVal.addElement ("null");
        else
            queryVal.addElement (Utils.formatToSQL (context, this.EosName));

        queryAtt.addElement ("EosType");
        if (this.EosType == null)
            queryVal.addElement ("null");
        else
            queryVal.addElement (Utils.formatToSQL (context, this.EosType));

        queryAtt.addElement ("EosSmtpAdress");
        if (this.EosSmtpAdress == null)
            queryVal.addElement ("null");
        else
            queryVal.addElement (Utils.formatToSQL (context, this.EosSmtpAdress));

        queryAtt.addElement ("EosLogin");
        if (this.EosLogin == null)
            queryVal.addElement ("null");
        else
            queryVal.addElement (Utils.formatToSQL (context, this.EosLogin));

        queryAtt.addElement ("EosPwd");
        if (this.EosPwd == null)
            queryVal.addElement ("null");
        else
            queryVal.addElement (Utils.formatToSQL (context, this.EosPwd));

        queryAtt.addElement ("EosMbs");
        // The marker becomes the SQL literal null. Any other value goes in as its decimal text
        // without formatToSQL, so 25 is appended as "25".
        if (this.EosMbs == Integer.MIN_VALUE)
            queryVal.addElement ("null");
        else
            queryVal.addElement (String.valueOf (this.EosMbs));

        queryAtt.addElement ("EosMbm");
        // Same rule as EosMbs: Integer.MIN_VALUE is saved as null, any other value as plain
        // decimal text.
        if (this.EosMbm == Integer.MIN_VALUE)
            queryVal.addElement ("null");
        else
            queryVal.addElement (String.valueOf (this.EosMbm));

        queryAtt.addElement ("EosSmtpProtocol");
        if (this.EosSmtpProtocol == null)
            queryVal.addElement ("null");
        else
            queryVal.addElement (Utils.formatToSQL (context, this.EosSmtpProtocol));

    }//end saveStandards method


    public void setEosID (final String S)
	{
        // The id is stored trimmed, and null or blank input clears it. For example, " 42 " is
        // stored as "42" and "  " as null.
        if (S!=null && !"".equals (S.trim()))
            this.EosID = S.trim() ;
        else
            this.EosID = null ;
    }

	public String getEosID () throws FieldNotInitializedException
	{
        // A null or empty value counts as unset. An empty value is also reset to null before
        // FieldNotInitializedException is thrown, so this getter can change the field it reads.
        if (this.EosID == null || "".equals (this.EosID))
		{
			this.EosID = null ;
			throw new FieldNotInitializedException ("EosID") ;
		} else {
		    return this.EosID;
        }
    }

    /**
     * setID and setEosID write the same field, EosID, with the same trimming and blank rule.
     */
    public void setID (final String S)
	{
        if (S!=null && !"".equals (S.trim()))
            this.EosID = S.trim() ;
        else
            this.EosID = null ;
    }

	/**
	 * Alias of getEosID, with the same checks and the same reset of an empty value to null.
	 */
	public String getID () throws FieldNotInitializedException
	{
        if (this.EosID == null || "".equals (this.EosID))
		{
			this.EosID = null ;
			throw new FieldNotInitializedException ("EosID") ;
		} else {
		    return this.EosID;
        }
    }

    public void setEosName (final String S)
	{
        // The name is stored trimmed; null or blank input clears it.
        if (S!=null && !"".equals (S.trim()))
            this.EosName = S.trim() ;
        else
            this.EosName = null ;
    }

	public String getEosName () throws FieldNotInitializedException
	{
        // An empty value is reset to null before the exception is thrown.
        if (this.EosName == null || "".equals (this.EosName))
		{
			this.EosName = null ;
			throw new FieldNotInitializedException ("EosName") ;
		} else {
		    return this.EosName;
        }
    }

    public void setEosType (final String S)
	{
        // The type is stored trimmed; null or blank input clears it.
        if (S!=null && !"".equals (S.trim()))
            this.EosType = S.trim() ;
        else
            this.EosType = null ;
    }

	public String getEosType () throws FieldNotInitializedException
	{
        if (this.EosType == null || "".equals (this.EosType))
		{
			this.EosType = null ;
			throw new FieldNotInitializedException ("EosType") ;
		} else {
		    return this.EosType;
        }
    }

    public void setEosSmtpAdress (final String S)
	{
        // The address is stored trimmed; null or blank input clears it.
        if (S!=null && !"".equals (S.trim()))
            this.EosSmtpAdress = S.trim() ;
        else
            this.EosSmtpAdress = null ;
    }

	public String getEosSmtpAdress () throws FieldNotInitializedException
	{
        if (this.EosSmtpAdress == null || "".equals (this.EosSmtpAdress))
		{
			this.EosSmtpAdress = null ;
			throw new FieldNotInitializedException ("EosSmtpAdress") ;
		} else {
		    return this.EosSmtpAdress;
        }
    }

    public void setEosLogin (final String S)
	{
        // The login is stored trimmed; null or blank input clears it.
        if (S!=null && !"".equals (S.trim()))
            this.EosLogin = S.trim() ;
        else
            this.EosLogin = null ;
    }

	public String getEosLogin () throws FieldNotInitializedException
	{
        if (this.EosLogin == null || "".equals (this.EosLogin))
		{
			this.EosLogin = null ;
			throw new FieldNotInitializedException ("EosLogin") ;
		} else {
		    return this.EosLogin;
        }
    }

    public void setEosPwd (final String S)
	{
        // The password is stored trimmed; null or blank input clears it. Leading and trailing
        // spaces are therefore never kept.
        if (S!=null && !"".equals (S.trim()))
            this.EosPwd = S.trim() ;
        else
            this.EosPwd = null ;
    }

	public String getEosPwd () throws FieldNotInitializedException
	{
        if (this.EosPwd == null || "".equals (this.EosPwd))
		{
			this.EosPwd = null ;
			throw new FieldNotInitializedException ("EosPwd") ;
		} else {
		    return this.EosPwd;
        }
    }

    public void setEosMbs (final int I)
	{
        // No range check is made. Passing Integer.MIN_VALUE makes the field read as unset and be
        // saved as null.
        this.EosMbs = I ;
    }

	public int getEosMbs () throws FieldNotInitializedException
	{
        // Throws for the Integer.MIN_VALUE marker, which is also the value before any load or set.
        if (this.EosMbs != Integer.MIN_VALUE)
		{
	        return this.EosMbs ;
		} else {
		    throw new FieldNotInitializedException ("EosMbs") ;
        }
    }

     /**
      * Protected counterpart of setEosMbs; it writes the same field with no check.
      */
     protected void setMbs (final int I)
	{
        this.EosMbs = I ;
    }

	/**
	 * Alias of getEosMbs with the same marker check.
	 */
	public int getMbs () throws FieldNotInitializedException
	{
        if (this.EosMbs != Integer.MIN_VALUE)
		{
	        return this.EosMbs ;
		} else {
		    throw new FieldNotInitializedException ("EosMbs") ;
        }
    }

    public void setEosCreID (final String S)
	{
        // The creator id is stored trimmed; null or blank input clears it. saveStandards never
        // writes this field.
        if (S!=null && !"".equals (S.trim()))
            this.EosCreID = S.trim() ;
        else
            this.EosCreID = null ;
    }

	public String getEosCreID () throws FieldNotInitializedException
	{
        if (this.EosCreID == null || "".equals (this.EosCreID))
		{
			this.EosCreID = null ;
			throw new FieldNotInitializedException ("EosCreID") ;
		} else {
		    return this.EosCreID;
        }
    }

     /**
      * Protected counterpart of setEosCreID, with the same trimming and blank rule.
      */
     protected void setCreID (final String S)
	{
        if (S!=null && !"".equals (S.trim()))
            this.EosCreID = S.trim() ;
        else
            this.EosCreID = null ;
    }

	public String getCreID () throws FieldNotInitializedException
	{
        if (this.EosCreID == null || "".equals (this.EosCreID))
		{
			this.EosCreID = null ;
			throw new FieldNotInitializedException ("EosCreID") ;
		} else {
		    return this.EosCreID;
        }
    }

    public void setEosModID (final String S)
	{
        // The modifier id is stored trimmed; null or blank input clears it. saveStandards never
        // writes this field.
        if (S!=null && !"".equals (S.trim()))
            this.EosModID = S.trim() ;
        else
            this.EosModID = null ;
    }

	public String getEosModID () throws FieldNotInitializedException
	{
        if (this.EosModID == null || "".equals (this.EosModID))
		{
			this.EosModID = null ;
			throw new FieldNotInitializedException ("EosModID") ;
		} else {
		    return this.EosModID;
        }
    }

     /**
      * Protected counterpart of setEosModID, with the same rule.
      */
     protected void setModID (final String S)
	{
        if (S!=null && !"".equals (S.trim()))
            this.EosModID = S.trim() ;
        else
            this.EosModID = null ;
    }

	public String getModID () throws FieldNotInitializedException
	{
        if (this.EosModID == null || "".equals (this.EosModID))
		{
			this.EosModID = null ;
			throw new FieldNotInitializedException ("EosModID") ;
		} else {
		    return this.EosModID;
        }
    }

    public void setEosCrDt (final Date D)
	{
        // Stored as given, including null, which makes getEosCrDt throw. saveStandards never
        // writes this field.
        this.EosCrDt = D ;
    }

	public Date getEosCrDt () throws FieldNotInitializedException
	{
        if (this.EosCrDt != null)
		{
	        return this.EosCrDt ;
		} else {
		    throw new FieldNotInitializedException ("EosCrDt") ;
        }
    }

     /**
      * Protected counterpart of setEosCrDt; it writes the same field.
      */
     protected void setCrDt (final Date D)
	{
        this.EosCrDt = D ;
    }

	public Date getCrDt () throws FieldNotInitializedException
	{
        if (this.EosCrDt != null)
		{
	        return this.EosCrDt ;
		} else {
		    throw new FieldNotInitializedException ("EosCrDt") ;
        }
    }

    public void setEosUpd (final Date D)
	{
        // Stored as given, including null, which makes getEosUpd throw. saveStandards never writes
        // this field.
        this.EosUpd = D ;
    }

	public Date getEosUpd () throws FieldNotInitializedException
	{
        if (this.EosUpd != null)
		{
	        return this.EosUpd ;
		} else {
		    throw new FieldNotInitializedException ("EosUpd") ;
        }
    }

     /**
      * Protected counterpart of setEosUpd; it writes the same field.
      */
     protected void setUpd (final Date D)
	{
        this.EosUpd = D ;
    }

	public Date getUpd () throws FieldNotInitializedException
	{
        if (this.EosUpd != null)
		{
	        return this.EosUpd ;
		} else {
		    throw new FieldNotInitializedException ("EosUpd") ;
        }
    }

    public void setEosMbm (final int I)
	{
        // No range check is made. Integer.MIN_VALUE makes the field read as unset and be saved as
        // null.
        this.EosMbm = I ;
    }

	public int getEosMbm () throws FieldNotInitializedException
	{
        // Throws for the Integer.MIN_VALUE marker.
        if (this.EosMbm != Integer.MIN_VALUE)
		{
	        return this.EosMbm ;
		} else {
		    throw new FieldNotInitializedException ("EosMbm") ;
        }
    }

     /**
      * Protected counterpart of setEosMbm; it writes the same field.
      */
     protected void setMbm (final int I)
	{
        this.EosMbm = I ;
    }

	public int getMbm () throws FieldNotInitializedException
	{
        if (this.EosMbm != Integer.MIN_VALUE)
		{
	        return this.EosMbm ;
		} else {
		    throw new FieldNotInitializedException ("EosMbm") ;
        }
    }

    public void setEosSmtpProtocol (final String S)
	{
        // The protocol is stored trimmed; null or blank input clears it.
        if (S!=null && !"".equals (S.trim()))
            this.EosSmtpProtocol = S.trim() ;
        else
            this.EosSmtpProtocol = null ;
    }

	public String getEosSmtpProtocol () throws FieldNotInitializedException
	{
        // An empty value is reset to null before FieldNotInitializedException is thrown.
        if (this.EosSmtpProtocol == null || "".equals (this.EosSmtpProtocol))
		{
			this.EosSmtpProtocol = null ;
			throw new FieldNotInitializedException ("EosSmtpProtocol") ;
		} else {
		    return this.EosSmtpProtocol;
        }
    }

}
