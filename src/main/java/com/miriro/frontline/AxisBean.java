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

/**
 * Class centralizing common behaviour of Axis objects.
 */
public class AxisBean extends BasicBean implements FrontlineLoadable {

  /**
   * Logger for this class.
   */
  private static final Log logger = LogFactory.getLog(AxisBean.class);

  /**
   * String - Maps to AxeID
   */
  private String axeID = null;
  /**
   * String - Maps to AxeCode
   */
  private String axeCode = null;
  /**
   * String - Maps to AxeName
   */
  private String axeName = null;
  /**
   * String - Maps to AxeDescription
   */
  private String axeDescription = null;
  /**
   * Date - Maps to AxeLastCalculation
   */
  private java.util.Date axeLastCalculation = null;
  /**
   * String - Maps to AxeFldID
   */
  private String axeFldID = null;
  /**
   * String - Maps to AxeCreID
   */
  private String axeCreID = null;
  /**
   * String - Maps to AxeModID
   */
  private String axeModID = null;
  /**
   * Date - Maps to AxeCrDt
   */
  private java.util.Date axeCrDt = null;
  /**
   * Date - Maps to AxeUpd
   */
  private java.util.Date axeUpd = null;
  /**
   * int - Maps to AxeMbm
   */
  private int axeMbm = Integer.MIN_VALUE;
  /**
   * int - Maps to AxeMbs
   */
  private int axeMbs = Integer.MIN_VALUE;

    /**
     * Standard constructor for the AxisBean class.
     */
    public AxisBean() throws FrontlineException {
      super();
      this.SQL_TABLE_NAME = "Axis";
    }

	/**
	 * Every constructor sets SQL_TABLE_NAME to "Axis" after super(). The session-based ones call
	 * initializeContext(session); the context-based ones store the given context directly.
	 */
	public AxisBean(FlContext context) throws FrontlineException {
		super();
		SQL_TABLE_NAME = "Axis";
		this.context = context;
	}

	  /**
	   * Constructor that fills the attributes with
	   * database values.
	   *
	   * @param id The ID of the object to set
	   * @param context  The context to be associated with the object
	   */
	  public AxisBean(String id, FlContext context) 
	  throws FrontlineException, AccessDeniedException {
	    super();
	    SQL_TABLE_NAME = "Axis";
	    this.context = context;
	    // load the object from the database
	    try {
	      // A failed load is rethrown with the requested id in the message. Only the original
	      // message text is kept.
	      populateFromID(id);
	    } catch (FrontlineException ex) {
	      throw new FrontlineException( "[AxisBean.populateFromRS()] unable to initialize bean with id = " + id + " ("+ex.getMessage()+")" );
	    }
	  }
	  
	  /**
	   * There is no explicit super() here; Java inserts the implicit one, so BasicBean is
	   * initialised as in the other constructors. The session is stored and
	   * initializeContext(session) runs before the load.
	   */
	  public AxisBean(String id, HttpSession session) 
	  throws FrontlineException, AccessDeniedException {
	    SQL_TABLE_NAME = "Axis";
	    this.session = session;
      initializeContext(session);
	    // load the object from the database
	    try {
	      populateFromID(id);
	    } catch (FrontlineException ex) {
	      throw new FrontlineException( "[AxisBean.populateFromRS()] unable to initialize bean with id = " + id + " ("+ex.getMessage()+")" );
	    }
	  }
	  
	  public AxisBean(ResultSet rs, FlContext context) throws FrontlineException, AccessDeniedException {
			this.SQL_TABLE_NAME = "Axis";
			this.context = context;
		
			// populating the attributes with
			// result set values
			try {
				// A SQLException is logged with its message, SQLState and vendor code and is not
				// rethrown. The constructor then completes with the fields that were read before
				// the failure, and the rest keep their unset values.
				this.populateFromRS(rs);
			} catch (SQLException ex) {
				logger.error("[AxisBean] SQLException : " + ex.getMessage());
				logger.error("[AxisBean] SQLState : " + ex.getSQLState());
				logger.error("[AxisBean] Vendor : " + ex.getErrorCode());
			}
		}
	  
	  public AxisBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException {
		this.SQL_TABLE_NAME = "Axis";
		this.session = session;
        initializeContext(session);
	
		// populating the attributes with
		// result set values
		try {
			this.populateFromRS(rs);
		} catch (SQLException ex) {
			logger.error("[AxisBean] SQLException : " + ex.getMessage());
			logger.error("[AxisBean] SQLState : " + ex.getSQLState());
			logger.error("[AxisBean] Vendor : " + ex.getErrorCode());
		}
	}
	  
	public AxisBean(HttpSession session) throws FrontlineException {
		super();
		this.SQL_TABLE_NAME = "Axis";
		this.session = session;
		initializeContext(session);
	}
	  
