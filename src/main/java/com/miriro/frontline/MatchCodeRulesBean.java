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
 * Bean for one row of the MatchCodeRules table. Int fields use Integer.MIN_VALUE to mean "not
 * set", and String and Date fields use null. Getters throw FieldNotInitializedException for that
 * value, saveStandards writes SQL null for it, and a SQL NULL read from the ResultSet becomes that
 * value again. So a real Integer.MIN_VALUE cannot be kept in any int field: it is saved as NULL
 * and reads back as unset.
 */
public class MatchCodeRulesBean extends BasicBean implements FrontlineLoadable {

 /**
  * Used only by the ResultSet constructors to record population errors before they rethrow them.
  */
 private static final Log logger = LogFactory.getLog( MatchCodeRulesBean.class );

 /**
  * A fixed serialVersionUID keeps serialized beans readable after this class is rebuilt. Changing
  * it makes instances serialized earlier fail to deserialize.
  */
 private static final long serialVersionUID = 2011L;


	/**
	 * This value holds the Match Code Rule ID		
	 */
	private String mcrID = null;
	
	/**
	 * This value holds the Creator User Id		
	 */
	private String mcrCreID = null;
	
	/**
	 * This value holds the Modifier User Id		
	 */
	private String mcrModID = null;
	
	/**
	 * This value holds the Create Date		
	 */
	private Date mcrCrDt = null;
	
	/**
	 * This value holds the Update Timestamp		
	 */
	private Date mcrUpd = null;
	
	/**
	 * This value holds the Mbm		
	 */
	private int mcrMbm = Integer.MIN_VALUE;
	
	/**
	 * This value holds the Mbs		
	 */
	private int mcrMbs = Integer.MIN_VALUE;
	
	/**
	 * This value holds the McrObjID		
	 */
	private String mcrObjID = null;
	
	/**
	 * Suspicion threshold of the Match Code rule.
	 */
	private int mcrSuspThreshold = Integer.MIN_VALUE;

	/**
	 * Certainty threshold of the Match Code rule.
	 */
	private int mcrCertThreshold = Integer.MIN_VALUE;
	


	/**
	 * Constructor to create a bean instance 
	 * 
	 * MatchCodeRulesBean()
	 *
	*/
	public MatchCodeRulesBean () throws FrontlineException {
		// Every constructor sets SQL_TABLE_NAME itself, so a bean built by any of them targets
		// MatchCodeRules. The static list and listSummary overloads pass the same table name as an
		// argument, so keep both in step if the table is renamed.
		SQL_TABLE_NAME = "MatchCodeRules";
 }
	
  /** 
	 * Constructor to create a bean instance 
	 * 
	 * MatchCodeRulesBean(FlContext sitcContext)
	 * @param sitcContext Context
	 *
	*/
	public MatchCodeRulesBean (FlContext sitcContext) throws FrontlineException {
		SQL_TABLE_NAME = "MatchCodeRules";
		context = sitcContext;
 }
	
  /** 
	 * Constructor to create a bean instance 
	 * 
	 * MatchCodeRulesBean(HttpSession sitcSession)
	 * @param sitcSession Http session
	 *
	*/
	public MatchCodeRulesBean (HttpSession sitcSession)	throws FrontlineException {
		SQL_TABLE_NAME = "MatchCodeRules";
		this.session = sitcSession;
		initializeContext(sitcSession);
 }

	/** 
	 * This constructor initializes a new MatchCodeRulesBean  bean object and populates itself using the key value "id".
	 * 
	 * @param id	the bean id
	 * @param sitcContext		the context.
	 * @exception FrontlineException Exception
	 * @exception AccessDeniedException Exception
	 */
	public MatchCodeRulesBean (String id, FlContext sitcContext) throws FrontlineException, AccessDeniedException {
		SQL_TABLE_NAME = "MatchCodeRules";
		context = sitcContext;
	
	    // A FrontlineException from populateFromID is rethrown with the id and the original
	    // message in its text. The original exception is not attached as the cause.
	    try {
			populateFromID(id);
		} catch (FrontlineException e) {
			throw new FrontlineException ("[MatchCodeRulesBean.populateFromID()] unable to initialize bean with id = "+id+" ("+e.getMessage()+")");
		}
	}
	
	/** 
	 * This constructor initializes a new MatchCodeRulesBean  bean object and populates itself using the key value "id".
	 * 
	 * @param id	the bean id
	 * @param sitcSession		the session.
	 * @exception FrontlineException Exception
	 * @exception AccessDeniedException Exception
	 */
	public MatchCodeRulesBean (String id, HttpSession sitcSession) throws FrontlineException, AccessDeniedException {
		SQL_TABLE_NAME = "MatchCodeRules";
		this.session = sitcSession;
		initializeContext(sitcSession);
		// Same as the FlContext form, but the context is set up from the session before
		// populateFromID runs, so the lookup has the session's context available.
		try {
			populateFromID(id);
		} catch (FrontlineException e) {
			throw new FrontlineException ("[MatchCodeRulesBean.populateFromID()] unable to initialize bean with id = "+id+" ("+e.getMessage()+")");
		}
	}
	
	
	/**
	 * Constructor to create a new MatchCodeRules Bean object and populates itself
	 * from the current row of the input ResultSet.
	 * have to call Next() on input rs before using this constructor
	 * 
	 * @param rs The result set.
	 * @param sitcContext The current context.
	 *
	*/
	
	public MatchCodeRulesBean(ResultSet rs, FlContext sitcContext) throws FrontlineException, AccessDeniedException {
		SQL_TABLE_NAME = "MatchCodeRules";
		context = sitcContext;
		
		// populateFromRS reads only the current row, so the caller must have called next() and got
		// true. A SQLException is logged and rethrown as a FrontlineException, so no partly
		// populated bean is returned.
		try {
			populateFromRS(rs);
		} catch (SQLException e) {
		     logger.error( 
		                 "Error populating from ResultSet MatchCodeRules ctor",
		                 e );
		     throw new FrontlineException("[MatchCodeRulesBean] unable to populate bean from ResultSet ("+e.getMessage()+")");
		}
	}

	/**
	 * Constructor to create a new MatchCodeRulesBean Bean object and populates itself
	 * from the current row of the input ResultSet.
	 * have to call Next() on input rs before using this constructor
	 *
	 * @param rs The result set.
	 * @param sitcSession
	 *          The current session.
	 */
	public MatchCodeRulesBean(ResultSet rs, HttpSession sitcSession) throws FrontlineException, AccessDeniedException {
		SQL_TABLE_NAME = "MatchCodeRules";
		this.session = sitcSession;
		initializeContext(sitcSession);
		
		// Same as the FlContext form: the current row must be positioned, and a SQLException is
		// logged and rethrown as a FrontlineException.
		try {
			populateFromRS(rs);
		} catch (SQLException e) {
		     logger.error( 
		                 "Error populating from ResultSet MatchCodeRules ctor",
		                 e );
		     throw new FrontlineException("[MatchCodeRulesBean] unable to populate bean from ResultSet ("+e.getMessage()+")");
		}
	}
	

	
	/** 
	 * Method to return a Vector of MatchCodeRulesBean. Objects with the fields for all elements in the SQL database.
	 * @param sitcContext Context.
	 * @return Sorted vector.
	 * @exception SyntaxException value.
	 * @exception FrontlineException value.
	 */
	public static Vector list(FlContext sitcContext) throws SyntaxException, FrontlineException {
		// Every list overload forwards to the inherited list with the table name "MatchCodeRules".
		// Omitted arguments default to null filters, null sortBy, 0 skip rows, 0 max rows and
		// and=false. The typed null casts keep each call bound to the form taking String[][]
		// filters and String[] sortBy.
		return list(sitcContext, "MatchCodeRules", (String[][])null, (String[])null, 0, 0, false);	
	}
	
