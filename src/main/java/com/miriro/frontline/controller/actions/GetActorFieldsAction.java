/*
 * Takes an actor id from the request and passes it, with the request's context, to
 * EMailSenderHelper.getFields. The returned string is stored under the jsonresponse request
 * attribute, and the action returns the success outcome.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.custom.EMailSenderHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GetActorFieldsAction extends Action {
	private static final Log logger = LogFactory.getLog(GetActorFieldsAction.class);
	public static final String JSON_RESPONSE_ATT = "jsonresponse";
	FlRequest flRequest;
	FlContext context;

	@SuppressWarnings("rawtypes")
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {

		flRequest = new FlRequest(request);
		context = flRequest.getContext();

		// get ID of actor
		String id = flRequest.getParameter("id");
		// Stays empty when the id parameter is null or empty, so the attribute is still set and
		// the view receives an empty string.
		String jsonResponse = "";

		if (! Utils.isNullEmptyString(id)) {
			jsonResponse = EMailSenderHelper.getFields(id, context);
		}
		flRequest.setAttribute(JSON_RESPONSE_ATT, jsonResponse);

		return "success";
	}
}
