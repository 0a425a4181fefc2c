package com.miriro.frontline;

import java.sql.ResultSet;
import java.sql.SQLException;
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
 * Functional bean for the AbstractAction table.
 */
public class AbstractActionBean extends BasicBean implements FrontlineLoadable
{
  /**
   * For the string fields, null means "not set". The setters and request parsing store null for
   * blank input, and the getters treat an empty string the same as null.
   */
  private String absID = null;
  private String absCaption = null;
  private String absClassName = null;
  /**
   * Unlike the other fields, this flag has no "not set" state. It starts false, a SQL NULL loads
   * as false through getBoolean, and it is always saved as "1" or "0".
   */
  private boolean absSynchronized = false;
  /**
   * Integer.MIN_VALUE marks "no value" for the three int fields and matches SQL null in both
   * directions. Loading maps NULL to it, saving writes null for it, and the getters throw
   * FieldNotInitializedException on it. A stored value of exactly Integer.MIN_VALUE therefore
   * cannot be represented, and passing Integer.MIN_VALUE to a setter clears the field.
   */
  private int absNbParams = Integer.MIN_VALUE;
  private String absDescription = null;
  private String absCreID = null;
  private String absModID = null;
  private Date absCrDt = null;
  private Date absUpd = null;
  private int absMbm = Integer.MIN_VALUE;
  private int absMbs = Integer.MIN_VALUE;

  
  private static final Log logger = LogFactory.getLog(AbstractActionBean.class);


  /**
   * Constructs a new bean.
   */

  public AbstractActionBean() throws FrontlineException
  {
    // Every constructor assigns SQL_TABLE_NAME itself, so a new constructor has to do the same.
    // This constructor sets neither context nor session.
    SQL_TABLE_NAME = "AbstractAction";
  }

  /**
   * Constructs a new bean bound to the given context.
   * 
   * @param userContext the current context of the user in the application.
   */

  public AbstractActionBean(FlContext userContext) throws FrontlineException
  {
    SQL_TABLE_NAME = "AbstractAction";
    // The context is assigned before anything else uses it.
    context = userContext;
  }

  /**
   * Constructs and populates a new instance with values from the AbstractAction
   * table. An appropriate exception is thrown to indicate error conditions.
   * 
   * @param id the ID of the bean to populate.
   * @param userContext the current context of the user in the application.
   */

  public AbstractActionBean(String id, FlContext userContext)
    throws FrontlineException, AccessDeniedException
  {
    SQL_TABLE_NAME = "AbstractAction";
    context = userContext;
    try
    {
      // Only FrontlineException is caught here. It is rethrown with this constructor's own
      // message, and only the original message text is kept, not its stack trace.
      populateFromID(id);
    }
    catch (FrontlineException ex)
    {
      throw new FrontlineException(
        "[AbstractActionBean.populateFromRS()] unable to initialize bean with id = " + id +
        " (" + ex.getMessage() + ")");
    }
  }

  /**
   * Constructs and populates a new instance with values from the AbstractAction
   * table. An appropriate exception is thrown to indicate error conditions.
   * 
   * @param id the ID of the bean to populate.
   * @param userSession the current http session of the user in the application.
   */

  public AbstractActionBean(String id, HttpSession userSession)
    throws FrontlineException, AccessDeniedException
  {
    SQL_TABLE_NAME = "AbstractAction";
    session = userSession;
    // The context is built from the session before populateFromID runs, the same order as the
    // context-based constructor, which assigns context first.
    initializeContext(session);
    try
    {
      populateFromID(id);
    }
    catch (FrontlineException ex)
    {
      throw new FrontlineException(
        "[AbstractActionBean.populateFromRS()] unable to initialize bean with id = " + id +
        " (" + ex.getMessage() + ")");
    }
  }

  /**
   * Constructs and populates a new instance with values from the given result
   * set. SQL errors are logged, not thrown.
   * 
   * @param rs the result set to use to populate.
   * @param userContext the current context of the user in the application.
   */

  public AbstractActionBean(java.sql.ResultSet rs, FlContext userContext)
    throws FrontlineException, AccessDeniedException
  {
    SQL_TABLE_NAME = "AbstractAction";
    context = userContext;
    try
    {
      // An SQLException here is logged, not thrown. The constructor then returns a bean holding
      // whatever fields were set before the failing column, and the caller receives no exception.
      populateFromRS(rs);
    }
    catch (SQLException ex)
    {
      // Message, SQL state and vendor code are logged as three separate lines; the stack trace is
      // not logged.
      logger.error("[AbstractActionBean] SQLException : " + ex.getMessage());
      logger.error("[AbstractActionBean] SQLState : " + ex.getSQLState());
      logger.error("[AbstractActionBean] Vendor : " + ex.getErrorCode());
    }
  }

  /**
   * Constructs and populates a new instance with values from the given
   * ResultSet. SQL errors are logged, not thrown.
   * 
   * @param rs the ResultSet to use to populate.
   * @param userSession the current http session of the user in the
   *        application.
   */

  public AbstractActionBean(java.sql.ResultSet rs, HttpSession userSession)
    throws FrontlineException, AccessDeniedException
  {
    SQL_TABLE_NAME = "AbstractAction";
    session = userSession;

    //
    // Initialise the current context

    initializeContext(session);
    try
    {
      // Same handling as the context-based result-set constructor: SQL errors are logged and the
      // partly populated bean is returned.
      populateFromRS(rs);
    }
    catch (SQLException ex)
    {
      logger.error("[AbstractActionBean] SQLException : " + ex.getMessage());
      logger.error("[AbstractActionBean] SQLState : " + ex.getSQLState());
      logger.error("[AbstractActionBean] Vendor : " + ex.getErrorCode());
    }
  }

  /**
   * Constructs a new instance.
   * 
   * @param userSession the http session of the user for this action.
   */

  public AbstractActionBean(HttpSession userSession) throws FrontlineException
  {
    SQL_TABLE_NAME = "AbstractAction";
    session = userSession;

    //
    // Initialise the current context

    initializeContext(session);
  }

  public String getAbsCaption() throws FieldNotInitializedException
  {
    // An empty string counts as not set. Besides throwing, this branch resets the field to null. A
    // blank value loaded from the database is therefore null after the first read attempt.
    if ((absCaption != null) && !"".equals(absCaption))
    {
      return absCaption;
    }
    else
    {
      absCaption = null;
      throw new FieldNotInitializedException("AbsCaption");
    }
  }

  public String getAbsClassName() throws FieldNotInitializedException
  {
    if ((absClassName != null) && !"".equals(absClassName))
    {
      return absClassName;
    }
    else
    {
      absClassName = null;
      throw new FieldNotInitializedException("AbsClassName");
    }
  }

  public Date getAbsCrDt() throws FieldNotInitializedException
  {
    // Dates have no empty form, so only null is rejected.
    if (absCrDt != null)
    {
      return absCrDt;
    }
    else
    {
      throw new FieldNotInitializedException("AbsCrDt");
    }
  }

  public String getAbsCreID() throws FieldNotInitializedException
  {
    if ((absCreID != null) && !"".equals(absCreID))
    {
      return absCreID;
    }
    else
    {
      absCreID = null;
      throw new FieldNotInitializedException("AbsCreID");
    }
  }

  public String getAbsDescription() throws FieldNotInitializedException
  {
    if ((absDescription != null) && !"".equals(absDescription))
    {
      return absDescription;
    }
    else
    {
      absDescription = null;
      throw new FieldNotInitializedException("AbsDescription");
    }
  }

  public String getAbsID() throws FieldNotInitializedException
  {
    if ((absID != null) && !"".equals(absID))
    {
      return absID;
    }
    else
    {
      absID = null;
      throw new FieldNotInitializedException("AbsID");
    }
  }

