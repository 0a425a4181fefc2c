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
 * Bean for the StatRecords table, with one field per column. It is loaded from a ResultSet, filled
 * from HTTP request parameters, and written out as parallel name and value lists by saveStandards.
 * Nullable numbers use their type's MIN_VALUE as the NULL marker, and strings and dates use null.
 */
public  class StatRecordsBean extends BasicBean implements FrontlineLoadable
{
	private static final Log logger = LogFactory.getLog(StatRecordsBean.class);
	/**
	 * Fixed serialVersionUID. Changing it makes previously serialized instances fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 2011L;

	// Declaration of all the attributes corresponding to SQL fields
	private String sreID                  = null;
	/**
	 * String and Date fields use null for unset. The string setters never store an empty string,
	 * but loading from a result set can.
	 */
	private String sreCreID               = null;
	private String sreModID               = null;
	private Date sreCrDt                  = null;
	private Date sreUpd                   = null;
	/**
	 * Integer.MIN_VALUE marks an unset or NULL int. Loading writes it for a NULL column,
	 * saveStandards writes it out as null, and the getters refuse it with
	 * FieldNotInitializedException. The value itself therefore cannot be stored as data.
	 */
	private int sreMbm                    = Integer.MIN_VALUE;
	private int sreMbs                    = Integer.MIN_VALUE;
	private String sreSnaID               = null;
	/**
	 * Float.MIN_VALUE is the smallest positive float (about 1.4E-45), not the most negative one.
	 * Here it marks an unset SreValue. A real value equal to it is saved as SQL NULL, and
	 * getSreValue throws for it as if it had never been set.
	 */
	private float sreValue                = Float.MIN_VALUE;
	private Date sreSnapshotTime          = null;
	/**
	 * Short.MIN_VALUE (−32768) plays the same marker role for every short field: week numbers and
	 * week-years.
	 */
	private short sreSnapshotWeek         = Short.MIN_VALUE;
	/**
	 * The flag has no unset state. False is both its default and what a NULL column loads as.
	 */
	private boolean sreIsCmeRow           = false;
	private String sreAxis1String         = null;
	private int sreAxis1Integer           = Integer.MIN_VALUE;
	private String sreAxis1Ref            = null;
	private Date sreAxis1Date             = null;
	private short sreAxis1Week            = Short.MIN_VALUE;
	private String sreAxis1Fob            = null;
	private String sreAxis2String         = null;
	private int sreAxis2Integer           = Integer.MIN_VALUE;
	private String sreAxis2Ref            = null;
	private Date sreAxis2Date             = null;
	private short sreAxis2Week            = Short.MIN_VALUE;
	private String sreAxis2Fob            = null;
	private String sreAxis3String         = null;
	private int sreAxis3Integer           = Integer.MIN_VALUE;
	private String sreAxis3Ref            = null;
	private Date sreAxis3Date             = null;
	private short sreAxis3Week            = Short.MIN_VALUE;
	private String sreAxis3Fob            = null;
	private short sreSnapshotWYear        = Short.MIN_VALUE;
	private short sreAxis1WYear           = Short.MIN_VALUE;
	private short sreAxis2WYear           = Short.MIN_VALUE;
	private short sreAxis3WYear           = Short.MIN_VALUE;


	/** Creates a new instance of StatRecordsBean */
	public StatRecordsBean() throws FrontlineException
	{
		// No constructor delegates to another, so each one sets SQL_TABLE_NAME itself. A new
		// constructor must do the same.
		SQL_TABLE_NAME = "StatRecords";
	}

	public StatRecordsBean(FlContext context) throws FrontlineException
	{
		SQL_TABLE_NAME = "StatRecords";
		this.context = context;
	}

	public StatRecordsBean(HttpSession session) throws FrontlineException
	{
		// The session is stored before initializeContext is called with it. In the ID and
		// ResultSet variants, the context is in place before any loading starts.
		SQL_TABLE_NAME = "StatRecords";
		this.session = session;
		this.initializeContext(session);
	}

	public StatRecordsBean(String sreID, FlContext ctx) throws FrontlineException, AccessDeniedException
	{
		SQL_TABLE_NAME = "StatRecords";
		this.context = ctx;
		try {
			this.populateFromID(sreID);
		} catch (FrontlineException ge) {
			// Only FrontlineException is rewrapped here, with the id added to the message.
			// AccessDeniedException from populateFromID reaches the caller unchanged. The wrapped
			// exception keeps only the original message, not its stack trace.
			throw new FrontlineException("[StatRecordsBean.populateFromID()] unable to initialize bean with id = " + sreID + " (" + ge.getMessage() + ")");
		}
	}

	public StatRecordsBean(String sreID, HttpSession session) throws FrontlineException, AccessDeniedException
	{
		SQL_TABLE_NAME = "StatRecords";
		this.session = session;
		this.initializeContext(session);
		try {
			this.populateFromID(sreID);
		} catch (FrontlineException ge) {
			// Same wrapping as the context constructor; AccessDeniedException passes through
			// unchanged.
			throw new FrontlineException("[StatRecordsBean.populateFromID()] unable to initialize bean with id = " + sreID + " (" + ge.getMessage() + ")");
		}
	}

	public StatRecordsBean(ResultSet rs, FlContext ctx) throws FrontlineException, AccessDeniedException
	{
		SQL_TABLE_NAME = "StatRecords";
		this.context = ctx;
		try
		{
			this.populateFromRS(rs);
		}
		catch (SQLException sqle)
		{
			// A SQLException is logged and not rethrown. The constructor therefore returns a bean
			// that may hold only the fields read before the failure, with the rest at their
			// initial markers. FrontlineException and AccessDeniedException still reach the
			// caller.
			logger.error("Error populating from ResultSet StatRecords ctor",sqle);
		}
	}

	public StatRecordsBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException
	{
		SQL_TABLE_NAME = "StatRecords";
		this.session = session;
		this.initializeContext(session);
		try
		{
			this.populateFromRS(rs);
		}
		catch (SQLException sqle)
		{
			// Same as the context variant: a SQLException leaves a partly filled bean, and the
			// caller is not told.
			logger.error("Error populating from ResultSet StatRecords ctor",sqle);
		}
	}

	////////////////////////////////////////////////////////
	// List Methods
	////////////////////////////////////////////////////////

	/** Gets a list of all the StatRecord Entries
	 * @param context the FlContext in which to realize the SQL operation
	 * @exception SyntaxException if some of the arguments contain SQL syntax which could corrupt the underlying SQL query
	 * @exception FrontlineException if some unexpected technical error happens
	 * @return a Vector containing the list of StatRecordsBean entries
	 */
	public static Vector list(FlContext context) throws SyntaxException, FrontlineException
	{
		// Overloads without criteria, order or interval pass null, null, 0, 0 and false. All of
		// them end in the inherited list method with the table name "StatRecords".
		return list(context,"StatRecords",(String[][]) null,(String[])null,0,0,false);
	}

	/** Gets a list of all the StatRecord Entries within a given interval
	 * @param context the FlContext in which to realize the SQL operation
	 * @param begin the begin index for the elements returned
	 * @param number the maximum number of elements returned
	 * @exception SyntaxException if some of the arguments contain SQL syntax which could corrupt the underlying SQL query
	 * @exception FrontlineException if some unexpected technical error happens
	 * @return a Vector containing the list of StatRecordsBean entries
	 */
	public static Vector list(FlContext context, int begin, int number) throws SyntaxException, FrontlineException
	{
		return list(context,"StatRecords",(String[][]) null,(String[])null,begin,number,false);
	}

	/** Gets a list of the StatRecord Entries having specified characteristics
	 * @param context the FlContext in which to realize the SQL operation
	 * @param items the selection criteria
	 * @exception SyntaxException if some of the arguments contain SQL syntax which could corrupt the underlying SQL query
	 * @exception FrontlineException if some unexpected technical error happens
	 * @return a Vector containing the list of StatRecordsBean entries
	 */
	public static Vector list(FlContext context, String[][] items) throws SyntaxException, FrontlineException
	{
		return list(context,"StatRecords",items,(String[])null,0,0,false);
	}

	/** Gets a list of the StatRecord Entries having specified characteristics
	 * @param context the FlContext in which to realize the SQL operation
	 * @param items the selection criteria
	 * @param order the order in which you want the elements to be returned.
	 * @exception SyntaxException if some of the arguments contain SQL syntax which could corrupt the underlying SQL query
	 * @exception FrontlineException if some unexpected technical error happens
	 * @return a Vector containing the list of StatRecordsBean entries
	 */
	public static Vector list(FlContext context, String[][] items, String order[]) throws SyntaxException, FrontlineException
	{
		return list(context,"StatRecords",items,order,0,0,false);
	}

	/** Gets a list of the StatRecord Entries having specified characteristics within a given interval
	 * @param context the FlContext in which to realize the SQL operation
	 * @param items the selection criteria
	 * @param order the order in which you want the elements to be returned.
	 * @param begin the begin index for the elements returned
	 * @param number the maximum number of elements returned
	 * @exception SyntaxException if some of the arguments contain SQL syntax which could corrupt the underlying SQL query
	 * @exception FrontlineException if some unexpected technical error happens
	 * @return a Vector containing the list of StatRecordsBean entries
	 */
	public static Vector list(FlContext context, String[][] items, String order[], int begin, int number) throws SyntaxException, FrontlineException
	{
		return list(context,"StatRecords",items,order,begin,number,false);
	}

	/** Gets a list of the StatRecord Entries having specified characteristics within a given interval
	 * @param context the FlContext in which to realize the SQL operation
	 * @param items the selection criteria
	 * @param order the order in which you want the elements to be returned.
	 * @param begin the begin index for the elements returned
	 * @param number the maximum number of elements returned
	 * @param andThenOr the way the criteria are combined
	 * @exception SyntaxException if some of the arguments contain SQL syntax which could corrupt the underlying SQL query
	 * @exception FrontlineException if some unexpected technical error happens
	 * @return a Vector containing the list of StatRecordsBean entries
	 */
	public static Vector list(FlContext context, String[][] items, String order[], int begin, int number, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return list(context,"StatRecords",items,order,begin,number,andThenOr);
	}

