/*
 * Loads the version list of the header family identified by fahFromFahID and publishes it next to
 * the id of the header currently displayed, so one view gets both.
 */
package com.miriro.frontline.controller.actions.kb;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.helper.custom.FAQHeaderHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GetFAQHeaderVersionsAction extends Action {

	private static final Log logger = LogFactory.getLog(GetFAQHeaderVersionsAction.class);

	/**
	 * This key has the same string value as FAQLINK_LINKEDHMAP in GetFAQLinkAction and
	 * GetFAQLinkReadAction, so if more than one of them runs in a request, the later one
	 * overwrites the map.
	 */
	public static final String FAQ_HEADER_VERSION = "faqLinkLinkedHMap";
	public static final String FAQ_HEADER_CURRENT = "currentFaqHeader";

	@SuppressWarnings({ "unchecked" })
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {

		FlRequest flRequest = new FlRequest(request);
		// Both values are read from a request parameter or a request attribute, so this action
		// also works when chained after another action that stored them as attributes.
		String fahFromFahID = flRequest.getRequestParameterOrAttribute("fahFromFahID");
		String id = flRequest.getRequestParameterOrAttribute("id");
		FlContext context = flRequest.getContext();

		LinkedHashMap<String, String> linkedHMap = null;

		if (!(Utils.isNullEmptyString(fahFromFahID)))
			linkedHMap = FAQHeaderHelper.getFAQHeaderVersions(context, fahFromFahID);

		flRequest.setAttribute(FAQ_HEADER_VERSION, linkedHMap);
		// The current id is published even when fahFromFahID is blank and the version map is null.
		flRequest.setAttribute(FAQ_HEADER_CURRENT, id);

		return "success";
	}
}
