/*
 * Sends a stored message to the members of a population, either immediately or from a requested
 * activation date and time, then reports when delivery will run. The request supplies the
 * population, the message, the optional mail fields and the activation date and time, and the
 * sender is the session's actor. MessagesHelper.sendMail does the sending. A FrontlineException
 * from it becomes a failure report and the "failure" result. Otherwise a "status" attribute is
 * set: 1 with a formatted date and time when the next scheduled POPMAIL run is found, -1 when none
 * is found, and 0 for an activation that is not in the future.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FailureReport;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.MessagesBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.custom.FlTaskHelper;
import com.miriro.frontline.helper.custom.MessagesHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PopulationEMailingAction extends Action  {

	private final static Log logger = LogFactory.getLog (PopulationEMailingAction.class);

	@Override
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {

		FlRequest flRequest=new FlRequest (request);
		FlContext context=flRequest.getContext();
		context.getDataDictionary();
		HttpSession session = flRequest.getSession();
		// The session's actor is passed to sendMail as the sender.
		String actorID = (String)session.getAttribute ("actorID");
		


		String popID= flRequest.getParameter("popID");
		String msgID= flRequest.getParameter("msgID");
		String sQueued = flRequest.getParameter("queued");
		String sActivationDate = flRequest.getParameter("activationDate");
		String sActivationTime = flRequest.getParameter("activationTime");
		
		String mailfields = flRequest.getParameter("fields");
		String[] pMailFields = null;

		// "fields" holds comma-separated field names.
		if(mailfields != null) {
			// The "fields" parameter is split into one element per field name.
			pMailFields=mailfields.split(",");	
		}
		
		boolean queued = false;
		if(sQueued!=null && sQueued.equals("true"))
			queued=true;

		// Without a date parameter the message is activated now.
		Date activationDate = new Date();	
		if(sActivationDate!=null && !"".equals(sActivationDate)) {
			activationDate=Utils.formatDateFromWeb (session, sActivationDate);
			// The time is applied only when a date is also given. Example: a date value at
			// midnight and a time value of 14:30 give that day at 14:30, keeping the date's
			// seconds.
			if(sActivationTime!=null && !"".equals(sActivationTime)) {
				Date activationTime = Utils.formatDateFromWeb (session, sActivationTime);

				Calendar cal1 = FlLocale.getInstance(session).getCalendar();
				cal1.setTime(activationDate);
				Calendar cal2 = FlLocale.getInstance(session).getCalendar();
				cal2.setTime(activationTime);
				
				cal1.set(Calendar.HOUR_OF_DAY, cal2.get(Calendar.HOUR_OF_DAY));
				cal1.set(Calendar.MINUTE, cal2.get(Calendar.MINUTE));
				
				activationDate = cal1.getTime();
			}
		}

		// Get messagesBean
		MessagesBean message = null;
		message=new MessagesBean (msgID,context);
		
		MessagesHelper messagesHelper = new MessagesHelper (message);

      try {            
         // An empty "fields" parameter splits into a single empty element and is treated like no
         // fields.
         if ((pMailFields != null) && (!pMailFields[0].equals(""))) {            
            messagesHelper.sendMail (actorID, popID, pMailFields, activationDate);
         }
         else {
            // The cast picks the String[] overload of sendMail for the null argument.
            messagesHelper.sendMail (actorID, popID, (String[]) null, activationDate);
         }
      } catch (FrontlineException e) {
			//on inscrit dans les logs
			logger.error("ERROR while trying to send the messages: ", e);
			//on déclenche le reporting d'erreur
			FailureReport failure=new FailureReport();
			// The failure report and exception are exposed as request attributes for the failure
			// view.
			failure.setException(e);
			failure.setMessage("ERROR while trying to send the messages");
			flRequest.setAttribute("FailureReport",failure);
			flRequest.setAttribute("FrontlineException",e);
         return "failure";
      }
      
		if(message!=null) flRequest.setAttribute("Messages", message);
		try {			
			// Only a future activation goes through the task scheduler; an immediate send reports
			// status 0.
			if (activationDate.after(new Date())) {
				// Looks up the next run of the POPMAIL task at or after the activation date; null
				// means no run was found and status -1 is reported.
				activationDate = FlTaskHelper.getNextExecutionDate (context, "com.miriro.frontline.OperationGroupAction", "POPMAIL", activationDate);				
				
				if (activationDate != null) {
					// Date and time are formatted with the FlLocale stored in the session.
					FlLocale locale = (FlLocale)session.getAttribute("FlLocale");
					SimpleDateFormat sdf = locale.getDateFormat();
					String date = sdf.format(activationDate);
					
					sdf = locale.getTimeFormat(false);
					String time = sdf.format(activationDate);
					flRequest.setAttribute("status", 1);
					flRequest.setAttribute("sendingDate", date);
					flRequest.setAttribute("sendingTime", time);
				}
				else {
					flRequest.setAttribute("status", -1);
				}
			}
			else {
				flRequest.setAttribute("status", 0);
			}
		} catch (FieldNotInitializedException e) {
			// A FieldNotInitializedException from the scheduler lookup is reported as an immediate
			// send.
			flRequest.setAttribute("status", 0);
		}		
		return "success";
	}

	@Override
	public ActionDescription getDescription () {return null;}
}
