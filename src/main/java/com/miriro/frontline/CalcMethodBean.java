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

/**
 * FrontlineBean for table CalcMethod
 */
public class CalcMethodBean extends BasicBean implements FrontlineLoadable
{
	/* ___________________________________________________________________ */
	/*                                                                     */
	/* I M P O R T S _ A N D _ S T A T I C _ D A T A                       */
	/* ___________________________________________________________________ */

	/** Logger used to report population errors */
	private static final Log logger = LogFactory.getLog(CalcMethodBean.class);

	/** ID required by the Serializable interface */
	private static final long serialVersionUID = 2011L;

	/* ___________________________________________________________________ */
	/*                                                                     */
	/* M E M B E R _ D A T A                                               */
	/* ___________________________________________________________________ */

	//_____________________________________________________________________
	// MANDATORY columns (such as PK, Creation and Modification data/user)
	//
	private String cmeID           = null;
	/**
	 * String and date fields use null for unset. Their getters throw FieldNotInitializedException
	 * rather than return null.
	 */
	private String cmeCreID        = null;
	private String cmeModID        = null;
	private Date   cmeCrDt         = null;
	private Date   cmeUpd          = null;
	/**
	 * Integer.MIN_VALUE marks cmeMbm as unset. The getters throw for it, and saveStandards writes
	 * SQL null.
	 */
	private int    cmeMbm          = Integer.MIN_VALUE;
	private int    cmeMbs          = Integer.MIN_VALUE;

	//_____________________________________________________________________
	// EXTRA-STANDARD columns 
	//
	private String cmeCode         = null; // CmeCode
	private String cmeProvider     = null; // CmeProvider
	private String cmeClassName    = null; // CmeClassName

	/* ___________________________________________________________________ */
	/*                                                                     */
	/* C O N S T R U C T O R S                                             */
	/* ___________________________________________________________________ */

	/**
	 * Constructs a new CalcMethodBean 
	 * <p>
	 * @bllBeanConstructor CalcMethodBean()
	 */
	public CalcMethodBean() throws FrontlineException
	{
		// SQL_TABLE_NAME is assigned after super() returns, so nothing run by the superclass
		// constructor sees "CalcMethod" in it.
		super();
		SQL_TABLE_NAME = "CalcMethod";
	}

	/**
	 * Constructs a new CalcMethodBean under a given
	 * {@link FlContext FrontLine Context}.
	 * <p>
	 * @bllBeanConstructor CalcMethodBean()
	 * @param flContext   the context used for database access
	 */
	public CalcMethodBean(FlContext flContext) throws FrontlineException
	{
		super();
		SQL_TABLE_NAME = "CalcMethod";
		context  = flContext;
	}

	/**
	 * Constructs a new CalcMethodBean under a given
	 * {@link HttpSession http session}.
	 * <p>
	 * @bllBeanConstructor CalcMethodBean()
	 * @param session   an http session
	 */
	public CalcMethodBean(HttpSession session) throws FrontlineException
	{
		super();
		SQL_TABLE_NAME = "CalcMethod";
		this.session = session;
		// The session is stored and initializeContext runs before any row is read in the
		// constructors built the same way.
		initializeContext(session);
	}

	/**
	 * Constructs a new CalcMethodBean and pre-initializes it
	 * with a row from the database.
	 * <p>
	 * @bllBeanConstructor CalcMethodBean(ID)
	 * @param ID          String  ID of the row to read from table CalcMethod
	 * @param flContext   {@link FlContext Front line context} used for database access
	 */
	public CalcMethodBean(String ID, FlContext flContext) throws FrontlineException, AccessDeniedException
	{
		super();
		SQL_TABLE_NAME = "CalcMethod";
		context  = flContext;
		// The FrontlineException is replaced by a new one carrying the ID and the original
		// message. The original exception is not attached as the cause, so only its message is
		// kept.
		try { populateFromID(ID); }
		catch (FrontlineException e) { throw new FrontlineException("[CalcMethodBean.populateFromID()] unable to initialize bean with id = " + ID + " (" + e.getMessage() + ")"); }
	}

	/**
	 * Constructs a new CalcMethodBean and pre-initializes it
	 * with a row from the database.
	 * <p>
	 * @bllBeanConstructor CalcMethodBean(ID)
	 * @param ID        String  ID of the row to read from table CalcMethod
	 * @param session   An http session
	 */
	public CalcMethodBean(String ID, HttpSession session) throws FrontlineException, AccessDeniedException
	{
		super();
		SQL_TABLE_NAME = "CalcMethod";
		this.session = session;
		initializeContext(session);
		// The session and context are set up first, so the row is read only after
		// initializeContext has run.
		try { populateFromID(ID); }
		catch (FrontlineException e) { throw new FrontlineException("[CalcMethodBean.populateFromID()] unable to initialize bean with id = " + ID + " (" + e.getMessage() + ")"); }
	}

	/**
	 * Constructs a new CalcMethodBean and pre-initializes it
	 * with a {@link ResultSet result set} issued from a simple SELECT
	 * against the database CalcMethod table.
	 * <p>
	 * @bllBeanConstructor CalcMethodBean(ResultSet)
	 * @param rs          ResultSet to use in initialization
	 * @param flContext   {@link FlContext Front line context} used for database access
	 */
	public CalcMethodBean(ResultSet rs, FlContext flContext) throws FrontlineException, AccessDeniedException
	{
		super();
		SQL_TABLE_NAME = "CalcMethod";
		context  = flContext;
		// An SQLException is logged and not rethrown. The constructor then returns a bean holding
		// whichever fields were read before the failure.
		try { populateFromRS(rs); }
		catch (SQLException e) { logger.error("Error populating from ResultSet CalcMethod ctor", e); }
	}

	/**
	 * Constructs a new CalcMethodBean and pre-initializes it
	 * with a {@link ResultSet result set} issued from a simple SELECT
	 * against the database CalcMethod table.
	 * <p>
	 * @bllBeanConstructor CalcMethodBean(ResultSet)
	 * @param rs        ResultSet to use in initialization
	 * @param session   An http session
	 */
	public CalcMethodBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException
	{
		super();
		SQL_TABLE_NAME = "CalcMethod";
		this.session = session;
		initializeContext(session);
		// Same handling as the FlContext variant: the failure is logged, and the bean is returned
		// partly filled.
		try { populateFromRS(rs); }
		catch (SQLException e) { logger.error("Error populating from ResultSet CalcMethod ctor", e); }
	}

	/* ___________________________________________________________________ */
	/*                                                                     */
	/* L I S T                                                             */
	/* ___________________________________________________________________ */

