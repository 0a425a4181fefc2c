/*
 * Prepares the confirmation dialog shown before a mass e-mailing is sent. It checks licence usage
 * first, then the e-mailing id. In test mode it then checks only the test population; otherwise it
 * checks recipients, messages and the sending date, in that order. Each failed check stores a
 * FailureReport under "FailureReport", sometimes with the exception under "FrontlineException",
 * and returns "failure" at once. A passing run returns "success" with "status" and related
 * attributes for the view.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FailureReport;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.LicenceManager;
import com.miriro.frontline.MassEmailingBean;
import com.miriro.frontline.PopulationBean;
import com.miriro.frontline.helper.MassEmailingBaseHelper;
import com.miriro.frontline.helper.custom.FlTaskHelper;
import com.miriro.frontline.helper.custom.MassEmailingHelper;
import com.miriro.frontline.helper.custom.MessagesHelper;
import com.miriro.frontline.navigation.FlRequest;
import com.miriro.frontline.services.alert.AlertServiceClient;
import com.miriro.frontline.services.alert.impl.HubAlertServiceImpl;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class tests if a MassEmailing Object exists Test if it has a test
 * Population Test if it has a Recipients (Population or silhouette) Test if it
 * has a e-mail Test if it has a sending date Test if it's actual date
 */

public class MassEmailingDialogForSending extends Action {

	private static final Log logger = LogFactory
			.getLog(MassEmailingDialogForSending.class);