	/** 
	 * Method to return a Vector of MatchCodeRulesBean. Objects with the fields for all elements in the SQL database.
	 * @param sitcContext Context
	 * @param nSkipRows Number of rows to skip.
	 * @param nMaxRows Max number of rows.
	 * @return Sorted vector.
	 * @exception SyntaxException value.
	 * @exception FrontlineException value.
	 */
	public static Vector list(FlContext sitcContext, int nSkipRows,int nMaxRows) throws SyntaxException, FrontlineException {
		return list(sitcContext, "MatchCodeRules", (String[][])null, (String[])null, nSkipRows, nMaxRows, false);	
	}
	
	/** 
	 * Method to return a Vector of MatchCodeRulesBean. Objects with the fields for all elements in the SQL database.
	 * @param sitcContext Context
	 * @param filters 
	 * @return Sorted vector.
	 * @exception SyntaxException value.
	 * @exception FrontlineException value.
	 */
	public static Vector list(FlContext sitcContext, String filters[][] ) throws SyntaxException, FrontlineException {
		return list(sitcContext, "MatchCodeRules", filters, (String[])null, 0, 0, false);	
	}
	
	/** 
	 * Method to return a Vector of MatchCodeRulesBean. Objects with the fields for all elements in the SQL database.
	 * @param sitcContext Context.
	 * @param filters Database filters.
	 * @param sortBy sorted values.
	 * @return Sorted vector.
	 * @exception SyntaxException value.
	 * @exception FrontlineException value.
	 */
	public static Vector list(FlContext sitcContext, String filters[][], String[] sortBy ) throws SyntaxException, FrontlineException {
		return list(sitcContext, "MatchCodeRules", filters, sortBy, 0,0, false);	
	}
	
	/**
	 * Method to return a Vector of MatchCodeRulesBean.
	 * Objects with the fields for all elements in the SQL database.
	 * @param sitcContext Context.
	 * @param filters Database filters.
	 * @param sortBy sorted values.
	 * @param nSkipRows Number of rows to skip.
	 * @param nMaxRows Max number of rows.
	 * @return Sorted vector.
	 * @exception SyntaxException value.
	 * @exception FrontlineException value.
	 */
	public static Vector list(FlContext sitcContext, String filters[][], String[] sortBy, int nSkipRows,int nMaxRows ) throws SyntaxException, FrontlineException {
		return list(sitcContext, "MatchCodeRules", filters, sortBy, nSkipRows, nMaxRows, false);
	}
	/**
	 * Same as the five-argument form, but it passes the and flag through instead of false.
	 */
	public static Vector list(FlContext sitcContext, String filters[][], String[] sortBy, int nSkipRows,int nMaxRows, boolean and ) throws SyntaxException, FrontlineException {
		return list(sitcContext, "MatchCodeRules", filters, sortBy, nSkipRows, nMaxRows, and);
	}
	/**
	 * Method to return a Vector of MatchCodeRulesBean.
	 * Objects with the fields for all elements in the SQL database.
	 * @param sitcContext Context.
	 * @param filters Database filters.
	 * @param sortBy sorted values.
	 * @param and Boolean value.
	 * @return Sorted vector.
	 * @exception SyntaxException value.
	 * @exception FrontlineException value.
	 */		
	public static Vector list(FlContext sitcContext, String filters[][], String[] sortBy, boolean and ) throws SyntaxException, FrontlineException {
		return list(sitcContext, "MatchCodeRules", filters, sortBy, 0,0, and);
	}
	/**
	 * Method to return a Vector of MatchCodeRulesBean.
	 * Objects with the fields for all elements in the SQL database.
	 * @param sitcContext Context.
	 * @param filters Database filters.
	 * @param nSkipRows Number of rows to skip.
	 * @param nMaxRows Max number of rows.
	 * @return Sorted vector.
	 * @exception SyntaxException value.
	 * @exception FrontlineException value.
	 */
	public static Vector list(FlContext sitcContext, String filters[][], int nSkipRows,int nMaxRows) throws SyntaxException, FrontlineException {
		return list(sitcContext, "MatchCodeRules", filters, (String[])null, nSkipRows,nMaxRows, false);	
	}
	
	/**
	 * Method to return a Vector of MatchCodeRulesBean.
	 * Objects with the fields for all elements in the SQL database.
	 * @param sitcContext Context.
	 * @param filters Database filters.
	 * @param nSkipRows Number of rows to skip.
	 * @param nMaxRows Max number of rows.
	 * @param and Boolean value
	 * @return Sorted vector.
	 * @exception SyntaxException value.
	 * @exception FrontlineException value.
	 */
	public static Vector list(FlContext sitcContext, String filters[][], int nSkipRows,int nMaxRows, boolean and) throws SyntaxException, FrontlineException {
		return list(sitcContext, "MatchCodeRules", filters, (String[])null, nSkipRows,nMaxRows, and);	
	}
	
	/**
	 * Filters with the and flag, no sorting, and skip and max rows both 0.
	 */
	public static Vector list(FlContext sitcContext, String filters[][], boolean and ) throws SyntaxException, FrontlineException {
		return list(sitcContext, "MatchCodeRules", filters, (String[])null, 0, 0, and);	
	}
	
	/**
	 * Method to return a Vector of MatchCodeRulesBean.
	 * Objects with the fields for all elements in the SQL database.
	 * @param sitcContext Context.
	 * @param sortBy Sorted array.
	 * @return Sorted vector.
	 * @exception SyntaxException value.
	 * @exception FrontlineException value.
	 */
	public static Vector list(FlContext sitcContext, String[] sortBy) throws SyntaxException, FrontlineException {
		return list(sitcContext, "MatchCodeRules", (String[][])null, sortBy, 0, 0, false);	
	}
	
	/** 
	 * Method to return a Vector of MatchCodeRulesBean. Objects with the fields for all elements in the SQL database.
	 * @param sitcContext Context
	 * @param sortBy sorted array
	 * @param nSkipRows Number of rows to skip.	 
	 * @param nMaxRows Max number of rows.	
	 * @return Sorted vector.
	 * @exception SyntaxException value.
	 * @exception FrontlineException value.
	 */
	public static Vector list(FlContext sitcContext, String[] sortBy, int nSkipRows,int nMaxRows) throws SyntaxException, FrontlineException {
		return list(sitcContext, "MatchCodeRules", (String[][])null, sortBy, nSkipRows, nMaxRows, false);	
	}
	
	/** 
	 * Method to return a Vector of MatchCodeRulesBean. Objects with the fields for all elements in the SQL database.
	 * @param httpSession  Session.
	 * @return Sorted vector.
	 * @exception SyntaxException value.
	 * @exception FrontlineException value.
	 */
	public static Vector list(HttpSession httpSession ) throws SyntaxException, FrontlineException {
		// The session-based overloads mirror the FlContext ones with the same defaults, handing
		// the session to the inherited list instead of a context.
		return list(httpSession, "MatchCodeRules", (String[][])null, (String[])null, 0, 0, false);	
	}
	
