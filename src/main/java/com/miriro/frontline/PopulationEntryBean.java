/*
 * Holds one row of the PopulationEntry table as typed fields and moves it between three forms:
 * database rows (populateStandardsFromRS), HTTP form parameters (populateStandardsFromRequest) and
 * the column name/value lists built for writes (saveStandards). Each bean is bound to either an
 * FlContext or an HttpSession; with a session, initializeContext derives the context from it.
 * Unset values use one sentinel per type: null for strings, dates and the partition list,
 * Integer.MIN_VALUE for ints, and false for the two flags. Getters throw
 * FieldNotInitializedException on the sentinel. After a save or delete, postSave and postDelete
 * re-save the parent PopulationBean named by ppePopID unless the bean is importing.
 */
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
 * Every constructor sets SQL_TABLE_NAME to "PopulationEntry", and every static list and
 * listSummary helper passes that same table name explicitly.
 */
public class PopulationEntryBean extends BasicBean implements FrontlineLoadable {

  /* ------------------------------ Declarations ---------------------------- */

  private static final Log logger = LogFactory.getLog(PopulationEntryBean.class);
  /**
   * Row key; null means unset, and the setters and getters both fold an empty string into null.
   */
  private String          ppeID       = null;
  /**
   * Parent population key; when it is non-null, postSave and postDelete use it to load and re-save
   * that PopulationBean.
   */
  private String          ppePopID    = null;
  private String          ppePerID    = null;
  /**
   * The two flags have no unset state, so a bean that was never loaded reports false; either flag
   * being true is what makes postSave re-save the parent.
   */
  private boolean         ppeAdded    = false;
  private boolean         ppeRemoved  = false;
  private String          ppeEntID    = null;
  private String          ppeSilID    = null;
  private String          ppeSupID    = null;
  private String          ppeJouID    = null;
  /**
   * Loaded from the row but never appended by saveStandards, so changes through the setters are
   * not part of the column list built here.
   */
  private String          ppeCreID    = null;
  private String          ppeModID    = null;
  private String          ppeFob1     = null;
  private String          ppeFob2     = null;
  private String          ppeFob3     = null;
  private String          ppeFob4     = null;
  private String          ppeFob5     = null;
  /**
   * Both dates are read from the row but not written by saveStandards.
   */
  private Date            ppeCrDt     = null;
  private Date            ppeUpd      = null;
  /**
   * Integer.MIN_VALUE marks unset: the getters throw on it, a SQL NULL is loaded as it, and
   * saveStandards writes SQL null for it, so that int value itself can never be stored.
   */
  private int             ppeMbm      = Integer.MIN_VALUE;
  private int             ppeMbs      = Integer.MIN_VALUE;
  /**
   * When true, postSave and postDelete skip re-saving the parent population; it is set only
   * through setIsImporting.
   */
  private boolean         isImporting = false;

  /**
   * Multi-valued field held as a Vector of non-empty Strings, or null when there are none; it is
   * loaded by a separate dbGetMultival lookup and does not appear in saveStandards.
   */
  private Vector          ppePartitionID = null;

  /* ------------------------------ Constructors ---------------------------- */
  public PopulationEntryBean() throws FrontlineException {
    // Leaves context and session unset; callers must set one before any method that uses the
    // context, such as the Utils calls in populateStandardsFromRequest or saveStandards.
    SQL_TABLE_NAME = "PopulationEntry";
  }

  public PopulationEntryBean(FlContext context) throws FrontlineException {
    SQL_TABLE_NAME = "PopulationEntry";
    this.context = context;
  }

  /**
   * Loads the row with the given key at construction time; a FrontlineException from
   * populateFromID is rethrown with the key added to its message, and an AccessDeniedException
   * passes through unchanged.
   */
  public PopulationEntryBean(String ppeID, FlContext context) throws FrontlineException, AccessDeniedException {
    SQL_TABLE_NAME = "PopulationEntry";
    this.context = context;
    try {
      this.populateFromID(ppeID);
    } catch (FrontlineException ex) {
      throw new FrontlineException("[PopulationEntryBean.populateFromRS()] unable to initialize bean with id = " + ppeID + " (" + ex.getMessage() + ")");
    }
  }

  /**
   * initializeContext must run before populateFromID, because the load works through the context
   * that this call derives from the session.
   */
  public PopulationEntryBean(String ppeID, HttpSession session) throws FrontlineException, AccessDeniedException {
    SQL_TABLE_NAME = "PopulationEntry";
    this.session = session;
    initializeContext(session);
    try {
      this.populateFromID(ppeID);
    } catch (FrontlineException ex) {
      throw new FrontlineException("[PopulationEntryBean.populateFromRS()] unable to initialize bean with id = " + ppeID + " (" + ex.getMessage() + ")");
    }
  }

  /**
   * Builds the bean from the row under the ResultSet's current cursor, so the caller positions it
   * first; a SQLException is logged and swallowed, and the bean is still returned with whatever
   * fields were set before the failure.
   */
  public PopulationEntryBean(ResultSet rs, FlContext context) throws FrontlineException, AccessDeniedException {
    SQL_TABLE_NAME = "PopulationEntry";
    this.context = context;

    try {
      populateFromRS(rs);
    } catch (SQLException ex) {
      // The message, the SQLState and the vendor error code go to three separate error lines.
      logger.error("[PopulationEntryBean] SQLException : " + ex.getMessage());
      logger.error("[PopulationEntryBean] SQLState : " + ex.getSQLState());
      logger.error("[PopulationEntryBean] Vendor : " + ex.getErrorCode());
    }
  }

