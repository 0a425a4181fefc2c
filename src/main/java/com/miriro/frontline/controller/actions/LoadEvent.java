/*
 * Loads the event that the "PersonEvent" request attribute points to and stores it as the "Event"
 * request attribute.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.EventBean;
import com.miriro.frontline.PersonEventBean;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class LoadEvent extends Action {

	public String execute( Map params,
                           HttpServletRequest request,
                           HttpServletResponse response )
	
		throws Exception {

        FlRequest flRequest = new FlRequest(request);
		// This relies on an earlier step having set "PersonEvent" to a PersonEventBean; the event
		// id is read from that bean.
		request.setAttribute(
                "Event",
                new EventBean(((PersonEventBean) request.getAttribute("PersonEvent")).getPvtEventID(),
                              flRequest.getSession()));
        return "success";
    }
}
