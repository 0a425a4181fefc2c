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
 * FrontlineBean to represent ProductFamily table
 */
public class ProductFamilyBean extends com.miriro.frontline.BasicBean implements FrontlineLoadable {

 
  /**
   * Bean for one ProductFamily row. Every constructor sets SQL_TABLE_NAME to "ProductFamily"
   * before anything else. An unset field is null for strings, dates and the multival vector, and
   * Integer.MIN_VALUE for ints. The getters throw FieldNotInitializedException for any of these.
   */
  private static final Log logger = LogFactory.getLog( ProductFamilyBean.class );

  private String prfID = null;
  private String prfTitle = null;
  private String prfDesc = null;
  private String prfActID = null;
  private String prfColor = null;
  private String prfLngID = null;
  private String prfCode = null;
  private String prfCreID = null;
  private String prfModID = null;
  private Date prfCrDt = null;
  private Date prfUpd = null;
  /**
   * Integer.MIN_VALUE marks an unset int across the bean. The getters throw for it, and
   * saveStandards writes SQL null for it. A real value of -2147483648 can therefore never be kept
   * or saved.
   */
  private int prfMbm = Integer.MIN_VALUE;
  private int prfMbs = Integer.MIN_VALUE;
  /**
   * Holds several values for one field. The setters and the request reader keep it either null or
   * non-empty, and never an empty Vector. saveStandards does not write it.
   */
  private Vector prfQualification = null;// multival field


  /**
   * ProductFamilyBean constructor (no params)
   * @throws com.miriro.frontline.FrontlineException if the context doesn't exist
   */
  public ProductFamilyBean() throws FrontlineException {
    // This constructor sets neither a context nor a session. One has to be assigned before any
    // method that reads getContext(), such as populateStandardsFromRS.
    SQL_TABLE_NAME="ProductFamily";
  }

  /**
   * ProductFamilyBean constructor (context)
   * @param flContext the context to use with this bean
   * @throws com.miriro.frontline.FrontlineException if the context doesn't exist
   */
  public ProductFamilyBean(FlContext flContext) throws FrontlineException {
    SQL_TABLE_NAME="ProductFamily";
    this.context = flContext;
  }

  /**
   * ProductFamilyBean constructor (HttpSession)
   * @param session the current HttpSession
   * @throws com.miriro.frontline.FrontlineException if the context doesn't exist
   */
  public ProductFamilyBean(HttpSession session) throws FrontlineException {
    SQL_TABLE_NAME="ProductFamily";
    this.session = session;
    // The session is stored first, then the bean's context is derived from it.
    this.initializeContext(session);
  }

  /**
   * ProductFamilyBean constructor (ID, context)
   * @param id the ID to select
   * @param flContext the context to use with this bean
   * @throws com.miriro.frontline.FrontlineException if a severe problem occurs
   * @throws com.miriro.frontline.AccessDeniedException if the current user cannot
   *                                              read the requested entry
   */
  public ProductFamilyBean(String id, FlContext flContext)
    throws FrontlineException, AccessDeniedException {
    SQL_TABLE_NAME="ProductFamily";
    this.context = flContext;

    try {
      // A FrontlineException from loading is replaced by a new one that names the requested id.
      // Only the original message text is carried over.
      this.populateFromID(id);
    } catch (FrontlineException ex) {
      throw new FrontlineException ("[ProductFamilyBean.populateFromRS()]" +
        " unable to initialize bean with id = " + id +
        " (" + ex.getMessage() + ")");
    }
  }

  /**
   * ProductFamilyBean constructor (ID, HttpSession)
   * @param id the ID to select
   * @param session the current HttpSession
   * @throws com.miriro.frontline.FrontlineException if a severe problem occurs
   * @throws com.miriro.frontline.AccessDeniedException if the current user cannot
   *                                              read the requested entry
   */
  public ProductFamilyBean(String id, HttpSession session)
    throws FrontlineException, AccessDeniedException {
    SQL_TABLE_NAME="ProductFamily";
    this.session = session;
    this.initializeContext(session);

    try {
      // Same rewrapping as the context variant. The context must come from the session before the
      // load is attempted.
      this.populateFromID(id);
    } catch (FrontlineException ex) {
      throw new FrontlineException ("[ProductFamilyBean.populateFromRS()]" +
        " unable to initialize bean with id = " + id +
        " (" + ex.getMessage() + ")");
    }
  }

  /**
   * ProductFamilyBean constructor (ResultSet, context)
   * @param rs ResultSet, already positionned on the proper record, to be read
   * @param flContext the context to use with this bean
   * @throws com.miriro.frontline.FrontlineException if a severe problem occurs
   * @throws com.miriro.frontline.AccessDeniedException if the current user cannot
   *                                              read the requested entry
   */
  public ProductFamilyBean(ResultSet rs, FlContext flContext)
    throws FrontlineException, AccessDeniedException {
    SQL_TABLE_NAME="ProductFamily";
    this.context = flContext;

    try {
      // A SQLException is logged and rethrown as a FrontlineException carrying its message. A
      // FrontlineException from populateFromRS is not
      // caught and still propagates. The ResultSet must already be positioned on a row.
      populateFromRS(rs);
    } catch(java.sql.SQLException ex) {
      logger.error("Error populating from ResultSet ProductFamily ctor", ex);
      throw new FrontlineException("[ProductFamilyBean.populateFromRS()]" +
        " unable to initialize bean from ResultSet (" + ex.getMessage() + ")");
    }
  }

  /**
   * ProductFamilyBean constructor (ResultSet, HttpSession)
   * @param rs ResultSet, already positionned on the proper record, to be read
   * @param session the current HttpSession
   * @throws com.miriro.frontline.FrontlineException if a severe problem occurs
   * @throws com.miriro.frontline.AccessDeniedException if the current user cannot
   *                                              read the requested entry
   */
  public ProductFamilyBean(ResultSet rs, HttpSession session)
    throws FrontlineException, AccessDeniedException {
    SQL_TABLE_NAME="ProductFamily";
    this.session = session;
    this.initializeContext(session);

    try {
      // Same handling as the context variant: a SQLException is logged and rethrown as a
      // FrontlineException.
      populateFromRS(rs);
    } catch(java.sql.SQLException ex) {
      logger.error("Error populating from ResultSet ProductFamily ctor", ex);
      throw new FrontlineException("[ProductFamilyBean.populateFromRS()]" +
        " unable to initialize bean from ResultSet (" + ex.getMessage() + ")");
    }
  }

  /**
   * Lists all rows in correspondence with the current table
   * @param flContext the context to use with this bean
   * @return a vector of rows in correspondence with the current table
   * @throws SyntaxException in case of invalid query syntax
   * @throws FrontlineException if a problem occurs during search execution
   */
  public static Vector list(FlContext flContext)
    throws SyntaxException, FrontlineException {
    // Every list overload forwards to the inherited list with the table "ProductFamily". Arguments
    // a caller leaves out become a null query or orderBy, 0 for beginIndex and nbEntry, and false
    // for andThenOr.
    return list( flContext, "ProductFamily", (String[][]) null, (String[]) null,
      0, 0, false);
  }

