/*
 * Wraps a fixed text; toString returns it unchanged, so printing the description shows exactly
 * what the constructor was given.
 */
package com.miriro.frontline.controller.actions;

/**
 * Metadata of an action, as returned by {@link Action#getDescription()}: a text telling what the
 * action does.
 */
public class ActionDescription {

	private final String description;

	public ActionDescription(String description) {
		this.description = description;
	}

	public String toString() {
		return description;
	}
}
