/*
 * Exposes the four form operations (post, get, delete and put) by delegating each one to the
 * FormService object returned by the inherited getImplementation, after logging its argument at
 * debug level. On success each method returns the provider's string unchanged. If the provider
 * throws a FlServiceException, it is replaced by the exception that err.exception builds from the
 * original, using a PROVIDER_ERROR obtained through errorFactory.
 */
package com.miriro.frontline.services.form;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.services.FlAbstractServiceClient;
import com.miriro.frontline.services.FlServiceError;
import com.miriro.frontline.services.FlServiceException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A Client for Form services.
 * This Client provides methods for form services
 * 
 */
public class FormServiceClient extends FlAbstractServiceClient {
	
	
	/**
	 * 
	 * @param context
	 */
	public FormServiceClient(FlContext context) {
		super(context);
	}
	private static final Log LOGGER = LogFactory.getLog(FormServiceClient.class);

	/**
	 * Post form to provider
	 * 
	 * @throws FlServiceException : error 
	 */
	public String post(String jsonObjectString) throws FlServiceException {
		// The cast fails with a ClassCastException if the configured implementation does not
		// implement FormService; every method here starts with the same cast.
		FormService formService = (FormService) getImplementation();
		FlServiceError err = null;
		try {
			LOGGER.debug("Post jsonArray: "+ jsonObjectString +" in order to create form");
			return formService.post(jsonObjectString);
		} catch (FlServiceException e) { 
			// Only a FlServiceException from the provider reaches this branch. HubFormServiceImpl
			// handles its own Restlet errors in get, delete, post and put and never throws one, so
			// with that provider this branch is not taken.
			err = errorFactory(FlServiceError.PROVIDER_ERROR);
			throw err.exception(e);
		}
	}


    /**
     * Get form from provider
     * 
     * @throws FlServiceException
     */
	public String get(String formId) throws FlServiceException {
		FormService formService = (FormService) getImplementation();
		FlServiceError err = null;
		try {
			LOGGER.debug("Get form from following form id: "+ formId);
			return formService.get(formId);
		} catch (FlServiceException e) {
			err = errorFactory(FlServiceError.PROVIDER_ERROR);
			throw err.exception(e);
		}
		
	}
	
	
	/**
     * Delete form from provider
     * 
     * @throws FlServiceException
     */
	public String delete(String formId) throws FlServiceException {
		FormService formService = (FormService) getImplementation();
		FlServiceError err = null;
		try {
			LOGGER.debug("Delete form from form id: "+ formId);
			return formService.delete(formId);
		} catch (FlServiceException e) {
			err = errorFactory(FlServiceError.PROVIDER_ERROR);
			throw err.exception(e);
		}
		
	}


    /**
     * Put form to provider
     * 
     * @throws FlServiceException
     */
	public String put(String formId) throws FlServiceException {
		FormService formService = (FormService) getImplementation();
		FlServiceError err = null;
		try {
			LOGGER.debug("Put form with form id: "+ formId);
			return formService.put(formId);
		} catch (FlServiceException e) {
			err = errorFactory(FlServiceError.PROVIDER_ERROR);
			throw err.exception(e);
		}
		
		
	}
}
