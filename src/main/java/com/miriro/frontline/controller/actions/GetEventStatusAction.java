/*
 * Loads the inscription statuses available for an event and passes them to the view as a request
 * attribute. The statusID, index and visibility parameters are passed through unchanged, under the
 * names held by the class constants.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.helper.EventBaseHelper;
import com.miriro.frontline.helper.custom.EventHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GetEventStatusAction extends Action {
	private static final Log logger = LogFactory.getLog(GetEventStatusAction.class);

	public static final String LIST_STATUS_INSCRIPTION = "statusHashMap";
	public static final String STATUS_EVENT_ID = "statusID";
	public static final String INDEX_EVENT = "index";
	public static final String VISIBILITY_FIELD = "visibility";
	
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
		FlRequest flRequest = new FlRequest(request);
        flRequest.getSession();
        FlContext context = flRequest.getContext();
        
		// These three values are not used here; they are only handed on to the view as attributes.
		String statusID = request.getParameter(STATUS_EVENT_ID);
		String index = request.getParameter(INDEX_EVENT);
		String visibility = request.getParameter(VISIBILITY_FIELD);
		String eventID = request.getParameter("eventID");
		

		// Create the list of status inscription of the event
		LinkedHashMap<String, String> statusInsIDAndDisplay = null;
		// With an eventID the list comes from that event's statuses. Without one, it falls back to
		// the inscription statuses of the EMAILING event category, kept in the order the helper
		// returns them.
		if (!StringUtils.isEmpty(eventID)) {
			statusInsIDAndDisplay = EventHelper.getListStatusByEvent(context, EventBaseHelper.StatusType.INSCRIPTION,
					eventID);
		}
		else {
			statusInsIDAndDisplay = EventHelper.getListStatusByCategoryOfEvent(context, EventBaseHelper.StatusType.INSCRIPTION,
					EventBaseHelper.EventCategory.EMAILING.toString());
		}
		
		flRequest.setAttribute(LIST_STATUS_INSCRIPTION,statusInsIDAndDisplay);
		flRequest.setAttribute(STATUS_EVENT_ID, statusID);
		flRequest.setAttribute(INDEX_EVENT, index);
		flRequest.setAttribute(VISIBILITY_FIELD, visibility);
		
		return "success";
	}

}
