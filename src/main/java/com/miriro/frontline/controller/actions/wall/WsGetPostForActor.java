/*
 * Returns the wall posts for the session's actor as JSON, with the same flow as WSGetPostForObject
 * but without object parameters. Parameters are parsed by the inherited helpers, posts come from
 * WallBusiness, and the result is formatted by transformToJson and stored under the json request
 * attribute.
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

public class WsGetPostForActor extends WSGetPost {
    WallBusiness wb = new WallBusinessImpl();

    @Override
    public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {

        FlRequest flRequest = new FlRequest(request);
        FlContext context = flRequest.getContext();
        HttpSession session = flRequest.getSession();
        Date fromDate = null;
        Date toDate = null;
        Integer top = null;
        List<WallPostHelper> posts = null;
        // Any parameter problem ends with status 400; ParseException and NumberFormatException get
        // their own messages and anything else a generic one.
        try {
            fromDate = getFromDate(flRequest);
            toDate = getToDate(flRequest);
            top = getTop(flRequest);
        } catch (ParseException e) {
            return sendErrorLevel1(request, response, "param date : bad format");
        } catch (NumberFormatException e) {
            return sendErrorLevel1(request, response, "top : bad format");
        } catch (Exception e) {
            return sendErrorLevel1(request, response, "Error on parameter");
        }
        String jsonResult = null;
        // Business and formatting failures return status 202 with the exception message instead of
        // throwing.
        try {
            posts = wb.getWallPostForActor(fromDate, toDate, top, session, context);
        } catch (FrontlineException e) {
            return sendErrorLevel2(request, response, "Error occured during wall post getting : " + e.getMessage());
        }

        try {
            jsonResult = transformToJson(posts, context, session).toString();
        } catch (Exception e) {
            return sendErrorLevel2(request, response, "Error occured during json formatting : " + e.getMessage());
        }
        request.setAttribute("json", jsonResult);
        return "success";
    }
}
