/*
 * Reports whether a task run has ended since a given time by reading the task log, and stores a
 * status object in the request attribute "status". The date parameter is parsed with the date-time
 * format of the FlLocale held in the session. Both the date and the task id are then formatted
 * into SQL through Utils.formatToSQL. Only the first returned log row is examined.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FlTaskLogBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.text.DateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONObject;

public class GetFlTaskStatusAction extends Action {
	/** commons-log for this class */
	private static final Log logger = LogFactory
			.getLog(GetFlTaskStatusAction.class);

	@Override
	public String execute(Map params, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		HttpSession session = flRequest.getSession();
		// parse the request parameter
		String id = flRequest.getParameter("id");
		String actualDate = flRequest.getParameter("date");

		// The session must hold a FlLocale and the date text must match its date-time format,
		// because parse throws on text it cannot read and the exception leaves execute.
		FlLocale locale = (FlLocale) session.getAttribute("FlLocale");
		DateFormat df = locale.getDateTimeFormat(true);
		Date date = df.parse(actualDate);

		String sqlQuery = "SELECT TslBody, TslUnfinished FROM FlTaskLog WHERE TslTskID = "
				+ Utils.formatToSQL(context, id)
				+ " AND TslEnded >= "
				+ Utils.formatToSQL(context, date);

		Vector stats = FlTaskLogBean.listSQL(context, new String[] {
				"TslBody", "TslUnfinished" }, sqlQuery);
		String json = "";

		if (stats.size() > 0) {
			Hashtable stat = (Hashtable) stats.get(0);
			// The column actually read is TslUnfinished. A non-null value gives KO with that text
			// quoted by JSONObject.quote, and null gives OK with the message Finished.
			String TslBody = (String) stat.get("TslUnfinished");
			if (TslBody != null) {
				// Keys are unquoted and the OK message is single-quoted, so the result is a
				// JavaScript object literal rather than strict JSON.
				json += "{STATUS : 'KO' , MESSAGE : " + JSONObject.quote(TslBody) + "}";
			} else {
				String msg = "Finished";
				json += "{STATUS : 'OK', MESSAGE : '" + msg + "'}";
			}
		}
		else {
			// No log row for this task ended at or after the date.
			json += "{STATUS : 'UNKNOWN'}";
		}

		request.setAttribute("status", json);
		return "success";
	}

	@Override
	public ActionDescription getDescription() {
		return null;
	}

}