	/**
	 * Get a collection of all CalcMethodBean
	 * <p>
	 * @bllBeanMethod list(FlContext flContext)
	 * @return          a collection of CalcMethodBean from database
	 */
	public static Vector list(FlContext flContext) throws SyntaxException, FrontlineException
	{
		// Every list overload forwards with the table name "CalcMethod" and fills each missing
		// option with null, 0, 0 or false. The (String[][]) cast gives the null query a definite
		// type for overload resolution.
		return list(flContext,"CalcMethod", (String[][])null, null, 0, 0, false);
	}

	/**
	 * Get a page of all CalcMethodBean
	 * <p>
	 * @bllBeanMethod list(FlContext flContext startIndex, nbEntry)
	 * @param startIndex    int : the starting index of the recordset (used for paging)
	 * @param nbEntry       int : the number of entries requested
	 * @return          a collection of CalcMethodBean from database
	 */
	public static Vector list(FlContext flContext, int startIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		// startIndex and nbEntry are passed on unchanged; only the overloads without them supply
		// 0, 0.
		return list(flContext,"CalcMethod", (String[][])null, null, startIndex, nbEntry, false);
	}

	/**
	 * Get a collection of CalcMethodBean corresponding to a query
	 * <p>
	 * @bllBeanMethod list(FlContext flContext query)
	 * @param query     An array of String = { field name, value, comparison operator }
	 * @return          a collection of CalcMethodBean from database, matching the query
	 */
	public static Vector list(FlContext flContext, String[][] query) throws SyntaxException, FrontlineException
	{
		return list(flContext,"CalcMethod", query,  null, 0, 0, false);
	}

