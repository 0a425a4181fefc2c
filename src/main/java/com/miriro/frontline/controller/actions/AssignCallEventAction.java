/*
 * Runs the call assignment for one event through EventHelper.assignCall, using the event ID from
 * the "evtID" request parameter. The outcome is reported as a JSON string in the "json" request
 * attribute. Any exception is caught, logged and turned into a "KO" status whose detail is the
 * exception text; otherwise the status is "OK" with an empty detail.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.custom.EventHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The Class AssignCallEventAction.
 * Receives from an AJAX call the event ID to apply the Assign Call algorithm,
 * and answers with a JSON status.
 */
public class AssignCallEventAction extends Action
{

	/** Logger */
	private static final Log logger = LogFactory.getLog(AssignCallEventAction.class);

	/* (non-Javadoc)
	 * @see com.miriro.frontline.controller.actions.Action#execute(java.util.Map, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public String execute(Map preParseRequestParameters, HttpServletRequest request, HttpServletResponse response) throws Exception
	{		
		FlRequest flRequest = new FlRequest(request);		
        FlContext context = flRequest.getContext();
        HttpSession session = flRequest.getSession();
		String evtID = flRequest.getParameter("evtID");        
        
		Boolean  error = false;
		String detail = "";        
        
        try 
        {
        	EventHelper.assignCall(session, context, evtID);
        } 
        catch (Exception e) 
        {
			// Failures never propagate, so the forward is "success" even on error and the caller
			// must read the status field.
			error = true;
			detail = e.toString();
	        logger.error("AssignCallEventAction : Exception",e);
		}					
        
        // The detail passes through Utils.encodeURIComponent before it is placed between the
        // quotes of the detail field.
        String json = 
        	"{\"status\" : \"" + (error ? "KO" : "OK") + "\", \"detail\" : \"" + Utils.encodeURIComponent(detail) + "\"}";            
		flRequest.setAttribute("json", json);
		
		return "success";
	}

	/* (non-Javadoc)
	 * @see com.miriro.frontline.controller.actions.Action#getDescription()
	 */
	public ActionDescription getDescription()
	{
		return null;
	}

}
