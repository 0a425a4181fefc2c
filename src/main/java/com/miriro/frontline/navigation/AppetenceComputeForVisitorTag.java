package com.miriro.frontline.navigation;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineLoadable;
import com.miriro.frontline.ProductBean;
import com.miriro.frontline.VisitorBean;
import com.miriro.frontline.custom.AppetenceBeanExtension;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Tag without body that, at its end, runs the appetence computation for the current visitor
 * against a product bean read from the request.
 */
public class AppetenceComputeForVisitorTag extends BodyTagSupport {
	//	Log
	//
	private static final transient Log logger = LogFactory
			.getLog(AppetenceComputeForVisitorTag.class);


	

	/*
	 * @see javax.servlet.jsp.tagext.Tag#doStartTag()
	 */
	public int doStartTag() throws JspException {
		return SKIP_BODY;
	}

	public int doEndTag() throws JspException {

		// retrieving the product bean using its name
		// 
		String reqAttProductBean = (name != null) ? name : "Product"; 

		FlRequest flRequest = new FlRequest((HttpServletRequest)pageContext.getRequest());
		FlContext context = flRequest.getContext();
		VisitorBean visitor;
		try {
			
			visitor = new VisitorBean(VisitorBean.retrieveVisitor(context,
					flRequest.getRequest() , (HttpServletResponse) pageContext.getResponse() ));

			FrontlineLoadable  objProduct = (FrontlineLoadable) flRequest.getAttribute(reqAttProductBean);
			// With no product in the request nothing is computed and the page goes on.
			if (objProduct==null) {
				return EVAL_PAGE;
			}
			
			// The attribute must be a ProductBean; any other type fails here and is caught and
			// logged below.
			ProductBean product = (ProductBean) objProduct;
		
			AppetenceBeanExtension.computeForVisitor(context, product, visitor);

		} catch (Exception e) {
			logger.error("Error in getting the visitor or the product bean:", e);
		    return EVAL_PAGE;       
		}

		return EVAL_PAGE;
	}


	
	
	// Extended Tag
	// NAME
	private String name = null;

	/** 
	 * Gets Name that is the name of the request attribute holding the product bean
	 * 
	 * @return Returns a String
	 */
	public String getName() {
		return name;
	}
	/** 
	 * Sets Name that is the name of the request attribute holding the product bean
	 * 
	 * @param name The name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	

	
}