  /**
   * Same as the context variant, except the context comes from the session through
   * initializeContext before any column is read.
   */
  public PopulationEntryBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException {
    SQL_TABLE_NAME = "PopulationEntry";
    this.session = session;
    initializeContext(session);

    try {
      populateFromRS(rs);
    } catch (SQLException ex) {
      logger.error("[PopulationEntryBean] SQLException : " + ex.getMessage());
      logger.error("[PopulationEntryBean] SQLState : " + ex.getSQLState());
      logger.error("[PopulationEntryBean] Vendor : " + ex.getErrorCode());
    }
  }

  /**
   * Empty bean bound to a session; no row is read.
   */
  public PopulationEntryBean(HttpSession session) throws FrontlineException {
    SQL_TABLE_NAME = "PopulationEntry";
    this.session = session;
    initializeContext(session);
  }

  /* ------------------------------ Accessors ------------------------------- */
  public Date getCrDt() throws FieldNotInitializedException {
    if (ppeCrDt != null) {
      return ppeCrDt;
    } else {
      throw new FieldNotInitializedException("PpeCrDt");
    }
  }

  /**
   * A string field counts as unset when it is null or ""; an empty value is reset to null before
   * throwing, so afterwards null is its only unset form.
   */
  public String getCreID() throws FieldNotInitializedException {
    if (ppeCreID == null || "".equals(ppeCreID)) {
      ppeCreID = null;
      throw new FieldNotInitializedException("PpeCreID");
    } else {
      return ppeCreID;
    }
  }

  /**
   * getID and getPpeID read and normalise the same field.
   */
  public String getID() throws FieldNotInitializedException {
    if (ppeID == null || "".equals(ppeID)) {
      ppeID = null;
      throw new FieldNotInitializedException("PpeID");
    } else {
      return ppeID;
    }
  }

  /**
   * Throws only on the Integer.MIN_VALUE sentinel; zero and negative values are returned normally.
   * getMbm and getPpeMbm share the field.
   */
  public int getMbm() throws FieldNotInitializedException {
    if (ppeMbm != Integer.MIN_VALUE) {
      return ppeMbm;
    } else {
      throw new FieldNotInitializedException("PpeMbm");
    }
  }

  /**
   * Same rule as getMbm, for the second int field.
   */
  public int getMbs() throws FieldNotInitializedException {
    if (ppeMbs != Integer.MIN_VALUE) {
      return ppeMbs;
    } else {
      throw new FieldNotInitializedException("PpeMbs");
    }
  }

  /**
   * getModID and getPpeModID read the same field under the same empty-or-null rule.
   */
  public String getModID() throws FieldNotInitializedException {
    if (ppeModID == null || "".equals(ppeModID)) {
      ppeModID = null;
      throw new FieldNotInitializedException("PpeModID");
    } else {
      return ppeModID;
    }
  }

  public Date getPpeCrDt() throws FieldNotInitializedException {
    if (ppeCrDt != null) {
      return ppeCrDt;
    } else {
      throw new FieldNotInitializedException("PpeCrDt");
    }
  }

  public String getPpeCreID() throws FieldNotInitializedException {
    if (ppeCreID == null || "".equals(ppeCreID)) {
      ppeCreID = null;
      throw new FieldNotInitializedException("PpeCreID");
    } else {
      return ppeCreID;
    }
  }

  /**
   * Same null-or-empty test as the other string getters; the exception names the field so the
   * caller can tell which one was missing.
   */
  public String getPpeEntID() throws FieldNotInitializedException {
    if (ppeEntID == null || "".equals(ppeEntID)) {
      ppeEntID = null;
      throw new FieldNotInitializedException("PpeEntID");
    } else {
      return ppeEntID;
    }
  }

  public String getPpeID() throws FieldNotInitializedException {
    if (ppeID == null || "".equals(ppeID)) {
      ppeID = null;
      throw new FieldNotInitializedException("PpeID");
    } else {
      return ppeID;
    }
  }

  public String getPpeJouID() throws FieldNotInitializedException {
    if (ppeJouID == null || "".equals(ppeJouID)) {
      ppeJouID = null;
      throw new FieldNotInitializedException("PpeJouID");
    } else {
      return ppeJouID;
    }
  }

  public int getPpeMbm() throws FieldNotInitializedException {
    if (ppeMbm != Integer.MIN_VALUE) {
      return ppeMbm;
    } else {
      throw new FieldNotInitializedException("PpeMbm");
    }
  }

  public int getPpeMbs() throws FieldNotInitializedException {
    if (ppeMbs != Integer.MIN_VALUE) {
      return ppeMbs;
    } else {
      throw new FieldNotInitializedException("PpeMbs");
    }
  }

  public String getPpeModID() throws FieldNotInitializedException {
    if (ppeModID == null || "".equals(ppeModID)) {
      ppeModID = null;
      throw new FieldNotInitializedException("PpeModID");
    } else {
      return ppeModID;
    }
  }

  public String getPpePerID() throws FieldNotInitializedException {
    if (ppePerID == null || "".equals(ppePerID)) {
      ppePerID = null;
      throw new FieldNotInitializedException("PpePerID");
    } else {
      return ppePerID;
    }
  }

  public String getPpePopID() throws FieldNotInitializedException {
    if (ppePopID == null || "".equals(ppePopID)) {
      ppePopID = null;
      throw new FieldNotInitializedException("PpePopID");
    } else {
      return ppePopID;
    }
  }

  public String getPpeSilID() throws FieldNotInitializedException {
    if (ppeSilID == null || "".equals(ppeSilID)) {
      ppeSilID = null;
      throw new FieldNotInitializedException("PpeSilID");
    } else {
      return ppeSilID;
    }
  }

