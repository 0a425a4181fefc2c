/*
 * Service error type for bounced-email uploads, carrying the caller's code and message.
 */
package com.miriro.frontline.services.bouncedemailupload;

import com.miriro.frontline.services.FlServiceError;

/**
 * Service errors of the bounced email upload service
 * 
 * 
 */
public class BouncedEmailUploadServiceError extends FlServiceError
{

    BouncedEmailUploadServiceError(String errorCode, String errorMessage)
    {
        super( errorCode, errorMessage );
        // Replaces whatever serviceErrorCode the superclass constructor set, so every error of
        // this type is grouped under one service code.
        this.serviceErrorCode = "BouncedEmailUploadError";
    }

}
