/*
 * Looks up an enterprise by the newEntID request parameter and returns its phone, fax and email
 * pattern as a small JSON object stored in the "jsonresponse" request attribute. Any field the
 * bean reports as not initialised, or a blank newEntID, yields an empty string for that key; the
 * action always returns "success".
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.EnterpriseBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EntGetFieldsValuesAction extends Action {
	private static final Log logger = LogFactory.getLog(EntGetFieldsValuesAction.class);
	
	public static final String JSON_RESPONSE_ATT = "jsonresponse";
	@Override
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		String newEntID = flRequest.getParameter("newEntID");
		String entPhone = "";
		String entFax = "";
		String entEmailPattern = "";
		if (!Utils.isNullEmptyString(newEntID)){
			EnterpriseBean entBean = new EnterpriseBean(newEntID, context);
			try{
				// FieldNotInitializedException only means the field has no value here, so it is
				// ignored and the empty default stays.
				entPhone = entBean.getEntPhone();
			}catch (FieldNotInitializedException fex){}

			try{
				entFax = entBean.getEntFax();
			}catch (FieldNotInitializedException fex){}

			try{
				entEmailPattern = entBean.getEntEmailPattern();
			}catch (FieldNotInitializedException fex){}			
		}
		// The JSON is assembled by hand, so each value is passed through escapeJson to keep it
		// inside its string literal.
		String jsonResponse = "{\"entPhone\":\""+escapeJson(entPhone)+"\",\"entFax\":\""+escapeJson(entFax)+"\",\"entEmailPattern\":\""+escapeJson(entEmailPattern)+"\"}";
		logger.debug("jsonResponse"+jsonResponse);
		flRequest.setAttribute(JSON_RESPONSE_ATT, jsonResponse);
		return "success";
	}

	// Escapes a value for use inside a JSON string literal
	private static String escapeJson(String value) {
		if (value == null) {
			return value;
		}
		// Backslashes are doubled first so the backslashes added for quotes and line breaks are
		// not doubled again, e.g. a"b becomes a\"b.
		return value.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r");
	}
}
