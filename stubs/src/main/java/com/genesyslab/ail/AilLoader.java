// Stand-in for com.genesyslab.ail.AilLoader (Genesys AIL, not served by any registry): starts the
// telephony factory. The stand-in keeps all telephony state in memory and opens no connection; it
// only checks that a server address was given, as the real loader needs one.
package com.genesyslab.ail;

import com.genesyslab.ail.exception.ServiceException;

public class AilLoader {

	public enum ApplicationType {
		SERVER
	}

	private static ServiceException initException = null;
	private static AilFactory ailFactory = null;

	private final AilFactory factory;

	public AilLoader(String primaryHost, int primaryPort, String backupHost, int backupPort, String user, String password,
			String applicationName, ApplicationType type, int heartbeatPeriod, int timeout) {
		synchronized (AilLoader.class) {
			if ((primaryHost == null || primaryHost.length() == 0 || primaryPort <= 0)
					&& (backupHost == null || backupHost.length() == 0 || backupPort <= 0)) {
				initException = new ServiceException("no configuration server address for application " + applicationName);
				factory = null;
			} else {
				initException = null;
				factory = new AilFactory(applicationName);
			}
			ailFactory = factory;
		}
	}

	/**
	 * Why the last loader could not start its factory, or null.
	 */
	public static synchronized ServiceException getInitException() {
		return initException;
	}

	public static synchronized AilFactory getAilFactory() {
		return ailFactory;
	}

	/**
	 * Stops the factory: its listeners are told the telephony service is off and every later
	 * request on its objects fails.
	 */
	public void killFactory() {
		if (factory != null) {
			factory.kill();
		}
		synchronized (AilLoader.class) {
			if (ailFactory == factory) {
				ailFactory = null;
			}
		}
	}
}
