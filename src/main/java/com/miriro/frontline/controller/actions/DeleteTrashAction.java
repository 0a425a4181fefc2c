/*
 * Deletes the single trash report line whose id arrives as the trlID request parameter or
 * attribute. A missing id or a failed delete returns "failure" instead of throwing.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.TrashReportLineBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Action that deletes a trash item
 */
public class DeleteTrashAction extends Action {
	/** Attribute identifying the logger for this class */
	private static final Log logger = LogFactory.getLog(DeleteTrashAction.class);

	public String execute(Map params, HttpServletRequest req, HttpServletResponse res) throws Exception {
		// Extract the parameters :
		FlRequest request = new FlRequest(req);
		FlContext context = request.getContext();
		request.getSession();
		String trlID;

		// Check mandatory params :
		trlID = request.getRequestParameterOrAttribute("trlID");
		// A null or empty id stops the action here, before any bean is built.
		if (Utils.isNullEmptyString(trlID)) {
			logger.error("No ID found for TrashReportLine");
			return "failure";
		}
		// Loading a trashReportLine.
		TrashReportLineBean trlBean;
		// Both the constructor and delete are inside the try. A FrontlineException or
		// AccessDeniedException from either is logged with the id and turned into "failure"; any
		// other exception propagates.
		try {
			trlBean = new TrashReportLineBean(trlID, context);
			trlBean.delete();
		} catch (FrontlineException e) {
			logger.error("Unable to delete TrashReportLine " + trlID, e);
			return "failure";
		} catch (AccessDeniedException ade) {
			logger.error("Access denied deleting TrashReportLine " + trlID, ade);
			return "failure";
		}
		return "success";

	}

	/**
	 * No description is provided; callers get null.
	 */
	public ActionDescription getDescription() {
		return null;
	}

}
