// Stand-in for com.genesyslab.ail.exception.ServiceException (Genesys AIL, not served by any
// registry): a telephony service could not be started or has stopped.
package com.genesyslab.ail.exception;

public class ServiceException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ServiceException(String message) {
		super(message);
	}
}
