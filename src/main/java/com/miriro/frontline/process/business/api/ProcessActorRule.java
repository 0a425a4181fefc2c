package com.miriro.frontline.process.business.api;

/**
 * Process Actor rule using for actor automatic search during execution.
 * 
 */
public enum ProcessActorRule {
	/**
	 * Get logged onto the web application as actor
	 */
	SESSION("SESSION"),
	/**
	 * Get manager of logged onto the web application as actor
	 */
	SESSIONMGR("SESSIONMGR"),
	/**
	 * Get the assistant of logged onto the web application as actor
	 */
	SESSIONASS("SESSIONASS"),
	/**
	 * Get actor related to the context (some usages to be determined)
	 */
	CONTEXT("CONTEXT"),
	/**
	 * Get as actor a precise actor using his login.
	 * It's the default value if the activity involves a single interaction.
	 * As in other cases, it is a single interaction
	 */
	DIRECT("DIRECT");

	private final String type;

	private ProcessActorRule(final String type) {
		this.type = type;
	}

	/**
	 * Getter for process
	 * 
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	/**
	 * Get ProcessActorRule from string
	 * 
	 * @param rule
	 *            : process actor rule string
	 * @return ProcessActorRule instance or null if the string is null or
	 *         unknown
	 */
	public static ProcessActorRule fromString(final String rule) {
		if (rule != null) {
			for (final ProcessActorRule processActorRule : ProcessActorRule
					.values()) {
				// Matching uses the constant name, ignoring case, so "direct" or "Direct" both
				// give DIRECT; the type field is not consulted.
				if (rule.equalsIgnoreCase(processActorRule.name())) {
					return processActorRule;
				}
			}
		}
		// An unknown string also gives null, so callers cannot tell it apart from null input.
		return null;
	}
}
