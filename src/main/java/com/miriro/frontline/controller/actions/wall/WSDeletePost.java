/*
 * Deletes the wall post named by the postID parameter through deleteWallPost, passing the session
 * along. An error is reported as a status code plus a "message" in the "json" attribute, and a
 * completed delete as {status:'OK'}. The method returns "success" in every case.
 */
package com.miriro.frontline.controller.actions.wall;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.controller.business.WallBusiness;
import com.miriro.frontline.controller.business.WallBusinessImpl;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.json.JSONObject;

public class WSDeletePost extends Action {

	/**
	 * Package-visible, so WSDeleteComment calls its delete through this same instance.
	 */
	WallBusiness wb = new WallBusinessImpl();

	public String execute(Map params, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		FlRequest flRequest = new FlRequest(request);
		flRequest.getContext();
		HttpSession session = flRequest.getSession(); 
		String  postID = null;
		try {
			postID = getPostID(flRequest);
		} catch (Exception e) {
			// If reading the id throws, the response is 400 with a fixed message.
			response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
			request.setAttribute("json",	new JSONObject().put("message","Mandatory parameters : postID"));
			return "success";
		}
		try {
			wb.deleteWallPost(postID,session);
		} catch (FrontlineException e2) {
			// A failed delete answers 202 with the post id and the cause in the message, and the
			// OK body is not set.
			response.setStatus(HttpServletResponse.SC_ACCEPTED);
			request.setAttribute("json",
					new JSONObject().put("message",
							"Error occured during wall post deleting :  "
									+ postID + " :" + e2.getMessage()));
			return "success";
		}
		request.setAttribute("json", new JSONObject("{status : 'OK'}"));
		return "success";
	}

	/**
	 * Public, so subclasses read the post id the same way.
	 */
	public String getPostID(FlRequest flRequest) {
		return flRequest.getParameter("postID");
	}
}
