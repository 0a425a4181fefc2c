package com.miriro.frontline.display.exception;

/**
 * Exception thrown by @link{FlNumber} if the value cannot be interpreted 
 * as a number (if called with a String constructor)
 *
 */
@SuppressWarnings("serial")
public class FLNumberException extends FlValueException {
	
}
