package com.miriro.frontline;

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
 * Bean for one row of the Support table. Unset strings and vectors are held as null, and unset
 * ints as Integer.MIN_VALUE. Getters throw FieldNotInitializedException for unset values, and
 * saveStandards writes them as SQL null.
 */
public class SupportBean extends BasicBean implements FrontlineLoadable {

  // *************************************************************
  //                  fields definition part
  // *************************************************************
  private static final Log logger = LogFactory.getLog(SupportBean.class);

  private String supID= null;
  private String supTitle= null;
  private String supEdiID= null;
  private String supAd1= null;
  private String supAd2= null;
  private String supAd3= null;
  private String supZip= null;
  private String supCity= null;
  private String supCtrID= null;
  private String supPhone= null;
  private String supFax= null;
  private String supWeb= null;
  private String supFrqID= null;
  private String supTarID= null;
  private String supSutID= null;
  /**
   * Integer.MIN_VALUE marks "not set" for every int field. Loading maps a database null to it, and
   * saving maps it back to null. A real value of Integer.MIN_VALUE therefore cannot be stored.
   */
  private int supPageNb= Integer.MIN_VALUE;
  /**
   * This is the only field with no unset marker. It starts false, a null column loads as false,
   * and it is always saved as 1 or 0.
   */
  private boolean supOJD= false;
  private String supPrices= null;
  private String supNegoPrices= null;
  private int supSpecimenNb= Integer.MIN_VALUE;
  /**
   * Multivalued fields are null when empty. Setters and request parsing never store an empty
   * vector.
   */
  private Vector supAttID= null;
  private Vector supAttFileName= null;
  private String supPlanID= null;
  private String supPlanFileName= null;
  private String supLogoID= null;
  private String supLogoFileName= null;
  private Vector supJevID= null;
  private String supPublication= null;
  private int supLocking= Integer.MIN_VALUE;
  private int supPutting= Integer.MIN_VALUE;
  private int supRotation= Integer.MIN_VALUE;
  private String supCreID= null;
  private String supModID= null;
  /**
   * Dates use null as their unset marker. They are never written by saveStandards.
   */
  private java.util.Date supCrDt= null;
  private java.util.Date supUpd= null;
  private int supMbm= Integer.MIN_VALUE;
  private int supMbs= Integer.MIN_VALUE;



  // ***********************************************************
  //                  constructors part
  // ***********************************************************
  /**
   * default void constructor
   * create a void instance and initialize table name
   */
  public SupportBean() throws FrontlineException{
  // if FrontlineException is thrown : DB access problem

    // initialize internal DB table name
    SQL_TABLE_NAME= "Support";
  }

  /**
   * create a void instance using given context
   * and initialize table name
   */
  public SupportBean(FlContext context) throws FrontlineException {
  // if FrontlineException is thrown : DB access problem

    // initialize internal DB table name
    SQL_TABLE_NAME= "Support";

    // set internal context
    this.context= context;
  }

  /**
   * create an instance populated from given ID
   * and attached to given DB context
   */
  public SupportBean(String id, FlContext context) throws FrontlineException, AccessDeniedException {
    // if FrontlineException is thrown : DB access problem
    // if AccessDeniedException is thrown : current user has not the right to access this item

    // initialize internal DB table name
    SQL_TABLE_NAME= "Support";

    // set internal context
    this.context= context;

    // populate fields from DB
    try{
      // Only a FrontlineException is caught and rethrown here, with the ID added to the message.
      // An AccessDeniedException not caught by that clause reaches the caller as it is.
      populateFromID(id);
    }catch(FrontlineException ex){
      // Only the message of the original exception is carried over into the new one.
      throw new FrontlineException("[SupportBean.populateFromRS()] unable to initialize bean with id = "+id+" ("+ex.getMessage()+")");
    } // end of catch
  } // end of SupportBean()


  /**
   * create an instance populated from given ID
   * and attached to given HTTP session
   */
  public SupportBean(String id, HttpSession session) throws FrontlineException, AccessDeniedException {
    // if FrontlineException is thrown : DB access problem
    // if AccessDeniedException is thrown : current user has not the right to access this item

    // initialize internal DB table name
    SQL_TABLE_NAME= "Support";

    // set internal context
    this.session= session;
    // The session constructors tie the bean to the session here, before any field is populated
    // from the database.
    initializeContext(session);

    // populate fields from DB
    try{
      // Population happens after the context is initialized from the session, so it runs with that
      // session's setup.
      populateFromID(id);
    }catch(FrontlineException ex){
      throw new FrontlineException("[SupportBean.populateFromRS()] unable to initialize bean with id = "+id+" ("+ex.getMessage()+")");
    } // end of catch
  } // end of SupportBean()


  /**
   * create an instance populated from a given result set
   * and attached to given DB context
   */
  public SupportBean(ResultSet rs, FlContext context) throws FrontlineException, AccessDeniedException {
  // if FrontlineException is thrown : DB access problem
  // if AccessDeniedException is thrown : current user has not the right to access this item

    // initialize internal DB table name
    SQL_TABLE_NAME= "Support";

    // set internal context
    this.context= context;

    // populate fields from DB
    try{
      // An SQLException while reading the row is logged and rethrown as a FrontlineException, so
      // no partly populated bean reaches the caller.
      populateFromRS(rs);
    }catch(SQLException ex){
      logger.error("[SupportBean] SQLException : " + ex.getMessage());
      logger.error("[SupportBean] SQLState : " + ex.getSQLState());
      logger.error("[SupportBean] Vendor : " + ex.getErrorCode());
      throw new FrontlineException("[SupportBean.populateFromRS()] unable to initialize bean from result set ("+ex.getMessage()+")");
    }
  } // end of SupportBean()

  /**
   * create an instance populated from a given result set
   * and attached to given HTTP session
   */
  public SupportBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException {
  // if FrontlineException is thrown : DB access problem
  // if AccessDeniedException is thrown : current user has not the right to access this item

    // initialize internal DB table name
    SQL_TABLE_NAME= "Support";

    // set internal context
    this.session= session;
    initializeContext(session);

    // populate fields from DB
    try{
      // Same handling as the context constructor: the failure is logged and rethrown, so the
      // caller never receives a partly populated bean.
      populateFromRS(rs);
    }catch(SQLException ex){
      logger.error("[SupportBean] SQLException : " + ex.getMessage());
      logger.error("[SupportBean] SQLState : " + ex.getSQLState());
      logger.error("[SupportBean] Vendor : " + ex.getErrorCode());
      throw new FrontlineException("[SupportBean.populateFromRS()] unable to initialize bean from result set ("+ex.getMessage()+")");
    }
  } // end of SupportBean()


  /**
   * create a void instance and initialize table name, using HTTP session
   */
  public SupportBean(HttpSession session) throws FrontlineException {
  // if FrontlineException is thrown : DB access problem

    // initialize internal DB table name
    SQL_TABLE_NAME= "Support";

    // set internal context using session
    this.session= session;
    // No fields are populated, so every getter throws FieldNotInitializedException until values
    // are set or loaded.
    initializeContext(session);
  }

  // ***********************************************************
  //                  getter methods part
  // ***********************************************************
  /**
   * get value for field supCrDt
   */
  @Override
  public java.util.Date getCrDt() throws FieldNotInitializedException {
    // Same value as getSupCrDt. Only null counts as unset for dates.
    if(supCrDt!=null)
      return supCrDt;
    else
      throw new FieldNotInitializedException("SupCrDt");
  } // end of SupportBean.getCrDt()


  /**
   * get value for field supCreID
   */
  @Override
  public String getCreID() throws FieldNotInitializedException {
    // An empty string is reset to null before throwing, so this getter can change the field. After
    // the call, "" and null are indistinguishable.
    if(supCreID==null || "".equals(supCreID)){
      supCreID= null;
      throw new FieldNotInitializedException("SupCreID");
    } else {
      return supCreID;
    }
  } // end of SupportBean.getCreID()

  /**
   * get all editorial plannings for this support
   */
  public Vector getEditorialPlannings() throws FrontlineException {
  // if FrontlineException is thrown : DB access problem

    // define order by clause
    String[] orderBy= {"EdpDate", "EdpLabel"};

    // define search criterias
    String[][] query= new String[1][];
    // getSupID throws FieldNotInitializedException when the bean has no ID, so an unsaved support
    // cannot list its plannings. The query is limited to this support by EdpSupId, and results are
    // sorted by date, then label.
    query[0]= new String[] {
        "EdpSupId = "+Utils.formatToSQL(context, getSupID())
        };

    // session may exists and be attached
    if(session!=null){
      // A session takes precedence over the context whenever both are present.
      return EditorialPlanningBean.list(session, query, orderBy);
    }else{
      return EditorialPlanningBean.list(context, query, orderBy);
    } // end of if(session!=null)
  } // end of SupportBean.getEditorialPlannings()


  /**
   * get all editorial plannings of this support since the given date
   */
  public Vector getEditorialPlanningsSinceDate(Date date) throws FrontlineException {
    // if FrontlineException is thrown : DB access problem

    // define order by clause
    String[] orderBy= {"EdpDate", "EdpLabel"};

    // define search criterias
    String[][] query= new String[1][];
    // The lower bound is inclusive: a planning dated exactly at the given date is returned.
    query[0]= new String[] {
        "EdpSupId = "+Utils.formatToSQL(context, getSupID()),
        "EdpDate >= "+Utils.formatToSQL(context, date)
        };

    // session may exists and be attached
    if(session!=null){
      return EditorialPlanningBean.list(session, query, orderBy);
    }else{
      return EditorialPlanningBean.list(context, query, orderBy);
    } // end of if(session!=null)
  } // end of SupportBean.getEditorialPlanningsSinceDate()


  /**
   * get all editorial plannings to come for this support
   */
  public Vector getEditorialPlanningsSinceToday() throws FrontlineException {
  // if FrontlineException is thrown : DB access problem

    // set actual date
    Date today= new Date();

    // The bound is the current instant from new Date(). How much of the time of day reaches the
    // SQL depends on Utils.formatToSQL.
    return getEditorialPlanningsSinceDate(today);
  } // end of SupportBean.getEditorialPlanningsSinceToday()


  /**
   * get value for field supID
   */
  @Override
  public String getID() throws FieldNotInitializedException {
    // Same rule as getSupID: an empty ID is cleared to null and reported as not initialized.
    if(supID==null || "".equals(supID)){
      supID= null;
      throw new FieldNotInitializedException("SupID");
    } else {
      return supID;
    }
  } // end of SupportBean.getID()


