/*
 * Maps one row of the Questions table onto a bean and back. Constructors load a row by id or from
 * an open ResultSet. populateStandardsFromRS copies columns into fields,
 * populateStandardsFromRequest copies HTTP form parameters into them, and saveStandards turns
 * fields into parallel column-name and SQL-value lists. Unset values are held as null for strings,
 * dates and the answer list, and as Integer.MIN_VALUE for ints; setters and loaders fold blank
 * strings and SQL NULL into these markers, and every getter throws FieldNotInitializedException on
 * them. The static list and listSummary overloads fill in defaults and delegate to inherited
 * versions with the table name "Questions", with context-based and session-based variants
 * mirroring each other.
 */
package com.miriro.frontline;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p> Questions Bean
 */

public class QuestionsBean extends BasicBean implements FrontlineLoadable
{

  /**
   * Used only by the two ResultSet constructors, to record the message, SQLState and vendor code
   * of a SQLException they catch.
   */
  private static final Log logger = LogFactory.getLog(QuestionsBean.class);

  /**
   * Default constructor
   */
  public QuestionsBean() throws FrontlineException
  {
    // Unlike every other constructor, this one assigns neither a context nor a session; only the
    // table name is fixed.
    super();
    // Every constructor assigns this inherited field the same value, "Questions", which is also
    // the name each list and listSummary overload passes explicitly.
    SQL_TABLE_NAME = "Questions";
  }

  /**
   * Bean from context 
   *
   * @param  context <FlContext>
   */
  public QuestionsBean(FlContext context) throws FrontlineException
  {
    SQL_TABLE_NAME = "Questions";
    // The context is stored as given; no session is attached and no row is loaded, so all fields
    // keep their unset markers.
    this.context = context;
  }


