/*
 * Maps one row of the Location table onto a mutable bean that can be loaded, edited, listed, saved
 * and placed on a map. Each constructor first chooses a data source, either an FlContext or an
 * HttpSession from which a context is derived, and some then load the fields from an ID or a
 * ResultSet. Fields can also be filled from HTTP form parameters through
 * populateStandardsFromRequest or through the setters. saveStandards turns the fields back into
 * SQL column name and value pairs for the inherited save logic, and preDelete refuses to delete a
 * location that still has persons attached. Strings are kept trimmed or null, Vectors non-empty or
 * null, and numbers use a MIN_VALUE sentinel for "not set", so that every getter can throw
 * FieldNotInitializedException in one uniform way. The GL methods expose the ID, label, address
 * and coordinates through the GeoLocalizable interface and build map tooltips and geocoding input
 * from the same fields.
 */
package com.miriro.frontline;

import com.miriro.frontline.helper.GeolocalizationHelper;
import com.miriro.frontline.services.FlServiceException;
import com.miriro.frontline.services.GeolocalizationException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.ParseException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The Location Object
 */
public class LocationBean extends BasicBean implements FrontlineLoadable, GeoLocalizable
{
  /**
   * Shared by all instances; in the shown code only the two ResultSet constructors write to it, to
   * report an SQLException they absorb.
   */
  private static final Log logger = LogFactory.getLog(LocationBean.class);

  /**
   * Primary key of the row; hasPersons, getPersons and getGLID all read it to find or label this
   * location. Null means the bean has no ID yet.
   */
  private String locID = null;
  private String locName = null;
  private String locEntID = null;
  private String locPhone = null;
  private String locFax = null;
  private String locAd1 = null;
  private String locAd2 = null;
  private String locAd3 = null;
  private String locZip = null;
  private String locCity = null;
  private String locCtrID = null;
  private String locSiren = null;
  private String locDetails = null;
  /**
   * Multivalued field, loaded through dbGetMultival. The setters, the getters and the request
   * parser all keep the rule that an empty Vector is stored as null, never as an empty list.
   */
  private Vector locParentOwners = null; 
  /**
   * Follows the same null-instead-of-empty rule as locParentOwners.
   */
  private Vector locAttID = null;
  /**
   * Follows the same null-instead-of-empty rule. In saveStandards it is one of the fields that are
   * not emitted as columns.
   */
  private Vector locAttFileName = null;
  
  /**
   * Read from the ResultSet and set through setters, but saveStandards does not emit locCreID or
   * locModID.
   */
  private String locCreID = null;
  private String locModID = null;
  /**
   * Null means unset; getCrDt and getLocCrDt throw FieldNotInitializedException in that case.
   */
  private Date locCrDt = null;
  private Date locUpd = null;
  /**
   * Integer.MIN_VALUE is the "no value" sentinel. It is set when the database column is NULL, it
   * is written back as SQL null, and it makes the getter throw. As a result the integer MIN_VALUE
   * itself can never be stored as a real value.
   */
  private int locMbm = Integer.MIN_VALUE;
  private int locMbs = Integer.MIN_VALUE;
  /**
   * Set from the form parameter LocAddressType, or from the column of the same name.
   */
  private String locAddressType = null;
  private String locSiteType = null;
    
  /**
   * Float.MIN_VALUE is the smallest positive float, about 1.4E-45, and not a negative number. It
   * serves as the "unset" marker, so a genuine coordinate equal to it would be read back as
   * missing. getGLLatitude returns this field.
   */
  private float locLa = Float.MIN_VALUE;
  private float locLo = Float.MIN_VALUE;
  /**
   * Stored as a trimmed string by the setter and by the form parser, but taken untrimmed from the
   * ResultSet.
   */
  private String locGeoCodeStatusID = null;
  
  /**
   * Instanciates a new Location Object.
   * @throws FrontlineException
   */
  public LocationBean() throws FrontlineException
  {
  	// SQL_TABLE_NAME is an inherited field that every constructor must set. getGLType returns it
  	// and updateGeolocalization passes the table name on, so a constructor that skipped this step
  	// would leave those methods without a table.
  	super();
		
		// Init SQL info for beans relations
		SQL_TABLE_NAME = "Location";
  }
  
  /**
   * Creates and initializes a new Location object with an
   * empty field set, using <code>ctx</code> FlContext object for Data Source connection.
   * @param ctx an FlContext object which permits connection to the Data Source
   */
  public LocationBean(FlContext ctx) throws FrontlineException
  {
  	// Leaves session null, which makes getPersons fall back to the context-based PersonBean.list.
  	super();
		
		// Init SQL info for beans relations
		SQL_TABLE_NAME = "Location";
			
    // Every database call in this bean (hasPersons, getPersons, saveStandards) goes through this
    // context, so it must be set before any of them runs.
    this.context = ctx;
  }

  
  /**
   * Creates, initializes and populate a new Location object,
   * using <code>ctx</code> FlContext object for Data Source connection
   * and locID parameter for initial Location rows condition
   * @param ctx an FlContext object which permits connection to the Data Source
   * @param locID a string for Location rows selection
   */
  public LocationBean(String locID, FlContext ctx) throws FrontlineException, AccessDeniedException
  {
  	// Loading by ID needs a working context, so the context is assigned before populateFromID is
  	// called.
  	super();
		
		// Init SQL info for beans relations
		SQL_TABLE_NAME = "Location";
			
    this.context = ctx;
    
    // A FrontlineException raised during the load is rethrown with the requested ID and the
    // original message attached. The original exception object is not chained, so its stack trace
    // is lost.
    try {
      // Charge les informations issues de la base de donnees
      populateFromID(locID);
    } catch (FrontlineException ex) {
      throw new FrontlineException("[LocationBean.populateFromRS()] unable to initialize bean with id = " + locID + " (" + ex.getMessage() + ")");
    }
  }

	/**
	 * Variant that derives its context from the session instead of taking one directly.
	 */
	public LocationBean(String locID, HttpSession session) throws FrontlineException, AccessDeniedException
	{
		super();
		
		// Init SQL info for beans relations
		SQL_TABLE_NAME = "Location";
			
		// The session is kept so that getPersons and getGLCountry can pass it on. It is stored
		// before initializeContext is called, because the context is derived from that session.
		this.session = session;
		// Must run before populateFromID: loading from the database needs the context that this
		// call sets up.
		initializeContext(session);
		
		try {
      // Charge les informations issues de la base de donnees
			populateFromID(locID);
		} catch (FrontlineException ex) {
			throw new FrontlineException("[LocationBean.populateFromRS()] unable to initialize bean with id = " + locID + " (" + ex.getMessage() + ")");
		}
	}
	
  
  /**
   * Creates, initializes and populate a new Location object,
   * populated via a ResultSet object.
   * @param rs a ResultSet object where the field values are retrieved.
   * @param ctx an FlContext object which permits connection to the Data Source
   */
  public LocationBean(ResultSet rs, FlContext ctx) throws FrontlineException, AccessDeniedException
  {
    // Loads fields from the current row of rs; the caller positions the cursor beforehand.
    super();
		
		// Init SQL info for beans relations
		SQL_TABLE_NAME = "Location";
			
    this.context = ctx;
    // An SQLException is logged rather than rethrown. The constructor therefore returns normally,
    // and a caller cannot tell from an exception that the load failed.
    try {
      populateFromRS(rs);
    } catch (SQLException sqlex) {
    	// Logs the message, the SQLState and the vendor error code separately, so that the
    	// database-specific code is still available for diagnosis.
    	logger.error("[LocationBean] SQLException : " + sqlex.getMessage());
    	logger.error("[LocationBean] SQLState : " + sqlex.getSQLState());
    	logger.error("[LocationBean] Vendor : " + sqlex.getErrorCode());
    }
  }

	/**
	 * Same as the FlContext ResultSet constructor, except that the context is derived from the
	 * session.
	 */
	public LocationBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException
	{
		super();
		
		// Init SQL info for beans relations
		SQL_TABLE_NAME = "Location";
			
		this.session = session;
		// The context has to exist before populateFromRS, since the multivalued fields are read
		// through the data dictionary and dbGetMultival.
		initializeContext(session);
		try {
      populateFromRS(rs);
    } catch (SQLException sqlex) {
   		logger.error("[LocationBean] SQLException : " + sqlex.getMessage());
   		logger.error("[LocationBean] SQLState : " + sqlex.getSQLState());
   		logger.error("[LocationBean] Vendor : " + sqlex.getErrorCode());
    }
	}

  /**
   * Builds a new Location object using HttpSession parameter
   * for Data Source connection and application language
   * information.
   * @param session a HttpSession object allowing connection to the Data Source and application language information.
   * @throws FrontlineException
   */
  public LocationBean(HttpSession session) throws FrontlineException
  {
    // Builds an empty bean bound to a session, typically before it is filled from a request and
    // then saved.
    super();
		
		// Init SQL info for beans relations
		SQL_TABLE_NAME = "Location";
			
    this.session = session;
		// Derives the context from the session; no database row is read here.
		initializeContext(session);
  }

  /**
   * Returns the same field as getLocCrDt. Date fields are only checked for null, because an empty
   * value is not possible for a Date.
   */
  public Date getCrDt() throws FieldNotInitializedException
  {
    if (this.locCrDt != null) {
      return this.locCrDt;
    } else {
      throw new FieldNotInitializedException("LocCrDt");
    }
  }

