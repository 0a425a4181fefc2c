package com.miriro.frontline.sla;

import com.miriro.frontline.MessagesBean;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The SLA overdue alarm for a state
 * 
 *
 */
public class SLAOverdue extends SLAAlarm {
	
	/**
	 * Logger for this class
	 */
	private static final Log logger = LogFactory.getLog(SLAOverdue.class);

	/**
	 * Return the message bean corresponding to this alarm
	 * @return bean corresponding to this alarm
	 */
	@Override
    public MessagesBean readMessage() {
		// The state must be set first. Its code pairs with the DUREXITALRT alert.
		return this.getState().getSla().getAlarmOverdueMessage();
	}

	/**
	 * Return the type code of this alarm
	 * @return DUREXIT for this class
	 */
	@Override
    public String readType() {
		return "DUREXIT";
	}
	
}
