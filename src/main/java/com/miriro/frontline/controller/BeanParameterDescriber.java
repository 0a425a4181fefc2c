/*
 * Immutable pair of a request parameter name and the bean field it fills, with the Attributes enum
 * giving the element's attribute names.
 */
package com.miriro.frontline.controller;

/**
 * Describes a 'parameter' element of a bean operation: the request parameter name and the bean
 * field whose value it carries.
 */
public class BeanParameterDescriber {

	/**
	 * toString gives the attribute name as spelled in the description.
	 */
	public enum Attributes {
		NAME("name"), FIELD("field");

		private String value;

		Attributes(String val) {
			value = val;
		}

		public String toString() {
			return value;
		}
	}

	private final String name;
	private final String field;

	public BeanParameterDescriber(String name, String field) {
		this.name = name;
		this.field = field;
	}

	/**
	 * The default parameter of read and delete operations: "id", carrying the bean's ID.
	 */
	public static BeanParameterDescriber id() {
		// Each call returns a new instance; here name and field are equal, while other parameters
		// may name a field that differs from the parameter.
		return new BeanParameterDescriber("id", "id");
	}

	public String getName() {
		return name;
	}

	public String getField() {
		return field;
	}
}
