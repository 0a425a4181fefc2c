package com.miriro.frontline;

import java.sql.SQLException;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@com.miriro.frontline.transfer.MiriroMetaData
public class RefLocaleBean extends BasicBean implements FrontlineLoadable
{
  /**
   * Used only by the ResultSet constructors, to log a swallowed SQLException with its SQL state
   * and vendor code.
   */
  private static final Log logger = LogFactory.getLog(RefLocaleBean.class);
  /** The <code>RelID</code> field */
  private String relID = null;
  /** The <code>RelRefID</code> field */
  private String relRefID = null;
  /** The <code>RelLngID</code> field */
  private String relLngID = null;
  /** The <code>RelTe1</code> field */
  private String relTe1 = null;
  /** The <code>RelTe2</code> field */
  private String relTe2 = null;
  /** The <code>RelTe3</code> field */
  private String relTe3 = null;
  /** The <code>RelCreID</code> field */
  private String relCreID = null;
  /** The <code>RelModID</code> field */
  private String relModID = null;
  /** The <code>RelCrDt</code> field */
  private java.util.Date relCrDt = null;
  /** The <code>RelUpd</code> field */
  private java.util.Date relUpd = null;
  /** The <code>RelMbm</code> field */
  private int relMbm = Integer.MIN_VALUE;
  /** The <code>RelMbs</code> field */
  private int relMbs = Integer.MIN_VALUE;

  /** Creates a new instance of RefLocaleBean */
  public RefLocaleBean() throws FrontlineException
  {
    // Every constructor sets SQL_TABLE_NAME to "RefLocale" as its first step, before any context
    // or load work.
    SQL_TABLE_NAME = "RefLocale";
  }

  /**
   * No load happens here; every field keeps its unset marker (null or Integer.MIN_VALUE) until
   * populated or set.
   */
  public RefLocaleBean(FlContext context) throws FrontlineException
  {
    SQL_TABLE_NAME = "RefLocale";
    this.context = context;
  }

