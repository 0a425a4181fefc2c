/*
 * Sets two request flags: isDoCTIWindow, from the session's CTI service client, and actHasCTILic,
 * from the actor's licence. The licence result is cached in the session attribute actorHasCTI, so
 * the licence manager is asked only when that attribute is missing or unreadable.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.navigation.FlRequest;
import com.miriro.frontline.services.cti.CTIServiceClient;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Checks whether the current actor has a CTI licence and whether
 * the CTI window or the hidden frame mode should be used.
 */
public class VerifyActorCTIAction extends Action {

	@Override
	public String execute(Map parameters, HttpServletRequest req, HttpServletResponse res)
		throws Exception
	{
		// Initialization
		FlRequest flRequest = new FlRequest(req);
		FlContext context = flRequest.getContext();
		HttpSession session = flRequest.getSession();

		boolean isDoCTIWindow = false;
		try{
			// If there is no client, or getting it fails, the window flag stays false. Otherwise
			// the window is used only when the client does not use the hidden frame.
			CTIServiceClient cti = (CTIServiceClient)context.getServiceManager().getServiceClient(session, "CTI");
			if (cti!=null) {
				isDoCTIWindow = !cti.useHideFrame();
			}
		}catch (Exception e) {
		}

		String actID = (String)session.getAttribute("actorID");
		boolean actHasCTILic;
		try{
			// A missing attribute makes this line throw. The catch then asks the licence manager
			// and caches the answer.
			actHasCTILic = ((Boolean)session.getAttribute("actorHasCTI")).booleanValue();
		}catch (Exception e) {
		actHasCTILic = context.getLicenceManager().actorHasSoftware(actID, CTIServiceClient.CTI_LIC_CODE, null, null);
		session.setAttribute("actorHasCTI", new Boolean(actHasCTILic));
		}

		flRequest.setAttribute("isDoCTIWindow", isDoCTIWindow);
		flRequest.setAttribute("actHasCTILic", actHasCTILic);

		return "success";
	}

}
