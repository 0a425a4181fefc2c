/*
 * Produces a text description of the database through BuildDBDescription and publishes it as the
 * request attribute buildDBDescription. The request parameter or attribute full chooses between
 * the full and the compact form. The text is written and read back as UTF-8.
 */
package com.miriro.frontline.transfer.actions;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.navigation.FlRequest;
import com.miriro.frontline.util.BuildDBDescription;

import java.io.ByteArrayOutputStream;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BuildDBDescriptionAction extends Action {
	/**
	 * * Provide a logger for this class.
	 */
	private static final Log logger = LogFactory
			.getLog(BuildDBDescriptionAction.class);

	/**
	 * Traite l 'action sollicitee.
	 * 
	 * @param request
	 * @param response
	 * @return forward
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
		
        //--------------------------
		// construction du contexte
		//--------------------------
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
        
		// full or compact description ?
		String fullDescription = flRequest.getRequestParameterOrAttribute("full");
		boolean full = false;
		// Only the exact value true selects the full description; an absent, empty or other value
		// keeps the compact one.
		if (fullDescription != null && !"".equals(fullDescription)) {
			full = "true".equals(fullDescription);
		}
        
        // The whole description is buffered in memory and decoded with the same UTF-8 charset it
        // was written in, so non-ASCII characters survive the round trip.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        new BuildDBDescription(context).buildDBDescription(output, full, "UTF-8");
        
        // add DB description on request
        flRequest.setAttribute("buildDBDescription", output.toString("UTF-8"));
        
		return "success";
	}
	
}