  public RefLocaleBean(String id, FlContext context) throws FrontlineException, AccessDeniedException
  {
    SQL_TABLE_NAME = "RefLocale";
    this.context = context;
    try
    {
      // The table name and context are set before the load. A FrontlineException from the load is
      // replaced by a new one carrying the id and the original message; the original exception is
      // not chained as a cause.
      this.populateFromID(id);
    }
    catch(FrontlineException ex)
    {
      throw new FrontlineException("[RefLocaleBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
    }
  }

  public RefLocaleBean(String id, javax.servlet.http.HttpSession session) throws FrontlineException, AccessDeniedException
  {
    SQL_TABLE_NAME = "RefLocale";
    this.session = session;
    // The context is built from the session here, so this call must stay ahead of populateFromID.
    this.initializeContext(session);
    try
    {
      this.populateFromID(id);
    }
    catch(FrontlineException ex)
    {
      throw new FrontlineException("[RefLocaleBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
    }
  }

  public RefLocaleBean(java.sql.ResultSet rs, FlContext context) throws FrontlineException, AccessDeniedException
  {
    SQL_TABLE_NAME = "RefLocale";
    this.context = context;
    try
    {
      // Only SQLException is caught here, and it is logged, not rethrown. The constructor then
      // returns normally with whatever fields were read before the failure, while the rest keep
      // their unset markers.
      this.populateFromRS(rs);
    }
    catch(SQLException ex)
    {
      logger.error("[RefLocaleBean] SQLException : " + ex.getMessage());
      logger.error("[RefLocaleBean] SQLState : " + ex.getSQLState());
      logger.error("[RefLocaleBean] Vendor : " + ex.getErrorCode());
    }
  }

  public RefLocaleBean(java.sql.ResultSet rs, javax.servlet.http.HttpSession session) throws FrontlineException, AccessDeniedException
  {
    SQL_TABLE_NAME = "RefLocale";
    this.session = session;
    // The session and context must be in place before the row is read.
    this.initializeContext(session);
    try
    {
      // As in the context variant, an SQLException is only logged. The bean is still returned,
      // possibly with some fields unset.
      this.populateFromRS(rs);
    }
    catch(SQLException ex)
    {
      logger.error("[RefLocaleBean] SQLException : " + ex.getMessage());
      logger.error("[RefLocaleBean] SQLState : " + ex.getSQLState());
      logger.error("[RefLocaleBean] Vendor : " + ex.getErrorCode());
    }
  }

  /**
   * The context comes from the session, but nothing is loaded.
   */
  public RefLocaleBean(javax.servlet.http.HttpSession session) throws FrontlineException
  {
    SQL_TABLE_NAME = "RefLocale";
    this.session = session;
    this.initializeContext(session);
  }

  /** getter for the CrDt field
  * @return date/time creation date
  * @throws FieldNotInitializedException if field not initialized
  */
  @Override
  public java.util.Date getCrDt() throws FieldNotInitializedException
  {
    // getCrDt and getRelCrDt read the same field. A null date throws instead of returning null.
    if (relCrDt != null)
      return relCrDt;
    else
      throw new FieldNotInitializedException("RelCrDt");
  }

  /** getter for the CreID field
  * @return String creator id
  * @throws FieldNotInitializedException if field not initialized
  */
  @Override
  public String getCreID() throws FieldNotInitializedException
  {
    if ( (relCreID != null) && (!"".equals(relCreID)) )
      return relCreID;
    else
    {
      relCreID = null;
      throw new FieldNotInitializedException("RelCreID");
    }
  }

  /** getter for the unique id for that entity
  * @return String unique id of bean
  * @throws FieldNotInitializedException if field not initialized
  */
  @Override
  public String getID() throws FieldNotInitializedException
  {
    // getID and getRelID share the field. A blank id is reset to null before the throw.
    if ( (relID != null) && (!"".equals(relID)) )
      return relID;
    else
    {
      relID = null;
      throw new FieldNotInitializedException("RelID");
    }
  }

  /** getter for the Mbm field
  * @return int value of the RelMbm field
  * @throws FieldNotInitializedException if field not initialized
  */
  public int getMbm() throws FieldNotInitializedException
  {
    // The Integer.MIN_VALUE marker, set for a NULL column or on a fresh bean, makes this throw.
    // Any other int, including 0, is returned.
    if (relMbm != Integer.MIN_VALUE)
      return relMbm;
    else
      throw new FieldNotInitializedException("RelMbm");
  }

  /** getter for the Mbs field
  * @return int value of the RelMbs field
  * @throws FieldNotInitializedException if field not initialized
  */
  public int getMbs() throws FieldNotInitializedException
  {
    if (relMbs != Integer.MIN_VALUE)
      return relMbs;
    else
      throw new FieldNotInitializedException("RelMbs");
  }

  /** getter for the ModID field
  * @return String last modifier id
  * @throws FieldNotInitializedException if field not initialized
  */
  @Override
  public String getModID() throws FieldNotInitializedException
  {
    if ( (relModID != null) && (!"".equals(relModID)) )
      return relModID;
    else
    {
      relModID = null;
      throw new FieldNotInitializedException("RelModID");
    }
  }

  /** getter for the CrDt field
  * @return date/time creation date
  * @throws FieldNotInitializedException if field not initialized
  */
  public java.util.Date getRelCrDt() throws FieldNotInitializedException
  {
    if (relCrDt != null)
      return relCrDt;
    else
      throw new FieldNotInitializedException("RelCrDt");
  }

  /** getter for the CreID field
  * @return String creator id
  * @throws FieldNotInitializedException if field not initialized
  */
  public String getRelCreID() throws FieldNotInitializedException
  {
    if ( (relCreID != null) && (!"".equals(relCreID)) )
      return relCreID;
    else
    {
      relCreID = null;
      throw new FieldNotInitializedException("RelCreID");
    }
  }

  /** getter for the unique id for that entity
  * @return String unique id of bean
  * @throws FieldNotInitializedException if field not initialized
  */
  public String getRelID() throws FieldNotInitializedException
  {
    if ( (relID != null) && (!"".equals(relID)) )
      return relID;
    else
    {
      relID = null;
      throw new FieldNotInitializedException("RelID");
    }
  }

  /** getter for the RelLngID field
  * @return String ID of the language
  * @throws FieldNotInitializedException if field not initialized
  */
  public String getRelLngID() throws FieldNotInitializedException
  {
    if ( (relLngID != null) && (!"".equals(relLngID)) )
      return relLngID;
    else
    {
      relLngID = null;
      throw new FieldNotInitializedException("RelLngID");
    }
  }

  /** getter for the Mbm field
  * @return int value of the RelMbm field
  * @throws FieldNotInitializedException if field not initialized
  */
  public int getRelMbm() throws FieldNotInitializedException
  {
    if (relMbm != Integer.MIN_VALUE)
      return relMbm;
    else
      throw new FieldNotInitializedException("RelMbm");
  }

  /** getter for the Mbs field
  * @return int value of the RelMbs field
  * @throws FieldNotInitializedException if field not initialized
  */
  public int getRelMbs() throws FieldNotInitializedException
  {
    if (relMbs != Integer.MIN_VALUE)
      return relMbs;
    else
      throw new FieldNotInitializedException("RelMbs");
  }

  /** getter for the ModID field
  * @return String last modifier id
  * @throws FieldNotInitializedException if field not initialized
  */
  public String getRelModID() throws FieldNotInitializedException
  {
    if ( (relModID != null) && (!"".equals(relModID)) )
      return relModID;
    else
    {
      relModID = null;
      throw new FieldNotInitializedException("RelModID");
    }
  }

  /** getter for the RelRefID field
  * @return String ID of the referenced entry
  * @throws FieldNotInitializedException if field not initialized
  */
  public String getRelRefID() throws FieldNotInitializedException
  {
    // An empty string counts as not initialized, the same as null. The getter also clears the
    // field to null before throwing. Reading it therefore has a side effect: a later saveStandards
    // writes the SQL literal null for this column instead of a formatted "".
    if ( (relRefID != null) && (!"".equals(relRefID)) )
      return relRefID;
    else
    {
      relRefID = null;
      throw new FieldNotInitializedException("RelRefID");
    }
  }

  /** getter for the RelTe1 field
  * @return String value of the RelTe1 field
  * @throws FieldNotInitializedException if field not initialized
  */
  public String getRelTe1() throws FieldNotInitializedException
  {
    if ( (relTe1 != null) && (!"".equals(relTe1)) )
      return relTe1;
    else
    {
      relTe1 = null;
      throw new FieldNotInitializedException("RelTe1");
    }
  }

  /** getter for the field RelTe2
  * @return String value of the RelTe2 field
  * @throws FieldNotInitializedException if field not initialized
  */
  public String getRelTe2() throws FieldNotInitializedException
  {
    if ( (relTe2 != null) && (!"".equals(relTe2)) )
      return relTe2;
    else
    {
      relTe2 = null;
      throw new FieldNotInitializedException("RelTe2");
    }
  }

  /** getter for the field RelTe3
  * @return String value of the RelTe3 field
  * @throws FieldNotInitializedException if field not initialized
  */
  public String getRelTe3() throws FieldNotInitializedException
  {
    if ( (relTe3 != null) && (!"".equals(relTe3)) )
      return relTe3;
    else
    {
      relTe3 = null;
      throw new FieldNotInitializedException("RelTe3");
    }
  }

  /** getter for the Upd field
  * @return date/time last update timestamp
  * @throws FieldNotInitializedException if field not initialized
  */
  public java.util.Date getRelUpd() throws FieldNotInitializedException
  {
    if (relUpd != null)
      return relUpd;
    else
      throw new FieldNotInitializedException("RelUpd");
  }

  /** getter for the Upd field
  * @return date/time last update timestamp
  * @throws FieldNotInitializedException if field not initialized
  */
  @Override
  public java.util.Date getUpd() throws FieldNotInitializedException
  {
    // getUpd and getRelUpd read the same field; a null timestamp throws.
    if (relUpd != null)
      return relUpd;
    else
      throw new FieldNotInitializedException("RelUpd");
  }

  /**Get a list of RefLocaleBean
  * @param context FlContext (used to get back a connection to the DB)
  * @return Vector (must be casted back in RefLocaleBean)
  * @throws SyntaxException in case of a malformed where statement
  * @throws FrontlineException in case of a error during data access
  */
  public static java.util.Vector list(FlContext context) throws SyntaxException, FrontlineException
  {
    // Every list overload funnels into the base list with table "RefLocale". Missing arguments are
    // filled with a null query, a null orderBy, beginIndex 0, nbEntry 0 and andThenOr false.
    return list (context , "RefLocale", null , null , 0 , 0 , false);
  }

  /**Get a list of RefLocaleBean
  * @param context FlContext (used to get back a connection to the DB)
  * @param query String [] []
  * @return Vector (must be casted back in RefLocaleBean)
  * @throws SyntaxException in case of a malformed where statement
  * @throws FrontlineException in case of a error during data access
  */
  public static java.util.Vector list(FlContext context , String [] [] query) throws SyntaxException, FrontlineException
  {
    return list (context , "RefLocale", query , null , 0 , 0 , false);
  }

  /**Get a list of RefLocaleBean
  * @param context FlContext (used to get back a connection to the DB)
  * @param query String [] []
  * @param orderBy String []
  * @return Vector (must be casted back in RefLocaleBean)
  * @throws SyntaxException in case of a malformed where statement
  * @throws FrontlineException in case of a error during data access
  */
  public static java.util.Vector list(FlContext context , String [] [] query , String [] orderBy) throws SyntaxException, FrontlineException
  {
    return list (context , "RefLocale", query , orderBy , 0 , 0 , false);
  }

  /**Get a list of RefLocaleBean
  * @param context FlContext (used to get back a connection to the DB)
  * @param query String [] []
  * @param orderBy String []
  * @param beginIndex int
  * @param nbEntry int
  * @return Vector (must be casted back in RefLocaleBean)
  * @throws SyntaxException in case of a malformed where statement
  * @throws FrontlineException in case of a error during data access
  */
  public static java.util.Vector list(FlContext context , String [] [] query , String [] orderBy , int beginIndex , int nbEntry) throws SyntaxException, FrontlineException
  {
    return list (context , "RefLocale", query , orderBy , beginIndex , nbEntry , false);
  }

  /**Get a list of RefLocaleBean
  * @param context FlContext (used to get back a connection to the DB)
  * @param query String [] []
  * @param orderBy String []
  * @param beginIndex int
  * @param nbEntry int
  * @param andThenOr boolean
  * @return Vector (must be casted back in RefLocaleBean)
  * @throws SyntaxException in case of a malformed where statement
  * @throws FrontlineException in case of a error during data access
  */
  public static java.util.Vector list(FlContext context , String [] [] query , String [] orderBy , int beginIndex , int nbEntry , boolean andThenOr) throws SyntaxException, FrontlineException
  {
    return list (context , "RefLocale", query , orderBy , beginIndex , nbEntry , andThenOr);
  }

  /**Get a list of RefLocaleBean
  * @param context FlContext (used to get back a connection to the DB)
  * @param query String [] []
  * @param orderBy String []
  * @param andThenOr boolean
  * @return Vector (must be casted back in RefLocaleBean)
  * @throws SyntaxException in case of a malformed where statement
  * @throws FrontlineException in case of a error during data access
  */
  public static java.util.Vector list(FlContext context , String [] [] query , String [] orderBy , boolean andThenOr) throws SyntaxException, FrontlineException
  {
    return list (context , "RefLocale", query , orderBy , 0 , 0 , andThenOr);
  }

  /**Get a list of RefLocaleBean
  * @param context FlContext (used to get back a connection to the DB)
  * @param query String [] []
  * @param beginIndex int
  * @param nbEntry int
  * @return Vector (must be casted back in RefLocaleBean)
  * @throws SyntaxException in case of a malformed where statement
  * @throws FrontlineException in case of a error during data access
  */
  public static java.util.Vector list(FlContext context , String [] [] query , int beginIndex , int nbEntry) throws SyntaxException, FrontlineException
  {
    return list (context , "RefLocale", query , null , beginIndex , nbEntry ,false );
  }

  /**Get a list of RefLocaleBean
  * @param context FlContext (used to get back a connection to the DB)
  * @param query String [] []
  * @param beginIndex int
  * @param nbEntry int
  * @param andThenOr boolean
  * @return Vector (must be casted back in RefLocaleBean)
  * @throws SyntaxException in case of a malformed where statement
  * @throws FrontlineException in case of a error during data access
  */
  public static java.util.Vector list(FlContext context , String [] [] query , int beginIndex , int nbEntry , boolean andThenOr) throws SyntaxException, FrontlineException
  {
    return list (context , "RefLocale", query , null , beginIndex , nbEntry , andThenOr);
  }

  /**Get a list of RefLocaleBean
  * @param context FlContext (used to get back a connection to the DB)
  * @param query String [] []
  * @param andThenOr boolean
  * @return Vector (must be casted back in RefLocaleBean)
  * @throws SyntaxException in case of a malformed where statement
  * @throws FrontlineException in case of a error during data access
  */
  public static java.util.Vector list(FlContext context , String [] [] query , boolean andThenOr) throws SyntaxException, FrontlineException
  {
    return list (context , "RefLocale", query , null , 0 , 0 , andThenOr);
  }

  /**Get a list of RefLocaleBean
  * @param context FlContext (used to get back a connection to the DB)
  * @param orderBy String []
  * @return Vector (must be casted back in RefLocaleBean)
  * @throws SyntaxException in case of a malformed where statement
  * @throws FrontlineException in case of a error during data access
  */
  public static java.util.Vector list(FlContext context , String [] orderBy) throws SyntaxException, FrontlineException
  {
    return list (context , "RefLocale",  null , orderBy , 0 , 0 , false);
  }

  /**Get a list of RefLocaleBean
  * @param context FlContext (used to get back a connection to the DB)
  * @param orderBy String []
  * @param beginIndex int
  * @param nbEntry int
  * @return Vector (must be casted back in RefLocaleBean)
  * @throws SyntaxException in case of a malformed where statement
  * @throws FrontlineException in case of a error during data access
  */
  public static java.util.Vector list(FlContext context , String [] orderBy , int beginIndex , int nbEntry) throws SyntaxException, FrontlineException
  {
    return list (context , "RefLocale" , null , orderBy , beginIndex , nbEntry ,false );
  }

  /**Get a list of RefLocaleBean
  * @param context FlContext (used to get back a connection to the DB)
  * @param beginIndex int
  * @param nbEntry int
  * @return Vector (must be casted back in RefLocaleBean)
  * @throws SyntaxException in case of a malformed where statement
  * @throws FrontlineException in case of a error during data access
  */
  public static java.util.Vector list(FlContext context , int beginIndex , int nbEntry) throws SyntaxException, FrontlineException
  {
    return list(context , "RefLocale" ,null , null , beginIndex , nbEntry ,false );
  }

  /**Get a list of RefLocaleBean
  * @param session javax.servlet.http.HttpSession
  * @return Vector (must be casted back in RefLocaleBean)
  * @throws SyntaxException in case of a malformed where statement
  * @throws FrontlineException in case of a error during data access
  */
  public static java.util.Vector list(javax.servlet.http.HttpSession session) throws SyntaxException, FrontlineException
  {
    // The session variants use the same defaults as the FlContext variants. Only the first
    // argument differs.
    return list (session , "RefLocale", null , null , 0 , 0 , false);
  }

  /**Get a list of RefLocaleBean
  * @param session javax.servlet.http.HttpSession
  * @param query String [] []
  * @return Vector (must be casted back in RefLocaleBean)
  * @throws SyntaxException in case of a malformed where statement
  * @throws FrontlineException in case of a error during data access
  */
  public static java.util.Vector list(javax.servlet.http.HttpSession session , String [] [] query) throws SyntaxException, FrontlineException
  {
    return list (session , "RefLocale", query , null , 0 , 0 , false);
  }

  /**Get a list of RefLocaleBean
  * @param session javax.servlet.http.HttpSession
  * @param query String [] []
  * @param orderBy String []
  * @return Vector (must be casted back in RefLocaleBean)
  * @throws SyntaxException in case of a malformed where statement
  * @throws FrontlineException in case of a error during data access
  */
  public static java.util.Vector list(javax.servlet.http.HttpSession session , String [] [] query , String [] orderBy) throws SyntaxException, FrontlineException
  {
    return list (session , "RefLocale", query , orderBy , 0 , 0 , false);
  }

  /**Get a list of RefLocaleBean
  * @param session javax.servlet.http.HttpSession
  * @param query String [] []
  * @param orderBy String []
  * @param beginIndex int
  * @param nbEntry int
  * @return Vector (must be casted back in RefLocaleBean)
  * @throws SyntaxException in case of a malformed where statement
  * @throws FrontlineException in case of a error during data access
  */
  public static java.util.Vector list(javax.servlet.http.HttpSession session , String [] [] query , String [] orderBy , int beginIndex , int nbEntry) throws SyntaxException, FrontlineException
  {
    return list (session , "RefLocale", query , orderBy , beginIndex , nbEntry , false);
  }

  /**Get a list of RefLocaleBean
  * @param session javax.servlet.http.HttpSession
  * @param query String [] []
  * @param orderBy String []
  * @param beginIndex int
  * @param nbEntry int
  * @param andThenOr boolean
  * @return Vector (must be casted back in RefLocaleBean)
  * @throws SyntaxException in case of a malformed where statement
  * @throws FrontlineException in case of a error during data access
  */
  public static java.util.Vector list(javax.servlet.http.HttpSession session , String [] [] query , String [] orderBy , int beginIndex , int nbEntry , boolean andThenOr) throws SyntaxException, FrontlineException
  {
    return list (session , "RefLocale", query , orderBy , beginIndex , nbEntry , andThenOr);
  }

  /**Get a list of RefLocaleBean
  * @param session javax.servlet.http.HttpSession
  * @param query String [] []
  * @param orderBy String []
  * @param andThenOr boolean
  * @return Vector (must be casted back in RefLocaleBean)
  * @throws SyntaxException in case of a malformed where statement
  * @throws FrontlineException in case of a error during data access
  */
  public static java.util.Vector list(javax.servlet.http.HttpSession session , String [] [] query , String [] orderBy , boolean andThenOr) throws SyntaxException, FrontlineException
  {
    return list (session , "RefLocale", query , orderBy , 0 , 0 , andThenOr);
  }

  /**Get a list of RefLocaleBean
  * @param session javax.servlet.http.HttpSession
  * @param query String [] []
  * @param beginIndex int
  * @param nbEntry int
  * @return Vector (must be casted back in RefLocaleBean)
  * @throws SyntaxException in case of a malformed where statement
  * @throws FrontlineException in case of a error during data access
  */
  public static java.util.Vector list(javax.servlet.http.HttpSession session , String [] [] query , int beginIndex , int nbEntry) throws SyntaxException, FrontlineException
  {
    return list (session , "RefLocale", query , null , beginIndex , nbEntry ,false );
  }

  /**Get a list of RefLocaleBean
  * @param session javax.servlet.http.HttpSession
  * @param query String [] []
  * @param beginIndex int
  * @param nbEntry int
  * @param andThenOr boolean
  * @return Vector (must be casted back in RefLocaleBean)
  * @throws SyntaxException in case of a malformed where statement
  * @throws FrontlineException in case of a error during data access
  */
  public static java.util.Vector list(javax.servlet.http.HttpSession session , String [] [] query , int beginIndex , int nbEntry , boolean andThenOr) throws SyntaxException, FrontlineException
  {
    return list (session , "RefLocale", query , null , beginIndex , nbEntry , andThenOr);
  }

  /**Get a list of RefLocaleBean
  * @param session javax.servlet.http.HttpSession
  * @param query String [] []
  * @param andThenOr boolean
  * @return Vector (must be casted back in RefLocaleBean)
  * @throws SyntaxException in case of a malformed where statement
  * @throws FrontlineException in case of a error during data access
  */
  public static java.util.Vector list(javax.servlet.http.HttpSession session , String [] [] query , boolean andThenOr) throws SyntaxException, FrontlineException
  {
    return list (session , "RefLocale", query , null , 0 , 0 , andThenOr);
  }

  /**Get a list of RefLocaleBean
  * @param session javax.servlet.http.HttpSession
  * @param orderBy String []
  * @return Vector (must be casted back in RefLocaleBean)
  * @throws SyntaxException in case of a malformed where statement
  * @throws FrontlineException in case of a error during data access
  */
  public static java.util.Vector list(javax.servlet.http.HttpSession session , String [] orderBy) throws SyntaxException, FrontlineException
  {
    return list (session , "RefLocale",  null , orderBy , 0 , 0 , false);
  }

  /**Get a list of RefLocaleBean
  * @param session javax.servlet.http.HttpSession
  * @param orderBy String []
  * @param beginIndex int
  * @param nbEntry int
  * @return Vector (must be casted back in RefLocaleBean)
  * @throws SyntaxException in case of a malformed where statement
  * @throws FrontlineException in case of a error during data access
  */
  public static java.util.Vector list(javax.servlet.http.HttpSession session , String [] orderBy , int beginIndex , int nbEntry) throws SyntaxException, FrontlineException
  {
    return list (session , "RefLocale" , null , orderBy , beginIndex , nbEntry ,false );
  }

  /**Get a list of RefLocaleBean
  * @param session javax.servlet.http.HttpSession
  * @param beginIndex int
  * @param nbEntry int
  * @return Vector (must be casted back in RefLocaleBean)
  * @throws SyntaxException in case of a malformed where statement
  * @throws FrontlineException in case of a error during data access
  */
  public static java.util.Vector list(javax.servlet.http.HttpSession session , int beginIndex , int nbEntry) throws SyntaxException, FrontlineException
  {
    return list(session , "RefLocale" ,null , null , beginIndex , nbEntry ,false );
  }

  /**Get a list of the selected columns for the RefLocaleBean
  * @param context FlContext (used to get back a connection to the DB)
  * @param fields String [] (names of the requested columns)
  * @return Vector (must be casted back in the specific target)
  * @throws SyntaxException in case of a malformed where statement
  * @throws FrontlineException in case of a error during data access
  */
  public static java.util.Vector listSummary(FlContext context , String [] fields) throws SyntaxException, FrontlineException
  {
    // Every listSummary overload passes "RefLocale" and the requested fields to
    // BasicBean.listSummary. It uses the same defaults as list: a null query, a null orderBy, 0, 0
    // and false.
    return BasicBean.listSummary(context , "RefLocale", fields, null , null , 0 , 0 , false);
  }

  /**Get a list of the selected columns for the RefLocaleBean
  * @param context FlContext (used to get back a connection to the DB)
  * @param fields String [] (names of the requested columns)
  * @param query String [] []
  * @return Vector (must be casted back in the specific target)
  * @throws SyntaxException in case of a malformed where statement
  * @throws FrontlineException in case of a error during data access
  */
  public static java.util.Vector listSummary(FlContext context , String [] fields , String [] [] query) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(context , "RefLocale", fields, query , null , 0 , 0 , false);
  }

  /**Get a list of the selected columns for the RefLocaleBean
  * @param context FlContext (used to get back a connection to the DB)
  * @param fields String [] (names of the requested columns)
  * @param query String [] []
  * @param orderBy String [] (names of the columns to order by)
  * @return Vector (must be casted back in the specific target)
  * @throws SyntaxException in case of a malformed where statement
  * @throws FrontlineException in case of a error during data access
  */
  public static java.util.Vector listSummary(FlContext context , String [] fields , String [] [] query , String [] orderBy) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(context , "RefLocale", fields, query , orderBy , 0 , 0 , false);
  }