  /**
   * String getters treat both null and "" as unset. In either case they reset the field to null
   * before throwing, so even a failed read leaves the field normalised.
   */
  public String getCreID() throws FieldNotInitializedException
  {
    if ((this.locCreID != null) && (!"".equals(this.locCreID))) {
      return this.locCreID;
    } else {
      this.locCreID = null;
      throw new FieldNotInitializedException("LocCreID");
    }
  }

  /**
   * Duplicates getLocID. Callers can use either name and get the same result and the same
   * exception.
   */
  public String getID() throws FieldNotInitializedException
  {
    if ((this.locID != null) && (!"".equals(this.locID))) {
      return this.locID;
    } else {
      this.locID = null;
      throw new FieldNotInitializedException("LocID");
    }
  }

  /**
   * Follows the trimmed-or-null rule. A field that came from the ResultSet as "" ends up null
   * after this getter throws.
   */
  public String getLocAd1() throws FieldNotInitializedException
  {
    if ((this.locAd1 != null) && (!"".equals(this.locAd1))) {
      return this.locAd1;
    } else {
      this.locAd1 = null;
      throw new FieldNotInitializedException("LocAd1");
    }
  }

  public String getLocAd2() throws FieldNotInitializedException
  {
    if ((this.locAd2 != null) && (!"".equals(this.locAd2))) {
      return this.locAd2;
    } else {
      this.locAd2 = null;
      throw new FieldNotInitializedException("LocAd2");
    }
  }

  public String getLocAd3() throws FieldNotInitializedException
  {
    if ((this.locAd3 != null) && (!"".equals(this.locAd3))) {
      return this.locAd3;
    } else {
      this.locAd3 = null;
      throw new FieldNotInitializedException("LocAd3");
    }
  }

  /**
   * Vector getters throw for both null and an empty Vector, and replace an empty Vector with null
   * so that the null-instead-of-empty rule holds afterwards.
   */
  public Vector getLocAttFileName() throws FieldNotInitializedException
  {
    if ((this.locAttFileName != null) && (this.locAttFileName.size() > 0)) {
      return this.locAttFileName;
    } else {
      this.locAttFileName = null;
      throw new FieldNotInitializedException("LocAttFileName");
    }
  }

  /**
   * Same rule as getLocAttFileName.
   */
  public Vector getLocAttID() throws FieldNotInitializedException
  {
    if ((this.locAttID != null) && (this.locAttID.size() > 0)) {
      return this.locAttID;
    } else {
      this.locAttID = null;
      throw new FieldNotInitializedException("LocAttID");
    }
  }

  /**
   * Also used by getGLCity, which turns the exception into "".
   */
  public String getLocCity() throws FieldNotInitializedException
  {
    if ((this.locCity != null) && (!"".equals(this.locCity))) {
      return this.locCity;
    } else {
      this.locCity = null;
      throw new FieldNotInitializedException("LocCity");
    }
  }

  /**
   * Duplicates getCrDt.
   */
  public Date getLocCrDt() throws FieldNotInitializedException
  {
    if (this.locCrDt != null) {
      return this.locCrDt;
    } else {
      throw new FieldNotInitializedException("LocCrDt");
    }
  }

  public String getLocCreID() throws FieldNotInitializedException
  {
    if ((this.locCreID != null) && (!"".equals(this.locCreID))) {
      return this.locCreID;
    } else {
      this.locCreID = null;
      throw new FieldNotInitializedException("LocCreID");
    }
  }

  /**
   * The raw value is passed by getGLCountry to the data dictionary, which looks up a display name
   * for it.
   */
  public String getLocCtrID() throws FieldNotInitializedException
  {
    if ((this.locCtrID != null) && (!"".equals(this.locCtrID))) {
      return this.locCtrID;
    } else {
      this.locCtrID = null;
      throw new FieldNotInitializedException("LocCtrID");
    }
  }
	
	/**
	 * The exception carries the field name "locAddressType" in lower camel case, unlike most
	 * getters here, so code that matches on the name must use this spelling.
	 */
	public String getLocAddressType() throws FieldNotInitializedException
	{
		if ((this.locAddressType != null) && (!"".equals(this.locAddressType))) {
      return this.locAddressType;
    } else {
      this.locAddressType = null;
      throw new FieldNotInitializedException("locAddressType");
    }
		
	}
	
	/**
	 * Also throws with a lower camel case field name, "locSiteType".
	 */
	public String getLocSiteType() throws FieldNotInitializedException
	{
		if ((this.locSiteType != null) && (!"".equals(this.locSiteType))) {
      return this.locSiteType;
    } else {
      this.locSiteType = null;
      throw new FieldNotInitializedException("locSiteType");
    }
		
	}
	
  /**
   * Follows the same trimmed-or-null rule as the other string getters.
   */
  public String getLocDetails() throws FieldNotInitializedException
  {
    if ((this.locDetails != null) && (!"".equals(this.locDetails))) {
      return this.locDetails;
    } else {
      this.locDetails = null;
      throw new FieldNotInitializedException("LocDetails");
    }
  }

  /**
   * Follows the same trimmed-or-null rule as the other string getters.
   */
  public String getLocEntID() throws FieldNotInitializedException
  {
    if ((this.locEntID != null) && (!"".equals(this.locEntID))) {
      return this.locEntID;
    } else {
      this.locEntID = null;
      throw new FieldNotInitializedException("LocEntID");
    }
  }
	
  public String getLocFax() throws FieldNotInitializedException
  {
    if ((this.locFax != null) && (!"".equals(this.locFax))) {
      return this.locFax;
    } else {
      this.locFax = null;
      throw new FieldNotInitializedException("LocFax");
    }
  }
	
  /**
   * Used by getPersons and getGLID. When it throws inside getPersons, no query is run.
   */
  public String getLocID() throws FieldNotInitializedException
  {
    if ((this.locID != null) && (!"".equals(this.locID))) {
      return this.locID;
    } else {
      this.locID = null;
      throw new FieldNotInitializedException("LocID");
    }
  }

  /**
   * Any stored value other than Integer.MIN_VALUE is returned. For example, 0 is a real value and
   * does not throw.
   */
  public int getLocMbm() throws FieldNotInitializedException
  {
    if (this.locMbm != Integer.MIN_VALUE) {
      return this.locMbm;
    } else {
      throw new FieldNotInitializedException("LocMbm");
    }
  }
	
  /**
   * Uses the same sentinel check as getLocMbm.
   */
  public int getLocMbs() throws FieldNotInitializedException
  {
    if (this.locMbs != Integer.MIN_VALUE) {
      return this.locMbs;
    } else {
      throw new FieldNotInitializedException("LocMbs");
    }
  }
	
  public String getLocModID() throws FieldNotInitializedException
  {
    if ((this.locModID != null) && (!"".equals(this.locModID))) {
      return this.locModID;
    } else {
      this.locModID = null;
      throw new FieldNotInitializedException("LocModID");
    }
  }
	
  /**
   * Also feeds getGLLabel and the first part of getGLHtmlToolTip.
   */
  public String getLocName() throws FieldNotInitializedException
  {
    if ((this.locName != null) && (!"".equals(this.locName))) {
      return this.locName;
    } else {
      this.locName = null;
      throw new FieldNotInitializedException("LocName");
    }
  }
	
  /**
   * Same null-instead-of-empty behaviour as the other Vector getters.
   */
  public Vector getLocParentOwners() throws FieldNotInitializedException
  {
    if ((this.locParentOwners != null) && (this.locParentOwners.size() > 0)) {
      return this.locParentOwners;
    } else {
      this.locParentOwners = null;
      throw new FieldNotInitializedException("LocParentOwners");
    }
  }

  public String getLocPhone() throws FieldNotInitializedException
  {
    if ((this.locPhone != null) && (!"".equals(this.locPhone))) {
      return this.locPhone;
    } else {
      this.locPhone = null;
      throw new FieldNotInitializedException("LocPhone");
    }
  }
	
  public String getLocSiren() throws FieldNotInitializedException
  {
    if ((this.locSiren != null) && (!"".equals(this.locSiren))) {
      return this.locSiren;
    } else {
      this.locSiren = null;
      throw new FieldNotInitializedException("LocSiren");
    }
  }
	
  /**
   * Null means unset. The value comes from getTimestamp or from a setter.
   */
  public Date getLocUpd() throws FieldNotInitializedException
  {
    if (this.locUpd != null) {
      return this.locUpd;
    } else {
      throw new FieldNotInitializedException("LocUpd");
    }
  }
	
  public String getLocZip() throws FieldNotInitializedException
  {
    if ((this.locZip != null) && (!"".equals(this.locZip))) {
      return this.locZip;
    } else {
      this.locZip = null;
      throw new FieldNotInitializedException("LocZip");
    }
  }
	
  /**
   * Duplicates getLocMbm.
   */
  public int getMbm() throws FieldNotInitializedException
  {
    if (this.locMbm != Integer.MIN_VALUE) {
      return this.locMbm;
    } else {
      throw new FieldNotInitializedException("LocMbm");
    }
  }
	
