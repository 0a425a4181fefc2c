/*
 * Client-side proxy for the yellow-pages service. It gets the configured implementation from its
 * base class and forwards the company lookup to it.
 */
package com.miriro.frontline.services.yellowpages;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.services.FlAbstractServiceClient;
import com.miriro.frontline.services.FlServiceError;
import com.miriro.frontline.services.FlServiceException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Proxy object to the Yellow page service
 */
public class YellowPagesServiceClient extends FlAbstractServiceClient {

	  private static final Log logger = LogFactory.getLog(YellowPagesServiceClient.class);

	  public YellowPagesServiceClient(FlContext context) {
		super(context);
	  }

	  public YellowPagesServiceResponse getCompanyFromPhone(String phoneNumber) throws FlServiceException {
		    // The implementation returned by the base class must implement YellowPagesService, or
		    // the cast fails before the try block.
		    YellowPagesService ypp = (YellowPagesService)getImplementation();
            YellowPagesServiceResponse ypr = null;
            
        	try {
        		ypr = ypp.getCompanyFromPhone(phoneNumber);
        		return ypr;
        	} catch (Exception e) {
                 FlServiceError err = errorFactory(
                         YellowPagesServiceError.PROVIDER_ERROR);
                 throw err.exception(e);
        	} 
	  }

}
