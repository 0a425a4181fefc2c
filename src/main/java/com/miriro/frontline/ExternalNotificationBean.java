package com.miriro.frontline;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Mapping for ExternalNotification.
 */
public class ExternalNotificationBean extends BasicBean implements FrontlineLoadable {

	/** Debug logger. */
	private static final Log logger = LogFactory.getLog(ExternalNotificationBean.class);

	/**
	 * Nothing in this class checks ExnType against these constants. setExnType and the request
	 * parsing accept any int, and only Integer.MIN_VALUE has a special meaning.
	 */
	public static final int NOTIF_TYPE_UPDATE=1;
	public static final int NOTIF_TYPE_NEWCOMMER=2;
	public static final int NOTIF_TYPE_DELETE=3;

	/**
	 * Likewise, neither setExnObjectType nor the request parsing restricts ExnObjectType to these
	 * two values.
	 */
	public static final int OBJECT_TYPE_RDV=1;
	public static final int OBJECT_TYPE_TASK=2;
	
  /* ========== Internal variables ========== */
  private String exnID         = null;
  /**
   * String fields use null for "unset". The setters trim their input and turn null or blank input
   * into null. Only a database load can leave "" behind, and the getters clear that on first read.
   */
  private String exnCreID      = null;
  private String exnModID      = null;
  /**
   * Date fields use null for "unset"; their getters throw FieldNotInitializedException instead of
   * returning null.
   */
  private Date exnCrDt         = null;
  private Date exnUpd          = null;
  /**
   * Integer.MIN_VALUE is the "unset" marker for every int field. saveStandards writes it as null,
   * populateStandardsFromRS maps an SQL NULL back to it, and the getters throw
   * FieldNotInitializedException when they find it. A real value of Integer.MIN_VALUE therefore
   * cannot be kept: setting it clears the field, and it is saved as null.
   */
  private int exnMbm           = Integer.MIN_VALUE;
  private int exnMbs           = Integer.MIN_VALUE;

  private String exnSynID      = null;
  private int exnType          = Integer.MIN_VALUE;
  
  /* the url of the web app Subscribing */
  private String exnURL        = null;
  private int exnSubscr        = Integer.MIN_VALUE;
  /* l'id de l'activité */
  private String exnActID      = null;

  /* indique si c'est un RDV ou une TACHE */
  private int exnObjectType    = Integer.MIN_VALUE;
  
  /* Symphony RDV Mapping ID */
  private String exnSymID      = null;
  private Date exnLastTriggered = null;
  private String exnSubscrID   = null;
  
  /* ========== Constructors ========== */
  /**
   * Construct an empty ExternalNotification Bean.
   * @throws FrontlineException
   */
  public ExternalNotificationBean() throws FrontlineException {
    // Every constructor sets SQL_TABLE_NAME to this value. The list and listSummary helpers pass
    // the same table name as a literal, so a rename must change both places.
    SQL_TABLE_NAME = "ExternalNotification";
  }

  /**
   * Construct an empty bean specifying the context.
   * @param flContext The FrontLine context
   * @throws FrontlineException
   */
  public ExternalNotificationBean(FlContext flContext) throws FrontlineException {
    SQL_TABLE_NAME = "ExternalNotification";
    this.context = flContext;
  }

  /**
   * Construct an empty bean specifying a session.
   * @param session The session
   * @throws FrontlineException
   */
  public ExternalNotificationBean(HttpSession session) throws FrontlineException {
    SQL_TABLE_NAME = "ExternalNotification";
    this.session = session;
    // The context is derived from the session here. The FlContext constructors set context
    // directly instead and never assign session.
    initializeContext(session);
  }

  /**
   * Construct an initialized bean from a database query and a context.
   * @param id The ID to look for
   * @param flContext The FrontLine context
   * @throws FrontlineException if the bean cannot be initialized
   * @throws AccessDeniedException
   */
  public ExternalNotificationBean(String id, FlContext flContext) throws FrontlineException, AccessDeniedException {
    SQL_TABLE_NAME = "ExternalNotification";
    this.context = flContext;
    try {
      // Any FrontlineException from the lookup, subclasses included, is replaced by a new
      // FrontlineException that carries the id and the original message only. The original
      // exception and its stack trace are not kept.
      populateFromID(id);
    }
    catch(FrontlineException flE) {
      throw new FrontlineException("[ExternalNotificationBean.populateFromRS()] " +
      "unable to initialize bean with id = "+id +
      " (" + flE.getMessage() + ")");
    }
  }

  /**
   * Construct an initialized bean from a database query and a session.
   * @param id The ID to look for
   * @param session The session
   * @throws FrontlineException if the bean cannot be initialized
   * @throws AccessDeniedException
   */
  public ExternalNotificationBean(String id, HttpSession session) throws FrontlineException, AccessDeniedException {
    SQL_TABLE_NAME = "ExternalNotification";
    this.session = session;
    initializeContext(session);
    try {
      // initializeContext has already run, so the context built from the session is in place
      // before populateFromID uses it.
      populateFromID(id);
    }
    catch(FrontlineException flE) {
      throw new FrontlineException("[ExternalNotificationBean.populateFromRS()] " +
      "unable to initialize bean with id = "+id +
      " (" + flE.getMessage() + ")");
    }
  }

  /**
   * Construct an initialized bean from a result set and a context.
   * SQL errors are logged, not thrown.
   * @param rs The result set
   * @param flContext The FrontLine context
   * @throws FrontlineException
   * @throws AccessDeniedException
   */
  public ExternalNotificationBean(ResultSet rs, FlContext flContext) throws FrontlineException, AccessDeniedException {
    SQL_TABLE_NAME = "ExternalNotification";
    this.context = flContext;
    try {
      // An SQLException is logged at warn level and swallowed, so the constructor still returns a
      // bean. Whatever populateFromRS assigned before the failure stays, and every other field
      // keeps its null or Integer.MIN_VALUE default. A caller can only detect the failed load
      // through getters that throw FieldNotInitializedException.
      populateFromRS(rs);
    }
    catch(SQLException sqlE) {
      logger.warn("[ExternalNotificationBean] SQLException : " + sqlE.getMessage());
      logger.warn("[ExternalNotificationBean] SQLState : " + sqlE.getSQLState());
      logger.warn("[ExternalNotificationBean] Vendor : " + sqlE.getErrorCode());
    }
  }

  /**
   * Construct an initialized bean from a result set and a session.
   * SQL errors are logged, not thrown.
   * @param rs The result set
   * @param session The session
   * @throws FrontlineException
   * @throws AccessDeniedException
   */
  public ExternalNotificationBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException {
    SQL_TABLE_NAME = "ExternalNotification";
    this.session = session;
    initializeContext(session);
    try {
      // Same swallowing as the FlContext variant. initializeContext runs first, so the context
      // exists before any row is read.
      populateFromRS(rs);
    }
    catch(SQLException sqlE) {
      logger.warn("[ExternalNotificationBean] SQLException : " + sqlE.getMessage());
      logger.warn("[ExternalNotificationBean] SQLState : " + sqlE.getSQLState());
      logger.warn("[ExternalNotificationBean] Vendor : " + sqlE.getErrorCode());
    }
  }

  /* ========== Database Methods (Searching Method) ========== */
  /* No search method specified for unicity */

  /* ========== Database Methods (List Methods) ========== */
  public static Vector list(FlContext flContext) throws SyntaxException, FrontlineException {
    // Defaults used by the shorter overloads: no search criteria, no ordering, begin index 0,
    // entry count 0, and relation false (match any one criterion). The (String[][]) cast fixes the
    // type of the null, so the call cannot be read as the String[] ordering overload.
    return list(
    flContext,                       // Connection to the library
    "ExternalNotification",             // Table name
    (String[][])null,                // Search parameters : { {Field_Name, ExpectedValue, RelationalOperator}, {...} }
    null,                            // Order parameters : { Num_of_Field1, Num_of_Field2, ... }
    0,                               // Begin index (for next entries)
    0,                                  // Number of entries
    false);                          // Search parameters relation : True -> all, false -> one
  }

