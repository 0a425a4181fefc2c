/*
 * Maps one row of the Expense table to a bean: it loads the row from a result set or by id, takes
 * edited values from an HTTP form, and turns its fields back into parallel lists of column names
 * and SQL literals for saving. Unset values are held as null for strings, dates and the list, and
 * as Integer.MIN_VALUE or Float.MIN_VALUE for numbers; each getter throws
 * FieldNotInitializedException while its field is unset. The static list and listSummary overloads
 * fill in defaults and pass the table name "Expense" to BasicBean. After each save, and after each
 * delete unless the session marks a cascading delete, the parent ExpenseFile row is loaded and
 * saved again.
 */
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
 * Bean for one Expense row; the inherited save, delete and load flow calls the pre/post hooks and
 * saveStandards declared here.
 */
public class ExpenseBean
	extends BasicBean
	implements FrontlineLoadable {

	/**
	 * Shared by all instances; only the result-set constructors write to it, when an SQLException
	 * is turned into a FrontlineException.
	 */
	private static final Log logger = LogFactory.getLog(ExpenseBean.class);
  /**
   * Primary key; populateStandardsFromRS reads it, but saveStandards never writes it as a column
   * value.
   */
  private String expID = null;
  /**
   * Id of the parent ExpenseFile row; postSave and postDelete look that row up with it.
   */
  private String expExfID = null;
  private Date expDate = null;
  private String expExtID = null;
  /**
   * Integer.MIN_VALUE marks "unset" for every int field here, so a stored value equal to it reads
   * back as unset and is saved as SQL null.
   */
  private int expProof = Integer.MIN_VALUE;
  /**
   * Float.MIN_VALUE is the smallest positive float (about 1.4E-45), not the most negative one, and
   * it marks "unset" for every float field; a real amount of exactly that value is treated as
   * unset.
   */
  private float expLocalITAmount = Float.MIN_VALUE;
  private String expCurID = null;
  private float expUCITAmount = Float.MIN_VALUE;
  private float expVATRate = Float.MIN_VALUE;
  /**
   * Has no unset marker: false covers both "unset" and "false", and it is saved as "1" or "0",
   * never as null.
   */
  private boolean expRecoverable = false;
  private float expUCVATRecoverabled = Float.MIN_VALUE;
  private float expUCNTAmount = Float.MIN_VALUE;
  private String expPayID = null;
  private String expChaID = null;
  /**
   * List of String entries, kept separately from the row: populateStandardsFromRS fills it through
   * dbGetMultival, and saveStandards does not write it. It is null instead of empty whenever it
   * holds no entries.
   */
  private Vector expActID = null;
  private String expNotes = null;
  private String expCreID = null;
  private String expModID = null;
  private Date expCrDt = null;
  private Date expUpd = null;
  /**
   * ExpMbm, ExpMbs, ExpCreID, ExpModID, ExpCrDt and ExpUpd are read from the row, but
   * populateStandardsFromRequest never sets them from a form.
   */
  private int expMbm = Integer.MIN_VALUE;
  private int expMbs = Integer.MIN_VALUE;

  /**
   * Builds an empty bean with neither context nor session; a context or session must be supplied
   * before it can load or save.
   */
  public ExpenseBean()
    throws FrontlineException {

    super();
    // Every constructor sets the table name before anything else, so inherited code sees "Expense"
    // from the start.
    this.SQL_TABLE_NAME = "Expense";
  }

  /**
   * Builds an empty bean tied to the caller's context, with no session; postSave and postDelete
   * then load the parent file through this context.
   */
  public ExpenseBean(FlContext pContext)
    throws FrontlineException {

    super();
    this.SQL_TABLE_NAME = "Expense";
    this.context = pContext;
  }

  /**
   * Loads the row with the given id through the inherited populateFromID, after the context has
   * been set, since populateStandardsFromRS reads the data dictionary from getContext().
   */
  public ExpenseBean(String pID, FlContext pContext)
    throws FrontlineException, AccessDeniedException {

    super();
    this.SQL_TABLE_NAME = "Expense";
    context = pContext;

    try {
      populateFromID(pID);
    }
    catch (FrontlineException e) {
      throw new FrontlineException("[ExpenseBean.populateFromRS()] unable to initialize bean with id = " +
                           pID + " ("+ e.getMessage() + ")");
    }
  }

  /**
   * Same as the id constructor, but derives the context from the session through
   * initializeContext; the session is also kept so that form parsing and parent saves use it.
   */
  public ExpenseBean(String pID, HttpSession pSession)
    throws FrontlineException, AccessDeniedException {

    super();
    this.SQL_TABLE_NAME = "Expense";
    session = pSession;
    initializeContext(pSession);

    try {
      populateFromID(pID);
    }
    catch (FrontlineException e) {
      throw new FrontlineException("[ExpenseBean.populateFromRS()] unable to initialize bean with id = " +
                           pID + " ("+ e.getMessage() + ")");
    }
  }

  /**
   * Fills the bean from the current row of an already positioned result set; the cursor is not
   * moved here.
   */
  public ExpenseBean(ResultSet pRS, FlContext pContext)
    throws FrontlineException, AccessDeniedException {

    super();
    this.SQL_TABLE_NAME = "Expense";
    this.context = pContext;

    try {
      populateFromRS(pRS);
    }
    catch (SQLException sqle) {
      logger.error("[ExpenseBean] SQLException : " + sqle.getMessage());
      logger.error("[ExpenseBean] SQLState : " + sqle.getSQLState());
      logger.error("[ExpenseBean] Vendor : " + sqle.getErrorCode());
      throw new FrontlineException("[ExpenseBean.populateFromRS()] unable to initialize bean from result set (" + sqle.getMessage() + ")");
    }
  }

  /**
   * Result-set variant that uses a session; the session and its context are set before the row is
   * read.
   */
  public ExpenseBean(ResultSet pRS, HttpSession pSession)
    throws FrontlineException, AccessDeniedException {

    super();
    this.SQL_TABLE_NAME = "Expense";
    session = pSession;
    initializeContext(pSession);


    try {
      populateFromRS(pRS);
    }
    catch (SQLException sqle) {
      logger.error("[ExpenseBean] SQLException : " + sqle.getMessage());
      logger.error("[ExpenseBean] SQLState : " + sqle.getSQLState());
      logger.error("[ExpenseBean] Vendor : " + sqle.getErrorCode());
      throw new FrontlineException("[ExpenseBean.populateFromRS()] unable to initialize bean from result set (" + sqle.getMessage() + ")");
    }
  }

  /**
   * Builds an empty bean bound to a session, ready to be filled from a request and saved.
   */
  public ExpenseBean(HttpSession pSession)
    throws FrontlineException {

    super();
    this.SQL_TABLE_NAME = "Expense";
    session = pSession;
    initializeContext(pSession);
  }

  /**
   * Same field and rule as getExpCrDt, under the generic name.
   */
  public Date getCrDt()
    throws FieldNotInitializedException {

    if (expCrDt != null) {
      return expCrDt;
    } else {
      throw new FieldNotInitializedException("ExpCrDt");
    }
  }

  /**
   * Same field as getExpCreID. A blank value is reset to null before throwing, so an empty string
   * stored by any path ends up as null.
   */
  public String getCreID()
    throws FieldNotInitializedException {

    if (expCreID != null && !"".equals(expCreID)) {
      return expCreID;
    } else {
      expCreID = null;
      throw new FieldNotInitializedException("ExpCreID");
    }
  }

  /**
   * Throws on null and also on an empty list; the empty list is dropped to null first, so callers
   * never get a zero-length list back.
   */
  public Vector getExpActID()
    throws FieldNotInitializedException {

    if (expActID != null && expActID.size() > 0) {
      return expActID;
    } else {
      expActID = null;
      throw new FieldNotInitializedException("ExpActID");
    }
  }

  public String getExpChaID()
    throws FieldNotInitializedException {

    if (expChaID != null && !"".equals(expChaID)) {
      return expChaID;
    } else {
      expChaID = null;
      throw new FieldNotInitializedException("ExpChaID");
    }
  }

  /**
   * Dates have no blank form, so only null counts as unset and the field is left as it is.
   */
  public Date getExpCrDt()
    throws FieldNotInitializedException {

    if (expCrDt != null) {
      return expCrDt;
    } else {
      throw new FieldNotInitializedException("ExpCrDt");
    }
  }

  /**
   * The string getters treat "" like null: they set the field to null and throw, so a later
   * saveStandards writes SQL null for it.
   */
  public String getExpCreID()
    throws FieldNotInitializedException {

    if (expCreID != null && !"".equals(expCreID)) {
      return expCreID;
    } else {
      expCreID = null;
      throw new FieldNotInitializedException("ExpCreID");
    }
  }

  public String getExpCurID()
    throws FieldNotInitializedException {

    if (expCurID != null && !"".equals(expCurID)) {
      return expCurID;
    } else {
      expCurID = null;
      throw new FieldNotInitializedException("ExpCurID");
    }
  }

  /**
   * The expense date as read from the row or parsed from the form; null means unset.
   */
  public Date getExpDate()
    throws FieldNotInitializedException {

    if (expDate != null) {
      return expDate;
    } else {
      throw new FieldNotInitializedException("ExpDate");
    }
  }

  public String getExpExfID()
    throws FieldNotInitializedException {

    if (expExfID != null && !"".equals(expExfID)) {
      return expExfID;
    } else {
      expExfID = null;
      throw new FieldNotInitializedException("ExpExfID");
    }
  }

  public String getExpExtID()
    throws FieldNotInitializedException {

    if (expExtID != null && !"".equals(expExtID)) {
      return expExtID;
    } else {
      expExtID = null;
      throw new FieldNotInitializedException("ExpExtID");
    }
  }

  /**
   * Same field and rule as getID; both throw when no key has been loaded or set yet.
   */
  public String getExpID()
    throws FieldNotInitializedException {

    if (expID != null && !"".equals(expID)) {
      return expID;
    } else {
      expID = null;
      throw new FieldNotInitializedException("ExpID");
    }
  }

  /**
   * Throws when the field still holds Float.MIN_VALUE; every other float, 0 and negatives
   * included, is returned.
   */
  public float getExpLocalITAmount()
    throws FieldNotInitializedException {

    if (expLocalITAmount != Float.MIN_VALUE) {
      return expLocalITAmount;
    } else {
      throw new FieldNotInitializedException("ExpLocalITAmount");
    }
  }

  /**
   * Same field as getMbm; Integer.MIN_VALUE means unset.
   */
  public int getExpMbm()
    throws FieldNotInitializedException {

    if (expMbm != Integer.MIN_VALUE) {
      return expMbm;
    } else {
      throw new FieldNotInitializedException("ExpMbm");
    }
  }

  public int getExpMbs()
    throws FieldNotInitializedException {

    if (expMbs != Integer.MIN_VALUE) {
      return expMbs;
    } else {
      throw new FieldNotInitializedException("ExpMbs");
    }
  }

  public String getExpModID()
    throws FieldNotInitializedException {

    if (expModID != null && !"".equals(expModID)) {
      return expModID;
    } else {
      expModID = null;
      throw new FieldNotInitializedException("ExpModID");
    }
  }

  public String getExpNotes()
    throws FieldNotInitializedException {

    if (expNotes != null && !"".equals(expNotes)) {
      return expNotes;
    } else {
      expNotes = null;
      throw new FieldNotInitializedException("ExpNotes");
    }
  }

  public String getExpPayID()
    throws FieldNotInitializedException {

    if (expPayID != null && !"".equals(expPayID)) {
      return expPayID;
    } else {
      expPayID = null;
      throw new FieldNotInitializedException("ExpPayID");
    }
  }

  /**
   * Integer field; the form path fills it from the Number's intValue, so a form entry of "2.7" is
   * stored as 2.
   */
  public int getExpProof()
    throws FieldNotInitializedException {

    if (expProof != Integer.MIN_VALUE) {
      return expProof;
    } else {
      throw new FieldNotInitializedException("ExpProof");
    }
  }

  public float getExpUCITAmount()
    throws FieldNotInitializedException {

    if (expUCITAmount != Float.MIN_VALUE) {
      return expUCITAmount;
    } else {
      throw new FieldNotInitializedException("ExpUCITAmount");
    }
  }

  public float getExpUCNTAmount()
    throws FieldNotInitializedException {

    if (expUCNTAmount != Float.MIN_VALUE) {
      return expUCNTAmount;
    } else {
      throw new FieldNotInitializedException("ExpUCNTAmount");
    }
  }

  public float getExpUCVATRecoverabled()
    throws FieldNotInitializedException {

    if (expUCVATRecoverabled != Float.MIN_VALUE) {
      return expUCVATRecoverabled;
    } else {
      throw new FieldNotInitializedException("ExpUCVATRecoverabled");
    }
  }

  public Date getExpUpd()
    throws FieldNotInitializedException {

    if (expUpd != null) {
      return expUpd;
    } else {
      throw new FieldNotInitializedException("ExpUpd");
    }
  }

  public float getExpVATRate()
    throws FieldNotInitializedException {

    if (expVATRate != Float.MIN_VALUE) {
      return expVATRate;
    } else {
      throw new FieldNotInitializedException("ExpVATRate");
    }
  }

  /**
   * The generic id accessor on expID, same check as getExpID.
   */
  public String getID()
    throws FieldNotInitializedException {

    if (expID != null && !"".equals(expID)) {
      return expID;
    } else {
      expID = null;
      throw new FieldNotInitializedException("ExpID");
    }
  }


  /**
   * Generic alias of getExpMbm.
   */
  public int getMbm()
    throws FieldNotInitializedException {

    if (expMbm != Integer.MIN_VALUE) {
      return expMbm;
    } else {
      throw new FieldNotInitializedException("ExpMbm");
    }
  }

  /**
   * Generic alias of getExpMbs.
   */
  public int getMbs()
    throws FieldNotInitializedException {

    if (expMbs != Integer.MIN_VALUE) {
      return expMbs;
    } else {
      throw new FieldNotInitializedException("ExpMbs");
    }
  }

  /**
   * Generic alias of getExpModID, with the same blank-to-null reset.
   */
  public String getModID()
    throws FieldNotInitializedException {

    if (expModID != null && !"".equals(expModID)) {
      return expModID;
    } else {
      expModID = null;
      throw new FieldNotInitializedException("ExpModID");
    }
  }

  /**
   * Generic alias of getExpUpd.
   */
  public Date getUpd()
    throws FieldNotInitializedException {

    if (expUpd != null) {
      return expUpd;
    } else {
      throw new FieldNotInitializedException("ExpUpd");
    }
  }

  /**
   * Never throws despite the declaration: a boolean has no unset value, so the default false is
   * returned when nothing was loaded.
   */
  public boolean isExpRecoverable()
    throws FieldNotInitializedException {

    return expRecoverable;
  }

  /**
   * Every list overload only adds defaults and passes the table name "Expense": a null query, a
   * null orderBy, 0 and 0 for beginIndex and nbEntry, and false for andThenOr wherever the caller
   * omits them.
   */
  public static Vector list(FlContext context)
      throws com.miriro.frontline.SyntaxException, FrontlineException {
  	// The cast to String[][] is needed because null alone would match more than one BasicBean.list
  	// signature.
  	return BasicBean.list(context, "Expense", (String [] [])null, null, 0, 0, false);
  }

  public static Vector list(FlContext context, String [] [] query)
      throws com.miriro.frontline.SyntaxException, FrontlineException {
  	return BasicBean.list(context, "Expense", query, null, 0, 0, false);
  }

  public static Vector list(FlContext context, String [] [] query, String [] orderBy)
      throws com.miriro.frontline.SyntaxException, FrontlineException {
  	return BasicBean.list(context, "Expense", query, orderBy, 0, 0, false);
  }

  public static Vector list(FlContext context, String [] [] query, String [] orderBy, int beginIndex, int nbEntry)
      throws com.miriro.frontline.SyntaxException, FrontlineException {
  	return BasicBean.list(context, "Expense", query, orderBy, beginIndex, nbEntry, false);
  }

  /**
   * Full form that passes every argument through; the other context-based overloads reduce to this
   * call with defaults.
   */
  public static Vector list(FlContext context, String [] [] query, String [] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
      throws com.miriro.frontline.SyntaxException, FrontlineException {
  	return BasicBean.list(context, "Expense", query, orderBy, beginIndex, nbEntry, andThenOr);
  }

  public static Vector list(FlContext context, String [] [] query, String [] orderBy, boolean andThenOr)
	throws com.miriro.frontline.SyntaxException, FrontlineException {
	return BasicBean.list(context, "Expense", query, orderBy, 0, 0, andThenOr);
  }

  public static Vector list(FlContext context, String [] [] query, int beginIndex, int nbEntry)
	throws com.miriro.frontline.SyntaxException, FrontlineException {
	return BasicBean.list(context, "Expense", query, null, beginIndex, nbEntry, false);
  }

  public static Vector list(FlContext context, String [] [] query, int beginIndex, int nbEntry, boolean andThenOr)
	throws com.miriro.frontline.SyntaxException, FrontlineException {
	return BasicBean.list(context, "Expense", query, null, beginIndex, nbEntry, andThenOr);
  }

  public static Vector list(FlContext context, String [] [] query, boolean andThenOr)
	throws com.miriro.frontline.SyntaxException, FrontlineException {
	return BasicBean.list(context, "Expense", query, null, 0, 0, andThenOr);
  }

  public static Vector list(FlContext context, String [] orderBy)
	throws com.miriro.frontline.SyntaxException, FrontlineException {
	return BasicBean.list(context, "Expense", (String [] [])null, orderBy, 0, 0, false);
  }

  public static Vector list(FlContext context, String [] orderBy, int beginIndex, int nbEntry)
	throws com.miriro.frontline.SyntaxException, FrontlineException {
	return BasicBean.list(context, "Expense", (String [] [])null, orderBy, beginIndex, nbEntry, false);
  }

  public static Vector list(FlContext context, int beginIndex, int nbEntry)
	throws com.miriro.frontline.SyntaxException, FrontlineException {
	return BasicBean.list(context, "Expense", (String [] [])null, null, beginIndex, nbEntry, false);
  }

  /**
   * The HttpSession overloads mirror the context ones but pass the session, so BasicBean.list
   * works out the context itself.
   */
  public static Vector list(HttpSession session)
	throws com.miriro.frontline.SyntaxException, FrontlineException {
	return BasicBean.list(session, "Expense", (String [] [])null, null, 0, 0, false);
  }

  public static Vector list(HttpSession session, String [] [] query)
	throws com.miriro.frontline.SyntaxException, FrontlineException {
	return BasicBean.list(session, "Expense", query, null, 0, 0, false);
  }

  public static Vector list(HttpSession session, String [] [] query, String [] orderBy)
	throws com.miriro.frontline.SyntaxException, FrontlineException {
	return BasicBean.list(session, "Expense", query, orderBy, 0, 0, false);
  }

  public static Vector list(HttpSession session, String [] [] query, String [] orderBy, int beginIndex, int nbEntry)
	throws com.miriro.frontline.SyntaxException, FrontlineException {
	return BasicBean.list(session, "Expense", query, orderBy, beginIndex, nbEntry, false);
  }

  /**
   * Full session form; the other session overloads reduce to this call with defaults.
   */
  public static Vector list(HttpSession session, String [] [] query, String [] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
	throws com.miriro.frontline.SyntaxException, FrontlineException {
	return BasicBean.list(session, "Expense", query, orderBy, beginIndex, nbEntry, andThenOr);
  }

  public static Vector list(HttpSession session, String [] [] query, String [] orderBy, boolean andThenOr)
	throws com.miriro.frontline.SyntaxException, FrontlineException {
	return BasicBean.list(session, "Expense", query, orderBy, 0, 0, andThenOr);
  }

  public static Vector list(HttpSession session, String [] [] query, int beginIndex, int nbEntry)
	throws com.miriro.frontline.SyntaxException, FrontlineException {
	return BasicBean.list(session, "Expense", query, null, beginIndex, nbEntry, false);
  }

  public static Vector list(HttpSession session, String [] [] query, int beginIndex, int nbEntry, boolean andThenOr)
	throws com.miriro.frontline.SyntaxException, FrontlineException {
	return BasicBean.list(session, "Expense", query, null, beginIndex, nbEntry, andThenOr);
  }

  public static Vector list(HttpSession session, String [] [] query, boolean andThenOr)
	throws com.miriro.frontline.SyntaxException, FrontlineException {
	return BasicBean.list(session, "Expense", query, null, 0, 0, andThenOr);
  }

  public static Vector list(HttpSession session, String [] orderBy)
	throws com.miriro.frontline.SyntaxException, FrontlineException {
	return BasicBean.list(session, "Expense", (String [] [])null, orderBy, 0, 0, false);
  }

  public static Vector list(HttpSession session, String [] orderBy, int beginIndex, int nbEntry)
	throws com.miriro.frontline.SyntaxException, FrontlineException {
	return BasicBean.list(session, "Expense", (String [] [])null, orderBy, beginIndex, nbEntry, false);
  }

  public static Vector list(HttpSession session, int beginIndex, int nbEntry)
	throws com.miriro.frontline.SyntaxException, FrontlineException {
	return BasicBean.list(session, "Expense", (String [] [])null, null, beginIndex, nbEntry, false);
  }

  /**
   * The listSummary overloads work like list but also pass the array of field names to return,
   * with the same defaults for the missing arguments.
   */
  public static Vector listSummary(FlContext context, String [] fields)
      throws com.miriro.frontline.SyntaxException, FrontlineException {
  	return BasicBean.listSummary(context, "Expense", fields, (String [] [])null, null, 0, 0, false);
  }

  public static Vector listSummary(FlContext context, String [] fields, String [] [] query)
      throws com.miriro.frontline.SyntaxException, FrontlineException {
  	return BasicBean.listSummary(context, "Expense", fields, query, null, 0, 0, false);
  }

  public static Vector listSummary(FlContext context, String [] fields, String [] [] query, String [] orderBy)
      throws com.miriro.frontline.SyntaxException, FrontlineException {
  	return BasicBean.listSummary(context, "Expense", fields, query, orderBy, 0, 0, false);
  }

  public static Vector listSummary(FlContext context, String [] fields, String [] [] query, String [] orderBy, int beginIndex, int nbEntry)
      throws com.miriro.frontline.SyntaxException, FrontlineException {
  	return BasicBean.listSummary(context, "Expense", fields, query, orderBy, beginIndex, nbEntry, false);
  }

  /**
   * Full context form of listSummary; the shorter overloads call BasicBean.listSummary with null,
   * 0 or false in place of the missing arguments.
   */
  public static Vector listSummary(FlContext context, String [] fields, String [] [] query, String [] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
      throws com.miriro.frontline.SyntaxException, FrontlineException {
  	return BasicBean.listSummary(context, "Expense", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
  }

  public static Vector listSummary(FlContext context, String [] fields, String [] [] query, String [] orderBy, boolean andThenOr)
    throws com.miriro.frontline.SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "Expense", fields, query, orderBy, 0, 0, andThenOr);
  }

  public static Vector listSummary(FlContext context, String [] fields, String [] [] query, int beginIndex, int nbEntry)
    throws com.miriro.frontline.SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "Expense", fields, query, null, beginIndex, nbEntry, false);
  }

  public static Vector listSummary(FlContext context, String [] fields, String [] [] query, int beginIndex, int nbEntry, boolean andThenOr)
    throws com.miriro.frontline.SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "Expense", fields, query, null, beginIndex, nbEntry, andThenOr);
  }

  public static Vector listSummary(FlContext context, String [] fields, String [] [] query, boolean andThenOr)
    throws com.miriro.frontline.SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "Expense", fields, query, null, 0, 0, andThenOr);
  }

  public static Vector listSummary(FlContext context, String [] fields, String [] orderBy)
    throws com.miriro.frontline.SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "Expense", fields, (String [] [])null, orderBy, 0, 0, false);
  }

  public static Vector listSummary(FlContext context, String [] fields, String [] orderBy, int beginIndex, int nbEntry)
    throws com.miriro.frontline.SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "Expense", fields, (String [] [])null, orderBy, beginIndex, nbEntry, false);
  }

  public static Vector listSummary(FlContext context, String [] fields, int beginIndex, int nbEntry)
    throws com.miriro.frontline.SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "Expense", fields, (String [] [])null, null, beginIndex, nbEntry, false);
  }

  public static Vector listSummary(HttpSession session, String [] fields)
    throws com.miriro.frontline.SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "Expense", fields, (String [] [])null, null, 0, 0, false);
  }

  public static Vector listSummary(HttpSession session, String [] fields, String [] [] query)
    throws com.miriro.frontline.SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "Expense", fields, query, null, 0, 0, false);
  }

  public static Vector listSummary(HttpSession session, String [] fields, String [] [] query, String[] orderBy)
    throws com.miriro.frontline.SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "Expense", fields, query, orderBy, 0, 0, false);
  }

  public static Vector listSummary(HttpSession session, String [] fields, String [] [] query, String[] orderBy, int beginIndex, int nbEntry)
    throws com.miriro.frontline.SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "Expense", fields, query, orderBy, beginIndex, nbEntry, false);
  }

  /**
   * Full session form of listSummary, passing every argument through.
   */
  public static Vector listSummary(HttpSession session, String [] fields, String [] [] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
    throws com.miriro.frontline.SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "Expense", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
  }

  public static Vector listSummary(HttpSession session, String [] fields, String [] [] query, String[] orderBy, boolean andThenOr)
    throws com.miriro.frontline.SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "Expense", fields, query, orderBy, 0, 0, andThenOr);
  }

  public static Vector listSummary(HttpSession session, String [] fields, String [] [] query, int beginIndex, int nbEntry)
    throws com.miriro.frontline.SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "Expense", fields, query, null, beginIndex, nbEntry, false);
  }

  public static Vector listSummary(HttpSession session, String [] fields, String [] [] query, int beginIndex, int nbEntry, boolean andThenOr)
    throws com.miriro.frontline.SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "Expense", fields, query, null, beginIndex, nbEntry, andThenOr);
  }

  public static Vector listSummary(HttpSession session, String [] fields, String [] [] query, boolean andThenOr)
    throws com.miriro.frontline.SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "Expense", fields, query, null, 0, 0, andThenOr);
  }

  public static Vector listSummary(HttpSession session, String [] fields, String [] orderBy)
    throws com.miriro.frontline.SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "Expense", fields, (String [] [])null, orderBy, 0, 0, false);
  }

  public static Vector listSummary(HttpSession session, String [] fields, String [] orderBy, int beginIndex, int nbEntry)
    throws com.miriro.frontline.SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "Expense", fields, (String [] [])null, orderBy, beginIndex, nbEntry, false);
  }

  public static Vector listSummary(HttpSession session, String [] fields, int beginIndex, int nbEntry)
    throws com.miriro.frontline.SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "Expense", fields, (String [] [])null, null, beginIndex, nbEntry, false);
  }

  /**
   * Copies form parameters into the fields. A field that is sent is set, and a blank value becomes
   * unset; a field not sent but listed in $$presentFields is cleared; a field neither sent nor
   * listed keeps its value. For example, with $$presentFields "ExpNotes|ExpDate" and only ExpDate
   * sent, ExpDate is parsed and ExpNotes becomes null. ExpID and the audit fields are never read
   * here.
   */
  public void populateStandardsFromRequest(HttpServletRequest request)
    throws FrontlineException {

    Enumeration attributesNames = request.getParameterNames();
    // The separator splits both $$presentFields and single-value ExpActID lists, so it must be
    // resolved before either is used.
    String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));

    if (multivalSeparator == null) {
      multivalSeparator = "|";
    }

    // Names of fields the form shows; this is how an unchecked box or an empty multi-select, which
    // the browser does not send, still clears its field.
    Vector presentFields = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);
    Vector attributeNames = new Vector();

    // The parameter names are copied into a Vector so that each field check can use contains().
    while (attributesNames.hasMoreElements()) {
      attributeNames.addElement(attributesNames.nextElement());
    }

    if (attributeNames.contains("ExpExfID")) {
      String param = Utils.translateParam(context, request.getParameter("ExpExfID")).trim();

      expExfID = (param.equals("") ? null : param);
    }
    else if (presentFields.contains("ExpExfID")) {
      expExfID = null;
    }

    // Date text is parsed through the session, so its format follows that session; text that does
    // not parse aborts the whole call, and fields set before it stay changed.
    if (attributeNames.contains("ExpDate")) {
      String param = Utils.translateParam(context, request.getParameter("ExpDate")).trim();

      try {
        expDate = (param.equals("") ? null : Utils.formatDateFromWeb(session, param));
      }
      catch (com.miriro.frontline.DateParseException dpe) {
	   	  throw new FrontlineException("Cannot parse expDate field value as a Date");
      }
    }
    else if (presentFields.contains("ExpDate")) {
      expDate = null;
    }

    if (attributeNames.contains("ExpExtID")) {
      String param = Utils.translateParam(context, request.getParameter("ExpExtID")).trim();

      expExtID = (param.equals("") ? null : param);
    }
    else if (presentFields.contains("ExpExtID")) {
      expExtID = null;
    }

    // Numbers are parsed through the session and then narrowed: "3" becomes 3, while a blank entry
    // stores the Integer.MIN_VALUE marker.
    if (attributeNames.contains("ExpProof")) {
      String param = Utils.translateParam(context, request.getParameter("ExpProof")).trim();

      try {
        expProof = (param.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue());
      }
      catch (ParseException pe) {
        throw new FrontlineException("Cannot parse expProof field value as a Number");
      }
    }
    else if (presentFields.contains("ExpProof")) {
      expProof = Integer.MIN_VALUE;
    }

    // Float fields follow the same pattern: blank gives the Float.MIN_VALUE marker, and text that
    // does not parse throws a FrontlineException naming the field.
    if (attributeNames.contains("ExpLocalITAmount")) {
      String param = Utils.translateParam(context, request.getParameter("ExpLocalITAmount")).trim();

      try {
        expLocalITAmount = (param.equals("") ? Float.MIN_VALUE : Utils.formatNumberFromWeb(session, param).floatValue());
      }
      catch (ParseException pe) {
        throw new FrontlineException("Cannot parse expLocalITAmount field value as a Number");
      }
    }
    else if (presentFields.contains("ExpLocalITAmount")) {
      expLocalITAmount = Float.MIN_VALUE;
    }

    if (attributeNames.contains("ExpCurID")) {
      String param = Utils.translateParam(context, request.getParameter("ExpCurID")).trim();

      expCurID = (param.equals("") ? null : param);
    }
    else if (presentFields.contains("ExpCurID")) {
      expCurID = null;
    }

    if (attributeNames.contains("ExpUCITAmount")) {
      String param = Utils.translateParam(context, request.getParameter("ExpUCITAmount")).trim();

      try {
        expUCITAmount = (param.equals("") ? Float.MIN_VALUE : Utils.formatNumberFromWeb(session, param).floatValue());
      }
      catch (ParseException pe) {
        throw new FrontlineException("Cannot parse expUCITAmount field value as a Number");
      }
    }
    else if (presentFields.contains("ExpUCITAmount")) {
      expUCITAmount = Float.MIN_VALUE;
    }

    if (attributeNames.contains("ExpVATRate")) {
      String param = Utils.translateParam(context, request.getParameter("ExpVATRate")).trim();

      try {
        expVATRate = (param.equals("") ? Float.MIN_VALUE : Utils.formatNumberFromWeb(session, param).floatValue());
      }
      catch (ParseException pe) {
        throw new FrontlineException("Cannot parse expVATRate field value as a Number");
      }
    }
    else if (presentFields.contains("ExpVATRate")) {
      expVATRate = Float.MIN_VALUE;
    }

    // Boolean parsing yields true only for "true", with case ignored; "1", "yes" or "on" all give
    // false.
    if (attributeNames.contains("ExpRecoverable")) {
      String param = Utils.translateParam(context, request.getParameter("ExpRecoverable")).trim();

      expRecoverable = (param.equals("") ? false : (new Boolean(param)).booleanValue());
    }
    else if (presentFields.contains("ExpRecoverable")) {
      expRecoverable = false;
    }

    if (attributeNames.contains("ExpUCVATRecoverabled")) {
      String param = Utils.translateParam(context, request.getParameter("ExpUCVATRecoverabled")).trim();

      try {
        expUCVATRecoverabled = (param.equals("") ? Float.MIN_VALUE : Utils.formatNumberFromWeb(session, param).floatValue());
      }
      catch (ParseException pe) {
        throw new FrontlineException("Cannot parse expUCVATRecoverabled field value as a Number");
      }
    }
    else if (presentFields.contains("ExpUCVATRecoverabled")) {
      expUCVATRecoverabled = Float.MIN_VALUE;
    }

    if (attributeNames.contains("ExpUCNTAmount")) {
      String param = Utils.translateParam(context, request.getParameter("ExpUCNTAmount")).trim();

      try {
        expUCNTAmount = (param.equals("") ? Float.MIN_VALUE : Utils.formatNumberFromWeb(session, param).floatValue());
      }
      catch (ParseException pe) {
        throw new FrontlineException("Cannot parse expUCNTAmount field value as a Number");
      }
    }
    else if (presentFields.contains("ExpUCNTAmount")) {
      expUCNTAmount = Float.MIN_VALUE;
    }

    if (attributeNames.contains("ExpPayID")) {
      String param = Utils.translateParam(context, request.getParameter("ExpPayID")).trim();

      expPayID = (param.equals("") ? null : param);
    }
    else if (presentFields.contains("ExpPayID")) {
      expPayID = null;
    }

    if (attributeNames.contains("ExpChaID")) {
      String param = Utils.translateParam(context, request.getParameter("ExpChaID")).trim();

      expChaID = (param.equals("") ? null : param);
    }
    else if (presentFields.contains("ExpChaID")) {
      expChaID = null;
    }

    // All values of the multi-valued parameter are read, translated and trimmed, so a multi-select
    // that sends the parameter several times keeps every choice.
    if (attributeNames.contains("ExpActID")) {
      String [] params = Utils.translateParameterValues(context, request.getParameterValues("ExpActID"));
      Vector newValues = new Vector();

      for(int i = 0; i < params.length; i++) {
        newValues.addElement(params[i].trim());
      }

      // a single value may hold several entries joined by the separator
      if (newValues.size() == 1) {
        // With the "|" separator, a single value "A1|A2" becomes the two entries A1 and A2;
        // several values are taken as they are and not split again.
        newValues = Utils.explodeList((String)newValues.elementAt(0), multivalSeparator);
      }

      Vector values = new Vector();
      String param = null;


      // Blank entries are dropped, so "A1||A2" yields A1 and A2, and a list with nothing left
      // becomes null rather than empty.
      for (int i = 0; i < newValues.size(); i++) {
        param = (String)newValues.elementAt(i);

        if(param != null && ! "".equals(param)){
          values.addElement(param);
        }
      }

      if (values.size() == 0) {
        expActID = null;
      }
      else {
        expActID = values;
      }
    }
    else if (presentFields.contains("ExpActID")) {
      expActID = null;
    }

    if (attributeNames.contains("ExpNotes")) {
      String param = Utils.translateParam(context, request.getParameter("ExpNotes")).trim();

      expNotes = (param.equals("") ? null : param);
    }
    else if (presentFields.contains("ExpNotes")) {
      expNotes = null;
    }
  }

  /**
   * Reads every column of the current row into the fields; strings are trimmed, and SQL NULL
   * becomes null or the numeric unset marker.
   */
  public void populateStandardsFromRS(ResultSet pRS)
    throws SQLException, FrontlineException {

    // The data dictionary supplies the ExpActID field definition that dbGetMultival needs further
    // down.
    DataDictionary dico = getContext().getDataDictionary();

    expID = pRS.getString("ExpID");
    expID = ((expID == null) ? null : expID.trim());
    expExfID = pRS.getString("ExpExfID");
    expExfID = ((expExfID == null) ? null : expExfID.trim());
    // getTimestamp returns a java.sql.Timestamp, which is kept as the Date; a NULL column gives
    // null.
    expDate = pRS.getTimestamp("ExpDate");
    expExtID = pRS.getString("ExpExtID");
    expExtID = ((expExtID == null) ? null : expExtID.trim());
    expProof = pRS.getInt("ExpProof");
    // wasNull refers to the last column read, so it must come right after its getInt or getFloat;
    // a SQL NULL read as 0 then becomes the unset marker.
    expProof = (pRS.wasNull() ? Integer.MIN_VALUE : expProof);
    expLocalITAmount = pRS.getFloat("ExpLocalITAmount");
    expLocalITAmount = (pRS.wasNull() ? Float.MIN_VALUE : expLocalITAmount);
    expCurID = pRS.getString("ExpCurID");
    expCurID = ((expCurID == null) ? null : expCurID.trim());
    expUCITAmount = pRS.getFloat("ExpUCITAmount");
    expUCITAmount = (pRS.wasNull() ? Float.MIN_VALUE : expUCITAmount);
    expVATRate = pRS.getFloat("ExpVATRate");
    expVATRate = (pRS.wasNull() ? Float.MIN_VALUE : expVATRate);
    // JDBC getBoolean returns false for SQL NULL, so a NULL column and a false one both give false
    // here.
    expRecoverable = pRS.getBoolean("ExpRecoverable");
    expUCVATRecoverabled = pRS.getFloat("ExpUCVATRecoverabled");
    expUCVATRecoverabled = (pRS.wasNull() ? Float.MIN_VALUE : expUCVATRecoverabled);
    expUCNTAmount = pRS.getFloat("ExpUCNTAmount");
    expUCNTAmount = (pRS.wasNull() ? Float.MIN_VALUE : expUCNTAmount);
    expPayID = pRS.getString("ExpPayID");
    expPayID = ((expPayID == null) ? null : expPayID.trim());
    expChaID = pRS.getString("ExpChaID");
    expChaID = ((expChaID == null) ? null : expChaID.trim());

    try {
      // The list is not a column of this row; dbGetMultival fetches it with the field definition
      // and this row's ExpID, read again from the result set.
      expActID = dbGetMultival(dico.getFieldByName("ExpActID"), pRS.getString("ExpID"));
    }
    catch (FrontlineException fle) {
      throw new FrontlineException("[ExpenseBean.populateFromRS()] unable to retrieve multival value for field ExpActID (" + fle.getMessage() + ")");
    }
    catch (Exception e) {
      throw new FrontlineException("[ExpenseBean.populateFromRS()] unknown exception on retrieving field ExpActID (" + e.getClass().getName() + " : " + e.getMessage() + ")");
    }

    expNotes = pRS.getString("ExpNotes");
    expNotes = ((expNotes == null) ? null : expNotes.trim());
    expCreID = pRS.getString("ExpCreID");
    expCreID = ((expCreID == null) ? null : expCreID.trim());
    expModID = pRS.getString("ExpModID");
    expModID = ((expModID == null) ? null : expModID.trim());
    expCrDt = pRS.getTimestamp("ExpCrDt");
    expUpd = pRS.getTimestamp("ExpUpd");
    // The audit columns are read last, with the same wasNull handling for the two int columns.
    expMbm = pRS.getInt("ExpMbm");
    expMbm = (pRS.wasNull() ? Integer.MIN_VALUE : expMbm);
    expMbs = pRS.getInt("ExpMbs");
    expMbs = (pRS.wasNull() ? Integer.MIN_VALUE : expMbs);
  }

  /**
   * After a row is deleted, loads the parent ExpenseFile again and saves it, unless the session
   * attribute "deleteAll" equals "1". Without a session that attribute cannot be read, so the
   * re-save always runs.
   */
  protected void postDelete()
    throws FrontlineException {

    String query = null;
    String deleteAll = null;

    if (session != null) {
      deleteAll = (String)session.getAttribute("deleteAll");
    }

    // re-save the parent expense file unless a cascading delete is in progress
    if (!"1".equals(deleteAll)) {
        // getExpExfID throws FieldNotInitializedException when the expense has no parent id, so no
        // query is run then.
        query = "SELECT ExfID FROM ExpenseFile WHERE ExfID = " + Utils.formatToSQL(context, getExpExfID());

        ExpenseFileBean expense = null;
        Connection con = null;
        Statement stmt = null;
        ResultSet rs = null;

        try {
          con = context.getConnection();
          stmt = con.createStatement();
          rs = stmt.executeQuery(query);

          // Runs only when the parent row exists; a missing parent is skipped without error.
          if (rs.next()) {
            if (session != null) {

              try {
                // The parent is loaded with the same session or context this bean uses, so it is
                // saved the same way; an AccessDeniedException while loading or saving the parent
                // is ignored.
                expense = new ExpenseFileBean(rs.getString("ExfID"), session);
                expense.save();
              }
              catch (AccessDeniedException ade) {}
            }
            else {

              try {
                expense = new ExpenseFileBean(rs.getString("ExfID"), context);
                expense.save();
              }
              catch (AccessDeniedException ade) {}
            }
          }
        }
        catch (java.sql.SQLException e) {
          // Only the SQL message is kept in the rethrown FrontlineException.
          throw new FrontlineException(e.getMessage());
        }
        finally {

          // Each close has its own try, so a failure, or a null left by an earlier failure, in one
          // close does not stop the others.
          try{
            rs.close();
          }
          catch (Exception e) {}

          try{
            stmt.close();
          }
          catch (Exception e) {}

          try {
            con.close();
          }
          catch (Exception e) {}
        }
  	}
  }

  /**
   * Nothing to do after loading; the hook is empty.
   */
  protected void postLoad()
    throws FrontlineException {

  }

  /**
   * After every save, loads the parent ExpenseFile by this expense's ExfID and saves it again,
   * through the session when there is one and through the context otherwise. It differs from
   * postDelete only in having no "deleteAll" check.
   */
  protected void postSave()
    throws FrontlineException {

    // The id goes through Utils.formatToSQL before it is placed into the query string.
    String query = "SELECT ExfID FROM ExpenseFile WHERE ExfID = " + Utils.formatToSQL(context, getExpExfID());
    ExpenseFileBean expense = null;
    Connection con = null;
    Statement stmt = null;
    ResultSet rs = null;

    try {
      con = context.getConnection();
      stmt = con.createStatement();
      rs = stmt.executeQuery(query);

      if (rs.next()) {
        if (session != null) {

          try {
            expense = new ExpenseFileBean(rs.getString("ExfID"), session);
            expense.save();
          }
          catch (AccessDeniedException ade) {}
        }
        else {

          try {
            expense = new ExpenseFileBean(rs.getString("ExfID"), context);
            expense.save();
          }
          catch (AccessDeniedException ade) {}
        }
      }
    }
    catch (java.sql.SQLException e) {
      throw new FrontlineException(e.getMessage());
    }
    finally {

      try{
        rs.close();
      }
      catch (Exception e) {}

      try{
        stmt.close();
      }
      catch (Exception e) {}

      try {
        con.close();
      }
      catch (Exception e) {}
    }
  }

  /**
   * The preDelete, preLoad and preSave hooks are empty: nothing runs before these operations.
   */
  protected void preDelete()
    throws FrontlineException {

  }

  protected void preLoad()
    throws FrontlineException {

  }

  protected void preSave()
    throws FrontlineException {

  }

  protected void saveStandards(Vector pColumnNames, Vector pColumnValues)
    throws FrontlineException {

    getContext().getDataDictionary();

    pColumnNames.addElement("ExpExfID");

    if (expExfID == null) {
      pColumnValues.addElement("null");
    }
    else {
      // Strings and dates go through Utils.formatToSQL; numbers are written with String.valueOf.
      pColumnValues.addElement(Utils.formatToSQL(context, expExfID));
    }

    pColumnNames.addElement("ExpDate");

    if (expDate == null) {
      pColumnValues.addElement("null");
    }
    else {
      pColumnValues.addElement(Utils.formatToSQL(context, expDate));
    }

    pColumnNames.addElement("ExpExtID");

    if (expExtID == null) {
      pColumnValues.addElement("null");
    }
    else {
      pColumnValues.addElement(Utils.formatToSQL(context, expExtID));
    }

    pColumnNames.addElement("ExpProof");

    // The unset marker turns into SQL null, so a stored 0 and an unset value stay distinct.
    if (expProof == Integer.MIN_VALUE) {
      pColumnValues.addElement("null");
    }
    else {
      pColumnValues.addElement(String.valueOf(expProof));
    }

    pColumnNames.addElement("ExpLocalITAmount");

    if (expLocalITAmount == Float.MIN_VALUE) {
      pColumnValues.addElement("null");
    }
    else {
      // A float 12.5f is written as "12.5"; very large or very small values come out in exponent
      // form, such as "1.0E10".
      pColumnValues.addElement(String.valueOf(expLocalITAmount));
    }

    pColumnNames.addElement("ExpCurID");

    if (expCurID == null) {
      pColumnValues.addElement("null");
    }
    else {
      pColumnValues.addElement(Utils.formatToSQL(context, expCurID));
    }

    pColumnNames.addElement("ExpUCITAmount");

    if (expUCITAmount == Float.MIN_VALUE) {
      pColumnValues.addElement("null");
    }
    else {
      pColumnValues.addElement(String.valueOf(expUCITAmount));
    }

    pColumnNames.addElement("ExpVATRate");

    if (expVATRate == Float.MIN_VALUE) {
      pColumnValues.addElement("null");
    }
    else {
      pColumnValues.addElement(String.valueOf(expVATRate));
    }

    pColumnNames.addElement("ExpRecoverable");
    // The boolean is written as "1" or "0", never as null.
    pColumnValues.addElement((expRecoverable ? "1" : "0"));

    pColumnNames.addElement("ExpUCVATRecoverabled");

    if (expUCVATRecoverabled == Float.MIN_VALUE) {
      pColumnValues.addElement("null");
    }
    else {
      pColumnValues.addElement(String.valueOf(expUCVATRecoverabled));
    }

    pColumnNames.addElement("ExpUCNTAmount");

    if (expUCNTAmount == Float.MIN_VALUE) {
      pColumnValues.addElement("null");
    }
    else {
      pColumnValues.addElement(String.valueOf(expUCNTAmount));
    }

    pColumnNames.addElement("ExpPayID");

    if (expPayID == null) {
      pColumnValues.addElement("null");
    }
    else {
      pColumnValues.addElement(Utils.formatToSQL(context, expPayID));
    }

    pColumnNames.addElement("ExpChaID");

    if (expChaID == null) {
      pColumnValues.addElement("null");
    }
    else {
      pColumnValues.addElement(Utils.formatToSQL(context, expChaID));
    }

    pColumnNames.addElement("ExpNotes");

    if (expNotes == null) {
      pColumnValues.addElement("null");
    }
    else {
      pColumnValues.addElement(Utils.formatToSQL(context, expNotes));
    }

    // ExpMbm and ExpMbs are written back as read, with Integer.MIN_VALUE giving null.
    pColumnNames.addElement("ExpMbm");

    if (expMbm == Integer.MIN_VALUE) {
      pColumnValues.addElement("null");
    }
    else {
      pColumnValues.addElement(String.valueOf(expMbm));
    }

    pColumnNames.addElement("ExpMbs");

    if (expMbs == Integer.MIN_VALUE) {
      pColumnValues.addElement("null");
    }
    else {
      pColumnValues.addElement(String.valueOf(expMbs));
    }
  }

  /**
   * Protected counterpart of setExpCrDt, for inherited code; null clears the date.
   */
  protected void setCrDt(Date newExpCrDt) {
    expCrDt = newExpCrDt;
  }

  /**
   * Protected counterpart of setExpCreID: it trims, and blank input clears the field.
   */
  protected void setCreID(String newExpCreID) {
    if ((newExpCreID == null) ||  "".equals(newExpCreID.trim())) {
      expCreID = null;
    }
    else {
      expCreID = newExpCreID.trim();
    }
  }

  /**
   * Copies the non-empty entries into a new Vector, in their order, so later changes to the
   * caller's Vector do not reach this bean. Each element must be a String, or the cast throws.
   * Entries made only of spaces are kept, since they are not trimmed here.
   */
  public void setExpActID(Vector newExpActID) {
    if (newExpActID == null) {
      expActID = null;
    }
    else {
      Vector values = new Vector();
      String strValue = null;

      for (int i = 0; i < newExpActID.size(); i++) {
        strValue = (String)newExpActID.elementAt(i);

        if((strValue == null) || ("".equals(strValue))){
          // skip empty values
        }
        else {
          values.addElement(newExpActID.elementAt(i));
        }
      }

      // An input holding only null or "" entries gives null, matching the rule that the list is
      // never empty.
      if(values.size() > 0) {
        expActID = values;
      }
      else {
        expActID = null;
      }
    }
  }

  /**
   * The string setters trim their input and store null for null or blank text; " EUR " becomes
   * "EUR".
   */
  public void setExpChaID(String newExpChaID) {
    if ((newExpChaID == null) ||  "".equals(newExpChaID.trim())) {
      expChaID = null;
    }
    else {
      expChaID = newExpChaID.trim();
    }
  }

  public void setExpCrDt(Date newExpCrDt) {
    expCrDt = newExpCrDt;
  }

  public void setExpCreID(String newExpCreID) {
    if ((newExpCreID == null) ||  "".equals(newExpCreID.trim())) {
      expCreID = null;
    }
    else {
      expCreID = newExpCreID.trim();
    }
  }

  public void setExpCurID(String newExpCurID) {
    if ((newExpCurID == null) ||  "".equals(newExpCurID.trim())) {
      expCurID = null;
    }
    else {
      expCurID = newExpCurID.trim();
    }
  }

  public void setExpDate(Date newExpDate) {
    expDate = newExpDate;
  }

  public void setExpExfID(String newExpExfID) {
    if ((newExpExfID == null) ||  "".equals(newExpExfID.trim())) {
      expExfID = null;
    }
    else {
      expExfID = newExpExfID.trim();
    }
  }

  public void setExpExtID(String newExpExtID) {
    if ((newExpExtID == null) ||  "".equals(newExpExtID.trim())) {
      expExtID = null;
    }
    else {
      expExtID = newExpExtID.trim();
    }
  }

  public void setExpID(String newExpID) {
    if ((newExpID == null) ||  "".equals(newExpID.trim())) {
      expID = null;
    }
    else {
      expID = newExpID.trim();
    }
  }

  /**
   * Numeric setters do no checks; passing Float.MIN_VALUE or Integer.MIN_VALUE makes the field
   * unset.
   */
  public void setExpLocalITAmount(float newExpLocalITAmount) {
    expLocalITAmount = newExpLocalITAmount;
  }

  public void setExpMbm(int newExpMbm) {
    expMbm = newExpMbm;
  }

  public void setExpMbs(int newExpMbs) {
    expMbs = newExpMbs;
  }

  public void setExpModID(String newExpModID) {
    if ((newExpModID == null) ||  "".equals(newExpModID.trim())) {
      expModID = null;
    }
    else {
      expModID = newExpModID.trim();
    }
  }

  public void setExpNotes(String newExpNotes) {
    if ((newExpNotes == null) ||  "".equals(newExpNotes.trim())) {
      expNotes = null;
    }
    else {
      expNotes = newExpNotes.trim();
    }
  }

  public void setExpPayID(String newExpPayID) {
    if ((newExpPayID == null) ||  "".equals(newExpPayID.trim())) {
      expPayID = null;
    }
    else {
      expPayID = newExpPayID.trim();
    }
  }

  public void setExpProof(int newExpProof) {
    expProof = newExpProof;
  }

  /**
   * No unset state: false is saved as "0".
   */
  public void setExpRecoverable(boolean newExpRecoverable) {
    expRecoverable = newExpRecoverable;
  }

  public void setExpUCITAmount(float newExpUCITAmount) {
    expUCITAmount = newExpUCITAmount;
  }

  public void setExpUCNTAmount(float newExpUCNTAmount) {
    expUCNTAmount = newExpUCNTAmount;
  }

  public void setExpUCVATRecoverabled(float newExpUCVATRecoverabled) {
    expUCVATRecoverabled = newExpUCVATRecoverabled;
  }

  public void setExpUpd(Date newExpUpd) {
    expUpd = newExpUpd;
  }

  public void setExpVATRate(float newExpVATRate) {
    expVATRate = newExpVATRate;
  }

  /**
   * Same trim and blank-to-null rule as setExpID.
   */
  public void setID(String newExpID) {
    if ((newExpID == null) ||  "".equals(newExpID.trim())) {
      expID = null;
    }
    else {
      expID = newExpID.trim();
    }
  }

  /**
   * The protected setters mirror the public ones, so inherited code can set audit values without
   * extra checks.
   */
  protected void setMbm(int newExpMbm) {
    expMbm = newExpMbm;
  }

  protected void setMbs(int newExpMbs) {
    expMbs = newExpMbs;
  }

  protected void setModID(String newExpModID) {
    if ((newExpModID == null) ||  "".equals(newExpModID.trim())) {
      expModID = null;
    }
    else {
      expModID = newExpModID.trim();
    }
  }

  protected void setUpd(Date newExpUpd) {
    expUpd = newExpUpd;
  }
}
