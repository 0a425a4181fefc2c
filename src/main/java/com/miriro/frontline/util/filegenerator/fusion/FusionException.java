/*
 * Checked exception for a failed value merge, built from a message or a wrapped exception.
 */
package com.miriro.frontline.util.filegenerator.fusion;

public class FusionException extends Exception{
	
	public FusionException(String message){
		super(message);
	}
	
	public FusionException(Exception e){
		super(e);
	}
}
