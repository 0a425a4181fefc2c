/*
 * Describes match-code rules for transfer, each identified by the SQL name of the object they
 * apply to.
 */
package com.miriro.frontline.transfer.objects;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.MatchCodeRulesBean;
import com.miriro.frontline.transfer.MiriroBaseMetaData;

import java.util.ArrayList;

public class MatchCodeRulesMetaData extends MiriroBaseMetaData<MatchCodeRulesBean> {

   public MatchCodeRulesMetaData(FlContext context) {
      super(context);
   }

   /**
    * One key field, so each rule maps to a single key value taken from its object's SQL name.
    */
   public ArrayList<String> getKeyFields() {
      ArrayList<String> keyFields = new ArrayList<String>();
      keyFields.add("McrObjID:ObjSql");
      return keyFields;
   }

   public String getObjectName() {
      return "MatchCodeRules";
   };

}
