/*
 * Gives criteria an empty pre-save hook and a display text that is always empty.
 */
package com.miriro.frontline.custom;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Criteria2BeanExtension {
	private static final Log logger = LogFactory.getLog(Criteria2BeanExtension.class);
							
	public static void preSave(FlContext context, Object obj) throws FrontlineException {
	}
	
	/**
	 * Returns the empty string for any object, without reading it.
	 */
	public static String toString(FlContext context, Object obj) {
		return "";
	}
	
}
