package com.miriro.frontline.webservicessubscription;

/**
 * Manage different subscription service.
 */
public enum SubscriptionService {

	/**
	 * The code is the path segment the hub expects, giving ".../webservice/SUBACTORMOBILE".
	 */
	MOBILE_ACCESS("SUBACTORMOBILE");

	private String code;

	/**
	 * Set the service code provide by the subscription service.
	 * @param code
	 */
	private SubscriptionService(String code) {
		this.code = code;
	}

	/**
	 * @return return the service code.
	 */
	public String getCode() {
		return code;
	}
}
