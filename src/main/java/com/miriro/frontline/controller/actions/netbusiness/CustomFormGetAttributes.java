/*
 * Builds a small JSON object with the label and public URL of the form named by the formid
 * parameter, and stores it under the request attribute json. Either value falls back to the
 * literal "form" when the bean reports that field as not initialized.
 */
package com.miriro.frontline.controller.actions.netbusiness;

import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FormBean;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONObject;

/**
 * This class loads the minimum information necessary to display a custom form
 * link in the TODO list
 * 
 */
public class CustomFormGetAttributes extends Action {

  private static final Log logger = LogFactory.getLog(CustomFormGetAttributes.class);
  
  public static final String REQ_PARAM_FORM_ID    = "formid";
  public static final String REQ_ATTR_RESULT_JSON = "json";
  public static final String JSON_PPTY_FORMLABEL  = "formlabel";
  public static final String JSON_PPTY_FORMURL    = "formurl";
  
  @Override
  public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
    String result = "success";
    FlContext context = getContext();
    FlRequest flRequest = new FlRequest(request);
    String formid = flRequest.getParameter(REQ_PARAM_FORM_ID);
    // Unlike the close and publish actions, this bean is built from the context rather than the
    // session.
    FormBean form = new FormBean(formid, context);
    // Kept as the default when getFrmLabel throws FieldNotInitializedException, so the JSON always
    // carries both keys.
    String label = "form";
    try {
      label = form.getFrmLabel();
    } catch (FieldNotInitializedException fnie) {
   
    }
    
    String publicurl = "form";
    try {
      publicurl = form.getFrmPublicURL();
    } catch (FieldNotInitializedException fnie) {
    
    }
    
    // JSONObject.put returns the same object, so this chain both creates and fills it. The result
    // looks like {"formlabel":"...","formurl":"..."}.
    JSONObject jsonResult = new JSONObject().put(JSON_PPTY_FORMLABEL, label);
    jsonResult.put(JSON_PPTY_FORMURL, publicurl);
    request.setAttribute(REQ_ATTR_RESULT_JSON, jsonResult );
    
    return "success";
    
  }

}
