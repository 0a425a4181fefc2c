/*
 * Finds a menu element in the destination from its menu label, label, link and an optional parent
 * description, since elements have no name of their own. Both public lookups share one private
 * search, which returns just MelID or a full map depending on justID. The parent value packs the
 * parent's menu label, label and link plus a fourth part, joined by "###". The found row is
 * rewritten with menu and parent references as lists, plus a composite key joined by "#_#".
 */
package com.miriro.frontline.transfer.objects;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.MenuElementBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.transfer.MiriroBaseMetaData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.lang.StringUtils;

public class MenuElementMetaData extends MiriroBaseMetaData<MenuElementBean> {

   public MenuElementMetaData(FlContext context) {
      super(context);
   }

   public ArrayList<String> getKeyFields() {
      return convertToArrayList(// MelID has no name, so the other fields identify the element.
            "MelMenID:MenLabel", "MelLabel", "MelLink",
            "MelParent");
   }

   public String getObjectName() {
      return "MenuElement";
   }

   @Override
   public String retrieveDestObjectID(ArrayList<String> keyFieldValues) {
      // With justID true the search returns a String or null, so this cast holds.
      return (String) retrieveDestObject(keyFieldValues, true);
   }

   @Override
   public HashMap<String, Object> retrieveDestObject(ArrayList<String> keyFieldValues) {
      return (HashMap<String, Object>) retrieveDestObject(keyFieldValues, false);
   }

   /**
    * Exactly four key values are required, in getKeyFields order; any other count returns null.
    */
   private Object retrieveDestObject(ArrayList<String> keyFieldValues, boolean justID) {
      if (keyFieldValues == null || keyFieldValues.size() != 4) {
         logger.warn("Source data not set or does not correspond (size != 4), returning null");
         return null;
      }
      String menLabel = keyFieldValues.get(0); // MelMenID:MenLabel
      String melLabel = keyFieldValues.get(1); // MelLabel
      String melLink = keyFieldValues.get(2); // MelLink
      // MelParent: four values joined by "###"
      String melParentID = StringUtils.defaultIfEmpty(keyFieldValues.get(3), null);
      String[] melParentArr = null;
      if (melParentID != null) {
         melParentArr = StringUtils.splitByWholeSeparator(melParentID, "###");
         // A parent value that does not split into exactly four parts counts as no parent, so the
         // query then requires MelParentID = NULL.
         if (melParentArr.length != 4) {
            logger.debug("MelParent passed in without all four values. Setting to null");
            melParentID = null;
         }
      }

      logger.debug("Searching for MenuElements from Menu: " + menLabel + ", melLabel: " + melLabel + " and link: " + melLink);

      String[] keys;
      if (justID) {
         keys = new String[] { "MelID" };
      }
      else {
         keys = new String[] { "MelID", "MelParentID", "MelPosition",
               "MelLabelIsCode", "MelOpensNew", "MelType", "MelLink" };
      }
      // An empty link, or the text "null", matches elements whose link is NULL.
      String melLinkPart = !Utils.isEmpty(melLink) && !"null".equals(melLink) ? "MelLink = "
            + Utils.formatToSQL(context, melLink) : "MelLink = NULL";
      String[][] query;
      if (melParentID == null) {
         query = new String[][] {
            { "MelMenID:MenLabel = " + Utils.formatToSQL(context, menLabel),
               "MelLabel = " + Utils.formatToSQL(context, melLabel), melLinkPart,
               "MelParentID = NULL" } };
      }
      else {
         // Only the first three parent parts are used to match the parent; the fourth is ignored.
         query = new String[][] {
            {
               "MelMenID:MenLabel = " + Utils.formatToSQL(context, menLabel),
               "MelLabel = " + Utils.formatToSQL(context, melLabel),
               melLinkPart,
               "MelParentID:MelMenID:MenLabel = "
                     + Utils.formatToSQL(context, melParentArr[0]),
               "MelParentID:MelLabel = " + Utils.formatToSQL(context, melParentArr[1]),
               !Utils.isEmpty(melParentArr[2]) && !"null".equals(melParentArr[2]) ? "MelParentID:MelLink = "
                     + Utils.formatToSQL(context, melParentArr[2]) : "MelParentID:MelLink = NULL" } };
      }

      Vector resp = null;

      try {
         resp = MenuElementBean.listSummary(context, keys, query);
      }
      catch (FrontlineException fe) {
         logger.error("Could not retrieve RefValues", fe);
      }

      if (resp == null || resp.size() == 0) {
         logger.warn("No MenuElement found for key: " + keyFieldValues);
         return null;
      }

      // The first row is used even when several match.
      if (resp.size() > 1) {
         logger.warn("More than one item found... Taking first item");
      }

      String id = null;
      HashMap<String, Object> rtrn = null;
      Hashtable row = (Hashtable) resp.firstElement();

      if (justID) {// only the ID is requested
         id = (String) row.get("MelID");
      }
      else {
         rtrn = new HashMap<String, Object>();
         rtrn.putAll(row);
         rtrn.put("MelMenID", convertToArrayList(menLabel));
         rtrn.put("MelLabel", melLabel);
         if (melParentID != null) {
            // The parent reference uses the element's own menu label, the parent's label and link,
            // and null in the fourth slot.
            rtrn.put("MelParentID", convertToArrayList(menLabel, melParentArr[1], melParentArr[2], null));
         }
         // A null link or parent appears as "null", e.g. menu "Main", label "Home", link "/home"
         // and no parent give "Main#_#Home#_#/home#_#null"; a discarded malformed parent also
         // shows as "null".
         rtrn.put(getKeyFieldString(), menLabel + "#_#" + melLabel + "#_#" + melLink
               + "#_#" + StringUtils.defaultIfEmpty(melParentID, null));
      }

      return justID ? id : rtrn;
   }
}
