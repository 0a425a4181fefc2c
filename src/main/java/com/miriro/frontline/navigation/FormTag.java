/*
 * Writes an HTML form start tag when the JSP tag opens, lets the container write the tag body
 * straight after it, and writes the closing tag when the tag ends. The name (printed as both name
 * and id), action and method attributes are HTML-escaped before printing, and a missing method
 * becomes post. Both tag callbacks write through print, which turns a writer failure into a
 * JspException. release clears the attributes so a pooled tag instance does not carry them into
 * its next use.
 */
package com.miriro.frontline.navigation;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * JSP tag that wraps its body in an HTML form. Tags nested in it, such as BigTabsTag, add their
 * hidden inputs to that form. The method defaults to post.
 */
public class FormTag extends TagSupport {
	private static final Log logger = LogFactory.getLog(FormTag.class);

	private String name = null;

	private String action = null;

	private String method = null;

	/**
	 * Attributes that were never set are left out, except method. For example, name "a&b" gives
	 * name="a&amp;b" id="a&amp;b". Returning EVAL_BODY_INCLUDE makes the container write the body
	 * unbuffered, so it lands between this start tag and the end tag.
	 */
	public int doStartTag() throws JspException {
		StringBuffer out = new StringBuffer("<form");
		if (name != null)
			out.append(" name=\"").append(escapeHtml(name)).append("\" id=\"").append(escapeHtml(name)).append("\"");
		if (action != null)
			out.append(" action=\"").append(escapeHtml(action)).append("\"");
		out.append(" method=\"").append(method == null ? "post" : escapeHtml(method)).append("\">\n");
		print(out.toString());
		return EVAL_BODY_INCLUDE;
	}

	public int doEndTag() throws JspException {
		print("</form>\n");
		return EVAL_PAGE;
	}

	/**
	 * The error is logged with its stack trace before it is rethrown, so the cause stays visible
	 * even if the page swallows the exception.
	 */
	private void print(String text) throws JspException {
		try {
			pageContext.getOut().print(text);
		} catch (IOException ioe) {
			logger.error("STACK TRACE", ioe);
			throw new JspException("I/O Error", ioe);
		}
	}

	/**
	 * Replaces the five characters that could end the quoted attribute value or open markup. For
	 * example, O'Neil "x" becomes O&#39;Neil &quot;x&quot;. The value must not be null; doStartTag
	 * checks for null before calling.
	 */
	private static String escapeHtml(String value) {
		StringBuffer sb = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	@Override
	public void release() {
		// The attributes are reset after the parent's release, so the next use of a pooled
		// instance starts without them.
		super.release();
		name = null;
		action = null;
		method = null;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}
}