	/** Method to return a Vector of MatchCodeRulesBean. Objects with the fields for all elements in the SQL database.
	 * @param httpSession  Session.
	 * @param nSkipRows Number of rows to skip.
	 * @param nMaxRows Max number of rows.
	 * @return Sorted vector.
	 * @exception SyntaxException value.
	 * @exception FrontlineException value.
	 */
	public static Vector list(HttpSession httpSession, int nSkipRows,int nMaxRows ) throws SyntaxException, FrontlineException {
		return list(httpSession, "MatchCodeRules", (String[][])null, (String[])null, nSkipRows, nMaxRows, false);	
	}
	
	/** Method to return a Vector of MatchCodeRulesBean. Objects with the fields for all elements in the SQL database.
	 * @param httpSession  Session.
	 * @param filters Database filters.
	 * @return Sorted vector.
	 * @exception SyntaxException value.
	 * @exception FrontlineException value.
	 */
	public static Vector list(HttpSession httpSession, String filters[][]) throws SyntaxException, FrontlineException {
		return list(httpSession, "MatchCodeRules", filters, (String[])null, 0, 0, false);	
	}
	
	/** Method to return a Vector of MatchCodeRulesBean. Objects with the fields for all elements in the SQL database.
	 * @param httpSession  Session.
	 * @param filters Database filters.
	 * @param sortBy sorted values.
	 * @return Sorted vector.
	 * @exception SyntaxException value.
	 * @exception FrontlineException value.
	 */
	public static Vector list(HttpSession httpSession, String filters[][], String[] sortBy ) throws SyntaxException, FrontlineException {
		return list(httpSession, "MatchCodeRules", filters, sortBy, 0, 0, false);	
	}
	
	/**
	 * Method to return a Vector of MatchCodeRulesBean.
	 * Objects with the fields for all elements in the SQL database.
	 * @param httpSession  Session.
	 * @param filters Database filters.
	 * @param sortBy sorted values.
	 * @param nSkipRows Number of rows to skip.
	 * @param nMaxRows Max number of rows.
	 * @return Sorted vector.
	 * @exception SyntaxException value.
	 * @exception FrontlineException value.
	 */
	public static Vector list(HttpSession httpSession, String filters[][], String[] sortBy, int nSkipRows,int nMaxRows ) throws SyntaxException, FrontlineException {
		return list(httpSession, "MatchCodeRules", filters, sortBy, nSkipRows, nMaxRows, false);	
	}
	
	/**
	 * Method to return a Vector of MatchCodeRulesBean.
	 * Objects with the fields for all elements in the SQL database.
	 * @param httpSession  Session.
	 * @param filters Database filters.
	 * @param sortBy sorted values.
	 * @param nSkipRows Number of rows to skip.
	 * @param nMaxRows Max number of rows.
	 * @param and Boolean value
	 * @return Sorted vector.
	 * @exception SyntaxException value.
	 * @exception FrontlineException value.
	 */
	public static Vector list(HttpSession httpSession, String filters[][], String[] sortBy, int nSkipRows,int nMaxRows, boolean and ) throws SyntaxException, FrontlineException {
		return list(httpSession, "MatchCodeRules", filters, sortBy, nSkipRows, nMaxRows, and );	
	}
	/**
	 * Method to return a Vector of MatchCodeRulesBean.
	 * Objects with the fields for all elements in the SQL database.
	 * @param httpSession  Session.
	 * @param filters Database filters.
	 * @param sortBy sorted values.
	 * @param and Boolean value
	 * @return Sorted vector.
	 * @exception SyntaxException value.
	 * @exception FrontlineException value.
	 */			
	public static Vector list(HttpSession httpSession, String filters[][], String[] sortBy, boolean and ) throws SyntaxException, FrontlineException {
		return list(httpSession, "MatchCodeRules", filters, sortBy, 0, 0, and);	
	}
	
	/** Method to return a Vector of MatchCodeRulesBean. Objects with the fields for all elements in the SQL database.
	 * @param httpSession  Session.
	 * @param filters Database filters.
	 * @param nSkipRows Number of rows to skip.
	 * @param nMaxRows Max number of rows.
	 * @return Sorted vector.
	 * @exception SyntaxException value.
	 * @exception FrontlineException value.
	 */
	public static Vector list(HttpSession httpSession, String filters[][], int nSkipRows,int nMaxRows ) throws SyntaxException, FrontlineException {
		return list(httpSession, "MatchCodeRules", filters, (String[])null, nSkipRows,nMaxRows, false);	
	}
	
	/** Method to return a Vector of MatchCodeRulesBean. Objects with the fields for all elements in the SQL database.
	 * @param httpSession  Session.
	 * @param filters Database filters.
	 * @param nSkipRows Number of rows to skip.
	 * @param nMaxRows Max number of rows.
	 * @param and Boolean value
	 * @return Sorted vector.
	 * @exception SyntaxException value.
	 * @exception FrontlineException value.
	 */
	public static Vector list(HttpSession httpSession, String filters[][], int nSkipRows,int nMaxRows, boolean and) throws SyntaxException, FrontlineException {
		return list(httpSession, "MatchCodeRules", filters, (String[])null, nSkipRows,nMaxRows, and);	
	}
	
	/**
	 * Filters with the and flag, no sorting, and skip and max rows both 0.
	 */
	public static Vector list(HttpSession httpSession, String filters[][], boolean and ) throws SyntaxException, FrontlineException {
		return list(httpSession, "MatchCodeRules", filters, (String[])null, 0, 0, and);	
	}
	
	/** Method to return a Vector of MatchCodeRulesBean. Objects with the fields for all elements in the SQL database.
	 * @param httpSession  Session.
	 * @param sortBy Sorted array.
	 * @return Sorted vector.
	 * @exception SyntaxException value.
	 * @exception FrontlineException value.
	 */
	public static Vector list(HttpSession httpSession, String[] sortBy) throws SyntaxException, FrontlineException {
		return list(httpSession, "MatchCodeRules", (String[][])null, sortBy, 0, 0, false);	
	}
	
	/** Method to return a Vector of MatchCodeRulesBean. Objects with the fields for all elements in the SQL database.
	 * @param httpSession  Session.
	 * @param sortBy sorted array
	 * @param nSkipRows Number of rows to skip.
	 * @param nMaxRows Max number of rows.
	 * @return Sorted vector.
	 * @exception SyntaxException value.
	 * @exception FrontlineException value.
	 */
	public static Vector list(HttpSession httpSession, String[] sortBy, int nSkipRows,int nMaxRows) throws SyntaxException, FrontlineException {
		return list(httpSession, "MatchCodeRules", (String[][])null, sortBy, nSkipRows, nMaxRows, false);	
	}
	
	/** Method to return a Summary Vector of MatchCodeRulesBean. Objects with the input fields their SQL database value.
	 * @param sitcContext  Context.
	 * @param requiredFields.
	 * @return Sorted vector.
	 * @exception SyntaxException value.
	 * @exception FrontlineException value.
	 */
	
	public static Vector listSummary(FlContext sitcContext, String[] requiredFields ) throws SyntaxException, FrontlineException {
		// Every listSummary overload forwards requiredFields and the table name "MatchCodeRules"
		// to the inherited listSummary. It uses the same defaults as list: null filters and
		// sortBy, 0 and 0 rows, and and=false.
		return listSummary(sitcContext, "MatchCodeRules", requiredFields, (String[][])null, (String[])null, 0, 0, false);
	}
	
