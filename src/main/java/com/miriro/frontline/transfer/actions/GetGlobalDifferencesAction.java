/*
 * Serves the global differences of one metadata transfer as JSON. execute takes the transfer id
 * from the "id" parameter or attribute and lets RetrieveObjectDifferences.getGlobalDifferences
 * build the JSON from the session, context and id. It stores the result under the "json" request
 * attribute and returns "success".
 */
package com.miriro.frontline.transfer.actions;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@SuppressWarnings("serial")
public class GetGlobalDifferencesAction extends Action {
    private static final Log logger = LogFactory.getLog(GetGlobalDifferencesAction.class);

    public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        FlRequest flRequest = new FlRequest(request);
        FlContext context = flRequest.getContext();
        String mdtID = flRequest.getRequestParameterOrAttribute("id");
        String json = RetrieveObjectDifferences.getGlobalDifferences(request.getSession(), context, mdtID);

        flRequest.setAttribute("json", json);
        return "success";
    }

}
