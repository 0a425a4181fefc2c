package com.miriro.frontline.services.cti.impl.genesys;

/**
 * This class is an exception thrown when the line request is busy
 */
public class PhoneLineIsBusyException extends Exception {
	/**
	 * Carries no message or cause, so callers rely on its type alone.
	 */
	public void PhoneLineIsBusyException(){
	}
}
