/*
 * Builds the HTML description of a selection model and stores it in "smddesc". The text starts
 * with the localized label L6461, followed by the display name of the object the model targets,
 * then the model's description when one is available. The "smdID" parameter selects the
 * SelectionModelBean, and nothing is set when it is missing or empty.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.SelectionModelBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Action permettant d'afficher la description d'un modèle de sélection
 */
public class GetModelDescriptionAction extends Action {
    private static final Log logger = LogFactory.getLog(GetModelDescriptionAction.class);

    @Override
    public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        FlRequest flRequest = new FlRequest(request);
        FlContext context = flRequest.getContext();
        HttpSession session = request.getSession();

        String smdID = flRequest.getParameter("smdID");

        if (!Utils.isNullEmptyString(smdID)) {
            SelectionModelBean smdBean = new SelectionModelBean(smdID, context);
            String objDisp = "";
            // If the object ID or the object bean cannot be read, objDisp stays empty and the text
            // shows only the label.
            try {
                String objID = smdBean.getSmdObjID();
                ObjectsBean objBean = new ObjectsBean(objID, context);
                objDisp = objBean.getObjDisplay();
            } catch (Exception e) {

            }
            String smdDesc = null;
            try {
                smdDesc = smdBean.getSmdDescrLabel();
            } catch (Exception e) {

            }
            // A description label is treated as a message key and localized through the session.
            // The raw description field is read only when there is no label. If that read also
            // fails, smdDesc stays null and no description is appended.
            if (smdDesc == null) {
                try {
                    smdDesc = smdBean.getSmdDescr();
                } catch (Exception e) {

                }
            } else {
                smdDesc = Utils.getMessage(session, smdDesc, "");
            }
            // For example, with the object display "Contact" and the description "Active
            // contacts", the result is the L6461 text, a space, "Contact", then "<br><br>Active
            // contacts".
            String descp = Utils.getMessage(session, "L6461", "Objet Concerné :") + " " + objDisp + ((smdDesc != null) ? "<br><br>" + smdDesc : "");

            flRequest.setAttribute("smddesc", descp);
        }

        return "success";
    }
}
