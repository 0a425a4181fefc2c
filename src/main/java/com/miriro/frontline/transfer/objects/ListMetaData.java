/*
 * Describes lists for transfer, each identified by its list code alone.
 */
package com.miriro.frontline.transfer.objects;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.ListBean;
import com.miriro.frontline.transfer.MiriroBaseMetaData;

import java.util.ArrayList;

public class ListMetaData extends MiriroBaseMetaData<ListBean> {

   public ListMetaData(FlContext context) {
      super(context);
   }

   public ArrayList<String> getKeyFields() {
      ArrayList<String> keyFields = new ArrayList<String>();
      keyFields.add("LstCode");
      return keyFields;
   }

   public String getObjectName() {
      return "List";
   };

   /**
    * Names LstContent as the single large text field of a list.
    */
   public ArrayList<String> getLargeTextFields() {
      return convertToArrayList("LstContent");
   }

}
