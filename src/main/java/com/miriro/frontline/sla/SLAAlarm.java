package com.miriro.frontline.sla;

import com.miriro.frontline.MessagesBean;

import java.io.Serializable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The SLA state alarm<br>
 * An alarm is part of a state and can be delayed or overdue.<br>
 * When overdue, a notification is send to declared users.
 * An alarm can be warned by an alert where, for instance, 75% of the overdue
 * time has been reached.
 * 
 *
 */
public abstract class SLAAlarm implements Serializable {
	/**
	 * Logger for this class
	 */
	private static final Log logger = LogFactory.getLog(SLAAlarm.class);
	
	/**
	 * State of this SLA alarm
	 */
	private SLAState state = null;
	
	/**
	 * @return the state
	 */
	public SLAState getState() {
		// The alarm holds its state by reference; every readMessage override reaches the SLA
		// through it, so it must be set before readMessage is called.
		return state;
	}

	/**
	 * @param state the state to set
	 */
	public void setState(SLAState state) {
		// No copy or null check is made here; the task code later dereferences getState() without
		// testing it.
		this.state = state;
	}
	
	/**
	 * Return the message bean corresponding to this alarm
	 * @return bean corresponding to this alarm
	 */
	public abstract MessagesBean readMessage();
	
	/**
	 * Return the type code of this alarm
	 * @return type of this alarm
	 */
	public abstract String readType();
}
