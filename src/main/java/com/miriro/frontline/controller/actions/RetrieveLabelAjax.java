/*
 * Resolves a message label for an Ajax call from the "code" request parameter and stores it in the
 * "label" request attribute for the view. The "alt" text, which defaults to "-?-", and the "js"
 * and "asis" flags are passed with the session to Utils.getMessage.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;
import com.miriro.frontline.ofcgraphs.factory.OfcBarLineGraphController;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RetrieveLabelAjax extends Action {

	private static final Log logger = LogFactory
			.getLog(OfcBarLineGraphController.class);

	public static final String PARAM_CODE = "code";
	public static final String PARAM_ALT = "alt";
	public static final String PARAM_JS = "js";
	public static final String PARAM_ASIS = "asis";

	//Model attribut
	public static final String ATTR_LABEL = "label";

	@Override
	public String execute(Map params, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		FlRequest flRequest = new FlRequest(request);

		String alt = flRequest.getParameter(PARAM_ALT);
		if (StringUtils.isEmpty(alt)) {
			logger.warn("No alt passed in.....");
			alt = "-?-";
		}

		// boolean
		boolean js = false;
		try {
			String val = flRequest.getParameter(PARAM_JS);
			// Boolean.valueOf is true only for "true", ignoring case, so a missing or different
			// value gives false.
			js = Boolean.valueOf(val).booleanValue();
		} catch (Exception e) {
			// keep the default value
		}

		// boolean
		boolean asis = true;
		try {
			String val = flRequest.getParameter(PARAM_ASIS);
			// Boolean.valueOf(null) returns false rather than throwing, so an absent asis
			// parameter yields false. The initial true is kept only if reading the parameter
			// throws.
			asis = Boolean.valueOf(val).booleanValue();
		} catch (Exception e) {
			// keep the default value
		}

		String code = flRequest.getParameter(PARAM_CODE);
		// A missing code is only logged; the lookup below still runs with it.
		if (StringUtils.isEmpty(code)) {
			logger.error("No code passed in....");
		}

		String label = Utils.getMessage(flRequest.getSession(), code, js, asis,
				alt);
		flRequest.setAttribute(ATTR_LABEL, label);

		return "success";
	}

}
