package com.miriro.frontline.sla;

import com.miriro.frontline.MessagesBean;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The SLA duration alert for a state
 * 
 *
 */
public class SLADurationAlert extends SLAAlert {
	
	/**
	 * Logger for this class
	 */
	private static final Log logger = LogFactory.getLog(SLADurationAlert.class);

	/**
	 * Return the message bean corresponding to this alarm
	 * @return bean corresponding to this alarm
	 */
	@Override
    public MessagesBean readMessage() {
		// The state must be set first, since the SLA is reached through it. The code pairs with
		// DURWITHIN.
		return this.getState().getSla().getAlarmFinalAlertMessage();
	}

	/**
	 * Return the type code of this alarm
	 * @return DURWITHINALRT for this class
	 */
	@Override
    public String readType() {
		return "DURWITHINALRT";
	}

}
