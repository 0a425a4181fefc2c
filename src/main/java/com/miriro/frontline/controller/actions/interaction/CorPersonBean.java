/*
 * Presents a PersonBean, paired with a read URI, through the CorPerson view. Fields that are not
 * initialized give "". The address is resolved in order: the personal address when it is marked as
 * the default and not blank, then the associated location's address, then "".
 */
package com.miriro.frontline.controller.actions.interaction;

import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.LocationBean;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.custom.LocationBeanExtension;
import com.miriro.frontline.custom.PersonBeanExtension;
import com.miriro.frontline.services.addressnormalisation.Address;

import org.apache.commons.lang.StringUtils;

public class CorPersonBean extends CorPerson
{
   final  PersonBean person;
   private String readUri;

   public CorPersonBean(PersonBean person, String readUri) {
      this.person  = person;
      this.readUri = readUri;
   }

   @Override
   public String getId()
   {
      try
      {
         return this.person.getPerID();
      }
      catch (FieldNotInitializedException e)
      {
         return "";
      }
   }

   @Override
   public String getName()
   {
      return this.person.toString();
   }

   @Override
   public String getPhone()
   {
      try
      {
         return this.person.getPerPhone();
      }
      catch (FieldNotInitializedException e)
      {
         return "";
      }
   }

   @Override
   public String getMobile()
   {
      try
      {
         return this.person.getPerMobile();
      }
      catch (FieldNotInitializedException e)
      {
         return "";
      }
   }

   @Override
   public String getEmail()
   {
      try
      {
         return this.person.getPerMail();
      }
      catch (FieldNotInitializedException e)
      {
         return "";
      }
   }

   @Override
   public String getReadUri()
   {  return this.readUri;   }

   @Override
   public String getBeanType()
   {  return this.person.getSqlTableName();  }

   @Override
   public String getAddress()
   {
      // The personal address is used only when the person flags it as the default; an
      // uninitialized flag counts as false.
      if (isPerPersonalAddressDefault(this.person))
      {
         Address addr = PersonBeanExtension.getAddress(this.person.getContext(), this.person);
         // The personal address is checked with the local isEmpty, which tests six fields for
         // blankness.
         if (addr!=null && !isEmpty(addr))
         {
            return addr.value();
         }
      }

      // Reached when the personal address is not the default or is blank; the location's address
      // is checked with Address.isEmpty instead.
      LocationBean location = this.person.getAssociatedLocation();

      if (location!=null)
      {
         Address addr = LocationBeanExtension.getAddress(this.person.getContext(), location);
         if (addr!=null && !addr.isEmpty())
         {
            return addr.value();
         }
      }
      return "";
   }

   private boolean isEmpty(Address addr)
   {
        if (!StringUtils.isBlank(addr.getAddress1())) return false;
        if (!StringUtils.isBlank(addr.getAddress2())) return false;
        if (!StringUtils.isBlank(addr.getAddress3())) return false;
        if (!StringUtils.isBlank(addr.getZipCode())) return false;
        if (!StringUtils.isBlank(addr.getCity())) return false;
        if (!StringUtils.isBlank(addr.getState())) return false;
        return true;
   }

   /**
    * Turns an uninitialized field into false, so getAddress falls back to the location.
    */
   private boolean isPerPersonalAddressDefault(PersonBean person)
   {
      try
      {
         return person.isPerPersonalAddressDefault();
      }
      catch (FieldNotInitializedException e)
      {
         return false;
      }
   }
}
