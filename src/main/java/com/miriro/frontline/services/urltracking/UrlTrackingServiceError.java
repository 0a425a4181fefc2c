package com.miriro.frontline.services.urltracking;

import com.miriro.frontline.services.FlServiceError;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UrlTrackingServiceError extends FlServiceError {

	private static final Log logger = LogFactory.getLog(UrlTrackingServiceError.class);
	
	/**
	 * Constructor
	 * 
	 * @param	errorCode the error code
	 * @param	errorMessage the error message
	 */
	UrlTrackingServiceError(final String errorCode, final String errorMessage) {
		super(errorCode, errorMessage);
		// Assigned after super(), so every UrlTrackingServiceError carries "NETBUSINESSLOG",
		// replacing any code the base constructor set.
		serviceErrorCode = "NETBUSINESSLOG";
	}
}
