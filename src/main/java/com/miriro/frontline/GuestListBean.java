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

/*
 * Bean for the GuestList table
 */

public class GuestListBean extends BasicBean implements FrontlineLoadable{
	
	
	// Log
	private static final Log logger = LogFactory.getLog(GuestListBean.class);

	/** Standard bean fields **/
	private String gliID = null;
	/**
	 * String fields hold null rather than "" once they have passed through a setter or getter.
	 */
	private String gliCreID = null;
	private String gliModID = null;
	private Date gliCrDt = null;
	private Date gliUpd = null;
	/**
	 * Integer.MIN_VALUE marks an unset int: the getters throw for it and saveStandards writes SQL
	 * null for it. A real value equal to Integer.MIN_VALUE can therefore never be held or stored.
	 */
	private int gliMbm = Integer.MIN_VALUE;
	private int gliMbs = Integer.MIN_VALUE;

	/** Mapped bean fields **/
	private String gliActID = null;
	/**
	 * Holds only non-empty strings. The setter and request parsing store null instead of an empty
	 * Vector.
	 */
	private Vector gliGuests = null;
	private String gliSguID = null;
	private String gliEvtID = null;
	private Date gliDate = null;


/*****************************************/
/***** Default constructor         *******/
/*****************************************/

	public GuestListBean() throws FrontlineException
	{
		// Every constructor sets the table name first. This one leaves context and session unset.
		SQL_TABLE_NAME = "GuestList";
	}


/*****************************************/
/***** Initialized constructors    *******/
/*****************************************/

/**
 * Creates a new bean based on the context provided.
 * No controls will be performed.
 *
 * @param flContext The Frontline context
 * @throws FrontlineException When an <i>unexpected</i> Frontline type exception occurs
 */
	public GuestListBean(FlContext flContext) throws FrontlineException
	{
		SQL_TABLE_NAME = "GuestList";
		// This constructor does not set session, and populateStandardsFromRequest passes that
		// field to the date parser.
		this.context = flContext;
	}

/**
 * Creates a new bean using the user's Frontline context retrieved from his session.
 * No controls will be performed.
 *
 * @param session The HTTP Servlet session to retrieve the user's context from
 * @throws FrontlineException When an <i>unexpected</i> Frontline type exception occurs
 */
	public GuestListBean(HttpSession session) throws FrontlineException
	{
		SQL_TABLE_NAME = "GuestList";
		// Stored before initializeContext, which receives the same session to set up the context.
		this.session = session;
		initializeContext(session);
	}

/**
 * Creates a new bean using the FlContext argument and loads its values from the database.
 * Values provided are replaced by the values retrieved from the database.
 * No controls are performed.
 *
 * @param gliID The GliID value identifying the bean to load
 * @param flContext The Frontline context
 * @throws FrontlineException When an <i>unexpected</i> Frontline type exception occurs
 * @throws AccessDeniedException When an Frontline type exception occurs
 */
	public GuestListBean(String gliID, FlContext flContext) throws FrontlineException, AccessDeniedException
	{
		SQL_TABLE_NAME = "GuestList";
		this.context = flContext;
		try
		{
			// Any values already on the bean are replaced by those loaded for gliID.
			populateFromID(gliID);
		}
		catch(FrontlineException fe)
		{
			// A FrontlineException from the load is rethrown with the requested id and the
			// original message text only. The original exception is not attached as a cause.
			throw new FrontlineException("[GuestListBean.populateFromRS()] unable to initialize bean with id = " + gliID + " (" + fe.getMessage() + ")");
		}
	}

/**
 * Creates a new bean using the user's Frontline context retrieved from his session and loads its values from the database.
 * Values provided are replaced by the values retrieved from the database.
 * No controls are performed.
 *
 * @param gliID The GliID value identifying the bean to load
 * @param session The HTTP Servlet session to retrieve the user's context from
 * @throws FrontlineException When an <i>unexpected</i> Frontline type exception occurs
 * @throws AccessDeniedException When an Frontline type exception occurs
 */
	public GuestListBean(String gliID, HttpSession session) throws FrontlineException, AccessDeniedException
	{
		SQL_TABLE_NAME = "GuestList";
		this.session = session;
		initializeContext(session);
		try
		{
			populateFromID(gliID);
		}
		catch(FrontlineException fe)
		{
			throw new FrontlineException("[GuestListBean.populateFromRS()] unable to initialize bean with id = " + gliID + " (" + fe.getMessage() + ")");
		}
	}

/**
 * Creates a new bean using the FlContext argument and using the ResultSet in order to set its values.
 *
 * @param rs The ResultSet value used to populate the bean
 * @param flContext The Frontline context
 * @throws FrontlineException When an <i>unexpected</i> Frontline type exception occurs
 * @throws AccessDeniedException When an Frontline type exception occurs
 */
	public GuestListBean(ResultSet rs, FlContext flContext) throws FrontlineException, AccessDeniedException
	{
		SQL_TABLE_NAME = "GuestList";
		this.context = flContext;
		try
		{
			populateFromRS(rs);
		}
		catch(SQLException seq)
		{
			// An SQLException is logged with its message, SQLState and vendor code, then
			// reported to the caller as a FrontlineException.
			logger.error("[GuestListBean] SQLException : " + seq.getMessage());
			logger.error("[GuestListBean] SQLState : " + seq.getSQLState());
			logger.error("[GuestListBean] Vendor : " + seq.getErrorCode());
			throw new FrontlineException("[GuestListBean.populateFromRS()] unable to initialize bean from result set (" + seq.getMessage() + ")");
		}
	}

/**
 * Creates a new bean using the user's Frontline context retrieved from his session and using the ResultSet in order to set its values.
 *
 * @param rs The ResultSet value used to populate the bean
 * @param session The HTTP Servlet session to retrieve the user's context from
 * @throws FrontlineException When an <i>unexpected</i> Frontline type exception occurs
 * @throws AccessDeniedException When an Frontline type exception occurs
 */
	public GuestListBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException
	{
		SQL_TABLE_NAME = "GuestList";
		this.session = session;
		initializeContext(session);
		try
		{
			populateFromRS(rs);
		}
		catch(SQLException seq)
		{
			// Same handling as the FlContext variant: logged, then reported as a
			// FrontlineException.
			logger.error("[GuestListBean] SQLException : " + seq.getMessage());
			logger.error("[GuestListBean] SQLState : " + seq.getSQLState());
			logger.error("[GuestListBean] Vendor : " + seq.getErrorCode());
			throw new FrontlineException("[GuestListBean.populateFromRS()] unable to initialize bean from result set (" + seq.getMessage() + ")");
		}
	}


/*****************************************/
/***** Static search methods       *******/
/*****************************************/

/**
 * Method to retrieve all objects of that type.
 *
 * @param flContext The Frontline context
 * @return A vector of GuestListBean from the database
 * @throws SyntaxException if incorrect values are passed along to the HTTP Servlet request object
 * @throws FrontlineException When an <i>unexpected</i> Frontline type exception occurs
 */
	public static Vector list(FlContext flContext) throws SyntaxException, FrontlineException {
		// The (String[][]) cast makes a bare null bind to the condition-array parameter during
		// overload resolution. Overloads without a conditions, order, paging or andThenOr argument
		// pass null, null, 0, 0 and false.
		return list(flContext, "GuestList", (String[][]) null , null, 0, 0, false);
	}

/**
 * Method to retrieve all objects of that type.
 *
 * @param flContext The Frontline context
 * @param beginIndex The row index of the first line to return (starts at 0)
 * @param nbEntry the number of lines to return
 * @return A vector of GuestListBean from the database
 * @throws SyntaxException if incorrect values are passed along to the HTTP Servlet request object
 * @throws FrontlineException When an <i>unexpected</i> Frontline type exception occurs
 */
	public static Vector list(FlContext flContext, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(flContext, "GuestList", (String[][]) null , null, beginIndex, nbEntry, false);
	}

/**
 * Method to retrieve a list of objects of that type.
 *
 * @param flContext The Frontline context
 * @param query The cross array of conditions ([]{ColumnName,Values})
 * @return A vector of GuestListBean from the database
 * @throws SyntaxException If illegal query
 * @throws FrontlineException When an <i>unexpected</i> Frontline type exception occurs
 */
	public static Vector list(FlContext flContext, String[][] query) throws SyntaxException, FrontlineException {
		// Passes 0 for both beginIndex and nbEntry, the same pair the whole-table overloads use.
		return list(flContext, "GuestList", query, null, 0, 0, false);
	}

/**
 * Method to retrieve a list of objects of that type.
 *
 * @param flContext The Frontline context
 * @param query The cross array of conditions ([]{ColumnName,Value})
 * @param orderBy an array of field names used do order the result set
 * @return A vector of GuestListBean from the database
 * @throws SyntaxException If illegal query
 * @throws FrontlineException When an <i>unexpected</i> Frontline type exception occurs
 */
	public static Vector list(FlContext flContext, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
		return list(flContext, "GuestList", query, orderBy, 0, 0, false);
	}

/**
 * Method to retrieve a list of objects of that type.
 *
 * @param flContext The Frontline context
 * @param query The cross array of conditions ([]{ColumnName,Value})
 * @param orderBy an array describing which field should be used to order the result set
 * @param beginIndex The row index of the first line to return (starts at 0)
 * @param nbEntry The number of lines to return
 * @return A vector of GuestListBean from the database
 * @throws SyntaxException If illegal query
 * @throws FrontlineException When an <i>unexpected</i> Frontline type exception occurs
 */
	public static Vector list(FlContext flContext, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(flContext, "GuestList", query, orderBy, beginIndex, nbEntry, false);
	}

/**
 * Method to retrieve a list of objects of that type.
 *
 * @param flContext The Frontline context
 * @param query The cross array of conditions ([]{ColumnName,Value})
 * @param orderBy an array describing which field should be used to order the result set
 * @param beginIndex The row index of the first line to return (starts at 0)
 * @param nbEntry The number of lines to return
 * @param andThenOr If true, all conditions will be AND'ed, else OR'ed
 * @return A vector of GuestListBean from the database
 * @throws SyntaxException If illegal query
 * @throws FrontlineException When an <i>unexpected</i> Frontline type exception occurs
 */
	public static Vector list(FlContext flContext, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		// Only the overloads that take andThenOr pass it on; all others pass false.
		return list(flContext, "GuestList", query, orderBy, beginIndex, nbEntry, andThenOr);
	}

/**
 * Method to retrieve a list of objects of that type.
 *
 * @param flContext The Frontline context
 * @param query The cross array of conditions ([]{ColumnName,Value})
 * @param orderBy an array describing which field should be used to order the result set
 * @param andThenOr If true, all conditions will be AND'ed, else OR'ed
 * @return A vector of GuestListBean from the database
 * @throws SyntaxException If illegal query
 * @throws FrontlineException When an <i>unexpected</i> Frontline type exception occurs
 */
	public static Vector list(FlContext flContext, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(flContext, "GuestList", query, orderBy, 0, 0, andThenOr);
	}

/**
 * Method to retrieve a list of objects of that type.
 *
 * @param flContext The Frontline context
 * @param query The cross array of conditions ([]{ColumnName,Value})
 * @param beginIndex The row index of the first line to return (starts at 0)
 * @param nbEntry The number of lines to return
 * @return A vector of GuestListBean from the database
 * @throws SyntaxException If illegal query
 * @throws FrontlineException When an <i>unexpected</i> Frontline type exception occurs
 */
	public static Vector list(FlContext flContext, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(flContext, "GuestList", query, null, beginIndex, nbEntry, false);
	}

/**
 * Method to retrieve a list of objects of that type.
 *
 * @param flContext The Frontline context
 * @param query The cross array of conditions ([]{ColumnName,Value})
 * @param beginIndex The row index of the first line to return (starts at 0)
 * @param nbEntry The number of lines to return
 * @param andThenOr If true, all conditions will be AND'ed, else OR'ed
 * @return A vector of GuestListBean from the database
 * @throws SyntaxException If illegal query
 * @throws FrontlineException When an <i>unexpected</i> Frontline type exception occurs
 */
	public static Vector list(FlContext flContext, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(flContext, "GuestList", query, null, beginIndex, nbEntry, andThenOr);
	}

/**
 * Method to retrieve a list of objects of that type.
 *
 * @param flContext The Frontline context
 * @param query The cross array of conditions ([]{ColumnName,Value})
 * @param andThenOr If true, all conditions will be AND'ed, else OR'ed
 * @return A vector of GuestListBean from the database
 * @throws SyntaxException If illegal query
 * @throws FrontlineException When an <i>unexpected</i> Frontline type exception occurs
 */
	public static Vector list(FlContext flContext, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(flContext, "GuestList", query, null, 0, 0, andThenOr);
	}

/**
 * Method to retrieve a list of objects of that type.
 *
 * @param flContext The Frontline context
 * @param orderBy an array of field names used do order the result set
 * @return A vector of GuestListBean from the database
 * @throws SyntaxException If illegal query (i.e. a column does not exist)
 * @throws FrontlineException When an <i>unexpected</i> Frontline type exception occurs
 */
	public static Vector list(FlContext flContext, String[] orderBy) throws SyntaxException, FrontlineException {
		return list(flContext, "GuestList", (String[][]) null, orderBy, 0, 0, false);
	}

/**
 * Method to retrieve a list of objects of that type.
 *
 * @param flContext The Frontline context
 * @param orderBy an array describing which field should be used to order the result set
 * @param beginIndex The row index of the first line to return (starts at 0)
 * @param nbEntry The number of lines to return
 * @return A vector of GuestListBean from the database
 * @throws SyntaxException If illegal query
 * @throws FrontlineException When an <i>unexpected</i> Frontline type exception occurs
 */
	public static Vector list(FlContext flContext, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(flContext, "GuestList", (String[][]) null, orderBy, beginIndex, nbEntry, false);
	}

/**
 * Method to retrieve all objects of that type.
 *
 * @param session The HTTP Servlet session to retrieve the user's context from
 * @return A vector of GuestListBean from the database
 * @throws SyntaxException if incorrect values are passed along to the HTTP Servlet request object
 * @throws FrontlineException When an <i>unexpected</i> Frontline type exception occurs
 */
	public static Vector list(HttpSession session) throws SyntaxException, FrontlineException {
		// Same defaults as the FlContext variant, passing the session through in place of a
		// context.
		return list(session, "GuestList", (String[][]) null , null, 0, 0, false);
	}

/**
 * Method to retrieve all objects of that type.
 *
 * @param session The HTTP Servlet session to retrieve the user's context from
 * @param beginIndex The row index of the first line to return (starts at 0)
 * @param nbEntry the number of lines to return
 * @return A vector of GuestListBean from the database
 * @throws SyntaxException if incorrect values are passed along to the HTTP Servlet request object
 * @throws FrontlineException When an <i>unexpected</i> Frontline type exception occurs
 */
	public static Vector list(HttpSession session, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(session, "GuestList", (String[][]) null , null, beginIndex, nbEntry, false);
	}

/**
 * Method to retrieve a list of objects of that type.
 *
 * @param session The HTTP Servlet session to retrieve the user's context from
 * @param query The cross array of conditions ([]{ColumnName,Values})
 * @return A vector of GuestListBean from the database
 * @throws SyntaxException If illegal query
 * @throws FrontlineException When an <i>unexpected</i> Frontline type exception occurs
 */
	public static Vector list(HttpSession session, String[][] query) throws SyntaxException, FrontlineException {
		return list(session, "GuestList", query, null, 0, 0, false);
	}

/**
 * Method to retrieve a list of objects of that type.
 *
 * @param session The HTTP Servlet session to retrieve the user's context from
 * @param query The cross array of conditions ([]{ColumnName,Value})
 * @param orderBy an array of field names used do order the result set
 * @return A vector of GuestListBean from the database
 * @throws SyntaxException If illegal query
 * @throws FrontlineException When an <i>unexpected</i> Frontline type exception occurs
 */
	public static Vector list(HttpSession session, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
		return list(session, "GuestList", query, orderBy, 0, 0, false);
	}

/**
 * Method to retrieve a list of objects of that type.
 *
 * @param session The HTTP Servlet session to retrieve the user's context from
 * @param query The cross array of conditions ([]{ColumnName,Value})
 * @param orderBy an array describing which field should be used to order the result set
 * @param beginIndex The row index of the first line to return (starts at 0)
 * @param nbEntry The number of lines to return
 * @return A vector of GuestListBean from the database
 * @throws SyntaxException If illegal query
 * @throws FrontlineException When an <i>unexpected</i> Frontline type exception occurs
 */
	public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(session, "GuestList", query, orderBy, beginIndex, nbEntry, false);
	}

