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
*  Bean for the ProductOpportunity table.<br>
*/


public class ProductOpportunityBean extends BasicBean implements FrontlineLoadable
{
	/**
	 * Every numeric field uses a sentinel for "no value": Integer.MIN_VALUE for ints and
	 * Double.MIN_VALUE for doubles. Double.MIN_VALUE is the smallest positive double (about
	 * 4.9E-324), not the most negative one, so zero and negative amounts are ordinary values.
	 * String, date and Vector fields use null instead. Getters throw FieldNotInitializedException
	 * on the sentinel, and saveStandards writes SQL null for it, so the sentinel is the only way
	 * to store an empty column.
	 */
	private static final Log logger = LogFactory.getLog(ProductOpportunityBean.class);
	private String proID = null;
	private String proOppID = null;
	private String proPrdID = null;
	/**
	 * Because the sentinel is itself a legal double, passing Double.MIN_VALUE to a setter clears
	 * the field; that exact number cannot be held as a value.
	 */
	private double proPrice = Double.MIN_VALUE;
	private int proQuantity = Integer.MIN_VALUE;
	private double proDiscountMny = Double.MIN_VALUE;
	private double proDiscountP = Double.MIN_VALUE;
	private double proUnitPrice = Double.MIN_VALUE;
	private String proDesignation = null;
	private String proCreID = null;
	private String proModID = null;
	private Date proCrDt = null;
	private Date proUpd = null;
	private int proMbm = Integer.MIN_VALUE;
	private int proMbs = Integer.MIN_VALUE;
	/**
	 * Holds only non-blank entries, or null. setProPartitionID and the request parser both turn an
	 * empty result into null rather than an empty Vector.
	 */
	private Vector proPartitionID = null;


  /**
    *  Bean constructor.
    *  @exception  FrontlineException
    */
  public ProductOpportunityBean() throws FrontlineException
  {
    super();
    // Assigned after super() and repeated in every constructor, so the table name is in place
    // before any load or list call on this bean.
    SQL_TABLE_NAME = "ProductOpportunity";
  }
  
  
  /**
    *  Bean constructor, with dependency injection.
    *  @exception  FrontlineException
    */
  public ProductOpportunityBean(FlContext context) throws FrontlineException
  {
    super();
    SQL_TABLE_NAME = "ProductOpportunity";
    // Only the context is set here. In this class only the HttpSession constructors assign
    // session, which populateStandardsFromRequest hands to the number parser.
    this.context = context;
  }
  
  
    /**
    *  Bean constructor with populate.
    *  @param  newProID  ID of the bean to load.
    *  @exception  FrontlineException if the bean cannot be loaded
    */
  public ProductOpportunityBean(String newProID, FlContext context)
                   throws FrontlineException, AccessDeniedException
  {
    super();
    SQL_TABLE_NAME = "ProductOpportunity";
    this.context = context;
    try
    {
      // Any FrontlineException from the load is rethrown as a new FrontlineException that carries
      // only the message text and the ID. Its original type and cause are not kept.
      populateFromID(newProID);
    }
    catch( FrontlineException gestEx)
    {
      throw new FrontlineException("[ProductOpportunityBean.populateFromRS()] unable to initialize bean with id = " + newProID 
                    + " (" + gestEx.getMessage() + ")");
    }
  }





  /**
    *  Bean constructor with populate.
    *  @param  newProID  ID of the bean to load.
    *  @exception  FrontlineException if the bean cannot be loaded
    */
  public ProductOpportunityBean(String newProID, HttpSession session)
                   throws FrontlineException, AccessDeniedException
  {
    super();
    SQL_TABLE_NAME = "ProductOpportunity";
    this.session = session;
    // initializeContext runs before populateFromID, so the context is already in place when the
    // load starts.
    initializeContext(session);
    try
    {
      populateFromID(newProID);
    }
    catch( FrontlineException gestEx)
    {
      throw new FrontlineException("[ProductOpportunityBean.populateFromRS()] unable to initialize bean with id = " + newProID 
                    + " (" + gestEx.getMessage() + ")");
    }
  }




  /**
    *  Bean constructor with populate from a result set.
    *  SQL exceptions are logged, then rethrown as FrontlineException.
    *  @param  rs  result set to read the bean from.
    *  @exception  FrontlineException
    */
  public ProductOpportunityBean(ResultSet rs, FlContext context)
                   throws FrontlineException, AccessDeniedException
  {
    super();
    SQL_TABLE_NAME = "ProductOpportunity";
    this.context = context;
    try
    {
      // An SQLException is logged and rethrown as a FrontlineException, so no partly filled bean
      // is returned. A FrontlineException or AccessDeniedException still propagates to the caller.
      populateFromRS(rs);
    }
    catch ( SQLException se)
    {
      logger.error("[ProductOpportunityBean] SQLException : " + se.getMessage());
      logger.error("[ProductOpportunityBean] SQLState : " + se.getSQLState());
      logger.error("[ProductOpportunityBean] Vendor : " + se.getErrorCode());
      throw new FrontlineException("[ProductOpportunityBean] unable to populate bean from result set (" + se.getMessage() + ")");
    }
  }

  /**
    *  Bean constructor with populate from a result set.
    *  SQL exceptions are logged, then rethrown as FrontlineException.
    *  @param  rs  result set to read the bean from.
    *  @exception  FrontlineException
    */
  public ProductOpportunityBean(ResultSet rs, HttpSession session)
                   throws FrontlineException, AccessDeniedException
  {
    super();
    SQL_TABLE_NAME = "ProductOpportunity";
    this.session = session;
    initializeContext(session);
    try
    {
      // As in the FlContext variant, an SQLException is logged and rethrown as a
      // FrontlineException.
      populateFromRS(rs);
    }
    catch ( SQLException se)
    {
      logger.error("[ProductOpportunityBean] SQLException : " + se.getMessage());
      logger.error("[ProductOpportunityBean] SQLState : " + se.getSQLState());
      logger.error("[ProductOpportunityBean] Vendor : " + se.getErrorCode());
      throw new FrontlineException("[ProductOpportunityBean] unable to populate bean from result set (" + se.getMessage() + ")");
    }
  }

	
  /**
    *  Bean constructor with contact.
    *  @param  session  HTTP session which contains contact information.
    *  @exception  FrontlineException
    */
  public ProductOpportunityBean(HttpSession session) throws FrontlineException
  {
    super();
    SQL_TABLE_NAME = "ProductOpportunity";
    this.session = session;
    // No record is loaded. Every field stays at its sentinel until a setter or populate method
    // fills it.
    initializeContext(session);
  }


  /**
    *  Returns the value of ProCrDt field.
    *  @return  ProCrDt value
    *  @exception  the field is not initialized
    */
  public Date getCrDt() throws FieldNotInitializedException
  {
    // Reads the same field as getProCrDt. Dates have no blank form, so only null counts as unset.
    if ( proCrDt != null)
    {
      return proCrDt;
    }
    else
    {
      throw new FieldNotInitializedException("ProCrDt");
    }
  }



