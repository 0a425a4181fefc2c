/*
 * Sends a stored email template, picked by its message code, to actors or persons. The actor
 * variants load each actor, take the actor's main language or the Email.DefaultLanguage option,
 * look up the message by code and language, and mail the first match to the actor's address. The
 * person variants look up the message by code only and mail it to each person's address. Overloads
 * accept a single ID, an array of IDs, a single bean or an array of beans. Every lookup or send
 * failure is swallowed without logging, and the recipient is simply skipped.
 */
package com.miriro.frontline;

import java.util.Vector;

public class EmailUtility {

   /**
    * An actor that cannot be loaded, whether because access is denied or another error occurs,
    * leaves actor null and ends the call without sending.
    */
   private static void sendMailToActor( FlContext context, String codeMessage, String idActeur, String sender) {
      DataDictionary dico = context.getDataDictionary();
      ActorBean actor = null;
      try {
         actor = new ActorBean(idActeur, context);
      } catch (com.miriro.frontline.AccessDeniedException ae) {
      } catch (FrontlineException fe) {}
      if (actor == null) return;
      String LngID = null;
      try {
         LngID = actor.getActLngPrinc();
      } catch (com.miriro.frontline.FieldNotInitializedException e) {}
      // fall back to the default language when the actor has none
      if (LngID == null) {
         try {
            // The option holds a language code that is turned into a reference ID through the
            // Lng/Te1 table; if either step throws, LngID stays null and the query is still built
            // with it.
            String optionLng = context.getContextParameter("Email.DefaultLanguage");
            LngID = dico.getRefIdByCode("Lng", "Te1", optionLng);
         } catch (FrontlineException e) {}
      }
      // One inner array holds both conditions, the code and the language, and each value is passed
      // through Utils.formatToSQL before it is handed to MessagesBean.list.
      String[][] query = new String[][] { { "MsgCode = "+Utils.formatToSQL(context,codeMessage), "MsgLngRef = "+Utils.formatToSQL(context, LngID) } };
      Vector listMessage = null;
      try {
         listMessage = MessagesBean.list(context, query);
      } catch (Exception e) {}
      if (listMessage == null || listMessage.isEmpty()) return;
      // Only the first matching message is sent; any further messages with the same code and
      // language are ignored.
      MessagesBean message = (MessagesBean) listMessage.firstElement();
      try {
         String actMail = actor.getActMail();
         String[] pTo = { actMail };
         // The recipient array always holds exactly one address, so each actor gets a separate
         // mail.
         message.sendMail( sender, null, pTo);
      } catch (com.miriro.frontline.FieldNotInitializedException e) {
      } catch (FrontlineException e) {}
   }

   /**
    * A failure for one ID uses continue instead of return, so the remaining IDs are still mailed;
    * for example, with IDs {a, b, c} and b unknown, a and c still receive the message. The message
    * is looked up again for each actor because their languages can differ.
    */
   private static void sendMailToActor( FlContext context, String codeMessage, String[] idsActeur, String sender) {
      DataDictionary dico = context.getDataDictionary();
      for (int i = 0; i < idsActeur.length; i++) {
         String idActeur = idsActeur[i];
         ActorBean actor = null;
         try {
            actor = new ActorBean(idActeur, context);
         } catch (com.miriro.frontline.AccessDeniedException ae) {
         } catch (FrontlineException fe) {}
         if (actor == null) continue;
         String LngID = null;
         try {
            LngID = actor.getActLngPrinc();
         } catch (com.miriro.frontline.FieldNotInitializedException e) {}
         if (LngID == null) {
            try {
               String optionLng = context.getContextParameter("Email.DefaultLanguage");
               LngID = dico.getRefIdByCode("Lng", "Te1", optionLng);
            } catch (FrontlineException e) {}
         }
         String[][] query = new String[][] { { "MsgCode = "+Utils.formatToSQL(context,codeMessage), "MsgLngRef = "+Utils.formatToSQL(context, LngID) } };
         Vector listMessage = null;
         try {
            listMessage = MessagesBean.list(context, query);
         } catch (Exception e) {}
         if (listMessage == null || listMessage.isEmpty()) continue;
         MessagesBean message = (MessagesBean) listMessage.firstElement();
         try {
            String actMail = actor.getActMail();
            String[] pTo = { actMail };
            message.sendMail( sender, null, pTo);
         } catch (com.miriro.frontline.FieldNotInitializedException e) {
         } catch (FrontlineException e) {}
      }
   }

   /**
    * The beans are used as given, with no loading step, so only the language and message lookups
    * can skip an actor.
    */
   private static void sendMailToActor( FlContext context, String codeMessage, ActorBean[] actors, String sender) {
      DataDictionary dico = context.getDataDictionary();
      for (int i = 0; i < actors.length; i++) {
         ActorBean actor = actors[i];
         String LngID = null;
         try {
            LngID = actor.getActLngPrinc();
         } catch (com.miriro.frontline.FieldNotInitializedException e) {}
         if (LngID == null) {
            try {
               String optionLng = context.getContextParameter("Email.DefaultLanguage");
               LngID = dico.getRefIdByCode("Lng", "Te1", optionLng);
            } catch (FrontlineException e) {}
         }
         String[][] query = new String[][] { { "MsgCode = "+Utils.formatToSQL(context,codeMessage), "MsgLngRef = "+Utils.formatToSQL(context, LngID) } };
         Vector listMessage = null;
         try {
            listMessage = MessagesBean.list(context, query);
         } catch (Exception e) {}
         if (listMessage == null || listMessage.isEmpty()) continue;
         MessagesBean message = (MessagesBean) listMessage.firstElement();
         try {
            String actMail = actor.getActMail();
            String[] pTo = { actMail };
            message.sendMail( sender, null, pTo);
         } catch (com.miriro.frontline.FieldNotInitializedException e) {
         } catch (FrontlineException e) {}
      }
   }