  public int getMbs() throws FieldNotInitializedException
  {
    if (this.locMbs != Integer.MIN_VALUE) {
      return this.locMbs;
    } else {
      throw new FieldNotInitializedException("LocMbs");
    }
  }
	
  /**
   * Duplicates getLocModID.
   */
  public String getModID() throws FieldNotInitializedException
  {
    if ((this.locModID != null) && (!"".equals(this.locModID))) {
      return this.locModID;
    } else {
      this.locModID = null;
      throw new FieldNotInitializedException("LocModID");
    }
  }
	
  /**
   * Returns a Vector Of PersonBean Object which matches the
   * current Location object.
   */
  public Vector getPersons() throws FrontlineException
  {
    // A single-condition filter, with the ID quoted or escaped by Utils.formatToSQL. If the ID is
    // unset, getLocID throws before any list call is made.
    String[][] query = {
      {"PerLocID = " + Utils.formatToSQL(context, this.getLocID())}
    };
    // Persons come back sorted by PerName.
    String[] orderBy = {"PerName"};

    // The session variant is preferred whenever a session exists. Beans built from a context alone
    // use the context variant.
    if (this.session != null) {
      return PersonBean.list(session, query, orderBy);
    } else {
      return PersonBean.list(context, query, orderBy);
    }
  }

  public Date getUpd() throws FieldNotInitializedException
  {
    if (this.locUpd != null) {
      return this.locUpd;
    } else {
      throw new FieldNotInitializedException("LocUpd");
    }
  }

  /**
   * Returns true if the current Location object
   * points to one or several persons (Persons).
   * Returns false if this Location has no attached Persons.
   */
  public boolean hasPersons() throws FrontlineException
  {
    /* Declare variables */

    final String query = "SELECT PerID FROM Person WHERE PerLocID = " + Utils.formatToSQL(context, locID);

    // Stays false unless the query returns at least one row.
    boolean result = false;
    Connection con = null;
    Statement stmt = null;
    ResultSet rs = null;

    /* Begin TRY/FINALLY for database resources */

    try {
      // The connection is taken from the context, so each call opens its own connection and closes
      // it in the finally block.
      con = context.getConnection();
      stmt = con.createStatement();
      rs = stmt.executeQuery(query);

      // Only the first row is checked. One attached person is enough to return true, and the
      // remaining rows are never read.
      if (rs.next()) result = true;
    } catch (SQLException e) {
      // The SQLException is rethrown as a FrontlineException that carries only its message, so the
      // SQLState and vendor code are dropped.
      throw new FrontlineException(e.getMessage());
    } finally {
      // Resources are closed in the reverse order of opening, each in its own try. If
      // getConnection or createStatement failed, the resulting null dereference is swallowed, and
      // the remaining closes still run.
      try { rs.close();	} catch (Exception e) {}
      try { stmt.close();	} catch (Exception e) {}
      try { con.close();	} catch (Exception e) {}
    }

    return result;
  }

  /**
   * Each list overload forwards to the inherited list with the table "Location". Arguments the
   * caller omits are filled with null for query and order, 0 for beginIndex and nbCol, and false
   * for query_first.
   */
  public static Vector list(FlContext ctx) throws SyntaxException, FrontlineException
  {
  	// The cast gives the null argument the type String[][], so the call resolves to the overload
  	// that takes a query array.
  	return list(ctx, "Location", (String[][]) null, null, 0, 0, false);
  }

  public static Vector list(
    FlContext ctx,
    String query[][]
  ) throws SyntaxException, FrontlineException
  {
  	// Filter only, with no ordering and no paging.
  	return list(ctx, "Location", query, null, 0, 0, false);
  }

  public static Vector list(
    FlContext ctx,
    String query[][],
    String orderBy[]
  ) throws SyntaxException, FrontlineException
  {
    // Filter and ordering, with no paging.
    return list(ctx, "Location", query, orderBy, 0, 0, false);
  }

  public static Vector list(
    FlContext ctx,
    String query[][],
    String orderBy[],
    int beginIndex,
    int nbCol
  ) throws SyntaxException, FrontlineException
  {
    // Adds the paging window values beginIndex and nbCol, which are passed through unchanged.
    return list(ctx, "Location", query, orderBy, beginIndex, nbCol, false);
  }
  
  public static Vector list(
    FlContext ctx,
    String query[][],
    String orderBy[],
    int beginIndex,
    int nbCol,
    boolean query_first
  ) throws SyntaxException, FrontlineException
  {
  	// The complete form; every argument is passed through as given.
  	return list(ctx, "Location", query, orderBy, beginIndex, nbCol, query_first);
  }
  
  public static Vector list(
    FlContext ctx,
    String query[][],
    String orderBy[],
    boolean query_first
  ) throws SyntaxException, FrontlineException
  {
  	// Paging is left at 0 and 0, the same values the overloads without paging use.
  	return list(ctx, "Location", query, orderBy, 0, 0, query_first);
  }
  
  public static Vector list(
    FlContext ctx,
    String query[][],
    int beginIndex,
    int nbCol
  ) throws SyntaxException, FrontlineException
  {
  	// Filter and paging, with the ordering left null.
  	return list(ctx, "Location", query, null, beginIndex, nbCol, false);
  }
  
  public static Vector list(
    FlContext ctx,
    String query[][],
    int beginIndex,
    int nbCol,
    boolean query_first
  ) throws SyntaxException, FrontlineException
  {
  	// Filter, paging and query_first, with no ordering.
  	return list(ctx, "Location", query, null, beginIndex, nbCol, query_first);
  }
  
  public static Vector list(
    FlContext ctx,
    String query[][],
    boolean query_first
  ) throws SyntaxException, FrontlineException
  {
  	// Filter and query_first only.
  	return list(ctx, "Location", query, null, 0, 0, query_first);
  }

  public static Vector list(
    FlContext ctx,
    String orderBy[]
  ) throws SyntaxException, FrontlineException
  {
    // Ordering without a filter.
    return list(ctx, "Location", (String[][]) null, orderBy, 0, 0, false);
  }

  public static Vector list(
    FlContext ctx,
    String orderBy[],
    int beginIndex,
    int nbCol
  ) throws SyntaxException, FrontlineException
  {
    // Ordering and paging without a filter.
    return list(ctx, "Location", (String[][]) null, orderBy, beginIndex, nbCol, false);
  }

  public static Vector list(
    FlContext ctx,
    int beginIndex,
    int nbCol
  ) throws SyntaxException, FrontlineException
  {
    // Paging window only; no filter and no ordering.
    return list(ctx, "Location", (String[][]) null, null, beginIndex, nbCol, false);
  }
  
  /**
   * The session overloads mirror the FlContext ones one for one. The only difference is that the
   * inherited list receives the session instead of a context.
   */
  public static Vector list(
    HttpSession session
  ) throws SyntaxException, FrontlineException
  {
    return list(session, "Location", (String[][]) null, null, 0, 0, false);
  }
  
  public static Vector list(
    HttpSession session,
    String query[][]
  ) throws SyntaxException, FrontlineException
  {
  	return list(session, "Location", query, null, 0, 0, false);
  }

  public static Vector list(
    HttpSession session,
    String query[][],
    String orderBy[]
  ) throws SyntaxException, FrontlineException
  {
    return list(session, "Location", query, orderBy, 0, 0, false);
  }
  
  public static Vector list(
    HttpSession session,
    String query[][],
    String orderBy[],
    int beginIndex,
    int nbCol
  ) throws SyntaxException, FrontlineException
  {
    // Filter, ordering and paging, through the session.
    return list(session, "Location", query, orderBy, beginIndex, nbCol, false);
  }
  
  public static Vector list(
    HttpSession session,
    String query[][],
    String orderBy[],
    int beginIndex,
    int nbCol,
    boolean query_first
  ) throws SyntaxException, FrontlineException
  {
  	// The complete session form, with every argument passed through.
  	return list(session, "Location", query, orderBy, beginIndex, nbCol, query_first);
  }
  
  public static Vector list(
    HttpSession session,
    String query[][],
    String orderBy[],
    boolean query_first
  ) throws SyntaxException, FrontlineException
  {
  	return list(session, "Location", query, orderBy, 0, 0, query_first);
  }
  
  public static Vector list(
    HttpSession session,
    String query[][],
    int beginIndex,
    int nbCol
  ) throws SyntaxException, FrontlineException
  {
  	return list(session, "Location", query, null, beginIndex, nbCol, false);
  }
  
  public static Vector list(
    HttpSession session,
    String query[][],
    int beginIndex,
    int nbCol,
    boolean query_first
  ) throws SyntaxException, FrontlineException
  {
  	return list(session, "Location", query, null, beginIndex, nbCol, query_first);
  }
	
  public static Vector list(
    HttpSession session,
    String query[][],
    boolean query_first
  ) throws SyntaxException, FrontlineException
  {
  	// Filter and query_first only, through the session.
  	return list(session, "Location", query, null, 0, 0, query_first);
  }

  public static Vector list(
    HttpSession session,
    String orderBy[]
  ) throws SyntaxException, FrontlineException
  {
    return list(session, "Location", (String[][]) null, orderBy, 0, 0, false);
  }

  public static Vector list(
    HttpSession session,
    String orderBy[],
    int beginIndex,
    int nbCol
  ) throws SyntaxException, FrontlineException
  {
    return list(session, "Location", (String[][]) null, orderBy, beginIndex, nbCol, false);
  }

