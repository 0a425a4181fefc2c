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
 * Bean for one row of the AutomationLog table. Every constructor sets SQL_TABLE_NAME after
 * super(), and the static list and listSummary helpers pass the same table name explicitly. Unset
 * string and Date fields hold null and unset int fields hold Integer.MIN_VALUE. The getters throw
 * FieldNotInitializedException instead of returning any of these.
 */
public class AutomationLogBean extends BasicBean implements FrontlineLoadable
{
	static private final Log logger = LogFactory.getLog(AutomationLogBean.class);

	
	private String 	aulID = null;
	private String 	aulRulID = null;
	private Date 	aulDate = null;
	private String 	aulActionID = null;
	private String 	aulDetail = null;
	private String	aulCreID = null;
	private String	aulModID = null;
	private Date	aulCrDt	= null;
	private Date	aulUpd = null;
	/**
	 * Integer.MIN_VALUE marks "no value" for this int column. The getters throw on it,
	 * saveStandards writes SQL null for it, and a NULL read from the database is mapped back to
	 * it. A real value of Integer.MIN_VALUE therefore cannot be kept; it would be saved and
	 * reloaded as null.
	 */
	private int	aulMbm = Integer.MIN_VALUE;
	/**
	 * The same sentinel rule as aulMbm applies here.
	 */
	private int	aulMbs = Integer.MIN_VALUE;
	
	// =================================================== Constructors ===================================================
	
/**
 * Base Constructor
 *@exception FrontlineException Thrown in case of error when setting the data source.
 */
	public AutomationLogBean() throws FrontlineException
	{
		super() ;
		// The table name is assigned only after super() returns, so code run inside the superclass
		// constructor cannot see this value. It is in place before anything this constructor or
		// its caller does next.
		SQL_TABLE_NAME = "AutomationLog";
	}

/**
 *Base Constructor with a FlContext argument
 *@param context   FlContext argument, to initialize the bean
 *@exception FrontlineException Thrown in case of error when setting the data source.
 */
	public AutomationLogBean(FlContext context) throws FrontlineException
	{
		super() ;
		SQL_TABLE_NAME = "AutomationLog";
		// This constructor assigns no session. populateStandardsFromRequest passes session to
		// formatDateFromWeb when a date is submitted.
		this.context = context;
	}

	/**
	* Initialization constructor, with an FlContext object as input parameter.
	* @param id         The ID of the AutomationLog to initialize to.
	* @param context    Valid FlContext (preferably the current one).
	*/
	public AutomationLogBean(String id, FlContext context) throws FrontlineException, AccessDeniedException
	{
		super();
		SQL_TABLE_NAME = "AutomationLog";
		// Table name and context are both set before populateFromID, so they are already in place
		// when the load runs.
		this.context 	= context;
		try
		{
			populateFromID(id) ;
		}
		catch(FrontlineException ex)
		{
			// A FrontlineException from the load is replaced by a new one carrying the requested
			// id and the original message. The original exception is not attached as a cause.
			throw new FrontlineException("[AutomationLogBean.populateFromRS()] unable to initialize bean with id = "+id+" ("+ex.getMessage()+")") ;
		}
	}

	/**
	* Initialization constructor, with an HttpSession object as input parameter.
	* @param id         The ID of the AutomationLog to initialize to.
	* @param session    Valid HttpSession (preferably the current one).
	*/
	public AutomationLogBean(String id,HttpSession session) throws FrontlineException, AccessDeniedException
	{
		super();
		SQL_TABLE_NAME = "AutomationLog";
		this.session 	= session;
		// The context is built from the session before populateFromID runs, so the load sees a
		// context just as in the FlContext constructor.
		this.initializeContext(session) ;
		try
		{
			populateFromID(id) ;
		}
		catch(FrontlineException ex)
		{
			// As in the FlContext version, a load failure is rethrown with the id and original
			// message only.
			throw new FrontlineException("[AutomationLogBean.populateFromRS()] unable to initialize bean with id = "+id+" ("+ex.getMessage()+")") ;
		}		}

/**
 * Initialization constructor, with a valid FlContext and a row of a result set.
 * The result set is generally the result set of a query.
 * <br>The current row of the result set is used.
 * <br>The ResultSet cursor is not manipulated in the constructor.
 * @param rs		The result set row to initialize the bean to.
 * @param context    Valid FlContext (preferably the current one).
*/
	public AutomationLogBean(ResultSet rs, FlContext context) throws FrontlineException, AccessDeniedException
	{
		super();
		SQL_TABLE_NAME = "AutomationLog";
		this.context 	= context;
		try
		{
			// Only the current row is read and the cursor is not moved. The caller positions it
			// first and advances it afterwards.
			populateFromRS(rs);
		}
		catch(SQLException ex)
		{
			// An SQLException is logged and not rethrown, so the constructor still returns a bean
			// holding whatever fields were set before the failure.
			logger.error("[AutomationLogBean] SQLException : "+ex.getMessage());
			logger.error("[AutomationLogBean] SQLState : "+ex.getSQLState());
			logger.error("[AutomationLogBean] Vendor : "+ex.getErrorCode());
		}
	}

/**
 * Initialization constructor, with a valid HttpSession and a row of a result set.
 * The result set is generally the result set of a query.
 * <br>The current row of the result set is used.
 * <br>The ResultSet cursor is not manipulated in the constructor.
 * @param rs		The result set row to initialize the bean to.
 * @param session    Valid HttpSession (preferably the current one).
*/
	public AutomationLogBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException
	{
		super();
		SQL_TABLE_NAME = "AutomationLog";
		this.session 	= session;
		this.initializeContext(session) ;
		try
		{
			populateFromRS(rs);
		}
		catch(SQLException ex)
		{
			// SQL errors are logged and not thrown, the same as in the FlContext version.
			logger.error("[AutomationLogBean] SQLException : "+ex.getMessage());
			logger.error("[AutomationLogBean] SQLState : "+ex.getSQLState());
			logger.error("[AutomationLogBean] Vendor : "+ex.getErrorCode());
		}
	}
/**
* Base session Constructor
 *@exception FrontlineException Thrown in case of error when setting the data source.
 */
	public AutomationLogBean(HttpSession session) throws FrontlineException
	{
		super();
		SQL_TABLE_NAME = "AutomationLog";
		this.session 	= session;
		// This sets both the session and, through initializeContext, the context, so both request
		// population and context-based calls have what they use.
		this.initializeContext(session) ;
	}

