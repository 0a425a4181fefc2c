package com.miriro.frontline.services.getsmtpserverinfo;

import com.miriro.frontline.services.FlServiceException;

/**
 * This interface exposes the service provider API to read the SMTP server information
 *
 */
public interface GetSmtpServerInfoService {
	
    /**
     * 
     * Get the parameters of the smtp server
     * @return
     * @throws FlServiceException
     */
    public String getParameters() throws FlServiceException;
    		
}
