/*
 * Sets a Cache-Control max-age header on the response when the tag ends, skipping any body. The
 * age comes from the delay attribute, else from the context parameter CacheMaxAge read through the
 * FlContext captured in setPageContext, else 86400; the header only takes effect while the
 * response is not yet committed.
 */
package com.miriro.frontline.navigation;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Set Cache-control header.
 */
public class CacheControlTag implements Tag {

	private static final Log logger = LogFactory
			.getLog(CacheControlTag.class);

	Tag parent;

	 PageContext pageContext;
	 
	 String delay;
	
	 FlContext flContext;

	public void setPageContext(PageContext pageContext) {
		this.pageContext = pageContext;
		// The context is resolved here, so doEndTag relies on setPageContext having run first.
		FlRequest flRequest=new FlRequest((HttpServletRequest)pageContext.getRequest());
		this.flContext=flRequest.getContext();
	}

	public void setParent(Tag parent) {
		this.parent = parent;

	}

	@Override
	public Tag getParent() {
		return null;
	}

	public int doStartTag() throws JspException {
		return Tag.SKIP_BODY;
	}

	public int doEndTag() throws JspException {
		
		String delayStr=delay;
		
		if(delayStr==null || "".equals(delayStr)){
			// A lookup failure is swallowed and treated like a missing value, which leads to the
			// default below.
			try {delayStr=flContext.getContextParameter("CacheMaxAge");} catch (FrontlineException e) {}
		}
		
		if (delayStr == null || "".equals(delayStr)) {
			delayStr="86400";
		}
		
		String uri = ((HttpServletRequest)pageContext.getRequest()).getRequestURI();
		logger.debug("Adding \"Cache-Control: max-age="+delayStr+"\" to header for URI: " + uri);
		HttpServletResponse resp = (HttpServletResponse) pageContext.getResponse();
		// The value is used as given; for example delay "600" sends max-age=600.
		resp.setHeader("Cache-Control", "max-age="+delayStr);

		return Tag.EVAL_PAGE;
	}

	public void release() {

	}

	public void setDelay(String delay) {
		this.delay = delay;
	}

	public String getDelay() {
		return delay;
	}

}