  /**
   * Bean from context and existing id 
   *
   * @param  context <FlContext>
   * @param  id <String> 
   */
  public QuestionsBean(String id, FlContext context) throws FrontlineException, AccessDeniedException
  {
    SQL_TABLE_NAME = "Questions";
    // The context is assigned before populateFromID so that the load runs with it.
    this.context = context;
    try
    { 
      // Any FrontlineException from the load is replaced by a new FrontlineException whose message
      // carries the id and the original message; the original exception is not attached as a
      // cause.
      populateFromID(id);
    }
    catch (FrontlineException ex)
    {
      throw new FrontlineException("[QuestionsBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
    }

  }


  /**
   * Bean from http session and existing id 
   *
   * @param  session <HttpSession>
   * @param  id <String> 
   */
  public QuestionsBean(String id, HttpSession session) throws FrontlineException, AccessDeniedException
  {
    SQL_TABLE_NAME = "Questions";
    // The session is stored and handed to initializeContext before populateFromID, so whatever
    // that call sets up is in place when the load runs.
    this.session = session;
    initializeContext(session);
    try
    { 
      // Same wrapping as the context variant: the id and the original message end up in the new
      // exception's text.
      populateFromID(id);
    }
    catch (FrontlineException ex)
    {
      throw new FrontlineException("[QuestionsBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
    }

  }


  /**
   * Bean from context and existing questions Resultset
   *
   * @param  context <FlContext>
   * @param  rs <ResultSet> Existing questions RS
   */
  public QuestionsBean(ResultSet rs, FlContext context) throws FrontlineException, AccessDeniedException
  {
    SQL_TABLE_NAME = "Questions";
    this.context = context;
    try
    {
      // A SQLException from populateFromRS is logged and not rethrown, so the constructor still
      // returns normally, with fields holding whatever was set before the failure and the rest
      // keeping their unset markers.
      populateFromRS(rs);
    }
    catch (SQLException ex)
    {
      logger.error("[QuestionsBean] SQLException : " + ex.getMessage());
      logger.error("[QuestionsBean] SQLState : " + ex.getSQLState());
      logger.error("[QuestionsBean] Vendor : " + ex.getErrorCode());
    }
  }


  /**
   * Bean from HTTP session and existing questions Resultset
   *
   * @param  session <HttpSession>
   * @param  rs <ResultSet> Existing questions RS
   */
  public QuestionsBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException
  {
    SQL_TABLE_NAME = "Questions";
    this.session = session;
    // initializeContext runs before populateFromRS, as in the session-and-id constructor.
    initializeContext(session);
    try
    {
      // Same log-and-continue handling of SQLException as the context variant above; the caller
      // gets no exception for a failed read.
      populateFromRS(rs);
    }
    catch (SQLException ex)
    {
      logger.error("[QuestionsBean] SQLException : " + ex.getMessage());
      logger.error("[QuestionsBean] SQLState : " + ex.getSQLState());
      logger.error("[QuestionsBean] Vendor : " + ex.getErrorCode());
    }
  }


  /**
   * Bean from HttpSession 
   *
   * @param  session <HttpSession> 
   */
  public QuestionsBean(HttpSession session) throws FrontlineException
  {
    SQL_TABLE_NAME = "Questions";
    this.session = session;
    // Session-only bean with no row loaded; fields stay unset until a populate method or a setter
    // runs.
    initializeContext(session);
  }


/********************************************************************************/
/**                            ACCESSORS                                       **/
/********************************************************************************/

  /**
   * return queCrDt 
   *
   * @return  Date  queCrDt 
   */
  public Date getCrDt() throws FieldNotInitializedException
  {
    // getCrDt and getQueCrDt read the same field and behave identically; null means the date was
    // never loaded or set.
    if(null != queCrDt)
    {
      return this.queCrDt;
    }
    else
    {
      throw new FieldNotInitializedException("QueCrDt");
    }
  }


  /**
   * return queCreID 
   *
   * @return  String  queCreID 
   */
  public String getCreID() throws FieldNotInitializedException
  {
    // A blank string counts as unset and is cleared to null before throwing, so later reads of the
    // field see null rather than the empty string.
    if(null != queCreID && ! "".equals(queCreID))
    {
      return this.queCreID;
    }
    else
    {
      queCreID = null;
      throw new FieldNotInitializedException("QueCreID");
    }
  }


  /**
   * return queID 
   *
   * @return  String  queID 
   */
  public String getID() throws FieldNotInitializedException
  {
    // getID and getQueID share this field and its blank-to-null rule.
    if(null != queID && ! "".equals(queID))
    {
      return this.queID;
    }
    else
    {
      queID = null;
      throw new FieldNotInitializedException("QueID");
    }
  }


  /**
   * return queMbm 
   *
   * @return  int  queMbm 
   */
  public int getMbm() throws FieldNotInitializedException
  {
    // Integer.MIN_VALUE is the unset marker, so a stored MIN_VALUE cannot be told apart from never
    // set and always throws.
    if(Integer.MIN_VALUE != queMbm )
    {
      return this.queMbm;
    }
    else
    {
      throw new FieldNotInitializedException("QueMbm");
    }
  }


  /**
   * return queMbs 
   *
   * @return  int  queMbs 
   */
  public int getMbs() throws FieldNotInitializedException
  {
    // getMbs and getQueMbs read the same field with the same MIN_VALUE rule.
    if(Integer.MIN_VALUE != queMbs )
    {
      return this.queMbs;
    }
    else
    {
      throw new FieldNotInitializedException("QueMbs");
    }
  }


  /**
   * return queModID 
   *
   * @return  String  queModID 
   */
  public String getModID() throws FieldNotInitializedException
  {
    // getModID and getQueModID share this field and its blank-to-null rule.
    if(null != queModID && ! "".equals(queModID))
    {
      return this.queModID;
    }
    else
    {
      queModID = null;
      throw new FieldNotInitializedException("QueModID");
    }
  }


  /**
   * return queAnsID
   *
   * @return  Vector  queAnsID
   */
  public Vector getQueAnsID() throws FieldNotInitializedException
  {
    // An empty vector counts as unset and is cleared to null before throwing; on success the field
    // itself is returned, so changes the caller makes to it change the bean.
    if(null != queAnsID && queAnsID.size() > 0)
    {
      return this.queAnsID;
    }
    else
    {
      queAnsID = null;
      throw new FieldNotInitializedException("QueAnsID");
    }
  }


  /**
   * return queAtyID 
   *
   * @return  String  queAtyID 
   */
  public String getQueAtyID() throws FieldNotInitializedException
  {
    // Blank counts as unset, as in the other string getters.
    if(null != queAtyID && ! "".equals(queAtyID))
    {
      return this.queAtyID;
    }
    else
    {
      queAtyID = null;
      throw new FieldNotInitializedException("QueAtyID");
    }
  }


  /**
   * return queCrDt 
   *
   * @return  Date  queCrDt 
   */
  public Date getQueCrDt() throws FieldNotInitializedException
  {
    // Duplicate of getCrDt, reading the same field.
    if(null != queCrDt)
    {
      return this.queCrDt;
    }
    else
    {
      throw new FieldNotInitializedException("QueCrDt");
    }
  }


  /**
   * return queCreID 
   *
   * @return  String  queCreID 
   */
  public String getQueCreID() throws FieldNotInitializedException
  {
    // Duplicate of getCreID; also clears a blank value to null.
    if(null != queCreID && ! "".equals(queCreID))
    {
      return this.queCreID;
    }
    else
    {
      queCreID = null;
      throw new FieldNotInitializedException("QueCreID");
    }
  }


  /**
   * return queID 
   *
   * @return  String  queID 
   */
  public String getQueID() throws FieldNotInitializedException
  {
    // Duplicate of getID over the same field.
    if(null != queID && ! "".equals(queID))
    {
      return this.queID;
    }
    else
    {
      queID = null;
      throw new FieldNotInitializedException("QueID");
    }
  }


  /**
   * return queLvl 
   *
   * @return  int  queLvl 
   */
  public int getQueLvl() throws FieldNotInitializedException
  {
    // Example: a row whose QueLvl is SQL NULL loads as MIN_VALUE through the wasNull check, so
    // this throws; a row holding 0 returns 0.
    if(Integer.MIN_VALUE != queLvl )
    {
      return this.queLvl;
    }
    else
    {
      throw new FieldNotInitializedException("QueLvl");
    }
  }


  /**
   * return queMbm 
   *
   * @return  int  queMbm 
   */
  public int getQueMbm() throws FieldNotInitializedException
  {
    // Duplicate of getMbm.
    if(Integer.MIN_VALUE != queMbm )
    {
      return this.queMbm;
    }
    else
    {
      throw new FieldNotInitializedException("QueMbm");
    }
  }


  /**
   * return queMbs 
   *
   * @return  int  queMbs 
   */
  public int getQueMbs() throws FieldNotInitializedException
  {
    // Duplicate of getMbs.
    if(Integer.MIN_VALUE != queMbs )
    {
      return this.queMbs;
    }
    else
    {
      throw new FieldNotInitializedException("QueMbs");
    }
  }


  /**
   * return queModID 
   *
   * @return  String  queModID 
   */
  public String getQueModID() throws FieldNotInitializedException
  {
    // Duplicate of getModID.
    if(null != queModID && ! "".equals(queModID))
    {
      return this.queModID;
    }
    else
    {
      queModID = null;
      throw new FieldNotInitializedException("QueModID");
    }
  }


  /**
   * return quePerFldID 
   *
   * @return  String  quePerFldID 
   */
  public String getQuePerFldID() throws FieldNotInitializedException
  {
    // Blank counts as unset; the field is cleared to null before the throw.
    if(null != quePerFldID && ! "".equals(quePerFldID))
    {
      return this.quePerFldID;
    }
    else
    {
      quePerFldID = null;
      throw new FieldNotInitializedException("QuePerFldID");
    }
  }


  /**
   * return queSilFldID 
   *
   * @return  String  queSilFldID 
   */
  public String getQueSilFldID() throws FieldNotInitializedException
  {
    // Same blank-to-null rule as the other string getters.
    if(null != queSilFldID && ! "".equals(queSilFldID))
    {
      return this.queSilFldID;
    }
    else
    {
      queSilFldID = null;
      throw new FieldNotInitializedException("QueSilFldID");
    }
  }


  /**
   * return queText 
   *
   * @return  String  queText 
   */
  public String getQueText() throws FieldNotInitializedException
  {
    // Because populateStandardsFromRequest and setQueText already store blanks as null, an empty
    // string here can only come from populateStandardsFromRS; a column holding only spaces trims
    // to "" there.
    if(null != queText && ! "".equals(queText))
    {
      return this.queText;
    }
    else
    {
      queText = null;
      throw new FieldNotInitializedException("QueText");
    }
  }


  /**
   * return queTheme 
   *
   * @return  String  queTheme 
   */
  public String getQueTheme() throws FieldNotInitializedException
  {
    // Same rule as getQueText: a blank stored by populateStandardsFromRS is cleared here.
    if(null != queTheme && ! "".equals(queTheme))
    {
      return this.queTheme;
    }
    else
    {
      queTheme = null;
      throw new FieldNotInitializedException("QueTheme");
    }
  }


  /**
   * return queUpd 
   *
   * @return  Date  queUpd 
   */
  public Date getQueUpd() throws FieldNotInitializedException
  {
    // getQueUpd and getUpd read the same field.
    if(null != queUpd)
    {
      return this.queUpd;
    }
    else
    {
      throw new FieldNotInitializedException("QueUpd");
    }
  }


  /**
   * return queUpd 
   *
   * @return  Date  queUpd 
   */
  public Date getUpd() throws FieldNotInitializedException
  {
    // Duplicate of getQueUpd.
    if(null != queUpd)
    {
      return this.queUpd;
    }
    else
    {
      throw new FieldNotInitializedException("QueUpd");
    }
  }


/********************************************************************************/
/**                            LIST METHODS                                    **/
/********************************************************************************/
  /********************** Context Calls ************************/

  public static Vector list(FlContext context) throws SyntaxException, FrontlineException
  {
     // Every list overload supplies defaults for omitted arguments — null clause, null orderBy, 0
     // for both firstID and nbID, false for or — and delegates to the inherited seven-argument
     // list with "Questions"; the cast fixes the static type of the null clause so the call
     // resolves to the String[][] overload.
     return list(context, "Questions", (String[][])null, null, 0, 0, false);
  }
  
  /**
   * firstID and nbID pass through unchanged; their meaning belongs to the delegated list method.
   */
  public static Vector list(FlContext context, int firstID, int nbID) throws SyntaxException, FrontlineException
  {
    return list(context, "Questions", (String[][])null, null, firstID, nbID, false);
  }

  /**
   * Here the clause is given and only orderBy defaults to null.
   */
  public static Vector list(FlContext context, String[][] clause, int firstID, int nbID) throws SyntaxException, FrontlineException
  {
    return list(context, "Questions", clause, null, firstID, nbID, false);
  }
  public static Vector list(FlContext context, String[][] clause) throws SyntaxException, FrontlineException
  {
    return list(context, "Questions", clause, null, 0, 0, false);
  }
  /**
   * or is passed through as given; every overload without it passes false.
   */
  public static Vector list(FlContext context, String[][] clause, boolean or) throws SyntaxException, FrontlineException
  {
    return list(context, "Questions", clause, null, 0, 0, or);
  }
  public static Vector list(FlContext context, String[][] clause, int firstID, int nbID, boolean or) throws SyntaxException, FrontlineException
  {
    return list(context, "Questions", clause, null, firstID, nbID, or);
  }

  /**
   * A caller writing list(context, null) gets a compile error, because null matches both this
   * String[] overload and the String[][] clause overload; the argument must be cast.
   */
  public static Vector list(FlContext context, String[] orderBy) throws SyntaxException, FrontlineException
  {
     return list(context, "Questions", (String[][])null, orderBy, 0, 0, false);
  }
  public static Vector list(FlContext context, String[] orderBy, int firstID, int nbID) throws SyntaxException, FrontlineException
  {
    return list(context, "Questions", (String[][])null, orderBy, firstID, nbID, false);
  }

  /**
   * Clause and orderBy both given; firstID and nbID default to 0 and or to false.
   */
  public static Vector list(FlContext context, String[][] clause, String[] orderBy) throws SyntaxException, FrontlineException
  {
    return list(context, "Questions", clause, orderBy, 0, 0, false);
  }

  public static Vector list(FlContext context, String[][] clause, String[] orderBy, boolean or) throws SyntaxException, FrontlineException
  {
    return list(context, "Questions", clause, orderBy, 0, 0, or);
  }

  public static Vector list(FlContext context, String[][] clause, String[] orderBy, int firstID, int nbID) throws SyntaxException, FrontlineException
  {
    return list(context, "Questions", clause, orderBy, firstID, nbID, false);
  }

  /**
   * The full form; each shorter context overload equals this one with the defaults listed above.
   */
  public static Vector list(FlContext context, String[][] clause, String[] orderBy, int firstID, int nbID, boolean or) throws SyntaxException, FrontlineException
  {
    return list(context, "Questions", clause, orderBy, firstID, nbID, or);
  }



  /********************* Http Session Calls *******************/

  public static Vector list(HttpSession session) throws SyntaxException, FrontlineException
  {
     // The session overloads mirror the twelve context overloads one for one, with the same
     // defaults, and delegate to the inherited session-based list.
     return list(session, "Questions", (String[][])null, null, 0, 0, false);
  }
  
  public static Vector list(HttpSession session, int firstID, int nbID) throws SyntaxException, FrontlineException
  {
    return list(session, "Questions", (String[][])null, null, firstID, nbID, false);
  }

  public static Vector list(HttpSession session, String[][] clause, int firstID, int nbID) throws SyntaxException, FrontlineException
  {
    return list(session, "Questions", clause, null, firstID, nbID, false);
  }
  public static Vector list(HttpSession session, String[][] clause) throws SyntaxException, FrontlineException
  {
    return list(session, "Questions", clause, null, 0, 0, false);
  }
  public static Vector list(HttpSession session, String[][] clause, boolean or) throws SyntaxException, FrontlineException
  {
    return list(session, "Questions", clause, null, 0, 0, or);
  }
  public static Vector list(HttpSession session, String[][] clause, int firstID, int nbID, boolean or) throws SyntaxException, FrontlineException
  {
    return list(session, "Questions", clause, null, firstID, nbID, or);
  }

  /**
   * As with the context form, a bare null second argument is ambiguous here and needs a cast.
   */
  public static Vector list(HttpSession session, String[] orderBy) throws SyntaxException, FrontlineException
  {
     return list(session, "Questions", (String[][])null, orderBy, 0, 0, false);
  }
  public static Vector list(HttpSession session, String[] orderBy, int firstID, int nbID) throws SyntaxException, FrontlineException
  {
    return list(session, "Questions", (String[][])null, orderBy, firstID, nbID, false);
  }

  public static Vector list(HttpSession session, String[][] clause, String[] orderBy) throws SyntaxException, FrontlineException
  {
    return list(session, "Questions", clause, orderBy, 0, 0, false);
  }

  public static Vector list(HttpSession session, String[][] clause, String[] orderBy, boolean or) throws SyntaxException, FrontlineException
  {
    return list(session, "Questions", clause, orderBy, 0, 0, or);
  }

  public static Vector list(HttpSession session, String[][] clause, String[] orderBy, int firstID, int nbID) throws SyntaxException, FrontlineException
  {
    return list(session, "Questions", clause, orderBy, firstID, nbID, false);
  }

  /**
   * Full session form; the shorter session overloads equal this one with defaults filled in.
   */
  public static Vector list(HttpSession session, String[][] clause, String[] orderBy, int firstID, int nbID, boolean or) throws SyntaxException, FrontlineException
  {
    return list(session, "Questions", clause, orderBy, firstID, nbID, or);
  }



/*============================SUMMARY===========================*/
  /********************** Context Calls ************************/
  
  public static Vector listSummary(FlContext context, String[] fields) throws SyntaxException, FrontlineException
  {
    // listSummary overloads pass the fields array through unchanged and otherwise use the same
    // defaults as list: null clause and orderBy, 0 and 0, false.
    return listSummary(context, "Questions", fields, (String[][]) null, null, 0, 0, false);
  }

  public static Vector listSummary(FlContext context, String[] fields, String[][] clause) throws SyntaxException, FrontlineException
  {
    return listSummary(context, "Questions", fields, clause, null, 0, 0, false);
  }

  public static Vector listSummary(FlContext context, String[] fields, String[][] clause, String[] orderBy) throws SyntaxException, FrontlineException
  {
    return listSummary(context, "Questions", fields, clause, orderBy, 0, 0, false);
  }

  /**
   * Only or is defaulted here, to false.
   */
  public static Vector listSummary(FlContext context, String[] fields, String[][] clause, String[] orderBy, int firstID, int nbID) throws SyntaxException, FrontlineException
  {
    return listSummary(context, "Questions", fields, clause, orderBy, firstID, nbID, false);
  }

  public static Vector listSummary(FlContext context, String[] fields, String[][] clause, String[] orderBy, int firstID, int nbID, boolean or) throws SyntaxException, FrontlineException
  {
    return listSummary(context, "Questions", fields, clause, orderBy, firstID, nbID, or);
  }

  public static Vector listSummary(FlContext context, String[] fields, String[][] clause, String[] orderBy, boolean or) throws SyntaxException, FrontlineException
  {
    return listSummary(context, "Questions", fields, clause, orderBy, 0, 0, or);
  }

  public static Vector listSummary(FlContext context, String[] fields, String[][] clause, int firstID, int nbID) throws SyntaxException, FrontlineException
  {
    return listSummary(context, "Questions", fields, clause, null, firstID, nbID, false);
  }

  public static Vector listSummary(FlContext context, String[] fields, String[][] clause, int firstID, int nbID, boolean or) throws SyntaxException, FrontlineException
  {
    return listSummary(context, "Questions", fields, clause, null, firstID, nbID, or);
  }

  public static Vector listSummary(FlContext context, String[] fields, String[][] clause, boolean or) throws SyntaxException, FrontlineException
  {
    return listSummary(context, "Questions", fields, clause, null, 0, 0, or);
  }

  /**
   * Here the second array is orderBy, not a clause; listSummary(context, fields, null) does not
   * compile without a cast, since null matches both this and the clause overload.
   */
  public static Vector listSummary(FlContext context, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException
  {
    return listSummary(context, "Questions", fields, (String[][])null, orderBy, 0, 0, false);
  }

  public static Vector listSummary(FlContext context, String[] fields, String[] orderBy, int firstID, int nbID) throws SyntaxException, FrontlineException
  {
    return listSummary(context, "Questions", fields, (String[][])null, orderBy, firstID, nbID, false);
  }

  /**
   * Neither clause nor orderBy is given; both are passed as null, with the clause cast to
   * String[][].
   */
  public static Vector listSummary(FlContext context, String[] fields, int firstID, int nbID) throws SyntaxException, FrontlineException
  {
    return listSummary(context, "Questions", fields, (String[][])null, null, firstID, nbID, false);
  }

  /********************* Http Session Calls *******************/

  public static Vector listSummary(HttpSession session, String[] fields) throws SyntaxException, FrontlineException
  {
    // The session listSummary overloads mirror the twelve context ones one for one, with identical
    // defaults.
    return listSummary(session, "Questions", fields, (String[][]) null, null, 0, 0, false);
  }

  public static Vector listSummary(HttpSession session, String[] fields, String[][] clause) throws SyntaxException, FrontlineException
  {
    return listSummary(session, "Questions", fields, clause, null, 0, 0, false);
  }

  public static Vector listSummary(HttpSession session, String[] fields, String[][] clause, String[] orderBy) throws SyntaxException, FrontlineException
  {
    return listSummary(session, "Questions", fields, clause, orderBy, 0, 0, false);
  }

  public static Vector listSummary(HttpSession session, String[] fields, String[][] clause, String[] orderBy, int firstID, int nbID) throws SyntaxException, FrontlineException
  {
    return listSummary(session, "Questions", fields, clause, orderBy, firstID, nbID, false);
  }

  public static Vector listSummary(HttpSession session, String[] fields, String[][] clause, String[] orderBy, int firstID, int nbID, boolean or) throws SyntaxException, FrontlineException
  {
    return listSummary(session, "Questions", fields, clause, orderBy, firstID, nbID, or);
  }

  public static Vector listSummary(HttpSession session, String[] fields, String[][] clause, String[] orderBy, boolean or) throws SyntaxException, FrontlineException
  {
    return listSummary(session, "Questions", fields, clause, orderBy, 0, 0, or);
  }

  public static Vector listSummary(HttpSession session, String[] fields, String[][] clause, int firstID, int nbID) throws SyntaxException, FrontlineException
  {
    return listSummary(session, "Questions", fields, clause, null, firstID, nbID, false);
  }

  public static Vector listSummary(HttpSession session, String[] fields, String[][] clause, int firstID, int nbID, boolean or) throws SyntaxException, FrontlineException
  {
    return listSummary(session, "Questions", fields, clause, null, firstID, nbID, or);
  }

  public static Vector listSummary(HttpSession session, String[] fields, String[][] clause, boolean or) throws SyntaxException, FrontlineException
  {
    return listSummary(session, "Questions", fields, clause, null, 0, 0, or);
  }

  /**
   * Same orderBy-versus-clause ambiguity for a bare null as in the context variant.
   */
  public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException
  {
    return listSummary(session, "Questions", fields, (String[][])null, orderBy, 0, 0, false);
  }

  public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy, int firstID, int nbID) throws SyntaxException, FrontlineException
  {
    return listSummary(session, "Questions", fields, (String[][])null, orderBy, firstID, nbID, false);
  }

  /**
   * Last session overload; fields, firstID and nbID are passed through, the rest defaulted.
   */
  public static Vector listSummary(HttpSession session, String[] fields, int firstID, int nbID) throws SyntaxException, FrontlineException
  {
    return listSummary(session, "Questions", fields, (String[][])null, null, firstID, nbID, false);
  }

/********************************************************************************/
/**                        STANDARD REDEFS (low level)                         **/
/********************************************************************************/

  /**
   * Populates the current object with datas from the request.<br>
   * Only the parameters present in the request are copied. A field listed in
   * the $$presentFields parameter but absent from the request is reset.<br>
   * Multivalued fields are split with the $$multivalSeparator parameter
   * ("|" by default).
   * @param request request from which the datas will be retrieved
   * @throws FrontlineException thrown when a numeric value cannot be parsed
   */
  public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException
  {    
    // temp holds the raw QueAnsID values, newValues their trimmed or exploded form, and values the
    // non-empty entries that are finally stored.
    String                    multivalSeparator,
                              temp[],
                              param;    
    java.util.Vector          attributeNames,
                              values,
                              newValues,
                              presentFields;    
    java.util.Enumeration     names; 
    
    // The parameter names are copied into a Vector first so each field below can be tested with
    // contains.
    names = request.getParameterNames();

    // The separator is used both for $$presentFields and for splitting a single QueAnsID value;
    // "|" is used when the translated parameter is null.
    multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));    
    if(multivalSeparator == null)
    {
      multivalSeparator = "|";
    }

    // A field named in presentFields but missing from the request is cleared, while a field
    // neither named nor sent keeps its value; e.g. presentFields "QueText|QueTheme" with only
    // QueText sent sets queText, clears queTheme and leaves queAtyID untouched.
    presentFields = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);    

