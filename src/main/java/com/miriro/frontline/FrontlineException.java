/*
 * Checked exception used as the common failure type of the Frontline code, with constructors for
 * no message, a message, or a message plus cause.
 */
package com.miriro.frontline;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FrontlineException extends Exception {

	private static final Log logger = LogFactory.getLog(FrontlineException.class);

	public FrontlineException() {
		super();
	}

	public FrontlineException(String msg) {
		super(msg);
	}

	public FrontlineException(String msg, Throwable t) {
		super(msg, t);
	}

}
