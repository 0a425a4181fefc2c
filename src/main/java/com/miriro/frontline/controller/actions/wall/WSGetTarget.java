/*
 * Reports, as JSON, how the session's actor relates to a wall object given by objType and objId.
 * Both parameters are required; if the wall manager's getStringType() does not contain objType the
 * reply is 202 "not followed type". Otherwise it asks WallBusiness for the target record and
 * derives two booleans from its flags.
 */
package com.miriro.frontline.controller.actions.wall;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.WallTargetBean;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.controller.business.WallBusiness;
import com.miriro.frontline.controller.business.WallBusinessImpl;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class WSGetTarget extends Action{
    WallBusiness b = new WallBusinessImpl();

    @Override
    public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        FlRequest flRequest = new FlRequest(request);
        FlContext context = flRequest.getContext();
        flRequest.getSession();
        String objType = null;
        String objId = null;
        String actId = null;
        try {
            objType = flRequest.getParameter("objType");
            objId = flRequest.getParameter("objId");
            if(objId == null || objType==null) {
                response.setStatus(HttpServletResponse.SC_BAD_REQUEST);//400
                request.setAttribute("json", new JSONObject().put("message", "Mandatory parameters : objId et objType"));
                return "success";
            }
            // The actor id comes from the session attribute actorID and is null if the session has
            // none.
            actId = (String) flRequest.getSession().getAttribute("actorID");
        } catch (Exception e) {
            response.setStatus(HttpServletResponse.SC_BAD_REQUEST);//400
            try {
                request.setAttribute("json", new JSONObject().put("message", e.getMessage()));
            } catch (JSONException e1) {
            }
        }
        // Only object types contained in the wall manager's getStringType() are looked up.
        if(!context.getWallManager().getStringType().contains(objType)) {
            response.setStatus(HttpServletResponse.SC_ACCEPTED);//202
            request.setAttribute("json", new JSONObject().put("message", "not followed type"));
            return "success";
        }
        WallTargetBean target = null;
        try {
            target = b.selectTarget(objId, objType, actId, context);
        } catch (FrontlineException e) {
            response.setStatus(HttpServletResponse.SC_ACCEPTED);//202
            try {
                request.setAttribute("json", new JSONObject().put("message", e.getMessage()));
            } catch (JSONException e1) {
            }
        }
        String jsonResult = null;
        try {
            JSONObject json = new JSONObject();
            // When a target exists the two flags are complements: with targeting and objActor both
            // false, isInMyTarget is true and isInSelection false; if either flag is true the
            // values swap. A null target gives false for both.
            json.put("isInMyTarget", target!=null?!target.isWtaTargeting() && !target.isWtaObjActor():false);
            json.put("isInSelection", target!=null?target.isWtaTargeting() || target.isWtaObjActor():false);
            jsonResult = json.toString();
            
        } catch (Exception e) {
            response.setStatus(HttpServletResponse.SC_ACCEPTED);//202
            try {
                request.setAttribute("json", new JSONObject().put("message", e.getMessage()));
            } catch (JSONException e1) {
            }
        }
        request.setAttribute("json", jsonResult);
        return "success";
    }

}
