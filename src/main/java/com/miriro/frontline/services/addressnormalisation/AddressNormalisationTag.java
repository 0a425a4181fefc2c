/*
 * A body-less JSP tag that, when it ends, writes address-normalisation markup for a bean held in
 * the request. doEndTag resolves the web-app context and picks up any alternative addresses and
 * correction result left in the request. It copies a corrected "<bean>_rnvp" bean's address and
 * status into the page bean, then writes either the status icon alone or the full check-address UI
 * built by AddressNormalisationUI. After each write, the method-name attributes, bean, returnUrl,
 * webapp and operation are reset to their defaults, so a reused tag instance starts clean.
 */
package com.miriro.frontline.services.addressnormalisation;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.Frontline;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.navigation.FlRequest;
import com.miriro.frontline.services.FlServiceError;
import com.miriro.frontline.services.FlServiceException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Cette class Tag retourne le code HTML de la normalisation d'adresse.
 */

public class AddressNormalisationTag implements javax.servlet.jsp.tagext.Tag {
	private final static Log logger = LogFactory.getLog(AddressNormalisationTag.class);
	
	private javax.servlet.jsp.PageContext pageContext;
	private javax.servlet.jsp.tagext.Tag parent;
	/**
	 * "read" writes only the status icon. Any other value writes the hidden status field, the
	 * check link, the alternative-address chooser and the correction warning.
	 */
	private String operation           = "read";
	private String setAddressMethod           = "setAddress";
	private String getAddressMethod           = "getAddress";
	private String setStatusMethod           = "setAddressNormalisationStatus";
	private String getStatusMethod           = "getAddressNormalisationStatus";
	/**
	 * Name of the hidden input that carries the status id, and the suffix of the checkAddress_
	 * JavaScript function. Unlike the other attributes, it is not reset after each use.
	 */
	private String addressStatusField      = null;
	/**
	 * Request attribute name of the page bean. The corrected bean is looked up under this name
	 * plus "_rnvp".
	 */
	private String bean                    = null;
	private String returnUrl               = null;
	private String webapp                 = null; //nom de la webapp
	
	