  public static Vector list(
    HttpSession session,
    int beginIndex,
    int nbCol
  ) throws SyntaxException, FrontlineException
  {
    // Paging window only, through the session.
    return list(session, "Location", (String[][]) null, null, beginIndex, nbCol, false);
  }
  
    /**
     * The listSummary overloads return only the columns named in theFields. They use the same
     * argument defaults as list: null query and order, 0 and 0 for paging, and false for
     * query_first.
     */
    public static Vector listSummary(
        FlContext ctx,
        String theFields[]
    ) throws SyntaxException, FrontlineException
    {
        return BasicBean.listSummary(ctx, "Location", theFields, (String[][]) null, null, 0, 0, false);
    }
    
    public static Vector listSummary(
        FlContext ctx,
        String theFields[],
        String query[][]
    ) throws SyntaxException, FrontlineException
    {
        return BasicBean.listSummary(ctx, "Location", theFields, query, null, 0, 0, false);
    }
    
    public static Vector listSummary(
        FlContext ctx,
        String theFields[],
        String query[][],
        String orderBy[]
    ) throws SyntaxException, FrontlineException
    {
        return BasicBean.listSummary(ctx, "Location", theFields, query, orderBy, 0, 0, false);
    }
    
    public static Vector listSummary(
        FlContext ctx,
        String theFields[],
        String query[][],
        String orderBy[],
        int beginIndex,
        int nbCol
    ) throws SyntaxException, FrontlineException
    {
        // Filter, ordering and paging for a column subset.
        return BasicBean.listSummary(ctx, "Location", theFields, query, orderBy, beginIndex, nbCol, false);
    }
    
    public static Vector listSummary(
        FlContext ctx,
        String theFields[],
        String query[][],
        String orderBy[],
        int beginIndex,
        int nbCol,
        boolean query_first
    ) throws SyntaxException, FrontlineException
    {
        // The complete listSummary form, which every other overload reduces to.
        return BasicBean.listSummary(ctx, "Location", theFields, query, orderBy, beginIndex, nbCol, query_first);
    }
    
    public static Vector listSummary(
        FlContext ctx,
        String theFields[],
        String query[][],
        String orderBy[],
        boolean query_first
    ) throws SyntaxException, FrontlineException
    {
        return BasicBean.listSummary(ctx, "Location", theFields, query, orderBy, 0, 0, query_first);
    }
    
    public static Vector listSummary(
        FlContext ctx,
        String theFields[],
        String query[][],
        int beginIndex,
        int nbCol
    ) throws SyntaxException, FrontlineException
    {
        return BasicBean.listSummary(ctx, "Location", theFields, query, null, beginIndex, nbCol, false);
    }
    
    public static Vector listSummary(
        FlContext ctx,
        String theFields[],
        String query[][],
        int beginIndex,
        int nbCol,
        boolean query_first
    ) throws SyntaxException, FrontlineException
    {
        return BasicBean.listSummary(ctx, "Location", theFields, query, null, beginIndex, nbCol, query_first);
    }
    
    public static Vector listSummary(
        FlContext ctx,
        String theFields[],
        String query[][],
        boolean query_first
    ) throws SyntaxException, FrontlineException
    {
        // Filter and query_first only.
        return BasicBean.listSummary(ctx, "Location", theFields, query, null, 0, 0, query_first);
    }
    
    public static Vector listSummary(
        FlContext ctx,
        String theFields[],
        String orderBy[]
    ) throws SyntaxException, FrontlineException
    {
        return BasicBean.listSummary(ctx, "Location", theFields, (String[][]) null, orderBy, 0, 0, false);
    }
    
    public static Vector listSummary(
        FlContext ctx,
        String theFields[],
        String orderBy[],
        int beginIndex,
        int nbCol
    ) throws SyntaxException, FrontlineException
    {
        return BasicBean.listSummary(ctx, "Location", theFields, (String[][]) null, orderBy, beginIndex, nbCol, false);
    }
    
    public static Vector listSummary(
        FlContext ctx,
        String theFields[],
        int beginIndex,
        int nbCol
    ) throws SyntaxException, FrontlineException
    {
        // Paging window only, for a column subset.
        return BasicBean.listSummary(ctx, "Location", theFields, (String[][]) null, null, beginIndex, nbCol, false);
    }
    
    public static Vector listSummary(
        HttpSession session,
        String theFields[]
    ) throws SyntaxException, FrontlineException
    {
        // The session-based listSummary overloads mirror the FlContext ones.
        return BasicBean.listSummary(session, "Location", theFields, (String[][]) null, null, 0, 0, false);
    }
    
    public static Vector listSummary(
        HttpSession session,
        String theFields[],
        String query[][]
    ) throws SyntaxException, FrontlineException
    {
        return BasicBean.listSummary(session, "Location", theFields, query, null, 0, 0, false);
    }
    
    public static Vector listSummary(
        HttpSession session,
        String theFields[],
        String query[][],
        String orderBy[]
    ) throws SyntaxException, FrontlineException
    {
        return BasicBean.listSummary(session, "Location", theFields, query, orderBy, 0, 0, false);
    }
    
    public static Vector listSummary(
        HttpSession session,
        String theFields[],
        String query[][],
        String orderBy[],
        int beginIndex,
        int nbCol
    ) throws SyntaxException, FrontlineException
    {
        return BasicBean.listSummary(session, "Location", theFields, query, orderBy, beginIndex, nbCol, false);
    }
    
    public static Vector listSummary(
        HttpSession session,
        String theFields[],
        String query[][],
        String orderBy[],
        int beginIndex,
        int nbCol,
        boolean query_first
    ) throws SyntaxException, FrontlineException
    {
        // The complete session form of listSummary.
        return BasicBean.listSummary(session, "Location", theFields, query, orderBy, beginIndex, nbCol, query_first);
    }
    
    public static Vector listSummary(
        HttpSession session,
        String theFields[],
        String query[][],
        String orderBy[],
        boolean query_first
    ) throws SyntaxException, FrontlineException
    {
        return BasicBean.listSummary(session, "Location", theFields, query, orderBy, 0, 0, query_first);
    }
    
    public static Vector listSummary(
        HttpSession session,
        String theFields[],
        String query[][],
        int beginIndex,
        int nbCol
    ) throws SyntaxException, FrontlineException
    {
        return BasicBean.listSummary(session, "Location", theFields, query, null, beginIndex, nbCol, false);
    }
    
    public static Vector listSummary(
        HttpSession session,
        String theFields[],
        String query[][],
        int beginIndex,
        int nbCol,
        boolean query_first
    ) throws SyntaxException, FrontlineException
    {
        return BasicBean.listSummary(session, "Location", theFields, query, null, beginIndex, nbCol, query_first);
    }
    
    public static Vector listSummary(
        HttpSession session,
        String theFields[],
        String query[][],
        boolean query_first
    ) throws SyntaxException, FrontlineException
    {
        return BasicBean.listSummary(session, "Location", theFields, query, null, 0, 0, query_first);
    }
    
    public static Vector listSummary(
        HttpSession session,
        String theFields[],
        String orderBy[]
    ) throws SyntaxException, FrontlineException
    {
        return BasicBean.listSummary(session, "Location", theFields, (String[][]) null, orderBy, 0, 0, false);
    }
    
    public static Vector listSummary(
        HttpSession session,
        String theFields[],
        String orderBy[],
        int beginIndex,
        int nbCol
    ) throws SyntaxException, FrontlineException
    {
        return BasicBean.listSummary(session, "Location", theFields, (String[][]) null, orderBy, beginIndex, nbCol, false);
    }
    
    public static Vector listSummary(
        HttpSession session,
        String theFields[],
        int beginIndex,
        int nbCol
    ) throws SyntaxException, FrontlineException
    {
        // Paging window only, through the session.
        return BasicBean.listSummary(session, "Location", theFields, (String[][]) null, null, beginIndex, nbCol, false);
    }

  /**
   * Populates the current Location object from the HTML form's fields.
   * @param request a HttpServletRequest object allowing
   * access to the HTML form's fields values.
   */
  public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException
  {
    // A scratch variable reused for each parameter. It always holds the trimmed value of the
    // parameter currently being handled.
    String param = "";
    String[] params;
    Vector newValues;
    Vector values;
    // Parameter names are copied into a Vector at 1041 to 1044, so that contains() can test
    // whether each field was submitted at all.
    Enumeration names = request.getParameterNames();
    // The separator for packed multi-values comes from the hidden parameter $$multivalSeparator
    // and defaults to "|" when translateParam returns null.
    String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
    if (multivalSeparator == null) multivalSeparator = "|";
    // Lists the fields the form declared. A field named here but missing from the submitted
    // parameters is cleared to null, while a field in neither list keeps its current value. For
    // example, LocFax in $$presentFields with no LocFax parameter sets locFax to null.
    Vector presentFields = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);

    Vector attributeNames = new Vector();

    while (names.hasMoreElements()) {
      attributeNames.addElement(names.nextElement());
    }