	/**
	* Getter function for field AulActionID
	* @return AulActionID
	*@exception com.miriro.frontline.FieldNotInitializedException Thrown when the field is not initialized.
	*/
	public String getAulActionID() throws FieldNotInitializedException
	{
		// An empty string counts as not initialized. The field is also reset to null, so later
		// reads and saveStandards see null rather than "".
		if ((aulActionID == null) || ("".equals(aulActionID)) ) {
			aulActionID = null ;
			throw new FieldNotInitializedException("AulActionID") ;
		}
		return aulActionID ;
	}
	/**
	* Getter function for field AulCrDt
	* @return AulCrDt
	* Creation Date
	*@exception com.miriro.frontline.FieldNotInitializedException Thrown when the field is not initialized.
	*/
	public Date getAulCrDt() throws FieldNotInitializedException
	{
		// Dates have no empty form; only null means not initialized.
		if (aulCrDt == null) {
			throw new FieldNotInitializedException("AulCrDt") ;
		}
		return aulCrDt ;
	}
	/**
	* Getter function for field AulCreID
	* @return AulCreID
	* Creator User ID
	*@exception com.miriro.frontline.FieldNotInitializedException Thrown when the field is not initialized.
	*/
	public String getAulCreID() throws FieldNotInitializedException
	{
		if ((aulCreID == null) || ("".equals(aulCreID)) ) {
			aulCreID = null ;
			throw new FieldNotInitializedException("AulCreID") ;
		}
		return aulCreID ;
	}
	/**
	* Getter function for field AulDate
	* @return AulDate
	*@exception com.miriro.frontline.FieldNotInitializedException Thrown when the field is not initialized.
	*/
	public Date getAulDate() throws FieldNotInitializedException
	{
		if (aulDate == null) {
			throw new FieldNotInitializedException("AulDate") ;
		}
		return aulDate ;
	}
	/**
	* Getter function for field AulDetail
	* @return AulDetail
	*@exception com.miriro.frontline.FieldNotInitializedException Thrown when the field is not initialized.
	*/
	public String getAulDetail() throws FieldNotInitializedException
	{
		if ((aulDetail == null) || ("".equals(aulDetail)) ) {
			aulDetail = null ;
			throw new FieldNotInitializedException("AulDetail") ;
		}
		return aulDetail ;
	}
	/**
	* Getter function for field AulID
	* @return AulID
	* Standard ID field
	*@exception com.miriro.frontline.FieldNotInitializedException Thrown when the field is not initialized.
	*/
	public String getAulID() throws FieldNotInitializedException
	{
		if ((aulID == null) || ("".equals(aulID)) ) {
			aulID = null ;
			throw new FieldNotInitializedException("AulID") ;
		}
		return aulID ;
	}
	/**
	* Getter function for field AulMbm
	* @return AulMbm
	*@exception com.miriro.frontline.FieldNotInitializedException Thrown when the field is not initialized.
	*/
	public int getAulMbm() throws FieldNotInitializedException
	{
		// Integer.MIN_VALUE is the not-set marker, so this getter can never return that value.
		if (aulMbm == Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("AulMbm") ;
		}
		return aulMbm ;
	}
	/**
	* Getter function for field AulMbs
	* @return AulMbs
	*@exception com.miriro.frontline.FieldNotInitializedException Thrown when the field is not initialized.
	*/
	public int getAulMbs() throws FieldNotInitializedException
	{
		if (aulMbs == Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("AulMbs") ;
		}
		return aulMbs ;
	}
	/**
	* Getter function for field AulModID
	* @return AulModID
	* Updat User ID
	*@exception com.miriro.frontline.FieldNotInitializedException Thrown when the field is not initialized.
	*/
	public String getAulModID() throws FieldNotInitializedException
	{
		if ((aulModID == null) || ("".equals(aulModID)) ) {
			aulModID = null ;
			throw new FieldNotInitializedException("AulModID") ;
		}
		return aulModID ;
	}
	/**
	* Getter function for field AulRulID
	* @return AulRulID
	*@exception com.miriro.frontline.FieldNotInitializedException Thrown when the field is not initialized.
	*/
	public String getAulRulID() throws FieldNotInitializedException
	{
		if ((aulRulID == null) || ("".equals(aulRulID)) ) {
			aulRulID = null ;
			throw new FieldNotInitializedException("AulRulID") ;
		}
		return aulRulID ;
	}
	/**
	* Getter function for field AulUpd
	* @return AulUpd
	* Update Date
	*@exception com.miriro.frontline.FieldNotInitializedException Thrown when the field is not initialized.
	*/
	public Date getAulUpd() throws FieldNotInitializedException
	{
		if (aulUpd == null) {
			throw new FieldNotInitializedException("AulUpd") ;
		}
		return aulUpd ;
	}

	/**
	* Getter function for field AulCrDt
	* @return aulCrDt
	* Creation Date
	*@exception com.miriro.frontline.FieldNotInitializedException Thrown when the field is not initialized.
	*/
	public Date   getCrDt() throws FieldNotInitializedException
	{
		// Accessor under the generic name used by BasicBean. It reads the same aulCrDt field as
		// getAulCrDt and throws with the same field name.
		if (aulCrDt == null) {
			throw new FieldNotInitializedException("AulCrDt") ;
		}
		return aulCrDt ;
	}
	/**
	* Getter function for field aulCreID
	* @see BasicBean#getCreID()
	* @return aulCreID
	*@exception com.miriro.frontline.FieldNotInitializedException Thrown when the field is not initialized.
	*/
	public String getCreID() throws FieldNotInitializedException
	{
		// This has the same rule as getAulCreID, including resetting an empty value to null.
		if ((aulCreID == null) || ("".equals(aulCreID)) ) {
			aulCreID = null ;
			throw new FieldNotInitializedException("AulCreID") ;
		}
		return aulCreID ;
	}

	/** Getter function for table protected field ID
	* @see BasicBean#getID()
	* @return ID
	*@exception com.miriro.frontline.FieldNotInitializedException Thrown when the field is not initialized.
	*/
	public String getID() throws FieldNotInitializedException
	{
		// This has the same rule as getAulID, including resetting an empty ID to null.
		if ((aulID == null) || ("".equals(aulID)) ) {
			aulID = null ;
			throw new FieldNotInitializedException("AulID") ;
		}
		return aulID ;
	}

/**
* Getter function for field aulMbm
* @return aulMbm
*@exception com.miriro.frontline.FieldNotInitializedException Thrown when the field is not initialized.
*/
	public int getMbm() throws FieldNotInitializedException
	{
		// Mirrors getAulMbm under the generic name, with the same sentinel test.
		if (aulMbm == Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("AulMbm") ;
		}
		return aulMbm ;
	}
	/**
	* Getter function for field aulMbs
	* @return aulMbs
	*@exception com.miriro.frontline.FieldNotInitializedException Thrown when the field is not initialized.
	*/

	public int getMbs() throws FieldNotInitializedException
	{
		// Mirrors getAulMbs under the generic name, with the same sentinel test.
		if (aulMbs == Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("AulMbs") ;
		}
		return aulMbs ;
	}

	/**
	 	* Getter function for field aulModID
	* @see BasicBean#getModID()
	* @return aulModID
	*@exception com.miriro.frontline.FieldNotInitializedException Thrown when the field is not initialized.
	*/
	public String getModID() throws FieldNotInitializedException
	{
		// This has the same rule as getAulModID, including resetting an empty value to null.
		if ((aulModID == null) || ("".equals(aulModID)) ) {
			aulModID = null ;
			throw new FieldNotInitializedException("AulModID") ;
		}
		return aulModID ;
	}

	/**
	* Getter function for field aulUpd
	* @see BasicBean#getUpd()
	* @return aulUpd
	* Date mise a jour
	*@exception com.miriro.frontline.FieldNotInitializedException Thrown when the field is not initialized.
	*/
	public Date   getUpd() throws FieldNotInitializedException
	{
		if (aulUpd == null) {
			throw new FieldNotInitializedException("AulUpd") ;
		}
		return aulUpd ;
	}