	  /**
	   * Recounts every segment of this axis with the SQL expression of field axeFldID. A segment's
	   * count and PRP are written back only when they differ from the stored values. Afterwards
	   * the axis is stamped with the current time as AxeLastCalculation and saved. Segments that
	   * cannot be loaded or saved because access is denied are logged and skipped, and the axis is
	   * stamped anyway.
	   */
	  public void calculateAxis() throws FrontlineException {
	    // VERBOSE is a constant false, so none of the guarded debug lines run. Set it to true to
	    // trace one calculation.
	    final boolean VERBOSE = false;
	    if (VERBOSE) logger.debug("~~~~~~~~~~~~AxisBean.calculateAxis()~~~~~~~~~~~~~");
	    // retrieve the corresponding fieldBean
	    DataDictionary dico = context.getDataDictionary();
	    FieldBean fld = dico.getFieldByID( axeFldID );
	    if (fld == null) throw new FrontlineException("[AxisBean.calculateAxis()] no field for the axis");
	    // retrieve the fld SQL expression in order to execute it
	    String fldSql = null;
	    try{
	      // When the field has no SQL expression, fldSql stays null and is handed to countSegment
	      // unchanged.
	      fldSql = fld.getFldSql();
	    }catch(FieldNotInitializedException exc){}
	    if (VERBOSE) logger.debug("AxisBean.calculateAxis() fldSql "+fldSql);
      // then list all segments related to this axis.
      String[] fields = {"SegID"};
      // Only SegID is fetched here. Each segment is then loaded in full by its ID so it can be
      // updated and saved.
      String[][] query = {{"SegAxeID = "+Utils.formatToSQL(context, axeID)}};
	    Vector segments = SegmentBean.listSummary(this.context, fields, query);
      for(int i = 0; segments != null && i < segments.size(); i++){
        String segID = (String)(((Hashtable) segments.elementAt(i)).get("SegID"));
        if (VERBOSE) logger.debug("AxisBean.calculateAxis() segID "+segID);
        try{
          SegmentBean seg = new SegmentBean( segID, this.context );
          boolean needToSave = false;
          // retrieve the old values
          int oldCount = Integer.MIN_VALUE;
          try{
            oldCount = seg.getSegCount();
          }catch(FieldNotInitializedException exc){}
          float oldPRP = Float.MIN_VALUE;
          try{
            oldPRP = seg.getSegPRP();
          }catch(FieldNotInitializedException exc){}
          if (VERBOSE) logger.debug("AxisBean.calculateAxis() oldCount "+oldCount);
          if (VERBOSE) logger.debug("AxisBean.calculateAxis() oldPRP "+oldPRP);
          // perform the counting
          Vector newCalc = seg.countSegment(fldSql);
          int newCount = ((Number)newCalc.elementAt(0)).intValue();
          float newPRP = ((Number)newCalc.elementAt(1)).floatValue();
          if (VERBOSE) logger.debug("AxisBean.calculateAxis() newCount "+newCount);
          if (VERBOSE) logger.debug("AxisBean.calculateAxis() newPRP "+newPRP);
          // store the new values
          if(newCount != oldCount){
            seg.setSegCount(newCount);
            needToSave = true;
          }
          // The PRP comparison is an exact float comparison, so any difference in the computed
          // value triggers a save.
          if(newPRP!= oldPRP){
            seg.setSegPRP(newPRP);
            needToSave = true;
          }
          // save the segment bean in DB.
          if( needToSave  ){
            try{
              if (VERBOSE) logger.debug("AxisBean.calculateAxis() saving segment.");
              seg.save();
            }catch(AccessDeniedException exc0){
              logger.debug("AxisBean.calculateAxis() : Could not save segment "+seg);
            }
          }
          } catch(AccessDeniedException exc){
            logger.error("AxisBean.calculateAxis() : Could not instanciate Segment "+segID+". Access denied.");
          }
        }
      // Finally, set the last calculation date to now for this axis, and save the bean.
      this.setAxeLastCalculation(new java.util.Date());
      try{
        if (VERBOSE) logger.debug("AxisBean.calculateAxis() saving axis.");
        this.save();
      }catch( AccessDeniedException exc0 ){
        logger.error("AxisBean.calculateAxis() : Could not save axis "+this);
      }
      if (VERBOSE) logger.debug("~~~~~~~~~~~~End of AxisBean.calculateAxis()~~~~~~~~~~~~~");
	  }
  
  /**
   * Accessor method for String axeCode
   *
   * @return String - Maps to AxeCode
   * @throws com.miriro.frontline.FieldNotInitializedException if the field accessed is not initialized
   */
  public String getAxeCode() throws FieldNotInitializedException {
    // An empty string counts as unset. It is cleared to null before the exception is thrown, so a
    // String getter never returns "". The other String getters follow the same rule.
    if( axeCode == null || "".equals(axeCode)){
      axeCode = null;
      throw new FieldNotInitializedException( "AxeCode" );
    }
    return axeCode;
  }

  /**
   * Accessor method for java.util.Date axeCrDt
   *
   * @return java.util.Date - Maps to AxeCrDt
   * @throws com.miriro.frontline.FieldNotInitializedException if the field accessed is not initialized
   */
  public java.util.Date getAxeCrDt() throws FieldNotInitializedException  {
    // A date has no empty form, so only null counts as unset.
    if( axeCrDt == null)
      throw new FieldNotInitializedException( "AxeCrDt" );
    return axeCrDt;
  }

  /**
   * Accessor method for String axeCreID
   *
   * @return String - Maps to AxeCreID
   * @throws com.miriro.frontline.FieldNotInitializedException if the field accessed is not initialized
   */
  public String getAxeCreID() throws FieldNotInitializedException  {
    if( axeCreID == null || "".equals(axeCreID)){
        axeCreID = null;
        throw new FieldNotInitializedException( "AxeCreID" );
    }
    return axeCreID;
  }

  /**
   * Accessor method for String axeDescription
   *
   * @return String - Maps to AxeDescription
   * @throws com.miriro.frontline.FieldNotInitializedException if the field accessed is not initialized
   */
  public String getAxeDescription() throws FieldNotInitializedException {
    if( axeDescription == null || "".equals(axeDescription)){
        axeDescription = null;
        throw new FieldNotInitializedException( "AxeDescription" );
    }
    return axeDescription;
  }

  /**
   * Accessor method for String axeFldID
   *
   * @return String - Maps to AxeFldID
   * @throws com.miriro.frontline.FieldNotInitializedException if the field accessed is not initialized
   */
  public String getAxeFldID() throws FieldNotInitializedException {
    if( axeFldID == null || "".equals(axeFldID)){
        axeFldID = null;
        throw new FieldNotInitializedException( "AxeFldID" );
    }
    return axeFldID;
  }

  /**
   * Accessor method for axeID
   *
   * @return java.lang.String axeID.
   * @throws FieldNotInitializedException if the field accessed is not initialized
   */
  public String getAxeID()
    throws FieldNotInitializedException{
    if( axeID == null || "".equals(axeID) ){
      axeID = null;
      throw new FieldNotInitializedException( "AxeID" );
    }
    return this.axeID;
  }

  /**
   * Accessor method for java.util.Date axeLastCalculation
   *
   * @return java.util.Date - Maps to AxeLastCalculation
   * @throws com.miriro.frontline.FieldNotInitializedException if the field accessed is not initialized
   */
  public java.util.Date getAxeLastCalculation() throws FieldNotInitializedException {
    if( axeLastCalculation == null)
        throw new FieldNotInitializedException( "AxeLastCalculation" );
    return axeLastCalculation;
  }

  /**
   * Accessor method for int axeMbm
   *
   * @return int - Maps to AxeMbm
   * @throws com.miriro.frontline.FieldNotInitializedException if the field accessed is not initialized
   */
  public int getAxeMbm() throws FieldNotInitializedException {
	// Integer.MIN_VALUE is the unset marker for AxeMbm. It is stored for SQL NULL in
	// populateStandardsFromRS and written back as NULL by saveStandards.
	if( axeMbm == Integer.MIN_VALUE)
		throw new FieldNotInitializedException( "AxeMbm" );
    return axeMbm;
  }

  /**
   * Accessor method for int axeMbs
   *
   * @return int - Maps to AxeMbs
   * @throws com.miriro.frontline.FieldNotInitializedException if the field accessed is not initialized
   */
  public int getAxeMbs() throws FieldNotInitializedException {
	if( axeMbs == Integer.MIN_VALUE)
		throw new FieldNotInitializedException( "AxeMbs" );
    return axeMbs;
  }

  /**
   * Accessor method for String axeModID
   *
   * @return String - Maps to AxeModID
   * @throws com.miriro.frontline.FieldNotInitializedException if the field accessed is not initialized
   */
  public String getAxeModID() throws FieldNotInitializedException {
    if( axeModID == null || "".equals(axeModID)){
        axeModID = null;
        throw new FieldNotInitializedException( "AxeModID" );
    }
    return axeModID;
  }

