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
 * Publication statistics bean.
 *
 * @see BasicBean
 */
public class PublicationStatsBean extends BasicBean implements FrontlineLoadable {

	/** <code>Commons logging</code>. */
	private static final Log logger = LogFactory.getLog(PublicationStatsBean.class);

	/** For serialization.*/
	private static final long serialVersionUID = 2010;

	/** Id field.*/
	private String pbsID = null;

	/** Created user id.*/
	private String pbsCreID = null;

	/** Modified user id.*/
	private String pbsModID = null;

	/** Creation date.*/
	private java.util.Date pbsCrDt = null;

	/** Last update date.*/
	private java.util.Date pbsUpd = null;

	/** Mbm field.*/
	private int pbsMbm = Integer.MIN_VALUE;

	/** Mbs field.*/
	private int pbsMbs = Integer.MIN_VALUE;

	/** PubID.*/
	private String pbsPubID = null;

	/** PboID.*/
	private String pbsPboID = null;

	/** Date of last publishing.*/
	private java.util.Date pbsLastPublishingDate = null;

	/** Nb of clicks.*/
	private int pbsNbClick = Integer.MIN_VALUE;

	/** Last publishing error.*/
	private String pbsLastPublishingError = null;

	/** Status.*/
	private String pbsStatus = null;

	/** No argument constructor.
	*
	* @exception FrontlineException
	*/
	public PublicationStatsBean() throws FrontlineException {
		// Every constructor sets the table name first. The list and listSummary helpers hard-code
		// the same name, so renaming the table means changing all of them together.
		super();
		SQL_TABLE_NAME = "PublicationStats";
	}

	/** FlContext argument constructor.
	*
	* @param flContext Frontline execution context.
	* @exception FrontlineException
	*/
	public PublicationStatsBean(FlContext flContext) throws FrontlineException {
		// The implicit super() still runs here, and the given context is used as is, with no
		// session attached.
		SQL_TABLE_NAME = "PublicationStats";
		context = flContext;
	}

	/** Session argument constructor.
	*
	* @param session The session.
	* @exception FrontlineException
	*/
	public PublicationStatsBean(HttpSession session) throws FrontlineException {
		SQL_TABLE_NAME = "PublicationStats";
		this.session = session;
		// The context is built from the session here, unlike the FlContext constructors, which
		// receive it ready-made.
		initializeContext(session);
	}

	/** Primary key argument constructor.
	*
	* @param id Primary key value.
	* @param flContext Frontline execution context.
	* @exception FrontlineException
	*/
	public PublicationStatsBean(String id, FlContext flContext) throws FrontlineException, AccessDeniedException {

		// The table name and context are set before populateFromID runs, since it fills this same
		// instance.
		SQL_TABLE_NAME = "PublicationStats";
		context = flContext;

		try {
			// A populateFromID failure surfaces as a new FrontlineException whose message carries
			// the id and the original message only. The original exception is not chained as the
			// cause.
			populateFromID(id);
		} catch (FrontlineException ex) {
			// Translate exception
			throw new FrontlineException("[PublicationStatsBean.populateFromID()] unable to initialize bean with id = "
					+ id + " (" + ex.getMessage()
					+ ")");
		}

	}

	/** Primary key argument constructor with a session argument.
	*
	* @param id Primary key value.
	* @param session The session.
	* @exception FrontlineException
	*/
	public PublicationStatsBean(String id, HttpSession session) throws FrontlineException, AccessDeniedException {

		SQL_TABLE_NAME = "PublicationStats";
		this.session = session;
		initializeContext(session);

		try {
			populateFromID(id);
		} catch (FrontlineException ex) {
			// Translate exception
			throw new FrontlineException("[PublicationStatsBean.populateFromID()] unable to initialize bean with id = "
					+ id + " (" + ex.getMessage()
					+ ")");
		}

	}

	/** ResultSet argument constructor.
	*
	* @param rs The ResultSet.
	* @param flContext Frontline execution context.
	* @exception FrontlineException
	*/
	public PublicationStatsBean(ResultSet rs, FlContext flContext) throws FrontlineException, AccessDeniedException {

		SQL_TABLE_NAME = "PublicationStats";
		context = flContext;

		try {
			// An SQLException while reading the row is logged and reaches the caller as a
			// FrontlineException, so no partly filled bean is returned.
			populateFromRS(rs);
		} catch (SQLException sqle) {
			logger.error("Error populating from ResultSet PublicationStats ctor", sqle);
			throw new FrontlineException("[PublicationStatsBean.populateFromRS()] unable to initialize bean from ResultSet ("
					+ sqle.getMessage()
					+ ")");
		}

	}

	/** ResultSet argument constructor with a session argument.
	*
	* @param rs The ResultSet.
	* @param session The session.
	* @exception FrontlineException
	*/
	public PublicationStatsBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException {

		SQL_TABLE_NAME = "PublicationStats";
		this.session = session;
		initializeContext(session);

		try {
			// An SQLException here is only logged, so a partly read row still yields a bean.
			populateFromRS(rs);
		} catch (SQLException sqle) {
			logger.error("Error populating from ResultSet PublicationStats ctor", sqle);
		}

	}

	/** flContext argument listing call with no arguments.
	*
	* @param flContext The flContext
	* @exception SyntaxException
	* @exception FrontlineException
	*/
	public static Vector list(FlContext flContext) throws SyntaxException, FrontlineException {
		// Every list overload forwards to the seven-argument form with this table name. Where no
		// range is given, beginIndex and nbEntry are passed as 0. Where no operator is given,
		// false keeps AND between conditions. The cast on null fixes the argument's type to the
		// query array so overload resolution picks the intended method.
		return list(flContext, "PublicationStats", (String[][]) null, null, 0, 0, false);
	}

	/** flContext argument listing call with index restrictions. 
	*
	* @param flContext The flContext
	* @param beginIndex The first index.
	* @param nbEntry The number of entries.
	* @exception SyntaxException
	* @exception FrontlineException
	*/
	public static Vector list(FlContext flContext, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(flContext, "PublicationStats", (String[][]) null, null, beginIndex, nbEntry, false);
	}

	/** flContext argument listing call with a SQL restriction without a table name prefix. 
	*
	* @param flContext The flContext
	* @param query The SQL query restriction.
	* @exception SyntaxException
	* @exception FrontlineException
	*/
	public static Vector list(FlContext flContext, String[][] query) throws SyntaxException, FrontlineException {
		return list(flContext, "PublicationStats", query, null, 0, 0, false);
	}

