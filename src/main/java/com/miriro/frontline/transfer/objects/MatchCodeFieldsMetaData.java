/*
 * Finds a match-code field in the destination by its field's SQL name and the SQL name of the
 * object its rule belongs to. Both retrieveDestObject and retrieveDestObjectID run the same
 * listSummary search in searchDestObject; the ID variant only takes McfID from the returned map.
 * The found row is copied and its reference fields are rewritten as lists of identifying values,
 * plus a composite key joined by "#_#".
 */
package com.miriro.frontline.transfer.objects;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.MatchCodeFieldsBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.transfer.MiriroBaseMetaData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

public class MatchCodeFieldsMetaData extends MiriroBaseMetaData<MatchCodeFieldsBean> {

   public MatchCodeFieldsMetaData(FlContext context) {
      super(context);
   }

   public ArrayList<String> getKeyFields() {
      // Key order sets the order of key values: field SQL name first, rule object SQL name second.
      return convertToArrayList("McfFldID:FldSql", "McfMcrID:McrObjID:ObjSql");
   }

   public String getObjectName() {
      return "MatchCodeFields";
   };

   @Override
   public HashMap<String, Object> retrieveDestObject(ArrayList<String> keyValues) {
      return searchDestObject(keyValues);
   }

   @Override
   public String retrieveDestObjectID(ArrayList<String> keyValues) {
      HashMap<String, Object> destObject = searchDestObject(keyValues);
      return destObject == null ? null : (String) destObject.get("McfID");
   }

   public HashMap<String, Object> searchDestObject(ArrayList<String> keyValues) {
      // Exactly two values are required, in getKeyFields order; any other count returns null.
      if (keyValues == null || keyValues.size() != 2) {
         logger.warn("Source data not set or does not correspond (size != 2), returning null");
         return null;
      }

      String fieldName = keyValues.get(0);
      String objectName = keyValues.get(1);

      logger.debug("Searching for MatchCodeField : " + fieldName);
      String[] keys = { "McfPoids", "McfNum",
            "McfWfaID:WfaMethod", "McfWfaID:WfaClass",
            "McfFldID:FldSql",
            "McfMcrID:McrObjID:ObjSql",
            "McfID" };

      String[][] query = new String[1][2];
      query[0][0] = "McfFldID:FldSql = " + Utils.formatToSQL(context, fieldName);
      query[0][1] = "McfMcrID:McrObjID:ObjSql = "
            + Utils.formatToSQL(context, objectName);

      // A failed search is logged and leaves resp null, which is then treated like no match.
      Vector resp = null;
      try {
         resp = MatchCodeFieldsBean.listSummary(context, keys, query);
      }
      catch (FrontlineException fe) {
         logger.error("Could not retrieve DashboardPage", fe);
      }

      if (resp == null || resp.size() == 0) {
         logger.debug("No DashboardPage found for key: " + keyValues + ". This could be a newly created dashboard.");
         return null;
      }

      // Extra rows are only listed when debug logging is on; the first row is used either way.
      if (resp.size() > 1 && logger.isDebugEnabled()) {
         logger.debug("More than one item found... Taking first item. Here are the others: ");
         for (int cnt = 0; cnt < resp.size(); cnt++) {
            Hashtable row = (Hashtable) resp.get(cnt);
            logger.debug("McfPoids: " + row.get("McfPoids") + " McfWfaID: " + row.get("McfWfaID"));
         }
      }

      HashMap<String, Object> rtrn;

      Hashtable row = (Hashtable) resp.firstElement();
      rtrn = new HashMap<String, Object>();
      // After the flat copy, McfFldID and McfMcrID become one-element lists of their codes, and
      // the two path columns are replaced with lists of the passed key values.
      rtrn.putAll(row);
      rtrn.put("McfWfaID", convertToArrayList(// class first, then method
            (String) row.get("McfWfaID:WfaClass"),
            (String) row.get("McfWfaID:WfaMethod")));
      rtrn.put("McfFldID", convertToArrayList((String) row.get("McfFldID:FldSql")));
      rtrn.put("McfMcrID", convertToArrayList((String) row.get("McfMcrID:McrObjID:ObjSql")));
      rtrn.put("McfFldID:FldSql", convertToArrayList(fieldName));
      rtrn.put("McfMcrID:McrObjID:ObjSql",
            convertToArrayList(objectName));

      // The value stored is the key values joined by "#_#".
      rtrn.put(getKeyFieldString(), fieldName + "#_#" + objectName);
      return rtrn;
   }
}