  /**
   * Accessor method for String axeName
   *
   * @return String - Maps to AxeName
   * @throws com.miriro.frontline.FieldNotInitializedException if the field accessed is not initialized
   */
  public String getAxeName() throws FieldNotInitializedException {
    if( axeName == null || "".equals(axeName)){
        axeName = null;
        throw new FieldNotInitializedException( "AxeName" );
    }
    return axeName;
  }

  /**
   * Accessor method for java.util.Date axeUpd
   *
   * @return java.util.Date - Maps to AxeUpd
   * @throws com.miriro.frontline.FieldNotInitializedException if the field accessed is not initialized
   */
  public java.util.Date getAxeUpd() throws FieldNotInitializedException  {
    if( axeUpd == null)
      throw new FieldNotInitializedException( "AxeUpd" );
    return axeUpd;
  }

  /**
   * Accessor method for java.util.Date crDt
   *
   * @return java.util.Date - Maps to AxeCrDt
   * @throws com.miriro.frontline.FieldNotInitializedException if the field accessed is not initialized
   */
  @Override
  public java.util.Date getCrDt() throws FieldNotInitializedException  {
    // The generic accessors declared by BasicBean read the same Axe-prefixed fields with the same
    // unset rules, so both names return the same value or throw the same exception.
    if( axeCrDt == null)
      throw new FieldNotInitializedException( "AxeCrDt" );
    return axeCrDt;
  }

  /**
   * Accessor method for String creID
   *
   * @return String - Maps to AxeCreID
   * @throws com.miriro.frontline.FieldNotInitializedException if the field accessed is not initialized
   */
  @Override
  public String getCreID() throws FieldNotInitializedException  {
    if( axeCreID == null || "".equals(axeCreID)){
        axeCreID = null;
	    throw new FieldNotInitializedException( "AxeCreID" );
	}
    return axeCreID;
  }

  /**
   * Accessor method for axeID
   *
   * @return java.lang.String axeID.
   * @throws FieldNotInitializedException if the field accessed is not initialized
   */
  @Override
  public String getID()
    throws FieldNotInitializedException{
    if( axeID == null || "".equals(axeID) ){
        axeID = null;
        throw new FieldNotInitializedException( "AxeID" );
    }
    return this.axeID;
  }

	/**
	 * Accessor method for int mbm
	 *
	 * @return int - Maps to AxeMbm
	 * @throws com.miriro.frontline.FieldNotInitializedException if the field accessed is not initialized
	 */
	public int getMbm() throws FieldNotInitializedException {
	// Same field and rule as getAxeMbm.
	if( axeMbm == Integer.MIN_VALUE)
		throw new FieldNotInitializedException( "AxeMbm" );
    return axeMbm;
	}

	/**
	 * Accessor method for int mbs
	 *
	 * @return int - Maps to AxeMbs
	 * @throws com.miriro.frontline.FieldNotInitializedException if the field accessed is not initialized
	 */
	public int getMbs() throws FieldNotInitializedException {
	if( axeMbs == Integer.MIN_VALUE)
	throw new FieldNotInitializedException( "AxeMbs" );
    return axeMbs;
	}
	
  /**
   * Accessor method for String modID
   *
   * @return String - Maps to AxeModID
   * @throws com.miriro.frontline.FieldNotInitializedException if the field accessed is not initialized
   */
  @Override
  public String getModID() throws FieldNotInitializedException {
    if( axeModID == null || "".equals(axeModID)){
        axeModID = null;
        throw new FieldNotInitializedException( "AxeModID" );
    }
    return axeModID;
  }

  /**
   * Accessor method for java.util.Date upd
   *
   * @return java.util.Date - Maps to AxeUpd
   * @throws com.miriro.frontline.FieldNotInitializedException if the field accessed is not initialized
   */
  @Override
  public java.util.Date getUpd() throws FieldNotInitializedException {
    if( axeUpd == null)
      throw new FieldNotInitializedException( "AxeUpd" );
    return axeUpd;
  }


  /**
   * @see com.miriro.frontline.FrontlineLoadable#list(FlContext)
   */
  public static Vector list(FlContext context)
  throws SyntaxException, FrontlineException {
    // Every list overload fixes the table to "Axis". Arguments the caller does not give default to
    // a null query, a null orderBy, 0 for beginIndex and nbEntry, and false for andThenOr.
    return list( context, "Axis", (String[][])null, null, 0, 0, false );
  }

  /**
   * @see com.miriro.frontline.FrontlineLoadable#list(FlContext, String[][])
   */
  public static Vector list(FlContext context, String[][] query)
  throws SyntaxException, FrontlineException {
    return list( context, "Axis", query, null, 0, 0, false );
  }

  /**
   * @see com.miriro.frontline.FrontlineLoadable#list(FlContext, String[][], String[])
   */
  public static Vector list(FlContext context, String[][] query, String[] orderBy)
  throws SyntaxException, FrontlineException {
    return list( context, "Axis", query, orderBy, 0, 0, false );
  }

  /**
   * @see com.miriro.frontline.FrontlineLoadable#list(FlContext, String[][], String[], int, int)
   */
  public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
  throws SyntaxException, FrontlineException {
    return list( context, "Axis", query, orderBy, beginIndex, nbEntry, false );
  }

  /**
   * Lists every object respecting a given query, ordered by a criterium,
   * all the ANDs are united before the annex ORs. (((A1 AND A2) OR A3)
   * NOT (A4 OR (A5 AND A6)))
   *
   * @param context the Frontline context
   * @param query array of String for the WHERE part
   * @param orderBy array of String to order by
   * @param nbEntry number of entry in one list
   * @param andThenOr indicates if the statements are united before the annex ORs
   * @return a Vector of the objects matching the query
   * @throws SyntaxException if the query is incorrect
   */
  public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
  throws SyntaxException, FrontlineException {
    return list( context, "Axis", query, orderBy, beginIndex, nbEntry, andThenOr );
  }

  /**
   * Lists every object respecting a given query, ordered by a criterium,
   * all the ANDs are united before the annex ORs. (((A1 AND A2) OR A3)
   * NOT (A4 OR (A5 AND A6)))
   *
   * @param context the Frontline context
   * @param query array of String for the WHERE part
   * @param orderBy array of String to order by
   * @param andThenOr indicates if the statements are united before the annex ORs
   * @return a Vector of the objects matching the query
   * @throws SyntaxException if the query is incorrect
   */
  public static Vector list(FlContext context, String[][] query, String[] orderBy, boolean andThenOr)
  throws SyntaxException, FrontlineException {
    return list( context, "Axis", query, orderBy, 0, 0, andThenOr );
  }

