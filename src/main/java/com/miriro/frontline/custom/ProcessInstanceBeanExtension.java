package com.miriro.frontline.custom;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is a custom class to be used as a delegate for many
 * methods of the ProcessInstanceBean class
 */
public class ProcessInstanceBeanExtension {

    /**
     * Logger
     */
	private final static Log logger = LogFactory.getLog(ProcessInstanceBeanExtension.class);
	
}
