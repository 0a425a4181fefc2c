/*
 * Declares only a public static log4j Logger named after the class.
 */
package com.miriro.frontline.custom;

import org.apache.log4j.Logger;

public class CounterFactoryBeanExtension {
	public static Logger log = Logger.getLogger(CounterFactoryBeanExtension.class);

}
