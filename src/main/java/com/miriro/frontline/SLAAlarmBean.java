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
 * Used to retrieve informations from the form : SLAAlarm
 */
public class SLAAlarmBean extends BasicBean implements FrontlineLoadable {

	private static final Log 	logger = LogFactory.getLog(SLAAlarmBean.class);

	/**
	 * Fixing the serial version keeps serialized instances compatible with the class while the
	 * field layout does not change.
	 */
	private static final long 	serialVersionUID = (long)2010;

	private String   sllID              = null;
	private String   sllCreID           = null;
	private String   sllModID           = null;
	private Date     sllCrDt            = null;
	private Date     sllUpd             = null;
	/**
	 * Integer.MIN_VALUE marks an unset int field throughout this class. It is what the request
	 * parser stores for blank input, what a NULL column loads as, what saveStandards writes as SQL
	 * NULL, and what makes the int getters throw.
	 */
	private int      sllMbm             = Integer.MIN_VALUE;
	private int      sllMbs             = Integer.MIN_VALUE;
	private String   sllObjetID         = null;
	private String   sllTalID           = null;
	private String   sllSlsID           = null;
	/**
	 * Null, or a Vector of non-empty Strings with at least one entry. The request parser,
	 * setSllActID and getSllActID never leave an empty Vector here.
	 */
	private Vector   sllActID           = null;
	private Date     sllDate            = null;
	private int      sllDelayDay        = Integer.MIN_VALUE;
	private int      sllDelayHour       = Integer.MIN_VALUE;
	private int      sllDelayMin        = Integer.MIN_VALUE;
	private int      sllOverDay         = Integer.MIN_VALUE;
	private int      sllOverHour        = Integer.MIN_VALUE;
	private int      sllOverMin         = Integer.MIN_VALUE;
	private String   sllCause           = null;
	/**
	 * There is no unset marker for this field: false stands for both "not executed" and "never
	 * set".
	 */
	private boolean sllExecuted         = false;


	/**
	 * Empty Constructor
	 */
	public SLAAlarmBean() throws FrontlineException {
		// Every constructor sets the table name itself, since none of them delegates to another.
		SQL_TABLE_NAME = "SLAAlarm";
	}

	/**
	 * Constructor with an initialized FlContext
	 */
	public SLAAlarmBean(FlContext newContext) throws FrontlineException {
		SQL_TABLE_NAME = "SLAAlarm";
		context = newContext;
	}

	/**
	 * Constructor with an initialized HttpSession.
	 * This constructor initializes the context from the session.
	 */
	public SLAAlarmBean(HttpSession newSession) throws FrontlineException {
		SQL_TABLE_NAME = "SLAAlarm";
		session = newSession;
		initializeContext(newSession);
	}

	/**
	 * Constructor accessing the database with the ID
	 */
	public SLAAlarmBean(String newSllID, FlContext newContext) throws FrontlineException, AccessDeniedException {
		SQL_TABLE_NAME = "SLAAlarm";
		context = newContext;
		try {
			// context is assigned before populateFromID so the load runs with it in place.
			populateFromID(newSllID);
		} catch (FrontlineException exception) {
			// Only the message of the caught exception is kept, not its cause or stack trace, with
			// the requested ID added. AccessDeniedException is not caught here and reaches the
			// caller unchanged.
			throw new FrontlineException("[SLAAlarmBean.populateFromID()] unable to initialize bean with id = " + newSllID + " (" + exception.getMessage() + ")");	
		}
	}

	/**
	 * Constructor accessing the database with the ID
	 */
	public SLAAlarmBean(String newSllID, HttpSession newSession) throws FrontlineException, AccessDeniedException {
		SQL_TABLE_NAME = "SLAAlarm";
		session = newSession;
		// The session is stored and the context initialized from it before the load, so
		// populateFromID runs with that context.
		initializeContext(newSession);
		try {
			populateFromID(newSllID);
		} catch (FrontlineException exception) {
			throw new FrontlineException("[SLAAlarmBean.populateFromID()] unable to initialize bean with id = " + newSllID + " (" + exception.getMessage() + ")");	
		}
	}

	/**
	 * Constructor with a ResultSet result and an initialized FlContext
	 */
	public SLAAlarmBean(ResultSet rs, FlContext newContext) throws FrontlineException, AccessDeniedException {
		SQL_TABLE_NAME = "SLAAlarm";
		context = newContext;
		try {
			populateFromRS(rs);
		} catch (SQLException exception) {
			// The SQLException is logged and rethrown as a FrontlineException carrying only its
			// message, so the caller never receives a partly populated bean.
			logger.error("Error populating from ResultSet SLAAlarm ctor", exception);
			throw new FrontlineException("[SLAAlarmBean.populateFromRS()] unable to initialize bean from ResultSet (" + exception.getMessage() + ")");
		}
	}

	/**
	 * Constructor with a ResultSet result and with an initialized HttpSession.
	 * This constructor initializes the context from the session.
	 */
	public SLAAlarmBean(ResultSet rs, HttpSession newSession) throws FrontlineException, AccessDeniedException {
		SQL_TABLE_NAME = "SLAAlarm";
		session = newSession;
		initializeContext(newSession);
		try {
			populateFromRS(rs);
		} catch (SQLException exception) {
			// Here an SQLException is logged and swallowed, and the bean may be only partly
			// populated.
			logger.error("Error populating from ResultSet SLAAlarm ctor", exception);
		}
	}

	/**
	 * Method list().
	 * Returns a list of all SLAAlarms previously stored.
	 *
	 * @param context	FlContext a initialized connection to the Frontline DataBase.
	 */
	public static Vector list(FlContext context)
	throws SyntaxException, FrontlineException {
		// Every list overload forwards to BasicBean.list with the table name "SLAAlarm". Omitted
		// arguments become null conditions, null order, 0 and 0 for index and count, and false for
		// orOperator.
		return BasicBean.list(context, "SLAAlarm", (String[][]) null, (String[]) null, 0, 0, false);
	}

	/**
	 * Method list().
	 * Returns a list of all SLAAlarms previously stored.
	 *
	 * @param context	FlContext a initialized connection to the Frontline DataBase.
	 */
	public static Vector list(FlContext context, int returnedIndex, int returnedCount)
	throws SyntaxException, FrontlineException {
		return BasicBean.list(context, "SLAAlarm", (String[][]) null, (String[]) null, returnedIndex, returnedCount, false);
	}

	/**
	 * Method list().
	 * Returns a list of all SLAAlarms previously stored.
	 *
	 * @param context	FlContext a initialized connection to the Frontline DataBase.
	 * @param fields	String[][] a list of fields for which a valuable condition has been posted.
	 * @return			Vector list of all SLAAlarms that have been selected.
	 */
	public static Vector list(FlContext context, String[][] fields)
	throws SyntaxException, FrontlineException {
		return BasicBean.list(context, "SLAAlarm", fields, (String[]) null, 0, 0, false);
	}

	/**
	 * Method list().
	 * Returns a list of all SLAAlarms previously stored.
	 *
	 * @param context	FlContext a initialized connection to the Frontline DataBase.
	 * @param fields	String[][] a list of fields for which a valuable condition has been posted.
	 * @param order		String[] a list of fields to order result by
	 * @return			Vector list of all SLAAlarms that have been selected.
	 */
	public static Vector list(FlContext context, String[][] fields, String[] order)
	throws SyntaxException, FrontlineException {
		return BasicBean.list(context, "SLAAlarm", fields, order, 0, 0, false);
	}

	/**
	 * Method list().
	 * Returns a list of all SLAAlarms previously stored.
	 *
	 * @param context	FlContext a initialized connection to the Frontline DataBase.
	 * @param fields	String[][] a list of fields for which a valuable condition has been posted.
	 * @param order		String[] a list of fields to order result by
	 * @return			Vector list of all SLAAlarms that have been selected.
	 */
	public static Vector list(FlContext context, String[][] fields, String[] order, int returnedIndex, int returnedCount)
	throws SyntaxException, FrontlineException {
		return BasicBean.list(context, "SLAAlarm", fields, order, returnedIndex, returnedCount, false);
	}

