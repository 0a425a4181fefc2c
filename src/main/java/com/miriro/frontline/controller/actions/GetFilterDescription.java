/*
 * Answers a request for the description of a list summary filter and returns it as a one-field
 * JSON string in the request attribute "json". The id parameter selects the filter through
 * ListSummaryFilterFactory, and the filter builds its description from the session.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.ListSummaryFilter;
import com.miriro.frontline.helper.ListSummaryFilterFactory;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *         get the description of a listsummaryfilter
 */
public class GetFilterDescription extends Action {
	/** commons-log for this class */
	private static final Log logger = LogFactory
			.getLog(GetFilterDescription.class);

	/**
	 * Both fields are reassigned on every execute call, so they hold only the most recent
	 * request's wrapper and context.
	 */
	FlRequest flRequest;
	FlContext context;

	@SuppressWarnings("unchecked")
	public String execute(Map params, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// i retreive the informations

		flRequest = new FlRequest(request);
		context = flRequest.getContext();
		HttpSession session = flRequest.getSession();

		// parse the request parameter
		String id = flRequest.getParameter("id");
		// Stays empty when id is null or empty, which gives {"description":""} without calling the
		// factory.
		String description = "";

		if (!Utils.isNullEmptyString(id)) {

			ListSummaryFilter listSummaryFilter = ListSummaryFilterFactory
					.getListSummaryFilterFromClassID(session, context, id);

			description = listSummaryFilter.getDescription(session);
		}

		// The description is URI-component encoded before it goes between the quotes, so the
		// receiver has to decode it.
		flRequest.setAttribute("json", "{\"description\":\""
				+ Utils.encodeURIComponent(description) + "\"}");
		return "success";

	}

}
