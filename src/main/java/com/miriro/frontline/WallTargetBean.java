package com.miriro.frontline;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
* WallTargetBean class handle operations with base wallTarget.
*
* @see       Vector
*/
public class WallTargetBean extends BasicBean implements FrontlineLoadable
{
	/**
	 * Used only by the ResultSet constructors, to record a failed load.
	 */
	private static final Log logger = LogFactory.getLog(WallTargetBean.class);
	
	/**
	 * A fixed serialVersionUID keeps serialized instances readable after recompiling, as long as
	 * the value stays the same. Changing it makes beans serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 2012L;

	/**
	 * String fields use null for unset. The setters and request parsing never store an empty
	 * string here.
	 */
	private String wtaID = null;
	private String wtaCreID = null;
	private String wtaModID = null;
	/**
	 * Dates use null for unset. After a load from a ResultSet they hold java.sql.Timestamp
	 * objects.
	 */
	private java.util.Date wtaCrDt = null;
	private java.util.Date wtaUpd = null;
	/**
	 * Integer.MIN_VALUE marks "no value" for these two ints. While it holds, the getters throw and
	 * saveStandards writes null.
	 */
	private int wtaMbm = Integer.MIN_VALUE;
	private int wtaMbs = Integer.MIN_VALUE;
	private String wtaObjID = null;
	/**
	 * The booleans start as false and have no unset state, unlike the other fields.
	 */
	private boolean wtaTargeting = false;
	private String wtaActID = null;
	private String wtaObjType = null;
	private boolean wtaObjActor = false;

	/// PUBLIC METHODS

	/**
	 * Default constructor.
	 */
	public WallTargetBean () throws FrontlineException
	{
		// Every constructor assigns the same table name, so any added constructor must do the
		// same.
		SQL_TABLE_NAME="WallTarget" ;
	}

	/**
	 * Constructor with context.
	 *
	 * @param flContext The context associated.
	 */
	public WallTargetBean (FlContext flContext) throws FrontlineException
	{
		SQL_TABLE_NAME="WallTarget" ;
		context = flContext ;
	}

	/**
	 * Constructor with session.
	 *
	 * @param session The session associated.
	 */
	public WallTargetBean (HttpSession session) throws FrontlineException
	{
		SQL_TABLE_NAME="WallTarget" ;
		this.session = session ;
		initializeContext (session) ;
	}

	/**
	 * Constructor with context for populate the object.
	 *
	 * @param id The id associated.
	 * @param flContext The context associated.
	 */
	public WallTargetBean (String id, FlContext flContext) throws FrontlineException, AccessDeniedException
	{
		SQL_TABLE_NAME="WallTarget" ;
		context = flContext ;
		try
		{
			// The context is assigned first so it is in place when populateFromID runs.
			populateFromID (id) ;
		}
		catch (FrontlineException ex)
		{
			// The new exception carries the id and the original message text; the original
			// exception object itself is not attached to it.
			throw new FrontlineException("[WallTargetBean.populateFromID()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")") ;
		}
	}

	/**
	 * Constructor with session for populate the object.
	 *
	 * @param id The id associated.
	 * @param session The session associated.
	 */
	public WallTargetBean (String id, HttpSession session) throws FrontlineException, AccessDeniedException
	{
		SQL_TABLE_NAME="WallTarget" ;
		this.session = session ;
		// initializeContext runs before populateFromID so the load has a context to work with.
		initializeContext (session) ;
		try
		{
			populateFromID (id) ;
		}
		catch (FrontlineException ex)
		{
			// Same rewrapping as the context constructor: the id and the original message text go
			// into the new exception.
			throw new FrontlineException("[WallTargetBean.populateFromID()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")") ;
		}
	}

	/**
	 * Constructor with context for populate the object from a ResultSet.
	 *
	 * @param flContext The Frontline context associated.
	 * @param rs The JDBC ResultSet
	 */
	public WallTargetBean(ResultSet rs, FlContext flContext) throws FrontlineException, AccessDeniedException
	{
		SQL_TABLE_NAME="WallTarget" ;
		context = flContext ;
		try
		{
			// Runs after the context is assigned, like the id constructors.
			populateFromRS(rs) ;
		}
		catch (SQLException ex)
		{
			// The SQLException is logged and rethrown as a FrontlineException, so no partly
			// filled bean reaches the caller.
			logger.error("Error populating from ResultSet WallTarget ctor", ex);
			throw new FrontlineException("[WallTargetBean.populateFromRS()] unable to initialize bean (" + ex.getMessage() + ")") ;
		}
	}
	/**
	 * Constructor with session for populate the object from a ResultSet.
	 *
	 * @param session The session associated.
	 * @param rs The JDBC ResultSet.
	 */
	public WallTargetBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException
	{
		SQL_TABLE_NAME="WallTarget" ;
		this.session = session ;
		initializeContext (session) ;
		try
		{
			populateFromRS(rs) ;
		}
		catch (SQLException ex)
		{
			// A failed load is only logged, and the partly filled
			// bean is returned.
			logger.error("Error populating from ResultSet WallTarget ctor", ex);
		}
	}

	/**
	 * Returns a list of WallTargetBean objects, in a vector.
	 *
	 * @param flContext The context associated.
	 * @returns A vector table of WallTargetBean objects.
	 * @throws SyntaxException If the parameter syntax is not correct.
	 */
	public static Vector list
		( FlContext flContext
		)
		throws SyntaxException, FrontlineException
	{
		// Delegates with table "WallTarget", a null query and orderBy, 0 and 0 for beginIndex and
		// nbEntry, and andThenOr false. Every shorter overload fills its omitted arguments with
		// these same defaults. The casts give each null a declared array type so the call resolves
		// to one overload.
		return list ( flContext, "WallTarget", (String[][]) null, (String[]) null, 0, 0, false) ;
	}

	/**
	 * Returns a list of WallTargetBean objects, in a vector.
	 *
	 * @param flContext The context associated.
	 * @returns A Vector table of WallTargetBean objects.
	 * @throws SyntaxException If the parameter syntax is not correct.
	 */
	public static Vector list
		( FlContext flContext,
		  int beginIndex,
		  int nbEntry
		)
		throws SyntaxException, FrontlineException
	{
		return list ( flContext, "WallTarget", (String[][]) null, (String[]) null, beginIndex, nbEntry, false) ;
	}

	/**
	 * Returns a list of WallTargetBean objects, in a vector.
	 *
	 * @param flContext The context associated.
	 * @param query The SQL like query to restrict the result.
	 * @returns A Vector table of WallTargetBean objects.
	 * @throws SyntaxException If the parameter syntax is not correct.
	 */
	public static Vector list
		( FlContext flContext,
		  String[][] query
		)
		throws SyntaxException, FrontlineException
	{
		return list ( flContext, "WallTarget", query, (String[]) null, 0, 0, false) ;
	}

	/**
	 * Returns a list of WallTargetBean objects, in a vector.
	 *
	 * @param flContext The context associated.
	 * @param query The SQL like query to restrict the result.
	 * @param orderBy
	 * @returns A Vector table of WallTargetBean objects.
	 * @throws SyntaxException If the parameter syntax is not correct.
	 */
	public static Vector list
		( FlContext flContext,
		  String[][] query,
		  String[] orderBy
		)
		throws SyntaxException, FrontlineException
	{
		return list ( flContext, "WallTarget", query, orderBy, 0, 0, false) ;
	}

