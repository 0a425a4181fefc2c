/*
 * Builds the client script for mass deletion: the function Delete, which targets
 * /mass_delete_entry.fl with an empty success message.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** 
 * @see Action
 */
public class MassSelectDeleteLayerAction extends MassSelectLayerAction  {

	private static final Log logger = LogFactory.getLog(MassSelectDeleteLayerAction.class);
	
	@Override
	public String execute(Map params, HttpServletRequest request,HttpServletResponse response) throws Exception {
		FlRequest flRequest = new FlRequest(request);
		// Stores objectType and data before getFunctionScript reads them.
		super.execute(params, request, response);
		getFunctionScript(flRequest,"","Delete","/mass_delete_entry.fl");
		return "success";
	}
}
