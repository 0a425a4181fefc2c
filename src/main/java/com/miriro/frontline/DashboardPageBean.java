/*
 * Maps one row of the DashboardPage table onto this bean and back, and offers static shortcuts for
 * querying that table. Constructors set the table name and either a context or a session, then may
 * fill the fields from a row ID or from an open ResultSet. populateStandardsFromRequest copies a
 * few form parameters onto the fields, and saveStandards turns the writable fields into parallel
 * lists of column names and SQL value text. An unset int is held as Integer.MIN_VALUE and an unset
 * string or date as null; every getter throws FieldNotInitializedException when it meets one of
 * these markers.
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
 * Each constructor assigns the inherited SQL_TABLE_NAME field. The static list and listSummary
 * methods have no instance to read it from, so they pass the same table name as a literal, and
 * renaming the table means changing both places.
 */
public class DashboardPageBean extends BasicBean implements FrontlineLoadable
{
  /**
   * Manage and modify the table [DashboardPage]
   */

  private static final Log

      logger = LogFactory.getLog(DashboardPageBean.class);

  /**
   * Fixed serialization version. Changing it stops instances serialized under the old value from
   * deserializing.
   */
  private static final long

      serialVersionUID = 2010;

  /**
   * Integer.MIN_VALUE marks an int column as unset or SQL NULL. saveStandards writes it as null
   * and the matching getter throws on it, so this number can never be kept as a real value. For
   * example, setDspX(Integer.MIN_VALUE) followed by a save writes DspX as null.
   */
  private int

      dspMbm = Integer.MIN_VALUE,
      dspMbs = Integer.MIN_VALUE,
      dspHeight = Integer.MIN_VALUE,
      dspWidth = Integer.MIN_VALUE,
      dspX = Integer.MIN_VALUE,
      dspY = Integer.MIN_VALUE;

  /**
   * For string columns, null means unset. The setters, the row loader and the request parser all
   * trim values. The setters and the request parser also store a blank string as null.
   */
  private String

      dspID = null,
      dspCreID = null,
      dspModID = null,
      dspPage = null,
      dspDshID = null;

  /**
   * Creation and update timestamps, read from DspCrDt and DspUpd. null means unset. saveStandards
   * does not write them.
   */
  private Date

      dspCrDt = null,
      dspUpd = null;

  /**
   * Creates a bean with every field at its unset marker. Only the table name is set.
   */
  public DashboardPageBean() throws FrontlineException
  {
    super();
    SQL_TABLE_NAME = "DashboardPage";
  }

  /**
   * Keeps the given context and loads nothing.
   */
  public DashboardPageBean(FlContext context) throws FrontlineException
  {
    super();
    SQL_TABLE_NAME = "DashboardPage";
    this.context = context;
  }

  /**
   * Keeps the session and hands it to initializeContext. No row is loaded.
   */
  public DashboardPageBean(HttpSession session) throws FrontlineException
  {
    super();
    SQL_TABLE_NAME = "DashboardPage";
    this.session = session;
    initializeContext(session);
  }

  /**
   * Loads the row with this ID through populateFromID. A FrontlineException from the load is
   * replaced by a new one whose message names the ID and repeats the original message; only that
   * message text is carried over. AccessDeniedException passes through unchanged.
   */
  public DashboardPageBean(String dspID, FlContext context) throws FrontlineException, AccessDeniedException
  {
    super();
    SQL_TABLE_NAME = "DashboardPage";
    this.context = context;

    try
    {
      populateFromID(dspID);
    }
    catch (FrontlineException ex)
    {
      throw new FrontlineException("[DashboardPageBean.populateFromID()] " + "unable to initialize bean with id = " + dspID + " (" + ex.getMessage() + ")");
    }
  }

  /**
   * Same load as the context constructor. Here the session is stored and initializeContext runs
   * first, so populateFromID starts only after both are done.
   */
  public DashboardPageBean(String dspID, HttpSession session) throws FrontlineException, AccessDeniedException
  {
    super();
    SQL_TABLE_NAME = "DashboardPage";
    this.session = session;
    initializeContext(session);

    try
    {
      populateFromID(dspID);
    }
    catch (FrontlineException ex)
    {
      throw new FrontlineException("[DashboardPageBean.populateFromID()] " + "unable to initialize bean with id = " + dspID + " (" + ex.getMessage() + ")");
    }
  }

