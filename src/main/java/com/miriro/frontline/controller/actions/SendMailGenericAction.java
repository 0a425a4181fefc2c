/*
 * Shared mail-sending action whose fields carry one request's state between initilize, the setters
 * and execute. Used directly, execute fills those fields from the request itself. A subclass sets
 * them first and then calls execute, which keeps them. execute loads the stored message by msgID,
 * applies the body, subject, attachment and document overrides, merges it with objSql and objID,
 * and sends it to destMailVectIDs from senderMail. The outcome is kept in success and strReturn
 * and copied to request attributes.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.MessagesBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.custom.ActorHelper;
import com.miriro.frontline.helper.custom.MessagesHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SendMailGenericAction extends Action {

    static final Log logger = LogFactory.getLog(SendMailGenericAction.class);

    private String objID = null;
    private String objSql = null;
    private String msgID = null;

    private String senderMail = null;
    private String subjectMail = null;
    private String bodyMail = null;
    private Vector<String> destMailVectIDs = null;
    private Vector<String> attMailVectIDs = null;
    /**
     * Pipe-separated IDs appended to attMailVectIDs at send time; docMailStrIDs works the same way
     * for documents.
     */
    private String attMailStrIDs = null;
    private Vector<String> docMailVectIDs = null;
    private String docMailStrIDs = null;

    /**
     * Reset only by initilize; a subclass that skips initilize starts from whatever its own
     * initilize call left here.
     */
    private boolean success = false;
    private String strReturn = null;

    public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        HttpSession session = request.getSession();

        FlRequest flRequest = new FlRequest(request);
        flRequest.getContext();
        // A subclass initialises the action itself and sets its sender and recipients before calling this one.
        if (getClass() == SendMailGenericAction.class) {
            initilize(flRequest);
        }

        // With no sender address nothing is loaded or sent, yet the action still returns "success"
        // with success false.
        if (senderMail == null) {
            strReturn = Utils.getMessage(session, "L60B1", false, true,
                    "Vous ne disposez pas d'adresse e-mail sur votre compte E-DEAL. Veuillez la renseigner ou contacter votre administrateur.");
        } else {
            MessagesBean msgBean = null;
            try {
                // A message that cannot be loaded returns "failure" without setting request
                // attributes.
                msgBean = new MessagesBean(msgID, session);
            } catch (Exception ex) {
                return "failure";
            }

            // retrieve NEW body
            if (bodyMail != null) {
                msgBean.setMsgBody("<html><head></head><body>" + bodyMail + "</body></html>");
            }
            // retrieve NEW subject
            if (subjectMail != null) {
                msgBean.setMsgSubject(subjectMail);
            }
            // retrieve NEW attached files
            if (!Utils.isEmpty(attMailStrIDs)) {
                // The IDs are appended to the existing vector in place, so a vector [X] and the
                // string "A|B" give [X, A, B], and a vector handed in through the setter is
                // changed.
                String[] newAttIDs = attMailStrIDs.split("\\|");
                if (attMailVectIDs == null) {
                    attMailVectIDs = new Vector<String>();
                }
                for (String newAttID : newAttIDs) {
                    attMailVectIDs.add(newAttID);
                }
            }
            // Null is passed when neither a vector nor a string was given.
            msgBean.setMsgAttID(attMailVectIDs);

            if (!Utils.isEmpty(docMailStrIDs)) {
                String[] newDocIDs = docMailStrIDs.split("\\|");
                if (docMailVectIDs == null) {
                    docMailVectIDs = new Vector<String>();
                }
                for (String newDocID : newDocIDs) {
                    docMailVectIDs.add(newDocID);
                }
            }
            msgBean.setMsgDocID(docMailVectIDs);

            MessagesHelper msgHelper = new MessagesHelper(msgBean);
            msgHelper.doMergeMessage(objSql, objID);

            // destMailVectIDs must have been set by initilize or the setter, because a null list
            // fails here. Each entry is sent as its own recipient.
            String errorMsg = msgHelper.sendMail(senderMail, destMailVectIDs.toArray(new String[destMailVectIDs.size()]),
                    null, null, null);

            // A null error message from sendMail means the mail was sent; any other value is
            // appended to the failure text.
            if (errorMsg != null) {
                strReturn = Utils.getMessage(session, "M609E", false, true, "L'e-mail n'a pas été envoyé. La raison est :")
                        + errorMsg;
            }
            if (errorMsg == null) {
                strReturn = Utils.getMessage(session, "M609F", false, true, "L'e-mail a été envoyé correctement.");
                success = true;
            }
        }

        // Set on every path that reaches this point, including the no-sender case, so the view can
        // always read the three attributes.
        request.setAttribute("msgID", msgID);
        request.setAttribute("success", success);
        request.setAttribute("strReturn", strReturn);
        return "success";
    }

    public String getMsgID() {
        return msgID;
    }

    public void setMsgID(String msgID) {
        this.msgID = msgID;
    }

    public String getObjID() {
        return objID;
    }

    public void setObjID(String objID) {
        this.objID = objID;
    }

    public String getObjSql() {
        return objSql;
    }

    public void setObjSql(String objSql) {
        this.objSql = objSql;
    }

    public String getSenderMail() {
        return senderMail;
    }

    public void setSenderMail(String senderMail) {
        this.senderMail = senderMail;
    }

    public String getSubjectMail() {
        return subjectMail;
    }

    public void setSubjectMail(String subjectMail) {
        this.subjectMail = subjectMail;
    }

    public String getBodyMail() {
        return bodyMail;
    }

    public void setBodyMail(String bodyMail) {
        this.bodyMail = bodyMail;
    }

    public Vector<String> getDestMailVectIDs() {
        return destMailVectIDs;
    }

    public void setDestMailVectIDs(Vector<String> destMailVectIDs) {
        this.destMailVectIDs = destMailVectIDs;
    }

    public Vector<String> getAttMailVectIDs() {
        return attMailVectIDs;
    }

    public void setAttMailVectIDs(Vector<String> attMailVectIDs) {
        this.attMailVectIDs = attMailVectIDs;
    }

    public String getAttMailStrIDs() {
        return attMailStrIDs;
    }

    public void setAttMailStrIDs(String attMailStrIDs) {
        this.attMailStrIDs = attMailStrIDs;
    }

    public Vector<String> getDocMailVectIDs() {
        return docMailVectIDs;
    }

    public void setDocMailVectIDs(Vector<String> docMailVectIDs) {
        this.docMailVectIDs = docMailVectIDs;
    }

    public String getDocMailStrIDs() {
        return docMailStrIDs;
    }

    public void setDocMailStrIDs(String docMailStrIDs) {
        this.docMailStrIDs = docMailStrIDs;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getStrReturn() {
        return strReturn;
    }

    public void setStrReturn(String strReturn) {
        this.strReturn = strReturn;
    }

    /**
     * Reads lowercase objSql, objID and msgID and takes the sender from the session actor's main
     * address. MsgTo is split on ";", so "first;second" gives two recipients. success is reset and
     * strReturn is kept.
     */
    void initilize(FlRequest flRequest) {

        objSql = flRequest.getRequestParameterOrAttribute("objSql");
        objID = flRequest.getRequestParameterOrAttribute("objID");
        msgID = flRequest.getRequestParameterOrAttribute("msgID");
        success = false;
        senderMail = ActorHelper.getMainEmailAddress(flRequest.getContext(), ActorHelper.getSessionActorID(flRequest.getSession()));
        destMailVectIDs = Utils.explodeList(flRequest.getRequestParameterOrAttribute("MsgTo"), ";");

    }
}
