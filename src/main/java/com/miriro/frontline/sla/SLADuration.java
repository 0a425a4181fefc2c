package com.miriro.frontline.sla;

import com.miriro.frontline.MessagesBean;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The SLA duration alarm for a state
 * 
 *
 */
public class SLADuration extends SLAAlarm {

	/**
	 * Logger for this class
	 */
	private static final Log logger = LogFactory.getLog(SLADuration.class);

	/**
	 * Return the message bean corresponding to this alarm
	 * @return bean corresponding to this alarm
	 */
	@Override
    public MessagesBean readMessage() {
		// The state must be set before this call. Its type code pairs with the DURWITHINALRT
		// alert.
		return this.getState().getSla().getAlarmAlertMessage();
	}

	/**
	 * Return the type code of this alarm
	 * @return DURWITHIN for this class
	 */
	@Override
    public String readType() {
		return "DURWITHIN";
	}
	
}
