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

public class ContributionBean extends BasicBean implements FrontlineLoadable {

   private static final Log logger = LogFactory.getLog(ContributionBean.class);

   private String     ctbID       = null;
   private String     ctbCampID   = null;
   private String     ctbDeptID   = null;
   /**
    * Float.MIN_VALUE marks this field as unset. It is the smallest positive float (about 1.4e-45),
    * not the most negative one. Zero and negative numbers are ordinary values here, but a real
    * value of exactly 1.4e-45 cannot be told apart from "unset": the getter throws for it and
    * saveStandards writes null.
    */
   private float      ctbNumUnits = Float.MIN_VALUE;
   /**
    * Integer.MIN_VALUE (-2147483648) marks this field as unset. The getters, the request parsing,
    * the ResultSet loading and saveStandards all test for this exact value, so -2147483648 itself
    * can never be stored as a real type.
    */
   private int        ctbType     = Integer.MIN_VALUE;
   private String     ctbNotes    = null;
   private String     ctbCreID    = null;
   private String     ctbModID    = null;
   private Date       ctbCrDt     = null;
   private Date       ctbUpd      = null;
   /**
    * Integer.MIN_VALUE marks both this field and the next one as unset. A value of -2147483648
    * passed to a setter is saved as SQL null.
    */
   private int        ctbMbm      = Integer.MIN_VALUE;
   private int        ctbMbs      = Integer.MIN_VALUE;

  /**
   *
   * Constructor
   *
   */
   public ContributionBean () throws FrontlineException {
      // Every constructor assigns the table name itself, so any added constructor must do the
      // same.
      SQL_TABLE_NAME="Contribution";
   }

  /**
   *
   * Constructor using an existing context
   * @param context The context that initiated the request
   *
   */
   public ContributionBean (FlContext context) throws FrontlineException {
      SQL_TABLE_NAME="Contribution";
      this.context=context;
   }

