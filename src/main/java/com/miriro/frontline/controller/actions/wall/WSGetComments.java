/*
 * Lists the comments of a wall post. It reads postID, fetches the comments with
 * getWallPostComments, converts them with the inherited transformToJson, and stores the resulting
 * JSON text in the "json" attribute. A conversion error goes through sendErrorLevel2, and the
 * other handled paths return "success".
 */
package com.miriro.frontline.controller.actions.wall;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.controller.business.WallBusiness;
import com.miriro.frontline.controller.business.WallBusinessImpl;
import com.miriro.frontline.helper.WallPostHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.json.JSONObject;

public class WSGetComments extends WSGetPost {

	WallBusiness wb = new WallBusinessImpl();

	@Override
	public String execute(Map params, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		HttpSession session = flRequest.getSession(); 
		String  postID = null;
		try {
			postID = flRequest.getParameter("postID");
		} catch (Exception e) {
			response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
			// The 400 response uses the same fixed message as the delete actions.
			request.setAttribute("json",	new JSONObject().put("message","Mandatory parameters : postID"));
			return "success";
		}
		List<WallPostHelper> posts = null;
		
		// Failures from getWallPostComments are not caught here and propagate out of execute,
		// which declares Exception.
		posts= wb.getWallPostComments(postID, session, context);
		
		String jsonResult = null;
		try {
			jsonResult = transformToJson(posts, context, session)
					.toString();
		} catch (Exception e) {
			return sendErrorLevel2(request, response,
					"Error occured during json formatting : " + e.getMessage());
		}

		// The result is stored as a String, whereas the delete actions store a JSONObject.
		request.setAttribute("json", jsonResult);
		return "success";
	}
}
