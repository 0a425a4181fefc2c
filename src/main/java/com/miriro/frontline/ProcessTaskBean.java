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

/** The <code>ProcessTaskBean</code> class.<br><br>
 * This class is a subclass of <code>BasicBean</code> and is the main interface for the <code>ProcessTask</code> table,
 * a list of <code>ProcessTaskBean</code>s can be loaded by using the static method <code>list(FlContext)</code>.<br>
 * From a <code>ResultSet</code>, it will build an attribute per column in the <code>ProcessTask</code> table.
 */
public class ProcessTaskBean extends BasicBean implements FrontlineLoadable {

  private static final Log logger = LogFactory.getLog(ProcessTaskBean.class);
  private static final long serialVersionUID = 2012L;
  private String     ptaID              = null;
  private String     ptaProcessID       = null;
  private String     ptaIntAtvID        = null;
  /**
   * Integer.MIN_VALUE marks an int column as unset. It is what a SQL NULL reads back as, it is
   * written back as NULL, and the getter throws on it. A real value of Integer.MIN_VALUE therefore
   * cannot be stored. ptaMbm and ptaMbs follow the same rule.
   */
  private int        ptaPeriod          = Integer.MIN_VALUE;
  private String     ptaIntSubject      = null;
  private Date       ptaIntTimeBeg      = null;
  private Date       ptaIntTimeEnd      = null;
  private Vector     ptaRefDocID        = null;
  private String     ptaActorRule       = null;
  private String     ptaActorRuleField  = null;
  private String     ptaActorRuleActID  = null;
  private String     ptaIntNote         = null;
  private String     ptaOther           = null;
  private String     ptaCreID           = null; // Record creator's login
  private String     ptaModID           = null; // Record modifier's login
  private Date       ptaCrDt            = null; // Record creation date
  private Date       ptaUpd             = null; // Record update date
  private int        ptaMbm             = Integer.MIN_VALUE;
  private int        ptaMbs             = Integer.MIN_VALUE;
  private String     ptaIntStiID        = null;
  private String     ptaIntDetails        = null;
  private Vector     ptaIntRefMsgID       = null;

  /**
   * Builds a new <code>ProcessTaskBean</code>.
   */
  public ProcessTaskBean() throws FrontlineException {
    super();
    // Every constructor sets the table name itself after super(). It has to stay equal to the
    // "ProcessTask" literal that the list methods pass.
    SQL_TABLE_NAME = "ProcessTask";
  } // ProcessTaskBean()

  /**
   * Builds a new <code>ProcessTaskBean</code> from a specific context.
   *
   * @param flContext
   */
  public ProcessTaskBean(FlContext flContext) throws FrontlineException {
    super();
    SQL_TABLE_NAME = "ProcessTask";
    context = flContext;
  } // ProcessTaskBean(FlContext)

  /**
   * Builds a new <code>ProcessTaskBean</code> from a session.
   *  
   * @param flSession
   */
  public ProcessTaskBean(HttpSession flSession) throws FrontlineException {
    super();
    SQL_TABLE_NAME = "ProcessTask";
    session = flSession;
    // The context is built from the session right away, so a bean made this way can be loaded or
    // saved without a separate context.
    initializeContext(session);
  } // ProcessTaskBean(HttpSession)
  
  /**
   * Builds a new <code>ProcessTaskBean</code>.<br>
   * It initializes itself with the data got from the database, using the id as a primary key.
   *
   * @param ptaID id to use as a primary key to get data
   * @param context <code>FlContext</code> for the current session
   *
   * @exception FrontlineException if an unexpected error occurs
   * @exception AccessDeniedException if the current context permissions are
   * too low to load the bean
   */
  public ProcessTaskBean(String ptaID, FlContext context) throws FrontlineException,
                                                                               AccessDeniedException {
    super();
    SQL_TABLE_NAME = "ProcessTask";
    this.context = context;
    try {
      populateFromID(ptaID);
    }
    catch (FrontlineException fe) {
      // Any FrontlineException from the load is replaced by a new one whose message carries the
      // requested id and the original message.
      throw new FrontlineException("[ProcessTaskBean.populateFromID()] unable to initialize bean with id = " + ptaID + " (" + fe.getMessage() + ")");
    }
  } // ProcessTaskBean(String, FlContext)

  /**
   * Builds a new <code>ProcessTaskBean</code> from a <code>session</code>.<br>
   * It initializes itself with the data got from the database, using the 
   * id  as a primary key.
   *
   * @param ptaID id to use as a primary key to get data
   * @param session to use for <code>FlContext</code>
   *
   * @exception FrontlineException if an unexpected error occurs
   * @exception AccessDeniedException if the current context permissions are
   * too low to load the bean
   */
  public ProcessTaskBean(String ptaID, HttpSession session) throws FrontlineException,
                                                                                 AccessDeniedException {
    super();
    SQL_TABLE_NAME = "ProcessTask";
    this.session = session;
    // The context is derived from the session before loading, because reading columns goes through
    // getContext().
    initializeContext(session);
    try {
      populateFromID(ptaID);
    }
    catch (FrontlineException fe) {
      throw new FrontlineException("[ProcessTaskBean.populateFromID()] unable to initialize bean with id = " + ptaID + " (" + fe.getMessage() + ")");
    }
  } // ProcessTaskBean(String, HttpSession)

  /**
   * Builds a new <code>ProcessTaskBean</code> from a <code>ResultSet</code>.
   *
   * @param rs <code>ResultSet</code> to use for building <code>ProcessTaskBean</code>
   * @param context application-wide <code>FlContext</code>
   *
   * @exception FrontlineException something went wrong within the framework
   */
  public ProcessTaskBean(ResultSet rs, FlContext context) throws FrontlineException,
                                                                              AccessDeniedException {
    super();
    SQL_TABLE_NAME = "ProcessTask";
    this.context = context;
    try {
      populateFromRS(rs);
    }
    catch (SQLException sqle) {
      // An SQLException during population is logged and rethrown as a FrontlineException, so no
      // partly filled bean reaches the caller.
      logger.error("Error populating from ResultSet ProcessTask ctor", sqle);
      throw new FrontlineException("[ProcessTaskBean.populateFromRS()] unable to initialize bean from ResultSet (" + sqle.getMessage() + ")");
    }
  } // ProcessTaskBean(ResultSet, FlContext)

  /**
   * Builds a new <code>ProcessTaskBean</code> from a <code>ResultSet</code>.
   *
   * @param rs <code>ResultSet</code> to use for building <code>ProcessTaskBean</code>
   * @param session to use for <code>FlContext</code>
   *
   * @exception FrontlineException something went wrong within the framework
   */
  public ProcessTaskBean(ResultSet rs, HttpSession session) throws FrontlineException,
                                                                              AccessDeniedException {
    super();
    SQL_TABLE_NAME = "ProcessTask";
    this.session = session;
    // Context first, for the same reason as above: column reading uses getContext().
    initializeContext(session);
    try {
      populateFromRS(rs);
    }
    catch (SQLException sqle) {
      // Same as the FlContext variant: an SQLException is logged and rethrown as a
      // FrontlineException.
      logger.error("Error populating from ResultSet ProcessTask ctor", sqle);
      throw new FrontlineException("[ProcessTaskBean.populateFromRS()] unable to initialize bean from ResultSet (" + sqle.getMessage() + ")");
    }
  } // ProcessTaskBean(ResultSet, HttpSession)

  /**
   * Gets the list of all the <code>ProcessTaskBean</code>s in the <code>ProcessTask</code> table
   * into a <code>Vector</code> of <code>ProcessTaskBean</code>s.<br>
   *
   * @param context JDBC context to use for this method
   * @exception SyntaxException if something went wrong at the SQL query building
   * step
   * @return a <code>Vector</code> of <code>ProcessTaskBeans</code>
   */
  public static Vector list(FlContext context) throws SyntaxException,
                                                      FrontlineException {
    // The cast is required. A bare null would match both the String[][] and the String[] overloads
    // and fail to compile as ambiguous.
    return list(context,
                "ProcessTask",
                (String[][]) null,
                null,
                0, 0,
                false);
  } // list(FlContext)

  /**
   * Gets the list of all <code>nbEntry</code> <code>ProcessTaskBean</code>s starting at <code>beginIndex</code>
   * in the <code>ProcessTask</code> table
   * into a <code>Vector</code> of <code>ProcessTaskBean</code>s.<br>
   *
   * @param context JDBC context to use for this method
   * @param beginIndex index to start counting from
   * @param nbEntry max number of entry to return (0 if no limit wanted)
   * @exception SyntaxException if something went wrong at the SQL query building
   * step
   * @return a <code>Vector</code> of <code>ProcessTaskBeans</code>
   */
  public static Vector list(FlContext context,
      int beginIndex,
      int nbEntry) throws SyntaxException,
      FrontlineException {
    // beginIndex and nbEntry are passed through unchanged. Passing 0 and 0, as the other overloads
    // do, means no paging limit.
    return list(context,
                "ProcessTask",
                (String[][]) null,
                null,
                beginIndex, nbEntry,
                false);
  } // list(FlContext, int, int)

