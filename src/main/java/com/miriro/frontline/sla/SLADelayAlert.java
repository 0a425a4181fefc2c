package com.miriro.frontline.sla;

import com.miriro.frontline.MessagesBean;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The SLA delay alert for a state
 * 
 *
 */
public class SLADelayAlert extends SLAAlert {

	/**
	 * Logger for this class
	 */
	private static final Log logger = LogFactory.getLog(SLADelayAlert.class);

	/**
	 * Return the message bean corresponding to this alarm
	 * @return bean corresponding to this alarm
	 */
	@Override
    public MessagesBean readMessage() {
		// Reads the SLA through the state, so setState must have been called first. The code pairs
		// with DURENTRY.
		return this.getState().getSla().getAlarmDelayAlertMessage();
	}

	/**
	 * Return the type code of this alarm
	 * @return DURENTRYALRT for this class
	 */
	@Override
    public String readType() {
		return "DURENTRYALRT";
	}
	
}
