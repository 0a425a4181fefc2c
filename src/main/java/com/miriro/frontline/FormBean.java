package com.miriro.frontline;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.ParseException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * Represents a Form definition in frontline database.<br>
 * 
 * <p>
 * The form bean contains under the label basic questions pointers to generic
 * questions designed to help the general analysis of form responses. This
 * class contains the computations about those questions in the form
 * responses.
 * 
 */

public class FormBean extends BasicBean implements FrontlineLoadable {

	private static final Log logger = LogFactory.getLog(FormBean.class);

	private static final long serialVersionUID = 2012L;

	/** This is the ID of the form */
	private String frmID = null;

	/** This is the sequence number of the form */
	private int frmSeqNum = java.lang.Integer.MIN_VALUE;

	/** This is the label of the form */
	private String frmLabel = null;

	/** This is the event to which is linked the form */
	private String frmEventID = null;

	/** This is the object of the responder */
	private String frmResponderObj = null;

	/** This is the category of the form */
	private String frmCategory = null;

	/** This is the notes/details of the form */
	private String frmDetails = null;

	/** This is the first basic question defined in the form */
	private String frmBasicQuestion0 = null;

	/** This is the second basic question defined in the form */
	private String frmBasicQuestion1 = null;

	/** This is the third basic question defined in the form */
	private String frmBasicQuestion2 = null;

	/**
	 * This is the mode in which a response to the form can change the status
	 * of the linked event
	 */
	private String frmEveStChMode = null;

	/** This is the status to set the linked event to automatically */
	private int frmEveAutoSt = java.lang.Integer.MIN_VALUE;

	/** This is the checksum of the form */
	private String frmChecksum = null;

	/** If true the web form will display in tab mode */
	private boolean frmTabMode = false;

	/** Text displayed in the form header when in intro mode */
	private String frmWebIntro = null;

	/** Text displayed in the form header when running */
	private String frmWebHeader = null;

	/** Text displayed in the form footer */
	private String frmWebFooter = null;

	/** Text displayed when the form is submited */
	private String frmWebConclusion = null;

	/** Terms of use text of the form */
	private String frmWebTermsOfUse = null;

	/** This is the identifiant of the user who created the form */
	private java.lang.String frmCreID = null;

	/** This is the identifiant of the user who last modified the form */
	private java.lang.String frmModID = null;

	/** This is the date of creation of the form */
	private java.util.Date frmCrDt = null;

	/** This is the date of last modification of the form */
	private java.util.Date frmUpd = null;

	/** Management mask */
	private int frmMbm = java.lang.Integer.MIN_VALUE;

	/** Sharing mask */
	private int frmMbs = java.lang.Integer.MIN_VALUE;

	/** Properties : is the form public */
	private boolean frmIsPublic = false;

	/** This is the status of the form */
	private java.lang.String frmStatus = null;

	/** This is the date from which the form is available for the public */
	private java.util.Date frmAvailableFromDt = null;

	/** This is the date up to which the form is available for the public */
	private java.util.Date frmAvailableToDt = null;

	/** This is the language in which the form is always displayed */
	private java.lang.String frmLngID = null;

	/** This is the label of the event parent status */
	private java.lang.String frmParStatus = null;

	/** This is the rule linked to the form and the related status of the event */
	private java.lang.String frmParStatusRule = null;

	/** This is the public url to enter the form */
	private String frmPublicURL = null;

	/**
	 * Parameterless constructor, useful for dynamically instanciated object.
	 */
	public FormBean() throws FrontlineException {
		// The table name is set in every constructor. The static list and listSummary helpers pass
		// "Form" themselves and do not read it.
		SQL_TABLE_NAME = "Form";
	}

	/**
	 * Constructor taking a context as argument, this context will be used
	 * by the bean methods.
	 */
	public FormBean(FlContext context) throws FrontlineException {
		SQL_TABLE_NAME = "Form";
		// This constructor does not set the session field. makeCopy uses whether a session is
		// present to choose which constructor builds the copy.
		this.context = context;
	}

	/**
	 * Constructor with taking session
	 */
	public FormBean(HttpSession session) throws FrontlineException {
		SQL_TABLE_NAME = "Form";
		// The session is stored before initializeContext is called, and the context used by the
		// bean comes from that call, not from an argument.
		this.session = session;
		initializeContext(session);
	}

	/**
	 * Constructor with the bean id as argument, the bean will be automatically
	 * loaded from db.
	 */
	public FormBean(String id, FlContext context) throws FrontlineException,
			AccessDeniedException {
		SQL_TABLE_NAME = "Form";
		this.context = context;
		try {
			// Only a FrontlineException is rewrapped. The new message keeps the requested ID and
			// the original message, but the original exception is not attached as the cause.
			populateFromID(id);
		} catch (FrontlineException ex) {
			throw new FrontlineException(
					"[FormBean.populateFromID()] unable to initialize bean with id = "
							+ id + " (" + ex.getMessage() + ")");
		}
	}

	/**
	 * Constructor with ID and session
	 */
	public FormBean(String id, HttpSession session) throws FrontlineException,
			AccessDeniedException {
		SQL_TABLE_NAME = "Form";
		this.session = session;
		// The context has to be set up from the session before the load below runs with it.
		initializeContext(session);
		try {
			populateFromID(id);
		} catch (FrontlineException ex) {
			throw new FrontlineException(
					"[FormBean.populateFromID()] unable to initialize bean with id = "
							+ id + " (" + ex.getMessage() + ")");
		}
	}

	/**
	 * Constructor with the bean result set and context as arguments, all fields
	 * from ResultSet are automatically loaded in the bean.
	 */
	public FormBean(ResultSet rs, FlContext context) throws FrontlineException,
			AccessDeniedException {
		SQL_TABLE_NAME = "Form";
		this.context = context;
		try {
			// An SQLException while reading the row is logged and not rethrown. The constructor
			// still returns normally, so the bean may be only partly filled and should not be
			// taken as fully loaded.
			populateFromRS(rs);
		} catch (SQLException ex) {
			logger.error("Error populating from ResultSet Form ctor", ex);
		}
	}

	/**
	 * Same as the ResultSet and context constructor, except that the context is taken from the
	 * session first. An SQLException is likewise only logged.
	 */
	public FormBean(ResultSet rs, HttpSession session)
			throws FrontlineException, AccessDeniedException {
		SQL_TABLE_NAME = "Form";
		this.session = session;
		initializeContext(session);
		try {
			populateFromRS(rs);
		} catch (SQLException ex) {
			logger.error("Error populating from ResultSet Form ctor", ex);
		}
	}

	/**
	 * Lists all Form in the table.
	 * 
	 * @param context
	 *            The context that provides a connection to the table as well
	 *            as the current user informations.
	 * @return A vector containing all the values of the various fields of the
	 *         beans found in the table.
	 * @exception FrontlineException
	 *                is raised if a DB error occurs.
	 */
	public static Vector list(FlContext context) throws SyntaxException,
			FrontlineException {
		// Every list overload below delegates to the inherited list with the table name "Form". An
		// omitted query or orderBy is passed as null, an omitted range as 0 and 0, and an omitted
		// andThenOr as false.
		return list(context, "Form", (String[][]) null, null,
				0, 0, false);
	}

	/**
	 * Return a vector containing a range of beans' values contained in the table.
	 * <p>
	 * 
	 * @param context
	 *            The context that provides a connection to the table as well
	 *            as the current user informations.
	 * @param beginIndex
	 *            The index which begins the bean list to return.
	 * @param nbEntry
	 *            The number of entries to return.
	 * @return A vector containing all the values of the various fields of the
	 *         beans found in the table.
	 * @exception FrontlineException
	 *                is raised if a DB error occurs.
	 */
	public static Vector list(FlContext context, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return list(context, "Form", (String[][]) null, null, beginIndex,
				nbEntry, false);
	}

	/**
	 * Returns a vector containing all bean's values contained in the table.
	 * Those bean complies to the specified query constraint.
	 * 
	 * @param context
	 *            The context that provides a connection to the table as well
	 *            as the current user informations.
	 * @param query
	 *            a 2D-matrix of the query to execute.<br>
	 *            attribute names are mapped to table fields while values are
	 *            mapped to table values.
	 *            <p>
	 * @return A vector containing all the values of the various fields of the
	 *         beans found in the table.
	 * @exception FrontlineException
	 *                is raised if a DB error occurs.
	 */
	public static Vector list(FlContext context, String[][] query)
			throws SyntaxException, FrontlineException {
		return list(context, "Form", query, null,
				0, 0, false);
	}

	/**
	 * Return a vector containing all bean's values contained in the table.
	 * <p>
	 * <p>
	 * 
	 * @param context
	 *            The context that provides a connection to the table as well
	 *            as the current user informations.
	 * @param query
	 *            a 2D-matrix of the query to execute.<br>
	 *            attribute names are mapped to table fields while values are
	 *            mapped to table values.
	 *            <p>
	 * @param orderBy
	 *            an array of fields to order the resulting beans list by.
	 * @return A vector containing all the values of the various fields of the
	 *         beans found in the table.
	 * @exception FrontlineException
	 *                is raised if a DB error occurs.
	 */
	public static Vector list(FlContext context, String[][] query,
			String[] orderBy) throws SyntaxException, FrontlineException {
		return list(context, "Form", query, orderBy,
				0, 0, false);
	}

	/**
	 * Return a vector containing a range of bean's values contained in the
	 * table.
	 * <p>
	 * <p>
	 * 
	 * @param context
	 *            The context that provides a connection to the table as well
	 *            as the current user informations.
	 * @param query
	 *            a 2D-matrix of the query to execute.<br>
	 *            attribute names are mapped to table fields while values are
	 *            mapped to table values.
	 *            <p>
	 * @param orderBy
	 *            an array of fields to order the resulting beans list by.
	 * @param beginIndex
	 *            The index which begins the bean list to return.
	 * @param nbEntry
	 *            the number of entries to return.
	 * @return A vector containing all the values of the various fields of the
	 *         beans found in the table.
	 * @exception FrontlineException
	 *                is raised if a DB error occurs.
	 */
	public static Vector list(FlContext context, String[][] query,
			String[] orderBy, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return list(context, "Form", query, orderBy, beginIndex,
				nbEntry, false);
	}

