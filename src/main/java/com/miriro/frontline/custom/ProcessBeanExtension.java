package com.miriro.frontline.custom;

import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.ProcessBean;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is a custom class to be used as a delegate for many
 * methods of the ProcessBean class
 */
public class ProcessBeanExtension {

    /**
     * Logger
     */
	private static final Log logger = LogFactory.getLog(ProcessBeanExtension.class);

    /**
     * An empty string is returned when the process name is not set.
     */
    public static String toString(FlContext pContext, Object pObj) {
        ProcessBean process = (ProcessBean) pObj;
        String result = "";
        try {
            result = process.getPrsName();
        } catch (FieldNotInitializedException f) {
            return result;
        }
        return result;
    }
}