	/**
	 * Method to return a Summary Vector of MatchCodeRulesBean.
	 * Objects with the input fields their SQL database value.
	 * @param sitcContext Context.
	 * @param requiredFields.
	 * @param nSkipRows Number of rows to skip.
	 * @param nMaxRows Max number of rows.
	 * @return Sorted vector.
	 * @exception SyntaxException value.
	 * @exception FrontlineException value.
	 */
	public static Vector listSummary(FlContext sitcContext, String[] requiredFields, int nSkipRows,int nMaxRows) throws SyntaxException, FrontlineException {
		return listSummary(sitcContext, "MatchCodeRules", requiredFields, (String[][])null, (String[])null, nSkipRows, nMaxRows, false);
	}
	
	/** 
	 * Method to return a Summary Vector of MatchCodeRulesBean. Objects with the input fields their SQL database value.
	 * @param sitcContext Context
	 * @param requiredFields
	 * @param filters
	 * @return Sorted vector.
	 * @exception SyntaxException value.
	 * @exception FrontlineException value.
	 */
	public static Vector listSummary(FlContext sitcContext, String[] requiredFields, String filters[][] ) throws SyntaxException, FrontlineException {
		return listSummary(sitcContext, "MatchCodeRules", requiredFields, filters, (String[])null, 0, 0,false);
	}

	
	/**
	 * Method to return a Summary Vector of MatchCodeRulesBean.
	 * Objects with the input fields their SQL database value.
	 * @param sitcContext Context.
	 * @param requiredFields
	 * @param filters
	 * @param sortBy  sorted list.
	 * @return Sorted vector.
	 * @exception SyntaxException value.
	 * @exception FrontlineException value.
	 */
	public static Vector listSummary(FlContext sitcContext, String[] requiredFields, String filters[][], String[] sortBy ) throws SyntaxException, FrontlineException {
		return listSummary(sitcContext, "MatchCodeRules", requiredFields, filters, sortBy, 0, 0,false);
	}
	
	/**
	 * Method to return a Summary Vector of MatchCodeRulesBean.
	 * Objects with the input fields their SQL database value.
	 * @param sitcContext Context.
	 * @param requiredFields
	 * @param filters
	 * @param sortBy  sorted list.
	 * @param nSkipRows Number of rows to skip.
	 * @param nMaxRows Max number of rows.
	 * @return Sorted vector.
	 * @exception SyntaxException value.
	 * @exception FrontlineException value.
	 */
	public static Vector listSummary(FlContext sitcContext, String[] requiredFields, String filters[][], String[] sortBy, int nSkipRows,int nMaxRows) throws SyntaxException, FrontlineException {
		return listSummary(sitcContext, "MatchCodeRules", requiredFields, filters, sortBy, nSkipRows, nMaxRows, false);
	}
	
	/**
	 *  Method to return a Summary Vector of MatchCodeRulesBean.
	 * Objects with the input fields their SQL database value.
	 * @param sitcContext Context.
	 * @param requiredFields
	 * @param filters
	 * @param sortBy  sorted list.
	 * @param nSkipRows Number of rows to skip.
	 * @param nMaxRows Max number of rows.
	 * @param and Boolean value
	 * @return Sorted vector.
	 * @exception SyntaxException value.
	 * @exception FrontlineException value.
	 */
	public static Vector listSummary(FlContext sitcContext, String[] requiredFields, String filters[][], String[] sortBy, int nSkipRows,int nMaxRows, boolean and) throws SyntaxException, FrontlineException {
		return listSummary(sitcContext, "MatchCodeRules", requiredFields, filters, sortBy, nSkipRows, nMaxRows, and);
	}
	
	/**
	 *  Method to return a Summary Vector of MatchCodeRulesBean.
	 * Objects with the input fields their SQL database value.
	 * @param sitcContext Context.
	 * @param requiredFields
	 * @param filters
	 * @param sortBy  sorted list.
	 * @param and Boolean value
	 * @return Sorted vector.
	 * @exception SyntaxException value.
	 * @exception FrontlineException value.
	 */
	public static Vector listSummary(FlContext sitcContext, String[] requiredFields, String filters[][], String[] sortBy, boolean and ) throws SyntaxException, FrontlineException {
		return listSummary(sitcContext, "MatchCodeRules", requiredFields, filters, sortBy, 0, 0,and);
	}
	
	/**
	 *  Method to return a Summary Vector of MatchCodeRulesBean.
	 * Objects with the input fields their SQL database value.
	 * @param sitcContext Context.
	 * @param requiredFields.
	 * @param filters
	 * @param nSkipRows Number of rows to skip.
	 * @param nMaxRows Max number of rows.
	 * @return Sorted vector.
	 * @exception SyntaxException value.
	 * @exception FrontlineException value.
	 */
	public static Vector listSummary(FlContext sitcContext, String[] requiredFields, String filters[][], int nSkipRows,int nMaxRows) throws SyntaxException, FrontlineException {
		return listSummary(sitcContext, "MatchCodeRules", requiredFields, filters, (String[])null, nSkipRows,nMaxRows,false);

	}
	
	/**
	 *  Method to return a Summary Vector of MatchCodeRulesBean.
	 * Objects with the input fields their SQL database value.
	 * @param sitcContext Context.
	 * @param requiredFields.
	 * @param filters
	 * @param nSkipRows Number of rows to skip.
	 * @param nMaxRows Max number of rows.
	 * @param and Boolean value
	 * @return Sorted vector.
	 * @exception SyntaxException value.
	 * @exception FrontlineException value.
	 */
	public static Vector listSummary(FlContext sitcContext, String[] requiredFields, String filters[][], int nSkipRows,int nMaxRows,boolean and) throws SyntaxException, FrontlineException {
		return listSummary(sitcContext, "MatchCodeRules", requiredFields, filters, (String[])null, nSkipRows,nMaxRows,and);
	}
	/**
	 *  Method to return a Summary Vector of MatchCodeRulesBean.
	 * Objects with the input fields their SQL database value.
	 * @param sitcContext Context.
	 * @param requiredFields.
	 * @param filters
	 * @param and Boolean value
	 * @return Sorted vector.
	 * @exception SyntaxException value.
	 * @exception FrontlineException value.
	 */
	public static Vector listSummary(FlContext sitcContext, String[] requiredFields, String filters[][], boolean and ) throws SyntaxException, FrontlineException {
		return listSummary(sitcContext, "MatchCodeRules", requiredFields, filters, (String[])null, 0, 0,and);

	}

	/**
	 *  Method to return a Summary Vector of MatchCodeRulesBean.
	 * Objects with the input fields their SQL database value.
	 * @param sitcContext Context.
	 * @param requiredFields.
	 * @param sortBy
	 * @return Sorted vector.
	 * @exception SyntaxException value.
	 * @exception FrontlineException value.
	 */
	public static Vector listSummary(FlContext sitcContext, String[] requiredFields, String[] sortBy ) throws SyntaxException, FrontlineException {
		return listSummary(sitcContext, "MatchCodeRules", requiredFields, (String[][])null, sortBy, 0, 0,false);
	}
	
	/**
	 *  Method to return a Summary Vector of MatchCodeRulesBean. Objects with the input fields their SQL database value.
	 * @param sitcContext Context.
	 * @param requiredFields.
	 * @param sortBy
	 * @param nSkipRows Number of rows to skip.
	 * @param nMaxRows Max number of rows.
	 * @return Sorted vector.
	 * @exception SyntaxException value.
	 * @exception FrontlineException value.
	 */
	public static Vector listSummary(FlContext sitcContext, String[] requiredFields, String[] sortBy, int nSkipRows,int nMaxRows ) throws SyntaxException, FrontlineException {
		return listSummary(sitcContext, "MatchCodeRules", requiredFields, (String[][])null, sortBy, nSkipRows,nMaxRows,false);
	}
	
