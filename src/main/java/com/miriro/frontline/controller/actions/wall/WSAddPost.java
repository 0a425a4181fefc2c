/*
 * Creates a wall post on an object. The inputs objType, objId and content are read through
 * overridable getters, and the session's actorID becomes an ActorBean. createWallPostData builds
 * the creation event as JSON, including the target object's string form, and createWallPost stores
 * it. The inherited getLocalJsonData renders the stored post into the "json" request attribute.
 * Subclasses change which inputs are read by overriding the getters, and the sequence itself stays
 * the same.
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

public class WSAddPost extends WSGetPost {

	@Override
	public String execute(Map params, HttpServletRequest request,
			HttpServletResponse response) {
		HttpSession session = request.getSession(); 
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();

		// init
		String objType = null, objId = null, content = null;
		// Any exception while reading the inputs ends the request with "failure" and no error
		// body.
		try {// datas
			objType = getObjetType(flRequest);
			objId = getObjetId(flRequest,session);

			content = getContent(flRequest);
		} catch (Exception e) {
			return "failure";
		}
		// business
		WallBusiness wb = new WallBusinessImpl();
ActorBean a = null;
try {
	 // The actor must be resolved before anything is built. Its failures go through
	 // sendErrorLevel1, and every later failure goes through sendErrorLevel2.
	 a = new ActorBean((String)session.getAttribute("actorID"), context);
	}catch (FrontlineException e1) {
		return sendErrorLevel1(request, response, e1.getMessage());
	 }	
	catch (AccessDeniedException e1) {
		return sendErrorLevel1(request, response, e1.getMessage());
		
	}
		try {
			// getObjectToString looks up the target bean here, so a lookup failure is reported as
			// a level-2 error before createWallPost runs.
			JSONObject json = wb.createWallPostData(context,
					WallEvent.CREATION,a, new Date(),
					objType, objId,content,getObjectToString(context,objType,objId));
	
			WallPostHelper helper = wb.createWallPost(objType,objId, session,new Date(),json.toString());
		
			request.setAttribute("json", getLocalJsonData(helper, context, session));
		} catch (FrontlineException e2) {
			return sendErrorLevel2(request, response, e2.getMessage());
		} catch (JSONException e3) {
			return sendErrorLevel2(request, response, e3.getMessage());
		} catch (AccessDeniedException e4) {
			return sendErrorLevel2(request, response, e4.getMessage());
		}
		return "success";
	}
	/**
	 * Reading from either a request parameter or a request attribute lets a forwarding action
	 * supply the type as an attribute.
	 */
	protected String getObjetType(FlRequest flRequest) {
		// Utiliser une méthode spécifique pour la récupération des paramètres
		// pouvant être soit une requête ou attribut
		return flRequest.getRequestParameterOrAttribute("objType");
	}

	/**
	 * The session is not read here, but overriding methods receive it.
	 */
	protected String getObjetId(FlRequest flRequest,HttpSession session) {
		return flRequest.getParameter("objId");
	}

	protected String getContent(FlRequest flRequest) {
		return flRequest.getParameter("content");
	}
	
	/**
	 * Looks up the bean with this id in the "sql" data dictionary table named by the type, and
	 * returns its toString for embedding in the post data.
	 */
	protected String getObjectToString(FlContext context, String type, String id) throws FrontlineException, AccessDeniedException{
		return context.getDataDictionary().getTable("sql", type).getBasicBean(id).toString();
	}
}
