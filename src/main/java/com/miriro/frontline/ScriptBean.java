package com.miriro.frontline;

import java.sql.ResultSet;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Persistent bean for one row of the Script table. An unset int field holds Integer.MIN_VALUE and
 * an unset string field holds null. saveStandards writes both as SQL null and
 * populateStandardsFromRS reads SQL null back into the same markers. For either marker the
 * matching getter throws FieldNotInitializedException instead of returning a value. Storing
 * Integer.MIN_VALUE through an int setter therefore clears that field; it cannot be kept as a real
 * number.
 */
public class ScriptBean
	extends BasicBean
	implements FrontlineLoadable
{
	/**
	 * Used only by the ResultSet constructors to report load errors that they do not rethrow.
	 */
	private static final Log logger=LogFactory.getLog(ScriptBean.class);
	/**
	 * Serial version kept fixed so that serialized beans of this class stay readable when the
	 * class changes.
	 */
	private final static long serialVersionUID=2012;

	/**
	 * The primary key field : The script identifier.
	 */
	private String scrID=null;

	/**
	 * The " Sequence Number : Ascending sequence number identifying the scripts.
	 * Scripts are sorted by this number regardless of the category.
	 */
	private int scrSeqNum=Integer.MIN_VALUE;

	/**
	 * The " Label : Script label.
	 */
	private String scrLabel=null;

	/**
	 * The event ID on which the display of the Script is bound.
	 */
	private String scrEventID=null;

	/**
	 * The responder object to be invoked for contact launching.
	 */
	private String scrResponderObj=null;

	/**
	 * The Category name of the Script (e.g. New Contact, Tender Followup, etc.).
	 */
	private String scrCategory=null;

	/**
	 * The " Details : The script details (free format, HTML can be used for text
	 * formatting)
	 */
	private String scrDetails=null;

	/**
	 * How to change the new status of the task linked to this script if the
	 * associated event defines auto event status change.
	 *
	 * @deprecated
	 */
	private String scrEveStChMode=null;

	/**
	 * The new status of the task linked to this script if the associated event
	 * defines auto event status change.
	 *
	 * @deprecated
	 */
	private int scrEveAutoSt=Integer.MIN_VALUE;

	/**
	 * The checksum of all the links in a script when the script is saved.
	 */
	private String scrChecksum=null;

	/**
	 * The custom JSP page to load for that script.
	 */
	private String scrJSPPage=null;

	/**
	 * The " Average Duration : Average duration of the script (in minutes).
	 */
	private int scrAverageDuration=Integer.MIN_VALUE;

	/**
	 * Does the script has notes, call was launched from within the event
	 * management page.
	 */
	private boolean scrHasNotes=false;

	/**
	 * The language of the script instruction
	 */
	private String scrLanguage=null;

	/**
	 * The name of the creator actor (automatically filled in at creation time)
	 */
	private String scrCreID=null;

	/**
	 * The name of the modifier actor (automatically filled in at update time)
	 */
	private String scrModID=null;

	/**
	 * The creation date (automatically filled in at creation time)
	 */
	private java.util.Date scrCrDt=null;

	/**
	 * The last update date (automatically filled in at update time)
	 */
	private java.util.Date scrUpd=null;

	/**
	 * Miliseconds component of the total time before the script can be displayed.
	 */
	private int scrMbm=Integer.MIN_VALUE;

	/**
	 * Seconds component of the total time before the script can be displayed.
	 */
	private int scrMbs=Integer.MIN_VALUE;

	/**
	 * The automatic status of the task triggered by this script.
	 */
	private String scrParStatus=null;

	/**
	 * The rule that determines if the automatic status is active/inactive.
	 */
	private String scrParStatusRule=null;

	/**
	 * Constructor. the standard encapsulation constructor
	 *
	 * @throws FrontlineException
	 */
	public ScriptBean()
		throws FrontlineException
	{
		// create/load the bean
		super();
		// Every constructor sets the table name first, before any populate call that follows. This
		// constructor sets neither a context nor a session.
		SQL_TABLE_NAME="Script";
	} // Constructor : ScriptBean

	/**
	 * Constructor. used to call the constructor with a FlContext parameter
	 *
	 * @throws FrontlineException
	 */
	public ScriptBean(FlContext flContext)
		throws FrontlineException
	{
		// create/load the bean
		super();
		SQL_TABLE_NAME="Script";
		// The context must be set before any later step that needs it.
		context=flContext;
	} // Constructor : ScriptBean

	/**
	 * Constructor. used to call the constructor with a HttpSession parameter
	 *
	 * @throws FrontlineException
	 */
	public ScriptBean(HttpSession session)
		throws FrontlineException
	{
		// create/load the bean
		super();
		SQL_TABLE_NAME="Script";
		// The session is kept on the bean, and initializeContext then derives the context from it.
		this.session=session;
		initializeContext(session);
	} // Constructor : ScriptBean

	/**
	 * Constructor. used to call the constructor with a id parameter
	 *
	 * @throws FrontlineException
	 */
	public ScriptBean(String id, FlContext flContext)
		throws FrontlineException,AccessDeniedException
	{
		// create/load the bean
		super();
		SQL_TABLE_NAME="Script";
		context=flContext;
		// Try to load the bean using this ID
		try
		{
			// Relies on the context set just above; loading by ID needs it.
			populateFromID(id);
		}
		catch (FrontlineException ex)
		{
			// The new message carries the id and the cause's message. An AccessDeniedException is
			// declared separately on this constructor.
			throw new FrontlineException(
			"[ScriptBean.populateFromID()] unable to initialize bean with id = "+id
			+" ("+ex.getMessage()+")");
		} // Try / Catch
	} // Constructor : ScriptBean

	/**
	 * Constructor. used to call the constructor with a id parameter
	 *
	 * @throws FrontlineException
	 */
	public ScriptBean(String id, HttpSession session)
		throws FrontlineException,AccessDeniedException
	{
		// create/load the bean
		super();
		SQL_TABLE_NAME="Script";
		this.session=session;
		// The context must exist before populateFromID runs below.
		initializeContext(session);
		
		// Try to load the bean using this ID
		try
		{
			populateFromID(id);
		}
		catch (FrontlineException ex)
		{
			throw new FrontlineException(
			"[ScriptBean.populateFromID()] unable to initialize bean with id = "+id
			+" ("+ex.getMessage()+")");
		} // Try / Catch
	} // Constructor : ScriptBean

	/**
	 * Constructor. used to call the constructor with a ResultSet parameter
	 *
	 * @throws FrontlineException
	 */
	public ScriptBean(ResultSet rs, FlContext flContext)
		throws FrontlineException,AccessDeniedException
	{
		// create/load the bean
		super();
		SQL_TABLE_NAME="Script";
		context=flContext;
		// Try to load the bean from the result set
		try
		{
			// Relies on the context set just above, as the ID constructors do.
			populateFromRS(rs);
		}
		catch(java.sql.SQLException ex)
		{
			// A SQL error is only logged and the constructor still returns a bean. A caller cannot
			// tell from the result alone that loading failed.
			logger.error("Error populating from ResultSet Script ctor",ex);
		}
	} // Constructor : ScriptBean

	/**
	 * Constructor. used to call the constructor with a ResultSet parameter
	 *
	 * @throws FrontlineException
	 */
	public ScriptBean(ResultSet rs, HttpSession session)
		throws FrontlineException,AccessDeniedException
	{
		// create/load the bean
		super();
		SQL_TABLE_NAME="Script";
		this.session=session;
		initializeContext(session);
		// Try to load the bean from the result set
		try
		{
			populateFromRS(rs);
		}
		catch(java.sql.SQLException ex)
		{
			// Same as the context variant: a SQL error is logged and the bean is returned anyway.
			logger.error("Error populating from ResultSet Script ctor",ex);
		}
	} // Constructor : ScriptBean

	/**
	 * This method is designed to return a Vector of objects in database, thereby
	 * representing a requested list. The query parameter is the pre-filled SQL
	 * query. The orderBy parameter contains the attribute list. The beginIndex
	 * and nbEntry are used to return only a limited number of records. The
	 * andThenOr parameter specifies what logical operator to use between each
	 * element of the query
	 *
	 * @param flContext The context to associate with the returned bean list
	 */
	public static java.util.Vector list(FlContext flContext)
		throws SyntaxException,FrontlineException
	{
		// All list overloads pass the Script table and fill the parameters they leave out with the
		// same defaults: a null query cast to String[][], a null orderBy, 0 and 0 for the range,
		// and false for andThenOr, which selects OR between conditions. The cast sets the type of
		// the null so that it binds as a query array.
		return list(flContext,"Script",(String[][])null,null,0,0,false);
	} // ScriptBean Static Method : list() END

	/**
	 * This method is designed to return a Vector of objects in database, thereby
	 * representing a requested list. The query parameter is the pre-filled SQL
	 * query. The orderBy parameter contains the attribute list. The beginIndex
	 * and nbEntry are used to return only a limited number of records. The
	 * andThenOr parameter specifies what logical operator to use between each
	 * element of the query
	 *
	 * @param flContext The context to associate with the returned bean list
	 * @param beginIndex The index to start the result from, must be positive
	 * @param nbEntry The number of entry to return, must be positive
	 */
	public static java.util.Vector list(FlContext flContext,int beginIndex,int nbEntry)
		throws SyntaxException,FrontlineException
	{
		return list(flContext,"Script",(String[][])null,null,beginIndex,nbEntry,false);
	} // ScriptBean Static Method : list() END

	/**
	 * This method is designed to return a Vector of objects in database, thereby
	 * representing a requested list. The query parameter is the pre-filled SQL
	 * query. The orderBy parameter contains the attribute list. The beginIndex
	 * and nbEntry are used to return only a limited number of records. The
	 * andThenOr parameter specifies what logical operator to use between each
	 * element of the query
	 *
	 * @param flContext The context to associate with the returned bean list
	 * @param query The query
	 */
	public static java.util.Vector list(FlContext flContext,String[][] query)
		throws SyntaxException,FrontlineException
	{
		return list(flContext,"Script",query,null,0,0,false);
	} // ScriptBean Static Method : list() END

	/**
	 * This method is designed to return a Vector of objects in database, thereby
	 * representing a requested list. The query parameter is the pre-filled SQL
	 * query. The orderBy parameter contains the attribute list. The beginIndex
	 * and nbEntry are used to return only a limited number of records. The
	 * andThenOr parameter specifies what logical operator to use between each
	 * element of the query
	 *
	 * @param flContext The context to associate with the returned bean list
	 * @param query The query
	 * @param orderBy The list of attributes to use in order by
	 */
	public static java.util.Vector list(FlContext flContext,String[][] query,String[] orderBy)
		throws SyntaxException,FrontlineException
	{
		return list(flContext,"Script",query,orderBy,0,0,false);
	} // ScriptBean Static Method : list() END

	/**
	 * This method is designed to return a Vector of objects in database, thereby
	 * representing a requested list. The query parameter is the pre-filled SQL
	 * query. The orderBy parameter contains the attribute list. The beginIndex
	 * and nbEntry are used to return only a limited number of records. The
	 * andThenOr parameter specifies what logical operator to use between each
	 * element of the query
	 *
	 * @param flContext The context to associate with the returned bean list
	 * @param query The query
	 * @param orderBy The list of attributes to use in order by
	 * @param beginIndex The index to start the result from, must be positive
	 * @param nbEntry The number of entry to return, must be positive
	 */
	public static java.util.Vector list(FlContext flContext,String[][] query,String[] orderBy,int beginIndex,int nbEntry)
		throws SyntaxException,FrontlineException
	{
		return list(flContext,"Script",query,orderBy,beginIndex,nbEntry,false);
	} // ScriptBean Static Method : list() END

	/**
	 * This method is designed to return a Vector of objects in database, thereby
	 * representing a requested list. The query parameter is the pre-filled SQL
	 * query. The orderBy parameter contains the attribute list. The beginIndex
	 * and nbEntry are used to return only a limited number of records. The
	 * andThenOr parameter specifies what logical operator to use between each
	 * element of the query
	 *
	 * @param flContext The context to associate with the returned bean list
	 * @param query The query
	 * @param orderBy The list of attributes to use in order by
	 * @param beginIndex The index to start the result from, must be positive
	 * @param nbEntry The number of entry to return, must be positive
	 * @param andThenOr set to true if you want AND logic between conditions,
	 * false for OR logic
	 */
	public static java.util.Vector list(FlContext flContext,String[][] query,String[] orderBy,int beginIndex,int nbEntry,boolean andThenOr)
		throws SyntaxException,FrontlineException
	{
		// Full form with every parameter. The shorter overloads differ only in which of these they
		// replace with the defaults.
		return list(flContext,"Script",query,orderBy,beginIndex,nbEntry,andThenOr);
	} // ScriptBean Static Method : list() END

	/**
	 * This method is designed to return a Vector of objects in database, thereby
	 * representing a requested list. The query parameter is the pre-filled SQL
	 * query. The orderBy parameter contains the attribute list. The beginIndex
	 * and nbEntry are used to return only a limited number of records. The
	 * andThenOr parameter specifies what logical operator to use between each
	 * element of the query
	 *
	 * @param flContext The context to associate with the returned bean list
	 * @param query The query
	 * @param orderBy The list of attributes to use in order by
	 * @param andThenOr set to true if you want AND logic between conditions,
	 * false for OR logic
	 */
	public static java.util.Vector list(FlContext flContext,String[][] query,String[] orderBy,boolean andThenOr)
		throws SyntaxException,FrontlineException
	{
		return list(flContext,"Script",query,orderBy,0,0,andThenOr);
	} // ScriptBean Static Method : list() END

	/**
	 * This method is designed to return a Vector of objects in database, thereby
	 * representing a requested list. The query parameter is the pre-filled SQL
	 * query. The orderBy parameter contains the attribute list. The beginIndex
	 * and nbEntry are used to return only a limited number of records. The
	 * andThenOr parameter specifies what logical operator to use between each
	 * element of the query
	 *
	 * @param flContext The context to associate with the returned bean list
	 * @param query The query
	 * @param beginIndex The index to start the result from, must be positive
	 * @param nbEntry The number of entry to return, must be positive
	 */
	public static java.util.Vector list(FlContext flContext,String[][] query,int beginIndex,int nbEntry)
		throws SyntaxException,FrontlineException
	{
		return list(flContext,"Script",query,null,beginIndex,nbEntry,false);
	} // ScriptBean Static Method : list() END

	/**
	 * This method is designed to return a Vector of objects in database, thereby
	 * representing a requested list. The query parameter is the pre-filled SQL
	 * query. The orderBy parameter contains the attribute list. The beginIndex
	 * and nbEntry are used to return only a limited number of records. The
	 * andThenOr parameter specifies what logical operator to use between each
	 * element of the query
	 *
	 * @param flContext The context to associate with the returned bean list
	 * @param query The query
	 * @param beginIndex The index to start the result from, must be positive
	 * @param nbEntry The number of entry to return, must be positive
	 * @param andThenOr set to true if you want AND logic between conditions,
	 * false for OR logic
	 */
	public static java.util.Vector list(FlContext flContext,String[][] query,int beginIndex,int nbEntry,boolean andThenOr)
		throws SyntaxException,FrontlineException
	{
		return list(flContext,"Script",query,null,beginIndex,nbEntry,andThenOr);
	} // ScriptBean Static Method : list() END

	/**
	 * This method is designed to return a Vector of objects in database, thereby
	 * representing a requested list. The query parameter is the pre-filled SQL
	 * query. The orderBy parameter contains the attribute list. The beginIndex
	 * and nbEntry are used to return only a limited number of records. The
	 * andThenOr parameter specifies what logical operator to use between each
	 * element of the query
	 *
	 * @param flContext The context to associate with the returned bean list
	 * @param query The query
	 * @param andThenOr set to true if you want AND logic between conditions,
	 * false for OR logic
	 */
	public static java.util.Vector list(FlContext flContext,String[][] query,boolean andThenOr)
		throws SyntaxException,FrontlineException
	{
		return list(flContext,"Script",query,null,0,0,andThenOr);
	} // ScriptBean Static Method : list() END

	/**
	 * This method is designed to return a Vector of objects in database, thereby
	 * representing a requested list. The query parameter is the pre-filled SQL
	 * query. The orderBy parameter contains the attribute list. The beginIndex
	 * and nbEntry are used to return only a limited number of records. The
	 * andThenOr parameter specifies what logical operator to use between each
	 * element of the query
	 *
	 * @param flContext The context to associate with the returned bean list
	 * @param orderBy The list of attributes to use in order by
	 */
	public static java.util.Vector list(FlContext flContext,String[] orderBy)
		throws SyntaxException,FrontlineException
	{
		return list(flContext,"Script",(String[][])null,orderBy,0,0,false);
	} // ScriptBean Static Method : list() END

	/**
	 * This method is designed to return a Vector of objects in database, thereby
	 * representing a requested list. The query parameter is the pre-filled SQL
	 * query. The orderBy parameter contains the attribute list. The beginIndex
	 * and nbEntry are used to return only a limited number of records. The
	 * andThenOr parameter specifies what logical operator to use between each
	 * element of the query
	 *
	 * @param flContext The context to associate with the returned bean list
	 * @param orderBy The list of attributes to use in order by
	 * @param beginIndex The index to start the result from, must be positive
	 * @param nbEntry The number of entry to return, must be positive
	 */
	public static java.util.Vector list(FlContext flContext,String[] orderBy,int beginIndex,int nbEntry)
		throws SyntaxException,FrontlineException
	{
		return list(flContext,"Script",(String[][])null,orderBy,beginIndex,nbEntry,false);
	} // ScriptBean Static Method : list() END

	/**
	 * This method is designed to return a Vector of objects in database, thereby
	 * representing a requested list. The query parameter is the pre-filled SQL
	 * query. The orderBy parameter contains the attribute list. The beginIndex
	 * and nbEntry are used to return only a limited number of records. The
	 * andThenOr parameter specifies what logical operator to use between each
	 * element of the query
	 *
	 * @param session The HttpSession used to retrieve the FlContext to associate
	 * with the returned bean list
	 */
	public static java.util.Vector list(HttpSession session)
		throws SyntaxException,FrontlineException
	{
		// The session variants hand the HttpSession to the inherited list, which derives the
		// context from it; otherwise they use the same defaults as the context variants.
		return list(session,"Script",(String[][])null,null,0,0,false);
	} // ScriptBean Static Method : list() END

	/**
	 * This method is designed to return a Vector of objects in database, thereby
	 * representing a requested list. The query parameter is the pre-filled SQL
	 * query. The orderBy parameter contains the attribute list. The beginIndex
	 * and nbEntry are used to return only a limited number of records. The
	 * andThenOr parameter specifies what logical operator to use between each
	 * element of the query
	 *
	 * @param session The HttpSession used to retrieve the FlContext to associate
	 * with the returned bean list
	 * @param beginIndex The index to start the result from, must be positive
	 * @param nbEntry The number of entry to return, must be positive
	 */
	public static java.util.Vector list(HttpSession session,int beginIndex,int nbEntry)
		throws SyntaxException,FrontlineException
	{
		return list(session,"Script",(String[][])null,null,beginIndex,nbEntry,false);
	} // ScriptBean Static Method : list() END

	/**
	 * This method is designed to return a Vector of objects in database, thereby
	 * representing a requested list. The query parameter is the pre-filled SQL
	 * query. The orderBy parameter contains the attribute list. The beginIndex
	 * and nbEntry are used to return only a limited number of records. The
	 * andThenOr parameter specifies what logical operator to use between each
	 * element of the query
	 *
	 * @param session The HttpSession used to retrieve the FlContext to associate
	 * with the returned bean list
	 * @param query The query
	 */
	public static java.util.Vector list(HttpSession session,String[][] query)
		throws SyntaxException,FrontlineException
	{
		return list(session,"Script",query,null,0,0,false);
	} // ScriptBean Static Method : list() END

	/**
	 * This method is designed to return a Vector of objects in database, thereby
	 * representing a requested list. The query parameter is the pre-filled SQL
	 * query. The orderBy parameter contains the attribute list. The beginIndex
	 * and nbEntry are used to return only a limited number of records. The
	 * andThenOr parameter specifies what logical operator to use between each
	 * element of the query
	 *
	 * @param session The HttpSession used to retrieve the FlContext to associate
	 * with the returned bean list
	 * @param query The query
	 * @param orderBy The list of attributes to use in order by
	 */
	public static java.util.Vector list(HttpSession session,String[][] query,String[] orderBy)
		throws SyntaxException,FrontlineException
	{
		return list(session,"Script",query,orderBy,0,0,false);
	} // ScriptBean Static Method : list() END

	/**
	 * This method is designed to return a Vector of objects in database, thereby
	 * representing a requested list. The query parameter is the pre-filled SQL
	 * query. The orderBy parameter contains the attribute list. The beginIndex
	 * and nbEntry are used to return only a limited number of records. The
	 * andThenOr parameter specifies what logical operator to use between each
	 * element of the query
	 *
	 * @param session The HttpSession used to retrieve the FlContext to associate
	 * with the returned bean list
	 * @param query The query
	 * @param orderBy The list of attributes to use in order by
	 * @param beginIndex The index to start the result from, must be positive
	 * @param nbEntry The number of entry to return, must be positive
	 */
	public static java.util.Vector list(HttpSession session,String[][] query,String[] orderBy,int beginIndex,int nbEntry)
		throws SyntaxException,FrontlineException
	{
		return list(session,"Script",query,orderBy,beginIndex,nbEntry,false);
	} // ScriptBean Static Method : list() END

	/**
	 * This method is designed to return a Vector of objects in database, thereby
	 * representing a requested list. The query parameter is the pre-filled SQL
	 * query. The orderBy parameter contains the attribute list. The beginIndex
	 * and nbEntry are used to return only a limited number of records. The
	 * andThenOr parameter specifies what logical operator to use between each
	 * element of the query
	 *
	 * @param session The HttpSession used to retrieve the FlContext to associate
	 * with the returned bean list
	 * @param query The query
	 * @param orderBy The list of attributes to use in order by
	 * @param beginIndex The index to start the result from, must be positive
	 * @param nbEntry The number of entry to return, must be positive
	 * @param andThenOr set to true if you want AND logic between conditions,
	 * false for OR logic
	 */
	public static java.util.Vector list(HttpSession session,String[][] query,String[] orderBy,int beginIndex,int nbEntry,boolean andThenOr)
		throws SyntaxException,FrontlineException
	{
		return list(session,"Script",query,orderBy,beginIndex,nbEntry,andThenOr);
	} // ScriptBean Static Method : list() END

	/**
	 * This method is designed to return a Vector of objects in database, thereby
	 * representing a requested list. The query parameter is the pre-filled SQL
	 * query. The orderBy parameter contains the attribute list. The beginIndex
	 * and nbEntry are used to return only a limited number of records. The
	 * andThenOr parameter specifies what logical operator to use between each
	 * element of the query
	 *
	 * @param session The HttpSession used to retrieve the FlContext to associate
	 * with the returned bean list
	 * @param query The query
	 * @param orderBy The list of attributes to use in order by
	 * @param andThenOr set to true if you want AND logic between conditions,
	 * false for OR logic
	 */
	public static java.util.Vector list(HttpSession session,String[][] query,String[] orderBy,boolean andThenOr)
		throws SyntaxException,FrontlineException
	{
		return list(session,"Script",query,orderBy,0,0,andThenOr);
	} // ScriptBean Static Method : list() END

	/**
	 * This method is designed to return a Vector of objects in database, thereby
	 * representing a requested list. The query parameter is the pre-filled SQL
	 * query. The orderBy parameter contains the attribute list. The beginIndex
	 * and nbEntry are used to return only a limited number of records. The
	 * andThenOr parameter specifies what logical operator to use between each
	 * element of the query
	 *
	 * @param session The HttpSession used to retrieve the FlContext to associate
	 * with the returned bean list
	 * @param query The query
	 * @param beginIndex The index to start the result from, must be positive
	 * @param nbEntry The number of entry to return, must be positive
	 */
	public static java.util.Vector list(HttpSession session,String[][] query,int beginIndex,int nbEntry)
		throws SyntaxException,FrontlineException
	{
		return list(session,"Script",query,null,beginIndex,nbEntry,false);
	} // ScriptBean Static Method : list() END

	/**
	 * This method is designed to return a Vector of objects in database, thereby
	 * representing a requested list. The query parameter is the pre-filled SQL
	 * query. The orderBy parameter contains the attribute list. The beginIndex
	 * and nbEntry are used to return only a limited number of records. The
	 * andThenOr parameter specifies what logical operator to use between each
	 * element of the query
	 *
	 * @param session The HttpSession used to retrieve the FlContext to associate
	 * with the returned bean list
	 * @param query The query
	 * @param beginIndex The index to start the result from, must be positive
	 * @param nbEntry The number of entry to return, must be positive
	 * @param andThenOr set to true if you want AND logic between conditions,
	 * false for OR logic
	 */
	public static java.util.Vector list(HttpSession session,String[][] query,int beginIndex,int nbEntry,boolean andThenOr)
		throws SyntaxException,FrontlineException
	{
		return list(session,"Script",query,null,beginIndex,nbEntry,andThenOr);
	} // ScriptBean Static Method : list() END

	/**
	 * This method is designed to return a Vector of objects in database, thereby
	 * representing a requested list. The query parameter is the pre-filled SQL
	 * query. The orderBy parameter contains the attribute list. The beginIndex
	 * and nbEntry are used to return only a limited number of records. The
	 * andThenOr parameter specifies what logical operator to use between each
	 * element of the query
	 *
	 * @param session The HttpSession used to retrieve the FlContext to associate
	 * with the returned bean list
	 * @param query The query
	 * @param andThenOr set to true if you want AND logic between conditions,
	 * false for OR logic
	 */
	public static java.util.Vector list(HttpSession session,String[][] query,boolean andThenOr)
		throws SyntaxException,FrontlineException
	{
		return list(session,"Script",query,null,0,0,andThenOr);
	} // ScriptBean Static Method : list() END

	/**
	 * This method is designed to return a Vector of objects in database, thereby
	 * representing a requested list. The query parameter is the pre-filled SQL
	 * query. The orderBy parameter contains the attribute list. The beginIndex
	 * and nbEntry are used to return only a limited number of records. The
	 * andThenOr parameter specifies what logical operator to use between each
	 * element of the query
	 *
	 * @param session The HttpSession used to retrieve the FlContext to associate
	 * with the returned bean list
	 * @param orderBy The list of attributes to use in order by
	 */
	public static java.util.Vector list(HttpSession session,String[] orderBy)
		throws SyntaxException,FrontlineException
	{
		return list(session,"Script",(String[][])null,orderBy,0,0,false);
	} // ScriptBean Static Method : list() END

	/**
	 * This method is designed to return a Vector of objects in database, thereby
	 * representing a requested list. The query parameter is the pre-filled SQL
	 * query. The orderBy parameter contains the attribute list. The beginIndex
	 * and nbEntry are used to return only a limited number of records. The
	 * andThenOr parameter specifies what logical operator to use between each
	 * element of the query
	 *
	 * @param session The HttpSession used to retrieve the FlContext to associate
	 * with the returned bean list
	 * @param orderBy The list of attributes to use in order by
	 * @param beginIndex The index to start the result from, must be positive
	 * @param nbEntry The number of entry to return, must be positive
	 */
	public static java.util.Vector list(HttpSession session,String[] orderBy,int beginIndex,int nbEntry)
		throws SyntaxException,FrontlineException
	{
		return list(session,"Script",(String[][])null,orderBy,beginIndex,nbEntry,false);
	} // ScriptBean Static Method : list() END

	/**
	 * This method is designed to return a summary Vector of objects in database,
	 * thereby representing a requested list. The fields parameter defines what
	 * columns will be provided. The query parameter is the pre-filled SQL query.
	 * The orderBy parameter contains the attribute list. The beginIndex and
	 * nbEntry are used to return only a limited number of records. The andThenOr
	 * parameter specifies what logical operator to use between each element of
	 * the query
	 *
	 * @param flContext The context to associate with the returned bean list
	 * @param fields The names of wanted columns
	 */
	public static java.util.Vector listSummary(FlContext flContext, String[] fields)
		throws SyntaxException,FrontlineException
	{
		// The listSummary overloads add the fields array of wanted columns and otherwise use the
		// same defaults as list: no query, no order, 0 and 0 for the range, OR between conditions.
		return BasicBean.listSummary(flContext,"Script", fields, (String[][])null,null,0,0,false);
	} // ScriptBean Static Method : listSummary() END

	/**
	 * This method is designed to return a summary Vector of objects in database,
	 * thereby representing a requested list. The fields parameter defines what
	 * columns will be provided. The query parameter is the pre-filled SQL query.
	 * The orderBy parameter contains the attribute list. The beginIndex and
	 * nbEntry are used to return only a limited number of records. The andThenOr
	 * parameter specifies what logical operator to use between each element of
	 * the query
	 *
	 * @param flContext The context to associate with the returned bean list
	 * @param fields The names of wanted columns
	 * @param beginIndex The index of the first entry
	 * @param nbEntry The number of entry to provide
	 */
	public static java.util.Vector listSummary(FlContext flContext, String[] fields, int beginIndex, int nbEntry)
		throws SyntaxException,FrontlineException
	{
		return BasicBean.listSummary(flContext,"Script", fields, (String[][])null,null,beginIndex,nbEntry,false);
	} // ScriptBean Static Method : listSummary() END

	/**
	 * This method is designed to return a summary Vector of objects in database,
	 * thereby representing a requested list. The fields parameter defines what
	 * columns will be provided. The query parameter is the pre-filled SQL query.
	 * The orderBy parameter contains the attribute list. The beginIndex and
	 * nbEntry are used to return only a limited number of records. The andThenOr
	 * parameter specifies what logical operator to use between each element of
	 * the query
	 *
	 * @param flContext The context to associate with the returned bean list
	 * @param fields The names of wanted columns
	 * @param query The query
	 */
	public static java.util.Vector listSummary(FlContext flContext, String[] fields,String[][] query)
		throws SyntaxException,FrontlineException
	{
		return BasicBean.listSummary(flContext,"Script", fields,query,null,0,0,false);
	} // ScriptBean Static Method : listSummary() END

	/**
	 * This method is designed to return a summary Vector of objects in database,
	 * thereby representing a requested list. The fields parameter defines what
	 * columns will be provided. The query parameter is the pre-filled SQL query.
	 * The orderBy parameter contains the attribute list. The beginIndex and
	 * nbEntry are used to return only a limited number of records. The andThenOr
	 * parameter specifies what logical operator to use between each element of
	 * the query
	 *
	 * @param flContext The context to associate with the returned bean list
	 * @param fields The names of wanted columns
	 * @param query The query
	 * @param orderBy The list of attributes to use in order by
	 */
	public static java.util.Vector listSummary(FlContext flContext, String[] fields,String[][] query,String[] orderBy)
		throws SyntaxException,FrontlineException
	{
		return BasicBean.listSummary(flContext,"Script", fields,query,orderBy,0,0,false);
	} // ScriptBean Static Method : listSummary() END

	/**
	 * This method is designed to return a summary Vector of objects in database,
	 * thereby representing a requested list. The fields parameter defines what
	 * columns will be provided. The query parameter is the pre-filled SQL query.
	 * The orderBy parameter contains the attribute list. The beginIndex and
	 * nbEntry are used to return only a limited number of records. The andThenOr
	 * parameter specifies what logical operator to use between each element of
	 * the query
	 *
	 * @param flContext The context to associate with the returned bean list
	 * @param fields The names of wanted columns
	 * @param query The query
	 * @param orderBy The list of attributes to use in order by
	 * @param beginIndex The index of the first entry
	 * @param nbEntry The number of entry to provide
	 */
	public static java.util.Vector listSummary(FlContext flContext, String[] fields,String[][] query,String[] orderBy,int beginIndex,int nbEntry)
		throws SyntaxException,FrontlineException
	{
		return BasicBean.listSummary(flContext,"Script", fields,query,orderBy,beginIndex,nbEntry,false);
	} // ScriptBean Static Method : listSummary() END

	/**
	 * This method is designed to return a summary Vector of objects in database,
	 * thereby representing a requested list. The fields parameter defines what
	 * columns will be provided. The query parameter is the pre-filled SQL query.
	 * The orderBy parameter contains the attribute list. The beginIndex and
	 * nbEntry are used to return only a limited number of records. The andThenOr
	 * parameter specifies what logical operator to use between each element of
	 * the query
	 *
	 * @param flContext The context to associate with the returned bean list
	 * @param fields The names of wanted columns
	 * @param query The query
	 * @param orderBy The list of attributes to use in order by
	 * @param beginIndex The index of the first entry
	 * @param nbEntry The number of entry to provide
	 * @param andThenOr set to true if you want AND logic between conditions,
	 * false for OR logic
	 */
	public static java.util.Vector listSummary(FlContext flContext, String[] fields,String[][] query,String[] orderBy,int beginIndex,int nbEntry,boolean andThenOr)
		throws SyntaxException,FrontlineException
	{
		return BasicBean.listSummary(flContext, "Script", fields,query,orderBy,beginIndex,nbEntry,andThenOr);
	} // ScriptBean Static Method : listSummary() END

	/**
	 * This method is designed to return a summary Vector of objects in database,
	 * thereby representing a requested list. The fields parameter defines what
	 * columns will be provided. The query parameter is the pre-filled SQL query.
	 * The orderBy parameter contains the attribute list. The beginIndex and
	 * nbEntry are used to return only a limited number of records. The andThenOr
	 * parameter specifies what logical operator to use between each element of
	 * the query
	 *
	 * @param flContext The context to associate with the returned bean list
	 * @param fields The names of wanted columns
	 * @param query The query
	 * @param orderBy The list of attributes to use in order by
	 * @param andThenOr set to true if you want AND logic between conditions,
	 * false for OR logic
	 */
	public static java.util.Vector listSummary(FlContext flContext, String[] fields,String[][] query,String[] orderBy,boolean andThenOr)
		throws SyntaxException,FrontlineException
	{
		return BasicBean.listSummary(flContext,"Script", fields,query,orderBy,0,0,andThenOr);
	} // ScriptBean Static Method : listSummary() END

	/**
	 * This method is designed to return a summary Vector of objects in database,
	 * thereby representing a requested list. The fields parameter defines what
	 * columns will be provided. The query parameter is the pre-filled SQL query.
	 * The orderBy parameter contains the attribute list. The beginIndex and
	 * nbEntry are used to return only a limited number of records. The andThenOr
	 * parameter specifies what logical operator to use between each element of
	 * the query
	 *
	 * @param flContext The context to associate with the returned bean list
	 * @param fields The names of wanted columns
	 * @param query The query
	 * @param beginIndex The index of the first entry
	 * @param nbEntry The number of entry to provide
	 */
	public static java.util.Vector listSummary(FlContext flContext, String[] fields,String[][] query,int beginIndex,int nbEntry)
		throws SyntaxException,FrontlineException
	{
		return BasicBean.listSummary(flContext,"Script", fields,query,null,beginIndex,nbEntry,false);
	} // ScriptBean Static Method : listSummary() END

	/**
	 * This method is designed to return a summary Vector of objects in database,
	 * thereby representing a requested list. The fields parameter defines what
	 * columns will be provided. The query parameter is the pre-filled SQL query.
	 * The orderBy parameter contains the attribute list. The beginIndex and
	 * nbEntry are used to return only a limited number of records. The andThenOr
	 * parameter specifies what logical operator to use between each element of
	 * the query
	 *
	 * @param flContext The context to associate with the returned bean list
	 * @param fields The names of wanted columns
	 * @param query The query
	 * @param beginIndex The index of the first entry
	 * @param nbEntry The number of entry to provide
	 * @param andThenOr set to true if you want AND logic between conditions,
	 * false for OR logic
	 */
	public static java.util.Vector listSummary(FlContext flContext, String[] fields,String[][] query,int beginIndex,int nbEntry,boolean andThenOr)
		throws SyntaxException,FrontlineException
	{
		return BasicBean.listSummary(flContext,"Script", fields,query,null,beginIndex,nbEntry,andThenOr);
	} // ScriptBean Static Method : listSummary() END

	/**
	 * This method is designed to return a summary Vector of objects in database,
	 * thereby representing a requested list. The fields parameter defines what
	 * columns will be provided. The query parameter is the pre-filled SQL query.
	 * The orderBy parameter contains the attribute list. The beginIndex and
	 * nbEntry are used to return only a limited number of records. The andThenOr
	 * parameter specifies what logical operator to use between each element of
	 * the query
	 *
	 * @param flContext The context to associate with the returned bean list
	 * @param fields The names of wanted columns
	 * @param query The query
	 * @param andThenOr set to true if you want AND logic between conditions,
	 * false for OR logic
	 */
	public static java.util.Vector listSummary(FlContext flContext, String[] fields,String[][] query,boolean andThenOr)
		throws SyntaxException,FrontlineException
	{
		return BasicBean.listSummary(flContext,"Script", fields,query,null,0,0,andThenOr);
	} // ScriptBean Static Method : listSummary() END

	/**
	 * This method is designed to return a summary Vector of objects in database,
	 * thereby representing a requested list. The fields parameter defines what
	 * columns will be provided. The query parameter is the pre-filled SQL query.
	 * The orderBy parameter contains the attribute list. The beginIndex and
	 * nbEntry are used to return only a limited number of records. The andThenOr
	 * parameter specifies what logical operator to use between each element of
	 * the query
	 *
	 * @param flContext The context to associate with the returned bean list
	 * @param fields The names of wanted columns
	 * @param orderBy The list of attributes to use in order by
	 */
	public static java.util.Vector listSummary(FlContext flContext, String[] fields,String[] orderBy)
		throws SyntaxException,FrontlineException
	{
		return BasicBean.listSummary(flContext,"Script", fields,(String[][])null,orderBy,0,0,false);
	} // ScriptBean Static Method : listSummary() END

	/**
	 * This method is designed to return a summary Vector of objects in database,
	 * thereby representing a requested list. The fields parameter defines what
	 * columns will be provided. The query parameter is the pre-filled SQL query.
	 * The orderBy parameter contains the attribute list. The beginIndex and
	 * nbEntry are used to return only a limited number of records. The andThenOr
	 * parameter specifies what logical operator to use between each element of
	 * the query
	 *
	 * @param flContext The context to associate with the returned bean list
	 * @param fields The names of wanted columns
	 * @param orderBy The list of attributes to use in order by
	 * @param beginIndex The index of the first entry
	 * @param nbEntry The number of entry to provide
	 */
	public static java.util.Vector listSummary(FlContext flContext, String[] fields,String[] orderBy,int beginIndex,	int nbEntry)
		throws SyntaxException,FrontlineException
	{
		return BasicBean.listSummary(flContext,"Script", fields,(String[][])null,orderBy,beginIndex,nbEntry,false);
	} // ScriptBean Static Method : listSummary() END

	/**
	 * This method is designed to return a summary Vector of objects in database,
	 * thereby representing a requested list. The fields parameter defines what
	 * columns will be provided. The query parameter is the pre-filled SQL query.
	 * The orderBy parameter contains the attribute list. The beginIndex and
	 * nbEntry are used to return only a limited number of records. The andThenOr
	 * parameter specifies what logical operator to use between each element of
	 * the query
	 *
	 * @param session The HttpSession used to retrieve the FlContext to associate
	 * with the returned bean list
	 * @param fields The names of wanted columns
	 */
	public static java.util.Vector listSummary(HttpSession session, String[] fields)
		throws SyntaxException,FrontlineException
	{
		// The session variants of listSummary use the same defaults and pass the session in place
		// of a context.
		return BasicBean.listSummary(session,"Script", fields, (String[][])null,null,0,0,false);
	} // ScriptBean Static Method : listSummary() END

	/**
	 * This method is designed to return a summary Vector of objects in database,
	 * thereby representing a requested list. The fields parameter defines what
	 * columns will be provided. The query parameter is the pre-filled SQL query.
	 * The orderBy parameter contains the attribute list. The beginIndex and
	 * nbEntry are used to return only a limited number of records. The andThenOr
	 * parameter specifies what logical operator to use between each element of
	 * the query
	 *
	 * @param session The HttpSession used to retrieve the FlContext to associate
	 * with the returned bean list
	 * @param fields The names of wanted columns
	 * @param beginIndex The index of the first entry
	 * @param nbEntry The number of entry to provide
	 */
	public static java.util.Vector listSummary(HttpSession session, String[] fields, int beginIndex, int nbEntry)
		throws SyntaxException,FrontlineException
	{
		return BasicBean.listSummary(session,"Script", fields, (String[][])null,null,beginIndex,nbEntry,false);
	} // ScriptBean Static Method : listSummary() END

	/**
	 * This method is designed to return a summary Vector of objects in database,
	 * thereby representing a requested list. The fields parameter defines what
	 * columns will be provided. The query parameter is the pre-filled SQL query.
	 * The orderBy parameter contains the attribute list. The beginIndex and
	 * nbEntry are used to return only a limited number of records. The andThenOr
	 * parameter specifies what logical operator to use between each element of
	 * the query
	 *
	 * @param session The HttpSession used to retrieve the FlContext to associate
	 * with the returned bean list
	 * @param fields The names of wanted columns
	 * @param query The query
	 */
	public static java.util.Vector listSummary(HttpSession session, String[] fields,String[][] query)
		throws SyntaxException,FrontlineException
	{
		return BasicBean.listSummary(session,"Script", fields,query,null,0,0,false);
	} // ScriptBean Static Method : listSummary() END

	/**
	 * This method is designed to return a summary Vector of objects in database,
	 * thereby representing a requested list. The fields parameter defines what
	 * columns will be provided. The query parameter is the pre-filled SQL query.
	 * The orderBy parameter contains the attribute list. The beginIndex and
	 * nbEntry are used to return only a limited number of records. The andThenOr
	 * parameter specifies what logical operator to use between each element of
	 * the query
	 *
	 * @param session The HttpSession used to retrieve the FlContext to associate
	 * with the returned bean list
	 * @param fields The names of wanted columns
	 * @param query The query
	 * @param orderBy The list of attributes to use in order by
	 */
	public static java.util.Vector listSummary(HttpSession session, String[] fields,String[][] query,String[] orderBy)
		throws SyntaxException,FrontlineException
	{
		return BasicBean.listSummary(session,"Script", fields,query,orderBy,0,0,false);
	} // ScriptBean Static Method : listSummary() END

	/**
	 * This method is designed to return a summary Vector of objects in database,
	 * thereby representing a requested list. The fields parameter defines what
	 * columns will be provided. The query parameter is the pre-filled SQL query.
	 * The orderBy parameter contains the attribute list. The beginIndex and
	 * nbEntry are used to return only a limited number of records. The andThenOr
	 * parameter specifies what logical operator to use between each element of
	 * the query
	 *
	 * @param session The HttpSession used to retrieve the FlContext to associate
	 * with the returned bean list
	 * @param fields The names of wanted columns
	 * @param query The query
	 * @param orderBy The list of attributes to use in order by
	 * @param beginIndex The index of the first entry
	 * @param nbEntry The number of entry to provide
	 */
	public static java.util.Vector listSummary(HttpSession session, String[] fields,String[][] query,String[] orderBy,int beginIndex,int nbEntry)
		throws SyntaxException,FrontlineException
	{
		return BasicBean.listSummary(session,"Script", fields,query,orderBy,beginIndex,nbEntry,false);
	} // ScriptBean Static Method : listSummary() END

	/**
	 * This method is designed to return a summary Vector of objects in database,
	 * thereby representing a requested list. The fields parameter defines what
	 * columns will be provided. The query parameter is the pre-filled SQL query.
	 * The orderBy parameter contains the attribute list. The beginIndex and
	 * nbEntry are used to return only a limited number of records. The andThenOr
	 * parameter specifies what logical operator to use between each element of
	 * the query
	 *
	 * @param session The HttpSession used to retrieve the FlContext to associate
	 * with the returned bean list
	 * @param fields The names of wanted columns
	 * @param query The query
	 * @param orderBy The list of attributes to use in order by
	 * @param beginIndex The index of the first entry
	 * @param nbEntry The number of entry to provide
	 * @param andThenOr set to true if you want AND logic between conditions,
	 * false for OR logic
	 */
	public static java.util.Vector listSummary(HttpSession session, String[] fields,String[][] query,String[] orderBy,int beginIndex,int nbEntry,boolean andThenOr)
		throws SyntaxException,FrontlineException
	{
		return BasicBean.listSummary(session,"Script", fields,query,orderBy,beginIndex,nbEntry,andThenOr);
	} // ScriptBean Static Method : listSummary() END

	/**
	 * This method is designed to return a summary Vector of objects in database,
	 * thereby representing a requested list. The fields parameter defines what
	 * columns will be provided. The query parameter is the pre-filled SQL query.
	 * The orderBy parameter contains the attribute list. The beginIndex and
	 * nbEntry are used to return only a limited number of records. The andThenOr
	 * parameter specifies what logical operator to use between each element of
	 * the query
	 *
	 * @param session The HttpSession used to retrieve the FlContext to associate
	 * with the returned bean list
	 * @param fields The names of wanted columns
	 * @param query The query
	 * @param orderBy The list of attributes to use in order by
	 * @param andThenOr set to true if you want AND logic between conditions,
	 * false for OR logic
	 */
	public static java.util.Vector listSummary(HttpSession session, String[] fields,String[][] query,String[] orderBy,boolean andThenOr)
		throws SyntaxException,FrontlineException
	{
		return BasicBean.listSummary(session,"Script", fields,query,orderBy,0,0,andThenOr);
	} // ScriptBean Static Method : listSummary() END

	/**
	 * This method is designed to return a summary Vector of objects in database,
	 * thereby representing a requested list. The fields parameter defines what
	 * columns will be provided. The query parameter is the pre-filled SQL query.
	 * The orderBy parameter contains the attribute list. The beginIndex and
	 * nbEntry are used to return only a limited number of records. The andThenOr
	 * parameter specifies what logical operator to use between each element of
	 * the query
	 *
	 * @param session The HttpSession used to retrieve the FlContext to associate
	 * with the returned bean list
	 * @param fields The names of wanted columns
	 * @param query The query
	 * @param beginIndex The index of the first entry
	 * @param nbEntry The number of entry to provide
	 */
	public static java.util.Vector listSummary(HttpSession session, String[] fields,String[][] query,int beginIndex,int nbEntry)
		throws SyntaxException,FrontlineException
	{
		return BasicBean.listSummary(session,"Script", fields,query,null,beginIndex,nbEntry,false);
	} // ScriptBean Static Method : listSummary() END

	/**
	 * This method is designed to return a summary Vector of objects in database,
	 * thereby representing a requested list. The fields parameter defines what
	 * columns will be provided. The query parameter is the pre-filled SQL query.
	 * The orderBy parameter contains the attribute list. The beginIndex and
	 * nbEntry are used to return only a limited number of records. The andThenOr
	 * parameter specifies what logical operator to use between each element of
	 * the query
	 *
	 * @param session The HttpSession used to retrieve the FlContext to associate
	 * with the returned bean list
	 * @param fields The names of wanted columns
	 * @param query The query
	 * @param beginIndex The index of the first entry
	 * @param nbEntry The number of entry to provide
	 * @param andThenOr set to true if you want AND logic between conditions,
	 * false for OR logic
	 */
	public static java.util.Vector listSummary(HttpSession session, String[] fields,String[][] query,int beginIndex,int nbEntry,boolean andThenOr)
		throws SyntaxException,FrontlineException
	{
		return BasicBean.listSummary(session,"Script", fields,query,null,beginIndex,nbEntry,andThenOr);
	} // ScriptBean Static Method : listSummary() END

	/**
	 * This method is designed to return a summary Vector of objects in database,
	 * thereby representing a requested list. The fields parameter defines what
	 * columns will be provided. The query parameter is the pre-filled SQL query.
	 * The orderBy parameter contains the attribute list. The beginIndex and
	 * nbEntry are used to return only a limited number of records. The andThenOr
	 * parameter specifies what logical operator to use between each element of
	 * the query
	 *
	 * @param session The HttpSession used to retrieve the FlContext to associate
	 * with the returned bean list
	 * @param fields The names of wanted columns
	 * @param query The query
	 * @param andThenOr set to true if you want AND logic between conditions,
	 * false for OR logic
	 */
	public static java.util.Vector listSummary(HttpSession session, String[] fields,String[][] query,boolean andThenOr)
		throws SyntaxException,FrontlineException
	{
		return BasicBean.listSummary(session,"Script", fields,query,null,0,0,andThenOr);
	} // ScriptBean Static Method : listSummary() END

	/**
	 * This method is designed to return a summary Vector of objects in database,
	 * thereby representing a requested list. The fields parameter defines what
	 * columns will be provided. The query parameter is the pre-filled SQL query.
	 * The orderBy parameter contains the attribute list. The beginIndex and
	 * nbEntry are used to return only a limited number of records. The andThenOr
	 * parameter specifies what logical operator to use between each element of
	 * the query
	 *
	 * @param session The HttpSession used to retrieve the FlContext to associate
	 * with the returned bean list
	 * @param fields The names of wanted columns
	 * @param orderBy The list of attributes to use in order by
	 */
	public static java.util.Vector listSummary(HttpSession session, String[] fields,String[] orderBy)
		throws SyntaxException,FrontlineException
	{
		return BasicBean.listSummary(session,"Script", fields,(String[][])null,orderBy,0,0,false);
	} // ScriptBean Static Method : listSummary() END

	/**
	 * This method is designed to return a summary Vector of objects in database,
	 * thereby representing a requested list. The fields parameter defines what
	 * columns will be provided. The query parameter is the pre-filled SQL query.
	 * The orderBy parameter contains the attribute list. The beginIndex and
	 * nbEntry are used to return only a limited number of records. The andThenOr
	 * parameter specifies what logical operator to use between each element of
	 * the query
	 *
	 * @param session The HttpSession used to retrieve the FlContext to associate
	 * with the returned bean list
	 * @param fields The names of wanted columns
	 * @param orderBy The list of attributes to use in order by
	 * @param beginIndex The index of the first entry
	 * @param nbEntry The number of entry to provide
	 */
	public static java.util.Vector listSummary(HttpSession session, String[] fields,String[] orderBy,int beginIndex,int nbEntry)
		throws SyntaxException,FrontlineException
	{
		return BasicBean.listSummary(session,"Script", fields,(String[][])null,orderBy,beginIndex,nbEntry,false);
	} // ScriptBean Static Method : listSummary() END

	/**
	 * A few pre delete processings : delete all script element links.
	 *
	 * @throws FrontlineException
	 */
	protected void preDelete()
		throws FrontlineException
	{
		// Starts as false, so if the parameter cannot be read the child links are deleted here by
		// hand.
		boolean isDbmsEnforced = false;

		// An error while reading the parameter is ignored and leaves the false default.
		try
		{
			// Get the DmbsEnforcedIntegrity value
			String integrityParam = context.getContextParameter("DbmsEnforcedIntegrity");
			// Only "true" in any letter case counts; a missing or other value means the links are
			// deleted manually below.
			isDbmsEnforced = "true".equalsIgnoreCase(integrityParam);
		}
		catch (FrontlineException e)
		{
		}

		// Get the associated DBMS dialect
		String dbVendor = null;
		try
		{
			// Stays null if the parameter cannot be read; how a null vendor is treated is left to
			// Utils.isSupportedDbmsIntegrity.
			dbVendor = context.getContextParameter("DatabaseVendor");
		}
		catch (FrontlineException e1)
		{
		}
		

		
		// Now doing manual cascade delete
		// If the DBMS enforces integrity and DBMS supports it, do nothing, it was already done !
		if (isDbmsEnforced && Utils.isSupportedDbmsIntegrity(dbVendor,FieldBean.DEL_POLICY_CASCADE))	return ;

		// Valid the effective acting person
		HttpSession session = getSession();
		// The manual cascade is skipped only when the setting is true and the vendor check also
		// passes. For the child deletes, the session carries as effectiveActorID the actor that
		// Utils.validateActor returns for "System". Without a session, no actor is set.
		if (session!=null)
		{
			session.setAttribute("effectiveActorID",Utils.validateActor(context, "System", null));
		}
		// Next, delete all children
		try
		{
			{
				// Selects every script element link whose LseScriptID is this script's ID, with
				// the ID converted by Utils.formatToSQL.
				String[][] query = {{"LseScriptID = " + Utils.formatToSQL(context, scrID)}};
				Vector links = LinkScriptElementBean.list(getContext(), query);
				for (int i = 0; i < links.size(); i ++)
				{
					LinkScriptElementBean link = (LinkScriptElementBean) null;
					link = (LinkScriptElementBean)links.elementAt(i);
					// Links are deleted one at a time through their own beans. An
					// AccessDeniedException from any link ends the loop at that link: later links
					// are not deleted, and preDelete still returns normally. Other
					// FrontlineExceptions leave this method after the finally block.
					link.delete();
				}
			}
		}
		catch (AccessDeniedException e)
		{
		}
		finally
		{
			// Removing the override in finally, even when a delete throws, keeps the System actor
			// from staying on the session after this delete.
			if (session!=null)
			{
				session.removeAttribute("effectiveActorID");
			}
		}
	}

	/**
	 * There are no pre loadings to do here
	 */
	protected void preLoad()
		throws FrontlineException
	{
	} // Method : preLoad() END

	/**
	 * There are no post loadings to do here
	 */
	protected void postLoad()
		throws FrontlineException
	{
	} // Method : postLoad() END

	/**
	 * There are no pre savings to do here
	 */
	protected void preSave()
		throws FrontlineException
	{
	} // Method : preSave() END

	/**
	 * There are no post savings to do here
	 */
	protected void postSave()
		throws FrontlineException
	{
	} // Method : postSave() END

	/**
	 * There are no post deletings to do here
	 */
	protected void postDelete()
		throws FrontlineException
	{
	} // Method : postDelete() END

	/**
	 * Merges request parameters into this bean, field by field. If a parameter with the field's
	 * name is present, it sets the field, and blank text clears it. If the name is instead listed
	 * in the $$presentFields hidden parameter, the field is cleared. Otherwise the field is left
	 * as it was, so a form that shows only some fields updates only those. Every value goes
	 * through Utils.translateParam and is trimmed before use. ScrID, the creator and modifier,
	 * both dates, ScrMbm and ScrMbs are never read from the request.
	 */
	public void populateStandardsFromRequest(HttpServletRequest request)
		throws FrontlineException
	{
		// Retrieve the attribute name list
		java.util.Enumeration names=request.getParameterNames();

		String multivalSeparator = Utils.translateParam(context,request.getParameter("$$multivalSeparator"));
		if (multivalSeparator == null) multivalSeparator = "|";
		// The present-field list is split using the separator, "|" when the request gives none.
		java.util.Vector presentFields = Utils.explodeList(Utils.translateParam(context,request.getParameter("$$presentFields")),multivalSeparator);

		// Get all these parameters in a vector
		java.util.Vector attributeNames = new java.util.Vector();
		// The names are copied into a Vector so that each field below can test membership with
		// contains. The Enumeration can be walked only once.
		while (names.hasMoreElements())
		{
			attributeNames.addElement(names.nextElement());
		}

		// Retrieve the scrSeqNum parameter (Ascending sequence number identifying the scripts. Scripts are sorted by this number regardless of the category.)
		if (attributeNames.contains("ScrSeqNum"))
		{
			// Handle an int
			String param = Utils.translateParam(context,request.getParameter("ScrSeqNum")).trim();
			try
			{
				// Blank input stores the Integer.MIN_VALUE marker, so the field is saved as null.
				// Other text is parsed with the web number format of the session, and intValue
				// drops any fractional part of the parsed number; for example, 12.7 becomes 12.
				this.scrSeqNum = param.equals("")?Integer.MIN_VALUE:Utils.formatNumberFromWeb(session,param).intValue();
			}
			catch (java.text.ParseException pe)
			{
				// A parse failure aborts the rest of the merge. Fields handled earlier in this
				// method keep their new values, and fields handled later keep their old ones, so
				// the bean can be left partly updated.
				throw new FrontlineException("Cannot parse scrSeqNum field value as a Number");
			}
		}
		else if (presentFields.contains("ScrSeqNum"))
		{
			this.scrSeqNum = Integer.MIN_VALUE;
		}

		// Retrieve the scrLabel parameter (Script label.)
		if (attributeNames.contains("ScrLabel"))
		{
			// Handle a String
			String param = Utils.translateParam(context,request.getParameter("ScrLabel")).trim();
			// Trimmed text that is empty is stored as null. The column is then saved as SQL null
			// and the getter reports the field as unset. The other string fields below follow the
			// same rule.
			this.scrLabel = (param.equals(""))?null:param;
		}
		else if (presentFields.contains("ScrLabel"))
		{
			this.scrLabel = null;
		}

		// Retrieve the scrEventID parameter (The event ID on which the display of the Script is bound)
		if (attributeNames.contains("ScrEventID"))
		{
			// Handle a String
			String param = Utils.translateParam(context,request.getParameter("ScrEventID")).trim();
			this.scrEventID = (param.equals(""))?null:param;
		}
		else if (presentFields.contains("ScrEventID"))
		{
			this.scrEventID = null;
		}

		// Retrieve the scrResponderObj parameter (The responder object to be invoked for contact launching)
		if (attributeNames.contains("ScrResponderObj"))
		{
			// Handle a String
			String param = Utils.translateParam(context,request.getParameter("ScrResponderObj")).trim();
			this.scrResponderObj = (param.equals(""))?null:param;
		}
		else if (presentFields.contains("ScrResponderObj"))
		{
			this.scrResponderObj = null;
		}

		// Retrieve the scrCategory parameter (The Category name of the Script (e.g. New Contact, Tender Followup, etc.).)
		if (attributeNames.contains("ScrCategory"))
		{
			// Handle a String
			String param = Utils.translateParam(context,request.getParameter("ScrCategory")).trim();
			this.scrCategory = (param.equals(""))?null:param;
		}
		else if (presentFields.contains("ScrCategory"))
		{
			this.scrCategory = null;
		}

		// Retrieve the scrDetails parameter (The script details (free format, HTML can be used for text formatting))
		if (attributeNames.contains("ScrDetails"))
		{
			// Handle a String
			String param = Utils.translateParam(context,request.getParameter("ScrDetails")).trim();
			// The details text is trimmed like every other field, so leading and trailing
			// whitespace around the HTML is not kept.
			this.scrDetails = (param.equals(""))?null:param;
		}
		else if (presentFields.contains("ScrDetails"))
		{
			this.scrDetails = null;
		}

		// Retrieve the scrEveStChMode parameter (How to change the new status of the task linked to this script if the associated event defines auto event status change.)
		if (attributeNames.contains("ScrEveStChMode"))
		{
			// Handle a String
			String param = Utils.translateParam(context,request.getParameter("ScrEveStChMode")).trim();
			// The deprecated field is still accepted from the request and still saved by
			// saveStandards.
			this.scrEveStChMode = (param.equals(""))?null:param;
		}
		else if (presentFields.contains("ScrEveStChMode"))
		{
			this.scrEveStChMode = null;
		}

		// Retrieve the scrEveAutoSt parameter (The new status of the task linked to this script if the associated event defines auto event status change.)
		if (attributeNames.contains("ScrEveAutoSt"))
		{
			// Handle an int
			String param = Utils.translateParam(context,request.getParameter("ScrEveAutoSt")).trim();
			try
			{
				// Same rule as the sequence number: blank input gives the unset marker, unparsable
				// text aborts the merge.
				this.scrEveAutoSt = param.equals("")?Integer.MIN_VALUE:Utils.formatNumberFromWeb(session,param).intValue();
			}
			catch (java.text.ParseException pe)
			{
				throw new FrontlineException("Cannot parse scrEveAutoSt field value as a Number");
			}
		}
		else if (presentFields.contains("ScrEveAutoSt"))
		{
			this.scrEveAutoSt = Integer.MIN_VALUE;
		}

		// Retrieve the scrChecksum parameter (The checksum of all the links in a script when the script is saved.)
		if (attributeNames.contains("ScrChecksum"))
		{
			// Handle a String
			String param = Utils.translateParam(context,request.getParameter("ScrChecksum")).trim();
			this.scrChecksum = (param.equals(""))?null:param;
		}
		else if (presentFields.contains("ScrChecksum"))
		{
			this.scrChecksum = null;
		}

		// Retrieve the scrJSPPage parameter (The custom JSP page to load for that script.)
		if (attributeNames.contains("ScrJSPPage"))
		{
			// Handle a String
			String param = Utils.translateParam(context,request.getParameter("ScrJSPPage")).trim();
			this.scrJSPPage = (param.equals(""))?null:param;
		}
		else if (presentFields.contains("ScrJSPPage"))
		{
			this.scrJSPPage = null;
		}

		// Retrieve the scrAverageDuration parameter (Average duration of the script (in minutes).)
		if (attributeNames.contains("ScrAverageDuration"))
		{
			// Handle an int
			String param = Utils.translateParam(context,request.getParameter("ScrAverageDuration")).trim();
			try
			{
				// Same rule as the sequence number. The value is taken as whole minutes after
				// intValue.
				this.scrAverageDuration = param.equals("")?Integer.MIN_VALUE:Utils.formatNumberFromWeb(session,param).intValue();
			}
			catch (java.text.ParseException pe)
			{
				throw new FrontlineException("Cannot parse scrAverageDuration field value as a Number");
			}
		}
		else if (presentFields.contains("ScrAverageDuration"))
		{
			this.scrAverageDuration = Integer.MIN_VALUE;
		}

		// Retrieve the scrHasNotes parameter (Does the script has notes, call was launched from within the event management page.)
		if (attributeNames.contains("ScrHasNotes"))
		{
			// Handle a Boolean
			String param = Utils.translateParam(context,request.getParameter("ScrHasNotes")).trim();
			// Boolean(String) yields true only for "true" in any letter case. "1", "yes", "on" and
			// any other text give false, and so does blank input.
			this.scrHasNotes = (param.equals(""))?false:(new Boolean(param)).booleanValue();
		}
		else if (presentFields.contains("ScrHasNotes"))
		{
			// A boolean has no unset marker, so a listed but absent field falls back to false.
			this.scrHasNotes = false;
		}

		// Retrieve the scrLanguage parameter (The language of the script instruction)
		if (attributeNames.contains("ScrLanguage"))
		{
			// Handle a String
			String param = Utils.translateParam(context,request.getParameter("ScrLanguage")).trim();
			this.scrLanguage = (param.equals(""))?null:param;
		}
		else if (presentFields.contains("ScrLanguage"))
		{
			this.scrLanguage = null;
		}

		// Retrieve the scrParStatus parameter (The automatic status of the task triggered by this script)
		if (attributeNames.contains("ScrParStatus"))
		{
			// Handle a String
			String param = Utils.translateParam(context,request.getParameter("ScrParStatus")).trim();
			this.scrParStatus = (param.equals(""))?null:param;
		}
		else if (presentFields.contains("ScrParStatus"))
		{
			this.scrParStatus = null;
		}

		// Retrieve the scrParStatusRule parameter (The rule that determines if the automatic status is active/inactive.)
		if (attributeNames.contains("ScrParStatusRule"))
		{
			// Handle a String
			String param = Utils.translateParam(context,request.getParameter("ScrParStatusRule")).trim();
			this.scrParStatusRule = (param.equals(""))?null:param;
		}
		else if (presentFields.contains("ScrParStatusRule"))
		{
			this.scrParStatusRule = null;
		}

	} // ScriptBean Method : populateStandardsFromRequest() END


	/**
	 * Loads every column of the row, including the audit columns that the request merge skips. The
	 * column names must match the Script table; reading a missing column makes the ResultSet throw
	 * SQLException. The ResultSet constructors log that exception and swallow it. ScrHasNotes
	 * reads SQL NULL as false, and a NULL date stays null.
	 */
	public void populateStandardsFromRS(java.sql.ResultSet rs)
		throws java.sql.SQLException,FrontlineException
	{
		// Retrieve the scrID parameter (The script identifier.)
		this.scrID = rs.getString("ScrID");
		// Strings are trimmed here but not turned into null. A column holding only spaces
		// therefore arrives as an empty string, which the getters treat as unset and reset to
		// null.
		this.scrID = this.scrID==null?null:this.scrID.trim();

		// Retrieve the scrSeqNum parameter (Ascending sequence number identifying the scripts. Scripts are sorted by this number regardless of the category.)
		this.scrSeqNum =  rs.getInt("ScrSeqNum");
		// getInt returns 0 for SQL NULL, so wasNull must be tested right after the getInt call to
		// tell a stored 0 from NULL. NULL becomes the Integer.MIN_VALUE marker. Any other read
		// placed between the two calls would change what wasNull reports.
		if (rs.wasNull())	this.scrSeqNum = Integer.MIN_VALUE;

		// Retrieve the scrLabel parameter (Script label.)
		this.scrLabel = rs.getString("ScrLabel");
		this.scrLabel = this.scrLabel==null?null:this.scrLabel.trim();

		// Retrieve the scrEventID parameter (The event ID on which the display of the Script is bound)
		this.scrEventID = rs.getString("ScrEventID");
		this.scrEventID = this.scrEventID==null?null:this.scrEventID.trim();

		// Retrieve the scrResponderObj parameter (The responder object to be invoked for contact launching)
		this.scrResponderObj = rs.getString("ScrResponderObj");
		this.scrResponderObj = this.scrResponderObj==null?null:this.scrResponderObj.trim();

		// Retrieve the scrCategory parameter (The Category name of the Script (e.g. New Contact, Tender Followup, etc.).)
		this.scrCategory = rs.getString("ScrCategory");
		this.scrCategory = this.scrCategory==null?null:this.scrCategory.trim();

		// Retrieve the scrDetails parameter (The script details (free format, HTML can be used for text formatting))
		this.scrDetails = rs.getString("ScrDetails");
		this.scrDetails = this.scrDetails==null?null:this.scrDetails.trim();

		// Retrieve the scrEveStChMode parameter (How to change the new status of the task linked to this script if the associated event defines auto event status change.)
		this.scrEveStChMode = rs.getString("ScrEveStChMode");
		this.scrEveStChMode = this.scrEveStChMode==null?null:this.scrEveStChMode.trim();

		// Retrieve the scrEveAutoSt parameter (The new status of the task linked to this script if the associated event defines auto event status change.)
		this.scrEveAutoSt =  rs.getInt("ScrEveAutoSt");
		// Same NULL-to-marker step as the sequence number, taken straight after its own getInt.
		if (rs.wasNull())	this.scrEveAutoSt = Integer.MIN_VALUE;

		// Retrieve the scrChecksum parameter (The checksum of all the links in a script when the script is saved.)
		this.scrChecksum = rs.getString("ScrChecksum");
		this.scrChecksum = this.scrChecksum==null?null:this.scrChecksum.trim();

		// Retrieve the scrJSPPage parameter (The custom JSP page to load for that script.)
		this.scrJSPPage = rs.getString("ScrJSPPage");
		this.scrJSPPage = this.scrJSPPage==null?null:this.scrJSPPage.trim();

		// Retrieve the scrAverageDuration parameter (Average duration of the script (in minutes).)
		this.scrAverageDuration =  rs.getInt("ScrAverageDuration");
		// Same NULL-to-marker step; a stored 0 minutes stays 0.
		if (rs.wasNull())	this.scrAverageDuration = Integer.MIN_VALUE;

		// Retrieve the scrHasNotes parameter (Does the script has notes, call was launched from within the event management page.)
		this.scrHasNotes = rs.getBoolean("ScrHasNotes");

		// Retrieve the scrLanguage parameter (The language of the script instruction)
		this.scrLanguage = rs.getString("ScrLanguage");
		this.scrLanguage = this.scrLanguage==null?null:this.scrLanguage.trim();

		// Retrieve the scrCreID parameter (The name of the creator actor (automatically filled in at creation time))
		this.scrCreID = rs.getString("ScrCreID");
		this.scrCreID = this.scrCreID==null?null:this.scrCreID.trim();

		// Retrieve the scrModID parameter (The name of the modifier actor (automatically filled in at update time))
		this.scrModID = rs.getString("ScrModID");
		this.scrModID = this.scrModID==null?null:this.scrModID.trim();

		// Retrieve the scrCrDt parameter (The creation date (automatically filled in at creation time))
		this.scrCrDt = rs.getTimestamp("ScrCrDt");

		// Retrieve the scrUpd parameter (The last update date (automatically filled in at update time))
		this.scrUpd = rs.getTimestamp("ScrUpd");

		// Retrieve the scrMbm parameter (Miliseconds component of the total time before the script can be displayed.)
		this.scrMbm =  rs.getInt("ScrMbm");
		// Same NULL-to-marker step for ScrMbm.
		if (rs.wasNull())	this.scrMbm = Integer.MIN_VALUE;

		// Retrieve the scrMbs parameter (Seconds component of the total time before the script can be displayed.)
		this.scrMbs =  rs.getInt("ScrMbs");
		// Same NULL-to-marker step for ScrMbs.
		if (rs.wasNull())	this.scrMbs = Integer.MIN_VALUE;

		// Retrieve the scrParStatus parameter (The automatic status of the task triggered by this script)
		this.scrParStatus = rs.getString("ScrParStatus");
		this.scrParStatus = this.scrParStatus==null?null:this.scrParStatus.trim();

		// Retrieve the scrParStatusRule parameter (The rule that determines if the automatic status is active/inactive.)
		this.scrParStatusRule = rs.getString("ScrParStatusRule");
		this.scrParStatusRule = this.scrParStatusRule==null?null:this.scrParStatusRule.trim();

	} // ScriptBean Method : populateStandardsFromRS() END

	/**
	 * This method save the object standard parameters in a database table
	 *
	 * @param columnNames a Vector of names attributes
	 * @param columnValues a Vector of column values
	 */
	protected void saveStandards(java.util.Vector columnNames, java.util.Vector columnValues)
		throws FrontlineException
	{

		// Save the scrSeqNum parameter (Ascending sequence number identifying the scripts. Scripts are sorted by this number regardless of the category.)
		columnNames.addElement("ScrSeqNum");
		// columnNames and columnValues are parallel lists: each name added here is followed by
		// exactly one value, in the same order. Values are SQL literal text: the bare word null, a
		// decimal int, 1 or 0 for a boolean, or a string converted by Utils.formatToSQL. ScrID,
		// ScrCreID, ScrModID, ScrCrDt and ScrUpd are not added by this method.
		if (this.scrSeqNum == Integer.MIN_VALUE)
		{
			// Integer.MIN_VALUE is written as null, so that exact number can never be stored as a
			// sequence number.
			columnValues.addElement("null");
		}
		else
		{
			columnValues.addElement(String.valueOf(this.scrSeqNum));
		}


		// Save the scrLabel parameter (Script label.)
		columnNames.addElement("ScrLabel");
		if (this.scrLabel == null)
		{
			columnValues.addElement("null");
		}
		else
		{
			// String values go through Utils.formatToSQL and are never concatenated as raw text.
			// Int values are written unquoted with String.valueOf.
			columnValues.addElement(Utils.formatToSQL(context,this.scrLabel));
		}


		// Save the scrEventID parameter (The event ID on which the display of the Script is bound)
		columnNames.addElement("ScrEventID");
		if (this.scrEventID == null)
		{
			columnValues.addElement("null");
		}
		else
		{
			columnValues.addElement(Utils.formatToSQL(context,this.scrEventID));
		}


		// Save the scrResponderObj parameter (The responder object to be invoked for contact launching)
		columnNames.addElement("ScrResponderObj");
		if (this.scrResponderObj == null)
		{
			columnValues.addElement("null");
		}
		else
		{
			columnValues.addElement(Utils.formatToSQL(context,this.scrResponderObj));
		}


		// Save the scrCategory parameter (The Category name of the Script (e.g. New Contact, Tender Followup, etc.).)
		columnNames.addElement("ScrCategory");
		if (this.scrCategory == null)
		{
			columnValues.addElement("null");
		}
		else
		{
			columnValues.addElement(Utils.formatToSQL(context,this.scrCategory));
		}


		// Save the scrDetails parameter (The script details (free format, HTML can be used for text formatting))
		columnNames.addElement("ScrDetails");
		if (this.scrDetails == null)
		{
			columnValues.addElement("null");
		}
		else
		{
			columnValues.addElement(Utils.formatToSQL(context,this.scrDetails));
		}


		// Save the scrEveStChMode parameter (How to change the new status of the task linked to this script if the associated event defines auto event status change.)
		columnNames.addElement("ScrEveStChMode");
		if (this.scrEveStChMode == null)
		{
			columnValues.addElement("null");
		}
		else
		{
			columnValues.addElement(Utils.formatToSQL(context,this.scrEveStChMode));
		}


		// Save the scrEveAutoSt parameter (The new status of the task linked to this script if the associated event defines auto event status change.)
		columnNames.addElement("ScrEveAutoSt");
		if (this.scrEveAutoSt == Integer.MIN_VALUE)
		{
			columnValues.addElement("null");
		}
		else
		{
			columnValues.addElement(String.valueOf(this.scrEveAutoSt));
		}


		// Save the scrChecksum parameter (The checksum of all the links in a script when the script is saved.)
		columnNames.addElement("ScrChecksum");
		if (this.scrChecksum == null)
		{
			columnValues.addElement("null");
		}
		else
		{
			columnValues.addElement(Utils.formatToSQL(context,this.scrChecksum));
		}


		// Save the scrJSPPage parameter (The custom JSP page to load for that script.)
		columnNames.addElement("ScrJSPPage");
		if (this.scrJSPPage == null)
		{
			columnValues.addElement("null");
		}
		else
		{
			columnValues.addElement(Utils.formatToSQL(context,this.scrJSPPage));
		}


		// Save the scrAverageDuration parameter (Average duration of the script (in minutes).)
		columnNames.addElement("ScrAverageDuration");
		if (this.scrAverageDuration == Integer.MIN_VALUE)
		{
			columnValues.addElement("null");
		}
		else
		{
			columnValues.addElement(String.valueOf(this.scrAverageDuration));
		}


		// Save the scrHasNotes parameter (Does the script has notes, call was launched from within the event management page.)
		columnNames.addElement("ScrHasNotes");
		// A boolean has no null state here, so false and never set are saved alike as 0.
		columnValues.addElement(this.scrHasNotes?"1":"0");


		// Save the scrLanguage parameter (The language of the script instruction)
		columnNames.addElement("ScrLanguage");
		if (this.scrLanguage == null)
		{
			columnValues.addElement("null");
		}
		else
		{
			columnValues.addElement(Utils.formatToSQL(context,this.scrLanguage));
		}


		// Save the scrMbm parameter (Miliseconds component of the total time before the script can be displayed.)
		columnNames.addElement("ScrMbm");
		// ScrMbm and ScrMbs are saved even though the request merge never sets them. They change
		// only through their setters or a load.
		if (this.scrMbm == Integer.MIN_VALUE)
		{
			columnValues.addElement("null");
		}
		else
		{
			columnValues.addElement(String.valueOf(this.scrMbm));
		}


		// Save the scrMbs parameter (Seconds component of the total time before the script can be displayed.)
		columnNames.addElement("ScrMbs");
		if (this.scrMbs == Integer.MIN_VALUE)
		{
			columnValues.addElement("null");
		}
		else
		{
			columnValues.addElement(String.valueOf(this.scrMbs));
		}


		// Save the scrParStatus parameter (The automatic status of the task triggered by this script)
		columnNames.addElement("ScrParStatus");
		if (this.scrParStatus == null)
		{
			columnValues.addElement("null");
		}
		else
		{
			columnValues.addElement(Utils.formatToSQL(context,this.scrParStatus));
		}


		// Save the scrParStatusRule parameter (The rule that determines if the automatic status is active/inactive.)
		columnNames.addElement("ScrParStatusRule");
		if (this.scrParStatusRule == null)
		{
			columnValues.addElement("null");
		}
		else
		{
			columnValues.addElement(Utils.formatToSQL(context,this.scrParStatusRule));
		}
	} // Method : saveStandards() END

	/**
	 * Sets the bean primary key value
	 *
	 * @param newValue Its new value
	 */
	public void setScrID(String newValue)
	{
	    // A null or blank ID is stored as null, and any other ID is trimmed, so " 42 " and "42"
	    // name the same row.
	    if (newValue==null || "".equals(newValue.trim())) this.scrID = null;
	    else this.scrID = newValue.trim();
	} // setScrID() END

	public String getScrID()
		throws FieldNotInitializedException
	{
		// Null and empty are both treated as unset, and an empty value is reset to null before the
		// throw. Because the setter never stores an empty string, an empty value can only arrive
		// from a load.
		if(this.scrID==null || "".equals(this.scrID))
		{
			this.scrID = null;
			throw new FieldNotInitializedException("ScrID");
		}

		return this.scrID;
	} // getScrID() END


	/**
	 * Sets the bean primary key value
	 *
	 * @param newValue Its new value
	 */
	public void setID(String newValue)
	{
	    // setID and setScrID write the same field under the same rules.
	    if (newValue==null || "".equals(newValue.trim())) this.scrID = null;
	    else this.scrID = newValue.trim();
	} // setID() END

	public String getID()
		throws FieldNotInitializedException
	{
		// Same check as getScrID; both getters read the one scrID field.
		if(this.scrID==null || "".equals(this.scrID))
		{
			this.scrID = null;
			throw new FieldNotInitializedException("ScrID");
		}

		return this.scrID;
	} // getID() END

	/**
	 * Sets the value of the scrSeqNum attribute
	 *
	 * @param newValue The new value
	 */
	public void setScrSeqNum(int newValue)
	{
		// Stored without any check. Passing Integer.MIN_VALUE marks the field unset, so it is
		// saved as null and the getter throws.
		this.scrSeqNum = newValue;
	}

	public int getScrSeqNum()
		throws FieldNotInitializedException
	{
		// The marker is the only unset signal. A stored 0 is returned as a real value.
		if(this.scrSeqNum==Integer.MIN_VALUE) throw new FieldNotInitializedException("ScrSeqNum");

		return this.scrSeqNum;
	} // getScrSeqNum() END

	/**
	 * Sets the value of the scrLabel attribute
	 *
	 * @param newValue The new value
	 */
	public void setScrLabel(String newValue)
	{
	    // Like every string setter: null or blank becomes null, and anything else is trimmed.
	    if (newValue==null || "".equals(newValue.trim())) this.scrLabel = null;
	    else this.scrLabel = newValue.trim();
	} // setScrLabel() END

	public String getScrLabel()
		throws FieldNotInitializedException
	{
		if(this.scrLabel==null || "".equals(this.scrLabel))
		{
			this.scrLabel = null;
			throw new FieldNotInitializedException("ScrLabel");
		}

		return this.scrLabel;
	} // getScrLabel() END

	/**
	 * Sets the value of the scrEventID attribute
	 *
	 * @param newValue The new value
	 */
	public void setScrEventID(String newValue)
	{
	    if (newValue==null || "".equals(newValue.trim())) this.scrEventID = null;
	    else this.scrEventID = newValue.trim();
	} // setScrEventID() END

	public String getScrEventID()
		throws FieldNotInitializedException
	{
		if(this.scrEventID==null || "".equals(this.scrEventID))
		{
			this.scrEventID = null;
			throw new FieldNotInitializedException("ScrEventID");
		}

		return this.scrEventID;
	} // getScrEventID() END

	/**
	 * Sets the value of the scrResponderObj attribute
	 *
	 * @param newValue The new value
	 */
	public void setScrResponderObj(String newValue)
	{
	    if (newValue==null || "".equals(newValue.trim())) this.scrResponderObj = null;
	    else this.scrResponderObj = newValue.trim();
	} // setScrResponderObj() END

	public String getScrResponderObj()
		throws FieldNotInitializedException
	{
		if(this.scrResponderObj==null || "".equals(this.scrResponderObj))
		{
			this.scrResponderObj = null;
			throw new FieldNotInitializedException("ScrResponderObj");
		}

		return this.scrResponderObj;
	} // getScrResponderObj() END

	/**
	 * Sets the value of the scrCategory attribute
	 *
	 * @param newValue The new value
	 */
	public void setScrCategory(String newValue)
	{
	    if (newValue==null || "".equals(newValue.trim())) this.scrCategory = null;
	    else this.scrCategory = newValue.trim();
	} // setScrCategory() END

	public String getScrCategory()
		throws FieldNotInitializedException
	{
		if(this.scrCategory==null || "".equals(this.scrCategory))
		{
			this.scrCategory = null;
			throw new FieldNotInitializedException("ScrCategory");
		}

		return this.scrCategory;
	} // getScrCategory() END

	/**
	 * Sets the value of the scrDetails attribute
	 *
	 * @param newValue The new value
	 */
	public void setScrDetails(String newValue)
	{
	    if (newValue==null || "".equals(newValue.trim())) this.scrDetails = null;
	    else this.scrDetails = newValue.trim();
	} // setScrDetails() END

	public String getScrDetails()
		throws FieldNotInitializedException
	{
		if(this.scrDetails==null || "".equals(this.scrDetails))
		{
			this.scrDetails = null;
			throw new FieldNotInitializedException("ScrDetails");
		}

		return this.scrDetails;
	} // getScrDetails() END

	/**
	 * Sets the value of the scrEveStChMode attribute
     *
     * @deprecated
	 * @param newValue The new value
	 */
	@Deprecated
	public void setScrEveStChMode(String newValue)
	{
	    if (newValue==null || "".equals(newValue.trim())) this.scrEveStChMode = null;
	    else this.scrEveStChMode = newValue.trim();
	} // setScrEveStChMode() END

	@Deprecated
	public String getScrEveStChMode()
		throws FieldNotInitializedException
	{
		if(this.scrEveStChMode==null || "".equals(this.scrEveStChMode))
		{
			this.scrEveStChMode = null;
			throw new FieldNotInitializedException("ScrEveStChMode");
		}

		return this.scrEveStChMode;
	} // getScrEveStChMode() END

	/**
	 * Sets the value of the scrEveAutoSt attribute
     *
     * @deprecated
	 * @param newValue The new value
	 */
	@Deprecated
	public void setScrEveAutoSt(int newValue)
	{
		// Deprecated but still stored, saved and copied. Integer.MIN_VALUE marks it unset.
		this.scrEveAutoSt = newValue;
	}

	@Deprecated
	public int getScrEveAutoSt()
		throws FieldNotInitializedException
	{
		if(this.scrEveAutoSt==Integer.MIN_VALUE) throw new FieldNotInitializedException("ScrEveAutoSt");

		return this.scrEveAutoSt;
	} // getScrEveAutoSt() END

	/**
	 * Sets the value of the scrChecksum attribute
	 *
	 * @param newValue The new value
	 */
	public void setScrChecksum(String newValue)
	{
	    if (newValue==null || "".equals(newValue.trim())) this.scrChecksum = null;
	    else this.scrChecksum = newValue.trim();
	} // setScrChecksum() END

	public String getScrChecksum()
		throws FieldNotInitializedException
	{
		if(this.scrChecksum==null || "".equals(this.scrChecksum))
		{
			this.scrChecksum = null;
			throw new FieldNotInitializedException("ScrChecksum");
		}

		return this.scrChecksum;
	} // getScrChecksum() END

	/**
	 * Sets the value of the scrJSPPage attribute
	 *
	 * @param newValue The new value
	 */
	public void setScrJSPPage(String newValue)
	{
	    if (newValue==null || "".equals(newValue.trim())) this.scrJSPPage = null;
	    else this.scrJSPPage = newValue.trim();
	} // setScrJSPPage() END

	public String getScrJSPPage()
		throws FieldNotInitializedException
	{
		if(this.scrJSPPage==null || "".equals(this.scrJSPPage))
		{
			this.scrJSPPage = null;
			throw new FieldNotInitializedException("ScrJSPPage");
		}

		return this.scrJSPPage;
	} // getScrJSPPage() END

	/**
	 * Sets the value of the scrAverageDuration attribute
	 *
	 * @param newValue The new value
	 */
	public void setScrAverageDuration(int newValue)
	{
		// Expected to hold minutes. Integer.MIN_VALUE marks the field unset.
		this.scrAverageDuration = newValue;
	}

	public int getScrAverageDuration()
		throws FieldNotInitializedException
	{
		if(this.scrAverageDuration==Integer.MIN_VALUE) throw new FieldNotInitializedException("ScrAverageDuration");

		return this.scrAverageDuration;
	} // getScrAverageDuration() END

	/**
	 * Sets the value of the scrHasNotes attribute
	 *
	 * @param newValue The new value
	 */
	public void setScrHasNotes(boolean newValue)
	{
		this.scrHasNotes = newValue;
	}

	/**
	 * Never throws despite the declaration. false stands both for no notes and for never set.
	 */
	public boolean isScrHasNotes()
		throws FieldNotInitializedException
	{

		return this.scrHasNotes;
	} // isScrHasNotes() END

	/**
	 * Sets the value of the scrLanguage attribute
	 *
	 * @param newValue The new value
	 */
	public void setScrLanguage(String newValue)
	{
	    if (newValue==null || "".equals(newValue.trim())) this.scrLanguage = null;
	    else this.scrLanguage = newValue.trim();
	} // setScrLanguage() END

	public String getScrLanguage()
		throws FieldNotInitializedException
	{
		if(this.scrLanguage==null || "".equals(this.scrLanguage))
		{
			this.scrLanguage = null;
			throw new FieldNotInitializedException("ScrLanguage");
		}

		return this.scrLanguage;
	} // getScrLanguage() END

	/**
	 * Sets the value of the scrCreID attribute
	 *
	 * @param newValue The new value
	 */
	public void setScrCreID(String newValue)
	{
		// setScrCreID and setCreID both write scrCreID with the same trimming rules.
		if (newValue == null || "".equals(newValue.trim()))
		{
			this.scrCreID = null;
		}
		else
		{
			this.scrCreID = newValue.trim();
		}
	}
	public String getScrCreID()
		throws FieldNotInitializedException
	{
		if(this.scrCreID==null || "".equals(this.scrCreID))
		{
			this.scrCreID = null;
			throw new FieldNotInitializedException("ScrCreID");
		}

		return this.scrCreID;
	} // getScrCreID() END

	/**
	 * Sets the creation actor name of the object
	 *
	 * @param newValue The new value
	 */
	protected void setCreID(String newValue)
	{
		if (newValue == null || "".equals(newValue.trim()))
		{
			this.scrCreID = null;
		}
		else
		{
			this.scrCreID = newValue.trim();
		}
	}
	/**
	 * Reads the same field as getScrCreID.
	 */
	public String getCreID()
		throws FieldNotInitializedException
	{
		if(this.scrCreID==null || "".equals(this.scrCreID))
		{
			this.scrCreID = null;
			throw new FieldNotInitializedException("ScrCreID");
		}

		return this.scrCreID;
	} // getCreID() END

	/**
	 * Sets the value of the scrModID attribute
	 *
	 * @param newValue The new value
	 */
	public void setScrModID(String newValue)
	{
		// setScrModID and setModID both write scrModID with the same trimming rules.
		if (newValue == null || "".equals(newValue.trim()))
		{
			this.scrModID = null;
		}
		else
		{
			this.scrModID = newValue.trim();
		}
	}
	public String getScrModID()
		throws FieldNotInitializedException
	{
		if(this.scrModID==null || "".equals(this.scrModID))
		{
			this.scrModID = null;
			throw new FieldNotInitializedException("ScrModID");
		}

		return this.scrModID;
	} // getScrModID() END

	/**
	 * Sets the update actor name of the object
	 *
	 * @param newValue The new value
	 */
	protected void setModID(String newValue)
	{
		if (newValue == null || "".equals(newValue.trim()))
		{
			this.scrModID = null;
		}
		else
		{
			this.scrModID = newValue.trim();
		}
	}
	/**
	 * Reads the same field as getScrModID.
	 */
	public String getModID()
		throws FieldNotInitializedException
	{
		if(this.scrModID==null || "".equals(this.scrModID))
		{
			this.scrModID = null;
			throw new FieldNotInitializedException("ScrModID");
		}

		return this.scrModID;
	} // getModID() END

	/**
	 * Sets the value of the scrCrDt attribute
	 *
	 * @param newValue The new value
	 */
	public void setScrCrDt(java.util.Date newValue)
	{
		// A date has no empty form, so only null counts as unset. The Date object is kept by
		// reference, so later changes to the caller's object show through this bean.
		this.scrCrDt = newValue;
	}
	public java.util.Date getScrCrDt()
		throws FieldNotInitializedException
	{
		if(this.scrCrDt==null) throw new FieldNotInitializedException("ScrCrDt");

		return this.scrCrDt;
	} // getScrCrDt() END

	/**
	 * Sets the creation date of the object
	 *
	 * @param newValue The new value
	 */
	protected void setCrDt(java.util.Date newValue)
	{
		// setCrDt and setScrCrDt write the same field.
		this.scrCrDt = newValue;
	}
	public java.util.Date getCrDt()
		throws FieldNotInitializedException
	{
		if(this.scrCrDt==null) throw new FieldNotInitializedException("ScrCrDt");

		return this.scrCrDt;
	} // getCrDt() END

	/**
	 * Sets the value of the scrUpd attribute
	 *
	 * @param newValue The new value
	 */
	public void setScrUpd(java.util.Date newValue)
	{
		this.scrUpd = newValue;
	}
	public java.util.Date getScrUpd()
		throws FieldNotInitializedException
	{
		if(this.scrUpd==null) throw new FieldNotInitializedException("ScrUpd");

		return this.scrUpd;
	} // getScrUpd() END

	/**
	 * Sets the update date of the object
	 *
	 * @param newValue The new value
	 */
	protected void setUpd(java.util.Date newValue)
	{
		// setUpd and setScrUpd write the same field.
		this.scrUpd = newValue;
	}
	public java.util.Date getUpd()
		throws FieldNotInitializedException
	{
		if(this.scrUpd==null) throw new FieldNotInitializedException("ScrUpd");

		return this.scrUpd;
	} // getUpd() END

	/**
	 * Sets the value of the scrMbm attribute
	 *
	 * @param newValue The new value
	 */
	public void setScrMbm(int newValue)
	{
		// setScrMbm and setMbm both write scrMbm. Integer.MIN_VALUE marks it unset.
		this.scrMbm = newValue;
	}
	/**
	 * Return the value of the scrMbm attribute
	 */
	public int getScrMbm()
		throws FieldNotInitializedException
	{
		if(this.scrMbm==Integer.MIN_VALUE) throw new FieldNotInitializedException("ScrMbm");

		return this.scrMbm;
	} // getScrMbm() END

	/**
	 * Sets the value of the scrMbm attribute
	 *
	 * @param newValue The new value
	 */
	protected void setMbm(int newValue)
	{
		this.scrMbm = newValue;
	}
	/**
	 * Return the value of the scrMbm attribute
	 */
	public int getMbm()
		throws FieldNotInitializedException
	{
		if(this.scrMbm==Integer.MIN_VALUE) throw new FieldNotInitializedException("ScrMbm");

		return this.scrMbm;
	} // getMbm() END

	/**
	 * Sets the value of the scrMbs attribute
	 *
	 * @param newValue The new value
	 */
	public void setScrMbs(int newValue)
	{
		// setScrMbs and setMbs both write scrMbs. Integer.MIN_VALUE marks it unset.
		this.scrMbs = newValue;
	}

	public int getScrMbs()
		throws FieldNotInitializedException
	{
		if(this.scrMbs==Integer.MIN_VALUE) throw new FieldNotInitializedException("ScrMbs");

		return this.scrMbs;
	} // getScrMbs() END

	/**
	 * Sets the value of the attribute mbs
	 *
	 * @param newValue The new value
	 */
	protected void setMbs(int newValue)
	{
		this.scrMbs = newValue;
	}

	/**
	 * Return the value of the mbs attribute
	 */
	public int getMbs()
		throws FieldNotInitializedException
	{
		if(this.scrMbs==Integer.MIN_VALUE) throw new FieldNotInitializedException("ScrMbs");

		return this.scrMbs;
	} // getMbs() END

	/**
	 * Sets the value of the scrParStatus attribute
	 *
	 * @param newValue The new value
	 */
	public void setScrParStatus(String newValue)
	{
	    // ScrParStatus and ScrParStatusRule are set only here or by the request merge. makeCopy
	    // never copies them.
	    if (newValue==null || "".equals(newValue.trim())) this.scrParStatus = null;
	    else this.scrParStatus = newValue.trim();
	} // setScrParStatus() END

	public String getScrParStatus()
		throws FieldNotInitializedException
	{
		if(this.scrParStatus==null || "".equals(this.scrParStatus))
		{
			this.scrParStatus = null;
			throw new FieldNotInitializedException("ScrParStatus");
		}

		return this.scrParStatus;
	} // getScrParStatus() END

	/**
	 * Sets the value of the scrParStatusRule attribute
	 *
	 * @param newValue The new value
	 */
	public void setScrParStatusRule(String newValue)
	{
	    if (newValue==null || "".equals(newValue.trim())) this.scrParStatusRule = null;
	    else this.scrParStatusRule = newValue.trim();
	} // setScrParStatusRule() END

	public String getScrParStatusRule()
		throws FieldNotInitializedException
	{
		if(this.scrParStatusRule==null || "".equals(this.scrParStatusRule))
		{
			this.scrParStatusRule = null;
			throw new FieldNotInitializedException("ScrParStatusRule");
		}

		return this.scrParStatusRule;
	} // getScrParStatusRule() END

	/**
	 * Creates and saves a copy of this script under a new label, together
	 * with copies of its script element links.
	 *
	 * @param newLabel The label of the copy
	 * @return the saved copy, or null if it could not be created
	 */
	public ScriptBean makeCopy(String newLabel)
	{
		// Every failure inside makeCopy is swallowed. The caller gets null when the copy itself
		// could not be created or saved. Otherwise it gets the saved copy, whose links may be
		// incomplete.
		ScriptBean newCopy = null;

		try
		{
			// The copy is bound to this bean's session when there is one, and to its context
			// otherwise, so it is saved under the same access setup.
			if(session!=null) newCopy = new ScriptBean(session);
			else newCopy = new ScriptBean(context);
		}
		catch (FrontlineException fe){ }

		// Both constructors failed to build the copy, so there is nothing to fill.
		if(newCopy==null) return null;

		// Put the params to copy
		int seqNum = 0;
		try
		{
			// The copy takes a fresh number from the ScriptNum counter instead of this script's
			// number. If the counter fails, seqNum stays 0, not the Integer.MIN_VALUE marker, so
			// the copy is saved with sequence number 0 rather than null.
			seqNum = CounterFactory.getCounter(context,"ScriptNum");
		}
		catch (FrontlineException fe) { }

		newCopy.setScrSeqNum(seqNum);
		newCopy.setScrLabel(newLabel);
		// The copy is left unbound to any event, whatever this script is bound to.
		newCopy.setScrEventID(null);
		// Not copied: ScrChecksum, ScrEveAutoSt, ScrMbm, ScrMbs, ScrParStatus and
		// ScrParStatusRule. They stay unset on the copy and are saved as null. The deprecated mode
		// is still copied.
		newCopy.setScrEveStChMode(scrEveStChMode);
		newCopy.setScrResponderObj(scrResponderObj);
		newCopy.setScrCategory(scrCategory);
		newCopy.setScrDetails(scrDetails);
		newCopy.setScrJSPPage(scrJSPPage);
		// Unset markers carry over unchanged. A duration of Integer.MIN_VALUE here is saved as
		// null on the copy as well.
		newCopy.setScrAverageDuration(scrAverageDuration);
		newCopy.setScrHasNotes(scrHasNotes);
		newCopy.setScrLanguage(scrLanguage);

		// Save errors are ignored here. The ID check below is what detects a copy that was not
		// saved.
		try { newCopy.save(); }
		catch (com.miriro.frontline.AccessDeniedException ade){}
		catch (com.miriro.frontline.FrontlineException fe) { }

		String newID = null;
		try
		{
			// getID throws when the copy has no ID. newID then stays null, and the method returns
			// null without copying any links.
			newID = newCopy.getID();
		}
		catch (FieldNotInitializedException fnie) { }

		if(newID==null) return null;

		// Now copy the associated LSEs
		String[][] query = {{"LseScriptID = "+Utils.formatToSQL(context,this.scrID)}};
		// Each listSummary row comes back as a Hashtable keyed by these column names.
		String[] fields = {"LseID","LseScriptElementID","LsePosition"};
		// Links are read in ascending position order, so their copies are created in that same
		// order.
		String[] orderBy = {"LsePosition"};
		java.util.Vector list = null;

		try
		{
			// If listing fails, list stays null and the copy is returned without links.
			list = LinkScriptElementBean.listSummary(context,fields,query,orderBy);
		}
		catch (SyntaxException se) { }
		catch (FrontlineException fe) { }

		if(list!=null && list.size()>0)
		{
			for (int i = 0; i < list.size(); i++)
			{
				java.util.Hashtable row = (java.util.Hashtable)list.elementAt(i);

				String lseScriptElementID = (String)row.get("LseScriptElementID");
				// A null position leaves the new link's position unset instead of failing.
				Integer lsePosition = (Integer)row.get("LsePosition");

				LinkScriptElementBean newLse = null;

				try
				{
					newLse = new LinkScriptElementBean(context);
				}
				catch (FrontlineException fe) { }

				if(newLse!=null)
				{
					// Each new link points at the copy's ID and at the same script element, so the
					// elements themselves are shared, not duplicated.
					newLse.setLseScriptID(newID);
					newLse.setLseScriptElementID(lseScriptElementID);
					if(lsePosition!=null) newLse.setLsePosition(lsePosition.intValue());

					// A link that fails to save is skipped and the loop moves on to the next row.
					try { newLse.save(); }
					catch (com.miriro.frontline.AccessDeniedException ade) { }
					catch (com.miriro.frontline.FrontlineException fe) { }
				}
			}
		}

		// Returned even when some or all links could not be copied.
		return newCopy;
	}
}
