/*
 * Asks FAQHeaderHelper for the sub-categories of the category given in catID and returns them as a
 * JSON string in the "json" request attribute; the action always forwards to "success".
 */
package com.miriro.frontline.controller.actions.kb;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.helper.custom.FAQHeaderHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GetFAQHeaderSubCategory extends Action {

	private static final Log logger = LogFactory.getLog(GetFAQHeaderSubCategory.class);

	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {

		FlRequest flRequest = new FlRequest(request);
		String catID = flRequest.getParameter("catID");
		FlContext context = flRequest.getContext();

		String json = null;

		// A null or empty catID skips the helper, so the view receives a null "json" attribute
		// rather than a JSON document and must handle that case.
		if (!(Utils.isNullEmptyString(catID))) {
			json = FAQHeaderHelper.getSubCategory(context, catID);
		}

		flRequest.setAttribute("json", json);
		return "success";

	}
}
