package com.miriro.frontline;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Persistence bean for one row of the InBoundLog table. Besides field access, it fills the page
 * name and time range before each save. When built on an HTTP session it also links each log to
 * the log saved before it in that session. String fields hold null rather than blank text, and int
 * fields hold Integer.MIN_VALUE when they have no value.
 */
public class InBoundLogBean extends BasicBean implements FrontlineLoadable {

  /**
   * One logger for all instances. ResultSet read failures and time range lookup failures are
   * logged here instead of thrown.
   */
  private static final Log logger = LogFactory.getLog(InBoundLogBean.class);

  /**
   * Keep this value unchanged while the field layout stays compatible. Otherwise instances
   * serialized by another build fail to deserialize with InvalidClassException.
   */
  private static final long serialVersionUID = 2011L;

  /**
   * Key field. getID/setID and getIblID/setIblID read and write this same value, so both name
   * pairs always agree.
   */
  private String iblID = null;
  private String iblCookie = null;
  private String iblPageName = null;
  /**
   * iblDate also drives the time range that preSave computes. While it is null, no range is
   * assigned at save.
   */
  private Date iblDate = null;
  private String iblRemoteIP = null;
  private String iblBrowser = null;
  private String iblDestination = null;
  private String iblOri = null;
  private String iblOriID = null;
  private String iblWopID = null;
  private String iblTyvID = null;
  private String iblVisitorID = null;
  private String iblHostName = null;
  /**
   * preSave derives this from iblDate, so any value set before a save is discarded.
   */
  private String iblTimeRange = null;
  private String iblCustom = null;
  /**
   * preSave fills this from session attributes that postSave wrote during the previous save on the
   * same session.
   */
  private String iblPreviousLog = null;
  private String iblCreID = null;
  private String iblModID = null;
  private Date iblCrDt = null;
  private Date iblUpd = null;
  /**
   * Integer.MIN_VALUE means "no value" for the int fields. Getters throw for it and saveStandards
   * writes SQL NULL, so a genuine value of Integer.MIN_VALUE cannot be stored.
   */
  private int iblMbm = Integer.MIN_VALUE;
  private int iblMbs = Integer.MIN_VALUE;
  private String iblElnID = null;
  private int iblStatus = Integer.MIN_VALUE;
  private String iblUtk = null;
  private String iblMail = null;
  private String iblName = null;
  private String iblFstName = null;
  private String iblEnterprise = null;
  private String iblNslCode = null;
  private String iblCivID = null;
  private String iblPerID = null;
  private String iblSilID = null;
  private String iblEmlID = null;

  /**
   * Creates a new InBoundLog bean instance without a context.
   */
  public InBoundLogBean ()
     throws FrontlineException {
    // Every constructor assigns the table name itself, and no other code in this class sets it. A
    // new constructor must do the same.
    this.SQL_TABLE_NAME = "InBoundLog";
  }
  
  /**
   * Creates a new InBoundLog bean instance with the supplied context.
   *
   * @param flContext the application context.
   */
  public InBoundLogBean (FlContext flContext)
     throws FrontlineException {
    this.SQL_TABLE_NAME = "InBoundLog";
    // This constructor assigns no session. Beans built this way never chain to a previous log in
    // preSave, and postSave records nothing for the next one.
    this.context = flContext;
  }

  /**
   * Creates a new InBoundLog bean instance and initializes its context from the
   * supplied session object.
   *
   * @param session the session that holds the context.
   */
  public InBoundLogBean (HttpSession session)
     throws FrontlineException {
    this.SQL_TABLE_NAME = "InBoundLog";
    // The stored session is what preSave and postSave use to chain logs. It is also what the web
    // date and number parsers receive in populateStandardsFromRequest.
    this.session = session;
    initializeContext(session);
  }

  /**
   * Creates a new InBoundLog bean instance and initializes its context and
   * the value of its key fields.
   *
   * @param flContext the application context.
   * @param id the value of the ID.
   * @exception AccessDeniedException if the user doesn't have the
   * necessary rights.
   * @exception FrontlineException if an error occurs during the bean
   * initialization.
   */
  public InBoundLogBean (String id, FlContext flContext)
     throws FrontlineException, AccessDeniedException {

    // initializes the class variables
    this.SQL_TABLE_NAME = "InBoundLog";
    // Set before the load below, so the load runs with this context.
    this.context = flContext;

    try {
      // Only FrontlineException is rewrapped, with the id added to the message. The original
      // exception is not chained; only its message text is kept, so its stack trace is lost.
      this.populateFromID(id);
    } catch (FrontlineException ex) {
      throw new FrontlineException("[InBoundLogBean.populateFromID()] unable to " + 
          "initialize bean with id = " + id + " (" + ex.getMessage() + ")");
    }
  }

  /**
   * Creates a new InBoundLog bean instance and initializes its context and
   * the value of its key fields.
   *
   * @param id the value of the ID.
   * @param session the session that holds the context.
   * @exception AccessDeniedException if the user doesn't have the
   * necessary rights.
   * @exception FrontlineException if an error occurs during the bean
   * initialization.
   */
  public InBoundLogBean (String id, HttpSession session)
     throws FrontlineException, AccessDeniedException {

    // initializes the class variables
    this.SQL_TABLE_NAME = "InBoundLog";
    this.session = session;
    // The context is initialised from the session before the load below runs.
    initializeContext(session);

    try {
      // Same wrapping as the FlContext constructor: the id is added and only the message of the
      // cause is kept.
      this.populateFromID(id);
    } catch (FrontlineException ex) {
      throw new FrontlineException("[InBoundLogBean.populateFromID()] unable to " + 
          "initialize bean with id = " + id + " (" + ex.getMessage() + ")");
    }
  }

  /**
   * Creates a new InBoundLog bean instance and initializes its context and
   * the value of its standard fields.
   *
   * @param rs the ResultSet that provides the field values.
   * @param flContext the application context.
   * @exception AccessDeniedException if the user doesn't have the
   * necessary rights.
   * @exception FrontlineException if an error occurs during the bean
   * initialization.
   */
  public InBoundLogBean (ResultSet rs, FlContext flContext)
     throws FrontlineException, AccessDeniedException {

    // initializes the class variables
    this.SQL_TABLE_NAME = "InBoundLog";
    this.context  = flContext;

    try {
      // A SQLException while reading the row is only logged. The constructor still returns a bean
      // holding whatever fields were read before the failure, so callers cannot tell a failed read
      // from a complete one.
      populateFromRS(rs);
    } catch (SQLException ex) {
      logger.error("Error populating from ResultSet InBoundLog ctor", ex);
    }
  }

  /**
   * Creates a new InBoundLog bean instance and initializes its context and
   * the value of its standard fields.
   *
   * @param rs the ResultSet that provides the field values.
   * @param session the session that holds the context.
   * @exception AccessDeniedException if the user doesn't have the
   * necessary rights.
   * @exception FrontlineException if an error occurs during the bean
   * initialization.
   */
  public InBoundLogBean (ResultSet rs, HttpSession session)
     throws FrontlineException, AccessDeniedException {

    // initializes the class variables
    this.SQL_TABLE_NAME = "InBoundLog";
    this.session = session;
    initializeContext(session);

    try {
      // As in the FlContext variant, a read failure is logged and not thrown, and the bean may be
      // partly filled.
      populateFromRS(rs);
    } catch (SQLException ex) {
      logger.error("Error populating from ResultSet InBoundLog ctor", ex);
    }
  }

  /**
   * Returns all InBoundLog records meeting the supplied criteria as a Vector.
   *
   * Each entry in the Vector is a Vector containing the standard
   * properties (in the order they are declared in the class).
   *
   * @param flContext the application context.
   * @exception FrontlineException if an error occurs during the query.
   */
  public static Vector list(FlContext flContext)
     throws SyntaxException,
            FrontlineException {

    // Every list overload delegates to BasicBean.list and fills what it omits with the same
    // defaults: null query, null order, 0 for both paging arguments and false for andThenOr. The
    // cast gives the null literal the static type String[][] so the call resolves to that
    // parameter.
    return BasicBean.list(flContext, "InBoundLog", (String[][]) null, null, 0, 0, false);
  }

  /**
   * Paging arguments are forwarded unchanged; no bounds are checked here.
   */
  public static Vector list(FlContext flContext, int beginIndex, int nbEntry)
     throws SyntaxException,
            FrontlineException {

    return BasicBean.list(flContext, "InBoundLog", (String[][]) null, null, beginIndex, nbEntry, false);
  }

  /**
   * The query array is forwarded as given, without copying or validation.
   */
  public static Vector list(FlContext flContext, String[][] query)
     throws SyntaxException,
            FrontlineException {

    return BasicBean.list(flContext, "InBoundLog", query, null, 0, 0, false);
  }

  public static Vector list(FlContext flContext, String[][] query, String[] orderBy)
     throws SyntaxException,
            FrontlineException {

    return BasicBean.list(flContext, "InBoundLog", query, orderBy, 0, 0, false);
  }

  public static Vector list(FlContext flContext, String[][] query, String[] orderBy,
      int beginIndex, int nbEntry)
     throws SyntaxException,
            FrontlineException {

    return BasicBean.list(flContext, "InBoundLog", query, orderBy, beginIndex, nbEntry, false);
  }

  /**
   * andThenOr is forwarded as is; BasicBean.list decides how it combines the query terms.
   */
  public static Vector list(FlContext flContext, String[][] query, String[] orderBy, 
      int beginIndex, int nbEntry, boolean andThenOr)
     throws SyntaxException,
            FrontlineException {

    return BasicBean.list(flContext, "InBoundLog", query, orderBy, beginIndex, nbEntry, andThenOr);
  }

  public static Vector list(FlContext flContext, String[][] query,
      String[] orderBy, boolean andThenOr)
     throws SyntaxException,
            FrontlineException {

    return BasicBean.list(flContext, "InBoundLog", query, orderBy, 0, 0, andThenOr);
  }

  public static Vector list(FlContext flContext, String[][] query, int beginIndex, int nbEntry)
     throws SyntaxException,
            FrontlineException {

    return BasicBean.list(flContext, "InBoundLog", query, null, beginIndex, nbEntry, false);
  }

  public static Vector list(FlContext flContext, String[][] query, int beginIndex,
      int nbEntry, boolean andThenOr)
     throws SyntaxException,
            FrontlineException {

    return BasicBean.list(flContext, "InBoundLog", query, null, beginIndex, nbEntry, andThenOr);
  }