/**
 * Method to retrieve a list of objects of that type.
 *
 * @param session The HTTP Servlet session to retrieve the user's context from
 * @param query The cross array of conditions ([]{ColumnName,Value})
 * @param orderBy an array describing which field should be used to order the result set
 * @param beginIndex The row index of the first line to return (starts at 0)
 * @param nbEntry The number of lines to return
 * @param andThenOr If true, all conditions will be AND'ed, else OR'ed
 * @return A vector of GuestListBean from the database
 * @throws SyntaxException If illegal query
 * @throws FrontlineException When an <i>unexpected</i> Frontline type exception occurs
 */
	public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(session, "GuestList", query, orderBy, beginIndex, nbEntry, andThenOr);
	}

/**
 * Method to retrieve a list of objects of that type.
 *
 * @param session The HTTP Servlet session to retrieve the user's context from
 * @param query The cross array of conditions ([]{ColumnName,Value})
 * @param orderBy an array describing which field should be used to order the result set
 * @param andThenOr If true, all conditions will be AND'ed, else OR'ed
 * @return A vector of GuestListBean from the database
 * @throws SyntaxException If illegal query
 * @throws FrontlineException When an <i>unexpected</i> Frontline type exception occurs
 */
	public static Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(session, "GuestList", query, orderBy, 0, 0, andThenOr);
	}

