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
 * <b>ExpenseCategoryBean</b> is the Plain Old Java Object representation of a 
 * <code>ExpenseCategory</code> table's entry. It is responsible for ensuring persistence of its
 * state into the database backend. 
 */

public class ExpenseCategoryBean extends BasicBean implements FrontlineLoadable {

/**
 * Instance of the 'Log Service' representation for messages logging.
 *
 */


  private static final Log logger = LogFactory.getLog(ExpenseCategoryBean.class);

/**
 * One member yielding a table column's value for each table column.
 *
 */
 
  private String excID = null;
  /**
   * For string fields null means unset. The setters never store "", but loading from a result set
   * can.
   */
  private String excCampID = null;
  private String excPosteID = null;
  private String excDesc = null;
  /**
   * Integer.MIN_VALUE marks an unset number: the getters throw for it and saveStandards writes
   * null. A real quantity of -2147483648 would read as unset, while 0 and other negatives are
   * ordinary values.
   */
  private int excQuant = Integer.MIN_VALUE;
  /**
   * Float.MIN_VALUE is the smallest positive float, about 1.4E-45, not the most negative one. It
   * marks the price as unset: the getter throws for it and saveStandards writes SQL null, so a
   * price exactly equal to it cannot be kept.
   */
  private float excUnitP = Float.MIN_VALUE;
  private String excNotes = null;
  /**
   * excCreID and excModID are set only by loading or by their setters. saveStandards never writes
   * them and the request is never read for them.
   */
  private String excCreID = null;
  private String excModID = null;
  /**
   * For dates only null means unset. Both dates are loaded and set through setters but are not
   * written by saveStandards.
   */
  private Date excCrDt = null;
  private Date excUpd = null;
  /**
   * ExcMbm and ExcMbs use the same Integer.MIN_VALUE marker. They are loaded and written by
   * saveStandards but never read from a request.
   */
  private int excMbm = Integer.MIN_VALUE;
  private int excMbs = Integer.MIN_VALUE;

/**
 * Default non-parameterized Constructor phoning the <i>BasicBean</i> Constructor.
 *
 */
  public ExpenseCategoryBean() throws FrontlineException {
    // SQL_TABLE_NAME is assigned only after super() returns, so nothing run by the BasicBean
    // constructor sees it for this table.
    super();
    // This name must match the "ExpenseCategory" literal that every static list and listSummary
    // method passes.
    SQL_TABLE_NAME = "ExpenseCategory";
  }

/**
 * Constructor setting the context. Phones: 
 * <ul>
 * <li>'BasicBean' Constructor.
 * </ul>
 *
 * @param	flContext	FlContext object.
 */

  public ExpenseCategoryBean(FlContext flContext) throws FrontlineException {
    super();
    SQL_TABLE_NAME = "ExpenseCategory";
    context = flContext;
  }
  
  /**
   * The session is stored before initializeContext(session) runs. The context is not assigned
   * directly in this variant.
   */
  public ExpenseCategoryBean(HttpSession session) throws FrontlineException {
    super();
    SQL_TABLE_NAME = "ExpenseCategory";
    this.session = session;
    initializeContext(session);
  }


/**
 * Parameterized Constructor. Phones: 
 * <ul>
 * <li><i>ExpenseCategoryBean()</i> Default Constructor;
 * <li><i>FrontlineLoadable</i> loading method.
 * </ul>
 *
 * @param	flContext	FlContext object.
 * @param	id	String containing the identificator used for loading member's data from the database.	
 * @see     FlContext
 */

