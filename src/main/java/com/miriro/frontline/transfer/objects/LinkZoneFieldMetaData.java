/*
 * Describes link zone fields for transfer, each identified by a linked zone code and a field's SQL
 * name.
 */
package com.miriro.frontline.transfer.objects;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.LinkZoneFieldBean;
import com.miriro.frontline.transfer.MiriroBaseMetaData;

import java.util.ArrayList;

public class LinkZoneFieldMetaData extends MiriroBaseMetaData<LinkZoneFieldBean> {

   public LinkZoneFieldMetaData(FlContext context) {
      super(context);
   }

   /**
    * Key values must come in this order, zone code first and field SQL name second.
    */
   public ArrayList<String> getKeyFields() {
      ArrayList<String> keyFields = new ArrayList<String>();
      keyFields.add("LzfAdzID:AdzCode");
      keyFields.add("LzfFldID:FldSql");
      return keyFields;
   }

   public String getObjectName() {
      return "LinkZoneField";
   };

}
