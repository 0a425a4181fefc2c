package com.miriro.frontline.services.form;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.services.FlAbstractServiceClient;
import com.miriro.frontline.services.FlServiceError;
import com.miriro.frontline.services.FlServiceException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A Client for Form Responses service.
 * This Client provides methods for form responses services
 * 
 */
public class FormResponseServiceClient extends FlAbstractServiceClient {
	
	
	/**
	 * 
	 * @param context
	 */
	public FormResponseServiceClient(FlContext context) {
		super(context);
	}
	
	private static final Log LOGGER = LogFactory.getLog(FormResponseServiceClient.class);
	
	
	/**
	 * Get form responses from provider
	 * 
	 * @throws FlServiceException : error 
	 */
	public String get() throws FlServiceException {
		// The configured provider must implement FormResponseService, otherwise this cast throws
		// ClassCastException.
		FormResponseService formResponseService = (FormResponseService) getImplementation();
		FlServiceError err = null;
		try {
			return formResponseService.get();
		} catch (FlServiceException e) {
			// Only FlServiceException is rewrapped, under PROVIDER_ERROR. Runtime exceptions from
			// the provider pass through unchanged.
			err = errorFactory(FlServiceError.PROVIDER_ERROR);
			throw err.exception(e);
		}
	}


    /**
     * Ack form response from provider
     * 
     * @throws FlServiceException
     */
	public void ack() throws FlServiceException {
		FormResponseService formResponseService = (FormResponseService) getImplementation();
		FlServiceError err = null;
		try {
			formResponseService.ack();
		} catch (FlServiceException e) {
			// Same wrapping as get(), so callers see one error code for both operations.
			err = errorFactory(FlServiceError.PROVIDER_ERROR);
			throw err.exception(e);
		}
		
		
	}
}
