package com.miriro.frontline;

import com.miriro.frontline.helper.custom.PopulationHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This JavaBean class is used to access one row in the Selection database table and 
 * to create, list, modify and delete objects from such a row.<br>
 * These methods are basic methods in the <i>Frontline JavaBeans Components</i> framework.<br>
 * It also counts and creates the populations matching the selection criteria.
 */
public class SelectionBean extends BasicBean implements FrontlineLoadable {

   private static final Log logger = LogFactory.getLog(SelectionBean.class);

   /**private database field*/
   private String selID = null;
   /**private database field*/
   private String selName = null;
   /**private database field*/
   private String selDefault = null;
   /**private database field*/
   private String selPopID = null;
   /**private database field*/
   private String selCriEntID = null;
   /**private database field*/
   private String selCriPerID = null;
   /**private database field*/
   private String selMaxTyp = null;
   /**private database field*/
   private int selMax = Integer.MIN_VALUE;
   /**private database field*/
   private String selCriEvtID = null;
   /**private database field*/
   private String selCode = null;
   /**private database field*/
   private String selDescription = null;
   /**private database field*/
   private boolean selAxis = false;
   /**private database field*/
   private String selAttID = null;
   /**private database field*/
   private String selAttFileName = null;
   /**private database field*/
   private String selColor = null;
   /**private database field*/
   private int selVolume = Integer.MIN_VALUE;
   /**private database field*/
   private float selPRP = Float.MIN_VALUE;
   /**private database field*/
   private java.util.Date selLastCalculation = null;
   /**private database field*/
   private String selTarget = null;
   /**private database field*/
   private java.util.Vector selTargets = null;
   /**private database field*/
   private String selCreID = null;
   /**private database field*/
   private String selModID = null;
   /**private database field*/
   private java.util.Date selCrDt = null;
   /**private database field*/
   private java.util.Date selUpd = null;
   /**private database field*/
   private int selMbm = Integer.MIN_VALUE;
   /**private database field*/
   private int selMbs = Integer.MIN_VALUE;

   /**
   * Inner Class (innerly named CreateThread) that extends Thread to 
   * actually launch creation when the 
   * <i>SelectionBean.runPopulationCreate()</i> method is called.<br>
   * Decrements the population generation counter when creation is finished.<br>
   * Methods :<br>
   * - constructor<br>
   * - run<br>
   * Inherits from :
   * Thread
   * 
   * @see SelectionBean#runPopulationCreate()
   * @see SelectionBean#runPopulationCreate(java.lang.String, java.lang.String)
   */
   private class CreateThread extends Thread {

      /**
       * The name and auto-delete values are passed unchanged to createPopulation. A null
       * auto-delete is read there as "false".
       */
      private String createPopName = null;
      private String createPopAutoDel = null;

      /**
      * Default constructor
      */
      public CreateThread(String pPopName) {
         super();
         // This constructor leaves createPopAutoDel null, which gives a population without
         // auto-delete.
         createPopName = pPopName;
      }

      /**
      * Complete constructor
      */
      public CreateThread(String pPopName, String pPopAutoDel) {
         super();
         createPopName = pPopName;
         createPopAutoDel = pPopAutoDel;
      }

      /**
      * Launches creation.
      * 
      * @see SelectionBean#createPopulation()
      */
      @Override
      public void run() {
         // The decrement is in the finally, so it runs whether creation returns normally or
         // throws. An exception is logged here and goes no further, because run() cannot throw
         // checked exceptions.
         try {
            // Create Population now in charge of the Thread
            createPopulation(createPopName, createPopAutoDel);
         } catch (Exception ex) {
            // This inner class is not static: the thread reads this bean's fields as they are at
            // run time, not as they were at launch.
            logger.error("STACK TRACE", ex);
         } finally {
            try {
               // Decrement generation
               PopulationHelper.getGeneration(getContext(), -1);
            } catch (Exception ex) {
               logger.error("STACK TRACE", ex);
            }
         }
      }

   }

   /**
   * Default constructor specify the table name.<br>
   * PLEASE DO NOT ALTER THE SQL_TABLE_NAME VALUE
   */
   public SelectionBean() throws FrontlineException {
      SQL_TABLE_NAME = "Selection";
   }

   /**
   * Complete constructor : initialize the context and specify the table name.<br>
   * PLEASE DO NOT ALTER THE SQL_TABLE_NAME VALUE
   * @param context the FlContext object that contains nob shared and remote object 
   * (i.e. connection, user connected...).
   */
   public SelectionBean(FlContext context) throws FrontlineException {
      SQL_TABLE_NAME = "Selection";
      this.context = context;
   }

