/*
 * Contract for a service provider: identity and status text, the last error code and message, an
 * authenticate, initialize and terminate life cycle, typed option getters with defaults, and a
 * customer id.
 */
package com.miriro.frontline.services;

import com.miriro.frontline.FlContext;

public interface FlService {

	public String getProviderId();

	public String getProviderInfo();

	public String getAPIInfo();

	public String getServiceStatus();

	/**
	 * Typed as Object, so codes are not limited to strings.
	 */
	public abstract Object getLastErrorCode();

	public abstract String getLastErrorMessage();

	public void authenticate() throws FlServiceException;

	public void initialize(FlContext context) throws FlServiceException;

	public void terminate() throws FlServiceException;

	public String getOption(String key, String defaultValue);

	public int getOption(String key, int defaultValue);

	public boolean getOption(String key, boolean defaultValue);

	public float getOption(String key, float defaultValue);

	public void setOption(String key, String value);

	public void setCustomerID(String id);

	public String getCustomerID();

}
