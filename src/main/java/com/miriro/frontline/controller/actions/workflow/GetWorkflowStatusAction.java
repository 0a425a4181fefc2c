/*
 * Reports which recorded status values of one object match states of a named workflow. It loads
 * the workflow by name, parses its stored XML to learn the status field, and reads that field's
 * history for the object. It keeps only history values equal to the first field value of some
 * workflow state, stores the filtered rows in "statusCodes" and stores the field name in "field".
 */
package com.miriro.frontline.controller.actions.workflow;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.HistoryBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.WorkflowBean;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.navigation.FlRequest;
import com.miriro.frontline.xml.workflow.State;
import com.miriro.frontline.xml.workflow.Workflow;

import java.io.ByteArrayInputStream;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.Unmarshaller;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GetWorkflowStatusAction extends Action {

	@SuppressWarnings("unused")
	private static final Log logger = LogFactory.getLog(GetWorkflowStatusAction.class);

	/* (non-Javadoc)
	 * @see com.miriro.frontline.controller.actions.Action#execute(java.util.Map, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	@Override
	@SuppressWarnings("unchecked")
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {

		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();

		String wkfID = flRequest.getRequestParameterOrAttribute("workflowid");

		Vector<WorkflowBean> wkfVect=WorkflowBean.list(context, new String[][]{
				{"WkfName = " + Utils.formatToSQL(context, wkfID)}
		});

		// An unknown workflow name yields an empty statusCodes list and leaves "field" unset.
		if (wkfVect.isEmpty()) {
			flRequest.setAttribute("statusCodes", new Vector<Hashtable>());
			return "success";
		}

		WorkflowBean workflowbean = wkfVect.get(0);
		ByteArrayInputStream wkfcontent  = new ByteArrayInputStream(workflowbean.getWkfContent().getBytes("UTF-8"));
		JAXBContext jc  = JAXBContext.newInstance("com.miriro.frontline.xml.workflow", this.getClass().getClassLoader());
		// Unlike the session action, a JAXBException while parsing is not caught here and
		// propagates.
		Workflow workflow = (Workflow)(jc.createUnmarshaller()).unmarshal(wkfcontent);

		String fieldName = workflow.getField().getName();
		String objID = flRequest.getRequestParameterOrAttribute("id");

		// Each history row gives the RefVal of the new reference value recorded for the workflow's
		// field on the object named by the id parameter.
		Vector<Hashtable> statusCodes = HistoryBean.listSQL (context,
				new String[] {
					 "Ref.RefVal"
				},
				"SELECT Ref.RefVal FROM HISTORY LEFT JOIN RefValues ref ON hisNewRefValue = ref.RefID WHERE hisName = " + Utils.formatToSQL(context, fieldName) + " AND hisObjectID = " + Utils.formatToSQL(context, objID)
		);

		List<State> states = workflow.getState();

		Vector<Hashtable> selectedStates = new Vector<Hashtable>();

		if (!statusCodes.isEmpty()) {

			for(Hashtable status : statusCodes) {

				// Only the first field value of each state is compared. Rows keep history order
				// and duplicates stay, while break adds a row at most once even if several states
				// share its value. For example, history A, X, A with state values A and B gives A,
				// A.
				for(State state : states) {

					String stateVal = state.getFieldsValue().get(0).getField().getFieldValue();
					if (stateVal.equals(status.get("Ref.RefVal"))) {
						selectedStates.add(status);
						break;
					}
				}
			}
		}

		flRequest.setAttribute("statusCodes", selectedStates);
		flRequest.setAttribute("field", fieldName);

		return "success";

	}


}