  public static Vector list(FlContext flContext, String[][] query, boolean andThenOr)
     throws SyntaxException,
            FrontlineException {

    return BasicBean.list(flContext, "InBoundLog", query, null, 0, 0, andThenOr);
  }

  public static Vector list(FlContext flContext, String[] orderBy)
     throws SyntaxException,
            FrontlineException {

    return BasicBean.list(flContext, "InBoundLog", (String[][]) null, orderBy, 0, 0, false);
  }

  public static Vector list(FlContext flContext, String[] orderBy, int beginIndex, int nbEntry)
     throws SyntaxException,
            FrontlineException {

    return BasicBean.list(flContext, "InBoundLog", (String[][]) null, orderBy, beginIndex, nbEntry, false);
  }

  /**
   * Returns all InBoundLog records meeting the supplied criteria as a Vector.
   *
   * Each entry in the Vector is a Vector containing the standard
   * properties (in the order they are declared in the class).
   *
   * @param session the session that holds the context.
   * @exception FrontlineException if an error occurs during the query.
   */
  public static Vector list(HttpSession session)
     throws SyntaxException,
            FrontlineException {

    // The session overloads mirror the FlContext overloads one for one, passing the session in
    // place of a context.
    return BasicBean.list(session, "InBoundLog", (String[][]) null, null, 0, 0, false);
  }

  public static Vector list(HttpSession session, int beginIndex, int nbEntry)
     throws SyntaxException,
            FrontlineException {

    return BasicBean.list(session, "InBoundLog", (String[][]) null, null, beginIndex, nbEntry, false);
  }

  public static Vector list(HttpSession session, String[][] query)
     throws SyntaxException,
            FrontlineException {

    return BasicBean.list(session, "InBoundLog", query, null, 0, 0, false);
  }

  public static Vector list(HttpSession session, String[][] query, String[] orderBy)
     throws SyntaxException,
            FrontlineException {

    return BasicBean.list(session, "InBoundLog", query, orderBy, 0, 0, false);
  }

  public static Vector list(HttpSession session, String[][] query, String[] orderBy,
      int beginIndex, int nbEntry)
     throws SyntaxException,
            FrontlineException {

    return BasicBean.list(session, "InBoundLog", query, orderBy, beginIndex, nbEntry, false);
  }

  public static Vector list(HttpSession session, String[][] query, String[] orderBy, 
      int beginIndex, int nbEntry, boolean andThenOr)
     throws SyntaxException,
            FrontlineException {

    return BasicBean.list(session, "InBoundLog", query, orderBy, beginIndex, nbEntry, andThenOr);
  }

  public static Vector list(HttpSession session, String[][] query,
      String[] orderBy, boolean andThenOr)
     throws SyntaxException,
            FrontlineException {

    return BasicBean.list(session, "InBoundLog", query, orderBy, 0, 0, andThenOr);
  }