  /**
    *  Returns the value of ProCreId field.
    *  @return  ProCreId value
    *  @exception  the field is not initialized
    */
  public String getCreID() throws FieldNotInitializedException
  {
    // A blank value is reset to null before throwing, so after a failed read the field is in the
    // one canonical unset form. The other string getters follow the same rule.
    if ( proCreID != null && ! "".equals(proCreID))
    {
      return proCreID;
    }
    else
    {
      proCreID = null;
      throw new FieldNotInitializedException("ProCreID");
    }
  }



  /**
    *  Returns the value of ProID field.
    *  @return  ProID value
    *  @exception  the field is not initialized
    */
  public String getID() throws FieldNotInitializedException
  {
    if ( proID != null && ! "".equals(proID))
    {
      return proID;
    }
    else
    {
      proID = null;
      throw new FieldNotInitializedException("ProID");
    }
  }



  /**
    *  Returns the value of ProMbm field.
    *  @return  ProMbm value
    *  @exception  the field is not initialized
    */
  public int getMbm() throws FieldNotInitializedException
  {
    // Integer.MIN_VALUE is the unset marker, so a stored value of exactly Integer.MIN_VALUE cannot
    // be read back.
    if ( proMbm != Integer.MIN_VALUE)
    {
      return proMbm;
    }
    else
    {
      throw new FieldNotInitializedException("ProMbm");
    }
  }



  /**
    *  Returns the value of ProMbs field.
    *  @return  ProMbs value
    *  @exception  the field is not initialized
    */
  public int getMbs() throws FieldNotInitializedException
  {
    if ( proMbs != Integer.MIN_VALUE)
    {
      return proMbs;
    }
    else
    {
      throw new FieldNotInitializedException("ProMbs");
    }
  }



  /**
    *  Returns the value of ProModId field.
    *  @return  ProModId value
    *  @exception  the field is not initialized
    */
  public String getModID() throws FieldNotInitializedException
  {
    if ( proModID != null && ! "".equals(proModID))
    {
      return proModID;
    }
    else
    {
      proModID = null;
      throw new FieldNotInitializedException("ProModID");
    }
  }



  /**
    *  Returns the value of ProCrDt field.
    *  @return  ProCrDt value
    *  @exception  the field is not initialized
    */
  public Date getProCrDt() throws FieldNotInitializedException
  {
    if ( proCrDt != null)
    {
      return proCrDt;
    }
    else
    {
      throw new FieldNotInitializedException("ProCrDt");
    }
  }



  /**
    *  Returns the value of ProCreId field.
    *  @return  ProCreId value
    *  @exception  the field is not initialized
    */
  public String getProCreID() throws FieldNotInitializedException
  {
    if ( proCreID != null && ! "".equals(proCreID))
    {
      return proCreID;
    }
    else
    {
      proCreID = null;
      throw new FieldNotInitializedException("ProCreID");
    }
  }



  /**
    *  Returns the value of ProDesignation field.
    *  @return  ProDesignation value
    *  @exception  the field is not initialized
    */
  public String getProDesignation() throws FieldNotInitializedException
  {
    if ( proDesignation != null && ! "".equals(proDesignation))
    {
      return proDesignation;
    }
    else
    {
      proDesignation = null;
      throw new FieldNotInitializedException("ProDesignation");
    }
  }



  /**
    *  Returns the value of ProDiscountMny field.
    *  @return  ProDiscountMny value
    *  @exception  the field is not initialized
    */
  public double getProDiscountMny() throws FieldNotInitializedException
  {
    // The check is exact inequality with the sentinel. A value such as 0.0 or -1.0 is a normal
    // value and is returned.
    if ( proDiscountMny != Double.MIN_VALUE)
    {
      return proDiscountMny;
    }
    else
    {
      throw new FieldNotInitializedException("ProDiscountMny");
    }
  }



  /**
    *  Returns the value of ProDiscountP field.
    *  @return  ProDiscountP value
    *  @exception  the field is not initialized
    */
  public double getProDiscountP() throws FieldNotInitializedException
  {
    if ( proDiscountP != Double.MIN_VALUE)
    {
      return proDiscountP;
    }
    else
    {
      throw new FieldNotInitializedException("ProDiscountP");
    }
  }



  /**
    *  Returns the value of ProID field.
    *  @return  ProID value
    *  @exception  the field is not initialized
    */
  public String getProID() throws FieldNotInitializedException
  {
    if ( proID != null && ! "".equals(proID))
    {
      return proID;
    }
    else
    {
      proID = null;
      throw new FieldNotInitializedException("ProID");
    }
  }



  /**
    *  Returns the value of ProMbm field.
    *  @return  ProMbm value
    *  @exception  the field is not initialized
    */
  public int getProMbm() throws FieldNotInitializedException
  {
    if ( proMbm != Integer.MIN_VALUE)
    {
      return proMbm;
    }
    else
    {
      throw new FieldNotInitializedException("ProMbm");
    }
  }



  /**
    *  Returns the value of ProMbs field.
    *  @return  ProMbs value
    *  @exception  the field is not initialized
    */
  public int getProMbs() throws FieldNotInitializedException
  {
    if ( proMbs != Integer.MIN_VALUE)
    {
      return proMbs;
    }
    else
    {
      throw new FieldNotInitializedException("ProMbs");
    }
  }



  /**
    *  Returns the value of ProModId field.
    *  @return  ProModId value
    *  @exception  the field is not initialized
    */
  public String getProModID() throws FieldNotInitializedException
  {
    if ( proModID != null && ! "".equals(proModID))
    {
      return proModID;
    }
    else
    {
      proModID = null;
      throw new FieldNotInitializedException("ProModID");
    }
  }



  /**
    *  Returns the value of ProOppID field.
    *  @return  ProOppID value
    *  @exception  the field is not initialized
    */
  public String getProOppID() throws FieldNotInitializedException
  {
    if ( proOppID != null && ! "".equals(proOppID))
    {
      return proOppID;
    }
    else
    {
      proOppID = null;
      throw new FieldNotInitializedException("ProOppID");
    }
  }



  /**
    *  Returns the value of ProPrdID field.
    *  @return  ProPrdID value
    *  @exception  the field is not initialized
    */
  public String getProPrdID() throws FieldNotInitializedException
  {
    if ( proPrdID != null && ! "".equals(proPrdID))
    {
      return proPrdID;
    }
    else
    {
      proPrdID = null;
      throw new FieldNotInitializedException("ProPrdID");
    }
  }



