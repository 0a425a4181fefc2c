package com.miriro.frontline;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Frontline repository document definition.
 * class that extends an abstract bean that encapsulates all fields on a document
 * contains get/set on each field
 */
public class FlTaskBean extends BasicBean implements FrontlineLoadable {
  /**
   * Logger
   */
  private static final Log logger = 
    LogFactory.getLog(FlTaskBean.class);

  /**
   * Field convention: an unset string, date or list holds null, and an unset int holds
   * Integer.MIN_VALUE. The getters throw FieldNotInitializedException on those values, and
   * saveStandards writes them as SQL null.
   */
  private static final long serialVersionUID = 2012L;

  /** column TskID */
	private String tskID = null;
  /** column TskName */
	private String tskName = null;
  /** column TskParameters */
	private String tskParameters = null;
  /** column TskJavaObject */
	private String tskJavaObject = null;
  /** column TskOutput */
	private String tskOutput = null;
  /** column TskRepetition */
	private String tskRepetition = null;
  /** column TskStartTime */
	private Date tskStartTime = null;
  /** column TskStartDate */
	private Date tskStartDate = null;
  /** column TskEndTime */
	private Date tskEndTime = null;
  /** column TskEndDate */
	private Date tskEndDate = null;
  /** column TskInterval */
	private int tskInterval = Integer.MIN_VALUE;
  /** column TskDaysOfWeek */
	private Vector tskDaysOfWeek = null;
  /** column TskInstance */
	private String tskInstance = null;
  /** column TskDayOfMonth */
	private int tskDayOfMonth = Integer.MIN_VALUE;
  /** column TskMonthOfYear */
	private int tskMonthOfYear = Integer.MIN_VALUE;
  /** column TskPriority */
	private int tskPriority = Integer.MIN_VALUE;
  /** column TskCreID */
	private String tskCreID = null;
  /** column TskModID */
	private String tskModID = null;
  /** column TskCrDt */
	private Date tskCrDt = null;
  /** column TskUpd */
	private Date tskUpd = null;
  /** column TskMbm */
	private int tskMbm = Integer.MIN_VALUE;
  /** column TskMbs */
	private int tskMbs = Integer.MIN_VALUE;
  /** column TskNotes */
	private String tskNotes = null;
  /** column TskActions */
	private Vector tskActions = null;
  /** column TskBase */
	private String tskBase = null;

  // *******************************************************************************
  // ***** Constructors ************************************************************
  // *******************************************************************************

  /**
   * Constructor, new doc.
   * @throws FrontlineException
   */
  public FlTaskBean () throws FrontlineException {
    // This constructor sets only the table name; it assigns no context or session itself.
    super();
    SQL_TABLE_NAME = "FlTask";
  }

  /**
   * Constructor, new doc.
   * @param flContext a Frontline context
   * @throws FrontlineException
   */
  public FlTaskBean (FlContext flContext) throws FrontlineException {
    // Every constructor sets SQL_TABLE_NAME itself and none chains to another. A new constructor
    // must do the same, or lists and loads would not target FlTask.
    SQL_TABLE_NAME = "FlTask";
    context = flContext;
  }

  /**
   * Constructor, new doc.
   * @param session a http session
   * @throws FrontlineException
   */
  public FlTaskBean (HttpSession session) throws FrontlineException {
    SQL_TABLE_NAME = "FlTask";
    this.session = session;
    initializeContext(session);
  }

