package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.DIExecutionBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.controller.actions.ActionDescription;
import com.miriro.frontline.helper.custom.DIExecutionHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Action enabling the execution of an already prepared import.
 * Input parameter contains the unique id of the import execution.
 *
 */
public class ExecuteImportAction extends Action {
	private static final Log logger = LogFactory.getLog(ExecuteImportAction.class);

	/**
	 * {@inheritDoc}
	 * <br />Loads the DIExecution matching the DieID parameter and executes it.
	 * @return failure if no DieID is given or the execution cannot be loaded, success otherwise. An execution error is stored in DieError
	 */
	@Override
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		// Recuperation of frontline context
		FlRequest flRequest = new FlRequest(request);
		
		// Get the DieID from the request
		String DieID = flRequest.getParameter("DieID");
		// A missing or empty DieID stops before any bean is loaded.
		if (Utils.isNullEmptyString(DieID)) {
			logger.error("[ExecuteImportAction.execute()] - No DieID passed in.");
			return "failure";
		}
		
		// Get the associated execution bean
		DIExecutionBean dieBean;
		// If loading fails, the action returns failure without setting DieError.
		try {
			dieBean = new DIExecutionBean(DieID, flRequest.getContext());
		} catch (Exception e) {
			logger.error("[ExecuteImportAction.execute()] - Could not instantiate DIExecutionBean : " + e.toString());
			return "failure";
		}
		
		// Execute
		try {
			// The factory picks the helper for this execution. Any execution error is stored in
			// DieError while the action still returns success, so the next view must check
			// DieError.
			DIExecutionHelper helper = (DIExecutionHelper)DIExecutionHelper.factory(dieBean);
			helper.execute();
		} catch (Exception e) {
			flRequest.setAttribute("DieError", e.toString());
		}
		
		return "success";
	}

	@Override
	public ActionDescription getDescription() {
		return null;
	}
}
