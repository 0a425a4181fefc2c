/*
 * Reports every connection listed by FlContext.getConnectionsList as JSON. Each entry carries its
 * uuid, its start time in milliseconds since the epoch, and the call stack recorded for it as
 * printed text. The array is stored under "result" in a JSON string set as the request attribute
 * json, and the action always returns "success".
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.navigation.FlRequest;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlContextActiveConnectionsMonitoringAction extends Action {

	@Override
	public String execute(Map param, HttpServletRequest request, HttpServletResponse response)
			throws JSONException {

		FlRequest flrequest = new FlRequest(request);
		flrequest.getContext();

		Map<String, FlContext.ConnectionCaracteristics> connectionsList = FlContext.getConnectionsList();

		JSONObject jsonResult = new JSONObject();
		JSONArray jsonArray = new JSONArray();
		for (Map.Entry<String, FlContext.ConnectionCaracteristics> pairs : connectionsList.entrySet()) {
			FlContext.ConnectionCaracteristics conCarac = pairs.getValue();
			JSONObject jsonObjectCarac = new JSONObject();
			jsonObjectCarac.put("uuid", conCarac.getUuid());
			jsonObjectCarac.put("startDate", conCarac.getStartDate().getTime());

			// call stack recorded for the connection
			StringWriter sw = new StringWriter();
			// The recorded Throwable is printed into a StringWriter so that its full trace can be
			// sent as one string.
			conCarac.getCallStack().printStackTrace(new PrintWriter(sw, true));
			String stackTrace = sw.toString();

			jsonObjectCarac.put("callStack", stackTrace);
			jsonArray.put(jsonObjectCarac);
		}

		jsonResult.put("result", jsonArray);
		request.setAttribute("json", jsonResult.toString());
		return "success";

	}

}