  /**
    *  Returns the value of ProPrice field.
    *  @return  ProPrice value
    *  @exception  the field is not initialized
    */
  public double getProPrice() throws FieldNotInitializedException
  {
    if ( proPrice != Double.MIN_VALUE)
    {
      return proPrice;
    }
    else
    {
      throw new FieldNotInitializedException("ProPrice");
    }
  }



  /**
    *  Returns the value of ProQuantity field.
    *  @return  ProQuantity value
    *  @exception  the field is not initialized
    */
  public int getProQuantity() throws FieldNotInitializedException
  {
    if ( proQuantity != Integer.MIN_VALUE)
    {
      return proQuantity;
    }
    else
    {
      throw new FieldNotInitializedException("ProQuantity");
    }
  }



  /**
    *  Returns the value of ProUnitPrice field.
    *  @return  ProUnitPrice value
    *  @exception  the field is not initialized
    */
  public double getProUnitPrice() throws FieldNotInitializedException
  {
    if ( proUnitPrice != Double.MIN_VALUE)
    {
      return proUnitPrice;
    }
    else
    {
      throw new FieldNotInitializedException("ProUnitPrice");
    }
  }



  /**
    *  Returns the value of ProUpd field.
    *  @return  ProUpd value
    *  @exception  the field is not initialized
    */
  public Date getProUpd() throws FieldNotInitializedException
  {
    if ( proUpd != null)
    {
      return proUpd;
    }
    else
    {
      throw new FieldNotInitializedException("ProUpd");
    }
  }



  /**
    *  Returns the value of ProUpd field.
    *  @return  ProUpd value
    *  @exception  the field is not initialized
    */
  public Date getUpd() throws FieldNotInitializedException
  {
    if ( proUpd != null)
    {
      return proUpd;
    }
    else
    {
      throw new FieldNotInitializedException("ProUpd");
    }
  }



	
  /**
   * Gets all ProductOpportunity records matching the search.
   */
  public static Vector list(FlContext context) throws SyntaxException, FrontlineException
  {
      // Each overload fills the omitted arguments with defaults: null search parameters, null
      // order, 0 for beginIndex and for nbDisplay, and false for orCriteria. It then calls the
      // seven-argument list with the table name fixed to "ProductOpportunity".
      return list(context, "ProductOpportunity", (String[][])null, (String[])null, 0, 0, false);
  }	
	
  /**
   * Gets all ProductOpportunity records matching the search.
   */
  public static Vector list(FlContext context, String[][] searchParams) throws SyntaxException, FrontlineException
  {
      return list(context, "ProductOpportunity", searchParams, (String[])null, 0, 0, false);
  }	
	
  /**
   * Gets all ProductOpportunity records matching the search.
   */
  public static Vector list(FlContext context, String[][] searchParams, String[] newOrder) throws SyntaxException, FrontlineException
  {
      return list(context, "ProductOpportunity", searchParams, newOrder, 0, 0, false);
  }	
	
  /**
   * Gets all ProductOpportunity records matching the search.
   */
  public static Vector list(FlContext context, String[][] searchParams, String[] newOrder, int beginIndex, int nbDisplay) throws SyntaxException, FrontlineException
  {
      return list(context, "ProductOpportunity", searchParams, newOrder, beginIndex, nbDisplay, false);
  }	
	
  /**
   * Gets all ProductOpportunity records matching the search.
   */
  public static Vector list(FlContext context, String[][] searchParams, String[] newOrder, int beginIndex, int nbDisplay, boolean orCriteria) throws SyntaxException, FrontlineException
  {
      return list(context, "ProductOpportunity", searchParams, newOrder, beginIndex, nbDisplay, orCriteria);
  }	
	
  /**
   * Gets all ProductOpportunity records matching the search.
   */
  public static Vector list(FlContext context, String[][] searchParams, String[] newOrder, boolean orCriteria) throws SyntaxException, FrontlineException
  {
      return list(context, "ProductOpportunity", searchParams, newOrder, 0, 0, orCriteria);
  }	
	
  /**
   * Gets all ProductOpportunity records matching the search.
   */
  public static Vector list(FlContext context, String[][] searchParams, int beginIndex, int nbDisplay) throws SyntaxException, FrontlineException
  {
      return list(context, "ProductOpportunity", searchParams, (String[])null, beginIndex, nbDisplay, false);
  }	
	
  /**
   * Gets all ProductOpportunity records matching the search.
   */
  public static Vector list(FlContext context, String[][] searchParams, int beginIndex, int nbDisplay, boolean orCriteria) throws SyntaxException, FrontlineException
  {
      return list(context, "ProductOpportunity", searchParams, (String[])null, beginIndex, nbDisplay, orCriteria);
  }	
	
  /**
   * Gets all ProductOpportunity records matching the search.
   */
  public static Vector list(FlContext context, String[][] searchParams, boolean orCriteria) throws SyntaxException, FrontlineException
  {
      return list(context, "ProductOpportunity", searchParams, (String[])null, 0, 0, orCriteria);
  }	
	
  /**
   * Gets all ProductOpportunity records matching the search.
   */
  public static Vector list(FlContext context, String[] newOrder) throws SyntaxException, FrontlineException
  {
      return list(context, "ProductOpportunity", (String[][])null, newOrder, 0, 0, false);
  }	
	
  /**
   * Gets all ProductOpportunity records matching the search.
   */
  public static Vector list(FlContext context, String[] newOrder, int beginIndex, int nbDisplay) throws SyntaxException, FrontlineException
  {
      return list(context, "ProductOpportunity", (String[][])null, newOrder, beginIndex, nbDisplay, false);
  }	
	
  /**
   * Gets all ProductOpportunity records matching the search.
   */
  public static Vector list(FlContext context, int beginIndex, int nbDisplay) throws SyntaxException, FrontlineException
  {
      return list(context, "ProductOpportunity", (String[][])null, (String[])null, beginIndex, nbDisplay, false);
  }	
	
  /**
   * Gets all ProductOpportunity records matching the search.
   */
  public static Vector list(HttpSession session) throws SyntaxException, FrontlineException
  {
      // The same set of defaults, keyed on an HttpSession instead of an FlContext.
      return list(session, "ProductOpportunity", (String[][])null, (String[])null, 0, 0, false);
  }	
	
  /**
   * Gets all ProductOpportunity records matching the search.
   */
  public static Vector list(HttpSession session, String[][] searchParams) throws SyntaxException, FrontlineException
  {
      return list(session, "ProductOpportunity", searchParams, (String[])null, 0, 0, false);
  }	
	
  /**
   * Gets all ProductOpportunity records matching the search.
   */
  public static Vector list(HttpSession session, String[][] searchParams, String[] newOrder) throws SyntaxException, FrontlineException
  {
      return list(session, "ProductOpportunity", searchParams, newOrder, 0, 0, false);
  }	
	
