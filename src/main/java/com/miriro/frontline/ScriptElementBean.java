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
 * Bean for one row of the ScriptElement table. Int fields use Integer.MIN_VALUE for unset and
 * string and date fields use null. Getters throw FieldNotInitializedException for an unset field
 * rather than return the marker.
 */
public class ScriptElementBean extends com.miriro.frontline.BasicBean implements com.miriro.frontline.FrontlineLoadable {
  private static final Log logger = LogFactory.getLog(com.miriro.frontline.ScriptElementBean.class);
  //sce attributes
  private String sceID                  = null;
  /**
   * Integer.MIN_VALUE is the unset marker for every int field. It maps to SQL NULL both when
   * loading and when saving.
   */
  private int sceSeqNum                 = Integer.MIN_VALUE;
  private String sceCategory            = null;
  private String sceLabel               = null;
  private String sceDescription         = null;
  private String sceType                = null;
  private String sceInputChk            = null;
  private String sceInputCheckAT        = null;
  private String sceRefTable            = null;
  private String sceDispType            = null;
  private int sceAssociatedText         = Integer.MIN_VALUE;
  private int sceColumnsNb              = Integer.MIN_VALUE;
  private int sceInputSize              = Integer.MIN_VALUE;
  private int sceHasOther               = Integer.MIN_VALUE;
  private String sceStoreInObjID        = null;
  private String sceStoreInFldID        = null;
  private String sceLstAnswer0          = null;
  private String sceLstAnswer1          = null;
  private String sceLstAnswer2          = null;
  private String sceLstAnswer3          = null;
  private String sceLstAnswer4          = null;
  private String sceLstAnswer5          = null;
  private String sceLstAnswer6          = null;
  private String sceLstAnswer7          = null;
  private String sceLstAnswer8          = null;
  private String sceLstAnswer9          = null;
  private String sceLstAnswer10         = null;
  private String sceLstAnswer11         = null;
  private String sceLstAnswer12         = null;
  private String sceLstAnswer13         = null;
  private String sceLstAnswer14         = null;
  private String sceLanguage            = null;
  private String sceImage               = null;
  private int sceHasAnswers             = Integer.MIN_VALUE;
  private String sceJSPPage             = null;
  private String sceImageName           = null;
  private String sceCreID               = null;
  private String sceModID               = null;
  private java.util.Date sceCrDt        = null;
  private java.util.Date sceUpd         = null;
  private int sceMbm                    = Integer.MIN_VALUE;
  private int sceMbs                    = Integer.MIN_VALUE;

  /**
  * Creates a new ScriptElementBean
  */
  public ScriptElementBean() throws FrontlineException {
    super();
    // The table name is assigned after super() returns, so it is not yet set while the BasicBean
    // constructor runs. Every constructor repeats this assignment.
    SQL_TABLE_NAME = "ScriptElement";
  }

  /**
  * Creates a new ScriptElementBean linked to the provided Frontline context
  */
  public ScriptElementBean(FlContext context) throws FrontlineException {
    super();
    SQL_TABLE_NAME = "ScriptElement";
    this.context = context;
  }

  /**
   * Creates a new ScriptElementBean, populating it from the given id.
   *
   * @param id ID of the object to populate from
   * @param context Frontline context provided
   *
   * @throws FrontlineException in case of problem loading data
   * @throws AccessDeniedException in case the user does not have access to
   *         this kind of object
   */
  public ScriptElementBean(String id, FlContext context)
                    throws FrontlineException, AccessDeniedException {

    super();
    SQL_TABLE_NAME = "ScriptElement";
    this.context = context;

    try {
      // A load failure is rethrown with the id in the message. Only the message of the original
      // exception is kept, not its cause or stack.
      populateFromID(id);
    } catch(FrontlineException ex) {
      throw new FrontlineException("[ScriptElementBean.populateFromRS()] unable to initialize bean with id = "+id+" (" + ex.getMessage() + ")");
    }
  }

  /**
   * Creates a new ScriptElementBean, populating it from the given id.
   * The Frontline context is retrieved from the session.
   *
   * @param id ID of the object which is used to initialize the bean
   * @param session HTTP session the Frontline context is retrieved from
   *
   * @throws FrontlineException in case of problem loading data
   * @throws AccessDeniedException in case the user does not have access to
   *         this kind of object
   */
  public ScriptElementBean(String id, HttpSession session)
                    throws FrontlineException, AccessDeniedException {

    super();
    SQL_TABLE_NAME = "ScriptElement";
    // The session is kept on the bean as well as used to build the context. The constructors
    // taking an FlContext do not assign it here, and populateStandardsFromRequest passes this
    // field to Utils.formatNumberFromWeb.
    this.session = session;
    initializeContext(session);

    try {
      populateFromID(id);
    } catch(FrontlineException ex) {
      throw new FrontlineException("[ScriptElementBean.populateFromRS()] unable to initialize bean with id = "+id+" (" + ex.getMessage() + ")");
    }
  }

  /**
   * Creates a new ScriptElementBean, populating it from the provided result set
   *
   * @param rs SQL ResultSet used to populate the object
   * @param context Frontline context provided
   *
   * @throws FrontlineException in case of problem loading data
   * @throws AccessDeniedException in case the user does not have access to
   *         this kind of object
   */
  public ScriptElementBean(ResultSet rs, FlContext context)
                    throws FrontlineException, AccessDeniedException {

    super();
    SQL_TABLE_NAME = "ScriptElement";
    this.context = context;

    try {
      // An SQLException is logged and not rethrown. The constructor returns normally with whatever
      // fields were filled before the failure.
      populateFromRS(rs);
    } catch(SQLException ex) {
      logger.error("[ScriptElementBean] SQLException : " + ex.getMessage());
      logger.error("[ScriptElementBean] SQLState : " + ex.getSQLState());
      logger.error("[ScriptElementBean] Vendor : " + ex.getErrorCode());
    }
  }

  /**
   * Creates a new ScriptElementBean, populating it from the provided result set.
   * The Frontline context is retrieved from the session.
   *
   * @param rs SQL ResultSet used to populate the object
   * @param session HTTP session the Frontline context is retrieved from
   *
   * @throws FrontlineException in case of problem loading data
   * @throws AccessDeniedException in case the user does not have access to
   *         this kind of object
   */
  public ScriptElementBean(ResultSet rs, HttpSession session)
                    throws FrontlineException, AccessDeniedException {

    super();
    SQL_TABLE_NAME = "ScriptElement";
    this.session = session;
    initializeContext(session);

    try {
      // As in the context variant, an SQLException is only logged, and the bean may be partly
      // filled.
      populateFromRS(rs);
    } catch(SQLException ex) {
      logger.error("[ScriptElementBean] SQLException : " + ex.getMessage());
      logger.error("[ScriptElementBean] SQLState : " + ex.getSQLState());
      logger.error("[ScriptElementBean] Vendor : " + ex.getErrorCode());
    }
  }

  /**
   * Creates a new ScriptElementBean, initiating a Frontline context from the
   * provided session.
   *
   * @param session HTTP session which is retrieved the Frontline context from
   *
   * @throws FrontlineException in case of problem loading data
   */
  public ScriptElementBean(HttpSession session) throws FrontlineException {
    super();
    SQL_TABLE_NAME = "ScriptElement";
    this.session = session;
    initializeContext(session);
  }

  public Date getCrDt() throws FieldNotInitializedException {
    // For dates only null means unset; there is no empty value to normalise.
    if (sceCrDt != null) { return sceCrDt; }
    throw (new FieldNotInitializedException("SceCrDt"));
  }

  public String getCreID() throws FieldNotInitializedException {
    // An empty string counts as unset, and the field is reset to null before throwing. Calling a
    // string getter can therefore change the bean's state, and the same rule applies to every
    // string getter below.
    if ( (sceCreID == null) || ("".equals(sceCreID)) ) {
      sceCreID = null;
      throw (new FieldNotInitializedException("SceCreID"));
    }
    return sceCreID;
  }

  /**
   * getID and getSceID read the same field. The same is true of getCreID and getSceCreID, getModID
   * and getSceModID, getMbm and getSceMbm, getMbs and getSceMbs, getCrDt and getSceCrDt, and
   * getUpd and getSceUpd.
   */
  public String getID() throws FieldNotInitializedException {
    if ( (sceID == null) || ("".equals(sceID)) ) {
      sceID = null;
      throw (new FieldNotInitializedException("SceID"));
    }
    return sceID;
  }

  public int getMbm() throws FieldNotInitializedException {
    // Only Integer.MIN_VALUE means unset; zero is a valid value.
    if (sceMbm == Integer.MIN_VALUE) {
      throw (new FieldNotInitializedException("SceMbm"));
    }
    return sceMbm;
  }

  public int getMbs() throws FieldNotInitializedException {
    if (sceMbs == Integer.MIN_VALUE) {
      throw (new FieldNotInitializedException("SceMbs"));
    }
    return sceMbs;
  }

  public String getModID() throws FieldNotInitializedException {
    if ( (sceModID == null) || ("".equals(sceModID)) ) {
      sceModID = null;
      throw (new FieldNotInitializedException("SceModID"));
    }
    return sceModID;
  }

  public int getSceAssociatedText() throws FieldNotInitializedException {
    if (sceAssociatedText == Integer.MIN_VALUE) {
      throw (new FieldNotInitializedException("SceAssociatedText"));
    }
    return sceAssociatedText;
  }

  public String getSceCategory() throws FieldNotInitializedException {
    if ( (sceCategory == null) || ("".equals(sceCategory)) ) {
      sceCategory = null;
      throw (new FieldNotInitializedException("SceCategory"));
    }
    return sceCategory;
  }

  public int getSceColumnsNb() throws FieldNotInitializedException {
    if (sceColumnsNb == Integer.MIN_VALUE) {
      throw (new FieldNotInitializedException("SceColumnsNb"));
    }
    return sceColumnsNb;
  }

  public java.util.Date getSceCrDt() throws FieldNotInitializedException {
    if (sceCrDt != null) { return sceCrDt; }
    throw (new FieldNotInitializedException("SceCrDt"));
  }

  public String getSceCreID() throws FieldNotInitializedException {
    if ( (sceCreID == null) || ("".equals(sceCreID)) ) {
      sceCreID = null;
      throw (new FieldNotInitializedException("SceCreID"));
    }
    return sceCreID;
  }

  public String getSceDescription() throws FieldNotInitializedException {
    if ( (sceDescription == null) || ("".equals(sceDescription)) ) {
      sceDescription = null;
      throw (new FieldNotInitializedException("SceDescription"));
    }
    return sceDescription;
  }

  public String getSceDispType() throws FieldNotInitializedException {
    if ( (sceDispType == null) || ("".equals(sceDispType)) ) {
      sceDispType = null;
      throw (new FieldNotInitializedException("SceDispType"));
    }
    return sceDispType;
  }

  public int getSceHasAnswers() throws FieldNotInitializedException {
    if (sceHasAnswers == Integer.MIN_VALUE) {
      throw (new FieldNotInitializedException("SceHasAnswers"));
    }
    return sceHasAnswers;
  }

  public int getSceHasOther() throws FieldNotInitializedException {
    if (sceHasOther == Integer.MIN_VALUE) {
      throw (new FieldNotInitializedException("SceHasOther"));
    }
    return sceHasOther;
  }

  public String getSceID() throws FieldNotInitializedException {
    if ( (sceID == null) || ("".equals(sceID)) ) {
      sceID = null;
      throw (new FieldNotInitializedException("SceID"));
    }
    return sceID;
  }

