/*
 * Supplies the registration statuses of one event to the view. When EvtID is non-empty,
 * EventHelper.getListStatusByEvent fills an ordered String map for the INSCRIPTION status type;
 * otherwise the map stays empty. The map is set as the request attribute EventStatusInsList and
 * success is returned.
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

import org.apache.axis.utils.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EventStatusAction extends Action {
	private static final Log logger = LogFactory.getLog(EventStatusAction.class);
	
    @Override
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response)	throws Exception {
    	
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		
		context.getDataDictionary();

		String evtID = flRequest.getRequestParameterOrAttribute("EvtID");
		
		LinkedHashMap<String,String> statusInsIDAndDisplay = new LinkedHashMap<String,String>();
		
		// Axis StringUtils.isEmpty treats null and the empty string alike, so both leave the
		// attribute as an empty, non-null map.
		if (!StringUtils.isEmpty(evtID)){
			//Récupérer les statuts d'inscriptions de l'évènement en cours
			statusInsIDAndDisplay = EventHelper.getListStatusByEvent(context, EventBaseHelper.StatusType.INSCRIPTION, evtID);
		}
		
		flRequest.setAttribute("EventStatusInsList", statusInsIDAndDisplay);				
		return "success";
	}

    @Override
	public ActionDescription getDescription() {

		return null;
	}

}
