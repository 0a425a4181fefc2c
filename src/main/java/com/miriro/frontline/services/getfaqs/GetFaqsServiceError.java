package com.miriro.frontline.services.getfaqs;

import com.miriro.frontline.services.FlServiceError;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The Class GetFaqsServiceError represents the frontline's error class for the GetFaqs service.
 */

public class GetFaqsServiceError extends FlServiceError {

    /**
     * The Constant logger.
     */
    private static final Log logger = LogFactory.getLog(GetFaqsServiceError.class);

    /**
     * Instantiates a new getFaqsError.
     *
     * @param errorCode    the error code: this parameter represent in-service error code of the service
     * @param errorMessage the error message: this parameter represent in-service error message of the service
     */
    GetFaqsServiceError(String errorCode, String errorMessage) {

        super(errorCode, errorMessage);
        // Service-level code shared by every GetFaqs error; set after super() so it replaces any
        // value the parent constructor assigned.
        this.serviceErrorCode = "PUBLICATION";
    }

}