   /**
    * This does the same work as the ID variant but starts from an actor that is already loaded.
    */
   private static void sendMailToActor( FlContext context, String codeMessage, ActorBean actor, String sender) {
      DataDictionary dico = context.getDataDictionary();
      String LngID = null;
      try {
         LngID = actor.getActLngPrinc();
      } catch (com.miriro.frontline.FieldNotInitializedException e) {}
      if (LngID == null) {
         try {
            String optionLng = context.getContextParameter("Email.DefaultLanguage");
            LngID = dico.getRefIdByCode("Lng", "Te1", optionLng);
         } catch (FrontlineException e) {}
      }
      String[][] query = new String[][] { { "MsgCode = "+Utils.formatToSQL(context,codeMessage), "MsgLngRef = "+Utils.formatToSQL(context, LngID) } };
      Vector listMessage = null;
      try {
         listMessage = MessagesBean.list(context, query);
      } catch (Exception e) {}
      if (listMessage == null || listMessage.isEmpty()) return;
      MessagesBean message = (MessagesBean) listMessage.firstElement();
      try {
         String actMail = actor.getActMail();
         String[] pTo = { actMail };
         message.sendMail( sender, null, pTo);
      } catch (com.miriro.frontline.FieldNotInitializedException e) {
      } catch (FrontlineException e) {}
   }

   /**
    * The message is looked up by code alone, with no language, and before the person is loaded, so
    * when no message matches, the person is never read.
    */
   private static void sendMailToPerson( FlContext context, String codeMessage, String idPerson, String sender) {
      String[][] query = new String[][] { { "MsgCode = "+Utils.formatToSQL(context,codeMessage) } };
      Vector listMessage = null;
      try {
         listMessage = MessagesBean.list(context, query);
      } catch (Exception e) {}
      if (listMessage == null || listMessage.isEmpty()) return;
      MessagesBean message = (MessagesBean) listMessage.firstElement();
      PersonBean person = null;
      try {
         person = new PersonBean(idPerson, context);
      } catch (com.miriro.frontline.AccessDeniedException ae) {
      } catch (FrontlineException fe) {}
      if (person == null) return;
      try {
         String perMail = person.getPerMail();
         String[] pTo = { perMail };
         message.sendMail( sender, null, pTo);
      } catch (com.miriro.frontline.FieldNotInitializedException e) {
      } catch (FrontlineException e) {}
   }

   /**
    * The message is fetched once before the loop and shared by every person; for example, with
    * three IDs and one message, that same message is sent up to three times.
    */
   private static void sendMailToPerson( FlContext context, String codeMessage, String[] idsPerson, String sender) {
      String[][] query = new String[][] { { "MsgCode = "+Utils.formatToSQL(context,codeMessage) } };
      Vector listMessage = null;
      try {
         listMessage = MessagesBean.list(context, query);
      } catch (Exception e) {}
      if (listMessage == null || listMessage.isEmpty()) return;
      MessagesBean message = (MessagesBean) listMessage.firstElement();
      for (int i = 0; i < idsPerson.length; i++) {
         String idPerson = idsPerson[i];
         PersonBean person = null;
         try {
            person = new PersonBean(idPerson, context);
         } catch (com.miriro.frontline.AccessDeniedException ae) {
         } catch (FrontlineException fe) {}
         if (person == null) continue;
         try {
            String perMail = person.getPerMail();
            String[] pTo = { perMail };
            message.sendMail( sender, null, pTo);
         } catch (com.miriro.frontline.FieldNotInitializedException e) {
         } catch (FrontlineException e) {}
      }
   }

   /**
    * As above, one message is shared by all beans; a person whose mail field is unset is skipped
    * silently.
    */
   private static void sendMailToPerson( FlContext context, String codeMessage, PersonBean[] persons, String sender) {
      String[][] query = new String[][] { { "MsgCode = "+Utils.formatToSQL(context,codeMessage) } };
      Vector listMessage = null;
      try {
         listMessage = MessagesBean.list(context, query);
      } catch (Exception e) {}
      if (listMessage == null || listMessage.isEmpty()) return;
      MessagesBean message = (MessagesBean) listMessage.firstElement();
      for (int i = 0; i < persons.length; i++) {
         PersonBean person = persons[i];
         try {
            String perMail = person.getPerMail();
            String[] pTo = { perMail };
            message.sendMail( sender, null, pTo);
         } catch (com.miriro.frontline.FieldNotInitializedException e) {
         } catch (FrontlineException e) {}
      }
   }

   /**
    * This is the single-bean form: one message lookup followed by at most one send.
    */
   private static void sendMailToPerson( FlContext context, String codeMessage, PersonBean person, String sender) {
      String[][] query = new String[][] { { "MsgCode = "+Utils.formatToSQL(context,codeMessage) } };
      Vector listMessage = null;
      try {
         listMessage = MessagesBean.list(context, query);
      } catch (Exception e) {}
      if (listMessage == null || listMessage.isEmpty()) return;
      MessagesBean message = (MessagesBean) listMessage.firstElement();
      try {
         String perMail = person.getPerMail();
         String[] pTo = { perMail };
         message.sendMail( sender, null, pTo);
      } catch (com.miriro.frontline.FieldNotInitializedException e) {
      } catch (FrontlineException e) {}
   }

}
