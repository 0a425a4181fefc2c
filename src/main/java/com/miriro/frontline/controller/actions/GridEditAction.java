/*
 * Reads a JSON document from the raw request body and passes it to a BeansEditor built from the
 * session and context to update beans. The editor is then exposed as the EDITOR_ATT request
 * attribute, and the result is success.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.BeansEditor;
import com.miriro.frontline.navigation.FlRequest;

import java.io.BufferedReader;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Action that updates beans from the JSON data sent in the request body
 *
 */
public class GridEditAction extends Action {
    private static final Log logger = LogFactory.getLog(GridEditAction.class);
    
    public static final String REQ_PARAM_JSON = "data";
    public static final String EDITOR_ATT = "editor";
    @Override
	public String execute(Map params, HttpServletRequest req,
            HttpServletResponse res) throws Exception {
	        
		   FlRequest flRequest = new FlRequest(req);
		   BeansEditor editor = new BeansEditor(flRequest.getSession(), flRequest.getContext());
		   String jsonData = flRequest.getParameter(REQ_PARAM_JSON);
		   // le JSON est lu dans le corps de la requete
		   BufferedReader br = new BufferedReader(req.getReader());
		   String input;
		   jsonData = "";
		   while ((input = br.readLine()) != null){
		       
		       // Lines are joined with no separator, so line breaks in the body are dropped before
		       // parsing.
		       jsonData += input; 
		   }
		   br.close();
		   
		   editor.updateBeanFromJson(jsonData, true);
		   
		   
		   flRequest.setAttribute(EDITOR_ATT, editor);
		   return "success";

	}

}
