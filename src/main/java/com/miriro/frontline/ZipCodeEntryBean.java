package com.miriro.frontline;

import com.miriro.frontline.services.addressnormalisation.Address;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/*
 * ZipCodeEntryBean
 */

public class ZipCodeEntryBean extends BasicBean implements FrontlineLoadable {
  private static final Log logger = LogFactory.getLog(ZipCodeEntryBean.class);

  /** Constructor */
  public ZipCodeEntryBean()
      throws FrontlineException {
    // Every constructor sets SQL_TABLE_NAME first. This form sets neither context nor session, so
    // one has to be supplied before any database work.
    SQL_TABLE_NAME = "ZipCodeEntry";
  }

  public ZipCodeEntryBean(FlContext fl_ctx)
      throws FrontlineException {
    SQL_TABLE_NAME = "ZipCodeEntry";
    context = fl_ctx;
  }

  public ZipCodeEntryBean(HttpSession session)
      throws FrontlineException {
    SQL_TABLE_NAME = "ZipCodeEntry";
    this.session = session;
    // The context is initialised from the session, and the session stays on the bean, so preSave
    // treats saves from beans built this way as interactive.
    initializeContext(session);
  }

  public ZipCodeEntryBean(String id, FlContext fl_ctx)
      throws FrontlineException, AccessDeniedException {
    SQL_TABLE_NAME = "ZipCodeEntry";
    context = fl_ctx;
    try {
      // A load failure is rethrown with the id in the message. AccessDeniedException passes
      // through unwrapped.
      populateFromID(id);
    } catch (FrontlineException e_ctx) {
      throw new FrontlineException("[ZipCodeEntryBean.populateFromRS()] unable to initialize bean with id = "
          + id + " (" + e_ctx.getMessage() + ")");
    }
  }

  public ZipCodeEntryBean(String id, HttpSession session)
      throws FrontlineException, AccessDeniedException {
    SQL_TABLE_NAME = "ZipCodeEntry";
    this.session = session;
    initializeContext(session);
    try {
      populateFromID(id);
    } catch (FrontlineException e_ctx) {
      throw new FrontlineException("[ZipCodeEntryBean.populateFromRS()] unable to initialize bean with id = "
          + id + " (" + e_ctx.getMessage() + ")");
    }
  }

  public ZipCodeEntryBean(ResultSet rs, FlContext fl_ctx)
      throws FrontlineException, AccessDeniedException {
    SQL_TABLE_NAME = "ZipCodeEntry";
    context = fl_ctx;
    // -- populate the bean from the result set
    try {
      // SQL errors are printed to standard error and not rethrown, so the bean is returned with
      // whatever fields were read before the failure.
      populateFromRS(rs);
    } catch (SQLException es) {
      System.err.println("[ZipCodeEntryBean] SQLException : " + es.getMessage());
      System.err.println("[ZipCodeEntryBean] SQLState : " + es.getSQLState());
      System.err.println("[ZipCodeEntryBean] Vendor : " + es.getErrorCode());
    }
  }


  public ZipCodeEntryBean(ResultSet rs, HttpSession session)
      throws FrontlineException, AccessDeniedException {
    SQL_TABLE_NAME = "ZipCodeEntry";
    this.session = session;
    initializeContext(session);
    // -- populate the bean from the result set
    try {
      populateFromRS(rs);
    } catch (SQLException es) {
      System.err.println("[ZipCodeEntryBean] SQLException : " + es.getMessage());
      System.err.println("[ZipCodeEntryBean] SQLState : " + es.getSQLState());
      System.err.println("[ZipCodeEntryBean] Vendor : " + es.getErrorCode());
    }
  }

  // -- static methods

  /**
   * list <BR>
   * <B>Description:</B><BR>
   * List the bean objects that satisfy the conditions
   * 
   * @param context - FrontLine Context
   * @return Vector of Hashtable if ResultSet doesn't contain a fake ObjectID
   * @return Vector of BasicBean if ResultSet contains is a FrontLineSingle
   * @exception SyntaxException - if a syntax error occured in Query
   * @exception FrontlineException - for other FrontLine Errors.
   */
  public static Vector list(FlContext context) throws SyntaxException, FrontlineException {
    // All list overloads delegate to BasicBean.list for the ZipCodeEntry table. An omitted
    // argument is passed as a null query or order, 0 for both startIdx and numBeans, and false for
    // andThenOr.
    return BasicBean.list(context, "ZipCodeEntry", (String[][]) null, null, 0, 0, false);
  }

  public static Vector list(FlContext context, int startIdx, int numBeans) throws SyntaxException,
      FrontlineException {
    return BasicBean.list(context, "ZipCodeEntry", (String[][]) null, null, startIdx, numBeans, false);
  }

  public static Vector list(FlContext context, String[][] query) throws SyntaxException, FrontlineException {
    return BasicBean.list(context, "ZipCodeEntry", query, null, 0, 0, false);
  }

  public static Vector list(FlContext context, String[][] query, String[] orderFields)
      throws SyntaxException, FrontlineException {
    return BasicBean.list(context, "ZipCodeEntry", query, orderFields, 0, 0, false);
  }

  public static Vector list(FlContext context, String[][] query, String[] orderFields, int startIdx,
      int numBeans) throws SyntaxException, FrontlineException {
    return BasicBean.list(context, "ZipCodeEntry", query, orderFields, startIdx, numBeans, false);
  }

  public static Vector list(FlContext context, String[][] query, String[] orderFields, int startIdx,
      int numBeans, boolean andThenOr) throws SyntaxException, FrontlineException {
    return BasicBean.list(context, "ZipCodeEntry", query, orderFields, startIdx, numBeans, andThenOr);
  }