  /**
   * Lists every object respecting a given query
   *
   * @param context the Frontline context
   * @param query array of String for the WHERE part
   * @param nbEntry number of entry in one list
   * @return a Vector of the objects matching the query
   * @throws SyntaxException if the query is incorrect
   */
  public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry)
  throws SyntaxException, FrontlineException {
    return list( context, "Axis", query, null, beginIndex, nbEntry, false );
  }

  /**
   * Lists every object respecting a given query, all the ANDs are united
   * before the annex ORs. (((A1 AND A2) OR A3) NOT (A4 OR (A5 AND A6)))
   *
   * @param context the Frontline context
   * @param query array of String to satisfy
   * @param nbEntry number of entry in one list
   * @param andThenOr indicates if the statements are united before the annex ORs
   * @return a Vector of the objects matching the query
   * @throws SyntaxException if the query is incorrect
   */
  public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
  throws SyntaxException, FrontlineException {
    return list( context, "Axis", query, null, beginIndex, nbEntry, andThenOr );
  }

  /**
   * Lists every object respecting a given query, all the ANDs are united
   * before the annex ORs. (((A1 AND A2) OR A3) NOT (A4 OR (A5 AND A6)))
   *
   * @param context the Frontline context
   * @param query array of String to satisfy
   * @param andThenOr indicate if the statements are united before the annex ORs
   * @return a Vector of the objects matching the query
   * @throws SyntaxException if the query is incorrect
   */
  public static Vector list(FlContext context, String[][] query, boolean andThenOr)
  throws SyntaxException, FrontlineException {
    return list( context, "Axis", query, null, 0, 0, andThenOr );
  }

  /**
   * @see com.miriro.frontline.FrontlineLoadable#list(FlContext, String[])
   */
  public static Vector list(FlContext context, String[] orderBy)
  throws SyntaxException, FrontlineException {
    return list( context, "Axis", (String[][])null, orderBy, 0, 0, false );
  }

  /**
   * Lists every object, ordered by a criterium.
   *
   * @param context the Frontline context
   * @param orderBy array of String to order by
   * @param nbEntry number of entry in one list
   * @return a Vector of the objects matching the query
   * @throws SyntaxException if the query is incorrect
   */
  public static Vector list(FlContext context, String[] orderBy, int beginIndex, int nbEntry)
  throws SyntaxException, FrontlineException {
    return list( context, "Axis", (String[][])null, orderBy, beginIndex, nbEntry, false );
  }

  /**
   * Lists every object
   *
   * @param context the Frontline context
   * @param nbEntry number of entry in one list
   * @return a Vector of the objects matching the query
   * @throws SyntaxException if the query is incorrect
   */
  public static Vector list(FlContext context, int beginIndex, int nbEntry)
  throws SyntaxException, FrontlineException {
    return list( context, "Axis", (String[][])null, null, beginIndex, nbEntry, false );
  }

  /**
   * @see com.miriro.frontline.FrontlineLoadable#list(HttpSession)
   */
  public static Vector list(HttpSession session)
  throws SyntaxException, FrontlineException {
    return list( session, "Axis", (String[][])null, null, 0, 0, false );
  }

  /**
   * @see com.miriro.frontline.FrontlineLoadable#list(HttpSession, String[][])
   */
  public static Vector list(HttpSession session, String[][] query)
  throws SyntaxException, FrontlineException {
    return list( session, "Axis", query, null, 0, 0, false );
  }

  /**
   * @see com.miriro.frontline.FrontlineLoadable#list(HttpSession, String[][], String[])
   */
  public static Vector list(HttpSession session, String[][] query, String[] orderBy)
  throws SyntaxException, FrontlineException {
    return list( session, "Axis", query, orderBy, 0, 0, false );
  }

  /**
   * @see com.miriro.frontline.FrontlineLoadable#list(HttpSession, String[][], String[], int, int)
   */
  public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
  throws SyntaxException, FrontlineException {
    return list( session, "Axis", query, orderBy, beginIndex, nbEntry, false );
  }

  /**
   * Lists every object respecting a given query, ordered by a criterium,
   * all the ANDs are united before the annex ORs. (((A1 AND A2) OR A3)
   * NOT (A4 OR (A5 AND A6)))
   *
   * @param session the HttpSession
   * @param query array of String for the WHERE part
   * @param orderBy array of String to order by
   * @param nbEntry number of entry in one list
   * @param andThenOr indicates if the statements are united before the annex ORs
   * @return a Vector of the objects matching the query
   * @throws SyntaxException if the query is incorrect
   */
  public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
  throws SyntaxException, FrontlineException {
    return list( session, "Axis", query, orderBy, beginIndex, nbEntry, andThenOr );
  }

  /**
   * Lists every object respecting a given query, ordered by a criterium,
   * all the ANDs are united before the annex ORs. (((A1 AND A2) OR A3)
   * NOT (A4 OR (A5 AND A6)))
   *
   * @param session the HttpSession
   * @param query array of String for the WHERE part
   * @param orderBy array of String to order by
   * @param andThenOr indicates if the statements are united before the annex ORs
   * @return a Vector of the objects matching the query
   * @throws SyntaxException if the query is incorrect
   */
  public static Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr)
  throws SyntaxException, FrontlineException {
    return list( session, "Axis", query, orderBy, 0, 0, andThenOr );
  }

  /**
   * Lists every object respecting a given query
   *
   * @param session the HttpSession
   * @param query array of String for the WHERE part
   * @param nbEntry number of entry in one list
   * @return a Vector of the objects matching the query
   * @throws SyntaxException if the query is incorrect
   */
  public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry)
  throws SyntaxException, FrontlineException {
    return list( session, "Axis", query, null, beginIndex, nbEntry, false );
  }

  /**
   * Lists every object respecting a given query, all the ANDs are united
   * before the annex ORs. (((A1 AND A2) OR A3) NOT (A4 OR (A5 AND A6)))
   *
   * @param session the HttpSession
   * @param query array of String to satisfy
   * @param nbEntry number of entry in one list
   * @param andThenOr indicates if the statements are united before the annex ORs
   * @return a Vector of the objects matching the query
   * @throws SyntaxException if the query is incorrect
   */
  public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
  throws SyntaxException, FrontlineException {
    return list( session, "Axis", query, null, beginIndex, nbEntry, andThenOr );
  }

  /**
   * Lists every object respecting a given query, all the ANDs are united
   * before the annex ORs. (((A1 AND A2) OR A3) NOT (A4 OR (A5 AND A6)))
   *
   * @param session the HttpSession
   * @param query array of String to satisfy
   * @param andThenOr indicate if the statements are united before the annex ORs
   * @return a Vector of the objects matching the query
   * @throws SyntaxException if the query is incorrect
   */
  public static Vector list(HttpSession session, String[][] query, boolean andThenOr)
  throws SyntaxException, FrontlineException {
    return list( session, "Axis", query, null, 0, 0, andThenOr );
  }

  /**
   * @see com.miriro.frontline.FrontlineLoadable#list(HttpSession, String[])
   */
  public static Vector list(HttpSession session, String[] orderBy)
  throws SyntaxException, FrontlineException {
    return list( session, "Axis", (String[][])null, orderBy, 0, 0, false );
  }

  /**
   * Lists every object, ordered by a criterium.
   *
   * @param session the HttpSession
   * @param orderBy array of String to order by
   * @param nbEntry number of entry in one list
   * @return a Vector of the objects matching the query
   * @throws SyntaxException if the query is incorrect
   */
  public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry)
  throws SyntaxException, FrontlineException {
    return list( session, "Axis", (String[][])null, orderBy, beginIndex, nbEntry, false );
  }

  /**
   * Lists every object
   *
   * @param session the HttpSession
   * @param nbEntry number of entry in one list
   * @return a Vector of the objects matching the query
   * @throws SyntaxException if the query is incorrect
   */
  public static Vector list(HttpSession session, int beginIndex, int nbEntry)
  throws SyntaxException, FrontlineException {
    return list( session, "Axis", (String[][])null, null, beginIndex, nbEntry, false );
  }

  /**
   * @see com.miriro.frontline.BasicBean#listSummary(FlContext, String, String[], String[][], String[], int, int, boolean)
   */
  public static Vector listSummary(FlContext context, String[] fields)
  throws SyntaxException, FrontlineException {
    // These forward to BasicBean.listSummary with the table fixed to "Axis" and the same defaults
    // as the list overloads. Only the requested columns are returned.
    return BasicBean.listSummary( context, "Axis", fields, (String[][])null, null, 0, 0, false );
  }

  /**
   * @see com.miriro.frontline.BasicBean#listSummary(FlContext, String, String[], String[][], String[], int, int, boolean)
   */
  public static Vector listSummary(FlContext context, String[] fields, String[][] query)
  throws SyntaxException, FrontlineException {
    return BasicBean.listSummary( context, "Axis", fields, query, null, 0, 0, false );
  }

  /**
   * @see com.miriro.frontline.BasicBean#listSummary(FlContext, String, String[], String[][], String[], int, int, boolean)
   */
  public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy)
  throws SyntaxException, FrontlineException {
    return BasicBean.listSummary( context, "Axis", fields, query, orderBy, 0, 0, false );
  }

  /**
   * @see com.miriro.frontline.BasicBean#listSummary(FlContext, String, String[], String[][], String[], int, int, boolean)
   */
  public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
  throws SyntaxException, FrontlineException {
    return BasicBean.listSummary( context, "Axis", fields, query, orderBy, beginIndex, nbEntry, false );
  }

  /**
   * @see com.miriro.frontline.BasicBean#listSummary(FlContext, String, String[], String[][], String[], int, int, boolean)
   */
  public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr )
  throws SyntaxException, FrontlineException {
    return BasicBean.listSummary( context, "Axis", fields, query, orderBy, beginIndex, nbEntry, andThenOr );
  }

  /**
   * @see com.miriro.frontline.BasicBean#listSummary(FlContext, String, String[], String[][], String[], int, int, boolean)
   */
  public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, boolean andThenOr )
  throws SyntaxException, FrontlineException {
    return BasicBean.listSummary( context, "Axis", fields, query, orderBy, 0, 0, andThenOr );
  }

  /**
   * @see com.miriro.frontline.BasicBean#listSummary(FlContext, String, String[], String[][], String[], int, int, boolean)
   */
  public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry)
  throws SyntaxException, FrontlineException {
    return BasicBean.listSummary( context, "Axis", fields, query, null, beginIndex, nbEntry, false );
  }

  /**
   * @see com.miriro.frontline.BasicBean#listSummary(FlContext, String, String[], String[][], String[], int, int, boolean)
   */
  public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
  throws SyntaxException, FrontlineException {
    return BasicBean.listSummary( context, "Axis", fields, query, null, beginIndex, nbEntry, andThenOr );
  }

  /**
   * @see com.miriro.frontline.BasicBean#listSummary(FlContext, String, String[], String[][], String[], int, int, boolean)
   */
  public static Vector listSummary(FlContext context, String[] fields, String[][] query, boolean andThenOr)
  throws SyntaxException, FrontlineException {
    return BasicBean.listSummary( context, "Axis", fields, query, null, 0, 0, andThenOr );
  }

  /**
   * @see com.miriro.frontline.BasicBean#listSummary(FlContext, String, String[], String[][], String[], int, int, boolean)
   */
  public static Vector listSummary(FlContext context, String[] fields, String[] orderBy)
  throws SyntaxException, FrontlineException {
    return BasicBean.listSummary( context, "Axis", fields, (String[][])null, orderBy, 0, 0, false );
  }

  /**
   * @see com.miriro.frontline.BasicBean#listSummary(FlContext, String, String[], String[][], String[], int, int, boolean)
   */
  public static Vector listSummary(FlContext context, String[] fields, String[] orderBy, int beginIndex, int nbEntry)
  throws SyntaxException, FrontlineException {
    return BasicBean.listSummary( context, "Axis", fields, (String[][])null, orderBy, beginIndex, nbEntry, false );
  }

  /**
   * @see com.miriro.frontline.BasicBean#listSummary(FlContext, String, String[], String[][], String[], int, int, boolean)
   */
  public static Vector listSummary(FlContext context, String[] fields, int beginIndex, int nbEntry)
  throws SyntaxException, FrontlineException {
    return BasicBean.listSummary( context, "Axis", fields, (String[][])null, null, beginIndex, nbEntry, false );
  }

  /**
   * @see com.miriro.frontline.BasicBean#listSummary(HttpSession, String, String[], String[][], String[], int, int, boolean)
   */
  public static Vector listSummary(HttpSession session, String[] fields)
  throws SyntaxException, FrontlineException {
    return BasicBean.listSummary( session, "Axis", fields, (String[][])null, null, 0, 0, false );
  }

  /**
   * @see com.miriro.frontline.BasicBean#listSummary(HttpSession, String, String[], String[][], String[], int, int, boolean)
   */
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query)
  throws SyntaxException, FrontlineException {
    return BasicBean.listSummary( session, "Axis", fields, query, null, 0, 0, false );
  }

  /**
   * @see com.miriro.frontline.BasicBean#listSummary(HttpSession, String, String[], String[][], String[], int, int, boolean)
   */
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy)
  throws SyntaxException, FrontlineException {
    return BasicBean.listSummary( session, "Axis", fields, query, orderBy, 0, 0, false );
  }

  /**
   * @see com.miriro.frontline.BasicBean#listSummary(HttpSession, String, String[], String[][], String[], int, int, boolean)
   */
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
  throws SyntaxException, FrontlineException {
    return BasicBean.listSummary( session, "Axis", fields, query, orderBy, beginIndex, nbEntry, false );
  }

  /**
   * @see com.miriro.frontline.BasicBean#listSummary(HttpSession, String, String[], String[][], String[], int, int, boolean)
   */
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr )
  throws SyntaxException, FrontlineException {
    return BasicBean.listSummary( session, "Axis", fields, query, orderBy, beginIndex, nbEntry, andThenOr );
  }

  /**
   * @see com.miriro.frontline.BasicBean#listSummary(HttpSession, String, String[], String[][], String[], int, int, boolean)
   */
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, boolean andThenOr )
  throws SyntaxException, FrontlineException {
    return BasicBean.listSummary( session, "Axis", fields, query, orderBy, 0, 0, andThenOr );
  }

  /**
   * @see com.miriro.frontline.BasicBean#listSummary(HttpSession, String, String[], String[][], String[], int, int, boolean)
   */
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry)
  throws SyntaxException, FrontlineException {
    return BasicBean.listSummary( session, "Axis", fields, query, null, beginIndex, nbEntry, false );
  }

  /**
   * @see com.miriro.frontline.BasicBean#listSummary(HttpSession, String, String[], String[][], String[], int, int, boolean)
   */
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
  throws SyntaxException, FrontlineException {
    return BasicBean.listSummary( session, "Axis", fields, query, null, beginIndex, nbEntry, andThenOr );
  }

  /**
   * @see com.miriro.frontline.BasicBean#listSummary(HttpSession, String, String[], String[][], String[], int, int, boolean)
   */
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, boolean andThenOr)
  throws SyntaxException, FrontlineException {
    return BasicBean.listSummary( session, "Axis", fields, query, null, 0, 0, andThenOr );
  }

  /**
   * @see com.miriro.frontline.BasicBean#listSummary(HttpSession, String, String[], String[][], String[], int, int, boolean)
   */
  public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy)
  throws SyntaxException, FrontlineException {
    return BasicBean.listSummary( session, "Axis", fields, (String[][])null, orderBy, 0, 0, false );
  }

  /**
   * @see com.miriro.frontline.BasicBean#listSummary(HttpSession, String, String[], String[][], String[], int, int, boolean)
   */
  public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry)
  throws SyntaxException, FrontlineException {
    return BasicBean.listSummary( session, "Axis", fields, (String[][])null, orderBy, beginIndex, nbEntry, false );
  }

  /**
   * @see com.miriro.frontline.BasicBean#listSummary(HttpSession, String, String[], String[][], String[], int, int, boolean)
   */
  public static Vector listSummary(HttpSession session, String[] fields, int beginIndex, int nbEntry)
  throws SyntaxException, FrontlineException {
    return BasicBean.listSummary( session, "Axis", fields, (String[][])null, null, beginIndex, nbEntry, false );
  }

  /**
   * This method is intended to be used with servlets, JSPs
   * and other HTTP things. <BR>
   * It populates the user-editable fields of the bean from the
   * request parameters.
   *
   * @param request the HTTP request containing the field values for the object.
   * @throws FrontlineException if a date field value cannot be parsed.
   */
  @Override
  public void populateStandardsFromRequest(HttpServletRequest request)
  throws FrontlineException{
    // Each editable field is handled in one of three ways. If the parameter is sent, it is trimmed
    // and a blank value becomes null. If it is absent but named in $$presentFields, the field is
    // cleared to null. If it is neither sent nor named, the field is left unchanged. Example: with
    // $$presentFields "AxeCode|AxeName" and only AxeName=" x " sent, axeName becomes "x", axeCode
    // becomes null and the other fields keep their values.
    java.util.Enumeration names = request.getParameterNames();
		// The separator for $$presentFields defaults to "|" when the form does not send one. Only
		// AxeCode, AxeName, AxeDescription, AxeLastCalculation and AxeFldID are read from the
		// request. The ID, creator, modifier, stamps and Mbm/Mbs never come from it.
		String multivalSeparator = Utils.translateParam(this.context, request.getParameter("$$multivalSeparator"));
		if( multivalSeparator == null )
			multivalSeparator = "|";
		Vector presentFields = Utils.explodeList( Utils.translateParam(this.context, request.getParameter("$$presentFields")), multivalSeparator );
    // put the names in the vector
    Vector attributeNames = new Vector();
    while (names.hasMoreElements()){
      attributeNames.addElement((String)names.nextElement());
    }
    if(attributeNames.contains("AxeCode")){
      String param = Utils.translateParam(this.context, request.getParameter("AxeCode")).trim();
      axeCode = param.equals("") ? null : param;
    }else
    // if the parameter is absent but the field was present in the form,
    // this field has to be set to null
      if(presentFields.contains("AxeCode"))
          axeCode = null;
    if(attributeNames.contains("AxeName")){
      String param = Utils.translateParam(this.context, request.getParameter("AxeName")).trim();
      axeName = param.equals("") ? null : param;
    }else
    // if the parameter is absent but the field was present in the form,
    // this field has to be set to null
      if(presentFields.contains("AxeName"))
          axeName = null;
    if(attributeNames.contains("AxeDescription")){
      String param = Utils.translateParam(this.context, request.getParameter("AxeDescription")).trim();
      axeDescription = param.equals("") ? null : param;
    }else
    // if the parameter is absent but the field was present in the form,
    // this field has to be set to null
      if(presentFields.contains("AxeDescription"))
          axeDescription = null;
    if(attributeNames.contains("AxeLastCalculation")){
      String param = Utils.translateParam(this.context, request.getParameter("AxeLastCalculation")).trim();
      try{
		    // The date is parsed through the session, not the context. On a parse failure the
		    // code, name and description are already assigned, AxeFldID is not read, and the
		    // DateParseException is replaced by a FrontlineException.
		    axeLastCalculation = param.equals("") ? null : Utils.formatDateFromWeb(session, param);
      }catch(DateParseException dpe){
        throw new FrontlineException("Cannot parse axeLastCalculation field value as a Date");
      }
    }else
    // if the parameter is absent but the field was present in the form,
    // this field has to be set to null
      if(presentFields.contains("AxeLastCalculation"))
          axeLastCalculation = null;
    if(attributeNames.contains("AxeFldID")){
      String param = Utils.translateParam(this.context, request.getParameter("AxeFldID")).trim();
      axeFldID = param.equals("") ? null : param;
    }else
    // if the parameter is absent but the field was present in the form,
    // this field has to be set to null
      if(presentFields.contains("AxeFldID"))
          axeFldID = null;
  }

  /**
   * This method is in charge of populating the standard fields
   * that exists in every table of the database.
   *
   * @param rs The ResultSet to read the values from.
   * @throws SQLException if one of the SQL statements fail.
   * @throws FrontlineException if an object initialization fail.
   */
  @Override
  public void populateStandardsFromRS(ResultSet rs)
  throws SQLException, FrontlineException {
    // Although named for the standard fields, this reads every column of the Axis row. Strings are
    // trimmed and NULL stays null. Dates are read as timestamps, and the int columns map NULL to
    // Integer.MIN_VALUE.
    this.axeID = rs.getString( "AxeID" );
    this.axeID = this.axeID == null ? null : this.axeID.trim();
    this.axeCreID = rs.getString( "AxeCreID" );
    this.axeCreID = this.axeCreID == null ? null : this.axeCreID.trim();
    this.axeModID = rs.getString( "AxeModID" );
    this.axeModID = this.axeModID == null ? null : this.axeModID.trim();
    this.axeCrDt = rs.getTimestamp( "AxeCrDt" );
    this.axeUpd = rs.getTimestamp( "AxeUpd" );
    this.axeMbm = rs.getInt( "AxeMbm" );
    // ResultSet.getInt returns 0 for SQL NULL, so wasNull must be checked right after this getInt
    // and before the next column is read, because it only reports on the last value fetched. A
    // NULL AxeMbm therefore becomes Integer.MIN_VALUE, the unset marker, and not 0. A real 0 stays
    // 0.
    if(rs.wasNull()) this.axeMbm = Integer.MIN_VALUE;
    this.axeMbs = rs.getInt( "AxeMbs" );
    if(rs.wasNull()) this.axeMbs = Integer.MIN_VALUE;
    this.axeCode = rs.getString( "AxeCode" );
    this.axeCode = this.axeCode == null ? null : this.axeCode.trim();
    this.axeName = rs.getString( "AxeName" );
    this.axeName = this.axeName == null ? null : this.axeName.trim();
    this.axeDescription = rs.getString( "AxeDescription" );
    this.axeDescription = this.axeDescription == null ? null : this.axeDescription.trim();
    this.axeLastCalculation = rs.getTimestamp( "AxeLastCalculation" );
    this.axeFldID = rs.getString( "AxeFldID" );
    this.axeFldID = this.axeFldID == null ? null : this.axeFldID.trim();
  }

  /**
   * Nothing is needed after a delete, because the segments of the axis are removed in preDelete.
   */
  @Override
  protected void postDelete() throws FrontlineException {
  }

  @Override
  protected void postLoad() throws FrontlineException {
  }

  @Override
  protected void postSave() throws FrontlineException {
     // List the reference values of the axis field that have no segment yet.
    String[] fields = {"RefID", "RefVal"};
    // This selects the reference values of the table that owns field axeFldID, skips those whose
    // RefEnd is 1, and drops every RefID that already has a Segment for this axis. Because of the
    // NOT EXISTS, each save only creates segments for values that have none yet, and existing
    // segments are never touched. Example: with values A, B and C and a segment already on A, only
    // B and C get one.
    String sql = "SELECT RefID, RefVal FROM RefValues, Field \n"+
                 " WHERE RefTabID = FldTabID \n"+
                 " AND RefEnd <> 1 \n"+
                 " AND FldID = " + Utils.formatToSQL( context, axeFldID )+"\n"+
                 " AND NOT EXISTS (SELECT * FROM Segment WHERE SegAxeID = "+Utils.formatToSQL( context, axeID )+"\n"+
                 "\t AND SegRefValue = RefID)";
    Vector refs = RefValuesBean.listSQL(this.context, fields, sql);
	  // build the segments
    for(int i = 0; refs != null && i < refs.size(); i++ ){
       String refID = (String)(((Hashtable)refs.elementAt(i)).get("RefID"));
       String refCode = (String)(((Hashtable)refs.elementAt(i)).get("RefVal"));
       // Each new segment links this axis (SegAxeID) to one reference value (SegRefValue) and
       // takes the value's RefVal as its code. It is built through the session-based constructor,
       // unlike the context-based loading in calculateAxis.
       SegmentBean seg = new SegmentBean(this.session);
       seg.setSegRefValue(refID);
       seg.setSegAxeID(this.axeID);
       seg.setSegCode( refCode );
       // A denied save is logged and the loop goes on with the next value, so the creation can be
       // partial. The missing segments still match the query above and are picked up by a later
       // save.
       try{
         seg.save();
       }catch(AccessDeniedException exc){
            logger.error("AxisBean.postSave() : could not create segments for axis "+this+". Access denied.");
       }
    }
  }

  @Override
  protected void preDelete() throws FrontlineException {
    HttpSession session = getSession();
    // act as the System actor while deleting the segments
    if(session != null){
      // While the segments are deleted, the session's effectiveActorID holds the actor that
      // Utils.validateActor returns for "System". When the bean has no session, no substitution is
      // made.
      session.setAttribute("effectiveActorID",
                           Utils.validateActor( context, "System", null ) );
    }
    try{
      // Delete all segments that belongs to the axis
      String[][] query = {{"SegAxeID = "+Utils.formatToSQL( context, axeID )}};
      // Each element of the list is a full SegmentBean. They are deleted one at a time. A denied
      // delete ends the loop, so segments after it are kept, and preDelete returns without an
      // exception.
      Vector segments = SegmentBean.list( this.getContext(), query );
      for( int i = 0; i < segments.size(); i++ ){
        SegmentBean seg = null;
        seg = (SegmentBean)segments.elementAt(i);
        seg.delete();
      }
    }catch( AccessDeniedException exc1 ){
      // the user has no right to delete segments
      return;
    }finally{
      // This runs on every way out of the try: normal completion, the early return on
      // AccessDeniedException, and a FrontlineException that propagates. The substituted actor
      // therefore never stays in the session after preDelete.
      if(session != null){
        session.removeAttribute("effectiveActorID");
      }
    }
  }

  @Override
  protected void preLoad() throws FrontlineException {
  }

  @Override
  protected void preSave() throws FrontlineException {
  }

  /**
   * columnNames and columnValues are parallel, so every name appended must be followed by exactly
   * one value at the same position. Values are SQL literal text: the bare word null for unset
   * fields, otherwise the output of Utils.formatToSQL or the decimal number. The ID, creator,
   * modifier and creation/update dates are not appended here.
   */
  @Override
  protected void saveStandards(Vector columnNames, Vector columnValues)
  throws FrontlineException{
    // standard part
    columnNames.addElement("AxeMbm");
    // This is the reverse of populateStandardsFromRS: Integer.MIN_VALUE is written as SQL NULL, so
    // an unset AxeMbm round-trips as NULL and not as a number.
    if( axeMbm == Integer.MIN_VALUE )
      columnValues.addElement("null");
    else
      columnValues.addElement(String.valueOf(this.axeMbm));
    columnNames.addElement("AxeMbs");
    if( axeMbs == Integer.MIN_VALUE )
      columnValues.addElement("null");
    else
      columnValues.addElement(String.valueOf(this.axeMbs));
    // user defined part
    columnNames.addElement("AxeCode");
    if( axeCode == null )
      columnValues.addElement("null");
    else
      columnValues.addElement(Utils.formatToSQL( context, axeCode ));
    columnNames.addElement("AxeName");
    if( axeName == null )
      columnValues.addElement("null");
    else
      columnValues.addElement(Utils.formatToSQL( context, axeName ));
    columnNames.addElement("AxeDescription");
    if( axeDescription == null )
      columnValues.addElement("null");
    else
      columnValues.addElement(Utils.formatToSQL( context, axeDescription ));
    columnNames.addElement("AxeLastCalculation");
    if( axeLastCalculation == null )
      columnValues.addElement("null");
    else
      columnValues.addElement(Utils.formatToSQL( context, axeLastCalculation ));
    columnNames.addElement("AxeFldID");
    if( axeFldID == null )
      columnValues.addElement("null");
    else
      columnValues.addElement(Utils.formatToSQL( context, axeFldID ));
  }
  /**
   * Mutator method for String AxeCode
   *
   * @param newAxeCode String - Maps to AxeCode
   */
  public void setAxeCode(String newAxeCode) {
    // The String setters trim their input and turn null or blank into null. A value of "  "
    // therefore clears the field, which matches what the getters treat as unset.
    if(newAxeCode == null || "".equals(newAxeCode.trim()))
      this.axeCode = null;
    else
      this.axeCode = newAxeCode.trim();
  }

  /**
   * Mutator method for java.util.Date AxeCrDt
   *
   * @param newAxeCrDt java.util.Date - Maps to AxeCrDt
   */
  public void setAxeCrDt(java.util.Date newAxeCrDt) {
    // Date setters store the reference they are given, and null clears the field.
    this.axeCrDt = newAxeCrDt;
  }

  /**
   * Mutator method for String AxeCreID
   *
   * @param newAxeCreID String - Maps to AxeCreID
   */
  public void setAxeCreID(String newAxeCreID) {
    if(newAxeCreID == null || "".equals(newAxeCreID.trim()))
      this.axeCreID = null;
    else
      this.axeCreID = newAxeCreID.trim();
  }

  /**
   * Mutator method for String AxeDescription
   *
   * @param newAxeDescription String - Maps to AxeDescription
   */
  public void setAxeDescription(String newAxeDescription) {
    if(newAxeDescription == null || "".equals(newAxeDescription.trim()))
      this.axeDescription = null;
    else
      this.axeDescription = newAxeDescription.trim();
  }

  /**
   * Mutator method for String AxeFldID
   *
   * @param newAxeFldID String - Maps to AxeFldID
   */
  public void setAxeFldID(String newAxeFldID) {
    if(newAxeFldID == null || "".equals(newAxeFldID.trim()))
      this.axeFldID = null;
    else
      this.axeFldID = newAxeFldID.trim();
  }

  /**
   * Modifies the axeID property.
   *
   * @param newAxeID String Set the ID of the object
   */
  public void setAxeID(String newAxeID) {
    if(newAxeID == null || "".equals(newAxeID.trim()))
      this.axeID = null;
    else
      this.axeID = newAxeID.trim();
  }

  /**
   * Mutator method for java.util.Date AxeLastCalculation
   *
   * @param newAxeLastCalculation java.util.Date - Maps to AxeLastCalculation
   */
  public void setAxeLastCalculation(java.util.Date newAxeLastCalculation) {
    this.axeLastCalculation = newAxeLastCalculation;
  }

  /**
   * Mutator method for int AxeMbm
   *
   * @param newAxeMbm int - Maps to AxeMbm
   */
  public void setAxeMbm(int newAxeMbm) {
    // No range check is made. Passing Integer.MIN_VALUE is the same as clearing the field: the
    // getter then throws and saving writes NULL.
    this.axeMbm = newAxeMbm;
  }

  /**
   * Mutator method for int AxeMbs
   *
   * @param newAxeMbs int - Maps to AxeMbs
   */
  public void setAxeMbs(int newAxeMbs) {
    this.axeMbs = newAxeMbs;
  }

  /**
   * Mutator method for String AxeModID
   *
   * @param newAxeModID String - Maps to AxeModID
   */
  public void setAxeModID(String newAxeModID) {
    if(newAxeModID == null || "".equals(newAxeModID.trim()))
      this.axeModID = null;
    else
      this.axeModID = newAxeModID.trim();
  }

  /**
   * Mutator method for String AxeName
   *
   * @param newAxeName String - Maps to AxeName
   */
  public void setAxeName(String newAxeName) {
    if(newAxeName == null || "".equals(newAxeName.trim()))
      this.axeName = null;
    else
      this.axeName = newAxeName.trim();
  }

  /**
   * Mutator method for java.util.Date AxeUpd
   *
   * @param newAxeUpd java.util.Date - Maps to AxeUpd
   */
  public void setAxeUpd(java.util.Date newAxeUpd) {
    this.axeUpd = newAxeUpd;
  }

  /**
   * Mutator method for java.util.Date crDt
   *
   * @param newAxeCrDt java.util.Date - Maps to AxeCrDt
   */
  @Override
  protected void setCrDt(java.util.Date newAxeCrDt) {
    // The protected generic setters write the same fields as the public Axe-prefixed ones, with
    // the same trimming and null rules for Strings.
    this.axeCrDt = newAxeCrDt;
  }

  /**
   * Mutator method for String creID
   *
   * @param newAxeCreID String - Maps to AxeCreID
   */
  @Override
  protected void setCreID(String newAxeCreID) {
    if(newAxeCreID == null || "".equals(newAxeCreID.trim()))
      this.axeCreID = null;
    else
      this.axeCreID = newAxeCreID.trim();
  }

  /**
   * Mutator method for axeID
   *
   * @param newAxeID Sets the ID of the object
   */
  @Override
  public void setID(String newAxeID) {
    if(newAxeID == null || "".equals(newAxeID.trim()))
      this.axeID = null;
    else
      this.axeID = newAxeID.trim();
  }

  /**
   * Mutator method for int mbm
   *
   * @param newAxeMbm int - Maps to AxeMbm
   */
  protected void setMbm(int newAxeMbm) {
    // Same field and behaviour as setAxeMbm, including Integer.MIN_VALUE meaning unset.
    this.axeMbm = newAxeMbm;
  }

  /**
   * Mutator method for int mbs
   *
   * @param newAxeMbs int - Maps to AxeMbs
   */
  protected void setMbs(int newAxeMbs) {
    this.axeMbs = newAxeMbs;
  }

  /**
   * Mutator method for String modID
   *
   * @param newAxeModID String - Maps to AxeModID
   */
  @Override
  protected void setModID(String newAxeModID) {
    if(newAxeModID == null || "".equals(newAxeModID.trim()))
      this.axeModID = null;
    else
      this.axeModID = newAxeModID.trim();
  }

  /**
   * Mutator method for java.util.Date upd
   *
   * @param newAxeUpd java.util.Date - Maps to AxeUpd
   */
  @Override
  protected void setUpd(java.util.Date newAxeUpd) {
    this.axeUpd = newAxeUpd;
  }

}
