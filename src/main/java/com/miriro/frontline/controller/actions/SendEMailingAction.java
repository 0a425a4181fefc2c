/*
 * Sends the e-mailing identified by "id", then records its state. Inputs come from request
 * parameters or attributes: a queued flag, a control-group flag "ctl", and an activation date and
 * time that are merged into one Date. After sendMail, the state is set from the "EmaStateID"
 * reference codes and the bean is saved. A failure during that update is only logged.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.EMailingBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Action permettant d'envoyer la campagne
 */
public class SendEMailingAction
        extends Action {
    private static final Log logger = LogFactory.getLog(SendEMailingAction.class);

    /**
     * Execution de l'action
     *
     * @see com.miriro.frontline.controller.actions.Action#execute(java.util.Map, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        FlRequest flRequest = new FlRequest(request);
        FlContext context = flRequest.getContext();
        DataDictionary dico = context.getDataDictionary();

        // get params
        String mode = flRequest.getRequestParameterOrAttribute("mode");
        String paramID = flRequest.getRequestParameterOrAttribute("id");


        //On recupere les parametres de l'ecran precedent
        String strqueued = flRequest.getRequestParameterOrAttribute("queued");
        // Only the exact string "true" enables queueing; null or any other value gives false.
        boolean queued = strqueued!=null && strqueued.equals("true");

        // on gere les tirages et la date d'envoi
        boolean isCtlGrp = "1".equals(flRequest.getRequestParameterOrAttribute("ctl"));
        String sActivationDate = flRequest.getRequestParameterOrAttribute("activationDate");
        String sActivationTime = flRequest.getRequestParameterOrAttribute("activationTime");
        // Defaults to now when no date is given, and a time given without a date is ignored.
        java.util.Date activationDate = new java.util.Date();
        if(sActivationDate!=null && !"".equals(sActivationDate)){
            activationDate = Utils.formatFromWeb(sActivationDate);

            if(sActivationTime!=null && !"".equals(sActivationTime)){
                java.util.Date activationTime = Utils.formatFromWeb(sActivationTime);
                java.util.Calendar cal1 = java.util.Calendar.getInstance(); cal1.setTime(activationDate);
                java.util.Calendar cal2 = java.util.Calendar.getInstance(); cal2.setTime(activationTime);
                // Only the hour and minute are taken from the parsed time, and the rest comes from
                // the parsed date. A date read as midnight plus a time of 14:30 gives that day at
                // 14:30.
                cal1.set(java.util.Calendar.HOUR_OF_DAY,cal2.get(java.util.Calendar.HOUR_OF_DAY));
                cal1.set(java.util.Calendar.MINUTE,cal2.get(java.util.Calendar.MINUTE));
                activationDate = cal1.getTime();
            }
        }

        // build EMailingBean and send mail
        EMailingBean emaBean = new EMailingBean(paramID, request.getSession());
        // An exception thrown here leaves execute before the state update, so the stored state is
        // not changed.
        emaBean.sendMail(isCtlGrp, queued, activationDate);
        try{
            //on prend une valeur en fonction de l'envoi (immediat ou pas)
            String emaStateIDCode = "immediat1".equalsIgnoreCase(mode)?"SENT":"WAITING";
            emaBean.setEmaStateID(dico.getRefIdByCode("EmaStateID", emaStateIDCode));
            emaBean.save();
        } catch(Exception e) {
            // The mail has already been handled at this point, so the action still returns
            // "success" even when saving the state fails.
            logger.error("Error trying to update emailing status", e);
        }
        return "success"; //canal : la valeur de retour "success" correspond à une page d'aiguillage
    }

    /**
     * @see com.miriro.frontline.controller.actions.Action#getDescription()
     */
    public ActionDescription getDescription() {
        return null;
    }
}