	/** Gets a list of the StatRecord Entries having specified characteristics
	 * @param context the FlContext in which to realize the SQL operation
	 * @param items the selection criteria
	 * @param order the order in which you want the elements to be returned.
	 * @param andThenOr the way the criteria are combined
	 * @exception SyntaxException if some of the arguments contain SQL syntax which could corrupt the underlying SQL query
	 * @exception FrontlineException if some unexpected technical error happens
	 * @return a Vector containing the list of StatRecordsBean entries
	 */
	public static Vector list(FlContext context, String[][] items, String order[], boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return list(context,"StatRecords",items,order,0,0,andThenOr);
	}

	/** Gets a list of the StatRecord Entries having specified characteristics within a given interval
	 * @param context the FlContext in which to realize the SQL operation
	 * @param items the selection criteria
	 * @param begin the begin index for the elements returned
	 * @param number the maximum number of elements returned
	 * @exception SyntaxException if some of the arguments contain SQL syntax which could corrupt the underlying SQL query
	 * @exception FrontlineException if some unexpected technical error happens
	 * @return a Vector containing the list of StatRecordsBean entries
	 */
	public static Vector list(FlContext context, String[][] items, int begin, int number) throws SyntaxException, FrontlineException
	{
		return list(context,"StatRecords",items,(String[])null,begin,number,false);
	}

	/** Gets a list of the StatRecord Entries having specified characteristics within a given interval
	 * @param context the FlContext in which to realize the SQL operation
	 * @param items the selection criteria
	 * @param begin the begin index for the elements returned
	 * @param number the maximum number of elements returned
	 * @param andThenOr the way the criteria are combined
	 * @exception SyntaxException if some of the arguments contain SQL syntax which could corrupt the underlying SQL query
	 * @exception FrontlineException if some unexpected technical error happens
	 * @return a Vector containing the list of StatRecordsBean entries
	 */
	public static Vector list(FlContext context, String[][] items, int begin, int number, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return list(context,"StatRecords",items,(String[])null,begin,number,andThenOr);
	}

	/** Gets a list of the StatRecord Entries having specified characteristics
	 * @param context the FlContext in which to realize the SQL operation
	 * @param items the selection criteria
	 * @param andThenOr the way the criteria are combined
	 * @exception SyntaxException if some of the arguments contain SQL syntax which could corrupt the underlying SQL query
	 * @exception FrontlineException if some unexpected technical error happens
	 * @return a Vector containing the list of StatRecordsBean entries
	 */
	public static Vector list(FlContext context, String[][] items, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return list(context,"StatRecords",items,(String[])null,0,0,andThenOr);
	}

	/** Gets a list of the StatRecord Entries according to the given order
	 * @param context the FlContext in which to realize the SQL operation
	 * @param order the order in which you want the elements to be returned.
	 * @exception SyntaxException if some of the arguments contain SQL syntax which could corrupt the underlying SQL query
	 * @exception FrontlineException if some unexpected technical error happens
	 * @return a Vector containing the list of StatRecordsBean entries
	 */
	public static Vector list(FlContext context, String order[]) throws SyntaxException, FrontlineException
	{
		return list(context,"StatRecords",(String[][]) null,order,0,0,false);
	}

	/** Gets a list of the StatRecord Entries according to the given order within a given interval
	 * @param context the FlContext in which to realize the SQL operation
	 * @param order the order in which you want the elements to be returned.
	 * @param begin the begin index for the elements returned
	 * @param number the maximum number of elements returned
	 * @exception SyntaxException if some of the arguments contain SQL syntax which could corrupt the underlying SQL query
	 * @exception FrontlineException if some unexpected technical error happens
	 * @return a Vector containing the list of StatRecordsBean entries
	 */
	public static Vector list(FlContext context, String order[], int begin, int number) throws SyntaxException, FrontlineException
	{
		return list(context,"StatRecords",(String[][]) null,order,begin,number,false);
	}

	/** Gets a list of all the StatRecord Entries
	 * @param session the HttpSession object in which to realize the SQL operation
	 * @exception SyntaxException if some of the arguments contain SQL syntax which could corrupt the underlying SQL query
	 * @exception FrontlineException if some unexpected technical error happens
	 * @return a Vector containing the list of StatRecordsBean entries
	 */
	public static Vector list(HttpSession session) throws SyntaxException, FrontlineException
	{
		// The session overloads mirror the context overloads one for one, with the same defaults.
		return list(session,"StatRecords",(String[][]) null,(String[])null,0,0,false);
	}

	/** Gets a list of all the StatRecord Entries within a given interval
	 * @param session the HttpSession object in which to realize the SQL operation
	 * @param begin the begin index for the elements returned
	 * @param number the maximum number of elements returned
	 * @exception SyntaxException if some of the arguments contain SQL syntax which could corrupt the underlying SQL query
	 * @exception FrontlineException if some unexpected technical error happens
	 * @return a Vector containing the list of StatRecordsBean entries
	 */
	public static Vector list(HttpSession session, int begin, int number) throws SyntaxException, FrontlineException
	{
		return list(session,"StatRecords",(String[][]) null,(String[])null,begin,number,false);
	}

	/** Gets a list of the StatRecord Entries having specified characteristics
	 * @param session the HttpSession object in which to realize the SQL operation
	 * @param items the selection criteria
	 * @exception SyntaxException if some of the arguments contain SQL syntax which could corrupt the underlying SQL query
	 * @exception FrontlineException if some unexpected technical error happens
	 * @return a Vector containing the list of StatRecordsBean entries
	 */
	public static Vector list(HttpSession session, String[][] items) throws SyntaxException, FrontlineException
	{
		return list(session,"StatRecords",items,(String[])null,0,0,false);
	}

	/** Gets a list of the StatRecord Entries having specified characteristics
	 * @param session the HttpSession object in which to realize the SQL operation
	 * @param items the selection criteria
	 * @param order the order in which you want the elements to be returned.
	 * @exception SyntaxException if some of the arguments contain SQL syntax which could corrupt the underlying SQL query
	 * @exception FrontlineException if some unexpected technical error happens
	 * @return a Vector containing the list of StatRecordsBean entries
	 */
	public static Vector list(HttpSession session, String[][] items, String order[]) throws SyntaxException, FrontlineException
	{
		return list(session,"StatRecords",items,order,0,0,false);
	}

	/** Gets a list of the StatRecord Entries having specified characteristics within a given interval
	 * @param session the HttpSession object in which to realize the SQL operation
	 * @param items the selection criteria
	 * @param order the order in which you want the elements to be returned.
	 * @param begin the begin index for the elements returned
	 * @param number the maximum number of elements returned
	 * @exception SyntaxException if some of the arguments contain SQL syntax which could corrupt the underlying SQL query
	 * @exception FrontlineException if some unexpected technical error happens
	 * @return a Vector containing the list of StatRecordsBean entries
	 */
	public static Vector list(HttpSession session, String[][] items, String order[], int begin, int number) throws SyntaxException, FrontlineException
	{
		return list(session,"StatRecords",items,order,begin,number,false);
	}

	/** Gets a list of the StatRecord Entries having specified characteristics within a given interval
	 * @param session the HttpSession object in which to realize the SQL operation
	 * @param items the selection criteria
	 * @param order the order in which you want the elements to be returned.
	 * @param begin the begin index for the elements returned
	 * @param number the maximum number of elements returned
	 * @param andThenOr the way the criteria are combined
	 * @exception SyntaxException if some of the arguments contain SQL syntax which could corrupt the underlying SQL query
	 * @exception FrontlineException if some unexpected technical error happens
	 * @return a Vector containing the list of StatRecordsBean entries
	 */
	public static Vector list(HttpSession session, String[][] items, String order[], int begin, int number, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return list(session,"StatRecords",items,order,begin,number,andThenOr);
	}

	/** Gets a list of the StatRecord Entries having specified characteristics
	 * @param session the HttpSession object in which to realize the SQL operation
	 * @param items the selection criteria
	 * @param order the order in which you want the elements to be returned.
	 * @param andThenOr the way the criteria are combined
	 * @exception SyntaxException if some of the arguments contain SQL syntax which could corrupt the underlying SQL query
	 * @exception FrontlineException if some unexpected technical error happens
	 * @return a Vector containing the list of StatRecordsBean entries
	 */
	public static Vector list(HttpSession session, String[][] items, String order[], boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return list(session,"StatRecords",items,order,0,0,andThenOr);
	}

	/** Gets a list of the StatRecord Entries having specified characteristics within a given interval
	 * @param session the HttpSession object in which to realize the SQL operation
	 * @param items the selection criteria
	 * @param begin the begin index for the elements returned
	 * @param number the maximum number of elements returned
	 * @exception SyntaxException if some of the arguments contain SQL syntax which could corrupt the underlying SQL query
	 * @exception FrontlineException if some unexpected technical error happens
	 * @return a Vector containing the list of StatRecordsBean entries
	 */
	public static Vector list(HttpSession session, String[][] items, int begin, int number) throws SyntaxException, FrontlineException
	{
		return list(session,"StatRecords",items,(String[])null,begin,number,false);
	}

	/** Gets a list of the StatRecord Entries having specified characteristics within a given interval
	 * @param session the HttpSession object in which to realize the SQL operation
	 * @param items the selection criteria
	 * @param begin the begin index for the elements returned
	 * @param number the maximum number of elements returned
	 * @param andThenOr the way the criteria are combined
	 * @exception SyntaxException if some of the arguments contain SQL syntax which could corrupt the underlying SQL query
	 * @exception FrontlineException if some unexpected technical error happens
	 * @return a Vector containing the list of StatRecordsBean entries
	 */
	public static Vector list(HttpSession session, String[][] items, int begin, int number, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return list(session,"StatRecords",items,(String[])null,begin,number,andThenOr);
	}

