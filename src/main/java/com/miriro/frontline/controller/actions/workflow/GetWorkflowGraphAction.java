/*
 * Builds GraphViz DOT source for a stored workflow looked up by name and puts it in the "WkfGraph"
 * request attribute. Unlike the bean-based graph action, the workflow comes from a database query
 * rather than from the request.
 */
package com.miriro.frontline.controller.actions.workflow;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;
import com.miriro.frontline.WorkflowBean;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.helper.GraphVizHelper;
import com.miriro.frontline.helper.custom.WorkflowHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GetWorkflowGraphAction extends Action {

	private static final Log logger = LogFactory.getLog(GetWorkflowGraphAction.class);

	/* (non-Javadoc)
	 * @see com.miriro.frontline.controller.actions.Action#execute(java.util.Map, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	@Override
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {

		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();

		// The workflowid parameter is matched against WkfName.
		String workflowName = flRequest.getRequestParameterOrAttribute("workflowid");
		Vector<WorkflowBean> wfVect = WorkflowBean.list(context, new String[][]{
				{"WkfName = " + Utils.formatToSQL(context, workflowName)}
		});

		// When no workflow has that name, WkfGraph is left unset rather than set to an empty
		// string. If several workflows match, only the first is used.
		if (!wfVect.isEmpty()) {
			WorkflowBean workflowbean = wfVect.get(0);
			WorkflowHelper workflowHelper = new WorkflowHelper(workflowbean);
			// Exceptions from graph generation are not caught here; they propagate out of execute.
			GraphVizHelper gv = workflowHelper.generateGraph();
			flRequest.setAttribute("WkfGraph", (gv != null ? gv.getDotSource(): ""));
		}

		return "success";

	}

}
