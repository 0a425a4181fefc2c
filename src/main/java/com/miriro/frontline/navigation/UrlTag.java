/*
 * JSP tag that prints a URL built by FlRequest.computeURL from the url attribute and three flag
 * attributes, and writes nothing when url is null or empty.
 */
package com.miriro.frontline.navigation;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class UrlTag extends TagSupport {

	private String list = null;

	private String menu = null;

	private String webapp = null;

	private String url = null;

	public int doStartTag() throws JspException {
		if (this.url != null && !"".equals(url)) {
			// menu and webapp default to true when unset. Any value other than "true" (case
			// ignored) turns them off.
			boolean needMenu = (this.menu == null
					|| "true".equalsIgnoreCase(this.menu) ? true : false);
			// list defaults to false. "true" or "close" turns it on, and "close" also sets close,
			// so list=close yields needList=true and close=true.
			boolean needList = ("true".equalsIgnoreCase(this.list) || "close"
					.equalsIgnoreCase(this.list)) ? true : false;
			boolean close = "close".equalsIgnoreCase(this.list);
			boolean needWebapp = (this.webapp == null
					|| "true".equalsIgnoreCase(this.webapp) ? true : false);
			HttpServletRequest request = (HttpServletRequest) pageContext
					.getRequest();
			FlRequest flRequest = new FlRequest(request);
			String richURL = flRequest.computeURL(url, needMenu, needList,
					needWebapp, close);
			try {
				this.pageContext.getOut().print(richURL);
			} catch (IOException ioe) {
				throw new JspException("I/O Error", ioe);
			}
		}
		// The body is skipped whether or not anything was printed.
		return SKIP_BODY;
	}

	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.TagSupport#release()
	 */
	@Override
	public void release() {
		super.release();
		this.url = null;
		this.list = null;
		this.menu = null;
	}

	public String getList() {
		return list;
	}

	public void setList(String listArguments) {
		this.list = listArguments;
	}

	public String getMenu() {
		return menu;
	}

	public void setMenu(String menu) {
		this.menu = menu;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Getter for property webapp.
	 * @return Value of property webapp.
	 */
	public String getWebapp() {
		return webapp;
	}

	/**
	 * Setter for property webapp.
	 * @param webapp New value of property webapp.
	 */
	public void setWebapp(String webapp) {
		this.webapp = webapp;
	}

}