  /**
   * Gets all ProductOpportunity records matching the search.
   */
  public static Vector list(HttpSession session, String[][] searchParams, String[] newOrder, int beginIndex, int nbDisplay) throws SyntaxException, FrontlineException
  {
      return list(session, "ProductOpportunity", searchParams, newOrder, beginIndex, nbDisplay, false);
  }	
	
  /**
   * Gets all ProductOpportunity records matching the search.
   */
  public static Vector list(HttpSession session, String[][] searchParams, String[] newOrder, int beginIndex, int nbDisplay, boolean orCriteria) throws SyntaxException, FrontlineException
  {
      return list(session, "ProductOpportunity", searchParams, newOrder, beginIndex, nbDisplay, orCriteria);
  }	
	
  /**
   * Gets all ProductOpportunity records matching the search.
   */
  public static Vector list(HttpSession session, String[][] searchParams, String[] newOrder, boolean orCriteria) throws SyntaxException, FrontlineException
  {
      return list(session, "ProductOpportunity", searchParams, newOrder, 0, 0, orCriteria);
  }	
	
  /**
   * Gets all ProductOpportunity records matching the search.
   */
  public static Vector list(HttpSession session, String[][] searchParams, int beginIndex, int nbDisplay) throws SyntaxException, FrontlineException
  {
      return list(session, "ProductOpportunity", searchParams, (String[])null, beginIndex, nbDisplay, false);
  }	
	
  /**
   * Gets all ProductOpportunity records matching the search.
   */
  public static Vector list(HttpSession session, String[][] searchParams, int beginIndex, int nbDisplay, boolean orCriteria) throws SyntaxException, FrontlineException
  {
      return list(session, "ProductOpportunity", searchParams, (String[])null, beginIndex, nbDisplay, orCriteria);
  }	
	
  /**
   * Gets all ProductOpportunity records matching the search.
   */
  public static Vector list(HttpSession session, String[][] searchParams, boolean orCriteria) throws SyntaxException, FrontlineException
  {
      return list(session, "ProductOpportunity", searchParams, (String[])null, 0, 0, orCriteria);
  }	
	
  /**
   * Gets all ProductOpportunity records matching the search.
   */
  public static Vector list(HttpSession session, String[] newOrder) throws SyntaxException, FrontlineException
  {
      return list(session, "ProductOpportunity", (String[][])null, newOrder, 0, 0, false);
  }	
	
  /**
   * Gets all ProductOpportunity records matching the search.
   */
  public static Vector list(HttpSession session, String[] newOrder, int beginIndex, int nbDisplay) throws SyntaxException, FrontlineException
  {
      return list(session, "ProductOpportunity", (String[][])null, newOrder, beginIndex, nbDisplay, false);
  }	
	
  /**
   * Gets all ProductOpportunity records matching the search.
   */
  public static Vector list(HttpSession session, int beginIndex, int nbDisplay) throws SyntaxException, FrontlineException
  {
      return list(session, "ProductOpportunity", (String[][])null, (String[])null, beginIndex, nbDisplay, false);
  }	
	
  /**
   * Get all ProductOpportunity records matching the search and choose the field to retrieve.
   */
  public static Vector listSummary(FlContext context, String[] newFields) throws SyntaxException, FrontlineException
  {
      // newFields is always passed through. The other omitted arguments take the same defaults as
      // the list overloads.
      return BasicBean.listSummary(context, "ProductOpportunity", newFields, (String[][])null, (String[])null, 0, 0, false);
  }		

  /**
   * Get all ProductOpportunity records matching the search and choose the field to retrieve.
   */
  public static Vector listSummary(FlContext context, String[] newFields, String[][] searchParams) throws SyntaxException, FrontlineException
  {
      return BasicBean.listSummary(context, "ProductOpportunity", newFields, searchParams, (String[])null, 0, 0, false);
  }		

  /**
   * Get all ProductOpportunity records matching the search and choose the field to retrieve.
   */
  public static Vector listSummary(FlContext context, String[] newFields, String[][] searchParams, String[] newOrder) throws SyntaxException, FrontlineException
  {
      return BasicBean.listSummary(context, "ProductOpportunity", newFields, searchParams, newOrder, 0, 0, false);
  }		

  /**
   * Get all ProductOpportunity records matching the search and choose the field to retrieve.
   */
  public static Vector listSummary(FlContext context, String[] newFields, String[][] searchParams, String[] newOrder, int beginIndex, int nbDisplay) throws SyntaxException, FrontlineException
  {
      return BasicBean.listSummary(context, "ProductOpportunity", newFields, searchParams, newOrder, beginIndex, nbDisplay, false);
  }		

  /**
   * Get all ProductOpportunity records matching the search and choose the field to retrieve.
   */
  public static Vector listSummary(FlContext context, String[] newFields, String[][] searchParams, String[] newOrder, int beginIndex, int nbDisplay, boolean orCriteria) throws SyntaxException, FrontlineException
  {
      return BasicBean.listSummary(context, "ProductOpportunity", newFields, searchParams, newOrder, beginIndex, nbDisplay, orCriteria);
  }		

  /**
   * Get all ProductOpportunity records matching the search and choose the field to retrieve.
   */
  public static Vector listSummary(FlContext context, String[] newFields, String[][] searchParams, String[] newOrder, boolean orCriteria) throws SyntaxException, FrontlineException
  {
      return BasicBean.listSummary(context, "ProductOpportunity", newFields, searchParams, newOrder, 0, 0, orCriteria);
  }		

  /**
   * Get all ProductOpportunity records matching the search and choose the field to retrieve.
   */
  public static Vector listSummary(FlContext context, String[] newFields, String[][] searchParams, int beginIndex, int nbDisplay) throws SyntaxException, FrontlineException
  {
      return BasicBean.listSummary(context, "ProductOpportunity", newFields, searchParams, (String[])null, beginIndex, nbDisplay, false);
  }		

  /**
   * Get all ProductOpportunity records matching the search and choose the field to retrieve.
   */
  public static Vector listSummary(FlContext context, String[] newFields, String[][] searchParams, int beginIndex, int nbDisplay, boolean orCriteria) throws SyntaxException, FrontlineException
  {
      return BasicBean.listSummary(context, "ProductOpportunity", newFields, searchParams, (String[])null, beginIndex, nbDisplay, orCriteria);
  }		

  /**
   * Get all ProductOpportunity records matching the search and choose the field to retrieve.
   */
  public static Vector listSummary(FlContext context, String[] newFields, String[][] searchParams, boolean orCriteria) throws SyntaxException, FrontlineException
  {
      return BasicBean.listSummary(context, "ProductOpportunity", newFields, searchParams, (String[])null, 0, 0, orCriteria);
  }		

  /**
   * Get all ProductOpportunity records matching the search and choose the field to retrieve.
   */
  public static Vector listSummary(FlContext context, String[] newFields, String[] newOrder) throws SyntaxException, FrontlineException
  {
      return BasicBean.listSummary(context, "ProductOpportunity", newFields, (String[][])null, newOrder, 0, 0, false);
  }		

