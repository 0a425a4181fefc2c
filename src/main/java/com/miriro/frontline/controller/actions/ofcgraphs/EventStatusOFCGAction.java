/*
 * Builds pie chart data for one event from two session attributes keyed by the request's id: an
 * EventBean and a Hashtable of counts. For status slots 0 to 9, it reads the count stored under
 * the keys "0" to "9". It reads the label from the matching getEvtStatus getter by reflection, and
 * keeps only slots with a non-zero count. A missing id, a missing session attribute or a non-PIE
 * graph type raises OFCGraphException.
 */
package com.miriro.frontline.controller.actions.ofcgraphs;

import com.miriro.frontline.EventBean;
import com.miriro.frontline.ofcgraphs.OFCGraphException;
import com.miriro.frontline.ofcgraphs.factory.OFCGraphController;
import com.miriro.frontline.ofcgraphs.factory.OFCGraphFactory;
import com.miriro.frontline.ofcgraphs.factory.OFCPieGraphController;

import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EventStatusOFCGAction extends OFCGraphAction {

	private static final Log logger = LogFactory.getLog(EventStatusOFCGAction.class);
	
	/**
	 * Session keys are these prefixes followed by the event id, e.g. "ofcGraphEventBean_42" for id
	 * 42.
	 */
	public static final String EVENT_SESSION_KEYWORD = "ofcGraphEventBean_";
	public static final String STATS_SESSION_KEYWORD = "ofcGraphEventStats_";
	
	@Override
	public void fillOFCGraphData(OFCGraphFactory.OFCGraphType type, OFCGraphController ofcGC)
			throws OFCGraphException {

		if (type != OFCGraphFactory.OFCGraphType.PIE) {
			throw new OFCGraphException(
					"OFCGraph is not of type PIE. Cannot continue");
		}
		
		OFCPieGraphController ofcPGC = (OFCPieGraphController)ofcGC;

		/*
		 * Retrieve the data from session. Both the eventBean object & stats
		 * object should be available
		 */
		HttpSession session = flRequest_.getSession();
		String id = flRequest_.getParameter("id");
		
		if (StringUtils.isEmpty(id)) {
			logger.error("Event id must be specified");
			throw new OFCGraphException("Event id must be specified");
		}
		
		EventBean event = (EventBean) session.getAttribute(EVENT_SESSION_KEYWORD + id);
		Hashtable stats = (Hashtable) session.getAttribute(STATS_SESSION_KEYWORD + id);
		
		if (event == null || stats == null) {
			logger.error("Event data not found in session. Was the EventInitializer executed?");
			throw new OFCGraphException("Event data not found in session. Was the EventInitializer executed?");
		}
		
		// browse through all the possible values, from EvtStatus0...Evtstatus9.
		Vector<Double> evtValues = new Vector<Double>();
		Vector<String> evtLabels = new Vector<String>();
		
		for (int cnt=0; cnt<10; cnt++) {
			// Each of the keys "0" to "9" must map to an Integer in stats, since card is used
			// before the zero check.
			Integer card = (Integer)stats.get(String.valueOf(cnt));
			
			/*
			 * Retrieve the associated value
			 */			
			String evtLabel;
			try {
				// Looks up getEvtStatus0 to getEvtStatus9 by name; if a getter is missing or
				// fails, the label becomes an empty string below.
				Method evtMethod = EventBean.class.getMethod("getEvtStatus" + cnt, (Class[])null);
				evtLabel = (String)evtMethod.invoke(event, (Object[])null);
			} catch (Exception e) {
				evtLabel = null;
			}
			
			// only values != 0 of interest
			if (card.intValue() != 0 ) {
				evtValues.add(card.doubleValue());
				evtLabels.add(StringUtils.defaultIfEmpty(evtLabel, ""));
			}
			
		}
		
		/*
		 * We have the data and labels (even if empty).
		 */
		ofcPGC.setData(evtValues);
		// Both lists are empty when every count is zero.
		ofcPGC.setLabels(evtLabels);
	}

}
