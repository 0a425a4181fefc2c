/*
 * Answers with a JSON list of the reference codes allowed for one field, taken from the context's
 * data dictionary, each paired with its display text. The output goes into the "json" request
 * attribute as {"refCodes":[{"code":...,"disp":...},...]}.
 */
package com.miriro.frontline.controller.actions.workflow;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONObject;

public class GetWorkflowListOfStatusAction extends Action {

	@SuppressWarnings("unused")
	private static final Log logger = LogFactory.getLog(GetWorkflowListOfStatusAction.class);

	/* (non-Javadoc)
	 * @see com.miriro.frontline.controller.actions.Action#execute(java.util.Map, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	@Override
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {

		FlRequest flRequest = new FlRequest(request);
		HttpSession session = flRequest.getSession();
		FlContext context = flRequest.getContext();

		// field SQL name from the request
		String fldSql = flRequest.getRequestParameterOrAttribute("FldSql");

		DataDictionary dico = context.getDataDictionary();
		// Each entry is a Vector: element 0 is the key passed to getRefDisp, and element 1 is the
		// code written to the JSON.
		Vector<Vector> refCodeList = dico.getRefCodeList(fldSql);

		int i = 0;
		String json = "{\"refCodes\":[";

		String disp;

		for(Vector refCode : refCodeList) {

			// Puts a comma before every entry except the first, tracked by i.
			if (i > 0) json += ",";
			// The display text is looked up per code with the current session, and quote then
			// turns it into a JSON string.
			disp = (String)dico.getRefDisp(session, fldSql, (String)refCode.get(0));
			json += "{\"code\":" + JSONObject.quote((String)refCode.get(1)) + ", \"disp\":" + JSONObject.quote(disp) + "}";
			i++;
		}
		json += "]}";

		flRequest.setAttribute("json", json);
		return "success";
	}

}
