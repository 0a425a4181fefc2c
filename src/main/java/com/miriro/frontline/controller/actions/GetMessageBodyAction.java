/*
 * Chooses the view that displays a message according to whether its content type is MIME. The
 * "msgID" parameter is required. The message's MsgCtyID is looked up and compared with the
 * reference ID that the data dictionary gives for code "MIME" under MsgCtyID. MIME messages go to
 * "display_message" and other messages to "view_body_mail". A missing ID or a failed lookup stores
 * a FailureReport and returns "failure".
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FailureReport;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.MessagesBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * GetMessageBodyAction
 * Recuperation du type et du body d'un message
 */
public class GetMessageBodyAction extends Action {
    private static final Log logger = LogFactory.getLog(GetMessageBodyAction.class);
    /**
     * These values are the view names that execute returns.
     */
    public static final String MIME = "display_message";
    public static final String NOTMIME = "view_body_mail";

    @Override
    public String execute(Map params, HttpServletRequest request,
                          HttpServletResponse response) throws Exception {

        FlRequest flRequest = new FlRequest(request);
        FlContext context = flRequest.getContext();
        DataDictionary dico = context.getDataDictionary();
        String msgID = flRequest.getParameter("msgID");

        if (Utils.isNullEmptyString(msgID)) {

            logger.error("Error when getting message id : " + msgID);
            FailureReport fReport = new FailureReport(FailureReport.FR_OPERATION_READ, "Messages", msgID);
            fReport.setMessage("Error when getting message id");
            flRequest.setAttribute("FailureReport", fReport);
            return "failure";

        }

        // msgID is put on the request before the type check so that whichever view is chosen can
        // read it.
        request.setAttribute("msgID", msgID);

        try {
            String msgCtyID = (String) MessagesBean.lookup(context, "MsgCtyID", msgID);
            String refMIME = dico.getRefIdByCode("MsgCtyID", "MIME");
            // Writing the comparison as refMIME.equals(msgCtyID) means a null msgCtyID simply
            // counts as not MIME. A null refMIME would throw instead, and the catch below reports
            // that as a failure.
            boolean isMIME = refMIME.equals(msgCtyID);

            if (!isMIME) {
                return NOTMIME;
            }
        } catch (Exception ex) {
            logger.error("Error when getting message type : ", ex);
            FailureReport fReport = new FailureReport(FailureReport.FR_OPERATION_READ, "Messages", msgID);
            fReport.setMessage("Error when getting message body");
            fReport.setException(ex);
            flRequest.setAttribute("FailureReport", fReport);
            return "failure";
        }

        return MIME;


    }

}
