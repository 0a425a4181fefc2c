/*
 * Error definitions for the SMTP server information service; every instance is tagged with the
 * service code GetSmtpServerInfoError.
 */
package com.miriro.frontline.services.getsmtpserverinfo;

import com.miriro.frontline.services.FlServiceError;

/**
 * The SMTP server information service error definitions
 *
 */
public class GetSmtpServerInfoServiceError extends FlServiceError {
	
	GetSmtpServerInfoServiceError(String errorCode, String errorMessage) {
		super(errorCode, errorMessage);
		serviceErrorCode = "GetSmtpServerInfoError";
	}
	

}
