/*
 * Describes menus for transfer, each identified by its label alone.
 */
package com.miriro.frontline.transfer.objects;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.MenuBean;
import com.miriro.frontline.transfer.MiriroBaseMetaData;

import java.util.ArrayList;

public class MenuMetaData extends MiriroBaseMetaData<MenuBean> {

   /**
    * MenIcon and MenIconName are returned as ignored fields, so the base class is told to leave
    * both out.
    */
   @Override
   public ArrayList<String> getIgnoreFields() {
      return convertToArrayList("MenIcon", "MenIconName");
   }

   public MenuMetaData(FlContext context) {
      super(context);
   }

   public ArrayList<String> getKeyFields() {
      ArrayList<String> keyFields = new ArrayList<String>();
      keyFields.add("MenLabel");
      return keyFields;
   }

   public String getObjectName() {
      return "Menu";
   }
}