/**
 * Method to retrieve a list of objects of that type.
 *
 * @param session The HTTP Servlet session to retrieve the user's context from
 * @param query The cross array of conditions ([]{ColumnName,Value})
 * @param beginIndex The row index of the first line to return (starts at 0)
 * @param nbEntry The number of lines to return
 * @return A vector of GuestListBean from the database
 * @throws SyntaxException If illegal query
 * @throws FrontlineException When an <i>unexpected</i> Frontline type exception occurs
 */
	public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(session, "GuestList", query, null, beginIndex, nbEntry, false);
	}

/**
 * Method to retrieve a list of objects of that type.
 *
 * @param session The HTTP Servlet session to retrieve the user's context from
 * @param query The cross array of conditions ([]{ColumnName,Value})
 * @param beginIndex The row index of the first line to return (starts at 0)
 * @param nbEntry The number of lines to return
 * @param andThenOr If true, all conditions will be AND'ed, else OR'ed
 * @return A vector of GuestListBean from the database
 * @throws SyntaxException If illegal query
 * @throws FrontlineException When an <i>unexpected</i> Frontline type exception occurs
 */
	public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(session, "GuestList", query, null, beginIndex, nbEntry, andThenOr);
	}

/**
 * Method to retrieve a list of objects of that type.
 *
 * @param session The HTTP Servlet session to retrieve the user's context from
 * @param query The cross array of conditions ([]{ColumnName,Value})
 * @param andThenOr If true, all conditions will be AND'ed, else OR'ed
 * @return A vector of GuestListBean from the database
 * @throws SyntaxException If illegal query
 * @throws FrontlineException When an <i>unexpected</i> Frontline type exception occurs
 */
	public static Vector list(HttpSession session, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(session, "GuestList", query, null, 0, 0, andThenOr);
	}

