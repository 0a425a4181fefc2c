/*
 * Returns the subject, HTML body and text body of a mass emailing's message in one language, as a
 * hand-built JSON string in the "jsonresponse" attribute. MessagesHelper maps the emailing "id"
 * and "langageID" to a message ID, and a MessagesBean for that ID supplies the three fields.
 * Subject, body and text body are URI-encoded before they are placed in the JSON, while msgID is
 * inserted as is.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.MessagesBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.custom.MessagesHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * GetMessageAction
 * Recuperation du message d'un massEmailing dans une langue donnee
 */
public class GetMessageAction extends Action {
    private static final Log logger = LogFactory.getLog(GetMessageAction.class);
    public static final String JSON_RESPONSE_ATT = "jsonresponse";

    /**
     * Both fields are overwritten at the start of each execute call.
     */
    FlRequest flRequest = null;
    FlContext context = null;

    @Override
    public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        flRequest = new FlRequest(request);
        context = flRequest.getContext();
        flRequest.getSession();
        //Recuperation du parametre
        String id = flRequest.getParameter("id");
        String langageID = flRequest.getParameter("langageID");
        String jsonResponse = "";
        String msgID = "";
        String msgSubject = "";
        String msgBody = "";
        // The text body defaults to the localized message L8131 for the requested language, with
        // the French fallback text given here. This default is returned whenever no message is
        // found or the message's own text body cannot be read.
        String msgBodyText = Utils.getMessage(context, langageID, "L8131", false, "Vous pouvez visualiser  ce message sur $$url_readmail$$.");

        if (!Utils.isNullEmptyString(id) && !Utils.isNullEmptyString(langageID)) {
            msgID = MessagesHelper.getMassEmailingMessageID(context, id, langageID);

            if (!Utils.isNullEmptyString(msgID)) {
                final MessagesBean msg = new MessagesBean(msgID, context);
                // Each field is read in its own try block, so a failure on one leaves that field
                // at its default while the others are still filled.
                try {
                    msgSubject = msg.getMsgSubject();
                } catch (Exception e) {
                }
                try {
                    msgBody = msg.getMsgBody();
                } catch (Exception e) {
                }
                try {
                    msgBodyText = msg.getMsgBodyText();
                } catch (Exception e) {
                }

            }
        }

        // When no message ID is found, msgID is written as an empty value and the other three keys
        // carry the encoded defaults.
        jsonResponse = "{\"msgID\":\"" + msgID + "\",\"msgSubject\":\"" + Utils.encodeURIComponent(msgSubject) + "\",\"msgBody\":\"" + Utils.encodeURIComponent(msgBody) + "\",\"msgBodyText\":\"" + Utils.encodeURIComponent(msgBodyText) + "\"}";

        flRequest.setAttribute(JSON_RESPONSE_ATT, jsonResponse);

        return "success";
    }
}
