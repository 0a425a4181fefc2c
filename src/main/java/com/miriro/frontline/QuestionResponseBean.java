/*
 * Holds one QuestionResponse row as typed fields, filled from a JDBC ResultSet or from HTTP
 * request parameters, and turns them into parallel column-name and SQL-literal lists in
 * saveStandards. An unset value is null for strings and dates and Integer.MIN_VALUE for ints.
 * Getters throw FieldNotInitializedException on an unset value, and setters and loaders turn blank
 * strings and SQL NULLs into the unset value. Constructors either only set up a context, load by
 * ID through populateFromID, or copy from a ResultSet through populateFromRS, taking the context
 * directly or from a session. The static list and listSummary overloads fill in default arguments
 * and pass the table name "QuestionResponse" to the inherited query methods.
 */
package com.miriro.frontline;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class QuestionResponseBean extends BasicBean implements FrontlineLoadable
{
	  /**
	   * Used only by the two ResultSet constructors, which log the message, SQL state and vendor
	   * code of a SQLException.
	   */
	  private static final Log logger = LogFactory.getLog(QuestionResponseBean.class);

  /**
   * String columns: null means unset. Setters store blanks as null, and getters turn an empty
   * string into null before throwing, so "" and null behave the same to callers.
   */
  private String qrsID = null;
  private String qrsLfqID = null;
  private String qrsFrpID = null;
  /**
   * Int columns use Integer.MIN_VALUE as the unset value. That value therefore cannot be stored as
   * real data: a getter throws on it, and saveStandards writes SQL null for it.
   */
  private int qrsInstance = Integer.MIN_VALUE;
  private String qrsText = null;
  private int qrsPosition = Integer.MIN_VALUE;
  private String qrsRefValID = null;
  private String qrsMoreText = null;
  private String qrsCreID = null;
  private String qrsModID = null;
  /**
   * The two dates are filled from timestamps in populateStandardsFromRS or by setters.
   * saveStandards never writes them, and populateStandardsFromRequest never reads them.
   */
  private java.util.Date qrsCrDt = null;
  private java.util.Date qrsUpd = null;
  /**
   * qrsMbm and qrsMbs are read from the ResultSet and written by saveStandards, but
   * populateStandardsFromRequest never reads them.
   */
  private int qrsMbm = Integer.MIN_VALUE;
  private int qrsMbs = Integer.MIN_VALUE;
  
  /**
   * Sets only the table name. Neither context nor session is assigned here.
   */
  public QuestionResponseBean() throws FrontlineException
  {
    SQL_TABLE_NAME = "QuestionResponse";
  }
 
  /**
   * Stores the given context without loading any row. Fields stay unset until a populate call or
   * setters fill them.
   */
  public QuestionResponseBean(FlContext context) throws FrontlineException
  {
    SQL_TABLE_NAME = "QuestionResponse";
    this.context = context; 
  }
  
  /**
   * Loads the row with the given ID through populateFromID, using the context stored on the line
   * before the load.
   */
  public QuestionResponseBean(String ID, FlContext context) throws FrontlineException, AccessDeniedException
  {
    SQL_TABLE_NAME = "QuestionResponse";
    this.context = context;
    try
    {
      // The context must already be set when this runs, because populateFromID is called with only
      // the ID.
      populateFromID(ID);
    }
    catch(FrontlineException e)
    {
      // Only FrontlineException is caught here. It is rethrown as a new FrontlineException whose
      // message carries the requested ID and the original message text.
      throw new FrontlineException("[QuestionResponseBean.populateFromRS()] unable to initialize bean with id = " + ID + " (" + e.getMessage() + ")");  
    }
  }
  
  /**
   * Same ID-based load as the FlContext variant, but the context comes from
   * initializeContext(session), which runs first.
   */
  public QuestionResponseBean(String ID, HttpSession session) throws FrontlineException, AccessDeniedException
  {
    SQL_TABLE_NAME = "QuestionResponse";
    this.session = session;
    // Must run before populateFromID so the load sees the context built from this session.
    initializeContext(session);
    try
    {
      populateFromID(ID);
    }
    catch(FrontlineException e)
    {
      throw new FrontlineException("[QuestionResponseBean.populateFromRS()] unable to initialize bean with id = " + ID + " (" + e.getMessage() + ")");
    }
  }
  
  /**
   * Copies the current row of rs through populateFromRS. The cursor must already be on a row.
   */
  public QuestionResponseBean(ResultSet rs, FlContext context) throws FrontlineException, AccessDeniedException
  {
    SQL_TABLE_NAME = "QuestionResponse";
    this.context = context;  
    try
    {
      // A SQLException from this call is logged and not rethrown. The caller still gets a
      // constructed bean, and only FrontlineException or AccessDeniedException can reach it.
      populateFromRS(rs);
    }
    catch(SQLException e)
    {
        logger.error("[QuestionResponseBean] SQLException : " + e.getMessage());
        logger.error("[QuestionResponseBean] SQLState : " + e.getSQLState());
        logger.error("[QuestionResponseBean] Vendor : " + e.getErrorCode());
    }
  }
  
  /**
   * Session variant of the ResultSet constructor. initializeContext runs before the row is copied,
   * and SQLException is handled the same way, by logging.
   */
  public QuestionResponseBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException
  {
    SQL_TABLE_NAME = "QuestionResponse";
    this.session = session;
    initializeContext(session);
    try
    {
      populateFromRS(rs);
    }
    catch(SQLException e)
    {
      logger.error("[QuestionResponseBean] SQLException : " + e.getMessage());
      logger.error("[QuestionResponseBean] SQLState : " + e.getSQLState());
      logger.error("[QuestionResponseBean] Vendor : " + e.getErrorCode());
    }
  }
  
  /**
   * Sets the session and derives the context from it without loading a row, so every field starts
   * unset.
   */
  public QuestionResponseBean(HttpSession session) throws FrontlineException 
  {
    SQL_TABLE_NAME = "QuestionResponse";
    this.session = session;
    initializeContext(session);
  }

  /**
   * Alias of getQrsCrDt that reads the same qrsCrDt field. It returns the stored Date object
   * itself, or throws when the field is null.
   */
  public java.util.Date getCrDt() throws FieldNotInitializedException
  {
    if(qrsCrDt != null)
    {
      return qrsCrDt;
    }
    else
    {
      throw new FieldNotInitializedException("QrsCrDt");
    }
  }
  
  /**
   * Alias of getQrsCreID. An empty string is reset to null before the exception, so the field
   * reads as unset from then on.
   */
  public String getCreID() throws FieldNotInitializedException
  {
    if(qrsCreID == null || "".equals(qrsCreID))
    {
      qrsCreID = null;
      throw new FieldNotInitializedException("QrsCreID");
    }
    else
    {
      return qrsCreID;
    }
  }
  
  /**
   * Alias of getQrsID over the same field. A bean not yet loaded or saved, with qrsID null or "",
   * throws here instead of returning an empty ID.
   */
  public String getID() throws FieldNotInitializedException
  {
    if(qrsID == null || "".equals(qrsID))
    {
      qrsID = null;
      throw new FieldNotInitializedException("QrsID");
    }
    else
    {
      return qrsID;
    }
  }
  
  /**
   * Alias of getQrsMbm. It throws when the field still holds Integer.MIN_VALUE, whether it was
   * never set, was read as SQL NULL, or was set to that value.
   */
  public int getMbm() throws FieldNotInitializedException
  {
    if(qrsMbm != Integer.MIN_VALUE)
    {
      return qrsMbm;
    }
    else
    {
      throw new FieldNotInitializedException("QrsMbm");
    }
  }
  
  /**
   * Alias of getQrsMbs with the same Integer.MIN_VALUE rule.
   */
  public int getMbs() throws FieldNotInitializedException
  {
    if(qrsMbs != Integer.MIN_VALUE)
    {
      return qrsMbs;
    }
    else
    {
      throw new FieldNotInitializedException("QrsMbs");
    }
  }
  
  /**
   * Alias of getQrsModID. Empty becomes null, then the exception is thrown.
   */
  public String getModID() throws FieldNotInitializedException
  {
    if(qrsModID == null || "".equals(qrsModID))
    {
      qrsModID = null;
      throw new FieldNotInitializedException("QrsModID");
    }
    else
    {
      return qrsModID;
    }
  }
  
  /**
   * Returns the stored Date reference itself, so changes a caller makes to it change this bean.
   */
  public java.util.Date getQrsCrDt() throws FieldNotInitializedException
  {
    if(qrsCrDt != null)
    {
      return qrsCrDt;
    }
    else
    {
      throw new FieldNotInitializedException("QrsCrDt");
    }
  }
  
  public String getQrsCreID() throws FieldNotInitializedException
  {
    if(qrsCreID == null || "".equals(qrsCreID))
    {
      qrsCreID = null;
      throw new FieldNotInitializedException("QrsCreID");
    }
    else
    {
      return qrsCreID;
    }
  }
  
  /**
   * Throws for null or "". An empty value loaded from the database, for example, reads as unset
   * here.
   */
  public String getQrsFrpID() throws FieldNotInitializedException
  {
    if(qrsFrpID == null || "".equals(qrsFrpID))
    {
      qrsFrpID = null;
      throw new FieldNotInitializedException("QrsFrpID");
    }
    else
    {
      return qrsFrpID;
    }
  }
  
  public String getQrsID() throws FieldNotInitializedException
  {
    if(qrsID == null || "".equals(qrsID))
    {
      qrsID = null;
      throw new FieldNotInitializedException("QrsID");
    }
    else
    {
      return qrsID;
    }
  }
  
  /**
   * A stored 0 is returned normally. Only Integer.MIN_VALUE counts as unset, so a SQL 0 and a SQL
   * NULL can be told apart.
   */
  public int getQrsInstance() throws FieldNotInitializedException
  {
    if(qrsInstance != Integer.MIN_VALUE)
    {
      return qrsInstance;
    }
    else
    {
      throw new FieldNotInitializedException("QrsInstance");
    }
  }
  
  public String getQrsLfqID() throws FieldNotInitializedException
  {
    if(qrsLfqID == null || "".equals(qrsLfqID))
    {
      qrsLfqID = null;
      throw new FieldNotInitializedException("QrsLfqID");
    }
    else
    {
      return qrsLfqID;
    }
  }
  
  public int getQrsMbm() throws FieldNotInitializedException
  {
    if(qrsMbm != Integer.MIN_VALUE)
    {
      return qrsMbm;
    }
    else
    {
      throw new FieldNotInitializedException("QrsMbm");
    }
  }
  
  public int getQrsMbs() throws FieldNotInitializedException
  {
    if(qrsMbs != Integer.MIN_VALUE)
    {
      return qrsMbs;
    }
    else
    {
      throw new FieldNotInitializedException("QrsMbs");
    }
  }
  
  public String getQrsModID() throws FieldNotInitializedException
  {
    if(qrsModID == null || "".equals(qrsModID))
    {
      qrsModID = null;
      throw new FieldNotInitializedException("QrsModID");
    }
    else
    {
      return qrsModID;
    }
  }
  
  /**
   * Same blank rule as the other string getters: a stored "" is cleared to null and reported as
   * unset.
   */
  public String getQrsMoreText() throws FieldNotInitializedException
  {
    if(qrsMoreText == null || "".equals(qrsMoreText))
    {
      qrsMoreText = null;
      throw new FieldNotInitializedException("QrsMoreText");
    }
    else
    {
      return qrsMoreText;
    }
  }
  
  /**
   * Returns the position only when it is not Integer.MIN_VALUE, the value
   * populateStandardsFromRequest stores for an empty QrsPosition parameter.
   */
  public int getQrsPosition() throws FieldNotInitializedException
  {
    if(qrsPosition != Integer.MIN_VALUE)
    {
      return qrsPosition;
    }
    else
    {
      throw new FieldNotInitializedException("QrsPosition");
    }
  }
  
  public String getQrsRefValID() throws FieldNotInitializedException
  {
    if(qrsRefValID == null || "".equals(qrsRefValID))
    {
      qrsRefValID = null;
      throw new FieldNotInitializedException("QrsRefValID");
    }
    else
    {
      return qrsRefValID;
    }
  }
  
  public String getQrsText() throws FieldNotInitializedException
  {
    if(qrsText == null || "".equals(qrsText))
    {
      qrsText = null;
      throw new FieldNotInitializedException("QrsText");
    }
    else
    {
      return qrsText;
    }
  }
  
  /**
   * Returns qrsUpd, the same field that getUpd reads.
   */
  public java.util.Date getQrsUpd() throws FieldNotInitializedException
  {
    if(qrsUpd != null)
    {
      return qrsUpd;
    }
    else
    {
      throw new FieldNotInitializedException("QrsUpd");
    }
  }
  
  /**
   * Alias of getQrsUpd, with identical null handling.
   */
  public java.util.Date getUpd() throws FieldNotInitializedException
  {
    if(qrsUpd != null)
    {
        return qrsUpd;
    }
    else
    {
        throw new FieldNotInitializedException("QrsUpd");
    }
  }
  
  /**
   * Each list overload passes the table name and fills the arguments it does not take with null
   * query, null orderBy, 0 for beginIndex, 0 for nbEntry and false for andThenOr, then calls the
   * inherited seven-argument list.
   */
  public static Vector list(FlContext context)        throws SyntaxException, FrontlineException 
  {
    // The cast gives the null the type String[][], so overload resolution picks the variant whose
    // third argument is the query array.
    return list(context, "QuestionResponse", (String[][])null, null, 0, 0, false); 
  }
  
  public static Vector list(FlContext context, String[][] query)        throws SyntaxException, FrontlineException 
  {
    return list(context, "QuestionResponse", query, null, 0, 0, false); 
  }
   
  public static Vector list(FlContext context, String[][] query, String[] orderBy)       throws SyntaxException, FrontlineException 
  {
    return list(context, "QuestionResponse", query, orderBy, 0, 0, false); 
  }
   
  /**
   * Passes beginIndex and nbEntry through unchanged and sets andThenOr to false.
   */
  public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry)        throws SyntaxException, FrontlineException 
  {
    return list(context, "QuestionResponse", query, orderBy, beginIndex, nbEntry, false); 
  }
   
  /**
   * Full form: every argument is passed through, and only the table name is added.
   */
  public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)        throws SyntaxException, FrontlineException 
  {
    return list(context, "QuestionResponse", query, orderBy, beginIndex, nbEntry, andThenOr); 
  }
   
  public static Vector list(FlContext context, String[][] query, String[] orderBy, boolean andThenOr)        throws SyntaxException, FrontlineException 
  {
    return list(context, "QuestionResponse", query, orderBy, 0, 0, andThenOr); 
  }
   
  public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry)        throws SyntaxException, FrontlineException 
  {
    return list(context, "QuestionResponse", query, null, beginIndex, nbEntry, false); 
  }
   
  public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)        throws SyntaxException, FrontlineException 
  {
    return list(context, "QuestionResponse", query, null, beginIndex, nbEntry, andThenOr); 
  }
   
  public static Vector list(FlContext context, String[][] query, boolean andThenOr)        throws SyntaxException, FrontlineException 
  {
    return list(context, "QuestionResponse", query, null, 0, 0, andThenOr); 
  }
   
  /**
   * orderBy-only form: the query is a typed null and paging stays at 0 and 0.
   */
  public static Vector list(FlContext context, String[] orderBy)        throws SyntaxException, FrontlineException 
  {
    return list(context, "QuestionResponse", (String[][])null, orderBy, 0, 0, false); 
  }
   
  public static Vector list(FlContext context, String[] orderBy, int beginIndex, int nbEntry)        throws SyntaxException, FrontlineException 
  {
    return list(context, "QuestionResponse", (String[][])null, orderBy, beginIndex, nbEntry, false); 
  }
   
  public static Vector list(FlContext context, int beginIndex, int nbEntry)        throws SyntaxException, FrontlineException 
  {
    return list(context, "QuestionResponse", (String[][])null, null, beginIndex, nbEntry, false); 
  }
   
  /**
   * The HttpSession overloads mirror the FlContext ones one for one, with the same defaults, but
   * hand the session to the inherited list instead of a context.
   */
  public static Vector list(HttpSession session)        throws SyntaxException, FrontlineException 
  {
    return list(session, "QuestionResponse", (String[][])null, null, 0, 0, false); 
  }
   
  public static Vector list(HttpSession session, String[][] query)        throws SyntaxException, FrontlineException 
  {
    return list(session, "QuestionResponse", query, null, 0, 0, false); 
  }
   
  public static Vector list(HttpSession session, String[][] query, String[] orderBy)       throws SyntaxException, FrontlineException 
  {
    return list(session, "QuestionResponse", query, orderBy, 0, 0, false); 
  }
   
  public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry)        throws SyntaxException, FrontlineException 
  {
    return list(session, "QuestionResponse", query, orderBy, beginIndex, nbEntry, false); 
  }
   
  public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)        throws SyntaxException, FrontlineException 
  {
    return list(session, "QuestionResponse", query, orderBy, beginIndex, nbEntry, andThenOr); 
  }
   
  public static Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr)        throws SyntaxException, FrontlineException 
  {
    return list(session, "QuestionResponse", query, orderBy, 0, 0, andThenOr); 
  }
   
  public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry)        throws SyntaxException, FrontlineException 
  {
    return list(session, "QuestionResponse", query, null, beginIndex, nbEntry, false); 
  }
   
  public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)        throws SyntaxException, FrontlineException 
  {
    return list(session, "QuestionResponse", query, null, beginIndex, nbEntry, andThenOr); 
  }
   
  public static Vector list(HttpSession session, String[][] query, boolean andThenOr)        throws SyntaxException, FrontlineException 
  {
    return list(session, "QuestionResponse", query, null, 0, 0, andThenOr); 
  }
   
  public static Vector list(HttpSession session, String[] orderBy)        throws SyntaxException, FrontlineException 
  {
    return list(session, "QuestionResponse", (String[][])null, orderBy, 0, 0, false); 
  }
   
  public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry)        throws SyntaxException, FrontlineException 
  {
    return list(session, "QuestionResponse", (String[][])null, orderBy, beginIndex, nbEntry, false); 
  }
   
  public static Vector list(HttpSession session, int beginIndex, int nbEntry)        throws SyntaxException, FrontlineException 
  {
    return list(session, "QuestionResponse", (String[][])null, null, beginIndex, nbEntry, false); 
  }
  
  /**
   * listSummary overloads take a fields array and apply the same defaults as list, calling
   * BasicBean.listSummary explicitly with the table name added.
   */
  public static Vector listSummary(FlContext context, String[] fields)       throws SyntaxException, FrontlineException 
  {
    // The call is qualified with BasicBean, so the inherited method is always the one called, even
    // though this class declares listSummary overloads of its own.
    return BasicBean.listSummary(context, "QuestionResponse", fields, (String[][]) null, null, 0, 0, false); 
  }
  
  public static Vector listSummary(FlContext context, String[] fields, String[][] query)        throws SyntaxException, FrontlineException 
  {
    return BasicBean.listSummary(context, "QuestionResponse", fields, query, null, 0, 0, false); 
  }
  
  public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy)        throws SyntaxException, FrontlineException 
  {
    return BasicBean.listSummary(context, "QuestionResponse", fields, query, orderBy, 0, 0, false); 
  }
  
  public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry)        throws SyntaxException, FrontlineException 
  {
    return BasicBean.listSummary(context, "QuestionResponse", fields, query, orderBy, beginIndex, nbEntry, false); 
  }
  
  public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)        throws SyntaxException, FrontlineException 
  {
    return BasicBean.listSummary(context, "QuestionResponse", fields, query, orderBy, beginIndex, nbEntry, andThenOr); 
  }
  
  public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, boolean andThenOr)        throws SyntaxException, FrontlineException 
  {
    return BasicBean.listSummary(context, "QuestionResponse", fields, query, orderBy, 0, 0, andThenOr); 
  }
  
  public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry)        throws SyntaxException, FrontlineException 
  {
    return BasicBean.listSummary(context, "QuestionResponse", fields, query, null, beginIndex, nbEntry, false); 
  }
  
  public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)        throws SyntaxException, FrontlineException 
  {
    return BasicBean.listSummary(context, "QuestionResponse", fields, query, null, beginIndex, nbEntry, andThenOr); 
  }
  
  public static Vector listSummary(FlContext context, String[] fields, String[][] query, boolean andThenOr)        throws SyntaxException, FrontlineException 
  {
    return BasicBean.listSummary(context, "QuestionResponse", fields, query, null, 0, 0, andThenOr); 
  }
  
  public static Vector listSummary(FlContext context, String[] fields, String[] orderBy)        throws SyntaxException, FrontlineException 
  {
    return BasicBean.listSummary(context, "QuestionResponse", fields, (String[][])null, orderBy, 0, 0, false); 
  }
  
  public static Vector listSummary(FlContext context, String[] fields, String[] orderBy, int beginIndex, int nbEntry)        throws SyntaxException, FrontlineException 
  {
    return BasicBean.listSummary(context, "QuestionResponse", fields, (String[][])null, orderBy, beginIndex, nbEntry, false); 
  }
  
  public static Vector listSummary(FlContext context, String[] fields, int beginIndex, int nbEntry)        throws SyntaxException, FrontlineException 
  {
    return BasicBean.listSummary(context, "QuestionResponse", fields, (String[][])null, null, beginIndex, nbEntry, false); 
  }
  
  /**
   * Session-based listSummary overloads, with the same defaults as the FlContext group.
   */
  public static Vector listSummary(HttpSession session, String[] fields)       throws SyntaxException, FrontlineException 
  {
    return BasicBean.listSummary(session, "QuestionResponse", fields, (String[][]) null, null, 0, 0, false); 
  }
  
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query)        throws SyntaxException, FrontlineException 
  {
    return BasicBean.listSummary(session, "QuestionResponse", fields, query, null, 0, 0, false); 
  }
  
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy)        throws SyntaxException, FrontlineException 
  {
    return BasicBean.listSummary(session, "QuestionResponse", fields, query, orderBy, 0, 0, false); 
  }
  
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry)        throws SyntaxException, FrontlineException 
  {
    return BasicBean.listSummary(session, "QuestionResponse", fields, query, orderBy, beginIndex, nbEntry, false); 
  }
  
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)        throws SyntaxException, FrontlineException 
  {
    return BasicBean.listSummary(session, "QuestionResponse", fields, query, orderBy, beginIndex, nbEntry, andThenOr); 
  }
  
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, boolean andThenOr)        throws SyntaxException, FrontlineException 
  {
    return BasicBean.listSummary(session, "QuestionResponse", fields, query, orderBy, 0, 0, andThenOr); 
  }
  
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry)        throws SyntaxException, FrontlineException 
  {
    return BasicBean.listSummary(session, "QuestionResponse", fields, query, null, beginIndex, nbEntry, false); 
  }
  
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)        throws SyntaxException, FrontlineException 
  {
    return BasicBean.listSummary(session, "QuestionResponse", fields, query, null, beginIndex, nbEntry, andThenOr); 
  }
  
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, boolean andThenOr)        throws SyntaxException, FrontlineException 
  {
    return BasicBean.listSummary(session, "QuestionResponse", fields, query, null, 0, 0, andThenOr); 
  }
  
  public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy)        throws SyntaxException, FrontlineException 
  {
    return BasicBean.listSummary(session, "QuestionResponse", fields, (String[][])null, orderBy, 0, 0, false); 
  }
  
  public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry)        throws SyntaxException, FrontlineException 
  {
    return BasicBean.listSummary(session, "QuestionResponse", fields, (String[][])null, orderBy, beginIndex, nbEntry, false); 
  }
  
  public static Vector listSummary(HttpSession session, String[] fields, int beginIndex, int nbEntry)        throws SyntaxException, FrontlineException 
  {
    return BasicBean.listSummary(session, "QuestionResponse", fields, (String[][])null, null, beginIndex, nbEntry, false); 
  }
  
  /**
   * Copies seven editable fields from request parameters. The key, creator and modifier IDs, both
   * dates, and qrsMbm and qrsMbs are not read from the request.
   */
  public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException
  {
    Enumeration names = request.getParameterNames();
    // The separator splits the $$presentFields list and falls back to "|" when translateParam
    // yields null.
    String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
    if(multivalSeparator == null)
    {
      multivalSeparator = "|";
    }
    // presentFields names the fields a form displayed. A field listed there but missing from the
    // request is reset to unset, while a field in neither list keeps its current value.
    Vector presentFields = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);
    Vector attributeNames = new Vector();
    // The Enumeration is copied into a Vector so the checks below can use contains. A name must
    // match exactly, case included.
    while(names.hasMoreElements())
    {
      attributeNames.addElement(names.nextElement());
    }
    // Example: with $$presentFields "QrsText|QrsLfqID", a request carrying QrsLfqID="  " and no
    // QrsText sets both qrsLfqID and qrsText to null and leaves qrsFrpID unchanged.
    if(attributeNames.contains("QrsLfqID"))
    {
      // QrsLfqID is present
      String param = Utils.translateParam(context, request.getParameter("QrsLfqID")).trim();
      // A parameter that trims to empty is stored as null, the same as a missing field.
      qrsLfqID = param.equals("") ? null : param;
    }
    else if(presentFields.contains("QrsLfqID"))
    {
      // QrsLfqID must be set to NULL if not present in request but in presentFields
      qrsLfqID = null;
    }
    if(attributeNames.contains("QrsFrpID"))
    {
      // QrsFrpID is present
      String param = Utils.translateParam(context, request.getParameter("QrsFrpID")).trim();
      qrsFrpID = param.equals("") ? null : param;
    }
    else if(presentFields.contains("QrsFrpID"))
    {
      // QrsFrpID must be set to NULL if not present in request but in presentFields
      qrsFrpID = null;
    }
    // Numeric fields follow the same present, listed or untouched rule, but an empty value becomes
    // Integer.MIN_VALUE and other text is parsed by Utils.formatNumberFromWeb with the session.
    if(attributeNames.contains("QrsInstance"))
    {
      // QrsInstance is present
      String param = Utils.translateParam(context, request.getParameter("QrsInstance")).trim();
      try
      {
        qrsInstance = param.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue();
      }
      catch(ParseException pe)
      {
        // Throwing here stops the method midway. qrsLfqID and qrsFrpID have already been updated,
        // while qrsText and the fields after it keep their old values.
        throw new FrontlineException("Cannot parse qrsInstance field value as a Number");
      }
    }
    else if(presentFields.contains("QrsInstance"))
    {
      // QrsInstance must be set to its default value if not present in request but in presentFields
      qrsInstance = Integer.MIN_VALUE;
    }
    if(attributeNames.contains("QrsText"))
    {
      // QrsText is present
      String param = Utils.translateParam(context, request.getParameter("QrsText")).trim();
      qrsText = param.equals("") ? null : param;
    }
    else if(presentFields.contains("QrsText"))
    {
      // QrsText must be set to NULL if not present in request but in presentFields
      qrsText = null;
    }
    // Same parse-or-unset handling as QrsInstance. A parse failure leaves qrsRefValID and
    // qrsMoreText unchanged.
    if(attributeNames.contains("QrsPosition"))
    {
      // QrsPosition is present
      String param = Utils.translateParam(context, request.getParameter("QrsPosition")).trim();
      try
      {
        qrsPosition = param.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue();
      }
      catch(ParseException pe)
      {
        throw new FrontlineException("Cannot parse qrsPosition field value as a Number");
      }
    }
    else if(presentFields.contains("QrsPosition"))
    {
      // QrsPosition must be set to its default value if not present in request but in presentFields
      qrsPosition = Integer.MIN_VALUE;
    }
    if(attributeNames.contains("QrsRefValID"))
    {
      // QrsRefValID is present
      String param = Utils.translateParam(context, request.getParameter("QrsRefValID")).trim();
      qrsRefValID = param.equals("") ? null : param;
    }
    else if(presentFields.contains("QrsRefValID"))
    {
      // QrsRefValID must be set to NULL if not present in request but in presentFields
      qrsRefValID = null;
    }
    // Last field read from the request. Nothing after this point validates or saves.
    if(attributeNames.contains("QrsMoreText"))
    {
      // QrsMoreText is present
      String param = Utils.translateParam(context, request.getParameter("QrsMoreText")).trim();
      qrsMoreText = param.equals("") ? null : param;
    }
    else if(presentFields.contains("QrsMoreText"))
    {
      // QrsMoreText must be set to NULL if not present in request but in presentFields
      qrsMoreText = null;
    }
  }
  
  /**
   * Reads all fourteen columns of the current row by name. A missing column makes the JDBC driver
   * throw SQLException, which leaves the fields after it unchanged.
   */
  public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException
  {
    qrsID = rs.getString("QrsID");
    // Trimming keeps a whitespace-only value as "", not null. The getters still report it as
    // unset.
    qrsID = qrsID == null ? null : qrsID.trim();
    qrsLfqID = rs.getString("QrsLfqID");
    qrsLfqID = qrsLfqID == null ? null : qrsLfqID.trim();
    qrsFrpID = rs.getString("QrsFrpID");
    qrsFrpID = qrsFrpID == null ? null : qrsFrpID.trim();
    // getInt returns 0 for SQL NULL, so wasNull must be checked right after this call, before the
    // next read, to tell NULL apart from a real 0.
    qrsInstance = rs.getInt("QrsInstance");
    if(rs.wasNull())
    {
      qrsInstance = Integer.MIN_VALUE;
    }
    qrsText = rs.getString("QrsText");
    qrsText = qrsText == null ? null : qrsText.trim();
    qrsPosition = rs.getInt("QrsPosition");
    if(rs.wasNull())
    {
      qrsPosition = Integer.MIN_VALUE;
    }
    qrsRefValID = rs.getString("QrsRefValID");
    qrsRefValID = qrsRefValID == null ? null : qrsRefValID.trim();
    qrsMoreText = rs.getString("QrsMoreText");
    qrsMoreText = qrsMoreText == null ? null : qrsMoreText.trim();
    qrsCreID = rs.getString("QrsCreID");
    qrsCreID = qrsCreID == null ? null : qrsCreID.trim();
    qrsModID = rs.getString("QrsModID");
    qrsModID = qrsModID == null ? null : qrsModID.trim();
    // getTimestamp returns a java.sql.Timestamp, which is a java.util.Date, or null for SQL NULL,
    // which the date getters then report as unset.
    qrsCrDt = rs.getTimestamp("QrsCrDt");
    qrsUpd = rs.getTimestamp("QrsUpd");
    // Same wasNull rule for the two integer columns read last.
    qrsMbm = rs.getInt("QrsMbm");
    if(rs.wasNull())
    {
      qrsMbm = Integer.MIN_VALUE;
    }
    qrsMbs = rs.getInt("QrsMbs");
    if(rs.wasNull())
    {
      qrsMbs = Integer.MIN_VALUE;
    }
  }
  
  /**
   * All six pre and post hooks in this class have empty bodies, so this bean adds no extra work at
   * any of these points.
   */
  protected void postDelete() throws FrontlineException
  {
  }
  
  protected void postLoad() throws FrontlineException
  {
  }
  
  protected void postSave() throws FrontlineException
  {
  }
  
  protected void preDelete() throws FrontlineException
  {
  }
  
  protected void preLoad() throws FrontlineException
  {
  }
  
  protected void preSave() throws FrontlineException
  {
  }
  
  /**
   * Appends one name to columnNames and one value to columnValues for each of nine columns, in the
   * same order, so the two vectors stay aligned by index. QrsID, QrsCreID, QrsModID, QrsCrDt and
   * QrsUpd are never added here.
   */
  protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException
  {
      columnNames.addElement("QrsLfqID");
      if(qrsLfqID == null)
      {
        // The unquoted text null is added for an unset field, so the column is written as SQL NULL
        // instead of the string "null".
        columnValues.addElement("null");
      }
      else
      {
        // String values go through Utils.formatToSQL with the context, unlike the int columns,
        // which are added as bare digits.
        columnValues.addElement(Utils.formatToSQL(context, qrsLfqID));
      }
      columnNames.addElement("QrsFrpID");
      if(qrsFrpID == null)
      {
        columnValues.addElement("null");
      }
      else
      {
        columnValues.addElement(Utils.formatToSQL(context, qrsFrpID));
      }
      // Example: qrsInstance 3 adds "3", while Integer.MIN_VALUE adds null, so a value of
      // Integer.MIN_VALUE can never reach the database.
      columnNames.addElement("QrsInstance");
      if(qrsInstance == Integer.MIN_VALUE)
      {
        columnValues.addElement("null");
      }
      else
      {
        columnValues.addElement(String.valueOf(qrsInstance));
      }
      columnNames.addElement("QrsText");
      if(qrsText == null)
      {
        columnValues.addElement("null");
      }
      else
      {
        columnValues.addElement(Utils.formatToSQL(context, qrsText));
      }
      columnNames.addElement("QrsPosition");
      if(qrsPosition == Integer.MIN_VALUE)
      {
        columnValues.addElement("null");
      }
      else
      {
        columnValues.addElement(String.valueOf(qrsPosition));
      }
      columnNames.addElement("QrsRefValID");
      if(qrsRefValID == null)
      {
        columnValues.addElement("null");
      }
      else
      {
        columnValues.addElement(Utils.formatToSQL(context, qrsRefValID));
      }
      columnNames.addElement("QrsMoreText");
      if(qrsMoreText == null)
      {
        columnValues.addElement("null");
      }
      else
      {
        columnValues.addElement(Utils.formatToSQL(context, qrsMoreText));
      }
      // qrsMbm and qrsMbs are written here even though populateStandardsFromRequest never fills
      // them. Their values come from the loaded row or from setters.
      columnNames.addElement("QrsMbm");
      if(qrsMbm == Integer.MIN_VALUE)
      {
        columnValues.addElement("null");
      }
      else
      {
        columnValues.addElement(String.valueOf(qrsMbm));
      }
      columnNames.addElement("QrsMbs");
      if(qrsMbs == Integer.MIN_VALUE)
      {
        columnValues.addElement("null");
      }
      else
      {
        columnValues.addElement(String.valueOf(qrsMbs));
      }
  }
  
  /**
   * Protected twin of setQrsCrDt. It stores the reference as given, and null makes the field
   * unset.
   */
  protected void setCrDt(java.util.Date newQrsCrDt)
  {
    qrsCrDt = newQrsCrDt;
  }
  
  /**
   * Protected twin of setQrsCreID, with the same trim-and-blank-to-null rule.
   */
  protected void setCreID(String newQrsCreID)
  {
    if(newQrsCreID != null && !"".equals(newQrsCreID.trim()))
    {
      qrsCreID = newQrsCreID.trim();
    }
    else
    {
      qrsCreID = null;
    }
  }
  
  /**
   * Public, unlike the other short-named setters. A blank ID is stored as null, so getID then
   * throws.
   */
  public void setID(String newQrsID)
  {
    if(newQrsID != null && !"".equals(newQrsID.trim()))
    {
      qrsID = newQrsID.trim();
    }
    else
    {
      qrsID = null;
    }
  }
  
  /**
   * Stores any int as given. Passing Integer.MIN_VALUE marks the field unset.
   */
  protected void setMbm(int newQrsMbm)
  {
    qrsMbm = newQrsMbm;
  }
  
  protected void setMbs(int newQrsMbs)
  {
    qrsMbs = newQrsMbs;
  }
  
  protected void setModID(String newQrsModID)
  {
    if(newQrsModID != null && !"".equals(newQrsModID.trim()))
    {
      qrsModID = newQrsModID.trim();
    }
    else
    {
      qrsModID = null;
    }
  }
  
  /**
   * No copy is made, so changes to the passed Date later show up in this bean.
   */
  public void setQrsCrDt(java.util.Date newQrsCrDt)
  {
    qrsCrDt = newQrsCrDt;
  }
  
  /**
   * Example: "  u1 " is stored as "u1", while "   " or null is stored as null.
   */
  public void setQrsCreID(String newQrsCreID)
  {
    if(newQrsCreID != null && !"".equals(newQrsCreID.trim()))
    {
      qrsCreID = newQrsCreID.trim();
    }
    else
    {
      qrsCreID = null;
    }
  }
  
  /**
   * Same trim-and-blank-to-null rule as the other string setters.
   */
  public void setQrsFrpID(String newQrsFrpID)
  {
    if(newQrsFrpID != null && !"".equals(newQrsFrpID.trim()))
    {
      qrsFrpID = newQrsFrpID.trim();
    }
    else
    {
      qrsFrpID = null;
    }
  }
  
  public void setQrsID(String newQrsID)
  {
    if(newQrsID != null && !"".equals(newQrsID.trim()))
    {
      qrsID = newQrsID.trim();
    }
    else
    {
      qrsID = null;
    }
  }
  
  /**
   * No check is made. Integer.MIN_VALUE makes getQrsInstance throw and saveStandards write null.
   */
  public void setQrsInstance(int newQrsInstance)
  {
    qrsInstance = newQrsInstance;
  }
  
  public void setQrsLfqID(String newQrsLfqID)
  {
    if(newQrsLfqID != null && !"".equals(newQrsLfqID.trim()))
    {
      qrsLfqID = newQrsLfqID.trim();
    }
    else
    {
      qrsLfqID = null;
    }
  }
  
  /**
   * Public twin of setMbm. Any int is stored, and Integer.MIN_VALUE marks the field unset.
   */
  public void setQrsMbm(int newQrsMbm)
  {
    qrsMbm = newQrsMbm;
  }
  
  public void setQrsMbs(int newQrsMbs)
  {
    qrsMbs = newQrsMbs;
  }
  
  public void setQrsModID(String newQrsModID)
  {
    if(newQrsModID != null && !"".equals(newQrsModID.trim()))
    {
      qrsModID = newQrsModID.trim();
    }
    else
    {
      qrsModID = null;
    }
  }
  
  /**
   * Trims and stores the text. A blank string becomes null and is saved as SQL NULL.
   */
  public void setQrsMoreText(String newQrsMoreText)
  {
    if(newQrsMoreText != null && !"".equals(newQrsMoreText.trim()))
    {
      qrsMoreText = newQrsMoreText.trim();
    }
    else
    {
      qrsMoreText = null;
    }
  }
  
  /**
   * Stores the position as given, with the same Integer.MIN_VALUE meaning as the other int
   * setters.
   */
  public void setQrsPosition(int newQrsPosition)
  {
    qrsPosition = newQrsPosition;
  }
  
  public void setQrsRefValID(String newQrsRefValID)
  {
    if(newQrsRefValID != null && !"".equals(newQrsRefValID.trim()))
    {
      qrsRefValID = newQrsRefValID.trim();
    }
    else
    {
      qrsRefValID = null;
    }
  }
  
  /**
   * Trims and stores the text. A blank string becomes null, so getQrsText then throws.
   */
  public void setQrsText(String newQrsText)
  {
    if(newQrsText != null && !"".equals(newQrsText.trim()))
    {
      qrsText = newQrsText.trim();
    }
    else
    {
      qrsText = null;
    }
  }
  
  /**
   * Stores the reference as given. saveStandards does not write this field.
   */
  public void setQrsUpd(java.util.Date newQrsUpd)
  {
    qrsUpd = newQrsUpd;
  }
  
  /**
   * Protected twin of setQrsUpd that writes the same qrsUpd field.
   */
  protected void setUpd(java.util.Date newQrsUpd)
  {
    qrsUpd = newQrsUpd;
  }

}
