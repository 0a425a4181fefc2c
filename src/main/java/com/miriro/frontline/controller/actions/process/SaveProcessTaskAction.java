/*
 * Saves a process task through SaveAction and, after a successful save, points the result at the
 * task's process instead of the task. It reads the saved task id from "justSavedID" and looks up
 * its PtaProcessID. It then overwrites "type" and "justSavedID" so the following view shows the
 * process. The parent's result string is returned unchanged.
 */
package com.miriro.frontline.controller.actions.process;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.ProcessTaskBean;
import com.miriro.frontline.controller.actions.SaveAction;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Sub-class of SaveAction to perform the process task modification.
 * 
 */
public class SaveProcessTaskAction extends SaveAction {

	@SuppressWarnings("unused")
	private final static Log logger = LogFactory.getLog(SaveProcessTaskAction.class);

	@Override
	@SuppressWarnings("rawtypes")
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		flRequest.getSession();
		String returnSave = super.execute(params, request, response);
		// Both "success" and "success_html" count as a saved task. Any other result leaves the
		// attributes exactly as SaveAction set them.
		if ("success".equals(returnSave) || "success_html".equals(returnSave)) {
			// Point the result to the related process
			String id = (String) request.getAttribute("justSavedID");
			// Reads the PtaProcessID field of the task whose id was just saved; this assumes the
			// parent stored that id under "justSavedID".
			String processID = (String) ProcessTaskBean.lookup(context, "PtaProcessID", id);
	        request.setAttribute("type", "Process");
            request.setAttribute("justSavedID", processID);
		}
		return returnSave;
	}
}
