/*
 * Connects to the incoming mail store named by the context parameters and opens its INBOX for
 * reading and writing. Each message becomes a row of subject, sender, sent date and content type,
 * and the rows go to the view under the mails request attribute. Connection or folder errors are
 * logged and end the action with failure. When the inbox has messages, the open folder and the
 * message array stay in the session under mail_folder and messages so that later requests can
 * reach the same messages. The folder and store are closed only when the inbox is empty.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.Frontline;

import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.mail.Address;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.NoSuchProviderException;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.URLName;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ListMailImportAction extends Action
{
  private static final Log logger = LogFactory.getLog(ListMailImportAction.class);

  public String execute(Map parametersMap, HttpServletRequest request, HttpServletResponse res)
   throws Exception
  {
    HttpSession session = request.getSession();
    // The context is found from the contextPath value held in the session.
    FlContext context = Frontline.getContext((String)session.getAttribute("contextPath"));

    String mailProtocol = context.getContextParameter("InMailProtocol");
    String mailServer = context.getContextParameter("InMailServer");
    String mailLogin = context.getContextParameter("InMailLogin");
    String mailPassword = context.getContextParameter("InMailPassword");
    String mailFolder = "INBOX";
   
    Vector result = new Vector();

    // Port -1 makes the provider use the protocol's default port; protocol, host, login and
    // password all come from context parameters.
    URLName url = new URLName(mailProtocol, mailServer, -1, mailFolder, mailLogin, mailPassword);
    // The system properties are cloned so that setting the host here leaves the JVM-wide
    // properties unchanged.
    Properties props = (Properties)System.getProperties().clone();
    props.put("mail.smtp.host", mailServer);
    Session mailSession = Session.getInstance(props, null);
    Store store = null;
    try
    {
      store = mailSession.getStore(url);
      store.connect();
    }
    catch(NoSuchProviderException ex)
    {
      logger.error("[ListMailImportAction] bad mail server address ("+ex.getMessage()+")");
      return "failure";
    }
    catch(MessagingException ex)
      {
        logger.error("[ListMailImportAction] unable to connect to mail server ("+ex.getMessage()+")");
        return "failure";
      }
    catch (Exception ex)
      {
        logger.error("[ListMailImportAction] "+ex.getClass().getName()+" : "+ex.getMessage());
        return "failure";
      }

    Folder folder = null;
    int totalMsgs=0;
    Message[] msgs = new Message[0];
    try
    {
      folder = store.getDefaultFolder();
      // A null default folder counts as a failure before the INBOX itself is looked up.
      if (folder == null)
      {
        logger.error("[ListMailImportAction] unable to get default folder");
        return "failure";
      }
      folder = store.getFolder(mailFolder);
      if (folder == null)
      {
        logger.error("[listMail()] unable to get "+mailFolder+" folder");
        return "failure";
      }
      // When messages exist, the folder stays open past this request because it is stored in the
      // session below.
      folder.open(Folder.READ_WRITE);
    
      totalMsgs = folder.getMessageCount(); 
      if (totalMsgs>0)
      {
        msgs = folder.getMessages();

        if (session != null)
        {
          session.setAttribute("mail_folder", folder);
          session.setAttribute("messages", msgs);
        }

        for(int i=0;i<msgs.length;i++)
        {
          Hashtable row = new Hashtable();

          String subject = msgs[i].getSubject();
          Address adr[] = msgs[i].getFrom();
          String from = null;
          // The sender shows the personal name followed by the address in angle brackets, or only
          // the address when there is no personal name; a personal name N with address A gives "N
          // <A>", and an empty From header leaves the sender null.
          if (adr != null && adr.length > 0)
          {
            from = ((InternetAddress)adr[0]).getPersonal();
            String adrFrom = ((InternetAddress)adr[0]).getAddress();
            if (from==null)
              from = adrFrom;
            else
              from = from+(adrFrom==null?"":" <"+adrFrom+">");
          }

          // A missing subject is replaced by a fixed placeholder text, while a missing sender is
          // stored as null.
          row.put("subject", (subject==null?"(no subject available)":subject));
          row.put("from", from);
          row.put("date", msgs[i].getSentDate());
          // The cast expects MIME messages from the provider; a ClassCastException falls to the
          // generic catch below and ends in failure.
          row.put("content-type", ((MimeMessage)msgs[i]).getContentType());

          result.addElement(row);
        }
      }
      else
      {
        try
        {
          // With no messages, nothing needs to stay open, so the folder is closed without
          // expunging and the store is disconnected; an error while closing is only logged as a
          // warning.
          folder.close(false);
          store.close();
        }
        catch (MessagingException ex)
        {
          logger.warn("[ListMailImportAction] unable to close mail connection ("+ex.getMessage()+")");
        }
      }
    }
    catch(MessagingException ex)
    {
      logger.error("[ListMailImportAction] unable to get default mails ("+ex.getMessage()+")");
      return "failure";
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
      logger.error("[ListMailImportAction] "+ex.getClass().getName()+" : "+ex.getMessage());
      return "failure";
    }

    // On success the vector is always published, even when it is empty.
    request.setAttribute("mails", result);

    return "success";
  }

  public ActionDescription getDescription() { 
    return null;
  }

}