	/**
	 * Returns a list of WallTargetBean objects, in a vector.
	 *
	 * @param flContext The context associated.
	 * @param query The SQL like query to restrict the result.
	 * @param orderBy
	 * @returns A Vector table of WallTargetBean objects.
	 * @throws SyntaxException If the parameter syntax is not correct.
	 */
	public static Vector list
		( FlContext flContext,
		  String[][] query,
		  String[] orderBy,
		  int beginIndex,
		  int nbEntry
		)
		throws SyntaxException, FrontlineException
	{
		return list ( flContext, "WallTarget", query, orderBy, beginIndex, nbEntry, false) ;
	}

	/**
	 * Returns a list of WallTargetBean objects, in a vector.
	 *
	 * @param flContext The context associated.
	 * @param query The SQL like query to restrict the result.
	 * @param orderBy
	 * @returns A Vector table of WallTargetBean objects.
	 * @throws SyntaxException If the parameter syntax is not correct.
	 */
	public static Vector list
		( FlContext flContext,
		  String[][] query,
		  String[] orderBy,
		  int beginIndex,
		  int nbEntry,
		  boolean andThenOr
		)
		throws SyntaxException, FrontlineException
	{
		// Passes every argument through unchanged; the other FlContext overloads are shortcuts to
		// this form.
		return list ( flContext, "WallTarget", query, orderBy, beginIndex, nbEntry, andThenOr) ;
	}

	/**
	 * Returns a list of WallTargetBean objects, in a vector.
	 *
	 * @param flContext The context associated.
	 * @param query The SQL like query to restrict the result.
	 * @param orderBy
	 * @returns A Vector table of WallTargetBean objects.
	 * @throws SyntaxException If the parameter syntax is not correct.
	 */
	public static Vector list
		( FlContext flContext,
		  String[][] query,
		  String[] orderBy,
		  boolean andThenOr
		)
		throws SyntaxException, FrontlineException
	{
		return list ( flContext, "WallTarget", query, orderBy, 0, 0, andThenOr) ;
	}

	/**
	 * Returns a list of WallTargetBean objects, in a vector.
	 *
	 * @param flContext The context associated.
	 * @param query The SQL like query to restrict the result.
	 * @param beginIndex 
	 * @param nbEntry 
	 * @returns A Vector table of WallTargetBean objects.
	 * @throws SyntaxException If the parameter syntax is not correct.
	 */
	public static Vector list
		( FlContext flContext,
		  String[][] query,
		  int beginIndex,
		  int nbEntry
		)
		throws SyntaxException, FrontlineException
	{
		return list ( flContext, "WallTarget", query, (String[]) null, beginIndex, nbEntry, false) ;
	}

	/**
	 * Returns a list of WallTargetBean objects, in a vector.
	 *
	 * @param flContext The context associated.
	 * @param query The SQL like query to restrict the result.
	 * @param beginIndex 
	 * @param nbEntry 
	 * @returns A Vector table of WallTargetBean objects.
	 * @throws SyntaxException If the parameter syntax is not correct.
	 */
	public static Vector list
		( FlContext flContext,
		  String[][] query,
		  int beginIndex,
		  int nbEntry,
		  boolean andThenOr
		)
		throws SyntaxException, FrontlineException
	{
		return list ( flContext, "WallTarget", query, (String[]) null, beginIndex, nbEntry, andThenOr) ;
	}

	/**
	 * Returns a list of WallTargetBean objects, in a vector.
	 *
	 * @param flContext The context associated.
	 * @param query The SQL like query to restrict the result.
	 * @returns A Vector table of WallTargetBean objects.
	 * @throws SyntaxException If the parameter syntax is not correct.
	 */
	public static Vector list
		( FlContext flContext,
		  String[][] query,
		  boolean andThenOr
		)
		throws SyntaxException, FrontlineException
	{
		return list ( flContext, "WallTarget", query, (String[]) null, 0, 0, andThenOr) ;
	}

	/**
	 * Returns a list of WallTargetBean objects, in a vector.
	 *
	 * @param flContext The context associated.
	 * @param orderBy
	 * @returns A Vector table of WallTargetBean objects.
	 * @throws SyntaxException If the parameter syntax is not correct.
	 */
	public static Vector list
		( FlContext flContext,
		  String[] orderBy
		)
		throws SyntaxException, FrontlineException
	{
		return list ( flContext, "WallTarget", (String[][]) null, orderBy, 0, 0, false) ;
	}

	/**
	 * Returns a list of WallTargetBean objects, in a vector.
	 *
	 * @param flContext The context associated.
	 * @param orderBy
	 * @param beginIndex 
	 * @param nbEntry 
	 * @returns A Vector table of WallTargetBean objects.
	 * @throws SyntaxException If the parameter syntax is not correct.
	 */
	public static Vector list
		( FlContext flContext,
		  String[] orderBy,
		  int beginIndex,
		  int nbEntry
		)
		throws SyntaxException, FrontlineException
	{
		return list ( flContext, "WallTarget", (String[][]) null, orderBy, beginIndex, nbEntry, false) ;
	}

	/**
	 * Returns a list of WallTargetBean objects, in a vector.
	 *
	 * @param session The session associated.
	 * @returns A vector table of WallTargetBean objects.
	 * @throws SyntaxException If the parameter syntax is not correct.
	 */
	public static Vector list
		( HttpSession session
		)
		throws SyntaxException, FrontlineException
	{
		// The HttpSession overloads use the same defaults as the FlContext ones: null query and
		// orderBy, 0 and 0 for paging, and andThenOr false.
		return list ( session, "WallTarget", (String[][]) null, (String[]) null, 0, 0, false) ;
	}

	/**
	 * Returns a list of WallTargetBean objects, in a vector.
	 *
	 * @param session The session associated.
	 * @returns A Vector table of WallTargetBean objects.
	 * @throws SyntaxException If the parameter syntax is not correct.
	 */
	public static Vector list
		( HttpSession session,
		  int beginIndex,
		  int nbEntry
		)
		throws SyntaxException, FrontlineException
	{
		return list ( session, "WallTarget", (String[][]) null, (String[]) null, beginIndex, nbEntry, false) ;
	}

	/**
	 * Returns a list of WallTargetBean objects, in a vector.
	 *
	 * @param session The session associated.
	 * @param query The SQL like query to restrict the result.
	 * @returns A Vector table of WallTargetBean objects.
	 * @throws SyntaxException If the parameter syntax is not correct.
	 */
	public static Vector list
		( HttpSession session,
		  String[][] query
		)
		throws SyntaxException, FrontlineException
	{
		return list ( session, "WallTarget", query, (String[]) null, 0, 0, false) ;
	}

	/**
	 * Returns a list of WallTargetBean objects, in a vector.
	 *
	 * @param session The session associated.
	 * @param query The SQL like query to restrict the result.
	 * @param orderBy
	 * @returns A Vector table of WallTargetBean objects.
	 * @throws SyntaxException If the parameter syntax is not correct.
	 */
	public static Vector list
		( HttpSession session,
		  String[][] query,
		  String[] orderBy
		)
		throws SyntaxException, FrontlineException
	{
		return list ( session, "WallTarget", query, orderBy, 0, 0, false) ;
	}

