/*
 * Resolves a correspondent id from a perID value of the form person or person|entity. It looks the
 * id up through CorrespondentBean using one or two key columns. The result is written as a
 * one-field JSON object into the json request attribute, and the action returns the success
 * outcome.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.CorrespondentBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GetCorrespondentIDFromPerIDAction extends Action {
	private static final Log logger = LogFactory.getLog(GetCorrespondentIDFromPerIDAction.class);

	public GetCorrespondentIDFromPerIDAction() {
	}

	@Override
	public ActionDescription getDescription() {
		return null;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public String execute(Map vparm, HttpServletRequest request, HttpServletResponse response) {
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		@SuppressWarnings("unused")
		DataDictionary tdata = context.getDataDictionary();
		String peridentid = flRequest.getRequestParameterOrAttribute("perID");

		// For a value such as 12|34 the split gives 12 as the person part; with no pipe the whole
		// value is the person part.
		String perid = peridentid.split("\\|")[0];

		String entid = "";

		if (peridentid.split("\\|").length > 1) {
			entid =  peridentid.split("\\|")[1];
		}

		// A lone person id searches on CorPerID only. When an entity part is present, both
		// CorPerID and CorEntID are matched, with keys and values kept at the same positions.
		String[] perentids = { perid };
		String[] keys = { "CorPerID" };

		if (!"".equals(entid)) {
			perentids = new String[] { perid, entid };
			keys = new String[] { "CorPerID", "CorEntID" };
		}

		String corid = "";

		// If either exception is thrown, corid keeps its empty starting value, so the response is
		// {"corId":""}. Access denials pass silently, while other lookup failures are logged with
		// their stack trace.
		try {
			corid = CorrespondentBean.getCorrespondentIDBy(context, keys, perentids);
		} catch (AccessDeniedException ade) {

		} catch (FrontlineException fe) {
			logger.error("STACK TRACE", fe);
		}

		request.setAttribute("json", "{\"corId\":\"" + corid + "\"}");

		return "success";
	}
}
