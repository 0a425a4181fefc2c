/*
 * Holds a logger and passes the counter-factory bean to BasicHelper's constructor, adding no
 * behaviour of its own.
 */
package com.miriro.frontline.helper;

import com.miriro.frontline.CounterFactoryBean;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CounterFactoryBaseHelper extends BasicHelper<CounterFactoryBean>{

	/** Bean's Logger */
	private static final Log logger = LogFactory.getLog(CounterFactoryBaseHelper.class);
	public CounterFactoryBaseHelper(CounterFactoryBean base) {
		super(base);
	}

}
