package com.miriro.frontline.display.exception;

/**
 * Exception thrown by @link{FlDate} if the value cannot be interpreted
 * as a Date (if called with a String constructor)
 *
 */
@SuppressWarnings("serial")
public class FlDateException extends FlValueException {

}
