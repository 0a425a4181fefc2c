/*
 * Maps one row of the Alert table onto an AlertBean. Its fields are filled from a JDBC ResultSet
 * row or from HTTP request parameters, and turned back into parallel column-name and SQL-literal
 * lists for saving. Unset values are held as null for strings and dates and as Integer.MIN_VALUE
 * for ints, and every getter throws FieldNotInitializedException on such a value. The static list
 * and listSummary overloads only fill in defaults and hand the table name "Alert" to the inherited
 * BasicBean versions. Two static methods run their own query and pair each alert with a
 * MessagesBean and an ActorBean built from its message and creator ids.
 */
package com.miriro.frontline;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.ParseException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AlertBean extends BasicBean implements FrontlineLoadable {

  /**
   * Shared by instances and static methods; SQL state, vendor codes and per-row build failures are
   * written here.
   */
  private final static Log logger =
    LogFactory.getLog(AlertBean.class);


  /**
   * Held trimmed, and never blank when set through a setter; a whitespace-only value read from the
   * database stays "" until a getter turns it into null. The same holds for every String field
   * below.
   */
  private String alrID = null;

  private String alrActID = null;

  private String alrSubID = null;

  private String alrMsgID = null;

  /**
   * Read from the AlrDate column as a Timestamp; null means unset and makes getAlrDate throw.
   */
  private Date alrDate = null;

  /**
   * Integer.MIN_VALUE marks "no value": populateStandardsFromRS maps SQL NULL to it, saveStandards
   * writes it as null, and getAlrPriority throws on it.
   */
  private int alrPriority = Integer.MIN_VALUE;

  private String alrStlID = null;

  private Date alrStatusChange = null;

  private String alrCreID = null;

  private String alrModID = null;

  private Date alrCrDt = null;

  private Date alrUpd = null;

  /**
   * Uses the same Integer.MIN_VALUE marker as alrPriority; no request parameter sets it, only the
   * ResultSet reader and the setters.
   */
  private int alrMbm = Integer.MIN_VALUE;

  /**
   * Same rule as alrMbm; saveStandards writes it just before alrMbm.
   */
  private int alrMbs = Integer.MIN_VALUE;


  /**
   * Sets only the table name; no context or session is assigned and no row is loaded.
   */
  public AlertBean () throws FrontlineException {
    super();
    // Every constructor assigns the inherited SQL_TABLE_NAME right after super(), so each bean
    // carries the table name "Alert" whichever constructor built it.
    SQL_TABLE_NAME = "Alert";
  }

  /**
   * Binds the bean to an existing FlContext with no row loaded; fields keep their unset values
   * until setters or a populate method fill them.
   */
  public AlertBean (FlContext context) throws FrontlineException {
    super();
    SQL_TABLE_NAME = "Alert";
    super.context = context;
  }

  /**
   * Loads the row with the given id through the inherited populateFromID. A FrontlineException
   * from it is replaced by a new one whose message carries the id and the cause's message.
   */
  public AlertBean (String id, FlContext context)
    throws FrontlineException, AccessDeniedException {
    super();
    SQL_TABLE_NAME = "Alert";
    super.context = context;
    try {
      populateFromID(id);
    } catch (FrontlineException ex) {
      throw new FrontlineException(
        "[AlertBean.populateFromRS()] unable to initialize bean with id = " +
        id + " (" + ex.getMessage() + ')');
    }
  }

  /**
   * Same load as the id-and-context constructor, but the session is stored and the context is
   * derived from it before the row is loaded.
   */
  public AlertBean (String id, HttpSession session)
    throws FrontlineException, AccessDeniedException {
    super();
    SQL_TABLE_NAME = "Alert";
    super.session = session;
    // Runs after the session is stored and before populateFromID; in this constructor it is the
    // only step that supplies the context.
    initializeContext(session);
    try {
      populateFromID(id);
    } catch (FrontlineException ex) {
      throw new FrontlineException(
        "[AlertBean.populateFromRS()] unable to initialize bean with id = " +
        id + " (" + ex.getMessage() + ')');
    }
  }

  /**
   * A SQLException while reading the row is logged and rethrown as a FrontlineException, so no
   * partly read bean is returned.
   */
  public AlertBean (ResultSet rs, FlContext context)
    throws FrontlineException, AccessDeniedException {
    super();
    SQL_TABLE_NAME = "Alert";
    super.context = context;
    try {
      // The ResultSet is passed as is, with no next() call here, so it must already sit on the row
      // to load, as it does in listAlerteActeurEtatClassement.
      populateFromRS(rs);
    } catch (SQLException ex) {
      // Message, SQL state and vendor error code are logged before the rethrow, because the new
      // FrontlineException keeps only the message text.
      logger.error("[AlertBean] SQLException : " + ex.getMessage());
      logger.error("[AlertBean] SQLState : " + ex.getSQLState());
      logger.error("[AlertBean] Vendor : " + ex.getErrorCode());
      throw new FrontlineException("[AlertBean.populateFromRS()] unable to initialize bean from result set (" + ex.getMessage() + ')');
    }
  }

  /**
   * Session-based twin of the ResultSet constructor: stores the session, derives the context with
   * initializeContext, then reads the current row. It logs and rethrows on SQLException in the
   * same way.
   */
  public AlertBean (ResultSet rs, HttpSession session)
    throws FrontlineException, AccessDeniedException {
    super();
    SQL_TABLE_NAME = "Alert";
    super.session = session;
    initializeContext(session);
    try {
      populateFromRS(rs);
    } catch (SQLException ex) {
      logger.error("[AlertBean] SQLException : " + ex.getMessage());
      logger.error("[AlertBean] SQLState : " + ex.getSQLState());
      logger.error("[AlertBean] Vendor : " + ex.getErrorCode());
      throw new FrontlineException("[AlertBean.populateFromRS()] unable to initialize bean from result set (" + ex.getMessage() + ')');
    }
  }

  /**
   * Binds the bean to a session and the context derived from it without loading a row.
   */
  public AlertBean (HttpSession session) throws FrontlineException {
    super();
    SQL_TABLE_NAME = "Alert";
    super.session = session;
    initializeContext(session);
  }

   /**
    * Builds a three-element Vector ordered as ActorBean of the alert's creator, MessagesBean for
    * msgID, then AlertBean for alrID. This is the reverse of the per-row order in
    * listAlerteActeurEtatClassement. The msgID argument is used as given, not read from the alert.
    * Elements are added only after all three beans exist. So when a FrontlineException is caught
    * and logged, the Vector comes back empty rather than partly filled.
    */
   public static Vector afficheAlerteActeur(FlContext context, String alrID, String msgID)
   throws FrontlineException, AccessDeniedException {

    Vector monVecteur = new Vector();

    try {

      AlertBean monAlerteBean = new AlertBean(alrID,context);
      MessagesBean monMessagesBean = new MessagesBean(msgID, context);
      // The creator id comes from the alert loaded just above, so that load must succeed first; a
      // blank AlrCreID makes getCreID throw FieldNotInitializedException.
      ActorBean monActeurBean = new ActorBean(monAlerteBean.getCreID(), context);

      monVecteur.addElement(monActeurBean);
      monVecteur.addElement(monMessagesBean);
      monVecteur.addElement(monAlerteBean);
    }
    catch (FrontlineException e) {
      logger.error("Error in AlerteBean.class : failed to create objects");
    }
    return monVecteur;
  }

  /**
   * An empty string counts as unset: the field is reset to null before
   * FieldNotInitializedException is thrown, so calling a getter can change the bean. Every other
   * String getter below follows the same rule.
   */
  public String getAlrActID() throws FieldNotInitializedException {
    if (alrActID == null || "".equals(alrActID)) {
      alrActID = null;
      throw new FieldNotInitializedException("AlrActID");
    }
    return this.alrActID;
  }

  /**
   * Date getters test only for null, since a Date has no blank form.
   */
  public Date getAlrCrDt() throws FieldNotInitializedException {
    if (alrCrDt == null) {
      throw new FieldNotInitializedException("AlrCrDt");
    }
    return this.alrCrDt;
  }

  public String getAlrCreID() throws FieldNotInitializedException {
    if (alrCreID == null || "".equals(alrCreID)) {
      alrCreID = null;
      throw new FieldNotInitializedException("AlrCreID");
    }
    return this.alrCreID;
  }

  public Date getAlrDate() throws FieldNotInitializedException {
    if (alrDate == null) {
      throw new FieldNotInitializedException("AlrDate");
    }
    return this.alrDate;
  }

  public String getAlrID() throws FieldNotInitializedException {
    if (alrID == null || "".equals(alrID)) {
      alrID = null;
      throw new FieldNotInitializedException("AlrID");
    }
    return this.alrID;
  }

  /**
   * Integer.MIN_VALUE is the unset marker, so a row whose column held SQL NULL makes this throw
   * instead of returning a number.
   */
  public int getAlrMbm() throws FieldNotInitializedException {
    if (alrMbm == Integer.MIN_VALUE) {
      throw new FieldNotInitializedException("AlrMbm");
    }
    return this.alrMbm;
  }

  public int getAlrMbs() throws FieldNotInitializedException {
    if (alrMbs == Integer.MIN_VALUE) {
      throw new FieldNotInitializedException("AlrMbs");
    }
    return this.alrMbs;
  }

  public String getAlrModID() throws FieldNotInitializedException {
    if (alrModID == null || "".equals(alrModID)) {
      alrModID = null;
      throw new FieldNotInitializedException("AlrModID");
    }
    return this.alrModID;
  }

  /**
   * listAlerteActeurEtatClassement calls this to load each row's MessagesBean, so a blank AlrMsgID
   * makes that row's build throw.
   */
  public String getAlrMsgID() throws FieldNotInitializedException {
    if (alrMsgID == null || "".equals(alrMsgID)) {
      alrMsgID = null;
      throw new FieldNotInitializedException("AlrMsgID");
    }
    return this.alrMsgID;
  }

  /**
   * Never returns Integer.MIN_VALUE, since that value is the unset marker and triggers the
   * exception instead.
   */
  public int getAlrPriority() throws FieldNotInitializedException {
    if (alrPriority == Integer.MIN_VALUE) {
      throw new FieldNotInitializedException("AlrPriority");
    }
    return this.alrPriority;
  }

  public Date getAlrStatusChange() throws FieldNotInitializedException {
    if (alrStatusChange == null) {
      throw new FieldNotInitializedException("AlrStatusChange");
    }
    return this.alrStatusChange;
  }

  public String getAlrStlID() throws FieldNotInitializedException {
    if (alrStlID == null || "".equals(alrStlID)) {
      alrStlID = null;
      throw new FieldNotInitializedException("AlrStlID");
    }
    return this.alrStlID;
  }

  public String getAlrSubID() throws FieldNotInitializedException {
    if (alrSubID == null || "".equals(alrSubID)) {
      alrSubID = null;
      throw new FieldNotInitializedException("AlrSubID");
    }
    return this.alrSubID;
  }

  public Date getAlrUpd() throws FieldNotInitializedException {
    if (alrUpd == null) {
      throw new FieldNotInitializedException("AlrUpd");
    }
    return this.alrUpd;
  }

  /**
   * Alias of getAlrCrDt over the same field and with the same exception name. getCreID, getID,
   * getMbm, getMbs, getModID and getUpd below likewise mirror their Alr-prefixed twins.
   */
  public Date getCrDt() throws FieldNotInitializedException {
    if (alrCrDt == null) {
      throw new FieldNotInitializedException("AlrCrDt");
    }
    return this.alrCrDt;
  }

  public String getCreID() throws FieldNotInitializedException {
    if (alrCreID == null || "".equals(alrCreID)) {
      alrCreID = null;
      throw new FieldNotInitializedException("AlrCreID");
    }
    return this.alrCreID;
  }

  public String getID() throws FieldNotInitializedException {
    if (alrID == null || "".equals(alrID)) {
      alrID = null;
      throw new FieldNotInitializedException("AlrID");
    }
    return this.alrID;
  }

  public int getMbm() throws FieldNotInitializedException {
    if (alrMbm == Integer.MIN_VALUE) {
      throw new FieldNotInitializedException("AlrMbm");
    }
    return this.alrMbm;
  }

  public int getMbs() throws FieldNotInitializedException {
    if (alrMbs == Integer.MIN_VALUE) {
      throw new FieldNotInitializedException("AlrMbs");
    }
    return this.alrMbs;
  }

  public String getModID() throws FieldNotInitializedException {
    if (alrModID == null || "".equals(alrModID)) {
      alrModID = null;
      throw new FieldNotInitializedException("AlrModID");
    }
    return this.alrModID;
  }

  public Date getUpd() throws FieldNotInitializedException {
    if (alrUpd == null) {
      throw new FieldNotInitializedException("AlrUpd");
    }
    return this.alrUpd;
  }


  /**
   * Each list overload only supplies defaults and calls the inherited list with table "Alert".
   * Where the caller gives no value, it passes a null query, a null orderBy, 0 for both beginIndex
   * and nbEntry, and false for orUseWanted.
   */
  public static Vector list(FlContext context)
    throws SyntaxException, FrontlineException {
    return list(context, "Alert", (String[][])null, null, 0, 0, false);
  }

  public static Vector list(FlContext context, String[][] query)
    throws SyntaxException, FrontlineException {
    return list(context, "Alert", query, null, 0, 0, false);
  }

  public static Vector list(FlContext context, String[][] query,
    String[] orderBy) throws SyntaxException, FrontlineException {
    return list(context, "Alert", query, orderBy, 0, 0, false);
  }

  public static Vector list(FlContext context, String[][] query,
    String[] orderBy, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException {
    return list(context, "Alert", query, orderBy, beginIndex, nbEntry, false);
  }

  /**
   * The one FlContext overload that takes all five optional arguments; the other overloads are
   * shortcuts to the same inherited call.
   */
  public static Vector list(FlContext context, String[][] query,
    String[] orderBy, int beginIndex, int nbEntry, boolean orUseWanted)
    throws SyntaxException, FrontlineException {
    return list(context, "Alert", query, orderBy, beginIndex, nbEntry,
      orUseWanted);
  }

  public static Vector list(FlContext context, String[][] query,
    String[] orderBy, boolean orUseWanted)
    throws SyntaxException, FrontlineException {
    return list(context, "Alert", query, orderBy, 0, 0, orUseWanted);
  }

  public static Vector list(FlContext context, String[][] query, int beginIndex,
    int nbEntry)
    throws SyntaxException, FrontlineException {
    return list(context, "Alert", query, null, beginIndex, nbEntry, false);
  }

  public static Vector list(FlContext context, String[][] query, int beginIndex,
    int nbEntry, boolean orUseWanted)
    throws SyntaxException, FrontlineException {
    return list(context, "Alert", query, null, beginIndex, nbEntry,
      orUseWanted);
  }

  public static Vector list(FlContext context, String[][] query,
    boolean orUseWanted)
    throws SyntaxException, FrontlineException {
    return list(context, "Alert", query, null, 0, 0, orUseWanted);
  }

  public static Vector list(FlContext context, String[] orderBy,
    int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException {
    return list(context, "Alert", (String[][])null, orderBy, beginIndex,
      nbEntry, false);
  }

  public static Vector list(FlContext context, String[] orderBy)
    throws SyntaxException, FrontlineException {
    return list(context, "Alert", (String[][])null, orderBy, 0, 0, false);
  }

  public static Vector list(FlContext context, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException {
    return list(context, "Alert", (String[][])null, null, beginIndex, nbEntry,
      false);
  }

  /**
   * The HttpSession overloads repeat the FlContext ones one for one, handing the session to the
   * inherited list instead of a context.
   */
  public static Vector list(HttpSession session)
    throws SyntaxException, FrontlineException {
    return list(session, "Alert", (String[][])null, null, 0, 0, false);
  }

  public static Vector list(HttpSession session, String[][] query)
    throws SyntaxException, FrontlineException {
    return list(session, "Alert", query, null, 0, 0, false);
  }

  public static Vector list(HttpSession session, String[][] query,
    String[] orderBy) throws SyntaxException, FrontlineException {
    return list(session, "Alert", query, orderBy, 0, 0, false);
  }

  public static Vector list(HttpSession session, String[][] query,
    String[] orderBy, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException {
    return list(session, "Alert", query, orderBy, beginIndex, nbEntry, false);
  }

  public static Vector list(HttpSession session, String[][] query,
    String[] orderBy, int beginIndex, int nbEntry, boolean orUseWanted)
    throws SyntaxException, FrontlineException {
    return list(session, "Alert", query, orderBy, beginIndex, nbEntry,
      orUseWanted);
  }

  public static Vector list(HttpSession session, String[][] query,
    String[] orderBy, boolean orUseWanted)
    throws SyntaxException, FrontlineException {
    return list(session, "Alert", query, orderBy, 0, 0, orUseWanted);
  }

  public static Vector list(HttpSession session, String[][] query,
    int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException {
    return list(session, "Alert", query, null, beginIndex, nbEntry, false);
  }

  public static Vector list(HttpSession session, String[][] query,
    int beginIndex, int nbEntry, boolean orUseWanted)
    throws SyntaxException, FrontlineException {
    return list(session, "Alert", query, null, beginIndex, nbEntry,
      orUseWanted);
  }

  public static Vector list(HttpSession session, String[][] query,
    boolean orUseWanted)
    throws SyntaxException, FrontlineException {
    return list(session, "Alert", query, null, 0, 0, orUseWanted);
  }

  public static Vector list(HttpSession session, String[] orderBy,
    int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    return list(session, "Alert", (String[][])null, orderBy, beginIndex,
      nbEntry, false);
  }

  public static Vector list(HttpSession session, String[] orderBy)
    throws SyntaxException, FrontlineException {
    return list(session, "Alert", (String[][])null, orderBy, 0, 0, false);
  }

  public static Vector list(HttpSession session, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException {
    return list(session, "Alert", (String[][])null, null, beginIndex, nbEntry,
      false);
  }

  /**
   * Checks a comma-separated ORDER BY text. Each trimmed term must be a name that starts with a
   * letter or underscore and continues with letters, digits, underscores or dots, optionally
   * followed by ASC or DESC in any case. "AlrDate DESC, AlrPriority" passes and is returned
   * unchanged. "AlrDate DESC NULLS LAST" raises SQLException, and so does an empty string, which
   * splits into one empty term. A null argument is returned as null without checks.
   */
  private static String checkOrderBy(String orderBy) throws SQLException {
    if (orderBy == null) {
      return null;
    }
    String[] terms = orderBy.split(",");
    for (int i = 0; i < terms.length; i++) {
      // The pattern must match the whole trimmed term, so spaces around commas are accepted but
      // any extra word in a term fails.
      if (!terms[i].trim().matches(
          "(?i)[A-Za-z_][A-Za-z0-9_.]*(\\s+(ASC|DESC))?")) {
        throw new SQLException("Invalid ORDER BY clause : " + orderBy);
      }
    }
    return orderBy;
  }

  /**
   * Returns one inner Vector per matching alert of the given actor, holding the AlertBean, its
   * MessagesBean and its creator's ActorBean in that order. etat picks the status code that the
   * data dictionary turns into the AlrStlID reference id used as a filter. TypeClassement is the
   * ORDER BY text validated by checkOrderBy. SQL failures, including a rejected ordering, are
   * logged rather than thrown; failing to get a connection is rethrown as FrontlineException.
   */
  public static Vector listAlerteActeurEtatClassement(FlContext context,
      String actID,
      boolean etat,
      String TypeClassement) throws FrontlineException {

    Vector monVecteur = new Vector();

    Connection flDbConnection;
    try {
      flDbConnection = context.getConnection();
    } catch (java.sql.SQLException se) {
      throw new FrontlineException("cannot obtain database connection : " +
          se.getMessage());
    }
    try {
      String etatDsTable = null;
      String etatID = null;
      Statement stmt;
      stmt = flDbConnection.createStatement();

      // true selects the code "VAL" and false "NVAL"; the code is resolved to an id below rather
      // than placed in the query.
      if (etat == true)
        etatDsTable = "VAL";
      else
        etatDsTable = "NVAL";
      try {
        DataDictionary myDico = context.getDataDictionary();
        // If the lookup throws, the error is logged, etatID stays null, and the query still runs
        // with that value.
        etatID = myDico.getRefIdByCode("AlrStlID", etatDsTable);
      } catch (Exception e) {
        logger.error(e.getClass().getName() + " : " + e.getMessage());
      }

      // actID and etatID are embedded as literals produced by Utils.formatToSQL, and the ordering
      // text is added only after checkOrderBy accepts it. A rejected ordering throws SQLException
      // before executeQuery is called and ends in the outer catch.
      ResultSet rs = stmt.executeQuery
          ("SELECT * FROM Alert WHERE AlrActID = " +
           Utils.formatToSQL(context, actID) + " AND AlrStlID = " +
           Utils.formatToSQL(context, etatID) + " ORDER BY " +
           checkOrderBy(TypeClassement));
      // Set on the first row read, so the log line below reports an empty query result, not rows
      // dropped while building beans.
      boolean isDbFound = false;

      while (rs.next()) {
        isDbFound = true;
        try {
          Vector containerAbean = new Vector();
          // Built from the row rs currently points at, so it must come before the next rs.next().
          // The message and actor beans are then loaded by id from this alert's AlrMsgID and
          // AlrCreID.
          AlertBean monAlerteBean = new AlertBean(rs, context);
          MessagesBean monMessagesBean = new MessagesBean(monAlerteBean.getAlrMsgID(),
              context);
          ActorBean monActeurBean = new ActorBean(monAlerteBean.getCreID(), context);

          containerAbean.addElement(monAlerteBean);
          containerAbean.addElement(monMessagesBean);
          containerAbean.addElement(monActeurBean);
          // Added only after all three beans exist. A row whose beans are denied is skipped
          // without a log entry, and a row failing with FrontlineException is logged and skipped,
          // so the result can hold fewer entries than matching rows.
          monVecteur.addElement(containerAbean);
        } catch (AccessDeniedException e) {
        } catch (FrontlineException e) {
          logger.error("Error in AlerteBean.class : failed to create objects");
        }

      }
      // Resources are closed in reverse order of opening on the normal path. The finally block
      // closes the connection again, and JDBC treats close on an already closed connection as a
      // no-op.
      rs.close();
      stmt.close();
      flDbConnection.close();
      if (isDbFound == false)
        logger.error("Error in AlerteBean.class : Bad ActID and/or Wrong reference table");

    } catch (SQLException ex) {

      logger.error("SQLException: " + ex.getMessage());
      logger.error("SQLState: " + ex.getSQLState());
      logger.error("Message: " + ex.getMessage());
      logger.error("Vendor: " + ex.getErrorCode());
    } finally {
      try {
        // Runs on every path once the connection was obtained, so it is released even when the
        // query or the row loop throws SQLException; errors from close are ignored.
        flDbConnection.close();
      } catch (java.sql.SQLException e) {}
    }

    // An empty Vector is turned into null, so callers must test for null. The session overload
    // instead returns an empty Vector when the query succeeds with no usable rows.
    return (monVecteur.size() == 0) ? null : monVecteur;
  }

  /**
   * Same query and row handling as the FlContext version, with the context looked up through
   * Frontline.getContext from the session's "contextPath" attribute. Return values differ: an
   * SQLException yields null, while a successful query with no usable rows yields an empty Vector.
   */
  public static Vector listAlerteActeurEtatClassement(HttpSession session,
      String actID,
      boolean etat,
      String TypeClassement) throws FrontlineException {
    String contextPath = (String) session.getAttribute("contextPath");
    FlContext context = Frontline.getContext(contextPath);

    Vector monVecteur = new Vector();

    Connection flDbConnection;
    try {
      flDbConnection = context.getConnection();
    } catch (java.sql.SQLException se) {
      throw new FrontlineException("cannot obtain database connection : " +
          se.getMessage());
    }
    try {
      String etatDsTable = null;
      String etatID = null;
      Statement stmt;
      stmt = flDbConnection.createStatement();

      if (etat == true)
        etatDsTable = "VAL";
      else
        etatDsTable = "NVAL";
      try {
        DataDictionary myDico = context.getDataDictionary();
        etatID = myDico.getRefIdByCode("AlrStlID", etatDsTable);
      } catch (Exception e) {
        logger.error(e.getClass().getName() + " : " + e.getMessage());
      }

      ResultSet rs = stmt.executeQuery
          ("SELECT * FROM Alert WHERE AlrActID = " +
           Utils.formatToSQL(context, actID) + " AND AlrStlID = " +
           Utils.formatToSQL(context, etatID) + " ORDER BY " +
           checkOrderBy(TypeClassement));
      boolean isDbFound = false;

      while (rs.next()) {
        isDbFound = true;
        try {
          Vector containerAbean = new Vector();
          AlertBean monAlerteBean = new AlertBean(rs, context);
          MessagesBean monMessagesBean = new MessagesBean(monAlerteBean.getAlrMsgID(),
              context);
          ActorBean monActeurBean = new ActorBean(monAlerteBean.getCreID(), context);

          containerAbean.addElement(monAlerteBean);
          containerAbean.addElement(monMessagesBean);
          containerAbean.addElement(monActeurBean);
          monVecteur.addElement(containerAbean);
        } catch (AccessDeniedException e) {
        } catch (FrontlineException e) {
          logger.error("Error in AlerteBean.class : failed to create objects");
        }

      }
      rs.close();
      stmt.close();
      flDbConnection.close();
      if (isDbFound == false)
        logger.error("Error in AlerteBean.class : Bad ActID and/or Wrong reference table");

    } catch (SQLException ex) {

      logger.error("SQLException: " + ex.getMessage());
      logger.error("SQLState: " + ex.getSQLState());
      logger.error("Message: " + ex.getMessage());
      logger.error("Vendor: " + ex.getErrorCode());
      // Only this overload returns early on SQLException; the finally block still closes the
      // connection before the null reaches the caller.
      return null;
    } finally {
      try {
        flDbConnection.close();
      } catch (java.sql.SQLException e) {}
    }

    // No conversion of an empty result to null here, unlike the FlContext overload.
    return monVecteur;
  }


  /**
   * Each listSummary overload passes the requested field names and table "Alert" to
   * BasicBean.listSummary. Where the caller gives no value, it fills in a null query, a null
   * orderBy, 0 and 0 for the range, and false for orUseWanted. The overloads differ only in which
   * of those the caller supplies.
   */
  public static Vector listSummary(FlContext context, String[] fields)
    throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "Alert", fields, (String[][])null,
      null, 0, 0, false);
  }

  public static Vector listSummary(FlContext context, String[] fields,
    String[][] query) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "Alert", fields, query, null, 0, 0,
      false);
  }

  public static Vector listSummary(FlContext context, String[] fields,
    String[][] query, String[] orderBy)
    throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "Alert", fields, query, orderBy, 0, 0,
      false);
  }

  public static Vector listSummary(FlContext context, String[] fields,
    String[][] query, String[] orderBy, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "Alert", fields, query, orderBy,
      beginIndex, nbEntry, false);
  }

  public static Vector listSummary(FlContext context, String[] fields,
    String[][] query, String[] orderBy, int beginIndex, int nbEntry,
    boolean orUseWanted)
    throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "Alert", fields, query, orderBy,
      beginIndex, nbEntry, orUseWanted);
  }

  public static Vector listSummary(FlContext context, String[] fields,
    String[][] query, String[] orderBy, boolean orUseWanted)
    throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "Alert", fields, query, orderBy, 0, 0,
      orUseWanted);
  }

  public static Vector listSummary(FlContext context, String[] fields,
    String[][] query, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "Alert", fields, query, null,
      beginIndex, nbEntry, false);
  }

  public static Vector listSummary(FlContext context, String[] fields,
    String[][] query, int beginIndex, int nbEntry, boolean orUseWanted)
    throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "Alert", fields, query, null,
      beginIndex, nbEntry, orUseWanted);
  }

  public static Vector listSummary(FlContext context, String[] fields,
    String[][] query, boolean orUseWanted)
    throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "Alert", fields, query, null, 0, 0,
      orUseWanted);
  }

  public static Vector listSummary(FlContext context, String[] fields,
    String[] orderBy, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "Alert", fields, (String[][])null,
      orderBy, beginIndex, nbEntry, false);
  }

  public static Vector listSummary(FlContext context, String[] fields,
    String[] orderBy) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "Alert", fields, (String[][])null,
      orderBy, 0, 0, false);
  }

  public static Vector listSummary(FlContext context, String[] fields,
    int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "Alert", fields, (String[][])null,
      null, beginIndex, nbEntry, false);
  }

  /**
   * Session counterparts of the FlContext listSummary overloads, forwarding the session to
   * BasicBean.listSummary in its place.
   */
  public static Vector listSummary(HttpSession session, String[] fields)
    throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "Alert", fields, (String[][])null,
      null, 0, 0, false);
  }

  public static Vector listSummary(HttpSession session, String[] fields,
    String[][] query) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "Alert", fields, query, null, 0, 0,
      false);
  }

  public static Vector listSummary(HttpSession session, String[] fields,
    String[][] query, String[] orderBy)
    throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "Alert", fields, query, orderBy, 0, 0,
      false);
  }

  public static Vector listSummary(HttpSession session, String[] fields,
    String[][] query, String[] orderBy, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "Alert", fields, query, orderBy,
      beginIndex, nbEntry, false);
  }

  public static Vector listSummary(HttpSession session, String[] fields,
    String[][] query, String[] orderBy, int beginIndex, int nbEntry,
    boolean orUseWanted)
    throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "Alert", fields, query, orderBy,
      beginIndex, nbEntry, orUseWanted);
  }

  public static Vector listSummary(HttpSession session, String[] fields,
    String[][] query, String[] orderBy, boolean orUseWanted)
    throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "Alert", fields, query, orderBy, 0, 0,
      orUseWanted);
  }

  public static Vector listSummary(HttpSession session, String[] fields,
    String[][] query, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "Alert", fields, query, null,
      beginIndex, nbEntry, false);
  }

  public static Vector listSummary(HttpSession session, String[] fields,
    String[][] query, int beginIndex, int nbEntry, boolean orUseWanted)
    throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "Alert", fields, query, null,
      beginIndex, nbEntry, orUseWanted);
  }

  public static Vector listSummary(HttpSession session, String[] fields,
    String[][] query, boolean orUseWanted)
    throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "Alert", fields, query, null, 0, 0,
      orUseWanted);
  }

  public static Vector listSummary(HttpSession session, String[] fields,
    String[] orderBy, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "Alert", fields, (String[][])null,
      orderBy, beginIndex, nbEntry, false);
  }

  public static Vector listSummary(HttpSession session, String[] fields,
    String[] orderBy) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "Alert", fields, (String[][])null,
      orderBy, 0, 0, false);
  }

  public static Vector listSummary(HttpSession session, String[] fields,
    int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "Alert", fields, (String[][])null,
      null, beginIndex, nbEntry, false);
  }

  /**
   * Updates only seven fields (AlrActID, AlrSubID, AlrMsgID, AlrDate, AlrPriority, AlrStlID,
   * AlrStatusChange) from request parameters of the same names; ids, creator, modifier,
   * timestamps, AlrMbm and AlrMbs stay as they were. A parameter that is present sets the trimmed
   * value, with blank meaning null or Integer.MIN_VALUE. An absent parameter clears its field only
   * when the name is listed in $$presentFields, and otherwise leaves it unchanged.
   */
  public void populateStandardsFromRequest(HttpServletRequest request)
    throws FrontlineException {
    Enumeration names = request.getParameterNames();
    // The separator for $$presentFields comes from the request itself and defaults to "|" when the
    // parameter yields null.
    String multivalSeparator =
      Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
    if (multivalSeparator == null) {
      multivalSeparator = "|";
    }
    // Example: with $$presentFields "AlrSubID|AlrDate" and only AlrSubID=" 42 " sent, alrSubID
    // becomes "42", alrDate becomes null, and alrMsgID keeps its old value.
    Vector presentFields =
      Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);
    // Parameter names are copied into a Vector so each field can be tested with contains, which
    // matches names exactly and case-sensitively.
    Vector attributeNames = new Vector();
    while (names.hasMoreElements()) {
      attributeNames.addElement(names.nextElement());
    }

    if (attributeNames.contains("AlrActID")) {
      String param =
        Utils.translateParam(context, request.getParameter("AlrActID")).trim();
      alrActID = (param.equals("") ? null : param);
    } else if (presentFields.contains("AlrActID")) {
      alrActID = null;
    }

    if (attributeNames.contains("AlrSubID")) {
      String param =
        Utils.translateParam(context, request.getParameter("AlrSubID")).trim();
      alrSubID = (param.equals("") ? null : param);
    } else if (presentFields.contains("AlrSubID")) {
      alrSubID = null;
    }

    if (attributeNames.contains("AlrMsgID")) {
      String param =
        Utils.translateParam(context, request.getParameter("AlrMsgID")).trim();
      alrMsgID = (param.equals("") ? null : param);
    } else if (presentFields.contains("AlrMsgID")) {
      alrMsgID = null;
    }

    if (attributeNames.contains("AlrDate")) {
      String param =
        Utils.translateParam(context, request.getParameter("AlrDate")).trim();
      try {
        // Dates are parsed by Utils.formatDateFromWeb with the bean's session. A
        // DateParseException becomes a FrontlineException naming the field, and fields already
        // assigned earlier in this method keep their new values.
        alrDate = (param.equals("") ? null :
          Utils.formatDateFromWeb(session, param));
      } catch (DateParseException dpe) {
        throw new FrontlineException(
          "Cannot parse alrDate field value as a Date");
      }
    } else if (presentFields.contains("AlrDate")) {
      alrDate = null;
    }

    if (attributeNames.contains("AlrPriority")) {
      String param =
        Utils.translateParam(context, request.getParameter("AlrPriority")).trim();
      try {
        // A blank value resets the priority to the Integer.MIN_VALUE marker; otherwise the number
        // parsed by Utils.formatNumberFromWeb with the session is narrowed with intValue().
        alrPriority = (param.equals("") ? Integer.MIN_VALUE :
          (Utils.formatNumberFromWeb(session, param)).intValue());
      } catch (ParseException pe) {
        throw new FrontlineException(
          "Cannot parse alrPriority field value as a Number");
      }
    } else if (presentFields.contains("AlrPriority")) {
      alrPriority = Integer.MIN_VALUE;
    }

    if (attributeNames.contains("AlrStlID")) {
      String param =
        Utils.translateParam(context, request.getParameter("AlrStlID")).trim();
      alrStlID = (param.equals("") ? null : param);
    } else if (presentFields.contains("AlrStlID")) {
      alrStlID = null;
    }

    if (attributeNames.contains("AlrStatusChange")) {
      String param =
        Utils.translateParam(context, request.getParameter("AlrStatusChange")).trim();
      try {
        alrStatusChange = (param.equals("") ? null :
          Utils.formatDateFromWeb(session, param));
      } catch (DateParseException dpe) {
        throw new FrontlineException(
          "Cannot parse alrStatusChange field value as a Date");
      }
    } else if (presentFields.contains("AlrStatusChange")) {
      alrStatusChange = null;
    }


  };

  /**
   * Copies every column of the current row, including AlrID, creator, modifier and both
   * timestamps, which the request reader does not touch. Strings are trimmed, and timestamps are
   * kept as java.sql.Timestamp, a subclass of Date.
   */
  public void populateStandardsFromRS(ResultSet rs)
    throws SQLException, FrontlineException {
    alrID = rs.getString("AlrID");
    // Trimming can leave "" for a whitespace-only column, which the getters then treat as unset.
    alrID = (alrID == null ? null : alrID.trim());

    alrActID = rs.getString("AlrActID");
    alrActID = (alrActID == null ? null : alrActID.trim());

    alrSubID = rs.getString("AlrSubID");
    alrSubID = (alrSubID == null ? null : alrSubID.trim());

    alrMsgID = rs.getString("AlrMsgID");
    alrMsgID = (alrMsgID == null ? null : alrMsgID.trim());

    alrDate = rs.getTimestamp("AlrDate");

    // wasNull refers to the last column read, so it must follow getInt directly. getInt returns 0
    // for SQL NULL, and this check turns that into Integer.MIN_VALUE so that a stored 0 and a NULL
    // stay distinct.
    alrPriority = rs.getInt("AlrPriority");
    if (rs.wasNull()) {
      alrPriority = Integer.MIN_VALUE;
    }

    alrStlID = rs.getString("AlrStlID");
    alrStlID = (alrStlID == null ? null : alrStlID.trim());

    alrStatusChange = rs.getTimestamp("AlrStatusChange");

    alrCreID = rs.getString("AlrCreID");
    alrCreID = (alrCreID == null ? null : alrCreID.trim());

    alrModID = rs.getString("AlrModID");
    alrModID = (alrModID == null ? null : alrModID.trim());

    alrCrDt = rs.getTimestamp("AlrCrDt");

    alrUpd = rs.getTimestamp("AlrUpd");

    alrMbm = rs.getInt("AlrMbm");
    if (rs.wasNull()) {
      alrMbm = Integer.MIN_VALUE;
    }

    alrMbs = rs.getInt("AlrMbs");
    if (rs.wasNull()) {
      alrMbs = Integer.MIN_VALUE;
    }


  };

  /**
   * All six pre- and post-hooks here are empty, so this bean adds no steps of its own at any of
   * them.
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
   * Appends each written column's name and its SQL literal to the two Vectors together, so index i
   * of columnNames always matches index i of columnValues. Unset values become the bare text
   * "null", ints are written with String.valueOf, and strings and dates go through
   * Utils.formatToSQL. AlrID, AlrCreID, AlrModID, AlrCrDt and AlrUpd are not added here. Example:
   * alrPriority 3 and alrSubID null give the pairs AlrPriority/"3" and AlrSubID/"null".
   */
  protected void saveStandards(Vector columnNames, Vector columnValues)
    throws FrontlineException {
    columnNames.addElement("AlrActID");
    if (alrActID == null) {
      columnValues.addElement("null");
    } else {
      columnValues.addElement(Utils.formatToSQL(context, alrActID));
    }

    columnNames.addElement("AlrSubID");
    if (alrSubID == null) {
      columnValues.addElement("null");
    } else {
      columnValues.addElement(Utils.formatToSQL(context, alrSubID));
    }

    columnNames.addElement("AlrMsgID");
    if (alrMsgID == null) {
      columnValues.addElement("null");
    } else {
      columnValues.addElement(Utils.formatToSQL(context, alrMsgID));
    }

    columnNames.addElement("AlrDate");
    if (alrDate == null) {
      columnValues.addElement("null");
    } else {
      columnValues.addElement(Utils.formatToSQL(context, alrDate));
    }

    columnNames.addElement("AlrPriority");
    // Integer.MIN_VALUE is written as SQL null, so that value cannot be stored as a real priority.
    if (alrPriority == Integer.MIN_VALUE) {
      columnValues.addElement("null");
    } else {
      columnValues.addElement(String.valueOf(alrPriority));
    }

    columnNames.addElement("AlrStatusChange");
    if (alrStatusChange == null) {
      columnValues.addElement("null");
    } else {
      columnValues.addElement(Utils.formatToSQL(context, alrStatusChange));
    }

    columnNames.addElement("AlrStlID");
    if (alrStlID == null) {
      columnValues.addElement("null");
    } else {
      columnValues.addElement(Utils.formatToSQL(context, alrStlID));
    }

    columnNames.addElement("AlrMbs");
    if (alrMbs == Integer.MIN_VALUE) {
      columnValues.addElement("null");
    } else {
      columnValues.addElement(String.valueOf(alrMbs));
    }

    columnNames.addElement("AlrMbm");
    if (alrMbm == Integer.MIN_VALUE) {
      columnValues.addElement("null");
    } else {
      columnValues.addElement(String.valueOf(alrMbm));
    }


  };

  /**
   * Trims the value and stores null for null or whitespace-only input, so a String field set here
   * is never blank; every other String setter below follows the same rule.
   */
  public void setAlrActID(String newAlrActID) {
    if (newAlrActID == null || "".equals(newAlrActID.trim())) {
      alrActID = null;
    } else {
      alrActID = newAlrActID.trim();
    }
  }

  /**
   * Date and int setters store the argument unchanged; passing null or Integer.MIN_VALUE marks the
   * field unset.
   */
  public void setAlrCrDt(Date newAlrCrDt) {
    alrCrDt = newAlrCrDt;
  }

  public void setAlrCreID(String newAlrCreID) {
    if (newAlrCreID == null || "".equals(newAlrCreID.trim())) {
      alrCreID = null;
    } else {
      alrCreID = newAlrCreID.trim();
    }
  }

  public void setAlrDate(Date newAlrDate) {
    alrDate = newAlrDate;
  }

  public void setAlrID(String newAlrID) {
    if (newAlrID == null || "".equals(newAlrID.trim())) {
      alrID = null;
    } else {
      alrID = newAlrID.trim();
    }
  }

  public void setAlrMbm(int newAlrMbm) {
    alrMbm = newAlrMbm;
  }

  public void setAlrMbs(int newAlrMbs) {
    alrMbs = newAlrMbs;
  }

  public void setAlrModID(String newAlrModID) {
    if (newAlrModID == null || "".equals(newAlrModID.trim())) {
      alrModID = null;
    } else {
      alrModID = newAlrModID.trim();
    }
  }

  public void setAlrMsgID(String newAlrMsgID) {
    if (newAlrMsgID == null || "".equals(newAlrMsgID.trim())) {
      alrMsgID = null;
    } else {
      alrMsgID = newAlrMsgID.trim();
    }
  }

  public void setAlrPriority(int newAlrPriority) {
    alrPriority = newAlrPriority;
  }

  public void setAlrStatusChange(Date newAlrStatusChange) {
    alrStatusChange = newAlrStatusChange;
  }

  public void setAlrStlID(String newAlrStlID) {
    if (newAlrStlID == null || "".equals(newAlrStlID.trim())) {
      alrStlID = null;
    } else {
      alrStlID = newAlrStlID.trim();
    }
  }

  public void setAlrSubID(String newAlrSubID) {
    if (newAlrSubID == null || "".equals(newAlrSubID.trim())) {
      alrSubID = null;
    } else {
      alrSubID = newAlrSubID.trim();
    }
  }

  public void setAlrUpd(Date newAlrUpd) {
    alrUpd = newAlrUpd;
  }

  /**
   * Protected twin of setAlrCrDt on the same field. setCreID, setMbm, setMbs, setModID and setUpd
   * below are likewise protected versions of public Alr-prefixed setters.
   */
  protected void setCrDt(Date newAlrCrDt) {
    alrCrDt = newAlrCrDt;
  }

  protected void setCreID(String newAlrCreID) {
    if (newAlrCreID == null || "".equals(newAlrCreID.trim())) {
      alrCreID = null;
    } else {
      alrCreID = newAlrCreID.trim();
    }
  }

  /**
   * Public, unlike the other short-named setters, and trims and blanks exactly as setAlrID does.
   */
  public void setID(String newAlrID) {
    if (newAlrID == null || "".equals(newAlrID.trim())) {
      alrID = null;
    } else {
      alrID = newAlrID.trim();
    }
  }

  protected void setMbm(int newAlrMbm) {
    alrMbm = newAlrMbm;
  }

  protected void setMbs(int newAlrMbs) {
    alrMbs = newAlrMbs;
  }

  protected void setModID(String newAlrModID) {
    if (newAlrModID == null || "".equals(newAlrModID.trim())) {
      alrModID = null;
    } else {
      alrModID = newAlrModID.trim();
    }
  }

  protected void setUpd(Date newAlrUpd) {
    alrUpd = newAlrUpd;
  }

}