	/**
	*Static List method for populating the data source, without restriction, sorting, 
	 	*or pagination.
	*@param context   FlContext argument, to initialize the bean
	*@exception SyntaxException Thrown when the query is not syntactically correct.
	*@exception FrontlineException Thrown in case of error when equesting the Frontline object
	*@return   Vector   Returned vector, containing the populated data
	*/
	static public Vector list(FlContext context) throws SyntaxException, FrontlineException
	{
		// All list overloads delegate to the inherited seven-argument list with table
		// "AutomationLog". A null query passes no restriction and a null orderBy no sorting.
		// Overloads without paging pass beginIndex 0 and nbEntry 0, and andThenOr is false unless
		// given.
		return list(context, "AutomationLog",(String[][]) null, (String[]) null, 0,0,false) ;
	}
	/**
	*Static List method for populating the data source, without sorting, or pagination.
	*@param context   FlContext argument, to initialize the bean
	*@param query		Vector  Vector containing the WHERE clause of the query to execute
	*@exception SyntaxException Thrown when the query is not syntactically correct.
	*@exception FrontlineException Thrown in case of error when equesting the Frontline object
	*@return   Vector   Returned vector, containing the populated data
	*/
	static public Vector list(FlContext context, String[][] query) throws SyntaxException, FrontlineException
	{
		return list(context, "AutomationLog",query, (String[]) null, 0,0,false) ;
	}

	/**
	*Static List method for populating the data source, without pagination.
	*@param context   FlContext argument, to initialize the bean
	*@param query		Vector  Vector containing the WHERE clause of the query to execute
	*@param orderBy   Vector  Vector containing the order by clause of the query to execute
	*@exception SyntaxException Thrown when the query is not syntactically correct.
	*@exception FrontlineException Thrown in case of error when equesting the Frontline object
	*@return   Vector   Returned vector, containing the populated data
	*/
	static public Vector list(FlContext context, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException
	{
		return list(context, "AutomationLog",query, orderBy, 0,0,false) ;
	}

	/**
	*Static List method for populating the data source.
	*@param context   FlContext argument, to initialize the bean
	*@param query		Vector  Vector containing the WHERE clause of the query to execute
	*@param orderBy   Vector  Vector containing the order by clause of the query to execute
	*@param beginIndex    int  Index of the first element returned
	*@param nbEntry       int  Number of elements to return
	*@exception SyntaxException Thrown when the query is not syntactically correct.
	*@exception FrontlineException Thrown in case of error when equesting the Frontline object
	*@return   Vector   Returned vector, containing the populated data
	*/
	static public Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return list(context,"AutomationLog",query, orderBy, beginIndex, nbEntry,false) ;
	}

