/*
 * Reports the progress of a transfer as JSON. execute reads the status, evolution, count and a
 * message in the session's language from the TransferEnvEngine instance for the context, joins
 * them into one JSON object and stores it under "json". It clears the engine's messages once the
 * status is "OK" or "KO".
 */
package com.miriro.frontline.transfer.actions;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.navigation.FlRequest;
import com.miriro.frontline.transfer.TransferEnvEngine;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GetTransferStatusAction extends Action {
    private static final Log logger = LogFactory.getLog(GetTransferStatusAction.class);

    public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        FlRequest flRequest = new FlRequest(request);
        FlContext context = getContext();
        FlLocale locale = FlLocale.getInstance(request.getSession());

        TransferEnvEngine tranEngine = TransferEnvEngine.getInstance(context);
        String status = tranEngine.getStatus();
        // Evolution is written unquoted, so it reads as a JSON number, while Status, Count and
        // Message are written as quoted strings.
        String json = "{\"Status\" : \"" + status + "\"," + " \"Evolution\" : " + tranEngine.getEvolution() + "," + " \"Count\" : \"" + tranEngine.getCount() + "\","
                + " \"Message\" : \"" + tranEngine.getMsg(locale.getLanguageID()) + "\"}";

        // Messages are reset only after the JSON has already captured them, so the last message
        // for an "OK" or "KO" status is still returned once.
        if ("OK".equals(status) || "KO".equals(status)) {
            tranEngine.resetMessages();
        }
        logger.trace("Done with getTransferStatus: " + json);
        flRequest.setAttribute("json", json);
        return "success";

    }

}