  /**
   * Get all ProductOpportunity records matching the search and choose the field to retrieve.
   */
  public static Vector listSummary(FlContext context, String[] newFields, String[] newOrder, int beginIndex, int nbDisplay) throws SyntaxException, FrontlineException
  {
      return BasicBean.listSummary(context, "ProductOpportunity", newFields, (String[][])null, newOrder, beginIndex, nbDisplay, false);
  }		

  /**
   * Get all ProductOpportunity records matching the search and choose the field to retrieve.
   */
  public static Vector listSummary(FlContext context, String[] newFields, int beginIndex, int nbDisplay) throws SyntaxException, FrontlineException
  {
      return BasicBean.listSummary(context, "ProductOpportunity", newFields, (String[][])null, (String[])null, beginIndex, nbDisplay, false);
  }		

  /**
   * Get all ProductOpportunity records matching the search and choose the field to retrieve.
   */
  public static Vector listSummary(HttpSession session, String[] newFields) throws SyntaxException, FrontlineException
  {
      return BasicBean.listSummary(session, "ProductOpportunity", newFields, (String[][])null, (String[])null, 0, 0, false);
  }		

  /**
   * Get all ProductOpportunity records matching the search and choose the field to retrieve.
   */
  public static Vector listSummary(HttpSession session, String[] newFields, String[][] searchParams) throws SyntaxException, FrontlineException
  {
      return BasicBean.listSummary(session, "ProductOpportunity", newFields, searchParams, (String[])null, 0, 0, false);
  }		

  /**
   * Get all ProductOpportunity records matching the search and choose the field to retrieve.
   */
  public static Vector listSummary(HttpSession session, String[] newFields, String[][] searchParams, String[] newOrder) throws SyntaxException, FrontlineException
  {
      return BasicBean.listSummary(session, "ProductOpportunity", newFields, searchParams, newOrder, 0, 0, false);
  }		

  /**
   * Get all ProductOpportunity records matching the search and choose the field to retrieve.
   */
  public static Vector listSummary(HttpSession session, String[] newFields, String[][] searchParams, String[] newOrder, int beginIndex, int nbDisplay) throws SyntaxException, FrontlineException
  {
      return BasicBean.listSummary(session, "ProductOpportunity", newFields, searchParams, newOrder, beginIndex, nbDisplay, false);
  }		

  /**
   * Get all ProductOpportunity records matching the search and choose the field to retrieve.
   */
  public static Vector listSummary(HttpSession session, String[] newFields, String[][] searchParams, String[] newOrder, int beginIndex, int nbDisplay, boolean orCriteria) throws SyntaxException, FrontlineException
  {
      return BasicBean.listSummary(session, "ProductOpportunity", newFields, searchParams, newOrder, beginIndex, nbDisplay, orCriteria);
  }		

  /**
   * Get all ProductOpportunity records matching the search and choose the field to retrieve.
   */
  public static Vector listSummary(HttpSession session, String[] newFields, String[][] searchParams, String[] newOrder, boolean orCriteria) throws SyntaxException, FrontlineException
  {
      return BasicBean.listSummary(session, "ProductOpportunity", newFields, searchParams, newOrder, 0, 0, orCriteria);
  }		

  /**
   * Get all ProductOpportunity records matching the search and choose the field to retrieve.
   */
  public static Vector listSummary(HttpSession session, String[] newFields, String[][] searchParams, int beginIndex, int nbDisplay) throws SyntaxException, FrontlineException
  {
      return BasicBean.listSummary(session, "ProductOpportunity", newFields, searchParams, (String[])null, beginIndex, nbDisplay, false);
  }		

  /**
   * Get all ProductOpportunity records matching the search and choose the field to retrieve.
   */
  public static Vector listSummary(HttpSession session, String[] newFields, String[][] searchParams, int beginIndex, int nbDisplay, boolean orCriteria) throws SyntaxException, FrontlineException
  {
      return BasicBean.listSummary(session, "ProductOpportunity", newFields, searchParams, (String[])null, beginIndex, nbDisplay, orCriteria);
  }		

  /**
   * Get all ProductOpportunity records matching the search and choose the field to retrieve.
   */
  public static Vector listSummary(HttpSession session, String[] newFields, String[][] searchParams, boolean orCriteria) throws SyntaxException, FrontlineException
  {
      return BasicBean.listSummary(session, "ProductOpportunity", newFields, searchParams, (String[])null, 0, 0, orCriteria);
  }		

  /**
   * Get all ProductOpportunity records matching the search and choose the field to retrieve.
   */
  public static Vector listSummary(HttpSession session, String[] newFields, String[] newOrder) throws SyntaxException, FrontlineException
  {
      return BasicBean.listSummary(session, "ProductOpportunity", newFields, (String[][])null, newOrder, 0, 0, false);
  }		

  /**
   * Get all ProductOpportunity records matching the search and choose the field to retrieve.
   */
  public static Vector listSummary(HttpSession session, String[] newFields, String[] newOrder, int beginIndex, int nbDisplay) throws SyntaxException, FrontlineException
  {
      return BasicBean.listSummary(session, "ProductOpportunity", newFields, (String[][])null, newOrder, beginIndex, nbDisplay, false);
  }		

  /**
   * Get all ProductOpportunity records matching the search and choose the field to retrieve.
   */
  public static Vector listSummary(HttpSession session, String[] newFields, int beginIndex, int nbDisplay) throws SyntaxException, FrontlineException
  {
      return BasicBean.listSummary(session, "ProductOpportunity", newFields, (String[][])null, (String[])null, beginIndex, nbDisplay, false);
  }		


  /**
    *  Store information from request into internal structure (Used by populate methods)
    */
  public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException
  {
    // Each field has three cases. If the parameter is sent, the trimmed value is stored, and ""
    // means unset. If it is not sent but is named in $$presentFields, the field is cleared.
    // Otherwise the field keeps its current value, so a form updates only the fields it names.
    // ProID, ProCreID, ProModID, ProCrDt, ProUpd, ProMbm and ProMbs are never read from the
    // request.
    Enumeration names = request.getParameterNames();
    // The form may choose its own separator. It is used both to split $$presentFields and to split
    // a single ProPartitionID value, and it falls back to "|" when absent.
    String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
    if( multivalSeparator == null)
    {
      multivalSeparator = "|"; // default value
    }
    // For example, with $$presentFields = "ProPrice|ProDesignation" and neither parameter sent,
    // both fields are cleared.
    Vector presentFields = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);
    Vector attributeNames = new Vector();
    // The parameter names are copied into a Vector so that each field below can test membership
    // with contains().
    while(names.hasMoreElements())
    {
      attributeNames.addElement(names.nextElement());
    }
    if( attributeNames.contains("ProOppID"))
    {
      String param = Utils.translateParam(context, request.getParameter("ProOppID")).trim();
      proOppID = param.equals("") ? null : param;
    }
    else if( presentFields.contains("ProOppID")) // field present but not sent : it must be nullify
    {
      proOppID = null;
    }

