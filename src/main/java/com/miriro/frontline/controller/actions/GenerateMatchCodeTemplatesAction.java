/*
 * Regenerates every match-code template for the object given by "objID" through DoubloonServices.
 * It reports the outcome as JSON in the "json" request attribute. The action always returns
 * "success", even on error, so callers must read the status field.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.helper.DoubloonServices;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONObject;

public class GenerateMatchCodeTemplatesAction extends com.miriro.frontline.controller.actions.Action
{

	private static final Log logger = LogFactory.getLog(GenerateMatchCodeTemplatesAction.class);

	public GenerateMatchCodeTemplatesAction()
	{
	}

	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		String objID = flRequest.getParameter("objID");
        Boolean error = false;
        String detail = "";
		try{			
			
			DoubloonServices doubloonServices = DoubloonServices.getInstance(context, objID, true, true, false);
			doubloonServices.initialyzeAllMatchCodeTemplates();
			
		}catch(Exception e){
			error = true;
			// detail holds the exception's toString(), which is its class name followed by its
			// message when there is one.
			detail = e.toString();
			logger.error("GenerateMatchCodeTemplatesAction: Exception", e);
		}
        JSONObject result = new JSONObject();
        // JSONObject.append wraps each value in a JSON array, so the result looks like
        // {"status":["OK"],"detail":[""]} rather than plain strings.
        result.append("status", error ? "KO" : "OK");
        result.append("detail", detail);
        
        flRequest.setAttribute("json", result.toString());
        
        return "success";
	}

	public ActionDescription getDescription()
	{
		return null;
	}

}