	/**
	 * List generic (equivalent to the SQL select operator with orderBy option).
	 * <P>
	 * @param query         String[][]  : An array of String = { field name, value, comparison operator }
	 * @param orderBy       String[]    : A list of field names to order by
	 * @return              a collection of CalcMethodBean from database, based on the specified criteria
	 */
	public static Vector list(FlContext flContext, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException
	{
		return list(flContext,"CalcMethod",query, orderBy, 0, 0, false);
	}

	/**
	 * List generic (equivalent to the SQL select operator with orderBy and startIndex option)
	 * <P>
	 * @param query         String[][]  : An array of String = { field name, value, comparison operator }
	 * @param orderBy       String[] :  A list of field names to order by
	 * @param startIndex    int : the starting index of the recordset (used for paging).
	 * @param nbEntry		int : the number of entries requested
	 * @return              a collection of CalcMethodBean from database, based on the specified criteria
	 */
	public static Vector list(FlContext flContext, String[][] query, String[] orderBy, int startIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return list(flContext,"CalcMethod", query, orderBy, startIndex, nbEntry, false);
	}

	/**
	 * List generic (equivalent to the SQL select operator with orderBy and startIndex option)
	 * <P>
	 * @param query         String[][]  : An array of String = { field name, value, comparison operator }
	 * @param orderBy       String[] :  A list of field names to order by
	 * @param startIndex    int : the starting index of the recordset (used for paging).
	 * @param nbEntry		int : the number of entries requested
	 * @param andThenOr     boolean : how the query entries are combined
	 * @return              a collection of CalcMethodBean from database, based on the specified criteria
	 */
	public static Vector list(FlContext flContext, String[][] query, String[] orderBy, int startIndex , int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		// Passes every argument through and only adds the table name.
		return list(flContext,"CalcMethod", query, orderBy, startIndex, nbEntry, andThenOr);
	}

	/**
	 * List generic (equivalent to the SQL select operator with orderBy option)
	 * <P>
	 * @param query         String[][]  : An array of String = { field name, value, comparison operator }
	 * @param orderBy       String[] :  A list of field names to order by
	 * @param andThenOr     boolean : how the query entries are combined
	 * @return              a collection of CalcMethodBean from database, based on the specified criteria
	 */
	public static Vector list(FlContext flContext, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return list(flContext,"CalcMethod", query, orderBy, 0, 0, andThenOr);
	}

	/**
	 * List generic (equivalent to the SQL select operator with startIndex option)
	 * <P>
	 * @param query         String[][]  : An array of String = { field name, value, comparison operator }
	 * @param startIndex    int : the starting index of the recordset (used for paging).
	 * @param nbEntry		int : the number of entries requested
	 * @return              a collection of CalcMethodBean from database, based on the specified criteria
	 */
	public static Vector list(FlContext flContext, String[][] query, int startIndex , int nbEntry) throws SyntaxException, FrontlineException
	{
		return list(flContext,"CalcMethod", query,  null, startIndex, nbEntry, false);
	}

	/**
	 * List generic (equivalent to the SQL select operator with startIndex option)
	 * <P>
	 * @param query         String[][]  : An array of String = { field name, value, comparison operator }
	 * @param startIndex    int : the starting index of the recordset (used for paging).
	 * @param nbEntry		int : the number of entries requested
	 * @param andThenOr     boolean : how the query entries are combined
	 * @return              a collection of CalcMethodBean from database, based on the specified criteria
	 */
	public static Vector list(FlContext flContext, String[][] query, int startIndex , int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return list(flContext,"CalcMethod", query,  null, startIndex, nbEntry, andThenOr);
	}

	/**
	 * List generic (equivalent to the SQL select without orderBy or startIndex option)
	 * <p>
	 * @param query         String[][]  : An array of String = { field name, value, comparison operator }
	 * @param andThenOr     boolean : how the query entries are combined
	 * @return              a collection of CalcMethodBean from database, based on the specified criteria
	 */
	public static Vector list(FlContext flContext, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return list(flContext,"CalcMethod", query,  null, 0, 0, andThenOr);
	}

	/**
	 * List generic (equivalent to the SQL select operator with orderBy option).
	 * <P>
	 * @param orderBy       String[]    A list of field names to order by
	 * @return              a collection of CalcMethodBean from database, based on the specified criteria
	 */
	public static Vector list(FlContext flContext, String[] orderBy) throws SyntaxException, FrontlineException
	{
		return list(flContext,"CalcMethod", (String[][])null, orderBy, 0, 0, false);
	}

	/**
	 * List generic (equivalent to the SQL select operator with orderBy and startIndex option)
	 * <P>
	 * @param orderBy       String[]    A list of field names to order by
	 * @param startIndex    int : the starting index of the recordset (used for paging).
	 * @param nbEntry		int : the number of entries requested
	 * @return              a collection of CalcMethodBean from database, based on the specified criteria
	 */
	public static Vector list(FlContext flContext, String[] orderBy, int startIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return list(flContext,"CalcMethod", (String[][])null, orderBy, startIndex, nbEntry, false);
	}

	/**
	 * Get a collection of all CalcMethodBean
	 * <p>
	 * @bllBeanMethod list(HttpSession session)
	 * @return          a collection of CalcMethodBean from database
	 */
	public static Vector list(HttpSession session) throws SyntaxException, FrontlineException
	{
		// The session overloads mirror the FlContext ones and pass the session on in place of a
		// context.
		return list(session,"CalcMethod", (String[][])null, null, 0, 0, false);
	}

	/**
	 * Get a page of all CalcMethodBean
	 * <p>
	 * @bllBeanMethod list(HttpSession session startIndex, nbEntry)
	 * @param startIndex    int : the starting index of the recordset (used for paging)
	 * @param nbEntry       int : the number of entries requested
	 * @return          a collection of CalcMethodBean from database
	 */
	public static Vector list(HttpSession session, int startIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return list(session,"CalcMethod", (String[][])null, null, startIndex, nbEntry, false);
	}

	/**
	 * Get a collection of CalcMethodBean corresponding to a query
	 * <p>
	 * @bllBeanMethod list(HttpSession session query)
	 * @param session   the session of the http-request
	 * @param query     An array of String = { field name, value, comparison operator }
	 * @return          a collection of CalcMethodBean from database, matching the query
	 */
	public static Vector list(HttpSession session, String[][] query) throws SyntaxException, FrontlineException
	{
		return list(session,"CalcMethod", query,  null, 0, 0, false);
	}

	/**
	 * List generic (equivalent to the SQL select operator with orderBy option).
	 * <P>
	 * @param session       HttpSession  : an http-session
	 * @param query         String[][]  : An array of String = { field name, value, comparison operator }
	 * @param orderBy       String[]    A list of field names to order by
	 * @return              a collection of CalcMethodBean from database, based on the specified criteria
	 */
	public static Vector list(HttpSession session, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException
	{
		return list(session,"CalcMethod",query, orderBy, 0, 0, false);
	}

	/**
	 * List generic (equivalent to the SQL select operator with orderBy and startIndex option)
	 * <P>
	 * @param session       HttpSession : an http-session
	 * @param query         String[][]  : An array of String = { field name, value, comparison operator }
	 * @param orderBy       String[] :  A list of field names to order by
	 * @param startIndex    int : the starting index of the recordset (used for paging).
	 * @param nbEntry		int : the number of entries requested
	 * @return              a collection of CalcMethodBean from database, based on the specified criteria
	 */
	public static Vector list(HttpSession session, String[][] query, String[] orderBy, int startIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return list(session,"CalcMethod", query, orderBy, startIndex, nbEntry, false);
	}

	/**
	 * List generic (equivalent to the SQL select operator with orderBy and startIndex option)
	 * <P>
	 * @param session       HttpSession : an http-session
	 * @param query         String[][]  : An array of String = { field name, value, comparison operator }
	 * @param orderBy       String[] :  A list of field names to order by
	 * @param startIndex    int : the starting index of the recordset (used for paging).
	 * @param nbEntry		int : the number of entries requested
	 * @param andThenOr     boolean : how the query entries are combined
	 * @return              a collection of CalcMethodBean from database, based on the specified criteria
	 */
	public static Vector list(HttpSession session, String[][] query, String[] orderBy, int startIndex , int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return list(session,"CalcMethod", query, orderBy, startIndex, nbEntry, andThenOr);
	}

	/**
	 * List generic (equivalent to the SQL select operator with orderBy option)
	 * <P>
	 * @param session       HttpSession : an http-session
	 * @param query         String[][]  : An array of String = { field name, value, comparison operator }
	 * @param orderBy       String[] :  A list of field names to order by
	 * @param andThenOr     boolean : how the query entries are combined
	 * @return              a collection of CalcMethodBean from database, based on the specified criteria
	 */
	public static Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return list(session,"CalcMethod", query, orderBy, 0, 0, andThenOr);
	}

	/**
	 * List generic (equivalent to the SQL select operator with startIndex option)
	 * <P>
	 * @param session       HttpSession : an http-session
	 * @param query         String[][]  : An array of String = { field name, value, comparison operator }
	 * @param startIndex    int : the starting index of the recordset (used for paging).
	 * @param nbEntry		int : the number of entries requested
	 * @return              a collection of CalcMethodBean from database, based on the specified criteria
	 */
	public static Vector list(HttpSession session, String[][] query, int startIndex , int nbEntry) throws SyntaxException, FrontlineException
	{
		return list(session,"CalcMethod", query,  null, startIndex, nbEntry, false);
	}

	/**
	 * List generic (equivalent to the SQL select operator with startIndex option)
	 * <P>
	 * @param session       HttpSession : an http-session
	 * @param query         String[][]  : An array of String = { field name, value, comparison operator }
	 * @param startIndex    int : the starting index of the recordset (used for paging).
	 * @param nbEntry		int : the number of entries requested
	 * @param andThenOr     boolean : how the query entries are combined
	 * @return              a collection of CalcMethodBean from database, based on the specified criteria
	 */
	public static Vector list(HttpSession session, String[][] query, int startIndex , int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return list(session,"CalcMethod", query,  null, startIndex, nbEntry, andThenOr);
	}

	/**
	 * List generic (equivalent to the SQL select without orderBy or startIndex option)
	 * <p>
	 * @param session       HttpSession : an http-session
	 * @param query         String[][]  : An array of String = { field name, value, comparison operator }
	 * @param andThenOr     boolean : how the query entries are combined
	 * @return              a collection of CalcMethodBean from database, based on the specified criteria
	 */
	public static Vector list(HttpSession session, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return list(session,"CalcMethod", query,  null, 0, 0, andThenOr);
	}

	/**
	 * List generic (equivalent to the SQL select operator with orderBy option).
	 * <P>
	 * @param session       HttpSession  : an http-session
	 * @param orderBy       String[]    A list of field names to order by
	 * @return              a collection of CalcMethodBean from database, based on the specified criteria
	 */
	public static Vector list(HttpSession session, String[] orderBy) throws SyntaxException, FrontlineException
	{
		return list(session,"CalcMethod", (String[][])null, orderBy, 0, 0, false);
	}

	/**
	 * List generic (equivalent to the SQL select operator with orderBy and startIndex option)
	 * <P>
	 * @param session       HttpSession  : an http-session
	 * @param orderBy       String[]    A list of field names to order by
	 * @param startIndex    int : the starting index of the recordset (used for paging).
	 * @param nbEntry		int : the number of entries requested
	 * @return              a collection of CalcMethodBean from database, based on the specified criteria
	 */
	public static Vector list(HttpSession session, String[] orderBy, int startIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return list(session,"CalcMethod", (String[][])null, orderBy, startIndex, nbEntry, false);
	}

	/* ___________________________________________________________________ */
	/*                                                                     */
	/* L I S T _ S U M M A R Y                                             */
	/* ___________________________________________________________________ */

	/**
	 * Get a summary of the CalcMethodBean with only specified fields
	 * <p>
	 * @bllBeanMethod listSummary(FlContext flContext fields)
	 * @param fields    A list of field names to obtain
	 * @return          a collection of CalcMethod rows from database
	 */
	public static Vector listSummary(FlContext flContext, String[] fields) throws SyntaxException, FrontlineException
	{
		// Goes to BasicBean.listSummary with the same defaults as list. It returns rows holding
		// only the requested fields, not CalcMethodBean instances.
		return BasicBean.listSummary(flContext,"CalcMethod", fields, (String[][])null, null, 0, 0, false);
	}

	/**
	 * Get a summary of the CalcMethodBean with only specified fields
	 * <p>
	 * @bllBeanMethod listSummary(FlContext flContext fields startIndex, nbEntry)
	 * @param fields    A list of field names to obtain
	 * @return          a collection of CalcMethod rows from database
	 */
	public static Vector listSummary(FlContext flContext, String[] fields, int startIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(flContext,"CalcMethod", fields, (String[][])null, null, startIndex, nbEntry, false);
	}

	/**
	 * Get a summary of the CalcMethodBean with only specified fields
	 * and on a specified query
	 * <p>
	 * @bllBeanMethod listSummary(FlContext flContext fields query)
	 * @param fields    A list of field names to obtain
	 * @param query     An array of String = { field name, value, comparison operator }
	 * @return          a collection of CalcMethod rows from database
	 */
	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(flContext,"CalcMethod", fields,query,  null, 0, 0, false);
	}