  public ExpenseCategoryBean(String id, FlContext flContext) throws FrontlineException, AccessDeniedException {

    // this() sets the table name, then the context is assigned, and the row is loaded by id last.
    // That way both are in place when populateFromID runs.
    this();
    context = flContext;
    try {
      populateFromID(id);
    }
    catch (FrontlineException ex) {
      // Only FrontlineException is caught. It is rethrown carrying the id and the original
      // message, but the original stack trace is not kept as a cause.
      throw new FrontlineException("[ExpenseCategoryBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
    }
  }
  
  public ExpenseCategoryBean(String id, HttpSession session) throws FrontlineException, AccessDeniedException {

    // Same order as the context variant, with initializeContext(session) in place of a direct
    // context assignment.
    this();
    this.session = session;
    initializeContext(session);
    try {
      populateFromID(id);
    }
    catch (FrontlineException ex) {
      throw new FrontlineException("[ExpenseCategoryBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
    }
  }

/**
 * Parameterized Constructor. Phones: 
 * <ul>
 * <li><i>ExpenseCategoryBean()</i> Default Constructor;
 * <li><i>FrontlineLoadable</i> loading method.
 * </ul>
 * SQL errors are logged, not thrown.
 *
 * @param	rs	ResultSet object returned by a statement's query.
 * @param	flContext	FlContext object.
 * @see     ResultSet, FlContext
 */

  public ExpenseCategoryBean(ResultSet rs, FlContext flContext) throws FrontlineException, AccessDeniedException {

    // A SQLException is only logged, so the constructor returns normally with whatever fields were
    // set before the failure. Callers cannot tell from the result that the row did not load.
    this();
    context = flContext;
    try {
      populateFromRS(rs);
    }
    catch (SQLException ex) {
      // The message, SQLState and vendor code are logged as three separate entries, all under the
      // class tag.
      logger.error("[ExpenseCategoryBean] SQLException : " + ex.getMessage());
      logger.error("[ExpenseCategoryBean] SQLState : " + ex.getSQLState());
      logger.error("[ExpenseCategoryBean] Vendor : " + ex.getErrorCode());
    }
  }
  
  public ExpenseCategoryBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException {

    this();
    this.session = session;
    initializeContext(session);
    try {
      // Same rule as the context variant: a SQLException is logged and the partly filled bean is
      // returned.
      populateFromRS(rs);
    }
    catch (SQLException ex) {
      logger.error("[ExpenseCategoryBean] SQLException : " + ex.getMessage());
      logger.error("[ExpenseCategoryBean] SQLState : " + ex.getSQLState());
      logger.error("[ExpenseCategoryBean] Vendor : " + ex.getErrorCode());
    }
  }


/**
 * No-query listing method. Calls back <i>BasicBean.list()</i> with <code>null</code> arguments 
 * for query and ordering lists.
 *
 * @param		flContext		FlContext object.
 * @return		<code>Vector</code> object containing <code>ExpenseCategoryBean</code> objects.
 * @exception	SyntaxException	If a query or ordering field is not a member field's name of this bean.
 * @exception	FrontlineException	If call from this method to superclass returns a <code>Statement</code>-type exception.
 * @see			FlContext, Vector, BasicBean.list()
 */
 
  public static Vector list(FlContext flContext) throws SyntaxException, FrontlineException {

    // The seven-argument list that takes a table name is the inherited BasicBean one. Every
    // overload here fills the gaps with a null query, null ordering, 0 and 0 for beginIndex and
    // nbEntry, and false for andThenOr.
    return list(flContext, "ExpenseCategory", (String[][])null, (String[])null, 0, 0, false);
  }

  /**
   * beginIndex and nbEntry pass through unchanged, with no range check at this level.
   */
  public static Vector list(FlContext flContext, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {

    return list(flContext, "ExpenseCategory", (String[][])null, (String[])null, beginIndex, nbEntry, false);
  }


/**
 * Query but no-ordering listing method. Calls back <i>BasicBean.list()</i> with 
 * <code>null</code> value for ordering list.
 *
 * @param		flContext		FlContext object.
 * @param 		query			Array of <b>String</b> arrays for query criterions. 	
 * @return		<code>Vector</code> object containing <code>ExpenseCategoryBean</code> objects.
 * @exception	SyntaxException	If a query or ordering field is not a member field's name of this bean.
 * @exception	FrontlineException	If call from this method to superclass returns a <code>Statement</code>-type exception.
 * @see			FlContext, Vector, BasicBean.list()
 */
 
  public static Vector list(FlContext flContext, String[][] query) throws SyntaxException, FrontlineException {

    return list(flContext, "ExpenseCategory", query, (String[])null, 0, 0, false);
  }

/**
 * Query and ordering listing method. Calls back <i>BasicBean.list()</i>.
 *
 * @param		flContext		FlContext object.
 * @param 		query			Array of <b>String</b> arrays for query criterions used by the query. 	
 * @param 		orderBy			Array of <b>String</b> for ordering criterions used by the query.
 * @return		<code>Vector</code> object containing <code>ExpenseCategoryBean</code> objects.
 * @exception	SyntaxException	If a query or ordering field is not a member field's name of this bean.
 * @exception	FrontlineException	If call from this method to superclass returns a <code>Statement</code>-type exception.
 * @see			FlContext, Vector, BasicBean.list()
 */
 
  public static Vector list(FlContext flContext, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {

    return list(flContext, "ExpenseCategory", query, orderBy, 0, 0, false);
  }

/**
 * Query and ordering and between listing method. Calls back <i>BasicBean.list()</i> with  
 * <code>FALSE</code> value for <i>andThenOr</i> input.
 *
 * @param		flContext		FlContext object.
 * @param 		query			Array of <b>String</b> arrays for query criterions used by the query. 
 * @param 		orderBy			Array of <b>String</b> for ordering criterions used by the query.
 * @param 		beginIndex		An <code>int</code> indicating the start position of the returned result set.
 * @param 		nbEntry			An <code>int</code> indicating the number of elements contained by the 
 * 								returned result set.
 * @return		<code>Vector</code> object containing <code>ExpenseCategoryBean</code> objects.
 * @exception	SyntaxException	If a query or ordering field is not a member field's name of this bean.
 * @exception	FrontlineException	If call from this method to superclass returns a <code>Statement</code>-type exception.
 * @see			FlContext, Vector, BasicBean.list()
 */
 
  public static Vector list(FlContext flContext, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {

    return list(flContext, "ExpenseCategory", query, orderBy, beginIndex, nbEntry, false);
  }


/**
 * Query and ordering and between listing method. Calls back <i>BasicBean.list()</i>.
 *
 * @param		flContext		FlContext object.
 * @param 		query			Array of <b>String</b> arrays for query criterions used by the query. 
 * @param 		orderBy			Array of <b>String</b> for ordering criterions used by the query.
 * @param 		beginIndex		An <code>int</code> indicating the start position of the returned result set.
 * @param 		nbEntry			An <code>int</code> indicating the number of elements contained by the 
 * 								returned result set.
 * @return		<code>Vector</code> object containing <code>ExpenseCategoryBean</code> objects.
 * @param 		andThenOr		A <code>boolean</code> indicating whether criterions are evaluated by 
 *								AND or OR operator
 * @exception	SyntaxException	If a query or ordering field is not a member field's name of this bean.
 * @exception	FrontlineException	If call from this method to superclass returns a <code>Statement</code>-type exception.
 * @see			FlContext, Vector, BasicBean.list()
 */
 
  public static Vector list(FlContext flContext, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {

    return list(flContext, "ExpenseCategory", query, orderBy, beginIndex, nbEntry, andThenOr);
  }


/**
 * Query and ordering listing method. Calls back <i>BasicBean.list()</i>.
 *
 * @param		flContext		FlContext object.
 * @param 		query			Array of <b>String</b> arrays for query criterions used by the query. 
 * @param 		orderBy			Array of <b>String</b> for ordering criterions used by the query.
 * @return		<code>Vector</code> object containing <code>ExpenseCategoryBean</code> objects.
 * @param 		andThenOr		A <code>boolean</code> indicating whether criterions are evaluated by 
 *								AND or OR operator
 * @exception	SyntaxException	If a query or ordering field is not a member field's name of this bean.
 * @exception	FrontlineException	If call from this method to superclass returns a <code>Statement</code>-type exception.
 * @see			FlContext, Vector, BasicBean.list()
 */
 
  public static Vector list(FlContext flContext, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {

    return list(flContext, "ExpenseCategory", query, orderBy, 0, 0, andThenOr);
  }



/**
 * Query listing method. Calls back <i>BasicBean.list()</i> with 
 * <code>null</code> value for ordering list.
 *
 * @param		flContext		FlContext object.
 * @param 		query			Array of <b>String</b> arrays for query criterions. 
 * @param 		beginIndex		An <code>int</code> indicating the start position of the returned result set.
 * @param 		nbEntry			An <code>int</code> indicating the number of elements contained by the 
 * 								returned result set.	
 * @return		<code>Vector</code> object containing <code>ExpenseCategoryBean</code> objects.
 * @exception	SyntaxException	If a query or ordering field is not a member field's name of this bean.
 * @exception	FrontlineException	If call from this method to superclass returns a <code>Statement</code>-type exception.
 * @see			FlContext, Vector, BasicBean.list()
 */
 
  public static Vector list(FlContext flContext, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {

    return list(flContext, "ExpenseCategory", query, (String[])null, beginIndex, nbEntry, false);
  }

/**
 * Query listing method. Calls back <i>BasicBean.list()</i> with 
 * <code>null</code> value for ordering list.
 *
 * @param		flContext		FlContext object.
 * @param 		query			Array of <b>String</b> arrays for query criterions. 
 * @return		<code>Vector</code> object containing <code>ExpenseCategoryBean</code> objects.
 * @exception	SyntaxException	If a query or ordering field is not a member field's name of this bean.
 * @exception	FrontlineException	If call from this method to superclass returns a <code>Statement</code>-type exception.
 * @see			FlContext, Vector, BasicBean.list()
 */
 
  public static Vector list(FlContext flContext, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {

    return list(flContext, "ExpenseCategory", query, (String[])null, beginIndex, nbEntry, andThenOr);
  }


/**
 * Query listing method. Calls back <i>BasicBean.list()</i> with 
 * <code>null</code> value for ordering list.
 *
 * @param		flContext		FlContext object.
 * @param 		query			Array of <b>String</b> arrays for query criterions. 
 * @param 		andThenOr		A <code>boolean</code> indicating whether criterions are evaluated by 
 *								AND or OR operator
 * @return		<code>Vector</code> object containing <code>ExpenseCategoryBean</code> objects.
 * @exception	SyntaxException	If a query or ordering field is not a member field's name of this bean.
 * @exception	FrontlineException	If call from this method to superclass returns a <code>Statement</code>-type exception.
 * @see			FlContext, Vector, BasicBean.list()
 */
 
  public static Vector list(FlContext flContext, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {

    return list(flContext, "ExpenseCategory", query, (String[])null, 0, 0, andThenOr);
  }
  
/**
 * Ordering but no-query listing method. Calls back <i>BasicBean.list()</i> with 
 * <code>null</code> value for query list.
 *
 * @param		flContext		FlContext object.
 * @param 		orderBy			Array of <b>String</b> for ordering criterions used by the query.
 * @return		<code>Vector</code> object containing <code>ExpenseCategoryBean</code> objects.
 * @exception	SyntaxException	If a query or ordering field is not a member field's name of this bean.
 * @exception	FrontlineException	If call from this method to superclass returns a <code>Statement</code>-type exception.
 * @see			FlContext, Vector, BasicBean.list()
 */

  public static Vector list(FlContext flContext, String[] orderBy) throws SyntaxException, FrontlineException {

    return list(flContext, "ExpenseCategory", (String[][])null, orderBy, 0, 0, false);
  }  

/**
 * Ordering but no-query listing method. Calls back <i>BasicBean.list()</i> with 
 * <code>null</code> value for query list.
 *
 * @param		flContext		FlContext object.
 * @param 		orderBy			Array of <b>String</b> for ordering criterions used by the query.
 * @param		beginIndex		<code>int</code> indicating start position of return result set.
 * @param		nbEntry			<i>int</i> indicating the number of elements to return.
 * @return		<code>Vector</code> object containing <code>ExpenseCategoryBean</code> objects.
 * @exception	SyntaxException	If a query or ordering field is not a member field's name of this bean.
 * @exception	FrontlineException	If call from this method to superclass returns a <code>Statement</code>-type exception.
 * @see			FlContext, Vector, BasicBean.list()
 */

  public static Vector list(FlContext flContext, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {

    return list(flContext, "ExpenseCategory", (String[][])null, orderBy, beginIndex, nbEntry, false);
  }  

  /**
   * The HttpSession overloads mirror the FlContext ones with the same defaults, passing the
   * session in place of a context.
   */
  public static Vector list(HttpSession session) throws SyntaxException, FrontlineException {

    return list(session, "ExpenseCategory", (String[][])null, (String[])null, 0, 0, false);
  }

  public static Vector list(HttpSession session, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {

    return list(session, "ExpenseCategory", (String[][])null, (String[])null, beginIndex, nbEntry, false);
  }


/**
 * Query but no-ordering listing method. Calls back <i>BasicBean.list()</i> with 
 * <code>null</code> value for ordering list.
 *
 * @param		session			HttpSession object.
 * @param 		query			Array of <b>String</b> arrays for query criterions. 	
 * @return		<code>Vector</code> object containing <code>ExpenseCategoryBean</code> objects.
 * @exception	SyntaxException	If a query or ordering field is not a member field's name of this bean.
 * @exception	FrontlineException	If call from this method to superclass returns a <code>Statement</code>-type exception.
 * @see			HttpSession, Vector, BasicBean.list()
 */

  public static Vector list(HttpSession session, String[][] query) throws SyntaxException, FrontlineException {

    return list(session, "ExpenseCategory", query, (String[])null, 0, 0, false);
  }
  
/**
 * Query and ordering listing method. Calls back <i>BasicBean.list()</i>.
 *
 * @param		session			HttpSession object.
 * @param 		query			Array of <b>String</b> arrays for query criterions used by the query. 	
 * @param 		orderBy			Array of <b>String</b> for ordering criterions used by the query.
 * @return		<code>Vector</code> object containing <code>ExpenseCategoryBean</code> objects.
 * @exception	SyntaxException	If a query or ordering field is not a member field's name of this bean.
 * @exception	FrontlineException	If call from this method to superclass returns a <code>Statement</code>-type exception.
 * @see			HttpSession, Vector, BasicBean.list()
 */

  public static Vector list(HttpSession session, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {

    return list(session, "ExpenseCategory", query, orderBy, 0, 0, false);
  }

/**
 * Query and ordering and between listing method. Calls back <i>BasicBean.list()</i>.
 *
 * @param		session			HttpSession object.
 * @param 		query			Array of <b>String</b> arrays for query criterions used by the query. 
 * @param 		orderBy			Array of <b>String</b> for ordering criterions used by the query.
 * @param 		beginIndex		An <code>int</code> indicating the start position of the returned result set.
 * @param 		nbEntry			An <code>int</code> indicating the number of elements contained by the 
 * 								returned result set.
 * @return		<code>Vector</code> object containing <code>ExpenseCategoryBean</code> objects.
 * @exception	SyntaxException	If a query or ordering field is not a member field's name of this bean.
 * @exception	FrontlineException	If call from this method to superclass returns a <code>Statement</code>-type exception.
 * @see			HttpSession, Vector, BasicBean.list()
 */

  public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {

    return list(session, "ExpenseCategory", query, orderBy, beginIndex, nbEntry, false);
  }


/**
 * Query and ordering and between listing method. Calls back <i>BasicBean.list()</i>.
 *
 * @param		session			HttpSession object.
 * @param 		query			Array of <b>String</b> arrays for query criterions used by the query. 
 * @param 		orderBy			Array of <b>String</b> for ordering criterions used by the query.
 * @param 		beginIndex		An <code>int</code> indicating the start position of the returned result set.
 * @param 		nbEntry			An <code>int</code> indicating the number of elements contained by the 
 * 								returned result set.
 * @return		<code>Vector</code> object containing <code>ExpenseCategoryBean</code> objects.
 * @exception	SyntaxException	If a query or ordering field is not a member field's name of this bean.
 * @exception	FrontlineException	If call from this method to superclass returns a <code>Statement</code>-type exception.
 * @see			HttpSession, Vector, BasicBean.list()
 */

  public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {

    return list(session, "ExpenseCategory", query, orderBy, beginIndex, nbEntry, andThenOr);
  }


/**
 * Query and ordering listing method. Calls back <i>BasicBean.list()</i>.
 *
 * @param		session			HttpSession object.
 * @param 		query			Array of <b>String</b> arrays for query criterions used by the query. 
 * @param 		orderBy			Array of <b>String</b> for ordering criterions used by the query.
 * @return		<code>Vector</code> object containing <code>ExpenseCategoryBean</code> objects.
 * @exception	SyntaxException	If a query or ordering field is not a member field's name of this bean.
 * @exception	FrontlineException	If call from this method to superclass returns a <code>Statement</code>-type exception.
 * @see			HttpSession, Vector, BasicBean.list()
 */

  public static Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {

    return list(session, "ExpenseCategory", query, orderBy, 0, 0, andThenOr);
  }



/**
 * Query listing method. Calls back <i>BasicBean.list()</i> with 
 * <code>null</code> value for ordering list.
 *
 * @param		session			HttpSession object.
 * @param 		query			Array of <b>String</b> arrays for query criterions. 
 * @param 		beginIndex		An <code>int</code> indicating the start position of the returned result set.
 * @param 		nbEntry			An <code>int</code> indicating the number of elements contained by the 
 * 								returned result set.	
 * @return		<code>Vector</code> object containing <code>ExpenseCategoryBean</code> objects.
 * @exception	SyntaxException	If a query or ordering field is not a member field's name of this bean.
 * @exception	FrontlineException	If call from this method to superclass returns a <code>Statement</code>-type exception.
 * @see			HttpSession, Vector, BasicBean.list()
 */

  public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {

    return list(session, "ExpenseCategory", query, (String[])null, beginIndex, nbEntry, false);
  }

/**
 * Query listing method. Calls back <i>BasicBean.list()</i> with 
 * <code>null</code> value for ordering list.
 *
 * @param		session			HttpSession object.
 * @param 		query			Array of <b>String</b> arrays for query criterions. 
 * @return		<code>Vector</code> object containing <code>ExpenseCategoryBean</code> objects.
 * @exception	SyntaxException	If a query or ordering field is not a member field's name of this bean.
 * @exception	FrontlineException	If call from this method to superclass returns a <code>Statement</code>-type exception.
 * @see			HttpSession, Vector, BasicBean.list()
 */

  public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {

    return list(session, "ExpenseCategory", query, (String[])null, beginIndex, nbEntry, andThenOr);
  }


/**
 * Query listing method. Calls back <i>BasicBean.list()</i> with 
 * <code>null</code> value for ordering list.
 *
 * @param		session			HttpSession object.
 * @param 		query			Array of <b>String</b> arrays for query criterions. 
 * @param 		andThenOr		A <code>boolean</code> indicating whether criterions are evaluated by 
 *								AND or OR operator
 * @return		<code>Vector</code> object containing <code>ExpenseCategoryBean</code> objects.
 * @exception	SyntaxException	If a query or ordering field is not a member field's name of this bean.
 * @exception	FrontlineException	If call from this method to superclass returns a <code>Statement</code>-type exception.
 * @see			HttpSession, Vector, BasicBean.list()
 */

  public static Vector list(HttpSession session, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {

    return list(session, "ExpenseCategory", query, (String[])null, 0, 0, andThenOr);
  }
  
/**
 * Ordering but no-query listing method. Calls back <i>BasicBean.list()</i> with 
 * <code>null</code> value for query list.
 *
 * @param		session			HttpSession object.
 * @param 		orderBy			Array of <b>String</b> for ordering criterions used by the query.
 * @return		<code>Vector</code> object containing <code>ExpenseCategoryBean</code> objects.
 * @exception	SyntaxException	If a query or ordering field is not a member field's name of this bean.
 * @exception	FrontlineException	If call from this method to superclass returns a <code>Statement</code>-type exception.
 * @see			HttpSession, Vector, BasicBean.list()
 */

  public static Vector list(HttpSession session, String[] orderBy) throws SyntaxException, FrontlineException {

    return list(session, "ExpenseCategory", (String[][])null, orderBy, 0, 0, false);
  }  

/**
 * Ordering but no-query listing method. Calls back <i>BasicBean.list()</i> with 
 * <code>null</code> value for query list.
 *
 * @param		session			HttpSession object.
 * @param 		orderBy			Array of <b>String</b> for ordering criterions used by the query.
 * @param		beginIndex		<code>int</code> indicating start position of return result set.
 * @param		nbEntry			<i>int</i> indicating the number of elements to return.
 * @return		<code>Vector</code> object containing <code>ExpenseCategoryBean</code> objects.
 * @exception	SyntaxException	If a query or ordering field is not a member field's name of this bean.
 * @exception	FrontlineException	If call from this method to superclass returns a <code>Statement</code>-type exception.
 * @see			HttpSession, Vector, BasicBean.list()
 */

  public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {

    return list(session, "ExpenseCategory", (String[][])null, orderBy, beginIndex, nbEntry, false);
  }  


/**
 * No-query summary listing method - Calls back <i>BasicBean.listSummary()</i> with 
 * <code>null</code> values for query and ordering lists.
 *
 * @param		flContext			FlContext object.
 * @param		fields				Array of <i>String</i> objects containing field names to be put in summary list.
 * @return		<code>Vector</code>	object containing <code>ExpenseCategoryBean</code> object entries.
 * @exception	SyntaxException		If a field is not a member field's name of this bean.
 * @exception	FrontlineException	If call to superclass method returns an exception.
 * @see			FlContext, Vector, ExpenseCategoryBean
 */
  
  public static Vector listSummary(FlContext flContext, String[] fields) throws SyntaxException, FrontlineException {
    // This goes through the seven-argument FlContext overload below. That overload and the other
    // BasicBean callers are the only places that name the table.
    return listSummary(flContext, fields, (String[][])null, (String[])null, 0, 0, false);
  }

  public static Vector listSummary(FlContext flContext, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    return listSummary(flContext, fields, (String[][])null, (String[])null, beginIndex, nbEntry, false);
  }


/**
 * Query summary listing method - Calls back <i>BasicBean.listSummary()</i> with 
 * <code>null</code> value for ordering list.
 *
 * @param		flContext			FlContext object.
 * @param		fields				Array of <i>String</i> objects containing field names to be put in summary list.
 * @param		query				Array of <b>String</b> arrays for query criterions used by the query. 
 * @return		<code>Vector</code>	object containing <code>ExpenseCategoryBean</code> object entries.
 * @exception	SyntaxException		If a field is not a member field's name of this bean.
 * @exception	FrontlineException	If call to superclass method returns an exception.
 * @see			FlContext, Vector, ExpenseCategoryBean
 */
  
  public static Vector listSummary(FlContext flContext, String[] fields, String[][] query) throws SyntaxException, FrontlineException {
    return listSummary(flContext, fields, query, (String[])null, 0, 0, false);
  }  

/**
 * Query and ordering summary listing method - Calls back <i>BasicBean.listSummary()</i>.
 *
 * @param		flContext			FlContext object.
 * @param		fields				Array of <i>String</i> objects containing field names to be put in summary list.
 * @param		query				Array of <b>String</b> arrays for query criterions used by the query. 
 * @param		orderBy				Array of <b>String</b> for ordering criterions used by the query.
 * @return		<code>Vector</code>	object containing <code>ExpenseCategoryBean</code> object entries.
 * @exception	SyntaxException		If a field is not a member field's name of this bean.
 * @exception	FrontlineException	If call to superclass method returns an exception.
 * @see			FlContext, Vector, ExpenseCategoryBean
 */

  public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {

    return listSummary(flContext, fields, query, orderBy, 0, 0, false);
  }


/**
 * Query and ordering summary listing method - Calls back <i>BasicBean.listSummary()</i> with 
 * <code>FALSE</code> value for <i>andThenOr</i> input.
 *
 * @param		flContext			FlContext object.
 * @param		fields				Array of <i>String</i> objects containing field names to be put in summary list.
 * @param		query				Array of <b>String</b> arrays for query criterions used by the query. 
 * @param		orderBy				Array of <b>String</b> for ordering criterions used by the query.
 * @param 		beginIndex			An <code>int</code> indicating the start position of the returned result set.
 * @param 		nbEntry				An <code>int</code> indicating the number of elements contained by the 
 * 									returned result set.
 * @return		<code>Vector</code>	object containing <code>ExpenseCategoryBean</code> objects entries.
 * @exception	SyntaxException		If a field is not a member field's name of this bean.
 * @exception	FrontlineException	If call to superclass method returns an exception.
 * @see			FlContext, Vector, ExpenseCategoryBean
 */
  
  public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    return listSummary(flContext, fields, query, orderBy, beginIndex, nbEntry, false);
  }


/**
 * Query and ordering summary listing method - Calls back <i>BasicBean.listSummary()</i>.
 *
 * @param		flContext			FlContext object.
 * @param		fields				Array of <i>String</i> objects containing field names to be put in summary list.
 * @param		query				Array of <b>String</b> arrays for query criterions used by the query. 
 * @param		orderBy				Array of <b>String</b> for ordering criterions used by the query.
 * @param 		beginIndex			An <code>int</code> indicating the start position of the returned <code>Vector</code>.
 * @param 		nbEntry				An <code>int</code> indicating the size of the returned <code>Vector</code>.
 * @param 		andThenOr			A <code>boolean</code> indicating whether criterions are evaluated by 
 *									AND or OR operator
 * @return		<code>Vector</code>	object containing <code>ExpenseCategoryBean</code> objects entries.
 * @exception	SyntaxException		If a field is not a member field's name of this bean.
 * @exception	FrontlineException	If call to superclass method returns an exception.
 * @see			FlContext, Vector, ExpenseCategoryBean
 */
 
  public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {

    // fields names the columns to fetch. The table literal here must stay the same as in the list
    // methods.
    return BasicBean.listSummary(flContext, "ExpenseCategory", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
  }


/**
 * Query and ordering summary listing method - Calls back <i>BasicBean.listSummary()</i>.
 *
 * @param		flContext			FlContext object.
 * @param		fields				Array of <i>String</i> objects containing field names to be put in summary list.
 * @param		query				Array of <b>String</b> arrays for query criterions used by the query. 
 * @param		orderBy				Array of <b>String</b> for ordering criterions used by the query.
 * @param 		andThenOr			A <code>boolean</code> indicating whether criterions are evaluated by 
 *									AND or OR operator
 * @return		<code>Vector</code>	object containing <code>ExpenseCategoryBean</code> objects entries.
 * @exception	SyntaxException		If a field is not a member field's name of this bean.
 * @exception	FrontlineException	If call to superclass method returns an exception.
 * @see			FlContext, Vector, ExpenseCategoryBean
 */
 
  public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {

    return BasicBean.listSummary(flContext, "ExpenseCategory", fields, query, orderBy, 0, 0, andThenOr);
  }


/**
 * Query summary listing method - Calls back <i>BasicBean.listSummary()</i> with 
 * <code>null</code> value for ordering list.
 *
 * @param		flContext			FlContext object.
 * @param		fields				Array of <i>String</i> objects containing field names to be put in summary list.
 * @param		query				Array of <b>String</b> arrays for query criterions used by the query. 
 * @param 		beginIndex			An <code>int</code> indicating the start position of the returned <code>Vector</code>.
 * @param 		nbEntry				An <code>int</code> indicating the size of the returned <code>Vector</code>.
 * @return		<code>Vector</code>	object containing <code>ExpenseCategoryBean</code> objects entries.
 * @exception	SyntaxException		If a field is not a member field's name of this bean.
 * @exception	FrontlineException	If call to superclass method returns an exception.
 * @see			FlContext, Vector, ExpenseCategoryBean
 */
  
  public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {

    return BasicBean.listSummary(flContext, "ExpenseCategory", fields, query, (String[])null, beginIndex, nbEntry, false);
  }

  
/**
 * Query summary listing method - Calls back <i>BasicBean.listSummary()</i> with 
 * <code>null</code> value for ordering list.
 *
 * @param		flContext			FlContext object.
 * @param		fields				Array of <i>String</i> objects containing field names to be put in summary list.
 * @param		query				Array of <b>String</b> arrays for query criterions used by the query. 
 * @param 		beginIndex			An <code>int</code> indicating the start position of the returned <code>Vector</code>.
 * @param 		nbEntry				An <code>int</code> indicating the size of the returned <code>Vector</code>.
 * @param 		andThenOr			A <code>boolean</code> indicating whether criterions are evaluated by 
 *									AND or OR operator
 * @return		<code>Vector</code>	object containing <code>ExpenseCategoryBean</code> objects entries.
 * @exception	SyntaxException		If a field is not a member field's name of this bean.
 * @exception	FrontlineException	If call to superclass method returns an exception.
 * @see			FlContext, Vector, ExpenseCategoryBean
 */
  
  public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {

    return BasicBean.listSummary(flContext, "ExpenseCategory", fields, query, (String[])null, beginIndex, nbEntry, andThenOr);
  }


/**
 * Query summary listing method - Calls back <i>BasicBean.listSummary()</i> with 
 * <code>null</code> value for ordering list.
 *
 * @param		flContext			FlContext object.
 * @param		fields				Array of <i>String</i> objects containing field names to be put in summary list.
 * @param		query				Array of <b>String</b> arrays for query criterions used by the query. 
 * @param 		andThenOr			A <code>boolean</code> indicating whether criterions are evaluated by 
 *									AND or OR operator
 * @return		<code>Vector</code>	object containing <code>ExpenseCategoryBean</code> objects entries.
 * @exception	SyntaxException		If a field is not a member field's name of this bean.
 * @exception	FrontlineException	If call to superclass method returns an exception.
 * @see			FlContext, Vector, ExpenseCategoryBean
 */
  
  public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {

    return BasicBean.listSummary(flContext, "ExpenseCategory", fields, query, (String[])null, 0, 0, andThenOr);
  }


/**
 * Ordering but no-query summary listing method - Calls back <i>BasicBean.listSummary()</i> with 
 * <code>null</code> value for query list.
 *
 * @param		flContext			FlContext object.
 * @param		fields				Array of <i>String</i> objects containing field names to be put in summary list.
 * @param		orderBy				Array of <b>String</b> for ordering criterions used by the query.
 * @return		<code>Vector</code>	object containing <code>ExpenseCategoryBean</code> objects entries.
 * @exception	SyntaxException		If a field is not a member field's name of this bean.
 * @exception	FrontlineException	If call to superclass method returns an exception.
 * @see			FlContext, Vector, ExpenseCategoryBean
 */
 
  public static Vector listSummary(FlContext flContext, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException {

    return BasicBean.listSummary(flContext, "ExpenseCategory", fields, (String[][])null, orderBy, 0, 0, false);
  }
  
/**
 * Ordering but no-query summary listing method - Calls back <i>BasicBean.listSummary()</i> with 
 * <code>null</code> value for query list.
 *
 * @param		flContext			FlContext object.
 * @param		fields				Array of <i>String</i> objects containing field names to be put in summary list.
 * @param		orderBy				Array of <b>String</b> for ordering criterions used by the query.
 * @param 		beginIndex			An <code>int</code> indicating the start position of the returned <code>Vector</code>.
 * @param 		nbEntry				An <code>int</code> indicating the size of the returned <code>Vector</code>.
 * @return		<code>Vector</code>	object containing <code>ExpenseCategoryBean</code> objects entries.
 * @exception	SyntaxException		If a field is not a member field's name of this bean.
 * @exception	FrontlineException	If call to superclass method returns an exception.
 * @see			FlContext, Vector, ExpenseCategoryBean
 */
 
  public static Vector listSummary(FlContext flContext, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {

    return BasicBean.listSummary(flContext, "ExpenseCategory", fields, (String[][])null, orderBy, beginIndex, nbEntry, false);
  }

  
  /**
   * The session summaries call BasicBean.listSummary directly, with the same defaults as the
   * FlContext ones.
   */
  public static Vector listSummary(HttpSession session, String[] fields) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "ExpenseCategory", fields, (String[][])null, (String[])null, 0, 0, false);
  }

  public static Vector listSummary(HttpSession session, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "ExpenseCategory", fields, (String[][])null, (String[])null, beginIndex, nbEntry, false);
  }


/**
 * Query summary listing method - Calls back <i>BasicBean.listSummary()</i> with 
 * <code>null</code> value for ordering list.
 *
 * @param		session				HttpSession object.
 * @param		fields				Array of <i>String</i> objects containing field names to be put in summary list.
 * @param		query				Array of <b>String</b> arrays for query criterions used by the query. 
 * @return		<code>Vector</code>	object containing <code>ExpenseCategoryBean</code> object entries.
 * @exception	SyntaxException		If a field is not a member field's name of this bean.
 * @exception	FrontlineException	If call to superclass method returns an exception.
 * @see			HttpSession, Vector, ExpenseCategoryBean
 */
  
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "ExpenseCategory", fields, query, (String[])null, 0, 0, false);
  }  

/**
 * Query and ordering summary listing method - Calls back <i>BasicBean.listSummary()</i>.
 *
 * @param		session				HttpSession object.
 * @param		fields				Array of <i>String</i> objects containing field names to be put in summary list.
 * @param		query				Array of <b>String</b> arrays for query criterions used by the query. 
 * @param		orderBy				Array of <b>String</b> for ordering criterions used by the query.
 * @return		<code>Vector</code>	object containing <code>ExpenseCategoryBean</code> object entries.
 * @exception	SyntaxException		If a field is not a member field's name of this bean.
 * @exception	FrontlineException	If call to superclass method returns an exception.
 * @see			HttpSession, Vector, ExpenseCategoryBean
 */

  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {

    return BasicBean.listSummary(session, "ExpenseCategory", fields, query, orderBy, 0, 0, false);
  }


/**
 * Query and ordering summary listing method - Calls back <i>BasicBean.listSummary()</i> with 
 * <code>FALSE</code> value for <i>andThenOr</i> input.
 *
 * @param		session				HttpSession object.
 * @param		fields				Array of <i>String</i> objects containing field names to be put in summary list.
 * @param		query				Array of <b>String</b> arrays for query criterions used by the query. 
 * @param		orderBy				Array of <b>String</b> for ordering criterions used by the query.
 * @param 		beginIndex			An <code>int</code> indicating the start position of the returned result set.
 * @param 		nbEntry				An <code>int</code> indicating the number of elements contained by the 
 * 									returned result set.
 * @return		<code>Vector</code>	object containing <code>ExpenseCategoryBean</code> object entries.
 * @exception	SyntaxException		If a field is not a member field's name of this bean.
 * @exception	FrontlineException	If call to superclass method returns an exception.
 * @see			HttpSession, Vector, ExpenseCategoryBean
 */
  
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "ExpenseCategory", fields, query, orderBy, beginIndex, nbEntry, false);
  }


/**
 * Query and ordering summary listing method - Calls back <i>BasicBean.listSummary()</i>.
 *
 * @param		session				HttpSession object.
 * @param		fields				Array of <i>String</i> objects containing field names to be put in summary list.
 * @param		query				Array of <b>String</b> arrays for query criterions used by the query. 
 * @param		orderBy				Array of <b>String</b> for ordering criterions used by the query.
 * @param 		beginIndex			An <code>int</code> indicating the start position of the returned <code>Vector</code>.
 * @param 		nbEntry				An <code>int</code> indicating the size of the returned <code>Vector</code>.
 * @param 		andThenOr			A <code>boolean</code> indicating whether criterions are evaluated by 
 *									AND or OR operator
 * @return		<code>Vector</code>	object containing <code>ExpenseCategoryBean</code> objects entries.
 * @exception	SyntaxException		If a field is not a member field's name of this bean.
 * @exception	FrontlineException	If call to superclass method returns an exception.
 * @see			HttpSession, Vector, ExpenseCategoryBean
 */
 
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {

    return BasicBean.listSummary(session, "ExpenseCategory", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
  }


/**
 * Query and ordering summary listing method - Calls back <i>BasicBean.listSummary()</i>.
 *
 * @param		session				HttpSession object.
 * @param		fields				Array of <i>String</i> objects containing field names to be put in summary list.
 * @param		query				Array of <b>String</b> arrays for query criterions used by the query. 
 * @param		orderBy				Array of <b>String</b> for ordering criterions used by the query.
 * @param 		andThenOr			A <code>boolean</code> indicating whether criterions are evaluated by 
 *									AND or OR operator
 * @return		<code>Vector</code>	object containing <code>ExpenseCategoryBean</code> objects entries.
 * @exception	SyntaxException		If a field is not a member field's name of this bean.
 * @exception	FrontlineException	If call to superclass method returns an exception.
 * @see			HttpSession, Vector, ExpenseCategoryBean
 */
 
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {

    return BasicBean.listSummary(session, "ExpenseCategory", fields, query, orderBy, 0, 0, andThenOr);
  }


/**
 * Query summary listing method - Calls back <i>BasicBean.listSummary()</i> with 
 * <code>null</code> value for ordering list.
 *
 * @param		session				HttpSession object.
 * @param		fields				Array of <i>String</i> objects containing field names to be put in summary list.
 * @param		query				Array of <b>String</b> arrays for query criterions used by the query. 
 * @param 		beginIndex			An <code>int</code> indicating the start position of the returned <code>Vector</code>.
 * @param 		nbEntry				An <code>int</code> indicating the size of the returned <code>Vector</code>.
 * @return		<code>Vector</code>	object containing <code>ExpenseCategoryBean</code> objects entries.
 * @exception	SyntaxException		If a field is not a member field's name of this bean.
 * @exception	FrontlineException	If call to superclass method returns an exception.
 * @see			HttpSession, Vector, ExpenseCategoryBean
 */
  
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {

    return BasicBean.listSummary(session, "ExpenseCategory", fields, query, (String[])null, beginIndex, nbEntry, false);
  }

  
/**
 * Query summary listing method - Calls back <i>BasicBean.listSummary()</i> with 
 * <code>null</code> value for ordering list.
 *
 * @param		session				HttpSession object.
 * @param		fields				Array of <i>String</i> objects containing field names to be put in summary list.
 * @param		query				Array of <b>String</b> arrays for query criterions used by the query. 
 * @param 		beginIndex			An <code>int</code> indicating the start position of the returned <code>Vector</code>.
 * @param 		nbEntry				An <code>int</code> indicating the size of the returned <code>Vector</code>.
 * @param 		andThenOr			A <code>boolean</code> indicating whether criterions are evaluated by 
 *									AND or OR operator
 * @return		<code>Vector</code>	object containing <code>ExpenseCategoryBean</code> objects entries.
 * @exception	SyntaxException		If a field is not a member field's name of this bean.
 * @exception	FrontlineException	If call to superclass method returns an exception.
 * @see			HttpSession, Vector, ExpenseCategoryBean
 */
  
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {

    return BasicBean.listSummary(session, "ExpenseCategory", fields, query, (String[])null, beginIndex, nbEntry, andThenOr);
  }


/**
 * Query summary listing method - Calls back <i>BasicBean.listSummary()</i> with 
 * <code>null</code> value for ordering list.
 *
 * @param		session				HttpSession object.
 * @param		fields				Array of <i>String</i> objects containing field names to be put in summary list.
 * @param		query				Array of <b>String</b> arrays for query criterions used by the query. 
 * @param 		andThenOr			A <code>boolean</code> indicating whether criterions are evaluated by 
 *									AND or OR operator
 * @return		<code>Vector</code>	object containing <code>ExpenseCategoryBean</code> objects entries.
 * @exception	SyntaxException		If a field is not a member field's name of this bean.
 * @exception	FrontlineException	If call to superclass method returns an exception.
 * @see			HttpSession, Vector, ExpenseCategoryBean
 */
  
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {

    return BasicBean.listSummary(session, "ExpenseCategory", fields, query, (String[])null, 0, 0, andThenOr);
  }


/**
 * Ordering but no-query summary listing method - Calls back <i>BasicBean.listSummary()</i> with 
 * <code>null</code> value for query list.
 *
 * @param		session				HttpSession object.
 * @param		fields				Array of <i>String</i> objects containing field names to be put in summary list.
 * @param		orderBy				Array of <b>String</b> for ordering criterions used by the query.
 * @return		<code>Vector</code>	object containing <code>ExpenseCategoryBean</code> objects entries.
 * @exception	SyntaxException		If a field is not a member field's name of this bean.
 * @exception	FrontlineException	If call to superclass method returns an exception.
 * @see			HttpSession, Vector, ExpenseCategoryBean
 */
 
  public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException {

    return BasicBean.listSummary(session, "ExpenseCategory", fields, (String[][])null, orderBy, 0, 0, false);
  }
  
/**
 * Ordering but no-query summary listing method - Calls back <i>BasicBean.listSummary()</i> with 
 * <code>null</code> value for query list.
 *
 * @param		session				HttpSession object.
 * @param		fields				Array of <i>String</i> objects containing field names to be put in summary list.
 * @param		orderBy				Array of <b>String</b> for ordering criterions used by the query.
 * @param 		beginIndex			An <code>int</code> indicating the start position of the returned <code>Vector</code>.
 * @param 		nbEntry				An <code>int</code> indicating the size of the returned <code>Vector</code>.
 * @return		<code>Vector</code>	object containing <code>ExpenseCategoryBean</code> objects entries.
 * @exception	SyntaxException		If a field is not a member field's name of this bean.
 * @exception	FrontlineException	If call to superclass method returns an exception.
 * @see			HttpSession, Vector, ExpenseCategoryBean
 */
 
  public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {

    return BasicBean.listSummary(session, "ExpenseCategory", fields, (String[][])null, orderBy, beginIndex, nbEntry, false);
  }
  
/**
 * Pre-saving method. Does nothing now.
 *
 * @exception	FrontlineException	Declared for overriding classes.
 */
  
  @Override
  protected void preSave() throws FrontlineException {
  }

/**
 * Post-saving method. Does nothing now.
 *
 * @exception	FrontlineException	Declared for overriding classes.
 */
   
  @Override
  protected void postSave() throws FrontlineException {
  }

/**
 * Pre-loading method. Does nothing now.
 *
 * @exception	FrontlineException	Declared for overriding classes.
 */
  
  @Override
  protected void preLoad() throws FrontlineException {
  }

/**
 * Post-loading method. Does nothing now.
 *
 * @exception	FrontlineException	Declared for overriding classes.
 */

  @Override
  protected void postLoad() throws FrontlineException {
  }

/**
 * Pre-deleting method. Does nothing now.
 *
 * @exception	FrontlineException	Declared for overriding classes.
 */
  
  @Override
  protected void preDelete() throws FrontlineException {
  }

/**
 * Post-deleting method. Does nothing now.
 *
 * @exception	FrontlineException	Declared for overriding classes.
 */
  
  @Override
  protected void postDelete() throws FrontlineException {
  }

/**
 * Pseudo-persistence method. Populates the fields of this <code>ExpenseCategoryBean</code> object 
 * instance from <i>request</i> attributes. Calls back <i>Utils.translateParam()</i> for setting values.
 * Fields listed in <i>$$presentFields</i> but missing from the request are reset.
 *
 * @param		request				<code>HttpServletRequest</code> object containing <i>request</i> attributes.
 * @exception	FrontlineException	If a field value cannot parsed as a <code>Number</code> object.
 * @see			FlContext, Utils
 */

  @Override
  public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException {
  
    Enumeration names = request.getParameterNames();

    String multivalSeparator;
    String translated = null;

    // The separator splits $$presentFields, and "|" is used when translateParam gives null for it.
    // For example, "ExcDesc|ExcNotes" names two fields.
    multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
    if (multivalSeparator == null) multivalSeparator = "|";
    // presentFields names the inputs the form displayed. A field listed there but missing from the
    // parameters is cleared to its unset value, and a field in neither list is left untouched.
    Vector presentFields = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);

    // Parameter names are copied into a Vector so contains() can test each column name. The match
    // uses equals, so it is case-sensitive.
    Vector attributeNames = new Vector();
    while (names.hasMoreElements()) {
      attributeNames.addElement(names.nextElement());
    }
    
    // Only six columns are read from the request. ExcID, ExcCreID, ExcModID, the two dates, ExcMbm
    // and ExcMbs never come from it.
    if (attributeNames.contains("ExcCampID")) {
      translated = Utils.translateParam(context, request.getParameter("ExcCampID"));
      // A value that is blank after trimming is stored as null. For example, "  " clears the field
      // and " C12 " is stored as "C12".
      translated = translated.trim(); excCampID = (translated.equals("") ? null : translated);
    }
    else if (presentFields.contains("ExcCampID")) excCampID = null;
 
    if (attributeNames.contains("ExcPosteID")) {
      translated = Utils.translateParam(context, request.getParameter("ExcPosteID"));
      translated = translated.trim(); excPosteID = (translated.equals("") ? null : translated);
    }
    else if (presentFields.contains("ExcPosteID")) excPosteID = null;

    if (attributeNames.contains("ExcDesc")) {
      translated = Utils.translateParam(context, request.getParameter("ExcDesc"));
      translated = translated.trim(); excDesc = (translated.equals("") ? null : translated);
    }
    else if (presentFields.contains("ExcDesc")) excDesc = null;

    // Fields are updated one at a time in this order. When a number fails to parse, the text
    // fields handled before it already hold their new values as the exception leaves.
    if (attributeNames.contains("ExcQuant")) {
      translated = Utils.translateParam(context, request.getParameter("ExcQuant"));
      translated = translated.trim();
      try {
        // A blank value means unset. Parsing uses the session, not the context. intValue() drops
        // any fraction toward zero, so a parsed 12.7 becomes 12.
        excQuant = (translated.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, translated).intValue());
      }
      catch (ParseException pe) {
        // The ParseException is replaced, not chained, so only this message reaches the caller.
        throw new FrontlineException("Cannot parse excQuant field value as a Number");
      }
    }
    else if (presentFields.contains("ExcQuant")) excQuant = Integer.MIN_VALUE;

    if (attributeNames.contains("ExcUnitP")) {
      translated = Utils.translateParam(context, request.getParameter("ExcUnitP"));
      translated = translated.trim();
      try {
        // A blank value means unset, and a parsed 0 stays a real 0. floatValue() keeps about seven
        // significant digits: 19.99 is held as the nearest float, about 19.9899998, which still
        // prints as 19.99.
        excUnitP = (translated.equals("") ? Float.MIN_VALUE : Utils.formatNumberFromWeb(session, translated).floatValue());
      }
      catch (ParseException pe) {
        // As for the quantity, fields handled before this one keep their new values when this
        // exception is thrown.
        throw new FrontlineException("Cannot parse excUnitP field value as a Number");
      }
    }
    else if (presentFields.contains("ExcUnitP")) excUnitP = Float.MIN_VALUE;

    if (attributeNames.contains("ExcNotes")) {
      translated = Utils.translateParam(context, request.getParameter("ExcNotes"));
      translated = translated.trim(); excNotes = (translated.equals("") ? null : translated);
    }
    else if (presentFields.contains("ExcNotes")) excNotes = null;
    
  }
  
/**
 * Persistence method. Implements <code>FrontlineLoadable</code> method to load fields of 
 * this <code>ExpenseCategoryBean</code> object instance from a result set row. 
 * String values are trimmed; SQL NULL numbers are stored as their <code>MIN_VALUE</code>.
 *
 * @param		rs				A <code>ResultSet</code> object populated by a method of a <code>Statement</code> object.
 * @exception	SQLException	If an error occurs on reading a column from the <i>rs</i> object.
 * @see			ResultSet, FrontlineLoadable
 */

  @Override
  public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException {
    // Each string column is trimmed, but an all-blank value stays "" instead of becoming null as
    // the setters would make it. The getters later treat that "" as unset and reset it to null.
    excID = rs.getString("ExcID");
    excID = (excID == null ? excID : excID.trim());
    excCampID = rs.getString("ExcCampID");
    excCampID = (excCampID == null ? excCampID : excCampID.trim());
    excPosteID = rs.getString("ExcPosteID");
    excPosteID = (excPosteID == null ? excPosteID : excPosteID.trim());
    excDesc = rs.getString("ExcDesc");
    excDesc = (excDesc == null ? excDesc : excDesc.trim());
    excQuant = rs.getInt("ExcQuant");
    // getInt returns 0 for an SQL NULL, so wasNull() must come straight after the getInt of the
    // same column. Any getter placed between them would make wasNull() test the wrong column and
    // turn a NULL quantity into a real 0.
    excQuant = rs.wasNull() ? Integer.MIN_VALUE : excQuant;
    excUnitP = rs.getFloat("ExcUnitP");
    // The same wasNull() pairing applies here. getFloat also gives 0 for NULL, and without the
    // check that 0 would be saved back later as a real price.
    excUnitP = rs.wasNull() ? Float.MIN_VALUE : excUnitP;
    excNotes = rs.getString("ExcNotes");
    excNotes = (excNotes == null ? excNotes : excNotes.trim());
    excCreID = rs.getString("ExcCreID");
    excCreID = (excCreID == null ? excCreID : excCreID.trim());
    excModID = rs.getString("ExcModID");
    excModID = (excModID == null ? excModID : excModID.trim());
    // getTimestamp gives null for an SQL NULL, and the date getters report null as not
    // initialized. A loaded value is a java.sql.Timestamp, which is a subclass of Date.
    excCrDt = rs.getTimestamp("ExcCrDt");
    excUpd = rs.getTimestamp("ExcUpd");
    excMbm = rs.getInt("ExcMbm");
    // This wasNull() refers only to the ExcMbm getInt just above it. The ExcMbs pair below must
    // stay adjacent in the same way.
    excMbm = rs.wasNull() ? Integer.MIN_VALUE : excMbm;
    excMbs = rs.getInt("ExcMbs");
    excMbs = rs.wasNull() ? Integer.MIN_VALUE : excMbs;
  }

/**
 * Pre-save service method, to be called just before saving this <code>ExpenseCategoryBean</code> object 
 * instance in the database. Retrieves the so-called 'standard' members values from this 
 * <code>ExpenseCategoryBean</code> object instance in order to build ad hoc Vector objects 
 * for passing them to DBMS. Unset values are written as <code>null</code>.
 *
 * @param		columnNames		Vector instance to be filled with names of 'standard' columns.
 * @param		columnValues	Vector instance to be filled with SQL values of 'standard' columns.
 * @see			Vector
 */
 
  @Override
  protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException {

    // columnNames and columnValues are filled in lock step, so the n-th name belongs to the n-th
    // value. A column must be added to both vectors or to neither. Values are SQL text, and the
    // unquoted word null stands for SQL NULL.
    columnNames.addElement("ExcCampID");
    // Strings pass through Utils.formatToSQL with the context. A null field becomes the bare
    // literal null, not a quoted string.
    if (excCampID == null) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL(context, excCampID));
    columnNames.addElement("ExcPosteID");
    if (excPosteID == null) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL(context, excPosteID));
    columnNames.addElement("ExcDesc");
    if (excDesc == null) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL(context, excDesc));
    // Numbers go in as String.valueOf text, e.g. a quantity of 12 becomes "12". The unset marker
    // becomes null rather than "-2147483648".
    columnNames.addElement("ExcQuant");
    if (excQuant == Integer.MIN_VALUE) columnValues.addElement("null");
    else columnValues.addElement(String.valueOf(excQuant));
    // String.valueOf on a float switches to exponent form outside the range 10^-3 to 10^7. For
    // example 2.5f gives "2.5", 12345678f gives "1.2345678E7" and 0.0005f gives "5.0E-4".
    columnNames.addElement("ExcUnitP");
    if (excUnitP == Float.MIN_VALUE) columnValues.addElement("null");
    else columnValues.addElement(String.valueOf(excUnitP));
    columnNames.addElement("ExcNotes");
    if (excNotes == null) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL(context, excNotes));
    // ExcID, ExcCreID, ExcModID, ExcCrDt and ExcUpd are never added here. Only the six editable
    // columns and these two are passed on.
    columnNames.addElement("ExcMbm");
    if (excMbm == Integer.MIN_VALUE) columnValues.addElement("null");
    else columnValues.addElement(String.valueOf(excMbm));
    columnNames.addElement("ExcMbs");
    if (excMbs == Integer.MIN_VALUE) columnValues.addElement("null");
    else columnValues.addElement(String.valueOf(excMbs));
  }

/**
 * Set method for the <i>excID</i> column.
 * @param newExcID New value to be stored in the column.
 */
  
  public void setExcID(String newExcID) {
    // Input is trimmed and a null or blank value becomes null. For example, " 42 " is kept as "42"
    // and "   " as null, so no setter ever stores "".
    excID = (newExcID == null || "".equals(newExcID.trim()) ? null : newExcID.trim());
  }

/**
 * Get method for the <i>excID</i> column.
 * @return A <i>String</i> containing the <i>excID</i> column's value.
 * @exception FieldNotInitializedException Thrown if the field has not yet been initialized.
 */
  
  public String getExcID() throws FieldNotInitializedException {
    // An "" loaded from the database is reset to null before the throw, so a failed get also
    // changes the field.
    if (excID == null || "".equals(excID)) {
      excID = null;
      throw new FieldNotInitializedException("ExcID");
    }
    return excID;
  }

/**
 * ID Set method.
 * @param newExcID New value to be stored in the key column.
 */

  @Override
  public void setID(String newExcID) {
    // setID and setExcID write the same key field with the same trimming rule.
    excID = (newExcID == null || "".equals(newExcID.trim()) ? null : newExcID.trim());
  }

/**
 * ID Get method.
 * @return A <i>String</i> containing the key column's value.
 * @exception FieldNotInitializedException Thrown if the field has not yet been initialized.
 */

  @Override
  public String getID() throws FieldNotInitializedException {
    // This is the same check on the same field as getExcID, including the reset of "" to null.
    if (excID == null || "".equals(excID)) {
      excID = null;
      throw new FieldNotInitializedException("ExcID");
    }
    return excID;
  }

/**
 * Set method for the <i>excCampID</i> column.
 * @param newExcCampID New value to be stored in the column.
 */
  
  public void setExcCampID(String newExcCampID) {
    excCampID = (newExcCampID == null || "".equals(newExcCampID.trim()) ? null : newExcCampID.trim());
  }

/**
 * Get method for the <i>excCampID</i> column.
 * @return A <i>String</i> containing the <i>excCampID</i> column's value.
 * @exception FieldNotInitializedException Thrown if the field has not yet been initialized.
 */
  
  public String getExcCampID() throws FieldNotInitializedException {
    if (excCampID == null || "".equals(excCampID)) {
      excCampID = null;
      throw new FieldNotInitializedException("ExcCampID");
    }
    return excCampID;
  }

/**
 * Set method for the <i>excPosteID</i> column.
 * @param newExcPosteID New value to be stored in the column.
 */
  
  public void setExcPosteID(String newExcPosteID) {
    excPosteID = (newExcPosteID == null || "".equals(newExcPosteID.trim()) ? null : newExcPosteID.trim());
  }

/**
 * Get method for the <i>excPosteID</i> column.
 * @return A <i>String</i> containing the <i>excPosteID</i> column's value.
 * @exception FieldNotInitializedException Thrown if the field has not yet been initialized.
 */
  
  public String getExcPosteID() throws FieldNotInitializedException {
    if (excPosteID == null || "".equals(excPosteID)) {
      excPosteID = null;
      throw new FieldNotInitializedException("ExcPosteID");
    }
    return excPosteID;
  }

/**
 * Set method for the <i>excDesc</i> column.
 * @param newExcDesc New value to be stored in the column.
 */
  
  public void setExcDesc(String newExcDesc) {
    excDesc = (newExcDesc == null || "".equals(newExcDesc.trim()) ? null : newExcDesc.trim());
  }

/**
 * Get method for the <i>excDesc</i> column.
 * @return A <i>String</i> containing the <i>excDesc</i> column's value.
 * @exception FieldNotInitializedException Thrown if the field has not yet been initialized.
 */
  
  public String getExcDesc() throws FieldNotInitializedException {
    if (excDesc == null || "".equals(excDesc)) {
      excDesc = null;
      throw new FieldNotInitializedException("ExcDesc");
    }
    return excDesc;
  }

/**
 * Set method for the <i>excQuant</i> column.
 * @param newExcQuant New value to be stored in the column.
 */
  
  public void setExcQuant(int newExcQuant) {
    // There is no check here. Passing Integer.MIN_VALUE marks the quantity unset, and
    // saveStandards then writes null.
    excQuant = newExcQuant;
  }

/**
 * Get method for the <i>excQuant</i> column.
 * @return A <i>int</i> containing the <i>excQuant</i> column's value.
 * @exception FieldNotInitializedException Thrown if the field has not yet been initialized.
 */
  
  public int getExcQuant() throws FieldNotInitializedException {
    // Only Integer.MIN_VALUE counts as unset. Every other value, 0 and negatives included, is
    // returned.
    if (excQuant != Integer.MIN_VALUE) return excQuant;
    throw new FieldNotInitializedException("ExcQuant");
  }

/**
 * Set method for the <i>excUnitP</i> column.
 * @param newExcUnitP New value to be stored in the column.
 */
  
  public void setExcUnitP(float newExcUnitP) {
    // Passing Float.MIN_VALUE marks the price unset. Zero and negative prices are kept as real
    // values.
    excUnitP = newExcUnitP;
  }

/**
 * Get method for the <i>excUnitP</i> column.
 * @return A <i>float</i> containing the <i>excUnitP</i> column's value.
 * @exception FieldNotInitializedException Thrown if the field has not yet been initialized.
 */
  
  public float getExcUnitP() throws FieldNotInitializedException {
    // The test is exact equality with Float.MIN_VALUE, so any other float is returned, NaN
    // included.
    if (excUnitP != Float.MIN_VALUE) return excUnitP;
    throw new FieldNotInitializedException("ExcUnitP");
  }

/**
 * Set method for the <i>excNotes</i> column.
 * @param newExcNotes New value to be stored in the column.
 */
  
  public void setExcNotes(String newExcNotes) {
    excNotes = (newExcNotes == null || "".equals(newExcNotes.trim()) ? null : newExcNotes.trim());
  }

/**
 * Get method for the <i>excNotes</i> column.
 * @return A <i>String</i> containing the <i>excNotes</i> column's value.
 * @exception FieldNotInitializedException Thrown if the field has not yet been initialized.
 */
  
  public String getExcNotes() throws FieldNotInitializedException {
    if (excNotes == null || "".equals(excNotes)) {
      excNotes = null;
      throw new FieldNotInitializedException("ExcNotes");
    }
    return excNotes;
  }

/**
 * Set method for the <i>excCreID</i> column.
 * @param newExcCreID New value to be stored in the column.
 */
  
  public void setExcCreID(String newExcCreID) {
    excCreID = (newExcCreID == null || "".equals(newExcCreID.trim()) ? null : newExcCreID.trim());
  }

/**
 * Get method for the <i>excCreID</i> column.
 * @return A <i>String</i> containing the <i>excCreID</i> column's value.
 * @exception FieldNotInitializedException Thrown if the field has not yet been initialized.
 */
  
  public String getExcCreID() throws FieldNotInitializedException {
    if (excCreID == null || "".equals(excCreID)) {
      excCreID = null;
      throw new FieldNotInitializedException("ExcCreID");
    }
    return excCreID;
  }

/**
 * Protected Set method for the <i>excCreID</i> column.
 * @param newExcCreID New value to be stored in the column.
 */

  @Override
  protected void setCreID(String newExcCreID) {
    // This is the protected twin of setExcCreID. Both write excCreID with the same trimming rule.
    excCreID = (newExcCreID == null || "".equals(newExcCreID.trim()) ? null : newExcCreID.trim());
  }

/**
 * Get method for the <i>excCreID</i> column.
 * @return A <i>String</i> containing the <i>excCreID</i> column's value.
 * @exception FieldNotInitializedException Thrown if the field has not yet been initialized.
 */

  @Override
  public String getCreID() throws FieldNotInitializedException {
    // Same check as getExcCreID on the same field.
    if (excCreID == null || "".equals(excCreID)) {
      excCreID = null;
      throw new FieldNotInitializedException("ExcCreID");
    }
    return excCreID;
  }

/**
 * Set method for the <i>excModID</i> column.
 * @param newExcModID New value to be stored in the column.
 */
  
  public void setExcModID(String newExcModID) {
    excModID = (newExcModID == null || "".equals(newExcModID.trim()) ? null : newExcModID.trim());
  }

/**
 * Get method for the <i>excModID</i> column.
 * @return A <i>String</i> containing the <i>excModID</i> column's value.
 * @exception FieldNotInitializedException Thrown if the field has not yet been initialized.
 */
  
  public String getExcModID() throws FieldNotInitializedException {
    if (excModID == null || "".equals(excModID)) {
      excModID = null;
      throw new FieldNotInitializedException("ExcModID");
    }
    return excModID;
  }

/**
 * Protected Set method for the <i>excModID</i> column.
 * @param newExcModID New value to be stored in the column.
 */

  @Override
  protected void setModID(String newExcModID) {
    // This is the protected twin of setExcModID and writes the same field with the same rule.
    excModID = (newExcModID == null || "".equals(newExcModID.trim()) ? null : newExcModID.trim());
  }

/**
 * Get method for the <i>excModID</i> column.
 * @return A <i>String</i> containing the <i>excModID</i> column's value.
 * @exception FieldNotInitializedException Thrown if the field has not yet been initialized.
 */

  @Override
  public String getModID() throws FieldNotInitializedException {
    // Same check as getExcModID on the same field.
    if (excModID == null || "".equals(excModID)) {
      excModID = null;
      throw new FieldNotInitializedException("ExcModID");
    }
    return excModID;
  }

/**
 * Set method for the <i>excCrDt</i> column.
 * @param newExcCrDt New value to be stored in the column.
 */
  
  public void setExcCrDt(java.util.Date newExcCrDt) {
    // The caller's Date object is kept, not a copy, so changing it later changes this field. Null
    // marks the date unset.
    excCrDt = newExcCrDt;
  }

/**
 * Get method for the <i>excCrDt</i> column.
 * @return A <i>Date</i> containing the <i>excCrDt</i> column's value.
 * @exception FieldNotInitializedException Thrown if the field has not yet been initialized.
 */
  
  public java.util.Date getExcCrDt() throws FieldNotInitializedException {
    // The returned Date is the stored object itself, so changes to it show in this bean.
    if (excCrDt == null) throw new FieldNotInitializedException("ExcCrDt");
    return excCrDt;
  }

/**
 * Protected Set method for the <i>excCrDt</i> column.
 * @param newExcCrDt New value to be stored in the column.
 */

  @Override
  protected void setCrDt(java.util.Date newExcCrDt) {
    // This is the protected twin of setExcCrDt and stores the same reference.
    excCrDt = newExcCrDt;
  }

/**
 * Get method for the <i>excCrDt</i> column.
 * @return A <i>Date</i> containing the <i>excCrDt</i> column's value.
 * @exception FieldNotInitializedException Thrown if the field has not yet been initialized.
 */
  
  @Override
  public java.util.Date getCrDt() throws FieldNotInitializedException {
    if (excCrDt == null) throw new FieldNotInitializedException("ExcCrDt");
    return excCrDt;
  }

/**
 * Set method for the <i>excUpd</i> column.
 * @param newExcUpd New value to be stored in the column.
 */
  
  public void setExcUpd(java.util.Date newExcUpd) {
    // The reference is kept as given, and null marks the value unset.
    excUpd = newExcUpd;
  }

/**
 * Get method for the <i>excUpd</i> column.
 * @return A <i>Date</i> containing the <i>excUpd</i> column's value.
 * @exception FieldNotInitializedException Thrown if the field has not yet been initialized.
 */
  
  public java.util.Date getExcUpd() throws FieldNotInitializedException {
    if (excUpd == null) throw new FieldNotInitializedException("ExcUpd");
    return excUpd;
  }

/**
 * Protected Set method for the <i>excUpd</i> column.
 * @param newExcUpd New value to be stored in the column.
 */

  @Override
  protected void setUpd(java.util.Date newExcUpd) {
    // This is the protected twin of setExcUpd and stores the same reference.
    excUpd = newExcUpd;
  }

/**
 * Get method for the <i>excUpd</i> column.
 * @return A <i>Date</i> containing the <i>excUpd</i> column's value.
 * @exception FieldNotInitializedException Thrown if the field has not yet been initialized.
 */
  
  @Override
  public java.util.Date getUpd() throws FieldNotInitializedException {
    if (excUpd == null) throw new FieldNotInitializedException("ExcUpd");
    return excUpd;
  }

/**
 * Set method for the <i>excMbm</i> column.
 * @param newExcMbm New value to be stored in the column.
 */
  
  public void setExcMbm(int newExcMbm) {
    // Integer.MIN_VALUE marks the value unset, and saveStandards then writes null for it.
    excMbm = newExcMbm;
  }

/**
 * Get method for the <i>excMbm</i> column.
 * @return A <i>int</i> containing the <i>excMbm</i> column's value.
 * @exception FieldNotInitializedException Thrown if the field has not yet been initialized.
 */
  
  public int getExcMbm() throws FieldNotInitializedException {
    if (excMbm != Integer.MIN_VALUE) return excMbm;
    throw new FieldNotInitializedException("ExcMbm");
  }

/**
 * Protected Set method for the <i>excMbm</i> column.
 * @param newExcMbm New value to be stored in the column.
 */

  protected void setMbm(int newExcMbm) {
    // This is the protected twin of setExcMbm and writes the same field.
    excMbm = newExcMbm;
  }

/**
 * Get method for the <i>excMbm</i> column.
 * @return A <i>int</i> containing the <i>excMbm</i> column's value.
 * @exception FieldNotInitializedException Thrown if the field has not yet been initialized.
 */

  public int getMbm() throws FieldNotInitializedException {
    // Same test as getExcMbm on the same field.
    if (excMbm != Integer.MIN_VALUE) return excMbm;
    throw new FieldNotInitializedException("ExcMbm");
  }

/**
 * Set method for the <i>excMbs</i> column.
 * @param newExcMbs New value to be stored in the column.
 */
  
  public void setExcMbs(int newExcMbs) {
    // Integer.MIN_VALUE marks the value unset, and saveStandards then writes null for it.
    excMbs = newExcMbs;
  }

/**
 * Get method for the <i>excMbs</i> column.
 * @return A <i>int</i> containing the <i>excMbs</i> column's value.
 * @exception FieldNotInitializedException Thrown if the field has not yet been initialized.
 */
  
  public int getExcMbs() throws FieldNotInitializedException {
    if (excMbs != Integer.MIN_VALUE) return excMbs;
    throw new FieldNotInitializedException("ExcMbs");
  }

/**
 * Protected Set method for the <i>excMbs</i> column.
 * @param newExcMbs New value to be stored in the column.
 */

  protected void setMbs(int newExcMbs) {
    // This is the protected twin of setExcMbs and writes the same field.
    excMbs = newExcMbs;
  }

/**
 * Get method for the <i>excMbs</i> column.
 * @return A <i>int</i> containing the <i>excMbs</i> column's value.
 * @exception FieldNotInitializedException Thrown if the field has not yet been initialized.
 */

  public int getMbs() throws FieldNotInitializedException {
    // Same test as getExcMbs on the same field.
    if (excMbs != Integer.MIN_VALUE) return excMbs;
    throw new FieldNotInitializedException("ExcMbs");
  }
  
}