	/** flContext argument listing call with a SQL restriction without a table name prefix and a ORDER BY clause.
	*
	* @param flContext The flContext
	* @param query The SQL query restriction.
	* @param orderBy The ORDER BY clause.
	* @exception SyntaxException
	* @exception FrontlineException
	*/
	public static Vector list(FlContext flContext, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
		return list(flContext, "PublicationStats", query, orderBy, 0, 0, false);
	}

	/** flContext argument listing call with a SQL restriction without a table name prefix with index restrictions.
	*
	* @param flContext The flContext
	* @param query The SQL query restriction.
	* @param beginIndex The first index.
	* @param nbEntry The number of entries.
	* @exception SyntaxException
	* @exception FrontlineException
	*/
	public static Vector list(FlContext flContext, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return list(flContext, "PublicationStats", query, orderBy, beginIndex, nbEntry, false);
	}

	/** FlContext argument listing call with a SQL restriction without a table name prefix and a OR logical operator in the
	* WHERE clause instead of the default logical operator (AND).
	*
	* @param flContext The flContext
	* @param query The SQL query restriction.
	* @param orderBy The ORDER BY clause.
	* @param beginIndex The first index.
	* @param nbEntry The number of entries.
	* @param orLogicalOper Boolean for use of the OR operator in the WHERE clause (instead of the default AND operator).
	* @exception SyntaxException
	* @exception FrontlineException
	*/
	public static Vector list(FlContext flContext,
			String[][] query,
			String[] orderBy,
			int beginIndex,
			int nbEntry,
			boolean orLogicalOper) throws SyntaxException, FrontlineException {
		return list(flContext, "PublicationStats", query, orderBy, beginIndex, nbEntry, orLogicalOper);
	}

	/** FlContext argument listing call with a SQL restriction without a table name prefix and a OR logical operator in the
	* WHERE clause instead of the default logical operator (AND).
	*
	* @param flContext The flContext
	* @param query The SQL query restriction.
	* @param orderBy The ORDER BY clause.
	* @param orLogicalOper Boolean for use of the OR operator in the WHERE clause (instead of the default AND operator).
	* @exception SyntaxException
	* @exception FrontlineException
	*/
	public static Vector list(FlContext flContext,
			String[][] query,
			String[] orderBy,
			boolean orLogicalOper) throws SyntaxException, FrontlineException {
		return list(flContext, "PublicationStats", query, orderBy, 0, 0, orLogicalOper);
	}

	/** FlContext argument listing call with a SQL restriction without a table name prefix with index restrictions and a OR logical operator in the
	* WHERE clause instead of the default logical operator (AND).
	*
	* @param flContext The flContext
	* @param query The SQL query restriction.
	* @param beginIndex The first index.
	* @param nbEntry The number of entries.
	* @param orLogicalOper Boolean for use of the OR operator in the WHERE clause (instead of the default AND operator).
	* @exception SyntaxException
	* @exception FrontlineException
	*/
	public static Vector list(FlContext flContext,
			String[][] query,
			int beginIndex,
			int nbEntry,
			boolean orLogicalOper) throws SyntaxException, FrontlineException {
		return list(flContext, "PublicationStats", query, null, beginIndex, nbEntry, orLogicalOper);
	}

	/** FlContext argument listing call with a SQL restriction without a table name prefix with index restrictions.
	*
	* @param flContext The flContext
	* @param query The SQL query restriction.
	* @param beginIndex The first index.
	* @param nbEntry The number of entries.
	* @exception SyntaxException
	* @exception FrontlineException
	*/
	public static Vector list(FlContext flContext,
			String[][] query,
			int beginIndex,
			int nbEntry) throws SyntaxException, FrontlineException {
		return list(flContext, "PublicationStats", query, null, beginIndex, nbEntry, false);
	}

	/** FlContext argument listing call with a SQL restriction without a table name prefix and a OR logical operator in the
	* WHERE clause instead of the default logical operator (AND).
	*
	* @param flContext The flContext
	* @param query The SQL query restriction.
	* @param orLogicalOper Boolean for use of the OR operator in the WHERE clause (instead of the default AND operator).
	* @exception SyntaxException
	* @exception FrontlineException
	*/
	public static Vector list(FlContext flContext, String[][] query, boolean orLogicalOper) throws SyntaxException, FrontlineException {
		return list(flContext, "PublicationStats", query, null, 0, 0, orLogicalOper);
	}

	/** FlContext argument listing call with a ORDER BY clause.
	*
	* @param flContext The flContext.
	* @param orderBy The ORDER BY clause.
	* @exception SyntaxException
	* @exception FrontlineException
	*/
	public static Vector list(FlContext flContext, String[] orderBy) throws SyntaxException, FrontlineException {
		return list(flContext, "PublicationStats", (String[][]) null, orderBy, 0, 0, false);
	}

	/** FlContext argument listing call with a ORDER BY clause with index restrictions.
	*
	* @param flContext The flContext
	* @param orderBy The ORDER BY clause.
	* @param beginIndex The first index.
	* @param nbEntry The number of entries.
	* @exception SyntaxException
	* @exception FrontlineException
	*/
	public static Vector list(FlContext flContext, String[] orderBy, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return list(flContext, "PublicationStats", (String[][]) null, orderBy, beginIndex, nbEntry, false);
	}

	/**Session argument listing call with no arguments.
	*
	* @param session The session.
	* @exception SyntaxException
	* @exception FrontlineException
	*/
	public static Vector list(HttpSession session) throws SyntaxException, FrontlineException {
		// Session listings mirror the FlContext ones one for one and pass the session in place of
		// a context.
		return list(session, "PublicationStats", (String[][]) null, null, 0, 0, false);
	}

	/** Session argument listing call with index restrictions. 
	*
	* @param session The session.
	* @param beginIndex The first index.
	* @param nbEntry The number of entries.
	* @exception SyntaxException
	* @exception FrontlineException
	*/
	public static Vector list(HttpSession session, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(session, "PublicationStats", (String[][]) null, null, beginIndex, nbEntry, false);
	}

	/** Session argument listing call with a SQL restriction without a table name prefix. 
	*
	* @param session The session.
	* @param query The SQL query restriction.
	* @exception SyntaxException
	* @exception FrontlineException
	*/
	public static Vector list(HttpSession session, String[][] query) throws SyntaxException, FrontlineException {
		return list(session, "PublicationStats", query, null, 0, 0, false);
	}

	/** Session argument listing call with a SQL restriction without a table name prefix and a ORDER BY clause.
	*
	* @param session The session.
	* @param query The SQL query restriction.
	* @param orderBy The ORDER BY clause.
	* @exception SyntaxException
	* @exception FrontlineException
	*/
	public static Vector list(HttpSession session, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
		return list(session, "PublicationStats", query, orderBy, 0, 0, false);
	}

