/*
 * Holds one row of the Synchronization table: a key, two internal IDs, an external ID and href, an
 * object type code, creator and modifier data, two timestamps, two ints named synMbm and synMbs,
 * and series, meeting and occurrence data. A bean is filled from a ResultSet by
 * populateStandardsFromRS, from an ID by the inherited populateFromID, or from HTTP parameters by
 * populateStandardsFromRequest. saveStandards then turns its writable fields into parallel
 * column-name and column-value vectors. An unset field is null for strings and dates and
 * Integer.MIN_VALUE for ints, and each getter throws FieldNotInitializedException rather than
 * return such a value. The static list and listSummary overloads fill in default arguments and
 * pass the fixed table name to the inherited query methods.
 */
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
 * Each constructor sets the table name itself, so every instance, however it is built, targets the
 * same "Synchronization" table.
 */
public class SynchronizationBean extends BasicBean implements FrontlineLoadable {

  /**
   * Shared by all instances; only the two ResultSet constructors write to it, logging the SQL
   * message, SQLState and vendor code before they rethrow.
   */
  private static final Log logger = LogFactory.getLog(SynchronizationBean.class);

  /**
   * Row key, read by populateStandardsFromRS and set through setID or setSynID; neither
   * saveStandards nor populateStandardsFromRequest writes it.
   */
  private String synID = null;

  /**
   * For this and the other String fields, null means unset; setters trim and turn blanks into
   * null, and the ResultSet reader trims but keeps an empty result as "".
   */
  private String synActID = null;

  private String synMiriRoID = null;

  private String synExternalID = null;

  private String synExternalHref = null;

  /**
   * Integer.MIN_VALUE is the unset marker here: a SQL NULL or a blank request value becomes it,
   * and saveStandards writes it back as null. A real value equal to Integer.MIN_VALUE therefore
   * cannot be stored.
   */
  private int synObjectType = Integer.MIN_VALUE;

  /**
   * Creator and modifier IDs are filled only from a row or through setters; the request reader and
   * saveStandards never touch them.
   */
  private String synCreID = null;

  private String synModID = null;

  /**
   * Both dates come from getTimestamp, so after a load they hold java.sql.Timestamp objects;
   * saveStandards writes neither.
   */
  private Date synCrDt = null;

  private Date synUpd = null;

  /**
   * Same Integer.MIN_VALUE rule as synObjectType; saveStandards writes synMbm and synMbs, but the
   * request reader sets neither.
   */
  private int synMbm = Integer.MIN_VALUE;

  private int synMbs = Integer.MIN_VALUE;
  /**
   * The four series and meeting fields follow the same null and Integer.MIN_VALUE rules, and
   * unlike the fields above they are read from rows, parsed from requests and saved.
   */
  private String synSeriesID = null;
  private String synMeetingID = null;
  private Date synSeriesApptDate = null;
  private int synSeriesOccurrenceIndex = Integer.MIN_VALUE;

  public static final int TYPE_CONTACT = 1;

  public static final int TYPE_RDV = 2;

  public static final int TYPE_TASK = 3;

  /**
   * Constructs an empty bean with only the synchronization table name set.
   * Use for list methods only.
   * 
   */
  public SynchronizationBean() throws FrontlineException {
    // Only the table name is set; every field keeps its unset marker until a setter or a populate
    // call fills it.
    this.SQL_TABLE_NAME = "Synchronization";
  }

  /**
   * Constructs an empty obj. Use to create brand new records only.
   * 
   * @param context
   *          a <code>FlContext</code> instance specifying the current context.
   */
  public SynchronizationBean(FlContext context) throws FrontlineException {
    this.SQL_TABLE_NAME = "Synchronization";
    this.context = context;
  }

  /**
   * Get a synch obj given its ID
   * 
   * @param synchroID
   *          a <code>String</code> containing the ID.
   */
  public SynchronizationBean(String synchroID, FlContext context)
      throws FrontlineException, AccessDeniedException {
    this.SQL_TABLE_NAME = "Synchronization";
    // The context is assigned before the load, so it is already on the bean when populateFromID
    // runs.
    this.context = context;
    try {
      populateFromID(synchroID);
    } catch (FrontlineException e) {
      // The new exception's message adds the requested ID and the message of the caught one.
      throw new FrontlineException(
          "[SynchronizationBean.populateFromRS()] unable to initialize bean with id = "
              + synchroID + " (" + e.getMessage() + ")");
    }
  }

  /**
   * Get a synch obj given its ID
   * 
   * @param synchroID
   *          a <code>String</code> containing the ID.
   * @param session
   *          current http session
   */
  public SynchronizationBean(String synchroID, HttpSession session)
      throws FrontlineException, AccessDeniedException {
    this.SQL_TABLE_NAME = "Synchronization";
    this.session = session;
    // initializeContext runs before populateFromID, so the load starts with the session and
    // context already set up.
    initializeContext(session);
    try {
      populateFromID(synchroID);
    } catch (FrontlineException e) {
      throw new FrontlineException(
          "[SynchronizationBean.populateFromRS()] unable to initialize bean with id = "
              + synchroID + " (" + e.getMessage() + ")");
    }
  }

  /**
   * Constructs a synch obj from a result set.
   * 
   * @param rs
   *          a <code>ResultSet</code> containing the SQL query results.
   * @param context
   *          a <code>FlContext</code> instance specifying the current context.
   */
  public SynchronizationBean(ResultSet rs, FlContext context)
      throws FrontlineException, AccessDeniedException {
    this.SQL_TABLE_NAME = "Synchronization";
    // The context is set before populateFromRS reads the row.
    this.context = context;
    // An SQLException is logged and rethrown as a FrontlineException, so no partly read bean is
    // returned.
    try {
      populateFromRS(rs);
    } catch (SQLException e) {
      logger.warn("[SynchronizationBean] SQLException : " + e.getMessage());
      logger.warn("[SynchronizationBean] SQLState : " + e.getSQLState());
      logger.warn("[SynchronizationBean] Vendor : " + e.getErrorCode());
      throw new FrontlineException(
          "[SynchronizationBean.populateFromRS()] unable to initialize bean from result set ("
              + e.getMessage() + ")");
    }
  }