  /**
   * get all related interactions against this support
   */
  public Vector getInteractions() throws FrontlineException {
  // if FrontlineException is thrown : DB access problem

    Vector result= new Vector();
    Connection con= null;
    Statement stmt= null;
    ResultSet rs= null;
    // The query links interactions to this support through MvaIntCorID, where MvaColID holds the
    // interaction ID and MvaText the correspondent ID, and then through the correspondent's
    // CorSupID. DISTINCT keeps an interaction linked to several correspondents of this support to
    // one row. IntDate is selected because it is the ORDER BY column. The query uses the supID
    // field directly, not getSupID, so no FieldNotInitializedException is raised here.
    String query= "SELECT DISTINCT IntID, IntDate FROM Interaction, MvaIntCorID, Correspondent WHERE (IntID = MvaColID) and (MvaText = CorID) and (CorSupID = "+Utils.formatToSQL(context, supID)+")"+
                "ORDER BY IntDate DESC";

    try{
      // The connection comes from the context even when a session is attached. It is closed in the
      // finally block on every path.
      con= context.getConnection();
      stmt= con.createStatement();
      rs= stmt.executeQuery(query);

      // parse result set and creating end-user bean
      while(rs.next()){
        // When a session is attached, each InteractionBean is built from the session rather than
        // from the context, as elsewhere in this class.
        if(session!=null){
          try{
            // Each row is reloaded as a full InteractionBean by its ID, one bean load per
            // interaction.
            result.addElement(new InteractionBean(rs.getString("IntID"), session));
          }catch(AccessDeniedException e){
            // do nothing then
            // because the user is just not allowed to access this interaction
          } // end of catch
        }else{
          try{
            result.addElement(new InteractionBean(rs.getString("IntID"), context));
          }catch(AccessDeniedException e){
          } // end of catch
        } // end of if(session!=null)
      } // end of while(rs.next())
    }catch(SQLException e){
      // The SQLException is rethrown as a FrontlineException carrying only its message.
      throw new FrontlineException("SQLException in PersonBean.getInteractions()\n"+e.getMessage());
    } finally {
      // rs, stmt or con can still be null if an earlier step failed. The NullPointerException from
      // closing a null is swallowed along with any close failure, and each close runs
      // independently of the others.
      try{ rs.close(); }catch(Exception ex){}
      try{ stmt.close(); }catch(Exception ex){}
      try{ con.close(); }catch(Exception ex){}
    } // end of try/catch/finally

    return result;
  } // end of SupportBean.getInteractions()

  /**
   * get associated journalists
   */
  public Vector getJournalists() throws FrontlineException {
    // JouSupID is multivalued, so the criterion uses "contains" rather than "=". The criterion is
    // in the list-query syntax passed to JournalistBean.list.
    String crit = "JouSupID contains ("+Utils.formatToSQL(context, getSupID())+")";
    // A single group holding one criterion. The surrounding array shape is what the list methods
    // expect.
    String[][] query = { { crit } };
    String[] orderBy = {"JouName", "JouFstName"};
    if(session!=null){
      return JournalistBean.list(session, query, orderBy);
    }else{
      return JournalistBean.list(context, query, orderBy);
    } // end of if(session!=null)
  } // end of SupportBean.getJournalists()


  /**
   * get value for field supMbm
   */
  public int getMbm() throws FieldNotInitializedException {
    // Same field and rule as getSupMbm: Integer.MIN_VALUE means unset.
    if(supMbm!=Integer.MIN_VALUE)
      return supMbm;
    else {
      throw new FieldNotInitializedException("SupMbm");
    }
  } // end of SupportBean.getMbm()


  /**
   * get value for field supMbs
   */
  public int getMbs() throws FieldNotInitializedException {
    if(supMbs!=Integer.MIN_VALUE)
      return supMbs;
    else {
      throw new FieldNotInitializedException("SupMbs");
    }
  } // end of SupportBean.getMbs()
  

  /**
   * get all measuring medias for this support
   */
  public Vector getMeasuringMedias() throws FrontlineException {
  // if FrontlineException is thrown : DB access problem

    // define order by clause
    String[] orderBy= {"MemDate DESC", "MemSupID:SupTitle", "MemNumber", "MemPublicationType"};

    // define search criterias
    String[][] query= new String[1][];
    query[0]= new String[] {
        "MemSupId = "+Utils.formatToSQL(context, getSupID())
        };

    // session may exists and be attached
    if(session!=null){
      return MeasuringMediaBean.list(session, query, orderBy);
    }else{
      return MeasuringMediaBean.list(context, query, orderBy);
    } // end of if(session!=null)
  } // end of SupportBean.getMeasuringMedias()


  /**
   * get value for field supModID
   */
  @Override
  public String getModID() throws FieldNotInitializedException {
    if(supModID==null || "".equals(supModID)){
      supModID= null;
      throw new FieldNotInitializedException("SupModID");
    } else {
      return supModID;
    }
  } // end of SupportBean.getModID()


  /**
   * get value for field supAd1
   */
  public String getSupAd1() throws FieldNotInitializedException {
    if(supAd1==null || "".equals(supAd1)){
      supAd1= null;
      throw new FieldNotInitializedException("SupAd1");
    } else {
      return supAd1;
    }
  } // end of SupportBean.getSupAd1()


  /**
   * get value for field supAd2
   */
  public String getSupAd2() throws FieldNotInitializedException {
    if(supAd2==null || "".equals(supAd2)){
      supAd2= null;
      throw new FieldNotInitializedException("SupAd2");
    } else {
      return supAd2;
    }
  } // end of SupportBean.getSupAd2()


  /**
   * get value for field supAd3
   */
  public String getSupAd3() throws FieldNotInitializedException {
    if(supAd3==null || "".equals(supAd3)){
      supAd3= null;
      throw new FieldNotInitializedException("SupAd3");
    } else {
      return supAd3;
    }
  } // end of SupportBean.getSupAd3()


  /**
   * get value for field supAttFileName
   */
  public Vector getSupAttFileName() throws FieldNotInitializedException {
    // An empty vector counts as unset like null, and is reset to null before the exception is
    // thrown.
    if(supAttFileName==null || supAttFileName.size()<=0){
      supAttFileName= null;
      throw new FieldNotInitializedException("SupAttFileName");
    } else {
      return supAttFileName;
    }
  } // end of SupportBean.getSupAttFileName()


  /**
   * get value for field supAttID
   */
  public Vector getSupAttID() throws FieldNotInitializedException {
    if(supAttID==null || supAttID.size()<=0){
      supAttID= null;
      throw new FieldNotInitializedException("SupAttID");
    } else {
      return supAttID;
    }
  } // end of SupportBean.getSupAttID()


  /**
   * get value for field supCity
   */
  public String getSupCity() throws FieldNotInitializedException {
    if(supCity==null || "".equals(supCity)){
      supCity= null;
      throw new FieldNotInitializedException("SupCity");
    } else {
      return supCity;
    }
  } // end of SupportBean.getSupCity()


  /**
   * get value for field supCrDt
   */
  public java.util.Date getSupCrDt() throws FieldNotInitializedException {
    if(supCrDt!=null)
      return supCrDt;
    else
      throw new FieldNotInitializedException("SupCrDt");
  } // end of SupportBean.getSupCrDt()


  /**
   * get value for field supCreID
   */
  public String getSupCreID() throws FieldNotInitializedException {
    if(supCreID==null || "".equals(supCreID)){
      supCreID= null;
      throw new FieldNotInitializedException("SupCreID");
    } else {
      return supCreID;
    }
  } // end of SupportBean.getSupCreID()


  /**
   * get value for field supCtrID
   */
  public String getSupCtrID() throws FieldNotInitializedException {
    if(supCtrID==null || "".equals(supCtrID)){
      supCtrID= null;
      throw new FieldNotInitializedException("SupCtrID");
    } else {
      return supCtrID;
    }
  } // end of SupportBean.getSupCtrID()


  /**
   * get value for field supEdiID
   */
  public String getSupEdiID() throws FieldNotInitializedException {
    if(supEdiID==null || "".equals(supEdiID)){
      supEdiID= null;
      throw new FieldNotInitializedException("SupEdiID");
    } else {
      return supEdiID;
    }
  } // end of SupportBean.getSupEdiID()


  /**
   * get value for field supFax
   */
  public String getSupFax() throws FieldNotInitializedException {
    if(supFax==null || "".equals(supFax)){
      supFax= null;
      throw new FieldNotInitializedException("SupFax");
    } else {
      return supFax;
    }
  } // end of SupportBean.getSupFax()


  /**
   * get value for field supFrqID
   */
  public String getSupFrqID() throws FieldNotInitializedException {
    if(supFrqID==null || "".equals(supFrqID)){
      supFrqID= null;
      throw new FieldNotInitializedException("SupFrqID");
    } else {
      return supFrqID;
    }
  } // end of SupportBean.getSupFrqID()


  /**
   * get value for field supID
   */
  public String getSupID() throws FieldNotInitializedException {
    if(supID==null || "".equals(supID)){
      supID= null;
      throw new FieldNotInitializedException("SupID");
    } else {
      return supID;
    }
  } // end of SupportBean.getSupID()


  /**
   * get value for field supJevID
   */
  public Vector getSupJevID() throws FieldNotInitializedException {
    // Same rule as the other multivalued getters: null or empty throws, and empty is reset to
    // null.
    if(supJevID==null || supJevID.size()<=0){
      supJevID= null;
      throw new FieldNotInitializedException("SupJevID");
    } else {
      return supJevID;
    }
  } // end of SupportBean.getSupJevID()


  /**
   * get value for field supLocking
   */
  public int getSupLocking() throws FieldNotInitializedException {
    if(supLocking!=Integer.MIN_VALUE)
      return supLocking;
    else {
      throw new FieldNotInitializedException("SupLocking");
    }
  } // end of SupportBean.getSupLocking()


  /**
   * get value for field supLogoFileName
   */
  public String getSupLogoFileName() throws FieldNotInitializedException {
    if(supLogoFileName==null || "".equals(supLogoFileName)){
      supLogoFileName= null;
      throw new FieldNotInitializedException("SupLogoFileName");
    } else {
      return supLogoFileName;
    }
  } // end of SupportBean.getSupLogoFileName()


  /**
   * get value for field supLogoID
   */
  public String getSupLogoID() throws FieldNotInitializedException {
    if(supLogoID==null || "".equals(supLogoID)){
      supLogoID= null;
      throw new FieldNotInitializedException("SupLogoID");
    } else {
      return supLogoID;
    }
  } // end of SupportBean.getSupLogoID()


  /**
   * get value for field supMbm
   */
  public int getSupMbm() throws FieldNotInitializedException {
    if(supMbm!=Integer.MIN_VALUE)
      return supMbm;
    else {
      throw new FieldNotInitializedException("SupMbm");
    }
  } // end of SupportBean.getSupMbm()


  /**
   * get value for field supMbs
   */
  public int getSupMbs() throws FieldNotInitializedException {
    if(supMbs!=Integer.MIN_VALUE)
      return supMbs;
    else {
      throw new FieldNotInitializedException("SupMbs");
    }
  } // end of SupportBean.getSupMbs()


  /**
   * get value for field supModID
   */
  public String getSupModID() throws FieldNotInitializedException {
    if(supModID==null || "".equals(supModID)){
      supModID= null;
      throw new FieldNotInitializedException("SupModID");
    } else {
      return supModID;
    }
  } // end of SupportBean.getSupModID()


  /**
   * get value for field supNegoPrices
   */
  public String getSupNegoPrices() throws FieldNotInitializedException {
    if(supNegoPrices==null || "".equals(supNegoPrices)){
      supNegoPrices= null;
      throw new FieldNotInitializedException("SupNegoPrices");
    } else {
      return supNegoPrices;
    }
  } // end of SupportBean.getSupNegoPrices()


  /**
   * get value for field supPageNb
   */
  public int getSupPageNb() throws FieldNotInitializedException {
    if(supPageNb!=Integer.MIN_VALUE)
      return supPageNb;
    else {
      throw new FieldNotInitializedException("SupPageNb");
    }
  } // end of SupportBean.getSupPageNb()


  /**
   * get value for field supPhone
   */
  public String getSupPhone() throws FieldNotInitializedException {
    if(supPhone==null || "".equals(supPhone)){
      supPhone= null;
      throw new FieldNotInitializedException("SupPhone");
    } else {
      return supPhone;
    }
  } // end of SupportBean.getSupPhone()


  /**
   * get value for field supPlanFileName
   */
  public String getSupPlanFileName() throws FieldNotInitializedException {
    if(supPlanFileName==null || "".equals(supPlanFileName)){
      supPlanFileName= null;
      throw new FieldNotInitializedException("SupPlanFileName");
    } else {
      return supPlanFileName;
    }
  } // end of SupportBean.getSupPlanFileName()


