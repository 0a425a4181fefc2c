/*
 * Alert service error; each instance is tagged with the service code ALERT after the superclass
 * constructor runs.
 */
package com.miriro.frontline.services.alert;

import com.miriro.frontline.services.FlServiceError;

public class AlertServiceError extends FlServiceError {

	AlertServiceError(String errorCode, String errorMessage) {
		super(errorCode, errorMessage);
		this.serviceErrorCode = "ALERT";
	}

}
