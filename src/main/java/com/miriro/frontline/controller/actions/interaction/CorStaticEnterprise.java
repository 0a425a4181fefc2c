/*
 * Two shared placeholder enterprises, one per fixed group, reached through static getters; the
 * private constructor keeps them the only instances. Their data getters return empty text and no
 * read URI, and compareTo orders them by position and after every other enterprise.
 */
package com.miriro.frontline.controller.actions.interaction;

/**
 * The fixed groups of the correspondent list that stand for no enterprise bean: the actors of the
 * interaction, then the correspondents without an enterprise. They sort after the enterprise beans
 * (CorEnterpriseBean.compareTo gives -1 against them), in that order.
 */
public class CorStaticEnterprise extends CorEnterprise
{
   private static final CorStaticEnterprise ACTOR_ENTERPRISE = new CorStaticEnterprise(0);
   private static final CorStaticEnterprise EMPTY_ENTERPRISE = new CorStaticEnterprise(1);

   private final int position;

   private CorStaticEnterprise(int position)
   {
      this.position = position;
   }

   public static CorEnterprise getActorEnterprise()
   {
      return ACTOR_ENTERPRISE;
   }

   public static CorEnterprise getEmptyEnterprise()
   {
      return EMPTY_ENTERPRISE;
   }

   @Override
   public String getId()
   {
      return "";
   }

   @Override
   public String getReadUri()
   {
      return null;
   }

   @Override
   public String getName()
   {
      return "";
   }

   @Override
   public String getPhone()
   {
      return "";
   }

   @Override
   public String getAddress()
   {
      return "";
   }

   public int compareTo(CorEnterprise o)
   {
      if (o instanceof CorStaticEnterprise)
      {
         // Positions are 0 and 1, so the result is -1, 0 or 1; actor against empty gives 0 - 1 =
         // -1.
         return this.position - ((CorStaticEnterprise) o).position;
      }
      // Any other enterprise sorts first, so a static group is always the greater.
      return 1;
   }
}
