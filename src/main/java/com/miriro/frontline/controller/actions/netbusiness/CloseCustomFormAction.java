/*
 * Closes a custom form. It loads the form named by the id request parameter, sets its status to
 * the reference id for code CLOSED, and sends a PUT for that form through the Form service client.
 * It saves locally only when the reply is non-empty and does not start with ERROR. An ERROR reply
 * becomes a FailureReport request attribute, and every path sets the id attribute.
 */
package com.miriro.frontline.controller.actions.netbusiness;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FailureReport;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FormBean;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.controller.actions.ActionDescription;
import com.miriro.frontline.navigation.FlRequest;
import com.miriro.frontline.services.form.FormServiceClient;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This action closes a custom form in the Hub.
 */
public class CloseCustomFormAction extends Action{

	private static final Log LOGGER = LogFactory.getLog(CloseCustomFormAction.class);

	/**
	 * executes the action
	 * @throws Exception
	 */
	@Override
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
		// Stays "failure" unless the PUT succeeds. A null or empty PUT reply, or a missing CLOSED
		// reference id, also ends in failure.
		String result = "failure";
		FlContext flContext = getContext();
		DataDictionary dico = flContext.getDataDictionary();
		HttpSession session = request.getSession();
		FlRequest flRequest = new FlRequest(request);
		
		String formId = flRequest.getParameter("id");
		FormBean formBean = new FormBean(formId, session);
		
		if (formBean != null) {
			FormServiceClient formServiceClient = (FormServiceClient)flContext.getServiceManager().getServiceClient("Form");
			formServiceClient.initialize();
			
			// Get old status
			String oldFrmStatusCode = null;
			String oldFrmStatusID = null;
			try {
				oldFrmStatusID = formBean.getFrmStatus();
			} catch (FieldNotInitializedException e) {
				LOGGER.debug(e);
			}
			if (oldFrmStatusID != null) {
				// The old status code is used only in the success log message.
				oldFrmStatusCode = dico.getRefCode("FrmStatus", oldFrmStatusID);
			}
			
			String newFrmStatusID = null;
			newFrmStatusID = dico.getRefIdByCode("FrmStatus", "CLOSED");
			
			// Closing form in the Hub
			if (newFrmStatusID != null) {
				// The new status is set on the bean before the PUT, but it is persisted only
				// through save() on the success branch.
				formBean.setFrmStatus(newFrmStatusID);
				// Send PUT request - close form in the hub
				String puttingResult = formServiceClient.put(formId);
				
				if (puttingResult != null && !"".equals(puttingResult)) {
					if (puttingResult.startsWith("ERROR")) {
						// Drops the six-character prefix, e.g. "ERROR:timeout" yields "timeout".
						String cause = puttingResult.substring(6, puttingResult.length());
						LOGGER.error("Error occurs during closing to Hub custom form with FrmID: "+formId+", cause: "+cause);
						FailureReport report = new FailureReport();
						report.setMessage("Error occurs during closing to Hub custom form with FrmID: "+formId+", cause: "+cause);
						request.setAttribute("FailureReport", report);
						result = "failure";
					} else {
						LOGGER.info("Putting request result: " + puttingResult);
						// Save form - local DB
						formBean.save();
						LOGGER.info("Form status correctly switch from " + oldFrmStatusCode + " status to CLOSED");
						result = "success";
					}
				}
			}
		}

		// Set on every outcome, so the form id is always echoed as a request attribute.
		request.setAttribute("id", formId);
		return result;
	}
	
	/* (non-Javadoc)
	 * @see com.miriro.frontline.controller.actions.Action#getDescription()
	 */
	@Override
	public ActionDescription getDescription() {
		return null;
	}
	
}