  public static Vector list(FlContext flContext, 
                                    int beginIndex, 
                                    int nbEntry) throws SyntaxException, FrontlineException {
    return list(
    flContext,                       // Connection to the library
    "ExternalNotification",             // Table name
    (String[][])null,                // Search parameters : { {Field_Name, ExpectedValue, RelationalOperator}, {...} }
    null,                            // Order parameters : { Num_of_Field1, Num_of_Field2, ... }
    beginIndex,                      // Begin index (for next entries)
    nbEntry,                            // Number of entries
    false);                          // Search parameters relation : True -> all, false -> one
  }

  /**
   * Passing a bare null as the second argument does not compile, because both list(FlContext,
   * String[][]) and list(FlContext, String[]) accept it. Cast the null to the intended array type.
   */
  public static Vector list(FlContext flContext, 
                                    String[][] whereClause) throws SyntaxException, FrontlineException {
    return list(
    flContext,                       // Connection to the library
    "ExternalNotification",             // Table name
    whereClause,                     // Search parameters : { {Field_Name, ExpectedValue, RelationalOperator}, {...} }
    null,                            // Order parameters : { Num_of_Field1, Num_of_Field2, ... }
    0,                               // Begin index (for next entries)
    0,                                  // Number of entries
    false);                          // Search parameters relation : True -> all, false -> one
  }

  public static Vector list(FlContext flContext, 
                                    String[][] whereClause, 
                                    String[] orderBy) throws SyntaxException, FrontlineException {
    return list(
    flContext,                       // Connection to the library
    "ExternalNotification",             // Table name
    whereClause,                     // Search parameters : { {Field_Name, ExpectedValue, RelationalOperator}, {...} }
    orderBy,                         // Order parameters : { Num_of_Field1, Num_of_Field2, ... }
    0,                               // Begin index (for next entries)
    0,                                  // Number of entries
    false);                          // Search parameters relation : True -> all, false -> one
  }

  public static Vector list(FlContext flContext, 
                                    String[][] whereClause, 
                                    String[] orderBy, 
                                    int beginIndex, 
                                    int nbEntry) throws SyntaxException, FrontlineException {
    return list(
    flContext,                       // Connection to the library
    "ExternalNotification",             // Table name
    whereClause,                     // Search parameters : { {Field_Name, ExpectedValue, RelationalOperator}, {...} }
    orderBy,                         // Order parameters : { Num_of_Field1, Num_of_Field2, ... }
    beginIndex,                      // Begin index (for next entries)
    nbEntry,                            // Number of entries
    false);                          // Search parameters relation : True -> all, false -> one
  }

  /**
   * The only FlContext list overload that forwards every argument unchanged; all the others fill
   * the missing ones with null, 0 or false.
   */
  public static Vector list(FlContext flContext, 
                            String[][] whereClause, 
                            String[] orderBy, 
                            int beginIndex, 
                            int nbEntry, 
                            boolean relation) throws SyntaxException, FrontlineException {
    return list(
    flContext,                       // Connection to the library
    "ExternalNotification",             // Table name
    whereClause,                     // Search parameters : { {Field_Name, ExpectedValue, RelationalOperator}, {...} }
    orderBy,                         // Order parameters : { Num_of_Field1, Num_of_Field2, ... }
    beginIndex,                      // Begin index (for next entries)
    nbEntry,                            // Number of entries
    relation);                       // Search parameters relation : True -> all, false -> one
  }

  public static Vector list(FlContext flContext, 
                            String[][] whereClause, 
                            String[] orderBy, 
                            boolean relation) throws SyntaxException, FrontlineException {
    return list(
    flContext,                       // Connection to the library
    "ExternalNotification",             // Table name
    whereClause,                     // Search parameters : { {Field_Name, ExpectedValue, RelationalOperator}, {...} }
    orderBy,                         // Order parameters : { Num_of_Field1, Num_of_Field2, ... }
    0,                               // Begin index (for next entries)
    0,                                  // Number of entries
    relation);                       // Search parameters relation : True -> all, false -> one
  }

  public static Vector list(FlContext flContext, 
                            String[][] whereClause, 
                            int beginIndex, 
                            int nbEntry) throws SyntaxException, FrontlineException {
    return list(
    flContext,                       // Connection to the library
    "ExternalNotification",             // Table name
    whereClause,                     // Search parameters : { {Field_Name, ExpectedValue, RelationalOperator}, {...} }
    null,                            // Order parameters : { Num_of_Field1, Num_of_Field2, ... }
    beginIndex,                      // Begin index (for next entries)
    nbEntry,                            // Number of entries
    false);                          // Search parameters relation : True -> all, false -> one
  }

  public static Vector list(FlContext flContext, 
                            String[][] whereClause, 
                            int beginIndex, 
                            int nbEntry, 
                            boolean relation) throws SyntaxException, FrontlineException {
    return list(
    flContext,                       // Connection to the library
    "ExternalNotification",             // Table name
    whereClause,                     // Search parameters : { {Field_Name, ExpectedValue, RelationalOperator}, {...} }
    null,                            // Order parameters : { Num_of_Field1, Num_of_Field2, ... }
    beginIndex,                      // Begin index (for next entries)
    nbEntry,                            // Number of entries
    relation);                       // Search parameters relation : True -> all, false -> one
  }

  public static Vector list(FlContext flContext, 
                            String[][] whereClause, 
                            boolean relation) throws SyntaxException, FrontlineException {
    return list(
    flContext,                       // Connection to the library
    "ExternalNotification",             // Table name
    whereClause,                     // Search parameters : { {Field_Name, ExpectedValue, RelationalOperator}, {...} }
    null,                            // Order parameters : { Num_of_Field1, Num_of_Field2, ... }
    0,                               // Begin index (for next entries)
    0,                                  // Number of entries
    relation);                       // Search parameters relation : True -> all, false -> one
  }

  public static Vector list(FlContext flContext, 
  String[] orderBy) throws SyntaxException, FrontlineException {
      return list(
      flContext,                       // Connection to the library
      "ExternalNotification",             // Table name
      (String[][])null,                // Search parameters : { {Field_Name, ExpectedValue, RelationalOperator}, {...} }
      orderBy,                         // Order parameters : { Num_of_Field1, Num_of_Field2, ... }
      0,                               // Begin index (for next entries)
      0,                                  // Number of entries
      false);                          // Search parameters relation : True -> all, false -> one
    }

  public static Vector list(FlContext flContext, 
                            String[] orderBy, 
                            int beginIndex, 
                            int nbEntry) throws SyntaxException, FrontlineException {
    return list(
    flContext,                       // Connection to the library
    "ExternalNotification",             // Table name
    (String[][])null,                // Search parameters : { {Field_Name, ExpectedValue, RelationalOperator}, {...} }
    orderBy,                         // Order parameters : { Num_of_Field1, Num_of_Field2, ... }
    beginIndex,                      // Begin index (for next entries)
    nbEntry,                            // Number of entries
    false);                          // Search parameters relation : True -> all, false -> one
  }

  /**
   * Session-based variants mirror the FlContext ones but pass the session, not a context, to the
   * inherited list.
   */
  public static Vector list(HttpSession session) throws SyntaxException, FrontlineException {
    return list(
    session,                         // Session
    "ExternalNotification",             // Table name
    (String[][])null,                // Search parameters : { {Field_Name, ExpectedValue, RelationalOperator}, {...} }
    null,                            // Order parameters : { Num_of_Field1, Num_of_Field2, ... }
    0,                               // Begin index (for next entries)
    0,                                  // Number of entries
    false);                          // Search parameters relation : True -> all, false -> one
  }

  public static Vector list(HttpSession session, 
                                    int beginIndex, 
                                    int nbEntry) throws SyntaxException, FrontlineException {
    return list(
    session,                         // Session
    "ExternalNotification",             // Table name
    (String[][])null,                // Search parameters : { {Field_Name, ExpectedValue, RelationalOperator}, {...} }
    null,                            // Order parameters : { Num_of_Field1, Num_of_Field2, ... }
    beginIndex,                      // Begin index (for next entries)
    nbEntry,                            // Number of entries
    false);                          // Search parameters relation : True -> all, false -> one
  }

