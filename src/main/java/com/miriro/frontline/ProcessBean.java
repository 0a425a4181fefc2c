/*
 * Maps one row of the "Process" table to a Java object and back. Each constructor sets the table
 * name and a context, either directly or from an HTTP session, and some also load a row by id or
 * from the current ResultSet row. The many list and listSummary overloads only fill in default
 * arguments and hand the table name to the inherited general methods. Values enter through
 * populateStandardsFromRS (database) or populateStandardsFromRequest (form), and leave through
 * saveStandards as parallel vectors of column names and SQL literals. An absent value is held as
 * null for strings, dates and the partition vector, and as Integer.MIN_VALUE for ints, and every
 * getter throws FieldNotInitializedException on that marker.
 */
package com.miriro.frontline;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * <p>Title: ProcessBean</p>
 * <p>Description: This class is similar to a EJB entity bean. It provides an 
 * object-oriented view of an Process instance. The methods provided by BasicBean 
 * enable the persistency of the instance on the SQL layer.</p>
 */

public class ProcessBean extends BasicBean implements FrontlineLoadable
{
	/**
	 * Used only by the two ResultSet constructors, to log an SQLException raised while populating.
	 */
	private static final Log logger = LogFactory.getLog(ProcessBean.class);

	/**
	 * A fixed serial version, so serialized beans stay compatible while this value is unchanged.
	 */
	private static final long serialVersionUID = 2012L;

	// Attributes mapped from DB

	private String prsID = null;
	/**
	 * Each string field holds either null or a value read from the database or set through a
	 * setter; setters and the request path trim their input and turn empty input into null.
	 */
	private String prsName = null;
	private String prsCode = null;
	private String prsStatus = null;
	/**
	 * Integer.MIN_VALUE marks "no value" for every int field. A database NULL is read as this
	 * value, saveStandards writes SQL null for it, and the getter throws on it, so a real value of
	 * Integer.MIN_VALUE cannot be stored.
	 */
	private int prsPriority = Integer.MIN_VALUE;
	private String prsDescription = null;
	private String prsObject = null;
	/**
	 * Multi-valued column, held as a Vector of strings that is null rather than empty. It is
	 * loaded by dbGetMultival keyed on PrsID and is not among the columns written by
	 * saveStandards.
	 */
	private Vector prsPartitionID = null;
	/**
	 * The creator and modifier ids and the two dates are read from the row but not written by
	 * saveStandards; besides the public setters, they are reachable through the overridden
	 * protected setters such as setCreID.
	 */
	private String prsCreID = null;
	private String prsModID = null;
	private java.util.Date prsCrDt = null;
	private java.util.Date prsUpd = null;
	/**
	 * Both int columns use the MIN_VALUE marker and are also exposed through getMbm/getMbs and
	 * setMbm/setMbs.
	 */
	private int prsMbm = Integer.MIN_VALUE;
	private int prsMbs = Integer.MIN_VALUE;
	private String prsLabel = null;
	private String prsCategory = null;

	/**
	 * Default constructor
	 */
	public ProcessBean() throws FrontlineException
	{
		// Sets only the table name used by the inherited persistence methods; context and session
		// are left as this object already holds them.
		SQL_TABLE_NAME = "Process";
	}

	/**
	 * Constructor giving a context to the constructed bean.
	 */
	public ProcessBean(FlContext flContext) throws FrontlineException
	{
		SQL_TABLE_NAME = "Process";
		// The context is taken as given and no session is stored, so session stays at whatever
		// this object already holds.
		context = flContext;
	}

	/**
	 * Constructor initializing the context from the session.
	 */
	public ProcessBean(javax.servlet.http.HttpSession session) throws FrontlineException
	{
		SQL_TABLE_NAME = "Process";
		this.session = session;
		// The session is stored before initializeContext runs, which derives the context from it.
		initializeContext(session);
	}

