/*
 * Loads the menu named by the translated id parameter and copies it with a localised prefix plus
 * the source label, storing the copy's ID on the request as copyMenID. Load and ID errors are
 * swallowed, so an unreadable menu, a null copy or an unset ID all leave copyMenID null. The
 * action still returns success in each of those cases.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.MenuBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CopyMenuAction extends Action {
	private static final Log logger = LogFactory.getLog(CopyMenuAction.class);

	public  String   execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		HttpSession session = request.getSession();
		FlRequest    flRequest = new FlRequest(request);
		String       id = Utils.translateParam(flRequest.getContext(), request.getParameter("id"));

		MenuBean     menObj = null;
		try {
		  menObj = new MenuBean(id, session);
		} catch (AccessDeniedException e) {
		} catch (FrontlineException e) {
		}
		// An unset label stays an empty string, so the copy's label is just the prefix and a
		// trailing space.
		String menLabel = "";
		try {
		  if (menObj != null) {
		    menLabel = menObj.getMenLabel();
		  }
		} catch (FieldNotInitializedException fnie) {}

		String newMenID = null ;
		if(menObj != null){
		  MenuBean newMen = menObj.makeCopy(Utils.getMessage(session, "L620B", "Copie de")+" "+menLabel);
		  if( newMen != null ){
			try{
			  newMenID = newMen.getID();
			}catch(FieldNotInitializedException fnie){}
		  }
		}
		request.setAttribute("copyMenID",newMenID);
		return "success";
	}

	public ActionDescription getDescription() {
		return null;
	}
}
