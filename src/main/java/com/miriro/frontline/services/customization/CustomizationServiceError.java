/*
 * Service error type for the customization service, created with a code and message and tagged
 * with the CUSTOMIZATION service code.
 */
package com.miriro.frontline.services.customization;

import com.miriro.frontline.services.FlServiceError;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CustomizationServiceError extends FlServiceError 
{
	private static final Log logger = LogFactory.getLog (CustomizationServiceError.class);

	CustomizationServiceError (String errorCode, String errorMessage) 
	{
		super (errorCode, errorMessage);
		// Assigned after the parent constructor runs, so this value replaces any set there.
		this.serviceErrorCode = "CUSTOMIZATION";
	}
}
