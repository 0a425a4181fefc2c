/*
 * Loads the trash report whose ID comes from "initTrlTrpID" and stores it in the request as
 * "trashReport", then hands off to the inherited list-criteria processing.
 */
package com.miriro.frontline.controller.actions.trashreport;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.TrashReportBean;
import com.miriro.frontline.controller.actions.ListCriteriaAction;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TrashReportListCriteriaAction extends ListCriteriaAction {

	private static final Log logger = LogFactory.getLog(TrashReportListCriteriaAction.class);

	@Override
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
		final FlRequest flRequest = new FlRequest(request);

		final FlContext context = flRequest.getContext();
		// The ID is taken from a request parameter or, failing that, a request attribute, so it
		// can come from a forward as well as a form.
		final String trpID = flRequest.getRequestParameterOrAttribute("initTrlTrpID");
		final TrashReportBean trp = new TrashReportBean(trpID, context);
		// Set before delegating, so the attribute is already present while the parent's processing
		// runs.
		flRequest.setAttribute("trashReport", trp);

		return super.execute(params, request, response);
	}

}
