/*
 * Prepares an event page. preShow lists the event's scripts and forms into request attributes and
 * counts its guests per PvtStatus. It then stores the event and those counts in the session for
 * the status graph. Every query filters on the event ID, and a failed query is logged and replaced
 * by an empty list or zero counts.
 */
package com.miriro.frontline.initializers;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.EventBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FormBean;
import com.miriro.frontline.PersonEventBean;
import com.miriro.frontline.ScriptBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.ofcgraphs.EventStatusOFCGAction;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EventInitializer extends GenericInitializer {
	private static final Log logger = LogFactory.getLog(EventInitializer.class);

	/**
	 * Method preShow.
	 * @param request HttpServletRequest
	 * @param bean BasicBean
	 */
	public void preShow(HttpServletRequest request, BasicBean bean) {
		EventBean event;
		FlRequest flRequest;
		FlContext context;
		HttpSession session;
		Vector scriptList;
		Vector formList;
		String[] fields;
		String[][] query;
		String id;

		if (bean == null)
			return;
		event = (EventBean) bean;
		flRequest = new FlRequest(request);
		context = flRequest.getContext();
		session = flRequest.getSession();
		
		// A new event has no ID yet, so id stays null and is still used in the filters and session
		// keys below.
		try {
			id = event.getID();
		} catch (FieldNotInitializedException fnie) {
			id = null;
		}
		
		/*
		 * Scripts associes
		 */

		fields = new String[]{"ScrID", "ScrSeqNum", "ScrLabel"};
		query = new String[][]{ { "ScrEventID = " + Utils.formatToSQL(context, id) }};
		try {
			scriptList = ScriptBean.listSummary(session, fields, query);
		} catch(Exception e) {
			logger.error("[EventInitializer.preShow()] - Could not gather scripts: " + e.toString());
			// An empty Vector keeps the attribute non-null, so the page always receives a list.
			scriptList = new Vector();
		}

		/*
		 * Formulaires associes
		 */

		fields = new String[]{"FrmID", "FrmSeqNum", "FrmLabel"};
		query = new String[][]{ { "FrmEventID = " + Utils.formatToSQL(context, id) }};
		try {
			formList = FormBean.listSummary(session, fields, query);
		} catch(Exception e) {
			logger.error("[EventInitializer.preShow()] - Could not gather forms: " + e.toString());
			formList = new Vector();
		}
		request.setAttribute("formList", formList);

		request.setAttribute("scriptList", scriptList);

		/*
		 * Guests by status (PvtStatus 0 to 9), for the event status graph (eventStatusOFCG)
		 */

		Hashtable stats = new Hashtable();
		// Keys "0" to "9" start at zero so each status shows in the graph even with no guests. For
		// example, guests with statuses 2, 2 and 5 leave "2"=2, "5"=1 and the rest 0.
		for (int i = 0; i < 10; i++)
			stats.put(String.valueOf(i), Integer.valueOf(0));
		try {
			Vector guests = PersonEventBean.listSummary(session, new String[]{"PvtID", "PvtStatus"},
					new String[][]{ { "PvtEventID = " + Utils.formatToSQL(context, id) }});
			for (int i = 0; i < guests.size(); i++) {
				// String.valueOf turns a null status into "null". That value, like any status
				// outside 0 to 9, is not a key and is not counted.
				String status = String.valueOf(((Hashtable) guests.elementAt(i)).get("PvtStatus"));
				if (stats.containsKey(status))
					stats.put(status, Integer.valueOf(((Integer) stats.get(status)).intValue() + 1));
			}
		} catch(Exception e) {
			logger.error("[EventInitializer.preShow()] - Could not count guests by status: " + e.toString());
		}
		// Keys are the EventStatusOFCGAction constants followed by the event ID, so several events
		// in one session keep separate entries. A null id gives the suffix "null".
		session.setAttribute(EventStatusOFCGAction.EVENT_SESSION_KEYWORD + id, event);
		session.setAttribute(EventStatusOFCGAction.STATS_SESSION_KEYWORD + id, stats);
	}
}
