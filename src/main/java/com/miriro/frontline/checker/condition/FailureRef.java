/*
 * Gives each failure of a checked value a code text: shared constants cover the common cases, and
 * of builds further ones on demand, with an exception's message appended when a cause is given.
 */
package com.miriro.frontline.checker.condition;

/**
 * Names the rule a checked value broke; getCode is the text shown for the failure.
 */
public class FailureRef {

	public static final FailureRef NOT_EXISTS = of("NOT EXISTS");
	public static final FailureRef EXIST = of("EXIST");
	public static final FailureRef NOT_FILLED = of("NOT FILLED");
	public static final FailureRef FIELD_NOT_INITIALIZED = of("FIELD NOT INITIALIZED");
	public static final FailureRef NOT_LOAD_IN_DICO = of("NOT LOADED IN DICTIONARY");
	public static final FailureRef INTERNAL_ERROR = of("INTERNAL ERROR");

	private final String code;

	private FailureRef(String code) {
		this.code = code;
	}

	/**
	 * Each call builds a new instance, and the class does not override equals, so two refs with
	 * the same code compare unequal.
	 */
	public static FailureRef of(String code) {
		return new FailureRef(code);
	}

	/**
	 * The cause's message is added to the code, for example "INVALID URL [no protocol: abc]".
	 */
	public static FailureRef of(String code, Throwable cause) {
		return new FailureRef(code + " [" + cause.getMessage() + "]");
	}

	public String getCode() {
		return code;
	}
}
