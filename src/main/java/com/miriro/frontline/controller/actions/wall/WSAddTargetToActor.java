/*
 * Links the session's actor to one object, given by the objType and objId request parameters, by
 * calling createUnicTarget. Problems are reported as a "message" in the "json" attribute together
 * with an HTTP status. The action returns "success" on every path, so the caller learns the
 * outcome from the status code.
 */
package com.miriro.frontline.controller.actions.wall;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.controller.business.WallBusiness;
import com.miriro.frontline.controller.business.WallBusinessImpl;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class WSAddTargetToActor extends Action {

	WallBusiness b = new WallBusinessImpl();

	/**
	 * @see WallBusinessImpl.createUnicTarget
	 */
	public String execute(Map params, HttpServletRequest request,
			HttpServletResponse responce) {

		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();

		String objType = null, objId = null, actId = null;
		try {
			objType = flRequest.getParameter("objType");
			objId = flRequest.getParameter("objId");
			// Both parameters are required. If either is missing, the response is 400 with a fixed
			// message and the action stops before any business call.
			if (objId == null || objType == null)
			{
				responce.setStatus(HttpServletResponse.SC_BAD_REQUEST);
				request.setAttribute("json", new JSONObject().put("message","Mandatory parameters : objId et objType"));
				return "success";
			}
			actId = ((String) flRequest.getSession()
				.getAttribute("actorID"));
		} catch (Exception e) {
			// This branch sets 400 but does not return, so execution continues to createUnicTarget
			// below.
			responce.setStatus(HttpServletResponse.SC_BAD_REQUEST);
			try {
				request.setAttribute("json", new JSONObject().put(
						"message", e.getMessage()));
			} catch (JSONException e1) {
				// error message could not be built, status alone is returned
			}
		}
		try {
		b.createUnicTarget(actId, objId, objType, context);
		} catch (FrontlineException e) {
			// A business failure answers 202 Accepted with the exception's message, not an error
			// status.
			responce.setStatus(HttpServletResponse.SC_ACCEPTED);
			try {
				request.setAttribute("json", new JSONObject().put(
						"message", e.getMessage()));
			} catch (JSONException e1) {
				// error message could not be built, status alone is returned
			}
		}
		return "success";
	}

}