	/** 
	 * Method to return a Summary Vector of MatchCodeRulesBean. Objects with the input fields their SQL database value.
	 * @param httpSession
	 * @param requiredFields.
	 * @return Sorted vector.
	 * @exception SyntaxException value.
	 * @exception FrontlineException value.
	 */
	public static Vector listSummary(HttpSession httpSession, String[] requiredFields ) throws SyntaxException, FrontlineException {
		// Session-based listSummary forms mirror the FlContext ones and use the same defaults.
		return listSummary(httpSession, "MatchCodeRules", requiredFields, (String[][])null, (String[])null, 0, 0, false);
	}
	
	/**
	 * Method to return a Summary Vector of MatchCodeRulesBean.
	 * Objects with the input fields their SQL database value.
	 * @param httpSession
	 * @param requiredFields.
	 * @param nSkipRows Number of rows to skip.
	 * @param nMaxRows Max number of rows.
	 * @return Sorted vector.
	 * @exception SyntaxException value.
	 * @exception FrontlineException value.
	 */
	public static Vector listSummary(HttpSession httpSession, String[] requiredFields, int nSkipRows,int nMaxRows) throws SyntaxException, FrontlineException {
		return listSummary(httpSession, "MatchCodeRules", requiredFields, (String[][])null, (String[])null, nSkipRows, nMaxRows, false);

	}
	
	/**
	 * Method to return a Summary Vector of MatchCodeRulesBean.
	 * Objects with the input fields their SQL database value.
	 * @param httpSession
	 * @param requiredFields.
	 * @param filters
	 * @return Sorted vector.
	 * @exception SyntaxException value.
	 * @exception FrontlineException value.
	 */
	public static Vector listSummary(HttpSession httpSession, String[] requiredFields, String filters[][] ) throws SyntaxException, FrontlineException {
		return listSummary(httpSession, "MatchCodeRules", requiredFields, filters, (String[])null, 0, 0, false);
	}
	
	/**
	 * Method to return a Summary Vector of MatchCodeRulesBean.
	 * Objects with the input fields their SQL database value.
	 * @param httpSession
	 * @param requiredFields.
	 * @param filters
	 * @param sortBy  sorted list.
	 * @return Sorted vector.
	 * @exception SyntaxException value.
	 * @exception FrontlineException value.
	 */
	public static Vector listSummary(HttpSession httpSession, String[] requiredFields, String filters[][], String[] sortBy ) throws SyntaxException, FrontlineException {
		return listSummary(httpSession, "MatchCodeRules", requiredFields, filters, sortBy, 0, 0, false);
	}
	
	/**
	 * Method to return a Summary Vector of MatchCodeRulesBean.
	 * Objects with the input fields their SQL database value.
	 * @param httpSession
	 * @param requiredFields.
	 * @param filters
	 * @param sortBy  sorted list.
	 * @param nSkipRows Number of rows to skip.
	 * @param nMaxRows Max number of rows.
	 * @return Sorted vector.
	 * @exception SyntaxException value.
	 * @exception FrontlineException value.
	 */
	public static Vector listSummary(HttpSession httpSession, String[] requiredFields, String filters[][], String[] sortBy, int nSkipRows,int nMaxRows) throws SyntaxException, FrontlineException {
		return listSummary(httpSession, "MatchCodeRules", requiredFields, filters, sortBy, nSkipRows, nMaxRows, false);
	}
	
	/**
	 * Method to return a Summary Vector of MatchCodeRulesBean.
	 * Objects with the input fields their SQL database value.
	 * @param httpSession
	 * @param requiredFields.
	 * @param filters
	 * @param sortBy  sorted list.
	 * @param nSkipRows Number of rows to skip.
	 * @param nMaxRows Max number of rows.
	 * @param and Boolean value
	 * @return Sorted vector.
	 * @exception SyntaxException value.
	 * @exception FrontlineException value.
	 */
	public static Vector listSummary(HttpSession httpSession, String[] requiredFields, String filters[][], String[] sortBy, int nSkipRows,int nMaxRows, boolean and) throws SyntaxException, FrontlineException {
		return listSummary(httpSession, "MatchCodeRules", requiredFields, filters, sortBy, nSkipRows, nMaxRows, and);
	}
	
	/**
	 * Method to return a Summary Vector of MatchCodeRulesBean.
	 * Objects with the input fields their SQL database value.
	 * @param httpSession
	 * @param requiredFields.
	 * @param filters
	 * @param sortBy  sorted list.
	 * @param and Boolean statment.
	 * @return Sorted vector.
	 * @exception SyntaxException value.
	 * @exception FrontlineException value.
	 */
	public static Vector listSummary(HttpSession httpSession, String[] requiredFields, String filters[][], String[] sortBy, boolean and ) throws SyntaxException, FrontlineException {
		return listSummary(httpSession, "MatchCodeRules", requiredFields, filters, sortBy, 0, 0,and);
	}
	
	/**
	 * Method to return a Summary Vector of MatchCodeRulesBean.
	 * Objects with the input fields their SQL database value.
	 * @param httpSession
	 * @param requiredFields.
	 * @param filters
	 * @param nSkipRows Number of rows to skip.
	 * @param nMaxRows Max number of rows.
	 * @return Sorted vector.
	 * @exception SyntaxException value.
	 * @exception FrontlineException value.
	 */
	public static Vector listSummary(HttpSession httpSession, String[] requiredFields, String filters[][], int nSkipRows,int nMaxRows) throws SyntaxException, FrontlineException {
		return listSummary(httpSession, "MatchCodeRules", requiredFields, filters, (String[])null, nSkipRows,nMaxRows,false);
	}
	
	/**
	 * Method to return a Summary Vector of MatchCodeRulesBean.
	 * Objects with the input fields their SQL database value.
	 * @param httpSession
	 * @param requiredFields.
	 * @param filters
	 * @param nSkipRows Number of rows to skip.
	 * @param nMaxRows Max number of rows.
	 * @param and Boolean value
	 * @return Sorted vector.
	 * @exception SyntaxException value.
	 * @exception FrontlineException value.
	 */
	public static Vector listSummary(HttpSession httpSession, String[] requiredFields, String filters[][], int nSkipRows,int nMaxRows,boolean and) throws SyntaxException, FrontlineException {
		return listSummary(httpSession, "MatchCodeRules", requiredFields, filters, (String[])null, nSkipRows,nMaxRows,and);
	}
	
	/**
	 * Method to return a Summary Vector of MatchCodeRulesBean.
	 * Objects with the input fields their SQL database value.
	 * @param httpSession
	 * @param requiredFields.
	 * @param filters
	 * @param and Boolean value
	 * @return Sorted vector.
	 * @exception SyntaxException value.
	 * @exception FrontlineException value.
	 */
	public static Vector listSummary(HttpSession httpSession, String[] requiredFields, String filters[][], boolean and ) throws SyntaxException, FrontlineException {
		return listSummary(httpSession, "MatchCodeRules", requiredFields, filters, (String[])null, 0, 0,and);
	}

