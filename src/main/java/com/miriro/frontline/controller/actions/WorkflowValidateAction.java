package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;
import com.miriro.frontline.WorkflowBean;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Un <EM>Action</EM>, pour tester la syntaxe d'un workflow.<BR>
 * Le traitement est déclenché par l'action <CODE>ctl_workflow_validate</CODE><BR>
 *
 * <EM>http:// .../fl/ctl_workflow_validate?<I>wkf_wf{paramName}=<paramValue></I></EM><BR>
 * &nbsp;<BR>
 *
 */
public class WorkflowValidateAction extends Action {

    /**
     * Logger for this class
     */
    private final static Log logger  = LogFactory.getLog(WorkflowValidateAction.class);
    /**
     * Point d'entrée d'une action Frontline.
     *
     * @param params   Les paramètres transmis par la servlet
     * @param request  La requete HTTP
     * @param response La reponse HTTP
     * @return ""success""
     */
    public String execute(Map params, HttpServletRequest request, HttpServletResponse response)
            throws Exception {

        FlRequest flRequest = new FlRequest(request);
        FlContext context = flRequest.getContext();
        // The workflow under test must already be stored in the "Workflow" request attribute.
        WorkflowBean wkfBean = (WorkflowBean)flRequest.getAttribute("Workflow");

        // Titre à afficher
        flRequest.setAttribute("mt", "Workflow Validation");
        // Message par défaut
        flRequest.setAttribute("mc", Utils.getMessage(request.getSession(), "L65F0", "Validation réussie"));


        // Any exception counts as a failed validation and replaces the default success message
        // with its text.
        try{
            context.getWorkflowManager().validateWorkflowSyntax(wkfBean);
        } catch (Exception e){
            logger.error("Workflow Validation: exception occured:" + e.getMessage(), e);
            flRequest.setAttribute("mc", Utils.getMessage(request.getSession(), "L65F1", "Echec de la validation")
                                          + " : <br><i>" + e.getMessage() + "</i>");
        }
        // The action returns "success" even when validation fails; the outcome is carried only by
        // "mc".
        return "success";
    }

}//class
