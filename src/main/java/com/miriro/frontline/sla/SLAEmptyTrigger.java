package com.miriro.frontline.sla;

import com.miriro.frontline.BasicBean;

import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Empty trigger
 * 
 *
 */
public class SLAEmptyTrigger extends SLATrigger {

	/**
	 * Logger for this class
	 */
	private static final Log logger = LogFactory
			.getLog(SLAEmptyTrigger.class);
	
	/**
	 * call by triggers when the local database of the watched objects has to be
	 * updated
	 * 
	 * @param src
	 *            the updated object
	 */
	@Override
	public void objectChanged(BasicBean src) {
	}

	/**
	 * Called when everything is loaded and needs to initialize
	 * @param beanID id of the bean monitored by SLA supervisor
	 */
	@Override
	public void objectInitialized(String beanID) {
	}

	/**
	 * @see SLATrigger#initialize(Map)
	 */
	@Override
	protected void initialize(Map params) {		
	}

}