  /**
   * Fills the fields from the current row of rs through populateFromRS. An SQLException is logged
   * and not rethrown, so the constructor returns a bean even when reading the row failed. Callers
   * get no sign of the failure and should not assume every field was read.
   */
  public DashboardPageBean(ResultSet rs, FlContext context) throws FrontlineException, AccessDeniedException
  {
    super();
    SQL_TABLE_NAME = "DashboardPage";
    this.context = context;
    try
    {
      populateFromRS(rs);
    }
    catch (SQLException ex)
    {
      logger.error("Error populating from ResultSet DashboardPage ctor", ex);
    }
  }

  /**
   * Session variant of the ResultSet constructor. It has the same log-and-continue handling of
   * SQLException, and it runs after initializeContext.
   */
  public DashboardPageBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException
  {
    super();
    SQL_TABLE_NAME = "DashboardPage";
    this.session = session;
    initializeContext(session);
    try
    {
      populateFromRS(rs);
    }
    catch (SQLException ex)
    {
      logger.error("Error populating from ResultSet DashboardPage ctor", ex);
    }
  }

  /**
   * Each list overload forwards to the inherited seven-argument list, passing this table name. Any
   * argument the caller leaves out is sent as null conditions, null orders, start index 0, page
   * size 0 or andThenOr false.
   */
  public static Vector list(FlContext context, String[][] conditions,
    String[] orders, int startIndex, int pageSize) throws SyntaxException, FrontlineException
  {
    return list(context, "DashboardPage", conditions, orders, startIndex, pageSize,
      false);
  }

  /**
   * andThenOr is passed on unchanged. How it combines the conditions is decided by the inherited
   * list.
   */
  public static Vector list(FlContext context, String[][] conditions,
    String[] orders, int startIndex, int pageSize, boolean andThenOr) throws SyntaxException, FrontlineException
  {
    return list(context, "DashboardPage", conditions, orders, startIndex, pageSize,
      andThenOr);
  }

  /**
   * No conditions, no ordering, and paging arguments of 0 and 0.
   */
  public static Vector list(FlContext context) throws SyntaxException,
    FrontlineException
  {
    return list(context, "DashboardPage", (String[][]) null,
      (String[]) null, 0, 0, false);
  }

  public static Vector list(FlContext context, int startIndex, int pageSize)
    throws SyntaxException, FrontlineException
  {
    return list(context, "DashboardPage", (String[][]) null,
      (String[]) null, startIndex, pageSize, false);
  }

  public static Vector list(FlContext context, String[][] conditions)
    throws SyntaxException, FrontlineException
  {
    return list(context, "DashboardPage", conditions,
      (String[]) null, 0, 0, false);
  }

  public static Vector list(FlContext context, String[][] conditions,
    String[] orders) throws SyntaxException, FrontlineException
  {
    return list(context, "DashboardPage", conditions, orders, 0, 0,
      false);
  }

  public static Vector list(FlContext context, String[][] conditions,
    String[] orders, boolean andThenOr) throws SyntaxException,
    FrontlineException
  {
    return list(context, "DashboardPage", conditions, orders, 0, 0,
      andThenOr);
  }

  public static Vector list(FlContext context, String[][] conditions,
    boolean andThenOr) throws SyntaxException, FrontlineException
  {
    return list(context, "DashboardPage", conditions,
      (String[]) null, 0, 0, andThenOr);
  }

  public static Vector list(FlContext context, String[][] conditions,
    int startIndex, int pageSize) throws SyntaxException, FrontlineException
  {
    return list(context, "DashboardPage", conditions,
      (String[]) null, startIndex, pageSize, false);
  }

  public static Vector list(FlContext context, String[][] conditions,
    int startIndex, int pageSize, boolean andThenOr) throws SyntaxException, FrontlineException
  {
    return list(context, "DashboardPage", conditions, (String[]) null, startIndex,
      pageSize, andThenOr);
  }

  /**
   * Worked case of the defaults: list(context, orders) becomes list(context, "DashboardPage",
   * null, orders, 0, 0, false).
   */
  public static Vector list(FlContext context, String[] orders)
    throws SyntaxException, FrontlineException
  {
    return list(context, "DashboardPage", (String[][]) null, orders,
      0, 0, false);
  }

  public static Vector list(FlContext context, String[] orders, int startIndex,
    int pageSize) throws SyntaxException, FrontlineException
  {
    return list(context, "DashboardPage", (String[][]) null, orders,
      startIndex, pageSize, false);
  }

  /**
   * The session overloads mirror the context overloads argument for argument. They differ only in
   * passing the session instead of a context to the inherited list.
   */
  public static Vector list(HttpSession session, String[][] conditions,
    String[] orders, int startIndex, int pageSize) throws SyntaxException,
    FrontlineException
  {
    return list(session, "DashboardPage", conditions, orders,
      startIndex, pageSize, false);
  }

