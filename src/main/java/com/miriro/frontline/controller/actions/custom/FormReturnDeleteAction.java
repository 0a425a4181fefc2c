/*
 * Deletes one form return identified by the FrnID parameter or attribute. It can also load the
 * parent form named by id and place it and its id on the request as Form and id for the next view.
 * Load failures for either bean are ignored, so the action returns success whether or not anything
 * was deleted.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.FormBean;
import com.miriro.frontline.FormReturnBean;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.controller.actions.ActionDescription;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FormReturnDeleteAction extends Action {

    private static final Log logger = LogFactory
    .getLog(FormReturnDeleteAction.class);

	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {

	    FlRequest flRequest = new FlRequest(request);
        HttpSession session = flRequest.getSession();

        String frnID = flRequest.getRequestParameterOrAttribute("FrnID");

        String formID = flRequest.getRequestParameterOrAttribute("id");
        FormBean formBean = null;
        FormReturnBean formReturnBean = null;

        // The parent form is loaded only for display on the following page; the deletion below
        // does not depend on it.
        if (formID != null) {
        	logger.debug("FormID:" + formID);
            try {
                formBean = new FormBean(formID, session);

                if (formBean != null) {
                	flRequest.setAttribute("Form", formBean);
                	flRequest.setAttribute("id",formID);
                }
                
            } catch (Exception e) {
            	//do nothing
            }
        }

        // If FrnID is absent or the return cannot be loaded, formReturnBean stays null and the
        // delete step is skipped.
        try {
        	formReturnBean = new FormReturnBean(frnID, session);
        } catch (Exception e1) {
        	//do nothing
        }

        if (formReturnBean != null) {
            formReturnBean.delete();
        }
        
		return "success";
	}

	public ActionDescription getDescription() {
		return null;
	}
}
