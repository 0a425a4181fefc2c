package com.miriro.frontline.sla;

import com.miriro.frontline.MessagesBean;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The SLA delay alarm for a state
 * 
 *
 */
public class SLADelay extends SLAAlarm {

	/**
	 * Logger for this class
	 */
	private static final Log logger = LogFactory.getLog(SLADelay.class);

	/**
	 * Return the message bean corresponding to this alarm
	 * @return bean corresponding to this alarm
	 */
	@Override
    public MessagesBean readMessage() {
		return this.getState().getSla().getAlarmDelayMessage();
	}

	/**
	 * Return the type code of this alarm
	 * @return DURENTRY for this class
	 */
	@Override
    public String readType() {
		// Each alert uses its alarm's code with ALRT appended; this one pairs with DURENTRYALRT.
		return "DURENTRY";
	}
	
}
