package com.miriro.frontline.process.business.api;

import com.miriro.frontline.FrontlineException;

/**
 * Exception thrown when a compilation failed or an action did not included in
 * the compilation.
 * 
 * 
 */
public class ProcessRuleException extends FrontlineException {

	/**
	 * Use a serial ID because {@link Exception} implements
	 * {@link java.io.Serializable}.
	 */
	private static final long serialVersionUID = -7372580827773233320L;

	/**
	 * Constructor for detailed exceptions
	 * 
	 * @param messageKey
	 *            : message key available in properties
	 * @param e
	 *            : {@link Exception}
	 */
	public ProcessRuleException(final String messageKey, final Throwable e) {
		// The key and the cause both go to FrontlineException unchanged.
		super(messageKey, e);
	}

	/**
	 * Constructor for simple exceptions
	 * 
	 * @param messageKey
	 *            : message key available in properties
	 */
	public ProcessRuleException(final String messageKey) {
		// No cause is recorded here; use the two-argument form when wrapping another exception.
		super(messageKey);
	}
}
