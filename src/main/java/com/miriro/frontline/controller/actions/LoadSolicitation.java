/*
 * Loads the solicitation linked to the current SAction or Cart bean and stores it as
 * "Solicitation", depending on the "from" action parameter.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.CartBean;
import com.miriro.frontline.SActionBean;
import com.miriro.frontline.SolicitationBean;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class LoadSolicitation extends Action {

	public String execute(
		Map params,
		HttpServletRequest request,
		HttpServletResponse response)
	
		throws Exception {

        FlRequest flRequest = new FlRequest(request);
		String from = (String)params.get("from");
        // Each branch reads the solicitation id from the matching request attribute, which an
        // earlier step must have set.
        if ( "SAction".equals(from) ) {
	        request.setAttribute(
                    "Solicitation",
                    new SolicitationBean(((SActionBean)
                                          request.getAttribute("SAction")).getSacSolID(),
                                         flRequest.getSession()));
        }
        else if ( "Cart".equals(from) ) {
			request.setAttribute(
                    "Solicitation",
                    new SolicitationBean(((CartBean)
                                          request.getAttribute("Cart")).getCrtSolID(),
                                         flRequest.getSession()));
        }
        // Any other "from" value sets nothing and still returns "success".
        return "success"; 
    }
}
