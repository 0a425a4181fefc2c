/*
 * Tells the context's wall manager to reload its configuration and returns "success" without
 * reading any request input.
 */
package com.miriro.frontline.controller.actions.wall;

import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ReloadWallConfiguration extends Action {

	@Override
	public String execute(Map params, HttpServletRequest request, HttpServletResponse responce) throws Exception {
		new FlRequest(request).getContext().getWallManager().reload();
		return "success";
	}
}
