/*
 * Produces timeline data for events that match the EvtDate, EvtEndDate and EvtCategory request
 * filters. Each row from EventHelper.getEventList becomes a JSON event with a title, a start date,
 * an optional end date, a link to read_event.fl, a short HTML description and a text colour. The
 * events array is wrapped in an object under events and stored in the json request attribute.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.helper.custom.EventHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONArray;
import org.json.JSONObject;

public class GetEventJsonTimelineAction extends Action {
	private static final Log logger = LogFactory.getLog(GetEventJsonTimelineAction.class);

	FlContext context = null;
	HttpSession session = null;
	DataDictionary dico = null;

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
		FlRequest flRequest = new FlRequest(request);
		// Two date formats are kept. The fixed yyyy/MM/dd one writes the start and end values, and
		// the session locale's format writes the readable date line inside the description.
		DateFormat dfs = new SimpleDateFormat("yyyy/MM/dd");
		FlLocale flLocale = FlLocale.getInstance(flRequest.getSession());
		SimpleDateFormat sdf = flLocale.getDateFormat();

		context = flRequest.getContext();
		session = flRequest.getSession();
		dico = context.getDataDictionary();
		JSONArray events = new JSONArray();

		// Select filters from the request
		String evtDate = flRequest.getParameter("EvtDate");
		String evtEndDate = flRequest.getParameter("EvtEndDate");
		String evtCategory = flRequest.getParameter("EvtCategory");

		// We search the event list
		Vector<Hashtable<String, Object>> listEvt = EventHelper.getEventList(session, context, evtDate, evtEndDate,
				evtCategory);
		for (int i = 0; i < listEvt.size(); i++) {
			Hashtable<String, Object> row = listEvt.elementAt(i);
			// Mandatory data for the timeline
			String title = (String) row.get("EvtLabel");
			Date start = (Date) row.get("EvtDate");
			Date end = (Date) row.get("EvtEndDate");

			String country = (String) row.get("EvtCtrID:Val");
			String link = context.getContextName() + "/read_event.fl?id=" + (String) row.get("EvtID");
			String description = (String) row.get("EvtRemarks");
			JSONObject event = new JSONObject();
			// Titles longer than 50 characters are cut to their first 50.
			event.put("title", title.length() <= 50 ? title : title.substring(0, 50));
			event.put("start", dfs.format(start));
			if (end != null)
				event.put("end", dfs.format(end));
			event.put("link", link);
			// Example: an event with only a start shows just that date, while a ranged event shows
			// "start - end", both in the locale format.
			String date = (start == null ? "" : sdf.format(start)) + (end == null ? "" : (" - " + sdf.format(end)));
			// The description joins the country, the HTML-escaped remarks and the date line,
			// adding a <br> separator only after text that is present. The whole string is then
			// capped at 100 characters.
			String commentaire = "";
			if (country != null)
				commentaire += country;
			if (!"".equals(commentaire) && description != null)
				commentaire += "<br>";
			if (description != null)
				commentaire += StringEscapeUtils.escapeHtml(description);
			if (!"".equals(commentaire))
				commentaire += "<br>";
			commentaire += date;
			event.put("description", (commentaire.length() <= 100 ? commentaire : commentaire.substring(0, 100)));
			// The colour is the category's RefTe3 reference value with a # prefix.
			event.put("textColor", "#" + row.get("EvtCategory:RefTe3"));
			events.put(event);
		}

		JSONObject json = new JSONObject();
		json.put("events", events);

		flRequest.setAttribute("json", json.toString());
		logger.debug("json to send : " + json.toString());
		return "success";
	}
}
