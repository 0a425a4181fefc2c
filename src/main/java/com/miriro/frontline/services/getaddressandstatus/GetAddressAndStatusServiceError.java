package com.miriro.frontline.services.getaddressandstatus;

import com.miriro.frontline.services.FlServiceError;

/**
 * The Class GetAddressAndStatusServiceError represents the frontline's error class for the GetAddressAndStatus service.
 */

public class GetAddressAndStatusServiceError extends FlServiceError {

    /**
     * Instantiates a new gets the service error.
     *
     * @param errorCode    the error code. this parameter represent in-service error code of the service
     * @param errorMessage the error message. this parameter represent in-service error message of the service
     */
    GetAddressAndStatusServiceError(String errorCode, String errorMessage) {
        super(errorCode, errorMessage);
        // Assigned after super() so this service-level code replaces any value the parent
        // constructor set, for every error of this class.
        this.serviceErrorCode = "GetAddressAndStatusError";
    }
}