	/**
	 * Return a vector containing a range of bean's values contained in the
	 * table.
	 * <p>
	 * 
	 * @param context
	 *            The context that provides a connection to the table as well
	 *            as the current user informations.
	 * @param query
	 *            a 2D-matrix of the query to execute.<br>
	 *            attribute names are mapped to table fields while values are
	 *            mapped to table values.
	 *            <p>
	 * @param orderBy
	 *            an array of fields to order the resulting beans list by.
	 * @param beginIndex
	 *            The index which begins the bean list to return.
	 * @param nbEntry
	 *            the number of entries to return.
	 * @param andThenOr
	 *            if true then AND just after the query 'where', then OR
	 *            <p>
	 *            if false then OR just after the query 'where', then AND
	 * @return A vector containing all the values of the various fields of the
	 *         beans found in the table.
	 * @exception FrontlineException
	 *                is raised if a DB error occurs.
	 */
	public static Vector list(FlContext context, String[][] query,
			String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
			throws SyntaxException, FrontlineException {
		return list(context, "Form", query, orderBy, beginIndex,
				nbEntry, andThenOr);
	}

	/**
	 * Returns a vector containing all bean's values contained in the table
	 * matching a query constraint.
	 * <p>
	 * 
	 * @param context
	 *            The context that provides a connection to the table as well
	 *            as the current user informations.
	 * @param query
	 *            a 2D-matrix of the query to execute.<br>
	 *            attribute names are mapped to table fields while values are
	 *            mapped to table values.
	 *            <p>
	 * @param andThenOr
	 *            if true then AND just after the query 'where', then OR
	 *            <p>
	 *            if false then OR just after the query 'where', then AND
	 * @return A vector containing all the values of the various fields of the
	 *         beans found in the table.
	 * @exception FrontlineException
	 *                is raised if a DB error occurs.
	 */
	public static Vector list(FlContext context, String[][] query,
			String[] orderBy, boolean andThenOr) throws SyntaxException,
			FrontlineException {
		return list(context, "Form", query, orderBy,
				0, 0, andThenOr);
	}

	/**
	 * Return a vector containing a range of bean's values contained in the
	 * table.
	 * <p>
	 * <p>
	 * 
	 * @param context
	 *            The context that provides a connection to the table as well
	 *            as the current user informations.
	 * @param query
	 *            a 2D-matrix of the query to execute.<br>
	 *            attribute names are mapped to table fields while values are
	 *            mapped to table values.
	 *            <p>
	 * @param beginIndex
	 *            The index which begins the bean list to return.
	 * @param nbEntry
	 *            the number of entries to return.
	 * @return A vector containing all the values of the various fields of the
	 *         beans found in the table.
	 * @exception FrontlineException
	 *                is raised if a DB error occurs.
	 */
	public static Vector list(FlContext context, String[][] query,
			int beginIndex, int nbEntry) throws SyntaxException,
			FrontlineException {
		return list(context, "Form", query, null, beginIndex,
				nbEntry, false);
	}

	/**
	 * Return a vector containing a range of bean's values contained in the
	 * table.
	 * <p>
	 * 
	 * @param context
	 *            The context that provides a connection to the table as well
	 *            as the current user informations.
	 * @param query
	 *            a 2D-matrix of the query to execute.<br>
	 *            attribute names are mapped to table fields while values are
	 *            mapped to table values.
	 *            <p>
	 * @param beginIndex
	 *            The index which begins the bean list to return.
	 * @param nbEntry
	 *            the number of entries to return.
	 * @param andThenOr
	 *            if true then AND just after the query 'where', then OR
	 *            <p>
	 *            if false then OR just after the query 'where', then AND
	 * @return A vector containing all the values of the various fields of the
	 *         beans found in the table.
	 * @exception FrontlineException
	 *                is raised if a DB error occurs.
	 */
	public static Vector list(FlContext context, String[][] query,
			int beginIndex, int nbEntry, boolean andThenOr)
			throws SyntaxException, FrontlineException {
		return list(context, "Form", query, null, beginIndex,
				nbEntry, andThenOr);
	}

	/**
	 * Returns a vector containing all bean's values contained in the table
	 * matching a query constraint.
	 * <p>
	 * 
	 * @param context
	 *            The context that provides a connection to the table as well
	 *            as the current user informations.
	 * @param query
	 *            a 2D-matrix of the query to execute.<br>
	 *            attribute names are mapped to table fields while values are
	 *            mapped to table values.
	 *            <p>
	 * @param andThenOr
	 *            if true then AND just after the query 'where', then OR
	 *            <p>
	 *            if false then OR just after the query 'where', then AND
	 * @return A vector containing all the values of the various fields of the
	 *         beans found in the table.
	 * @exception FrontlineException
	 *                is raised if a DB error occurs.
	 */
	public static Vector list(FlContext context, String[][] query,
			boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(context, "Form", query, null,
				0, 0, andThenOr);
	}

	/**
	 * Returns a vector containing all Form's values. <br>
	 * <p>
	 * 
	 * @param context
	 *            The context that provides a connection to the table as well
	 *            as the current user informations.
	 * @param orderBy
	 *            an array of fields to order the resulting beans list by.
	 * @return A vector containing all the values of the various fields of the
	 *         beans found in the table.
	 * @exception FrontlineException
	 *                is raised if a DB error occurs.
	 */
	public static Vector list(FlContext context, String[] orderBy)
			throws SyntaxException, FrontlineException {
		return list(context, "Form", (String[][]) null, orderBy,
				0, 0, false);
	}

	/**
	 * Returns a vector containing all Form's values. <br>
	 * <p>
	 * 
	 * @param context
	 *            The context that provides a connection to the table as well
	 *            as the current user informations.
	 * @param orderBy
	 *            an array of fields to order the resulting beans list by.
	 * @return A vector containing all the values of the various fields of the
	 *         beans found in the table.
	 * @exception FrontlineException
	 *                is raised if a DB error occurs.
	 */
	public static Vector list(FlContext context, String[] orderBy,
			int beginIndex, int nbEntry) throws SyntaxException,
			FrontlineException {
		return list(context, "Form", (String[][]) null, orderBy, beginIndex,
				nbEntry, false);
	}

	/**
	 * Returns a vector containing all Form's values.
	 * <p>
	 * 
	 * @param session
	 *            The http session that provides a connection to the table.
	 * @return A vector containing all the values of the various fields of the
	 *         beans found in the table.
	 * @exception FrontlineException
	 *                is raised if a DB error occurs.
	 */
	public static Vector list(HttpSession session) throws SyntaxException,
			FrontlineException {
		// The session variants mirror the context variants above, with the same defaults for every
		// omitted argument.
		return list(session, "Form", (String[][]) null, null,
				0, 0, false);
	}

	/**
	 * Return a vector containing a range of bean's values contained in the
	 * table.
	 * <p>
	 * <p>
	 * 
	 * @param session
	 *            The http session that provides a connection to the table.
	 * @param beginIndex
	 *            The index which begins the bean list to return.
	 * @param nbEntry
	 *            the number of entries to return.
	 * @return A vector containing all the values of the various fields of the
	 *         beans found in the table.
	 * @exception FrontlineException
	 *                is raised if a DB error occurs.
	 */
	public static Vector list(HttpSession session, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return list(session, "Form", (String[][]) null, null, beginIndex,
				nbEntry, false);
	}

	/**
	 * Returns a vector containing all Form's values.
	 * <p>
	 * 
	 * @param session
	 *            The http session that provides a connection to the table.
	 * @param query
	 *            a 2D-matrix of the query to execute.<br>
	 *            attribute names are mapped to table fields while values are
	 *            mapped to table values.
	 *            <p>
	 * @return A vector containing all the values of the various fields of the
	 *         beans found in the table.
	 * @exception FrontlineException
	 *                is raised if a DB error occurs.
	 */
	public static Vector list(HttpSession session, String[][] query)
			throws SyntaxException, FrontlineException {
		return list(session, "Form", query, null,
				0, 0, false);
	}

	/**
	 * Return a vector containing all Form's values.
	 * <p>
	 * 
	 * @param session
	 *            The http session that provides a connection to the table.
	 * @param query
	 *            a 2D-matrix of the query to execute.<br>
	 *            attribute names are mapped to table fields while values are
	 *            mapped to table values.
	 * @param orderBy
	 *            an array of fields to order the resulting beans list by.
	 * @return A vector containing all the values of the various fields of the
	 *         beans found in the table.
	 * @exception FrontlineException
	 *                is raised if a DB error occurs.
	 */
	public static Vector list(HttpSession session, String[][] query,
			String[] orderBy) throws SyntaxException, FrontlineException {
		return list(session, "Form", query, orderBy,
				0, 0, false);
	}

	/**
	 * Return a vector containing a range of bean's values contained in the
	 * table.
	 * <p>
	 * <p>
	 * 
	 * @param session
	 *            The http session that provides a connection to the table.
	 * @param query
	 *            a 2D-matrix of the query to execute.<br>
	 *            attribute names are mapped to table fields while values are
	 *            mapped to table values.
	 *            <p>
	 * @param orderBy
	 *            an array of fields to order the resulting beans list by.
	 * @param beginIndex
	 *            The index which begins the bean list to return.
	 * @param nbEntry
	 *            the number of entries to return.
	 * @return A vector containing all the values of the various fields of the
	 *         beans found in the table.
	 * @exception FrontlineException
	 *                is raised if a DB error occurs.
	 */
	public static Vector list(HttpSession session, String[][] query,
			String[] orderBy, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return list(session, "Form", query, orderBy, beginIndex,
				nbEntry, false);
	}

	/**
	 * Return a vector containing a range of bean's values contained in the
	 * table.
	 * <p>
	 * 
	 * @param session
	 *            The http session that provides a connection to the table.
	 * @param query
	 *            a 2D-matrix of the query to execute.<br>
	 *            attribute names are mapped to table fields while values are
	 *            mapped to table values.
	 *            <p>
	 * @param orderBy
	 *            an array of fields to order the resulting beans list by.
	 * @param beginIndex
	 *            The index which begins the bean list to return.
	 * @param nbEntry
	 *            the number of entries to return.
	 * @param andThenOr
	 *            if true then AND just after the query 'where', then OR
	 *            <p>
	 *            if false then OR just after the query 'where', then AND
	 * @return A vector containing all the values of the various fields of the
	 *         beans found in the table.
	 * @exception FrontlineException
	 *                is raised if a DB error occurs.
	 */
	public static Vector list(HttpSession session, String[][] query,
			String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
			throws SyntaxException, FrontlineException {
		return list(session, "Form", query, orderBy, beginIndex,
				nbEntry, andThenOr);
	}

	/**
	 * Returns a vector containing all Form's values.
	 * <p>
	 * 
	 * @param session
	 *            The http session that provides a connection to the table.
	 * @param query
	 *            a 2D-matrix of the query to execute.<br>
	 *            attribute names are mapped to table fields while values are
	 *            mapped to table values.
	 *            <p>
	 * @param andThenOr
	 *            if true then AND just after the query 'where', then OR
	 *            <p>
	 *            if false then OR just after the query 'where', then AND
	 * @return A vector containing all the values of the various fields of the
	 *         beans found in the table.
	 * @exception FrontlineException
	 *                is raised if a DB error occurs.
	 */
	public static Vector list(HttpSession session, String[][] query,
			String[] orderBy, boolean andThenOr) throws SyntaxException,
			FrontlineException {
		return list(session, "Form", query, orderBy,
				0, 0, andThenOr);
	}

	/**
	 * Return a vector containing a range of bean's values contained in the
	 * table.
	 * <p>
	 * <p>
	 * 
	 * @param session
	 *            The http session that provides a connection to the table.
	 * @param query
	 *            a 2D-matrix of the query to execute.<br>
	 *            attribute names are mapped to table fields while values are
	 *            mapped to table values.
	 *            <p>
	 * @param beginIndex
	 *            The index which begins the bean list to return.
	 * @param nbEntry
	 *            the number of entries to return.
	 * @return A vector containing all the values of the various fields of the
	 *         beans found in the table.
	 * @exception FrontlineException
	 *                is raised if a DB error occurs.
	 */
	public static Vector list(HttpSession session, String[][] query,
			int beginIndex, int nbEntry) throws SyntaxException,
			FrontlineException {
		return list(session, "Form", query, null, beginIndex,
				nbEntry, false);
	}

	/**
	 * Return a vector containing a range of bean's values contained in the
	 * table.
	 * <p>
	 * <p>
	 * 
	 * @param session
	 *            The http session that provides a connection to the table.
	 * @param query
	 *            a 2D-matrix of the query to execute.<br>
	 *            attribute names are mapped to table fields while values are
	 *            mapped to table values.
	 *            <p>
	 * @param beginIndex
	 *            The index which begins the bean list to return.
	 * @param nbEntry
	 *            the number of entries to return.
	 * @param andThenOr
	 *            if true then AND just after the query 'where', then OR
	 *            <p>
	 *            if false then OR just after the query 'where', then AND
	 * @return A vector containing all the values of the various fields of the
	 *         beans found in the table.
	 * @exception FrontlineException
	 *                is raised if a DB error occurs.
	 */
	public static Vector list(HttpSession session, String[][] query,
			int beginIndex, int nbEntry, boolean andThenOr)
			throws SyntaxException, FrontlineException {
		return list(session, "Form", query, null, beginIndex,
				nbEntry, andThenOr);
	}

	/**
	 * Returns a vector containing all Form's values.
	 * <p>
	 * 
	 * @param session
	 *            The http session that provides a connection to the table.
	 * @param query
	 *            a 2D-matrix of the query to execute.<br>
	 *            attribute names are mapped to table fields while values are
	 *            mapped to table values.
	 *            <p>
	 * @param andThenOr
	 *            if true then AND just after the query 'where', then OR
	 *            <p>
	 *            if false then OR just after the query 'where', then AND
	 * @return A vector containing all the values of the various fields of the
	 *         beans found in the table.
	 * @exception FrontlineException
	 *                is raised if a DB error occurs.
	 */
	public static Vector list(HttpSession session, String[][] query,
			boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(session, "Form", query, null,
				0, 0, andThenOr);
	}

	/**
	 * Returns a vector containing all Form's values.
	 * <p>
	 * 
	 * @param session
	 *            The http session that provides a connection to the table.
	 * @param orderBy
	 *            an array of fields to order the resulting beans list by.
	 * @return A vector containing all the values of the various fields of the
	 *         beans found in the table.
	 * @exception FrontlineException
	 *                is raised if a DB error occurs.
	 */
	public static Vector list(HttpSession session, String[] orderBy)
			throws SyntaxException, FrontlineException {
		return list(session, "Form", (String[][]) null, orderBy,
				0, 0, false);
	}

	/**
	 * Returns a vector containing all Form's values.
	 * <p>
	 * 
	 * @param session
	 *            The http session that provides a connection to the table.
	 * @param orderBy
	 *            an array of fields to order the resulting beans list by.
	 * @return A vector containing all the values of the various fields of the
	 *         beans found in the table.
	 * @exception FrontlineException
	 *                is raised if a DB error occurs.
	 */
	public static Vector list(HttpSession session, String[] orderBy,
			int beginIndex, int nbEntry) throws SyntaxException,
			FrontlineException {
		return list(session, "Form", (String[][]) null, orderBy, beginIndex,
				nbEntry, false);
	}

	/**
	 * Returns a vector containing portions of bean's values. <br>
	 * All bean's fields are not loaded into the resulting vector but only those
	 * specified in the selected fields list.
	 * <p>
	 * 
	 * @param context
	 *            The context that provides a connection to the table as well
	 *            as the current user informations.
	 * @param selectedFields
	 *            a list of fields to put in the resulting structure.
	 * @return A vector containing the selected values of the various fields of
	 *         the beans found in the table.
	 * @exception FrontlineException
	 *                is raised if a DB error occurs.
	 */
	public static Vector listSummary(FlContext context, String[] selectedFields)
			throws SyntaxException, FrontlineException {
		// The listSummary overloads return only the columns named in selectedFields. They use the
		// same defaults as list: null for a missing query or orderBy, 0 and 0 for a missing range,
		// and false for andThenOr.
		return BasicBean.listSummary(context, "Form", selectedFields,
				(String[][]) null, null, 0,
				0, false);
	}

	/**
	 * Returns a vector containing portions of bean's values. <br>
	 * All bean's fields are not loaded into the resulting vector but only those
	 * specified in the selected fields list.
	 * <p>
	 * 
	 * @param context
	 *            The context that provides a connection to the table as well
	 *            as the current user informations.
	 * @param selectedFields
	 *            a list of fields to put in the resulting structure.
	 * @param beginIndex
	 *            The index which begins the bean list to return.
	 * @param nbEntry
	 *            the number of entries to return.
	 * @return A vector containing the selected values of the various fields of
	 *         the beans found in the table.
	 * @exception FrontlineException
	 *                is raised if a DB error occurs.
	 */
	public static Vector listSummary(FlContext context,
			String[] selectedFields, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "Form", selectedFields,
				(String[][]) null, null, beginIndex, nbEntry, false);
	}

	/**
	 * Returns a vector containing portions of bean's values. <br>
	 * All bean's fields are not loaded into the resulting vector but only those
	 * specified in the selected fields list.
	 * <p>
	 * 
	 * @param context
	 *            The context that provides a connection to the table as well
	 *            as the current user informations.
	 * @param selectedFields
	 *            a list of fields to put in the resulting structure.
	 * @param query
	 *            a 2D-matrix of the query to execute.<br>
	 *            attribute names are mapped to table fields while values are
	 *            mapped to table values.
	 *            <p>
	 * @return A vector containing the selected values of the various fields of
	 *         the beans found in the table.
	 * @exception FrontlineException
	 *                is raised if a DB error occurs.
	 */
	public static Vector listSummary(FlContext context,
			String[] selectedFields, String[][] query) throws SyntaxException,
			FrontlineException {
		return BasicBean.listSummary(context, "Form", selectedFields, query,
				null, 0, 0, false);
	}

	/**
	 * Returns a vector containing portions of bean's values. <br>
	 * All bean's fields are not loaded into the resulting vector but only those
	 * specified in the selected fields list.
	 * <p>
	 * 
	 * @param context
	 *            The context that provides a connection to the table as well
	 *            as the current user informations.
	 * @param selectedFields
	 *            a list of fields to put in the resulting structure.
	 * @param query
	 *            a 2D-matrix of the query to execute.<br>
	 *            attribute names are mapped to table fields while values are
	 *            mapped to table values.
	 *            <p>
	 * @param orderBy
	 *            an array of fields to order the resulting beans list by.
	 * @return A vector containing the selected values of the various fields of
	 *         the beans found in the table.
	 * @exception FrontlineException
	 *                is raised if a DB error occurs.
	 */
	public static Vector listSummary(FlContext context,
			String[] selectedFields, String[][] query, String[] orderBy)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "Form", selectedFields, query,
				orderBy, 0, 0, false);
	}

	/**
	 * Returns a vector containing portions of bean's values. <br>
	 * All bean's fields are not loaded into the resulting vector but only those
	 * specified in the selected fields list.
	 * <p>
	 * 
	 * @param context
	 *            The context that provides a connection to the table as well
	 *            as the current user informations.
	 * @param selectedFields
	 *            a list of fields to put in the resulting structure.
	 * @param query
	 *            a 2D-matrix of the query to execute.<br>
	 *            attribute names are mapped to table fields while values are
	 *            mapped to table values.
	 *            <p>
	 * @param orderBy
	 *            an array of fields to order the resulting beans list by.
	 * @param beginIndex
	 *            The index which begins the bean list to return.
	 * @param nbEntry
	 *            the number of entries to return.
	 * @return A vector containing the selected values of the various fields of
	 *         the beans found in the table.
	 * @exception FrontlineException
	 *                is raised if a DB error occurs.
	 */
	public static Vector listSummary(FlContext context,
			String[] selectedFields, String[][] query, String[] orderBy,
			int beginIndex, int nbEntry) throws SyntaxException,
			FrontlineException {
		return BasicBean.listSummary(context, "Form", selectedFields, query,
				orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * Returns a vector containing portions of bean's values. <br>
	 * All bean's fields are not loaded into the resulting vector but only those
	 * specified in the selected fields list.
	 * <p>
	 * 
	 * @param context
	 *            The context that provides a connection to the table as well
	 *            as the current user informations.
	 * @param selectedFields
	 *            a list of fields to put in the resulting structure.
	 * @param query
	 *            a 2D-matrix of the query to execute.<br>
	 *            attribute names are mapped to table fields while values are
	 *            mapped to table values.
	 *            <p>
	 * @param orderBy
	 *            an array of fields to order the resulting beans list by.
	 * @param beginIndex
	 *            The index which begins the bean list to return.
	 * @param nbEntry
	 *            the number of entries to return.
	 * @param andThenOr
	 *            if true then AND just after the query 'where', then OR
	 *            <p>
	 *            if false then OR just after the query 'where', then AND
	 * @return A vector containing the selected values of the various fields of
	 *         the beans found in the table.
	 * @exception FrontlineException
	 *                is raised if a DB error occurs.
	 */
	public static Vector listSummary(FlContext context,
			String[] selectedFields, String[][] query, String[] orderBy,
			int beginIndex, int nbEntry, boolean andThenOr)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "Form", selectedFields, query,
				orderBy, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * Returns a vector containing portions of bean's values. <br>
	 * All bean's fields are not loaded into the resulting vector but only those
	 * specified in the selected fields list.
	 * <p>
	 * 
	 * @param context
	 *            The context that provides a connection to the table as well
	 *            as the current user informations.
	 * @param selectedFields
	 *            a list of fields to put in the resulting structure.
	 * @param query
	 *            a 2D-matrix of the query to execute.<br>
	 *            attribute names are mapped to table fields while values are
	 *            mapped to table values.
	 *            <p>
	 * @param orderBy
	 *            an array of fields to order the resulting beans list by.
	 * @param andThenOr
	 *            if true then AND just after the query 'where', then OR
	 *            <p>
	 *            if false then OR just after the query 'where', then AND
	 * @return A vector containing the selected values of the various fields of
	 *         the beans found in the table.
	 * @exception FrontlineException
	 *                is raised if a DB error occurs.
	 */
	public static Vector listSummary(FlContext context,
			String[] selectedFields, String[][] query, String[] orderBy,
			boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "Form", selectedFields, query,
				orderBy, 0, 0, andThenOr);
	}

	/**
	 * Returns a vector containing portions of bean's values. <br>
	 * All bean's fields are not loaded into the resulting vector but only those
	 * specified in the selected fields list.
	 * <p>
	 * 
	 * @param context
	 *            The context that provides a connection to the table as well
	 *            as the current user informations.
	 * @param selectedFields
	 *            a list of fields to put in the resulting structure.
	 * @param query
	 *            a 2D-matrix of the query to execute.<br>
	 *            attribute names are mapped to table fields while values are
	 *            mapped to table values.
	 *            <p>
	 * @param beginIndex
	 *            The index which begins the bean list to return.
	 * @param nbEntry
	 *            the number of entries to return.
	 * @return A vector containing the selected values of the various fields of
	 *         the beans found in the table.
	 * @exception FrontlineException
	 *                is raised if a DB error occurs.
	 */
	public static Vector listSummary(FlContext context,
			String[] selectedFields, String[][] query, int beginIndex,
			int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "Form", selectedFields, query,
				null, beginIndex, nbEntry, false);
	}

	/**
	 * Returns a vector containing portions of bean's values. <br>
	 * All bean's fields are not loaded into the resulting vector but only those
	 * specified in the selected fields list.
	 * <p>
	 * 
	 * @param context
	 *            The context that provides a connection to the table as well
	 *            as the current user informations.
	 * @param selectedFields
	 *            a list of fields to put in the resulting structure.
	 * @param query
	 *            a 2D-matrix of the query to execute.<br>
	 *            attribute names are mapped to table fields while values are
	 *            mapped to table values.
	 *            <p>
	 * @param beginIndex
	 *            The index which begins the bean list to return.
	 * @param nbEntry
	 *            the number of entries to return.
	 * @param andThenOr
	 *            if true then AND just after the query 'where', then OR
	 *            <p>
	 *            if false then OR just after the query 'where', then AND
	 * @return A vector containing the selected values of the various fields of
	 *         the beans found in the table.
	 * @exception FrontlineException
	 *                is raised if a DB error occurs.
	 */
	public static Vector listSummary(FlContext context,
			String[] selectedFields, String[][] query, int beginIndex,
			int nbEntry, boolean andThenOr) throws SyntaxException,
			FrontlineException {
		return BasicBean.listSummary(context, "Form", selectedFields, query,
				null, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * Returns a vector containing portions of bean's values. <br>
	 * All bean's fields are not loaded into the resulting vector but only those
	 * specified in the selected fields list.
	 * <p>
	 * 
	 * @param context
	 *            The context that provides a connection to the table as well
	 *            as the current user informations.
	 * @param selectedFields
	 *            a list of fields to put in the resulting structure.
	 * @param query
	 *            a 2D-matrix of the query to execute.<br>
	 *            attribute names are mapped to table fields while values are
	 *            mapped to table values.
	 *            <p>
	 * @param andThenOr
	 *            if true then AND just after the query 'where', then OR
	 *            <p>
	 *            if false then OR just after the query 'where', then AND
	 * @return A vector containing the selected values of the various fields of
	 *         the beans found in the table.
	 * @exception FrontlineException
	 *                is raised if a DB error occurs.
	 */
	public static Vector listSummary(FlContext context,
			String[] selectedFields, String[][] query, boolean andThenOr)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "Form", selectedFields, query,
				null, 0, 0, andThenOr);
	}

	/**
	 * Returns a vector containing portions of bean's values. <br>
	 * All bean's fields are not loaded into the resulting vector but only those
	 * specified in the selected fields list.
	 * <p>
	 * 
	 * @param context
	 *            The context that provides a connection to the table as well
	 *            as the current user informations.
	 * @param selectedFields
	 *            a list of fields to put in the resulting structure.
	 * @param orderBy
	 *            an array of fields to order the resulting beans list by.
	 * @return A vector containing the selected values of the various fields of
	 *         the beans found in the table.
	 * @exception FrontlineException
	 *                is raised if a DB error occurs.
	 */
	public static Vector listSummary(FlContext context,
			String[] selectedFields, String[] orderBy) throws SyntaxException,
			FrontlineException {
		return BasicBean.listSummary(context, "Form", selectedFields,
				(String[][]) null, orderBy, 0,
				0, false);
	}

	/**
	 * Returns a vector containing portions of bean's values. <br>
	 * All bean's fields are not loaded into the resulting vector but only those
	 * specified in the selected fields list.
	 * <p>
	 * 
	 * @param context
	 *            The context that provides a connection to the table as well
	 *            as the current user informations.
	 * @param selectedFields
	 *            a list of fields to put in the resulting structure.
	 * @param orderBy
	 *            an array of fields to order the resulting beans list by.
	 * @param beginIndex
	 *            The index which begins the bean list to return.
	 * @param nbEntry
	 *            the number of entries to return.
	 * @return A vector containing the selected values of the various fields of
	 *         the beans found in the table.
	 * @exception FrontlineException
	 *                is raised if a DB error occurs.
	 */
	public static Vector listSummary(FlContext context,
			String[] selectedFields, String[] orderBy, int beginIndex,
			int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "Form", selectedFields,
				(String[][]) null, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * Returns a vector containing portions of bean's values. <br>
	 * All bean's fields are not loaded into the resulting vector but only those
	 * specified in the selected fields list.
	 * <p>
	 * 
	 * @param session
	 *            The http session that provides a connection to the table.
	 * @param selectedFields
	 *            a list of fields to put in the resulting structure.
	 * @return A vector containing the selected values of the various fields of
	 *         the beans found in the table.
	 * @exception FrontlineException
	 *                is raised if a DB error occurs.
	 */
	public static Vector listSummary(HttpSession session, String[] selectedFields)
			throws SyntaxException, FrontlineException {
		// The session variants of listSummary mirror the context ones, with the same defaults.
		return BasicBean.listSummary(session, "Form", selectedFields,
				(String[][]) null, null, 0,
				0, false);
	}

	/**
	 * Returns a vector containing portions of bean's values. <br>
	 * All bean's fields are not loaded into the resulting vector but only those
	 * specified in the selected fields list.
	 * <p>
	 * 
	 * @param session
	 *            The http session that provides a connection to the table.
	 * @param selectedFields
	 *            a list of fields to put in the resulting structure.
	 * @param beginIndex
	 *            The index which begins the bean list to return.
	 * @param nbEntry
	 *            the number of entries to return.
	 * @return A vector containing the selected values of the various fields of
	 *         the beans found in the table.
	 * @exception FrontlineException
	 *                is raised if a DB error occurs.
	 */
	public static Vector listSummary(HttpSession session,
			String[] selectedFields, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Form", selectedFields,
				(String[][]) null, null, beginIndex, nbEntry, false);
	}

	/**
	 * Returns a vector containing portions of bean's values. <br>
	 * All bean's fields are not loaded into the resulting vector but only those
	 * specified in the selected fields list.
	 * <p>
	 * 
	 * @param session
	 *            The http session that provides a connection to the table.
	 * @param selectedFields
	 *            a list of fields to put in the resulting structure.
	 * @param query
	 *            a 2D-matrix of the query to execute.<br>
	 *            attribute names are mapped to table fields while values are
	 *            mapped to table values.
	 *            <p>
	 * @return A vector containing the selected values of the various fields of
	 *         the beans found in the table.
	 * @exception FrontlineException
	 *                is raised if a DB error occurs.
	 */
	public static Vector listSummary(HttpSession session,
			String[] selectedFields, String[][] query) throws SyntaxException,
			FrontlineException {
		return BasicBean.listSummary(session, "Form", selectedFields, query,
				null, 0, 0, false);
	}

	/**
	 * Returns a vector containing portions of bean's values. <br>
	 * All bean's fields are not loaded into the resulting vector but only those
	 * specified in the selected fields list.
	 * <p>
	 * 
	 * @param session
	 *            The http session that provides a connection to the table.
	 * @param selectedFields
	 *            a list of fields to put in the resulting structure.
	 * @param query
	 *            a 2D-matrix of the query to execute.<br>
	 *            attribute names are mapped to table fields while values are
	 *            mapped to table values.
	 *            <p>
	 * @param orderBy
	 *            an array of fields to order the resulting beans list by.
	 * @return A vector containing the selected values of the various fields of
	 *         the beans found in the table.
	 * @exception FrontlineException
	 *                is raised if a DB error occurs.
	 */
	public static Vector listSummary(HttpSession session,
			String[] selectedFields, String[][] query, String[] orderBy)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Form", selectedFields, query,
				orderBy, 0, 0, false);
	}

	/**
	 * Returns a vector containing portions of bean's values. <br>
	 * All bean's fields are not loaded into the resulting vector but only those
	 * specified in the selected fields list.
	 * <p>
	 * 
	 * @param session
	 *            The http session that provides a connection to the table.
	 * @param selectedFields
	 *            a list of fields to put in the resulting structure.
	 * @param query
	 *            a 2D-matrix of the query to execute.<br>
	 *            attribute names are mapped to table fields while values are
	 *            mapped to table values.
	 *            <p>
	 * @param orderBy
	 *            an array of fields to order the resulting beans list by.
	 * @param beginIndex
	 *            The index which begins the bean list to return.
	 * @param nbEntry
	 *            the number of entries to return.
	 * @return A vector containing the selected values of the various fields of
	 *         the beans found in the table.
	 * @exception FrontlineException
	 *                is raised if a DB error occurs.
	 */
	public static Vector listSummary(HttpSession session,
			String[] selectedFields, String[][] query, String[] orderBy,
			int beginIndex, int nbEntry) throws SyntaxException,
			FrontlineException {
		return BasicBean.listSummary(session, "Form", selectedFields, query,
				orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * Returns a vector containing portions of bean's values. <br>
	 * All bean's fields are not loaded into the resulting vector but only those
	 * specified in the selected fields list.
	 * <p>
	 * 
	 * @param session
	 *            The http session that provides a connection to the table.
	 * @param selectedFields
	 *            a list of fields to put in the resulting structure.
	 * @param query
	 *            a 2D-matrix of the query to execute.<br>
	 *            attribute names are mapped to table fields while values are
	 *            mapped to table values.
	 *            <p>
	 * @param orderBy
	 *            an array of fields to order the resulting beans list by.
	 * @param beginIndex
	 *            The index which begins the bean list to return.
	 * @param nbEntry
	 *            the number of entries to return.
	 * @param andThenOr
	 *            if true then AND just after the query 'where', then OR
	 *            <p>
	 *            if false then OR just after the query 'where', then AND
	 * @return A vector containing the selected values of the various fields of
	 *         the beans found in the table.
	 * @exception FrontlineException
	 *                is raised if a DB error occurs.
	 */
	public static Vector listSummary(HttpSession session,
			String[] selectedFields, String[][] query, String[] orderBy,
			int beginIndex, int nbEntry, boolean andThenOr)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Form", selectedFields, query,
				orderBy, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * Returns a vector containing portions of bean's values. <br>
	 * All bean's fields are not loaded into the resulting vector but only those
	 * specified in the selected fields list.
	 * <p>
	 * 
	 * @param session
	 *            The http session that provides a connection to the table.
	 * @param selectedFields
	 *            a list of fields to put in the resulting structure.
	 * @param query
	 *            a 2D-matrix of the query to execute.<br>
	 *            attribute names are mapped to table fields while values are
	 *            mapped to table values.
	 *            <p>
	 * @param orderBy
	 *            an array of fields to order the resulting beans list by.
	 * @param andThenOr
	 *            if true then AND just after the query 'where', then OR
	 *            <p>
	 *            if false then OR just after the query 'where', then AND
	 * @return A vector containing the selected values of the various fields of
	 *         the beans found in the table.
	 * @exception FrontlineException
	 *                is raised if a DB error occurs.
	 */
	public static Vector listSummary(HttpSession session,
			String[] selectedFields, String[][] query, String[] orderBy,
			boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Form", selectedFields, query,
				orderBy, 0, 0, andThenOr);
	}

	/**
	 * Returns a vector containing portions of bean's values. <br>
	 * All bean's fields are not loaded into the resulting vector but only those
	 * specified in the selected fields list.
	 * <p>
	 * 
	 * @param session
	 *            The http session that provides a connection to the table.
	 * @param selectedFields
	 *            a list of fields to put in the resulting structure.
	 * @param query
	 *            a 2D-matrix of the query to execute.<br>
	 *            attribute names are mapped to table fields while values are
	 *            mapped to table values.
	 *            <p>
	 * @param beginIndex
	 *            The index which begins the bean list to return.
	 * @param nbEntry
	 *            the number of entries to return.
	 * @return A vector containing the selected values of the various fields of
	 *         the beans found in the table.
	 * @exception FrontlineException
	 *                is raised if a DB error occurs.
	 */
	public static Vector listSummary(HttpSession session,
			String[] selectedFields, String[][] query, int beginIndex,
			int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Form", selectedFields, query,
				null, beginIndex, nbEntry, false);
	}

	/**
	 * Returns a vector containing portions of bean's values. <br>
	 * All bean's fields are not loaded into the resulting vector but only those
	 * specified in the selected fields list.
	 * <p>
	 * 
	 * @param session
	 *            The http session that provides a connection to the table.
	 * @param selectedFields
	 *            a list of fields to put in the resulting structure.
	 * @param query
	 *            a 2D-matrix of the query to execute.<br>
	 *            attribute names are mapped to table fields while values are
	 *            mapped to table values.
	 *            <p>
	 * @param beginIndex
	 *            The index which begins the bean list to return.
	 * @param nbEntry
	 *            the number of entries to return.
	 * @param andThenOr
	 *            if true then AND just after the query 'where', then OR
	 *            <p>
	 *            if false then OR just after the query 'where', then AND
	 * @return A vector containing the selected values of the various fields of
	 *         the beans found in the table.
	 * @exception FrontlineException
	 *                is raised if a DB error occurs.
	 */
	public static Vector listSummary(HttpSession session,
			String[] selectedFields, String[][] query, int beginIndex,
			int nbEntry, boolean andThenOr) throws SyntaxException,
			FrontlineException {
		return BasicBean.listSummary(session, "Form", selectedFields, query,
				null, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * Returns a vector containing portions of bean's values. <br>
	 * All bean's fields are not loaded into the resulting vector but only those
	 * specified in the selected fields list.
	 * <p>
	 * 
	 * @param session
	 *            The http session that provides a connection to the table.
	 * @param selectedFields
	 *            a list of fields to put in the resulting structure.
	 * @param query
	 *            a 2D-matrix of the query to execute.<br>
	 *            attribute names are mapped to table fields while values are
	 *            mapped to table values.
	 *            <p>
	 * @param andThenOr
	 *            if true then AND just after the query 'where', then OR
	 *            <p>
	 *            if false then OR just after the query 'where', then AND
	 * @return A vector containing the selected values of the various fields of
	 *         the beans found in the table.
	 * @exception FrontlineException
	 *                is raised if a DB error occurs.
	 */
	public static Vector listSummary(HttpSession session,
			String[] selectedFields, String[][] query, boolean andThenOr)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Form", selectedFields, query,
				null, 0, 0, andThenOr);
	}

	/**
	 * Returns a vector containing portions of bean's values. <br>
	 * All bean's fields are not loaded into the resulting vector but only those
	 * specified in the selected fields list.
	 * <p>
	 * 
	 * @param session
	 *            The http session that provides a connection to the table.
	 * @param selectedFields
	 *            a list of fields to put in the resulting structure.
	 * @param orderBy
	 *            an array of fields to order the resulting beans list by.
	 * @return A vector containing the selected values of the various fields of
	 *         the beans found in the table.
	 * @exception FrontlineException
	 *                is raised if a DB error occurs.
	 */
	public static Vector listSummary(HttpSession session,
			String[] selectedFields, String[] orderBy) throws SyntaxException,
			FrontlineException {
		return BasicBean.listSummary(session, "Form", selectedFields,
				(String[][]) null, orderBy, 0,
				0, false);
	}

	/**
	 * Returns a vector containing portions of bean's values. <br>
	 * All bean's fields are not loaded into the resulting vector but only those
	 * specified in the selected fields list.
	 * <p>
	 * 
	 * @param session
	 *            The http session that provides a connection to the table.
	 * @param selectedFields
	 *            a list of fields to put in the resulting structure.
	 * @param orderBy
	 *            an array of fields to order the resulting beans list by.
	 * @param beginIndex
	 *            The index which begins the bean list to return.
	 * @param nbEntry
	 *            the number of entries to return.
	 * @return A vector containing the selected values of the various fields of
	 *         the beans found in the table.
	 * @exception FrontlineException
	 *                is raised if a DB error occurs.
	 */
	public static Vector listSummary(HttpSession session,
			String[] selectedFields, String[] orderBy, int beginIndex,
			int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Form", selectedFields,
				(String[][]) null, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * This function is designed to be overloaded if necessary. Does nothing
	 * for forms.
	 * 
	 * @exception FrontlineException
	 *                if an error occurs
	 */
	@Override
	protected void postDelete() throws FrontlineException {
	}

	/**
	 * This function is designed to be overloaded if necessary. Does nothing
	 * for forms.
	 * 
	 * @exception FrontlineException
	 *                if an error occurs
	 */
	@Override
	protected void postLoad() throws FrontlineException {
	}

	/**
	 * This function is designed to be overloaded if necessary. Does nothing
	 * for forms.
	 * 
	 * @exception FrontlineException
	 *                if an error occurs
	 */
	@Override
	protected void postSave() throws FrontlineException {
	}

	/**
	 * This function is designed to be overloaded if necessary. Does nothing
	 * for forms.
	 * 
	 * @exception FrontlineException
	 *                if an error occurs
	 */
	@Override
	protected void preDelete() throws FrontlineException {
	}

	/**
	 * This function is designed to be overloaded if necessary. Does nothing
	 * for forms.
	 * 
	 * @exception FrontlineException
	 *                if an error occurs
	 */
	@Override
	protected void preLoad() throws FrontlineException {
	}

	/**
	 * This function is designed to be overloaded if necessary. Does nothing
	 * for forms.
	 * 
	 * @exception FrontlineException
	 *                if an error occurs
	 */
	@Override
	protected void preSave() throws FrontlineException {
	}

	/**
	 * Populates frmSeqNum, frmLabel, frmEventID, frmResponderObj,
	 * frmCategory, frmDetails, frmBasicQuestion0, frmBasicQuestion1,
	 * frmBasicQuestion2, frmEveStChMode, frmEveAutoSt, frmChecksum, frmTabMode,
	 * frmWebIntro, frmWebHeader, frmWebFooter, frmWebConclusion,
	 * frmWebTermsOfUse, frmIsPublic, frmStatus, frmAvailableFromDt,
	 * frmAvailableToDt, frmLngID, frmParStatus, frmParStatusRule, frmPublicURL
	 * bean attributes with appropriate HTTP request parameters.
	 * <p>
	 * The parameter names are supposed to be the same as the attributes one.
	 * <p>
	 * Multivalue separator is supposed to be defined in parameter
	 * $$multivalSeparator.
	 * <p>
	 * Present fields is supposed to be defined in parameter $$presentFields, as a
	 * list separated by the multivalue separator. A present field missing from
	 * the request is reset.
	 * 
	 * @param request
	 *            the HTTP request
	 * @exception FrontlineException
	 *                if an error occurs or a parameter is not the expected type.
	 */
	@Override
	public void populateStandardsFromRequest(HttpServletRequest request)
			throws FrontlineException {
		// Every field below follows the same three-way rule. A parameter present in the request
		// sets the field, and a value that is blank after trimming sets it to its unset state. A
		// name listed only in $$presentFields resets the field to its unset state. A name found in
		// neither leaves the current value as it was, so a partial post changes only the fields it
		// carries.
		Enumeration names = request.getParameterNames();
		// The separator is read before $$presentFields because that list is split with it.
		String multivalSeparator = Utils.translateParam(context, request
				.getParameter("$$multivalSeparator"));
		if (multivalSeparator == null)
			multivalSeparator = "|";
		Vector presentFields = Utils.explodeList(Utils
				.translateParam(context, request
						.getParameter("$$presentFields")), multivalSeparator);
		// The parameter names are copied into a Vector so each field can be tested with contains.
		// A name counts as present even when its value is empty, and then the field is set to its
		// unset value rather than left alone.
		Vector attributeNames = new Vector();
		while (names.hasMoreElements())
			attributeNames.addElement(names.nextElement());
		// FrmID, FrmCreID, FrmModID, FrmCrDt, FrmUpd, FrmMbm and FrmMbs are never read from the
		// request. Only the fields handled below can be set this way.
		if (attributeNames.contains("FrmSeqNum")) {
			String param = Utils.translateParam(context, request
					.getParameter("FrmSeqNum")).trim();
			try {
				// A blank value gives Integer.MIN_VALUE, the marker this bean uses for an unset
				// int. Any other value is parsed by Utils.formatNumberFromWeb with the session,
				// and intValue drops a fractional part; a parsed 12.7 becomes 12.
				frmSeqNum = (param.equals("") ? java.lang.Integer.MIN_VALUE
						: Utils.formatNumberFromWeb(session, param).intValue());
			} catch (ParseException pe) {
				// A parse failure ends the whole method. Fields handled above this one have
				// already been changed, and the ones below have not been touched.
				throw new FrontlineException(
						"Cannot parse frmSeqNum field value as a Number");
			}
		} else if (presentFields.contains("FrmSeqNum"))
			frmSeqNum = java.lang.Integer.MIN_VALUE;
		if (attributeNames.contains("FrmLabel")) {
			String param = Utils.translateParam(context, request
					.getParameter("FrmLabel")).trim();
			// Text values are trimmed, and an empty result is stored as null, the same rule the
			// setters apply. "  Survey " becomes "Survey", and "   " becomes null.
			frmLabel = (param.equals("") ? null : param);
		} else if (presentFields.contains("FrmLabel"))
			frmLabel = null;
		if (attributeNames.contains("FrmEventID")) {
			String param = Utils.translateParam(context, request
					.getParameter("FrmEventID")).trim();
			// Clearing FrmEventID here only changes this bean. No event row is read or written by
			// this method.
			frmEventID = (param.equals("") ? null : param);
		} else if (presentFields.contains("FrmEventID"))
			frmEventID = null;
		if (attributeNames.contains("FrmResponderObj")) {
			String param = Utils.translateParam(context, request
					.getParameter("FrmResponderObj")).trim();
			frmResponderObj = (param.equals("") ? null : param);
		} else if (presentFields.contains("FrmResponderObj"))
			frmResponderObj = null;
		if (attributeNames.contains("FrmCategory")) {
			String param = Utils.translateParam(context, request
					.getParameter("FrmCategory")).trim();
			frmCategory = (param.equals("") ? null : param);
		} else if (presentFields.contains("FrmCategory"))
			frmCategory = null;
		if (attributeNames.contains("FrmDetails")) {
			String param = Utils.translateParam(context, request
					.getParameter("FrmDetails")).trim();
			frmDetails = (param.equals("") ? null : param);
		} else if (presentFields.contains("FrmDetails"))
			frmDetails = null;
		if (attributeNames.contains("FrmBasicQuestion0")) {
			String param = Utils.translateParam(context, request
					.getParameter("FrmBasicQuestion0")).trim();
			frmBasicQuestion0 = (param.equals("") ? null : param);
		} else if (presentFields.contains("FrmBasicQuestion0"))
			frmBasicQuestion0 = null;
		if (attributeNames.contains("FrmBasicQuestion1")) {
			String param = Utils.translateParam(context, request
					.getParameter("FrmBasicQuestion1")).trim();
			frmBasicQuestion1 = (param.equals("") ? null : param);
		} else if (presentFields.contains("FrmBasicQuestion1"))
			frmBasicQuestion1 = null;
		if (attributeNames.contains("FrmBasicQuestion2")) {
			String param = Utils.translateParam(context, request
					.getParameter("FrmBasicQuestion2")).trim();
			frmBasicQuestion2 = (param.equals("") ? null : param);
		} else if (presentFields.contains("FrmBasicQuestion2"))
			frmBasicQuestion2 = null;
		if (attributeNames.contains("FrmEveStChMode")) {
			String param = Utils.translateParam(context, request
					.getParameter("FrmEveStChMode")).trim();
			frmEveStChMode = (param.equals("") ? null : param);
		} else if (presentFields.contains("FrmEveStChMode"))
			frmEveStChMode = null;
		if (attributeNames.contains("FrmEveAutoSt")) {
			String param = Utils.translateParam(context, request
					.getParameter("FrmEveAutoSt")).trim();
			try {
				// Same rule as FrmSeqNum: a blank value stores Integer.MIN_VALUE, so that number
				// can never be set as a real status through the request.
				frmEveAutoSt = (param.equals("") ? java.lang.Integer.MIN_VALUE
						: Utils.formatNumberFromWeb(session, param).intValue());
			} catch (ParseException pe) {
				throw new FrontlineException(
						"Cannot parse frmEveAutoSt field value as a Number");
			}
		} else if (presentFields.contains("FrmEveAutoSt"))
			frmEveAutoSt = java.lang.Integer.MIN_VALUE;
		if (attributeNames.contains("FrmChecksum")) {
			String param = Utils.translateParam(context, request
					.getParameter("FrmChecksum")).trim();
			// The checksum is taken from the request like any other text. Nothing in this method
			// computes or checks it.
			frmChecksum = (param.equals("") ? null : param);
		} else if (presentFields.contains("FrmChecksum"))
			frmChecksum = null;
		if (attributeNames.contains("FrmTabMode")) {
			String param = Utils.translateParam(context, request
					.getParameter("FrmTabMode")).trim();
			// new Boolean(param) is true only for "true" in any letter case. "1", "on", "yes" and
			// every other text give false, and so does a blank value. There is no unset state for
			// this field.
			frmTabMode = (param.equals("") ? false : new Boolean(param)
					.booleanValue());
		} else if (presentFields.contains("FrmTabMode"))
			frmTabMode = false;
		if (attributeNames.contains("FrmWebIntro")) {
			String param = Utils.translateParam(context, request
					.getParameter("FrmWebIntro")).trim();
			frmWebIntro = (param.equals("") ? null : param);
		} else if (presentFields.contains("FrmWebIntro"))
			frmWebIntro = null;
		if (attributeNames.contains("FrmWebHeader")) {
			String param = Utils.translateParam(context, request
					.getParameter("FrmWebHeader")).trim();
			frmWebHeader = (param.equals("") ? null : param);
		} else if (presentFields.contains("FrmWebHeader"))
			frmWebHeader = null;
		if (attributeNames.contains("FrmWebFooter")) {
			String param = Utils.translateParam(context, request
					.getParameter("FrmWebFooter")).trim();
			frmWebFooter = (param.equals("") ? null : param);
		} else if (presentFields.contains("FrmWebFooter"))
			frmWebFooter = null;
		if (attributeNames.contains("FrmWebConclusion")) {
			String param = Utils.translateParam(context, request
					.getParameter("FrmWebConclusion")).trim();
			frmWebConclusion = (param.equals("") ? null : param);
		} else if (presentFields.contains("FrmWebConclusion"))
			frmWebConclusion = null;
		if (attributeNames.contains("FrmWebTermsOfUse")) {
			String param = Utils.translateParam(context, request
					.getParameter("FrmWebTermsOfUse")).trim();
			frmWebTermsOfUse = (param.equals("") ? null : param);
		} else if (presentFields.contains("FrmWebTermsOfUse"))
			frmWebTermsOfUse = null;
		if (attributeNames.contains("FrmIsPublic")) {
			String param = Utils.translateParam(context, request
					.getParameter("FrmIsPublic")).trim();
			// FrmIsPublic follows the same boolean rule: only "true", in any case, makes the form
			// public.
			frmIsPublic = (param.equals("") ? false : new Boolean(param)
					.booleanValue());
		} else if (presentFields.contains("FrmIsPublic"))
			frmIsPublic = false;
		if (attributeNames.contains("FrmStatus")) {
			String param = Utils.translateParam(context, request
					.getParameter("FrmStatus")).trim();
			frmStatus = (param.equals("") ? null : param);
		} else if (presentFields.contains("FrmStatus"))
			frmStatus = null;
		if (attributeNames.contains("FrmAvailableFromDt")) {
			String param = Utils.translateParam(context, request
					.getParameter("FrmAvailableFromDt")).trim();
			try {
				// Dates are parsed by Utils.formatDateFromWeb with the session. A
				// DateParseException becomes a FrontlineException that names the field, and the
				// fields below it are left unchanged.
				frmAvailableFromDt = (param.equals("") ? null : Utils
						.formatDateFromWeb(session, param));
			} catch (DateParseException dpe) {
				throw new FrontlineException(
						"Cannot parse frmAvailableFromDt field value as a Date");
			}
		} else if (presentFields.contains("FrmAvailableFromDt"))
			frmAvailableFromDt = null;
		if (attributeNames.contains("FrmAvailableToDt")) {
			String param = Utils.translateParam(context, request
					.getParameter("FrmAvailableToDt")).trim();
			try {
				// The two availability dates are parsed and stored independently. Nothing here
				// checks that FrmAvailableToDt comes after FrmAvailableFromDt.
				frmAvailableToDt = (param.equals("") ? null : Utils
						.formatDateFromWeb(session, param));
			} catch (DateParseException dpe) {
				throw new FrontlineException(
						"Cannot parse frmAvailableToDt field value as a Date");
			}
		} else if (presentFields.contains("FrmAvailableToDt"))
			frmAvailableToDt = null;
		if (attributeNames.contains("FrmLngID")) {
			String param = Utils.translateParam(context, request
					.getParameter("FrmLngID")).trim();
			frmLngID = (param.equals("") ? null : param);
		} else if (presentFields.contains("FrmLngID"))
			frmLngID = null;
		if (attributeNames.contains("FrmParStatus")) {
			String param = Utils.translateParam(context, request
					.getParameter("FrmParStatus")).trim();
			frmParStatus = (param.equals("") ? null : param);
		} else if (presentFields.contains("FrmParStatus"))
			frmParStatus = null;
		if (attributeNames.contains("FrmParStatusRule")) {
			String param = Utils.translateParam(context, request
					.getParameter("FrmParStatusRule")).trim();
			frmParStatusRule = (param.equals("") ? null : param);
		} else if (presentFields.contains("FrmParStatusRule"))
			frmParStatusRule = null;
		if (attributeNames.contains("FrmPublicURL")) {
			String param = Utils.translateParam(context, request
					.getParameter("FrmPublicURL")).trim();
			// The public URL is stored as trimmed text. Its form is not checked here.
			frmPublicURL = (param.equals("") ? null : param);
		} else if (presentFields.contains("FrmPublicURL"))
			frmPublicURL = null;
	}

	/**
	 * Populates all standard bean attributes with appropriate RS attributes.
	 * <p>
	 * The RS attribute names are supposed to be the same as the bean attribute
	 * names.
	 * 
	 * @param rs
	 *            the result set
	 * @exception FrontlineException
	 *                is raised if an error occurs.
	 * @exception SQLException
	 *                is raised if an error occurs while retrieving a field.
	 */
	@Override
	public void populateStandardsFromRS(ResultSet rs) throws SQLException,
			FrontlineException {
		// Column names match the bean field names with an upper-case first letter. Strings are
		// trimmed but not nulled when blank, so a column holding only spaces yields "" here. The
		// getters treat "" as unset.
		frmID = rs.getString("FrmID");
		frmID = (frmID == null ? null : frmID.trim());
		// getInt returns 0 for SQL NULL, so wasNull has to be called right after it, before any
		// other column is read, to tell NULL apart from a real 0. NULL is turned into the
		// Integer.MIN_VALUE unset marker.
		frmSeqNum = rs.getInt("FrmSeqNum");
		if (rs.wasNull())
			frmSeqNum = java.lang.Integer.MIN_VALUE;
		frmLabel = rs.getString("FrmLabel");
		frmLabel = (frmLabel == null ? null : frmLabel.trim());
		frmEventID = rs.getString("FrmEventID");
		frmEventID = (frmEventID == null ? null : frmEventID.trim());
		frmResponderObj = rs.getString("FrmResponderObj");
		frmResponderObj = (frmResponderObj == null ? null : frmResponderObj
				.trim());
		frmCategory = rs.getString("FrmCategory");
		frmCategory = (frmCategory == null ? null : frmCategory.trim());
		frmDetails = rs.getString("FrmDetails");
		frmDetails = (frmDetails == null ? null : frmDetails.trim());
		frmBasicQuestion0 = rs.getString("FrmBasicQuestion0");
		frmBasicQuestion0 = (frmBasicQuestion0 == null ? null : frmBasicQuestion0
				.trim());
		frmBasicQuestion1 = rs.getString("FrmBasicQuestion1");
		frmBasicQuestion1 = (frmBasicQuestion1 == null ? null : frmBasicQuestion1
				.trim());
		frmBasicQuestion2 = rs.getString("FrmBasicQuestion2");
		frmBasicQuestion2 = (frmBasicQuestion2 == null ? null : frmBasicQuestion2
				.trim());
		frmEveStChMode = rs.getString("FrmEveStChMode");
		frmEveStChMode = (frmEveStChMode == null ? null : frmEveStChMode.trim());
		frmEveAutoSt = rs.getInt("FrmEveAutoSt");
		if (rs.wasNull())
			frmEveAutoSt = java.lang.Integer.MIN_VALUE;
		frmChecksum = rs.getString("FrmChecksum");
		frmChecksum = (frmChecksum == null ? null : frmChecksum.trim());
		// getBoolean returns false for SQL NULL, so a NULL FrmTabMode cannot be told apart from a
		// stored false. FrmIsPublic below has the same property.
		frmTabMode = rs.getBoolean("FrmTabMode");
		frmWebIntro = rs.getString("FrmWebIntro");
		frmWebIntro = (frmWebIntro == null ? null : frmWebIntro.trim());
		frmWebHeader = rs.getString("FrmWebHeader");
		frmWebHeader = (frmWebHeader == null ? null : frmWebHeader.trim());
		frmWebFooter = rs.getString("FrmWebFooter");
		frmWebFooter = (frmWebFooter == null ? null : frmWebFooter.trim());
		frmWebConclusion = rs.getString("FrmWebConclusion");
		frmWebConclusion = (frmWebConclusion == null ? null : frmWebConclusion
				.trim());
		frmWebTermsOfUse = rs.getString("FrmWebTermsOfUse");
		frmWebTermsOfUse = (frmWebTermsOfUse == null ? null : frmWebTermsOfUse
				.trim());
		// The creator and modifier IDs and the two dates after them are loaded here. saveStandards
		// does not write any of them.
		frmCreID = rs.getString("FrmCreID");
		frmCreID = (frmCreID == null ? null : frmCreID.trim());
		frmModID = rs.getString("FrmModID");
		frmModID = (frmModID == null ? null : frmModID.trim());
		// Timestamps are kept as java.sql.Timestamp, a subclass of java.util.Date. SQL NULL stays
		// null, which makes the matching date getter throw.
		frmCrDt = rs.getTimestamp("FrmCrDt");
		frmUpd = rs.getTimestamp("FrmUpd");
		// The masks use the same wasNull rule as the other int columns: NULL becomes
		// Integer.MIN_VALUE and 0 stays 0.
		frmMbm = rs.getInt("FrmMbm");
		if (rs.wasNull())
			frmMbm = java.lang.Integer.MIN_VALUE;
		frmMbs = rs.getInt("FrmMbs");
		if (rs.wasNull())
			frmMbs = java.lang.Integer.MIN_VALUE;
		frmIsPublic = rs.getBoolean("FrmIsPublic");
		frmStatus = rs.getString("FrmStatus");
		frmStatus = (frmStatus == null ? null : frmStatus.trim());
		frmAvailableFromDt = rs.getTimestamp("FrmAvailableFromDt");
		frmAvailableToDt = rs.getTimestamp("FrmAvailableToDt");
		frmLngID = rs.getString("FrmLngID");
		frmLngID = (frmLngID == null ? null : frmLngID.trim());
		frmParStatus = rs.getString("FrmParStatus");
		frmParStatus = (frmParStatus == null ? null : frmParStatus.trim());
		frmParStatusRule = rs.getString("FrmParStatusRule");
		frmParStatusRule = (frmParStatusRule == null ? null : frmParStatusRule
				.trim());
		frmPublicURL = rs.getString("FrmPublicURL");
		frmPublicURL = (frmPublicURL == null ? null : frmPublicURL.trim());
	}

	/**
	 * Add frmSeqNum, frmLabel, frmEventID, frmResponderObj, frmCategory,
	 * frmDetails, frmBasicQuestion0, frmBasicQuestion1, frmBasicQuestion2,
	 * frmEveStChMode, frmEveAutoSt, frmChecksum, frmTabMode, frmWebIntro,
	 * frmWebHeader, frmWebFooter, frmWebConclusion, frmWebTermsOfUse,
	 * frmMbm, frmMbs, frmIsPublic, frmStatus, frmAvailableFromDt,
	 * frmAvailableToDt, frmLngID, frmParStatus, frmParStatusRule, frmPublicURL
	 * field names and values to specified vectors.
	 * 
	 * @param columnNames
	 *            the vector containing all table field names to save.
	 * @param columnValues
	 *            the vector containing all field values to save to DB.
	 * @exception FrontlineException
	 *                is raised if an error occurs.
	 */
	@Override
	protected void saveStandards(Vector columnNames, Vector columnValues)
			throws FrontlineException {
		// columnNames and columnValues are parallel lists. Each name is added together with
		// exactly one value, so entry n of one belongs to entry n of the other. Adding a name
		// without its value would shift every later pair onto the wrong column. FrmID, FrmCreID,
		// FrmModID, FrmCrDt and FrmUpd are not added by this method.
		columnNames.addElement("FrmSeqNum");
		// Integer.MIN_VALUE is written as the SQL literal null, so that number itself can never be
		// stored. Any other int, including 0 and negatives, is written as its decimal text; 42
		// becomes "42".
		if (frmSeqNum == java.lang.Integer.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(frmSeqNum));
		columnNames.addElement("FrmLabel");
		// A null string is written as the bare word null, without quotes. Non-null text goes
		// through Utils.formatToSQL with the context, like every other text column in this method.
		if (frmLabel == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, frmLabel));
		columnNames.addElement("FrmEventID");
		if (frmEventID == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, frmEventID));
		columnNames.addElement("FrmResponderObj");
		if (frmResponderObj == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, frmResponderObj));
		columnNames.addElement("FrmCategory");
		if (frmCategory == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, frmCategory));
		columnNames.addElement("FrmDetails");
		if (frmDetails == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, frmDetails));
		columnNames.addElement("FrmBasicQuestion0");
		if (frmBasicQuestion0 == null)
			columnValues.addElement("null");
		else
			columnValues
					.addElement(Utils.formatToSQL(context, frmBasicQuestion0));
		columnNames.addElement("FrmBasicQuestion1");
		if (frmBasicQuestion1 == null)
			columnValues.addElement("null");
		else
			columnValues
					.addElement(Utils.formatToSQL(context, frmBasicQuestion1));
		columnNames.addElement("FrmBasicQuestion2");
		if (frmBasicQuestion2 == null)
			columnValues.addElement("null");
		else
			columnValues
					.addElement(Utils.formatToSQL(context, frmBasicQuestion2));
		columnNames.addElement("FrmEveStChMode");
		if (frmEveStChMode == null)
			columnValues.addElement("null");
		else
			columnValues
					.addElement(Utils.formatToSQL(context, frmEveStChMode));
		columnNames.addElement("FrmEveAutoSt");
		if (frmEveAutoSt == java.lang.Integer.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(frmEveAutoSt));
		columnNames.addElement("FrmChecksum");
		if (frmChecksum == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, frmChecksum));
		columnNames.addElement("FrmTabMode");
		// Booleans are always written as 1 or 0, never as null. A NULL in the table therefore
		// becomes 0 after a load and save round trip.
		columnValues.addElement((frmTabMode ? "1" : "0"));
		columnNames.addElement("FrmWebIntro");
		if (frmWebIntro == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, frmWebIntro));
		columnNames.addElement("FrmWebHeader");
		if (frmWebHeader == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, frmWebHeader));
		columnNames.addElement("FrmWebFooter");
		if (frmWebFooter == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, frmWebFooter));
		columnNames.addElement("FrmWebConclusion");
		if (frmWebConclusion == null)
			columnValues.addElement("null");
		else
			columnValues
					.addElement(Utils.formatToSQL(context, frmWebConclusion));
		columnNames.addElement("FrmWebTermsOfUse");
		if (frmWebTermsOfUse == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, frmWebTermsOfUse));
		// Both masks are written whenever they are set. Like the other ints, only
		// Integer.MIN_VALUE is saved as null, so a mask of 0 is stored as 0.
		columnNames.addElement("FrmMbm");
		if (frmMbm == java.lang.Integer.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(frmMbm));
		columnNames.addElement("FrmMbs");
		if (frmMbs == java.lang.Integer.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(frmMbs));
		columnNames.addElement("FrmIsPublic");
		columnValues.addElement((frmIsPublic ? "1" : "0"));
		columnNames.addElement("FrmStatus");
		if (frmStatus == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, frmStatus));
		columnNames.addElement("FrmAvailableFromDt");
		// Dates are handed to the same Utils.formatToSQL call as text; a null date is written as
		// the bare word null.
		if (frmAvailableFromDt == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils
					.formatToSQL(context, frmAvailableFromDt));
		columnNames.addElement("FrmAvailableToDt");
		if (frmAvailableToDt == null)
			columnValues.addElement("null");
		else
			columnValues
					.addElement(Utils.formatToSQL(context, frmAvailableToDt));
		columnNames.addElement("FrmLngID");
		if (frmLngID == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, frmLngID));
		columnNames.addElement("FrmParStatus");
		if (frmParStatus == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, frmParStatus));
		columnNames.addElement("FrmParStatusRule");
		if (frmParStatusRule == null)
			columnValues.addElement("null");
		else
			columnValues
					.addElement(Utils.formatToSQL(context, frmParStatusRule));
		columnNames.addElement("FrmPublicURL");
		if (frmPublicURL == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, frmPublicURL));
	}

	/**
	 * Sets frmID field value.
	 * 
	 * @param newFrmID
	 *            the frmID value to set.
	 */
	public void setFrmID(String newFrmID) {
		// A null or blank ID is stored as null; anything else is stored trimmed. "  F12 " becomes
		// "F12".
		if (newFrmID == null || "".equals(newFrmID.trim()))
			frmID = null;
		else
			frmID = newFrmID.trim();
	}

	/**
	 * Gets frmID field value.
	 * 
	 * @return the form id (identifier).
	 * @exception FieldNotInitializedException
	 *                if field has not been initialized (empty).
	 */
	public String getFrmID() throws FieldNotInitializedException {
		// An empty string can still reach frmID through populateStandardsFromRS, which trims but
		// does not null blank values. It is reset to null before the exception is thrown, so the
		// field is null afterwards either way.
		if (frmID == null || "".equals(frmID)) {
			frmID = null;
			throw new FieldNotInitializedException("FrmID");
		}
		;
		return frmID;
	}

	/**
	 * Sets frmID field value.
	 * 
	 * @param newFrmID
	 *            the frmID value to set.
	 */
	@Override
	public void setID(String newFrmID) {
		// setID and getID are the generic ID accessors and act on the same frmID as setFrmID and
		// getFrmID. Both pairs apply the same rules, so they must be changed together.
		if (newFrmID == null || "".equals(newFrmID.trim())) {
			frmID = null;
		} else {
			frmID = newFrmID.trim();
		}
		;
	}

	/**
	 * Gets frmID field value.
	 * 
	 * @return the form id (identifier).
	 * @exception FieldNotInitializedException
	 *                if field has not been initialized (empty).
	 */
	@Override
	public String getID() throws FieldNotInitializedException {
		// Same rule as getFrmID: "" and null both count as unset, and "" is reset to null first.
		if (frmID == null || "".equals(frmID)) {
			frmID = null;
			throw new FieldNotInitializedException("FrmID");
		}
		;
		return frmID;
	}

	/**
	 * Sets frmSeqNum field value.
	 * 
	 * @param newFrmSeqNum
	 *            the frmSeqNum value to set.
	 */
	public void setFrmSeqNum(int newFrmSeqNum) {
		// No check is made here. Passing Integer.MIN_VALUE marks the sequence number as unset,
		// after which getFrmSeqNum throws and saveStandards writes null.
		frmSeqNum = newFrmSeqNum;
	}

	/**
	 * Gets frmSeqNum field value.
	 * 
	 * @return the form sequence number.
	 * @exception FieldNotInitializedException
	 *                if field has not been initialized (empty).
	 */
	public int getFrmSeqNum() throws FieldNotInitializedException {
		// The unset marker is Integer.MIN_VALUE rather than 0, so 0 is a valid sequence number;
		// makeCopy can store it when the counter fails.
		if (frmSeqNum == java.lang.Integer.MIN_VALUE)
			throw new FieldNotInitializedException("FrmSeqNum");
		;
		return frmSeqNum;
	}

	/**
	 * Sets frmLabel field value.
	 * 
	 * @param newFrmLabel
	 *            the frmLabel value to set.
	 */
	public void setFrmLabel(String newFrmLabel) {
		// The same trimming rule as the request loader: "  Survey " is stored as "Survey", and "
		// " is stored as null.
		if (newFrmLabel == null || "".equals(newFrmLabel.trim()))
			frmLabel = null;
		else
			frmLabel = newFrmLabel.trim();
	}

	/**
	 * Gets frmLabel field value.
	 * 
	 * @return the form label, human readable
	 * @exception FieldNotInitializedException
	 *                if field has not been initialized (empty).
	 */
	public String getFrmLabel() throws FieldNotInitializedException {
		// A label can only be "" here after a load from the database. The getter treats it as
		// unset and nulls it before throwing.
		if (frmLabel == null || "".equals(frmLabel)) {
			frmLabel = null;
			throw new FieldNotInitializedException("FrmLabel");
		}
		;
		return frmLabel;
	}

	/**
	 * Sets frmEventID field value.
	 * 
	 * @param newFrmEventID
	 *            the frmEventID value to set.
	 */
	public void setFrmEventID(String newFrmEventID) {
		if (newFrmEventID == null || "".equals(newFrmEventID.trim()))
			frmEventID = null;
		else
			frmEventID = newFrmEventID.trim();
	}

	/**
	 * Gets frmEventID field value.
	 * 
	 * @return the id of the event to which is linked the form
	 * @exception FieldNotInitializedException
	 *                if field has not been initialized (empty).
	 */
	public String getFrmEventID() throws FieldNotInitializedException {
		// The returned value is only the ID of the linked event. No check is made here that the
		// event exists.
		if (frmEventID == null || "".equals(frmEventID)) {
			frmEventID = null;
			throw new FieldNotInitializedException("FrmEventID");
		}
		;
		return frmEventID;
	}

	/**
	 * Sets frmResponderObj field value.
	 * 
	 * @param newFrmResponderObj
	 *            the frmResponderObj value to set.
	 */
	public void setFrmResponderObj(String newFrmResponderObj) {
		if (newFrmResponderObj == null || "".equals(newFrmResponderObj.trim()))
			frmResponderObj = null;
		else
			frmResponderObj = newFrmResponderObj.trim();
	}

	/**
	 * Gets frmResponderObj field value.
	 * 
	 * @return the responder object of the form.
	 * @exception FieldNotInitializedException
	 *                if field has not been initialized (empty).
	 */
	public String getFrmResponderObj() throws FieldNotInitializedException {
		if (frmResponderObj == null || "".equals(frmResponderObj)) {
			frmResponderObj = null;
			throw new FieldNotInitializedException("FrmResponderObj");
		}
		;
		return frmResponderObj;
	}

	/**
	 * Sets frmCategory field value.
	 * 
	 * @param newFrmCategory
	 *            the frmCategory value to set.
	 */
	public void setFrmCategory(String newFrmCategory) {
		if (newFrmCategory == null || "".equals(newFrmCategory.trim()))
			frmCategory = null;
		else
			frmCategory = newFrmCategory.trim();
	}

	/**
	 * Gets frmCategory field value.
	 * 
	 * @return the chosen category of the form
	 * @exception FieldNotInitializedException
	 *                if field has not been initialized (empty).
	 */
	public String getFrmCategory() throws FieldNotInitializedException {
		if (frmCategory == null || "".equals(frmCategory)) {
			frmCategory = null;
			throw new FieldNotInitializedException("FrmCategory");
		}
		;
		return frmCategory;
	}

	/**
	 * Sets frmDetails field value.
	 * 
	 * @param newFrmDetails
	 *            the frmDetails value to set.
	 */
	public void setFrmDetails(String newFrmDetails) {
		if (newFrmDetails == null || "".equals(newFrmDetails.trim()))
			frmDetails = null;
		else
			frmDetails = newFrmDetails.trim();
	}

	/**
	 * Gets frmDetails field value.
	 * 
	 * @return the notes of the form.
	 * @exception FieldNotInitializedException
	 *                if field has not been initialized (empty).
	 */
	public String getFrmDetails() throws FieldNotInitializedException {
		if (frmDetails == null || "".equals(frmDetails)) {
			frmDetails = null;
			throw new FieldNotInitializedException("FrmDetails");
		}
		;
		return frmDetails;
	}

	/**
	 * Sets frmBasicQuestion0 field value.
	 * 
	 * @param newFrmBasicQuestion0
	 *            the frmBasicQuestion0 value to set.
	 */
	public void setFrmBasicQuestion0(String newFrmBasicQuestion0) {
		if (newFrmBasicQuestion0 == null
				|| "".equals(newFrmBasicQuestion0.trim()))
			frmBasicQuestion0 = null;
		else
			frmBasicQuestion0 = newFrmBasicQuestion0.trim();
	}

	/**
	 * Gets frmBasicQuestion0 field value.
	 * 
	 * @return the first basic general question summarising the response to the
	 *         form.
	 * @exception FieldNotInitializedException
	 *                if field has not been initialized (empty).
	 */
	public String getFrmBasicQuestion0() throws FieldNotInitializedException {
		if (frmBasicQuestion0 == null || "".equals(frmBasicQuestion0)) {
			frmBasicQuestion0 = null;
			throw new FieldNotInitializedException("FrmBasicQuestion0");
		}
		;
		return frmBasicQuestion0;
	}

	/**
	 * Sets frmBasicQuestion1 field value.
	 * 
	 * @param newFrmBasicQuestion1
	 *            the frmBasicQuestion1 value to set.
	 */
	public void setFrmBasicQuestion1(String newFrmBasicQuestion1) {
		if (newFrmBasicQuestion1 == null
				|| "".equals(newFrmBasicQuestion1.trim()))
			frmBasicQuestion1 = null;
		else
			frmBasicQuestion1 = newFrmBasicQuestion1.trim();
	}

	/**
	 * Gets frmBasicQuestion1 field value.
	 * 
	 * @return the second basic general question summarising the response to the
	 *         form.
	 * @exception FieldNotInitializedException
	 *                if field has not been initialized (empty).
	 */
	public String getFrmBasicQuestion1() throws FieldNotInitializedException {
		if (frmBasicQuestion1 == null || "".equals(frmBasicQuestion1)) {
			frmBasicQuestion1 = null;
			throw new FieldNotInitializedException("FrmBasicQuestion1");
		}
		;
		return frmBasicQuestion1;
	}

	/**
	 * Sets frmBasicQuestion2 field value.
	 * 
	 * @param newFrmBasicQuestion2
	 *            the frmBasicQuestion2 value to set.
	 */
	public void setFrmBasicQuestion2(String newFrmBasicQuestion2) {
		if (newFrmBasicQuestion2 == null
				|| "".equals(newFrmBasicQuestion2.trim()))
			frmBasicQuestion2 = null;
		else
			frmBasicQuestion2 = newFrmBasicQuestion2.trim();
	}

	/**
	 * Gets frmBasicQuestion2 field value.
	 * 
	 * @return the third basic general question summarising the response to the
	 *         form.
	 * @exception FieldNotInitializedException
	 *                if field has not been initialized (empty).
	 */
	public String getFrmBasicQuestion2() throws FieldNotInitializedException {
		if (frmBasicQuestion2 == null || "".equals(frmBasicQuestion2)) {
			frmBasicQuestion2 = null;
			throw new FieldNotInitializedException("FrmBasicQuestion2");
		}
		;
		return frmBasicQuestion2;
	}

	/**
	 * Sets frmEveStChMode field value.
	 * 
	 * @param newFrmEveStChMode
	 *            the frmEveStChMode value to set.
	 */
	public void setFrmEveStChMode(String newFrmEveStChMode) {
		if (newFrmEveStChMode == null || "".equals(newFrmEveStChMode.trim()))
			frmEveStChMode = null;
		else
			frmEveStChMode = newFrmEveStChMode.trim();
	}

	/**
	 * Gets frmEveStChMode field value.
	 * 
	 * @return the form/event link mode
	 * @exception FieldNotInitializedException
	 *                if field has not been initialized (empty).
	 */
	public String getFrmEveStChMode() throws FieldNotInitializedException {
		if (frmEveStChMode == null || "".equals(frmEveStChMode)) {
			frmEveStChMode = null;
			throw new FieldNotInitializedException("FrmEveStChMode");
		}
		;
		return frmEveStChMode;
	}

	/**
	 * Sets frmEveAutoSt field value.
	 * 
	 * @param newFrmEveAutoSt
	 *            the frmEveAutoSt value to set.
	 */
	public void setFrmEveAutoSt(int newFrmEveAutoSt) {
		// Like setFrmSeqNum, this accepts any int. Integer.MIN_VALUE marks the status as unset.
		frmEveAutoSt = newFrmEveAutoSt;
	}

	/**
	 * Gets frmEveAutoSt field value.
	 * 
	 * @return the status to which is set the event linked to the form
	 * @exception FieldNotInitializedException
	 *                if field has not been initialized (empty).
	 */
	public int getFrmEveAutoSt() throws FieldNotInitializedException {
		// Only Integer.MIN_VALUE counts as unset here; a status of 0 is returned as is.
		if (frmEveAutoSt == java.lang.Integer.MIN_VALUE)
			throw new FieldNotInitializedException("FrmEveAutoSt");
		;
		return frmEveAutoSt;
	}

	/**
	 * Sets frmChecksum field value.
	 * 
	 * @param newFrmChecksum
	 *            the frmChecksum value to set.
	 */
	public void setFrmChecksum(String newFrmChecksum) {
		if (newFrmChecksum == null || "".equals(newFrmChecksum.trim()))
			frmChecksum = null;
		else
			frmChecksum = newFrmChecksum.trim();
	}

	/**
	 * Gets frmChecksum field value.
	 * 
	 * @return the checksum of the form
	 * @exception FieldNotInitializedException
	 *                if field has not been initialized (empty).
	 */
	public String getFrmChecksum() throws FieldNotInitializedException {
		// The checksum getter follows the same rule as the other text fields. No value is computed
		// here when the checksum is missing.
		if (frmChecksum == null || "".equals(frmChecksum)) {
			frmChecksum = null;
			throw new FieldNotInitializedException("FrmChecksum");
		}
		;
		return frmChecksum;
	}

	/**
	 * Sets frmTabMode field value.
	 * 
	 * @param newFrmTabMode
	 *            the frmTabMode value to set.
	 */
	public void setFrmTabMode(boolean newFrmTabMode) {
		frmTabMode = newFrmTabMode;
	}

	/**
	 * Gets frmTabMode field value.
	 * 
	 * @return tab mode of display for the form
	 * @exception FieldNotInitializedException
	 *                never thrown.
	 */
	public boolean isFrmTabMode() throws FieldNotInitializedException {
		// isFrmTabMode declares FieldNotInitializedException but never throws it. The field has no
		// unset state, so false covers both "not set" and "off".
		return frmTabMode;
	}

	/**
	 * Sets frmWebIntro field value.
	 * 
	 * @param newFrmWebIntro
	 *            the frmWebIntro value to set.
	 */
	public void setFrmWebIntro(String newFrmWebIntro) {
		if (newFrmWebIntro == null || "".equals(newFrmWebIntro.trim()))
			frmWebIntro = null;
		else
			frmWebIntro = newFrmWebIntro.trim();
	}

	/**
	 * Gets frmWebIntro field value.
	 * 
	 * @return the web text to introduce the form
	 * @exception FieldNotInitializedException
	 *                if field has not been initialized (empty).
	 */
	public String getFrmWebIntro() throws FieldNotInitializedException {
		if (frmWebIntro == null || "".equals(frmWebIntro)) {
			frmWebIntro = null;
			throw new FieldNotInitializedException("FrmWebIntro");
		}
		;
		return frmWebIntro;
	}

	/**
	 * Sets frmWebHeader field value.
	 * 
	 * @param newFrmWebHeader
	 *            the frmWebHeader value to set.
	 */
	public void setFrmWebHeader(String newFrmWebHeader) {
		if (newFrmWebHeader == null || "".equals(newFrmWebHeader.trim()))
			frmWebHeader = null;
		else
			frmWebHeader = newFrmWebHeader.trim();
	}

	/**
	 * Gets frmWebHeader field value.
	 * 
	 * @return the web text to display at the top of the form
	 * @exception FieldNotInitializedException
	 *                if field has not been initialized (empty).
	 */
	public String getFrmWebHeader() throws FieldNotInitializedException {
		if (frmWebHeader == null || "".equals(frmWebHeader)) {
			frmWebHeader = null;
			throw new FieldNotInitializedException("FrmWebHeader");
		}
		;
		return frmWebHeader;
	}

	/**
	 * Sets frmWebFooter field value.
	 * 
	 * @param newFrmWebFooter
	 *            the frmWebFooter value to set.
	 */
	public void setFrmWebFooter(String newFrmWebFooter) {
		if (newFrmWebFooter == null || "".equals(newFrmWebFooter.trim()))
			frmWebFooter = null;
		else
			frmWebFooter = newFrmWebFooter.trim();
	}

	/**
	 * Gets frmWebFooter field value.
	 * 
	 * @return the web text to display at the bottom of the form
	 * @exception FieldNotInitializedException
	 *                if field has not been initialized (empty).
	 */
	public String getFrmWebFooter() throws FieldNotInitializedException {
		if (frmWebFooter == null || "".equals(frmWebFooter)) {
			frmWebFooter = null;
			throw new FieldNotInitializedException("FrmWebFooter");
		}
		;
		return frmWebFooter;
	}

	/**
	 * Sets frmWebConclusion field value.
	 * 
	 * @param newFrmWebConclusion
	 *            the frmWebConclusion value to set.
	 */
	public void setFrmWebConclusion(String newFrmWebConclusion) {
		if (newFrmWebConclusion == null || "".equals(newFrmWebConclusion.trim()))
			frmWebConclusion = null;
		else
			frmWebConclusion = newFrmWebConclusion.trim();
	}

	/**
	 * Gets frmWebConclusion field value.
	 * 
	 * @return the web text to display when the form is submited
	 * @exception FieldNotInitializedException
	 *                if field has not been initialized (empty).
	 */
	public String getFrmWebConclusion() throws FieldNotInitializedException {
		if (frmWebConclusion == null || "".equals(frmWebConclusion)) {
			frmWebConclusion = null;
			throw new FieldNotInitializedException("FrmWebConclusion");
		}
		;
		return frmWebConclusion;
	}

	/**
	 * Sets frmWebTermsOfUse field value.
	 * 
	 * @param newFrmWebTermsOfUse
	 *            the frmWebTermsOfUse value to set.
	 */
	public void setFrmWebTermsOfUse(String newFrmWebTermsOfUse) {
		if (newFrmWebTermsOfUse == null
				|| "".equals(newFrmWebTermsOfUse.trim()))
			frmWebTermsOfUse = null;
		else
			frmWebTermsOfUse = newFrmWebTermsOfUse.trim();
	}

	/**
	 * Gets frmWebTermsOfUse field value.
	 * 
	 * @return the web text to display as terms of use
	 * @exception FieldNotInitializedException
	 *                if field has not been initialized (empty).
	 */
	public String getFrmWebTermsOfUse() throws FieldNotInitializedException {
		if (frmWebTermsOfUse == null || "".equals(frmWebTermsOfUse)) {
			frmWebTermsOfUse = null;
			throw new FieldNotInitializedException("FrmWebTermsOfUse");
		}
		;
		return frmWebTermsOfUse;
	}

	/**
	 * Sets frmCreID field value.
	 * 
	 * @param newFrmCreID
	 *            the frmCreID value to set.
	 */
	public void setFrmCreID(java.lang.String newFrmCreID) {
		if (newFrmCreID == null || "".equals(newFrmCreID.trim()))
			frmCreID = null;
		else
			frmCreID = newFrmCreID.trim();
	}

	/**
	 * Gets frmCreID field value.
	 * 
	 * @return the identifiant of the user who created the form.
	 * @exception FieldNotInitializedException
	 *                if field has not been initialized (empty).
	 */
	public java.lang.String getFrmCreID() throws FieldNotInitializedException {
		if (frmCreID == null || "".equals(frmCreID)) {
			frmCreID = null;
			throw new FieldNotInitializedException("FrmCreID");
		}
		;
		return frmCreID;
	}

	/**
	 * Sets frmCreID field value.
	 * 
	 * @param newFrmCreID
	 *            the frmCreID value to set.
	 */
	@Override
	protected void setCreID(java.lang.String newFrmCreID) {
		// The protected setCreID and the public setFrmCreID write the same field with the same
		// trimming rule. getCreID and getFrmCreID read it the same way.
		if (newFrmCreID == null || "".equals(newFrmCreID.trim())) {
			frmCreID = null;
		} else {
			frmCreID = newFrmCreID.trim();
		}
		;
	}

	/**
	 * Gets frmCreID field value.
	 * 
	 * @return the userID of creator.
	 * @exception FieldNotInitializedException
	 *                if field has not been initialized (empty).
	 */
	@Override
	public java.lang.String getCreID() throws FieldNotInitializedException {
		if (frmCreID == null || "".equals(frmCreID)) {
			frmCreID = null;
			throw new FieldNotInitializedException("FrmCreID");
		}
		;
		return frmCreID;
	}

	/**
	 * Sets frmModID field value.
	 * 
	 * @param newFrmModID
	 *            the frmModID value to set.
	 */
	public void setFrmModID(java.lang.String newFrmModID) {
		if (newFrmModID == null || "".equals(newFrmModID.trim()))
			frmModID = null;
		else
			frmModID = newFrmModID.trim();
	}

	/**
	 * Gets frmModID field value.
	 * 
	 * @return the identifiant of the user who last modified the form
	 * @exception FieldNotInitializedException
	 *                if field has not been initialized (empty).
	 */
	public java.lang.String getFrmModID() throws FieldNotInitializedException {
		if (frmModID == null || "".equals(frmModID)) {
			frmModID = null;
			throw new FieldNotInitializedException("FrmModID");
		}
		;
		return frmModID;
	}

	/**
	 * Sets frmModID field value.
	 * 
	 * @param newFrmModID
	 *            the frmModID value to set.
	 */
	@Override
	protected void setModID(java.lang.String newFrmModID) {
		// setModID shares frmModID with setFrmModID, and a blank value clears it.
		if (newFrmModID == null || "".equals(newFrmModID.trim())) {
			frmModID = null;
		} else {
			frmModID = newFrmModID.trim();
		}
		;
	}

	/**
	 * Gets frmModID field value.
	 * 
	 * @return the userID of the last modification
	 * @exception FieldNotInitializedException
	 *                if field has not been initialized (empty).
	 */
	@Override
	public java.lang.String getModID() throws FieldNotInitializedException {
		if (frmModID == null || "".equals(frmModID)) {
			frmModID = null;
			throw new FieldNotInitializedException("FrmModID");
		}
		;
		return frmModID;
	}

	/**
	 * Sets frmCrDt field value.
	 * 
	 * @param newFrmCrDt
	 *            the frmCrDt value to set.
	 */
	public void setFrmCrDt(java.util.Date newFrmCrDt) {
		// The Date is stored as given, not copied. Later changes made to the caller's object
		// therefore show through this bean.
		frmCrDt = newFrmCrDt;
	}

	/**
	 * Gets frmCrDt field value.
	 * 
	 * @return the date of creation of the form.
	 * @exception FieldNotInitializedException
	 *                if field has not been initialized.
	 */
	public java.util.Date getFrmCrDt() throws FieldNotInitializedException {
		// A null date is the only unset state. Unlike the string getters, there is no empty value
		// to normalise.
		if (frmCrDt == null) {
			throw new FieldNotInitializedException("FrmCrDt");
		}
		;
		return frmCrDt;
	}

	/**
	 * Sets frmCrDt field value.
	 * 
	 * @param newFrmCrDt
	 *            the frmCrDt value to set.
	 */
	@Override
	protected void setCrDt(java.util.Date newFrmCrDt) {
		// setCrDt and setFrmCrDt write the same field and both store the Date reference as given.
		frmCrDt = newFrmCrDt;
	}

	/**
	 * Gets frmCrDt field value.
	 * 
	 * @return the date of creation
	 * @exception FieldNotInitializedException
	 *                if field has not been initialized.
	 */
	@Override
	public java.util.Date getCrDt() throws FieldNotInitializedException {
		if (frmCrDt == null) {
			throw new FieldNotInitializedException("FrmCrDt");
		}
		;
		return frmCrDt;
	}

	/**
	 * Sets frmUpd field value.
	 * 
	 * @param newFrmUpd
	 *            the frmUpd value to set.
	 */
	public void setFrmUpd(java.util.Date newFrmUpd) {
		frmUpd = newFrmUpd;
	}

	/**
	 * Gets frmUpd field value.
	 * 
	 * @return the date of last update.
	 * @exception FieldNotInitializedException
	 *                if field has not been initialized.
	 */
	public java.util.Date getFrmUpd() throws FieldNotInitializedException {
		if (frmUpd == null) {
			throw new FieldNotInitializedException("FrmUpd");
		}
		;
		return frmUpd;
	}

	/**
	 * Sets frmUpd field value.
	 * 
	 * @param newFrmUpd
	 *            the frmUpd value to set.
	 */
	@Override
	protected void setUpd(java.util.Date newFrmUpd) {
		// setUpd and setFrmUpd write the same field, and neither copies the Date.
		frmUpd = newFrmUpd;
	}

	/**
	 * Gets frmUpd field value.
	 * 
	 * @return the date of last modification
	 * @exception FieldNotInitializedException
	 *                if field has not been initialized.
	 */
	@Override
	public java.util.Date getUpd() throws FieldNotInitializedException {
		if (frmUpd == null) {
			throw new FieldNotInitializedException("FrmUpd");
		}
		;
		return frmUpd;
	}

	/**
	 * Sets frmMbm field value.
	 * 
	 * @param newFrmMbm
	 *            the frmMbm value to set.
	 */
	public void setFrmMbm(int newFrmMbm) {
		frmMbm = newFrmMbm;
	}

	/**
	 * Gets frmMbm field value.
	 * 
	 * @return the management mask
	 * @exception FieldNotInitializedException
	 *                if field has not been initialized (empty).
	 */
	public int getFrmMbm() throws FieldNotInitializedException {
		// Only Integer.MIN_VALUE makes this getter throw. A mask of 0 or any negative value other
		// than that is returned.
		if (frmMbm == java.lang.Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("FrmMbm");
		}
		;
		return frmMbm;
	}

	/**
	 * Sets frmMbm field value.
	 * 
	 * @param newFrmMbm
	 *            the frmMbm value to set.
	 */
	protected void setMbm(int newFrmMbm) {
		// setMbm and setFrmMbm write the same field. Integer.MIN_VALUE marks the mask as unset,
		// and 0 is a real mask.
		frmMbm = newFrmMbm;
	}

	/**
	 * Gets frmMbm field value.
	 * 
	 * @return the management mask
	 * @exception FieldNotInitializedException
	 *                if field has not been initialized (empty).
	 */
	public int getMbm() throws FieldNotInitializedException {
		if (frmMbm == java.lang.Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("FrmMbm");
		}
		;
		return frmMbm;
	}

	/**
	 * Sets frmMbs field value.
	 * 
	 * @param newFrmMbs
	 *            the frmMbs value to set.
	 */
	public void setFrmMbs(int newFrmMbs) {
		frmMbs = newFrmMbs;
	}

	/**
	 * Gets frmMbs field value.
	 * 
	 * @return the sharing mask
	 * @exception FieldNotInitializedException
	 *                if field has not been initialized (empty).
	 */
	public int getFrmMbs() throws FieldNotInitializedException {
		if (frmMbs == java.lang.Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("FrmMbs");
		}
		;
		return frmMbs;
	}

	/**
	 * Sets frmMbs field value.
	 * 
	 * @param newFrmMbs
	 *            the frmMbs value to set.
	 */
	protected void setMbs(int newFrmMbs) {
		// setMbs and setFrmMbs write the same field with the same Integer.MIN_VALUE unset rule.
		frmMbs = newFrmMbs;
	}

	/**
	 * Gets frmMbs field value.
	 * 
	 * @return the sharing mask
	 * @exception FieldNotInitializedException
	 *                if field has not been initialized (empty).
	 */
	public int getMbs() throws FieldNotInitializedException {
		if (frmMbs == java.lang.Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("FrmMbs");
		}
		;
		return frmMbs;
	}

	/**
	 * Sets frmIsPublic field value.
	 * 
	 * @param newFrmIsPublic
	 *            the frmIsPublic value to set.
	 */
	public void setFrmIsPublic(boolean newFrmIsPublic) {
		frmIsPublic = newFrmIsPublic;
	}

	/**
	 * Gets frmIsPublic field value.
	 * 
	 * @return Is the form public
	 * @exception FieldNotInitializedException
	 *                never thrown.
	 */
	public boolean isFrmIsPublic() throws FieldNotInitializedException {
		// isFrmIsPublic never throws, although it declares FieldNotInitializedException. A form
		// that was never given a value reads as not public.
		return frmIsPublic;
	}

	/**
	 * Sets frmStatus field value.
	 * 
	 * @param newFrmStatus
	 *            the frmStatus value to set.
	 */
	public void setFrmStatus(java.lang.String newFrmStatus) {
		if (newFrmStatus == null || "".equals(newFrmStatus.trim()))
			frmStatus = null;
		else
			frmStatus = newFrmStatus.trim();
	}

	/**
	 * Gets frmStatus field value.
	 * 
	 * @return Status of the form
	 * @exception FieldNotInitializedException
	 *                if field has not been initialized (empty).
	 */
	public java.lang.String getFrmStatus() throws FieldNotInitializedException {
		if (frmStatus == null || "".equals(frmStatus)) {
			frmStatus = null;
			throw new FieldNotInitializedException("FrmStatus");
		}
		;
		return frmStatus;
	}

	/**
	 * Sets frmAvailableFromDt field value.
	 * 
	 * @param newFrmAvailableFromDt
	 *            the frmAvailableFromDt value to set.
	 */
	public void setFrmAvailableFromDt(java.util.Date newFrmAvailableFromDt) {
		// The date is stored as given, and null clears it. Nothing here compares it with
		// frmAvailableToDt.
		frmAvailableFromDt = newFrmAvailableFromDt;
	}

	/**
	 * Gets frmAvailableFromDt field value.
	 * 
	 * @return the date from which the form is available for public
	 * @exception FieldNotInitializedException
	 *                if field has not been initialized.
	 */
	public java.util.Date getFrmAvailableFromDt()
			throws FieldNotInitializedException {
		if (frmAvailableFromDt == null) {
			throw new FieldNotInitializedException("FrmAvailableFromDt");
		}
		;
		return frmAvailableFromDt;
	}

	/**
	 * Sets frmAvailableToDt field value.
	 * 
	 * @param newFrmAvailableToDt
	 *            the frmAvailableToDt value to set.
	 */
	public void setFrmAvailableToDt(java.util.Date newFrmAvailableToDt) {
		// The date is stored as given, and null clears it. Nothing here compares it with
		// frmAvailableFromDt.
		frmAvailableToDt = newFrmAvailableToDt;
	}

	/**
	 * Gets frmAvailableToDt field value.
	 * 
	 * @return the date up to which the form is available for public
	 * @exception FieldNotInitializedException
	 *                if field has not been initialized.
	 */
	public java.util.Date getFrmAvailableToDt()
			throws FieldNotInitializedException {
		if (frmAvailableToDt == null) {
			throw new FieldNotInitializedException("FrmAvailableToDt");
		}
		;
		return frmAvailableToDt;
	}

	/**
	 * Sets frmLngID field value.
	 * 
	 * @param newFrmLngID
	 *            the frmLngID value to set.
	 */
	public void setFrmLngID(java.lang.String newFrmLngID) {
		// A blank language ID is stored as null, which makes getFrmLngID throw rather than return
		// "".
		if (newFrmLngID == null || "".equals(newFrmLngID.trim()))
			frmLngID = null;
		else
			frmLngID = newFrmLngID.trim();
	}

	/**
	 * Gets frmLngID field value.
	 * 
	 * @return the language to display the form (for public).
	 * @exception FieldNotInitializedException
	 *                if field has not been initialized (empty).
	 */
	public java.lang.String getFrmLngID() throws FieldNotInitializedException {
		if (frmLngID == null || "".equals(frmLngID)) {
			frmLngID = null;
			throw new FieldNotInitializedException("FrmLngID");
		}
		;
		return frmLngID;
	}

	/**
	 * Sets frmParStatus field value.
	 * 
	 * @param newFrmParStatus
	 *            the frmParStatus value to set.
	 */
	public void setFrmParStatus(java.lang.String newFrmParStatus) {
		if (newFrmParStatus == null || "".equals(newFrmParStatus.trim()))
			frmParStatus = null;
		else
			frmParStatus = newFrmParStatus.trim();
	}

	/**
	 * Gets frmParStatus field value.
	 * 
	 * @return This is the label of the event parent status
	 * @exception FieldNotInitializedException
	 *                if field has not been initialized (empty).
	 */
	public java.lang.String getFrmParStatus()
			throws FieldNotInitializedException {
		if (frmParStatus == null || "".equals(frmParStatus)) {
			frmParStatus = null;
			throw new FieldNotInitializedException("FrmParStatus");
		}
		;
		return frmParStatus;
	}

	/**
	 * Sets frmParStatusRule field value.
	 * 
	 * @param newFrmParStatusRule
	 *            the frmParStatusRule value to set.
	 */
	public void setFrmParStatusRule(java.lang.String newFrmParStatusRule) {
		if (newFrmParStatusRule == null
				|| "".equals(newFrmParStatusRule.trim()))
			frmParStatusRule = null;
		else
			frmParStatusRule = newFrmParStatusRule.trim();
	}

	/**
	 * Gets frmParStatusRule field value.
	 * 
	 * @return This is the rule linked to the form and the related status of the
	 *         event
	 * @exception FieldNotInitializedException
	 *                if field has not been initialized (empty).
	 */
	public java.lang.String getFrmParStatusRule()
			throws FieldNotInitializedException {
		if (frmParStatusRule == null || "".equals(frmParStatusRule)) {
			frmParStatusRule = null;
			throw new FieldNotInitializedException("FrmParStatusRule");
		}
		;
		return frmParStatusRule;
	}

	/**
	 * Sets frmPublicURL field value.
	 * 
	 * @param newFrmPublicURL
	 *            the frmPublicURL value to set.
	 */
	public void setFrmPublicURL(String newFrmPublicURL) {
		// The URL is trimmed like any other text, and its form is not checked.
		if (newFrmPublicURL == null || "".equals(newFrmPublicURL.trim()))
			frmPublicURL = null;
		else
			frmPublicURL = newFrmPublicURL.trim();
	}

	/**
	 * Gets frmPublicURL field value.
	 * 
	 * @return This is the public url to enter the form
	 * @exception FieldNotInitializedException
	 *                if field has not been initialized (empty).
	 */
	public String getFrmPublicURL() throws FieldNotInitializedException {
		if (frmPublicURL == null || "".equals(frmPublicURL)) {
			frmPublicURL = null;
			throw new FieldNotInitializedException("FrmPublicURL");
		}
		;
		return frmPublicURL;
	}

	/**
	 * Resets all responses for this form. Responses are totally deleted, with
	 * their question responses, and the link from the event persons is cleared.
	 * @deprecated not to be used anymore
	 * @return number of responses deleted
	 */
	@Deprecated
	public int removeAllResponses() {
		int nbDel = 0;
		Connection conn1 = null;
		Connection conn2 = null;
		Statement stmt1 = null;
		Statement stmt2 = null;
		ResultSet rs = null;
		try {
			// Two connections are taken on purpose. The first holds the FormResponse cursor open
			// while the loop reads it; the second runs every delete and update. Changing rows
			// never goes through the connection whose result set is still being walked.
			conn1 = context.getConnection();
			conn2 = context.getConnection();
			stmt1 = conn1.createStatement();
			// Only the response IDs are read here. The form ID, like every value in this method,
			// goes through Utils.formatToSQL before it is joined into the statement text.
			rs = stmt1
					.executeQuery("select FrpID from FormResponse where FrpFormID = "
							+ Utils.formatToSQL(context, frmID));
			while (rs.next()) {
				String frpID = rs.getString("FrpID");
				stmt2 = conn2.createStatement();
				// The QuestionResponse rows of a form response are deleted before the FormResponse
				// row itself. They refer to it through QrsFrpID, so deleting the children first
				// means no question response is ever left pointing at an FrpID that is already
				// gone.
				stmt2
						.executeUpdate("delete from QuestionResponse where QrsFrpID = "
								+ Utils.formatToSQL(context, frpID));
				// Each statement is closed as soon as its delete has run, so the loop never holds
				// more than one open statement on conn2.
				stmt2.close();
				stmt2 = conn2.createStatement();
				stmt2
						.executeUpdate("delete from FormResponse where FrpID = "
								+ Utils.formatToSQL(context, frpID));
				stmt2.close();
				// nbDel goes up only after both deletes for a response have run. If an
				// SQLException stops the loop, the returned count is the number of responses fully
				// removed before the failure.
				nbDel++;
			}
			// The link is cleared for every PersonEvent row whose PvtEventID matches this form's
			// frmEventID, not only for the rows that pointed at the responses deleted above. It
			// runs once, after the loop. If any earlier statement raised an SQLException, it is
			// skipped.
			stmt2 = conn2.createStatement();
			stmt2
					.executeUpdate("update PersonEvent set PvtFrpID = null where PvtEventID = "
							+ Utils.formatToSQL(context, frmEventID));
		} catch (SQLException sqle) {
			// Any SQL failure is logged and swallowed, so the caller only sees a smaller count.
			// Rows already deleted are not restored by this method.
			logger.error("@@DBG@@ SQLException : " + sqle.getMessage());
		}
		finally {
			// Resources are closed in the reverse order of opening. Each close has its own try, so
			// a null reference or a failing close cannot stop the others from being released.
			// stmt2 is still null here when the failure came before the first statement on conn2
			// was created.
			try {
				stmt2.close();
			} catch (Exception e) {
			}
			try {
				conn2.close();
			} catch (Exception e) {
			}
			try {
				rs.close();
			} catch (Exception e) {
			}
			try {
				stmt1.close();
			} catch (Exception e) {
			}
			try {
				conn1.close();
			} catch (Exception e) {
			}
		}
		return nbDel;
	}

	/**
	 * Returns the number of entered forms
	 * <p>
	 */
	public int getNbEntered() {
		// Counts the FormResponse rows of this form. Each response counts once, however many
		// question responses it holds.
		String req = "select count(FrpID) from FormResponse where FrpFormID = "
				+ Utils.formatToSQL(context, frmID);
		String[] keys = { "nb" };
		Vector res = null;
		try {
			// The single count column is read back under the key "nb" given in keys.
			res = listSQL(context, keys, req);
		} catch (FrontlineException fe) {
			// Every failure path returns 0, so a caller cannot tell a form with no responses from
			// a failed query.
			return 0;
		}
		if (res == null)
			return 0;
		if (res.size() != 1)
			return 0;
		// The value is cast to Number rather than to one fixed wrapper type, because a count can
		// come back as Integer, Long or a decimal type depending on the driver. intValue truncates
		// anything beyond the int range.
		Number resI = (Number) (((Hashtable) res.firstElement()).get("nb"));
		if (resI != null) {
			return resI.intValue();
		}
		return 0;
	}

	/**
	 * Returns the number of returned forms
	 * <p>
	 */
	public int getNbReturned() {
		// Sums FrnNbReturn over all FormReturn rows of the form. SUM over no rows gives SQL NULL,
		// not 0; a null "nb" value is turned into 0 by the check below.
		String req = "select sum(FrnNbReturn) from FormReturn where FrnFormID = "
				+ Utils.formatToSQL(context, frmID);
		String[] keys = { "nb" };
		Vector res = null;
		try {
			res = listSQL(context, keys, req);
		} catch (FrontlineException fe) {
			return 0;
		}
		if (res == null)
			return 0;
		if (res.size() != 1)
			return 0;
		Number resI = (Number) (((Hashtable) res.firstElement()).get("nb"));
		if (resI != null) {
			return resI.intValue();
		}
		return 0;
	}

	/**
	 * Returns the number of yes answers to each of the three basic questions
	 * in the responses to this form, read from the FrpBasicResponseX columns.
	 * <p>
	 * 
	 * @return the integer array containing the number of yes
	 */
	public int[] getNbYesBasic() {
		// There is one slot per basic question, in the same order as frmBasicQuestion0 to
		// frmBasicQuestion2. Index i reads the column FrpBasicResponse followed by i.
		int[] res = new int[3];
		for (int i = 0; i < res.length; i++) {
			int cRes = 0;
			// The column name is built from the loop index; i = 2 gives "and FrpBasicResponse2 =
			// 1". A response counts as yes only when that column equals 1. NULL and every other
			// value are not counted.
			String req = "select count(FrpID) from FormResponse where FrpFormID = "
					+ Utils.formatToSQL(context, frmID)
					+ " and FrpBasicResponse" + i + " = 1";
			String[] keys = { "nb" };
			Vector list = null;
			try {
				// A failed query leaves 0 in that question's slot only, and the other questions
				// are still counted. A result of {4, 0, 7} can therefore mean that the second
				// query failed rather than that nobody answered yes.
				list = listSQL(context, keys, req);
			} catch (FrontlineException fe) {
			}
			if (list != null && list.size() > 0) {
				Number cResI = (Number) (((Hashtable) list.firstElement())
						.get("nb"));
				if (cResI != null) {
					cRes = cResI.intValue();
				}
			}
			res[i] = cRes;
		}
		return res;
	}

	/**
	 * returns a new form linked to the same questions as this form.
	 * 
	 * @param newLabel
	 *            is the label to give to the new form
	 * @return the new form created
	 */
	public FormBean makeCopy(String newLabel) {
		FormBean newCopy = null;
		try {
			// The copy is built on this bean's session when there is one, and on the bare context
			// otherwise. Either way it works with the same user context as the source form.
			if (session != null) {
				newCopy = new FormBean(session);
			} else {
				newCopy = new FormBean(context);
			}
		} catch (FrontlineException fe) {
			logger.error("makeCopy: error in saving the copied form", fe);
		}
		// A null return at this point means nothing has been written to the database yet.
		if (newCopy == null)
			return null;
		int seqNum = 0;
		try {
			// Each copy takes a fresh number from the FormNum counter instead of reusing
			// frmSeqNum. If the counter call fails, the copy keeps 0. That is a real sequence
			// number, not the unset marker, so it is saved as 0.
			seqNum = CounterFactory.getCounter(context, "FormNum");
		} catch (FrontlineException fe) {
		}
		newCopy.setFrmSeqNum(seqNum);
		newCopy.setFrmLabel(newLabel);
		// The copy is never attached to an event. It also does not receive the automatic event
		// status, checksum, web texts, tab mode, public flag, status, availability dates,
		// language, parent status fields or public URL of this form.
		newCopy.setFrmEventID(null);
		newCopy.setFrmEveStChMode(frmEveStChMode);
		newCopy.setFrmResponderObj(frmResponderObj);
		newCopy.setFrmCategory(frmCategory);
		newCopy.setFrmDetails(frmDetails);
		newCopy.setFrmBasicQuestion0(frmBasicQuestion0);
		newCopy.setFrmBasicQuestion1(frmBasicQuestion1);
		newCopy.setFrmBasicQuestion2(frmBasicQuestion2);
		// When no label is given, the label is built from the message L620B (with "Copie de" passed as its default text),
		// one space, and this form's label. With the source label "Survey" and that default text,
		// the copy is labelled "Copie de Survey". Otherwise the given label is kept.
		if (newLabel == null || "".equals(newLabel.trim()))
			newCopy.setFrmLabel(Utils.getMessage(session, "L620B", "Copie de")
					+ " " + frmLabel);
		try {
			// A failed save is only logged. The getID check below is what turns it into a null
			// return.
			newCopy.save();
		} catch (Exception ex) {
			logger.error("makeCopy: error in saving the copied form", ex);
		}
		String newID = null;
		try {
			newID = newCopy.getID();
		} catch (FieldNotInitializedException fnie) {
			logger.error("makeCopy: error in getting id", fnie);
		}
		// Without an ID, the question links below would have no form to point at, so the method
		// stops here.
		if (newID == null) {
			return null;
		}
		// The source links are selected by LfqFormID and ordered by LfqPosition, so the new links
		// are saved in the same position order.
		String[][] query = { { "LfqFormID = "
				+ Utils.formatToSQL(context, frmID) } };
		// LfqID is selected but never copied. Each new link gets its own ID when it is saved.
		String[] fields = { "LfqID", "LfqFormQuestionID", "LfqPosition",
				"LfqParagraph" };
		String[] orderBy = { "LfqPosition" };
		Vector list = null;
		try {
			list = LinkFormQuestionBean.listSummary(context, fields, query,
					orderBy);
		} catch (Exception e) {
			logger.error("makeCopy: error listSummary", e);
		}
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				Hashtable row = (Hashtable) list.elementAt(i);
				String lfqFormQuestionID = (String) row.get("LfqFormQuestionID");
				String lfqParagraph = (String) row.get("LfqParagraph");
				// LfqPosition is read as an Integer. When it is null, setLfqPosition is not
				// called, and the new link keeps whatever position its bean starts with.
				Integer lfqPosition = (Integer) row.get("LfqPosition");
				LinkFormQuestionBean newLfq = null;
				try {
					// A link that fails to build or to save is logged and skipped, and the
					// remaining links are still copied. The copy can therefore end up with fewer
					// questions than the source.
					newLfq = new LinkFormQuestionBean(context);
				} catch (FrontlineException fe) {
					logger.error("makeCopy: problem in updating linkformquestionbean", fe);
				}
				if (newLfq != null) {
					newLfq.setLfqFormID(newID);
					newLfq.setLfqFormQuestionID(lfqFormQuestionID);
					newLfq.setLfqParagraph(lfqParagraph);
					if(lfqPosition != null) {
						newLfq.setLfqPosition(lfqPosition.intValue());
					}
					try {
						newLfq.save();
					} catch (Exception e) {
						logger.error("makeCopy: problem in duplicating linkformquestionbean", e);
					}
				}
			}
		}
		// The copy is returned even when some or all of its question links failed to copy, or when
		// the link list could not be read.
		return newCopy;
	}
}