  public static Vector list(FlContext context, String[][] query, String[] orderFields, boolean andThenOr)
      throws SyntaxException, FrontlineException {
    return BasicBean.list(context, "ZipCodeEntry", query, orderFields, 0, 0, andThenOr);
  }

  public static Vector list(FlContext context, String[][] query, int startIdx, int numBeans)
      throws SyntaxException, FrontlineException {
    return BasicBean.list(context, "ZipCodeEntry", query, null, startIdx, numBeans, false);
  }

  public static Vector list(FlContext context, String[][] query, int startIdx, int numBeans,
      boolean andThenOr) throws SyntaxException, FrontlineException {
    return BasicBean.list(context, "ZipCodeEntry", query, null, startIdx, numBeans, andThenOr);
  }

  public static Vector list(FlContext context, String[][] query, boolean andThenOr)
      throws SyntaxException, FrontlineException {
    return BasicBean.list(context, "ZipCodeEntry", query, null, 0, 0, andThenOr);
  }

  public static Vector list(FlContext context, String[] orderFields) throws SyntaxException,
      FrontlineException {
    return BasicBean.list(context, "ZipCodeEntry", (String[][]) null, orderFields, 0, 0, false);
  }

  public static Vector list(FlContext context, String[] orderFields, int startIdx, int numBeans)
      throws SyntaxException, FrontlineException {
    return BasicBean.list(context, "ZipCodeEntry", (String[][]) null, orderFields, startIdx, numBeans, false);
  }

  /**
   * The session overloads mirror the FlContext ones with the same defaults.
   */
  public static Vector list(HttpSession session) throws SyntaxException, FrontlineException {
    return BasicBean.list(session, "ZipCodeEntry", (String[][]) null, null, 0, 0, false);
  }

  public static Vector list(HttpSession session, int startIdx, int numBeans) throws SyntaxException,
      FrontlineException {
    return BasicBean.list(session, "ZipCodeEntry", (String[][]) null, null, startIdx, numBeans, false);
  }

  public static Vector list(HttpSession session, String[][] query) throws SyntaxException, FrontlineException {
    return BasicBean.list(session, "ZipCodeEntry", query, null, 0, 0, false);
  }

  public static Vector list(HttpSession session, String[][] query, String[] orderFields)
      throws SyntaxException, FrontlineException {
    return BasicBean.list(session, "ZipCodeEntry", query, orderFields, 0, 0, false);
  }

  public static Vector list(HttpSession session, String[][] query, String[] orderFields, int startIdx,
      int numBeans) throws SyntaxException, FrontlineException {
    return BasicBean.list(session, "ZipCodeEntry", query, orderFields, startIdx, numBeans, false);
  }

  public static Vector list(HttpSession session, String[][] query, String[] orderFields, int startIdx,
      int numBeans, boolean andThenOr) throws SyntaxException, FrontlineException {
    return BasicBean.list(session, "ZipCodeEntry", query, orderFields, startIdx, numBeans, andThenOr);
  }

  public static Vector list(HttpSession session, String[][] query, String[] orderFields,
      boolean andThenOr) throws SyntaxException, FrontlineException {
    return BasicBean.list(session, "ZipCodeEntry", query, orderFields, 0, 0, andThenOr);
  }

  public static Vector list(HttpSession session, String[][] query, int startIdx, int numBeans)
      throws SyntaxException, FrontlineException {
    return BasicBean.list(session, "ZipCodeEntry", query, null, startIdx, numBeans, false);
  }

  public static Vector list(HttpSession session, String[][] query, int startIdx, int numBeans,
      boolean andThenOr) throws SyntaxException, FrontlineException {
    return BasicBean.list(session, "ZipCodeEntry", query, null, startIdx, numBeans, andThenOr);
  }

  public static Vector list(HttpSession session, String[][] query, boolean andThenOr)
      throws SyntaxException, FrontlineException {
    return BasicBean.list(session, "ZipCodeEntry", query, null, 0, 0, andThenOr);
  }

  public static Vector list(HttpSession session, String[] orderFields) throws SyntaxException,
      FrontlineException {
    return BasicBean.list(session, "ZipCodeEntry", (String[][]) null, orderFields, 0, 0, false);
  }

  public static Vector list(HttpSession session, String[] orderFields, int startIdx, int numBeans)
      throws SyntaxException, FrontlineException {
    return BasicBean.list(session, "ZipCodeEntry", (String[][]) null, orderFields, startIdx, numBeans, false);
  }

  /**
   * listSummary <BR>
   * <B>Description:</B><BR>
   * This method retrieve only the declared fields of all bean objects that satisfy the conditions
   * 
   * @param context - FrontLine Context
   * @return Vector of Hashtable if ResultSet doesn't contain a fake ObjectID
   * @return Vector of BasicBean if ResultSet contains is a FrontLineSingle
   * @exception SyntaxException - if a syntax error occured in Query
   * @exception FrontlineException - for other FrontLine Errors.
   */
  public static Vector listSummary(FlContext context, String fields[]) throws SyntaxException,
      FrontlineException {
    // The listSummary overloads use the same defaults as list and return only the columns named in
    // fields.
    return BasicBean.listSummary(context, "ZipCodeEntry", fields, (String[][]) null, null, 0, 0, false);
  }

  public static Vector listSummary(FlContext context, String fields[], int startIdx, int numBeans)
      throws SyntaxException, FrontlineException {
    return BasicBean
        .listSummary(context, "ZipCodeEntry", fields, (String[][]) null, null, startIdx, numBeans, false);
  }

