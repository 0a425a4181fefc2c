/*
 * Checked exception that carries the mailbox an autodiscover server names as the redirect target,
 * so discovery can restart for it.
 */
package com.miriro.frontline.synchro.exchwebservice.autodiscover;

public class RedirectAddressError extends Exception {

	private static final long serialVersionUID = 3178232754824520520L;

	private String redirectTarget;
	
	public RedirectAddressError(String redirectTarget) {
		this.redirectTarget = redirectTarget;
	}

	public String getRedirectTarget() {
		return redirectTarget;
	}
}