  public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry)
     throws SyntaxException,
            FrontlineException {

    return BasicBean.list(session, "InBoundLog", query, null, beginIndex, nbEntry, false);
  }

  public static Vector list(HttpSession session, String[][] query, int beginIndex,
      int nbEntry, boolean andThenOr)
     throws SyntaxException,
            FrontlineException {

    return BasicBean.list(session, "InBoundLog", query, null, beginIndex, nbEntry, andThenOr);
  }

  public static Vector list(HttpSession session, String[][] query, boolean andThenOr)
     throws SyntaxException,
            FrontlineException {

    return BasicBean.list(session, "InBoundLog", query, null, 0, 0, andThenOr);
  }

  public static Vector list(HttpSession session, String[] orderBy)
     throws SyntaxException,
            FrontlineException {

    return BasicBean.list(session, "InBoundLog", (String[][]) null, orderBy, 0, 0, false);
  }

  public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry)
     throws SyntaxException,
            FrontlineException {

    return BasicBean.list(session, "InBoundLog", (String[][]) null, orderBy, beginIndex, nbEntry, false);
  }

  /**
   * Returns a Vector of the values of the supplied fields of all
   * InBoundLog records meeting the supplied query.
   *
   * @param flContext the application context.
   * @param fields the name of the fields
   * used to populate the Vector.
   * @exception FrontlineException if an error occurs during the query.
   */
  public static Vector listSummary(FlContext flContext,
      String[] fields)
      throws SyntaxException,
             FrontlineException {

    // The listSummary overloads follow the same defaults as list. The requested field names come
    // first and are forwarded unchanged.
    return BasicBean.listSummary(flContext, "InBoundLog", fields, (String[][]) null, null, 0, 0, false);
  }

  public static Vector listSummary(FlContext flContext,
      String[] fields, int beginIndex, int nbEntry)
      throws SyntaxException,
             FrontlineException {

    return BasicBean.listSummary(flContext, "InBoundLog", fields, (String[][]) null, null, beginIndex, nbEntry, false);
  }

  public static Vector listSummary(FlContext flContext,
      String[] fields, String[][] query)
      throws SyntaxException,
             FrontlineException {

    return BasicBean.listSummary(flContext, "InBoundLog", fields, query, null, 0, 0, false);
  }

  public static Vector listSummary(FlContext flContext,
      String[] fields, String[][] query, String[] orderBy)
      throws SyntaxException,
             FrontlineException {

    return BasicBean.listSummary(flContext, "InBoundLog", fields, query, orderBy, 0, 0, false);
  }

  public static Vector listSummary(FlContext flContext,
      String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
      throws SyntaxException,
             FrontlineException {

    return BasicBean.listSummary(flContext, "InBoundLog", fields, query, orderBy, beginIndex, nbEntry, false);
  }

  public static Vector listSummary(FlContext flContext,
      String[] fields, String[][] query, String[] orderBy,
      int beginIndex, int nbEntry, boolean andThenOr)
      throws SyntaxException,
             FrontlineException {

    return BasicBean.listSummary(flContext, "InBoundLog", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
  }

  public static Vector listSummary(FlContext flContext,
      String[] fields, String[][] query, String[] orderBy,
      boolean andThenOr)
      throws SyntaxException,
             FrontlineException {

    return BasicBean.listSummary(flContext, "InBoundLog", fields, query, orderBy, 0, 0, andThenOr);
  }

  public static Vector listSummary(FlContext flContext,
      String[] fields, String[][] query,
      int beginIndex, int nbEntry)
      throws SyntaxException,
             FrontlineException {

    return BasicBean.listSummary(flContext, "InBoundLog", fields, query, null, beginIndex, nbEntry, false);
  }

  public static Vector listSummary(FlContext flContext,
      String[] fields, String[][] query,
      int beginIndex, int nbEntry, boolean andThenOr)
      throws SyntaxException,
             FrontlineException {

    return BasicBean.listSummary(flContext, "InBoundLog", fields, query, null, beginIndex, nbEntry, andThenOr);
  }

  public static Vector listSummary(FlContext flContext,
      String[] fields, String[][] query, boolean andThenOr)
      throws SyntaxException,
             FrontlineException {

    return BasicBean.listSummary(flContext, "InBoundLog", fields, query, null, 0, 0, andThenOr);
  }

  public static Vector listSummary(FlContext flContext,
      String[] fields, String[] orderBy)
      throws SyntaxException,
             FrontlineException {

    return BasicBean.listSummary(flContext, "InBoundLog", fields, (String[][]) null, orderBy, 0, 0, false);
  }

  public static Vector listSummary(FlContext flContext,
      String[] fields, String[] orderBy, int beginIndex, int nbEntry)
      throws SyntaxException,
             FrontlineException {

    return BasicBean.listSummary(flContext, "InBoundLog", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
  }

  /**
   * Returns a Vector of the values of the supplied fields of all
   * InBoundLog records meeting the supplied query.
   *
   * @param session the session that holds the context.
   * @param fields the name of the fields
   * used to populate the Vector.
   * @exception FrontlineException if an error occurs during the query.
   */
  public static Vector listSummary(HttpSession session,
      String[] fields)
      throws SyntaxException,
             FrontlineException {

    // Session counterparts of the FlContext listSummary overloads, with identical defaults.
    return BasicBean.listSummary(session, "InBoundLog", fields, (String[][]) null, null, 0, 0, false);
  }

  public static Vector listSummary(HttpSession session,
      String[] fields, int beginIndex, int nbEntry)
      throws SyntaxException,
             FrontlineException {

    return BasicBean.listSummary(session, "InBoundLog", fields, (String[][]) null, null, beginIndex, nbEntry, false);
  }

  public static Vector listSummary(HttpSession session,
      String[] fields, String[][] query)
      throws SyntaxException,
             FrontlineException {

    return BasicBean.listSummary(session, "InBoundLog", fields, query, null, 0, 0, false);
  }

  public static Vector listSummary(HttpSession session,
      String[] fields, String[][] query, String[] orderBy)
      throws SyntaxException,
             FrontlineException {

    return BasicBean.listSummary(session, "InBoundLog", fields, query, orderBy, 0, 0, false);
  }

  public static Vector listSummary(HttpSession session,
      String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
      throws SyntaxException,
             FrontlineException {

    return BasicBean.listSummary(session, "InBoundLog", fields, query, orderBy, beginIndex, nbEntry, false);
  }

  public static Vector listSummary(HttpSession session,
      String[] fields, String[][] query, String[] orderBy,
      int beginIndex, int nbEntry, boolean andThenOr)
      throws SyntaxException,
             FrontlineException {

    return BasicBean.listSummary(session, "InBoundLog", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
  }

  public static Vector listSummary(HttpSession session,
      String[] fields, String[][] query, String[] orderBy,
      boolean andThenOr)
      throws SyntaxException,
             FrontlineException {

    return BasicBean.listSummary(session, "InBoundLog", fields, query, orderBy, 0, 0, andThenOr);
  }

  public static Vector listSummary(HttpSession session,
      String[] fields, String[][] query,
      int beginIndex, int nbEntry)
      throws SyntaxException,
             FrontlineException {

    return BasicBean.listSummary(session, "InBoundLog", fields, query, null, beginIndex, nbEntry, false);
  }

  public static Vector listSummary(HttpSession session,
      String[] fields, String[][] query,
      int beginIndex, int nbEntry, boolean andThenOr)
      throws SyntaxException,
             FrontlineException {

    return BasicBean.listSummary(session, "InBoundLog", fields, query, null, beginIndex, nbEntry, andThenOr);
  }

  public static Vector listSummary(HttpSession session,
      String[] fields, String[][] query, boolean andThenOr)
      throws SyntaxException,
             FrontlineException {

    return BasicBean.listSummary(session, "InBoundLog", fields, query, null, 0, 0, andThenOr);
  }

  public static Vector listSummary(HttpSession session,
      String[] fields, String[] orderBy)
      throws SyntaxException,
             FrontlineException {

    return BasicBean.listSummary(session, "InBoundLog", fields, (String[][]) null, orderBy, 0, 0, false);
  }

  public static Vector listSummary(HttpSession session,
      String[] fields, String[] orderBy, int beginIndex, int nbEntry)
      throws SyntaxException,
             FrontlineException {

    return BasicBean.listSummary(session, "InBoundLog", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
  }

  /**
   * Procedure called after deleting the object in the database
   *
   * @exception FrontlineException if an error occurs during the call
   * of this method.
   */
  protected void postDelete()
     throws FrontlineException {
  } // end postDelete

  /**
   * Procedure called after loading the object in the database
   *
   * @exception FrontlineException if an error occurs during the call
   * of this method.
   */
  protected void postLoad()
     throws FrontlineException {
  } // end postLoad

  /**
   * Procedure called after saving the object in the database
   *
   * @exception FrontlineException if an error occurs during the call
   * of this method.
   */
  protected void postSave()
     throws FrontlineException {

    // Save the current log informations (id & destination) into the session
    if (this.session != null) {
      // The next bean saved on this session reads these two attributes in preSave, so this record
      // becomes the candidate previous log. HttpSession.setAttribute with a null value removes the
      // attribute. A save with no destination therefore clears PreviousLogURL, and the following
      // save will not be linked.
      this.session.setAttribute("PreviousLogID",  this.iblID);
      this.session.setAttribute("PreviousLogURL", this.iblDestination);
    }

  } // end postSave

  /**
   * Procedure called before deleting the object in the database
   *
   * @exception FrontlineException if an error occurs during the call
   * of this method.
   */
  protected void preDelete()
     throws FrontlineException {
  } // end preDelete

  /**
   * Procedure called before loading the object in the database
   *
   * @exception FrontlineException if an error occurs during the call
   * of this method.
   */
  protected void preLoad()
     throws FrontlineException {
  } // end preLoad

  /**
   * Procedure called before saving the object in the database
   *
   * @exception FrontlineException if an error occurs during the call
   * of this method.
   */
  protected void preSave()
     throws FrontlineException {

    // Set IblPageName
    try {
      // The page name is looked up only when none is set. getIblPageName throws for null or empty,
      // and only then is the name copied from the web operation record.
      this.getIblPageName();
    }
    catch (FieldNotInitializedException fnie) {
      try {
        // Without an IblWopID, getIblWopID throws, and that exception is swallowed, leaving the
        // page name null. The looked-up name goes through setIblPageName, so a blank result is
        // stored as null.
        this.setIblPageName((String) WebOperationBean.lookup(context, "wopPageName", this.getIblWopID()));
      }
      catch (FieldNotInitializedException fnie2) {}
    }

    // Set time range
    this.iblTimeRange = null;
    // The time range is always recomputed. The line above clears it, so a value set from a request
    // or a setter is replaced. It stays null when iblDate is null, when no range matches, or when
    // any step fails.
    try {
      if (this.iblDate != null) {
        DataDictionary dico = this.getContext().getDataDictionary();
        Vector timeRanges = dico.getRefList("IblTimeRange");
        // Formatting as HHmmssSSS turns the time of day into one integer that grows with the time.
        // For example, 09:15:30.250 formats as "091530250" and parses as 91530250. The largest
        // value, 235959999, fits in an int. The formatter uses the JVM default time zone, so the
        // same instant can fall in a different range on a server with another zone.
        SimpleDateFormat sdf = new SimpleDateFormat("HHmmssSSS");
        int time = Integer.parseInt(sdf.format(this.iblDate));
        // Ranges are tried in reference list order and the first match wins. The loop stops once
        // iblTimeRange is set, so when ranges overlap the earlier one is chosen.
        for (int i = 0; i < timeRanges.size() && this.iblTimeRange == null; i++) {
          Vector timeRange = (Vector) timeRanges.elementAt(i);
          // Column 0 of each reference list row is the range id used for the Nu1 and Nu2 lookups
          // below.
          String trID = (String) timeRange.elementAt(0);
          // Each bound is multiplied by 100000 to shift it past the five digits of seconds and
          // milliseconds, so a bound of 1430 becomes 143000000, which compares as 14:30:00.000.
          // Both ends are inclusive. With Nu1 = 800 and Nu2 = 1200, the range runs from 80000000
          // to 120000000, and 09:15:30.250 (91530250) falls inside. longValue truncates any
          // fractional part of a bound before the shift.
          if (time >= ((Double) dico.getRefDisp("Ltr", "Nu1", trID)).longValue() * 100000 &&
              time <= ((Double) dico.getRefDisp("Ltr", "Nu2", trID)).longValue() * 100000) {
            this.iblTimeRange = trID;
          }
        }
      }
    }
    catch (Exception ex) {
      // Any exception in the time range step is logged, including a failed dictionary lookup, a
      // bound that is not a Double, or a parse failure. The save then continues with no time
      // range. Only the class name and message are logged, not the stack trace.
      logger.error("[InBoundLogBean.preSave()] IblTimeRange can't be find (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
    }

    // Set PreviousLog's ID
    if (session != null) {
      // Linking needs a session. Only beans built on a session read the attributes left by
      // postSave.
      String previousLogID = (String) session.getAttribute("PreviousLogID");
      if (previousLogID != null) {
        String previousLogURL = (String) session.getAttribute("PreviousLogURL");
        // A log links to the previous one only when the previous destination equals this record's
        // origin, ignoring case. A null origin never matches, because equalsIgnoreCase(null) is
        // false. When there is no match, any existing iblPreviousLog is kept.
        if (previousLogURL != null && previousLogURL.equalsIgnoreCase(this.iblOri)) {
          this.iblPreviousLog = previousLogID;
        }
      }
    }

  } // end preSave

  /**
   * Populates the bean with the standard fields of a HTTP request.
   * This method retrieves InBoundLogBean fields from
   * the supplied request object.
   *
   * @param request the HttpServletRequest object containing the field
   * values.
   * @exception FrontlineException if an error occurs during the update.
   */
  public void populateStandardsFromRequest(HttpServletRequest request)
     throws FrontlineException {

    // Each field below follows a three-way rule. A submitted parameter sets the field, with blank
    // text stored as null. A field named only in $$presentFields is cleared. A field in neither is
    // left unchanged. IblID, IblCreID, IblModID, IblCrDt, IblUpd, IblMbm and IblMbs are never read
    // from the request.
    Enumeration names = request.getParameterNames();
    String multivalSeparator = Utils.translateParam(this.context, request.getParameter("$$multivalSeparator"));
    // Default value for multivalSeparator is "|"
    if (multivalSeparator == null) multivalSeparator = "|";
    Vector presentFields = Utils.explodeList(Utils.translateParam(this.context, request.getParameter("$$presentFields")), multivalSeparator);

    Vector attributeNames = new Vector();

    // Updates the fields
    while(names.hasMoreElements()) {
      // Parameter names are copied into a Vector so each field test below is a contains check. A
      // parameter sent with an empty value still counts as present and sets its field to null.
      attributeNames.addElement((String) names.nextElement());
     }

     if (attributeNames.contains("IblCookie")) {
       String param = Utils.translateParam(this.context, request.getParameter("IblCookie")).trim();
       this.iblCookie = (param.equals("") ? null : param);
     }
     else if (presentFields.contains("IblCookie")) {
        this.iblCookie = null;
     }

     if (attributeNames.contains("IblPageName")) {
       String param = Utils.translateParam(this.context, request.getParameter("IblPageName")).trim();
       this.iblPageName = (param.equals("") ? null : param);
     }
     else if (presentFields.contains("IblPageName")) {
        this.iblPageName = null;
     }

     if (attributeNames.contains("IblDate")) {
       String param = Utils.translateParam(this.context, request.getParameter("IblDate")).trim();
       try {
         // Dates are parsed with the session's web format. An unparsable value aborts the method
         // with FrontlineException. Fields handled before IblDate keep their new values, so the
         // bean is left partly updated.
         this.iblDate = (param.equals("") ? null : Utils.formatDateFromWeb(this.session, param));
       }
       catch (DateParseException dpe) {
         throw new FrontlineException("Cannot parse iblDate field value as a Date");
       }
     }
     else if (presentFields.contains("IblDate")) {
        this.iblDate = null;
     }

     if (attributeNames.contains("IblRemoteIP")) {
       String param = Utils.translateParam(this.context, request.getParameter("IblRemoteIP")).trim();
       this.iblRemoteIP = (param.equals("") ? null : param);
     }
     else if (presentFields.contains("IblRemoteIP")) {
        this.iblRemoteIP = null;
     }

     if (attributeNames.contains("IblBrowser")) {
       String param = Utils.translateParam(this.context, request.getParameter("IblBrowser")).trim();
       this.iblBrowser = (param.equals("") ? null : param);
     }
     else if (presentFields.contains("IblBrowser")) {
        this.iblBrowser = null;
     }

     if (attributeNames.contains("IblDestination")) {
       String param = Utils.translateParam(this.context, request.getParameter("IblDestination")).trim();
       this.iblDestination = (param.equals("") ? null : param);
     }
     else if (presentFields.contains("IblDestination")) {
        this.iblDestination = null;
     }

     if (attributeNames.contains("IblOri")) {
       String param = Utils.translateParam(this.context, request.getParameter("IblOri")).trim();
       this.iblOri = (param.equals("") ? null : param);
     }
     else if (presentFields.contains("IblOri")) {
        this.iblOri = null;
     }

     if (attributeNames.contains("IblOriID")) {
       String param = Utils.translateParam(this.context, request.getParameter("IblOriID")).trim();
       this.iblOriID = (param.equals("") ? null : param);
     }
     else if (presentFields.contains("IblOriID")) {
        this.iblOriID = null;
     }

     if (attributeNames.contains("IblWopID")) {
       String param = Utils.translateParam(this.context, request.getParameter("IblWopID")).trim();
       this.iblWopID = (param.equals("") ? null : param);
     }
     else if (presentFields.contains("IblWopID")) {
        this.iblWopID = null;
     }

     if (attributeNames.contains("IblTyvID")) {
       String param = Utils.translateParam(this.context, request.getParameter("IblTyvID")).trim();
       this.iblTyvID = (param.equals("") ? null : param);
     }
     else if (presentFields.contains("IblTyvID")) {
        this.iblTyvID = null;
     }

     if (attributeNames.contains("IblVisitorID")) {
       String param = Utils.translateParam(this.context, request.getParameter("IblVisitorID")).trim();
       this.iblVisitorID = (param.equals("") ? null : param);
     }
     else if (presentFields.contains("IblVisitorID")) {
        this.iblVisitorID = null;
     }

     if (attributeNames.contains("IblHostName")) {
       String param = Utils.translateParam(this.context, request.getParameter("IblHostName")).trim();
       this.iblHostName = (param.equals("") ? null : param);
     }
     else if (presentFields.contains("IblHostName")) {
        this.iblHostName = null;
     }

     if (attributeNames.contains("IblTimeRange")) {
       // A submitted IblTimeRange is stored here, but preSave replaces it from iblDate at the next
       // save.
       String param = Utils.translateParam(this.context, request.getParameter("IblTimeRange")).trim();
       this.iblTimeRange = (param.equals("") ? null : param);
     }
     else if (presentFields.contains("IblTimeRange")) {
        this.iblTimeRange = null;
     }

     if (attributeNames.contains("IblCustom")) {
       String param = Utils.translateParam(this.context, request.getParameter("IblCustom")).trim();
       this.iblCustom = (param.equals("") ? null : param);
     }
     else if (presentFields.contains("IblCustom")) {
        this.iblCustom = null;
     }

     if (attributeNames.contains("IblPreviousLog")) {
       String param = Utils.translateParam(this.context, request.getParameter("IblPreviousLog")).trim();
       // A submitted IblPreviousLog survives a save only when preSave finds no matching session
       // link to replace it.
       this.iblPreviousLog = (param.equals("") ? null : param);
     }
     else if (presentFields.contains("IblPreviousLog")) {
        this.iblPreviousLog = null;
     }

     if (attributeNames.contains("IblElnID")) {
       String param = Utils.translateParam(this.context, request.getParameter("IblElnID")).trim();
       this.iblElnID = (param.equals("") ? null : param);
     }
     else if (presentFields.contains("IblElnID")) {
        this.iblElnID = null;
     }

     if (attributeNames.contains("IblStatus")) {
       String param = Utils.translateParam(this.context, request.getParameter("IblStatus")).trim();
       try {
         // A blank status becomes the Integer.MIN_VALUE sentinel. Other text is parsed with the
         // session's number format and narrowed by intValue, which truncates a fractional number,
         // so 3.7 gives 3.
         this.iblStatus = (param.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(this.session, param).intValue());
       }
       catch (ParseException pe) {
         // As with IblDate, fields handled before IblStatus already hold their new values when
         // this is thrown.
         throw new FrontlineException("Cannot parse iblStatus field value as a Number");
       }
     }
     else if (presentFields.contains("IblStatus")) {
        this.iblStatus = Integer.MIN_VALUE;
     }

     if (attributeNames.contains("IblUtk")) {
       String param = Utils.translateParam(this.context, request.getParameter("IblUtk")).trim();
       this.iblUtk = (param.equals("") ? null : param);
     }
     else if (presentFields.contains("IblUtk")) {
        this.iblUtk = null;
     }

     if (attributeNames.contains("IblMail")) {
       String param = Utils.translateParam(this.context, request.getParameter("IblMail")).trim();
       this.iblMail = (param.equals("") ? null : param);
     }
     else if (presentFields.contains("IblMail")) {
        this.iblMail = null;
     }

     if (attributeNames.contains("IblName")) {
       String param = Utils.translateParam(this.context, request.getParameter("IblName")).trim();
       this.iblName = (param.equals("") ? null : param);
     }
     else if (presentFields.contains("IblName")) {
        this.iblName = null;
     }

     if (attributeNames.contains("IblFstName")) {
       String param = Utils.translateParam(this.context, request.getParameter("IblFstName")).trim();
       this.iblFstName = (param.equals("") ? null : param);
     }
     else if (presentFields.contains("IblFstName")) {
        this.iblFstName = null;
     }

     if (attributeNames.contains("IblEnterprise")) {
       String param = Utils.translateParam(this.context, request.getParameter("IblEnterprise")).trim();
       this.iblEnterprise = (param.equals("") ? null : param);
     }
     else if (presentFields.contains("IblEnterprise")) {
        this.iblEnterprise = null;
     }

     if (attributeNames.contains("IblNslCode")) {
       String param = Utils.translateParam(this.context, request.getParameter("IblNslCode")).trim();
       this.iblNslCode = (param.equals("") ? null : param);
     }
     else if (presentFields.contains("IblNslCode")) {
        this.iblNslCode = null;
     }

     if (attributeNames.contains("IblCivID")) {
       String param = Utils.translateParam(this.context, request.getParameter("IblCivID")).trim();
       this.iblCivID = (param.equals("") ? null : param);
     }
     else if (presentFields.contains("IblCivID")) {
        this.iblCivID = null;
     }

     if (attributeNames.contains("IblPerID")) {
       String param = Utils.translateParam(this.context, request.getParameter("IblPerID")).trim();
       this.iblPerID = (param.equals("") ? null : param);
     }
     else if (presentFields.contains("IblPerID")) {
        this.iblPerID = null;
     }

     if (attributeNames.contains("IblSilID")) {
       String param = Utils.translateParam(this.context, request.getParameter("IblSilID")).trim();
       this.iblSilID = (param.equals("") ? null : param);
     }
     else if (presentFields.contains("IblSilID")) {
        this.iblSilID = null;
     }

     if (attributeNames.contains("IblEmlID")) {
       String param = Utils.translateParam(this.context, request.getParameter("IblEmlID")).trim();
       this.iblEmlID = (param.equals("") ? null : param);
     }
     else if (presentFields.contains("IblEmlID")) {
        this.iblEmlID = null;
     }


  } // end populateStandardsFromRequest

  /**
   * Populates the bean with the standard fields in a ResultSet bean result.
   * This method retrieves InBoundLogBean fields from
   * the current row cursor in the resultset.
   *
   * @param rs the ResultSet object containing the field values.
   * @exception FrontlineException if an error occurs during the update.
   */
  public void populateStandardsFromRS(ResultSet rs)
    throws SQLException, FrontlineException {

    // Updates the fields
    this.iblID = rs.getString("IblID");
    // Values read from the row are trimmed, and only SQL NULL stays null. A column holding blank
    // text becomes "" here, not null as the setters would give, and the getters then treat it as
    // not initialized.
    this.iblID = (this.iblID == null ? null : this.iblID.trim());

    this.iblCookie = rs.getString("IblCookie");
    this.iblCookie = (this.iblCookie == null ? null : this.iblCookie.trim());

    this.iblPageName = rs.getString("IblPageName");
    this.iblPageName = (this.iblPageName == null ? null : this.iblPageName.trim());

    // Timestamps are kept as the java.sql.Timestamp object returned by the driver, which is a Date
    // subclass. No trimming or blank check applies.
    this.iblDate = rs.getTimestamp("IblDate");

    this.iblRemoteIP = rs.getString("IblRemoteIP");
    this.iblRemoteIP = (this.iblRemoteIP == null ? null : this.iblRemoteIP.trim());

    this.iblBrowser = rs.getString("IblBrowser");
    this.iblBrowser = (this.iblBrowser == null ? null : this.iblBrowser.trim());

    this.iblDestination = rs.getString("IblDestination");
    this.iblDestination = (this.iblDestination == null ? null : this.iblDestination.trim());

    this.iblOri = rs.getString("IblOri");
    this.iblOri = (this.iblOri == null ? null : this.iblOri.trim());

    this.iblOriID = rs.getString("IblOriID");
    this.iblOriID = (this.iblOriID == null ? null : this.iblOriID.trim());

    this.iblWopID = rs.getString("IblWopID");
    this.iblWopID = (this.iblWopID == null ? null : this.iblWopID.trim());

    this.iblTyvID = rs.getString("IblTyvID");
    this.iblTyvID = (this.iblTyvID == null ? null : this.iblTyvID.trim());

    this.iblVisitorID = rs.getString("IblVisitorID");
    this.iblVisitorID = (this.iblVisitorID == null ? null : this.iblVisitorID.trim());

    this.iblHostName = rs.getString("IblHostName");
    this.iblHostName = (this.iblHostName == null ? null : this.iblHostName.trim());

    this.iblTimeRange = rs.getString("IblTimeRange");
    this.iblTimeRange = (this.iblTimeRange == null ? null : this.iblTimeRange.trim());

    this.iblCustom = rs.getString("IblCustom");
    this.iblCustom = (this.iblCustom == null ? null : this.iblCustom.trim());

    this.iblPreviousLog = rs.getString("IblPreviousLog");
    this.iblPreviousLog = (this.iblPreviousLog == null ? null : this.iblPreviousLog.trim());

    this.iblCreID = rs.getString("IblCreID");
    this.iblCreID = (this.iblCreID == null ? null : this.iblCreID.trim());

    this.iblModID = rs.getString("IblModID");
    this.iblModID = (this.iblModID == null ? null : this.iblModID.trim());

    this.iblCrDt = rs.getTimestamp("IblCrDt");

    this.iblUpd = rs.getTimestamp("IblUpd");

    // getInt returns 0 for SQL NULL, so wasNull is checked right after each call to restore the
    // Integer.MIN_VALUE sentinel. Reading another column first would make wasNull report on that
    // column instead.
    this.iblMbm = rs.getInt("IblMbm");
    if (rs.wasNull()) this.iblMbm = Integer.MIN_VALUE;

    this.iblMbs = rs.getInt("IblMbs");
    if (rs.wasNull()) this.iblMbs = Integer.MIN_VALUE;

    this.iblElnID = rs.getString("IblElnID");
    this.iblElnID = (this.iblElnID == null ? null : this.iblElnID.trim());

    this.iblStatus = rs.getInt("IblStatus");
    if (rs.wasNull()) this.iblStatus = Integer.MIN_VALUE;

    this.iblUtk = rs.getString("IblUtk");
    this.iblUtk = (this.iblUtk == null ? null : this.iblUtk.trim());

    this.iblMail = rs.getString("IblMail");
    this.iblMail = (this.iblMail == null ? null : this.iblMail.trim());

    this.iblName = rs.getString("IblName");
    this.iblName = (this.iblName == null ? null : this.iblName.trim());

    this.iblFstName = rs.getString("IblFstName");
    this.iblFstName = (this.iblFstName == null ? null : this.iblFstName.trim());

    this.iblEnterprise = rs.getString("IblEnterprise");
    this.iblEnterprise = (this.iblEnterprise == null ? null : this.iblEnterprise.trim());

    this.iblNslCode = rs.getString("IblNslCode");
    this.iblNslCode = (this.iblNslCode == null ? null : this.iblNslCode.trim());

    this.iblCivID = rs.getString("IblCivID");
    this.iblCivID = (this.iblCivID == null ? null : this.iblCivID.trim());

    this.iblPerID = rs.getString("IblPerID");
    this.iblPerID = (this.iblPerID == null ? null : this.iblPerID.trim());

    this.iblSilID = rs.getString("IblSilID");
    this.iblSilID = (this.iblSilID == null ? null : this.iblSilID.trim());

    this.iblEmlID = rs.getString("IblEmlID");
    this.iblEmlID = (this.iblEmlID == null ? null : this.iblEmlID.trim());

  } // end populateStandardsFromRS

  /**
   * Gets the InBoundLog's fields arrays to save on the database.
   *
   * @param columnNames the Vector that will contain the columns' name.
   * @param columnValues the Vector that will contain the columns' value (String).
   * @exception FrontlineException.
   */
  protected void saveStandards(Vector columnNames, Vector columnValues)
     throws FrontlineException {

     // Updates the fields
     columnNames.addElement("IblCookie");
     // columnNames and columnValues are parallel. Every name appended must be followed by exactly
     // one value, or every later column pairs with the wrong value. A null field becomes the bare
     // SQL word null, not a quoted string. IblID, IblCreID, IblModID, IblCrDt and IblUpd are not
     // written by this method.
     if (this.iblCookie == null)
       columnValues.addElement("null");
     else
      columnValues.addElement(Utils.formatToSQL(this.context, this.iblCookie));

     columnNames.addElement("IblPageName");
     if (this.iblPageName == null)
       columnValues.addElement("null");
     else
      columnValues.addElement(Utils.formatToSQL(this.context, this.iblPageName));

     columnNames.addElement("IblDate");
     if (this.iblDate == null)
       columnValues.addElement("null");
     else
      columnValues.addElement(Utils.formatToSQL(this.context, this.iblDate));

     columnNames.addElement("IblRemoteIP");
     if (this.iblRemoteIP == null)
       columnValues.addElement("null");
     else
      columnValues.addElement(Utils.formatToSQL(this.context, this.iblRemoteIP));

     columnNames.addElement("IblBrowser");
     if (this.iblBrowser == null)
       columnValues.addElement("null");
     else
      columnValues.addElement(Utils.formatToSQL(this.context, this.iblBrowser));

     columnNames.addElement("IblDestination");
     if (this.iblDestination == null)
       columnValues.addElement("null");
     else
      columnValues.addElement(Utils.formatToSQL(this.context, this.iblDestination));

     columnNames.addElement("IblOri");
     if (this.iblOri == null)
       columnValues.addElement("null");
     else
      columnValues.addElement(Utils.formatToSQL(this.context, this.iblOri));

     columnNames.addElement("IblOriID");
     if (this.iblOriID == null)
       columnValues.addElement("null");
     else
      columnValues.addElement(Utils.formatToSQL(this.context, this.iblOriID));

     columnNames.addElement("IblWopID");
     if (this.iblWopID == null)
       columnValues.addElement("null");
     else
      columnValues.addElement(Utils.formatToSQL(this.context, this.iblWopID));

     columnNames.addElement("IblTyvID");
     if (this.iblTyvID == null)
       columnValues.addElement("null");
     else
      columnValues.addElement(Utils.formatToSQL(this.context, this.iblTyvID));

     columnNames.addElement("IblVisitorID");
     if (this.iblVisitorID == null)
       columnValues.addElement("null");
     else
      columnValues.addElement(Utils.formatToSQL(this.context, this.iblVisitorID));

     columnNames.addElement("IblHostName");
     if (this.iblHostName == null)
       columnValues.addElement("null");
     else
      columnValues.addElement(Utils.formatToSQL(this.context, this.iblHostName));

     // The value written is the one preSave just computed from iblDate, not any value set earlier.
     columnNames.addElement("IblTimeRange");
     if (this.iblTimeRange == null)
       columnValues.addElement("null");
     else
      columnValues.addElement(Utils.formatToSQL(this.context, this.iblTimeRange));

     columnNames.addElement("IblCustom");
     if (this.iblCustom == null)
       columnValues.addElement("null");
     else
      columnValues.addElement(Utils.formatToSQL(this.context, this.iblCustom));

     // The value written is the link preSave resolved from the session, or the previously held
     // value when no link matched.
     columnNames.addElement("IblPreviousLog");
     if (this.iblPreviousLog == null)
       columnValues.addElement("null");
     else
      columnValues.addElement(Utils.formatToSQL(this.context, this.iblPreviousLog));

     // Int columns are written as plain decimal text without formatToSQL, so 42 is written as
     // "42". The sentinel maps to null.
     columnNames.addElement("IblMbm");
     if (this.iblMbm == Integer.MIN_VALUE)
       columnValues.addElement("null");
     else
      columnValues.addElement(String.valueOf(this.iblMbm));

     columnNames.addElement("IblMbs");
     if (this.iblMbs == Integer.MIN_VALUE)
       columnValues.addElement("null");
     else
      columnValues.addElement(String.valueOf(this.iblMbs));

     columnNames.addElement("IblElnID");
     if (this.iblElnID == null)
       columnValues.addElement("null");
     else
      columnValues.addElement(Utils.formatToSQL(this.context, this.iblElnID));

     columnNames.addElement("IblStatus");
     if (this.iblStatus == Integer.MIN_VALUE)
       columnValues.addElement("null");
     else
      columnValues.addElement(String.valueOf(this.iblStatus));

     columnNames.addElement("IblUtk");
     if (this.iblUtk == null)
       columnValues.addElement("null");
     else
      columnValues.addElement(Utils.formatToSQL(this.context, this.iblUtk));

     columnNames.addElement("IblMail");
     if (this.iblMail == null)
       columnValues.addElement("null");
     else
      columnValues.addElement(Utils.formatToSQL(this.context, this.iblMail));

     columnNames.addElement("IblName");
     if (this.iblName == null)
       columnValues.addElement("null");
     else
      columnValues.addElement(Utils.formatToSQL(this.context, this.iblName));

     columnNames.addElement("IblFstName");
     if (this.iblFstName == null)
       columnValues.addElement("null");
     else
      columnValues.addElement(Utils.formatToSQL(this.context, this.iblFstName));

     columnNames.addElement("IblEnterprise");
     if (this.iblEnterprise == null)
       columnValues.addElement("null");
     else
      columnValues.addElement(Utils.formatToSQL(this.context, this.iblEnterprise));

     columnNames.addElement("IblNslCode");
     if (this.iblNslCode == null)
       columnValues.addElement("null");
     else
      columnValues.addElement(Utils.formatToSQL(this.context, this.iblNslCode));

     columnNames.addElement("IblCivID");
     if (this.iblCivID == null)
       columnValues.addElement("null");
     else
      columnValues.addElement(Utils.formatToSQL(this.context, this.iblCivID));

     columnNames.addElement("IblPerID");
     if (this.iblPerID == null)
       columnValues.addElement("null");
     else
      columnValues.addElement(Utils.formatToSQL(this.context, this.iblPerID));

     columnNames.addElement("IblSilID");
     if (this.iblSilID == null)
       columnValues.addElement("null");
     else
      columnValues.addElement(Utils.formatToSQL(this.context, this.iblSilID));

     columnNames.addElement("IblEmlID");
     if (this.iblEmlID == null)
       columnValues.addElement("null");
     else
      columnValues.addElement(Utils.formatToSQL(this.context, this.iblEmlID));


  } // end saveStandards

  /**
   * Set the value of the field "IblID" to the supplied value.
   *
   * @param newIblID the new value for the field "IblID"
   */
  public void setIblID(String newIblID) {
    // Blank or whitespace-only input is stored as null and anything else is trimmed, so " 12 " is
    // stored as "12".
    if (newIblID == null || "".equals(newIblID.trim()))
      this.iblID = null;
    else
      this.iblID = newIblID.trim();
  } // end setIblID

  /**
   * Returns the current value of the field "IblID".
   *
   * @exception if the value has not been initialized.
   * @return the value of field "IblID"
   */
  public String getIblID()
     throws FieldNotInitializedException {
    // Null and empty both count as unset. An empty value is reset to null before the exception, so
    // the field never keeps "" after this call.
    if (this.iblID != null && !"".equals(this.iblID))
      return this.iblID;
    else {
      this.iblID = null;
      throw new FieldNotInitializedException("IblID");
    }
  } // end getIblID

  /**
   * Set the value of the field key "ID" to the supplied value.
   *
   * @param newIblID the new value for the field "ID"
   */
  public void setID(String newIblID) {
    // Same trim and blank-to-null rule as setIblID, writing the same field.
    if (newIblID == null || "".equals(newIblID.trim()))
      this.iblID = null;
    else
      this.iblID = newIblID.trim();
  } // end setID

  /**
   * Returns the current value of the field "ID".
   *
   * @exception if the value has not been initialized.
   * @return the value of field "ID"
   */
  public String getID()
     throws FieldNotInitializedException {
    // Same field and rule as getIblID. The exception names IblID, not ID.
    if (this.iblID != null && !"".equals(this.iblID))
      return this.iblID;
    else {
      this.iblID = null;
      throw new FieldNotInitializedException("IblID");
    }
  } // end getID

  /**
   * Set the value of the field "IblCookie" to the supplied value.
   *
   * @param newIblCookie the new value for the field "IblCookie"
   */
  public void setIblCookie(String newIblCookie) {
    // Like every String setter in this class, this trims the value and stores null for null or
    // blank input.
    if (newIblCookie == null || "".equals(newIblCookie.trim()))
      this.iblCookie = null;
    else
      this.iblCookie = newIblCookie.trim();
  } // end setIblCookie

  /**
   * Returns the current value of the field "IblCookie".
   *
   * @exception if the value has not been initialized.
   * @return the value of field "IblCookie"
   */
  public String getIblCookie()
     throws FieldNotInitializedException {
    // Like every String getter in this class, this throws FieldNotInitializedException for null or
    // empty and resets empty to null first. Callers detect a missing value from the exception,
    // never from a null return.
    if (this.iblCookie != null && !"".equals(this.iblCookie))
      return this.iblCookie;
    else {
      this.iblCookie = null;
      throw new FieldNotInitializedException("IblCookie");
    }
  } // end getIblCookie

  /**
   * Set the value of the field "IblPageName" to the supplied value.
   *
   * @param newIblPageName the new value for the field "IblPageName"
   */
  public void setIblPageName(String newIblPageName) {
    if (newIblPageName == null || "".equals(newIblPageName.trim()))
      this.iblPageName = null;
    else
      this.iblPageName = newIblPageName.trim();
  } // end setIblPageName

  /**
   * Returns the current value of the field "IblPageName".
   *
   * @exception if the value has not been initialized.
   * @return the value of field "IblPageName"
   */
  public String getIblPageName()
     throws FieldNotInitializedException {
    // preSave relies on this exception to decide whether to look the page name up from the web
    // operation.
    if (this.iblPageName != null && !"".equals(this.iblPageName))
      return this.iblPageName;
    else {
      this.iblPageName = null;
      throw new FieldNotInitializedException("IblPageName");
    }
  } // end getIblPageName

  /**
   * Set the value of the field "IblDate" to the supplied value.
   *
   * @param newIblDate the new value for the field "IblDate"
   */
  public void setIblDate(Date newIblDate) {
    // The Date is stored by reference without a copy. Later changes to the caller's object change
    // this field and the time range computed at save.
    this.iblDate = newIblDate;
  } // end setIblDate

  /**
   * Returns the current value of the field "IblDate".
   *
   * @exception if the value has not been initialized.
   * @return the value of field "IblDate"
   */
  public Date getIblDate()
     throws FieldNotInitializedException {
    // For dates, only null counts as unset; there is no blank check.
    if (this.iblDate != null)
      return this.iblDate;
    else {
      throw new FieldNotInitializedException("IblDate");
    }
  } // end getIblDate

  /**
   * Set the value of the field "IblRemoteIP" to the supplied value.
   *
   * @param newIblRemoteIP the new value for the field "IblRemoteIP"
   */
  public void setIblRemoteIP(String newIblRemoteIP) {
    if (newIblRemoteIP == null || "".equals(newIblRemoteIP.trim()))
      this.iblRemoteIP = null;
    else
      this.iblRemoteIP = newIblRemoteIP.trim();
  } // end setIblRemoteIP

  /**
   * Returns the current value of the field "IblRemoteIP".
   *
   * @exception if the value has not been initialized.
   * @return the value of field "IblRemoteIP"
   */
  public String getIblRemoteIP()
     throws FieldNotInitializedException {
    if (this.iblRemoteIP != null && !"".equals(this.iblRemoteIP))
      return this.iblRemoteIP;
    else {
      this.iblRemoteIP = null;
      throw new FieldNotInitializedException("IblRemoteIP");
    }
  } // end getIblRemoteIP

  /**
   * Set the value of the field "IblBrowser" to the supplied value.
   *
   * @param newIblBrowser the new value for the field "IblBrowser"
   */
  public void setIblBrowser(String newIblBrowser) {
    if (newIblBrowser == null || "".equals(newIblBrowser.trim()))
      this.iblBrowser = null;
    else
      this.iblBrowser = newIblBrowser.trim();
  } // end setIblBrowser

  /**
   * Returns the current value of the field "IblBrowser".
   *
   * @exception if the value has not been initialized.
   * @return the value of field "IblBrowser"
   */
  public String getIblBrowser()
     throws FieldNotInitializedException {
    if (this.iblBrowser != null && !"".equals(this.iblBrowser))
      return this.iblBrowser;
    else {
      this.iblBrowser = null;
      throw new FieldNotInitializedException("IblBrowser");
    }
  } // end getIblBrowser

  /**
   * Set the value of the field "IblDestination" to the supplied value.
   *
   * @param newIblDestination the new value for the field "IblDestination"
   */
  public void setIblDestination(String newIblDestination) {
    if (newIblDestination == null || "".equals(newIblDestination.trim()))
      this.iblDestination = null;
    else
      this.iblDestination = newIblDestination.trim();
  } // end setIblDestination

  /**
   * Returns the current value of the field "IblDestination".
   *
   * @exception if the value has not been initialized.
   * @return the value of field "IblDestination"
   */
  public String getIblDestination()
     throws FieldNotInitializedException {
    if (this.iblDestination != null && !"".equals(this.iblDestination))
      return this.iblDestination;
    else {
      this.iblDestination = null;
      throw new FieldNotInitializedException("IblDestination");
    }
  } // end getIblDestination

  /**
   * Set the value of the field "IblOri" to the supplied value.
   *
   * @param newIblOri the new value for the field "IblOri"
   */
  public void setIblOri(String newIblOri) {
    if (newIblOri == null || "".equals(newIblOri.trim()))
      this.iblOri = null;
    else
      this.iblOri = newIblOri.trim();
  } // end setIblOri

  /**
   * Returns the current value of the field "IblOri".
   *
   * @exception if the value has not been initialized.
   * @return the value of field "IblOri"
   */
  public String getIblOri()
     throws FieldNotInitializedException {
    if (this.iblOri != null && !"".equals(this.iblOri))
      return this.iblOri;
    else {
      this.iblOri = null;
      throw new FieldNotInitializedException("IblOri");
    }
  } // end getIblOri

  /**
   * Set the value of the field "IblOriID" to the supplied value.
   *
   * @param newIblOriID the new value for the field "IblOriID"
   */
  public void setIblOriID(String newIblOriID) {
    if (newIblOriID == null || "".equals(newIblOriID.trim()))
      this.iblOriID = null;
    else
      this.iblOriID = newIblOriID.trim();
  } // end setIblOriID

  /**
   * Returns the current value of the field "IblOriID".
   *
   * @exception if the value has not been initialized.
   * @return the value of field "IblOriID"
   */
  public String getIblOriID()
     throws FieldNotInitializedException {
    if (this.iblOriID != null && !"".equals(this.iblOriID))
      return this.iblOriID;
    else {
      this.iblOriID = null;
      throw new FieldNotInitializedException("IblOriID");
    }
  } // end getIblOriID

  /**
   * Set the value of the field "IblWopID" to the supplied value.
   *
   * @param newIblWopID the new value for the field "IblWopID"
   */
  public void setIblWopID(String newIblWopID) {
    if (newIblWopID == null || "".equals(newIblWopID.trim()))
      this.iblWopID = null;
    else
      this.iblWopID = newIblWopID.trim();
  } // end setIblWopID

  /**
   * Returns the current value of the field "IblWopID".
   *
   * @exception if the value has not been initialized.
   * @return the value of field "IblWopID"
   */
  public String getIblWopID()
     throws FieldNotInitializedException {
    // preSave relies on this exception to leave the page name empty when no web operation is set.
    if (this.iblWopID != null && !"".equals(this.iblWopID))
      return this.iblWopID;
    else {
      this.iblWopID = null;
      throw new FieldNotInitializedException("IblWopID");
    }
  } // end getIblWopID

  /**
   * Set the value of the field "IblTyvID" to the supplied value.
   *
   * @param newIblTyvID the new value for the field "IblTyvID"
   */
  public void setIblTyvID(String newIblTyvID) {
    if (newIblTyvID == null || "".equals(newIblTyvID.trim()))
      this.iblTyvID = null;
    else
      this.iblTyvID = newIblTyvID.trim();
  } // end setIblTyvID

  /**
   * Returns the current value of the field "IblTyvID".
   *
   * @exception if the value has not been initialized.
   * @return the value of field "IblTyvID"
   */
  public String getIblTyvID()
     throws FieldNotInitializedException {
    if (this.iblTyvID != null && !"".equals(this.iblTyvID))
      return this.iblTyvID;
    else {
      this.iblTyvID = null;
      throw new FieldNotInitializedException("IblTyvID");
    }
  } // end getIblTyvID

  /**
   * Set the value of the field "IblVisitorID" to the supplied value.
   *
   * @param newIblVisitorID the new value for the field "IblVisitorID"
   */
  public void setIblVisitorID(String newIblVisitorID) {
    if (newIblVisitorID == null || "".equals(newIblVisitorID.trim()))
      this.iblVisitorID = null;
    else
      this.iblVisitorID = newIblVisitorID.trim();
  } // end setIblVisitorID

  /**
   * Returns the current value of the field "IblVisitorID".
   *
   * @exception if the value has not been initialized.
   * @return the value of field "IblVisitorID"
   */
  public String getIblVisitorID()
     throws FieldNotInitializedException {
    if (this.iblVisitorID != null && !"".equals(this.iblVisitorID))
      return this.iblVisitorID;
    else {
      this.iblVisitorID = null;
      throw new FieldNotInitializedException("IblVisitorID");
    }
  } // end getIblVisitorID

  /**
   * Set the value of the field "IblHostName" to the supplied value.
   *
   * @param newIblHostName the new value for the field "IblHostName"
   */
  public void setIblHostName(String newIblHostName) {
    if (newIblHostName == null || "".equals(newIblHostName.trim()))
      this.iblHostName = null;
    else
      this.iblHostName = newIblHostName.trim();
  } // end setIblHostName

  /**
   * Returns the current value of the field "IblHostName".
   *
   * @exception if the value has not been initialized.
   * @return the value of field "IblHostName"
   */
  public String getIblHostName()
     throws FieldNotInitializedException {
    if (this.iblHostName != null && !"".equals(this.iblHostName))
      return this.iblHostName;
    else {
      this.iblHostName = null;
      throw new FieldNotInitializedException("IblHostName");
    }
  } // end getIblHostName

  /**
   * Set the value of the field "IblTimeRange" to the supplied value.
   *
   * @param newIblTimeRange the new value for the field "IblTimeRange"
   */
  public void setIblTimeRange(String newIblTimeRange) {
    if (newIblTimeRange == null || "".equals(newIblTimeRange.trim()))
      this.iblTimeRange = null;
    else
      this.iblTimeRange = newIblTimeRange.trim();
  } // end setIblTimeRange

  /**
   * Returns the current value of the field "IblTimeRange".
   *
   * @exception if the value has not been initialized.
   * @return the value of field "IblTimeRange"
   */
  public String getIblTimeRange()
     throws FieldNotInitializedException {
    // Holds the value from the last load or the last preSave. A value set through the setter is
    // recomputed at save.
    if (this.iblTimeRange != null && !"".equals(this.iblTimeRange))
      return this.iblTimeRange;
    else {
      this.iblTimeRange = null;
      throw new FieldNotInitializedException("IblTimeRange");
    }
  } // end getIblTimeRange

  /**
   * Set the value of the field "IblCustom" to the supplied value.
   *
   * @param newIblCustom the new value for the field "IblCustom"
   */
  public void setIblCustom(String newIblCustom) {
    if (newIblCustom == null || "".equals(newIblCustom.trim()))
      this.iblCustom = null;
    else
      this.iblCustom = newIblCustom.trim();
  } // end setIblCustom

  /**
   * Returns the current value of the field "IblCustom".
   *
   * @exception if the value has not been initialized.
   * @return the value of field "IblCustom"
   */
  public String getIblCustom()
     throws FieldNotInitializedException {
    if (this.iblCustom != null && !"".equals(this.iblCustom))
      return this.iblCustom;
    else {
      this.iblCustom = null;
      throw new FieldNotInitializedException("IblCustom");
    }
  } // end getIblCustom

  /**
   * Set the value of the field "IblPreviousLog" to the supplied value.
   *
   * @param newIblPreviousLog the new value for the field "IblPreviousLog"
   */
  public void setIblPreviousLog(String newIblPreviousLog) {
    if (newIblPreviousLog == null || "".equals(newIblPreviousLog.trim()))
      this.iblPreviousLog = null;
    else
      this.iblPreviousLog = newIblPreviousLog.trim();
  } // end setIblPreviousLog

  /**
   * Returns the current value of the field "IblPreviousLog".
   *
   * @exception if the value has not been initialized.
   * @return the value of field "IblPreviousLog"
   */
  public String getIblPreviousLog()
     throws FieldNotInitializedException {
    if (this.iblPreviousLog != null && !"".equals(this.iblPreviousLog))
      return this.iblPreviousLog;
    else {
      this.iblPreviousLog = null;
      throw new FieldNotInitializedException("IblPreviousLog");
    }
  } // end getIblPreviousLog

  /**
   * Set the value of the field "IblCreID" to the supplied value.
   *
   * @param newIblCreID the new value for the field "IblCreID"
   */
  public void setIblCreID(String newIblCreID) {
    if (newIblCreID == null || "".equals(newIblCreID.trim()))
      this.iblCreID = null;
    else
      this.iblCreID = newIblCreID.trim();
  } // end setIblCreID

  /**
   * Returns the current value of the field "IblCreID".
   *
   * @exception if the value has not been initialized.
   * @return the value of field "IblCreID"
   */
  public String getIblCreID()
     throws FieldNotInitializedException {
    if (this.iblCreID != null && !"".equals(this.iblCreID))
      return this.iblCreID;
    else {
      this.iblCreID = null;
      throw new FieldNotInitializedException("IblCreID");
    }
  } // end getIblCreID

  /**
   * Set the value of the standard field CreID to the supplied value.
   *
   * @param newIblCreID the new value for the field IblCreID.
   */
  protected void setCreID(String newIblCreID) {
    // Protected twin of setIblCreID on the same field, with the same trim rule.
    if (newIblCreID == null || "".equals(newIblCreID.trim()))
      this.iblCreID = null;
    else
      this.iblCreID = newIblCreID.trim();
  } // end setCreID

  /**
   * Returns the value of the standard field CreID.
   *
   * @exception if the value has not been initialized.
   * @return the value of field CreID.
   */
  public String getCreID()
     throws FieldNotInitializedException {
    // Same field and rule as getIblCreID.
    if (this.iblCreID != null && !"".equals(this.iblCreID))
      return this.iblCreID;
    else {
      this.iblCreID = null;
      throw new FieldNotInitializedException("IblCreID");
    }
  } // end getCreID

  /**
   * Set the value of the field "IblModID" to the supplied value.
   *
   * @param newIblModID the new value for the field "IblModID"
   */
  public void setIblModID(String newIblModID) {
    if (newIblModID == null || "".equals(newIblModID.trim()))
      this.iblModID = null;
    else
      this.iblModID = newIblModID.trim();
  } // end setIblModID

  /**
   * Returns the current value of the field "IblModID".
   *
   * @exception if the value has not been initialized.
   * @return the value of field "IblModID"
   */
  public String getIblModID()
     throws FieldNotInitializedException {
    if (this.iblModID != null && !"".equals(this.iblModID))
      return this.iblModID;
    else {
      this.iblModID = null;
      throw new FieldNotInitializedException("IblModID");
    }
  } // end getIblModID

  /**
   * Set the value of the standard field ModID to the supplied value.
   *
   * @param newIblModID the new value for the field IblModID.
   */
  protected void setModID(String newIblModID) {
    // Protected twin of setIblModID on the same field, with the same trim rule.
    if (newIblModID == null || "".equals(newIblModID.trim()))
      this.iblModID = null;
    else
      this.iblModID = newIblModID.trim();
  } // end setModID

  /**
   * Returns the value of the standard field ModID.
   *
   * @exception if the value has not been initialized.
   * @return the value of field ModID.
   */
  public String getModID()
     throws FieldNotInitializedException {
    // Same field and rule as getIblModID.
    if (this.iblModID != null && !"".equals(this.iblModID))
      return this.iblModID;
    else {
      this.iblModID = null;
      throw new FieldNotInitializedException("IblModID");
    }
  } // end getModID

  /**
   * Set the value of the field "IblCrDt" to the supplied value.
   *
   * @param newIblCrDt the new value for the field "IblCrDt"
   */
  public void setIblCrDt(Date newIblCrDt) {
    // Stored by reference without a copy, like setIblDate.
    this.iblCrDt = newIblCrDt;
  } // end setIblCrDt

  /**
   * Returns the current value of the field "IblCrDt".
   *
   * @exception if the value has not been initialized.
   * @return the value of field "IblCrDt"
   */
  public Date getIblCrDt()
     throws FieldNotInitializedException {
    if (this.iblCrDt != null)
      return this.iblCrDt;
    else {
      throw new FieldNotInitializedException("IblCrDt");
    }
  } // end getIblCrDt

  /**
   * Set the value of the standard field CrDt to the supplied value.
   *
   * @param newIblCrDt the new value for the field IblCrDt.
   */
  protected void setCrDt(Date newIblCrDt) {
    // Protected twin of setIblCrDt on the same field, also stored by reference.
    this.iblCrDt = newIblCrDt;
  } // end setCrDt

  /**
   * Returns the value of the standard field CrDt.
   *
   * @exception if the value has not been initialized.
   * @return the value of field CrDt.
   */
  public Date getCrDt()
     throws FieldNotInitializedException {
    if (this.iblCrDt != null)
      return this.iblCrDt;
    else {
      throw new FieldNotInitializedException("IblCrDt");
    }
  } // end getCrDt

  /**
   * Set the value of the field "IblUpd" to the supplied value.
   *
   * @param newIblUpd the new value for the field "IblUpd"
   */
  public void setIblUpd(Date newIblUpd) {
    // Stored by reference without a copy. saveStandards does not write this column.
    this.iblUpd = newIblUpd;
  } // end setIblUpd

  /**
   * Returns the current value of the field "IblUpd".
   *
   * @exception if the value has not been initialized.
   * @return the value of field "IblUpd"
   */
  public Date getIblUpd()
     throws FieldNotInitializedException {
    if (this.iblUpd != null)
      return this.iblUpd;
    else {
      throw new FieldNotInitializedException("IblUpd");
    }
  } // end getIblUpd

  /**
   * Set the value of the standard field Upd to the supplied value.
   *
   * @param newIblUpd the new value for the field IblUpd.
   */
  protected void setUpd(Date newIblUpd) {
    // Protected twin of setIblUpd on the same field.
    this.iblUpd = newIblUpd;
  } // end setUpd

  /**
   * Returns the value of the standard field Upd.
   *
   * @exception if the value has not been initialized.
   * @return the value of field Upd.
   */
  public Date getUpd()
     throws FieldNotInitializedException {
    if (this.iblUpd != null)
      return this.iblUpd;
    else {
      throw new FieldNotInitializedException("IblUpd");
    }
  } // end getUpd

  /**
   * Set the value of the field "IblMbm" to the supplied value.
   *
   * @param newIblMbm the new value for the field "IblMbm"
   */
  public void setIblMbm(int newIblMbm) {
    // No check is made here. Passing Integer.MIN_VALUE marks the field unset, and saveStandards
    // then writes NULL.
    this.iblMbm = newIblMbm;
  } // end setIblMbm

  /**
   * Returns the current value of the field "IblMbm".
   *
   * @exception if the value has not been initialized.
   * @return the value of field "IblMbm"
   */
  public int getIblMbm()
     throws FieldNotInitializedException {
    // The sentinel, not zero, marks unset. Zero is a real value and is returned as is.
    if (this.iblMbm != Integer.MIN_VALUE)
      return this.iblMbm;
    else {
      throw new FieldNotInitializedException("IblMbm");
    }
  } // end getIblMbm

  /**
   * Set the value of the standard field Mbm to the supplied value.
   *
   * @param newIblMbm the new value for the field IblMbm.
   */
  protected void setMbm(int newIblMbm) {
    // Protected twin of setIblMbm on the same field, with the same sentinel rule.
    this.iblMbm = newIblMbm;
  } // end setMbm

  /**
   * Returns the value of the standard field Mbm.
   *
   * @exception if the value has not been initialized.
   * @return the value of field Mbm.
   */
  public int getMbm()
     throws FieldNotInitializedException {
    if (this.iblMbm != Integer.MIN_VALUE)
      return this.iblMbm;
    else {
      throw new FieldNotInitializedException("IblMbm");
    }
  } // end getMbm

  /**
   * Set the value of the field "IblMbs" to the supplied value.
   *
   * @param newIblMbs the new value for the field "IblMbs"
   */
  public void setIblMbs(int newIblMbs) {
    // Same sentinel rule as setIblMbm: Integer.MIN_VALUE clears the field.
    this.iblMbs = newIblMbs;
  } // end setIblMbs

  /**
   * Returns the current value of the field "IblMbs".
   *
   * @exception if the value has not been initialized.
   * @return the value of field "IblMbs"
   */
  public int getIblMbs()
     throws FieldNotInitializedException {
    // Zero is a real value here; only Integer.MIN_VALUE throws.
    if (this.iblMbs != Integer.MIN_VALUE)
      return this.iblMbs;
    else {
      throw new FieldNotInitializedException("IblMbs");
    }
  } // end getIblMbs

  /**
   * Set the value of the standard field Mbs to the supplied value.
   *
   * @param newIblMbs the new value for the field IblMbs.
   */
  protected void setMbs(int newIblMbs) {
    // Protected twin of setIblMbs on the same field.
    this.iblMbs = newIblMbs;
  } // end setMbs

  /**
   * Returns the value of the standard field Mbs.
   *
   * @exception if the value has not been initialized.
   * @return the value of field Mbs.
   */
  public int getMbs()
     throws FieldNotInitializedException {
    if (this.iblMbs != Integer.MIN_VALUE)
      return this.iblMbs;
    else {
      throw new FieldNotInitializedException("IblMbs");
    }
  } // end getMbs

  /**
   * Set the value of the field "IblElnID" to the supplied value.
   *
   * @param newIblElnID the new value for the field "IblElnID"
   */
  public void setIblElnID(String newIblElnID) {
    if (newIblElnID == null || "".equals(newIblElnID.trim()))
      this.iblElnID = null;
    else
      this.iblElnID = newIblElnID.trim();
  } // end setIblElnID

  /**
   * Returns the current value of the field "IblElnID".
   *
   * @exception if the value has not been initialized.
   * @return the value of field "IblElnID"
   */
  public String getIblElnID()
     throws FieldNotInitializedException {
    if (this.iblElnID != null && !"".equals(this.iblElnID))
      return this.iblElnID;
    else {
      this.iblElnID = null;
      throw new FieldNotInitializedException("IblElnID");
    }
  } // end getIblElnID

  /**
   * Set the value of the field "IblStatus" to the supplied value.
   *
   * @param newIblStatus the new value for the field "IblStatus"
   */
  public void setIblStatus(int newIblStatus) {
    // Same sentinel rule: Integer.MIN_VALUE clears the status, and it is then saved as NULL.
    this.iblStatus = newIblStatus;
  } // end setIblStatus

  /**
   * Returns the current value of the field "IblStatus".
   *
   * @exception if the value has not been initialized.
   * @return the value of field "IblStatus"
   */
  public int getIblStatus()
     throws FieldNotInitializedException {
    // Zero is returned as a real status; only Integer.MIN_VALUE throws.
    if (this.iblStatus != Integer.MIN_VALUE)
      return this.iblStatus;
    else {
      throw new FieldNotInitializedException("IblStatus");
    }
  } // end getIblStatus

  /**
   * Set the value of the field "IblUtk" to the supplied value.
   *
   * @param newIblUtk the new value for the field "IblUtk"
   */
  public void setIblUtk(String newIblUtk) {
    if (newIblUtk == null || "".equals(newIblUtk.trim()))
      this.iblUtk = null;
    else
      this.iblUtk = newIblUtk.trim();
  } // end setIblUtk

  /**
   * Returns the current value of the field "IblUtk".
   *
   * @exception if the value has not been initialized.
   * @return the value of field "IblUtk"
   */
  public String getIblUtk()
     throws FieldNotInitializedException {
    if (this.iblUtk != null && !"".equals(this.iblUtk))
      return this.iblUtk;
    else {
      this.iblUtk = null;
      throw new FieldNotInitializedException("IblUtk");
    }
  } // end getIblUtk

  /**
   * Set the value of the field "IblMail" to the supplied value.
   *
   * @param newIblMail the new value for the field "IblMail"
   */
  public void setIblMail(String newIblMail) {
    if (newIblMail == null || "".equals(newIblMail.trim()))
      this.iblMail = null;
    else
      this.iblMail = newIblMail.trim();
  } // end setIblMail

  /**
   * Returns the current value of the field "IblMail".
   *
   * @exception if the value has not been initialized.
   * @return the value of field "IblMail"
   */
  public String getIblMail()
     throws FieldNotInitializedException {
    if (this.iblMail != null && !"".equals(this.iblMail))
      return this.iblMail;
    else {
      this.iblMail = null;
      throw new FieldNotInitializedException("IblMail");
    }
  } // end getIblMail

  /**
   * Set the value of the field "IblName" to the supplied value.
   *
   * @param newIblName the new value for the field "IblName"
   */
  public void setIblName(String newIblName) {
    if (newIblName == null || "".equals(newIblName.trim()))
      this.iblName = null;
    else
      this.iblName = newIblName.trim();
  } // end setIblName

  /**
   * Returns the current value of the field "IblName".
   *
   * @exception if the value has not been initialized.
   * @return the value of field "IblName"
   */
  public String getIblName()
     throws FieldNotInitializedException {
    if (this.iblName != null && !"".equals(this.iblName))
      return this.iblName;
    else {
      this.iblName = null;
      throw new FieldNotInitializedException("IblName");
    }
  } // end getIblName

  /**
   * Set the value of the field "IblFstName" to the supplied value.
   *
   * @param newIblFstName the new value for the field "IblFstName"
   */
  public void setIblFstName(String newIblFstName) {
    if (newIblFstName == null || "".equals(newIblFstName.trim()))
      this.iblFstName = null;
    else
      this.iblFstName = newIblFstName.trim();
  } // end setIblFstName

  /**
   * Returns the current value of the field "IblFstName".
   *
   * @exception if the value has not been initialized.
   * @return the value of field "IblFstName"
   */
  public String getIblFstName()
     throws FieldNotInitializedException {
    if (this.iblFstName != null && !"".equals(this.iblFstName))
      return this.iblFstName;
    else {
      this.iblFstName = null;
      throw new FieldNotInitializedException("IblFstName");
    }
  } // end getIblFstName

  /**
   * Set the value of the field "IblEnterprise" to the supplied value.
   *
   * @param newIblEnterprise the new value for the field "IblEnterprise"
   */
  public void setIblEnterprise(String newIblEnterprise) {
    if (newIblEnterprise == null || "".equals(newIblEnterprise.trim()))
      this.iblEnterprise = null;
    else
      this.iblEnterprise = newIblEnterprise.trim();
  } // end setIblEnterprise

  /**
   * Returns the current value of the field "IblEnterprise".
   *
   * @exception if the value has not been initialized.
   * @return the value of field "IblEnterprise"
   */
  public String getIblEnterprise()
     throws FieldNotInitializedException {
    if (this.iblEnterprise != null && !"".equals(this.iblEnterprise))
      return this.iblEnterprise;
    else {
      this.iblEnterprise = null;
      throw new FieldNotInitializedException("IblEnterprise");
    }
  } // end getIblEnterprise

  /**
   * Set the value of the field "IblNslCode" to the supplied value.
   *
   * @param newIblNslCode the new value for the field "IblNslCode"
   */
  public void setIblNslCode(String newIblNslCode) {
    if (newIblNslCode == null || "".equals(newIblNslCode.trim()))
      this.iblNslCode = null;
    else
      this.iblNslCode = newIblNslCode.trim();
  } // end setIblNslCode

  /**
   * Returns the current value of the field "IblNslCode".
   *
   * @exception if the value has not been initialized.
   * @return the value of field "IblNslCode"
   */
  public String getIblNslCode()
     throws FieldNotInitializedException {
    if (this.iblNslCode != null && !"".equals(this.iblNslCode))
      return this.iblNslCode;
    else {
      this.iblNslCode = null;
      throw new FieldNotInitializedException("IblNslCode");
    }
  } // end getIblNslCode

  /**
   * Set the value of the field "IblCivID" to the supplied value.
   *
   * @param newIblCivID the new value for the field "IblCivID"
   */
  public void setIblCivID(String newIblCivID) {
    if (newIblCivID == null || "".equals(newIblCivID.trim()))
      this.iblCivID = null;
    else
      this.iblCivID = newIblCivID.trim();
  } // end setIblCivID

  /**
   * Returns the current value of the field "IblCivID".
   *
   * @exception if the value has not been initialized.
   * @return the value of field "IblCivID"
   */
  public String getIblCivID()
     throws FieldNotInitializedException {
    if (this.iblCivID != null && !"".equals(this.iblCivID))
      return this.iblCivID;
    else {
      this.iblCivID = null;
      throw new FieldNotInitializedException("IblCivID");
    }
  } // end getIblCivID

  /**
   * Set the value of the field "IblPerID" to the supplied value.
   *
   * @param newIblPerID the new value for the field "IblPerID"
   */
  public void setIblPerID(String newIblPerID) {
    if (newIblPerID == null || "".equals(newIblPerID.trim()))
      this.iblPerID = null;
    else
      this.iblPerID = newIblPerID.trim();
  } // end setIblPerID

  /**
   * Returns the current value of the field "IblPerID".
   *
   * @exception if the value has not been initialized.
   * @return the value of field "IblPerID"
   */
  public String getIblPerID()
     throws FieldNotInitializedException {
    if (this.iblPerID != null && !"".equals(this.iblPerID))
      return this.iblPerID;
    else {
      this.iblPerID = null;
      throw new FieldNotInitializedException("IblPerID");
    }
  } // end getIblPerID

  /**
   * Set the value of the field "IblSilID" to the supplied value.
   *
   * @param newIblSilID the new value for the field "IblSilID"
   */
  public void setIblSilID(String newIblSilID) {
    if (newIblSilID == null || "".equals(newIblSilID.trim()))
      this.iblSilID = null;
    else
      this.iblSilID = newIblSilID.trim();
  } // end setIblSilID

  /**
   * Returns the current value of the field "IblSilID".
   *
   * @exception if the value has not been initialized.
   * @return the value of field "IblSilID"
   */
  public String getIblSilID()
     throws FieldNotInitializedException {
    if (this.iblSilID != null && !"".equals(this.iblSilID))
      return this.iblSilID;
    else {
      this.iblSilID = null;
      throw new FieldNotInitializedException("IblSilID");
    }
  } // end getIblSilID

  /**
   * Set the value of the field "IblEmlID" to the supplied value.
   *
   * @param newIblEmlID the new value for the field "IblEmlID"
   */
  public void setIblEmlID(String newIblEmlID) {
    if (newIblEmlID == null || "".equals(newIblEmlID.trim()))
      this.iblEmlID = null;
    else
      this.iblEmlID = newIblEmlID.trim();
  } // end setIblEmlID

  /**
   * Returns the current value of the field "IblEmlID".
   *
   * @exception if the value has not been initialized.
   * @return the value of field "IblEmlID"
   */
  public String getIblEmlID()
     throws FieldNotInitializedException {
    if (this.iblEmlID != null && !"".equals(this.iblEmlID))
      return this.iblEmlID;
    else {
      this.iblEmlID = null;
      throw new FieldNotInitializedException("IblEmlID");
    }
  } // end getIblEmlID


} // End class