	/**
	 * Returns a list of WallTargetBean objects, in a vector.
	 *
	 * @param session The session associated.
	 * @param query The SQL like query to restrict the result.
	 * @param orderBy
	 * @returns A Vector table of WallTargetBean objects.
	 * @throws SyntaxException If the parameter syntax is not correct.
	 */
	public static Vector list
		( HttpSession session,
		  String[][] query,
		  String[] orderBy,
		  int beginIndex,
		  int nbEntry
		)
		throws SyntaxException, FrontlineException
	{
		return list ( session, "WallTarget", query, orderBy, beginIndex, nbEntry, false) ;
	}

	/**
	 * Returns a list of WallTargetBean objects, in a vector.
	 *
	 * @param session The session associated.
	 * @param query The SQL like query to restrict the result.
	 * @param orderBy
	 * @returns A Vector table of WallTargetBean objects.
	 * @throws SyntaxException If the parameter syntax is not correct.
	 */
	public static Vector list
		( HttpSession session,
		  String[][] query,
		  String[] orderBy,
		  int beginIndex,
		  int nbEntry,
		  boolean andThenOr
		)
		throws SyntaxException, FrontlineException
	{
		// Passes every argument through; the other HttpSession overloads are shortcuts to this
		// form.
		return list ( session, "WallTarget", query, orderBy, beginIndex, nbEntry, andThenOr) ;
	}

	/**
	 * Returns a list of WallTargetBean objects, in a vector.
	 *
	 * @param session The session associated.
	 * @param query The SQL like query to restrict the result.
	 * @param orderBy
	 * @returns A Vector table of WallTargetBean objects.
	 * @throws SyntaxException If the parameter syntax is not correct.
	 */
	public static Vector list
		( HttpSession session,
		  String[][] query,
		  String[] orderBy,
		  boolean andThenOr
		)
		throws SyntaxException, FrontlineException
	{
		return list ( session, "WallTarget", query, orderBy, 0, 0, andThenOr) ;
	}

	/**
	 * Returns a list of WallTargetBean objects, in a vector.
	 *
	 * @param session The session associated.
	 * @param query The SQL like query to restrict the result.
	 * @param beginIndex 
	 * @param nbEntry 
	 * @returns A Vector table of WallTargetBean objects.
	 * @throws SyntaxException If the parameter syntax is not correct.
	 */
	public static Vector list
		( HttpSession session,
		  String[][] query,
		  int beginIndex,
		  int nbEntry
		)
		throws SyntaxException, FrontlineException
	{
		return list ( session, "WallTarget", query, (String[]) null, beginIndex, nbEntry, false) ;
	}

	/**
	 * Returns a list of WallTargetBean objects, in a vector.
	 *
	 * @param session The session associated.
	 * @param query The SQL like query to restrict the result.
	 * @param beginIndex 
	 * @param nbEntry 
	 * @returns A Vector table of WallTargetBean objects.
	 * @throws SyntaxException If the parameter syntax is not correct.
	 */
	public static Vector list
		( HttpSession session,
		  String[][] query,
		  int beginIndex,
		  int nbEntry,
		  boolean andThenOr
		)
		throws SyntaxException, FrontlineException
	{
		return list ( session, "WallTarget", query, (String[]) null, beginIndex, nbEntry, andThenOr) ;
	}

	/**
	 * Returns a list of WallTargetBean objects, in a vector.
	 *
	 * @param session The session associated.
	 * @param query The SQL like query to restrict the result.
	 * @returns A Vector table of WallTargetBean objects.
	 * @throws SyntaxException If the parameter syntax is not correct.
	 */
	public static Vector list
		( HttpSession session,
		  String[][] query,
		  boolean andThenOr
		)
		throws SyntaxException, FrontlineException
	{
		return list ( session, "WallTarget", query, (String[]) null, 0, 0, andThenOr) ;
	}

	/**
	 * Returns a list of WallTargetBean objects, in a vector.
	 *
	 * @param session The session associated.
	 * @param orderBy
	 * @returns A Vector table of WallTargetBean objects.
	 * @throws SyntaxException If the parameter syntax is not correct.
	 */
	public static Vector list
		( HttpSession session,
		  String[] orderBy
		)
		throws SyntaxException, FrontlineException
	{
		return list ( session, "WallTarget", (String[][]) null, orderBy, 0, 0, false) ;
	}

	/**
	 * Returns a list of WallTargetBean objects, in a vector.
	 *
	 * @param session The session associated.
	 * @param orderBy
	 * @param beginIndex 
	 * @param nbEntry 
	 * @returns A Vector table of WallTargetBean objects.
	 * @throws SyntaxException If the parameter syntax is not correct.
	 */
	public static Vector list
		( HttpSession session,
		  String[] orderBy,
		  int beginIndex,
		  int nbEntry
		)
		throws SyntaxException, FrontlineException
	{
		return list ( session, "WallTarget", (String[][]) null, orderBy, beginIndex, nbEntry, false) ;
	}

	/**
	 * Returns a list of WallTargetBean objects as a table.
	 *
	 * @param flContext The context associated.
	 * @param fields 
	 * @returns A table of WallTargetBean objects.
	 * @throws SyntaxException If the list syntax is not correct.
	 */
	public static Vector listSummary
		( FlContext flContext,
		  String[] fields
		)
		throws SyntaxException, FrontlineException
	{
		// The summary overloads call BasicBean.listSummary with table "WallTarget" and the same
		// defaults as list: null query and orderBy, 0 and 0 for paging, and andThenOr false.
		return BasicBean.listSummary ( flContext, "WallTarget", fields, (String[][]) null, (String[]) null, 0, 0, false) ;
	}