		/**
	*Static List method for populating the data source.
	*@param context   FlContext argument, to initialize the bean
	*@param query		Vector  Vector containing the WHERE clause of the query to execute
	*@param orderBy   Vector  Vector containing the order by clause of the query to execute
	*@param beginIndex    int  Index of the first element returned
	*@param nbEntry       int  Number of elements to return
	*@exception SyntaxException Thrown when the query is not syntactically correct.
	*@exception FrontlineException Thrown in case of error when equesting the Frontline object
	*@return   Vector   Returned vector, containing the populated data
	*/
	static public Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry,boolean andThenOr) throws SyntaxException, FrontlineException
	{
		// This is the only FlContext list overload that takes both paging and andThenOr, and it
		// forwards every argument unchanged.
		return list(context,"AutomationLog",query, orderBy, beginIndex, nbEntry,andThenOr) ;
	}

	/**
	*Static List method for populating the data source, without pagination.
	*@param context   FlContext argument, to initialize the bean
	*@param query		Vector  Vector containing the WHERE clause of the query to execute
	*@param orderBy   Vector  Vector containing the order by clause of the query to execute
	*@exception SyntaxException Thrown when the query is not syntactically correct.
	*@exception FrontlineException Thrown in case of error when equesting the Frontline object
	*@return   Vector   Returned vector, containing the populated data
	*/
	static public Vector list(FlContext context, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return list(context, "AutomationLog",query, orderBy, 0,0,andThenOr) ;
	}

	/**
	*Static List method for populating the data source, without sorting.
	*@param context   FlContext argument, to initialize the bean
	*@param query		Vector  Vector containing the WHERE clause of the query to execute
	*@param beginIndex    int  Index of the first element returned
	*@param nbEntry       int  Number of elements to return
	*@exception SyntaxException Thrown when the query is not syntactically correct.
	*@exception FrontlineException Thrown in case of error when equesting the Frontline object
	*@return   Vector   Returned vector, containing the populated data
	*/
	static public Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return list(context,"AutomationLog",query, (String[]) null, beginIndex, nbEntry,false) ;
	}
	/**
	*Static List method for populating the data source, without sorting.
	*@param context   FlContext argument, to initialize the bean
	*@param query		Vector  Vector containing the WHERE clause of the query to execute
	*@param beginIndex    int  Index of the first element returned
	*@param nbEntry       int  Number of elements to return
	*@exception SyntaxException Thrown when the query is not syntactically correct.
	*@exception FrontlineException Thrown in case of error when equesting the Frontline object
	*@return   Vector   Returned vector, containing the populated data
	*/
	static public Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return list(context,"AutomationLog",query, (String[]) null, beginIndex, nbEntry,andThenOr) ;
	}
	/**
	*Static List method for populating the data source, without sorting, or pagination.
	*@param context   FlContext argument, to initialize the bean
	*@param query		Vector  Vector containing the WHERE clause of the query to execute
	*@exception SyntaxException Thrown when the query is not syntactically correct.
	*@exception FrontlineException Thrown in case of error when equesting the Frontline object
	*@return   Vector   Returned vector, containing the populated data
	*/

	static public Vector list(FlContext context, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return list(context,"AutomationLog",query, (String[]) null, 0,0,andThenOr) ;
	}
	/**
	*Static List method for populating the data source, without restriction, or pagination.
	*@param context   FlContext argument, to initialize the bean
	*@param orderBy	  Vector  Vector containing the order by clause of the query to execute
	*@exception SyntaxException Thrown when the query is not syntactically correct.
	*@exception FrontlineException Thrown in case of error when equesting the Frontline object
	*@return   Vector   Returned vector, containing the populated data
	*/
	static public Vector list(FlContext context, String[] orderBy) throws SyntaxException, FrontlineException
	{
		return list(context, "AutomationLog",(String[][]) null, orderBy, 0,0,false) ;
	}

	/**
	*Static List method for populating the data source, without restriction.
	*@param context   FlContext argument, to initialize the bean
	*@param orderBy	  Vector  Vector containing the order by clause of the query to execute
	*@param beginIndex    int  Index of the first element returned
	*@param nbEntry       int  Number of elements to return
	*@exception SyntaxException Thrown when the query is not syntactically correct.
	*@exception FrontlineException Thrown in case of error when equesting the Frontline object
	*@return   Vector   Returned vector, containing the populated data
	*/
	static public Vector list(FlContext context, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return list(context,"AutomationLog",(String[][]) null, orderBy, beginIndex, nbEntry,false) ;
	}

	/**
	*Static List method for populating the data source, without restriction, or sorting.
	*@param context   FlContext argument, to initialize the bean
	*@param beginIndex    int  Index of the first element returned
	*@param nbEntry       int  Number of elements to return
	*@exception SyntaxException Thrown when the query is not syntactically correct.
	*@exception FrontlineException Thrown in case of error when equesting the Frontline object
	*@return   Vector   Returned vector, containing the populated data
	*/
	static public Vector list(FlContext context, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return list(context,"AutomationLog",(String[][]) null, (String[]) null, beginIndex, nbEntry,false) ;
	}

	/**
	*Static List method for populating the data source, without restriction, sorting, or pagination.
	*@param session   HttpSession argument, to initialize the bean
	*@exception SyntaxException Thrown when the query is not syntactically correct.
	*@exception FrontlineException Thrown in case of error when equesting the Frontline object
	*@return   Vector   Returned vector, containing the populated data
	*/
	static public Vector list(HttpSession session) throws SyntaxException, FrontlineException
	{
		// The session overloads mirror the FlContext ones one for one, passing the session where
		// the others pass a context.
		return list(session, "AutomationLog",(String[][]) null, (String[]) null, 0,0,false) ;
	}
	/**
	*Static List method for populating the data source, without sorting, or pagination.
	*@param session   HttpSession argument, to initialize the bean
	*@param query		Vector  Vector containing the WHERE clause of the query to execute
	*@exception SyntaxException Thrown when the query is not syntactically correct.
	*@exception FrontlineException Thrown in case of error when equesting the Frontline object
	*@return   Vector   Returned vector, containing the populated data
	*/
	static public Vector list(HttpSession session, String[][] query) throws SyntaxException, FrontlineException
	{
		return list(session,"AutomationLog", query, (String[]) null, 0,0,false) ;
	}

	/**
	*Static List method for populating the data source, without pagination.
	*@param session   HttpSession argument, to initialize the bean
	*@param query		Vector  Vector containing the WHERE clause of the query to execute
	*@param orderBy   Vector  Vector containing the order by clause of the query to execute
	*@exception SyntaxException Thrown when the query is not syntactically correct.
	*@exception FrontlineException Thrown in case of error when equesting the Frontline object
	*@return   Vector   Returned vector, containing the populated data
	*/
	static public Vector list(HttpSession session, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException
	{
		return list(session, "AutomationLog",query, orderBy, 0,0,false) ;
	}

	/**
	*Static List method for populating the data source.
	*@param session   HttpSession argument, to initialize the bean
	*@param query		Vector  Vector containing the WHERE clause of the query to execute
	*@param orderBy   Vector  Vector containing the order by clause of the query to execute
	*@param beginIndex    int  Index of the first element returned
	*@param nbEntry       int  Number of elements to return
	*@exception SyntaxException Thrown when the query is not syntactically correct.
	*@exception FrontlineException Thrown in case of error when equesting the Frontline object
	*@return   Vector   Returned vector, containing the populated data
	*/
	static public Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return list(session,"AutomationLog",query, orderBy, beginIndex, nbEntry,false) ;
	}
		/**
	*Static List method for populating the data source.
	*@param session   HttpSession argument, to initialize the bean
	*@param query		Vector  Vector containing the WHERE clause of the query to execute
	*@param orderBy   Vector  Vector containing the order by clause of the query to execute
	*@param beginIndex    int  Index of the first element returned
	*@param nbEntry       int  Number of elements to return
	*@exception SyntaxException Thrown when the query is not syntactically correct.
	*@exception FrontlineException Thrown in case of error when equesting the Frontline object
	*@return   Vector   Returned vector, containing the populated data
	*/
	static public Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry,boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return list(session,"AutomationLog",query, orderBy, beginIndex, nbEntry,andThenOr) ;
	}

	/**
	*Static List method for populating the data source, without pagination.
	*@param session   HttpSession argument, to initialize the bean
	*@param query		Vector  Vector containing the WHERE clause of the query to execute
	*@param orderBy   Vector  Vector containing the order by clause of the query to execute
	*@exception SyntaxException Thrown when the query is not syntactically correct.
	*@exception FrontlineException Thrown in case of error when equesting the Frontline object
	*@return   Vector   Returned vector, containing the populated data
	*/
	static public Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return list(session, "AutomationLog",query, orderBy, 0,0,andThenOr) ;
	}

	/**
	*Static List method for populating the data source, without sorting.
	*@param session   HttpSession argument, to initialize the bean
	*@param query		Vector  Vector containing the WHERE clause of the query to execute
	*@param beginIndex    int  Index of the first element returned
	*@param nbEntry       int  Number of elements to return
	*@exception SyntaxException Thrown when the query is not syntactically correct.
	*@exception FrontlineException Thrown in case of error when equesting the Frontline object
	*@return   Vector   Returned vector, containing the populated data
	*/
	static public Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return list(session,"AutomationLog",query, (String[]) null, beginIndex, nbEntry,false) ;
	}
	/**
	*Static List method for populating the data source, without sorting.
	*@param session   HttpSession argument, to initialize the bean
	*@param query		Vector  Vector containing the WHERE clause of the query to execute
	*@param beginIndex    int  Index of the first element returned
	*@param nbEntry       int  Number of elements to return
	*@exception SyntaxException Thrown when the query is not syntactically correct.
	*@exception FrontlineException Thrown in case of error when equesting the Frontline object
	*@return   Vector   Returned vector, containing the populated data
	*/
	static public Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return list(session,"AutomationLog",query, (String[]) null, beginIndex, nbEntry,andThenOr) ;
	}
	/**
	*Static List method for populating the data source, without sorting, or pagination.
	*@param session   HttpSession argument, to initialize the bean
	*@param query		Vector  Vector containing the WHERE clause of the query to execute
	*@exception SyntaxException Thrown when the query is not syntactically correct.
	*@exception FrontlineException Thrown in case of error when equesting the Frontline object
	*@return   Vector   Returned vector, containing the populated data
	*/

	static public Vector list(HttpSession session, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return list(session,"AutomationLog",query, (String[]) null, 0,0,andThenOr) ;
	}
	/**
	*Static List method for populating the data source, without restriction, or pagination.
	*@param session   HttpSession argument, to initialize the bean
	*@param orderBy	  Vector  Vector containing the order by clause of the query to execute
	*@exception SyntaxException Thrown when the query is not syntactically correct.
	*@exception FrontlineException Thrown in case of error when equesting the Frontline object
	*@return   Vector   Returned vector, containing the populated data
	*/
	static public Vector list(HttpSession session, String[] orderBy) throws SyntaxException, FrontlineException
	{
		return list(session, "AutomationLog",(String[][]) null, orderBy, 0,0,false) ;
	}

	/**
	*Static List method for populating the data source, without restriction.
	*@param session   HttpSession argument, to initialize the bean
	*@param orderBy	  Vector  Vector containing the order by clause of the query to execute
	*@param beginIndex    int  Index of the first element returned
	*@param nbEntry       int  Number of elements to return
	*@exception SyntaxException Thrown when the query is not syntactically correct.
	*@exception FrontlineException Thrown in case of error when equesting the Frontline object
	*@return   Vector   Returned vector, containing the populated data
	*/
	static public Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return list(session,"AutomationLog",(String[][]) null, orderBy, beginIndex, nbEntry,false) ;
	}

	/**
	*Static List method for populating the data source, without restriction, or sorting.
	*@param session   HttpSession argument, to initialize the bean
	*@param beginIndex    int  Index of the first element returned
	*@param nbEntry       int  Number of elements to return
	*@exception SyntaxException Thrown when the query is not syntactically correct.
	*@exception FrontlineException Thrown in case of error when equesting the Frontline object
	*@return   Vector   Returned vector, containing the populated data
	*/
	static public Vector list(HttpSession session, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return list(session,"AutomationLog",(String[][]) null, (String[]) null, beginIndex, nbEntry,false) ;
	}
	/**
	*Static ListSummary method for populating the data source, without restriction, sorting, or pagination.
	*@param context   FlContext argument, to initialize the bean
	*@param fields		Vector  Vector containing you fields list.
	*@exception SyntaxException Thrown when the query is not syntactically correct.
	*@exception FrontlineException Thrown in case of error when requesting the Frontline object
	*@return   Vector   Returned vector, containing the populated data
	*/
	static public Vector listSummary(FlContext context, String[] fields) throws SyntaxException, FrontlineException
	{
		// The listSummary overloads call BasicBean.listSummary with the same table name and the
		// same defaults as list. They also pass the fields array naming the columns to fetch.
		return BasicBean.listSummary(context, "AutomationLog",fields,(String[][]) null, (String[]) null, 0,0,false) ;
	}

	/**
	*Static ListSummary method for populating the data source, without sorting, or pagination.
	*@param context   FlContext argument, to initialize the bean
	*@param fields		Vector  Vector containing you fields list.
	*@param query		Vector  Vector containing the WHERE clause of the query to execute
	*@exception SyntaxException Thrown when the query is not syntactically correct.
	*@exception FrontlineException Thrown in case of error when requesting the Frontline object
	*@return   Vector   Returned vector, containing the populated data
	*/
	static public Vector listSummary(FlContext context, String[] fields, String[][] query) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(context, "AutomationLog",fields,query, (String[]) null, 0,0,false) ;
	}

	/**
	*Static ListSummary method for populating the data source, without pagination.
	*@param context   FlContext argument, to initialize the bean
	*@param fields		Vector  Vector containing you fields list.
	*@param query		Vector  Vector containing the WHERE clause of the query to execute
	*@param orderBy   Vector  Vector containing the order by clause of the query to execute
	*@exception SyntaxException Thrown when the query is not syntactically correct.
	*@exception FrontlineException Thrown in case of error when requesting the Frontline object
	*@return   Vector   Returned vector, containing the populated data
	*/
	static public Vector listSummary(FlContext context, String[] fields,String[][] query, String[] orderBy) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(context, "AutomationLog",fields,query, orderBy, 0,0,false) ;
	}

	/**
	*Static ListSummary method for populating the data source.
	*@param context   FlContext argument, to initialize the bean
	*@param fields		Vector  Vector containing you fields list.
	*@param query		Vector  Vector containing the WHERE clause of the query to execute
	*@param orderBy   Vector  Vector containing the order by clause of the query to execute
	*@param beginIndex    int  Index of the first element returned
	*@param nbEntry       int  Number of elements to return
	*@exception SyntaxException Thrown when the query is not syntactically correct.
	*@exception FrontlineException Thrown in case of error when requesting the Frontline object
	*@return   Vector   Returned vector, containing the populated data
	*/
	static public Vector listSummary(FlContext context, String[] fields,String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(context,"AutomationLog", fields,query, orderBy, beginIndex, nbEntry,false) ;
	}

		/**
	*Static ListSummary method for populating the data source.
	*@param context   FlContext argument, to initialize the bean
	*@param query		Vector  Vector containing the WHERE clause of the query to execute
	*@param orderBy   Vector  Vector containing the order by clause of the query to execute
	*@param beginIndex    int  Index of the first element returned
	*@param nbEntry       int  Number of elements to return
	*@exception SyntaxException Thrown when the query is not syntactically correct.
	*@exception FrontlineException Thrown in case of error when equesting the Frontline object
	*@return   Vector   Returned vector, containing the populated data
	*/
	static public Vector listSummary(FlContext context, String[] fields,String[][] query, String[] orderBy, int beginIndex, int nbEntry,boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(context,"AutomationLog", fields,query, orderBy, beginIndex, nbEntry,andThenOr) ;
	}

	/**
	*Static ListSummary method for populating the data source, without pagination.
	*@param context   FlContext argument, to initialize the bean
	*@param fields		Vector  Vector containing you fields list.
	*@param query		Vector  Vector containing the WHERE clause of the query to execute
	*@param orderBy   Vector  Vector containing the order by clause of the query to execute
	*@exception SyntaxException Thrown when the query is not syntactically correct.
	*@exception FrontlineException Thrown in case of error when requesting the Frontline object
	*@return   Vector   Returned vector, containing the populated data
	*/
	static public Vector listSummary(FlContext context, String[] fields,String[][] query, String[] orderBy,boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(context, "AutomationLog",fields,query, orderBy, 0,0,andThenOr) ;
	}

	/**
	*Static ListSummary method for populating the data source, without sorting.
	*@param context   FlContext argument, to initialize the bean
	*@param fields		Vector  Vector containing you fields list.
	*@param query		Vector  Vector containing the WHERE clause of the query to execute
	*@param beginIndex    int  Index of the first element returned
	*@param nbEntry       int  Number of elements to return
	*@exception SyntaxException Thrown when the query is not syntactically correct.
	*@exception FrontlineException Thrown in case of error when requesting the Frontline object
	*@return   Vector   Returned vector, containing the populated data
	*/
	static public Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(context, "AutomationLog",fields,query, (String[]) null, beginIndex, nbEntry,false) ;
	}
	/**
	*Static ListSummary method for populating the data source, without sorting.
	*@param context   FlContext argument, to initialize the bean
	*@param fields		Vector  Vector containing you fields list.
	*@param query		Vector  Vector containing the WHERE clause of the query to execute
	*@param beginIndex    int  Index of the first element returned
	*@param nbEntry       int  Number of elements to return
	*@exception SyntaxException Thrown when the query is not syntactically correct.
	*@exception FrontlineException Thrown in case of error when requesting the Frontline object
	*@return   Vector   Returned vector, containing the populated data
	*/
	static public Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(context, "AutomationLog",fields,query, (String[]) null, beginIndex, nbEntry,andThenOr) ;
	}

	/**
	*Static ListSummary method for populating the data source, without sorting, or pagination.
	*@param context   FlContext argument, to initialize the bean
	*@param fields		Vector  Vector containing you fields list.
	*@param query		Vector  Vector containing the WHERE clause of the query to execute
	*@exception SyntaxException Thrown when the query is not syntactically correct.
	*@exception FrontlineException Thrown in case of error when requesting the Frontline object
	*@return   Vector   Returned vector, containing the populated data
	*/

	static public Vector listSummary(FlContext context, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(context, "AutomationLog",fields,query, (String[]) null, 0,0,andThenOr) ;
	}
	/**
	*Static ListSummary method for populating the data source, without restriction, or pagination.
	*@param context   FlContext argument, to initialize the bean
	*@param fields		Vector  Vector containing you fields list.
	*@param orderBy	  Vector  Vector containing the order by clause of the query to execute
	*@exception SyntaxException Thrown when the query is not syntactically correct.
	*@exception FrontlineException Thrown in case of error when requesting the Frontline object
	*@return   Vector   Returned vector, containing the populated data
	*/
	static public Vector listSummary(FlContext context, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(context, "AutomationLog",fields,(String[][]) null, orderBy, 0,0,false) ;
	}

	/**
	*Static ListSummary method for populating the data source, without restriction.
	*@param context   FlContext argument, to initialize the bean
	*@param fields		Vector  Vector containing you fields list.
	*@param orderBy	  Vector  Vector containing the order by clause of the query to execute
	*@param beginIndex    int  Index of the first element returned
	*@param nbEntry       int  Number of elements to return
	*@exception SyntaxException Thrown when the query is not syntactically correct.
	*@exception FrontlineException Thrown in case of error when requesting the Frontline object
	*@return   Vector   Returned vector, containing the populated data
	*/
	static public Vector listSummary(FlContext context, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(context, "AutomationLog",fields,(String[][]) null, orderBy, beginIndex, nbEntry,false) ;
	}

	/**
	*Static ListSummary method for populating the data source, without restriction, or sorting.
	*@param context   FlContext argument, to initialize the bean
	*@param fields		Vector  Vector containing you fields list.
	*@param beginIndex    int  Index of the first element returned
	*@param nbEntry       int  Number of elements to return
	*@exception SyntaxException Thrown when the query is not syntactically correct.
	*@exception FrontlineException Thrown in case of error when requesting the Frontline object
	*@return   Vector   Returned vector, containing the populated data
	*/
	static public Vector listSummary(FlContext context, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(context, "AutomationLog",fields,(String[][]) null, (String[]) null, beginIndex, nbEntry,false) ;
	}

	/**
	*Static ListSummary method for populating the data source, without restriction, sorting, or pagination.
	*@param session   HttpSession argument, to initialize the bean
	*@param fields		Vector  Vector containing you fields list.
	*@exception SyntaxException Thrown when the query is not syntactically correct.
	*@exception FrontlineException Thrown in case of error when requesting the Frontline object
	*@return   Vector   Returned vector, containing the populated data
	*/
	static public Vector listSummary(HttpSession session, String[] fields) throws SyntaxException, FrontlineException
	{
		// The session listSummary overloads mirror the FlContext ones, with the same defaults.
		return BasicBean.listSummary(session, "AutomationLog",fields,(String[][]) null, (String[]) null, 0,0,false) ;
	}

	/**
	*Static ListSummary method for populating the data source, without sorting, or pagination.
	*@param session   HttpSession argument, to initialize the bean
	*@param fields		Vector  Vector containing you fields list.
	*@param query		Vector  Vector containing the WHERE clause of the query to execute
	*@exception SyntaxException Thrown when the query is not syntactically correct.
	*@exception FrontlineException Thrown in case of error when requesting the Frontline object
	*@return   Vector   Returned vector, containing the populated data
	*/
	static public Vector listSummary(HttpSession session, String[] fields, String[][] query) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(session, "AutomationLog",fields,query, (String[]) null, 0,0,false) ;
	}

	/**
	*Static ListSummary method for populating the data source, without pagination.
	*@param session   HttpSession argument, to initialize the bean
	*@param fields		Vector  Vector containing you fields list.
	*@param query		Vector  Vector containing the WHERE clause of the query to execute
	*@param orderBy   Vector  Vector containing the order by clause of the query to execute
	*@exception SyntaxException Thrown when the query is not syntactically correct.
	*@exception FrontlineException Thrown in case of error when requesting the Frontline object
	*@return   Vector   Returned vector, containing the populated data
	*/
	static public Vector listSummary(HttpSession session, String[] fields,String[][] query, String[] orderBy) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(session, "AutomationLog",fields,query, orderBy, 0,0,false) ;
	}

	/**
	*Static ListSummary method for populating the data source.
	*@param session   HttpSession argument, to initialize the bean
	*@param fields		Vector  Vector containing you fields list.
	*@param query		Vector  Vector containing the WHERE clause of the query to execute
	*@param orderBy   Vector  Vector containing the order by clause of the query to execute
	*@param beginIndex    int  Index of the first element returned
	*@param nbEntry       int  Number of elements to return
	*@exception SyntaxException Thrown when the query is not syntactically correct.
	*@exception FrontlineException Thrown in case of error when requesting the Frontline object
	*@return   Vector   Returned vector, containing the populated data
	*/
	static public Vector listSummary(HttpSession session, String[] fields,String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(session,"AutomationLog", fields,query, orderBy, beginIndex, nbEntry,false) ;
	}

		/**
	*Static ListSummary method for populating the data source.
	*@param session   HttpSession argument, to initialize the bean
	*@param query		Vector  Vector containing the WHERE clause of the query to execute
	*@param orderBy   Vector  Vector containing the order by clause of the query to execute
	*@param beginIndex    int  Index of the first element returned
	*@param nbEntry       int  Number of elements to return
	*@exception SyntaxException Thrown when the query is not syntactically correct.
	*@exception FrontlineException Thrown in case of error when equesting the Frontline object
	*@return   Vector   Returned vector, containing the populated data
	*/
	static public Vector listSummary(HttpSession session, String[] fields,String[][] query, String[] orderBy, int beginIndex, int nbEntry,boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(session,"AutomationLog", fields,query, orderBy, beginIndex, nbEntry,andThenOr) ;
	}

	/**
	*Static ListSummary method for populating the data source, without pagination.
	*@param session   HttpSession argument, to initialize the bean
	*@param fields		Vector  Vector containing you fields list.
	*@param query		Vector  Vector containing the WHERE clause of the query to execute
	*@param orderBy   Vector  Vector containing the order by clause of the query to execute
	*@exception SyntaxException Thrown when the query is not syntactically correct.
	*@exception FrontlineException Thrown in case of error when requesting the Frontline object
	*@return   Vector   Returned vector, containing the populated data
	*/
	static public Vector listSummary(HttpSession session, String[] fields,String[][] query, String[] orderBy,boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(session, "AutomationLog",fields,query, orderBy, 0,0,andThenOr) ;
	}

	/**
	*Static ListSummary method for populating the data source, without sorting.
	*@param session   HttpSession argument, to initialize the bean
	*@param fields		Vector  Vector containing you fields list.
	*@param query		Vector  Vector containing the WHERE clause of the query to execute
	*@param beginIndex    int  Index of the first element returned
	*@param nbEntry       int  Number of elements to return
	*@exception SyntaxException Thrown when the query is not syntactically correct.
	*@exception FrontlineException Thrown in case of error when requesting the Frontline object
	*@return   Vector   Returned vector, containing the populated data
	*/
	static public Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(session, "AutomationLog",fields,query, (String[]) null, beginIndex, nbEntry,false) ;
	}
	/**
	*Static ListSummary method for populating the data source, without sorting.
	*@param session   HttpSession argument, to initialize the bean
	*@param fields		Vector  Vector containing you fields list.
	*@param query		Vector  Vector containing the WHERE clause of the query to execute
	*@param beginIndex    int  Index of the first element returned
	*@param nbEntry       int  Number of elements to return
	*@exception SyntaxException Thrown when the query is not syntactically correct.
	*@exception FrontlineException Thrown in case of error when requesting the Frontline object
	*@return   Vector   Returned vector, containing the populated data
	*/
	static public Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(session, "AutomationLog",fields,query, (String[]) null, beginIndex, nbEntry,andThenOr) ;
	}

	/**
	*Static ListSummary method for populating the data source, without sorting, or pagination.
	*@param session   HttpSession argument, to initialize the bean
	*@param fields		Vector  Vector containing you fields list.
	*@param query		Vector  Vector containing the WHERE clause of the query to execute
	*@exception SyntaxException Thrown when the query is not syntactically correct.
	*@exception FrontlineException Thrown in case of error when requesting the Frontline object
	*@return   Vector   Returned vector, containing the populated data
	*/

	static public Vector listSummary(HttpSession session, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(session, "AutomationLog",fields,query, (String[]) null, 0,0,andThenOr) ;
	}
	/**
	*Static ListSummary method for populating the data source, without restriction, or pagination.
	*@param session   HttpSession argument, to initialize the bean
	*@param fields		Vector  Vector containing you fields list.
	*@param orderBy	  Vector  Vector containing the order by clause of the query to execute
	*@exception SyntaxException Thrown when the query is not syntactically correct.
	*@exception FrontlineException Thrown in case of error when requesting the Frontline object
	*@return   Vector   Returned vector, containing the populated data
	*/
	static public Vector listSummary(HttpSession session, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(session, "AutomationLog",fields,(String[][]) null, orderBy, 0,0,false) ;
	}

	/**
	*Static ListSummary method for populating the data source, without restriction.
	*@param session   HttpSession argument, to initialize the bean
	*@param fields		Vector  Vector containing you fields list.
	*@param orderBy	  Vector  Vector containing the order by clause of the query to execute
	*@param beginIndex    int  Index of the first element returned
	*@param nbEntry       int  Number of elements to return
	*@exception SyntaxException Thrown when the query is not syntactically correct.
	*@exception FrontlineException Thrown in case of error when requesting the Frontline object
	*@return   Vector   Returned vector, containing the populated data
	*/
	static public Vector listSummary(HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(session, "AutomationLog",fields,(String[][]) null, orderBy, beginIndex, nbEntry,false) ;
	}

	/**
	*Static ListSummary method for populating the data source, without restriction, or sorting.
	*@param session   HttpSession argument, to initialize the bean
	*@param fields		Vector  Vector containing you fields list.
	*@param beginIndex    int  Index of the first element returned
	*@param nbEntry       int  Number of elements to return
	*@exception SyntaxException Thrown when the query is not syntactically correct.
	*@exception FrontlineException Thrown in case of error when requesting the Frontline object
	*@return   Vector   Returned vector, containing the populated data
	*/
	static public Vector listSummary(HttpSession session, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(session, "AutomationLog",fields,(String[][]) null, (String[]) null, beginIndex, nbEntry,false) ;
	}

	/**
	*This function populates the fields of the table, from its own HttpRequest object. <br>
	*The Http parameters (which correspond to HTML INPUT fields names) should have the same name as the table fields.
	*@param request		The Http page return by the HTML request
	*@exception FrontlineException	Thrown when the date field value cannot be parsed
	*@see Utils#translateParam
	*@see Utils#formatDateFromWeb
	*/
	public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException
	{
		Enumeration names = request.getParameterNames();
		
		// If the form sends no $$multivalSeparator, "|" is the separator passed to explodeList for
		// the $$presentFields value.
		String multivalSeparator = Utils.translateParam(context,request.getParameter("$$multivalSeparator")) ;
		if (multivalSeparator == null)
			multivalSeparator = "|";
		Vector presentFields = Utils.explodeList(Utils.translateParam(context,request.getParameter("$$presentFields")),multivalSeparator);		
		

		// Parameter names are copied into a Vector so each field test below can use contains().
		// The Enumeration itself can only be walked once.
		Vector attributeNames = new Vector();
		
		while(names.hasMoreElements())
			attributeNames.addElement(names.nextElement());
		
		// Only AulRulID, AulDate, AulActionID and AulDetail are taken from the request. ID,
		// creator, modifier, creation and update dates, Mbm and Mbs are never changed here,
		// whatever the request holds.
		if (attributeNames.contains("AulRulID")) {
			String param = Utils.translateParam(context,request.getParameter("AulRulID")).trim();
			// After trimming, a blank value clears the field, so "  " becomes null rather than an
			// empty string.
			aulRulID = (param.equals("") ? null : param);
		} else if (presentFields.contains("AulRulID")) {
			aulRulID = null;
		}
		if (attributeNames.contains("AulDate")) {
			String param = Utils.translateParam(context,request.getParameter("AulDate")).trim();

			try {
				// A blank date clears the field without any parsing. Any other text goes through
				// formatDateFromWeb with the bean's session. A parse failure becomes a
				// FrontlineException naming the field, and the original exception is not attached.
				aulDate = (param.equals("") ? null : Utils.formatDateFromWeb(session, param));
			} catch (DateParseException dpe) { throw new FrontlineException("Cannot parse aulDate field value as a Date"); }

		} else if (presentFields.contains("AulDate")) {
			aulDate = null;
		}
		if (attributeNames.contains("AulActionID")) {
			String param = Utils.translateParam(context,request.getParameter("AulActionID")).trim();
			aulActionID = (param.equals("") ? null : param);
		} else if (presentFields.contains("AulActionID")) {
			aulActionID = null;
		}
		if (attributeNames.contains("AulDetail")) {
			String param = Utils.translateParam(context,request.getParameter("AulDetail")).trim();
			aulDetail = (param.equals("") ? null : param);
		} else if (presentFields.contains("AulDetail")) {
			aulDetail = null;
		}

		
	}

	/**
	*This function is used to populate a bean from a row of a result set. <br>
	*This function is used in the constructors of the bean.
	*@param rs		The result set row to initialize the bean to.
	*@exception SQLException Exception thrown from the result set methods.
	*/
	public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException
	{
		// Column names read here must match the AutomationLog columns; a missing or renamed column
		// makes the ResultSet getter throw SQLException.
		aulDate = rs.getTimestamp("AulDate");
		
		aulID = rs.getString("AulID");
		aulID = (aulID == null ? null : aulID.trim());
		
		aulCreID = rs.getString("AulCreID");
		aulCreID = (aulCreID == null ? null : aulCreID.trim());
		aulModID = rs.getString("AulModID");
		aulModID = (aulModID == null ? null : aulModID.trim());
		// getTimestamp returns a Timestamp, a Date subclass, and returns null for a SQL NULL. That
		// null is exactly the "not initialized" state the date getters test for.
		aulCrDt = rs.getTimestamp("AulCrDt");
		aulUpd = rs.getTimestamp("AulUpd");
		aulMbm = rs.getInt("AulMbm");
		// getInt returns 0 for a SQL NULL, so wasNull has to be asked right after this read and
		// before any other column is read. Without it a NULL would load as 0 and later be saved
		// back as 0 instead of null.
		if (rs.wasNull()) aulMbm = Integer.MIN_VALUE;
		aulMbs = rs.getInt("AulMbs");
		// This is the same check for AulMbs. Putting another getter call between the read and
		// wasNull would make the check report on the wrong column.
		if (rs.wasNull()) aulMbs = Integer.MIN_VALUE;
		aulRulID = rs.getString("AulRulID");
		
		// Strings read from the row are trimmed but not blanked. A column holding only spaces
		// loads as "", which the getters treat as not initialized and reset to null on first read.
		aulRulID = (aulRulID == null ? null : aulRulID.trim());
		aulActionID = rs.getString("AulActionID");
		
		aulActionID = (aulActionID == null ? null : aulActionID.trim());
		aulDetail = rs.getString("AulDetail");
		
		aulDetail = (aulDetail == null ? null : aulDetail.trim());

	}

	/**
	*Functio which is called after the delete function.<br>
	*This function is specifc to the object chosen, and do nothing. It is called by the delete function of the BasicBean class.
	*
	*/
	protected void postDelete() throws FrontlineException
	{
	}

	/**
	*Functio which is called after the load function.<br>
	*This function is specifc to the object chosen, and do nothing. It is called by the load function of the BasicBean class.
	*
	*/
	protected void postLoad() throws FrontlineException
	{
	}

	/**
	*Functio which is called after the save function.<br>
	*This function is specifc to the object chosen, and do nothing. It is called by the save function of the BasicBean class.
	*
	*/
	protected void postSave() throws FrontlineException
	{
	}

	/**
	*Functio which is called before the delete function.<br>
	*This function is specifc to the object chosen, and do nothing. It is called by the delete function of the BasicBean class.
	*
	*/
	protected void preDelete() throws FrontlineException
	{
	}

	/**
	*Functio which is called before the load function.<br>
	*This function is specifc to the object chosen, and do nothing. It is called by the load function of the BasicBean class.
	*
	*@exception FrontlineException Thrown when the object could not be loaded.
	*/
	protected void preLoad() throws FrontlineException
	{
	}

	/**
	*Functio which is called before the save function.<br>
	*This function is specifc to the object chosen, and do nothing. It is called by the save function of the BasicBean class.
	*
	*@exception FrontlineException Thrown in case of error during the population of the bean.
	*/
	protected void preSave() throws FrontlineException
	{
	}

