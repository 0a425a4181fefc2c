/*
 * Exception type for service failures; only the (String, FlServiceError) constructor attaches an
 * error, so getError returns null for exceptions built with the other constructors.
 */
package com.miriro.frontline.services;

import com.miriro.frontline.FrontlineException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FlServiceException extends FrontlineException {

	private static final Log logger = LogFactory.getLog(FlServiceException.class);
	FlServiceError error = null;

	public FlServiceException(String s) {
		super(s);
	}

	public FlServiceException(String s, FlServiceError err) {
		super(s);
		this.error = err;
	}

	public FlServiceError getError() {
		return error;
	}

	public FlServiceException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * The message is copied from the cause.
	 */
	public FlServiceException(Throwable cause) {
		super(cause.getMessage(), cause);
	}

}