  public static Vector listSummary(FlContext context, String fields[], String[][] query)
      throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "ZipCodeEntry", fields, query, null, 0, 0, false);
  }

  public static Vector listSummary(FlContext context, String fields[], String[][] query, String[] orderFields)
      throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "ZipCodeEntry", fields, query, orderFields, 0, 0, false);
  }

  public static Vector listSummary(FlContext context, String fields[], String[][] query, String[] orderFields,
      int startIdx, int numBeans) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "ZipCodeEntry", fields, query, orderFields, startIdx, numBeans,
        false);
  }

  public static Vector listSummary(FlContext context, String fields[], String[][] query, String[] orderFields,
      int startIdx, int numBeans, boolean andThenOr) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "ZipCodeEntry", fields, query, orderFields, startIdx, numBeans,
        andThenOr);
  }

  public static Vector listSummary(FlContext context, String fields[], String[][] query, String[] orderFields,
      boolean andThenOr) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "ZipCodeEntry", fields, query, orderFields, 0, 0, andThenOr);
  }

  public static Vector listSummary(FlContext context, String fields[], String[][] query, int startIdx,
      int numBeans) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "ZipCodeEntry", fields, query, null, startIdx, numBeans, false);
  }

  public static Vector listSummary(FlContext context, String fields[], String[][] query, int startIdx,
      int numBeans, boolean andThenOr) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "ZipCodeEntry", fields, query, null, startIdx, numBeans,
        andThenOr);
  }

  public static Vector listSummary(FlContext context, String fields[], String[][] query, boolean andThenOr)
      throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "ZipCodeEntry", fields, query, null, 0, 0, andThenOr);
  }

  public static Vector listSummary(FlContext context, String fields[], String[] orderFields)
      throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "ZipCodeEntry", fields, (String[][]) null, orderFields, 0, 0, false);
  }

  public static Vector listSummary(FlContext context, String fields[], String[] orderFields, int startIdx,
      int numBeans) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "ZipCodeEntry", fields, (String[][]) null, orderFields, startIdx,
        numBeans, false);
  }

  public static Vector listSummary(HttpSession session, String fields[]) throws SyntaxException,
      FrontlineException {
    return BasicBean.listSummary(session, "ZipCodeEntry", fields, (String[][]) null, null, 0, 0, false);
  }

  public static Vector listSummary(HttpSession session, String fields[], int startIdx, int numBeans)
      throws SyntaxException, FrontlineException {
    return BasicBean
        .listSummary(session, "ZipCodeEntry", fields, (String[][]) null, null, startIdx, numBeans, false);
  }

  public static Vector listSummary(HttpSession session, String fields[], String[][] query)
      throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "ZipCodeEntry", fields, query, null, 0, 0, false);
  }

  public static Vector listSummary(HttpSession session, String fields[], String[][] query, String[] orderFields)
      throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "ZipCodeEntry", fields, query, orderFields, 0, 0, false);
  }

  public static Vector listSummary(HttpSession session, String fields[], String[][] query,
      String[] orderFields, int startIdx, int numBeans) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "ZipCodeEntry", fields, query, orderFields, startIdx, numBeans,
        false);
  }

  public static Vector listSummary(HttpSession session, String fields[], String[][] query,
      String[] orderFields, int startIdx, int numBeans, boolean andThenOr) throws SyntaxException,
      FrontlineException {
    return BasicBean.listSummary(session, "ZipCodeEntry", fields, query, orderFields, startIdx, numBeans,
        andThenOr);
  }

  public static Vector listSummary(HttpSession session, String fields[], String[][] query,
      String[] orderFields, boolean andThenOr) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "ZipCodeEntry", fields, query, orderFields, 0, 0, andThenOr);
  }

  public static Vector listSummary(HttpSession session, String fields[], String[][] query, int startIdx,
      int numBeans) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "ZipCodeEntry", fields, query, null, startIdx, numBeans, false);
  }

  public static Vector listSummary(HttpSession session, String fields[], String[][] query, int startIdx,
      int numBeans, boolean andThenOr) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "ZipCodeEntry", fields, query, null, startIdx, numBeans,
        andThenOr);
  }

  public static Vector listSummary(HttpSession session, String fields[], String[][] query,
      boolean andThenOr) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "ZipCodeEntry", fields, query, null, 0, 0, andThenOr);
  }

  public static Vector listSummary(HttpSession session, String fields[], String[] orderFields)
      throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "ZipCodeEntry", fields, (String[][]) null, orderFields, 0, 0, false);
  }

  public static Vector listSummary(HttpSession session, String fields[], String[] orderFields, int startIdx,
      int numBeans) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "ZipCodeEntry", fields, (String[][]) null, orderFields, startIdx,
        numBeans, false);
  }

  /**
   * preDelete <BR>
   * <B>Description:</B><BR>
   * Method called before the deletion.
   * 
   * @exception FrontlineException - for FrontLine Errors.
   */
  @Override
  protected void preDelete() throws FrontlineException {
  }

  /**
   * postDelete <BR>
   * <B>Description:</B><BR>
   * Method called after the deletion.
   * 
   * @exception FrontlineException - for FrontLine Errors.
   */
  @Override
  protected void postDelete() throws FrontlineException {
  }

  /**
   * postLoad <BR>
   * <B>Description:</B><BR>
   * Method called after the loading of a bean.
   * 
   * @exception FrontlineException - for FrontLine Errors.
   */
  @Override
  protected void postLoad() throws FrontlineException {
  }

  /**
   * postSave <BR>
   * <B>Description:</B><BR>
   * Method called after the save.
   * 
   * @exception FrontlineException - for FrontLine Errors.
   */
  @Override
  protected void postSave() throws FrontlineException {
  }

  /**
   * preLoad <BR>
   * <B>Description:</B><BR>
   * Method called before the loading of a bean.
   * 
   * @exception FrontlineException - for FrontLine Errors.
   */
  @Override
  protected void preLoad() throws FrontlineException {
  }

  // -- fields of the table
  private String zipID = null; // pk
  private String zipCreID = null;
  private String zipModID = null;
  private java.util.Date zipCrDt = null;
  private java.util.Date zipUpd = null;
  /**
   * Integer.MIN_VALUE marks an unset int. The getters throw on it, saveStandards writes SQL null
   * for it, and populateStandardsFromRS maps a NULL column back to it. A real value of
   * Integer.MIN_VALUE therefore cannot be stored.
   */
  private int zipMbm = Integer.MIN_VALUE;
  private int zipMbs = Integer.MIN_VALUE;
  private String zipCode = null;
  private String zipCity = null;
  private String zipCountry = null;

  /**
   * populateStandardsFromRequest <BR>
   * <B>Description:</B><BR>
   * Populate the standards fields of the buffer objects with the values of the HttpRequest parameters.
   * 
   * @param request - Http request
   * @exception FrontlineException - for FrontLine Errors.
   */
  @Override
  public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException {
    // Only code, city and country are read from the request. A field sent as a parameter is
    // trimmed, and a blank value becomes null. A field that is not sent but is named in
    // $$presentFields is cleared, and any other field keeps its value. Example: with
    // $$presentFields "ZipCode|ZipCity" and only ZipCode=" 75001 " sent, zipCode becomes "75001",
    // zipCity becomes null and zipCountry is left as it was.
    Enumeration names = request.getParameterNames();
    String separator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
    // $$presentFields is split on "|" unless $$multivalSeparator names another separator.
    if (separator == null) separator = "|";
    String param;
    Vector vectPresentFields = Utils.explodeList(Utils.translateParam(context, request
        .getParameter("$$presentFields")), separator);
    Vector vectNames = new Vector();
    while (names.hasMoreElements())
      vectNames.addElement(names.nextElement());

    if (vectNames.contains("ZipCode")) {
      param = Utils.translateParam(context, request.getParameter("ZipCode")).trim();
      zipCode = param.equals("") ? null : param;
    } else if (vectPresentFields.contains("ZipCode")) zipCode = null;
    if (vectNames.contains("ZipCity")) {
      param = Utils.translateParam(context, request.getParameter("ZipCity")).trim();
      zipCity = param.equals("") ? null : param;
    } else if (vectPresentFields.contains("ZipCity")) zipCity = null;
    if (vectNames.contains("ZipCountry")) {
      param = Utils.translateParam(context, request.getParameter("ZipCountry")).trim();
      zipCountry = param.equals("") ? null : param;
    } else if (vectPresentFields.contains("ZipCountry")) zipCountry = null;
  }

  /**
   * populateStandardsFromRS <BR>
   * <B>Description:</B><BR>
   * setter a field value in the corresponding field with the value from the result set.
   * 
   * @param rs - ResultSet
   * @exception SQLException - if an error occur during operation on the data base.
   * @exception FrontlineException - for FrontLine Errors.
   */
  @Override
  public void populateStandardsFromRS(ResultSet rs) throws java.sql.SQLException, FrontlineException {
    zipID = rs.getString("ZipID");
    // Strings are trimmed but not turned into null here, so a blank column becomes "". The getters
    // turn that into null and throw.
    zipID = zipID == null ? null : zipID.trim();
    zipCreID = rs.getString("ZipCreID");
    zipCreID = zipCreID == null ? null : zipCreID.trim();
    zipModID = rs.getString("ZipModID");
    zipModID = zipModID == null ? null : zipModID.trim();
    zipCrDt = rs.getTimestamp("ZipCrDt");
    zipUpd = rs.getTimestamp("ZipUpd");
    zipMbm = rs.getInt("ZipMbm");
    // getInt returns 0 for SQL NULL, so wasNull has to be checked straight after each getInt to
    // keep the unset marker.
    if (rs.wasNull()) zipMbm = java.lang.Integer.MIN_VALUE;
    zipMbs = rs.getInt("ZipMbs");
    if (rs.wasNull()) zipMbs = java.lang.Integer.MIN_VALUE;
    zipCode = rs.getString("ZipCode");
    zipCode = zipCode == null ? null : zipCode.trim();
    zipCity = rs.getString("ZipCity");
    zipCity = zipCity == null ? null : zipCity.trim();
    zipCountry = rs.getString("ZipCountry");
    zipCountry = zipCountry == null ? null : zipCountry.trim();
  }

  /**
   * saveStandards <BR>
   * <B>Description:</B><BR>
   * Put standards fields in columnNames and columnValues
   * 
   * @param columnNames - Vector of String
   * @param columnValues - Vector of String
   * @exception FrontlineException - for FrontLine Errors.
   */
  @Override
  protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException {
    // Names and values are appended in pairs so that index i of both vectors describes one column.
    // The literal "null" stands for SQL NULL, and strings pass through formatToSQL. Only these
    // five columns are added here.
    columnNames.addElement("ZipMbm");
    if (zipMbm == Integer.MIN_VALUE) columnValues.addElement("null");
    else columnValues.addElement(String.valueOf(zipMbm));
    columnNames.addElement("ZipMbs");
    if (zipMbs == Integer.MIN_VALUE) columnValues.addElement("null");
    else columnValues.addElement(String.valueOf(zipMbs));
    columnNames.addElement("ZipCode");
    if (zipCode == null) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL(context, zipCode));
    columnNames.addElement("ZipCity");
    if (zipCity == null) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL(context, zipCity));
    columnNames.addElement("ZipCountry");
    if (zipCountry == null) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL(context, zipCountry));
  }

  /**
   * setZipID <BR>
   * <B>Description:</B><BR>
   * Set ZipCodeEntry.zipID.
   * 
   * @param newZipID - zipID new value
   */
  public void setZipID(String newZipID) {
    // Input is trimmed, and a blank value becomes null.
    if (newZipID == null || "".equals(newZipID.trim())) zipID = null;
    else zipID = newZipID.trim();
  }

  /**
   * getZipID <BR>
   * <B>Description:</B><BR>
   * Return ZipCodeEntry.zipID.
   * 
   * @return zipID value
   */
  public String getZipID() throws FieldNotInitializedException {
    // An empty string, such as populateStandardsFromRS can leave after trimming, is reset to null
    // before throwing. An unset field therefore surfaces only as FieldNotInitializedException,
    // never as null or "".
    if (zipID == null || "".equals(zipID)) {
      zipID = null;
      throw new FieldNotInitializedException("ZipID");
    }
    return zipID;
  }

  /**
   * setID <BR>
   * <B>Description:</B><BR>
   * Set the id of the bean. Id is the primary key of the corresponding table in database.
   * 
   * @param newZipID - Identifier of ZipCodeEntry (text)
   */
  @Override
  public void setID(String newZipID) {
    if (newZipID == null || "".equals(newZipID.trim())) zipID = null;
    else zipID = newZipID.trim();
  }

  /**
   * getID <BR>
   * <B>Description:</B><BR>
   * Return the value of ZipCodeEntry.zipID.
   */
  @Override
  public String getID() throws FieldNotInitializedException {
    if (zipID == null || "".equals(zipID)) {
      zipID = null;
      throw new FieldNotInitializedException("ZipID");
    }
    return zipID;
  }

  /**
   * setZipCreID <BR>
   * <B>Description:</B><BR>
   * Set ZipCodeEntry.zipCreID.
   * 
   * @param newZipCreID - zipCreID new value
   */
  public void setZipCreID(String newZipCreID) {
    if (newZipCreID == null || "".equals(newZipCreID.trim())) zipCreID = null;
    else zipCreID = newZipCreID.trim();
  }

  /**
   * getZipCreID <BR>
   * <B>Description:</B><BR>
   * Return ZipCodeEntry.zipCreID.
   * 
   * @return zipCreID value
   */
  public String getZipCreID() throws FieldNotInitializedException {
    if (zipCreID == null || "".equals(zipCreID)) {
      zipCreID = null;
      throw new FieldNotInitializedException("ZipCreID");
    }
    return zipCreID;
  }

  /**
   * setCreID <BR>
   * <B>Description:</B><BR>
   * Set the id of the creator of the bean.
   * 
   * @param newZipCreID - Identifier of the person
   */
  @Override
  protected void setCreID(String newZipCreID) {
    if (newZipCreID == null || "".equals(newZipCreID.trim())) zipCreID = null;
    else zipCreID = newZipCreID.trim();
  }

  /**
   * getCreID <BR>
   * <B>Description:</B><BR>
   * Return the value of ZipCodeEntry.zipCreID.
   */
  @Override
  public String getCreID() throws FieldNotInitializedException {
    if (zipCreID == null || "".equals(zipCreID)) {
      zipCreID = null;
      throw new FieldNotInitializedException("ZipCreID");
    }
    return zipCreID;
  }

  /**
   * setZipModID <BR>
   * <B>Description:</B><BR>
   * Set ZipCodeEntry.zipModID.
   * 
   * @param newZipModID - zipModID new value
   */
  public void setZipModID(String newZipModID) {
    if (newZipModID == null || "".equals(newZipModID.trim())) zipModID = null;
    else zipModID = newZipModID.trim();
  }

  /**
   * getZipModID <BR>
   * <B>Description:</B><BR>
   * Return ZipCodeEntry.zipModID.
   * 
   * @return zipModID value
   */
  public String getZipModID() throws FieldNotInitializedException {
    if (zipModID == null || "".equals(zipModID)) {
      zipModID = null;
      throw new FieldNotInitializedException("ZipModID");
    }
    return zipModID;
  }

  /**
   * setModID <BR>
   * <B>Description:</B><BR>
   * Set the id of the last modifier of the bean.
   * 
   * @param newZipModID - Identifier of the person
   */
  @Override
  protected void setModID(String newZipModID) {
    if (newZipModID == null || "".equals(newZipModID.trim())) zipModID = null;
    else zipModID = newZipModID.trim();
  }

  /**
   * getModID <BR>
   * <B>Description:</B><BR>
   * Return the value of ZipCodeEntry.zipModID.
   */
  @Override
  public String getModID() throws FieldNotInitializedException {
    if (zipModID == null || "".equals(zipModID)) {
      zipModID = null;
      throw new FieldNotInitializedException("ZipModID");
    }
    return zipModID;
  }

  /**
   * setZipCrDt <BR>
   * <B>Description:</B><BR>
   * Set ZipCodeEntry.zipCrDt.
   * 
   * @param newZipCrDt - zipCrDt new value
   */
  public void setZipCrDt(java.util.Date newZipCrDt) {
    zipCrDt = newZipCrDt;
  }

  /**
   * getZipCrDt <BR>
   * <B>Description:</B><BR>
   * Return ZipCodeEntry.zipCrDt.
   * 
   * @return zipCrDt value
   */
  public java.util.Date getZipCrDt() throws FieldNotInitializedException {
    // The date is held as passed in, with no copy. Null means unset and makes the getter throw.
    if (zipCrDt == null) throw new FieldNotInitializedException("ZipCrDt");
    return zipCrDt;
  }

  /**
   * setCrDt <BR>
   * <B>Description:</B><BR>
   * Set the creation date of the bean.
   * 
   * @param newZipCrDt - date
   */
  @Override
  protected void setCrDt(java.util.Date newZipCrDt) {
    zipCrDt = newZipCrDt;
  }

  /**
   * getCrDt <BR>
   * <B>Description:</B><BR>
   * Return the value of ZipCodeEntry.zipCrDt.
   */
  @Override
  public java.util.Date getCrDt() throws FieldNotInitializedException {
    if (zipCrDt == null) throw new FieldNotInitializedException("ZipCrDt");
    return zipCrDt;
  }

  /**
   * setZipUpd <BR>
   * <B>Description:</B><BR>
   * Set ZipCodeEntry.zipUpd.
   * 
   * @param newZipUpd - zipUpd new value
   */
  public void setZipUpd(java.util.Date newZipUpd) {
    zipUpd = newZipUpd;
  }

  /**
   * getZipUpd <BR>
   * <B>Description:</B><BR>
   * Return ZipCodeEntry.zipUpd.
   * 
   * @return zipUpd value
   */
  public java.util.Date getZipUpd() throws FieldNotInitializedException {
    if (zipUpd == null) throw new FieldNotInitializedException("ZipUpd");
    return zipUpd;
  }

  /**
   * setUpd <BR>
   * <B>Description:</B><BR>
   * set update date of the bean.
   * 
   * @param newZipUpd - date
   */
  @Override
  protected void setUpd(java.util.Date newZipUpd) {
    zipUpd = newZipUpd;
  }

  /**
   * getUpd <BR>
   * <B>Description:</B><BR>
   * Return the value of ZipCodeEntry.zipUpd.
   */
  @Override
  public java.util.Date getUpd() throws FieldNotInitializedException {
    if (zipUpd == null) throw new FieldNotInitializedException("ZipUpd");
    return zipUpd;
  }

  /**
   * setZipMbm <BR>
   * <B>Description:</B><BR>
   * Set ZipCodeEntry.zipMbm.
   * 
   * @param newZipMbm - zipMbm new value
   */
  public void setZipMbm(int newZipMbm) {
    zipMbm = newZipMbm;
  }

  /**
   * getZipMbm <BR>
   * <B>Description:</B><BR>
   * Return ZipCodeEntry.zipMbm.
   * 
   * @return zipMbm value
   */
  public int getZipMbm() throws FieldNotInitializedException {
    if (zipMbm == Integer.MIN_VALUE) throw new FieldNotInitializedException("ZipMbm");
    return zipMbm;
  }

  /**
   * setMbm <BR>
   * <B>Description:</B><BR>
   * Set ZipCodeEntry.zipMbm.
   * 
   * @param newZipMbm - zipMbm new value
   */
  protected void setMbm(int newZipMbm) {
    zipMbm = newZipMbm;
  }

  /**
   * getMbm <BR>
   * <B>Description:</B><BR>
   * Return ZipCodeEntry.zipMbm.
   */
  public int getMbm() throws FieldNotInitializedException {
    if (zipMbm == Integer.MIN_VALUE) throw new FieldNotInitializedException("ZipMbm");
    return zipMbm;
  }

  /**
   * setZipMbs <BR>
   * <B>Description:</B><BR>
   * Set ZipCodeEntry.zipMbs.
   * 
   * @param newZipMbs - zipMbs new value
   */
  public void setZipMbs(int newZipMbs) {
    zipMbs = newZipMbs;
  }

  /**
   * getZipMbs <BR>
   * <B>Description:</B><BR>
   * Return ZipCodeEntry.zipMbs.
   * 
   * @return zipMbs value
   */
  public int getZipMbs() throws FieldNotInitializedException {
    if (zipMbs == Integer.MIN_VALUE) throw new FieldNotInitializedException("ZipMbs");
    return zipMbs;
  }

  /**
   * setMbs <BR>
   * <B>Description:</B><BR>
   * Set ZipCodeEntry.zipMbs.
   * 
   * @param newZipMbs - zipMbs new value
   */
  protected void setMbs(int newZipMbs) {
    zipMbs = newZipMbs;
  }

  /**
   * getMbs <BR>
   * <B>Description:</B><BR>
   * Return ZipCodeEntry.zipMbs.
   */
  public int getMbs() throws FieldNotInitializedException {
    if (zipMbs == Integer.MIN_VALUE) throw new FieldNotInitializedException("ZipMbs");
    return zipMbs;
  }

  /**
   * setZipCode <BR>
   * <B>Description:</B><BR>
   * Set ZipCodeEntry.zipCode.
   * 
   * @param newZipCode - zipCode new value
   */
  public void setZipCode(String newZipCode) {
    if (newZipCode == null || "".equals(newZipCode.trim())) zipCode = null;
    else zipCode = newZipCode.trim();
  }

  /**
   * getZipCode <BR>
   * <B>Description:</B><BR>
   * Return ZipCodeEntry.zipCode.
   * 
   * @return zipCode value
   */
  public String getZipCode() throws FieldNotInitializedException {
    if (zipCode == null || "".equals(zipCode)) {
      zipCode = null;
      throw new FieldNotInitializedException("ZipCode");
    }
    return zipCode;
  }

  /**
   * setZipCity <BR>
   * <B>Description:</B><BR>
   * Set ZipCodeEntry.zipCity.
   * 
   * @param newZipCity - zipCity new value
   */
  public void setZipCity(String newZipCity) {
    if (newZipCity == null || "".equals(newZipCity.trim())) zipCity = null;
    else zipCity = newZipCity.trim();
  }

  /**
   * getZipCity <BR>
   * <B>Description:</B><BR>
   * Return ZipCodeEntry.zipCity.
   * 
   * @return zipCity value
   */
  public String getZipCity() throws FieldNotInitializedException {
    if (zipCity == null || "".equals(zipCity)) {
      zipCity = null;
      throw new FieldNotInitializedException("ZipCity");
    }
    return zipCity;
  }

  /**
   * setZipCountry <BR>
   * <B>Description:</B><BR>
   * Set ZipCodeEntry.zipCountry.
   * 
   * @param newZipCountry - zipCountry new value
   */
  public void setZipCountry(String newZipCountry) {
    if (newZipCountry == null || "".equals(newZipCountry.trim())) zipCountry = null;
    else zipCountry = newZipCountry.trim();
  }

  /**
   * getZipCountry <BR>
   * <B>Description:</B><BR>
   * Return ZipCodeEntry.zipCountry.
   * 
   * @return zipCountry value
   */
  public String getZipCountry() throws FieldNotInitializedException {
    if (zipCountry == null || "".equals(zipCountry)) {
      zipCountry = null;
      throw new FieldNotInitializedException("ZipCountry");
    }
    return zipCountry;
  }

  /**
   * equals <BR>
   * <B>Description:</B><BR>
   * Compares to the given bean
   * 
   * @param obj the bean to compare with this
   * @return true if city, zip code and country are equal (ignoring case); false if any of them is not
   *         set
   */
  public boolean equals(ZipCodeEntryBean obj) {
    // This overloads equals rather than overriding equals(Object). It runs only when the
    // argument's static type is ZipCodeEntryBean.
    boolean isEquals = false;
    try {
      // An unset city, code or country on either bean, or a null obj, throws. The catch turns that
      // into false, so two blank entries never compare equal.
      isEquals = (this.getZipCity().equalsIgnoreCase(obj.getZipCity()))
          && (this.getZipCode().equalsIgnoreCase(obj.getZipCode()))
          && (this.getZipCountry().equalsIgnoreCase(obj.getZipCountry()));
    } catch (Exception e) {
      return false;
    }
    return isEquals;
  }

  /**
   * this method check if an object with same property exists and stores an existing id as external data
   * 
   * @throws FrontlineException
   * @throws SyntaxException
   */
  public boolean checkExistance() throws SyntaxException, FrontlineException {
    // -- Now we check if the current object exist
    String[] fields = {"ZipID"};
    // The lookup uses the code, city and country as currently held. All three conditions sit in
    // the one inner array of the query.
    String[][] query = {{"ZipCode=" + Utils.formatToSQL(context, zipCode),
        "ZipCity=" + Utils.formatToSQL(context, zipCity),
        "ZipCountry=" + Utils.formatToSQL(context, zipCountry)}};
    Vector vectResult = listSummary(context, fields, query);
    Hashtable buff = null;
    Hashtable existingID = new Hashtable();
    // Both outcomes are written under the "alreadyExist" key for preSave. The table holds a
    // Boolean under "alreadyExist" and, on a match, the ZipID of the first row only.
    if (vectResult.size() > 0) {
      existingID.put("alreadyExist", true);
      // The cast relies on listSummary returning Hashtable rows keyed by field name.
      buff = (Hashtable) vectResult.get(0);
      existingID.put("ZipID", buff.get("ZipID"));
      putExternalData("alreadyExist", existingID);
      return true;
    }
    existingID.put("alreadyExist", false);
    putExternalData("alreadyExist", existingID);
    return false;
  }

  /**
   * this static method store a zip code
   */
  public static void storeNewZipCode(FlContext context, Address oldAddress, Address newAddress) {
    try {
      ZipCodeEntryBean newZip = ZipCodeEntryBean.factory(newAddress);
      // -- If user didn't type a ZipCity therfore no address synching, we just exit
      if (newZip.isEmpty()) {
        // isEmpty is also true when the code is missing. The country is not checked.
        return;
      }
      // -- We compare the 2 objects
      if (!newZip.equals(ZipCodeEntryBean.factory(oldAddress))) {
        // This is reached only when the new city, code or country differs from the old address
        // ignoring case. It is also reached when any of these is unset on either side, because
        // equals then returns false.
        newZip.setContext(context);
        // checkExistance records its result as external data, which preSave then reuses instead of
        // querying again.
        if (!newZip.checkExistance()) {
          newZip.save();
        }
      }
    } catch (Exception e) {
      // Every failure ends here as a warning, including a refusal from preSave's storage-mode or
      // duplicate checks. The caller is never told whether an entry was stored.
      logger.warn("storeNewZipCode:", e);
    }
    return;
  }

  /**
   * this static method store a zip code
   */
  public static void storeNewZipCode(HttpSession session, Address oldAddress, Address newAddress) {
    try {
      ZipCodeEntryBean newZip = ZipCodeEntryBean.factory(newAddress);
      // -- If user didn't type a ZipCity therfore no address synching, we just exit
      if (newZip.isEmpty()) {
        return;
      }
      // -- We compare the 2 objects
      if (!newZip.equals(ZipCodeEntryBean.factory(oldAddress))) {
        // Setting a session makes preSave treat this save as interactive. The FlContext variant
        // sets no session.
        newZip.setSession(session);
        if (!newZip.checkExistance()) {
          newZip.save();
        }
      }
    } catch (Exception e) {
      logger.warn("storeNewZipCode:", e);
    }
    return;
  }

  /**
   * This returns ZipCity and ZipCode for entries whose code and country equal the arguments. The
   * zip is compared as given, while entries saved through preSave hold upper-cased codes.
   */
  public static Vector retrieveCitiesFromZip(FlContext context, String zip, String country)
      throws FrontlineException, SyntaxException {
    String[] fields = {"ZipCity", "ZipCode"};
    String[][] query = {{"ZipCode=" + Utils.formatToSQL(context, zip),
        "ZipCountry=" + Utils.formatToSQL(context, country)}};
    return listSummary(context, fields, query);
  }

  /**
   * Declaration of storing modes
   */

  public static final String STORAGEMODE_NEVER = "Never";
  /**
   * preSave compares these values case-sensitively with the ZipCode.StorageMode context parameter.
   */
  public static final String STORAGEMODE_INTERACTIVE_ONLY = "Interactive_Only";
  public static final String STORAGEMODE_BATCH_ONLY = "Batch_Only";
  public static final String STORAGEMODE_INTERACTIVE_AND_BATCH = "Interactive_And_Batch";

  public static final String EXTERNALDATA_STORE_ZIP = "_zipcode_";

  /**
   * This builds an unsaved bean with neither context nor session set. The country comes from the
   * address's country reference ID, and blank values become null through the setters.
   */
  public static ZipCodeEntryBean factory(Address address) throws FrontlineException {
    ZipCodeEntryBean zipobject = new ZipCodeEntryBean();
    zipobject.setZipCity(address.getCity());
    zipobject.setZipCode(address.getZipCode());
    zipobject.setZipCountry(address.getCountryRefID());
    return zipobject;
  }

  public boolean isEmpty() {
    boolean fIsEmpty = false;

    try {
      // Only city and code count here. An unset field makes its getter throw and is treated as
      // empty. A non-empty entry may still have no country.
      fIsEmpty = Utils.isEmpty(getZipCity()) || Utils.isEmpty(getZipCode());
    } catch (FieldNotInitializedException fnie) {
      fIsEmpty = true;
    }

    return fIsEmpty;
  }

  /**
   * preSave
   * 
   * @throws FrontlineException
   */
  @Override
  protected void preSave() throws FrontlineException {
    // City and code are upper-cased before the existence check below, so the check uses the same
    // case as the row that will be written. For example "lyon" and "69001a" become "LYON" and
    // "69001A". The setters trim again and turn a blank result back into null.
    String zipCityStr = zipCity;
    String zipCodeStr = zipCode;

    if (StringUtils.isNotEmpty(zipCityStr)) {
      setZipCity(zipCityStr.toUpperCase());
    }
    if (StringUtils.isNotEmpty(zipCodeStr)) {
      setZipCode(zipCodeStr.toUpperCase());
    }

    // -- Now, check in metastore if we should store it
    String option = getContext().getContextParameter("ZipCode.StorageMode");
    // The storage mode is read from the "ZipCode.StorageMode" context parameter and compared with
    // the constants, case-sensitively. A null session counts as a batch save and a non-null one as
    // interactive. Interactive_And_Batch, or any value not matched here, lets the save go on.
    if (option.equals(STORAGEMODE_NEVER))
      throw new FrontlineException("ZipCodeEntry: No insertion - StorageMode=never");
    if (option.equals(STORAGEMODE_INTERACTIVE_ONLY) && (session == null))
      throw new FrontlineException("ZipCodeEntry No insertion - StorageMode=interactive only");
    if (option.equals(STORAGEMODE_BATCH_ONLY) && (session != null))
      throw new FrontlineException("ZipCodeEntry No insertion - StorageMode=batch only");

    // -- Retrieve external data should be there if this object was copied from another
    Hashtable alreadyExist = (Hashtable) getExternalData("alreadyExist");
    // The existence flag comes from the "alreadyExist" external data when a caller has already run
    // checkExistance. Otherwise, or when upper-casing changed the city or code, it is queried here,
    // and that query also sets the external data.
    Boolean bAlreadyExist = Boolean.valueOf(false);
    boolean fAlreadyExist = false;

    if (alreadyExist == null || !StringUtils.equals(zipCityStr, zipCity)
        || !StringUtils.equals(zipCodeStr, zipCode)) {// No external data stored, or stale
      bAlreadyExist = checkExistance();
    } else {
      bAlreadyExist = (Boolean) alreadyExist.get("alreadyExist");
    }
    fAlreadyExist = bAlreadyExist.booleanValue();

    String existingID = null;
    if (fAlreadyExist) {
      // -- We check if it's the same entity
      alreadyExist = (Hashtable) getExternalData("alreadyExist");
      // The local table is still null when the query above has just run, so it is read again from
      // external data. checkExistance keeps only the ZipID of the first matching row.
      existingID = (String) alreadyExist.get("ZipID");
      if (existingID == null) {
        throw new FrontlineException(
            "External data \"alreadyExist\" states that an object with the same properties exists, but the ZipID of it is not present.");
      }
      // A match that carries this bean's own ZipID is the same row being saved again, and the save
      // goes on. Any other match is a duplicate, and the save is refused.
      if (existingID.equals(zipID))
        return;
      else
        throw new FrontlineException("ZipCodeEntry : existing [" + zipCode + "] - " + zipCity);
    } else {
      // With no matching row, an entry that lacks a city or a code is refused only for interactive
      // saves. Batch saves carry on.
      if (isEmpty() && (session != null))
        throw new FrontlineException("ZipCodeEntry : the zip code is empty");
    }
  }
}