  public String getPpeSupID() throws FieldNotInitializedException {
    if (ppeSupID == null || "".equals(ppeSupID)) {
      ppeSupID = null;
      throw new FieldNotInitializedException("PpeSupID");
    } else {
      return ppeSupID;
    }
  }

  /**
   * The five Fob getters share the string rule: null or "" throws, and an empty string is first
   * reset to null.
   */
  public String getPpeFob1() throws FieldNotInitializedException {
    if (ppeFob1 == null || "".equals(ppeFob1)) {
      ppeFob1 = null;
      throw new FieldNotInitializedException("PpeFob1");
    } else {
      return ppeFob1;
    }
  }

  public String getPpeFob2() throws FieldNotInitializedException {
    if (ppeFob2 == null || "".equals(ppeFob2)) {
      ppeFob2 = null;
      throw new FieldNotInitializedException("PpeFob2");
    } else {
      return ppeFob2;
    }
  }

  public String getPpeFob3() throws FieldNotInitializedException {
    if (ppeFob3 == null || "".equals(ppeFob3)) {
      ppeFob3 = null;
      throw new FieldNotInitializedException("PpeFob3");
    } else {
      return ppeFob3;
    }
  }

  public String getPpeFob4() throws FieldNotInitializedException {
    if (ppeFob4 == null || "".equals(ppeFob4)) {
      ppeFob4 = null;
      throw new FieldNotInitializedException("PpeFob4");
    } else {
      return ppeFob4;
    }
  }

  public String getPpeFob5() throws FieldNotInitializedException {
    if (ppeFob5 == null || "".equals(ppeFob5)) {
      ppeFob5 = null;
      throw new FieldNotInitializedException("PpeFob5");
    } else {
      return ppeFob5;
    }
  }

  /**
   * getPpeUpd and getUpd return the same date field.
   */
  public Date getPpeUpd() throws FieldNotInitializedException {
    if (ppeUpd != null) {
      return ppeUpd;
    } else {
      throw new FieldNotInitializedException("PpeUpd");
    }
  }

  public Date getUpd() throws FieldNotInitializedException {
    if (ppeUpd != null) {
      return ppeUpd;
    } else {
      throw new FieldNotInitializedException("PpeUpd");
    }
  }

    /**
     * Declares FieldNotInitializedException but never throws it; an unloaded bean reports false.
     */
    public boolean isPpeAdded() throws FieldNotInitializedException {
        return ppeAdded;
    }

  /**
   * Like isPpeAdded, this never throws and returns false by default.
   */
  public boolean isPpeRemoved() throws FieldNotInitializedException {
    return ppeRemoved;
  }

  /* ------------------------------ Other methods --------------------------- */
  public static Vector list(FlContext context) throws SyntaxException, FrontlineException {
    return list(context, "PopulationEntry", (String[][]) null, (String[]) null, 0, 0, false);
  }

  public static Vector list(FlContext context, String[][] query) throws SyntaxException, FrontlineException {
    return list(context, "PopulationEntry", query, (String[]) null, 0, 0, false);
  }

  public static Vector list(FlContext context, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
    return list(context, "PopulationEntry", query, orderBy, 0, 0, false);
  }