  /**
   * Constructs a synch obj from a result set.
   * 
   * @param rs
   *          a <code>ResultSet</code> containing the SQL query results.
   * @param session
   *          a <code>HttpSession</code> specifying the current session.
   */
  public SynchronizationBean(ResultSet rs, HttpSession session)
      throws FrontlineException, AccessDeniedException {
    this.SQL_TABLE_NAME = "Synchronization";
    this.session = session;
    // Same order as the session-and-ID constructor: set up the context first, then read the row.
    initializeContext(session);
    try {
      populateFromRS(rs);
    } catch (SQLException e) {
      // Mirrors the FlContext variant: three warnings, then a FrontlineException carrying the SQL
      // message.
      logger.warn("[SynchronizationBean] SQLException : " + e.getMessage());
      logger.warn("[SynchronizationBean] SQLState : " + e.getSQLState());
      logger.warn("[SynchronizationBean] Vendor : " + e.getErrorCode());
      throw new FrontlineException(
          "[SynchronizationBean.populateFromRS()] unable to initialize bean from result set ("
              + e.getMessage() + ")");
    }
  }

  /**
   * Constructs an empty object. Use to create brand new records only.
   * 
   * @param session
   *          a <code>HttpSession</code> specifying the current session.
   */
  public SynchronizationBean(HttpSession session) throws FrontlineException {
    this.SQL_TABLE_NAME = "Synchronization";
    this.session = session;
    // No row is read, so every field starts unset and each getter throws until a value is set.
    initializeContext(session);
  }

  /**
   * Returns the synCrDt field of this bean
   * 
   * @throws FieldNotInitializedException
   * @return Date
   */
  public Date getCrDt() throws FieldNotInitializedException {
    // Same field and check as getSynCrDt; a null date throws rather than being returned.
    if (synCrDt != null)
      return synCrDt;
    else
      throw new FieldNotInitializedException("SynCrDt");
  }

  /**
   * Returns the synCreID field of this bean
   * 
   * @throws FieldNotInitializedException
   * @return String
   */
  public String getCreID() throws FieldNotInitializedException {
    // A blank ID counts as unset, and the field is reset to null before the throw. Example: a row
    // whose SynCreID column holds only spaces is trimmed to "", this getter then throws and
    // synCreID becomes null.
    if (synCreID != null && !("").equals(synCreID))
      return synCreID;
    else {
      synCreID = null;
      throw new FieldNotInitializedException("SynCreID");
    }
  }

  /**
   * Returns the synID field of this bean
   * 
   * @throws FieldNotInitializedException
   * @return String
   */
  public String getID() throws FieldNotInitializedException {
    // Same field and logic as getSynID.
    if (synID != null && !("").equals(synID))
      return synID;
    else {
      synID = null;
      throw new FieldNotInitializedException("SynID");
    }
  }

  /**
   * Returns the synMbm field of this bean
   * 
   * @throws FieldNotInitializedException
   * @return int
   */
  public int getMbm() throws FieldNotInitializedException {
    // Any stored value other than Integer.MIN_VALUE is returned, so 0 and negative numbers come
    // back normally.
    if (synMbm != Integer.MIN_VALUE)
      return synMbm;
    else
      throw new FieldNotInitializedException("SynMbm");
  }

  /**
   * Returns the synMbs field of this bean
   * 
   * @throws FieldNotInitializedException
   * @return int
   */
  public int getMbs() throws FieldNotInitializedException {
    // Same field and rule as getSynMbs.
    if (synMbs != Integer.MIN_VALUE)
      return synMbs;
    else
      throw new FieldNotInitializedException("SynMbs");
  }

  /**
   * Returns the synModID field of this bean
   * 
   * @throws FieldNotInitializedException
   * @return String
   */
  public String getModID() throws FieldNotInitializedException {
    // Same field and rule as getSynModID.
    if (synModID != null && !("").equals(synModID))
      return synModID;
    else {
      synModID = null;
      throw new FieldNotInitializedException("SynModID");
    }
  }

  /**
   * Returns the synActID field of this bean
   * 
   * @throws FieldNotInitializedException
   * @return String
   */
  public String getSynActID() throws FieldNotInitializedException {
    // Reading an empty value writes null back into the field, so this getter is not free of side
    // effects.
    if (synActID != null && !("").equals(synActID))
      return synActID;
    else {
      synActID = null;
      throw new FieldNotInitializedException("SynActID");
    }
  }

  /**
   * Returns the synCrDt field of this bean
   * 
   * @throws FieldNotInitializedException
   * @return Date
   */
  public Date getSynCrDt() throws FieldNotInitializedException {
    // No empty check applies to dates, so any non-null Date, including a Timestamp from a load, is
    // returned as is.
    if (synCrDt != null)
      return synCrDt;
    else
      throw new FieldNotInitializedException("SynCrDt");
  }

  /**
   * Returns the synCreID field of this bean
   * 
   * @throws FieldNotInitializedException
   * @return String
   */
  public String getSynCreID() throws FieldNotInitializedException {
    // Same field and behaviour as getCreID.
    if (synCreID != null && !("").equals(synCreID))
      return synCreID;
    else {
      synCreID = null;
      throw new FieldNotInitializedException("SynCreID");
    }
  }

  /**
   * Returns the synMiriRoID field of this bean
   * 
   * @throws FieldNotInitializedException
   * @return String
   */
  public String getSynMiriRoID() throws FieldNotInitializedException {
    // Throws both for null and for the "" a load can leave after trimming a column of spaces.
    if (synMiriRoID != null && !("").equals(synMiriRoID))
      return synMiriRoID;
    else {
      synMiriRoID = null;
      throw new FieldNotInitializedException("SynMiriRoID");
    }
  }

  /**
   * Returns the synExternalID field of this bean
   * 
   * @throws FieldNotInitializedException
   * @return String
   */
  public String getSynExternalID() throws FieldNotInitializedException {
    // Returns the stored value without calling stripExternalID.
    if (synExternalID != null && !("").equals(synExternalID))
      return synExternalID;
    else {
      synExternalID = null;
      throw new FieldNotInitializedException("SynExternalID");
    }
  }

