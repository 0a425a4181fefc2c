/*
 * Saves a dashboard layout edited on the client, sent as JSON in the "json" parameter or
 * attribute, together with the parameters actorId, admin, model and order. execute must call
 * setRequest before anything else, because every other step reads the request field through
 * getRequest. The JSON's id loads the target DashboardBean, and copy() rewrites it. When a default
 * dashboard is saved with model "0", a new dashboard is created for the actor instead. Its old
 * pages are deleted, each JSON page is saved as a DashboardPageBean linked to the dashboard, the
 * actor's dashboard order is updated, and the dashboard is saved. An admin call returns "admin"
 * with the dashboard id set on the request.
 */
package com.miriro.frontline.controller.actions.dashboard;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.DashboardBean;
import com.miriro.frontline.DashboardPageBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.JSONUtils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.dashboard.DashboardException;
import com.miriro.frontline.dashboard.JsonDash;
import com.miriro.frontline.dashboard.JsonDashPage;
import com.miriro.frontline.helper.custom.DashboardHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The Class DashboardCustomization.
 * 
 */
public class DashboardCustomization extends Action {
	
	/** The logger. */
	private final static Log logger = LogFactory.getLog(DashboardCustomization.class);
	
	/** The request. */
	private FlRequest request;

	/**
	 * Gets the request.
	 * 
	 * @return the request
	 */
	public FlRequest getRequest() {
		return this.request;
	}

	/**
	 * Sets the request.
	 * 
	 * @param request the new request
	 */
	public void setRequest(FlRequest request) {
		this.request = request;
	}

	/**
	 * Sets the request.
	 * 
	 * @param request the new request
	 */
	public void setRequest(HttpServletRequest request) {
		// Wraps the servlet request, so each call replaces the request that getRequest returns.
		this.request = new FlRequest(request);
	}

	/* (non-Javadoc)
	 * @see com.miriro.frontline.controller.actions.Action#execute(java.util.Map, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	@Override
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		JSONUtils jsonUtils = new JSONUtils();
		String returnCode = "success";
		// Must run first; until it does, the request field is null and every getRequest call below
		// would fail.
		setRequest(request);
		HttpSession session = getRequest().getSession();
		
		String actorId = getRequest().getParameter("actorId");
		String isAdmin = getRequest().getParameter("admin");
		String isModel = getRequest().getParameter("model");
		String order = getRequest().getParameter("order");
		logger.debug("order : " + order);
		Integer dashOrder = null;
		// The order is only read for non-model saves ("0"). A value that is not a number is
		// ignored and leaves dashOrder null, which skips both the order setting and the reordering
		// in copy.
		if (order != null && "0".equals(isModel)) {
			try {
				dashOrder = Integer.parseInt(order);
			} catch (Exception e) {
			}
		}
		
		String json = getRequest().getRequestParameterOrAttribute("json");
		logger.debug("dashboard json : " + json);
		JsonDash jsonDash = jsonUtils.fromJSON(json, JsonDash.class);
	
		// The dashboard to update is chosen by the id carried inside the JSON, not by a separate
		// request parameter.
		DashboardBean customizedDashboard = new DashboardBean(jsonDash.getId(), session);
		if("0".equals(isModel)) {
			customizedDashboard.setDshActor(actorId);
		}
		copy(jsonDash,customizedDashboard,isModel,actorId,dashOrder);
		
		// Admin callers get the "admin" result, plus the dashboard id as the "id" attribute so the
		// next view can find it.
		if ("1".equals(isAdmin)){
			returnCode = "admin";
			this.getRequest().setAttribute("id", jsonDash.getId());
		}

		return returnCode;
	}
	
	/**
	 * Copy and save the Dashboard.
	 * 
	 * @param jsonDash
	 *            the json dash
	 * @param dashboardBean
	 *            the dashboard
	 * @param isModel
	 *            if the actual dashboard is model or customized ones
	 * @param order
	 *            the dashboard order
	 * @throws DashboardException
	 *             the dashboard exception
	 * @throws FrontlineException
	 *             the frontline exception
	 */
	private void copy(JsonDash jsonDash, DashboardBean dashboardBean, String isModel, String actorID, Integer order) throws DashboardException, FrontlineException {
		// Points at the loaded dashboard, and is replaced only when a default dashboard is being
		// saved for an actor.
		DashboardBean newDashboardBean = dashboardBean;
		Vector<String> newDashboardPageIds = new Vector<String>();
		
		try {
			// A default dashboard saved with model "0" is never overwritten: a new dashboard is
			// created and takes the changes instead.
			if (dashboardBean.isDshDefault() && isModel.equals("0")) {
				newDashboardBean = new DashboardBean(dashboardBean.getSession());
				try {
					// Saved at once; an AccessDeniedException becomes a DashboardException that
					// keeps the original stack trace.
					newDashboardBean.save();
				} catch (AccessDeniedException ade) {
					DashboardException de = new DashboardException("Unable to save the customized Dashboard");
					de.setStackTrace(ade.getStackTrace());
					throw de;
				}
				newDashboardBean.setDshActor(actorID);
				// We set the code of the model dashboard to allow us to update it when necessary
				try {
					// The model's code is kept on the copy; DashboardModelCopy.findModel later
					// matches a customized dashboard to its model by this code together with
					// DshDefault '1'.
					newDashboardBean.setDshCode(dashboardBean.getDshCode());
				} catch (FieldNotInitializedException fnie) {
					logger.error("Dashboard code was not initialized");
				}
			}
			
			DashboardHelper dashboardHelper = new DashboardHelper(newDashboardBean);
			// Existing pages of the target are removed first, so the saved layout replaces the old
			// one instead of adding to it.
			dashboardHelper.deletePages();
		} catch (FieldNotInitializedException fnie) {
				logger.debug("The Dashboard '" + dashboardBean + "' was not initializd properly", fnie);
		}

		if (order != null && "0".equals(isModel)) {
			// Stored one higher than the received value; for example, order 0 becomes DshCrOrder
			// 1.
			newDashboardBean.setDshCrOrder(order + 1);
		}
		
		// The default flag is true exactly when model is "1", so a customized save clears it.
		newDashboardBean.setDshDefault(isModel.equals("1"));
		newDashboardBean.setDshName(jsonDash.getTitle());
		for (JsonDashPage jsonDashPage: jsonDash.getPages()) {
			DashboardPageBean newDashboardPageBean = new DashboardPageBean(getContext());
			copy(jsonDashPage,newDashboardPageBean);
			newDashboardPageBean.setDspDshID(newDashboardBean.getDshID());
			try {
				// A page that fails to save is logged and skipped; the remaining pages are still
				// written.
				newDashboardPageBean.save();
				newDashboardPageIds.add(newDashboardPageBean.getDspID());
			} catch (AccessDeniedException ade) {
				logger.error("Unable to save the page " + jsonDashPage.getCode(),ade);
			} catch (FieldNotInitializedException fnie) {
				logger.error("Unable to get the DashboardPage ID after save with code " + jsonDashPage.getCode(),fnie);
			}
		}
		
		try {
			if (order != null) {
				// Runs before the dashboard's own save, passing the received order; execute only
				// supplies a non-null order for model "0" saves.
				DashboardHelper.updateCustomizedDashboardsOrder(getContext(), actorID, order);
			}
								
			// This final save stores the name, flag and order set above; an access error here is
			// rethrown as a DashboardException.
			newDashboardBean.save();
		} catch (AccessDeniedException ade) {
			DashboardException de = new DashboardException("Unable to save the customized Dashboard");
			de.setStackTrace(ade.getStackTrace());
			throw de;
		}
	}
	