  /**
   * Lists all rows in correspondence with the current table
   * @param flContext the context to use with this bean
   * @param beginIndex the index (to begin with) of the first row to return
   * @param nbEntry the number of rows to return
   * @return a vector of rows in correspondence with the current table
   * @throws SyntaxException in case of invalid query syntax
   * @throws FrontlineException if a problem occurs during search execution
   */
  public static Vector list(FlContext flContext, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException {
    return list( flContext, "ProductFamily", (String[][]) null, (String[]) null,
      beginIndex, nbEntry, false);
  }

  /**
   * Lists selected rows in correspondence with the current table
   * @param flContext the context to use with this bean
   * @param query a list of 3-uples restricting the candidate rows (see listSQL)
   * @return a vector of rows in correspondence with the current table
   * @throws SyntaxException in case of invalid query syntax
   * @throws FrontlineException if a problem occurs during search execution
   */
  public static Vector list(FlContext flContext, String[][] query)
    throws SyntaxException, FrontlineException {
    return list( flContext, "ProductFamily", query, (String[]) null, 0, 0, false);
  }

  /**
   * Lists selected rows in correspondence with the current table
   * @param flContext the context to use with this bean
   * @param query a list of 3-uples restricting the candidate rows (see listSQL)
   * @param orderBy a list of fields to sort the result on
   * @return a vector of rows in correspondence with the current table
   * @throws SyntaxException in case of invalid query syntax
   * @throws FrontlineException if a problem occurs during search execution
   */
  public static Vector list(FlContext flContext, String[][] query,
      String[] orderBy)
    throws SyntaxException, FrontlineException {
    return list( flContext, "ProductFamily", query, orderBy, 0, 0, false);
  }

  /**
   * Lists selected rows in correspondence with the current table
   * @param flContext the context to use with this bean
   * @param query a list of 3-uples restricting the candidate rows (see listSQL)
   * @param orderBy a list of fields to sort the result on
   * @param beginIndex the index (to begin with) of the first row to return
   * @param nbEntry the number of rows to return
   * @return a vector of rows in correspondence with the current table
   * @throws SyntaxException in case of invalid query syntax
   * @throws FrontlineException if a problem occurs during search execution
   */
  public static Vector list(FlContext flContext, String[][] query,
      String[] orderBy, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException {
    return list( flContext, "ProductFamily", query, orderBy, beginIndex,
      nbEntry, false);
  }

  /**
   * Lists selected rows in correspondence with the current table
   * @param flContext the context to use with this bean
   * @param query a list of 3-uples restricting the candidate rows (see listSQL)
   * @param orderBy a list of fields to sort the result on
   * @param beginIndex the index (to begin with) of the first row to return
   * @param nbEntry the number of rows to return
   * @param andThenOr one of BasicBean.AND/BasicBean.OR to define the operands
   *        logical linking mode
   * @return a vector of rows in correspondence with the current table
   * @throws SyntaxException in case of invalid query syntax
   * @throws FrontlineException if a problem occurs during search execution
   */
  public static Vector list(FlContext flContext, String[][] query,
      String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
    throws SyntaxException, FrontlineException {
    return list( flContext, "ProductFamily", query, orderBy, beginIndex,
      nbEntry, andThenOr);
  }

  /**
   * Lists selected rows in correspondence with the current table
   * @param flContext the context to use with this bean
   * @param query a list of 3-uples restricting the candidate rows (see listSQL)
   * @param orderBy a list of fields to sort the result on
   * @param andThenOr one of BasicBean.AND/BasicBean.OR to define the operands
   *        logical linking mode
   * @return a vector of rows in correspondence with the current table
   * @throws SyntaxException in case of invalid query syntax
   * @throws FrontlineException if a problem occurs during search execution
   */
  public static Vector list(FlContext flContext, String[][] query,
      String[] orderBy, boolean andThenOr)
    throws SyntaxException, FrontlineException {
    return list( flContext, "ProductFamily", query, orderBy, 0, 0, andThenOr);
  }

  /**
   * Lists selected rows in correspondence with the current table
   * @param flContext the context to use with this bean
   * @param query a list of 3-uples restricting the candidate rows (see listSQL)
   * @param beginIndex the index (to begin with) of the first row to return
   * @param nbEntry the number of rows to return
   * @return a vector of rows in correspondence with the current table
   * @throws SyntaxException in case of invalid query syntax
   * @throws FrontlineException if a problem occurs during search execution
   */
  public static Vector list(FlContext flContext, String[][] query,
      int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException {
    return list( flContext, "ProductFamily", query, (String[])null,
      beginIndex, nbEntry, false);
  }

  /**
   * Lists selected rows in correspondence with the current table
   * @param flContext the context to use with this bean
   * @param query a list of 3-uples restricting the candidate rows (see listSQL)
   * @param beginIndex the index (to begin with) of the first row to return
   * @param nbEntry the number of rows to return
   * @param andThenOr one of BasicBean.AND/BasicBean.OR to define the operands
   *        logical linking mode
   * @return a vector of rows in correspondence with the current table
   * @throws SyntaxException in case of invalid query syntax
   * @throws FrontlineException if a problem occurs during search execution
   */
  public static Vector list(FlContext flContext, String[][] query, int beginIndex,
      int nbEntry, boolean andThenOr)
    throws SyntaxException, FrontlineException {
    return list( flContext, "ProductFamily", query, (String[])null, beginIndex,
      nbEntry, andThenOr);
  }

  /**
   * Lists selected rows in correspondence with the current table
   * @param flContext the context to use with this bean
   * @param query a list of 3-uples restricting the candidate rows (see listSQL)
   * @param andThenOr one of BasicBean.AND/BasicBean.OR to define the operands
   *        logical linking mode
   * @return a vector of rows in correspondence with the current table
   * @throws SyntaxException in case of invalid query syntax
   * @throws FrontlineException if a problem occurs during search execution
   */
  public static Vector list(FlContext flContext, String[][] query,
      boolean andThenOr)
    throws SyntaxException, FrontlineException {
    return list( flContext, "ProductFamily", query, (String[])null, 0, 0, andThenOr);
  }

  /**
   * Lists all rows in correspondence with the current table
   * @param flContext the context to use with this bean
   * @param orderBy a list of fields to sort the result on
   * @return a vector of rows in correspondence with the current table
   * @throws SyntaxException in case of invalid query syntax
   * @throws FrontlineException if a problem occurs during search execution
   */
  public static Vector list(FlContext flContext, String[] orderBy)
    throws SyntaxException, FrontlineException {
    return list( flContext, "ProductFamily", (String[][]) null, orderBy, 0, 0, false);
  }

  /**
   * Lists all rows in correspondence with the current table
   * @param flContext the context to use with this bean
   * @param orderBy a list of fields to sort the result on
   * @param beginIndex the index (to begin with) of the first row to return
   * @param nbEntry the number of rows to return
   * @return a vector of rows in correspondence with the current table
   * @throws SyntaxException in case of invalid query syntax
   * @throws FrontlineException if a problem occurs during search execution
   */
  public static Vector list(FlContext flContext, String[] orderBy,
      int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException {
    return list( flContext, "ProductFamily", (String[][]) null, orderBy,
      beginIndex, nbEntry, false);
  }

  /**
   * Lists all rows in correspondence with the current table
   * @param session the current HttpSession
   * @return a vector of rows in correspondence with the current table
   * @throws SyntaxException in case of invalid query syntax
   * @throws FrontlineException if a problem occurs during search execution
   */
  public static Vector list(HttpSession session)
    throws SyntaxException, FrontlineException {
    // Same defaults as the context overloads, with the context derived from the session.
    return list( session, "ProductFamily", (String[][]) null, (String[]) null,
      0, 0, false);
  }

  /**
   * Lists all rows in correspondence with the current table
   * @param session the current HttpSession
   * @param beginIndex the index (to begin with) of the first row to return
   * @param nbEntry the number of rows to return
   * @return a vector of rows in correspondence with the current table
   * @throws SyntaxException in case of invalid query syntax
   * @throws FrontlineException if a problem occurs during search execution
   */
  public static Vector list(HttpSession session, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException {
    return list( session, "ProductFamily", (String[][]) null, (String[]) null,
      beginIndex, nbEntry, false);
  }

  /**
   * Lists selected rows in correspondence with the current table
   * @param session the current HttpSession
   * @param query a list of 3-uples restricting the candidate rows (see listSQL)
   * @return a vector of rows in correspondence with the current table
   * @throws SyntaxException in case of invalid query syntax
   * @throws FrontlineException if a problem occurs during search execution
   */
  public static Vector list(HttpSession session, String[][] query)
    throws SyntaxException, FrontlineException {
    return list( session, "ProductFamily", query, (String[]) null, 0, 0, false);
  }

  /**
   * Lists selected rows in correspondence with the current table
   * @param session the current HttpSession
   * @param query a list of 3-uples restricting the candidate rows (see listSQL)
   * @param orderBy a list of fields to sort the result on
   * @return a vector of rows in correspondence with the current table
   * @throws SyntaxException in case of invalid query syntax
   * @throws FrontlineException if a problem occurs during search execution
   */
  public static Vector list(HttpSession session, String[][] query,
      String[] orderBy)
    throws SyntaxException, FrontlineException {
    return list( session, "ProductFamily", query, orderBy, 0, 0, false);
  }

  /**
   * Lists selected rows in correspondence with the current table
   * @param session the current HttpSession
   * @param query a list of 3-uples restricting the candidate rows (see listSQL)
   * @param orderBy a list of fields to sort the result on
   * @param beginIndex the index (to begin with) of the first row to return
   * @param nbEntry the number of rows to return
   * @return a vector of rows in correspondence with the current table
   * @throws SyntaxException in case of invalid query syntax
   * @throws FrontlineException if a problem occurs during search execution
   */
  public static Vector list(HttpSession session, String[][] query,
      String[] orderBy, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException {
    return list( session, "ProductFamily", query, orderBy, beginIndex,
      nbEntry, false);
  }

  /**
   * Lists selected rows in correspondence with the current table
   * @param session the current HttpSession
   * @param query a list of 3-uples restricting the candidate rows (see listSQL)
   * @param orderBy a list of fields to sort the result on
   * @param beginIndex the index (to begin with) of the first row to return
   * @param nbEntry the number of rows to return
   * @param andThenOr one of BasicBean.AND/BasicBean.OR to define the operands
   *        logical linking mode
   * @return a vector of rows in correspondence with the current table
   * @throws SyntaxException in case of invalid query syntax
   * @throws FrontlineException if a problem occurs during search execution
   */
  public static Vector list(HttpSession session, String[][] query,
      String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
    throws SyntaxException, FrontlineException {
    return list( session, "ProductFamily", query, orderBy, beginIndex,
      nbEntry, andThenOr);
  }

  /**
   * Lists selected rows in correspondence with the current table
   * @param session the current HttpSession
   * @param query a list of 3-uples restricting the candidate rows (see listSQL)
   * @param orderBy a list of fields to sort the result on
   * @param andThenOr one of BasicBean.AND/BasicBean.OR to define the operands
   *        logical linking mode
   * @return a vector of rows in correspondence with the current table
   * @throws SyntaxException in case of invalid query syntax
   * @throws FrontlineException if a problem occurs during search execution
   */
  public static Vector list(HttpSession session, String[][] query,
      String[] orderBy, boolean andThenOr)
    throws SyntaxException, FrontlineException {
    return list( session, "ProductFamily", query, orderBy, 0, 0, andThenOr);
  }

  /**
   * Lists selected rows in correspondence with the current table
   * @param session the current HttpSession
   * @param query a list of 3-uples restricting the candidate rows (see listSQL)
   * @param beginIndex the index (to begin with) of the first row to return
   * @param nbEntry the number of rows to return
   * @return a vector of rows in correspondence with the current table
   * @throws SyntaxException in case of invalid query syntax
   * @throws FrontlineException if a problem occurs during search execution
   */
  public static Vector list(HttpSession session, String[][] query,
      int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException {
    return list( session, "ProductFamily", query, (String[])null,
      beginIndex, nbEntry, false);
  }

  /**
   * Lists selected rows in correspondence with the current table
   * @param session the current HttpSession
   * @param query a list of 3-uples restricting the candidate rows (see listSQL)
   * @param beginIndex the index (to begin with) of the first row to return
   * @param nbEntry the number of rows to return
   * @param andThenOr one of BasicBean.AND/BasicBean.OR to define the operands
   *        logical linking mode
   * @return a vector of rows in correspondence with the current table
   * @throws SyntaxException in case of invalid query syntax
   * @throws FrontlineException if a problem occurs during search execution
   */
  public static Vector list(HttpSession session, String[][] query,
      int beginIndex, int nbEntry, boolean andThenOr)
    throws SyntaxException, FrontlineException {
    return list( session, "ProductFamily", query, (String[])null, beginIndex,
      nbEntry, andThenOr);
  }

  /**
   * Lists selected rows in correspondence with the current table
   * @param session the current HttpSession
   * @param query a list of 3-uples restricting the candidate rows (see listSQL)
   * @param andThenOr one of BasicBean.AND/BasicBean.OR to define the operands
   *        logical linking mode
   * @return a vector of rows in correspondence with the current table
   * @throws SyntaxException in case of invalid query syntax
   * @throws FrontlineException if a problem occurs during search execution
   */
  public static Vector list(HttpSession session, String[][] query,
      boolean andThenOr)
    throws SyntaxException, FrontlineException {
    return list( session, "ProductFamily", query, (String[])null, 0, 0, andThenOr);
  }

  /**
   * Lists all rows in correspondence with the current table
   * @param session the current HttpSession
   * @param orderBy a list of fields to sort the result on
   * @return a vector of rows in correspondence with the current table
   * @throws SyntaxException in case of invalid query syntax
   * @throws FrontlineException if a problem occurs during search execution
   */
  public static Vector list(HttpSession session, String[] orderBy)
    throws SyntaxException, FrontlineException {
    return list( session, "ProductFamily", (String[][]) null, orderBy, 0, 0, false);
  }

  /**
   * Lists all rows in correspondence with the current table
   * @param session the current HttpSession
   * @param orderBy a list of fields to sort the result on
   * @param beginIndex the index (to begin with) of the first row to return
   * @param nbEntry the number of rows to return
   * @return a vector of rows in correspondence with the current table
   * @throws SyntaxException in case of invalid query syntax
   * @throws FrontlineException if a problem occurs during search execution
   */
  public static Vector list(HttpSession session, String[] orderBy,
      int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException {
    return list( session, "ProductFamily", (String[][]) null, orderBy,
      beginIndex, nbEntry, false);
  }

  /**
   * Lists all rows in correspondence with the current table and returns a list
   * of maps containing the values of the specified fields
   * (see BasicBean.list(...) method for further information)
   * @param flContext the context to use with this bean
   * @param fields the list of fields to retrieve in the result-set
   * @return a list of maps one for each retrieved row
   * @throws com.miriro.frontline.SyntaxException if a syntax error occurs in a query
   * @throws com.miriro.frontline.FrontlineException if an unknown exception occurs
   */
  public static Vector listSummary(FlContext flContext, String[] fields)
    throws SyntaxException, FrontlineException {
    // Every listSummary overload forwards to BasicBean.listSummary for "ProductFamily" with the
    // given fields. Omitted arguments get the same defaults as in list: null query or orderBy, 0
    // and 0, and false.
    return com.miriro.frontline.BasicBean.listSummary(flContext,
      "ProductFamily", fields, (String[][]) null, (String[]) null, 0, 0, false);
  }

  /**
   * Lists all rows in correspondence with the current table and returns a list
   * of maps containing the values of the specified fields
   * (see BasicBean.list(...) method for further information)
   * @param flContext the context to use with this bean
   * @param fields the list of fields to retrieve in the result-set
   * @param beginIndex the index (to begin with) of the first row to return
   * @param nbEntry the number of rows to return
   * @return a list of maps one for each retrieved row
   * @throws com.miriro.frontline.SyntaxException if a syntax error occurs in a query
   * @throws com.miriro.frontline.FrontlineException if an unknown exception occurs
   */
  public static Vector listSummary(FlContext flContext, String[] fields,
      int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException {
    return com.miriro.frontline.BasicBean.listSummary(flContext,
      "ProductFamily", fields, (String[][]) null, (String[]) null,
      beginIndex, nbEntry, false);
  }

  /**
   * Lists all rows in correspondence with the current table and returns a list
   * of maps containing the values of the specified fields
   * (see BasicBean.list(...) method for further information)
   * @param flContext the context to use with this bean
   * @param fields the list of fields to retrieve in the result-set
   * @param query a list of 3-uples restricting the candidate rows (see listSQL)
   * @return a list of maps one for each retrieved row
   * @throws com.miriro.frontline.SyntaxException if a syntax error occurs in a query
   * @throws com.miriro.frontline.FrontlineException if an unknown exception occurs
   */
  public static Vector listSummary(FlContext flContext, String[] fields,
      String[][] query)
    throws SyntaxException, FrontlineException {
    return com.miriro.frontline.BasicBean.listSummary(flContext,
      "ProductFamily", fields, query, (String[]) null, 0, 0, false);
  }

  /**
   * Lists selected rows in correspondence with the current table and returns a
   * list of maps containing the values of the specified fields
   * (see BasicBean.list(...) method for further information)
   * @param flContext the context to use with this bean
   * @param fields the list of fields to retrieve in the result-set
   * @param query a list of 3-uples restricting the candidate rows (see listSQL)
   * @param orderBy a list of fields to sort the result on
   * @return a list of maps one for each retrieved row
   * @throws com.miriro.frontline.SyntaxException if a syntax error occurs in a query
   * @throws com.miriro.frontline.FrontlineException if an unknown exception occurs
   */
  public static Vector listSummary(FlContext flContext, String[] fields,
      String[][] query, String[] orderBy)
    throws SyntaxException, FrontlineException {
    return com.miriro.frontline.BasicBean.listSummary(flContext,
      "ProductFamily", fields, query, orderBy, 0, 0, false);
  }

  /**
   * Lists selected rows in correspondence with the current table and returns a
   * list of maps containing the values of the specified fields
   * (see BasicBean.list(...) method for further information)
   * @param flContext the context to use with this bean
   * @param fields the list of fields to retrieve in the result-set
   * @param query a list of 3-uples restricting the candidate rows (see listSQL)
   * @param orderBy a list of fields to sort the result on
   * @param beginIndex the index (to begin with) of the first row to return
   * @param nbEntry the number of rows to return
   * @return a list of maps one for each retrieved row
   * @throws com.miriro.frontline.SyntaxException if a syntax error occurs in a query
   * @throws com.miriro.frontline.FrontlineException if an unknown exception occurs
   */
  public static Vector listSummary(FlContext flContext, String[] fields,
      String[][] query, String[] orderBy,
    int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException {
    return com.miriro.frontline.BasicBean.listSummary(flContext,
      "ProductFamily", fields, query, orderBy, beginIndex, nbEntry,
      false);
  }

  /**
   * Lists selected rows in correspondence with the current table and returns a
   * list of maps containing the values of the specified fields
   * (see BasicBean.list(...) method for further information)
   * @param flContext the context to use with this bean
   * @param fields the list of fields to retrieve in the result-set
   * @param query a list of 3-uples restricting the candidate rows (see listSQL)
   * @param orderBy a list of fields to sort the result on
   * @param beginIndex the index (to begin with) of the first row to return
   * @param nbEntry the number of rows to return
   * @param andThenOr one of BasicBean.AND / BasicBean.OR to define the operands
   *        linking mode
   * @return a list of maps one for each retrieved row
   * @throws com.miriro.frontline.SyntaxException if a syntax error occurs in a query
   * @throws com.miriro.frontline.FrontlineException if an unknown exception occurs
   */
  public static Vector listSummary(FlContext flContext, String[] fields,
      String[][] query, String[] orderBy,
    int beginIndex, int nbEntry, boolean andThenOr)
    throws SyntaxException, FrontlineException {
    return com.miriro.frontline.BasicBean.listSummary(flContext,
      "ProductFamily", fields, query, orderBy, beginIndex, nbEntry,
      andThenOr);
  }

  /**
   * Lists selected rows in correspondence with the current table and returns a
   * list of maps containing the values of the specified fields
   * (see BasicBean.list(...) method for further information)
   * @param flContext the context to use with this bean
   * @param fields the list of fields to retrieve in the result-set
   * @param query a list of 3-uples restricting the candidate rows (see listSQL)
   * @param orderBy a list of fields to sort the result on
   * @param andThenOr one of BasicBean.AND / BasicBean.OR to define the operands
   *        linking mode
   * @return a list of maps one for each retrieved row
   * @throws com.miriro.frontline.SyntaxException if a syntax error occurs in a query
   * @throws com.miriro.frontline.FrontlineException if an unknown exception occurs
   */
  public static Vector listSummary(FlContext flContext, String[] fields,
      String[][] query, String[] orderBy, boolean andThenOr)
    throws SyntaxException, FrontlineException {
    return com.miriro.frontline.BasicBean.listSummary(flContext,
      "ProductFamily", fields, query, orderBy, 0, 0, andThenOr);
  }

  /**
   * Lists selected rows in correspondence with the current table and returns a
   * list of maps containing the values of the specified fields
   * (see BasicBean.list(...) method for further information)
   * @param flContext the context to use with this bean
   * @param fields the list of fields to retrieve in the result-set
   * @param query a list of 3-uples restricting the candidate rows (see listSQL)
   * @param beginIndex the index (to begin with) of the first row to return
   * @param nbEntry the number of rows to return
   * @return a list of maps one for each retrieved row
   * @throws com.miriro.frontline.SyntaxException if a syntax error occurs in a query
   * @throws com.miriro.frontline.FrontlineException if an unknown exception occurs
   */
  public static Vector listSummary(FlContext flContext, String[] fields,
      String[][] query, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException {
    return com.miriro.frontline.BasicBean.listSummary(flContext,
      "ProductFamily", fields, query, (String[]) null, beginIndex, nbEntry,
      false);
  }

  /**
   * Lists selected rows in correspondence with the current table and returns a
   * list of maps containing the values of the specified fields
   * (see BasicBean.list(...) method for further information)
   * @param flContext the context to use with this bean
   * @param fields the list of fields to retrieve in the result-set
   * @param query a list of 3-uples restricting the candidate rows (see listSQL)
   * @param beginIndex the index (to begin with) of the first row to return
   * @param nbEntry the number of rows to return
   * @param andThenOr one of BasicBean.AND / BasicBean.OR to define the operands
   *        linking mode
   * @return a list of maps one for each retrieved row
   * @throws com.miriro.frontline.SyntaxException if a syntax error occurs in a query
   * @throws com.miriro.frontline.FrontlineException if an unknown exception occurs
   */
  public static Vector listSummary(FlContext flContext, String[] fields,
      String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
    throws SyntaxException, FrontlineException {
    return com.miriro.frontline.BasicBean.listSummary(flContext,
      "ProductFamily", fields, query, (String[]) null, beginIndex, nbEntry,
      andThenOr);
  }

  /**
   * Lists selected rows in correspondence with the current table and returns a
   * list of maps containing the values of the specified fields
   * (see BasicBean.list(...) method for further information)
   * @param flContext the context to use with this bean
   * @param fields the list of fields to retrieve in the result-set
   * @param query a list of 3-uples restricting the candidate rows (see listSQL)
   * @param andThenOr one of BasicBean.AND / BasicBean.OR to define the operands
   *        linking mode
   * @return a list of maps one for each retrieved row
   * @throws com.miriro.frontline.SyntaxException if a syntax error occurs in a query
   * @throws com.miriro.frontline.FrontlineException if an unknown exception occurs
   */
  public static Vector listSummary(FlContext flContext, String[] fields,
      String[][] query, boolean andThenOr)
    throws SyntaxException, FrontlineException {
    return com.miriro.frontline.BasicBean.listSummary(flContext,
      "ProductFamily", fields, query, (String[]) null, 0, 0, andThenOr);
  }

  /**
   * Lists all rows in correspondence with the current table and returns a list
   * of maps containing the values of the specified fields
   * (see BasicBean.list(...) method for further information)
   * @param flContext the context to use with this bean
   * @param fields the list of fields to retrieve in the result-set
   * @param orderBy a list of fields to sort the result on
   * @return a list of maps one for each retrieved row
   * @throws com.miriro.frontline.SyntaxException if a syntax error occurs in a query
   * @throws com.miriro.frontline.FrontlineException if an unknown exception occurs
   */
  public static Vector listSummary(FlContext flContext, String[] fields,
      String[] orderBy)
    throws SyntaxException, FrontlineException {
    return com.miriro.frontline.BasicBean.listSummary(flContext,
      "ProductFamily", fields, (String[][]) null, orderBy, 0, 0, false);
  }

  /**
   * Lists all rows in correspondence with the current table and returns a list
   * of maps containing the values of the specified fields
   * (see BasicBean.list(...) method for further information)
   * @param flContext the context to use with this bean
   * @param fields the list of fields to retrieve in the result-set
   * @param orderBy a list of fields to sort the result on
   * @param beginIndex the index (to begin with) of the first row to return
   * @param nbEntry the number of rows to return
   * @return a list of maps one for each retrieved row
   * @throws com.miriro.frontline.SyntaxException if a syntax error occurs in a query
   * @throws com.miriro.frontline.FrontlineException if an unknown exception occurs
   */
  public static Vector listSummary(FlContext flContext, String[] fields,
      String[] orderBy, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException {
    return com.miriro.frontline.BasicBean.listSummary(flContext,
      "ProductFamily", fields, (String[][]) null, orderBy, beginIndex,
      nbEntry, false);
  }

  /**
   * Lists all rows in correspondence with the current table and returns a list
   * of maps containing the values of the specified fields
   * (see BasicBean.list(...) method for further information)
   * @param session the current HttpSession
   * @param fields the list of fields to retrieve in the result-set
   * @return a list of maps one for each retrieved row
   * @throws com.miriro.frontline.SyntaxException if a syntax error occurs in a query
   * @throws com.miriro.frontline.FrontlineException if an unknown exception occurs
   */
  public static Vector listSummary(HttpSession session, String[] fields)
    throws SyntaxException, FrontlineException {
    // Same defaults as the context overloads of listSummary, with the session passed through
    // instead.
    return com.miriro.frontline.BasicBean.listSummary(session,
      "ProductFamily", fields, (String[][]) null, (String[]) null, 0, 0,
      false);
  }

  /**
   * Lists all rows in correspondence with the current table and returns a list
   * of maps containing the values of the specified fields
   * (see BasicBean.list(...) method for further information)
   * @param session the current HttpSession
   * @param fields the list of fields to retrieve in the result-set
   * @param beginIndex the index (to begin with) of the first row to return
   * @param nbEntry the number of rows to return
   * @return a list of maps one for each retrieved row
   * @throws com.miriro.frontline.SyntaxException if a syntax error occurs in a query
   * @throws com.miriro.frontline.FrontlineException if an unknown exception occurs
   */
  public static Vector listSummary(HttpSession session, String[] fields,
      int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException {
    return com.miriro.frontline.BasicBean.listSummary(session,
      "ProductFamily", fields, (String[][]) null, (String[]) null,
      beginIndex, nbEntry, false);
  }

  /**
   * Lists all rows in correspondence with the current table and returns a list
   * of maps containing the values of the specified fields
   * (see BasicBean.list(...) method for further information)
   * @param session the current HttpSession
   * @param fields the list of fields to retrieve in the result-set
   * @param query a list of 3-uples restricting the candidate rows (see listSQL)
   * @return a list of maps one for each retrieved row
   * @throws com.miriro.frontline.SyntaxException if a syntax error occurs in a query
   * @throws com.miriro.frontline.FrontlineException if an unknown exception occurs
   */
  public static Vector listSummary(HttpSession session, String[] fields,
      String[][] query)
    throws SyntaxException, FrontlineException {
    return com.miriro.frontline.BasicBean.listSummary(session,
      "ProductFamily", fields, query, (String[]) null, 0, 0, false);
  }

  /**
   * Lists all rows in correspondence with the current table and returns a list
   * of maps containing the values of the specified fields
   * (see BasicBean.list(...) method for further information)
   * @param session the current HttpSession
   * @param fields the list of fields to retrieve in the result-set
   * @param query a list of 3-uples restricting the candidate rows (see listSQL)
   * @param orderBy a list of fields to sort the result on
   * @return a list of maps one for each retrieved row
   * @throws com.miriro.frontline.SyntaxException if a syntax error occurs in a query
   * @throws com.miriro.frontline.FrontlineException if an unknown exception occurs
   */
  public static Vector listSummary(HttpSession session, String[] fields,
      String[][] query, String[] orderBy)
    throws SyntaxException, FrontlineException {
    return com.miriro.frontline.BasicBean.listSummary(session,
      "ProductFamily", fields, query, orderBy, 0, 0, false);
  }

  /**
   * Lists all rows in correspondence with the current table and returns a list
   * of maps containing the values of the specified fields
   * (see BasicBean.list(...) method for further information)
   * @param session the current HttpSession
   * @param fields the list of fields to retrieve in the result-set
   * @param query a list of 3-uples restricting the candidate rows (see listSQL)
   * @param orderBy a list of fields to sort the result on
   * @param beginIndex the index (to begin with) of the first row to return
   * @param nbEntry the number of rows to return
   * @return a list of maps one for each retrieved row
   * @throws com.miriro.frontline.SyntaxException if a syntax error occurs in a query
   * @throws com.miriro.frontline.FrontlineException if an unknown exception occurs
   */
  public static Vector listSummary(HttpSession session,
      String[] fields, String[][] query, String[] orderBy,
      int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException {
    return com.miriro.frontline.BasicBean.listSummary(session,
      "ProductFamily", fields, query, orderBy, beginIndex, nbEntry,
      false);
  }

  /**
   * Lists all rows in correspondence with the current table and returns a list
   * of maps containing the values of the specified fields
   * (see BasicBean.list(...) method for further information)
   * @param session the current HttpSession
   * @param fields the list of fields to retrieve in the result-set
   * @param query a list of 3-uples restricting the candidate rows (see listSQL)
   * @param orderBy a list of fields to sort the result on
   * @param beginIndex the index (to begin with) of the first row to return
   * @param nbEntry the number of rows to return
   * @param andThenOr one of BasicBean.AND / BasicBean.OR to define the operands
   *        linking mode
   * @return a list of maps one for each retrieved row
   * @throws com.miriro.frontline.SyntaxException if a syntax error occurs in a query
   * @throws com.miriro.frontline.FrontlineException if an unknown exception occurs
   */
  public static Vector listSummary(HttpSession session,
      String[] fields, String[][] query, String[] orderBy,
      int beginIndex, int nbEntry, boolean andThenOr)
    throws SyntaxException, FrontlineException {
    return com.miriro.frontline.BasicBean.listSummary(session,
      "ProductFamily", fields, query, orderBy, beginIndex, nbEntry,
      andThenOr);
  }

  /**
   * Lists all rows in correspondence with the current table and returns a list
   * of maps containing the values of the specified fields
   * (see BasicBean.list(...) method for further information)
   * @param session the current HttpSession
   * @param fields the list of fields to retrieve in the result-set
   * @param query a list of 3-uples restricting the candidate rows (see listSQL)
   * @param orderBy a list of fields to sort the result on
   * @param andThenOr one of BasicBean.AND / BasicBean.OR to define the operands
   *        linking mode
   * @return a list of maps one for each retrieved row
   * @throws com.miriro.frontline.SyntaxException if a syntax error occurs in a query
   * @throws com.miriro.frontline.FrontlineException if an unknown exception occurs
   */
  public static Vector listSummary(HttpSession session, String[] fields,
      String[][] query, String[] orderBy, boolean andThenOr)
    throws SyntaxException, FrontlineException {
    return com.miriro.frontline.BasicBean.listSummary(session,
      "ProductFamily", fields, query, orderBy, 0, 0, andThenOr);
  }

  /**
   * Lists all rows in correspondence with the current table and returns a list
   * of maps containing the values of the specified fields
   * (see BasicBean.list(...) method for further information)
   * @param session the current HttpSession
   * @param fields the list of fields to retrieve in the result-set
   * @param query a list of 3-uples restricting the candidate rows (see listSQL)
   * @param beginIndex the index (to begin with) of the first row to return
   * @param nbEntry the number of rows to return
   * @return a list of maps one for each retrieved row
   * @throws com.miriro.frontline.SyntaxException if a syntax error occurs in a query
   * @throws com.miriro.frontline.FrontlineException if an unknown exception occurs
   */
  public static Vector listSummary(HttpSession session, String[] fields,
      String[][] query, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException {
    return com.miriro.frontline.BasicBean.listSummary(session,
      "ProductFamily", fields, query, (String[]) null, beginIndex, nbEntry,
      false);
  }

  /**
   * Lists all rows in correspondence with the current table and returns a list
   * of maps containing the values of the specified fields
   * (see BasicBean.list(...) method for further information)
   * @param session the current HttpSession
   * @param fields the list of fields to retrieve in the result-set
   * @param query a list of 3-uples restricting the candidate rows (see listSQL)
   * @param beginIndex the index (to begin with) of the first row to return
   * @param nbEntry the number of rows to return
   * @param andThenOr one of BasicBean.AND / BasicBean.OR to define the operands
   *        linking mode
   * @return a list of maps one for each retrieved row
   * @throws com.miriro.frontline.SyntaxException if a syntax error occurs in a query
   * @throws com.miriro.frontline.FrontlineException if an unknown exception occurs
   */
  public static Vector listSummary(HttpSession session, String[] fields,
      String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
    throws SyntaxException, FrontlineException {
    return com.miriro.frontline.BasicBean.listSummary(session,
      "ProductFamily", fields, query, (String[]) null, beginIndex, nbEntry,
      andThenOr);
  }

  /**
   * Lists all rows in correspondence with the current table and returns a list
   * of maps containing the values of the specified fields
   * (see BasicBean.list(...) method for further information)
   * @param session the current HttpSession
   * @param fields the list of fields to retrieve in the result-set
   * @param query a list of 3-uples restricting the candidate rows (see listSQL)
   * @param andThenOr one of BasicBean.AND / BasicBean.OR to define the operands
   *        linking mode
   * @return a list of maps one for each retrieved row
   * @throws com.miriro.frontline.SyntaxException if a syntax error occurs in a query
   * @throws com.miriro.frontline.FrontlineException if an unknown exception occurs
   */
  public static Vector listSummary(HttpSession session, String[] fields,
      String[][] query, boolean andThenOr)
    throws SyntaxException, FrontlineException {
    return com.miriro.frontline.BasicBean.listSummary(session,
      "ProductFamily", fields, query, (String[]) null, 0, 0, andThenOr);
  }

  /**
   * Lists all rows in correspondence with the current table and returns a list
   * of maps containing the values of the specified fields
   * (see BasicBean.list(...) method for further information)
   * @param session the current HttpSession
   * @param fields the list of fields to retrieve in the result-set
   * @param orderBy a list of fields to sort the result on
   * @return a list of maps one for each retrieved row
   * @throws com.miriro.frontline.SyntaxException if a syntax error occurs in a query
   * @throws com.miriro.frontline.FrontlineException if an unknown exception occurs
   */
  public static Vector listSummary(HttpSession session, String[] fields,
      String[] orderBy)
    throws SyntaxException, FrontlineException {
    return com.miriro.frontline.BasicBean.listSummary(session,
      "ProductFamily", fields, (String[][]) null, orderBy, 0, 0, false);
  }

  /**
   * Lists all rows in correspondence with the current table and returns a list
   * of maps containing the values of the specified fields
   * (see BasicBean.list(...) method for further information)
   * @param session the current HttpSession
   * @param fields the list of fields to retrieve in the result-set
   * @param orderBy a list of fields to sort the result on
   * @param beginIndex the index (to begin with) of the first row to return
   * @param nbEntry the number of rows to return
   * @return a list of maps one for each retrieved row
   * @throws com.miriro.frontline.SyntaxException if a syntax error occurs in a query
   * @throws com.miriro.frontline.FrontlineException if an unknown exception occurs
   */
  public static Vector listSummary(HttpSession session, String[] fields,
      String[] orderBy, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException {
    return com.miriro.frontline.BasicBean.listSummary(session,
      "ProductFamily", fields, (String[][]) null, orderBy, beginIndex,
      nbEntry, false);
  }

  /**
   * Hook called after deletion (no specific processing)
   */
  @Override
  protected void postDelete() throws FrontlineException {
  }

  /**
   * Hook called after loading (no specific processing)
   */
  @Override
  protected void postLoad() throws FrontlineException {
  }

  /**
   * Hook called after saving (no specific processing)
   */
  @Override
  protected void postSave() throws FrontlineException {
  }

  /**
   * Hook called before deletion (no specific processing)
   */
  @Override
  protected void preDelete() throws FrontlineException {
  }

  /**
   * Hook called before loading (no specific processing)
   */
  @Override
  protected void preLoad() throws FrontlineException {
  }

  /**
   * Hook called before saving (no specific processing)
   */
  @Override
  protected void preSave() throws FrontlineException {
  }

  /**
   * Reads standard fields from the specified ResultSet.
   * @param resultSet the ResultSet to read, already positionned on the
   *        appropriate row
   * @throws java.sql.SQLException if a database access error occurs
   * @throws com.miriro.frontline.FrontlineException if an unknown exception occurs
   */
  @Override
public void populateStandardsFromRS(ResultSet resultSet)
    throws SQLException, FrontlineException {
    // The data dictionary is taken from the bean's context, so a context must already be assigned
    // when rows are read. It supplies the PrfQualification field definition used below.
    DataDictionary dico = this.getContext().getDataDictionary();

    this.prfID = resultSet.getString("PrfID");
    // Each string column is trimmed on load, the same way the setters trim. A NULL column stays
    // null. A blank column becomes "", which the getters later treat as unset.
    this.prfID = (this.prfID == null) ? null : this.prfID.trim();
    this.prfTitle = resultSet.getString("PrfTitle");
    this.prfTitle = (this.prfTitle == null) ? null : this.prfTitle.trim();
    this.prfDesc = resultSet.getString("PrfDesc");
    this.prfDesc = (this.prfDesc == null) ? null : this.prfDesc.trim();
    this.prfActID = resultSet.getString("PrfActID");
    this.prfActID = (this.prfActID == null) ? null : this.prfActID.trim();
    this.prfColor = resultSet.getString("PrfColor");
    this.prfColor = (this.prfColor == null) ? null : this.prfColor.trim();
    this.prfLngID = resultSet.getString("PrfLngID");
    this.prfLngID = (this.prfLngID == null) ? null : this.prfLngID.trim();
    this.prfCode = resultSet.getString("PrfCode");
    this.prfCode = (this.prfCode == null) ? null : this.prfCode.trim();
    this.prfCreID = resultSet.getString("PrfCreID");
    this.prfCreID = (this.prfCreID == null) ? null : this.prfCreID.trim();
    this.prfModID = resultSet.getString("PrfModID");
    this.prfModID = (this.prfModID == null) ? null : this.prfModID.trim();

    // getTimestamp yields a java.sql.Timestamp, held here as a java.util.Date. A NULL column stays
    // null, and the date getters then throw.
    this.prfCrDt = resultSet.getTimestamp("PrfCrDt");
    this.prfUpd = resultSet.getTimestamp("PrfUpd");

    // JDBC getInt returns 0 for an SQL NULL. wasNull() must therefore be checked right after this
    // read, before any other column is fetched. A NULL PrfMbm becomes Integer.MIN_VALUE, which
    // keeps a stored 0 apart from a missing value.
    this.prfMbm = resultSet.getInt("PrfMbm");

    if (resultSet.wasNull()) {
      this.prfMbm = Integer.MIN_VALUE;
    }

    // Same NULL handling as PrfMbm. wasNull() only reports on the last column read, so it has to
    // follow this getInt directly.
    this.prfMbs = resultSet.getInt("PrfMbs");

    if (resultSet.wasNull()) {
      this.prfMbs = Integer.MIN_VALUE;
    }

    try {
      // The multival values are fetched using PrfID as read again from the result set, untrimmed,
      // not the trimmed this.prfID. The field definition comes from the data dictionary obtained
      // at the top of this method.
      this.prfQualification = this.dbGetMultival(dico.getFieldByName("PrfQualification"), resultSet.getString("PrfID"));
    } catch (FrontlineException ex) {
      // The rethrown exception keeps only the original message text.
      throw new FrontlineException("[ProductFamilyBean.populateFromRS()] unable to retrieve multival value for field PrfQualification (" + ex.getMessage() + ")");
    } catch (Exception ex) {
      throw new FrontlineException("[ProductFamilyBean.populateFromRS()] unknown exception on retrieving field PrfQualification (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
    }

  }

  /**
   * Updates the bean from the HttpServletRequest passed as a parameter
   * @param request the HttpServletRequest to read
   */
  @Override
public void populateStandardsFromRequest(HttpServletRequest request)
    throws FrontlineException {
    Enumeration names = request.getParameterNames();
    // The same separator splits both $$presentFields and packed multival values. It is taken from
    // the request, and falls back to "|" when the parameter yields null.
    String multivalSeparator = Utils .translateParam(context, request .getParameter ("$$multivalSeparator") );
    if (multivalSeparator == null)
    {
      // The default separator applies to both $$presentFields and packed multival values.
      multivalSeparator = "|";
    }
    // $$presentFields lists, joined by the separator, the fields the form displayed. A field named
    // there but absent from the parameters is cleared, because a form input that sends nothing,
    // such as an unticked box, leaves no parameter at all. A field in neither list keeps its
    // current value. Example: presentFields "PrfTitle|PrfColor" with only PrfTitle posted sets
    // prfTitle from the request, sets prfColor to null and leaves prfDesc untouched.
    Vector presentFields = Utils.explodeList(Utils .translateParam(context, request .getParameter ("$$presentFields") ), multivalSeparator);

    Vector attributeNames = new Vector();

    String param = null;

    // Parameter names are copied into a Vector so that contains() can be used for the membership
    // tests below.
    while (names.hasMoreElements()) { 
      attributeNames.addElement(names.nextElement());
    }

    // Only PrfTitle, PrfDesc, PrfActID, PrfColor, PrfLngID, PrfCode and PrfQualification are read
    // from the request. PrfID, the creator and modifier IDs, the dates, PrfMbm and PrfMbs are
    // never changed by this method.
    if (attributeNames.contains("PrfTitle")) {
      // The posted value is trimmed, and an empty result becomes null. Blanking a text input
      // therefore clears the field instead of storing "".
      param = Utils.translateParam(context, request.getParameter("PrfTitle")).trim();
      this.prfTitle = (param.equals("") ? null : param);
    } else {
      // The field is listed as shown on the form but posted nothing, so its value is cleared.
      if (presentFields.contains("PrfTitle")) {
      this.prfTitle = null;
      } 
    } 

    if (attributeNames.contains("PrfDesc")) {
      param = Utils.translateParam(context, request.getParameter("PrfDesc")).trim();
      this.prfDesc = (param.equals("") ? null : param);
    } else {
      if (presentFields.contains("PrfDesc")) {
      this.prfDesc = null;
      } 
    } 

    if (attributeNames.contains("PrfActID")) {
      param = Utils.translateParam(context, request.getParameter("PrfActID")).trim();
      this.prfActID = (param.equals("") ? null : param);
    } else {
      if (presentFields.contains("PrfActID")) {
      this.prfActID = null;
      } 
    } 

    if (attributeNames.contains("PrfColor")) {
      param = Utils.translateParam(context, request.getParameter("PrfColor")).trim();
      this.prfColor = (param.equals("") ? null : param);
    } else {
      if (presentFields.contains("PrfColor")) {
      this.prfColor = null;
      } 
    } 

    if (attributeNames.contains("PrfLngID")) {
      param = Utils.translateParam(context, request.getParameter("PrfLngID")).trim();
      this.prfLngID = (param.equals("") ? null : param);
    } else {
      if (presentFields.contains("PrfLngID")) {
      this.prfLngID = null;
      } 
    } 

    if (attributeNames.contains("PrfCode")) {
      param = Utils.translateParam(context, request.getParameter("PrfCode")).trim();
      this.prfCode = (param.equals("") ? null : param);
    } else {
      if (presentFields.contains("PrfCode")) {
      this.prfCode = null;
      } 
    } 

    // Multivalued Fields
    if (attributeNames.contains("PrfQualification")) {
      String[] params = Utils.translateParameterValues(context, request.getParameterValues("PrfQualification"));
      Vector newValues = new Vector();
      for(int i=0;
          (i < params.length);
          i++) {

        // Each submitted value is trimmed before any splitting, so " A|B " becomes "A|B".
        newValues.addElement(params[i].trim());
      }

      // a single value may hold several separated values
      if (newValues.size() == 1)
      {
        // Only a lone submitted value is split on the separator. For example "A|B" gives [A, B],
        // while two separate values "A|B" and "C" are kept exactly as sent.
        newValues = Utils.explodeList((String )newValues .elementAt (0), multivalSeparator);
      }
      Vector values = new Vector();
      for(int i=0;
          (i < newValues.size());
          i++) {
        param = ((String)newValues.elementAt(i));

        // Null and empty entries are dropped, so they never reach the stored vector.
        if ((param != null) && !"".equals(param)) {
          values.addElement(param);
        }

      }

      // If nothing usable was submitted, null is stored rather than an empty Vector. This keeps
      // prfQualification either null or non-empty.
      if (values.size() == 0) {
        this.prfQualification = null;
      } else {
        this.prfQualification = values;
      }

    } else {
      // Shown on the form with no selection posted, so the multival field is cleared.
      if (presentFields.contains("PrfQualification")) {
      this.prfQualification = null;
      } 
    } 

  }

  /**
   * Saves standard data fields values to a connection
   * @param names vector which will be provided with names of fields to insert
   * @param values vector which will be provided with values of fields to insert
   * @throws FrontlineException in case of pb with way of saving a value
   */
  @Override
  protected void saveStandards(Vector names, Vector values)
      throws FrontlineException {
    this.getContext().getDataDictionary();

    // names and values are parallel vectors. Each column name appended here is followed by exactly
    // one entry in values, so index i of names matches index i of values. A new column must be
    // added to both, in the same order. Values are SQL literal text: the bare word null for SQL
    // NULL, otherwise the output of Utils.formatToSQL. Only PrfTitle, PrfDesc, PrfActID, PrfColor,
    // PrfLngID, PrfCode, PrfMbm and PrfMbs are appended by this method. PrfID, the creator and
    // modifier IDs, the two dates and PrfQualification are not.
    names.addElement("PrfTitle");

    if (this.prfTitle== null) {
      // The bare word null, not a quoted string, so the column becomes SQL NULL.
      values.addElement("null");
    } else {
      // Non-null text goes through Utils.formatToSQL with the bean's context before it is added as
      // a literal.
      values.addElement(Utils.formatToSQL(this.context, this.prfTitle));
    }

    names.addElement("PrfDesc");

    if (this.prfDesc== null) {
      values.addElement("null");
    } else {
      values.addElement(Utils.formatToSQL(this.context, this.prfDesc));
    }

    names.addElement("PrfActID");

    if (this.prfActID== null) {
      values.addElement("null");
    } else {
      values.addElement(Utils.formatToSQL(this.context, this.prfActID));
    }

    names.addElement("PrfColor");

    if (this.prfColor== null) {
      values.addElement("null");
    } else {
      values.addElement(Utils.formatToSQL(this.context, this.prfColor));
    }

    names.addElement("PrfLngID");

    if (this.prfLngID== null) {
      values.addElement("null");
    } else {
      values.addElement(Utils.formatToSQL(this.context, this.prfLngID));
    }

    names.addElement("PrfCode");

    if (this.prfCode== null) {
      values.addElement("null");
    } else {
      values.addElement(Utils.formatToSQL(this.context, this.prfCode));
    }

    names.addElement("PrfMbm");

    // The MIN_VALUE marker is written as the literal null so the column is cleared. Any other
    // value, including 0 and negatives, is written as its decimal text, e.g. 42 becomes "42" and
    // -5 becomes "-5".
    if (this.prfMbm== Integer.MIN_VALUE) {
      values.addElement("null");
    } else {
      values.addElement(String.valueOf(this.prfMbm));
    }

    names.addElement("PrfMbs");

    if (this.prfMbs== Integer.MIN_VALUE) {
      values.addElement("null");
    } else {
      values.addElement(String.valueOf(this.prfMbs));
    }

  }

  /**
   * PrfID setter
   * @param newPrfID the new value for PrfID
   */
  public void setPrfID(String newPrfID) {
    // A null or whitespace-only value stores null. Anything else is stored trimmed, e.g. "  X1 "
    // is kept as "X1".
    if ((newPrfID == null) || "".equals(newPrfID.trim())) {
      this.prfID = null;
    } else {
      this.prfID = newPrfID.trim();
    }
  }

  /**
   * PrfID getter
   * @return the PrfID of this object
   * @throws com.miriro.frontline.FieldNotInitializedException if the PrfID is not set
   *                                                  (is NULL)
   */
  public String getPrfID() throws FieldNotInitializedException {
    // An empty string counts as unset, just like null. The field is reset to null before throwing,
    // so calling this getter can change the bean's state. An empty string can only come from a
    // blank column trimmed on load.
    if ((this.prfID == null) || ("".equals(this.prfID))) {
      this.prfID = null;
      throw new FieldNotInitializedException("PrfID");
    }

    return this.prfID;
  }

  /**
   * PrfID setter (quick alias)
   * @param newPrfID the new value for PrfID
   */
  @Override
  public void setID(String newPrfID) {
    // This alias writes the same prfID field as setPrfID and applies the same trimming rule.
    if ((newPrfID == null) || "".equals(newPrfID.trim())) {
      this.prfID = null;
    } else {
      this.prfID = newPrfID.trim();
    }
  }

  /**
   * PrfID getter (quick alias)
   * @return the PrfID of this object
   * @throws com.miriro.frontline.FieldNotInitializedException if the PrfID is not set
   *                                                  (is NULL)
   */
  @Override
  public String getID() throws FieldNotInitializedException {
    // Same rule as getPrfID: empty counts as unset, and the field is reset to null before
    // throwing.
    if ((this.prfID == null) || ("".equals(this.prfID))) {
      this.prfID = null;
      throw new FieldNotInitializedException("PrfID");
    }

    return this.prfID;
  }

  /**
   * PrfTitle setter
   * @param newPrfTitle the new value for PrfTitle
   */
  public void setPrfTitle(String newPrfTitle) {
    if ((newPrfTitle == null) || "".equals(newPrfTitle.trim())) {
      this.prfTitle = null;
    } else {
      this.prfTitle = newPrfTitle.trim();
    }
  }

  /**
   * PrfTitle getter
   * @return the PrfTitle of this object
   * @throws com.miriro.frontline.FieldNotInitializedException if the PrfTitle is not set
   *                                                  (is NULL)
   */
  public String getPrfTitle() throws FieldNotInitializedException {
    // Same rule as the other string getters: "" is reset to null and reported as unset.
    if ((this.prfTitle == null) || ("".equals(this.prfTitle))) {
      this.prfTitle = null;
      throw new FieldNotInitializedException("PrfTitle");
    }

    return this.prfTitle;
  }

  /**
   * PrfDesc setter
   * @param newPrfDesc the new value for PrfDesc
   */
  public void setPrfDesc(String newPrfDesc) {
    if ((newPrfDesc == null) || "".equals(newPrfDesc.trim())) {
      this.prfDesc = null;
    } else {
      this.prfDesc = newPrfDesc.trim();
    }
  }

  /**
   * PrfDesc getter
   * @return the PrfDesc of this object
   * @throws com.miriro.frontline.FieldNotInitializedException if the PrfDesc is not set
   *                                                  (is NULL)
   */
  public String getPrfDesc() throws FieldNotInitializedException {
    if ((this.prfDesc == null) || ("".equals(this.prfDesc))) {
      this.prfDesc = null;
      throw new FieldNotInitializedException("PrfDesc");
    }

    return this.prfDesc;
  }

  /**
   * PrfActID setter
   * @param newPrfActID the new value for PrfActID
   */
  public void setPrfActID(String newPrfActID) {
    if ((newPrfActID == null) || "".equals(newPrfActID.trim())) {
      this.prfActID = null;
    } else {
      this.prfActID = newPrfActID.trim();
    }
  }

  /**
   * PrfActID getter
   * @return the PrfActID of this object
   * @throws com.miriro.frontline.FieldNotInitializedException if the PrfActID is not set
   *                                                  (is NULL)
   */
  public String getPrfActID() throws FieldNotInitializedException {
    if ((this.prfActID == null) || ("".equals(this.prfActID))) {
      this.prfActID = null;
      throw new FieldNotInitializedException("PrfActID");
    }

    return this.prfActID;
  }

  /**
   * PrfColor setter
   * @param newPrfColor the new value for PrfColor
   */
  public void setPrfColor(String newPrfColor) {
    if ((newPrfColor == null) || "".equals(newPrfColor.trim())) {
      this.prfColor = null;
    } else {
      this.prfColor = newPrfColor.trim();
    }
  }

  public void setPrfLngID(String newPrfLngID) {
    // Same trimming rule as the other string setters. This method is not referenced from
    // populateStandardsFromRS, which assigns prfLngID directly.
    if ((newPrfLngID == null) || "".equals(newPrfLngID.trim())) {
      this.prfLngID = null;
    } else {
      this.prfLngID = newPrfLngID.trim();
    }
  }


  /**
   * PrfColor getter
   * @return the PrfColor of this object
   * @throws com.miriro.frontline.FieldNotInitializedException if the PrfColor is not set
   *                                                  (is NULL)
   */
  public String getPrfColor() throws FieldNotInitializedException {
    if ((this.prfColor == null) || ("".equals(this.prfColor))) {
      this.prfColor = null;
      throw new FieldNotInitializedException("PrfColor");
    }

    return this.prfColor;
  }

  public String getPrfLngID() throws FieldNotInitializedException {
    if ((this.prfLngID == null) || ("".equals(this.prfLngID))) {
      this.prfLngID = null;
      throw new FieldNotInitializedException("PrfLngID");
    }

    return this.prfLngID;
  }


  /**
   * PrfCode setter
   * @param newPrfCode the new value for PrfCode
   */
  public void setPrfCode(String newPrfCode) {
    if ((newPrfCode == null) || "".equals(newPrfCode.trim())) {
      this.prfCode = null;
    } else {
      this.prfCode = newPrfCode.trim();
    }
  }

  /**
   * PrfCode getter
   * @return the PrfCode of this object
   * @throws com.miriro.frontline.FieldNotInitializedException if the PrfCode is not set
   *                                                  (is NULL)
   */
  public String getPrfCode() throws FieldNotInitializedException {
    if ((this.prfCode == null) || ("".equals(this.prfCode))) {
      this.prfCode = null;
      throw new FieldNotInitializedException("PrfCode");
    }

    return this.prfCode;
  }

  /**
   * PrfCreID setter
   * @param newPrfCreID the new value for PrfCreID
   */
  public void setPrfCreID(String newPrfCreID) {
    if ((newPrfCreID == null) || "".equals(newPrfCreID.trim())) {
      this.prfCreID = null;
    } else {
      this.prfCreID = newPrfCreID.trim();
    }
  }

  /**
   * PrfCreID getter
   * @return the PrfCreID of this object
   * @throws com.miriro.frontline.FieldNotInitializedException if the PrfCreID is not set
   *                                                  (is NULL)
   */
  public String getPrfCreID() throws FieldNotInitializedException {
    if ((this.prfCreID == null) || ("".equals(this.prfCreID))) {
      this.prfCreID = null;
      throw new FieldNotInitializedException("PrfCreID");
    }

    return this.prfCreID;
  }

  /**
   * PrfCreID setter (quick alias)
   * @param newPrfCreID the new value for PrfCreID
   */
  @Override
  protected void setCreID(String newPrfCreID) {
    // This alias writes the same prfCreID field as setPrfCreID.
    if ((newPrfCreID == null) || "".equals(newPrfCreID.trim())) {
      this.prfCreID = null;
    } else {
      this.prfCreID = newPrfCreID.trim();
    }
  }

  /**
   * PrfCreID getter (quick alias)
   * @return the PrfCreID of this object
   * @throws com.miriro.frontline.FieldNotInitializedException if the PrfCreID is not set
   *                                                  (is NULL)
   */
  @Override
  public String getCreID() throws FieldNotInitializedException {
    if ((this.prfCreID == null) || ("".equals(this.prfCreID))) {
      this.prfCreID = null;
      throw new FieldNotInitializedException("PrfCreID");
    }

    return this.prfCreID;
  }

  /**
   * PrfModID setter
   * @param newPrfModID the new value for PrfModID
   */
  public void setPrfModID(String newPrfModID) {
    if ((newPrfModID == null) || "".equals(newPrfModID.trim())) {
      this.prfModID = null;
    } else {
      this.prfModID = newPrfModID.trim();
    }
  }

  /**
   * PrfModID getter
   * @return the PrfModID of this object
   * @throws com.miriro.frontline.FieldNotInitializedException if the PrfModID is not set
   *                                                  (is NULL)
   */
  public String getPrfModID() throws FieldNotInitializedException {
    if ((this.prfModID == null) || ("".equals(this.prfModID))) {
      this.prfModID = null;
      throw new FieldNotInitializedException("PrfModID");
    }

    return this.prfModID;
  }

  /**
   * PrfModID setter (quick alias)
   * @param newPrfModID the new value for PrfModID
   */
  @Override
  protected void setModID(String newPrfModID) {
    // This alias writes the same prfModID field as setPrfModID.
    if ((newPrfModID == null) || "".equals(newPrfModID.trim())) {
      this.prfModID = null;
    } else {
      this.prfModID = newPrfModID.trim();
    }
  }

  /**
   * PrfModID getter (quick alias)
   * @return the PrfModID of this object
   * @throws com.miriro.frontline.FieldNotInitializedException if the PrfModID is not set
   *                                                  (is NULL)
   */
  @Override
  public String getModID() throws FieldNotInitializedException {
    if ((this.prfModID == null) || ("".equals(this.prfModID))) {
      this.prfModID = null;
      throw new FieldNotInitializedException("PrfModID");
    }

    return this.prfModID;
  }

  /**
   * PrfCrDt setter
   * @param newPrfCrDt the new value for PrfCrDt
   */
  public void setPrfCrDt(Date newPrfCrDt) {
    // Stored as given. Null is allowed and makes getPrfCrDt throw.
    this.prfCrDt = newPrfCrDt;
  }

  /**
   * PrfCrDt getter
   * @return the PrfCrDt of this object
   * @throws com.miriro.frontline.FieldNotInitializedException if the PrfCrDt is not set
   *                                                  (is NULL)
   */
  public Date getPrfCrDt() throws FieldNotInitializedException {
    // This returns the stored Date object itself. Because Date is mutable, changing the returned
    // value changes the bean.
    if (this.prfCrDt != null) {
      return this.prfCrDt;
    } else {
      throw new FieldNotInitializedException("PrfCrDt");
    }
  }

  /**
   * PrfCrDt setter (quick alias)
   * @param newPrfCrDt the new value for PrfCrDt
   */
  @Override
  protected void setCrDt(Date newPrfCrDt) {
    this.prfCrDt = newPrfCrDt;
  }

  /**
   * PrfCrDt getter (quick alias)
   * @return the PrfCrDt of this object
   * @throws com.miriro.frontline.FieldNotInitializedException if the PrfCrDt is not set
   *                                                  (is NULL)
   */
  @Override
  public Date getCrDt() throws FieldNotInitializedException {
    if (this.prfCrDt != null) {
      return this.prfCrDt;
    } else {
      throw new FieldNotInitializedException("PrfCrDt");
    }
  }

  /**
   * PrfUpd setter
   * @param newPrfUpd the new value for PrfUpd
   */
  public void setPrfUpd(Date newPrfUpd) {
    // Stored as given. Null is allowed and makes getPrfUpd throw.
    this.prfUpd = newPrfUpd;
  }

  /**
   * PrfUpd getter
   * @return the PrfUpd of this object
   * @throws com.miriro.frontline.FieldNotInitializedException if the PrfUpd is not set
   *                                                  (is NULL)
   */
  public Date getPrfUpd() throws FieldNotInitializedException {
    // This returns the stored Date object itself, so changes made through it reach the bean.
    if (this.prfUpd != null) {
      return this.prfUpd;
    } else {
      throw new FieldNotInitializedException("PrfUpd");
    }
  }

  /**
   * PrfUpd setter (quick alias)
   * @param newPrfUpd the new value for PrfUpd
   */
  @Override
  protected void setUpd(Date newPrfUpd) {
    this.prfUpd = newPrfUpd;
  }

  /**
   * PrfUpd getter (quick alias)
   * @return the PrfUpd of this object
   * @throws com.miriro.frontline.FieldNotInitializedException if the PrfUpd is not set
   *                                                  (is NULL)
   */
  @Override
  public Date getUpd() throws FieldNotInitializedException {
    if (this.prfUpd != null) {
      return this.prfUpd;
    } else {
      throw new FieldNotInitializedException("PrfUpd");
    }
  }

  /**
   * PrfMbm setter
   * @param newPrfMbm the new value for PrfMbm
   */
  public void setPrfMbm(int newPrfMbm) {
    // The value is not checked. Passing Integer.MIN_VALUE marks the field as unset, so the getters
    // throw and saveStandards writes null.
    this.prfMbm = newPrfMbm;
  }

  /**
   * PrfMbm getter
   * @return the PrfMbm of this object
   * @throws com.miriro.frontline.FieldNotInitializedException if the PrfMbm is not set
   *                                                  (is NULL)
   */
  public int getPrfMbm() throws FieldNotInitializedException {
    // MIN_VALUE is the unset marker, so the getter throws instead of returning it.
    if (this.prfMbm != Integer.MIN_VALUE) {
      return this.prfMbm;
    } else {
      throw new FieldNotInitializedException("PrfMbm");
    }
  }

  /**
   * PrfMbm setter (quick alias)
   * @param newPrfMbm the new value for PrfMbm
   */
  protected void setMbm(int newPrfMbm) {
    // Same as setPrfMbm: MIN_VALUE means unset.
    this.prfMbm = newPrfMbm;
  }

  /**
   * PrfMbm getter (quick alias)
   * @return the PrfMbm of this object
   * @throws com.miriro.frontline.FieldNotInitializedException if the PrfMbm is not set
   *                                                  (is NULL)
   */
  public int getMbm() throws FieldNotInitializedException {
    if (this.prfMbm != Integer.MIN_VALUE) {
      return this.prfMbm;
    } else {
      throw new FieldNotInitializedException("PrfMbm");
    }
  }

  /**
   * PrfMbs setter
   * @param newPrfMbs the new value for PrfMbs
   */
  public void setPrfMbs(int newPrfMbs) {
    // The value is not checked. Integer.MIN_VALUE marks the field as unset.
    this.prfMbs = newPrfMbs;
  }

  /**
   * PrfMbs getter
   * @return the PrfMbs of this object
   * @throws com.miriro.frontline.FieldNotInitializedException if the PrfMbs is not set
   *                                                  (is NULL)
   */
  public int getPrfMbs() throws FieldNotInitializedException {
    // MIN_VALUE is the unset marker, so the getter throws instead of returning it.
    if (this.prfMbs != Integer.MIN_VALUE) {
      return this.prfMbs;
    } else {
      throw new FieldNotInitializedException("PrfMbs");
    }
  }

  /**
   * PrfMbs setter (quick alias)
   * @param newPrfMbs the new value for PrfMbs
   */
  protected void setMbs(int newPrfMbs) {
    // Same as setPrfMbs: MIN_VALUE means unset.
    this.prfMbs = newPrfMbs;
  }

  /**
   * PrfMbs getter (quick alias)
   * @return the PrfMbs of this object
   * @throws com.miriro.frontline.FieldNotInitializedException if the PrfMbs is not set
   *                                                  (is NULL)
   */
  public int getMbs() throws FieldNotInitializedException {
    if (this.prfMbs != Integer.MIN_VALUE) {
      return this.prfMbs;
    } else {
      throw new FieldNotInitializedException("PrfMbs");
    }
  }

  /**
   * PrfQualification setter
   * @param newPrfQualification the new value for PrfQualification
   */
  public void setPrfQualification(Vector newPrfQualification) {
    // Passing null clears the field.
    if (newPrfQualification == null) {
      this.prfQualification = null;
    } else {
      // The kept entries go into a new Vector. Later adds or removes on the caller's vector do not
      // change the bean.
      Vector values = new Vector();
      String strValue = null;

      for(int i=0;
          (i < newPrfQualification.size());
          i++) {
        // Each element is cast to String, so a non-String element throws ClassCastException. Null
        // and "" entries are skipped. The remaining entries are kept untrimmed, unlike in
        // populateStandardsFromRequest, which trims them.
        strValue = (String)newPrfQualification.elementAt(i);

        if ((strValue != null) && !"".equals(strValue)) {
          values.addElement(newPrfQualification.elementAt(i));
        }

      }

      // Input with no usable entries, e.g. ["", null], leaves the field null rather than an empty
      // Vector.
      if (values.size() > 0) {
        this.prfQualification = values;
      } else {
        this.prfQualification = null;
      }

    }

  }

  /**
   * PrfQualification getter
   * @return the PrfQualification of this object
   * @throws com.miriro.frontline.FieldNotInitializedException if the PrfQualification is not set
   *                                                  (is NULL)
   */
  public Vector getPrfQualification() throws FieldNotInitializedException {
    // An empty Vector counts as unset. It is reset to null before the exception is thrown.
    if ((this.prfQualification == null) || (this.prfQualification.size() <= 0)) {
      this.prfQualification = null;
      throw new FieldNotInitializedException("PrfQualification");
    }

    // This returns the bean's own Vector, not a copy. Changes the caller makes to it alter the
    // bean's value.
    return this.prfQualification;
  }

}