   /**
   * that initializes the bean and populate the fields with 
   * values retrieved in the database.<br>
   * An internal connection is created and deleted.
   * @param id the non null id of the object requested.
   * @param context the FlContext object that contains nob shared and remote object 
   * (i.e. connection, user connected...).
   */
   public SelectionBean(String id, FlContext context)throws FrontlineException, AccessDeniedException {
      SQL_TABLE_NAME = "Selection";
      this.context = context;

      // populate the object with values retrieved in the database.
      try {
         // The table name and context are set before loading, because loading reads through them.
         populateFromID(id);
      } catch (FrontlineException ex) {
         throw new FrontlineException("[SelectionBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
      }
   }

   /**
   * that initializes the bean and populate the fields with 
   * values retrieved in the database.<br>
   * An internal connection is created and deleted.
   * @param id the non null id of the object requested.
   * @param session the calling session containing the FlContext object 
   * (with nob shared and remote object i.e. connection, user connected...).
   */
   public SelectionBean(String id, HttpSession session)throws FrontlineException, AccessDeniedException {
      SQL_TABLE_NAME = "Selection";
      this.session = session;
      // The context is taken from the session before the load needs it.
      initializeContext(session);

      // populate the object with values retrieved in the database.
      try {
         populateFromID(id);
      } catch (FrontlineException ex) {
         throw new FrontlineException("[SelectionBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
      }
   }

   /**
   * that initializes the bean and populate the fields with 
   * values got from the result set.
   * @param rs the result set from which values are got.
   * @param context the FlContext object that contains nob shared and remote object 
   * (i.e. connection, user connected...).
   */
   public SelectionBean(ResultSet rs, FlContext context) throws FrontlineException, AccessDeniedException {
      SQL_TABLE_NAME = "Selection";
      this.context = context;

      try {
         // A SQLException while filling the bean is only logged, so the constructor returns a bean
         // that may be only partly populated. A FrontlineException propagates.
         populateFromRS(rs);
      } catch (java.sql.SQLException ex) {
         logger.error("[SelectionBean] SQLException : " + ex.getMessage());
         logger.error("[SelectionBean] SQLState : " + ex.getSQLState());
         logger.error("[SelectionBean] Vendor : " + ex.getErrorCode());
      }
   }

   /**
   * that initializes the bean and populate the fields with 
   * values got from the result set.
   * @param rs the result set from which values are got.
   * @param session the calling session containing the FlContext object 
   * (with nob shared and remote object i.e. connection, user connected...).
   */
   public SelectionBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException {
      SQL_TABLE_NAME = "Selection";
      this.session = session;
      initializeContext(session);

      try {
         populateFromRS(rs);
      } catch (java.sql.SQLException ex) {
         logger.error("[SelectionBean] SQLException : " + ex.getMessage());
         logger.error("[SelectionBean] SQLState : " + ex.getSQLState());
         logger.error("[SelectionBean] Vendor : " + ex.getErrorCode());
      }
   }

   /**
   * that prepares the insertion of a new object in the Selection table.<br>
   * @param session the calling session containing the context (with nob shared and remote object 
   * i.e. connection, user connected...).
   */
   public SelectionBean(HttpSession session) throws FrontlineException {
      SQL_TABLE_NAME = "Selection";
      this.session = session;

      // initialize the context from the session
      initializeContext(session);
   }


   //--- BUSINESS METHODS ---

   /**
   * Runs SQL defined by selection criterions, counts enterprises and persons with access rights.<br>
   * Manages nominative entities and default population.
   * Enterprise is taken into account only when there is a special access right
   * on it or one of its location or it is in default population
   * Returns a Hashtable containing :<br>
   * - "NbEnterprise"<br>
   * - "NbPerson"<br>
   * - "NbNonNominative"
   *
   */
   public Hashtable countPopulation() throws FrontlineException, AccessDeniedException {
      // get the data dictionary for multival access
      DataDictionary dic = getContext().getDataDictionary();
      // Counts what createPopulation would write, without writing anything. The rights setup, the
      // SQL and the row loop repeat createPopulation step for step, so a change to one has to be
      // made to both or the counts stop matching the entries.
      Hashtable hashResult = new Hashtable();
      // Access rights variables
      AccessControlManager manager = context.getAccessControlManager();
      String dbVendor = context.getContextParameter("DatabaseVendor");
      boolean isOracle = "oracle".equalsIgnoreCase(dbVendor);
      boolean isPostgreSQL = "PostgreSQL".equalsIgnoreCase(dbVendor);
      boolean hasEntAllRight = false;
      boolean hasPerAllRight = false;
      boolean hasEntAllForbidden = false; // ALL forbidden on EntBean and PerBean
      boolean hasPerAllForbidden = false;
      boolean hasEntRight = false; // boolean for current enterprise or location
      boolean hasPerRight = false; // boolean for current location
      int nbEnt = 0;
      int nbPer = 0;
      int nbNonNom = 0;
      int rightPropEnt = 0;
      int rightPropPer = 0;
      int rightDefEnt = 0;
      int rightDefPer = 0;
      String[] propFieldEnt = null;
      String[] propFieldPer = null;
      String actID = null;
      // The System actor is the fallback when access control is off or when there is no session.
      String systemID = Utils.validateActor(context, "System", null);

      // Get the "effectiveActorID" or "actorID" in session
      // __rights are considered for the "effectiveActorID" or "actorID" actor
      try {
         // Access control applies only with a session, and only if AccessControlEnabled is not
         // "false" (in any case). A missing parameter counts as enabled.
         if (session != null && (context.getContextParameter("AccessControlEnabled") == null
               || !"false".equalsIgnoreCase(context.getContextParameter("AccessControlEnabled")))) {
            // effectiveActorID takes precedence over actorID.
            String effectiveID = (String) session.getAttribute("effectiveActorID");
            if (effectiveID == null) {
               actID = (String) session.getAttribute("actorID");
            } else {
               actID = effectiveID;
            }
         } else {
            actID = systemID;
         }
      } catch (FrontlineException ex) {
         logger.error("[SelectionBean.countPopulation()] FrontlineException : " + ex.getMessage());
         throw ex;
      }

      // Manage access rights on Person and Enterprise
      if (systemID.equalsIgnoreCase(actID)) {
         // The System actor skips every role and owner check and sees all persons and enterprises.
         hasPerAllRight = true;
         hasEntAllRight = true;
      } else {
         // equalsIgnoreCase(null) is false, so a session holding neither actor attribute reaches
         // this branch with a null actID.
         ActorBean actor = new ActorBean(actID, context);
         // Allowed roles are checked before denied ones. An actor holding both an allowing role
         // and a denying role therefore gets full rights.
         String[] allowedRoles = manager.getRolesWith("com.miriro.frontline.EnterpriseBean", AccessControlManager.READ, AccessControlManager.ALLOWED);
         String[] deniedRoles = manager.getRolesWith("com.miriro.frontline.EnterpriseBean", AccessControlManager.READ, AccessControlManager.DENIED);
         if (allowedRoles != null) {
            for (int i = 0; i < allowedRoles.length; i++) {
               if (actor.hasRole(allowedRoles[i])) {
                  hasEntAllRight = true;
                  break;
               }
            }
         }
         if (!hasEntAllRight) {
            // Enterprise __rights not __allowed
            // Is it denied ?
            if (deniedRoles != null) {
               for (int i = 0; i < deniedRoles.length; i++) {
                  if (actor.hasRole(deniedRoles[i])) {
                     hasEntAllForbidden = true;
                     break;
                  }
               }
            }
            if (!hasEntAllForbidden) {
               // Enterprise __rights not __explicitly simple and propagated
               // Must check each matching special Enterprise individually
               // Initialize owner field names and roles __rights for Enterprise
               propFieldEnt = manager.getOwnerFieldNames("com.miriro.frontline.EnterpriseBean");
               // Owner-role access applies to rows the actor owns, default-role access to all
               // other rows. Only the value 1 grants.
               rightPropEnt = manager.getRoleReadAccess("com.miriro.frontline.EnterpriseBean", "$$OwnerRole$$");
               rightDefEnt = manager.getRoleReadAccess("com.miriro.frontline.EnterpriseBean", "$$DefaultRole$$");
               // Neither flag is set only when this branch is taken. So whenever both
               // hasEntAllRight and hasEntAllForbidden are false, propFieldEnt is non-null, and
               // the row loop reads propFieldEnt.length without a null check. In every other case
               // a single default decision applies to all rows: a read access of 1 grants,
               // anything else forbids.
               if (propFieldEnt != null && rightPropEnt != AccessControlManager.UNKNOWN && rightPropEnt != rightDefEnt) {
                  // __rights __propagated to multiple entities
                  // get matching __ownerFields value for each Enterprise in population later 
               } else {
                  // Only one result (propagation or default) is possible
                  // __If not a propagation right, let's use the DEFAULT
                  // it will be final or need resolution with Location
                  if (rightDefEnt == AccessControlManager.ALLOWED) {
                     // User was granted access on Enterprise (Location must be checked)
                     hasEntAllRight = true;
                  } else {
                     // User was not granted access on Enterprise
                     hasEntAllForbidden = true;
                  }
               }
            }
         }
         // Do something very similar on Person __no __matter what happened on Enterprise
         allowedRoles = manager.getRolesWith("com.miriro.frontline.PersonBean", AccessControlManager.READ, AccessControlManager.ALLOWED);
         deniedRoles = manager.getRolesWith("com.miriro.frontline.PersonBean", AccessControlManager.READ, AccessControlManager.DENIED);
         if (allowedRoles != null) {
            for (int i = 0; i < allowedRoles.length; i++) {
               if (actor.hasRole(allowedRoles[i])) {
                  hasPerAllRight = true;
                  break;
               }
            }
         }
         if (!hasPerAllRight) {
            // Person __rights not __allowed
            // Is it denied ?
            if (deniedRoles != null) {
               for (int i = 0; i < deniedRoles.length; i++) {
                  if (actor.hasRole(deniedRoles[i])) {
                     hasPerAllForbidden = true;
                     break;
                  }
               }
            }
            if (!hasPerAllForbidden) {
               // Person __rights not __explicitly simple and propagated
               // Must check each matching special Person individually
               // Initialize owner field names and roles __rights for Person
               propFieldPer = manager.getOwnerFieldNames("com.miriro.frontline.PersonBean");
               rightPropPer = manager.getRoleReadAccess("com.miriro.frontline.PersonBean", "$$OwnerRole$$");
               rightDefPer = manager.getRoleReadAccess("com.miriro.frontline.PersonBean", "$$DefaultRole$$");
               // Same rule for persons. If neither person flag is set, propFieldPer is non-null
               // and the loops may index into it.
               if (propFieldPer != null && rightPropPer != AccessControlManager.UNKNOWN && rightPropPer != rightDefPer) {
                  // __rights __propagated to multiple entities
                  // get matching __ownerFields value for each Person in population later 
               } else {
                  // Only one result (propagation or default) is possible
                  // __If not a propagation right, let's use the DEFAULT
                  if (rightDefPer == AccessControlManager.ALLOWED) {
                     // User was granted access on Person
                     hasPerAllRight = true;
                  } else {
                     // User was not granted access on Person
                     hasPerAllForbidden = true;
                  }
               }
            }
         }
      }

      // Should we perform the query ?
      if ((hasEntAllForbidden && hasPerAllForbidden)
            || (hasPerAllForbidden && selDefault == null)
            || (hasEntAllForbidden && selCriEntID != null)) {
         // user has no access right, he can't access population : return zero counts
         hashResult.put("NbEnterprise", new Integer(0));
         hashResult.put("NbPerson", new Integer(0));
         hashResult.put("NbNonNominative", new Integer(0));
         // Zero counts are returned without any query in three cases: both entities are forbidden;
         // persons are forbidden and there is no default (only the default union produces rows
         // without a person); or enterprises are forbidden under an enterprise criterion.
         return hashResult;
      }

      // any event criterion on this selection ?
      String[] sqlCritEvt = null;
      // An event criterion becomes {table, second table or null, where SQL}. It is used only when
      // the criterion has SQL and at least one table. With more than one table, the fixed pair
      // PersonEvent/FormResponse is used, and the reported table names are not.
      if (selCriEvtID != null) {
         CriteriaBean criBean = new CriteriaBean(selCriEvtID, context);
         String strSql = criBean.getSql();
         java.util.Vector vectObj = criBean.getSqlObject();
         if (strSql != null && vectObj != null && !vectObj.isEmpty()) {
            // A single table is joined by plain listing. The two-table case outer-joins
            // FormResponse onto PersonEvent through FrpID = PvtFrpID.
            if (vectObj.size() == 1) {
               // single table
               sqlCritEvt = new String[]{(String) vectObj.firstElement(), null, strSql};
            } else {
               // 2 tables __returned, single link catered for
               // PersonEvent SQL positionned to be outer joined to FormResponse
               sqlCritEvt = new String[]{"PersonEvent", "FormResponse", strSql};
            }
         }
      }

      // STEP 1 : ENTERPRISE NOT NULL AND LOCATION
      // Query for the main population
      StringBuffer query = new StringBuffer();
      // Without an enterprise criterion, rows are driven from Person, so persons with no
      // enterprise appear with a null PerEntID. With a default set, enterprises that no matching
      // person points at are added as (EntID, '-', '-').
      if (selCriEntID == null) {
         // Default query, Enterprise and Location
         // Location query : get criterions if any
         String sqlCritPer = null;
         if (selCriPerID != null) {
            sqlCritPer = new CriteriaBean(selCriPerID, context).getSql();
         }

         // Default query : Location fields and fields for access right
         StringBuffer strNullPer = new StringBuffer(); // used to concatenate "- values in default query for Person fields
         StringBuffer strPropFieldPer = new StringBuffer(); // used to concatenate Person fields for owner field query
         // Column layout that the row loop depends on. Columns 1 to 3 are the enterprise, person
         // and location IDs. Next comes one column per person owner field, but only while person
         // rights are checked row by row. After those comes one column per enterprise owner field,
         // under the same rule for enterprises. Both sides of the UNION/EXCEPT must produce the
         // same count in the same order, which is why each real owner column has a '-' placeholder
         // on the other side.
         if (!hasPerAllForbidden && !hasPerAllRight && propFieldPer != null) {
            for (int i = 0; i < propFieldPer.length; i++) {
               strPropFieldPer.append(", ");
               FieldBean currField = dic.getFieldByName(propFieldPer[i]);
               // For a multival owner field, the row ID is selected in place of the field. The row
               // loop turns it back into the owner list with Utils.dbGetMultival.
               if (currField.isFldMultival()) {
                  // Selection access pass multival as ownerFields in the resultset
                  strPropFieldPer.append("PerID");
               } else {
                  strPropFieldPer.append(propFieldPer[i]);
               }
               // default query
               if (isPostgreSQL) {
                  // The '-' placeholders are cast to CHAR(16) on PostgreSQL so they carry a
                  // definite type for the set operation. Everywhere else Utils.formatToSQL writes
                  // them as ordinary literals.
                  strNullPer.append(", CAST('-' AS CHAR(16))");
               } else {
                  strNullPer.append(", ").append(Utils.formatToSQL(context, "-"));
               }
            } // for i : strPropFieldPer
         }

         // Default query : Enterprise fields
         StringBuffer strNullEnt = new StringBuffer(); // used to concatenate "- values in default query for Enterprise fields
         StringBuffer strPropFieldEnt = new StringBuffer(); // used to concatenate Enterprise fields for owner field query
         if (!hasEntAllForbidden && !hasEntAllRight && propFieldEnt != null) {
            for (int i = 0; i < propFieldEnt.length; i++) {
               strPropFieldEnt.append(", ");
               FieldBean currField = dic.getFieldByName(propFieldEnt[i]);
               if (currField.isFldMultival()) {
                  // Selection access pass multival as ownerFields in the resultset
                  strPropFieldEnt.append("EntID");
               } else {
                  strPropFieldEnt.append(propFieldEnt[i]);
               }
               // default query
               if (isPostgreSQL) {
                  strNullEnt.append(", CAST('-' AS CHAR(16))");
               } else {
                  strNullEnt.append(", ").append(Utils.formatToSQL(context, "-"));
               }
            } // for i : strPropFieldEnt
         }

         // Let's write the query
         if (isOracle) {
            // Oracle outer join syntax (+)
            // Person criteria, where
            StringBuffer where = new StringBuffer();
            if (sqlCritPer != null) {
               where.append(where.length() == 0 ? " WHERE " : " AND ");
               where.append("(").append(sqlCritPer).append(")");
            }
            // event criteria
            if (sqlCritEvt != null) {
               if (sqlCritEvt[1] != null) {
                  where.append(where.length() == 0 ? " WHERE " : " AND ");
                  where.append(" FrpID = PvtFrpID (+)");
               }
            }
            // The event where clause ties the event table to the person through PvtPersonID =
            // PerID.
            if (sqlCritEvt != null) {
               where.append(where.length() == 0 ? " WHERE " : " AND ");
               where.append("PvtPersonID = PerID AND (").append(sqlCritEvt[2]).append(")");
            }
            // PEPR set query
            query.append("SELECT DISTINCT PerEntID, PerID, PerLocID")
                  .append((!hasPerAllForbidden && !hasPerAllRight && strPropFieldPer.length() > 0) ? strPropFieldPer.toString() : "")
                  .append((!hasEntAllForbidden && !hasEntAllRight && strNullEnt.length() > 0) ? strNullEnt.toString() : "")
                  .append(" FROM Person");
            // event criteria table
            if (sqlCritEvt != null) {
               query.append(", ").append(sqlCritEvt[0]);
               if (sqlCritEvt[1] != null) {
                  query.append(", ").append(sqlCritEvt[1]);
               }
            }
            // The same where text is reused inside the default subquery, so "enterprises with a
            // matching person" is judged by the same person and event criteria as the main branch.
            query.append(where);
            // Default query if any
            if (selDefault != null) {
               // Default rows carry '-' for person and location, '-' for the person owner columns,
               // and real enterprise owner columns, so enterprise rights can still be checked on
               // them.
               query.append(" UNION SELECT DISTINCT EntID, ")
                     .append(Utils.formatToSQL(context, "-")).append(", ").append(Utils.formatToSQL(context, "-"))
                     .append((!hasPerAllForbidden && !hasPerAllRight && strNullPer.length() > 0) ? strNullPer.toString() : "")
                     .append((!hasEntAllForbidden && !hasEntAllRight && strPropFieldEnt.length() > 0) ? strPropFieldEnt.toString() : "")
                     .append(" FROM Enterprise WHERE EntID NOT IN (SELECT DISTINCT PerEntID FROM Person");
               // event subquery criteria table
               if (sqlCritEvt != null) {
                  query.append(", ").append(sqlCritEvt[0]);
                  if (sqlCritEvt[1] != null) {
                     query.append(", ").append(sqlCritEvt[1]);
                  }
               }
               query.append(where).append(where.length() > 0 ? " AND" : " WHERE").append(" PerEntID IS NOT NULL)");
            } // if selDefault
            // ORDER BY 1, 3 keeps the rows of one enterprise together and, within it, groups them
            // by location. The loop finds enterprise and location changes only by comparing each
            // row with the previous one (oldEnt, oldLoc). Without this ordering, an enterprise
            // would be flushed and counted again every time its rows came back.
            query.append(" ORDER BY 1, 3");
         } else {
            // supports "JOIN"
            // Person criteria, where
            StringBuffer where = new StringBuffer();
            if (sqlCritPer != null) {
               where.append(where.length() == 0 ? " WHERE " : " AND ");
               where.append("(").append(sqlCritPer).append(")");
            }
            // event criteria
            if (sqlCritEvt != null) {
               where.append(where.length() == 0 ? " WHERE " : " AND ");
               where.append("PvtPersonID = PerID AND (").append(sqlCritEvt[2]).append(")");
            }
            // PEPR set query
            query.append("SELECT DISTINCT PerEntID, PerID, PerLocID")
                  .append((!hasPerAllForbidden && !hasPerAllRight && strPropFieldPer.length() > 0) ? strPropFieldPer.toString() : "")
                  .append((!hasEntAllForbidden && !hasEntAllRight && strNullEnt.length() > 0) ? strNullEnt.toString() : "")
                  .append(" FROM Person");
            // event criteria table, with LEFT OUTER JOIN when needed
            if (sqlCritEvt != null) {
               if (sqlCritEvt[1] == null) {
                  query.append(", ").append(sqlCritEvt[0]);
               } else {
                  query.append(", PersonEvent LEFT OUTER JOIN FormResponse ON FrpID = PvtFrpID");
               }
            }
            query.append(where);
            // Default query if any
            if (selDefault != null) {
               if (isPostgreSQL) {
                  query.append(" UNION SELECT DISTINCT EntID, CAST('-' AS CHAR(16)), CAST('-' AS CHAR(16))");
               } else {
                  query.append(" UNION SELECT DISTINCT EntID, ")
                        .append(Utils.formatToSQL(context, "-")).append(", ").append(Utils.formatToSQL(context, "-"));
               }
               query.append((!hasPerAllForbidden && !hasPerAllRight && strNullPer.length() > 0) ? strNullPer.toString() : "")
                     .append((!hasEntAllForbidden && !hasEntAllRight && strPropFieldEnt.length() > 0) ? strPropFieldEnt.toString() : "");
               // On PostgreSQL the default branch is written as Enterprise EXCEPT (the enterprises
               // that persons point at), not as a NOT IN subquery. The EXCEPT side must list the
               // same placeholder and owner columns as the UNION branch before it.
               if (isPostgreSQL) {
                  query.append(" FROM Enterprise ");
                  query.append(" EXCEPT SELECT DISTINCT PerEntID, CAST('-' AS CHAR(16)), CAST('-' AS CHAR(16)) ");
                  query.append((!hasPerAllForbidden && !hasPerAllRight && strNullPer.length() > 0) ? strNullPer.toString() : "");
                  query.append((!hasEntAllForbidden && !hasEntAllRight && strPropFieldEnt.length() > 0) ? strPropFieldEnt.toString() : "");
                  query.append(" FROM Person LEFT OUTER JOIN Enterprise on PerEntID = EntID ");
               } else {
                  query.append(" FROM Enterprise WHERE EntID NOT IN (SELECT DISTINCT PerEntID FROM Person");
               }
               // event subquery criteria table, with LEFT OUTER JOIN when needed
               if (sqlCritEvt != null) {
                  if (sqlCritEvt[1] == null) {
                     query.append(", ").append(sqlCritEvt[0]);
                  } else {
                     query.append(", PersonEvent LEFT OUTER JOIN FormResponse ON FrpID = PvtFrpID");
                  }
               }
               query.append(where);
               if (where != null && where.length() > 0) {
                  query.append(" AND");
               } else {
                  query.append(" WHERE");
               }
               // Because PerEntID IS NOT NULL is added inside the NOT IN subquery, a person
               // without an enterprise cannot put a NULL into the list. A NULL in the list would
               // make NOT IN match no enterprise and empty the whole default branch.
               query.append(" PerEntID IS NOT NULL");
               // The closing parenthesis belongs to the NOT IN subquery, which exists only for
               // non-PostgreSQL databases. The EXCEPT form has nothing to close.
               if (!isPostgreSQL) {
                  query.append(")");
               }
            } // if selDefault
            query.append(" ORDER BY 1, 3");
         }

      } else {
         // Query for some enterprises (enterprise criterion not null)

         // Criterions
         String sqlCritEnt = new CriteriaBean(selCriEntID, context).getSql();
         String sqlCritPer = null;
         if (selCriPerID != null) {
            sqlCritPer = new CriteriaBean(selCriPerID, context).getSql();
         }

         // fields
         StringBuffer strPropFieldPer = new StringBuffer(); // used to concatenate Person fields for owner field query
         StringBuffer strNullPer = new StringBuffer();
         if (!hasPerAllForbidden && !hasPerAllRight && propFieldPer != null) {
            for (int i = 0; i < propFieldPer.length; i++) {
               strPropFieldPer.append(", ");
               FieldBean currField = dic.getFieldByName(propFieldPer[i]);
               if (currField.isFldMultival()) {
                  // Selection access pass multival as ownerFields in the resultset
                  strPropFieldPer.append("PerID");
               } else {
                  strPropFieldPer.append(propFieldPer[i]);
               }
               // used to build the UNION for default population
               if (isPostgreSQL) {
                  strNullPer.append(", CAST('-' AS CHAR(16))");
               } else {
                  strNullPer.append(", ").append(Utils.formatToSQL(context, "-"));
               }
            } // for i : strPropFieldPer
         }

         StringBuffer strPropFieldEnt = new StringBuffer(); // used to concatenate Enterprise fields for owner field query
         // No enterprise placeholders are needed in this branch. Both UNION sides select from
         // Enterprise, so the enterprise owner columns are real on each side.
         if (!hasEntAllForbidden && !hasEntAllRight && propFieldEnt != null) {
            for (int i = 0; i < propFieldEnt.length; i++) {
               strPropFieldEnt.append(", ");
               FieldBean currField = dic.getFieldByName(propFieldEnt[i]);
               if (currField.isFldMultival()) {
                  // Selection access pass multival as ownerFields in the resultset
                  strPropFieldEnt.append("EntID");
               } else {
                  strPropFieldEnt.append(propFieldEnt[i]);
               }
            } // for i : strPropFieldEnt
         }

         // default query
         // PEPR set query
         if (isOracle) {
            StringBuffer where = new StringBuffer();
            where.append(" WHERE EntID = PerEntID (+)");
            if (sqlCritPer != null) {
               where.append(" AND (").append(sqlCritPer).append(")");
            }
            if (sqlCritEnt != null) {
               where.append(" AND (").append(sqlCritEnt).append(")");
            }
            // event criteria table, with outer join when needed
            where.append((sqlCritEvt != null && sqlCritEvt[1] != null) ? " AND FrpID = PvtFrpID (+)" : "");
            if (sqlCritEvt != null) {
               where.append(" AND PvtPersonID = PerID AND (").append(sqlCritEvt[2]).append(")");
            }
            query.append("SELECT DISTINCT EntID, PerID, PerLocID")
                  .append((!hasPerAllForbidden && !hasPerAllRight && strPropFieldPer.length() > 0) ? strPropFieldPer.toString() : "")
                  .append((!hasEntAllForbidden && !hasEntAllRight && strPropFieldEnt.length() > 0) ? strPropFieldEnt.toString() : "")
                  .append(" FROM Person, Enterprise");
            // event criteria table
            if (sqlCritEvt != null) {
               query.append(", ").append(sqlCritEvt[0]);
               if (sqlCritEvt[1] != null) {
                  query.append(", ").append(sqlCritEvt[1]);
               }
            }
            query.append(where);
            // Default query if any
            if (selDefault != null) {
               // query where parts
               // person criteria, where
               String whereUnion = "";
               // whereUnion leaves out the enterprise criterion, because the UNION branch already
               // applies sqlCritEnt to Enterprise directly.
               whereUnion += (sqlCritPer == null ? "" : ("".equals(whereUnion) ? " WHERE " : " AND ") + "(" + sqlCritPer + ")");
               // event criteria
               whereUnion += (sqlCritEvt == null || sqlCritEvt[1] == null ? "" : ("".equals(whereUnion) ? " WHERE " : " AND ") + " FrpID = PvtFrpID (+)");
               whereUnion += (sqlCritEvt == null ? "" : ("".equals(whereUnion) ? " WHERE " : " AND ") + "PvtPersonID = PerID AND (" + sqlCritEvt[2] + ")");
               // union query to retrieve (-, -) in Person table for the enterprises
               query.append(" UNION SELECT DISTINCT EntID, ")
                     .append(Utils.formatToSQL(context, "-")).append(", ").append(Utils.formatToSQL(context, "-"))
                     .append((!hasPerAllForbidden && !hasPerAllRight && strNullPer.length() > 0) ? strNullPer.toString() : "")
                     .append((!hasEntAllForbidden && !hasEntAllRight && strPropFieldEnt.length() > 0) ? strPropFieldEnt.toString() : "")
                     .append(" FROM Enterprise WHERE ").append(sqlCritEnt).append(" AND ")
                     .append("EntID NOT IN (SELECT DISTINCT PerEntID FROM Person");
               // event subquery criteria table
               if (sqlCritEvt != null) {
                  query.append(", ").append(sqlCritEvt[0]);
                  if (sqlCritEvt[1] != null) {
                     query.append(", ").append(sqlCritEvt[1]);
                  }
               }
               query.append(whereUnion).append("".equals(whereUnion) ? " WHERE" : " AND").append(" PerEntID IS NOT NULL)");
            } // if selDefault
            query.append(" ORDER BY 1, 3");
         } else {
            // supports "JOIN"
            // person criteria, where
            String where = "";
            where += (sqlCritEnt == null ? "" : " " + ("".equals(where) ? "WHERE" : "AND") + " (" + sqlCritEnt + ")");
            where += (sqlCritPer == null ? "" : " " + ("".equals(where) ? "WHERE" : "AND") + " (" + sqlCritPer + ")");
            // event criteria
            where += (sqlCritEvt == null ? "" : " " + ("".equals(where) ? "WHERE" : "AND") + " PvtPersonID = PerID AND (" + sqlCritEvt[2] + ")");
            // PEPR set query
            query.append("SELECT DISTINCT EntID, PerID, PerLocID")
                  .append((!hasPerAllForbidden && !hasPerAllRight && strPropFieldPer.length() > 0) ? strPropFieldPer.toString() : "")
                  .append((!hasEntAllForbidden && !hasEntAllRight && strPropFieldEnt.length() > 0) ? strPropFieldEnt.toString() : "")
                  .append(" FROM ");
            // event criteria table
            if (sqlCritEvt != null) {
               query.append(sqlCritEvt[0]);
               query.append(", ");
            }
            // The event table goes before the join with a comma. Its link to Person comes from
            // PvtPersonID = PerID in the where text.
            query.append("Enterprise LEFT OUTER JOIN Person ON EntID = PerEntID");
            query.append(where);
            // Default query if any
            if (selDefault != null) {
               // query where parts
               // person criteria, where
               String whereUnion = "";
               whereUnion += (sqlCritPer == null ? "" : " " + ("".equals(whereUnion) ? "WHERE" : "AND") + " (" + sqlCritPer + ")");
               // event criteria
               whereUnion += (sqlCritEvt == null ? "" : " " + ("".equals(whereUnion) ? "WHERE" : "AND") + " PvtPersonID = PerID AND (" + sqlCritEvt[2] + ")");
               // union query to retrieve (-, -) in Person table for the enterprises
               if (isPostgreSQL) {
                  query.append(" UNION SELECT DISTINCT EntID, CAST('-' AS CHAR(16)), CAST('-' AS CHAR(16)) ");
               } else {
                  query.append(" UNION SELECT DISTINCT EntID, ")
                        .append(Utils.formatToSQL(context, "-")).append(", ").append(Utils.formatToSQL(context, "-"))
                        .append(" ");
               }
               query.append((!hasPerAllForbidden && !hasPerAllRight && strNullPer.length() > 0) ? strNullPer.toString() : "")
                     .append((!hasEntAllForbidden && !hasEntAllRight && strPropFieldEnt.length() > 0) ? strPropFieldEnt.toString() : "");
               if (isPostgreSQL) {
                  query.append(" FROM Enterprise WHERE ").append(sqlCritEnt).append(" ");
                  query.append(" EXCEPT SELECT DISTINCT PerEntID, CAST('-' AS CHAR(16)), CAST('-' AS CHAR(16)) ");
                  query.append((!hasPerAllForbidden && !hasPerAllRight && strNullPer.length() > 0) ? strNullPer.toString() : "");
                  query.append((!hasEntAllForbidden && !hasEntAllRight && strPropFieldEnt.length() > 0) ? strPropFieldEnt.toString() : "");
                  query.append(" FROM Person left outer join Enterprise on PerEntID = EntID ");
               } else {
                  query.append(" FROM Enterprise WHERE ").append(sqlCritEnt).append(" AND ")
                        .append("EntID NOT IN (SELECT DISTINCT PerEntID FROM Person");
               }
               // event subquery criteria table
               if (sqlCritEvt != null) {
                  query.append(", ").append(sqlCritEvt[0]);
                  if (sqlCritEvt[1] != null) {
                     query.append(", ").append(sqlCritEvt[1]);
                  }
               }
               query.append(whereUnion);
               if (whereUnion != null && whereUnion.length() > 0) {
                  query.append(" AND");
               } else {
                  query.append(" WHERE");
               }
               query.append(" PerEntID IS NOT NULL");
               if (!isPostgreSQL) {
                  query.append(")");
               }
            } // if selDefault
            query.append(" ORDER BY 1, 3");
         }
      } //endif for not null enterprise criterion
      // The full SQL is logged at debug level, including the criterion SQL it contains.
      logger.debug("query = " + query);

      // STEP2 : count associated PEPR, _Entreprises and _Persons
      boolean canInsertNonNominative = true;
      // State for the enterprise currently being read; the enterprise-change branch resets it.
      boolean mustInsertNonNominative = false;
      boolean wasEntInserted = false;
      String oldEnt = null;
      String oldLoc = null;
      int nbInsEnt = 0; // # PEPR inserted for an enterprise
      int nbInsLoc = 0; // # PEPR inserted for an location
      Connection con = null;
      Statement stmt = null;
      ResultSet rs = null;

      try {
         con = context.getConnection();
         stmt = con.createStatement();
         rs = stmt.executeQuery(query.toString());
         // Max population size
         boolean isMaxPer = true;
         boolean isMaxLoc = false;
         boolean isMaxEnt = false;
         // An unset selMax (Integer.MIN_VALUE) becomes a cap of 1. The cap applies only under the
         // LOC and ENT types. Example with ENT and selMax 2, rows (E1,P1,L1), (E1,P2,L1),
         // (E1,P3,L2), (E2,-,-), full rights and a default set: P1 and P2 are counted, P3 is
         // refused because nbInsEnt is already 2, and E2 becomes non-nominative. Result: NbPerson
         // 2, NbEnterprise 2, NbNonNominative 1. Under LOC with selMax 2, P3 is counted as well,
         // because the move to L2 resets nbInsLoc.
         int maxInitValue = selMax;
         if (maxInitValue == Integer.MIN_VALUE) {
            maxInitValue = 1;
         }
         // With no SelMaxTyp, isMaxPer stays true and every row a person has rights on is counted,
         // so no cap applies. If a type is set whose code is none of PER, LOC or ENT, all three
         // flags are false, and no row with an enterprise and a person passes the cap test.
         if (selMaxTyp != null) {
            String maxCode = dic.getRefCode("SelMaxTyp", selMaxTyp);
            isMaxPer = "PER".equals(maxCode);
            isMaxLoc = "LOC".equals(maxCode);
            isMaxEnt = "ENT".equals(maxCode);
         }

         while (rs.next()) {
            // read values for comparison
            String currEnt = rs.getString(1);
            // Values are trimmed before comparison so that blank-padded CHAR results, including a
            // padded '-', compare equal. The '-' placeholder is turned into null, so default rows
            // look like rows with no person and no location.
            currEnt = (currEnt != null ? currEnt.trim() : null);
            currEnt = ("-".equals(currEnt) ? null : currEnt);
            String currPer = rs.getString(2);
            currPer = (currPer != null ? currPer.trim() : null);
            currPer = ("-".equals(currPer) ? null : currPer);
            String currLoc = rs.getString(3);
            currLoc = (currLoc != null ? currLoc.trim() : null);
            currLoc = ("-".equals(currLoc) ? null : currLoc);

            // Rows without an enterprise are decided on person rights alone. They are counted
            // before the enterprise and location tracking, and `continue` skips the max cap, so a
            // person with no enterprise is never capped and never counted as an enterprise.
            if (currEnt == null) {
               // Case for null enterprise
               // Verify person __rights especially for inheritance
               if (hasPerAllRight) {
                  // User was granted unsecifc access on Person, no problem
                  hasPerRight = true;
               } else {
                  if (!hasPerAllForbidden) {
                     // Person __rights not allowed, not forbidden
                     // Check each matching person individually
                     boolean isPerOwner = false;
                     // Verify ownerFields
                     // Implicit : resultset field order is necessarily the same as propFields order
                     selection:
                     for (int i = 0; i < propFieldPer.length; i++) {
                        // Get value (right shift for fixed number of Person __columns and then propFieldPer[i] order
                        String value = rs.getString(4 + i);
                        // An empty or '-' owner column, for example a placeholder from the other
                        // UNION branch, does not make the actor an owner. The next owner field is
                        // tried instead.
                        if (value == null || "-".equals(value)) {
                           // No ownerField specified : empty string or arrowcode '-'
                           continue selection;
                        }
                        // get field
                        FieldBean currField = dic.getFieldByName(propFieldPer[i]);
                        // For a multival owner field the query selected PerID in place of the
                        // field, so `value` holds the person ID. dbGetMultival looks up the actor
                        // list from it, and any one actor in that list is enough.
                        if (currField.isFldMultival()) {
                           // read multival
                           java.util.Vector actorsID = Utils.dbGetMultival(context, currField, value);
                           if (actorsID != null && !actorsID.isEmpty()) {
                              for (int j = 0; j < actorsID.size(); j++) {
                                 // simple : seniorActorID == actorID, multival or senior role : seniorActorID == manager
                                 if (manager.isSeniorInRank(actID, (String) actorsID.elementAt(j))) {
                                    isPerOwner = true;
                                    break;
                                 }
                              } // for j : actorsID
                           }
                        } else {
                           // simple : seniorActorID == actorID, multival or senior role : seniorActorID == manager
                           if (manager.isSeniorInRank(actID, value)) {
                              isPerOwner = true;
                           }
                        }
                        if (isPerOwner) {
                           //OK, leave
                           break;
                        }
                     } // for i : propFieldPer
                     // Ownership selects the owner-role access and otherwise the default access.
                     // In both cases only a value of 1 grants.
                     if (isPerOwner) {
                        hasPerRight = (rightPropPer == AccessControlManager.ALLOWED);
                     } else {
                        // We are not owner (and we should not be), nor specialgranted, so let's use default
                        hasPerRight = (rightDefPer == AccessControlManager.ALLOWED);
                     }
                  } else {
                     // Person __rights not allowed but forbidden
                     hasPerRight = false;
                  }
               } // else inherit for Person
               // user has __rights on Person
               if (hasPerRight) {
                  nbPer++;
               }
               // Don't worry about enterprise __rights
               continue;
            } else if (!currEnt.equalsIgnoreCase(oldEnt)) {
               // If previous entity was in default and population, count it
               nbInsLoc = 0;
               nbInsEnt = 0;
               // When the enterprise changes, the previous one is settled. At most one of
               // mustInsertNonNominative and wasEntInserted can be true, because counting a person
               // clears the first flag and stops it from being set again. An enterprise is
               // therefore counted once, either as nominative or as non-nominative.
               if (mustInsertNonNominative) {
                  nbEnt++;
                  nbNonNom++;
               }
               if (wasEntInserted) {
                  nbEnt++;
                  wasEntInserted = false;
               }
               // Prepare for new enterprise
               mustInsertNonNominative = false;
               canInsertNonNominative = true;
               // reset oldEnt and oldLoc for comparison the first time
               oldEnt = currEnt;
               // oldLoc starts at this enterprise's first location. The next branch resets
               // nbInsLoc when a different non-null location appears. A row with a null location
               // neither resets the count nor moves oldLoc.
               oldLoc = currLoc;
            } else if (currLoc != null && !currLoc.equalsIgnoreCase(oldLoc)) {
               // re-init number of inserted per entity
               nbInsLoc = 0;
               // reset oldLoc for comparison
               oldLoc = currLoc;
            }

            // In this case, we must manage enterprise __rights as well as Person __rights
            // Verify Entreprise __rights especially for inheritance
            if (hasEntAllRight) {
               // User was granted unsecifc access on Enterprise, no problem
               hasEntRight = true;
            } else {
               // hasEntRight is only read when deciding on a non-nominative entry. Counting
               // persons depends on person rights alone.
               if (!hasEntAllForbidden) {
                  // Enterprise __rights not allowed, not forbidden
                  // Check each matching enterprise individually
                  boolean isEntOwner = false;
                  // Verify inherited ownerField
                  // Implicit : resultset field order is necessarily the same as propFields order
                  selection:
                  for (int i = 0; i < propFieldEnt.length; i++) {
                     // Get value (right shift for fixed number of Person __columns and then propFieldEnt[i] order
                     int idx = 4;
                     // Right shift if Person multivals were catered for
                     if (!hasPerAllForbidden && !hasPerAllRight) {
                        // The enterprise owner columns start after the person owner columns, and
                        // only when person owner columns were selected at all. Example: two person
                        // owner fields and one enterprise owner field give idx 4 + 2 + 0 = 6. If
                        // person rights are all-granted or all-forbidden, the person columns are
                        // absent and idx is 4.
                        idx += propFieldPer.length;
                     }
                     idx += i;
                     String value = rs.getString(idx);
                     if (value == null || "-".equals(value)) {
                        // No ownerField specified : empty string or arrowcode '-'
                        continue selection;
                     }
                     // get field
                     FieldBean currField = dic.getFieldByName(propFieldEnt[i]);
                     if (currField.isFldMultival()) {
                        // read multival
                        java.util.Vector actorsID = Utils.dbGetMultival(context, currField, value);
                        if (actorsID != null && !actorsID.isEmpty()) {
                           for (int j = 0; j < actorsID.size(); j++) {
                              // simple : seniorActorID == actorID, multival or senior role : seniorActorID == manager
                              if (manager.isSeniorInRank(actID, (String) actorsID.elementAt(j))) {
                                 isEntOwner = true;
                                 break;
                              }
                           } // for j : actorsID
                        }
                     } else {
                        // simple : seniorActorID == actorID, multival or senior role : seniorActorID == manager
                        if (manager.isSeniorInRank(actID, value)) {
                           isEntOwner = true;
                        }
                     }
                     if (isEntOwner) {
                        //OK, leave
                        break;
                     }
                  } // for i : propFieldEnt
                  if (isEntOwner) {
                     hasEntRight = (rightPropEnt == AccessControlManager.ALLOWED);
                  } else {
                     // We are not owner (and we should not be), nor specialgranted, so let's use default
                     hasEntRight = (rightDefEnt == AccessControlManager.ALLOWED);
                  }
               } else {
                  // Enterprise __rights not allowed but forbidden
                  hasEntRight = false;
               }
            }

            // Verify person __rights especially for inheritance
            if (hasPerAllRight) {
               // User was granted unsecifc access on Person, no problem
               hasPerRight = true;
            } else {
               if (!hasPerAllForbidden) {
                  // Person __rights not allowed, not forbidden
                  // Check each matching person individually
                  boolean isPerOwner = false;
                  // Verify ownerFields
                  // Implicit : resultset field order is necessarily the same as propFields order
                  selection:
                  for (int i = 0; i < propFieldPer.length; i++) {
                     // Get value (right shift for fixed number of Person __columns and then propFieldPer[i] order
                     String value = rs.getString(4 + i);
                     if (value == null || "-".equals(value)) {
                        // No ownerField specified : empty string or arrowcode '-'
                        continue selection;
                     }
                     // get field
                     FieldBean currField = dic.getFieldByName(propFieldPer[i]);
                     if (currField.isFldMultival()) {
                        // read multival
                        java.util.Vector actorsID = Utils.dbGetMultival(context, currField, value);
                        if (actorsID != null && !actorsID.isEmpty()) {
                           for (int j = 0; j < actorsID.size(); j++) {
                              // simple : seniorActorID == actorID, multival or senior role : seniorActorID == manager
                              if (manager.isSeniorInRank(actID, (String) actorsID.elementAt(j))) {
                                 isPerOwner = true;
                                 break;
                              }
                           } // for j : actorsID
                        }
                     } else {
                        // simple : seniorActorID == actorID, multival or senior role : seniorActorID == manager
                        if (manager.isSeniorInRank(actID, value)) {
                           isPerOwner = true;
                        }
                     }
                     if (isPerOwner) {
                        //OK, leave
                        break;
                     }
                  } // for i : propFieldPer
                  if (isPerOwner) {
                     hasPerRight = (rightPropPer == AccessControlManager.ALLOWED);
                  } else {
                     // We are not owner (and we should not be), nor specialgranted, so let's use default
                     hasPerRight = (rightDefPer == AccessControlManager.ALLOWED);
                  }
               } else {
                  // Person __rights not allowed but forbidden
                  hasPerRight = false;
               }
            }

            // user should have __rights on Person and enterprise for more verification
            if (hasPerRight && currPer != null) {
               // OK for LOCATION __if NbPerLoc < MaxPerLoc and ENTERPRISE __if NbPerEnt < MaxPerEnt and MaxPerPop not checked yet
               if (isMaxPer || (isMaxLoc && nbInsLoc < maxInitValue) || (isMaxEnt && nbInsEnt < maxInitValue)) {
                  // now other rows will have to wait
                  wasEntInserted = true;
                  // Counting a person clears any pending non-nominative entry and blocks a new one
                  // for this enterprise. An enterprise that has at least one counted person is
                  // never also non-nominative.
                  nbPer++;
                  nbInsEnt++;
                  nbInsLoc++;
                  // now other rows won't be able to have self inserted
                  canInsertNonNominative = false;
                  mustInsertNonNominative = false;
               }
            } else {
               //if ((default is used) && (in default population) && (null person)) and (not yet inserted)
               // remember we must insert
               if (selDefault != null && hasEntRight && currPer == null && canInsertNonNominative) {
                  // A non-nominative entry is only remembered here. It is counted when the
                  // enterprise changes or after the last row, and only if no person of that
                  // enterprise gets counted in between.
                  mustInsertNonNominative = true;
               }
            }
         } // end rs.next()

         // The last enterprise has no following row to trigger its flush, so it is settled here.
         if (wasEntInserted) {
            nbEnt++;
         }
         if (mustInsertNonNominative) {
            nbEnt++;
            nbNonNom++;
         }

      } catch (SQLException e) {
         logger.error("[SelectionBean.createPopulation()] " + e.getClass().getName()
               + " : " + e.getMessage());
         throw new FrontlineException(e.getMessage());
      } finally {
         try {
            // The NullPointerException catches cover resources that were never opened because an
            // earlier step failed. Errors while closing are ignored.
            rs.close();
         } catch (NullPointerException ex) {/*nothing*/

         } catch (SQLException ex) {/*nothing*/

         }
         try {
            stmt.close();
         } catch (NullPointerException ex) {/*nothing*/

         } catch (SQLException ex) {/*nothing*/

         }
         try {
            con.close();
         } catch (NullPointerException ex) {/*nothing*/

         } catch (SQLException ex) {/*nothing*/

         }
      }

      hashResult.put("NbEnterprise", new Integer(nbEnt));
      hashResult.put("NbPerson", new Integer(nbPer));
      hashResult.put("NbNonNominative", new Integer(nbNonNom));
      return hashResult;

   } //end countPopulation()

   /**
   * Creates a new PopulationBean instance in order to retrieve unsecific ID.<br>
   * Creates a population PopBin for entities and persons having correct access rights.<br>
   * default PopBin is also supported if necessary (otherwise there will be only 
   * population PopBin).
   *
   * @throws FrontlineException if a problem occures during the SQL execution.
   * @throws AccessDeniedException if the current actor has not the authorization to access the component.
   */
   public PopulationBean createPopulation()throws FrontlineException, AccessDeniedException {
      // Uses the selection name and no auto-delete.
      return createPopulation(null, null);
   }

   /**
   * Creates a new PopulationBean instance in order to retrieve unsecific ID.<br>
   * Creates a population PopBin for entities and persons having correct access rights.<br>
   * default PopBin is also supported if necessary (otherwise there will be only 
   * population PopBin).
   * @param populationName the name of the result (resulting population).
   * @param populationAutoDel is "true" if the population must be automatically deleted.
   *
   * @throws FrontlineException if a problem occures during the SQL execution.
   * @throws AccessDeniedException if the current actor has not the authorization to access the component.
   */
   public PopulationBean createPopulation(String populationName, String populationAutoDel)
         throws FrontlineException, AccessDeniedException {
      // A fresh population is always created here; no old population is reused.
      return createPopulation(populationName, null, populationAutoDel);
   }

   /**
   * Creates a new PopulationBean instance in order to retrieve unsecific ID.<br>
   * Creates a population PopBin for entities and persons having correct access rights.<br>
   * default PopBin is also supported if necessary (otherwise there will be only 
   * population PopBin).
   * If oldPopulationID is not null, that population is reused and its former 
   * PopulationEntries are deleted once the new ones are inserted.
   *
   * @param populationName null if automatic naming, otherwise name specified.
   * @param oldPopulationID the population to be reused.
   * @param populationAutoDel is "true" if the population must be automatically deleted.
   *
   * @throws FrontlineException if a problem occures during the SQL execution.
   * @throws AccessDeniedException if the current actor has not the authorization to access the component.
   */
   public PopulationBean createPopulation(String populationName, String oldPopulationID, String populationAutoDel)
         throws FrontlineException, AccessDeniedException {
      // get the data dictionary for multival access
      DataDictionary dic = getContext().getDataDictionary();
      // Access rights variables
      AccessControlManager manager = context.getAccessControlManager();
	  // The vendor picks the SQL dialect: Oracle gets (+) outer joins, PostgreSQL gets CHAR(16)
	  // casts and EXCEPT, and any other value gets JOIN syntax with NOT IN.
	  String dbVendor = context.getContextParameter("DatabaseVendor");
	  boolean isOracle = "oracle".equalsIgnoreCase(dbVendor);
	  boolean isPostgreSQL = "PostgreSQL".equalsIgnoreCase(dbVendor);
      boolean hasEntAllRight = false;
      boolean hasPerAllRight = false;
      boolean hasEntAllForbidden = false; // ALL forbidden on EntBean and PerBean
      boolean hasPerAllForbidden = false;
      boolean hasEntRight = false; // boolean for current enterprise or location
      boolean hasPerRight = false; // boolean for current location
      int nbEnt = 0;
      int nbPer = 0;
      int nbNonNom = 0;
      int rightPropEnt = 0;
      int rightPropPer = 0;
      int rightDefEnt = 0;
      int rightDefPer = 0;
      java.util.Vector oldPpe = null;

      // create the population
      PopulationBean population = null;
      if (session != null) {
         population = new PopulationBean(session);

      } else {
         population = new PopulationBean(context);
      }

      if (session != null) {
         // __rights must be checked on the PopulationEntry bean.
         PopulationEntryBean ppe = new PopulationEntryBean(session);
         // Only callers with a session are checked for the right to create entries. Calls made
         // with a context alone skip this check.
         if (!ppe.enforceAccess(2)) {
            throw new AccessDeniedException("unable to create population entries");
         }
      }

      // population name specified here 
      // set name and autoDelete 
      String name = (populationName == null ? selName : populationName);
      // A null auto-delete value means "false". Only the exact, case-sensitive string "true" turns
      // auto-delete on.
      String autoDel = populationAutoDel == null ? "false" : populationAutoDel;
      boolean isAutoDel = (autoDel.equals("true"));
      // Old entry IDs are listed before any insert, so the list cannot contain the new entries.
      // They are deleted only after the new ones are written, so for a while the population holds
      // both sets.
      if (oldPopulationID != null && !oldPopulationID.equals("")) {
         population.populateFromID(oldPopulationID);
         // get all PopulationEntry ID matching old Population matching popID
         String keys[] = {"PpeID", "PpePopID"};
         String query[][] = {{"PpePopid = " + Utils.formatToSQL(context, oldPopulationID)}};
         // Only PpeID is used later, to load and delete each old entry.
         oldPpe = PopulationEntryBean.listSummary(context, keys, query);
      }
      population.setPopName(name);
      population.setPopAutoDel(isAutoDel);

      population.setPopType(PopulationBean.UNION);
      population.setPopSelID(selID);
      population.setPopDefault(selDefault);
      // The population is saved, marked in progress, before rights are checked, because its ID is
      // needed for the entries. The no-access early return and any exception below therefore leave
      // this saved row with the flag still set and no new entries.
      population.setPopInProgress(true);
      population.setPopIsPer(true);
      population.setPopIsEnt(true);
      population.setPopIsSil(true);
      population.save();
      // get id created
      String idPop = population.getPopID();

      // Access rights and actorID initialization
      // Owner fields management
      String[] propFieldEnt = null;
      String[] propFieldPer = null;
      String actID = null;
      String systemID = Utils.validateActor(context, "System", null);

      // Get the "effectiveActorID" or "actorID" in session
      // __rights are considered for the "effectiveActorID" or "actorID" actor
      try {
         if (session != null && (context.getContextParameter("AccessControlEnabled") == null
               || !"false".equalsIgnoreCase(context.getContextParameter("AccessControlEnabled")))) {
            String effectiveID = (String) session.getAttribute("effectiveActorID");
            if (effectiveID == null) {
               actID = (String) session.getAttribute("actorID");
            } else {
               actID = effectiveID;
            }
         } else {
            actID = systemID;
         }
      } catch (FrontlineException ex) {
         logger.error("[SelectionBean.createPopulation()] FrontlineException : " + ex.getMessage());
         throw ex;
      }

      // Manage access rights on Person and Enterprise
      if (systemID.equalsIgnoreCase(actID)) {
         hasPerAllRight = true;
         hasEntAllRight = true;
      } else {
         ActorBean actor = new ActorBean(actID, context);
         String[] allowedRoles = manager.getRolesWith("com.miriro.frontline.EnterpriseBean", AccessControlManager.READ, AccessControlManager.ALLOWED);
         String[] deniedRoles = manager.getRolesWith("com.miriro.frontline.EnterpriseBean", AccessControlManager.READ, AccessControlManager.DENIED);
         if (allowedRoles != null) {
            for (int i = 0; i < allowedRoles.length; i++) {
               if (actor.hasRole(allowedRoles[i])) {
                  hasEntAllRight = true;
                  break;
               }
            }
         }
         if (!hasEntAllRight) {
            // Enterprise __rights not __allowed
            // Is it denied ?
            if (deniedRoles != null) {
               for (int i = 0; i < deniedRoles.length; i++) {
                  if (actor.hasRole(deniedRoles[i])) {
                     hasEntAllForbidden = true;
                     break;
                  }
               }
            }
            if (!hasEntAllForbidden) {
               // Enterprise __rights not __explicitly simple and propagated
               // Must check each matching special Enterprise individually
               // Initialize owner field names and roles __rights for Enterprise
               propFieldEnt = manager.getOwnerFieldNames("com.miriro.frontline.EnterpriseBean");
               rightPropEnt = manager.getRoleReadAccess("com.miriro.frontline.EnterpriseBean", "$$OwnerRole$$");
               rightDefEnt = manager.getRoleReadAccess("com.miriro.frontline.EnterpriseBean", "$$DefaultRole$$");
               if (propFieldEnt != null && rightPropEnt != AccessControlManager.UNKNOWN && rightPropEnt != rightDefEnt) {
                  // __rights __propagated to multiple entities
                  // get matching __ownerFields value for each Enterprise in population later 
               } else {
                  // Only one result (propagation or default) is possible
                  // __If not a propagation right, let's use the DEFAULT
                  // it will be final or need resolution with Location
                  if (rightDefEnt == AccessControlManager.ALLOWED) {
                     // User was granted access on Enterprise (Location must be checked)
                     hasEntAllRight = true;
                  } else {
                     // User was not granted access on Enterprise
                     hasEntAllForbidden = true;
                  }
               }
            }
         }
         // Do something very similar on Person __no __matter what happened on Enterprise
         allowedRoles = manager.getRolesWith("com.miriro.frontline.PersonBean", AccessControlManager.READ, AccessControlManager.ALLOWED);
         deniedRoles = manager.getRolesWith("com.miriro.frontline.PersonBean", AccessControlManager.READ, AccessControlManager.DENIED);
         if (allowedRoles != null) {
            for (int i = 0; i < allowedRoles.length; i++) {
               if (actor.hasRole(allowedRoles[i])) {
                  hasPerAllRight = true;
                  break;
               }
            }
         }
         if (!hasPerAllRight) {
            // Person __rights not __allowed
            // Is it denied ?
            if (deniedRoles != null) {
               for (int i = 0; i < deniedRoles.length; i++) {
                  if (actor.hasRole(deniedRoles[i])) {
                     hasPerAllForbidden = true;
                     break;
                  }
               }
            }
            if (!hasPerAllForbidden) {
               // Person __rights not __explicitly simple and propagated
               // Must check each matching special Person individually
               // Initialize owner field names and roles __rights for Person
               propFieldPer = manager.getOwnerFieldNames("com.miriro.frontline.PersonBean");
               rightPropPer = manager.getRoleReadAccess("com.miriro.frontline.PersonBean", "$$OwnerRole$$");
               rightDefPer = manager.getRoleReadAccess("com.miriro.frontline.PersonBean", "$$DefaultRole$$");
               if (propFieldPer != null && rightPropPer != AccessControlManager.UNKNOWN && rightPropPer != rightDefPer) {
                  // __rights __propagated to multiple entities
                  // get matching __ownerFields value for each Person in population later 
               } else {
                  // Only one result (propagation or default) is possible
                  // __If not a propagation right, let's use the DEFAULT
                  if (rightDefPer == AccessControlManager.ALLOWED) {
                     // User was granted access on Person
                     hasPerAllRight = true;
                  } else {
                     // User was not granted access on Person
                     hasPerAllForbidden = true;
                  }
               }
            }
         }
      }

      // Should we perform the query ?
      if ((hasEntAllForbidden && hasPerAllForbidden)
            || (hasPerAllForbidden && selDefault == null)
            || (hasEntAllForbidden && selCriEntID != null)) {
         // user has no access right, population will be empty 
         return population;
      }

      // any event criterion on this selection ?
      String[] sqlCritEvt = null;
      if (selCriEvtID != null) {
         CriteriaBean criBean = new CriteriaBean(selCriEvtID, context);
         String strSql = criBean.getSql();
         java.util.Vector vectObj = criBean.getSqlObject();
         if (strSql != null && vectObj != null && !vectObj.isEmpty()) {
            if (vectObj.size() == 1) {
               // single table
               sqlCritEvt = new String[]{(String) vectObj.firstElement(), null, strSql};
            } else {
               // 2 tables __returned, single link catered for
               // PersonEvent SQL positionned to be outer joined to FormResponse
               sqlCritEvt = new String[]{"PersonEvent", "FormResponse", strSql};
            }
         }
      }

      // STEP 1 : ENTERPRISE NOT NULL AND LOCATION
      // Query for the main population
      StringBuffer query = new StringBuffer();
      if (selCriEntID == null) {
         // Default query, Enterprise and Location
         // Location query : get criterions if any
         String sqlCritPer = null;
         if (selCriPerID != null) {
            sqlCritPer = new CriteriaBean(selCriPerID, context).getSql();
         }

         // Default query : Location fields and fields for access right
         StringBuffer strNullPer = new StringBuffer(); // used to concatenate "- values in default query for Person fields
         StringBuffer strPropFieldPer = new StringBuffer(); // used to concatenate Person fields for owner field query
         if (!hasPerAllForbidden && !hasPerAllRight && propFieldPer != null) {
            for (int i = 0; i < propFieldPer.length; i++) {
               strPropFieldPer.append(", ");
               FieldBean currField = dic.getFieldByName(propFieldPer[i]);
               if (currField.isFldMultival()) {
                  // Selection access pass multival as ownerFields in the resultset
                  strPropFieldPer.append("PerID");
               } else {
                  strPropFieldPer.append(propFieldPer[i]);
               }
               // default query
               if (isPostgreSQL) {
                  strNullPer.append(", CAST('-' AS CHAR(16))");
               } else {
                  strNullPer.append(", ").append(Utils.formatToSQL(context, "-"));
               }
            } // for i : strPropFieldPer
         }

         // Default query : Enterprise fields
         StringBuffer strNullEnt = new StringBuffer(); // used to concatenate "- values in default query for Enterprise fields
         StringBuffer strPropFieldEnt = new StringBuffer(); // used to concatenate Enterprise fields for owner field query
         if (!hasEntAllForbidden && !hasEntAllRight && propFieldEnt != null) {
            for (int i = 0; i < propFieldEnt.length; i++) {
               strPropFieldEnt.append(", ");
               FieldBean currField = dic.getFieldByName(propFieldEnt[i]);
               if (currField.isFldMultival()) {
                  // Selection access pass multival as ownerFields in the resultset
                  strPropFieldEnt.append("EntID");
               } else {
                  strPropFieldEnt.append(propFieldEnt[i]);
               }
               // default query
               if (isPostgreSQL) {
                  strNullEnt.append(", CAST('-' AS CHAR(16))");
               } else {
                  strNullEnt.append(", ").append(Utils.formatToSQL(context, "-"));
               }
            } // for i : strPropFieldEnt
         }

         // Let's write the query
         if (isOracle) {
            // Oracle outer join syntax (+)
            // Person criteria, where
            StringBuffer where = new StringBuffer();
            if (sqlCritPer != null) {
               where.append(where.length() == 0 ? " WHERE " : " AND ");
               where.append("(").append(sqlCritPer).append(")");
            }
            // event criteria
            if (sqlCritEvt != null) {
               if (sqlCritEvt[1] != null) {
                  where.append(where.length() == 0 ? " WHERE " : " AND ");
                  where.append(" FrpID = PvtFrpID (+)");
               }
            }
            if (sqlCritEvt != null) {
               where.append(where.length() == 0 ? " WHERE " : " AND ");
               where.append("PvtPersonID = PerID AND (").append(sqlCritEvt[2]).append(")");
            }
            // PEPR set query
            query.append("SELECT DISTINCT PerEntID, PerID, PerLocID")
                  .append((!hasPerAllForbidden && !hasPerAllRight && strPropFieldPer.length() > 0) ? strPropFieldPer.toString() : "")
                  .append((!hasEntAllForbidden && !hasEntAllRight && strNullEnt.length() > 0) ? strNullEnt.toString() : "")
                  .append(" FROM Person");
            // event criteria table
            if (sqlCritEvt != null) {
               query.append(", ").append(sqlCritEvt[0]);
               if (sqlCritEvt[1] != null) {
                  query.append(", ").append(sqlCritEvt[1]);
               }
            }
            query.append(where);
            // Default query if any
            if (selDefault != null) {
               query.append(" UNION SELECT DISTINCT EntID, ")
                     .append(Utils.formatToSQL(context, "-")).append(", ").append(Utils.formatToSQL(context, "-"))
                     .append((!hasPerAllForbidden && !hasPerAllRight && strNullPer.length() > 0) ? strNullPer.toString() : "")
                     .append((!hasEntAllForbidden && !hasEntAllRight && strPropFieldEnt.length() > 0) ? strPropFieldEnt.toString() : "")
                     .append(" FROM Enterprise WHERE EntID NOT IN (SELECT DISTINCT PerEntID FROM Person");
               // event subquery criteria table
               if (sqlCritEvt != null) {
                  query.append(", ").append(sqlCritEvt[0]);
                  if (sqlCritEvt[1] != null) {
                     query.append(", ").append(sqlCritEvt[1]);
                  }
               }
               query.append(where).append(where.length() > 0 ? " AND" : " WHERE").append(" PerEntID IS NOT NULL)");
            } // if selDefault
            query.append(" ORDER BY 1, 3");
         } else {
            // supports "JOIN"
            // Person criteria, where
            StringBuffer where = new StringBuffer();
            if (sqlCritPer != null) {
               where.append(where.length() == 0 ? " WHERE " : " AND ");
               where.append("(").append(sqlCritPer).append(")");
            }
            // event criteria
            if (sqlCritEvt != null) {
               where.append(where.length() == 0 ? " WHERE " : " AND ");
               where.append("PvtPersonID = PerID AND (").append(sqlCritEvt[2]).append(")");
            }
            // PEPR set query
            query.append("SELECT DISTINCT PerEntID, PerID, PerLocID")
                  .append((!hasPerAllForbidden && !hasPerAllRight && strPropFieldPer.length() > 0) ? strPropFieldPer.toString() : "")
                  .append((!hasEntAllForbidden && !hasEntAllRight && strNullEnt.length() > 0) ? strNullEnt.toString() : "")
                  .append(" FROM Person");
            // event criteria table, with LEFT OUTER JOIN when needed
            if (sqlCritEvt != null) {
               if (sqlCritEvt[1] == null) {
                  query.append(", ").append(sqlCritEvt[0]);
               } else {
                  query.append(", PersonEvent LEFT OUTER JOIN FormResponse ON FrpID = PvtFrpID");
               }
            }
            query.append(where);
            // Default query if any
            if (selDefault != null) {
               if (isPostgreSQL) {
                  query.append(" UNION SELECT DISTINCT EntID, CAST('-' AS CHAR(16)), CAST('-' AS CHAR(16))");
               } else {
                  query.append(" UNION SELECT DISTINCT EntID, ")
                        .append(Utils.formatToSQL(context, "-")).append(", ").append(Utils.formatToSQL(context, "-"));
               }
               query.append((!hasPerAllForbidden && !hasPerAllRight && strNullPer.length() > 0) ? strNullPer.toString() : "")
                     .append((!hasEntAllForbidden && !hasEntAllRight && strPropFieldEnt.length() > 0) ? strPropFieldEnt.toString() : "");
               if (isPostgreSQL) {
                  query.append(" FROM Enterprise ");
                  query.append(" EXCEPT SELECT DISTINCT PerEntID, CAST('-' AS CHAR(16)), CAST('-' AS CHAR(16)) ");
                  query.append((!hasPerAllForbidden && !hasPerAllRight && strNullPer.length() > 0) ? strNullPer.toString() : "");
                  query.append((!hasEntAllForbidden && !hasEntAllRight && strPropFieldEnt.length() > 0) ? strPropFieldEnt.toString() : "");
                  query.append(" FROM Person left outer join Enterprise on PerEntID = EntID ");
               } else {
                  query.append(" FROM Enterprise WHERE EntID NOT IN (SELECT DISTINCT PerEntID FROM Person");
               }
               // event subquery criteria table, with LEFT OUTER JOIN when needed
               if (sqlCritEvt != null) {
                  if (sqlCritEvt[1] == null) {
                     query.append(", ").append(sqlCritEvt[0]);
                  } else {
                     query.append(", PersonEvent LEFT OUTER JOIN FormResponse ON FrpID = PvtFrpID");
                  }
               }
               query.append(where);
               if (where != null && where.length() > 0) {
                  query.append(" AND");
               } else {
                  query.append(" WHERE");
               }
               query.append(" PerEntID IS NOT NULL");
               if (!isPostgreSQL) {
                  query.append(")");
               }
            } // if selDefault
            query.append(" ORDER BY 1, 3");
         }

      } else {
         // Query for some enterprises (enterprise criterion not null)

         // Criterions
         String sqlCritEnt = new CriteriaBean(selCriEntID, context).getSql();
         String sqlCritPer = null;
         if (selCriPerID != null) {
            sqlCritPer = new CriteriaBean(selCriPerID, context).getSql();
         }

         // fields
         StringBuffer strPropFieldPer = new StringBuffer(); // used to concatenate Person fields for owner field query
         StringBuffer strNullPer = new StringBuffer();
         if (!hasPerAllForbidden && !hasPerAllRight && propFieldPer != null) {
            for (int i = 0; i < propFieldPer.length; i++) {
               strPropFieldPer.append(", ");
               FieldBean currField = dic.getFieldByName(propFieldPer[i]);
               if (currField.isFldMultival()) {
                  // Selection access pass multival as ownerFields in the resultset
                  strPropFieldPer.append("PerID");
               } else {
                  strPropFieldPer.append(propFieldPer[i]);
               }
               // used to build the UNION for default population
               if (isPostgreSQL) {
                  strNullPer.append(", CAST('-' AS CHAR(16))");
               } else {
                  strNullPer.append(", ").append(Utils.formatToSQL(context, "-"));
               }
            } // for i : strPropFieldPer
         }

         StringBuffer strPropFieldEnt = new StringBuffer(); // used to concatenate Enterprise fields for owner field query
         if (!hasEntAllForbidden && !hasEntAllRight && propFieldEnt != null) {
            for (int i = 0; i < propFieldEnt.length; i++) {
               strPropFieldEnt.append(", ");
               FieldBean currField = dic.getFieldByName(propFieldEnt[i]);
               if (currField.isFldMultival()) {
                  // Selection access pass multival as ownerFields in the resultset
                  strPropFieldEnt.append("EntID");
               } else {
                  strPropFieldEnt.append(propFieldEnt[i]);
               }
            } // for i : strPropFieldEnt
         }

         // default query
         // PEPR set query
         if (isOracle) {
            // Oracle outer join syntax (+)
            StringBuffer where = new StringBuffer();
            where.append(" WHERE EntID = PerEntID (+)");
            if (sqlCritPer != null) {
               where.append(" AND (").append(sqlCritPer).append(")");
            }
            if (sqlCritEnt != null) {
               where.append(" AND (").append(sqlCritEnt).append(")");
            }
            // event criteria table, with outer join when needed
            where.append((sqlCritEvt != null && sqlCritEvt[1] != null) ? " AND FrpID = PvtFrpID (+)" : "");
            if (sqlCritEvt != null) {
               where.append(" AND PvtPersonID = PerID AND (").append(sqlCritEvt[2]).append(")");
            }
            query.append("SELECT DISTINCT EntID, PerID, PerLocID")
                  .append((!hasPerAllForbidden && !hasPerAllRight && strPropFieldPer.length() > 0) ? strPropFieldPer.toString() : "")
                  .append((!hasEntAllForbidden && !hasEntAllRight && strPropFieldEnt.length() > 0) ? strPropFieldEnt.toString() : "")
                  .append(" FROM Person, Enterprise");
            // event criteria table
            if (sqlCritEvt != null) {
               query.append(", ").append(sqlCritEvt[0]);
               if (sqlCritEvt[1] != null) {
                  query.append(", ").append(sqlCritEvt[1]);
               }
            }
            query.append(where);
            // Default query if any
            if (selDefault != null) {
               // query where parts
               // person criteria, where
               String whereUnion = "";
               whereUnion += (sqlCritPer == null ? "" : ("".equals(whereUnion) ? " WHERE " : " AND ") + "(" + sqlCritPer + ")");
               // event criteria
               whereUnion += (sqlCritEvt == null || sqlCritEvt[1] == null ? "" : ("".equals(whereUnion) ? " WHERE " : " AND ") + " FrpID = PvtFrpID (+)");
               whereUnion += (sqlCritEvt == null ? "" : ("".equals(whereUnion) ? " WHERE " : " AND ") + "PvtPersonID = PerID AND (" + sqlCritEvt[2] + ")");
               // union query to retrieve (-, -) in Person table for the enterprises
               query.append(" UNION SELECT DISTINCT EntID, ")
                     .append(Utils.formatToSQL(context, "-")).append(", ").append(Utils.formatToSQL(context, "-"))
                     .append((!hasPerAllForbidden && !hasPerAllRight && strNullPer.length() > 0) ? strNullPer.toString() : "")
                     .append((!hasEntAllForbidden && !hasEntAllRight && strPropFieldEnt.length() > 0) ? strPropFieldEnt.toString() : "")
                     .append(" FROM Enterprise WHERE ").append(sqlCritEnt).append(" AND ")
                     .append("EntID NOT IN (SELECT DISTINCT PerEntID FROM Person");
               // event subquery criteria table
               if (sqlCritEvt != null) {
                  query.append(", ").append(sqlCritEvt[0]);
                  if (sqlCritEvt[1] != null) {
                     query.append(", ").append(sqlCritEvt[1]);
                  }
               }
               query.append(whereUnion).append("".equals(whereUnion) ? " WHERE" : " AND").append(" PerEntID IS NOT NULL)");
            } // if selDefault
            query.append(" ORDER BY 1, 3");
         } else {
            // person criteria, where
            String where = "";
            where += (sqlCritEnt == null ? "" : " " + ("".equals(where) ? "WHERE" : "AND") + " (" + sqlCritEnt + ")");
            where += (sqlCritPer == null ? "" : " " + ("".equals(where) ? "WHERE" : "AND") + " (" + sqlCritPer + ")");
            // event criteria
            where += (sqlCritEvt == null ? "" : " " + ("".equals(where) ? "WHERE" : "AND") + " PvtPersonID = PerID AND (" + sqlCritEvt[2] + ")");
            // PEPR set query
            query.append("SELECT DISTINCT EntID, PerID, PerLocID")
                  .append((!hasPerAllForbidden && !hasPerAllRight && strPropFieldPer.length() > 0) ? strPropFieldPer.toString() : "")
                  .append((!hasEntAllForbidden && !hasEntAllRight && strPropFieldEnt.length() > 0) ? strPropFieldEnt.toString() : "")
                  .append(" FROM ");
            // event criteria table
            if (sqlCritEvt != null) {
               query.append(sqlCritEvt[0]);
               query.append(", ");
            }
            query.append("Enterprise LEFT OUTER JOIN Person ON EntID = PerEntID");
            query.append(where);
            // Default query if any
            if (selDefault != null) {
               // query where parts
               // person criteria, where
               String whereUnion = "";
               whereUnion += (sqlCritPer == null ? "" : " " + ("".equals(whereUnion) ? "WHERE" : "AND") + " (" + sqlCritPer + ")");
               // event parts of the query
               whereUnion += (sqlCritEvt == null ? "" : " " + ("".equals(whereUnion) ? "WHERE" : "AND") + " PvtPersonID = PerID AND (" + sqlCritEvt[2] + ")");
               // union query to retrieve (-, -) in Person table for the enterprises
               if (isPostgreSQL) {
                  query.append(" UNION SELECT DISTINCT EntID, CAST('-' AS CHAR(16)), CAST('-' AS CHAR(16)) ");
               } else {
                  query.append(" UNION SELECT DISTINCT EntID, ")
                        .append(Utils.formatToSQL(context, "-")).append(", ").append(Utils.formatToSQL(context, "-"))
                        .append(" ");
               }
               // PEPR :append strPropFieldPer default (-, ..., -)
               query.append((!hasPerAllForbidden && !hasPerAllRight && strNullPer.length() > 0) ? strNullPer.toString() : "")
                     // PEPR :append strPropFieldEnt for (...., [multival:]EntID, ...., )
                     .append((!hasEntAllForbidden && !hasEntAllRight && strPropFieldEnt.length() > 0) ? strPropFieldEnt.toString() : "");
               if (isPostgreSQL) {
                  query.append(" FROM Enterprise WHERE ").append(sqlCritEnt).append(" ");
                  query.append(" EXCEPT SELECT DISTINCT PerEntID, CAST('-' AS CHAR(16)), CAST('-' AS CHAR(16)) ");
                  query.append((!hasPerAllForbidden && !hasPerAllRight && strNullPer.length() > 0) ? strNullPer.toString() : "");
                  query.append((!hasEntAllForbidden && !hasEntAllRight && strPropFieldEnt.length() > 0) ? strPropFieldEnt.toString() : "");
                  query.append(" FROM Person left outer join Enterprise on PerEntID = EntID ");
               } else {
                  query.append(" FROM Enterprise WHERE ").append(sqlCritEnt).append(" AND ")
                        // Enterprises matching the criteria that have no person
                        .append("EntID NOT IN (SELECT DISTINCT PerEntID FROM Person");
               }
               // event subquery criteria table
               if (sqlCritEvt != null) {
                  query.append(", ").append(sqlCritEvt[0]);
                  if (sqlCritEvt[1] != null) {
                     query.append(", ").append(sqlCritEvt[1]);
                  }
               }
               query.append(whereUnion);
               if (whereUnion != null && whereUnion.length() > 0) {
                  query.append(" AND");
               } else {
                  query.append(" WHERE");
               }
               query.append(" PerEntID IS NOT NULL");
               if (!isPostgreSQL) {
                  query.append(")");
               }
            } // if selDefault
            query.append(" ORDER BY 1, 3");
         }
      } //endif for not null enterprise criterion
      logger.debug("query = " + query);

      // STEP2 : insert associated PEPR, _Entreprises and _Persons
      boolean canInsertNonNominative = true;
      boolean mustInsertNonNominative = false;
      boolean wasEntInserted = false;
      // Every PopulationEntry takes its PpeID from the context's IdFactory.
      IdFactory factory = context.getIdFactory();
      String oldEnt = null;
      String oldLoc = null;
      int nbInsEnt = 0; // # PEPR inserted for an enterprise
      int nbInsLoc = 0; // # PEPR inserted for an location
      Connection con = null;
      Connection insCon = null;
      PreparedStatement pstmt = null;
      Statement stmt = null;
      ResultSet rs = null;

      // statistics for logs
      int nbTotLignes = 0;
      int nbTotEnt = 0;
      int nbTotPer = 0;
      int nbTotNonNom = 0;

      try {
         // Two connections are taken, so the inserts never run on the connection that holds the
         // open SELECT result set.
         con = context.getConnection();
         insCon = context.getConnection();
         stmt = con.createStatement();
         rs = stmt.executeQuery(query.toString());
         // Population ID, actor and timestamps are fixed once as literals in the statement. All
         // entries of one run share them. Only parameter 1 (PpeID), 2 (PpeEntID) and 3 (PpePerID)
         // change from row to row.
         String insQuery = "INSERT INTO PopulationEntry (PpeID, PpePopID, PpeEntID, PpePerID, PpeCreID, PpeModID, PpeCrDt, PpeUpd, PpeAdded, PpeRemoved) VALUES ( ?, "
               + Utils.formatToSQL(context, idPop) + ", ?, ?, "
               + Utils.formatToSQL(context, actID) + ", "	// PpeCreID
               + Utils.formatToSQL(context, actID) + ", "	// PpeModID
               + Utils.formatToSQL(context, new java.util.Date()) + ", "	// PpeCrDT
               + Utils.formatToSQL(context, new java.util.Date()) + ", "	// PpeUpd
               + "0, 0)";	// PpeAdded and PpeRemoved
         // The statement is prepared on insCon, the connection kept apart from the open SELECT.
         pstmt = insCon.prepareStatement(insQuery);
         // Max population size
         boolean isMaxPer = true;
         boolean isMaxLoc = false;
         boolean isMaxEnt = false;
         int maxInitValue = selMax;
         if (maxInitValue == Integer.MIN_VALUE) {
            maxInitValue = 1;
         }
         if (selMaxTyp != null) {
            String maxCode = dic.getRefCode("SelMaxTyp", selMaxTyp);
            isMaxPer = "PER".equals(maxCode);
            isMaxLoc = "LOC".equals(maxCode);
            isMaxEnt = "ENT".equals(maxCode);
         }

         while (rs.next()) {
            // read values for comparison
            nbTotLignes++;
            String currEnt = rs.getString(1);
            currEnt = (currEnt != null ? currEnt.trim() : null);
            currEnt = ("-".equals(currEnt) ? null : currEnt);
            String currPer = rs.getString(2);
            currPer = (currPer != null ? currPer.trim() : null);
            currPer = ("-".equals(currPer) ? null : currPer);
            String currLoc = rs.getString(3);
            currLoc = (currLoc != null ? currLoc.trim() : null);
            currLoc = ("-".equals(currLoc) ? null : currLoc);

            // A person without an enterprise is inserted with a null PpeEntID right away. The
            // enterprise count and the max cap do not apply to it.
            if (currEnt == null) {
               // Case for null enterprise
               // Verify person __rights especially for inheritance
               if (hasPerAllRight) {
                  // User was granted unsecifc access on Person, no problem
                  hasPerRight = true;
               } else {
                  if (!hasPerAllForbidden) {
                     // Person __rights not allowed, not forbidden
                     // Check each matching person individually
                     boolean isPerOwner = false;
                     // Verify ownerFields
                     // Implicit : resultset field order is necessarily the same as propFields order
                     selection:
                     for (int i = 0; i < propFieldPer.length; i++) {
                        // Get value (right shift for fixed number of Person __columns and then propFieldPer[i] order
                        String value = rs.getString(4 + i);
                        if (value == null || "-".equals(value)) {
                           // No ownerField specified : empty string or arrowcode '-'
                           continue selection;
                        }
                        // get field
                        FieldBean currField = dic.getFieldByName(propFieldPer[i]);
                        if (currField.isFldMultival()) {
                           // read multival
                           java.util.Vector actorsID = Utils.dbGetMultival(context, currField, value);
                           if (actorsID != null && !actorsID.isEmpty()) {
                              for (int j = 0; j < actorsID.size(); j++) {
                                 // simple : seniorActorID == actorID, multival or senior role : seniorActorID == manager
                                 if (manager.isSeniorInRank(actID, (String) actorsID.elementAt(j))) {
                                    isPerOwner = true;
                                    break;
                                 }
                              } // for j : actorsID
                           }
                        } else {
                           // simple : seniorActorID == actorID, multival or senior role : seniorActorID == manager
                           if (manager.isSeniorInRank(actID, value)) {
                              isPerOwner = true;
                           }
                        }
                        if (isPerOwner) {
                           //OK, leave
                           break;
                        }
                     } // for i : propFieldPer
                     if (isPerOwner) {
                        hasPerRight = (rightPropPer == AccessControlManager.ALLOWED);
                     } else {
                        // We are not owner (and we should not be), nor specialgranted, so let's use default
                        hasPerRight = (rightDefPer == AccessControlManager.ALLOWED);
                     }
                  } else {
                     // Person __rights not allowed but forbidden
                     hasPerRight = false;
                  }
               } // else inherit for Person
               // user has __rights on Person
               if (hasPerRight) {
                  // Insert person having null Enterprise
                  nbTotPer++;
                  pstmt.clearParameters();
                  pstmt.setString(1, factory.getID());
                  // Types.CHAR is the type declared for the null enterprise ID bound to the
                  // statement.
                  pstmt.setNull(2, Types.CHAR);
                  pstmt.setString(3, currPer);
                  pstmt.executeUpdate();
               }
               // Don't worry about enterprise __rights
               continue;
            } else if (!currEnt.equalsIgnoreCase(oldEnt)) {
               // If previous entity was in default and population, add row in PEPR
               // re-init number of inserted per entity
               nbInsLoc = 0;
               nbInsEnt = 0;
               // A pending non-nominative entry belongs to the previous enterprise. That is why
               // oldEnt is written here, with a null person, and not currEnt.
               if (mustInsertNonNominative && !wasEntInserted) {
                  // force count for Enterprises
                  nbTotNonNom++;
                  wasEntInserted = true;
                  // insert non-nominative in PEPR
                  pstmt.clearParameters();
                  pstmt.setString(1, factory.getID());
                  // oldEnt, not currEnt: the entry closes out the enterprise that has just ended.
                  pstmt.setString(2, oldEnt);
                  pstmt.setNull(3, Types.CHAR);
                  pstmt.executeUpdate();
               }
               // Each enterprise adds at most one to nbTotEnt, whether it received persons or a
               // non-nominative entry.
               if (wasEntInserted) {
                  nbTotEnt++;
               }

               // Prepare for new enterprise
               wasEntInserted = false;
               mustInsertNonNominative = false;
               canInsertNonNominative = true;
               // reset oldEnt and oldLoc for comparison the first time
               oldEnt = currEnt;
               oldLoc = currLoc;
            } else if (currLoc != null && !currLoc.equalsIgnoreCase(oldLoc)) {
               // re-init number of inserted per entity
               nbInsLoc = 0;
               // reset oldLoc for comparison
               oldLoc = currLoc;
            }

            // In this case, we must manage enterprise __rights as well as Person __rights
            // Verify Entreprise __rights especially for inheritance
            if (hasEntAllRight) {
               // User was granted unsecifc access on Enterprise, no problem
               hasEntRight = true;
            } else {
               if (!hasEntAllForbidden) {
                  // Enterprise __rights not allowed, not forbidden
                  // Check each matching enterprise individually
                  boolean isEntOwner = false;
                  // Verify inherited ownerField
                  // Implicit : resultset field order is necessarily the same as propFields order
                  selection:
                  for (int i = 0; i < propFieldEnt.length; i++) {
                     // Get value (right shift for fixed number of Person __columns and then propFieldEnt[i] order
                     int idx = 4;
                     // Right shift if Person multivals were catered for
                     if (!hasPerAllForbidden && !hasPerAllRight) {
                        idx += propFieldPer.length;
                     }
                     idx += i;
                     String value = rs.getString(idx);
                     if (value == null || "-".equals(value)) {
                        // No ownerField specified : empty string or arrowcode '-'
                        continue selection;
                     }
                     // get field
                     FieldBean currField = dic.getFieldByName(propFieldEnt[i]);
                     if (currField.isFldMultival()) {
                        // read multival
                        java.util.Vector actorsID = Utils.dbGetMultival(context, currField, value);
                        if (actorsID != null && !actorsID.isEmpty()) {
                           for (int j = 0; j < actorsID.size(); j++) {
                              // simple : seniorActorID == actorID, multival or senior role : seniorActorID == manager
                              if (manager.isSeniorInRank(actID, (String) actorsID.elementAt(j))) {
                                 isEntOwner = true;
                                 break;
                              }
                           } // for j : actorsID
                        }
                     } else {
                        // simple : seniorActorID == actorID, multival or senior role : seniorActorID == manager
                        if (manager.isSeniorInRank(actID, value)) {
                           isEntOwner = true;
                        }
                     }
                     if (isEntOwner) {
                        //OK, leave
                        break;
                     }
                  } // for i : propFieldEnt
                  if (isEntOwner) {
                     hasEntRight = (rightPropEnt == AccessControlManager.ALLOWED);
                  } else {
                     // We are not owner (and we should not be), nor specialgranted, so let's use default
                     hasEntRight = (rightDefEnt == AccessControlManager.ALLOWED);
                  }
               } else {
                  // Enterprise __rights not allowed but forbidden
                  hasEntRight = false;
               }
            }

            // Verify person __rights especially for inheritance
            if (hasPerAllRight) {
               // User was granted unsecifc access on Person, no problem
               hasPerRight = true;
            } else {
               if (!hasPerAllForbidden) {
                  // Person __rights not allowed, not forbidden
                  // Check each matching person individually
                  boolean isPerOwner = false;
                  // Verify ownerFields
                  // Implicit : resultset field order is necessarily the same as propFields order
                  selection:
                  for (int i = 0; i < propFieldPer.length; i++) {
                     // Get value (right shift for fixed number of Person __columns and then propFieldPer[i] order
                     String value = rs.getString(4 + i);
                     if (value == null || "-".equals(value)) {
                        // No ownerField specified : empty string or arrowcode '-'
                        continue selection;
                     }
                     // get field
                     FieldBean currField = dic.getFieldByName(propFieldPer[i]);
                     if (currField.isFldMultival()) {
                        // read multival
                        java.util.Vector actorsID = Utils.dbGetMultival(context, currField, value);
                        if (actorsID != null && !actorsID.isEmpty()) {
                           for (int j = 0; j < actorsID.size(); j++) {
                              // simple : seniorActorID == actorID, multival or senior role : seniorActorID == manager
                              if (manager.isSeniorInRank(actID, (String) actorsID.elementAt(j))) {
                                 isPerOwner = true;
                                 break;
                              }
                           } // for j : actorsID
                        }
                     } else {
                        // simple : seniorActorID == actorID, multival or senior role : seniorActorID == manager
                        if (manager.isSeniorInRank(actID, value)) {
                           isPerOwner = true;
                        }
                     }
                     if (isPerOwner) {
                        //OK, leave
                        break;
                     }
                  } // for i : propFieldPer
                  if (isPerOwner) {
                     hasPerRight = (rightPropPer == AccessControlManager.ALLOWED);
                  } else {
                     // We are not owner (and we should not be), nor specialgranted, so let's use default
                     hasPerRight = (rightDefPer == AccessControlManager.ALLOWED);
                  }
               } else {
                  // Person __rights not allowed but forbidden
                  hasPerRight = false;
               }
            }

            // user should have __rights on Person and enterprise for more verification
            if (hasPerRight && currPer != null) {
               // OK for LOCATION __if NbPerLoc < MaxPerLoc and ENTERPRISE __if NbPerEnt < MaxPerEnt and MaxPerPop not checked yet
               if (isMaxPer || (isMaxLoc && nbInsLoc < maxInitValue) || (isMaxEnt && nbInsEnt < maxInitValue)) {
                  // insert nominative entry in PEPR
                  nbTotPer++;
                  // Nominative entry: this enterprise and this person. The caps counted per
                  // enterprise and per location rise with each insert.
                  pstmt.clearParameters();
                  pstmt.setString(1, factory.getID());
                  pstmt.setString(2, currEnt);
                  pstmt.setString(3, currPer);
                  pstmt.executeUpdate();

                  // increment number of inserted
                  nbInsLoc++;
                  // increment number of inserted
                  nbInsEnt++;
                  // now other rows will have to wait
                  wasEntInserted = true;
                  // now other rows won't be able to have self inserted
                  canInsertNonNominative = false;
                  mustInsertNonNominative = false;
               }
            } else {
               //if ((default is used) && (in default population) && (null person)) and (not yet inserted)
               // remember we must insert
               if (selDefault != null && hasEntRight && currPer == null && canInsertNonNominative) {
                  mustInsertNonNominative = true;
               }
            }
         } // end rs.next()

         // The last enterprise is flushed after the loop, using oldEnt, which still holds its ID.
         if (mustInsertNonNominative) {
            nbTotNonNom++;
            wasEntInserted = true;
            // insert non-nominative in PEPR
            pstmt.clearParameters();
            pstmt.setString(1, factory.getID());
            pstmt.setString(2, oldEnt);
            pstmt.setNull(3, Types.CHAR);
            pstmt.executeUpdate();
         }

         if (wasEntInserted) {
            nbTotEnt++;
         }

      } catch (SQLException e) {
         logger.error("[SelectionBean.createPopulation()] " + e.getClass().getName()
               + " : " + e.getMessage());
         throw new FrontlineException(e.getMessage());
      } finally {
         // Both connections and both statements are closed here whatever happened. A resource that
         // was never opened raises a NullPointerException, which is ignored.
         try {
            rs.close();
         } catch (NullPointerException ex) {/*nothing*/

         } catch (SQLException ex) {/*nothing*/

         }
         try {
            stmt.close();
         } catch (NullPointerException ex) {/*nothing*/

         } catch (SQLException ex) {/*nothing*/

         }
         try {
            con.close();
         } catch (NullPointerException ex) {/*nothing*/

         } catch (SQLException ex) {/*nothing*/

         }
         try {
            pstmt.close();
         } catch (NullPointerException ex) {/*nothing*/

         } catch (SQLException ex) {/*nothing*/

         }
         try {
            insCon.close();
         } catch (NullPointerException ex) {/*nothing*/

         } catch (SQLException ex) {/*nothing*/

         }
      }

      // save the population with the context only, generation is finished.
      population.setSession(null);
      // The final save goes through the context and no longer through the session the population
      // was created with. Only after that save is the in-progress flag cleared.
      population.setContext(context);
      population.setPopInProgress(false);
      population.save();

      // logs
      logger.debug("Nombre de lignes : " + nbTotLignes);
      logger.debug("Nombre d'entreprises : " + nbTotEnt);
      logger.debug("Nombre de personnes : " + nbTotPer);
      logger.debug("Nombre de non nominatifs : " + nbTotNonNom);

      // delete the former entries of the reused population
      Iterator iter;
      // Old entries are deleted one at a time. A failed delete is logged and skipped, so that
      // entry stays in the population next to the new ones.
      if (oldPpe != null) { // oldPopulation exists
         for (iter = oldPpe.iterator(); iter.hasNext(); ) {
            Hashtable ht = (Hashtable) iter.next();
            PopulationEntryBean peb = new PopulationEntryBean((String) ht.get("PpeID"), context);
            try {
               peb.delete();
            } catch (Exception e) {
               logger.error("Couldn't delete PopulationEntry "
                     + ((String) ht.get("PpeID")) + ": " + e.toString());
            }
         } // for iter on old entries to delete
      }

      return population;

   } //end createPopulation()

   /**
   * method that gets the non null value of the <i>SelCrDt</i> field.
   * @return the non null value of the <i>SelCrDt</i> field.
   * @throws FieldNotInitializedException if the field was not initialized.
   */
   @Override
   public java.util.Date getCrDt()throws FieldNotInitializedException {

      if (selCrDt != null) {
         return selCrDt;
      } else {
         throw new FieldNotInitializedException("SelCrDt");
      }
   }

   /**
   * method that gets the non null value of the <i>SelCreID</i> field.
   * @return the non null value of the <i>SelCreID</i> field.
   * @throws FieldNotInitializedException if the field was not initialized.
   */
   @Override
   public String getCreID()throws FieldNotInitializedException {

      // An empty string is turned into null before the throw, so after a failed call the field is
      // null, not "".
      if (selCreID == null || "".equals(selCreID)) {
         selCreID = null;
         throw new FieldNotInitializedException("SelCreID");
      } else {
         return selCreID;
      }
   }

   /**
   * method that gets the non null value of the <i>SelID</i> field.
   * @return the non null value of the <i>SelID</i> field.
   * @throws FieldNotInitializedException if the field was not initialized.
   */
   @Override
   public String getID()throws FieldNotInitializedException {

      if (selID == null || "".equals(selID)) {
         selID = null;
         throw new FieldNotInitializedException("SelID");
      } else {
         return selID;
      }
   }

   /**
   * method that gets the non null value of the <i>SelMbm</i> field.
   * @return the non null value of the <i>SelMbm</i> field.
   * @throws FieldNotInitializedException if the field was not initialized.
   */
   public int getMbm()throws FieldNotInitializedException {

      // Integer.MIN_VALUE means not set, or NULL in the database. getMbm and getSelMbm read the
      // same field.
      if (selMbm != Integer.MIN_VALUE) {
         return selMbm;
      } else {
         throw new FieldNotInitializedException("SelMbm");
      }
   }

   /**
   * method that gets the non null value of the <i>SelMbs</i> field.
   * @return the non null value of the <i>SelMbs</i> field.
   * @throws FieldNotInitializedException if the field was not initialized.
   */
   public int getMbs()throws FieldNotInitializedException {

      if (selMbs != Integer.MIN_VALUE) {
         return selMbs;
      } else {
         throw new FieldNotInitializedException("SelMbs");
      }
   }

   /**
   * method that gets the non null value of the <i>SelModID</i> field.
   * @return the non null value of the <i>SelModID</i> field.
   * @throws FieldNotInitializedException if the field was not initialized.
   */
   @Override
   public String getModID()throws FieldNotInitializedException {

      if (selModID == null || "".equals(selModID)) {
         selModID = null;
         throw new FieldNotInitializedException("SelModID");
      } else {
         return selModID;
      }
   }

   /**
   * method that gets the non null value of the <i>SelCode</i> field.
   * @return the non null value of the <i>SelCode</i> field.
   * @throws FieldNotInitializedException if the field was not initialized.
   */
   public String getSelCode()throws FieldNotInitializedException {

      if (selCode == null || "".equals(selCode)) {
         selCode = null;
         throw new FieldNotInitializedException("SelCode");
      } else {
         return selCode;
      }
   }

   /**
   * method that gets the non null value of the <i>SelCrDt</i> field.
   * @return the non null value of the <i>SelCrDt</i> field.
   * @throws FieldNotInitializedException if the field was not initialized.
   */
   public java.util.Date getSelCrDt()throws FieldNotInitializedException {

      if (selCrDt != null) {
         return selCrDt;
      } else {
         throw new FieldNotInitializedException("SelCrDt");
      }
   }

   /**
   * method that gets the non null value of the <i>SelCreID</i> field.
   * @return the non null value of the <i>SelCreID</i> field.
   * @throws FieldNotInitializedException if the field was not initialized.
   */
   public String getSelCreID()throws FieldNotInitializedException {

      if (selCreID == null || "".equals(selCreID)) {
         selCreID = null;
         throw new FieldNotInitializedException("SelCreID");
      } else {
         return selCreID;
      }
   }

   /**
   * method that gets the non null value of the <i>SelCriEntID</i> field.
   * @return the non null value of the <i>SelCriEntID</i> field.
   * @throws FieldNotInitializedException if the field was not initialized.
   */
   public String getSelCriEntID()throws FieldNotInitializedException {

      if (selCriEntID == null || "".equals(selCriEntID)) {
         selCriEntID = null;
         throw new FieldNotInitializedException("SelCriEntID");
      } else {
         return selCriEntID;
      }
   }

   /**
   * method that gets the non null value of the <i>SelCriEvtID</i> field.
   * @return the non null value of the <i>SelCriEvtID</i> field.
   * @throws FieldNotInitializedException if the field was not initialized.
   */
   public String getSelCriEvtID()throws FieldNotInitializedException {

      if (selCriEvtID == null || "".equals(selCriEvtID)) {
         selCriEvtID = null;
         throw new FieldNotInitializedException("SelCriEvtID");
      } else {
         return selCriEvtID;
      }
   }

   /**
   * method that gets the non null value of the <i>SelCriPerID</i> field.
   * @return the non null value of the <i>SelCriPerID</i> field.
   * @throws FieldNotInitializedException if the field was not initialized.
   */
   public String getSelCriPerID()throws FieldNotInitializedException {

      if (selCriPerID == null || "".equals(selCriPerID)) {
         selCriPerID = null;
         throw new FieldNotInitializedException("SelCriPerID");
      } else {
         return selCriPerID;
      }
   }

   /**
   * method that gets the non null value of the <i>SelDefault</i> field.
   * @return the non null value of the <i>SelDefault</i> field.
   * @throws FieldNotInitializedException if the field was not initialized.
   */
   public String getSelDefault()throws FieldNotInitializedException {

      if (selDefault == null || "".equals(selDefault)) {
         selDefault = null;
         throw new FieldNotInitializedException("SelDefault");
      } else {
         return selDefault;
      }
   }

   /**
   * method that gets the non null value of the <i>SelDescription</i> field.
   * @return the non null value of the <i>SelDescription</i> field.
   * @throws FieldNotInitializedException if the field was not initialized.
   */
   public String getSelDescription()throws FieldNotInitializedException {

      if (selDescription == null || "".equals(selDescription)) {
         selDescription = null;
         throw new FieldNotInitializedException("SelDescription");
      } else {
         return selDescription;
      }
   }

   /**
   * method that gets the non null value of the <i>SelID</i> field.
   * @return the non null value of the <i>SelID</i> field.
   * @throws FieldNotInitializedException if the field was not initialized.
   */
   public String getSelID()throws FieldNotInitializedException {

      if (selID == null || "".equals(selID)) {
         selID = null;
         throw new FieldNotInitializedException("SelID");
      } else {
         return selID;
      }
   }

   /**
   * method that gets the non null value of the <i>SelMax</i> field.
   * @return the non null value of the <i>SelMax</i> field.
   * @throws FieldNotInitializedException if the field was not initialized.
   */
   public int getSelMax()throws FieldNotInitializedException {

      // An unset SelMax throws here, while population creation reads the same unset value as a cap
      // of 1.
      if (selMax != Integer.MIN_VALUE) {
         return selMax;
      } else {
         throw new FieldNotInitializedException("SelMax");
      }
   }

   /**
   * method that gets the non null value of the <i>SelMaxTyp</i> field.
   * @return the non null value of the <i>SelMaxTyp</i> field.
   * @throws FieldNotInitializedException if the field was not initialized.
   */
   public String getSelMaxTyp()throws FieldNotInitializedException {

      if (selMaxTyp == null || "".equals(selMaxTyp)) {
         selMaxTyp = null;
         throw new FieldNotInitializedException("SelMaxTyp");
      } else {
         return selMaxTyp;
      }
   }

   /**
   * method that gets the non null value of the <i>SelMbm</i> field.
   * @return the non null value of the <i>SelMbm</i> field.
   * @throws FieldNotInitializedException if the field was not initialized.
   */
   public int getSelMbm()throws FieldNotInitializedException {

      if (selMbm != Integer.MIN_VALUE) {
         return selMbm;
      } else {
         throw new FieldNotInitializedException("SelMbm");
      }
   }

   /**
   * method that gets the non null value of the <i>SelMbs</i> field.
   * @return the non null value of the <i>SelMbs</i> field.
   * @throws FieldNotInitializedException if the field was not initialized.
   */
   public int getSelMbs()throws FieldNotInitializedException {

      if (selMbs != Integer.MIN_VALUE) {
         return selMbs;
      } else {
         throw new FieldNotInitializedException("SelMbs");
      }
   }

   /**
   * method that gets the non null value of the <i>SelModID</i> field.
   * @return the non null value of the <i>SelModID</i> field.
   * @throws FieldNotInitializedException if the field was not initialized.
   */
   public String getSelModID()throws FieldNotInitializedException {

      if (selModID == null || "".equals(selModID)) {
         selModID = null;
         throw new FieldNotInitializedException("SelModID");
      } else {
         return selModID;
      }
   }

   /**
   * method that gets the non null value of the <i>SelName</i> field.
   * @return the non null value of the <i>SelName</i> field.
   * @throws FieldNotInitializedException if the field was not initialized.
   */
   public String getSelName()throws FieldNotInitializedException {

      if (selName == null || "".equals(selName)) {
         selName = null;
         throw new FieldNotInitializedException("SelName");
      } else {
         return selName;
      }
   }

   /**
   * method that gets the non null value of the <i>SelPopID</i> field.
   * @return the non null value of the <i>SelPopID</i> field.
   * @throws FieldNotInitializedException if the field was not initialized.
   */
   public String getSelPopID()throws FieldNotInitializedException {

      if (selPopID == null || "".equals(selPopID)) {
         selPopID = null;
         throw new FieldNotInitializedException("SelPopID");
      } else {
         return selPopID;
      }
   }

   /**
   * method that gets the non null value of the <i>SelUpd</i> field.
   * @return the non null value of the <i>SelUpd</i> field.
   * @throws FieldNotInitializedException if the field was not initialized.
   */
   public java.util.Date getSelUpd()throws FieldNotInitializedException {

      if (selUpd != null) {
         return selUpd;
      } else {
         throw new FieldNotInitializedException("SelUpd");
      }
   }

   /**
   * method that gets the non null value of the <i>SelUpd</i> field.
   * @return the non null value of the <i>SelUpd</i> field.
   * @throws FieldNotInitializedException if the field was not initialized.
   */
   @Override
   public java.util.Date getUpd()throws FieldNotInitializedException {

      if (selUpd != null) {
         return selUpd;
      } else {
         throw new FieldNotInitializedException("SelUpd");
      }
   }


   // --- LIST METHODS ---
   /**
   * that returns the list of ALL the rows of the Selection database table. 
   * @param context the FlContext object that contains nob shared and remote object 
   * (i.e. connection, user connected...)
   * @return a java.util.Vector containing the java beans corresponding to the rows of the database
   * in the same order.
   * @throws FrontlineException a FrontlineException a problem occures while SQL queries were executed.
   */
   public static Vector list(FlContext context) throws SyntaxException, FrontlineException {
      // All list overloads pass the "Selection" table and fill arguments they do not take with
      // null, 0, 0 and false (AND juncture).
      return list(context, "Selection", (String[][]) null, null, 0, 0, false);
   }

   /**
   * that returns the list of the rows corresponding to the matching criteria in query.<br>
   * For this, the SQL query is like that :<br>
   * SELECT <br>
   * FROM attribute1 = 'value1' or attribute2 like 'value2%'<br>
   * In query the first table cell identify the attribute, the second the operator and the third the value.
   * @param context the FlContext object that contains nob shared and remote object 
   * (i.e. connection, user connected...)
   * @param query the query telling which objects must be returned and which must not.
   * @return a java.util.Vector containing the java beans corresponding to the rows of the database
   * in the same order.
   * @throws FrontlineException a FrontlineException a problem occures while SQL queries were executed.
   * @throws SyntaxException if the query can not be interpreted as a valid query (see query above)
   */
   public static Vector list(FlContext context, String[][] query) throws SyntaxException, FrontlineException {
      return list(context, "Selection", query, null, 0, 0, false);
   }

   /**
   * that returns the list of the rows corresponding to the matching criteria in query.<br>
   * For this, the SQL query is like that :<br>
   * SELECT <br>
   * FROM attribute1 = 'value1' or attribute2 like 'value2%' orderby attribute1 DESC, attribute4<br>
   * In query the first table cell identify the attribute, the second the operator and the third the value.<br>
   * The OrderBy lets you define the order expected amongst the result vector.
   * @param context the FlContext object that contains nob shared and remote object 
   * (i.e. connection, user connected...)
   * @param query the query telling which objects must be returned and which must not.
   * @param orderBy the array indicating the order for each field.
   * @return a java.util.Vector containing the java beans corresponding to the rows of the database
   * in the same order.
   * @throws FrontlineException a FrontlineException a problem occures while SQL queries were executed.
   * @throws SyntaxException if the query can not be interpreted as a valid query (see query above)
   */
   public static Vector list(FlContext context, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
      return list(context, "Selection", query, orderBy, 0, 0, false);
   }

   /**
   * that returns the list of the rows  corresponding to the matching criteria in query.<br>
   * For this, the SQL query is like that :<br>
   * SELECT <br>
   * FROM attribute1 = 'value1' or attribute2 like 'value2%' orderby attribute1 DESC, attribute4 offset 60 limit 20<br>
   * In query the first table cell identify the attribute, the second the operator and the third the value.<br>
   * The OrderBy lets you define the order expected amongst the result vector.<br>
   * The offset specify the index in the result set that will be assigned to the FIRST element of the resulting ArrayList.<br>
   * The limit specify the maximum size of the resulting ArrayList (alhough less result will be got if they do not exist !).
   * @param context the FlContext object that contains nob shared and remote object 
   * (i.e. connection, user connected...)
   * @param query the query telling which objects must be returned and which must not.
   * @param orderBy the array indicating the order for each field.
   * @param beginIndex the index amongst the result set to assign as the first element of the resulting ArrayList.
   * @param nbEntry the maximum number of elements in the resulting ArrayList.
   * @return a java.util.Vector containing the java beans corresponding to the rows of the database
   * in the same order.
   * @throws FrontlineException a FrontlineException a problem occures while SQL queries were executed.
   * @throws SyntaxException if the query can not be interpreted as a valid query (see query above)
   */
   public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
         throws SyntaxException, FrontlineException {
      return list(context, "Selection", query, orderBy, beginIndex, nbEntry, false);
   }

   /**
   * that returns the list of the rows  corresponding to the matching criteria in query.<br>
   * For this, the SQL query is like that :<br>
   * SELECT <br>
   * FROM attribute1 = 'value1' or attribute2 like 'value2%' orderby attribute1 DESC, attribute4 offset 60 limit 20<br>
   * In query the first table cell identify the attribute, the second the operator and the third the value.<br>
   * The OrderBy lets you define the order expected amongst the result vector.<br>
   * The offset specify the index in the result set that will be assigned to the FIRST element of the resulting ArrayList.<br>
   * The limit specify the maximum size of the resulting ArrayList (alhough less result will be got if they do not exist !).
   * @param context the FlContext object that contains nob shared and remote object 
   * (i.e. connection, user connected...)
   * @param query the query telling which objects must be returned and which must not.
   * @param orderBy the array indicating the order for each field.
   * @param beginIndex the index amongst the result set to assign as the first element of the resulting ArrayList.
   * @param nbEntry the maximum number of elements in the resulting ArrayList.
   * @param andThenOr is false for "AND" or true for OR as search criterion juncture
   * @return a java.util.Vector containing the java beans corresponding to the rows of the database
   * in the same order.
   * @throws FrontlineException a FrontlineException a problem occures while SQL queries were executed.
   * @throws SyntaxException if the query can not be interpreted as a valid query (see query above)
   * @tag AndOrMethod
   */
   public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
         throws SyntaxException, FrontlineException {
      return list(context, "Selection", query, orderBy, beginIndex, nbEntry, andThenOr);
   }

   /**
   * that returns the list of the rows  corresponding to the matching criteria in query.<br>
   * For this, the SQL query is like that :<br>
   * SELECT <br>
   * FROM attribute1 = 'value1' or attribute2 like 'value2%' orderby attribute1 DESC, attribute4<br>
   * In query the first table cell identify the attribute, the second the operator and the third the value.<br>
   * The OrderBy lets you define the order expected amongst the result vector.
   * @param context the FlContext object that contains nob shared and remote object 
   * (i.e. connection, user connected...)
   * @param query the query telling which objects must be returned and which must not.
   * @param orderBy the array indicating the order for each field.
   * @param andThenOr is false for "AND" or true for OR as search criterion juncture
   * @return a java.util.Vector containing the java beans corresponding to the rows of the database
   * in the same order.
   * @throws FrontlineException a FrontlineException a problem occures while SQL queries were executed.
   * @throws SyntaxException if the query can not be interpreted as a valid query (see query above)
   * @tag AndOrMethod
   */
   public static Vector list(FlContext context, String[][] query, String[] orderBy, boolean andThenOr)
         throws SyntaxException, FrontlineException {
      return list(context, "Selection", query, orderBy, 0, 0, andThenOr);
   }

   /**
   * that returns the list of ALL the rows corresponding to the matching criteria in query.<br>
   * For this, the SQL query is like that :<br>
   * SELECT <br>
   * FROM attribute1 = 'value1' or attribute2 like 'value2%' offset 60 limit 20<br>
   * In query the first table cell identify the attribute, the second the operator and the third the value.<br>
   * The offset specify the index in the result set that will be assigned to the FIRST element of the resulting ArrayList.<br>
   * The limit specify the maximum size of the resulting ArrayList (alhough less result will be got if they do not exist !).
   * @param context the FlContext object that contains nob shared and remote object 
   * (i.e. connection, user connected...)
   * @param query the query telling which objects must be returned and which must not.
   * @param beginIndex the index amongst the result set to assign as the first element of the resulting ArrayList.
   * @param nbEntry the maximum number of elements in the resulting ArrayList.
   * @return a java.util.Vector containing the java beans corresponding to the rows of the database
   * in the same order.
   * @throws FrontlineException a FrontlineException a problem occures while SQL queries were executed.
   * @throws SyntaxException if the query can not be interpreted as a valid query (see query above)
   */
   public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
      return list(context, "Selection", query, null, beginIndex, nbEntry, false);
   }

   /**
   * that returns the list of ALL the rows corresponding to the matching criteria in query.<br>
   * For this, the SQL query is like that :<br>
   * SELECT <br>
   * FROM attribute1 = 'value1' or attribute2 like 'value2%' offset 60 limit 20<br>
   * In query the first table cell identify the attribute, the second the operator and the third the value.<br>
   * The offset specify the index in the result set that will be assigned to the FIRST element of the resulting ArrayList.<br>
   * The limit specify the maximum size of the resulting ArrayList (alhough less result will be got if they do not exist !).
   * @param context the FlContext object that contains nob shared and remote object 
   * (i.e. connection, user connected...)
   * @param query the query telling which objects must be returned and which must not.
   * @param beginIndex the index amongst the result set to assign as the first element of the resulting ArrayList.
   * @param nbEntry the maximum number of elements in the resulting ArrayList.
   * @param andThenOr is false for "AND" or true for OR as search criterion juncture
   * @return a java.util.Vector containing the java beans corresponding to the rows of the database
   * in the same order.
   * @throws FrontlineException a FrontlineException a problem occures while SQL queries were executed.
   * @throws SyntaxException if the query can not be interpreted as a valid query (see query above)
   * @tag AndOrMethod
   */
   public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
         throws SyntaxException, FrontlineException {
      return list(context, "Selection", query, null, beginIndex, nbEntry, andThenOr);
   }

   /**
   * that returns the list of ALL the rows corresponding to the matching criteria in query.<br>
   * For this, the SQL query is like that :<br>
   * SELECT <br>
   * FROM attribute1 = 'value1' or attribute2 like 'value2%'<br>
   * In query the first table cell identify the attribute, the second the operator and the third the value.
   * @param context the FlContext object that contains nob shared and remote object 
   * (i.e. connection, user connected...)
   * @param query the query telling which objects must be returned and which must not.
   * @param andThenOr is false for "AND" or true for OR as search criterion juncture
   * @return a java.util.Vector containing the java beans corresponding to the rows of the database
   * in the same order.
   * @throws FrontlineException a FrontlineException a problem occures while SQL queries were executed.
   * @throws SyntaxException if the query can not be interpreted as a valid query (see query above)
   * @tag AndOrMethod
   */
   public static Vector list(FlContext context, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
      return list(context, "Selection", query, null, 0, 0, andThenOr);
   }

   /**
   * that returns the list of the rows ordered as requested.<br>
   * The OrderBy lets you define the order expected amongst the result vector.
   * @param context the FlContext object that contains nob shared and remote object 
   * (i.e. connection, user connected...)
   * @param orderBy the array indicating the order for each field.
   * @return a java.util.Vector containing the java beans corresponding to the rows of the database
   * in the same order.
   * @throws FrontlineException a FrontlineException a problem occures while SQL queries were executed.
   * @throws SyntaxException if the query can not be interpreted as a valid query
   */
   public static Vector list(FlContext context, String[] orderBy) throws SyntaxException, FrontlineException {
      return list(context, "Selection", (String[][]) null, orderBy, 0, 0, false);
   }

   /**
   * that returns the list of the rows ordered as requested.<br>
   * The OrderBy lets you define the order expected amongst the result vector.<br>
   * The offset specify the index in the result set that will be assigned to the FIRST element of the resulting ArrayList.<br>
   * The limit specify the maximum size of the resulting ArrayList (alhough less result will be got if they do not exist !).
   * @param context the FlContext object that contains nob shared and remote object 
   * (i.e. connection, user connected...)
   * @param orderBy the array indicating the order for each field.
   * @param beginIndex the index amongst the result set to assign as the first element of the resulting ArrayList.
   * @param nbEntry the maximum number of elements in the resulting ArrayList.
   * @return a java.util.Vector containing the java beans corresponding to the rows of the database
   * in the same order.
   * @throws FrontlineException a FrontlineException a problem occures while SQL queries were executed.
   * @throws SyntaxException if the query can not be interpreted as a valid query
   */
   public static Vector list(FlContext context, String[] orderBy, int beginIndex, int nbEntry)
         throws SyntaxException, FrontlineException {
      return list(context, "Selection", (String[][]) null, orderBy, beginIndex, nbEntry, false);
   }

   /**
   * that returns the list of the rows.<br>
   * The offset specify the index in the result set that will be assigned to the FIRST element of the resulting ArrayList.<br>
   * The limit specify the maximum size of the resulting ArrayList (alhough less result will be got if they do not exist !).
   * @param context the FlContext object that contains nob shared and remote object 
   * (i.e. connection, user connected...)
   * @param beginIndex the index amongst the result set to assign as the first element of the resulting ArrayList.
   * @param nbEntry the maximum number of elements in the resulting ArrayList.
   * @return a java.util.Vector containing the java beans corresponding to the rows of the database
   * in the same order.
   * @throws FrontlineException a FrontlineException a problem occures while SQL queries were executed.
   * @throws SyntaxException if the query can not be interpreted as a valid query
   */
   public static Vector list(FlContext context, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
      return list(context, "Selection", (String[][]) null, null, beginIndex, nbEntry, false);
   }

   /**
   * that returns the list of ALL the rows of the Selection database table. 
   * @param session the calling session containing the context that contains nob shared and remote object 
   * (i.e. connection, user connected...)
   * @return a java.util.Vector containing the java beans corresponding to the rows of the database
   * in the same order.
   * @throws FrontlineException a FrontlineException a problem occures while SQL queries were executed.
   */
   public static Vector list(HttpSession session) throws SyntaxException, FrontlineException {
      return list(session, "Selection", (String[][]) null, null, 0, 0, false);
   }

   /**
   * that returns the list of the rows corresponding to the matching criteria in query.<br>
   * For this, the SQL query is like that :<br>
   * SELECT <br>
   * FROM attribute1 = 'value1' or attribute2 like 'value2%'<br>
   * In query the first table cell identify the attribute, the second the operator and the third the value.
   * @param session the calling session containing the context that contains nob shared and remote object 
   * (i.e. connection, user connected...)
   * @param query the query telling which objects must be returned and which must not.
   * @return a java.util.Vector containing the java beans corresponding to the rows of the database
   * in the same order.
   * @throws FrontlineException a FrontlineException a problem occures while SQL queries were executed.
   * @throws SyntaxException if the query can not be interpreted as a valid query (see query above)
   */
   public static Vector list(HttpSession session, String[][] query) throws SyntaxException, FrontlineException {
      return list(session, "Selection", query, null, 0, 0, false);
   }

   /**
   * that returns the list of the rows corresponding to the matching criteria in query.<br>
   * For this, the SQL query is like that :<br>
   * SELECT <br>
   * FROM attribute1 = 'value1' or attribute2 like 'value2%' orderby attribute1 DESC, attribute4<br>
   * In query the first table cell identify the attribute, the second the operator and the third the value.<br>
   * The OrderBy lets you define the order expected amongst the result vector.
   * @param session the calling session containing the context that contains nob shared and remote object 
   * (i.e. connection, user connected...)
   * @param query the query telling which objects must be returned and which must not.
   * @param orderBy the array indicating the order for each field.
   * @return a java.util.Vector containing the java beans corresponding to the rows of the database
   * in the same order.
   * @throws FrontlineException a FrontlineException a problem occures while SQL queries were executed.
   * @throws SyntaxException if the query can not be interpreted as a valid query (see query above)
   */
   public static Vector list(HttpSession session, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
      return list(session, "Selection", query, orderBy, 0, 0, false);
   }

   /**
   * that returns the list of the rows corresponding to the matching criteria in query.<br>
   * For this, the SQL query is like that :<br>
   * SELECT <br>
   * FROM attribute1 = 'value1' or attribute2 like 'value2%' orderby attribute1 DESC, attribute4 offset 60 limit 20<br>
   * In query the first table cell identify the attribute, the second the operator and the third the value.<br>
   * The OrderBy lets you define the order expected amongst the result vector.<br>
   * The offset specify the index in the result set that will be assigned to the FIRST element of the resulting ArrayList.<br>
   * The limit specify the maximum size of the resulting ArrayList (alhough less result will be got if they do not exist !).
   * @param session the calling session containing the context that contains nob shared and remote object 
   * (i.e. connection, user connected...)
   * @param query the query telling which objects must be returned and which must not.
   * @param orderBy the array indicating the order for each field.
   * @param beginIndex the index amongst the result set to assign as the first element of the resulting ArrayList.
   * @param nbEntry the maximum number of elements in the resulting ArrayList.
   * @return a java.util.Vector containing the java beans corresponding to the rows of the database
   * in the same order.
   * @throws FrontlineException a FrontlineException a problem occures while SQL queries were executed.
   * @throws SyntaxException if the query can not be interpreted as a valid query (see query above)
   */
   public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
         throws SyntaxException, FrontlineException {
      return list(session, "Selection", query, orderBy, beginIndex, nbEntry, false);
   }

   /**
   * that returns the list of the rows corresponding to the matching criteria in query.<br>
   * For this, the SQL query is like that :<br>
   * SELECT <br>
   * FROM attribute1 = 'value1' or attribute2 like 'value2%' orderby attribute1 DESC, attribute4 offset 60 limit 20<br>
   * In query the first table cell identify the attribute, the second the operator and the third the value.<br>
   * The OrderBy lets you define the order expected amongst the result vector.<br>
   * The offset specify the index in the result set that will be assigned to the FIRST element of the resulting ArrayList.<br>
   * The limit specify the maximum size of the resulting ArrayList (alhough less result will be got if they do not exist !).
   * @param session the calling session containing the context that contains nob shared and remote object 
   * (i.e. connection, user connected...)
   * @param query the query telling which objects must be returned and which must not.
   * @param orderBy the array indicating the order for each field.
   * @param beginIndex the index amongst the result set to assign as the first element of the resulting ArrayList.
   * @param nbEntry the maximum number of elements in the resulting ArrayList.
   * @param andThenOr is false for "AND" or true for OR as search criterion juncture
   * @return a java.util.Vector containing the java beans corresponding to the rows of the database
   * in the same order.
   * @throws FrontlineException a FrontlineException a problem occures while SQL queries were executed.
   * @throws SyntaxException if the query can not be interpreted as a valid query (see query above)
   * @tag AndOrMethod
   */
   public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
         throws SyntaxException, FrontlineException {
      return list(session, "Selection", query, orderBy, beginIndex, nbEntry, andThenOr);
   }

   /**
   * that returns the list of the rows corresponding to the matching criteria in query.<br>
   * For this, the SQL query is like that :<br>
   * SELECT <br>
   * FROM attribute1 = 'value1' or attribute2 like 'value2%' orderby attribute1 DESC, attribute4<br>
   * In query the first table cell identify the attribute, the second the operator and the third the value.<br>
   * The OrderBy lets you define the order expected amongst the result vector.
   * @param session the calling session containing the context that contains nob shared and remote object 
   * (i.e. connection, user connected...)
   * @param query the query telling which objects must be returned and which must not.
   * @param orderBy the array indicating the order for each field.
   * @param andThenOr is false for "AND" or true for OR as search criterion juncture
   * @return a java.util.Vector containing the java beans corresponding to the rows of the database
   * in the same order.
   * @throws FrontlineException a FrontlineException a problem occures while SQL queries were executed.
   * @throws SyntaxException if the query can not be interpreted as a valid query (see query above)
   * @tag AndOrMethod
   */
   public static Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr)
         throws SyntaxException, FrontlineException {
      return list(session, "Selection", query, orderBy, 0, 0, andThenOr);
   }