	/** Gets a list of the StatRecord Entries having specified characteristics
	 * @param session the HttpSession object in which to realize the SQL operation
	 * @param items the selection criteria
	 * @param andThenOr the way the criteria are combined
	 * @exception SyntaxException if some of the arguments contain SQL syntax which could corrupt the underlying SQL query
	 * @exception FrontlineException if some unexpected technical error happens
	 * @return a Vector containing the list of StatRecordsBean entries
	 */
	public static Vector list(HttpSession session, String[][] items, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return list(session,"StatRecords",items,(String[])null,0,0,andThenOr);
	}

	/** Gets a list of the StatRecord Entries according to the given order
	 * @param session the HttpSession object in which to realize the SQL operation
	 * @param order the order in which you want the elements to be returned.
	 * @exception SyntaxException if some of the arguments contain SQL syntax which could corrupt the underlying SQL query
	 * @exception FrontlineException if some unexpected technical error happens
	 * @return a Vector containing the list of StatRecordsBean entries
	 */
	public static Vector list(HttpSession session, String order[]) throws SyntaxException, FrontlineException
	{
		return list(session,"StatRecords",(String[][]) null,order,0,0,false);
	}

	/** Gets a list of the StatRecord Entries according to the given order within a given interval
	 * @param session the HttpSession object in which to realize the SQL operation
	 * @param order the order in which you want the elements to be returned.
	 * @param begin the begin index for the elements returned
	 * @param number the maximum number of elements returned
	 * @exception SyntaxException if some of the arguments contain SQL syntax which could corrupt the underlying SQL query
	 * @exception FrontlineException if some unexpected technical error happens
	 * @return a Vector containing the list of StatRecordsBean entries
	 */
	public static Vector list(HttpSession session, String order[], int begin, int number) throws SyntaxException, FrontlineException
	{
		return list(session,"StatRecords",(String[][]) null,order,begin,number,false);
	}

	/** * Gets a list of the StatRecord Entries (summarized form) having specified characteristics */
	public static Vector listSummary(FlContext context, String[] fieldsToReport) throws SyntaxException, FrontlineException
	{
		// The listSummary overloads use the same defaults and add fieldsToReport before the
		// criteria.
		return listSummary(context,"StatRecords",fieldsToReport,(String[][])null,(String[])null,0,0,false);
	}

	/** * Gets a list of the StatRecord Entries (summarized form) having specified characteristics */
	public static Vector listSummary(FlContext context, String[] fieldsToReport, int begin, int number) throws SyntaxException, FrontlineException
	{
		return listSummary(context,"StatRecords",fieldsToReport,(String[][])null,(String[])null,begin,number,false);
	}

	/** * Gets a list of the StatRecord Entries (summarized form) having specified characteristics */
	public static Vector listSummary(FlContext context, String[] fieldsToReport, String[][] items) throws SyntaxException, FrontlineException
	{
		return listSummary(context,"StatRecords",fieldsToReport,items,(String[])null,0,0,false);
	}

	/** * Gets a list of the StatRecord Entries (summarized form) having specified characteristics */
	public static Vector listSummary(FlContext context, String[] fieldsToReport, String[][] items, String[] order) throws SyntaxException, FrontlineException
	{
		return listSummary(context,"StatRecords",fieldsToReport,items,order,0,0,false);
	}

	/** * Gets a list of the StatRecord Entries (summarized form) having specified characteristics */
	public static Vector listSummary(FlContext context, String[] fieldsToReport, String[][] items, String[] order, int begin, int number) throws SyntaxException, FrontlineException
	{
		return listSummary(context,"StatRecords",fieldsToReport,items,order,begin,number,false);
	}

	/** * Gets a list of the StatRecord Entries (summarized form) having specified characteristics */
	public static Vector listSummary(FlContext context, String[] fieldsToReport, String[][] items, String[] order, int begin, int number, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return listSummary(context,"StatRecords",fieldsToReport,items,order,begin,number,andThenOr);
	}

	/** * Gets a list of the StatRecord Entries (summarized form) having specified characteristics */
	public static Vector listSummary(FlContext context, String[] fieldsToReport, String[][] items, String[] order, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return listSummary(context,"StatRecords",fieldsToReport,items,order,0,0,andThenOr);
	}

	/** * Gets a list of the StatRecord Entries (summarized form) having specified characteristics */
	public static Vector listSummary(FlContext context, String[] fieldsToReport, String[][] items, int begin, int number) throws SyntaxException, FrontlineException
	{
		return listSummary(context,"StatRecords",fieldsToReport,items,(String[])null,begin,number,false);
	}

	/** * Gets a list of the StatRecord Entries (summarized form) having specified characteristics */
	public static Vector listSummary(FlContext context, String[] fieldsToReport, String[][] items, int begin, int number, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return listSummary(context,"StatRecords",fieldsToReport,items,(String[])null,begin,number,andThenOr);
	}

	/** * Gets a list of the StatRecord Entries (summarized form) having specified characteristics */
	public static Vector listSummary(FlContext context, String[] fieldsToReport, String[][] items, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return listSummary(context,"StatRecords",fieldsToReport,items,(String[])null,0,0,andThenOr);
	}

	/** * Gets a list of the StatRecord Entries (summarized form) having specified characteristics */
	public static Vector listSummary(FlContext context, String[] fieldsToReport, String[] order) throws SyntaxException, FrontlineException
	{
		return listSummary(context,"StatRecords",fieldsToReport,(String[][])null,order,0,0,false);
	}

	/** * Gets a list of the StatRecord Entries (summarized form) having specified characteristics */
	public static Vector listSummary(FlContext context, String[] fieldsToReport, String[] order, int begin, int number) throws SyntaxException, FrontlineException
	{
		return listSummary(context,"StatRecords",fieldsToReport,(String[][])null,order,begin,number,false);
	}

	/** * Gets a list of the StatRecord Entries (summarized form) having specified characteristics */
	public static Vector listSummary(HttpSession session, String[] fieldsToReport) throws SyntaxException, FrontlineException
	{
		return listSummary(session,"StatRecords",fieldsToReport,(String[][])null,(String[])null,0,0,false);
	}

	/** * Gets a list of the StatRecord Entries (summarized form) having specified characteristics */
	public static Vector listSummary(HttpSession session, String[] fieldsToReport, int begin, int number) throws SyntaxException, FrontlineException
	{
		return listSummary(session,"StatRecords",fieldsToReport,(String[][])null,(String[])null,begin,number,false);
	}

	/** * Gets a list of the StatRecord Entries (summarized form) having specified characteristics */
	public static Vector listSummary(HttpSession session, String[] fieldsToReport, String[][] items) throws SyntaxException, FrontlineException
	{
		return listSummary(session,"StatRecords",fieldsToReport,items,(String[])null,0,0,false);
	}

	/** * Gets a list of the StatRecord Entries (summarized form) having specified characteristics */
	public static Vector listSummary(HttpSession session, String[] fieldsToReport, String[][] items, String[] order) throws SyntaxException, FrontlineException
	{
		return listSummary(session,"StatRecords",fieldsToReport,items,order,0,0,false);
	}

	/** * Gets a list of the StatRecord Entries (summarized form) having specified characteristics */
	public static Vector listSummary(HttpSession session, String[] fieldsToReport, String[][] items, String[] order, int begin, int number) throws SyntaxException, FrontlineException
	{
		return listSummary(session,"StatRecords",fieldsToReport,items,order,begin,number,false);
	}

	/** * Gets a list of the StatRecord Entries (summarized form) having specified characteristics */
	public static Vector listSummary(HttpSession session, String[] fieldsToReport, String[][] items, String[] order, int begin, int number, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return listSummary(session,"StatRecords",fieldsToReport,items,order,begin,number,andThenOr);
	}

	/** * Gets a list of the StatRecord Entries (summarized form) having specified characteristics */
	public static Vector listSummary(HttpSession session, String[] fieldsToReport, String[][] items, String[] order, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return listSummary(session,"StatRecords",fieldsToReport,items,order,0,0,andThenOr);
	}

	/** * Gets a list of the StatRecord Entries (summarized form) having specified characteristics */
	public static Vector listSummary(HttpSession session, String[] fieldsToReport, String[][] items, int begin, int number) throws SyntaxException, FrontlineException
	{
		return listSummary(session,"StatRecords",fieldsToReport,items,(String[])null,begin,number,false);
	}

	/** * Gets a list of the StatRecord Entries (summarized form) having specified characteristics */
	public static Vector listSummary(HttpSession session, String[] fieldsToReport, String[][] items, int begin, int number, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return listSummary(session,"StatRecords",fieldsToReport,items,(String[])null,begin,number,andThenOr);
	}

	/** * Gets a list of the StatRecord Entries (summarized form) having specified characteristics */
	public static Vector listSummary(HttpSession session, String[] fieldsToReport, String[][] items, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return listSummary(session,"StatRecords",fieldsToReport,items,(String[])null,0,0,andThenOr);
	}

	/** * Gets a list of the StatRecord Entries (summarized form) having specified characteristics */
	public static Vector listSummary(HttpSession session, String[] fieldsToReport, String[] order) throws SyntaxException, FrontlineException
	{
		return listSummary(session,"StatRecords",fieldsToReport,(String[][])null,order,0,0,false);
	}

	/** * Gets a list of the StatRecord Entries (summarized form) having specified characteristics */
	public static Vector listSummary(HttpSession session, String[] fieldsToReport, String[] order, int begin, int number) throws SyntaxException, FrontlineException
	{
		return listSummary(session,"StatRecords",fieldsToReport,(String[][])null,order,begin,number,false);
	}

	////////////////////////////////////////////////////////
	// Events Methods
	////////////////////////////////////////////////////////

	/** Event triggered before the load of memorable
	 */
	protected void preLoad() throws FrontlineException {}

