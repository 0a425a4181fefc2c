/*
 * A FrontlineException subtype raised for parse failures, created with or without a message that
 * is passed to the superclass.
 */
package com.miriro.frontline;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SPXMLParseException extends FrontlineException {

	private static final Log logger = LogFactory.getLog(SPXMLParseException.class);

	public SPXMLParseException() {
		super();
	}

	public SPXMLParseException(String message) {
		super(message);
	}
}