	/**
	 * Method list().
	 * Returns a list of all SLAAlarms previously stored.
	 *
	 * @param context	FlContext a initialized connection to the Frontline DataBase.
	 * @param fields	String[][] a list of fields for which a valuable condition has been posted.
	 * @param order		String[] a list of fields to order result by
	 * @return			Vector list of all SLAAlarms that have been selected.
	 */
	public static Vector list(FlContext context, String[][] fields, String[] order, int returnedIndex, int returnedCount, boolean orOperator)
	throws SyntaxException, FrontlineException {
		return BasicBean.list(context, "SLAAlarm", fields, order, returnedIndex, returnedCount, orOperator);
	}

	/**
	 * Method list().
	 * Returns a list of all SLAAlarms previously stored.
	 *
	 * @param context	FlContext a initialized connection to the Frontline DataBase.
	 */
	public static Vector list(FlContext context, String[][] fields, String[] orders, boolean orOperator)
	throws SyntaxException, FrontlineException {
		// Delegates to the paged overload with 0 for both index and count, the same values the
		// other unpaged overloads pass.
		return list(context, fields, orders, 0, 0, orOperator);
	}

	
	/**
	 * Method list().
	 * Returns a list of all SLAAlarms previously stored.
	 *
	 * @param context	FlContext a initialized connection to the Frontline DataBase.
	 * @param fields	String[][] a list of fields for which a valuable condition has been posted.
	 * @return			Vector list of all SLAAlarms that have been selected.
	 */
	public static Vector list(FlContext context, String[][] fields, int returnedIndex, int returnedCount)
	throws SyntaxException, FrontlineException {
		return BasicBean.list(context, "SLAAlarm", fields, (String[]) null, returnedIndex, returnedCount, false);
	}

	/**
	 * Method list().
	 * Returns a list of all SLAAlarms previously stored.
	 *
	 * @param context	FlContext a initialized connection to the Frontline DataBase.
	 * @param fields	String[][] a list of fields for which a valuable condition has been posted.
	 * @return			Vector list of all SLAAlarms that have been selected.
	 */
	public static Vector list(FlContext context, String[][] fields, int returnedIndex, int returnedCount, boolean orOperator)
	throws SyntaxException, FrontlineException {
		return BasicBean.list(context, "SLAAlarm", fields, (String[]) null, returnedIndex, returnedCount, orOperator);
	}

	/**
	 * Method list().
	 * Returns a list of all SLAAlarms previously stored.
	 *
	 * @param context	FlContext a initialized connection to the Frontline DataBase.
	 */
	public static Vector list(FlContext context, String[][] fields, boolean orOperator)
	throws SyntaxException, FrontlineException {
		return list(context, fields, 0, 0, orOperator);
	}

	/**
	 * Method list().
	 * Returns a list of all SLAAlarms previously stored.
	 *
	 * @param context	FlContext a initialized connection to the Frontline DataBase.
	 * @param order		String[] a list of fields to order result by
	 * @return			Vector list of all SLAAlarms that have been selected.
	 */
	public static Vector list(FlContext context, String[] order)
	throws SyntaxException, FrontlineException {
		return BasicBean.list(context, "SLAAlarm", (String[][]) null, order, 0, 0, false);
	}

	/**
	 * Method list().
	 * Returns a list of all SLAAlarms previously stored.
	 *
	 * @param context	FlContext a initialized connection to the Frontline DataBase.
	 * @param order		String[] a list of fields to order result by
	 * @return			Vector list of all SLAAlarms that have been selected.
	 */
	public static Vector list(FlContext context, String[] order, int returnedIndex, int returnedCount)
	throws SyntaxException, FrontlineException {
		return BasicBean.list(context, "SLAAlarm", (String[][]) null, order, returnedIndex, returnedCount, false);
	}

	/**
	 * Method list().
	 * Returns a list of all SLAAlarms previously stored.
	 *
	 * @param session	HttpSession containing an initialized FlContext.
	 */
	public static Vector list(HttpSession session)
	throws SyntaxException, FrontlineException {
		// The HttpSession overloads mirror the FlContext ones with the same defaults.
		return BasicBean.list(session, "SLAAlarm", (String[][]) null, (String[]) null, 0, 0, false);
	}

	/**
	 * Method list().
	 * Returns a list of all SLAAlarms previously stored.
	 *
	 * @param session	HttpSession containing an initialized FlContext.
	 */
	public static Vector list(HttpSession session, int returnedIndex, int returnedCount)
	throws SyntaxException, FrontlineException {
		return BasicBean.list(session, "SLAAlarm", (String[][]) null, (String[]) null, returnedIndex, returnedCount, false);
	}

	/**
	 * Method list().
	 * Returns a list of all SLAAlarms previously stored.
	 *
	 * @param session	HttpSession containing an initialized FlContext.
	 * @param fields	String[][] a list of fields for which a valuable condition has been posted.
	 * @return			Vector list of all SLAAlarms that have been selected.
	 */
	public static Vector list(HttpSession session, String[][] fields)
	throws SyntaxException, FrontlineException {
		return BasicBean.list(session, "SLAAlarm", fields, (String[]) null, 0, 0, false);
	}

	/**
	 * Method list().
	 * Returns a list of all SLAAlarms previously stored.
	 *
	 * @param session	HttpSession containing an initialized FlContext.
	 * @param fields	String[][] a list of fields for which a valuable condition has been posted.
	 * @param order		String[] a list of fields to order result by
	 * @return			Vector list of all SLAAlarms that have been selected.
	 */
	public static Vector list(HttpSession session, String[][] fields, String[] order)
	throws SyntaxException, FrontlineException {
		return BasicBean.list(session, "SLAAlarm", fields, order, 0, 0, false);
	}

	/**
	 * Method list().
	 * Returns a list of all SLAAlarms previously stored.
	 *
	 * @param session	HttpSession containing an initialized FlContext.
	 * @param fields	String[][] a list of fields for which a valuable condition has been posted.
	 * @param order		String[] a list of fields to order result by
	 * @return			Vector list of all SLAAlarms that have been selected.
	 */
	public static Vector list(HttpSession session, String[][] fields, String[] order, int returnedIndex, int returnedCount)
	throws SyntaxException, FrontlineException {
		return BasicBean.list(session, "SLAAlarm", fields, order, returnedIndex, returnedCount, false);
	}

	/**
	 * Method list().
	 * Returns a list of all SLAAlarms previously stored.
	 *
	 * @param session	HttpSession containing an initialized FlContext.
	 * @param fields	String[][] a list of fields for which a valuable condition has been posted.
	 * @param order		String[] a list of fields to order result by
	 * @return			Vector list of all SLAAlarms that have been selected.
	 */
	public static Vector list(HttpSession session, String[][] fields, String[] order, int returnedIndex, int returnedCount, boolean orOperator)
	throws SyntaxException, FrontlineException {
		return BasicBean.list(session, "SLAAlarm", fields, order, returnedIndex, returnedCount, orOperator);
	}

	/**
	 * Method list().
	 * Returns a list of all SLAAlarms previously stored.
	 *
	 * @param session	HttpSession containing an initialized FlContext.
	 */
	public static Vector list(HttpSession session, String[][] fields, String[] orders, boolean orOperator)
	throws SyntaxException, FrontlineException {
		return list(session, fields, orders, 0, 0, orOperator);
	}

	
	/**
	 * Method list().
	 * Returns a list of all SLAAlarms previously stored.
	 *
	 * @param session	HttpSession containing an initialized FlContext.
	 * @param fields	String[][] a list of fields for which a valuable condition has been posted.
	 * @return			Vector list of all SLAAlarms that have been selected.
	 */
	public static Vector list(HttpSession session, String[][] fields, int returnedIndex, int returnedCount)
	throws SyntaxException, FrontlineException {
		return BasicBean.list(session, "SLAAlarm", fields, (String[]) null, returnedIndex, returnedCount, false);
	}

	/**
	 * Method list().
	 * Returns a list of all SLAAlarms previously stored.
	 *
	 * @param session	HttpSession containing an initialized FlContext.
	 * @param fields	String[][] a list of fields for which a valuable condition has been posted.
	 * @return			Vector list of all SLAAlarms that have been selected.
	 */
	public static Vector list(HttpSession session, String[][] fields, int returnedIndex, int returnedCount, boolean orOperator)
	throws SyntaxException, FrontlineException {
		return BasicBean.list(session, "SLAAlarm", fields, (String[]) null, returnedIndex, returnedCount, orOperator);
	}

