/*
 * Builds three tracking links (subscribe, unsubscribe and no-mail) and stores them as request
 * attributes for the view. The servlet request is wrapped in FlRequest to reach the FlContext,
 * whose service manager supplies the client registered as UrlTracking. Each link joins the
 * tracking URL for one WopType to its query string with "?". The list code and recipient are fixed
 * in the code rather than read from the request, and the action returns success unless one of the
 * calls throws.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.navigation.FlRequest;
import com.miriro.frontline.services.urltracking.UrlTrackingService;
import com.miriro.frontline.services.urltracking.UrlTrackingServiceClient;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *	This action sets the subscribe, unsubscribe and no-mail tracking URLs on the request.
 *
 */
public class TemplateMessageAction extends Action {
	
	private static final Log logger = LogFactory.getLog(TemplateMessageAction.class);
	public TemplateMessageAction() {
	}
	

	@Override
	public String execute(Map params, HttpServletRequest req, HttpServletResponse resp) throws Exception {

		FlRequest request = new FlRequest(req);
		req.getSession(false);
		FlContext context = request.getContext();
		context.getDataDictionary();
		// The cast expects the UrlTracking service to be a UrlTrackingServiceClient; any other
		// type makes execute throw ClassCastException.
		UrlTrackingServiceClient utsc = (UrlTrackingServiceClient) context.getServiceManager().getServiceClient("UrlTracking");
		utsc.initialize();
		String url= utsc.getTrackingUrl(UrlTrackingService.WopType.SUBSCRIBE);
		String params2 =utsc.getSubscribeParams("DECOUVERTE", "subscriber@mail.example");
		req.setAttribute("SubscribeUrl",url+"?"+params2);
		
		
		url= utsc.getTrackingUrl(UrlTrackingService.WopType.UNSUBSCRIBE);
		params2=utsc.getUnsubscribeParams("DECOUVERTE", "subscriber@mail.example");
		req.setAttribute("UnSubscribeUrl",url+"?"+params2);
		
		url= utsc.getTrackingUrl(UrlTrackingService.WopType.NOMAIL);
		params2=utsc.getNoMailParams("subscriber@mail.example");
		req.setAttribute("NoMailUrl",url+"?"+params2);
		
		
		return "success";
	}

	@Override
	public ActionDescription getDescription() {
		// No description is given; callers receive null.
		return null;
	}

}