  /**
   * Gets the list of all the <code>ProcessTaskBean</code>s in the <code>ProcessTask</code> table
   * that match the <code>query</code> into a <code>Vector</code> of
   * <code>ProcessTaskBean</code>s.<br>
   *
   * @param context JDBC context to use for this method
   * @param query a <code>String[][]</code> that will be used for the SQL query
   * @return a <code>Vector</code> of <code>ProcessTaskBeans</code>
   */
  public static Vector list(FlContext context, String[][] query) throws
      SyntaxException, FrontlineException {
    return list(context,
                "ProcessTask",
                query,
                null,
                0, 0,
                false);
  } // list(FlContext, String[][])

  /**
   * Gets the list of all the <code>ProcessTaskBean</code>s in the <code>ProcessTask</code> table
   * that match the <code>query</code> into a Vector of <code>ProcessTaskBean</code>s ordered by the fields listed
   * in orderBy String array.
   *
   * @param context JDBC context to use for this method
   * @param query a <code>String[][]</code> that will be used for
   * the SQL query
   * @param orderBy <code>String</code> array of
   * fields to order by result by
   * @return a <code>Vector</code> of <code>ProcessTaskBeans</code>
   */
  public static Vector list(FlContext context, String[][] query,
                            String[] orderBy) throws SyntaxException,
      FrontlineException {
    return list(context,
                "ProcessTask",
                query,
                orderBy,
                0, 0,
                false);
  } // list(FlContext, String[][], String[])

  /**
   * Gets the list of the <code>nbEntry</code> <code>ProcessTaskBean</code>s starting at <code>beginIndex</code>
   * in the <code>ProcessTask</code> table
   * that match the <code>query</code> into a Vector of <code>ProcessTaskBean</code>s ordered by the fields listed
   * in orderBy String array.
   *
   * @param context JDBC context to use for this method
   * @param query a <code>String[][]</code> that will be used for
   * the SQL query
   * @param orderBy <code>String</code> array of
   * fields to order by result by
   * @param beginIndex index to start counting from
   * @param nbEntry max number of entries to return (0 if no limit wanted)
   * @return a <code>Vector</code> of <code>ProcessTaskBeans</code>
   */
  public static Vector list(FlContext context, String[][] query,
                            String[] orderBy, int beginIndex, int nbEntry) throws
      SyntaxException, FrontlineException {
    return list(context,
                "ProcessTask",
                query,
                orderBy,
                beginIndex, nbEntry,
                false);
  } // list(FlContext, String[][], String[], int, int)

  /**
   * Gets the list of the <code>nbEntry</code> <code>ProcessTaskBean</code>s starting at <code>beginIndex</code>
   * in the <code>ProcessTask</code> table
   * that match the <code>query</code> into a Vector of <code>ProcessTaskBean</code>s ordered by the fields listed
   * in orderBy String array.
   *
   * @param context JDBC context to use for this method
   * @param query a <code>String[][]</code> that will be used for
   * the SQL query
   * @param orderBy <code>String</code> array of
   * fields to order by result by
   * @param beginIndex index to start counting from
   * @param nbEntry max number of entries to return (0 if no limit wanted)
   * @param andThenOr indicates the boolean operators to use between query comparison items
   * @return a <code>Vector</code> of <code>ProcessTaskBeans</code>
   */
  public static Vector list(FlContext context, String[][] query,
                            String[] orderBy, int beginIndex, int nbEntry,
                            boolean andThenOr) throws SyntaxException, FrontlineException {
    // andThenOr is the only setting that differs from the shorter overloads, which all pass false.
    return list(context,
                "ProcessTask",
                query,
                orderBy,
                beginIndex, nbEntry,
                andThenOr);
  } // list(FlContext, String[][], String[], int, int, boolean)

  /**
   * Gets the list of all the <code>ProcessTaskBean</code>s in the <code>ProcessTask</code> table
   * that match the <code>query</code> into a Vector of <code>ProcessTaskBean</code>s ordered by the fields listed
   * in orderBy String array.
   *
   * @param context JDBC context to use for this method
   * @param query a <code>String[][]</code> that will be used for
   * the SQL query
   * @param orderBy <code>String</code> array of
   * fields to order by result by
   * @param andThenOr indicates the boolean operators to use between query comparison items
   * @return a <code>Vector</code> of <code>ProcessTaskBeans</code>
   */
  public static Vector list(FlContext context, String[][] query,
                            String[] orderBy, boolean andThenOr) throws
      SyntaxException, FrontlineException {
    return list(context,
                "ProcessTask",
                query,
                orderBy,
                0, 0,
                andThenOr);
  } // list(FlContext, String[][], String[], boolean)

  /**
   * Gets the list of the <code>nbEntry</code> <code>ProcessTaskBean</code>s starting at <code>beginIndex</code>
   * in the <code>ProcessTask</code> table
   * that match the <code>query</code> into a Vector of <code>ProcessTaskBean</code>s
   *
   * @param context JDBC context to use for this method
   * @param query a <code>String[][]</code> that will be used for
   * the SQL query
   * @param beginIndex index to start counting from
   * @param nbEntry max number of entries to return (0 if no limit wanted)
   * @return a <code>Vector</code> of <code>ProcessTaskBeans</code>
   */
  public static Vector list(FlContext context, String[][] query,
                            int beginIndex, int nbEntry) throws SyntaxException,
      FrontlineException {
    return list(context,
                "ProcessTask",
                query,
                null,
                beginIndex, nbEntry,
                false);
  } // list(FlContext, String[][], int, int)