  /**
   * Returns the synExternalHref field of this bean
   * 
   * @throws FieldNotInitializedException
   * @return String
   */
  public String getSynExternalHref() throws FieldNotInitializedException {
    // The href is returned as stored; stripExternalID is a separate static helper and is not
    // applied here.
    if (synExternalHref != null && !("").equals(synExternalHref))
      return synExternalHref;
    else {
      synExternalHref = null;
      throw new FieldNotInitializedException("SynExternalHref");
    }
  }

  /**
   * Returns the synID field of this bean
   * 
   * @throws FieldNotInitializedException
   * @return String
   */
  public String getSynID() throws FieldNotInitializedException {
    // On a new bean this throws until setID, setSynID or a load supplies a non-blank key.
    if (synID != null && !("").equals(synID))
      return synID;
    else {
      synID = null;
      throw new FieldNotInitializedException("SynID");
    }
  }

  /**
   * Returns the synMbm field of this bean
   * 
   * @throws FieldNotInitializedException
   * @return int
   */
  public int getSynMbm() throws FieldNotInitializedException {
    if (synMbm != Integer.MIN_VALUE)
      return synMbm;
    else
      throw new FieldNotInitializedException("SynMbm");
  }

  /**
   * Returns the synMbs field of this bean
   * 
   * @throws FieldNotInitializedException
   * @return int
   */
  public int getSynMbs() throws FieldNotInitializedException {
    if (synMbs != Integer.MIN_VALUE)
      return synMbs;
    else
      throw new FieldNotInitializedException("SynMbs");
  }

  /**
   * Returns the synModID field of this bean
   * 
   * @throws FieldNotInitializedException
   * @return String
   */
  public String getSynModID() throws FieldNotInitializedException {
    if (synModID != null && !("").equals(synModID))
      return synModID;
    else {
      synModID = null;
      throw new FieldNotInitializedException("SynModID");
    }
  }

  /**
   * Returns the synObjectType field of this bean
   * 
   * @throws FieldNotInitializedException
   * @return int
   */
  public int getSynObjectType() throws FieldNotInitializedException {
    // Returns the raw code with no check against the TYPE_ constants, so any int other than
    // Integer.MIN_VALUE comes back.
    if (synObjectType != Integer.MIN_VALUE)
      return synObjectType;
    else
      throw new FieldNotInitializedException("SynObjectType");
  }

  /**
   * Returns the synUpd field of this bean
   * 
   * @throws FieldNotInitializedException
   * @return Date
   */
  public Date getSynUpd() throws FieldNotInitializedException {
    // getUpd reads the same field with the same null check.
    if (synUpd != null)
      return synUpd;
    else
      throw new FieldNotInitializedException("SynUpd");
  }

  /**
   * Returns the Upd field of this bean
   * 
   * @throws FieldNotInitializedException
   * @return Date
   */
  public Date getUpd() throws FieldNotInitializedException {
    if (synUpd != null)
      return synUpd;
    else
      throw new FieldNotInitializedException("SynUpd");
  }

  /**
   * Every list overload forwards to the inherited list method with the fixed table name. An absent
   * query or orderBy is sent as null, absent beginIndex and nbEntry as 0, and an absent andThenOr
   * as false.
   */
  public static Vector list(FlContext context) throws SyntaxException,
      FrontlineException {

    // The (String[][]) cast gives the null literal the query-array type, so the call binds to the
    // overload whose third parameter is String[][].
    return list(context, "Synchronization", (String[][]) null, null, 0, 0,
        false);
  }

  public static Vector list(FlContext context, String[][] query)
      throws SyntaxException, FrontlineException {

    return list(context, "Synchronization", query, null, 0, 0, false);
  }

  public static Vector list(FlContext context, String[][] query,
      String[] orderBy) throws SyntaxException, FrontlineException {

    return list(context, "Synchronization", query, orderBy, 0, 0, false);
  }

