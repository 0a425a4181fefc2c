/*
 * Base for the parameters of a scheduled task. The three strings are fixed at construction and
 * never change. Subclasses decide which values are accepted through two isValid overloads, the
 * second of which also receives the FlContext.
 */
package com.miriro.frontline.tasks;

import com.miriro.frontline.FlContext;

/**
 * A parameter a scheduled task declares (FlTaskActionUnit.addParameter). The name keys the value
 * the task reads back, the message code and description label it in the user interface, and
 * isValid tells whether a given value is acceptable.
 */
public abstract class FlTaskParameter {

	private final String name;
	private final String codeMessage;
	private final String description;

	public FlTaskParameter(String name, String codeMessage) {
		// The two-argument form leaves the description null, so the label then comes from the
		// message code alone.
		this(name, codeMessage, null);
	}

	public FlTaskParameter(String name, String codeMessage, String description) {
		this.name = name;
		this.codeMessage = codeMessage;
		this.description = description;
	}

	public String getName() {
		return name;
	}

	/**
	 * Code of the message that labels the parameter
	 */
	public String getCodeMessage() {
		return codeMessage;
	}

	/**
	 * Default label, used when the message code has no translation. May be null.
	 */
	public String getDescription() {
		return description;
	}

	public abstract boolean isValid(String value);

	public abstract boolean isValid(String value, FlContext context);
}