  public String getSceImage() throws FieldNotInitializedException {
    if ( (sceImage == null) || ("".equals(sceImage)) ) {
      sceImage = null;
      throw (new FieldNotInitializedException("SceImage"));
    }
    return sceImage;
  }

  public String getSceImageName() throws FieldNotInitializedException {
    if ( (sceImageName == null) || ("".equals(sceImageName)) ) {
      sceImageName = null;
      throw (new FieldNotInitializedException("SceImageName"));
    }
    return sceImageName;
  }

  public String getSceInputCheckAT() throws FieldNotInitializedException {
    if ( (sceInputCheckAT == null) || ("".equals(sceInputCheckAT)) ) {
      sceInputCheckAT = null;
      throw (new FieldNotInitializedException("SceInputCheckAT"));
    }
    return sceInputCheckAT;
  }

  public String getSceInputChk() throws FieldNotInitializedException {
    if ( (sceInputChk == null) || ("".equals(sceInputChk)) ) {
      sceInputChk = null;
      throw (new FieldNotInitializedException("SceInputChk"));
    }
    return sceInputChk;
  }

  public int getSceInputSize() throws FieldNotInitializedException {
    if (sceInputSize == Integer.MIN_VALUE) {
      throw (new FieldNotInitializedException("SceInputSize"));
    }
    return sceInputSize;
  }

  public String getSceJSPPage() throws FieldNotInitializedException {
    if ( (sceJSPPage == null) || ("".equals(sceJSPPage)) ) {
      sceJSPPage = null;
      throw (new FieldNotInitializedException("SceJSPPage"));
    }
    return sceJSPPage;
  }

  public String getSceLabel() throws FieldNotInitializedException {
    if ( (sceLabel == null) || ("".equals(sceLabel)) ) {
      sceLabel = null;
      throw (new FieldNotInitializedException("SceLabel"));
    }
    return sceLabel;
  }

  public String getSceLanguage() throws FieldNotInitializedException {
    if ( (sceLanguage == null) || ("".equals(sceLanguage)) ) {
      sceLanguage = null;
      throw (new FieldNotInitializedException("SceLanguage"));
    }
    return sceLanguage;
  }

  public String getSceLstAnswer0() throws FieldNotInitializedException {
    if ( (sceLstAnswer0 == null) || ("".equals(sceLstAnswer0)) ) {
      sceLstAnswer0 = null;
      throw (new FieldNotInitializedException("SceLstAnswer0"));
    }
    return sceLstAnswer0;
  }

  public String getSceLstAnswer1() throws FieldNotInitializedException {
    if ( (sceLstAnswer1 == null) || ("".equals(sceLstAnswer1)) ) {
      sceLstAnswer1 = null;
      throw (new FieldNotInitializedException("SceLstAnswer1"));
    }
    return sceLstAnswer1;
  }

  public String getSceLstAnswer10() throws FieldNotInitializedException {
    if ( (sceLstAnswer10 == null) || ("".equals(sceLstAnswer10)) ) {
      sceLstAnswer10 = null;
      throw (new FieldNotInitializedException("SceLstAnswer10"));
    }
    return sceLstAnswer10;
  }

  public String getSceLstAnswer11() throws FieldNotInitializedException {
    if ( (sceLstAnswer11 == null) || ("".equals(sceLstAnswer11)) ) {
      sceLstAnswer11 = null;
      throw (new FieldNotInitializedException("SceLstAnswer11"));
    }
    return sceLstAnswer11;
  }

  public String getSceLstAnswer12() throws FieldNotInitializedException {
    if ( (sceLstAnswer12 == null) || ("".equals(sceLstAnswer12)) ) {
      sceLstAnswer12 = null;
      throw (new FieldNotInitializedException("SceLstAnswer12"));
    }
    return sceLstAnswer12;
  }

  public String getSceLstAnswer13() throws FieldNotInitializedException {
    if ( (sceLstAnswer13 == null) || ("".equals(sceLstAnswer13)) ) {
      sceLstAnswer13 = null;
      throw (new FieldNotInitializedException("SceLstAnswer13"));
    }
    return sceLstAnswer13;
  }

  public String getSceLstAnswer14() throws FieldNotInitializedException {
    if ( (sceLstAnswer14 == null) || ("".equals(sceLstAnswer14)) ) {
      sceLstAnswer14 = null;
      throw (new FieldNotInitializedException("SceLstAnswer14"));
    }
    return sceLstAnswer14;
  }

  public String getSceLstAnswer2() throws FieldNotInitializedException {
    if ( (sceLstAnswer2 == null) || ("".equals(sceLstAnswer2)) ) {
      sceLstAnswer2 = null;
      throw (new FieldNotInitializedException("SceLstAnswer2"));
    }
    return sceLstAnswer2;
  }

  public String getSceLstAnswer3() throws FieldNotInitializedException {
    if ( (sceLstAnswer3 == null) || ("".equals(sceLstAnswer3)) ) {
      sceLstAnswer3 = null;
      throw (new FieldNotInitializedException("SceLstAnswer3"));
    }
    return sceLstAnswer3;
  }

  public String getSceLstAnswer4() throws FieldNotInitializedException {
    if ( (sceLstAnswer4 == null) || ("".equals(sceLstAnswer4)) ) {
      sceLstAnswer4 = null;
      throw (new FieldNotInitializedException("SceLstAnswer4"));
    }
    return sceLstAnswer4;
  }

  public String getSceLstAnswer5() throws FieldNotInitializedException {
    if ( (sceLstAnswer5 == null) || ("".equals(sceLstAnswer5)) ) {
      sceLstAnswer5 = null;
      throw (new FieldNotInitializedException("SceLstAnswer5"));
    }
    return sceLstAnswer5;
  }

  public String getSceLstAnswer6() throws FieldNotInitializedException {
    if ( (sceLstAnswer6 == null) || ("".equals(sceLstAnswer6)) ) {
      sceLstAnswer6 = null;
      throw (new FieldNotInitializedException("SceLstAnswer6"));
    }
    return sceLstAnswer6;
  }

  public String getSceLstAnswer7() throws FieldNotInitializedException {
    if ( (sceLstAnswer7 == null) || ("".equals(sceLstAnswer7)) ) {
      sceLstAnswer7 = null;
      throw (new FieldNotInitializedException("SceLstAnswer7"));
    }
    return sceLstAnswer7;
  }

  public String getSceLstAnswer8() throws FieldNotInitializedException {
    if ( (sceLstAnswer8 == null) || ("".equals(sceLstAnswer8)) ) {
      sceLstAnswer8 = null;
      throw (new FieldNotInitializedException("SceLstAnswer8"));
    }
    return sceLstAnswer8;
  }

  public String getSceLstAnswer9() throws FieldNotInitializedException {
    if ( (sceLstAnswer9 == null) || ("".equals(sceLstAnswer9)) ) {
      sceLstAnswer9 = null;
      throw (new FieldNotInitializedException("SceLstAnswer9"));
    }
    return sceLstAnswer9;
  }

  public int getSceMbm() throws FieldNotInitializedException {
    if (sceMbm == Integer.MIN_VALUE) {
      throw (new FieldNotInitializedException("SceMbm"));
    }
    return sceMbm;
  }

  public int getSceMbs() throws FieldNotInitializedException {
    if (sceMbs == Integer.MIN_VALUE) {
      throw (new FieldNotInitializedException("SceMbs"));
    }
    return sceMbs;
  }

  public String getSceModID() throws FieldNotInitializedException {
    if ( (sceModID == null) || ("".equals(sceModID)) ) {
      sceModID = null;
      throw (new FieldNotInitializedException("SceModID"));
    }
    return sceModID;
  }

  public String getSceRefTable() throws FieldNotInitializedException {
    if ( (sceRefTable == null) || ("".equals(sceRefTable)) ) {
      sceRefTable = null;
      throw (new FieldNotInitializedException("SceRefTable"));
    }
    return sceRefTable;
  }

  public int getSceSeqNum() throws FieldNotInitializedException {
    if (sceSeqNum == Integer.MIN_VALUE) {
      throw (new FieldNotInitializedException("SceSeqNum"));
    }
    return sceSeqNum;
  }

  public String getSceStoreInFldID() throws FieldNotInitializedException {
    if ( (sceStoreInFldID == null) || ("".equals(sceStoreInFldID)) ) {
      sceStoreInFldID = null;
      throw (new FieldNotInitializedException("SceStoreInFldID"));
    }
    return sceStoreInFldID;
  }

  public String getSceStoreInObjID() throws FieldNotInitializedException {
    if ( (sceStoreInObjID == null) || ("".equals(sceStoreInObjID)) ) {
      sceStoreInObjID = null;
      throw (new FieldNotInitializedException("SceStoreInObjID"));
    }
    return sceStoreInObjID;
  }

  public String getSceType() throws FieldNotInitializedException {
    if ( (sceType == null) || ("".equals(sceType)) ) {
      sceType = null;
      throw (new FieldNotInitializedException("SceType"));
    }
    return sceType;
  }

  public java.util.Date getSceUpd() throws FieldNotInitializedException {
    if (sceUpd != null) { return sceUpd; }
    throw (new FieldNotInitializedException("SceUpd"));
  }

  public java.util.Date getUpd() throws FieldNotInitializedException {
    if (sceUpd != null) { return sceUpd; }
    throw (new FieldNotInitializedException("SceUpd"));
  }

  /**
  * Returns a dynamic list of all {@link ScriptElementBean}.
  *
  * @param context a valid Frontline context
  *
  * @throws FrontlineException in case of problem performing the requested query
  * @throws SyntaxException if fields in the query are not valid
  */
  public static Vector list(FlContext context) throws SyntaxException, FrontlineException {
    // Every list overload funnels into BasicBean.list with the table name. Omitted arguments
    // become a null query, a null orderBy, 0 and 0 for the range, and false for andThenOr. The
    // cast fixes which overload a null query binds to.
    return list(context, "ScriptElement", (String[][])null, null, 0, 0, false);
  }

  /**
  * Returns a dynamic list of {@link ScriptElementBean} matching the given query.
  *
  * @param context a valid Frontline context
  * @param query a matrix containing the query
  *
  * @throws FrontlineException in case of problem performing the requested query
  * @throws SyntaxException if fields in the query are not valid
  */
  public static Vector list(FlContext context, String [][] query) throws SyntaxException, FrontlineException {
    return list(context, "ScriptElement", query, null, 0, 0, false);
  }

  /**
  * Returns a dynamic list of {@link ScriptElementBean} matching the given query.
  *
  * @param context a valid Frontline context
  * @param query a matrix containing the query
  * @param orderBy an array containing the ORDER BY fields
  *
  * @throws FrontlineException in case of problem performing the requested query
  * @throws SyntaxException if fields in the query are not valid
  */
  public static Vector list(FlContext context, String [][] query, String [] orderBy) throws SyntaxException, FrontlineException {
    return list(context, "ScriptElement", query, orderBy, 0, 0, false);
  }

  /**
  * Returns a dynamic list of {@link ScriptElementBean} matching the given query.
  *
  * @param context a valid Frontline context
  * @param query a matrix containing the query
  * @param orderBy an array containing the ORDER BY fields
  * @param beginIndex the index number where the list should start
  * @param nbEntry the number of entries to be listed
  *
  * @throws FrontlineException in case of problem performing the requested query
  * @throws SyntaxException if fields in the query are not valid
  */
  public static Vector list(FlContext context, String [][] query, String [] orderBy,
                                            int beginIndex, int nbEntry)
                                     throws SyntaxException, FrontlineException {
    return list(context, "ScriptElement", query, orderBy, beginIndex, nbEntry, false);
  }