  /**
   * As with the FlContext form, list(session, null) is ambiguous between the String[][] and
   * String[] overloads, so a null argument needs a cast.
   */
  public static Vector list(HttpSession session, 
                                    String[][] whereClause) throws SyntaxException, FrontlineException {
    return list(
    session,                         // Session
    "ExternalNotification",             // Table name
    whereClause,                     // Search parameters : { {Field_Name, ExpectedValue, RelationalOperator}, {...} }
    null,                            // Order parameters : { Num_of_Field1, Num_of_Field2, ... }
    0,                               // Begin index (for next entries)
    0,                                  // Number of entries
    false);                          // Search parameters relation : True -> all, false -> one
  }

  public static Vector list(HttpSession session, 
                                    String[][] whereClause, 
                                    String[] orderBy) throws SyntaxException, FrontlineException {
    return list(
    session,                         // Session
    "ExternalNotification",             // Table name
    whereClause,                     // Search parameters : { {Field_Name, ExpectedValue, RelationalOperator}, {...} }
    orderBy,                         // Order parameters : { Num_of_Field1, Num_of_Field2, ... }
    0,                               // Begin index (for next entries)
    0,                                  // Number of entries
    false);                          // Search parameters relation : True -> all, false -> one
  }

  public static Vector list(HttpSession session, 
                                    String[][] whereClause, 
                                    String[] orderBy, 
                                    int beginIndex, 
                                    int nbEntry) throws SyntaxException, FrontlineException {
    return list(
    session,                         // Session
    "ExternalNotification",             // Table name
    whereClause,                     // Search parameters : { {Field_Name, ExpectedValue, RelationalOperator}, {...} }
    orderBy,                         // Order parameters : { Num_of_Field1, Num_of_Field2, ... }
    beginIndex,                      // Begin index (for next entries)
    nbEntry,                            // Number of entries
    false);                          // Search parameters relation : True -> all, false -> one
  }

  /**
   * Full session-based list overload. The other session variants delegate through the same
   * defaults as the FlContext ones.
   */
  public static Vector list(HttpSession session, 
                            String[][] whereClause, 
                            String[] orderBy, 
                            int beginIndex, 
                            int nbEntry, 
                            boolean relation) throws SyntaxException, FrontlineException {
    return list(
    session,                         // Session
    "ExternalNotification",             // Table name
    whereClause,                     // Search parameters : { {Field_Name, ExpectedValue, RelationalOperator}, {...} }
    orderBy,                         // Order parameters : { Num_of_Field1, Num_of_Field2, ... }
    beginIndex,                      // Begin index (for next entries)
    nbEntry,                            // Number of entries
    relation);                       // Search parameters relation : True -> all, false -> one
  }

  public static Vector list(HttpSession session, 
                            String[][] whereClause, 
                            String[] orderBy, 
                            boolean relation) throws SyntaxException, FrontlineException {
    return list(
    session,                         // Session
    "ExternalNotification",             // Table name
    whereClause,                     // Search parameters : { {Field_Name, ExpectedValue, RelationalOperator}, {...} }
    orderBy,                         // Order parameters : { Num_of_Field1, Num_of_Field2, ... }
    0,                               // Begin index (for next entries)
    0,                                  // Number of entries
    relation);                       // Search parameters relation : True -> all, false -> one
  }

  public static Vector list(HttpSession session, 
                            String[][] whereClause, 
                            int beginIndex, 
                            int nbEntry) throws SyntaxException, FrontlineException {
    return list(
    session,                         // Session
    "ExternalNotification",             // Table name
    whereClause,                     // Search parameters : { {Field_Name, ExpectedValue, RelationalOperator}, {...} }
    null,                            // Order parameters : { Num_of_Field1, Num_of_Field2, ... }
    beginIndex,                      // Begin index (for next entries)
    nbEntry,                            // Number of entries
    false);                          // Search parameters relation : True -> all, false -> one
  }

  public static Vector list(HttpSession session, 
                            String[][] whereClause, 
                            int beginIndex, 
                            int nbEntry, 
                            boolean relation) throws SyntaxException, FrontlineException {
    return list(
    session,                         // Session
    "ExternalNotification",             // Table name
    whereClause,                     // Search parameters : { {Field_Name, ExpectedValue, RelationalOperator}, {...} }
    null,                            // Order parameters : { Num_of_Field1, Num_of_Field2, ... }
    beginIndex,                      // Begin index (for next entries)
    nbEntry,                            // Number of entries
    relation);                       // Search parameters relation : True -> all, false -> one
  }

  public static Vector list(HttpSession session, 
                            String[][] whereClause, 
                            boolean relation) throws SyntaxException, FrontlineException {
    return list(
    session,                         // Session
    "ExternalNotification",             // Table name
    whereClause,                     // Search parameters : { {Field_Name, ExpectedValue, RelationalOperator}, {...} }
    null,                            // Order parameters : { Num_of_Field1, Num_of_Field2, ... }
    0,                               // Begin index (for next entries)
    0,                                  // Number of entries
    relation);                       // Search parameters relation : True -> all, false -> one
  }

  public static Vector list(HttpSession session, 
                            String[] orderBy) throws SyntaxException, FrontlineException {
    return list(
    session,                         // Session
    "ExternalNotification",             // Table name
    (String[][])null,                // Search parameters : { {Field_Name, ExpectedValue, RelationalOperator}, {...} }
    orderBy,                         // Order parameters : { Num_of_Field1, Num_of_Field2, ... }
    0,                               // Begin index (for next entries)
    0,                                  // Number of entries
    false);                          // Search parameters relation : True -> all, false -> one
  }

  public static Vector list(HttpSession session, 
                                   String[] orderBy, 
                                   int beginIndex, 
                                   int nbEntry) throws SyntaxException, FrontlineException {
    return list(
    session,                         // Session
    "ExternalNotification",             // Table name
    (String[][])null,                // Search parameters : { {Field_Name, ExpectedValue, RelationalOperator}, {...} }
    orderBy,                         // Order parameters : { Num_of_Field1, Num_of_Field2, ... }
    beginIndex,                      // Begin index (for next entries)
    nbEntry,                            // Number of entries
    false);                          // Search parameters relation : True -> all, false -> one
  }

  /* ========== Database Methods (summary) ========== */
  public static Vector listSummary(FlContext flContext, 
                            String[] summaryFields) throws SyntaxException, FrontlineException {
    // summaryFields is passed through as is; the criteria and ordering slots take the same
    // defaults as in list.
    return listSummary(
    flContext,                       // Connection to the library
    "ExternalNotification",             // Table name
    summaryFields,                   // List of the field in the summary
    (String[][])null,                // Search parameters : { {Field_Name, ExpectedValue, RelationalOperator}, {...} }
    null,                            // Order parameters : { Num_of_Field1, Num_of_Field2, ... }
    0,                               // Begin index (for next entries)
    0,                                  // Number of entries
    false);                          // Search parameters relation : True -> all, false -> one
  }

  public static Vector listSummary(FlContext flContext, 
                                    String[] summaryFields, 
                                    int beginIndex, 
                                    int nbEntry) throws SyntaxException, FrontlineException {
    return listSummary(
    flContext,                       // Connection to the library
    "ExternalNotification",             // Table name
    summaryFields,                   // List of the field in the summary
    (String[][])null,                // Search parameters : { {Field_Name, ExpectedValue, RelationalOperator}, {...} }
    null,                            // Order parameters : { Num_of_Field1, Num_of_Field2, ... }
    beginIndex,                      // Begin index (for next entries)
    nbEntry,                            // Number of entries
    false);                          // Search parameters relation : True -> all, false -> one
  }

  /**
   * listSummary(flContext, fields, null) is ambiguous between the String[][] criteria form and the
   * String[] ordering form, so cast the null.
   */
  public static Vector listSummary(FlContext flContext, 
                                    String[] summaryFields, 
                                    String[][] whereClause) throws SyntaxException, FrontlineException {
    return listSummary(
    flContext,                       // Connection to the library
    "ExternalNotification",             // Table name
    summaryFields,                   // List of the field in the summary
    whereClause,                     // Search parameters : { {Field_Name, ExpectedValue, RelationalOperator}, {...} }
    null,                            // Order parameters : { Num_of_Field1, Num_of_Field2, ... }
    0,                               // Begin index (for next entries)
    0,                                  // Number of entries
    false);                          // Search parameters relation : True -> all, false -> one
  }

