/*
 * Operations a CTI provider offers the front end: a JavaScript include string and whether a hidden
 * frame is used.
 */
package com.miriro.frontline.services.cti;

import com.miriro.frontline.services.FlServiceException;

/**
 * Generic interface for a CTI service provider 
 * 
 * 
 */
public interface CTIService
{

	public  String		getJavaScriptInclude ( ) throws FlServiceException;

	public boolean 	useHideFrame ( ) throws FlServiceException;

}
