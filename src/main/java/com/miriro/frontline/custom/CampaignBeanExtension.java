/*
 * Extension hooks for campaigns: an empty pre-delete hook and a display text taken from the
 * campaign title.
 */
package com.miriro.frontline.custom;

import com.miriro.frontline.CampaignBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CampaignBeanExtension {
	private static final Log logger = LogFactory.getLog(CampaignBeanExtension.class);
	
	public static void preDelete(FlContext context, Object obj) throws FrontlineException {
	}
	
	/**
	 * Only FieldNotInitializedException is caught, so an unset title gives an empty string while
	 * unchecked exceptions reach the caller.
	 */
	public static String toString(FlContext context, Object obj) {
		CampaignBean cpg = (CampaignBean)obj;
		try {
			return cpg.getCpgTitle();
		}
		catch(FieldNotInitializedException e) {
			return "";
		}
	}

}
