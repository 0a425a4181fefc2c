/*
 * Background thread that, while the notification manager is activated, renews subscriptions at the
 * interval the manager reports. It shortens each next wait by the time the renewal took, and an
 * interrupt ends the loop.
 */
package com.miriro.frontline.synchro.webdavex;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.SyncModelBean;

import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.webdav.lib.WebdavResource;

/**
 * Thread started to renew notifications.
 * 
 */
public class NotificationRenewalThread extends Thread {

	private static final Log logger = LogFactory.getLog(NotificationRenewalThread.class);
	
	private FlContext context;

	private NotificationRenewalThread() {
	}

	public NotificationRenewalThread(FlContext context) {
		this.context = context;
	}

	@Override
	public void run() {

		ExternalNotificationManager enm = context.getExtNotificationManager();

		if (enm.isActivated() == false) {
			logger.debug("ENM not activiated. Exiting!");
			return;
		}

		int secondsUntilRenewal = enm.secondsUntilRenewal();

		logger.debug("Starting up....");

		try {

			while (true) {

				logger.debug("Current time: " + (new Date()).toString());

				logger.debug("Sleeping for " + secondsUntilRenewal + " seconds");

				// Wait until time to renew notifications!
				synchronized (this) {
					// wait needs this object's monitor. Math.max keeps the wait at one second or
					// more: an interval of 600 and a 700-second renewal give -100, so it waits 1
					// s.
					wait(Math.max(secondsUntilRenewal, 1) * 1000);
				}

				logger.debug("Waking up, calling renewNotifications.");

				// Now that we're awake, renew notifications
				long beginTime = System.currentTimeMillis();

				enm.renewNotifications();

				long secsDiff = (System.currentTimeMillis() - beginTime) / 1000;
				// With an interval of 600 and a 30-second renewal, the next wait is 570 seconds.
				secondsUntilRenewal = enm.secondsUntilRenewal() - (int) secsDiff;

			}

		} catch (InterruptedException e) {

			logger.error("Received exception while sleeping. This thread will quit");

		}

	}

	/**
	 * Pauses five seconds, ignoring interruption, then returns a new resource for the caller to
	 * use in place of the failed one.
	 */
	public WebdavResource errorCoolDown(SyncModelBean syncBean) {

		logger.debug("Pausing five seconds....");

		synchronized (this) {
			try {
				wait(5000);
			} catch (InterruptedException e) {
				// ignore any error here
			}

		}

		// Re-open webdav connection

		return WebDavExSession.createWebdavResource(syncBean);
	}

}
