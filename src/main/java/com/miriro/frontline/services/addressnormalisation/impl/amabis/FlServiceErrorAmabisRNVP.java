package com.miriro.frontline.services.addressnormalisation.impl.amabis;

import com.miriro.frontline.services.FlServiceError;

/**
 *  Fl Service Error AmabisRNVP.
 * 
 */
public class FlServiceErrorAmabisRNVP {
    /**
     * Get service error
     * 
     * @param amabisErrCode
     * @param amabisErrMsg
     * @return the Fl Service error
     */
    public static FlServiceError factory(String amabisErrCode,String amabisErrMsg) {
    	// The provider ID and service name are fixed; only the code and message come from the
    	// caller.
    	FlServiceError err  = new FlServiceError(FlServiceError.PROVIDER_ERROR.getErrorCode(), FlServiceError.PROVIDER_ERROR.getErrorMessage());
    	err.setProviderId("AMABIS");
        err.setServiceName("RNVP - Normalisation Postale");
        err.setProviderErrorCode(amabisErrCode);
        err.setProviderErrorMessage(amabisErrMsg);
        return err;
    }
}
