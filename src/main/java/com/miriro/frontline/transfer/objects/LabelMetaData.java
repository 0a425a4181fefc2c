/*
 * Lets labels be transferred as records keyed by message code and language code, and finds the
 * matching label in the destination. The language code is stored on a label as a reference ID, so
 * retrieveWhereClause and retrieveDestObject turn it into that ID through the data dictionary and
 * cache the result in lblLngMap. retrieveDestObject rebuilds a label from the messages readable in
 * the given language. retrieveDestObjectID instead matches the language by its code, using the
 * prepared statement when destFindPStmt is set and a listSummary query otherwise.
 */
package com.miriro.frontline.transfer.objects;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.LabelBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.transfer.MiriroBaseMetaData;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

public class LabelMetaData extends MiriroBaseMetaData<LabelBean> {

   /**
    * Language code to reference ID cache, shared by both lookups and kept for this instance's
    * lifetime, so each code goes to the data dictionary until it resolves.
    */
   private final HashMap<String, String> lblLngMap = new HashMap<String, String>();

   public LabelMetaData(FlContext context) {
      super(context);
   }

   public ArrayList<String> getKeyFields() {
      ArrayList<String> keyFields = new ArrayList<String>();
      keyFields.add("LblCodeMsg");
      keyFields.add("LblCodeLng");
      return keyFields;
   }

   public String getObjectName() {
      return "Label";
   };

   /**
    * Key values come in getKeyFields order, message code first and language code second; a missing
    * second value leaves the language code null.
    */
   public String retrieveWhereClause() {
      ArrayList<String> keyFieldVals = getKeyFieldValues();
      String lblCodeMsg = null;
      String lblCodeLng = null;
      if (keyFieldVals != null && !keyFieldVals.isEmpty()) {
         lblCodeMsg = keyFieldVals.get(0);
         if (keyFieldVals.size() > 1) {
            lblCodeLng = keyFieldVals.get(1);
         }
      }
      // retrieving reflng id
      String lngID = lblLngMap.get(lblCodeLng);
      // A failed lookup is only logged, so the clause is still built with a null language ID;
      // nothing usable is cached and the next call tries again.
      if (lngID == null) {
         try {
            lngID = context.getDataDictionary().getRefIdByCode("LblCodeLng", lblCodeLng);
            lblLngMap.put(lblCodeLng, lngID);
         }
         catch (FrontlineException e) {
            logger.error("Error retrieving language ID", e);
         }
      }
      return "LblCodeMsg = " + Utils.formatToSQL(context, lblCodeMsg) + " AND LblCodeLng = "
            + Utils.formatToSQL(context, lngID);
   }

   public HashMap<String, Object> retrieveDestObject(ArrayList<String> keyValues) {
      HashMap<String, Object> rtrn = new HashMap<String, Object>();
      try {
         String lblCodeMsg = null;
         String lblCodeLng = null;
         if (keyValues != null && !keyValues.isEmpty()) {
            lblCodeMsg = keyValues.get(0);
            if (keyValues.size() > 1) {
               lblCodeLng = keyValues.get(1);
            }
         }

         String lblCodeLngID = lblLngMap.get(lblCodeLng);
         // Unlike retrieveWhereClause, an unknown language here ends the method with null.
         if (lblCodeLngID == null) {
            lblCodeLngID = context.getDataDictionary().getRefIdByCode("LblCodeLng", lblCodeLng);
            if (lblCodeLngID == null) {
               logger.error("Language " + lblCodeLng + " not found in dictionary.");
               return null;
            }
            lblLngMap.put(lblCodeLng, lblCodeLngID);
         }

         // Both messages are read by language ID, not by language code.
         String msg = com.miriro.frontline.Utils.getMessageWithoutDefault(context, null, lblCodeLngID, lblCodeMsg, false,
               true, null);
         String longMsg = Utils.getLongMessage(context, lblCodeLngID, lblCodeMsg, false, true, null);

         // Do not add the message if it is missing.
         if (msg == null || (msg.startsWith("?") && msg.endsWith("?") && msg.length() > 1)) {
            rtrn = null;
         }
         else {
            // The map holds the language code rather than its ID, and the special key joins both
            // codes, e.g. "WELCOME" and "EN" give "WELCOME#_#EN".
            rtrn.put("LblCodeMsg", lblCodeMsg);
            rtrn.put("LblCodeLng", lblCodeLng);
            rtrn.put("LblLabel", msg);
            // an empty long message is stored as null
            rtrn.put("LblLabelMore", "".equals(longMsg) ? null : longMsg);
            // add special key field - mapping key field values to List
            rtrn.put("LblCodeMsg#_#LblCodeLng", lblCodeMsg + "#_#" + lblCodeLng);
         }
      }
      catch (Exception e) {
         // Any failure, including a dictionary error, gives null just as a missing message does.
         rtrn = null;
      }
      return rtrn;
   }