/**
 * This function is used by the save function, to prepare the list of fields
 * and fields values of the AutomationLog. <br>
 * Fields ID, CreID, ModID, CrDt and Upd are managed internally, and should not be 
 * included in this list.
 * @param columnNames Vector of columns names of the query.
 * @param columnValues Vector of the values of the query.
 * @exception FrontlineException Thrown if all the necessary fields of the object have not been initialized.
*/
	protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException
	{
		// Names and values are appended in pairs, so the two vectors stay aligned by index. Every
		// branch must add exactly one value per name, or every later column would receive the
		// wrong value.
		columnNames.addElement("AulDate");
		// A missing value is passed as the text "null", so columnValues holds SQL fragments.
		// Non-null dates and strings go through Utils.formatToSQL with the bean's context.
		if (aulDate == null) columnValues.addElement("null");
		else columnValues.addElement(Utils.formatToSQL(context,aulDate));
		columnNames.addElement("AulMbm");
		// The Integer.MIN_VALUE sentinel is written as SQL null. Any other value is written as its
		// decimal digits, so 42 becomes "42" and -7 becomes "-7".
		if (aulMbm == Integer.MIN_VALUE) columnValues.addElement("null");
		else columnValues.addElement(String.valueOf(aulMbm));
		columnNames.addElement("AulMbs");
		if (aulMbs == Integer.MIN_VALUE) columnValues.addElement("null");
		else columnValues.addElement(String.valueOf(aulMbs));
		columnNames.addElement("AulRulID");
		if (aulRulID == null) columnValues.addElement("null");
		else columnValues.addElement(Utils.formatToSQL(context,aulRulID));
		columnNames.addElement("AulActionID");
		if (aulActionID == null) columnValues.addElement("null");
		else columnValues.addElement(Utils.formatToSQL(context,aulActionID));
		columnNames.addElement("AulDetail");
		if (aulDetail == null) columnValues.addElement("null");
		else columnValues.addElement(Utils.formatToSQL(context,aulDetail));
	}

	/**
	*Setter function for field AulActionID
	*@param newAulActionID  String  New value of AulActionID.
	*/
	public void setAulActionID(String newAulActionID)
	{
		// Setters trim and turn a blank value into null, so a string field set here never holds ""
		// or surrounding spaces.
		if ((newAulActionID == null) || ("".equals(newAulActionID.trim())) )
			aulActionID = null ;
		else aulActionID = newAulActionID.trim() ;
	}

	/**
	*Setter function for field AulCrDt
	*@param newAulCrDt  Date  New value of AulCrDt.
	* Creation Date

	*/
	public void setAulCrDt(Date newAulCrDt)
	{
		// The Date reference is stored as given. Date is mutable, so later changes made through
		// the caller's reference show up in the bean.
		aulCrDt = newAulCrDt;
	}

	/**
	*Setter function for field AulCreID
	*@param newAulCreID  String  New value of AulCreID.
	* Creator User ID

	*/
	public void setAulCreID(String newAulCreID)
	{
		if ((newAulCreID == null) || ("".equals(newAulCreID.trim())) )
			aulCreID = null ;
		else aulCreID = newAulCreID.trim() ;
	}

	/**
	*Setter function for field AulDate
	*@param newAulDate  Date  New value of AulDate.
	*/
	public void setAulDate(Date newAulDate)
	{
		// The reference is stored as given, as in setAulCrDt; null marks the field as not set and
		// it is saved as null.
		aulDate = newAulDate;
	}

	/**
	*Setter function for field AulDetail
	*@param newAulDetail  String  New value of AulDetail.
	*/
	public void setAulDetail(String newAulDetail)
	{
		if ((newAulDetail == null) || ("".equals(newAulDetail.trim())) )
			aulDetail = null ;
		else aulDetail = newAulDetail.trim() ;
	}

	/**
	*Setter function for field AulID
	*@param newAulID  String  New value of AulID.
	* Standard ID field

	*/
	public void setAulID(String newAulID)
	{
		if ((newAulID == null) || ("".equals(newAulID.trim())) )
			aulID = null ;
		else aulID = newAulID.trim() ;
	}

	/**
	*Setter function for field AulMbm
	*@param newAulMbm  int  New value of AulMbm.
	*/
	public void setAulMbm(int newAulMbm)
	{
		// Passing Integer.MIN_VALUE marks the field as not set, and it will be saved as SQL null.
		aulMbm = newAulMbm;
	}

	/**
	*Setter function for field AulMbs
	*@param newAulMbs  int  New value of AulMbs.
	*/
	public void setAulMbs(int newAulMbs)
	{
		// This follows the same sentinel rule as setAulMbm.
		aulMbs = newAulMbs;
	}

	/**
	*Setter function for field AulModID
	*@param newAulModID  String  New value of AulModID.
	* Updat User ID

	*/
	public void setAulModID(String newAulModID)
	{
		if ((newAulModID == null) || ("".equals(newAulModID.trim())) )
			aulModID = null ;
		else aulModID = newAulModID.trim() ;
	}

	/**
	*Setter function for field AulRulID
	*@param newAulRulID  String  New value of AulRulID.
	*/
	public void setAulRulID(String newAulRulID)
	{
		if ((newAulRulID == null) || ("".equals(newAulRulID.trim())) )
			aulRulID = null ;
		else aulRulID = newAulRulID.trim() ;
	}

	/**
	*Setter function for field AulUpd
	*@param newAulUpd  Date  New value of AulUpd.
	* Update Date

	*/
	public void setAulUpd(Date newAulUpd)
	{
		aulUpd = newAulUpd;
	}

	/**
	*Setter function for field aulCrDt
	*@param newAulCrDt  Date  New value of aulCrDt.
	*/
	protected void setCrDt(Date newAulCrDt)
	{
		// Protected setter under the generic name. It writes the same aulCrDt field as setAulCrDt.
		aulCrDt = newAulCrDt ; 
	}