  public static Vector listSummary(FlContext flContext, 
                                    String[] summaryFields, 
                                    String[][] whereClause, 
                                    String[] orderBy) throws SyntaxException, FrontlineException {
    return listSummary(
    flContext,                       // Connection to the library
    "ExternalNotification",             // Table name
    summaryFields,                   // List of the field in the summary
    whereClause,                     // Search parameters : { {Field_Name, ExpectedValue, RelationalOperator}, {...} }
    orderBy,                         // Order parameters : { Num_of_Field1, Num_of_Field2, ... }
    0,                               // Begin index (for next entries)
    0,                                  // Number of entries
    false);                          // Search parameters relation : True -> all, false -> one
  }

  public static Vector listSummary(FlContext flContext, 
                            String[] summaryFields, 
                            String[][] whereClause, 
                            String[] orderBy, 
                            int beginIndex, 
                            int nbEntry) throws SyntaxException, FrontlineException {
    return listSummary(
    flContext,                       // Connection to the library
    "ExternalNotification",             // Table name
    summaryFields,                   // List of the field in the summary
    whereClause,                     // Search parameters : { {Field_Name, ExpectedValue, RelationalOperator}, {...} }
    orderBy,                         // Order parameters : { Num_of_Field1, Num_of_Field2, ... }
    beginIndex,                      // Begin index (for next entries)
    nbEntry,                            // Number of entries
    false);                          // Search parameters relation : True -> all, false -> one
  }

  /**
   * Full FlContext listSummary overload. The shorter forms supply null criteria, null ordering, 0,
   * 0 and false for whatever they omit.
   */
  public static Vector listSummary(FlContext flContext, 
                            String[] summaryFields, 
                            String[][] whereClause, 
                            String[] orderBy, 
                            int beginIndex, 
                            int nbEntry, 
                            boolean relation) throws SyntaxException, FrontlineException {
    return listSummary(
    flContext,                       // Connection to the library
    "ExternalNotification",             // Table name
    summaryFields,                   // List of the field in the summary
    whereClause,                     // Search parameters : { {Field_Name, ExpectedValue, RelationalOperator}, {...} }
    orderBy,                         // Order parameters : { Num_of_Field1, Num_of_Field2, ... }
    beginIndex,                      // Begin index (for next entries)
    nbEntry,                            // Number of entries
    relation);                       // Search parameters relation : True -> all, false -> one
  }

  public static Vector listSummary(FlContext flContext, 
                            String[] summaryFields, 
                            String[][] whereClause, 
                            String[] orderBy, 
                            boolean relation) throws SyntaxException, FrontlineException {
    return listSummary(
    flContext,                       // Connection to the library
    "ExternalNotification",             // Table name
    summaryFields,                   // List of the field in the summary
    whereClause,                     // Search parameters : { {Field_Name, ExpectedValue, RelationalOperator}, {...} }
    orderBy,                         // Order parameters : { Num_of_Field1, Num_of_Field2, ... }
    0,                               // Begin index (for next entries)
    0,                                  // Number of entries
    relation);                       // Search parameters relation : True -> all, false -> one
  }

  public static Vector listSummary(FlContext flContext, 
                            String[] summaryFields, 
                            String[][] whereClause, 
                            int beginIndex, 
                            int nbEntry) throws SyntaxException, FrontlineException {
    return listSummary(
    flContext,                       // Connection to the library
    "ExternalNotification",             // Table name
    summaryFields,                   // List of the field in the summary
    whereClause,                     // Search parameters : { {Field_Name, ExpectedValue, RelationalOperator}, {...} }
    null,                            // Order parameters : { Num_of_Field1, Num_of_Field2, ... }
    beginIndex,                      // Begin index (for next entries)
    nbEntry,                            // Number of entries
    false);                          // Search parameters relation : True -> all, false -> one
  }

  public static Vector listSummary(FlContext flContext, 
                            String[] summaryFields, 
                            String[][] whereClause, 
                            int beginIndex, 
                            int nbEntry, 
                            boolean relation) throws SyntaxException, FrontlineException {
    return listSummary(
    flContext,                       // Connection to the library
    "ExternalNotification",             // Table name
    summaryFields,                   // List of the field in the summary
    whereClause,                     // Search parameters : { {Field_Name, ExpectedValue, RelationalOperator}, {...} }
    null,                            // Order parameters : { Num_of_Field1, Num_of_Field2, ... }
    beginIndex,                      // Begin index (for next entries)
    nbEntry,                            // Number of entries
    relation);                       // Search parameters relation : True -> all, false -> one
  }

  public static Vector listSummary(FlContext flContext, 
                            String[] summaryFields, 
                            String[][] whereClause, 
                            boolean relation) throws SyntaxException, FrontlineException {
    return listSummary(
    flContext,                       // Connection to the library
    "ExternalNotification",             // Table name
    summaryFields,                   // List of the field in the summary
    whereClause,                     // Search parameters : { {Field_Name, ExpectedValue, RelationalOperator}, {...} }
    null,                            // Order parameters : { Num_of_Field1, Num_of_Field2, ... }
    0,                               // Begin index (for next entries)
    0,                                  // Number of entries
    relation);                       // Search parameters relation : True -> all, false -> one
  }

  public static Vector listSummary(FlContext flContext, 
                            String[] summaryFields, 
                            String[] orderBy) throws SyntaxException, FrontlineException {
    return listSummary(
    flContext,                       // Connection to the library
    "ExternalNotification",             // Table name
    summaryFields,                   // List of the field in the summary
    (String[][])null,                // Search parameters : { {Field_Name, ExpectedValue, RelationalOperator}, {...} }
    orderBy,                         // Order parameters : { Num_of_Field1, Num_of_Field2, ... }
    0,                               // Begin index (for next entries)
    0,                                  // Number of entries
    false);                          // Search parameters relation : True -> all, false -> one
  }

  public static Vector listSummary(FlContext flContext, 
                                    String[] summaryFields, 
                                    String[] orderBy, 
                                    int beginIndex, 
                                    int nbEntry) throws SyntaxException, FrontlineException {
    return listSummary(
    flContext,                       // Connection to the library
    "ExternalNotification",             // Table name
    summaryFields,                   // List of the field in the summary
    (String[][])null,                // Search parameters : { {Field_Name, ExpectedValue, RelationalOperator}, {...} }
    orderBy,                         // Order parameters : { Num_of_Field1, Num_of_Field2, ... }
    beginIndex,                      // Begin index (for next entries)
    nbEntry,                            // Number of entries
    false);                          // Search parameters relation : True -> all, false -> one
  }

  public static Vector listSummary(HttpSession session, 
                            String[] summaryFields) throws SyntaxException, FrontlineException {
    return listSummary(
    session,                         // Session
    "ExternalNotification",             // Table name
    summaryFields,                   // List of the field in the summary
    (String[][])null,                // Search parameters : { {Field_Name, ExpectedValue, RelationalOperator}, {...} }
    null,                            // Order parameters : { Num_of_Field1, Num_of_Field2, ... }
    0,                               // Begin index (for next entries)
    0,                                  // Number of entries
    false);                          // Search parameters relation : True -> all, false -> one
  }

  public static Vector listSummary(HttpSession session, 
                                    String[] summaryFields, 
                                    int beginIndex, 
                                    int nbEntry) throws SyntaxException, FrontlineException {
    return listSummary(
    session,                         // Session
    "ExternalNotification",             // Table name
    summaryFields,                   // List of the field in the summary
    (String[][])null,                // Search parameters : { {Field_Name, ExpectedValue, RelationalOperator}, {...} }
    null,                            // Order parameters : { Num_of_Field1, Num_of_Field2, ... }
    beginIndex,                      // Begin index (for next entries)
    nbEntry,                            // Number of entries
    false);                          // Search parameters relation : True -> all, false -> one
  }

  /**
   * Same ambiguity for the session form: a bare null third argument matches both the criteria and
   * the ordering overload.
   */
  public static Vector listSummary(HttpSession session, 
                                    String[] summaryFields, 
                                    String[][] whereClause) throws SyntaxException, FrontlineException {
    return listSummary(
    session,                         // Session
    "ExternalNotification",             // Table name
    summaryFields,                   // List of the field in the summary
    whereClause,                     // Search parameters : { {Field_Name, ExpectedValue, RelationalOperator}, {...} }
    null,                            // Order parameters : { Num_of_Field1, Num_of_Field2, ... }
    0,                               // Begin index (for next entries)
    0,                                  // Number of entries
    false);                          // Search parameters relation : True -> all, false -> one
  }