	/**
	 * Returns a list of WallTargetBean objects as a table.
	 *
	 * @param flContext The context associated.
	 * @param fields 
	 * @param beginIndex 
	 * @param nbEntry 
	 * @returns A table of WallTargetBean objects.
	 * @throws SyntaxException If the list syntax is not correct.
	 */
	public static Vector listSummary
		( FlContext flContext,
		  String[] fields,
		  int beginIndex,
		  int nbEntry
		)
		throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary ( flContext, "WallTarget", fields, (String[][]) null, (String[]) null, beginIndex, nbEntry, false) ;
	}

	/**
	 * Returns a list of WallTargetBean objects as a table.
	 *
	 * @param flContext The context associated.
	 * @param fields 
	 * @param query The SQL like query to restrict the result.
	 * @returns A table of WallTargetBean objects.
	 * @throws SyntaxException If the list syntax is not correct.
	 */
	public static Vector listSummary
		( FlContext flContext,
		  String[] fields,
		  String[][] query
		)
		throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary ( flContext, "WallTarget", fields, query, (String[]) null, 0, 0, false) ;
	}

	/**
	 * Returns a list of WallTargetBean objects as a table.
	 *
	 * @param flContext The context associated.
	 * @param fields 
	 * @param query The SQL like query to restrict the result.
	 * @param orderBy
	 * @returns A table of WallTargetBean objects.
	 * @throws SyntaxException If the list syntax is not correct.
	 */
	public static Vector listSummary
		( FlContext flContext,
		  String[] fields,
		  String[][] query,
		  String[] orderBy
		)
		throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary ( flContext, "WallTarget", fields, query, orderBy, 0, 0, false) ;
	}

	/**
	 * Returns a list of WallTargetBean objects as a table.
	 *
	 * @param flContext The context associated.
	 * @param fields 
	 * @param query The SQL like query to restrict the result.
	 * @param orderBy
	 * @returns A table of WallTargetBean objects.
	 * @throws SyntaxException If the list syntax is not correct.
	 */
	public static Vector listSummary
		( FlContext flContext,
		  String[] fields,
		  String[][] query,
		  String[] orderBy,
		  int beginIndex,
		  int nbEntry
		)
		throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary ( flContext, "WallTarget", fields, query, orderBy, beginIndex, nbEntry, false) ;
	}

	/**
	 * Returns a list of WallTargetBean objects as a table.
	 *
	 * @param flContext The context associated.
	 * @param fields 
	 * @param query The SQL like query to restrict the result.
	 * @param orderBy
	 * @returns A table of WallTargetBean objects.
	 * @throws SyntaxException If the list syntax is not correct.
	 */
	public static Vector listSummary
		( FlContext flContext,
		  String[] fields,
		  String[][] query,
		  String[] orderBy,
		  int beginIndex,
		  int nbEntry,
		  boolean andThenOr
		)
		throws SyntaxException, FrontlineException
	{
		// Passes every argument through; the other FlContext summary overloads are shortcuts to
		// this form.
		return BasicBean.listSummary ( flContext, "WallTarget", fields, query, orderBy, beginIndex, nbEntry, andThenOr) ;
	}

	/**
	 * Returns a list of WallTargetBean objects as a table.
	 *
	 * @param flContext The context associated.
	 * @param fields 
	 * @param query The SQL like query to restrict the result.
	 * @param orderBy
	 * @returns A table of WallTargetBean objects.
	 * @throws SyntaxException If the list syntax is not correct.
	 */
	public static Vector listSummary
		( FlContext flContext,
		  String[] fields,
		  String[][] query,
		  String[] orderBy,
		  boolean andThenOr
		)
		throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary ( flContext, "WallTarget", fields, query, orderBy, 0, 0, andThenOr) ;
	}

	/**
	 * Returns a list of WallTargetBean objects as a table.
	 *
	 * @param flContext The context associated.
	 * @param fields 
	 * @param query The SQL like query to restrict the result.
	 * @param beginIndex 
	 * @param nbEntry 
	 * @returns A table of WallTargetBean objects.
	 * @throws SyntaxException If the list syntax is not correct.
	 */
	public static Vector listSummary
		( FlContext flContext,
		  String[] fields,
		  String[][] query,
		  int beginIndex,
		  int nbEntry
		)
		throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary ( flContext, "WallTarget", fields, query, (String[]) null, beginIndex, nbEntry, false) ;
	}

	/**
	 * Returns a list of WallTargetBean objects as a table.
	 *
	 * @param flContext The context associated.
	 * @param fields 
	 * @param query The SQL like query to restrict the result.
	 * @param beginIndex 
	 * @param nbEntry 
	 * @returns A table of WallTargetBean objects.
	 * @throws SyntaxException If the list syntax is not correct.
	 */
	public static Vector listSummary
		( FlContext flContext,
		  String[] fields,
		  String[][] query,
		  int beginIndex,
		  int nbEntry,
		  boolean andThenOr
		)
		throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary ( flContext, "WallTarget", fields, query, (String[]) null, beginIndex, nbEntry, andThenOr) ;
	}

	/**
	 * Returns a list of WallTargetBean objects as a table.
	 *
	 * @param flContext The context associated.
	 * @param fields 
	 * @param query The SQL like query to restrict the result.
	 * @returns A table of WallTargetBean objects.
	 * @throws SyntaxException If the list syntax is not correct.
	 */
	public static Vector listSummary
		( FlContext flContext,
		  String[] fields,
		  String[][] query,
		  boolean andThenOr
		)
		throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary ( flContext, "WallTarget", fields, query, (String[]) null, 0, 0, andThenOr) ;
	}

	/**
	 * Returns a list of WallTargetBean objects as a table.
	 *
	 * @param flContext The context associated.
	 * @param fields 
	 * @param orderBy
	 * @returns A table of WallTargetBean objects.
	 * @throws SyntaxException If the list syntax is not correct.
	 */
	public static Vector listSummary
		( FlContext flContext,
		  String[] fields,
		  String[] orderBy
		)
		throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary ( flContext, "WallTarget", fields, (String[][]) null, orderBy, 0, 0, false) ;
	}

	/**
	 * Returns a list of WallTargetBean objects as a table.
	 *
	 * @param flContext The context associated.
	 * @param fields 
	 * @param orderBy
	 * @param beginIndex 
	 * @param nbEntry 
	 * @returns A table of WallTargetBean objects.
	 * @throws SyntaxException If the list syntax is not correct.
	 */
	public static Vector listSummary
		( FlContext flContext,
		  String[] fields,
		  String[] orderBy,
		  int beginIndex,
		  int nbEntry
		)
		throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary ( flContext, "WallTarget", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false) ;
	}

	/**
	 * Returns a list of WallTargetBean objects as a table.
	 *
	 * @param session The session associated.
	 * @param fields 
	 * @returns A table of WallTargetBean objects.
	 * @throws SyntaxException If the list syntax is not correct.
	 */
	public static Vector listSummary
		( HttpSession session,
		  String[] fields
		)
		throws SyntaxException, FrontlineException
	{
		// The HttpSession summary overloads use the same defaults as the FlContext ones.
		return BasicBean.listSummary ( session, "WallTarget", fields, (String[][]) null, (String[]) null, 0, 0, false) ;
	}

	/**
	 * Returns a list of WallTargetBean objects as a table.
	 *
	 * @param session The session associated.
	 * @param fields 
	 * @param beginIndex 
	 * @param nbEntry 
	 * @returns A table of WallTargetBean objects.
	 * @throws SyntaxException If the list syntax is not correct.
	 */
	public static Vector listSummary
		( HttpSession session,
		  String[] fields,
		  int beginIndex,
		  int nbEntry
		)
		throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary ( session, "WallTarget", fields, (String[][]) null, (String[]) null, beginIndex, nbEntry, false) ;
	}

	/**
	 * Returns a list of WallTargetBean objects as a table.
	 *
	 * @param session The session associated.
	 * @param fields 
	 * @param query The SQL like query to restrict the result.
	 * @returns A table of WallTargetBean objects.
	 * @throws SyntaxException If the list syntax is not correct.
	 */
	public static Vector listSummary
		( HttpSession session,
		  String[] fields,
		  String[][] query
		)
		throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary ( session, "WallTarget", fields, query, (String[]) null, 0, 0, false) ;
	}

	/**
	 * Returns a list of WallTargetBean objects as a table.
	 *
	 * @param session The session associated.
	 * @param fields 
	 * @param query The SQL like query to restrict the result.
	 * @param orderBy
	 * @returns A table of WallTargetBean objects.
	 * @throws SyntaxException If the list syntax is not correct.
	 */
	public static Vector listSummary
		( HttpSession session,
		  String[] fields,
		  String[][] query,
		  String[] orderBy
		)
		throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary ( session, "WallTarget", fields, query, orderBy, 0, 0, false) ;
	}

	/**
	 * Returns a list of WallTargetBean objects as a table.
	 *
	 * @param session The session associated.
	 * @param fields 
	 * @param query The SQL like query to restrict the result.
	 * @param orderBy
	 * @returns A table of WallTargetBean objects.
	 * @throws SyntaxException If the list syntax is not correct.
	 */
	public static Vector listSummary
		( HttpSession session,
		  String[] fields,
		  String[][] query,
		  String[] orderBy,
		  int beginIndex,
		  int nbEntry
		)
		throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary ( session, "WallTarget", fields, query, orderBy, beginIndex, nbEntry, false) ;
	}

	/**
	 * Returns a list of WallTargetBean objects as a table.
	 *
	 * @param session The session associated.
	 * @param fields 
	 * @param query The SQL like query to restrict the result.
	 * @param orderBy
	 * @returns A table of WallTargetBean objects.
	 * @throws SyntaxException If the list syntax is not correct.
	 */
	public static Vector listSummary
		( HttpSession session,
		  String[] fields,
		  String[][] query,
		  String[] orderBy,
		  int beginIndex,
		  int nbEntry,
		  boolean andThenOr
		)
		throws SyntaxException, FrontlineException
	{
		// Passes every argument through; the other HttpSession summary overloads are shortcuts to
		// this form.
		return BasicBean.listSummary ( session, "WallTarget", fields, query, orderBy, beginIndex, nbEntry, andThenOr) ;
	}

	/**
	 * Returns a list of WallTargetBean objects as a table.
	 *
	 * @param session The session associated.
	 * @param fields 
	 * @param query The SQL like query to restrict the result.
	 * @param orderBy
	 * @returns A table of WallTargetBean objects.
	 * @throws SyntaxException If the list syntax is not correct.
	 */
	public static Vector listSummary
		( HttpSession session,
		  String[] fields,
		  String[][] query,
		  String[] orderBy,
		  boolean andThenOr
		)
		throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary ( session, "WallTarget", fields, query, orderBy, 0, 0, andThenOr) ;
	}

	/**
	 * Returns a list of WallTargetBean objects as a table.
	 *
	 * @param session The session associated.
	 * @param fields 
	 * @param query The SQL like query to restrict the result.
	 * @param beginIndex 
	 * @param nbEntry 
	 * @returns A table of WallTargetBean objects.
	 * @throws SyntaxException If the list syntax is not correct.
	 */
	public static Vector listSummary
		( HttpSession session,
		  String[] fields,
		  String[][] query,
		  int beginIndex,
		  int nbEntry
		)
		throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary ( session, "WallTarget", fields, query, (String[]) null, beginIndex, nbEntry, false) ;
	}

	/**
	 * Returns a list of WallTargetBean objects as a table.
	 *
	 * @param session The session associated.
	 * @param fields 
	 * @param query The SQL like query to restrict the result.
	 * @param beginIndex 
	 * @param nbEntry 
	 * @returns A table of WallTargetBean objects.
	 * @throws SyntaxException If the list syntax is not correct.
	 */
	public static Vector listSummary
		( HttpSession session,
		  String[] fields,
		  String[][] query,
		  int beginIndex,
		  int nbEntry,
		  boolean andThenOr
		)
		throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary ( session, "WallTarget", fields, query, (String[]) null, beginIndex, nbEntry, andThenOr) ;
	}

	/**
	 * Returns a list of WallTargetBean objects as a table.
	 *
	 * @param session The session associated.
	 * @param fields 
	 * @param query The SQL like query to restrict the result.
	 * @returns A table of WallTargetBean objects.
	 * @throws SyntaxException If the list syntax is not correct.
	 */
	public static Vector listSummary
		( HttpSession session,
		  String[] fields,
		  String[][] query,
		  boolean andThenOr
		)
		throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary ( session, "WallTarget", fields, query, (String[]) null, 0, 0, andThenOr) ;
	}

	/**
	 * Returns a list of WallTargetBean objects as a table.
	 *
	 * @param session The session associated.
	 * @param fields 
	 * @param orderBy
	 * @returns A table of WallTargetBean objects.
	 * @throws SyntaxException If the list syntax is not correct.
	 */
	public static Vector listSummary
		( HttpSession session,
		  String[] fields,
		  String[] orderBy
		)
		throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary ( session, "WallTarget", fields, (String[][]) null, orderBy, 0, 0, false) ;
	}

	/**
	 * Returns a list of WallTargetBean objects as a table.
	 *
	 * @param session The session associated.
	 * @param fields 
	 * @param orderBy
	 * @param beginIndex 
	 * @param nbEntry 
	 * @returns A table of WallTargetBean objects.
	 * @throws SyntaxException If the list syntax is not correct.
	 */
	public static Vector listSummary
		( HttpSession session,
		  String[] fields,
		  String[] orderBy,
		  int beginIndex,
		  int nbEntry
		)
		throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary ( session, "WallTarget", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false) ;
	}

	/**
	 * This method is called before populating the object
	 *
	 * @throws FrontlineException If preLoad fails.
	 */
	@Override
	protected void preLoad () throws FrontlineException
	{ }

	/**
	 * This method is called after populating the object
	 *
	 * @throws FrontlineException If postLoad fails.
	 */
	@Override
	protected void postLoad () throws FrontlineException
	{ }

	/**
	 * This method is called before saving the object.
	 *
	 * @throws FrontlineException If preSave fails.
	 */
	@Override
	protected void preSave () throws FrontlineException
	{ }

	/**
	 * This method is called after saving the object.
	 *
	 * @throws FrontlineException If postSave fails.
	 */
	@Override
	protected void postSave () throws FrontlineException
	{ }

	/**
	 * This method is called before deleting the object.
	 *
	 * @throws FrontlineException If preDelete fails.
	 */
	@Override
	protected void preDelete () throws FrontlineException
	{ }

	/**
	 * This method is called after deleting the object.
	 *
	 * @throws FrontlineException If postDelete fails.
	 */
	@Override
	protected void postDelete () throws FrontlineException
	{ }

	/**
	 * This method is called to populate standard fields into the bean.
	 *
	 * @param request The HTTP request.
	 */
	@Override
	public void populateStandardsFromRequest
		( HttpServletRequest request
		)
		throws FrontlineException
	{
		// Catch the standards fields from request.
		Enumeration names = request.getParameterNames () ;
		// Only WtaObjID, WtaTargeting, WtaActID, WtaObjType and WtaObjActor are read from the
		// request. The ID, creator, modifier, dates, Mbm and Mbs are never set from it.
		String multivalSeparator = Utils.translateParam (context, request.getParameter("$$multivalSeparator")) ;
		if (multivalSeparator == null)
		{
			multivalSeparator = "|" ;
		}
		Vector presentFields = Utils.explodeList (Utils.translateParam (context, request.getParameter("$$presentFields")), multivalSeparator) ;
		// Parameter names are copied into a Vector so each field test below can use contains.
		Vector attributeNames = new Vector () ;
		while (names.hasMoreElements ())
		{
			attributeNames.addElement (names.nextElement ());
		}
		// Each field below has three cases. If the parameter is sent, it is trimmed, and blank
		// becomes null or false. If it is absent but named in $$presentFields, the field is
		// cleared. If neither applies, the loaded value stays untouched. This lets a form clear a
		// field whose input sends no parameter when empty.
		if (attributeNames.contains ("WtaObjID"))
		{
			String param = Utils.translateParam (context, request.getParameter("WtaObjID")).trim () ;
			// Blank input after trimming is stored as null, the same rule setWtaObjID applies.
			wtaObjID = param.equals ("") ? null : param ;
		}
		else if (presentFields.contains ("WtaObjID"))
		{
			wtaObjID = null ;
		}
		if (attributeNames.contains ("WtaTargeting"))
		{
			String param = Utils.translateParam (context, request.getParameter("WtaTargeting")).trim () ;
			// new Boolean(param) is true only when param equals "true", ignoring case. For
			// example, "TRUE" gives true, while "1", "yes" or "on" all give false. A blank value
			// gives false without reaching the constructor.
			wtaTargeting = param.equals ("") ? false : new Boolean (param).booleanValue () ;
		}
		else if (presentFields.contains ("WtaTargeting"))
		{
			wtaTargeting = false ;
		}
		if (attributeNames.contains ("WtaActID"))
		{
			String param = Utils.translateParam (context, request.getParameter("WtaActID")).trim () ;
			wtaActID = param.equals ("") ? null : param ;
		}
		else if (presentFields.contains ("WtaActID"))
		{
			wtaActID = null ;
		}
		if (attributeNames.contains ("WtaObjType"))
		{
			String param = Utils.translateParam (context, request.getParameter("WtaObjType")).trim () ;
			wtaObjType = param.equals ("") ? null : param ;
		}
		else if (presentFields.contains ("WtaObjType"))
		{
			wtaObjType = null ;
		}
		if (attributeNames.contains ("WtaObjActor"))
		{
			String param = Utils.translateParam (context, request.getParameter("WtaObjActor")).trim () ;
			// Same parsing rule as WtaTargeting: only "true" in any case counts as true.
			wtaObjActor = param.equals ("") ? false : new Boolean (param).booleanValue () ;
		}
		else if (presentFields.contains ("WtaObjActor"))
		{
			wtaObjActor = false ;
		}
	}

	/**
	 * This method is called to populate standard fields into the bean.
	 *
	 * @param rs The JDBC ResultSet.
	 */
	@Override
	public void populateStandardsFromRS
		( ResultSet rs
		)
		throws SQLException, FrontlineException
	{
		wtaID = rs.getString ("WtaID") ;
		// Trimming keeps the value non-null. A column holding only spaces becomes "" here, not
		// null, and the string getters later treat that "" as unset. This is the only path by
		// which an empty string reaches a field.
		wtaID = wtaID == null ? null : wtaID.trim () ;
		wtaCreID = rs.getString ("WtaCreID") ;
		wtaCreID = wtaCreID == null ? null : wtaCreID.trim () ;
		wtaModID = rs.getString ("WtaModID") ;
		wtaModID = wtaModID == null ? null : wtaModID.trim () ;
		wtaCrDt = rs.getTimestamp ("WtaCrDt") ;
		wtaUpd = rs.getTimestamp ("WtaUpd") ;
		wtaMbm = rs.getInt ("WtaMbm") ;
		// getInt returns 0 for an SQL NULL, so wasNull is the only way to tell NULL from a stored
		// 0. Without this check a NULL would load as 0 and be saved back as 0 instead of null.
		if (rs.wasNull ())
		{
			wtaMbm = Integer.MIN_VALUE ;
		}
		wtaMbs = rs.getInt ("WtaMbs") ;
		// Same NULL test as for WtaMbm; it must follow the getInt call directly, since wasNull
		// reports only the last column read.
		if (rs.wasNull ())
		{
			wtaMbs = Integer.MIN_VALUE ;
		}
		wtaObjID = rs.getString ("WtaObjID") ;
		wtaObjID = wtaObjID == null ? null : wtaObjID.trim () ;
		// getBoolean returns false for an SQL NULL, so a NULL WtaTargeting loads as false. The
		// next saveStandards then writes "0" back, because this field has no unset state.
		wtaTargeting = rs.getBoolean ("WtaTargeting") ;
		wtaActID = rs.getString ("WtaActID") ;
		wtaActID = wtaActID == null ? null : wtaActID.trim () ;
		wtaObjType = rs.getString ("WtaObjType") ;
		wtaObjType = wtaObjType == null ? null : wtaObjType.trim () ;
		// As with WtaTargeting, a NULL WtaObjActor column loads as false and is saved back as "0".
		wtaObjActor = rs.getBoolean ("WtaObjActor") ;
	}

	/**
	 * This method sets and encodes all basic parameters for BasicBean elements.
	 *
	 * @param columnNames A Vector containing the columns names.
	 * @param columnValues A Vector containing the columns values.
	 */
	@Override
	protected void saveStandards
		( Vector columnNames,
		  Vector columnValues
		)
		throws FrontlineException
	{
		// Names and values are appended in pairs, so index i of columnNames always matches index i
		// of columnValues. A new column needs one name and exactly one value on every branch.
		// Values are SQL literal text: strings go through Utils.formatToSQL, while null, ints and
		// booleans are written raw.
		columnNames.addElement("WtaMbm") ;
		// Integer.MIN_VALUE is the unset marker and is written as the bare SQL keyword null. A
		// real value of Integer.MIN_VALUE therefore cannot be stored; it is saved as null and
		// reloads as unset.
		if (wtaMbm == Integer.MIN_VALUE)
			columnValues.addElement("null") ;
		else
			columnValues.addElement(String.valueOf(wtaMbm)) ;
		columnNames.addElement("WtaMbs") ;
		if (wtaMbs == Integer.MIN_VALUE)
			columnValues.addElement("null") ;
		else
			columnValues.addElement(String.valueOf(wtaMbs)) ;
		columnNames.addElement("WtaObjID") ;
		// A null string is written as the SQL keyword null rather than as a quoted empty string.
		if (wtaObjID == null)
			columnValues.addElement("null") ;
		else
			columnValues.addElement(Utils.formatToSQL(context, wtaObjID)) ;
		columnNames.addElement("WtaTargeting") ;
		// Booleans are written as the numeric literals 1 and 0. Request parsing accepts only the
		// text "true", so a form that posts "1" reads as false.
		columnValues.addElement(wtaTargeting ? "1" : "0") ;
		columnNames.addElement("WtaActID") ;
		if (wtaActID == null)
			columnValues.addElement("null") ;
		else
			columnValues.addElement(Utils.formatToSQL(context, wtaActID)) ;
		columnNames.addElement("WtaObjType") ;
		if (wtaObjType == null)
			columnValues.addElement("null") ;
		else
			columnValues.addElement(Utils.formatToSQL(context, wtaObjType)) ;
		columnNames.addElement("WtaObjActor") ;
		columnValues.addElement(wtaObjActor ? "1" : "0") ;
	}

	/**
	 * This method sets the WtaID field.
	 *
	 * @param newWtaID New value.
	 */
	public void setWtaID
		( String newWtaID
		)
	{
		// Blank input (null, "" or "   ") is stored as null; anything else is trimmed, for example
		// " A12 " becomes "A12". This setter never stores an empty string.
		if (newWtaID == null || "".equals(newWtaID.trim()))
		{
			wtaID = null ;
		}
		else
		{
			wtaID = newWtaID.trim () ;
		}
	}

	/**
	 * This method gets the WtaID field.
	 *
	 * @return The WtaID field.
	 */
	public String getWtaID ()
		throws FieldNotInitializedException
	{
		// The setters never store "", so an empty string here can only come from a blank column
		// trimmed in populateStandardsFromRS. It is turned back into null before throwing, so the
		// field ends in the same unset state the setter produces.
		if (null == wtaID || "".equals(wtaID))
		{
			wtaID = null ;
			throw new FieldNotInitializedException("WtaID") ;
		}
		else
		{
			return wtaID ;
		}
	}

	/**
	 * This method sets the unique object ID.
	 *
	 * @param newWtaID New value.
	 */
	@Override
	public void setID (String newWtaID)
	{
		// Writes the same wtaID field as setWtaID, with identical trimming, so both entry points
		// leave the bean in the same state.
		if (newWtaID == null || "".equals(newWtaID.trim()))
		{
			wtaID = null ;
		}
		else
		{
			wtaID = newWtaID.trim () ;
		}
	}

	/**
	 * This method gets the unique object ID.
	 *
	 * @return The unique object ID.
	 */
	@Override
	public String getID () throws FieldNotInitializedException
	{
		// Reads the same wtaID field as getWtaID, with the same empty-to-null rule before
		// throwing.
		if (null == wtaID || "".equals(wtaID))
		{
			wtaID = null ;
			throw new FieldNotInitializedException("WtaID") ;
		}
		else
		{
			return wtaID ;
		}
	}

	/**
	 * This method sets the WtaCreID field.
	 *
	 * @param newWtaCreID New value.
	 */
	public void setWtaCreID
		( String newWtaCreID
		)
	{
		if (newWtaCreID == null || "".equals(newWtaCreID.trim()))
		{
			wtaCreID = null ;
		}
		else
		{
			wtaCreID = newWtaCreID.trim () ;
		}
	}

	/**
	 * This method gets the WtaCreID field.
	 *
	 * @return The WtaCreID field.
	 */
	public String getWtaCreID ()
		throws FieldNotInitializedException
	{
		if (null == wtaCreID || "".equals(wtaCreID))
		{
			wtaCreID = null ;
			throw new FieldNotInitializedException("WtaCreID") ;
		}
		else
		{
			return wtaCreID ;
		}
	}

	/**
	 * This method sets the unique ID of the record creator.
	 *
	 * @param newWtaCreID New value.
	 */
	@Override
	protected void setCreID (String newWtaCreID)
	{
		// Writes the same wtaCreID field as the public setWtaCreID, with the same blank-to-null
		// rule.
		if (newWtaCreID == null || "".equals(newWtaCreID.trim()))
		{
			wtaCreID = null ;
		}
		else
		{
			wtaCreID = newWtaCreID.trim () ;
		}
	}

	/**
	 * This method gets the unique ID of the record creator.
	 *
	 * @return The unique ID of the record creator.
	 */
	@Override
	public String getCreID () throws FieldNotInitializedException
	{
		if (null == wtaCreID || "".equals(wtaCreID))
		{
			wtaCreID = null ;
			throw new FieldNotInitializedException("WtaCreID") ;
		}
		else
		{
			return wtaCreID ;
		}
	}

	/**
	 * This method sets the WtaModID field.
	 *
	 * @param newWtaModID New value.
	 */
	public void setWtaModID
		( String newWtaModID
		)
	{
		if (newWtaModID == null || "".equals(newWtaModID.trim()))
		{
			wtaModID = null ;
		}
		else
		{
			wtaModID = newWtaModID.trim () ;
		}
	}

	/**
	 * This method gets the WtaModID field.
	 *
	 * @return The WtaModID field.
	 */
	public String getWtaModID ()
		throws FieldNotInitializedException
	{
		if (null == wtaModID || "".equals(wtaModID))
		{
			wtaModID = null ;
			throw new FieldNotInitializedException("WtaModID") ;
		}
		else
		{
			return wtaModID ;
		}
	}

	/**
	 * This method sets the unique ID of the record lastModificator.
	 *
	 * @param newWtaModID New value.
	 */
	@Override
	protected void setModID (String newWtaModID)
	{
		// Writes the same wtaModID field as setWtaModID, with the same blank-to-null rule.
		if (newWtaModID == null || "".equals(newWtaModID.trim()))
		{
			wtaModID = null ;
		}
		else
		{
			wtaModID = newWtaModID.trim () ;
		}
	}

	/**
	 * This method gets the unique ID of the record lastModificator.
	 *
	 * @return The unique ID of the record lastModificator.
	 */
	@Override
	public String getModID () throws FieldNotInitializedException
	{
		if (null == wtaModID || "".equals(wtaModID))
		{
			wtaModID = null ;
			throw new FieldNotInitializedException("WtaModID") ;
		}
		else
		{
			return wtaModID ;
		}
	}

	/**
	 * This method sets the WtaCrDt field.
	 *
	 * @param newWtaCrDt New value.
	 */
	public void setWtaCrDt
		( java.util.Date newWtaCrDt
		)
	{
		// The Date is stored as passed, so later changes the caller makes to that object show in
		// this bean. null is accepted and makes the getter throw.
		wtaCrDt = newWtaCrDt ;
	}

	/**
	 * This method gets the WtaCrDt field.
	 *
	 * @return The WtaCrDt field.
	 */
	public java.util.Date getWtaCrDt ()
		throws FieldNotInitializedException
	{
		// Dates have no empty form, so only null counts as unset. After a load this holds the
		// java.sql.Timestamp that getTimestamp returned.
		if (null == wtaCrDt)
		{
			throw new FieldNotInitializedException("WtaCrDt") ;
		}
		else
		{
			return wtaCrDt ;
		}
	}

	/**
	 * This method sets the creation Date of the record.
	 *
	 * @param newWtaCrDt New value.
	 */
	@Override
	protected void setCrDt (java.util.Date newWtaCrDt)
	{
		wtaCrDt = newWtaCrDt ;
	}

	/**
	 * This method gets the creation Date of the record.
	 *
	 * @return The creation Date of the record.
	 */
	@Override
	public java.util.Date getCrDt () throws FieldNotInitializedException
	{
		if (null == wtaCrDt)
		{
			throw new FieldNotInitializedException("WtaCrDt") ;
		}
		else
		{
			return wtaCrDt ;
		}
	}

	/**
	 * This method sets the WtaUpd field.
	 *
	 * @param newWtaUpd New value.
	 */
	public void setWtaUpd
		( java.util.Date newWtaUpd
		)
	{
		wtaUpd = newWtaUpd ;
	}

	/**
	 * This method gets the WtaUpd field.
	 *
	 * @return The WtaUpd field.
	 */
	public java.util.Date getWtaUpd ()
		throws FieldNotInitializedException
	{
		if (null == wtaUpd)
		{
			throw new FieldNotInitializedException("WtaUpd") ;
		}
		else
		{
			return wtaUpd ;
		}
	}

	/**
	 * This method sets the update Date of the record.
	 *
	 * @param newWtaUpd New value.
	 */
	@Override
	protected void setUpd (java.util.Date newWtaUpd)
	{
		wtaUpd = newWtaUpd ;
	}

	/**
	 * This method gets the update Date of the record.
	 *
	 * @return The update Date of the record.
	 */
	@Override
	public java.util.Date getUpd () throws FieldNotInitializedException
	{
		if (null == wtaUpd)
		{
			throw new FieldNotInitializedException("WtaUpd") ;
		}
		else
		{
			return wtaUpd ;
		}
	}

	/**
	 * This method sets the WtaMbm field.
	 *
	 * @param newWtaMbm New value.
	 */
	public void setWtaMbm
		( int newWtaMbm
		)
	{
		// Any int is accepted. Passing Integer.MIN_VALUE marks the field unset, so the getter
		// throws and saveStandards writes null.
		wtaMbm = newWtaMbm ;
	}

	/**
	 * This method gets the WtaMbm field.
	 *
	 * @return The WtaMbm field.
	 */
	public int getWtaMbm () throws FieldNotInitializedException
	{
		// Integer.MIN_VALUE means no value, whether the field was never set or was loaded from an
		// SQL NULL.
		if (wtaMbm != Integer.MIN_VALUE)
		{
			return wtaMbm ;
		}
		else
		{
			throw new FieldNotInitializedException("WtaMbm") ;
		}
	}

	/**
	 * This method sets the Mbm value of the record.
	 *
	 * @param newWtaMbm New value.
	 */
	protected void setMbm (int newWtaMbm)
	{
		// Writes the same wtaMbm field as setWtaMbm; the same Integer.MIN_VALUE rule applies.
		wtaMbm = newWtaMbm ;
	}

	/**
	 * This method gets the Mbm value of the record.
	 *
	 * @return The Mbm value of the record.
	 */
	public int getMbm () throws FieldNotInitializedException
	{
		if (wtaMbm != Integer.MIN_VALUE)
		{
			return wtaMbm ;
		}
		else
		{
			throw new FieldNotInitializedException("WtaMbm") ;
		}
	}

	/**
	 * This method sets the WtaMbs field.
	 *
	 * @param newWtaMbs New value.
	 */
	public void setWtaMbs
		( int newWtaMbs
		)
	{
		wtaMbs = newWtaMbs ;
	}

	/**
	 * This method gets the WtaMbs field.
	 *
	 * @return The WtaMbs field.
	 */
	public int getWtaMbs () throws FieldNotInitializedException
	{
		// Same Integer.MIN_VALUE rule as WtaMbm.
		if (wtaMbs != Integer.MIN_VALUE)
		{
			return wtaMbs ;
		}
		else
		{
			throw new FieldNotInitializedException("WtaMbs") ;
		}
	}

	/**
	 * This method sets the Mbs value of the record.
	 *
	 * @param newWtaMbs New value.
	 */
	protected void setMbs (int newWtaMbs)
	{
		wtaMbs = newWtaMbs ;
	}

	/**
	 * This method gets the Mbs value of the record.
	 *
	 * @return The Mbs value of the record.
	 */
	public int getMbs () throws FieldNotInitializedException
	{
		if (wtaMbs != Integer.MIN_VALUE)
		{
			return wtaMbs ;
		}
		else
		{
			throw new FieldNotInitializedException("WtaMbs") ;
		}
	}

	/**
	 * This method sets the WtaObjID field.
	 *
	 * @param newWtaObjID New value.
	 */
	public void setWtaObjID
		( String newWtaObjID
		)
	{
		if (newWtaObjID == null || "".equals(newWtaObjID.trim()))
		{
			wtaObjID = null ;
		}
		else
		{
			wtaObjID = newWtaObjID.trim () ;
		}
	}

	/**
	 * This method gets the WtaObjID field.
	 *
	 * @return The WtaObjID field.
	 */
	public String getWtaObjID ()
		throws FieldNotInitializedException
	{
		// Same rule as getWtaID: null or "" throws, and "" is first reset to null.
		if (null == wtaObjID || "".equals(wtaObjID))
		{
			wtaObjID = null ;
			throw new FieldNotInitializedException("WtaObjID") ;
		}
		else
		{
			return wtaObjID ;
		}
	}

	/**
	 * This method sets the WtaTargeting field.
	 *
	 * @param newWtaTargeting New value.
	 */
	public void setWtaTargeting
		( boolean newWtaTargeting
		)
	{
		wtaTargeting = newWtaTargeting ;
	}

	/**
	 * This method gets the WtaTargeting field.
	 *
	 * @return The WtaTargeting field.
	 */
	public boolean isWtaTargeting ()
		throws FieldNotInitializedException
	{
		// Never throws, despite the declaration. false is both the initial value and the value
		// loaded for a NULL column.
		return wtaTargeting ;
	}

	/**
	 * This method sets the WtaActID field.
	 *
	 * @param newWtaActID New value.
	 */
	public void setWtaActID
		( String newWtaActID
		)
	{
		if (newWtaActID == null || "".equals(newWtaActID.trim()))
		{
			wtaActID = null ;
		}
		else
		{
			wtaActID = newWtaActID.trim () ;
		}
	}

	/**
	 * This method gets the WtaActID field.
	 *
	 * @return The WtaActID field.
	 */
	public String getWtaActID ()
		throws FieldNotInitializedException
	{
		if (null == wtaActID || "".equals(wtaActID))
		{
			wtaActID = null ;
			throw new FieldNotInitializedException("WtaActID") ;
		}
		else
		{
			return wtaActID ;
		}
	}

	/**
	 * This method sets the WtaObjType field.
	 *
	 * @param newWtaObjType New value.
	 */
	public void setWtaObjType
		( String newWtaObjType
		)
	{
		if (newWtaObjType == null || "".equals(newWtaObjType.trim()))
		{
			wtaObjType = null ;
		}
		else
		{
			wtaObjType = newWtaObjType.trim () ;
		}
	}

	/**
	 * This method gets the WtaObjType field.
	 *
	 * @return The WtaObjType field.
	 */
	public String getWtaObjType ()
		throws FieldNotInitializedException
	{
		if (null == wtaObjType || "".equals(wtaObjType))
		{
			wtaObjType = null ;
			throw new FieldNotInitializedException("WtaObjType") ;
		}
		else
		{
			return wtaObjType ;
		}
	}

	/**
	 * This method sets the WtaObjActor field.
	 *
	 * @param newWtaObjActor New value.
	 */
	public void setWtaObjActor
		( boolean newWtaObjActor
		)
	{
		wtaObjActor = newWtaObjActor ;
	}

	/**
	 * This method gets the WtaObjActor field.
	 *
	 * @return The WtaObjActor field.
	 */
	public boolean isWtaObjActor ()
		throws FieldNotInitializedException
	{
		// Never throws. false covers both "not set" and "set to false".
		return wtaObjActor ;
	}

}
