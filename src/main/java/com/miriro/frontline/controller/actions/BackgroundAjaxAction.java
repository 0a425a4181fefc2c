/*
 * Gives background Ajax actions a shared way to read one generic request value and report a status
 * back to the view as JSON. execute wraps the servlet request in an FlRequest, keeps it in a field
 * and reads the "_value" parameter into value. Subclasses then call one of the setAjaxStatus
 * methods, which fill an AjaxReturnStatus, turn it into a JSON string through JSONUtils and store
 * it as a request attribute. getAjaxStatusAsJson reads that string back from the request. The
 * status setters depend on the flRequest field, so execute must run before any of them.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.JSONUtils;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class provides a framework for background Ajax calls.
 */

public abstract class BackgroundAjaxAction extends Action {

	/* Logger */
	private static final Log logger = LogFactory
			.getLog(BackgroundAjaxAction.class);

	/**
	 * Request parameter carrying the generic value
	 */
	public final static String REQ_PARAM_VALUE = "_value";
	/**
	 * Request attribute key under which storeAjaxStatus puts the JSON status string and from which
	 * getAjaxStatusAsJson reads it.
	 */
	public static final String REQ_ATTR_JSON_STATUS = "_ajax_status_json_";

	/**
	 * Set only by execute; setAjaxStatus stores the status through this request, so it must be
	 * assigned first.
	 */
	private FlRequest flRequest = null;
	/**
	 * Generic value read from the request
	 */
	private String value = null;

	/**
	 * @return the value
	 */
	public String getValue() {
		return value;
	}

	/**
	 * @param _value
	 */
	public void setValue(String _value) {
		value = _value;
	}

	// -------------------------------------------------------
	//
	// Class to manage communication back to view
	//

	/**
	 * Status object sent back to the view as JSON.
	 */
	@SuppressWarnings("unused")
	// used by JSON stringifying
	public class AjaxReturnStatus {
		/**
		 * The fields are public so the JSON conversion can read them; status holds the enum
		 * constant name, such as "WARNING", not its CSS class.
		 */
		public String status;
		public String message;
		public String errormsg;
	}

	/**
	 * Each constant carries the CSS class string the view can use for the message, returned by
	 * cssClass().
	 */
	public static enum AjaxExecutionStatus {
		OK("bgaction_ajax_msg"), WARNING("bgaction_ajax_msg warn"), ERROR(
				"bgaction_ajax_msg error"), FATAL("bgaction_ajax_msg fatal");

		String cssClass = null;

		AjaxExecutionStatus(String _cssClass) {
			cssClass = _cssClass;
		}

		public String cssClass() {
			return cssClass;
		}

	}

	// -------------------------------------------------------

	public String execute(Map paramHandlerMap, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		flRequest = new FlRequest(request);

		// Copies the generic "_value" request parameter into value for subclasses to read through
		// getValue().
		setValue(flRequest.getParameter(REQ_PARAM_VALUE));

		return "success";
	}

	public void setAjaxStatus(AjaxExecutionStatus status, String message,
			String errMsg) {

		// Prepare callback status object
		AjaxReturnStatus ajaxStatus = new AjaxReturnStatus();
		// toString() on an enum gives the constant name, so ERROR becomes "ERROR" before
		// JavaScript formatting.
		ajaxStatus.status = Utils.formatToJavascript(status.toString());

		// Null message or error text is stored as an empty string, so the JSON always has a string
		// in both fields.
		ajaxStatus.message = (message == null) ? "" : Utils
				.formatToJavascript(message);
		ajaxStatus.errormsg = (errMsg == null) ? "" : Utils
				.formatToJavascript(errMsg);

		storeAjaxStatus(flRequest, ajaxStatus);
	}

	public void setAjaxStatusOK( String message) {
		setAjaxStatus(AjaxExecutionStatus.OK, message, null);
	}
	
	public void setAjaxStatusWarning( String message) {
		setAjaxStatus(AjaxExecutionStatus.WARNING, message, null);
	}
	
	public void setAjaxStatusError( String message, Exception e) {
		// The exception's own message becomes the errormsg field, and the caller's message stays
		// in message.
		setAjaxStatus(AjaxExecutionStatus.ERROR, message, e.getMessage());
	}

	/**
	 * Static, so any code holding an FlRequest can store a status. Each call writes under the same
	 * attribute key as any earlier status.
	 */
	public static void storeAjaxStatus(FlRequest flRequest,
			AjaxReturnStatus ajaxStatus) {

		JSONUtils jsonUtils = new JSONUtils();
		String jsonStatus = jsonUtils.toJSON(ajaxStatus);

		// Store JSON string
		flRequest.setAttribute(REQ_ATTR_JSON_STATUS, jsonStatus);
	}

	public static String getAjaxStatusAsJson(FlRequest flRequest) {
		String jsonStatus = (String) flRequest
				.getAttribute(REQ_ATTR_JSON_STATUS);
		return jsonStatus;
	}

}