	/**
	 * Method to return a Summary Vector of MatchCodeRulesBean.
	 * Objects with the input fields their SQL database value.
	 * @param httpSession
	 * @param requiredFields
	 * @param sortBy sorted array
	 * @return Sorted vector.
	 * @exception SyntaxException value.
	 * @exception FrontlineException value.
	 */
	public static Vector listSummary(HttpSession httpSession, String[] requiredFields, String[] sortBy ) throws SyntaxException, FrontlineException {
		return listSummary(httpSession, "MatchCodeRules", requiredFields, (String[][])null, sortBy, 0, 0,false);
	}
	
	/**
	 * Method to return a Summary Vector of MatchCodeRulesBean.
	 * Objects with the input fields their SQL database value.
	 * @param httpSession
	 * @param requiredFields
	 * @param sortBy sorted array
	 * @param nSkipRows Number of rows to skip.
	 * @param nMaxRows Max number of rows.
	 * @return Sorted vector.
	 * @exception SyntaxException value.
	 * @exception FrontlineException value.
	 */
	public static Vector listSummary(HttpSession httpSession, String[] requiredFields, String[] sortBy,int nSkipRows,int nMaxRows ) throws SyntaxException, FrontlineException {
		return listSummary(httpSession, "MatchCodeRules", requiredFields, (String[][])null, sortBy, nSkipRows, nMaxRows,false);
	}
	

	
	/**
	 * This method is called after a successful save.
	 * @exception FrontlineException Frontline exception 
	 */
	protected void postSave() throws FrontlineException {
		
	}
	
	/**
	 * This method is called after a successful load.
	 * @exception FrontlineException Frontline exception
	 */
	protected void postLoad() throws FrontlineException {
		  
	}
	
	/**
	 * This method is called after a successful delete.
	 * @exception FrontlineException Frontline exception
	 */
	protected void postDelete() throws FrontlineException {
		

	}
	
	/**
	 * This method is called before a delete. It is empty, so a delete runs with no extra step from
	 * this class.
	 */
	protected void preDelete() throws FrontlineException {
		

	}
	
	/**
	 * This method is called before a load.
	 * 
	 * @exception FrontlineException Frontline exception
	 */
	protected void preLoad() throws FrontlineException {
		
	}
	
	/**
	 * This method is called before a save.
	 * @exception FrontlineException Frontline exception
	 */
	protected void preSave() throws FrontlineException {
		
	}
	
	/**
	 * This function will populate the standard fields of the bean from the request parameters.
	 *
	 * @param sitcRequest the request holding the parameters
	 * @exception FrontlineException Frontline exception
	 */

	public void populateStandardsFromRequest(HttpServletRequest sitcRequest) throws FrontlineException {
		Enumeration fields = sitcRequest.getParameterNames(); // the name of all the parameters in request
		String param=null; // value of the param being read
		
		String multivalSeparator=Utils.translateParam(context, sitcRequest.getParameter("$$multivalSeparator"));
		if (multivalSeparator == null) multivalSeparator="|";
		Vector list1 = null;
		// $$presentFields holds field names joined by the $$multivalSeparator value. It lists the
		// fields the submitting form showed, whether or not they were sent.
		list1 = Utils.explodeList(Utils.translateParam(context, sitcRequest.getParameter("$$presentFields")),multivalSeparator);
		
		
		
		// find all the fields in request
		Vector params=new Vector();
		// Parameter names are copied into a Vector so that each field below can be tested with
		// contains().
		while (fields.hasMoreElements()) {
			params.addElement(fields.nextElement());
		}
		
		// Fields are read in this order and each one is assigned at once. If a threshold later
		// fails to parse, the fields before it have already changed and the bean is left partly
		// updated.
		if (params.contains("McrObjID")) {
			param = Utils.translateParam(context, sitcRequest.getParameter("McrObjID"));
			param=param.trim();
			// Blank input clears McrObjID instead of storing "", which matches what setMcrObjID
			// does.
			mcrObjID = param.equals("") ? null : param ;
		} else {
			// A field named in $$presentFields but missing from the request parameters is cleared
			// to unset. A field in neither list keeps its current value, so a request can update
			// some fields and leave the others alone.
			if (list1.contains("McrObjID")) mcrObjID = null;
		}

		if (params.contains("McrSuspThreshold")) {
			param = Utils.translateParam(context, sitcRequest.getParameter("McrSuspThreshold"));
			param=param.trim();
			
			try {
				
				// An empty or blank entry means unset. Otherwise the text is parsed with
				// Utils.formatNumberFromWeb and the session, and intValue() drops any fraction, so
				// "12.7" is kept as 12, not 13.
				mcrSuspThreshold = param.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue();
				
			} catch (ParseException pe) {
				// The ParseException is replaced here, so its parse position and message are not
				// carried into the FrontlineException.
				throw new FrontlineException("Cannot parse mcrSuspThreshold field value as a Number");
			}
		} else {
			if (list1.contains("McrSuspThreshold")) mcrSuspThreshold = Integer.MIN_VALUE;
		}

		if (params.contains("McrCertThreshold")) {
			param = Utils.translateParam(context, sitcRequest.getParameter("McrCertThreshold"));
			param=param.trim();
			
			try {
				
				// Same rules as the suspicion threshold: blank means unset, and a fraction is
				// truncated by intValue().
				mcrCertThreshold = param.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue();
				
			} catch (ParseException pe) {
				throw new FrontlineException("Cannot parse mcrCertThreshold field value as a Number");
			}
		} else {
			if (list1.contains("McrCertThreshold")) mcrCertThreshold = Integer.MIN_VALUE;
		}

		
	}
	
	/**
	 * This function will populate the bean from the ResultSet object passed in parameter. 
	 * The rs has to be positionned at the correct row and on valid data before calling this 
	 * method.
	 *
	 * @param rs the database ResultSet positionned at the current row.
	 * @exception SQLException SQL exception
	 */
	public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException{
		// String columns are trimmed, which strips the padding of fixed-width columns. An
		// all-blank value becomes "" here, not null. The getters treat "" like null and throw, so
		// a blank read from the database behaves the same as a blank set through the setters.
		mcrID = (rs.getString("McrID"));
		mcrID = (mcrID == null)? null : mcrID.trim();
		
		mcrCreID = (rs.getString("McrCreID"));
		mcrCreID = (mcrCreID == null)? null : mcrCreID.trim();
		
		mcrModID = (rs.getString("McrModID"));
		mcrModID = (mcrModID == null)? null : mcrModID.trim();
		
		// getTimestamp returns a java.sql.Timestamp, which is kept in a Date field. A NULL column
		// stays null, which is the unset value for dates.
		mcrCrDt = (rs.getTimestamp("McrCrDt"));
	
		mcrUpd = (rs.getTimestamp("McrUpd"));
	
		// getInt returns 0 for a SQL NULL, so wasNull must be checked right after it and before
		// the next column is read, since it only reports on the last getter call. Without this
		// check an empty column would load as 0 and later be saved back as 0 instead of null.
		mcrMbm = rs.getInt("McrMbm");
		if(rs.wasNull()) mcrMbm = Integer.MIN_VALUE ;
		
		mcrMbs = rs.getInt("McrMbs");
		if(rs.wasNull()) mcrMbs = Integer.MIN_VALUE ;
		
		mcrObjID = (rs.getString("McrObjID"));
		mcrObjID = (mcrObjID == null)? null : mcrObjID.trim();
		
		mcrSuspThreshold = rs.getInt("McrSuspThreshold");
		if(rs.wasNull()) mcrSuspThreshold = Integer.MIN_VALUE ;
		
		mcrCertThreshold = rs.getInt("McrCertThreshold");
		if(rs.wasNull()) mcrCertThreshold = Integer.MIN_VALUE ;
		
	}
	