  /**
   * Prepare the object to be populated
   * 
   * @param id a doc id
   * @param flContext  a Frontline context
   * @throws FrontlineException
   * @throws AccessDeniedException
   */
  public FlTaskBean (String id, FlContext flContext) throws FrontlineException, AccessDeniedException {
    SQL_TABLE_NAME = "FlTask";
    // The context is assigned before populateFromID because loading reads the data dictionary
    // through getContext().
    context = flContext;
    try {
      populateFromID(id);
    }
    catch (FrontlineException ex) {
      // Only FrontlineException is rewrapped, with the ID added to the message.
      // AccessDeniedException is not caught here and reaches the caller unchanged.
      throw new FrontlineException("[FlTaskBean.populateFromID()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
    }
  }

  /**
   * Prepare the object to be populated
   * 
   * @param id a doc id
   * @param session  a http session
   * @throws FrontlineException
   * @throws AccessDeniedException
   */
  public FlTaskBean (String id, HttpSession session) throws FrontlineException, AccessDeniedException {
    SQL_TABLE_NAME = "FlTask";
    this.session = session;
    // initializeContext runs before populateFromID so that the load already has a context to use.
    initializeContext(session);
    try {
      populateFromID(id);
    }
    catch (FrontlineException ex) {
      throw new FrontlineException("[FlTaskBean.populateFromID()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
    }
  }

  /**
   * Prepare the object to be populated
   * 
   * @param rs a RS of the document
   * @param flContext  a Frontline context
   * @throws FrontlineException
   * @throws AccessDeniedException
   */
  public FlTaskBean (ResultSet rs, FlContext flContext) throws FrontlineException, 
    AccessDeniedException {
    SQL_TABLE_NAME = "FlTask";
    context = flContext;
    try {
      // The result set must already be positioned on the task's row, since every column is read
      // from the current row.
      populateFromRS(rs);
    }
    catch ( SQLException ex ) {
      logger.error("Error populating from ResultSet FlTask ctor", ex );
    }
  }

  /**
   * Prepare the object to be populated
   * 
   * @param rs a RS of the document
   * @param session  a http session
   * @throws FrontlineException
   * @throws AccessDeniedException
   */
  public FlTaskBean (ResultSet rs, HttpSession session) throws FrontlineException, 
    AccessDeniedException {
    SQL_TABLE_NAME = "FlTask";
    this.session = session;
    initializeContext(session);
    try {
      populateFromRS(rs);
    }
    catch ( SQLException ex ) {
      logger.error("Error populating from ResultSet FlTask ctor", ex );
    }
  }

  /**
   * Return the list of all documents.
   * @param flContext
   * @return
   * @throws SyntaxException
   * @throws FrontlineException
   */
  public static Vector list (FlContext flContext) throws 
    SyntaxException, FrontlineException {
    // All list overloads delegate to BasicBean with the table FlTask. Omitted arguments become
    // null for query and orderBy, 0 for beginIndex and nbEntry, and false for andThenOr.
    return list(flContext,"FlTask",(String[][])null,(String[])null,0,0,false);
  }

  /**
   * Return a paginated list of all documents.
   * @param flContext
   * @param beginIndex
   * @param nbEntry
   * @return
   * @throws SyntaxException
   * @throws FrontlineException
   */
  public static Vector list (FlContext flContext, 
    int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    return list(flContext,"FlTask",(String[][])null,(String[])null,beginIndex,nbEntry,false);
  }

  /**
   * Return the list of the documents which match the query.
   * @param flContext
   * @param query
   * @return
   * @throws SyntaxException
   * @throws FrontlineException
   */
  public static Vector list (FlContext flContext, 
    String[][] query) throws SyntaxException, FrontlineException {
    return list(flContext,"FlTask",query,(String[])null,0,0,false);
  }

  /**
   * Return the list of the documents which match the query and ordered by
   * columns.
   * @param flContext
   * @param query
   * @param orderBy
   * @return
   * @throws SyntaxException
   * @throws FrontlineException
   */
  public static Vector list (FlContext flContext, 
    String[][] query, String[] orderBy) throws SyntaxException, FrontlineException 
  {
    return list(flContext,"FlTask",query,orderBy,0,0,false);
  }

  /**
   * Return a paginated list of the documents which match the query and 
   * ordered by columns.
   * @param flContext
   * @param query
   * @param orderBy
   * @param beginIndex
   * @param nbEntry
   * @return
   * @throws SyntaxException
   * @throws FrontlineException
   */
  public static Vector list (FlContext flContext, 
    String[][] query, String[] orderBy, 
    int beginIndex, int nbEntry) throws SyntaxException, FrontlineException 
  {
    return list(flContext,"FlTask",query,orderBy,beginIndex,nbEntry,false);
  }

  /**
   * Return a paginated list of the documents which match the query and 
   * ordered by columns.
   * @param flContext
   * @param query
   * @param orderBy
   * @param beginIndex
   * @param nbEntry
   * @param andThenOr
   * @return
   * @throws SyntaxException
   * @throws FrontlineException
   */
  public static Vector list (FlContext flContext, 
    String[][] query, String[] orderBy, 
    int beginIndex, int nbEntry, boolean andThenOr) 
    throws SyntaxException, FrontlineException {
    return list(flContext,"FlTask",query,orderBy,beginIndex,nbEntry, andThenOr);
  }

  /**
   * Return a list of the documents which match the query and 
   * ordered by columns.
   * @param flContext
   * @param query
   * @param orderBy
   * @param andThenOr
   * @return
   * @throws SyntaxException
   * @throws FrontlineException
   */
  public static Vector list (FlContext flContext, 
    String[][] query, String[] orderBy, boolean andThenOr) 
    throws SyntaxException, FrontlineException {
    return list(flContext,"FlTask",query,orderBy,0,0,andThenOr);
  }

  /**
   * Return a paginated list of the documents which match the query.
   * @param flContext
   * @param query
   * @param beginIndex
   * @param nbEntry
   * @return
   * @throws SyntaxException
   * @throws FrontlineException
   */
  public static Vector list (FlContext flContext, 
    String[][] query, int beginIndex, int nbEntry) throws 
    SyntaxException, FrontlineException {
    return list(flContext,"FlTask",query,(String[])null,beginIndex,nbEntry,false);
  }

  /**
   * Return a paginated list of the documents which match the query.
   * @param flContext
   * @param query
   * @param beginIndex
   * @param nbEntry
   * @return
   * @throws SyntaxException
   * @throws FrontlineException
   */
  public static Vector list (FlContext flContext, 
    String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws 
    SyntaxException, FrontlineException {
    return list(flContext,"FlTask",query,(String[])null,beginIndex,nbEntry,andThenOr);
  }

  /**
   * Return a list of the documents which match the query accordingly to the
   * andThenOr flag.
   * @param flContext
   * @param query
   * @param andThenOr flag to add query clauses with an AND or an OR operator
   * @return
   * @throws SyntaxException
   * @throws FrontlineException
   */
  public static Vector list (FlContext flContext, 
    String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
    return list(flContext,"FlTask",query,(String[])null,0,0,andThenOr);
  }

  /**
   * Return the list of all document ordered by columns.
   * @param flContext
   * @param orderBy
   * @return
   * @throws SyntaxException
   * @throws FrontlineException
   */
  public static Vector list (FlContext flContext, 
    String[] orderBy) throws SyntaxException, FrontlineException {
    return list(flContext,"FlTask",(String[][])null,orderBy,0,0,false);
  }

  /**
   * Return a paginated list of all documents ordered by columns.
   * @param flContext
   * @param orderBy
   * @param beginIndex
   * @param nbEntry
   * @return
   * @throws SyntaxException
   * @throws FrontlineException
   */
  public static Vector list (FlContext flContext, 
    String[] orderBy, 
    int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    return list(flContext,"FlTask",(String[][])null,orderBy,beginIndex,nbEntry,false);
  }

  // *******************************************************************************
  // ***** Lists *******************************************************************
  // Session version
  // *******************************************************************************

  /**
   * Return the list of all documents.
   * @param session
   * @return
   * @throws SyntaxException
   * @throws FrontlineException
   */
  public static Vector list (HttpSession session) throws 
    SyntaxException, FrontlineException {
    // Session overloads use the same defaults as the context overloads above.
    return list(session,"FlTask",(String[][])null,(String[])null,0,0,false);
  }

  /**
   * Return a paginated list of all documents.
   * @param session
   * @param beginIndex
   * @param nbEntry
   * @return
   * @throws SyntaxException
   * @throws FrontlineException
   */
  public static Vector list (HttpSession session, 
    int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    return list(session,"FlTask",(String[][])null,(String[])null,beginIndex,nbEntry,false);
  }

  /**
   * Return the list of the documents which match the query.
   * @param session
   * @param query
   * @return
   * @throws SyntaxException
   * @throws FrontlineException
   */
  public static Vector list (HttpSession session, 
    String[][] query) throws SyntaxException, FrontlineException {
    return list(session,"FlTask",query,(String[])null,0,0,false);
  }

  /**
   * Return the list of the documents which match the query and ordered by
   * columns.
   * @param session
   * @param query
   * @param orderBy
   * @return
   * @throws SyntaxException
   * @throws FrontlineException
   */
  public static Vector list (HttpSession session, 
    String[][] query, String[] orderBy) throws SyntaxException, FrontlineException 
  {
    return list(session,"FlTask",query,orderBy,0,0,false);
  }

  /**
   * Return a paginated list of the documents which match the query and 
   * ordered by columns.
   * @param session
   * @param query
   * @param orderBy
   * @param beginIndex
   * @param nbEntry
   * @return
   * @throws SyntaxException
   * @throws FrontlineException
   */
  public static Vector list (HttpSession session, 
    String[][] query, String[] orderBy, 
    int beginIndex, int nbEntry) throws SyntaxException, FrontlineException 
  {
    return list(session,"FlTask",query,orderBy,beginIndex,nbEntry,false);
  }

  /**
   * Return a paginated list of the documents which match the query and 
   * ordered by columns.
   * @param session
   * @param query
   * @param orderBy
   * @param beginIndex
   * @param nbEntry
   * @param andThenOr
   * @return
   * @throws SyntaxException
   * @throws FrontlineException
   */
  public static Vector list (HttpSession session, 
    String[][] query, String[] orderBy, 
    int beginIndex, int nbEntry, boolean andThenOr) 
    throws SyntaxException, FrontlineException {
    return list(session,"FlTask",query,orderBy,beginIndex,nbEntry,andThenOr);
  }

  /**
   * Return a list of the documents which match the query and 
   * ordered by columns.
   * @param session
   * @param query
   * @param orderBy
   * @param andThenOr
   * @return
   * @throws SyntaxException
   * @throws FrontlineException
   */
  public static Vector list (HttpSession session, 
    String[][] query, String[] orderBy, boolean andThenOr) 
    throws SyntaxException, FrontlineException {
    return list(session,"FlTask",query,orderBy,0,0,andThenOr);
  }

  /**
   * Return a paginated list of the documents which match the query.
   * @param session
   * @param query
   * @param beginIndex
   * @param nbEntry
   * @return
   * @throws SyntaxException
   * @throws FrontlineException
   */
  public static Vector list (HttpSession session, 
    String[][] query, int beginIndex, int nbEntry) throws 
    SyntaxException, FrontlineException {
    return list(session,"FlTask",query,(String[])null,beginIndex,nbEntry,false);
  }

  /**
   * Return a paginated list of the documents which match the query.
   * @param session
   * @param query
   * @param beginIndex
   * @param nbEntry
   * @return
   * @throws SyntaxException
   * @throws FrontlineException
   */
  public static Vector list (HttpSession session, 
    String[][] query, int beginIndex, int nbEntry, boolean andThenOr) 
    throws SyntaxException, FrontlineException {
    return list(session,"FlTask",query,(String[])null,beginIndex,nbEntry,andThenOr);
  }

  /**
   * Return the list of the documents which match the query.
   * @param session
   * @param query
   * @param andThenOr
   * @return
   * @throws SyntaxException
   * @throws FrontlineException
   */
  public static Vector list (HttpSession session, 
    String[][] query, boolean andThenOr) throws 
    SyntaxException, FrontlineException {
    return list(session,"FlTask",query,(String[])null,0,0,andThenOr);
  }

  /**
   * Return the list of all document ordered by columns.
   * @param session
   * @param orderBy
   * @return
   * @throws SyntaxException
   * @throws FrontlineException
   */
  public static Vector list (HttpSession session, 
    String[] orderBy) throws SyntaxException, FrontlineException {
    return list(session,"FlTask",(String[][])null,orderBy,0,0,false);
  }

  /**
   * Return a paginated list of all documents ordered by columns.
   * @param session
   * @param orderBy
   * @param beginIndex
   * @param nbEntry
   * @return
   * @throws SyntaxException
   * @throws FrontlineException
   */
  public static Vector list (HttpSession session, 
    String[] orderBy, int beginIndex, 
    int nbEntry) throws SyntaxException, FrontlineException {
    return list(session,"FlTask",(String[][])null,orderBy,beginIndex,nbEntry,false);
  }

  /**
   * Return a list of documents summary.
   */
  public static Vector listSummary (
    FlContext flContext, 
    String[] fields) throws SyntaxException, FrontlineException {
    // Summary overloads pass the requested fields first and use the same defaults as list for the
    // omitted arguments.
    return BasicBean.listSummary(flContext,"FlTask",fields,(String[][]) null,(String[]) null,0,0,false);
  }

  /**
   * Return a paginated list of documents summary.
   */
  public static Vector listSummary (
    FlContext flContext, 
    String[] fields, int beginIndex, int nbEntry) 
    throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(flContext,"FlTask",fields,(String[][]) null,(String[]) null,beginIndex,nbEntry,false);
  }

  /**
   * Return a list of documents summary matching the query.
   */
  public static Vector listSummary (
    FlContext flContext, 
    String[] fields, String[][] query) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(flContext,"FlTask",fields,query,(String[]) null,0,0,false);
  }

  /**
   * Return a list of documents summary matching the query ordered by columns.
   */
  public static Vector listSummary (
    FlContext flContext, 
    String[] fields, 
    String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(flContext,"FlTask",fields,query,orderBy,0,0,false);
  }

  /**
   * Return a list of documents summary matching the query ordered by columns.
   */
  public static Vector listSummary (
    FlContext flContext, 
    String[] fields,
    String[][] query, String[] orderBy, 
    int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(flContext,"FlTask",fields,query,orderBy,beginIndex,nbEntry,false);
  }

  /**
   * Return a list of documents summary matching the query ordered by columns.
   */
  public static Vector listSummary (
    FlContext flContext, 
    String[] fields,
    String[][] query, String[] orderBy, 
    int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(flContext,"FlTask",fields,query,orderBy,beginIndex,nbEntry,andThenOr);
  }

  /**
   * Return a list of documents summary matching the query ordered by columns.
   */
  public static Vector listSummary (
    FlContext flContext, 
    String[] fields,
    String[][] query, String[] orderBy, 
    boolean andThenOr) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(flContext,"FlTask",fields,query,orderBy,0,0,andThenOr);
  }

