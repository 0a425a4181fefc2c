// Stand-in for com.genesyslab.ail.exception.RequestFailedException (Genesys AIL, not served by any
// registry): a telephony request is not possible in the current state.
package com.genesyslab.ail.exception;

public class RequestFailedException extends Exception {

	private static final long serialVersionUID = 1L;

	public RequestFailedException(String message) {
		super(message);
	}
}
