/*
 * Builds the client script for replanning the selected objects to another day: a function also
 * named move, which targets /mass_move_entry_day.fl with the M9044 success message. Its fallback
 * text uses the same backslash-apostrophe escape for the generated script.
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

public class MassSelectMoveToDayLayerAction extends MassSelectLayerAction  {

	private static final Log logger = LogFactory.getLog(MassSelectMoveToDayLayerAction.class);

	@Override
	public String execute(Map params, HttpServletRequest request,HttpServletResponse response) throws Exception {
		FlRequest flRequest = new FlRequest(request);
		 HttpSession session=flRequest.getSession();
		
		// Must run before getFunctionScript, which reads the fields it sets.
		super.execute(params, request, response);
		getFunctionScript(flRequest,Utils.getMessage(session, "M9044", true, "La replanification s\\'est termin\u00e9e avec succes"),"move","/mass_move_entry_day.fl");
		return "success";
	}
}
