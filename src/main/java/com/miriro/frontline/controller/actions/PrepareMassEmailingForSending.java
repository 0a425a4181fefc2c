/*
 * Loads the mass emailing named by the id parameter and hands it, with a test flag, to a
 * MassEmailingCreator bound to the user's session, then starts it. "success_html" is returned as
 * soon as start() returns. Only a missing id or a bean that cannot be built gives "failure".
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.MassEmailingBean;
import com.miriro.frontline.navigation.FlRequest;
import com.miriro.frontline.netbusiness.MassEmailingCreator;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Prepares a mass emailing for sending
 * 
 *
 */
public class PrepareMassEmailingForSending extends Action {
    private static final Log logger = LogFactory.getLog(PrepareMassEmailingForSending.class);
    
	public PrepareMassEmailingForSending() {
	}   
	
    @Override
    public String execute(Map actionProperties, HttpServletRequest request, HttpServletResponse response) throws Exception {
    	FlRequest flRequest = new FlRequest(request);
        FlContext context = flRequest.getContext();
        String id = flRequest.getParameter("id");
        
        if (id == null) {
            logger.error("id of MassEmailing must be passed in");
            return "failure";
        }
        
        // Boolean.parseBoolean gives true only for "true" in any letter case, so an absent or
        // other value makes this a normal, non-test run.
        boolean isTest =  Boolean.parseBoolean(flRequest.getParameter("test"));
        
        MassEmailingBean meb = null;
        try {
            meb = new MassEmailingBean(id, context);
        } catch (Exception e) {
            logger.error("Could not instantiate MassEmailingBean", e);
            return "failure";
        }
	
        MassEmailingCreator emc = new MassEmailingCreator(flRequest.getSession());
		flRequest.getSession();
        emc.setEmlBean(meb);
        emc.setTest(isTest);
        
        emc.start();
           
    	return "success_html";
    }
}
