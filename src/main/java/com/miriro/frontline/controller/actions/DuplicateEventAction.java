/*
 * Loads the event whose id comes from a request parameter or attribute and asks EventBaseHelper to
 * build a duplicate of it. The helper is given a localized prefix and the server name, port and
 * context path. The duplicate is exposed as the "Event" attribute. Any exception is logged with
 * the id and turned into a "failure" forward.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.EventBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.EventBaseHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DuplicateEventAction extends Action {
	/** logger. */
    private static final Log logger = LogFactory.getLog(DuplicateEventAction.class);
    
	public String execute(Map params,HttpServletRequest request,HttpServletResponse response) throws Exception {
		FlRequest flRequest=new FlRequest(request);
		HttpSession session= request.getSession();
		FlContext context = flRequest.getContext();
		String serverName=request.getServerName();
		int serverPort=request.getServerPort();
		// The localized text for key L620B, "Copie de" by default, gets a trailing space so it
		// stays separate from the text that follows it.
		String prefix = Utils.getMessage(session, "L620B", "Copie de") + " ";
		String serverWebApp=request.getContextPath();
		
		String id = flRequest.getRequestParameterOrAttribute("id");
		
		try {
			EventBean event=new EventBean(id, context);
			EventBaseHelper eventhlp=new EventBaseHelper(event);
			// The variable is reassigned to the helper's result, so the "Event" attribute holds
			// the duplicate, not the loaded original.
			event = eventhlp.duplicateEven(prefix, serverName, serverPort, serverWebApp);
			flRequest.setAttribute("Event", event);
			return "success";
		} catch (Exception e) {
			logger.error("Error in duplication of event ["+id+"]", e);
			return "failure";
		}
	}
}
