/*
 * Prepares the dashboard list view. It copies the "RefreshUrl" entry of the action parameters into
 * a request attribute of the same name when that entry exists, and always returns "success".
 */
package com.miriro.frontline.controller.actions.dashboard;

import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.controller.actions.ActionDescription;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The Class DashboardListAction.
 * 
 */
public class DashboardListAction extends Action {
	
	/** The logger. */
	private final static Log logger = LogFactory.getLog(DashboardListAction.class);

	/* (non-Javadoc)
	 * @see com.miriro.frontline.controller.actions.Action#execute(java.util.Map, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	@Override
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
		FlRequest flRequest = new FlRequest(request);
		
		// Without a RefreshUrl entry, no attribute is set, so the view must handle its absence.
		if (params.get("RefreshUrl") != null) {
			flRequest.setAttribute("RefreshUrl", params.get("RefreshUrl"));
		}
		
		return "success";
	}

	/* (non-Javadoc)
	 * @see com.miriro.frontline.controller.actions.Action#getDescription()
	 */
	@Override
	public ActionDescription getDescription() {
		return null;
	}
}
