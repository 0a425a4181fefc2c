/*
 * Puts the wall manager's map from the request context into the "wallConfig" request attribute for
 * the view, and returns "success".
 */
package com.miriro.frontline.controller.actions.wall;

import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class GetWallConfiguration extends Action {

	@Override
	public String execute(Map params, HttpServletRequest request, HttpServletResponse responce) throws Exception {
	
		request.setAttribute("wallConfig", new FlRequest(request).getContext()
				.getWallManager().getMap());
		
		return "success";
	}

}
