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

public class PerIdenticalBean extends BasicBean
   implements FrontlineLoadable {
   
   private static final Log logger = LogFactory.getLog(PerIdenticalBean.class);

   /**
    * Fixed serialization version. Changing it makes instances serialized earlier fail to
    * deserialize with InvalidClassException.
    */
   private static final long serialVersionUID = 2011L;
   
   //--- Properties
   private String   pidID = null;
   /**
    * String fields use null for unset. Setters store blank input as null and trim everything else.
    */
   private String   pidCreID = null;
   private String   pidModID = null;
   /**
    * Date fields are null when unset, and their getters throw in that case.
    */
   private Date     pidCrDt = null;
   private Date     pidUpd = null;
   /**
    * Integer.MIN_VALUE marks an int field as unset. Getters throw FieldNotInitializedException for
    * it, saveStandards writes it as SQL NULL, and populateStandardsFromRS sets it for a NULL
    * column.
    */
   private int      pidMbm = Integer.MIN_VALUE;
   private int      pidMbs = Integer.MIN_VALUE;
   private String   pidPerID1 = null;
   private String   pidPerID2 = null;
   /**
    * Has no unset state: false is both the default and the value loaded for a NULL column.
    */
   private boolean  pidIsNotDbl = false;
   private int      pidPoids = Integer.MIN_VALUE;
   private String   pidExtID = null;
   private String   pidOtherInfo = null;
	//----------

   //---- Constructors

   /**
    * Constructor function.
    */
   public PerIdenticalBean()
            throws FrontlineException {
      // Every constructor sets SQL_TABLE_NAME to "PerIdentical", the same table name the list and
      // listSummary methods pass on.
      SQL_TABLE_NAME = "PerIdentical";
   }


   /**
    * Constructor function.
    *
    * @param flContext an FlContext object
    */
   public PerIdenticalBean(FlContext flContext)
            throws FrontlineException  {
   	 SQL_TABLE_NAME = "PerIdentical";
      // This constructor sets only context and leaves session unset. Only the HttpSession
      // constructors assign session, which populateStandardsFromRequest passes to
      // Utils.formatNumberFromWeb.
      context = flContext;
   }


   /**
    * Constructor function.
    *
    * @param session an HttpSession object (from the JSP)
    */
   public PerIdenticalBean(HttpSession session)
            throws FrontlineException {
      SQL_TABLE_NAME = "PerIdentical";
      // session is assigned before initializeContext(session) is called.
      this.session = session;
      initializeContext(session);
   }
   
   
   /**
    * Constructor function.
    * 
    * @throws FrontlineException
    * @throws AccessDeniedException
    */
   public PerIdenticalBean(String id, FlContext flContext) throws FrontlineException, AccessDeniedException
   {
   	SQL_TABLE_NAME = "PerIdentical";
   	// context is assigned before populateFromID is called, so the load runs with the caller's
   	// context.
   	context = flContext;
   	try
   	{
   		// Only FrontlineException is rewrapped; AccessDeniedException passes through unchanged.
   		// The new message adds the id and copies the original message, but the original exception
   		// is not kept as the cause.
   		populateFromID(id);	
   	}
   	catch (FrontlineException ex)
   	{
   		throw new FrontlineException("[PerIdenticalBean.populateFromID()] unable to initialize bean with id = "+id+" ("+ex.getMessage()+")");
   	}
   }
   
   
   /**
    * Constructor function.
    * 
    * @throws FrontlineException
    * @throws AccessDeniedException
    */
   public PerIdenticalBean(String id, HttpSession session) throws FrontlineException, AccessDeniedException {
   	SQL_TABLE_NAME = "PerIdentical";
   	this.session = session;
   	// session is stored first, then passed to initializeContext.
   	initializeContext(session);
   	
   	try
   	{
   		// Runs only after initializeContext(session), so the load uses the context set up from the
   		// session. The same rewrapping rule applies as in the FlContext variant.
   		populateFromID(id);
   	}
   	catch (FrontlineException ex)
   	{
   		throw new FrontlineException("[PerIdenticalBean.populateFromID()] unable to initialize bean with id = "+id+" ("+ex.getMessage()+")");
   	}
   }
   
   
   /**
    * Builds a bean from the current row of rs. An SQLException while reading is logged and
    * rethrown as a FrontlineException.
    */
   public PerIdenticalBean(ResultSet rs, FlContext flContext) throws FrontlineException, AccessDeniedException
   {
   	SQL_TABLE_NAME = "PerIdentical";
   	context = flContext;
   	try 
   	{
			populateFromRS(rs);
		} 
   	catch (SQLException ex) 
   	{
   		// Logged, then rethrown so the caller does not receive a partially populated bean.
   		logger.error("Error populating from ResultSet PerIdentical ctor", ex);
   		throw new FrontlineException("[PerIdenticalBean.populateFromRS()] unable to initialize bean from ResultSet ("+ex.getMessage()+")");
		}
   }
   
   /**
    * Session variant of the ResultSet constructor. It has the same handling of SQLException
    * (logged, then rethrown as FrontlineException), after session and context are set up.
    */
   public PerIdenticalBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException
   {
		SQL_TABLE_NAME = "PerIdentical";
		this.session = session;
		// session is assigned before initializeContext(session) and populateFromRS are called.
		initializeContext(session);
		try {
			populateFromRS(rs);
		} catch (SQLException ex) {
			logger.error("Error populating from ResultSet PerIdentical ctor", ex);
			throw new FrontlineException("[PerIdenticalBean.populateFromRS()] unable to initialize bean from ResultSet ("+ex.getMessage()+")");
		}

   }
   
   //---- Searching in the database table

   /**
    * Builds a vector of objFiles entered in the database table
    * (does not apply filters to the SQL query).
    * <p>
    * The objFiles entered in the database table who can be viewed
    * by the current user session will be retrieved.
    *
    * @param flContext an FlContext object
    *
    * @throws SyntaxException if the SQL query parser failed
    * @throws FrontlineException if the current user session (grpID) could not be retrieved, or if the SQL query failed
    */
   public static Vector list(FlContext flContext)
            throws SyntaxException,FrontlineException {
      // Delegates to the inherited list with the table name "PerIdentical". A null query, a null
      // orderBy, 0 and 0 for paging, and false for andThenOr are the defaults that every shorter
      // overload fills in. The (String[][]) cast fixes the static type of the null query argument,
      // so the call binds to the overload that takes a query array.
      return(list(flContext, "PerIdentical", (String[][])null, null, 0, 0, false));
   }



   /**
    * Builds a vector of objFiles entered in the database table
    * (does not apply filters to the SQL query).
    * <p>
    * The objFiles entered in the database table who can be viewed
    * by the current user session will be retrieved.
    *
    * @param flContext an FlContext object
    * @param beginIndex offset of elements to process
    * @param nbEntry number of elements to process
    *
    * @throws SyntaxException if the SQL query parser failed
    * @throws FrontlineException if the current user session (grpID) could not be retrieved, or if the SQL query failed
    */
   public static Vector list(FlContext flContext, int beginIndex, int nbEntry)
            throws SyntaxException,FrontlineException {
      // Same delegation with the paging arguments passed through unchanged and no query or
      // orderBy.
      return(list(flContext, "PerIdentical", (String[][])null, null, beginIndex,
                         nbEntry, false));
   }



   /**
    * Builds a vector of objFiles entered in the database table,
    * with optional filters, specified in the input SQL query string.
    * The query is described as a vector of String triplets (SQL column, operator, value).
    * The parameters are linked either as a boolean AND, or a boolean OR.
    * <p>
    * The objFiles entered in the database table who can be viewed
    * by the current user session will be retrieved.
    *
    * @param flContext an FlContext object
    * @param query SQL query (array of "column name", "operator", "value" or "column name", "operator")
    *
    * @throws SyntaxException if the SQL query parser failed
    * @throws FrontlineException if the current user session (grpID) could not be retrieved, or if the SQL query failed
    */
   public static Vector list(FlContext flContext, String[][] query)
            throws SyntaxException,FrontlineException {
      // Passes the query through; orderBy stays null and andThenOr stays false.
      return(list(flContext, "PerIdentical", query, null, 0, 0, false));
   }



   /**
    * Builds a vector of objFiles entered in the database table,
    * with optional filters, specified in the input SQL query string,
    * and with an optional order by clause added at the end of the query.
    * The query is described as a vector of String triplets (SQL column, operator, value).
    * The parameters are linked either as a boolean AND, or a boolean OR.
    * <p>
    * Whether the order by clause will be optimized using the index word is for
    * the moment unknow: this is currently a Frontline's internal variable, and
    * is not accessible publicly.
    * <p>
    * The objFiles entered in the database table who can be viewed
    * by the current user session will be retrieved.
    *
    * @param flContext an FlContext object
    * @param query SQL query (array of "column name", "operator", "value" or "column name", "operator")
    * @param orderBy array of columns to use in an order by clause, or null
    *
    * @throws SyntaxException if the SQL query parser failed
    * @throws FrontlineException if the current user session (grpID) could not be retrieved, or if the SQL query failed
    */
   public static Vector list(FlContext flContext, String[][] query, String[] orderBy)
            throws SyntaxException,FrontlineException {
      // Passes both query and orderBy; the paging arguments stay 0 and 0.
      return(list(flContext, "PerIdentical", query, orderBy, 0, 0, false));
   }



   /**
    * Builds a vector of objFiles entered in the database table,
    * with optional filters, specified in the input SQL query string,
    * and with an optional order by clause added at the end of the query.
    * The query is described as a vector of String triplets (SQL column, operator, value).
    * The parameters are linked either as a boolean AND, or a boolean OR.
    * <p>
    * Whether the order by clause will be optimized using the index word is for
    * the moment unknow: this is currently a Frontline's internal variable, and
    * is not accessible publicly.
    * <p>
    * The objFiles entered in the database table who can be viewed
    * by the current user session will be retrieved.
    *
    * @param flContext an FlContext object
    * @param query SQL query (array of "column name", "operator", "value" or "column name", "operator")
    * @param orderBy array of columns to use in an order by clause, or null
    * @param beginIndex offset of elements to process
    * @param nbEntry number of elements to process
    *
    * @throws SyntaxException if the SQL query parser failed
    * @throws FrontlineException if the current user session (grpID) could not be retrieved, or if the SQL query failed
    */
   public static Vector list(FlContext flContext, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
            throws SyntaxException,FrontlineException {
      return(list(flContext, "PerIdentical", query, orderBy, beginIndex, nbEntry,
                         false));
   }



   /**
    * Builds a vector of objFiles entered in the database table,
    * with optional filters, specified in the input SQL query string,
    * and with an optional order by clause added at the end of the query.
    * The query is described as a vector of String triplets (SQL column, operator, value).
    * The parameters are linked either as a boolean AND, or a boolean OR.
    * <p>
    * Whether the order by clause will be optimized using the index word is for
    * the moment unknow: this is currently a Frontline's internal variable, and
    * is not accessible publicly.
    * <p>
    * The objFiles entered in the database table who can be viewed
    * by the current user session will be retrieved.
    *
    * @param flContext an FlContext object
    * @param query SQL query (array of "column name", "operator", "value" or "column name", "operator")
    * @param orderBy array of columns to use in an order by clause, or null
    * @param beginIndex offset of elements to process
    * @param nbEntry number of elements to process
    * @param andThenOr true if the parameters should be linked with a boolea AND, false for OR
    *
    * @throws SyntaxException if the SQL query parser failed
    * @throws FrontlineException if the current user session (grpID) could not be retrieved, or if the SQL query failed
    */
   public static Vector list(FlContext flContext, String[][] query, String[] orderBy, int beginIndex,
                                    int nbEntry, boolean andThenOr)
            throws SyntaxException,FrontlineException {
      // The only FlContext list overload that forwards every argument unchanged; all the others
      // end at the same inherited call with defaults filled in.
      return(list(flContext, "PerIdentical", query, orderBy, beginIndex, nbEntry,
                         andThenOr));
   }



   /**
    * Builds a vector of objFiles entered in the database table,
    * with optional filters, specified in the input SQL query string,
    * and with an optional order by clause added at the end of the query.
    * The query is described as a vector of String triplets (SQL column, operator, value).
    * The parameters are linked either as a boolean AND, or a boolean OR.
    * <p>
    * The objFiles entered in the database table who can be viewed
    * by the current user session will be retrieved.
    *
    * @param flContext an FlContext object
    * @param query SQL query (array of "column name", "operator", "value" or "column name", "operator")
    * @param orderBy array of columns to use in an order by clause, or null
    * @param andThenOr true if the parameters should be linked with a boolea AND, false for OR
    *
    * @throws SyntaxException if the SQL query parser failed
    * @throws FrontlineException if the current user session (grpID) could not be retrieved, or if the SQL query failed
    */
   public static Vector list(FlContext flContext, String[][] query, String[] orderBy,
                                    boolean andThenOr)
            throws SyntaxException,FrontlineException {
      // Forwards andThenOr but uses the unpaged defaults 0 and 0.
      return(list(flContext, "PerIdentical", query, orderBy, 0, 0, andThenOr));
   }



   /**
    * Builds a vector of objFiles entered in the database table,
    * with optional filters, specified in the input SQL query string.
    * The query is described as a vector of String triplets (SQL column, operator, value).
    * The parameters are linked either as a boolean AND, or a boolean OR.
    * <p>
    * The objFiles entered in the database table who can be viewed
    * by the current user session will be retrieved.
    *
    * @param flContext an FlContext object
    * @param query SQL query (array of "column name", "operator", "value" or "column name", "operator")
    * @param beginIndex offset of elements to process
    * @param nbEntry number of elements to process
    * @throws SyntaxException if the SQL query parser failed
    * @throws FrontlineException if the current user session (grpID) could not be retrieved, or if the SQL query failed
    */
   public static Vector list(FlContext flContext, String[][] query, int beginIndex, int nbEntry)
            throws SyntaxException,FrontlineException {
      return(list(flContext, "PerIdentical", query, null, beginIndex, nbEntry,
                         false));
   }



   /**
    * Builds a vector of objFiles entered in the database table,
    * with optional filters, specified in the input SQL query string.
    * The query is described as a vector of String triplets (SQL column, operator, value).
    * The parameters are linked either as a boolean AND, or a boolean OR.
    * <p>
    * The objFiles entered in the database table who can be viewed
    * by the current user session will be retrieved.
    *
    * @param flContext an FlContext object
    * @param query SQL query (array of "column name", "operator", "value" or "column name", "operator")
    * @param beginIndex offset of elements to process
    * @param nbEntry number of elements to process
    * @param andThenOr true if the parameters should be linked with a boolea AND, false for OR
    *
    * @throws SyntaxException if the SQL query parser failed
    * @throws FrontlineException if the current user session (grpID) could not be retrieved, or if the SQL query failed
    */
   public static Vector list(FlContext flContext, String[][] query, int beginIndex,
                                    int nbEntry, boolean andThenOr)
            throws SyntaxException,FrontlineException {
      return(list(flContext, "PerIdentical", query, null, beginIndex, nbEntry,
                         andThenOr));
   }



   /**
    * Builds a vector of objFiles entered in the database table,
    * with optional filters, specified in the input SQL query string.
    * The query is described as a vector of String triplets (SQL column, operator, value).
    * The parameters are linked either as a boolean AND, or a boolean OR.
    * <p>
    * The objFiles entered in the database table who can be viewed
    * by the current user session will be retrieved.
    *
    * @param flContext an FlContext object
    * @param query SQL query (array of "column name", "operator", "value" or "column name", "operator")
    * @param andThenOr true if the parameters should be linked with a boolea AND, false for OR
    *
    * @throws SyntaxException if the SQL query parser failed
    * @throws FrontlineException if the current user session (grpID) could not be retrieved, or if the SQL query failed
    */
   public static Vector list(FlContext flContext, String[][] query, boolean andThenOr)
            throws SyntaxException,FrontlineException {
      // Query with andThenOr only; orderBy is null and paging is 0 and 0.
      return(list(flContext, "PerIdentical", query, null, 0, 0, andThenOr));
   }



   /**
    * Builds a vector of objFiles entered in the database table
    * (does not apply filters to the SQL query),
    * and with an optional order by clause added at the end of the query.
    * The query is described as a vector of String triplets (SQL column, operator, value).
    * The parameters are linked either as a boolean AND, or a boolean OR.
    * <p>
    * Whether the order by clause will be optimized using the index word is for
    * the moment unknow: this is currently a Frontline's internal variable, and
    * is not accessible publicly.
    * <p>
    * The objFiles entered in the database table who can be viewed
    * by the current user session will be retrieved.
    *
    * @param flContext an FlContext object
    * @param orderBy array of columns to use in an order by clause, or null
    *
    * @throws SyntaxException if the SQL query parser failed
    * @throws FrontlineException if the current user session (grpID) could not be retrieved, or if the SQL query failed
    */
   public static Vector list(FlContext flContext, String[] orderBy)
            throws SyntaxException,FrontlineException {
      // Ordering without filters: the same cast keeps the null query typed as String[][].
      return(list(flContext, "PerIdentical", (String[][])null, orderBy, 0, 0, false));
   }



   /**
    * Builds a vector of objFiles entered in the database table
    * (does not apply filters to the SQL query),
    * and with an optional order by clause added at the end of the query.
    * The query is described as a vector of String triplets (SQL column, operator, value).
    * The parameters are linked either as a boolean AND, or a boolean OR.
    * <p>
    * Whether the order by clause will be optimized using the index word is for
    * the moment unknow: this is currently a Frontline's internal variable, and
    * is not accessible publicly.
    * <p>
    * The objFiles entered in the database table who can be viewed
    * by the current user session will be retrieved.
    *
    * @param flContext an FlContext object
    * @param orderBy array of columns to use in an order by clause, or null
    * @param beginIndex offset of elements to process
    * @param nbEntry number of elements to process
    *
    * @throws SyntaxException if the SQL query parser failed
    * @throws FrontlineException if the current user session (grpID) could not be retrieved, or if the SQL query failed
    */
   public static Vector list(FlContext flContext, String[] orderBy, int beginIndex, int nbEntry)
            throws SyntaxException,FrontlineException {
      return(list(flContext, "PerIdentical", (String[][])null, orderBy, beginIndex,
                         nbEntry, false));
   }

   //==== Methods without flContext =====

   /**
    * Builds a vector of objFiles entered in the database table
    * (does not apply filters to the SQL query).
    * <p>
    * The objFiles entered in the database table who can be viewed
    * by the current user session will be retrieved.
    *
    * @param session an Http session (from a JSP)
    *
    * @throws SyntaxException if the SQL query parser failed
    * @throws FrontlineException if the current user session (grpID) could not be retrieved, or if the SQL query failed
    */
   public static Vector list(HttpSession session)
            throws SyntaxException,FrontlineException {
      // Session variant of the FlContext overloads above. It uses the same table name and
      // defaults, but hands the HttpSession to the inherited list instead of a context.
      return(list(session, "PerIdentical", (String[][])null, null, 0, 0, false));
   }



   /**
    * Builds a vector of objFiles entered in the database table
    * (does not apply filters to the SQL query).
    * <p>
    * The objFiles entered in the database table who can be viewed
    * by the current user session will be retrieved.
    *
    * @param session an Http session (from a JSP)
    * @param beginIndex offset of elements to process
    * @param nbEntry number of elements to process
    *
    * @throws SyntaxException if the SQL query parser failed
    * @throws FrontlineException if the current user session (grpID) could not be retrieved, or if the SQL query failed
    */
   public static Vector list(HttpSession session, int beginIndex, int nbEntry)
            throws SyntaxException,FrontlineException {
      return(list(session, "PerIdentical", (String[][])null, null, beginIndex,
                         nbEntry, false));
   }



   /**
    * Builds a vector of objFiles entered in the database table,
    * with optional filters, specified in the input SQL query string.
    * The query is described as a vector of String triplets (SQL column, operator, value).
    * The parameters are linked either as a boolean AND, or a boolean OR.
    * <p>
    * The objFiles entered in the database table who can be viewed
    * by the current user session will be retrieved.
    *
    * @param session an Http session (from a JSP)
    * @param query SQL query (array of "column name", "operator", "value" or "column name", "operator")
    *
    * @throws SyntaxException if the SQL query parser failed
    * @throws FrontlineException if the current user session (grpID) could not be retrieved, or if the SQL query failed
    */
   public static Vector list(HttpSession session, String[][] query)
            throws SyntaxException,FrontlineException {
      return(list(session, "PerIdentical", query, null, 0, 0, false));
   }



   /**
    * Builds a vector of objFiles entered in the database table,
    * with optional filters, specified in the input SQL query string,
    * and with an optional order by clause added at the end of the query.
    * The query is described as a vector of String triplets (SQL column, operator, value).
    * The parameters are linked either as a boolean AND, or a boolean OR.
    * <p>
    * Whether the order by clause will be optimized using the index word is for
    * the moment unknow: this is currently a Frontline's internal variable, and
    * is not accessible publicly.
    * <p>
    * The objFiles entered in the database table who can be viewed
    * by the current user session will be retrieved.
    *
    * @param session an Http session (from a JSP)
    * @param query SQL query (array of "column name", "operator", "value" or "column name", "operator")
    * @param orderBy array of columns to use in an order by clause, or null
    *
    * @throws SyntaxException if the SQL query parser failed
    * @throws FrontlineException if the current user session (grpID) could not be retrieved, or if the SQL query failed
    */
   public static Vector list(HttpSession session, String[][] query, String[] orderBy)
            throws SyntaxException,FrontlineException {
      return(list(session, "PerIdentical", query, orderBy, 0, 0, false));
   }



   /**
    * Builds a vector of objFiles entered in the database table,
    * with optional filters, specified in the input SQL query string,
    * and with an optional order by clause added at the end of the query.
    * The query is described as a vector of String triplets (SQL column, operator, value).
    * The parameters are linked either as a boolean AND, or a boolean OR.
    * <p>
    * Whether the order by clause will be optimized using the index word is for
    * the moment unknow: this is currently a Frontline's internal variable, and
    * is not accessible publicly.
    * <p>
    * The objFiles entered in the database table who can be viewed
    * by the current user session will be retrieved.
    *
    * @param session an Http session (from a JSP)
    * @param query SQL query (array of "column name", "operator", "value" or "column name", "operator")
    * @param orderBy array of columns to use in an order by clause, or null
    * @param beginIndex offset of elements to process
    * @param nbEntry number of elements to process
    *
    * @throws SyntaxException if the SQL query parser failed
    * @throws FrontlineException if the current user session (grpID) could not be retrieved, or if the SQL query failed
    */
   public static Vector list(HttpSession session, String[][] query, String[] orderBy,
                                    int beginIndex, int nbEntry)
            throws SyntaxException,FrontlineException {
      return(list(session, "PerIdentical", query, orderBy, beginIndex, nbEntry,
                         false));
   }



   /**
    * Builds a vector of objFiles entered in the database table,
    * with optional filters, specified in the input SQL query string,
    * and with an optional order by clause added at the end of the query.
    * The query is described as a vector of String triplets (SQL column, operator, value).
    * The parameters are linked either as a boolean AND, or a boolean OR.
    * <p>
    * Whether the order by clause will be optimized using the index word is for
    * the moment unknow: this is currently a Frontline's internal variable, and
    * is not accessible publicly.
    * <p>
    * The objFiles entered in the database table who can be viewed
    * by the current user session will be retrieved.
    *
    * @param session an Http session (from a JSP)
    * @param query SQL query (array of "column name", "operator", "value" or "column name", "operator")
    * @param orderBy array of columns to use in an order by clause, or null
    * @param beginIndex offset of elements to process
    * @param nbEntry number of elements to process
    * @param andThenOr true if the parameters should be linked with a boolea AND, false for OR
    *
    * @throws SyntaxException if the SQL query parser failed
    * @throws FrontlineException if the current user session (grpID) could not be retrieved, or if the SQL query failed
    */
   public static Vector list(HttpSession session, String[][] query, String[] orderBy,
                                    int beginIndex, int nbEntry, boolean andThenOr)
            throws SyntaxException,FrontlineException {
      // Forwards every argument unchanged; the other session overloads reduce to this call with
      // defaults.
      return(list(session, "PerIdentical", query, orderBy, beginIndex, nbEntry,
                         andThenOr));
   }



   /**
    * Builds a vector of objFiles entered in the database table,
    * with optional filters, specified in the input SQL query string,
    * and with an optional order by clause added at the end of the query.
    * The query is described as a vector of String triplets (SQL column, operator, value).
    * The parameters are linked either as a boolean AND, or a boolean OR.
    * <p>
    * The objFiles entered in the database table who can be viewed
    * by the current user session will be retrieved.
    *
    * @param session an Http session (from a JSP)
    * @param query SQL query (array of "column name", "operator", "value" or "column name", "operator")
    * @param orderBy array of columns to use in an order by clause, or null
    * @param andThenOr true if the parameters should be linked with a boolea AND, false for OR
    *
    * @throws SyntaxException if the SQL query parser failed
    * @throws FrontlineException if the current user session (grpID) could not be retrieved, or if the SQL query failed
    */
   public static Vector list(HttpSession session, String[][] query, String[] orderBy,
                                    boolean andThenOr)
            throws SyntaxException,FrontlineException {
      return(list(session, "PerIdentical", query, orderBy, 0, 0, andThenOr));
   }



   /**
    * Builds a vector of objFiles entered in the database table,
    * with optional filters, specified in the input SQL query string.
    * The query is described as a vector of String triplets (SQL column, operator, value).
    * The parameters are linked either as a boolean AND, or a boolean OR.
    * <p>
    * The objFiles entered in the database table who can be viewed
    * by the current user session will be retrieved.
    *
    * @param session an Http session (from a JSP)
    * @param query SQL query (array of "column name", "operator", "value" or "column name", "operator")
    * @param beginIndex offset of elements to process
    * @param nbEntry number of elements to process
    *
    * @throws SyntaxException if the SQL query parser failed
    * @throws FrontlineException if the current user session (grpID) could not be retrieved, or if the SQL query failed
    */
   public static Vector list(HttpSession session, String[][] query, int beginIndex,
                                    int nbEntry)
            throws SyntaxException,FrontlineException {
      return(list(session, "PerIdentical", query, null, beginIndex, nbEntry, false));
   }



   /**
    * Builds a vector of objFiles entered in the database table,
    * with optional filters, specified in the input SQL query string.
    * The query is described as a vector of String triplets (SQL column, operator, value).
    * The parameters are linked either as a boolean AND, or a boolean OR.
    * <p>
    * The objFiles entered in the database table who can be viewed
    * by the current user session will be retrieved.
    *
    * @param session an Http session (from a JSP)
    * @param query SQL query (array of "column name", "operator", "value" or "column name", "operator")
    * @param beginIndex offset of elements to process
    * @param nbEntry number of elements to process
    * @param andThenOr true if the parameters should be linked with a boolea AND, false for OR
    *
    * @throws SyntaxException if the SQL query parser failed
    * @throws FrontlineException if the current user session (grpID) could not be retrieved, or if the SQL query failed
    */
   public static Vector list(HttpSession session, String[][] query, int beginIndex,
                                    int nbEntry, boolean andThenOr)
            throws SyntaxException,FrontlineException {
      return(list(session, "PerIdentical", query, null, beginIndex, nbEntry, andThenOr));
   }



   /**
    * Builds a vector of objFiles entered in the database table,
    * with optional filters, specified in the input SQL query string.
    * The query is described as a vector of String triplets (SQL column, operator, value).
    * The parameters are linked either as a boolean AND, or a boolean OR.
    * <p>
    * The objFiles entered in the database table who can be viewed
    * by the current user session will be retrieved.
    *
    * @param session an Http session (from a JSP)
    * @param query SQL query (array of "column name", "operator", "value" or "column name", "operator")
    * @param andThenOr true if the parameters should be linked with a boolea AND, false for OR
    *
    * @throws SyntaxException if the SQL query parser failed
    * @throws FrontlineException if the current user session (grpID) could not be retrieved, or if the SQL query failed
    */
   public static Vector list(HttpSession session, String[][] query, boolean andThenOr)
            throws SyntaxException,FrontlineException {
      return(list(session, "PerIdentical", query, null, 0, 0, andThenOr));
   }



   /**
    * Builds a vector of objFiles entered in the database table
    * (does not apply filters to the SQL query).
    * <p>
    * Whether the order by clause will be optimized using the index word is for
    * the moment unknow: this is currently a Frontline's internal variable, and
    * is not accessible publicly.
    * <p>
    * The objFiles entered in the database table who can be viewed
    * by the current user session will be retrieved.
    *
    * @param session an Http session (from a JSP)
    * @param orderBy array of columns to use in an order by clause, or null
    *
    * @throws SyntaxException if the SQL query parser failed
    * @throws FrontlineException if the current user session (grpID) could not be retrieved, or if the SQL query failed
    */
   public static Vector list(HttpSession session, String[] orderBy)
            throws SyntaxException,FrontlineException {
      // The (String[][]) cast keeps the null query from being read as another argument type.
      return(list(session, "PerIdentical", (String[][])null, orderBy, 0, 0, false));
   }



   /**
    * Builds a vector of objFiles entered in the database table
    * (does not apply filters to the SQL query).
    * <p>
    * Whether the order by clause will be optimized using the index word is for
    * the moment unknow: this is currently a Frontline's internal variable, and
    * is not accessible publicly.
    * <p>
    * The objFiles entered in the database table who can be viewed
    * by the current user session will be retrieved.
    *
    * @param session an Http session (from a JSP)
    * @param orderBy array of columns to use in an order by clause, or null
    * @param beginIndex offset of elements to process
    * @param nbEntry number of elements to process
    *
    * @throws SyntaxException if the SQL query parser failed
    * @throws FrontlineException if the current user session (grpID) could not be retrieved, or if the SQL query failed
    */
   public static Vector list(HttpSession session, String[] orderBy, int beginIndex,
                                    int nbEntry)
            throws SyntaxException,FrontlineException {
      return(list(session, "PerIdentical", (String[][])null, orderBy, beginIndex,
                         nbEntry, false));
   }



   /**
    * Builds a PerIdenticalSummary vector containing summary infos about the
    * objFiles entered in the database table, with specified summary fields
    * (does not apply filters to the SQL query).
    * Overloaded version of listSummary, accepting the summary fields to put in the summary.
    * <p>
    * The objFiles entered in the database table who can be viewed
    * by the current user session will be retrieved.
    *
    * @param flContext an FlContext object
    * @param fields summary fields to retrieve (should be both in the PerIdentical and PerIdenticalSummary)
    *
    * @return a PerIdenticalSummary vector containing the request summary infos
    *
    * @throws SyntaxException if the SQL query parser failed
    * @throws FrontlineException if the current user session (grpID) could not be retrieved, or if the SQL query failed
    */
   public static Vector listSummary(FlContext flContext, String[] fields)
            throws SyntaxException,FrontlineException {
      // Delegates to the inherited listSummary with the table name "PerIdentical". fields is
      // passed through unchanged, and the same defaults as list fill in the missing arguments.
      return(listSummary(flContext, "PerIdentical", fields, (String[][])null, null, 0,
                                0, false));
   }



   /**
    * Builds a PerIdenticalSummary vector containing summary infos about the
    * objFiles entered in the database table, with specified summary fields
    * (does not apply filters to the SQL query).
    * Overloaded version of listSummary, accepting the summary fields and pagination parameters.
    * <p>
    * The objFiles entered in the database table who can be viewed
    * by the current user session will be retrieved.
    *
    * @param flContext an FlContext object
    * @param fields summary fields to retrieve (should be both in the PerIdentical and PerIdenticalSummary)
    * @param beginIndex offset of elements to process
    * @param nbEntry number of elements to process
    *
    * @return a PerIdenticalSummary vector containing the requested summary info
    *
    * @throws SyntaxException if the SQL query parser failed
    * @throws FrontlineException if the current user session (grpID) could not be retrieved, or if the SQL query failed
    */
   public static Vector listSummary(FlContext flContext, String[] fields, int beginIndex,
                                           int nbEntry)
            throws SyntaxException,FrontlineException {
      return(listSummary(flContext, "PerIdentical", fields, (String[][])null, null,
                                beginIndex, nbEntry, false));
   }



   /**
    * Builds a PerIdenticalSummary vector containing summary infos about the
    * objFiles entered in the database table, with specified summary fields,
    * with optional filters, specified in the input SQL query string.
    * The query is described as a vector of String triplets (SQL column, operator, value).
    * The parameters are linked either as a boolean AND, or a boolean OR.
    * <p>
    * The objFiles entered in the database table who can be viewed
    * by the current user session will be retrieved.
    *
    * @param flContext an FlContext object
    * @param fields summary fields to retrieve (should be both in objFiles and objFilesSummary)
    * @param query SQL query (array of "column name", "operator", "value" or "column name", "operator")
    *
    * @return a PerIdenticalSummary vector containing the requested summary info
    *
    * @throws SyntaxException if the SQL query parser failed
    * @throws FrontlineException if the current user session (grpID) could not be retrieved, or if the SQL query failed
    */
   public static Vector listSummary(FlContext flContext, String[] fields, String[][] query)
            throws SyntaxException,FrontlineException {
      return(listSummary(flContext, "PerIdentical", fields, query, null, 0, 0, false));
   }



   /**
    * Builds a PerIdenticalSummary vector containing summary infos about the
    * objFiles entered in the database table, with specified summary fields,
    * with optional filters, specified in the input SQL query string,
    * and with an optional order by clause added at the end of the query.
    * The query is described as a vector of String triplets (SQL column, operator, value).
    * The parameters are linked either as a boolean AND, or a boolean OR.
    * <p>
    * The objFiles entered in the database table who can be viewed
    * by the current user session will be retrieved.
    *
    * @param flContext an FlContext object
    * @param fields summary fields to retrieve (should be both in objFiles and objFilesSummary)
    * @param query SQL query (array of "column name", "operator", "value" or "column name", "operator")
    * @param orderBy array of columns to use in an order by clause, or null
    *
    * @return a PerIdenticalSummary vector containing the requested summary info
    *
    * @throws SyntaxException if the SQL query parser failed
    * @throws FrontlineException if the current user session (grpID) could not be retrieved, or if the SQL query failed
    */
   public static Vector listSummary(FlContext flContext, String[] fields, String[][] query,
                                           String[] orderBy)
            throws SyntaxException,FrontlineException {
      return(listSummary(flContext, "PerIdentical", fields, query, orderBy, 0, 0,
                                false));
   }



   /**
    * Builds a PerIdenticalSummary vector containing summary infos about the
    * objFiles entered in the database table, with specified summary fields,
    * with optional filters, specified in the input SQL query string,
    * and with an optional order by clause added at the end of the query.
    * The query is described as a vector of String triplets (SQL column, operator, value).
    * The parameters are linked either as a boolean AND, or a boolean OR.
    * <p>
    * The objFiles entered in the database table who can be viewed
    * by the current user session will be retrieved.
    *
    * @param flContext an FlContext object
    * @param fields summary fields to retrieve (should be both in objFiles and objFilesSummary)
    * @param query SQL query (array of "column name", "operator", "value" or "column name", "operator")
    * @param orderBy array of columns to use in an order by clause, or null
    * @param beginIndex offset of elements to process
    * @param nbEntry number of elements to process
    *
    * @return a PerIdenticalSummary vector containing the requested summary info
    *
    * @throws SyntaxException if the SQL query parser failed
    * @throws FrontlineException if the current user session (grpID) could not be retrieved, or if the SQL query failed
    */
   public static Vector listSummary(FlContext flContext, String[] fields, String[][] query,
                                           String[] orderBy, int beginIndex, int nbEntry)
            throws SyntaxException,FrontlineException {
      return(listSummary(flContext, "PerIdentical", fields, query, orderBy, beginIndex,
                                nbEntry, false));
   }



   /**
    * Builds a PerIdenticalSummary vector containing summary infos about the
    * objFiles entered in the database table, with specified summary fields,
    * with optional filters, specified in the input SQL query string,
    * and with an optional order by clause added at the end of the query.
    * The query is described as a vector of String triplets (SQL column, operator, value).
    * The parameters are linked either as a boolean AND, or a boolean OR.
    * <p>
    * The objFiles entered in the database table who can be viewed
    * by the current user session will be retrieved.
    *
    * @param flContext an FlContext object
    * @param fields summary fields to retrieve (should be both in objFiles and objFilesSummary)
    * @param query SQL query (array of "column name", "operator", "value" or "column name", "operator")
    * @param orderBy array of columns to use in an order by clause, or null
    * @param beginIndex offset of elements to process
    * @param nbEntry number of elements to process
    * @param andThenOr true if the parameters should be linked with a boolea AND, false for OR
    *
    * @return a PerIdenticalSummary vector containing the requested summary info
    *
    * @throws SyntaxException if the SQL query parser failed
    * @throws FrontlineException if the current user session (grpID) could not be retrieved, or if the SQL query failed
    */
   public static Vector listSummary(FlContext flContext, String[] fields, String[][] query,
                                           String[] orderBy, int beginIndex, int nbEntry,
                                           boolean andThenOr)
            throws SyntaxException,FrontlineException {
      // Forwards every argument unchanged; the other FlContext listSummary overloads reduce to
      // this call.
      return(listSummary(flContext, "PerIdentical", fields, query, orderBy, beginIndex,
                                nbEntry, andThenOr));
   }



   /**
    * Builds a PerIdenticalSummary vector containing summary infos about the
    * objFiles entered in the database table, with specified summary fields,
    * with optional filters, specified in the input SQL query string,
    * and with an optional order by clause added at the end of the query.
    * The query is described as a vector of String triplets (SQL column, operator, value).
    * The parameters are linked either as a boolean AND, or a boolean OR.
    * <p>
    * The objFiles entered in the database table who can be viewed
    * by the current user session will be retrieved.
    *
    * @param flContext an FlContext object
    * @param fields summary fields to retrieve (should be both in objFiles and objFilesSummary)
    * @param query SQL query (array of "column name", "operator", "value" or "column name", "operator")
    * @param orderBy array of columns to use in an order by clause, or null
    * @param andThenOr true if the parameters should be linked with a boolea AND, false for OR
    *
    * @return a PerIdenticalSummary vector containing the requested summary info
    *
    * @throws SyntaxException if the SQL query parser failed
    * @throws FrontlineException if the current user session (grpID) could not be retrieved, or if the SQL query failed
    */
   public static Vector listSummary(FlContext flContext, String[] fields, String[][] query,
                                           String[] orderBy, boolean andThenOr)
            throws SyntaxException,FrontlineException {
      return(listSummary(flContext, "PerIdentical", fields, query, orderBy, 0, 0,
                                andThenOr));
   }



   /**
    * Builds a PerIdenticalSummary vector containing summary infos about the
    * objFiles entered in the database table, with specified summary fields,
    * with optional filters, specified in the input SQL query string.
    * The query is described as a vector of String triplets (SQL column, operator, value).
    * The parameters are linked either as a boolean AND, or a boolean OR.
    * <p>
    * The objFiles entered in the database table who can be viewed
    * by the current user session will be retrieved.
    *
    * @param flContext an FlContext object
    * @param fields summary fields to retrieve (should be both in objFiles and objFilesSummary)
    * @param query SQL query (array of "column name", "operator", "value" or "column name", "operator")
    * @param beginIndex offset of elements to process
    * @param nbEntry number of elements to process
    *
    * @return a PerIdenticalSummary vector containing the requested summary info
    *
    * @throws SyntaxException if the SQL query parser failed
    * @throws FrontlineException if the current user session (grpID) could not be retrieved, or if the SQL query failed
    */
   public static Vector listSummary(FlContext flContext, String[] fields, String[][] query,
                                           int beginIndex, int nbEntry)
            throws SyntaxException,FrontlineException {
      return(listSummary(flContext, "PerIdentical", fields, query, null, beginIndex,
                                nbEntry, false));
   }



   /**
    * Builds a PerIdenticalSummary vector containing summary infos about the
    * objFiles entered in the database table, with specified summary fields,
    * with optional filters, specified in the input SQL query string.
    * The query is described as a vector of String triplets (SQL column, operator, value).
    * The parameters are linked either as a boolean AND, or a boolean OR.
    * <p>
    * The objFiles entered in the database table who can be viewed
    * by the current user session will be retrieved.
    *
    * @param flContext an FlContext object
    * @param fields summary fields to retrieve (should be both in objFiles and objFilesSummary)
    * @param query SQL query (array of "column name", "operator", "value" or "column name", "operator")
    * @param beginIndex offset of elements to process
    * @param nbEntry number of elements to process
    * @param andThenOr true if the parameters should be linked with a boolea AND, false for OR
    *
    * @return a PerIdenticalSummary vector containing the requested summary info
    *
    * @throws SyntaxException if the SQL query parser failed
    * @throws FrontlineException if the current user session (grpID) could not be retrieved, or if the SQL query failed
    */
   public static Vector listSummary(FlContext flContext, String[] fields, String[][] query,
                                           int beginIndex, int nbEntry, boolean andThenOr)
            throws SyntaxException,FrontlineException {
      return(listSummary(flContext, "PerIdentical", fields, query, null, beginIndex,
                                nbEntry, andThenOr));
   }



   /**
    * Builds a PerIdenticalSummary vector containing summary infos about the
    * objFiles entered in the database table, with specified summary fields,
    * with optional filters, specified in the input SQL query string.
    * The query is described as a vector of String triplets (SQL column, operator, value).
    * The parameters are linked either as a boolean AND, or a boolean OR.
    * <p>
    * The objFiles entered in the database table who can be viewed
    * by the current user session will be retrieved.
    *
    * @param flContext an FlContext object
    * @param fields summary fields to retrieve (should be both in objFiles and objFilesSummary)
    * @param query SQL query (array of "column name", "operator", "value" or "column name", "operator")
    * @param andThenOr true if the parameters should be linked with a boolea AND, false for OR
    *
    * @return a PerIdenticalSummary vector containing the requested summary info
    *
    * @throws SyntaxException if the SQL query parser failed
    * @throws FrontlineException if the current user session (grpID) could not be retrieved, or if the SQL query failed
    */
   public static Vector listSummary(FlContext flContext, String[] fields, String[][] query,
                                           boolean andThenOr)
            throws SyntaxException,FrontlineException {
      return(listSummary(flContext, "PerIdentical", fields, query, null, 0, 0,
                                andThenOr));
   }



   /**
    * Builds a PerIdenticalSummary vector containing summary infos about the
    * objFiles entered in the database table, with specified summary fields,
    * with with an optional order by clause added at the end of the query.
    * <p>
    * The objFiles entered in the database table who can be viewed
    * by the current user session will be retrieved.
    *
    * @param flContext an FlContext object
    * @param fields summary fields to retrieve (should be both in objFiles and objFilesSummary)
    * @param orderBy array of columns to use in an order by clause, or null
    *
    * @return a PerIdenticalSummary vector containing the requested summary info
    *
    * @throws SyntaxException if the SQL query parser failed
    * @throws FrontlineException if the current user session (grpID) could not be retrieved, or if the SQL query failed
    */
   public static Vector listSummary(FlContext flContext, String[] fields, String[] orderBy)
            throws SyntaxException,FrontlineException {
      // Ordering without filters; the cast keeps the null query typed as String[][].
      return(listSummary(flContext, "PerIdentical", fields, (String[][])null, orderBy, 0,
                                0, false));
   }



   /**
    * Builds a PerIdenticalSummary vector containing summary infos about the
    * objFiles entered in the database table, with specified summary fields,
    * with with an optional order by clause added at the end of the query.
    * <p>
    * The objFiles entered in the database table who can be viewed
    * by the current user session will be retrieved.
    *
    * @param flContext an FlContext object
    * @param fields summary fields to retrieve (should be both in objFiles and objFilesSummary)
    * @param orderBy array of columns to use in an order by clause, or null
    * @param beginIndex offset of elements to process
    * @param nbEntry number of elements to process
    *
    * @return a PerIdenticalSummary vector containing the requested summary info
    *
    * @throws SyntaxException if the SQL query parser failed
    * @throws FrontlineException if the current user session (grpID) could not be retrieved, or if the SQL query failed
    */
   public static Vector listSummary(FlContext flContext, String[] fields, String[] orderBy,
                                           int beginIndex, int nbEntry)
            throws SyntaxException,FrontlineException {
      return(listSummary(flContext, "PerIdentical", fields, (String[][])null, orderBy,
                                beginIndex, nbEntry, false));
   }



   /**
    * Builds a PerIdenticalSummary vector containing summary infos about the
    * objFiles entered in the database table, with specified summary fields
    * (does not apply filters to the SQL query).
    * Overloaded version of listSummary, accepting the summary fields to put in the summary.
    * <p>
    * The objFiles entered in the database table who can be viewed
    * by the current user session will be retrieved.
    *
    * @param session an Http session (from a JSP)
    * @param fields summary fields to retrieve (should be both in the PerIdentical and PerIdenticalSummary)
    *
    * @return a PerIdenticalSummary vector containing the requested summary info
    *
    * @throws SyntaxException if the SQL query parser failed
    * @throws FrontlineException if the current user session (grpID) could not be retrieved, or if the SQL query failed
    */
   public static Vector listSummary(HttpSession session, String[] fields)
            throws SyntaxException,FrontlineException {
      // Session variant of listSummary, with the same table name and defaults as the FlContext
      // overloads.
      return(listSummary(session, "PerIdentical", fields, (String[][])null, null, 0, 0,
                                false));
   }



   /**
    * Builds a PerIdenticalSummary vector containing summary infos about the
    * objFiles entered in the database table, with specified summary fields
    * (does not apply filters to the SQL query).
    * Overloaded version of listSummary, accepting the summary fields and pagination parameters.
    * <p>
    * The objFiles entered in the database table who can be viewed
    * by the current user session will be retrieved.
    *
    * @param session an Http session (from a JSP)
    * @param fields summary fields to retrieve (should be both in the PerIdentical and PerIdenticalSummary)
    * @param beginIndex offset of elements to process
    * @param nbEntry number of elements to process
    *
    * @return a PerIdenticalSummary vector containing the requested summary info
    *
    * @throws SyntaxException if the SQL query parser failed
    * @throws FrontlineException if the current user session (grpID) could not be retrieved, or if the SQL query failed
    */
   public static Vector listSummary(HttpSession session, String[] fields, int beginIndex,
                                           int nbEntry)
            throws SyntaxException,FrontlineException {
      return(listSummary(session, "PerIdentical", fields, (String[][])null, null,
                                beginIndex, nbEntry, false));
   }



   /**
    * Builds a PerIdenticalSummary vector containing summary infos about the
    * objFiles entered in the database table, with specified summary fields,
    * with optional filters, specified in the input SQL query string.
    * The query is described as a vector of String triplets (SQL column, operator, value).
    * The parameters are linked either as a boolean AND, or a boolean OR.
    * <p>
    * The objFiles entered in the database table who can be viewed
    * by the current user session will be retrieved.
    *
    * @param session an Http session (from a JSP)
    * @param fields summary fields to retrieve (should be both in objFiles and objFilesSummary)
    * @param query SQL query (array of "column name", "operator", "value" or "column name", "operator")
    *
    * @return a PerIdenticalSummary vector containing the requested summary info
    *
    * @throws SyntaxException if the SQL query parser failed
    * @throws FrontlineException if the current user session (grpID) could not be retrieved, or if the SQL query failed
    */
   public static Vector listSummary(HttpSession session, String[] fields, String[][] query)
            throws SyntaxException,FrontlineException {
      return(listSummary(session, "PerIdentical", fields, query, null, 0, 0, false));
   }



   /**
    * Builds a PerIdenticalSummary vector containing summary infos about the
    * objFiles entered in the database table, with specified summary fields,
    * with optional filters, specified in the input SQL query string,
    * and with an optional order by clause added at the end of the query.
    * The query is described as a vector of String triplets (SQL column, operator, value).
    * The parameters are linked either as a boolean AND, or a boolean OR.
    * <p>
    * The objFiles entered in the database table who can be viewed
    * by the current user session will be retrieved.
    *
    * @param session an Http session (from a JSP)
    * @param fields summary fields to retrieve (should be both in objFiles and objFilesSummary)
    * @param query SQL query (array of "column name", "operator", "value" or "column name", "operator")
    * @param orderBy array of columns to use in an order by clause, or null
    *
    * @return a PerIdenticalSummary vector containing the requested summary info
    *
    * @throws SyntaxException if the SQL query parser failed
    * @throws FrontlineException if the current user session (grpID) could not be retrieved, or if the SQL query failed
    */
   public static Vector listSummary(HttpSession session, String[] fields, String[][] query,
                                           String[] orderBy)
            throws SyntaxException,FrontlineException {
      return(listSummary(session, "PerIdentical", fields, query, orderBy, 0, 0, false));
   }



   /**
    * Builds a PerIdenticalSummary vector containing summary infos about the
    * objFiles entered in the database table, with specified summary fields,
    * with optional filters, specified in the input SQL query string,
    * and with an optional order by clause added at the end of the query.
    * The query is described as a vector of String triplets (SQL column, operator, value).
    * The parameters are linked either as a boolean AND, or a boolean OR.
    * <p>
    * The objFiles entered in the database table who can be viewed
    * by the current user session will be retrieved.
    *
    * @param session an Http session (from a JSP)
    * @param fields summary fields to retrieve (should be both in objFiles and objFilesSummary)
    * @param query SQL query (array of "column name", "operator", "value" or "column name", "operator")
    * @param orderBy array of columns to use in an order by clause, or null
    * @param beginIndex offset of elements to process
    * @param nbEntry number of elements to process
    *
    * @return a PerIdenticalSummary vector containing the requested summary info
    *
    * @throws SyntaxException if the SQL query parser failed
    * @throws FrontlineException if the current user session (grpID) could not be retrieved, or if the SQL query failed
    */
   public static Vector listSummary(HttpSession session, String[] fields, String[][] query,
                                           String[] orderBy, int beginIndex, int nbEntry)
            throws SyntaxException,FrontlineException {
      return(listSummary(session, "PerIdentical", fields, query, orderBy, beginIndex,
                                nbEntry, false));
   }



   /**
    * Builds a PerIdenticalSummary vector containing summary infos about the
    * objFiles entered in the database table, with specified summary fields,
    * with optional filters, specified in the input SQL query string,
    * and with an optional order by clause added at the end of the query.
    * The query is described as a vector of String triplets (SQL column, operator, value).
    * The parameters are linked either as a boolean AND, or a boolean OR.
    * <p>
    * The objFiles entered in the database table who can be viewed
    * by the current user session will be retrieved.
    *
    * @param session an Http session (from a JSP)
    * @param fields summary fields to retrieve (should be both in objFiles and objFilesSummary)
    * @param query SQL query (array of "column name", "operator", "value" or "column name", "operator")
    * @param orderBy array of columns to use in an order by clause, or null
    * @param beginIndex offset of elements to process
    * @param nbEntry number of elements to process
    * @param andThenOr true if the parameters should be linked with a boolea AND, false for OR
    *
    * @return a PerIdenticalSummary vector containing the requested summary info
    *
    * @throws SyntaxException if the SQL query parser failed
    * @throws FrontlineException if the current user session (grpID) could not be retrieved, or if the SQL query failed
    */
   public static Vector listSummary(HttpSession session, String[] fields, String[][] query,
                                           String[] orderBy, int beginIndex, int nbEntry,
                                           boolean andThenOr)
            throws SyntaxException,FrontlineException {
      // Forwards every argument unchanged; the other session listSummary overloads reduce to this
      // call.
      return(listSummary(session, "PerIdentical", fields, query, orderBy, beginIndex,
                                nbEntry, andThenOr));
   }



   /**
    * Builds a PerIdenticalSummary vector containing summary infos about the
    * objFiles entered in the database table, with specified summary fields,
    * with optional filters, specified in the input SQL query string,
    * and with an optional order by clause added at the end of the query.
    * The query is described as a vector of String triplets (SQL column, operator, value).
    * The parameters are linked either as a boolean AND, or a boolean OR.
    * <p>
    * The objFiles entered in the database table who can be viewed
    * by the current user session will be retrieved.
    *
    * @param session an Http session (from a JSP)
    * @param fields summary fields to retrieve (should be both in objFiles and objFilesSummary)
    * @param query SQL query (array of "column name", "operator", "value" or "column name", "operator")
    * @param orderBy array of columns to use in an order by clause, or null
    * @param andThenOr true if the parameters should be linked with a boolea AND, false for OR
    *
    * @return a PerIdenticalSummary vector containing the requested summary info
    *
    * @throws SyntaxException if the SQL query parser failed
    * @throws FrontlineException if the current user session (grpID) could not be retrieved, or if the SQL query failed
    */
   public static Vector listSummary(HttpSession session, String[] fields, String[][] query,
                                           String[] orderBy, boolean andThenOr)
            throws SyntaxException,FrontlineException {
      return(listSummary(session, "PerIdentical", fields, query, orderBy, 0, 0,
                                andThenOr));
   }



   /**
    * Builds a PerIdenticalSummary vector containing summary infos about the
    * objFiles entered in the database table, with specified summary fields,
    * with optional filters, specified in the input SQL query string.
    * The query is described as a vector of String triplets (SQL column, operator, value).
    * The parameters are linked either as a boolean AND, or a boolean OR.
    * <p>
    * The objFiles entered in the database table who can be viewed
    * by the current user session will be retrieved.
    *
    * @param session an Http session (from a JSP)
    * @param fields summary fields to retrieve (should be both in objFiles and objFilesSummary)
    * @param query SQL query (array of "column name", "operator", "value" or "column name", "operator")
    * @param beginIndex offset of elements to process
    * @param nbEntry number of elements to process
    *
    * @return a PerIdenticalSummary vector containing the requested summary info
    *
    * @throws SyntaxException if the SQL query parser failed
    * @throws FrontlineException if the current user session (grpID) could not be retrieved, or if the SQL query failed
    */
   public static Vector listSummary(HttpSession session, String[] fields, String[][] query,
                                           int beginIndex, int nbEntry)
            throws SyntaxException,FrontlineException {
      return(listSummary(session, "PerIdentical", fields, query, null, beginIndex,
                                nbEntry, false));
   }



   /**
    * Builds a PerIdenticalSummary vector containing summary infos about the
    * objFiles entered in the database table, with specified summary fields,
    * with optional filters, specified in the input SQL query string.
    * The query is described as a vector of String triplets (SQL column, operator, value).
    * The parameters are linked either as a boolean AND, or a boolean OR.
    * <p>
    * The objFiles entered in the database table who can be viewed
    * by the current user session will be retrieved.
    *
    * @param session an Http session (from a JSP)
    * @param fields summary fields to retrieve (should be both in objFiles and objFilesSummary)
    * @param query SQL query (array of "column name", "operator", "value" or "column name", "operator")
    * @param beginIndex offset of elements to process
    * @param nbEntry number of elements to process
    * @param andThenOr true if the parameters should be linked with a boolea AND, false for OR
    *
    * @return a PerIdenticalSummary vector containing the requested summary info
    *
    * @throws SyntaxException if the SQL query parser failed
    * @throws FrontlineException if the current user session (grpID) could not be retrieved, or if the SQL query failed
    */
   public static Vector listSummary(HttpSession session, String[] fields, String[][] query,
                                           int beginIndex, int nbEntry, boolean andThenOr)
            throws SyntaxException,FrontlineException {
      return(listSummary(session, "PerIdentical", fields, query, null, beginIndex,
                                nbEntry, andThenOr));
   }



   /**
    * Builds a PerIdenticalSummary vector containing summary infos about the
    * objFiles entered in the database table, with specified summary fields,
    * with optional filters, specified in the input SQL query string.
    * The query is described as a vector of String triplets (SQL column, operator, value).
    * The parameters are linked either as a boolean AND, or a boolean OR.
    * <p>
    * The objFiles entered in the database table who can be viewed
    * by the current user session will be retrieved.
    *
    * @param session an Http session (from a JSP)
    * @param fields summary fields to retrieve (should be both in objFiles and objFilesSummary)
    * @param query SQL query (array of "column name", "operator", "value" or "column name", "operator")
    * @param andThenOr true if the parameters should be linked with a boolea AND, false for OR
    *
    * @return a PerIdenticalSummary vector containing the requested summary info
    *
    * @throws SyntaxException if the SQL query parser failed
    * @throws FrontlineException if the current user session (grpID) could not be retrieved, or if the SQL query failed
    */
   public static Vector listSummary(HttpSession session, String[] fields, String[][] query,
                                           boolean andThenOr)
            throws SyntaxException,FrontlineException {
      return(listSummary(session, "PerIdentical", fields, query, null, 0, 0,
                                andThenOr));
   }



   /**
    * Builds a PerIdenticalSummary vector containing summary infos about the
    * objFiles entered in the database table, with specified summary fields,
    * with with an optional order by clause added at the end of the query.
    * <p>
    * The objFiles entered in the database table who can be viewed
    * by the current user session will be retrieved.
    *
    * @param session an Http session (from a JSP)
    * @param fields summary fields to retrieve (should be both in objFiles and objFilesSummary)
    * @param orderBy array of columns to use in an order by clause, or null
    *
    * @return a PerIdenticalSummary vector containing the requested summary info
    *
    * @throws SyntaxException if the SQL query parser failed
    * @throws FrontlineException if the current user session (grpID) could not be retrieved, or if the SQL query failed
    */
   public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy)
            throws SyntaxException,FrontlineException {
      return(listSummary(session, "PerIdentical", fields, (String[][])null, orderBy, 0,
                                0, false));
   }



   /**
    * Builds a PerIdenticalSummary vector containing summary infos about the
    * objFiles entered in the database table, with specified summary fields,
    * with with an optional order by clause added at the end of the query.
    * <p>
    * The objFiles entered in the database table who can be viewed
    * by the current user session will be retrieved.
    *
    * @param session an Http session (from a JSP)
    * @param fields summary fields to retrieve (should be both in objFiles and objFilesSummary)
    * @param orderBy array of columns to use in an order by clause, or null
    * @param beginIndex offset of elements to process
    * @param nbEntry number of elements to process
    *
    * @return a PerIdenticalSummary vector containing the requested summary info
    *
    * @throws SyntaxException if the SQL query parser failed
    * @throws FrontlineException if the current user session (grpID) could not be retrieved, or if the SQL query failed
    */
   public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy,
                                           int beginIndex, int nbEntry)
            throws SyntaxException,FrontlineException {
      // Paged, ordered summary without filters; andThenOr is fixed at false.
      return(listSummary(session, "PerIdentical", fields, (String[][])null, orderBy,
                                beginIndex, nbEntry, false));
   }

   //---- "Interceptor" methods
   
   protected void postDelete() throws FrontlineException
   { }

   /**
    * These six overrides are empty, so this table adds no work at the pre and post load, save and
    * delete steps. Code placed here runs for every PerIdentical bean.
    */
   protected void postLoad() throws FrontlineException
   { }

   protected void postSave() throws FrontlineException
   { }

   protected void preDelete() throws FrontlineException
   { }

   protected void preLoad() throws FrontlineException
   { } 

   protected void preSave() throws FrontlineException
   {  }

   //---- "Importer" methods
    
   public void populateStandardsFromRequest(HttpServletRequest request)
    throws FrontlineException {
    // Copies the editable fields from a submitted form into the bean. A field changes only if its
    // parameter is sent, or if its name is listed in $$presentFields; a listed field with no
    // parameter is reset to its empty value (null, false or Integer.MIN_VALUE). Fields in neither
    // place keep their current values. The identifier, creator, modifier, dates, PidMbm and PidMbs
    // are never taken from the request. Example: a form that lists PidIsNotDbl in $$presentFields
    // and sends no PidIsNotDbl parameter, as an unchecked checkbox does, sets pidIsNotDbl to
    // false.
    Enumeration names = request.getParameterNames();
    // $$multivalSeparator gives the separator used to split the $$presentFields list, "|" when
    // it is not sent.
    String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
    if (multivalSeparator == null)
      multivalSeparator = "|";

    Vector presentFields = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);

    // The parameter names are copied into a Vector so that each field below can be tested with
    // contains.
    Vector attributeNames = new Vector();

    while(names.hasMoreElements())
      attributeNames.addElement(names.nextElement());

    // A value made only of spaces trims to "" and clears the field, which has the same effect as
    // listing the name in $$presentFields.
    if (attributeNames.contains("PidPerID1")) {
	    String param = Utils.translateParam(context, request.getParameter("PidPerID1")).trim();
	    pidPerID1 = (param.equals("")? null : param);
    } else if (presentFields.contains("PidPerID1"))
      pidPerID1 = null;

    // Same rule as PidPerID1: a blank value clears the field, and an absent but listed field is
    // set to null.
    if (attributeNames.contains("PidPerID2")) {
	    String param = Utils.translateParam(context, request.getParameter("PidPerID2")).trim();
	    pidPerID2 = (param.equals("")? null : param);
    } else if (presentFields.contains("PidPerID2"))
      pidPerID2 = null;

    if (attributeNames.contains("PidIsNotDbl")) {
	    String param = Utils.translateParam(context, request.getParameter("PidIsNotDbl")).trim();
	    // new Boolean(String) gives true only for "true" in any letter case; "1", "on" or "yes"
	    // all give false. Example: a checkbox submitted with the value "on" sets pidIsNotDbl to
	    // false.
	    pidIsNotDbl = (param.equals("")? false : new Boolean(param).booleanValue());
    } else if (presentFields.contains("PidIsNotDbl"))
      pidIsNotDbl = false;

    if (attributeNames.contains("PidPoids")) {
	    String param = Utils.translateParam(context, request.getParameter("PidPoids")).trim();
	    try {
	      // An empty value means unset. Any other value is parsed by Utils.formatNumberFromWeb
	      // with this bean's session, then narrowed by intValue. If the parsed Number is a Double,
	      // the fraction is dropped toward zero, so 12.7 gives 12. If it is a Long, values past
	      // the int range wrap, so 3000000000 gives -1294967296. An entry of -2147483648 equals
	      // the unset marker and is later saved as null.
	      pidPoids = (param.equals("")? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue());
	    } catch (ParseException pe) {
	      // The ParseException is not chained, so only this fixed message reaches the caller.
	      // Fields handled earlier in this method are already updated when this throws, and the
	      // ones after it are not.
	      throw new FrontlineException("Cannot parse pidPoids field value as a Number");
	    }
    } else if (presentFields.contains("PidPoids"))
      pidPoids = Integer.MIN_VALUE;

    // Same rule as the other string fields: blank input is stored as null and other input is
    // trimmed.
    if (attributeNames.contains("PidExtID")) {
	    String param = Utils.translateParam(context, request.getParameter("PidExtID")).trim();
	    pidExtID = (param.equals("")? null : param);
    } else if (presentFields.contains("PidExtID"))
      pidExtID = null;

    // Last editable field. Parameters other than the six handled here are ignored by this method.
    if (attributeNames.contains("PidOtherInfo")) {
	    String param = Utils.translateParam(context, request.getParameter("PidOtherInfo")).trim();
	    pidOtherInfo = (param.equals("")? null : param);
    } else if (presentFields.contains("PidOtherInfo"))
      pidOtherInfo = null;
    
   }
   
   /**
    * Copies every column of the current row into the fields, including the identifier, creator,
    * modifier and both dates, which the request importer never sets. The ResultSet must already be
    * positioned on a row; this method reads from it without moving it. A column missing from the
    * row makes the ResultSet throw SQLException, and fields read before that column keep their new
    * values.
    */
   public void populateStandardsFromRS(ResultSet rs) 
                  throws SQLException, FrontlineException
   {
   	// String columns are trimmed after reading, but a value made only of spaces becomes "" here,
   	// not null. Example: "   " read from PidExtID is kept as "" in the field until a getter resets
   	// it to null and throws.
   	pidID = rs.getString("PidID");
	pidID = pidID == null ? null : pidID.trim();   	
   	pidCreID = rs.getString("PidCreID");
	pidCreID = pidCreID == null ? null : pidCreID.trim();   	
   	pidModID = rs.getString("PidModID");
	pidModID = pidModID == null ? null : pidModID.trim();   	
   	// getTimestamp returns a Timestamp, which is a Date subclass, or null for a SQL NULL. A null
   	// here makes getPidCrDt and getCrDt throw FieldNotInitializedException.
   	pidCrDt = rs.getTimestamp("PidCrDt");
   	pidUpd = rs.getTimestamp("PidUpd");
   	// Same NULL handling as PidPoids: getInt gives 0 for NULL, and wasNull turns it back into the
   	// Integer.MIN_VALUE unset marker. The check must stay directly after this getInt, since
   	// wasNull only reports on the last column read.
   	pidMbm = rs.getInt("PidMbm");
	if (rs.wasNull())
	  pidMbm = Integer.MIN_VALUE;
   	// Same pattern as PidMbm; moving another column read between getInt and wasNull would make the
   	// check report on the wrong column.
   	pidMbs = rs.getInt("PidMbs");
	if (rs.wasNull())
	  pidMbs = Integer.MIN_VALUE;
   	pidPerID1 = rs.getString("PidPerID1");
	pidPerID1 = pidPerID1 == null ? null : pidPerID1.trim();   	
   	pidPerID2 = rs.getString("PidPerID2");
	pidPerID2 = pidPerID2 == null ? null : pidPerID2.trim();   	
   	// getBoolean yields false for a SQL NULL, and this field has no unset marker. A NULL column
   	// and a stored false therefore load the same way, and saveStandards writes both back as "0".
   	pidIsNotDbl = rs.getBoolean("PidIsNotDbl");
   	// getInt returns 0 for a SQL NULL, so wasNull must be tested right after this read and before
   	// any other column is fetched. Without that test a NULL weight would load as 0 and be saved
   	// back as 0 instead of null.
   	pidPoids = rs.getInt("PidPoids");
	if (rs.wasNull())
	  pidPoids = Integer.MIN_VALUE;
   	pidExtID = rs.getString("PidExtID");
	pidExtID = pidExtID == null ? null : pidExtID.trim();   	
   	pidOtherInfo = rs.getString("PidOtherInfo");
	pidOtherInfo = pidOtherInfo == null ? null : pidOtherInfo.trim();   	
   }   
    
   //---- Persistence
   
    
   /**
    * Save standard fields
    */
   protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException
   {
   	// columnNames and columnValues grow in step: each column adds exactly one name and one value,
   	// so index i in one matches index i in the other. The values are SQL text, and the string
   	// "null" stands for SQL NULL. PidID, the creator and modifier IDs and both dates are not added
   	// here.
   	columnNames.addElement("PidMbm");
    // Integer.MIN_VALUE is the unset marker and is written as null. Example: 7 is written as "7",
    // and Integer.MIN_VALUE is written as "null".
    if (pidMbm == Integer.MIN_VALUE)
    	columnValues.addElement("null");
    else
      	columnValues.addElement(String.valueOf(pidMbm));
  	   	columnNames.addElement("PidMbs");
    if (pidMbs == Integer.MIN_VALUE)
    	columnValues.addElement("null");
    else
      	columnValues.addElement(String.valueOf(pidMbs));
  	   	
   	// A non-null string goes through Utils.formatToSQL with this bean's context, and null becomes
   	// the literal null. The column name is added in both branches so the two vectors never fall
   	// out of step.
   	if (pidPerID1 == null)
   	{
 	   	columnNames.addElement("PidPerID1");
   		columnValues.addElement("null");
   	} else { 
 	   	columnNames.addElement("PidPerID1");
   		columnValues.addElement(Utils.formatToSQL(this.context, pidPerID1));
   	}
 	   	
   	if (pidPerID2 == null)
   	{
 	   	columnNames.addElement("PidPerID2");
   		columnValues.addElement("null");
   	} else { 
 	   	columnNames.addElement("PidPerID2");
   		columnValues.addElement(Utils.formatToSQL(this.context, pidPerID2));
   	}
 	
 	  	columnNames.addElement("PidIsNotDbl");
   	// Always stored as "1" or "0", never as null, because the field has no unset state.
   	columnValues.addElement(pidIsNotDbl?"1":"0");
   	   	
   	   	// Same rule as PidMbm: a weight equal to Integer.MIN_VALUE cannot be stored as a number
   	   	// and is written as null.
   	   	columnNames.addElement("PidPoids");
    if (pidPoids == Integer.MIN_VALUE)
    	columnValues.addElement("null");
    else
      	columnValues.addElement(String.valueOf(pidPoids));
  	   	
   	// A "" left by populateStandardsFromRS is not null, so it takes the formatToSQL branch rather
   	// than the null branch.
   	if (pidExtID == null)
   	{
 	   	columnNames.addElement("PidExtID");
   		columnValues.addElement("null");
   	} else { 
 	   	columnNames.addElement("PidExtID");
   		columnValues.addElement(Utils.formatToSQL(this.context, pidExtID));
   	}
 	   	
   	if (pidOtherInfo == null)
   	{
 	   	columnNames.addElement("PidOtherInfo");
   		columnValues.addElement("null");
   	} else { 
 	   	columnNames.addElement("PidOtherInfo");
   		columnValues.addElement(Utils.formatToSQL(this.context, pidOtherInfo));
   	}
 	   }
   
   
    
   //---- Field accessors
   
   /**
    * Set the Pid ID
    */
   public void setPidID(String newPidID)
   {
   	// Blank or null input is stored as null, and other input is trimmed. Example: " A1 " is stored
   	// as "A1", and "   " is stored as null.
   	if (newPidID == null || "".equals(newPidID.trim()))
   		this.pidID = null;
   	else
   		this.pidID = newPidID.trim();    	
   }
   /**
    * Get the Pid ID
    */
   public String getPidID() throws FieldNotInitializedException
   {
   	// Also catches the "" that populateStandardsFromRS leaves after trimming a blank column. The
   	// field is reset to null before the throw, so calling a getter can change the bean's state.
   	if (this.pidID == null || "".equals(this.pidID))
   	{
   	   this.pidID = null;
 		throw new FieldNotInitializedException("PidID"); 	   	
   	} else {
   	   return this.pidID;
   	}
   }
   
   /**
    * Set the Identifient
    */
   public void setID(String newPidID)
   {
	   	// Writes the same field as setPidID with the same rules, so the two setters are
	   	// interchangeable.
	   	if (newPidID == null || "".equals(newPidID.trim()))
	   		this.pidID = null;
	   	else
	   		this.pidID = newPidID.trim();    	
   }

   
   /**
    * Get the Identifient
    */
   public String getID() throws FieldNotInitializedException
   {
   	// Same check and the same reset-to-null side effect as getPidID, on the same field.
   	if (this.pidID == null || "".equals(this.pidID))
   	{
   	   this.pidID = null;
 		throw new FieldNotInitializedException("PidID"); 	   	
   	} else {
   	   return this.pidID;
   	}
   }
   
   /**
    * Set the PidCreID
    */
   public void setPidCreID(String newPidCreID)
   {
   	if (newPidCreID == null || "".equals(newPidCreID.trim()))
   		this.pidCreID = null;
   	else
   		this.pidCreID = newPidCreID.trim();    	
   }
   /**
    * Get the PidCreID
    */
   public String getPidCreID() throws FieldNotInitializedException
   {
   	if (this.pidCreID == null || "".equals(this.pidCreID))
   	{
   	   this.pidCreID = null;
 		throw new FieldNotInitializedException("PidCreID"); 	   	
   	} else {
   	   return this.pidCreID;
   	}
   }
   
   /**
    * Set the Creator Identifier
    */
   protected void setCreID(String newPidCreID)
   {
	   	// Protected, yet setPidCreID writes the same field with the same trimming rules and is
	   	// public.
	   	if (newPidCreID == null || "".equals(newPidCreID.trim()))
	   		this.pidCreID = null;
	   	else
	   		this.pidCreID = newPidCreID.trim();    	
   }

   
   /**
    * Get the Creator Identifier
    */
   public String getCreID() throws FieldNotInitializedException
   {
   	// Reads the same field as getPidCreID and throws under the same conditions.
   	if (this.pidCreID == null || "".equals(this.pidCreID))
   	{
   	   this.pidCreID = null;
 		throw new FieldNotInitializedException("PidCreID"); 	   	
   	} else {
   	   return this.pidCreID;
   	}
   }
   
   /**
    * Set the PidModID
    */
   public void setPidModID(String newPidModID)
   {
   	if (newPidModID == null || "".equals(newPidModID.trim()))
   		this.pidModID = null;
   	else
   		this.pidModID = newPidModID.trim();    	
   }
   /**
    * Get the PidModID
    */
   public String getPidModID() throws FieldNotInitializedException
   {
   	if (this.pidModID == null || "".equals(this.pidModID))
   	{
   	   this.pidModID = null;
 		throw new FieldNotInitializedException("PidModID"); 	   	
   	} else {
   	   return this.pidModID;
   	}
   }
   
   /**
    * Set the Modifier Identifier
    */
   protected void setModID(String newPidModID)
   {
	   	// Protected alias of setPidModID; both write pidModID.
	   	if (newPidModID == null || "".equals(newPidModID.trim()))
	   		this.pidModID = null;
	   	else
	   		this.pidModID = newPidModID.trim();    	
   }

   
   /**
    * Get the Modifier Identifier
    */
   public String getModID() throws FieldNotInitializedException
   {
   	if (this.pidModID == null || "".equals(this.pidModID))
   	{
   	   this.pidModID = null;
 		throw new FieldNotInitializedException("PidModID"); 	   	
   	} else {
   	   return this.pidModID;
   	}
   }
   
   /**
    * Set the Creation date
    */
   public void setPidCrDt(Date newPidCrDt)
   {
   	// Stores the given Date object itself rather than a copy, and accepts null, which makes both
   	// getters throw.
   	this.pidCrDt = newPidCrDt;	    	
   }
   /**
    * Get the Creation date
    */
   public Date getPidCrDt() throws FieldNotInitializedException
   {
   	if (this.pidCrDt != null)
   	{
   	   return this.pidCrDt;
   	} else {
 		throw new FieldNotInitializedException("PidCrDt"); 	   	
   	}
   }
   
   /**
    * Set the Creation date
    */
   protected void setCrDt(Date newPidCrDt)
   {
   	// Protected alias writing the same field as setPidCrDt.
   	this.pidCrDt = newPidCrDt;	    	
   }

   
   /**
    * Get the Creation date
    */
   public Date getCrDt() throws FieldNotInitializedException
   {
   	if (this.pidCrDt != null)
   	{
   	   return this.pidCrDt;
   	} else {
 		throw new FieldNotInitializedException("PidCrDt"); 	   	
   	}
   }
   
   /**
    * Set the Last modification date
    */
   public void setPidUpd(Date newPidUpd)
   {
   	this.pidUpd = newPidUpd;	    	
   }
   /**
    * Get the Last modification date
    */
   public Date getPidUpd() throws FieldNotInitializedException
   {
   	if (this.pidUpd != null)
   	{
   	   return this.pidUpd;
   	} else {
 		throw new FieldNotInitializedException("PidUpd"); 	   	
   	}
   }
   
   /**
    * Set the Last modification date
    */
   protected void setUpd(Date newPidUpd)
   {
   	// Protected alias writing the same field as setPidUpd.
   	this.pidUpd = newPidUpd;	    	
   }

   
   /**
    * Get the Last modification date
    */
   public Date getUpd() throws FieldNotInitializedException
   {
   	if (this.pidUpd != null)
   	{
   	   return this.pidUpd;
   	} else {
 		throw new FieldNotInitializedException("PidUpd"); 	   	
   	}
   }
   
   /**
    * Set the PidMbm
    */
   public void setPidMbm(int newPidMbm)
   {
   	// No range check: passing Integer.MIN_VALUE marks the field as unset.
   	this.pidMbm = newPidMbm;	    	
   }
   /**
    * Get the PidMbm
    */
   public int getPidMbm() throws FieldNotInitializedException
   {
   	// A stored Integer.MIN_VALUE is treated as unset, so that value can never be read back.
   	if (this.pidMbm != Integer.MIN_VALUE)
   	{
   	   return this.pidMbm;
   	} else {
 		throw new FieldNotInitializedException("PidMbm"); 	   	
   	}
   }
   
   /**
    * Set the Update Module
    */
   protected void setMbm(int newPidMbm)
   {
   	// Protected alias writing the same field as setPidMbm.
   	this.pidMbm = newPidMbm;	    	
   }

   
   /**
    * Get the Update Module
    */
   public int getMbm() throws FieldNotInitializedException
   {
   	if (this.pidMbm != Integer.MIN_VALUE)
   	{
   	   return this.pidMbm;
   	} else {
 		throw new FieldNotInitializedException("PidMbm"); 	   	
   	}
   }
   
   /**
    * Set the PidMbs
    */
   public void setPidMbs(int newPidMbs)
   {
   	this.pidMbs = newPidMbs;	    	
   }
   /**
    * Get the PidMbs
    */
   public int getPidMbs() throws FieldNotInitializedException
   {
   	if (this.pidMbs != Integer.MIN_VALUE)
   	{
   	   return this.pidMbs;
   	} else {
 		throw new FieldNotInitializedException("PidMbs"); 	   	
   	}
   }
   
   /**
    * Set the UpdatedModule
    */
   protected void setMbs(int newPidMbs)
   {
   	// Protected alias writing the same field as setPidMbs.
   	this.pidMbs = newPidMbs;	    	
   }

   
   /**
    * Get the UpdatedModule
    */
   public int getMbs() throws FieldNotInitializedException
   {
   	if (this.pidMbs != Integer.MIN_VALUE)
   	{
   	   return this.pidMbs;
   	} else {
 		throw new FieldNotInitializedException("PidMbs"); 	   	
   	}
   }
   
   /**
    * Set the PidPerID1
    */
   public void setPidPerID1(String newPidPerID1)
   {
   	// Same blank-to-null and trim rules as the other string setters.
   	if (newPidPerID1 == null || "".equals(newPidPerID1.trim()))
   		this.pidPerID1 = null;
   	else
   		this.pidPerID1 = newPidPerID1.trim();    	
   }
   /**
    * Get the PidPerID1
    */
   public String getPidPerID1() throws FieldNotInitializedException
   {
   	if (this.pidPerID1 == null || "".equals(this.pidPerID1))
   	{
   	   this.pidPerID1 = null;
 		throw new FieldNotInitializedException("PidPerID1"); 	   	
   	} else {
   	   return this.pidPerID1;
   	}
   }
   
   /**
    * Set the PidPerID2
    */
   public void setPidPerID2(String newPidPerID2)
   {
   	if (newPidPerID2 == null || "".equals(newPidPerID2.trim()))
   		this.pidPerID2 = null;
   	else
   		this.pidPerID2 = newPidPerID2.trim();    	
   }
   /**
    * Get the PidPerID2
    */
   public String getPidPerID2() throws FieldNotInitializedException
   {
   	if (this.pidPerID2 == null || "".equals(this.pidPerID2))
   	{
   	   this.pidPerID2 = null;
 		throw new FieldNotInitializedException("PidPerID2"); 	   	
   	} else {
   	   return this.pidPerID2;
   	}
   }
   
   /**
    * Set the PidIsNotDbl
    */
   public void setPidIsNotDbl(boolean newPidIsNotDbl)
   {
   	this.pidIsNotDbl = newPidIsNotDbl;	    	
   }
   /**
    * Is PidIsNotDbl
    */
   public boolean isPidIsNotDbl() throws FieldNotInitializedException
   {
 	// Always returns the field. There is no unset state to report, so false covers both an unset
 	// value and a NULL column.
 	return this.pidIsNotDbl; 	   	
   }
   
   /**
    * Set the PidPoids
    */
   public void setPidPoids(int newPidPoids)
   {
   	// No range check: Integer.MIN_VALUE marks the weight as unset, and saveStandards then writes
   	// null.
   	this.pidPoids = newPidPoids;	    	
   }
   /**
    * Get the PidPoids
    */
   public int getPidPoids() throws FieldNotInitializedException
   {
   	// Same unset rule as PidMbm: a stored Integer.MIN_VALUE throws instead of being returned.
   	if (this.pidPoids != Integer.MIN_VALUE)
   	{
   	   return this.pidPoids;
   	} else {
 		throw new FieldNotInitializedException("PidPoids"); 	   	
   	}
   }
   
   /**
    * Set the PidExtID
    */
   public void setPidExtID(String newPidExtID)
   {
   	if (newPidExtID == null || "".equals(newPidExtID.trim()))
   		this.pidExtID = null;
   	else
   		this.pidExtID = newPidExtID.trim();    	
   }
   /**
    * Get the PidExtID
    */
   public String getPidExtID() throws FieldNotInitializedException
   {
   	// Also resets a "" loaded from a blank column to null before throwing.
   	if (this.pidExtID == null || "".equals(this.pidExtID))
   	{
   	   this.pidExtID = null;
 		throw new FieldNotInitializedException("PidExtID"); 	   	
   	} else {
   	   return this.pidExtID;
   	}
   }
   
   /**
    * Set the PidOtherInfo
    */
   public void setPidOtherInfo(String newPidOtherInfo)
   {
   	if (newPidOtherInfo == null || "".equals(newPidOtherInfo.trim()))
   		this.pidOtherInfo = null;
   	else
   		this.pidOtherInfo = newPidOtherInfo.trim();    	
   }
   /**
    * Get the PidOtherInfo
    */
   public String getPidOtherInfo() throws FieldNotInitializedException
   {
   	if (this.pidOtherInfo == null || "".equals(this.pidOtherInfo))
   	{
   	   this.pidOtherInfo = null;
 		throw new FieldNotInitializedException("PidOtherInfo"); 	   	
   	} else {
   	   return this.pidOtherInfo;
   	}
   }
   
   
}
