/*
 * Answers with a JSON list of the fields of an external object linked from a given field. Two
 * queries are chained: the first reads the FldFobID of the field named by FldSql, and the second
 * lists that object's fields whose FldFobID links to an object with ObjSql "Actor". The result is
 * written by hand into the "json" request attribute.
 */
package com.miriro.frontline.controller.actions.workflow;

import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONObject;

public class GetWorkflowListOfExtFobFieldsAction extends Action {

	@SuppressWarnings("unused")
	private static final Log logger = LogFactory.getLog(GetWorkflowListOfExtFobFieldsAction.class);

	/* (non-Javadoc)
	 * @see com.miriro.frontline.controller.actions.Action#execute(java.util.Map, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	@Override
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {

		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();

		// field SQL name from the request
		String fldSql = flRequest.getRequestParameterOrAttribute("FldSql");

		// run query in order to fetch the external object ID into the FldFobID field
		Vector<Hashtable<String, String>> fldFobIDVector = FieldBean.listSummary(context, new String[] {
					"FldFobID"
			}, new String[][] {
					{"FldSql= " + Utils.formatToSQL(context, fldSql)},
			});

		// we deduce the extOID and run an other query
		String objID = fldFobIDVector.get(0).get("FldFobID");
		// Only the first row of the first query is read, so the field name is expected to match at
		// least one field.
		Vector<Hashtable<String, String>> fobFldsVector = FieldBean.listSummary(context, new String[] {
				"FldSql","FldDisplay"
		}, new String[][] {
				{"FldObjID= " + Utils.formatToSQL(context,objID), "FldFobID:ObjSql = " + Utils.formatToSQL(context, "Actor")}
		});

		// i counts emitted entries so that a comma precedes every entry except the first.
		int i = 0;
		String json = "{\"fobs\":[";

		for(Hashtable<String, String> fobFld : fobFldsVector) {

			if (i > 0) json += ",";
			// JSONObject.quote wraps each value in double quotes and escapes it. Two rows give
			// {"fobs":[{"sql":"A", "display":"B"},{"sql":"C", "display":"D"}]}, and no rows give
			// {"fobs":[]}.
			json += "{\"sql\":" + JSONObject.quote(fobFld.get("FldSql")) + ", \"display\":" + JSONObject.quote(fobFld.get("FldDisplay")) + "}";
			i++;
		}
		json += "]}";

		flRequest.setAttribute("json", json);
		return "success";
	}

}