    // Single-valued text field. For example, "  Lyon " is stored as "Lyon", and "   " is stored as
    // null.
    if (attributeNames.contains("LocName")){ 
			param = Utils.translateParam(context, request.getParameter("LocName")).trim();
      this.locName = param.equals("") ? null : param;
    }
    else if (presentFields.contains("LocName")) {
    	this.locName = null;
    	} 
    // Same submitted, declared-only and untouched logic as LocName.
    if (attributeNames.contains("LocEntID")){ 
			param = Utils.translateParam(context, request.getParameter("LocEntID")).trim();
      this.locEntID = param.equals("") ? null : param;
    }
    else if (presentFields.contains("LocEntID")) {
    	this.locEntID = null;
    	} 
    if (attributeNames.contains("LocPhone")){ 
			param = Utils.translateParam(context, request.getParameter("LocPhone")).trim();
      this.locPhone = param.equals("") ? null : param;
    }
    else if (presentFields.contains("LocPhone")) {
    	this.locPhone = null;
    	} 
    if (attributeNames.contains("LocFax")){ 
			param = Utils.translateParam(context, request.getParameter("LocFax")).trim();
      this.locFax = param.equals("") ? null : param;
    }
    else if (presentFields.contains("LocFax")) {
    	this.locFax = null;
    	} 
    if (attributeNames.contains("LocAd1")){ 
			param = Utils.translateParam(context, request.getParameter("LocAd1")).trim();
      this.locAd1 = param.equals("") ? null : param;
    }
    else if (presentFields.contains("LocAd1")) {
    	this.locAd1 = null;
    	} 
    if (attributeNames.contains("LocAd2")){ 
			param = Utils.translateParam(context, request.getParameter("LocAd2")).trim();
      this.locAd2 = param.equals("") ? null : param;
    }
    else if (presentFields.contains("LocAd2")) {
    	this.locAd2 = null;
    	} 
    if (attributeNames.contains("LocAd3")){ 
			param = Utils.translateParam(context, request.getParameter("LocAd3")).trim();
      this.locAd3 = param.equals("") ? null : param;
    }
    else if (presentFields.contains("LocAd3")) {
    	this.locAd3 = null;
    	} 
    if (attributeNames.contains("LocZip")){ 
			param = Utils.translateParam(context, request.getParameter("LocZip")).trim();
      this.locZip = param.equals("") ? null : param;
    }
    else if (presentFields.contains("LocZip")) {
    	this.locZip = null;
    	} 
    if (attributeNames.contains("LocCity")){ 
			param = Utils.translateParam(context, request.getParameter("LocCity")).trim();
      this.locCity = param.equals("") ? null : param;
    }
    else if (presentFields.contains("LocCity")) {
    	this.locCity = null;
    	} 
    // Stored as the raw value; the display name is looked up later, by getGLCountry.
    if (attributeNames.contains("LocCtrID")){ 
			param = Utils.translateParam(context, request.getParameter("LocCtrID")).trim();
      this.locCtrID = param.equals("") ? null : param;
    }
    else if (presentFields.contains("LocCtrID")) {
    	this.locCtrID = null;
    	} 
    if (attributeNames.contains("LocAddressType")){ 
			param = Utils.translateParam(context, request.getParameter("LocAddressType")).trim();
      this.locAddressType = param.equals("") ? null : param;
    }
    else if (presentFields.contains("LocAddressType")) {
    	this.locAddressType = null;
    	} 
    if (attributeNames.contains("LocSiteType")){ 
			param = Utils.translateParam(context, request.getParameter("LocSiteType")).trim();
      this.locSiteType = param.equals("") ? null : param;
    }
    else if (presentFields.contains("LocSiteType")) {
    	this.locSiteType = null;
    	} 
    if (attributeNames.contains("LocSiren")){ 
			param = Utils.translateParam(context, request.getParameter("LocSiren")).trim();
      this.locSiren = param.equals("") ? null : param;
    }
    else if (presentFields.contains("LocSiren")) {
    	this.locSiren = null;
    	} 
    if (attributeNames.contains("LocDetails")){ 
			param = Utils.translateParam(context, request.getParameter("LocDetails")).trim();
      this.locDetails = param.equals("") ? null : param;
    }
    else if (presentFields.contains("LocDetails")) {
    	this.locDetails = null;
    	} 
    // Multi-valued field. Every submitted value is trimmed, and when exactly one value is present
    // it is passed through explodeList with the separator. For example, two values "A" and " B "
    // give [A, B] without any splitting.
    if (attributeNames.contains("LocParentOwners")){
		 	params = Utils.translateParameterValues(context, request.getParameterValues("LocParentOwners"));
		  newValues = new Vector();
		  for (int i=0; i<params.length; i++) {
		  	param = params[i].trim();
		  	newValues.addElement(param);
		  }
		  // a single value may hold a separated list of values
		  if (newValues.size() == 1)
          newValues = Utils.explodeList((String)newValues.elementAt(0),multivalSeparator);

      // Empty or null entries are dropped. For example, [A, "", B] becomes [A, B].
      values = new Vector();
      for (int i=0; i < newValues.size(); i++) {
        param = (String) newValues.elementAt(i);
        if ((param != null) && (!"".equals(param)))
          values.addElement(param);
      }
      // A list left empty after filtering is stored as null, which keeps the null-instead-of-empty
      // rule.
      if (values.size() == 0)
        this.locParentOwners = null;
      else
        this.locParentOwners = values;
    }
    else if (presentFields.contains("LocParentOwners")) {
    	this.locParentOwners = null;
    	} 
    // Same collect, explode and filter steps as LocParentOwners.
    if (attributeNames.contains("LocAttID")){
		  params = Utils.translateParameterValues(context, request.getParameterValues("LocAttID"));
		  newValues = new Vector();
		  for (int i=0; i<params.length; i++) {
		  	param = params[i].trim();
		  	newValues.addElement(param);
		  }
		  // a single value may hold a separated list of values
		  if (newValues.size() == 1)
          newValues = Utils.explodeList((String)newValues.elementAt(0),multivalSeparator);
      values = new Vector();
      for (int i=0; i < newValues.size(); i++) {
        param = (String) newValues.elementAt(i);
        if ((param != null) && (!"".equals(param)))
          values.addElement(param);
      }
      if (values.size() == 0)
        this.locAttID = null;
      else
        this.locAttID = values;
		}
    else if (presentFields.contains("LocAttID")) {
    		this.locAttID = null;
    	} 
    	// Coordinates are parsed with the session through formatNumberFromWeb, and a blank value
    	// becomes the Float.MIN_VALUE sentinel. A ParseException aborts the whole method. Fields
    	// handled earlier are already changed, while LocLo, LocGeoCodeStatusID and LocAttFileName
    	// are left untouched.
    	if (attributeNames.contains("LocLa")) {
      		param = Utils.translateParam(context, request.getParameter("LocLa")).trim();
      try{
      	this.locLa = (param.equals("") ? Float.MIN_VALUE : Utils.formatNumberFromWeb(session, param).floatValue());
      }catch(ParseException pe){
      	throw new FrontlineException("Cannot parse locLa field value as a Number");
      }
    }else if (presentFields.contains("LocLa")) 
      this.locLa = Float.MIN_VALUE;
    	// Handled the same way as LocLa. A parse failure here leaves LocGeoCodeStatusID and
    	// LocAttFileName unchanged.
    	if (attributeNames.contains("LocLo")) {
      		param = Utils.translateParam(context, request.getParameter("LocLo")).trim();
      try{
      	this.locLo = (param.equals("") ? Float.MIN_VALUE : Utils.formatNumberFromWeb(session, param).floatValue());
      }catch(ParseException pe){
      	throw new FrontlineException("Cannot parse jouLo field value as a Number");
      }
    }else if (presentFields.contains("LocLo")) 
      this.locLo = Float.MIN_VALUE;
    
    // Single-valued, with the same trimmed-or-null handling as the text fields.
    if (attributeNames.contains("LocGeoCodeStatusID")){ 
			param = Utils.translateParam(context, request.getParameter("LocGeoCodeStatusID")).trim();
      this.locGeoCodeStatusID = param.equals("") ? null : param;
    }
    else if (presentFields.contains("LocGeoCodeStatusID")) {
    	this.locGeoCodeStatusID = null;
    } 
    
