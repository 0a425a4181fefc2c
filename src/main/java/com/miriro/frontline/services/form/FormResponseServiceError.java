package com.miriro.frontline.services.form;

import com.miriro.frontline.services.FlServiceError;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * FormReponse ServiceError
 * 
 * see ErrorFactory 
 */
public class FormResponseServiceError extends FlServiceError {

	private static final Log LOGGER = LogFactory
			.getLog(FormResponseServiceError.class);

	/**
	 * Constructor For FormReponse Service Error
	 * 
	 * @param errorCode
	 * @param errorMessage
	 */
	FormResponseServiceError(String errorCode, String errorMessage) {
		// The code is assigned after the superclass constructor runs, so "FORMRESPONSE" replaces
		// any value it set. The constructor is package-private, so only this package creates these
		// errors.
		super(errorCode, errorMessage);
		this.serviceErrorCode = "FORMRESPONSE";
	}
	
}
