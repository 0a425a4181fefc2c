/*
 * Loads the link list for one emailing and a single link ID for another, and stores both as
 * request attributes for the view. The "emailID" parameter filters the list built by
 * EMailLinkHelper.getVectLinks, while "emailIDCurrent" is resolved on its own through
 * EMailLinkHelper.getLinkID. The two parameters may therefore name different emailings, and the
 * action returns "success" whatever the helpers return.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.helper.custom.EMailLinkHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GetLinksAction extends Action {
    private static final Log logger = LogFactory.getLog(GetLinksAction.class);

    @Override
    public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        FlRequest flRequest = new FlRequest(request);

        String emailIDForFiltering = flRequest.getParameter("emailID");
        String emailIDCurrent = flRequest.getParameter("emailIDCurrent");

        FlContext context = flRequest.getContext();

        // The two helper calls are independent here; neither result is passed to the other call.
        Vector vectLinks = EMailLinkHelper.getVectLinks(context, emailIDForFiltering);
        String emlFltLinkElnID = EMailLinkHelper.getLinkID(context, emailIDCurrent);

        flRequest.setAttribute("vectLinks", vectLinks);
        flRequest.setAttribute("emlFltLinkElnID", emlFltLinkElnID);

        return "success";
    }
}
