/*
 * Cleans the mailbox of one actor and passes the result to the view. The actor is the actorToSync
 * parameter, or the session's actorID when that is empty. A clean already running for the user is
 * not an error; it only sets isSynchingKey to true.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.navigation.FlRequest;
import com.miriro.frontline.synchro.SyncManagerWorker;
import com.miriro.frontline.synchro.UserAlreadySynchronizingException;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;

public class DoCleanUserAction extends Action {

	/**
	 * These strings match the request attribute names set below.
	 */
	public static final String isSynchingKey = "isSynchingKey";
	public static final String errMsgKey = "errMsgKey";
	public static final String cleanSummary = "cleanSummary";

	public String execute(Map params, HttpServletRequest req,
			HttpServletResponse res) throws Exception {
		FlRequest request = new FlRequest(req);

		HttpSession session = request.getSession();


		String strActorToSync = req.getParameter("actorToSync");

		if (strActorToSync==null || "".equals(strActorToSync)) {
			strActorToSync = (String) session.getAttribute("actorID");
		}


		SyncManagerWorker smw = new SyncManagerWorker(request.getContext(), strActorToSync);



		boolean isSynching=false;
		String errorMessage="";
		String cleanSummaryValue="";

		try {
			smw.cleanMailbox(strActorToSync);
		} catch(UserAlreadySynchronizingException uase) {
			isSynching = true;
		}

		// The message and summary are read even after a UserAlreadySynchronizingException, so the
		// view gets whatever the worker holds then. An empty summary becomes "0/0".
		errorMessage = smw.getContactsErrorMessage();
		cleanSummaryValue = smw.getContactsCleanSummary();
		if (StringUtils.isEmpty(cleanSummaryValue)) cleanSummaryValue = "0/0";

		req.setAttribute("cleanSummary", cleanSummaryValue);
		req.setAttribute("isSynchingKey", isSynching);
		// errMsgKey is set only when the message has non-blank text, so the view can test for its
		// presence.
		if (StringUtils.isNotBlank(errorMessage))
		{
			req.setAttribute("errMsgKey", errorMessage);
		}

		return "success";
	}

}
