/*
 * Returns the wall posts attached to one object, named by the objType and objId request
 * parameters, as JSON. It validates the parameters, fetches posts through the shared WallBusiness
 * within the optional date range and limit, and formats them with the inherited transformToJson.
 */
package com.miriro.frontline.controller.actions.wall;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.controller.business.WallBusiness;
import com.miriro.frontline.controller.business.WallBusinessImpl;
import com.miriro.frontline.helper.WallPostHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.text.ParseException;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONException;

public class WSGetPostForObject extends WSGetPost{
    /**
     * Static, so every instance of this action shares one business object.
     */
    private static WallBusiness wb = new WallBusinessImpl();
    private static final Log logger = LogFactory.getLog(WallBusinessImpl.class);
    
    @Override
    public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws JSONException {
        FlRequest flRequest = new FlRequest(request);
        FlContext context = flRequest.getContext();
        HttpSession session = flRequest.getSession();
        Date fromDate = null;
        Date toDate = null;
        String objType = null;
        String objId = null;
        Integer top = null;
        List<WallPostHelper> posts = null;
        // Parameter errors end with status 400: a bad date gives "param date : bad format", a
        // non-numeric top gives "top : bad format", and a missing objId or objType is rejected
        // before top is read.
        try {
            fromDate = getFromDate(flRequest);
            toDate = getToDate(flRequest);
            objId = flRequest.getParameter("objId");
            objType = flRequest.getParameter("objType");
            if(objId == null || objType==null) {
                return sendErrorLevel1(request, response, "Mandatory parameters : objId et objType");
            }
            top  = getTop(flRequest);
        } catch (ParseException e) {
            return sendErrorLevel1(request, response, "param date : bad format");
        } catch (NumberFormatException e) {
            return sendErrorLevel1(request, response, "top : bad format");
        } catch (Exception e) {
            return sendErrorLevel1(request, response, "Error on parameter");            
        }
        String jsonResult = null;
        // Failures while reading posts or building JSON return status 202 with the exception
        // message; only full success stores the JSON string and keeps the default status.
        try {
            posts = wb.getWallPostForObject(objType, objId, fromDate, toDate, top, context, session);
        } catch (FrontlineException e) {
            return sendErrorLevel2(request, response, "Error occured during wall post getting : "+ e.getMessage());
        }

        try {
            jsonResult = transformToJson(posts, context, session).toString();
        } catch (Exception e) {
            return sendErrorLevel2(request, response, "Error occured during json formatting : "+ e.getMessage());
        }
        // The reply is stored as a string, whereas the error helpers store a JSONObject under the
        // same attribute.
        request.setAttribute("json", jsonResult);
        return "success";
    }
}
