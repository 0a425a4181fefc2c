/*
 * Looks up, through FAQHeaderHelper, the id returned for the header given in the fahFromFahID
 * request parameter. It exposes that id to the "success" view as the "id" attribute, together with
 * the source id.
 */
package com.miriro.frontline.controller.actions.kb;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.helper.custom.FAQHeaderHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GetFAQHeaderLastVersionAction extends Action {

	private static final Log logger = LogFactory.getLog(GetFAQHeaderLastVersionAction.class);

	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {

		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		context.getDataDictionary();

		flRequest.getSession();

		String fahFromFahID = flRequest.getParameter("fahFromFahID");
		// No blank check is made here, so a missing fahFromFahID reaches the helper as null.
		String id = FAQHeaderHelper.getFAQHeaderLastVersion(context, fahFromFahID);

		flRequest.setAttribute("id", id);
		flRequest.setAttribute("fahFromFahID", fahFromFahID);

		return "success";
	}

}
