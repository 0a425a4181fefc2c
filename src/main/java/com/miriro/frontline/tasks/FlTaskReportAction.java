/*
 * Builds an HTML summary of scheduled-task runs and mails it to each address passed as a
 * parameter. It takes a cutoff date from the latest log of this report task, or the task's start
 * date when there is none. For every task it then counts the logs started since that date as
 * successful, failed, interrupted and total, and renders one table row per task. The page is sent
 * through the SMTP host named by the context's OutMailServer parameter. Bean or access failures
 * end the run with UnfinishedTaskException; a failed mail only makes the returned status an error.
 */
package com.miriro.frontline.tasks;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlTaskBean;
import com.miriro.frontline.FlTaskLogBean;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.UnfinishedTaskException;
import com.miriro.frontline.Utils;

import java.util.Date;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FlTaskReportAction extends FlTaskActionUnit
{
  private static final Log logger = LogFactory.getLog(FlTaskReportAction.class);
   /**
    * Each element of the array is one recipient address; a null array ends the run as unfinished
    * before any query runs.
    */
   public ETaskStatus run(String[] theStringtArray) throws UnfinishedTaskException {
    ETaskStatus status = ETaskStatus.STATUS_WITH_SUCCESS;
    Vector objsFlTask = new Vector();
    Hashtable thisObject = null;

    FlContext context = getContext();

    if (theStringtArray == null) {
      status = ETaskStatus.STATUS_WITH_ERROR;

      throw new UnfinishedTaskException("No address");
    }

    String fltaskID = getFlTaskId();
    try
    {
       FlTaskBean flTask = new FlTaskBean(fltaskID, context);

       // Sorting by start date descending puts this task's most recent log at index 0.
       String[] thisFields = { "TslStarted" };
       String[][] query = { { "TslTskID = " + Utils.formatToSQL(getContext(), fltaskID) } };
       String[] orderBy = { "TslStarted DESC" };
       objsFlTask = FlTaskLogBean.listSummary(context, thisFields, query, orderBy);
       Date lastStartDate = null;
       if ((objsFlTask != null) && (!objsFlTask.isEmpty())) {
         thisObject = (Hashtable)objsFlTask.elementAt(0);
         lastStartDate = (Date)thisObject.get("TslStarted");
       } else {
         // With no earlier log, as on the first run, the window starts at the task's own start
         // date.
         lastStartDate = flTask.getTskStartDate();
       }
       objsFlTask.removeAllElements();

       String[] fields = { "TskID", "TskName" };
       // Every task, each row holding its TskID and TskName.
       objsFlTask = FlTaskBean.listSummary(context, fields);

       String[] FlTaskLogfields = { "TslID", "TslStarted", "TslEnded", "TslUnfinished", "TslStatus" };

       Vector result = new Vector();
       for (int i = 0; i < objsFlTask.size(); i++) {
         Hashtable row = new Hashtable();
         row.put("TaskName", ((Hashtable)objsFlTask.elementAt(i)).get("TskName"));

         Vector successLogs = new Vector();
         String taskID = (String)((Hashtable)objsFlTask.elementAt(i)).get("TskID");
         // Success means a positive status code and no unfinished message.
         String successSqlQuery = "SELECT TslID, TslStarted, TslEnded, TslUnfinished, TslStatus " + " FROM FlTaskLog" + 
           " WHERE TslTskID = " + Utils.formatToSQL(context, taskID) + 
           " AND TslStarted >= " + Utils.formatToSQL(context, lastStartDate) + 
           " AND TslStatus > 0" + 
           " AND TslUnfinished is null";
         successLogs = BasicBean.listSQL(context, FlTaskLogfields, successSqlQuery);
         Integer nbrSuccess = new Integer(successLogs.size());
         row.put("NbrSuccess", nbrSuccess);

         Vector errorLogs = new Vector();
         // Error means a negative status code and no unfinished message. A log with status 0 and
         // no message falls into neither count and appears only in the total.
         String errorSqlQuery = "SELECT TslID, TslStarted, TslEnded, TslUnfinished, TslStatus " + 
           "FROM FlTaskLog " + 
           "WHERE TslTskID = " + Utils.formatToSQL(context, taskID) + 
           " AND TslStarted >= " + Utils.formatToSQL(context, lastStartDate) + 
           " AND TslStatus < 0" + 
           " AND TslUnfinished is null";
         errorLogs = BasicBean.listSQL(context, FlTaskLogfields, errorSqlQuery);
         Integer nbrErrors = new Integer(errorLogs.size());
         row.put("NbrErrors", nbrErrors);

         Vector unfinishedLogs = new Vector();
         // Interrupted means an unfinished message is present, whatever the status code.
         String unfinishedSqlQuery = "SELECT TslID, TslStarted, TslEnded, TslUnfinished, TslStatus " + 
           "FROM FlTaskLog " + 
           "WHERE TslTskID = " + Utils.formatToSQL(context, taskID) + 
           " AND TslStarted >= " + Utils.formatToSQL(context, lastStartDate) + 
           " AND TslUnfinished is not null";
         unfinishedLogs = BasicBean.listSQL(context, FlTaskLogfields, unfinishedSqlQuery);
         Integer nbrUnfinished = new Integer(unfinishedLogs.size());
         row.put("NbrUnfinished", nbrUnfinished);

         Vector allLogs = new Vector();

         // The total counts every log since the cutoff, so it can exceed the sum of the three
         // counts above: a success, an interrupted run and a status-0 run give 1, 0, 1 and a total
         // of 3.
         String[][] allQuery = { { "TslTskID = " + Utils.formatToSQL(context, taskID), "TslStarted >= " + Utils.formatToSQL(context, lastStartDate) } };

         allLogs = FlTaskLogBean.listSummary(context, FlTaskLogfields, allQuery);

         Integer nbrTotal = new Integer(allLogs.size());
         row.put("NbrTotal", nbrTotal);
         result.addElement(row);
       }

       // The styles give cells dashed right and bottom borders; the table rows use class
       // borderLineOne.
       String htmlText = "<html><head>";

       htmlText = htmlText + "<style type=\"text/css\">";

       htmlText = htmlText + ".borderLineOne {";

       htmlText = htmlText + "border-right: 1px dashed #9EC6D0;";

       htmlText = htmlText + "border-bottom: 1px dashed #9EC6D0;";

       htmlText = htmlText + "}";

       htmlText = htmlText + ".borderLineTwo {";

       htmlText = htmlText + "border-right: 1px dashed #9EC6D0;";

       htmlText = htmlText + "}";

       htmlText = htmlText + "</style>";

       htmlText = htmlText + "</head>";

       htmlText = htmlText + "<body bgcolor=\"#EBF4F6\">";

       // The cutoff appears in the default Date.toString form.
       htmlText = htmlText + "Rapport état des tâches planifiées depuis " + 
         lastStartDate + " :" + "<br>";
       htmlText = htmlText + "<table><tr style=\"text-align:center\">";

       htmlText = htmlText + 
         "<td style=\"background:#3399CC; vertical-align:top; width: 20%;\" class=\"borderLineOne\">Nom de la tâche</td>";

       htmlText = htmlText + 
         "<td style=\"background:#3399CC; vertical-align:top; width: 20%;\" class=\"borderLineOne\">Terminée sans erreur</td>";

       htmlText = htmlText + 
         "<td style=\"background:#3399CC; vertical-align:top; width: 20%;\" class=\"borderLineOne\">Terminée avec erreur</td>";

       htmlText = htmlText + 
         "<td style=\"background:#3399CC; vertical-align:top; width: 20%;\" class=\"borderLineOne\">Interrompue</td>";

       htmlText = htmlText + 
         "<td style=\"background:#3399CC; vertical-align:top; width: 20%;\" class=\"borderLineOne\">Total des exécutions</td>";

       htmlText = htmlText + "</tr>";

       // alternate row colours
       for (int i = 0; i < result.size(); i++) {
         Hashtable row = (Hashtable)result.elementAt(i);
         String bg = null;
         // Rows alternate, with row 0 blue, row 1 white, row 2 blue again.
         if (i % 2 == 0) {
           bg = "#66CCFF";
         }
         else {
           bg = "#FFFFFF";
         }

         htmlText = htmlText + "<tr style=\"text-align:center\">";

         htmlText = htmlText + "<td style=\"background:" + bg + 
           "; vertical-align:top; width: 20%;\" class=\"borderLineOne\">" + 
           row.get("TaskName").toString() + "</td>";

         htmlText = htmlText + "<td style=\"background:" + bg + 
           "; vertical-align:top; width: 20%;\" class=\"borderLineOne\">" + 
           row.get("NbrSuccess").toString() + "</td>";

         htmlText = htmlText + "<td style=\"background:" + bg + 
           "; vertical-align:top; width: 20%;\" class=\"borderLineOne\">" + 
           row.get("NbrErrors").toString() + "</td>";

         htmlText = htmlText + "<td style=\"background:" + bg + 
           "; vertical-align:top; width: 20%;\" class=\"borderLineOne\">" + 
           row.get("NbrUnfinished").toString() + "</td>";

         htmlText = htmlText + "<td style=\"background:" + bg + 
           "; vertical-align:top; width: 20%;\" class=\"borderLineOne\">" + 
           row.get("NbrTotal").toString() + "</td>";

         htmlText = htmlText + "</tr>";
       }

       htmlText = htmlText + "</table>";

       htmlText = htmlText + "</body>";

       // The host is read from the context on every run.
       String smtpHost = context.getContextParameter("OutMailServer");
       // System.getProperties returns the JVM-wide properties object, so the SMTP host setting
       // stays in place for the whole process.
       Properties props = System.getProperties();
       props.put("mail.smtp.host", smtpHost);
       Session session = 
         Session.getDefaultInstance(props, null);
       // One message object is reused; each pass replaces its TO recipient, so each mail goes to
       // exactly one address.
       MimeMessage message = new MimeMessage(session);
       // one mail per address
       for (int i = 0; i < theStringtArray.length; i++)
         try {
           String emailto = theStringtArray[i];
           message.setRecipient(
             Message.RecipientType.TO, 
             new InternetAddress(emailto));

           message.setSubject("Rapport des tâches planifiées");

           message.setContent(htmlText, "text/html");

           // A separate send per address means one bad address does not stop the others.
           Transport.send(message);
         }
         catch (AddressException e) {
           // The loop carries on to the next address; only the returned status records the
           // failure.
           status = ETaskStatus.STATUS_WITH_ERROR;
           logger.error("[FlTaskReport.run()] : Mail Address not correct : " + 
             e.getMessage());
         }
         catch (MessagingException e) {
           status = ETaskStatus.STATUS_WITH_ERROR;
           logger.error("[FlTaskReport.run()] : Unable to send mail : " + 
             e.getMessage());
         }
     }
     catch (AccessDeniedException e) {
       // Bean failures abort the whole report, and no mail is sent if they happen before the send
       // loop.
       logger.error("[FlTaskReportAction.runWithStatus()] : Unable to instanciate bean : AccessDeniedException", 
         e);
       throw new UnfinishedTaskException("[FlTaskReportAction] access denied exception");
     }
     catch (FrontlineException e) {
       logger.error("[FlTaskReportAction.runWithStatus()] : Unable to instanciate bean : FrontlineException", 
         e);
       throw new UnfinishedTaskException("[FlTaskReportAction] frontline exception : " + e.getMessage());
     }
     // Success unless some address or send failed.
     return status;
   }
 }
