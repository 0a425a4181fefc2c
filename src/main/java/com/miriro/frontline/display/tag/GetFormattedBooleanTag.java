/*
 * Formats a boolean with a label for each case. Each label comes from a message code through
 * Utils.getMessage when a code is set, otherwise from the literal attribute.
 */
package com.miriro.frontline.display.tag;

import com.miriro.frontline.GetPropertyTag;
import com.miriro.frontline.Utils;
import com.miriro.frontline.display.FlBoolean;
import com.miriro.frontline.display.FlValue;
import com.miriro.frontline.display.exception.FlValueException;

import javax.servlet.http.HttpSession;

public class GetFormattedBooleanTag extends GetFormatTag {

	private String valueCodeIfTrue = null;
	private String valueCodeIfFalse = null;
	
	private String valueIfFalse = null;
	private String valueIfTrue = null;
	
	protected HttpSession getSession() {
		return pageContext.getSession();
	}
	
	/**
	 * A non-empty code takes precedence over valueIfTrue; an empty code counts as absent, and
	 * getMessage receives "" as its default.
	 */
	protected String getValuetrue() {
		return (getValueCodeIfTrue() != null && ! "".equals(getValueCodeIfTrue()))
		? Utils.getMessage(getSession(), getValueCodeIfTrue(), "")
		: valueIfTrue;
	}
	
	protected String getValuefalse() {
		return (getValueCodeIfFalse() != null && ! "".equals(getValueCodeIfFalse()))
		? Utils.getMessage(getSession(), getValueCodeIfFalse(), "")
		: valueIfFalse;
	}
	
	@Override
	protected FlValue getFlValues(GetPropertyTag tag) throws FlValueException {
		// A non-Boolean value throws ClassCastException, which sends doEndTag to the body path.
		return new FlBoolean((Boolean)tag.getValue() , getValuetrue() , getValuefalse()); 
	}
	
	@Override
	protected FlValue getFlValues(String body) throws FlValueException {
		return new FlBoolean(body ,getValuetrue() , getValuefalse()); 
	}

	/**
	 * Clears all four label attributes as well as the base state.
	 */
	public void release() {
	    super.release();
	    valueCodeIfFalse = null;
	    valueCodeIfTrue = null;
	    valueIfTrue = null;
	    valueIfFalse = null;
	}
	
	public String getValueCodeIfTrue() {
		return valueCodeIfTrue;
	}

	public void setValueCodeIfTrue(String valueCodeIfTrue) {
		this.valueCodeIfTrue = valueCodeIfTrue;
	}

	public String getValueCodeIfFalse() {
		return valueCodeIfFalse;
	}

	public void setValueCodeIfFalse(String valueCodeIfFalse) {
		this.valueCodeIfFalse = valueCodeIfFalse;
	}

	public String getValueIfFalse() {
		return valueIfFalse;
	}

	public void setValueIfFalse(String valueIfFalse) {
		this.valueIfFalse = valueIfFalse;
	}

	public String getValueIfTrue() {
		return valueIfTrue;
	}

	public void setValueIfTrue(String valueIfTrue) {
		this.valueIfTrue = valueIfTrue;
	}
	
}
