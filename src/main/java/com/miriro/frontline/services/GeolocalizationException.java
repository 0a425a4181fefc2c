/*
 * FlServiceException subtype for geolocalization failures, with the same constructors.
 */
package com.miriro.frontline.services;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GeolocalizationException extends FlServiceException {

	private static final Log logger = LogFactory.getLog(GeolocalizationException.class);
	/**
	 * Separate from the inherited field; getError returns this one, which only the (String,
	 * FlServiceError) constructor sets.
	 */
	FlServiceError error = null;

	public GeolocalizationException(String s) {
		super(s);
	}

	public GeolocalizationException(String s, FlServiceError err) {
		super(s);
		this.error = err;
	}

	public FlServiceError getError() {
		return error;
	}

	public GeolocalizationException(String message, Throwable cause) {
		super(message, cause);
	}

	public GeolocalizationException(Throwable cause) {
		super(cause.getMessage(), cause);
	}

}
