/*
 * Builds chart data for one event. For the inscription and participation status types, it counts
 * people per status through PersonEventHelper and labels each status from the data dictionary.
 * execute fills the context, session and dictionary fields that createJsonForGraph reads, so they
 * must be set before it runs. The result is a JSON array, participation first and then
 * inscription, placed in the json request attribute.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.EventBaseHelper;
import com.miriro.frontline.helper.custom.PersonEventHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetEventGraphAction extends Action {
	private static final Log logger = LogFactory.getLog(GetEventGraphAction.class);

	FlContext context = null;
	HttpSession session = null;
	DataDictionary dico = null;

	@SuppressWarnings("rawtypes")
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {

		FlRequest flRequest = new FlRequest(request);
		context = flRequest.getContext();
		session = flRequest.getSession();
		dico = context.getDataDictionary();
		String id = flRequest.getParameter("id");
		// Without an id both objects stay empty, so the response is [{},{}].
		JSONArray jsonArr = new JSONArray();
		JSONObject jsonIns = new JSONObject();
		JSONObject jsonPar = new JSONObject();

		if (!Utils.isNullEmptyString(id)) {
			jsonIns = createJsonForGraph(EventBaseHelper.StatusType.INSCRIPTION, id);
			jsonPar = createJsonForGraph(EventBaseHelper.StatusType.PARTICIPATION, id);
		}

		jsonArr.put(jsonPar);
		jsonArr.put(jsonIns);
		logger.debug("json to send : " + jsonArr.toString());

		flRequest.setAttribute("json", jsonArr.toString());

		return "success";
	}

	@SuppressWarnings("unchecked")
	private JSONObject createJsonForGraph(EventBaseHelper.StatusType type, String id) throws FrontlineException,
			JSONException {
		// Reference table radical of the status type
		String radical = EventBaseHelper.StatusType.getRadicalRefTable(type);

		// We search the list status with nb person
		LinkedHashMap<String, Integer> statusAndNum = PersonEventHelper
				.getListNbPersonByStatusType(context, type, id);

		// Each status becomes a [label, count] pair inside STATUS, for example [["A",3],["B",1]].
		// Pairs follow the order of the helper's LinkedHashMap, and each object also carries its
		// status type under TYPE.
		JSONObject jsonObj = new JSONObject();
		JSONArray jsonStatus = new JSONArray();
		Iterator<String> iter = statusAndNum.keySet().iterator();
		while (iter.hasNext()) {
			String statusID = iter.next();
			String statusDisp = (String) dico.getRefDisp(session, radical, "Te1", statusID);
			Integer statusNbr = statusAndNum.get(statusID);
			JSONArray statusIns = new JSONArray();
			statusIns.put(statusDisp);
			statusIns.put(statusNbr);
			jsonStatus.put(statusIns);
		}
		jsonObj.put("TYPE", type.toString());
		// When there is no status, STATUS holds [[]] rather than [], because put adds an empty
		// array to jsonStatus and returns jsonStatus itself.
		jsonObj.put("STATUS", jsonStatus.length() > 0 ? jsonStatus : jsonStatus.put(new JSONArray()));
		return jsonObj;
	}
}