	/** Event triggered after the load performed
	 */
	protected void postLoad() throws FrontlineException {}

	/** Event triggered before the save of the memorable
	 */
	protected void preSave() throws FrontlineException {}

	/** Event triggered after the save performed
	 * @exception FrontlineException if something went wrong
	 */
	protected void postSave() throws FrontlineException {}

	/** Event triggered before the deletion of the memorable
	 */
	protected void preDelete() throws FrontlineException {}

	/** Event triggered after the deletion performed
	 * @exception FrontlineException if something went wrong
	 */
	protected void postDelete() throws FrontlineException {}

	////////////////////////////////////////////////////////
	// Request Population Methods
	////////////////////////////////////////////////////////

	/** populate the entry-specific attributes from the request parameters */
	public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException
	{
		// Each field below has three outcomes. If its parameter is in the request, it is parsed
		// and stored, and a blank value becomes the field's empty value. If it is missing from the
		// request but named in $$presentFields, it is reset to its empty value. If it is in
		// neither, it keeps its current value. Empty values are null for strings and dates, the
		// type's MIN_VALUE for numbers, and false for the flag. SreID, SreCreID, SreModID,
		// SreCrDt, SreUpd, SreMbm and SreMbs are never read from the request.
		Enumeration paramNames                 = request.getParameterNames();
		String separator                       = Utils.translateParam(context,request.getParameter("$$multivalSeparator"));
		separator                              = (separator == null ? "|" : separator);
		// $$presentFields is the only way a request can clear a field without sending a parameter
		// for it. A name listed here but absent from the parameters resets that field below.
		Vector fieldsPresents                  = Utils.explodeList(Utils.translateParam(context,request.getParameter("$$presentFields")),separator);
		Vector attrNames                       = new Vector();
		String tempStr                         = null;

		// Parameter names are copied into a Vector so each field below can be tested with
		// contains().
		while(paramNames.hasMoreElements())
		{
			attrNames.addElement(paramNames.nextElement());
		}

		// Population of Fields from the Request

		// (sreSnaID)
		if (attrNames.contains("SreSnaID"))
		{
			// The value is trimmed before the blank test, so a parameter made only of spaces
			// counts as blank and stores null.
			tempStr = Utils.translateParam(context,request.getParameter("SreSnaID")).trim();
			this.sreSnaID = tempStr.equals("") ? null : tempStr;
		}
		else if (fieldsPresents.contains("SreSnaID"))
		{
			this.sreSnaID = null;
		}

		// (sreValue)
		if (attrNames.contains("SreValue"))
		{
			tempStr = Utils.translateParam(context,request.getParameter("SreValue")).trim();
			// Fields are assigned one at a time. If this parse fails, every field handled above
			// already holds its new value when the FrontlineException is thrown. A blank entry
			// stores Float.MIN_VALUE, which saveStandards writes as null.
			try {this.sreValue = tempStr.equals("") ? Float.MIN_VALUE : Utils.formatNumberFromWeb(session,tempStr).floatValue();} catch (ParseException pe) { throw new FrontlineException("Cannot parse sreValue field value as a Number");}
		}
		else if (fieldsPresents.contains("SreValue"))
		{
			this.sreValue = Float.MIN_VALUE;
		}

		// (sreSnapshotTime)
		if (attrNames.contains("SreSnapshotTime"))
		{
			tempStr = Utils.translateParam(context,request.getParameter("SreSnapshotTime")).trim();
			// A blank entry stores null. A DateParseException is replaced by a FrontlineException
			// naming the field, and fields handled earlier keep their new values.
			try {this.sreSnapshotTime = tempStr.equals("") ? null : Utils.formatDateFromWeb(session,tempStr);} catch (DateParseException dpe) { throw new FrontlineException("Cannot parse sreSnapshotTime field value as a Date");}
		}
		else if (fieldsPresents.contains("SreSnapshotTime"))
		{
			this.sreSnapshotTime = null;
		}

		// (sreSnapshotWeek)
		if (attrNames.contains("SreSnapshotWeek"))
		{
			tempStr = Utils.translateParam(context,request.getParameter("SreSnapshotWeek")).trim();
			// shortValue narrows the parsed number by dropping its high bits. For example, 70000
			// becomes 4464 (70000 − 65536). 32768 becomes −32768, which equals the unset marker,
			// so it is later saved as null and the getter throws.
			try {this.sreSnapshotWeek = tempStr.equals("") ? Short.MIN_VALUE : Utils.formatNumberFromWeb(session,tempStr).shortValue();} catch (ParseException pe) { throw new FrontlineException("Cannot parse sreSnapshotWeek field value as a Number");}
		}
		else if (fieldsPresents.contains("SreSnapshotWeek"))
		{
			this.sreSnapshotWeek = Short.MIN_VALUE;
		}

		// (sreIsCmeRow)
		if (attrNames.contains("SreIsCmeRow"))
		{
			tempStr = Utils.translateParam(context,request.getParameter("SreIsCmeRow")).trim();
			// new Boolean(String) is true only for "true" in any letter case. Any other non-blank
			// text, such as "1" or "on", stores false, and no parse error is raised for it.
			this.sreIsCmeRow = tempStr.equals("") ? false : new Boolean(tempStr).booleanValue();
		}
		else if (fieldsPresents.contains("SreIsCmeRow"))
		{
			this.sreIsCmeRow = false;
		}

		// (sreAxis1String)
		if (attrNames.contains("SreAxis1String"))
		{
			tempStr = Utils.translateParam(context,request.getParameter("SreAxis1String")).trim();
			// The axis string, ref and fob fields all follow the same rule: the value is trimmed,
			// and blank becomes null.
			this.sreAxis1String = tempStr.equals("") ? null : tempStr;
		}
		else if (fieldsPresents.contains("SreAxis1String"))
		{
			this.sreAxis1String = null;
		}

		// (sreAxis1Integer)
		if (attrNames.contains("SreAxis1Integer"))
		{
			tempStr = Utils.translateParam(context,request.getParameter("SreAxis1Integer")).trim();
			// intValue drops any fraction, so an entry of 2.7 is stored as 2. A number that
			// narrows to Integer.MIN_VALUE reads back as unset.
			try {this.sreAxis1Integer = tempStr.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session,tempStr).intValue();} catch (ParseException pe) { throw new FrontlineException("Cannot parse sreAxis1Integer field value as a Number");}
		}
		else if (fieldsPresents.contains("SreAxis1Integer"))
		{
			this.sreAxis1Integer = Integer.MIN_VALUE;
		}

		// (sreAxis1Ref)
		if (attrNames.contains("SreAxis1Ref"))
		{
			tempStr = Utils.translateParam(context,request.getParameter("SreAxis1Ref")).trim();
			this.sreAxis1Ref = tempStr.equals("") ? null : tempStr;
		}
		else if (fieldsPresents.contains("SreAxis1Ref"))
		{
			this.sreAxis1Ref = null;
		}

		// (sreAxis1Date)
		if (attrNames.contains("SreAxis1Date"))
		{
			tempStr = Utils.translateParam(context,request.getParameter("SreAxis1Date")).trim();
			// Axis dates are parsed with the session, like the snapshot time, and a blank entry
			// clears them.
			try {this.sreAxis1Date = tempStr.equals("") ? null : Utils.formatDateFromWeb(session,tempStr);} catch (DateParseException dpe) { throw new FrontlineException("Cannot parse sreAxis1Date field value as a Date");}
		}
		else if (fieldsPresents.contains("SreAxis1Date"))
		{
			this.sreAxis1Date = null;
		}

		// (sreAxis1Week)
		if (attrNames.contains("SreAxis1Week"))
		{
			tempStr = Utils.translateParam(context,request.getParameter("SreAxis1Week")).trim();
			try {this.sreAxis1Week = tempStr.equals("") ? Short.MIN_VALUE : Utils.formatNumberFromWeb(session,tempStr).shortValue();} catch (ParseException pe) { throw new FrontlineException("Cannot parse sreAxis1Week field value as a Number");}
		}
		else if (fieldsPresents.contains("SreAxis1Week"))
		{
			this.sreAxis1Week = Short.MIN_VALUE;
		}

		// (sreAxis1Fob)
		if (attrNames.contains("SreAxis1Fob"))
		{
			tempStr = Utils.translateParam(context,request.getParameter("SreAxis1Fob")).trim();
			this.sreAxis1Fob = tempStr.equals("") ? null : tempStr;
		}
		else if (fieldsPresents.contains("SreAxis1Fob"))
		{
			this.sreAxis1Fob = null;
		}

		// (sreAxis2String)
		if (attrNames.contains("SreAxis2String"))
		{
			tempStr = Utils.translateParam(context,request.getParameter("SreAxis2String")).trim();
			this.sreAxis2String = tempStr.equals("") ? null : tempStr;
		}
		else if (fieldsPresents.contains("SreAxis2String"))
		{
			this.sreAxis2String = null;
		}