  public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    return list(context, "PopulationEntry", query, orderBy, beginIndex, nbEntry, false);
  }

  /**
   * The full form passes every argument through unchanged; the shorter overloads differ only in
   * which arguments fall back to the defaults.
   */
  public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
    return list(context, "PopulationEntry", query, orderBy, beginIndex, nbEntry, andThenOr);
  }

  public static Vector list(FlContext context, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
    return list(context, "PopulationEntry", query, orderBy, 0, 0, andThenOr);
  }

  public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    return list(context, "PopulationEntry", query, (String[]) null, beginIndex, nbEntry, false);
  }

  public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
    return list(context, "PopulationEntry", query, (String[]) null, beginIndex, nbEntry, andThenOr);
  }

  public static Vector list(FlContext context, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
    return list(context, "PopulationEntry", query, (String[]) null, 0, 0, andThenOr);
  }

  public static Vector list(FlContext context, String[] orderBy) throws SyntaxException, FrontlineException {
    return list(context, "PopulationEntry", (String[][]) null, orderBy, 0, 0, false);
  }

  public static Vector list(FlContext context, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    return list(context, "PopulationEntry", (String[][]) null, orderBy, beginIndex, nbEntry, false);
  }

  public static Vector list(FlContext context, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    return list(context, "PopulationEntry", (String[][]) null, (String[]) null, beginIndex, nbEntry, false);
  }

  /**
   * The twelve session overloads mirror the twelve context overloads one for one, passing the
   * session instead of a context.
   */
  public static Vector list(HttpSession session) throws SyntaxException, FrontlineException {
    return list(session, "PopulationEntry", (String[][]) null, (String[]) null, 0, 0, false);
  }

  public static Vector list(HttpSession session, String[][] query) throws SyntaxException, FrontlineException {
    return list(session, "PopulationEntry", query, (String[]) null, 0, 0, false);
  }

  public static Vector list(HttpSession session, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
    return list(session, "PopulationEntry", query, orderBy, 0, 0, false);
  }

  public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    return list(session, "PopulationEntry", query, orderBy, beginIndex, nbEntry, false);
  }

  public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
    return list(session, "PopulationEntry", query, orderBy, beginIndex, nbEntry, andThenOr);
  }

  public static Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
    return list(session, "PopulationEntry", query, orderBy, 0, 0, andThenOr);
  }

  public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    return list(session, "PopulationEntry", query, (String[]) null, beginIndex, nbEntry, false);
  }

  public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
    return list(session, "PopulationEntry", query, (String[]) null, beginIndex, nbEntry, andThenOr);
  }

  public static Vector list(HttpSession session, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
    return list(session, "PopulationEntry", query, (String[]) null, 0, 0, andThenOr);
  }

  public static Vector list(HttpSession session, String[] orderBy) throws SyntaxException, FrontlineException {
    return list(session, "PopulationEntry", (String[][]) null, orderBy, 0, 0, false);
  }

  public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    return list(session, "PopulationEntry", (String[][]) null, orderBy, beginIndex, nbEntry, false);
  }

  public static Vector list(HttpSession session, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    return list(session, "PopulationEntry", (String[][]) null, (String[]) null, beginIndex, nbEntry, false);
  }

  /**
   * listSummary uses the same defaults as list, plus a fields array that is passed straight to
   * BasicBean.listSummary.
   */
  public static Vector listSummary(FlContext context, String[] fields) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "PopulationEntry", fields, (String[][]) null, (String[]) null, 0, 0, false);
  }

  public static Vector listSummary(FlContext context, String[] fields, String[][] query) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "PopulationEntry", fields, query, (String[]) null, 0, 0, false);
  }

  public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "PopulationEntry", fields, query, orderBy, 0, 0, false);
  }

  public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "PopulationEntry", fields, query, orderBy, beginIndex, nbEntry, false);
  }

  public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "PopulationEntry", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
  }

  public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "PopulationEntry", fields, query, orderBy, 0, 0, andThenOr);
  }

  public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "PopulationEntry", fields, query, (String[]) null, beginIndex, nbEntry, false);
  }

  public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "PopulationEntry", fields, query, (String[]) null, beginIndex, nbEntry, andThenOr);
  }

  public static Vector listSummary(FlContext context, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "PopulationEntry", fields, query, (String[]) null, 0, 0, andThenOr);
  }

  public static Vector listSummary(FlContext context, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "PopulationEntry", fields, (String[][]) null, orderBy, 0, 0, false);
  }

  public static Vector listSummary(FlContext context, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "PopulationEntry", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
  }

  public static Vector listSummary(FlContext context, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "PopulationEntry", fields, (String[][]) null, (String[]) null, beginIndex, nbEntry, false);
  }

  /**
   * Session versions of listSummary, matching the context versions argument for argument.
   */
  public static Vector listSummary(HttpSession session, String[] fields) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "PopulationEntry", fields, (String[][]) null, (String[]) null, 0, 0, false);
  }

  public static Vector listSummary(HttpSession session, String[] fields, String[][] query) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "PopulationEntry", fields, query, (String[]) null, 0, 0, false);
  }

  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "PopulationEntry", fields, query, orderBy, 0, 0, false);
  }

  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "PopulationEntry", fields, query, orderBy, beginIndex, nbEntry, false);
  }

  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "PopulationEntry", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
  }

  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "PopulationEntry", fields, query, orderBy, 0, 0, andThenOr);
  }

  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "PopulationEntry", fields, query, (String[]) null, beginIndex, nbEntry, false);
  }

  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "PopulationEntry", fields, query, (String[]) null, beginIndex, nbEntry, andThenOr);
  }

  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "PopulationEntry", fields, query, (String[]) null, 0, 0, andThenOr);
  }

  public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "PopulationEntry", fields, (String[][]) null, orderBy, 0, 0, false);
  }

  public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "PopulationEntry", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
  }

  public static Vector listSummary(HttpSession session, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "PopulationEntry", fields, (String[][]) null, (String[]) null, beginIndex, nbEntry, false);
  }

  /* ------------------------------ Miscellaneous methods ------------------- */

  public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException {
    // Each handled field is set in one of three ways. If the parameter is present, it is
    // translated with Utils.translateParam, trimmed and stored, with "" stored as null or false.
    // If it is absent but named in $$presentFields, the field is cleared. If it is in neither, the
    // field is left unchanged. This lets a form clear a field whose input sent nothing without
    // touching fields it never showed.
    Enumeration names = request.getParameterNames();
    // The separator for $$presentFields and for a single-valued PpePartitionID comes from
    // $$multivalSeparator, and falls back to "|" when that translates to null.
    String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
    if (multivalSeparator == null) {
      multivalSeparator = "|";
    }
    // Example: with $$presentFields="PpeFob1|PpeFob2" and only PpeFob1 sent, ppeFob1 takes the
    // request value and ppeFob2 becomes null.
    Vector presentFields = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);
    // Parameter names are copied into a Vector so that each field below can be tested with
    // contains.
    Vector attributeNames = new Vector();
    while (names.hasMoreElements()) {
      attributeNames.addElement(names.nextElement());
    }

    String param;
    // The fields handled here are PopID, PerID, Added, Removed, EntID, SilID, SupID, the five
    // Fobs, JouID and PartitionID; the key, creator, modifier, dates and both int fields are never
    // taken from the request.
    if (attributeNames.contains("PpePopID")) {
      param = Utils.translateParam(context, request.getParameter("PpePopID")).trim();
      this.ppePopID = param.equals("") ? null : param;
    } else if (presentFields.contains("PpePopID")) {
      this.ppePopID = null;
    }

    if (attributeNames.contains("PpePerID")) {
      param = Utils.translateParam(context, request.getParameter("PpePerID")).trim();
      this.ppePerID = param.equals("") ? null : param;
    } else if (presentFields.contains("PpePerID")) {
      this.ppePerID = null;
    }

    // A non-empty value goes through new Boolean(String), so only "true" in any letter case gives
    // true; "1", "yes" or "on" give false.
    if (attributeNames.contains("PpeAdded")) {
      param = Utils.translateParam(context, request.getParameter("PpeAdded")).trim();
      this.ppeAdded = (param.equals("") ? false : new Boolean(param).booleanValue());
    } else if (presentFields.contains("PpeAdded")) {
      this.ppeAdded = false;
    }

    if (attributeNames.contains("PpeRemoved")) {
      param = Utils.translateParam(context, request.getParameter("PpeRemoved")).trim();
      this.ppeRemoved = (param.equals("") ? false : new Boolean(param).booleanValue());
    } else if (presentFields.contains("PpeRemoved")) {
      this.ppeRemoved = false;
    }

    if (attributeNames.contains("PpeEntID")) {
      param = Utils.translateParam(context, request.getParameter("PpeEntID")).trim();
      this.ppeEntID = param.equals("") ? null : param;
    } else if (presentFields.contains("PpeEntID")) {
      this.ppeEntID = null;
    }

    if (attributeNames.contains("PpeSilID")) {
      param = Utils.translateParam(context, request.getParameter("PpeSilID")).trim();
      this.ppeSilID = param.equals("") ? null : param;
    } else if (presentFields.contains("PpeSilID")) {
      this.ppeSilID = null;
    }

    if (attributeNames.contains("PpeSupID")) {
      param = Utils.translateParam(context, request.getParameter("PpeSupID")).trim();
      this.ppeSupID = param.equals("") ? null : param;
    } else if (presentFields.contains("PpeSupID")) {
      this.ppeSupID = null;
    }

    if (attributeNames.contains("PpeFob1")) {
      param = Utils.translateParam(context, request.getParameter("PpeFob1")).trim();
      this.ppeFob1 = param.equals("") ? null : param;
    } else if (presentFields.contains("PpeFob1")) {
      this.ppeFob1 = null;
    }

    if (attributeNames.contains("PpeFob2")) {
      param = Utils.translateParam(context, request.getParameter("PpeFob2")).trim();
      this.ppeFob2 = param.equals("") ? null : param;
    } else if (presentFields.contains("PpeFob2")) {
      this.ppeFob2 = null;
    }

    if (attributeNames.contains("PpeFob3")) {
      param = Utils.translateParam(context, request.getParameter("PpeFob3")).trim();
      this.ppeFob3 = param.equals("") ? null : param;
    } else if (presentFields.contains("PpeFob3")) {
      this.ppeFob3 = null;
    }

    if (attributeNames.contains("PpeFob4")) {
      param = Utils.translateParam(context, request.getParameter("PpeFob4")).trim();
      this.ppeFob4 = param.equals("") ? null : param;
    } else if (presentFields.contains("PpeFob4")) {
      this.ppeFob4 = null;
    }

    if (attributeNames.contains("PpeFob5")) {
      param = Utils.translateParam(context, request.getParameter("PpeFob5")).trim();
      this.ppeFob5 = param.equals("") ? null : param;
    } else if (presentFields.contains("PpeFob5")) {
      this.ppeFob5 = null;
    }

    if (attributeNames.contains("PpeJouID")) {
      param = Utils.translateParam(context, request.getParameter("PpeJouID")).trim();
      this.ppeJouID = param.equals("") ? null : param;
    } else if (presentFields.contains("PpeJouID")) {
      this.ppeJouID = null;
    }

    // PpePartitionID may arrive either as several parameter values or as one separator-joined
    // value; each raw value is translated and then trimmed.
    if (attributeNames.contains("PpePartitionID")) {
      String[] params = Utils.translateParameterValues(context, request.getParameterValues("PpePartitionID"));
      Vector newValues = new Vector();
      for (int i = 0; i < params.length; i++) {
        newValues.addElement(params[i].trim());
      }
      // Only a single value is split. "A|B" with the default separator becomes two entries, while
      // two separate values "A|B" and "C" stay as two entries.
      if (newValues.size() == 1) {
        newValues = Utils.explodeList((String) newValues.elementAt(0), multivalSeparator);
      }
      Vector values = new Vector();
      // Empty entries are dropped. ["A","","B"] keeps A and B, and input that is all empty leaves
      // the field null rather than an empty Vector.
      for (int i = 0; i < newValues.size(); i++) {
        param = (String) newValues.elementAt(i);
        if (param != null && !"".equals(param)) {
          values.addElement(param);
        }
      }
      if (values.size() == 0) {
        this.ppePartitionID = null;
      } else {
        this.ppePartitionID = values;
      }
    } else if (presentFields.contains("PpePartitionID")) {
      this.ppePartitionID = null;
    }

  }

  /**
   * Copies each column of the current row into its field by column name, trims strings and maps
   * SQL NULL to each type's unset sentinel. PpePartitionID then needs a second lookup through
   * dbGetMultival, using the data dictionary's field definition and the row's PpeID.
   */
  public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException {
    // The data dictionary is fetched up front because the multival lookup at the end needs the
    // PpePartitionID field definition.
    DataDictionary dico = getContext().getDataDictionary();

    this.ppeID = rs.getString("PpeID");
    // Trimming keeps surrounding spaces out of the bean; a value that is all blanks becomes "",
    // which the getters then treat as unset.
    this.ppeID = (this.ppeID == null ? null : this.ppeID.trim());

    this.ppePopID = rs.getString("PpePopID");
    this.ppePopID = (this.ppePopID == null ? null : this.ppePopID.trim());

    this.ppePerID = rs.getString("PpePerID");
    this.ppePerID = (this.ppePerID == null ? null : this.ppePerID.trim());

    // getBoolean returns false for SQL NULL, so a NULL flag is loaded as false.
    this.ppeAdded = rs.getBoolean("PpeAdded");

    this.ppeRemoved = rs.getBoolean("PpeRemoved");

    this.ppeEntID = rs.getString("PpeEntID");
    this.ppeEntID = (this.ppeEntID == null ? null : this.ppeEntID.trim());

    this.ppeSilID = rs.getString("PpeSilID");
    this.ppeSilID = (this.ppeSilID == null ? null : this.ppeSilID.trim());

    this.ppeSupID = rs.getString("PpeSupID");
    this.ppeSupID = (this.ppeSupID == null ? null : this.ppeSupID.trim());

    this.ppeFob1 = rs.getString("PpeFob1");
    this.ppeFob1 = (this.ppeFob1 == null ? null : this.ppeFob1.trim());

    this.ppeFob2 = rs.getString("PpeFob2");
    this.ppeFob2 = (this.ppeFob2 == null ? null : this.ppeFob2.trim());

    this.ppeFob3 = rs.getString("PpeFob3");
    this.ppeFob3 = (this.ppeFob3 == null ? null : this.ppeFob3.trim());

    this.ppeFob4 = rs.getString("PpeFob4");
    this.ppeFob4 = (this.ppeFob4 == null ? null : this.ppeFob4.trim());

    this.ppeFob5 = rs.getString("PpeFob5");
    this.ppeFob5 = (this.ppeFob5 == null ? null : this.ppeFob5.trim());

    this.ppeJouID = rs.getString("PpeJouID");
    this.ppeJouID = (this.ppeJouID == null ? null : this.ppeJouID.trim());

    this.ppeCreID = rs.getString("PpeCreID");
    this.ppeCreID = (this.ppeCreID == null ? null : this.ppeCreID.trim());

    this.ppeModID = rs.getString("PpeModID");
    this.ppeModID = (this.ppeModID == null ? null : this.ppeModID.trim());

    // getTimestamp keeps the time of day, and SQL NULL gives null, which the date getters treat as
    // unset.
    this.ppeCrDt = rs.getTimestamp("PpeCrDt");

    this.ppeUpd = rs.getTimestamp("PpeUpd");

    // getInt returns 0 for SQL NULL, so wasNull is checked straight afterwards to tell a stored 0
    // from NULL and store the sentinel instead.
    this.ppeMbm = rs.getInt("PpeMbm");
    if (rs.wasNull()) {
      this.ppeMbm = Integer.MIN_VALUE;
    }

    this.ppeMbs = rs.getInt("PpeMbs");
    if (rs.wasNull()) {
      this.ppeMbs = Integer.MIN_VALUE;
    }

    try {
    // Keyed by a fresh rs.getString("PpeID") rather than the trimmed field, so the lookup uses the
    // raw column value.
    this.ppePartitionID = dbGetMultival(dico.getFieldByName("PpePartitionID"),rs.getString("PpeID"));
      
    } catch (FrontlineException ex) {
      // A FrontlineException is rewrapped with its message; any other exception, including a
      // SQLException from this block, is rewrapped with its class name, so this step surfaces only
      // FrontlineException.
      throw new FrontlineException("[PopulationEntryBean.populateFromRS()] unable to retrieve multival value for field PpePartitionID (" + ex.getMessage() + ")");
    } catch (Exception ex) {
      throw new FrontlineException("[PopulationEntryBean.populateFromRS()] unknown exception on retrieving field PpePartitionID (" +
                                   ex.getClass().getName() + " : " + ex.getMessage() + ")");
    }

    }

  /**
   * Re-saves the parent PopulationBean, built from the session when one is set and from the
   * context otherwise. Nothing happens when both are null, when ppePopID is null, or while
   * importing.
   */
  protected void postDelete() throws FrontlineException {

    if (ppePopID != null && !isImporting) {
      try {
        if (session != null) {
          (new PopulationBean(ppePopID, session)).save();
        } else if (context != null) {
          (new PopulationBean(ppePopID, context)).save();
        } 
      } catch (FrontlineException ex) {
        // Failures are logged and not rethrown, so a failed parent save does not reach the caller
        // of postDelete.
        logger.error("[PopulationEntryBean.postDelete()] FrontlineException : " + ex.getMessage());
      } catch (AccessDeniedException ex) {
        logger.error("[PopulationEntryBean.postDelete()] AccessDeniedException : " + ex.getMessage());
      } catch (Exception ex) {
        logger.error("[PopulationEntryBean.postDelete()] " + ex.getClass().getName() + " : " + ex.getMessage());
        // Only the catch-all branch also logs the stack trace.
        logger.error("STACK TRACE", ex);
      }
    }
  }

  /**
   * Empty hook: loading needs no extra step for this table.
   */
  protected void postLoad() throws FrontlineException {
  }

  /**
   * Unlike postDelete, this runs only when ppeAdded or ppeRemoved is true. Example: with
   * ppeAdded=true, ppePopID="P1", isImporting=false and a session set, population P1 is loaded and
   * saved; with both flags false the parent is left alone.
   */
  protected void postSave() throws FrontlineException {

    // Re-save the parent population when this entry was added or removed
    if ((ppeAdded || ppeRemoved) && ppePopID != null && !isImporting) {
      try {
        if (session != null) {
          (new PopulationBean(ppePopID, session)).save();
        } else if (context != null) {
          (new PopulationBean(ppePopID, context)).save();
        } 
      } catch (FrontlineException ex) {
        // Errors are logged per exception type and swallowed, as in postDelete.
        logger.error("[PopulationEntryBean.postSave()] FrontlineException : " + ex.getMessage());
      } catch (AccessDeniedException ex) {
        logger.error("[PopulationEntryBean.postSave()] AccessDeniedException : " + ex.getMessage());
      } catch (Exception ex) {
        logger.error("[PopulationEntryBean.postSave()] " + ex.getClass().getName() + " : " + ex.getMessage());
        logger.error("STACK TRACE", ex);
      }
    }
  }

  /**
   * Empty hooks for the steps before delete, load and save.
   */
  protected void preDelete() throws FrontlineException {
  }

  protected void preLoad() throws FrontlineException {
  }

  protected void preSave() throws FrontlineException {
  }

  /**
   * Appends to both Vectors in the same order, so entry i of columnValues always belongs to entry
   * i of columnNames. Values are SQL literal text, with the bare word null for unset fields.
   * PpeID, the creator and modifier keys, both dates and PpePartitionID are not appended here.
   */
  protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException {

    // Strings go through Utils.formatToSQL with the context; an unset string becomes the null
    // keyword and is not quoted.
    columnNames.addElement("PpePopID");
    if (this.ppePopID == null) {
      columnValues.addElement("null");
    } else {
      columnValues.addElement(Utils.formatToSQL(context, this.ppePopID));
    }

    columnNames.addElement("PpePerID");
    if (this.ppePerID == null) {
      columnValues.addElement("null");
    } else {
      columnValues.addElement(Utils.formatToSQL(context, this.ppePerID));
    }

    // Booleans are written as "1" or "0", never as null.
    columnNames.addElement("PpeAdded");
    columnValues.addElement(this.ppeAdded ? "1" : "0");

    columnNames.addElement("PpeRemoved");
    columnValues.addElement(this.ppeRemoved ? "1" : "0");

    columnNames.addElement("PpeEntID");
    if (this.ppeEntID == null) {
      columnValues.addElement("null");
    } else {
      columnValues.addElement(Utils.formatToSQL(context, this.ppeEntID));
    }

    columnNames.addElement("PpeSilID");
    if (this.ppeSilID == null) {
      columnValues.addElement("null");
    } else {
      columnValues.addElement(Utils.formatToSQL(context, this.ppeSilID));
    }

    columnNames.addElement("PpeSupID");
    if (this.ppeSupID == null) {
      columnValues.addElement("null");
    } else {
      columnValues.addElement(Utils.formatToSQL(context, this.ppeSupID));
    }

    columnNames.addElement("PpeFob1");
    if (this.ppeFob1 == null) {
      columnValues.addElement("null");
    } else {
      columnValues.addElement(Utils.formatToSQL(context, this.ppeFob1));
    }

    columnNames.addElement("PpeFob2");
    if (this.ppeFob2 == null) {
      columnValues.addElement("null");
    } else {
      columnValues.addElement(Utils.formatToSQL(context, this.ppeFob2));
    }

    columnNames.addElement("PpeFob3");
    if (this.ppeFob3 == null) {
      columnValues.addElement("null");
    } else {
      columnValues.addElement(Utils.formatToSQL(context, this.ppeFob3));
    }

    columnNames.addElement("PpeFob4");
    if (this.ppeFob4 == null) {
      columnValues.addElement("null");
    } else {
      columnValues.addElement(Utils.formatToSQL(context, this.ppeFob4));
    }

    columnNames.addElement("PpeFob5");
    if (this.ppeFob5 == null) {
      columnValues.addElement("null");
    } else {
      columnValues.addElement(Utils.formatToSQL(context, this.ppeFob5));
    }

    columnNames.addElement("PpeJouID");
    if (this.ppeJouID == null) {
      columnValues.addElement("null");
    } else {
      columnValues.addElement(Utils.formatToSQL(context, this.ppeJouID));
    }

    // The sentinel becomes null; any other int is written as its decimal text, for example -5
    // becomes "-5".
    columnNames.addElement("PpeMbm");
    if (this.ppeMbm == Integer.MIN_VALUE) {
      columnValues.addElement("null");
    } else {
      columnValues.addElement(String.valueOf(this.ppeMbm));
    }

    columnNames.addElement("PpeMbs");
    if (this.ppeMbs == Integer.MIN_VALUE) {
      columnValues.addElement("null");
    } else {
      columnValues.addElement(String.valueOf(this.ppeMbs));
    }

  }

  /**
   * The protected setters mirror the public ones for the same fields; dates and ints are stored
   * exactly as given.
   */
  protected void setCrDt(Date newPpeCrDt) {
    ppeCrDt = newPpeCrDt;
  }

  /**
   * Null or blank input is stored as null and anything else is trimmed, for example "  X1 "
   * becomes "X1", which keeps the getters' unset test consistent.
   */
  protected void setCreID(String newPpeCreID) {
    if (newPpeCreID == null || "".equals(newPpeCreID.trim())) {
      ppeCreID = null;
    } else {
      ppeCreID = newPpeCreID.trim();
    }
  }

  public void setID(String newPpeID) {
    if (newPpeID == null || "".equals(newPpeID.trim())) {
      ppeID = null;
    } else {
      ppeID = newPpeID.trim();
    }
  }

  /**
   * Must be set before save or delete to suppress the parent re-save in postSave and postDelete.
   */
  public void setIsImporting(boolean isImporting) {
    this.isImporting = isImporting;
  }

  /**
   * Passing Integer.MIN_VALUE marks the field unset, so it is saved as SQL null.
   */
  protected void setMbm(int newPpeMbm) {
    ppeMbm = newPpeMbm;
  }

  protected void setMbs(int newPpeMbs) {
    ppeMbs = newPpeMbs;
  }

  protected void setModID(String newPpeModID) {
    if (newPpeModID == null || "".equals(newPpeModID.trim())) {
      ppeModID = null;
    } else {
      ppeModID = newPpeModID.trim();
    }
  }

  /**
   * Setting either flag to true makes the next postSave re-save the parent population, provided
   * ppePopID is set and the bean is not importing.
   */
  public void setPpeAdded(boolean newPpeAdded) {
    ppeAdded = newPpeAdded;
  }

  public void setPpeCrDt(Date newPpeCrDt) {
    ppeCrDt = newPpeCrDt;
  }

  public void setPpeCreID(String newPpeCreID) {
    if (newPpeCreID == null || "".equals(newPpeCreID.trim())) {
      ppeCreID = null;
    } else {
      ppeCreID = newPpeCreID.trim();
    }
  }

  public void setPpeEntID(String newPpeEntID) {
    if (newPpeEntID == null || "".equals(newPpeEntID.trim())) {
      ppeEntID = null;
    } else {
      ppeEntID = newPpeEntID.trim();
    }
  }

  public void setPpeID(String newPpeID) {
    if (newPpeID == null || "".equals(newPpeID.trim())) {
      ppeID = null;
    } else {
      ppeID = newPpeID.trim();
    }
  }

  public void setPpeJouID(String newPpeJouID) {
    if (newPpeJouID == null || "".equals(newPpeJouID.trim())) {
      ppeJouID = null;
    } else {
      ppeJouID = newPpeJouID.trim();
    }
  }

  public void setPpeFob1(String newPpeFob1) {
    if (newPpeFob1 == null || "".equals(newPpeFob1.trim())) {
      ppeFob1 = null;
    } else {
      ppeFob1 = newPpeFob1.trim();
    }
  }

  public void setPpeFob2(String newPpeFob2) {
    if (newPpeFob2 == null || "".equals(newPpeFob2.trim())) {
      ppeFob2 = null;
    } else {
      ppeFob2 = newPpeFob2.trim();
    }
  }

  public void setPpeFob3(String newPpeFob3) {
    if (newPpeFob3 == null || "".equals(newPpeFob3.trim())) {
      ppeFob3 = null;
    } else {
      ppeFob3 = newPpeFob3.trim();
    }
  }

  public void setPpeFob4(String newPpeFob4) {
    if (newPpeFob4 == null || "".equals(newPpeFob4.trim())) {
      ppeFob4 = null;
    } else {
      ppeFob4 = newPpeFob4.trim();
    }
  }

  public void setPpeFob5(String newPpeFob5) {
    if (newPpeFob5 == null || "".equals(newPpeFob5.trim())) {
      ppeFob5 = null;
    } else {
      ppeFob5 = newPpeFob5.trim();
    }
  }

  public void setPpeMbm(int newPpeMbm) {
    ppeMbm = newPpeMbm;
  }

  public void setPpeMbs(int newPpeMbs) {
    ppeMbs = newPpeMbs;
  }

  public void setPpeModID(String newPpeModID) {
    if (newPpeModID == null || "".equals(newPpeModID.trim())) {
      ppeModID = null;
    } else {
      ppeModID = newPpeModID.trim();
    }
  }

  public void setPpePerID(String newPpePerID) {
    if (newPpePerID == null || "".equals(newPpePerID.trim())) {
      ppePerID = null;
    } else {
      ppePerID = newPpePerID.trim();
    }
  }

  public void setPpePopID(String newPpePopID) {
    if (newPpePopID == null || "".equals(newPpePopID.trim())) {
      ppePopID = null;
    } else {
      ppePopID = newPpePopID.trim();
    }
  }

  public void setPpeRemoved(boolean newPpeRemoved) {
    ppeRemoved = newPpeRemoved;
  }

  public void setPpeSilID(String newPpeSilID) {
    if (newPpeSilID == null || "".equals(newPpeSilID.trim())) {
      ppeSilID = null;
    } else {
      ppeSilID = newPpeSilID.trim();
    }
  }

  public void setPpeSupID(String newPpeSupID) {
    if (newPpeSupID == null || "".equals(newPpeSupID.trim())) {
      ppeSupID = null;
    } else {
      ppeSupID = newPpeSupID.trim();
    }
  }

  public void setPpeUpd(Date newPpeUpd) {
    ppeUpd = newPpeUpd;
  }

  protected void setUpd(Date newPpeUpd) {
    ppeUpd = newPpeUpd;
  }

