/*
 * Checked exception for template files whose tags are missing, not closed or unknown.
 */
package com.miriro.frontline.util.filegenerator.template;

public class TemplateBadFormatException extends Exception{

	
	public TemplateBadFormatException(String message){
		super(message);
	}
	
	public TemplateBadFormatException(String message, Throwable e){
		super(message,e);
	}
}