  public static Vector listSummary(HttpSession session, 
                                    String[] summaryFields, 
                                    String[][] whereClause, 
                                    String[] orderBy) throws SyntaxException, FrontlineException {
    return listSummary(
    session,                         // Session
    "ExternalNotification",             // Table name
    summaryFields,                   // List of the field in the summary
    whereClause,                     // Search parameters : { {Field_Name, ExpectedValue, RelationalOperator}, {...} }
    orderBy,                         // Order parameters : { Num_of_Field1, Num_of_Field2, ... }
    0,                               // Begin index (for next entries)
    0,                                  // Number of entries
    false);                          // Search parameters relation : True -> all, false -> one
  }

  public static Vector listSummary(HttpSession session, 
                                    String[] summaryFields, 
                                    String[][] whereClause, 
                                    String[] orderBy, 
                                    int beginIndex, 
                                    int nbEntry) throws SyntaxException, FrontlineException {
    return listSummary(
    session,                         // Session
    "ExternalNotification",             // Table name
    summaryFields,                   // List of the field in the summary
    whereClause,                     // Search parameters : { {Field_Name, ExpectedValue, RelationalOperator}, {...} }
    orderBy,                         // Order parameters : { Num_of_Field1, Num_of_Field2, ... }
    beginIndex,                      // Begin index (for next entries)
    nbEntry,                            // Number of entries
    false);                          // Search parameters relation : True -> all, false -> one
  }

  /**
   * Full session-based listSummary overload, with the same defaults as the FlContext forms.
   */
  public static Vector listSummary(HttpSession session, 
                                    String[] summaryFields, 
                                    String[][] whereClause, 
                                    String[] orderBy, 
                                    int beginIndex, 
                                    int nbEntry, 
                                    boolean relation) throws SyntaxException, FrontlineException {
    return listSummary(
    session,                         // Session
    "ExternalNotification",             // Table name
    summaryFields,                   // List of the field in the summary
    whereClause,                     // Search parameters : { {Field_Name, ExpectedValue, RelationalOperator}, {...} }
    orderBy,                         // Order parameters : { Num_of_Field1, Num_of_Field2, ... }
    beginIndex,                      // Begin index (for next entries)
    nbEntry,                            // Number of entries
    relation);                       // Search parameters relation : True -> all, false -> one
  }

  public static Vector listSummary(HttpSession session, 
                                    String[] summaryFields, 
                                    String[][] whereClause, 
                                    String[] orderBy, 
                                    boolean relation) throws SyntaxException, FrontlineException {
    return listSummary(
    session,                         // Session
    "ExternalNotification",             // Table name
    summaryFields,                   // List of the field in the summary
    whereClause,                     // Search parameters : { {Field_Name, ExpectedValue, RelationalOperator}, {...} }
    orderBy,                         // Order parameters : { Num_of_Field1, Num_of_Field2, ... }
    0,                               // Begin index (for next entries)
    0,                                  // Number of entries
    relation);                       // Search parameters relation : True -> all, false -> one
  }

  public static Vector listSummary(HttpSession session, 
                                    String[] summaryFields, 
                                    String[][] whereClause, 
                                    int beginIndex, 
                                    int nbEntry) throws SyntaxException, FrontlineException {
    return listSummary(
    session,                         // Session
    "ExternalNotification",             // Table name
    summaryFields,                   // List of the field in the summary
    whereClause,                     // Search parameters : { {Field_Name, ExpectedValue, RelationalOperator}, {...} }
    null,                            // Order parameters : { Num_of_Field1, Num_of_Field2, ... }
    beginIndex,                      // Begin index (for next entries)
    nbEntry,                            // Number of entries
    false);                          // Search parameters relation : True -> all, false -> one
  }

  public static Vector listSummary(HttpSession session, 
                                    String[] summaryFields, 
                                    String[][] whereClause, 
                                    int beginIndex, 
                                    int nbEntry, 
                                    boolean relation) throws SyntaxException, FrontlineException {
    return listSummary(
    session,                         // Session
    "ExternalNotification",             // Table name
    summaryFields,                   // List of the field in the summary
    whereClause,                     // Search parameters : { {Field_Name, ExpectedValue, RelationalOperator}, {...} }
    null,                            // Order parameters : { Num_of_Field1, Num_of_Field2, ... }
    beginIndex,                      // Begin index (for next entries)
    nbEntry,                            // Number of entries
    relation);                       // Search parameters relation : True -> all, false -> one
  }

  public static Vector listSummary(HttpSession session, 
                                    String[] summaryFields, 
                                    String[][] whereClause, 
                                    boolean relation) throws SyntaxException, FrontlineException {
    return listSummary(
    session,                         // Session
    "ExternalNotification",             // Table name
    summaryFields,                   // List of the field in the summary
    whereClause,                     // Search parameters : { {Field_Name, ExpectedValue, RelationalOperator}, {...} }
    null,                            // Order parameters : { Num_of_Field1, Num_of_Field2, ... }
    0,                               // Begin index (for next entries)
    0,                                  // Number of entries
    relation);                       // Search parameters relation : True -> all, false -> one
  }

  public static Vector listSummary(HttpSession session, 
                                    String[] summaryFields, 
                                    String[] orderBy) throws SyntaxException, FrontlineException {
    return listSummary(
    session,                         // Session
    "ExternalNotification",             // Table name
    summaryFields,                   // List of the field in the summary
    (String[][])null,                // Search parameters : { {Field_Name, ExpectedValue, RelationalOperator}, {...} }
    orderBy,                         // Order parameters : { Num_of_Field1, Num_of_Field2, ... }
    0,                               // Begin index (for next entries)
    0,                                  // Number of entries
    false);                          // Search parameters relation : True -> all, false -> one
  }

  public static Vector listSummary(HttpSession session, 
                                    String[] summaryFields, 
                                    String[] orderBy, 
                                    int beginIndex, 
                                    int nbEntry) throws SyntaxException, FrontlineException {
    return listSummary(
    session,                         // Session
    "ExternalNotification",             // Table name
    summaryFields,                   // List of the field in the summary
    (String[][])null,                // Search parameters : { {Field_Name, ExpectedValue, RelationalOperator}, {...} }
    orderBy,                         // Order parameters : { Num_of_Field1, Num_of_Field2, ... }
    beginIndex,                      // Begin index (for next entries)
    nbEntry,                            // Number of entries
    false);                          // Search parameters relation : True -> all, false -> one
  }
  
  /**
   * Empty hook bodies: nothing runs before or after load, save or delete unless a subclass
   * overrides them.
   */
  protected void postDelete() throws FrontlineException {
  /* Activate this method if subclass */
  }

  protected void postLoad() throws FrontlineException {
  /* Activate this method if subclass */
  }

  protected void postSave() throws FrontlineException {
  /* Activate this method if subclass */
  }

  protected void preDelete() throws FrontlineException {
  /* Activate this method if subclass */
  }

  protected void preLoad() throws FrontlineException {
  /* Activate this method if subclass */
  }

  protected void preSave() throws FrontlineException {
  /* Activate this method if subclass */
  }

