/*
 * Copies the bodyPageURL and actionPageURL action parameters and the SolID request value into
 * request attributes, and performs no lookup.
 */
package com.miriro.frontline.controller.actions.kb;

import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Action to build the KB page
 */
public class BuildKbPageAction extends Action {

	private static final Log logger = LogFactory.getLog(BuildKbPageAction.class);
	
	@SuppressWarnings("rawtypes")
	@Override
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		FlRequest req = new FlRequest(request);
		
		// These values come from the action's params map and are cast to String, so a missing
		// entry becomes a null attribute.
		String bodyPageURL = (String) params.get("bodyPageURL");
		
		String actionPageURL = (String) params.get("actionPageURL");
		
		req.setAttribute("bodyPageURL", bodyPageURL);
		req.setAttribute("actionPageURL", actionPageURL);
		
		// SolID is taken from a parameter or an existing attribute and set again as an attribute,
		// so later steps can read it from one place.
		String solID = req.getRequestParameterOrAttribute("SolID");
		
		req.setAttribute("SolID", solID);
		
		return "success";
	
	}
}