   /**
    * Needs at least two key values; both paths match the language by its code, so no dictionary
    * lookup is made here.
    */
   public String retrieveDestObjectID(ArrayList<String> keyValues) {
      String lblCodeMsg = keyValues.get(0);
      String lblCodeLng = keyValues.get(1);

      String lblID = null;
      if (destFindPStmt != null) {
         lblID = returnIDFromPStatement(lblCodeMsg, lblCodeLng);
      }
      else {
         lblID = returnIDFromListSummary(lblCodeMsg, lblCodeLng);
      }
      return lblID;
   }

   /**
    * Label is joined to RefValues on the language ID, so the second parameter is the language
    * code; returnIDFromPStatement binds both parameters in this order.
    */
   @Override
   public String getPrepStmtQuery() {

      StringBuilder query = new StringBuilder();
      query.append("SELECT LblID FROM Label, RefValues ");
      query.append("WHERE ").append("LblCodeLng").append(" = ").append("RefID").append(" AND ");
      query.append("LblCodeMsg").append(" = ? AND ");
      query.append("RefVal").append(" = ?");

      logger.debug("Using preparedstatement for label: " + query.toString());

      return query.toString();
   }

   /**
    * Only the first row is read; an SQLException is logged and null returned.
    */
   private String returnIDFromPStatement(String lblCodeMsg, String lblCodeLng) {
      String lblID = null;
      ResultSet rs = null;
      try {
         destFindPStmt.setString(1, lblCodeMsg);
         destFindPStmt.setString(2, lblCodeLng);

         rs = destFindPStmt.executeQuery();
         if (rs.next()) {
            lblID = rs.getString(1);
         }
      }
      catch (SQLException e) {
         logger.error("Error retrieving lblID", e);
      }
      finally {
         // If binding or executing failed, rs is still null and the empty catch also absorbs the
         // exception from close.
         try {
            rs.close();
         }
         catch (Exception ex) {
         }
      }
      return lblID;
   }

   /**
    * The LblCodeLng:RefVal filter matches the language by its code; the first row's LblID is
    * returned, or null when nothing matches or the query fails.
    */
   private String returnIDFromListSummary(String lblCodeMsg, String lblCodeLng) {
      String[] keys = { "LblID" };
      String[][] query = new String[1][2];
      query[0][0] = "LblCodeMsg = " + Utils.formatToSQL(context, lblCodeMsg);
      query[0][1] = "LblCodeLng:RefVal = " + Utils.formatToSQL(context, lblCodeLng);
      Vector results;
      try {
         results = LabelBean.listSummary(context, keys, query);
      }
      catch (FrontlineException e) {
         logger.error("Error retrieving lblID", e);
         results = null;
      }

      if (results != null && results.size() != 0) {
         Hashtable<String, Object> row = (Hashtable<String, Object>) results.firstElement();
         String lblID = (String) row.get("LblID");
         return lblID;
      }
      else {
         return null;
      }
   }
}
