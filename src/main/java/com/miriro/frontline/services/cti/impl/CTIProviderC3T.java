/*
 * A C3T entry for the CTI service that opens no connection and keeps no state. It reports the
 * provider ID C3T and that no hidden frame is used.
 */
package com.miriro.frontline.services.cti.impl;

import com.miriro.frontline.services.FlAbstractService;
import com.miriro.frontline.services.FlServiceException;
import com.miriro.frontline.services.cti.CTIService;

/**
 * The CTI provider for the C3T Server.
 * 
 */
public class CTIProviderC3T extends FlAbstractService implements CTIService
{
	/*
	 *  (non-Javadoc)
	 * @see com.miriro.frontline.services.cti.CTIService#getJavaScriptInclude()
	 */
	@Override
	public String getJavaScriptInclude() throws FlServiceException
	{
		// Unlike the other providers, it returns an empty string instead of a script path.
		return "";
	}
	
	@Override
	public boolean useHideFrame() throws FlServiceException 
	{
		return false;
	}

	@Override
	public String getProviderId() {
		return "C3T";
	}
}