  /**
   * Gets the list of the <code>nbEntry</code> <code>ProcessTaskBean</code>s starting at <code>beginIndex</code>
   * in the <code>ProcessTask</code> table
   * that match the <code>query</code> into a Vector of <code>ProcessTaskBean</code>s
   *
   * @param context JDBC context to use for this method
   * @param query a <code>String[][]</code> that will be used for
   * the SQL query
   * @param beginIndex index to start counting from
   * @param nbEntry max number of entries to return (0 if no limit wanted)
   * @param andThenOr indicates the boolean operators to use between query comparison items
   * @return a <code>Vector</code> of <code>ProcessTaskBeans</code>
   */
  public static Vector list(FlContext context, String[][] query,
                            int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException,
      FrontlineException {
    return list(context,
                "ProcessTask",
                query,
                null,
                beginIndex, nbEntry,
                andThenOr);
  } // list(FlContext, String[][], int, int, boolean)

  /**
   * Gets the list of all the <code>ProcessTaskBean</code>s in the <code>ProcessTask</code> table
   * that match the <code>query</code> into a Vector of <code>ProcessTaskBean</code>s
   *
   * @param context JDBC context to use for this method
   * @param query a <code>String[][]</code> that will be used for
   * the SQL query
   * @param andThenOr indicates the boolean operators to use between query comparison items
   * @return a <code>Vector</code> of <code>ProcessTaskBeans</code>
   */
  public static Vector list(FlContext context, String[][] query,
                            boolean andThenOr) throws SyntaxException,
      FrontlineException {
    return list(context,
                "ProcessTask",
                query,
                null,
                0, 0,
                andThenOr);
  } // list(FlContext, String[][], boolean)

  /**
   * Gets the list of all the <code>ProcessTaskBean</code>s in the <code>ProcessTask</code> table
   * into a Vector of <code>ProcessTaskBean</code>s ordered by the fields listed
   * in orderBy String array.
   *
   * @param context JDBC context to use for this method
   * @param orderBy <code>String</code> array of
   * fields to order by result by
   * @return a <code>Vector</code> of <code>ProcessTaskBeans</code>
   */
  public static Vector list(FlContext context, String[] orderBy) throws
      SyntaxException, FrontlineException {
    return list(context,
                "ProcessTask",
                (String[][]) null,
                orderBy,
                0, 0,
                false);
  } // list(FlContext, String[])

  /**
   * Gets the list of the <code>nbEntry</code> <code>ProcessTaskBean</code>s starting at <code>beginIndex</code>
   * in the <code>ProcessTask</code> table
   * into a Vector of <code>ProcessTaskBean</code>s ordered by the fields listed
   * in orderBy String array.
   *
   * @param context JDBC context to use for this method
   * @param orderBy <code>String</code> array of
   * fields to order by result by
   * @param beginIndex index to start counting from
   * @param nbEntry max number of entries to return (0 if no limit wanted)
   * @return a <code>Vector</code> of <code>ProcessTaskBeans</code>
   */
  public static Vector list(FlContext context, String[] orderBy,
                            int beginIndex, int nbEntry) throws SyntaxException,
      FrontlineException {
    return list(context,
                "ProcessTask",
                (String[][]) null,
                orderBy,
                beginIndex, nbEntry,
                false);
  } // list(FlContext, String[], int, int)

    /**
   * Gets the list of all the <code>ProcessTaskBean</code>s in the <code>ProcessTask</code>
   * into a Vector of <code>ProcessTaskBean</code>s.
   *
   * @param session to derive <code>FlContext</code> to use for this method
   *
   * @return a <code>Vector</code> of <code>ProcessTaskBean</code>s
   */
  public static Vector list(HttpSession session) throws SyntaxException,
      FrontlineException {
    // Same delegation as the FlContext variants, but the context comes from the session. The
    // (String[][]) cast is needed here for the same overload reason.
    return list(session, "ProcessTask", (String[][]) null, null, 0, 0, false);
  } // list(HttpSession)

  /**
   * Gets the list of the <code>nbEntry</code> <code>ProcessTaskBean</code>s starting at <code>beginIndex</code>
   * in the <code>ProcessTask</code> table
   * into a Vector of <code>ProcessTaskBean</code>s
   *
   * @param session to derive <code>FlContext</code> to use for this method
   * @param beginIndex index to start counting from
   * @param nbEntry max number of entry to return (0 if no limit wanted)
   *
   * @return a <code>Vector</code> of <code>ProcessTaskBean</code>s
   */
  public static Vector list(HttpSession session, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    return list(session, "ProcessTask", (String[][]) null, null, beginIndex, nbEntry, false);
  } // list(HttpSession, int, int)

  /**
   * Gets the list of the <code>ProcessTaskBean</code>s in the <code>ProcessTask</code>
   * that match the <code>query</code> into a Vector of <code>ProcessTaskBean</code>s.<br>
   *
   * @param session to derive <code>FlContext</code> to use for this method
   * @param query a <code>String[][]</code> that will be used for the SQL query
   *
   * @return a <code>Vector</code> of <code>ProcessTaskBean</code>s
   */
  public static Vector list(HttpSession session, String[][] query) throws SyntaxException, FrontlineException {
    return list(session, "ProcessTask", query, null, 0, 0, false);
  } // list(HttpSession, String[][])

  /**
   * Gets the list of the <code>ProcessTaskBean</code>s in the <code>ProcessTask</code>
   * that match the <code>query</code> into a Vector of <code>ProcessTaskBean</code>s ordered by the fields listed
   * in orderBy String array.
   *
   * @param session to derive <code>FlContext</code> to use for this method
   * @param query a <code>String[][]</code> that will be used for
   * the SQL query
   * @param orderBy <code>String</code> array of
   * fields to order by result by
   *
   * @return a <code>Vector</code> of <code>ProcessTaskBeans</code>
   */
  public static Vector list(HttpSession session, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
    return list(session, "ProcessTask", query, orderBy, 0, 0, false);
  } // list(HttpSession, String[][], String[])

  /**
   * Gets the list of the <code>nbEntry</code> <code>ProcessTaskBean</code>s starting at <code>beginIndex</code>
   * in the <code>ProcessTask</code>
   * that match the <code>query</code> into a Vector of <code>ProcessTaskBean</code>s ordered by the fields listed
   * in orderBy String array.
   *
   * @param session to derive <code>FlContext</code> to use for this method
   * @param query a <code>String[][]</code> that will be used for
   * the SQL query
   * @param orderBy <code>String</code> array of
   * fields to order by result by
   * @param beginIndex index to start counting from
   * @param nbEntry max number of entries to return (0 if no limit wanted)
   *
   * @return a <code>Vector</code> of <code>ProcessTaskBeans</code>
   */
  public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    return list(session, "ProcessTask", query, orderBy, beginIndex, nbEntry, false);
  } // list(HttpSession, String[][], String[], int, int)

