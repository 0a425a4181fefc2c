package com.miriro.frontline.sla;

import com.miriro.frontline.MessagesBean;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The SLA overdue alert for a state
 * 
 *
 */
public class SLAOverdueAlert extends SLAAlert {

	/**
	 * Logger for this class
	 */
	private static final Log logger = LogFactory
			.getLog(SLAOverdueAlert.class);
	
	/**
	 * Return the message bean corresponding to this alarm
	 * @return bean corresponding to this alarm
	 */
	@Override
    public MessagesBean readMessage() {
		// The SLA is reached through the state, so setState must come first. Pairs with DUREXIT.
		return this.getState().getSla().getAlarmOverdueAlertMessage();
	}

	/**
	 * Return the type code of this alarm
	 * @return DUREXITALRT for this class
	 */
	@Override
    public String readType() {
		return "DUREXITALRT";
	}
}
