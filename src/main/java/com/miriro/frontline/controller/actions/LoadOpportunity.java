/*
 * Loads the opportunity that the "ProductOpportunity" request attribute refers to and stores it as
 * "Opportunity".
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.OpportunityBean;
import com.miriro.frontline.ProductOpportunityBean;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class LoadOpportunity extends Action {

	public String execute(
		Map params,
		HttpServletRequest request,
		HttpServletResponse response)
	
		throws Exception {

        FlRequest flRequest = new FlRequest(request);
		// An earlier step must have set "ProductOpportunity" to a ProductOpportunityBean; its
		// opportunity id selects the bean.
		request.setAttribute(
            "Opportunity",
            new OpportunityBean(((ProductOpportunityBean) request.getAttribute("ProductOpportunity")).getProOppID(),
                                flRequest.getSession()));
        return "success";
    }
}
