package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class OpenConnectionsMonitoringAction extends Action {

	private static final Log logger =  LogFactory.getLog(OpenConnectionsMonitoringAction.class);
	
	/**
	 * @param params
	 *            Parameters mapped to this action in the configuration file
	 * @param request
	 *            The servlet request we are processing
	 * @param response
	 *            The servlet response we are creating
	 */
	@Override
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) {

		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		// The value stays "true" (option missing) unless the parameter equals "true" ignoring
		// case. A null value or any exception while reading it counts as missing.
		String missingOption = "true";
		try {
			String opt = context.getContextParameter("Admin.UnclosedConnectionMonitoringActivated");
			if ("true".equalsIgnoreCase(opt)) {
				missingOption = "false";
			}
		} catch (Exception e) {}
		
		// Stored as the string "true" or "false", not as a Boolean.
		flRequest.setAttribute("missingOption", missingOption);
		return("success");
	}

	
	/**
	 * @return null
	 */
	@Override
	public ActionDescription getDescription() {
		return null;
	}
}