  /**
   * Gets the list of the <code>nbEntry</code> <code>ProcessTaskBean</code>s starting at <code>beginIndex</code>
   * in the <code>ProcessTask</code> table
   * that match the <code>query</code> into a Vector of <code>ProcessTaskBean</code>s ordered by the fields listed
   * in orderBy String array.
   *
   * @param session to derive <code>FlContext</code> to use for this method
   * @param query a <code>String[][]</code> that will be used for
   * the SQL query
   * @param orderBy <code>String</code> array of
   * fields to order by result by
   * @param beginIndex index to start counting from
   * @param nbEntry max number of entries to return (0 if no limit wanted)
   * @param andThenOr indicates the boolean operators to use between query comparison items
   *
   * @return a <code>Vector</code> of <code>ProcessTaskBeans</code>
   */
  public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
    return list(session, "ProcessTask", query, orderBy, beginIndex, nbEntry, andThenOr);
  } // list(HttpSession, String[][], String[], int, int, boolean)

  /**
   * Gets the list of the <code>ProcessTaskBean</code>s in the <code>ProcessTask</code>
   * that match the <code>query</code> into a Vector of <code>ProcessTaskBean</code>s ordered by the fields listed
   * in orderBy String array.
   *
   * @param session to derive <code>FlContext</code> to use for this method
   * @param query a <code>String[][]</code> that will be used for
   * the SQL query
   * @param orderBy <code>String</code> array of
   * fields to order by result by
   * @param andThenOr indicates the boolean operators to use between query comparison items
   *
   * @return a <code>Vector</code> of <code>ProcessTaskBeans</code>
   */
  public static Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
    return list(session, "ProcessTask", query, orderBy, 0, 0, andThenOr);
  } // list(HttpSession, String[][], String[], boolean)

  /**
   * Gets the list of the <code>nbEntry</code> <code>ProcessTaskBean</code>s starting at <code>beginIndex</code>
   * in the <code>ProcessTask</code>
   * that match the <code>query</code> into a Vector of <code>ProcessTaskBean</code>s
   *
   * @param session to derive <code>FlContext</code> to use for this method
   * @param query a <code>String[][]</code> that will be used for
   * the SQL query
   * @param beginIndex index to start counting from
   * @param nbEntry max number of entries to return (0 if no limit wanted)
   *
   * @return a <code>Vector</code> of <code>ProcessTaskBeans</code>
   */
  public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    return list(session, "ProcessTask", query, null, beginIndex, nbEntry, false);
  } // list(HttpSession, String[][], int, int)

  /**
   * Gets the list of the <code>nbEntry</code> <code>ProcessTaskBean</code>s starting at <code>beginIndex</code>
   * in the <code>ProcessTask</code>
   * that match the <code>query</code> into a Vector of <code>ProcessTaskBean</code>s
   *
   * @param session to derive <code>FlContext</code> to use for this method
   * @param query a <code>String[][]</code> that will be used for
   * the SQL query
   * @param beginIndex index to start counting from
   * @param nbEntry max number of entries to return (0 if no limit wanted)
   * @param andThenOr indicates the boolean operators to use between query comparison items
   *
   * @return a <code>Vector</code> of <code>ProcessTaskBeans</code>
   */
  public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
    return list(session, "ProcessTask", query, null, beginIndex, nbEntry, andThenOr);
  } // list(HttpSession, String[][], int, int, boolean)

  /**
   * Gets the list of the <code>ProcessTaskBeans</code> in the <code>ProcessTask</code>
   * that match the <code>query</code> into a Vector of <code>ProcessTaskBeans</code>
   *
   * @param session to derive <code>FlContext</code> to use for this method
   * @param query a <code>String[][]</code> that will be used for
   * the SQL query
   * @param andThenOr indicates the boolean operators to use between query comparison items
   *
   * @return a <code>Vector</code> of <code>ProcessTaskBeans</code>
   */
  public static Vector list(HttpSession session, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
    return list(session, "ProcessTask", query, null, 0, 0, andThenOr);
  } // list(HttpSession, String[][], boolean)

  /**
   * Gets the list of the <code>ProcessTaskBeans</code>s
   * in the <code>ProcessTask</code>
   * into a Vector of <code>ProcessTaskBeans</code> ordered by the fields listed
   * in orderBy String array.
   *
   * @param session to derive <code>FlContext</code> to use for this method
   * @param orderBy <code>String</code> array of
   * fields to order by result by
   *
   * @return a <code>Vector</code> of <code>ProcessTaskBeans</code>s
   */
  public static Vector list(HttpSession session, String[] orderBy) throws SyntaxException, FrontlineException {
    return list(session, "ProcessTask", (String[][]) null, orderBy, 0, 0, false);
  } // list(HttpSession, String[])

  /**
   * Gets the list of the <code>nbEntry</code> <code>ProcessTaskBeans</code>s starting at <code>beginIndex</code>
   * in the <code>ProcessTask</code>
   * into a Vector of <code>ProcessTaskBeans</code> ordered by the fields listed
   * in orderBy String array.
   *
   * @param session to derive <code>FlContext</code> to use for this method
   * @param orderBy <code>String</code> array of
   * fields to order by result by
   * @param beginIndex index to start counting from
   * @param nbEntry max number of entries to return (0 if no limit wanted)
   *
   * @return a <code>Vector</code> of <code>ProcessTaskBeans</code>
   */
  public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    return list(session, "ProcessTask", (String[][]) null, orderBy, beginIndex, nbEntry, false);
  } // list(HttpSession, String[], int, int)

  /**
   * Summary lists load only the columns named in fieldNames, not whole beans. Like list, the
   * overloads fill in null query and order, 0 and 0 for no paging, and false for andThenOr.
   */
  public static Vector listSummary(FlContext context, String[] fieldNames) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "ProcessTask", fieldNames, (String[][]) null, null, 0, 0, false);
  } // listSummary(FlContext, String[]) throws SyntaxException, FrontlineException

  public static Vector listSummary(FlContext context, String[] fieldNames, int beginIndex, int nbRecords) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "ProcessTask", fieldNames, (String[][]) null, null, beginIndex, nbRecords, false);
  } // listSummary(FlContext, String[], int, int) throws SyntaxException, FrontlineException

  public static Vector listSummary(FlContext context, String[] fieldNames, String[][] query) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "ProcessTask", fieldNames, query, null, 0, 0, false);
  } // listSummary(FlContext, String[], String[][]) throws SyntaxException, FrontlineException

  public static Vector listSummary(FlContext context, String[] fieldNames, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "ProcessTask", fieldNames, query, orderBy, 0, 0, false);
  } // listSummary(FlContext, String[], String[][], String[]) throws SyntaxException, FrontlineException

  public static Vector listSummary(FlContext context, String[] fieldNames, String[][] query, String[] orderBy, int beginIndex, int nbRecords) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "ProcessTask", fieldNames, query, orderBy, beginIndex, nbRecords, false);
  } // listSummary(FlContext, String[], String[][], String[], int, int) throws SyntaxException, FrontlineException

  public static Vector listSummary(FlContext context, String[] fieldNames, String[][] query, String[] orderBy, int beginIndex, int nbRecords, boolean andThenOr) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "ProcessTask", fieldNames, query, orderBy, beginIndex, nbRecords, andThenOr);
  } // listSummary(FlContext, String[], String[][], String[], int, int, boolean) throws SyntaxException, FrontlineException

  public static Vector listSummary(FlContext context, String[] fieldNames, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "ProcessTask", fieldNames, query, orderBy, 0, 0, andThenOr);
  } // listSummary(FlContext, String[], String[][], String[], boolean) throws SyntaxException, FrontlineException

  public static Vector listSummary(FlContext context, String[] fieldNames, String[][] query, int beginIndex, int nbRecords) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "ProcessTask", fieldNames, query, null, beginIndex, nbRecords, false);
  } // listSummary(FlContext, String[], String[][], int, int) throws SyntaxException, FrontlineException

  public static Vector listSummary(FlContext context, String[] fieldNames, String[][] query, int beginIndex, int nbRecords, boolean andThenOr) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "ProcessTask", fieldNames, query, null, beginIndex, nbRecords, andThenOr);
  } // listSummary(FlContext, String[], String[][], int, int, boolean) throws SyntaxException, FrontlineException

  public static Vector listSummary(FlContext context, String[] fieldNames, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "ProcessTask", fieldNames, query, null, 0, 0, andThenOr);
  } // listSummary(FlContext, String[], String[][], boolean) throws SyntaxException, FrontlineException

  public static Vector listSummary(FlContext context, String[] fieldNames, String[] orderBy) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "ProcessTask", fieldNames, (String[][]) null, orderBy, 0, 0, false);
  } // listSummary(FlContext, String[], String[]) throws SyntaxException, FrontlineException

  public static Vector listSummary(FlContext context, String[] fieldNames, String[] orderBy, int beginIndex, int nbRecords) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "ProcessTask", fieldNames, (String[][]) null, orderBy, beginIndex, nbRecords, false);
  } // listSummary(FlContext, String[], String[], int, int) throws SyntaxException, FrontlineException

  /**
   * Session-based summary lists have the same defaults as the FlContext versions above.
   */
  public static Vector listSummary(HttpSession session, String[] fieldNames) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "ProcessTask", fieldNames, (String[][]) null, null, 0, 0, false);
  } // listSummary(HttpSession, String[]) throws SyntaxException, FrontlineException

  public static Vector listSummary(HttpSession session, String[] fieldNames, int beginIndex, int nbRecords) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "ProcessTask", fieldNames, (String[][]) null, null, beginIndex, nbRecords, false);
  } // listSummary(HttpSession, String[], int, int) throws SyntaxException, FrontlineException

  public static Vector listSummary(HttpSession session, String[] fieldNames, String[][] query) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "ProcessTask", fieldNames, query, null, 0, 0, false);
  } // listSummary(HttpSession, String[], String[][]) throws SyntaxException, FrontlineException

  public static Vector listSummary(HttpSession session, String[] fieldNames, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "ProcessTask", fieldNames, query, orderBy, 0, 0, false);
  } // listSummary(HttpSession, String[], String[][], String[]) throws SyntaxException, FrontlineException

  public static Vector listSummary(HttpSession session, String[] fieldNames, String[][] query, String[] orderBy, int beginIndex, int nbRecords) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "ProcessTask", fieldNames, query, orderBy, beginIndex, nbRecords, false);
  } // listSummary(HttpSession, String[], String[][], String[], int, int) throws SyntaxException, FrontlineException

  public static Vector listSummary(HttpSession session, String[] fieldNames, String[][] query, String[] orderBy, int beginIndex, int nbRecords, boolean andThenOr) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "ProcessTask", fieldNames, query, orderBy, beginIndex, nbRecords, andThenOr);
  } // listSummary(HttpSession, String[], String[][], String[], int, int, boolean) throws SyntaxException, FrontlineException

  public static Vector listSummary(HttpSession session, String[] fieldNames, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "ProcessTask", fieldNames, query, orderBy, 0, 0, andThenOr);
  } // listSummary(HttpSession, String[], String[][], String[], boolean) throws SyntaxException, FrontlineException

  public static Vector listSummary(HttpSession session, String[] fieldNames, String[][] query, int beginIndex, int nbRecords) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "ProcessTask", fieldNames, query, null, beginIndex, nbRecords, false);
  } // listSummary(HttpSession, String[], String[][], int, int) throws SyntaxException, FrontlineException

  public static Vector listSummary(HttpSession session, String[] fieldNames, String[][] query, int beginIndex, int nbRecords, boolean andThenOr) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "ProcessTask", fieldNames, query, null, beginIndex, nbRecords, andThenOr);
  } // listSummary(HttpSession, String[], String[][], int, int, boolean) throws SyntaxException, FrontlineException

  public static Vector listSummary(HttpSession session, String[] fieldNames, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "ProcessTask", fieldNames, query, null, 0, 0, andThenOr);
  } // listSummary(HttpSession, String[], String[][], boolean) throws SyntaxException, FrontlineException

  public static Vector listSummary(HttpSession session, String[] fieldNames, String[] orderBy) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "ProcessTask", fieldNames, (String[][]) null, orderBy, 0, 0, false);
  } // listSummary(HttpSession, String[], String[]) throws SyntaxException, FrontlineException

  public static Vector listSummary(HttpSession session, String[] fieldNames, String[] orderBy, int beginIndex, int nbRecords) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "ProcessTask", fieldNames, (String[][]) null, orderBy, beginIndex, nbRecords, false);
  } // listSummary(HttpSession, String[], String[], int, int) throws SyntaxException, FrontlineException

  /********************
   * Internal methods *
   ********************/

  @Override
  protected void preLoad() throws FrontlineException {
    // Do nothing
  } // preLoad()

  @Override
  protected void postLoad() throws FrontlineException {
    // Do nothing
  } // postLoad()

  @Override
  protected void preSave() throws FrontlineException {
    // Do nothing
  } // preSave()

  @Override
  protected void postSave() throws FrontlineException {
    // Do nothing
  } // postSave()

  @Override
  protected void preDelete() throws FrontlineException {
    // Do nothing
  } // preDelete()

  @Override
  protected void postDelete() throws FrontlineException {
    // Do nothing
  } // postDelete()

  @Override
  public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException {
    // Parameter names are copied into a Vector so that each field can be tested with contains().
    Enumeration names = request.getParameterNames();
    String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
    //
    // No '$$multivalSeparator' given as a parameter - setting default
    //
    if (multivalSeparator == null) {
      multivalSeparator = "|";
    }
    
    // $$presentFields names the fields the form showed, joined with the same separator as
    // multivalue input. Only these names are cleared when their parameter is missing; every other
    // missing parameter leaves its field untouched.
    Vector presentFields = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);
    Vector attributeNames = new Vector();

    String param;
       
    while (names.hasMoreElements()) {
      attributeNames.addElement(names.nextElement());
    } // while (names.hasMoreElements())
    
    // A request field goes through three cases, and this order keeps them apart. If the parameter
    // was sent, its trimmed value is stored, and a blank value becomes null. If it was not sent
    // but is named in $$presentFields, the field is cleared. If it was neither sent nor listed,
    // the field keeps its current value. The middle case lets a form clear a field whose input
    // sends nothing when left empty; without it, an omitted parameter could never erase a stored
    // value.
    if (attributeNames.contains("PtaProcessID")) {
      param = Utils.translateParam(context, request.getParameter("PtaProcessID")).trim();
      ptaProcessID = param.equals("") ? null : param;
    }
    else if (presentFields.contains("PtaProcessID")) {
      ptaProcessID = null;
    }
    if (attributeNames.contains("PtaIntAtvID")) {
      param = Utils.translateParam(context, request.getParameter("PtaIntAtvID")).trim();
      ptaIntAtvID = param.equals("") ? null : param;
    }
    else if (presentFields.contains("PtaIntAtvID")) {
      ptaIntAtvID = null;
    }
    if (attributeNames.contains("PtaPeriod")) {
      param = Utils.translateParam(context, request.getParameter("PtaPeriod")).trim();
      try {
        // A blank entry clears the period to the unset marker. If the parsed Number has a
        // fractional part, intValue() drops it. A value that cannot be parsed aborts the whole
        // request population with a FrontlineException, and fields handled before this one keep
        // their new values.
        ptaPeriod = param.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue();
      }
      catch (ParseException pe) {
        throw new FrontlineException("Cannot parse ptaPeriod field value as a Number");
      }
    }
    else if (presentFields.contains("PtaPeriod")) {
      ptaPeriod = Integer.MIN_VALUE;
    }
    if (attributeNames.contains("PtaIntSubject")) {
      param = Utils.translateParam(context, request.getParameter("PtaIntSubject")).trim();
      ptaIntSubject = param.equals("") ? null : param;
    }
    else if (presentFields.contains("PtaIntSubject")) {
      ptaIntSubject = null;
    }
    if (attributeNames.contains("PtaIntTimeBeg")) {
      param = Utils.translateParam(context, request.getParameter("PtaIntTimeBeg")).trim();
      try {
        // A blank entry gives null. Text that cannot be parsed as a date raises a
        // FrontlineException, which stops processing of the fields that come after this one.
        ptaIntTimeBeg = param.equals("") ? null : Utils.formatDateFromWeb(session, param);
      }
      catch (DateParseException dpe) {
        throw new FrontlineException("Cannot parse ptaIntTimeBeg field value as a Date");
      }
    }
    else if (presentFields.contains("PtaIntTimeBeg")) {
      ptaIntTimeBeg = null;
    }
    if (attributeNames.contains("PtaIntTimeEnd")) {
      param = Utils.translateParam(context, request.getParameter("PtaIntTimeEnd")).trim();
      try {
        ptaIntTimeEnd = param.equals("") ? null : Utils.formatDateFromWeb(session, param);
      }
      catch (DateParseException dpe) {
        throw new FrontlineException("Cannot parse ptaIntTimeEnd field value as a Date");
      }
    }
    else if (presentFields.contains("PtaIntTimeEnd")) {
      ptaIntTimeEnd = null;
    }
    if (attributeNames.contains("PtaRefDocID")) {
      // getParameterValues returns every value sent under this name, in request order.
      String[] params = Utils.translateParameterValues(context, request.getParameterValues("PtaRefDocID"));
      Vector newValues = new Vector();
      for (int i=0; i<params.length; i++) {
        // Each value is trimmed before splitting, so only outer whitespace is removed.
        newValues.addElement(params[i].trim());
      } // for (i=0; i<params.length; i++)
      // Splitting happens only when exactly one value was sent. For example, "d1|d2||d3" becomes
      // d1, d2 and d3, because the empty piece is dropped below. When several values are sent for
      // the same name, each is kept whole and never split, even if it contains the separator.
      if (newValues.size() == 1) {
        newValues = Utils.explodeList((String)newValues.elementAt(0), multivalSeparator);
      }
      Vector values = new Vector();
      String strValue;
      for (int i=0; i<newValues.size(); i++) {
        strValue = (String)newValues.elementAt(i);
        // Null and empty pieces are dropped, so "a||b" keeps only a and b.
        if ((strValue != null) && !("".equals(strValue))) {
          values.addElement(strValue);
        }
      } // for (i=0; i<newValues.size(); i++)
      // A list that ends up empty is stored as null, never as an empty Vector. This matches
      // getPtaRefDocID, which treats both states as "not initialized".
      if (values.size() == 0) {
        ptaRefDocID = null;
      }
      else {
        ptaRefDocID = values;
      } // if (values.size() == 0)
    } // if (attributeNames.contains("PtaRefDocID"))
    else if (presentFields.contains("PtaRefDocID")) {
      ptaRefDocID = null;
    }
    if (attributeNames.contains("PtaActorRule")) {
      param = Utils.translateParam(context, request.getParameter("PtaActorRule")).trim();
      ptaActorRule = param.equals("") ? null : param;
    }
    else if (presentFields.contains("PtaActorRule")) {
      ptaActorRule = null;
    }
    if (attributeNames.contains("PtaActorRuleField")) {
      param = Utils.translateParam(context, request.getParameter("PtaActorRuleField")).trim();
      ptaActorRuleField = param.equals("") ? null : param;
    }
    else if (presentFields.contains("PtaActorRuleField")) {
      ptaActorRuleField = null;
    }
    if (attributeNames.contains("PtaActorRuleActID")) {
      param = Utils.translateParam(context, request.getParameter("PtaActorRuleActID")).trim();
      ptaActorRuleActID = param.equals("") ? null : param;
    }
    else if (presentFields.contains("PtaActorRuleActID")) {
      ptaActorRuleActID = null;
    }
    if (attributeNames.contains("PtaIntNote")) {
      param = Utils.translateParam(context, request.getParameter("PtaIntNote")).trim();
      ptaIntNote = param.equals("") ? null : param;
    }
    else if (presentFields.contains("PtaIntNote")) {
      ptaIntNote = null;
    }
    if (attributeNames.contains("PtaOther")) {
      param = Utils.translateParam(context, request.getParameter("PtaOther")).trim();
      ptaOther = param.equals("") ? null : param;
    }
    else if (presentFields.contains("PtaOther")) {
      ptaOther = null;
    }
    if (attributeNames.contains("PtaIntStiID")) {
      param = Utils.translateParam(context, request.getParameter("PtaIntStiID")).trim();
      ptaIntStiID = param.equals("") ? null : param;
    }
    else if (presentFields.contains("PtaIntStiID")) {
      ptaIntStiID = null;
    }
    if (attributeNames.contains("PtaIntDetails")) {
      param = Utils.translateParam(context, request.getParameter("PtaIntDetails")).trim();
      ptaIntDetails = param.equals("") ? null : param;
    }
    else if (presentFields.contains("PtaIntDetails")) {
      ptaIntDetails = null;
    }
    if (attributeNames.contains("PtaIntRefMsgID")) {
      String[] params = Utils.translateParameterValues(context, request.getParameterValues("PtaIntRefMsgID"));
      Vector newValues = new Vector();
      for (int i=0; i<params.length; i++) {
        newValues.addElement(params[i].trim());
      } // for (i=0; i<params.length; i++)
      // Same rule as for PtaRefDocID: a single submitted value is split on the separator, and
      // several submitted values are kept as they are.
      if (newValues.size() == 1) {
        newValues = Utils.explodeList((String)newValues.elementAt(0), multivalSeparator);
      }
      Vector values = new Vector();
      String strValue;
      for (int i=0; i<newValues.size(); i++) {
        strValue = (String)newValues.elementAt(i);
        if ((strValue != null) && !("".equals(strValue))) {
          values.addElement(strValue);
        }
      } // for (i=0; i<newValues.size(); i++)
      // An empty result is stored as null, in line with the getter.
      if (values.size() == 0) {
        ptaIntRefMsgID = null;
      }
      else {
        ptaIntRefMsgID = values;
      } // if (values.size() == 0)
    } // if (attributeNames.contains("PtaIntRefMsgID"))
    else if (presentFields.contains("PtaIntRefMsgID")) {
      ptaIntRefMsgID = null;
    }
  } // populateStandardsFromRequest(HttpServletRequest)

  @Override
  public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException {
    // The data dictionary supplies the field definitions that dbGetMultival needs for the two
    // multivalue fields.
    DataDictionary dico = getContext().getDataDictionary();
    
    ptaID = rs.getString("PtaID");
    ptaID = ptaID == null ? null : ptaID.trim();
    ptaProcessID = rs.getString("PtaProcessID");
    ptaProcessID = ptaProcessID == null ? null : ptaProcessID.trim();
    ptaIntAtvID = rs.getString("PtaIntAtvID");
    ptaIntAtvID = ptaIntAtvID == null ? null : ptaIntAtvID.trim();
    // getInt returns 0 for SQL NULL, so wasNull() has to be checked right after it, before any
    // other column is read. Only then can NULL be told apart from a stored 0.
    ptaPeriod = rs.getInt("PtaPeriod");
    // NULL maps to the unset marker so that saving writes NULL back instead of 0.
    if (rs.wasNull()) ptaPeriod = Integer.MIN_VALUE;
    ptaIntSubject = rs.getString("PtaIntSubject");
    ptaIntSubject = ptaIntSubject == null ? null : ptaIntSubject.trim();
    ptaIntTimeBeg = rs.getTimestamp("PtaIntTimeBeg");
    ptaIntTimeEnd = rs.getTimestamp("PtaIntTimeEnd");
    try {
      // A multivalue field is not a column of this row. It is fetched separately, keyed by the
      // PtaID value read from the result set, so PtaID must be among the selected columns.
      ptaRefDocID = this.dbGetMultival(dico.getFieldByName("PtaRefDocID"), rs.getString("PtaID"));
    }
    catch (FrontlineException fe) {
      // Lookup failures are rethrown as FrontlineException with the field name added to the
      // message. Other exceptions are wrapped too, so callers only ever see FrontlineException or
      // SQLException.
      throw new FrontlineException("[ProcessTaskBean.populateFromRS()] unable to retrieve multival value for field PtaRefDocID (" + fe.getMessage() + ")");
    }
    catch (Exception e) {
      throw new FrontlineException("[ProcessTaskBean.populateFromRS()] unknown exception on retrieving field PtaRefDocID (" + e.getClass().getName() + " : " + e.getMessage() + ")");
    }
    ptaActorRule = rs.getString("PtaActorRule");
    ptaActorRule = ptaActorRule == null ? null : ptaActorRule.trim();
    ptaActorRuleField = rs.getString("PtaActorRuleField");
    ptaActorRuleField = ptaActorRuleField == null ? null : ptaActorRuleField.trim();
    ptaActorRuleActID = rs.getString("PtaActorRuleActID");
    ptaActorRuleActID = ptaActorRuleActID == null ? null : ptaActorRuleActID.trim();
    ptaIntNote = rs.getString("PtaIntNote");
    ptaIntNote = ptaIntNote == null ? null : ptaIntNote.trim();
    ptaOther = rs.getString("PtaOther");
    ptaOther = ptaOther == null ? null : ptaOther.trim();
    ptaCreID = rs.getString("PtaCreID");
    ptaCreID = ptaCreID == null ? null : ptaCreID.trim();
    ptaModID = rs.getString("PtaModID");
    ptaModID = ptaModID == null ? null : ptaModID.trim();
    // Timestamps are stored as read. A NULL column gives null, which the date getters report as
    // not initialized.
    ptaCrDt = rs.getTimestamp("PtaCrDt");
    ptaUpd = rs.getTimestamp("PtaUpd");
    // Same NULL handling as PtaPeriod. The wasNull() check must stay directly after each getInt.
    ptaMbm = rs.getInt("PtaMbm");
    if (rs.wasNull()) ptaMbm = Integer.MIN_VALUE;
    ptaMbs = rs.getInt("PtaMbs");
    if (rs.wasNull()) ptaMbs = Integer.MIN_VALUE;
    ptaIntStiID = rs.getString("PtaIntStiID");
    ptaIntStiID = ptaIntStiID == null ? null : ptaIntStiID.trim();
    ptaIntDetails = rs.getString("PtaIntDetails");
    ptaIntDetails = ptaIntDetails == null ? null : ptaIntDetails.trim();
    try {
      // Loaded the same way as PtaRefDocID, through a separate lookup keyed by PtaID.
      ptaIntRefMsgID = this.dbGetMultival(dico.getFieldByName("PtaIntRefMsgID"), rs.getString("PtaID"));
    }
    catch (FrontlineException fe) {
      throw new FrontlineException("[ProcessTaskBean.populateFromRS()] unable to retrieve multival value for field PtaIntRefMsgID (" + fe.getMessage() + ")");
    }
    catch (Exception e) {
      throw new FrontlineException("[ProcessTaskBean.populateFromRS()] unknown exception on retrieving field PtaIntRefMsgID (" + e.getClass().getName() + " : " + e.getMessage() + ")");
    }
  } // populateStandardsFromRS(ResultSet)

  @Override
  protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException {
    getContext().getDataDictionary();

    //
    // Fill columnName and columnValue with data
    //

    columnNames.addElement("PtaProcessID");
    if (ptaProcessID == null) {
      // The text "null" is added as the SQL keyword, unquoted, so the column is written as NULL.
      columnValues.addElement("null");
    } // if (ptaProcessID == null)
    else {
      // formatToSQL turns the value into the literal text that is put into the statement.
      columnValues.addElement(Utils.formatToSQL(context, ptaProcessID));
    } // if (ptaProcessID == null) else
           
    columnNames.addElement("PtaIntAtvID");
    if (ptaIntAtvID == null) {
      columnValues.addElement("null");
    } // if (ptaIntAtvID == null)
    else {
      columnValues.addElement(Utils.formatToSQL(context, ptaIntAtvID));
    } // if (ptaIntAtvID == null) else
           
    columnNames.addElement("PtaPeriod");
    // The unset marker is written as NULL. Calling setPtaPeriod(Integer.MIN_VALUE) is therefore
    // how the column gets cleared.
    if (ptaPeriod == Integer.MIN_VALUE) {
      columnValues.addElement("null");
    } // if (ptaPeriod == Integer.MIN_VALUE)
    else {
      // Numbers go in as plain digits with no quoting, for example 12 becomes "12".
      columnValues.addElement(String.valueOf(ptaPeriod));
    } // if (ptaPeriod == Integer.MIN_VALUE) else
           
    columnNames.addElement("PtaIntSubject");
    if (ptaIntSubject == null) {
      columnValues.addElement("null");
    } // if (ptaIntSubject == null)
    else {
      columnValues.addElement(Utils.formatToSQL(context, ptaIntSubject));
    } // if (ptaIntSubject == null) else
           
    columnNames.addElement("PtaIntTimeBeg");
    if (ptaIntTimeBeg == null) {
      columnValues.addElement("null");
    } // if (ptaIntTimeBeg == null)
    else {
      columnValues.addElement(Utils.formatToSQL(context, ptaIntTimeBeg));
    } // if (ptaIntTimeBeg == null) else
           
    columnNames.addElement("PtaIntTimeEnd");
    if (ptaIntTimeEnd == null) {
      columnValues.addElement("null");
    } // if (ptaIntTimeEnd == null)
    else {
      columnValues.addElement(Utils.formatToSQL(context, ptaIntTimeEnd));
    } // if (ptaIntTimeEnd == null) else
           
    columnNames.addElement("PtaActorRule");
    if (ptaActorRule == null) {
      columnValues.addElement("null");
    } // if (ptaActorRule == null)
    else {
      columnValues.addElement(Utils.formatToSQL(context, ptaActorRule));
    } // if (ptaActorRule == null) else
           
    columnNames.addElement("PtaActorRuleField");
    if (ptaActorRuleField == null) {
      columnValues.addElement("null");
    } // if (ptaActorRuleField == null)
    else {
      columnValues.addElement(Utils.formatToSQL(context, ptaActorRuleField));
    } // if (ptaActorRuleField == null) else
           
    columnNames.addElement("PtaActorRuleActID");
    if (ptaActorRuleActID == null) {
      columnValues.addElement("null");
    } // if (ptaActorRuleActID == null)
    else {
      columnValues.addElement(Utils.formatToSQL(context, ptaActorRuleActID));
    } // if (ptaActorRuleActID == null) else
           
    columnNames.addElement("PtaIntNote");
    if (ptaIntNote == null) {
      columnValues.addElement("null");
    } // if (ptaIntNote == null)
    else {
      columnValues.addElement(Utils.formatToSQL(context, ptaIntNote));
    } // if (ptaIntNote == null) else
           
    columnNames.addElement("PtaOther");
    if (ptaOther == null) {
      columnValues.addElement("null");
    } // if (ptaOther == null)
    else {
      columnValues.addElement(Utils.formatToSQL(context, ptaOther));
    } // if (ptaOther == null) else
           
    columnNames.addElement("PtaMbm");
    // Same marker-to-NULL rule as PtaPeriod.
    if (ptaMbm == Integer.MIN_VALUE) {
      columnValues.addElement("null");
    } // if (ptaMbm == Integer.MIN_VALUE)
    else {
      columnValues.addElement(String.valueOf(ptaMbm));
    } // if (ptaMbm == Integer.MIN_VALUE) else
           
    columnNames.addElement("PtaMbs");
    if (ptaMbs == Integer.MIN_VALUE) {
      columnValues.addElement("null");
    } // if (ptaMbs == Integer.MIN_VALUE)
    else {
      columnValues.addElement(String.valueOf(ptaMbs));
    } // if (ptaMbs == Integer.MIN_VALUE) else
           
    columnNames.addElement("PtaIntStiID");
    if (ptaIntStiID == null) {
      columnValues.addElement("null");
    } // if (ptaIntStiID == null)
    else {
      columnValues.addElement(Utils.formatToSQL(context, ptaIntStiID));
    } // if (ptaIntStiID == null) else
           
    columnNames.addElement("PtaIntDetails");
    if (ptaIntDetails == null) {
      columnValues.addElement("null");
    } // if (ptaIntDetails == null)
    else {
      columnValues.addElement(Utils.formatToSQL(context, ptaIntDetails));
    } // if (ptaIntDetails == null) else
  } // saveStandards(Vector, Vector)

  //
  // Getters and setters
  //

  public void setPtaID(String newPtaID) {
    // Setters trim the value, and a null or blank value becomes null. Stored strings are therefore
    // never blank and never padded.
    if ((newPtaID == null) || ("".equals(newPtaID.trim()))) ptaID = null;
    else ptaID = newPtaID.trim();
  } // setPtaID(String)

  public String getPtaID() throws FieldNotInitializedException {
    // An empty string counts as unset and is reset to null before the exception is thrown, so this
    // getter can change the field.
    if ((ptaID == null) || ("".equals(ptaID))) {
      ptaID = null;
      throw new FieldNotInitializedException("PtaID");
    }
    return ptaID;
  } // getPtaID()

  /**
   * setID and getID act on the same ptaID field as setPtaID and getPtaID, so they are
   * interchangeable.
   */
  @Override
  public void setID(String newPtaID) {
    if ((newPtaID == null) || ("".equals(newPtaID.trim()))) ptaID = null;
    else ptaID = newPtaID.trim();
  } // setID(String)

  @Override
  public String getID() throws FieldNotInitializedException {
    if ((ptaID == null) || ("".equals(ptaID))) {
      ptaID = null;
      throw new FieldNotInitializedException("PtaID");
    }
    return ptaID;
  } // getID()

  public void setPtaProcessID(String newPtaProcessID) {
    if ((newPtaProcessID == null) || ("".equals(newPtaProcessID.trim()))) ptaProcessID = null;
    else ptaProcessID = newPtaProcessID.trim();
  } // setPtaProcessID(String)

  public String getPtaProcessID() throws FieldNotInitializedException {
    if ((ptaProcessID == null) || ("".equals(ptaProcessID))) {
      ptaProcessID = null;
      throw new FieldNotInitializedException("PtaProcessID");
    }
    return ptaProcessID;
  } // getPtaProcessID()

  public void setPtaIntAtvID(String newPtaIntAtvID) {
    if ((newPtaIntAtvID == null) || ("".equals(newPtaIntAtvID.trim()))) ptaIntAtvID = null;
    else ptaIntAtvID = newPtaIntAtvID.trim();
  } // setPtaIntAtvID(String)

  public String getPtaIntAtvID() throws FieldNotInitializedException {
    if ((ptaIntAtvID == null) || ("".equals(ptaIntAtvID))) {
      ptaIntAtvID = null;
      throw new FieldNotInitializedException("PtaIntAtvID");
    }
    return ptaIntAtvID;
  } // getPtaIntAtvID()

  /**
   * No check is made here. Passing Integer.MIN_VALUE marks the period as unset.
   */
  public void setPtaPeriod(int newPtaPeriod) {
    ptaPeriod = newPtaPeriod;
  } // setPtaPeriod(int)

  /**
   * Throws on the unset marker instead of returning it, so callers cannot read a missing period as
   * a number.
   */
  public int getPtaPeriod() throws FieldNotInitializedException {
    if (ptaPeriod == Integer.MIN_VALUE) {
      throw new FieldNotInitializedException("PtaPeriod");
    }
    return ptaPeriod;
  } // getPtaPeriod()

  public void setPtaIntSubject(String newPtaIntSubject) {
    if ((newPtaIntSubject == null) || ("".equals(newPtaIntSubject.trim()))) ptaIntSubject = null;
    else ptaIntSubject = newPtaIntSubject.trim();
  } // setPtaIntSubject(String)

  public String getPtaIntSubject() throws FieldNotInitializedException {
    if ((ptaIntSubject == null) || ("".equals(ptaIntSubject))) {
      ptaIntSubject = null;
      throw new FieldNotInitializedException("PtaIntSubject");
    }
    return ptaIntSubject;
  } // getPtaIntSubject()

  /**
   * Dates are stored as given, with no copy. Null means unset.
   */
  public void setPtaIntTimeBeg(Date newPtaIntTimeBeg) {
    ptaIntTimeBeg = newPtaIntTimeBeg;
  } // setPtaIntTimeBeg(Date)

  public Date getPtaIntTimeBeg() throws FieldNotInitializedException {
    if (ptaIntTimeBeg == null) {
      throw new FieldNotInitializedException("PtaIntTimeBeg");
    }
    return ptaIntTimeBeg;
  } // getPtaIntTimeBeg()

  public void setPtaIntTimeEnd(Date newPtaIntTimeEnd) {
    ptaIntTimeEnd = newPtaIntTimeEnd;
  } // setPtaIntTimeEnd(Date)

  public Date getPtaIntTimeEnd() throws FieldNotInitializedException {
    if (ptaIntTimeEnd == null) {
      throw new FieldNotInitializedException("PtaIntTimeEnd");
    }
    return ptaIntTimeEnd;
  } // getPtaIntTimeEnd()

  /**
   * A null argument clears the field. Otherwise a new Vector is built, so later changes to the
   * caller's Vector do not reach the bean.
   */
  public void setPtaRefDocID(Vector newPtaRefDocID) {
    if (newPtaRefDocID == null) {
      ptaRefDocID = null;
    }
    else {
      Vector values = new Vector();
      String strValue;
      for (int i=0; i<newPtaRefDocID.size(); i++) {
        // Each element is cast to String, so a non-String element throws ClassCastException. Only
        // null and "" are dropped; values are not trimmed here, unlike request input.
        strValue = (String)newPtaRefDocID.elementAt(i);
        if ((strValue != null) && !("".equals(strValue)))  {
          values.addElement(newPtaRefDocID.elementAt(i));
        }
      } // for (i=0; i<newPtaRefDocID.size(); i++)
      // If no usable element remains, the field becomes null rather than an empty Vector.
      if (values.size() > 0) {
        ptaRefDocID = values;
      }
      else {
        ptaRefDocID = null;
      }
    } // if (newPtaRefDocID == null)
  } // setPtaRefDocID(Vector)

  public Vector getPtaRefDocID() throws FieldNotInitializedException {
    // An empty Vector is treated as unset and reset to null before the exception is thrown.
    if ((ptaRefDocID == null) || (ptaRefDocID.size() <= 0)) {
      ptaRefDocID = null;
      throw new FieldNotInitializedException("PtaRefDocID");
    }
    // The stored Vector itself is returned, so changing it changes this bean.
    return ptaRefDocID;
  } // getPtaRefDocID()

  public void setPtaActorRule(String newPtaActorRule) {
    if ((newPtaActorRule == null) || ("".equals(newPtaActorRule.trim()))) ptaActorRule = null;
    else ptaActorRule = newPtaActorRule.trim();
  } // setPtaActorRule(String)

  public String getPtaActorRule() throws FieldNotInitializedException {
    if ((ptaActorRule == null) || ("".equals(ptaActorRule))) {
      ptaActorRule = null;
      throw new FieldNotInitializedException("PtaActorRule");
    }
    return ptaActorRule;
  } // getPtaActorRule()

  public void setPtaActorRuleField(String newPtaActorRuleField) {
    if ((newPtaActorRuleField == null) || ("".equals(newPtaActorRuleField.trim()))) ptaActorRuleField = null;
    else ptaActorRuleField = newPtaActorRuleField.trim();
  } // setPtaActorRuleField(String)

  public String getPtaActorRuleField() throws FieldNotInitializedException {
    if ((ptaActorRuleField == null) || ("".equals(ptaActorRuleField))) {
      ptaActorRuleField = null;
      throw new FieldNotInitializedException("PtaActorRuleField");
    }
    return ptaActorRuleField;
  } // getPtaActorRuleField()

  public void setPtaActorRuleActID(String newPtaActorRuleActID) {
    if ((newPtaActorRuleActID == null) || ("".equals(newPtaActorRuleActID.trim()))) ptaActorRuleActID = null;
    else ptaActorRuleActID = newPtaActorRuleActID.trim();
  } // setPtaActorRuleActID(String)

  public String getPtaActorRuleActID() throws FieldNotInitializedException {
    if ((ptaActorRuleActID == null) || ("".equals(ptaActorRuleActID))) {
      ptaActorRuleActID = null;
      throw new FieldNotInitializedException("PtaActorRuleActID");
    }
    return ptaActorRuleActID;
  } // getPtaActorRuleActID()

  public void setPtaIntNote(String newPtaIntNote) {
    if ((newPtaIntNote == null) || ("".equals(newPtaIntNote.trim()))) ptaIntNote = null;
    else ptaIntNote = newPtaIntNote.trim();
  } // setPtaIntNote(String)

  public String getPtaIntNote() throws FieldNotInitializedException {
    if ((ptaIntNote == null) || ("".equals(ptaIntNote))) {
      ptaIntNote = null;
      throw new FieldNotInitializedException("PtaIntNote");
    }
    return ptaIntNote;
  } // getPtaIntNote()

  public void setPtaOther(String newPtaOther) {
    if ((newPtaOther == null) || ("".equals(newPtaOther.trim()))) ptaOther = null;
    else ptaOther = newPtaOther.trim();
  } // setPtaOther(String)

  public String getPtaOther() throws FieldNotInitializedException {
    if ((ptaOther == null) || ("".equals(ptaOther))) {
      ptaOther = null;
      throw new FieldNotInitializedException("PtaOther");
    }
    return ptaOther;
  } // getPtaOther()

  public void setPtaCreID(String newPtaCreID) {
    if ((newPtaCreID == null) || ("".equals(newPtaCreID.trim()))) ptaCreID = null;
    else ptaCreID = newPtaCreID.trim();
  } // setPtaCreID(String)

  public String getPtaCreID() throws FieldNotInitializedException {
    if ((ptaCreID == null) || ("".equals(ptaCreID))) {
      ptaCreID = null;
      throw new FieldNotInitializedException("PtaCreID");
    }
    return ptaCreID;
  } // getPtaCreID()

  /**
   * Protected override that writes the same field as setPtaCreID, with the same trimming.
   */
  @Override
  protected void setCreID(String newPtaCreID) {
    if ((newPtaCreID == null) || ("".equals(newPtaCreID.trim()))) ptaCreID = null;
    else ptaCreID = newPtaCreID.trim();
  } // setCreID(String)

  /**
   * Same check as getPtaCreID. Both read ptaCreID.
   */
  @Override
  public String getCreID() throws FieldNotInitializedException {
    if ((ptaCreID == null) || ("".equals(ptaCreID))) {
      ptaCreID = null;
      throw new FieldNotInitializedException("PtaCreID");
    }
    return ptaCreID;
  } // getCreID()

  public void setPtaModID(String newPtaModID) {
    if ((newPtaModID == null) || ("".equals(newPtaModID.trim()))) ptaModID = null;
    else ptaModID = newPtaModID.trim();
  } // setPtaModID(String)

  public String getPtaModID() throws FieldNotInitializedException {
    if ((ptaModID == null) || ("".equals(ptaModID))) {
      ptaModID = null;
      throw new FieldNotInitializedException("PtaModID");
    }
    return ptaModID;
  } // getPtaModID()

  /**
   * Protected override that writes the same field as setPtaModID.
   */
  @Override
  protected void setModID(String newPtaModID) {
    if ((newPtaModID == null) || ("".equals(newPtaModID.trim()))) ptaModID = null;
    else ptaModID = newPtaModID.trim();
  } // setModID(String)

  @Override
  public String getModID() throws FieldNotInitializedException {
    if ((ptaModID == null) || ("".equals(ptaModID))) {
      ptaModID = null;
      throw new FieldNotInitializedException("PtaModID");
    }
    return ptaModID;
  } // getModID()

  public void setPtaCrDt(Date newPtaCrDt) {
    ptaCrDt = newPtaCrDt;
  } // setPtaCrDt(Date)

  public Date getPtaCrDt() throws FieldNotInitializedException {
    if (ptaCrDt == null) {
      throw new FieldNotInitializedException("PtaCrDt");
    }
    return ptaCrDt;
  } // getPtaCrDt()

  /**
   * Stores the creation date as given, into the same field as setPtaCrDt.
   */
  @Override
  protected void setCrDt(Date newPtaCrDt) {
    ptaCrDt = newPtaCrDt;
  } // setCrDt(Date)

  @Override
  public Date getCrDt() throws FieldNotInitializedException {
    if (ptaCrDt == null) {
      throw new FieldNotInitializedException("PtaCrDt");
    }
    return ptaCrDt;
  } // getCrDt()

  public void setPtaUpd(Date newPtaUpd) {
    ptaUpd = newPtaUpd;
  } // setPtaUpd(Date)

  public Date getPtaUpd() throws FieldNotInitializedException {
    if (ptaUpd == null) {
      throw new FieldNotInitializedException("PtaUpd");
    }
    return ptaUpd;
  } // getPtaUpd()

  /**
   * Same field as setPtaUpd, stored as given.
   */
  @Override
  protected void setUpd(Date newPtaUpd) {
    ptaUpd = newPtaUpd;
  } // setUpd(Date)

  @Override
  public Date getUpd() throws FieldNotInitializedException {
    if (ptaUpd == null) {
      throw new FieldNotInitializedException("PtaUpd");
    }
    return ptaUpd;
  } // getUpd()

  public void setPtaMbm(int newPtaMbm) {
    ptaMbm = newPtaMbm;
  } // setPtaMbm(int)

  public int getPtaMbm() throws FieldNotInitializedException {
    if (ptaMbm == Integer.MIN_VALUE) {
      throw new FieldNotInitializedException("PtaMbm");
    }
    return ptaMbm;
  } // getPtaMbm()

  /**
   * Writes the same field as setPtaMbm. Integer.MIN_VALUE marks it unset.
   */
  protected void setMbm(int newPtaMbm) {
    ptaMbm = newPtaMbm;
  } // setMbm(int)

  /**
   * Same check as getPtaMbm.
   */
  public int getMbm() throws FieldNotInitializedException {
    if (ptaMbm == Integer.MIN_VALUE) {
      throw new FieldNotInitializedException("PtaMbm");
    }
    return ptaMbm;
  } // getMbm()

  public void setPtaMbs(int newPtaMbs) {
    ptaMbs = newPtaMbs;
  } // setPtaMbs(int)

  public int getPtaMbs() throws FieldNotInitializedException {
    if (ptaMbs == Integer.MIN_VALUE) {
      throw new FieldNotInitializedException("PtaMbs");
    }
    return ptaMbs;
  } // getPtaMbs()

  /**
   * Writes the same field as setPtaMbs. Integer.MIN_VALUE marks it unset.
   */
  protected void setMbs(int newPtaMbs) {
    ptaMbs = newPtaMbs;
  } // setMbs(int)

  public int getMbs() throws FieldNotInitializedException {
    if (ptaMbs == Integer.MIN_VALUE) {
      throw new FieldNotInitializedException("PtaMbs");
    }
    return ptaMbs;
  } // getMbs()
  
  public void setPtaIntStiID(String newPtaIntStiID) {
    if ((newPtaIntStiID == null) || ("".equals(newPtaIntStiID.trim()))) ptaIntStiID = null;
    else ptaIntStiID = newPtaIntStiID.trim();
  } // setPtaIntStiID(String)

  public String getPtaIntStiID() throws FieldNotInitializedException {
    if ((ptaIntStiID == null) || ("".equals(ptaIntStiID))) {
      ptaIntStiID = null;
      throw new FieldNotInitializedException("PtaIntStiID");
    }
    return ptaIntStiID;
  } // getPtaIntStiID()
   
  public void setPtaIntDetails(String newPtaIntDetails) {
    if ((newPtaIntDetails == null) || ("".equals(newPtaIntDetails.trim()))) ptaIntDetails = null;
    else ptaIntDetails = newPtaIntDetails.trim();
  } // setPtaIntDetails(String)

  public String getPtaIntDetails() throws FieldNotInitializedException {
    if ((ptaIntDetails == null) || ("".equals(ptaIntDetails))) {
      ptaIntDetails = null;
      throw new FieldNotInitializedException("PtaIntDetails");
    }
    return ptaIntDetails;
  } // getPtaIntDetails()

  /**
   * Same filtering as setPtaRefDocID: a new Vector without null or "" elements, or null if nothing
   * remains. Non-String elements throw ClassCastException.
   */
  public void setPtaIntRefMsgID(Vector newPtaIntRefMsgID) {
    if (newPtaIntRefMsgID == null) {
      ptaIntRefMsgID = null;
    }
    else {
      Vector values = new Vector();
      String strValue;
      for (int i=0; i<newPtaIntRefMsgID.size(); i++) {
        strValue = (String)newPtaIntRefMsgID.elementAt(i);
        if ((strValue != null) && !("".equals(strValue)))  {
          values.addElement(newPtaIntRefMsgID.elementAt(i));
        }
      } // for (i=0; i<newPtaIntRefMsgID.size(); i++)
      if (values.size() > 0) {
        ptaIntRefMsgID = values;
      }
      else {
        ptaIntRefMsgID = null;
      }
    } // if (newPtaIntRefMsgID == null)
  } // setPtaIntRefMsgID(Vector)

  /**
   * An empty Vector is reset to null and reported as unset. Otherwise the stored Vector itself is
   * returned.
   */
  public Vector getPtaIntRefMsgID() throws FieldNotInitializedException {
    if ((ptaIntRefMsgID == null) || (ptaIntRefMsgID.size() <= 0)) {
      ptaIntRefMsgID = null;
      throw new FieldNotInitializedException("PtaIntRefMsgID");
    }
    return ptaIntRefMsgID;
  } // getPtaIntRefMsgID()

} // ProcessTaskBean