	/**
	 * Copy a DashboardPage.
	 * 
	 * @param jsonDashPage
	 *            the json dash page
	 * @param dashboardPageBean
	 *            the dashboard page bean
	 */
	private void copy(JsonDashPage jsonDashPage, DashboardPageBean dashboardPageBean) {
		String pageId = null;
		
		try {
			// Resolves the page's code to its reference id. If that fails, the error is logged and
			// the page is saved with a null page reference.
			pageId = getContext().getDataDictionary().getRefIdByCode("Dpa", "", jsonDashPage.getCode());
		} catch (FrontlineException fe) {
			logger.error("Unable to find the Dashboard Page ID with the code '"+jsonDashPage.getCode()+"'");
		}
		
		dashboardPageBean.setDspHeight(jsonDashPage.getHeight());
		dashboardPageBean.setDspPage(pageId);
		dashboardPageBean.setDspWidth(jsonDashPage.getWidth());
		dashboardPageBean.setDspX(jsonDashPage.getX());
		dashboardPageBean.setDspY(jsonDashPage.getY());	
	}
	
	/**
	 * Find the Dashboard.
	 * 
	 * @param dashboardId
	 *            the ID of the dashboard to find
	 * @param dashboardBeans
	 *            the dashboard beans to browse
	 * @return the the dashboard
	 * @throws DashboardException
	 *             the dashboard exception
	 */
	private DashboardBean find(String dashboardId, DashboardBean[] dashboardBeans) throws DashboardException {
		DashboardBean dashboardBeanFound = null;
		int i = 0;
		
		// Stops at the first matching id; beans whose id is not initialized are logged and
		// skipped.
		while (dashboardBeanFound == null && i < dashboardBeans.length) {
			try {
				if (dashboardBeans[i].getDshID().equals(dashboardId)) {
					dashboardBeanFound = dashboardBeans[i];
				}
			} catch (FieldNotInitializedException fnie) {
				logger.warn("No Dashboard ID", fnie);
			}
			i++;
		}
		
		if (dashboardBeanFound == null) {
			// An empty array, or no match, ends in this exception instead of a null result.
			throw new DashboardException("Dashboard to customize not found!");
		}
		
		return dashboardBeanFound;
	}
	
}