/**
 * Method to retrieve a list of objects of that type.
 *
 * @param session The HTTP Servlet session to retrieve the user's context from
 * @param orderBy an array of field names used do order the result set
 * @return A vector of GuestListBean from the database
 * @throws SyntaxException If illegal query (i.e. a column does not exist)
 * @throws FrontlineException When an <i>unexpected</i> Frontline type exception occurs
 */
	public static Vector list(HttpSession session, String[] orderBy) throws SyntaxException, FrontlineException {
		return list(session, "GuestList", (String[][]) null, orderBy, 0, 0, false);
	}

/**
 * Method to retrieve a list of objects of that type.
 *
 * @param session The HTTP Servlet session to retrieve the user's context from
 * @param orderBy an array describing which field should be used to order the result set
 * @param beginIndex The row index of the first line to return (starts at 0)
 * @param nbEntry The number of lines to return
 * @return A vector of GuestListBean from the database
 * @throws SyntaxException If illegal query
 * @throws FrontlineException When an <i>unexpected</i> Frontline type exception occurs
 */
	public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(session, "GuestList", (String[][]) null, orderBy, beginIndex, nbEntry, false);
	}


/*****************************************/
/***** Static summary search methods *****/
/*****************************************/

/**
 * Method to retrieve a summary of all objects of that type.
 *
 * @param flContext The Frontline context
 * @param fields Fields to return in the summary (without the "GliID" field)
 * @return A vector of summary of GuestListBean from the database
 * @throws SyntaxException If illegal query (i.e. a column does not exist)
 * @throws FrontlineException If anything goes wrong
 */
	public static Vector listSummary(FlContext flContext, String[] fields) throws SyntaxException, FrontlineException {
		// fields names the summary columns, GliID excluded. Unset arguments get the same defaults
		// as list: no conditions, no order, 0 and 0 for paging, and false.
		return BasicBean.listSummary(flContext, "GuestList", fields, (String[][]) null, null, 0, 0, false);
	}

/**
 * Method to retrieve a summary of all objects of that type.
 *
 * @param flContext The Frontline context
 * @param fields Fields to return in the summary (without the "GliID" field)
 * @param beginIndex The row index of the first line to return (starts at 0)
 * @param nbEntry The number of lines to return
 * @return A vector of summary of GuestListBean from the database
 * @throws SyntaxException If illegal query (i.e. a column does not exist)
 * @throws FrontlineException If anything goes wrong
 */
	public static Vector listSummary(FlContext flContext, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "GuestList", fields, (String[][]) null, null, beginIndex, nbEntry, false);
	}

/**
 * Method to retrieve a list of objects of that type.
 *
 * @param flContext The Frontline context
 * @param fields Fields to return in the summary (without the "GliID" field)
 * @param query The cross array of conditions ([]{ColumnName,Values})
 * @return A vector of summary of GuestListBean from the database
 * @throws SyntaxException If illegal query (i.e. a column does not exist)
 * @throws FrontlineException If anything goes wrong
 */
	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "GuestList", fields, query, null, 0, 0, false);
	}

/**
 * Method to retrieve a list of objects of that type.
 *
 * @param flContext The Frontline context
 * @param fields Fields to return in the summary (without the "GliID" field)
 * @param query The cross array of conditions ([]{ColumnName,Value})
 * @param orderBy an array of field names used do order the result set
 * @return A vector of summary of GuestListBean from the database
 * @throws SyntaxException If illegal query (i.e. a column does not exist)
 * @throws FrontlineException If anything goes wrong
 */
	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "GuestList", fields, query, orderBy, 0, 0, false);
	}

/**
 * Method to retrieve a list of objects of that type.
 *
 * @param flContext The Frontline context
 * @param fields Fields to return in the summary (without the "GliID" field)
 * @param query The cross array of conditions ([]{ColumnName,Value})
 * @param orderBy an array describing which field should be used to order the result set
 * @param beginIndex The row index of the first line to return (starts at 0)
 * @param nbEntry The number of lines to return
 * @return A vector of summary of GuestListBean from the database
 * @throws SyntaxException If illegal query (i.e. a column does not exist)
 * @throws FrontlineException If anything goes wrong
 */
	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "GuestList", fields, query, orderBy, beginIndex, nbEntry, false);
	}

/**
 * Method to retrieve a list of objects of that type.
 *
 * @param flContext The Frontline context
 * @param fields Fields to return in the summary (without the "GliID" field)
 * @param query The cross array of conditions ([]{ColumnName,Value})
 * @param orderBy an array describing which field should be used to order the result set
 * @param beginIndex The row index of the first line to return (starts at 0)
 * @param nbEntry The number of lines to return
 * @param andThenOr If true, all conditions will be AND'ed, else OR'ed
 * @return A vector of summary of GuestListBean from the database
 * @throws SyntaxException If illegal query (i.e. a column does not exist)
 * @throws FrontlineException If anything goes wrong
 */
	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "GuestList", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
	}

/**
 * Method to retrieve a list of objects of that type.
 *
 * @param flContext The Frontline context
 * @param fields Fields to return in the summary (without the "GliID" field)
 * @param query The cross array of conditions ([]{ColumnName,Value})
 * @param orderBy an array of field names used do order the result set
 * @param andThenOr If true, all conditions will be AND'ed, else OR'ed
 * @return A vector of summary of GuestListBean from the database
 * @throws SyntaxException If illegal query (i.e. a column does not exist)
 * @throws FrontlineException If anything goes wrong
 */
	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "GuestList", fields, query, orderBy, 0, 0, andThenOr);
	}

/**
 * Method to retrieve a list of objects of that type.
 *
 * @param flContext The Frontline context
 * @param fields Fields to return in the summary (without the "GliID" field)
 * @param query The cross array of conditions ([]{ColumnName,Value})
 * @param beginIndex The row index of the first line to return (starts at 0)
 * @param nbEntry The number of lines to return
 * @return A vector of summary of GuestListBean from the database
 * @throws SyntaxException If illegal query (i.e. a column does not exist)
 * @throws FrontlineException If anything goes wrong
 */
	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "GuestList", fields, query, null, beginIndex, nbEntry, false);
	}

/**
 * Method to retrieve a list of objects of that type.
 *
 * @param flContext The Frontline context
 * @param fields Fields to return in the summary (without the "GliID" field)
 * @param query The cross array of conditions ([]{ColumnName,Value})
 * @param beginIndex The row index of the first line to return (starts at 0)
 * @param nbEntry The number of lines to return
 * @param andThenOr If true, all conditions will be AND'ed, else OR'ed
 * @return A vector of summary of GuestListBean from the database
 * @throws SyntaxException If illegal query (i.e. a column does not exist)
 * @throws FrontlineException If anything goes wrong
 */
	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "GuestList", fields, query, null, beginIndex, nbEntry, andThenOr);
	}

