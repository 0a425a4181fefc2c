package com.miriro.frontline.sla;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The SLA state alert<br>
 * An alert is part of an alarm and raises up when a given percentage of the
 * duration of the corresponding alarm is overdue.
 *
 */
public abstract class SLAAlert extends SLAAlarm{

	/**
	 * Logger for this class
	 */
	private static final Log	logger = LogFactory.getLog(SLAAlert.class);
	
	/**
	 * Percentage of time duration at which the alert must be triggered
	 */
	private int percentage;

	/**
	 * Return the percentage of time duration at which the alert must be triggered.
	 * @return the percentage.
	 */
	public int getPercentage() {
		return percentage;
	}

	/**
	 * Set the percentage of time duration at which the alert must be triggered.
	 * @param percentage the percentage to set.
	 */
	public void setPercentage(int percentage) {
		// Stored as given, without a range check. For example, 75 means the alert fires at three
		// quarters of the alarm's duration.
		this.percentage = percentage;
	}
	
}
