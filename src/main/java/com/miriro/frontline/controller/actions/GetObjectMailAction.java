/*
 * Looks up the e-mail address of an actor, a person or a journalist and returns it as a small JSON
 * string of the form {"mail":"..."} in the "jsonresponse" attribute. The "objType" parameter picks
 * the bean class and "objID" picks the record; for journalists the professional mail field is
 * used. An unknown type, a missing parameter or any failure while loading the bean leaves the
 * address empty.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.ActorBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.JournalistBean;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Action pour récupérer l'adresse mail d'un acteur, d'une personne ou d'un journaliste
 */
public class GetObjectMailAction extends Action {
    private static final Log logger = LogFactory.getLog(GetObjectMailAction.class);
    public static final String JSON_RESPONSE_ATT = "jsonresponse";

    @Override
    public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {

        FlRequest flRequest = new FlRequest(request);
        FlContext context = flRequest.getContext();
        String objID = flRequest.getParameter("objID");
        String objType = flRequest.getParameter("objType");
        // mailFld starts as the empty literal so that the JSON always carries a mail key, for
        // example {"mail":""} when nothing is found.
        String mailFld = "";

        if (!Utils.isNullEmptyString(objID) && !Utils.isNullEmptyString(objType)) {

            // Type names are matched case-sensitively with equals, so "person" matches no branch.
            if (objType.equals("Actor")) {
                try {
                    final ActorBean actBean = new ActorBean(objID, context);
                    mailFld = actBean.getActMail();

                } catch (Exception ex) {

                }
            } else if (objType.equals("Person")) {
                try {
                    final PersonBean perBean = new PersonBean(objID, context);
                    mailFld = perBean.getPerMail();

                } catch (Exception ex) {

                }
            } else if (objType.equals("Journalist")) {
                try {
                    final JournalistBean jourBean = new JournalistBean(objID, context);
                    mailFld = jourBean.getJouProMail();

                } catch (Exception ex) {

                }
            }

        }

        // The address is concatenated into the JSON unchanged; if a getter returned null, the text
        // null is written as the value.
        String jsonResponse = "{\"mail\":\"" + mailFld + "\"}";
        logger.debug("jsonResponse" + jsonResponse);
        flRequest.setAttribute(JSON_RESPONSE_ATT, jsonResponse);

        return "success";
    }
}
