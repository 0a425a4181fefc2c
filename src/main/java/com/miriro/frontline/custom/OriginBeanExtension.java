package com.miriro.frontline.custom;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.OriginBean;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is a custom class to be used as a delegate for many
 * methods of the OriginBean class
 */
public class OriginBeanExtension {

    /**
     * Logger
     */
	private static final Log logger = LogFactory.getLog(OriginBeanExtension.class);
	 
	/**
	 * Returns the origin name. Any exception, not only a missing field, gives an empty string.
	 */
	public static String toString(FlContext pContext, Object pObj) {
        OriginBean ori = (OriginBean) pObj ;
        String result = null;
        try {
            result = ori.getOriName() ;
        } catch (Exception f) {result = "";}
        return result ;
    }
	
}
