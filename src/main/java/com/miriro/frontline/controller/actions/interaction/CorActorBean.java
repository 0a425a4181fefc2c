/*
 * Presents an ActorBean through the CorPerson view. Fields that are not initialized give "" for
 * phone, mobile and email, but null for the id; the read URI and address are always null, and the
 * bean type is the actor's SQL table name.
 */
package com.miriro.frontline.controller.actions.interaction;

import com.miriro.frontline.ActorBean;
import com.miriro.frontline.FieldNotInitializedException;

public class CorActorBean extends CorPerson
{

   private  final ActorBean actor;

   public CorActorBean(ActorBean actor) {
      this.actor = actor;
   }

   @Override
   public String getId()
   {
      try
      {
         // Unlike the text fields, a missing actor id gives null rather than "".
         return this.actor.getActID();
      }
      catch (FieldNotInitializedException e)
      {
         return null;
      }
   }

   @Override
   public String getName()
   {
      // The display name is the actor's toString(), which CorPerson.compareTo uses for sorting.
      return this.actor.toString();
   }

   @Override
   public String getPhone()
   {
      try
      {
         return this.actor.getActPhone();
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
         return this.actor.getActMobile();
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
         return this.actor.getActMail();
      }
      catch (FieldNotInitializedException e)
      {
         return "";
      }
   }

   @Override
   public String getReadUri()
   {
      return null;
   }

   @Override
   public String getBeanType()
   {
      // The bean type is the underlying SQL table name of the actor.
      return this.actor.getSqlTableName();
   }

   @Override
   public String getAddress()
   {
      return null;
   }
}
