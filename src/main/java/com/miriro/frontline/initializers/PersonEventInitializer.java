/*
 * Fills the request for a person-event bean from its event ID. It publishes the event's
 * inscription and participation status lists and its category. For MEET events with a positive
 * quota it also adds a "label:count/quota" text. Nothing is set when the event ID is not
 * initialised, and each lookup failure is logged without stopping the later ones.
 */
package com.miriro.frontline.initializers;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.EventBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.PersonEventBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.EventBaseHelper;
import com.miriro.frontline.helper.custom.EventHelper;
import com.miriro.frontline.helper.custom.PersonEventHelper;

import java.util.LinkedHashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PersonEventInitializer extends GenericInitializer {

	/**
	 * These public constants are the request attribute names under which preShow stores its
	 * results.
	 */
	static public final String LIST_INSCRIPTION_STATUS = "listInscriptionStatusIDAndDisplay";
	static public final String LIST_PARTICIPATION_STATUS = "listParticipationStatusIDAndDisplay";
	static public final String EVENT_TYPE = "eventType";
	static public final String MSG_QUOTA = "eventQuota";

	/** Logger */
	private static final Log logger = LogFactory.getLog(PersonEventInitializer.class);
	

	@Override
	public void preShow(HttpServletRequest request, BasicBean bean) {
		PersonEventBean perEvtBean = (PersonEventBean) bean;
		FlContext context = getContext();
		HttpSession session = request.getSession();

		String eventID = null;
		try {
			eventID = perEvtBean.getPvtEventID();
		} catch (FieldNotInitializedException e) {
		}
		if (eventID != null) {
			// The two status lists are fetched in separate try blocks, so a failure on one still
			// lets the other be published.
			try {
				LinkedHashMap<String, String> listInscriptionStatusIDAndDisplay = EventHelper
						.getListStatusByEvent(context,
								EventBaseHelper.StatusType.INSCRIPTION, eventID);
				request.setAttribute(LIST_INSCRIPTION_STATUS,
						listInscriptionStatusIDAndDisplay);
			} catch (FrontlineException e) {
				logger.error("ERROR when getting Event status inscription", e);
			}

			try {
				LinkedHashMap<String, String> listParticipationStatusIDAndDisplay = EventHelper
						.getListStatusByEvent(context,
								EventBaseHelper.StatusType.PARTICIPATION, eventID);
				request.setAttribute(LIST_PARTICIPATION_STATUS,
						listParticipationStatusIDAndDisplay);
			} catch (FrontlineException e) {
				logger.error("ERROR when getting Event status participation", e);
			}
			
			// if the event category is 'MEET' and if we are limited in quota
			// then display the max quota into the event description
			try {
				EventBaseHelper.EventCategory evtCat = EventHelper.getEventCategoryByID(context, eventID);
				// The category is published for every category, not only MEET, as long as the
				// lookup succeeds.
				request.setAttribute(EVENT_TYPE, evtCat);
				
				if ( EventBaseHelper.EventCategory.MEET.equals(evtCat)) {
					//gets the nb place defined for this event
					int evtQuota = 0;
					try
					{
						// A failed lookup, including a null result that fails to unbox, leaves the
						// quota at 0, and 0 suppresses the quota text.
						evtQuota = (Integer) EventBean.lookup(context, "EvtQuota", eventID);
					}
					catch (Exception e)
					{
					}
					if(evtQuota > 0)
					{
						// The text is built as the message, ":", the count from
						// PersonEventHelper.getCountPersonEvent, "/", then the quota, for example
						// "Nombre de place:12/30".
						request.setAttribute(MSG_QUOTA,
								Utils.getMessage(session, "F80AE",
										"Nombre de place")// get the message into the context or use this default message
								+ ":"
								+ PersonEventHelper.getCountPersonEvent(context, eventID)
								+ "/" + evtQuota);
					}
				}
			} catch (FrontlineException e) {
				logger.error("ERROR when getting Event Category", e);
			}
			
		}

	}

}
