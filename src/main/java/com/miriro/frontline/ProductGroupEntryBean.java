/*
 * Maps rows of the ProductGroupEntry table, each linking a product (PgePrdID) into a group product
 * (PgeGrpPrdID) with a PgeNombre value, onto a bean built on BasicBean. Beans are filled from an
 * ID, a ResultSet row or HTTP request parameters, and saveStandards turns them back into column
 * name and SQL literal pairs. The static list and listSummary overloads fill in default arguments
 * and pass the table name to the inherited query routines. The lifecycle hooks share state through
 * external data: postLoad snapshots the ID, PgeNombre and group, and preSave rejects missing, self
 * or circular links. postSave and postDelete then recompute and save the group product's price
 * when that group uses the computed price type.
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
 * Each constructor sets SQL_TABLE_NAME itself, so every path that builds a bean points the
 * inherited query and save code at the ProductGroupEntry table.
 */
public class ProductGroupEntryBean extends BasicBean
  implements FrontlineLoadable {

  /**
   * Used only by the two ResultSet constructors to report a SQLException they do not rethrow.
   */
  private static final Log logger = LogFactory.getLog(ProductGroupEntryBean.class);

  /**
  * Construct a new instance of ProductGroupEntryBean
  */
 public ProductGroupEntryBean () throws FrontlineException {
    // Sets only the table name; no context or session is stored, and every field keeps its unset
    // marker until a setter or populate method fills it.
    super () ;
    SQL_TABLE_NAME = "ProductGroupEntry" ;
  }

  public ProductGroupEntryBean (FlContext pContext)
   throws FrontlineException {
    super () ;
    SQL_TABLE_NAME = "ProductGroupEntry" ;
    // Stores the caller's context without loading anything, giving an empty bean ready for setters
    // and a later save.
    context = pContext ;
  }

 /**
   * Construct a new instance of ProductGroupEntryBean
   * using the specified ID to fill its attributes
   */
 public ProductGroupEntryBean (String pPgeID, FlContext pContext)
  throws FrontlineException,AccessDeniedException {

    // There is no explicit super() here, but Java still runs the no-argument BasicBean constructor
    // and then the field initializers before this line, so the table name is never overwritten by
    // them.
    SQL_TABLE_NAME = "ProductGroupEntry" ;
    // Store the context object
    context    = pContext ;

    // The context is stored before populateFromID runs, so the load and its hooks see it.
    try {
      // Populate the bean with records from the database
      populateFromID (pPgeID) ;
    } catch (FrontlineException ex) {
      // Only FrontlineException is wrapped, adding the requested ID to the message;
      // AccessDeniedException from populateFromID reaches the caller unchanged.
      throw new FrontlineException(
      "[ProductGroupEntryBean.populateFromRS()] unable to initialize bean with id = "
      + pPgeID + " (" + ex.getMessage () + ")") ;
    }
  }

  public ProductGroupEntryBean (String pPgeID, HttpSession pSession)
   throws FrontlineException,AccessDeniedException {

    SQL_TABLE_NAME = "ProductGroupEntry" ;
    // Store the session object
    session    = pSession ;

    // The context is built from the session before populateFromID, so loading runs with a context
    // in place just as in the FlContext constructor.
    initializeContext (pSession) ;

    try {
      // Populate the bean with records from the database
      populateFromID (pPgeID) ;
    } catch (FrontlineException ex) {
      throw new FrontlineException(
      "[ProductGroupEntryBean.populateFromRS()] unable to initialize bean with id = "
      + pPgeID + " (" + ex.getMessage () + ")") ;
    }
  }

  /**
  * Construct a new instance of ProductGroupEntryBean
  * using current record pointed by pResultSet to fill
  * its attributes
  */
 public ProductGroupEntryBean (ResultSet pResultSet, FlContext pContext)
 throws FrontlineException,AccessDeniedException {

  SQL_TABLE_NAME = "ProductGroupEntry" ;

  // Store the context object
  context   = pContext ;

  // A SQLException is logged and not rethrown, so the caller still gets a bean, holding whatever
  // fields were assigned before the failure and unset markers for the rest.
  try {
    // Populate bean object with current record
    populateFromRS (pResultSet) ;
  } catch (SQLException ex) {
    // Message, SQLState and vendor error code are logged as three separate lines.
    logger.error("[ProductGroupEntryBean] SQLException : " + ex.getMessage ()) ;
    logger.error("[ProductGroupEntryBean] SQLState : " + ex.getSQLState ()) ;
    logger.error("[ProductGroupEntryBean] Vendor : " + ex.getErrorCode ()) ;
  }

}

 /**
  * Construct a new instance of ProductGroupEntryBean
  * using current record pointed by pResultSet to fill
  * its attributes
  */
 public ProductGroupEntryBean (ResultSet pResultSet, HttpSession pSession)
 throws FrontlineException,AccessDeniedException {

  SQL_TABLE_NAME = "ProductGroupEntry" ;

  // Store the session object
  session   = pSession ;

  // Same order as the ID-based session constructor: context from the session first, then the
  // current row is read.
  initializeContext (pSession) ;

  try {
    // Populate bean object with current record
    populateFromRS (pResultSet) ;
  } catch (SQLException ex) {
    logger.error("[ProductGroupEntryBean] SQLException : " + ex.getMessage ()) ;
    logger.error("[ProductGroupEntryBean] SQLState : " + ex.getSQLState ()) ;
    logger.error("[ProductGroupEntryBean] Vendor : " + ex.getErrorCode ()) ;
  }

}

 /**
  * Construct a new instance of ProductGroupEntryBean
  * using the current session object
  */
 public ProductGroupEntryBean (HttpSession pSession) throws FrontlineException {

  SQL_TABLE_NAME = "ProductGroupEntry" ;

  // Store the session object
  session = pSession ;

  // Builds the context from the session without loading a row, giving an empty bean bound to that
  // session.
  initializeContext (pSession) ;

}

    /**
     * String fields use null for unset; their getters also treat an empty string as unset.
     */
    private String pgeID = null;

    private String pgePrdID = null;

    private String pgeGrpPrdID = null;

    /**
     * Integer.MIN_VALUE marks an unset int and stands for SQL NULL both when reading a row and in
     * saveStandards, so that value itself can never be stored as a number.
     */
    private int pgeNombre = Integer.MIN_VALUE;

    private String pgeCreID = null;

    private String pgeModID = null;

    /**
     * Date fields are null until filled, typically from the PgeCrDt and PgeUpd timestamp columns.
     */
    private Date pgeCrDt = null;

    private Date pgeUpd = null;

    private int pgeMbm = Integer.MIN_VALUE;

    private int pgeMbs = Integer.MIN_VALUE;



  /****************************************************************************
  * This section contains a list of accessors for ProductGroupEntryBean class
  ****************************************************************************/

  public Date getCrDt()
      throws FieldNotInitializedException {
      // Several fields have both a short getter and a Pge-prefixed getter with identical checks;
      // this one returns the same value as getPgeCrDt.
      if (pgeCrDt != null) {
          return pgeCrDt;
      } else {
          throw new FieldNotInitializedException("PgeCrDt");
      }
  }

  public String getCreID()
      throws FieldNotInitializedException {
      // An empty string counts as unset: the field is reset to null before throwing, so later
      // reads and saveStandards see null rather than an empty value.
      if (pgeCreID != null &&
          !"".equals(pgeCreID)) {
          return pgeCreID;
      } else {
          pgeCreID = null;
          throw new FieldNotInitializedException("PgeCreID");
      }
  }

  public String getID()
      throws FieldNotInitializedException {
      if (pgeID != null &&
          !"".equals(pgeID)) {
          return pgeID;
      } else {
          pgeID = null;
          throw new FieldNotInitializedException("PgeID");
      }
  }

  public int getMbm()
      throws FieldNotInitializedException {
      // The int getters throw instead of returning the Integer.MIN_VALUE marker, so callers never
      // receive the unset value as data.
      if (pgeMbm != Integer.MIN_VALUE) {
          return pgeMbm;
      } else {
          throw new FieldNotInitializedException("PgeMbm");
      }
  }

  public int getMbs()
      throws FieldNotInitializedException {
      if (pgeMbs != Integer.MIN_VALUE) {
          return pgeMbs;
      } else {
          throw new FieldNotInitializedException("PgeMbs");
      }
  }

  public String getModID()
      throws FieldNotInitializedException {
      if (pgeModID != null &&
          !"".equals(pgeModID)) {
          return pgeModID;
      } else {
          pgeModID = null;
          throw new FieldNotInitializedException("PgeModID");
      }
  }

  public Date getPgeCrDt()
      throws FieldNotInitializedException {
      if (pgeCrDt != null) {
          return pgeCrDt;
      } else {
          throw new FieldNotInitializedException("PgeCrDt");
      }
  }

  public String getPgeCreID()
      throws FieldNotInitializedException {
      if (pgeCreID != null &&
          !"".equals(pgeCreID)) {
          return pgeCreID;
      } else {
          pgeCreID = null;
          throw new FieldNotInitializedException("PgeCreID");
      }
  }

  /**
   * preSave, postSave, preDelete and postLoad all call this and catch the exception, treating a
   * missing group as null or as a key left out of external data.
   */
  public String getPgeGrpPrdID()
      throws FieldNotInitializedException {
      if (pgeGrpPrdID != null &&
          !"".equals(pgeGrpPrdID)) {
          return pgeGrpPrdID;
      } else {
          pgeGrpPrdID = null;
          throw new FieldNotInitializedException("PgeGrpPrdID");
      }
  }

  public String getPgeID()
      throws FieldNotInitializedException {
      if (pgeID != null &&
          !"".equals(pgeID)) {
          return pgeID;
      } else {
          pgeID = null;
          throw new FieldNotInitializedException("PgeID");
      }
  }

  public int getPgeMbm()
      throws FieldNotInitializedException {
      if (pgeMbm != Integer.MIN_VALUE) {
          return pgeMbm;
      } else {
          throw new FieldNotInitializedException("PgeMbm");
      }
  }

  public int getPgeMbs()
      throws FieldNotInitializedException {
      if (pgeMbs != Integer.MIN_VALUE) {
          return pgeMbs;
      } else {
          throw new FieldNotInitializedException("PgeMbs");
      }
  }

  public String getPgeModID()
      throws FieldNotInitializedException {
      if (pgeModID != null &&
          !"".equals(pgeModID)) {
          return pgeModID;
      } else {
          pgeModID = null;
          throw new FieldNotInitializedException("PgeModID");
      }
  }

  /**
   * postLoad stores this value in external data so postSave can tell whether it changed since the
   * load.
   */
  public int getPgeNombre()
      throws FieldNotInitializedException {
      if (pgeNombre != Integer.MIN_VALUE) {
          return pgeNombre;
      } else {
          throw new FieldNotInitializedException("PgeNombre");
      }
  }

  public String getPgePrdID()
      throws FieldNotInitializedException {
      if (pgePrdID != null &&
          !"".equals(pgePrdID)) {
          return pgePrdID;
      } else {
          pgePrdID = null;
          throw new FieldNotInitializedException("PgePrdID");
      }
  }

  public Date getPgeUpd()
      throws FieldNotInitializedException {
      if (pgeUpd != null) {
          return pgeUpd;
      } else {
          throw new FieldNotInitializedException("PgeUpd");
      }
  }

  public Date getUpd()
      throws FieldNotInitializedException {
      if (pgeUpd != null) {
          return pgeUpd;
      } else {
          throw new FieldNotInitializedException("PgeUpd");
      }
  }



  /****************************************************************************
  * This section contains the static list methods, returning a collection
  * of ProductGroupEntryBean matching the specified query.
  ****************************************************************************/

  /**
  * List all records in table according to query
  * and returns a Vector of beans corresponding to
  * retrieved records
  */
 public static Vector list (FlContext pContext)
 throws SyntaxException, FrontlineException {
  // Every list overload funnels into the inherited seven-argument list with the table name
  // ProductGroupEntry; where an argument is not given, null query, null ordering, 0 and 0 for the
  // paging pair and false for orThen are passed.
  return list (pContext, "ProductGroupEntry",(String[][]) null,(String[]) null,0,0, false) ;
  }

  /**
  * List all records in table according to query
  * and returns a Vector of beans corresponding to
  * retrieved records
  */
 public static Vector list (FlContext pContext,String[][] pQuery)
 throws SyntaxException, FrontlineException {
  return list (pContext, "ProductGroupEntry", pQuery, (String[]) null, 0, 0, false) ;
  }

  /**
  * List all records in table according to query
  * and returns a Vector of beans corresponding to
  * retrieved records
  */
 public static Vector list (FlContext pContext,String[][] pQuery,
 String[] pOrderBy)
 throws SyntaxException, FrontlineException {
  return list (pContext, "ProductGroupEntry", pQuery, pOrderBy,0, 0, false) ;
  }

 /**
  * List pResultPerPage records in table according to query
  * and returns a Vector of beans corresponding to
  * retrieved records
  */
 public static Vector list (FlContext pContext,String[][] pQuery,
 String[] pOrderBy, int pFirstResult, int pResultPerPage)

 throws SyntaxException, FrontlineException {
  // Paging values pass through unchanged; only orThen is defaulted to false.
  return list (pContext, "ProductGroupEntry", pQuery, pOrderBy, pFirstResult,
  pResultPerPage, false) ;
  }

 public static Vector list (FlContext pContext,String[][] pQuery,
 String[] pOrderBy, int pFirstResult, int pResultPerPage, boolean orThen)
 throws SyntaxException, FrontlineException {
  return list (pContext, "ProductGroupEntry", pQuery, pOrderBy, pFirstResult,
   pResultPerPage, orThen);
  }

  /**
  * List all records in table according to query
  * and returns a Vector of beans corresponding to
  * retrieved records
  */
public static Vector list (FlContext pContext,String[][] pQuery,
 String[] pOrderBy, boolean orThen)
 throws SyntaxException, FrontlineException {
  return list (pContext, "ProductGroupEntry", pQuery, pOrderBy, 0,
    0, orThen);
  }

 /**
  * List pResultPerPage records in table according to query
  * and returns a Vector of beans corresponding to
  * retrieved records
  */
 public static Vector list (FlContext pContext,String[][] pQuery,
  int pFirstResult, int pResultPerPage)
 throws SyntaxException, FrontlineException {
  return list (pContext, "ProductGroupEntry", pQuery, (String[]) null,
               pFirstResult, pResultPerPage, false) ;
  }

   public static Vector list (FlContext pContext,String[][] pQuery,
    int pFirstResult, int pResultPerPage, boolean orThen)
  throws SyntaxException, FrontlineException {
   return list (pContext, "ProductGroupEntry", pQuery, (String[]) null,
                pFirstResult, pResultPerPage, orThen) ;
   }

   public static Vector list (FlContext pContext,String[][] pQuery,
    boolean orThen)
  throws SyntaxException, FrontlineException {
   return list (pContext, "ProductGroupEntry", pQuery, (String[]) null,
                0, 0, orThen) ;
   }

  /**
  * List all records in table according to query
  * and returns a Vector of beans corresponding to
  * retrieved records
  */
 public static Vector list (FlContext pContext,String[] pOrderBy)
 throws SyntaxException, FrontlineException {
  return list (pContext, "ProductGroupEntry", (String[][]) null, pOrderBy,0,0, false)
  ;
  }

  /**
  * List pResultPerPage records in table according to query
  * and returns a Vector of beans corresponding to
  * retrieved records
  */
 public static Vector list (FlContext pContext, String[] pOrderBy,
  int pFirstResult, int pResultPerPage)
 throws SyntaxException, FrontlineException {
  return list (pContext, "ProductGroupEntry", (String[][]) null, pOrderBy,
               pFirstResult, pResultPerPage, false) ;
  }

  /**
  * List pResultPerPage records in table according to query
  * and returns a Vector of beans corresponding to
  * retrieved records
  */
  public static Vector list (FlContext pContext,
   int pFirstResult, int pResultPerPage)
  throws SyntaxException, FrontlineException {
   return list (pContext, "ProductGroupEntry", (String[][]) null, (String[]) null,
                pFirstResult, pResultPerPage, false) ;
   }

    /**
     * List all records in table according to query
     * and returns a Vector of beans corresponding to
     * retrieved records
     */
    public static Vector list (HttpSession pContext)
    throws SyntaxException, FrontlineException {
     // The HttpSession overloads mirror the FlContext ones argument for argument, handing the
     // session instead of a context to the inherited list.
     return list (pContext, "ProductGroupEntry",(String[][]) null,(String[]) null,0,0, false);
     }

     /**
     * List all records in table according to query
     * and returns a Vector of beans corresponding to
     * retrieved records
     */
    public static Vector list (HttpSession pContext,String[][] pQuery)
    throws SyntaxException, FrontlineException {
     return list (pContext, "ProductGroupEntry", pQuery, (String[]) null, 0, 0, false) ;
     }

     /**
     * List all records in table according to query
     * and returns a Vector of beans corresponding to
     * retrieved records
     */
    public static Vector list (HttpSession pContext,String[][] pQuery,
    String[] pOrderBy)
    throws SyntaxException, FrontlineException {
     return list (pContext, "ProductGroupEntry", pQuery, pOrderBy, 0, 0, false) ;
     }

    /**
    * List pResultPerPage records in table according to query
    * and returns a Vector of beans corresponding to
    * retrieved records
    */
    public static Vector list (HttpSession pContext,String[][] pQuery,
    String[] pOrderBy, int pFirstResult, int pResultPerPage)

    throws SyntaxException, FrontlineException {
     return list (pContext, "ProductGroupEntry", pQuery, pOrderBy, pFirstResult,
     pResultPerPage, false) ;
     }

    public static Vector list (HttpSession pContext,String[][] pQuery,
    String[] pOrderBy, int pFirstResult, int pResultPerPage, boolean orThen)
    throws SyntaxException, FrontlineException {
     return list (pContext, "ProductGroupEntry", pQuery, pOrderBy, pFirstResult,
      pResultPerPage, orThen);
     }

     /**
     * List all records in table according to query
     * and returns a Vector of beans corresponding to
     * retrieved records
     */
   public static Vector list (HttpSession pContext,String[][] pQuery,
    String[] pOrderBy, boolean orThen)
    throws SyntaxException, FrontlineException {
     return list (pContext, "ProductGroupEntry", pQuery, pOrderBy, 0,
       0, orThen);
     }

    /**
    * List pResultPerPage records in table according to query
    * and returns a Vector of beans corresponding to
    * retrieved records
    */
    public static Vector list (HttpSession pContext,String[][] pQuery,
     int pFirstResult, int pResultPerPage)
    throws SyntaxException, FrontlineException {
     return list (pContext, "ProductGroupEntry", pQuery, (String[]) null,
                  pFirstResult, pResultPerPage, false) ;
     }

      public static Vector list (HttpSession pContext,String[][] pQuery,
       int pFirstResult, int pResultPerPage, boolean orThen)
     throws SyntaxException, FrontlineException {
      return list (pContext, "ProductGroupEntry", pQuery, (String[]) null,
                   pFirstResult, pResultPerPage, orThen) ;
      }

      public static Vector list (HttpSession pContext,String[][] pQuery,
       boolean orThen)
     throws SyntaxException, FrontlineException {
      return list (pContext, "ProductGroupEntry", pQuery, (String[]) null,
                   0, 0, orThen) ;
      }

     /**
     * List all records in table according to query
     * and returns a Vector of beans corresponding to
     * retrieved records
     */
    public static Vector list (HttpSession pContext,String[] pOrderBy)
    throws SyntaxException, FrontlineException {
     return list (pContext, "ProductGroupEntry", (String[][]) null, pOrderBy,0,0, false)
     ;
     }

     /**
     * List pResultPerPage records in table according to query
     * and returns a Vector of beans corresponding to
     * retrieved records
     */
    public static Vector list (HttpSession pContext, String[] pOrderBy,
     int pFirstResult, int pResultPerPage)
    throws SyntaxException, FrontlineException {
     return list (pContext, "ProductGroupEntry", (String[][]) null, pOrderBy,
                  pFirstResult, pResultPerPage, false) ;
     }

     /**
     * List pResultPerPage records in table according to query
     * and returns a Vector of beans corresponding to
     * retrieved records
     */
     public static Vector list (HttpSession pContext,
      int pFirstResult, int pResultPerPage)
     throws SyntaxException, FrontlineException {
      return list (pContext, "ProductGroupEntry", (String[][]) null, (String[]) null,
                   pFirstResult, pResultPerPage, false) ;
      }

  public static Vector listSummary(FlContext pContext, String[] pFields) throws FrontlineException, SyntaxException {
    // pFields selects the columns returned; like list, each listSummary overload fills missing
    // arguments with null, 0, 0 and false and calls BasicBean.listSummary explicitly with this
    // table name.
    return BasicBean.listSummary(pContext,"ProductGroupEntry",pFields,(String[][]) null,(String[]) null,0,0,false);
  }

  public static Vector listSummary(FlContext pContext, String[] pFields, String[][] pQuery) throws FrontlineException, SyntaxException {
    return BasicBean.listSummary(pContext,"ProductGroupEntry",pFields,pQuery,(String[]) null,0,0,false);
  }

  public static Vector listSummary(FlContext pContext, String[] pFields, String[][] pQuery, String[] pOrderBy) throws FrontlineException, SyntaxException {
    return BasicBean.listSummary(pContext,"ProductGroupEntry",pFields,pQuery,pOrderBy,0,0,false);
  }

  public static Vector listSummary(FlContext pContext, String[] pFields, String[][] pQuery, String[] pOrderBy,int pFirstResult,
    int pResultPerPage) throws FrontlineException, SyntaxException {
		return BasicBean.listSummary(pContext,"ProductGroupEntry",pFields,pQuery,pOrderBy,pFirstResult,pResultPerPage,false);
  }

  public static Vector listSummary(FlContext pContext, String[] pFields, String[][] pQuery, String[] pOrderBy,int pFirstResult,
    int pResultPerPage, boolean orThen) throws FrontlineException, SyntaxException {
		return BasicBean.listSummary(pContext,"ProductGroupEntry",pFields,pQuery,pOrderBy,pFirstResult,pResultPerPage,orThen);
  }

  public static Vector listSummary(FlContext pContext, String[] pFields, String[][] pQuery, String[] pOrderBy, boolean orThen) throws FrontlineException, SyntaxException {
    return BasicBean.listSummary(pContext,"ProductGroupEntry",pFields,pQuery,pOrderBy,0,0,orThen);
  }

  public static Vector listSummary(FlContext pContext, String[] pFields, String[][] pQuery, int pFirstResult,
    int pResultPerPage) throws FrontlineException, SyntaxException {
    return BasicBean.listSummary(pContext,"ProductGroupEntry",pFields,pQuery,(String[]) null,pFirstResult,pResultPerPage,false);
  }

  public static Vector listSummary(FlContext pContext, String[] pFields, String[][] pQuery, int pFirstResult,
    int pResultPerPage, boolean orThen) throws FrontlineException, SyntaxException {
    return BasicBean.listSummary(pContext,"ProductGroupEntry",pFields,pQuery,(String[]) null,pFirstResult,pResultPerPage,orThen);
  }

  public static Vector listSummary(FlContext pContext, String[] pFields, String[][] pQuery, boolean orThen) throws FrontlineException, SyntaxException {
    return BasicBean.listSummary(pContext,"ProductGroupEntry",pFields,pQuery,(String[]) null,0,0,orThen);
  }

  public static Vector listSummary(FlContext pContext, String[] pFields, String[] pOrderBy) throws FrontlineException, SyntaxException {
    return BasicBean.listSummary(pContext,"ProductGroupEntry",pFields,(String[][]) null,pOrderBy,0,0,false);
  }

  public static Vector listSummary(FlContext pContext, String[] pFields, String[] pOrderBy,int pFirstResult,
    int pResultPerPage) throws FrontlineException, SyntaxException {
		return BasicBean.listSummary(pContext,"ProductGroupEntry",pFields,(String[][]) null,pOrderBy,pFirstResult,pResultPerPage,false);
  }

  public static Vector listSummary(FlContext pContext, String[] pFields, int pFirstResult,
    int pResultPerPage) throws FrontlineException, SyntaxException {
		return BasicBean.listSummary(pContext,"ProductGroupEntry",pFields,(String[][]) null,(String[]) null,pFirstResult,pResultPerPage,false);
  }

  /**
   * Session-based twins of the FlContext listSummary overloads, with the same defaults.
   */
  public static Vector listSummary(HttpSession pContext, String[] pFields) throws FrontlineException, SyntaxException {
    return BasicBean.listSummary(pContext,"ProductGroupEntry",pFields,(String[][]) null,(String[]) null,0,0,false);
  }

  public static Vector listSummary(HttpSession pContext, String[] pFields, String[][] pQuery) throws FrontlineException, SyntaxException {
    return BasicBean.listSummary(pContext,"ProductGroupEntry",pFields,pQuery,(String[]) null,0,0,false);
  }

  public static Vector listSummary(HttpSession pContext, String[] pFields, String[][] pQuery, String[] pOrderBy) throws FrontlineException, SyntaxException {
    return BasicBean.listSummary(pContext,"ProductGroupEntry",pFields,pQuery,pOrderBy,0,0,false);
  }

  public static Vector listSummary(HttpSession pContext, String[] pFields, String[][] pQuery, String[] pOrderBy,int pFirstResult,
    int pResultPerPage) throws FrontlineException, SyntaxException {
		return BasicBean.listSummary(pContext,"ProductGroupEntry",pFields,pQuery,pOrderBy,pFirstResult,pResultPerPage,false);
  }

  public static Vector listSummary(HttpSession pContext, String[] pFields, String[][] pQuery, String[] pOrderBy,int pFirstResult,
    int pResultPerPage, boolean orThen) throws FrontlineException, SyntaxException {
		return BasicBean.listSummary(pContext,"ProductGroupEntry",pFields,pQuery,pOrderBy,pFirstResult,pResultPerPage,orThen);
  }

  public static Vector listSummary(HttpSession pContext, String[] pFields, String[][] pQuery, String[] pOrderBy, boolean orThen) throws FrontlineException, SyntaxException {
    return BasicBean.listSummary(pContext,"ProductGroupEntry",pFields,pQuery,pOrderBy,0,0,orThen);
  }

  public static Vector listSummary(HttpSession pContext, String[] pFields, String[][] pQuery, int pFirstResult,
    int pResultPerPage) throws FrontlineException, SyntaxException {
    return BasicBean.listSummary(pContext,"ProductGroupEntry",pFields,pQuery,(String[]) null,pFirstResult,pResultPerPage,false);
  }

  public static Vector listSummary(HttpSession pContext, String[] pFields, String[][] pQuery, int pFirstResult,
    int pResultPerPage, boolean orThen) throws FrontlineException, SyntaxException {
    return BasicBean.listSummary(pContext,"ProductGroupEntry",pFields,pQuery,(String[]) null,pFirstResult,pResultPerPage,orThen);
  }

  public static Vector listSummary(HttpSession pContext, String[] pFields, String[][] pQuery, boolean orThen) throws FrontlineException, SyntaxException {
    return BasicBean.listSummary(pContext,"ProductGroupEntry",pFields,pQuery,(String[]) null,0,0,orThen);
  }

  public static Vector listSummary(HttpSession pContext, String[] pFields, String[] pOrderBy) throws FrontlineException, SyntaxException {
    return BasicBean.listSummary(pContext,"ProductGroupEntry",pFields,(String[][]) null,pOrderBy,0,0,false);
  }

  public static Vector listSummary(HttpSession pContext, String[] pFields, String[] pOrderBy,int pFirstResult,
    int pResultPerPage) throws FrontlineException, SyntaxException {
		return BasicBean.listSummary(pContext,"ProductGroupEntry",pFields,(String[][]) null,pOrderBy,pFirstResult,pResultPerPage,false);
  }

  public static Vector listSummary(HttpSession pContext, String[] pFields, int pFirstResult,
    int pResultPerPage) throws FrontlineException, SyntaxException {
		return BasicBean.listSummary(pContext,"ProductGroupEntry",pFields,(String[][]) null,(String[]) null,pFirstResult,pResultPerPage,false);
  }

  /***************************************************************************
  * This section contains methods taking care of filling/emptying
  * beans from/to request attributes and Database rows,
  * and the load/delete/save hooks.
  ****************************************************************************/

  /*
  * Populate instance variables with attributes of
  * the Http request specified as argument
  */
  public void populateStandardsFromRequest (HttpServletRequest pRequest)
  throws FrontlineException {
  // Parameter names are copied into a Vector so that each field can be tested with contains.
  Enumeration names = pRequest.getParameterNames () ;
  // The separator splitting $$presentFields defaults to "|" when the request does not send one.
  String multivalSeparator = Utils.translateParam(context, pRequest.getParameter ("$$multivalSeparator")) ;
  if (multivalSeparator == null) {
    multivalSeparator = "|" ;
  }

  // presentFields lists the fields the form declared, so a field missing from the request can
  // still be cleared instead of being left as it was.
  Vector presentFields = Utils.explodeList(Utils.translateParam(context, pRequest.getParameter ("$$presentFields")), multivalSeparator) ;
  Vector attributeNames = new Vector () ;
  while (names.hasMoreElements ()) {
    attributeNames.addElement (names.nextElement ()) ;
  }

  String param ;

  // PgePrdID field
  if (attributeNames.contains ("PgePrdID")) {
	  // A submitted value is trimmed and a blank one stored as null: " P12 " becomes "P12" and "
	  // " becomes null.
	  param = Utils.translateParam(context, pRequest.getParameter ("PgePrdID")) ;
	  param = param.trim () ;
	  pgePrdID = (param.equals ("") ? null : param) ;
  }
  else {
	  // If the parameter was not sent but the form listed PgePrdID as present, the field is
	  // cleared; a field neither sent nor listed keeps its current value.
	  if (presentFields.contains ("PgePrdID")) {
		  pgePrdID = null ;
	  }
  }

  // PgeGrpPrdID field
  if (attributeNames.contains ("PgeGrpPrdID")) {
	  // Same rules as PgePrdID: trim, blank to null, cleared when listed but not sent.
	  param = Utils.translateParam(context, pRequest.getParameter ("PgeGrpPrdID")) ;
	  param = param.trim () ;
	  pgeGrpPrdID = (param.equals ("") ? null : param) ;
  }
  else {
	  if (presentFields.contains ("PgeGrpPrdID")) {
		  pgeGrpPrdID = null ;
	  }
  }

  // PgeNombre field
  if (attributeNames.contains ("PgeNombre")) {
	  // Only PgePrdID, PgeGrpPrdID and PgeNombre are taken from the request; the ID, audit fields,
	  // dates, PgeMbm and PgeMbs are not touched here.
	  param = Utils.translateParam(context, pRequest.getParameter ("PgeNombre")) ;
	  param = param.trim () ;
	  try {
		// A blank value stores the unset marker; otherwise the text is parsed by
		// Utils.formatNumberFromWeb with the session and narrowed with intValue.
		pgeNombre = (param.equals ("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue()) ;
	} catch (ParseException pe) {
		// A parse failure becomes a FrontlineException, leaving the earlier fields of this request
		// already assigned.
		throw new FrontlineException("Cannot parse pgeNombre field value as a Number") ;
	}
  }
  else {
	  if (presentFields.contains ("PgeNombre")) {
		  pgeNombre = Integer.MIN_VALUE ;
	  }
  }

  }

  /*
  * Populate instance variables with values stored in pResultSet
  * object
  */
  public void populateStandardsFromRS (ResultSet pResultSet) throws SQLException,FrontlineException {
	// Reads every column by name, trimming strings while keeping a NULL column as null.
	pgeID = pResultSet.getString ("PgeID") ;
	pgeID = (pgeID == null ? null : pgeID.trim()) ;
	pgePrdID = pResultSet.getString ("PgePrdID") ;
	pgePrdID = (pgePrdID == null ? null : pgePrdID.trim()) ;
	pgeGrpPrdID = pResultSet.getString ("PgeGrpPrdID") ;
	pgeGrpPrdID = (pgeGrpPrdID == null ? null : pgeGrpPrdID.trim()) ;
	// wasNull reports on the column read last, so it must follow each getInt directly; getInt
	// returns 0 for NULL, and without the check a NULL would look like a real 0.
	pgeNombre = pResultSet.getInt ("PgeNombre") ;
	if (pResultSet.wasNull ()) pgeNombre = Integer.MIN_VALUE ;
	pgeCreID = pResultSet.getString ("PgeCreID") ;
	pgeCreID = (pgeCreID == null ? null : pgeCreID.trim()) ;
	pgeModID = pResultSet.getString ("PgeModID") ;
	pgeModID = (pgeModID == null ? null : pgeModID.trim()) ;
	// The timestamps are stored as the Date fields, null when the column is NULL.
	pgeCrDt = pResultSet.getTimestamp ("PgeCrDt") ;
	pgeUpd = pResultSet.getTimestamp ("PgeUpd") ;
	pgeMbm = pResultSet.getInt ("PgeMbm") ;
	if (pResultSet.wasNull ()) pgeMbm = Integer.MIN_VALUE ;
	pgeMbs = pResultSet.getInt ("PgeMbs") ;
	if (pResultSet.wasNull ()) pgeMbs = Integer.MIN_VALUE ;

  }

  protected void postDelete() throws FrontlineException {
      // GroupID is put in external data by preDelete, or by postSave when the entry left its old
      // group; without it no group is repriced.
      String groupID = (String) externalData.get("GroupID");

      DataDictionary dic = context.getDataDictionary();
      // Looks up the reference ID whose code is CAL in the PrdTprID list; only group products with
      // this price type get their price recomputed.
      String computedPrice = dic.getRefIdByCode("PrdTprID", "CAL");

      if (groupID != null) {
          ProductBean groupBean = null;
          try {
          // An access refusal becomes a FrontlineException; any FrontlineException from the load
          // is rethrown unchanged.
          groupBean = new ProductBean(groupID, context);
          }
          catch (AccessDeniedException ade) {
              throw new FrontlineException("[ProductGroupEntryBean.postSave()] Unable to load ProductBean. Access Denied");
          }
          catch (FrontlineException fe) {
              throw fe;
          }

          if (groupBean != null) {
              String priceType = null;
              try {
                  priceType = groupBean.getPrdTprID();
              } catch (FieldNotInitializedException fnie) {
                  // Let priceType be null
              }

              // The comparison ignores case; a group whose type is unset or different keeps its
              // stored price untouched.
              if (priceType != null && priceType.equalsIgnoreCase(computedPrice)) {
                  // Double.MIN_VALUE is the smallest positive double, not a negative one; when the
                  // group has no price it stays as the old value, so almost any computed price
                  // differs from it and triggers a save.
                  double oldPrice = Double.MIN_VALUE;
                  try {
                      oldPrice = groupBean.getPrdPrice();
                  } catch (FieldNotInitializedException fnie) {
                      // Let oldPrice be Double.MIN_VALUE
                  }

                  // computePrice works out the group's price from ProductBean's own data.
                  double newPrice = groupBean.computePrice();

                  // The group is written only when the price changed by exact double comparison:
                  // old 12.5 and new 12.5 skip the save, while 12.5 and 13.0 set the new price and
                  // save it.
                  if (oldPrice != newPrice) {
                      groupBean.setPrdPrice(newPrice);
                      try {
                      // A refused save becomes a FrontlineException; other FrontlineExceptions
                      // pass through unchanged.
                      groupBean.save();
                      }
                      catch (AccessDeniedException ade) {
                          throw new FrontlineException("[ProductGroupEntryBean.postSave()] Unable to save ProductBean corresponding to group. Access denied");
                      }
                      catch (FrontlineException fe) {
                          throw fe;
                      }
                  }
              }
          }
      }
  }

  protected void postLoad() throws FrontlineException {
      try {
          // Snapshots values for postSave. A field that is unset at load is skipped, so its key
          // stays absent; postSave reads a missing PgeID as a new entry.
          putExternalData("PgeID", getID());
      }
      catch (FieldNotInitializedException fnie) {
      }

      try {
          // The int is boxed so that postSave can read it back as a Number; an unset PgeNombre
          // leaves the key absent.
          putExternalData("PgeNombre", new Integer(getPgeNombre()));
      }
      catch (FieldNotInitializedException fnie) {
      }

      try {
          // The group at load time lets postSave detect a move to another group and reprice the
          // one left behind.
          putExternalData("PgeGrpPrdID", getPgeGrpPrdID());
      }
      catch (FieldNotInitializedException fnie) {
      }
  }

  /**
   * Runs after the row is written. The parent group is repriced only when this entry is new or its
   * quantity or group differs from the load-time snapshot, and a previous group is repriced too, so
   * edits that leave PgeNombre and PgeGrpPrdID alone never touch a group product.
   */
  protected void postSave() throws FrontlineException {
      // PgeID is only stored in external data when the bean has been loaded
      boolean isCreation = getExternalData("PgeID") == null;
      // Without a snapshot, oldNb keeps the unset marker, so a new entry with any PgeNombre set
      // counts as changed.
      int oldNb = Integer.MIN_VALUE;
      if (getExternalData("PgeNombre") != null) {
          oldNb = ((Number) getExternalData("PgeNombre")).intValue();
      }

      // The quantity and the group are compared. Moving an existing entry to another product
      // without changing PgeNombre does not trigger repricing here.
      boolean hasNbChanged = (oldNb != pgeNombre);
      // Group ID as it was at load time, or null when the entry is new or had no group then.
      String oldGroupID = (String) getExternalData("PgeGrpPrdID");
      // False for a new entry; otherwise true when the loaded entry had no group or a different
      // one. G1 to G2 gives true, G1 to G1 gives false, and an entry loaded without a group gives
      // true even if it still has none.
      boolean hasGroupChanged = !isCreation && (oldGroupID == null || !oldGroupID.equals(pgeGrpPrdID));

      // Example: a loaded entry in G1 whose PgeNombre goes from 2 to 3 gives hasNbChanged true, so
      // G1 is repriced here if it uses the computed price type.
      if (isCreation || hasNbChanged || hasGroupChanged) { // Si c'est une creation
                                          // ou que la quantite a change
          DataDictionary dic = context.getDataDictionary();
          // Same computed price type lookup as postDelete; the repricing below follows the same
          // steps for the entry's current group.
          String computedPrice = dic.getRefIdByCode("PrdTprID", "CAL");

          String groupID = null;
          String prdID = null;

          try {
              // A missing group leaves groupID null and skips repricing; preSave has already
              // rejected a save without a group.
              groupID = getPgeGrpPrdID();
          } catch (FieldNotInitializedException e) {}

          if (groupID != null) {
              ProductBean groupBean = null;
              try {
              // An access refusal becomes a FrontlineException; other FrontlineExceptions are
              // rethrown as they are.
              groupBean = new ProductBean(groupID, context);
              }
              catch (AccessDeniedException ade) {
                  throw new FrontlineException("[ProductGroupEntryBean.postSave()] Unable to load ProductBean. Access Denied");
              }
              catch (FrontlineException fe) {
                  throw fe;
              }

              if (groupBean != null) {
                  String priceType = null;
                  try {
                      priceType = groupBean.getPrdTprID();
                  } catch (FieldNotInitializedException fnie) {
                      // Let priceType be null
                  }

                  // Only groups with the computed price type are recalculated; other groups keep
                  // their stored price.
                  if (priceType != null && priceType.equalsIgnoreCase(computedPrice)) {
                      double oldPrice = Double.MIN_VALUE;
                      try {
                          // If the group has no price, oldPrice stays at Double.MIN_VALUE so the
                          // computed price is almost always saved.
                          oldPrice = groupBean.getPrdPrice();
                      } catch (FieldNotInitializedException fnie) {
                          // Let oldPrice be Double.MIN_VALUE
                      }

                      // Recomputed here, after this entry's row has been written.
                      double newPrice = groupBean.computePrice();

                      // Exact comparison: the group product is saved only when the computed price
                      // differs from the stored one.
                      if (oldPrice != newPrice) {
                          groupBean.setPrdPrice(newPrice);
                          try {
                          // A refused save becomes a FrontlineException; other FrontlineExceptions
                          // pass through unchanged.
                          groupBean.save();
                          }
                          catch (AccessDeniedException ade) {
                              throw new FrontlineException("[ProductGroupEntryBean.postSave()] Unable to save ProductBean corresponding to group. Access denied");
                          }
                          catch (FrontlineException fe) {
                              throw fe;
                          }
                      }
                  }
              }
          }
      }

      // The new group was repriced above; for a move from G1 to G2, GroupID is then set to G1 so
      // postDelete recomputes G1 without this entry. A null old group has nothing to reprice.
      if (hasGroupChanged && oldGroupID != null) {
          // The entry left this group, so it is repriced the same way as after a delete.
          externalData.put("GroupID", oldGroupID);
          // postDelete reads GroupID from external data, so the put on the line above must come
          // first.
          postDelete();
      }
  }

  /**
   * Records the group and product IDs in external data; an unset field is skipped, and postDelete
   * then finds no GroupID and reprices nothing.
   */
  protected void preDelete() throws FrontlineException {
      try {
          String groupID = getPgeGrpPrdID();
          externalData.put("GroupID", groupID);
      } catch (FieldNotInitializedException e) {
      }

      try {
          String prdID = getPgePrdID();
          externalData.put("PrdID", prdID);
      } catch (FieldNotInitializedException e) {
      }
  }

  /**
   * No work is needed before a load; postLoad takes the snapshot after it.
   */
  protected void preLoad() throws FrontlineException {

  }

  /**
   * Validates the link before it is written; each failure throws a FrontlineException with a
   * French and an English message and stops the save.
   */
  protected void preSave() throws FrontlineException {
      String groupID = null;
      try {
          groupID = getPgeGrpPrdID();
      } catch (FieldNotInitializedException fnie) {
          // Let groupID be null
      }

      String prdID = null;
      try {
          prdID = getPgePrdID();
      } catch (FieldNotInitializedException fnie) {
          // Let prdID be null
      }

      // Both IDs are required; the getters return null for them when they are null or empty.
      if (groupID == null) {
          throw new FrontlineException("Le groupe auquel appartient le produit doit être spécifié.\n" +
                                       "The group to which belongs this product must be specified.");
      }

      if (prdID == null) {
          throw new FrontlineException("Le produit doit être spécifié.\n" +
                                       "The product must be specified.");
      }

      // Case is ignored, so a group "p1" with product "P1" is rejected as a self link.
      if (groupID.equalsIgnoreCase(prdID)) {
          throw new FrontlineException("Un produit ne peut pas être rattaché à lui-même.\n" +
                                       "A product cannot be attached to itself.");
      }

      ProductBean product = null;
      try {
          // The product itself is loaded to check for a cycle; an access refusal becomes a
          // FrontlineException, and other FrontlineExceptions from the load propagate.
          product = new ProductBean(prdID, context);
      }
      catch (AccessDeniedException ade) {
          throw new FrontlineException("Cannot load product '" + prdID + "'");
      }

      // If the product already contains the group, attaching it under that group would form a
      // loop: P contains G, and G would then contain P.
      boolean contains = product.contains(groupID);

      if (contains) {
          throw new FrontlineException("Référence circulaire : Un groupe ne peut pas contenir un groupe dont il fait lui-même partie.\n" +
                                       "Circular reference : A group cannot contain a group to which it itself belongs.");
      }
  }

  /**
   * Appends column names and SQL value text in matching pairs, one value per name, so both vectors
   * stay aligned by index; only these five columns are written here.
   */
  protected void saveStandards (Vector pColumnNames, Vector pColumnValues) throws FrontlineException {

	  pColumnNames.addElement ("PgeMbm");
	  // The unset marker is written as the literal text null, so the column receives SQL NULL.
	  if (pgeMbm == Integer.MIN_VALUE) {
		  pColumnValues.addElement ("null");
	  }
	  else {
		  pColumnValues.addElement (String.valueOf (pgeMbm));
	  }

	  pColumnNames.addElement ("PgeMbs");
	  if (pgeMbs == Integer.MIN_VALUE) {
		  pColumnValues.addElement ("null");
	  }
	  else {
		  pColumnValues.addElement (String.valueOf (pgeMbs));
	  }

	  pColumnNames.addElement ("PgePrdID");
	  if (pgePrdID == null) {
		  pColumnValues.addElement ("null");
	  }
	  else {
		  // String values go through Utils.formatToSQL with the context, while ints are written as
		  // plain digits.
		  pColumnValues.addElement (Utils.formatToSQL (context,pgePrdID));
	  }

	  pColumnNames.addElement ("PgeGrpPrdID");
	  if (pgeGrpPrdID == null) {
		  pColumnValues.addElement ("null");
	  }
	  else {
		  pColumnValues.addElement (Utils.formatToSQL (context,pgeGrpPrdID));
	  }

	  pColumnNames.addElement ("PgeNombre");
	  if (pgeNombre == Integer.MIN_VALUE) {
		  pColumnValues.addElement ("null");
	  }
	  else {
		  pColumnValues.addElement (String.valueOf (pgeNombre));
	  }

  }

  /***************************************************************************
  * This section contains "protected" methods modifying the state of the bean.
  * They should be used only by the populateFromXXXX methods and the methods
  * of BasicBean.
  ****************************************************************************/

  protected void setCrDt(Date newPgeCrDt) {
	  // The protected setters are meant for the populate methods and BasicBean; each has a public
	  // Pge-prefixed twin with the same effect.
	  pgeCrDt = newPgeCrDt ;
  }

  protected void setCreID(String newPgeCreID) {
	  // String setters trim and turn blank input into null, so " U1 " is stored as "U1" and "  "
	  // as null, matching the getters' empty-string check.
	  if (newPgeCreID == null ||
		  "".equals(newPgeCreID.trim())) {
		  pgeCreID = null;
	  }
	  else {
		  pgeCreID = newPgeCreID.trim();
	  }
  }

  /**
   * Unlike the other short setters this one is public; it applies the same trim and blank-to-null
   * rule as setPgeID.
   */
  public void setID(String newPgeID) {
	  if (newPgeID == null || "".equals(newPgeID.trim())) {
		  pgeID = null;
	  }
	  else {
		  pgeID = newPgeID.trim();
	  }
  }

  protected void setMbm(int newPgeMbm) {
	  // No check: passing Integer.MIN_VALUE marks the field as unset.
	  pgeMbm = newPgeMbm ;
  }

  protected void setMbs(int newPgeMbs) {
	  pgeMbs = newPgeMbs ;
  }

  protected void setModID(String newPgeModID) {
	  if (newPgeModID == null ||
		  "".equals(newPgeModID.trim())) {
		  pgeModID = null;
	  }
	  else {
		  pgeModID = newPgeModID.trim();
	  }
  }

  public void setPgeCrDt(Date newPgeCrDt) {
	  pgeCrDt = newPgeCrDt ;
  }

  public void setPgeCreID(String newPgeCreID) {
	  if (newPgeCreID == null ||
		  "".equals(newPgeCreID.trim())) {
		  pgeCreID = null;
	  }
	  else {
		  pgeCreID = newPgeCreID.trim();
	  }
  }

  public void setPgeGrpPrdID(String newPgeGrpPrdID) {
	  if (newPgeGrpPrdID == null ||
		  "".equals(newPgeGrpPrdID.trim())) {
		  pgeGrpPrdID = null;
	  }
	  else {
		  pgeGrpPrdID = newPgeGrpPrdID.trim();
	  }
  }

  public void setPgeID(String newPgeID) {
	  if (newPgeID == null ||
		  "".equals(newPgeID.trim())) {
		  pgeID = null;
	  }
	  else {
		  pgeID = newPgeID.trim();
	  }
  }

  public void setPgeMbm(int newPgeMbm) {
	  pgeMbm = newPgeMbm ;
  }

  public void setPgeMbs(int newPgeMbs) {
	  pgeMbs = newPgeMbs ;
  }

  public void setPgeModID(String newPgeModID) {
	  if (newPgeModID == null ||
		  "".equals(newPgeModID.trim())) {
		  pgeModID = null;
	  }
	  else {
		  pgeModID = newPgeModID.trim();
	  }
  }

  public void setPgeNombre(int newPgeNombre) {
	  // Integer.MIN_VALUE marks PgeNombre as unset, which saveStandards writes as null and
	  // postSave compares against the load-time snapshot.
	  pgeNombre = newPgeNombre ;
  }

  /**
   * The product ID is trimmed and blank turned into null, so preSave rejects a whitespace-only
   * product.
   */
  public void setPgePrdID(String newPgePrdID) {
	  if (newPgePrdID == null ||
		  "".equals(newPgePrdID.trim())) {
		  pgePrdID = null;
	  }
	  else {
		  pgePrdID = newPgePrdID.trim();
	  }
  }

  public void setPgeUpd(Date newPgeUpd) {
	  pgeUpd = newPgeUpd ;
  }

  protected void setUpd(Date newPgeUpd) {
	  pgeUpd = newPgeUpd ;
  }

}
