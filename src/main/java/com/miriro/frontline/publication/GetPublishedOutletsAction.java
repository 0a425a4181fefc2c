/*
 * Tells the view whether the publication named by id has any published outlets. It fetches the
 * comma-separated list from PublicationStatsBaseHelper and stores a Boolean under
 * publishedOutlets, true when the list is non-empty.
 */
package com.miriro.frontline.publication;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.controller.actions.ActionDescription;
import com.miriro.frontline.helper.PublicationStatsBaseHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * Title: Contains the code for GetPublishedOutletsAction
 */
public class GetPublishedOutletsAction extends Action {

	/**
	 * <p>
	 * A convenience constant for the log4j.
	 * </p>
	 */
	private static final Log logger = LogFactory.getLog(GetPublishedOutletsAction.class);

	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {

		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		String id = flRequest.getRequestParameterOrAttribute("id");
		// Get the list of publishes outlets
		String publishedLets = PublicationStatsBaseHelper.getPublishedOutlets(context, id);
		// Only the yes/no answer goes on the request; the id list itself is not exposed to the
		// view.
		request.setAttribute("publishedOutlets", !Utils.isEmpty(publishedLets));

		return "success";
	}

	public ActionDescription getDescription() {
		return null;
	}

}
