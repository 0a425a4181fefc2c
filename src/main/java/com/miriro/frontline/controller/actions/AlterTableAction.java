/*
 * Adds a database column for a field definition described by a FieldBean, or, for a multi-valued
 * field, creates a separate Mva table to hold its values. execute reads the field's properties,
 * resolves the owning and referenced tables through the DataDictionary, and runs each DDL
 * statement on its own connection in a fixed order: the column or table first, then any foreign
 * keys. getForeignKeyCreate builds either a constraint or a trigger depending on database kind and
 * delete policy, and getSQLType turns the dictionary's type codes into the column type for the
 * current database. A failing step stops the sequence, stores an error code in the request and
 * returns "failure".
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Creates the column associated to the FieldBean.
 */
public class AlterTableAction extends Action {

   private static final Log logger = LogFactory.getLog(AlterTableAction.class);

   public static final int SYBASA  = 1;
   public static final int SYBASE  = 2;
   public static final int ORACLE  = 3;
   public static final int MSSQL   = 4;
   public static final int DB2     = 5;
   public static final int MYSQL   = 6;
   public static final int POSTGRESQL = 7;

   /**
    * Stored under the request attribute "error" when a step fails: FIELD_ERROR when adding the
    * column fails, TABLE_ERROR when creating the Mva table fails, FOREIGN_KEY_ERROR when a
    * constraint or trigger cannot be created.
    */
   public static final Integer  FIELD_ERROR = new Integer(0);
   public static final Integer  FOREIGN_KEY_ERROR = new Integer(2);
   public static final Integer  TABLE_ERROR = new Integer(1);

   public AlterTableAction() {
   }

