/*
 * An Isicom entry for the CTI service that opens no connection and keeps no state. It only reports
 * a client script path, the provider ID isicom, and that no hidden frame is used.
 */
package com.miriro.frontline.services.cti.impl;

import com.miriro.frontline.services.FlAbstractService;
import com.miriro.frontline.services.FlServiceException;
import com.miriro.frontline.services.cti.CTIService;

/**
 * The CTI provider for the Isicom Server.
 * 
 */
public class CTIProviderIsicom extends FlAbstractService implements CTIService
{
	/*
	 *  (non-Javadoc)
	 * @see com.miriro.frontline.services.cti.CTIService#getJavaScriptInclude()
	 */
	@Override
	public String getJavaScriptInclude() throws FlServiceException
	{
		// It differs from the applet variant only in this path and in its provider ID.
		return "/js/cti/cti_isicom_js.jsp";
	}
	
	@Override
	public boolean useHideFrame() throws FlServiceException 
	{
		return false;
	}

	@Override
	public String getProviderId() {
		return "isicom";
	}
}
