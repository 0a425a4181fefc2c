/*
 * Deletes a comment named by the postID parameter. It reuses WSDeletePost's getPostID and response
 * conventions, but calls deleteComment, which also receives the context. The outcome is signalled
 * by the HTTP status and a JSON body in the "json" attribute, and every path shown returns
 * "success".
 */
package com.miriro.frontline.controller.actions.wall;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.json.JSONObject;

public class WSDeleteComment extends WSDeletePost {

	@Override
	public String execute(Map params, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		HttpSession session = flRequest.getSession(); 
		String  postID = null;
		try {
			postID = getPostID(flRequest);
		} catch (Exception e) {
			response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
			request.setAttribute("json",	new JSONObject().put("message","Mandatory parameters : postID"));
			return "success";
		}
		try {
			// wb is the business field inherited from WSDeletePost.
			wb.deleteComment(postID, context, session);
			
		} catch (FrontlineException e2) {
			// A failed delete answers 202 with the post id and the cause in the message.
			response.setStatus(HttpServletResponse.SC_ACCEPTED);
			request.setAttribute("json",
					new JSONObject().put("message",
							"Error occured during wall post deleting :  "
									+ postID + " :" + e2.getMessage()));
			return "success";
		}
		// The JSON text uses an unquoted key and single quotes, which the lenient org.json parser
		// accepts.
		request.setAttribute("json", new JSONObject("{status : 'OK'}"));
		return "success";
	}
}
