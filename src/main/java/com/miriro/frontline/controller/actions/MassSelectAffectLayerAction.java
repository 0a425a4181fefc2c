/*
 * Builds the client script for a mass "Affect" operation. The superclass execute stores objectType
 * and data, then getFunctionScript emits a function named Affect that posts to
 * /mass_affect_entry.fl with the localized L811F success message. A non-empty "operation"
 * parameter is passed on in the URL's query string.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MassSelectAffectLayerAction extends MassSelectLayerAction {

	private static final Log logger = LogFactory.getLog(MassSelectAffectLayerAction.class);

	@Override
	public String execute(Map params, HttpServletRequest request,HttpServletResponse response) throws Exception {
		FlRequest flRequest = new FlRequest(request);
		String operation = flRequest.getParameter("operation");
		HttpSession session=flRequest.getSession();
		
		// Must run before getFunctionScript, which reads the objectType and jsonData fields this
		// call sets.
		super.execute(params, request, response);
		
		if (operation == null || "".equals(operation)){
			getFunctionScript(flRequest,Utils.getMessage(session, "L811F", true, "La mise \u00e0 jour s'est d\u00e9roul\u00e9e avec succ\u00e8s"),"Affect","/mass_affect_entry.fl");
		}else{
			// The URL already holds "?", so getFunctionScript appends objectType with "&".
			getFunctionScript(flRequest,Utils.getMessage(session, "L811F", true, "La mise \u00e0 jour s'est d\u00e9roul\u00e9e avec succ\u00e8s"),"Affect","/mass_affect_entry.fl?operation="+operation);
		}
		return "success";
	}
}
