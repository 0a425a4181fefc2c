/*
 * Removes a function from the person whose ID comes from the "id" request parameter, using
 * MultifunctionHelper. The person it returns becomes the "Person" request attribute, and the
 * action answers "success". Errors are not caught here and reach the caller of execute.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.helper.MultifunctionHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RemoveFunctionAction extends Action {
	private static final Log logger = LogFactory.getLog(RemoveFunctionAction.class);

	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
		FlRequest flRequest = new FlRequest(request);
        FlContext context = flRequest.getContext();
        
        String perID = flRequest.getParameter("id");
        PersonBean person = new PersonBean(perID, context);
        
        MultifunctionHelper multifonctionHelper = new MultifunctionHelper(person);
		// The person returned by the helper, not the one loaded above, is the one exposed to the
		// page.
		PersonBean newPerson = multifonctionHelper.removeFunction();
        request.setAttribute("Person", newPerson);
		
		return "success";
	}
}