  /**
  * Returns a dynamic list of {@link ScriptElementBean} matching the given query.
  *
  * @param context a valid Frontline context
  * @param query a matrix containing the query
  * @param orderBy an array containing the ORDER BY fields
  * @param beginIndex the index number where the list should start
  * @param nbEntry the number of entries to be listed
  * @param andThenOr how the query entries are combined
  *
  * @throws FrontlineException in case of problem performing the requested query
  * @throws SyntaxException if fields in the query are not valid
  */
  public static Vector list(FlContext context, String [][] query, String [] orderBy,
                                            int beginIndex, int nbEntry,
                                            boolean andThenOr)
                                     throws SyntaxException, FrontlineException {
    return list(context, "ScriptElement", query, orderBy, beginIndex, nbEntry, andThenOr);
  }

  /**
  * Returns a dynamic list of {@link ScriptElementBean} matching the given query.
  *
  * @param context a valid Frontline context
  * @param query a matrix containing the query
  * @param orderBy an array containing the ORDER BY fields
  * @param andThenOr how the query entries are combined
  *
  * @throws FrontlineException in case of problem performing the requested query
  * @throws SyntaxException if fields in the query are not valid
  */
  public static Vector list(FlContext context, String [][] query, String [] orderBy, boolean andThenOr)
                                     throws SyntaxException, FrontlineException {
    // Only overloads that take andThenOr pass it through; all others pass false.
    return list(context, "ScriptElement", query, orderBy, 0, 0, andThenOr);
  }

  /**
  * Returns a dynamic list of {@link ScriptElementBean} matching the given query.
  *
  * @param context a valid Frontline context
  * @param query a matrix containing the query
  * @param beginIndex the index number where the list should start
  * @param nbEntry the number of entries to be listed
  *
  * @throws FrontlineException in case of problem performing the requested query
  * @throws SyntaxException if fields in the query are not valid
  */
  public static Vector list(FlContext context, String [][] query, int beginIndex, int nbEntry)
                                     throws SyntaxException, FrontlineException {
    return list(context, "ScriptElement", query, null, beginIndex, nbEntry, false);
  }

  /**
  * Returns a dynamic list of {@link ScriptElementBean} matching the given query.
  *
  * @param context a valid Frontline context
  * @param query a matrix containing the query
  * @param beginIndex the index number where the list should start
  * @param nbEntry the number of entries to be listed
  * @param andThenOr how the query entries are combined
  *
  * @throws FrontlineException in case of problem performing the requested query
  * @throws SyntaxException if fields in the query are not valid
  */
  public static Vector list(FlContext context, String [][] query, int beginIndex, int nbEntry,
                                            boolean andThenOr)
                                     throws SyntaxException, FrontlineException {
    return list(context, "ScriptElement", query, null, beginIndex, nbEntry, andThenOr);
  }

  /**
  * Returns a dynamic list of {@link ScriptElementBean} matching the given query.
  *
  * @param context a valid Frontline context
  * @param query a matrix containing the query
  * @param andThenOr how the query entries are combined
  *
  * @throws FrontlineException in case of problem performing the requested query
  * @throws SyntaxException if fields in the query are not valid
  */
  public static Vector list(FlContext context, String [][] query, boolean andThenOr)
                                     throws SyntaxException, FrontlineException {
    return list(context, "ScriptElement", query, null, 0, 0, andThenOr);
  }

  /**
  * Returns a dynamic list of all {@link ScriptElementBean}, ordered.
  *
  * @param context a valid Frontline context
  * @param orderBy an array containing the ORDER BY fields
  *
  * @throws FrontlineException in case of problem performing the requested query
  * @throws SyntaxException if fields in the query are not valid
  */
  public static Vector list(FlContext context, String [] orderBy) throws SyntaxException, FrontlineException {
    return list(context, "ScriptElement", (String[][])null, orderBy, 0, 0, false);
  }

  /**
  * Returns a dynamic list of all {@link ScriptElementBean}, ordered.
  *
  * @param context a valid Frontline context
  * @param orderBy an array containing the ORDER BY fields
  * @param beginIndex the index number where the list should start
  * @param nbEntry the number of entries to be listed
  *
  * @throws FrontlineException in case of problem performing the requested query
  * @throws SyntaxException if fields in the query are not valid
  */
  public static Vector list(FlContext context, String [] orderBy, int beginIndex, int nbEntry)
                                     throws SyntaxException, FrontlineException {
    return list(context, "ScriptElement", (String[][])null, orderBy, beginIndex, nbEntry, false);
  }

  /**
  * Returns a dynamic list of all {@link ScriptElementBean}.
  *
  * @param context a valid Frontline context
  * @param beginIndex the index number where the list should start
  * @param nbEntry the number of entries to be listed
  *
  * @throws FrontlineException in case of problem performing the requested query
  * @throws SyntaxException if fields in the query are not valid
  */
  public static Vector list(FlContext context, int beginIndex, int nbEntry)
                                     throws SyntaxException, FrontlineException {
    return list(context, "ScriptElement", (String[][])null, null, beginIndex, nbEntry, false);
  }

  /**
  * Returns a dynamic list of all {@link ScriptElementBean}.
  *
  * @param session a valid Frontline HTTP session
  *
  * @throws FrontlineException in case of problem performing the requested query
  * @throws SyntaxException if fields in the query are not valid
  */
  public static Vector list(HttpSession session) throws SyntaxException, FrontlineException {
    return list(session, "ScriptElement", (String[][])null, null, 0, 0, false);
  }

  /**
  * Returns a dynamic list of {@link ScriptElementBean} matching the given query.
  *
  * @param session a valid Frontline HTTP session
  * @param query a matrix containing the query
  *
  * @throws FrontlineException in case of problem performing the requested query
  * @throws SyntaxException if fields in the query are not valid
  */
  public static Vector list(HttpSession session, String [][] query) throws SyntaxException, FrontlineException {
    return list(session, "ScriptElement", query, null, 0, 0, false);
  }

  /**
  * Returns a dynamic list of {@link ScriptElementBean} matching the given query.
  *
  * @param session HTTP session
  * @param query a matrix containing the query
  * @param orderBy an array containing the ORDER BY fields
  *
  * @throws FrontlineException in case of problem performing the requested query
  * @throws SyntaxException if fields in the query are not valid
  */
  public static Vector list(HttpSession session, String [][] query, String [] orderBy) throws SyntaxException, FrontlineException {
    return list(session, "ScriptElement", query, orderBy, 0, 0, false);
  }

  /**
  * Returns a dynamic list of {@link ScriptElementBean} matching the given query.
  *
  * @param session the HTTP session to be used
  * @param query a matrix containing the query
  * @param orderBy an array containing the ORDER BY fields
  * @param beginIndex the index number where the list should start
  * @param nbEntry the number of entries to be listed
  *
  * @throws FrontlineException in case of problem performing the requested query
  * @throws SyntaxException if fields in the query are not valid
  */
  public static Vector list(HttpSession session, String [][] query, String [] orderBy,
                                            int beginIndex, int nbEntry)
                                     throws SyntaxException, FrontlineException {
    return list(session, "ScriptElement", query, orderBy, beginIndex, nbEntry, false);
  }

  /**
  * Returns a dynamic list of {@link ScriptElementBean} matching the given query.
  *
  * @param session the HTTP session to be used
  * @param query a matrix containing the query
  * @param orderBy an array containing the ORDER BY fields
  * @param beginIndex the index number where the list should start
  * @param nbEntry the number of entries to be listed
  * @param andThenOr how the query entries are combined
  *
  * @throws FrontlineException in case of problem performing the requested query
  * @throws SyntaxException if fields in the query are not valid
  */
  public static Vector list(HttpSession session, String [][] query, String [] orderBy,
                                            int beginIndex, int nbEntry,
                                            boolean andThenOr)
                                     throws SyntaxException, FrontlineException {
    return list(session, "ScriptElement", query, orderBy, beginIndex, nbEntry, andThenOr);
  }

  /**
  * Returns a dynamic list of {@link ScriptElementBean} matching the given query.
  *
  * @param session the HTTP session to be used
  * @param query a matrix containing the query
  * @param orderBy an array containing the ORDER BY fields
  * @param andThenOr how the query entries are combined
  *
  * @throws FrontlineException in case of problem performing the requested query
  * @throws SyntaxException if fields in the query are not valid
  */
  public static Vector list(HttpSession session, String [][] query, String [] orderBy, boolean andThenOr)
                                     throws SyntaxException, FrontlineException {
    return list(session, "ScriptElement", query, orderBy, 0, 0, andThenOr);
  }

  /**
  * Returns a dynamic list of {@link ScriptElementBean} matching the given query.
  *
  * @param session the HTTP session to be used
  * @param query a matrix containing the query
  * @param beginIndex the index number where the list should start
  * @param nbEntry the number of entries to be listed
  *
  * @throws FrontlineException in case of problem performing the requested query
  * @throws SyntaxException if fields in the query are not valid
  */
  public static Vector list(HttpSession session, String [][] query, int beginIndex, int nbEntry)
                                     throws SyntaxException, FrontlineException {
    return list(session, "ScriptElement", query, null, beginIndex, nbEntry, false);
  }

  /**
  * Returns a dynamic list of {@link ScriptElementBean} matching the given query.
  *
  * @param session the HTTP session to be used
  * @param query a matrix containing the query
  * @param beginIndex the index number where the list should start
  * @param nbEntry the number of entries to be listed
  * @param andThenOr how the query entries are combined
  *
  * @throws FrontlineException in case of problem performing the requested query
  * @throws SyntaxException if fields in the query are not valid
  */
  public static Vector list(HttpSession session, String [][] query, int beginIndex, int nbEntry,
                                            boolean andThenOr)
                                     throws SyntaxException, FrontlineException {
    return list(session, "ScriptElement", query, null, beginIndex, nbEntry, andThenOr);
  }

  /**
  * Returns a dynamic list of {@link ScriptElementBean} matching the given query.
  *
  * @param session the HTTP session to be used
  * @param query a matrix containing the query
  * @param andThenOr how the query entries are combined
  *
  * @throws FrontlineException in case of problem performing the requested query
  * @throws SyntaxException if fields in the query are not valid
  */
  public static Vector list(HttpSession session, String [][] query, boolean andThenOr)
                                     throws SyntaxException, FrontlineException {
    return list(session, "ScriptElement", query, null, 0, 0, andThenOr);
  }

  /**
  * Returns a dynamic list of all {@link ScriptElementBean}, ordered.
  *
  * @param session HTTP session
  * @param orderBy an array containing the ORDER BY fields
  *
  * @throws FrontlineException in case of problem performing the requested query
  * @throws SyntaxException if fields in the query are not valid
  */
  public static Vector list(HttpSession session, String [] orderBy) throws SyntaxException, FrontlineException {
    return list(session, "ScriptElement", (String[][])null, orderBy, 0, 0, false);
  }

  /**
  * Returns a dynamic list of all {@link ScriptElementBean}, ordered.
  *
  * @param session HTTP session
  * @param orderBy an array containing the ORDER BY fields
  * @param beginIndex the index number where the list should start
  * @param nbEntry the number of entries to be listed
  *
  * @throws FrontlineException in case of problem performing the requested query
  * @throws SyntaxException if fields in the query are not valid
  */
  public static Vector list(HttpSession session, String [] orderBy, int beginIndex, int nbEntry)
                                     throws SyntaxException, FrontlineException {
    return list(session, "ScriptElement", (String[][])null, orderBy, beginIndex, nbEntry, false);
  }

