/*
 * Prepares the confirmation dialog for sending a bulk fax by setting request attributes the view
 * reads. It first checks licence usage through the "Alert" service client. Usage above 100% stops
 * here with a failure page, while 80–100% only raises an alert. It then loads the MassEmailingBean
 * named by the "id" parameter and sets "status". Status is 1 with a local send date and time when
 * the send date is in the future and the task scheduler has a next run, -1 when it has none, and 0
 * when the date is past or unset. Every failure path returns "failure" with a FailureReport
 * request attribute.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FailureReport;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.LicenceManager;
import com.miriro.frontline.MassEmailingBean;
import com.miriro.frontline.helper.custom.FlTaskHelper;
import com.miriro.frontline.navigation.FlRequest;
import com.miriro.frontline.services.alert.AlertServiceClient;
import com.miriro.frontline.services.alert.impl.HubAlertServiceImpl;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BulkFaxingDialogForSending extends Action {

	private static final Log logger = LogFactory
	.getLog(BulkFaxingDialogForSending.class);

	public String execute(Map parameters, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String nextPage = "success";
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		 try{
			 AlertServiceClient alertServiceClient = null;
			 // Any exception from here to the catch at the end of this block is only logged, so a
			 // broken alert service or licence check never stops the dialog.
			 alertServiceClient = (AlertServiceClient)(Object)context.getServiceManager().getServiceClient("Alert");
			 alertServiceClient.initialize();
		 
		 //verify for licences
		 LicenceManager.NetBusinessLicenceInfo netBusinessLicInfo = context.getLicenceManager().checkNetBusinessLicences(); 
		 // Stays 0 when no licence info is returned, which raises no alert and does not block.
		 int percentage = 0;
		 // For example, 85% only raises a warning alert, while 101% takes the blocking branch
		 // below.
		 if(netBusinessLicInfo!=null)
			percentage = netBusinessLicInfo.getPercentageOfUse();
		 
		 //if 80% reached, display warning
		 if (percentage>79 && percentage<=100)
			alertServiceClient.set(HubAlertServiceImpl.AlertType.LICENCE, "License limit will soon be reached ("+percentage+"%).");
		 else if (percentage>100)
		 {
			// Over the limit the method raises an alert, records a FailureReport with operation 2
			// and returns "failure" before the id is read. The return is inside the try, so the
			// catch does not swallow it.
			alertServiceClient.set(HubAlertServiceImpl.AlertType.LICENCE, "License limit has been reached.");
			logger.error("NetBusiness license limit has been reached. Please renew your licence.");
			FailureReport report = new FailureReport();
			report.setMessage("NetBusiness license limit has been reached. Please renew your licence.");
			report.setOperation(2);
			request.setAttribute("FailureReport", report);
			nextPage="failure";
			return nextPage;
		 }
		 // Only reached when usage is at most 100% and no exception occurred, so the view may find
		 // no "percentage" attribute.
		 flRequest.setAttribute("percentage", percentage);
		 }catch (Exception e2)
			{
				logger.error("Error when sending alert message", e2);
			}
			
		
		
		String id = flRequest.getParameter("id");

		// Without an id nothing can be loaded, so the read-failure report is returned at once.
		if (id == null) {
			logger.error("id of MassEmailing must be passed in");

			// we return to the fail page
			FailureReport report = new FailureReport();
			report
					.setMessage("Pas d'objet MassEmailing spécifié / No MassEmailing object found.");
			report.setOperation(FailureReport.FR_OPERATION_READ);
			request.setAttribute("FailureReport", report);

			nextPage = "failure";
			return nextPage;
		}

		// try to retrieve the mass emailing object
		MassEmailingBean meb = null;
		try {
			// If the load fails, the exception is attached to the report and also exposed as the
			// "FrontlineException" request attribute.
			meb = new MassEmailingBean(id, context);
		} catch (FrontlineException e) { // failure
			// we return to the fail page

			FailureReport report = new FailureReport();
			report
					.setMessage("Pas d'objet MassEmailing spécifié / No MassEmailing object found.");
			report.setOperation(FailureReport.FR_OPERATION_READ);
			report.setException(e);
			request.setAttribute("FailureReport", report);
			request.setAttribute("FrontlineException", e);
			nextPage = "failure";
			return nextPage;
		}

		try {

			// getEmlSndDate throws FieldNotInitializedException when no date is set, which the
			// final catch maps to status 0. Only a date after now is looked up in the scheduler.
			Date sndDate = meb.getEmlSndDate();

			//get the emlSndDate
			if (sndDate.after(new Date())) {
				
				// check it in the TaskScheduler
				sndDate = FlTaskHelper.getNextExecutionDate(context,
						"com.miriro.frontline.OperationGroupAction", "CBULKFAX", sndDate);

				// The next run of the OperationGroupAction task with code "CBULKFAX" from the send
				// date replaces sndDate. Null means no scheduled run, which gives status -1.
				if (sndDate != null) {
					// calc the date in local date + hour format
					HttpSession session = flRequest.getSession();
					// The user's FlLocale stored in the session supplies separate date and time
					// formats, so the view gets the date and the time as two strings.
					FlLocale locale = (FlLocale) session
							.getAttribute("FlLocale");
					SimpleDateFormat sdf = locale.getDateFormat();
					String date = sdf.format(sndDate);
					sdf = locale.getTimeFormat(false);
					String time = sdf.format(sndDate);
					
					//display the same reconfirm window
					flRequest.setAttribute("status", 1);					
					flRequest.setAttribute("sendingDate", date);
					flRequest.setAttribute("sendingTime", time);

				} else {
					flRequest.setAttribute("status", -1);
				}

			} else {
				
				// the server won't be able to send it so it is not active
				flRequest.setAttribute("status", 0);
			}

		} catch (FieldNotInitializedException e) {
			// An unset send date is handled like a past one: status 0.
			flRequest.setAttribute("status", 0);
		}
		return nextPage;
	}

}
