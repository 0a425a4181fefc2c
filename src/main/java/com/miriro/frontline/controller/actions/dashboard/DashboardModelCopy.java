/*
 * Resets a customized dashboard to the layout of its model. The dashboard named by the "id"
 * parameter is loaded, and findModel looks up the one default dashboard with the same code. If
 * there is none, a DashboardException is thrown. Otherwise the dashboard's pages are deleted and
 * each model page is copied into a new page linked to the dashboard id and saved. The dashboard
 * and a model flag of 0 are then placed on the request for the view.
 */
package com.miriro.frontline.controller.actions.dashboard;

import com.miriro.frontline.DashboardBean;
import com.miriro.frontline.DashboardPageBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.dashboard.DashboardException;
import com.miriro.frontline.helper.custom.DashboardHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The Class DashboardModelCopy.
 * 
 */
public class DashboardModelCopy extends Action {
	
	/** The logger. */
	private final static Log logger = LogFactory.getLog(DashboardModelCopy.class);
	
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
		this.request = new FlRequest(request);
	}

	/* (non-Javadoc)
	 * @see com.miriro.frontline.controller.actions.Action#execute(java.util.Map, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	@Override
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
		String returnCode = "success";
		// Must come first, because getRequest is read right after.
		setRequest(request);
		
		String dashboardId = getRequest().getParameter("id");
		DashboardBean dashboardBean = new DashboardBean(dashboardId, getContext());
		
		// Copy the model
		DashboardBean dashboardModel = findModel(dashboardBean);
		
		if (dashboardModel == null) {
			// Reached whenever findModel returns null: no model, several models, or a failed
			// lookup.
			throw new DashboardException("No model found for Dashboard '" + dashboardBean + "'");
		} else {
			DashboardHelper beanHelper = new DashboardHelper(dashboardBean);
			DashboardHelper modelHelper = new DashboardHelper(dashboardModel);
			Vector<DashboardPageBean> modelPages = modelHelper.collectPages();
			DashboardPageBean beanPage = null;
			
			// Delete the old pages and save the new copies
			beanHelper.deletePages();
			for (DashboardPageBean modelPage: modelPages) {
				try {
					beanPage = copyModelPage(modelPage);
					// The copy carries only layout fields, so it must be linked to the target
					// dashboard here before saving.
					beanPage.setDspDshID(dashboardId);
					beanPage.save();
				} catch (FrontlineException fe) {
					logger.error("Cannot copy the DashboardPage '" + modelPage + "'", fe);
				}
			}
		}
		
		request.setAttribute("Dashboard",dashboardBean);
		// Stored as the Integer 0, not the string "0" that DashboardCustomization compares its
		// model parameter with.
		request.setAttribute("model",0);
		
		return returnCode;
	}
	
	/**
	 * Copy the dashboard page.
	 * 
	 * @param modelPage
	 *            the dashboard page to copy
	 * @return a copy of the dashboard page
	 * @throws FrontlineException
	 *             the frontline exception
	 */
	public DashboardPageBean copyModelPage(DashboardPageBean modelPage) throws FrontlineException {
		// Copies height, page reference, width, X and Y only; the new page has no dashboard link
		// until the caller sets one.
		DashboardPageBean newPage = new DashboardPageBean(getContext());
		
		newPage.setDspHeight(modelPage.getDspHeight());
		newPage.setDspPage(modelPage.getDspPage());
		newPage.setDspWidth(modelPage.getDspWidth());
		newPage.setDspX(modelPage.getDspX());
		newPage.setDspY(modelPage.getDspY());
		
		return newPage;
	}
	
	/**
	 * Find the model Dashboard.
	 * 
	 * @param dashboardBean
	 *            the dashboard bean
	 * @return the dashboard bean
	 */
	public DashboardBean findModel(DashboardBean dashboardBean) {
		DashboardBean model = null;
		
		try {
			// One row holding two conditions: the same dashboard code, formatted for SQL by
			// Utils.formatToSQL, and DshDefault '1'.
			String[][] query = {{"DshCode = " + Utils.formatToSQL(getContext(), dashboardBean.getDshCode()), "DshDefault = '1'"}};
			Vector<DashboardBean> foundModels = DashboardBean.list(getContext(), query);
			
			// Zero matches logs a warning and returns null. Exactly one match is returned. Several
			// matches log an error and also return null, so an ambiguous code is treated like a
			// missing model.
			if (foundModels.size() == 0) {
				logger.warn("No model found for Dashboard '" + dashboardBean + "'. It may have been deleted by an administrator.");
			} else if (foundModels.size() == 1) {
				model = foundModels.firstElement();
			} else {
				logger.error("Several default Dashboards have the same code which should be impossible!");
			}
		} catch (FieldNotInitializedException fnie) {
			logger.error("Cannot get the Dashboard code and, consequently, cannot get the model", fnie);
		} catch (FrontlineException fe) {
			logger.error("Cannot get the Dashboard model", fe);
		}
		
		return model;
	}
}
