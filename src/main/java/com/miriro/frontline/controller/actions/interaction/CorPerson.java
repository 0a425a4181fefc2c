/*
 * Abstract contact view shared by person and actor adapters, giving id, name, phone, mobile,
 * email, address, read URI and bean type, with a default ordering by name and then email.
 */
package com.miriro.frontline.controller.actions.interaction;

public abstract class CorPerson implements Comparable<CorPerson>
{
   public abstract String getId();
   public abstract String getName();
   public abstract String getPhone();
   public abstract String getMobile();
   public abstract String getEmail();
   public abstract String getAddress();
   public abstract String getReadUri();
   public abstract String getBeanType();

   @Override
   public int compareTo(CorPerson o)
   {
      // Uses plain case-sensitive String order and needs getName and getEmail to return non-null
      // values.
      int comp = getName().compareTo(o.getName());
      if (comp != 0)
         return comp;
      return getEmail().compareTo(o.getEmail());
   }

}
