/*
 * Adds a comment to an existing wall post by reusing WSAddPost's sequence: read the inputs, build
 * an ActorBean from the session's actorID, build creation data as JSON, store it, then render the
 * stored comment into the "json" attribute. It differs from the parent in that it overrides the
 * type and content getters and calls createComment instead of createWallPost. It inherits
 * getObjetId, so the post being commented on comes from the objId parameter.
 */
package com.miriro.frontline.controller.actions.wall;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.ActorBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.controller.business.WallBusiness;
import com.miriro.frontline.controller.business.WallBusinessImpl;
import com.miriro.frontline.helper.WallPostHelper;
import com.miriro.frontline.navigation.FlRequest;
import com.miriro.frontline.wall.WallEvent;

import java.util.Date;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.json.JSONException;
import org.json.JSONObject;

public class WSAddComment extends WSAddPost {

	@Override
	public String execute(Map params, HttpServletRequest request,
			HttpServletResponse response) {
		HttpSession session = request.getSession(); 
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();

		// init
		String objType = null, objId = null, content = null;
		try {// datas
			// The type is fixed to "WallPost", so the comment is always recorded against a wall
			// post.
			objType = getObjetType(flRequest);
			objId = getObjetId(flRequest,session);

			content = getContent(flRequest);
		} catch (Exception e) {
			// If reading the inputs throws, the action returns "failure" with no JSON body.
			return "failure";
		}
		// business
		WallBusiness wb = new WallBusinessImpl();
ActorBean a = null;
try {
	 // A failure to build the actor is reported through sendErrorLevel1 before any data is
	 // written.
	 a = new ActorBean((String)session.getAttribute("actorID"), context);
	}catch (FrontlineException e1) {
		return sendErrorLevel1(request, response, e1.getMessage());
	 }	
	catch (AccessDeniedException e1) {
		return sendErrorLevel1(request, response, e1.getMessage());
		
	}
		try {
			// Unlike the post flow, no string form of the target object is passed to
			// createWallPostData.
			JSONObject json = wb.createWallPostData(context,
					WallEvent.CREATION,a, new Date(),
					objType, objId,content);
			// createComment receives the post id and the serialized creation data, and the result
			// is rendered by the inherited getLocalJsonData.
			WallPostHelper helper = wb.createComment(context,objId, session,new Date(),json.toString());
			request.setAttribute("json", getLocalJsonData(helper, context, session));
		} catch (FrontlineException e2) {
			return sendErrorLevel2(request, response, e2.getMessage());
		} catch (JSONException e3) {
			return sendErrorLevel2(request, response, e3.getMessage());
		} catch (AccessDeniedException e4) {
			// The stack trace is printed only for access denials; the other two catches just
			// forward the message.
			e4.printStackTrace();
			return sendErrorLevel2(request, response, e4.getMessage());
		}
		return "success";
	}
	protected WallBusiness wb = new WallBusinessImpl();
	protected String getObjetType(FlRequest flRequest) {
		return "WallPost";
	} 
	@Override
	protected String getContent(FlRequest flRequest) {
		// The comment text comes from the "comment" parameter instead of the parent's "content"
		// parameter.
		return flRequest.getParameter("comment");
	}
}