		// (sreAxis2Integer)
		if (attrNames.contains("SreAxis2Integer"))
		{
			tempStr = Utils.translateParam(context,request.getParameter("SreAxis2Integer")).trim();
			try {this.sreAxis2Integer = tempStr.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session,tempStr).intValue();} catch (ParseException pe) { throw new FrontlineException("Cannot parse sreAxis2Integer field value as a Number");}
		}
		else if (fieldsPresents.contains("SreAxis2Integer"))
		{
			this.sreAxis2Integer = Integer.MIN_VALUE;
		}

		// (sreAxis2Ref)
		if (attrNames.contains("SreAxis2Ref"))
		{
			tempStr = Utils.translateParam(context,request.getParameter("SreAxis2Ref")).trim();
			this.sreAxis2Ref = tempStr.equals("") ? null : tempStr;
		}
		else if (fieldsPresents.contains("SreAxis2Ref"))
		{
			this.sreAxis2Ref = null;
		}

		// (sreAxis2Date)
		if (attrNames.contains("SreAxis2Date"))
		{
			tempStr = Utils.translateParam(context,request.getParameter("SreAxis2Date")).trim();
			try {this.sreAxis2Date = tempStr.equals("") ? null : Utils.formatDateFromWeb(session,tempStr);} catch (DateParseException dpe) { throw new FrontlineException("Cannot parse sreAxis2Date field value as a Date");}
		}
		else if (fieldsPresents.contains("SreAxis2Date"))
		{
			this.sreAxis2Date = null;
		}

		// (sreAxis2Week)
		if (attrNames.contains("SreAxis2Week"))
		{
			tempStr = Utils.translateParam(context,request.getParameter("SreAxis2Week")).trim();
			try {this.sreAxis2Week = tempStr.equals("") ? Short.MIN_VALUE : Utils.formatNumberFromWeb(session,tempStr).shortValue();} catch (ParseException pe) { throw new FrontlineException("Cannot parse sreAxis2Week field value as a Number");}
		}
		else if (fieldsPresents.contains("SreAxis2Week"))
		{
			this.sreAxis2Week = Short.MIN_VALUE;
		}

		// (sreAxis2Fob)
		if (attrNames.contains("SreAxis2Fob"))
		{
			tempStr = Utils.translateParam(context,request.getParameter("SreAxis2Fob")).trim();
			this.sreAxis2Fob = tempStr.equals("") ? null : tempStr;
		}
		else if (fieldsPresents.contains("SreAxis2Fob"))
		{
			this.sreAxis2Fob = null;
		}

		// (sreAxis3String)
		if (attrNames.contains("SreAxis3String"))
		{
			tempStr = Utils.translateParam(context,request.getParameter("SreAxis3String")).trim();
			this.sreAxis3String = tempStr.equals("") ? null : tempStr;
		}
		else if (fieldsPresents.contains("SreAxis3String"))
		{
			this.sreAxis3String = null;
		}

		// (sreAxis3Integer)
		if (attrNames.contains("SreAxis3Integer"))
		{
			tempStr = Utils.translateParam(context,request.getParameter("SreAxis3Integer")).trim();
			try {this.sreAxis3Integer = tempStr.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session,tempStr).intValue();} catch (ParseException pe) { throw new FrontlineException("Cannot parse sreAxis3Integer field value as a Number");}
		}
		else if (fieldsPresents.contains("SreAxis3Integer"))
		{
			this.sreAxis3Integer = Integer.MIN_VALUE;
		}

		// (sreAxis3Ref)
		if (attrNames.contains("SreAxis3Ref"))
		{
			tempStr = Utils.translateParam(context,request.getParameter("SreAxis3Ref")).trim();
			this.sreAxis3Ref = tempStr.equals("") ? null : tempStr;
		}
		else if (fieldsPresents.contains("SreAxis3Ref"))
		{
			this.sreAxis3Ref = null;
		}

		// (sreAxis3Date)
		if (attrNames.contains("SreAxis3Date"))
		{
			tempStr = Utils.translateParam(context,request.getParameter("SreAxis3Date")).trim();
			try {this.sreAxis3Date = tempStr.equals("") ? null : Utils.formatDateFromWeb(session,tempStr);} catch (DateParseException dpe) { throw new FrontlineException("Cannot parse sreAxis3Date field value as a Date");}
		}
		else if (fieldsPresents.contains("SreAxis3Date"))
		{
			this.sreAxis3Date = null;
		}

		// (sreAxis3Week)
		if (attrNames.contains("SreAxis3Week"))
		{
			tempStr = Utils.translateParam(context,request.getParameter("SreAxis3Week")).trim();
			try {this.sreAxis3Week = tempStr.equals("") ? Short.MIN_VALUE : Utils.formatNumberFromWeb(session,tempStr).shortValue();} catch (ParseException pe) { throw new FrontlineException("Cannot parse sreAxis3Week field value as a Number");}
		}
		else if (fieldsPresents.contains("SreAxis3Week"))
		{
			this.sreAxis3Week = Short.MIN_VALUE;
		}

		// (sreAxis3Fob)
		if (attrNames.contains("SreAxis3Fob"))
		{
			tempStr = Utils.translateParam(context,request.getParameter("SreAxis3Fob")).trim();
			this.sreAxis3Fob = tempStr.equals("") ? null : tempStr;
		}
		else if (fieldsPresents.contains("SreAxis3Fob"))
		{
			this.sreAxis3Fob = null;
		}

		// (sreSnapshotWYear)
		if (attrNames.contains("SreSnapshotWYear"))
		{
			tempStr = Utils.translateParam(context,request.getParameter("SreSnapshotWYear")).trim();
			// Week-year values narrow to short in the same way as the week fields, so 32768 also
			// lands on the unset marker.
			try {this.sreSnapshotWYear = tempStr.equals("") ? Short.MIN_VALUE : Utils.formatNumberFromWeb(session,tempStr).shortValue();} catch (ParseException pe) { throw new FrontlineException("Cannot parse sreSnapshotWYear field value as a Number");}
		}
		else if (fieldsPresents.contains("SreSnapshotWYear"))
		{
			this.sreSnapshotWYear = Short.MIN_VALUE;
		}

		// (sreAxis1WYear)
		if (attrNames.contains("SreAxis1WYear"))
		{
			tempStr = Utils.translateParam(context,request.getParameter("SreAxis1WYear")).trim();
			try {this.sreAxis1WYear = tempStr.equals("") ? Short.MIN_VALUE : Utils.formatNumberFromWeb(session,tempStr).shortValue();} catch (ParseException pe) { throw new FrontlineException("Cannot parse sreAxis1WYear field value as a Number");}
		}
		else if (fieldsPresents.contains("SreAxis1WYear"))
		{
			this.sreAxis1WYear = Short.MIN_VALUE;
		}

		// (sreAxis2WYear)
		if (attrNames.contains("SreAxis2WYear"))
		{
			tempStr = Utils.translateParam(context,request.getParameter("SreAxis2WYear")).trim();
			try {this.sreAxis2WYear = tempStr.equals("") ? Short.MIN_VALUE : Utils.formatNumberFromWeb(session,tempStr).shortValue();} catch (ParseException pe) { throw new FrontlineException("Cannot parse sreAxis2WYear field value as a Number");}
		}
		else if (fieldsPresents.contains("SreAxis2WYear"))
		{
			this.sreAxis2WYear = Short.MIN_VALUE;
		}

		// (sreAxis3WYear)
		if (attrNames.contains("SreAxis3WYear"))
		{
			tempStr = Utils.translateParam(context,request.getParameter("SreAxis3WYear")).trim();
			try {this.sreAxis3WYear = tempStr.equals("") ? Short.MIN_VALUE : Utils.formatNumberFromWeb(session,tempStr).shortValue();} catch (ParseException pe) { throw new FrontlineException("Cannot parse sreAxis3WYear field value as a Number");}
		}
		else if (fieldsPresents.contains("SreAxis3WYear"))
		{
			this.sreAxis3WYear = Short.MIN_VALUE;
		}

	}

	/** populate attributes from ResultSet */
	public void populateStandardsFromRS(ResultSet rs) throws SQLException,FrontlineException
	{
		// Population of Fields from the Result Set
		this.sreID              = rs.getString("SreID");
		// Values read from the result set are trimmed so padding on fixed-width character columns
		// does not reach the bean. A value made only of spaces trims to an empty string rather
		// than null, and the string getters treat that as unset.
		this.sreID              = this.sreID == null              ? null : this.sreID.trim();
		this.sreCreID           = rs.getString("SreCreID");
		this.sreCreID           = this.sreCreID == null           ? null : this.sreCreID.trim();
		this.sreModID           = rs.getString("SreModID");
		this.sreModID           = this.sreModID == null           ? null : this.sreModID.trim();
		// getTimestamp returns null for a NULL column, so the date fields need no wasNull check.
		// The Timestamp is kept as a plain Date field.
		this.sreCrDt            = rs.getTimestamp("SreCrDt");
		this.sreUpd             = rs.getTimestamp("SreUpd");
		this.sreMbm             = rs.getInt("SreMbm");
		// wasNull reports only on the last getter call, so each check must come straight after its
		// own getInt, getShort or getFloat. getInt and getShort return 0 for a NULL column, so
		// without the check a NULL would load as a real 0. Moving or reordering these pairs
		// silently turns NULLs into zeros.
		this.sreMbm             = (rs.wasNull()) ? Integer.MIN_VALUE : this.sreMbm;
		this.sreMbs             = rs.getInt("SreMbs");
		this.sreMbs             = (rs.wasNull()) ? Integer.MIN_VALUE : this.sreMbs;
		this.sreSnaID           = rs.getString("SreSnaID");
		this.sreSnaID           = this.sreSnaID == null           ? null : this.sreSnaID.trim();
		this.sreValue           = rs.getFloat("SreValue");
		this.sreValue           = (rs.wasNull()) ? Float.MIN_VALUE : this.sreValue;
		this.sreSnapshotTime    = rs.getTimestamp("SreSnapshotTime");
		this.sreSnapshotWeek    = rs.getShort("SreSnapshotWeek");
		this.sreSnapshotWeek    = (rs.wasNull()) ? Short.MIN_VALUE : this.sreSnapshotWeek;
		// getBoolean returns false for a NULL column, and this field has no marker value, so NULL
		// and false load the same and cannot be told apart afterwards.
		this.sreIsCmeRow        = rs.getBoolean("SreIsCmeRow");
		this.sreAxis1String     = rs.getString("SreAxis1String");
		this.sreAxis1String     = this.sreAxis1String == null     ? null : this.sreAxis1String.trim();
		this.sreAxis1Integer    = rs.getInt("SreAxis1Integer");
		this.sreAxis1Integer    = (rs.wasNull()) ? Integer.MIN_VALUE : this.sreAxis1Integer;
		this.sreAxis1Ref        = rs.getString("SreAxis1Ref");
		this.sreAxis1Ref        = this.sreAxis1Ref == null        ? null : this.sreAxis1Ref.trim();
		this.sreAxis1Date       = rs.getTimestamp("SreAxis1Date");
		this.sreAxis1Week       = rs.getShort("SreAxis1Week");
		this.sreAxis1Week       = (rs.wasNull()) ? Short.MIN_VALUE : this.sreAxis1Week;
		this.sreAxis1Fob        = rs.getString("SreAxis1Fob");
		this.sreAxis1Fob        = this.sreAxis1Fob == null        ? null : this.sreAxis1Fob.trim();
		this.sreAxis2String     = rs.getString("SreAxis2String");
		this.sreAxis2String     = this.sreAxis2String == null     ? null : this.sreAxis2String.trim();
		this.sreAxis2Integer    = rs.getInt("SreAxis2Integer");
		this.sreAxis2Integer    = (rs.wasNull()) ? Integer.MIN_VALUE : this.sreAxis2Integer;
		this.sreAxis2Ref        = rs.getString("SreAxis2Ref");
		this.sreAxis2Ref        = this.sreAxis2Ref == null        ? null : this.sreAxis2Ref.trim();
		this.sreAxis2Date       = rs.getTimestamp("SreAxis2Date");
		this.sreAxis2Week       = rs.getShort("SreAxis2Week");
		this.sreAxis2Week       = (rs.wasNull()) ? Short.MIN_VALUE : this.sreAxis2Week;
		this.sreAxis2Fob        = rs.getString("SreAxis2Fob");
		this.sreAxis2Fob        = this.sreAxis2Fob == null        ? null : this.sreAxis2Fob.trim();
		this.sreAxis3String     = rs.getString("SreAxis3String");
		this.sreAxis3String     = this.sreAxis3String == null     ? null : this.sreAxis3String.trim();
		this.sreAxis3Integer    = rs.getInt("SreAxis3Integer");
		this.sreAxis3Integer    = (rs.wasNull()) ? Integer.MIN_VALUE : this.sreAxis3Integer;
		this.sreAxis3Ref        = rs.getString("SreAxis3Ref");
		this.sreAxis3Ref        = this.sreAxis3Ref == null        ? null : this.sreAxis3Ref.trim();
		this.sreAxis3Date       = rs.getTimestamp("SreAxis3Date");
		this.sreAxis3Week       = rs.getShort("SreAxis3Week");
		this.sreAxis3Week       = (rs.wasNull()) ? Short.MIN_VALUE : this.sreAxis3Week;
		this.sreAxis3Fob        = rs.getString("SreAxis3Fob");
		this.sreAxis3Fob        = this.sreAxis3Fob == null        ? null : this.sreAxis3Fob.trim();
		this.sreSnapshotWYear   = rs.getShort("SreSnapshotWYear");
		this.sreSnapshotWYear   = (rs.wasNull()) ? Short.MIN_VALUE : this.sreSnapshotWYear;
		this.sreAxis1WYear      = rs.getShort("SreAxis1WYear");
		this.sreAxis1WYear      = (rs.wasNull()) ? Short.MIN_VALUE : this.sreAxis1WYear;
		this.sreAxis2WYear      = rs.getShort("SreAxis2WYear");
		this.sreAxis2WYear      = (rs.wasNull()) ? Short.MIN_VALUE : this.sreAxis2WYear;
		this.sreAxis3WYear      = rs.getShort("SreAxis3WYear");
		// This is the last read-and-check pair. Any column added after it needs its own wasNull
		// check right after its read, before any other column is fetched.
		this.sreAxis3WYear      = (rs.wasNull()) ? Short.MIN_VALUE : this.sreAxis3WYear;
	}

	/** Populate a vector with the value of fields. The vector must be already initialized */
	protected void saveStandards(Vector names, Vector values) throws FrontlineException
	{
		// names: name of the fields to update; values: the new values for the listed fields.
		names.addElement("SreMbm");
		// names and values are parallel lists. Each field adds exactly one name and exactly one
		// value in the same order, so the value at index i belongs to the name at index i. Every
		// branch here must keep that pairing. "null" is the SQL keyword as text, not a Java null.
		// Numbers go in as bare String.valueOf text, while strings and dates go through
		// Utils.formatToSQL. The list leaves out SreID, SreCreID, SreModID, SreCrDt and SreUpd.
		if (this.sreMbm == Integer.MIN_VALUE) values.addElement("null");
		else values.addElement(String.valueOf(this.sreMbm));

		names.addElement("SreMbs");
		if (this.sreMbs == Integer.MIN_VALUE) values.addElement("null");
		else values.addElement(String.valueOf(this.sreMbs));

		names.addElement("SreSnaID");
		// Non-null strings always pass through Utils.formatToSQL with the context. Only a null
		// value bypasses it, as the bare keyword.
		if (this.sreSnaID == null) values.addElement("null");
		else values.addElement(Utils.formatToSQL(context,this.sreSnaID));

		names.addElement("SreValue");
		// String.valueOf on a float can produce exponent notation. For example, 1.0E10f becomes
		// "1.0E10" and 0.0001f becomes "1.0E-4". That text is what ends up in the values list.
		if (this.sreValue == Float.MIN_VALUE) values.addElement("null");
		else values.addElement(String.valueOf(this.sreValue));

		names.addElement("SreSnapshotTime");
		if (this.sreSnapshotTime == null) values.addElement("null");
		else values.addElement(Utils.formatToSQL(context,this.sreSnapshotTime));

		names.addElement("SreSnapshotWeek");
		// A week equal to Short.MIN_VALUE is written as null. This includes one narrowed from
		// 32768 on input.
		if (this.sreSnapshotWeek == Short.MIN_VALUE) values.addElement("null");
		else values.addElement(String.valueOf(this.sreSnapshotWeek));

		names.addElement("SreIsCmeRow");
		// The flag is always written as 1 or 0, never as null.
		values.addElement(this.sreIsCmeRow ? "1" : "0");

		names.addElement("SreAxis1String");
		if (this.sreAxis1String == null) values.addElement("null");
		else values.addElement(Utils.formatToSQL(context,this.sreAxis1String));

		names.addElement("SreAxis1Integer");
		if (this.sreAxis1Integer == Integer.MIN_VALUE) values.addElement("null");
		else values.addElement(String.valueOf(this.sreAxis1Integer));

		names.addElement("SreAxis1Ref");
		if (this.sreAxis1Ref == null) values.addElement("null");
		else values.addElement(Utils.formatToSQL(context,this.sreAxis1Ref));

		names.addElement("SreAxis1Date");
		if (this.sreAxis1Date == null) values.addElement("null");
		else values.addElement(Utils.formatToSQL(context,this.sreAxis1Date));

		names.addElement("SreAxis1Week");
		if (this.sreAxis1Week == Short.MIN_VALUE) values.addElement("null");
		else values.addElement(String.valueOf(this.sreAxis1Week));

		names.addElement("SreAxis1Fob");
		if (this.sreAxis1Fob == null) values.addElement("null");
		else values.addElement(Utils.formatToSQL(context,this.sreAxis1Fob));

		names.addElement("SreAxis2String");
		if (this.sreAxis2String == null) values.addElement("null");
		else values.addElement(Utils.formatToSQL(context,this.sreAxis2String));

		names.addElement("SreAxis2Integer");
		if (this.sreAxis2Integer == Integer.MIN_VALUE) values.addElement("null");
		else values.addElement(String.valueOf(this.sreAxis2Integer));

		names.addElement("SreAxis2Ref");
		if (this.sreAxis2Ref == null) values.addElement("null");
		else values.addElement(Utils.formatToSQL(context,this.sreAxis2Ref));

		names.addElement("SreAxis2Date");
		if (this.sreAxis2Date == null) values.addElement("null");
		else values.addElement(Utils.formatToSQL(context,this.sreAxis2Date));

		names.addElement("SreAxis2Week");
		if (this.sreAxis2Week == Short.MIN_VALUE) values.addElement("null");
		else values.addElement(String.valueOf(this.sreAxis2Week));

		names.addElement("SreAxis2Fob");
		if (this.sreAxis2Fob == null) values.addElement("null");
		else values.addElement(Utils.formatToSQL(context,this.sreAxis2Fob));

		names.addElement("SreAxis3String");
		if (this.sreAxis3String == null) values.addElement("null");
		else values.addElement(Utils.formatToSQL(context,this.sreAxis3String));

		names.addElement("SreAxis3Integer");
		if (this.sreAxis3Integer == Integer.MIN_VALUE) values.addElement("null");
		else values.addElement(String.valueOf(this.sreAxis3Integer));

		names.addElement("SreAxis3Ref");
		if (this.sreAxis3Ref == null) values.addElement("null");
		else values.addElement(Utils.formatToSQL(context,this.sreAxis3Ref));

		names.addElement("SreAxis3Date");
		if (this.sreAxis3Date == null) values.addElement("null");
		else values.addElement(Utils.formatToSQL(context,this.sreAxis3Date));

		names.addElement("SreAxis3Week");
		if (this.sreAxis3Week == Short.MIN_VALUE) values.addElement("null");
		else values.addElement(String.valueOf(this.sreAxis3Week));

		names.addElement("SreAxis3Fob");
		if (this.sreAxis3Fob == null) values.addElement("null");
		else values.addElement(Utils.formatToSQL(context,this.sreAxis3Fob));

		names.addElement("SreSnapshotWYear");
		if (this.sreSnapshotWYear == Short.MIN_VALUE) values.addElement("null");
		else values.addElement(String.valueOf(this.sreSnapshotWYear));

		names.addElement("SreAxis1WYear");
		if (this.sreAxis1WYear == Short.MIN_VALUE) values.addElement("null");
		else values.addElement(String.valueOf(this.sreAxis1WYear));

		names.addElement("SreAxis2WYear");
		if (this.sreAxis2WYear == Short.MIN_VALUE) values.addElement("null");
		else values.addElement(String.valueOf(this.sreAxis2WYear));

		names.addElement("SreAxis3WYear");
		if (this.sreAxis3WYear == Short.MIN_VALUE) values.addElement("null");
		else values.addElement(String.valueOf(this.sreAxis3WYear));

	}

	////////////////////////////////////////////////////////
	// Set and Get methods for entries attributes
	////////////////////////////////////////////////////////

	// --- sreID ---
	public void setSreID(String arg)
	{
		// Input that is blank after trimming stores null, so a setter never leaves an empty
		// string.
		if (arg == null || "".equals(arg.trim()))
			this.sreID = null;
		else
			this.sreID = arg.trim();
	}

	public String getSreID() throws FieldNotInitializedException
	{
		// An empty string counts as unset, and loading can produce one by trimming spaces. It is
		// reset to null before the exception is thrown, so calling this getter can change the
		// bean.
		if (this.sreID == null || "".equals(this.sreID))
		{
			this.sreID = null;
			// The exception names the column, SreID, not the Java field.
			throw new FieldNotInitializedException("SreID");
		}
		else
			return this.sreID;
	}

	// Bean Interface
	public void setID(String arg)
	{
		// setID and getID work on the same sreID field as setSreID and getSreID. A value set
		// through either pair is seen by both.
		if (arg == null || "".equals(arg.trim()))
			this.sreID = null;
		else
			this.sreID = arg.trim();
	}

	public String getID() throws FieldNotInitializedException
	{
		if (this.sreID == null || "".equals(this.sreID))
		{
			this.sreID = null;
			throw new FieldNotInitializedException("SreID");
		}
		else
			return this.sreID;
	}

	// --- sreCreID ---
	public void setSreCreID(String arg)
	{
		if (arg == null || "".equals(arg.trim()))
			this.sreCreID = null;
		else
			this.sreCreID = arg.trim();
	}

	public String getSreCreID() throws FieldNotInitializedException
	{
		if (this.sreCreID == null || "".equals(this.sreCreID))
		{
			this.sreCreID = null;
			throw new FieldNotInitializedException("SreCreID");
		}
		else
			return this.sreCreID;
	}

	// Bean Interface
	protected void setCreID(String arg)
	{
		// The bean-interface setters for creator, modifier, dates and the Mbm and Mbs fields are
		// protected. Their Sre-prefixed counterparts are public and change the same fields.
		if (arg == null || "".equals(arg.trim()))
			this.sreCreID = null;
		else
			this.sreCreID = arg.trim();
	}

	public String getCreID() throws FieldNotInitializedException
	{
		if (this.sreCreID == null || "".equals(this.sreCreID))
		{
			this.sreCreID = null;
			throw new FieldNotInitializedException("SreCreID");
		}
		else
			return this.sreCreID;
	}

	// --- sreModID ---
	public void setSreModID(String arg)
	{
		if (arg == null || "".equals(arg.trim()))
			this.sreModID = null;
		else
			this.sreModID = arg.trim();
	}

	public String getSreModID() throws FieldNotInitializedException
	{
		if (this.sreModID == null || "".equals(this.sreModID))
		{
			this.sreModID = null;
			throw new FieldNotInitializedException("SreModID");
		}
		else
			return this.sreModID;
	}

	// Bean Interface
	protected void setModID(String arg)
	{
		if (arg == null || "".equals(arg.trim()))
			this.sreModID = null;
		else
			this.sreModID = arg.trim();
	}

	public String getModID() throws FieldNotInitializedException
	{
		if (this.sreModID == null || "".equals(this.sreModID))
		{
			this.sreModID = null;
			throw new FieldNotInitializedException("SreModID");
		}
		else
			return this.sreModID;
	}

	// --- sreCrDt ---
	public void setSreCrDt(Date arg)
	{
		// The Date is stored by reference, not copied. Changes the caller later makes to it show
		// in the bean and in what saveStandards writes.
		this.sreCrDt = arg;
	}

	public Date getSreCrDt() throws FieldNotInitializedException
	{
		// A null date means unset and makes the getter throw rather than return null.
		if (this.sreCrDt != null)
		{
			return this.sreCrDt;
		}
		else
		{
			throw new FieldNotInitializedException("SreCrDt");
		}
	}

	// Bean Interface
	protected void setCrDt(Date arg)
	{
		this.sreCrDt = arg;
	}

	public Date getCrDt() throws FieldNotInitializedException
	{
		if (this.sreCrDt != null)
		{
			return this.sreCrDt;
		}
		else
		{
			throw new FieldNotInitializedException("SreCrDt");
		}
	}

	// --- sreUpd ---
	public void setSreUpd(Date arg)
	{
		this.sreUpd = arg;
	}

	public Date getSreUpd() throws FieldNotInitializedException
	{
		if (this.sreUpd != null)
		{
			return this.sreUpd;
		}
		else
		{
			throw new FieldNotInitializedException("SreUpd");
		}
	}

	// Bean Interface
	protected void setUpd(Date arg)
	{
		this.sreUpd = arg;
	}

	public Date getUpd() throws FieldNotInitializedException
	{
		if (this.sreUpd != null)
		{
			return this.sreUpd;
		}
		else
		{
			throw new FieldNotInitializedException("SreUpd");
		}
	}

	// --- sreMbm ---
	public void setSreMbm(int arg)
	{
		// Passing Integer.MIN_VALUE clears the field. It is saved as null and getSreMbm then
		// throws.
		this.sreMbm = arg;
	}

	public int getSreMbm() throws FieldNotInitializedException
	{
		// Only Integer.MIN_VALUE is refused. Zero and negative values are returned.
		if (this.sreMbm != Integer.MIN_VALUE)
		{
			return this.sreMbm;
		}
		else
		{
			throw new FieldNotInitializedException("SreMbm");
		}
	}

	// Bean Interface
	protected void setMbm(int arg)
	{
		this.sreMbm = arg;
	}

	public int getMbm() throws FieldNotInitializedException
	{
		if (this.sreMbm != Integer.MIN_VALUE)
		{
			return this.sreMbm;
		}
		else
		{
			throw new FieldNotInitializedException("SreMbm");
		}
	}

	// --- sreMbs ---
	public void setSreMbs(int arg)
	{
		this.sreMbs = arg;
	}

	public int getSreMbs() throws FieldNotInitializedException
	{
		if (this.sreMbs != Integer.MIN_VALUE)
		{
			return this.sreMbs;
		}
		else
		{
			throw new FieldNotInitializedException("SreMbs");
		}
	}

	// Bean Interface
	protected void setMbs(int arg)
	{
		this.sreMbs = arg;
	}

	public int getMbs() throws FieldNotInitializedException
	{
		if (this.sreMbs != Integer.MIN_VALUE)
		{
			return this.sreMbs;
		}
		else
		{
			throw new FieldNotInitializedException("SreMbs");
		}
	}

	// --- sreSnaID ---
	public void setSreSnaID(String arg)
	{
		if (arg == null || "".equals(arg.trim()))
			this.sreSnaID = null;
		else
			this.sreSnaID = arg.trim();
	}

	public String getSreSnaID() throws FieldNotInitializedException
	{
		if (this.sreSnaID == null || "".equals(this.sreSnaID))
		{
			this.sreSnaID = null;
			throw new FieldNotInitializedException("SreSnaID");
		}
		else
			return this.sreSnaID;
	}

	// --- sreValue ---
	public void setSreValue(float arg)
	{
		// Passing Float.MIN_VALUE clears the value, and it is saved as null.
		this.sreValue = arg;
	}

	public float getSreValue() throws FieldNotInitializedException
	{
		// The comparison against the marker is exact. Any other float, including 0, negative
		// values and NaN, is returned as is.
		if (this.sreValue != Float.MIN_VALUE)
		{
			return this.sreValue;
		}
		else
		{
			throw new FieldNotInitializedException("SreValue");
		}
	}

	// --- sreSnapshotTime ---
	public void setSreSnapshotTime(Date arg)
	{
		this.sreSnapshotTime = arg;
	}

	public Date getSreSnapshotTime() throws FieldNotInitializedException
	{
		if (this.sreSnapshotTime != null)
		{
			return this.sreSnapshotTime;
		}
		else
		{
			throw new FieldNotInitializedException("SreSnapshotTime");
		}
	}

	// --- sreSnapshotWeek ---
	public void setSreSnapshotWeek(short arg)
	{
		// Passing Short.MIN_VALUE clears the week, and it is saved as null.
		this.sreSnapshotWeek = arg;
	}

	public short getSreSnapshotWeek() throws FieldNotInitializedException
	{
		if (this.sreSnapshotWeek != Short.MIN_VALUE)
		{
			return this.sreSnapshotWeek;
		}
		else
		{
			throw new FieldNotInitializedException("SreSnapshotWeek");
		}
	}

	// --- sreIsCmeRow ---
	public void setSreIsCmeRow(boolean arg)
	{
		this.sreIsCmeRow = arg;
	}

	public boolean isSreIsCmeRow() throws FieldNotInitializedException
	{
		// This never throws despite the declaration, because the flag always has a value.
		return this.sreIsCmeRow;
	}

	// --- sreAxis1String ---
	public void setSreAxis1String(String arg)
	{
		if (arg == null || "".equals(arg.trim()))
			this.sreAxis1String = null;
		else
			this.sreAxis1String = arg.trim();
	}

	public String getSreAxis1String() throws FieldNotInitializedException
	{
		// As with the other string getters, an empty string left by loading is turned into null
		// and reported as unset.
		if (this.sreAxis1String == null || "".equals(this.sreAxis1String))
		{
			this.sreAxis1String = null;
			throw new FieldNotInitializedException("SreAxis1String");
		}
		else
			return this.sreAxis1String;
	}

	// --- sreAxis1Integer ---
	public void setSreAxis1Integer(int arg)
	{
		// Passing Integer.MIN_VALUE clears the axis value, which is saved as null.
		this.sreAxis1Integer = arg;
	}

	public int getSreAxis1Integer() throws FieldNotInitializedException
	{
		if (this.sreAxis1Integer != Integer.MIN_VALUE)
		{
			return this.sreAxis1Integer;
		}
		else
		{
			throw new FieldNotInitializedException("SreAxis1Integer");
		}
	}

	// --- sreAxis1Ref ---
	public void setSreAxis1Ref(String arg)
	{
		if (arg == null || "".equals(arg.trim()))
			this.sreAxis1Ref = null;
		else
			this.sreAxis1Ref = arg.trim();
	}

	public String getSreAxis1Ref() throws FieldNotInitializedException
	{
		if (this.sreAxis1Ref == null || "".equals(this.sreAxis1Ref))
		{
			this.sreAxis1Ref = null;
			throw new FieldNotInitializedException("SreAxis1Ref");
		}
		else
			return this.sreAxis1Ref;
	}

	// --- sreAxis1Date ---
	public void setSreAxis1Date(Date arg)
	{
		this.sreAxis1Date = arg;
	}

	public Date getSreAxis1Date() throws FieldNotInitializedException
	{
		if (this.sreAxis1Date != null)
		{
			return this.sreAxis1Date;
		}
		else
		{
			throw new FieldNotInitializedException("SreAxis1Date");
		}
	}

	// --- sreAxis1Week ---
	public void setSreAxis1Week(short arg)
	{
		this.sreAxis1Week = arg;
	}

	public short getSreAxis1Week() throws FieldNotInitializedException
	{
		if (this.sreAxis1Week != Short.MIN_VALUE)
		{
			return this.sreAxis1Week;
		}
		else
		{
			throw new FieldNotInitializedException("SreAxis1Week");
		}
	}

	// --- sreAxis1Fob ---
	public void setSreAxis1Fob(String arg)
	{
		if (arg == null || "".equals(arg.trim()))
			this.sreAxis1Fob = null;
		else
			this.sreAxis1Fob = arg.trim();
	}

	public String getSreAxis1Fob() throws FieldNotInitializedException
	{
		if (this.sreAxis1Fob == null || "".equals(this.sreAxis1Fob))
		{
			this.sreAxis1Fob = null;
			throw new FieldNotInitializedException("SreAxis1Fob");
		}
		else
			return this.sreAxis1Fob;
	}

	// --- sreAxis2String ---
	public void setSreAxis2String(String arg)
	{
		if (arg == null || "".equals(arg.trim()))
			this.sreAxis2String = null;
		else
			this.sreAxis2String = arg.trim();
	}

	public String getSreAxis2String() throws FieldNotInitializedException
	{
		if (this.sreAxis2String == null || "".equals(this.sreAxis2String))
		{
			this.sreAxis2String = null;
			throw new FieldNotInitializedException("SreAxis2String");
		}
		else
			return this.sreAxis2String;
	}

	// --- sreAxis2Integer ---
	public void setSreAxis2Integer(int arg)
	{
		this.sreAxis2Integer = arg;
	}

	public int getSreAxis2Integer() throws FieldNotInitializedException
	{
		if (this.sreAxis2Integer != Integer.MIN_VALUE)
		{
			return this.sreAxis2Integer;
		}
		else
		{
			throw new FieldNotInitializedException("SreAxis2Integer");
		}
	}

	// --- sreAxis2Ref ---
	public void setSreAxis2Ref(String arg)
	{
		if (arg == null || "".equals(arg.trim()))
			this.sreAxis2Ref = null;
		else
			this.sreAxis2Ref = arg.trim();
	}

	public String getSreAxis2Ref() throws FieldNotInitializedException
	{
		if (this.sreAxis2Ref == null || "".equals(this.sreAxis2Ref))
		{
			this.sreAxis2Ref = null;
			throw new FieldNotInitializedException("SreAxis2Ref");
		}
		else
			return this.sreAxis2Ref;
	}

	// --- sreAxis2Date ---
	public void setSreAxis2Date(Date arg)
	{
		this.sreAxis2Date = arg;
	}

	public Date getSreAxis2Date() throws FieldNotInitializedException
	{
		if (this.sreAxis2Date != null)
		{
			return this.sreAxis2Date;
		}
		else
		{
			throw new FieldNotInitializedException("SreAxis2Date");
		}
	}

	// --- sreAxis2Week ---
	public void setSreAxis2Week(short arg)
	{
		this.sreAxis2Week = arg;
	}

	public short getSreAxis2Week() throws FieldNotInitializedException
	{
		if (this.sreAxis2Week != Short.MIN_VALUE)
		{
			return this.sreAxis2Week;
		}
		else
		{
			throw new FieldNotInitializedException("SreAxis2Week");
		}
	}

	// --- sreAxis2Fob ---
	public void setSreAxis2Fob(String arg)
	{
		if (arg == null || "".equals(arg.trim()))
			this.sreAxis2Fob = null;
		else
			this.sreAxis2Fob = arg.trim();
	}

	public String getSreAxis2Fob() throws FieldNotInitializedException
	{
		if (this.sreAxis2Fob == null || "".equals(this.sreAxis2Fob))
		{
			this.sreAxis2Fob = null;
			throw new FieldNotInitializedException("SreAxis2Fob");
		}
		else
			return this.sreAxis2Fob;
	}

	// --- sreAxis3String ---
	public void setSreAxis3String(String arg)
	{
		if (arg == null || "".equals(arg.trim()))
			this.sreAxis3String = null;
		else
			this.sreAxis3String = arg.trim();
	}

	public String getSreAxis3String() throws FieldNotInitializedException
	{
		if (this.sreAxis3String == null || "".equals(this.sreAxis3String))
		{
			this.sreAxis3String = null;
			throw new FieldNotInitializedException("SreAxis3String");
		}
		else
			return this.sreAxis3String;
	}

	// --- sreAxis3Integer ---
	public void setSreAxis3Integer(int arg)
	{
		this.sreAxis3Integer = arg;
	}

	public int getSreAxis3Integer() throws FieldNotInitializedException
	{
		if (this.sreAxis3Integer != Integer.MIN_VALUE)
		{
			return this.sreAxis3Integer;
		}
		else
		{
			throw new FieldNotInitializedException("SreAxis3Integer");
		}
	}

	// --- sreAxis3Ref ---
	public void setSreAxis3Ref(String arg)
	{
		if (arg == null || "".equals(arg.trim()))
			this.sreAxis3Ref = null;
		else
			this.sreAxis3Ref = arg.trim();
	}

	public String getSreAxis3Ref() throws FieldNotInitializedException
	{
		if (this.sreAxis3Ref == null || "".equals(this.sreAxis3Ref))
		{
			this.sreAxis3Ref = null;
			throw new FieldNotInitializedException("SreAxis3Ref");
		}
		else
			return this.sreAxis3Ref;
	}

	// --- sreAxis3Date ---
	public void setSreAxis3Date(Date arg)
	{
		this.sreAxis3Date = arg;
	}

	public Date getSreAxis3Date() throws FieldNotInitializedException
	{
		if (this.sreAxis3Date != null)
		{
			return this.sreAxis3Date;
		}
		else
		{
			throw new FieldNotInitializedException("SreAxis3Date");
		}
	}

	// --- sreAxis3Week ---
	public void setSreAxis3Week(short arg)
	{
		this.sreAxis3Week = arg;
	}

	public short getSreAxis3Week() throws FieldNotInitializedException
	{
		if (this.sreAxis3Week != Short.MIN_VALUE)
		{
			return this.sreAxis3Week;
		}
		else
		{
			throw new FieldNotInitializedException("SreAxis3Week");
		}
	}

	// --- sreAxis3Fob ---
	public void setSreAxis3Fob(String arg)
	{
		if (arg == null || "".equals(arg.trim()))
			this.sreAxis3Fob = null;
		else
			this.sreAxis3Fob = arg.trim();
	}

	public String getSreAxis3Fob() throws FieldNotInitializedException
	{
		if (this.sreAxis3Fob == null || "".equals(this.sreAxis3Fob))
		{
			this.sreAxis3Fob = null;
			throw new FieldNotInitializedException("SreAxis3Fob");
		}
		else
			return this.sreAxis3Fob;
	}

	// --- sreSnapshotWYear ---
	public void setSreSnapshotWYear(short arg)
	{
		// Passing Short.MIN_VALUE clears the week-year, which is saved as null.
		this.sreSnapshotWYear = arg;
	}

	public short getSreSnapshotWYear() throws FieldNotInitializedException
	{
		if (this.sreSnapshotWYear != Short.MIN_VALUE)
		{
			return this.sreSnapshotWYear;
		}
		else
		{
			throw new FieldNotInitializedException("SreSnapshotWYear");
		}
	}

	// --- sreAxis1WYear ---
	public void setSreAxis1WYear(short arg)
	{
		this.sreAxis1WYear = arg;
	}

	public short getSreAxis1WYear() throws FieldNotInitializedException
	{
		if (this.sreAxis1WYear != Short.MIN_VALUE)
		{
			return this.sreAxis1WYear;
		}
		else
		{
			throw new FieldNotInitializedException("SreAxis1WYear");
		}
	}

	// --- sreAxis2WYear ---
	public void setSreAxis2WYear(short arg)
	{
		this.sreAxis2WYear = arg;
	}

	public short getSreAxis2WYear() throws FieldNotInitializedException
	{
		if (this.sreAxis2WYear != Short.MIN_VALUE)
		{
			return this.sreAxis2WYear;
		}
		else
		{
			throw new FieldNotInitializedException("SreAxis2WYear");
		}
	}

	// --- sreAxis3WYear ---
	public void setSreAxis3WYear(short arg)
	{
		this.sreAxis3WYear = arg;
	}

	public short getSreAxis3WYear() throws FieldNotInitializedException
	{
		if (this.sreAxis3WYear != Short.MIN_VALUE)
		{
			return this.sreAxis3WYear;
		}
		else
		{
			throw new FieldNotInitializedException("SreAxis3WYear");
		}
	}

}