  public static Vector list(HttpSession session, String[][] conditions,
    String[] orders, int startIndex, int pageSize, boolean andThenOr) throws SyntaxException,
    FrontlineException
  {
    return list(session, "DashboardPage", conditions, orders,
      startIndex, pageSize, andThenOr);
  }

  public static Vector list(HttpSession session) throws SyntaxException,
    FrontlineException
  {
    return list(session, "DashboardPage", (String[][]) null,
      (String[]) null, 0, 0, false);
  }

  public static Vector list(HttpSession session, int startIndex, int pageSize)
    throws SyntaxException, FrontlineException
  {
    return list(session, "DashboardPage", (String[][]) null,
      (String[]) null, startIndex, pageSize, false);
  }

  public static Vector list(HttpSession session, String[][] conditions)
    throws SyntaxException, FrontlineException
  {
    return list(session, "DashboardPage", conditions,
      (String[]) null, 0, 0, false);
  }

  public static Vector list(HttpSession session, String[][] conditions,
    String[] orders) throws SyntaxException, FrontlineException
  {
    return list(session, "DashboardPage", conditions, orders, 0, 0,
      false);
  }

  public static Vector list(HttpSession session, String[][] conditions,
    String[] orders, boolean andThenOr) throws SyntaxException,
    FrontlineException
  {
    return list(session, "DashboardPage", conditions, orders, 0, 0,
      andThenOr);
  }

  public static Vector list(HttpSession session, String[][] conditions,
    boolean andThenOr) throws SyntaxException, FrontlineException
  {
    return list(session, "DashboardPage", conditions,
      (String[]) null, 0, 0, andThenOr);
  }

  public static Vector list(HttpSession session, String[][] conditions,
    int startIndex, int pageSize) throws SyntaxException, FrontlineException
  {
    return list(session, "DashboardPage", conditions,
      (String[]) null, startIndex, pageSize, false);
  }

  public static Vector list(HttpSession session, String[][] conditions,
    int startIndex, int pageSize, boolean andThenOr) throws SyntaxException, FrontlineException
  {
    return list(session, "DashboardPage", conditions, (String[]) null, startIndex,
      pageSize, andThenOr);
  }

  public static Vector list(HttpSession session, String[] orders)
    throws SyntaxException, FrontlineException
  {
    return list(session, "DashboardPage", (String[][]) null, orders,
      0, 0, false);
  }

  public static Vector list(HttpSession session, String[] orders,
    int startIndex, int pageSize) throws SyntaxException, FrontlineException
  {
    return list(session, "DashboardPage", (String[][]) null, orders,
      startIndex, pageSize, false);
  }