	@Override
	public String execute(Map params, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		try {
			// The alert service is looked up by the name "Alert" and must be initialized before
			// set is called.
			AlertServiceClient alertServiceClient = (AlertServiceClient) context
					.getServiceManager().getServiceClient("Alert");

			alertServiceClient.initialize();
			// Stays 0 when no licence info is returned, so neither alert branch fires.
			int percentage = 0;
			LicenceManager.NetBusinessLicenceInfo netBusinessLicInfo = context
					.getLicenceManager().checkNetBusinessLicences();

			if (netBusinessLicInfo != null) {
				percentage = netBusinessLicInfo.getPercentageOfUse();
			}

			// 80 to 100 inclusive only raises a warning and processing goes on; for example 85
			// sets "License limit will soon be reached (85%)." Above 100 the dialog is blocked.
			if ((percentage > 79)
					&& (percentage <= 100)) {
			
				alertServiceClient.set(HubAlertServiceImpl.AlertType.LICENCE, "License limit will soon be reached (" + percentage + "%).");
				
			} else if (percentage > 100) {
			
				// limit is reached
				alertServiceClient.set(HubAlertServiceImpl.AlertType.LICENCE, "License limit has been reached.");
			
				String message = "NetBusiness license limit has been reached. Please renew your licence.";
				
				logger.error (message);
				FailureReport failureReport = new FailureReport();
				failureReport.setMessage(message);
				
				failureReport
						.setOperation(2);
				
				request.setAttribute("FailureReport",
						failureReport);
				
				return "failure";
			
			}
			// Reached only when usage is at most 100 and nothing above threw.
			flRequest.setAttribute("percentage", percentage);
		} catch (Exception e) {
			// Any exception from the licence or alert calls is logged and swallowed, so the dialog
			// carries on without a "percentage" attribute.
			logger.error("Error when sending alert message", e);
		}
		// Recuperation de l'id du MassEmailing passé en parametre
		String id = flRequest.getParameter("id");
		// Only null is rejected here; an empty id goes on to the bean constructor and fails there
		// instead.
		if (id == null) {
			logger.error("id of MassEmailing must be passed in");

			FailureReport failureReport = new FailureReport();
			failureReport.setMessage("Pas d'objet MassEmailing spécifié / No MassEmailing object found.");
			failureReport.setOperation(FailureReport.FR_OPERATION_READ);
			request.setAttribute("FailureReport",
					failureReport);

			return "failure";
		}

		// lecture du bean MassEmailing
		MassEmailingBean meb = null;
		MassEmailingHelper mebHlpr = null;
		try {
			meb = new MassEmailingBean(id, context);
			mebHlpr = (MassEmailingHelper) MassEmailingHelper.factory(meb);
		} catch (FrontlineException e) {
			FailureReport failureReport = new FailureReport();
			failureReport.setMessage("Pas d'objet MassEmailing spécifié / No MassEmailing object found.");
			failureReport.setOperation(FailureReport.FR_OPERATION_READ);
			failureReport.setException(e);
			request.setAttribute("FailureReport",
					failureReport);
			request.setAttribute("FrontlineException", e);

			return "failure";
		}
		// parseBoolean gives false for a missing parameter or for any text other than "true",
		// ignoring case.
		boolean isTest = Boolean.parseBoolean(flRequest.getParameter("test"));
		flRequest.setAttribute("test", isTest);

		// Test mode reports status 0 and the test population name, then returns without checking
		// recipients, messages or date.
		if (isTest) {
			flRequest.setAttribute("status", 0);
			try {
				// A FieldNotInitializedException from either call means no test population is set;
				// other exceptions leave execute uncaught.
				String popID = meb.getEmlSndTestGrp();
				PopulationBean pop = new PopulationBean(popID, context);
				String testPopName = pop.getPopName();
				flRequest.setAttribute("testPopName", testPopName);
				return "success";
			} catch (FieldNotInitializedException e) {
				FailureReport failureReport = new FailureReport();
				failureReport
						.setMessage("La population de test n'est pas spécifiée / Test population is not set");
				failureReport.setException(e);
				failureReport.setOperation(FailureReport.FR_OPERATION_READ);
				request.setAttribute("FailureReport",
						failureReport);
				request.setAttribute("FrontlineException", e);

				return "failure";
			}
		}

		// Test s'il y a au moins un recipients
		try {
			// The catch below takes any Exception, including the one thrown here, so a read error
			// and an empty recipient set give the same report.
			MassEmailingBaseHelper.RecipientsInfo ri = mebHlpr
					.getInitialRecipientsInfo();
			if ((ri.isPerson() == false) && (ri.isSilhouette() == false)) {
				throw new FrontlineException("No recipiends found");
			}
		} catch (Exception fe) {
			FailureReport failureReport = new FailureReport();
			failureReport
					.setMessage("Pas de destinataires spécifiés / No recipients set");
			failureReport.setException(fe);
			request.setAttribute("FailureReport",
					failureReport);
			request.setAttribute("FrontlineException", fe);

			return "failure";
		}

		// Test if it has allready a e-mail
		try {
			// As above, a lookup error and an empty list of message IDs both give the "No e-mail
			// set" report.
			Vector<String> vectMsgIDs = MessagesHelper
					.getMassEmailingMessageIDs(context, meb.getID());
			if (vectMsgIDs.isEmpty()) {
				throw new FrontlineException("No messages found for Emailing");
			}
		} catch (Exception fe) {
			FailureReport failureReport = new FailureReport();
			failureReport
					.setMessage("E-mail non spécifiés / No e-mail set");
			failureReport.setException(fe);
			request.setAttribute("FailureReport",
					failureReport);
			request.setAttribute("FrontlineException", fe);
			return "failure";
		}

		// Test if there is allready date of sending
		try {
			// Throws FieldNotInitializedException when no date is set, which the last catch maps
			// to status 0.
			java.util.Date sndDate = meb.getEmlSndDate();
			// For a future date, the shown date is the next run of the MASSMAIL task: status 1
			// with the date and time, or -1 when there is no next run. A past or present date
			// gives status 0.
			if (sndDate.after(new java.util.Date())) {
				sndDate = FlTaskHelper.getNextExecutionDate(context,
						"com.miriro.frontline.OperationGroupAction",
						"MASSMAIL", sndDate);
				if (sndDate != null) {
					HttpSession session = flRequest.getSession();
					// Needs the FlLocale session attribute; date and time are formatted separately
					// with the locale's two formats.
					FlLocale locale = (FlLocale) session
							.getAttribute("FlLocale");
					SimpleDateFormat sdf = locale.getDateFormat();
					String d = sdf.format(sndDate);
					sdf = locale.getTimeFormat(false);
					String h = sdf.format(sndDate);
					flRequest.setAttribute("status", 1);
					flRequest.setAttribute("sendingDate", d);
					flRequest.setAttribute("sendingTime", h);
				} else
					flRequest.setAttribute("status", -1);

			} else
				flRequest.setAttribute("status", 0);
		} catch (FieldNotInitializedException e) {
			flRequest.setAttribute("status", 0);
		}

		return "success";
	}
}
