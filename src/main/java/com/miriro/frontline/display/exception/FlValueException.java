package com.miriro.frontline.display.exception;

/**
 * 
 * Top level exception class for every formatting exception
 */
@SuppressWarnings("serial")
public class FlValueException extends Exception{

}