  public static Vector list(FlContext context, String[][] query,
      String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException,
      FrontlineException {

    return list(context, "Synchronization", query, orderBy, beginIndex, nbEntry,
        false);
  }

  /**
   * The fullest FlContext form: every argument is passed through unchanged.
   */
  public static Vector list(FlContext context, String[][] query,
      String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
      throws SyntaxException, FrontlineException {

    return list(context, "Synchronization", query, orderBy, beginIndex, nbEntry,
        andThenOr);
  }

  public static Vector list(FlContext context, String[][] query,
      String[] orderBy, boolean andThenOr) throws SyntaxException,
      FrontlineException {

    return list(context, "Synchronization", query, orderBy, 0, 0, andThenOr);
  }

  /**
   * beginIndex and nbEntry pass through as given, while orderBy is sent as null.
   */
  public static Vector list(FlContext context, String[][] query, int beginIndex,
      int nbEntry) throws SyntaxException, FrontlineException {

    return list(context, "Synchronization", query, null, beginIndex, nbEntry,
        false);
  }

  public static Vector list(FlContext context, String[][] query,
      int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException,
      FrontlineException {

    return list(context, "Synchronization", query, null, beginIndex, nbEntry,
        andThenOr);
  }

  public static Vector list(FlContext context, String[][] query,
      boolean andThenOr) throws SyntaxException, FrontlineException {

    return list(context, "Synchronization", query, null, 0, 0, andThenOr);
  }

  /**
   * With only orderBy given, the query slot gets a typed null and andThenOr is false.
   */
  public static Vector list(FlContext context, String[] orderBy)
      throws SyntaxException, FrontlineException {

    return list(context, "Synchronization", (String[][]) null, orderBy, 0, 0,
        false);
  }

  public static Vector list(FlContext context, String[] orderBy, int beginIndex,
      int nbEntry) throws SyntaxException, FrontlineException {

    return list(context, "Synchronization", (String[][]) null, orderBy,
        beginIndex, nbEntry, false);
  }

  public static Vector list(FlContext context, int beginIndex, int nbEntry)
      throws SyntaxException, FrontlineException {

    return list(context, "Synchronization", (String[][]) null, null, beginIndex,
        nbEntry, false);
  }

  /**
   * The session forms match the FlContext forms argument for argument; only the first value handed
   * to the inherited list differs.
   */
  public static Vector list(HttpSession session) throws SyntaxException,
      FrontlineException {

    return list(session, "Synchronization", (String[][]) null, null, 0, 0,
        false);
  }

  public static Vector list(HttpSession session, String[][] query)
      throws SyntaxException, FrontlineException {

    return list(session, "Synchronization", query, null, 0, 0, false);
  }

  public static Vector list(HttpSession session, String[][] query,
      String[] orderBy) throws SyntaxException, FrontlineException {

    return list(session, "Synchronization", query, orderBy, 0, 0, false);
  }

  public static Vector list(HttpSession session, String[][] query,
      String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException,
      FrontlineException {

    return list(session, "Synchronization", query, orderBy, beginIndex,
        nbEntry, false);
  }

  /**
   * The fullest session form, passing every argument through unchanged.
   */
  public static Vector list(HttpSession session, String[][] query,
      String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
      throws SyntaxException, FrontlineException {

    return list(session, "Synchronization", query, orderBy, beginIndex,
        nbEntry, andThenOr);
  }

  public static Vector list(HttpSession session, String[][] query,
      String[] orderBy, boolean andThenOr) throws SyntaxException,
      FrontlineException {

    return list(session, "Synchronization", query, orderBy, 0, 0, andThenOr);
  }

  public static Vector list(HttpSession session, String[][] query,
      int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {

    return list(session, "Synchronization", query, null, beginIndex, nbEntry,
        false);
  }

  public static Vector list(HttpSession session, String[][] query,
      int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException,
      FrontlineException {

    return list(session, "Synchronization", query, null, beginIndex, nbEntry,
        andThenOr);
  }

  public static Vector list(HttpSession session, String[][] query,
      boolean andThenOr) throws SyntaxException, FrontlineException {

    return list(session, "Synchronization", query, null, 0, 0, andThenOr);
  }

  public static Vector list(HttpSession session, String[] orderBy)
      throws SyntaxException, FrontlineException {

    return list(session, "Synchronization", (String[][]) null, orderBy, 0, 0,
        false);
  }

  public static Vector list(HttpSession session, String[] orderBy,
      int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {

    return list(session, "Synchronization", (String[][]) null, orderBy,
        beginIndex, nbEntry, false);
  }

  public static Vector list(HttpSession session, int beginIndex, int nbEntry)
      throws SyntaxException, FrontlineException {

    return list(session, "Synchronization", (String[][]) null, null,
        beginIndex, nbEntry, false);
  }

  /**
   * listSummary overloads add a fields array, passed on as given, and otherwise apply the same
   * defaults as list, calling BasicBean.listSummary directly.
   */
  public static Vector listSummary(FlContext context, String[] fields)
      throws SyntaxException, FrontlineException {

    return BasicBean.listSummary(context, "Synchronization", fields,
        (String[][]) null, null, 0, 0, false);
  }

  public static Vector listSummary(FlContext context, String[] fields,
      String[][] query) throws SyntaxException, FrontlineException {

    return BasicBean.listSummary(context, "Synchronization", fields, query,
        null, 0, 0, false);
  }

  public static Vector listSummary(FlContext context, String[] fields,
      String[][] query, String[] orderBy) throws SyntaxException,
      FrontlineException {

    return BasicBean.listSummary(context, "Synchronization", fields, query,
        orderBy, 0, 0, false);
  }

  public static Vector listSummary(FlContext context, String[] fields,
      String[][] query, String[] orderBy, int beginIndex, int nbEntry)
      throws SyntaxException, FrontlineException {

    return BasicBean.listSummary(context, "Synchronization", fields, query,
        orderBy, beginIndex, nbEntry, false);
  }

  /**
   * The fullest FlContext summary form; nothing is defaulted.
   */
  public static Vector listSummary(FlContext context, String[] fields,
      String[][] query, String[] orderBy, int beginIndex, int nbEntry,
      boolean andThenOr) throws SyntaxException, FrontlineException {

    return BasicBean.listSummary(context, "Synchronization", fields, query,
        orderBy, beginIndex, nbEntry, andThenOr);
  }

  public static Vector listSummary(FlContext context, String[] fields,
      String[][] query, String[] orderBy, boolean andThenOr)
      throws SyntaxException, FrontlineException {

    return BasicBean.listSummary(context, "Synchronization", fields, query,
        orderBy, 0, 0, andThenOr);
  }

  public static Vector listSummary(FlContext context, String[] fields,
      String[][] query, int beginIndex, int nbEntry) throws SyntaxException,
      FrontlineException {

    return BasicBean.listSummary(context, "Synchronization", fields, query,
        null, beginIndex, nbEntry, false);
  }

  public static Vector listSummary(FlContext context, String[] fields,
      String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
      throws SyntaxException, FrontlineException {

    return BasicBean.listSummary(context, "Synchronization", fields, query,
        null, beginIndex, nbEntry, andThenOr);
  }

  public static Vector listSummary(FlContext context, String[] fields,
      String[][] query, boolean andThenOr) throws SyntaxException,
      FrontlineException {

    return BasicBean.listSummary(context, "Synchronization", fields, query,
        null, 0, 0, andThenOr);
  }

  public static Vector listSummary(FlContext context, String[] fields,
      String[] orderBy) throws SyntaxException, FrontlineException {

    return BasicBean.listSummary(context, "Synchronization", fields,
        (String[][]) null, orderBy, 0, 0, false);
  }

  public static Vector listSummary(FlContext context, String[] fields,
      String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException,
      FrontlineException {

    return BasicBean.listSummary(context, "Synchronization", fields,
        (String[][]) null, orderBy, beginIndex, nbEntry, false);
  }

  public static Vector listSummary(FlContext context, String[] fields,
      int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {

    return BasicBean.listSummary(context, "Synchronization", fields,
        (String[][]) null, null, beginIndex, nbEntry, false);
  }

  /**
   * Session summary forms mirror the FlContext ones above with the same defaults.
   */
  public static Vector listSummary(HttpSession session, String[] fields)
      throws SyntaxException, FrontlineException {

    return BasicBean.listSummary(session, "Synchronization", fields,
        (String[][]) null, null, 0, 0, false);
  }

  public static Vector listSummary(HttpSession session, String[] fields,
      String[][] query) throws SyntaxException, FrontlineException {

    return BasicBean.listSummary(session, "Synchronization", fields, query,
        null, 0, 0, false);
  }

  public static Vector listSummary(HttpSession session, String[] fields,
      String[][] query, String[] orderBy) throws SyntaxException,
      FrontlineException {

    return BasicBean.listSummary(session, "Synchronization", fields, query,
        orderBy, 0, 0, false);
  }

  public static Vector listSummary(HttpSession session, String[] fields,
      String[][] query, String[] orderBy, int beginIndex, int nbEntry)
      throws SyntaxException, FrontlineException {

    return BasicBean.listSummary(session, "Synchronization", fields, query,
        orderBy, beginIndex, nbEntry, false);
  }

  /**
   * The fullest session summary form; nothing is defaulted.
   */
  public static Vector listSummary(HttpSession session, String[] fields,
      String[][] query, String[] orderBy, int beginIndex, int nbEntry,
      boolean andThenOr) throws SyntaxException, FrontlineException {

    return BasicBean.listSummary(session, "Synchronization", fields, query,
        orderBy, beginIndex, nbEntry, andThenOr);
  }

  public static Vector listSummary(HttpSession session, String[] fields,
      String[][] query, String[] orderBy, boolean andThenOr)
      throws SyntaxException, FrontlineException {

    return BasicBean.listSummary(session, "Synchronization", fields, query,
        orderBy, 0, 0, andThenOr);
  }

  public static Vector listSummary(HttpSession session, String[] fields,
      String[][] query, int beginIndex, int nbEntry) throws SyntaxException,
      FrontlineException {

    return BasicBean.listSummary(session, "Synchronization", fields, query,
        null, beginIndex, nbEntry, false);
  }

  public static Vector listSummary(HttpSession session, String[] fields,
      String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
      throws SyntaxException, FrontlineException {

    return BasicBean.listSummary(session, "Synchronization", fields, query,
        null, beginIndex, nbEntry, andThenOr);
  }

  public static Vector listSummary(HttpSession session, String[] fields,
      String[][] query, boolean andThenOr) throws SyntaxException,
      FrontlineException {

    return BasicBean.listSummary(session, "Synchronization", fields, query,
        null, 0, 0, andThenOr);
  }

  public static Vector listSummary(HttpSession session, String[] fields,
      String[] orderBy) throws SyntaxException, FrontlineException {

    return BasicBean.listSummary(session, "Synchronization", fields,
        (String[][]) null, orderBy, 0, 0, false);
  }

  public static Vector listSummary(HttpSession session, String[] fields,
      String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException,
      FrontlineException {

    return BasicBean.listSummary(session, "Synchronization", fields,
        (String[][]) null, orderBy, beginIndex, nbEntry, false);
  }

  public static Vector listSummary(HttpSession session, String[] fields,
      int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {

    return BasicBean.listSummary(session, "Synchronization", fields,
        (String[][]) null, null, beginIndex, nbEntry, false);
  }

  /**
   * Updates only the fields a request names and leaves the rest of the bean as it was. For each of
   * the nine fields handled here, a present parameter is trimmed and stored, with a blank becoming
   * null or Integer.MIN_VALUE. A field missing from the parameters but listed in $$presentFields
   * is cleared, and a field in neither keeps its value. Example: with $$presentFields
   * "SynActID|SynExternalID" and only SynExternalID=" e7 " sent, synExternalID becomes "e7",
   * synActID becomes null and synMiriRoID is untouched.
   */
  public void populateStandardsFromRequest(HttpServletRequest request)
      throws FrontlineException {
    // The parameter names are copied into a Vector below so that contains() can test membership by
    // name.
    Enumeration names = request.getParameterNames();
    // When the request gives no separator, "|" is used. For example "SynActID|SynMiriRoID" names
    // two fields.
    String multivalSeparator = Utils.translateParam(context, request
        .getParameter("$$multivalSeparator"));
    if (multivalSeparator == null)
      multivalSeparator = "|";
    // presentFields is split with the same separator, so a form that sets $$multivalSeparator must
    // list its fields using that separator too.
    Vector presentFields = Utils.explodeList(Utils.translateParam(context,
        request.getParameter("$$presentFields")), multivalSeparator);
    Vector attributeNames = new Vector();
    String param;

    while (names.hasMoreElements())
      attributeNames.addElement(names.nextElement());

    // A present parameter takes priority over $$presentFields; the else branch only runs when the
    // parameter is absent.
    if (attributeNames.contains("SynActID")) {
      param = Utils.translateParam(context, request.getParameter("SynActID"))
          .trim();
      // A value of only spaces trims to "" and is stored as null, the same as sending no value.
      synActID = (param.equals("") ? null : param);
    } else if (presentFields.contains("SynActID")) {
      synActID = null;
    }

    if (attributeNames.contains("SynMiriRoID")) {
      param = Utils.translateParam(context, request.getParameter("SynMiriRoID"))
          .trim();
      synMiriRoID = (param.equals("") ? null : param);
    } else if (presentFields.contains("SynMiriRoID")) {
      synMiriRoID = null;
    }

    if (attributeNames.contains("SynExternalID")) {
      param = Utils.translateParam(context, request.getParameter(
          "SynExternalID")).trim();
      synExternalID = (param.equals("") ? null : param);
    } else if (presentFields.contains("SynExternalID")) {
      synExternalID = null;
    }

    if (attributeNames.contains("SynExternalHref")) {
      param = Utils.translateParam(context, request.getParameter(
          "SynExternalHref")).trim();
      synExternalHref = (param.equals("") ? null : param);
    } else if (presentFields.contains("SynExternalHref")) {
      synExternalHref = null;
    }

    // The number is parsed with the session via formatNumberFromWeb and narrowed to an int with
    // intValue(), and a blank value sets the unset marker. A ParseException ends the method as a
    // FrontlineException: fields handled above keep their new values and those below are not
    // touched.
    if (attributeNames.contains("SynObjectType")) {
      param = Utils.translateParam(context, request.getParameter(
          "SynObjectType")).trim();
      try {
        synObjectType = param.equals("") ? Integer.MIN_VALUE : Utils
            .formatNumberFromWeb(session, param).intValue();
      } catch (ParseException pe) {
        throw new FrontlineException(
            "Cannot parse synObjectType field value as a Number");
      }
    } else if (presentFields.contains("SynObjectType")) {
      synObjectType = Integer.MIN_VALUE;
    }
    
    if (attributeNames.contains("SynSeriesID")) {
      param = Utils.translateParam(context, request.getParameter(
          "SynSeriesID")).trim();
      synSeriesID = (param.equals("") ? null : param);
    } else if (presentFields.contains("SynSeriesID")) {
      synSeriesID = null;
    }

    if (attributeNames.contains("SynMeetingID")) {
      param = Utils.translateParam(context, request.getParameter(
          "SynMeetingID")).trim();
      synMeetingID = (param.equals("") ? null : param);
    } else if (presentFields.contains("SynMeetingID")) {
      synMeetingID = null;
    }

    // Dates go through formatDateFromWeb with the session. A DateParseException becomes a
    // FrontlineException, leaving earlier fields updated and SynSeriesOccurrenceIndex not yet
    // read.
    if (attributeNames.contains("SynSeriesApptDate")) {
      param = Utils.translateParam(context, request.getParameter(
          "SynSeriesApptDate")).trim();
      try {
        synSeriesApptDate = param.equals("") ? null : Utils
            .formatDateFromWeb(session, param);
      } catch (DateParseException dpe) {
        throw new FrontlineException(
            "Cannot parse synSeriesApptDate field value as a Date");
      }
    } else if (presentFields.contains("SynSeriesApptDate")) {
      synSeriesApptDate = null;
    }

    // The last field handled here; the same parse and unset rules as SynObjectType apply.
    if (attributeNames.contains("SynSeriesOccurrenceIndex")) {
      param = Utils.translateParam(context, request.getParameter(
          "SynSeriesOccurrenceIndex")).trim();
      try {
        synSeriesOccurrenceIndex = param.equals("") ? Integer.MIN_VALUE : Utils
            .formatNumberFromWeb(session, param).intValue();
      } catch (ParseException pe) {
        throw new FrontlineException(
            "Cannot parse synSeriesOccurrenceIndex field value as a Number");
      }
    } else if (presentFields.contains("SynSeriesOccurrenceIndex")) {
      synSeriesOccurrenceIndex = Integer.MIN_VALUE;
    }
  }

  /**
   * Reads all sixteen fields by column label, so a result set missing any of these labels makes
   * the JDBC getter throw SQLException, which the ResultSet constructors wrap. Strings are trimmed
   * but not blank-checked, so a column of spaces is stored as "" and only turned into null later
   * by its getter.
   */
  public void populateStandardsFromRS(ResultSet rs) throws SQLException,
      FrontlineException {

    // Population of bean standard fields
    synID = rs.getString("SynID");
    // The null test keeps trim() from being called when the column is SQL NULL.
    synID = (synID == null ? null : synID.trim());
    synActID = rs.getString("SynActID");
    synActID = (synActID == null ? null : synActID.trim());
    synMiriRoID = rs.getString("SynMiriRoID");
    synMiriRoID = (synMiriRoID == null ? null : synMiriRoID.trim());
    synExternalID = rs.getString("SynExternalID");
    synExternalID = (synExternalID == null ? null : synExternalID.trim());
    synExternalHref = rs.getString("SynExternalHref");
    synExternalHref = (synExternalHref == null ? null : synExternalHref.trim());
    // getInt returns 0 for SQL NULL, so wasNull must be checked right after it, before the next
    // getter call, to tell a stored 0 from a missing value.
    synObjectType = rs.getInt("SynObjectType");
    if (rs.wasNull())
      synObjectType = Integer.MIN_VALUE;
    synCreID = rs.getString("SynCreID");
    synCreID = (synCreID == null ? null : synCreID.trim());
    synModID = rs.getString("SynModID");
    synModID = (synModID == null ? null : synModID.trim());
    // getTimestamp already returns null for SQL NULL, so the date columns need no wasNull check.
    synCrDt = rs.getTimestamp("SynCrDt");
    synUpd = rs.getTimestamp("SynUpd");
    synMbm = rs.getInt("SynMbm");
    if (rs.wasNull())
      synMbm = Integer.MIN_VALUE;
    synMbs = rs.getInt("SynMbs");
    if (rs.wasNull())
      synMbs = Integer.MIN_VALUE;
    synSeriesID = rs.getString("SynSeriesID");
    synSeriesID = (synSeriesID == null ? null : synSeriesID.trim());
    synMeetingID = rs.getString("SynMeetingID");
    synMeetingID = (synMeetingID == null ? null : synMeetingID.trim());
    synSeriesApptDate = rs.getTimestamp("SynSeriesApptDate");
    synSeriesOccurrenceIndex = rs.getInt("SynSeriesOccurrenceIndex");
    if (rs.wasNull())
      synSeriesOccurrenceIndex = Integer.MIN_VALUE;
  }

  /**
   * The six load, save and delete hooks are left empty, so this table adds no step before or after
   * those operations.
   */
  protected void postDelete() throws FrontlineException {

  }

  protected void postLoad() throws FrontlineException {

  }

  protected void postSave() throws FrontlineException {

  }

  protected void preDelete() throws FrontlineException {

  }

  protected void preLoad() throws FrontlineException {

  }

  protected void preSave() throws FrontlineException {

  }

  /**
   * Appends one name and one value per column in the same order, so index i of columnValues always
   * belongs to index i of columnNames; a new column must be added to both. Eleven columns are
   * written, and SynID, SynCreID, SynModID, SynCrDt and SynUpd are not among them. Unset values go
   * in as the text "null", ints as String.valueOf text, and strings and the series date through
   * Utils.formatToSQL.
   */
  protected void saveStandards(Vector columnNames, Vector columnValues)
      throws FrontlineException {

    columnNames.addElement("SynMbm");
    // Example: synMbm 42 adds "42", while synMbm Integer.MIN_VALUE adds "null".
    if (synMbm == Integer.MIN_VALUE)
      columnValues.addElement("null");
    else
      columnValues.addElement(String.valueOf(synMbm));

    columnNames.addElement("SynMbs");
    if (synMbs == Integer.MIN_VALUE)
      columnValues.addElement("null");
    else
      columnValues.addElement(String.valueOf(synMbs));

    columnNames.addElement("SynActID");
    // String IDs pass through formatToSQL with the bean's context; a null field skips that call
    // and sends the text "null" instead.
    if (synActID == null)
      columnValues.addElement("null");
    else
      columnValues.addElement(Utils.formatToSQL(context, synActID));

    columnNames.addElement("SynMiriRoID");
    if (synMiriRoID == null)
      columnValues.addElement("null");
    else
      columnValues.addElement(Utils.formatToSQL(context, synMiriRoID));

    columnNames.addElement("SynExternalID");
    if (synExternalID == null)
      columnValues.addElement("null");
    else
      columnValues.addElement(Utils.formatToSQL(context, synExternalID));

    columnNames.addElement("SynExternalHref");
    if (synExternalHref == null)
      columnValues.addElement("null");
    else
      columnValues.addElement(Utils.formatToSQL(context, synExternalHref));

    // The type code is written as plain int text, just like synMbm and synMbs.
    columnNames.addElement("SynObjectType");
    if (synObjectType == Integer.MIN_VALUE)
      columnValues.addElement("null");
    else
      columnValues.addElement(String.valueOf(synObjectType));
    
    columnNames.addElement("SynSeriesID");
    if (synSeriesID == null)
      columnValues.addElement("null");
    else
      columnValues.addElement(Utils.formatToSQL(context, synSeriesID));

    columnNames.addElement("SynMeetingID");
    if (synMeetingID == null)
      columnValues.addElement("null");
    else
      columnValues.addElement(Utils.formatToSQL(context, synMeetingID));
    
    // The only date written here; it goes through formatToSQL like the strings.
    columnNames.addElement("SynSeriesApptDate");
    if (synSeriesApptDate == null)
      columnValues.addElement("null");
    else
      columnValues.addElement(Utils.formatToSQL(context, synSeriesApptDate));
    
    columnNames.addElement("SynSeriesOccurrenceIndex");
    if (synSeriesOccurrenceIndex == Integer.MIN_VALUE)
      columnValues.addElement("null");
    else
      columnValues.addElement(String.valueOf(synSeriesOccurrenceIndex));
  }

  /**
   * Sets the synCrDt field of this bean
   * 
   * @param newSynCrDt
   *          a <code>Date</code> representing the new synCrDt value
   */
  protected void setCrDt(Date newSynCrDt) {
    // Protected twin of setSynCrDt with no check, so a null stored here makes both date getters
    // throw.
    synCrDt = newSynCrDt;
  }

  /**
   * Sets the synCreID field of this bean
   * 
   * @param newSynCreID
   *          a <code>String</code> representing the new synCreID value
   */
  protected void setCreID(String newSynCreID) {
    // Trims first, then tests: "  " becomes null and " u1 " becomes "u1".
    if (newSynCreID != null && !("").equals(newSynCreID.trim()))
      synCreID = newSynCreID.trim();
    else
      synCreID = null;
  }

  /**
   * Sets the synID field of this bean
   * 
   * @param newSynID
   *          a <code>String</code> representing the new synID value
   */
  public void setID(String newSynID) {
    // Same effect as the public setSynID; a blank key clears synID, so getID then throws.
    if (newSynID != null && !("").equals(newSynID.trim()))
      synID = newSynID.trim();
    else
      synID = null;
  }

  /**
   * Sets the synMbm field of this bean
   * 
   * @param newSynMbm
   *          a <code>int</code> representing the new synMbm value
   */
  protected void setMbm(int newSynMbm) {
    // No range check is made, so passing Integer.MIN_VALUE here marks the field unset and
    // saveStandards will write null.
    synMbm = newSynMbm;
  }

  /**
   * Sets the synMbs field of this bean
   * 
   * @param newSynMbs
   *          a <code>int</code> representing the new synMbs value
   */
  protected void setMbs(int newSynMbs) {
    synMbs = newSynMbs;
  }

  /**
   * Sets the synModID field of this bean
   * 
   * @param newSynModID
   *          a <code>String</code> representing the new synModID value
   */
  protected void setModID(String newSynModID) {
    if (newSynModID != null && !("").equals(newSynModID.trim()))
      synModID = newSynModID.trim();
    else
      synModID = null;
  }

  /**
   * Sets the synActID field of this bean
   * 
   * @param newSynActID
   *          a <code>String</code> representing the new synActID value
   */
  public void setSynActID(String newSynActID) {
    // Example: setSynActID(" a9 ") stores "a9", while setSynActID("") stores null.
    if (newSynActID != null && !("").equals(newSynActID.trim()))
      synActID = newSynActID.trim();
    else
      synActID = null;
  }

  /**
   * Sets the synCrDt field of this bean
   * 
   * @param newSynCrDt
   *          a <code>Date</code> representing the new synCrDt value
   */
  public void setSynCrDt(Date newSynCrDt) {
    // Stored as given; this field is not included in saveStandards.
    synCrDt = newSynCrDt;
  }

  /**
   * Sets the synCreID field of this bean
   * 
   * @param newSynCreID
   *          a <code>String</code> representing the new synCreID value
   */
  public void setSynCreID(String newSynCreID) {
    if (newSynCreID != null && !("").equals(newSynCreID.trim()))
      synCreID = newSynCreID.trim();
    else
      synCreID = null;
  }

  /**
   * Sets the synMiriRoID field of this bean
   * 
   * @param newSynMiriRoID
   *          a <code>String</code> representing the new synMiriRoID value
   */
  public void setSynMiriRoID(String newSynMiriRoID) {
    if (newSynMiriRoID != null && !("").equals(newSynMiriRoID.trim()))
      synMiriRoID = newSynMiriRoID.trim();
    else
      synMiriRoID = null;
  }

  /**
   * Sets the synExternalID field of this bean
   * 
   * @param newSynExternalID
   *          a <code>String</code> representing the new synExternalID value
   */
  public void setSynExternalID(String newSynExternalID) {
    if (newSynExternalID != null && !("").equals(newSynExternalID.trim()))
      synExternalID = newSynExternalID.trim();
    else
      synExternalID = null;
  }

  /**
   * Sets the synExternalHref field of this bean
   * 
   * @param newSynExternalHref
   *          a <code>String</code> representing the new synExternalHref value
   */
  public void setSynExternalHref(String newSynExternalHref) {
    if (newSynExternalHref != null && !("").equals(newSynExternalHref.trim()))
      synExternalHref = newSynExternalHref.trim();
    else
      synExternalHref = null;
  }

  /**
   * Sets the synID field of this bean
   * 
   * @param newSynID
   *          a <code>String</code> representing the new synID value
   */
  public void setSynID(String newSynID) {
    if (newSynID != null && !("").equals(newSynID.trim()))
      synID = newSynID.trim();
    else
      synID = null;
  }

  /**
   * Sets the synMbm field of this bean
   * 
   * @param newSynMbm
   *          a <code>int</code> representing the new synMbm value
   */
  public void setSynMbm(int newSynMbm) {
    // Public twin of setMbm with the same Integer.MIN_VALUE behaviour.
    synMbm = newSynMbm;
  }

  /**
   * Sets the synMbs field of this bean
   * 
   * @param newSynMbs
   *          a <code>int</code> representing the new synMbs value
   */
  public void setSynMbs(int newSynMbs) {
    synMbs = newSynMbs;
  }

  /**
   * Sets the synModID field of this bean
   * 
   * @param newSynModID
   *          a <code>String</code> representing the new synModID value
   */
  public void setSynModID(String newSynModID) {
    if (newSynModID != null && !("").equals(newSynModID.trim()))
      synModID = newSynModID.trim();
    else
      synModID = null;
  }
  
  /**
   * Same trim-and-blank rule as the other ID setters.
   */
  public void setSynSeriesID(String newSynSeriesID) {
    if (newSynSeriesID != null && !("").equals(newSynSeriesID.trim()))
      synSeriesID = newSynSeriesID.trim();
    else
      synSeriesID = null;
  }
  
  /**
   * Clears an empty value to null before throwing, like the other string getters.
   */
  public String getSynSeriesID() throws FieldNotInitializedException {
    if (synSeriesID != null && !("").equals(synSeriesID))
      return synSeriesID;
    else {
      synSeriesID = null;
      throw new FieldNotInitializedException("SynSeriesID");
    }
  }
  
  public void setSynMeetingID(String newSynMeetingID) {
    if (newSynMeetingID != null && !("").equals(newSynMeetingID.trim()))
      synMeetingID = newSynMeetingID.trim();
    else
      synMeetingID = null;
  }

  public String getSynMeetingID() throws FieldNotInitializedException {
    if (synMeetingID != null && !("").equals(synMeetingID))
      return synMeetingID;
    else {
      synMeetingID = null;
      throw new FieldNotInitializedException("SynMeetingID");
    }
  }
  
  /**
   * Stored as given; null marks it unset, and saveStandards then writes null.
   */
  public void setSynSeriesApptDate(Date newSynSeriesApptDate) {
    synSeriesApptDate = newSynSeriesApptDate;
  }
  
  public Date getSynSeriesApptDate() throws FieldNotInitializedException {
    if (synSeriesApptDate != null)
      return synSeriesApptDate;
    else
      throw new FieldNotInitializedException("SynSeriesApptDate");
  }

  /**
   * Sets the synObjectType field of this bean
   * 
   * @param newSynObjectType
   *          a <code>int</code> representing the new synObjectType value
   */
  public void setSynObjectType(int newSynObjectType) {
    // No check against the TYPE_ constants is made: any int is stored, and Integer.MIN_VALUE
    // unsets the field.
    synObjectType = newSynObjectType;
  }

  /**
   * Sets the synUpd field of this bean
   * 
   * @param newSynUpd
   *          a <code>Date</code> representing the new synUpd value
   */
  public void setSynUpd(Date newSynUpd) {
    // Public twin of the protected setUpd; both write synUpd.
    synUpd = newSynUpd;
  }

  /**
   * Sets the Upd field of this bean
   * 
   * @param newSynUpd
   *          a <code>Date</code> representing the new synUpd value
   */
  protected void setUpd(Date newSynUpd) {
    synUpd = newSynUpd;
  }

  /**
   * Keeps the tail of extUrl from the first "/-FlatUrlSpace" onward, marker included. Example: in
   * "abc/-FlatUrlSpace/k1" the marker sits at index 3, giving "/-FlatUrlSpace/k1". A missing
   * marker gives -1 and the input is returned. At index 0 the input already starts with the
   * marker, so returning it unchanged gives the same result. extUrl must be non-null because
   * indexOf is called on it directly.
   */
  public static String stripExternalID(String extUrl) {
    int index = extUrl.indexOf("/-FlatUrlSpace");
    if (index <= 0)
      return extUrl;
    else
      return extUrl.substring(index);
  }

  public void setSynSeriesOccurrenceIndex(int newSynSeriesOccurrenceIndex) {
    synSeriesOccurrenceIndex = newSynSeriesOccurrenceIndex;
  }
  
  /**
   * Same unset rule as the other int getters, so an index of 0 is returned normally.
   */
  public int getSynSeriesOccurrenceIndex() throws FieldNotInitializedException {
    if (synSeriesOccurrenceIndex != Integer.MIN_VALUE)
      return synSeriesOccurrenceIndex;
    else
      throw new FieldNotInitializedException("SynSeriesOccurrenceIndex");
  }

}
