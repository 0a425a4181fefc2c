/*
 * Message-only dashboard failure; as a FrontlineException, existing handlers of that type also
 * catch it.
 */
package com.miriro.frontline.dashboard;

import com.miriro.frontline.FrontlineException;

/**
 * Failure while collecting, customizing or copying a dashboard.
 */
public class DashboardException extends FrontlineException {

	private static final long serialVersionUID = 1L;

	public DashboardException(String msg) {
		super(msg);
	}
}