    attributeNames = new java.util.Vector();
    
    while(names.hasMoreElements())
    {
      attributeNames.addElement(names.nextElement());
    }    

    // Only QueText, QueLvl, QueAtyID, QueAnsID, QuePerFldID, QueSilFldID and QueTheme are read
    // from the request; the id, QueCreID, QueModID, both dates, QueMbm and QueMbs are never
    // changed here.
    if(attributeNames.contains("QueText"))
    {
      // The value is trimmed and a blank value stored as null, matching the setters' rule.
      param = Utils.translateParam(context, request.getParameter("QueText")).trim();
      this.queText = (param.equals("")?null:param);
    }
    else
    {
      if(presentFields.contains("QueText"))
      {
        queText = null;
      }
    }

    if(attributeNames.contains("QueLvl"))
    {
      param = Utils.translateParam(context, request.getParameter("QueLvl")).trim();
      try
      {
        // A blank value becomes the MIN_VALUE unset marker; otherwise formatNumberFromWeb parses
        // the text using the session, and intValue() narrows the result to int.
        this.queLvl = (param.equals("")?Integer.MIN_VALUE:Utils.formatNumberFromWeb(session, param).intValue());
      }
      catch(java.text.ParseException pe)
      {
        // A ParseException aborts the whole method: queText already holds its new value, while
        // every field handled below keeps its old one.
        throw new FrontlineException("Cannot parse queLvl field value as a Number");
      }
    }
    else
    {
      if(presentFields.contains("QueLvl"))
      {
        queLvl = Integer.MIN_VALUE;
      }
    }

