/*
 * Contract for reading customization settings as a JSON object and storing them from a JSON
 * string.
 */
package com.miriro.frontline.services.customization;

import com.miriro.frontline.services.FlServiceException;

import org.json.JSONObject;

public interface CustomizationService
{
	public JSONObject get() throws FlServiceException;
	
	public void set(String json) throws FlServiceException;
}