  public int getAbsMbm() throws FieldNotInitializedException
  {
    // Integer.MIN_VALUE is the "not set" sentinel; see the field declarations.
    if (absMbm != Integer.MIN_VALUE)
    {
      return absMbm;
    }
    else
    {
      throw new FieldNotInitializedException("AbsMbm");
    }
  }

  public int getAbsMbs() throws FieldNotInitializedException
  {
    if (absMbs != Integer.MIN_VALUE)
    {
      return absMbs;
    }
    else
    {
      throw new FieldNotInitializedException("AbsMbs");
    }
  }

  public String getAbsModID() throws FieldNotInitializedException
  {
    if ((absModID != null) && !"".equals(absModID))
    {
      return absModID;
    }
    else
    {
      absModID = null;
      throw new FieldNotInitializedException("AbsModID");
    }
  }

  public int getAbsNbParams() throws FieldNotInitializedException
  {
    if (absNbParams != Integer.MIN_VALUE)
    {
      return absNbParams;
    }
    else
    {
      throw new FieldNotInitializedException("AbsNbParams");
    }
  }

  public Date getAbsUpd() throws FieldNotInitializedException
  {
    if (absUpd != null)
    {
      return absUpd;
    }
    else
    {
      throw new FieldNotInitializedException("AbsUpd");
    }
  }

  /**
   * getCrDt, getCreID, getID, getModID and getUpd read the same fields as their getAbs* twins and
   * throw with the same Abs field names. A change to one of a pair has to be made to both.
   */
  @Override
  public Date getCrDt() throws FieldNotInitializedException
  {
    if (absCrDt != null)
    {
      return absCrDt;
    }
    else
    {
      throw new FieldNotInitializedException("AbsCrDt");
    }
  }

  @Override
  public String getCreID() throws FieldNotInitializedException
  {
    if ((absCreID != null) && !"".equals(absCreID))
    {
      return absCreID;
    }
    else
    {
      absCreID = null;
      throw new FieldNotInitializedException("AbsCreID");
    }
  }

  @Override
  public String getID() throws FieldNotInitializedException
  {
    if ((absID != null) && !"".equals(absID))
    {
      return absID;
    }
    else
    {
      absID = null;
      throw new FieldNotInitializedException("AbsID");
    }
  }

  public int getMbm() throws FieldNotInitializedException
  {
    if (absMbm != Integer.MIN_VALUE)
    {
      return absMbm;
    }
    else
    {
      throw new FieldNotInitializedException("AbsMbm");
    }
  }

  public int getMbs() throws FieldNotInitializedException
  {
    if (absMbs != Integer.MIN_VALUE)
    {
      return absMbs;
    }
    else
    {
      throw new FieldNotInitializedException("AbsMbs");
    }
  }

  @Override
  public String getModID() throws FieldNotInitializedException
  {
    if ((absModID != null) && !"".equals(absModID))
    {
      return absModID;
    }
    else
    {
      absModID = null;
      throw new FieldNotInitializedException("AbsModID");
    }
  }

  @Override
  public Date getUpd() throws FieldNotInitializedException
  {
    if (absUpd != null)
    {
      return absUpd;
    }
    else
    {
      throw new FieldNotInitializedException("AbsUpd");
    }
  }

  /**
   * Always returns the stored flag. Despite the throws clause, nothing here throws, since the flag
   * has no unset state.
   */
  public boolean isAbsSynchronized() throws FieldNotInitializedException
  {
    return absSynchronized;
  }

  /**
   * List all instances in the <i>AbstractAction</i> table.
   * 
   * @param userContext the current context of the user in the application.
   * @return Vector the vector representing the data.
   * @exception FrontlineException
   */

  public static Vector list(FlContext userContext) throws SyntaxException,
      FrontlineException
  {
    // Every list overload delegates to BasicBean.list with the fixed table name. Omitted arguments
    // default to no criterion, no ordering, firstElem 0, nbElem 0 (no limit, per the parameter
    // docs) and andThen false.
    return BasicBean.list(userContext, "AbstractAction", (String[][]) null, null, 0, 0,
        false);
  }

  /**
   * List instances in the <i>AbstractAction</i> table following the specified
   * criterion.
   * 
   * @param userContext the current context of the user in the application.
   * @param criterion the criterion to apply for the select.
   * @return Vector the vector representing the data.
   * @exception FrontlineException
   */

  public static Vector list(FlContext userContext, String[][] criterion) throws
      SyntaxException, FrontlineException
  {
    return BasicBean.list(userContext, "AbstractAction", criterion, null, 0, 0, false);
  }

  /**
   * List instances in the <i>AbstractAction</i> table following the specified
   * criterion, sorted with the list of fields specified in the order by clause.
   * 
   * @param userContext the current context of the user in the application.
   * @param criterion the criterion to apply for the select.
   * @param orderBy a String array containing the fields by which to sort the
   *        results, in the order in which they are to be sorted.
   * @return Vector the vector representing the data.
   * @exception FrontlineException
   */

  public static Vector list(FlContext userContext, String[][] criterion,
    String[] orderBy) throws SyntaxException, FrontlineException
  {
    return BasicBean.list(userContext, "AbstractAction", criterion, orderBy, 0, 0, false);
  }

  /**
   * List instances in the <i>AbstractAction</i> table following the specified
   * criterion, sorted with the list of fields specified in the order by clause
   * and limited to a range.
   * 
   * @param userContext the current context of the user in the application.
   * @param criterion the criterion to apply for the select.
   * @param orderBy a String array containing the fields by which to sort the
   *        results, in the order in which they are to be sorted.
   * @param firstElem the index of the first element to return.
   * @param nbElem the maximum number of elements to return (0 for all).
   * @return Vector the vector representing the data.
   * @exception FrontlineException
   */

  public static Vector list(FlContext userContext, String[][] criterion,
    String[] orderBy, int firstElem, int nbElem) throws SyntaxException,
      FrontlineException
  {
    return BasicBean.list(userContext, "AbstractAction", criterion, orderBy, firstElem,
        nbElem, false);
  }

  /**
   * List instances in the <i>AbstractAction</i> table following the specified
   * criterion, sorted with the list of fields specified in the order by clause
   * and limited to a range.
   * 
   * @param userContext the current context of the user in the application.
   * @param criterion the criterion to apply for the select.
   * @param orderBy a String array containing the fields by which to sort the
   *        results, in the order in which they are to be sorted.
   * @param firstElem the index of the first element to return.
   * @param nbElem the maximum number of elements to return (0 for all).
   * @param andThen determines how the criterion members are combined.
   * @return Vector the vector representing the data.
   * @exception FrontlineException
   */

  public static Vector list(FlContext userContext, String[][] criterion,
    String[] orderBy, int firstElem, int nbElem, boolean andThen) throws
      SyntaxException, FrontlineException
  {
    return BasicBean.list(userContext, "AbstractAction", criterion, orderBy, firstElem,
        nbElem, andThen);
  }

  /**
   * List instances in the <i>AbstractAction</i> table following the specified
   * criterion, sorted with the list of fields specified in the order by clause.
   * 
   * @param userContext the current context of the user in the application.
   * @param criterion the criterion to apply for the select.
   * @param orderBy a String array containing the fields by which to sort the
   *        results, in the order in which they are to be sorted.
   * @param andThen determines how the criterion members are combined.
   * @return Vector the vector representing the data.
   * @exception FrontlineException
   */

  public static Vector list(FlContext userContext, String[][] criterion,
    String[] orderBy, boolean andThen) throws SyntaxException,
      FrontlineException
  {
    return BasicBean.list(userContext, "AbstractAction", criterion, orderBy, 0, 0, andThen);
  }

