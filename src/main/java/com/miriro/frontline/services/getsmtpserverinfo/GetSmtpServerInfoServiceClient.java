/*
 * Fetches the SMTP server parameter string from whatever GetSmtpServerInfoService implementation
 * the base client returns, and turns any failure of that call into this service's provider error.
 */
package com.miriro.frontline.services.getsmtpserverinfo;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.services.FlAbstractServiceClient;
import com.miriro.frontline.services.FlServiceError;
import com.miriro.frontline.services.FlServiceException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * FlService Client implementation
 *
 */
public class GetSmtpServerInfoServiceClient extends FlAbstractServiceClient {

	private static final Log logger = LogFactory.getLog(GetSmtpServerInfoServiceClient.class);

	public GetSmtpServerInfoServiceClient(FlContext context) {
		super(context);
	}

    public String getParameters() throws FlServiceException {

       	GetSmtpServerInfoService getSmtpServerInfo = (GetSmtpServerInfoService) getImplementation();
        String parameters = null;
		// Any exception from the provider, checked or unchecked, is rethrown as the exception
		// built from PROVIDER_ERROR, with the original passed to it.
		try {
			parameters = getSmtpServerInfo.getParameters();
		} catch (Exception e) {
            FlServiceError err = errorFactory(GetSmtpServerInfoServiceError.PROVIDER_ERROR);
            throw err.exception(e);
		}
		return parameters;
    }
}