   /**
    * execute.
    *
    *  Adds the field mapped to a table to the database. We must analyse here the
    *  input values, db type, field type, etc.
    *
    * @param pParams Map
    * @param pRequest HttpServletRequest
    * @param pResponse HttpServletResponse
    * @return String
    */
   @Override
   public String execute(Map pParams, HttpServletRequest pRequest, HttpServletResponse pResponse) {
      // The wrapper supplies the context, which gives the dictionary, the database kind, the
      // Unicode setting and the connections used below.
      FlRequest req = new FlRequest(pRequest);
      FlContext ctx = req.getContext();
      
      // get a value form context "DbmsEnforcedIntegrity" parameter.
      boolean dbmsEnforcedIntegrity = false;
      try {
         String s = ctx.getContextParameter("DbmsEnforcedIntegrity");
         // Accepts TRUE, YES or 1 in any case; any other value, including null, leaves integrity
         // off, so no foreign key or trigger is ever created.
         dbmsEnforcedIntegrity = "TRUE".equalsIgnoreCase(s) || "YES".equalsIgnoreCase(s) || "1".equalsIgnoreCase(s);
      }
      catch (FrontlineException ex) {
         // The default of false is kept, so the column or table is still created but without any
         // constraint.
         logger.error("[AlterTableAction] Unable to get \"DbmsEnforcedIntegrity\" parameter from context. Default " +
                      "value (false) is assumed. Please be sure this parameter in present in your frontline.xml file.");
      }

      // Get a FieldBean attribute from request
      FieldBean fldBean = (FieldBean) req.getAttribute("Field");
      // Local variable to keep FieldBean values.
      String pFldObjID = null;
      // Each getter throws FieldNotInitializedException for an unset property, so each is read in
      // its own try; an unset property keeps its default (null, false or Integer.MIN_VALUE) and
      // the other reads still happen.
      try { pFldObjID = fldBean.getFldObjID(); } catch (FieldNotInitializedException fnie) { }
      String pFldFltID = null;
      try { pFldFltID = fldBean.getFldFltID(); } catch (FieldNotInitializedException fnie) { }
      String pFldSql = null;
      try { pFldSql = fldBean.getFldSql(); } catch (FieldNotInitializedException fnie) { }
      String pFldFobID = null;
      try { pFldFobID = fldBean.getFldFobID(); } catch (FieldNotInitializedException fnie) { }
      String pFldTabID = null;
      try { pFldTabID = fldBean.getFldTabID(); } catch (FieldNotInitializedException fnie) { }
      boolean pFldMultival = false;
      try { pFldMultival = fldBean.isFldMultival(); } catch (FieldNotInitializedException fnie) { }
      // Integer.MIN_VALUE marks an unset size; getSQLType only uses a size above zero, so an unset
      // size on a string field gives the unbounded text type.
      int pFldSize = Integer.MIN_VALUE;
      try { pFldSize = fldBean.getFldSize(); } catch (FieldNotInitializedException fnie) { }
      // Integer.MIN_VALUE is not above DEL_POLICY_NO_FK, so an unset delete policy always skips
      // foreign key creation below.
      int pFldDelPolicy = Integer.MIN_VALUE;
      try { pFldDelPolicy = fldBean.getFldDelPolicy(); } catch (FieldNotInitializedException fnie) { }

      //If the FldTabID property is set, then we must be sure that the field type is the "ID" one, regardless
      //the user has entered. Moreover, the field delete policy is forced to 1.
      if (pFldTabID != null) {
         // The later constraint then gets no ON DELETE clause, because getForeignKeyCreate adds
         // one only for cascade and set null.
         pFldDelPolicy = FieldBean.DEL_POLICY_NO_ACTION;
      }

      //Check if the field must be really added to the database
      boolean needUpdate = (req.getRequestParameterOrAttribute("$$alterTable") != null);

      // All dictionary and DDL work runs in this try, so an unexpected exception ends in the catch
      // at the bottom with "failure" and no "error" attribute.
      try {
         // Get the actual DataDictionary
         DataDictionary dico = ctx.getDataDictionary();
         // Get the ObjectsBean to which the field belongs to.
         ObjectsBean objBean = dico.getTable("id", pFldObjID);
         // Get the field type (CHAR, INTEGER, MONEY, etc.)
         String strFltCode = dico.getRefCode("FldFltID", pFldFltID);
         // if the field is associated either to a ReferenceBean or to a ReferenceObjectBean
         // than the field is an string "ID" one.
         if (pFldFobID != null || pFldTabID != null) {
            // An "ID" code makes the column CHAR(16) or NCHAR(16), the same type getSQLType gives
            // for key columns, so a foreign key to the referenced table can match it.
            strFltCode = "ID";
         }
         logger.debug("[AltertableAction] " + pFldSql + "/ " + strFltCode + " / " + pFldSize);
         // Do we really need to modify the database ?
         if (!needUpdate) {
            // Without the "$$alterTable" parameter or attribute the database is left untouched;
            // the dictionary lookups above have still run, and an exception from them still
            // returns "failure".
            return "success";
         }
         // Does the field can store many values (MultiValued field) ? In such a case we must
         // create a Mva table to store the values for this field.
         if (pFldMultival) {
            // The string that stores the creation instruction for that table
            Integer error = null;
            // The Mva table is named "Mva" plus the field's SQL name, so a field CliTags gets
            // MvaCliTags; each row holds one value, with MvaColID pointing at the owning row and
            // MvaPosition giving its order.
            String strQuery = "CREATE TABLE Mva" + pFldSql + " (" +
                  "MvaID " + getSQLType(ctx, "ID", ctx.isFullUnicode()) + " NOT NULL, " +
                  "MvaColID " + getSQLType(ctx, "ID", ctx.isFullUnicode()) + " NOT NULL, ";
            // "MvaText" type depends on the field type that must be mapped to the MvaText column.
            if ("ID".equalsIgnoreCase(strFltCode)) {
               // Only one value column is added and its name follows the type: MvaText for IDs and
               // strings, MvaInteger, MvaFloat or MvaDateTime otherwise; only MvaText can receive
               // a foreign key below.
               strQuery += "MvaText " + getSQLType(ctx, "ID", ctx.isFullUnicode()) + ", ";
            }
            else if ("CHAR|VARCHAR|LONGVARCHAR|CLOB".equalsIgnoreCase(strFltCode)) {
               // The dictionary code must equal this whole composite text to match; string values
               // are always limited to 255 characters here, whatever size the field declares.
               strQuery += "MvaText " + getSQLType(ctx, "CHAR|VARCHAR|LONGVARCHAR|CLOB", 255, ctx.isFullUnicode()) + ", ";
            }
            else if ("INTEGER".equalsIgnoreCase(strFltCode) || "TINYINT".equalsIgnoreCase(strFltCode) ||
                     "BIGINT".equalsIgnoreCase(strFltCode) || "BIT".equalsIgnoreCase(strFltCode) ||
                     "SMALLINT".equalsIgnoreCase(strFltCode)) {
               // Every integer kind, BIT included, is stored in one INTEGER column.
               strQuery += "MvaInteger " + getSQLType(ctx, "INTEGER", ctx.isFullUnicode()) + ", ";
            }
            else if ("FLOAT|DOUBLE".equalsIgnoreCase(strFltCode) || "REAL".equalsIgnoreCase(strFltCode)) {
               strQuery += "MvaFloat " + getSQLType(ctx, "FLOAT|DOUBLE", ctx.isFullUnicode()) + ", ";
            }
            else if ("TIMESTAMP".equalsIgnoreCase(strFltCode) || "DATE".equalsIgnoreCase(strFltCode) ||
                     "TIME".equalsIgnoreCase(strFltCode)) {
               // DATE and TIME values share the TIMESTAMP mapping, so all three use the same
               // datetime column type.
               strQuery += "MvaDateTime " + getSQLType(ctx, "TIMESTAMP", ctx.isFullUnicode()) + ", ";
            }
            else {
               // Only logged: the table is still created, holding just the key, owner and position
               // columns.
               logger.error("[AlterTableAction] unable to determine field type (" + strFltCode + ")");
            }
            // MvaID alone is the primary key; MvaColID and MvaPosition are required but not
            // unique.
            strQuery += "MvaPosition " + getSQLType(ctx, "INTEGER", ctx.isFullUnicode()) + " NOT NULL, " +
                  "PRIMARY KEY (MvaID)" +
                  ")";
            // Execute the creation of that Mva table
            Connection cx = null;
            // Kept outside the try so the finally block can close them; each close has its own
            // catch, so a failure closing the statement still lets the connection close, and a
            // null left by an earlier failure is ignored.
            Statement stmt = null;
            try {
               // Every DDL statement here gets a new connection and runs alone, so the Mva table
               // stays in place even if a later foreign key step fails; nothing here drops it.
               cx = ctx.getConnection();
               stmt = cx.createStatement();
               stmt.executeUpdate(strQuery);
            }
            catch (SQLException ex) {
               logger.error("[AlterTableAction] unable to create multival table for field " + pFldSql +
                            " (SQLException : " + ex.getMessage() + ")");
               error = TABLE_ERROR;
            } finally {
               try { stmt.close(); } catch (Exception ex) {}
               try { cx.close(); } catch (Exception ex) {}
            }
            if (error != null) {
               // The caller reads "error" to learn which step failed.
               pRequest.setAttribute("error", error);
               return "failure";
            }
            // Create foreign key for "MvaColID" column.
            if (dbmsEnforcedIntegrity && Utils.isSupportedDbmsIntegrity(ctx, FieldBean.DEL_POLICY_CASCADE)) {
               // objBean is passed both as owner and as referenced table, because MvaColID holds
               // the owner's own ID.
               strQuery = getForeignKeyCreate(ctx, objBean, fldBean, "MvaColID", objBean, FieldBean.DEL_POLICY_CASCADE, ctx.isFullUnicode());
               try {
                  cx = ctx.getConnection();
                  stmt = cx.createStatement();
                  stmt.executeUpdate(strQuery);
               }
               catch (SQLException ex) {
                  logger.error("[AlterTableAction] unable to create foreign key for field " + pFldSql +
                               " (SQLException : " + ex.getMessage() + ")");
                  error = FOREIGN_KEY_ERROR;
               } finally {
                  try { stmt.close(); } catch (Exception ex) {}
                  try { cx.close(); } catch (Exception ex) {}
               }
               if (error != null) {
                  pRequest.setAttribute("error", error);
                  return "failure";
               }
            }
            // A second key, on MvaText, is added only for fields that reference reference values
            // or another object, with a delete policy above DEL_POLICY_NO_FK that Utils reports as
            // supported.
            if (pFldDelPolicy > FieldBean.DEL_POLICY_NO_FK && (pFldTabID != null || pFldFobID != null) &&
                dbmsEnforcedIntegrity && Utils.isSupportedDbmsIntegrity(ctx, pFldDelPolicy)) {
               ObjectsBean fobBean = null;
               if (pFldTabID != null) {
                  // Fields tied to a reference table point to the "RefValues" table, found by SQL
                  // name; fields tied to another object find that table by its ID.
                  fobBean = dico.getTable("sql", "RefValues");
               }
               else if (pFldFobID != null) {
                  fobBean = dico.getTable("id", pFldFobID);
               }
               // When no referenced table is found the foreign key is skipped and the action still
               // succeeds.
               if (fobBean != null) {
                  strQuery = getForeignKeyCreate(ctx, objBean, fldBean, "MvaText", fobBean, pFldDelPolicy, ctx.isFullUnicode());
                  try {
                     cx = ctx.getConnection();
                     stmt = cx.createStatement();
                     stmt.executeUpdate(strQuery);
                  }
                  catch (SQLException ex) {
                     logger.error("[AlterTableAction] unable to create foreign key for field MvaText in table" +
                                  " Mva" + pFldSql + " (SQLException : " + ex.getMessage() + ")");
                     error = FOREIGN_KEY_ERROR;
                  } finally {
                     try { stmt.close(); } catch (Exception ex) {}
                     try { cx.close(); } catch (Exception ex) {}
                  }
                  if (error != null) {
                     pRequest.setAttribute("error", error);
                     return "failure";
                  }
                  return "success";
               }
            }
            return "success";
         }
         // The field will be mapped to the object's table (e.g.: CliName to Clients, etc.).
         else {
            // Create the "alter table" instruction to add the field to its table.
            String strQuery = "ALTER TABLE " + objBean.getObjSql() + " ADD " + pFldSql + " " +
               getSQLType(ctx, (pFldMultival ? "ID" : strFltCode), pFldSize, ctx.isFullUnicode());
            // Every database except DB2 gets an explicit NULL, for example "ALTER TABLE Clients
            // ADD CliName VARCHAR(50) NULL"; DB2 gets the bare type.
            if (!ctx.isDbDB2()) {
               strQuery += " NULL";
            }
            Connection cx = null;
            Statement stmt = null;
            Integer error = null;
            logger.debug("[ater servlet]requete : "+ strQuery);
            try {
               cx = ctx.getConnection();
               stmt = cx.createStatement();
               // Create the field.
               stmt.executeUpdate(strQuery);
               logger.debug("[AlterTableAction] " + strQuery);
            }
            catch (SQLException ex) {
               logger.error("[AlterTableAction] unable to insert field " + pFldSql + " into table " +
                            objBean.getObjSql() +
                            " (SQLException : " + ex.getMessage() + ")");
               error = FIELD_ERROR;
            } finally {
               try { stmt.close(); } catch (Exception ex) {}
               try { cx.close(); } catch (Exception ex) {}
            }
            if (error != null) {
               pRequest.setAttribute("error", error);
               return "failure";
            }
            // Any missing condition leaves the new column without a foreign key and still reports
            // success, because the column itself was added.
            if (pFldDelPolicy <= FieldBean.DEL_POLICY_NO_FK || (pFldTabID == null && pFldFobID == null) ||
                !dbmsEnforcedIntegrity || !Utils.isSupportedDbmsIntegrity(ctx, pFldDelPolicy)) {
               return "success";
            }
            // Get the table referenced by the field.
            ObjectsBean fobBean = null;
            if (pFldTabID != null) {
               fobBean = dico.getTable("sql", "RefValues");
            }
            else if (pFldFobID != null) {
               fobBean = dico.getTable("id", pFldFobID);
            }
            // A referenced table that cannot be found is treated like the conditions above: the
            // column stays and the action succeeds.
            if (fobBean == null) {
                return "success";
            }

            // Create foreign key for the field column.
            strQuery = getForeignKeyCreate(ctx, objBean, fldBean, pFldSql, fobBean, pFldDelPolicy, ctx.isFullUnicode());
            // Runs on a new connection; the column added above is not removed if this statement
            // fails.
            try {
               cx = ctx.getConnection();
               stmt = cx.createStatement();
               stmt.executeUpdate(strQuery);
            }
            catch (SQLException ex) {
               logger.error("[AlterTableAction] unable to create foreign key for field MvaText in table" +
                            " Mva" + pFldSql + " (SQLException : " + ex.getMessage() + ")");
               error = FOREIGN_KEY_ERROR;
            } finally {
               try { stmt.close(); } catch (Exception ex) {}
               try { cx.close(); } catch (Exception ex) {}
            }
            if (error != null) {
               pRequest.setAttribute("error", error);
               return "failure";
            }
            else {
               return "success";
            }
         }
      }
      // We catch any exception occurring to be able to report it into the logger.
      catch (Exception ex) {
         // Only logged: no "error" attribute is set for these failures.
         logger.error("[AlterTableAction] " + ex.getClass().getName() + " : " + ex.getMessage());
         return "failure";
      }
   }

