package com.miriro.frontline.services.getbouncedemailtemplate;

import com.miriro.frontline.services.FlServiceError;

/**
 * The Class GetBouncedEmailTemplateServiceError represents the frontline's error class for the GetBouncedEmailTemplate service.
 */

public class GetBouncedEmailTemplateServiceError extends FlServiceError {

    /**
     * Instantiates a new gets the bounced email template service error.
     *
     * @param errorCode    the error code. this parameter represent in-service error code of the service
     * @param errorMessage the error message. this parameter represent in-service error message of the service
     */
    GetBouncedEmailTemplateServiceError(String errorCode, String errorMessage) {
        super(errorCode, errorMessage);
        // Set after super() so this service-level code overrides whatever the parent constructor
        // assigned, for every error of this class.
        serviceErrorCode = "GetBouncedEmailTemplateError";
    }

}