  /**
   *
   * Constructor retrieving a bean using a primary key
   * @param id The primary key of the bean to be retrieved
   * @param context The context that initiated the request
   *
   */
   public ContributionBean (String id, FlContext context) throws FrontlineException, AccessDeniedException {

      SQL_TABLE_NAME="Contribution";

      this.context=context;

      try {
         // The context is assigned on the line above so that it is in place before the row is
         // loaded by id.
         populateFromID(id);
      }
      catch (FrontlineException ex) {
         // The new exception carries the id and only the message of the cause. The original
         // exception object and its stack trace are not attached.
         throw new FrontlineException("[ContributionBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
      }

   }

  /**
   *
   * Constructor retrieving a bean using a primary key
   * @param id The primary key of the bean to be retrieved
   * @param session The session that initiated the request
   *
   */
   public ContributionBean (String id, HttpSession session) throws FrontlineException, AccessDeniedException {
      SQL_TABLE_NAME="Contribution";
      // Put the session into the bean and extract the context from it
      this.session=session;
      // The context is derived from the session before loading, so populateFromID runs with both
      // set.
      initializeContext(session);

      try {
         populateFromID(id);
      }
      catch (FrontlineException ex) {
         // The rewrap keeps the id and the cause's message but not the cause itself.
         throw new FrontlineException("[ContributionBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
      }
   }

  /**
   *
   * Constructor retrieving a bean from a record of the ResultSet
   * @param rs The ResultSet from which to retrieve the bean
   * @param context The context that initiated the request
   *
   */
   public ContributionBean (ResultSet rs, FlContext context) throws FrontlineException, AccessDeniedException {
      SQL_TABLE_NAME="Contribution";
      this.context=context;
      try {
         // A SQLException while reading the row is logged and rethrown as a FrontlineException,
         // so no partly filled bean is returned. Any other exception still propagates.
         populateFromRS(rs);
      } catch (SQLException ex) {
         logger.error("[ContributionBean] SQLException : "+ex.getMessage());
         logger.error("[ContributionBean] SQLState : "+ex.getSQLState());
         logger.error("[ContributionBean] Vendor : "+ex.getErrorCode());
         throw new FrontlineException("[ContributionBean] unable to initialize bean from ResultSet (" + ex.getMessage() + ")");
      }
   }

  /**
   *
   * Constructor retrieving a bean from a record of the ResultSet
   * @param rs The ResultSet from which to retrieve the bean
   * @param session The session that initiated the request
   *
   */
   public ContributionBean (ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException {
      SQL_TABLE_NAME="Contribution";
      // Put the session into the bean and extract the context from it
      this.session=session;
      // The context has to be initialized from the session before the row is read.
      initializeContext(session);

      try {
         // As in the context variant, a SQLException is logged and rethrown as a
         // FrontlineException.
         populateFromRS(rs);
      } catch (SQLException ex) {
         logger.error("[ContributionBean] SQLException : "+ex.getMessage());
         logger.error("[ContributionBean] SQLState : "+ex.getSQLState());
         logger.error("[ContributionBean] Vendor : "+ex.getErrorCode());
         throw new FrontlineException("[ContributionBean] unable to initialize bean from ResultSet (" + ex.getMessage() + ")");
      }
   }

  /**
   *
   * Constructor using a session
   * @param session The session that initiated the request
   *
   */
   public ContributionBean (HttpSession session) throws FrontlineException {
      SQL_TABLE_NAME="Contribution";
      // Put the session into the bean and extract the context from it
      this.session=session;
      // Only the session and context are set here; all fields stay at their unset defaults until
      // populated.
      initializeContext(session);
   }

  /**
   *
   * Getter corresponding to field state at last update
   * @return The date of last object creation
   *
   */
   public Date getCrDt () throws FieldNotInitializedException {
      // getCrDt and getCtbCrDt read the same field, so either name gives the same result.
      if (ctbCrDt!=null)
         return ctbCrDt;
      else
         throw new FieldNotInitializedException("CtbCrDt");
   }

  /**
   *
   * Getter corresponding to field state at last update
   * @return The id of the user having created the object
   *
   */
   public String getCreID () throws FieldNotInitializedException {
      // This getter has a side effect: an empty string is reset to null before the exception is
      // thrown. A whitespace-only value such as " " is not equal to "" and is returned unchanged.
      // The setters and the ResultSet loading trim their input first.
      if (ctbCreID==null || "".equals(ctbCreID)) {
         ctbCreID=null;
         throw new FieldNotInitializedException("CtbCreID");
      }
      else
         return ctbCreID;
   }

  /**
   *
   * Getter corresponding to field state at last update
   * @return The campaign id concerned by this contribution (if any)
   *
   */
   public String getCtbCampID () throws FieldNotInitializedException {
      if (ctbCampID==null || "".equals(ctbCampID)) {
         ctbCampID=null;
         throw new FieldNotInitializedException("CtbCampID");
      }
      else
         return ctbCampID;
   }

  /**
   *
   * Getter corresponding to field state at last update
   * @return The date of last object creation
   *
   */
   public Date getCtbCrDt () throws FieldNotInitializedException {
      if (ctbCrDt!=null)
         return ctbCrDt;
      else
         throw new FieldNotInitializedException("CtbCrDt");
   }

  /**
   *
   * Getter corresponding to field state at last update
   * @return The id of the user having created the object
   *
   */
   public String getCtbCreID () throws FieldNotInitializedException {
      if (ctbCreID==null || "".equals(ctbCreID)) {
         ctbCreID=null;
         throw new FieldNotInitializedException("CtbCreID");
      }
      else
         return ctbCreID;
   }

  /**
   *
   * Getter corresponding to field state at last update
   * @return The department id of the contributor
   *
   */
   public String getCtbDeptID () throws FieldNotInitializedException {
      if (ctbDeptID==null || "".equals(ctbDeptID)) {
         ctbDeptID=null;
         throw new FieldNotInitializedException("CtbDeptID");
      }
      else
         return ctbDeptID;
   }

  /**
   *
   * Getter corresponding to field state at last update
   * @return The primary key of the object
   *
   */
   public String getCtbID () throws FieldNotInitializedException {
      // getID and getCtbID are aliases for the same field and apply the same empty-string reset.
      if (ctbID==null || "".equals(ctbID)) {
         ctbID=null;
         throw new FieldNotInitializedException("CtbID");
      }
      else
         return ctbID;
   }

  /**
   *
   * Getter corresponding to field state at last update
   *
   */
   public int getCtbMbm () throws FieldNotInitializedException {
      // The getters for CtbMbm and CtbMbs throw only for the Integer.MIN_VALUE sentinel; 0 and
      // negative values are returned.
      if (ctbMbm != Integer.MIN_VALUE)
         return ctbMbm;
      else
         throw new FieldNotInitializedException("CtbMbm");
   }

  /**
   *
   * Getter corresponding to field state at last update
   *
   */
   public int getCtbMbs () throws FieldNotInitializedException {
      if (ctbMbs != Integer.MIN_VALUE)
         return ctbMbs;
      else
         throw new FieldNotInitializedException("CtbMbs");
   }

  /**
   *
   * Getter corresponding to field state at last update
   * @return The id of the user having modified the object last
   *
   */
   public String getCtbModID () throws FieldNotInitializedException {
      if (ctbModID==null || "".equals(ctbModID)) {
         ctbModID=null;
         throw new FieldNotInitializedException("CtbModID");
      }
      else
         return ctbModID;
   }

  /**
   *
   * Getter corresponding to field state at last update
   * @return The notes associated with this contribution
   *
   */
   public String getCtbNotes () throws FieldNotInitializedException {
      if (ctbNotes==null || "".equals(ctbNotes)) {
         ctbNotes=null;
         throw new FieldNotInitializedException("CtbNotes");
      }
      else
         return ctbNotes;
   }

  /**
   *
   * Getter corresponding to field state at last update
   * @return The number of units attributed to this contribution
   *
   */
   public float getCtbNumUnits () throws FieldNotInitializedException {
      // This is an exact comparison with the sentinel, so 0, negative values and NaN are all
      // returned.
      if (ctbNumUnits != Float.MIN_VALUE)
         return ctbNumUnits;
      else
         throw new FieldNotInitializedException("CtbNumUnits");
   }

  /**
   *
   * Getter corresponding to field state at last update
   * @return The type associated with this contribution
   *
   */
   public int getCtbType () throws FieldNotInitializedException {
      if (ctbType != Integer.MIN_VALUE)
         return ctbType;
      else
         throw new FieldNotInitializedException("CtbType");
   }

  /**
   *
   * Getter corresponding to field state at last update
   * @return The date of last modification
   *
   */
   public Date getCtbUpd () throws FieldNotInitializedException {
      // getUpd and getCtbUpd read the same field.
      if (ctbUpd!=null)
         return ctbUpd;
      else
         throw new FieldNotInitializedException("CtbUpd");
   }

  /**
   *
   * Getter corresponding to field state at last update
   * @return The primary key of the object
   *
   */
   public String getID () throws FieldNotInitializedException {
      if (ctbID==null || "".equals(ctbID)) {
         ctbID=null;
         throw new FieldNotInitializedException("CtbID");
      }
      else
         return ctbID;
   }

  /**
   *
   * Getter corresponding to field state at last update
   *
   */
   public int getMbm () throws FieldNotInitializedException {
      if (ctbMbm != Integer.MIN_VALUE)
         return ctbMbm;
      else
         throw new FieldNotInitializedException("CtbMbm");
   }

  /**
   *
   * Getter corresponding to field state at last update
   *
   */
   public int getMbs () throws FieldNotInitializedException {
      if (ctbMbs != Integer.MIN_VALUE)
         return ctbMbs;
      else
         throw new FieldNotInitializedException("CtbMbs");
   }

  /**
   *
   * Getter corresponding to field state at last update
   * @return The id of the user having modified the object last
   *
   */
   public String getModID () throws FieldNotInitializedException {
      if (ctbModID==null || "".equals(ctbModID)) {
         ctbModID=null;
         throw new FieldNotInitializedException("CtbModID");
      }
      else
         return ctbModID;
   }

  /**
   *
   * Getter corresponding to field state at last update
   * @return The date of last modification
   *
   */
   public Date getUpd () throws FieldNotInitializedException {
      if (ctbUpd!=null)
         return ctbUpd;
      else
         throw new FieldNotInitializedException("CtbUpd");
   }

  /**
   *
   * Gets a list of items from a SQL query
   * @param context The context that initiated the request
   *
   */
   public static Vector list(FlContext context)
   throws SyntaxException, FrontlineException {
      // Every list overload delegates to the inherited seven-argument list with the fixed table
      // name "Contribution". Omitted arguments become a null query, a null orderBy, 0 for
      // beginIndex and nbEntry, and false for andThenOr.
      return list(context,"Contribution",(String[][])null,(String[])null,0,0,false);
   }

  /**
   *
   * Gets a list of items from a SQL query
   * @param context The context that initiated the request
   * @param query Query filter statement
   *
   */
   public static Vector list(FlContext context, String[][] query)
   throws SyntaxException, FrontlineException {
      return list(context,"Contribution",query,(String[])null,0,0,false);
   }

  /**
   *
   * Gets a list of items from a SQL query
   * @param context The context that initiated the request
   * @param query Query filter statement
   * @param orderBy Ordering attributes searched in query
   *
   */
   public static Vector list(FlContext context, String[][] query, String[] orderBy)
   throws SyntaxException, FrontlineException {
      return list(context,"Contribution",query,orderBy,0,0,false);
   }

  /**
   *
   * Gets a list of items from a SQL query
   * @param context The context that initiated the request
   * @param query Query filter statement
   * @param orderBy Ordering attributes searched in query
   * @param beginIndex Beginning indexes of arrays
   * @param nbEntry Number of entries diplayed per pages
   *
   */
   public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
   throws SyntaxException, FrontlineException {
      return list(context,"Contribution",query,orderBy,beginIndex,nbEntry,false);
   }

  /**
   *
   * Gets a list of items from a SQL query
   * @param context The context that initiated the request
   * @param query Query filter statement
   * @param orderBy Ordering attributes searched in query
   * @param beginIndex Beginning indexes of arrays
   * @param nbEntry Number of entries diplayed per pages
   * @param andThenOr If true, request all statements withs ANDs, then the ORs found
   *
   */
   public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
   throws SyntaxException, FrontlineException {
      return list(context,"Contribution",query,orderBy,beginIndex,nbEntry,andThenOr);
   }

  /**
   *
   * Gets a list of items from a SQL query
   * @param context The context that initiated the request
   * @param query Query filter statement
   * @param andThenOr If true, request all statements withs ANDs, then the ORs found
   *
   */
   public static Vector list(FlContext context, String[][] query, String[] orderBy, boolean andThenOr)
   throws SyntaxException, FrontlineException {
      return list(context,"Contribution",query,orderBy,0,0,andThenOr);
   }

  /**
   *
   * Gets a list of items from a SQL query
   * @param context The context that initiated the request
   * @param query Query filter statement
   * @param beginIndex Beginning indexes of arrays
   * @param nbEntry Number of entries diplayed per pages
   *
   */
   public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry)
   throws SyntaxException, FrontlineException {
      return list(context,"Contribution",query,(String[])null,beginIndex,nbEntry,false);
   }

  /**
   *
   * Gets a list of items from a SQL query
   * @param context The context that initiated the request
   * @param query Query filter statement
   * @param beginIndex Beginning indexes of arrays
   * @param nbEntry Number of entries diplayed per pages
   * @param andThenOr If true, request all statements withs ANDs, then the ORs found
   *
   */
   public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
   throws SyntaxException, FrontlineException {
      return list(context,"Contribution",query,(String[])null,beginIndex,nbEntry,andThenOr);
   }

  /**
   *
   * Gets a list of items from a SQL query
   * @param context The context that initiated the request
   * @param query Query filter statement
   * @param andThenOr If true, request all statements withs ANDs, then the ORs found
   *
   */
   public static Vector list(FlContext context, String[][] query, boolean andThenOr)
   throws SyntaxException, FrontlineException {
      return list(context,"Contribution",query,(String[])null,0,0,andThenOr);
   }

  /**
   *
   * Gets a list of items from a SQL query
   * @param context The context that initiated the request
   * @param orderBy Ordering attributes searched in query
   *
   */
   public static Vector list(FlContext context, String[] orderBy)
   throws SyntaxException, FrontlineException {
      // Both list(context, String[]) and list(context, String[][]) exist, so a bare null as the
      // second argument is ambiguous and does not compile. Callers must cast it to the array type
      // they mean.
      return list(context,"Contribution",(String[][])null,orderBy,0,0,false);
   }

  /**
   *
   * Gets a list of items from a SQL query
   * @param context The context that initiated the request
   * @param orderBy Ordering attributes searched in query
   * @param beginIndex Beginning indexes of arrays
   * @param nbEntry Number of entries diplayed per pages
   *
   */
   public static Vector list(FlContext context, String[] orderBy, int beginIndex, int nbEntry)
   throws SyntaxException, FrontlineException {
      return list(context,"Contribution",(String[][])null,orderBy,beginIndex,nbEntry,false);
   }

  /**
   *
   * Gets a list of items from a SQL query
   * @param context The context that initiated the request
   * @param beginIndex Beginning indexes of arrays
   * @param nbEntry Number of entries diplayed per pages
   *
   */
   public static Vector list(FlContext context, int beginIndex, int nbEntry)
   throws SyntaxException, FrontlineException {
      return list(context,"Contribution",(String[][])null,(String[])null,beginIndex,nbEntry,false);
   }

  /**
   *
   * Gets a list of items from a SQL query
   * @param session The session that initiated the request
   *
   */
   public static Vector list(HttpSession session)
   throws SyntaxException, FrontlineException {
      // The session overloads mirror the context ones argument for argument, with the same
      // defaults.
      return list(session,"Contribution",(String[][])null,(String[])null,0,0,false);
   }

  /**
   *
   * Gets a list of items from a SQL query
   * @param session The session that initiated the request
   * @param query Query filter statement
   *
   */
   public static Vector list(HttpSession session, String[][] query)
   throws SyntaxException, FrontlineException {
      return list(session,"Contribution",query,(String[])null,0,0,false);
   }

  /**
   *
   * Gets a list of items from a SQL query
   * @param session The session that initiated the request
   * @param query Query filter statement
   * @param orderBy Ordering attributes searched in query
   *
   */
   public static Vector list(HttpSession session, String[][] query, String[] orderBy)
   throws SyntaxException, FrontlineException {
      return list(session,"Contribution",query,orderBy,0,0,false);
   }

  /**
   *
   * Gets a list of items from a SQL query
   * @param session The session that initiated the request
   * @param query Query filter statement
   * @param orderBy Ordering attributes searched in query
   * @param beginIndex Beginning indexes of arrays
   * @param nbEntry Number of entries diplayed per pages
   *
   */
   public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
   throws SyntaxException, FrontlineException {
      return list(session,"Contribution",query,orderBy,beginIndex,nbEntry,false);
   }

  /**
   *
   * Gets a list of items from a SQL query
   * @param session The session that initiated the request
   * @param query Query filter statement
   * @param orderBy Ordering attributes searched in query
   * @param beginIndex Beginning indexes of arrays
   * @param nbEntry Number of entries diplayed per pages
   * @param andThenOr If true, request all statements withs ANDs, then the ORs found
   *
   */
   public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
   throws SyntaxException, FrontlineException {
      return list(session,"Contribution",query,orderBy,beginIndex,nbEntry,andThenOr);
   }

  /**
   *
   * Gets a list of items from a SQL query
   * @param session The session that initiated the request
   * @param query Query filter statement
   * @param andThenOr If true, request all statements withs ANDs, then the ORs found
   *
   */
   public static Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr)
   throws SyntaxException, FrontlineException {
      return list(session,"Contribution",query,orderBy,0,0,andThenOr);
   }

  /**
   *
   * Gets a list of items from a SQL query
   * @param session The session that initiated the request
   * @param query Query filter statement
   * @param beginIndex Beginning indexes of arrays
   * @param nbEntry Number of entries diplayed per pages
   *
   */
   public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry)
   throws SyntaxException, FrontlineException {
      return list(session,"Contribution",query,(String[])null,beginIndex,nbEntry,false);
   }

