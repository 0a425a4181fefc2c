/*
 * Holds the settings of one initializer parameter: its name, a value, the scope it lives in, and
 * which of five operations applies to it, along with the method or property name that operation
 * targets. Callers fill it through the setters and read it back through the getters. Only setScope
 * changes its input before storing it.
 */
package com.miriro.frontline.controller;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class InitializerParamDescriber {
	private static final Log logger = LogFactory
			.getLog(InitializerParamDescriber.class);

	/**
	 * Operation codes kept in type. setType stores any int, so a value outside 0 to 4 is kept as
	 * given.
	 */
	public static final int METHOD = 0;
	public static final int SET_PROPERTY = 1;
	public static final int ADD_MULTIVAL = 2;
	public static final int REMOVE_MULTIVAL = 3;
	public static final int SET_CONSTANT_PROPERTY = 4;

	public static final String REQUEST_SCOPE = "request";
	public static final String SESSION_SCOPE = "session";

	private String name = null;
	private String methodName = null;
	private String setPropertyName = null;
	private String addToMultivalPropertyName = null;
	private String removeFromMultivalPropertyName = null;
	/**
	 * With no setType call, the parameter is treated as a method call.
	 */
	private int type = METHOD;
	/**
	 * Defaults to request scope, and setScope can only ever store one of the two scope constants.
	 */
	private String scope = REQUEST_SCOPE;
	private String value = null;

	public String getAddToMultivalPropertyName() {
		return addToMultivalPropertyName;
	}

	public void setAddToMultivalPropertyName(String addToMultivalPropertyName) {
		this.addToMultivalPropertyName = addToMultivalPropertyName;
	}

	public String getMethodName() {
		return methodName;
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRemoveFromMultivalPropertyName() {
		return removeFromMultivalPropertyName;
	}

	public void setRemoveFromMultivalPropertyName(
			String removeFromMultivalPropertyName) {
		this.removeFromMultivalPropertyName = removeFromMultivalPropertyName;
	}

	public String getSetPropertyName() {
		return setPropertyName;
	}

	public void setSetPropertyName(String setPropertyName) {
		this.setPropertyName = setPropertyName;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getScope() {
		return scope;
	}

	public void setScope(String scope) {
		// Matching ignores case and a null scope fails it, so "Session" becomes "session" while
		// "application", "" or null all become "request".
		if (SESSION_SCOPE.equalsIgnoreCase(scope))
			this.scope = SESSION_SCOPE;
		else
			this.scope = REQUEST_SCOPE;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
