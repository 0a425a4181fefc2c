/*
 * Builds the list of dashboards to show for the actor whose id is in the session attribute
 * "actorID". If the actor already has customized dashboards, they are used as they are. Otherwise
 * the default dashboards and the actor's roles are read. With no role or no default dashboard, the
 * action returns "failure" without setting any attribute. With both, the first default dashboard
 * is duplicated for the actor and becomes its only dashboard. The result is flattened by
 * DashboardHelper.toVector into the request attribute "Dashboards".
 */
package com.miriro.frontline.controller.actions.dashboard;

import com.miriro.frontline.ActorBean;
import com.miriro.frontline.DashboardBean;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.controller.actions.ActionDescription;
import com.miriro.frontline.helper.custom.DashboardHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The Class DashboardAction.
 * 
 */
public class DashboardAction extends Action {
	
	/** The logger. */
	private final static Log logger = LogFactory.getLog(DashboardAction.class);
	
	/* (non-Javadoc)
	 * @see com.miriro.frontline.controller.actions.Action#execute(java.util.Map, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	@Override
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) {
		FlRequest flRequest = new FlRequest(request);
		String actorId = (String)flRequest.getSession().getAttribute("actorID");
		
		// A LinkedHashMap keeps dashboards in insertion order, so the order built here is the
		// order the view receives.
		LinkedHashMap <String, LinkedHashMap<String, DashboardBean>> dashboards = new LinkedHashMap <String, LinkedHashMap<String, DashboardBean>>();
		
		// We check if the actor has customized dashboards
		LinkedHashMap<String, LinkedHashMap<String, DashboardBean>> customizedDashboards = DashboardHelper.collectCustomizedDashboards(flRequest.getContext(), actorId);
		
		// When customized dashboards exist, no further queries are made, and the default
		// dashboards and roles are never read.
		if (customizedDashboards.size() > 0 ) {
			dashboards.putAll(customizedDashboards);
			// No more requests
		} else {
			// 1 - We check default dashboards
			Vector<DashboardBean> defaultDashboards = DashboardHelper.toVector(DashboardHelper.collectDefaultDashboards(flRequest.getContext(), actorId));
			
			// 2 - We check if the actor has roles
			Vector<String> actRoles = null;
			try {
				// If the lookup fails, the error is logged and actRoles stays null, which the next
				// line treats as having no role.
				actRoles = (Vector<String>) ActorBean.lookup(flRequest.getContext(), "ActRoles", actorId);
			} catch (FrontlineException e) {
				logger.error("Error when getting roles for Actor ['"+actorId+"']");
			}
			// A null or empty role vector both count as no role.
			Boolean hasRole = actRoles == null || actRoles.size() == 0 ? false : true;
			
			// If no role, we redirect to first available
			if (!hasRole || defaultDashboards.size() <= 0 ) {
				// No dashboard for this actor, we redirect directly to the filter of the first available software
				if (!hasRole) {
					logger.warn("Actor '"+actorId+"' has no roles. Going directly to first available software menu (usually Sales)");
				}
				// Both warnings are logged when the actor has neither roles nor dashboards.
				if (defaultDashboards.size() == 0) {
					logger.warn("Actor '"+actorId+"' has no dashboard. Going directly to first available software menu (usually Sales)");
				}
				// Returned before the "Dashboards" attribute is set, so the failure path carries
				// no dashboard list.
				return "failure";
			} else {
				// If more than one dashboard available, we get the first one
				try {
					// Only the first default dashboard is copied, even when several exist; the
					// copy is tied to actorId.
					DashboardBean dashboardBean = DashboardHelper.duplicateDashboard(flRequest.getContext(),
																					defaultDashboards.firstElement(),
																					actorId);
					DashboardHelper.addDashboard(dashboardBean, dashboards);
				} catch (FrontlineException e) {
					logger.error("ERROR when duplicating the first dashboard model to customized dashboard", e);
					// A failed duplication also ends in "failure", with the error logged together
					// with its stack trace.
					return "failure";
				}
			}
		}
		
		flRequest.setAttribute("Dashboards", DashboardHelper.toVector(dashboards));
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
