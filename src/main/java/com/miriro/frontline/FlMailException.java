/*
 * Checked exception through which FlMail reports mail failures, carrying only the message text of
 * the caught cause.
 */
package com.miriro.frontline;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FlMailException extends FlMessagingException {

	private static final Log logger = LogFactory.getLog(FlMailException.class);
	
	public FlMailException() {
	}

	public FlMailException(String s) {
		super(s);
	}
}