  /**
  * Returns a dynamic list of all {@link ScriptElementBean}.
  *
  * @param session HTTP session
  * @param beginIndex the index number where the list should start
  * @param nbEntry the number of entries to be listed
  *
  * @throws FrontlineException in case of problem performing the requested query
  * @throws SyntaxException if fields in the query are not valid
  */
  public static Vector list(HttpSession session, int beginIndex, int nbEntry)
                                     throws SyntaxException, FrontlineException {
    return list(session, "ScriptElement", (String[][])null, null, beginIndex, nbEntry, false);
  }

  /**
  * Returns a dynamic list of {@link ScriptElementBean} summaries (bean only containing
  * the fields given in the fields parameter).
  *
  * @param context a valid Frontline context
  * @param fields a String[] containing the list of fields to be added in the bean
  *
  * @throws FrontlineException in case of problem performing the requested query
  * @throws SyntaxException if fields in the query are not valid
  */
  public static Vector listSummary(FlContext context, String[] fields)
                                     throws SyntaxException, FrontlineException {
    // Summary beans hold only the requested fields, so getters for any other field throw
    // FieldNotInitializedException. Omitted arguments get the same defaults as in list.
    return BasicBean.listSummary(context, "ScriptElement", fields, (String[][])null, (String[])null, 0, 0, false);
  }

