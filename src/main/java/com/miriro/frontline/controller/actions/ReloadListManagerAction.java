/*
 * Reloads only the list manager of the request's context by calling reload with true, then answers
 * "success". Any exception from the reload is not caught here and reaches the caller of execute,
 * unlike in the full reload action.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.ListManager;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ReloadListManagerAction extends Action{
	private static final Log logger = LogFactory.getLog(ReloadListManagerAction.class);

	public ReloadListManagerAction() {  }
	
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response )
	throws Exception  {
		
		
		FlRequest flRequest = new FlRequest(request);
        FlContext context = flRequest.getContext();
		
		ListManager manager = context.getListManager();
		manager.reload(true);	
		return "success";
	}

	public com.miriro.frontline.controller.actions.ActionDescription getDescription() {
		return null;
	}

}
