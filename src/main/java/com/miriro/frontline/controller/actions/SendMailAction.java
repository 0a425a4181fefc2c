/*
 * Sends one stored message from the session actor's address to the single address given in the
 * "email" parameter. The message is loaded by "id" and optionally gets a new body, subject,
 * attachment list and document list from request parameters. It is then merged with the object
 * named by ObjSql and destID. When createInt is true, the configured Interaction.InMailAddress is
 * added as Bcc. The outcome goes into the id, success and strReturn request attributes, and the
 * result is "failure" only when the message cannot be loaded.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.ActorBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.MessagesBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.custom.MessagesHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SendMailAction extends Action {

    private static final Log logger = LogFactory.getLog(SendMailAction.class);

    /**
     * Returns no description for this action.
     */
    public ActionDescription getDescription() {
        return null;
    }

    public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        HttpSession session = request.getSession();
        String id = null;
        FlRequest flRequest = new FlRequest(request);
        FlContext context = flRequest.getContext();

        String pTyp = Utils.getRequestParameter(context, request, "ObjSql");
        Utils.getRequestParameter(context, request, "ObjID");
        String pDestID = Utils.getRequestParameter(context, request, "destID");

        String destMail = Utils.getRequestParameter(context, request, "email");

        // The sender address is the ActMail column of the first row the listSummary query returns
        // for the session's actorID; with no row, nothing is sent.
        String actID = (String) session.getAttribute("actorID");

        String actMail = null;
        String[] actFields = {"ActMail"};
        String[][] actQuery = {{"ActID = " + Utils.formatToSQL(context, actID)}};
        Vector actList = ActorBean.listSummary(context, actFields, actQuery);
        if (actList != null && actList.size() > 0) {
            actMail = (String) (((Hashtable) actList.firstElement()).get("ActMail"));
        }
        id = flRequest.getRequestParameterOrAttribute("id");

        MessagesBean msgBean = null;
        try {
            // A message that cannot be loaded returns "failure" at once, before any request
            // attribute is set.
            msgBean = new MessagesBean(id, session);
        } catch (Exception ex) {
            return "failure";
        }

        // retrieve NEW body
        String msgBody = flRequest.getParameter("MsgBody");
        if (msgBody != null) {
            // The new body is wrapped in a minimal HTML document; without the parameter the stored
            // body is kept.
            msgBean.setMsgBody("<html><head></head><body>" + msgBody + "</body></html>");
        }

        // retrieve NEW subject
        String msgSubject = flRequest.getParameter("MsgSubject");
        if (msgSubject != null) {
            msgBean.setMsgSubject(msgSubject);
        }

        // retrieve NEW attached files
        String msgAttIDs = flRequest.getParameter("MsgAttID");
        if (!Utils.isEmpty(msgAttIDs)) {
            java.util.Vector<String> attIDs = new java.util.Vector<String>();
            // The parameter holds IDs separated by a literal pipe, so "A1|B2" becomes [A1, B2]. An
            // empty or missing value clears the attachments, unlike body and subject, which keep
            // their stored values.
            String[] newAttIDs = msgAttIDs.split("\\|");
            for (String newAttID : newAttIDs) {
                attIDs.add(newAttID);
            }
            msgBean.setMsgAttID(attIDs);
        } else {
            msgBean.setMsgAttID(null);
        }

        String msgDocIDs = flRequest.getParameter("MsgDocID");
        if (!Utils.isEmpty(msgDocIDs)) {
            java.util.Vector<String> docIDs = new java.util.Vector<String>();
            String[] newDocIDs = msgDocIDs.split("\\|");
            for (String newDocID : newDocIDs) {
                docIDs.add(newDocID);
            }
            msgBean.setMsgDocID(docIDs);
        } else {
            msgBean.setMsgDocID(null);
        }

        String errorMsg = null;
        boolean success = false;
        String strReturn = null;
        // Without a sender address the mail is not sent, but the action still returns "success"
        // with success set to false and an explanatory message.
        if (actMail != null) {
            MessagesHelper msgHelper;

            msgHelper = new MessagesHelper(msgBean);
            msgHelper.doMergeMessage(pTyp, pDestID);

            // get automatic Bcc if it is an interaction
            boolean createInt = Boolean.parseBoolean(flRequest.getRequestParameterOrAttribute("createInt"));
            String bcc = null;
            if (createInt) {
                try {
                    // If the option can't be read, the error is logged and the mail goes out
                    // without Bcc.
                    bcc = context.getContextParameter("Interaction.InMailAddress");
                } catch (Exception ex) {
                    logger.error("getContextParameter: option [\"Interaction.InMailAddress\"] have to be set");
                }
            }

            // send the mail, with the Bcc address when there is one
            if (bcc == null)
                errorMsg = msgHelper.sendMail(actMail, new String[]{destMail}, null, null, null);
            else
                errorMsg = msgHelper.sendMail(actMail, new String[]{destMail}, null, new String[]{bcc}, null);

        } else {
            strReturn = Utils.getMessage(session, "L60B1", false, true,
                    "Vous ne disposez pas d'adresse e-mail sur votre compte E-DEAL. Veuillez la renseigner ou contacter votre administrateur.");
        }
        // Only when there was a sender do these two branches set the outcome: the failure text
        // with the reason appended, or the success text with success set to true.
        if (actMail != null && errorMsg != null) {
            strReturn = Utils.getMessage(session, "M609E", false, true, "L'e-mail n'a pas été envoyé. La raison est :")
                    + errorMsg;
        }
        if (actMail != null && errorMsg == null) {
            strReturn = Utils.getMessage(session, "M609F", false, true, "L'e-mail a été envoyé correctement.");
            success = true;
        }

        request.setAttribute("id", id);
        request.setAttribute("success", success);
        request.setAttribute("strReturn", strReturn);

        return "success";

    }

}