	/** Session argument listing call with a SQL restriction without a table name prefix with index restrictions.
	*
	* @param session The session.
	* @param query The SQL query restriction.
	* @param beginIndex The first index.
	* @param nbEntry The number of entries.
	* @exception SyntaxException
	* @exception FrontlineException
	*/
	public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return list(session, "PublicationStats", query, orderBy, beginIndex, nbEntry, false);
	}

	/** Session argument listing call with a SQL restriction without a table name prefix and a OR logical operator in the
	* WHERE clause instead of the default logical operator (AND).
	*
	* @param session The session.
	* @param query The SQL query restriction.
	* @param orderBy The ORDER BY clause.
	* @param beginIndex The first index.
	* @param nbEntry The number of entries.
	* @param orLogicalOper Boolean for use of the OR operator in the WHERE clause (instead of the default AND operator).
	* @exception SyntaxException
	* @exception FrontlineException
	*/
	public static Vector list(HttpSession session,
			String[][] query,
			String[] orderBy,
			int beginIndex,
			int nbEntry,
			boolean orLogicalOper) throws SyntaxException, FrontlineException {
		return list(session, "PublicationStats", query, orderBy, beginIndex, nbEntry, orLogicalOper);
	}

	/** Session argument listing call with a SQL restriction without a table name prefix and a OR logical operator in the
	* WHERE clause instead of the default logical operator (AND).
	*
	* @param session The session.
	* @param query The SQL query restriction.
	* @param orderBy The ORDER BY clause.
	* @param orLogicalOper Boolean for use of the OR operator in the WHERE clause (instead of the default AND operator).
	* @exception SyntaxException
	* @exception FrontlineException
	*/
	public static Vector list(HttpSession session,
			String[][] query,
			String[] orderBy,
			boolean orLogicalOper) throws SyntaxException, FrontlineException {
		return list(session, "PublicationStats", query, orderBy, 0, 0, orLogicalOper);
	}

	/** Session argument listing call with a SQL restriction without a table name prefix with index restrictions and a OR logical operator in the
	* WHERE clause instead of the default logical operator (AND).
	*
	* @param session The session.
	* @param query The SQL query restriction.
	* @param beginIndex The first index.
	* @param nbEntry The number of entries.
	* @param orLogicalOper Boolean for use of the OR operator in the WHERE clause (instead of the default AND operator).
	* @exception SyntaxException
	* @exception FrontlineException
	*/
	public static Vector list(HttpSession session,
			String[][] query,
			int beginIndex,
			int nbEntry,
			boolean orLogicalOper) throws SyntaxException, FrontlineException {
		return list(session, "PublicationStats", query, null, beginIndex, nbEntry, orLogicalOper);
	}

	/** Session argument listing call with a SQL restriction without a table name prefix with index restrictions.
	*
	* @param session The session.
	* @param query The SQL query restriction.
	* @param beginIndex The first index.
	* @param nbEntry The number of entries.
	* @exception SyntaxException
	* @exception FrontlineException
	*/
	public static Vector list(HttpSession session,
			String[][] query,
			int beginIndex,
			int nbEntry) throws SyntaxException, FrontlineException {
		return list(session, "PublicationStats", query, null, beginIndex, nbEntry, false);
	}

	/** Session argument listing call with a SQL restriction without a table name prefix and a OR logical operator in the
	* WHERE clause instead of the default logical operator (AND).
	*
	* @param session The session.
	* @param query The SQL query restriction.
	* @param orLogicalOper Boolean for use of the OR operator in the WHERE clause (instead of the default AND operator).
	* @exception SyntaxException
	* @exception FrontlineException
	*/
	public static Vector list(HttpSession session, String[][] query, boolean orLogicalOper) throws SyntaxException, FrontlineException {
		return list(session, "PublicationStats", query, null, 0, 0, orLogicalOper);
	}

	/** Session argument listing call with a ORDER BY clause.
	*
	* @param session The session.
	* @param orderBy The ORDER BY clause.
	* @exception SyntaxException
	* @exception FrontlineException
	*/
	public static Vector list(HttpSession session, String[] orderBy) throws SyntaxException, FrontlineException {
		return list(session, "PublicationStats", (String[][]) null, orderBy, 0, 0, false);
	}

	/** Session argument listing call with a ORDER BY clause with index restrictions.
	*
	* @param session The session.
	* @param orderBy The ORDER BY clause.
	* @param beginIndex The first index.
	* @param nbEntry The number of entries.
	* @exception SyntaxException
	* @exception FrontlineException
	*/
	public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return list(session, "PublicationStats", (String[][]) null, orderBy, beginIndex, nbEntry, false);
	}

	/** flContext argument summary listing call with a SQL table name prefix and no other restrictions. 
	*
	* @param flContext The flContext
	* @param fields List of fields to query from the database.
	* @exception SyntaxException
	* @exception FrontlineException
	*/
	public static Vector listSummary(FlContext flContext, String[] fields) throws SyntaxException, FrontlineException {
		// Summary listings are called through BasicBean explicitly. fields is forwarded as the
		// list of columns to read, with the same defaults of 0, 0 and false as the list methods.
		return BasicBean.listSummary(flContext, "PublicationStats", fields, (String[][]) null, null, 0, 0, false);
	}

	/** flContext argument summary listing call with an index restriction.
	*
	* @param flContext The flContext
	* @param fields List of fields to query from the database.
	* @param beginIndex The first index.
	* @param nbEntry The number of entries.
	* @exception SyntaxException
	* @exception FrontlineException
	*/
	public static Vector listSummary(FlContext flContext, String[] fields, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "PublicationStats", fields, (String[][]) null, null, beginIndex, nbEntry, false);
	}

	/** flContext argument summary listing call with a SQL table restriction without the table name prefix. 
	*
	* @param flContext The flContext
	* @param fields List of fields to query from the database.
	* @param query The SQL query restriction.
	* @exception SyntaxException
	* @exception FrontlineException
	*/
	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "PublicationStats", fields, query, null, 0, 0, false);
	}

	/** flContext argument summary listing call with a SQL table restriction without the table name prefix and
	/* a ORDER BY clause.
	*
	* @param flContext The flContext
	* @param fields List of fields to query from the database.
	* @param query The SQL query restriction.
	* @param orderBy The ORDER BY clause.
	* @exception SyntaxException
	* @exception FrontlineException
	*/
	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "PublicationStats", fields, query, orderBy, 0, 0, false);
	}

	/** flContext argument summary listing call with a SQL table restriction without the table name prefix and
	/* a ORDER BY clause, with index restrictions.
	*
	* @param flContext The flContext
	* @param fields List of fields to query from the database.
	* @param query The SQL table restriction.
	* @param orderBy The ORDER BY clause.
	* @param beginIndex The first index.
	* @param nbEntry The number of entries.
	* @exception SyntaxException
	* @exception FrontlineException
	*/
	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "PublicationStats", fields, query, orderBy, beginIndex, nbEntry, false);
	}

	/** flContext argument summary listing call with a SQL table restriction without the table name prefix, with index restrictions
	/* and a ORDER BY clause, and with an OR logical operator in the WHERE clause instead of a AND logical operator.
	*
	* @param flContext The flContext
	* @param fields List of fields to query from the database.
	* @param query The SQL query restriction.
	* @param orderBy The ORDER BY clause.
	* @param beginIndex The first index.
	* @param nbEntry The number of entries.
	* @param orLogicalOper Boolean for use of the OR operator in the WHERE clause (instead of the default AND operator).
	* @exception SyntaxException
	* @exception FrontlineException
	*/
	public static Vector listSummary(FlContext flContext,
			String[] fields,
			String[][] query,
			String[] orderBy,
			int beginIndex,
			int nbEntry,
			boolean orLogicalOper) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "PublicationStats", fields, query, orderBy, beginIndex, nbEntry, orLogicalOper);
	}

	/** flContext argument summary listing call with a SQL table restriction without the table name prefix and a ORDER BY clause with an OR logical operator in the
	* WHERE clause instead of the default logical operator (AND).
	*
	* @param flContext The flContext
	* @param fields List of fields to query from the database.
	* @param query The SQL query restriction.
	* @param orderBy The ORDER BY clause.
	* @param orLogicalOper Boolean for use of the OR operator in the WHERE clause (instead of the default AND operator).
	* @exception SyntaxException
	* @exception FrontlineException
	*/
	public static Vector listSummary(FlContext flContext,
			String[] fields,
			String[][] query,
			String[] orderBy,
			boolean orLogicalOper) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "PublicationStats", fields, query, orderBy, 0, 0, orLogicalOper);
	}

	/** flContext argument summary listing call with a SQL table restriction without the table name prefix with index restrictions and an OR logical operator in the
	/* WHERE clause instead of an AND logical operator.
	*
	* @param flContext The flContext
	* @param fields List of fields to query from the database.
	* @param query The SQL table restriction.
	* @param beginIndex The first index.
	* @param nbEntry The number of entries.
	* @param orLogicalOper Boolean for use of the OR operator in the WHERE clause (instead of the default AND operator).
	* @exception SyntaxException
	* @exception FrontlineException
	*/
	public static Vector listSummary(FlContext flContext,
			String[] fields,
			String[][] query,
			int beginIndex,
			int nbEntry,
			boolean orLogicalOper) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "PublicationStats", fields, query, null, beginIndex, nbEntry, orLogicalOper);
	}

	/** flContext argument summary listing call with a SQL table restriction without the table name prefix and a OR logical operator in the
	/* WHERE clause instead of a AND logical operator.
	*
	* @param flContext The flContext
	* @param fields List of fields to query from the database.
	* @param query The SQL table restriction.
	* @param orLogicalOper Boolean for use of the OR operator in the WHERE clause (instead of the default AND operator).
	* @exception SyntaxException
	* @exception FrontlineException
	*/
	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, boolean orLogicalOper)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "PublicationStats", fields, query, null, 0, 0, orLogicalOper);
	}

	/** flContext argument summary listing call with a ORDER BY clause.
	*
	* @param flContext The flContext
	* @param fields List of fields to query from the database.
	* @param orderBy The ORDER BY clause.
	* @exception SyntaxException
	* @exception FrontlineException
	*/
	public static Vector listSummary(FlContext flContext, String[] fields, String[] orderBy)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "PublicationStats", fields, (String[][]) null, orderBy, 0, 0, false);
	}

	/** flContext argument summary listing call with a ORDER BY clause and index restrictions.
	*
	* @param flContext The flContext
	* @param fields List of fields to query from the database.
	* @param orderBy The ORDER BY clause.
	* @param beginIndex The first index.
	* @param nbEntry The number of entries.
	* @exception SyntaxException
	* @exception FrontlineException
	*/
	public static Vector listSummary(FlContext flContext, String[] fields, String[] orderBy, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "PublicationStats", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
	}

	/** Session argument summary listing call with a SQL table name prefix and no other restrictions. 
	*
	* @param session The session.
	* @param fields List of fields to query from the database.
	* @exception SyntaxException
	* @exception FrontlineException
	*/
	public static Vector listSummary(HttpSession session, String[] fields) throws SyntaxException, FrontlineException {
		// Session summary listings mirror the FlContext summary listings one for one.
		return BasicBean.listSummary(session, "PublicationStats", fields, (String[][]) null, null, 0, 0, false);
	}

	/** Session argument summary listing call with an index restriction.
	*
	* @param session The session.
	* @param fields List of fields to query from the database.
	* @param beginIndex The first index.
	* @param nbEntry The number of entries.
	* @exception SyntaxException
	* @exception FrontlineException
	*/
	public static Vector listSummary(HttpSession session, String[] fields, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "PublicationStats", fields, (String[][]) null, null, beginIndex, nbEntry, false);
	}

	/** Session argument summary listing call with a SQL table restriction without the table name prefix. 
	*
	* @param session The session.
	* @param fields List of fields to query from the database.
	* @param query The SQL query restriction.
	* @exception SyntaxException
	* @exception FrontlineException
	*/
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "PublicationStats", fields, query, null, 0, 0, false);
	}

	/** Session argument summary listing call with a SQL table restriction without the table name prefix and
	/* a ORDER BY clause.
	*
	* @param session The session.
	* @param fields List of fields to query from the database.
	* @param query The SQL query restriction.
	* @param orderBy The ORDER BY clause.
	* @exception SyntaxException
	* @exception FrontlineException
	*/
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "PublicationStats", fields, query, orderBy, 0, 0, false);
	}

	/** Session argument summary listing call with a SQL table restriction without the table name prefix and
	/* a ORDER BY clause, with index restrictions.
	*
	* @param session The session.
	* @param fields List of fields to query from the database.
	* @param query The SQL query restriction.
	* @param orderBy The ORDER BY clause.
	* @param beginIndex The first index.
	* @param nbEntry The number of entries.
	* @exception SyntaxException
	* @exception FrontlineException
	*/
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "PublicationStats", fields, query, orderBy, beginIndex, nbEntry, false);
	}

	/** Session argument summary listing call with a SQL table restriction without the table name prefix, with index restrictions
	/* and a ORDER BY clause, and with an OR logical operator in the WHERE clause instead of a AND logical operator.
	*
	* @param session The session.
	* @param fields List of fields to query from the database.
	* @param query The SQL query restriction.
	* @param orderBy The ORDER BY clause.
	* @param beginIndex The first index.
	* @param nbEntry The number of entries.
	* @param orLogicalOper Boolean for use of the OR operator in the WHERE clause (instead of the default AND operator).
	* @exception SyntaxException
	* @exception FrontlineException
	*/
	public static Vector listSummary(HttpSession session,
			String[] fields,
			String[][] query,
			String[] orderBy,
			int beginIndex,
			int nbEntry,
			boolean orLogicalOper) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "PublicationStats", fields, query, orderBy, beginIndex, nbEntry, orLogicalOper);
	}

	/** Session argument summary listing call with a SQL table restriction without the table name prefix and a ORDER BY clause with an OR logical operator in the
	* WHERE clause instead of the default logical operator (AND).
	*
	* @param session The session.
	* @param fields List of fields to query from the database.
	* @param query The SQL query restriction.
	* @param orderBy The ORDER BY clause.
	* @param orLogicalOper Boolean for use of the OR operator in the WHERE clause (instead of the default AND operator).
	* @exception SyntaxException
	* @exception FrontlineException
	*/
	public static Vector listSummary(HttpSession session,
			String[] fields,
			String[][] query,
			String[] orderBy,
			boolean orLogicalOper) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "PublicationStats", fields, query, orderBy, 0, 0, orLogicalOper);
	}

	/** Session argument summary listing call with a SQL table restriction without the table name prefix with index restrictions and an OR logical operator in the
	/* WHERE clause instead of an AND logical operator.
	*
	* @param session The session.
	* @param fields List of fields to query from the database.
	* @param query The SQL table restriction.
	* @param beginIndex The first index.
	* @param nbEntry The number of entries.
	* @param orLogicalOper Boolean for use of the OR operator in the WHERE clause (instead of the default AND operator).
	* @exception SyntaxException
	* @exception FrontlineException
	*/
	public static Vector listSummary(HttpSession session,
			String[] fields,
			String[][] query,
			int beginIndex,
			int nbEntry,
			boolean orLogicalOper) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "PublicationStats", fields, query, null, beginIndex, nbEntry, orLogicalOper);
	}

	/** Session argument summary listing call with a SQL table restriction without the table name prefix and a OR logical operator in the
	/* WHERE clause instead of a AND logical operator.
	*
	* @param session The session.
	* @param fields List of fields to query from the database.
	* @param query The SQL table restriction.
	* @param orLogicalOper Boolean for use of the OR operator in the WHERE clause (instead of the default AND operator).
	* @exception SyntaxException
	* @exception FrontlineException
	*/
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, boolean orLogicalOper)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "PublicationStats", fields, query, null, 0, 0, orLogicalOper);
	}

	/** Session argument summary listing call with a ORDER BY clause.
	*
	* @param session The session.
	* @param fields List of fields to query from the database.
	* @param orderBy The ORDER BY clause.
	* @exception SyntaxException
	* @exception FrontlineException
	*/
	public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "PublicationStats", fields, (String[][]) null, orderBy, 0, 0, false);
	}

	/** Session argument summary listing call with a ORDER BY clause and index restrictions.
	*
	* @param session The session.
	* @param fields List of fields to query from the database.
	* @param orderBy The ORDER BY clause.
	* @param beginIndex The first index.
	* @param nbEntry The number of entries.
	* @exception SyntaxException
	* @exception FrontlineException
	*/
	public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy,
			int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "PublicationStats", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
	}

	/** Hook performing some actions on this bean right after save().*/
	protected void postSave() throws FrontlineException {
	}

	/** Hook performing some actions on this bean right after load().*/
	protected void postLoad() throws FrontlineException {
	}

	/** Hook performing some actions on this bean right after the delete operation.*/
	protected void postDelete() throws FrontlineException {
	}

	/** Hook performing some actions on this bean right before save()*/
	protected void preSave() throws FrontlineException {
	}

	/** Hook performing some actions on this bean right before load()*/
	protected void preLoad() throws FrontlineException {
	}

	/** Hook performing some actions on this bean right before the delete operation.*/
	protected void preDelete() throws FrontlineException {
	}

	/** Extracts standard bean field values from an HTTP request ($$multivalSeparator, $$presentFields, PbsPubID, PbsPboID, PbsLastPublishingDate, PbsNbClick, PbsLastPublishingError, PbsStatus)
	*
	* @param request The Http request.
	* @exception FrontlineException
	*/
	public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException {

		// Each field follows the same three-way rule. If the parameter is sent, it replaces the
		// value, and a blank value clears it. If the parameter is absent but named in
		// $$presentFields, the field is cleared. Any other absent field keeps its current value,
		// so a partial form only touches the fields it sends or lists.
		Enumeration names = null;
		String multivalSeparator = null;
		Vector presentFields = null;
		String param = null;
		names = request.getParameterNames();

		multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
		if (multivalSeparator == null)
			multivalSeparator = "|";

		presentFields = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")),
				multivalSeparator);

		// Parameter names are copied into a Vector so each field can test presence with contains.
		// A parameter sent with an empty value still counts as present and clears the field.
		Vector attributeNames = new Vector();
		while (names.hasMoreElements())
			attributeNames.addElement(names.nextElement());

		if (attributeNames.contains("PbsPubID")) {

			// The value is trimmed before the empty check, so whitespace-only input clears the
			// field just as an empty value does.
			param = Utils.translateParam(context, request.getParameter("PbsPubID")).trim();
			pbsPubID = param.equals("") ? null : param;
		} else if (presentFields.contains("PbsPubID"))
			pbsPubID = null;

		if (attributeNames.contains("PbsPboID")) {

			param = Utils.translateParam(context, request.getParameter("PbsPboID")).trim();
			pbsPboID = param.equals("") ? null : param;
		} else if (presentFields.contains("PbsPboID"))
			pbsPboID = null;

		if (attributeNames.contains("PbsLastPublishingDate")) {

			param = Utils.translateParam(context, request.getParameter("PbsLastPublishingDate")).trim();
			try {
				// Dates are parsed with the session's web format. A parse failure aborts the rest
				// of the extraction with a FrontlineException. Fields handled above this one have
				// already been updated by then, and the fields below keep their old values.
				pbsLastPublishingDate = param.equals("") ? null : Utils.formatDateFromWeb(session, param);
			} catch (DateParseException dpe) {
				throw new FrontlineException("Cannot parse pbsLastPublishingDate field value as a Date");
			}
		} else if (presentFields.contains("PbsLastPublishingDate"))
			pbsLastPublishingDate = null;

		if (attributeNames.contains("PbsNbClick")) {

			param = Utils.translateParam(context, request.getParameter("PbsNbClick")).trim();
			try {
				// An empty value maps to Integer.MIN_VALUE, the unset marker. intValue narrows the
				// parsed Number, so a parsed value outside the int range does not keep its typed
				// value. Input equal to Integer.MIN_VALUE reads back as unset.
				pbsNbClick = param.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue();
			} catch (ParseException pe) {
				throw new FrontlineException("Cannot parse pbsNbClick field value as a Number");
			}
		} else if (presentFields.contains("PbsNbClick"))
			pbsNbClick = Integer.MIN_VALUE;

		if (attributeNames.contains("PbsLastPublishingError")) {

			param = Utils.translateParam(context, request.getParameter("PbsLastPublishingError")).trim();
			pbsLastPublishingError = param.equals("") ? null : param;
		} else if (presentFields.contains("PbsLastPublishingError"))
			pbsLastPublishingError = null;

		if (attributeNames.contains("PbsStatus")) {

			param = Utils.translateParam(context, request.getParameter("PbsStatus")).trim();
			pbsStatus = param.equals("") ? null : param;
		} else if (presentFields.contains("PbsStatus"))
			pbsStatus = null;

	}

	/** Extracts standard bean field values from a SQL result set  (PbsID, PbsCreID, PbsModID, PbsCrDt, PbsUpd, PbsMbm, PbsMbs, PbsPubID, PbsPboID, PbsLastPublishingDate, PbsNbClick, PbsLastPublishingError, PbsStatus)
	*
	* @param rs The SQL result set.
	* @exception SQLException
	* @exception FrontlineException
	*/
	public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException {

		// Every standard column is read by name, so each must appear in the result set or the read
		// throws SQLException. Strings are trimmed, so a whitespace-only column becomes "" rather
		// than null. The getters treat "" as unset and reset it to null.
		pbsID = rs.getString("PbsID");
		pbsID = pbsID == null ? null : pbsID.trim();

		pbsCreID = rs.getString("PbsCreID");
		pbsCreID = pbsCreID == null ? null : pbsCreID.trim();

		pbsModID = rs.getString("PbsModID");
		pbsModID = pbsModID == null ? null : pbsModID.trim();

		// getTimestamp returns a java.sql.Timestamp, which is kept in the Date field as is. A SQL
		// NULL gives null, which the getters report as unset.
		pbsCrDt = rs.getTimestamp("PbsCrDt");

		pbsUpd = rs.getTimestamp("PbsUpd");

		// getInt returns 0 for SQL NULL, so wasNull must be checked right after the call to tell a
		// stored 0 from a missing value. A missing value becomes Integer.MIN_VALUE, matching what
		// saveStandards writes back as NULL.
		pbsMbm = rs.getInt("PbsMbm");
		if (rs.wasNull())
			pbsMbm = Integer.MIN_VALUE;

		pbsMbs = rs.getInt("PbsMbs");
		if (rs.wasNull())
			pbsMbs = Integer.MIN_VALUE;

		pbsPubID = rs.getString("PbsPubID");
		pbsPubID = pbsPubID == null ? null : pbsPubID.trim();

		pbsPboID = rs.getString("PbsPboID");
		pbsPboID = pbsPboID == null ? null : pbsPboID.trim();

		pbsLastPublishingDate = rs.getTimestamp("PbsLastPublishingDate");

		pbsNbClick = rs.getInt("PbsNbClick");
		if (rs.wasNull())
			pbsNbClick = Integer.MIN_VALUE;

		pbsLastPublishingError = rs.getString("PbsLastPublishingError");
		pbsLastPublishingError = pbsLastPublishingError == null ? null : pbsLastPublishingError.trim();

		pbsStatus = rs.getString("PbsStatus");
		pbsStatus = pbsStatus == null ? null : pbsStatus.trim();

	}

	/** Saves standard field values (PbsMbm, PbsMbs, PbsPubID, PbsPboID, PbsLastPublishingDate, PbsNbClick, PbsLastPublishingError, PbsStatus)
	*
	* @param columnNames Field names vector.
	* @param columnValues Field values vector.
	* @exception FrontlineException
	*/
	protected void saveStandards(Vector columnNames, Vector columnValues)
			throws FrontlineException {

		// columnNames and columnValues are parallel. Every name added here is followed by exactly
		// one value, so index i in one matches index i in the other. A branch that adds a name
		// without a value, or skips one, misaligns every column after it. Values are SQL literal
		// text, and the bare word null is the SQL NULL keyword, not a quoted string. PbsID,
		// PbsCreID, PbsModID, PbsCrDt and PbsUpd are not written by this method.
		columnNames.addElement("PbsMbm");
		// Integer.MIN_VALUE is the unset marker for int fields and is written as NULL. That value
		// can therefore never be stored as a real number.
		if (pbsMbm == Integer.MIN_VALUE)
			// Missing field
					columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(pbsMbm));

		columnNames.addElement("PbsMbs");
		if (pbsMbs == Integer.MIN_VALUE)
			// Missing field
					columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(pbsMbs));

		// Only null is written as NULL. An empty string is passed to formatToSQL like any other
		// value, so it does not become NULL here.
		columnNames.addElement("PbsPubID");
		if (pbsPubID == null)
			// Missing field
					columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, pbsPubID));

		columnNames.addElement("PbsPboID");
		if (pbsPboID == null)
			// Missing field
					columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, pbsPboID));

		columnNames.addElement("PbsLastPublishingDate");
		if (pbsLastPublishingDate == null)
			// Missing field
					columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, pbsLastPublishingDate));

		columnNames.addElement("PbsNbClick");
		if (pbsNbClick == Integer.MIN_VALUE)
			// Missing field
					columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(pbsNbClick));

		columnNames.addElement("PbsLastPublishingError");
		if (pbsLastPublishingError == null)
			// Missing field
					columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, pbsLastPublishingError));

		columnNames.addElement("PbsStatus");
		if (pbsStatus == null)
			// Missing field
					columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, pbsStatus));

	}

	/** Value setter for the Id field (PbsID).
	*
	* @param newPbsID New value for PbsID.
	*/
	public void setPbsID(String newPbsID) {

		// Setters trim the input and map null or blank to null. Through the setters, a String
		// field therefore never holds an empty or padded value.
		if (newPbsID == null || "".equals(newPbsID.trim()))
			pbsID = null;
		else
			pbsID = newPbsID.trim();

	}

	/** Value getter for the field (PbsID).
	*
	* @return The Id field value.
	* @exception FieldNotInitializedException
	*/
	public String getPbsID() throws FieldNotInitializedException {

		// An empty string is reset to null before throwing. This way the getter also normalizes a
		// "" that came in from a whitespace-only database column.
		if (pbsID == null || "".equals(pbsID)) {
			pbsID = null;
			throw new FieldNotInitializedException("PbsID");
		}

		return pbsID;

	}

	/** Id setter.
	*
	* @param newPbsID New id value.
	*/
	public void setID(String newPbsID) {

		// setID and getID act on the same pbsID field as setPbsID and getPbsID, with identical
		// trimming and blank-to-null rules.
		if (newPbsID == null || "".equals(newPbsID.trim()))
			pbsID = null;
		else
			pbsID = newPbsID.trim();

	}

	/** Id getter
	*
	* @return The id value.
	* @exception FieldNotInitializedException
	*/
	public String getID() throws FieldNotInitializedException {

		if (pbsID == null || "".equals(pbsID)) {
			pbsID = null;
			throw new FieldNotInitializedException("PbsID");
		}

		return pbsID;

	}

	/** Value setter for the Created user id field (PbsCreID).
	*
	* @param newPbsCreID New value for PbsCreID.
	*/
	public void setPbsCreID(String newPbsCreID) {

		if (newPbsCreID == null || "".equals(newPbsCreID.trim()))
			pbsCreID = null;
		else
			pbsCreID = newPbsCreID.trim();

	}

	/** Value getter for the field (PbsCreID).
	*
	* @return The Created user id field value.
	* @exception FieldNotInitializedException
	*/
	public String getPbsCreID() throws FieldNotInitializedException {

		if (pbsCreID == null || "".equals(pbsCreID)) {
			pbsCreID = null;
			throw new FieldNotInitializedException("PbsCreID");
		}

		return pbsCreID;

	}

	/** Created user id setter.
	*
	* @param newPbsCreID New value for PbsCreID.
	*/
	protected void setCreID(String newPbsCreID) {

		// This follows the same rules as setPbsCreID but is protected, so only classes in this
		// package or subclasses can set the creator through this name.
		if (newPbsCreID == null || "".equals(newPbsCreID.trim()))
			pbsCreID = null;
		else
			pbsCreID = newPbsCreID.trim();

	}

	/** Created user id getter
	*
	* @return The created user id value.
	* @exception FieldNotInitializedException
	*/
	public String getCreID() throws FieldNotInitializedException {

		if (pbsCreID == null || "".equals(pbsCreID)) {
			pbsCreID = null;
			throw new FieldNotInitializedException("PbsCreID");
		}

		return pbsCreID;

	}

	/** Value setter for the Modified user id field (PbsModID).
	*
	* @param newPbsModID New value for PbsModID.
	*/
	public void setPbsModID(String newPbsModID) {

		if (newPbsModID == null || "".equals(newPbsModID.trim()))
			pbsModID = null;
		else
			pbsModID = newPbsModID.trim();

	}

	/** Value getter for the field (PbsModID).
	*
	* @return The Modified user id field value.
	* @exception FieldNotInitializedException
	*/
	public String getPbsModID() throws FieldNotInitializedException {

		if (pbsModID == null || "".equals(pbsModID)) {
			pbsModID = null;
			throw new FieldNotInitializedException("PbsModID");
		}

		return pbsModID;

	}

	/** Modified user id setter.
	*
	* @param newPbsModID New value for PbsModID.
	*/
	protected void setModID(String newPbsModID) {

		if (newPbsModID == null || "".equals(newPbsModID.trim()))
			pbsModID = null;
		else
			pbsModID = newPbsModID.trim();

	}

	/** Modified user id getter
	*
	* @return The modified user id value.
	* @exception FieldNotInitializedException
	*/
	public String getModID() throws FieldNotInitializedException {

		if (pbsModID == null || "".equals(pbsModID)) {
			pbsModID = null;
			throw new FieldNotInitializedException("PbsModID");
		}

		return pbsModID;

	}

	/** Value setter for the Creation date field (PbsCrDt).
	*
	* @param newPbsCrDt New value for PbsCrDt.
	*/
	public void setPbsCrDt(java.util.Date newPbsCrDt) {

		// The Date is stored by reference with no copy, and the getters return that same
		// reference. Changing the Date object afterwards changes this bean's value. The same holds
		// for the other Date fields.
		pbsCrDt = newPbsCrDt;

	}

	/** Value getter for the field (PbsCrDt).
	*
	* @return The Creation date field value.
	* @exception FieldNotInitializedException
	*/
	public java.util.Date getPbsCrDt() throws FieldNotInitializedException {

		// Date fields use null as the unset marker, and the getter throws rather than returning
		// null.
		if (pbsCrDt == null)
			throw new FieldNotInitializedException("PbsCrDt");

		return pbsCrDt;

	}

	/** Creation date setter.
	*
	* @param newPbsCrDt New value for PbsCrDt.
	*/
	protected void setCrDt(java.util.Date newPbsCrDt) {

		pbsCrDt = newPbsCrDt;
	}

	/** Creation date getter
	*
	* @return The creation date value.
	* @exception FieldNotInitializedException
	*/
	public java.util.Date getCrDt() throws FieldNotInitializedException {

		if (pbsCrDt == null)
			throw new FieldNotInitializedException("PbsCrDt");

		return pbsCrDt;

	}

	/** Value setter for the Last update date field (PbsUpd).
	*
	* @param newPbsUpd New value for PbsUpd.
	*/
	public void setPbsUpd(java.util.Date newPbsUpd) {

		pbsUpd = newPbsUpd;

	}

	/** Value getter for the field (PbsUpd).
	*
	* @return The Last update date field value.
	* @exception FieldNotInitializedException
	*/
	public java.util.Date getPbsUpd() throws FieldNotInitializedException {

		if (pbsUpd == null)
			throw new FieldNotInitializedException("PbsUpd");

		return pbsUpd;

	}

	/** Last update date setter.
	*
	* @param newPbsUpd New value for PbsUpd.
	*/
	protected void setUpd(java.util.Date newPbsUpd) {

		pbsUpd = newPbsUpd;
	}

	/** Last update date getter
	*
	* @return The last update date value.
	* @exception FieldNotInitializedException
	*/
	public java.util.Date getUpd() throws FieldNotInitializedException {

		if (pbsUpd == null)
			throw new FieldNotInitializedException("PbsUpd");

		return pbsUpd;

	}

	/** Value setter for the Mbm field (PbsMbm).
	*
	* @param newPbsMbm New value for PbsMbm.
	*/
	public void setPbsMbm(int newPbsMbm) {

		// Any int is accepted, including Integer.MIN_VALUE. Passing that value marks the field
		// unset, so the getter then throws and saving writes NULL.
		pbsMbm = newPbsMbm;

	}

	/** Value getter for the field (PbsMbm).
	*
	* @return The Mbm field value.
	* @exception FieldNotInitializedException
	*/
	public int getPbsMbm() throws FieldNotInitializedException {

		if (pbsMbm == Integer.MIN_VALUE)
			throw new FieldNotInitializedException("PbsMbm");

		return pbsMbm;

	}

	/** Mbm setter.
	*
	* @param newPbsMbm New value for PbsMbm.
	*/
	protected void setMbm(int newPbsMbm) {

		pbsMbm = newPbsMbm;
	}

	/** Mbm getter
	*
	* @return The Mbm value.
	* @exception FieldNotInitializedException
	*/
	public int getMbm() throws FieldNotInitializedException {

		if (pbsMbm == Integer.MIN_VALUE)
			throw new FieldNotInitializedException("PbsMbm");

		return pbsMbm;

	}

	/** Value setter for the Mbs field (PbsMbs).
	*
	* @param newPbsMbs New value for PbsMbs.
	*/
	public void setPbsMbs(int newPbsMbs) {

		pbsMbs = newPbsMbs;

	}

	/** Value getter for the field (PbsMbs).
	*
	* @return The Mbs field value.
	* @exception FieldNotInitializedException
	*/
	public int getPbsMbs() throws FieldNotInitializedException {

		if (pbsMbs == Integer.MIN_VALUE)
			throw new FieldNotInitializedException("PbsMbs");

		return pbsMbs;

	}

	/** Mbs setter.
	*
	* @param newPbsMbs New value for PbsMbs.
	*/
	protected void setMbs(int newPbsMbs) {

		pbsMbs = newPbsMbs;
	}

	/** Mbs getter
	*
	* @return The Mbs value.
	* @exception FieldNotInitializedException
	*/
	public int getMbs() throws FieldNotInitializedException {

		if (pbsMbs == Integer.MIN_VALUE)
			throw new FieldNotInitializedException("PbsMbs");

		return pbsMbs;

	}

	/** Value setter for the PubID field (PbsPubID).
	*
	* @param newPbsPubID New value for PbsPubID.
	*/
	public void setPbsPubID(String newPbsPubID) {

		if (newPbsPubID == null || "".equals(newPbsPubID.trim()))
			pbsPubID = null;
		else
			pbsPubID = newPbsPubID.trim();

	}

	/** Value getter for the field (PbsPubID).
	*
	* @return The PubID field value.
	* @exception FieldNotInitializedException
	*/
	public String getPbsPubID() throws FieldNotInitializedException {

		if (pbsPubID == null || "".equals(pbsPubID)) {
			pbsPubID = null;
			throw new FieldNotInitializedException("PbsPubID");
		}

		return pbsPubID;

	}

	/** Value setter for the PboID field (PbsPboID).
	*
	* @param newPbsPboID New value for PbsPboID.
	*/
	public void setPbsPboID(String newPbsPboID) {

		if (newPbsPboID == null || "".equals(newPbsPboID.trim()))
			pbsPboID = null;
		else
			pbsPboID = newPbsPboID.trim();

	}

	/** Value getter for the field (PbsPboID).
	*
	* @return The PboID field value.
	* @exception FieldNotInitializedException
	*/
	public String getPbsPboID() throws FieldNotInitializedException {

		if (pbsPboID == null || "".equals(pbsPboID)) {
			pbsPboID = null;
			throw new FieldNotInitializedException("PbsPboID");
		}

		return pbsPboID;

	}

	/** Value setter for the Date of last publishing field (PbsLastPublishingDate).
	*
	* @param newPbsLastPublishingDate New value for PbsLastPublishingDate.
	*/
	public void setPbsLastPublishingDate(java.util.Date newPbsLastPublishingDate) {

		pbsLastPublishingDate = newPbsLastPublishingDate;

	}

	/** Value getter for the field (PbsLastPublishingDate).
	*
	* @return The Date of last publishing field value.
	* @exception FieldNotInitializedException
	*/
	public java.util.Date getPbsLastPublishingDate() throws FieldNotInitializedException {

		if (pbsLastPublishingDate == null)
			throw new FieldNotInitializedException("PbsLastPublishingDate");

		return pbsLastPublishingDate;

	}

	/** Value setter for the Nb of clicks field (PbsNbClick).
	*
	* @param newPbsNbClick New value for PbsNbClick.
	*/
	public void setPbsNbClick(int newPbsNbClick) {

		// Passing Integer.MIN_VALUE clears the click count, the same as an empty PbsNbClick
		// request value.
		pbsNbClick = newPbsNbClick;

	}

	/** Value getter for the field (PbsNbClick).
	*
	* @return The Nb of clicks field value.
	* @exception FieldNotInitializedException
	*/
	public int getPbsNbClick() throws FieldNotInitializedException {

		if (pbsNbClick == Integer.MIN_VALUE)
			throw new FieldNotInitializedException("PbsNbClick");

		return pbsNbClick;

	}

	/** Value setter for the Last publishing error field (PbsLastPublishingError).
	*
	* @param newPbsLastPublishingError New value for PbsLastPublishingError.
	*/
	public void setPbsLastPublishingError(String newPbsLastPublishingError) {

		if (newPbsLastPublishingError == null || "".equals(newPbsLastPublishingError.trim()))
			pbsLastPublishingError = null;
		else
			pbsLastPublishingError = newPbsLastPublishingError.trim();

	}

	/** Value getter for the field (PbsLastPublishingError).
	*
	* @return The Last publishing error field value.
	* @exception FieldNotInitializedException
	*/
	public String getPbsLastPublishingError() throws FieldNotInitializedException {

		if (pbsLastPublishingError == null || "".equals(pbsLastPublishingError)) {
			pbsLastPublishingError = null;
			throw new FieldNotInitializedException("PbsLastPublishingError");
		}

		return pbsLastPublishingError;

	}

	/** Value setter for the Status field (PbsStatus).
	*
	* @param newPbsStatus New value for PbsStatus.
	*/
	public void setPbsStatus(String newPbsStatus) {

		if (newPbsStatus == null || "".equals(newPbsStatus.trim()))
			pbsStatus = null;
		else
			pbsStatus = newPbsStatus.trim();

	}

	/** Value getter for the field (PbsStatus).
	*
	* @return The Status field value.
	* @exception FieldNotInitializedException
	*/
	public String getPbsStatus() throws FieldNotInitializedException {

		if (pbsStatus == null || "".equals(pbsStatus)) {
			pbsStatus = null;
			throw new FieldNotInitializedException("PbsStatus");
		}

		return pbsStatus;

	}

}
