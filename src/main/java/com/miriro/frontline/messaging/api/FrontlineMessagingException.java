/*
 * Failure type for the messaging layer; the two-argument constructor keeps the underlying cause,
 * such as a broker exception, chained.
 */
package com.miriro.frontline.messaging.api;

import com.miriro.frontline.FrontlineException;

public class FrontlineMessagingException extends FrontlineException {

	private static final long serialVersionUID = -7716961278309579659L;

	public FrontlineMessagingException(String message) {
		super(message);
	}

	public FrontlineMessagingException(String message, Throwable t) {
		super (message, t);
	}
}
