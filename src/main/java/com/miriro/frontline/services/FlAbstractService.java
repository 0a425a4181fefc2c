/*
 * Base implementation of FlService that stores the context given to initialize, a customer id, and
 * a case-insensitive map of string options read through typed getters that fall back to a default.
 * The error code and message fields start empty and are read by service clients when they build
 * errors. Most remaining methods are no-ops or return fixed text.
 */
package com.miriro.frontline.services;

import com.miriro.frontline.FlContext;

import java.util.Hashtable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class FlAbstractService implements FlService {
	private static final Log logger = LogFactory.getLog(FlAbstractService.class);
	String serviceId = null;
	String lastErrorCode = "";
	String lastErrorMessage = "";
	String customerID = "";
	FlContext context = null;
	Hashtable<String, String> options = null;

	public FlAbstractService() {
		options = new Hashtable<String, String>();
	}

	public String getAPIInfo() {
		return "To be implemented";
	}

	public String getProviderId() {
		return "To be implemented";
	}

	public String getProviderInfo() {
		return "To be implemented";
	}

	public String getCustomerID() {
		return customerID;
	}

	public void setCustomerID(String id) {
		customerID = id;
	}

	public void initialize(FlContext context) throws FlServiceException {
		this.context = context;
	}

	public void terminate() throws FlServiceException {
	}

	public Object getLastErrorCode() {
		return lastErrorCode;
	}

	public String getLastErrorMessage() {
		return lastErrorMessage;
	}

	public String getServiceStatus() {
		return null;
	}

	private void clearError() {
		lastErrorCode = "";
		lastErrorMessage = "";
	}

	/**
	 * Keys are lowercased here and in every getOption, so "ApiKey" and "apikey" address one entry;
	 * a null key is ignored, and a null value makes Hashtable.put throw.
	 */
	public void setOption(String key, String value) {
		if (key != null) {
			options.put(key.toLowerCase(), value);
		}
	}

	public void authenticate() throws FlServiceException {
	}

	public boolean getOption(String key, boolean defaultValue) {
		boolean retVal = defaultValue;
		try {
			String strValue = options.get(key.toLowerCase());
			if (strValue != null) {
				// Any string other than "true", in any case, parses to false rather than to the
				// default.
				retVal = new Boolean(strValue);
			}
		} catch (Exception ex) {
		}
		return retVal;
	}

	public float getOption(String key, float defaultValue) {
		float retVal = defaultValue;
		try {
			String strValue = options.get(key.toLowerCase());
			// A missing key passes null to the Float constructor, which throws, so missing and
			// unparsable values both keep the default: "abc" gives defaultValue, and the int
			// getter behaves the same.
			retVal = new Float(strValue);
		} catch (Exception ex) {
		}
		return retVal;
	}

	public int getOption(String key, int defaultValue) {
		int retVal = defaultValue;
		try {
			String strValue = options.get(key.toLowerCase());
			retVal = new Integer(strValue);
		} catch (Exception ex) {
		}
		return retVal;
	}

	/**
	 * A null key throws inside the try and, like a missing key, returns defaultValue.
	 */
	public String getOption(String key, String defaultValue) {
		String retVal = defaultValue;
		try {
			retVal = options.get(key.toLowerCase());
		} catch (Exception ex) {
		}
		if (retVal == null) {
			retVal = defaultValue;
		}
		return retVal;
	}

}
