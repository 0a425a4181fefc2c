/*
 * FrontlineException subtype with the same no-argument, message and message-plus-cause
 * constructors, which callers can catch separately from its parent.
 */
package com.miriro.frontline;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FrontlineXMLException extends FrontlineException {

	private static final Log logger = LogFactory.getLog(FrontlineXMLException.class);

	public FrontlineXMLException() {
		super();
	}

	public FrontlineXMLException(String msg) {
		super(msg);
	}

	public FrontlineXMLException(String msg, Throwable t) {
		super(msg, t);
	}

}
