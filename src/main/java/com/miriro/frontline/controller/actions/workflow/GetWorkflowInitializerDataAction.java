/*
 * Gathers the lists a workflow editor needs for one object, identified by the obj parameter: its
 * fields in three filtered views and the available workflow action methods. Each list comes from a
 * separate listSummary query and is stored as its own request attribute for the view.
 */
package com.miriro.frontline.controller.actions.workflow;

import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;
import com.miriro.frontline.WorkflowActionBean;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GetWorkflowInitializerDataAction extends Action {

	@SuppressWarnings("unused")
	private static final Log logger = LogFactory.getLog(GetWorkflowInitializerDataAction.class);

	/* (non-Javadoc)
	 * @see com.miriro.frontline.controller.actions.Action#execute(java.util.Map, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	@Override
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {

		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();

		String objID = flRequest.getRequestParameterOrAttribute("obj");

		// Selects fields of the object that carry a FldTabID; each row holds FldSql and
		// FldDisplay.
		Vector refFldsVector = FieldBean.listSummary(context, new String[] {
				"FldSql","FldDisplay"
		}, new String[][] {
				{"FldObjID= " + Utils.formatToSQL(context,objID), "FldTabID <> NULL"}
		});

		// Same columns, restricted to fields that carry a FldFobID.
		Vector fobFldsVector = FieldBean.listSummary(context, new String[] {
				"FldSql","FldDisplay"
		}, new String[][] {
				{"FldObjID= " + Utils.formatToSQL(context,objID), "FldFobID <> NULL"}
		});

		// Selects every field of the object, with no further condition.
		Vector fldsVector = FieldBean.listSummary(context, new String[] {
				"FldSql","FldDisplay"
		}, new String[][] {
				{"FldObjID= " + Utils.formatToSQL(context,objID)}
		});

		// Action methods are not tied to the object. The two conditions, one excluding the
		// PURIFICATION type through WfaType's RefVal and one for a null WfaType, are passed as
		// separate groups rather than inside one group as in the field queries.
		Vector wfasVector = WorkflowActionBean.listSummary(context, new String[] {
				"WfaMethod"
		}, new String[][] {
				{"WfaType:RefVal <>" + Utils.formatToSQL(context, "PURIFICATION")},
				{"WfaType = NULL"}
		});

		flRequest.setAttribute("refFldsVector", refFldsVector);
		flRequest.setAttribute("fobFldsVector", fobFldsVector);
		flRequest.setAttribute("fldsVector", fldsVector);
		flRequest.setAttribute("wfasVector", wfasVector);

		return "success";
	}

}
