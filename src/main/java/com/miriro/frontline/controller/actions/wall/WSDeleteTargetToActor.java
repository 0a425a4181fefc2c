/*
 * Removes the link between the session's actor and one object, then updates the actor's wall
 * configuration for that object's type. The steps are: read objType and objId, call
 * deleteUnicTarget, resolve the "sql" table bean for the type, and ask for the actor's wall config
 * id for that table. If a config id is returned, the wall manager updates it with the object id.
 * The outcome goes to the "json" attribute with an HTTP status, and every path returns "success".
 */
package com.miriro.frontline.controller.actions.wall;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.controller.business.WallBusiness;
import com.miriro.frontline.controller.business.WallBusinessImpl;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONException;
import org.json.JSONObject;

public class WSDeleteTargetToActor extends Action {

	private static final Log logger = LogFactory
			.getLog(WSDeleteTargetToActor.class);

	WallBusiness b = new WallBusinessImpl();

	/**
	 * @see WallBusinessImpl.deleteUnicTarget
	 */
	public String execute(Map params, HttpServletRequest request,
			HttpServletResponse responce) {

		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();

		String objType = null, objId = null, actId = null;
		try {
			objType = flRequest.getParameter("objType");
			objId = flRequest.getParameter("objId");
			// If objId or objType is missing, the response is 400 and nothing is deleted.
			if (objId == null || objType == null)
			{
				responce.setStatus(HttpServletResponse.SC_BAD_REQUEST);
				request.setAttribute("json", new JSONObject().put("message",
						"Mandatory parameters : objId et objType"));
				return "success";
			}
			actId = ((String) flRequest.getSession().getAttribute("actorID"));
		} catch (Exception e) {
			// This branch sets 400 but does not return, so the delete below still runs with the
			// values read so far.
			responce.setStatus(HttpServletResponse.SC_BAD_REQUEST);
			try {
				request.setAttribute("json", new JSONObject().put("message",
						e.getMessage()));
			} catch (JSONException e1) {
				// error message could not be built, status alone is returned
			}
		}
		try {
			b.deleteUnicTarget(actId, objId, objType, context);

			// The type is resolved only after the delete, so a failure from here on leaves the
			// link already removed.
			ObjectsBean o = context.getDataDictionary().getTable("sql", objType);
			
			String idConfig = b.getWallUserConfigByTypeForActID(context, actId, o);
			
			
			// When the actor has no configuration for this type, the update is skipped and the
			// response still reports "success".
			if (idConfig != null)
				context.getWallManager().updateConfigObjTarget(idConfig, objId);
			
			request.setAttribute("json", new JSONObject().put("message",
					"success"));
		
		} catch (FrontlineException e) {
			// A FrontlineException from any step, including the delete itself, is only logged, and
			// no status or message is set here.
			logger.info("Not Update for User Config" + " : type " + objType);
		
		} catch (AccessDeniedException e) {
			e.printStackTrace();

			// Access and JSON errors answer 202 with the exception's message.
			responce.setStatus(HttpServletResponse.SC_ACCEPTED);
			try {
				request.setAttribute("json", new JSONObject().put("message",
						e.getMessage()));
			} catch (JSONException e1) {
				// error message could not be built, status alone is returned
			}
		} catch (JSONException e) {
			e.printStackTrace();

			responce.setStatus(HttpServletResponse.SC_ACCEPTED);
			try {
				request.setAttribute("json", new JSONObject().put("message",
						e.getMessage()));
			} catch (JSONException e1) {
				// error message could not be built, status alone is returned
			}
		}
		return "success";
	}

}