   /**
   * that returns the list of ALL the rows corresponding to the matching criteria in query.<br>
   * For this, the SQL query is like that :<br>
   * SELECT <br>
   * FROM attribute1 = 'value1' or attribute2 like 'value2%' offset 60 limit 20<br>
   * In query the first table cell identify the attribute, the second the operator and the third the value.<br>
   * The offset specify the index in the result set that will be assigned to the FIRST element of the resulting ArrayList.<br>
   * The limit specify the maximum size of the resulting ArrayList (alhough less result will be got if they do not exist !).
   * @param session the calling session containing the context that contains nob shared and remote object 
   * (i.e. connection, user connected...)
   * @param query the query telling which objects must be returned and which must not.
   * @param beginIndex the index amongst the result set to assign as the first element of the resulting ArrayList.
   * @param nbEntry the maximum number of elements in the resulting ArrayList.
   * @return a java.util.Vector containing the java beans corresponding to the rows of the database
   * in the same order.
   * @throws FrontlineException a FrontlineException a problem occures while SQL queries were executed.
   * @throws SyntaxException if the query can not be interpreted as a valid query (see query above)
   */
   public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
      return list(session, "Selection", query, null, beginIndex, nbEntry, false);
   }

   /**
   * that returns the list of ALL the rows corresponding to the matching criteria in query.<br>
   * For this, the SQL query is like that :<br>
   * SELECT <br>
   * FROM attribute1 = 'value1' or attribute2 like 'value2%' offset 60 limit 20<br>
   * In query the first table cell identify the attribute, the second the operator and the third the value.<br>
   * The offset specify the index in the result set that will be assigned to the FIRST element of the resulting ArrayList.<br>
   * The limit specify the maximum size of the resulting ArrayList (alhough less result will be got if they do not exist !).
   * @param session the calling session containing the context that contains nob shared and remote object 
   * (i.e. connection, user connected...)
   * @param query the query telling which objects must be returned and which must not.
   * @param beginIndex the index amongst the result set to assign as the first element of the resulting ArrayList.
   * @param nbEntry the maximum number of elements in the resulting ArrayList.
   * @param andThenOr is false for "AND" or true for OR as search criterion juncture
   * @return a java.util.Vector containing the java beans corresponding to the rows of the database
   * in the same order.
   * @throws FrontlineException a FrontlineException a problem occures while SQL queries were executed.
   * @throws SyntaxException if the query can not be interpreted as a valid query (see query above)
   * @tag AndOrMethod
   */
   public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
         throws SyntaxException, FrontlineException {
      return list(session, "Selection", query, null, beginIndex, nbEntry, andThenOr);
   }

   /**
   * that returns the list of ALL the rows corresponding to the matching criteria in query.<br>
   * For this, the SQL query is like that :<br>
   * SELECT <br>
   * FROM attribute1 = 'value1' or attribute2 like 'value2%'<br>
   * In query the first table cell identify the attribute, the second the operator and the third the value.
   * @param session the calling session containing the context that contains nob shared and remote object 
   * (i.e. connection, user connected...)
   * @param query the query telling which objects must be returned and which must not.
   * @param andThenOr is false for "AND" or true for OR as search criterion juncture
   * @return a java.util.Vector containing the java beans corresponding to the rows of the database
   * in the same order.
   * @throws FrontlineException a FrontlineException a problem occures while SQL queries were executed.
   * @throws SyntaxException if the query can not be interpreted as a valid query (see query above)
   * @tag AndOrMethod
   */
   public static Vector list(HttpSession session, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
      return list(session, "Selection", query, null, 0, 0, andThenOr);
   }

   /**
   * that returns the list of the rows ordered as requested.<br>
   * The OrderBy lets you define the order expected amongst the result vector.
   * @param session the calling session containing the context that contains nob shared and remote object 
   * (i.e. connection, user connected...)
   * @param orderBy the array indicating the order for each field.
   * @return a java.util.Vector containing the java beans corresponding to the rows of the database
   * in the same order.
   * @throws FrontlineException a FrontlineException a problem occures while SQL queries were executed.
   * @throws SyntaxException if the query can not be interpreted as a valid query
   */
   public static Vector list(HttpSession session, String[] orderBy) throws SyntaxException, FrontlineException {
      return list(session, "Selection", (String[][]) null, orderBy, 0, 0, false);
   }

   /**
   * that returns the list of the rows ordered as requested.<br>
   * The OrderBy lets you define the order expected amongst the result vector.<br>
   * The offset specify the index in the result set that will be assigned to the FIRST element of the resulting ArrayList.<br>
   * The limit specify the maximum size of the resulting ArrayList (alhough less result will be got if they do not exist !).
   * @param session the calling session containing the context that contains nob shared and remote object 
   * (i.e. connection, user connected...)
   * @param orderBy the array indicating the order for each field.
   * @param beginIndex the index amongst the result set to assign as the first element of the resulting ArrayList.
   * @param nbEntry the maximum number of elements in the resulting ArrayList.
   * @return a java.util.Vector containing the java beans corresponding to the rows of the database
   * in the same order.
   * @throws FrontlineException a FrontlineException a problem occures while SQL queries were executed.
   * @throws SyntaxException if the query can not be interpreted as a valid query
   */
   public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry)
         throws SyntaxException, FrontlineException {
      return list(session, "Selection", (String[][]) null, orderBy, beginIndex, nbEntry, false);
   }

   /**
   * that returns the list of the rows.<br>
   * The offset specify the index in the result set that will be assigned to the FIRST element of the resulting ArrayList.<br>
   * The limit specify the maximum size of the resulting ArrayList (alhough less result will be got if they do not exist !).
   * @param session the calling session containing the context that contains nob shared and remote object 
   * (i.e. connection, user connected...)
   * @param beginIndex the index amongst the result set to assign as the first element of the resulting ArrayList.
   * @param nbEntry the maximum number of elements in the resulting ArrayList.
   * @return a java.util.Vector containing the java beans corresponding to the rows of the database
   * in the same order.
   * @throws FrontlineException a FrontlineException a problem occures while SQL queries were executed.
   * @throws SyntaxException if the query can not be interpreted as a valid query
   */
   public static Vector list(HttpSession session, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
      return list(session, "Selection", (String[][]) null, null, beginIndex, nbEntry, false);
   }

   // --- LIST SUMMARY METHODS ---

   /**
   * that returns the list of ALL the rows of the Selection database table. 
   * @param context the FlContext object that contains nob shared and remote object 
   * (i.e. connection, user connected...)
   * @param fields an array containing the ordered list of the fields to get.
   * @return a java.util.Vector containing the requested fields of the rows of the database
   * in the same order.
   * @throws FrontlineException a FrontlineException a problem occures while SQL queries were executed.
   */
   public static Vector listSummary(FlContext context, String[] fields) throws SyntaxException, FrontlineException {
      // The listSummary overloads follow the same rule and return only the requested fields.
      return BasicBean.listSummary(context, "Selection", fields, (String[][]) null, null, 0, 0, false);
   }

   /**
   * that returns the list of the rows corresponding to the matching criteria in query.<br>
   * For this, the SQL query is like that :<br>
   * SELECT <br>
   * FROM attribute1 = 'value1' or attribute2 like 'value2%'<br>
   * In query the first table cell identify the attribute, the second the operator and the third the value.
   * @param context the FlContext object that contains nob shared and remote object 
   * (i.e. connection, user connected...)
   * @param fields an array containing the ordered list of the fields to get.
   * @param query the query telling which objects must be returned and which must not.
   * @return a java.util.Vector containing the requested fields of the rows of the database
   * in the same order.
   * @throws FrontlineException a FrontlineException a problem occures while SQL queries were executed.
   * @throws SyntaxException if the query can not be interpreted as a valid query (see query above)
   */
   public static Vector listSummary(FlContext context, String[] fields, String[][] query) throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(context, "Selection", fields, query, null, 0, 0, false);
   }

   /**
   * that returns the list of the rows corresponding to the matching criteria in query.<br>
   * For this, the SQL query is like that :<br>
   * SELECT <br>
   * FROM attribute1 = 'value1' or attribute2 like 'value2%' orderby attribute1 DESC, attribute4<br>
   * In query the first table cell identify the attribute, the second the operator and the third the value.<br>
   * The OrderBy lets you define the order expected amongst the result vector.
   * @param context the FlContext object that contains nob shared and remote object 
   * (i.e. connection, user connected...)
   * @param fields an array containing the ordered list of the fields to get.
   * @param query the query telling which objects must be returned and which must not.
   * @param orderBy the array indicating the order for each field.
   * @return a java.util.Vector containing the requested fields of the rows of the database
   * in the same order.
   * @throws FrontlineException a FrontlineException a problem occures while SQL queries were executed.
   * @throws SyntaxException if the query can not be interpreted as a valid query (see query above)
   */
   public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy)
         throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(context, "Selection", fields, query, orderBy, 0, 0, false);
   }

   /**
   * that returns the list of the rows  corresponding to the matching criteria in query.<br>
   * For this, the SQL query is like that :<br>
   * SELECT <br>
   * FROM attribute1 = 'value1' or attribute2 like 'value2%' orderby attribute1 DESC, attribute4 offset 60 limit 20<br>
   * In query the first table cell identify the attribute, the second the operator and the third the value.<br>
   * The OrderBy lets you define the order expected amongst the result vector.<br>
   * The offset specify the index in the result set that will be assigned to the FIRST element of the resulting ArrayList.<br>
   * The limit specify the maximum size of the resulting ArrayList (alhough less result will be got if they do not exist !).
   * @param context the FlContext object that contains nob shared and remote object 
   * (i.e. connection, user connected...)
   * @param fields an array containing the ordered list of the fields to get.
   * @param query the query telling which objects must be returned and which must not.
   * @param orderBy the array indicating the order for each field.
   * @param beginIndex the index amongst the result set to assign as the first element of the resulting ArrayList.
   * @param nbEntry the maximum number of elements in the resulting ArrayList.
   * @return a java.util.Vector containing the requested fields of the rows of the database
   * in the same order.
   * @throws FrontlineException a FrontlineException a problem occures while SQL queries were executed.
   * @throws SyntaxException if the query can not be interpreted as a valid query (see query above)
   */
   public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
         throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(context, "Selection", fields, query, orderBy, beginIndex, nbEntry, false);
   }

   /**
   * that returns the list of the rows  corresponding to the matching criteria in query.<br>
   * For this, the SQL query is like that :<br>
   * SELECT <br>
   * FROM attribute1 = 'value1' or attribute2 like 'value2%' orderby attribute1 DESC, attribute4 offset 60 limit 20<br>
   * In query the first table cell identify the attribute, the second the operator and the third the value.<br>
   * The OrderBy lets you define the order expected amongst the result vector.<br>
   * The offset specify the index in the result set that will be assigned to the FIRST element of the resulting ArrayList.<br>
   * The limit specify the maximum size of the resulting ArrayList (alhough less result will be got if they do not exist !).
   * @param context the FlContext object that contains nob shared and remote object 
   * (i.e. connection, user connected...)
   * @param fields an array containing the ordered list of the fields to get.
   * @param query the query telling which objects must be returned and which must not.
   * @param orderBy the array indicating the order for each field.
   * @param beginIndex the index amongst the result set to assign as the first element of the resulting ArrayList.
   * @param nbEntry the maximum number of elements in the resulting ArrayList.
   * @param andThenOr is false for "AND" or true for OR as search criterion juncture
   * @return a java.util.Vector containing the requested fields of the rows of the database
   * in the same order.
   * @throws FrontlineException a FrontlineException a problem occures while SQL queries were executed.
   * @throws SyntaxException if the query can not be interpreted as a valid query (see query above)
   * @tag AndOrMethod
   */
   public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
         throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(context, "Selection", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
   }

   /**
   * that returns the list of the rows  corresponding to the matching criteria in query.<br>
   * For this, the SQL query is like that :<br>
   * SELECT <br>
   * FROM attribute1 = 'value1' or attribute2 like 'value2%' orderby attribute1 DESC, attribute4<br>
   * In query the first table cell identify the attribute, the second the operator and the third the value.<br>
   * The OrderBy lets you define the order expected amongst the result vector.
   * @param context the FlContext object that contains nob shared and remote object 
   * (i.e. connection, user connected...)
   * @param fields an array containing the ordered list of the fields to get.
   * @param query the query telling which objects must be returned and which must not.
   * @param orderBy the array indicating the order for each field.
   * @param andThenOr is false for "AND" or true for OR as search criterion juncture
   * @return a java.util.Vector containing the requested fields of the rows of the database
   * in the same order.
   * @throws FrontlineException a FrontlineException a problem occures while SQL queries were executed.
   * @throws SyntaxException if the query can not be interpreted as a valid query (see query above)
   * @tag AndOrMethod
   */
   public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, boolean andThenOr)
         throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(context, "Selection", fields, query, orderBy, 0, 0, andThenOr);
   }

   /**
   * that returns the list of ALL the rows corresponding to the matching criteria in query.<br>
   * For this, the SQL query is like that :<br>
   * SELECT <br>
   * FROM attribute1 = 'value1' or attribute2 like 'value2%' offset 60 limit 20<br>
   * In query the first table cell identify the attribute, the second the operator and the third the value.<br>
   * The offset specify the index in the result set that will be assigned to the FIRST element of the resulting ArrayList.<br>
   * The limit specify the maximum size of the resulting ArrayList (alhough less result will be got if they do not exist !).
   * @param context the FlContext object that contains nob shared and remote object 
   * (i.e. connection, user connected...)
   * @param fields an array containing the ordered list of the fields to get.
   * @param query the query telling which objects must be returned and which must not.
   * @param beginIndex the index amongst the result set to assign as the first element of the resulting ArrayList.
   * @param nbEntry the maximum number of elements in the resulting ArrayList.
   * @return a java.util.Vector containing the requested fields of the rows of the database
   * in the same order.
   * @throws FrontlineException a FrontlineException a problem occures while SQL queries were executed.
   * @throws SyntaxException if the query can not be interpreted as a valid query (see query above)
   */
   public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(context, "Selection", fields, query, null, beginIndex, nbEntry, false);
   }

   /**
   * that returns the list of ALL the rows corresponding to the matching criteria in query.<br>
   * For this, the SQL query is like that :<br>
   * SELECT <br>
   * FROM attribute1 = 'value1' or attribute2 like 'value2%' offset 60 limit 20<br>
   * In query the first table cell identify the attribute, the second the operator and the third the value.<br>
   * The offset specify the index in the result set that will be assigned to the FIRST element of the resulting ArrayList.<br>
   * The limit specify the maximum size of the resulting ArrayList (alhough less result will be got if they do not exist !).
   * @param context the FlContext object that contains nob shared and remote object 
   * (i.e. connection, user connected...)
   * @param fields an array containing the ordered list of the fields to get.
   * @param query the query telling which objects must be returned and which must not.
   * @param beginIndex the index amongst the result set to assign as the first element of the resulting ArrayList.
   * @param nbEntry the maximum number of elements in the resulting ArrayList.
   * @param andThenOr is false for "AND" or true for OR as search criterion juncture
   * @return a java.util.Vector containing the requested fields of the rows of the database
   * in the same order.
   * @throws FrontlineException a FrontlineException a problem occures while SQL queries were executed.
   * @throws SyntaxException if the query can not be interpreted as a valid query (see query above)
   * @tag AndOrMethod
   */
   public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
         throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(context, "Selection", fields, query, null, beginIndex, nbEntry, andThenOr);
   }

   /**
   * that returns the list of ALL the rows corresponding to the matching criteria in query.<br>
   * For this, the SQL query is like that :<br>
   * SELECT <br>
   * FROM attribute1 = 'value1' or attribute2 like 'value2%'<br>
   * In query the first table cell identify the attribute, the second the operator and the third the value.
   * @param context the FlContext object that contains nob shared and remote object 
   * (i.e. connection, user connected...)
   * @param fields an array containing the ordered list of the fields to get.
   * @param query the query telling which objects must be returned and which must not.
   * @param andThenOr is false for "AND" or true for OR as search criterion juncture
   * @return a java.util.Vector containing the requested fields of the rows of the database
   * in the same order.
   * @throws FrontlineException a FrontlineException a problem occures while SQL queries were executed.
   * @throws SyntaxException if the query can not be interpreted as a valid query (see query above)
   * @tag AndOrMethod
   */
   public static Vector listSummary(FlContext context, String[] fields, String[][] query, boolean andThenOr)
         throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(context, "Selection", fields, query, null, 0, 0, andThenOr);
   }

   /**
   * that returns the list of the rows ordered as requested.<br>
   * The OrderBy lets you define the order expected amongst the result vector.
   * @param context the FlContext object that contains nob shared and remote object 
   * (i.e. connection, user connected...)
   * @param fields an array containing the ordered list of the fields to get.
   * @param orderBy the array indicating the order for each field.
   * @return a java.util.Vector containing the requested fields of the rows of the database
   * in the same order.
   * @throws FrontlineException a FrontlineException a problem occures while SQL queries were executed.
   * @throws SyntaxException if the query can not be interpreted as a valid query
   */
   public static Vector listSummary(FlContext context, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(context, "Selection", fields, (String[][]) null, orderBy, 0, 0, false);
   }

   /**
   * that returns the list of the rows ordered as requested.<br>
   * The OrderBy lets you define the order expected amongst the result vector.<br>
   * The offset specify the index in the result set that will be assigned to the FIRST element of the resulting ArrayList.<br>
   * The limit specify the maximum size of the resulting ArrayList (alhough less result will be got if they do not exist !).
   * @param context the FlContext object that contains nob shared and remote object 
   * (i.e. connection, user connected...)
   * @param fields an array containing the ordered list of the fields to get.
   * @param orderBy the array indicating the order for each field.
   * @param beginIndex the index amongst the result set to assign as the first element of the resulting ArrayList.
   * @param nbEntry the maximum number of elements in the resulting ArrayList.
   * @return a java.util.Vector containing the requested fields of the rows of the database
   * in the same order.
   * @throws FrontlineException a FrontlineException a problem occures while SQL queries were executed.
   * @throws SyntaxException if the query can not be interpreted as a valid query
   */
   public static Vector listSummary(FlContext context, String[] fields, String[] orderBy, int beginIndex, int nbEntry)
         throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(context, "Selection", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
   }

   /**
   * that returns the list of the rows.<br>
   * The offset specify the index in the result set that will be assigned to the FIRST element of the resulting ArrayList.<br>
   * The limit specify the maximum size of the resulting ArrayList (alhough less result will be got if they do not exist !).
   * @param context the FlContext object that contains nob shared and remote object 
   * (i.e. connection, user connected...)
   * @param fields an array containing the ordered list of the fields to get.
   * @param beginIndex the index amongst the result set to assign as the first element of the resulting ArrayList.
   * @param nbEntry the maximum number of elements in the resulting ArrayList.
   * @return a java.util.Vector containing the requested fields of the rows of the database
   * in the same order.
   * @throws FrontlineException a FrontlineException a problem occures while SQL queries were executed.
   * @throws SyntaxException if the query can not be interpreted as a valid query
   */
   public static Vector listSummary(FlContext context, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(context, "Selection", fields, (String[][]) null, null, beginIndex, nbEntry, false);
   }

   /**
   * that returns the list of ALL the rows of the Selection database table. 
   * @param session the calling session containing the context that contains nob shared and remote object 
   * (i.e. connection, user connected...)
   * @param fields an array containing the ordered list of the fields to get.
   * @return a java.util.Vector containing the requested fields of the rows of the database
   * in the same order.
   * @throws FrontlineException a FrontlineException a problem occures while SQL queries were executed.
   */
   public static Vector listSummary(HttpSession session, String[] fields) throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(session, "Selection", fields, (String[][]) null, null, 0, 0, false);
   }

   /**
   * that returns the list of the rows corresponding to the matching criteria in query.<br>
   * For this, the SQL query is like that :<br>
   * SELECT <br>
   * FROM attribute1 = 'value1' or attribute2 like 'value2%'<br>
   * In query the first table cell identify the attribute, the second the operator and the third the value.
   * @param session the calling session containing the context that contains nob shared and remote object 
   * (i.e. connection, user connected...)
   * @param fields an array containing the ordered list of the fields to get.
   * @param query the query telling which objects must be returned and which must not.
   * @return a java.util.Vector containing the requested fields of the rows of the database
   * in the same order.
   * @throws FrontlineException a FrontlineException a problem occures while SQL queries were executed.
   * @throws SyntaxException if the query can not be interpreted as a valid query (see query above)
   */
   public static Vector listSummary(HttpSession session, String[] fields, String[][] query) throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(session, "Selection", fields, query, null, 0, 0, false);
   }

   /**
   * that returns the list of the rows corresponding to the matching criteria in query.<br>
   * For this, the SQL query is like that :<br>
   * SELECT <br>
   * FROM attribute1 = 'value1' or attribute2 like 'value2%' orderby attribute1 DESC, attribute4<br>
   * In query the first table cell identify the attribute, the second the operator and the third the value.<br>
   * The OrderBy lets you define the order expected amongst the result vector.
   * @param session the calling session containing the context that contains nob shared and remote object 
   * (i.e. connection, user connected...)
   * @param fields an array containing the ordered list of the fields to get.
   * @param query the query telling which objects must be returned and which must not.
   * @param orderBy the array indicating the order for each field.
   * @return a java.util.Vector containing the requested fields of the rows of the database
   * in the same order.
   * @throws FrontlineException a FrontlineException a problem occures while SQL queries were executed.
   * @throws SyntaxException if the query can not be interpreted as a valid query (see query above)
   */
   public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy)
         throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(session, "Selection", fields, query, orderBy, 0, 0, false);
   }

   /**
   * that returns the list of the rows  corresponding to the matching criteria in query.<br>
   * For this, the SQL query is like that :<br>
   * SELECT <br>
   * FROM attribute1 = 'value1' or attribute2 like 'value2%' orderby attribute1 DESC, attribute4 offset 60 limit 20<br>
   * In query the first table cell identify the attribute, the second the operator and the third the value.<br>
   * The OrderBy lets you define the order expected amongst the result vector.<br>
   * The offset specify the index in the result set that will be assigned to the FIRST element of the resulting ArrayList.<br>
   * The limit specify the maximum size of the resulting ArrayList (alhough less result will be got if they do not exist !).
   * @param session the calling session containing the context that contains nob shared and remote object 
   * (i.e. connection, user connected...)
   * @param fields an array containing the ordered list of the fields to get.
   * @param query the query telling which objects must be returned and which must not.
   * @param orderBy the array indicating the order for each field.
   * @param beginIndex the index amongst the result set to assign as the first element of the resulting ArrayList.
   * @param nbEntry the maximum number of elements in the resulting ArrayList.
   * @return a java.util.Vector containing the requested fields of the rows of the database
   * in the same order.
   * @throws FrontlineException a FrontlineException a problem occures while SQL queries were executed.
   * @throws SyntaxException if the query can not be interpreted as a valid query (see query above)
   */
   public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
         throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(session, "Selection", fields, query, orderBy, beginIndex, nbEntry, false);
   }

   /**
   * that returns the list of the rows  corresponding to the matching criteria in query.<br>
   * For this, the SQL query is like that :<br>
   * SELECT <br>
   * FROM attribute1 = 'value1' or attribute2 like 'value2%' orderby attribute1 DESC, attribute4 offset 60 limit 20<br>
   * In query the first table cell identify the attribute, the second the operator and the third the value.<br>
   * The OrderBy lets you define the order expected amongst the result vector.<br>
   * The offset specify the index in the result set that will be assigned to the FIRST element of the resulting ArrayList.<br>
   * The limit specify the maximum size of the resulting ArrayList (alhough less result will be got if they do not exist !).
   * @param session the calling session containing the context that contains nob shared and remote object 
   * (i.e. connection, user connected...)
   * @param fields an array containing the ordered list of the fields to get.
   * @param query the query telling which objects must be returned and which must not.
   * @param orderBy the array indicating the order for each field.
   * @param beginIndex the index amongst the result set to assign as the first element of the resulting ArrayList.
   * @param nbEntry the maximum number of elements in the resulting ArrayList.
   * @param andThenOr is false for "AND" or true for OR as search criterion juncture
   * @return a java.util.Vector containing the requested fields of the rows of the database
   * in the same order.
   * @throws FrontlineException a FrontlineException a problem occures while SQL queries were executed.
   * @throws SyntaxException if the query can not be interpreted as a valid query (see query above)
   * @tag AndOrMethod
   */
   public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
         throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(session, "Selection", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
   }

   /**
   * that returns the list of the rows  corresponding to the matching criteria in query.<br>
   * For this, the SQL query is like that :<br>
   * SELECT <br>
   * FROM attribute1 = 'value1' or attribute2 like 'value2%' orderby attribute1 DESC, attribute4<br>
   * In query the first table cell identify the attribute, the second the operator and the third the value.<br>
   * The OrderBy lets you define the order expected amongst the result vector.
   * @param session the calling session containing the context that contains nob shared and remote object 
   * (i.e. connection, user connected...)
   * @param fields an array containing the ordered list of the fields to get.
   * @param query the query telling which objects must be returned and which must not.
   * @param orderBy the array indicating the order for each field.
   * @param andThenOr is false for "AND" or true for OR as search criterion juncture
   * @return a java.util.Vector containing the requested fields of the rows of the database
   * in the same order.
   * @throws FrontlineException a FrontlineException a problem occures while SQL queries were executed.
   * @throws SyntaxException if the query can not be interpreted as a valid query (see query above)
   * @tag AndOrMethod
   */
   public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, boolean andThenOr)
         throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(session, "Selection", fields, query, orderBy, 0, 0, andThenOr);
   }

   /**
   * that returns the list of ALL the rows corresponding to the matching criteria in query.<br>
   * For this, the SQL query is like that :<br>
   * SELECT <br>
   * FROM attribute1 = 'value1' or attribute2 like 'value2%' offset 60 limit 20<br>
   * In query the first table cell identify the attribute, the second the operator and the third the value.<br>
   * The offset specify the index in the result set that will be assigned to the FIRST element of the resulting ArrayList.<br>
   * The limit specify the maximum size of the resulting ArrayList (alhough less result will be got if they do not exist !).
   * @param session the calling session containing the context that contains nob shared and remote object 
   * (i.e. connection, user connected...)
   * @param fields an array containing the ordered list of the fields to get.
   * @param query the query telling which objects must be returned and which must not.
   * @param beginIndex the index amongst the result set to assign as the first element of the resulting ArrayList.
   * @param nbEntry the maximum number of elements in the resulting ArrayList.
   * @return a java.util.Vector containing the requested fields of the rows of the database
   * in the same order.
   * @throws FrontlineException a FrontlineException a problem occures while SQL queries were executed.
   * @throws SyntaxException if the query can not be interpreted as a valid query (see query above)
   */
   public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(session, "Selection", fields, query, null, beginIndex, nbEntry, false);
   }

   /**
   * that returns the list of ALL the rows corresponding to the matching criteria in query.<br>
   * For this, the SQL query is like that :<br>
   * SELECT <br>
   * FROM attribute1 = 'value1' or attribute2 like 'value2%' offset 60 limit 20<br>
   * In query the first table cell identify the attribute, the second the operator and the third the value.<br>
   * The offset specify the index in the result set that will be assigned to the FIRST element of the resulting ArrayList.<br>
   * The limit specify the maximum size of the resulting ArrayList (alhough less result will be got if they do not exist !).
   * @param session the calling session containing the context that contains nob shared and remote object 
   * (i.e. connection, user connected...)
   * @param fields an array containing the ordered list of the fields to get.
   * @param query the query telling which objects must be returned and which must not.
   * @param beginIndex the index amongst the result set to assign as the first element of the resulting ArrayList.
   * @param nbEntry the maximum number of elements in the resulting ArrayList.
   * @param andThenOr is false for "AND" or true for OR as search criterion juncture
   * @return a java.util.Vector containing the requested fields of the rows of the database
   * in the same order.
   * @throws FrontlineException a FrontlineException a problem occures while SQL queries were executed.
   * @throws SyntaxException if the query can not be interpreted as a valid query (see query above)
   * @tag AndOrMethod
   */
   public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
         throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(session, "Selection", fields, query, null, beginIndex, nbEntry, andThenOr);
   }

   /**
   * that returns the list of ALL the rows corresponding to the matching criteria in query.<br>
   * For this, the SQL query is like that :<br>
   * SELECT <br>
   * FROM attribute1 = 'value1' or attribute2 like 'value2%'<br>
   * In query the first table cell identify the attribute, the second the operator and the third the value.
   * @param session the calling session containing the context that contains nob shared and remote object 
   * (i.e. connection, user connected...)
   * @param fields an array containing the ordered list of the fields to get.
   * @param query the query telling which objects must be returned and which must not.
   * @param andThenOr is false for "AND" or true for OR as search criterion juncture
   * @return a java.util.Vector containing the requested fields of the rows of the database
   * in the same order.
   * @throws FrontlineException a FrontlineException a problem occures while SQL queries were executed.
   * @throws SyntaxException if the query can not be interpreted as a valid query (see query above)
   * @tag AndOrMethod
   */
   public static Vector listSummary(HttpSession session, String[] fields, String[][] query, boolean andThenOr)
         throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(session, "Selection", fields, query, null, 0, 0, andThenOr);
   }

   /**
   * that returns the list of the rows ordered as requested.<br>
   * The OrderBy lets you define the order expected amongst the result vector.
   * @param session the calling session containing the context that contains nob shared and remote object 
   * (i.e. connection, user connected...)
   * @param fields an array containing the ordered list of the fields to get.
   * @param orderBy the array indicating the order for each field.
   * @return a java.util.Vector containing the requested fields of the rows of the database
   * in the same order.
   * @throws FrontlineException a FrontlineException a problem occures while SQL queries were executed.
   * @throws SyntaxException if the query can not be interpreted as a valid query
   */
   public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(session, "Selection", fields, (String[][]) null, orderBy, 0, 0, false);
   }

   /**
   * that returns the list of the rows ordered as requested.<br>
   * The OrderBy lets you define the order expected amongst the result vector.<br>
   * The offset specify the index in the result set that will be assigned to the FIRST element of the resulting ArrayList.<br>
   * The limit specify the maximum size of the resulting ArrayList (alhough less result will be got if they do not exist !).
   * @param session the calling session containing the context that contains nob shared and remote object 
   * (i.e. connection, user connected...)
   * @param fields an array containing the ordered list of the fields to get.
   * @param orderBy the array indicating the order for each field.
   * @param beginIndex the index amongst the result set to assign as the first element of the resulting ArrayList.
   * @param nbEntry the maximum number of elements in the resulting ArrayList.
   * @return a java.util.Vector containing the requested fields of the rows of the database
   * in the same order.
   * @throws FrontlineException a FrontlineException a problem occures while SQL queries were executed.
   * @throws SyntaxException if the query can not be interpreted as a valid query
   */
   public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry)
         throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(session, "Selection", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
   }

   /**
   * that returns the list of the rows.<br>
   * The offset specify the index in the result set that will be assigned to the FIRST element of the resulting ArrayList.<br>
   * The limit specify the maximum size of the resulting ArrayList (alhough less result will be got if they do not exist !).
   * @param session the calling session containing the context that contains nob shared and remote object 
   * (i.e. connection, user connected...)
   * @param fields an array containing the ordered list of the fields to get.
   * @param beginIndex the index amongst the result set to assign as the first element of the resulting ArrayList.
   * @param nbEntry the maximum number of elements in the resulting ArrayList.
   * @return a java.util.Vector containing the requested fields of the rows of the database
   * in the same order.
   * @throws FrontlineException a FrontlineException a problem occures while SQL queries were executed.
   * @throws SyntaxException if the query can not be interpreted as a valid query
   */
   public static Vector listSummary(HttpSession session, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(session, "Selection", fields, (String[][]) null, null, beginIndex, nbEntry, false);
   }

   // --- INSTANCE METHODS ---

   /**
   * that bulk populates basic fields from user inputs on the web page.<br>
   * @param request the HttpServletRequest that contains the user inputs from the web page.
   */
   @Override
   public void populateStandardsFromRequest(HttpServletRequest request)throws FrontlineException {
      // Instanciate a parameters Enumeration.
      Enumeration names = request.getParameterNames();
      // Extract the multivals separators from the request
      String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
      // Without a $$multivalSeparator parameter, "|" is used to split $$presentFields and
      // SelTargets.
      if (multivalSeparator == null) {
         multivalSeparator = "|";
      }
      // Extract the list of present fields
      // A field listed in $$presentFields but absent from the request parameters is reset.
      Vector presentFields = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);

      // Create a vector that will contain request parameters names.
      Vector attributeNames = new Vector();

      // populate the vector with the names of the parameters present in the request.
      while (names.hasMoreElements()) {
         attributeNames.addElement(names.nextElement());
      }


      // For each field: if the parameter is present, it sets the field (blank becomes null or the
      // unset marker). If it is absent but listed in $$presentFields, the field is cleared. If it
      // is absent and not listed, the field is left unchanged.
      if (attributeNames.contains("SelName")) {
         String param = Utils.translateParam(context, request.getParameter("SelName")).trim();
         selName = (param.equals("") ? null : param);
      } else if (presentFields.contains("SelName")) {
         selName = null;
      }

      if (attributeNames.contains("SelDefault")) {
         String param = Utils.translateParam(context, request.getParameter("SelDefault")).trim();
         selDefault = (param.equals("") ? null : param);
      } else if (presentFields.contains("SelDefault")) {
         selDefault = null;
      }

      if (attributeNames.contains("SelPopID")) {
         String param = Utils.translateParam(context, request.getParameter("SelPopID")).trim();
         selPopID = (param.equals("") ? null : param);
      } else if (presentFields.contains("SelPopID")) {
         selPopID = null;
      }

      if (attributeNames.contains("SelCriEntID")) {
         String param = Utils.translateParam(context, request.getParameter("SelCriEntID")).trim();
         selCriEntID = (param.equals("") ? null : param);
      } else if (presentFields.contains("SelCriEntID")) {
         selCriEntID = null;
      }

      if (attributeNames.contains("SelCriPerID")) {
         String param = Utils.translateParam(context, request.getParameter("SelCriPerID")).trim();
         selCriPerID = (param.equals("") ? null : param);
      } else if (presentFields.contains("SelCriPerID")) {
         selCriPerID = null;
      }

      if (attributeNames.contains("SelMaxTyp")) {
         String param = Utils.translateParam(context, request.getParameter("SelMaxTyp")).trim();
         selMaxTyp = (param.equals("") ? null : param);
      } else if (presentFields.contains("SelMaxTyp")) {
         selMaxTyp = null;
      }

      if (attributeNames.contains("SelMax")) {
         String param = Utils.translateParam(context, request.getParameter("SelMax")).trim();
         try {
            // A blank value stores Integer.MIN_VALUE, the "not set" marker. The population code
            // reads that marker as a cap of 1.
            selMax = (param.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue());
         } catch (java.text.ParseException pe) {
            throw new FrontlineException("Cannot parse selMax field value as a Number");
         }
      } else if (presentFields.contains("SelMax")) {
         selMax = Integer.MIN_VALUE;
      }

      if (attributeNames.contains("SelCriEvtID")) {
         String param = Utils.translateParam(context, request.getParameter("SelCriEvtID")).trim();
         selCriEvtID = (param.equals("") ? null : param);
      } else if (presentFields.contains("SelCriEvtID")) {
         selCriEvtID = null;
      }

      if (attributeNames.contains("SelCode")) {
         String param = Utils.translateParam(context, request.getParameter("SelCode")).trim();
         selCode = (param.equals("") ? null : param);
      } else if (presentFields.contains("SelCode")) {
         selCode = null;
      }

      if (attributeNames.contains("SelDescription")) {
         String param = Utils.translateParam(context, request.getParameter("SelDescription")).trim();
         selDescription = (param.equals("") ? null : param);
      } else if (presentFields.contains("SelDescription")) {
         selDescription = null;
      }

      if (attributeNames.contains("SelAxis")) {
         String param = Utils.translateParam(context, request.getParameter("SelAxis")).trim();
         // Only "true", in any case, gives true. Any other non-blank text gives false.
         selAxis = (param.equals("") ? false : new Boolean(param).booleanValue());
      } else if (presentFields.contains("SelAxis")) {
         selAxis = false;
      }

      if (attributeNames.contains("SelAttID")) {
         String param = Utils.translateParam(context, request.getParameter("SelAttID")).trim();
         selAttID = (param.equals("") ? null : param);
      } else if (presentFields.contains("SelAttID")) {
         selAttID = null;
      }

      if (attributeNames.contains("SelAttFileName")) {
         String param = Utils.translateParam(context, request.getParameter("SelAttFileName")).trim();
         selAttFileName = (param.equals("") ? null : param);
      } else if (presentFields.contains("SelAttFileName")) {
         selAttFileName = null;
      }

      if (attributeNames.contains("SelColor")) {
         String param = Utils.translateParam(context, request.getParameter("SelColor")).trim();
         selColor = (param.equals("") ? null : param);
      } else if (presentFields.contains("SelColor")) {
         selColor = null;
      }

      if (attributeNames.contains("SelVolume")) {
         String param = Utils.translateParam(context, request.getParameter("SelVolume")).trim();
         try {
            selVolume = (param.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue());
         } catch (java.text.ParseException pe) {
            throw new FrontlineException("Cannot parse selVolume field value as a Number");
         }
      } else if (presentFields.contains("SelVolume")) {
         selVolume = Integer.MIN_VALUE;
      }

      if (attributeNames.contains("SelPRP")) {
         String param = Utils.translateParam(context, request.getParameter("SelPRP")).trim();
         try {
            // Float.MIN_VALUE is the smallest positive float (about 1.4e-45), not the most
            // negative one. It serves as the "not set" marker, so a real value equal to it is read
            // as unset.
            selPRP = (param.equals("") ? Float.MIN_VALUE : Utils.formatNumberFromWeb(session, param).floatValue());
         } catch (java.text.ParseException pe) {
            throw new FrontlineException("Cannot parse selPRP field value as a Number");
         }
      } else if (presentFields.contains("SelPRP")) {
         selPRP = Float.MIN_VALUE;
      }

      if (attributeNames.contains("SelLastCalculation")) {
         String param = Utils.translateParam(context, request.getParameter("SelLastCalculation")).trim();
         try {
            selLastCalculation = (param.equals("") ? null : Utils.formatDateFromWeb(session, param));
         } catch (DateParseException dpe) {
            throw new FrontlineException("Cannot parse selLastCalculation field value as a Date");
         }
      } else if (presentFields.contains("SelLastCalculation")) {
         selLastCalculation = null;
      }

      if (attributeNames.contains("SelTarget")) {
         String param = Utils.translateParam(context, request.getParameter("SelTarget")).trim();
         selTarget = (param.equals("") ? null : param);
      } else if (presentFields.contains("SelTarget")) {
         selTarget = null;
      }

      if (attributeNames.contains("SelTargets")) {
         // Several values may arrive as repeated SelTargets parameters.
         String[] params = Utils.translateParameterValues(context, request.getParameterValues("SelTargets"));
         Vector newValues = new Vector();
         for (int i = 0; i < params.length; i++) {
            newValues.addElement(params[i].trim());
         }
         // If only one element was obtained, it can be a string containing the separator
         if (newValues.size() == 1) {
            // A single value may itself be a list, for example "a|b" becomes [a, b].
            newValues = Utils.explodeList((String) newValues.elementAt(0), multivalSeparator);
         }
         // keep only the non empty values
         Vector values = new Vector();
         for (int i = 0; i < newValues.size(); i++) {
            String param = (String) newValues.elementAt(i);
            if (param != null && !"".equals(param)) {
               values.addElement(param);
            }
         }
         // If no non-empty value is left, the field is null rather than an empty Vector.
         if (values.size() == 0) {
            selTargets = null;
         } else {
            selTargets = values;
         }
      } else if (presentFields.contains("SelTargets")) {
         selTargets = null;
      }

   } // populateStandardsFromRequest()

   /**
   * that populates basic private fields from the result set given in parameter.<br>
   * - character fields : trim(data)<br>
   * - simple number : -2147483648 (MIN_VALUE for int) is NULL in database<br>
   * @param rs the result set from which values are got.
   */
   @Override
   public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException {
      // get the data dictionary for multival access
      DataDictionary dico = getContext().getDataDictionary();

      // Text columns are trimmed, so values read from blank-padded CHAR columns compare cleanly.
      selID = rs.getString("SelID");
      selID = (selID == null ? null : selID.trim());
      selName = rs.getString("SelName");
      selName = (selName == null ? null : selName.trim());
      selDefault = rs.getString("SelDefault");
      selDefault = (selDefault == null ? null : selDefault.trim());
      selPopID = rs.getString("SelPopID");
      selPopID = (selPopID == null ? null : selPopID.trim());
      selCriEntID = rs.getString("SelCriEntID");
      selCriEntID = (selCriEntID == null ? null : selCriEntID.trim());
      selCriPerID = rs.getString("SelCriPerID");
      selCriPerID = (selCriPerID == null ? null : selCriPerID.trim());
      selMaxTyp = rs.getString("SelMaxTyp");
      selMaxTyp = (selMaxTyp == null ? null : selMaxTyp.trim());
      selMax = rs.getInt("SelMax");
      // wasNull refers to the last column read, so each check has to stay directly after its
      // getInt or getFloat.
      if (rs.wasNull()) {
         selMax = Integer.MIN_VALUE;
      }
      selCriEvtID = rs.getString("SelCriEvtID");
      selCriEvtID = (selCriEvtID == null ? null : selCriEvtID.trim());
      selCode = rs.getString("SelCode");
      selCode = (selCode == null ? null : selCode.trim());
      selDescription = rs.getString("SelDescription");
      selDescription = (selDescription == null ? null : selDescription.trim());
      // getBoolean returns false for SQL NULL, so a NULL SelAxis reads as false.
      selAxis = rs.getBoolean("SelAxis");
      selAttID = rs.getString("SelAttID");
      selAttID = (selAttID == null ? null : selAttID.trim());
      selAttFileName = rs.getString("SelAttFileName");
      selAttFileName = (selAttFileName == null ? null : selAttFileName.trim());
      selColor = rs.getString("SelColor");
      selColor = (selColor == null ? null : selColor.trim());
      selVolume = rs.getInt("SelVolume");
      if (rs.wasNull()) {
         selVolume = Integer.MIN_VALUE;
      }
      selPRP = rs.getFloat("SelPRP");
      if (rs.wasNull()) {
         selPRP = Float.MIN_VALUE;
      }
      selLastCalculation = rs.getTimestamp("SelLastCalculation");
      selTarget = rs.getString("SelTarget");
      selTarget = (selTarget == null ? null : selTarget.trim());
      // MULTIVALS RETRIEVAL
      try {
         // The multival values are looked up through the SelID column as read from the result set,
         // not through the trimmed selID.
         selTargets = dbGetMultival(dico.getFieldByName("SelTargets"), rs.getString("SelID"));
      } catch (FrontlineException ex) {
         throw new FrontlineException("[SelectionBean.populateFromRS()] unable to retrieve multival value for field SelTargets (" + ex.getMessage() + ")");
      } catch (Exception ex) {
         throw new FrontlineException("[SelectionBean.populateFromRS()] unknown exception on retrieving field SelTargets (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
      }
      selCreID = rs.getString("SelCreID");
      selCreID = (selCreID == null ? null : selCreID.trim());
      selModID = rs.getString("SelModID");
      selModID = (selModID == null ? null : selModID.trim());
      selCrDt = rs.getTimestamp("SelCrDt");
      selUpd = rs.getTimestamp("SelUpd");
      selMbm = rs.getInt("SelMbm");
      if (rs.wasNull()) {
         selMbm = Integer.MIN_VALUE;
      }
      selMbs = rs.getInt("SelMbs");
      if (rs.wasNull()) {
         selMbs = Integer.MIN_VALUE;
      }

   } // populateStandardsFromRS()

   /**
   * Basic overriding method.<br>
   * Implement at this level for specific operation after `SelectionBean.delete()`.<br>
   * Remember not to override in any other subclass.
   * This method must **NOT** be called directly by subclasses.
   *
   * @exception FrontlineException a problem occures while SQL queries were executed.
   */
   @Override
   protected void postDelete()throws FrontlineException {
   }

   /**
   * Basic overriding method.<br>
   * Implement at this level for specific operation after `SelectionBean.load()`.<br>
   * Remember not to override in any other subclass.
   * This method must **NOT** be called directly by subclasses.
   *
   * @exception FrontlineException a problem occures while SQL queries were executed.
   */
   @Override
   protected void postLoad()throws FrontlineException {
   }

   /**
   * Basic overriding method.<br>
   * Implement at this level for specific operation after `SelectionBean.save()`.<br>
   * Remember not to override in any other subclass.
   * This method must **NOT** be called directly by subclasses.
   *
   * @exception FrontlineException a problem occures while SQL queries were executed.
   */
   @Override
   protected void postSave()throws FrontlineException {
   }

   /**
   * Basic overriding method.<br>
   * Implement at this level for specific operation before `SelectionBean.delete()`.<br>
   * Remember not to override in any other subclass.
   * This method must **NOT** be called directly by subclasses.
   *
   * @exception FrontlineException a problem occures while SQL queries were executed.
   */
   @Override
   protected void preDelete() throws FrontlineException {
      // to be tested at each deletion of a frontline bean...
      boolean isDbmsEnforced = false;
      // A missing or unreadable DbmsEnforcedIntegrity parameter means integrity is not enforced by
      // the DBMS.
      try {
         String integrityParam = context.getContextParameter("DbmsEnforcedIntegrity");
         isDbmsEnforced = "true".equalsIgnoreCase(integrityParam);
      } catch (FrontlineException ex) {/*assume it is not dbms enforced*/

      }

      String dbVendor = null;
      try {
         // A null vendor is passed on to Utils.isSupportedDbmsIntegrity as it is.
         dbVendor = context.getContextParameter("DatabaseVendor");
      } catch (FrontlineException ex) {/*may throw another exception later*/

      }

      // otherwise other tables are updated by the DBMS
      if (!isDbmsEnforced || !Utils.isSupportedDbmsIntegrity(dbVendor, FieldBean.DEL_POLICY_SET_NULL)) {
         // Unless the DBMS enforces integrity for this vendor, populations built from this
         // selection are unlinked here (PopSelID set to NULL), not deleted.
         Connection cx = null;
         Statement stmt = null;
         try {
            // UPDATE Population 
            // SET PopSelID = NULL 
            // WHERE PopSelID = id_to_delete
            cx = context.getConnection();
            stmt = cx.createStatement();
            stmt.executeUpdate("UPDATE Population SET PopSelID = NULL WHERE PopSelID = "
                  + Utils.formatToSQL(context, selID));
            // Committed right away, on its own, before the criteria below are deleted.
            cx.commit();
         } catch (SQLException e) {
            // the last transaction must be canceled.
            try {
               // On an SQL error the update is rolled back and deletion stops with a
               // FrontlineException. Any other exception is ignored and deletion continues.
               cx.rollback();
               // the transaction was canceled, but the error must be notified.
               throw new FrontlineException(getClass().getName() + ".preDelete() failed. "
                     + e.getClass().getName() + ". Message is :" + e.getMessage() + ". Connection did rollback.");
            } catch (SQLException ex) {
               // the rollback failed, the error must be notified.
               throw new FrontlineException(getClass().getName() + ".preDelete() failed. "
                     + e.getClass().getName() + ". Message is :" + e.getMessage()
                     + ". Connection could not rollback (" + ex.getMessage() + ").");
            }
         } catch (Exception ex) {
         } finally {
            try {
               cx.close();
            } catch (Exception ex) {
            }
            try {
               stmt.close();
            } catch (Exception ex) {
            }
         }
      }

      // For proper access management, effectiveID must be set to "System" if it was not
      HttpSession session = getSession();
      Object previousEffectiveID = null;
      if (session != null) {
         // The criteria are deleted as System. An effectiveActorID set earlier in the session is
         // restored in the finally block.
         previousEffectiveID = session.getAttribute("effectiveActorID");
         session.setAttribute("effectiveActorID", Utils.validateActor(context, "System", null));
      }

      try {
         // Delete induced COMPLEX CRITERIA
         try {
            // An unset criterion makes its getter throw FieldNotInitializedException, which skips
            // that delete only. An AccessDeniedException stops the remaining criteria deletes
            // without reporting an error.
            CriteriaBean cri = new CriteriaBean(getSelCriEntID(), context);
            cri.delete();
         } catch (FieldNotInitializedException ex) {
            /* no enterprise criteria -- do nothing */
         }
         try {
            CriteriaBean cri = new CriteriaBean(getSelCriEvtID(), context);
            cri.delete();
         } catch (FieldNotInitializedException ex) {
            /* no event criteria -- do nothing */
         }
         try {
            CriteriaBean cri = new CriteriaBean(getSelCriPerID(), context);
            cri.delete();
         } catch (FieldNotInitializedException ex) {
            /* no person criteria -- do nothing */
         }
      } catch (AccessDeniedException ex) {
         // return without affecting previous operations

      } finally {
         if (session != null) {
            if (previousEffectiveID != null) {
               session.setAttribute("effectiveActorID", previousEffectiveID);
            } else {
               session.removeAttribute("effectiveActorID");
            }
         }
      }

   }

   /**
   * Basic overriding method.<br>
   * Implement at this level for specific operation before `SelectionBean.load()`.<br>
   * Remember not to override in any other subclass.
   * This method must **NOT** be called directly by subclasses.
   *
   * @exception FrontlineException a problem occures while SQL queries were executed.
   */
   @Override
   protected void preLoad()throws FrontlineException {
   }

   /**
   * Basic overriding method.<br>
   * Implement at this level for specific operation before `SelectionBean.save()`.<br>
   * Remember not to override in any other subclass.
   * This method must **NOT** be called directly by subclasses.
   *
   * @exception FrontlineException a problem occures while SQL queries were executed.
   */
   @Override
   protected void preSave()throws FrontlineException {
   }

   /**
   * Launches creation in a background thread (using the local CreateThread inner class) 
   * and returns without waiting for it.<br>
   * Creates a population PopBin for entities and persons having correct access rights.<br>
   * default PopBin is also supported if necessary (otherwise there will be only 
   * population PopBin).
   *
   * @throws FrontlineException if the creation thread could not be launched.
   */
   public synchronized void runPopulationCreate() throws FrontlineException {
      // synchronized only serializes the launch on this bean. The creation itself runs in the new
      // thread without that lock.
      runPopulationCreate(null, null);
   }

   /**
   * Launches creation in a background thread (using the local CreateThread inner class) 
   * and returns without waiting for it.<br>
   * Creates a population PopBin for entities and persons having correct access rights.<br>
   * default PopBin is also supported if necessary (otherwise there will be only 
   * population PopBin).
   *
   * @param pPopName Name of the population
   * @param pPopAutoDel AutoDel of the population
   *
   * @throws FrontlineException if the creation thread could not be launched.
   */
   public synchronized void runPopulationCreate(String pPopName, String pPopAutoDel) throws FrontlineException {
      // Increment generation
      PopulationHelper.getGeneration(context, 1);
      // The generation counter has already been raised at this point. Every failure path below
      // lowers it again before throwing, and the thread lowers it when it finishes.
      try {
         CreateThread createThread = new CreateThread(pPopName, pPopAutoDel);
         // Specify the thread priority : default or from the PopulationThreadPriority parameter
         int threadPri;
         try {
            // A missing or non-numeric PopulationThreadPriority falls back to NORM_PRIORITY.
            threadPri = Integer.parseInt(getContext().getContextParameter("PopulationThreadPriority"));
         } catch (Exception e) {
            threadPri = Thread.NORM_PRIORITY;
         }
         // Launch thread now
         createThread.setPriority(threadPri);
         // setPriority is outside the inner try. A number outside the Thread priority range, for
         // example 0 or 11, throws IllegalArgumentException, which the outer catch turns into a
         // FrontlineException after lowering the counter.
         createThread.start();
      } catch (Exception ex) {
         // Decrement generation
         PopulationHelper.getGeneration(context, -1);
         throw new FrontlineException("[SelectionBean.runPopulationCreate()] " + ex.getClass().getName() + " : " + ex.getMessage());
      }
   }

   /**
   * Basic overriding method.<br>
   * Implement at this level each saved basic field to the vectors of names (`columnNames`) and
   * values (`columnValues`).<br>
   * Remember not to override in any other subclass.
   * @param columnNames the vector which must be completed with all the fields names (same order as below).
   * @param columnValues the vector which must be completed with all the fields values (same order as above).
   */
   @Override
   protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException {
      // Each name is followed by exactly one value, in the same order. A missing value is written
      // as the literal SQL text "null". Only these columns are written here. SelAxis, SelAttID,
      // SelAttFileName, SelColor, SelVolume, SelPRP, SelLastCalculation, SelTarget and SelTargets
      // are not among them.
      columnNames.addElement("SelName");
      if (selName == null) {
         columnValues.addElement("null");
      } else {
         // Text values go through Utils.formatToSQL. Ints are written with String.valueOf, and
         // Integer.MIN_VALUE becomes SQL NULL.
         columnValues.addElement(Utils.formatToSQL(context, selName));
      }
      columnNames.addElement("SelPopID");
      if (selPopID == null) {
         columnValues.addElement("null");
      } else {
         columnValues.addElement(Utils.formatToSQL(context, selPopID));
      }
      columnNames.addElement("SelCriPerID");
      if (selCriPerID == null) {
         columnValues.addElement("null");
      } else {
         columnValues.addElement(Utils.formatToSQL(context, selCriPerID));
      }
      columnNames.addElement("SelMbs");
      if (selMbs == java.lang.Integer.MIN_VALUE) {
         columnValues.addElement("null");
      } else {
         columnValues.addElement(String.valueOf(selMbs));
      }
      columnNames.addElement("SelDefault");
      if (selDefault == null) {
         columnValues.addElement("null");
      } else {
         columnValues.addElement(Utils.formatToSQL(context, selDefault));
      }
      columnNames.addElement("SelCriEntID");
      if (selCriEntID == null) {
         columnValues.addElement("null");
      } else {
         columnValues.addElement(Utils.formatToSQL(context, selCriEntID));
      }
      columnNames.addElement("SelMbm");
      if (selMbm == java.lang.Integer.MIN_VALUE) {
         columnValues.addElement("null");
      } else {
         columnValues.addElement(String.valueOf(selMbm));
      }
      columnNames.addElement("SelMaxTyp");
      if (selMaxTyp == null) {
         columnValues.addElement("null");
      } else {
         columnValues.addElement(Utils.formatToSQL(context, selMaxTyp));
      }
      columnNames.addElement("SelMax");
      if (selMax == java.lang.Integer.MIN_VALUE) {
         columnValues.addElement("null");
      } else {
         columnValues.addElement(String.valueOf(selMax));
      }
      columnNames.addElement("SelCriEvtID");
      if (selCriEvtID == null) {
         columnValues.addElement("null");
      } else {
         columnValues.addElement(Utils.formatToSQL(context, selCriEvtID));
      }
      columnNames.addElement("SelCode");
      if (selCode == null) {
         columnValues.addElement("null");
      } else {
         columnValues.addElement(Utils.formatToSQL(context, selCode));
      }
      columnNames.addElement("SelDescription");
      if (selDescription == null) {
         columnValues.addElement("null");
      } else {
         columnValues.addElement(Utils.formatToSQL(context, selDescription));
      }

   } // saveStandards()

   /**
   * Sets the <i>crDt</i> field to the new value.
   * @param newSelCrDt the new non null value of the <i>SelCrDt</i> field.
   */
   @Override
   protected void setCrDt(java.util.Date newSelCrDt) {

      selCrDt = newSelCrDt;
   }

   /**
   * Sets the <i>creID</i> field to the new value.
   * @param newSelCreID the new non null value of the <i>SelCreID</i> field.
   */
   @Override
   protected void setCreID(String newSelCreID) {

      // Setters trim the value and store null for a null or blank string, which the getters then
      // report as not set.
      if (newSelCreID == null || "".equals(newSelCreID.trim())) {
         selCreID = null;
      } else {
         selCreID = newSelCreID.trim();
      }
   }

   /**
   * Sets the <i>ID</i> field to the new value.
   * @param newSelID the new non null value of the <i>SelID</i> field.
   */
   @Override
   public void setID(String newSelID) {

      if (newSelID == null || "".equals(newSelID.trim())) {
         selID = null;
      } else {
         selID = newSelID.trim();
      }
   }

   /**
   * Sets the <i>mbm</i> field to the new value.
   * @param newSelMbm the new value of the <i>SelMbm</i> field.
   */
   protected void setMbm(int newSelMbm) {

      // Int setters store any value, Integer.MIN_VALUE included, and that value means not set.
      selMbm = newSelMbm;
   }

   /**
   * Sets the <i>mbs</i> field to the new value.
   * @param newSelMbs the new value of the <i>SelMbs</i> field.
   */
   protected void setMbs(int newSelMbs) {

      selMbs = newSelMbs;
   }

   /**
   * Sets the <i>modID</i> field to the new value.
   * @param newSelModID the new non null value of the <i>SelModID</i> field.
   */
   @Override
   protected void setModID(String newSelModID) {

      if (newSelModID == null || "".equals(newSelModID.trim())) {
         selModID = null;
      } else {
         selModID = newSelModID.trim();
      }
   }

   /**
   * Sets the <i>Code</i> field to the new value.
   * @param newSelCode the new non null value of the <i>SelCode</i> field.
   */
   public void setSelCode(String newSelCode) {

      if (newSelCode == null || "".equals(newSelCode.trim())) {
         selCode = null;
      } else {
         selCode = newSelCode.trim();
      }
   }

   /**
   * Sets the <i>CrDt</i> field to the new value.
   * @param newSelCrDt the new non null value of the <i>SelCrDt</i> field.
   */
   public void setSelCrDt(java.util.Date newSelCrDt) {

      selCrDt = newSelCrDt;
   }

   /**
   * Sets the <i>CreID</i> field to the new value.
   * @param newSelCreID the new non null value of the <i>SelCreID</i> field.
   */
   public void setSelCreID(String newSelCreID) {

      if (newSelCreID == null || "".equals(newSelCreID.trim())) {
         selCreID = null;
      } else {
         selCreID = newSelCreID.trim();
      }
   }

   /**
   * Sets the <i>CriEntID</i> field to the new value.
   * @param newSelCriEntID the new non null value of the <i>SelCriEntID</i> field.
   */
   public void setSelCriEntID(String newSelCriEntID) {

      if (newSelCriEntID == null || "".equals(newSelCriEntID.trim())) {
         selCriEntID = null;
      } else {
         selCriEntID = newSelCriEntID.trim();
      }
   }

   /**
   * Sets the <i>CriEvtID</i> field to the new value.
   * @param newSelCriEvtID the new non null value of the <i>SelCriEvtID</i> field.
   */
   public void setSelCriEvtID(String newSelCriEvtID) {

      if (newSelCriEvtID == null || "".equals(newSelCriEvtID.trim())) {
         selCriEvtID = null;
      } else {
         selCriEvtID = newSelCriEvtID.trim();
      }
   }

   /**
   * Sets the <i>CriPerID</i> field to the new value.
   * @param newSelCriPerID the new non null value of the <i>SelCriPerID</i> field.
   */
   public void setSelCriPerID(String newSelCriPerID) {

      if (newSelCriPerID == null || "".equals(newSelCriPerID.trim())) {
         selCriPerID = null;
      } else {
         selCriPerID = newSelCriPerID.trim();
      }
   }

   /**
   * Sets the <i>Default</i> field to the new value.
   * @param newSelDefault the new non null value of the <i>SelDefault</i> field.
   */
   public void setSelDefault(String newSelDefault) {

      if (newSelDefault == null || "".equals(newSelDefault.trim())) {
         selDefault = null;
      } else {
         selDefault = newSelDefault.trim();
      }
   }

   /**
   * Sets the <i>Description</i> field to the new value.
   * @param newSelDescription the new non null value of the <i>SelDescription</i> field.
   */
   public void setSelDescription(String newSelDescription) {

      if (newSelDescription == null || "".equals(newSelDescription.trim())) {
         selDescription = null;
      } else {
         selDescription = newSelDescription.trim();
      }
   }

   /**
   * Sets the <i>ID</i> field to the new value.
   * @param newSelID the new non null value of the <i>SelID</i> field.
   */
   public void setSelID(String newSelID) {

      if (newSelID == null || "".equals(newSelID.trim())) {
         selID = null;
      } else {
         selID = newSelID.trim();
      }
   }

   /**
   * Sets the <i>Max</i> field to the new value.
   * @param newSelMax the new value of the <i>SelMax</i> field.
   */
   public void setSelMax(int newSelMax) {

      // Passing Integer.MIN_VALUE makes SelMax unset, which population creation reads as a cap of
      // 1.
      selMax = newSelMax;
   }

   /**
   * Sets the <i>MaxTyp</i> field to the new value.
   * @param newSelMaxTyp the new non null value of the <i>SelMaxTyp</i> field.
   */
   public void setSelMaxTyp(String newSelMaxTyp) {

      if (newSelMaxTyp == null || "".equals(newSelMaxTyp.trim())) {
         selMaxTyp = null;
      } else {
         selMaxTyp = newSelMaxTyp.trim();
      }
   }

   /**
   * Sets the <i>Mbm</i> field to the new value.
   * @param newSelMbm the new value of the <i>SelMbm</i> field.
   */
   public void setSelMbm(int newSelMbm) {

      selMbm = newSelMbm;
   }

   /**
   * Sets the <i>Mbs</i> field to the new value.
   * @param newSelMbs the new value of the <i>SelMbs</i> field.
   */
   public void setSelMbs(int newSelMbs) {

      selMbs = newSelMbs;
   }

   /**
   * Sets the <i>ModID</i> field to the new value.
   * @param newSelModID the new non null value of the <i>SelModID</i> field.
   */
   public void setSelModID(String newSelModID) {

      if (newSelModID == null || "".equals(newSelModID.trim())) {
         selModID = null;
      } else {
         selModID = newSelModID.trim();
      }
   }

   /**
   * Sets the <i>Name</i> field to the new value.
   * @param newSelName the new non null value of the <i>SelName</i> field.
   */
   public void setSelName(String newSelName) {

      if (newSelName == null || "".equals(newSelName.trim())) {
         selName = null;
      } else {
         selName = newSelName.trim();
      }
   }

   /**
   * Sets the <i>PopID</i> field to the new value.
   * @param newSelPopID the new non null value of the <i>SelPopID</i> field.
   */
   public void setSelPopID(String newSelPopID) {

      if (newSelPopID == null || "".equals(newSelPopID.trim())) {
         selPopID = null;
      } else {
         selPopID = newSelPopID.trim();
      }
   }

   /**
   * Sets the <i>Upd</i> field to the new value.
   * @param newSelUpd the new non null value of the <i>SelUpd</i> field.
   */
   public void setSelUpd(java.util.Date newSelUpd) {

      selUpd = newSelUpd;
   }

   /**
   * Sets the <i>upd</i> field to the new value.
   * @param newSelUpd the new non null value of the <i>SelUpd</i> field.
   */
   @Override
   protected void setUpd(java.util.Date newSelUpd) {

      selUpd = newSelUpd;
   }
} // Class SelectionBean
