/*
 * Reactivates a person's function. It loads the PersonBean named by the "id" parameter and has
 * MultifunctionHelper perform the reactivation. It then hands the person bean the helper returns
 * to the JSP as "Person". Exceptions propagate out of execute, and the result is always "success".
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

public class ReactiveFunctionAction extends Action {
    
    /** Logger */
	private static final Log logger	= LogFactory.getLog(ReactiveFunctionAction.class);
    
    //-------------------------------------------------------------------------
    // methods
    //-------------------------------------------------------------------------
    @Override
    public String execute(Map params, HttpServletRequest request, 
            HttpServletResponse response) throws Exception {
        /* Declaration */
        String result = "success";
        /* Get request. */
        FlRequest flRequest = new FlRequest(request);
        /* Get context */
        FlContext context = flRequest.getContext();
        /* Get the id of the person to reactivate */
        String perID = flRequest.getParameter("id");
        /* Get the person's information*/
        PersonBean person = new PersonBean(perID, context);
        /* Reactivate the function */
        MultifunctionHelper multifonctionHelper = new MultifunctionHelper(person);
        // The page receives the bean the helper returns, not the one loaded above.
        PersonBean newPerson = multifonctionHelper.reactiveFunction();
        /* Send the result to the JSP */
        request.setAttribute("Person", newPerson);
        return result;
    }
}