/**
	* Setter function for table protected field aulCreID
	* @see BasicBean#setCreID(String)
	*@param newAulCreID  String  New value of the field.
	*/
	protected void setCreID(String newAulCreID)
	{
		// This writes aulCreID with the same trim and blank-to-null rule as setAulCreID.
		if ((newAulCreID == null) || ("".equals(newAulCreID.trim())) )
			aulCreID = null ;
		else aulCreID = newAulCreID.trim() ;
	}

/**
	* Setter function for table protected field AulID
	* @param newAulID		String	New value of aulID.
	*/
	public void setID(String newAulID)
	{
		// Unlike the other generic setters this one is public. It trims and blanks like setAulID
		// and writes the same field.
		if ((newAulID == null) || ("".equals(newAulID.trim())) )
			aulID = null ;
		else aulID = newAulID.trim() ;
	}

		/**
	*Setter function for field aulMbm
	*@param newAulMbm  int  New value of aulMbm.
	*/
	protected void setMbm(int newAulMbm)
	{
		// This writes aulMbm directly, so Integer.MIN_VALUE here also means not set.
		aulMbm = newAulMbm;
	}

		/**
	*Setter function for field aulMbs
	*@param newAulMbs  int  New value of aulMbs.
	*/
	protected void setMbs(int newAulMbs)
	{
		aulMbs = newAulMbs;
	}

	/**
	*Setter function for field aulModID
	*@param newAulModID  String  New value of aulModID.
	*/
	protected void setModID(String newAulModID)
	{
		if ((newAulModID == null) || ("".equals(newAulModID.trim())) )
			aulModID = null ;
		else aulModID = newAulModID.trim() ;
	}

	/**
	* Setter function for field aulUpd
	* @param newAulUpd		Date New value of aulUpd.
	*/
	protected void setUpd(Date newAulUpd)
	{
	// This writes the same aulUpd field as setAulUpd, storing the reference as given.
	aulUpd = newAulUpd  ; 
	}

}
