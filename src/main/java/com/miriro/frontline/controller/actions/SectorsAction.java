/*
 * Handles the sectors page without reading params, request or response: execute always returns the
 * outcome success, and getDescription returns null.
 */
package com.miriro.frontline.controller.actions;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Action for the sectors page; always forwards to success
 *
 */
public class SectorsAction extends Action {
	private static final Log logger = LogFactory.getLog(SectorsAction.class);
	
	@Override
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
		return "success";
	}
	
	@Override
	public ActionDescription getDescription() {
		return null;
	}
}
