package com.miriro.frontline.services.form;

import com.miriro.frontline.services.FlServiceException;

/**
 * Contract for form operations on a provider. put() receives only the form id, not form content.
 */
public interface FormService {
	
	
	/**
	 * Post form to provider
	 * 
	 * @throws FlServiceException 
	 */
	public String post(String jsonArrayString) throws FlServiceException;

    /**
     * Get form from provider
     * 
     * @throws FlServiceException 
     */
	public String get(String formId) throws FlServiceException;
	
	/**
     * Delete form  from provider
     * 
     * @throws FlServiceException 
     */
	public String delete(String formId) throws FlServiceException;

	/**
     * Put form details
     * 
     * @throws FlServiceException 
     */
	public String put(String formId) throws FlServiceException;
}