/**
 * Method to retrieve a list of objects of that type.
 *
 * @param flContext The Frontline context
 * @param fields Fields to return in the summary (without the "GliID" field)
 * @param query The cross array of conditions ([]{ColumnName,Value})
 * @param andThenOr If true, all conditions will be AND'ed, else OR'ed
 * @return A vector of summary of GuestListBean from the database
 * @throws SyntaxException If illegal query (i.e. a column does not exist)
 * @throws FrontlineException If anything goes wrong
 */
	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "GuestList", fields, query, null, 0, 0, andThenOr);
	}

/**
 * Method to retrieve a list of objects of that type.
 *
 * @param flContext The Frontline context
 * @param fields Fields to return in the summary (without the "GliID" field)
 * @param orderBy an array of field names used do order the result set
 * @return A vector of summary of GuestListBean from the database
 * @throws SyntaxException If illegal query (i.e. a column does not exist)
 * @throws FrontlineException If anything goes wrong
 */
	public static Vector listSummary(FlContext flContext, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "GuestList", fields, (String[][]) null, orderBy, 0, 0, false);
	}

/**
 * Method to retrieve a list of objects of that type.
 *
 * @param flContext The Frontline context
 * @param fields Fields to return in the summary (without the "GliID" field)
 * @param orderBy an array describing which field should be used to order the result set
 * @param beginIndex The row index of the first line to return (starts at 0)
 * @param nbEntry The number of lines to return
 * @return A vector of summary of GuestListBean from the database
 * @throws SyntaxException If illegal query (i.e. a column does not exist)
 * @throws FrontlineException If anything goes wrong
 */
	public static Vector listSummary(FlContext flContext, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "GuestList", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
	}

/**
 * Method to retrieve a summary of all objects of that type.
 *
 * @param session The HTTP Servlet session to retrieve the user's context from
 * @param fields (without the "GliID" field)
 * @return A vector of summary of GuestListBean from the database
 * @throws SyntaxException If illegal query (i.e. a column does not exist)
 * @throws FrontlineException If anything goes wrong
 */
	public static Vector listSummary(HttpSession session, String[] fields) throws SyntaxException, FrontlineException {
		// Same defaults as the FlContext summary variant, passing the session through in place of
		// a context.
		return BasicBean.listSummary(session, "GuestList", fields, (String[][]) null, null, 0, 0, false);
	}

/**
 * Method to retrieve a summary of all objects of that type.
 *
 * @param session The HTTP Servlet session to retrieve the user's context from
 * @param fields (without the "GliID" field)
 * @param beginIndex The row index of the first line to return (starts at 0)
 * @param nbEntry The number of lines to return
 * @return A vector of summary of GuestListBean from the database
 * @throws SyntaxException If illegal query (i.e. a column does not exist)
 * @throws FrontlineException If anything goes wrong
 */
	public static Vector listSummary(HttpSession session, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "GuestList", fields, (String[][]) null, null, beginIndex, nbEntry, false);
	}

/**
 * Method to retrieve a list of objects of that type.
 *
 * @param session The HTTP Servlet session to retrieve the user's context from
 * @param fields (without the "GliID" field)
 * @param query The cross array of conditions ([]{ColumnName,Values})
 * @return A vector of summary of GuestListBean from the database
 * @throws SyntaxException If illegal query (i.e. a column does not exist)
 * @throws FrontlineException If anything goes wrong
 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "GuestList", fields, query, null, 0, 0, false);
	}

/**
 * Method to retrieve a list of objects of that type.
 *
 * @param session The HTTP Servlet session to retrieve the user's context from
 * @param fields (without the "GliID" field)
 * @param query The cross array of conditions ([]{ColumnName,Value})
 * @param orderBy an array of field names used do order the result set
 * @return A vector of summary of GuestListBean from the database
 * @throws SyntaxException If illegal query (i.e. a column does not exist)
 * @throws FrontlineException If anything goes wrong
 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "GuestList", fields, query, orderBy, 0, 0, false);
	}

/**
 * Method to retrieve a list of objects of that type.
 *
 * @param session The HTTP Servlet session to retrieve the user's context from
 * @param fields (without the "GliID" field)
 * @param query The cross array of conditions ([]{ColumnName,Value})
 * @param orderBy an array describing which field should be used to order the result set
 * @param beginIndex The row index of the first line to return (starts at 0)
 * @param nbEntry The number of lines to return
 * @return A vector of summary of GuestListBean from the database
 * @throws SyntaxException If illegal query (i.e. a column does not exist)
 * @throws FrontlineException If anything goes wrong
 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "GuestList", fields, query, orderBy, beginIndex, nbEntry, false);
	}

/**
 * Method to retrieve a list of objects of that type.
 *
 * @param session The HTTP Servlet session to retrieve the user's context from
 * @param fields (without the "GliID" field)
 * @param query The cross array of conditions ([]{ColumnName,Value})
 * @param orderBy an array describing which field should be used to order the result set
 * @param beginIndex The row index of the first line to return (starts at 0)
 * @param nbEntry The number of lines to return
 * @param andThenOr If true, all conditions will be AND'ed, else OR'ed
 * @return A vector of summary of GuestListBean from the database
 * @throws SyntaxException If illegal query (i.e. a column does not exist)
 * @throws FrontlineException If anything goes wrong
 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "GuestList", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
	}

/**
 * Method to retrieve a list of objects of that type.
 *
 * @param session The HTTP Servlet session to retrieve the user's context from
 * @param fields (without the "GliID" field)
 * @param query The cross array of conditions ([]{ColumnName,Value})
 * @param orderBy an array of field names used do order the result set
 * @param andThenOr If true, all conditions will be AND'ed, else OR'ed
 * @return A vector of summary of GuestListBean from the database
 * @throws SyntaxException If illegal query (i.e. a column does not exist)
 * @throws FrontlineException If anything goes wrong
 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "GuestList", fields, query, orderBy, 0, 0, andThenOr);
	}

/**
 * Method to retrieve a list of objects of that type.
 *
 * @param session The HTTP Servlet session to retrieve the user's context from
 * @param fields (without the "GliID" field)
 * @param query The cross array of conditions ([]{ColumnName,Value})
 * @param beginIndex The row index of the first line to return (starts at 0)
 * @param nbEntry The number of lines to return
 * @return A vector of summary of GuestListBean from the database
 * @throws SyntaxException If illegal query (i.e. a column does not exist)
 * @throws FrontlineException If anything goes wrong
 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "GuestList", fields, query, null, beginIndex, nbEntry, false);
	}

/**
 * Method to retrieve a list of objects of that type.
 *
 * @param session The HTTP Servlet session to retrieve the user's context from
 * @param fields (without the "GliID" field)
 * @param query The cross array of conditions ([]{ColumnName,Value})
 * @param beginIndex The row index of the first line to return (starts at 0)
 * @param nbEntry The number of lines to return
 * @param andThenOr If true, all conditions will be AND'ed, else OR'ed
 * @return A vector of summary of GuestListBean from the database
 * @throws SyntaxException If illegal query (i.e. a column does not exist)
 * @throws FrontlineException If anything goes wrong
 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "GuestList", fields, query, null, beginIndex, nbEntry, andThenOr);
	}

/**
 * Method to retrieve a list of objects of that type.
 *
 * @param session The HTTP Servlet session to retrieve the user's context from
 * @param fields (without the "GliID" field)
 * @param query The cross array of conditions ([]{ColumnName,Value})
 * @param andThenOr If true, all conditions will be AND'ed, else OR'ed
 * @return A vector of summary of GuestListBean from the database
 * @throws SyntaxException If illegal query (i.e. a column does not exist)
 * @throws FrontlineException If anything goes wrong
 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "GuestList", fields, query, null, 0, 0, andThenOr);
	}

/**
 * Method to retrieve a list of objects of that type.
 *
 * @param session The HTTP Servlet session to retrieve the user's context from
 * @param fields (without the "GliID" field)
 * @param orderBy an array of field names used do order the result set
 * @return A vector of summary of GuestListBean from the database
 * @throws SyntaxException If illegal query (i.e. a column does not exist)
 * @throws FrontlineException If anything goes wrong
 */
	public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "GuestList", fields, (String[][]) null, orderBy, 0, 0, false);
	}

