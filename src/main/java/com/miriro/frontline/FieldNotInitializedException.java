package com.miriro.frontline;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * unable to return specfied value and the field is null
 * 
 */
public class FieldNotInitializedException extends FrontlineException {
	/** Logger */
	private static final Log logger = LogFactory.getLog(FieldNotInitializedException.class);

	/**
	 * Thrown by getters whose field holds no value. The CSV export catches it and keeps null.
	 */
	public FieldNotInitializedException() {
		super();
	}
	/**
	 * @param s the detail message
	 */
	public FieldNotInitializedException(String s) {
		super(s);
	}
}
