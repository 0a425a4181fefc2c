/*
 * Forwards get and set to the implementation supplied by the base class, wrapping any exception
 * from it in a service exception built from the PROVIDER_ERROR code.
 */
package com.miriro.frontline.services.customization;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.services.FlAbstractServiceClient;
import com.miriro.frontline.services.FlServiceError;
import com.miriro.frontline.services.FlServiceException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONObject;

public class CustomizationServiceClient extends FlAbstractServiceClient
{
	private static final Log logger = LogFactory.getLog (CustomizationServiceClient.class);

	/**
	 * @param context
	 */
	public CustomizationServiceClient (FlContext context) 
	{
		super (context);
	}
	
	public JSONObject get() throws FlServiceException
	{
		// The implementation must implement CustomizationService; otherwise the cast throws before
		// the try block, so that failure is not wrapped.
		CustomizationService cp = (CustomizationService)this.getImplementation();		
		
		JSONObject json = null;
		
		try {	
			
			json = cp.get();
			
		}
		catch (Exception e) {
			// The caught exception is passed to the error so the original cause travels with the
			// thrown service exception.
			FlServiceError err = errorFactory(CustomizationServiceError.PROVIDER_ERROR);
    	    throw err.exception(e);
		}

    	// Returns whatever the implementation returned, including null.
    	return json;
	}
	
	public void set(String json) throws FlServiceException
	{
		CustomizationService cp = (CustomizationService)this.getImplementation();		

		try {
			cp.set(json);
		}
		catch (Exception e) {
			FlServiceError err = errorFactory(CustomizationServiceError.PROVIDER_ERROR);
			throw err.exception(e);
		}
	}
}