  /**
   * Copies form values onto the bean. Each field has three outcomes. A parameter present in the
   * request overwrites the field, and a value that is blank after trimming clears it. A field
   * named in $$presentFields but missing from the request is cleared. Any other field keeps its
   * value, so a form can clear fields it shows without touching the rest. Only nine fields are
   * read here; ExnID, ExnCreID, ExnModID, ExnCrDt, ExnUpd, ExnMbm and ExnMbs are never taken from
   * the request. A parse error throws after the fields handled earlier in this method have already
   * changed, so the bean can be left half updated.
   */
  public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException {
  
    Enumeration names = request.getParameterNames();               // Get attributes names
    
    /* $$multivalSeparator */
    String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
    // The separator must be settled before $$presentFields is split below, since that list is cut
    // with it. With the default "|", a value of "ExnURL|ExnType" yields the two names ExnURL and
    // ExnType.
    if(multivalSeparator == null) {
      multivalSeparator = "|";                                     // Default value for multival separator char
    }
  
    /* $$presentFields */
    Vector presentFields = Utils.explodeList(                      // Hidden field used to know which fields are present into the form
    Utils.translateParam(context, request.getParameter("$$presentFields")),
    multivalSeparator
    );
  
    
    /* Construct names to a Vector for a faster contains search */
    Vector attributeNames = new Vector();                          // Transform names Enumeration to a Vector
    // getParameterNames can be walked only once, so the names are copied into a Vector that the
    // per-field checks below query again and again.
    while(names.hasMoreElements()) {
      attributeNames.addElement(names.nextElement());
    }
    
    /* Process ExnSynID */
    if(attributeNames.contains("ExnSynID")) {                     // Get synchronizeId parameter value    
      // The name came from getParameterNames, so getParameter returns a value for it here. The
      // value is trimmed, and a blank entry stores null rather than "", which keeps the rule that
      // a set string is never empty.
      String param = Utils.translateParam(context, request.getParameter("ExnSynID")).trim();
      exnSynID = (param.equals("") ? null : param);
    }                                                   
    else if(presentFields.contains("ExnSynID")) {                 // Set field to null if not present in the request
      // Listed in $$presentFields but not sent, so the field is cleared instead of being left as
      // it was.
      exnSynID = null;
    }
    
    /* Process ExnSymID */
    if(attributeNames.contains("ExnSymID")) {                     // Get ExnSymID parameter value    
      String param = Utils.translateParam(context, request.getParameter("ExnSymID")).trim();
      exnSymID = (param.equals("") ? null : param);
    }                                                   
    else if(presentFields.contains("ExnSymID")) {                 // Set field to null if not present in the request
      exnSymID = null;
    }
    
    /* Process ExnSubscrID */
    if(attributeNames.contains("ExnSubscrID")) {                     // Get ExnSubscrID parameter value    
      String param = Utils.translateParam(context, request.getParameter("ExnSubscrID")).trim();
      exnSubscrID = (param.equals("") ? null : param);
    }                                                   
    else if(presentFields.contains("ExnSubscrID")) {                 // Set field to null if not present in the request
      exnSubscrID = null;
    }
    
    /* Process ExnType */
    if(attributeNames.contains("ExnType")) {                     // Get ExnType parameter value    
      String param = Utils.translateParam(context, request.getParameter("ExnType")).trim();
      try {
      // A blank value maps to Integer.MIN_VALUE, the unset marker. Any other value is parsed with
      // the session and narrowed with intValue(). A ParseException is replaced by a
      // FrontlineException that keeps neither the original exception nor the offending text.
      exnType = (param.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue());
    }
    catch(ParseException pe) {
      throw new FrontlineException("Cannot parse exnType field value as a Number");
    }
     }                                                   
    else if(presentFields.contains("ExnType")) {                 // Set field to null if not present in the request
      // Clearing an int field means storing the Integer.MIN_VALUE marker, which saveStandards
      // later writes as null.
      exnType = Integer.MIN_VALUE;
    }
    
    /* Process ExnLastTriggered */
    if(attributeNames.contains("ExnLastTriggered")) {               // On récupére exnLastTriggered
        String param = Utils.translateParam(context, request.getParameter("ExnLastTriggered")).trim();
        try {
        // Blank clears the date; otherwise it is parsed through Utils.formatDateFromWeb with the
        // bean's session. A DateParseException aborts the rest of the method, so ExnURL and the
        // fields after it are left untouched.
        exnLastTriggered = (param.equals("") ? null : Utils.formatDateFromWeb(session, param));
      }
      catch(DateParseException dpe) {
        throw new FrontlineException("Cannot parse exnLastTriggered field value as a Date");
      }
       }                                                   
      else if(presentFields.contains("ExnLastTriggered")) {                 // Set field to null if not present in the request
        exnLastTriggered = null;
      }
    
    /* Process ExnURL */
      if(attributeNames.contains("ExnURL")) {                     // Get ExnURL parameter value    
        String param = Utils.translateParam(context, request.getParameter("ExnURL")).trim();
        exnURL = (param.equals("") ? null : param);
      }                                                   
      else if(presentFields.contains("ExnURL")) {                 // Set field to null if not present in the request
        exnURL = null;
      }
    
    /* Process ExnSubscr */
      if(attributeNames.contains("ExnSubscr")) {                     // Get ExnSubscr parameter value    
        String param = Utils.translateParam(context, request.getParameter("ExnSubscr")).trim();
        try {
        // Same rule as ExnType: blank means Integer.MIN_VALUE, otherwise the value is parsed with
        // the session and narrowed to int.
        exnSubscr = (param.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue());
      }
      catch(ParseException pe) {
        throw new FrontlineException("Cannot parse exnSubscr field value as a Number");
      }
       }                                                   
      else if(presentFields.contains("ExnSubscr")) {                 // Set field to null if not present in the request
        exnSubscr = Integer.MIN_VALUE;
      }
    
    /* Process ExnActID */
      if(attributeNames.contains("ExnActID")) {                     // Get ExnActID parameter value    
        String param = Utils.translateParam(context, request.getParameter("ExnActID")).trim();
        exnActID = (param.equals("") ? null : param);
      }                                                   
      else if(presentFields.contains("ExnActID")) {                 // Set field to null if not present in the request
        exnActID = null;
      }
    
    /* Process ExnObjectType */
      if(attributeNames.contains("ExnObjectType")) {                     // Get ExnObjectType parameter value    
        String param = Utils.translateParam(context, request.getParameter("ExnObjectType")).trim();
        try {
        // Same rule as ExnType. The parsed number is not checked against OBJECT_TYPE_RDV or
        // OBJECT_TYPE_TASK.
        exnObjectType = (param.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue());
      }
      catch(ParseException pe) {
        throw new FrontlineException("Cannot parse exnObjectType field value as a Number");
      }
       }                                                   
      else if(presentFields.contains("ExnObjectType")) {                 // Set field to null if not present in the request
        exnObjectType = Integer.MIN_VALUE;
      }
    
  }

  /**
   * Reads every column by name. The result set must therefore expose ExnID, ExnSymID, ExnSubscrID,
   * ExnCreID, ExnModID, ExnCrDt, ExnUpd, ExnLastTriggered, ExnMbm, ExnMbs, ExnSynID, ExnType,
   * ExnURL, ExnSubscr, ExnActID and ExnObjectType, or an SQLException is thrown. Fields assigned
   * before the failing column keep their new values. Strings are trimmed but not blanked: a column
   * holding "   " loads as "", which the getters then treat as unset.
   */
  public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException {
    exnID = rs.getString("ExnID");
    // A null column stays null; otherwise surrounding blanks are stripped, and an all-blank value
    // becomes "".
    exnID = (exnID == null ? null : exnID.trim());
    exnSymID = rs.getString("ExnSymID");
    exnSymID = (exnSymID == null ? null : exnSymID.trim());
    exnSubscrID = rs.getString("ExnSubscrID");
    exnSubscrID = (exnSubscrID == null ? null : exnSubscrID.trim());
    exnCreID = rs.getString("ExnCreID");
    exnCreID = (exnCreID == null ? null : exnCreID.trim());
    exnModID = rs.getString("ExnModID");
    exnModID = (exnModID == null ? null : exnModID.trim());
    exnCrDt	= rs.getTimestamp("ExnCrDt");
    exnUpd = rs.getTimestamp("ExnUpd");
    // getTimestamp returns java.sql.Timestamp, a Date subclass, so this field may hold a Timestamp
    // rather than a plain Date.
    exnLastTriggered = rs.getTimestamp("ExnLastTriggered");
    exnMbm= rs.getInt("ExnMbm");
    // getInt returns 0 for an SQL NULL, so wasNull has to be checked straight after this read and
    // before any other column is fetched. Without the check, a NULL ExnMbm would load as a real 0
    // and be saved back as 0 instead of null.
    if(rs.wasNull()) exnMbm = Integer.MIN_VALUE;
    exnMbs= rs.getInt("ExnMbs");
    if(rs.wasNull()) exnMbs = Integer.MIN_VALUE;
    
    exnSynID= rs.getString("ExnSynID");
    exnSynID = (exnSynID == null ? null : exnSynID.trim());
    // A NULL ExnType would come back as 0, so wasNull restores the unset marker.
    exnType= rs.getInt("ExnType");
    if(rs.wasNull()) exnType = Integer.MIN_VALUE;

    exnURL = rs.getString("ExnURL");
    exnURL = (exnURL == null ? null : exnURL.trim());
    
    // Same NULL handling: 0 from a NULL column becomes Integer.MIN_VALUE.
    exnSubscr= rs.getInt("ExnSubscr");
    if(rs.wasNull()) exnSubscr = Integer.MIN_VALUE;
    
    exnActID= rs.getString("ExnActID");
    exnActID = (exnActID == null ? null : exnActID.trim());
    
    // Same NULL handling for ExnObjectType.
    exnObjectType= rs.getInt("ExnObjectType");
    if(rs.wasNull()) exnObjectType = Integer.MIN_VALUE;
  }

