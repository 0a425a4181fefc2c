/*
 * Before a ScriptBean's page is shown, looks up the participation statuses of the event linked to
 * the script and stores them in the request under LIST_PARTICIPATION_STATUS. If the script has no
 * event ID, no attribute is set. A FrontlineException from the helper is logged rather than
 * rethrown, so the page still renders without the list.
 */
package com.miriro.frontline.initializers;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ScriptBean;
import com.miriro.frontline.helper.EventBaseHelper;
import com.miriro.frontline.helper.custom.EventHelper;

import java.util.LinkedHashMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Pre-initialization for Script bean linked to an event
 */
public class ScriptEventInitializer extends GenericInitializer {
	
	private static final Log logger = LogFactory.getLog(ScriptEventInitializer.class);
	
	public static final String LIST_INSCRIPTION_STATUS = "listInscriptionStatusIDAndDisplay";
	public static final String LIST_PARTICIPATION_STATUS = "listParticipationStatusIDAndDisplay";
	public static final String EVENT_TYPE = "eventType";

	
	/**
	 * Puts the participation status list of the script's event in the request
	 * 
	 * @param request
	 *            HttpServletRequest
	 * @param bean
	 *            BasicBean
	 */
    @Override
    public void preShow(HttpServletRequest request, BasicBean bean) {

		ScriptBean ScrBean = (ScriptBean) bean;

        FlContext context = getContext();

        String eventID = null;
        try {
        	// An unset event ID leaves eventID null, and the lookup is skipped.
        	eventID = ScrBean.getScrEventID();
        } catch (FieldNotInitializedException e) {
        }

        if (eventID != null) {
            // Get list of Participation status
            try {
            	// The LinkedHashMap keeps the order in which the helper inserted the entries, and
            	// the page receives that order.
            	LinkedHashMap<String, String> listParticipationStatusIDAndDisplay = EventHelper.getListStatusByEvent(context, EventBaseHelper.StatusType.PARTICIPATION, eventID);
            	request.setAttribute(LIST_PARTICIPATION_STATUS, listParticipationStatusIDAndDisplay);
            	
            } catch (FrontlineException e) {
            	// After this error, the request carries no participation list, and the page must
            	// cope with the missing attribute.
            	logger.error("ERROR when getting Event status participation", e);
            }
        }
	}
}
