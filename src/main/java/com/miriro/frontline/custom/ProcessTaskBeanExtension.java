package com.miriro.frontline.custom;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is a custom class to be used as a delegate for many
 * methods of the ProcessTaskBean class
 */
public class ProcessTaskBeanExtension {

    /**
     * Logger
     */
	private static final Log logger = LogFactory.getLog(ProcessTaskBeanExtension.class);
	
}
