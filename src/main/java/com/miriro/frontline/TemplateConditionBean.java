/*
 * Represents one row of the TemplateCondition table as a bean. It fills its fields from a JDBC
 * ResultSet, or only the caption from an HTTP request, and hands the caption and the two integer
 * columns to the inherited save through saveStandards. Static list and listSummary overloads fix
 * the table name and default arguments before calling the inherited query helpers. Unset values
 * are null for strings and dates and Integer.MIN_VALUE for integers, and getters throw
 * FieldNotInitializedException on them. Before a delete, preDelete removes the AutomationRequester
 * rows that point at this condition, unless the database enforces the cascade itself.
 */
package com.miriro.frontline;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TemplateConditionBean
  extends BasicBean
  implements FrontlineLoadable
{
  /**
   * Used only by the two ResultSet constructors, to log a SQLException's message, SQL state and
   * vendor code.
   */
  private static final Log logger = LogFactory.getLog(TemplateConditionBean.class);
  
  /**
   * String fields hold null when unset; setters and getters turn blank or empty values into null,
   * so an empty string is never returned.
   */
  private String temID = null;
  private String temCaption = null;
  private String temCreID = null;
  private String temModID = null;
  private Date temCrDt = null;
  private Date temUpd = null;
  
  /**
   * Integer.MIN_VALUE marks an unset value or an SQL NULL read from the row, so that value itself
   * cannot be kept as real data: storing it makes the getter throw and saveStandards write SQL
   * null.
   */
  private int temMbm = Integer.MIN_VALUE;
  private int temMbs = Integer.MIN_VALUE;
  
  /**
   * Sets only the table name and leaves context and session at whatever BasicBean gives them.
   */
  public TemplateConditionBean()
    throws FrontlineException
  {
    this.SQL_TABLE_NAME = "TemplateCondition";
  }
  
  public TemplateConditionBean(FlContext context)
    throws FrontlineException
  {
    this.SQL_TABLE_NAME = "TemplateCondition";
    this.context = context;
  }
  
  /**
   * A FrontlineException from populateFromID is rethrown with the requested id and the original
   * message, while an AccessDeniedException passes through unchanged.
   */
  public TemplateConditionBean(String id, FlContext context)
    throws FrontlineException, AccessDeniedException
  {
    this.SQL_TABLE_NAME = "TemplateCondition";
    this.context = context;
    try
    {
      populateFromID(id);
    }
    catch (FrontlineException ex)
    {
      throw new FrontlineException("[TemplateConditionBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
    }
  }
  
  /**
   * initializeContext runs before populateFromID because this constructor never assigns context
   * directly, so the lookup depends on what initializeContext sets up from the session.
   */
  public TemplateConditionBean(String id, HttpSession session)
    throws FrontlineException, AccessDeniedException
  {
    this.SQL_TABLE_NAME = "TemplateCondition";
    this.session = session;
    initializeContext(session);
    try
    {
      populateFromID(id);
    }
    catch (FrontlineException ex)
    {
      throw new FrontlineException("[TemplateConditionBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
    }
  }
  
  /**
   * A SQLException while reading the row is logged and not rethrown, so the constructor returns
   * normally and every field that was not filled keeps its unset value.
   */
  public TemplateConditionBean(ResultSet rs, FlContext context)
    throws FrontlineException, AccessDeniedException
  {
    this.SQL_TABLE_NAME = "TemplateCondition";
    
    this.context = context;
    try
    {
      populateFromRS(rs);
    }
    catch (SQLException ex)
    {
      logger.error("[TemplateConditionBean] SQLException : " + ex.getMessage());
      logger.error("[TemplateConditionBean] SQLState : " + ex.getSQLState());
      logger.error("[TemplateConditionBean] Vendor : " + ex.getErrorCode());
    }
  }
  
  /**
   * Same as the FlContext ResultSet constructor, except the context comes from initializeContext
   * on the session, and a SQLException is likewise only logged.
   */
  public TemplateConditionBean(ResultSet rs, HttpSession session)
    throws FrontlineException, AccessDeniedException
  {
    this.SQL_TABLE_NAME = "TemplateCondition";
    
    this.session = session;
    initializeContext(session);
    try
    {
      populateFromRS(rs);
    }
    catch (SQLException ex)
    {
      logger.error("[TemplateConditionBean] SQLException : " + ex.getMessage());
      logger.error("[TemplateConditionBean] SQLState : " + ex.getSQLState());
      logger.error("[TemplateConditionBean] Vendor : " + ex.getErrorCode());
    }
  }
  
  /**
   * Binds the session and derives the context from it without loading any row, for building a new
   * record.
   */
  public TemplateConditionBean(HttpSession session)
    throws FrontlineException
  {
    this.SQL_TABLE_NAME = "TemplateCondition";
    this.session = session;
    initializeContext(session);
  }
  
  /**
   * Reads the same field as getTemCrDt; a null creation date, from a NULL column or a bean not yet
   * loaded, throws instead of returning null.
   */
  public Date getCrDt()
    throws FieldNotInitializedException
  {
    if (this.temCrDt != null) {
      return this.temCrDt;
    }
    throw new FieldNotInitializedException("TemCrDt");
  }
  
  /**
   * An empty string is reset to null before throwing, so after a failed read the field holds null,
   * which saveStandards never writes because the creator id is not saved there.
   */
  public String getCreID()
    throws FieldNotInitializedException
  {
    if ((this.temCreID == null) || ("".equals(this.temCreID)))
    {
      this.temCreID = null;
      throw new FieldNotInitializedException("TemCreID");
    }
    return this.temCreID;
  }
  
  /**
   * Same check as getTemID; both read temID, so a bean built without loading throws here until
   * setID or setTemID gives it a non-blank value.
   */
  public String getID()
    throws FieldNotInitializedException
  {
    if ((this.temID == null) || ("".equals(this.temID)))
    {
      this.temID = null;
      throw new FieldNotInitializedException("TemID");
    }
    return this.temID;
  }
  
  /**
   * Tests against the sentinel rather than null because the field is a primitive; for example a
   * NULL TemMbm column stored as Integer.MIN_VALUE by populateStandardsFromRS makes this throw,
   * while a real 0 is returned.
   */
  public int getMbm()
    throws FieldNotInitializedException
  {
    if (this.temMbm != Integer.MIN_VALUE) {
      return this.temMbm;
    }
    throw new FieldNotInitializedException("TemMbm");
  }
  
  /**
   * Same sentinel test as getMbm, applied to temMbs.
   */
  public int getMbs()
    throws FieldNotInitializedException
  {
    if (this.temMbs != Integer.MIN_VALUE) {
      return this.temMbs;
    }
    throw new FieldNotInitializedException("TemMbs");
  }
  
  /**
   * Same normalisation as getCreID: an empty modifier id becomes null and the call throws.
   */
  public String getModID()
    throws FieldNotInitializedException
  {
    if ((this.temModID == null) || ("".equals(this.temModID)))
    {
      this.temModID = null;
      throw new FieldNotInitializedException("TemModID");
    }
    return this.temModID;
  }
  
  /**
   * A caption of only spaces never reaches this check as blank, because the setter and request
   * parsing trim and null it first, but a value placed directly would be reset here.
   */
  public String getTemCaption()
    throws FieldNotInitializedException
  {
    if ((this.temCaption == null) || ("".equals(this.temCaption)))
    {
      this.temCaption = null;
      throw new FieldNotInitializedException("TemCaption");
    }
    return this.temCaption;
  }
  
  /**
   * Same field and check as getCrDt.
   */
  public Date getTemCrDt()
    throws FieldNotInitializedException
  {
    if (this.temCrDt != null) {
      return this.temCrDt;
    }
    throw new FieldNotInitializedException("TemCrDt");
  }
  
  /**
   * Same field and check as getCreID.
   */
  public String getTemCreID()
    throws FieldNotInitializedException
  {
    if ((this.temCreID == null) || ("".equals(this.temCreID)))
    {
      this.temCreID = null;
      throw new FieldNotInitializedException("TemCreID");
    }
    return this.temCreID;
  }
  
  /**
   * Same field and check as getID.
   */
  public String getTemID()
    throws FieldNotInitializedException
  {
    if ((this.temID == null) || ("".equals(this.temID)))
    {
      this.temID = null;
      throw new FieldNotInitializedException("TemID");
    }
    return this.temID;
  }
  
  /**
   * Same sentinel test as getMbm.
   */
  public int getTemMbm()
    throws FieldNotInitializedException
  {
    if (this.temMbm != Integer.MIN_VALUE) {
      return this.temMbm;
    }
    throw new FieldNotInitializedException("TemMbm");
  }
  
  /**
   * Same sentinel test as getMbs.
   */
  public int getTemMbs()
    throws FieldNotInitializedException
  {
    if (this.temMbs != Integer.MIN_VALUE) {
      return this.temMbs;
    }
    throw new FieldNotInitializedException("TemMbs");
  }
  
  /**
   * Same field and check as getModID.
   */
  public String getTemModID()
    throws FieldNotInitializedException
  {
    if ((this.temModID == null) || ("".equals(this.temModID)))
    {
      this.temModID = null;
      throw new FieldNotInitializedException("TemModID");
    }
    return this.temModID;
  }
  
  /**
   * Null update time, from a NULL column or an unloaded bean, throws rather than returning null.
   */
  public Date getTemUpd()
    throws FieldNotInitializedException
  {
    if (this.temUpd != null) {
      return this.temUpd;
    }
    throw new FieldNotInitializedException("TemUpd");
  }
  
  /**
   * Same field and check as getTemUpd.
   */
  public Date getUpd()
    throws FieldNotInitializedException
  {
    if (this.temUpd != null) {
      return this.temUpd;
    }
    throw new FieldNotInitializedException("TemUpd");
  }
  
  /**
   * Each list overload fills the missing arguments and calls the inherited list with this table
   * name: query and orderBy default to null, beginIndex and nbEntry to 0, andThenOr to false. The
   * (String[][]) cast on null tells the compiler which inherited overload is meant, since a bare
   * null would also match a String[] parameter.
   */
  public static Vector list(FlContext context)
    throws SyntaxException, FrontlineException
  {
    return list(context, "TemplateCondition", (String[][])null, null, 0, 0, false);
  }
  
  public static Vector list(FlContext context, String[][] query)
    throws SyntaxException, FrontlineException
  {
    return list(context, "TemplateCondition", query, null, 0, 0, false);
  }
  
  public static Vector list(FlContext context, String[][] query, String[] orderBy)
    throws SyntaxException, FrontlineException
  {
    return list(context, "TemplateCondition", query, orderBy, 0, 0, false);
  }
  
  public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException
  {
    return list(context, "TemplateCondition", query, orderBy, beginIndex, nbEntry, false);
  }
  
  public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
    throws SyntaxException, FrontlineException
  {
    return list(context, "TemplateCondition", query, orderBy, beginIndex, nbEntry, andThenOr);
  }
  
  public static Vector list(FlContext context, String[][] query, String[] orderBy, boolean andThenOr)
    throws SyntaxException, FrontlineException
  {
    return list(context, "TemplateCondition", query, orderBy, 0, 0, andThenOr);
  }
  
  public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException
  {
    return list(context, "TemplateCondition", query, null, beginIndex, nbEntry, false);
  }
  
  public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
    throws SyntaxException, FrontlineException
  {
    return list(context, "TemplateCondition", query, null, beginIndex, nbEntry, andThenOr);
  }
  
  public static Vector list(FlContext context, String[][] query, boolean andThenOr)
    throws SyntaxException, FrontlineException
  {
    return list(context, "TemplateCondition", query, null, 0, 0, andThenOr);
  }
  
  /**
   * Here the single array is the ordering, so the query slot gets a typed null and orderBy is
   * passed through.
   */
  public static Vector list(FlContext context, String[] orderBy)
    throws SyntaxException, FrontlineException
  {
    return list(context, "TemplateCondition", (String[][])null, orderBy, 0, 0, false);
  }
  
  public static Vector list(FlContext context, String[] orderBy, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException
  {
    return list(context, "TemplateCondition", (String[][])null, orderBy, beginIndex, nbEntry, false);
  }
  
  public static Vector list(FlContext context, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException
  {
    return list(context, "TemplateCondition", (String[][])null, null, beginIndex, nbEntry, false);
  }
  
  /**
   * The HttpSession overloads mirror the FlContext ones one to one, with the same defaults, but
   * hand the session to the inherited list instead of a context.
   */
  public static Vector list(HttpSession session)
    throws SyntaxException, FrontlineException
  {
    return list(session, "TemplateCondition", (String[][])null, null, 0, 0, false);
  }
  
  public static Vector list(HttpSession session, String[][] query)
    throws SyntaxException, FrontlineException
  {
    return list(session, "TemplateCondition", query, null, 0, 0, false);
  }
  
  public static Vector list(HttpSession session, String[][] query, String[] orderBy)
    throws SyntaxException, FrontlineException
  {
    return list(session, "TemplateCondition", query, orderBy, 0, 0, false);
  }
  
  public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException
  {
    return list(session, "TemplateCondition", query, orderBy, beginIndex, nbEntry, false);
  }
  
  public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
    throws SyntaxException, FrontlineException
  {
    return list(session, "TemplateCondition", query, orderBy, beginIndex, nbEntry, andThenOr);
  }
  
  public static Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr)
    throws SyntaxException, FrontlineException
  {
    return list(session, "TemplateCondition", query, orderBy, 0, 0, andThenOr);
  }
  
  public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException
  {
    return list(session, "TemplateCondition", query, null, beginIndex, nbEntry, false);
  }
  
  public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
    throws SyntaxException, FrontlineException
  {
    return list(session, "TemplateCondition", query, null, beginIndex, nbEntry, andThenOr);
  }
  
  public static Vector list(HttpSession session, String[][] query, boolean andThenOr)
    throws SyntaxException, FrontlineException
  {
    return list(session, "TemplateCondition", query, null, 0, 0, andThenOr);
  }
  
  public static Vector list(HttpSession session, String[] orderBy)
    throws SyntaxException, FrontlineException
  {
    return list(session, "TemplateCondition", (String[][])null, orderBy, 0, 0, false);
  }
  
  public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException
  {
    return list(session, "TemplateCondition", (String[][])null, orderBy, beginIndex, nbEntry, false);
  }
  
  public static Vector list(HttpSession session, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException
  {
    return list(session, "TemplateCondition", (String[][])null, null, beginIndex, nbEntry, false);
  }
  
  /**
   * Calls the BasicBean version directly with the table name; fields names the columns wanted, and
   * the other arguments take the same defaults as in list.
   */
  public static Vector listSummary(FlContext context, String[] fields)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(context, "TemplateCondition", fields, (String[][])null, null, 0, 0, false);
  }
  
  public static Vector listSummary(FlContext context, String[] fields, String[][] query)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(context, "TemplateCondition", fields, query, null, 0, 0, false);
  }
  
  public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(context, "TemplateCondition", fields, query, orderBy, 0, 0, false);
  }
  
  public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(context, "TemplateCondition", fields, query, orderBy, beginIndex, nbEntry, false);
  }
  
  public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(context, "TemplateCondition", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
  }
  
  public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, boolean andThenOr)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(context, "TemplateCondition", fields, query, orderBy, 0, 0, andThenOr);
  }
  
  public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(context, "TemplateCondition", fields, query, null, beginIndex, nbEntry, false);
  }
  
  public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(context, "TemplateCondition", fields, query, null, beginIndex, nbEntry, andThenOr);
  }
  
  public static Vector listSummary(FlContext context, String[] fields, String[][] query, boolean andThenOr)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(context, "TemplateCondition", fields, query, null, 0, 0, andThenOr);
  }
  
  public static Vector listSummary(FlContext context, String[] fields, String[] orderBy)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(context, "TemplateCondition", fields, (String[][])null, orderBy, 0, 0, false);
  }
  
  public static Vector listSummary(FlContext context, String[] fields, String[] orderBy, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(context, "TemplateCondition", fields, (String[][])null, orderBy, beginIndex, nbEntry, false);
  }
  
  public static Vector listSummary(FlContext context, String[] fields, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(context, "TemplateCondition", fields, (String[][])null, null, beginIndex, nbEntry, false);
  }
  
  /**
   * Session forms of listSummary, with the same argument defaults as the context forms above.
   */
  public static Vector listSummary(HttpSession session, String[] fields)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(session, "TemplateCondition", fields, (String[][])null, null, 0, 0, false);
  }
  
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(session, "TemplateCondition", fields, query, null, 0, 0, false);
  }
  
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(session, "TemplateCondition", fields, query, orderBy, 0, 0, false);
  }
  
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(session, "TemplateCondition", fields, query, orderBy, beginIndex, nbEntry, false);
  }
  
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(session, "TemplateCondition", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
  }
  
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, boolean andThenOr)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(session, "TemplateCondition", fields, query, orderBy, 0, 0, andThenOr);
  }
  
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(session, "TemplateCondition", fields, query, null, beginIndex, nbEntry, false);
  }
  
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(session, "TemplateCondition", fields, query, null, beginIndex, nbEntry, andThenOr);
  }
  
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, boolean andThenOr)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(session, "TemplateCondition", fields, query, null, 0, 0, andThenOr);
  }
  
  public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(session, "TemplateCondition", fields, (String[][])null, orderBy, 0, 0, false);
  }
  
  public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(session, "TemplateCondition", fields, (String[][])null, orderBy, beginIndex, nbEntry, false);
  }
  
  public static Vector listSummary(HttpSession session, String[] fields, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(session, "TemplateCondition", fields, (String[][])null, null, beginIndex, nbEntry, false);
  }
  
  /**
   * Only the caption is taken from the request; other columns are left as they are. A caption
   * parameter that is present is trimmed and stored, or nulled if blank. A caption that is absent
   * but listed in $$presentFields is cleared, which lets a form clear the value by naming the
   * field without sending it. Otherwise the caption is left unchanged.
   */
  public void populateStandardsFromRequest(HttpServletRequest request)
    throws FrontlineException
  {
    Enumeration names = request.getParameterNames();
    
    // When $$multivalSeparator is not given the list is split on "|", so
    // "$$presentFields=TemCaption|Other" yields the two names TemCaption and Other.
    String multivalSeparator = Utils.translateParam(this.context, request.getParameter("$$multivalSeparator"));
    if (multivalSeparator == null) {
      multivalSeparator = "|";
    }
    Vector presentFields = Utils.explodeList(Utils.translateParam(this.context, request.getParameter("$$presentFields")), multivalSeparator);
    
    // Parameter names are copied into a Vector so that contains can test whether TemCaption was
    // submitted at all, which getParameter alone cannot tell apart from an empty value.
    Vector attributeNames = new Vector();
    while (names.hasMoreElements()) {
      attributeNames.addElement(names.nextElement());
    }
    if (attributeNames.contains("TemCaption"))
    {
      String param = Utils.translateParam(this.context, request.getParameter("TemCaption")).trim();
      // For example "  Foo " is stored as "Foo", while "   " trims to "" and is stored as null.
      this.temCaption = (param.equals("") ? null : param);
    }
    else if (presentFields.contains("TemCaption"))
    {
      this.temCaption = null;
    }
  }
  
  /**
   * Reads every column of the row, including id, creator, modifier and dates, which the request
   * parsing and saveStandards leave out. Strings are trimmed but an empty string is kept here and
   * only turned into null later by the getters.
   */
  public void populateStandardsFromRS(ResultSet rs)
    throws SQLException, FrontlineException
  {
    this.temID = rs.getString("TemID");
    this.temID = (this.temID == null ? null : this.temID.trim());
    
    this.temCaption = rs.getString("TemCaption");
    this.temCaption = (this.temCaption == null ? null : this.temCaption.trim());
    
    this.temCreID = rs.getString("TemCreID");
    this.temCreID = (this.temCreID == null ? null : this.temCreID.trim());
    
    this.temModID = rs.getString("TemModID");
    this.temModID = (this.temModID == null ? null : this.temModID.trim());
    
    // getTimestamp returns a java.sql.Timestamp, a subclass of Date, or null for a NULL column,
    // which the date getters then treat as unset.
    this.temCrDt = rs.getTimestamp("TemCrDt");
    
    this.temUpd = rs.getTimestamp("TemUpd");
    
    // getInt returns 0 for SQL NULL, so wasNull must be checked right after each getInt and before
    // the next column read, or a NULL would be stored as a real 0.
    this.temMbm = rs.getInt("TemMbm");
    if (rs.wasNull()) {
      this.temMbm = Integer.MIN_VALUE;
    }
    this.temMbs = rs.getInt("TemMbs");
    if (rs.wasNull()) {
      this.temMbs = Integer.MIN_VALUE;
    }
  }
  
  /**
   * The load, save and delete hooks other than preDelete are empty, so this bean adds no work
   * around those operations.
   */
  protected void postDelete()
    throws FrontlineException
  {}
  
  protected void postLoad()
    throws FrontlineException
  {}
  
  protected void postSave()
    throws FrontlineException
  {}
  
  /**
   * Runs before the row is deleted. Parameter lookups that fail are ignored, so integrity counts
   * as not enforced and the vendor stays null, and the cascade below still runs.
   */
  protected void preDelete()
    throws FrontlineException
  {
    boolean isDbmsEnforced = false;
    try {
		String integrityParam = this.context
		  .getContextParameter("DbmsEnforcedIntegrity");
		// Only the text "true" in any letter case turns enforcement on; a missing or other value
		// leaves it false.
		isDbmsEnforced = "true".equalsIgnoreCase(integrityParam);
	} catch (FrontlineException e) {
		// do nothing here
	}
    String dbVendor = null;
    try {
		dbVendor = this.context.getContextParameter("DatabaseVendor");
	} catch (FrontlineException e) {
		// do nothing here
	}
    // Cascade the delete to dependent automation requesters unless the database enforces integrity itself
    if ((!isDbmsEnforced) || (!Utils.isSupportedDbmsIntegrity(dbVendor, FieldBean.DEL_POLICY_CASCADE)))
    {
      // When a session exists, the deletes run with effectiveActorID set to the validated "System"
      // actor. A bean built from a context alone has no session and gets no such attribute.
      HttpSession session = getSession();
      if (session != null) {
        session.setAttribute("effectiveActorID", Utils.validateActor(this.context, "System", null));
      }
      try
      {
        String[] fields = { "AurID" };
        // Selects only the AurID column of requesters whose AurTemID equals this condition's id,
        // formatted as an SQL literal by formatToSQL.
        String[][] query = { { "AurTemID = " + Utils.formatToSQL(this.context, this.temID) } };
        
        Vector list = AutomationRequesterBean.listSummary(this.context, fields, query);
        // An AccessDeniedException from any requester ends this loop and is rethrown as a
        // FrontlineException, so the template condition delete does not go on.
        for (int i = 0; i < list.size(); i++)
        {
          Hashtable row = null;
          row = (Hashtable)list.get(i);
          
          // Each requester is loaded by id through its own bean and deleted one at a time, so the
          // number of deletes equals the number of rows the summary returned.
          AutomationRequesterBean arb = new AutomationRequesterBean((String)row.get("AurID"), this.context);
          arb.delete();
        }
      }
      catch (AccessDeniedException ade)
      {
        throw new FrontlineException("[TemplateConditionBean.preDelete()] unable to delete dependent automation requesters (" + ade.getMessage() + ")");
      }
      finally
      {
        // The finally block removes the attribute whether the deletes succeed, throw
        // AccessDeniedException or throw FrontlineException.
        if (session != null) {
          session.removeAttribute("effectiveActorID");
        }
      }
    }
  }
  
  protected void preLoad()
    throws FrontlineException
  {}
  
  protected void preSave()
    throws FrontlineException
  {}
  
  /**
   * Appends matching entries to the two parallel vectors, so the order of names and values must
   * stay in step. For example caption "Foo", Mbm 5 and Mbs unset give names TemCaption, TemMbm,
   * TemMbs and values formatted "Foo", "5", "null". Id, creator, modifier and dates are not added
   * here.
   */
  protected void saveStandards(Vector columnNames, Vector columnValues)
    throws FrontlineException
  {
    columnNames.addElement("TemCaption");
    if (this.temCaption == null) {
      // The unquoted text null is appended so the column is written as SQL NULL rather than as a
      // string.
      columnValues.addElement("null");
    } else {
      columnValues.addElement(Utils.formatToSQL(this.context, this.temCaption));
    }
    columnNames.addElement("TemMbm");
    if (this.temMbm == Integer.MIN_VALUE) {
      columnValues.addElement("null");
    } else {
      columnValues.addElement(String.valueOf(this.temMbm));
    }
    columnNames.addElement("TemMbs");
    if (this.temMbs == Integer.MIN_VALUE) {
      columnValues.addElement("null");
    } else {
      columnValues.addElement(String.valueOf(this.temMbs));
    }
  }
  
  /**
   * Protected twin of setTemCrDt; null is accepted and makes the date read as unset.
   */
  protected void setCrDt(Date newTemCrDt)
  {
    this.temCrDt = newTemCrDt;
  }
  
  /**
   * Protected twin of setTemCreID, with the same trimming: "  ab " is stored as "ab", and "   " as
   * null.
   */
  protected void setCreID(String newTemCreID)
  {
    if ((newTemCreID == null) || ("".equals(newTemCreID.trim()))) {
      this.temCreID = null;
    } else {
      this.temCreID = newTemCreID.trim();
    }
  }
  
  /**
   * Trims the id and stores null for blank input, so getID afterwards throws rather than returning
   * an empty id.
   */
  public void setID(String newTemID)
  {
    if ((newTemID == null) || ("".equals(newTemID.trim()))) {
      this.temID = null;
    } else {
      this.temID = newTemID.trim();
    }
  }
  
  /**
   * Stores the value unchecked; passing Integer.MIN_VALUE marks the field unset.
   */
  protected void setMbm(int newTemMbm)
  {
    this.temMbm = newTemMbm;
  }
  
  protected void setMbs(int newTemMbs)
  {
    this.temMbs = newTemMbs;
  }
  
  /**
   * Protected twin of setTemModID, with the same trim and blank-to-null rule.
   */
  protected void setModID(String newTemModID)
  {
    if ((newTemModID == null) || ("".equals(newTemModID.trim()))) {
      this.temModID = null;
    } else {
      this.temModID = newTemModID.trim();
    }
  }
  
  /**
   * Same trim and blank-to-null rule as the request parsing, so both ways of setting the caption
   * store equal values.
   */
  public void setTemCaption(String newTemCaption)
  {
    if ((newTemCaption == null) || ("".equals(newTemCaption.trim()))) {
      this.temCaption = null;
    } else {
      this.temCaption = newTemCaption.trim();
    }
  }
  
  public void setTemCrDt(Date newTemCrDt)
  {
    this.temCrDt = newTemCrDt;
  }
  
  public void setTemCreID(String newTemCreID)
  {
    if ((newTemCreID == null) || ("".equals(newTemCreID.trim()))) {
      this.temCreID = null;
    } else {
      this.temCreID = newTemCreID.trim();
    }
  }
  
  public void setTemID(String newTemID)
  {
    if ((newTemID == null) || ("".equals(newTemID.trim()))) {
      this.temID = null;
    } else {
      this.temID = newTemID.trim();
    }
  }
  
  /**
   * Public twins of setMbm and setMbs; they likewise store Integer.MIN_VALUE as the unset marker.
   */
  public void setTemMbm(int newTemMbm)
  {
    this.temMbm = newTemMbm;
  }
  
  public void setTemMbs(int newTemMbs)
  {
    this.temMbs = newTemMbs;
  }
  
  public void setTemModID(String newTemModID)
  {
    if ((newTemModID == null) || ("".equals(newTemModID.trim()))) {
      this.temModID = null;
    } else {
      this.temModID = newTemModID.trim();
    }
  }
  
  /**
   * Public twin of setUpd; both write temUpd, and null makes getUpd and getTemUpd throw.
   */
  public void setTemUpd(Date newTemUpd)
  {
    this.temUpd = newTemUpd;
  }
  
  protected void setUpd(Date newTemUpd)
  {
    this.temUpd = newTemUpd;
  }
}