    if(attributeNames.contains("QueAtyID"))
    {
      param = Utils.translateParam(context, request.getParameter("QueAtyID")).trim();
      // Blank input stores null, so a sent but empty QueAtyID clears the field just as the
      // presentFields rule would.
      this.queAtyID = (param.equals("")?null:param);
    }
    else
    {
      if(presentFields.contains("QueAtyID"))
      {
        queAtyID = null;
      }
    }

    if(attributeNames.contains("QueAnsID"))
    {
      // getParameterValues returns every value sent under QueAnsID, each of which is trimmed
      // below.
      temp = Utils.translateParameterValues(context, request.getParameterValues("QueAnsID"));
      newValues = new java.util.Vector();
      for(int i =0; i < temp.length; i++)
      {
        newValues.addElement(temp[i].trim());
      }

      // a single value may hold several values joined by the separator
      if(newValues.size() == 1)
      {
        // Only a lone value is split: one value "a|b" is handed to explodeList with the separator,
        // while two values "a|b" and "c" skip the split, so "a|b" is kept whole as one entry.
        newValues = Utils.explodeList((java.lang.String)newValues.elementAt(0), multivalSeparator);
      }

      values = new java.util.Vector();
      
      for(int i =0; i < newValues.size(); i++)
      {
        param = (String)newValues.elementAt(i);
        // Null and empty entries are dropped, so a form that sends a single empty value yields no
        // entries.
        if(param != null && !"".equals(param))
        {
          values.addElement(param);
        }
      }     
    
      // If nothing survives, the field becomes null rather than an empty Vector, consistent with
      // getQueAnsID treating empty as unset.
      if(values.size() == 0)
      {
        this.queAnsID = null;
      }
      else
      {
        this.queAnsID = values;
      }
    }
    else
    {
      if(presentFields.contains("QueAnsID"))
      {
        // Cleared only because QueAnsID is listed in presentFields; otherwise the existing list is
        // kept.
        queAnsID = null;
      }
    }