    // Same multi-value handling as LocAttID: collect, explode a single value, drop empties, and
    // store null for an empty result.
    if (attributeNames.contains("LocAttFileName")){
	      params = Utils.translateParameterValues(context, request.getParameterValues("LocAttFileName"));
		  newValues = new Vector();
		  for (int i=0; i<params.length; i++) {
		  	param = params[i].trim();
		  	newValues.addElement(param);
		  }
		  if (newValues.size() == 1)   
          newValues = Utils.explodeList((String)newValues.elementAt(0),multivalSeparator);
      values = new Vector();
      for (int i=0; i < newValues.size(); i++) {
        param = (String) newValues.elementAt(i);
        if ((param != null) && (!"".equals(param)))
          values.addElement(param);
      }
      if (values.size() == 0)
        this.locAttFileName = null;
      else
        this.locAttFileName = values;
		}
    else if (presentFields.contains("LocAttFileName")) {
    		this.locAttFileName = null;
    	} 
  }

  public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException
  {
    // The dictionary supplies the field definitions that dbGetMultival needs for the three
    // multivalued fields.
    DataDictionary dico = this.getContext().getDataDictionary();
     // Strings are trimmed and null is kept as null. Unlike the setters, an all-blank column
     // becomes "" here rather than null, and the getters later treat "" as unset.
     locID = rs.getString("LocID");
     locID = (locID == null) ? null : locID.trim();
     locName = rs.getString("LocName");
     locName = (locName == null) ? null : locName.trim();
     locEntID = rs.getString("LocEntID");
     locEntID = (locEntID == null) ? null : locEntID.trim();
     locPhone = rs.getString("LocPhone");
     locPhone = (locPhone == null) ? null : locPhone.trim();
     locFax = rs.getString("LocFax");
     locFax = (locFax == null) ? null : locFax.trim();
     locAd1 = rs.getString("LocAd1");
     locAd1 = (locAd1 == null) ? null : locAd1.trim();
     locAd2 = rs.getString("LocAd2");
     locAd2 = (locAd2 == null) ? null : locAd2.trim();
     locAd3 = rs.getString("LocAd3");
     locAd3 = (locAd3 == null) ? null : locAd3.trim();
     locZip = rs.getString("LocZip");
     locZip = (locZip == null) ? null : locZip.trim();
     locCity = rs.getString("LocCity");
     locCity = (locCity == null) ? null : locCity.trim();
     locCtrID = rs.getString("LocCtrID");
     locCtrID = (locCtrID == null) ? null : locCtrID.trim();
     locAddressType = rs.getString("LocAddressType");
     locAddressType = (locAddressType == null) ? null : locAddressType.trim();
     locSiteType = rs.getString("LocSiteType");
     locSiteType = (locSiteType == null) ? null : locSiteType.trim();
     locSiren = rs.getString("LocSiren");
     locSiren = (locSiren == null) ? null : locSiren.trim();
     locDetails = rs.getString("LocDetails");
     locDetails = (locDetails == null) ? null : locDetails.trim();
	try{
		 // Multi-values are fetched by the row's LocID, read again from rs instead of from the
		 // trimmed field. Because FrontlineException is caught first, only other exception types
		 // have their class name added to the message.
		 this.locParentOwners = dbGetMultival(dico.getFieldByName("LocParentOwners"), rs.getString("LocID"));
	    	}catch(FrontlineException ex) {
	      		throw new FrontlineException("[LocationBean.populateFromRS()] unable to retrieve multival value for field LocParentOwners" + " (" + ex.getMessage() + ")");
	    	}				
		catch(Exception ex) {
	      	throw new FrontlineException("[LocationBean.populateFromRS()] unknown exception on retrieving field LocParentOwners" + " (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
	    	}				
	try{
		 // Uses the same fetch-by-row-ID and wrapping pattern as LocParentOwners.
		 this.locAttID = dbGetMultival(dico.getFieldByName("LocAttID"), rs.getString("LocID"));
	    	}catch(FrontlineException ex) {
	      		throw new FrontlineException("[LocationBean.populateFromRS()] unable to retrieve multival value for field LocAttID" + " (" + ex.getMessage() + ")");
	    	}				
		catch(Exception ex) {
	      	throw new FrontlineException("[LocationBean.populateFromRS()] unknown exception on retrieving field LocAttID" + " (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
	    	}				
	try{
		 // Uses the same pattern for LocAttFileName.
		 this.locAttFileName = dbGetMultival(dico.getFieldByName("LocAttFileName"), rs.getString("LocID"));
	    	}catch(FrontlineException ex) {
	      		throw new FrontlineException("[LocationBean.populateFromRS()] unable to retrieve multival value for field LocAttFileName" + " (" + ex.getMessage() + ")");
	    	}				
		catch(Exception ex) {
	      	throw new FrontlineException("[LocationBean.populateFromRS()] unknown exception on retrieving field LocAttFileName" + " (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
	    	}				
     locCreID = rs.getString("LocCreID");
     locCreID = (locCreID == null) ? null : locCreID.trim();
     locModID = rs.getString("LocModID");
     locModID = (locModID == null) ? null : locModID.trim();
     // getTimestamp returns null for SQL NULL, which the Date getters treat as unset. A Timestamp
     // is a Date, so it can be stored directly.
     locCrDt = rs.getTimestamp("LocCrDt");
     locUpd = rs.getTimestamp("LocUpd");
     // getInt returns 0 for SQL NULL, so wasNull must be checked immediately, before the next
     // column is read, to tell a real 0 from NULL.
     locMbm = rs.getInt("LocMbm");
     if(rs.wasNull()) locMbm = Integer.MIN_VALUE;
     locMbs = rs.getInt("LocMbs");

     if(rs.wasNull()) locMbs = Integer.MIN_VALUE;
     // getFloat also returns 0 for NULL, so the same wasNull step maps NULL to the Float.MIN_VALUE
     // sentinel.
     locLa = rs.getFloat("LocLa");
     if(rs.wasNull()) locLa = Float.MIN_VALUE;
     locLo = rs.getFloat("LocLo");
     if(rs.wasNull()) locLo = Float.MIN_VALUE;
     
     // Kept as read, without trimming, unlike the other string columns.
     locGeoCodeStatusID = rs.getString("LocGeoCodeStatusID");
  }

  /**
   * These lifecycle hooks have no Location-specific work. Only preDelete has a body.
   */
  protected void postDelete() throws FrontlineException {}
  protected void postLoad() throws FrontlineException {}
  protected void postSave() throws FrontlineException {}
  /**
   * Runs before a delete and throws to veto it while persons still reference this location. The
   * check is skipped only when the database is declared to enforce integrity and its vendor
   * supports the policy.
   */
  protected void preDelete() throws FrontlineException 
  {
        //Begin pre-processing DELETE
  	
/***BEGIN INTEGRITY***/
	boolean isDbmsEnforced = false;
	// A missing or failing DbmsEnforcedIntegrity parameter leaves isDbmsEnforced false, which
	// means the application-level check runs.
	try {   
    		String integrityParam = context.getContextParameter("DbmsEnforcedIntegrity");   
    		isDbmsEnforced = "true".equalsIgnoreCase(integrityParam);   
  	} catch (FrontlineException e) {   
  	}  
  	// The vendor stays null if the lookup fails, and that null is passed as is to
  	// isSupportedDbmsIntegrity.
  	String dbVendor = null;   
  	try {   
  		dbVendor = context.getContextParameter("DatabaseVendor");   
  	} catch (FrontlineException e) {   
  	}  
  	// When both conditions hold, the method returns early and the database is left to enforce the
  	// rule.
  	if (isDbmsEnforced) {   
    		if (Utils.isSupportedDbmsIntegrity(dbVendor, FieldBean.DEL_POLICY_NO_ACTION) ) return;   
  	}   
/***END INTEGRITY***/	
  	
	/**BEGIN Integrity restrictions*/
	if(!hasPersons()) return;
	// Reached only when hasPersons is true. The message includes the location's name and ID, and
	// either may print as "null".
	throw new FrontlineException(this.getClass().getName() + ".preDelete(). Could not delete location " + this.locName + " (" + this.locID + ") because there are still persons attached to it");
        /**END Integrity restrictions*/
  }
  protected void preLoad() throws FrontlineException {}
  protected void preSave() throws FrontlineException {}
  /**
   * Appends one name and one value per column to two parallel Vectors, which must stay aligned
   * index by index. Unset values become the literal string "null", and strings go through
   * Utils.formatToSQL. locID, locCreID, locModID, the two dates and the three Vector fields are
   * not added here.
   */
  protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException
  {
    this.getContext().getDataDictionary();

        // Every field block adds exactly one name and one value, and always in that order.
        // Skipping either one would shift every later value onto the wrong column.
        columnNames.addElement("LocName");
		    if (this.locName == null)
				 columnValues.addElement("null");
		    else
		    	 columnValues.addElement(Utils.formatToSQL(this.context, this.locName));
        columnNames.addElement("LocEntID");
		    if (this.locEntID == null)
				 columnValues.addElement("null");
		    else
		    	 columnValues.addElement(Utils.formatToSQL(this.context, this.locEntID));
        columnNames.addElement("LocPhone");
		    if (this.locPhone == null)
				 columnValues.addElement("null");
		    else
		    	 columnValues.addElement(Utils.formatToSQL(this.context, this.locPhone));
        columnNames.addElement("LocFax");
		    if (this.locFax == null)
				 columnValues.addElement("null");
		    else
		    	 columnValues.addElement(Utils.formatToSQL(this.context, this.locFax));
        columnNames.addElement("LocAd1");
		    if (this.locAd1 == null)
				 columnValues.addElement("null");
		    else
		    	 columnValues.addElement(Utils.formatToSQL(this.context, this.locAd1));
        columnNames.addElement("LocAd2");
		    if (this.locAd2 == null)
				 columnValues.addElement("null");
		    else
		    	 columnValues.addElement(Utils.formatToSQL(this.context, this.locAd2));
        columnNames.addElement("LocAd3");
		    if (this.locAd3 == null)
				 columnValues.addElement("null");
		    else
		    	 columnValues.addElement(Utils.formatToSQL(this.context, this.locAd3));
        columnNames.addElement("LocZip");
		    if (this.locZip == null)
				 columnValues.addElement("null");
		    else
		    	 columnValues.addElement(Utils.formatToSQL(this.context, this.locZip));
        columnNames.addElement("LocCity");
		    if (this.locCity == null)
				 columnValues.addElement("null");
		    else
		    	 columnValues.addElement(Utils.formatToSQL(this.context, this.locCity));
        columnNames.addElement("LocCtrID");
		    if (this.locCtrID == null)
				 columnValues.addElement("null");
		    else
		    	 columnValues.addElement(Utils.formatToSQL(this.context, this.locCtrID));
        columnNames.addElement("LocAddressType");
		    if (this.locAddressType == null)
				 columnValues.addElement("null");
		    else
		    	 columnValues.addElement(Utils.formatToSQL(this.context, this.locAddressType));
        columnNames.addElement("LocSiteType");
		    if (this.locSiteType == null)
				 columnValues.addElement("null");
		    else
		    	 columnValues.addElement(Utils.formatToSQL(this.context, this.locSiteType));
        columnNames.addElement("LocSiren");
		    if (this.locSiren == null)
				 columnValues.addElement("null");
		    else
		    	 columnValues.addElement(Utils.formatToSQL(this.context, this.locSiren));
        columnNames.addElement("LocDetails");
		    if (this.locDetails == null)
				 columnValues.addElement("null");
		    else
		    	 columnValues.addElement(Utils.formatToSQL(this.context, this.locDetails));
        // The integer sentinel turns into SQL null. For example, a bean built with no LocMbm value
        // saves LocMbm as null.
        columnNames.addElement("LocMbm");
		    if (this.locMbm == Integer.MIN_VALUE)
				 columnValues.addElement("null");
		    else
		    	 columnValues.addElement(String.valueOf(this.locMbm));
        columnNames.addElement("LocMbs");
		    if (this.locMbs == Integer.MIN_VALUE)
				 columnValues.addElement("null");
		    else
		    	 columnValues.addElement(String.valueOf(this.locMbs));
        // Floats are written through String.valueOf without quoting. For example, 45.76f becomes
        // "45.76", and the Float.MIN_VALUE sentinel becomes null.
        columnNames.addElement("LocLa");
		    if (this.locLa == Float.MIN_VALUE)
				 columnValues.addElement("null");
		    else
		    	 columnValues.addElement(String.valueOf(this.locLa));
        columnNames.addElement("LocLo");
		    if (this.locLo == Float.MIN_VALUE)
				 columnValues.addElement("null");
		    else
		    	 columnValues.addElement(String.valueOf(this.locLo));
    
        // Shares the string handling of the text fields: null becomes "null", and any other value
        // is escaped by formatToSQL.
        columnNames.addElement("LocGeoCodeStatusID");
		    if (this.locGeoCodeStatusID == null)
				 columnValues.addElement("null");
		    else
		    	 columnValues.addElement(Utils.formatToSQL(this.context, this.locGeoCodeStatusID));
  }
  /**
   * Stored as given; null is allowed and marks the field unset.
   */
  protected void setCrDt(Date newLocCrDt)
  {
    this.locCrDt = newLocCrDt;
  }

  /**
   * String setters trim and store null for blank input. For example, "  ab " becomes "ab", and "
   * " becomes null.
   */
  protected void setCreID(String newLocCreID)
  {
    if ((newLocCreID == null) || ("".equals(newLocCreID.trim()))) {
      this.locCreID = null;
    } else {
      this.locCreID = newLocCreID.trim();
    }
  }

  /**
   * Same as setLocID; both write the same field.
   */
  public void setID(String newLocID)
  {
    if ((newLocID == null) || ("".equals(newLocID.trim()))) {
      this.locID = null;
    } else {
      this.locID = newLocID.trim();
    }
  }

  public void setLocAd1(String newLocAd1)
  {
    if ((newLocAd1 == null) || ("".equals(newLocAd1.trim()))) {
      this.locAd1 = null;
    } else {
      this.locAd1 = newLocAd1.trim();
    }
  }

  public void setLocAd2(String newLocAd2)
  {
    if ((newLocAd2 == null) || ("".equals(newLocAd2.trim()))) {
      this.locAd2 = null;
    } else {
      this.locAd2 = newLocAd2.trim();
    }
  }

  public void setLocAd3(String newLocAd3)
  {
    if ((newLocAd3 == null) || ("".equals(newLocAd3.trim()))) {
      this.locAd3 = null;
    } else {
      this.locAd3 = newLocAd3.trim();
    }
  }

  /**
   * Copies the non-empty entries into a new Vector, so later changes to the caller's Vector do not
   * change the bean. Each entry is cast to String. For example, [A, "", null, B] becomes [A, B],
   * and an all-empty input becomes null.
   */
  public void setLocAttFileName(Vector newLocAttFileName)
  {
  	if (newLocAttFileName == null)
      this.locAttFileName = null;
    else {
      Vector values = new Vector();
      for (int i = 0; i < newLocAttFileName.size(); i++ ) {
        String strValue = (String) newLocAttFileName.elementAt(i);
        if ((strValue != null) && (!"".equals(strValue)))
          values.addElement(newLocAttFileName.elementAt(i));
      }
      if (values.size() > 0)
        this.locAttFileName = values;
      else
        this.locAttFileName = null;
    }
  }

  /**
   * Same filtering and copying as setLocAttFileName.
   */
  public void setLocAttID(Vector newLocAttID)
  {
  	if (newLocAttID == null)
      this.locAttID = null;
    else {
      Vector values = new Vector();
      for (int i = 0; i < newLocAttID.size(); i++ ) {
        String strValue = (String) newLocAttID.elementAt(i);
        if ((strValue != null) && (!"".equals(strValue)))
          values.addElement(newLocAttID.elementAt(i));
      }
      if (values.size() > 0)
        this.locAttID = values;
      else
        this.locAttID = null;
    }
  }

  public void setLocCity(String newLocCity)
  {
    if ((newLocCity == null) || ("".equals(newLocCity.trim()))) {
      this.locCity = null;
    } else {
      this.locCity = newLocCity.trim();
    }
  }

  /**
   * Stored as given, with null allowed.
   */
  public void setLocCrDt(Date newLocCrDt)
  {
    this.locCrDt = newLocCrDt;
  }

  public void setLocCreID(String newLocCreID)
  {
    if ((newLocCreID == null) || ("".equals(newLocCreID.trim()))) {
      this.locCreID = null;
    } else {
      this.locCreID = newLocCreID.trim();
    }
  }

  public void setLocCtrID(String newLocCtrID)
  {
    if ((newLocCtrID == null) || ("".equals(newLocCtrID.trim()))) {
      this.locCtrID = null;
    } else {
      this.locCtrID = newLocCtrID.trim();
    }
  }
  
  public void setLocAddressType(String newLocAddressType)
  {
    if ((newLocAddressType == null) || ("".equals(newLocAddressType.trim()))) {
      this.locAddressType = null;
    } else {
      this.locAddressType = newLocAddressType.trim();
    }
  }
  
  public void setLocSiteType(String newLocSiteType)
  {
    if ((newLocSiteType == null) || ("".equals(newLocSiteType.trim()))) {
      this.locSiteType = null;
    } else {
      this.locSiteType = newLocSiteType.trim();
    }
  }

  public void setLocDetails(String newLocDetails)
  {
    if ((newLocDetails == null) || ("".equals(newLocDetails.trim()))) {
      this.locDetails = null;
    } else {
      this.locDetails = newLocDetails.trim();
    }
  }

  public void setLocEntID(String newLocEntID)
  {
    if ((newLocEntID == null) || ("".equals(newLocEntID.trim()))) {
      this.locEntID = null;
    } else {
      this.locEntID = newLocEntID.trim();
    }
  }

  public void setLocFax(String newLocFax)
  {
    if ((newLocFax == null) || ("".equals(newLocFax.trim()))) {
      this.locFax = null;
    } else {
      this.locFax = newLocFax.trim();
    }
  }

  public void setLocID(String newLocID)
  {
    if ((newLocID == null) || ("".equals(newLocID.trim()))) {
      this.locID = null;
    } else {
      this.locID = newLocID.trim();
    }
  }

  /**
   * No validation; passing Integer.MIN_VALUE marks the field unset.
   */
  public void setLocMbm(int newLocMbm)
  {
    this.locMbm = newLocMbm;
  }

  public void setLocMbs(int newLocMbs)
  {
    this.locMbs = newLocMbs;
  }

  public void setLocModID(String newLocModID)
  {
    if ((newLocModID == null) || ("".equals(newLocModID.trim()))) {
      this.locModID = null;
    } else {
      this.locModID = newLocModID.trim();
    }
  }

  public void setLocName(String newLocName)
  {
    if ((newLocName == null) || ("".equals(newLocName.trim()))) {
      this.locName = null;
    } else {
      this.locName = newLocName.trim();
    }
  }

  /**
   * Same filtering and copying as the other Vector setters.
   */
  public void setLocParentOwners(Vector newLocParentOwners)
  {
  	if (newLocParentOwners == null)
      this.locParentOwners = null;
    else {
      Vector values = new Vector();
      for (int i = 0; i < newLocParentOwners.size(); i++ ) {
        String strValue = (String) newLocParentOwners.elementAt(i);
        if ((strValue != null) && (!"".equals(strValue)))
          values.addElement(newLocParentOwners.elementAt(i));
      }
      if (values.size() > 0)
        this.locParentOwners = values;
      else
        this.locParentOwners = null;
    }
  }

  public void setLocPhone(String newLocPhone)
  {
    if ((newLocPhone == null) || ("".equals(newLocPhone.trim()))) {
      this.locPhone = null;
    } else {
      this.locPhone = newLocPhone.trim();
    }
  }

  public void setLocSiren(String newLocSiren)
  {
    if ((newLocSiren == null) || ("".equals(newLocSiren.trim()))) {
      this.locSiren = null;
    } else {
      this.locSiren = newLocSiren.trim();
    }
  }

  public void setLocUpd(Date newLocUpd)
  {
    this.locUpd = newLocUpd;
  }

  public void setLocZip(String newLocZip)
  {
    if ((newLocZip == null) || ("".equals(newLocZip.trim()))) {
      this.locZip = null;
    } else {
      this.locZip = newLocZip.trim();
    }
  }

  /**
   * Protected duplicate of setLocMbm, with the same sentinel meaning.
   */
  protected void setMbm(int newLocMbm)
  {
    this.locMbm = newLocMbm;
  }

  protected void setMbs(int newLocMbs)
  {
    this.locMbs = newLocMbs;
  }

  protected void setModID(String newLocModID)
  {
    if ((newLocModID == null) || ("".equals(newLocModID.trim()))) {
      this.locModID = null;
    } else {
      this.locModID = newLocModID.trim();
    }
  }

	/**
	 * Stored unchanged. Passing Float.MIN_VALUE marks the coordinate unset, both for getLocLa and
	 * for saveStandards.
	 */
	public void setLocLa(float newLa)
	{ locLa = newLa; }

	/**
	 * Works like setLocLa, but for the LocLo coordinate.
	 */
	public void setLocLo(float newLo)
	{ locLo = newLo; }

	public void setLocGeoCodeStatusID(String newLocGeoCodeStatusID)
	{
	    if ((newLocGeoCodeStatusID == null) || ("".equals(newLocGeoCodeStatusID.trim()))) {
	      this.locGeoCodeStatusID = null;
	    } else {
	      this.locGeoCodeStatusID = newLocGeoCodeStatusID.trim();
	    }
	}  

	/**
	 * Any value other than the sentinel is returned, including 0 and negative numbers.
	 */
	public float getLocLa() throws FieldNotInitializedException
	{
	    if (locLa != Float.MIN_VALUE) {
			return locLa;
	    }else throw new FieldNotInitializedException("LocLa");
	}

	public float getLocLo() throws FieldNotInitializedException
	{
	    if (locLo != Float.MIN_VALUE) {
			return locLo;
	    }else throw new FieldNotInitializedException("LocLo");
	}

	public String getLocGeoCodeStatusID() throws FieldNotInitializedException
	{
	    if ((locGeoCodeStatusID != null) && (!"".equals(locGeoCodeStatusID))) {
	      return locGeoCodeStatusID;
	    } else {
	      locGeoCodeStatusID = null;
	      throw new FieldNotInitializedException("LocGeoCodeStatusID");
	    }
	}

  protected void setUpd(Date newLocUpd)
  {
    this.locUpd = newLocUpd;
  }

	/**
	 * The GL getters convert FieldNotInitializedException into "", so map code gets an empty
	 * string instead of an exception.
	 */
	public String getGLID()
	{
		try{
			return this.getLocID();
		}catch(FieldNotInitializedException e){ return ""; }
	}
	
	/**
	 * Returns "Location", the value every constructor assigns.
	 */
	public String getGLType()
	{
		return this.SQL_TABLE_NAME;
	}
	
	public String getGLLabel(){
		try{
			return this.getLocName();
		}catch(FieldNotInitializedException e){ return ""; }
	}
	public String getGLAddress1(){
		try{
			return this.getLocAd1();
		}catch(FieldNotInitializedException e){ return ""; }
	}
	public String getGLAddress2(){
		try{
			return this.getLocAd2();
		}catch(FieldNotInitializedException e){ return ""; }
	}
	public String getGLAddress3(){
		try{
			return this.getLocAd3();
		}catch(FieldNotInitializedException e){ return ""; }
	}
	public String getGLZipCode(){
		try{
			return this.getLocZip();
		}catch(FieldNotInitializedException e){ return ""; }
	}
	public String getGLCity(){
		try{
			return this.getLocCity();
		}catch(FieldNotInitializedException e){ return ""; }
	}
	/**
	 * Turns the stored country ID into a display value through the dictionary reference ENTCTRID.
	 * A missing ID or a failed lookup gives "".
	 */
	public String getGLCountry(){
		DataDictionary dico = this.getContext().getDataDictionary();
		try{
			return (String) dico.getRefDisp(this.getSession(), "ENTCTRID", getLocCtrID());
		}catch(FieldNotInitializedException e){ return ""; }
		 catch(FrontlineException e){ return ""; }
	}
	/**
	 * When LocLa is unset, the Float.MIN_VALUE sentinel is returned instead of an exception, so
	 * callers must compare against it.
	 */
	public float getGLLatitude(){
		try{
			return this.getLocLa();
		}catch(FieldNotInitializedException e){ return Float.MIN_VALUE; 
		}
	}
	public float getGLLongitude(){
		try{
			return this.getLocLo();
		}catch(FieldNotInitializedException e){ return Float.MIN_VALUE; 
		}
	}
	/**
	 * Every value is escaped before it is put into the markup. For example, name "A&B", address1
	 * "1 Rue X", zip "69001", city "Lyon" and country "France" give "A&amp;B<BR/>1 Rue X<BR/>69001
	 * Lyon, France".
	 */
	public String getGLHtmlToolTip(){
		// The name comes first. Without a name, the result starts with the "<BR/>" that introduces
		// the address.
		String html = "";
		try{
			html += escapeHtml(this.getLocName());
		}catch(FieldNotInitializedException e){}
		
		String address="";
		// Lines are joined with <BR/>. The zip code is followed by a space so the city stays on
		// the same line, and the country is added after a comma. An empty Address1 with a
		// non-empty Address2 makes the address itself start with <BR/>.
		if( getGLAddress1()!=null && !"".equals(getGLAddress1()) ) address+=escapeHtml(getGLAddress1());
		if( getGLAddress2()!=null && !"".equals(getGLAddress2()) ) address+="<BR/>"+escapeHtml(getGLAddress2());
		if( getGLAddress3()!=null && !"".equals(getGLAddress3()) ) address+="<BR/>"+escapeHtml(getGLAddress3());
		if( getGLZipCode()!=null && !"".equals(getGLZipCode()) ) address+="<BR/>"+escapeHtml(getGLZipCode())+" ";
		if( getGLCity()!=null && !"".equals(getGLCity()) ) address+=escapeHtml(getGLCity());
		if( getGLCountry()!=null && !"".equals(getGLCountry()) )address+=", "+escapeHtml(getGLCountry());
		// The address block is added only when it is non-empty, so a name-only location produces
		// just the escaped name.
		html+=(!Utils.isEmpty(address)?"<BR/>"+address:"");
		return html;
	}

	/**
	 * Null gives "". Five characters are replaced, e.g. <a href='x'> becomes &lt;a
	 * href=&#39;x&#39;&gt;.
	 */
	private static String escapeHtml(String text){
		if (text == null) return "";
		// The input length is only an initial capacity. The buffer grows as entities longer than
		// one character are appended.
		StringBuffer sb = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				// Any other character, including non-ASCII ones, is copied unchanged.
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
	/**
	 * Returns a fixed action identifier that the map uses when a position is updated.
	 */
	public String getGLUpdatePositionAction(){
		return "update_location_geocode";
	}
	public String getGLOnMapBoundsChangeAction(){
		return "get_enterprises_localization_around";
	}
  /**
   * Returns geocodable address, e.g address1 address2 address3 zipcode city country 
   */
	public String getAddressForGeolocalization(){
		// Concatenates the non-empty address parts, each followed by one space, and ends with the
		// country.
		String toReturn="";
		if( getGLAddress1()!="" )toReturn+=getGLAddress1()+" ";
		if( getGLAddress2()!="" )toReturn+=getGLAddress2()+" ";
		if( getGLAddress3()!="" )toReturn+=getGLAddress3()+" ";
		if( getGLZipCode()!="" )toReturn+=getGLZipCode()+" ";
		if( getGLCity()!="" )toReturn+=getGLCity()+" ";
		if( getGLCountry()!="" )toReturn+=getGLCountry();
		// Quotes are neutralised. For example, "L'Isle" becomes "L Isle", and double quotes are
		// dropped entirely.
		toReturn=toReturn.replace("\'", " ");
		toReturn=toReturn.replace("\"", "");
		return toReturn;
	}
	
	/**
	 * Must match the column name saveStandards writes for the latitude.
	 */
	public String getGLUpdateLatitudeField(){
		return "LocLa";
	}
	public String getGLUpdateLongitudeField(){
		return "LocLo";
	}
	
	public void updateGeolocalization() throws GeolocalizationException, FlServiceException, FrontlineException{
		// Passes the context, the table name, this bean and the two column names. The longitude
		// field comes before the latitude field, so the argument order must match the helper's
		// parameter order.
		GeolocalizationHelper.updateGeolocalization(getContext(), this.getSqlTableName(), this, getGLUpdateLongitudeField(), getGLUpdateLatitudeField() );
	}
}