	/**
	 * Adds the standard columns of the bean and their SQL values to the vectors used
	 * to build the INSERT/UPDATE statement.
	 *
	 * @param columnsNames vector of all columns name to be created
	 * @param columnsValues vector of all columns value to set
	 * @exception FrontlineException frontline exception
	 */
	
	protected void saveStandards(Vector columnsNames, Vector columnsValues) throws FrontlineException {
	
		
		// add 'mcrmbm' field to the naming and values vectors for INSERT/UPDATE
		columnsNames.addElement("McrMbm");
		// columnsNames and columnsValues must stay index-aligned: each name is added together with
		// exactly one value, in the same order. An unset int goes in as the bare text "null" and a
		// set one as its decimal digits, so 75 becomes "75".
		if (mcrMbm == Integer.MIN_VALUE){
			columnsValues.addElement("null");
		}else{
			columnsValues.addElement(String.valueOf(mcrMbm));
		}
	
		// add 'mcrmbs' field to the naming and values vectors for INSERT/UPDATE
		columnsNames.addElement("McrMbs");
		if (mcrMbs == Integer.MIN_VALUE){
			columnsValues.addElement("null");
		}else{
			columnsValues.addElement(String.valueOf(mcrMbs));
		}
	
		// add 'mcrObjID' field to the naming and values vectors for INSERT/UPDATE
		columnsNames.addElement("McrObjID");
		// Only this string value is passed through Utils.formatToSQL with the context. The numeric
		// values are appended as plain digits.
		if (mcrObjID == null){
			columnsValues.addElement("null");
		}else{
			columnsValues.addElement(Utils.formatToSQL(context, mcrObjID));
		}
		
		// add 'mcrSuspThreshold' field to the naming and values vectors for INSERT/UPDATE
		columnsNames.addElement("McrSuspThreshold");
		if (mcrSuspThreshold == Integer.MIN_VALUE){
			columnsValues.addElement("null");
		}else{
			columnsValues.addElement(String.valueOf(mcrSuspThreshold));
		}
		
		// add 'mcrCertThreshold' field to the naming and values vectors for INSERT/UPDATE
		columnsNames.addElement("McrCertThreshold");
		if (mcrCertThreshold == Integer.MIN_VALUE){
			columnsValues.addElement("null");
		}else{
			columnsValues.addElement(String.valueOf(mcrCertThreshold));
		}
		
	}
	

	/**
	 * setmcrID.		
	 *
	 * @param newMcrID String
	 */
	public void setMcrID(String newMcrID) {
			// Null or blank input clears the field; any other input is stored trimmed. So " "
			// clears the ID and " 42 " is stored as "42".
			if(newMcrID==null || "".equals(newMcrID.trim())){
				this.mcrID=null;
			}else{
				this.mcrID = newMcrID.trim();
			}
	}	
	
	/**
	 * getmcrID.		
	 *
	 * @return String.
	 * @exception FieldNotInitializedException exception
	 */
	
	public String getMcrID() throws FieldNotInitializedException {
			// Both null and "" count as unset. A "" is reset to null before the exception is
			// thrown, so even a failed get normalizes the field.
			if(mcrID==null || "".equals(mcrID)){
				this.mcrID=null;
				throw new FieldNotInitializedException("McrID");
			}else{
				return this.mcrID;
			}
	}
	
	/**
	 * setID.		
	 *
	 * @param newMcrID String
	 */
	public void setID(String newMcrID) {
			// setID and getID are aliases for the McrID field and follow the same trimming and
			// unset rules as setMcrID and getMcrID.
			if(newMcrID==null || "".equals(newMcrID.trim())){
				this.mcrID=null;
			}else{
				this.mcrID = newMcrID.trim();
			}
	}	
	
	/**
	 * getID.		
	 *
	 * @return String.
	 * @exception FieldNotInitializedException exception
	 */
	
	public String getID() throws FieldNotInitializedException {
			if(mcrID==null || "".equals(mcrID)){
				this.mcrID=null;
				throw new FieldNotInitializedException("McrID");
			}else{
				return this.mcrID;
			}
	}
	
	/**
	 * setmcrCreID.		
	 *
	 * @param newMcrCreID String
	 */
	public void setMcrCreID(String newMcrCreID) {
			if(newMcrCreID==null || "".equals(newMcrCreID.trim())){
				this.mcrCreID=null;
			}else{
				this.mcrCreID = newMcrCreID.trim();
			}
	}	
	
	/**
	 * getmcrCreID.		
	 *
	 * @return String.
	 * @exception FieldNotInitializedException exception
	 */
	
	public String getMcrCreID() throws FieldNotInitializedException {
			if(mcrCreID==null || "".equals(mcrCreID)){
				this.mcrCreID=null;
				throw new FieldNotInitializedException("McrCreID");
			}else{
				return this.mcrCreID;
			}
	}
	
	/**
	 * setCreID.		
	 *
	 * @param newMcrCreID String
	 */
	protected void setCreID(String newMcrCreID) {
			// Protected alias of setMcrCreID with the same trimming and blank-to-null rule.
			if(newMcrCreID==null || "".equals(newMcrCreID.trim())){
				this.mcrCreID=null;
			}else{
				this.mcrCreID = newMcrCreID.trim();
			}
	}	
	
	/**
	 * getCreID.		
	 *
	 * @return String.
	 * @exception FieldNotInitializedException exception
	 */
	
	public String getCreID() throws FieldNotInitializedException {
			if(mcrCreID==null || "".equals(mcrCreID)){
				this.mcrCreID=null;
				throw new FieldNotInitializedException("McrCreID");
			}else{
				return this.mcrCreID;
			}
	}
	/**
	 * setmcrModID.		
	 *
	 * @param newMcrModID String
	 */
	public void setMcrModID(String newMcrModID) {
			if(newMcrModID==null || "".equals(newMcrModID.trim())){
				this.mcrModID=null;
			}else{
				this.mcrModID = newMcrModID.trim();
			}
	}	
	
	/**
	 * getmcrModID.		
	 *
	 * @return String.
	 * @exception FieldNotInitializedException exception
	 */
	
	public String getMcrModID() throws FieldNotInitializedException {
			if(mcrModID==null || "".equals(mcrModID)){
				this.mcrModID=null;
				throw new FieldNotInitializedException("McrModID");
			}else{
				return this.mcrModID;
			}
	}
	/**
	 * setModID.		
	 *
	 * @param newMcrModID String
	 */
	protected void setModID(String newMcrModID) {
			// Protected alias of setMcrModID with the same trimming and blank-to-null rule.
			if(newMcrModID==null || "".equals(newMcrModID.trim())){
				this.mcrModID=null;
			}else{
				this.mcrModID = newMcrModID.trim();
			}
	}	
	
	/**
	 * getModID.		
	 *
	 * @return String.
	 * @exception FieldNotInitializedException exception
	 */
	
	public String getModID() throws FieldNotInitializedException {
			if(mcrModID==null || "".equals(mcrModID)){
				this.mcrModID=null;
				throw new FieldNotInitializedException("McrModID");
			}else{
				return this.mcrModID;
			}
	}
	/**
	 * setmcrCrDt.		
	 *
	 * @param newMcrCrDt Date
	 */
	public void setMcrCrDt(Date newMcrCrDt) {
		// Any Date, including null, is accepted as given; null marks the date unset.
		this.mcrCrDt = newMcrCrDt;
	}	
	
