/*
 * Puts an EnterpriseBean, built from the "entID" request parameter and the session, into the
 * "Enterprise" request attribute.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.EnterpriseBean;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class LoadEnterprise extends Action {

	public String execute(
		Map params,
		HttpServletRequest request,
		HttpServletResponse response)
	
		throws Exception {

        FlRequest flRequest = new FlRequest(request);

		request.setAttribute("Enterprise", new EnterpriseBean(flRequest.getParameter("entID"), flRequest.getSession()));
        return "success";
    }
}