  /**
   * get value for field supPlanID
   */
  public String getSupPlanID() throws FieldNotInitializedException {
    if(supPlanID==null || "".equals(supPlanID)){
      supPlanID= null;
      throw new FieldNotInitializedException("SupPlanID");
    } else {
      return supPlanID;
    }
  } // end of SupportBean.getSupPlanID()


  /**
   * get value for field supPrices
   */
  public String getSupPrices() throws FieldNotInitializedException {
    if(supPrices==null || "".equals(supPrices)){
      supPrices= null;
      throw new FieldNotInitializedException("SupPrices");
    } else {
      return supPrices;
    }
  } // end of SupportBean.getSupPrices()


  /**
   * get value for field supPublication
   */
  public String getSupPublication() throws FieldNotInitializedException {
    if(supPublication==null || "".equals(supPublication)){
      supPublication= null;
      throw new FieldNotInitializedException("SupPublication");
    } else {
      return supPublication;
    }
  } // end of SupportBean.getSupPublication()


  /**
   * get value for field supPutting
   */
  public int getSupPutting() throws FieldNotInitializedException {
    if(supPutting!=Integer.MIN_VALUE)
      return supPutting;
    else {
      throw new FieldNotInitializedException("SupPutting");
    }
  } // end of SupportBean.getSupPutting()


  /**
   * get value for field supRotation
   */
  public int getSupRotation() throws FieldNotInitializedException {
    if(supRotation!=Integer.MIN_VALUE)
      return supRotation;
    else {
      throw new FieldNotInitializedException("SupRotation");
    }
  } // end of SupportBean.getSupRotation()


  /**
   * get value for field supSpecimenNb
   */
  public int getSupSpecimenNb() throws FieldNotInitializedException {
    if(supSpecimenNb!=Integer.MIN_VALUE)
      return supSpecimenNb;
    else {
      throw new FieldNotInitializedException("SupSpecimenNb");
    }
  } // end of SupportBean.getSupSpecimenNb()


  /**
   * get value for field supSutID
   */
  public String getSupSutID() throws FieldNotInitializedException {
    if(supSutID==null || "".equals(supSutID)){
      supSutID= null;
      throw new FieldNotInitializedException("SupSutID");
    } else {
      return supSutID;
    }
  } // end of SupportBean.getSupSutID()


  /**
   * get value for field supTarID
   */
  public String getSupTarID() throws FieldNotInitializedException {
    if(supTarID==null || "".equals(supTarID)){
      supTarID= null;
      throw new FieldNotInitializedException("SupTarID");
    } else {
      return supTarID;
    }
  } // end of SupportBean.getSupTarID()


  /**
   * get value for field supTitle
   */
  public String getSupTitle() throws FieldNotInitializedException {
    if(supTitle==null || "".equals(supTitle)){
      supTitle= null;
      throw new FieldNotInitializedException("SupTitle");
    } else {
      return supTitle;
    }
  } // end of SupportBean.getSupTitle()


  /**
   * get value for field supUpd
   */
  public java.util.Date getSupUpd() throws FieldNotInitializedException {
    if(supUpd!=null)
      return supUpd;
    else
      throw new FieldNotInitializedException("SupUpd");
  } // end of SupportBean.getSupUpd()


  /**
   * get value for field supWeb
   */
  public String getSupWeb() throws FieldNotInitializedException {
    if(supWeb==null || "".equals(supWeb)){
      supWeb= null;
      throw new FieldNotInitializedException("SupWeb");
    } else {
      return supWeb;
    }
  } // end of SupportBean.getSupWeb()


  /**
   * get value for field supZip
   */
  public String getSupZip() throws FieldNotInitializedException {
    if(supZip==null || "".equals(supZip)){
      supZip= null;
      throw new FieldNotInitializedException("SupZip");
    } else {
      return supZip;
    }
  } // end of SupportBean.getSupZip()


  /**
   * get value for field supUpd
   */
  @Override
  public java.util.Date getUpd() throws FieldNotInitializedException {
    if(supUpd!=null)
      return supUpd;
    else
      throw new FieldNotInitializedException("SupUpd");
  } // end of SupportBean.getUpd()


  /**
   * get value for field supOJD
   */
  public boolean isSupOJD() throws FieldNotInitializedException {
    // Never throws, despite its declaration. An unset value reads as false.
    return supOJD;
  } // end of SupportBean.isSupOJD()




  // *********************************************************
  //                 listing methods part
  // *********************************************************
	/**
		* list method without any query or order by clause
		*/
  public static Vector list(FlContext cpool) throws SyntaxException, FrontlineException {
  // if FrontlineException is thrown : DB access problem
  // if SyntaxException is thrown : invalid query

	  return list(cpool, "Support", (String[][]) null, null, 0, 0, false);
	} // end of SupportBean.list()

	/**
		* list method with query but without any order clause
		*/
  public static Vector list(FlContext cpool, String[][] query) throws SyntaxException, FrontlineException {
  // if FrontlineException is thrown : DB access problem
  // if SyntaxException is thrown : invalid query

	  return list(cpool, "Support", query, null, 0, 0, false);
	} // end of SupportBean.list()

	/**
		* list method with query and orderBy clauses
		*/
  public static Vector list(FlContext cpool, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
  // if FrontlineException is thrown : DB access problem
  // if SyntaxException is thrown : invalid query

	  return list(cpool, "Support", query, orderBy, 0, 0, false);
	} // end of SupportBean.list()

	/**
		* list method with query and orderBy clauses and managing interval
		*/
  public static Vector list(FlContext cpool, String[][] query, String[] orderBy, int offset, int length) throws SyntaxException, FrontlineException {
  // if FrontlineException is thrown : DB access problem
  // if SyntaxException is thrown : invalid query

	  return list(cpool, "Support", query, orderBy, offset, length, false);
	} // end of SupportBean.list()

  /**
		* list method with query and orderBy clauses, managing interval and specifying how to
    * read modifier tags
		*/
  public static Vector list(FlContext cpool, String[][] query, String[] orderBy, int offset, int length, boolean andThenOr) throws SyntaxException, FrontlineException {
  // if FrontlineException is thrown : DB access problem
  // if SyntaxException is thrown : invalid query

	  return list(cpool, "Support", query, orderBy, offset, length, andThenOr);
	} // end of SupportBean.list()


  /**
		* list method with query and orderBy clauses and specifying how to
    * read modifier tags
		*/
  public static Vector list(FlContext cpool, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
  // if FrontlineException is thrown : DB access problem
  // if SyntaxException is thrown : invalid query

	  return list(cpool, "Support", query, orderBy, 0, 0, andThenOr);
	} // end of SupportBean.list()

	/**
		* list method with query clause but without any order clause and managing interval
		*/
  public static Vector list(FlContext cpool, String[][] query, int offset, int length) throws SyntaxException, FrontlineException {
  // if FrontlineException is thrown : DB access problem
  // if SyntaxException is thrown : invalid query

	  return list(cpool, "Support", query, null, offset, length, false);
	} // end of SupportBean.list()

  /**
		* list method with query clause but without any order clause,
    * managing interval and specifying how to read modifier tags
		*/
  public static Vector list(FlContext cpool, String[][] query, int offset, int length, boolean andThenOr) throws SyntaxException, FrontlineException {
  // if FrontlineException is thrown : DB access problem
  // if SyntaxException is thrown : invalid query

	  return list(cpool, "Support", query, null, offset, length, andThenOr);
	} // end of SupportBean.list()

  /**
		* list method with query clause but without any order clause,
    * specifying how to read modifier tags
		*/
  public static Vector list(FlContext cpool, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
  // if FrontlineException is thrown : DB access problem
  // if SyntaxException is thrown : invalid query

	  return list(cpool, "Support", query, null, 0, 0, andThenOr);
	} // end of SupportBean.list()

	/**
		* list method without any query clause but with order clause
		*/
  public static Vector list(FlContext cpool, String[] orderBy) throws SyntaxException, FrontlineException {
  // if FrontlineException is thrown : DB access problem
  // if SyntaxException is thrown : invalid query

	  return list(cpool, "Support", (String[][]) null, orderBy, 0, 0, false);
	} // end of SupportBean.list()

	/**
		* list method without any query clause but with order clause
    * and managing interval
		*/
  public static Vector list(FlContext cpool, String[] orderBy, int offset, int length) throws SyntaxException, FrontlineException {
  // if FrontlineException is thrown : DB access problem
  // if SyntaxException is thrown : invalid query

	  return list(cpool, "Support", (String[][]) null, orderBy, offset, length, false);
	} // end of SupportBean.list()

  /**
		* list method without any query or order clause,
    * managing interval
		*/
  public static Vector list(FlContext cpool, int offset, int length) throws SyntaxException, FrontlineException {
  // if FrontlineException is thrown : DB access problem
  // if SyntaxException is thrown : invalid query

	  return list(cpool, "Support", (String[][]) null, null, offset, length, false);
	} // end of SupportBean.list()


	/**
		* list method without any query or order by clause, using session
		*/
  public static Vector list(HttpSession session) throws SyntaxException, FrontlineException {
  // if FrontlineException is thrown : DB access problem
  // if SyntaxException is thrown : invalid query

	  return list(session, "Support", (String[][]) null, null, 0, 0, false);
	} // end of SupportBean.list()

	/**
		* list method with query but without any order clause, using session
		*/
  public static Vector list(HttpSession session, String[][] query) throws SyntaxException, FrontlineException {
  // if FrontlineException is thrown : DB access problem
  // if SyntaxException is thrown : invalid query

	  return list(session, "Support", query, null, 0, 0, false);
	} // end of SupportBean.list()

	/**
		* list method with query and orderBy clauses, using session
		*/
  public static Vector list(HttpSession session, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
  // if FrontlineException is thrown : DB access problem
  // if SyntaxException is thrown : invalid query

	  return list(session, "Support", query, orderBy, 0, 0, false);
	} // end of SupportBean.list()

	/**
		* list method with query and orderBy clauses and managing interval, using session
		*/
  public static Vector list(HttpSession session, String[][] query, String[] orderBy, int offset, int length) throws SyntaxException, FrontlineException {
  // if FrontlineException is thrown : DB access problem
  // if SyntaxException is thrown : invalid query

	  return list(session, "Support", query, orderBy, offset, length, false);
	} // end of SupportBean.list()

  /**
		* list method with query and orderBy clauses, managing interval and specifying how to
    * read modifier tags, but using HTTP session
		*/
  public static Vector list(HttpSession session, String[][] query, String[] orderBy, int offset, int length, boolean andThenOr) throws SyntaxException, FrontlineException {
  // if FrontlineException is thrown : DB access problem
  // if SyntaxException is thrown : invalid query

	  return list(session, "Support", query, orderBy, offset, length, andThenOr);
	} // end of SupportBean.list()


  /**
		* list method with query and orderBy clauses
    * but using HTTP session, and specifying how to read modifier tags
		*/
  public static Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
  // if FrontlineException is thrown : DB access problem
  // if SyntaxException is thrown : invalid query