/**
 * Method to retrieve a list of objects of that type.
 *
 * @param session The HTTP Servlet session to retrieve the user's context from
 * @param fields (without the "GliID" field)
 * @param orderBy an array describing which field should be used to order the result set
 * @param beginIndex The row index of the first line to return (starts at 0)
 * @param nbEntry The number of lines to return
 * @return A vector of summary of GuestListBean from the database
 * @throws SyntaxException If illegal query (i.e. a column does not exist)
 * @throws FrontlineException If anything goes wrong
 */
	public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "GuestList", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
	}


/********************************************/
/*  Method to override in order to get some */
/* extra actions performed                  */
/********************************************/

	// <fl:comment>Methode executee juste avant la sauvegarde des donnees</fl:comment>
	@Override
	protected void preSave() throws FrontlineException
	{
	}

	// <fl:comment>Methode executee juste apres la sauvegarde des donnees</fl:comment>
	@Override
	protected void postSave() throws FrontlineException
	{
	}

	// <fl:comment>Methode executee juste avant la suppression de l'enregistrement</fl:comment>
	@Override
	protected void preDelete() throws FrontlineException
	{
	}

	// <fl:comment>Methode executee juste apres suppression de l'enregistrement</fl:comment>
	@Override
	protected void postDelete() throws FrontlineException
	{
	}

	// <fl:comment>Methode executee juste avant le chargement des donnees</fl:comment>
	@Override
	protected void preLoad() throws FrontlineException
	{
	}

	// <fl:comment>Methode executee juste apres le chargement des donnees</fl:comment>
	@Override
	protected void postLoad() throws FrontlineException
	{
	}


/*****************************************/
/*******  Extracting values    ***********/
/*********  from an HttpRequest ***********/
/*****************************************/

	@Override
	public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException
	{
		Enumeration names = request.getParameterNames();
		String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
		// Read before $$presentFields, because that list and every multi-valued parameter below
		// are split with this separator. The client must use the same separator, or values will
		// not split where it expects.
		if (multivalSeparator == null)
			multivalSeparator = "|"; // default separator that won't get in the way
		// $$presentFields lists the fields the form displayed. A field named there but absent from
		// the parameters is set to null below. This lets a control that submits nothing when
		// empty, such as a multi-select with no choice, still clear the stored value. A field
		// neither sent nor listed keeps its current value.
		Vector presentFields = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);
		// Parameter names are collected first so presence is tested apart from value. A parameter
		// sent with an empty value counts as present and clears the field through the blank rule.
		Vector attributeNames = new Vector();
		String param = null;
		while (names.hasMoreElements())
			attributeNames.addElement(names.nextElement());

		if (attributeNames.contains("GliActID"))
		{
			param = Utils.translateParam(context, request.getParameter("GliActID")).trim();
			// Blank after trimming is stored as null, matching what the setters do, so "" never
			// reaches the field from a request.
			gliActID = param.equals("") ? null : param;
		}
		else if (presentFields.contains("GliActID"))
			gliActID = null;

		if (attributeNames.contains("GliGuests"))
		{
			// Every value of the parameter is taken, not just the first, and each is trimmed
			// before the split below.
			String[] params = Utils.translateParameterValues(context, request.getParameterValues("GliGuests"));


			// Handle Strings

			Vector newValues = new Vector();
			for (int i = 0; i < params.length; i++)
				newValues.addElement(params[i].trim());

			// Only a single submitted value is split on the separator. When several values arrive
			// under GliGuests they are kept whole, so "a|b" alone gives [a, b], but "a|b" and "c"
			// sent together give ["a|b", "c"].
			if (newValues.size() == 1)
			{
				newValues = Utils.explodeList((String) newValues.elementAt(0), multivalSeparator);
			}

			Vector values = new Vector();
			for (int i = 0; i < newValues.size(); i++)
			{
				param = (String) newValues.elementAt(i);
				// Null and empty pieces are dropped, such as those from "a||b" or a trailing
				// separator. Only the submitted values were trimmed, and pieces produced by the
				// split are not trimmed here.
				if (param != null && !"".equals(param))
					values.addElement(param);
			}

			// An empty result is stored as null, never as an empty Vector, the same rule
			// setGliGuests and getGliGuests keep.
			if (values.size() == 0)
				gliGuests = null;
			else
				gliGuests = values;
		}
		else if (presentFields.contains("GliGuests"))
			gliGuests = null;

		if (attributeNames.contains("GliSguID"))
		{
			// Same blank-to-null rule as GliActID; a parameter sent empty clears the field.
			param = Utils.translateParam(context, request.getParameter("GliSguID")).trim();
			gliSguID = param.equals("") ? null : param;
		}
		else if (presentFields.contains("GliSguID"))
			gliSguID = null;

		if (attributeNames.contains("GliEvtID"))
		{
			// Same blank-to-null rule as GliActID.
			param = Utils.translateParam(context, request.getParameter("GliEvtID")).trim();
			gliEvtID = param.equals("") ? null : param;
		}
		else if (presentFields.contains("GliEvtID"))
			gliEvtID = null;

		if (attributeNames.contains("GliDate"))
		{
			param = Utils.translateParam(context, request.getParameter("GliDate")).trim();
			try
			{
				// An empty value clears the date without parsing. Anything else is parsed by
				// Utils.formatDateFromWeb, which is given the session, not the context.
				gliDate = param.equals("") ? null : Utils.formatDateFromWeb(session, param);
			}
			catch (DateParseException dpe)
			{
				// The parse message is replaced by a fixed one, and gliDate keeps its earlier
				// value because the assignment never ran. Fields handled above this one have
				// already been changed when this is thrown.
				throw new FrontlineException("Cannot parse gliDate field value as a Date");
			}
		}
		else if (presentFields.contains("GliDate"))
			gliDate = null;

	}


