/*
 * Records weighted pairs of duplicate objects in the table named objRad + "Identical". For each
 * pair in the batch, one prepared query looks for a row linking the two ids in either order. If a
 * row is found, its weight is rewritten when it differs; otherwise a new row is saved through a
 * reflectively filled bean from insertNewIdentical. Both statements and the connection come from
 * the shared FlContext, are prepared once for the whole batch, and are closed at the end; the
 * return value counts inserted rows only.
 */
package com.miriro.frontline.controller.actions.doublon;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ObjectsBean;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DuplicateManagerImpl implements DuplicateManager
{
   private static final Log logger = LogFactory.getLog(DuplicateManagerImpl.class);

   /**
    * Supplies the data dictionary, the database type and the JDBC connection used for each batch.
    */
   FlContext context;
   public DuplicateManagerImpl(FlContext context)
   {  this.context = context;   }

   @Override
   public int processDoublonsForObject(Vector<Hashtable<String, Object>> doublons, String objRad)
      throws FrontlineException, DuplicateException
   {
      DataDictionary dico = context.getDataDictionary();
      int totalEntered = 0;

      // A null or empty batch returns 0 before any dictionary lookup or connection is opened.
      if (doublons == null || doublons.size() == 0)
         return 0;

      // Column names are built from the Identical table's radical followed by objRad; with objRad
      // "X" and radical "Y", the id columns are YXID1 and YXID2, the weight is YPoids and the key
      // is YID.
      ObjectsBean identObj = dico.getTable("sql", objRad + "Identical");
      String identRad = identObj.getObjRadical();

      Connection conn = null;
      PreparedStatement pstmtFindExisting = null;
      PreparedStatement pstmtUpdateExisting = null;
      ResultSet rs = null;
      try
      {
         // Préparation des differentes requêtes
         StringBuilder sqlFindExisting = new StringBuilder();
         sqlFindExisting.append("SELECT ");
         // The optimizer hint is added only on Oracle; other databases get the plain SELECT.
         if (this.context.isDbOracle())
            sqlFindExisting.append("/*+ opt_param('_optimizer_join_factorization','false') */ ");
         sqlFindExisting.append(identRad + "Poids, ");
         sqlFindExisting.append(identRad + "ID");
         sqlFindExisting.append(" FROM " + objRad + "Identical");
         // The two OR branches let a pair stored as (B, A) match a lookup for (A, B), so a pair is
         // recorded once whichever order it arrives in.
         sqlFindExisting.append(" WHERE (" + identRad + objRad + "ID1 = ? and " + identRad + objRad + "ID2 = ?)");
         sqlFindExisting.append(" OR (" + identRad + objRad + "ID2 = ? and " + identRad + objRad + "ID1 = ?)");

         StringBuilder sqlUpdateExisting = new StringBuilder();
         sqlUpdateExisting.append("UPDATE " + objRad + "Identical");
         sqlUpdateExisting.append(" SET " + identRad + "Poids = ?");
         sqlUpdateExisting.append(" WHERE " + identRad + "ID = ?");

         logger.debug("Find existing SQL: " + sqlFindExisting.toString());
         logger.debug("Update existing SQL: " + sqlUpdateExisting.toString());

         conn = this.context.getConnection();
         pstmtFindExisting = conn.prepareStatement(sqlFindExisting.toString());
         pstmtUpdateExisting = conn.prepareStatement(sqlUpdateExisting.toString());

         // Each entry is read through the keys "obj1ID" and "obj2ID" (Strings) and "poids" (a
         // Number).
         for (Hashtable<String, Object> doublon : doublons)
         {
            String obj1ID = (String) doublon.get("obj1ID");
            String obj2ID = (String) doublon.get("obj2ID");
            Number poids = (Number) doublon.get("poids");

            // On doit chercher si existe déjà...
            int idx = 1;
            // Four parameters fill both branches of the WHERE clause: obj1ID, obj2ID, then the
            // same two again for the swapped order.
            pstmtFindExisting.setString(idx++, obj1ID);
            pstmtFindExisting.setString(idx++, obj2ID);
            pstmtFindExisting.setString(idx++, obj1ID);
            pstmtFindExisting.setString(idx++, obj2ID);
            try
            {
               rs = pstmtFindExisting.executeQuery();
               // Only the first matching row is read; any further rows for the same pair are left
               // as they are.
               if (rs.next())
               {
                  // Existing found
                  Number existingPoids = rs.getInt(1);
                  String existingId = rs.getString(2);
                  if (existingPoids == null)
                  {
                     // ERROR
                     logger.error("No weight associated with given item! How??");
                     existingPoids = -1;
                  }
                  // The stored weight is rewritten only when it differs from the incoming one,
                  // which avoids an UPDATE for pairs already up to date.
                  if (! existingPoids.equals(poids))
                  {
                     // We must update the given items
                     pstmtUpdateExisting.setInt(1, poids.intValue());
                     pstmtUpdateExisting.setString(2, existingId);
                     pstmtUpdateExisting.executeUpdate();
                  }
               }
               else
               {
                  // Le doublon est inconnu, insertion
                  insertNewIdentical(identObj, objRad, obj1ID, obj2ID, poids.intValue());
                  // Only inserts add to the returned count; updated and unchanged pairs do not.
                  ++totalEntered;
               }
            }
            catch (FrontlineException fle)
            {}
            catch (SQLException sqle)
            {
               logger.error("Error trying to retrieve/update existing identicals", sqle);
               // An SQL failure on one pair stops the whole batch; pairs handled before it keep
               // their changes, as no transaction is managed here.
               throw new DuplicateException("\nError trying to retrieve/update existing identicals\n" + sqle);
            }
            finally
            {
               // The result set is closed after each pair, so the find statement can be executed
               // again for the next one.
               try { rs.close(); } catch (Exception e) {}
            }
         }
      }
      catch (SQLException sqle)
      {
         logger.error("General SQL Exception processing doublons", sqle);
         throw new DuplicateException("<br>General SQL Exception processing doublons<br>" + sqle);
      }
      finally
      {
         try { rs.close(); } catch (Exception e) {}
         try { pstmtFindExisting.close(); } catch (Exception e) {}
         try { pstmtUpdateExisting.close(); } catch (Exception e) {}
         try { conn.close(); } catch (Exception e) {}
      }
      return totalEntered;
   }

   /**
    * Fills a new bean for the Identical table through setters looked up by name and saves it; any
    * failure, such as a missing setter or a failed save, is rethrown as a DuplicateException.
    */
   private void insertNewIdentical(ObjectsBean identObj, String targetObjRad, String obj1ID, String obj2ID, Integer poids)
      throws FrontlineException, DuplicateException
   {
      try
      {
         String identRad = identObj.getObjRadical();
         BasicBean identBean = identObj.getBasicBean(null);
         Class identClass = identBean.getClass();

         Method setMeth;
         // Setter names follow the same pattern as the columns: "set" + identRad + targetObjRad +
         // "ID1" and "ID2".
         setMeth = identClass.getMethod("set" + identRad + targetObjRad + "ID1", new Class[]{String.class});
         setMeth.invoke(identBean, new Object[]{obj1ID});

         setMeth = identClass.getMethod("set" + identRad + targetObjRad + "ID2", new Class[]{String.class});
         setMeth.invoke(identBean, new Object[]{obj2ID});

         // The weight setter is looked up with a primitive int parameter, so the boxed weight is
         // unboxed before the call.
         setMeth = identClass.getMethod("set" + identRad + "Poids", new Class[]{Integer.TYPE});
         setMeth.invoke(identBean, new Object[]{poids.intValue()});

         identBean.save();
      }
      catch (Exception e)
      {
         logger.error("Exception trying to insert new Indetical bean", e);
         throw new DuplicateException("<br>Exception trying to insert new Identical bean<br>" + e, new FrontlineException(e.toString()));
      }
   }

}