    if( attributeNames.contains("ProPrdID"))
    {
      String param = Utils.translateParam(context, request.getParameter("ProPrdID")).trim();
      proPrdID = param.equals("") ? null : param;
    }
    else if( presentFields.contains("ProPrdID")) // field present but not sent : it must be nullify
    {
      proPrdID = null;
    }

    if( attributeNames.contains("ProPrice"))
    {
      String param = Utils.translateParam(context, request.getParameter("ProPrice")).trim();
      try
      {
        // An empty entry maps to the sentinel, not to 0. A parse failure becomes a
        // FrontlineException naming the field. Parsing goes through the session, not the context.
        proPrice = param.equals("") ? Double.MIN_VALUE : Utils.formatNumberFromWeb(session, param).doubleValue();
      }
      catch(ParseException pe)
      {
        throw new FrontlineException("Cannot parse proPrice field value as a Number");
      }
    }
    else if( presentFields.contains("ProPrice")) // field present but not sent : it must be nullify
    {
      proPrice = Double.MIN_VALUE;
    }

    if( attributeNames.contains("ProQuantity"))
    {
      String param = Utils.translateParam(context, request.getParameter("ProQuantity")).trim();
      try
      {
        // The parsed number is narrowed with intValue(), so a fractional entry loses its fraction.
        // For example, a parsed 2.7 is stored as 2.
        proQuantity = param.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue();
      }
      catch(ParseException pe)
      {
        throw new FrontlineException("Cannot parse proQuantity field value as a Number");
      }
    }
    else if( presentFields.contains("ProQuantity")) // field present but not sent : it must be nullify
    {
      proQuantity = Integer.MIN_VALUE;
    }

    if( attributeNames.contains("ProDiscountMny"))
    {
      String param = Utils.translateParam(context, request.getParameter("ProDiscountMny")).trim();
      try
      {
        proDiscountMny = param.equals("") ? Double.MIN_VALUE : Utils.formatNumberFromWeb(session, param).doubleValue();
      }
      catch(ParseException pe)
      {
        throw new FrontlineException("Cannot parse proDiscountMny field value as a Number");
      }
    }
    else if( presentFields.contains("ProDiscountMny")) // field present but not sent : it must be nullify
    {
      proDiscountMny = Double.MIN_VALUE;
    }

    if( attributeNames.contains("ProDiscountP"))
    {
      String param = Utils.translateParam(context, request.getParameter("ProDiscountP")).trim();
      try
      {
        proDiscountP = param.equals("") ? Double.MIN_VALUE : Utils.formatNumberFromWeb(session, param).doubleValue();
      }
      catch(ParseException pe)
      {
        throw new FrontlineException("Cannot parse proDiscountP field value as a Number");
      }
    }
    else if( presentFields.contains("ProDiscountP")) // field present but not sent : it must be nullify
    {
      proDiscountP = Double.MIN_VALUE;
    }

    if( attributeNames.contains("ProUnitPrice"))
    {
      String param = Utils.translateParam(context, request.getParameter("ProUnitPrice")).trim();
      try
      {
        proUnitPrice = param.equals("") ? Double.MIN_VALUE : Utils.formatNumberFromWeb(session, param).doubleValue();
      }
      catch(ParseException pe)
      {
        throw new FrontlineException("Cannot parse proUnitPrice field value as a Number");
      }
    }
    else if( presentFields.contains("ProUnitPrice")) // field present but not sent : it must be nullify
    {
      proUnitPrice = Double.MIN_VALUE;
    }

    if( attributeNames.contains("ProDesignation"))
    {
      String param = Utils.translateParam(context, request.getParameter("ProDesignation")).trim();
      proDesignation = param.equals("") ? null : param;
    }
    else if( presentFields.contains("ProDesignation")) // field present but not sent : it must be nullify
    {
      proDesignation = null;
    }