  /**
   * Builds the column list used when saving. columnNames and columnValues are parallel lists: each
   * field appends exactly one name, then exactly one value, in the same order. If a branch added a
   * name without a value, or the other way round, every later value would land on the wrong
   * column. ExnID, ExnCreID, ExnModID, ExnCrDt and ExnUpd are never appended here.
   */
  protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException {
    columnNames.addElement("ExnMbm");                         // * ExnMbm
    if(exnMbm == Integer.MIN_VALUE)    {
      // The literal string "null" is appended, not a Java null. This way the value list still gets
      // one entry for this column, and the column is saved as null.
      columnValues.addElement("null");
    } 
    else {
      columnValues.addElement(String.valueOf(exnMbm));
    }
    columnNames.addElement("ExnMbs");                         // * ExnMbs
    if(exnMbs == Integer.MIN_VALUE)    {
      columnValues.addElement("null");
    } 
    else {
      columnValues.addElement(String.valueOf(exnMbs));
    }
    columnNames.addElement("ExnSynID");                           // * ExnSynID
    if(exnSynID == null){
      columnValues.addElement("null");
    } 
    else {
      // Strings and dates go through Utils.formatToSQL with the bean's context; int fields are
      // appended bare with String.valueOf.
      columnValues.addElement(Utils.formatToSQL(context, exnSynID));
    }
    
    columnNames.addElement("ExnSymID");                           // * ExnSymID
    if(exnSymID == null){
      columnValues.addElement("null");
    } 
    else {
      columnValues.addElement(Utils.formatToSQL(context, exnSymID));
    }
    
    columnNames.addElement("ExnSubscrID");                           // * ExnSubscrID
    if(exnSubscrID == null){
      columnValues.addElement("null");
    } 
    else {
      columnValues.addElement(Utils.formatToSQL(context, exnSubscrID));
    }
    
    columnNames.addElement("ExnType");                              // * ExnType
    if(exnType == Integer.MIN_VALUE){
      columnValues.addElement("null");
    } 
    else {
      columnValues.addElement(String.valueOf(exnType));
    }
    
    columnNames.addElement("ExnLastTriggered");                   // * ExnLastTriggered
      if(exnLastTriggered == null){
        columnValues.addElement("null");
      } 
      else {
        // The date goes through Utils.formatToSQL like the string fields. A null date falls into
        // the branch above instead.
        columnValues.addElement(Utils.formatToSQL(context, exnLastTriggered));
      }
    
    columnNames.addElement("ExnURL");                             // * ExnURL
    if(exnURL == null){
      columnValues.addElement("null");
    } 
    else {
      columnValues.addElement(Utils.formatToSQL(context, exnURL));
    }
    
    columnNames.addElement("ExnSubscr");                              // * ExnSubscr
    if(exnSubscr == Integer.MIN_VALUE){
      columnValues.addElement("null");
    } 
    else {
      columnValues.addElement(String.valueOf(exnSubscr));
    }
     
    columnNames.addElement("ExnActID");                             // * ExnActID
    if(exnActID == null){
      columnValues.addElement("null");
    } 
    else {
      columnValues.addElement(Utils.formatToSQL(context, exnActID));
    }
    
    columnNames.addElement("ExnObjectType");                              // * ExnObjectType
    if(exnObjectType == Integer.MIN_VALUE){
      columnValues.addElement("null");
    } 
    else {
      columnValues.addElement(String.valueOf(exnObjectType));
    }
  }

  public void setExnID(String newExnID) {
    // Input is trimmed, so "  42 " is stored as "42", and null or whitespace-only input clears the
    // ID.
    if((newExnID == null) || ("".equals(newExnID.trim()) )) {
      exnID = null;
    }
    else {
      exnID = newExnID.trim();
    }
  }

  public void setExnSymID(String newExmSymID) {
    if((newExmSymID == null) || ("".equals(newExmSymID.trim()) )) {
      exnSymID = null;
    }
    else {
      exnSymID = newExmSymID.trim();
    }
  }
  
  public void setExnSubscrID(String newExnSubscrID) {
    if((newExnSubscrID == null) || ("".equals(newExnSubscrID.trim()) )) {
      exnSubscrID = null;
    }
    else {
      exnSubscrID = newExnSubscrID.trim();
    }
  }
  
  /**
   * Throws instead of returning null. The "" check only matters for a value loaded as all blanks,
   * since the setters never store "". Such a value is reset to null before the exception.
   */
  public String getExnID() throws FieldNotInitializedException {
    if((exnID == null) || "".equals(exnID)){
      exnID = null;
      throw new FieldNotInitializedException("ExnID");
    }
    return exnID;
  }
  
  public String getExnSymID() throws FieldNotInitializedException {
    if((exnSymID == null) || "".equals(exnSymID)){
      exnSymID = null;
      throw new FieldNotInitializedException("ExnSymID");
    }
    return exnSymID;
  }
  
  public String getExnSubscrID() throws FieldNotInitializedException {
    // isNotEmpty is false for null and for "", so this is the same test the other string getters
    // spell out by hand.
    if(StringUtils.isNotEmpty(exnSubscrID) == false){
      exnSubscrID = null;
      throw new FieldNotInitializedException("ExnSubscrID");
    }
    return exnSubscrID;
  }
  
  // Generic ID accessors
  public void setID(String newExnID) {
    // Alias of setExnID with the same rule: trimmed, and blank becomes null.
    if((newExnID == null) || ("".equals(newExnID.trim()) )) {
      exnID = null;
    }
    else {
      exnID = newExnID.trim();
    }
  }

  /**
   * Alias of getExnID. It throws and resets "" to null in the same way.
   */
  public String getID() throws FieldNotInitializedException {
    if((exnID == null) || "".equals(exnID)){
      exnID = null;
      throw new FieldNotInitializedException("ExnID");
    }
    return exnID;
  }

  // 'CreID' field of the bean
  public void setExnCreID(String newExnCreID) {
    if((newExnCreID == null) || ("".equals(newExnCreID.trim()) )) {
      exnCreID = null;
    }
    else {
      exnCreID = newExnCreID.trim();
    }
  }

  public String getExnCreID() throws FieldNotInitializedException {
    if((exnCreID == null) || "".equals(exnCreID)){
      exnCreID = null;
      throw new FieldNotInitializedException("ExnCreID");
    }
    return exnCreID;
  }

  /**
   * Protected alias of setExnCreID with the same trimming. Only subclasses and classes in this
   * package can call it.
   */
  protected void setCreID(String newExnCreID) {
    if((newExnCreID == null) || ("".equals(newExnCreID.trim()) )) {
      exnCreID = null;
    }
    else {
      exnCreID = newExnCreID.trim();
    }
  }

  public String getCreID() throws FieldNotInitializedException {
    if((exnCreID == null) || "".equals(exnCreID)){
      exnCreID = null;
      throw new FieldNotInitializedException("ExnCreID");
    }
    return exnCreID;
  }

  // 'ModID' field of the bean
  public void setExnModID(String newExnModID) {
    if((newExnModID == null) || ("".equals(newExnModID.trim()) )) {
      exnModID = null;
    }
    else {
      exnModID = newExnModID.trim();
    }
  }

