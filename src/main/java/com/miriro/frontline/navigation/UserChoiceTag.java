/*
 * Minimal tag handler that stores the page context and parent handed over by the container,
 * includes its body unchanged and then lets the rest of the page run.
 */
package com.miriro.frontline.navigation;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UserChoiceTag implements Tag {
	private static final Log logger = LogFactory.getLog(UserChoiceTag.class);

	private PageContext pageContext;

	private Tag parent;

	@SuppressWarnings("unused")
	private String name;

	@SuppressWarnings("unused")
	private String webapp;

	public int doEndTag() throws JspException {
		return EVAL_PAGE;
	}

	public int doStartTag() throws JspException {
		// The body is evaluated and written straight to the output, with no buffering by this
		// handler.
		return EVAL_BODY_INCLUDE;
	}

	@Override
	public Tag getParent() {
		return this.parent;
	}

	public void release() {

	}

	public void setPageContext(PageContext pc) {
		this.pageContext = pc;
	}

	public void setParent(Tag t) {
		this.parent = t;
	}

}
