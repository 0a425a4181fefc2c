/*
 * Hooks for web operation beans: the label is the operation's name, with an empty string when
 * reading it throws, and the pre-save hook leaves the bean unchanged.
 */
package com.miriro.frontline.custom;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.WebOperationBean;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class WebOperationBeanExtension {
	
	private static final Log logger = LogFactory.getLog(WebOperationBeanExtension.class);
	
	public static String toString(FlContext context, Object o) {
		  WebOperationBean wop = (WebOperationBean)o;
		  String result = null;
		  try {
		    result = wop.getWopNam();
		  } catch (Exception ex) {
		    result = "";
		  }
		  return result;
	}
	
	public static void preSave(FlContext context, Object o) throws FrontlineException
	{
	}
	
}
