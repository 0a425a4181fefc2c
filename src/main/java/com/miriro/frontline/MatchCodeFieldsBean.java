/*
 * Holds one row of the MatchCodeFields table as a bean built on BasicBean, with twelve
 * column-backed fields filled from a JDBC ResultSet, from HTTP request parameters, or through
 * setters. Constructors set SQL_TABLE_NAME and bind either a FlContext or an HttpSession, then
 * optionally load a row by id or from a ResultSet. The static list and listSummary overloads only
 * fill in default arguments and pass the table name on. saveStandards turns the editable fields
 * into parallel column-name and SQL-text lists. Unset strings are null and unset ints are
 * Integer.MIN_VALUE, and every getter throws FieldNotInitializedException on those markers.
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

public class MatchCodeFieldsBean extends BasicBean implements FrontlineLoadable {

  /**
   * Used only by the two ResultSet constructors, to report an SQLException they swallow.
   */
  private static final Log logger = LogFactory.getLog(MatchCodeFieldsBean.class);
  private static final long serialVersionUID = 2011L;

  // Integer.MIN_VALUE marks an unset numeric field
  private String  mcfID       = null;
  /**
   * Read from McfCreID; the public setMcfCreID and the protected setCreID both write this same
   * field.
   */
  private String  mcfCreID    = null;
  /**
   * Read from McfModID; setMcfModID and the protected setModID both write it.
   */
  private String  mcfModID    = null;
  /**
   * Filled from McfCrDt; saveStandards does not append it and populateStandardsFromRequest never
   * sets it.
   */
  private Date    mcfCrDt     = null;
  private Date    mcfUpd      = null;
  /**
   * Read from the row and written by saveStandards, but not settable from request parameters; the
   * same holds for mcfMbs.
   */
  private int     mcfMbm      = Integer.MIN_VALUE;
  private int     mcfMbs      = Integer.MIN_VALUE;
  /**
   * One of the five fields that populateStandardsFromRequest updates, with mcfPoids, mcfWfaID,
   * mcfMcrID and mcfNum.
   */
  private String  mcfFldID    = null;
  private int     mcfPoids    = Integer.MIN_VALUE;
  private String  mcfWfaID    = null;
  private String  mcfMcrID    = null;
  private int     mcfNum      = Integer.MIN_VALUE;

  /**
   * Sets only the table name and assigns neither context nor session.
   */
  public MatchCodeFieldsBean()
    throws FrontlineException {
    SQL_TABLE_NAME = "MatchCodeFields";
  }

  /**
   * Binds the given FlContext but stores no session, so the session passed to number parsing in
   * populateStandardsFromRequest is whatever that inherited field holds.
   */
  public MatchCodeFieldsBean(FlContext flContext)
    throws FrontlineException {
    SQL_TABLE_NAME = "MatchCodeFields";
    this.context = flContext;
  }

  /**
   * Stores the session, then derives the context from it through initializeContext.
   */
  public MatchCodeFieldsBean(HttpSession session)
    throws FrontlineException {
    SQL_TABLE_NAME = "MatchCodeFields";
    this.session = session;
    this.initializeContext(session);
  }
  
  /**
   * Loads the row for id through populateFromID; a FrontlineException from it is replaced by a new
   * one that carries only a composed message.
   */
  public MatchCodeFieldsBean(String id, FlContext flContext)
    throws FrontlineException, AccessDeniedException {
    SQL_TABLE_NAME = "MatchCodeFields";
    this.context = flContext;
      try {
      this.populateFromID(id);
    }
    catch (FrontlineException ex) {
      // Example: id 42 and cause message x give "[MatchCodeFieldsBean.populateFromID()] unable to
      // initialize bean with id = 42 (x)".
      throw new FrontlineException("[MatchCodeFieldsBean.populateFromID()] unable to initialize bean with id = "+ id +" ("+ ex.getMessage() +")");
    }
    }
  
    /**
     * initializeContext runs before populateFromID, so the context is already set when loading
     * starts.
     */
    public MatchCodeFieldsBean(String id, HttpSession session)
      throws FrontlineException, AccessDeniedException {
      SQL_TABLE_NAME = "MatchCodeFields";
      this.session = session;
      this.initializeContext(session);
      try {
        this.populateFromID(id);
        }
        catch (FrontlineException ex) {
        throw new FrontlineException("[MatchCodeFieldsBean.populateFromID()] unable to initialize bean with id = "+ id +" ("+ ex.getMessage() +")");
      }
      }
  
    /**
     * Copies the current row of rs through populateFromRS; an SQLException is logged, not
     * rethrown, so the constructor returns normally with any field not yet assigned still at its
     * initial null or Integer.MIN_VALUE.
     */
    public MatchCodeFieldsBean(ResultSet rs, FlContext flContext)
      throws FrontlineException, AccessDeniedException {
      SQL_TABLE_NAME = "MatchCodeFields";
      this.context = flContext;
      try {
        this.populateFromRS(rs);
      }
      catch(SQLException ex) {
        logger.error("Error populating from ResultSet MatchCodeFields ctor", ex);
      }
    }

    /**
     * Session variant of the ResultSet constructor; the context is initialized from the session
     * before the row is read, and SQL errors are likewise only logged.
     */
    public MatchCodeFieldsBean(ResultSet rs, HttpSession session)
      throws FrontlineException, AccessDeniedException {
      SQL_TABLE_NAME = "MatchCodeFields";
      this.session = session;
      this.initializeContext(session);
      try {
          this.populateFromRS(rs);
        }
        catch(SQLException ex) {
          logger.error("Error populating from ResultSet MatchCodeFields ctor", ex);
        }
      }
    
  
  /**
   * Each FlContext list overload calls the seven-argument list with table name MatchCodeFields,
   * filling gaps with a null query, a null orderBy, 0 for beginIndex and nbEntry, and false for
   * andThenOr.
   */
  public static Vector list(FlContext flContext)
    throws SyntaxException, FrontlineException {
    return list(flContext, "MatchCodeFields", (String[][]) null, null, 0, 0, false);
  }

  public static Vector list(FlContext flContext, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException {
    return list(flContext, "MatchCodeFields", (String[][]) null, null, beginIndex, nbEntry, false);
  }

  public static Vector list(FlContext flContext, String[][] query)
    throws SyntaxException, FrontlineException {
    return list(flContext, "MatchCodeFields", query, null, 0, 0, false);
  }

  public static Vector list(FlContext flContext, String[][] query, String[] orderBy)
    throws SyntaxException, FrontlineException {
    return list(flContext, "MatchCodeFields", query, orderBy, 0, 0, false);
  }

  public static Vector list(FlContext flContext, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException {
    return list(flContext, "MatchCodeFields", query, orderBy, beginIndex, nbEntry, false);
  }

  /**
   * Passes every argument through unchanged; each other FlContext list overload is this one with
   * defaults filled in.
   */
  public static Vector list(FlContext flContext, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
    throws SyntaxException, FrontlineException {
    return list(flContext, "MatchCodeFields", query, orderBy, beginIndex, nbEntry, andThenOr);
  }

  public static Vector list(FlContext flContext, String[][] query, String[] orderBy, boolean andThenOr)
    throws SyntaxException, FrontlineException {
    return list(flContext, "MatchCodeFields", query, orderBy, 0, 0, andThenOr);
  }

  public static Vector list(FlContext flContext, String[][] query, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException {
    return list(flContext, "MatchCodeFields", query, null, beginIndex, nbEntry, false);
  }

  public static Vector list(FlContext flContext, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
    throws SyntaxException, FrontlineException {
    return list(flContext, "MatchCodeFields", query, null, beginIndex, nbEntry, andThenOr);
  }

  public static Vector list(FlContext flContext, String[][] query, boolean andThenOr)
    throws SyntaxException, FrontlineException {
    return list(flContext, "MatchCodeFields", query, null, 0, 0, andThenOr);
  }

  public static Vector list(FlContext flContext, String[] orderBy)
    throws SyntaxException, FrontlineException {
    return list(flContext, "MatchCodeFields", (String[][]) null, orderBy, 0, 0, false);
  }

  public static Vector list(FlContext flContext, String[] orderBy, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException {
    return list(flContext, "MatchCodeFields", (String[][]) null, orderBy, beginIndex, nbEntry, false);
  }

  /**
   * Session counterparts of the overloads above, with the same defaults and the session passed in
   * place of the context.
   */
  public static Vector list(HttpSession session)
    throws SyntaxException, FrontlineException {
    return list(session, "MatchCodeFields", (String[][]) null, null, 0, 0, false);
  }

  public static Vector list(HttpSession session, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException {
    return list(session, "MatchCodeFields", (String[][]) null, null, beginIndex, nbEntry, false);
  }

  public static Vector list(HttpSession session, String[][] query)
    throws SyntaxException, FrontlineException {
    return list(session, "MatchCodeFields", query, null, 0, 0, false);
  }

  public static Vector list(HttpSession session, String[][] query, String[] orderBy)
    throws SyntaxException, FrontlineException {
    return list(session, "MatchCodeFields", query, orderBy, 0, 0, false);
  }

  public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException {
    return list(session, "MatchCodeFields", query, orderBy, beginIndex, nbEntry, false);
  }

  /**
   * Full pass-through for the session form.
   */
  public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
    throws SyntaxException, FrontlineException {
    return list(session, "MatchCodeFields", query, orderBy, beginIndex, nbEntry, andThenOr);
  }

  public static Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr)
    throws SyntaxException, FrontlineException {
    return list(session, "MatchCodeFields", query, orderBy, 0, 0, andThenOr);
  }

  public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException {
    return list(session, "MatchCodeFields", query, null, beginIndex, nbEntry, false);
  }

  public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
    throws SyntaxException, FrontlineException {
    return list(session, "MatchCodeFields", query, null, beginIndex, nbEntry, andThenOr);
  }

  public static Vector list(HttpSession session, String[][] query, boolean andThenOr)
    throws SyntaxException, FrontlineException {
    return list(session, "MatchCodeFields", query, null, 0, 0, andThenOr);
  }

  public static Vector list(HttpSession session, String[] orderBy)
    throws SyntaxException, FrontlineException {
    return list(session, "MatchCodeFields", (String[][]) null, orderBy, 0, 0, false);
  }

  public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException {
    return list(session, "MatchCodeFields", (String[][]) null, orderBy, beginIndex, nbEntry, false);
  }

  /**
   * Each listSummary overload calls BasicBean.listSummary with the table name and the caller's
   * fields array, always passed through, plus the same defaults as list.
   */
  public static Vector listSummary(FlContext flContext, String[] fields)
    throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(flContext, "MatchCodeFields", fields, (String[][]) null, null, 0, 0, false);
  }

  public static Vector listSummary(FlContext flContext, String[] fields, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(flContext, "MatchCodeFields", fields, (String[][]) null, null, beginIndex, nbEntry, false);
  }

  public static Vector listSummary(FlContext flContext, String[] fields, String[][] query)
    throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(flContext, "MatchCodeFields", fields, query, null, 0, 0, false);
  }

  public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy)
    throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(flContext, "MatchCodeFields", fields, query, orderBy, 0, 0, false);
  }

  public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(flContext, "MatchCodeFields", fields, query, orderBy, beginIndex, nbEntry, false);
  }

  /**
   * Full pass-through for the FlContext form of listSummary.
   */
  public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
    throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(flContext, "MatchCodeFields", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
  }

  public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy, boolean andThenOr)
    throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(flContext, "MatchCodeFields", fields, query, orderBy, 0, 0, andThenOr);
  }

  public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(flContext, "MatchCodeFields", fields, query, null, beginIndex, nbEntry, false);
  }

  public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
    throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(flContext, "MatchCodeFields", fields, query, null, beginIndex, nbEntry, andThenOr);
  }

  public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, boolean andThenOr)
    throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(flContext, "MatchCodeFields", fields, query, null, 0, 0, andThenOr);
  }

  public static Vector listSummary(FlContext flContext, String[] fields, String[] orderBy)
    throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(flContext, "MatchCodeFields", fields, (String[][]) null, orderBy, 0, 0, false);
  }

  public static Vector listSummary(FlContext flContext, String[] fields, String[] orderBy, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(flContext, "MatchCodeFields", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
  }

  /**
   * Session counterparts of the FlContext listSummary overloads, same defaults.
   */
  public static Vector listSummary(HttpSession session, String[] fields)
    throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "MatchCodeFields", fields, (String[][]) null, null, 0, 0, false);
  }

  public static Vector listSummary(HttpSession session, String[] fields, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "MatchCodeFields", fields, (String[][]) null, null, beginIndex, nbEntry, false);
  }

  public static Vector listSummary(HttpSession session, String[] fields, String[][] query)
    throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "MatchCodeFields", fields, query, null, 0, 0, false);
  }

  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy)
    throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "MatchCodeFields", fields, query, orderBy, 0, 0, false);
  }

  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "MatchCodeFields", fields, query, orderBy, beginIndex, nbEntry, false);
  }

  /**
   * Full pass-through for the session form of listSummary.
   */
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
    throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "MatchCodeFields", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
  }

  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, boolean andThenOr)
    throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "MatchCodeFields", fields, query, orderBy, 0, 0, andThenOr);
  }

  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "MatchCodeFields", fields, query, null, beginIndex, nbEntry, false);
  }

  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
    throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "MatchCodeFields", fields, query, null, beginIndex, nbEntry, andThenOr);
  }

  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, boolean andThenOr)
    throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "MatchCodeFields", fields, query, null, 0, 0, andThenOr);
  }

  public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy)
    throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "MatchCodeFields", fields, (String[][]) null, orderBy, 0, 0, false);
  }

  public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "MatchCodeFields", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
  }

  /**
   * The six load, save and delete hooks are empty overrides, so this bean adds no work before or
   * after any of them.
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
   * Updates only McfFldID, McfPoids, McfWfaID, McfMcrID and McfNum. A parameter that is present is
   * trimmed and stored, with an empty value clearing the field; an absent parameter clears the
   * field only when its name appears in $$presentFields, and otherwise the field keeps its value.
   */
  public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException {
    String param;
    Enumeration names = request.getParameterNames();
    Vector attributeNames;
    // With no $$multivalSeparator value from translateParam, the separator falls back to a
    // vertical bar.
    String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
    if (multivalSeparator == null) {
      multivalSeparator = "|";
    }
    // These names drive the clearing branches below and are compared with Vector.contains, so they
    // must equal the parameter names exactly, case included.
    Vector presentFields = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);

    // Parameter names are copied into a Vector because an Enumeration can be walked only once,
    // while each field below tests membership again.
    attributeNames = new Vector();
    while(names.hasMoreElements())
      attributeNames.addElement(names.nextElement());

    if (attributeNames.contains("McfFldID")) {
      // An all-blank value trims to empty and becomes null, the same unset marker the setters use.
      param = Utils.translateParam(context, request.getParameter("McfFldID")).trim();
      mcfFldID = param.equals("") ? null : param;
    }
    else if (presentFields.contains("McfFldID"))
      mcfFldID = null;

    if (attributeNames.contains("McfPoids")) {
      param = Utils.translateParam(context, request.getParameter("McfPoids")).trim();
      try {
        // Empty resets to Integer.MIN_VALUE; otherwise formatNumberFromWeb parses with the session
        // rather than the context, and intValue() narrows the result, so a parsed
        // Integer.MIN_VALUE would read as unset.
        mcfPoids = param.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue();
      }
      catch (ParseException pe) {
        // The ParseException is replaced by this fixed message, and mcfFldID, handled earlier,
        // keeps its new value.
        throw new FrontlineException("Cannot parse mcfPoids field value as a Number");
      }
    }
    else if (presentFields.contains("McfPoids"))
      mcfPoids = Integer.MIN_VALUE;

    if (attributeNames.contains("McfWfaID")) {
      param = Utils.translateParam(context, request.getParameter("McfWfaID")).trim();
      mcfWfaID = param.equals("") ? null : param;
    }
    else if (presentFields.contains("McfWfaID"))
      mcfWfaID = null;

    if (attributeNames.contains("McfMcrID")) {
      param = Utils.translateParam(context, request.getParameter("McfMcrID")).trim();
      mcfMcrID = param.equals("") ? null : param;
    }
    else if (presentFields.contains("McfMcrID"))
      mcfMcrID = null;

    if (attributeNames.contains("McfNum")) {
      param = Utils.translateParam(context, request.getParameter("McfNum")).trim();
      try {
        mcfNum = param.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue();
      }
      catch (ParseException pe) {
        // By the time this throws, the four fields before it have already been updated from the
        // request.
        throw new FrontlineException("Cannot parse mcfNum field value as a Number");
      }
    }
    else if (presentFields.contains("McfNum"))
      mcfNum = Integer.MIN_VALUE;

  }

  /**
   * Reads all twelve columns from the current row, so the cursor must already sit on a row; string
   * columns are trimmed, and SQL NULL stays null.
   */
  public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException {
    mcfID = rs.getString("McfID");
    // Trimming an all-blank column leaves an empty string, which the string getters later treat as
    // unset.
    mcfID = (mcfID == null) ? null : mcfID.trim();
    mcfCreID = rs.getString("McfCreID");
    mcfCreID = (mcfCreID == null) ? null : mcfCreID.trim();
    mcfModID = rs.getString("McfModID");
    mcfModID = (mcfModID == null) ? null : mcfModID.trim();
    // getTimestamp returns a java.sql.Timestamp, a subclass of Date, or null for SQL NULL, so a
    // missing date stays unset.
    mcfCrDt = rs.getTimestamp("McfCrDt");
    mcfUpd = rs.getTimestamp("McfUpd");
    // getInt returns 0 for SQL NULL, so wasNull must be checked right after it, before the next
    // column is read, to tell a stored 0 from NULL.
    mcfMbm = rs.getInt("McfMbm");
    if (rs.wasNull())  {
      mcfMbm = Integer.MIN_VALUE;
    }

    mcfMbs = rs.getInt("McfMbs");
    if (rs.wasNull())  {
      mcfMbs = Integer.MIN_VALUE;
    }

    mcfFldID = rs.getString("McfFldID");
    mcfFldID = (mcfFldID == null) ? null : mcfFldID.trim();
    // Same getInt and wasNull pairing; moving another read between the two calls would make
    // wasNull describe the wrong column.
    mcfPoids = rs.getInt("McfPoids");
    if (rs.wasNull())  {
      mcfPoids = Integer.MIN_VALUE;
    }

    mcfWfaID = rs.getString("McfWfaID");
    mcfWfaID = (mcfWfaID == null) ? null : mcfWfaID.trim();
    mcfMcrID = rs.getString("McfMcrID");
    mcfMcrID = (mcfMcrID == null) ? null : mcfMcrID.trim();
    mcfNum = rs.getInt("McfNum");
    if (rs.wasNull())  {
      mcfNum = Integer.MIN_VALUE;
    }

  }

  /**
   * Appends to the two caller-supplied vectors in step, so index i of columnValues is the SQL text
   * for index i of columnNames; reordering one append without the other would misalign them. Seven
   * columns go out here, and McfID, McfCreID, McfModID, McfCrDt and McfUpd are not appended.
   */
  protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException {

    columnNames.addElement("McfMbm");
    if (mcfMbm == Integer.MIN_VALUE) {
      // Adds the four-letter text null, not a Java null reference.
      columnValues.addElement("null");
    }
    else {
      // Example: mcfMbm 7 adds the text 7; ints go in through String.valueOf without formatToSQL.
      columnValues.addElement(String.valueOf(mcfMbm));
    }
    columnNames.addElement("McfMbs");
    if (mcfMbs == Integer.MIN_VALUE) {
      columnValues.addElement("null");
    }
    else {
      columnValues.addElement(String.valueOf(mcfMbs));
    }
    columnNames.addElement("McfFldID");
    if (mcfFldID == null) {
      columnValues.addElement("null");
    }
    else {
      // String values go through Utils.formatToSQL with the context; a null field skips it and
      // adds the text null.
      columnValues.addElement(Utils.formatToSQL(context, mcfFldID));
    }
    columnNames.addElement("McfPoids");
    if (mcfPoids == Integer.MIN_VALUE) {
      columnValues.addElement("null");
    }
    else {
      columnValues.addElement(String.valueOf(mcfPoids));
    }
    columnNames.addElement("McfWfaID");
    if (mcfWfaID == null) {
      columnValues.addElement("null");
    }
    else {
      columnValues.addElement(Utils.formatToSQL(context, mcfWfaID));
    }
    columnNames.addElement("McfMcrID");
    if (mcfMcrID == null) {
      columnValues.addElement("null");
    }
    else {
      columnValues.addElement(Utils.formatToSQL(context, mcfMcrID));
    }
    columnNames.addElement("McfNum");
    if (mcfNum == Integer.MIN_VALUE) {
      columnValues.addElement("null");
    }
    else {
      columnValues.addElement(String.valueOf(mcfNum));
    }
  }

  /**
   * Trims the input; null, empty or whitespace-only input leaves mcfID null, so " ab " stores ab
   * and "   " stores null.
   */
  public void setMcfID(String newMcfID) {
    if (newMcfID == null || "".equals(newMcfID.trim())) {
      mcfID = null;
    }
    else {
      mcfID = newMcfID.trim();
    }

  }
  /**
   * Throws when mcfID is null or empty, first resetting an empty value to null.
   */
  public String getMcfID() throws FieldNotInitializedException {
    if (mcfID == null || "".equals(mcfID)) {
     mcfID = null;
     throw new FieldNotInitializedException("McfID");
    }
    return mcfID;
  }
  /**
   * Alias of setMcfID that writes the same field with the same trimming.
   */
  public void setID(String newMcfID) {
    if (newMcfID == null || "".equals(newMcfID.trim())) {
      mcfID = null;
    }
    else {
      mcfID = newMcfID.trim();
    }

  }
  /**
   * Alias of getMcfID with the same checks.
   */
  public String getID() throws FieldNotInitializedException {
    if (mcfID == null || "".equals(mcfID)) {
     mcfID = null;
     throw new FieldNotInitializedException("McfID");
    }
    return mcfID;
  }
  
  public void setMcfCreID(String newMcfCreID) {
    if (newMcfCreID == null || "".equals(newMcfCreID.trim())) {
      mcfCreID = null;
    }
    else {
      mcfCreID = newMcfCreID.trim();
    }

  }
  /**
   * Same null-or-empty check as getMcfID, applied to mcfCreID.
   */
  public String getMcfCreID() throws FieldNotInitializedException {
    if (mcfCreID == null || "".equals(mcfCreID)) {
     mcfCreID = null;
     throw new FieldNotInitializedException("McfCreID");
    }
    return mcfCreID;
  }
  /**
   * Protected alias of setMcfCreID, reachable under this name only from subclasses and the same
   * package.
   */
  protected void setCreID(String newMcfCreID) {
    if (newMcfCreID == null || "".equals(newMcfCreID.trim())) {
      mcfCreID = null;
    }
    else {
      mcfCreID = newMcfCreID.trim();
    }

  }
  /**
   * Public alias of getMcfCreID.
   */
  public String getCreID() throws FieldNotInitializedException {
    if (mcfCreID == null || "".equals(mcfCreID)) {
     mcfCreID = null;
     throw new FieldNotInitializedException("McfCreID");
    }
    return mcfCreID;
  }
  public void setMcfModID(String newMcfModID) {
    if (newMcfModID == null || "".equals(newMcfModID.trim())) {
      mcfModID = null;
    }
    else {
      mcfModID = newMcfModID.trim();
    }

  }
  public String getMcfModID() throws FieldNotInitializedException {
    if (mcfModID == null || "".equals(mcfModID)) {
     mcfModID = null;
     throw new FieldNotInitializedException("McfModID");
    }
    return mcfModID;
  }
  /**
   * Protected alias of setMcfModID writing the same field.
   */
  protected void setModID(String newMcfModID) {
    if (newMcfModID == null || "".equals(newMcfModID.trim())) {
      mcfModID = null;
    }
    else {
      mcfModID = newMcfModID.trim();
    }

  }
  /**
   * Public alias of getMcfModID.
   */
  public String getModID() throws FieldNotInitializedException {
    if (mcfModID == null || "".equals(mcfModID)) {
     mcfModID = null;
     throw new FieldNotInitializedException("McfModID");
    }
    return mcfModID;
  }
  /**
   * Stores the reference as given with no trimming or check; null marks the date unset.
   */
  public void setMcfCrDt(Date newMcfCrDt) {
    mcfCrDt = newMcfCrDt;
  }
  /**
   * Throws instead of returning null when the date is unset.
   */
  public Date getMcfCrDt() throws FieldNotInitializedException {
    if (mcfCrDt != null) {
    return mcfCrDt;
    } else {
      throw new FieldNotInitializedException("McfCrDt");
    }
  }
  /**
   * Protected alias of setMcfCrDt.
   */
  protected void setCrDt(Date newMcfCrDt) {
    mcfCrDt = newMcfCrDt;
  }
  public Date getCrDt() throws FieldNotInitializedException {
    if (mcfCrDt != null) {
    return mcfCrDt;
    } else {
      throw new FieldNotInitializedException("McfCrDt");
    }
  }
  /**
   * Null marks mcfUpd unset, which makes both of its getters throw.
   */
  public void setMcfUpd(Date newMcfUpd) {
    mcfUpd = newMcfUpd;
  }
  public Date getMcfUpd() throws FieldNotInitializedException {
    if (mcfUpd != null) {
    return mcfUpd;
    } else {
      throw new FieldNotInitializedException("McfUpd");
    }
  }
  /**
   * Protected alias of setMcfUpd.
   */
  protected void setUpd(Date newMcfUpd) {
    mcfUpd = newMcfUpd;
  }
  public Date getUpd() throws FieldNotInitializedException {
    if (mcfUpd != null) {
    return mcfUpd;
    } else {
      throw new FieldNotInitializedException("McfUpd");
    }
  }
  /**
   * Any int is accepted; passing Integer.MIN_VALUE marks the value unset, after which the getters
   * throw and saveStandards writes null.
   */
  public void setMcfMbm(int newMcfMbm) {
    mcfMbm = newMcfMbm;
  }
  /**
   * A stored 0 is returned normally; only Integer.MIN_VALUE counts as unset.
   */
  public int getMcfMbm() throws FieldNotInitializedException {
    if (mcfMbm != Integer.MIN_VALUE) {
    return mcfMbm;
    } else {
      throw new FieldNotInitializedException("McfMbm");
    }
  }
  /**
   * Protected alias of setMcfMbm.
   */
  protected void setMbm(int newMcfMbm) {
    mcfMbm = newMcfMbm;
  }
  public int getMbm() throws FieldNotInitializedException {
    if (mcfMbm != Integer.MIN_VALUE) {
    return mcfMbm;
    } else {
      throw new FieldNotInitializedException("McfMbm");
    }
  }
  /**
   * Unchecked like setMcfMbm, so Integer.MIN_VALUE clears mcfMbs.
   */
  public void setMcfMbs(int newMcfMbs) {
    mcfMbs = newMcfMbs;
  }
  public int getMcfMbs() throws FieldNotInitializedException {
    if (mcfMbs != Integer.MIN_VALUE) {
    return mcfMbs;
    } else {
      throw new FieldNotInitializedException("McfMbs");
    }
  }
  /**
   * Protected alias of setMcfMbs.
   */
  protected void setMbs(int newMcfMbs) {
    mcfMbs = newMcfMbs;
  }
  public int getMbs() throws FieldNotInitializedException {
    if (mcfMbs != Integer.MIN_VALUE) {
    return mcfMbs;
    } else {
      throw new FieldNotInitializedException("McfMbs");
    }
  }
  /**
   * Blank input stores null; otherwise the trimmed text, which saveStandards passes through
   * formatToSQL.
   */
  public void setMcfFldID(String newMcfFldID) {
    if (newMcfFldID == null || "".equals(newMcfFldID.trim())) {
      mcfFldID = null;
    }
    else {
      mcfFldID = newMcfFldID.trim();
    }

  }
  /**
   * Throws on null or empty, resetting empty to null first.
   */
  public String getMcfFldID() throws FieldNotInitializedException {
    if (mcfFldID == null || "".equals(mcfFldID)) {
     mcfFldID = null;
     throw new FieldNotInitializedException("McfFldID");
    }
    return mcfFldID;
  }
  /**
   * Integer.MIN_VALUE makes getMcfPoids throw and saveStandards write null.
   */
  public void setMcfPoids(int newMcfPoids) {
    mcfPoids = newMcfPoids;
  }
  public int getMcfPoids() throws FieldNotInitializedException {
    if (mcfPoids != Integer.MIN_VALUE) {
    return mcfPoids;
    } else {
      throw new FieldNotInitializedException("McfPoids");
    }
  }
  /**
   * Trims, and maps blank input to null.
   */
  public void setMcfWfaID(String newMcfWfaID) {
    if (newMcfWfaID == null || "".equals(newMcfWfaID.trim())) {
      mcfWfaID = null;
    }
    else {
      mcfWfaID = newMcfWfaID.trim();
    }

  }
  /**
   * Throws on null or empty, resetting empty to null first.
   */
  public String getMcfWfaID() throws FieldNotInitializedException {
    if (mcfWfaID == null || "".equals(mcfWfaID)) {
     mcfWfaID = null;
     throw new FieldNotInitializedException("McfWfaID");
    }
    return mcfWfaID;
  }
  /**
   * Trims, and maps blank input to null.
   */
  public void setMcfMcrID(String newMcfMcrID) {
    if (newMcfMcrID == null || "".equals(newMcfMcrID.trim())) {
      mcfMcrID = null;
    }
    else {
      mcfMcrID = newMcfMcrID.trim();
    }

  }
  /**
   * Throws on null or empty, resetting empty to null first.
   */
  public String getMcfMcrID() throws FieldNotInitializedException {
    if (mcfMcrID == null || "".equals(mcfMcrID)) {
     mcfMcrID = null;
     throw new FieldNotInitializedException("McfMcrID");
    }
    return mcfMcrID;
  }
  /**
   * Integer.MIN_VALUE marks mcfNum unset, as populateStandardsFromRequest does for an empty McfNum
   * parameter.
   */
  public void setMcfNum(int newMcfNum) {
    mcfNum = newMcfNum;
  }
  /**
   * Throws on the Integer.MIN_VALUE marker and otherwise returns the stored number.
   */
  public int getMcfNum() throws FieldNotInitializedException {
    if (mcfNum != Integer.MIN_VALUE) {
    return mcfNum;
    } else {
      throw new FieldNotInitializedException("McfNum");
    }
  }
}
