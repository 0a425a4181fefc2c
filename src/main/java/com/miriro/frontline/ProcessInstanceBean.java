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
 * Represent an instance of a process, each instance of a process is attached to a ProcessObject  
 * 
 **/


public class ProcessInstanceBean 
	extends BasicBean
	implements FrontlineLoadable
{
	/**
	 * Each instance maps to one row of the ProcessInstance table. String fields use null and int
	 * fields use Integer.MIN_VALUE for a missing value. Loading, saving, the form reader and the
	 * getters all treat these values as "not set".
	 */
	private static final Log logger = LogFactory.getLog(ProcessInstanceBean.class);

	/**
	 * Serialized instances depend on this value. Changing it makes data serialized under the old
	 * value fail to deserialize.
	 */
	private static final long serialVersionUID = 2012L;

//  ------------------------- Fields declaration -------------------------

	/**
	 * Bean primary key 
	 **/
	private String priID = null;
 
	/**
	 * Current Activity ID on the process
	 **/
	private String priExecActID = null;
 
	/**
	 * Current status of the process
	 **/
	private String priStatus = null;
 
	/**
	 * Date of the instance process
	 **/
	private Date priInstanceDate = null;
 
	/**
	 * Message code in error
	 **/
	private String priErrorMsg = null;
 
	/**
	 * ID of the object to be processed
	 **/
	private String priProcessObject = null;
 
	/**
	 * Bean name of the process object to be processed
	 **/
	private String priProcessObjType = null;
 
	/**
	 * TOTAL Number PROCESS INSTANCES for this process
	 **/
	private int priNbIntTotal = Integer.MIN_VALUE;
 
	/**
	 * Number of PROCESS INSTANCES done
	 **/
	private int priNbIntDone = Integer.MIN_VALUE;
 
//  ------------------------- Standard fields -------------------------

	/**
	 * Standard field: created by, originated by 
	 **/
	private String priCreID = null;
 
	/**
	 * Standard field: last modification made by 
	 **/
	private String priModID = null;
 
	/**
	 * Standard field: creation date (logged time &amp; log date) 
	 **/
	private Date priCrDt = null;
 
	/**
	 * Standard field: last modification date (logged time &amp; log date) 
	 **/
	private Date priUpd = null;
 
	/**
	 * Standard field PriMbm 
	 **/
	private int priMbm = Integer.MIN_VALUE;
 
	/**
	 * Standard field PriMbs 
	 **/
	private int priMbs = Integer.MIN_VALUE;
 
// -------------------- Custom standard fields --------------------
	/**
	 * Process ID 
	 **/
	private String priProcessID = null;
 
	/**
	 * Type of process
	 **/
	private String priType = null;
 
//  ------------------------- Standard constructors -------------------------
	/**
	 * Constructor no argument, allows dynamic instanciation.
	 **/
	public ProcessInstanceBean() 
	  throws FrontlineException 
	{
		// Only the table name is set here. Unlike the other constructors, no context or session is
		// assigned.
		this.SQL_TABLE_NAME = "ProcessInstance";
	}

	/**
	 * Creates a new instance of a ProcessInstance Bean 
	 * @param flContext the Context to use with this ProcessInstance bean
	 * @throws FrontlineException 
	 */
	public ProcessInstanceBean(FlContext flContext) 
		throws FrontlineException 
	{
		this.SQL_TABLE_NAME = "ProcessInstance";
		this.context = flContext;
	}

	/**
	 * Creates a new instance of a ProcessInstance Bean 
	 * @param session the session where the current logged in user is stored
	 * @throws FrontlineException 
	 */
	public ProcessInstanceBean(HttpSession session) 
		throws FrontlineException 
	{
		this.SQL_TABLE_NAME = "ProcessInstance";
		// The session is stored before initializeContext is called with it; no row is loaded.
		this.session = session;
		this.initializeContext(session);
	}

	/**
	 * Creates a new instance of a ProcessInstance Bean using an ID
	 * @param id ProcessInstance primary key
	 * @param flContext the Context to use with this ProcessInstance bean
	 * @throws FrontlineException 
	 * @throws AccessDeniedException 
	 */
	public ProcessInstanceBean(String id, FlContext flContext) 
		throws FrontlineException, AccessDeniedException 
	{
		// The table name and the context are set before populateFromID runs inside the
		// constructor.
		this.SQL_TABLE_NAME = "ProcessInstance";
		this.context = flContext;
		try
		{
			this.populateFromID(id);
		}
		catch (FrontlineException ex)
		{
			// The new exception keeps the id and the cause's message but not the cause itself, so
			// the original stack trace is not carried along.
			throw new FrontlineException("[ProcessInstanceBean.populateFromID()] unable to initialize bean with id = "+id+" ("+ex.getMessage()+")"); 
		}
	}

	/**
	 * Creates a new instance of a ProcessInstance Bean using an ID
	 * @param id ProcessInstance primary key
	 * @param session the session where the current logged in user is stored
	 * @throws FrontlineException 
	 * @throws AccessDeniedException 
	 */
	public ProcessInstanceBean(String id, HttpSession session) 
		throws FrontlineException, AccessDeniedException 
	{
		this.SQL_TABLE_NAME = "ProcessInstance";
		// The session is stored and initializeContext is called with it before populateFromID
		// loads the row.
		this.session = session;
		this.initializeContext(session);
		try 
		{
			this.populateFromID(id);
		}
		catch (FrontlineException ex)
		{
			// Same wrapping as the FlContext variant: the id and the message survive, the cause
			// does not.
			throw new FrontlineException("[ProcessInstanceBean.populateFromID()] unable to initialize bean with id = "+id+" ("+ex.getMessage()+")"); 
		}
	}

	/**
	 * Creates a new instance of a ProcessInstance Bean using a ResultSet 
	 * @param rs ResultSet object pointing on the current row of the results that have been obtained when querying the database
	 * @param flContext the Context to use with this ProcessInstance bean
	 * @throws FrontlineException 
	 * @throws AccessDeniedException 
	 */
	public ProcessInstanceBean(ResultSet rs, FlContext flContext) 
		throws FrontlineException, AccessDeniedException 
	{
		// rs must already be positioned on the row to load; the fields are read from its current
		// row.
		this.SQL_TABLE_NAME = "ProcessInstance";
		this.context = flContext;
		try 
		{
			// A SQLException while loading is logged and reported to the caller as a
			// FrontlineException, so a partly populated bean is never returned.
			this.populateFromRS(rs);
		}
		catch(SQLException se)
		{
			logger.error("Error populating from ResultSet ProcessInstance ctor",se);
			throw new FrontlineException("[ProcessInstanceBean.populateFromRS()] unable to initialize bean from ResultSet ("+se.getMessage()+")");
		}
	}

	/**
	 * Creates a new instance of a ProcessInstance Bean using a ResultSet 
	 * @param rs ResultSet displaying current row from the results obtained when querying the database
	 * @param session httpSession for the current logged in user
	 * @throws FrontlineException 
	 * @throws AccessDeniedException 
	 */
	public ProcessInstanceBean(ResultSet rs, HttpSession session) 
		throws FrontlineException, AccessDeniedException 
	{
		this.SQL_TABLE_NAME = "ProcessInstance";
		this.session = session;
		this.initializeContext(session);
		try 
		{
			// Here a SQLException is logged and swallowed, leaving the bean partly populated.
			this.populateFromRS(rs);
		}
		catch(SQLException se)
		{
			logger.error("Error populating from ResultSet ProcessInstance ctor",se);
		}
	}
//  ------------------------- Static Methods -------------------------
	/**
	 * Standard static list() method<br><br>
	 * Constructs and returns a vector of ProcessInstance objects (could be empty results)<br>
	 * @param flContext the Context to use with this ProcessInstance bean
	 * @return A Vector of initialized ProcessInstance objects
	 * @throws FrontlineException
	 * @throws SyntaxException
	 */
	public static Vector list(FlContext flContext) 
		throws SyntaxException, FrontlineException 
	{
		// No seven-argument list is declared in this class, so this call resolves to the inherited
		// static list with the table name "ProcessInstance". Overloads that leave out criteria,
		// order or pagination pass null, null, 0, 0 and false for them.
		return ProcessInstanceBean.list(flContext,"ProcessInstance",(String[][])null,null,0,0,false);
	}

	/**
	 * Standard static list() method<br><br>
	 * Constructs and returns a vector of ProcessInstance objects (could be empty results)<br>
	 * @param flContext the Context to use with this ProcessInstance bean
	 * @param beginIndex index of the first result (for pagination)
	 * @param nbEntry number of results (for pagination)
	 * @return A Vector of initialized ProcessInstance objects
	 * @throws FrontlineException
	 * @throws SyntaxException
	 */
	public static Vector list(FlContext flContext,int beginIndex,int nbEntry) 
		throws SyntaxException, FrontlineException 
	{
		return ProcessInstanceBean.list(flContext,"ProcessInstance",(String[][])null,null,beginIndex,nbEntry,false);
	}

	/**
	 * Standard static list() method<br><br>
	 * Constructs and returns a vector of ProcessInstance objects (could be empty results)<br>
	 * @param flContext the Context to use with this ProcessInstance bean
	 * @param query search criteria for the SQL query
	 * @return A Vector of initialized ProcessInstance objects
	 * @throws FrontlineException
	 * @throws SyntaxException
	 */
	public static Vector list(FlContext flContext,String[][] query) 
		throws SyntaxException, FrontlineException 
	{
		return ProcessInstanceBean.list(flContext,"ProcessInstance",query,null,0,0,false);
	}

	/**
	 * Standard static list() method<br><br>
	 * Constructs and returns a vector of ProcessInstance objects (could be empty results)<br>
	 * @param flContext the Context to use with this ProcessInstance bean
	 * @param query search criteria for the SQL query
	 * @param orderBy order in which results will be returned
	 * @return A Vector of initialized ProcessInstance objects
	 * @throws FrontlineException
	 * @throws SyntaxException
	 */
	public static Vector list(FlContext flContext,String[][] query,String[] orderBy) 
		throws SyntaxException, FrontlineException 
	{
		return ProcessInstanceBean.list(flContext,"ProcessInstance",query,orderBy,0,0,false);
	}

	/**
	 * Standard static list() method<br><br>
	 * Constructs and returns a vector of ProcessInstance objects (could be empty results)<br>
	 * @param flContext the Context to use with this ProcessInstance bean
	 * @param query search criteria for the SQL query
	 * @param orderBy order in which results will be returned
	 * @param beginIndex index of the first result (for pagination)
	 * @param nbEntry number of results (for pagination)
	 * @return A Vector of initialized ProcessInstance objects
	 * @throws FrontlineException
	 * @throws SyntaxException
	 */
	public static Vector list(FlContext flContext,String[][] query,String[] orderBy,int beginIndex,int nbEntry) 
		throws SyntaxException, FrontlineException 
	{
		return ProcessInstanceBean.list(flContext,"ProcessInstance",query,orderBy,beginIndex,nbEntry,false);
	}

	/**
	 * Standard static list() method<br><br>
	 * Constructs and returns a vector of ProcessInstance objects (could be empty results)<br>
	 * @param flContext the Context to use with this ProcessInstance bean
	 * @param query search criteria for the SQL query
	 * @param orderBy order in which results will be returned
	 * @param beginIndex index of the first result (for pagination)
	 * @param nbEntry number of results (for pagination)
	 * @param andThenOr criteria combination flag
	 * @return A Vector of initialized ProcessInstance objects
	 * @throws FrontlineException
	 * @throws SyntaxException
	 */
	public static Vector list(FlContext flContext,String[][] query,String[] orderBy,int beginIndex,int nbEntry,boolean andThenOr) 
		throws SyntaxException, FrontlineException 
	{
		return ProcessInstanceBean.list(flContext,"ProcessInstance",query,orderBy,beginIndex,nbEntry,andThenOr);
	}

	/**
	 * Standard static list() method<br><br>
	 * Constructs and returns a vector of ProcessInstance objects (could be empty results)<br>
	 * @param flContext the Context to use with this ProcessInstance bean
	 * @param query search criteria for the SQL query
	 * @param orderBy order in which results will be returned
	 * @param andThenOr criteria combination flag
	 * @return A Vector of initialized ProcessInstance objects
	 * @throws FrontlineException
	 * @throws SyntaxException
	 */
	public static Vector list(FlContext flContext,String[][] query,String[] orderBy,boolean andThenOr) 
		throws SyntaxException, FrontlineException 
	{
		return ProcessInstanceBean.list(flContext,"ProcessInstance",query,orderBy,0,0,andThenOr);
	}

	/**
	 * Standard static list() method<br><br>
	 * Constructs and returns a vector of ProcessInstance objects (could be empty results)<br>
	 * @param flContext the Context to use with this ProcessInstance bean
	 * @param query search criteria for the SQL query
	 * @param beginIndex index of the first result (for pagination)
	 * @param nbEntry number of results (for pagination)
	 * @return A Vector of initialized ProcessInstance objects
	 * @throws FrontlineException
	 * @throws SyntaxException
	 */
	public static Vector list(FlContext flContext,String[][] query,int beginIndex,int nbEntry) 
		throws SyntaxException, FrontlineException 
	{
		return ProcessInstanceBean.list(flContext,"ProcessInstance",query,null,beginIndex,nbEntry,false);
	}

	/**
	 * Standard static list() method<br><br>
	 * Constructs and returns a vector of ProcessInstance objects (could be empty results)<br>
	 * @param flContext the Context to use with this ProcessInstance bean
	 * @param query search criteria for the SQL query
	 * @param beginIndex index of the first result (for pagination)
	 * @param nbEntry number of results (for pagination)
	 * @param andThenOr criteria combination flag
	 * @return A Vector of initialized ProcessInstance objects
	 * @throws FrontlineException
	 * @throws SyntaxException
	 */
	public static Vector list(FlContext flContext,String[][] query,int beginIndex,int nbEntry,boolean andThenOr) 
		throws SyntaxException, FrontlineException 
	{
		return ProcessInstanceBean.list(flContext,"ProcessInstance",query,null,beginIndex,nbEntry,andThenOr);
	}

	/**
	 * Standard static list() method<br><br>
	 * Constructs and returns a vector of ProcessInstance objects (could be empty results)<br>
	 * @param flContext the Context to use with this ProcessInstance bean
	 * @param query search criteria for the SQL query
	 * @param andThenOr criteria combination flag
	 * @return A Vector of initialized ProcessInstance objects
	 * @throws FrontlineException
	 * @throws SyntaxException
	 */
	public static Vector list(FlContext flContext,String[][] query,boolean andThenOr) 
		throws SyntaxException, FrontlineException 
	{
		return ProcessInstanceBean.list(flContext,"ProcessInstance",query,null,0,0,andThenOr);
	}

	/**
	 * Standard static list() method<br><br>
	 * Constructs and returns a vector of ProcessInstance objects (could be empty results)<br>
	 * @param flContext the Context to use with this ProcessInstance bean
	 * @param orderBy order in which results will be returned
	 * @return A Vector of initialized ProcessInstance objects
	 * @throws FrontlineException
	 * @throws SyntaxException
	 */
	public static Vector list(FlContext flContext,String[] orderBy) 
		throws SyntaxException, FrontlineException 
	{
		// The cast types the null as the criteria array when the call is matched against the list
		// overloads.
		return ProcessInstanceBean.list(flContext,"ProcessInstance",(String[][])null,orderBy,0,0,false);
	}

	/**
	 * Standard static list() method<br><br>
	 * Constructs and returns a vector of ProcessInstance objects (could be empty results)<br>
	 * @param flContext the Context to use with this ProcessInstance bean
	 * @param orderBy order in which results will be returned
	 * @param beginIndex index of the first result (for pagination)
	 * @param nbEntry number of results (for pagination)
	 * @return A Vector of initialized ProcessInstance objects
	 * @throws FrontlineException
	 * @throws SyntaxException
	 */
	public static Vector list(FlContext flContext,String[] orderBy,int beginIndex,int nbEntry) 
		throws SyntaxException, FrontlineException 
	{
		return ProcessInstanceBean.list(flContext,"ProcessInstance",(String[][])null,orderBy,beginIndex,nbEntry,false);
	}

	/**
	 * Standard static list() method<br><br>
	 * Constructs and returns a vector of ProcessInstance objects (could be empty results)<br>
	 * @param session the session where the current logged in user is stored
	 * @return A Vector of initialized ProcessInstance objects
	 * @throws FrontlineException
	 * @throws SyntaxException
	 */
	public static Vector list(HttpSession session) 
		throws SyntaxException, FrontlineException 
	{
		// The session overloads mirror the FlContext ones, using the same defaults for arguments
		// that are not given.
		return ProcessInstanceBean.list(session,"ProcessInstance",(String[][])null,null,0,0,false);
	}

	/**
	 * Standard static list() method<br><br>
	 * Constructs and returns a vector of ProcessInstance objects (could be empty results)<br>
	 * @param session the session where the current logged in user is stored
	 * @param beginIndex index of the first result (for pagination)
	 * @param nbEntry number of results (for pagination)
	 * @return A Vector of initialized ProcessInstance objects
	 * @throws FrontlineException
	 * @throws SyntaxException
	 */
	public static Vector list(HttpSession session,int beginIndex,int nbEntry) 
		throws SyntaxException, FrontlineException 
	{
		return ProcessInstanceBean.list(session,"ProcessInstance",(String[][])null,null,beginIndex,nbEntry,false);
	}

	/**
	 * Standard static list() method<br><br>
	 * Constructs and returns a vector of ProcessInstance objects (could be empty results)<br>
	 * @param session the session where the current logged in user is stored
	 * @param query search criteria for the SQL query
	 * @return A Vector of initialized ProcessInstance objects
	 * @throws FrontlineException
	 * @throws SyntaxException
	 */
	public static Vector list(HttpSession session,String[][] query) 
		throws SyntaxException, FrontlineException 
	{
		return ProcessInstanceBean.list(session,"ProcessInstance",query,null,0,0,false);
	}

	/**
	 * Standard static list() method<br><br>
	 * Constructs and returns a vector of ProcessInstance objects (could be empty results)<br>
	 * @param session the session where the current logged in user is stored
	 * @param query search criteria for the SQL query
	 * @param orderBy order in which results will be returned
	 * @return A Vector of initialized ProcessInstance objects
	 * @throws FrontlineException
	 * @throws SyntaxException
	 */
	public static Vector list(HttpSession session,String[][] query,String[] orderBy) 
		throws SyntaxException, FrontlineException 
	{
		return ProcessInstanceBean.list(session,"ProcessInstance",query,orderBy,0,0,false);
	}

	/**
	 * Standard static list() method<br><br>
	 * Constructs and returns a vector of ProcessInstance objects (could be empty results)<br>
	 * @param session the session where the current logged in user is stored
	 * @param query search criteria for the SQL query
	 * @param orderBy order in which results will be returned
	 * @param beginIndex index of the first result (for pagination)
	 * @param nbEntry number of results (for pagination)
	 * @return A Vector of initialized ProcessInstance objects
	 * @throws FrontlineException
	 * @throws SyntaxException
	 */
	public static Vector list(HttpSession session,String[][] query,String[] orderBy,int beginIndex,int nbEntry) 
		throws SyntaxException, FrontlineException 
	{
		return ProcessInstanceBean.list(session,"ProcessInstance",query,orderBy,beginIndex,nbEntry,false);
	}

	/**
	 * Standard static list() method<br><br>
	 * Constructs and returns a vector of ProcessInstance objects (could be empty results)<br>
	 * @param session the session where the current logged in user is stored
	 * @param query search criteria for the SQL query
	 * @param orderBy order in which results will be returned
	 * @param beginIndex index of the first result (for pagination)
	 * @param nbEntry number of results (for pagination)
	 * @param andThenOr criteria combination flag
	 * @return A Vector of initialized ProcessInstance objects
	 * @throws FrontlineException
	 * @throws SyntaxException
	 */
	public static Vector list(HttpSession session,String[][] query,String[] orderBy,int beginIndex,int nbEntry,boolean andThenOr) 
		throws SyntaxException, FrontlineException 
	{
		return ProcessInstanceBean.list(session,"ProcessInstance",query,orderBy,beginIndex,nbEntry,andThenOr);
	}

	/**
	 * Standard static list() method<br><br>
	 * Constructs and returns a vector of ProcessInstance objects (could be empty results)<br>
	 * @param session the session where the current logged in user is stored
	 * @param query search criteria for the SQL query
	 * @param orderBy order in which results will be returned
	 * @param andThenOr criteria combination flag
	 * @return A Vector of initialized ProcessInstance objects
	 * @throws FrontlineException
	 * @throws SyntaxException
	 */
	public static Vector list(HttpSession session,String[][] query,String[] orderBy,boolean andThenOr) 
		throws SyntaxException, FrontlineException 
	{
		return ProcessInstanceBean.list(session,"ProcessInstance",query,orderBy,0,0,andThenOr);
	}

	/**
	 * Standard static list() method<br><br>
	 * Constructs and returns a vector of ProcessInstance objects (could be empty results)<br>
	 * @param session the session where the current logged in user is stored
	 * @param query search criteria for the SQL query
	 * @param beginIndex index of the first result (for pagination)
	 * @param nbEntry number of results (for pagination)
	 * @return A Vector of initialized ProcessInstance objects
	 * @throws FrontlineException
	 * @throws SyntaxException
	 */
	public static Vector list(HttpSession session,String[][] query,int beginIndex,int nbEntry) 
		throws SyntaxException, FrontlineException 
	{
		return ProcessInstanceBean.list(session,"ProcessInstance",query,null,beginIndex,nbEntry,false);
	}

	/**
	 * Standard static list() method<br><br>
	 * Constructs and returns a vector of ProcessInstance objects (could be empty results)<br>
	 * @param session the session where the current logged in user is stored
	 * @param query search criteria for the SQL query
	 * @param beginIndex index of the first result (for pagination)
	 * @param nbEntry number of results (for pagination)
	 * @param andThenOr criteria combination flag
	 * @return A Vector of initialized ProcessInstance objects
	 * @throws FrontlineException
	 * @throws SyntaxException
	 */
	public static Vector list(HttpSession session,String[][] query,int beginIndex,int nbEntry,boolean andThenOr) 
		throws SyntaxException, FrontlineException 
	{
		return ProcessInstanceBean.list(session,"ProcessInstance",query,null,beginIndex,nbEntry,andThenOr);
	}

	/**
	 * Standard static list() method<br><br>
	 * Constructs and returns a vector of ProcessInstance objects (could be empty results)<br>
	 * @param session the session where the current logged in user is stored
	 * @param query search criteria for the SQL query
	 * @param andThenOr criteria combination flag
	 * @return A Vector of initialized ProcessInstance objects
	 * @throws FrontlineException
	 * @throws SyntaxException
	 */
	public static Vector list(HttpSession session,String[][] query,boolean andThenOr) 
		throws SyntaxException, FrontlineException 
	{
		return ProcessInstanceBean.list(session,"ProcessInstance",query,null,0,0,andThenOr);
	}

	/**
	 * Standard static list() method<br><br>
	 * Constructs and returns a vector of ProcessInstance objects (could be empty results)<br>
	 * @param session the session where the current logged in user is stored
	 * @param orderBy order in which results will be returned
	 * @return A Vector of initialized ProcessInstance objects
	 * @throws FrontlineException
	 * @throws SyntaxException
	 */
	public static Vector list(HttpSession session,String[] orderBy) 
		throws SyntaxException, FrontlineException 
	{
		return ProcessInstanceBean.list(session,"ProcessInstance",(String[][])null,orderBy,0,0,false);
	}

	/**
	 * Standard static list() method<br><br>
	 * Constructs and returns a vector of ProcessInstance objects (could be empty results)<br>
	 * @param session the session where the current logged in user is stored
	 * @param orderBy order in which results will be returned
	 * @param beginIndex index of the first result (for pagination)
	 * @param nbEntry number of results (for pagination)
	 * @return A Vector of initialized ProcessInstance objects
	 * @throws FrontlineException
	 * @throws SyntaxException
	 */
	public static Vector list(HttpSession session,String[] orderBy,int beginIndex,int nbEntry) 
		throws SyntaxException, FrontlineException 
	{
		return ProcessInstanceBean.list(session,"ProcessInstance",(String[][])null,orderBy,beginIndex,nbEntry,false);
	}
//  ------------------------- listSummary methods -------------------------
	/**
	 * Static listSummary method returning a list of ProcessInstance beans with only some of their fields populated.  
	 * @param flContext the Context to use with this ProcessInstance list of beans
	 * @param fields containing the names of the fields that must be populated (all other will be NULL)     
	 * @return A Vector of initialized ProcessInstance objects
	 * @throws FrontlineException
	 * @throws SyntaxException
	 */
	public static Vector listSummary(FlContext flContext,String[] fields) 
		throws SyntaxException, FrontlineException 
	{
		// Calls BasicBean.listSummary directly, with the same defaults as list for criteria,
		// order, pagination and andThenOr.
		return BasicBean.listSummary(flContext,"ProcessInstance",fields,(String[][])null,null,0,0,false);
	}

	/**
	 * Static listSummary method returning a list of ProcessInstance beans with only some of their fields populated.  
	 * @param flContext the Context to use with this ProcessInstance list of beans
	 * @param fields containing the names of the fields that must be populated (all other will be NULL)
	 * @param beginIndex index of the first result (for pagination)
	 * @param nbEntry number of results (for pagination)
	 * @return A Vector of initialized ProcessInstance objects
	 * @throws FrontlineException
	 * @throws SyntaxException
	 */
	public static Vector listSummary(FlContext flContext,String[] fields,int beginIndex,int nbEntry) 
		throws SyntaxException, FrontlineException 
	{
		return BasicBean.listSummary(flContext,"ProcessInstance",fields,(String[][])null,null,beginIndex,nbEntry,false);
	}

	/**
	 * Static listSummary method returning a list of ProcessInstance beans with only some of their fields populated.  
	 * @param flContext the Context to use with this ProcessInstance list of beans
	 * @param fields containing the names of the fields that must be populated (all other will be NULL)
	 * @param query search criteria for the SQL query
	 * @return A Vector of initialized ProcessInstance objects
	 * @throws FrontlineException
	 * @throws SyntaxException
	 */
	public static Vector listSummary(FlContext flContext,String[] fields,String[][] query) 
		throws SyntaxException, FrontlineException 
	{
		return BasicBean.listSummary(flContext,"ProcessInstance",fields,query,null,0,0,false);
	}

	/**
	 * Static listSummary method returning a list of ProcessInstance beans with only some of their fields populated.  
	 * @param flContext the Context to use with this ProcessInstance list of beans
	 * @param fields containing the names of the fields that must be populated (all other will be NULL)
	 * @param query search criteria for the SQL query
	 * @param orderBy order in which results will be returned
	 * @return A Vector of initialized ProcessInstance objects
	 * @throws FrontlineException
	 * @throws SyntaxException
	 */
	public static Vector listSummary(FlContext flContext,String[] fields,String[][] query,String[] orderBy) 
		throws SyntaxException, FrontlineException 
	{
		return BasicBean.listSummary(flContext,"ProcessInstance",fields,query,orderBy,0,0,false);
	}

	/**
	 * Static listSummary method returning a list of ProcessInstance beans with only some of their fields populated.  
	 * @param flContext the Context to use with this ProcessInstance list of beans
	 * @param fields containing the names of the fields that must be populated (all other will be NULL)
	 * @param query search criteria for the SQL query
	 * @param orderBy order in which results will be returned
	 * @param beginIndex index of the first result (for pagination)
	 * @param nbEntry number of results (for pagination)
	 * @return A Vector of initialized ProcessInstance objects
	 * @throws FrontlineException
	 * @throws SyntaxException
	 */
	public static Vector listSummary(FlContext flContext,String[] fields,String[][] query,String[] orderBy,int beginIndex,int nbEntry) 
		throws SyntaxException, FrontlineException 
	{
		return BasicBean.listSummary(flContext,"ProcessInstance",fields,query,orderBy,beginIndex,nbEntry,false);
	}

	/**
	 * Static listSummary method returning a list of ProcessInstance beans with only some of their fields populated.  
	 * @param flContext the Context to use with this ProcessInstance list of beans
	 * @param fields containing the names of the fields that must be populated (all other will be NULL)
	 * @param query search criteria for the SQL query
	 * @param orderBy order in which results will be returned
	 * @param beginIndex index of the first result (for pagination)
	 * @param nbEntry number of results (for pagination)
	 * @param andThenOr criteria combination flag
	 * @return A Vector of initialized ProcessInstance objects
	 * @throws FrontlineException
	 * @throws SyntaxException
	 */
	public static Vector listSummary(FlContext flContext,String[] fields,String[][] query,String[] orderBy,int beginIndex,int nbEntry,boolean andThenOr) 
		throws SyntaxException, FrontlineException 
	{
		return BasicBean.listSummary(flContext,"ProcessInstance",fields,query,orderBy,beginIndex,nbEntry,andThenOr);
	}

	/**
	 * Static listSummary method returning a list of ProcessInstance beans with only some of their fields populated.  
	 * @param flContext the Context to use with this ProcessInstance list of beans
	 * @param fields containing the names of the fields that must be populated (all other will be NULL)
	 * @param query search criteria for the SQL query
	 * @param orderBy order in which results will be returned
	 * @param andThenOr criteria combination flag
	 * @return A Vector of initialized ProcessInstance objects
	 * @throws FrontlineException
	 * @throws SyntaxException
	 */
	public static Vector listSummary(FlContext flContext,String[] fields,String[][] query,String[] orderBy,boolean andThenOr) 
		throws SyntaxException, FrontlineException 
	{
		return BasicBean.listSummary(flContext,"ProcessInstance",fields,query,orderBy,0,0,andThenOr);
	}

	/**
	 * Static listSummary method returning a list of ProcessInstance beans with only some of their fields populated.  
	 * @param flContext the Context to use with this ProcessInstance list of beans
	 * @param fields containing the names of the fields that must be populated (all other will be NULL)
	 * @param query search criteria for the SQL query
	 * @param beginIndex index of the first result (for pagination)
	 * @param nbEntry number of results (for pagination)
	 * @return A Vector of initialized ProcessInstance objects
	 * @throws FrontlineException
	 * @throws SyntaxException
	 */
	public static Vector listSummary(FlContext flContext,String[] fields,String[][] query,int beginIndex,int nbEntry) 
		throws SyntaxException, FrontlineException 
	{
		return BasicBean.listSummary(flContext,"ProcessInstance",fields,query,null,beginIndex,nbEntry,false);
	}

	/**
	 * Static listSummary method returning a list of ProcessInstance beans with only some of their fields populated.  
	 * @param flContext the Context to use with this ProcessInstance list of beans
	 * @param fields containing the names of the fields that must be populated (all other will be NULL)
	 * @param query search criteria for the SQL query
	 * @param beginIndex index of the first result (for pagination)
	 * @param nbEntry number of results (for pagination)
	 * @param andThenOr criteria combination flag
	 * @return A Vector of initialized ProcessInstance objects
	 * @throws FrontlineException
	 * @throws SyntaxException
	 */
	public static Vector listSummary(FlContext flContext,String[] fields,String[][] query,int beginIndex,int nbEntry,boolean andThenOr) 
		throws SyntaxException, FrontlineException 
	{
		return BasicBean.listSummary(flContext,"ProcessInstance",fields,query,null,beginIndex,nbEntry,andThenOr);
	}

	/**
	 * Static listSummary method returning a list of ProcessInstance beans with only some of their fields populated.  
	 * @param flContext the Context to use with this ProcessInstance list of beans
	 * @param fields containing the names of the fields that must be populated (all other will be NULL)
	 * @param query search criteria for the SQL query
	 * @param andThenOr criteria combination flag
	 * @return A Vector of initialized ProcessInstance objects
	 * @throws FrontlineException
	 * @throws SyntaxException
	 */
	public static Vector listSummary(FlContext flContext,String[] fields,String[][] query,boolean andThenOr) 
		throws SyntaxException, FrontlineException 
	{
		return BasicBean.listSummary(flContext,"ProcessInstance",fields,query,null,0,0,andThenOr);
	}

	/**
	 * Static listSummary method returning a list of ProcessInstance beans with only some of their fields populated.  
	 * @param flContext the Context to use with this ProcessInstance list of beans
	 * @param fields containing the names of the fields that must be populated (all other will be NULL)
	 * @param orderBy order in which results will be returned
	 * @return A Vector of initialized ProcessInstance objects
	 * @throws FrontlineException
	 * @throws SyntaxException
	 */
	public static Vector listSummary(FlContext flContext,String[] fields,String[] orderBy) 
		throws SyntaxException, FrontlineException 
	{
		return BasicBean.listSummary(flContext,"ProcessInstance",fields,(String[][])null,orderBy,0,0,false);
	}

	/**
	 * Static listSummary method returning a list of ProcessInstance beans with only some of their fields populated.  
	 * @param flContext the Context to use with this ProcessInstance list of beans
	 * @param fields containing the names of the fields that must be populated (all other will be NULL)
	 * @param orderBy order in which results will be returned
	 * @param beginIndex index of the first result (for pagination)
	 * @param nbEntry number of results (for pagination)
	 * @return A Vector of initialized ProcessInstance objects
	 * @throws FrontlineException
	 * @throws SyntaxException
	 */
	public static Vector listSummary(FlContext flContext,String[] fields,String[] orderBy,int beginIndex,int nbEntry) 
		throws SyntaxException, FrontlineException 
	{
		return BasicBean.listSummary(flContext,"ProcessInstance",fields,(String[][])null,orderBy,beginIndex,nbEntry,false);
	}

	/**
	 * Static listSummary method returning a list of ProcessInstance beans with only some of their fields populated.  
	 * @param session the session where the current logged in user is stored
	 * @param fields containing the names of the fields that must be populated (all other will be NULL)     
	 * @return A Vector of initialized ProcessInstance objects
	 * @throws FrontlineException
	 * @throws SyntaxException
	 */
	public static Vector listSummary(HttpSession session,String[] fields) 
		throws SyntaxException, FrontlineException 
	{
		return BasicBean.listSummary(session,"ProcessInstance",fields,(String[][])null,null,0,0,false);
	}

	/**
	 * Static listSummary method returning a list of ProcessInstance beans with only some of their fields populated.  
	 * @param session the session where the current logged in user is stored
	 * @param fields containing the names of the fields that must be populated (all other will be NULL)
	 * @param beginIndex index of the first result (for pagination)
	 * @param nbEntry number of results (for pagination)
	 * @return A Vector of initialized ProcessInstance objects
	 * @throws FrontlineException
	 * @throws SyntaxException
	 */
	public static Vector listSummary(HttpSession session,String[] fields,int beginIndex,int nbEntry) 
		throws SyntaxException, FrontlineException 
	{
		return BasicBean.listSummary(session,"ProcessInstance",fields,(String[][])null,null,beginIndex,nbEntry,false);
	}

	/**
	 * Static listSummary method returning a list of ProcessInstance beans with only some of their fields populated.  
	 * @param session the session where the current logged in user is stored
	 * @param fields containing the names of the fields that must be populated (all other will be NULL)
	 * @param query search criteria for the SQL query
	 * @return A Vector of initialized ProcessInstance objects
	 * @throws FrontlineException
	 * @throws SyntaxException
	 */
	public static Vector listSummary(HttpSession session,String[] fields,String[][] query) 
		throws SyntaxException, FrontlineException 
	{
		return BasicBean.listSummary(session,"ProcessInstance",fields,query,null,0,0,false);
	}

	/**
	 * Static listSummary method returning a list of ProcessInstance beans with only some of their fields populated.  
	 * @param session the session where the current logged in user is stored
	 * @param fields containing the names of the fields that must be populated (all other will be NULL)
	 * @param query search criteria for the SQL query
	 * @param orderBy order in which results will be returned
	 * @return A Vector of initialized ProcessInstance objects
	 * @throws FrontlineException
	 * @throws SyntaxException
	 */
	public static Vector listSummary(HttpSession session,String[] fields,String[][] query,String[] orderBy) 
		throws SyntaxException, FrontlineException 
	{
		return BasicBean.listSummary(session,"ProcessInstance",fields,query,orderBy,0,0,false);
	}

	/**
	 * Static listSummary method returning a list of ProcessInstance beans with only some of their fields populated.  
	 * @param session the session where the current logged in user is stored
	 * @param fields containing the names of the fields that must be populated (all other will be NULL)
	 * @param query search criteria for the SQL query
	 * @param orderBy order in which results will be returned
	 * @param beginIndex index of the first result (for pagination)
	 * @param nbEntry number of results (for pagination)
	 * @return A Vector of initialized ProcessInstance objects
	 * @throws FrontlineException
	 * @throws SyntaxException
	 */
	public static Vector listSummary(HttpSession session,String[] fields,String[][] query,String[] orderBy,int beginIndex,int nbEntry) 
		throws SyntaxException, FrontlineException 
	{
		return BasicBean.listSummary(session,"ProcessInstance",fields,query,orderBy,beginIndex,nbEntry,false);
	}

	/**
	 * Static listSummary method returning a list of ProcessInstance beans with only some of their fields populated.  
	 * @param session the session where the current logged in user is stored
	 * @param fields containing the names of the fields that must be populated (all other will be NULL)
	 * @param query search criteria for the SQL query
	 * @param orderBy order in which results will be returned
	 * @param beginIndex index of the first result (for pagination)
	 * @param nbEntry number of results (for pagination)
	 * @param andThenOr criteria combination flag
	 * @return A Vector of initialized ProcessInstance objects
	 * @throws FrontlineException
	 * @throws SyntaxException
	 */
	public static Vector listSummary(HttpSession session,String[] fields,String[][] query,String[] orderBy,int beginIndex,int nbEntry,boolean andThenOr) 
		throws SyntaxException, FrontlineException 
	{
		return BasicBean.listSummary(session,"ProcessInstance",fields,query,orderBy,beginIndex,nbEntry,andThenOr);
	}

	/**
	 * Static listSummary method returning a list of ProcessInstance beans with only some of their fields populated.  
	 * @param session the session where the current logged in user is stored
	 * @param fields containing the names of the fields that must be populated (all other will be NULL)
	 * @param query search criteria for the SQL query
	 * @param orderBy order in which results will be returned
	 * @param andThenOr criteria combination flag
	 * @return A Vector of initialized ProcessInstance objects
	 * @throws FrontlineException
	 * @throws SyntaxException
	 */
	public static Vector listSummary(HttpSession session,String[] fields,String[][] query,String[] orderBy,boolean andThenOr) 
		throws SyntaxException, FrontlineException 
	{
		return BasicBean.listSummary(session,"ProcessInstance",fields,query,orderBy,0,0,andThenOr);
	}

	/**
	 * Static listSummary method returning a list of ProcessInstance beans with only some of their fields populated.  
	 * @param session the session where the current logged in user is stored
	 * @param fields containing the names of the fields that must be populated (all other will be NULL)
	 * @param query search criteria for the SQL query
	 * @param beginIndex index of the first result (for pagination)
	 * @param nbEntry number of results (for pagination)
	 * @return A Vector of initialized ProcessInstance objects
	 * @throws FrontlineException
	 * @throws SyntaxException
	 */
	public static Vector listSummary(HttpSession session,String[] fields,String[][] query,int beginIndex,int nbEntry) 
		throws SyntaxException, FrontlineException 
	{
		return BasicBean.listSummary(session,"ProcessInstance",fields,query,null,beginIndex,nbEntry,false);
	}

	/**
	 * Static listSummary method returning a list of ProcessInstance beans with only some of their fields populated.  
	 * @param session the session where the current logged in user is stored
	 * @param fields containing the names of the fields that must be populated (all other will be NULL)
	 * @param query search criteria for the SQL query
	 * @param beginIndex index of the first result (for pagination)
	 * @param nbEntry number of results (for pagination)
	 * @param andThenOr criteria combination flag
	 * @return A Vector of initialized ProcessInstance objects
	 * @throws FrontlineException
	 * @throws SyntaxException
	 */
	public static Vector listSummary(HttpSession session,String[] fields,String[][] query,int beginIndex,int nbEntry,boolean andThenOr) 
		throws SyntaxException, FrontlineException 
	{
		return BasicBean.listSummary(session,"ProcessInstance",fields,query,null,beginIndex,nbEntry,andThenOr);
	}

	/**
	 * Static listSummary method returning a list of ProcessInstance beans with only some of their fields populated.  
	 * @param session the session where the current logged in user is stored
	 * @param fields containing the names of the fields that must be populated (all other will be NULL)
	 * @param query search criteria for the SQL query
	 * @param andThenOr criteria combination flag
	 * @return A Vector of initialized ProcessInstance objects
	 * @throws FrontlineException
	 * @throws SyntaxException
	 */
	public static Vector listSummary(HttpSession session,String[] fields,String[][] query,boolean andThenOr) 
		throws SyntaxException, FrontlineException 
	{
		return BasicBean.listSummary(session,"ProcessInstance",fields,query,null,0,0,andThenOr);
	}

	/**
	 * Static listSummary method returning a list of ProcessInstance beans with only some of their fields populated.  
	 * @param session the session where the current logged in user is stored
	 * @param fields containing the names of the fields that must be populated (all other will be NULL)
	 * @param orderBy order in which results will be returned
	 * @return A Vector of initialized ProcessInstance objects
	 * @throws FrontlineException
	 * @throws SyntaxException
	 */
	public static Vector listSummary(HttpSession session,String[] fields,String[] orderBy) 
		throws SyntaxException, FrontlineException 
	{
		return BasicBean.listSummary(session,"ProcessInstance",fields,(String[][])null,orderBy,0,0,false);
	}

	/**
	 * Static listSummary method returning a list of ProcessInstance beans with only some of their fields populated.  
	 * @param session the session where the current logged in user is stored
	 * @param fields containing the names of the fields that must be populated (all other will be NULL)
	 * @param orderBy order in which results will be returned
	 * @param beginIndex index of the first result (for pagination)
	 * @param nbEntry number of results (for pagination)
	 * @return A Vector of initialized ProcessInstance objects
	 * @throws FrontlineException
	 * @throws SyntaxException
	 */
	public static Vector listSummary(HttpSession session,String[] fields,String[] orderBy,int beginIndex,int nbEntry) 
		throws SyntaxException, FrontlineException 
	{
		return BasicBean.listSummary(session,"ProcessInstance",fields,(String[][])null,orderBy,beginIndex,nbEntry,false);
	}

//  ------------------------- Pre and Post Methods -------------------------
	/**
	 * Hook run after a delete
	 * @throws FrontlineException
	 */
	@Override
	protected void postDelete() throws FrontlineException 
	{
		// to be implemented in overriding class.
	}

	/**
	 * Hook run after a load
	 * @throws FrontlineException
	 */
	@Override
	protected void postLoad() throws FrontlineException 
	{
		// to be implemented in overriding class.
	}

	/**
	 * Hook run after a save
	 * @throws FrontlineException
	 */
	@Override
	protected void postSave() throws FrontlineException 
	{
		// to be implemented in overriding class.
	}

	/**
	 * Hook run before a delete
	 * @throws FrontlineException
	 */
	@Override
	protected void preDelete() throws FrontlineException 
	{
		// to be implemented in overriding class.
	}

	/**
	 * Hook run before a load
	 * @throws FrontlineException
	 */
	@Override
	protected void preLoad() throws FrontlineException 
	{
		// to be implemented in overriding class.
	}

	/**
	 * Hook run before a save
	 * @throws FrontlineException
	 */
	@Override
	protected void preSave() throws FrontlineException 
	{
		// to be implemented in overriding class.
	}
//  ------------------------- Methods for Populating fields -------------------------
	/**
	 * populates standard fields (non ID) from the request parameters
	 * @param request HTTP request parameters from a form
	 * @throws FrontlineException a date or number value cannot be parsed
	 */
	@Override
	public void populateStandardsFromRequest(HttpServletRequest request)
		throws FrontlineException
	{
		// Only the fields handled below are taken from a request. PriID, PriCreID, PriModID,
		// PriCrDt, PriUpd, PriMbm and PriMbs are never changed here.
		Enumeration names = request.getParameterNames();
		// Fetching multi-value separator used in forms:
		String multivalSeparator = Utils.translateParam(this.context,request.getParameter("$$multivalSeparator"));
		// With no $$multivalSeparator parameter, the list of present fields is split on "|". For
		// example, "PriStatus|PriType" gives the two names PriStatus and PriType.
		if(multivalSeparator==null)
			multivalSeparator = "|";
		// Fetching list of present fields in forms:
		Vector presentFields = Utils.explodeList(Utils.translateParam(this.context,request.getParameter("$$presentFields")),multivalSeparator);
		
		// The parameter names are copied into a Vector because an Enumeration can be walked only
		// once, while every field below tests membership again.
		Vector attributeNames = new Vector();
		while(names.hasMoreElements()){
			attributeNames.addElement(names.nextElement());
		}
		
		// Each field follows three cases. A submitted parameter sets the field, and a blank value
		// is stored as null. A name listed in $$presentFields but not submitted clears the field.
		// A field in neither list keeps its current value. This lets a form clear a field whose
		// input sent no parameter, without touching fields the form never showed.
		if(attributeNames.contains("PriExecActID"))
		{
			// Each value passes through Utils.translateParam and is trimmed before the blank test,
			// so a value made only of spaces counts as blank.
			String param = Utils.translateParam(this.context,request.getParameter("PriExecActID")).trim();
			this.priExecActID = (param.equals("")?null:param);
		}
		else if(presentFields.contains("PriExecActID"))
		{
			this.priExecActID = null;
		}
		if(attributeNames.contains("PriStatus"))
		{
			String param = Utils.translateParam(this.context,request.getParameter("PriStatus")).trim();
			this.priStatus = (param.equals("")?null:param);
		}
		else if(presentFields.contains("PriStatus"))
		{
			this.priStatus = null;
		}
		// A blank date is stored as null without parsing. Any other text that fails to parse
		// aborts the whole method, and the fields handled above keep their new values.
		if(attributeNames.contains("PriInstanceDate"))
		{
			String param = Utils.translateParam(this.context,request.getParameter("PriInstanceDate")).trim();
			try
			{
				// Dates and numbers are parsed with the session, not with the context passed to
				// translateParam.
				this.priInstanceDate = (param.equals("")?null:Utils.formatDateFromWeb(session,param));
			}
			catch(DateParseException dpe)
			{
				// The DateParseException is replaced rather than chained, so this message is what
				// identifies the failing field.
				throw new FrontlineException("Cannot parse priInstanceDate field value as a Date");
			}
		}
		else if(presentFields.contains("PriInstanceDate"))
		{
			this.priInstanceDate = null;
		}
		if(attributeNames.contains("PriErrorMsg"))
		{
			String param = Utils.translateParam(this.context,request.getParameter("PriErrorMsg")).trim();
			this.priErrorMsg = (param.equals("")?null:param);
		}
		else if(presentFields.contains("PriErrorMsg"))
		{
			this.priErrorMsg = null;
		}
		if(attributeNames.contains("PriProcessObject"))
		{
			String param = Utils.translateParam(this.context,request.getParameter("PriProcessObject")).trim();
			this.priProcessObject = (param.equals("")?null:param);
		}
		else if(presentFields.contains("PriProcessObject"))
		{
			this.priProcessObject = null;
		}
		if(attributeNames.contains("PriProcessObjType"))
		{
			String param = Utils.translateParam(this.context,request.getParameter("PriProcessObjType")).trim();
			this.priProcessObjType = (param.equals("")?null:param);
		}
		else if(presentFields.contains("PriProcessObjType"))
		{
			this.priProcessObjType = null;
		}
		if(attributeNames.contains("PriNbIntTotal"))
		{
			String param = Utils.translateParam(this.context,request.getParameter("PriNbIntTotal")).trim();
			try
			{
				// A blank number becomes Integer.MIN_VALUE, the same "not set" value used when
				// loading and saving. The parsed Number is narrowed with intValue(), so a
				// submitted value equal to Integer.MIN_VALUE reads back as not set.
				this.priNbIntTotal = (param.equals("")?Integer.MIN_VALUE:Utils.formatNumberFromWeb(session,param).intValue());
			}
			catch(ParseException pe)
			{
				throw new FrontlineException("Cannot parse priNbIntTotal field value as a Number");
			}
		}
		else if(presentFields.contains("PriNbIntTotal"))
		{
			this.priNbIntTotal = Integer.MIN_VALUE;
		}
		if(attributeNames.contains("PriNbIntDone"))
		{
			String param = Utils.translateParam(this.context,request.getParameter("PriNbIntDone")).trim();
			try
			{
				// Same rules as PriNbIntTotal: a blank value means Integer.MIN_VALUE, and a parse
				// failure stops the method with earlier fields already changed.
				this.priNbIntDone = (param.equals("")?Integer.MIN_VALUE:Utils.formatNumberFromWeb(session,param).intValue());
			}
			catch(ParseException pe)
			{
				throw new FrontlineException("Cannot parse priNbIntDone field value as a Number");
			}
		}
		else if(presentFields.contains("PriNbIntDone"))
		{
			this.priNbIntDone = Integer.MIN_VALUE;
		}
		if(attributeNames.contains("PriProcessID"))
		{
			String param = Utils.translateParam(this.context,request.getParameter("PriProcessID")).trim();
			this.priProcessID = (param.equals("")?null:param);
		}
		else if(presentFields.contains("PriProcessID"))
		{
			this.priProcessID = null;
		}
		if(attributeNames.contains("PriType"))
		{
			String param = Utils.translateParam(this.context,request.getParameter("PriType")).trim();
			this.priType = (param.equals("")?null:param);
		}
		else if(presentFields.contains("PriType"))
		{
			this.priType = null;
		}
	}

	/**
	 * populates standard fields (including the ID) from the resultset
	 * @param rs ResultSet object pointing on the current row of the results that have been obtained when querying the database
	 * @throws SQLException
	 * @throws FrontlineException
	 */
	@Override
	public void populateStandardsFromRS(ResultSet rs)
		throws SQLException, FrontlineException
	{
		// All string columns are trimmed on load, so a value of only spaces becomes "" rather than
		// null. The string getters later turn that "" into null and throw. Timestamps are stored
		// as returned.
		this.priID = rs.getString("PriID");
		this.priID = (this.priID==null)?null:this.priID.trim();
		this.priExecActID = rs.getString("PriExecActID");
		this.priExecActID = (this.priExecActID==null)?null:this.priExecActID.trim();
		this.priStatus = rs.getString("PriStatus");
		this.priStatus = (this.priStatus==null)?null:this.priStatus.trim();
		this.priInstanceDate = rs.getTimestamp("PriInstanceDate");
		this.priErrorMsg = rs.getString("PriErrorMsg");
		this.priErrorMsg = (this.priErrorMsg==null)?null:this.priErrorMsg.trim();
		this.priProcessObject = rs.getString("PriProcessObject");
		this.priProcessObject = (this.priProcessObject==null)?null:this.priProcessObject.trim();
		this.priProcessObjType = rs.getString("PriProcessObjType");
		this.priProcessObjType = (this.priProcessObjType==null)?null:this.priProcessObjType.trim();
		// wasNull() reports on the column read last, so it must come directly after each getInt. A
		// SQL NULL then maps to Integer.MIN_VALUE rather than the 0 that getInt returns for NULL.
		this.priNbIntTotal = rs.getInt("PriNbIntTotal"); 
		this.priNbIntTotal = (rs.wasNull()?Integer.MIN_VALUE:this.priNbIntTotal); 
		this.priNbIntDone = rs.getInt("PriNbIntDone"); 
		this.priNbIntDone = (rs.wasNull()?Integer.MIN_VALUE:this.priNbIntDone); 
		this.priCreID = rs.getString("PriCreID");
		this.priCreID = (this.priCreID==null)?null:this.priCreID.trim();
		this.priModID = rs.getString("PriModID");
		this.priModID = (this.priModID==null)?null:this.priModID.trim();
		this.priCrDt = rs.getTimestamp("PriCrDt");
		this.priUpd = rs.getTimestamp("PriUpd");
		this.priMbm = rs.getInt("PriMbm"); 
		this.priMbm = (rs.wasNull()?Integer.MIN_VALUE:this.priMbm); 
		this.priMbs = rs.getInt("PriMbs"); 
		this.priMbs = (rs.wasNull()?Integer.MIN_VALUE:this.priMbs); 
		this.priProcessID = rs.getString("PriProcessID");
		this.priProcessID = (this.priProcessID==null)?null:this.priProcessID.trim();
		this.priType = rs.getString("PriType");
		this.priType = (this.priType==null)?null:this.priType.trim();
		
	}
	/**
	 * add standard fields (non managed fields) in the columnNames and columnValues parameters   
	 * columnNames will be filled with the name of the columns to be filled in the database
	 * columnValues will be filled with the values to be inserted, same order as in columnNames 
	 * Values MUST be treated with formatToSQL method of the Utils class to avoid SQL Injection. 
	 * @param columnNames vector containing the names of the columns for the database
	 * @param columnValues vector containing the value of these columns, same order as in columnNames 
	 * @throws FrontlineException error
	 */
	@Override
	protected void saveStandards(Vector columnNames,Vector columnValues)
		throws FrontlineException
	{
		// Each name added to columnNames is followed by exactly one value in columnValues, so the
		// two vectors stay aligned by index. Adding or dropping only one side would shift every
		// later value onto the wrong column.
		columnNames.addElement("PriExecActID");
		// An unset value goes in as the string "null" and bypasses Utils.formatToSQL; only set
		// values are passed through formatToSQL.
		if(this.priExecActID==null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context,this.priExecActID));
		columnNames.addElement("PriStatus");
		if(this.priStatus==null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context,this.priStatus));
		// PriID, PriCreID, PriModID, PriCrDt and PriUpd are never added here, so this method does
		// not write those columns.
		columnNames.addElement("PriInstanceDate");
		if(this.priInstanceDate==null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context,this.priInstanceDate));
		columnNames.addElement("PriErrorMsg");
		if(this.priErrorMsg==null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context,this.priErrorMsg));
		columnNames.addElement("PriProcessObject");
		if(this.priProcessObject==null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context,this.priProcessObject));
		columnNames.addElement("PriProcessObjType");
		if(this.priProcessObjType==null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context,this.priProcessObjType));
		columnNames.addElement("PriNbIntTotal");
		// Integer.MIN_VALUE is the "not set" value, so it is saved as null. Any other int is
		// written as its decimal text without formatToSQL; for example, 12 becomes "12".
		if(this.priNbIntTotal == Integer.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(this.priNbIntTotal));
		columnNames.addElement("PriNbIntDone");
		if(this.priNbIntDone == Integer.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(this.priNbIntDone));
		columnNames.addElement("PriMbm");
		if(this.priMbm == Integer.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(this.priMbm));
		columnNames.addElement("PriMbs");
		if(this.priMbs == Integer.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(this.priMbs));
		columnNames.addElement("PriProcessID");
		if(this.priProcessID==null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context,this.priProcessID));
		columnNames.addElement("PriType");
		if(this.priType==null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context,this.priType));
	}

