/*
 * Body-less JSP tag that, at its end, passes its productID and visitorID attributes, together with
 * the request's context, to AppetenceBeanExtension.computeForVisitor, and then lets the page
 * continue.
 */
package com.miriro.frontline;

import com.miriro.frontline.custom.AppetenceBeanExtension;
import com.miriro.frontline.navigation.FlRequest;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class ComputeForVisitorTag extends BodyTagSupport {

	private String visitorID = null;
	private String productID = null;

	public int doStartTag() throws JspException {
		return SKIP_BODY;
	}

	/**
	 * The context is obtained through FlRequest from the current request; either ID is null when
	 * its attribute was not set on the tag.
	 */
	public int doEndTag() throws JspException {
		FlRequest flRequest = new FlRequest((HttpServletRequest) pageContext
				.getRequest());
		FlContext context = flRequest.getContext();
		AppetenceBeanExtension.computeForVisitor(productID, visitorID, context);
		return EVAL_PAGE;
	}

	/**
	 * @return Returns the visitorID.
	 */
	public String getVisitorID() {
		return visitorID;
	}

	/**
	 * @param visitorID
	 *            The visitorID to set.
	 */
	public void setVisitorID(String visitorID) {
		this.visitorID = visitorID;
	}

	/**
	 * @return Returns the productID.
	 */
	public String getProductID() {
		return productID;
	}

	/**
	 * @param productID
	 *            The productID to set.
	 */
	public void setProductID(String productID) {
		this.productID = productID;
	}
}