/*****************************************/
/*******  Extracting values    ***********/
/*************  from result set **********/
/*****************************************/

	@Override
	public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException
	{
		// Obtained before any column is read; only the GliGuests lookup below uses it.
		DataDictionary dico = getContext().getDataDictionary();

		gliID	= rs.getString("GliID");
		// Trimmed on load, as the setters trim on input, and a NULL column stays null. An
		// all-space value becomes "" here, not null; the getter later treats it as unset and
		// resets it. The same rule applies to every string column below.
		gliID = gliID == null ? null : gliID.trim();
		gliCreID	= rs.getString("GliCreID");
		gliCreID = gliCreID == null ? null : gliCreID.trim();
		gliModID	= rs.getString("GliModID");
		gliModID = gliModID == null ? null : gliModID.trim();
		// getTimestamp already yields null for SQL NULL, so dates need no sentinel and are not
		// checked with wasNull.
		gliCrDt	= rs.getTimestamp("GliCrDt");
		gliUpd	= rs.getTimestamp("GliUpd");
		// JDBC getInt returns 0 for an SQL NULL, so wasNull is the only way to tell a stored 0
		// from NULL. NULL is mapped to the Integer.MIN_VALUE sentinel the rest of the bean uses.
		gliMbm	= rs.getInt("GliMbm");
		if (rs.wasNull())
			gliMbm = Integer.MIN_VALUE;
		gliMbs	= rs.getInt("GliMbs");
		if (rs.wasNull())
			gliMbs = Integer.MIN_VALUE;
		gliActID	= rs.getString("GliActID");
		gliActID = gliActID == null ? null : gliActID.trim();

		try
		{
			// GliGuests is not read from this row's columns; it is fetched by a separate
			// multi-value lookup keyed on the GliID column as read, before trimming. It relies on
			// the data dictionary entry obtained at the top of the method.
			gliGuests = dbGetMultival(dico.getFieldByName("GliGuests"), rs.getString("GliID"));
		}
		catch (FrontlineException ex)
		{
			throw new FrontlineException("[GuestListBean.populateFromRS()] unable to retrieve multival value for field GliGuests (" + ex.getMessage() + ")");
		}
		catch (Exception e)
		{
			// Any other exception, checked or runtime, becomes a FrontlineException naming its
			// class. FrontlineException is caught first so it keeps the more specific message.
			throw new FrontlineException("[GuestListBean.populateFromRS()] unknown exception on retrieving field GliGuests (" + e.getClass().getName() + " : " + e.getMessage() + ")");
		}

		gliSguID	= rs.getString("GliSguID");
		gliSguID = gliSguID == null ? null : gliSguID.trim();
		gliEvtID	= rs.getString("GliEvtID");
		gliEvtID = gliEvtID == null ? null : gliEvtID.trim();
		// Not trimmed or sentinel-mapped; a NULL column simply leaves gliDate null.
		gliDate	= rs.getTimestamp("GliDate");
	}


/*****************************************/
/*****   Preparing for save      *********/
/***** i.e. setting SQL queries  *********/
/*****************************************/

	@Override
	protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException
	{
		// Writes only GliMbm, GliMbs, GliActID, GliSguID, GliEvtID and GliDate. GliGuests and the
		// ID, creator, modifier and date stamp fields are not added to the vectors here.
		getContext().getDataDictionary();

		// Each name added to columnNames is followed by exactly one entry in columnValues, so the
		// two vectors stay index-aligned. Adding a name without its value would shift every later
		// pair onto the wrong column.
		columnNames.addElement("GliMbm");
		if (gliMbm == Integer.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(gliMbm));

		columnNames.addElement("GliMbs");
		if (gliMbs == Integer.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(gliMbs));

		columnNames.addElement("GliActID");
		if (gliActID == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context,gliActID));

		columnNames.addElement("GliSguID");
		if (gliSguID == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context,gliSguID));

		columnNames.addElement("GliEvtID");
		if (gliEvtID == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context,gliEvtID));

		columnNames.addElement("GliDate");
		if (gliDate == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context,gliDate));

	}