/**
 * Copies the non-null, non-empty entries into a new Vector, so later changes to the caller's
 * Vector do not reach the bean. Entries are not trimmed, so " " survives, and every element must
 * be a String or the cast throws ClassCastException. A Vector with no usable entries stores null.
 */
public void setPpePartitionID(Vector newPpePartitionID) {
    if (newPpePartitionID == null) {
      this.ppePartitionID = null;
    } else {
      Vector values = new Vector();
      for (int i = 0; i < newPpePartitionID.size(); i++) {
        String strValue = (String) newPpePartitionID.elementAt(i);
        if (strValue != null && !"".equals(strValue)) {
          values.addElement((String) newPpePartitionID.elementAt(i));
        }
      }
      if (values.size() > 0) {
        this.ppePartitionID = values;
      } else {
        this.ppePartitionID = null;
      }
    }
  }

  /**
   * Null and an empty Vector both count as unset and are reset to null before throwing; the Vector
   * returned is the bean's own, so changing it changes the bean.
   */
  public Vector getPpePartitionID() throws FieldNotInitializedException {
    if (this.ppePartitionID != null && this.ppePartitionID.size() > 0) {
      return this.ppePartitionID;
    } else {
      this.ppePartitionID = null;
      throw new FieldNotInitializedException("PpePartitionID");
    }
  }

}