  /**
  * Returns a dynamic list of {@link ScriptElementBean} summaries (bean only containing
  * the fields given in the fields parameter) matching the given query.
  *
  * @param context a valid Frontline context
  * @param fields a String[] containing the list of fields to be added in the bean
  * @param query a matrix containing the query
  *
  * @throws FrontlineException in case of problem performing the requested query
  * @throws SyntaxException if fields in the query are not valid
  */
  public static Vector listSummary(FlContext context, String[] fields, String [][] query)
                                     throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "ScriptElement", fields, query, (String[])null, 0, 0, false);
  }

  /**
  * Returns a dynamic list of {@link ScriptElementBean} summaries (bean only containing
  * the fields given in the fields parameter) matching the given query.
  *
  * @param context a valid Frontline context
  * @param fields a String[] containing the list of fields to be added in the bean
  * @param query a matrix containing the query
  * @param orderBy an array containing the ORDER BY fields
  *
  * @throws FrontlineException in case of problem performing the requested query
  * @throws SyntaxException if fields in the query are not valid
  */
  public static Vector listSummary(FlContext context, String[] fields, String [][] query, String [] orderBy)
                                     throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "ScriptElement", fields, query, orderBy, 0, 0, false);
  }

  /**
  * Returns a dynamic list of {@link ScriptElementBean} summaries (bean only containing
  * the fields given in the fields parameter) matching the given query.
  *
  * @param context a valid Frontline context
  * @param fields a String[] containing the list of fields to be added in the bean
  * @param query a matrix containing the query
  * @param orderBy an array containing the ORDER BY fields
  * @param beginIndex the index number where the list should start
  * @param nbEntry the number of entries to be listed
  *
  * @throws FrontlineException in case of problem performing the requested query
  * @throws SyntaxException if fields in the query are not valid
  */
  public static Vector listSummary(FlContext context, String[] fields, String [][] query, String [] orderBy,
                                            int beginIndex, int nbEntry)
                                     throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "ScriptElement", fields, query, orderBy, beginIndex, nbEntry, false);
  }

  /**
  * Returns a dynamic list of {@link ScriptElementBean} summaries (bean only containing
  * the fields given in the fields parameter) matching the given query.
  *
  * @param context a valid Frontline context
  * @param fields a String[] containing the list of fields to be added in the bean
  * @param query a matrix containing the query
  * @param orderBy an array containing the ORDER BY fields
  * @param beginIndex the index number where the list should start
  * @param nbEntry the number of entries to be listed
  * @param andThenOr how the query entries are combined
  *
  * @throws FrontlineException in case of problem performing the requested query
  * @throws SyntaxException if fields in the query are not valid
  */
  public static Vector listSummary(FlContext context, String[] fields, String [][] query, String [] orderBy,
                                            int beginIndex, int nbEntry,
                                            boolean andThenOr)
                                     throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "ScriptElement", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
  }

  /**
  * Returns a dynamic list of {@link ScriptElementBean} summaries (bean only containing
  * the fields given in the fields parameter) matching the given query.
  *
  * @param context a valid Frontline context
  * @param fields a String[] containing the list of fields to be added in the bean
  * @param query a matrix containing the query
  * @param orderBy an array containing the ORDER BY fields
  * @param andThenOr how the query entries are combined
  *
  * @throws FrontlineException in case of problem performing the requested query
  * @throws SyntaxException if fields in the query are not valid
  */
  public static Vector listSummary(FlContext context, String[] fields, String [][] query, String [] orderBy, boolean andThenOr)
                                     throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "ScriptElement", fields, query, orderBy, 0, 0, andThenOr);
  }

  /**
  * Returns a dynamic list of {@link ScriptElementBean} summaries (bean only containing
  * the fields given in the fields parameter) matching the given query.
  *
  * @param context a valid Frontline context
  * @param fields a String[] containing the list of fields to be added in the bean
  * @param query a matrix containing the query
  * @param beginIndex the index number where the list should start
  * @param nbEntry the number of entries to be listed
  *
  * @throws FrontlineException in case of problem performing the requested query
  * @throws SyntaxException if fields in the query are not valid
  */
  public static Vector listSummary(FlContext context, String[] fields, String [][] query, int beginIndex, int nbEntry)
                                     throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "ScriptElement", fields, query, null, beginIndex, nbEntry, false);
  }

  /**
  * Returns a dynamic list of {@link ScriptElementBean} summaries (bean only containing
  * the fields given in the fields parameter) matching the given query.
  *
  * @param context a valid Frontline context
  * @param fields a String[] containing the list of fields to be added in the bean
  * @param query a matrix containing the query
  * @param beginIndex the index number where the list should start
  * @param nbEntry the number of entries to be listed
  * @param andThenOr how the query entries are combined
  *
  * @throws FrontlineException in case of problem performing the requested query
  * @throws SyntaxException if fields in the query are not valid
  */
  public static Vector listSummary(FlContext context, String[] fields, String [][] query, int beginIndex, int nbEntry, boolean andThenOr)
                                     throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "ScriptElement", fields, query, null, beginIndex, nbEntry, andThenOr);
  }

  /**
  * Returns a dynamic list of {@link ScriptElementBean} summaries (bean only containing
  * the fields given in the fields parameter) matching the given query.
  *
  * @param context a valid Frontline context
  * @param fields a String[] containing the list of fields to be added in the bean
  * @param query a matrix containing the query
  * @param andThenOr how the query entries are combined
  *
  * @throws FrontlineException in case of problem performing the requested query
  * @throws SyntaxException if fields in the query are not valid
  */
  public static Vector listSummary(FlContext context, String[] fields, String [][] query, boolean andThenOr)
                                     throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "ScriptElement", fields, query, null, 0, 0, andThenOr);
  }

  /**
  * Returns a dynamic list of {@link ScriptElementBean} summaries (bean only containing
  * the fields given in the fields parameter), ordered.
  *
  * @param context a valid Frontline context
  * @param fields a String[] containing the list of fields to be added in the bean
  * @param orderBy an array containing the ORDER BY fields
  *
  * @throws FrontlineException in case of problem performing the requested query
  * @throws SyntaxException if fields in the query are not valid
  */
  public static Vector listSummary(FlContext context, String[] fields, String [] orderBy)
                                     throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "ScriptElement", fields, (String[][])null, orderBy, 0, 0, false);
  }

  /**
  * Returns a dynamic list of {@link ScriptElementBean} summaries (bean only containing
  * the fields given in the fields parameter), ordered.
  *
  * @param context a valid Frontline context
  * @param fields a String[] containing the list of fields to be added in the bean
  * @param orderBy an array containing the ORDER BY fields
  * @param beginIndex the index number where the list should start
  * @param nbEntry the number of entries to be listed
  *
  * @throws FrontlineException in case of problem performing the requested query
  * @throws SyntaxException if fields in the query are not valid
  */
  public static Vector listSummary(FlContext context, String[] fields, String [] orderBy, int beginIndex, int nbEntry)
                                     throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "ScriptElement", fields, (String[][])null, orderBy, beginIndex, nbEntry, false);
  }

  /**
  * Returns a dynamic list of {@link ScriptElementBean} summaries (bean only containing
  * the fields given in the fields parameter).
  *
  * @param context a valid Frontline context
  * @param fields a String[] containing the list of fields to be added in the bean
  * @param beginIndex the index number where the list should start
  * @param nbEntry the number of entries to be listed
  *
  * @throws FrontlineException in case of problem performing the requested query
  * @throws SyntaxException if fields in the query are not valid
  */
  public static Vector listSummary(FlContext context, String[] fields, int beginIndex, int nbEntry)
                                     throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "ScriptElement", fields, (String[][])null, null, beginIndex, nbEntry, false);
  }

  /**
  * Returns a dynamic list of {@link ScriptElementBean} summaries (bean only containing
  * the fields given in the fields parameter).
  *
  * @param session a valid Frontline HTTP session
  * @param fields a String[] containing the list of fields to be added in the bean
  *
  * @throws FrontlineException in case of problem performing the requested query
  * @throws SyntaxException if fields in the query are not valid
  */
  public static Vector listSummary(HttpSession session, String[] fields)
                                     throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "ScriptElement", fields, (String[][])null, (String[])null, 0, 0, false);
  }

  /**
  * Returns a dynamic list of {@link ScriptElementBean} summaries (bean only containing
  * the fields given in the fields parameter) matching the given query.
  *
  * @param session a valid Frontline HTTP session
  * @param fields a String[] containing the list of fields to be added in the bean
  * @param query a matrix containing the query
  *
  * @throws FrontlineException in case of problem performing the requested query
  * @throws SyntaxException if fields in the query are not valid
  */
  public static Vector listSummary(HttpSession session, String[] fields, String [][] query)
                                     throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "ScriptElement", fields, query, (String[])null, 0, 0, false);
  }

  /**
  * Returns a dynamic list of {@link ScriptElementBean} summaries (bean only containing
  * the fields given in the fields parameter) matching the given query.
  *
  * @param session a valid Frontline HTTP session
  * @param fields a String[] containing the list of fields to be added in the bean
  * @param query a matrix containing the query
  * @param orderBy an array containing the ORDER BY fields
  *
  * @throws FrontlineException in case of problem performing the requested query
  * @throws SyntaxException if fields in the query are not valid
  */
  public static Vector listSummary(HttpSession session, String[] fields, String [][] query, String [] orderBy)
                                     throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "ScriptElement", fields, query, orderBy, 0, 0, false);
  }

  /**
  * Returns a dynamic list of {@link ScriptElementBean} summaries (bean only containing
  * the fields given in the fields parameter) matching the given query.
  *
  * @param session a valid Frontline HTTP session
  * @param fields a String[] containing the list of fields to be added in the bean
  * @param query a matrix containing the query
  * @param orderBy an array containing the ORDER BY fields
  * @param beginIndex the index number where the list should start
  * @param nbEntry the number of entries to be listed
  *
  * @throws FrontlineException in case of problem performing the requested query
  * @throws SyntaxException if fields in the query are not valid
  */
  public static Vector listSummary(HttpSession session, String[] fields, String [][] query, String [] orderBy,
                                            int beginIndex, int nbEntry)
                                     throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "ScriptElement", fields, query, orderBy, beginIndex, nbEntry, false);
  }

  /**
  * Returns a dynamic list of {@link ScriptElementBean} summaries (bean only containing
  * the fields given in the fields parameter) matching the given query.
  *
  * @param session a valid Frontline HTTP session
  * @param fields a String[] containing the list of fields to be added in the bean
  * @param query a matrix containing the query
  * @param orderBy an array containing the ORDER BY fields
  * @param beginIndex the index number where the list should start
  * @param nbEntry the number of entries to be listed
  * @param andThenOr how the query entries are combined
  *
  * @throws FrontlineException in case of problem performing the requested query
  * @throws SyntaxException if fields in the query are not valid
  */
  public static Vector listSummary(HttpSession session, String[] fields, String [][] query, String [] orderBy,
                                            int beginIndex, int nbEntry,
                                            boolean andThenOr)
                                     throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "ScriptElement", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
  }

  /**
  * Returns a dynamic list of {@link ScriptElementBean} summaries (bean only containing
  * the fields given in the fields parameter) matching the given query.
  *
  * @param session a valid Frontline HTTP session
  * @param fields a String[] containing the list of fields to be added in the bean
  * @param query a matrix containing the query
  * @param orderBy an array containing the ORDER BY fields
  * @param andThenOr how the query entries are combined
  *
  * @throws FrontlineException in case of problem performing the requested query
  * @throws SyntaxException if fields in the query are not valid
  */
  public static Vector listSummary(HttpSession session, String[] fields, String [][] query, String [] orderBy, boolean andThenOr)
                                     throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "ScriptElement", fields, query, orderBy, 0, 0, andThenOr);
  }

  /**
  * Returns a dynamic list of {@link ScriptElementBean} summaries (bean only containing
  * the fields given in the fields parameter) matching the given query.
  *
  * @param session a valid Frontline HTTP session
  * @param fields a String[] containing the list of fields to be added in the bean
  * @param query a matrix containing the query
  * @param beginIndex the index number where the list should start
  * @param nbEntry the number of entries to be listed
  *
  * @throws FrontlineException in case of problem performing the requested query
  * @throws SyntaxException if fields in the query are not valid
  */
  public static Vector listSummary(HttpSession session, String[] fields, String [][] query, int beginIndex, int nbEntry)
                                     throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "ScriptElement", fields, query, null, beginIndex, nbEntry, false);
  }

  /**
  * Returns a dynamic list of {@link ScriptElementBean} summaries (bean only containing
  * the fields given in the fields parameter) matching the given query.
  *
  * @param session a valid Frontline HTTP session
  * @param fields a String[] containing the list of fields to be added in the bean
  * @param query a matrix containing the query
  * @param beginIndex the index number where the list should start
  * @param nbEntry the number of entries to be listed
  * @param andThenOr how the query entries are combined
  *
  * @throws FrontlineException in case of problem performing the requested query
  * @throws SyntaxException if fields in the query are not valid
  */
  public static Vector listSummary(HttpSession session, String[] fields, String [][] query, int beginIndex, int nbEntry, boolean andThenOr)
                                     throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "ScriptElement", fields, query, null, beginIndex, nbEntry, andThenOr);
  }

  /**
  * Returns a dynamic list of {@link ScriptElementBean} summaries (bean only containing
  * the fields given in the fields parameter) matching the given query.
  *
  * @param session a valid Frontline HTTP session
  * @param fields a String[] containing the list of fields to be added in the bean
  * @param query a matrix containing the query
  * @param andThenOr how the query entries are combined
  *
  * @throws FrontlineException in case of problem performing the requested query
  * @throws SyntaxException if fields in the query are not valid
  */
  public static Vector listSummary(HttpSession session, String[] fields, String [][] query, boolean andThenOr)
                                     throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "ScriptElement", fields, query, null, 0, 0, andThenOr);
  }

  /**
  * Returns a dynamic list of {@link ScriptElementBean} summaries (bean only containing
  * the fields given in the fields parameter), ordered.
  *
  * @param session a valid Frontline HTTP session
  * @param fields a String[] containing the list of fields to be added in the bean
  * @param orderBy an array containing the ORDER BY fields
  *
  * @throws FrontlineException in case of problem performing the requested query
  * @throws SyntaxException if fields in the query are not valid
  */
  public static Vector listSummary(HttpSession session, String[] fields, String [] orderBy)
                                     throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "ScriptElement", fields, (String[][])null, orderBy, 0, 0, false);
  }

  /**
  * Returns a dynamic list of {@link ScriptElementBean} summaries (bean only containing
  * the fields given in the fields parameter), ordered.
  *
  * @param session a valid Frontline HTTP session
  * @param fields a String[] containing the list of fields to be added in the bean
  * @param orderBy an array containing the ORDER BY fields
  * @param beginIndex the index number where the list should start
  * @param nbEntry the number of entries to be listed
  *
  * @throws FrontlineException in case of problem performing the requested query
  * @throws SyntaxException if fields in the query are not valid
  */
  public static Vector listSummary(HttpSession session, String[] fields, String [] orderBy, int beginIndex, int nbEntry)
                                     throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "ScriptElement", fields, (String[][])null, orderBy, beginIndex, nbEntry, false);
  }

  /**
  * Returns a dynamic list of {@link ScriptElementBean} summaries (bean only containing
  * the fields given in the fields parameter).
  *
  * @param session a valid Frontline HTTP session
  * @param fields a String[] containing the list of fields to be added in the bean
  * @param beginIndex the index number where the list should start
  * @param nbEntry the number of entries to be listed
  *
  * @throws FrontlineException in case of problem performing the requested query
  * @throws SyntaxException if fields in the query are not valid
  */
  public static Vector listSummary(HttpSession session, String[] fields, int beginIndex, int nbEntry)
                                     throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "ScriptElement", fields, (String[][])null, null, beginIndex, nbEntry, false);
  }

  /**
  * Populates this {@link ScriptElementBean} from HTML data
  * provided in the HTTP request.
  *
  * @param request a valid HTTP request
  *
  * @throws FrontlineException if a numeric field value cannot be parsed
  */
  public void populateStandardsFromRequest(HttpServletRequest request)
             throws FrontlineException {

    // declaration
    Enumeration names            = request.getParameterNames();
    // This separator splits $$presentFields only. A "|" is used when the request does not send
    // one.
    String multivalSeparator     = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
    //Default separator is the pipe
    if (multivalSeparator == null) multivalSeparator = "|";
    // $$presentFields names the fields the form carried. A listed field that is missing from the
    // request is cleared, which is what happens with a checkbox the browser does not submit when
    // unchecked. A field in neither the request nor this list keeps its current value.
    Vector presentFields         = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);
    // Only the editable columns are read from the request. SceID, SceCreID, SceModID, SceCrDt,
    // SceUpd, SceMbm and SceMbs are never changed by this method.
    Vector attributeNames        = new Vector();
    String param                 = null;

    // list of attributes included in the request
    while (names.hasMoreElements())
      attributeNames.addElement(names.nextElement());

    // get SceSeqNum
    if (attributeNames.contains("SceSeqNum")) {
      // Input that is empty after trimming means unset (Integer.MIN_VALUE), not zero. Otherwise
      // the text is parsed by Utils.formatNumberFromWeb with this bean's session, and intValue
      // drops any fraction, so a parsed 12.9 is stored as 12.
      param = Utils.translateParam(context, request.getParameter("SceSeqNum")).trim();
      try {
        sceSeqNum = (param.equals("")) ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue();
      } catch (ParseException pe) {
        // A parse failure ends the method at this field. Fields handled above are already updated,
        // and the fields below keep their old values.
        throw new FrontlineException("Cannot parse sceSeqNum field value as a Number");
      }
    } else if (presentFields.contains("SceSeqNum")) sceSeqNum = Integer.MIN_VALUE;

    // get SceCategory
    if (attributeNames.contains("SceCategory")) {
      // Whitespace-only input is trimmed to "" and stored as null. Every string field below
      // follows this rule.
      param = Utils.translateParam(context, request.getParameter("SceCategory")).trim();
      sceCategory = (param.equals("")) ? null : param;
    } else if (presentFields.contains("SceCategory")) sceCategory = null;

    // get SceLabel
    if (attributeNames.contains("SceLabel")) {
      param = Utils.translateParam(context, request.getParameter("SceLabel")).trim();
      sceLabel = (param.equals("")) ? null : param;
    } else if (presentFields.contains("SceLabel")) sceLabel = null;

    // get SceDescription
    if (attributeNames.contains("SceDescription")) {
      param = Utils.translateParam(context, request.getParameter("SceDescription")).trim();
      sceDescription = (param.equals("")) ? null : param;
    } else if (presentFields.contains("SceDescription")) sceDescription = null;

    // get SceType
    if (attributeNames.contains("SceType")) {
      param = Utils.translateParam(context, request.getParameter("SceType")).trim();
      sceType = (param.equals("")) ? null : param;
    } else if (presentFields.contains("SceType")) sceType = null;

    // get SceInputChk
    if (attributeNames.contains("SceInputChk")) {
      param = Utils.translateParam(context, request.getParameter("SceInputChk")).trim();
      sceInputChk = (param.equals("")) ? null : param;
    } else if (presentFields.contains("SceInputChk")) sceInputChk = null;

    // get SceInputCheckAT
    if (attributeNames.contains("SceInputCheckAT")) {
      param = Utils.translateParam(context, request.getParameter("SceInputCheckAT")).trim();
      sceInputCheckAT = (param.equals("")) ? null : param;
    } else if (presentFields.contains("SceInputCheckAT")) sceInputCheckAT = null;

    // get SceRefTable
    if (attributeNames.contains("SceRefTable")) {
      param = Utils.translateParam(context, request.getParameter("SceRefTable")).trim();
      sceRefTable = (param.equals("")) ? null : param;
    } else if (presentFields.contains("SceRefTable")) sceRefTable = null;

    // get SceDispType
    if (attributeNames.contains("SceDispType")) {
      param = Utils.translateParam(context, request.getParameter("SceDispType")).trim();
      sceDispType = (param.equals("")) ? null : param;
    } else if (presentFields.contains("SceDispType")) sceDispType = null;

    // get SceAssociatedText
    if (attributeNames.contains("SceAssociatedText")) {
      param = Utils.translateParam(context, request.getParameter("SceAssociatedText")).trim();
      try {
        sceAssociatedText = (param.equals("")) ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue();
      } catch (ParseException pe) {
        throw new FrontlineException("Cannot parse sceAssociatedText field value as a Number");
      }
    } else if (presentFields.contains("SceAssociatedText")) sceAssociatedText = Integer.MIN_VALUE;

    // get SceColumnsNb
    if (attributeNames.contains("SceColumnsNb")) {
      param = Utils.translateParam(context, request.getParameter("SceColumnsNb")).trim();
      try {
        sceColumnsNb = (param.equals("")) ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue();
      } catch (ParseException pe) {
        throw new FrontlineException("Cannot parse sceColumnsNb field value as a Number");
      }
    } else if (presentFields.contains("SceColumnsNb")) sceColumnsNb = Integer.MIN_VALUE;

    // get SceInputSize
    if (attributeNames.contains("SceInputSize")) {
      param = Utils.translateParam(context, request.getParameter("SceInputSize")).trim();
      try {
        sceInputSize = (param.equals("")) ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue();
      } catch (ParseException pe) {
        throw new FrontlineException("Cannot parse sceInputSize field value as a Number");
      }
    } else if (presentFields.contains("SceInputSize")) sceInputSize = Integer.MIN_VALUE;

    // get SceHasOther
    if (attributeNames.contains("SceHasOther")) {
      param = Utils.translateParam(context, request.getParameter("SceHasOther")).trim();
      try {
        sceHasOther = (param.equals("")) ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue();
      } catch (ParseException pe) {
        throw new FrontlineException("Cannot parse sceHasOther field value as a Number");
      }
    } else if (presentFields.contains("SceHasOther")) sceHasOther = Integer.MIN_VALUE;

    // get SceStoreInObjID
    if (attributeNames.contains("SceStoreInObjID")) {
      param = Utils.translateParam(context, request.getParameter("SceStoreInObjID")).trim();
      sceStoreInObjID = (param.equals("")) ? null : param;
    } else if (presentFields.contains("SceStoreInObjID")) sceStoreInObjID = null;

    // get SceStoreInFldID
    if (attributeNames.contains("SceStoreInFldID")) {
      param = Utils.translateParam(context, request.getParameter("SceStoreInFldID")).trim();
      sceStoreInFldID = (param.equals("")) ? null : param;
    } else if (presentFields.contains("SceStoreInFldID")) sceStoreInFldID = null;

    // get SceLstAnswer0
    if (attributeNames.contains("SceLstAnswer0")) {
      param = Utils.translateParam(context, request.getParameter("SceLstAnswer0")).trim();
      sceLstAnswer0 = (param.equals("")) ? null : param;
    } else if (presentFields.contains("SceLstAnswer0")) sceLstAnswer0 = null;

    // get SceLstAnswer1
    if (attributeNames.contains("SceLstAnswer1")) {
      param = Utils.translateParam(context, request.getParameter("SceLstAnswer1")).trim();
      sceLstAnswer1 = (param.equals("")) ? null : param;
    } else if (presentFields.contains("SceLstAnswer1")) sceLstAnswer1 = null;

    // get SceLstAnswer2
    if (attributeNames.contains("SceLstAnswer2")) {
      param = Utils.translateParam(context, request.getParameter("SceLstAnswer2")).trim();
      sceLstAnswer2 = (param.equals("")) ? null : param;
    } else if (presentFields.contains("SceLstAnswer2")) sceLstAnswer2 = null;

    // get SceLstAnswer3
    if (attributeNames.contains("SceLstAnswer3")) {
      param = Utils.translateParam(context, request.getParameter("SceLstAnswer3")).trim();
      sceLstAnswer3 = (param.equals("")) ? null : param;
    } else if (presentFields.contains("SceLstAnswer3")) sceLstAnswer3 = null;

    // get SceLstAnswer4
    if (attributeNames.contains("SceLstAnswer4")) {
      param = Utils.translateParam(context, request.getParameter("SceLstAnswer4")).trim();
      sceLstAnswer4 = (param.equals("")) ? null : param;
    } else if (presentFields.contains("SceLstAnswer4")) sceLstAnswer4 = null;

    // get SceLstAnswer5
    if (attributeNames.contains("SceLstAnswer5")) {
      param = Utils.translateParam(context, request.getParameter("SceLstAnswer5")).trim();
      sceLstAnswer5 = (param.equals("")) ? null : param;
    } else if (presentFields.contains("SceLstAnswer5")) sceLstAnswer5 = null;

    // get SceLstAnswer6
    if (attributeNames.contains("SceLstAnswer6")) {
      param = Utils.translateParam(context, request.getParameter("SceLstAnswer6")).trim();
      sceLstAnswer6 = (param.equals("")) ? null : param;
    } else if (presentFields.contains("SceLstAnswer6")) sceLstAnswer6 = null;

    // get SceLstAnswer7
    if (attributeNames.contains("SceLstAnswer7")) {
      param = Utils.translateParam(context, request.getParameter("SceLstAnswer7")).trim();
      sceLstAnswer7 = (param.equals("")) ? null : param;
    } else if (presentFields.contains("SceLstAnswer7")) sceLstAnswer7 = null;

    // get SceLstAnswer8
    if (attributeNames.contains("SceLstAnswer8")) {
      param = Utils.translateParam(context, request.getParameter("SceLstAnswer8")).trim();
      sceLstAnswer8 = (param.equals("")) ? null : param;
    } else if (presentFields.contains("SceLstAnswer8")) sceLstAnswer8 = null;

    // get SceLstAnswer9
    if (attributeNames.contains("SceLstAnswer9")) {
      param = Utils.translateParam(context, request.getParameter("SceLstAnswer9")).trim();
      sceLstAnswer9 = (param.equals("")) ? null : param;
    } else if (presentFields.contains("SceLstAnswer9")) sceLstAnswer9 = null;

    // get SceLstAnswer10
    if (attributeNames.contains("SceLstAnswer10")) {
      param = Utils.translateParam(context, request.getParameter("SceLstAnswer10")).trim();
      sceLstAnswer10 = (param.equals("")) ? null : param;
    } else if (presentFields.contains("SceLstAnswer10")) sceLstAnswer10 = null;

    // get SceLstAnswer11
    if (attributeNames.contains("SceLstAnswer11")) {
      param = Utils.translateParam(context, request.getParameter("SceLstAnswer11")).trim();
      sceLstAnswer11 = (param.equals("")) ? null : param;
    } else if (presentFields.contains("SceLstAnswer11")) sceLstAnswer11 = null;

    // get SceLstAnswer12
    if (attributeNames.contains("SceLstAnswer12")) {
      param = Utils.translateParam(context, request.getParameter("SceLstAnswer12")).trim();
      sceLstAnswer12 = (param.equals("")) ? null : param;
    } else if (presentFields.contains("SceLstAnswer12")) sceLstAnswer12 = null;

    // get SceLstAnswer13
    if (attributeNames.contains("SceLstAnswer13")) {
      param = Utils.translateParam(context, request.getParameter("SceLstAnswer13")).trim();
      sceLstAnswer13 = (param.equals("")) ? null : param;
    } else if (presentFields.contains("SceLstAnswer13")) sceLstAnswer13 = null;

    // get SceLstAnswer14
    if (attributeNames.contains("SceLstAnswer14")) {
      param = Utils.translateParam(context, request.getParameter("SceLstAnswer14")).trim();
      sceLstAnswer14 = (param.equals("")) ? null : param;
    } else if (presentFields.contains("SceLstAnswer14")) sceLstAnswer14 = null;

    // get SceLanguage
    if (attributeNames.contains("SceLanguage")) {
      param = Utils.translateParam(context, request.getParameter("SceLanguage")).trim();
      sceLanguage = (param.equals("")) ? null : param;
    } else if (presentFields.contains("SceLanguage")) sceLanguage = null;

    // get SceImage
    if (attributeNames.contains("SceImage")) {
      param = Utils.translateParam(context, request.getParameter("SceImage")).trim();
      sceImage = (param.equals("")) ? null : param;
    } else if (presentFields.contains("SceImage")) sceImage = null;

    // get SceHasAnswers
    if (attributeNames.contains("SceHasAnswers")) {
      param = Utils.translateParam(context, request.getParameter("SceHasAnswers")).trim();
      try {
        sceHasAnswers = (param.equals("")) ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue();
      } catch (ParseException pe) {
        throw new FrontlineException("Cannot parse sceHasAnswers field value as a Number");
      }
    } else if (presentFields.contains("SceHasAnswers")) sceHasAnswers = Integer.MIN_VALUE;

    // get SceJSPPage
    if (attributeNames.contains("SceJSPPage")) {
      param = Utils.translateParam(context, request.getParameter("SceJSPPage")).trim();
      sceJSPPage = (param.equals("")) ? null : param;
    } else if (presentFields.contains("SceJSPPage")) sceJSPPage = null;

    // get SceImageName
    if (attributeNames.contains("SceImageName")) {
      param = Utils.translateParam(context, request.getParameter("SceImageName")).trim();
      sceImageName = (param.equals("")) ? null : param;
    } else if (presentFields.contains("SceImageName")) sceImageName = null;

  }

  /**
   * Every column is read by name, including the ID and audit columns. A result set lacking any one
   * of them makes the JDBC getter throw SQLException.
   */
  public void populateStandardsFromRS(ResultSet rs)
             throws SQLException, FrontlineException {

    // Strings are trimmed but not turned into null here. A column of only blanks becomes "", which
    // the getters then treat as unset.
    sceID             = rs.getString("SceID");
    sceID             = (sceID == null)?null:sceID.trim();

    // getInt returns 0 for SQL NULL, so wasNull must be checked right after it and before the next
    // column is read. Otherwise the check would test the wrong column and NULL would be kept as 0
    // rather than mapped to Integer.MIN_VALUE.
    sceSeqNum         = rs.getInt("SceSeqNum");
    if (rs.wasNull()) sceSeqNum = Integer.MIN_VALUE;

    sceCategory       = rs.getString("SceCategory");
    sceCategory       = (sceCategory == null)?null:sceCategory.trim();

    sceLabel          = rs.getString("SceLabel");
    sceLabel          = (sceLabel == null)?null:sceLabel.trim();

    sceDescription    = rs.getString("SceDescription");
    sceDescription    = (sceDescription == null)?null:sceDescription.trim();

    sceType           = rs.getString("SceType");
    sceType           = (sceType == null)?null:sceType.trim();

    sceInputChk       = rs.getString("SceInputChk");
    sceInputChk       = (sceInputChk == null)?null:sceInputChk.trim();

    sceInputCheckAT   = rs.getString("SceInputCheckAT");
    sceInputCheckAT   = (sceInputCheckAT == null)?null:sceInputCheckAT.trim();

    sceRefTable       = rs.getString("SceRefTable");
    sceRefTable       = (sceRefTable == null)?null:sceRefTable.trim();

    sceDispType       = rs.getString("SceDispType");
    sceDispType       = (sceDispType == null)?null:sceDispType.trim();

    sceAssociatedText = rs.getInt("SceAssociatedText");
    if (rs.wasNull()) sceAssociatedText = Integer.MIN_VALUE;

    sceColumnsNb      = rs.getInt("SceColumnsNb");
    if (rs.wasNull()) sceColumnsNb = Integer.MIN_VALUE;

    sceInputSize      = rs.getInt("SceInputSize");
    if (rs.wasNull()) sceInputSize = Integer.MIN_VALUE;

    sceHasOther       = rs.getInt("SceHasOther");
    if (rs.wasNull()) sceHasOther = Integer.MIN_VALUE;

    sceStoreInObjID   = rs.getString("SceStoreInObjID");
    sceStoreInObjID   = (sceStoreInObjID == null)?null:sceStoreInObjID.trim();

    sceStoreInFldID   = rs.getString("SceStoreInFldID");
    sceStoreInFldID   = (sceStoreInFldID == null)?null:sceStoreInFldID.trim();

    sceLstAnswer0     = rs.getString("SceLstAnswer0");
    sceLstAnswer0     = (sceLstAnswer0 == null)?null:sceLstAnswer0.trim();

    sceLstAnswer1     = rs.getString("SceLstAnswer1");
    sceLstAnswer1     = (sceLstAnswer1 == null)?null:sceLstAnswer1.trim();

    sceLstAnswer2     = rs.getString("SceLstAnswer2");
    sceLstAnswer2     = (sceLstAnswer2 == null)?null:sceLstAnswer2.trim();

    sceLstAnswer3     = rs.getString("SceLstAnswer3");
    sceLstAnswer3     = (sceLstAnswer3 == null)?null:sceLstAnswer3.trim();

    sceLstAnswer4     = rs.getString("SceLstAnswer4");
    sceLstAnswer4     = (sceLstAnswer4 == null)?null:sceLstAnswer4.trim();

    sceLstAnswer5     = rs.getString("SceLstAnswer5");
    sceLstAnswer5     = (sceLstAnswer5 == null)?null:sceLstAnswer5.trim();

    sceLstAnswer6     = rs.getString("SceLstAnswer6");
    sceLstAnswer6     = (sceLstAnswer6 == null)?null:sceLstAnswer6.trim();

    sceLstAnswer7     = rs.getString("SceLstAnswer7");
    sceLstAnswer7     = (sceLstAnswer7 == null)?null:sceLstAnswer7.trim();

    sceLstAnswer8     = rs.getString("SceLstAnswer8");
    sceLstAnswer8     = (sceLstAnswer8 == null)?null:sceLstAnswer8.trim();

    sceLstAnswer9     = rs.getString("SceLstAnswer9");
    sceLstAnswer9     = (sceLstAnswer9 == null)?null:sceLstAnswer9.trim();

    sceLstAnswer10    = rs.getString("SceLstAnswer10");
    sceLstAnswer10    = (sceLstAnswer10 == null)?null:sceLstAnswer10.trim();

    sceLstAnswer11    = rs.getString("SceLstAnswer11");
    sceLstAnswer11    = (sceLstAnswer11 == null)?null:sceLstAnswer11.trim();

    sceLstAnswer12    = rs.getString("SceLstAnswer12");
    sceLstAnswer12    = (sceLstAnswer12 == null)?null:sceLstAnswer12.trim();

    sceLstAnswer13    = rs.getString("SceLstAnswer13");
    sceLstAnswer13    = (sceLstAnswer13 == null)?null:sceLstAnswer13.trim();

    sceLstAnswer14    = rs.getString("SceLstAnswer14");
    sceLstAnswer14    = (sceLstAnswer14 == null)?null:sceLstAnswer14.trim();

    sceLanguage       = rs.getString("SceLanguage");
    sceLanguage       = (sceLanguage == null)?null:sceLanguage.trim();

    sceImage          = rs.getString("SceImage");
    sceImage          = (sceImage == null)?null:sceImage.trim();

    sceHasAnswers     = rs.getInt("SceHasAnswers");
    if (rs.wasNull()) sceHasAnswers = Integer.MIN_VALUE;

    sceJSPPage        = rs.getString("SceJSPPage");
    sceJSPPage        = (sceJSPPage == null)?null:sceJSPPage.trim();

    sceImageName      = rs.getString("SceImageName");
    sceImageName      = (sceImageName == null)?null:sceImageName.trim();

    sceCreID          = rs.getString("SceCreID");
    sceCreID          = (sceCreID == null)?null:sceCreID.trim();

    sceModID          = rs.getString("SceModID");
    sceModID          = (sceModID == null)?null:sceModID.trim();

    // getTimestamp returns null for SQL NULL, which the date getters treat as unset. The Timestamp
    // is kept as the Date value without conversion.
    sceCrDt           = rs.getTimestamp("SceCrDt");
    sceUpd            = rs.getTimestamp("SceUpd");

    sceMbm            = rs.getInt("SceMbm");
    if (rs.wasNull()) sceMbm = Integer.MIN_VALUE;

    sceMbs            = rs.getInt("SceMbs");
    if (rs.wasNull()) sceMbs = Integer.MIN_VALUE;

  }

  /**
  * This method is called before a bean is deleted. It stores the ID of the
  * bean so that postDelete() can remove the records linked to it.
  */
  protected void preDelete() throws FrontlineException {
    // ScriptElement (external data)
    putExternalData("sceID", getSceID());
  }

  /**
  * This method is called before a bean is saved.
  */
  protected void preSave() throws FrontlineException {
    // nothing specific to do
  }

  /**
  * This method is called before a bean is loaded.
  */
  protected void preLoad() throws FrontlineException {
    // nothing specific to do
  }

  /**
  * This method is called after a bean is loaded.
  */
  protected void postLoad() throws FrontlineException {
    // nothing specific to do
  }

  /**
  * This method is called after a bean is saved.
  */
  protected void postSave() throws FrontlineException {
    // nothing specific to do
  }

  /**
  * This method is called after a bean is deleted. It deletes the
  * LinkScriptElement and LinkScriptElementObjection records referencing it.
  */
  protected void postDelete() throws FrontlineException {
    // LinkScriptElement
    String sceID = (String)getExternalData("sceID");
    // sceID is read back from the external data stored by preDelete, not from the field. This
    // local variable shadows the field of the same name.
    String [][] lseQuery    = {{"LseScriptElementID = " + Utils.formatToSQL(context, sceID)}};
    Vector lseLinkObjectVect  = LinkScriptElementBean.list(this.getContext(), lseQuery);

    for (int lseIdx = 0; lseIdx < lseLinkObjectVect.size(); lseIdx++) {
      LinkScriptElementBean lseObject = null;
      try {
        lseObject = (LinkScriptElementBean)lseLinkObjectVect.elementAt(lseIdx);
        // An AccessDeniedException on any link stops the loop and is rethrown as a
        // FrontlineException naming that link. Links deleted before it are not restored by this
        // method.
        lseObject.delete();
      } catch (AccessDeniedException e) {
        throw new FrontlineException("ScriptElementBean.postDelete() : deleting "+sceID+", could not delete LinkScriptElement with ID "+lseObject.getLseID());
      }
    }

    // LinkScriptElementObjection
    String [][] lsoQuery    = {{"LsoScriptElementID = " + Utils.formatToSQL(context, sceID)}};
    // Objection links are listed and deleted only after every LinkScriptElement link was deleted
    // without an exception.
    Vector lsoLinkObjectVect  = LinkScriptElementObjectionBean.list(this.getContext(), lsoQuery);

    for (int lsoIdx = 0; lsoIdx < lsoLinkObjectVect.size(); lsoIdx++) {
      LinkScriptElementObjectionBean lsoObject = null;
      try {
        lsoObject = (LinkScriptElementObjectionBean)lsoLinkObjectVect.elementAt(lsoIdx);
        lsoObject.delete();
      } catch (AccessDeniedException e) {
        throw new FrontlineException("ScriptElementBean.postDelete() : deleting "+sceID+", could not delete LinkScriptElementObjection with ID "+lsoObject.getLsoID());
      }
    }
  }

  /**
  * Contains the business specific instructions for saving data to the database
  */
  protected void saveStandards(Vector columnNames, Vector columnValues)
       throws FrontlineException {
    // columnNames and columnValues are matched by position, so every name added here must be
    // followed by exactly one value. The order between pairs does not matter while each pair stays
    // together; SceLstAnswer3 before SceLstAnswer2 is harmless for that reason. SceID, SceCreID,
    // SceModID, SceCrDt and SceUpd are not added by this method.
    columnNames.addElement("SceMbs");
    // Integer.MIN_VALUE is written as the unquoted SQL literal null. A real value of
    // Integer.MIN_VALUE can therefore never be stored, and the same holds for every int column
    // below.
    if (sceMbs == Integer.MIN_VALUE) columnValues.addElement("null");
    else columnValues.addElement(String.valueOf(sceMbs));

    columnNames.addElement("SceSeqNum");
    if (sceSeqNum == Integer.MIN_VALUE) columnValues.addElement("null");
    else columnValues.addElement(String.valueOf(sceSeqNum));

    columnNames.addElement("SceCategory");
    // Only a null string becomes SQL null. Any other value goes through Utils.formatToSQL,
    // including an empty string that populateStandardsFromRS left after trimming a blank column.
    if (sceCategory == null) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL(context, sceCategory));

    columnNames.addElement("SceLabel");
    if (sceLabel == null) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL(context, sceLabel));

    columnNames.addElement("SceDescription");
    if (sceDescription == null) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL(context, sceDescription));

    columnNames.addElement("SceType");
    if (sceType == null) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL(context, sceType));

    columnNames.addElement("SceInputChk");
    if (sceInputChk == null) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL(context, sceInputChk));

    // SceMbm and SceMbs are written on every save, but populateStandardsFromRequest never sets
    // them. Their values come only from the result set or from the setters.
    columnNames.addElement("SceMbm");
    if (sceMbm == Integer.MIN_VALUE) columnValues.addElement("null");
    else columnValues.addElement(String.valueOf(sceMbm));

    columnNames.addElement("SceInputCheckAT");
    if (sceInputCheckAT == null) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL(context, sceInputCheckAT));

    columnNames.addElement("SceRefTable");
    if (sceRefTable == null) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL(context, sceRefTable));

    columnNames.addElement("SceDispType");
    if (sceDispType == null) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL(context, sceDispType));

    columnNames.addElement("SceAssociatedText");
    if (sceAssociatedText == Integer.MIN_VALUE) columnValues.addElement("null");
    else columnValues.addElement(String.valueOf(sceAssociatedText));

    columnNames.addElement("SceColumnsNb");
    if (sceColumnsNb == Integer.MIN_VALUE) columnValues.addElement("null");
    else columnValues.addElement(String.valueOf(sceColumnsNb));

    columnNames.addElement("SceInputSize");
    if (sceInputSize == Integer.MIN_VALUE) columnValues.addElement("null");
    else columnValues.addElement(String.valueOf(sceInputSize));

    columnNames.addElement("SceHasOther");
    if (sceHasOther == Integer.MIN_VALUE) columnValues.addElement("null");
    else columnValues.addElement(String.valueOf(sceHasOther));

    columnNames.addElement("SceStoreInObjID");
    if (sceStoreInObjID == null) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL(context, sceStoreInObjID));

    columnNames.addElement("SceStoreInFldID");
    if (sceStoreInFldID == null) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL(context, sceStoreInFldID));

    columnNames.addElement("SceLstAnswer0");
    if (sceLstAnswer0 == null) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL(context, sceLstAnswer0));

    columnNames.addElement("SceLstAnswer1");
    if (sceLstAnswer1 == null) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL(context, sceLstAnswer1));

    columnNames.addElement("SceLstAnswer3");
    if (sceLstAnswer3 == null) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL(context, sceLstAnswer3));

    columnNames.addElement("SceLstAnswer2");
    if (sceLstAnswer2 == null) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL(context, sceLstAnswer2));

    columnNames.addElement("SceLstAnswer4");
    if (sceLstAnswer4 == null) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL(context, sceLstAnswer4));

    columnNames.addElement("SceLstAnswer5");
    if (sceLstAnswer5 == null) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL(context, sceLstAnswer5));

    columnNames.addElement("SceLstAnswer6");
    if (sceLstAnswer6 == null) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL(context, sceLstAnswer6));

    columnNames.addElement("SceLstAnswer7");
    if (sceLstAnswer7 == null) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL(context, sceLstAnswer7));

    columnNames.addElement("SceLstAnswer8");
    if (sceLstAnswer8 == null) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL(context, sceLstAnswer8));

    columnNames.addElement("SceLstAnswer9");
    if (sceLstAnswer9 == null) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL(context, sceLstAnswer9));

    columnNames.addElement("SceLstAnswer10");
    if (sceLstAnswer10 == null) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL(context, sceLstAnswer10));

    columnNames.addElement("SceLstAnswer11");
    if (sceLstAnswer11 == null) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL(context, sceLstAnswer11));

    columnNames.addElement("SceLstAnswer12");
    if (sceLstAnswer12 == null) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL(context, sceLstAnswer12));

    columnNames.addElement("SceLstAnswer13");
    if (sceLstAnswer13 == null) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL(context, sceLstAnswer13));

    columnNames.addElement("SceLstAnswer14");
    if (sceLstAnswer14 == null) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL(context, sceLstAnswer14));

    columnNames.addElement("SceLanguage");
    if (sceLanguage == null) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL(context, sceLanguage));

    columnNames.addElement("SceImage");
    if (sceImage == null) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL(context, sceImage));

    columnNames.addElement("SceHasAnswers");
    if (sceHasAnswers == Integer.MIN_VALUE) columnValues.addElement("null");
    else columnValues.addElement(String.valueOf(sceHasAnswers));

    columnNames.addElement("SceJSPPage");
    if (sceJSPPage == null) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL(context, sceJSPPage));

    columnNames.addElement("SceImageName");
    if (sceImageName == null) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL(context, sceImageName));

  }

  /**
   * setCrDt and setSceCrDt write the same field, one protected and one public. The same is true of
   * setUpd and setSceUpd, setCreID and setSceCreID, setModID and setSceModID, setMbm and
   * setSceMbm, and setMbs and setSceMbs.
   */
  protected void setCrDt(java.util.Date newSceCrDt) { sceCrDt = newSceCrDt;}

  protected void setCreID(String newSceCreID) {
    if ( (newSceCreID == null) || ("".equals(newSceCreID.trim()))) {
      sceCreID = null;
    } else sceCreID = newSceCreID.trim();
  }

  /**
   * Sets the ID of the object to create
   *
   * @param newSceID value to associate to the created object
   */
  public void setID(String newSceID) {
    // A null, empty or whitespace-only ID is stored as null, after which getID throws. Any other
    // value is stored trimmed, so " A1 " becomes "A1". All string setters below follow this rule.
    if ( (newSceID == null) || ("".equals(newSceID.trim()))) {
      sceID = null;
    } else sceID = newSceID.trim();
  }

  protected void setMbm(int newSceMbm) { sceMbm = newSceMbm;}

  protected void setMbs(int newSceMbs) { sceMbs = newSceMbs;}

  protected void setModID(String newSceModID) {
    if ( (newSceModID == null) || ("".equals(newSceModID.trim()))) {
      sceModID = null;
    } else sceModID = newSceModID.trim();
  }

  /**
   * Int setters store the value as given. Passing Integer.MIN_VALUE marks the field unset, so it
   * reads as uninitialised and is saved as NULL.
   */
  public void setSceAssociatedText(int newSceAssociatedText) { sceAssociatedText = newSceAssociatedText;}

  public void setSceCategory(String newSceCategory) {
    if ( (newSceCategory == null) || ("".equals(newSceCategory.trim()))) {
      sceCategory = null;
    } else sceCategory = newSceCategory.trim();
  }

  public void setSceColumnsNb(int newSceColumnsNb) { sceColumnsNb = newSceColumnsNb;}

  /**
   * The Date reference is stored as passed, so later changes to the caller's Date object are
   * visible through this bean.
   */
  public void setSceCrDt(java.util.Date newSceCrDt) { sceCrDt = newSceCrDt;}

  public void setSceCreID(String newSceCreID) {
    if ( (newSceCreID == null) || ("".equals(newSceCreID.trim()))) {
      sceCreID = null;
    } else sceCreID = newSceCreID.trim();
  }

  public void setSceDescription(String newSceDescription) {
    if ( (newSceDescription == null) || ("".equals(newSceDescription.trim()))) {
      sceDescription = null;
    } else sceDescription = newSceDescription.trim();
  }

  public void setSceDispType(String newSceDispType) {
    if ( (newSceDispType == null) || ("".equals(newSceDispType.trim()))) {
      sceDispType = null;
    } else sceDispType = newSceDispType.trim();
  }

  public void setSceHasAnswers(int newSceHasAnswers) { sceHasAnswers = newSceHasAnswers;}

  public void setSceHasOther(int newSceHasOther) { sceHasOther = newSceHasOther;}

  public void setSceID(String newSceID) {
    if ( (newSceID == null) || ("".equals(newSceID.trim()))) {
      sceID = null;
    } else sceID = newSceID.trim();
  }

  public void setSceImage(String newSceImage) {
    if ( (newSceImage == null) || ("".equals(newSceImage.trim()))) {
      sceImage = null;
    } else sceImage = newSceImage.trim();
  }

  public void setSceImageName(String newSceImageName) {
    if ( (newSceImageName == null) || ("".equals(newSceImageName.trim()))) {
      sceImageName = null;
    } else sceImageName = newSceImageName.trim();
  }

  public void setSceInputCheckAT(String newSceInputCheckAT) {
    if ( (newSceInputCheckAT == null) || ("".equals(newSceInputCheckAT.trim()))) {
      sceInputCheckAT = null;
    } else sceInputCheckAT = newSceInputCheckAT.trim();
  }

  public void setSceInputChk(String newSceInputChk) {
    if ( (newSceInputChk == null) || ("".equals(newSceInputChk.trim()))) {
      sceInputChk = null;
    } else sceInputChk = newSceInputChk.trim();
  }

  public void setSceInputSize(int newSceInputSize) { sceInputSize = newSceInputSize;}

  public void setSceJSPPage(String newSceJSPPage) {
    if ( (newSceJSPPage == null) || ("".equals(newSceJSPPage.trim()))) {
      sceJSPPage = null;
    } else sceJSPPage = newSceJSPPage.trim();
  }

  public void setSceLabel(String newSceLabel) {
    if ( (newSceLabel == null) || ("".equals(newSceLabel.trim()))) {
      sceLabel = null;
    } else sceLabel = newSceLabel.trim();
  }

  public void setSceLanguage(String newSceLanguage) {
    if ( (newSceLanguage == null) || ("".equals(newSceLanguage.trim()))) {
      sceLanguage = null;
    } else sceLanguage = newSceLanguage.trim();
  }

  public void setSceLstAnswer0(String newSceLstAnswer0) {
    if ( (newSceLstAnswer0 == null) || ("".equals(newSceLstAnswer0.trim()))) {
      sceLstAnswer0 = null;
    } else sceLstAnswer0 = newSceLstAnswer0.trim();
  }

  public void setSceLstAnswer1(String newSceLstAnswer1) {
    if ( (newSceLstAnswer1 == null) || ("".equals(newSceLstAnswer1.trim()))) {
      sceLstAnswer1 = null;
    } else sceLstAnswer1 = newSceLstAnswer1.trim();
  }

  public void setSceLstAnswer10(String newSceLstAnswer10) {
    if ( (newSceLstAnswer10 == null) || ("".equals(newSceLstAnswer10.trim()))) {
      sceLstAnswer10 = null;
    } else sceLstAnswer10 = newSceLstAnswer10.trim();
  }

  public void setSceLstAnswer11(String newSceLstAnswer11) {
    if ( (newSceLstAnswer11 == null) || ("".equals(newSceLstAnswer11.trim()))) {
      sceLstAnswer11 = null;
    } else sceLstAnswer11 = newSceLstAnswer11.trim();
  }

  public void setSceLstAnswer12(String newSceLstAnswer12) {
    if ( (newSceLstAnswer12 == null) || ("".equals(newSceLstAnswer12.trim()))) {
      sceLstAnswer12 = null;
    } else sceLstAnswer12 = newSceLstAnswer12.trim();
  }

  public void setSceLstAnswer13(String newSceLstAnswer13) {
    if ( (newSceLstAnswer13 == null) || ("".equals(newSceLstAnswer13.trim()))) {
      sceLstAnswer13 = null;
    } else sceLstAnswer13 = newSceLstAnswer13.trim();
  }

  public void setSceLstAnswer14(String newSceLstAnswer14) {
    if ( (newSceLstAnswer14 == null) || ("".equals(newSceLstAnswer14.trim()))) {
      sceLstAnswer14 = null;
    } else sceLstAnswer14 = newSceLstAnswer14.trim();
  }

  public void setSceLstAnswer2(String newSceLstAnswer2) {
    if ( (newSceLstAnswer2 == null) || ("".equals(newSceLstAnswer2.trim()))) {
      sceLstAnswer2 = null;
    } else sceLstAnswer2 = newSceLstAnswer2.trim();
  }

  public void setSceLstAnswer3(String newSceLstAnswer3) {
    if ( (newSceLstAnswer3 == null) || ("".equals(newSceLstAnswer3.trim()))) {
      sceLstAnswer3 = null;
    } else sceLstAnswer3 = newSceLstAnswer3.trim();
  }

  public void setSceLstAnswer4(String newSceLstAnswer4) {
    if ( (newSceLstAnswer4 == null) || ("".equals(newSceLstAnswer4.trim()))) {
      sceLstAnswer4 = null;
    } else sceLstAnswer4 = newSceLstAnswer4.trim();
  }

  public void setSceLstAnswer5(String newSceLstAnswer5) {
    if ( (newSceLstAnswer5 == null) || ("".equals(newSceLstAnswer5.trim()))) {
      sceLstAnswer5 = null;
    } else sceLstAnswer5 = newSceLstAnswer5.trim();
  }

  public void setSceLstAnswer6(String newSceLstAnswer6) {
    if ( (newSceLstAnswer6 == null) || ("".equals(newSceLstAnswer6.trim()))) {
      sceLstAnswer6 = null;
    } else sceLstAnswer6 = newSceLstAnswer6.trim();
  }

  public void setSceLstAnswer7(String newSceLstAnswer7) {
    if ( (newSceLstAnswer7 == null) || ("".equals(newSceLstAnswer7.trim()))) {
      sceLstAnswer7 = null;
    } else sceLstAnswer7 = newSceLstAnswer7.trim();
  }

  public void setSceLstAnswer8(String newSceLstAnswer8) {
    if ( (newSceLstAnswer8 == null) || ("".equals(newSceLstAnswer8.trim()))) {
      sceLstAnswer8 = null;
    } else sceLstAnswer8 = newSceLstAnswer8.trim();
  }

  public void setSceLstAnswer9(String newSceLstAnswer9) {
    if ( (newSceLstAnswer9 == null) || ("".equals(newSceLstAnswer9.trim()))) {
      sceLstAnswer9 = null;
    } else sceLstAnswer9 = newSceLstAnswer9.trim();
  }

  public void setSceMbm(int newSceMbm) { sceMbm = newSceMbm;}

  public void setSceMbs(int newSceMbs) { sceMbs = newSceMbs;}

  public void setSceModID(String newSceModID) {
    if ( (newSceModID == null) || ("".equals(newSceModID.trim()))) {
      sceModID = null;
    } else sceModID = newSceModID.trim();
  }

  public void setSceRefTable(String newSceRefTable) {
    if ( (newSceRefTable == null) || ("".equals(newSceRefTable.trim()))) {
      sceRefTable = null;
    } else sceRefTable = newSceRefTable.trim();
  }

  public void setSceSeqNum(int newSceSeqNum) { sceSeqNum = newSceSeqNum;}

  public void setSceStoreInFldID(String newSceStoreInFldID) {
    if ( (newSceStoreInFldID == null) || ("".equals(newSceStoreInFldID.trim()))) {
      sceStoreInFldID = null;
    } else sceStoreInFldID = newSceStoreInFldID.trim();
  }

  public void setSceStoreInObjID(String newSceStoreInObjID) {
    if ( (newSceStoreInObjID == null) || ("".equals(newSceStoreInObjID.trim()))) {
      sceStoreInObjID = null;
    } else sceStoreInObjID = newSceStoreInObjID.trim();
  }

  public void setSceType(String newSceType) {
    if ( (newSceType == null) || ("".equals(newSceType.trim()))) {
      sceType = null;
    } else sceType = newSceType.trim();
  }

  public void setSceUpd(java.util.Date newSceUpd) { sceUpd = newSceUpd;}

  protected void setUpd(java.util.Date newSceUpd) { sceUpd = newSceUpd;}

}