//  ------------------------- Standard setters and getters -------------------------
	/**
	 * Setter for field priID
	 * @param newPriID ProcessInstance primary key
	 */
	public void setPriID(String newPriID)
	{
		// A null or blank value clears the ID; anything else is stored trimmed, so " 42 " becomes
		// "42". setID writes the same field with the same rules.
		if (newPriID == null || "".equals(newPriID.trim()))
			this.priID = null;
		else
			this.priID = newPriID.trim();
	}

	/**
	 * Getter for field priID
	 * @return ProcessInstance primary key
	 * @throws FieldNotInitializedException Field is not initialized
	 */
	public String getPriID()
		throws FieldNotInitializedException
	{
		// Both null and "" count as not set. An empty value is reset to null before
		// FieldNotInitializedException is thrown, so reading can change the field. Callers must
		// catch the exception rather than test for null.
		if (this.priID == null || "".equals(this.priID))
		{
			this.priID = null;
			throw new FieldNotInitializedException("PriID");
		}
		return this.priID;
	}
	/**
	 *  Setter for primary key field priID
	 *  @param newID ProcessInstance primary key
	 */
	@Override
	public void setID(String newID)
	{
		// Calls through setID and setPriID both land on priID, with identical trimming.
		if (newID == null || "".equals(newID.trim()))
			this.priID = null;
		else
			this.priID = newID.trim();
	}
	/**
	 *  Getter for primary key
	 *  @return ProcessInstance primary key
	 *  @throws FieldNotInitializedException 
	 */
	@Override
	public String getID()
		throws FieldNotInitializedException
	{
		// Same field and same check as getPriID.
		if (this.priID == null || "".equals(this.priID))
		{
			this.priID = null;
			throw new FieldNotInitializedException("PriID");
		}
		return this.priID;
	}
	/**
	 * Setter for field priExecActID
	 * @param newPriExecActID Current Activity ID on the process
	 */
	public void setPriExecActID(String newPriExecActID)
	{
		if (newPriExecActID == null || "".equals(newPriExecActID.trim()))
			this.priExecActID = null;
		else
			this.priExecActID = newPriExecActID.trim();
	}

	/**
	 * Getter for field priExecActID
	 * @return Current Activity ID on the process
	 * @throws FieldNotInitializedException Field is not initialized
	 */
	public String getPriExecActID()
		throws FieldNotInitializedException
	{
		// A value loaded as "" from an all-space column is reset to null here and reported as not
		// set.
		if (this.priExecActID == null || "".equals(this.priExecActID))
		{
			this.priExecActID = null;
			throw new FieldNotInitializedException("PriExecActID");
		}
		return this.priExecActID;
	}
	/**
	 * Setter for field priStatus
	 * @param newPriStatus Current status of the process
	 */
	public void setPriStatus(String newPriStatus)
	{
		if (newPriStatus == null || "".equals(newPriStatus.trim()))
			this.priStatus = null;
		else
			this.priStatus = newPriStatus.trim();
	}

	/**
	 * Getter for field priStatus
	 * @return Current status of the process
	 * @throws FieldNotInitializedException Field is not initialized
	 */
	public String getPriStatus()
		throws FieldNotInitializedException
	{
		if (this.priStatus == null || "".equals(this.priStatus))
		{
			this.priStatus = null;
			throw new FieldNotInitializedException("PriStatus");
		}
		return this.priStatus;
	}
	/**
	 * Setter for field priInstanceDate
	 * @param newPriInstanceDate Date of the instance process
	 */
	public void setPriInstanceDate(Date newPriInstanceDate)
	{
		// The caller's Date object is kept as is, so later changes to that object show up in the
		// bean. A null value clears the field.
		this.priInstanceDate = newPriInstanceDate;
	}

	/**
	 * Getter for field priInstanceDate
	 * @return Date of the instance process
	 * @throws FieldNotInitializedException Field is not initialized
	 */
	public Date getPriInstanceDate()
		throws FieldNotInitializedException
	{
		// Returns the stored Date object itself; a null value throws instead.
		if (this.priInstanceDate != null)
			return this.priInstanceDate; 
		throw new FieldNotInitializedException("PriInstanceDate");
	}
	/**
	 * Setter for field priErrorMsg
	 * @param newPriErrorMsg Message code in error
	 */
	public void setPriErrorMsg(String newPriErrorMsg)
	{
		if (newPriErrorMsg == null || "".equals(newPriErrorMsg.trim()))
			this.priErrorMsg = null;
		else
			this.priErrorMsg = newPriErrorMsg.trim();
	}

	/**
	 * Getter for field priErrorMsg
	 * @return Message code in error
	 * @throws FieldNotInitializedException Field is not initialized
	 */
	public String getPriErrorMsg()
		throws FieldNotInitializedException
	{
		if (this.priErrorMsg == null || "".equals(this.priErrorMsg))
		{
			this.priErrorMsg = null;
			throw new FieldNotInitializedException("PriErrorMsg");
		}
		return this.priErrorMsg;
	}
	/**
	 * Setter for field priProcessObject
	 * @param newPriProcessObject ID of the object to be processed
	 */
	public void setPriProcessObject(String newPriProcessObject)
	{
		if (newPriProcessObject == null || "".equals(newPriProcessObject.trim()))
			this.priProcessObject = null;
		else
			this.priProcessObject = newPriProcessObject.trim();
	}

	/**
	 * Getter for field priProcessObject
	 * @return ID of the object to be processed
	 * @throws FieldNotInitializedException Field is not initialized
	 */
	public String getPriProcessObject()
		throws FieldNotInitializedException
	{
		if (this.priProcessObject == null || "".equals(this.priProcessObject))
		{
			this.priProcessObject = null;
			throw new FieldNotInitializedException("PriProcessObject");
		}
		return this.priProcessObject;
	}
	/**
	 * Setter for field priProcessObjType
	 * @param newPriProcessObjType Bean name of the process object to be processed
	 */
	public void setPriProcessObjType(String newPriProcessObjType)
	{
		if (newPriProcessObjType == null || "".equals(newPriProcessObjType.trim()))
			this.priProcessObjType = null;
		else
			this.priProcessObjType = newPriProcessObjType.trim();
	}

	/**
	 * Getter for field priProcessObjType
	 * @return Bean name of the process object to be processed
	 * @throws FieldNotInitializedException Field is not initialized
	 */
	public String getPriProcessObjType()
		throws FieldNotInitializedException
	{
		if (this.priProcessObjType == null || "".equals(this.priProcessObjType))
		{
			this.priProcessObjType = null;
			throw new FieldNotInitializedException("PriProcessObjType");
		}
		return this.priProcessObjType;
	}
	/**
	 * Setter for field priNbIntTotal
	 * @param newPriNbIntTotal TOTAL Number PROCESS INSTANCES for this process
	 */
	public void setPriNbIntTotal(int newPriNbIntTotal)
	{
		// No check is made here. Passing Integer.MIN_VALUE marks the field as not set, and the
		// next save writes null.
		this.priNbIntTotal = newPriNbIntTotal;
	}

	/**
	 * Getter for field priNbIntTotal
	 * @return TOTAL Number PROCESS INSTANCES for this process
	 * @throws FieldNotInitializedException Field is not initialized
	 */
	public int getPriNbIntTotal()
		throws FieldNotInitializedException
	{
		// Integer.MIN_VALUE means not set, whether it came from a SQL NULL, a blank form value or
		// the initial value.
		if (this.priNbIntTotal != Integer.MIN_VALUE)
			return this.priNbIntTotal; 
		throw new FieldNotInitializedException("PriNbIntTotal");
	}
	/**
	 * Setter for field priNbIntDone
	 * @param newPriNbIntDone Number of PROCESS INSTANCES done
	 */
	public void setPriNbIntDone(int newPriNbIntDone)
	{
		// As with setPriNbIntTotal, Integer.MIN_VALUE passed here means not set.
		this.priNbIntDone = newPriNbIntDone;
	}

	/**
	 * Getter for field priNbIntDone
	 * @return Number of PROCESS INSTANCES done
	 * @throws FieldNotInitializedException Field is not initialized
	 */
	public int getPriNbIntDone()
		throws FieldNotInitializedException
	{
		if (this.priNbIntDone != Integer.MIN_VALUE)
			return this.priNbIntDone; 
		throw new FieldNotInitializedException("PriNbIntDone");
	}
	/**
	 * Setter for field priCreID
	 * @param newPriCreID Standard field: created by, originated by
	 */
	public void setPriCreID(String newPriCreID)
	{
		if (newPriCreID == null || "".equals(newPriCreID.trim()))
			this.priCreID = null;
		else
			this.priCreID = newPriCreID.trim();
	}

	/**
	 * Getter for field priCreID
	 * @return Standard field: created by, originated by
	 * @throws FieldNotInitializedException Field is not initialized
	 */
	public String getPriCreID()
		throws FieldNotInitializedException
	{
		if (this.priCreID == null || "".equals(this.priCreID))
		{
			this.priCreID = null;
			throw new FieldNotInitializedException("PriCreID");
		}
		return this.priCreID;
	}
	/**
	 * Setter for the creator ID
	 * @param newPriCreID Standard field: created by, originated by
	 */
	@Override
	protected void setCreID(String newPriCreID)
	{
		// This protected setter writes the same field as the public setPriCreID, with the same
		// trimming.
		if (newPriCreID == null || "".equals(newPriCreID.trim()))
			this.priCreID = null;
		else
			this.priCreID = newPriCreID.trim();
	}

	/**
	 * Getter for the creator ID
	 * @return Standard field: created by, originated by
	 * @throws FieldNotInitializedException Field is not initialized
	 */
	@Override
	public String getCreID()
		throws FieldNotInitializedException
	{
		// Same field and check as getPriCreID.
		if (this.priCreID == null || "".equals(this.priCreID))
		{
			this.priCreID = null;
			throw new FieldNotInitializedException("PriCreID");
		}
		return this.priCreID;
	}
	/**
	 * Setter for field priModID
	 * @param newPriModID Standard field: last modification made by
	 */
	public void setPriModID(String newPriModID)
	{
		if (newPriModID == null || "".equals(newPriModID.trim()))
			this.priModID = null;
		else
			this.priModID = newPriModID.trim();
	}

	/**
	 * Getter for field priModID
	 * @return Standard field: last modification made by
	 * @throws FieldNotInitializedException Field is not initialized
	 */
	public String getPriModID()
		throws FieldNotInitializedException
	{
		if (this.priModID == null || "".equals(this.priModID))
		{
			this.priModID = null;
			throw new FieldNotInitializedException("PriModID");
		}
		return this.priModID;
	}
	/**
	 * Setter for the modifier ID
	 * @param newPriModID Standard field: last modification made by
	 */
	@Override
	protected void setModID(String newPriModID)
	{
		// This protected setter writes the same field as setPriModID, with the same trimming.
		if (newPriModID == null || "".equals(newPriModID.trim()))
			this.priModID = null;
		else
			this.priModID = newPriModID.trim();
	}

	/**
	 * Getter for the modifier ID
	 * @return Standard field: last modification made by
	 * @throws FieldNotInitializedException Field is not initialized
	 */
	@Override
	public String getModID()
		throws FieldNotInitializedException
	{
		// Same field and check as getPriModID.
		if (this.priModID == null || "".equals(this.priModID))
		{
			this.priModID = null;
			throw new FieldNotInitializedException("PriModID");
		}
		return this.priModID;
	}
	/**
	 * Setter for field priCrDt
	 * @param newPriCrDt Standard field: creation date (logged time &amp; log date)
	 */
	public void setPriCrDt(Date newPriCrDt)
	{
		this.priCrDt = newPriCrDt;
	}

	/**
	 * Getter for field priCrDt
	 * @return Standard field: creation date (logged time &amp; log date)
	 * @throws FieldNotInitializedException Field is not initialized
	 */
	public Date getPriCrDt()
		throws FieldNotInitializedException
	{
		if (this.priCrDt != null)
			return this.priCrDt; 
		throw new FieldNotInitializedException("PriCrDt");
	}
	/**
	 * Setter for the creation date
	 * @param newPriCrDt Standard field: creation date (logged time &amp; log date)
	 */
	@Override
	protected void setCrDt(Date newPriCrDt)
	{
		// setCrDt and setPriCrDt store into the same field, keeping the caller's Date object.
		this.priCrDt = newPriCrDt;
	}

	/**
	 * Getter for the creation date
	 * @return Standard field: creation date (logged time &amp; log date)
	 * @throws FieldNotInitializedException Field is not initialized 
	 */
	@Override
	public Date getCrDt()
		throws FieldNotInitializedException
	{
		if (this.priCrDt != null)
			return this.priCrDt; 
		throw new FieldNotInitializedException("PriCrDt");
	}
	/**
	 * Setter for field priUpd
	 * @param newPriUpd Standard field: last modification date (logged time &amp; log date)
	 */
	public void setPriUpd(Date newPriUpd)
	{
		this.priUpd = newPriUpd;
	}

	/**
	 * Getter for field priUpd
	 * @return Standard field: last modification date (logged time &amp; log date)
	 * @throws FieldNotInitializedException Field is not initialized
	 */
	public Date getPriUpd()
		throws FieldNotInitializedException
	{
		if (this.priUpd != null)
			return this.priUpd; 
		throw new FieldNotInitializedException("PriUpd");
	}
	/**
	 * Setter for the modification date
	 * @param newPriUpd Standard field: last modification date (logged time &amp; log date)
	 */
	@Override
	protected void setUpd(Date newPriUpd)
	{
		// setUpd and setPriUpd store into the same field, keeping the caller's Date object.
		this.priUpd = newPriUpd;
	}

	/**
	 * Getter for the modification date
	 * @return Standard field: last modification date (logged time &amp; log date)
	 * @throws FieldNotInitializedException Field is not initialized
	 */
	@Override
	public Date getUpd()
		throws FieldNotInitializedException
	{
		if (this.priUpd != null)
			return this.priUpd; 
		throw new FieldNotInitializedException("PriUpd");
	}
	/**
	 * Setter for field priMbm
	 * @param newPriMbm Standard field PriMbm
	 */
	public void setPriMbm(int newPriMbm)
	{
		this.priMbm = newPriMbm;
	}

	/**
	 * Getter for field priMbm
	 * @return Standard field PriMbm
	 * @throws FieldNotInitializedException Field is not initialized
	 */
	public int getPriMbm()
		throws FieldNotInitializedException
	{
		if (this.priMbm != Integer.MIN_VALUE)
			return this.priMbm; 
		throw new FieldNotInitializedException("PriMbm");
	}
	/**
	 * Setter for field priMbm
	 * @param newPriMbm Standard field PriMbm
	 */
	protected void setMbm(int newPriMbm)
	{
		// Shares priMbm with setPriMbm; Integer.MIN_VALUE passed here reads as not set and is
		// saved as null.
		this.priMbm = newPriMbm;
	}

	/**
	 * Getter for field priMbm
	 * @return Standard field PriMbm
	 * @throws FieldNotInitializedException Field is not initialized 
	 */
	public int getMbm()
		throws FieldNotInitializedException
	{
		// Same field and check as getPriMbm.
		if (this.priMbm != Integer.MIN_VALUE)
			return this.priMbm; 
		throw new FieldNotInitializedException("PriMbm");
	}
	/**
	 * Setter for field priMbs
	 * @param newPriMbs Standard field PriMbs
	 */
	public void setPriMbs(int newPriMbs)
	{
		this.priMbs = newPriMbs;
	}

	/**
	 * Getter for field priMbs
	 * @return Standard field PriMbs
	 * @throws FieldNotInitializedException Field is not initialized
	 */
	public int getPriMbs()
		throws FieldNotInitializedException
	{
		if (this.priMbs != Integer.MIN_VALUE)
			return this.priMbs; 
		throw new FieldNotInitializedException("PriMbs");
	}
	/**
	 * Setter for field priMbs
	 * @param newPriMbs Standard field PriMbs
	 */
	protected void setMbs(int newPriMbs)
	{
		// Shares priMbs with setPriMbs; Integer.MIN_VALUE passed here reads as not set and is
		// saved as null.
		this.priMbs = newPriMbs;
	}

	/**
	 * Getter for field priMbs
	 * @return Standard field PriMbs
	 * @throws FieldNotInitializedException Field is not initialized 
	 */
	public int getMbs()
		throws FieldNotInitializedException
	{
		// Same field and check as getPriMbs.
		if (this.priMbs != Integer.MIN_VALUE)
			return this.priMbs; 
		throw new FieldNotInitializedException("PriMbs");
	}
	/**
	 * Setter for field priProcessID
	 * @param newPriProcessID Process ID
	 */
	public void setPriProcessID(String newPriProcessID)
	{
		if (newPriProcessID == null || "".equals(newPriProcessID.trim()))
			this.priProcessID = null;
		else
			this.priProcessID = newPriProcessID.trim();
	}

	/**
	 * Getter for field priProcessID
	 * @return Process ID
	 * @throws FieldNotInitializedException Field is not initialized
	 */
	public String getPriProcessID()
		throws FieldNotInitializedException
	{
		if (this.priProcessID == null || "".equals(this.priProcessID))
		{
			this.priProcessID = null;
			throw new FieldNotInitializedException("PriProcessID");
		}
		return this.priProcessID;
	}
	/**
	 * Setter for field priType
	 * @param newPriType Type of process
	 */
	public void setPriType(String newPriType)
	{
		if (newPriType == null || "".equals(newPriType.trim()))
			this.priType = null;
		else
			this.priType = newPriType.trim();
	}

	/**
	 * Getter for field priType
	 * @return Type of process
	 * @throws FieldNotInitializedException Field is not initialized
	 */
	public String getPriType()
		throws FieldNotInitializedException
	{
		if (this.priType == null || "".equals(this.priType))
		{
			this.priType = null;
			throw new FieldNotInitializedException("PriType");
		}
		return this.priType;
	}
}
