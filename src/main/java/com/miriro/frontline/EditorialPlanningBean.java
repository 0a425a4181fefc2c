/*
 * Represents one EditorialPlanning record as a BasicBean subclass. Each constructor sets the table
 * name. It then binds either an FlContext, or an HttpSession from which initializeContext builds
 * the context, and optionally loads the fields from an ID or a ResultSet. The getters treat null,
 * an empty string or Integer.MIN_VALUE as "not set" and throw FieldNotInitializedException instead
 * of returning it. populateStandardsFromRequest and populateStandardsFromRS read fields in with
 * the same null conventions, and saveStandards turns six of them back into column name and SQL
 * value pairs. The static list and listSummary overloads fill in defaults and forward to BasicBean
 * with the table name fixed.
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
 * Two kinds of field exist here: those the request and saveStandards handle (journal, support,
 * date, label, and the two ints in saving) and those only the row reader and the setters touch
 * (ID, creator, modifier, creation and update times).
 */
public class EditorialPlanningBean extends BasicBean 
   implements FrontlineLoadable {

   /**
    * Logger for this class
    */
   private static final Log logger = LogFactory.getLog(EditorialPlanningBean.class);

   /**
    * Read from the EdpID column and set through setEdpID or setID. Neither
    * populateStandardsFromRequest nor saveStandards reads or writes it.
    */
   private String edpID      = null;               
   private String edpJou     = null;               
   private String edpSupID   = null;               
   /**
    * Filled from the request through Utils.formatDateFromWeb or from the row as a timestamp. Null
    * means unset and is saved as SQL null.
    */
   private Date edpDate      = null;               
   private String edpLabel   = null;               
   /**
    * Like edpModID, edpCrDt and edpUpd, this is read from the row and changed by the setters, but
    * it is never taken from the request nor appended by saveStandards.
    */
   private String edpCreID   = null;               
   private String edpModID   = null;               
   private Date edpCrDt      = null;               
   private Date edpUpd       = null;               
   /**
    * An int cannot be null, so Integer.MIN_VALUE stands for "absent". The getter throws on it,
    * populateStandardsFromRS stores it for SQL NULL, and saveStandards writes null for it. A real
    * stored value of Integer.MIN_VALUE would therefore read back as missing.
    */
   private int edpMbm        = Integer.MIN_VALUE;                
   /**
    * Uses the same Integer.MIN_VALUE convention as edpMbm, checked by getEdpMbs, getMbs and
    * saveStandards.
    */
   private int edpMbs        = Integer.MIN_VALUE;                


   /**
    * Assigns neither context nor session. Only the table name is set, so the bean starts with
    * every field in its unset state.
    */
   public EditorialPlanningBean() throws FrontlineException {
      super();
      // Each constructor assigns this after super(), so whatever the BasicBean constructor leaves
      // in SQL_TABLE_NAME is replaced by EditorialPlanning before any lookup or save.
      SQL_TABLE_NAME = "EditorialPlanning";
   }

   public EditorialPlanningBean(com.miriro.frontline.FlContext context) 
         throws FrontlineException {
      super();

      SQL_TABLE_NAME = "EditorialPlanning";

      // The context is stored before anything else, so it is already present for any later
      // populate, list or save work done with this bean.
      this.context = context;
   }

   /**
    * Loads the record whose key is id, using the given context. The context is assigned before
    * populateFromID so the lookup runs with it in place.
    */
   public EditorialPlanningBean(String id, FlContext context)
         throws FrontlineException, AccessDeniedException {
      super();

      SQL_TABLE_NAME = "EditorialPlanning";

      this.context = context;

      try {
         // Only FrontlineException is caught. It is rethrown as a new FrontlineException whose
         // message adds the id and the cause's message text, so the cause's type and stack trace
         // do not reach the caller.
         this.populateFromID(id);
      } catch (FrontlineException ex) {
         throw new FrontlineException("[EditorialPlanningBean."
            + "populateFromRS()] unable to initialize bean with "
            + "id = " + id + " (" + ex.getMessage() + ")");
      }
   }

   /**
    * Same as the ID constructor above, but the context comes from the session rather than being
    * passed in.
    */
   public EditorialPlanningBean(String id, HttpSession session)
         throws FrontlineException, AccessDeniedException {
      super();
      SQL_TABLE_NAME = "EditorialPlanning";

      this.session = session;
      // Runs before populateFromID, so whatever context initializeContext builds from the session
      // is set when the lookup starts.
      initializeContext(session);

      try {
         this.populateFromID(id);
      } catch (FrontlineException ex) {
         throw new FrontlineException("[EditorialPlanningBean."
            + "populateFromRS()] unable to initialize bean with "
            + "id = " + id + " (" + ex.getMessage() + ")");
      }
   }

   /**
    * Loads fields from a ResultSet with the given context. Only SQLException is caught, and
    * AccessDeniedException passes through unchanged.
    */
   public EditorialPlanningBean(ResultSet rs, com.miriro.frontline.FlContext context)
         throws FrontlineException, AccessDeniedException {
      super();

      SQL_TABLE_NAME = "EditorialPlanning";

      this.context = context;

      // An SQLException is logged here and then reported to the caller as a
      // FrontlineException.
      try {
         this.populateFromRS(rs);
      } catch (SQLException ex) {
         // The message, SQLState and vendor error code are logged separately because the
         // FrontlineException thrown below carries only the message text.
         logger.error("[EditorialPlanningBean] SQLException : " 
            + ex.getMessage());
         logger.error("[EditorialPlanningBean] SQLState : " 
            + ex.getSQLState());
         logger.error("[EditorialPlanningBean] Vendor : " 
            + ex.getErrorCode());
         throw new FrontlineException("[EditorialPlanningBean."
            + "populateFromRS()] unable to initialize bean ("
            + ex.getMessage() + ")");
      }
   }

   /**
    * Session-based form of the ResultSet constructor. It stores the session and builds the context
    * before reading the row.
    */
   public EditorialPlanningBean(ResultSet rs, HttpSession session)
         throws FrontlineException, AccessDeniedException {
      super();

      SQL_TABLE_NAME = "EditorialPlanning";

      this.session = session;
      // Must come before populateFromRS so the context derived from the session is available while
      // the row is read.
      initializeContext(session);

      try {
         this.populateFromRS(rs);
      } catch (SQLException ex) {
         logger.error("[EditorialPlanningBean] SQLException : " 
            + ex.getMessage());
         logger.error("[EditorialPlanningBean] SQLState : " 
            + ex.getSQLState());
         logger.error("[EditorialPlanningBean] Vendor : " 
            + ex.getErrorCode());
         throw new FrontlineException("[EditorialPlanningBean."
            + "populateFromRS()] unable to initialize bean ("
            + ex.getMessage() + ")");
      }
   }

   /**
    * Binds a session and builds its context without loading any fields. All getters throw until
    * fields are set or populated.
    */
   public EditorialPlanningBean(HttpSession session)
         throws FrontlineException {
      super();
      SQL_TABLE_NAME = "EditorialPlanning";

      this.session = session;
      initializeContext(session);
   }



   //////////////////////////////////////////////////////////////////////
   //
   //    Getter methods 
   //
   //////////////////////////////////////////////////////////////////////

   public java.util.Date getCrDt()
         throws FieldNotInitializedException {
      // Same check and same field as getEdpCrDt. Both names read edpCrDt and report EdpCrDt in the
      // exception.
      if (edpCrDt != null)
         return edpCrDt;
      else
         throw new FieldNotInitializedException("EdpCrDt");
   }

   public String getCreID()
         throws FieldNotInitializedException {
      // Besides throwing, this resets an empty string to null, so the getter has a side effect.
      // For example, a column holding three spaces is trimmed to "" by populateStandardsFromRS.
      // The first getCreID call then throws and leaves edpCreID null.
      if (edpCreID != null && !"".equals(edpCreID))
         return edpCreID;
      else {
         // set an empty string to null
         edpCreID = null;
         throw new FieldNotInitializedException("EdpCreID");
      }
   }

   /**
    * Dates have no empty form, so only null counts as unset here.
    */
   public java.util.Date getEdpCrDt()
         throws FieldNotInitializedException {
      if (edpCrDt != null)
         return edpCrDt;
      else
         throw new FieldNotInitializedException("EdpCrDt");
   }

   /**
    * Same logic as getCreID on the same field, including the reset of "" to null.
    */
   public String getEdpCreID()
         throws FieldNotInitializedException {
      if (edpCreID != null && !"".equals(edpCreID))
         return edpCreID;
      else {
         // set an empty string to null
         edpCreID = null;
         throw new FieldNotInitializedException("EdpCreID");
      }
   }

   /**
    * Returns the date parsed from the request or read from the row. It throws if the field is
    * still null.
    */
   public java.util.Date getEdpDate()
         throws FieldNotInitializedException {
      if (edpDate != null)
         return edpDate;
      else
         throw new FieldNotInitializedException("EdpDate");
   }

   public String getEdpID()
         throws FieldNotInitializedException {
      // The ID counts as unset when null or empty. The empty case is turned into null before the
      // exception is thrown.
      if (edpID != null && !"".equals(edpID))
         return edpID;
      else {
         // set an empty string to null
         edpID = null;
         throw new FieldNotInitializedException("EdpID");
      }
   }

   public String getEdpJou()
         throws FieldNotInitializedException {
      // An empty journal value reaching this check, for example from a blank trimmed column, is
      // turned into null before the throw.
      if (edpJou != null && !"".equals(edpJou))
         return edpJou;
      else {
         // set an empty string to null
         edpJou = null;
         throw new FieldNotInitializedException("EdpJou");
      }
   }

   public String getEdpLabel()
         throws FieldNotInitializedException {
      // Same null-or-empty rule as the other string getters. An empty label is reset to null
      // before the throw.
      if (edpLabel != null && !"".equals(edpLabel))
         return edpLabel;
      else {
         // set an empty string to null
         edpLabel = null;
         throw new FieldNotInitializedException("EdpLabel");
      }
   }

   public int getEdpMbm()
         throws FieldNotInitializedException {
      // Compares against the sentinel rather than null. A caller cannot tell a stored
      // Integer.MIN_VALUE from a missing value.
      if(edpMbm != Integer.MIN_VALUE)
         return edpMbm;
      else 
         throw new FieldNotInitializedException("EdpMbm");
   }

   public int getEdpMbs()
         throws FieldNotInitializedException {
      // Same sentinel check as getEdpMbm, applied to edpMbs.
      if(edpMbs != Integer.MIN_VALUE)
         return edpMbs;
      else 
         throw new FieldNotInitializedException("EdpMbs");
   }

   public String getEdpModID()
         throws FieldNotInitializedException {
      // Same as getModID. Both read edpModID and reset an empty value to null.
      if (edpModID != null && !"".equals(edpModID))
         return edpModID;
      else {
         // set an empty string to null
         edpModID = null;
         throw new FieldNotInitializedException("EdpModID");
      }
   }

   public String getEdpSupID()
         throws FieldNotInitializedException {
      // Reads the support value set from the request, the row or setEdpSupID, with the usual
      // null-or-empty rule.
      if (edpSupID != null && !"".equals(edpSupID))
         return edpSupID;
      else {
         // set an empty string to null
         edpSupID = null;
         throw new FieldNotInitializedException("EdpSupID");
      }
   }

   public java.util.Date getEdpUpd()
         throws FieldNotInitializedException {
      // Same as getUpd. Only null counts as unset.
      if (edpUpd != null)
         return edpUpd;
      else
         throw new FieldNotInitializedException("EdpUpd");
   }

   public String getID()
         throws FieldNotInitializedException {
      // Duplicate of getEdpID on the same field, with the same reset of "" to null.
      if (edpID != null && !"".equals(edpID))
         return edpID;
      else {
         // set an empty string to null
         edpID = null;
         throw new FieldNotInitializedException("EdpID");
      }
   }

   public int getMbm()
         throws FieldNotInitializedException {
      // Duplicate of getEdpMbm. It throws while edpMbm holds Integer.MIN_VALUE.
      if(edpMbm != Integer.MIN_VALUE)
         return edpMbm;
      else 
         throw new FieldNotInitializedException("EdpMbm");
   }

   public int getMbs()
         throws FieldNotInitializedException {
      // Duplicate of getEdpMbs with the same sentinel check.
      if(edpMbs != Integer.MIN_VALUE)
         return edpMbs;
      else 
         throw new FieldNotInitializedException("EdpMbs");
   }

   public String getModID()
         throws FieldNotInitializedException {
      // Duplicate of getEdpModID on the same field.
      if (edpModID != null && !"".equals(edpModID))
         return edpModID;
      else {
         // set an empty string to null
         edpModID = null;
         throw new FieldNotInitializedException("EdpModID");
      }
   }

   public java.util.Date getUpd()
         throws FieldNotInitializedException {
      // Duplicate of getEdpUpd on the same field.
      if (edpUpd != null)
         return edpUpd;
      else
         throw new FieldNotInitializedException("EdpUpd");
   }


   //////////////////////////////////////////////////////////////////////
   //
   //    List methods 
   //
   //////////////////////////////////////////////////////////////////////

   public static Vector list(FlContext context)
         throws SyntaxException, FrontlineException {

      // Passes a null query, a null order, 0 for beginIndex and nbEntry, and false for andThenOr.
      // Every overload below fills its missing arguments with these same values before calling the
      // inherited seven-argument list. The cast fixes the type of the bare null so the call
      // resolves to the String[][] form.
      return list(context, "EditorialPlanning", (String[][]) null,
         null, 0, 0, false);
   }

   public static Vector list(FlContext context, String[][] query)
         throws SyntaxException,FrontlineException {

      // Keeps the caller's query and takes the defaults for order, range and andThenOr.
      return list(context, "EditorialPlanning", query, null, 0, 0, false);
   }

   public static Vector list(FlContext context, String[][] query,
                  String[] orderBy)
         throws SyntaxException,FrontlineException {

      return list(context, "EditorialPlanning", query, orderBy, 0, 0, false);
   }

   public static Vector list(FlContext context, String[][] query, 
                  String[] orderBy, int beginIndex, int nbEntry)
         throws SyntaxException, FrontlineException {

      // The explicit beginIndex and nbEntry are passed through unchanged. Only andThenOr is
      // defaulted to false.
      return list(context, "EditorialPlanning", query, orderBy, 
         beginIndex, nbEntry, false);
   }

   public static Vector list(FlContext context, String[][] query, 
                  String[] orderBy, int beginIndex, int nbEntry, 
                  boolean andThenOr)
         throws SyntaxException, FrontlineException {

      // The full form. Each argument goes through as given, with only the table name added.
      return list(context, "EditorialPlanning", query, orderBy, 
         beginIndex, nbEntry, andThenOr);
   }

   public static Vector list(FlContext context, String[][] query, 
                  String[] orderBy, boolean andThenOr)
         throws SyntaxException,FrontlineException {

      return list(context, "EditorialPlanning", query, orderBy, 0, 0,
         andThenOr);
   }

   /**
    * No ordering is passed (null), while the query and range are kept.
    */
   public static Vector list(FlContext context, String[][] query, 
                  int beginIndex, int nbEntry)
         throws SyntaxException, FrontlineException {

      return list(context, "EditorialPlanning", query, null, 
         beginIndex, nbEntry, false);
   }

   public static Vector list(FlContext context, String[][] query, 
                  int beginIndex, int nbEntry, boolean andThenOr)
         throws SyntaxException, FrontlineException {

      return list(context, "EditorialPlanning", query, null, 
         beginIndex, nbEntry, andThenOr);
   }

   public static Vector list(FlContext context, String[][] query, 
                  boolean andThenOr)
         throws SyntaxException,FrontlineException {

      return list(context, "EditorialPlanning", query, null, 0, 0,
         andThenOr);
   }

   /**
    * Ordering without a query: the query slot receives a typed null.
    */
   public static Vector list(FlContext context, String[] orderBy)
         throws SyntaxException,FrontlineException {

      return list(context, "EditorialPlanning", (String[][]) null,
         orderBy, 0, 0, false);
   }

   public static Vector list(FlContext context, String[] orderBy,
                  int beginIndex, int nbEntry)
         throws SyntaxException, FrontlineException {

      return list(context, "EditorialPlanning", (String[][]) null, 
         orderBy, beginIndex, nbEntry, false);
   }

   /**
    * Range only: query and order are both null, and andThenOr is false.
    */
   public static Vector list(FlContext context, int beginIndex,
                  int nbEntry)
         throws SyntaxException, FrontlineException {

      return list(context, "EditorialPlanning", (String[][]) null,
         null, beginIndex, nbEntry, false);
   }

   /**
    * The session family mirrors the FlContext overloads one for one, using the same defaults. The
    * session is handed to the inherited list instead of a context.
    */
   public static Vector list(HttpSession session)
         throws SyntaxException, FrontlineException {

      return list(session, "EditorialPlanning", (String[][]) null,
         null, 0, 0, false);
   }

   public static Vector list(HttpSession session, String[][] query)
         throws SyntaxException,FrontlineException {

      return list(session, "EditorialPlanning", query, null, 0, 0, 
         false);
   }

   public static Vector list(HttpSession session, String[][] query,
                  String[] orderBy)
         throws SyntaxException,FrontlineException {

      return list(session, "EditorialPlanning", query, orderBy, 0, 0,
         false);
   }

   public static Vector list(HttpSession session, String[][] query, 
                  String[] orderBy, int beginIndex, int nbEntry)
         throws SyntaxException, FrontlineException {

      // Same argument mapping as the FlContext form with query, order and range.
      return list(session, "EditorialPlanning", query, orderBy,
         beginIndex, nbEntry, false);
   }

   public static Vector list(HttpSession session, String[][] query, 
                  String[] orderBy, int beginIndex, int nbEntry, 
                  boolean andThenOr)
         throws SyntaxException, FrontlineException {

      return list(session, "EditorialPlanning", query, orderBy,
         beginIndex, nbEntry, andThenOr);
   }

   public static Vector list(HttpSession session, String[][] query, 
                  String[] orderBy, boolean andThenOr)
         throws SyntaxException,FrontlineException {

      return list(session, "EditorialPlanning", query, orderBy, 0, 0, 
         andThenOr);
   }

   public static Vector list(HttpSession session, String[][] query, 
                  int beginIndex, int nbEntry)
         throws SyntaxException, FrontlineException {

      return list(session, "EditorialPlanning", query, null, beginIndex,
         nbEntry, false);
   }

   public static Vector list(HttpSession session, String[][] query, 
                  int beginIndex, int nbEntry, boolean andThenOr)
         throws SyntaxException, FrontlineException {

      return list(session, "EditorialPlanning", query, null, beginIndex,
         nbEntry, andThenOr);
   }

   public static Vector list(HttpSession session, String[][] query, 
                  boolean andThenOr)
         throws SyntaxException,FrontlineException {

      return list(session, "EditorialPlanning", query, null, 0, 0, 
         andThenOr);
   }

   public static Vector list(HttpSession session, String[] orderBy)
         throws SyntaxException,FrontlineException {

      return list(session, "EditorialPlanning", (String[][]) null,
         orderBy, 0, 0, false);
   }

   public static Vector list(HttpSession session, String[] orderBy,
                  int beginIndex, int nbEntry)
         throws SyntaxException, FrontlineException {

      return list(session, "EditorialPlanning", (String[][]) null,
         orderBy, beginIndex, nbEntry, false);
   }

   public static Vector list(HttpSession session, int beginIndex,
                  int nbEntry)
         throws SyntaxException, FrontlineException {

      return list(session, "EditorialPlanning", (String[][]) null,
         null, beginIndex, nbEntry, false);
   }


   //////////////////////////////////////////////////////////////////////
   //
   //    List summary methods 
   //
   //////////////////////////////////////////////////////////////////////

   public static Vector listSummary(FlContext context, String[] fields)
         throws SyntaxException, FrontlineException {

      // Calls BasicBean.listSummary directly, adding the table name and passing the caller's field
      // names. The remaining defaults are null query, null order, 0, 0 and false, as in list.
      return BasicBean.listSummary(context, "EditorialPlanning", fields,
         (String[][]) null, null, 0, 0, false);
   }

   public static Vector listSummary(FlContext context, String[] fields, 
                  String[][] query)
         throws SyntaxException,FrontlineException {

      return BasicBean.listSummary(context, "EditorialPlanning", fields,
         query, null, 0, 0, false);
   }

   public static Vector listSummary(FlContext context, String[] fields, 
                  String[][] query, String[] orderBy)
         throws SyntaxException,FrontlineException {

      return BasicBean.listSummary(context, "EditorialPlanning", fields,
         query, orderBy, 0, 0, false);
   }

   public static Vector listSummary(FlContext context, String[] fields, 
                  String[][] query, String[] orderBy, int beginIndex,
                  int nbEntry)
         throws SyntaxException, FrontlineException {

      return BasicBean.listSummary(context, "EditorialPlanning", fields,
         query, orderBy, beginIndex, nbEntry, false);
   }

   public static Vector listSummary(FlContext context, String[] fields, 
                  String[][] query, String[] orderBy, int beginIndex,
                  int nbEntry, boolean andThenOr)
         throws SyntaxException, FrontlineException {

      // The full listSummary form: fields, query, order, range and andThenOr all pass through
      // unchanged.
      return BasicBean.listSummary(context, "EditorialPlanning", fields,
         query, orderBy, beginIndex, nbEntry, andThenOr);
   }

   public static Vector listSummary(FlContext context, String[] fields, 
                  String[][] query, String[] orderBy, boolean andThenOr)
         throws SyntaxException,FrontlineException {

      return BasicBean.listSummary(context, "EditorialPlanning", fields,
         query, orderBy, 0, 0, andThenOr);
   }

   public static Vector listSummary(FlContext context, String[] fields, 
                  String[][] query, int beginIndex, int nbEntry)
         throws SyntaxException, FrontlineException {

      // No ordering is passed (null). The query, range and andThenOr=false are passed on.
      return BasicBean.listSummary(context, "EditorialPlanning", fields,
         query, null, beginIndex, nbEntry, false);
   }

   public static Vector listSummary(FlContext context, String[] fields, 
                  String[][] query, int beginIndex, int nbEntry, 
                  boolean andThenOr)
         throws SyntaxException, FrontlineException {

      return BasicBean.listSummary(context, "EditorialPlanning", fields,
         query, null, beginIndex, nbEntry, andThenOr);
   }

   public static Vector listSummary(FlContext context, String[] fields, 
                  String[][] query, boolean andThenOr)
         throws SyntaxException,FrontlineException {

      return BasicBean.listSummary(context, "EditorialPlanning", fields,
         query, null, 0, 0, andThenOr);
   }

   public static Vector listSummary(FlContext context, String[] fields, 
                  String[] orderBy)
         throws SyntaxException,FrontlineException {

      // Typed null query with the caller's ordering, and 0, 0 for the range.
      return BasicBean.listSummary(context, "EditorialPlanning", fields,
         (String[][]) null, orderBy, 0, 0, false);
   }

   public static Vector listSummary(FlContext context, String[] fields, 
                  String[] orderBy, int beginIndex, int nbEntry)
         throws SyntaxException, FrontlineException {

      return BasicBean.listSummary(context, "EditorialPlanning", fields,
         (String[][]) null, orderBy, beginIndex, nbEntry, false);
   }

   public static Vector listSummary(FlContext context, String[] fields, 
                  int beginIndex, int nbEntry)
         throws SyntaxException, FrontlineException {

      return BasicBean.listSummary(context, "EditorialPlanning", fields,
         (String[][]) null, null, beginIndex, nbEntry, false);
   }

   public static Vector listSummary(HttpSession session, String[] fields)
         throws SyntaxException, FrontlineException {

      // Session counterpart of the FlContext listSummary overloads, with the same defaults and
      // argument order.
      return BasicBean.listSummary(session, "EditorialPlanning", fields,
         (String[][]) null, null, 0, 0, false);
   }

   public static Vector listSummary(HttpSession session, String[] fields, 
                  String[][] query)
         throws SyntaxException,FrontlineException {

      return BasicBean.listSummary(session, "EditorialPlanning", fields,
         query, null, 0, 0, false);
   }

   public static Vector listSummary(HttpSession session, String[] fields, 
                  String[][] query, String[] orderBy)
         throws SyntaxException,FrontlineException {

      return BasicBean.listSummary(session, "EditorialPlanning", fields,
         query, orderBy, 0, 0, false);
   }

   public static Vector listSummary(HttpSession session, String[] fields, 
                  String[][] query, String[] orderBy, int beginIndex,
                  int nbEntry)
         throws SyntaxException, FrontlineException {

      return BasicBean.listSummary(session, "EditorialPlanning", fields,
         query, orderBy, beginIndex, nbEntry, false);
   }

   public static Vector listSummary(HttpSession session, String[] fields, 
                  String[][] query, String[] orderBy, int beginIndex,
                  int nbEntry, boolean andThenOr)
         throws SyntaxException, FrontlineException {

      // Full session form of listSummary. Every argument is forwarded as given.
      return BasicBean.listSummary(session, "EditorialPlanning", fields,
         query, orderBy, beginIndex, nbEntry, andThenOr);
   }

   public static Vector listSummary(HttpSession session, String[] fields, 
                  String[][] query, String[] orderBy, boolean andThenOr)
         throws SyntaxException,FrontlineException {

      return BasicBean.listSummary(session, "EditorialPlanning", fields,
         query, orderBy, 0, 0, andThenOr);
   }

   public static Vector listSummary(HttpSession session, String[] fields, 
                  String[][] query, int beginIndex, int nbEntry)
         throws SyntaxException, FrontlineException {

      return BasicBean.listSummary(session, "EditorialPlanning", fields,
         query, null, beginIndex, nbEntry, false);
   }

   public static Vector listSummary(HttpSession session, String[] fields, 
                  String[][] query, int beginIndex, int nbEntry, 
                  boolean andThenOr)
         throws SyntaxException, FrontlineException {

      return BasicBean.listSummary(session, "EditorialPlanning", fields,
         query, null, beginIndex, nbEntry, andThenOr);
   }

   public static Vector listSummary(HttpSession session, String[] fields, 
                  String[][] query, boolean andThenOr)
         throws SyntaxException,FrontlineException {

      return BasicBean.listSummary(session, "EditorialPlanning", fields,
         query, null, 0, 0, andThenOr);
   }

   public static Vector listSummary(HttpSession session, String[] fields, 
                  String[] orderBy)
         throws SyntaxException,FrontlineException {

      return BasicBean.listSummary(session, "EditorialPlanning", fields,
         (String[][]) null, orderBy, 0, 0, false);
   }

   public static Vector listSummary(HttpSession session, String[] fields, 
                  String[] orderBy, int beginIndex, int nbEntry)
         throws SyntaxException, FrontlineException {

      return BasicBean.listSummary(session, "EditorialPlanning", fields,
         (String[][]) null, orderBy, beginIndex, nbEntry, false);
   }

   public static Vector listSummary(HttpSession session, String[] fields, 
                  int beginIndex, int nbEntry)
         throws SyntaxException, FrontlineException {

      // Range only: null query and null ordering, with andThenOr set to false.
      return BasicBean.listSummary(session, "EditorialPlanning", fields,
         (String[][]) null, null, beginIndex, nbEntry, false);
   }



   //////////////////////////////////////////////////////////////////////
   //
   //    Populate methods  
   //
   //////////////////////////////////////////////////////////////////////

   public void populateStandardsFromRequest(HttpServletRequest request)
         throws FrontlineException {

      // Only EdpJou, EdpSupID, EdpDate and EdpLabel are read from the request. The ID, creator,
      // modifier, timestamps and the two int fields are left as they are.
      Enumeration names = request.getParameterNames();
      String param = null;
      String multivalSeparator = null;
      Vector presentFields = null;
      Vector attributeNames = null;

      // $$multivalSeparator sets the separator used to split $$presentFields. When translation
      // yields null, "|" is used.
      multivalSeparator = Utils.translateParam(context, 
         request.getParameter("$$multivalSeparator"));

      if (multivalSeparator == null)
         multivalSeparator = "|";

      // $$presentFields lists form fields whose absence should clear the bean value. For example,
      // "EdpJou|EdpLabel" with only EdpLabel submitted sets edpJou to null. A field that is
      // neither submitted nor listed keeps its current value.
      presentFields =
         Utils.explodeList(Utils.translateParam(context, 
            request.getParameter("$$presentFields")), multivalSeparator);

      // The parameter names are copied into a Vector so that contains can test each field name
      // below.
      attributeNames = new Vector();
      while(names.hasMoreElements())
         attributeNames.addElement(names.nextElement());

      if (attributeNames.contains("EdpJou")) {
         // A submitted value is trimmed, and an empty result becomes null. This matches the
         // setters, so "  " clears the field.
         param = Utils.translateParam(context, 
            request.getParameter("EdpJou")).trim();
         edpJou = param.equals("") ? null : param;
      } else {
         if (presentFields.contains("EdpJou"))
            edpJou = null;
      }

      if (attributeNames.contains("EdpSupID")) {
         param = Utils.translateParam(context, 
            request.getParameter("EdpSupID")).trim();
         // Same trim-then-null rule for the support field. A listed but absent parameter also
         // clears it.
         edpSupID = param.equals("") ? null : param;
      } else {
         if (presentFields.contains("EdpSupID"))
            edpSupID = null;
      }

      if (attributeNames.contains("EdpDate")) {
         param = Utils.translateParam(context, 
            request.getParameter("EdpDate")).trim();
         try { 
            // A blank date becomes null. Otherwise the text is parsed with the session. A
            // DateParseException is replaced by a FrontlineException whose message does not
            // include the input.
            edpDate = param.equals("") ? null : Utils.formatDateFromWeb(session, param);
         } catch (com.miriro.frontline.DateParseException dpe) {
            throw new FrontlineException( "Cannot parse edpDate field value"
               + " as a Date");
         }
      } else {
         if (presentFields.contains("EdpDate"))
            edpDate = null;
      }

      if (attributeNames.contains("EdpLabel")) {
         param = Utils.translateParam(context, 
            request.getParameter("EdpLabel")).trim();
         // The label follows the same rule as the journal: trimmed, with blank turned into null,
         // and cleared when listed in $$presentFields without a value.
         edpLabel = param.equals("") ? null : param;
      } else {
         if (presentFields.contains("EdpLabel"))
            edpLabel = null;
      }

   }

   public void populateStandardsFromRS(ResultSet rs)
         throws SQLException, FrontlineException {

      // Strings from the row are trimmed but not turned into null when they become blank. An
      // all-space column becomes "" here, and only a getter later resets it to null.
      edpID = rs.getString("EdpID");
      edpID = edpID==null ? null : edpID.trim();

      edpJou = rs.getString("EdpJou");
      edpJou = edpJou==null ? null : edpJou.trim();

      edpSupID = rs.getString("EdpSupID");
      edpSupID = edpSupID==null ? null : edpSupID.trim();

      // getTimestamp returns a java.sql.Timestamp, a Date subclass, which is stored in the Date
      // field as is. A SQL NULL gives null.
      edpDate = rs.getTimestamp("EdpDate");

      edpLabel = rs.getString("EdpLabel");
      edpLabel = edpLabel==null ? null : edpLabel.trim();

      edpCreID = rs.getString("EdpCreID");
      edpCreID = edpCreID==null ? null : edpCreID.trim();

      edpModID = rs.getString("EdpModID");
      edpModID = edpModID==null ? null : edpModID.trim();

      // Both audit timestamps are read here but are never written back by saveStandards.
      edpCrDt = rs.getTimestamp("EdpCrDt");

      edpUpd = rs.getTimestamp("EdpUpd");

      // getInt returns 0 for SQL NULL, so wasNull must be called immediately after it, before any
      // other column is read. That tells NULL apart from a real 0 and stores the sentinel instead.
      edpMbm = rs.getInt("EdpMbm");
      if(rs.wasNull())
         edpMbm = Integer.MIN_VALUE;


      // Same NULL-versus-zero check for EdpMbs. It must directly follow its own getInt call.
      edpMbs = rs.getInt("EdpMbs");
      if(rs.wasNull())
         edpMbs = Integer.MIN_VALUE;

   }


   //////////////////////////////////////////////////////////////////////
   //
   //    Pre/Post database action methods  
   //
   //////////////////////////////////////////////////////////////////////
   protected void postDelete()
         throws FrontlineException {
   }

   /**
    * All six pre and post hooks have empty bodies in this class, so none of them adds work around
    * load, save or delete here.
    */
   protected void postLoad()
         throws FrontlineException {
   }

   protected void postSave()
         throws FrontlineException {
   }

   protected void preDelete()
         throws FrontlineException {
   }

   protected void preLoad()
         throws FrontlineException {
   }

   protected void preSave()
         throws FrontlineException {
   }


   //////////////////////////////////////////////////////////////////////
   //
   //    Database action methods  
   //
   //////////////////////////////////////////////////////////////////////

   protected void saveStandards(Vector columnNames, Vector columnValues)
         throws FrontlineException {

      // Each column name is appended together with its value, so index i of columnNames pairs with
      // index i of columnValues. An append to one Vector without the other would misalign every
      // later column.
      columnNames.addElement("EdpMbm");
      // Absent values are written as the literal text null, unquoted. For example, edpMbm of 5
      // gives "5", while Integer.MIN_VALUE gives "null".
      if(edpMbm == Integer.MIN_VALUE)
         columnValues.addElement("null");
      else
         columnValues.addElement(String.valueOf(edpMbm));

      columnNames.addElement("EdpMbs");
      if(edpMbs == Integer.MIN_VALUE)
         columnValues.addElement("null");
      else
         columnValues.addElement(String.valueOf(edpMbs));

      // String and date values go through Utils.formatToSQL with the bean's context. Only the
      // numeric fields use String.valueOf.
      columnNames.addElement("EdpSupID");
      if(edpSupID == null)
         columnValues.addElement("null");
      else
         columnValues.addElement(Utils.formatToSQL(context, edpSupID));


      columnNames.addElement("EdpDate");
      if(edpDate == null)
         columnValues.addElement("null");
      else
         columnValues.addElement(Utils.formatToSQL(context, edpDate));


      columnNames.addElement("EdpLabel");
      if(edpLabel == null)
         columnValues.addElement("null");
      else
         columnValues.addElement(Utils.formatToSQL(context, edpLabel));


      // EdpID, EdpCreID, EdpModID, EdpCrDt and EdpUpd are never appended, so this method never
      // writes them.
      columnNames.addElement("EdpJou");
      if(edpJou == null)
         columnValues.addElement("null");
      else
         columnValues.addElement(Utils.formatToSQL(context, edpJou));

   }


   //////////////////////////////////////////////////////////////////////
   //
   //    Setter methods 
   //
   //////////////////////////////////////////////////////////////////////

   protected void setCrDt(java.util.Date newEdpCrDt) {
      // Protected twin of setEdpCrDt. It assigns the date as given, and null marks it unset.
      edpCrDt = newEdpCrDt;
   }

   protected void setCreID(String newEdpCreID) {
      // Trims before testing, so " x " is stored as "x" and "   " as null. The stored value is
      // never an empty string.
      if(newEdpCreID !=null && !"".equals(newEdpCreID.trim()))
         edpCreID = newEdpCreID.trim();
      else
         edpCreID = null;
   }

   /**
    * Stores the date reference as given, without a null check or conversion.
    */
   public void setEdpCrDt(java.util.Date newEdpCrDt) {
      edpCrDt = newEdpCrDt;
   }

   public void setEdpCreID(String newEdpCreID) {
      // Same trim-then-null rule as setCreID, on the same field.
      if(newEdpCreID !=null && !"".equals(newEdpCreID.trim()))
         edpCreID = newEdpCreID.trim();
      else
         edpCreID = null;
   }

   public void setEdpDate(java.util.Date newEdpDate) {
      edpDate = newEdpDate;
   }

   public void setEdpID(String newEdpID) {
      // The same trimming rule applies to the key, so a blank ID clears it and getEdpID then
      // throws.
      if(newEdpID !=null && !"".equals(newEdpID.trim()))
         edpID = newEdpID.trim();
      else
         edpID = null;
   }

   public void setEdpJou(String newEdpJou) {
      // A blank journal becomes null and is written as SQL null by saveStandards.
      if(newEdpJou !=null && !"".equals(newEdpJou.trim()))
         edpJou = newEdpJou.trim();
      else
         edpJou = null;
   }

   public void setEdpLabel(String newEdpLabel) {
      // Trims the label before storing it. A blank label is stored as null.
      if(newEdpLabel !=null && !"".equals(newEdpLabel.trim()))
         edpLabel = newEdpLabel.trim();
      else
         edpLabel = null;
   }

   public void setEdpMbm(int newEdpMbm) {
      // No check on the value: passing Integer.MIN_VALUE marks the field absent, and saveStandards
      // then writes null.
      edpMbm = newEdpMbm;
   }

   public void setEdpMbs(int newEdpMbs) {
      // Any int is stored as given. Integer.MIN_VALUE clears the field, as with setEdpMbm.
      edpMbs = newEdpMbs;
   }

   public void setEdpModID(String newEdpModID) {
      // Trims the value, and a blank result becomes null, so getEdpModID then throws.
      if(newEdpModID !=null && !"".equals(newEdpModID.trim()))
         edpModID = newEdpModID.trim();
      else
         edpModID = null;
   }

   public void setEdpSupID(String newEdpSupID) {
      // Trims the value and turns a blank result into null, which saveStandards writes as null.
      if(newEdpSupID !=null && !"".equals(newEdpSupID.trim()))
         edpSupID = newEdpSupID.trim();
      else
         edpSupID = null;
   }

   public void setEdpUpd(java.util.Date newEdpUpd) {
      // Stores the update date as given. Null leaves getEdpUpd throwing.
      edpUpd = newEdpUpd;
   }

   public void setID(String newEdpID) {
      // Same behaviour as setEdpID on the same field.
      if(newEdpID !=null && !"".equals(newEdpID.trim()))
         edpID = newEdpID.trim();
      else
         edpID = null;
   }

   protected void setMbm(int newEdpMbm) {
      // Protected twin of setEdpMbm, with the same sentinel meaning for Integer.MIN_VALUE.
      edpMbm = newEdpMbm;
   }

   protected void setMbs(int newEdpMbs) {
      // Protected twin of setEdpMbs.
      edpMbs = newEdpMbs;
   }

   protected void setModID(String newEdpModID) {
      // Protected twin of setEdpModID, with the same trimming and blank-to-null rule.
      if(newEdpModID !=null && !"".equals(newEdpModID.trim()))
         edpModID = newEdpModID.trim();
      else
         edpModID = null;
   }

   protected void setUpd(java.util.Date newEdpUpd) {
      // Protected twin of setEdpUpd. It assigns the date unchanged.
      edpUpd = newEdpUpd;
   }

}
