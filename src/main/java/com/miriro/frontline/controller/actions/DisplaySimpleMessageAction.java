/*
 * Only forwards to "success"; everything to show is expected already in the request. The constants
 * name the request attributes that hold the message title, the content and the text type, and the
 * allowed text-type values.
 */
package com.miriro.frontline.controller.actions;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DisplaySimpleMessageAction extends Action {
	// -------------------------------------------------
	// Static declaration.
	// -------------------------------------------------
	/** Request attributes that contains the string to be displayed. */
	public static final String REQ_ATTRIB_MSGTITLE = "mt";
	/**
	 * Holds the message body; it pairs with the title stored under REQ_ATTRIB_MSGTITLE.
	 */
	public static final String REQ_ATTRIB_MSGCONTENT = "mc";
	/** Represent the type of text that has to be displayed, it can be js, html or plain text. */
	public static final String REQ_ATTRIB_TEXTTYPE = "tt";
	/** These values represent the value attached to the said REQ_ATTRIB_TEXTTYPE. */
	public static final String REQ_VALUE_MSGTYPE_TEXT = "text";
	/**
	 * Together with REQ_VALUE_MSGTYPE_TEXT, these are the values accepted under
	 * REQ_ATTRIB_TEXTTYPE.
	 */
	public static final String REQ_VALUE_MSGTYPE_HTML = "html";
	public static final String REQ_VALUE_MSGTYPE_JAVASCRIPT = "js";

	// -------------------------------------------------
	// Override of Action.execute().
	// -------------------------------------------------
	/**
	 * Simple and efficient : since everything is in the attributes of the request we don't have anything
	 * to do here but to spread the request.
	 */
	public String execute(Map params, HttpServletRequest req, HttpServletResponse res) throws Exception {
		return "success";
	}
}
