package com.miriro.frontline.sla;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FieldNotInitializedException;

import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Default SLA trigger
 * 
 *
 */
public class SLADefaultTrigger extends SLATrigger {
	
	/**
	 * Logger for this class
	 */
	private static final Log logger = LogFactory
			.getLog(SLADefaultTrigger.class);

	/**
	 * call by triggers when the local database of the watched objects has to be
	 * updated
	 * 
	 * @param bean
	 *            the updated object
	 */
	@Override
	public void objectChanged(BasicBean bean) {
		try {
			// An unwatched bean gives null from getWatchedObject, and the NullPointerException
			// from update is not caught here. Only a missing bean ID is handled.
			getSlaManager().getWatchedObject(bean.getID()).update(bean);
		} catch (FieldNotInitializedException fnie) {
			logger.error("objectChanged cannot monitor a bean without its id");
		}
	}

	/**
	 * Called when everything is loaded and needs to initialize
	 * @param beanID id of the bean monitored by SLA supervisor
	 */
	@Override
	public void objectInitialized(String beanID) {
		// No null check is made here, so the ID must already be in the watched objects map.
		getSlaManager().getWatchedObject(beanID).initialize();
	}

	/**
	 * @see SLATrigger#initialize(Map)
	 */
	@Override
    protected void initialize(Map<String, String> params) {
		logger
				.debug("A SLADefaultTrigger does not need to be initialized with parameters.");
	}

}