  /**
   * List instances in the <i>AbstractAction</i> table following the specified
   * criterion, in the specified range.
   * 
   * @param userContext the current context of the user in the application.
   * @param criterion the criterion to apply for the select.
   * @param firstElem the index of the first element to return.
   * @param nbElem the maximum number of elements to return (0 for all).
   * @exception FrontlineException
   */

  public static Vector list(FlContext userContext, String[][] criterion,
    int firstElem, int nbElem) throws SyntaxException, FrontlineException
  {
    return BasicBean.list(userContext, "AbstractAction", criterion, null, firstElem,
        nbElem, false);
  }

  /**
   * List instances in the <i>AbstractAction</i> table following the specified
   * criterion, in the specified range.
   * 
   * @param userContext the current context of the user in the application.
   * @param criterion the criterion to apply for the select.
   * @param firstElem the index of the first element to return.
   * @param nbElem the maximum number of elements to return (0 for all).
   * @param andThen determines how the criterion members are combined.
   * @exception FrontlineException
   */

  public static Vector list(FlContext userContext, String[][] criterion,
    int firstElem, int nbElem, boolean andThen) throws SyntaxException,
      FrontlineException
  {
    return BasicBean.list(userContext, "AbstractAction", criterion, null, firstElem,
        nbElem, andThen);
  }

  /**
   * List instances in the <i>AbstractAction</i> table following the specified
   * criterion.
   * 
   * @param userContext the current context of the user in the application.
   * @param criterion the criterion to apply for the select.
   * @param andThen determines how the criterion members are combined.
   * @exception FrontlineException
   */

  public static Vector list(FlContext userContext, String[][] criterion,
    boolean andThen) throws SyntaxException, FrontlineException
  {
    return BasicBean.list(userContext, "AbstractAction", criterion, null, 0, 0, andThen);
  }

  /**
   * List all instances in the <i>AbstractAction</i> table, sorted with the list
   * of fields specified in the order by clause.
   * 
   * @param userContext the current context of the user in the application.
   * @param orderBy a String array containing the fields by which to sort the
   *        results, in the order in which they are to be sorted.
   * @return Vector the vector representing the data.
   * @exception FrontlineException
   */

  public static Vector list(FlContext userContext, String[] orderBy) throws
      SyntaxException, FrontlineException
  {
    return BasicBean.list(userContext, "AbstractAction", (String[][]) null, orderBy, 0, 0,
        false);
  }

  /**
   * List all instances in the <i>AbstractAction</i> table, sorted with the list
   * of fields specified in the order by clause, in the specified range.
   * 
   * @param userContext the current context of the user in the application.
   * @param orderBy a String array containing the fields by which to sort the
   *        results, in the order in which they are to be sorted.
   * @param firstElem the index of the first element to return.
   * @param nbElem the maximum number of elements to return (0 for all).
   * @exception FrontlineException
   */

  public static Vector list(FlContext userContext, String[] orderBy,
    int firstElem, int nbElem) throws SyntaxException, FrontlineException
  {
    return BasicBean.list(userContext, "AbstractAction", (String[][]) null, orderBy,
        firstElem, nbElem, false);
  }

  /**
   * List all instances in the <i>AbstractAction</i> table, in the specified
   * range.
   * 
   * @param userContext the current context of the user in the application.
   * @param firstElem the index of the first element to return.
   * @param nbElem the maximum number of elements to return (0 for all).
   * @exception FrontlineException
   */

  public static Vector list(FlContext userContext, int firstElem, int nbElem) throws
      SyntaxException, FrontlineException
  {
    return BasicBean.list(userContext, "AbstractAction", (String[][]) null, null,
        firstElem, nbElem, false);
  }

  /**
   * List all instances in the <i>AbstractAction</i> table.
   * 
   * @param userSession the current http session of the user in the
   *        application.
   * @return Vector the vector representing the data.
   * @exception FrontlineException
   */

  public static Vector list(HttpSession userSession) throws SyntaxException,
      FrontlineException
  {
    // The HttpSession overloads mirror the FlContext ones argument for argument; only the first
    // parameter differs.
    return BasicBean.list(userSession, "AbstractAction", (String[][]) null, null, 0, 0,
        false);
  }

  /**
   * List instances in the <i>AbstractAction</i> table following the specified
   * criterion.
   * 
   * @param userSession the current http session of the user in the
   *        application.
   * @param criterion the criterion to apply for the select.
   * @return Vector the vector representing the data.
   * @exception FrontlineException
   */

  public static Vector list(HttpSession userSession, String[][] criterion) throws
      SyntaxException, FrontlineException
  {
    return BasicBean.list(userSession, "AbstractAction", criterion, null, 0, 0, false);
  }

  /**
   * List instances in the <i>AbstractAction</i> table following the specified
   * criterion, sorted with the list of fields specified in the order by clause.
   * 
   * @param userSession the current http session of the user in the
   *        application.
   * @param criterion the criterion to apply for the select.
   * @param orderBy a String array containing the fields by which to sort the
   *        results, in the order in which they are to be sorted.
   * @return Vector the vector representing the data.
   * @exception FrontlineException
   */

  public static Vector list(HttpSession userSession, String[][] criterion,
    String[] orderBy) throws SyntaxException, FrontlineException
  {
    return BasicBean.list(userSession, "AbstractAction", criterion, orderBy, 0, 0, false);
  }

  /**
   * List instances in the <i>AbstractAction</i> table following the specified
   * criterion, sorted with the list of fields specified in the order by clause
   * and limited to a range.
   * 
   * @param userSession the current http session of the user in the
   *        application.
   * @param criterion the criterion to apply for the select.
   * @param orderBy a String array containing the fields by which to sort the
   *        results, in the order in which they are to be sorted.
   * @param firstElem the index of the first element to return.
   * @param nbElem the maximum number of elements to return (0 for all).
   * @return Vector the vector representing the data.
   * @exception FrontlineException
   */

  public static Vector list(HttpSession userSession, String[][] criterion,
    String[] orderBy, int firstElem, int nbElem) throws SyntaxException,
      FrontlineException
  {
    return BasicBean.list(userSession, "AbstractAction", criterion, orderBy, firstElem,
        nbElem, false);
  }

  /**
   * List instances in the <i>AbstractAction</i> table following the specified
   * criterion, sorted with the list of fields specified in the order by clause
   * and limited to a range.
   * 
   * @param userSession the current http session of the user in the
   *        application.
   * @param criterion the criterion to apply for the select.
   * @param orderBy a String array containing the fields by which to sort the
   *        results, in the order in which they are to be sorted.
   * @param firstElem the index of the first element to return.
   * @param nbElem the maximum number of elements to return (0 for all).
   * @param andThen determines how the criterion members are combined.
   * @return Vector the vector representing the data.
   * @exception FrontlineException
   */

  public static Vector list(HttpSession userSession, String[][] criterion,
    String[] orderBy, int firstElem, int nbElem, boolean andThen) throws
      SyntaxException, FrontlineException
  {
    return BasicBean.list(userSession, "AbstractAction", criterion, orderBy, firstElem,
        nbElem, andThen);
  }

  /**
   * List instances in the <i>AbstractAction</i> table following the specified
   * criterion, sorted with the list of fields specified in the order by clause.
   * 
   * @param userSession the current http session of the user in the
   *        application.
   * @param criterion the criterion to apply for the select.
   * @param orderBy a String array containing the fields by which to sort the
   *        results, in the order in which they are to be sorted.
   * @param andThen determines how the criterion members are combined.
   * @return Vector the vector representing the data.
   * @exception FrontlineException
   */

