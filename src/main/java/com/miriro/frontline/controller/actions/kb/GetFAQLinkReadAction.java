/*
 * Follows the same flow as GetFAQLinkAction but calls FAQHeaderHelper.getFAQLinkListRead,
 * publishing the ordered link map of header id under FAQLINK_LINKEDHMAP.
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

public class GetFAQLinkReadAction extends Action {

	private static final Log logger = LogFactory.getLog(GetFAQLinkReadAction.class);

	/**
	 * Identical string to GetFAQLinkAction's key, so views reading "faqLinkLinkedHMap" work with
	 * either action.
	 */
	public static final String FAQLINK_LINKEDHMAP = "faqLinkLinkedHMap";

	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {

		FlRequest flRequest = new FlRequest(request);
		String id = flRequest.getParameter("id");
		FlContext context = flRequest.getContext();

		LinkedHashMap<String, String> linkedHMap = null;

		// A null or empty id skips the lookup entirely and leaves the published attribute null.
		if (!(Utils.isNullEmptyString(id)))
			linkedHMap = FAQHeaderHelper.getFAQLinkListRead(context, id);

		flRequest.setAttribute(FAQLINK_LINKEDHMAP, linkedHMap);
		return "success";
	}
}
