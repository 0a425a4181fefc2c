/*
 * Error type for the publication service. Each instance keeps the given code and message and sets
 * its service code to PUBLICATION.
 */
package com.miriro.frontline.services.publication;

import com.miriro.frontline.services.FlServiceError;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PublicationServiceError extends FlServiceError {

	private static final Log logger = LogFactory.getLog(PublicationServiceError.class);

	PublicationServiceError(String errorCode, String errorMessage) {
		super(errorCode, errorMessage);
		serviceErrorCode = "PUBLICATION";
	}

}
