/*
 * Copies the id and oppID values, each read from request parameters or attributes, into the
 * session as _competitor_id and _opportunity_id for later requests, then returns success.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Stores the competitor and opportunity IDs of the request in the session.
 */
public class CompetitorOppsListAction extends Action {

	private static final Log logger = LogFactory.getLog(CompetitorOppsListAction.class);

	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
		getContext();
		FlRequest flRequest = new FlRequest(request);
		String id = null;

		id = flRequest.getRequestParameterOrAttribute("id");
                String opId = flRequest.getRequestParameterOrAttribute("oppID");
                // If a value is null, the servlet API treats setAttribute with null as removing
                // that session key, clearing any ID kept from an earlier request.
                flRequest.getSession().setAttribute("_competitor_id", id);
                flRequest.getSession().setAttribute("_opportunity_id", opId);
                return "success";
	}
	
}