/*****************************************/
/*****      Setters and Getters     ******/
/*****************************************/
/*############### Standard Fields ###############*/

	public void setGliID(String newGliID)
	{
			// Blank or all-space input is stored as null, and other input is trimmed, so "  ab "
			// becomes "ab" and "   " becomes null.
			if (newGliID == null || "".equals(newGliID.trim()))
				gliID = null;
			else
				gliID = newGliID.trim();
	}

	public String getGliID() throws FieldNotInitializedException
	{
		// An empty string counts as unset, like null. The field is reset to null before throwing,
		// so later checks and saves see null. Every string getter in this class follows this rule.
		if (gliID!=null && (!"".equals(gliID)))
			return gliID;
		gliID = null;
		throw new FieldNotInitializedException("GliID");
	}

	/**
	 * setID and getID work on the same gliID field as setGliID and getGliID, so either pair sees
	 * what the other wrote.
	 */
	@Override
	public void setID(String newGliID)
	{
			if (newGliID == null || "".equals(newGliID.trim()))
				gliID = null;
			else
				gliID = newGliID.trim();
	}

	@Override
	public String getID() throws FieldNotInitializedException
	{
		if (gliID!=null && (!"".equals(gliID)))
			return gliID;
		gliID = null;
		throw new FieldNotInitializedException("GliID");
	}

	public void setGliCreID(String newGliCreID)
	{
			if (newGliCreID == null || "".equals(newGliCreID.trim()))
				gliCreID = null;
			else
				gliCreID = newGliCreID.trim();
	}

	public String getGliCreID() throws FieldNotInitializedException
	{
		if (gliCreID!=null && (!"".equals(gliCreID)))
			return gliCreID;
		gliCreID = null;
		throw new FieldNotInitializedException("GliCreID");
	}

	/**
	 * Protected override over the same gliCreID field as setGliCreID, with the same trim and
	 * blank-to-null rule.
	 */
	@Override
	protected void setCreID(String newGliCreID)
	{
			if (newGliCreID == null || "".equals(newGliCreID.trim()))
				gliCreID = null;
			else
				gliCreID = newGliCreID.trim();
	}

	@Override
	public String getCreID() throws FieldNotInitializedException
	{
		if (gliCreID!=null && (!"".equals(gliCreID)))
			return gliCreID;
		gliCreID = null;
		throw new FieldNotInitializedException("GliCreID");
	}

	public void setGliModID(String newGliModID)
	{
			if (newGliModID == null || "".equals(newGliModID.trim()))
				gliModID = null;
			else
				gliModID = newGliModID.trim();
	}

	public String getGliModID() throws FieldNotInitializedException
	{
		if (gliModID!=null && (!"".equals(gliModID)))
			return gliModID;
		gliModID = null;
		throw new FieldNotInitializedException("GliModID");
	}

	/**
	 * Same gliModID field and trimming rule as setGliModID.
	 */
	@Override
	protected void setModID(String newGliModID)
	{
			if (newGliModID == null || "".equals(newGliModID.trim()))
				gliModID = null;
			else
				gliModID = newGliModID.trim();
	}

	@Override
	public String getModID() throws FieldNotInitializedException
	{
		if (gliModID!=null && (!"".equals(gliModID)))
			return gliModID;
		gliModID = null;
		throw new FieldNotInitializedException("GliModID");
	}

	public void setGliCrDt(Date newGliCrDt)
	{
		// Null is accepted and makes the getter throw; no other check is made on the date.
		gliCrDt = newGliCrDt;
	}

	public Date getGliCrDt() throws FieldNotInitializedException
	{
		// Dates have no sentinel value; null alone means unset.
		if (gliCrDt != null )
			return gliCrDt;
		throw new FieldNotInitializedException("GliCrDt");
	}

	@Override
	protected void setCrDt(Date newGliCrDt)
	{
		gliCrDt = newGliCrDt;
	}

	@Override
	public Date getCrDt() throws FieldNotInitializedException
	{
		if (gliCrDt != null )
			return gliCrDt;
		throw new FieldNotInitializedException("GliCrDt");
	}

	public void setGliUpd(Date newGliUpd)
	{
		gliUpd = newGliUpd;
	}

	public Date getGliUpd() throws FieldNotInitializedException
	{
		if (gliUpd != null )
			return gliUpd;
		throw new FieldNotInitializedException("GliUpd");
	}

	@Override
	protected void setUpd(Date newGliUpd)
	{
		gliUpd = newGliUpd;
	}

	@Override
	public Date getUpd() throws FieldNotInitializedException
	{
		if (gliUpd != null )
			return gliUpd;
		throw new FieldNotInitializedException("GliUpd");
	}

	public void setGliMbm(int newGliMbm)
	{
		// Passing Integer.MIN_VALUE marks the field unset, so the getter throws and saveStandards
		// writes null.
		gliMbm = newGliMbm;
	}

	public int getGliMbm() throws FieldNotInitializedException
	{
		// Integer.MIN_VALUE, not 0, means unset, so 0 is a valid stored value.
		if (gliMbm != Integer.MIN_VALUE)
			return gliMbm;
		throw new FieldNotInitializedException("GliMbm");
	}

	/**
	 * Same gliMbm field as setGliMbm.
	 */
	protected void setMbm(int newGliMbm)
	{
		gliMbm = newGliMbm;
	}

	public int getMbm() throws FieldNotInitializedException
	{
		if (gliMbm != Integer.MIN_VALUE)
			return gliMbm;
		throw new FieldNotInitializedException("GliMbm");
	}

	public void setGliMbs(int newGliMbs)
	{
		gliMbs = newGliMbs;
	}

	public int getGliMbs() throws FieldNotInitializedException
	{
		if (gliMbs != Integer.MIN_VALUE)
			return gliMbs;
		throw new FieldNotInitializedException("GliMbs");
	}

	/**
	 * Same gliMbs field as setGliMbs.
	 */
	protected void setMbs(int newGliMbs)
	{
		gliMbs = newGliMbs;
	}

	public int getMbs() throws FieldNotInitializedException
	{
		if (gliMbs != Integer.MIN_VALUE)
			return gliMbs;
		throw new FieldNotInitializedException("GliMbs");
	}

/*############## Added-Fields Fields ##############*/

	public void setGliActID(String newGliActID)
	{
			if (newGliActID == null || "".equals(newGliActID.trim()))
				gliActID = null;
			else
				gliActID = newGliActID.trim();
	}

	public String getGliActID() throws FieldNotInitializedException
	{
		if (gliActID!=null && (!"".equals(gliActID)))
			return gliActID;
		gliActID = null;
		throw new FieldNotInitializedException("GliActID");
	}

	/**
	 * Copies into a new Vector, keeping only non-null, non-empty strings, which are not trimmed,
	 * unlike request input. For example ["x", "", null, " "] keeps ["x", " "]. Every element must
	 * be a String or the cast throws ClassCastException. If nothing is kept, the field becomes
	 * null.
	 */
	public void setGliGuests(Vector newGliGuests)
	{
		if (newGliGuests == null)
			gliGuests = null;
		else
		{
			String strValue = null;
			Vector values = new Vector();
			for (int i = 0; i < newGliGuests.size(); i++)
			{
				strValue = (String) newGliGuests.elementAt(i);
				if (strValue != null && (!"".equals(strValue)))
				{
					values.addElement(newGliGuests.elementAt(i));
				}
			}
			if (values.size() > 0)
				gliGuests = values;
			else
				gliGuests = null;
		}

	}

	public Vector getGliGuests() throws FieldNotInitializedException
	{
		// An empty Vector counts as unset and is replaced with null before throwing.
		if (gliGuests != null && gliGuests.size() > 0)
			return gliGuests;
		gliGuests = null;
		throw new FieldNotInitializedException("GliGuests");
	}

	public void setGliSguID(String newGliSguID)
	{
			if (newGliSguID == null || "".equals(newGliSguID.trim()))
				gliSguID = null;
			else
				gliSguID = newGliSguID.trim();
	}

	public String getGliSguID() throws FieldNotInitializedException
	{
		if (gliSguID!=null && (!"".equals(gliSguID)))
			return gliSguID;
		gliSguID = null;
		throw new FieldNotInitializedException("GliSguID");
	}

	public void setGliEvtID(String newGliEvtID)
	{
			if (newGliEvtID == null || "".equals(newGliEvtID.trim()))
				gliEvtID = null;
			else
				gliEvtID = newGliEvtID.trim();
	}

	public String getGliEvtID() throws FieldNotInitializedException
	{
		if (gliEvtID!=null && (!"".equals(gliEvtID)))
			return gliEvtID;
		gliEvtID = null;
		throw new FieldNotInitializedException("GliEvtID");
	}

	public void setGliDate(Date newGliDate)
	{
		gliDate = newGliDate;
	}

	public Date getGliDate() throws FieldNotInitializedException
	{
		if (gliDate != null )
			return gliDate;
		throw new FieldNotInitializedException("GliDate");
	}

} // End GuestListBean Class
