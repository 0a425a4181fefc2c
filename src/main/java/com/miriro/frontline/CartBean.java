/*
 * Maps one row of the Cart table onto a bean with string, date and int columns, plus a
 * multi-valued CrtFaqID field that is loaded through dbGetMultival. A bean is filled from a row
 * id, a ResultSet or HTTP request parameters, and saveStandards hands its writable columns back as
 * parallel name and value vectors of SQL literals. The static list and listSummary overloads only
 * fill in default arguments and forward to the inherited versions with the table name "Cart".
 * Missing values are held as null, or as Integer.MIN_VALUE for the two int fields, and the getters
 * throw FieldNotInitializedException on them instead of returning a default. Constructors set the
 * context, either assigned from an FlContext or built from an HttpSession, before any load,
 * because loading reads the data dictionary through getContext().
 */
package com.miriro.frontline;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The Vectors here are raw and hold Strings that are cast on read, so the unchecked warnings from
 * adding to them are suppressed for the whole class.
 */
@SuppressWarnings("unchecked")
public class CartBean extends BasicBean
  implements FrontlineLoadable
{
  private static final Log logger = LogFactory.getLog(CartBean.class);

  private static final long serialVersionUID = 2011L;
  /**
   * Row id. populateStandardsFromRS and the CrtID/ID setters fill it, but
   * populateStandardsFromRequest never reads it from a request and saveStandards never writes it
   * as a column.
   */
  private String crtID = null;
  private String crtSolID = null;
  /**
   * Non-empty String values of the multi-valued CrtFaqID field. The request path and setCrtFaqID
   * store null rather than an empty Vector. saveStandards does not write this field, since
   * populateStandardsFromRS loads it separately from the row columns.
   */
  private Vector crtFaqID = null;
  private String crtStatus = null;
  private String crtActID = null;
  private Date crtSentDt = null;
  /**
   * Creator and modifier ids, and the creation and update dates below, are filled from the
   * ResultSet or the setters only; neither the request path nor saveStandards touches them.
   */
  private String crtCreID = null;
  private String crtModID = null;
  private Date crtCrDt = null;
  private Date crtUpd = null;
  /**
   * Integer.MIN_VALUE stands for SQL NULL in both int fields. populateStandardsFromRS maps a NULL
   * column to it, saveStandards writes null for it, and the getters throw on it, so that one int
   * value cannot round-trip as a real number.
   */
  private int crtMbm = Integer.MIN_VALUE;
  private int crtMbs = Integer.MIN_VALUE;
  private String crtAttID = null;
  private String crtAttFileName = null;

  /**
   * Leaves both context and session unset, so a context has to be supplied before anything that
   * calls getContext() or formats SQL.
   */
  public CartBean()
    throws FrontlineException
  {
    // No constructor chains to another, so each one assigns the table name itself; any new
    // constructor has to do the same.
    this.SQL_TABLE_NAME = "Cart";
  }

  public CartBean(FlContext flContext) throws FrontlineException
  {
    this.SQL_TABLE_NAME = "Cart";
    this.context = flContext;
  }

  public CartBean(HttpSession session) throws FrontlineException
  {
    this.SQL_TABLE_NAME = "Cart";
    this.session = session;
    // Builds the context from the session, the step the FlContext constructors do by direct
    // assignment.
    initializeContext(session);
  }

  /**
   * Loads the row with the given id. A FrontlineException from the load is replaced by one that
   * names this id and carries the original message, while an AccessDeniedException passes through
   * unchanged.
   */
  public CartBean(String id, FlContext flContext)
    throws FrontlineException, AccessDeniedException
  {
    this.SQL_TABLE_NAME = "Cart";
    this.context = flContext;
    try
    {
      populateFromID(id);
    } catch (FrontlineException ex) {
      throw new FrontlineException("[CartBean.populateFromID()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
    }
  }

  public CartBean(String id, HttpSession session)
    throws FrontlineException, AccessDeniedException
  {
    this.SQL_TABLE_NAME = "Cart";
    this.session = session;
    // The context is built before populateFromID so the load runs with this session's context.
    initializeContext(session);
    try
    {
      populateFromID(id);
    } catch (FrontlineException ex) {
      throw new FrontlineException("[CartBean.populateFromID()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
    }
  }

  /**
   * Builds the bean from a ResultSet row, with the context assigned before loading, since
   * populateStandardsFromRS reads the data dictionary through it.
   */
  public CartBean(ResultSet rs, FlContext flContext) throws FrontlineException, AccessDeniedException
  {
    this.SQL_TABLE_NAME = "Cart";
    this.context = flContext;
    try
    {
      // An SQLException is logged and rethrown as a FrontlineException. A
      // FrontlineException or AccessDeniedException raised while loading does propagate.
      populateFromRS(rs);
    } catch (SQLException ex) {
      logger.error("Error populating from ResultSet Cart ctor", ex);
      throw new FrontlineException("[CartBean.populateFromRS()] unable to initialize bean from ResultSet (" + ex.getMessage() + ")");
    }
  }

  public CartBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException
  {
    this.SQL_TABLE_NAME = "Cart";
    this.session = session;
    initializeContext(session);
    try
    {
      populateFromRS(rs);
    } catch (SQLException ex) {
      logger.error("Error populating from ResultSet Cart ctor", ex);
    }
  }

  /**
   * Each list overload fills the arguments it lacks with defaults (query and orderBy null,
   * beginIndex and nbEntry 0, andThenOrQuery false) and forwards to the inherited static list with
   * the table "Cart". For example, list(ctx, query, 10, 20) becomes list(ctx, "Cart", query, null,
   * 10, 20, false).
   */
  public static Vector list(FlContext flContext)
    throws SyntaxException, FrontlineException
  {
    // The cast on the null query picks the String[][] parameter position of the inherited
    // seven-argument list.
    return list(flContext, "Cart", (String[][])null, null, 0, 0, false);
  }

  public static Vector list(FlContext flContext, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
  {
    return list(flContext, "Cart", (String[][])null, (String[])null, beginIndex, nbEntry, false);
  }

  public static Vector list(FlContext flContext, String[][] query)
    throws SyntaxException, FrontlineException
  {
    return list(flContext, "Cart", query, null, 0, 0, false);
  }

  public static Vector list(FlContext flContext, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException
  {
    return list(flContext, "Cart", query, orderBy, 0, 0, false);
  }

  public static Vector list(FlContext flContext, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException
  {
    return list(flContext, "Cart", query, orderBy, beginIndex, nbEntry, false);
  }

  /**
   * The only FlContext overload that passes all caller values through, adding just the table name.
   */
  public static Vector list(FlContext flContext, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOrQuery)
    throws SyntaxException, FrontlineException
  {
    return list(flContext, "Cart", query, orderBy, beginIndex, nbEntry, andThenOrQuery);
  }

  public static Vector list(FlContext flContext, String[][] query, String[] orderBy, boolean andThenOrQuery) throws SyntaxException, FrontlineException
  {
    return list(flContext, "Cart", query, orderBy, 0, 0, andThenOrQuery);
  }

  public static Vector list(FlContext flContext, String[][] query, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException
  {
    return list(flContext, "Cart", query, (String[])null, beginIndex, nbEntry, false);
  }

  public static Vector list(FlContext flContext, String[][] query, int beginIndex, int nbEntry, boolean andThenOrQuery)
    throws SyntaxException, FrontlineException
  {
    return list(flContext, "Cart", query, (String[])null, beginIndex, nbEntry, andThenOrQuery);
  }

  public static Vector list(FlContext flContext, String[][] query, boolean andThenOrQuery) throws SyntaxException, FrontlineException
  {
    return list(flContext, "Cart", query, (String[])null, 0, 0, andThenOrQuery);
  }

  public static Vector list(FlContext flContext, String[] orderBy)
    throws SyntaxException, FrontlineException
  {
    return list(flContext, "Cart", (String[][])null, orderBy, 0, 0, false);
  }

  public static Vector list(FlContext flContext, String[] orderBy, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException
  {
    return list(flContext, "Cart", (String[][])null, orderBy, beginIndex, nbEntry, false);
  }

  /**
   * The HttpSession family mirrors the FlContext one argument for argument, handing the session to
   * the inherited list in place of a context.
   */
  public static Vector list(HttpSession session)
    throws SyntaxException, FrontlineException
  {
    return list(session, "Cart", (String[][])null, null, 0, 0, false);
  }

  public static Vector list(HttpSession session, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
  {
    return list(session, "Cart", (String[][])null, (String[])null, beginIndex, nbEntry, false);
  }

  public static Vector list(HttpSession session, String[][] query)
    throws SyntaxException, FrontlineException
  {
    return list(session, "Cart", query, null, 0, 0, false);
  }

  public static Vector list(HttpSession session, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException
  {
    return list(session, "Cart", query, orderBy, 0, 0, false);
  }

  public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException
  {
    return list(session, "Cart", query, orderBy, beginIndex, nbEntry, false);
  }

  public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOrQuery)
    throws SyntaxException, FrontlineException
  {
    return list(session, "Cart", query, orderBy, beginIndex, nbEntry, andThenOrQuery);
  }

  public static Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOrQuery) throws SyntaxException, FrontlineException
  {
    return list(session, "Cart", query, orderBy, 0, 0, andThenOrQuery);
  }

  public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException
  {
    return list(session, "Cart", query, (String[])null, beginIndex, nbEntry, false);
  }

  public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOrQuery)
    throws SyntaxException, FrontlineException
  {
    return list(session, "Cart", query, (String[])null, beginIndex, nbEntry, andThenOrQuery);
  }

  public static Vector list(HttpSession session, String[][] query, boolean andThenOrQuery) throws SyntaxException, FrontlineException
  {
    return list(session, "Cart", query, (String[])null, 0, 0, andThenOrQuery);
  }

  public static Vector list(HttpSession session, String[] orderBy)
    throws SyntaxException, FrontlineException
  {
    return list(session, "Cart", (String[][])null, orderBy, 0, 0, false);
  }

  public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException
  {
    return list(session, "Cart", (String[][])null, orderBy, beginIndex, nbEntry, false);
  }

  /**
   * The listSummary overloads add the summary array and default the remaining arguments exactly as
   * list does, but call BasicBean.listSummary by its qualified name.
   */
  public static Vector listSummary(FlContext flContext, String[] summary)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(flContext, "Cart", summary, (String[][])null, null, 0, 0, false);
  }

  public static Vector listSummary(FlContext flContext, String[] summary, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(flContext, "Cart", summary, (String[][])null, (String[])null, beginIndex, nbEntry, false);
  }

  public static Vector listSummary(FlContext flContext, String[] summary, String[][] query)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(flContext, "Cart", summary, query, null, 0, 0, false);
  }

  public static Vector listSummary(FlContext flContext, String[] summary, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(flContext, "Cart", summary, query, orderBy, 0, 0, false);
  }

  public static Vector listSummary(FlContext flContext, String[] summary, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(flContext, "Cart", summary, query, orderBy, beginIndex, nbEntry, false);
  }

  /**
   * Full form: every caller value is passed through, with only "Cart" inserted after the context.
   */
  public static Vector listSummary(FlContext flContext, String[] summary, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOrQuery)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(flContext, "Cart", summary, query, orderBy, beginIndex, nbEntry, andThenOrQuery);
  }

  public static Vector listSummary(FlContext flContext, String[] summary, String[][] query, String[] orderBy, boolean andThenOrQuery) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(flContext, "Cart", summary, query, orderBy, 0, 0, andThenOrQuery);
  }

  public static Vector listSummary(FlContext flContext, String[] summary, String[][] query, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(flContext, "Cart", summary, query, (String[])null, beginIndex, nbEntry, false);
  }

  public static Vector listSummary(FlContext flContext, String[] summary, String[][] query, int beginIndex, int nbEntry, boolean andThenOrQuery)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(flContext, "Cart", summary, query, (String[])null, beginIndex, nbEntry, andThenOrQuery);
  }

  public static Vector listSummary(FlContext flContext, String[] summary, String[][] query, boolean andThenOrQuery) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(flContext, "Cart", summary, query, (String[])null, 0, 0, andThenOrQuery);
  }

  public static Vector listSummary(FlContext flContext, String[] summary, String[] orderBy)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(flContext, "Cart", summary, (String[][])null, orderBy, 0, 0, false);
  }

  public static Vector listSummary(FlContext flContext, String[] summary, String[] orderBy, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(flContext, "Cart", summary, (String[][])null, orderBy, beginIndex, nbEntry, false);
  }

  /**
   * HttpSession counterparts of the listSummary overloads, with the same defaults.
   */
  public static Vector listSummary(HttpSession session, String[] summary)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(session, "Cart", summary, (String[][])null, null, 0, 0, false);
  }

  public static Vector listSummary(HttpSession session, String[] summary, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(session, "Cart", summary, (String[][])null, (String[])null, beginIndex, nbEntry, false);
  }

  public static Vector listSummary(HttpSession session, String[] summary, String[][] query)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(session, "Cart", summary, query, null, 0, 0, false);
  }

  public static Vector listSummary(HttpSession session, String[] summary, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(session, "Cart", summary, query, orderBy, 0, 0, false);
  }

  public static Vector listSummary(HttpSession session, String[] summary, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(session, "Cart", summary, query, orderBy, beginIndex, nbEntry, false);
  }

  public static Vector listSummary(HttpSession session, String[] summary, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOrQuery)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(session, "Cart", summary, query, orderBy, beginIndex, nbEntry, andThenOrQuery);
  }

  public static Vector listSummary(HttpSession session, String[] summary, String[][] query, String[] orderBy, boolean andThenOrQuery) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(session, "Cart", summary, query, orderBy, 0, 0, andThenOrQuery);
  }

  public static Vector listSummary(HttpSession session, String[] summary, String[][] query, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(session, "Cart", summary, query, (String[])null, beginIndex, nbEntry, false);
  }

  public static Vector listSummary(HttpSession session, String[] summary, String[][] query, int beginIndex, int nbEntry, boolean andThenOrQuery)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(session, "Cart", summary, query, (String[])null, beginIndex, nbEntry, andThenOrQuery);
  }

  public static Vector listSummary(HttpSession session, String[] summary, String[][] query, boolean andThenOrQuery) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(session, "Cart", summary, query, (String[])null, 0, 0, andThenOrQuery);
  }

  public static Vector listSummary(HttpSession session, String[] summary, String[] orderBy)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(session, "Cart", summary, (String[][])null, orderBy, 0, 0, false);
  }

  public static Vector listSummary(HttpSession session, String[] summary, String[] orderBy, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(session, "Cart", summary, (String[][])null, orderBy, beginIndex, nbEntry, false);
  }

  /**
   * All six hook methods in this class have empty bodies, so a Cart adds no steps of its own
   * before or after load, save or delete.
   */
  protected void postDelete()
    throws FrontlineException
  {
  }

  protected void postLoad()
    throws FrontlineException
  {
  }

  protected void postSave()
    throws FrontlineException
  {
  }

  protected void preDelete()
    throws FrontlineException
  {
  }

  protected void preLoad()
    throws FrontlineException
  {
  }

  protected void preSave()
    throws FrontlineException
  {
  }

  /**
   * Copies the editable fields from request parameters using a three-way rule for each field. A
   * parameter that is sent sets the field, and a blank value after trimming sets it to null. A
   * field that is absent but named in $$presentFields is cleared to null. A field that is absent
   * and not named there keeps its current value. CrtID, the creator and modifier ids, the creation
   * and update dates and both int fields are never read from the request.
   */
  public void populateStandardsFromRequest(HttpServletRequest request)
    throws FrontlineException
  {
    Enumeration names = request.getParameterNames();

    // The separator itself comes from a request parameter, translated through the context like
    // every other value.
    String multivalSeparator = Utils.translateParam(this.context, request.getParameter("$$multivalSeparator"));
    // The "|" default governs the $$presentFields split and the CrtFaqID split below.
    if (multivalSeparator == null) multivalSeparator = "|";
    // $$presentFields lets a form name fields it displayed but sent no value for, so those fields
    // are cleared instead of being left as they were.
    Vector presentFields = Utils.explodeList(Utils.translateParam(this.context, request.getParameter("$$presentFields")), multivalSeparator);

    String param = null;
    Vector attributeNames = new Vector();

    // The Enumeration can be walked only once, so the names are copied into a Vector that the
    // contains() checks below can query repeatedly.
    while (names.hasMoreElements()) {
      attributeNames.addElement(names.nextElement());
    }

    // Membership is tested by parameter name, so a parameter sent with an empty value still counts
    // as present and sets the field to null.
    if (attributeNames.contains("CrtSolID"))
    {
      param = Utils.translateParam(this.context, request.getParameter("CrtSolID")).trim();
      this.crtSolID = (param.equals("") ? null : param);
    }
    else if (presentFields.contains("CrtSolID")) {
      this.crtSolID = null;
    }
    // CrtFaqID may arrive as several parameter values or as one value joined by the separator.
    // Every value is trimmed before it is handled.
    Vector values; if (attributeNames.contains("CrtFaqID"))
    {
      String[] params = Utils.translateParameterValues(this.context, request.getParameterValues("CrtFaqID"));
      Vector newValues = new Vector();
      for (int i = 0; i < params.length; i++) {
        newValues.addElement(params[i].trim());
      }

      // Only a single value is split. With the default separator, "4|9" becomes ["4", "9"], but
      // the two values "4|9" and "5" stay as ["4|9", "5"].
      if (newValues.size() == 1) {
        newValues = Utils.explodeList((String)newValues.elementAt(0), multivalSeparator);
      }

      // Empty entries are dropped, and if none are left the field becomes null rather than an
      // empty Vector, which matches setCrtFaqID.
      values = new Vector();
      for (int i = 0; i < newValues.size(); i++) {
        String value = (String)newValues.elementAt(i);
        if ((value != null) && (!"".equals(value))) {
          values.addElement(value);
        }
      }
      if (values.size() == 0)
        this.crtFaqID = null;
      else
        this.crtFaqID = values;
    }
    else if (presentFields.contains("CrtFaqID")) {
      this.crtFaqID = null;
    }
    if (attributeNames.contains("CrtStatus"))
    {
      param = Utils.translateParam(this.context, request.getParameter("CrtStatus")).trim();
      this.crtStatus = (param.equals("") ? null : param);
    }
    else if (presentFields.contains("CrtStatus")) {
      this.crtStatus = null;
    }
    if (attributeNames.contains("CrtActID"))
    {
      param = Utils.translateParam(this.context, request.getParameter("CrtActID")).trim();
      this.crtActID = (param.equals("") ? null : param);
    }
    else if (presentFields.contains("CrtActID")) {
      this.crtActID = null;
    }
    // A non-blank date is parsed through the session by Utils.formatDateFromWeb. A
    // DateParseException becomes a FrontlineException, and the field keeps its previous value.
    if (attributeNames.contains("CrtSentDt"))
    {
      param = Utils.translateParam(this.context, request.getParameter("CrtSentDt")).trim();
      try {
        this.crtSentDt = (param.equals("") ? null : Utils.formatDateFromWeb(this.session, param));
      }
      catch (DateParseException dpe)
      {
        throw new FrontlineException("Cannot parse crtSentDt field value as a Date");
      }
    }
    else if (presentFields.contains("CrtSentDt")) {
      this.crtSentDt = null;
    }
    if (attributeNames.contains("CrtAttID"))
    {
      param = Utils.translateParam(this.context, request.getParameter("CrtAttID")).trim();
      this.crtAttID = (param.equals("") ? null : param);
    }
    else if (presentFields.contains("CrtAttID")) {
      this.crtAttID = null;
    }
    if (attributeNames.contains("CrtAttFileName"))
    {
      param = Utils.translateParam(this.context, request.getParameter("CrtAttFileName")).trim();
      this.crtAttFileName = (param.equals("") ? null : param);
    }
    else if (presentFields.contains("CrtAttFileName"))
      this.crtAttFileName = null;
  }

  /**
   * Reads every column of the current row, trimming strings and keeping SQL NULL as null. The
   * multi-valued CrtFaqID is fetched separately and keyed by this row's CrtID.
   */
  public void populateStandardsFromRS(ResultSet rs)
    throws SQLException, FrontlineException
  {
    // The data dictionary supplies the field definition that dbGetMultival needs for CrtFaqID.
    DataDictionary dico = getContext().getDataDictionary();

    this.crtID = rs.getString("CrtID");
    this.crtID = (this.crtID == null ? null : this.crtID.trim());

    this.crtSolID = rs.getString("CrtSolID");
    this.crtSolID = (this.crtSolID == null ? null : this.crtSolID.trim());

    try {
      // A FrontlineException from the multi-value fetch is rethrown with the field named. Any
      // other exception is rethrown with its class name and message, so every failure surfaces as
      // a FrontlineException.
      this.crtFaqID = dbGetMultival(dico.getFieldByName("CrtFaqID"), rs.getString("CrtID"));
    }
    catch (FrontlineException ex)
    {
      throw new FrontlineException("[CartBean.populateFromRS()] unable to retrieve multival value for field CrtFaqID (" + ex.getMessage() + ")");
    }
    catch (Exception ex)
    {
      throw new FrontlineException("[CartBean.populateFromRS()] unknown exception on retrieving field CrtFaqID (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
    }

    this.crtStatus = rs.getString("CrtStatus");
    this.crtStatus = (this.crtStatus == null ? null : this.crtStatus.trim());

    this.crtActID = rs.getString("CrtActID");
    this.crtActID = (this.crtActID == null ? null : this.crtActID.trim());

    // getTimestamp keeps the time of day, and the Timestamp is stored directly as a Date.
    this.crtSentDt = rs.getTimestamp("CrtSentDt");

    this.crtCreID = rs.getString("CrtCreID");
    this.crtCreID = (this.crtCreID == null ? null : this.crtCreID.trim());

    this.crtModID = rs.getString("CrtModID");
    this.crtModID = (this.crtModID == null ? null : this.crtModID.trim());

    this.crtCrDt = rs.getTimestamp("CrtCrDt");

    this.crtUpd = rs.getTimestamp("CrtUpd");

    // getInt returns 0 for SQL NULL, so wasNull() tells a real 0 apart from NULL. A NULL CrtMbm
    // becomes Integer.MIN_VALUE, while a stored 0 stays 0.
    this.crtMbm = rs.getInt("CrtMbm");
    if (rs.wasNull()) {
      this.crtMbm = Integer.MIN_VALUE;
    }

    this.crtMbs = rs.getInt("CrtMbs");
    if (rs.wasNull()) {
      this.crtMbs = Integer.MIN_VALUE;
    }

    this.crtAttID = rs.getString("CrtAttID");
    this.crtAttID = (this.crtAttID == null ? null : this.crtAttID.trim());

    this.crtAttFileName = rs.getString("CrtAttFileName");
    this.crtAttFileName = (this.crtAttFileName == null ? null : this.crtAttFileName.trim());
  }

  /**
   * Appends each writable column name to columns and its SQL literal to values at the same index,
   * so the two Vectors must stay in step. Any new column needs both of its additions made
   * together.
   */
  protected void saveStandards(Vector columns, Vector values)
    throws FrontlineException
  {
    getContext().getDataDictionary();

    columns.addElement("CrtSolID");
    if (this.crtSolID == null)
      values.addElement("null");
    else {
      values.addElement(Utils.formatToSQL(this.context, this.crtSolID));
    }
    columns.addElement("CrtStatus");
    if (this.crtStatus == null)
      values.addElement("null");
    else {
      values.addElement(Utils.formatToSQL(this.context, this.crtStatus));
    }
    columns.addElement("CrtActID");
    if (this.crtActID == null)
      values.addElement("null");
    else {
      values.addElement(Utils.formatToSQL(this.context, this.crtActID));
    }
    columns.addElement("CrtSentDt");
    if (this.crtSentDt == null)
      values.addElement("null");
    else {
      values.addElement(Utils.formatToSQL(this.context, this.crtSentDt));
    }
    // Ints are written as plain decimal text, and the MIN_VALUE sentinel becomes null. For
    // example, crtMbm 3 gives "3".
    columns.addElement("CrtMbm");
    if (this.crtMbm == Integer.MIN_VALUE)
      values.addElement("null");
    else {
      values.addElement(String.valueOf(this.crtMbm));
    }
    columns.addElement("CrtMbs");
    if (this.crtMbs == Integer.MIN_VALUE)
      values.addElement("null");
    else {
      values.addElement(String.valueOf(this.crtMbs));
    }
    columns.addElement("CrtAttID");
    if (this.crtAttID == null)
      values.addElement("null");
    else {
      values.addElement(Utils.formatToSQL(this.context, this.crtAttID));
    }
    columns.addElement("CrtAttFileName");
    if (this.crtAttFileName == null)
      values.addElement("null");
    else
      values.addElement(Utils.formatToSQL(this.context, this.crtAttFileName));
  }

  /**
   * Every String setter trims its input and stores null for null or blank input. For example, "
   * A1 " is stored as "A1", and "   " is stored as null.
   */
  public void setCrtID(String newCrtID)
  {
    if ((newCrtID == null) || ("".equals(newCrtID.trim())))
      this.crtID = null;
    else
      this.crtID = newCrtID.trim();
  }

  /**
   * Every String getter treats null or an empty string as unset. It resets the field to null and
   * throws FieldNotInitializedException with the column name.
   */
  public String getCrtID()
    throws FieldNotInitializedException
  {
    if ((this.crtID == null) || ("".equals(this.crtID)))
    {
      this.crtID = null;
      throw new FieldNotInitializedException("CrtID");
    }

    return this.crtID;
  }

  /**
   * setID and getID work on the same crtID field as setCrtID and getCrtID, under the generic
   * names.
   */
  public void setID(String newID) {
    if ((newID == null) || ("".equals(newID.trim())))
      this.crtID = null;
    else
      this.crtID = newID.trim();
  }

  public String getID()
    throws FieldNotInitializedException
  {
    if ((this.crtID == null) || ("".equals(this.crtID)))
    {
      this.crtID = null;
      throw new FieldNotInitializedException("CrtID");
    }

    return this.crtID;
  }

  public void setCrtSolID(String newCrtSolID)
  {
    if ((newCrtSolID == null) || ("".equals(newCrtSolID.trim())))
      this.crtSolID = null;
    else
      this.crtSolID = newCrtSolID.trim();
  }

  public String getCrtSolID()
    throws FieldNotInitializedException
  {
    if ((this.crtSolID == null) || ("".equals(this.crtSolID)))
    {
      this.crtSolID = null;
      throw new FieldNotInitializedException("CrtSolID");
    }

    return this.crtSolID;
  }

  /**
   * Builds a new Vector from the non-null, non-empty Strings in the argument, without trimming
   * them. For example, ["", "7", null] becomes ["7"], and if nothing remains the field becomes
   * null.
   */
  public void setCrtFaqID(Vector newCrtFaqID)
  {
    if (newCrtFaqID == null)
    {
      this.crtFaqID = null;
    }
    else {
      Vector values = new Vector();
      for (int i = 0; i < newCrtFaqID.size(); i++) {
        String strValue = (String)newCrtFaqID.elementAt(i);
        if ((strValue != null) && (!"".equals(strValue)))
          values.addElement(newCrtFaqID.elementAt(i));
      }
      if (values.size() > 0)
        this.crtFaqID = values;
      else
        this.crtFaqID = null;
    }
  }

  /**
   * Returns the bean's own Vector rather than a copy, so changes a caller makes to it change this
   * bean.
   */
  public Vector getCrtFaqID()
    throws FieldNotInitializedException
  {
    if ((this.crtFaqID == null) || (this.crtFaqID.size() <= 0))
    {
      this.crtFaqID = null;
      throw new FieldNotInitializedException("CrtFaqID");
    }

    return this.crtFaqID;
  }

  public void setCrtStatus(String newCrtStatus)
  {
    if ((newCrtStatus == null) || ("".equals(newCrtStatus.trim())))
      this.crtStatus = null;
    else
      this.crtStatus = newCrtStatus.trim();
  }

  public String getCrtStatus()
    throws FieldNotInitializedException
  {
    if ((this.crtStatus == null) || ("".equals(this.crtStatus)))
    {
      this.crtStatus = null;
      throw new FieldNotInitializedException("CrtStatus");
    }

    return this.crtStatus;
  }

  public void setCrtActID(String newCrtActID)
  {
    if ((newCrtActID == null) || ("".equals(newCrtActID.trim())))
      this.crtActID = null;
    else
      this.crtActID = newCrtActID.trim();
  }

  public String getCrtActID()
    throws FieldNotInitializedException
  {
    if ((this.crtActID == null) || ("".equals(this.crtActID)))
    {
      this.crtActID = null;
      throw new FieldNotInitializedException("CrtActID");
    }

    return this.crtActID;
  }

  /**
   * Date setters store the given reference as is, with null meaning unset.
   */
  public void setCrtSentDt(Date newCrtSentDt)
  {
    this.crtSentDt = newCrtSentDt;
  }

  /**
   * Date getters throw when the field is null; there is no empty form to reset.
   */
  public Date getCrtSentDt()
    throws FieldNotInitializedException
  {
    if (this.crtSentDt == null)
    {
      throw new FieldNotInitializedException("CrtSentDt");
    }

    return this.crtSentDt;
  }

  public void setCrtCreID(String newCrtCreID)
  {
    if ((newCrtCreID == null) || ("".equals(newCrtCreID.trim())))
      this.crtCreID = null;
    else
      this.crtCreID = newCrtCreID.trim();
  }

  public String getCrtCreID()
    throws FieldNotInitializedException
  {
    if ((this.crtCreID == null) || ("".equals(this.crtCreID)))
    {
      this.crtCreID = null;
      throw new FieldNotInitializedException("CrtCreID");
    }

    return this.crtCreID;
  }

  /**
   * setCreID, setModID, setCrDt, setUpd, setMbm and setMbs are protected aliases that write the
   * same fields as the public Crt-prefixed setters.
   */
  protected void setCreID(String newCrtCreID) {
    if ((newCrtCreID == null) || ("".equals(newCrtCreID.trim())))
      this.crtCreID = null;
    else
      this.crtCreID = newCrtCreID.trim();
  }

  /**
   * getCreID and the other unprefixed getters apply the same checks as their Crt-prefixed twins
   * and report the Crt-prefixed column name.
   */
  public String getCreID()
    throws FieldNotInitializedException
  {
    if ((this.crtCreID == null) || ("".equals(this.crtCreID)))
    {
      this.crtCreID = null;
      throw new FieldNotInitializedException("CrtCreID");
    }

    return this.crtCreID;
  }

  public void setCrtModID(String newCrtModID)
  {
    if ((newCrtModID == null) || ("".equals(newCrtModID.trim())))
      this.crtModID = null;
    else
      this.crtModID = newCrtModID.trim();
  }

  public String getCrtModID()
    throws FieldNotInitializedException
  {
    if ((this.crtModID == null) || ("".equals(this.crtModID)))
    {
      this.crtModID = null;
      throw new FieldNotInitializedException("CrtModID");
    }

    return this.crtModID;
  }

  protected void setModID(String newCrtModID) {
    if ((newCrtModID == null) || ("".equals(newCrtModID.trim())))
      this.crtModID = null;
    else
      this.crtModID = newCrtModID.trim();
  }

  public String getModID()
    throws FieldNotInitializedException
  {
    if ((this.crtModID == null) || ("".equals(this.crtModID)))
    {
      this.crtModID = null;
      throw new FieldNotInitializedException("CrtModID");
    }

    return this.crtModID;
  }

  public void setCrtCrDt(Date newCrtCrDt)
  {
    this.crtCrDt = newCrtCrDt;
  }

  public Date getCrtCrDt()
    throws FieldNotInitializedException
  {
    if (this.crtCrDt == null)
    {
      throw new FieldNotInitializedException("CrtCrDt");
    }

    return this.crtCrDt;
  }

  protected void setCrDt(Date newCrtCrDt) {
    this.crtCrDt = newCrtCrDt;
  }

  public Date getCrDt()
    throws FieldNotInitializedException
  {
    if (this.crtCrDt == null)
    {
      throw new FieldNotInitializedException("CrtCrDt");
    }

    return this.crtCrDt;
  }

  public void setCrtUpd(Date newCrtUpd)
  {
    this.crtUpd = newCrtUpd;
  }

  public Date getCrtUpd()
    throws FieldNotInitializedException
  {
    if (this.crtUpd == null)
    {
      throw new FieldNotInitializedException("CrtUpd");
    }

    return this.crtUpd;
  }

  protected void setUpd(Date newCrtUpd) {
    this.crtUpd = newCrtUpd;
  }

  public Date getUpd()
    throws FieldNotInitializedException
  {
    if (this.crtUpd == null)
    {
      throw new FieldNotInitializedException("CrtUpd");
    }

    return this.crtUpd;
  }

  /**
   * Passing Integer.MIN_VALUE marks CrtMbm as NULL, which saveStandards then writes as null.
   */
  public void setCrtMbm(int newCrtMbm)
  {
    this.crtMbm = newCrtMbm;
  }

  public int getCrtMbm()
    throws FieldNotInitializedException
  {
    if (this.crtMbm == Integer.MIN_VALUE)
    {
      throw new FieldNotInitializedException("CrtMbm");
    }

    return this.crtMbm;
  }

  protected void setMbm(int mbm) {
    this.crtMbm = mbm;
  }

  public int getMbm()
    throws FieldNotInitializedException
  {
    if (this.crtMbm == Integer.MIN_VALUE)
    {
      throw new FieldNotInitializedException("CrtMbm");
    }

    return this.crtMbm;
  }

  public void setCrtMbs(int newCrtMbs)
  {
    this.crtMbs = newCrtMbs;
  }

  /**
   * Throws when the field holds the NULL sentinel, whether it came from a NULL column or from
   * setCrtMbs(Integer.MIN_VALUE).
   */
  public int getCrtMbs()
    throws FieldNotInitializedException
  {
    if (this.crtMbs == Integer.MIN_VALUE)
    {
      throw new FieldNotInitializedException("CrtMbs");
    }

    return this.crtMbs;
  }

  protected void setMbs(int mbs) {
    this.crtMbs = mbs;
  }

  public int getMbs()
    throws FieldNotInitializedException
  {
    if (this.crtMbs == Integer.MIN_VALUE)
    {
      throw new FieldNotInitializedException("CrtMbs");
    }

    return this.crtMbs;
  }

  /**
   * Attachment id and file name follow the same trim-to-null rule as the other String fields, so a
   * blank form value clears them.
   */
  public void setCrtAttID(String newCrtAttID)
  {
    if ((newCrtAttID == null) || ("".equals(newCrtAttID.trim())))
      this.crtAttID = null;
    else
      this.crtAttID = newCrtAttID.trim();
  }

  public String getCrtAttID()
    throws FieldNotInitializedException
  {
    if ((this.crtAttID == null) || ("".equals(this.crtAttID)))
    {
      this.crtAttID = null;
      throw new FieldNotInitializedException("CrtAttID");
    }

    return this.crtAttID;
  }

  public void setCrtAttFileName(String newCrtAttFileName)
  {
    if ((newCrtAttFileName == null) || ("".equals(newCrtAttFileName.trim())))
      this.crtAttFileName = null;
    else
      this.crtAttFileName = newCrtAttFileName.trim();
  }

  /**
   * Like the other String getters, this resets an empty value to null and throws instead of
   * returning "".
   */
  public String getCrtAttFileName()
    throws FieldNotInitializedException
  {
    if ((this.crtAttFileName == null) || ("".equals(this.crtAttFileName)))
    {
      this.crtAttFileName = null;
      throw new FieldNotInitializedException("CrtAttFileName");
    }

    return this.crtAttFileName;
  }
}