	  return list(session, "Support", query, orderBy, 0, 0, andThenOr);
	} // end of SupportBean.list()

	/**
		* list method with query clause but without any order clause
    * managing interval and using HTTP session
		*/
  public static Vector list(HttpSession session, String[][] query, int offset, int length) throws SyntaxException, FrontlineException {
  // if FrontlineException is thrown : DB access problem
  // if SyntaxException is thrown : invalid query

	  return list(session, "Support", query, null, offset, length, false);
	} // end of SupportBean.list()

  /**
		* list method with query clause but without any order clause,
    * managing interval and specifying how to read modifier tags
		*/
  public static Vector list(HttpSession session, String[][] query, int offset, int length, boolean andThenOr) throws SyntaxException, FrontlineException {
  // if FrontlineException is thrown : DB access problem
  // if SyntaxException is thrown : invalid query

	  return list(session, "Support", query, null, offset, length, andThenOr);
	} // end of SupportBean.list()

  /**
		* list method with query clause but without any order clause,
    * specifying how to read modifier tags and using HTTP session
		*/
  public static Vector list(HttpSession session, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
  // if FrontlineException is thrown : DB access problem
  // if SyntaxException is thrown : invalid query

	  return list(session, "Support", query, null, 0, 0, andThenOr);
	} // end of SupportBean.list()

	/**
		* list method without any query clause but with order clause
    * using HTTP session
		*/
  public static Vector list(HttpSession session, String[] orderBy) throws SyntaxException, FrontlineException {
  // if FrontlineException is thrown : DB access problem
  // if SyntaxException is thrown : invalid query

	  return list(session, "Support", (String[][]) null, orderBy, 0, 0, false);
	} // end of SupportBean.list()

	/**
		* list method without any query clause but with order clause
    * managing interval and using HTTP session
		*/
  public static Vector list(HttpSession session, String[] orderBy, int offset, int length) throws SyntaxException, FrontlineException {
  // if FrontlineException is thrown : DB access problem
  // if SyntaxException is thrown : invalid query

	  return list(session, "Support", (String[][]) null, orderBy, offset, length, false);
	} // end of SupportBean.list()

  /**
		* list method without any query or order clause,
    * managing interval and using HTTP session
		*/
  public static Vector list(HttpSession session, int offset, int length) throws SyntaxException, FrontlineException {
  // if FrontlineException is thrown : DB access problem
  // if SyntaxException is thrown : invalid query

	  return list(session, "Support", (String[][]) null, null, offset, length, false);
	} // end of SupportBean.list()

	/**
		* list summary method without any query or order by clause
		*/
  public static Vector listSummary(FlContext cpool, String[] summary) throws SyntaxException, FrontlineException {
  // if FrontlineException is thrown : DB access problem
  // if SyntaxException is thrown : invalid query

	  return BasicBean.listSummary(cpool, "Support", summary, (String[][]) null, null, 0, 0, false);
	} // end of SupportBean.listSummary()

	/**
		* list summary method with query but without any order clause
		*/
  public static Vector listSummary(FlContext cpool, String[] summary, String[][] query) throws SyntaxException, FrontlineException {
  // if FrontlineException is thrown : DB access problem
  // if SyntaxException is thrown : invalid query

	  return BasicBean.listSummary(cpool, "Support", summary, query, null, 0, 0, false);
	} // end of SupportBean.listSummary()

	/**
		* list summary method with query and orderBy clauses
		*/
  public static Vector listSummary(FlContext cpool, String[] summary, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
  // if FrontlineException is thrown : DB access problem
  // if SyntaxException is thrown : invalid query

	  return BasicBean.listSummary(cpool, "Support", summary, query, orderBy, 0, 0, false);
	} // end of SupportBean.listSummary()

	/**
		* list summary method with query and orderBy clauses and managing interval
		*/
  public static Vector listSummary(FlContext cpool, String[] summary, String[][] query, String[] orderBy, int offset, int length) throws SyntaxException, FrontlineException {
  // if FrontlineException is thrown : DB access problem
  // if SyntaxException is thrown : invalid query

	  return BasicBean.listSummary(cpool, "Support", summary, query, orderBy, offset, length, false);
	} // end of SupportBean.listSummary()

  /**
		* list summary method with query and orderBy clauses, managing interval
    * and specifying how to read modifier tags
		*/
  public static Vector listSummary(FlContext cpool, String[] summary, String[][] query, String[] orderBy, int offset, int length, boolean andThenOr) throws SyntaxException, FrontlineException {
  // if FrontlineException is thrown : DB access problem
  // if SyntaxException is thrown : invalid query

	  return BasicBean.listSummary(cpool, "Support", summary, query, orderBy, offset, length, andThenOr);
	} // end of SupportBean.listSummary()


  /**
		* list summary method with query and orderBy clauses
    * and specifying how to read modifier tags
		*/
  public static Vector listSummary(FlContext cpool, String[] summary, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
  // if FrontlineException is thrown : DB access problem
  // if SyntaxException is thrown : invalid query

	  return BasicBean.listSummary(cpool, "Support", summary, query, orderBy, 0, 0, andThenOr);
	} // end of SupportBean.listSummary()

	/**
		* list summary method with query clause but without any order clause and managing interval
		*/
  public static Vector listSummary(FlContext cpool, String[] summary, String[][] query, int offset, int length) throws SyntaxException, FrontlineException {
  // if FrontlineException is thrown : DB access problem
  // if SyntaxException is thrown : invalid query

	  return BasicBean.listSummary(cpool, "Support", summary, query, null, offset, length, false);
	} // end of SupportBean.listSummary()

  /**
		* list summary method with query clause but without any order clause,
    * managing interval and specifying how to read modifier tags
		*/
  public static Vector listSummary(FlContext cpool, String[] summary, String[][] query, int offset, int length, boolean andThenOr) throws SyntaxException, FrontlineException {
    // if FrontlineException is thrown : DB access problem
    // if SyntaxException is thrown : invalid query

    return BasicBean.listSummary(cpool, "Support", summary, query, null, offset, length, andThenOr);
  } // end of SupportBean.listSummary()

  /**
		* list summary method with query clause but without any order clause,
    * and specifying how to read modifier tags
		*/
  public static Vector listSummary(FlContext cpool, String[] summary, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
  // if FrontlineException is thrown : DB access problem
  // if SyntaxException is thrown : invalid query

	  return BasicBean.listSummary(cpool, "Support", summary, query, null, 0, 0, andThenOr);
	} // end of SupportBean.listSummary()

	/**
		* list summary method without any query clause but with order clause
		*/
  public static Vector listSummary(FlContext cpool, String[] summary, String[] orderBy) throws SyntaxException, FrontlineException {
  // if FrontlineException is thrown : DB access problem
  // if SyntaxException is thrown : invalid query

	  return BasicBean.listSummary(cpool, "Support", summary, (String[][]) null, orderBy, 0, 0, false);
	} // end of SupportBean.listSummary()

	/**
		* list summary method without any query clause but with order clause
    * and managing interval
		*/
  public static Vector listSummary(FlContext cpool, String[] summary, String[] orderBy, int offset, int length) throws SyntaxException, FrontlineException {
  // if FrontlineException is thrown : DB access problem
  // if SyntaxException is thrown : invalid query

	  return BasicBean.listSummary(cpool, "Support", summary, (String[][]) null, orderBy, offset, length, false);
	} // end of SupportBean.listSummary()

  /**
		* list summary method without any query or order clause,
    * managing interval
		*/
  public static Vector listSummary(FlContext cpool, String[] summary, int offset, int length) throws SyntaxException, FrontlineException {
  // if FrontlineException is thrown : DB access problem
  // if SyntaxException is thrown : invalid query

	  return BasicBean.listSummary(cpool, "Support", summary, (String[][]) null, null, offset, length, false);
	} // end of SupportBean.listSummary()


	/**
		* list summary method without any query or order by clause, using session
		*/
  public static Vector listSummary(HttpSession session, String[] summary) throws SyntaxException, FrontlineException {
  // if FrontlineException is thrown : DB access problem
  // if SyntaxException is thrown : invalid query

	  return BasicBean.listSummary(session, "Support", summary, (String[][]) null, null, 0, 0, false);
	} // end of SupportBean.listSummary()

	/**
		* list summary method with query but without any order clause, using session
		*/
  public static Vector listSummary(HttpSession session, String[] summary, String[][] query) throws SyntaxException, FrontlineException {
  // if FrontlineException is thrown : DB access problem
  // if SyntaxException is thrown : invalid query

	  return BasicBean.listSummary(session, "Support", summary, query, null, 0, 0, false);
	} // end of SupportBean.listSummary()

	/**
		* list summary method with query and orderBy clauses, using session
		*/
  public static Vector listSummary(HttpSession session, String[] summary, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
  // if FrontlineException is thrown : DB access problem
  // if SyntaxException is thrown : invalid query

	  return BasicBean.listSummary(session, "Support", summary, query, orderBy, 0, 0, false);
	} // end of SupportBean.listSummary()

	/**
		* list summary method with query and orderBy clauses and managing interval, using session
		*/
  public static Vector listSummary(HttpSession session, String[] summary, String[][] query, String[] orderBy, int offset, int length) throws SyntaxException, FrontlineException {
  // if FrontlineException is thrown : DB access problem
  // if SyntaxException is thrown : invalid query

	  return BasicBean.listSummary(session, "Support", summary, query, orderBy, offset, length, false);
	} // end of SupportBean.listSummary()

  /**
		* list summary method with query and orderBy clauses, managing interval
    * and specifying how to read modifier tags,
    * using HTTP session
		*/
  public static Vector listSummary(HttpSession session, String[] summary, String[][] query, String[] orderBy, int offset, int length, boolean andThenOr) throws SyntaxException, FrontlineException {
    // if FrontlineException is thrown : DB access problem
    // if SyntaxException is thrown : invalid query

    return BasicBean.listSummary(session, "Support", summary, query, orderBy, offset, length, andThenOr);
  } // end of SupportBean.listSummary()


  /**
		* list summary method with query and orderBy clauses
    * and specifying how to read modifier tags,
    * using session
		*/
  public static Vector listSummary(HttpSession session, String[] summary, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
    // if FrontlineException is thrown : DB access problem
    // if SyntaxException is thrown : invalid query

    return BasicBean.listSummary(session, "Support", summary, query, orderBy, 0, 0, andThenOr);
  } // end of SupportBean.listSummary()

	/**
		* list summary method with query clause but without any order clause
    * managing interval, using HTTP session
		*/
  public static Vector listSummary(HttpSession session, String[] summary, String[][] query, int offset, int length) throws SyntaxException, FrontlineException {
  // if FrontlineException is thrown : DB access problem
  // if SyntaxException is thrown : invalid query

	  return BasicBean.listSummary(session, "Support", summary, query, null, offset, length, false);
	} // end of SupportBean.listSummary()

  /**
		* list summary method with query clause but without any order clause,
    * managing interval and specifying how to read modifier tags,
    * using HTTP session
		*/
  public static Vector listSummary(HttpSession session, String[] summary, String[][] query, int offset, int length, boolean andThenOr) throws SyntaxException, FrontlineException {
    // if FrontlineException is thrown : DB access problem
    // if SyntaxException is thrown : invalid query

    return BasicBean.listSummary(session, "Support", summary, query, null, offset, length, andThenOr);
  } // end of SupportBean.listSummary()

  /**
		* list summary method with query clause but without any order clause,
    * specifying how to read modifier tags, using HTTP session
		*/
  public static Vector listSummary(HttpSession session, String[] summary, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
  // if FrontlineException is thrown : DB access problem
  // if SyntaxException is thrown : invalid query

	  return BasicBean.listSummary(session, "Support", summary, query, null, 0, 0, andThenOr);
	} // end of SupportBean.listSummary()

	/**
		* list summary method without any query clause but with order clause
    * and using HTTP session
		*/
  public static Vector listSummary(HttpSession session, String[] summary, String[] orderBy) throws SyntaxException, FrontlineException {
  // if FrontlineException is thrown : DB access problem
  // if SyntaxException is thrown : invalid query

	  return BasicBean.listSummary(session, "Support", summary, (String[][]) null, orderBy, 0, 0, false);
	} // end of SupportBean.listSummary()

	/**
		* list summary method without any query clause but with order clause,
    * managing interval and using HTTP session
		*/
  public static Vector listSummary(HttpSession session, String[] summary, String[] orderBy, int offset, int length) throws SyntaxException, FrontlineException {
  // if FrontlineException is thrown : DB access problem
  // if SyntaxException is thrown : invalid query

	  return BasicBean.listSummary(session, "Support", summary, (String[][]) null, orderBy, offset, length, false);
	} // end of SupportBean.listSummary()

  /**
		* list summary method without any query or order clause,
    * managing interval and using HTTP session
		*/
  public static Vector listSummary(HttpSession session, String[] summary, int offset, int length) throws SyntaxException, FrontlineException {
  // if FrontlineException is thrown : DB access problem
  // if SyntaxException is thrown : invalid query

	  return BasicBean.listSummary(session, "Support", summary, (String[][]) null, null, offset, length, false);
	} // end of SupportBean.listSummary()



  // ***********************************************************
  //             populate from request methods part
  // ***********************************************************
  /**
   * initialize fields from HTTP parameters
   */
  @Override
  public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException {
  // if FrontlineException is thrown : invalid input data

    Enumeration names = request.getParameterNames();
    String param= null;
    // The separator used to split single-string multivalued parameters comes from the request
    // itself. It falls back to "|" when none is sent.
    String multivalSeparator= Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
    if(multivalSeparator==null)
      multivalSeparator= "|";
    // $$presentFields is split with the same separator as multivalued fields. For example,
    // "SupOJD|SupAttID" with the default separator marks those two fields as shown on the form, so
    // they can be cleared when absent from the request.
    Vector presentFields= Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);
    Vector attributeNames= new Vector();
    // These temporaries are reused by every multivalued field block and are reset at the start of
    // each block.
    Vector values= null;
    Vector newValues= null;
    String[] params= null;

    // copy attribute names
    while(names.hasMoreElements())
      attributeNames.addElement(names.nextElement());

    // A field sent in the request is taken from it. A field not sent but listed in $$presentFields
    // is cleared. A field that is neither sent nor listed keeps its current value. The middle case
    // covers inputs that browsers omit from a form post when they hold nothing, such as an
    // unchecked checkbox or a multi-select with no selection.
    if(attributeNames.contains("SupTitle")){
      // The parameter is present, so its value is trimmed, and an empty result becomes null, the
      // same as the setters.
      param= Utils.translateParam(context, request.getParameter("SupTitle")).trim();
      supTitle= param.equals("")?null:param;
    } else if(presentFields.contains("SupTitle")) {
      supTitle= null;
    } // end of if(attributeNames.contains(...))

    if(attributeNames.contains("SupEdiID")){
      param= Utils.translateParam(context, request.getParameter("SupEdiID")).trim();
      supEdiID= param.equals("")?null:param;
    } else if(presentFields.contains("SupEdiID")) {
      supEdiID= null;
    } // end of if(attributeNames.contains(...))

    if(attributeNames.contains("SupAd1")){
      param= Utils.translateParam(context, request.getParameter("SupAd1")).trim();
      supAd1= param.equals("")?null:param;
    } else if(presentFields.contains("SupAd1")) {
      supAd1= null;
    } // end of if(attributeNames.contains(...))

    if(attributeNames.contains("SupAd2")){
      param= Utils.translateParam(context, request.getParameter("SupAd2")).trim();
      supAd2= param.equals("")?null:param;
    } else if(presentFields.contains("SupAd2")) {
      supAd2= null;
    } // end of if(attributeNames.contains(...))

    if(attributeNames.contains("SupAd3")){
      param= Utils.translateParam(context, request.getParameter("SupAd3")).trim();
      supAd3= param.equals("")?null:param;
    } else if(presentFields.contains("SupAd3")) {
      supAd3= null;
    } // end of if(attributeNames.contains(...))

    if(attributeNames.contains("SupZip")){
      param= Utils.translateParam(context, request.getParameter("SupZip")).trim();
      supZip= param.equals("")?null:param;
    } else if(presentFields.contains("SupZip")) {
      supZip= null;
    } // end of if(attributeNames.contains(...))

    if(attributeNames.contains("SupCity")){
      param= Utils.translateParam(context, request.getParameter("SupCity")).trim();
      supCity= param.equals("")?null:param;
    } else if(presentFields.contains("SupCity")) {
      supCity= null;
    } // end of if(attributeNames.contains(...))

    if(attributeNames.contains("SupCtrID")){
      param= Utils.translateParam(context, request.getParameter("SupCtrID")).trim();
      supCtrID= param.equals("")?null:param;
    } else if(presentFields.contains("SupCtrID")) {
      supCtrID= null;
    } // end of if(attributeNames.contains(...))

    if(attributeNames.contains("SupPhone")){
      param= Utils.translateParam(context, request.getParameter("SupPhone")).trim();
      supPhone= param.equals("")?null:param;
    } else if(presentFields.contains("SupPhone")) {
      supPhone= null;
    } // end of if(attributeNames.contains(...))

    if(attributeNames.contains("SupFax")){
      param= Utils.translateParam(context, request.getParameter("SupFax")).trim();
      supFax= param.equals("")?null:param;
    } else if(presentFields.contains("SupFax")) {
      supFax= null;
    } // end of if(attributeNames.contains(...))

    if(attributeNames.contains("SupWeb")){
      param= Utils.translateParam(context, request.getParameter("SupWeb")).trim();
      supWeb= param.equals("")?null:param;
    } else if(presentFields.contains("SupWeb")) {
      supWeb= null;
    } // end of if(attributeNames.contains(...))

    if(attributeNames.contains("SupFrqID")){
      param= Utils.translateParam(context, request.getParameter("SupFrqID")).trim();
      supFrqID= param.equals("")?null:param;
    } else if(presentFields.contains("SupFrqID")) {
      supFrqID= null;
    } // end of if(attributeNames.contains(...))

    if(attributeNames.contains("SupTarID")){
      param= Utils.translateParam(context, request.getParameter("SupTarID")).trim();
      supTarID= param.equals("")?null:param;
    } else if(presentFields.contains("SupTarID")) {
      supTarID= null;
    } // end of if(attributeNames.contains(...))

    if(attributeNames.contains("SupSutID")){
      param= Utils.translateParam(context, request.getParameter("SupSutID")).trim();
      supSutID= param.equals("")?null:param;
    } else if(presentFields.contains("SupSutID")) {
      supSutID= null;
    } // end of if(attributeNames.contains(...))

    if(attributeNames.contains("SupPageNb")){
      param= Utils.translateParam(context, request.getParameter("SupPageNb")).trim();
      try{
        // The number is read with Utils.formatNumberFromWeb using the session. Its intValue drops
        // any fraction: a parsed 12.7 becomes 12.
        supPageNb= param.equals("")?Integer.MIN_VALUE:Utils.formatNumberFromWeb(session, param).intValue();
      }catch(ParseException pe){
        // A parse failure aborts the method. Fields handled before this one keep their new values,
        // and fields after it are left as they were, so the bean can be partly updated.
        throw new FrontlineException("Cannot parse supPageNb field value as a Number");
      } //end of catch
    } else if(presentFields.contains("SupPageNb")) {
      supPageNb= Integer.MIN_VALUE;
    } // end of if(attributeNames.contains(...))

    if(attributeNames.contains("SupOJD")){
      param= Utils.translateParam(context, request.getParameter("SupOJD")).trim();
      // Boolean parsing accepts only "true", in any case. Values such as "1", "on" or "yes" all
      // give false. A blank value also gives false, since supOJD has no unset state.
      supOJD= param.equals("")?false:new Boolean(param).booleanValue();
    } else if(presentFields.contains("SupOJD")) {
      supOJD= false;
    } // end of if(attributeNames.contains(...))

    if(attributeNames.contains("SupPrices")){
      param= Utils.translateParam(context, request.getParameter("SupPrices")).trim();
      supPrices= param.equals("")?null:param;
    } else if(presentFields.contains("SupPrices")) {
      supPrices= null;
    } // end of if(attributeNames.contains(...))

    if(attributeNames.contains("SupNegoPrices")){
      param= Utils.translateParam(context, request.getParameter("SupNegoPrices")).trim();
      supNegoPrices= param.equals("")?null:param;
    } else if(presentFields.contains("SupNegoPrices")) {
      supNegoPrices= null;
    } // end of if(attributeNames.contains(...))

    if(attributeNames.contains("SupSpecimenNb")){
      param= Utils.translateParam(context, request.getParameter("SupSpecimenNb")).trim();
      try{
        supSpecimenNb= param.equals("")?Integer.MIN_VALUE:Utils.formatNumberFromWeb(session, param).intValue();
      }catch(ParseException pe){
        throw new FrontlineException("Cannot parse supSpecimenNb field value as a Number");
      } //end of catch
    } else if(presentFields.contains("SupSpecimenNb")) {
      supSpecimenNb= Integer.MIN_VALUE;
    } // end of if(attributeNames.contains(...))

    // Several submitted values are each trimmed and kept in order. Blank ones are dropped further
    // down.
    if(attributeNames.contains("SupAttID")){
      params= Utils.translateParameterValues(context, request.getParameterValues("SupAttID"));
      newValues= new Vector();
      for(int i=0; i<params.length; i++){
        newValues.addElement(params[i].trim());
      } // end of for(int i=0; i<param.length; i++)
      // if only one element and it contains the separator
      // we use the list form to build the vector
      if(newValues.size()==1){
        newValues= Utils.explodeList((String) newValues.elementAt(0), multivalSeparator);
      } // end of if(newValues.size()==1)
      // copy the values, discarding all blank values
      values= new Vector();
      for(int i=0; i<newValues.size();i++){
        param= (String) newValues.elementAt(i);
        // Only null or "" entries are dropped. Duplicates are kept.
        if(param!=null && !"".equals(param)){
          values.addElement(param);
        } // end of if(param!=null)
      } // end of for(int i=0; i<newValues.size(); i++)
      // An empty result is stored as null, never as an empty vector. This matches the getters,
      // which treat both the same way.
      if(values.size()==0){
        supAttID= null;
      } else {
        supAttID= values;
      } // end of if(values.size()==0)
    } else if(presentFields.contains("SupAttID")) {
      supAttID= null;
    } // end of if(attributeNames.contains(...))

    if(attributeNames.contains("SupAttFileName")){
      params= Utils.translateParameterValues(context, request.getParameterValues("SupAttFileName"));
      newValues= new Vector();
      for(int i=0; i<params.length; i++){
        newValues.addElement(params[i].trim());
      } // end of for(int i=0; i<param.length; i++)
      // if only one element and it contains the separator
      // we use the list form to build the vector
      if(newValues.size()==1){
        newValues= Utils.explodeList((String) newValues.elementAt(0), multivalSeparator);
      } // end of if(newValues.size()==1)
      // copy the values, discarding all blank values
      values= new Vector();
      for(int i=0; i<newValues.size();i++){
        param= (String) newValues.elementAt(i);
        if(param!=null && !"".equals(param)){
          values.addElement(param);
        } // end of if(param!=null)
      } // end of for(int i=0; i<newValues.size(); i++)
      if(values.size()==0){
        supAttFileName= null;
      } else {
        supAttFileName= values;
      } // end of if(values.size()==0)
    } else if(presentFields.contains("SupAttFileName")) {
      supAttFileName= null;
    } // end of if(attributeNames.contains(...))

    if(attributeNames.contains("SupPlanID")){
      param= Utils.translateParam(context, request.getParameter("SupPlanID")).trim();
      supPlanID= param.equals("")?null:param;
    } else if(presentFields.contains("SupPlanID")) {
      supPlanID= null;
    } // end of if(attributeNames.contains(...))

    if(attributeNames.contains("SupPlanFileName")){
      param= Utils.translateParam(context, request.getParameter("SupPlanFileName")).trim();
      supPlanFileName= param.equals("")?null:param;
    } else if(presentFields.contains("SupPlanFileName")) {
      supPlanFileName= null;
    } // end of if(attributeNames.contains(...))

    if(attributeNames.contains("SupLogoID")){
      param= Utils.translateParam(context, request.getParameter("SupLogoID")).trim();
      supLogoID= param.equals("")?null:param;
    } else if(presentFields.contains("SupLogoID")) {
      supLogoID= null;
    } // end of if(attributeNames.contains(...))

    if(attributeNames.contains("SupLogoFileName")){
      param= Utils.translateParam(context, request.getParameter("SupLogoFileName")).trim();
      supLogoFileName= param.equals("")?null:param;
    } else if(presentFields.contains("SupLogoFileName")) {
      supLogoFileName= null;
    } // end of if(attributeNames.contains(...))

    if(attributeNames.contains("SupJevID")){
      params= Utils.translateParameterValues(context, request.getParameterValues("SupJevID"));
      newValues= new Vector();
      for(int i=0; i<params.length; i++){
        newValues.addElement(params[i].trim());
      } // end of for(int i=0; i<param.length; i++)
      // if only one element and it contains the separator
      // we use the list form to build the vector
      if(newValues.size()==1){
        newValues= Utils.explodeList((String) newValues.elementAt(0), multivalSeparator);
      } // end of if(newValues.size()==1)
      // copy the values, discarding all blank values
      values= new Vector();
      for(int i=0; i<newValues.size();i++){
        param= (String) newValues.elementAt(i);
        if(param!=null && !"".equals(param)){
          values.addElement(param);
        } // end of if(param!=null)
      } // end of for(int i=0; i<newValues.size(); i++)
      if(values.size()==0){
        supJevID= null;
      } else {
        supJevID= values;
      } // end of if(values.size()==0)
    } else if(presentFields.contains("SupJevID")) {
      supJevID= null;
    } // end of if(attributeNames.contains(...))

    if(attributeNames.contains("SupPublication")){
      param= Utils.translateParam(context, request.getParameter("SupPublication")).trim();
      supPublication= param.equals("")?null:param;
    } else if(presentFields.contains("SupPublication")) {
      supPublication= null;
    } // end of if(attributeNames.contains(...))

    if(attributeNames.contains("SupLocking")){
      param= Utils.translateParam(context, request.getParameter("SupLocking")).trim();
      try{
        // An empty value stores Integer.MIN_VALUE, so a cleared numeric input is saved as null
        // rather than 0.
        supLocking= param.equals("")?Integer.MIN_VALUE:Utils.formatNumberFromWeb(session, param).intValue();
      }catch(ParseException pe){
        throw new FrontlineException("Cannot parse supLocking field value as a Number");
      } //end of catch
    } else if(presentFields.contains("SupLocking")) {
      supLocking= Integer.MIN_VALUE;
    } // end of if(attributeNames.contains(...))

    if(attributeNames.contains("SupPutting")){
      param= Utils.translateParam(context, request.getParameter("SupPutting")).trim();
      try{
        supPutting= param.equals("")?Integer.MIN_VALUE:Utils.formatNumberFromWeb(session, param).intValue();
      }catch(ParseException pe){
        throw new FrontlineException("Cannot parse supPutting field value as a Number");
      } //end of catch
    } else if(presentFields.contains("SupPutting")) {
      supPutting= Integer.MIN_VALUE;
    } // end of if(attributeNames.contains(...))

    if(attributeNames.contains("SupRotation")){
      param= Utils.translateParam(context, request.getParameter("SupRotation")).trim();
      try{
        supRotation= param.equals("")?Integer.MIN_VALUE:Utils.formatNumberFromWeb(session, param).intValue();
      }catch(ParseException pe){
        throw new FrontlineException("Cannot parse supRotation field value as a Number");
      } //end of catch
    } else if(presentFields.contains("SupRotation")) {
      supRotation= Integer.MIN_VALUE;
    } // end of if(attributeNames.contains(...))
  } // end of populateStandardsFromRequest()




  // ***********************************************************
  //            populate from resultset method part
  // ***********************************************************
  /**
   * initialize fields from a given RS
   */
  @Override
  public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException {
  // if FrontlineException is thrown : DB access problem

    DataDictionary dico= getContext().getDataDictionary();
    // Each string column is trimmed after reading. This gives the same form the setters produce,
    // and a database null stays null rather than becoming "".
    supID= rs.getString("SupID");
    supID= supID==null?null:supID.trim();
    supTitle= rs.getString("SupTitle");
    supTitle= supTitle==null?null:supTitle.trim();
    supEdiID= rs.getString("SupEdiID");
    supEdiID= supEdiID==null?null:supEdiID.trim();
    supAd1= rs.getString("SupAd1");
    supAd1= supAd1==null?null:supAd1.trim();
    supAd2= rs.getString("SupAd2");
    supAd2= supAd2==null?null:supAd2.trim();
    supAd3= rs.getString("SupAd3");
    supAd3= supAd3==null?null:supAd3.trim();
    supZip= rs.getString("SupZip");
    supZip= supZip==null?null:supZip.trim();
    supCity= rs.getString("SupCity");
    supCity= supCity==null?null:supCity.trim();
    supCtrID= rs.getString("SupCtrID");
    supCtrID= supCtrID==null?null:supCtrID.trim();
    supPhone= rs.getString("SupPhone");
    supPhone= supPhone==null?null:supPhone.trim();
    supFax= rs.getString("SupFax");
    supFax= supFax==null?null:supFax.trim();
    supWeb= rs.getString("SupWeb");
    supWeb= supWeb==null?null:supWeb.trim();
    supFrqID= rs.getString("SupFrqID");
    supFrqID= supFrqID==null?null:supFrqID.trim();
    supTarID= rs.getString("SupTarID");
    supTarID= supTarID==null?null:supTarID.trim();
    supSutID= rs.getString("SupSutID");
    supSutID= supSutID==null?null:supSutID.trim();
    // JDBC getInt returns 0 for an SQL NULL, so wasNull has to be checked right after this read
    // and before any other column is read. Without this check, a missing page count would load as
    // 0 and be saved back as 0 instead of null.
    supPageNb= rs.getInt("SupPageNb");
    if(rs.wasNull())
      supPageNb= Integer.MIN_VALUE;
    // getBoolean gives false for an SQL NULL, so a null SupOJD loads as false, with no unset
    // state.
    supOJD= rs.getBoolean("SupOJD");
    supPrices= rs.getString("SupPrices");
    supPrices= supPrices==null?null:supPrices.trim();
    supNegoPrices= rs.getString("SupNegoPrices");
    supNegoPrices= supNegoPrices==null?null:supNegoPrices.trim();
    supSpecimenNb= rs.getInt("SupSpecimenNb");
    // Same null check as for SupPageNb. It must stay directly after the getInt it belongs to,
    // because wasNull only reports on the last column read.
    if(rs.wasNull())
      supSpecimenNb= Integer.MIN_VALUE;
    try{
      // Multivalued fields are read by a separate lookup keyed on SupID as it comes from the
      // result set, untrimmed, not on the trimmed supID field.
      supAttID= dbGetMultival(dico.getFieldByName("SupAttID"), rs.getString("SupID"));
    }catch(FrontlineException ex){
      throw new FrontlineException("[SupportBean.populateFromRS()] unable to retrieve multival value for field SupAttID ("+ex.getMessage()+")");
    }catch(Exception ex){
      // Any other exception from the lookup is wrapped with its class name, so the caller only
      // ever sees a FrontlineException from this step.
      throw new FrontlineException("[SupportBean.populateFromRS()] unknown exception on retrieving field SupAttID ("+ex.getClass().getName()+" : "+ex.getMessage()+")");
    } // end of try/catch
    try{
      supAttFileName= dbGetMultival(dico.getFieldByName("SupAttFileName"), rs.getString("SupID"));
    }catch(FrontlineException ex){
      throw new FrontlineException("[SupportBean.populateFromRS()] unable to retrieve multival value for field SupAttFileName ("+ex.getMessage()+")");
    }catch(Exception ex){
      throw new FrontlineException("[SupportBean.populateFromRS()] unknown exception on retrieving field SupAttFileName ("+ex.getClass().getName()+" : "+ex.getMessage()+")");
    } // end of try/catch
    supPlanID= rs.getString("SupPlanID");
    supPlanID= supPlanID==null?null:supPlanID.trim();
    supPlanFileName= rs.getString("SupPlanFileName");
    supPlanFileName= supPlanFileName==null?null:supPlanFileName.trim();
    supLogoID= rs.getString("SupLogoID");
    supLogoID= supLogoID==null?null:supLogoID.trim();
    supLogoFileName= rs.getString("SupLogoFileName");
    supLogoFileName= supLogoFileName==null?null:supLogoFileName.trim();
    try{
      supJevID= dbGetMultival(dico.getFieldByName("SupJevID"), rs.getString("SupID"));
    }catch(FrontlineException ex){
      throw new FrontlineException("[SupportBean.populateFromRS()] unable to retrieve multival value for field SupJevID ("+ex.getMessage()+")");
    }catch(Exception ex){
      throw new FrontlineException("[SupportBean.populateFromRS()] unknown exception on retrieving field SupJevID ("+ex.getClass().getName()+" : "+ex.getMessage()+")");
    } // end of try/catch
    supPublication= rs.getString("SupPublication");
    supPublication= supPublication==null?null:supPublication.trim();
    supLocking= rs.getInt("SupLocking");
    // wasNull reports on the most recent read, SupLocking here. Reordering the reads would make it
    // test the wrong column.
    if(rs.wasNull())
      supLocking= Integer.MIN_VALUE;
    supPutting= rs.getInt("SupPutting");
    if(rs.wasNull())
      supPutting= Integer.MIN_VALUE;
    supRotation= rs.getInt("SupRotation");
    if(rs.wasNull())
      supRotation= Integer.MIN_VALUE;
    supCreID= rs.getString("SupCreID");
    supCreID= supCreID==null?null:supCreID.trim();
    supModID= rs.getString("SupModID");
    supModID= supModID==null?null:supModID.trim();
    // getTimestamp returns null for an SQL NULL. That null is what getCrDt and getSupCrDt test to
    // throw FieldNotInitializedException.
    supCrDt= rs.getTimestamp("SupCrDt");
    supUpd= rs.getTimestamp("SupUpd");
    supMbm= rs.getInt("SupMbm");
    // Null check for SupMbm. It follows the same rule as the other integer columns: a database
    // null becomes Integer.MIN_VALUE, the bean's unset marker.
    if(rs.wasNull())
      supMbm= Integer.MIN_VALUE;
    supMbs= rs.getInt("SupMbs");
    if(rs.wasNull())
      supMbs= Integer.MIN_VALUE;
  } // end of SupportBean.populateStandardsFromRS()


  // ***********************************************************
  //            save/delete/simulate methods part
  // ***********************************************************
  /**
   * hook called after deletion
   */
  @Override
  protected void postDelete() throws FrontlineException {
  }

  /**
   * hook called after loading
   */
  @Override
  protected void postLoad() throws FrontlineException {
  }

  /**
   * hook called after saving
   */
  @Override
  protected void postSave() throws FrontlineException {
  }


  /**
   * remove references to this support and delete its dependent items
   * before the support itself is deleted
   */
  @Override
  protected void preDelete() throws FrontlineException {
  // if FrontlineException is thrown : DB access problem

    boolean isDbmsEnforced= false;
    try{
      // A FrontlineException while reading the parameter is ignored. isDbmsEnforced then stays
      // false, so the cleanup runs.
      String integrityParam= context.getContextParameter("DbmsEnforcedIntegrity");
      isDbmsEnforced= "true".equalsIgnoreCase(integrityParam);
    }catch(FrontlineException e){
    } // end of try/catch

    String dbVendor= null;
    try{
      // A missing vendor leaves dbVendor null. The decision is then left to
      // Utils.isSupportedDbmsIntegrity.
      dbVendor= context.getContextParameter("DatabaseVendor");
    }catch(FrontlineException e){
    } // end of try/catch

    // apply treatment only if not enforced
    if(!isDbmsEnforced || !Utils.isSupportedDbmsIntegrity(dbVendor, FieldBean.DEL_POLICY_CASCADE)){

      HttpSession session= getSession();
      // While related beans are updated and deleted, the session holds effectiveActorID, set from
      // Utils.validateActor for "System". It is removed again in the finally block.
      if(session!=null)
        session.setAttribute("effectiveActorID", Utils.validateActor(context, "System", null));

      try{
        // detach all associated journalists from this support
        Vector journalists= getJournalists();
        Vector supports;
        JournalistBean journalist;
        for(int i=0; i<journalists.size(); i++){
          journalist= (JournalistBean) journalists.elementAt(i);
          try{
            // remove reference to support
            supports= journalist.getJouSupID();
            // removeElement drops only the first match, so the loop repeats until every copy of
            // this support's ID is gone. A journalist listed twice against this support ends up
            // with no reference to it.
            while(supports.contains(getID()))
              supports.removeElement(getID());
            // The vector returned by getJouSupID is edited in place, and then the journalist is
            // saved.
            journalist.save();
          }catch(FieldNotInitializedException e){
            // do nothing, the field is empty
          }
        }

        // delete all associated editorial planning
        Vector editorialPlannings= getEditorialPlannings();
        // Every editorial planning of this support is deleted, not detached. getEditorialPlannings
        // already limits the list to plannings whose EdpSupId is this support.
        for(int i=0; i<editorialPlannings.size(); i++){
          ((EditorialPlanningBean) editorialPlannings.elementAt(i)).delete();
        } // end of for(int i=0; i<...)

        // delete all associated measuring medias
        Vector measuringMedias= getMeasuringMedias();
        // Measuring medias of this support are deleted in the same way, after the plannings.
        for(int i=0; i<measuringMedias.size(); i++){
          ((MeasuringMediaBean) measuringMedias.elementAt(i)).delete();
        } // end of for(int i=0; i<...)

      }catch(AccessDeniedException e){
      // the update or deletion of associated items is not allowed;
      // remaining associated items are left untouched

      } finally {
        // The actor attribute is removed here even when the cleanup fails, so it never outlives
        // this call. Without a session, no attribute is set or removed.
        if(session!=null)
          session.removeAttribute("effectiveActorID");
      }

    } // end of if(!isDbmsEnforced)
  } // end of SupportBean.preDelete()


  /**
   * hook called before loading
   */
  @Override
  protected void preLoad() throws FrontlineException {
  }

  /**
   * hook called before saving
   */
  @Override
  protected void preSave() throws FrontlineException {
  }

  /**
   * add the standard field/value pairs to save
   */
  @Override
  protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException {
  // if FrontlineException is thrown : DB access problem

    getContext().getDataDictionary();

    // Each column name is appended together with exactly one value, so the two vectors stay
    // index-aligned. A new column needs both additions in the same step. An int equal to
    // Integer.MIN_VALUE is written as the SQL literal null: supMbs 3 gives "3", and unset gives
    // "null".
    columnNames.addElement("SupMbs");
    if(supMbs==Integer.MIN_VALUE)
      columnValues.addElement("null");
    else
      columnValues.addElement(String.valueOf(supMbs));
    // String columns are written as the literal null when unset. Otherwise they go through
    // Utils.formatToSQL. Only the columns listed in this method are added here; the ID, creator,
    // modifier, dates and the multivalued fields are not.
    columnNames.addElement("SupEdiID");
    if(supEdiID==null)
      columnValues.addElement("null");
    else
      columnValues.addElement(Utils.formatToSQL(context, supEdiID));
    columnNames.addElement("SupAd2");
    if(supAd2==null)
      columnValues.addElement("null");
    else
      columnValues.addElement(Utils.formatToSQL(context, supAd2));
    columnNames.addElement("SupZip");
    if(supZip==null)
      columnValues.addElement("null");
    else
      columnValues.addElement(Utils.formatToSQL(context, supZip));
    columnNames.addElement("SupCtrID");
    if(supCtrID==null)
      columnValues.addElement("null");
    else
      columnValues.addElement(Utils.formatToSQL(context, supCtrID));
    columnNames.addElement("SupFax");
    if(supFax==null)
      columnValues.addElement("null");
    else
      columnValues.addElement(Utils.formatToSQL(context, supFax));
    columnNames.addElement("SupFrqID");
    if(supFrqID==null)
      columnValues.addElement("null");
    else
      columnValues.addElement(Utils.formatToSQL(context, supFrqID));
    columnNames.addElement("SupMbm");
    if(supMbm==Integer.MIN_VALUE)
      columnValues.addElement("null");
    else
      columnValues.addElement(String.valueOf(supMbm));
    columnNames.addElement("SupTitle");
    if(supTitle==null)
      columnValues.addElement("null");
    else
      columnValues.addElement(Utils.formatToSQL(context, supTitle));
    columnNames.addElement("SupAd1");
    if(supAd1==null)
      columnValues.addElement("null");
    else
      columnValues.addElement(Utils.formatToSQL(context, supAd1));
    columnNames.addElement("SupAd3");
    if(supAd3==null)
      columnValues.addElement("null");
    else
      columnValues.addElement(Utils.formatToSQL(context, supAd3));
    columnNames.addElement("SupCity");
    if(supCity==null)
      columnValues.addElement("null");
    else
      columnValues.addElement(Utils.formatToSQL(context, supCity));
    columnNames.addElement("SupPhone");
    if(supPhone==null)
      columnValues.addElement("null");
    else
      columnValues.addElement(Utils.formatToSQL(context, supPhone));
    columnNames.addElement("SupWeb");
    if(supWeb==null)
      columnValues.addElement("null");
    else
      columnValues.addElement(Utils.formatToSQL(context, supWeb));
    columnNames.addElement("SupTarID");
    if(supTarID==null)
      columnValues.addElement("null");
    else
      columnValues.addElement(Utils.formatToSQL(context, supTarID));
    columnNames.addElement("SupSutID");
    if(supSutID==null)
      columnValues.addElement("null");
    else
      columnValues.addElement(Utils.formatToSQL(context, supSutID));
    columnNames.addElement("SupPageNb");
    if(supPageNb==Integer.MIN_VALUE)
      columnValues.addElement("null");
    else
      columnValues.addElement(String.valueOf(supPageNb));
    columnNames.addElement("SupOJD");
    // supOJD is always written, as "1" or "0". It has no null form, unlike the other columns.
    columnValues.addElement(supOJD?"1":"0");
    columnNames.addElement("SupPrices");
    if(supPrices==null)
      columnValues.addElement("null");
    else
      columnValues.addElement(Utils.formatToSQL(context, supPrices));
    columnNames.addElement("SupNegoPrices");
    if(supNegoPrices==null)
      columnValues.addElement("null");
    else
      columnValues.addElement(Utils.formatToSQL(context, supNegoPrices));
    columnNames.addElement("SupSpecimenNb");
    if(supSpecimenNb==Integer.MIN_VALUE)
      columnValues.addElement("null");
    else
      columnValues.addElement(String.valueOf(supSpecimenNb));
    columnNames.addElement("SupPlanID");
    if(supPlanID==null)
      columnValues.addElement("null");
    else
      columnValues.addElement(Utils.formatToSQL(context, supPlanID));
    columnNames.addElement("SupPlanFileName");
    if(supPlanFileName==null)
      columnValues.addElement("null");
    else
      columnValues.addElement(Utils.formatToSQL(context, supPlanFileName));
    columnNames.addElement("SupLogoID");
    if(supLogoID==null)
      columnValues.addElement("null");
    else
      columnValues.addElement(Utils.formatToSQL(context, supLogoID));
    columnNames.addElement("SupLogoFileName");
    if(supLogoFileName==null)
      columnValues.addElement("null");
    else
      columnValues.addElement(Utils.formatToSQL(context, supLogoFileName));
    columnNames.addElement("SupPublication");
    if(supPublication==null)
      columnValues.addElement("null");
    else
      columnValues.addElement(Utils.formatToSQL(context, supPublication));
    columnNames.addElement("SupPutting");
    if(supPutting==Integer.MIN_VALUE)
      columnValues.addElement("null");
    else
      columnValues.addElement(String.valueOf(supPutting));
    columnNames.addElement("SupLocking");
    if(supLocking==Integer.MIN_VALUE)
      columnValues.addElement("null");
    else
      columnValues.addElement(String.valueOf(supLocking));
    columnNames.addElement("SupRotation");
    if(supRotation==Integer.MIN_VALUE)
      columnValues.addElement("null");
    else
      columnValues.addElement(String.valueOf(supRotation));
  } // end of SupportBean.saveStandards()


  // ***********************************************************
  //                   setter methods part
  // ***********************************************************
  /**
   * set value for field supCrDt
   */
  @Override
  protected void setCrDt(java.util.Date newSupCrDt) {
    // The Date is stored as given. Later changes the caller makes to that object show through in
    // the bean.
    supCrDt= newSupCrDt;
  } // end of SupportBean.setCrDt()


  /**
   * set value for field supCreID
   */
  @Override
  protected void setCreID(String newSupCreID) {
    // A value that is null or only whitespace is stored as null. Otherwise it is stored trimmed,
    // so "  A1 " becomes "A1".
    if(newSupCreID!=null && !"".equals(newSupCreID.trim()))
      this.supCreID= newSupCreID.trim();
    else
      this.supCreID= null;
  } // end of SupportBean.setCreID()


  /**
   * set value for field supID
   */
  @Override
  public void setID(String newSupID) {
    // The ID follows the same trim-or-null rule as every string setter, so getID never sees a
    // blank ID.
    if(newSupID!=null && !"".equals(newSupID.trim()))
      this.supID= newSupID.trim();
    else
      this.supID= null;
  } // end of SupportBean.setID()


  /**
   * set value for field supMbm
   */
  protected void setMbm(int newSupMbm) {
    // No check is made. Passing Integer.MIN_VALUE marks the field as unset and saves it as null.
    supMbm= newSupMbm;
  } // end of SupportBean.setMbm()


  /**
   * set value for field supMbs
   */
  protected void setMbs(int newSupMbs) {
    supMbs= newSupMbs;
  } // end of SupportBean.setMbs()


  /**
   * set value for field supModID
   */
  @Override
  protected void setModID(String newSupModID) {
    if(newSupModID!=null && !"".equals(newSupModID.trim()))
      this.supModID= newSupModID.trim();
    else
      this.supModID= null;
  } // end of SupportBean.setModID()


  /**
   * set value for field supAd1
   */
  public void setSupAd1(String newSupAd1) {
    if(newSupAd1!=null && !"".equals(newSupAd1.trim()))
      this.supAd1= newSupAd1.trim();
    else
      this.supAd1= null;
  } // end of SupportBean.setSupAd1()


  /**
   * set value for field supAd2
   */
  public void setSupAd2(String newSupAd2) {
    if(newSupAd2!=null && !"".equals(newSupAd2.trim()))
      this.supAd2= newSupAd2.trim();
    else
      this.supAd2= null;
  } // end of SupportBean.setSupAd2()


  /**
   * set value for field supAd3
   */
  public void setSupAd3(String newSupAd3) {
    if(newSupAd3!=null && !"".equals(newSupAd3.trim()))
      this.supAd3= newSupAd3.trim();
    else
      this.supAd3= null;
  } // end of SupportBean.setSupAd3()


  /**
   * set value for field supAttFileName
   */
  public void setSupAttFileName(Vector newSupAttFileName) {
    Vector values= null;
    if(newSupAttFileName==null){
      this.supAttFileName= null;
    } else {
      values= new Vector();
      String strValue= null;
      // A new vector is built, keeping only non-null, non-empty entries. Entries are not trimmed,
      // so "  " is kept. Each element is cast to String, so a non-String element throws
      // ClassCastException.
      for(int i=0; i<newSupAttFileName.size(); i++){
        strValue= (String) newSupAttFileName.elementAt(i);
        if(strValue!=null && !"".equals(strValue))
          values.addElement(newSupAttFileName.elementAt(i));
      } // end of for(int i=0; i<...)
      // If nothing remains after filtering, the field is set to null rather than an empty vector.
      if(values.size()>0)
        this.supAttFileName= values;
      else
        this.supAttFileName= null;
    } // end of if(newSupAttFileName==null)
  } // end of SupportBean.setSupAttFileName()


  /**
   * set all values for field supAttID
   */
  public void setSupAttID(Vector newSupAttID) {
    Vector values= null;
    if(newSupAttID==null){
      this.supAttID= null;
    } else {
      values= new Vector();
      String strValue= null;
      // Filtering matches setSupAttFileName. The vector passed in is never stored itself; only the
      // filtered copy is.
      for(int i=0; i<newSupAttID.size(); i++){
        strValue= (String) newSupAttID.elementAt(i);
        if(strValue!=null && !"".equals(strValue))
          values.addElement(newSupAttID.elementAt(i));
      } // end of for(int i=0; i<...)
      if(values.size()>0)
        this.supAttID= values;
      else
        this.supAttID= null;
    } // end of if(newSupAttID==null)
  } // end of SupportBean.setSupAttID()


  /**
   * set value for field supCity
   */
  public void setSupCity(String newSupCity) {
    if(newSupCity!=null && !"".equals(newSupCity.trim()))
      this.supCity= newSupCity.trim();
    else
      this.supCity= null;
  } // end of SupportBean.setSupCity()


  /**
   * set value for field supCrDt
   */
  public void setSupCrDt(java.util.Date newSupCrDt) {
    supCrDt= newSupCrDt;
  } // end of SupportBean.setSupCrDt()


  /**
   * set value for field supCreID
   */
  public void setSupCreID(String newSupCreID) {
    if(newSupCreID!=null && !"".equals(newSupCreID.trim()))
      this.supCreID= newSupCreID.trim();
    else
      this.supCreID= null;
  } // end of SupportBean.setSupCreID()


  /**
   * set value for field supCtrID
   */
  public void setSupCtrID(String newSupCtrID) {
    if(newSupCtrID!=null && !"".equals(newSupCtrID.trim()))
      this.supCtrID= newSupCtrID.trim();
    else
      this.supCtrID= null;
  } // end of SupportBean.setSupCtrID()


  /**
   * set value for field supEdiID
   */
  public void setSupEdiID(String newSupEdiID) {
    if(newSupEdiID!=null && !"".equals(newSupEdiID.trim()))
      this.supEdiID= newSupEdiID.trim();
    else
      this.supEdiID= null;
  } // end of SupportBean.setSupEdiID()


  /**
   * set value for field supFax
   */
  public void setSupFax(String newSupFax) {
    if(newSupFax!=null && !"".equals(newSupFax.trim()))
      this.supFax= newSupFax.trim();
    else
      this.supFax= null;
  } // end of SupportBean.setSupFax()


  /**
   * set value for field supFrqID
   */
  public void setSupFrqID(String newSupFrqID) {
    if(newSupFrqID!=null && !"".equals(newSupFrqID.trim()))
      this.supFrqID= newSupFrqID.trim();
    else
      this.supFrqID= null;
  } // end of SupportBean.setSupFrqID()


  /**
   * set value for field supID
   */
  public void setSupID(String newSupID) {
    if(newSupID!=null && !"".equals(newSupID.trim()))
      this.supID= newSupID.trim();
    else
      this.supID= null;
  } // end of SupportBean.setSupID()


  /**
   * set all values for field supJevID
   */
  public void setSupJevID(Vector newSupJevID) {
    Vector values= null;
    if(newSupJevID==null){
      this.supJevID= null;
    } else {
      values= new Vector();
      String strValue= null;
      // Same filtering as the other multivalued setters. An all-blank input clears the field.
      for(int i=0; i<newSupJevID.size(); i++){
        strValue= (String) newSupJevID.elementAt(i);
        if(strValue!=null && !"".equals(strValue))
          values.addElement(newSupJevID.elementAt(i));
      } // end of for(int i=0; i<...)
      if(values.size()>0)
        this.supJevID= values;
      else
        this.supJevID= null;
    } // end of if(newSupJevID==null)
  } // end of SupportBean.setSupJevID()


  /**
   * set value for field supLocking
   */
  public void setSupLocking(int newSupLocking) {
    // Any int is accepted. Integer.MIN_VALUE here means unset, not a value.
    supLocking= newSupLocking;
  } // end of SupportBean.setSupLocking()


  /**
   * set value for field supLogoFileName
   */
  public void setSupLogoFileName(String newSupLogoFileName) {
    if(newSupLogoFileName!=null && !"".equals(newSupLogoFileName.trim()))
      this.supLogoFileName= newSupLogoFileName.trim();
    else
      this.supLogoFileName= null;
  } // end of SupportBean.setSupLogoFileName()


  /**
   * set value for field supLogoID
   */
  public void setSupLogoID(String newSupLogoID) {
    if(newSupLogoID!=null && !"".equals(newSupLogoID.trim()))
      this.supLogoID= newSupLogoID.trim();
    else
      this.supLogoID= null;
  } // end of SupportBean.setSupLogoID()


  /**
   * set value for field supMbm
   */
  public void setSupMbm(int newSupMbm) {
    supMbm= newSupMbm;
  } // end of SupportBean.setSupMbm()


  /**
   * set value for field supMbs
   */
  public void setSupMbs(int newSupMbs) {
    supMbs= newSupMbs;
  } // end of SupportBean.setSupMbs()


  /**
   * set value for field supModID
   */
  public void setSupModID(String newSupModID) {
    if(newSupModID!=null && !"".equals(newSupModID.trim()))
      this.supModID= newSupModID.trim();
    else
      this.supModID= null;
  } // end of SupportBean.setSupModID()


  /**
   * set value for field supNegoPrices
   */
  public void setSupNegoPrices(String newSupNegoPrices) {
    if(newSupNegoPrices!=null && !"".equals(newSupNegoPrices.trim()))
      this.supNegoPrices= newSupNegoPrices.trim();
    else
      this.supNegoPrices= null;
  } // end of SupportBean.setSupNegoPrices()


  /**
   * set value for field supOJD
   */
  public void setSupOJD(boolean newSupOJD) {
    // Sets the flag directly. There is no way to mark it unset.
    supOJD= newSupOJD;
  } // end of SupportBean.setSupOJD()


  /**
   * set value for field supPageNb
   */
  public void setSupPageNb(int newSupPageNb) {
    supPageNb= newSupPageNb;
  } // end of SupportBean.setSupPageNb()


  /**
   * set value for field supPhone
   */
  public void setSupPhone(String newSupPhone) {
    if(newSupPhone!=null && !"".equals(newSupPhone.trim()))
      this.supPhone= newSupPhone.trim();
    else
      this.supPhone= null;
  } // end of SupportBean.setSupPhone()


  /**
   * set value for field supPlanFileName
   */
  public void setSupPlanFileName(String newSupPlanFileName) {
    if(newSupPlanFileName!=null && !"".equals(newSupPlanFileName.trim()))
      this.supPlanFileName= newSupPlanFileName.trim();
    else
      this.supPlanFileName= null;
  } // end of SupportBean.setSupPlanFileName()


  /**
   * set value for field supPlanID
   */
  public void setSupPlanID(String newSupPlanID) {
    if(newSupPlanID!=null && !"".equals(newSupPlanID.trim()))
      this.supPlanID= newSupPlanID.trim();
    else
      this.supPlanID= null;
  } // end of SupportBean.setSupPlanID()


  /**
   * set value for field supPrices
   */
  public void setSupPrices(String newSupPrices) {
    if(newSupPrices!=null && !"".equals(newSupPrices.trim()))
      this.supPrices= newSupPrices.trim();
    else
      this.supPrices= null;
  } // end of SupportBean.setSupPrices()


  /**
   * set value for field supPublication
   */
  public void setSupPublication(String newSupPublication) {
    if(newSupPublication!=null && !"".equals(newSupPublication.trim()))
      this.supPublication= newSupPublication.trim();
    else
      this.supPublication= null;
  } // end of SupportBean.setSupPublication()


  /**
   * set value for field supPutting
   */
  public void setSupPutting(int newSupPutting) {
    supPutting= newSupPutting;
  } // end of SupportBean.setSupPutting()


  /**
   * set value for field supRotation
   */
  public void setSupRotation(int newSupRotation) {
    supRotation= newSupRotation;
  } // end of SupportBean.setSupRotation()


  /**
   * set value for field supSpecimenNb
   */
  public void setSupSpecimenNb(int newSupSpecimenNb) {
    supSpecimenNb= newSupSpecimenNb;
  } // end of SupportBean.setSupSpecimenNb()


  /**
   * set value for field supSutID
   */
  public void setSupSutID(String newSupSutID) {
    if(newSupSutID!=null && !"".equals(newSupSutID.trim()))
      this.supSutID= newSupSutID.trim();
    else
      this.supSutID= null;
  } // end of SupportBean.setSupSutID()


  /**
   * set value for field supTarID
   */
  public void setSupTarID(String newSupTarID) {
    if(newSupTarID!=null && !"".equals(newSupTarID.trim()))
      this.supTarID= newSupTarID.trim();
    else
      this.supTarID= null;
  } // end of SupportBean.setSupTarID()


  /**
   * set value for field supTitle
   */
  public void setSupTitle(String newSupTitle) {
    if(newSupTitle!=null && !"".equals(newSupTitle.trim()))
      this.supTitle= newSupTitle.trim();
    else
      this.supTitle= null;
  } // end of SupportBean.setSupTitle()


  /**
   * set value for field supUpd
   */
  public void setSupUpd(java.util.Date newSupUpd) {
    // Same storage rule as setUpd: the reference is kept, not copied.
    supUpd= newSupUpd;
  } // end of SupportBean.setSupUpd()


  /**
   * set value for field supWeb
   */
  public void setSupWeb(String newSupWeb) {
    if(newSupWeb!=null && !"".equals(newSupWeb.trim()))
      this.supWeb= newSupWeb.trim();
    else
      this.supWeb= null;
  } // end of SupportBean.setSupWeb()


  /**
   * set value for field supZip
   */
  public void setSupZip(String newSupZip) {
    if(newSupZip!=null && !"".equals(newSupZip.trim()))
      this.supZip= newSupZip.trim();
    else
      this.supZip= null;
  } // end of SupportBean.setSupZip()


  /**
   * set value for field supUpd
   */
  @Override
  protected void setUpd(java.util.Date newSupUpd) {
    supUpd= newSupUpd;
  } // end of SupportBean.setUpd()


} // end of SupportBean
