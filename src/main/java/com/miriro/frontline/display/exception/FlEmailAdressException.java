package com.miriro.frontline.display.exception;

/**
 * Exception thrown by {@link FlEmailAdress} if the value is not a valid email adress
 *
 */
@SuppressWarnings("serial")
public class FlEmailAdressException extends FlValueException {

}
