package com.miriro.frontline.services.form;

import com.miriro.frontline.services.FlServiceError;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Form ServiceError
 * 
 * see ErrorFactory 
 */
public class FormServiceError extends FlServiceError {

	private static final Log LOGGER = LogFactory.getLog(FormServiceError.class);

	/**
	 * Constructor For Form Service Error
	 * 
	 * @param errorCode
	 * @param errorMessage
	 */
	FormServiceError(String errorCode, String errorMessage) {
		// The code is assigned after the superclass constructor runs, so "FORM" replaces any value
		// it set.
		super(errorCode, errorMessage);
		this.serviceErrorCode = "FORM";
	}
}
