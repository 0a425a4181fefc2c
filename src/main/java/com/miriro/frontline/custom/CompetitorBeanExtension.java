/*
 * Extension hooks for competitors: an empty pre-delete hook and a display text equal to the
 * competitor name.
 */
package com.miriro.frontline.custom;

import com.miriro.frontline.CompetitorBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CompetitorBeanExtension {
	private static final Log logger = LogFactory.getLog(CompetitorBeanExtension.class);
	
	public static void preDelete(FlContext context, Object obj) throws FrontlineException {
	}
	
	/**
	 * An unset name, signalled by FieldNotInitializedException, gives an empty string; unchecked
	 * exceptions propagate to the caller.
	 */
	public static String toString(FlContext context, Object obj) {
		CompetitorBean cpt = (CompetitorBean)obj;
		try {
			return cpt.getCptName();
		}
		catch(FieldNotInitializedException e) {
			return "";
		}
	}

}