	/**
	 * getmcrCrDt.		
	 *
	 * @return Date.
	 * @exception FieldNotInitializedException exception
	 */
	public Date getMcrCrDt() throws FieldNotInitializedException {
                    // Null is the only unset value for dates. The field's own Date object is
                    // returned, so a caller that modifies it changes the bean.
                    if(mcrCrDt!=null){
		      
                    	    return this.mcrCrDt;
                            
                         }else{
                              throw new FieldNotInitializedException("McrCrDt");
                         }
	}		
	/**
	 * setCrDt.		
	 *
	 * @param newMcrCrDt Date
	 */
	protected void setCrDt(Date newMcrCrDt) {
		this.mcrCrDt = newMcrCrDt;
	}	
	
	/**
	 * getCrDt.		
	 *
	 * @return Date.
	 * @exception FieldNotInitializedException exception
	 */
	public Date getCrDt() throws FieldNotInitializedException {
                    if(mcrCrDt!=null){
		      
                    	    return this.mcrCrDt;
                            
                         }else{
                              throw new FieldNotInitializedException("McrCrDt");
                         }
	}		
	/**
	 * setmcrUpd.		
	 *
	 * @param newMcrUpd Date
	 */
	public void setMcrUpd(Date newMcrUpd) {
		this.mcrUpd = newMcrUpd;
	}	
	
	/**
	 * getmcrUpd.		
	 *
	 * @return Date.
	 * @exception FieldNotInitializedException exception
	 */
	public Date getMcrUpd() throws FieldNotInitializedException {
                    if(mcrUpd!=null){
		      
                    	    return this.mcrUpd;
                            
                         }else{
                              throw new FieldNotInitializedException("McrUpd");
                         }
	}		
	/**
	 * setUpd.		
	 *
	 * @param newMcrUpd Date
	 */
	protected void setUpd(Date newMcrUpd) {
		this.mcrUpd = newMcrUpd;
	}	
	
	/**
	 * getUpd.		
	 *
	 * @return Date.
	 * @exception FieldNotInitializedException exception
	 */
	public Date getUpd() throws FieldNotInitializedException {
                    if(mcrUpd!=null){
		      
                    	    return this.mcrUpd;
                            
                         }else{
                              throw new FieldNotInitializedException("McrUpd");
                         }
	}		
	/**
	 * setmcrMbm.		
	 *
	 * @param newMcrMbm int
	 */
	public void setMcrMbm(int newMcrMbm) {
		// Passing Integer.MIN_VALUE clears the field. It is the only way to unset it through this
		// setter, and saveStandards will then write null.
		this.mcrMbm = newMcrMbm;
	}	
	
	/**
	 * getmcrMbm.		
	 *
	 * @return int.
	 * @exception FieldNotInitializedException exception
	 */
	public int getMcrMbm() throws FieldNotInitializedException {
                    // Only Integer.MIN_VALUE counts as unset, so 0 and other negative values are
                    // returned normally.
                    if(mcrMbm!=Integer.MIN_VALUE){
		      
                    	    return this.mcrMbm;
                            
                         }else{
                              throw new FieldNotInitializedException("McrMbm");
                         }
	}		
	/**
	 * setMbm.		
	 *
	 * @param newMcrMbm int
	 */
	protected void setMbm(int newMcrMbm) {
		this.mcrMbm = newMcrMbm;
	}	
	
	/**
	 * getMbm.		
	 *
	 * @return int.
	 * @exception FieldNotInitializedException exception
	 */
	public int getMbm() throws FieldNotInitializedException {
                    if(mcrMbm!=Integer.MIN_VALUE){
		      
                    	    return this.mcrMbm;
                            
                         }else{
                              throw new FieldNotInitializedException("McrMbm");
                         }
	}		
	/**
	 * setmcrMbs.		
	 *
	 * @param newMcrMbs int
	 */
	public void setMcrMbs(int newMcrMbs) {
		this.mcrMbs = newMcrMbs;
	}	
	
	/**
	 * getmcrMbs.		
	 *
	 * @return int.
	 * @exception FieldNotInitializedException exception
	 */
	public int getMcrMbs() throws FieldNotInitializedException {
                    if(mcrMbs!=Integer.MIN_VALUE){
		      
                    	    return this.mcrMbs;
                            
                         }else{
                              throw new FieldNotInitializedException("McrMbs");
                         }
	}		
	/**
	 * setMbs.		
	 *
	 * @param newMcrMbs int
	 */
	protected void setMbs(int newMcrMbs) {
		this.mcrMbs = newMcrMbs;
	}	
	
	/**
	 * getMbs.		
	 *
	 * @return int.
	 * @exception FieldNotInitializedException exception
	 */
	public int getMbs() throws FieldNotInitializedException {
                    if(mcrMbs!=Integer.MIN_VALUE){
		      
                    	    return this.mcrMbs;
                            
                         }else{
                              throw new FieldNotInitializedException("McrMbs");
                         }
	}		
	/**
	 * setmcrObjID.		
	 *
	 * @param newMcrObjID String
	 */
	public void setMcrObjID(String newMcrObjID) {
			if(newMcrObjID==null || "".equals(newMcrObjID.trim())){
				this.mcrObjID=null;
			}else{
				this.mcrObjID = newMcrObjID.trim();
			}
	}	
	
	/**
	 * getmcrObjID.		
	 *
	 * @return String.
	 * @exception FieldNotInitializedException exception
	 */
	
	public String getMcrObjID() throws FieldNotInitializedException {
			// Both null and "" count as unset, and "" is reset to null before the exception is
			// thrown.
			if(mcrObjID==null || "".equals(mcrObjID)){
				this.mcrObjID=null;
				throw new FieldNotInitializedException("McrObjID");
			}else{
				return this.mcrObjID;
			}
	}
	
	/**
	 * Setting Integer.MIN_VALUE marks the suspicion threshold unset, and saveStandards then writes
	 * null for it.
	 */
	public void setMcrSuspThreshold(int newMcrSuspThreshold) {
	    mcrSuspThreshold = newMcrSuspThreshold;
	}
	  
	public int getMcrSuspThreshold() throws FieldNotInitializedException {
	    // Throws for an unset threshold rather than returning the sentinel, so callers never see
	    // Integer.MIN_VALUE as a threshold.
	    if(mcrSuspThreshold!=Integer.MIN_VALUE){
	        return this.mcrSuspThreshold;
	        
	     }else{
	          throw new FieldNotInitializedException("McrSuspThreshold");
	     }
	}
	
	/**
	 * Setting Integer.MIN_VALUE marks the certainty threshold unset, and saveStandards then writes
	 * null for it.
	 */
	public void setMcrCertThreshold(int newMcrCertThreshold) {
	    mcrCertThreshold = newMcrCertThreshold;
	}
	  
	public int getMcrCertThreshold() throws FieldNotInitializedException {
	    // Throws for an unset threshold rather than returning the sentinel, so callers never see
	    // Integer.MIN_VALUE as a threshold.
	    if(mcrCertThreshold!=Integer.MIN_VALUE){
	        return this.mcrCertThreshold;
	        
	     }else{
	          throw new FieldNotInitializedException("McrCertThreshold");
	     }
	}

}