  public static Vector list(HttpSession userSession, String[][] criterion,
    String[] orderBy, boolean andThen) throws SyntaxException,
      FrontlineException
  {
    return BasicBean.list(userSession, "AbstractAction", criterion, orderBy, 0, 0, andThen);
  }

  /**
   * List instances in the <i>AbstractAction</i> table following the specified
   * criterion, in the specified range.
   * 
   * @param userSession the current http session of the user in the
   *        application.
   * @param criterion the criterion to apply for the select.
   * @param firstElem the index of the first element to return.
   * @param nbElem the maximum number of elements to return (0 for all).
   * @exception FrontlineException
   */

  public static Vector list(HttpSession userSession, String[][] criterion,
    int firstElem, int nbElem) throws SyntaxException, FrontlineException
  {
    return BasicBean.list(userSession, "AbstractAction", criterion, null, firstElem,
        nbElem, false);
  }

  /**
   * List instances in the <i>AbstractAction</i> table following the specified
   * criterion, in the specified range.
   * 
   * @param userSession the current http session of the user in the
   *        application.
   * @param criterion the criterion to apply for the select.
   * @param firstElem the index of the first element to return.
   * @param nbElem the maximum number of elements to return (0 for all).
   * @param andThen determines how the criterion members are combined.
   * @exception FrontlineException
   */

  public static Vector list(HttpSession userSession, String[][] criterion,
    int firstElem, int nbElem, boolean andThen) throws SyntaxException,
      FrontlineException
  {
    return BasicBean.list(userSession, "AbstractAction", criterion, null, firstElem,
        nbElem, andThen);
  }

  /**
   * List instances in the <i>AbstractAction</i> table following the specified
   * criterion.
   * 
   * @param userSession the current http session of the user in the
   *        application.
   * @param criterion the criterion to apply for the select.
   * @param andThen determines how the criterion members are combined.
   * @exception FrontlineException
   */

  public static Vector list(HttpSession userSession, String[][] criterion,
    boolean andThen) throws SyntaxException, FrontlineException
  {
    return BasicBean.list(userSession, "AbstractAction", criterion, null, 0, 0, andThen);
  }

  /**
   * List all instances in the <i>AbstractAction</i> table, sorted with the list
   * of fields specified in the order by clause.
   * 
   * @param userSession the current http session of the user in the
   *        application.
   * @param orderBy a String array containing the fields by which to sort the
   *        results, in the order in which they are to be sorted.
   * @return Vector the vector representing the data.
   * @exception FrontlineException
   */

  public static Vector list(HttpSession userSession, String[] orderBy) throws
      SyntaxException, FrontlineException
  {
    return BasicBean.list(userSession, "AbstractAction", (String[][]) null, orderBy, 0, 0,
        false);
  }

  /**
   * List all instances in the <i>AbstractAction</i> table, sorted with the list
   * of fields specified in the order by clause, in the specified range.
   * 
   * @param userSession the current http session of the user in the
   *        application.
   * @param orderBy a String array containing the fields by which to sort the
   *        results, in the order in which they are to be sorted.
   * @param firstElem the index of the first element to return.
   * @param nbElem the maximum number of elements to return (0 for all).
   * @exception FrontlineException
   */

  public static Vector list(HttpSession userSession, String[] orderBy,
    int firstElem, int nbElem) throws SyntaxException, FrontlineException
  {
    return BasicBean.list(userSession, "AbstractAction", (String[][]) null, orderBy,
        firstElem, nbElem, false);
  }

  /**
   * List all instances in the <i>AbstractAction</i> table, in the specified
   * range.
   * 
   * @param userSession the current http session of the user in the
   *        application.
   * @param firstElem the index of the first element to return.
   * @param nbElem the maximum number of elements to return (0 for all).
   * @exception FrontlineException
   */

  public static Vector list(HttpSession userSession, int firstElem, int nbElem) throws
      SyntaxException, FrontlineException
  {
    return BasicBean.list(userSession, "AbstractAction", (String[][]) null, null, firstElem,
        nbElem, false);
  }

  /**
   * List the specified fields of all instances in the <i>AbstractAction</i>
   * table.
   * 
   * @param userContext the current context of the user in the application.
   * @param fields the fields to retrieve.
   * @return Vector the vector of hashtables representing the data.
   * @exception FrontlineException
   */

  public static Vector listSummary(FlContext userContext, String[] fields) throws
      SyntaxException, FrontlineException
  {
    // The listSummary overloads use the same defaults as list. They return one Hashtable per row,
    // keyed by the requested field names, as preDelete relies on when reading "AupID".
    return BasicBean.listSummary(userContext, "AbstractAction", fields,
        (String[][]) null, null, 0, 0, false);
  }

  /**
   * List the specified fields of instances in the <i>AbstractAction</i> table
   * following the specified criterion.
   * 
   * @param userContext the current context of the user in the application.
   * @param fields the fields to retrieve.
   * @param criterion the criterion to apply for the select.
   * @return Vector the vector of hashtables representing the data.
   * @exception FrontlineException
   */