	/**
	 * Method list().
	 * Returns a list of all SLAAlarms previously stored.
	 *
	 * @param session	HttpSession containing an initialized FlContext.
	 */
	public static Vector list(HttpSession session, String[][] fields, boolean orOperator)
	throws SyntaxException, FrontlineException {
		return list(session, fields, 0, 0, orOperator);
	}

	/**
	 * Method list().
	 * Returns a list of all SLAAlarms previously stored.
	 *
	 * @param session	HttpSession containing an initialized FlContext.
	 * @param order		String[] a list of fields to order result by
	 * @return			Vector list of all SLAAlarms that have been selected.
	 */
	public static Vector list(HttpSession session, String[] order)
	throws SyntaxException, FrontlineException {
		return BasicBean.list(session, "SLAAlarm", (String[][]) null, order, 0, 0, false);
	}

	/**
	 * Method list().
	 * Returns a list of all SLAAlarms previously stored.
	 *
	 * @param session	HttpSession containing an initialized FlContext.
	 * @param order		String[] a list of fields to order result by
	 * @return			Vector list of all SLAAlarms that have been selected.
	 */
	public static Vector list(HttpSession session, String[] order, int returnedIndex, int returnedCount)
	throws SyntaxException, FrontlineException {
		return BasicBean.list(session, "SLAAlarm", (String[][]) null, order, returnedIndex, returnedCount, false);
	}

	/**
	 * Method listSummary().
	 * Returns a list of a specified subset of fields for all SLAAlarms previously stored.
	 *
	 * @param context	FlContext a initialized connection to the Frontline DataBase.
	 * @param summary	String[] a list of a specified subset of fields to return.
	 */
	public static Vector listSummary(FlContext context, String[] summary)
	throws SyntaxException, FrontlineException {
		// summary selects which columns each returned entry holds. The omitted order is passed as
		// null.
		return BasicBean.listSummary(context, "SLAAlarm", summary, (String[][]) null, null, 0, 0, false);
	}

