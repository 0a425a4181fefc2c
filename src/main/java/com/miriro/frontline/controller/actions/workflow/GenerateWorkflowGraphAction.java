/*
 * Renders the request's WorkflowBean as GraphViz DOT source for the view and stores it in the
 * "WkfGraph" request attribute. WorkflowHelper does the parsing and graph building; this action
 * only picks the fallback value.
 */
package com.miriro.frontline.controller.actions.workflow;

import com.miriro.frontline.WorkflowBean;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.helper.GraphVizHelper;
import com.miriro.frontline.helper.custom.WorkflowHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.bind.JAXBException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GenerateWorkflowGraphAction extends Action {

	private static final Log logger = LogFactory.getLog(GenerateWorkflowGraphAction.class);

	/* (non-Javadoc)
	 * @see com.miriro.frontline.controller.actions.Action#execute(java.util.Map, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	@Override
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {

		FlRequest flRequest = new FlRequest(request);
		WorkflowBean workflowbean = (WorkflowBean)flRequest.getAttribute("Workflow");

		WorkflowHelper workflowHelper = new WorkflowHelper(workflowbean);
		// Stays null if graph generation throws a JAXBException, which is logged rather than
		// rethrown.
		GraphVizHelper gv = null;
		try {
			gv = workflowHelper.generateGraph();
		} catch (JAXBException e) {
			logger.error("Unable to unmarshal XML", e);
		}
		// The attribute is always set: an empty string is used when no graph was produced, so the
		// view never reads a missing value.
		flRequest.setAttribute("WkfGraph", (gv != null ? gv.getDotSource(): ""));
		return "success";
	}
}