  public static Vector listSummary(FlContext userContext, String[] fields,
    String[][] criterion) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(userContext, "AbstractAction", fields, criterion, null, 0,
        0, false);
  }

  /**
   * List the specified fields of instances in the <i>AbstractAction</i> table
   * following the specified criterion, sorted with the list of fields specified
   * in the order by clause.
   * 
   * @param userContext the current context of the user in the application.
   * @param fields the fields to retrieve.
   * @param criterion the criterion to apply for the select.
   * @param orderBy a String array containing the fields by which to sort the
   *        results, in the order in which they are to be sorted.
   * @return Vector the vector of hashtables representing the data.
   * @exception FrontlineException
   */

  public static Vector listSummary(FlContext userContext, String[] fields,
    String[][] criterion, String[] orderBy) throws SyntaxException,
      FrontlineException
  {
    return BasicBean.listSummary(userContext, "AbstractAction", fields, criterion, orderBy,
        0, 0, false);
  }

  /**
   * List the specified fields of instances in the <i>AbstractAction</i> table
   * following the specified criterion, sorted with the list of fields specified
   * in the order by clause and limited to a range.
   * 
   * @param userContext the current context of the user in the application.
   * @param fields the fields to retrieve.
   * @param criterion the criterion to apply for the select.
   * @param orderBy a String array containing the fields by which to sort the
   *        results, in the order in which they are to be sorted.
   * @param firstElem the index of the first element to return.
   * @param nbElem the maximum number of elements to return (0 for all).
   * @return Vector the vector of hashtables representing the data.
   * @exception FrontlineException
   */

  public static Vector listSummary(FlContext userContext, String[] fields,
    String[][] criterion, String[] orderBy, int firstElem, int nbElem) throws
      SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(userContext, "AbstractAction", fields, criterion, orderBy,
        firstElem, nbElem, false);
  }

  /**
   * List the specified fields of instances in the <i>AbstractAction</i> table
   * following the specified criterion, sorted with the list of fields specified
   * in the order by clause and limited to a range.
   * 
   * @param userContext the current context of the user in the application.
   * @param fields the fields to retrieve.
   * @param criterion the criterion to apply for the select.
   * @param orderBy a String array containing the fields by which to sort the
   *        results, in the order in which they are to be sorted.
   * @param firstElem the index of the first element to return.
   * @param nbElem the maximum number of elements to return (0 for all).
   * @param andThen determines how the criterion members are combined.
   * @return Vector the vector of hashtables representing the data.
   * @exception FrontlineException
   */

  public static Vector listSummary(FlContext userContext, String[] fields,
    String[][] criterion, String[] orderBy, int firstElem, int nbElem,
      boolean andThen) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(userContext, "AbstractAction", fields, criterion, orderBy,
        firstElem, nbElem, andThen);
  }

  /**
   * List the specified fields of instances in the <i>AbstractAction</i> table
   * following the specified criterion, sorted with the list of fields specified
   * in the order by clause.
   * 
   * @param userContext the current context of the user in the application.
   * @param fields the fields to retrieve.
   * @param criterion the criterion to apply for the select.
   * @param orderBy a String array containing the fields by which to sort the
   *        results, in the order in which they are to be sorted.
   * @param andThen determines how the criterion members are combined.
   * @return Vector the vector of hashtables representing the data.
   * @exception FrontlineException
   */

  public static Vector listSummary(FlContext userContext, String[] fields,
    String[][] criterion, String[] orderBy, boolean andThen) throws
      SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(userContext, "AbstractAction", fields, criterion, orderBy,
        0, 0, andThen);
  }

  /**
   * List the specified fields of instances in the <i>AbstractAction</i> table
   * following the specified criterion, in the specified range.
   * 
   * @param userContext the current context of the user in the application.
   * @param fields the fields to retrieve.
   * @param criterion the criterion to apply for the select.
   * @param firstElem the index of the first element to return.
   * @param nbElem the maximum number of elements to return (0 for all).
   * @exception FrontlineException
   */

  public static Vector listSummary(FlContext userContext, String[] fields,
    String[][] criterion, int firstElem, int nbElem) throws SyntaxException,
      FrontlineException
  {
    return BasicBean.listSummary(userContext, "AbstractAction", fields, criterion, null,
        firstElem, nbElem, false);
  }

  /**
   * List the specified fields of instances in the <i>AbstractAction</i> table
   * following the specified criterion, in the specified range.
   * 
   * @param userContext the current context of the user in the application.
   * @param fields the fields to retrieve.
   * @param criterion the criterion to apply for the select.
   * @param firstElem the index of the first element to return.
   * @param nbElem the maximum number of elements to return (0 for all).
   * @param andThen determines how the criterion members are combined.
   * @exception FrontlineException
   */

  public static Vector listSummary(FlContext userContext, String[] fields,
    String[][] criterion, int firstElem, int nbElem, boolean andThen) throws
      SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(userContext, "AbstractAction", fields, criterion, null,
        firstElem, nbElem, andThen);
  }

  /**
   * List the specified fields of instances in the <i>AbstractAction</i> table
   * following the specified criterion.
   * 
   * @param userContext the current context of the user in the application.
   * @param fields the fields to retrieve.
   * @param criterion the criterion to apply for the select.
   * @param andThen determines how the criterion members are combined.
   * @exception FrontlineException
   */

  public static Vector listSummary(FlContext userContext, String[] fields,
    String[][] criterion, boolean andThen) throws SyntaxException,
      FrontlineException
  {
    return BasicBean.listSummary(userContext, "AbstractAction", fields, criterion, null, 0,
        0, andThen);
  }

  /**
   * List the specified fields of all instances in the <i>AbstractAction</i>
   * table, sorted with the list of fields specified in the order by clause.
   * 
   * @param userContext the current context of the user in the application.
   * @param fields the fields to retrieve.
   * @param orderBy a String array containing the fields by which to sort the
   *        results, in the order in which they are to be sorted.
   * @return Vector the vector of hashtables representing the data.
   * @exception FrontlineException
   */

  public static Vector listSummary(FlContext userContext, String[] fields,
    String[] orderBy) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(userContext, "AbstractAction", fields, (String[][]) null,
        orderBy, 0, 0, false);
  }

  /**
   * List the specified fields of all instances in the <i>AbstractAction</i>
   * table, sorted with the list of fields specified in the order by clause, in
   * the specified range.
   * 
   * @param userContext the current context of the user in the application.
   * @param fields the fields to retrieve.
   * @param orderBy a String array containing the fields by which to sort the
   *        results, in the order in which they are to be sorted.
   * @param firstElem the index of the first element to return.
   * @param nbElem the maximum number of elements to return (0 for all).
   * @exception FrontlineException
   */

  public static Vector listSummary(FlContext userContext, String[] fields,
    String[] orderBy, int firstElem, int nbElem) throws SyntaxException,
      FrontlineException
  {
    return BasicBean.listSummary(userContext, "AbstractAction", fields, (String[][]) null,
        orderBy, firstElem, nbElem, false);
  }

  /**
   * List the specified fields of all instances in the <i>AbstractAction</i>
   * table, in the specified range.
   * 
   * @param userContext the current context of the user in the application.
   * @param fields the fields to retrieve.
   * @param firstElem the index of the first element to return.
   * @param nbElem the maximum number of elements to return (0 for all).
   * @exception FrontlineException
   */

  public static Vector listSummary(FlContext userContext, String[] fields,
    int firstElem, int nbElem) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(userContext, "AbstractAction", fields, (String[][]) null,
        null, firstElem, nbElem, false);
  }

  /**
   * List the specified fields of all instances in the <i>AbstractAction</i>
   * table.
   * 
   * @param userSession the current http session of the user in the
   *        application.
   * @param fields the fields to retrieve.
   * @return Vector the vector of hashtables representing the data.
   * @exception FrontlineException
   */

  public static Vector listSummary(HttpSession userSession, String[] fields) throws
      SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(userSession, "AbstractAction", fields, (String[][]) null,
        null, 0, 0, false);
  }

  /**
   * List the specified fields of instances in the <i>AbstractAction</i> table
   * following the specified criterion.
   * 
   * @param userSession the current http session of the user in the
   *        application.
   * @param fields the fields to retrieve.
   * @param criterion the criterion to apply for the select.
   * @return Vector the vector of hashtables representing the data.
   * @exception FrontlineException
   */

  public static Vector listSummary(HttpSession userSession, String[] fields,
    String[][] criterion) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(userSession, "AbstractAction", fields, criterion, null, 0,
        0, false);
  }

  /**
   * List the specified fields of instances in the <i>AbstractAction</i> table
   * following the specified criterion, sorted with the list of fields specified
   * in the order by clause.
   * 
   * @param userSession the current http session of the user in the
   *        application.
   * @param fields the fields to retrieve.
   * @param criterion the criterion to apply for the select.
   * @param orderBy a String array containing the fields by which to sort the
   *        results, in the order in which they are to be sorted.
   * @return Vector the vector of hashtables representing the data.
   * @exception FrontlineException
   */

  public static Vector listSummary(HttpSession userSession, String[] fields,
    String[][] criterion, String[] orderBy) throws SyntaxException,
      FrontlineException
  {
    return BasicBean.listSummary(userSession, "AbstractAction", fields, criterion, orderBy,
        0, 0, false);
  }

  /**
   * List the specified fields of instances in the <i>AbstractAction</i> table
   * following the specified criterion, sorted with the list of fields specified
   * in the order by clause and limited to a range.
   * 
   * @param userSession the current http session of the user in the
   *        application.
   * @param fields the fields to retrieve.
   * @param criterion the criterion to apply for the select.
   * @param orderBy a String array containing the fields by which to sort the
   *        results, in the order in which they are to be sorted.
   * @param firstElem the index of the first element to return.
   * @param nbElem the maximum number of elements to return (0 for all).
   * @return Vector the vector of hashtables representing the data.
   * @exception FrontlineException
   */

  public static Vector listSummary(HttpSession userSession, String[] fields,
    String[][] criterion, String[] orderBy, int firstElem, int nbElem) throws
      SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(userSession, "AbstractAction", fields, criterion, orderBy,
        firstElem, nbElem, false);
  }

  /**
   * List the specified fields of instances in the <i>AbstractAction</i> table
   * following the specified criterion, sorted with the list of fields specified
   * in the order by clause and limited to a range.
   * 
   * @param userSession the current http session of the user in the
   *        application.
   * @param fields the fields to retrieve.
   * @param criterion the criterion to apply for the select.
   * @param orderBy a String array containing the fields by which to sort the
   *        results, in the order in which they are to be sorted.
   * @param firstElem the index of the first element to return.
   * @param nbElem the maximum number of elements to return (0 for all).
   * @param andThen determines how the criterion members are combined.
   * @return Vector the vector of hashtables representing the data.
   * @exception FrontlineException
   */

  public static Vector listSummary(HttpSession userSession, String[] fields,
    String[][] criterion, String[] orderBy, int firstElem, int nbElem,
      boolean andThen) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(userSession, "AbstractAction", fields, criterion, orderBy,
        firstElem, nbElem, andThen);
  }

  /**
   * List the specified fields of instances in the <i>AbstractAction</i> table
   * following the specified criterion, sorted with the list of fields specified
   * in the order by clause.
   * 
   * @param userSession the current http session of the user in the
   *        application.
   * @param fields the fields to retrieve.
   * @param criterion the criterion to apply for the select.
   * @param orderBy a String array containing the fields by which to sort the
   *        results, in the order in which they are to be sorted.
   * @param andThen determines how the criterion members are combined.
   * @return Vector the vector of hashtables representing the data.
   * @exception FrontlineException
   */

  public static Vector listSummary(HttpSession userSession, String[] fields,
    String[][] criterion, String[] orderBy, boolean andThen) throws
      SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(userSession, "AbstractAction", fields, criterion, orderBy,
        0, 0, andThen);
  }

  /**
   * List the specified fields of instances in the <i>AbstractAction</i> table
   * following the specified criterion, in the specified range.
   * 
   * @param userSession the current http session of the user in the
   *        application.
   * @param fields the fields to retrieve.
   * @param criterion the criterion to apply for the select.
   * @param firstElem the index of the first element to return.
   * @param nbElem the maximum number of elements to return (0 for all).
   * @exception FrontlineException
   */

  public static Vector listSummary(HttpSession userSession, String[] fields,
    String[][] criterion, int firstElem, int nbElem) throws SyntaxException,
      FrontlineException
  {
    return BasicBean.listSummary(userSession, "AbstractAction", fields, criterion, null,
        firstElem, nbElem, false);
  }

  /**
   * List the specified fields of instances in the <i>AbstractAction</i> table
   * following the specified criterion, in the specified range.
   * 
   * @param userSession the current http session of the user in the
   *        application.
   * @param fields the fields to retrieve.
   * @param criterion the criterion to apply for the select.
   * @param firstElem the index of the first element to return.
   * @param nbElem the maximum number of elements to return (0 for all).
   * @param andThen determines how the criterion members are combined.
   * @exception FrontlineException
   */

  public static Vector listSummary(HttpSession userSession, String[] fields,
    String[][] criterion, int firstElem, int nbElem, boolean andThen) throws
      SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(userSession, "AbstractAction", fields, criterion, null,
        firstElem, nbElem, andThen);
  }

  /**
   * List the specified fields of instances in the <i>AbstractAction</i> table
   * following the specified criterion.
   * 
   * @param userSession the current http session of the user in the
   *        application.
   * @param fields the fields to retrieve.
   * @param criterion the criterion to apply for the select.
   * @param andThen determines how the criterion members are combined.
   * @exception FrontlineException
   */

  public static Vector listSummary(HttpSession userSession, String[] fields,
    String[][] criterion, boolean andThen) throws SyntaxException,
      FrontlineException
  {
    return BasicBean.listSummary(userSession, "AbstractAction", fields, criterion, null, 0,
        0, andThen);
  }

  /**
   * List the specified fields of all instances in the <i>AbstractAction</i>
   * table, sorted with the list of fields specified in the order by clause.
   * 
   * @param userSession the current http session of the user in the
   *        application.
   * @param fields the fields to retrieve.
   * @param orderBy a String array containing the fields by which to sort the
   *        results, in the order in which they are to be sorted.
   * @return Vector the vector of hashtables representing the data.
   * @exception FrontlineException
   */

  public static Vector listSummary(HttpSession userSession, String[] fields,
    String[] orderBy) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(userSession, "AbstractAction", fields, (String[][]) null,
        orderBy, 0, 0, false);
  }

  /**
   * List the specified fields of all instances in the <i>AbstractAction</i>
   * table, sorted with the list of fields specified in the order by clause, in
   * the specified range.
   * 
   * @param userSession the current http session of the user in the
   *        application.
   * @param fields the fields to retrieve.
   * @param orderBy a String array containing the fields by which to sort the
   *        results, in the order in which they are to be sorted.
   * @param firstElem the index of the first element to return.
   * @param nbElem the maximum number of elements to return (0 for all).
   * @exception FrontlineException
   */

  public static Vector listSummary(HttpSession userSession, String[] fields,
    String[] orderBy, int firstElem, int nbElem) throws SyntaxException,
      FrontlineException
  {
    return BasicBean.listSummary(userSession, "AbstractAction", fields, (String[][]) null,
        orderBy, firstElem, nbElem, false);
  }

  /**
   * List the specified fields of all instances in the <i>AbstractAction</i>
   * table, in the specified range.
   * 
   * @param userSession the current http session of the user in the
   *        application.
   * @param fields the fields to retrieve.
   * @param firstElem the index of the first element to return.
   * @param nbElem the maximum number of elements to return (0 for all).
   * @exception FrontlineException
   */

  public static Vector listSummary(HttpSession userSession, String[] fields,
    int firstElem, int nbElem) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(userSession, "AbstractAction", fields, (String[][]) null,
        null, firstElem, nbElem, false);
  }

  /**
   * populateStandardsFromRequest : initializes the editable attributes of this
   * bean from the parameters of an HttpServletRequest.
   *
   * @param request the HttpServletRequest to use as a data source.
   */

  @Override
  public void populateStandardsFromRequest(HttpServletRequest request) throws
      FrontlineException
  {
    // Only the editable fields are read from the request. The ID, creator, modifier, dates, Mbm
    // and Mbs are never taken from it.
    Enumeration names = request.getParameterNames();
    String multivalSeparator = Utils.translateParam(context,
        request.getParameter("$$multivalSeparator"));

    // Falls back to "|" when no separator comes back; this is the delimiter used to split
    // $$presentFields below.
    if (multivalSeparator == null)
    {
      multivalSeparator = "|";
    }

    // presentFields lists the fields the submitting form showed. A field listed there but missing
    // from the parameters is cleared; this is how a control that sends nothing, such as an
    // unchecked HTML checkbox, still resets its value. A field that is neither submitted nor
    // listed keeps its current value.
    Vector presentFields = Utils.explodeList(Utils.translateParam(context,
        request.getParameter("$$presentFields")), multivalSeparator);
    Vector attrNames = new Vector();

    // The parameter names are copied into a Vector so each field below can be tested with
    // contains().
    while (names.hasMoreElements())
    {
      attrNames.addElement(names.nextElement());
    }

    //
    // absCaption

    if (attrNames.contains("AbsCaption"))
    {
      String absCaptionStr = Utils.translateParam(context,
          request.getParameter("AbsCaption")).trim();

      // Trimmed blank input is stored as null, the same rule the setters apply.
      absCaption = (absCaptionStr.equals("") ? null : absCaptionStr);
    }
    else if (presentFields.contains("AbsCaption"))
    {
      // Listed but not submitted: cleared to null.
      absCaption = null;
    }

    //
    // absClassName

    if (attrNames.contains("AbsClassName"))
    {
      String absClassNameStr = Utils.translateParam(context,
          request.getParameter("AbsClassName")).trim();

      absClassName = (absClassNameStr.equals("") ? null : absClassNameStr);
    }
    else if (presentFields.contains("AbsClassName"))
    {
      absClassName = null;
    }

    //
    // absSynchronized

    if (attrNames.contains("AbsSynchronized"))
    {
      String absSynchronizedStr = Utils.translateParam(context,
          request.getParameter("AbsSynchronized")).trim();

      // Boolean parsing gives true only for "true" in any letter case. Any other text, such as "1"
      // or "on", gives false, and so does an empty value.
      absSynchronized = (absSynchronizedStr.equals("") ? false : (new Boolean(
          absSynchronizedStr)).booleanValue());
    }
    else if (presentFields.contains("AbsSynchronized"))
    {
      // A flag listed in presentFields but not submitted becomes false, which is how an unchecked
      // box turns it off.
      absSynchronized = false;
    }

    //
    // absNbParams

    if (attrNames.contains("AbsNbParams"))
    {
      String absNbParamsStr = Utils.translateParam(context,
          request.getParameter("AbsNbParams")).trim();

      try
      {
        // An empty value becomes the Integer.MIN_VALUE sentinel, so it is saved as null. Otherwise
        // the text is parsed through the session and narrowed with intValue(), which drops any
        // fraction: a parsed 2.7 is stored as 2.
        absNbParams = (absNbParamsStr.equals("") ? Integer.MIN_VALUE
            : Utils.formatNumberFromWeb(session, absNbParamsStr).intValue());
      }
      catch (ParseException pe)
      {
        // When this is thrown, the fields handled earlier in this method (caption, class name and
        // synchronized flag) are already updated. absNbParams keeps its previous value, and
        // absDescription is not read at all. Only this fixed message is kept; the parse details
        // are lost.
        throw new FrontlineException(
          "Cannot parse absNbParams field value as a Number");
      }
    }
    else if (presentFields.contains("AbsNbParams"))
    {
      // Listed but not submitted: reset to the sentinel, which is saved as null.
      absNbParams = Integer.MIN_VALUE;
    }

    //
    // absDescription

    if (attrNames.contains("AbsDescription"))
    {
      String absDescriptionStr = Utils.translateParam(context,
          request.getParameter("AbsDescription")).trim();

      absDescription = (absDescriptionStr.equals("") ? null : absDescriptionStr);
    }
    else if (presentFields.contains("AbsDescription"))
    {
      absDescription = null;
    }
  }

  /**
   * PopulateStandardsFromRS : initializes all attributes in this bean from the
   * current position in a java.sql.ResultSet.
   *
   * @param rs the ResultSet to use as a data source.
   */

  @Override
  public void populateStandardsFromRS(ResultSet rs) throws SQLException,
      FrontlineException
  {
    //
    // absID

    absID = rs.getString("AbsID");
    // Every column below is read by name, so the result set must carry all of them. A missing
    // column raises SQLException partway through, and the fields read before it are already
    // overwritten. Strings are trimmed on load, so a value made only of spaces becomes "", which
    // the getters treat as not set.
    absID = (absID == null ? null : absID.trim());

    //
    // absCaption

    absCaption = rs.getString("AbsCaption");
    absCaption = (absCaption == null ? null : absCaption.trim());

    //
    // absClassName

    absClassName = rs.getString("AbsClassName");
    absClassName = (absClassName == null ? null : absClassName.trim());

    //
    // absSynchronized

    absSynchronized = rs.getBoolean("AbsSynchronized");

    //
    // absNbParams

    absNbParams = rs.getInt("AbsNbParams");

    // JDBC getInt returns 0 for SQL NULL, so only wasNull can tell an empty column from a real
    // zero. wasNull reports on the last column read, so it has to stay directly after the getInt
    // above; reading another column in between would test that column instead. NULL is mapped to
    // the Integer.MIN_VALUE sentinel, which getAbsNbParams rejects and saveStandards writes back
    // as null.
    if (rs.wasNull())
    {
      absNbParams = Integer.MIN_VALUE;
    }

    //
    // absDescription

    absDescription = rs.getString("AbsDescription");
    absDescription = (absDescription == null ? null : absDescription.trim());

    //
    // absCreID

    absCreID = rs.getString("AbsCreID");
    absCreID = (absCreID == null ? null : absCreID.trim());

    //
    // absModID

    absModID = rs.getString("AbsModID");
    absModID = (absModID == null ? null : absModID.trim());

    //
    // absCrDt

    absCrDt = rs.getTimestamp("AbsCrDt");

    //
    // absUpd

    absUpd = rs.getTimestamp("AbsUpd");

    //
    // absMbm

    absMbm = rs.getInt("AbsMbm");

    // Same rule as for AbsNbParams: this wasNull check belongs to the AbsMbm read just above and
    // must not be separated from it.
    if (rs.wasNull())
    {
      absMbm = Integer.MIN_VALUE;
    }

    //
    // absMbs

    absMbs = rs.getInt("AbsMbs");

    // Checks the AbsMbs read just above, so a NULL AbsMbs becomes Integer.MIN_VALUE rather than 0.
    if (rs.wasNull())
    {
      absMbs = Integer.MIN_VALUE;
    }
  }

  /**
   * PostDelete : placeholder for method that is invoked after the bean is
   * deleted from the database.
   */

  @Override
  protected void postDelete() throws FrontlineException
  {
  }

  /**
   * postLoad : placeholder for method that is invoked after the bean is loaded
   * from the database.
   */

  @Override
  protected void postLoad() throws FrontlineException
  {
  }

  /**
   * postSave : placeholder for method that is invoked after the bean is saved
   * to the database.
   */

  @Override
  protected void postSave() throws FrontlineException
  {
  }

  /**
   * PreDelete : This method is invoked before the bean is deleted from the
   * database. It handles the deletion of the corresponding AutomationParameter
   * children.
   */

  @Override
  protected void preDelete() throws FrontlineException
  {
    //
    // The children are only deleted here when the DBMS does not enforce
    // referential integrity itself.
    //
    // Reach the current context and check the database vendor

    boolean dbmsEnforcedIntegrity = false;

    // Both context lookups below swallow FrontlineException. A missing or unreadable
    // DbmsEnforcedIntegrity parameter counts as false, so by default the children are deleted
    // here.
    try
    {
      String dbmsEnforcedIntegrityStr = context.getContextParameter(
          "DbmsEnforcedIntegrity");
      // Only the text "true", in any letter case, turns the flag on.
      dbmsEnforcedIntegrity = "true".equalsIgnoreCase(dbmsEnforcedIntegrityStr);
    }
    catch (FrontlineException ex)
    {
    }

    String curDb = null;

    try
    {
      // If the vendor cannot be read, curDb stays null and is passed to isSupportedDbmsIntegrity
      // as is.
      curDb = context.getContextParameter("DatabaseVendor");
    }
    catch (FrontlineException ex)
    {
    }

    // Children are deleted here unless the parameter is true and the vendor check also passes. If
    // either condition fails, the deletion is done by this code rather than left to the database.
    if (!dbmsEnforcedIntegrity || !Utils.isSupportedDbmsIntegrity(curDb, FieldBean.DEL_POLICY_CASCADE))
    {
      try
      {
        // Selects the AutomationParameter rows whose AupAbsID equals this bean's ID and fetches
        // only their AupID. absID goes through formatToSQL because the criterion is raw SQL text.
        String[][] fieldCriteria = {
            { "AupAbsID = " + Utils.formatToSQL(context, absID) }
          };
        String[] accessors = { "AupID" };
        Vector content = AutomationParameterBean.listSummary(context, accessors,
            fieldCriteria);

        // Each child is loaded and deleted through its own bean, one at a time. Deleting an action
        // with n parameters therefore costs one list query plus n loads and n deletes.
        for (int i = 0; i < content.size(); i++)
        {
          Hashtable entityHash = null;
          entityHash = (Hashtable) content.get(i);

          AutomationParameterBean bean = new AutomationParameterBean((String) entityHash.get(
              "AupID"), context);
          bean.delete();
          bean = null;
          entityHash = null;
        }

        content = null;
      }
      catch (AccessDeniedException ex)
      {
        logger.error("STACK TRACE", ex);
      }
    }
  }

  /**
   * preLoad : placeholder for method that is invoked before the bean is loaded
   * from the database.
   */

  @Override
  protected void preLoad() throws FrontlineException
  {
  }

  /**
   * preSave : placeholder for method that is invoked before the bean is saved
   * to the database.
   */

  @Override
  protected void preSave() throws FrontlineException
  {
  }

  /**
   * SaveStandards : save the standard members of the AbstractAction bean (ID,
   * creation and modification members are NOT saved): absCaption,
   * absClassName, absSynchronized, absNbParams, absDescription, absMbm, absMbs.
   * A null field value is written as SQL null. The named fields are added at
   * the end of the passed vectors, so that they remain coherent. The values are
   * inserted as strings.
   * 
   * @param columnNames a Vector to add the destination SQL column names to.
   * @param columnValues a Vector to add the destination SQL column values to.
   */

  @Override
  protected void saveStandards(Vector columnNames, Vector columnValues)
      throws FrontlineException
  {
    //
    // absCaption

    columnNames.addElement("AbsCaption");

    // Each field appends one name and one value, in the same order, so the two vectors stay
    // index-aligned; a name added without its value would shift every later column. Values are SQL
    // text: "null" is the unquoted SQL keyword, strings go through formatToSQL, and numbers are
    // written as plain digits.
    if (absCaption == null)
    {
      columnValues.addElement("null");
    }
    else
    {
      columnValues.addElement(Utils.formatToSQL(context, absCaption));
    }

    //
    // absClassName

    columnNames.addElement("AbsClassName");

    if (absClassName == null)
    {
      columnValues.addElement("null");
    }
    else
    {
      columnValues.addElement(Utils.formatToSQL(context, absClassName));
    }

    //
    // absSynchronized

    columnNames.addElement("AbsSynchronized");
    // The flag is written as 1 or 0 and is never null.
    columnValues.addElement((absSynchronized ? "1" : "0"));

    //
    // absNbParams

    columnNames.addElement("AbsNbParams");

    // The sentinel is written as SQL null, mirroring the wasNull mapping on load.
    if (absNbParams == Integer.MIN_VALUE)
    {
      columnValues.addElement("null");
    }
    else
    {
      columnValues.addElement(String.valueOf(absNbParams));
    }

    //
    // absDescription

    columnNames.addElement("AbsDescription");

    if (absDescription == null)
    {
      columnValues.addElement("null");
    }
    else
    {
      columnValues.addElement(Utils.formatToSQL(context, absDescription));
    }

    //
    // absMbm

    columnNames.addElement("AbsMbm");

    // This method never writes the ID, creator, modifier or date fields, but it does save Mbm and
    // Mbs. Integer.MIN_VALUE again becomes null.
    if (absMbm == Integer.MIN_VALUE)
    {
      columnValues.addElement("null");
    }
    else
    {
      columnValues.addElement(String.valueOf(absMbm));
    }

    //
    // absMbs

    columnNames.addElement("AbsMbs");

    if (absMbs == Integer.MIN_VALUE)
    {
      columnValues.addElement("null");
    }
    else
    {
      columnValues.addElement(String.valueOf(absMbs));
    }
  }

  public void setAbsCaption(String newAbsCaption)
  {
    // Input is trimmed, and null or blank input stores null. A string stored through a setter is
    // therefore never empty and never padded.
    if ((newAbsCaption == null) || "".equals(newAbsCaption.trim()))
    {
      absCaption = null;
    }
    else
    {
      absCaption = newAbsCaption.trim();
    }
  }

  public void setAbsClassName(String newAbsClassName)
  {
    if ((newAbsClassName == null) || "".equals(newAbsClassName.trim()))
    {
      absClassName = null;
    }
    else
    {
      absClassName = newAbsClassName.trim();
    }
  }

  public void setAbsCrDt(Date newAbsCrDt)
  {
    absCrDt = newAbsCrDt;
  }

  public void setAbsCreID(String newAbsCreID)
  {
    if ((newAbsCreID == null) || "".equals(newAbsCreID.trim()))
    {
      absCreID = null;
    }
    else
    {
      absCreID = newAbsCreID.trim();
    }
  }

  public void setAbsDescription(String newAbsDescription)
  {
    if ((newAbsDescription == null) || "".equals(newAbsDescription.trim()))
    {
      absDescription = null;
    }
    else
    {
      absDescription = newAbsDescription.trim();
    }
  }

  public void setAbsID(String newAbsID)
  {
    if ((newAbsID == null) || "".equals(newAbsID.trim()))
    {
      absID = null;
    }
    else
    {
      absID = newAbsID.trim();
    }
  }

  public void setAbsMbm(int newAbsMbm)
  {
    // There is no sentinel check. Passing Integer.MIN_VALUE clears the field, which is then saved
    // as null.
    absMbm = newAbsMbm;
  }

  public void setAbsMbs(int newAbsMbs)
  {
    absMbs = newAbsMbs;
  }

  public void setAbsModID(String newAbsModID)
  {
    if ((newAbsModID == null) || "".equals(newAbsModID.trim()))
    {
      absModID = null;
    }
    else
    {
      absModID = newAbsModID.trim();
    }
  }

  public void setAbsNbParams(int newAbsNbParams)
  {
    // As with setAbsMbm, Integer.MIN_VALUE means no value and is saved as null.
    absNbParams = newAbsNbParams;
  }

  public void setAbsSynchronized(boolean newAbsSynchronized)
  {
    absSynchronized = newAbsSynchronized;
  }

  public void setAbsUpd(Date newAbsUpd)
  {
    absUpd = newAbsUpd;
  }

  /**
   * setCrDt, setCreID, setID, setModID and setUpd write the same fields as their setAbs* twins,
   * with the same trimming rule. Each pair has to stay identical.
   */
  @Override
  protected void setCrDt(Date newAbsCrDt)
  {
    absCrDt = newAbsCrDt;
  }

  @Override
  protected void setCreID(String newAbsCreID)
  {
    if ((newAbsCreID == null) || "".equals(newAbsCreID.trim()))
    {
      absCreID = null;
    }
    else
    {
      absCreID = newAbsCreID.trim();
    }
  }

  @Override
  public void setID(String newAbsID)
  {
    if ((newAbsID == null) || "".equals(newAbsID.trim()))
    {
      absID = null;
    }
    else
    {
      absID = newAbsID.trim();
    }
  }

  /**
   * Protected counterpart of setAbsMbm on the same field; setMbs likewise matches setAbsMbs.
   */
  protected void setMbm(int newAbsMbm)
  {
    absMbm = newAbsMbm;
  }

  protected void setMbs(int newAbsMbs)
  {
    absMbs = newAbsMbs;
  }

  @Override
  protected void setModID(String newAbsModID)
  {
    if ((newAbsModID == null) || "".equals(newAbsModID.trim()))
    {
      absModID = null;
    }
    else
    {
      absModID = newAbsModID.trim();
    }
  }

  @Override
  protected void setUpd(Date newAbsUpd)
  {
    absUpd = newAbsUpd;
  }
}