    if(attributeNames.contains("QuePerFldID"))
    {
      // Same trim-and-blank-to-null handling as QueText.
      param = Utils.translateParam(context, request.getParameter("QuePerFldID")).trim();
      this.quePerFldID = (param.equals("")?null:param);
    }
    else
    {
      if(presentFields.contains("QuePerFldID"))
      {
        quePerFldID = null;
      }
    }

    if(attributeNames.contains("QueSilFldID"))
    {
      // Same trim-and-blank-to-null handling as QueText.
      param = Utils.translateParam(context, request.getParameter("QueSilFldID")).trim();
      this.queSilFldID = (param.equals("")?null:param);
    }
    else
    {
      if(presentFields.contains("QueSilFldID"))
      {
        queSilFldID = null;
      }
    }

    if(attributeNames.contains("QueTheme"))
    {
      // Last field read from the request; a ParseException from QueLvl would have left this one
      // unchanged.
      param = Utils.translateParam(context, request.getParameter("QueTheme")).trim();
      this.queTheme = (param.equals("")?null:param);
    }
    else
    {
      if(presentFields.contains("QueTheme"))
      {
        queTheme = null;
      }
    }

  }


  /**
   * Populates the current object with datas from an SQL resultset
   * @param rs structure containing the datas
   */
  public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException
  {
    // The dictionary is used here only to look up the QueAnsID field definition for the multivalue
    // read below.
    DataDictionary              dico = getContext().getDataDictionary();

    // Each string column is trimmed and SQL NULL stays null; a column holding only spaces becomes
    // "" here, which the getters later treat as unset.
    this.queID = rs.getString("QueID");
    this.queID = (this.queID == null? null : this.queID.trim());    

    this.queText = rs.getString("QueText");
    this.queText = (this.queText == null? null : this.queText.trim());    

    // getInt returns 0 for SQL NULL, so wasNull must be checked right after this call, before any
    // other column is read, to turn NULL into the MIN_VALUE marker.
    this.queLvl = rs.getInt("QueLvl");
    if(rs.wasNull())
    {
      this.queLvl = Integer.MIN_VALUE;
    }    

    this.queAtyID = rs.getString("QueAtyID");
    this.queAtyID = (this.queAtyID == null? null : this.queAtyID.trim());    

    try
    { 
      // QueAnsID is not read as a column of this row; dbGetMultival fetches its values using the
      // field definition and QueID read again from rs, untrimmed.
      queAnsID = dbGetMultival(dico.getFieldByName("QueAnsID"), rs.getString("QueID"));
    }
    catch (FrontlineException ex)
    {
      throw new FrontlineException("[QuestionsBean.populateFromRS()] unable to retrieve multival value for field QueAnsID (" + ex.getMessage() + ")");
    }
    catch (Exception ex)
    {
      // This generic catch also wraps any SQLException or runtime exception from dbGetMultival, so
      // no such exception leaves this step with its own type; the class name is kept in the
      // message.
      throw new FrontlineException("[QuestionsBean.populateFromRS()] unknown exception on retrieving field QueAnsID (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
    }
    
    this.quePerFldID = rs.getString("QuePerFldID");
    this.quePerFldID = (this.quePerFldID == null? null : this.quePerFldID.trim());    

    this.queSilFldID = rs.getString("QueSilFldID");
    this.queSilFldID = (this.queSilFldID == null? null : this.queSilFldID.trim());    

    this.queTheme = rs.getString("QueTheme");
    this.queTheme = (this.queTheme == null? null : this.queTheme.trim());    

    // QueCreID, QueModID, QueCrDt and QueUpd are loaded here but are not among the columns
    // saveStandards emits.
    this.queCreID = rs.getString("QueCreID");
    this.queCreID = (this.queCreID == null? null : this.queCreID.trim());    

    this.queModID = rs.getString("QueModID");
    this.queModID = (this.queModID == null? null : this.queModID.trim());    

    // getTimestamp returns a java.sql.Timestamp, a subclass of Date, so it is stored directly; SQL
    // NULL gives null.
    queCrDt = rs.getTimestamp("QueCrDt");

    queUpd = rs.getTimestamp("QueUpd");

    // Same getInt/wasNull pairing as QueLvl; wasNull here refers to QueMbm only because no other
    // column is read in between.
    this.queMbm = rs.getInt("QueMbm");
    if(rs.wasNull())
    {
      this.queMbm = Integer.MIN_VALUE;
    }    

    // Last read; a NULL QueMbs becomes MIN_VALUE, which saveStandards writes back as "null".
    this.queMbs = rs.getInt("QueMbs");
    if(rs.wasNull())
    {
      this.queMbs = Integer.MIN_VALUE;
    }    

  }


/********************************************************************************/
/**                            BLANKS REDEFS                                   **/
/********************************************************************************/

  /**
   * Allows user to code stuff to be run before delete method.
   */
  protected void preDelete() throws FrontlineException
  {
  }


  /**
   * Allows user to code stuff to be run after delete method.
   */
  protected void postDelete() throws FrontlineException
  {
  }


  /**
   * Allows user to code stuff to be run before save method.
   */
  protected void preSave() throws FrontlineException
  {
  }


  /**
   * Allows user to code stuff to be run after save method.
   */
  protected void postSave() throws FrontlineException
  {
  }


  /**
   * Allows user to code stuff to be run before load method.
   */
  protected void preLoad() throws FrontlineException
  {
  }


  /**
   * Allows user to code stuff to be run after load method.
   */
  protected void postLoad() throws FrontlineException
  {
  }

/********************************************************************************/
/**                             PROTECTED                                      **/
/********************************************************************************/

  /**
   * Adds the standard fields which will be saved in the insert/update SQL query
   * to the given arrays.
   * @param   columnNames<vector>  vector whose fields names have to be filled
   * @param   columnValues<vector> vector whose fields values have to be filled
   */
  protected void saveStandards(java.util.Vector columnNames, java.util.Vector columnValues) throws FrontlineException
  {
    getContext().getDataDictionary();

    // Each column name is appended together with exactly one value, so the two vectors stay
    // index-aligned as long as they were aligned on entry.
    columnNames.addElement("QueText");
    if(queText == null)
    {
      // The text "null" is appended, not a Java null, for an unset field.
      columnValues.addElement("null");
    }
    else
    {
      // String values go through Utils.formatToSQL with the context, while ints further down are
      // written with String.valueOf.
      columnValues.addElement(Utils.formatToSQL(context, queText));
    }

    // Example: queLvl 5 appends "QueLvl" and "5"; queLvl MIN_VALUE appends "QueLvl" and "null".
    columnNames.addElement("QueLvl");
    if(queLvl == Integer.MIN_VALUE)
    {
      columnValues.addElement("null");
    }
    else
    {
      columnValues.addElement(String.valueOf(queLvl));
    }

    columnNames.addElement("QueAtyID");
    if(queAtyID == null)
    {
      columnValues.addElement("null");
    }
    else
    {
      columnValues.addElement(Utils.formatToSQL(context, queAtyID));
    }
    

    // Same null-or-formatToSQL pattern as QueAtyID.
    columnNames.addElement("QuePerFldID");
    if(quePerFldID == null)
    {
      columnValues.addElement("null");
    }
    else
    {
      columnValues.addElement(Utils.formatToSQL(context, quePerFldID));
    }
    

    columnNames.addElement("QueSilFldID");
    if(queSilFldID == null)
    {
      columnValues.addElement("null");
    }
    else
    {
      columnValues.addElement(Utils.formatToSQL(context, queSilFldID));
    }
    

    // QueMbm and QueMbs are written here even though populateStandardsFromRequest never sets them;
    // their values come from the RS loader or the setters.
    columnNames.addElement("QueMbm");
    if(queMbm == Integer.MIN_VALUE)
    {
      columnValues.addElement("null");
    }
    else
    {
      columnValues.addElement(String.valueOf(queMbm));
    }

    columnNames.addElement("QueMbs");
    if(queMbs == Integer.MIN_VALUE)
    {
      columnValues.addElement("null");
    }
    else
    {
      columnValues.addElement(String.valueOf(queMbs));
    }

    // Eight columns are emitted in all; QueID, QueAnsID, QueCreID, QueModID, QueCrDt and QueUpd
    // are not.
    columnNames.addElement("QueTheme");
    if(queTheme == null)
    {
      columnValues.addElement("null");
    }
    else
    {
      columnValues.addElement(Utils.formatToSQL(context, queTheme));
    }
    
  }

/********************************************************************************/
/**                                SETTERS                                     **/
/********************************************************************************/

  /**
   * set queCrDt field
   */
  protected void setCrDt(Date newQueCrDt)
  {
    // setCrDt and setQueCrDt assign the same field; the Date reference is stored as passed, and
    // null marks it unset.
    this.queCrDt = newQueCrDt;
  }


  /**
   * set queCreID field
   */
  protected void setCreID(String newQueCreID)
  {
    // Null or whitespace-only input becomes null; otherwise the trimmed value is stored, e.g. " 42
    // " becomes "42".
    if(null == newQueCreID || "".equals(newQueCreID.trim()))
    {
      this.queCreID = null;
    }
    else
    {
      this.queCreID = newQueCreID.trim();
    }
  }


  /**
   * set queID field
   */
  public void setID(String newQueID)
  {
    // setID and setQueID share this field and rule.
    if(null == newQueID || "".equals(newQueID.trim()))
    {
      this.queID = null;
    }
    else
    {
      this.queID = newQueID.trim();
    }
  }


  /**
   * set queMbm field
   */
  protected void setMbm(int newQueMbm)
  {
    // No check is made: passing Integer.MIN_VALUE marks the field unset, and getMbm will then
    // throw.
    this.queMbm = newQueMbm;
  }


  /**
   * set queMbs field
   */
  protected void setMbs(int newQueMbs)
  {
    this.queMbs = newQueMbs;
  }


  /**
   * set queModID field
   */
  protected void setModID(String newQueModID)
  {
    // Same trim-and-blank-to-null rule as setCreID.
    if(null == newQueModID || "".equals(newQueModID.trim()))
    {
      this.queModID = null;
    }
    else
    {
      this.queModID = newQueModID.trim();
    }
  }
  

  /**
   * set queAnsID field
   */
  public void setQueAnsID(Vector newQueAnsID)
  {
    Vector                  values;
    String                  strValue;

    // null clears the list.
    if(newQueAnsID == null)
    {
      this.queAnsID = null;
    }
    else
    {
      // A new Vector is built, so later changes to the caller's vector do not reach the bean; only
      // the element references are shared.
      values = new java.util.Vector();
      
      for(int i =0; i < newQueAnsID.size(); i++)
      {
        // Each element is cast to String, so a non-String element throws ClassCastException;
        // unlike the request path, kept values are not trimmed, so " a " is stored with its
        // spaces.
        strValue = (String)newQueAnsID.elementAt(i);
        if(strValue != null && !"".equals(strValue))
        {
          values.addElement(newQueAnsID.elementAt(i));
        }
      }
      
      // Example: ["a", "", null] keeps ["a"]; ["", null] keeps nothing, so the field becomes null
      // rather than an empty Vector.
      if(values.size() > 0)
      {
        this.queAnsID = values;
      }
      else
      {
        this.queAnsID = null;
      }
    }
  }
  

  /**
   * set queAtyID field
   */
  public void setQueAtyID(String newQueAtyID)
  {
    // Trimmed, with blank input stored as null.
    if(null == newQueAtyID || "".equals(newQueAtyID.trim()))
    {
      this.queAtyID = null;
    }
    else
    {
      this.queAtyID = newQueAtyID.trim();
    }
  }


  /**
   * set queCrDt field
   */
  public void setQueCrDt(Date newQueCrDt)
  {
    // Duplicate of setCrDt, public rather than protected.
    this.queCrDt = newQueCrDt;
  }


  /**
   * set queCreID field
   */
  public void setQueCreID(String newQueCreID)
  {
    // Duplicate of setCreID, public rather than protected.
    if(null == newQueCreID || "".equals(newQueCreID.trim()))
    {
      this.queCreID = null;
    }
    else
    {
      this.queCreID = newQueCreID.trim();
    }
  }


  /**
   * set queID field
   */
  public void setQueID(String newQueID)
  {
    // Duplicate of setID over the same field.
    if(null == newQueID || "".equals(newQueID.trim()))
    {
      this.queID = null;
    }
    else
    {
      this.queID = newQueID.trim();
    }
  }


  /**
   * set queLvl field
   */
  public void setQueLvl(int newQueLvl)
  {
    // Stored as given; MIN_VALUE doubles as the unset marker, so it cannot be kept as a real
    // level.
    this.queLvl = newQueLvl;
  }


  /**
   * set queMbm field
   */
  public void setQueMbm(int newQueMbm)
  {
    // Public duplicate of setMbm.
    this.queMbm = newQueMbm;
  }


  /**
   * set queMbs field
   */
  public void setQueMbs(int newQueMbs)
  {
    // Public duplicate of setMbs.
    this.queMbs = newQueMbs;
  }


  /**
   * set queModID field
   */
  public void setQueModID(String newQueModID)
  {
    // Public duplicate of setModID.
    if(null == newQueModID || "".equals(newQueModID.trim()))
    {
      this.queModID = null;
    }
    else
    {
      this.queModID = newQueModID.trim();
    }
  }


  /**
   * set quePerFldID field
   */
  public void setQuePerFldID(String newQuePerFldID)
  {
    // Trimmed, with blank input stored as null.
    if(null == newQuePerFldID || "".equals(newQuePerFldID.trim()))
    {
      this.quePerFldID = null;
    }
    else
    {
      this.quePerFldID = newQuePerFldID.trim();
    }
  }


  /**
   * set queSilFldID field
   */
  public void setQueSilFldID(String newQueSilFldID)
  {
    // Trimmed, with blank input stored as null.
    if(null == newQueSilFldID || "".equals(newQueSilFldID.trim()))
    {
      this.queSilFldID = null;
    }
    else
    {
      this.queSilFldID = newQueSilFldID.trim();
    }
  }


  /**
   * set queText field
   */
  public void setQueText(String newQueText)
  {
    // Same rule as the request path for QueText: trimmed, blank becomes null.
    if(null == newQueText || "".equals(newQueText.trim()))
    {
      this.queText = null;
    }
    else
    {
      this.queText = newQueText.trim();
    }
  }


  /**
   * set queTheme field
   */
  public void setQueTheme(String newQueTheme)
  {
    // Trimmed, with blank input stored as null.
    if(null == newQueTheme || "".equals(newQueTheme.trim()))
    {
      this.queTheme = null;
    }
    else
    {
      this.queTheme = newQueTheme.trim();
    }
  }


  /**
   * set queUpd field
   */
  public void setQueUpd(Date newQueUpd)
  {
    // setQueUpd and setUpd assign the same field; null marks it unset.
    this.queUpd = newQueUpd;
  }


  /**
   * set queUpd field
   */
  protected void setUpd(Date newQueUpd)
  {
    // Protected duplicate of setQueUpd.
    this.queUpd = newQueUpd;
  }


/********************************************************************************/
/**                               CLASS FIELDS                                 **/
/********************************************************************************/

private String queID = null;
/**
 * The initial values are the unset markers the getters test: null for strings, dates and the
 * vector, Integer.MIN_VALUE for ints.
 */
private String queText = null;
/**
 * MIN_VALUE is reserved: the getter throws on it and saveStandards writes it as "null".
 */
private int queLvl = Integer.MIN_VALUE;
private String queAtyID = null;
/**
 * Holds String ids; setQueAnsID and populateStandardsFromRequest store null instead of an empty
 * Vector.
 */
private Vector queAnsID = null;
private String quePerFldID = null;
private String queSilFldID = null;
private String queTheme = null;
private String queCreID = null;
private String queModID = null;
/**
 * Set from getTimestamp when loaded from a ResultSet, or from a Date given to a setter.
 */
private Date queCrDt = null;
private Date queUpd = null;
/**
 * QueMbm and QueMbs change only through the RS loader or their setters, never from request
 * parameters.
 */
private int queMbm = Integer.MIN_VALUE;
private int queMbs = Integer.MIN_VALUE;

}
