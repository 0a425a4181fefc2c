/*
 * Maps one row of the EntIdentical table onto a bean. Constructors set the table name, obtain a
 * context either directly or through initializeContext on an HttpSession, and can then fill the
 * fields from an id or from a ResultSet row. The static list and listSummary overloads fill in
 * defaults and forward to the general table-name versions. populateStandardsFromRequest,
 * populateStandardsFromRS and saveStandards move field values between HTTP parameters, result rows
 * and column/value vectors. All of them share one rule: null for objects and Integer.MIN_VALUE for
 * ints mean "no value", and the getters throw FieldNotInitializedException for that state.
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

public class EntIdenticalBean extends BasicBean implements FrontlineLoadable {
  /**
   * Shared by every instance; its only use here is in the ResultSet constructors, which log
   * population failures instead of throwing them.
   */
  private static final Log logger = LogFactory.getLog(EntIdenticalBean.class);

  private static final long serialVersionUID = 2011L;

  private String eidID = null;
  private String eidCreID = null;
  private String eidModID = null;
  private Date eidCrDt = null;
  private Date eidUpd = null;
  /**
   * Integer.MIN_VALUE is the "unset" marker for every int field. populateStandardsFromRS stores it
   * for SQL NULL, saveStandards turns it back into SQL null, and the int getters throw when they
   * see it, so MIN_VALUE itself can never be stored as a real value.
   */
  private int eidMbm = Integer.MIN_VALUE;
  private int eidMbs = Integer.MIN_VALUE;
  private String eidEntID1 = null;
  private String eidEntID2 = null;
  /**
   * Unlike the other fields, this flag has no unset state: it starts false, SQL NULL reads as
   * false, and its getter never throws.
   */
  private boolean eidIsNotDbl = false;
  private int eidPoids = Integer.MIN_VALUE;
  private String eidExtID = null;
  private String eidOtherInfo = null;

  /**
   * SQL_TABLE_NAME is assigned after super() returns, so base-class code that runs during super()
   * cannot yet see the table name. No context is set here, so one must be provided before anything
   * that needs it runs.
   */
  public EntIdenticalBean() throws FrontlineException {
    super();
    SQL_TABLE_NAME = "EntIdentical";
  }

  /**
   * Uses the caller's context as is; no session is stored, so code that reads the session field
   * gets whatever the base class left there.
   */
  public EntIdenticalBean(FlContext flContext) throws FrontlineException {
    super();
    SQL_TABLE_NAME = "EntIdentical";
    context = flContext;
  }

  /**
   * Keeps the session and derives the context from it through initializeContext.
   * populateStandardsFromRequest passes this session when it parses numbers.
   */
  public EntIdenticalBean(HttpSession session) throws FrontlineException {
    super();
    SQL_TABLE_NAME = "EntIdentical";
    this.session = session;
    initializeContext(session);
  }

  /**
   * The context must be assigned before populateFromID runs, because loading needs it. A
   * FrontlineException is rethrown with the id added to its message, for example "unable to
   * initialize bean with id = 17 (...)". AccessDeniedException is not caught and reaches the
   * caller unchanged.
   */
  public EntIdenticalBean(String id, FlContext flContext) throws FrontlineException, AccessDeniedException {
    super();
    SQL_TABLE_NAME = "EntIdentical";
    context = flContext;
    try {
      populateFromID(id);
    } catch (FrontlineException ex) {
      throw new FrontlineException("[EntIdenticalBean.populateFromID()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
    }
  }

  /**
   * Same as the id-and-context constructor, except that the context is built from the session
   * first, so populateFromID runs with a session-derived context.
   */
  public EntIdenticalBean(String id, HttpSession session) throws FrontlineException, AccessDeniedException {
    super();
    SQL_TABLE_NAME = "EntIdentical";
    this.session = session;
    initializeContext(session);
    try {
      populateFromID(id);
    } catch (FrontlineException ex) {
      throw new FrontlineException("[EntIdenticalBean.populateFromID()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
    }
  }

  /**
   * An SQLException from populateFromRS is only logged. The constructor still returns an object
   * whose fields hold whatever values they had when the exception arose, so callers cannot tell
   * from the return alone that reading the row failed.
   */
  public EntIdenticalBean(ResultSet rs, FlContext flContext) throws FrontlineException, AccessDeniedException {
    super();
    SQL_TABLE_NAME = "EntIdentical";
    context = flContext;
    try {
      populateFromRS(rs);
    } catch (SQLException ex) {
      logger.error("Error populating from ResultSet EntIdentical ctor", ex);
    }
  }

    /**
     * Session variant of the ResultSet constructor. It also logs and swallows SQLException rather
     * than propagating it.
     */
    public EntIdenticalBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException {
        super();
        SQL_TABLE_NAME = "EntIdentical";
        this.session = session;
        initializeContext(session);
        try {
            populateFromRS(rs);
        } catch (SQLException ex) {
            logger.error("Error populating from ResultSet EntIdentical ctor", ex);
        }
    }


  /**
   * Every list overload without those arguments passes a null query, null orderBy, 0 for both
   * beginIndex and nbEntry, and false for andThenOr. Each one forwards to the seven-argument list
   * with the fixed table name "EntIdentical".
   */
  public static Vector list(FlContext flContext) throws SyntaxException, FrontlineException {
    return list(flContext, "EntIdentical", (String[][]) null, null, 0, 0, false);
  }

  public static Vector list(FlContext flContext, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    return list(flContext, "EntIdentical", (String[][]) null, null, beginIndex, nbEntry, false);
  }

  public static Vector list(FlContext flContext, String[][] query) throws SyntaxException, FrontlineException {
    return list(flContext, "EntIdentical", query, null, 0, 0, false);
  }

  public static Vector list(FlContext flContext, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
    return list(flContext, "EntIdentical", query, orderBy, 0, 0, false);
  }

  public static Vector list(FlContext flContext, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
      throws SyntaxException, FrontlineException {
    return list(flContext, "EntIdentical", query, orderBy, beginIndex, nbEntry, false);
  }

  /**
   * The only FlContext overload that passes every argument through unchanged. The others differ
   * only in which arguments they replace with the defaults.
   */
  public static Vector list(FlContext flContext, String[][] query, String[] orderBy, int beginIndex, int nbEntry,
      boolean andThenOr) throws SyntaxException, FrontlineException {
    return list(flContext, "EntIdentical", query, orderBy, beginIndex, nbEntry, andThenOr);
  }

  public static Vector list(FlContext flContext, String[][] query, String[] orderBy, boolean andThenOr)
      throws SyntaxException, FrontlineException {
    return list(flContext, "EntIdentical", query, orderBy, 0, 0, andThenOr);
  }

  public static Vector list(FlContext flContext, String[][] query, int beginIndex, int nbEntry) throws SyntaxException,
      FrontlineException {
    return list(flContext, "EntIdentical", query, null, beginIndex, nbEntry, false);
  }

  public static Vector list(FlContext flContext, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
      throws SyntaxException, FrontlineException {
    return list(flContext, "EntIdentical", query, null, beginIndex, nbEntry, andThenOr);
  }

  public static Vector list(FlContext flContext, String[][] query, boolean andThenOr) throws SyntaxException,
      FrontlineException {
    return list(flContext, "EntIdentical", query, null, 0, 0, andThenOr);
  }

  public static Vector list(FlContext flContext, String[] orderBy) throws SyntaxException, FrontlineException {
    return list(flContext, "EntIdentical", (String[][]) null, orderBy, 0, 0, false);
  }

  public static Vector list(FlContext flContext, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException,
      FrontlineException {
    return list(flContext, "EntIdentical", (String[][]) null, orderBy, beginIndex, nbEntry, false);
  }

  /**
   * The HttpSession overloads mirror the FlContext ones argument for argument. They use the same
   * defaults and differ only in passing the session instead of a context.
   */
  public static Vector list(HttpSession session) throws SyntaxException, FrontlineException {
    return list(session, "EntIdentical", (String[][]) null, null, 0, 0, false);
  }

  public static Vector list(HttpSession session, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    return list(session, "EntIdentical", (String[][]) null, null, beginIndex, nbEntry, false);
  }

  public static Vector list(HttpSession session, String[][] query) throws SyntaxException, FrontlineException {
    return list(session, "EntIdentical", query, null, 0, 0, false);
  }

  public static Vector list(HttpSession session, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
    return list(session, "EntIdentical", query, orderBy, 0, 0, false);
  }

  public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
      throws SyntaxException, FrontlineException {
    return list(session, "EntIdentical", query, orderBy, beginIndex, nbEntry, false);
  }

  public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry,
      boolean andThenOr) throws SyntaxException, FrontlineException {
    return list(session, "EntIdentical", query, orderBy, beginIndex, nbEntry, andThenOr);
  }

  public static Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException,
      FrontlineException {
    return list(session, "EntIdentical", query, orderBy, 0, 0, andThenOr);
  }

  public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry) throws SyntaxException,
      FrontlineException {
    return list(session, "EntIdentical", query, null, beginIndex, nbEntry, false);
  }

  public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
      throws SyntaxException, FrontlineException {
    return list(session, "EntIdentical", query, null, beginIndex, nbEntry, andThenOr);
  }

  public static Vector list(HttpSession session, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
    return list(session, "EntIdentical", query, null, 0, 0, andThenOr);
  }

  public static Vector list(HttpSession session, String[] orderBy) throws SyntaxException, FrontlineException {
    return list(session, "EntIdentical", (String[][]) null, orderBy, 0, 0, false);
  }

  public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException,
      FrontlineException {
    return list(session, "EntIdentical", (String[][]) null, orderBy, beginIndex, nbEntry, false);
  }

  /**
   * Unlike list, listSummary is called explicitly on BasicBean and also receives the fields array
   * that selects the returned columns. The defaults are the same as in the list overloads.
   */
  public static Vector listSummary(FlContext flContext, String[] fields) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(flContext, "EntIdentical", fields, (String[][]) null, null, 0, 0, false);
  }

  public static Vector listSummary(FlContext flContext, String[] fields, int beginIndex, int nbEntry) throws SyntaxException,
      FrontlineException {
    return BasicBean.listSummary(flContext, "EntIdentical", fields, (String[][]) null, null, beginIndex, nbEntry, false);
  }

  public static Vector listSummary(FlContext flContext, String[] fields, String[][] query) throws SyntaxException,
      FrontlineException {
    return BasicBean.listSummary(flContext, "EntIdentical", fields, query, null, 0, 0, false);
  }

  public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy)
      throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(flContext, "EntIdentical", fields, query, orderBy, 0, 0, false);
  }

  public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy,
      int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(flContext, "EntIdentical", fields, query, orderBy, beginIndex, nbEntry, false);
  }

  /**
   * The FlContext listSummary overload that forwards all its arguments unchanged.
   */
  public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy,
      int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(flContext, "EntIdentical", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
  }

  public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy,
      boolean andThenOr) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(flContext, "EntIdentical", fields, query, orderBy, 0, 0, andThenOr);
  }

  public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, int beginIndex, int nbEntry)
      throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(flContext, "EntIdentical", fields, query, null, beginIndex, nbEntry, false);
  }

  public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, int beginIndex, int nbEntry,
      boolean andThenOr) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(flContext, "EntIdentical", fields, query, null, beginIndex, nbEntry, andThenOr);
  }

  public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, boolean andThenOr)
      throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(flContext, "EntIdentical", fields, query, null, 0, 0, andThenOr);
  }

  public static Vector listSummary(FlContext flContext, String[] fields, String[] orderBy) throws SyntaxException,
      FrontlineException {
    return BasicBean.listSummary(flContext, "EntIdentical", fields, (String[][]) null, orderBy, 0, 0, false);
  }

  public static Vector listSummary(FlContext flContext, String[] fields, String[] orderBy, int beginIndex, int nbEntry)
      throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(flContext, "EntIdentical", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
  }

  /**
   * Session counterparts of the FlContext listSummary overloads, with the same defaults.
   */
  public static Vector listSummary(HttpSession session, String[] fields) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "EntIdentical", fields, (String[][]) null, null, 0, 0, false);
  }

  public static Vector listSummary(HttpSession session, String[] fields, int beginIndex, int nbEntry) throws SyntaxException,
      FrontlineException {
    return BasicBean.listSummary(session, "EntIdentical", fields, (String[][]) null, null, beginIndex, nbEntry, false);
  }

  public static Vector listSummary(HttpSession session, String[] fields, String[][] query) throws SyntaxException,
      FrontlineException {
    return BasicBean.listSummary(session, "EntIdentical", fields, query, null, 0, 0, false);
  }

  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy)
      throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "EntIdentical", fields, query, orderBy, 0, 0, false);
  }

  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy,
      int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "EntIdentical", fields, query, orderBy, beginIndex, nbEntry, false);
  }

  /**
   * The session listSummary overload that forwards all its arguments unchanged.
   */
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy,
      int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "EntIdentical", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
  }

  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy,
      boolean andThenOr) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "EntIdentical", fields, query, orderBy, 0, 0, andThenOr);
  }

  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry)
      throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "EntIdentical", fields, query, null, beginIndex, nbEntry, false);
  }

  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry,
      boolean andThenOr) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "EntIdentical", fields, query, null, beginIndex, nbEntry, andThenOr);
  }

  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, boolean andThenOr)
      throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "EntIdentical", fields, query, null, 0, 0, andThenOr);
  }

  public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy) throws SyntaxException,
      FrontlineException {
    return BasicBean.listSummary(session, "EntIdentical", fields, (String[][]) null, orderBy, 0, 0, false);
  }

  public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry)
      throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "EntIdentical", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
  }

  /**
   * The delete, load and save hooks are all empty overrides, so no extra work happens around those
   * operations for this table.
   */
  protected void preDelete() throws FrontlineException {
  }

  protected void postDelete() throws FrontlineException {
  }

  protected void preLoad() throws FrontlineException {
  }

  protected void postLoad() throws FrontlineException {
  }

  protected void preSave() throws FrontlineException {
  }

  protected void postSave() throws FrontlineException {
  }

  /**
   * Only six fields can be changed from a request: EidEntID1, EidEntID2, EidIsNotDbl, EidPoids,
   * EidExtID and EidOtherInfo. Id, creator, modifier, dates, EidMbm and EidMbs are never touched.
   * A field named in a parameter is set from it. A field missing from the parameters but listed in
   * $$presentFields is reset to its empty value. Any other field keeps its current value.
   */
  public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException {
    Enumeration names = request.getParameterNames();
    // The separator for the $$presentFields list defaults to "|". With "EidPoids|EidExtID", for
    // example, both names count as present.
    String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
    if (multivalSeparator == null)
      multivalSeparator = "|";
    // presentFields lets the form say that a field was shown even though it sent no parameter for
    // it. In that case the field is cleared instead of left unchanged.
    Vector presentFields = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);
    String param;

    // The parameter names are copied into a Vector once so that each field check below can use
    // contains.
    Vector attributeNames = new Vector();
    while (names.hasMoreElements())
      attributeNames.addElement(names.nextElement());

    if (attributeNames.contains("EidEntID1")) {
      param = Utils.translateParam(context, request.getParameter("EidEntID1"));
      // The value is trimmed, and a blank string becomes null. So "  X1 " is stored as "X1", and "
      // " leaves the field unset.
      eidEntID1 = ((param = param.trim()).equals("") ? null : param);
    } else if (presentFields.contains("EidEntID1"))
      eidEntID1 = null;

    if (attributeNames.contains("EidEntID2")) {
      param = Utils.translateParam(context, request.getParameter("EidEntID2"));
      eidEntID2 = ((param = param.trim()).equals("") ? null : param);
    } else if (presentFields.contains("EidEntID2"))
      eidEntID2 = null;

    if (attributeNames.contains("EidIsNotDbl")) {
      param = Utils.translateParam(context, request.getParameter("EidIsNotDbl"));
      // new Boolean(String) is true only for "true", ignoring case. Any other text, such as "on"
      // or "1", sets the flag false, and so does a blank value.
      eidIsNotDbl = ((param = param.trim()).equals("") ? false : (new Boolean(param)).booleanValue());
    } else if (presentFields.contains("EidIsNotDbl"))
      eidIsNotDbl = false;

    if (attributeNames.contains("EidPoids")) {
      param = Utils.translateParam(context, request.getParameter("EidPoids"));
      try {
        // A blank value stores Integer.MIN_VALUE, so saveStandards will write null. Other text is
        // parsed by Utils.formatNumberFromWeb with the session, and a ParseException becomes a
        // FrontlineException that names the field.
        eidPoids = ((param = param.trim()).equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue());
      } catch (ParseException pe) {
        throw new FrontlineException("Cannot parse eidPoids field value as a Number");
      }
    } else if (presentFields.contains("EidPoids"))
      eidPoids = Integer.MIN_VALUE;

    if (attributeNames.contains("EidExtID")) {
      param = Utils.translateParam(context, request.getParameter("EidExtID"));
      eidExtID = ((param = param.trim()).equals("") ? null : param);
    } else if (presentFields.contains("EidExtID"))
      eidExtID = null;

    if (attributeNames.contains("EidOtherInfo")) {
      param = Utils.translateParam(context, request.getParameter("EidOtherInfo"));
      // The last request-driven field. It follows the same trim-and-blank-to-null rule as the
      // other string fields.
      eidOtherInfo = ((param = param.trim()).equals("") ? null : param);
    } else if (presentFields.contains("EidOtherInfo"))
      eidOtherInfo = null;
  }

  /**
   * Reads all thirteen columns by name from the current row. String columns are trimmed, and a SQL
   * NULL stays null, so "AB  " from the database becomes "AB".
   */
  public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException {
    eidID = rs.getString("EidID");
    eidID = eidID == null ? null : eidID.trim();

    eidCreID = rs.getString("EidCreID");
    eidCreID = eidCreID == null ? null : eidCreID.trim();

    eidModID = rs.getString("EidModID");
    eidModID = eidModID == null ? null : eidModID.trim();

    // getTimestamp returns a java.sql.Timestamp, which is a Date subclass, so it is stored
    // directly. A NULL column leaves the field null, and the date getter then throws.
    eidCrDt = rs.getTimestamp("EidCrDt");

    eidUpd = rs.getTimestamp("EidUpd");

    // getInt returns 0 for SQL NULL, so wasNull must be checked right after the read to tell a
    // real 0 from NULL. NULL becomes Integer.MIN_VALUE.
    eidMbm = rs.getInt("EidMbm");
    if (rs.wasNull())
      eidMbm = Integer.MIN_VALUE;

    eidMbs = rs.getInt("EidMbs");
    if (rs.wasNull())
      eidMbs = Integer.MIN_VALUE;

    eidEntID1 = rs.getString("EidEntID1");
    eidEntID1 = eidEntID1 == null ? null : eidEntID1.trim();

    eidEntID2 = rs.getString("EidEntID2");
    eidEntID2 = eidEntID2 == null ? null : eidEntID2.trim();

    // getBoolean returns false for SQL NULL, so a NULL column and a stored false give the same
    // bean state.
    eidIsNotDbl = rs.getBoolean("EidIsNotDbl");

    // Same NULL handling as EidMbm: a stored 0 stays 0, and NULL becomes Integer.MIN_VALUE.
    eidPoids = rs.getInt("EidPoids");
    if (rs.wasNull())
      eidPoids = Integer.MIN_VALUE;

    eidExtID = rs.getString("EidExtID");
    eidExtID = eidExtID == null ? null : eidExtID.trim();

    eidOtherInfo = rs.getString("EidOtherInfo");
    eidOtherInfo = eidOtherInfo == null ? null : eidOtherInfo.trim();
  }

  /**
   * Appends names and values in matching pairs, so index i of columnValues belongs to index i of
   * columnNames. Every value is SQL literal text: unset fields give the word null, ints their
   * decimal text, and strings whatever Utils.formatToSQL returns. EidID, EidCreID, EidModID,
   * EidCrDt and EidUpd are not appended here.
   */
  protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException {
    columnNames.addElement("EidMbm");
    // For example, eidMbm = 42 appends "42", while Integer.MIN_VALUE appends "null", which matches
    // how populateStandardsFromRS represents a NULL column.
    if (eidMbm == Integer.MIN_VALUE)
      columnValues.addElement("null");
    else
      columnValues.addElement(String.valueOf(eidMbm));

    columnNames.addElement("EidMbs");
    if (eidMbs == Integer.MIN_VALUE)
      columnValues.addElement("null");
    else
      columnValues.addElement(String.valueOf(eidMbs));

    columnNames.addElement("EidEntID1");
    // String values go through Utils.formatToSQL with the context rather than being appended raw.
    if (eidEntID1 == null)
      columnValues.addElement("null");
    else
      columnValues.addElement(Utils.formatToSQL(context, eidEntID1));

    columnNames.addElement("EidEntID2");
    if (eidEntID2 == null)
      columnValues.addElement("null");
    else
      columnValues.addElement(Utils.formatToSQL(context, eidEntID2));

    columnNames.addElement("EidIsNotDbl");
    // The boolean is written as "1" or "0" and never as null, matching its lack of an unset state.
    columnValues.addElement(eidIsNotDbl ? "1" : "0");

    columnNames.addElement("EidPoids");
    // Together with populateStandardsFromRS, this completes the round trip: NULL is read as
    // MIN_VALUE and written back as "null".
    if (eidPoids == Integer.MIN_VALUE)
      columnValues.addElement("null");
    else
      columnValues.addElement(String.valueOf(eidPoids));

    columnNames.addElement("EidExtID");
    if (eidExtID == null)
      columnValues.addElement("null");
    else
      columnValues.addElement(Utils.formatToSQL(context, eidExtID));

    columnNames.addElement("EidOtherInfo");
    if (eidOtherInfo == null)
      columnValues.addElement("null");
    else
      columnValues.addElement(Utils.formatToSQL(context, eidOtherInfo));
  }

  /**
   * Trims the input and stores null for null or blank input. For example, " 12 " stores "12", and
   * "  " clears the id.
   */
  public void setEidID(String newEidID) {
    if (newEidID == null || "".equals(newEidID.trim()))
      eidID = null;
    else
      eidID = newEidID.trim();
  }

  /**
   * Throws instead of returning null when the id is unset. The empty-string check also resets the
   * field to null before throwing.
   */
  public String getEidID() throws FieldNotInitializedException {
    if (eidID == null || "".equals(eidID)) {
      eidID = null;
      throw new FieldNotInitializedException("EidID");
    } else
      return eidID;
  }

  /**
   * Same effect as setEidID under the generic id name, so code that only knows the base naming can
   * set the key.
   */
  public void setID(String newEidID) {
    if (newEidID == null || "".equals(newEidID.trim()))
      eidID = null;
    else
      eidID = newEidID.trim();
  }

  /**
   * Generic-name twin of getEidID with identical checks and the same exception field name.
   */
  public String getID() throws FieldNotInitializedException {
    if (eidID == null || "".equals(eidID)) {
      eidID = null;
      throw new FieldNotInitializedException("EidID");
    } else
      return eidID;
  }

  public void setEidCreID(String newEidCreID) {
    if (newEidCreID == null || "".equals(newEidCreID.trim()))
      eidCreID = null;
    else
      eidCreID = newEidCreID.trim();
  }

  public String getEidCreID() throws FieldNotInitializedException {
    if (eidCreID == null || "".equals(eidCreID)) {
      eidCreID = null;
      throw new FieldNotInitializedException("EidCreID");
    } else
      return eidCreID;
  }

  /**
   * Protected, unlike setEidCreID, so only subclasses and package code can set the creator through
   * the generic name.
   */
  protected void setCreID(String newEidCreID) {
    if (newEidCreID == null || "".equals(newEidCreID.trim()))
      eidCreID = null;
    else
      eidCreID = newEidCreID.trim();
  }

  public String getCreID() throws FieldNotInitializedException {
    if (eidCreID == null || "".equals(eidCreID)) {
      eidCreID = null;
      throw new FieldNotInitializedException("EidCreID");
    } else
      return eidCreID;
  }

  public void setEidModID(String newEidModID) {
    if (newEidModID == null || "".equals(newEidModID.trim()))
      eidModID = null;
    else
      eidModID = newEidModID.trim();
  }

  public String getEidModID() throws FieldNotInitializedException {
    if (eidModID == null || "".equals(eidModID)) {
      eidModID = null;
      throw new FieldNotInitializedException("EidModID");
    } else
      return eidModID;
  }

  /**
   * Protected generic-name setter for the modifier id, using the same trim-and-blank rule.
   */
  protected void setModID(String newEidModID) {
    if (newEidModID == null || "".equals(newEidModID.trim()))
      eidModID = null;
    else
      eidModID = newEidModID.trim();
  }

  public String getModID() throws FieldNotInitializedException {
    if (eidModID == null || "".equals(eidModID)) {
      eidModID = null;
      throw new FieldNotInitializedException("EidModID");
    } else
      return eidModID;
  }

  /**
   * Stores the given Date reference as is. Passing null makes getEidCrDt throw.
   */
  public void setEidCrDt(Date newEidCrDt) {
    eidCrDt = newEidCrDt;
  }

  public Date getEidCrDt() throws FieldNotInitializedException {
    if (eidCrDt == null)
      throw new FieldNotInitializedException("EidCrDt");
    else
      return eidCrDt;
  }

  /**
   * Protected generic-name setter for the same creation-date field.
   */
  protected void setCrDt(Date newEidCrDt) {
    eidCrDt = newEidCrDt;
  }

  public Date getCrDt() throws FieldNotInitializedException {
    if (eidCrDt == null)
      throw new FieldNotInitializedException("EidCrDt");
    else
      return eidCrDt;
  }

  public void setEidUpd(Date newEidUpd) {
    eidUpd = newEidUpd;
  }

  public Date getEidUpd() throws FieldNotInitializedException {
    if (eidUpd == null)
      throw new FieldNotInitializedException("EidUpd");
    else
      return eidUpd;
  }

  /**
   * Protected generic-name setter for the same update-date field.
   */
  protected void setUpd(Date newEidUpd) {
    eidUpd = newEidUpd;
  }

  public Date getUpd() throws FieldNotInitializedException {
    if (eidUpd == null)
      throw new FieldNotInitializedException("EidUpd");
    else
      return eidUpd;
  }

  /**
   * No check is made, so passing Integer.MIN_VALUE marks the field unset, and saveStandards will
   * then write null.
   */
  public void setEidMbm(int newEidMbm) {
    eidMbm = newEidMbm;
  }

  /**
   * Throws whenever the field holds Integer.MIN_VALUE, including after a NULL read or a plain new
   * bean.
   */
  public int getEidMbm() throws FieldNotInitializedException {
    if (eidMbm == Integer.MIN_VALUE)
      throw new FieldNotInitializedException("EidMbm");
    else
      return eidMbm;
  }

  protected void setMbm(int newEidMbm) {
    eidMbm = newEidMbm;
  }

  public int getMbm() throws FieldNotInitializedException {
    if (eidMbm == Integer.MIN_VALUE)
      throw new FieldNotInitializedException("EidMbm");
    else
      return eidMbm;
  }

  /**
   * Same contract as setEidMbm: Integer.MIN_VALUE is accepted and means unset.
   */
  public void setEidMbs(int newEidMbs) {
    eidMbs = newEidMbs;
  }

  public int getEidMbs() throws FieldNotInitializedException {
    if (eidMbs == Integer.MIN_VALUE)
      throw new FieldNotInitializedException("EidMbs");
    else
      return eidMbs;
  }

  protected void setMbs(int newEidMbs) {
    eidMbs = newEidMbs;
  }

  public int getMbs() throws FieldNotInitializedException {
    if (eidMbs == Integer.MIN_VALUE)
      throw new FieldNotInitializedException("EidMbs");
    else
      return eidMbs;
  }

  /**
   * Applies the same trim-and-blank-to-null rule that populateStandardsFromRequest uses, so both
   * paths store identical values.
   */
  public void setEidEntID1(String newEidEntID1) {
    if (newEidEntID1 == null || "".equals(newEidEntID1.trim()))
      eidEntID1 = null;
    else
      eidEntID1 = newEidEntID1.trim();
  }

  public String getEidEntID1() throws FieldNotInitializedException {
    if (eidEntID1 == null || "".equals(eidEntID1)) {
      eidEntID1 = null;
      throw new FieldNotInitializedException("EidEntID1");
    } else
      return eidEntID1;
  }

  public void setEidEntID2(String newEidEntID2) {
    if (newEidEntID2 == null || "".equals(newEidEntID2.trim()))
      eidEntID2 = null;
    else
      eidEntID2 = newEidEntID2.trim();
  }

  public String getEidEntID2() throws FieldNotInitializedException {
    if (eidEntID2 == null || "".equals(eidEntID2)) {
      eidEntID2 = null;
      throw new FieldNotInitializedException("EidEntID2");
    } else
      return eidEntID2;
  }

  /**
   * Any value is accepted; there is no unset state to guard.
   */
  public void setEidIsNotDbl(boolean newEidIsNotDbl) {
    eidIsNotDbl = newEidIsNotDbl;
  }

  /**
   * Never throws despite its declaration, and returns false for a bean that was never filled.
   */
  public boolean isEidIsNotDbl() throws FieldNotInitializedException {
    return eidIsNotDbl;
  }

  /**
   * Integer.MIN_VALUE clears the value, which is the same effect as a blank EidPoids request
   * parameter.
   */
  public void setEidPoids(int newEidPoids) {
    eidPoids = newEidPoids;
  }

  /**
   * Throws when the field is unset, which is the case after a blank request value or a NULL
   * column.
   */
  public int getEidPoids() throws FieldNotInitializedException {
    if (eidPoids == Integer.MIN_VALUE)
      throw new FieldNotInitializedException("EidPoids");
    else
      return eidPoids;
  }

  /**
   * Trims the input, and blank input clears the field, so saveStandards writes null.
   */
  public void setEidExtID(String newEidExtID) {
    if (newEidExtID == null || "".equals(newEidExtID.trim()))
      eidExtID = null;
    else
      eidExtID = newEidExtID.trim();
  }

  public String getEidExtID() throws FieldNotInitializedException {
    if (eidExtID == null || "".equals(eidExtID)) {
      eidExtID = null;
      throw new FieldNotInitializedException("EidExtID");
    } else
      return eidExtID;
  }

  /**
   * Same trim-and-blank rule as the other string setters.
   */
  public void setEidOtherInfo(String newEidOtherInfo) {
    if (newEidOtherInfo == null || "".equals(newEidOtherInfo.trim()))
      eidOtherInfo = null;
    else
      eidOtherInfo = newEidOtherInfo.trim();
  }

  /**
   * The last getter. Like the other string getters, it throws FieldNotInitializedException rather
   * than returning null when the field is unset.
   */
  public String getEidOtherInfo() throws FieldNotInitializedException {
    if (eidOtherInfo == null || "".equals(eidOtherInfo)) {
      eidOtherInfo = null;
      throw new FieldNotInitializedException("EidOtherInfo");
    } else
      return eidOtherInfo;
  }
}
