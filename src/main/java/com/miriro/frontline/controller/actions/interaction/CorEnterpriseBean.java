/*
 * Presents an EnterpriseBean, paired with a read URI, through the CorEnterprise view. Fields that
 * are not initialized give "", and the address comes from EnterpriseBaseHelper without the
 * country. Equality and hash code use the wrapped bean and the URI, while ordering uses names
 * only, case-insensitively.
 */
package com.miriro.frontline.controller.actions.interaction;

import com.miriro.frontline.EnterpriseBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.helper.EnterpriseBaseHelper;

public class CorEnterpriseBean extends CorEnterprise
{
   private final EnterpriseBean enterprise;
   private final String readUri;

   public CorEnterpriseBean(EnterpriseBean enterprise, String readUri)
   {
      this.enterprise = enterprise;
      this.readUri = readUri;
   }

   @Override
   public String getId()
   {
      try
      {
         return this.enterprise.getEntID();
      }
      catch (FieldNotInitializedException e)
      {
         return "";
      }
   }

   @Override
   public String getReadUri()
   {
      return this.readUri;
   }

   @Override
   public String getName()
   {
      try
      {
         return this.enterprise.getEntCorpName();
      }
      catch (FieldNotInitializedException e)
      {
         return "";
      }
   }

   @Override
   public String getPhone()
   {
      try
      {
         return this.enterprise.getEntPhone();
      }
      catch (FieldNotInitializedException e)
      {
         return "";
      }
   }

   @Override
   public String getAddress()
   {
      // The address is built by EnterpriseBaseHelper and leaves out the country.
      return EnterpriseBaseHelper.getAddressWithouCountry(this.enterprise);
   }

   /**
    * Uses the same two fields as equals, so equal instances get equal hash codes.
    */
   @Override
   public int hashCode()
   {
      final int prime = 31;
      int result = 1;
      result = prime * result + ((this.enterprise == null) ? 0 : this.enterprise.hashCode());
      result = prime * result + ((this.readUri == null) ? 0 : this.readUri.hashCode());
      return result;
   }

   @Override
   public boolean equals(Object obj)
   {
      if (this == obj)
      {
         return true;
      }
      if (obj == null)
      {
         return false;
      }
      if (getClass() != obj.getClass())
      {
         return false;
      }
      CorEnterpriseBean other = (CorEnterpriseBean) obj;
      if (this.enterprise == null)
      {
         if (other.enterprise != null)
         {
            return false;
         }
      }
      else if (!this.enterprise.equals(other.enterprise))
      {
         return false;
      }
      if (this.readUri == null)
      {
         if (other.readUri != null)
         {
            return false;
         }
      }
      else if (!this.readUri.equals(other.readUri))
      {
         return false;
      }
      return true;
   }

   @Override
   public int compareTo(CorEnterprise o)
   {
      // Names are compared in lower case, so "acme" and "ACME" compare as 0. A null name sorts
      // before a non-null one: a non-null name against a null one returns 1, a null name against a
      // non-null one returns -1.
      if (o instanceof CorEnterpriseBean)
      {
         if (getName() != null)
         {
            return o.getName() == null ? 1 : getName().toLowerCase().compareTo(o.getName().toLowerCase());
         }
         if (o.getName() != null)
         {
            return -1;
         }
      }

      // Two null names, or a different CorEnterprise subclass, both return -1.
      return -1;
   }

}