	/**
	 * Constructor loading the bean with the given id.
	 * @exception FrontlineException thrown when bean cannot be initialized.
	 */
	public ProcessBean(String id, FlContext flContext) throws FrontlineException, AccessDeniedException
	{
		SQL_TABLE_NAME = "Process";
		context = flContext;

		try
		{
			// A FrontlineException from the load is rethrown with the id and the original message
			// added; AccessDeniedException is not caught and reaches the caller unchanged.
			populateFromID(id);
		}
		catch (FrontlineException ex)
		{
			throw new FrontlineException("[ProcessBean.populateFromID()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
		}
	}

	/**
	 * Constructor loading the bean with the given id.
	 * @exception FrontlineException thrown when bean cannot be initialized.
	 */
	public ProcessBean(String id, javax.servlet.http.HttpSession session) throws FrontlineException, AccessDeniedException
	{
		SQL_TABLE_NAME = "Process";
		this.session = session;
		initializeContext(session);

		try
		{
			populateFromID(id);
		}
		catch (FrontlineException ex)
		{
			throw new FrontlineException("[ProcessBean.populateFromID()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
		}
	}

	/**
	 * Constructor loading the bean from the current row of a result set.
	 */
	public ProcessBean(java.sql.ResultSet rs, FlContext flContext) throws FrontlineException, AccessDeniedException
	{
		SQL_TABLE_NAME = "Process";
		context = flContext;
		try
		{
			// An SQLException is logged and not rethrown, so the constructor returns normally with
			// whatever state populateFromRS left; a FrontlineException or AccessDeniedException
			// still propagates.
			populateFromRS(rs);
		}
		catch (java.sql.SQLException ex)
		{
			logger.error("Error populating from ResultSet " + SQL_TABLE_NAME + " ctor", ex);
		}
	}

	/**
	 * Constructor loading the bean from the current row of a result set.
	 */
	public ProcessBean(java.sql.ResultSet rs, javax.servlet.http.HttpSession session) throws FrontlineException, AccessDeniedException
	{
		SQL_TABLE_NAME = "Process";
		this.session = session;
		initializeContext(session);
		try
		{
			populateFromRS(rs);
		}
		catch (java.sql.SQLException ex)
		{
			logger.error("Error populating from ResultSet " + SQL_TABLE_NAME + " ctor", ex);
		}
	}

	/**
	 * List all Process bean
	 */
	public static Vector list(FlContext flContext) throws SyntaxException, FrontlineException
	{
		// Each overload passes "Process" as the table. Where an argument is not offered, it passes
		// a null query, a null orderBy, 0 and 0 for beginIndex and nbEntry, and false for
		// andThenOr.
		return list(flContext, "Process", (String[][]) null, null, 0, 0, false);
	}

	/**
	 * List Process beans using list argument to filter
	 */
	public static Vector list(FlContext flContext, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		// Paged variant: only beginIndex and nbEntry are forwarded; the query and ordering stay
		// null.
		return list(flContext, "Process", (String[][]) null, null, beginIndex, nbEntry, false);
	}

	/**
	 * List Process beans using query to filter
	 */
	public static Vector list(FlContext flContext, String[][] query) throws SyntaxException, FrontlineException
	{
		// The query array is forwarded unchanged, and its meaning is left to the inherited list
		// method.
		return list(flContext, "Process", query, null, 0, 0, false);
	}

	/**
	 * List Process beans using query to filter
	 */
	public static Vector list(FlContext flContext, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException
	{
		return list(flContext, "Process", query, orderBy, 0, 0, false);
	}

	/**
	 * List Process beans using query to filter
	 */
	public static Vector list(FlContext flContext, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return list(flContext, "Process", query, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * List Process beans using query to filter
	 */
	public static Vector list(FlContext flContext, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return list(flContext, "Process", query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * List Process beans using query to filter
	 */
	public static Vector list(FlContext flContext, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return list(flContext, "Process", query, orderBy, 0, 0, andThenOr);
	}

	/**
	 * List Process beans using query to filter
	 */
	public static Vector list(FlContext flContext, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return list(flContext, "Process", query, null, beginIndex, nbEntry, false);
	}

	/**
	 * List Process beans using query to filter
	 */
	public static Vector list(FlContext flContext, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return list(flContext, "Process", query, null, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * List Process beans using query to filter
	 */
	public static Vector list(FlContext flContext, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return list(flContext, "Process", query, null, 0, 0, andThenOr);
	}

	/**
	 * List Process beans using list argument to filter
	 */
	public static Vector list(FlContext flContext, String[] orderBy) throws SyntaxException, FrontlineException
	{
		// The cast gives null the static type String[][], so the call resolves to the query-taking
		// list method and orderBy goes to its own parameter.
		return list(flContext, "Process", (String[][]) null, orderBy, 0, 0, false);
	}

	/**
	 * List Process beans using list argument to filter
	 */
	public static Vector list(FlContext flContext, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return list(flContext, "Process", (String[][]) null, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * List all Process bean
	 */
	public static Vector list(javax.servlet.http.HttpSession session) throws SyntaxException, FrontlineException
	{
		// The session overloads mirror the FlContext ones one for one, with the same defaults, and
		// hand the session to the inherited method instead of a context.
		return list(session, "Process", (String[][]) null, null, 0, 0, false);
	}

	/**
	 * List Process beans using list argument to filter
	 */
	public static Vector list(javax.servlet.http.HttpSession session, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return list(session, "Process", (String[][]) null, null, beginIndex, nbEntry, false);
	}

	/**
	 * List Process beans using query to filter
	 */
	public static Vector list(javax.servlet.http.HttpSession session, String[][] query) throws SyntaxException, FrontlineException
	{
		return list(session, "Process", query, null, 0, 0, false);
	}

	/**
	 * List Process beans using query to filter
	 */
	public static Vector list(javax.servlet.http.HttpSession session, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException
	{
		return list(session, "Process", query, orderBy, 0, 0, false);
	}

	/**
	 * List Process beans using query to filter
	 */
	public static Vector list(javax.servlet.http.HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return list(session, "Process", query, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * List Process beans using query to filter
	 */
	public static Vector list(javax.servlet.http.HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		// The fullest session form, forwarding every argument as given.
		return list(session, "Process", query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * List Process beans using query to filter
	 */
	public static Vector list(javax.servlet.http.HttpSession session, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return list(session, "Process", query, orderBy, 0, 0, andThenOr);
	}

	/**
	 * List Process beans using query to filter
	 */
	public static Vector list(javax.servlet.http.HttpSession session, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return list(session, "Process", query, null, beginIndex, nbEntry, false);
	}

	/**
	 * List Process beans using query to filter
	 */
	public static Vector list(javax.servlet.http.HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return list(session, "Process", query, null, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * List Process beans using query to filter
	 */
	public static Vector list(javax.servlet.http.HttpSession session, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return list(session, "Process", query, null, 0, 0, andThenOr);
	}

	/**
	 * List Process beans using list argument to filter
	 */
	public static Vector list(javax.servlet.http.HttpSession session, String[] orderBy) throws SyntaxException, FrontlineException
	{
		return list(session, "Process", (String[][]) null, orderBy, 0, 0, false);
	}

	/**
	 * List Process beans using list argument to filter
	 */
	public static Vector list(javax.servlet.http.HttpSession session, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return list(session, "Process", (String[][]) null, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * List all Process bean
	 */
	public static Vector listSummary(FlContext flContext, String[] fields) throws SyntaxException, FrontlineException
	{
		// Same defaults as list, with the fields array passed through unchanged just before the
		// query.
		return listSummary(flContext, "Process", fields, (String[][]) null, null, 0, 0, false);
	}

	/**
	 * List all Process bean
	 */
	public static Vector listSummary(FlContext flContext, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		// Paged summary without a filter: query and orderBy are null and andThenOr is false.
		return listSummary(flContext, "Process", fields, (String[][]) null, null, beginIndex, nbEntry, false);
	}

	/**
	 * List Process beans using query to filter
	 */
	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query) throws SyntaxException, FrontlineException
	{
		return listSummary(flContext, "Process", fields, query, null, 0, 0, false);
	}

	/**
	 * List Process beans using query to filter
	 */
	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException
	{
		return listSummary(flContext, "Process", fields, query, orderBy, 0, 0, false);
	}

	/**
	 * List Process beans using query to filter
	 */
	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return listSummary(flContext, "Process", fields, query, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * List Process beans using query to filter
	 */
	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		// The fullest FlContext summary form, forwarding every argument as given.
		return listSummary(flContext, "Process", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * List Process beans using query to filter
	 */
	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return listSummary(flContext, "Process", fields, query, orderBy, 0, 0, andThenOr);
	}

	/**
	 * List Process beans using query to filter
	 */
	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return listSummary(flContext, "Process", fields, query, null, beginIndex, nbEntry, false);
	}

	/**
	 * List Process beans using query to filter
	 */
	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return listSummary(flContext, "Process", fields, query, null, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * List Process beans using query to filter
	 */
	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return listSummary(flContext, "Process", fields, query, null, 0, 0, andThenOr);
	}

	/**
	 * List Process beans using list argument to filter
	 */
	public static Vector listSummary(FlContext flContext, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException
	{
		// Order-only summary variant: the null query is cast to String[][] for the same overload
		// resolution as in list.
		return listSummary(flContext, "Process", fields, (String[][]) null, orderBy, 0, 0, false);
	}

	/**
	 * List Process beans using list argument to filter
	 */
	public static Vector listSummary(FlContext flContext, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return listSummary(flContext, "Process", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * List all Process bean
	 */
	public static Vector listSummary(javax.servlet.http.HttpSession session, String[] fields) throws SyntaxException, FrontlineException
	{
		// Session versions of the summary overloads, with the same defaults as the FlContext ones.
		return listSummary(session, "Process", fields, (String[][]) null, null, 0, 0, false);
	}

	/**
	 * List all Process bean
	 */
	public static Vector listSummary(javax.servlet.http.HttpSession session, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return listSummary(session, "Process", fields, (String[][]) null, null, beginIndex, nbEntry, false);
	}

	/**
	 * List Process beans using query to filter
	 */
	public static Vector listSummary(javax.servlet.http.HttpSession session, String[] fields, String[][] query) throws SyntaxException, FrontlineException
	{
		return listSummary(session, "Process", fields, query, null, 0, 0, false);
	}

	/**
	 * List Process beans using query to filter
	 */
	public static Vector listSummary(javax.servlet.http.HttpSession session, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException
	{
		return listSummary(session, "Process", fields, query, orderBy, 0, 0, false);
	}

	/**
	 * List Process beans using query to filter
	 */
	public static Vector listSummary(javax.servlet.http.HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return listSummary(session, "Process", fields, query, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * List Process beans using query to filter
	 */
	public static Vector listSummary(javax.servlet.http.HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		// The fullest session summary form, forwarding every argument as given.
		return listSummary(session, "Process", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * List Process beans using query to filter
	 */
	public static Vector listSummary(javax.servlet.http.HttpSession session, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return listSummary(session, "Process", fields, query, orderBy, 0, 0, andThenOr);
	}

	/**
	 * List Process beans using query to filter
	 */
	public static Vector listSummary(javax.servlet.http.HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return listSummary(session, "Process", fields, query, null, beginIndex, nbEntry, false);
	}

	/**
	 * List Process beans using query to filter
	 */
	public static Vector listSummary(javax.servlet.http.HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return listSummary(session, "Process", fields, query, null, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * List Process beans using query to filter
	 */
	public static Vector listSummary(javax.servlet.http.HttpSession session, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return listSummary(session, "Process", fields, query, null, 0, 0, andThenOr);
	}

	/**
	 * List Process beans using list argument to filter
	 */
	public static Vector listSummary(javax.servlet.http.HttpSession session, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException
	{
		return listSummary(session, "Process", fields, (String[][]) null, orderBy, 0, 0, false);
	}

	/**
	 * List Process beans using list argument to filter
	 */
	public static Vector listSummary(javax.servlet.http.HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		// Last of the overloads; like the others, it adds no logic beyond filling defaults.
		return listSummary(session, "Process", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
	}
	
	
	/**
	 * This method is called before a row is saved
	 */
	@Override
	protected void preSave() throws FrontlineException
	{}

	/**
	 * This method is called after a row has been inserted/updated
	 */
	@Override
	protected void postSave() throws FrontlineException
	{}

	/**
	 * This method is called before a row is deleted
	 */
	@Override
	protected void preDelete() throws FrontlineException
	{}

	/**
	 * This method is called after a row has been deleted
	 */
	@Override
	protected void postDelete() throws FrontlineException
	{}

	/**
	 * This method is called before a row is loaded
	 */
	@Override
	protected void preLoad() throws FrontlineException
	{}

	/**
	 * This method is called after a row has been loaded
	 */
	@Override
	protected void postLoad() throws FrontlineException
	{}

	/**
	 * This method is called by populateFromRequest
	 */

	@Override
	public void populateStandardsFromRequest(javax.servlet.http.HttpServletRequest request) throws FrontlineException
	{
		// Names of the request parameters
		java.util.Enumeration names = request.getParameterNames();

		// Initialize multivalSeparator
		String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
		// Without a $$multivalSeparator parameter, "|" is used to split packed multi-value inputs
		// and the $$presentFields list.
		if (multivalSeparator == null)
		{
			multivalSeparator = "|";
		}

		// Initialize presentFields
		Vector presentFields = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);

		// Loop on every request input to update
		Vector attributeNames = new Vector();
		// The parameter names are copied into a Vector so each field below can test membership
		// with contains().
		while (names.hasMoreElements())
		{
			attributeNames.addElement(names.nextElement());
		}

		// Update PrsName if necessary
		if (attributeNames.contains("PrsName"))
		{
			// The same three-way rule holds for each field. If the parameter is sent, it is
			// trimmed and an empty result becomes null, so "  abc " gives "abc" and "" gives null.
			// If it is not sent but appears in $$presentFields, the field is cleared. Otherwise
			// the field keeps its current value.
			String param = (Utils.translateParam(context, request.getParameter("PrsName"))).trim();
			this.prsName = param.equals("") ? null : param;
		}
		else if (presentFields.contains("PrsName"))
		{
			this.prsName = null;
		}

		// Update PrsCode if necessary
		if (attributeNames.contains("PrsCode"))
		{
			// PrsCode follows the same sent / listed-only / untouched rule as PrsName.
			String param = (Utils.translateParam(context, request.getParameter("PrsCode"))).trim();
			this.prsCode = param.equals("") ? null : param;
		}
		else if (presentFields.contains("PrsCode"))
		{
			this.prsCode = null;
		}

		// Update PrsStatus if necessary
		if (attributeNames.contains("PrsStatus"))
		{
			// PrsStatus follows the same sent / listed-only / untouched rule as PrsName.
			String param = (Utils.translateParam(context, request.getParameter("PrsStatus"))).trim();
			this.prsStatus = param.equals("") ? null : param;
		}
		else if (presentFields.contains("PrsStatus"))
		{
			this.prsStatus = null;
		}

		// Update PrsPriority if necessary
		if (attributeNames.contains("PrsPriority"))
		{
			String param = (Utils.translateParam(context, request.getParameter("PrsPriority"))).trim();
			try
			{

				// An empty input stores the MIN_VALUE marker; any other input is parsed with the
				// session's web number format and narrowed by intValue(), so a fractional result
				// loses its fraction.
				this.prsPriority = param.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue();

			}
			catch (java.text.ParseException pe)
			{
				// The ParseException is not chained; only this message reaches the caller.
				throw new FrontlineException("Cannot parse prsPriority field value as a Number");
			}
		}
		else if (presentFields.contains("PrsPriority"))
		{
			// PrsPriority listed in $$presentFields but not sent is reset to the "no value"
			// marker.
			this.prsPriority = Integer.MIN_VALUE;
		}

		// Update PrsDescription if necessary
		if (attributeNames.contains("PrsDescription"))
		{
			String param = (Utils.translateParam(context, request.getParameter("PrsDescription"))).trim();
			// PrsDescription follows the same sent / listed-only / untouched rule as PrsName.
			this.prsDescription = param.equals("") ? null : param;
		}
		else if (presentFields.contains("PrsDescription"))
		{
			this.prsDescription = null;
		}

		// Update PrsObject if necessary
		if (attributeNames.contains("PrsObject"))
		{
			String param = (Utils.translateParam(context, request.getParameter("PrsObject"))).trim();
			// PrsObject follows the same sent / listed-only / untouched rule as PrsName.
			this.prsObject = param.equals("") ? null : param;
		}
		else if (presentFields.contains("PrsObject"))
		{
			this.prsObject = null;
		}

		// Update PrsPartitionID if necessary
		if (attributeNames.contains("PrsPartitionID"))
		{
			// Every submitted value is read, not just the first, and each is trimmed.
			String params[] = Utils.translateParameterValues(context, request.getParameterValues("PrsPartitionID"));
			Vector newValues = new Vector();
			for (int i = 0; i < params.length; i++)
			{
				newValues.addElement(params[i].trim());
			}
			// When exactly one value arrives, it is handed to Utils.explodeList with the
			// separator, so one input can carry a packed list; two or more inputs are taken as
			// they are.
			if (newValues.size() == 1)
			{ // Could be a single multival
				newValues = Utils.explodeList((String) newValues.elementAt(0), multivalSeparator);
			}

			// Drop empty elements
			Vector values = new Vector();
			// Empty and null entries are dropped. For example, the inputs "A", " ", "B" trim to
			// "A", "", "B" and are kept as [A, B].
			for (int i = 0; i < newValues.size(); i++)
			{
				String param = (String) newValues.elementAt(i);
				if (param != null && !"".equals(param))
				{
					values.addElement(param);
				}
			}
			// An all-empty submission clears the field to null rather than keeping an empty
			// Vector, matching the getter's rule that null means unset.
			if (values.size() == 0)
			{
				this.prsPartitionID = null;
			}
			else
			{
				this.prsPartitionID = values;
			}
		}
		else if (presentFields.contains("PrsPartitionID"))
		{
			this.prsPartitionID = null;
		}

		// Update PrsLabel if necessary
		if (attributeNames.contains("PrsLabel"))
		{
			// PrsLabel follows the same sent / listed-only / untouched rule as PrsName.
			String param = (Utils.translateParam(context, request.getParameter("PrsLabel"))).trim();
			this.prsLabel = param.equals("") ? null : param;
		}
		else if (presentFields.contains("PrsLabel"))
		{
			this.prsLabel = null;
		}

		// Update PrsCategory if necessary
		if (attributeNames.contains("PrsCategory"))
		{
			// PrsCategory follows the same sent / listed-only / untouched rule as PrsName.
			String param = (Utils.translateParam(context, request.getParameter("PrsCategory"))).trim();
			this.prsCategory = param.equals("") ? null : param;
		}
		else if (presentFields.contains("PrsCategory"))
		{
			this.prsCategory = null;
		}

	}

	/**
	 * This method is called by populateFromRS (for Frontline standard attributes)
	 */
	@Override
	public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException
	{
		// The data dictionary is needed only to look up the PrsPartitionID field definition for
		// the multi-value read.
		DataDictionary dico = getContext().getDataDictionary();
		this.prsID = rs.getString("PrsID");
		// Strings are trimmed and null is kept, but a whitespace-only column becomes "" rather
		// than null; the getter later treats "" as unset and resets it to null.
		this.prsID = (this.prsID == null) ? null : this.prsID.trim();
		this.prsName = rs.getString("PrsName");
		this.prsName = (this.prsName == null) ? null : this.prsName.trim();
		this.prsCode = rs.getString("PrsCode");
		this.prsCode = (this.prsCode == null) ? null : this.prsCode.trim();
		this.prsStatus = rs.getString("PrsStatus");
		this.prsStatus = (this.prsStatus == null) ? null : this.prsStatus.trim();
		// getInt returns 0 for SQL NULL, so wasNull must be checked right after this call to tell
		// a stored 0 from NULL.
		this.prsPriority = rs.getInt("PrsPriority");
		if (rs.wasNull())
		{
			this.prsPriority = Integer.MIN_VALUE;
		}
		this.prsDescription = rs.getString("PrsDescription");
		this.prsDescription = (this.prsDescription == null) ? null : this.prsDescription.trim();
		this.prsObject = rs.getString("PrsObject");
		this.prsObject = (this.prsObject == null) ? null : this.prsObject.trim();
		try
		{
			// The partition values come from a separate lookup keyed on the raw, untrimmed PrsID
			// column. Because the getString call sits inside this try, its SQLException is also
			// rewrapped as a FrontlineException.
			this.prsPartitionID = dbGetMultival(dico.getFieldByName("PrsPartitionID"), rs.getString("PrsID"));
		}
		catch (FrontlineException ex)
		{
			throw new FrontlineException("[ProcessBean.populateFromRS()] unable to retrieve multival value for field PrsPartitionID (" + ex.getMessage() + ")");
		}
		catch (Exception ex)
		{
			// Any other exception is reported with its class name and message, and the original
			// exception is not chained.
			throw new FrontlineException("[ProcessBean.populateFromRS()] unknown exception on retrieving field PrsPartitionID (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
		}
		this.prsCreID = rs.getString("PrsCreID");
		this.prsCreID = (this.prsCreID == null) ? null : this.prsCreID.trim();
		this.prsModID = rs.getString("PrsModID");
		this.prsModID = (this.prsModID == null) ? null : this.prsModID.trim();
		// The timestamps are stored as returned, and a NULL column leaves the date null.
		this.prsCrDt = rs.getTimestamp("PrsCrDt");
		this.prsUpd = rs.getTimestamp("PrsUpd");
		// PrsMbm and PrsMbs use the same getInt-then-wasNull step as PrsPriority.
		this.prsMbm = rs.getInt("PrsMbm");
		if (rs.wasNull())
		{
			this.prsMbm = Integer.MIN_VALUE;
		}
		this.prsMbs = rs.getInt("PrsMbs");
		if (rs.wasNull())
		{
			this.prsMbs = Integer.MIN_VALUE;
		}
		// PrsLabel and PrsCategory are trimmed like the other string columns.
		this.prsLabel = rs.getString("PrsLabel");
		this.prsLabel = (this.prsLabel == null) ? null : this.prsLabel.trim();
		this.prsCategory = rs.getString("PrsCategory");
		this.prsCategory = (this.prsCategory == null) ? null : this.prsCategory.trim();
	}

	/**
	 * This method is called by the actual save
	 */
	@Override
	protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException
	{
		getContext().getDataDictionary();

		// Names and values are appended in lockstep, so index i of columnNames always pairs with
		// index i of columnValues. Only these ten columns are written; the id, creator, modifier,
		// dates and partition values are left to other code.
		columnNames.addElement("PrsName");
		if (this.prsName == null)
		{
			// The bare text "null" is emitted as an SQL literal, while real strings go through
			// Utils.formatToSQL. A name whose text is "null" is therefore still formatted as a
			// string, not written as NULL.
			columnValues.addElement("null");
		}
		else
		{
			columnValues.addElement(Utils.formatToSQL(context, this.prsName));
		}
		columnNames.addElement("PrsCode");
		if (this.prsCode == null)
		{
			columnValues.addElement("null");
		}
		else
		{
			columnValues.addElement(Utils.formatToSQL(context, this.prsCode));
		}
		columnNames.addElement("PrsStatus");
		if (this.prsStatus == null)
		{
			columnValues.addElement("null");
		}
		else
		{
			columnValues.addElement(Utils.formatToSQL(context, this.prsStatus));
		}
		columnNames.addElement("PrsPriority");
		// Ints are written unformatted, so a priority of 5 becomes "5", while the MIN_VALUE marker
		// becomes SQL null.
		if (this.prsPriority == Integer.MIN_VALUE)
		{
			columnValues.addElement("null");
		}
		else
		{
			columnValues.addElement(String.valueOf(this.prsPriority));
		}
		// PrsDescription uses the same null-or-formatted rule as the other strings.
		columnNames.addElement("PrsDescription");
		if (this.prsDescription == null)
		{
			columnValues.addElement("null");
		}
		else
		{
			columnValues.addElement(Utils.formatToSQL(context, this.prsDescription));
		}
		columnNames.addElement("PrsObject");
		if (this.prsObject == null)
		{
			columnValues.addElement("null");
		}
		else
		{
			columnValues.addElement(Utils.formatToSQL(context, this.prsObject));
		}
		columnNames.addElement("PrsMbm");
		// PrsMbm and PrsMbs follow the same marker rule as PrsPriority.
		if (this.prsMbm == Integer.MIN_VALUE)
		{
			columnValues.addElement("null");
		}
		else
		{
			columnValues.addElement(String.valueOf(this.prsMbm));
		}
		columnNames.addElement("PrsMbs");
		if (this.prsMbs == Integer.MIN_VALUE)
		{
			columnValues.addElement("null");
		}
		else
		{
			columnValues.addElement(String.valueOf(this.prsMbs));
		}
		// PrsLabel and PrsCategory are the last pairs appended.
		columnNames.addElement("PrsLabel");
		if (this.prsLabel == null)
		{
			columnValues.addElement("null");
		}
		else
		{
			columnValues.addElement(Utils.formatToSQL(context, this.prsLabel));
		}
		columnNames.addElement("PrsCategory");
		if (this.prsCategory == null)
		{
			columnValues.addElement("null");
		}
		else
		{
			columnValues.addElement(Utils.formatToSQL(context, this.prsCategory));
		}
	}

	/**
	 * PrsID setter
	 */
	public void setPrsID(String newPrsID)
	{
		// A null or blank id is stored as null; any other id is stored trimmed.
		if (newPrsID == null || "".equals(newPrsID.trim()))
		{ this.prsID = null;
		}
		else
		{ this.prsID = newPrsID.trim();
		}
	}
	/**
	 * PrsID getter
	 */
	public String getPrsID() throws FieldNotInitializedException
	{
		// A null or "" id throws FieldNotInitializedException; a "" value is reset to null before
		// the throw.
		if (this.prsID != null && !"".equals(this.prsID))
		{
			return this.prsID;
		}
		else
		{
			this.prsID = null;
			throw new FieldNotInitializedException("PrsID");
		}
	}
	/**
	 * ID setter
	 */
	@Override
	public void setID(String newPrsID)
	{
		// This override writes the same prsID field as setPrsID, so the generic id accessors and
		// the Prs-specific ones always agree.
		if (newPrsID == null || "".equals(newPrsID.trim()))
		{ this.prsID = null;
		}
		else
		{ this.prsID = newPrsID.trim();
		}
	}
	/**
	 * ID getter
	 */
	@Override
	public String getID() throws FieldNotInitializedException
	{
		// This override reads the same field as getPrsID and follows the same null-or-empty rule.
		if (this.prsID != null && !"".equals(this.prsID))
		{
			return this.prsID;
		}
		else
		{
			this.prsID = null;
			throw new FieldNotInitializedException("PrsID");
		}
	}
	/**
	 * PrsName setter
	 */
	public void setPrsName(String newPrsName)
	{
		// A blank name becomes null, so later it reads as unset.
		if (newPrsName == null || "".equals(newPrsName.trim()))
		{ this.prsName = null;
		}
		else
		{ this.prsName = newPrsName.trim();
		}
	}
	/**
	 * PrsName getter
	 */
	public String getPrsName() throws FieldNotInitializedException
	{
		// Like every string getter here, it throws on null or "" instead of returning an empty
		// value.
		if (this.prsName != null && !"".equals(this.prsName))
		{
			return this.prsName;
		}
		else
		{
			this.prsName = null;
			throw new FieldNotInitializedException("PrsName");
		}
	}
	/**
	 * PrsCode setter
	 */
	public void setPrsCode(String newPrsCode)
	{
		// PrsCode is trimmed, and blank input is stored as null.
		if (newPrsCode == null || "".equals(newPrsCode.trim()))
		{ this.prsCode = null;
		}
		else
		{ this.prsCode = newPrsCode.trim();
		}
	}
	/**
	 * PrsCode getter
	 */
	public String getPrsCode() throws FieldNotInitializedException
	{
		// A missing code throws FieldNotInitializedException rather than returning null.
		if (this.prsCode != null && !"".equals(this.prsCode))
		{
			return this.prsCode;
		}
		else
		{
			this.prsCode = null;
			throw new FieldNotInitializedException("PrsCode");
		}
	}
	/**
	 * PrsStatus setter
	 */
	public void setPrsStatus(String newPrsStatus)
	{
		// PrsStatus is trimmed, and blank input is stored as null.
		if (newPrsStatus == null || "".equals(newPrsStatus.trim()))
		{ this.prsStatus = null;
		}
		else
		{ this.prsStatus = newPrsStatus.trim();
		}
	}
	/**
	 * PrsStatus getter
	 */
	public String getPrsStatus() throws FieldNotInitializedException
	{
		// A missing status throws FieldNotInitializedException rather than returning null.
		if (this.prsStatus != null && !"".equals(this.prsStatus))
		{
			return this.prsStatus;
		}
		else
		{
			this.prsStatus = null;
			throw new FieldNotInitializedException("PrsStatus");
		}
	}
	/**
	 * PrsPriority setter
	 */
	public void setPrsPriority(int newPrsPriority)
	{ this.prsPriority = newPrsPriority;
	}
	/**
	 * PrsPriority getter
	 */
	public int getPrsPriority() throws FieldNotInitializedException
	{
		// The setter accepts any int, including Integer.MIN_VALUE, which this getter then reports
		// as unset.
		if (this.prsPriority != Integer.MIN_VALUE)
		{
			return this.prsPriority;
		}
		else
		{
			throw new FieldNotInitializedException("PrsPriority");
		}
	}
	/**
	 * PrsDescription setter
	 */
	public void setPrsDescription(String newPrsDescription)
	{
		// PrsDescription is trimmed, and blank input is stored as null.
		if (newPrsDescription == null || "".equals(newPrsDescription.trim()))
		{ this.prsDescription = null;
		}
		else
		{ this.prsDescription = newPrsDescription.trim();
		}
	}
	/**
	 * PrsDescription getter
	 */
	public String getPrsDescription() throws FieldNotInitializedException
	{
		// A missing description throws FieldNotInitializedException rather than returning null.
		if (this.prsDescription != null && !"".equals(this.prsDescription))
		{
			return this.prsDescription;
		}
		else
		{
			this.prsDescription = null;
			throw new FieldNotInitializedException("PrsDescription");
		}
	}
	/**
	 * PrsObject setter
	 */
	public void setPrsObject(String newPrsObject)
	{
		// PrsObject is trimmed, and blank input is stored as null.
		if (newPrsObject == null || "".equals(newPrsObject.trim()))
		{ this.prsObject = null;
		}
		else
		{ this.prsObject = newPrsObject.trim();
		}
	}
	/**
	 * PrsObject getter
	 */
	public String getPrsObject() throws FieldNotInitializedException
	{
		// A missing object throws FieldNotInitializedException rather than returning null.
		if (this.prsObject != null && !"".equals(this.prsObject))
		{
			return this.prsObject;
		}
		else
		{
			this.prsObject = null;
			throw new FieldNotInitializedException("PrsObject");
		}
	}
	/**
	 * PrsPartitionID setter, keeping only non-empty values
	 */
	public void setPrsPartitionID(Vector newPrsPartitionID)
	{
		// A new Vector is built, so the caller's Vector is not stored itself. Elements are cast to
		// String, so a non-String element throws ClassCastException. Unlike the request path,
		// values are not trimmed, so " " is kept.
		if (newPrsPartitionID == null)
		{
			this.prsPartitionID = null;
		}
		else
		{
			Vector values = new Vector();
			for (int i = 0; i < newPrsPartitionID.size(); i++)
			{
				String strValue = (String) newPrsPartitionID.elementAt(i);
				if (strValue != null && !"".equals(strValue))
				{
					values.addElement(newPrsPartitionID.elementAt(i));
				}
			}
			// If every element was null or "", the field becomes null rather than an empty Vector.
			if (values.size() > 0)
			{
				this.prsPartitionID = values;
			}
			else
			{
				this.prsPartitionID = null;
			}
		}
	}
	/**
	 * PrsPartitionID getter
	 */
	public Vector getPrsPartitionID() throws FieldNotInitializedException
	{
		// The stored Vector itself is returned, so changes the caller makes to it change this
		// bean.
		if (this.prsPartitionID != null && this.prsPartitionID.size() > 0)
		{
			return this.prsPartitionID;
		}
		else
		{
			this.prsPartitionID = null;
			throw new FieldNotInitializedException("PrsPartitionID");
		}
	}
	/**
	 * PrsCreID setter
	 */
	public void setPrsCreID(String newPrsCreID)
	{
		// PrsCreID is trimmed, and blank input is stored as null.
		if (newPrsCreID == null || "".equals(newPrsCreID.trim()))
		{ this.prsCreID = null;
		}
		else
		{ this.prsCreID = newPrsCreID.trim();
		}
	}
	/**
	 * PrsCreID getter
	 */
	public String getPrsCreID() throws FieldNotInitializedException
	{
		// A missing creator id throws FieldNotInitializedException rather than returning null.
		if (this.prsCreID != null && !"".equals(this.prsCreID))
		{
			return this.prsCreID;
		}
		else
		{
			this.prsCreID = null;
			throw new FieldNotInitializedException("PrsCreID");
		}
	}
	/**
	 * CreID setter
	 */
	@Override
	protected void setCreID(String newPrsCreID)
	{
		// This protected override writes the same prsCreID field as the public setPrsCreID.
		if (newPrsCreID == null || "".equals(newPrsCreID.trim()))
		{ this.prsCreID = null;
		}
		else
		{ this.prsCreID = newPrsCreID.trim();
		}
	}
	/**
	 * CreID getter
	 */
	@Override
	public String getCreID() throws FieldNotInitializedException
	{
		// This override reads the same field as getPrsCreID.
		if (this.prsCreID != null && !"".equals(this.prsCreID))
		{
			return this.prsCreID;
		}
		else
		{
			this.prsCreID = null;
			throw new FieldNotInitializedException("PrsCreID");
		}
	}
	/**
	 * PrsModID setter
	 */
	public void setPrsModID(String newPrsModID)
	{
		// PrsModID is trimmed, and blank input is stored as null.
		if (newPrsModID == null || "".equals(newPrsModID.trim()))
		{ this.prsModID = null;
		}
		else
		{ this.prsModID = newPrsModID.trim();
		}
	}
	/**
	 * PrsModID getter
	 */
	public String getPrsModID() throws FieldNotInitializedException
	{
		// A missing modifier id throws FieldNotInitializedException rather than returning null.
		if (this.prsModID != null && !"".equals(this.prsModID))
		{
			return this.prsModID;
		}
		else
		{
			this.prsModID = null;
			throw new FieldNotInitializedException("PrsModID");
		}
	}
	/**
	 * ModID setter
	 */
	@Override
	protected void setModID(String newPrsModID)
	{
		// This protected override writes the same prsModID field as the public setPrsModID.
		if (newPrsModID == null || "".equals(newPrsModID.trim()))
		{ this.prsModID = null;
		}
		else
		{ this.prsModID = newPrsModID.trim();
		}
	}
	/**
	 * ModID getter
	 */
	@Override
	public String getModID() throws FieldNotInitializedException
	{
		// This override reads the same field as getPrsModID.
		if (this.prsModID != null && !"".equals(this.prsModID))
		{
			return this.prsModID;
		}
		else
		{
			this.prsModID = null;
			throw new FieldNotInitializedException("PrsModID");
		}
	}
	/**
	 * PrsCrDt setter
	 */
	public void setPrsCrDt(java.util.Date newPrsCrDt)
	{ this.prsCrDt = newPrsCrDt;
	}
	/**
	 * PrsCrDt getter
	 */
	public java.util.Date getPrsCrDt() throws FieldNotInitializedException
	{
		// Dates are stored by reference with no checks, and only null counts as unset.
		if (this.prsCrDt != null)
		{
			return this.prsCrDt;
		}
		else
		{
			throw new FieldNotInitializedException("PrsCrDt");
		}
	}
	/**
	 * CrDt setter
	 */
	@Override
	protected void setCrDt(java.util.Date newPrsCrDt)
	{ this.prsCrDt = newPrsCrDt;
	}
	/**
	 * CrDt getter
	 */
	@Override
	public java.util.Date getCrDt() throws FieldNotInitializedException
	{
		// This override reads the same prsCrDt field as getPrsCrDt.
		if (this.prsCrDt != null)
		{
			return this.prsCrDt;
		}
		else
		{
			throw new FieldNotInitializedException("PrsCrDt");
		}
	}
	/**
	 * PrsUpd setter
	 */
	public void setPrsUpd(java.util.Date newPrsUpd)
	{ this.prsUpd = newPrsUpd;
	}
	/**
	 * PrsUpd getter
	 */
	public java.util.Date getPrsUpd() throws FieldNotInitializedException
	{
		// A missing update date throws FieldNotInitializedException rather than returning null.
		if (this.prsUpd != null)
		{
			return this.prsUpd;
		}
		else
		{
			throw new FieldNotInitializedException("PrsUpd");
		}
	}
	/**
	 * Upd setter
	 */
	@Override
	protected void setUpd(java.util.Date newPrsUpd)
	{ this.prsUpd = newPrsUpd;
	}
	/**
	 * Upd getter
	 */
	@Override
	public java.util.Date getUpd() throws FieldNotInitializedException
	{
		// This override reads the same prsUpd field as getPrsUpd.
		if (this.prsUpd != null)
		{
			return this.prsUpd;
		}
		else
		{
			throw new FieldNotInitializedException("PrsUpd");
		}
	}
	/**
	 * PrsMbm setter
	 */
	public void setPrsMbm(int newPrsMbm)
	{ this.prsMbm = newPrsMbm;
	}
	/**
	 * PrsMbm getter
	 */
	public int getPrsMbm() throws FieldNotInitializedException
	{
		// Like getPrsPriority, it throws when the field still holds the MIN_VALUE marker.
		if (this.prsMbm != Integer.MIN_VALUE)
		{
			return this.prsMbm;
		}
		else
		{
			throw new FieldNotInitializedException("PrsMbm");
		}
	}
	/**
	 * Mbm setter
	 */
	protected void setMbm(int newPrsMbm)
	{ this.prsMbm = newPrsMbm;
	}
	/**
	 * Mbm getter
	 */
	public int getMbm() throws FieldNotInitializedException
	{
		// This generic getter reads the same prsMbm field as getPrsMbm, with the same marker
		// check.
		if (this.prsMbm != Integer.MIN_VALUE)
		{
			return this.prsMbm;
		}
		else
		{
			throw new FieldNotInitializedException("PrsMbm");
		}
	}
	/**
	 * PrsMbs setter
	 */
	public void setPrsMbs(int newPrsMbs)
	{ this.prsMbs = newPrsMbs;
	}
	/**
	 * PrsMbs getter
	 */
	public int getPrsMbs() throws FieldNotInitializedException
	{
		// Like getPrsPriority, it throws when the field still holds the MIN_VALUE marker.
		if (this.prsMbs != Integer.MIN_VALUE)
		{
			return this.prsMbs;
		}
		else
		{
			throw new FieldNotInitializedException("PrsMbs");
		}
	}
	/**
	 * Mbs setter
	 */
	protected void setMbs(int newPrsMbs)
	{ this.prsMbs = newPrsMbs;
	}
	/**
	 * Mbs getter
	 */
	public int getMbs() throws FieldNotInitializedException
	{
		// This generic getter reads the same prsMbs field as getPrsMbs, with the same marker
		// check.
		if (this.prsMbs != Integer.MIN_VALUE)
		{
			return this.prsMbs;
		}
		else
		{
			throw new FieldNotInitializedException("PrsMbs");
		}
	}
	/**
	 * PrsLabel setter
	 */
	public void setPrsLabel(String newPrsLabel)
	{
		// PrsLabel is trimmed, and blank input is stored as null.
		if (newPrsLabel == null || "".equals(newPrsLabel.trim()))
		{ this.prsLabel = null;
		}
		else
		{ this.prsLabel = newPrsLabel.trim();
		}
	}
	/**
	 * PrsLabel getter
	 */
	public String getPrsLabel() throws FieldNotInitializedException
	{
		// A missing label throws FieldNotInitializedException rather than returning null.
		if (this.prsLabel != null && !"".equals(this.prsLabel))
		{
			return this.prsLabel;
		}
		else
		{
			this.prsLabel = null;
			throw new FieldNotInitializedException("PrsLabel");
		}
	}
	/**
	 * PrsCategory setter
	 */
	public void setPrsCategory(String newPrsCategory)
	{
		// PrsCategory is trimmed, and blank input is stored as null.
		if (newPrsCategory == null || "".equals(newPrsCategory.trim()))
		{ this.prsCategory = null;
		}
		else
		{ this.prsCategory = newPrsCategory.trim();
		}
	}
	/**
	 * PrsCategory getter
	 */
	public String getPrsCategory() throws FieldNotInitializedException
	{
		// A missing category throws FieldNotInitializedException rather than returning null.
		if (this.prsCategory != null && !"".equals(this.prsCategory))
		{
			return this.prsCategory;
		}
		else
		{
			this.prsCategory = null;
			throw new FieldNotInitializedException("PrsCategory");
		}
	}

}