  /**
   *
   * Gets a list of items from a SQL query
   * @param session The session that initiated the request
   * @param query Query filter statement
   * @param beginIndex Beginning indexes of arrays
   * @param nbEntry Number of entries diplayed per pages
   * @param andThenOr If true, request all statements withs ANDs, then the ORs found
   *
   */
   public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
   throws SyntaxException, FrontlineException {
      return list(session,"Contribution",query,(String[])null,beginIndex,nbEntry,andThenOr);
   }

  /**
   *
   * Gets a list of items from a SQL query
   * @param session The session that initiated the request
   * @param query Query filter statement
   * @param andThenOr If true, request all statements withs ANDs, then the ORs found
   *
   */
   public static Vector list(HttpSession session, String[][] query, boolean andThenOr)
   throws SyntaxException, FrontlineException {
      return list(session,"Contribution",query,(String[])null,0,0,andThenOr);
   }

  /**
   *
   * Gets a list of items from a SQL query
   * @param session The session that initiated the request
   * @param orderBy Ordering attributes searched in query
   *
   */
   public static Vector list(HttpSession session, String[] orderBy)
   throws SyntaxException, FrontlineException {
      return list(session,"Contribution",(String[][])null,orderBy,0,0,false);
   }

  /**
   *
   * Gets a list of items from a SQL query
   * @param session The session that initiated the request
   * @param orderBy Ordering attributes searched in query
   * @param beginIndex Beginning indexes of arrays
   * @param nbEntry Number of entries diplayed per pages
   *
   */
   public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry)
   throws SyntaxException, FrontlineException {
      return list(session,"Contribution",(String[][])null,orderBy,beginIndex,nbEntry,false);
   }

  /**
   *
   * Gets a list of items from a SQL query
   * @param session The session that initiated the request
   * @param beginIndex Beginning indexes of arrays
   * @param nbEntry Number of entries diplayed per pages
   *
   */
   public static Vector list(HttpSession session, int beginIndex, int nbEntry)
   throws SyntaxException, FrontlineException {
      return list(session,"Contribution",(String[][])null,(String[])null,beginIndex,nbEntry,false);
   }

  /**
   *
   * Gets the summary fields
   * @param context Context from which we want to obtain the fields
   * @param fieldList fieldList from which we want to get the summary
   *
   */
   public static Vector listSummary(FlContext context, String[] fieldList)
   throws SyntaxException, FrontlineException {
      // Every listSummary overload passes the fixed table name, and it fills omitted arguments
      // with the same null, 0 and false defaults as list.
      return BasicBean.listSummary(context,"Contribution",fieldList,(String[][])null,null,0,0,false);
   }

  /**
   *
   * Gets the summary fields
   * @param context Context that launched the search query
   * @param fieldList fieldList from which we want to get the summary
   * @param query The query used in the search
   *
   */
   public static Vector listSummary(FlContext context, String[] fieldList, String[][] query)
   throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(context,"Contribution",fieldList,query,null,0,0,false);
   }

  /**
   *
   * Gets the summary fields
   * @param context Context that launched the search query
   * @param fieldList fieldList from which we want to get the summary
   * @param query The query used in the search
   * @param orderBy Ordering attributes searched in query
   *
   */
   public static Vector listSummary(FlContext context, String[] fieldList, String[][] query, String[] orderBy)
   throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(context,"Contribution",fieldList,query,orderBy,0,0,false);
   }

  /**
   *
   * Gets the summary fields
   * @param context Context that launched the search query
   * @param fieldList fieldList from which we want to get the summary
   * @param query The query used in the search
   * @param orderBy Ordering attributes searched in query
   * @param beginIndex Beginning indexes of arrays
   * @param nbEntry Number of entries diplayed per pages
   *
   */
   public static Vector listSummary(FlContext context, String[] fieldList, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
   throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(context,"Contribution",fieldList,query,orderBy,beginIndex,nbEntry,false);
   }

  /**
   *
   * Gets the summary fields
   * @param context Context that launched the search query
   * @param fieldList fieldList from which we want to get the summary
   * @param query The query used in the search
   * @param orderBy Ordering attributes searched in query
   * @param beginIndex Beginning indexes of arrays
   * @param nbEntry Number of entries diplayed per pages
   * @param andThenOr If true, request all statements withs ANDs, then the ORs found
   *
   */
   public static Vector listSummary(FlContext context, String[] fieldList, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
   throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(context,"Contribution",fieldList,query,orderBy,beginIndex,nbEntry,andThenOr);
   }

  /**
   *
   * Gets the summary fields
   * @param context Context that launched the search query
   * @param fieldList fieldList from which we want to get the summary
   * @param query The query used in the search
   * @param orderBy Ordering attributes searched in query
   * @param andThenOr If true, request all statements withs ANDs, then the ORs found
   *
   */
   public static Vector listSummary(FlContext context, String[] fieldList, String[][] query, String[] orderBy, boolean andThenOr)
   throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(context,"Contribution",fieldList,query,orderBy,0,0,andThenOr);
   }

  /**
   *
   * Gets the summary fields
   * @param context Context that launched the search query
   * @param fieldList fieldList from which we want to get the summary
   * @param query The query used in the search
   * @param beginIndex Beginning indexes of arrays
   * @param nbEntry Number of entries diplayed per pages
   *
   */
   public static Vector listSummary(FlContext context, String[] fieldList, String[][] query, int beginIndex, int nbEntry)
   throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(context,"Contribution",fieldList,query,(String[])null,beginIndex,nbEntry,false);
   }

  /**
   *
   * Gets the summary fields
   * @param context Context that launched the search query
   * @param fieldList fieldList from which we want to get the summary
   * @param query The query used in the search
   * @param beginIndex Beginning indexes of arrays
   * @param nbEntry Number of entries diplayed per pages
   * @param andThenOr If true, request all statements withs ANDs, then the ORs found
   *
   */
   public static Vector listSummary(FlContext context, String[] fieldList, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
   throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(context,"Contribution",fieldList,query,(String[])null,beginIndex,nbEntry,andThenOr);
   }

  /**
   *
   * Gets the summary fields
   * @param context Context that launched the search query
   * @param fieldList fieldList from which we want to get the summary
   * @param query The query used in the search
   * @param andThenOr If true, request all statements withs ANDs, then the ORs found
   *
   */
   public static Vector listSummary(FlContext context, String[] fieldList, String[][] query, boolean andThenOr)
   throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(context,"Contribution",fieldList,query,(String[])null,0,0,andThenOr);
   }

  /**
   *
   * Gets the summary fields
   * @param context Context that launched the search query
   * @param fieldList fieldList from which we want to get the summary
   * @param orderBy Ordering attributes searched in query
   *
   */
   public static Vector listSummary(FlContext context, String[] fieldList, String[] orderBy)
   throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(context,"Contribution",fieldList,(String[][])null,orderBy,0,0,false);
   }

  /**
   *
   * Gets the summary fields
   * @param context Context that launched the search query
   * @param fieldList fieldList from which we want to get the summary
   * @param orderBy Ordering attributes searched in query
   * @param beginIndex Beginning indexes of arrays
   * @param nbEntry Number of entries diplayed per pages
   *
   */
   public static Vector listSummary(FlContext context, String[] fieldList, String[] orderBy, int beginIndex, int nbEntry)
   throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(context,"Contribution",fieldList,(String[][])null,orderBy,beginIndex,nbEntry,false);
   }

  /**
   *
   * Gets the summary fields
   * @param context Context that launched the search query
   * @param fieldList fieldList from which we want to get the summary
   * @param beginIndex Beginning indexes of arrays
   * @param nbEntry Number of entries diplayed per pages
   *
   */
   public static Vector listSummary(FlContext context, String[] fieldList, int beginIndex, int nbEntry)
   throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(context,"Contribution",fieldList,(String[][])null,(String[])null,beginIndex,nbEntry,false);
   }

  /**
   *
   * Gets the summary fields
   * @param session Session that launched the search query
   * @param fieldList fieldList from which we want to get the summary
   *
   */
   public static Vector listSummary(HttpSession session, String[] fieldList)
   throws SyntaxException, FrontlineException {
      // The typed null for the query keeps this call apart from the overloads that take an orderBy
      // array in that position.
      return BasicBean.listSummary(session,"Contribution",fieldList,(String[][]) null,null,0,0,false);
   }

  /**
   *
   * Gets the summary fields
   * @param session Session that launched the search query
   * @param fieldList FieldList from which we want to get the summary
   * @param query The query used in the search
   *
   */
   public static Vector listSummary(HttpSession session, String[] fieldList, String[][] query)
   throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(session,"Contribution",fieldList,query,null,0,0,false);
   }

  /**
   *
   * Gets the summary fields
   * @param session Session that launched the search query
   * @param fieldList FieldList from which we want to get the summary
   * @param query The query used in the search
   * @param orderBy Ordering attributes searched in query
   *
   */
   public static Vector listSummary(HttpSession session, String[] fieldList, String[][] query, String[] orderBy)
   throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(session,"Contribution",fieldList,query,orderBy,0,0,false);
   }

  /**
   *
   * Gets the summary fields
   * @param session Session that launched the search query
   * @param fieldList FieldList from which we want to get the summary
   * @param query The query used in the search
   * @param orderBy Ordering attributes searched in query
   * @param beginIndex Beginning indexes of arrays
   * @param nbEntry Number of entries diplayed per pages
   *
   */
   public static Vector listSummary(HttpSession session, String[] fieldList, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
   throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(session,"Contribution",fieldList,query,orderBy,beginIndex,nbEntry,false);
   }

  /**
   *
   * Gets the summary fields
   * @param session Session that launched the search query
   * @param fieldList FieldList from which we want to get the summary
   * @param query The query used in the search
   * @param orderBy Ordering attributes searched in query
   * @param beginIndex Beginning indexes of arrays
   * @param nbEntry Number of entries diplayed per pages
   * @param andThenOr If true, request all statements withs ANDs, then the ORs found
   *
   */
   public static Vector listSummary(HttpSession session, String[] fieldList, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
   throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(session,"Contribution",fieldList,query,orderBy,beginIndex,nbEntry,andThenOr);
   }

  /**
   *
   * Gets the summary fields
   * @param session Session that launched the search query
   * @param fieldList FieldList from which we want to get the summary
   * @param query The query used in the search
   * @param orderBy Ordering attributes searched in query
   * @param andThenOr If true, request all statements withs ANDs, then the ORs found
   *
   */
   public static Vector listSummary(HttpSession session, String[] fieldList, String[][] query, String[] orderBy, boolean andThenOr)
   throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(session,"Contribution",fieldList,query,orderBy,0,0,andThenOr);
   }

  /**
   *
   * Gets the summary fields
   * @param session Session that launched the search query
   * @param fieldList FieldList from which we want to get the summary
   * @param query The query used in the search
   * @param beginIndex Beginning indexes of arrays
   * @param nbEntry Number of entries diplayed per pages
   *
   */
   public static Vector listSummary(HttpSession session, String[] fieldList, String[][] query, int beginIndex, int nbEntry)
   throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(session,"Contribution",fieldList,query,(String[])null,beginIndex,nbEntry,false);
   }

  /**
   *
   * Gets the summary fields
   * @param session Session that launched the search query
   * @param fieldList FieldList from which we want to get the summary
   * @param query The query used in the search
   * @param beginIndex Beginning indexes of arrays
   * @param nbEntry Number of entries diplayed per pages
   * @param andThenOr If true, request all statements withs ANDs, then the ORs found
   *
   */
   public static Vector listSummary(HttpSession session, String[] fieldList, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
   throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(session,"Contribution",fieldList,query,(String[])null,beginIndex,nbEntry,andThenOr);
   }

  /**
   *
   * Gets the summary fields
   * @param session Session that launched the search query
   * @param fieldList FieldList from which we want to get the summary
   * @param query The query used in the search
   * @param andThenOr If true, request all statements withs ANDs, then the ORs found
   *
   */
   public static Vector listSummary(HttpSession session, String[] fieldList, String[][] query, boolean andThenOr)
   throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(session,"Contribution",fieldList,query,(String[])null,0,0,andThenOr);
   }

  /**
   *
   * Gets the summary fields
   * @param session Session that launched the search query
   * @param fieldList FieldList from which we want to get the summary
   * @param orderBy Ordering attributes searched in query
   *
   */
   public static Vector listSummary(HttpSession session, String[] fieldList, String[] orderBy)
   throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(session,"Contribution",fieldList,(String[][])null,orderBy,0,0,false);
   }

  /**
   *
   * Gets the summary fields
   * @param session Session that launched the search query
   * @param fieldList FieldList from which we want to get the summary
   * @param orderBy Ordering attributes searched in query
   * @param beginIndex Beginning indexes of arrays
   * @param nbEntry Number of entries diplayed per pages
   *
   */
   public static Vector listSummary(HttpSession session, String[] fieldList, String[] orderBy, int beginIndex, int nbEntry)
   throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(session,"Contribution",fieldList,(String[][])null,orderBy,beginIndex,nbEntry,false);
   }

  /**
   *
   * Gets the summary fields
   * @param session Session that launched the search query
   * @param fieldList FieldList from which we want to get the summary
   * @param beginIndex Beginning indexes of arrays
   * @param nbEntry Number of entries diplayed per pages
   *
   */
   public static Vector listSummary(HttpSession session, String[] fieldList, int beginIndex, int nbEntry)
   throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(session,"Contribution",fieldList,(String[][])null,(String[])null,beginIndex,nbEntry,false);
   }

  /**
   *
   * Sets the user parameters tied to this class
   * @param request Object supporting user parameters
   *
   */
   public void populateStandardsFromRequest(HttpServletRequest request)
   throws FrontlineException {
      // Each editable field has three outcomes. If its parameter is sent, the trimmed value is
      // stored, and a blank value becomes unset. If the parameter is absent but named in
      // $$presentFields, the field is cleared to unset. Otherwise the field keeps its current
      // value. This lets a form clear a field that it showed but that submitted nothing. CtbID,
      // CtbCreID, CtbModID, the two dates, CtbMbm and CtbMbs are never taken from the request.
      Enumeration names = request.getParameterNames();
      // The separator splits the $$presentFields value into field names, and "|" is used when no
      // $$multivalSeparator parameter is sent.
      String multivalSeparator=Utils.translateParam(context,request.getParameter("$$multivalSeparator"));
      if (multivalSeparator==null)
         multivalSeparator="|";
      Vector presentFields=Utils.explodeList(Utils.translateParam(context,request.getParameter("$$presentFields")),multivalSeparator);
      String param;
      Vector attributeNames = new Vector();
      // The parameter names are copied into a Vector so that contains() can be tested once per
      // field. An Enumeration can only be walked once.
      while(names.hasMoreElements())
         attributeNames.addElement(names.nextElement());
      // Parameter names are matched exactly and case-sensitively, so "ctbCampID" would be ignored.
      if (attributeNames.contains("CtbCampID")) {
         param=Utils.translateParam(context,request.getParameter("CtbCampID")).trim();
         ctbCampID=param.equals("")?null:param;
      }
      else if (presentFields.contains("CtbCampID"))
         ctbCampID=null;
      if (attributeNames.contains("CtbDeptID")) {
         param=Utils.translateParam(context,request.getParameter("CtbDeptID")).trim();
         ctbDeptID=param.equals("")?null:param;
      }
      else if (presentFields.contains("CtbDeptID"))
         ctbDeptID=null;
      if (attributeNames.contains("CtbNumUnits")) {
         param=Utils.translateParam(context,request.getParameter("CtbNumUnits")).trim();
         // Numbers are parsed through the session's web number format. A blank value becomes
         // unset, and text that cannot be parsed raises FrontlineException. Fields assigned
         // earlier in this call keep their new values when that happens.
         try {
            ctbNumUnits=param.equals("")?Float.MIN_VALUE:Utils.formatNumberFromWeb(session, param).floatValue();
         }
         catch (ParseException pe) {
            throw new FrontlineException("Cannot parse ctbNumUnits field value as a Number");
         }
      }
      else if (presentFields.contains("CtbNumUnits"))
         ctbNumUnits=Float.MIN_VALUE;
      if (attributeNames.contains("CtbType")) {
         param=Utils.translateParam(context,request.getParameter("CtbType")).trim();
         try {
            // Only the integer part survives intValue() for the usual Number types, so an input of
            // 2.9 is stored as 2.
            ctbType=param.equals("")?Integer.MIN_VALUE:Utils.formatNumberFromWeb(session, param).intValue();
         }
         catch (ParseException pe) {
            throw new FrontlineException("Cannot parse ctbType field value as a Number");
         }
      }
      else if (presentFields.contains("CtbType"))
         ctbType=Integer.MIN_VALUE;
      if (attributeNames.contains("CtbNotes")) {
         param=Utils.translateParam(context,request.getParameter("CtbNotes")).trim();
         ctbNotes=param.equals("")?null:param;
      }
      else if (presentFields.contains("CtbNotes"))
         ctbNotes=null;
   }

  /**
   *
   * Extracts column values from the ResultSet
   * NOTE : Remember that changing these fields is subjected to one prerequisite: the AS name must be "CtbID"
   * @param rs The collection of values in the list of results
   *
   */
   public void populateStandardsFromRS(ResultSet rs)
   throws SQLException, FrontlineException {
      // The column labels must match these names exactly, including any AS alias in the query.
      // String columns are trimmed, so padding from fixed-width columns never reaches the getters.
      // A SQL NULL stays null.
      ctbID = rs.getString("CtbID");
      ctbID = (ctbID==null?null:ctbID.trim());
      ctbCampID = rs.getString("CtbCampID");
      ctbCampID = (ctbCampID==null?null:ctbCampID.trim());
      ctbDeptID = rs.getString("CtbDeptID");
      ctbDeptID = (ctbDeptID==null?null:ctbDeptID.trim());
      // getFloat and getInt return 0 for a SQL NULL, so wasNull is the only way to tell NULL from
      // a real 0. wasNull refers to the column read just before it. No other column read may be
      // moved between a getter and its wasNull check, or the wrong column's nullness would be
      // tested.
      ctbNumUnits = rs.getFloat("CtbNumUnits");
      if (rs.wasNull())
         ctbNumUnits = Float.MIN_VALUE;
      ctbType = rs.getInt("CtbType");
      if (rs.wasNull())
         ctbType = Integer.MIN_VALUE;
      ctbNotes = rs.getString("CtbNotes");
      ctbNotes = (ctbNotes==null?null:ctbNotes.trim());
      ctbCreID = rs.getString("CtbCreID");
      ctbCreID = (ctbCreID==null?null:ctbCreID.trim());
      ctbModID = rs.getString("CtbModID");
      ctbModID = (ctbModID==null?null:ctbModID.trim());
      // getTimestamp returns null for SQL NULL, and the date getters treat that null as unset.
      ctbCrDt = rs.getTimestamp("CtbCrDt");
      ctbUpd = rs.getTimestamp("CtbUpd");
      ctbMbm = rs.getInt("CtbMbm");
      if (rs.wasNull())
         ctbMbm = Integer.MIN_VALUE;
      ctbMbs = rs.getInt("CtbMbs");
      if (rs.wasNull())
         ctbMbs = Integer.MIN_VALUE;
   }

  /**
   *
   * All abstract methods follows
   *
   */
   protected void postDelete()
   throws FrontlineException {
   }

  /**
   *
   * All abstract methods follows
   *
   */
   protected void postLoad()
   throws FrontlineException {
   }

  /**
   *
   * All abstract methods follows
   *
   */
   protected void postSave()
   throws FrontlineException {
   }

  /**
   *
   * All abstract methods follows
   *
   */
   protected void preDelete()
   throws FrontlineException {
   }

  /**
   *
   * All abstract methods follows
   *
   */
   protected void preLoad()
   throws FrontlineException {
   }

  /**
   *
   * All abstract methods follows
   *
   */
   protected void preSave()
   throws FrontlineException {
   }

  /**
   *
   * Saves the standard fields of this object if they are initialized
   * @param columnNames Database columns to which values will be set
   * @param columnValues Values inserted
   *
   */
   protected void saveStandards(Vector columnNames, Vector columnValues)
   throws FrontlineException {
      // Names and values are appended in lockstep, so element i of columnNames pairs with element
      // i of columnValues. Every branch must add exactly one value. Values are added as SQL text:
      // the keyword null for an unset field, Utils.formatToSQL output for strings, or
      // String.valueOf output for numbers. CtbID, CtbCreID, CtbModID, CtbCrDt and CtbUpd are not
      // written by this method.
      columnNames.addElement("CtbCampID");
      if (ctbCampID==null)
         columnValues.addElement("null");
      else
         columnValues.addElement(Utils.formatToSQL(context, ctbCampID));
      columnNames.addElement("CtbDeptID");
      if (ctbDeptID==null)
         columnValues.addElement("null");
      else
         columnValues.addElement(Utils.formatToSQL(context, ctbDeptID));
      // String.valueOf(float) switches to exponent form at 10^7 and above. For example, 12345678f
      // becomes "1.2345678E7", while 2.5f becomes "2.5" and 0f becomes "0.0".
      columnNames.addElement("CtbNumUnits");
      if (ctbNumUnits==Float.MIN_VALUE)
         columnValues.addElement("null");
      else
         columnValues.addElement(String.valueOf(ctbNumUnits));
      columnNames.addElement("CtbType");
      if (ctbType==Integer.MIN_VALUE)
         columnValues.addElement("null");
      else
         columnValues.addElement(String.valueOf(ctbType));
      columnNames.addElement("CtbNotes");
      if (ctbNotes==null)
         columnValues.addElement("null");
      else
         columnValues.addElement(Utils.formatToSQL(context, ctbNotes));
      columnNames.addElement("CtbMbm");
      if (ctbMbm==Integer.MIN_VALUE)
         columnValues.addElement("null");
      else
         columnValues.addElement(String.valueOf(ctbMbm));
      columnNames.addElement("CtbMbs");
      if (ctbMbs==Integer.MIN_VALUE)
         columnValues.addElement("null");
      else
         columnValues.addElement(String.valueOf(ctbMbs));
   }

  /**
   *
   * All the setters follows, some of them protected or private if only accessed by the authority layer
   *
   */
   protected void setCrDt(Date newCtbCrDt) {
      // setCrDt and setCtbCrDt write the same field, and the caller's Date object is stored
      // itself. Later changes to that object therefore show up in this bean and in what is saved.
      ctbCrDt=newCtbCrDt;
   }

  /**
   *
   * All the setters follows, some of them protected or private if only accessed by the authority layer
   *
   */
   protected void setCreID(String newCtbCreID) {
      // Input is trimmed, and null, empty or whitespace-only input becomes null, so no string
      // field set here ever holds "".
      if (newCtbCreID!=null && !"".equals(newCtbCreID.trim()))
         this.ctbCreID=newCtbCreID.trim();
      else
         this.ctbCreID=null;
   }

  /**
   *
   * All the setters follows, some of them protected or private if only accessed by the authority layer
   *
   */
   public void setCtbCampID(String newCtbCampID) {
      if (newCtbCampID!=null && !"".equals(newCtbCampID.trim()))
         this.ctbCampID=newCtbCampID.trim();
      else
         this.ctbCampID=null;
   }

  /**
   *
   * All the setters follows, some of them protected or private if only accessed by the authority layer
   *
   */
   public void setCtbCrDt(Date newCtbCrDt) {
      ctbCrDt=newCtbCrDt;
   }

  /**
   *
   * All the setters follows, some of them protected or private if only accessed by the authority layer
   *
   */
   public void setCtbCreID(String newCtbCreID) {
      if (newCtbCreID!=null && !"".equals(newCtbCreID.trim()))
         this.ctbCreID=newCtbCreID.trim();
      else
         this.ctbCreID=null;
   }

  /**
   *
   * All the setters follows, some of them protected or private if only accessed by the authority layer
   *
   */
   public void setCtbDeptID(String newCtbDeptID) {
      if (newCtbDeptID!=null && !"".equals(newCtbDeptID.trim()))
         this.ctbDeptID=newCtbDeptID.trim();
      else
         this.ctbDeptID=null;
   }

  /**
   *
   * All the setters follows, some of them protected or private if only accessed by the authority layer
   *
   */
   public void setCtbID(String newCtbID) {
      // setID and setCtbID write the same field with the same trimming rule.
      if (newCtbID!=null && !"".equals(newCtbID.trim()))
         this.ctbID=newCtbID.trim();
      else
         this.ctbID=null;
   }

  /**
   *
   * All the setters follows, some of them protected or private if only accessed by the authority layer
   *
   */
   public void setCtbMbm(int newCtbMbm) {
      // No range check is made: passing Integer.MIN_VALUE makes the field unset, and saveStandards
      // then writes null.
      ctbMbm=newCtbMbm;
   }

  /**
   *
   * All the setters follows, some of them protected or private if only accessed by the authority layer
   *
   */
   public void setCtbMbs(int newCtbMbs) {
      ctbMbs=newCtbMbs;
   }

  /**
   *
   * All the setters follows, some of them protected or private if only accessed by the authority layer
   *
   */
   public void setCtbModID(String newCtbModID) {
      if (newCtbModID!=null && !"".equals(newCtbModID.trim()))
         this.ctbModID=newCtbModID.trim();
      else
         this.ctbModID=null;
   }

  /**
   *
   * All the setters follows, some of them protected or private if only accessed by the authority layer
   *
   */
   public void setCtbNotes(String newCtbNotes) {
      if (newCtbNotes!=null && !"".equals(newCtbNotes.trim()))
         this.ctbNotes=newCtbNotes.trim();
      else
         this.ctbNotes=null;
   }

  /**
   *
   * All the setters follows, some of them protected or private if only accessed by the authority layer
   *
   */
   public void setCtbNumUnits(float newCtbNumUnits) {
      // No check is made: passing Float.MIN_VALUE makes the field unset, while 0f is kept and
      // saved as "0.0".
      ctbNumUnits=newCtbNumUnits;
   }

  /**
   *
   * All the setters follows, some of them protected or private if only accessed by the authority layer
   *
   */
   public void setCtbType(int newCtbType) {
      // Passing Integer.MIN_VALUE makes the type unset and it is saved as null.
      ctbType=newCtbType;
   }

  /**
   *
   * All the setters follows, some of them protected or private if only accessed by the authority layer
   *
   */
   public void setCtbUpd(Date newCtbUpd) {
      ctbUpd=newCtbUpd;
   }

  /**
   *
   * All the setters follows, some of them protected or private if only accessed by the authority layer
   *
   */
   public void setID(String newCtbID) {
      if (newCtbID!=null && !"".equals(newCtbID.trim()))
         this.ctbID=newCtbID.trim();
      else
         this.ctbID=null;
   }

  /**
   *
   * All the setters follows, some of them protected or private if only accessed by the authority layer
   *
   */
   protected void setMbm(int newCtbMbm) {
      // setMbm and setCtbMbm write the same field, as do setMbs and setCtbMbs below.
      ctbMbm=newCtbMbm;
   }

  /**
   *
   * All the setters follows, some of them protected or private if only accessed by the authority layer
   *
   */
   protected void setMbs(int newCtbMbs) {
      ctbMbs=newCtbMbs;
   }

  /**
   *
   * All the setters follows, some of them protected or private if only accessed by the authority layer
   *
   */
   protected void setModID(String newCtbModID) {
      // setModID and setCtbModID write the same field with the same trimming rule.
      if (newCtbModID!=null && !"".equals(newCtbModID.trim()))
         this.ctbModID=newCtbModID.trim();
      else
         this.ctbModID=null;
   }

  /**
   *
   * All the setters follows, some of them protected or private if only accessed by the authority layer
   *
   */
   protected void setUpd(Date newCtbUpd) {
      // setUpd and setCtbUpd write the same field, and the caller's Date object is stored itself.
      ctbUpd=newCtbUpd;
   }

}
