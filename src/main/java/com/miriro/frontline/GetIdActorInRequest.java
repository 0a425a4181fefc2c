/*
 * Prepares a request for the wall: it copies the session's actorID into the request attribute id.
 * Under targets it stores what the wall business layer returns for that actor in the request's
 * context, then returns success.
 */
package com.miriro.frontline;

import com.miriro.frontline.controller.business.WallBusiness;
import com.miriro.frontline.controller.business.WallBusinessImpl;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class GetIdActorInRequest extends com.miriro.frontline.controller.actions.Action{

	WallBusiness wallBusiness = new WallBusinessImpl();
	
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response)throws Exception {
		new FlRequest(request).setAttribute("id", request.getSession().getAttribute("actorID") );
		new FlRequest(request).setAttribute("targets", wallBusiness.selectActorTarget((String)request.getSession().getAttribute("actorID"),new FlRequest(request).getContext() ));
		
		return "success";
	}
	

}