  /**
   * Return a paginated list of documents summary matching the query.
   */
  public static Vector listSummary (
    FlContext flContext, 
    String[] fields,
    String[][] query, int beginIndex, int nbEntry) 
    throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(flContext,"FlTask",fields,query,(String[]) null,beginIndex,nbEntry,false);
  }

  /**
   * Return a paginated list of documents summary matching the query.
   */
  public static Vector listSummary (
    FlContext flContext, 
    String[] fields,
    String[][] query, int beginIndex, int nbEntry, boolean andThenOr) 
    throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(flContext,"FlTask",fields,query,(String[]) null,beginIndex,nbEntry,andThenOr);
  }

  /**
   * Return a list of documents summary matching the query.
   */
  public static Vector listSummary (
    FlContext flContext, 
    String[] fields,
    String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(flContext,"FlTask",fields,query,(String[]) null,0,0,andThenOr);
  }

  /**
   * Return a list of documents summary ordered by columns.
   */
  public static Vector listSummary (
    FlContext flContext, 
    String[] fields, String[] orderBy) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(flContext,"FlTask",fields,(String[][])null,orderBy,0,0,false);
  }

  /**
   * Return a paginated list of documents summary ordered by columns.
   */
  public static Vector listSummary (
    FlContext flContext, 
    String[] fields, String[] orderBy, int beginIndex, int nbEntry) 
    throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(flContext,"FlTask",fields,(String[][])null,orderBy,beginIndex,nbEntry,false);
  }

  /**
   * Return a list of documents summary.
   */
  public static Vector listSummary (
    HttpSession session, 
    String[] fields) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session,"FlTask",fields,(String[][]) null,(String[]) null,0,0,false);
  }

  /**
   * Return a paginated list of documents summary.
   */
  public static Vector listSummary (
    HttpSession session, 
    String[] fields, int beginIndex, int nbEntry) 
    throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session,"FlTask",fields,(String[][]) null,(String[]) null,beginIndex,nbEntry,false);
  }

  /**
   * Return a list of documents summary matching the query.
   */
  public static Vector listSummary (
    HttpSession session, 
    String[] fields, String[][] query) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session,"FlTask",fields,query,(String[]) null,0,0,false);
  }

  /**
   * Return a list of documents summary matching the query ordered by columns.
   */
  public static Vector listSummary (
    HttpSession session, 
    String[] fields, 
    String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session,"FlTask",fields,query,orderBy,0,0,false);
  }

  /**
   * Return a list of documents summary matching the query ordered by columns.
   */
  public static Vector listSummary (
    HttpSession session, 
    String[] fields,
    String[][] query, String[] orderBy, 
    int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session,"FlTask",fields,query,orderBy,beginIndex,nbEntry,false);
  }

  /**
   * Return a list of documents summary matching the query ordered by columns.
   */
  public static Vector listSummary (
    HttpSession session, 
    String[] fields,
    String[][] query, String[] orderBy, 
    int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session,"FlTask",fields,query,orderBy,beginIndex,nbEntry,andThenOr);
  }

  /**
   * Return a list of documents summary matching the query ordered by columns.
   */
  public static Vector listSummary (
    HttpSession session, 
    String[] fields,
    String[][] query, String[] orderBy, 
    boolean andThenOr) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session,"FlTask",fields,query,orderBy,0,0,andThenOr);
  }

  /**
   * Return a paginated list of documents summary matching the query.
   */
  public static Vector listSummary (
    HttpSession session, 
    String[] fields,
    String[][] query, int beginIndex, int nbEntry) 
    throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session,"FlTask",fields,query,(String[]) null,beginIndex,nbEntry,false);
  }

  /**
   * Return a paginated list of documents summary matching the query.
   */
  public static Vector listSummary (
    HttpSession session, 
    String[] fields,
    String[][] query, int beginIndex, int nbEntry, boolean andThenOr) 
    throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session,"FlTask",fields,query,(String[]) null,beginIndex,nbEntry,andThenOr);
  }

  /**
   * Return a list of documents summary matching the query.
   */
  public static Vector listSummary (
    HttpSession session, 
    String[] fields,
    String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session,"FlTask",fields,query,(String[]) null,0,0,andThenOr);
  }

  /**
   * Return a list of documents summary ordered by columns.
   */
  public static Vector listSummary (
    HttpSession session, 
    String[] fields, String[] orderBy) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session,"FlTask",fields,(String[][])null,orderBy,0,0,false);
  }

  /**
   * Return a paginated list of documents summary ordered by columns.
   */
  public static Vector listSummary (
    HttpSession session, 
    String[] fields, String[] orderBy, int beginIndex, int nbEntry) 
    throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session,"FlTask",fields,(String[][])null,orderBy,beginIndex,nbEntry,false);
  }

  // *******************************************************************************
  // ***** BasicBean for a document ************************************************
  // *******************************************************************************

  /**
   * Event called before loading the document. 
   * @throws FrontlineException
   */
  @Override
  protected void preLoad () throws FrontlineException {
  }

  /**
   * Event called after loading the document. 
   * @throws FrontlineException
   */
  @Override
  protected void postLoad () throws FrontlineException {
  }

  /**
   * Event called before saving the document. 
   * @throws FrontlineException
   */
  @Override
  protected void preSave ()  throws FrontlineException {
  }

  /**
   * Event called after saving the document; reloads the scheduler. 
   * @throws FrontlineException
   */
  @Override
  protected void postSave () throws FrontlineException {
    // Every save reloads the scheduler obtained from the context so that it sees the updated task.
    // This reads the context field directly, so the bean needs a context before it is saved.
    context.getScheduler().reload();
  }

  /**
   * Event called before removing the document. 
   * @throws FrontlineException
   */
  @Override
  protected void preDelete () throws FrontlineException {
  }

  /**
   * Event called after removing the document. 
   * @throws FrontlineException
   */
  @Override
  protected void postDelete () throws FrontlineException {
  }

  /**
   * @see FrontlineLoadable#populateStandardsFromRequest
   */
  @Override
  public void populateStandardsFromRequest (HttpServletRequest request) 
    throws FrontlineException {
    String strParam=null;
    String[] arrayParam=null;
    Vector newValues=null;
    Vector values=null;
    Enumeration names = request.getParameterNames();
    // Both control values come from hidden request parameters. Browsers do not submit an unchecked
    // checkbox or an empty multi-select. $$presentFields is therefore the only way such a field
    // can be cleared: a field listed there but missing from the parameters is reset, while a field
    // in neither is left as it was.
    String multivalSeparator = 
      Utils.translateParam(context,request.getParameter("$$multivalSeparator"));
    // The "|" default is used by the presentFields split and the multi-value fields further down.
    if ( multivalSeparator == null ) multivalSeparator = "|";
    Vector presentFields = 
      Utils.explodeList(
        Utils.translateParam(context,request.getParameter("$$presentFields"))
        ,multivalSeparator
      );

    // convert the enumeration to a vector
    Vector attributeNames = new Vector();
    // Parameter names are copied into a Vector so that each field test below can use contains().
    while (names.hasMoreElements()) 
      attributeNames.addElement(names.nextElement());

    // TskID (excluded)

    // TskName
    if ( attributeNames.contains("TskName") ) { 
      // Rule for every single-value field. If it is present in the request, the trimmed value is
      // stored, and an empty result is stored as null. If it is absent but listed in
      // $$presentFields, it is cleared. If it is absent from both, the current value is kept.
      strParam = Utils.translateParam(context,request.getParameter("TskName")).trim();
      tskName = ( strParam.equals("") ? null : strParam );
    }
    else if ( presentFields.contains("TskName") ) tskName = null;

    // TskParameters
    if ( attributeNames.contains("TskParameters") ) { 
      strParam = Utils.translateParam(context,request.getParameter("TskParameters")).trim();
      tskParameters = ( strParam.equals("") ? null : strParam );
    }
    else if ( presentFields.contains("TskParameters") ) tskParameters = null;

    // TskJavaObject
    if ( attributeNames.contains("TskJavaObject") ) { 
      strParam = Utils.translateParam(context,request.getParameter("TskJavaObject")).trim();
      tskJavaObject = ( strParam.equals("") ? null : strParam );
    }
    else if ( presentFields.contains("TskJavaObject") ) tskJavaObject = null;

    // TskOutput
    if ( attributeNames.contains("TskOutput") ) { 
      strParam = Utils.translateParam(context,request.getParameter("TskOutput")).trim();
      tskOutput = ( strParam.equals("") ? null : strParam );
    }
    else if ( presentFields.contains("TskOutput") ) tskOutput = null;

    // TskRepetition
    if ( attributeNames.contains("TskRepetition") ) { 
      strParam = Utils.translateParam(context,request.getParameter("TskRepetition")).trim();
      tskRepetition = ( strParam.equals("") ? null : strParam );
    }
    else if ( presentFields.contains("TskRepetition") ) tskRepetition = null;

    // TskStartTime
    if ( attributeNames.contains("TskStartTime") ) { 
      strParam = Utils.translateParam(context,request.getParameter("TskStartTime")).trim();
      try {
        // Dates are parsed with the session's format. A parse failure stops the method with a
        // FrontlineException naming the field. Fields handled above this one have already been
        // changed on the bean by then.
        tskStartTime = ( strParam.equals("") ? null : Utils.formatDateFromWeb(session,strParam) );
      } 
      catch ( DateParseException dpe ) {
        throw new FrontlineException("Cannot parse tskStartTime field value as a Date");
      }
    }
    else if ( presentFields.contains("TskStartTime") ) tskStartTime = null;

    // TskStartDate
    if ( attributeNames.contains("TskStartDate") ) { 
      strParam = Utils.translateParam(context,request.getParameter("TskStartDate")).trim();
      try {
        tskStartDate = ( strParam.equals("") ? null : Utils.formatDateFromWeb(session,strParam) );
      } 
      catch ( DateParseException dpe ) {
        throw new FrontlineException("Cannot parse tskStartDate field value as a Date");
      }
    }
    else if ( presentFields.contains("TskStartDate") ) tskStartDate = null;

    // TskEndTime
    if ( attributeNames.contains("TskEndTime") ) { 
      strParam = Utils.translateParam(context,request.getParameter("TskEndTime")).trim();
      try {
        tskEndTime = ( strParam.equals("") ? null : Utils.formatDateFromWeb(session,strParam) );
      } 
      catch ( DateParseException dpe ) {
        throw new FrontlineException("Cannot parse tskEndTime field value as a Date");
      }
    }
    else if ( presentFields.contains("TskEndTime") ) tskEndTime = null;

    // TskEndDate
    if ( attributeNames.contains("TskEndDate") ) { 
      strParam = Utils.translateParam(context,request.getParameter("TskEndDate")).trim();
      try {
        tskEndDate = ( strParam.equals("") ? null : Utils.formatDateFromWeb(session,strParam) );
      } 
      catch ( DateParseException dpe ) {
        throw new FrontlineException("Cannot parse tskEndDate field value as a Date");
      }
    }
    else if ( presentFields.contains("TskEndDate") ) tskEndDate = null;

    // TskInterval
    if ( attributeNames.contains("TskInterval") ) { 
      strParam = Utils.translateParam(context,request.getParameter("TskInterval")).trim();
      try {
        // An empty value maps to the Integer.MIN_VALUE sentinel, which saveStandards writes as SQL
        // null. If the parsed Number carries a fraction, intValue() drops it, so 2.9 becomes 2.
        tskInterval = ( strParam.equals("") ? 
          Integer.MIN_VALUE : Utils.formatNumberFromWeb(session,strParam).intValue() );
      } 
      catch ( ParseException pe ) {
        throw new FrontlineException("Cannot parse tskInterval field value as a Number");
      }
    }
    else if ( presentFields.contains("TskInterval") ) tskInterval = Integer.MIN_VALUE;

    // TskDaysOfWeek
    if ( attributeNames.contains("TskDaysOfWeek") ) { 
      // Multi-value rule: every submitted value is trimmed first. With the default separator, a
      // single submitted "a|b|c" becomes three entries.
      arrayParam = Utils.translateParameterValues(context,request.getParameterValues("TskDaysOfWeek"));
      newValues = new Vector();
      for (int i = 0; i < arrayParam.length; ++i) {
        newValues.addElement(arrayParam[i].trim());
      }
      // Only a single submitted value is split. When two or more values arrive, each is kept
      // whole, even if it contains the separator.
      if (newValues.size() == 1)
          newValues = Utils.explodeList((String) newValues.elementAt(0),multivalSeparator);
      // remove '' entries
      values = new Vector();
      // Null and empty entries are dropped. If none remain, the field becomes null rather than an
      // empty Vector, the same rule setTskDaysOfWeek keeps.
      for (int i = 0; i < newValues.size(); ++i) {
        strParam = (String) newValues.elementAt(i);
        if ( strParam != null && ! "".equals(strParam) )
          values.addElement(strParam);
      }
      if ( values.size() == 0 ) tskDaysOfWeek = null;
      else tskDaysOfWeek = values;
    }
    else if ( presentFields.contains("TskDaysOfWeek") ) tskDaysOfWeek = null;

    // TskInstance
    if ( attributeNames.contains("TskInstance") ) { 
      strParam = Utils.translateParam(context,request.getParameter("TskInstance")).trim();
      tskInstance = ( strParam.equals("") ? null : strParam );
    }
    else if ( presentFields.contains("TskInstance") ) tskInstance = null;

    // TskDayOfMonth
    if ( attributeNames.contains("TskDayOfMonth") ) { 
      strParam = Utils.translateParam(context,request.getParameter("TskDayOfMonth")).trim();
      try {
        tskDayOfMonth = ( strParam.equals("") ? 
          Integer.MIN_VALUE : Utils.formatNumberFromWeb(session,strParam).intValue() );
      } 
      catch ( ParseException pe ) {
        throw new FrontlineException("Cannot parse tskDayOfMonth field value as a Number");
      }
    }
    else if ( presentFields.contains("TskDayOfMonth") ) tskDayOfMonth = Integer.MIN_VALUE;

    // TskMonthOfYear
    if ( attributeNames.contains("TskMonthOfYear") ) { 
      strParam = Utils.translateParam(context,request.getParameter("TskMonthOfYear")).trim();
      try {
        tskMonthOfYear = ( strParam.equals("") ? 
          Integer.MIN_VALUE : Utils.formatNumberFromWeb(session,strParam).intValue() );
      } 
      catch ( ParseException pe ) {
        throw new FrontlineException("Cannot parse tskMonthOfYear field value as a Number");
      }
    }
    else if ( presentFields.contains("TskMonthOfYear") ) tskMonthOfYear = Integer.MIN_VALUE;

    // TskPriority
    if ( attributeNames.contains("TskPriority") ) { 
      strParam = Utils.translateParam(context,request.getParameter("TskPriority")).trim();
      try {
        tskPriority = ( strParam.equals("") ? 
          Integer.MIN_VALUE : Utils.formatNumberFromWeb(session,strParam).intValue() );
      } 
      catch ( ParseException pe ) {
        throw new FrontlineException("Cannot parse tskPriority field value as a Number");
      }
    }
    else if ( presentFields.contains("TskPriority") ) tskPriority = Integer.MIN_VALUE;

    // TskCreID (excluded)

    // TskModID (excluded)

    // TskCrDt (excluded)

    // TskUpd (excluded)

    // TskMbm (excluded)

    // TskMbs (excluded)

    // TskNotes
    if ( attributeNames.contains("TskNotes") ) { 
      strParam = Utils.translateParam(context,request.getParameter("TskNotes")).trim();
      tskNotes = ( strParam.equals("") ? null : strParam );
    }
    else if ( presentFields.contains("TskNotes") ) tskNotes = null;

    // TskActions
    if ( attributeNames.contains("TskActions") ) { 
      // Same multi-value handling as TskDaysOfWeek: several values are kept as given, a single
      // value is split on the separator, and blanks are dropped.
      arrayParam = Utils.translateParameterValues(context,request.getParameterValues("TskActions"));
      newValues = new Vector();
      for (int i = 0; i < arrayParam.length; ++i) {
        newValues.addElement(arrayParam[i].trim());
      }
      if (newValues.size() == 1)
          newValues = Utils.explodeList((String) newValues.elementAt(0),multivalSeparator);
      // remove '' entries
      values = new Vector();
      for (int i = 0; i < newValues.size(); ++i) {
        strParam = (String) newValues.elementAt(i);
        if ( strParam != null && ! "".equals(strParam) )
          values.addElement(strParam);
      }
      if ( values.size() == 0 ) tskActions = null;
      else tskActions = values;
    }
    else if ( presentFields.contains("TskActions") ) tskActions = null;

    // TskBase
    if ( attributeNames.contains("TskBase") ) { 
      strParam = Utils.translateParam(context,request.getParameter("TskBase")).trim();
      tskBase = ( strParam.equals("") ? null : strParam );
    }
    else if ( presentFields.contains("TskBase") ) tskBase = null;

  }

  /**
   * Generic handler of ResultSet for the common fields.
   * 
   * @see FrontlineLoadable#populateStandardsFromRS
   */
  @Override
  public void populateStandardsFromRS (ResultSet rs)
    throws SQLException, FrontlineException {
    // Strings are trimmed on load. An all-blank column therefore comes back as an empty string
    // rather than null, and the getters later reset it to null and report it as unset.
    DataDictionary dico = getContext().getDataDictionary();

    // TskID
    tskID = rs.getString("TskID");
    tskID = ( tskID == null ? null : tskID.trim() );

    // TskName
    tskName = rs.getString("TskName");
    tskName = ( tskName == null ? null : tskName.trim() );

    // TskParameters
    tskParameters = rs.getString("TskParameters");
    tskParameters = ( tskParameters == null ? null : tskParameters.trim() );

    // TskJavaObject
    tskJavaObject = rs.getString("TskJavaObject");
    tskJavaObject = ( tskJavaObject == null ? null : tskJavaObject.trim() );

    // TskOutput
    tskOutput = rs.getString("TskOutput");
    tskOutput = ( tskOutput == null ? null : tskOutput.trim() );

    // TskRepetition
    tskRepetition = rs.getString("TskRepetition");
    tskRepetition = ( tskRepetition == null ? null : tskRepetition.trim() );

    // TskStartTime
    tskStartTime = rs.getTimestamp("TskStartTime");

    // TskStartDate
    tskStartDate = rs.getTimestamp("TskStartDate");

    // TskEndTime
    tskEndTime = rs.getTimestamp("TskEndTime");

    // TskEndDate
    tskEndDate = rs.getTimestamp("TskEndDate");

    // TskInterval
    tskInterval = rs.getInt("TskInterval");
    // getInt returns 0 for SQL NULL, so wasNull is checked to store the Integer.MIN_VALUE sentinel
    // instead. Without this check a NULL interval would read back as a real 0.
    if ( rs.wasNull() ) tskInterval = Integer.MIN_VALUE;

    // TskDaysOfWeek
    try {
      // Multi-value fields are loaded through dbGetMultival, using the field definition and the
      // TskID read again from the result set before trimming. Any exception, checked or runtime,
      // is rewrapped as a FrontlineException that names the field and carries only the cause's
      // class name and message.
      tskDaysOfWeek = dbGetMultival(dico.getFieldByName("TskDaysOfWeek"),rs.getString("TskID"));
    }
    catch (FrontlineException ex) {
      throw new FrontlineException(
        "[FlTaskBean.populateFromRS()] unable to retrieve multival value for field TskDaysOfWeek (" 
        + ex.getMessage() + ")"
      );
    }
    catch (Exception ex) {
      throw new FrontlineException(
        "[FlTaskBean.populateFromRS()] unknown exception on retrieving field TskDaysOfWeek (" 
        + ex.getClass().getName() + " : " + ex.getMessage() + ")"
      );
    }

    // TskInstance
    tskInstance = rs.getString("TskInstance");
    tskInstance = ( tskInstance == null ? null : tskInstance.trim() );

    // TskDayOfMonth
    tskDayOfMonth = rs.getInt("TskDayOfMonth");
    if ( rs.wasNull() ) tskDayOfMonth = Integer.MIN_VALUE;

    // TskMonthOfYear
    tskMonthOfYear = rs.getInt("TskMonthOfYear");
    if ( rs.wasNull() ) tskMonthOfYear = Integer.MIN_VALUE;

    // TskPriority
    tskPriority = rs.getInt("TskPriority");
    if ( rs.wasNull() ) tskPriority = Integer.MIN_VALUE;

    // TskCreID
    tskCreID = rs.getString("TskCreID");
    tskCreID = ( tskCreID == null ? null : tskCreID.trim() );

    // TskModID
    tskModID = rs.getString("TskModID");
    tskModID = ( tskModID == null ? null : tskModID.trim() );

    // TskCrDt
    tskCrDt = rs.getTimestamp("TskCrDt");

    // TskUpd
    tskUpd = rs.getTimestamp("TskUpd");

    // TskMbm
    tskMbm = rs.getInt("TskMbm");
    if ( rs.wasNull() ) tskMbm = Integer.MIN_VALUE;

    // TskMbs
    tskMbs = rs.getInt("TskMbs");
    if ( rs.wasNull() ) tskMbs = Integer.MIN_VALUE;

    // TskNotes
    tskNotes = rs.getString("TskNotes");
    tskNotes = ( tskNotes == null ? null : tskNotes.trim() );

    // TskActions
    try {
      // Loaded and rewrapped exactly like TskDaysOfWeek.
      tskActions = dbGetMultival(dico.getFieldByName("TskActions"),rs.getString("TskID"));
    }
    catch (FrontlineException ex) {
      throw new FrontlineException(
        "[FlTaskBean.populateFromRS()] unable to retrieve multival value for field TskActions (" 
        + ex.getMessage() + ")"
      );
    }
    catch (Exception ex) {
      throw new FrontlineException(
        "[FlTaskBean.populateFromRS()] unknown exception on retrieving field TskActions (" 
        + ex.getClass().getName() + " : " + ex.getMessage() + ")"
      );
    }

    // TskBase
    tskBase = rs.getString("TskBase");
    tskBase = ( tskBase == null ? null : tskBase.trim() );

  }

  /**
   * Gets the columns and values for the bean column.
   *
   * @see FrontlineLoadable#saveStandards
   */
  @Override
  protected void saveStandards(Vector columnNames, Vector columnValues) 
    throws FrontlineException {
    getContext().getDataDictionary();

    // TskName
    columnNames.addElement("TskName");
    if ( tskName == null ) 
      columnValues.addElement("null");
    else 
      columnValues.addElement(Utils.formatToSQL(context,tskName));

    // TskParameters
    columnNames.addElement("TskParameters");
    if ( tskParameters == null ) 
      columnValues.addElement("null");
    else 
      columnValues.addElement(Utils.formatToSQL(context,tskParameters));

    // TskJavaObject
    columnNames.addElement("TskJavaObject");
    if ( tskJavaObject == null ) 
      columnValues.addElement("null");
    else 
      columnValues.addElement(Utils.formatToSQL(context,tskJavaObject));

    // TskOutput
    columnNames.addElement("TskOutput");
    if ( tskOutput == null ) 
      columnValues.addElement("null");
    else 
      columnValues.addElement(Utils.formatToSQL(context,tskOutput));

    // TskRepetition
    columnNames.addElement("TskRepetition");
    if ( tskRepetition == null ) 
      columnValues.addElement("null");
    else 
      columnValues.addElement(Utils.formatToSQL(context,tskRepetition));

    // TskStartTime
    columnNames.addElement("TskStartTime");
    if ( tskStartTime == null ) 
      columnValues.addElement("null");
    else 
      columnValues.addElement(Utils.formatToSQL(context,tskStartTime));

    // TskStartDate
    columnNames.addElement("TskStartDate");
    if ( tskStartDate == null ) 
      columnValues.addElement("null");
    else 
      columnValues.addElement(Utils.formatToSQL(context,tskStartDate));

    // TskEndTime
    columnNames.addElement("TskEndTime");
    if ( tskEndTime == null ) 
      columnValues.addElement("null");
    else 
      columnValues.addElement(Utils.formatToSQL(context,tskEndTime));

    // TskEndDate
    columnNames.addElement("TskEndDate");
    if ( tskEndDate == null ) 
      columnValues.addElement("null");
    else 
      columnValues.addElement(Utils.formatToSQL(context,tskEndDate));

    // TskInterval
    columnNames.addElement("TskInterval");
    // Integers are written as plain digits, and the Integer.MIN_VALUE sentinel is written as null.
    // That exact number can therefore never be saved as a real value.
    if ( tskInterval == Integer.MIN_VALUE ) 
      columnValues.addElement("null");
    else 
      columnValues.addElement(String.valueOf(tskInterval));

    // TskInstance
    columnNames.addElement("TskInstance");
    if ( tskInstance == null ) 
      columnValues.addElement("null");
    else 
      columnValues.addElement(Utils.formatToSQL(context,tskInstance));

    // TskDayOfMonth
    columnNames.addElement("TskDayOfMonth");
    if ( tskDayOfMonth == Integer.MIN_VALUE ) 
      columnValues.addElement("null");
    else 
      columnValues.addElement(String.valueOf(tskDayOfMonth));

    // TskMonthOfYear
    columnNames.addElement("TskMonthOfYear");
    if ( tskMonthOfYear == Integer.MIN_VALUE ) 
      columnValues.addElement("null");
    else 
      columnValues.addElement(String.valueOf(tskMonthOfYear));

    // TskPriority
    columnNames.addElement("TskPriority");
    if ( tskPriority == Integer.MIN_VALUE ) 
      columnValues.addElement("null");
    else 
      columnValues.addElement(String.valueOf(tskPriority));

    // TskMbm
    columnNames.addElement("TskMbm");
    if ( tskMbm == Integer.MIN_VALUE ) 
      columnValues.addElement("null");
    else 
      columnValues.addElement(String.valueOf(tskMbm));

    // TskMbs
    columnNames.addElement("TskMbs");
    if ( tskMbs == Integer.MIN_VALUE ) 
      columnValues.addElement("null");
    else 
      columnValues.addElement(String.valueOf(tskMbs));

    // TskNotes
    columnNames.addElement("TskNotes");
    if ( tskNotes == null ) 
      columnValues.addElement("null");
    else 
      columnValues.addElement(Utils.formatToSQL(context,tskNotes));

    // TskBase
    columnNames.addElement("TskBase");
    if ( tskBase == null ) 
      columnValues.addElement("null");
    else 
      columnValues.addElement(Utils.formatToSQL(context,tskBase));

  }

  // *******************************************************************************
  // ***** GETTERS & SETTERS *******************************************************
  // *******************************************************************************

  /** 
   * Sets a value to field tskID.
   * @param newTskID new TskID
   */
  public void setTskID (String newTskID) {
    // String setters trim the value and store a null or blank value as null. A value set through
    // them is therefore either null or trimmed and non-empty.
    if (newTskID == null || "".equals(newTskID.trim())) tskID = null;
    else tskID = newTskID.trim();
  }

  /**
   * Gets the field tskID.
   * @return TskID
   * @throws FieldNotInitializedException
   */
  public String getTskID () throws FieldNotInitializedException {
    // Getters treat null and empty as unset. An empty string is reset to null before
    // FieldNotInitializedException is thrown, so calling a getter can change the field.
    if (tskID == null || "".equals(tskID)) {
      tskID = null;
      throw new FieldNotInitializedException("TskID");
    }
    return tskID;
  }

  /** 
   * Sets a value to field tskID.
   * @param newTskID new ID
   */
  @Override
  public void setID (String newTskID) {
    // setID and getID override the BasicBean accessors and apply the same rules to tskID as
    // setTskID and getTskID.
    if (newTskID == null || "".equals(newTskID.trim())) tskID = null;
    else tskID = newTskID.trim();
  }

  /**
   * Gets the field tskID.
   * @return ID
   * @throws FieldNotInitializedException
   */
  @Override
  public String getID () throws FieldNotInitializedException {
    if (tskID == null || "".equals(tskID)) {
      tskID = null;
      throw new FieldNotInitializedException("TskID");
    }
    return tskID;
  }

  /** 
   * Sets a value to field tskName.
   * @param newTskName new TskName
   */
  public void setTskName (String newTskName) {
    if (newTskName == null || "".equals(newTskName.trim())) tskName = null;
    else tskName = newTskName.trim();
  }

  /**
   * Gets the field tskName.
   * @return TskName
   * @throws FieldNotInitializedException
   */
  public String getTskName () throws FieldNotInitializedException {
    if (tskName == null || "".equals(tskName)) {
      tskName = null;
      throw new FieldNotInitializedException("TskName");
    }
    return tskName;
  }

  /** 
   * Sets a value to field tskParameters.
   * @param newTskParameters new TskParameters
   */
  public void setTskParameters (String newTskParameters) {
    if (newTskParameters == null || "".equals(newTskParameters.trim())) tskParameters = null;
    else tskParameters = newTskParameters.trim();
  }

  /**
   * Gets the field tskParameters.
   * @return TskParameters
   * @throws FieldNotInitializedException
   */
  public String getTskParameters () throws FieldNotInitializedException {
    if (tskParameters == null || "".equals(tskParameters)) {
      tskParameters = null;
      throw new FieldNotInitializedException("TskParameters");
    }
    return tskParameters;
  }

  /** 
   * Sets a value to field tskJavaObject.
   * @param newTskJavaObject new TskJavaObject
   */
  public void setTskJavaObject (String newTskJavaObject) {
    if (newTskJavaObject == null || "".equals(newTskJavaObject.trim())) tskJavaObject = null;
    else tskJavaObject = newTskJavaObject.trim();
  }

  /**
   * Gets the field tskJavaObject.
   * @return TskJavaObject
   * @throws FieldNotInitializedException
   */
  public String getTskJavaObject () throws FieldNotInitializedException {
    if (tskJavaObject == null || "".equals(tskJavaObject)) {
      tskJavaObject = null;
      throw new FieldNotInitializedException("TskJavaObject");
    }
    return tskJavaObject;
  }

  /** 
   * Sets a value to field tskOutput.
   * @param newTskOutput new TskOutput
   */
  public void setTskOutput (String newTskOutput) {
    if (newTskOutput == null || "".equals(newTskOutput.trim())) tskOutput = null;
    else tskOutput = newTskOutput.trim();
  }

  /**
   * Gets the field tskOutput.
   * @return TskOutput
   * @throws FieldNotInitializedException
   */
  public String getTskOutput () throws FieldNotInitializedException {
    if (tskOutput == null || "".equals(tskOutput)) {
      tskOutput = null;
      throw new FieldNotInitializedException("TskOutput");
    }
    return tskOutput;
  }

  /** 
   * Sets a value to field tskRepetition.
   * @param newTskRepetition new TskRepetition
   */
  public void setTskRepetition (String newTskRepetition) {
    if (newTskRepetition == null || "".equals(newTskRepetition.trim())) tskRepetition = null;
    else tskRepetition = newTskRepetition.trim();
  }

  /**
   * Gets the field tskRepetition.
   * @return TskRepetition
   * @throws FieldNotInitializedException
   */
  public String getTskRepetition () throws FieldNotInitializedException {
    if (tskRepetition == null || "".equals(tskRepetition)) {
      tskRepetition = null;
      throw new FieldNotInitializedException("TskRepetition");
    }
    return tskRepetition;
  }

  /** 
   * Sets a value to field tskStartTime.
   * @param newTskStartTime new TskStartTime
   */
  public void setTskStartTime (Date newTskStartTime) {
    // Date setters store the given reference as is, and null clears the field.
    tskStartTime = newTskStartTime;
  }

  /**
   * Gets the field tskStartTime.
   * @return TskStartTime
   * @throws FieldNotInitializedException
   */
  public Date getTskStartTime () throws FieldNotInitializedException {
    // The stored Date object itself is returned, so changes the caller makes to it show in this
    // bean.
    if (tskStartTime == null) {
      throw new FieldNotInitializedException("TskStartTime");
    }
    return tskStartTime;
  }

  /** 
   * Sets a value to field tskStartDate.
   * @param newTskStartDate new TskStartDate
   */
  public void setTskStartDate (Date newTskStartDate) {
    tskStartDate = newTskStartDate;
  }

  /**
   * Gets the field tskStartDate.
   * @return TskStartDate
   * @throws FieldNotInitializedException
   */
  public Date getTskStartDate () throws FieldNotInitializedException {
    if (tskStartDate == null) {
      throw new FieldNotInitializedException("TskStartDate");
    }
    return tskStartDate;
  }

  /** 
   * Sets a value to field tskEndTime.
   * @param newTskEndTime new TskEndTime
   */
  public void setTskEndTime (Date newTskEndTime) {
    tskEndTime = newTskEndTime;
  }

  /**
   * Gets the field tskEndTime.
   * @return TskEndTime
   * @throws FieldNotInitializedException
   */
  public Date getTskEndTime () throws FieldNotInitializedException {
    if (tskEndTime == null) {
      throw new FieldNotInitializedException("TskEndTime");
    }
    return tskEndTime;
  }

  /** 
   * Sets a value to field tskEndDate.
   * @param newTskEndDate new TskEndDate
   */
  public void setTskEndDate (Date newTskEndDate) {
    tskEndDate = newTskEndDate;
  }

  /**
   * Gets the field tskEndDate.
   * @return TskEndDate
   * @throws FieldNotInitializedException
   */
  public Date getTskEndDate () throws FieldNotInitializedException {
    if (tskEndDate == null) {
      throw new FieldNotInitializedException("TskEndDate");
    }
    return tskEndDate;
  }

  /** 
   * Sets a value to field tskInterval.
   * @param newTskInterval new TskInterval
   */
  public void setTskInterval (int newTskInterval) {
    // Passing Integer.MIN_VALUE clears the field, since that is the unset sentinel.
    tskInterval = newTskInterval;
  }

  /**
   * Gets the field tskInterval.
   * @return TskInterval
   * @throws FieldNotInitializedException
   */
  public int getTskInterval () throws FieldNotInitializedException {
    if (tskInterval == Integer.MIN_VALUE) {
      throw new FieldNotInitializedException("TskInterval");
    }
    return tskInterval;
  }

  /** 
   * Sets a value to field tskDaysOfWeek.
   * @param newTskDaysOfWeek new TskDaysOfWeek
   */
  public void setTskDaysOfWeek (Vector newTskDaysOfWeek) {
    // Only non-null, non-empty entries are copied into a new Vector, so later changes to the
    // caller's Vector do not reach this bean. Each element must be a String because of the cast.
    // Entries are not trimmed, so " " is kept. If nothing remains, the field becomes null.
    int i = 0;
    String strValue = null;
    Vector values = null;
    if (newTskDaysOfWeek == null) tskDaysOfWeek = null;
    else {
      values = new Vector();
      for (i = 0; i < newTskDaysOfWeek.size(); ++i) {
        strValue = (String) newTskDaysOfWeek.elementAt(i);
        if ( strValue != null && ! "".equals(strValue) )
          values.addElement(newTskDaysOfWeek.elementAt(i));
      }
      if ( values.size() > 0 ) tskDaysOfWeek = values;
      else tskDaysOfWeek = null;
    }
  }

  /**
   * Gets the field tskDaysOfWeek.
   * @return TskDaysOfWeek
   * @throws FieldNotInitializedException
   */
  public Vector getTskDaysOfWeek () throws FieldNotInitializedException {
    // The internal Vector itself is returned. An empty one is reset to null and reported as unset.
    if (tskDaysOfWeek == null || tskDaysOfWeek.size() <= 0) {
      tskDaysOfWeek = null;
      throw new FieldNotInitializedException("TskDaysOfWeek");
    }
    return tskDaysOfWeek;
  }

  /** 
   * Sets a value to field tskInstance.
   * @param newTskInstance new TskInstance
   */
  public void setTskInstance (String newTskInstance) {
    if (newTskInstance == null || "".equals(newTskInstance.trim())) tskInstance = null;
    else tskInstance = newTskInstance.trim();
  }

  /**
   * Gets the field tskInstance.
   * @return TskInstance
   * @throws FieldNotInitializedException
   */
  public String getTskInstance () throws FieldNotInitializedException {
    if (tskInstance == null || "".equals(tskInstance)) {
      tskInstance = null;
      throw new FieldNotInitializedException("TskInstance");
    }
    return tskInstance;
  }

  /** 
   * Sets a value to field tskDayOfMonth.
   * @param newTskDayOfMonth new TskDayOfMonth
   */
  public void setTskDayOfMonth (int newTskDayOfMonth) {
    tskDayOfMonth = newTskDayOfMonth;
  }

  /**
   * Gets the field tskDayOfMonth.
   * @return TskDayOfMonth
   * @throws FieldNotInitializedException
   */
  public int getTskDayOfMonth () throws FieldNotInitializedException {
    if (tskDayOfMonth == Integer.MIN_VALUE) {
      throw new FieldNotInitializedException("TskDayOfMonth");
    }
    return tskDayOfMonth;
  }

  /** 
   * Sets a value to field tskMonthOfYear.
   * @param newTskMonthOfYear new TskMonthOfYear
   */
  public void setTskMonthOfYear (int newTskMonthOfYear) {
    tskMonthOfYear = newTskMonthOfYear;
  }

  /**
   * Gets the field tskMonthOfYear.
   * @return TskMonthOfYear
   * @throws FieldNotInitializedException
   */
  public int getTskMonthOfYear () throws FieldNotInitializedException {
    if (tskMonthOfYear == Integer.MIN_VALUE) {
      throw new FieldNotInitializedException("TskMonthOfYear");
    }
    return tskMonthOfYear;
  }

  /** 
   * Sets a value to field tskPriority.
   * @param newTskPriority new TskPriority
   */
  public void setTskPriority (int newTskPriority) {
    tskPriority = newTskPriority;
  }

  /**
   * Gets the field tskPriority.
   * @return TskPriority
   * @throws FieldNotInitializedException
   */
  public int getTskPriority () throws FieldNotInitializedException {
    if (tskPriority == Integer.MIN_VALUE) {
      throw new FieldNotInitializedException("TskPriority");
    }
    return tskPriority;
  }

  /** 
   * Sets a value to field tskCreID.
   * @param newTskCreID new TskCreID
   */
  public void setTskCreID (String newTskCreID) {
    if (newTskCreID == null || "".equals(newTskCreID.trim())) tskCreID = null;
    else tskCreID = newTskCreID.trim();
  }

  /**
   * Gets the field tskCreID.
   * @return TskCreID
   * @throws FieldNotInitializedException
   */
  public String getTskCreID () throws FieldNotInitializedException {
    if (tskCreID == null || "".equals(tskCreID)) {
      tskCreID = null;
      throw new FieldNotInitializedException("TskCreID");
    }
    return tskCreID;
  }

  /** 
   * Sets a value to field tskCreID.
   * @param newTskCreID new CreID
   */
  @Override
  protected void setCreID (String newTskCreID) {
    // The protected overrides setCreID, setModID, setCrDt and setUpd write the same fields as the
    // public setters and follow the same trimming and null rules.
    if (newTskCreID == null || "".equals(newTskCreID.trim())) tskCreID = null;
    else tskCreID = newTskCreID.trim();
  }

  /**
   * Gets the field tskCreID.
   * @return CreID
   * @throws FieldNotInitializedException
   */
  @Override
  public String getCreID () throws FieldNotInitializedException {
    if (tskCreID == null || "".equals(tskCreID)) {
      tskCreID = null;
      throw new FieldNotInitializedException("TskCreID");
    }
    return tskCreID;
  }

  /** 
   * Sets a value to field tskModID.
   * @param newTskModID new TskModID
   */
  public void setTskModID (String newTskModID) {
    if (newTskModID == null || "".equals(newTskModID.trim())) tskModID = null;
    else tskModID = newTskModID.trim();
  }

  /**
   * Gets the field tskModID.
   * @return TskModID
   * @throws FieldNotInitializedException
   */
  public String getTskModID () throws FieldNotInitializedException {
    if (tskModID == null || "".equals(tskModID)) {
      tskModID = null;
      throw new FieldNotInitializedException("TskModID");
    }
    return tskModID;
  }

  /** 
   * Sets a value to field tskModID.
   * @param newTskModID new ModID
   */
  @Override
  protected void setModID (String newTskModID) {
    if (newTskModID == null || "".equals(newTskModID.trim())) tskModID = null;
    else tskModID = newTskModID.trim();
  }

  /**
   * Gets the field tskModID.
   * @return ModID
   * @throws FieldNotInitializedException
   */
  @Override
  public String getModID () throws FieldNotInitializedException {
    if (tskModID == null || "".equals(tskModID)) {
      tskModID = null;
      throw new FieldNotInitializedException("TskModID");
    }
    return tskModID;
  }

  /** 
   * Sets a value to field tskCrDt.
   * @param newTskCrDt new TskCrDt
   */
  public void setTskCrDt (Date newTskCrDt) {
    tskCrDt = newTskCrDt;
  }

  /**
   * Gets the field tskCrDt.
   * @return TskCrDt
   * @throws FieldNotInitializedException
   */
  public Date getTskCrDt () throws FieldNotInitializedException {
    if (tskCrDt == null) {
      throw new FieldNotInitializedException("TskCrDt");
    }
    return tskCrDt;
  }

  /** 
   * Sets a value to field tskCrDt.
   * @param newTskCrDt new CrDt
   */
  @Override
  protected void setCrDt (Date newTskCrDt)  {
    tskCrDt = newTskCrDt;
  }

  /**
   * Gets the field tskCrDt.
   * @return CrDt
   * @throws FieldNotInitializedException
   */
  @Override
  public Date getCrDt () throws FieldNotInitializedException {
    if (tskCrDt == null) {
      throw new FieldNotInitializedException("TskCrDt");
    }
    return tskCrDt;
  }

  /** 
   * Sets a value to field tskUpd.
   * @param newTskUpd new TskUpd
   */
  public void setTskUpd (Date newTskUpd) {
    tskUpd = newTskUpd;
  }

  /**
   * Gets the field tskUpd.
   * @return TskUpd
   * @throws FieldNotInitializedException
   */
  public Date getTskUpd () throws FieldNotInitializedException {
    if (tskUpd == null) {
      throw new FieldNotInitializedException("TskUpd");
    }
    return tskUpd;
  }

  /** 
   * Sets a value to field tskUpd.
   * @param newTskUpd new Upd
   */
  @Override
  protected void setUpd (Date newTskUpd) {
    tskUpd = newTskUpd;
  }

  /**
   * Gets the field tskUpd.
   * @return Upd
   * @throws FieldNotInitializedException
   */
  @Override
  public Date getUpd () throws FieldNotInitializedException {
    if (tskUpd == null) {
      throw new FieldNotInitializedException("TskUpd");
    }
    return tskUpd;
  }

  /** 
   * Sets a value to field tskMbm.
   * @param newTskMbm new TskMbm
   */
  public void setTskMbm (int newTskMbm) {
    tskMbm = newTskMbm;
  }

  /**
   * Gets the field tskMbm.
   * @return TskMbm
   * @throws FieldNotInitializedException
   */
  public int getTskMbm () throws FieldNotInitializedException {
    if (tskMbm == Integer.MIN_VALUE) {
      throw new FieldNotInitializedException("TskMbm");
    }
    return tskMbm;
  }

  /** 
   * Sets a value to field tskMbm.
   * @param newTskMbm new Mbm
   */
  protected void setMbm (int newTskMbm) {
    tskMbm = newTskMbm;
  }

  /**
   * Gets the field tskMbm.
   * @return Mbm
   * @throws FieldNotInitializedException
   */
  public int getMbm () throws FieldNotInitializedException {
    if (tskMbm == Integer.MIN_VALUE) {
      throw new FieldNotInitializedException("TskMbm");
    }
    return tskMbm;
  }

  /** 
   * Sets a value to field tskMbs.
   * @param newTskMbs new TskMbs
   */
  public void setTskMbs (int newTskMbs) {
    tskMbs = newTskMbs;
  }

  /**
   * Gets the field tskMbs.
   * @return TskMbs
   * @throws FieldNotInitializedException
   */
  public int getTskMbs () throws FieldNotInitializedException {
    if (tskMbs == Integer.MIN_VALUE) {
      throw new FieldNotInitializedException("TskMbs");
    }
    return tskMbs;
  }

  /** 
   * Sets a value to field tskMbs.
   * @param newTskMbs new Mbs
   */
  protected void setMbs (int newTskMbs) {
    tskMbs = newTskMbs;
  }

  /**
   * Gets the field tskMbs.
   * @return Mbs
   * @throws FieldNotInitializedException
   */
  public int getMbs () throws FieldNotInitializedException {
    if (tskMbs == Integer.MIN_VALUE) {
      throw new FieldNotInitializedException("TskMbs");
    }
    return tskMbs;
  }

  /** 
   * Sets a value to field tskNotes.
   * @param newTskNotes new TskNotes
   */
  public void setTskNotes (String newTskNotes) {
    if (newTskNotes == null || "".equals(newTskNotes.trim())) tskNotes = null;
    else tskNotes = newTskNotes.trim();
  }

  /**
   * Gets the field tskNotes.
   * @return TskNotes
   * @throws FieldNotInitializedException
   */
  public String getTskNotes () throws FieldNotInitializedException {
    if (tskNotes == null || "".equals(tskNotes)) {
      tskNotes = null;
      throw new FieldNotInitializedException("TskNotes");
    }
    return tskNotes;
  }

  /** 
   * Sets a value to field tskActions.
   * @param newTskActions new TskActions
   */
  public void setTskActions (Vector newTskActions) {
    // Same filtering as setTskDaysOfWeek: a new Vector is built, elements must be Strings, and
    // nothing left means null.
    int i = 0;
    String strValue = null;
    Vector values = null;
    if (newTskActions == null) tskActions = null;
    else {
      values = new Vector();
      for (i = 0; i < newTskActions.size(); ++i) {
        strValue = (String) newTskActions.elementAt(i);
        if ( strValue != null && ! "".equals(strValue) )
          values.addElement(newTskActions.elementAt(i));
      }
      if ( values.size() > 0 ) tskActions = values;
      else tskActions = null;
    }
  }

  /**
   * Gets the field tskActions.
   * @return TskActions
   * @throws FieldNotInitializedException
   */
  public Vector getTskActions () throws FieldNotInitializedException {
    if (tskActions == null || tskActions.size() <= 0) {
      tskActions = null;
      throw new FieldNotInitializedException("TskActions");
    }
    return tskActions;
  }

  /**
   * Gets a RecurrencePattern initialized with data contained in this object.
   * @return RecurrencePattern
   * @throws FrontlineException
   */
  public RecurrencePattern getRecurrencePattern() throws FrontlineException {
    DataDictionary dico = getContext().getDataDictionary();

    // TskRepetition is required. If it is unset, the FieldNotInitializedException from the getter
    // leaves this method before any pattern is built. The stored value is a reference ID, so it is
    // turned into its code through the data dictionary before matching.
    String recTypeID = getTskRepetition();
    String recTypeCode = dico.getRefCode("TskRepetition", recTypeID);
    RecurrencePattern rp = new RecurrencePattern();
    // Pattern type 0 is set first, but the chain below always either overwrites it or throws. A
    // pattern is therefore only returned when the repetition code is one of the eight listed.
    // Codes map in listed order: HOURLY gives 0, WEEKLY gives 3 and YEARLY_B gives 7.
    rp.setPatternType(RecurrencePattern.TYPE_HOURLY);


    int nbDays = 0;
    Vector daysOfWeekIDs = null;


    if ("HOURLY".equals(recTypeCode)) {
      rp.setPatternType(RecurrencePattern.TYPE_HOURLY);
    } else if ("DAILY_A".equals(recTypeCode)) {
      rp.setPatternType(RecurrencePattern.TYPE_DAILY_A);
    } else if ("DAILY_B".equals(recTypeCode)) {
      rp.setPatternType(RecurrencePattern.TYPE_DAILY_B);
    } else if ("WEEKLY".equals(recTypeCode)) {
      rp.setPatternType(RecurrencePattern.TYPE_WEEKLY);
    } else if ("MONTHLY_A".equals(recTypeCode)) {
      rp.setPatternType(RecurrencePattern.TYPE_MONTHLY_A);
    } else if ("MONTHLY_B".equals(recTypeCode)) {
      rp.setPatternType(RecurrencePattern.TYPE_MONTHLY_B);
    } else if ("YEARLY_A".equals(recTypeCode)) {
      rp.setPatternType(RecurrencePattern.TYPE_YEARLY_A);
    } else if ("YEARLY_B".equals(recTypeCode)) {
      rp.setPatternType(RecurrencePattern.TYPE_YEARLY_B);
    }  else throw new FrontlineException("[FlTaskBean.getRecurrencePattern] Repetion type incorrect!");

    // TskInterval(optional)
    try {
      // Each optional field below is copied only when its getter does not throw. An unset field
      // leaves the pattern's own value in place, so the null or Integer.MIN_VALUE sentinel is
      // never handed over.
      int interval = getTskInterval();
      rp.setInterval(interval);
    } catch (FieldNotInitializedException e) {
    }

    // TskStartTime(optional)
    try {
      // Start time, start date, end time and end date are separate fields and are handed over one
      // by one. This method neither combines them nor checks that start comes before end.
      Date startTime = getTskStartTime();
      rp.setStartTime(startTime);
    } catch (FieldNotInitializedException e) {
    }

    // TskStartDate(optional)
    try {
      Date startDate = getTskStartDate();
      rp.setStartDate(startDate);
    } catch (FieldNotInitializedException e) {
    }

    // TskEndTime(optional)
    try {
      Date endTime = getTskEndTime();
      rp.setEndTime(endTime);
    } catch (FieldNotInitializedException e) {
    }

    // TskEndDate(optional)
    try {
      Date endDate = getTskEndDate();
      rp.setEndDate(endDate);
    } catch (FieldNotInitializedException e) {
    }



    //TskDaysOfWeek(optional)
    try {
      daysOfWeekIDs = getTskDaysOfWeek();
      // nbDays is taken from the non-empty Vector the getter returns. When the field is unset, the
      // getter throws first and nbDays stays 0.
      nbDays = daysOfWeekIDs.size();
    } catch (FieldNotInitializedException e) {
    }

    // nbDays stays 0 when TskDaysOfWeek is unset. In that case setDaysOfWeek is never called and
    // the pattern keeps its own default days.
    if (nbDays > 0) {

      int[] theDays = new int[nbDays];

      // Each day ID is turned into its code through the data dictionary, then mapped to the
      // java.util.Calendar numbering, where Sunday is 1 and Saturday is 7. Any code other than MON
      // to SAT falls through to the final else and becomes 1, so an unrecognised day code is
      // scheduled as Sunday. Duplicate IDs are kept, so a stored list of MON, MON gives {2, 2}.
      for (int i = 0; i < nbDays; i++) {

        String dayID = (String)daysOfWeekIDs.get(i);
        String dayCode = dico.getRefCode("TskDaysOfWeek", dayID);

        // Calendar value is based 1 (start = Sunday)
        if (dayCode.equals("MON")) {
          theDays[i] = Calendar.MONDAY;
        } else if (dayCode.equals("TUE")) {
          theDays[i] = Calendar.TUESDAY;
        } else if (dayCode.equals("WED")) {
          theDays[i] = Calendar.WEDNESDAY;
        } else if (dayCode.equals("THU")) {
          theDays[i] = Calendar.THURSDAY;
        } else if (dayCode.equals("FRI")) {
          theDays[i] = Calendar.FRIDAY;
        } else if (dayCode.equals("SAT")) {
          theDays[i] = Calendar.SATURDAY;
        } else theDays[i] = Calendar.SUNDAY;
        // Sunday

      }
      // Days are passed in the order they were stored. They are not sorted or made unique.
      rp.setDaysOfWeek(theDays);
    }



    // TskDayOfMonth(optional)
    try {
      int dayOfMonth = getTskDayOfMonth();
      // The day of month is passed on as stored, with no range check in this method.
      rp.setDayOfMonth(dayOfMonth);
    } catch (FieldNotInitializedException e) {
    }


    // TskInstance(optional)
    try {
      String instanceID = getTskInstance();
      // The instance is also stored as a reference ID and is turned into its code before matching.
      String instanceCode = dico.getRefCode("TskInstance", instanceID);
      // LAST maps to 0, not to 5. Any code other than FIRST to FOURTH or LAST leaves the instance
      // unset without raising an error.
      if ("FIRST".equals(instanceCode)) {
        rp.setInstance(RecurrencePattern.INSTANCE_FIRST);
      } else if ("SECOND".equals(instanceCode)) {
        rp.setInstance(RecurrencePattern.INSTANCE_SECOND);
      } else if ("THIRD".equals(instanceCode)) {
        rp.setInstance(RecurrencePattern.INSTANCE_THIRD);
      } else if ("FOURTH".equals(instanceCode)) {
        rp.setInstance(RecurrencePattern.INSTANCE_FOURTH);
      } else if ("LAST".equals(instanceCode)) {
        rp.setInstance(RecurrencePattern.INSTANCE_LAST);
      }
    } catch (FieldNotInitializedException e) {
    }

    // TskMonthOfYear(optional)
    try {
      // The month number is passed on as stored, with no range check or change of base in this
      // method.
      int monthOfYear = getTskMonthOfYear();
      rp.setMonthOfYear(monthOfYear);
    } catch (FieldNotInitializedException e) {
    }



    return rp;
  }	

  /** 
   * Sets a value to field tskBase.
   * @param newTskBase new TskBase
   */
  public void setTskBase (String newTskBase) {
    if (newTskBase == null || "".equals(newTskBase.trim())) tskBase = null;
    else tskBase = newTskBase.trim();
  }

  /**
   * Gets the field tskBase.
   * @return TskBase
   * @throws FieldNotInitializedException
   */
  public String getTskBase () throws FieldNotInitializedException {
    if (tskBase == null || "".equals(tskBase)) {
      tskBase = null;
      throw new FieldNotInitializedException("TskBase");
    }
    return tskBase;
  }

}