   /**
    * getDescription
    * @return ActionDescription
    */
   @Override
   public ActionDescription getDescription() {
      // Supplies the text the action framework reports for this action.
      return new ActionDescription("This action creates the column associated to the FieldBean");
   }

   /**
    * Returns the SQL string to create a foreign key constraint
    */
   public static String getForeignKeyCreate(FlContext pContext, ObjectsBean pObjBean,
                                            FieldBean pFldBean, String pFldSql,
                                            ObjectsBean pFobBean, int pDelPolicy,
                                            boolean pIsUnicode) {
      // Stays null when an argument is null, the policy is DEL_POLICY_NO_FK, or building the text
      // throws, so callers can receive null.
      String strResult = null;

      try {
         if (pContext != null && pObjBean != null && pFldSql != null && pFldBean != null &&
             pFobBean != null && pDelPolicy != FieldBean.DEL_POLICY_NO_FK) {
            // SQL Server gets a delete trigger for set null; Oracle with Unicode gets a row
            // trigger for cascade; every other case gets a declared FOREIGN KEY constraint.
            if (pContext.isDbMsSqlServer() && pDelPolicy == FieldBean.DEL_POLICY_SET_NULL) {
               String strObjSql = null;
               // The column names MvaColID and MvaText can only belong to a Mva table, so the
               // target table is "Mva" plus the field's SQL name; any other column belongs to the
               // owner table.
               if ("MvaColID".equalsIgnoreCase(pFldSql) || "MvaText".equalsIgnoreCase(pFldSql)) {
                  strObjSql = "Mva" + pFldBean.getFldSql();
               }
               else {
                  strObjSql = pObjBean.getObjSql();
               }
               // Deleting from the referenced table sets the column to NULL in every row whose
               // value appears among the deleted keys; the key column is the referenced table's
               // radical plus "ID", so radical Cli gives CliID, and the trigger returns early when
               // no rows were deleted.
               strResult = "CREATE TRIGGER del_" + strObjSql + "_" + pFobBean.getObjSql() + "_" +
                           pFldSql + " ON " + pFobBean.getObjSql() + " FOR DELETE AS\n" +
                           "\tIF @@rowcount = 0 RETURN\n" +
                           "\tUPDATE " + strObjSql + " SET " + pFldSql + " = NULL " +
                           "WHERE " + pFldSql + " IN (SELECT " + pFobBean.getObjRadical() + "ID FROM deleted)";
            }
            else if (pIsUnicode && pContext.isDbOracle() && pDelPolicy == FieldBean.DEL_POLICY_CASCADE) {
               String strObjSql = ("MvaColID".equalsIgnoreCase(pFldSql) || "MvaText".equalsIgnoreCase(pFldSql)) ?
                                  "Mva" + pFldBean.getFldSql() : pObjBean.getObjSql();
               String strFKName = null;
               if ("MvaColID".equalsIgnoreCase(pFldSql)) {
                  // The name uses the ten characters at positions 6 to 15 of the field's ID, with
                  // _1 for MvaColID and _2 for MvaText; an ID shorter than 16 characters throws,
                  // which the outer catch logs before null is returned.
                  strFKName = "DEL_" + pFldBean.getID().substring(6, 16) + "_1";
               }
               else if ("MvaText".equalsIgnoreCase(pFldSql)) {
                  strFKName = "DEL_" + pFldBean.getID().substring(6, 16) + "_2";
               }
               else {
                  strFKName = "DEL_" + pFldBean.getID().substring(6, 16);
               }
               // Before each referenced row is deleted, its key is stored in old_id, typed from
               // the key column, and the referencing rows are deleted, giving cascade behaviour
               // through a trigger.
               strResult = "CREATE OR REPLACE TRIGGER " + strFKName + " " +
                           "BEFORE DELETE ON " + pFobBean.getObjSql() + " " +
                           "FOR EACH ROW " +
                           "DECLARE " +
                           "old_id " + pFobBean.getObjSql() + "." + pFobBean.getObjRadical() + "ID%TYPE; " +
                           "BEGIN " +
                           "old_id := :old." + pFobBean.getObjRadical() + "ID; " +
                           "DELETE FROM " + strObjSql + " " +
                           "WHERE " + pFldSql + " = old_id; " +
                           "END";
            }
            else {
               // This inner catch logs the owner table and column and leaves strResult null when
               // the name cannot be built.
               try {
                  if ("MvaColID".equalsIgnoreCase(pFldSql)) {
                     strResult = "ALTER TABLE Mva" + pFldBean.getFldSql() + " ADD CONSTRAINT FK_" +
                                 pFldBean.getID().substring(6, 16) + "_1" +
                                 " FOREIGN KEY (" + pFldSql + ") REFERENCES " +
                                 pFobBean.getObjSql() + " (" + pFobBean.getObjRadical() + "ID)";
                  }
                  else if ("MvaText".equalsIgnoreCase(pFldSql)) {
                     strResult = "ALTER TABLE Mva" + pFldBean.getFldSql() + " ADD CONSTRAINT FK_" +
                                 pFldBean.getID().substring(6, 16) + "_2" +
                                 " FOREIGN KEY (" + pFldSql + ") REFERENCES " +
                                 pFobBean.getObjSql() + " (" + pFobBean.getObjRadical() + "ID)";
                  }
                  else {
                     // The constraint name follows the same ten-character ID slice and suffix
                     // scheme as the Oracle trigger names, prefixed FK_ instead of DEL_.
                     strResult = "ALTER TABLE " + pObjBean.getObjSql() + " ADD CONSTRAINT FK_" + pFldBean.getID().substring(6, 16) +
                                  " FOREIGN KEY (" + pFldSql + ") REFERENCES " +
                                  pFobBean.getObjSql() + " (" + pFobBean.getObjRadical() + "ID)";
                  }
                  // Only cascade and set null add an ON DELETE clause; DEL_POLICY_NO_ACTION and
                  // any other policy leave the database's default delete behaviour.
                  switch (pDelPolicy) {
                     case FieldBean.DEL_POLICY_CASCADE:
                        strResult += " ON DELETE CASCADE";
                        break;
                     case FieldBean.DEL_POLICY_SET_NULL:
                        strResult += " ON DELETE SET NULL";
                        break;
                     default:
                        break;
                  }
               }
               catch (Throwable ex) {
                  logger.error("[AlterTableAction.getForeignKeyCreate()] " +
                               pObjBean.getObjSql() + " / " + pFldSql +
                               " (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
               }
            }
         }
      }
      catch (Exception ex) {
         logger.error("[AlterTableAction.getForeignKeyCreate()] " + ex.getClass().getName() + " : " + ex.getMessage());
      }
      return strResult;
   }

   /**
    * Maps a dictionary type code to a column type for the context's database; any code not matched
    * below returns null, and pSize is used only by the string code.
    */
   public static String getSQLType (FlContext pContext, String pType, long pSize, boolean pIsUnicode) {
      // Key columns are always 16 fixed characters; the national N form is used only on Sybase
      // ASE, SQL Server and Oracle when Unicode is on.
      if ("ID".equalsIgnoreCase(pType)) {
         if (pContext.isDbSybaseASE()) {
            return (pIsUnicode ? "NCHAR(16)" : "CHAR(16)");
         }
         else if (pContext.isDbMsSqlServer()) {
            return (pIsUnicode ? "NCHAR(16)" : "CHAR(16)");
         }
         else if (pContext.isDbOracle()) {
            return (pIsUnicode ? "NCHAR(16)" : "CHAR(16)");
         }
         else {
            return "CHAR(16)";
         }
      }
      else if ("CHAR|VARCHAR|LONGVARCHAR|CLOB".equalsIgnoreCase(pType)) {
         // A positive size gives a bounded string, for example size 50 on Oracle with Unicode
         // gives NVARCHAR2(50) and without Unicode gives VARCHAR(50).
         if (pSize > 0) {
            if (pContext.isDbSybaseASE()) {
               return (pIsUnicode ? "NVARCHAR(" + pSize + ")" : "VARCHAR(" + pSize + ")");
            }
            else if (pContext.isDbMsSqlServer()) {
               return (pIsUnicode ? "NVARCHAR(" + pSize + ")" : "VARCHAR(" + pSize + ")");
            }
            else if (pContext.isDbOracle()) {
               return (pIsUnicode ? "NVARCHAR2(" + pSize + ")" : "VARCHAR(" + pSize + ")");
            }
            else {
               return "VARCHAR(" + pSize + ")";
            }

         }
         else {
            // Without a size each database gets its large text type; the Unicode flag is not used
            // in this branch.
            if (pContext.isDbDB2()) {
               return "LONG VARCHAR";
            }
            else if (pContext.isDbMsSqlServer()) {
               return "VARCHAR(8000)";
            }
            else if (pContext.isDbOracle()) {
               return "VARCHAR(4000)";
            }
            else if (pContext.isDbSybaseASA()) {
               return "LONG VARCHAR";
            }
            else if (pContext.isDbSybaseASE()) {
               return "TEXT";
            }
            else if (pContext.isDbPostgreSQL()) {
               return "TEXT";
            }
            else {
               return "TEXT";
            }
         }
      }
      else if ("BYTE[]".equalsIgnoreCase(pType)) {
        // Binary content maps to each database's large binary type, with BLOB as the fallback.
        if (pContext.isDbDB2()) {
             return "BLOB(15M)";
        }
        else if (pContext.isDbMsSqlServer()) {
             return "IMAGE";
        }
        else if (pContext.isDbOracle()) {
             return "BLOB";
        }
        else if (pContext.isDbSybaseASA()) {
             return "LONG BINARY";
        }
        else if (pContext.isDbSybaseASE()) {
             return "IMAGE";
        }
        else if (pContext.isDbPostgreSQL()) {
             return "BYTEA";
        }
         else {
             return "BLOB";
        }
      }
      else if ("INTEGER".equalsIgnoreCase(pType)) {
          return "INTEGER";
      }
      else if ("TIMESTAMP".equalsIgnoreCase(pType) || "DATE".equalsIgnoreCase(pType) || "TIME".equalsIgnoreCase(pType)) {
         if (pContext.isDbDB2()) {
            return "TIMESTAMP";
         }
         else if (pContext.isDbMsSqlServer()) {
            return "DATETIME";
         }
         else if (pContext.isDbOracle()) {
            return "DATE";
         }
         else if (pContext.isDbSybaseASA()) {
            return "DATETIME";
         }
         else if (pContext.isDbSybaseASE()) {
            return "DATETIME";
         }
         else if (pContext.isDbPostgreSQL()) {
             return "TIMESTAMP";
         }
         else {
            return "DATETIME";
         }
      }
      else if ("TINYINT".equalsIgnoreCase(pType)) {
         // DB2, Oracle and PostgreSQL get SMALLINT for TINYINT; the others keep TINYINT.
         if (pContext.isDbDB2()) {
            return "SMALLINT";
         }
         else if (pContext.isDbMsSqlServer()) {
            return "TINYINT";
         }
         else if (pContext.isDbOracle()) {
            return "SMALLINT";
         }
         else if (pContext.isDbSybaseASA()) {
            return "TINYINT";
         }
         else if (pContext.isDbSybaseASE()) {
            return "TINYINT";
         }
         else if (pContext.isDbPostgreSQL()) {
            return "SMALLINT";
         }
         else {
            return "TINYINT";
         }
      }
      else if ("FLOAT|DOUBLE".equalsIgnoreCase(pType) || "REAL".equalsIgnoreCase(pType)) {
         // PostgreSQL gets NUMERIC for floating values; every other database gets FLOAT.
         if (pContext.isDbPostgreSQL()) {
            return "NUMERIC";
         }
         else {
            return "FLOAT";
         }
      }
      else if ("BIGINT".equalsIgnoreCase(pType)) {
         if (pContext.isDbDB2()) {
            // DB2 and Oracle get a 32- or 38-digit decimal with no fraction for BIGINT; the others
            // keep BIGINT.
            return "DECIMAL(32, 0)";
         }
         else if (pContext.isDbMsSqlServer()) {
            return "BIGINT";
         }
         else if (pContext.isDbOracle()) {
            return "NUMBER(38, 0)";
         }
         else if (pContext.isDbSybaseASA()) {
            return "BIGINT";
         }
         else if (pContext.isDbSybaseASE()) {
            return "BIGINT";
         }
         else if (pContext.isDbPostgreSQL()) {
            return "BIGINT";
         }
         else {
            return "BIGINT";
         }
      }
      else if ("BIT".equalsIgnoreCase(pType)) {
         // BIT values are stored as a full INTEGER on every database.
         return "INTEGER";
      }
      else if ("SMALLINT".equalsIgnoreCase(pType)) {
         return "SMALLINT";
      }
      return null;
   }

   public static String getSQLType (FlContext pContext, String pType, boolean pIsUnicode) {
      // Passes -1, so a string code yields the unbounded text type; execute uses this overload for
      // key, integer, float and datetime columns, where the size is not used.
      return getSQLType (pContext, pType, -1L, pIsUnicode);
   }

}
