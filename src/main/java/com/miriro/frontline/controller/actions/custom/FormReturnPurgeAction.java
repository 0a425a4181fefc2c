package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.FormBean;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.controller.actions.ActionDescription;
import com.miriro.frontline.helper.custom.FormHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FormReturnPurgeAction extends Action {

    private static final Log logger = LogFactory
    .getLog(FormReturnPurgeAction.class);
    
    /**
     * Removes every response of the form named by id and puts the count on the request as the
     * string "nbDeleted", together with the form. If the form cannot be loaded, nothing is removed
     * and neither attribute is set. Either way the result is "success".
     */
    public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {

	    FlRequest flRequest = new FlRequest(request);
        HttpSession session = flRequest.getSession();
        String id = flRequest.getRequestParameterOrAttribute("id");

        FormBean formBean = null;
        try {
        	formBean = new FormBean(id, session);
        } catch (Exception e) {
        	//do nothing
        }
        
        if (formBean != null) {
    		FormHelper frmHlpr = (FormHelper) FormHelper.factory(formBean);
    		int nbDel = frmHlpr.removeAllResponses();
    		Integer nbDelI = new Integer(nbDel);
    		request.setAttribute( "nbDeleted", nbDelI.toString() );
    	    request.setAttribute("Form",formBean);
        }	
		return "success";
	}

	public ActionDescription getDescription() {
		return null;
	}
}