  public String getExnModID() throws FieldNotInitializedException {
    if((exnModID == null) || "".equals(exnModID)){
      exnModID = null;
      throw new FieldNotInitializedException("ExnModID");
    }
    return exnModID;
  }

  /**
   * Protected alias of setExnModID with the same trimming rule.
   */
  protected void setModID(String newExnModID) {
    if((newExnModID == null) || ("".equals(newExnModID.trim()) )) {
      exnModID = null;
    }
    else {
      exnModID = newExnModID.trim();
    }
  }

  public String getModID() throws FieldNotInitializedException {
    if((exnModID == null) || "".equals(exnModID)){
      exnModID = null;
      throw new FieldNotInitializedException("ExnModID");
    }
    return exnModID;
  }

  // 'CrDt' field of the bean
  public void setExnCrDt(Date newExnCrDt) {
    // Stores the caller's Date object itself. Later changes to that object show up in the bean,
    // and getExnCrDt hands back the same object.
    exnCrDt = newExnCrDt;
  }

  public Date getExnCrDt() throws FieldNotInitializedException {
    if(exnCrDt != null){
      return exnCrDt;
    }
    // Reached only when the date is null. A set date is returned as the stored object, not a copy.
    throw new FieldNotInitializedException("ExnCrDt");
  }

  protected void setCrDt(Date newExnCrDt) {
    exnCrDt = newExnCrDt;
  }

  public Date getCrDt() throws FieldNotInitializedException {
    if(exnCrDt != null){
      return exnCrDt;
    }
    throw new FieldNotInitializedException("ExnCrDt");
  }

  // 'Upd' field of the bean
  public void setExnUpd(Date newExnUpd) {
    // Keeps the given Date reference; null means unset, and getExnUpd then throws.
    exnUpd = newExnUpd;
  }

  public Date getExnUpd() throws FieldNotInitializedException {
    if(exnUpd != null){
      return exnUpd;
    }
    throw new FieldNotInitializedException("ExnUpd");
  }

  protected void setUpd(Date newExnUpd) {
    exnUpd = newExnUpd;
  }

  public Date getUpd() throws FieldNotInitializedException {
    if(exnUpd != null){
      return exnUpd;
    }
    throw new FieldNotInitializedException("ExnUpd");
  }

  // 'Mbm' field of the bean
  public void setExnMbm(int newExnMbm) {
    // Any int is accepted. Passing Integer.MIN_VALUE clears the field, and it is saved as null.
    exnMbm = newExnMbm;
  }

  public int getExnMbm() throws FieldNotInitializedException {
    // Throws rather than returning the marker, so a caller never receives Integer.MIN_VALUE from
    // this getter.
    if(exnMbm != Integer.MIN_VALUE){
      return exnMbm;
    }
    throw new FieldNotInitializedException("ExnMbm");
  }

  protected void setMbm(int newExnMbm) {
    exnMbm = newExnMbm;
  }

  public int getMbm() throws FieldNotInitializedException {
    if(exnMbm != Integer.MIN_VALUE){
      return exnMbm;
    }
    throw new FieldNotInitializedException("ExnMbm");
  }
  
  // 'Mbs' field of the bean
  public void setExnMbs(int newExnMbs) {
    // Passing Integer.MIN_VALUE clears the field, as with ExnMbm.
    exnMbs = newExnMbs;
  }

  public int getExnMbs() throws FieldNotInitializedException {
    if(exnMbs != Integer.MIN_VALUE){
      return exnMbs;
    }
    throw new FieldNotInitializedException("ExnMbs");
  }

  protected void setMbs(int newExnMbs) {
    exnMbs = newExnMbs;
  }

  public int getMbs() throws FieldNotInitializedException {
    if(exnMbs != Integer.MIN_VALUE){
      return exnMbs;
    }
    throw new FieldNotInitializedException("ExnMbs");
  }
  
  // Classic getter / setter    
  
  public Date getExnLastTriggered() throws FieldNotInitializedException {
    if(exnLastTriggered != null){
      return exnLastTriggered;
    }
    throw new FieldNotInitializedException("ExnLastTriggered");
  }
  
  /**
   * Keeps the given Date reference; passing null clears the field, and it is saved as null.
   */
  public void setExnLastTriggered(Date newExnLastTriggered) {
    exnLastTriggered = newExnLastTriggered;
  }
  
  
  /**
   * set the external Symphony synchronization identifier
  * @param newExnSynID the new synchronization identifier
  */
  public void setExnSynID(String newExnSynID) {
    if((newExnSynID == null)||("".equals(newExnSynID.trim()))) {
      exnSynID = null;
    } 
    else {
      exnSynID = newExnSynID.trim();
    }
  }
  
  /**
  * Returns the external Symphony synchronization identifier
  * @return the synchronization identifier
  * @exception FieldNotInitializedException if the field is not initialized
  */
  public String getExnSynID() throws FieldNotInitializedException {
    // Besides throwing, this resets a loaded "" to null, so a later saveStandards writes null for
    // ExnSynID rather than passing "" to formatToSQL.
    if((exnSynID == null)||("".equals(exnSynID))){
      exnSynID = null;
      throw new FieldNotInitializedException("ExnSynID");
    }
    return  exnSynID;
  }
  
  /**
  * set the notification type
  * @param newExnType the new notification type
  */
  public void setExnType(int newExnType) {
    // Accepts any int, whether or not it matches a NOTIF_TYPE_* constant; Integer.MIN_VALUE clears
    // the field.
    exnType = newExnType;
  }
  
  /**
  * Returns the notification type
  * @return the notification type
  * @exception FieldNotInitializedException if the field is not initialized
  */
  public int getExnType() throws FieldNotInitializedException {
    // The marker check means a NULL ExnType column surfaces as FieldNotInitializedException rather
    // than 0.
    if(exnType != Integer.MIN_VALUE){
      return exnType;
    }
    throw new FieldNotInitializedException("ExnType");
  }
  
  /**
   * set the external URL
  * @param newExnURL the new external URL
  */
    public void setExnURL(String newExnURL) {
      if((newExnURL == null)||("".equals(newExnURL.trim()))) {
        exnURL = null;
      } 
      else {
        exnURL = newExnURL.trim();
      }
    }
    
    /**
    * Returns the external URL
    * @return the external URL
    * @exception FieldNotInitializedException if the field is not initialized
    */
    public String getExnURL() throws FieldNotInitializedException {
      // A loaded all-blank URL is reset to null here as well, which changes what saveStandards
      // writes afterwards.
      if((exnURL == null)||("".equals(exnURL))){
        exnURL = null;
        throw new FieldNotInitializedException("ExnURL");
      }
      return  exnURL;
    }
    
    /**
     * Accepts any int; Integer.MIN_VALUE clears the field.
     */
    public void setExnSubscr(int newExnSubscr) {
      exnSubscr = newExnSubscr;
    }
    
    public int getExnSubscr() throws FieldNotInitializedException {
      if(exnSubscr != Integer.MIN_VALUE){
        return exnSubscr;
      }
      throw new FieldNotInitializedException("ExnSubscr");
    }
    
    /**
     * set the activity identifier
    * @param newExnActID the new activity identifier
    */
      public void setExnActID(String newExnActID) {
        if((newExnActID == null)||("".equals(newExnActID.trim()))) {
          exnActID = null;
        } 
        else {
          exnActID = newExnActID.trim();
        }
      }
      
      /**
      * Returns the activity identifier
      * @return the activity identifier
      * @exception FieldNotInitializedException if the field is not initialized
      */
      public String getExnActID() throws FieldNotInitializedException {
        // Same reset: an empty activity ID loaded from the database becomes null once this getter
        // has been called.
        if((exnActID == null)||("".equals(exnActID))){
          exnActID = null;
          throw new FieldNotInitializedException("ExnActID");
        }
        return  exnActID;
      }
     
      /**
       * Accepts any int, whether or not it matches an OBJECT_TYPE_* constant; Integer.MIN_VALUE
       * clears the field.
       */
      public void setExnObjectType(int newExnObjectType) {
        exnObjectType = newExnObjectType;
      }
      
      public int getExnObjectType() throws FieldNotInitializedException {
        if(exnObjectType != Integer.MIN_VALUE){
          return exnObjectType;
        }
        throw new FieldNotInitializedException("ExnObjectType");
      }
  
}
