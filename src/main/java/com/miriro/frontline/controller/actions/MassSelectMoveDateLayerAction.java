/*
 * Builds the client script for moving the selected objects to another date: the function move,
 * which targets /mass_move_entry.fl with the M9032 success message. The fallback text holds a
 * backslash-apostrophe, which stays a valid escape inside the double-quoted JavaScript string.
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

public class MassSelectMoveDateLayerAction extends MassSelectLayerAction {

	private static final Log logger = LogFactory.getLog(MassSelectMoveDateLayerAction.class);

	@Override
	public String execute(Map params, HttpServletRequest request,HttpServletResponse response) throws Exception {
		FlRequest flRequest = new FlRequest(request);
		HttpSession session=flRequest.getSession();
		
		// Sets the objectType and jsonData fields that getFunctionScript needs.
		super.execute(params, request, response);
		getFunctionScript(flRequest,Utils.getMessage(session, "M9032", true, "Le d\u00e9placement s\\'est termin\u00e9 avec avec succes"),"move","/mass_move_entry.fl");
		return "success";
	}
	
	
}
