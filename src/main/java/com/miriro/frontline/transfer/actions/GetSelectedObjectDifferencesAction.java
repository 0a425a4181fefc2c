/*
 * Returns one page of the differences for a single object in a metadata transfer, as JSON. execute
 * reads objID, the transfer id, a filter, a modification type and a page number from request
 * parameters or attributes. It passes them with the session's language id to
 * RetrieveObjectDifferences.getDifferences and stores the result under the "json" request
 * attribute.
 */
package com.miriro.frontline.transfer.actions;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@SuppressWarnings("serial")
public class GetSelectedObjectDifferencesAction extends Action {
    private static final Log logger = LogFactory.getLog(GetSelectedObjectDifferencesAction.class);

    /**
     * execute
     * 
     * @param params
     *            Map
     * @param request
     *            HttpServletRequest
     * @param response
     *            HttpServletResponse
     * @throws Exception
     *             , if there is an error
     */
    public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        FlRequest flRequest = new FlRequest(request);
        FlContext context = flRequest.getContext();
        String objID = flRequest.getRequestParameterOrAttribute("objID");
        String mdtID;

        // A missing objID, or the literal text "undefined", skips the lookup entirely: the action
        // still returns "success" but sets no "json" attribute.
        if (objID != null && !objID.equals("undefined")) {

            mdtID = flRequest.getRequestParameterOrAttribute("id");
            String filter = flRequest.getRequestParameterOrAttribute("filter");
            String modType = flRequest.getRequestParameterOrAttribute("modType");
            // page must be present and numeric, since a null or non-numeric value makes
            // Integer.parseInt throw NumberFormatException out of execute before any JSON is
            // built.
            int page = Integer.parseInt(flRequest.getRequestParameterOrAttribute("page"));
            FlLocale locale = FlLocale.getInstance(request.getSession());

            logger.info("gettingDiffs(). ObjID: " + objID + " - mdtID: " + mdtID + " - filter: " + filter + " - modType: " + modType);

            String json = RetrieveObjectDifferences.getDifferences(context, objID, mdtID, modType, filter, page, locale.getLanguageID());
            flRequest.setAttribute("json", json);
            return "success";
        } else {
            return "success";
        }
    }

}
