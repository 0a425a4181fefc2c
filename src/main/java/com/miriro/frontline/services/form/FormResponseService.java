package com.miriro.frontline.services.form;

import com.miriro.frontline.services.FlServiceException;

/**
 * Contract for reading and acknowledging form responses held by a provider.
 */
public interface FormResponseService {
	
	/**
	 * Get form response from provider
	 * 
	 * @throws FlServiceException
	 */
	public String get() throws FlServiceException;
	
	/**
	 * Ack form response from provider
	 * 
	 * @throws FlServiceException
	 */
	public void ack() throws FlServiceException;
}
