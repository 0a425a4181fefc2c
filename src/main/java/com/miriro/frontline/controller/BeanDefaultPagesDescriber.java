/*
 * Holds the parsed 'beanDefaultPages' description of one bean class: its class name and its
 * operation describers by action type, both filled through setters and read back unchanged.
 */
package com.miriro.frontline.controller;

import java.util.Map;

/**
 * Describes a 'beanDefaultPages' element: the pages of the operations on one bean class, keyed by
 * the operation's action type ("read", "edit", "delete").
 */
public class BeanDefaultPagesDescriber {

	/**
	 * toString gives the attribute name as spelled in the description.
	 */
	public enum Attributes {
		TYPE("type");

		private String value;

		Attributes(String val) {
			value = val;
		}

		public String toString() {
			return value;
		}
	}

	/**
	 * Fully qualified name of the bean class
	 */
	private String type;
	/**
	 * Null until setOperationDescribers runs; the map is stored as given, not copied, so later
	 * changes by the caller show through the getter.
	 */
	private Map<String, BeanOperationDescriber> beanOperationDescribers;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Map<String, BeanOperationDescriber> getBeanOperationDescribers() {
		return beanOperationDescribers;
	}

	public void setOperationDescribers(Map<String, BeanOperationDescriber> beanOperationDescribers) {
		this.beanOperationDescribers = beanOperationDescribers;
	}
}
