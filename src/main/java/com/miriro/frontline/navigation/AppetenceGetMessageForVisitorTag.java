package com.miriro.frontline.navigation;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.VisitorBean;
import com.miriro.frontline.custom.AppetenceBeanExtension;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Tag that prints the appetence message for the current visitor, or valueIfNull when there is
 * none.
 */
public class AppetenceGetMessageForVisitorTag extends BodyTagSupport {
	//	Log
	//
	private static final transient Log logger = LogFactory
			.getLog(AppetenceGetMessageForVisitorTag.class);


	/** 
	 * Variable:	valueIfNull
	 * 
	 * Default value to show if there is no message for the visitor
	 */
	private String valueIfNull 	= "";
	/**
	 * Gets the value to show if there is no result
	 * 
	 * @return Returns a String
	 */
	public String getValueIfNull() {
		return valueIfNull;
	}
	/**
	 * Sets the value to show if there is no result
	 * 
	 * @param valueIfNull The valueIfNull to set
	 */
	public void setValueIfNull(
			String valueIfNull) {
		this.valueIfNull = valueIfNull;
	}

	/*
	 * @see javax.servlet.jsp.tagext.Tag#doStartTag()
	 */
	public int doStartTag() throws JspException {
		// The body is never evaluated; all output happens in doEndTag.
		return SKIP_BODY;
	}

	public int doEndTag() throws JspException {

		FlRequest flRequest = new FlRequest((HttpServletRequest)pageContext.getRequest());
		FlContext context = flRequest.getContext();
		
		try {
		VisitorBean visitor = new VisitorBean(VisitorBean.retrieveVisitor(context,
				flRequest.getRequest(), (HttpServletResponse) pageContext.getResponse() ));

			String urlMsg = AppetenceBeanExtension.getMessageForVisitor(
					context, visitor);
		
			// Only a null message falls back to valueIfNull; an empty message is printed as is.
			urlMsg = ( urlMsg == null) ? valueIfNull : urlMsg;
	    	// prints the result
			pageContext.getOut().print(urlMsg);

		} catch (Exception e) {
			// Visitor, message and write failures are all logged and the page still goes on.
			logger.error("Error in getting the visitor or the product bean", e);
			return EVAL_PAGE;     
		}
		
		return EVAL_PAGE;
	}

}
