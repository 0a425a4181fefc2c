/*
 * Applies an email-link edit to an EMailLinkEditor bound to the session and context. The edit is
 * sent as JSON in the request body. The editor's error list is then published as the "jsonerror"
 * request attribute.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.navigation.FlRequest;
import com.miriro.frontline.netbusiness.EMailLinkEditor;

import java.io.BufferedReader;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SaveEmailLinksAction extends Action
{
    private static final Log logger = LogFactory.getLog(SaveEmailLinksAction.class);

    public static final String REQ_PARAM_JSON = "data";

    public static final String EDITOR_ATT = "editor";

    public static final String JSON_RESPONSE_ATT = "jsonresponse";

    public static final String JSON_RESPONSE_ERR = "jsonerror";

    public SaveEmailLinksAction()
    {
    }

    public String execute(Map params, HttpServletRequest request, HttpServletResponse response)
            throws Exception
    {
        FlRequest flRequest = new FlRequest(request);
        request.getSession();
        new FlRequest(request).getContext();
        EMailLinkEditor editor = new EMailLinkEditor(flRequest.getSession(), flRequest.getContext());
        String jsonData = flRequest.getParameter(REQ_PARAM_JSON);
        // The request body is what gets parsed; the value of the "data" parameter is discarded
        // here.
        jsonData = "";
        BufferedReader br = new BufferedReader(request.getReader());
        String input = null;
        // Lines are joined without separators, so line breaks in the body are dropped.
        while ((input = br.readLine()) != null){
            jsonData += input;
        }
        String jsonError = "";

        try
        {
            editor.updateBeanFromJson(jsonData, true);
        }
        catch (Exception e){
            // Logged and rethrown, so the controller handles the failure and no error attribute is
            // set.
            logger.error("Failed to apply email links JSON", e);
            throw e;
        }

        try
        {
            // If reading the errors throws, jsonError stays an empty string.
            jsonError = editor.getErrorsList();
        }
        catch (Exception e)
        {
        }

        logger.debug("jsonData : " + jsonData);
        logger.debug("jsonError : " + jsonError);

        flRequest.setAttribute(JSON_RESPONSE_ERR, jsonError);

        return "success";
    }

}
