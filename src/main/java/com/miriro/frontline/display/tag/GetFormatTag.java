/*
 * Base for JSP tags that write one formatted value. doStartTag records the context path and asks
 * for a buffered body, and doAfterBody keeps the body text. doEndTag first tries the parent
 * FieldReadTag's property tag: it runs that tag's doEndTag with display turned off, then lets the
 * subclass build an FlValue from it. On ClassCastException it builds the value from the body text
 * instead. The value's toStringForWeb is written to the page, then release clears state. getLocale
 * caches the locale in the session.
 */
package com.miriro.frontline.display.tag;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.ActorBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.GetPropertyTag;
import com.miriro.frontline.display.FlValue;
import com.miriro.frontline.display.exception.FlValueException;
import com.miriro.frontline.navigation.FieldReadTag;
import com.miriro.frontline.navigation.FlRequest;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

public abstract class GetFormatTag extends BodyTagSupport {

	private String body;
	private String context;
	protected GetPropertyTag tag;

	public int doEndTag() throws JspException {
		// Replaced by the property tag's doEndTag result when that call is reached; otherwise
		// EVAL_PAGE.
		int result = EVAL_PAGE;
		FlValue val = null;
		try {
		tag = getPropertyTag();
		result =tag.doEndTag();		
		val = getFlValues(tag);
		} catch(ClassCastException e){
			//in case the parent tag is not a GetPropertyTag, we consider it's a BodyContent for the tag
			try {
				// A FlValueException while formatting the body ends the tag with nothing written.
				val = getFlValues(body);
			} catch(FlValueException e1) {
				return result;
			}
		} catch (Exception e) {
			// Any other failure, including a FlValueException from the property path, also writes
			// nothing.
			return result;
		}
		try {
			// An IOException is only printed; the tag still goes on to release.
			pageContext.getOut().write(val.toStringForWeb());
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		this.release();
		
		return result;
	}
	
	public void release() {
	    super.release();
	    body = null;
	    context = null;
	    tag = null;
	}

	protected GetPropertyTag getPropertyTag() {
		// No parent raises ClassCastException on purpose, so doEndTag takes the same body fallback
		// as for a parent of the wrong type.
		if (getParent() == null) {
			throw new ClassCastException();
		}
		// A parent that is not a FieldReadTag throws ClassCastException here as well.
		GetPropertyTag tag = ((FieldReadTag) getParent()).getTagPropertyValue();
		
		// get only value and not display it
		tag.setToDisplay(false);
		return tag;
	}
	
	/**
	 * 
	 * methode qui doit retourner l'objet flValue approprie
	 */
	protected abstract FlValue getFlValues(GetPropertyTag tag) throws FlValueException;

	/**
	 * méthode à implementer dans le cas ou le tag est dans un body.tag 
	 */
	protected abstract FlValue getFlValues(String body) throws FlValueException;
	
	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getContext() {
		return context;
	}

	public void setContext(String context) {
		this.context = context;
	}
	
	public int doAfterBody() throws JspException {
		this.body = getBodyContent().getString();
		return EVAL_PAGE;
	}
	
	public int doStartTag() throws JspException {
		// EVAL_BODY_BUFFERED makes the body content available to doAfterBody.
		this.context = ((HttpServletRequest) pageContext.getRequest()).getContextPath();
		return EVAL_BODY_BUFFERED;
	}
	
	protected FlLocale getLocale(){
		HttpSession session = pageContext.getSession();
		FlRequest flRequest = new FlRequest((HttpServletRequest)pageContext.getRequest());
		FlContext context = flRequest.getContext();
		
		// The "FlLocale" session attribute caches the locale. When it is missing, the locale is
		// built from the actor in "actorID"; a failure leaves it null and uncached, so the next
		// call tries again.
		FlLocale locale = (FlLocale)session.getAttribute("FlLocale");
		if(locale==null){
			String actorID = (String)session.getAttribute("actorID");
			try {
				ActorBean actor = new ActorBean(actorID, context);
				locale = FlLocale.getInstance(actor);
				session.setAttribute("FlLocale", locale);
			} catch (FrontlineException fe) {
			} catch (AccessDeniedException ade) {
			}
		}
		return locale;
	}
	
	public String getTypeProperty() {
		// Casts the parent, so it throws ClassCastException when the parent is not a FieldReadTag.
		return ((FieldReadTag)this.getParent()).getObject().getSqlTableName();
	}
	
	public String getIdProperty() {
		try {
			return ((FieldReadTag)this.getParent()).getObject().getID();
		} catch(FieldNotInitializedException e) {
			// An object whose id is not initialized yields "".
			return "";
		}
	}
}
