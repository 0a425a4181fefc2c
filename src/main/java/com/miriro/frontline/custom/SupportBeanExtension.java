/*
 * Hooks for support beans: toString returns the support title, or an empty string when the title
 * is not initialized, and preDelete is an empty hook that lets deletion proceed unchanged.
 */
package com.miriro.frontline.custom;

import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.SupportBean;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SupportBeanExtension {
	
	private static final Log logger = LogFactory.getLog(SupportBeanExtension.class);
	
	public static void preDelete(FlContext context,Object bean) throws FrontlineException {
	
	}
	
	public static String toString(FlContext context,Object bean){
		SupportBean support = (SupportBean) bean;		
		try{
			return support.getSupTitle();			
		}catch(FieldNotInitializedException fnie){
			return "";
		}
			
	}
	
}