	/**
	 * Ecrit le code HTML du tag puis réinitialise ses attributs.
	 */
	public int doEndTag() throws JspException {
		
		FlContext context = null;
		HttpSession session = pageContext.getSession();
		HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
		FlRequest flRequest = new FlRequest(request);
		AddressNormalisationUI anui = new AddressNormalisationUI();
		AddressNormalisationUI.HtmlUIParts uiPartCorrection=null;
		AddressNormalisationUI.HtmlUIParts uiPartCheckAddressFnCall=null;
		AddressNormalisationUI.HtmlUIParts uiPartAltChoices=null;
		StringBuffer returnStr = new StringBuffer();
		try {
			// Resolution order: the tag attribute first, then the session's "contextPath"
			// attribute, then the request context path.
			if( webapp == null ){
				if( session != null && session.getAttribute("contextPath") != null ) {
					webapp = (String) session.getAttribute("contextPath");
				}
				else{
					webapp = request.getContextPath();
				}
			}
			// These early returns write nothing and also skip the attribute reset in the finally
			// block further down.
			if( webapp == null ){
				return EVAL_PAGE;
			}
			context = Frontline.getContext(webapp);
		}
		catch (FrontlineException e){
			return EVAL_PAGE;
		}
		new AddressNormalisationServiceClient(context);
		
		// Alternative addresses are read through FlRequest, while the correction result on the
		// next lines is read directly from the servlet request.
		NormalisedAddresses addresses = (NormalisedAddresses) flRequest.getAttribute("_alt_addresses_");
		if( addresses != null ){
			uiPartAltChoices = anui.getCorrectionAlternativeAddress(webapp,addresses,getAddressStatusField());
		}
		AddressNormalisationCorrection correction = (AddressNormalisationCorrection) request.getAttribute("_correction_type_");
		// An OK correction, or none at all, produces no warning.
		if( correction != null && !correction.equals(AddressNormalisationCorrection.OK)) {
			uiPartCorrection = anui.getCorrectionWarning(correction.getMessage());
		}
		try{
			// Any FlServiceException from here on abandons the remaining rendering and goes to the
			// handler below. That handler logs SERVICE_NOT_FOUND as a warning and any other error
			// as an error. Whatever was appended before the exception is still printed.
			context.getServiceManager().getServiceClient(session,"AddressNormalisation");
			BasicBean correctedbean = (BasicBean)request.getAttribute(bean+"_rnvp");
			BasicBean basicbean     =  (BasicBean)request.getAttribute(bean);
			// When a corrected bean exists, its address and then its status id are copied onto the
			// page bean before any icon is built, so the page shows the corrected state. Copy
			// errors are ignored, so rendering continues.
			if( correctedbean != null ){
				try {
					Address.fromBean(correctedbean, getAddressMethod).toBean(basicbean, setAddressMethod);
					AddressNormalisationStatus.setAddressStatusToBean(basicbean, setStatusMethod, 
													AddressNormalisationStatus.getAddressStatusFromBean(correctedbean, getStatusMethod));
				} catch (FlServiceException e) {}
			}
			
			String iconStr = AddressNormalisationStatus.getIcon(basicbean, getStatusMethod);
			if( operation.equals("read")) {
			  //En mode lecture, seule l'icone correspondant a l'etat de l'adresse
              //de l'objet metier de la page JSP est affichee
              returnStr.append(iconStr);
	        }
	        else {
			  // l'appel a getjsFnCheckAddressCall(...) renvoie via l'objet de type HtmlUIParts :
	          // - uiPartCheckAddressFnCall.javascript : le javascript ecrit pour cet appel de tag au format String
	          // - uiPartCheckAddressFnCall.html : l'html produit par ce tag au format String
			  uiPartCheckAddressFnCall = anui.getjsFnCheckAddressCall(bean,
										AddressNormalisationStatus.getAddressStatusRefIDFromBean(basicbean,getStatusMethod),
										AddressNormalisationStatus.getIcon(basicbean, getStatusMethod),
										addressStatusField,
										getAddressStatusField(),
										setAddressMethod,
										getAddressMethod,
										setStatusMethod,
										getStatusMethod);
			  // Output order: the alternatives popup script, then the hidden field and check link,
			  // then the warning on a new line. Missing parts contribute nothing.
			  returnStr.append(uiPartAltChoices == null ? "":uiPartAltChoices.render());
			  returnStr.append(uiPartCheckAddressFnCall==null?"":uiPartCheckAddressFnCall.render());
			  returnStr.append(uiPartCorrection==null?"":"<br/>"+uiPartCorrection.render());
			}		
		}catch( FlServiceException se ) {
			if( se.getError().equals(FlServiceError.SERVICE_NOT_FOUND))
				logger.warn("AddressNormalisationService not found");
			else
				logger.error("AddressNormalisationService is not available", se);
		} catch (FrontlineException e) {
		}
		

        try {
        	// If printing fails, the error is logged and the method returns, but the finally block
        	// still restores the defaults.
        	pageContext.getOut().print(returnStr);
        }
        catch( Throwable ex ) {
        	logger.error("STACK TRACE", ex);
        	logger.error( "[GetInputTag] " +  ex.getClass().getName() + " : " +  ex.getMessage() );
			return EVAL_PAGE;
        }
    	finally
    	{
    		// The values restored here must match the field initialisers above; otherwise the
    		// first use and later uses of a pooled instance would behave differently.
    		setAddressMethod = "setAddress";
    		getAddressMethod = "getAddress";
    		setStatusMethod = "setAddressNormalisationStatus";
    		getStatusMethod = "getAddressNormalisationStatus";
    		bean = null;
    		returnUrl = null;
    		webapp = null;
    		operation = "read";
    	}
    	return EVAL_PAGE;

	}

    public int doStartTag() throws JspException {
        // The tag's body is never evaluated; all output comes from doEndTag.
        return SKIP_BODY;
    }

    public Tag getParent()
    {
        return parent;
    }

	public void release() {
	}

	public void setPageContext(PageContext pagec) {
		pageContext = pagec;
	}

	public void setParent(Tag tag) {
		parent = tag;
	}


	public String getGetAddressMethod()
	{
		return getAddressMethod;
	}


	public void setGetAddressMethod(String typeformMethod)
	{
		this.getAddressMethod = typeformMethod;
	}

	
	public String getGetStatusMethod()
	{
		return getStatusMethod;
	}


	public void setGetStatusMethod(String getStatusMethod)
	{
		this.getStatusMethod = getStatusMethod;
	}

	public String getReturnUrl()
	{
		return returnUrl;
	}


	public void setReturnUrl(String returnUrl)
	{
		this.returnUrl = returnUrl;
	}


	public String getSetAddressMethod()
	{
		return setAddressMethod;
	}


	public void setSetAddressMethod(String setAddressMethod)
	{
		this.setAddressMethod = setAddressMethod;
	}

	public String getSetStatusMethod()
	{
		return setStatusMethod;
	}


	public void setSetStatusMethod(String setStatusMethod)
	{
		this.setStatusMethod = setStatusMethod;
	}


	public String getWebapp()
	{
		return webapp;
	}


	public void setWebapp(String webapp)
	{
		this.webapp = webapp;
	}


	public javax.servlet.jsp.PageContext getPageContext()
	{
		return pageContext;
	}

	public String getAddressStatusField()
	{
		return addressStatusField;
	}


	public void setAddressStatusField(String statusFunction)
	{
		this.addressStatusField = statusFunction;
	}



		
	public String getBean()
	{
		return bean;
	}

	public void setBean(String bean)
	{
		this.bean = bean;
	}

	public String getOperation() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

}
