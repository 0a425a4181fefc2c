package com.miriro.frontline.custom;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.OutDoorBean;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is a custom class to be used as a delegate for many
 * methods of the OutDoorBean class
 */
public class OutDoorBeanExtension {

    /**
     * Logger
     */
	private static final Log logger = LogFactory.getLog(OutDoorBeanExtension.class);
	
	 /**
	  * Returns the name field. Any exception, not only a missing field, gives an empty string.
	  */
	 public static String toString(FlContext pContext, Object pObj) {
	        OutDoorBean odr = (OutDoorBean) pObj ;
	        String result = null;
	        try {
	            result = odr.getOdrNam() ;
	        } catch (Exception f) {result = "";}
	        return result ;
	    }
}