  /**Get a list of the selected columns for the RefLocaleBean
  * @param context FlContext (used to get back a connection to the DB)
  * @param fields String [] (names of the requested columns)
  * @param query String [] []
  * @param orderBy String [] (names of the columns to order by)
  * @param beginIndex int
  * @param nbEntry int
  * @return Vector (must be casted back in the specific target)
  * @throws SyntaxException in case of a malformed where statement
  * @throws FrontlineException in case of a error during data access
  */
  public static java.util.Vector listSummary(FlContext context , String [] fields , String [] [] query , String [] orderBy , int beginIndex , int nbEntry) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(context , "RefLocale", fields, query , orderBy , beginIndex , nbEntry ,false );
  }

  /**Get a list of the selected columns for the RefLocaleBean
  * @param context FlContext (used to get back a connection to the DB)
  * @param fields String [] (names of the requested columns)
  * @param query String [] []
  * @param orderBy String [] (names of the columns to order by)
  * @param beginIndex int
  * @param nbEntry int
  * @param andThenOr boolean
  * @return Vector (must be casted back in the specific target)
  * @throws SyntaxException in case of a malformed where statement
  * @throws FrontlineException in case of a error during data access
  */
  public static java.util.Vector listSummary(FlContext context , String [] fields , String [] [] query , String [] orderBy , int beginIndex , int nbEntry , boolean andThenOr) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(context , "RefLocale", fields, query , orderBy , beginIndex , nbEntry ,andThenOr );
  }

  /**Get a list of the selected columns for the RefLocaleBean
  * @param context FlContext (used to get back a connection to the DB)
  * @param fields String [] (names of the requested columns)
  * @param query String [] []
  * @param orderBy String [] (names of the columns to order by)
  * @param andThenOr boolean
  * @return Vector (must be casted back in the specific target)
  * @throws SyntaxException in case of a malformed where statement
  * @throws FrontlineException in case of a error during data access
  */
  public static java.util.Vector listSummary(FlContext context , String [] fields , String [] [] query , String [] orderBy , boolean andThenOr) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(context , "RefLocale", fields, query , orderBy , 0 , 0 , andThenOr);
  }

  /**Get a list of the selected columns for the RefLocaleBean
  * @param context FlContext (used to get back a connection to the DB)
  * @param fields String [] (names of the requested columns)
  * @param query String [] []
  * @param beginIndex int
  * @param nbEntry int
  * @return Vector (must be casted back in the specific target)
  * @throws SyntaxException in case of a malformed where statement
  * @throws FrontlineException in case of a error during data access
  */
  public static java.util.Vector listSummary(FlContext context , String [] fields , String [] [] query , int beginIndex , int nbEntry) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(context , "RefLocale", fields, query , null , beginIndex , nbEntry ,false );
  }

  /**Get a list of the selected columns for the RefLocaleBean
  * @param context FlContext (used to get back a connection to the DB)
  * @param fields String [] (names of the requested columns)
  * @param query String [] []
  * @param beginIndex int
  * @param nbEntry int
  * @param andThenOr boolean
  * @return Vector (must be casted back in the specific target)
  * @throws SyntaxException in case of a malformed where statement
  * @throws FrontlineException in case of a error during data access
  */
  public static java.util.Vector listSummary(FlContext context , String [] fields , String [] [] query , int beginIndex , int nbEntry , boolean andThenOr) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(context , "RefLocale", fields, query , null , beginIndex , nbEntry , andThenOr);
  }

  /**Get a list of the selected columns for the RefLocaleBean
  * @param context FlContext (used to get back a connection to the DB)
  * @param fields String [] (names of the requested columns)
  * @param query String [] []
  * @param andThenOr boolean
  * @return Vector (must be casted back in the specific target)
  * @throws SyntaxException in case of a malformed where statement
  * @throws FrontlineException in case of a error during data access
  */
  public static java.util.Vector listSummary(FlContext context , String [] fields , String [] [] query , boolean andThenOr) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(context , "RefLocale", fields, query , null , 0 , 0 , andThenOr);
  }

  /**Get a list of the selected columns for the RefLocaleBean
  * @param context FlContext (used to get back a connection to the DB)
  * @param fields String [] (names of the requested columns)
  * @param orderBy String [] (names of the columns to order by)
  * @return Vector (must be casted back in the specific target)
  * @throws SyntaxException in case of a malformed where statement
  * @throws FrontlineException in case of a error during data access
  */
  public static java.util.Vector listSummary(FlContext context , String [] fields , String [] orderBy) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(context , "RefLocale", fields,  null , orderBy , 0 , 0 , false);
  }

  /**Get a list of the selected columns for the RefLocaleBean
  * @param context FlContext (used to get back a connection to the DB)
  * @param fields String [] (names of the requested columns)
  * @param orderBy String [] (names of the columns to order by)
  * @param beginIndex int
  * @param nbEntry int
  * @return Vector (must be casted back in the specific target)
  * @throws SyntaxException in case of a malformed where statement
  * @throws FrontlineException in case of a error during data access
  */
  public static java.util.Vector listSummary(FlContext context , String [] fields , String [] orderBy , int beginIndex , int nbEntry) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(context , "RefLocale", fields,  null , orderBy , beginIndex , nbEntry ,false );
  }

  /**Get a list of the selected columns for the RefLocaleBean
  * @param context FlContext (used to get back a connection to the DB)
  * @param fields String [] (names of the requested columns)
  * @param beginIndex int
  * @param nbEntry int
  * @return Vector (must be casted back in the specific target)
  * @throws SyntaxException in case of a malformed where statement
  * @throws FrontlineException in case of a error during data access
  */
  public static java.util.Vector listSummary(FlContext context , String [] fields , int beginIndex , int nbEntry) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(context , "RefLocale", fields,  null , null , beginIndex , nbEntry ,false );
  }

  /**Get a list of the selected columns for the RefLocaleBean
  * @param session javax.servlet.http.HttpSession
  * @param fields String [] (names of the requested columns)
  * @return Vector (must be casted back in the specific target)
  * @throws SyntaxException in case of a malformed where statement
  * @throws FrontlineException in case of a error during data access
  */
  public static java.util.Vector listSummary(javax.servlet.http.HttpSession session , String [] fields) throws SyntaxException, FrontlineException
  {
    // The session variants of listSummary use the same defaults as the FlContext ones.
    return BasicBean.listSummary(session , "RefLocale", fields, null , null , 0 , 0 , false);
  }

  /**Get a list of the selected columns for the RefLocaleBean
  * @param session javax.servlet.http.HttpSession
  * @param fields String [] (names of the requested columns)
  * @param query String [] []
  * @return Vector (must be casted back in the specific target)
  * @throws SyntaxException in case of a malformed where statement
  * @throws FrontlineException in case of a error during data access
  */
  public static java.util.Vector listSummary(javax.servlet.http.HttpSession session , String [] fields , String [] [] query) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(session , "RefLocale", fields, query , null , 0 , 0 , false);
  }

  /**Get a list of the selected columns for the RefLocaleBean
  * @param session javax.servlet.http.HttpSession
  * @param fields String [] (names of the requested columns)
  * @param query String [] []
  * @param orderBy String [] (names of the columns to order by)
  * @return Vector (must be casted back in the specific target)
  * @throws SyntaxException in case of a malformed where statement
  * @throws FrontlineException in case of a error during data access
  */
  public static java.util.Vector listSummary(javax.servlet.http.HttpSession session , String [] fields , String [] [] query , String [] orderBy) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(session , "RefLocale", fields, query , orderBy , 0 , 0 , false);
  }

  /**Get a list of the selected columns for the RefLocaleBean
  * @param session javax.servlet.http.HttpSession
  * @param fields String [] (names of the requested columns)
  * @param query String [] []
  * @param orderBy String [] (names of the columns to order by)
  * @param beginIndex int
  * @param nbEntry int
  * @return Vector (must be casted back in the specific target)
  * @throws SyntaxException in case of a malformed where statement
  * @throws FrontlineException in case of a error during data access
  */
  public static java.util.Vector listSummary(javax.servlet.http.HttpSession session , String [] fields , String [] [] query , String [] orderBy , int beginIndex , int nbEntry) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(session , "RefLocale", fields, query , orderBy , beginIndex , nbEntry ,false );
  }

  /**Get a list of the selected columns for the RefLocaleBean
  * @param session javax.servlet.http.HttpSession
  * @param fields String [] (names of the requested columns)
  * @param query String [] []
  * @param orderBy String [] (names of the columns to order by)
  * @param beginIndex int
  * @param nbEntry int
  * @param andThenOr boolean
  * @return Vector (must be casted back in the specific target)
  * @throws SyntaxException in case of a malformed where statement
  * @throws FrontlineException in case of a error during data access
  */
  public static java.util.Vector listSummary(javax.servlet.http.HttpSession session , String [] fields , String [] [] query , String [] orderBy , int beginIndex , int nbEntry , boolean andThenOr) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(session , "RefLocale", fields, query , orderBy , beginIndex , nbEntry ,andThenOr );
  }

  /**Get a list of the selected columns for the RefLocaleBean
  * @param session javax.servlet.http.HttpSession
  * @param fields String [] (names of the requested columns)
  * @param query String [] []
  * @param orderBy String [] (names of the columns to order by)
  * @param andThenOr boolean
  * @return Vector (must be casted back in the specific target)
  * @throws SyntaxException in case of a malformed where statement
  * @throws FrontlineException in case of a error during data access
  */
  public static java.util.Vector listSummary(javax.servlet.http.HttpSession session , String [] fields , String [] [] query , String [] orderBy , boolean andThenOr) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(session , "RefLocale", fields, query , orderBy , 0 , 0 , andThenOr);
  }

  /**Get a list of the selected columns for the RefLocaleBean
  * @param session javax.servlet.http.HttpSession
  * @param fields String [] (names of the requested columns)
  * @param query String [] []
  * @param beginIndex int
  * @param nbEntry int
  * @return Vector (must be casted back in the specific target)
  * @throws SyntaxException in case of a malformed where statement
  * @throws FrontlineException in case of a error during data access
  */
  public static java.util.Vector listSummary(javax.servlet.http.HttpSession session , String [] fields , String [] [] query , int beginIndex , int nbEntry) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(session , "RefLocale", fields, query , null , beginIndex , nbEntry ,false );
  }

  /**Get a list of the selected columns for the RefLocaleBean
  * @param session javax.servlet.http.HttpSession
  * @param fields String [] (names of the requested columns)
  * @param query String [] []
  * @param beginIndex int
  * @param nbEntry int
  * @param andThenOr boolean
  * @return Vector (must be casted back in the specific target)
  * @throws SyntaxException in case of a malformed where statement
  * @throws FrontlineException in case of a error during data access
  */
  public static java.util.Vector listSummary(javax.servlet.http.HttpSession session , String [] fields , String [] [] query , int beginIndex , int nbEntry , boolean andThenOr) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(session , "RefLocale", fields, query , null , beginIndex , nbEntry , andThenOr);
  }

  /**Get a list of the selected columns for the RefLocaleBean
  * @param session javax.servlet.http.HttpSession
  * @param fields String [] (names of the requested columns)
  * @param query String [] []
  * @param andThenOr boolean
  * @return Vector (must be casted back in the specific target)
  * @throws SyntaxException in case of a malformed where statement
  * @throws FrontlineException in case of a error during data access
  */
  public static java.util.Vector listSummary(javax.servlet.http.HttpSession session , String [] fields , String [] [] query , boolean andThenOr) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(session , "RefLocale", fields, query , null , 0 , 0 , andThenOr);
  }

  /**Get a list of the selected columns for the RefLocaleBean
  * @param session javax.servlet.http.HttpSession
  * @param fields String [] (names of the requested columns)
  * @param orderBy String [] (names of the columns to order by)
  * @return Vector (must be casted back in the specific target)
  * @throws SyntaxException in case of a malformed where statement
  * @throws FrontlineException in case of a error during data access
  */
  public static java.util.Vector listSummary(javax.servlet.http.HttpSession session , String [] fields , String [] orderBy) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(session , "RefLocale", fields,  null , orderBy , 0 , 0 , false);
  }

  /**Get a list of the selected columns for the RefLocaleBean
  * @param session javax.servlet.http.HttpSession
  * @param fields String [] (names of the requested columns)
  * @param orderBy String [] (names of the columns to order by)
  * @param beginIndex int
  * @param nbEntry int
  * @return Vector (must be casted back in the specific target)
  * @throws SyntaxException in case of a malformed where statement
  * @throws FrontlineException in case of a error during data access
  */
  public static java.util.Vector listSummary(javax.servlet.http.HttpSession session , String [] fields , String [] orderBy , int beginIndex , int nbEntry) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(session , "RefLocale", fields,  null , orderBy , beginIndex , nbEntry ,false );
  }

  /**Get a list of the selected columns for the RefLocaleBean
  * @param session javax.servlet.http.HttpSession
  * @param fields String [] (names of the requested columns)
  * @param beginIndex int
  * @param nbEntry int
  * @return Vector (must be casted back in the specific target)
  * @throws SyntaxException in case of a malformed where statement
  * @throws FrontlineException in case of a error during data access
  */
  public static java.util.Vector listSummary(javax.servlet.http.HttpSession session , String [] fields , int beginIndex , int nbEntry) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(session , "RefLocale", fields,  null , null , beginIndex , nbEntry ,false );
  }

  /** This method pull values from a Http request (flat attributes) and set bean values
  * @param request Http Servlet request containing values for the bean
  * @throws FrontlineException in case of error during the population
  */
  @Override
  public void populateStandardsFromRequest(javax.servlet.http.HttpServletRequest request) throws FrontlineException
  {
    // Only RelRefID, RelLngID, RelTe1, RelTe2 and RelTe3 are taken from the request. The id, the
    // creator and modifier ids, both dates and RelMbm/RelMbs are never set here.
    java.util.Enumeration names = request.getParameterNames();
    // When the request gives no $$multivalSeparator, "|" is used to split $$presentFields.
    String multivalSeparator = Utils.translateParam(context , request.getParameter("$$multivalSeparator"));
    if (multivalSeparator == null)
      multivalSeparator = "|";
    // $$presentFields lists the fields the form carried, split on the separator. Each field then
    // follows one of three rules. If it is in the request parameters, it takes the trimmed value.
    // If it is missing from the parameters but listed here, it is cleared to null. If it is in
    // neither, it is left as it was. Example with "|": $$presentFields = "RelTe1|RelTe2" and only
    // RelTe1 posted sets RelTe1 from the request, sets RelTe2 to null and leaves RelTe3 untouched.
    Vector presentFields = Utils.explodeList(Utils.translateParam(context , request.getParameter("$$presentFields")),multivalSeparator);
    // having some hidden fields to put in links is a good idea
    // but you do not always want all fields to be modified
    // sometimes there are simply not in the form
    // so the $$presentFields will cover that case
    String param = null;
    // The parameter names are copied into a Vector because an Enumeration can be walked only once.
    // Each field below needs its own contains() test.
    Vector attributeNames = new Vector();
    while (names.hasMoreElements())
    {
      attributeNames.addElement(names.nextElement());
    }
    if (attributeNames.contains("RelRefID"))
    {
      // The value is trimmed, and a blank value becomes null. This keeps the rule used by the
      // setters, so "" never reaches the field from a request.
      param = Utils.translateParam(context , request.getParameter("RelRefID")).trim();
      if (param.equals(""))
        relRefID = null;
      else
        relRefID = param;
    }
    else if (presentFields.contains("RelRefID"))
    {
      relRefID = null;
    }
    if (attributeNames.contains("RelLngID"))
    {
      param = Utils.translateParam(context , request.getParameter("RelLngID")).trim();
      if (param.equals(""))
        relLngID = null;
      else
        relLngID = param;
    }
    else if (presentFields.contains("RelLngID"))
    {
      relLngID = null;
    }
    if (attributeNames.contains("RelTe1"))
    {
      param = Utils.translateParam(context , request.getParameter("RelTe1")).trim();
      if (param.equals(""))
        relTe1 = null;
      else
        relTe1 = param;
    }
    else if (presentFields.contains("RelTe1"))
    {
      relTe1 = null;
    }
    if (attributeNames.contains("RelTe2"))
    {
      param = Utils.translateParam(context , request.getParameter("RelTe2")).trim();
      if (param.equals(""))
        relTe2 = null;
      else
        relTe2 = param;
    }
    else if (presentFields.contains("RelTe2"))
    {
      relTe2 = null;
    }
    if (attributeNames.contains("RelTe3"))
    {
      param = Utils.translateParam(context , request.getParameter("RelTe3")).trim();
      if (param.equals(""))
        relTe3 = null;
      else
        relTe3 = param;
    }
    else if (presentFields.contains("RelTe3"))
    {
      relTe3 = null;
    }
  }

  /** This method pull values from a ResultSet and set bean values
  * @param rs ResultSet
  * @throws SQLException in case of error during the initialisation
  * @throws FrontlineException in case of error during the initialisation
  */
  @Override
  public void populateStandardsFromRS(java.sql.ResultSet rs) throws java.sql.SQLException, FrontlineException
  {
    relID = rs.getString("RelID");
    // Strings read from the row are trimmed but not turned into null when blank. A column holding
    // only spaces becomes "". The getters treat "" as unset and reset the field to null. Until a
    // getter runs, though, saveStandards still sends that "" through Utils.formatToSQL instead of
    // writing null.
    relID = (relID == null?null:relID.trim());
    relRefID = rs.getString("RelRefID");
    relRefID = (relRefID == null?null:relRefID.trim());
    relLngID = rs.getString("RelLngID");
    relLngID = (relLngID == null?null:relLngID.trim());
    relTe1 = rs.getString("RelTe1");
    relTe1 = (relTe1 == null?null:relTe1.trim());
    relTe2 = rs.getString("RelTe2");
    relTe2 = (relTe2 == null?null:relTe2.trim());
    relTe3 = rs.getString("RelTe3");
    relTe3 = (relTe3 == null?null:relTe3.trim());
    relCreID = rs.getString("RelCreID");
    relCreID = (relCreID == null?null:relCreID.trim());
    relModID = rs.getString("RelModID");
    relModID = (relModID == null?null:relModID.trim());
    relCrDt = rs.getTimestamp("RelCrDt");
    relUpd = rs.getTimestamp("RelUpd");
    // getInt returns 0 for an SQL NULL, so wasNull must be checked right after each read. Here
    // NULL is turned into the Integer.MIN_VALUE marker. Without this check, a NULL column would
    // come back as 0 and be written back as 0 on the next save.
    relMbm = rs.getInt("RelMbm");
    if (rs.wasNull())
    {
      relMbm = Integer.MIN_VALUE;
    }
    relMbs = rs.getInt("RelMbs");
    if (rs.wasNull())
    {
      relMbs = Integer.MIN_VALUE;
    }
  }

  /**
   * The delete, load and save hooks are empty overrides, so this table adds no work before or
   * after those steps.
   */
  @Override
  protected void postDelete() throws FrontlineException
  {
  }

  /**
   * There is no extra step after a load, so fields keep exactly what populateStandardsFromRS set.
   */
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

  /**
   * There is no extra step before a save. saveStandards sees the fields as they are, including any
   * blank strings not yet cleared by a getter.
   */
  @Override
  protected void preSave() throws FrontlineException
  {
  }

  /** Get the saved values of the bean resulting in a vector
      of names on one side and values on the other.
      Used for the persistance layer
      @param columnNames Vector names of the columns of the table will be added to each
      @param columnValues Vector values for each corresponding columns
      @throws FrontlineException in case of error during the formatting
  */
  @Override
  protected void saveStandards( Vector columnNames , Vector columnValues) throws FrontlineException
  {
    // columnNames and columnValues are filled in parallel. Each name is added right before its
    // value, so index i of one matches index i of the other. Any new column must add both, in that
    // order. RelID, RelCreID, RelModID, RelCrDt and RelUpd are not added here.
    columnNames.addElement("RelRefID");
    if (relRefID == null)
    {
      // "null" is added as bare SQL text, not as a quoted string. Non-null text goes through
      // Utils.formatToSQL.
      columnValues.addElement("null");
    }
    else
    {
      columnValues.addElement(Utils.formatToSQL(context , relRefID));
    }
    columnNames.addElement("RelLngID");
    if (relLngID == null)
    {
      columnValues.addElement("null");
    }
    else
    {
      columnValues.addElement(Utils.formatToSQL(context , relLngID));
    }
    columnNames.addElement("RelTe1");
    if (relTe1 == null)
    {
      columnValues.addElement("null");
    }
    else
    {
      columnValues.addElement(Utils.formatToSQL(context , relTe1));
    }
    columnNames.addElement("RelTe2");
    if (relTe2 == null)
    {
      columnValues.addElement("null");
    }
    else
    {
      columnValues.addElement(Utils.formatToSQL(context , relTe2));
    }
    columnNames.addElement("RelTe3");
    if (relTe3 == null)
    {
      columnValues.addElement("null");
    }
    else
    {
      columnValues.addElement(Utils.formatToSQL(context , relTe3));
    }
    columnNames.addElement("RelMbm");
    // Integer.MIN_VALUE is the "no value" marker for RelMbm and RelMbs. It is written as the
    // unquoted SQL literal null. A real value of Integer.MIN_VALUE can therefore never be stored;
    // it always becomes NULL.
    if (relMbm == Integer.MIN_VALUE)
    {
      columnValues.addElement("null");
    }
    else
    {
      // Numbers are added unquoted as decimal text; for example, 42 becomes "42".
      columnValues.addElement(String.valueOf(relMbm));
    }
    columnNames.addElement("RelMbs");
    if (relMbs == Integer.MIN_VALUE)
    {
      columnValues.addElement("null");
    }
    else
    {
      columnValues.addElement(String.valueOf(relMbs));
    }
  }

  /** setter for the CrDt field
  * @param newRelCrDt date/time creation date of the bean
  */
  @Override
  protected void setCrDt(java.util.Date newRelCrDt)
  {
    // Null is accepted as is; getCrDt and getRelCrDt then throw.
    relCrDt = newRelCrDt;
  }

  /** setter for the CreID field
  * @param newRelCreID String creator id of the bean
  */
  @Override
  protected void setCreID(String newRelCreID)
  {
    // The input is trimmed, and null or whitespace-only input is stored as null. For example, "
    // ab " is stored as "ab", and "   " as null. After that, the getter throws.
    if ( (newRelCreID != null) && (!"".equals(newRelCreID.trim())) )
      relCreID = newRelCreID.trim();
    else
      relCreID = null;
  }

  /** setter for the unique id for that entity
  * @param newRelID String unique id of the bean
  */
  @Override
  public void setID(String newRelID)
  {
    // The id is trimmed, and a blank id becomes null, so getID throws until a non-blank id is set.
    if ( (newRelID != null) && (!"".equals(newRelID.trim())) )
      relID = newRelID.trim();
    else
      relID = null;
  }

  /** setter for the Mbm field
  * @param newRelMbm int value of the RelMbm field
  */
  protected void setMbm(int newRelMbm)
  {
    // There is no check on the value. Passing Integer.MIN_VALUE clears the field: it is then saved
    // as NULL and getMbm throws.
    relMbm = newRelMbm;
  }

  /** setter for the Mbs field
  * @param newRelMbs int value of the RelMbs field
  */
  protected void setMbs(int newRelMbs)
  {
    // There is no check on the value. Passing Integer.MIN_VALUE clears the field, so it is saved
    // as NULL.
    relMbs = newRelMbs;
  }

  /** setter for the ModID field
  * @param newRelModID String last modifier id of the bean
  */
  @Override
  protected void setModID(String newRelModID)
  {
    if ( (newRelModID != null) && (!"".equals(newRelModID.trim())) )
      relModID = newRelModID.trim();
    else
      relModID = null;
  }

  /** setter for the CrDt field
  * @param newRelCrDt date/time creation date of the bean
  */
  public void setRelCrDt(java.util.Date newRelCrDt)
  {
    relCrDt = newRelCrDt;
  }

  /** setter for the CreID field
  * @param newRelCreID String creator id of the bean
  */
  public void setRelCreID(String newRelCreID)
  {
    if ( (newRelCreID != null) && (!"".equals(newRelCreID.trim())) )
      relCreID = newRelCreID.trim();
    else
      relCreID = null;
  }

  /** setter for the unique id for that entity
  * @param newRelID String unique id of the bean
  */
  public void setRelID(String newRelID)
  {
    if ( (newRelID != null) && (!"".equals(newRelID.trim())) )
      relID = newRelID.trim();
    else
      relID = null;
  }

  /** setter for the RelLngID field
  * @param newRelLngID String ID of the language of the bean
  */
  public void setRelLngID(String newRelLngID)
  {
    if ( (newRelLngID != null) && (!"".equals(newRelLngID.trim())) )
      relLngID = newRelLngID.trim();
    else
      relLngID = null;
  }

  /** setter for the Mbm field
  * @param newRelMbm int value of the RelMbm field
  */
  public void setRelMbm(int newRelMbm)
  {
    // Integer.MIN_VALUE here means "no value". It is stored as NULL, and getRelMbm then throws.
    relMbm = newRelMbm;
  }

  /** setter for the Mbs field
  * @param newRelMbs int value of the RelMbs field
  */
  public void setRelMbs(int newRelMbs)
  {
    // Integer.MIN_VALUE here means "no value". It is stored as NULL, and getRelMbs then throws.
    relMbs = newRelMbs;
  }

  /** setter for the ModID field
  * @param newRelModID String last modifier id of the bean
  */
  public void setRelModID(String newRelModID)
  {
    if ( (newRelModID != null) && (!"".equals(newRelModID.trim())) )
      relModID = newRelModID.trim();
    else
      relModID = null;
  }

  /** setter for the RelRefID field
  * @param newRelRefID String ID of the referenced entry
  */
  public void setRelRefID(String newRelRefID)
  {
    // The same trim rule applies: "  x " is stored as "x"; blank is stored as null and saved as
    // the SQL literal null.
    if ( (newRelRefID != null) && (!"".equals(newRelRefID.trim())) )
      relRefID = newRelRefID.trim();
    else
      relRefID = null;
  }

  /** setter for the RelTe1 field
  * @param newRelTe1 String value of the RelTe1 field
  */
  public void setRelTe1(String newRelTe1)
  {
    // Blank text is stored as null, so it is saved as NULL rather than as an empty string.
    if ( (newRelTe1 != null) && (!"".equals(newRelTe1.trim())) )
      relTe1 = newRelTe1.trim();
    else
      relTe1 = null;
  }

  /** setter for the field RelTe2
  * @param newRelTe2 String value of the RelTe2 field
  */
  public void setRelTe2(String newRelTe2)
  {
    if ( (newRelTe2 != null) && (!"".equals(newRelTe2.trim())) )
      relTe2 = newRelTe2.trim();
    else
      relTe2 = null;
  }

  /** setter for the field RelTe3
  * @param newRelTe3 String value of the RelTe3 field
  */
  public void setRelTe3(String newRelTe3)
  {
    if ( (newRelTe3 != null) && (!"".equals(newRelTe3.trim())) )
      relTe3 = newRelTe3.trim();
    else
      relTe3 = null;
  }

  /** setter for the Upd field
  * @param newRelUpd date/time last update timestamp of the bean
  */
  public void setRelUpd(java.util.Date newRelUpd)
  {
    relUpd = newRelUpd;
  }

  /** setter for the Upd field
  * @param newRelUpd date/time last update timestamp of the bean
  */
  @Override
  protected void setUpd(java.util.Date newRelUpd)
  {
    // Null is accepted; getUpd and getRelUpd then throw.
    relUpd = newRelUpd;
  }
}
