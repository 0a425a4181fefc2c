package com.miriro.frontline.synchro.exchwebservice.autodiscover;

import com.miriro.frontline.FrontlineException;

/**
 * Looks up one Exchange autodiscover setting for a mailbox; throws FrontlineException when no
 * endpoint yields it.
 */
public interface AutodiscoverService {

	/**
	 * Gets the exchange configuration of a user
	 * 
	 * @param username
	 *            the exchange login
	 * @param userSetting
	 *            the name of the configuration settings
	 * @param defaultAutodiscoverURI
	 *            the autodiscover url to try first, may be null
	 * @return the value of the setting
	 */
	public abstract String retrieveExchangeConfigurationSettings(String username, String userSetting, String defaultAutodiscoverURI) throws FrontlineException;

}
