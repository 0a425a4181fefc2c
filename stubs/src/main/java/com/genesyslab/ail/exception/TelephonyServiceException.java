// Stand-in for com.genesyslab.ail.exception.TelephonyServiceException (Genesys AIL, not served by
// any registry): a request was made while the telephony service is off.
package com.genesyslab.ail.exception;

public class TelephonyServiceException extends ServiceException {

	private static final long serialVersionUID = 1L;

	public TelephonyServiceException(String message) {
		super(message);
	}
}
