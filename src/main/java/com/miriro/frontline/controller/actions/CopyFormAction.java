/*
 * Copies the form named by id through the FormHelper that FormHelper.factory returns for it, and
 * on success puts the new form's ID and bean on the request as id and Form. Success depends only
 * on the copy's ID being readable: if getID throws FieldNotInitializedException, the ID stays null
 * and the action returns failure. Exceptions from loading the source form or from makeCopy
 * propagate to the caller.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FormBean;
import com.miriro.frontline.helper.custom.FormHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Action destiné à faire la copie d'une fiche
 */
public class CopyFormAction extends Action {
	private static final Log logger = LogFactory.getLog(CopyFormAction.class);

	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {

		FormBean newFormB;
		
		FlRequest flRequest = new FlRequest(request);
		HttpSession session = request.getSession();
		String id = flRequest.getRequestParameterOrAttribute("id");
        FormBean formB = new FormBean(id,session);
        String newFormBeanID = null ;
        newFormB = null;
        if(formB != null){
          // The factory result is cast to FormHelper, so any other type surfaces as a
          // ClassCastException.
          FormHelper frmHlpr = (FormHelper)FormHelper.factory(formB);
          newFormB = frmHlpr.makeCopy("");

          try{
            newFormBeanID = newFormB.getID();
          }catch(FieldNotInitializedException fnie){}
        }
        if(newFormBeanID != null){
          request.setAttribute("id",newFormBeanID);
          request.setAttribute("Form",newFormB);
          return "success";
        }else{
          return "failure";        
        }
	}

	public ActionDescription getDescription() {
		return null;
	}
}