	/**
	 * Get a summary of the CalcMethodBean with only specified fields
	 * and on a specified query
	 * <p>
	 * @bllBeanMethod listSummary(FlContext flContext fields query orderBy)
	 * @param fields    A list of field names to obtain
	 * @param query     An array of String = { field name, value, comparison operator }
	 * @return          a collection of CalcMethod rows from database
	 */
	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(flContext,"CalcMethod", fields,query, orderBy, 0, 0, false);
	}

	/**
	 * Get a summary of the CalcMethodBean with only specified fields
	 * and on a specified query
	 * <p>
	 * @bllBeanMethod listSummary(FlContext flContext fields query orderBy startIndex, nbEntry)
	 * @param fields    A list of field names to obtain
	 * @param query     An array of String = { field name, value, comparison operator }
	 * @return          a collection of CalcMethod rows from database
	 */
	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy, int startIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(flContext,"CalcMethod", fields,query, orderBy, startIndex, nbEntry, false);
	}

	/**
	 * Get a summary of the CalcMethodBean with only specified fields
	 * and on a specified query
	 * <P>
	 * @bllBeanMethod listSummary(FlContext flContext fields query orderBy startIndex, nbEntry andThenOr)
	 * @param fields        A list of field names to obtain
	 * @return          a collection of CalcMethod rows from database
	 */
	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy, int startIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(flContext,"CalcMethod", fields,query, orderBy, startIndex, nbEntry, andThenOr);
	}

	/**
	 * Get a summary of the CalcMethodBean with only specified fields
	 * and on a specified query
	 * <P>
	 * @bllBeanMethod listSummary(FlContext flContext fields query orderBy andThenOr)
	 * @param fields        A list of field names to obtain
	 * @return          a collection of CalcMethod rows from database
	 */
	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(flContext,"CalcMethod", fields,query, orderBy, 0, 0, andThenOr);
	}

	/**
	 * Get a summary of the CalcMethodBean with only specified fields
	 * and on a specified query
	 * <P>
	 * @bllBeanMethod listSummary(FlContext flContext fields query startIndex, nbEntry)
	 * @param fields        A list of field names to obtain
	 * @return          a collection of CalcMethod rows from database
	 */
	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, int startIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(flContext,"CalcMethod", fields,query, null, startIndex, nbEntry, false);
	}

	/**
	 * Get a summary of the CalcMethodBean with only specified fields
	 * and on a specified query
	 * <P>
	 * @bllBeanMethod listSummary(FlContext flContext fields query startIndex, nbEntry andThenOr)
	 * @param fields        A list of field names to obtain
	 * @return          a collection of CalcMethod rows from database
	 */
	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, int startIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(flContext,"CalcMethod", fields,query, null, startIndex, nbEntry, andThenOr);
	}

	/**
	 * Get a summary of the CalcMethodBean with only specified fields
	 * and on a specified query
	 * <P>
	 * @bllBeanMethod listSummary(FlContext flContext fields query andThenOr)
	 * @param fields        A list of field names to obtain
	 * @return          a collection of CalcMethod rows from database
	 */
	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(flContext,"CalcMethod", fields,query, null, 0, 0, andThenOr);
	}

	/**
	 * Get a summary of the CalcMethodBean with only specified fields
	 * <p>
	 * @bllBeanMethod listSummary(FlContext flContext fields orderBy)
	 * @param fields    A list of field names to obtain
	 * @param orderBy   A list of field names to order by
	 * @return          a collection of CalcMethod rows from database
	 */
	public static Vector listSummary(FlContext flContext, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(flContext,"CalcMethod", fields,(String[][])null, orderBy, 0, 0, false);
	}

	/**
	 * Get a summary of the CalcMethodBean with only specified fields
	 * <p>
	 * @bllBeanMethod listSummary(FlContext flContext fields orderBy startIndex, nbEntry)
	 * @param fields    A list of field names to obtain
	 * @param orderBy   A list of field names to order by
	 * @return          a collection of CalcMethod rows from database
	 */
	public static Vector listSummary(FlContext flContext, String[] fields, String[] orderBy, int startIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(flContext,"CalcMethod", fields,(String[][])null, orderBy, startIndex, nbEntry, false);
	}

	/**
	 * Get a summary of the CalcMethodBean with only specified fields
	 * <p>
	 * @bllBeanMethod listSummary(HttpSession session fields)
	 * @param session   the session of the http-request
	 * @param fields    A list of field names to obtain
	 * @return          a collection of CalcMethod rows from database
	 */
	public static Vector listSummary(HttpSession session, String[] fields) throws SyntaxException, FrontlineException
	{
		// Session form of the summary list, with the same null, 0, 0 and false defaults.
		return BasicBean.listSummary(session,"CalcMethod", fields,(String[][])null,  null, 0, 0, false);
	}

	/**
	 * Get a summary of the CalcMethodBean with only specified fields
	 * <P>
	 * @bllBeanMethod listSummary(HttpSession session fields startIndex, nbEntry)
	 * @param session   the session of the http-request
	 * @param fields    A list of field names to obtain
	 * @return          a collection of CalcMethod rows from database
	 */
	public static Vector listSummary(HttpSession session, String[] fields, int startIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(session,"CalcMethod", fields,(String[][])null, null, startIndex, nbEntry, false);
	}

	/**
	 * Get a summary of the CalcMethodBean with only specified fields
	 * and on a specified query
	 * <p>
	 * @bllBeanMethod listSummary(HttpSession session fields query)
	 * @param session   the session of the http-request
	 * @param fields    A list of field names to obtain
	 * @return          a collection of CalcMethod rows from database
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(session,"CalcMethod", fields,query,  null, 0, 0, false);
	}

	/**
	 * Get a summary of the CalcMethodBean with only specified fields
	 * and on a specified query
	 * <p>
	 * @bllBeanMethod listSummary(HttpSession session fields query orderBy)
	 * @param session   the session of the http-request
	 * @param fields    A list of field names to obtain
	 * @return          a collection of CalcMethod rows from database
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(session,"CalcMethod", fields,query, orderBy, 0, 0, false);
	}

	/**
	 * Get a summary of the CalcMethodBean with only specified fields
	 * and on a specified query
	 * <p>
	 * @bllBeanMethod listSummary(HttpSession session fields query orderBy startIndex, nbEntry)
	 * @param session   the session of the http-request
	 * @param fields    A list of field names to obtain
	 * @return          a collection of CalcMethod rows from database
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int startIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(session,"CalcMethod", fields,query, orderBy, startIndex, nbEntry, false);
	}

	/**
	 * Get a summary of the CalcMethodBean with only specified fields
	 * and on a specified query
	 * <P>
	 * @bllBeanMethod listSummary(HttpSession session fields query orderBy startIndex, nbEntry andThenOr)
	 * @param session   the session of the http-request
	 * @param fields    A list of field names to obtain
	 * @return          a collection of CalcMethod rows from database
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int startIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(session,"CalcMethod", fields,query, orderBy, startIndex, nbEntry, andThenOr);
	}

	/**
	 * Get a summary of the CalcMethodBean with only specified fields
	 * and on a specified query
	 * <P>
	 * @bllBeanMethod listSummary(HttpSession session fields query orderBy andThenOr)
	 * @param session   the session of the http-request
	 * @param fields    A list of field names to obtain
	 * @return          a collection of CalcMethod rows from database
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(session,"CalcMethod", fields,query, orderBy, 0, 0, andThenOr);
	}

	/**
	 * Get a summary of the CalcMethodBean with only specified fields
	 * and on a specified query
	 * <P>
	 * @bllBeanMethod listSummary(HttpSession session fields query startIndex, nbEntry)
	 * @param session   the session of the http-request
	 * @param fields    A list of field names to obtain
	 * @return          a collection of CalcMethod rows from database
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int startIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(session,"CalcMethod", fields,query, null, startIndex, nbEntry, false);
	}

	/**
	 * Get a summary of the CalcMethodBean with only specified fields
	 * and on a specified query
	 * <P>
	 * @bllBeanMethod listSummary(HttpSession session fields query startIndex, nbEntry andThenOr)
	 * @param session   the session of the http-request
	 * @param fields    A list of field names to obtain
	 * @return          a collection of CalcMethod rows from database
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int startIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(session,"CalcMethod", fields,query, null, startIndex, nbEntry, andThenOr);
	}

	/**
	 * Get a summary of the CalcMethodBean with only specified fields
	 * and on a specified query
	 * <P>
	 * @bllBeanMethod listSummary(HttpSession session fields query andThenOr)
	 * @param session   the session of the http-request
	 * @param fields    A list of field names to obtain
	 * @return          a collection of CalcMethod rows from database
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(session,"CalcMethod", fields,query, null, 0, 0, andThenOr);
	}

	/**
	 * Get a summary of the CalcMethodBean with only specified fields
	 * <p>
	 * @bllBeanMethod listSummary(HttpSession session fields orderBy)
	 * @param session   the session of the http-request
	 * @param fields    A list of field names to obtain
	 * @param orderBy   A list of field names to order by
	 * @return          a collection of CalcMethod rows from database
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(session,"CalcMethod", fields,(String[][])null, orderBy, 0, 0, false);
	}

	/**
	 * Get a summary of the CalcMethodBean with only specified fields
	 * <p>
	 * @bllBeanMethod listSummary(HttpSession session fields orderBy startIndex, nbEntry)
	 * @param session   the session of the http-request
	 * @param fields    A list of field names to obtain
	 * @param orderBy   A list of field names to order by
	 * @return          a collection of CalcMethod rows from database
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy, int startIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(session,"CalcMethod", fields,(String[][])null, orderBy, startIndex, nbEntry, false);
	}

	/* ___________________________________________________________________ */
	/*                                                                     */
	/* P R E    /    P O S T    D E L E T E                                */
	/* ___________________________________________________________________ */

	/**
	 * Hook run before deleting; does nothing here.
	 */
	@Override
	protected void preDelete() throws FrontlineException
	{
	}

	/**
	 * Hook run after deleting; does nothing here.
	 */
	@Override
	protected void postDelete() throws FrontlineException
	{
	}

	/* ___________________________________________________________________ */
	/*                                                                     */
	/* P R E    /    P O S T    S A V E                                    */
	/* ___________________________________________________________________ */

	/**
	 * Hook run before saving; does nothing here.
	 */
	@Override
	protected void preSave() throws FrontlineException
	{
	}

	/**
	 * Hook run after saving; does nothing here.
	 */
	@Override
	protected void postSave() throws FrontlineException
	{
	}

	/* ___________________________________________________________________ */
	/*                                                                     */
	/* P R E    /    P O S T    L O A D                                    */
	/* ___________________________________________________________________ */

	/**
	 * Hook run before loading; does nothing here.
	 */
	@Override
	protected void preLoad() throws FrontlineException
	{
	}

	/**
	 * Hook run after loading; does nothing here.
	 */
	@Override
	protected void postLoad() throws FrontlineException
	{
	}

	/* ___________________________________________________________________ */
	/*                                                                     */
	/* P O P U L A T E                                                     */
	/* ___________________________________________________________________ */

	/**
	 * Populates the bean's non-mandatory fields from a request through 
	 * {@link HttpServletRequest#getParameter(String) getParameter(String)} 
	 * calls (/!\ doesn't include mandatory columns, e.g. PK)
	 * <p>
	 * Parameter names are the column names.
	 * <p>
	 * @param request {@link HttpServletRequest}
	 * @exception FrontlineException problem reading data in request
	 */
	@Override
	public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException
	{
		// Only CmeCode, CmeProvider and CmeClassName are read. The ID, creator, modifier, date,
		// Mbm and Mbs columns are never set from the request.
		Enumeration names           = request.getParameterNames();
		String multivalSeparator    = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
		if (multivalSeparator == null)
			multivalSeparator = "|";
		Vector presentFields        = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);

		// read request parameters names 
		Vector attributeNames = new Vector();
		// An Enumeration can be walked only once, so the names are copied into a Vector for the
		// repeated contains checks below.
		while (names.hasMoreElements())
			attributeNames.addElement(names.nextElement());

		// CmeCode
		if (attributeNames.contains("CmeCode"))
		{
			// A parameter that is sent blank or as spaces only clears the field to null; a value
			// such as "  X1 " is stored as "X1".
			String param = Utils.translateParam(context,request.getParameter("CmeCode")).trim();
			cmeCode      = param.equals("") ? null : param;
		}
		else if (presentFields.contains("CmeCode"))
		{
			// Reached when the field is listed in $$presentFields but not sent as a parameter, and
			// the field is then cleared. A field that is neither sent nor listed keeps its current
			// value.
			cmeCode      = null;
		}

		// CmeProvider
		if (attributeNames.contains("CmeProvider"))
		{
			String param = Utils.translateParam(context,request.getParameter("CmeProvider")).trim();
			cmeProvider  = param.equals("") ? null : param;
		}
		else if (presentFields.contains("CmeProvider"))
		{
			cmeProvider  = null;
		}

		// CmeClassName
		if (attributeNames.contains("CmeClassName"))
		{
			String param  = Utils.translateParam(context,request.getParameter("CmeClassName")).trim();
			cmeClassName  = param.equals("") ? null : param;
		}
		else if (presentFields.contains("CmeClassName"))
		{
			cmeClassName  = null;
		}
	}

	/* ___________________________________________________________________ */
	/*                                                                     */
	/* P O P U L A T E                                                     */
	/* ___________________________________________________________________ */

	/**
	 * @see com.miriro.frontline.BasicBean#populateStandardsFromRS(ResultSet)
	 * @param rs the result set positioned on a CalcMethod row
	 */
	@Override
	public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException
	{
		//___________________________________________________________
		// MANDATORY columns
		//
		cmeID = rs.getString("CmeID");
		// Trimming leaves a blank column as "" rather than null. The getters later treat "" as
		// unset, reset it to null and throw.
		cmeID = cmeID == null ? null : cmeID.trim();

		cmeCreID = rs.getString("CmeCreID");
		cmeCreID = cmeCreID == null ? null : cmeCreID.trim();

		cmeModID = rs.getString("CmeModID");
		cmeModID = cmeModID == null ? null : cmeModID.trim();

		// An SQL NULL stays null, and getCmeCrDt and getCrDt then report the field as not
		// initialized.
		cmeCrDt = rs.getTimestamp("CmeCrDt");

		cmeUpd = rs.getTimestamp("CmeUpd");

		// ResultSet.getInt returns 0 for SQL NULL, so wasNull is checked to store the
		// Integer.MIN_VALUE sentinel instead. Without it, a NULL column would read back as 0 and
		// then be saved as 0.
		cmeMbm = rs.getInt("CmeMbm");
		if (rs.wasNull())
			cmeMbm = Integer.MIN_VALUE;

		// Same NULL handling as CmeMbm: an SQL NULL here becomes Integer.MIN_VALUE, not 0.
		cmeMbs = rs.getInt("CmeMbs");
		if (rs.wasNull())
			cmeMbs = Integer.MIN_VALUE;

		//___________________________________________________________
		// EXTRA-STANDARD columns
		//
		cmeCode = rs.getString("CmeCode");
		// As with the mandatory strings, a value made only of spaces becomes "" here, not null.
		cmeCode = cmeCode == null ? null : cmeCode.trim();

		cmeProvider = rs.getString("CmeProvider");
		cmeProvider = cmeProvider == null ? null : cmeProvider.trim();

		cmeClassName = rs.getString("CmeClassName");
		cmeClassName = cmeClassName == null ? null : cmeClassName.trim();
	}

	/* ___________________________________________________________________ */
	/*                                                                     */
	/* S A V E                                                             */
	/* ___________________________________________________________________ */

	/**
	 * Part of the save() method. Adds the Mbm, Mbs and non standard
	 * columns with their SQL-formatted values.
	 * <p>
	 * @param columnNames  Names of columns to be saved
	 * @param columnValues Values to be saved
	 * @exception FrontlineException anything goes wrong
	 */
	@Override
	protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException
	{
		// columnNames and columnValues are parallel. Every name added here is followed by exactly
		// one value, so the two vectors stay the same length and in the same order. Only Mbm, Mbs
		// and the extra-standard columns are added here; the ID, creator, modifier and date
		// columns are not.
		columnNames.addElement("CmeMbm");
		// Integer.MIN_VALUE is written as the unquoted SQL literal null, so that int can never be
		// stored in CmeMbm as a number. Any other int, e.g. -5, goes in as the text "-5".
		if (cmeMbm == Integer.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(cmeMbm));

		columnNames.addElement("CmeMbs");
		// Same sentinel rule as CmeMbm: Integer.MIN_VALUE is saved as SQL null.
		if (cmeMbs == Integer.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(cmeMbs));

		//___________________________________________________________
		// EXTRA-STANDARD columns
		//
		columnNames.addElement("CmeCode");
		// A null string becomes the bare literal null, and any other value goes through
		// Utils.formatToSQL. The entries in columnValues are therefore ready-made SQL text, not
		// raw data.
		if (cmeCode == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, cmeCode));

		columnNames.addElement("CmeProvider");
		if (cmeProvider == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, cmeProvider));

		columnNames.addElement("CmeClassName");
		if (cmeClassName == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, cmeClassName));
	}

	/* ___________________________________________________________________ */
	/*                                                                     */
	/* S E T   /   G E T   M E T H O D S                                   */
	/* ___________________________________________________________________ */

	/**
	 * Sets the cmeID field, it acts like a primary key
	 * <p>
	 * @param cmeID string  the ID of the record in CalcMethod
	 */
	public void setCmeID(String cmeID)
	{
		// Blank or whitespace-only input is stored as null, never as "". Through the setters, "
		// A1 " becomes "A1".
		if (cmeID == null || "".equals(cmeID.trim()))
				this.cmeID = null;
		else    this.cmeID = cmeID.trim();
	}

	/**
	 * Gets the cmeID field, it acts like a primary key
	 * <p>
	 * @return String The cmeID
	 * @exception FieldNotInitializedException Field cmeID is not initialized
	 */
	public String getCmeID() throws FieldNotInitializedException
	{
		if (cmeID == null || "".equals(cmeID))
		{
			// Resetting "" to null before throwing normalises a blank value read by
			// populateStandardsFromRS on first access. This getter never returns "" or null.
			cmeID = null;
			throw new FieldNotInitializedException("CmeID");
		}
		else return cmeID;
	}

	/**
	 * follows prototype documented in abstract superclass
	 * @param id the ID of the record in CalcMethod
	 */
	@Override
	public void setID(String id)
	{
		// setID and setCmeID write the same field with the same trimming, so a value set through
		// either name is read back by both getID and getCmeID.
		if (id == null || "".equals(id.trim()))
				this.cmeID = null;
		else    this.cmeID = id.trim();
	}

	/**
	 * follows prototype documented in abstract superclass
	 * @return String The cmeID
	 * @exception FieldNotInitializedException Field cmeID is not initialized
	 */
	@Override
	public String getID() throws FieldNotInitializedException
	{
		// Same check and reset as getCmeID, applied to the same field.
		if (cmeID == null || "".equals(cmeID))
		{
			cmeID = null;
			throw new FieldNotInitializedException("CmeID");
		}
		else return cmeID;
	}

	/**
	 * Sets the cmeCreID field, it acts like the document creator.
	 * <p>
	 * @param cmeCreID string  the ID of the creator
	 */
	public void setCmeCreID(String cmeCreID)
	{
		if (cmeCreID == null || "".equals(cmeCreID.trim()))
				this.cmeCreID = null;
		else    this.cmeCreID = cmeCreID.trim();
	}

	/**
	 * Gets the cmeCreID field, it acts like the document creator.
	 * <p>
	 * @return String The cmeCreID
	 * @exception FieldNotInitializedException Field cmeCreID is not initialized
	 */
	public String getCmeCreID() throws FieldNotInitializedException
	{
		if (cmeCreID == null || "".equals(cmeCreID))
		{
			cmeCreID = null;
			throw new FieldNotInitializedException("CmeCreID");
		}
		else return cmeCreID;
	}

	/**
	 * follows prototype documented in abstract superclass
	 * @param userID the ID of the creator
	 */
	@Override
	protected void setCreID(String userID)
	{
		// Writes the same cmeCreID field as setCmeCreID, with the same blank-to-null rule.
		if (userID == null || "".equals(userID.trim()))
				this.cmeCreID = null;
		else    this.cmeCreID = userID.trim();
	}

	/**
	 * follows prototype documented in abstract superclass
	 * @return String The cmeCreID
	 * @exception FieldNotInitializedException Field cmeCreID is not initialized
	 */
	@Override
	public String getCreID() throws FieldNotInitializedException
	{
		// Same check and reset as getCmeCreID, applied to the same field.
		if (cmeCreID == null || "".equals(cmeCreID))
		{
			cmeCreID = null;
			throw new FieldNotInitializedException("CmeCreID");
		}
		else return cmeCreID;
	}

	/**
	 * Sets the cmeModID field, it acts like the document last modifier.
	 * <p>
	 * @param cmeModID string  the ID of the last modifier
	 */
	public void setCmeModID(String cmeModID)
	{
		if (cmeModID == null || "".equals(cmeModID.trim()))
				this.cmeModID = null;
		else    this.cmeModID = cmeModID.trim();
	}

	/**
	 * Gets the cmeModID field, it acts like the document last modifier.
	 * <p>
	 * @return String The cmeModID
	 * @exception FieldNotInitializedException Field cmeModID is not initialized
	 */
	public String getCmeModID() throws FieldNotInitializedException
	{
		if (cmeModID == null || "".equals(cmeModID))
		{
			cmeModID = null;
			throw new FieldNotInitializedException("CmeModID");
		}
		else return cmeModID;
	}

	/**
	 * follows prototype documented in abstract superclass
	 * @param modID the ID of the last modifier
	 */
	@Override
	protected void setModID(String modID)
	{
		// Writes the same cmeModID field as setCmeModID, with the same blank-to-null rule.
		if (modID == null || "".equals(modID.trim()))
				this.cmeModID = null;
		else    this.cmeModID = modID.trim();
	}

	/**
	 * follows prototype documented in abstract superclass
	 * @return String The cmeModID
	 * @exception FieldNotInitializedException Field cmeModID is not initialized
	 */
	@Override
	public String getModID() throws FieldNotInitializedException
	{
		// Same check and reset as getCmeModID, applied to the same field.
		if (cmeModID == null || "".equals(cmeModID))
		{
			cmeModID = null;
			throw new FieldNotInitializedException("CmeModID");
		}
		else return cmeModID;
	}

	/**
	 * Sets the cmeCrDt field, it acts like the document create date or date of entry.
	 * <p>
	 * @param cmeCrDt date  the creation date of the record in CalcMethod
	 */
	public void setCmeCrDt(Date cmeCrDt)
	{
			// There is no null check: passing null marks the date unset, and getCmeCrDt then
			// throws. The Date is kept by reference, so later changes to the caller's object show
			// through here.
			this.cmeCrDt = cmeCrDt;
	}

	/**
	 * Gets the cmeCrDt field, it acts like the document create date or date of entry.
	 * <p>
	 * @return Date The cmeCrDt
	 * @exception FieldNotInitializedException Field cmeCrDt is not initialized
	 */
	public Date getCmeCrDt() throws FieldNotInitializedException
	{
		if (cmeCrDt == null)
			throw new FieldNotInitializedException("CmeCrDt");
		else return cmeCrDt;
	}

	/**
	 * follows prototype documented in abstract superclass
	 * @param crDt the creation date
	 */
	@Override
	protected void setCrDt(Date crDt)
	{
			// Same field as setCmeCrDt, and null likewise marks it unset.
			this.cmeCrDt = crDt;
	}

	/**
	 * follows prototype documented in abstract superclass
	 * @return Date The cmeCrDt
	 * @exception FieldNotInitializedException Field cmeCrDt is not initialized
	 */
	@Override
	public Date getCrDt() throws FieldNotInitializedException
	{
		if (cmeCrDt == null)
			throw new FieldNotInitializedException("CmeCrDt");
		else return cmeCrDt;
	}

	/**
	 * Sets the cmeUpd field, it acts like the document last update date.
	 * <p>
	 * @param cmeUpd date  the last update date of the record in CalcMethod
	 */
	public void setCmeUpd(Date cmeUpd)
	{
			// There is no null check: passing null marks the date unset, and getCmeUpd then
			// throws. The Date is kept by reference.
			this.cmeUpd = cmeUpd;
	}

	/**
	 * Gets the cmeUpd field, it acts like the document last update date.
	 * <p>
	 * @return Date The cmeUpd
	 * @exception FieldNotInitializedException Field cmeUpd is not initialized
	 */
	public Date getCmeUpd() throws FieldNotInitializedException
	{
		if (cmeUpd == null)
			throw new FieldNotInitializedException("CmeUpd");
		else return cmeUpd;
	}

	/**
	 * follows prototype documented in abstract superclass
	 * @param upd the last update date
	 */
	@Override
	protected void setUpd(Date upd)
	{
			// Same field as setCmeUpd, and null likewise marks it unset.
			this.cmeUpd = upd;
	}

	/**
	 * follows prototype documented in abstract superclass
	 * @return Date The cmeUpd
	 * @exception FieldNotInitializedException Field cmeUpd is not initialized
	 */
	@Override
	public Date getUpd() throws FieldNotInitializedException
	{
		if (cmeUpd == null)
			throw new FieldNotInitializedException("CmeUpd");
		else return cmeUpd;
	}

	/**
	 * Sets the cmeMbm field (Integer.MIN_VALUE means not set).
	 * <p>
	 * @param cmeMbm int  the MBM value
	 */
	public void setCmeMbm(int cmeMbm)
	{
			// Any int is accepted. Passing Integer.MIN_VALUE clears the field: the getters then
			// throw and saveStandards writes SQL null.
			this.cmeMbm = cmeMbm;
	}

	/**
	 * Gets the cmeMbm field.
	 * <p>
	 * @return int The MBM
	 * @exception FieldNotInitializedException Field CMEMBM is not initialized (no value assigned)
	 */
	public int getCmeMbm() throws FieldNotInitializedException
	{
			// Integer.MIN_VALUE is the only value treated as unset; 0 and negative values are
			// returned normally.
			if (cmeMbm != Integer.MIN_VALUE) return cmeMbm;
			else throw new FieldNotInitializedException("CmeMbm");
	}

	/**
	 * Sets the cmeMbm field.
	 * <p>
	 * @param mbm the MBM value
	 */
	protected void setMbm(int mbm)
	{
			// Same field as setCmeMbm, and Integer.MIN_VALUE likewise clears it.
			this.cmeMbm = mbm;
	}

	/**
	 * Gets the cmeMbm field.
	 * <p>
	 * @return int the MBM
	 * @exception FieldNotInitializedException Field CMEMBM is not initialized (no value assigned)
	 */
	public int getMbm() throws FieldNotInitializedException
	{
			if (cmeMbm != Integer.MIN_VALUE) return cmeMbm;
			else throw new FieldNotInitializedException("CmeMbm");
	}

	/**
	 * Sets the cmeMbs field (Integer.MIN_VALUE means not set).
	 * <p>
	 * @param cmeMbs int  the MBS value
	 */
	public void setCmeMbs(int cmeMbs)
	{
			// Any int is accepted. Passing Integer.MIN_VALUE clears the field, and saveStandards
			// then writes SQL null.
			this.cmeMbs = cmeMbs;
	}

	/**
	 * Gets the cmeMbs field.
	 * <p>
	 * @return int The MBS
	 * @exception FieldNotInitializedException Field CMEMBS is not initialized (no value assigned)
	 */
	public int getCmeMbs() throws FieldNotInitializedException
	{
			// Integer.MIN_VALUE is the only value treated as unset; 0 and negative values are
			// returned normally.
			if (cmeMbs != Integer.MIN_VALUE) return cmeMbs;
			else throw new FieldNotInitializedException("CmeMbs");
	}

	/**
	 * Sets the cmeMbs field.
	 * <p>
	 * @param mbs the MBS value
	 */
	protected void setMbs(int mbs)
	{
			// Same field as setCmeMbs, and Integer.MIN_VALUE likewise clears it.
			this.cmeMbs = mbs;
	}

	/**
	 * Gets the cmeMbs field.
	 * <p>
	 * @return int the MBS
	 * @exception FieldNotInitializedException Field CMEMBS is not initialized (no value assigned)
	 */
	public int getMbs() throws FieldNotInitializedException
	{
			if (cmeMbs != Integer.MIN_VALUE) return cmeMbs;
			else throw new FieldNotInitializedException("CmeMbs");
	}

	/**
	 * Sets the cmeCode field.
	 * <p>
	 * @param cmeCode string  the code of the calculation method
	 */
	public void setCmeCode(String cmeCode)
	{
		// Same normalisation as the ID setters: "  ABC " becomes "ABC", and "   " becomes null.
		if (cmeCode == null	|| "".equals(cmeCode.trim()))
				this.cmeCode = null;
		else    this.cmeCode = cmeCode.trim();
	}

	/**
	 * Gets the cmeCode field.
	 * <p>
	 * @return String The cmeCode
	 * @exception FieldNotInitializedException Field cmeCode is not initialized
	 */
	public String getCmeCode() throws FieldNotInitializedException
	{
		// A "" left by populateStandardsFromRS is reset to null here before the exception is
		// thrown.
		if (cmeCode == null || "".equals(cmeCode))
		{
			cmeCode = null;
			throw new FieldNotInitializedException("CmeCode");
		}
		else return cmeCode;
	}

	/**
	 * Sets the cmeProvider field.
	 * <p>
	 * @param cmeProvider string  the provider of the calculation method
	 */
	public void setCmeProvider(String cmeProvider)
	{
		// A blank or spaces-only provider is stored as null, otherwise the trimmed text.
		if (cmeProvider == null	|| "".equals(cmeProvider.trim()))
				this.cmeProvider = null;
		else    this.cmeProvider = cmeProvider.trim();
	}

	/**
	 * Gets the cmeProvider field.
	 * <p>
	 * @return String The cmeProvider
	 * @exception FieldNotInitializedException Field cmeProvider is not initialized
	 */
	public String getCmeProvider() throws FieldNotInitializedException
	{
		if (cmeProvider == null || "".equals(cmeProvider))
		{
			cmeProvider = null;
			throw new FieldNotInitializedException("CmeProvider");
		}
		else return cmeProvider;
	}

	/**
	 * Sets the cmeClassName field.
	 * <p>
	 * @param cmeClassName string  the class name of the calculation method
	 */
	public void setCmeClassName(String cmeClassName)
	{
		// A blank or spaces-only class name is stored as null, otherwise the trimmed text.
		if (cmeClassName == null || "".equals(cmeClassName.trim()))
				this.cmeClassName = null;
		else    this.cmeClassName = cmeClassName.trim();
	}

	/**
	 * Gets the cmeClassName field.
	 * <p>
	 * @return String The cmeClassName
	 * @exception FieldNotInitializedException Field cmeClassName is not initialized
	 */
	public String getCmeClassName() throws FieldNotInitializedException
	{
		if (cmeClassName == null || "".equals(cmeClassName))
		{
			cmeClassName = null;
			throw new FieldNotInitializedException("CmeClassName");
		}
		else return cmeClassName;
	}

	/* ___________________________________________________________________ */
	/*                                                                     */
	/* E N D                                                               */
	/* ___________________________________________________________________ */

}
