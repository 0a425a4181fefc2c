/*
 * Stores the action bar's deployed state in the session by reading the "actionBarDeployed" request
 * parameter and keeping it as a Boolean under the same attribute name.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class SaveActionbarCssAction extends Action
{

    public static final String ACTIONBAR_DEPLOYED_ATTR = "actionBarDeployed";

    public String execute(Map params, HttpServletRequest request, HttpServletResponse response)
            throws Exception
    {
        HttpSession session = request.getSession();
        FlRequest flRequest = new FlRequest(request);
        String oldIsDeployed = flRequest.getParameter(ACTIONBAR_DEPLOYED_ATTR);
        // Boolean.valueOf yields true only for "true" in any case; a missing or other value stores
        // false.
        session.setAttribute(ACTIONBAR_DEPLOYED_ATTR, Boolean.valueOf(oldIsDeployed));
        return "success";
    }

}