  /**
   * Each listSummary overload forwards to BasicBean.listSummary with this table name and the
   * requested field names. Omitted conditions and orders are filled with null, paging with 0 and
   * 0, and andThenOr with false.
   */
  public static Vector listSummary(FlContext context, String[] fields)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(context, "DashboardPage", fields,
      (String[][]) null, (String[]) null, 0, 0, false);
  }

  public static Vector listSummary(FlContext context, String[] fields,
    int startIndex, int pageSize) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(context, "DashboardPage", fields,
      (String[][]) null, (String[]) null, startIndex, pageSize, false);
  }

  public static Vector listSummary(FlContext context, String[] fields,
    String[][] conditions) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(context, "DashboardPage", fields,
      conditions, (String[]) null, 0, 0, false);
  }

  public static Vector listSummary(FlContext context, String[] fields,
    String[][] conditions, boolean andThenOr) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(context, "DashboardPage", fields,
      conditions, (String[]) null, 0, 0, andThenOr);
  }

  public static Vector listSummary(FlContext context, String[] fields,
    String[][] conditions, int startIndex, int pageSize)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(context, "DashboardPage", fields,
      conditions, (String[]) null, startIndex, pageSize, false);
  }

  public static Vector listSummary(FlContext context, String[] fields,
    String[][] conditions, int startIndex, int pageSize, boolean andThenOr) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(context, "DashboardPage", fields,
      conditions, (String[]) null, startIndex, pageSize, andThenOr);
  }

  public static Vector listSummary(FlContext context, String[] fields,
    String[][] conditions, String[] orders) throws SyntaxException,
    FrontlineException
  {
    return BasicBean.listSummary(context, "DashboardPage", fields,
      conditions, orders, 0, 0, false);
  }

  public static Vector listSummary(FlContext context, String[] fields,
    String[][] conditions, String[] orders, boolean andThenOr)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(context, "DashboardPage", fields,
      conditions, orders, 0, 0, andThenOr);
  }

  public static Vector listSummary(FlContext context, String[] fields,
    String[][] conditions, String[] orders, int startIndex, int pageSize)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(context, "DashboardPage", fields,
      conditions, orders, startIndex, pageSize, false);
  }

  public static Vector listSummary(FlContext context, String[] fields,
    String[][] conditions, String[] orders, int startIndex, int pageSize, boolean andThenOr)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(context, "DashboardPage", fields,
      conditions, orders, startIndex, pageSize, andThenOr);
  }

  /**
   * listSummary(context, fields, orders) sends null for conditions and 0, 0 for paging, so only
   * the ordering is chosen by the caller.
   */
  public static Vector listSummary(FlContext context, String[] fields,
    String[] orders) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(context, "DashboardPage", fields,
      (String[][]) null, orders, 0, 0, false);
  }

  public static Vector listSummary(FlContext context, String[] fields,
    String[] orders, int startIndex, int pageSize) throws SyntaxException,
    FrontlineException
  {
    return BasicBean.listSummary(context, "DashboardPage", fields,
      (String[][]) null, orders, startIndex, pageSize, false);
  }

  /**
   * The session overloads of listSummary follow the same defaults as the context ones.
   */
  public static Vector listSummary(HttpSession session, String[] fields)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(session, "DashboardPage", fields,
      (String[][]) null, (String[]) null, 0, 0, false);
  }

  public static Vector listSummary(HttpSession session, String[] fields,
    int startIndex, int pageSize) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(session, "DashboardPage", fields,
      (String[][]) null, (String[]) null, startIndex, pageSize, false);
  }

  public static Vector listSummary(HttpSession session, String[] fields,
    String[][] conditions) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(session, "DashboardPage", fields,
      conditions, (String[]) null, 0, 0, false);
  }

  public static Vector listSummary(HttpSession session, String[] fields,
    String[][] conditions, boolean andThenOr) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(session, "DashboardPage", fields,
      conditions, (String[]) null, 0, 0, andThenOr);
  }

  public static Vector listSummary(HttpSession session, String[] fields,
    String[][] conditions, int startIndex, int pageSize)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(session, "DashboardPage", fields,
      conditions, (String[]) null, startIndex, pageSize, false);
  }

  public static Vector listSummary(HttpSession session, String[] fields,
    String[][] conditions, int startIndex, int pageSize, boolean andThenOr)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(session, "DashboardPage", fields,
      conditions, (String[]) null, startIndex, pageSize, andThenOr);
  }

  public static Vector listSummary(HttpSession session, String[] fields,
    String[][] conditions, String[] orders) throws SyntaxException,
    FrontlineException
  {
    return BasicBean.listSummary(session, "DashboardPage", fields,
      conditions, orders, 0, 0, false);
  }

  public static Vector listSummary(HttpSession session, String[] fields,
    String[][] conditions, String[] orders, boolean andThenOr) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(session, "DashboardPage", fields,
      conditions, orders, 0, 0, andThenOr);
  }

  public static Vector listSummary(HttpSession session, String[] fields,
    String[][] conditions, String[] orders, int startIndex, int pageSize) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(session, "DashboardPage", fields,
      conditions, orders, startIndex, pageSize, false);
  }

  public static Vector listSummary(HttpSession session, String[] fields,
    String[][] conditions, String[] orders, int startIndex, int pageSize, boolean andThenOr) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(session, "DashboardPage", fields,
      conditions, orders, startIndex, pageSize, andThenOr);
  }

  public static Vector listSummary(HttpSession session, String[] fields,
    String[] orders) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(session, "DashboardPage", fields,
      (String[][]) null, orders, 0, 0, false);
  }

  public static Vector listSummary(HttpSession session, String[] fields,
    String[] orders, int startIndex, int pageSize) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(session, "DashboardPage", fields,
      (String[][]) null, orders, startIndex, pageSize, false);
  }

  /**
   * All six load, save and delete hooks are overridden with empty bodies. This bean adds no work
   * before or after any of those operations.
   */
  @Override
  protected void postDelete() throws FrontlineException
  {
  }

  @Override
  protected void postLoad() throws FrontlineException
  {
  }

  @Override
  protected void postSave() throws FrontlineException
  {
  }

  @Override
  protected void preDelete() throws FrontlineException
  {
  }

  @Override
  protected void preLoad() throws FrontlineException
  {
  }

  @Override
  protected void preSave() throws FrontlineException
  {
  }

  /**
   * Copies six form fields from the request onto the bean, and each is handled by the same three
   * rules. A parameter that is present is translated, trimmed and stored, with an empty value
   * stored as unset. A parameter that is absent but listed in $$presentFields is cleared. Any
   * other field keeps its current value. DspID, the creator and modifier IDs, both dates, DspMbm
   * and DspMbs are never read from the request.
   */
  @Override
  public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException
  {
    Enumeration enumParamNames = request.getParameterNames();

    String paramValue = null;

    // $$multivalSeparator picks the separator used to split $$presentFields. Without it, the pipe
    // character is used.
    String multivalSeparator = Utils.translateParam(context,
      request.getParameter("$$multivalSeparator"));
    if (multivalSeparator == null)
    {
      multivalSeparator = "|";
    }

    // $$presentFields names fields whose absence from the request means they should be cleared
    // rather than left alone. For example, with "DspPage|DspX" here and no DspX parameter, dspX
    // becomes Integer.MIN_VALUE while the other number fields keep their values.
    Vector presentFields = Utils.explodeList(Utils.translateParam(context,
      request.getParameter("$$presentFields")), multivalSeparator);

    // Parameter names are gathered into a Vector so each field can be checked with contains.
    Vector attributeNames = new Vector();

    while(enumParamNames.hasMoreElements())
    {
      attributeNames.addElement(enumParamNames.nextElement());
    }

    // A blank DspHeight becomes the unset marker. Otherwise the text is parsed by
    // Utils.formatNumberFromWeb with the session and converted with intValue. A ParseException
    // becomes a FrontlineException naming the field. dspHeight is then unchanged, and this method
    // reads none of the fields after it.
    if (attributeNames.contains("DspHeight"))
    {
      paramValue = Utils.translateParam(context,
        request.getParameter("DspHeight")).trim();

      try
      {
        dspHeight = paramValue.equals("") ? Integer.MIN_VALUE :
          Utils.formatNumberFromWeb(session, paramValue).intValue();
      }
      catch (ParseException pe)
      {
        throw new FrontlineException(
          "Cannot parse dspHeight field value as a Number");
      }
    }
    else if (presentFields.contains("DspHeight"))
    {
      dspHeight = Integer.MIN_VALUE;
    }
    // DspPage is stored as trimmed text, and blank text becomes null.
    if (attributeNames.contains("DspPage"))
    {
      paramValue = Utils.translateParam(context,
        request.getParameter("DspPage")).trim();

      dspPage = paramValue.equals("") ? null : paramValue;
    }
    else if (presentFields.contains("DspPage"))
    {
      dspPage = null;
    }
    // Same parsing and clearing rules as DspHeight. A parse error here leaves dspHeight and
    // dspPage already updated.
    if (attributeNames.contains("DspWidth"))
    {
      paramValue = Utils.translateParam(context,
        request.getParameter("DspWidth")).trim();

      try
      {
        dspWidth = paramValue.equals("") ? Integer.MIN_VALUE :
          Utils.formatNumberFromWeb(session, paramValue).intValue();
      }
      catch (ParseException pe)
      {
        throw new FrontlineException(
          "Cannot parse dspWidth field value as a Number");
      }
    }
    else if (presentFields.contains("DspWidth"))
    {
      dspWidth = Integer.MIN_VALUE;
    }
    // DspX and DspY follow the DspHeight rules. A bad DspX stops the method before DspY and
    // DspDshID are read.
    if (attributeNames.contains("DspX"))
    {
      paramValue = Utils.translateParam(context,
        request.getParameter("DspX")).trim();

      try
      {
        dspX = paramValue.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(
          session, paramValue).intValue();
      }
      catch (ParseException pe)
      {
        throw new FrontlineException(
          "Cannot parse dspX field value as a Number");
      }
    }
    else if (presentFields.contains("DspX"))
    {
      dspX = Integer.MIN_VALUE;
    }
    if (attributeNames.contains("DspY"))
    {
      paramValue = Utils.translateParam(context,
        request.getParameter("DspY")).trim();

      try
      {
        dspY = paramValue.equals("") ? Integer.MIN_VALUE :
          Utils.formatNumberFromWeb(session, paramValue).intValue();
      }
      catch (ParseException pe)
      {
        throw new FrontlineException(
          "Cannot parse dspY field value as a Number");
      }
    }
    else if (presentFields.contains("DspY"))
    {
      dspY = Integer.MIN_VALUE;
    }
    // DspDshID is handled as text, like DspPage: it is trimmed, and a blank becomes null.
    if (attributeNames.contains("DspDshID"))
    {
      paramValue = Utils.translateParam(context,
        request.getParameter("DspDshID")).trim();

      dspDshID = paramValue.equals("") ? null : paramValue;
    }
    else if (presentFields.contains("DspDshID"))
    {
      dspDshID = null;
    }
  }

  /**
   * Reads every column of the current row into the fields and keeps SQL NULL strings as null.
   * Unlike the setters, an all-space string is trimmed to "" rather than turned into null. The
   * getters still treat "" as unset and reset it to null.
   */
  @Override
  public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException
  {
    dspID = rs.getString("DspID");
    dspID = dspID == null ? null : dspID.trim();
    dspCreID = rs.getString("DspCreID");
    dspCreID = dspCreID == null ? null : dspCreID.trim();
    dspModID = rs.getString("DspModID");
    dspModID = dspModID == null ? null : dspModID.trim();
    // getTimestamp already returns null for SQL NULL, so the dates need no wasNull check.
    dspCrDt = rs.getTimestamp("DspCrDt");
    dspUpd = rs.getTimestamp("DspUpd");
    // getInt returns 0 for SQL NULL. wasNull must be checked right after each getInt, before
    // another column is read, to tell a stored 0 from NULL. NULL is turned into Integer.MIN_VALUE.
    dspMbm = rs.getInt("DspMbm");

    if (rs.wasNull())
    {
      dspMbm = Integer.MIN_VALUE;
    }

    dspMbs = rs.getInt("DspMbs");

    if (rs.wasNull())
    {
      dspMbs = Integer.MIN_VALUE;
    }

    dspHeight = rs.getInt("DspHeight");

    if (rs.wasNull())
    {
      dspHeight = Integer.MIN_VALUE;
    }

    dspPage = rs.getString("DspPage");
    dspPage = dspPage == null ? null : dspPage.trim();
    dspWidth = rs.getInt("DspWidth");

    if (rs.wasNull())
    {
      dspWidth = Integer.MIN_VALUE;
    }

    dspX = rs.getInt("DspX");

    if (rs.wasNull())
    {
      dspX = Integer.MIN_VALUE;
    }

    dspY = rs.getInt("DspY");

    if (rs.wasNull())
    {
      dspY = Integer.MIN_VALUE;
    }

    dspDshID = rs.getString("DspDshID");
    dspDshID = dspDshID == null ? null : dspDshID.trim();
  }

  /**
   * Appends one name and one value for each of the eight writable columns, so the two Vectors stay
   * aligned index by index. An unset field adds the bare text null, an int adds its decimal
   * digits, and a string adds whatever Utils.formatToSQL returns for it. DspID, the creator and
   * modifier IDs and both dates are not added here.
   */
  @Override
  protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException
  {
    // Example: a dspMbm of 5 adds "5", while the unset marker adds "null". A name is added before
    // its value on every path, which keeps the pairs in step.
    columnNames.addElement("DspMbm");

    if (dspMbm == Integer.MIN_VALUE)
    {
      columnValues.addElement("null");
    }
    else
    {
      columnValues.addElement(String.valueOf(dspMbm));
    }

    columnNames.addElement("DspMbs");

    if (dspMbs == Integer.MIN_VALUE)
    {
      columnValues.addElement("null");
    }
    else
    {
      columnValues.addElement(String.valueOf(dspMbs));
    }

    columnNames.addElement("DspHeight");

    if (dspHeight == Integer.MIN_VALUE)
    {
      columnValues.addElement("null");
    }
    else
    {
      columnValues.addElement(String.valueOf(dspHeight));
    }

    // Text values go through Utils.formatToSQL with the context instead of String.valueOf.
    columnNames.addElement("DspPage");

    if (dspPage == null)
    {
      columnValues.addElement("null");
    }
    else
    {
      columnValues.addElement(Utils.formatToSQL(context, dspPage));
    }

    columnNames.addElement("DspWidth");

    if (dspWidth == Integer.MIN_VALUE)
    {
      columnValues.addElement("null");
    }
    else
    {
      columnValues.addElement(String.valueOf(dspWidth));
    }

    columnNames.addElement("DspX");

    if (dspX == Integer.MIN_VALUE)
    {
      columnValues.addElement("null");
    }
    else
    {
      columnValues.addElement(String.valueOf(dspX));
    }

    columnNames.addElement("DspY");

    if (dspY == Integer.MIN_VALUE)
    {
      columnValues.addElement("null");
    }
    else
    {
      columnValues.addElement(String.valueOf(dspY));
    }

    columnNames.addElement("DspDshID");

    if (dspDshID == null)
    {
      columnValues.addElement("null");
    }
    else
    {
      columnValues.addElement(Utils.formatToSQL(context, dspDshID));
    }
  }

  /**
   * Trims the ID and stores null when it is null or blank. For example, "  " becomes null and " A1
   * " becomes "A1".
   */
  public void setDspID(String dspID)
  {
    this.dspID = dspID == null || "".equals(dspID.trim()) ? null : dspID.trim();
  }

  /**
   * Throws FieldNotInitializedException while the ID is unset. An empty string left by the row
   * loader is reset to null before the throw, so later calls see null.
   */
  public String getDspID() throws FieldNotInitializedException
  {
    if (dspID == null || "".equals(dspID))
    {
      dspID = null;
      throw new FieldNotInitializedException("DspID");
    }

    return dspID;
  }

  /**
   * setID and getID are generic names for dspID and behave exactly like setDspID and getDspID.
   */
  @Override
  public void setID(String dspID)
  {
    this.dspID = dspID == null || "".equals(dspID.trim()) ? null : dspID.trim();
  }

  @Override
  public String getID() throws FieldNotInitializedException
  {
    if (dspID == null || "".equals(dspID))
    {
      dspID = null;
      throw new FieldNotInitializedException("DspID");
    }

    return dspID;
  }

  /**
   * Same trim-and-blank-to-null rule as setDspID.
   */
  public void setDspCreID(String dspCreID)
  {
    this.dspCreID = dspCreID == null || "".equals(dspCreID.trim()) ? null : dspCreID.trim();
  }

  public String getDspCreID() throws FieldNotInitializedException
  {
    if (dspCreID == null || "".equals(dspCreID))
    {
      dspCreID = null;
      throw new FieldNotInitializedException("DspCreID");
    }

    return dspCreID;
  }

  /**
   * setCreID and getCreID share dspCreID with the DspCreID accessors. setCreID is protected, so
   * code outside the package and subclasses can set this value only through setDspCreID.
   */
  @Override
  protected void setCreID(String dspCreID)
  {
    this.dspCreID = dspCreID == null || "".equals(dspCreID.trim()) ? null : dspCreID.trim();
  }

  @Override
  public String getCreID() throws FieldNotInitializedException
  {
    if (dspCreID == null || "".equals(dspCreID))
    {
      dspCreID = null;
      throw new FieldNotInitializedException("DspCreID");
    }

    return dspCreID;
  }

  /**
   * Same trim-and-blank-to-null rule as setDspID.
   */
  public void setDspModID(String dspModID)
  {
    this.dspModID = dspModID == null || "".equals(dspModID.trim()) ? null : dspModID.trim();
  }

  public String getDspModID() throws FieldNotInitializedException
  {
    if (dspModID == null || "".equals(dspModID))
    {
      dspModID = null;
      throw new FieldNotInitializedException("DspModID");
    }

    return dspModID;
  }

  /**
   * setModID and getModID share dspModID with the DspModID accessors. Only the setter is
   * protected.
   */
  @Override
  protected void setModID(String dspModID)
  {
    this.dspModID = dspModID == null || "".equals(dspModID.trim()) ? null : dspModID.trim();
  }

  @Override
  public String getModID() throws FieldNotInitializedException
  {
    if (dspModID == null || "".equals(dspModID))
    {
      dspModID = null;
      throw new FieldNotInitializedException("DspModID");
    }

    return dspModID;
  }

  /**
   * Stores the given reference as is, and null clears the date.
   */
  public void setDspCrDt(Date dspCrDt)
  {
    this.dspCrDt = dspCrDt;
  }

  /**
   * Throws while dspCrDt is null. Otherwise it returns the stored Date object itself, so changing
   * that object changes the bean.
   */
  public Date getDspCrDt() throws FieldNotInitializedException
  {
    if (dspCrDt == null)
    {
      throw new FieldNotInitializedException("DspCrDt");
    }

    return dspCrDt;
  }

  /**
   * Generic names for dspCrDt with the same behaviour as the DspCrDt accessors.
   */
  @Override
  protected void setCrDt(Date dspCrDt)
  {
    this.dspCrDt = dspCrDt;
  }

  @Override
  public Date getCrDt() throws FieldNotInitializedException
  {
    if (dspCrDt == null)
    {
      throw new FieldNotInitializedException("DspCrDt");
    }

    return dspCrDt;
  }

  public void setDspUpd(Date dspUpd)
  {
    this.dspUpd = dspUpd;
  }

  public Date getDspUpd() throws FieldNotInitializedException
  {
    if (dspUpd == null)
    {
      throw new FieldNotInitializedException("DspUpd");
    }

    return dspUpd;
  }

  /**
   * Generic names for dspUpd with the same behaviour as the DspUpd accessors.
   */
  @Override
  protected void setUpd(Date dspUpd)
  {
    this.dspUpd = dspUpd;
  }

  @Override
  public Date getUpd() throws FieldNotInitializedException
  {
    if (dspUpd == null)
    {
      throw new FieldNotInitializedException("DspUpd");
    }

    return dspUpd;
  }

  /**
   * Stores any int as given. Passing Integer.MIN_VALUE clears the field, because that number is
   * the unset marker.
   */
  public void setDspMbm(int dspMbm)
  {
    this.dspMbm = dspMbm;
  }

  /**
   * Throws FieldNotInitializedException on the unset marker. Callers that allow a missing value
   * must catch it, since no special number is ever returned.
   */
  public int getDspMbm() throws FieldNotInitializedException
  {
    if (dspMbm == Integer.MIN_VALUE)
    {
      throw new FieldNotInitializedException("DspMbm");
    }

    return dspMbm;
  }

  protected void setMbm(int dspMbm)
  {
    this.dspMbm = dspMbm;
  }

  public int getMbm() throws FieldNotInitializedException
  {
    if (dspMbm == Integer.MIN_VALUE)
    {
      throw new FieldNotInitializedException("DspMbm");
    }

    return dspMbm;
  }

  public void setDspMbs(int dspMbs)
  {
    this.dspMbs = dspMbs;
  }

  public int getDspMbs() throws FieldNotInitializedException
  {
    if (dspMbs == Integer.MIN_VALUE)
    {
      throw new FieldNotInitializedException("DspMbs");
    }

    return dspMbs;
  }

  /**
   * setMbs and getMbs are further names for dspMbs, and behave like setDspMbs and getDspMbs.
   */
  protected void setMbs(int dspMbs)
  {
    this.dspMbs = dspMbs;
  }

  public int getMbs() throws FieldNotInitializedException
  {
    if (dspMbs == Integer.MIN_VALUE)
    {
      throw new FieldNotInitializedException("DspMbs");
    }

    return dspMbs;
  }

  /**
   * The DspHeight, DspWidth, DspX and DspY accessors follow the DspMbm rules: any int is stored,
   * and the getter throws on Integer.MIN_VALUE.
   */
  public void setDspHeight(int dspHeight)
  {
    this.dspHeight = dspHeight;
  }

  public int getDspHeight() throws FieldNotInitializedException
  {
    if (dspHeight == Integer.MIN_VALUE)
    {
      throw new FieldNotInitializedException("DspHeight");
    }

    return dspHeight;
  }

  /**
   * Trims the page text and stores null for a blank value. The getter throws on null or "".
   */
  public void setDspPage(String dspPage)
  {
    this.dspPage = dspPage == null || "".equals(dspPage.trim()) ? null : dspPage.trim();
  }

  public String getDspPage() throws FieldNotInitializedException
  {
    if (dspPage == null || "".equals(dspPage))
    {
      dspPage = null;
      throw new FieldNotInitializedException("DspPage");
    }

    return dspPage;
  }

  public void setDspWidth(int dspWidth)
  {
    this.dspWidth = dspWidth;
  }

  public int getDspWidth() throws FieldNotInitializedException
  {
    if (dspWidth == Integer.MIN_VALUE)
    {
      throw new FieldNotInitializedException("DspWidth");
    }

    return dspWidth;
  }

  public void setDspX(int dspX)
  {
    this.dspX = dspX;
  }

  public int getDspX() throws FieldNotInitializedException
  {
    if (dspX == Integer.MIN_VALUE)
    {
      throw new FieldNotInitializedException("DspX");
    }

    return dspX;
  }

  public void setDspY(int dspY)
  {
    this.dspY = dspY;
  }

  public int getDspY() throws FieldNotInitializedException
  {
    if (dspY == Integer.MIN_VALUE)
    {
      throw new FieldNotInitializedException("DspY");
    }

    return dspY;
  }

  /**
   * Last text field, with the same rules as DspPage.
   */
  public void setDspDshID(String dspDshID)
  {
    this.dspDshID = dspDshID == null || "".equals(dspDshID.trim()) ? null : dspDshID.trim();
  }

  public String getDspDshID() throws FieldNotInitializedException
  {
    if (dspDshID == null || "".equals(dspDshID))
    {
      dspDshID = null;
      throw new FieldNotInitializedException("DspDshID");
    }

    return dspDshID;
  }
}
