/*
 * Market hooks. preDelete does nothing, and toString shows the market's subject, falling back to
 * an empty string when the subject was never set.
 */
package com.miriro.frontline.custom;

import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.MarketBean;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Custom entry points for MarketBean.
 * 
 */

public class MarketBeanExtension {
	
	private static final Log logger = LogFactory.getLog(MarketBeanExtension.class);

	/**
	 * Accepts every delete without any check.
	 */
	public static void preDelete(FlContext context, Object obj) throws FrontlineException {
	}

	public static String toString(FlContext context, Object obj) {
		MarketBean market = (MarketBean) obj;
		try {
			return market.getMarSubject();
		} catch (FieldNotInitializedException e) {
    		return "";
		}
	}
}
