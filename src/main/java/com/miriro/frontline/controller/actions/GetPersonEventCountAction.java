/*
 * Reads an event identifier from the id request parameter, asks PersonEventHelper for the count
 * tied to that event, and stores it as the nbPlace request attribute. The action always returns
 * success.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.helper.custom.PersonEventHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GetPersonEventCountAction extends Action {
    private static final Log logger = LogFactory.getLog(GetPersonEventCountAction.class);
    
    
    @Override
	public String execute(Map params, HttpServletRequest req,
			HttpServletResponse res) throws Exception {
    	
        FlContext context = getContext();
        context.getDataDictionary();
        FlRequest flRequest = new FlRequest(req);
        
        
        // nombre de places pour l'evenement demande
        String eventID = flRequest.getParameter("id");
        // Stays 0 when id is absent or empty, so nbPlace is always an integer and the helper is
        // never called with an empty identifier.
        int nbPlace =0;
        
        if (!StringUtils.isEmpty(eventID)){
        	nbPlace = PersonEventHelper.getCountPersonEvent(context, eventID);
        	
          	}
        
        flRequest.setAttribute("nbPlace", nbPlace);

            
		return "success";

	}
    

}
