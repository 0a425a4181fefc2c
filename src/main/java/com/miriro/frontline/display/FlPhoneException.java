package com.miriro.frontline.display;

import com.miriro.frontline.display.exception.FlValueException;

/**
 * 
 * Exception levée lors de la construction de FlPhone
 * 
 */
public class FlPhoneException extends FlValueException {

}