    // Several parameter values are taken as they are, while a single value is split on the
    // separator. With "|", one value "A|B" gives A and B. Two values "A|B" and "C" give "A|B" and
    // "C", with no split.
    if( attributeNames.contains("ProPartitionID"))
    {
      String[] params = Utils.translateParameterValues(context, request.getParameterValues("ProPartitionID"));
      Vector newValues = new Vector();
      for( int i = 0; i < params.length; i++)
      {
        newValues.addElement(params[i].trim());
      }
      if( newValues.size() == 1)
        newValues = Utils.explodeList((String)newValues.elementAt(0), multivalSeparator);
      Vector values = new Vector();
      for( int i = 0; i < newValues.size(); i++)
      {
        String param = (String)newValues.elementAt(i);
        // Blank entries are dropped after trimming, so "  " never reaches the field.
        if( param != null && ! "".equals(param))
        {
          values.addElement(param);
        }
      }
      // An all-blank submission clears the field to null rather than storing an empty Vector.
      if( values.size() == 0)
      {
        proPartitionID = null;
      }
      else
      {
        proPartitionID = values;
      }
    }
    else if( presentFields.contains("ProPartitionID")) // field present but not sent : it must be nullify
    {
      proPartitionID = null;
    }

  }



  /**
    *  Store needed information from a Result Set into internal structure.
    *  @param  rs  Record Set to use
    *  @exception  FrontlineException if the multival field ProPartitionID cannot be retrieved
    */
  public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException
  {

    // used to look up the multival field definition
    DataDictionary dico = getContext().getDataDictionary();


    // String columns are trimmed, and nulls stay null. Unlike the setters, a column holding only
    // spaces becomes "" here, not null. The string getters treat that as unset and reset it to
    // null on first read.
    proID = rs.getString("ProID");
    proID = proID == null ? null : proID.trim();
    proOppID = rs.getString("ProOppID");
    proOppID = proOppID == null ? null : proOppID.trim();
    proPrdID = rs.getString("ProPrdID");
    proPrdID = proPrdID == null ? null : proPrdID.trim();
    // wasNull() reports on the last column read, so it must be called right after each getDouble
    // or getInt and before the next get. getDouble returns 0 for SQL NULL, which would otherwise
    // be stored as a real zero.
    proPrice = rs.getDouble("ProPrice");
    if( rs.wasNull())
    {
      proPrice = Double.MIN_VALUE;
    }
    proQuantity = rs.getInt("ProQuantity");
    if( rs.wasNull())
    {
      proQuantity = Integer.MIN_VALUE;
    }
    proDiscountMny = rs.getDouble("ProDiscountMny");
    if( rs.wasNull())
    {
      proDiscountMny = Double.MIN_VALUE;
    }
    proDiscountP = rs.getDouble("ProDiscountP");
    if( rs.wasNull())
    {
      proDiscountP = Double.MIN_VALUE;
    }
    proUnitPrice = rs.getDouble("ProUnitPrice");
    if( rs.wasNull())
    {
      proUnitPrice = Double.MIN_VALUE;
    }
    proDesignation = rs.getString("ProDesignation");
    proDesignation = proDesignation == null ? null : proDesignation.trim();
    proCreID = rs.getString("ProCreID");
    proCreID = proCreID == null ? null : proCreID.trim();
    proModID = rs.getString("ProModID");
    proModID = proModID == null ? null : proModID.trim();
    // getTimestamp returns null for SQL NULL, which is already the unset form for dates. A
    // Timestamp is a Date, so it is stored as is.
    proCrDt = rs.getTimestamp("ProCrDt");
    proUpd = rs.getTimestamp("ProUpd");
    proMbm = rs.getInt("ProMbm");
    if( rs.wasNull())
    {
      proMbm = Integer.MIN_VALUE;
    }
    proMbs = rs.getInt("ProMbs");
    if( rs.wasNull())
    {
      proMbs = Integer.MIN_VALUE;
    }
    
    
    try
    {
      // The ProID column is read again, untrimmed, as the key for the multival lookup. dico comes
      // from getContext(), so a context must exist before this method runs.
      proPartitionID = dbGetMultival(dico.getFieldByName("ProPartitionID"), rs.getString("ProID"));
    }
    catch(FrontlineException gestEx)
    {
      // This catch must stay ahead of the generic Exception catch, or Java rejects the code. Both
      // rethrow with the field name, and the generic one also gives the exception's class name.
      throw new FrontlineException("[ProductOpportunityBean.populateFromRS()] unable to retrieve multival value for field ProPartitionID (" + gestEx.getMessage() + ")");
    }
    catch(Exception e)
    {
      throw new FrontlineException("[ProductOpportunityBean.populateFromRS()] unknown exception on retrieving field ProPartitionID (" + e.getClass().getName() + " : " + e.getMessage() + ")");
    }
  
  }




  /**
    *  Do some stuff after deleting bean in base.
    *  @exception  FrontlineException if an exception occurs
    */
  protected void postDelete() throws FrontlineException
  {
    // not used
  }





  /**
    *  Do some stuff after loading bean from base.
    *  @exception  FrontlineException if an exception occurs
    */
  protected void postLoad() throws FrontlineException
  {
    // not used
  }





  /**
    *  Do some stuff after saving bean in base.
    *  @exception  FrontlineException if an exception occurs
    */
  protected void postSave() throws FrontlineException
  {
    // not used
  }





  /**
    *  Do some stuff before deleting bean in base.
    *  @exception  FrontlineException if an exception occurs
    */
  protected void preDelete() throws FrontlineException
  {
    // not used
  }





  /**
    *  Do some stuff before loading bean from base.
    *  @exception  FrontlineException if an exception occurs
    */
  protected void preLoad() throws FrontlineException
  {
    // not used
  }




  /**
    *  Do some stuff before saving bean in base.
    *  @exception  FrontlineException if an exception occurs
    */
  protected void preSave() throws FrontlineException
  {
    // not used
  }





  /**
    *  Updates columnNames and columnValues with standard fields.
    */
  protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException
  {
    // Appends to two parallel vectors. Every name added is followed by exactly one value, so the
    // two stay aligned by index, and a new column needs both a name and a value. The literal
    // "null" is the SQL token for an unset field. ProID, ProCreID, ProModID, ProCrDt, ProUpd and
    // ProPartitionID are not written here.
    columnNames.addElement("ProUnitPrice");
    if ( proUnitPrice == Double.MIN_VALUE)
    {
      columnValues.addElement("null");
    }
    else
    {
      // String.valueOf uses Java's double format. For example, 1250.5 gives "1250.5", while
      // 12000000.0 gives "1.2E7".
      columnValues.addElement(String.valueOf(proUnitPrice));
    }
    columnNames.addElement("ProOppID");
    if ( proOppID == null)
    {
      columnValues.addElement("null");
    }
    else
    {
      // Strings go through Utils.formatToSQL with the context, whereas numbers are appended as
      // plain text.
      columnValues.addElement(Utils.formatToSQL(context, proOppID));
    }
    columnNames.addElement("ProPrdID");
    if ( proPrdID == null)
    {
      columnValues.addElement("null");
    }
    else
    {
      columnValues.addElement(Utils.formatToSQL(context, proPrdID));
    }
    columnNames.addElement("ProPrice");
    if ( proPrice == Double.MIN_VALUE)
    {
      columnValues.addElement("null");
    }
    else
    {
      columnValues.addElement(String.valueOf(proPrice));
    }
    columnNames.addElement("ProQuantity");
    if ( proQuantity == Integer.MIN_VALUE)
    {
      columnValues.addElement("null");
    }
    else
    {
      columnValues.addElement(String.valueOf(proQuantity));
    }
    columnNames.addElement("ProDiscountMny");
    if ( proDiscountMny == Double.MIN_VALUE)
    {
      columnValues.addElement("null");
    }
    else
    {
      columnValues.addElement(String.valueOf(proDiscountMny));
    }
    columnNames.addElement("ProDiscountP");
    if ( proDiscountP == Double.MIN_VALUE)
    {
      columnValues.addElement("null");
    }
    else
    {
      columnValues.addElement(String.valueOf(proDiscountP));
    }
    columnNames.addElement("ProMbm");
    if ( proMbm == Integer.MIN_VALUE)
    {
      columnValues.addElement("null");
    }
    else
    {
      columnValues.addElement(String.valueOf(proMbm));
    }
    columnNames.addElement("ProMbs");
    if ( proMbs == Integer.MIN_VALUE)
    {
      columnValues.addElement("null");
    }
    else
    {
      columnValues.addElement(String.valueOf(proMbs));
    }
    columnNames.addElement("ProDesignation");
    if ( proDesignation == null)
    {
      columnValues.addElement("null");
    }
    else
    {
      columnValues.addElement(Utils.formatToSQL(context, proDesignation));
    }
  }





  /**
    *  Modify (only in class) the field ProCrDt.
    *  @param  newProCrDt
    */
  protected void setCrDt(Date newProCrDt)
  {
    // The reference is assigned directly, so the bean holds the caller's Date object.
    proCrDt = newProCrDt;
  }





  /**
    *  Modify (only in class) the field ProCreId.
    *  @param  newProCreID
    */
  protected void setCreID(String newProCreID)
  {
    // Trims the value and maps null or blank to null, so a setter never leaves a blank string.
    // setCreID and setProCreID behave the same; this one is protected.
    if ( newProCreID != null && ! "".equals(newProCreID.trim()))
    {
      this.proCreID = newProCreID.trim();
    }
    else
    {
      this.proCreID = null;
    }
  }





  /**
    *  Modify (public access) the field ProID.
    *  @param  newProID
    */
  public void setID(String newProID)
  {
    // Same rule as setProID: the value is trimmed, and blank becomes null.
    if ( newProID != null && ! "".equals(newProID.trim()))
    {
      this.proID = newProID.trim();
    }
    else
    {
      this.proID = null;
    }
  }




  /**
    *  Modify (only in class) the field ProMbm.
    *  @param  newProMbm
    */
  protected void setMbm(int newProMbm)
  {
    // There is no check. Passing Integer.MIN_VALUE marks the field unset.
    proMbm = newProMbm;
  }





  /**
    *  Modify (only in class) the field ProMbs.
    *  @param  newProMbs
    */
  protected void setMbs(int newProMbs)
  {
    proMbs = newProMbs;
  }





  /**
    *  Modify (only in class) the field ProModId.
    *  @param  newProModID
    */
  protected void setModID(String newProModID)
  {
    if ( newProModID != null && ! "".equals(newProModID.trim()))
    {
      this.proModID = newProModID.trim();
    }
    else
    {
      this.proModID = null;
    }
  }





  /**
    *  Modify (public access) the field ProCrDt.
    *  @param  newProCrDt
    */
  public void setProCrDt(Date newProCrDt)
  {
    proCrDt = newProCrDt;
  }





  /**
    *  Modify (public access) the field ProCreId.
    *  @param  newProCreID
    */
  public void setProCreID(String newProCreID)
  {
    if ( newProCreID != null && ! "".equals(newProCreID.trim()))
    {
      this.proCreID = newProCreID.trim();
    }
    else
    {
      this.proCreID = null;
    }
  }





  /**
    *  Modify (public access) the field ProDesignation.
    *  @param  newProDesignation
    */
  public void setProDesignation(String newProDesignation)
  {
    if ( newProDesignation != null && ! "".equals(newProDesignation.trim()))
    {
      this.proDesignation = newProDesignation.trim();
    }
    else
    {
      this.proDesignation = null;
    }
  }





  /**
    *  Modify (public access) the field ProDiscountMny.
    *  @param  newProDiscountMny
    */
  public void setProDiscountMny(double newProDiscountMny)
  {
    // There is no check. Passing Double.MIN_VALUE marks the field unset, and saveStandards will
    // then write null.
    proDiscountMny = newProDiscountMny;
  }





  /**
    *  Modify (public access) the field ProDiscountP.
    *  @param  newProDiscountP
    */
  public void setProDiscountP(double newProDiscountP)
  {
    proDiscountP = newProDiscountP;
  }




  /**
    *  Modify (public access) the field ProID.
    *  @param  newProID
    */
  public void setProID(String newProID)
  {
    if ( newProID != null && ! "".equals(newProID.trim()))
    {
      this.proID = newProID.trim();
    }
    else
    {
      this.proID = null;
    }
  }





  /**
    *  Modify (public access) the field ProMbm.
    *  @param  newProMbm
    */
  public void setProMbm(int newProMbm)
  {
    proMbm = newProMbm;
  }





  /**
    *  Modify (public access) the field ProMbs.
    *  @param  newProMbs
    */
  public void setProMbs(int newProMbs)
  {
    proMbs = newProMbs;
  }





  /**
    *  Modify (public access) the field ProModId.
    *  @param  newProModID
    */
  public void setProModID(String newProModID)
  {
    if ( newProModID != null && ! "".equals(newProModID.trim()))
    {
      this.proModID = newProModID.trim();
    }
    else
    {
      this.proModID = null;
    }
  }





  /**
    *  Modify (public access) the field ProOppID.
    *  @param  newProOppID
    */
  public void setProOppID(String newProOppID)
  {
    if ( newProOppID != null && ! "".equals(newProOppID.trim()))
    {
      this.proOppID = newProOppID.trim();
    }
    else
    {
      this.proOppID = null;
    }
  }





  /**
    *  Modify (public access) the field ProPrdID.
    *  @param  newProPrdID
    */
  public void setProPrdID(String newProPrdID)
  {
    if ( newProPrdID != null && ! "".equals(newProPrdID.trim()))
    {
      this.proPrdID = newProPrdID.trim();
    }
    else
    {
      this.proPrdID = null;
    }
  }





  /**
    *  Modify (public access) the field ProPrice.
    *  @param  newProPrice
    */
  public void setProPrice(double newProPrice)
  {
    proPrice = newProPrice;
  }





  /**
    *  Modify (public access) the field ProQuantity.
    *  @param  newProQuantity
    */
  public void setProQuantity(int newProQuantity)
  {
    // Passing Integer.MIN_VALUE marks the quantity unset.
    proQuantity = newProQuantity;
  }





  /**
    *  Modify (public access) the field ProUnitPrice.
    *  @param  newProUnitPrice
    */
  public void setProUnitPrice(double newProUnitPrice)
  {
    proUnitPrice = newProUnitPrice;
  }





  /**
    *  Modify (public access) the field ProUpd.
    *  @param  newProUpd
    */
  public void setProUpd(Date newProUpd)
  {
    proUpd = newProUpd;
  }





  /**
    *  Modify (only in class) the field ProUpd.
    *  @param  newProUpd
    */
  protected void setUpd(Date newProUpd)
  {
    proUpd = newProUpd;
  }




  /**
    *  Modify (public access) the field ProPartitionID.
    *  @param  newProPartitionID
    */
  public void setProPartitionID(Vector newProPartitionID)
  {
    // Keeps only non-null, non-empty entries, in order, in a new Vector, so the caller's Vector is
    // not stored. Entries are cast to String, so any other element type throws ClassCastException.
    // Unlike the request parser, this method does not trim, so "  " is kept. For example, [A, "",
    // null, B] gives [A, B], and [""] gives null.
    if( newProPartitionID == null)
    {
      proPartitionID = null;
    }
    else
    {
      Vector values = new Vector();
      for ( int i = 0; i < newProPartitionID.size(); i++)
      {
        String strValue = (String)newProPartitionID.elementAt(i);
        if ( strValue != null && ! "".equals(strValue))
        {
          values.addElement(newProPartitionID.elementAt(i));
        }
      }
      if ( values.size() > 0)
      {
        proPartitionID = values;
      }
      else
      {
        proPartitionID = null;
      }
    }
  }

  /**
    *  Returns the value of ProPartitionID field.
    *  @return  ProPartitionID value
    *  @exception  FieldNotInitializedException the field is not initialized
    */
  public Vector getProPartitionID() throws FieldNotInitializedException
  {
    // An empty Vector is normalised to null before throwing, matching the null-only unset form the
    // setters keep.
    if ( proPartitionID != null && proPartitionID.size() > 0)
    {
      return proPartitionID;
    }
    else
    {
      proPartitionID = null;
      throw new FieldNotInitializedException("ProPartitionID");
    }
  }








}