	/**
	 * Method listSummary().
	 * Returns a list of a specified subset of fields for all SLAAlarms previously stored.
	 *
	 * @param context	FlContext a initialized connection to the Frontline DataBase.
	 * @param summary	String[] a list of a specified subset of fields to return.
	 */
	public static Vector listSummary(FlContext context, String[] summary, int returnedIndex, int returnedCount)
	throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "SLAAlarm", summary, (String[][]) null, null, returnedIndex, returnedCount, false);
	}

	/**
	 * Method listSummary().
	 * Returns a list of a specified subset of fields for all SLAAlarms previously stored.
	 *
	 * @param context	FlContext a initialized connection to the Frontline DataBase.
	 * @param summary	String[] a list of a specified subset of fields to return.
	 * @param fields	String[][] a list of fields for which a valuable condition has been posted.
	 */
	public static Vector listSummary(FlContext context, String[] summary, String[][] fields)
	throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "SLAAlarm", summary, fields, null, 0, 0, false);
	}

	/**
	 * Method listSummary().
	 * Returns a list of a specified subset of fields for all SLAAlarms previously stored.
	 *
	 * @param context	FlContext a initialized connection to the Frontline DataBase.
	 * @param summary	String[] a list of a specified subset of fields to return.
	 * @param fields	String[][] a list of fields for which a valuable condition has been posted.
	 * @param order 	String[] a list of fields by which result should be ordered.
	 */
	public static Vector listSummary(FlContext context, String[] summary, String[][] fields, String[] order)
	throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "SLAAlarm", summary, fields, order, 0, 0, false);
	}

	/**
	 * Method listSummary().
	 * Returns a list of a specified subset of fields for all SLAAlarms previously stored.
	 *
	 * @param context	FlContext a initialized connection to the Frontline DataBase.
	 * @param summary	String[] a list of a specified subset of fields to return.
	 * @param fields	String[][] a list of fields for which a valuable condition has been posted.
	 * @param order 	String[] a list of fields by which result should be ordered.
	 */
	public static Vector listSummary(FlContext context, String[] summary, String[][] fields, String[] order, int returnedIndex, int returnedCount)
	throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "SLAAlarm", summary, fields, order, returnedIndex, returnedCount, false);
	}

	/**
	 * Method listSummary().
	 * Returns a list of a specified subset of fields for all SLAAlarms previously stored.
	 *
	 * @param context	FlContext a initialized connection to the Frontline DataBase.
	 * @param summary	String[] a list of a specified subset of fields to return.
	 * @param fields	String[][] a list of fields for which a valuable condition has been posted.
	 * @param order 	String[] a list of fields by which result should be ordered.
	 */
	public static Vector listSummary(FlContext context, String[] summary, String[][] fields, String[] order, int returnedIndex, int returnedCount, boolean orOperator)
	throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "SLAAlarm", summary, fields, order, returnedIndex, returnedCount, orOperator);
	}

	/**
	 * Method listSummary().
	 * Returns a list of a specified subset of fields for all SLAAlarms previously stored.
	 *
	 * @param context	FlContext a initialized connection to the Frontline DataBase.
	 */
	public static Vector listSummary(FlContext context, String[] summary, String[][] fields, String[] order, boolean orOperator)
	throws SyntaxException, FrontlineException {
		// Delegates to the paged listSummary overload with 0 for both index and count.
		return listSummary(context, summary, fields, order, 0, 0, orOperator);
	}

	
	/**
	 * Method listSummary().
	 * Returns a list of a specified subset of fields for all SLAAlarms previously stored.
	 *
	 * @param context	FlContext a initialized connection to the Frontline DataBase.
	 * @param summary	String[] a list of a specified subset of fields to return.
	 * @param fields	String[][] a list of fields for which a valuable condition has been posted.
	 */
	public static Vector listSummary(FlContext context, String[] summary, String[][] fields, int returnedIndex, int returnedCount)
	throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "SLAAlarm", summary, fields, null, returnedIndex, returnedCount, false);
	}

	/**
	 * Method listSummary().
	 * Returns a list of a specified subset of fields for all SLAAlarms previously stored.
	 *
	 * @param context	FlContext a initialized connection to the Frontline DataBase.
	 * @param summary	String[] a list of a specified subset of fields to return.
	 * @param fields	String[][] a list of fields for which a valuable condition has been posted.
	 */
	public static Vector listSummary(FlContext context, String[] summary, String[][] fields, int returnedIndex, int returnedCount, boolean orOperator)
	throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "SLAAlarm", summary, fields, null, returnedIndex, returnedCount, orOperator);
	}

	/**
	 * Method listSummary().
	 * Returns a list of a specified subset of fields for all SLAAlarms previously stored.
	 *
	 * @param context	FlContext a initialized connection to the Frontline DataBase.
	 */
	public static Vector listSummary(FlContext context, String[] summary, String[][] fields, boolean orOperator)
	throws SyntaxException, FrontlineException {
		return listSummary(context, summary, fields, 0, 0, orOperator);
	}

	/**
	 * Method listSummary().
	 * Returns a list of a specified subset of fields for all SLAAlarms previously stored.
	 *
	 * @param context	FlContext a initialized connection to the Frontline DataBase.
	 * @param summary	String[] a list of a specified subset of fields to return.
	 * @param order 	String[] a list of fields by which result should be ordered.
	 */
	public static Vector listSummary(FlContext context, String[] summary, String[] order)
	throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "SLAAlarm", summary, (String[][]) null, order, 0, 0, false);
	}

	/**
	 * Method listSummary().
	 * Returns a list of a specified subset of fields for all SLAAlarms previously stored.
	 *
	 * @param context	FlContext a initialized connection to the Frontline DataBase.
	 * @param summary	String[] a list of a specified subset of fields to return.
	 * @param order 	String[] a list of fields by which result should be ordered.
	 */
	public static Vector listSummary(FlContext context, String[] summary, String[] order, int returnedIndex, int returnedCount)
	throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "SLAAlarm", summary, (String[][]) null, order, returnedIndex, returnedCount, false);
	}

	/**
	 * Method listSummary().
	 * Returns a list of a specified subset of fields for all SLAAlarms previously stored.
	 *
	 * @param session	HttpSession containing an initialized FlContext.
	 * @param summary	String[] a list of a specified subset of fields to return.
	 */
	public static Vector listSummary(HttpSession session, String[] summary)
	throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "SLAAlarm", summary, (String[][]) null, null, 0, 0, false);
	}

	/**
	 * Method listSummary().
	 * Returns a list of a specified subset of fields for all SLAAlarms previously stored.
	 *
	 * @param session	HttpSession containing an initialized FlContext.
	 * @param summary	String[] a list of a specified subset of fields to return.
	 */
	public static Vector listSummary(HttpSession session, String[] summary, int returnedIndex, int returnedCount)
	throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "SLAAlarm", summary, (String[][]) null, null, returnedIndex, returnedCount, false);
	}

	/**
	 * Method listSummary().
	 * Returns a list of a specified subset of fields for all SLAAlarms previously stored.
	 *
	 * @param session	HttpSession containing an initialized FlContext.
	 * @param summary	String[] a list of a specified subset of fields to return.
	 * @param fields	String[][] a list of fields for which a valuable condition has been posted.
	 */
	public static Vector listSummary(HttpSession session, String[] summary, String[][] fields)
	throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "SLAAlarm", summary, fields, null, 0, 0, false);
	}

	/**
	 * Method listSummary().
	 * Returns a list of a specified subset of fields for all SLAAlarms previously stored.
	 *
	 * @param session	HttpSession containing an initialized FlContext.
	 * @param summary	String[] a list of a specified subset of fields to return.
	 * @param fields	String[][] a list of fields for which a valuable condition has been posted.
	 * @param order 	String[] a list of fields by which result should be ordered.
	 */
	public static Vector listSummary(HttpSession session, String[] summary, String[][] fields, String[] order)
	throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "SLAAlarm", summary, fields, order, 0, 0, false);
	}

	/**
	 * Method listSummary().
	 * Returns a list of a specified subset of fields for all SLAAlarms previously stored.
	 *
	 * @param session	HttpSession containing an initialized FlContext.
	 * @param summary	String[] a list of a specified subset of fields to return.
	 * @param fields	String[][] a list of fields for which a valuable condition has been posted.
	 * @param order 	String[] a list of fields by which result should be ordered.
	 */
	public static Vector listSummary(HttpSession session, String[] summary, String[][] fields, String[] order, int returnedIndex, int returnedCount)
	throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "SLAAlarm", summary, fields, order, returnedIndex, returnedCount, false);
	}

	/**
	 * Method listSummary().
	 * Returns a list of a specified subset of fields for all SLAAlarms previously stored.
	 *
	 * @param session	HttpSession containing an initialized FlContext.
	 * @param summary	String[] a list of a specified subset of fields to return.
	 * @param fields	String[][] a list of fields for which a valuable condition has been posted.
	 * @param order 	String[] a list of fields by which result should be ordered.
	 */
	public static Vector listSummary(HttpSession session, String[] summary, String[][] fields, String[] order, int returnedIndex, int returnedCount, boolean orOperator)
	throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "SLAAlarm", summary, fields, order, returnedIndex, returnedCount, orOperator);
	}

	/**
	 * Method listSummary().
	 * Returns a list of a specified subset of fields for all SLAAlarms previously stored.
	 *
	 * @param session	HttpSession containing an initialized FlContext.
	 */
	public static Vector listSummary(HttpSession session, String[] summary, String[][] fields, String[] order, boolean orOperator)
	throws SyntaxException, FrontlineException {
		return listSummary(session, summary, fields, order, 0, 0, orOperator);
	}

	
	/**
	 * Method listSummary().
	 * Returns a list of a specified subset of fields for all SLAAlarms previously stored.
	 *
	 * @param session	HttpSession containing an initialized FlContext.
	 * @param summary	String[] a list of a specified subset of fields to return.
	 * @param fields	String[][] a list of fields for which a valuable condition has been posted.
	 */
	public static Vector listSummary(HttpSession session, String[] summary, String[][] fields, int returnedIndex, int returnedCount)
	throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "SLAAlarm", summary, fields, null, returnedIndex, returnedCount, false);
	}

	/**
	 * Method listSummary().
	 * Returns a list of a specified subset of fields for all SLAAlarms previously stored.
	 *
	 * @param session	HttpSession containing an initialized FlContext.
	 * @param summary	String[] a list of a specified subset of fields to return.
	 * @param fields	String[][] a list of fields for which a valuable condition has been posted.
	 */
	public static Vector listSummary(HttpSession session, String[] summary, String[][] fields, int returnedIndex, int returnedCount, boolean orOperator)
	throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "SLAAlarm", summary, fields, null, returnedIndex, returnedCount, orOperator);
	}

	/**
	 * Method listSummary().
	 * Returns a list of a specified subset of fields for all SLAAlarms previously stored.
	 *
	 * @param session	HttpSession containing an initialized FlContext.
	 */
	public static Vector listSummary(HttpSession session, String[] summary, String[][] fields, boolean orOperator)
	throws SyntaxException, FrontlineException {
		return listSummary(session, summary, fields, 0, 0, orOperator);
	}

	/**
	 * Method listSummary().
	 * Returns a list of a specified subset of fields for all SLAAlarms previously stored.
	 *
	 * @param session	HttpSession containing an initialized FlContext.
	 * @param summary	String[] a list of a specified subset of fields to return.
	 * @param order 	String[] a list of fields by which result should be ordered.
	 */
	public static Vector listSummary(HttpSession session, String[] summary, String[] order)
	throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "SLAAlarm", summary, (String[][]) null, order, 0, 0, false);
	}

	/**
	 * Method listSummary().
	 * Returns a list of a specified subset of fields for all SLAAlarms previously stored.
	 *
	 * @param session	HttpSession containing an initialized FlContext.
	 * @param summary	String[] a list of a specified subset of fields to return.
	 * @param order 	String[] a list of fields by which result should be ordered.
	 */
	public static Vector listSummary(HttpSession session, String[] summary, String[] order, int returnedIndex, int returnedCount)
	throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "SLAAlarm", summary, (String[][]) null, order, returnedIndex, returnedCount, false);
	}


	/**
	 * The load, save and delete hooks are empty, so this bean adds no work around those
	 * operations.
	 */
	protected void preLoad() throws FrontlineException {}
	protected void postLoad() throws FrontlineException {}
	protected void preSave() throws FrontlineException {}
	protected void postSave() throws FrontlineException {}
	protected void preDelete() throws FrontlineException {}
	protected void postDelete() throws FrontlineException {}

	/**
	 * Populate all the fileds from an HttpRequest except the standards fields (Id, createuser, updateuser, creationDate, lastUpdate,
	 * Mod branch, Mod Slice)
	 *
	 * @param httpR	HttpServletRequest containing all the input fields of the bean SLAAlarm
	 */
	public void populateStandardsFromRequest(HttpServletRequest httpR) throws FrontlineException {
		Enumeration enm = null;
		String strValue = null;
		String[] strValues = null;
		String separator = Utils.translateParam(context, httpR.getParameter("$$multivalSeparator"));
		// The "|" default applies from here on, to the presentFields split and the SllActID values.
		if (separator == null)
			separator = "|";
		// presentFields lists the fields the form displayed. A field listed there but absent from
		// the request is cleared below. A field absent from both keeps its current value, so a
		// partial form does not wipe fields it never showed.
		Vector presentFields = Utils.explodeList(Utils.translateParam(context, httpR.getParameter("$$presentFields")), separator);
		// Parameter names are collected so each field can be tested with contains(). A name is
		// present even when its value is blank, which separates "posted empty" (stored as null or
		// Integer.MIN_VALUE) from "not posted" (left alone or cleared through presentFields).
		Vector params = new Vector();
		enm = httpR.getParameterNames();
		while (enm.hasMoreElements()) {
			params.addElement(enm.nextElement());
		}
		// Each string field follows the same rule. A blank posted value, after trimming, becomes
		// null, so the getters see one form of "unset".
		if (params.contains("SllObjetID")) {
			strValue = Utils.translateParam(context, httpR.getParameter("SllObjetID")).trim();
			sllObjetID = strValue.equals("") ? null : strValue;
		} else if (presentFields.contains("SllObjetID")) {
			sllObjetID = null;
		}
		
		if (params.contains("SllTalID")) {
			strValue = Utils.translateParam(context, httpR.getParameter("SllTalID")).trim();
			sllTalID = strValue.equals("") ? null : strValue;
		} else if (presentFields.contains("SllTalID")) {
			sllTalID = null;
		}
		
		if (params.contains("SllSlsID")) {
			strValue = Utils.translateParam(context, httpR.getParameter("SllSlsID")).trim();
			sllSlsID = strValue.equals("") ? null : strValue;
		} else if (presentFields.contains("SllSlsID")) {
			sllSlsID = null;
		}
		
		if (params.contains("SllActID")) {
			strValues = Utils.translateParameterValues(context, httpR.getParameterValues("SllActID"));
			Vector valuesToConvert = new Vector();
			// Each posted value is trimmed before any split. Pieces produced by splitting one
			// value on the separator are not trimmed again.
			for (int i = 0, l = strValues.length; i < l; i++)
				valuesToConvert.addElement(strValues[i].trim());
			// a single value may hold several separated values
			if(valuesToConvert.size() == 1)
				valuesToConvert = Utils.explodeList((String) valuesToConvert.elementAt(0), separator);
			// Empty entries, including any left by the split, are dropped. When nothing remains
			// the field becomes null rather than an empty Vector, which is the same rule
			// setSllActID and getSllActID keep.
			Vector values = new Vector();
			for (int i = 0, l = valuesToConvert.size(); i < l; i++) {
				String value = (String) valuesToConvert.elementAt(i);
				if(value!= null && !"".equals(value))
					values.addElement(value);
			}
			if (values.size() == 0)
				sllActID = null;
			else
				sllActID = values;
		} else if (presentFields.contains("SllActID")) {
				sllActID = null;
		}
		
		if (params.contains("SllDate")) {
			strValue = Utils.translateParam(context, httpR.getParameter("SllDate")).trim();
			try {
				// A blank value clears the date. Parsing goes through the session, and a failure
				// is rethrown as a FrontlineException naming the field without the original
				// exception.
				sllDate = strValue.equals("") ? null : Utils.formatDateFromWeb(session, strValue);
			} catch (DateParseException dpe) {
				throw new FrontlineException("Cannot parse sllDate field value as a Date");
			}
		} else if (presentFields.contains("SllDate")) {
			sllDate = null;
		}
		
		if (params.contains("SllDelayDay")) {
			strValue = Utils.translateParam(context, httpR.getParameter("SllDelayDay")).trim();
			try {
				// A blank value maps to Integer.MIN_VALUE, the unset marker. intValue() drops any
				// fractional part of the parsed Number, so 2.5 would become 2.
				sllDelayDay = strValue.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, strValue).intValue();
			} catch (ParseException pe) {
				throw new FrontlineException("Cannot parse sllDelayDay field value as a Number");
			}
		} else if (presentFields.contains("SllDelayDay")) {
			sllDelayDay = Integer.MIN_VALUE;
		}

		if (params.contains("SllDelayHour")) {
			strValue = Utils.translateParam(context, httpR.getParameter("SllDelayHour")).trim();
			try {
				// Same rules as sllDelayDay: blank becomes Integer.MIN_VALUE, and a parse failure
				// becomes a FrontlineException naming the field.
				sllDelayHour = strValue.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, strValue).intValue();
			} catch (ParseException pe) {
				throw new FrontlineException("Cannot parse sllDelayHour field value as a Number");
			}
		} else if (presentFields.contains("SllDelayHour")) {
			sllDelayHour = Integer.MIN_VALUE;
		}
		
		if (params.contains("SllDelayMin")) {
			strValue = Utils.translateParam(context, httpR.getParameter("SllDelayMin")).trim();
			try {
				sllDelayMin = strValue.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, strValue).intValue();
			} catch (ParseException pe) {
				throw new FrontlineException("Cannot parse sllDelayMin field value as a Number");
			}
		} else if (presentFields.contains("SllDelayMin")) {
			sllDelayMin = Integer.MIN_VALUE;
		}
		
		if (params.contains("SllOverDay")) {
			strValue = Utils.translateParam(context, httpR.getParameter("SllOverDay")).trim();
			try {
				// The three overrun fields follow the same blank and parse rules as the three
				// delay fields above.
				sllOverDay = strValue.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, strValue).intValue();
			} catch (ParseException pe) {
				throw new FrontlineException("Cannot parse sllOverDay field value as a Number");
			}
		} else if (presentFields.contains("SllOverDay")) {
			sllOverDay = Integer.MIN_VALUE;
		}

		if (params.contains("SllOverHour")) {
			strValue = Utils.translateParam(context, httpR.getParameter("SllOverHour")).trim();
			try {
				sllOverHour = strValue.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, strValue).intValue();
			} catch (ParseException pe) {
				throw new FrontlineException("Cannot parse sllOverHour field value as a Number");
			}
		} else if (presentFields.contains("SllOverHour")) {
			sllOverHour = Integer.MIN_VALUE;
		}
		
		if (params.contains("SllOverMin")) {
			strValue = Utils.translateParam(context, httpR.getParameter("SllOverMin")).trim();
			try {
				sllOverMin = strValue.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, strValue).intValue();
			} catch (ParseException pe) {
				throw new FrontlineException("Cannot parse sllOverMin field value as a Number");
			}
		} else if (presentFields.contains("SllOverMin")) {
			sllOverMin = Integer.MIN_VALUE;
		}
		
		if (params.contains("SllCause")) {
			strValue = Utils.translateParam(context, httpR.getParameter("SllCause")).trim();
			sllCause = strValue.equals("") ? null : strValue;
		} else if (presentFields.contains("SllCause")) {
			sllCause = null;
		}
		
		if (params.contains("SllExecuted")) {
			strValue = Utils.translateParam(context, httpR.getParameter("SllExecuted")).trim();
			// new Boolean(String) is true only for "true" in any letter case. "1", "on" or "yes"
			// all give false, as does a blank value, so a checkbox must post "true" to set this
			// field.
			sllExecuted = strValue.equals("") ? false : new Boolean(strValue).booleanValue();
		} else if (presentFields.contains("SllExecuted")) {
			// Listed in presentFields but not posted, as an unchecked checkbox would be, means
			// false.
			sllExecuted = false;
		}
		
	}

	/**
	 * Populate the fields from a ResultSet; the multivalued field SllActID is read from the database.
	 *
	 * @param rs	ResultSet containing the standards fields and the fields of SLAAlarm
	 */
	public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException {
		DataDictionary dico = getContext().getDataDictionary();

		// Strings read from the row are trimmed but not turned into null, so a blank column
		// becomes "". The getters catch this: they treat "" as unset and reset it to null.
		sllID = rs.getString("SllID");
		sllID = sllID == null ? null : sllID.trim();

		sllCreID = rs.getString("SllCreID");
		sllCreID = sllCreID == null ? null : sllCreID.trim();

		sllModID = rs.getString("SllModID");
		sllModID = sllModID == null ? null : sllModID.trim();

		sllCrDt = rs.getTimestamp("SllCrDt");
		sllUpd = rs.getTimestamp("SllUpd");
		// wasNull() reports on the most recent get call, so it must come straight after getInt for
		// the same column. getInt returns 0 for SQL NULL, which without this check would be kept
		// as a real 0 instead of Integer.MIN_VALUE.
		sllMbm = rs.getInt("SllMbm");
		if (rs.wasNull())
			sllMbm = Integer.MIN_VALUE;

		sllMbs = rs.getInt("SllMbs");
		if (rs.wasNull())
			sllMbs = Integer.MIN_VALUE;

		sllObjetID = rs.getString("SllObjetID");
		sllObjetID= (sllObjetID==null)?null:sllObjetID.trim() ;

		sllTalID = rs.getString("SllTalID");
		sllTalID= (sllTalID==null)?null:sllTalID.trim() ;

		sllSlsID = rs.getString("SllSlsID");
		sllSlsID= (sllSlsID==null)?null:sllSlsID.trim() ;

		try {
			// SllActID is not a column of this row. It is fetched by a separate lookup keyed on
			// the row's SllID column, so the result set must include SllID. Any failure, including
			// unchecked exceptions, is rethrown as FrontlineException carrying only the message.
			sllActID= dbGetMultival(dico.getFieldByName("SllActID"), rs.getString("SllID"));
		} catch (FrontlineException e) {
			throw new FrontlineException("[SLAAlarmBean.populateFromRS()] unable to retrieve multival value for field SllActID (" + e.getMessage() + ")");
		} catch (Exception e) {
			throw new FrontlineException("[SLAAlarmBean.populateFromRS()] unknown exception on retrieving field SllActID (" + e.getClass().getName() + " : " + e.getMessage() + ")");
		}

		sllDate = rs.getTimestamp("SllDate");
		// Each int column below is followed directly by its own wasNull() check. Moving a read
		// between the pair would test the wrong column.
		sllDelayDay= rs.getInt("SllDelayDay");
		if (rs.wasNull())
			sllDelayDay= Integer.MIN_VALUE;
		
		sllDelayHour= rs.getInt("SllDelayHour");
		if (rs.wasNull())
			sllDelayHour= Integer.MIN_VALUE;
		
		sllDelayMin= rs.getInt("SllDelayMin");
		if (rs.wasNull())
			sllDelayMin= Integer.MIN_VALUE;
		
		sllOverDay= rs.getInt("SllOverDay");
		if (rs.wasNull())
			sllOverDay= Integer.MIN_VALUE;
		
		sllOverHour= rs.getInt("SllOverHour");
		if (rs.wasNull())
			sllOverHour= Integer.MIN_VALUE;
		
		sllOverMin= rs.getInt("SllOverMin");
		if (rs.wasNull())
			sllOverMin= Integer.MIN_VALUE;
		
		sllCause = rs.getString("SllCause");
		sllCause= (sllCause==null)?null:sllCause.trim() ;


		// getBoolean returns false for SQL NULL, so a null column and an explicit false load the
		// same way.
		sllExecuted= rs.getBoolean("SllExecuted");
	}


	/**
	 * Creates arrays of column names and values from the fields (except the ID, creation and update columns).
	 */
	protected void saveStandards (Vector colNames, Vector colValues) throws FrontlineException {
		getContext().getDataDictionary();

		// colNames and colValues are parallel lists: every name is followed by exactly one value,
		// so each branch must add one value or every later column shifts. Values are SQL literal
		// text: the word "null" for SQL NULL, plain digits for ints, and formatToSQL output for
		// strings and dates. SllActID is not among these columns.
		colNames.addElement("SllMbm");
		if (sllMbm == Integer.MIN_VALUE)
			colValues.addElement("null");
		else
			colValues.addElement(String.valueOf(sllMbm));

		colNames.addElement("SllMbs");
		if (sllMbs == Integer.MIN_VALUE)
			colValues.addElement("null");
		else
			colValues.addElement(String.valueOf(sllMbs));

		colNames.addElement("SllObjetID");
		if (sllObjetID== null)
			colValues.addElement("null");
		else 
			colValues.addElement(Utils.formatToSQL(context, sllObjetID));

		colNames.addElement("SllTalID");
		if (sllTalID== null)
			colValues.addElement("null");
		else 
			colValues.addElement(Utils.formatToSQL(context, sllTalID));

		colNames.addElement("SllSlsID");
		if (sllSlsID== null)
			colValues.addElement("null");
		else 
			colValues.addElement(Utils.formatToSQL(context, sllSlsID));

		colNames.addElement("SllDate");
		if (sllDate== null)
			colValues.addElement("null");
		else 
			colValues.addElement(Utils.formatToSQL(context, sllDate));

		colNames.addElement("SllDelayDay");
		// Integer.MIN_VALUE is written as SQL NULL. Because it is the unset marker, an actual
		// value of Integer.MIN_VALUE cannot be stored or read back.
		if (sllDelayDay == Integer.MIN_VALUE)
			colValues.addElement("null");
		else
			colValues.addElement(String.valueOf(sllDelayDay));
		
		colNames.addElement("SllDelayHour");
		if (sllDelayHour == Integer.MIN_VALUE)
			colValues.addElement("null");
		else
			colValues.addElement(String.valueOf(sllDelayHour));
		
		colNames.addElement("SllDelayMin");
		if (sllDelayMin == Integer.MIN_VALUE)
			colValues.addElement("null");
		else
			colValues.addElement(String.valueOf(sllDelayMin));
		
		colNames.addElement("SllOverDay");
		if (sllOverDay == Integer.MIN_VALUE)
			colValues.addElement("null");
		else
			colValues.addElement(String.valueOf(sllOverDay));
		
		colNames.addElement("SllOverHour");
		if (sllOverHour == Integer.MIN_VALUE)
			colValues.addElement("null");
		else
			colValues.addElement(String.valueOf(sllOverHour));
		
		colNames.addElement("SllOverMin");
		if (sllOverMin == Integer.MIN_VALUE)
			colValues.addElement("null");
		else
			colValues.addElement(String.valueOf(sllOverMin));

		colNames.addElement("SllCause");
		if (sllCause== null)
			colValues.addElement("null");
		else 
			colValues.addElement(Utils.formatToSQL(context, sllCause));

		// The boolean is written as the numeric literal 1 or 0, never as null.
		colNames.addElement("SllExecuted");
		colValues.addElement(sllExecuted?"1":"0") ;

	}


	/**
	 * Set the sllID parameter
	 *
	 * @param newSllID 	The sllID to set
	 */
	public void setSllID(String newSllID) { 
		// Null or blank input stores null, and other input is stored trimmed, so "  A1 " becomes
		// "A1".
		if (newSllID == null || "".equals(newSllID.trim()))
			sllID = null;
		else 
			sllID= newSllID.trim();
	}

	/**
	 * Get the sllID parameter
	 *
	 * return sllID
	 */
	public String getSllID() throws FieldNotInitializedException {
		// The "" test matters for values loaded from the database, which are trimmed but not
		// nulled. The field is reset to null before throwing.
		if ((sllID == null) || ("".equals(sllID))) {
			sllID = null;
			throw new FieldNotInitializedException("SllID");
		} 
		else
			return sllID;
	}

	/**
	 * Set the id attribute.
	 *
	 * @param newId String containing the new id value.
	 */
	public void setID(String newId) { 
		// setID and setSllID write the same field, as getID and getSllID read it.
		if (newId == null || "".equals(newId.trim()))
			sllID = null;
		else 
			sllID= newId.trim();
	}

	/**
	 * Return the id attribute.
	 *
	 * return String containing the content of the sllID field.
	 */
	public String getID() throws FieldNotInitializedException {
		if ((sllID == null) || ("".equals(sllID))) {
			sllID = null;
			throw new FieldNotInitializedException("SllID");
		} 
		else
			return sllID;
	}


	/**
	 * Set the sllCreID parameter
	 *
	 * @param newSllCreID 	The sllCreID to set
	 */
	public void setSllCreID(String newSllCreID) { 
		if (newSllCreID == null || "".equals(newSllCreID.trim()))
			sllCreID = null;
		else 
			sllCreID= newSllCreID.trim();
	}

	/**
	 * Get the sllCreID parameter
	 *
	 * return sllCreID
	 */
	public String getSllCreID() throws FieldNotInitializedException {
		if ((sllCreID == null) || ("".equals(sllCreID))) {
			sllCreID = null;
			throw new FieldNotInitializedException("SllCreID");
		} 
		else
			return sllCreID;
	}

	/**
	 * Set the creationUser
	 *
	 * @param newCreID 	The sllCreID to set
	 */
	protected void setCreID(String newCreID) { 
		// Protected, while setSllCreID, which applies the same rule to the same field, is public.
		if (newCreID == null || "".equals(newCreID.trim()))
			sllCreID = null;
		else 
			sllCreID= newCreID.trim();
	}

	/**
	 * Get the creation user
	 *
	 * return creationUser
	 */
	public String getCreID() throws FieldNotInitializedException {
		if ((sllCreID == null) || ("".equals(sllCreID))) {
			sllCreID = null;
			throw new FieldNotInitializedException("SllCreID");
		} 
		else
			return sllCreID;
	}

	/**
	 * Set the sllModID parameter
	 *
	 * @param newSllModID 	The sllModID to set
	 */
	public void setSllModID(String newSllModID) { 
		if (newSllModID == null || "".equals(newSllModID.trim()))
			sllModID = null;
		else 
			sllModID= newSllModID.trim();
	}

	/**
	 * Get the sllModID parameter
	 *
	 * return sllModID
	 */
	public String getSllModID() throws FieldNotInitializedException {
		if ((sllModID == null) || ("".equals(sllModID))) {
			sllModID = null;
			throw new FieldNotInitializedException("SllModID");
		} 
		else
			return sllModID;
	}

	/**
	 * Set the updateUser
	 *
	 * @param newModID 	The sllModID to set
	 */
	protected void setModID(String newModID) { 
		// Protected, while setSllModID, which applies the same rule to the same field, is public.
		if (newModID == null || "".equals(newModID.trim()))
			sllModID = null;
		else 
			sllModID= newModID.trim();
	}

	/**
	 * Get the update user
	 *
	 * return updateUser
	 */
	public String getModID() throws FieldNotInitializedException {
		if ((sllModID == null) || ("".equals(sllModID))) {
			sllModID = null;
			throw new FieldNotInitializedException("SllModID");
		} 
		else
			return sllModID;
	}

	/**
	 * Set the sllCrDt parameter
	 *
	 * @param newSllCrDt 	The sllCrDt to set
	 */
	public void setSllCrDt(Date newSllCrDt) { 
		// The Date is stored as given, not copied, so later changes to the caller's Date object
		// also change this bean.
		sllCrDt = newSllCrDt;
	}

	/**
	 * Get the sllCrDt parameter
	 *
	 * return sllCrDt
	 */
	public Date getSllCrDt() throws FieldNotInitializedException {
		if (sllCrDt != null)
			return sllCrDt;
		else 
			throw new FieldNotInitializedException("SllCrDt");
	}

	/**
	 * Set the creationDate
	 *
	 * @param newCrDt 	The sllCrDt to set
	 */
	protected void setCrDt(Date newCrDt) { 
		sllCrDt = newCrDt;
	}

	/**
	 * Get the creationDate
	 *
	 * return creationDate
	 */
	public Date getCrDt() throws FieldNotInitializedException {
		if (sllCrDt != null) 
			return sllCrDt;
		else
			throw new FieldNotInitializedException("SllCrDt");
	}

	/**
	 * Set the sllUpd parameter
	 *
	 * @param newSllUpd 	The sllUpd to set
	 */
	public void setSllUpd(Date newSllUpd) { 
		sllUpd = newSllUpd;
	}

	/**
	 * Get the sllUpd parameter
	 *
	 * return sllUpd
	 */
	public Date getSllUpd() throws FieldNotInitializedException {
		if (sllUpd != null)
			return sllUpd;
		else 
			throw new FieldNotInitializedException("SllUpd");
	}

	/**
	 * Set the lastUpdate
	 *
	 * @param newUpd 	The sllUpd to set
	 */
	protected void setUpd(Date newUpd) { 
		sllUpd = newUpd;
	}

	/**
	 * Get the lastUpdate
	 *
	 * return lastUpdate
	 */
	public Date getUpd() throws FieldNotInitializedException {
		if (sllUpd != null) 
			return sllUpd;
		else
			throw new FieldNotInitializedException("SllUpd");
	}

	/**
	 * Set the sllMbm parameter
	 *
	 * @param newSllMbm 	The sllMbm to set
	 */
	public void setSllMbm(int newSllMbm) { 
		// Any int is accepted, including Integer.MIN_VALUE, after which getSllMbm and getMbm
		// throw.
		sllMbm = newSllMbm;
	}

	/**
	 * Get the sllMbm parameter
	 *
	 * return sllMbm
	 */
	public int getSllMbm() throws FieldNotInitializedException {
		if (sllMbm != Integer.MIN_VALUE)
			return sllMbm;
		else 
			throw new FieldNotInitializedException("SllMbm");
	}

	/**
	 * Set the modBranch attribute
	 *
	 * @param newMbm	Integer identifying id of modBranch.
	 */
	protected void setMbm(int newMbm) {
		// Protected, while setSllMbm writes the same field and is public.
		sllMbm = newMbm;
	}

	/**
	 * Get the modBranch attribute
	 *
	 * return int identifying the modBranch field.	
	 */
	public int getMbm() throws FieldNotInitializedException {
		if (sllMbm != Integer.MIN_VALUE)
			return sllMbm;
		else
			throw new FieldNotInitializedException("SllMbm");
	}


	/**
	 * Set the sllMbs parameter
	 *
	 * @param newSllMbs 	The sllMbs to set
	 */
	public void setSllMbs(int newSllMbs) { 
		sllMbs = newSllMbs;
	}

	/**
	 * Get the sllMbs parameter
	 *
	 * return sllMbs
	 */
	public int getSllMbs() throws FieldNotInitializedException {
		if (sllMbs != Integer.MIN_VALUE)
			return sllMbs;
		else 
			throw new FieldNotInitializedException("SllMbs");
	}

	/**
	 * Set the modSlice attribute
	 *
	 * @param newMbs	Integer identifying id of modSlice.
	 */
	protected void setMbs(int newMbs) {
		// Protected, while setSllMbs writes the same field and is public.
		sllMbs = newMbs;
	}

	/**
	 * Get the modSlice attribute
	 *
	 * return int identifying the modSlice field.	
	 */
	public int getMbs() throws FieldNotInitializedException {
		if (sllMbs != Integer.MIN_VALUE)
			return sllMbs;
		else
			throw new FieldNotInitializedException("SllMbs");
	}

	/**
	 * Set the sllObjetID parameter
	 *
	 * @param newSllObjetID 	The sllObjetID to set
	 */
	public void setSllObjetID(String newSllObjetID) { 
		if (newSllObjetID == null || "".equals(newSllObjetID.trim()))
			sllObjetID = null;
		else 
			sllObjetID= newSllObjetID.trim();
	}

	/**
	 * Get the sllObjetID parameter
	 *
	 * return sllObjetID
	 */
	public String getSllObjetID() throws FieldNotInitializedException {
		if ((sllObjetID == null) || ("".equals(sllObjetID))) {
			sllObjetID = null;
			throw new FieldNotInitializedException("SllObjetID");
		} 
		else
			return sllObjetID;
	}

	/**
	 * Set the sllTalID parameter
	 *
	 * @param newSllTalID 	The sllTalID to set
	 */
	public void setSllTalID(String newSllTalID) { 
		if (newSllTalID == null || "".equals(newSllTalID.trim()))
			sllTalID = null;
		else 
			sllTalID= newSllTalID.trim();
	}

	/**
	 * Get the sllTalID parameter
	 *
	 * return sllTalID
	 */
	public String getSllTalID() throws FieldNotInitializedException {
		if ((sllTalID == null) || ("".equals(sllTalID))) {
			sllTalID = null;
			throw new FieldNotInitializedException("SllTalID");
		} 
		else
			return sllTalID;
	}

	/**
	 * Set the sllSlsID parameter
	 *
	 * @param newSllSlsID 	The sllSlsID to set
	 */
	public void setSllSlsID(String newSllSlsID) { 
		if (newSllSlsID == null || "".equals(newSllSlsID.trim()))
			sllSlsID = null;
		else 
			sllSlsID= newSllSlsID.trim();
	}

	/**
	 * Get the sllSlsID parameter
	 *
	 * return sllSlsID
	 */
	public String getSllSlsID() throws FieldNotInitializedException {
		if ((sllSlsID == null) || ("".equals(sllSlsID))) {
			sllSlsID = null;
			throw new FieldNotInitializedException("SllSlsID");
		} 
		else
			return sllSlsID;
	}

	/**
	 * Set the sllActID parameter
	 *
	 * @param newSllActID 	The sllActID to set
	 */
	public void setSllActID(Vector newSllActID) {
		if (newSllActID == null) 
			sllActID = null;
		else {
			
			Vector values = new Vector();
			for (int i = 0, l = newSllActID.size(); i < l; i++) {
				// Each element is cast to String, so a non-String element throws
				// ClassCastException. Entries are kept as given, not trimmed, unlike the string
				// setters. A new Vector is stored, so later changes to the caller's Vector do not
				// reach the bean.
				String strValue = (String)newSllActID.elementAt(i);
				if(strValue != null && !"".equals(strValue))
					values.addElement(newSllActID.elementAt(i));
			}
			// A Vector holding only null or empty entries is stored as null.
			if (values.size() > 0)
				sllActID = values;
			else 
				sllActID = null;
		}
	}

	/**
	 * Get the sllActID parameter
	 *
	 * return sllActID
	 */
	public Vector getSllActID() throws FieldNotInitializedException {
		// An empty Vector is reset to null before throwing. A non-empty one is returned as the
		// bean's own Vector, so changes to it change the bean.
		if ((sllActID == null) || (sllActID.size() <= 0)) {
			sllActID = null;
			throw new FieldNotInitializedException("SllActID");
		} 
		else
			return sllActID;
	}

	/**
	 * Set the sllDate parameter
	 *
	 * @param newSllDate 	The sllDate to set
	 */
	public void setSllDate(Date newSllDate) { 
		sllDate = newSllDate;
	}

	/**
	 * Get the sllDate parameter
	 *
	 * return sllDate
	 */
	public Date getSllDate() throws FieldNotInitializedException {
		if (sllDate != null)
			return sllDate;
		else 
			throw new FieldNotInitializedException("SllDate");
	}

	/**
	 * Set the sllDelayDay parameter
	 *
	 * @param newSllDelayDay 	The sllDelayDay to set
	 */
	public void setSllDelayDay(int newSllDelayDay) { 
		// Any int is accepted. Integer.MIN_VALUE makes the getter throw and is saved as SQL NULL,
		// and a negative value is skipped by getRemainingType.
		sllDelayDay = newSllDelayDay;
	}

	/**
	 * Get the sllDelayDay parameter
	 *
	 * return sllDelayDay
	 */
	public int getSllDelayDay() throws FieldNotInitializedException {
		if (sllDelayDay!= Integer.MIN_VALUE)
			return sllDelayDay;
		else 
			throw new FieldNotInitializedException("SllDelayDay");
	}

	/**
	 * Set the sllDelayHour parameter
	 *
	 * @param newSllDelayHour 	The sllDelayHour to set
	 */
	public void setSllDelayHour(int newSllDelayHour) { 
		sllDelayHour = newSllDelayHour;
	}

	/**
	 * Get the sllDelayHour parameter
	 *
	 * return sllDelayHour
	 */
	public int getSllDelayHour() throws FieldNotInitializedException {
		if (sllDelayHour!= Integer.MIN_VALUE)
			return sllDelayHour;
		else 
			throw new FieldNotInitializedException("SllDelayHour");
	}

	/**
	 * Set the sllDelayMin parameter
	 *
	 * @param newSllDelayMin 	The sllDelayMin to set
	 */
	public void setSllDelayMin(int newSllDelayMin) { 
		sllDelayMin = newSllDelayMin;
	}

	/**
	 * Get the sllDelayMin parameter
	 *
	 * return sllDelayMin
	 */
	public int getSllDelayMin() throws FieldNotInitializedException {
		if (sllDelayMin!= Integer.MIN_VALUE)
			return sllDelayMin;
		else 
			throw new FieldNotInitializedException("SllDelayMin");
	}

	/**
	 * Set the sllOverDay parameter
	 *
	 * @param newSllOverDay 	The sllOverDay to set
	 */
	public void setSllOverDay(int newSllOverDay) { 
		sllOverDay = newSllOverDay;
	}

	/**
	 * Get the sllOverDay parameter
	 *
	 * return sllOverDay
	 */
	public int getSllOverDay() throws FieldNotInitializedException {
		if (sllOverDay!= Integer.MIN_VALUE)
			return sllOverDay;
		else 
			throw new FieldNotInitializedException("SllOverDay");
	}

	/**
	 * Set the sllOverHour parameter
	 *
	 * @param newSllOverHour 	The sllOverHour to set
	 */
	public void setSllOverHour(int newSllOverHour) { 
		sllOverHour = newSllOverHour;
	}

	/**
	 * Get the sllOverHour parameter
	 *
	 * return sllOverHour
	 */
	public int getSllOverHour() throws FieldNotInitializedException {
		if (sllOverHour!= Integer.MIN_VALUE)
			return sllOverHour;
		else 
			throw new FieldNotInitializedException("SllOverHour");
	}

	/**
	 * Set the sllOverMin parameter
	 *
	 * @param newSllOverMin 	The sllOverMin to set
	 */
	public void setSllOverMin(int newSllOverMin) { 
		sllOverMin = newSllOverMin;
	}

	/**
	 * Get the sllOverMin parameter
	 *
	 * return sllOverMin
	 */
	public int getSllOverMin() throws FieldNotInitializedException {
		if (sllOverMin!= Integer.MIN_VALUE)
			return sllOverMin;
		else 
			throw new FieldNotInitializedException("SllOverMin");
	}

	/**
	 * Set the sllCause parameter
	 *
	 * @param newSllCause 	The sllCause to set
	 */
	public void setSllCause(String newSllCause) { 
		if (newSllCause == null || "".equals(newSllCause.trim()))
			sllCause = null;
		else 
			sllCause= newSllCause.trim();
	}

	/**
	 * Get the sllCause parameter
	 *
	 * return sllCause
	 */
	public String getSllCause() throws FieldNotInitializedException {
		if ((sllCause == null) || ("".equals(sllCause))) {
			sllCause = null;
			throw new FieldNotInitializedException("SllCause");
		} 
		else
			return sllCause;
	}

	/**
	 * Set the sllExecuted parameter
	 *
	 * @param newSllExecuted 	The sllExecuted to set
	 */
	public void setSllExecuted(boolean newSllExecuted) { 
		sllExecuted = newSllExecuted;
	}


	/**
	 * Return true if this alarm has been executed
	 */
	public boolean isSllExecuted() throws FieldNotInitializedException {
		// Never throws despite its declaration, and returns false when the field was never set.
		return sllExecuted;
	}


	/**
	 * Return the display label of the alarm cause, or an empty string if none.
	 */
	public String getAlarmCause() throws FieldNotInitializedException {
		// A null cause gives "" without a dictionary lookup. With a session the session-aware
		// lookup is used, otherwise the context-only one. A lookup failure is logged and also
		// yields "", so the caller never sees the exception.
		if ( sllCause == null )
			return "";
		
		try {
			if( session != null )
				return (String)context.getDataDictionary().getRefDisp(session, "SllCause", sllCause);
			else
				return (String)context.getDataDictionary().getRefDisp("SllCause", sllCause);
		} catch(FrontlineException fe) {
			logger.error("STACK TRACE", fe);
			return "";
		}
	}


	/**
	 * Return the display label of the alarm type, or an empty string if none.
	 */
	public String getAlarmType() {
		// Same rules as getAlarmCause: a null type gives "", the lookup uses the session when
		// there is one, and a lookup failure is logged and returns "".
		if ( sllTalID == null )
			return "";
		
		try {
			if( session != null )
				return (String)context.getDataDictionary().getRefDisp(session, "SllTalID", sllTalID);
			else
				return (String)context.getDataDictionary().getRefDisp("SllTalID", sllTalID);
		} catch(FrontlineException fe) {
			logger.error("STACK TRACE", fe);
			return "";
		}
	}


	/**
	 * Return the remaining delay as text (days, hours, minutes), skipping the non positive parts.
	 */
	public String getRemainingType() {
		
		StringBuffer result = new StringBuffer();	
		// Only positive parts are shown, so parts that are zero, negative or unset
		// (Integer.MIN_VALUE) are skipped. Without a session, 2 days, 0 hours and 15 minutes give
		// "2 j 15 m". When no part is positive the result is "".
		if ( sllDelayDay > 0 ) {
			result.append( sllDelayDay );
			result.append( " " );
			// With a session the unit label comes from a message key, with the single letter as
			// fallback. Without a session the letter is used directly.
			if( session != null )
				result.append(Utils.getMessage(session, "L6048", false, true, "j") );
			else
				result.append( "j" );
		}
		
		if ( sllDelayHour > 0 ) {
			// A separating space is added only when an earlier part has already been written, so
			// the text never starts with a space.
			if ( result.length() > 0 )
				result.append(" ");
			
			result.append( sllDelayHour );
			result.append( " " );
			if( session != null )
				result.append(Utils.getMessage(session, "L6063", false, true, "h") );
			else
				result.append( "h" );
		}
			
		// The overrun fields are not part of this text: only the three delay fields are shown.
		if ( sllDelayMin > 0 ) {
			if ( result.length() > 0 )
				result.append(" ");
			
			result.append( sllDelayMin );
			result.append( " " );
			if( session != null )
				result.append(Utils.getMessage(session, "L638E", false, true, "m") );
			else
				result.append( "m" );
		}
			
		return result.toString();
	}
}
