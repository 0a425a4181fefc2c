package com.miriro.frontline.synchro.webdavex;

import com.miriro.frontline.ActorBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.ExternalNotificationBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.SyncModelBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.synchro.SyncManager;
import com.miriro.frontline.synchro.SyncUser;

import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.webdav.lib.WebdavResource;

/**
 * At startup this thread will unsubscribe all notifications from the External
 * Resource and resubscribe again for everybody.
 * 
 * It also will delete all subscription information from the database and
 * rebuild it
 * 
 */
public class NotificationStartupThread extends Thread {

	FlContext context;

	ExternalNotificationManager enm;

	private static final Log logger = LogFactory.getLog(NotificationStartupThread.class);

	private NotificationStartupThread() {
	}

	public NotificationStartupThread(FlContext context) {
		this.context = context;
	}

	@Override
	public void run() {

		enm = context.getExtNotificationManager();

		if (enm.isActivated() == false) {

			logger.debug("ENM is not activated! Returning....");

			return;

		}

		logger.debug("Starting up: " + (new Date()).toString());

		logger.debug("Unsubscribing existing notifications");

		// Unsubscribing reads the stored subscriptions, so it must run before the table is
		// emptied.
		unsubscribeAllNotifications();

		logger.debug("Emptying ExternalNotification table");

		enm.emptyExnTable();

		logger.debug("Populating ExternalNotification table");

		populateExnTableAndListeners();

		enm.finishedPopulatingExnTable();

		logger.debug("Finished: " + (new Date()).toString());

		return;
	}

	/**
	 * Sends an unsubscribe for every ExternalNotification row, sorted by ExnSymID so one WebDAV
	 * session serves all rows of a model. Any failure is logged and ends only the current row.
	 */
	private void unsubscribeAllNotifications() {

		Vector resp = null;

		try {

			resp = ExternalNotificationBean.listSummary(context,
					new String[] { "ExnSubscr", "ExnURL", "ExnSymID", "ExnSynID" }, new String[] { "ExnSymID" });

		} catch (Exception e) {
			// If the table can't be listed, nothing is unsubscribed.
			resp = new Vector();
		}

		int totalProcessed = resp.size();

		Iterator iter = resp.iterator();

		// So we don't create a new webdav folder for every notification
		String currentSymID = null;
		WebdavResource wdResource = null;
		SyncModelBean currentSymBean = null;

		while (iter.hasNext()) {

			try {

				Hashtable row = (Hashtable) iter.next();

				String exnSymID = (String) row.get("ExnSymID");

				if (exnSymID == null) {
					// A null SymID becomes "" for the comparison. The first row always opens a
					// session because currentSymID starts null.
					exnSymID = "";
				}

				// Only if the symID has changed create new connection
				if (!exnSymID.equalsIgnoreCase(currentSymID)) {

					try {
						wdResource.closeSession();
					} catch (Exception e) {
					}
					try {
						wdResource.close();
					} catch (Exception e) {
					}

					// Find the IP address/port and other info for this symID
					currentSymBean = new SyncModelBean(exnSymID, context);

					wdResource = WebDavExSession.createWebdavResource(currentSymBean);

					// If we can't connect, we ignore the remaining items
					if (wdResource == null) {
						logger.error("Could not connect to External Resource with SymID = " + exnSymID
								+ ". Remaining items with this ID will be ignored");
					}

					// Remember which resource is being processed...
					currentSymID = exnSymID;

				}

				// If we couldn't connect, ignore this item...
				if (wdResource == null)
					continue;

				int exnSubscr = ((Integer) row.get("ExnSubscr")).intValue();
				String exnURL = (String) row.get("ExnURL");

				logger.debug("Unsubscribing: " + exnURL);

				boolean noWebdavError = true;

				// Allow us up to ten errors...
				int errorCount = 0;

				// Each URL gets up to 11 attempts. After each failure the session is closed and,
				// unless that was the 11th, reopened after a 5 s pause, so at most about 50 s is
				// spent pausing.
				while (noWebdavError) {

					try {

						enm.sendUnsubscribeMessage(wdResource, exnURL, exnSubscr);

						noWebdavError = false;

					} catch (Exception e) {

						logger.error("Could not create item notification", e);

						try {
							wdResource.closeSession();
						} catch (Exception e2) {
						}
						try {
							wdResource.close();
						} catch (Exception e2) {
						}

						if (++errorCount > 10) {
							logger.error("Too many errors, we're quitting");
							break;
						}

						wdResource = errorCoolDown(currentSymBean);

					}

				}

			} catch (Exception e) {

				logger.error("Exception sending unsubscribes", e);

			}
		}

		// Finally close session
		try {
			wdResource.closeSession();
		} catch (Exception e) {
		}
		try {
			wdResource.close();
		} catch (Exception e) {
		}

		logger.debug("Total notifications processed: " + totalProcessed);

		return;
	}

	/**
	 * Recreates listeners and notifications for each actor whose sync type is WEBDAVEX and who has
	 * a sync model. Actors are grouped by model, so each model gets one listener, SyncManager and
	 * WebDAV session.
	 */
	private void populateExnTableAndListeners() {

		Vector actors;

		DataDictionary dico = context.getDataDictionary();

		try {

			// This gives us all actors who use WEBDAVEX as their sync type,
			// and for which there is a sync model specified

			String refID = dico.getRefIdByCode("ActSyncType", "WEBDAVEX");

			String[] keys = new String[] { "ActID", "ActMail", "ActSyncModel" };

			String[][] query = new String[][] { new String[] { "ActSyncModel <> null",
					"ActSyncType = " + Utils.formatToSQL(context, refID) } };

			actors = ActorBean.listSummary(context, keys, query, new String[] { "ActSyncModel ASC" });

		} catch (Exception e) {

			// On a query failure no actor is processed.
			logger.error("Could not list actors for notifications", e);
			actors = new Vector();

		}

		logger.debug("Total # of actors to do: " + actors.size());

		// We use this variable to cause as few openings and closings of
		// connections as possible....
		WebdavResource wdResource = null;
		String currentSymID = null;
		SyncModelBean syncModel = null;
		SyncManager syncManager = null;
		int tempUDPPort = -1;

		ExternalNotificationManager.SyncUserWebdavData userData;

		Iterator iter = actors.iterator();

		try {

			while (iter.hasNext()) {

				try {

					Hashtable row = (Hashtable) iter.next();

					String actSyncModel = (String) row.get("ActSyncModel");
					String actMail = (String) row.get("ActMail");
					String actID = (String) row.get("ActID");

					if (actMail == null || "".equals(actMail)) {
						logger.warn("This user does not have an email specified. Skipping...");
						continue;
					}

					logger.debug("Processing: " + actMail);

					// Only if the symModel has changed create new connection
					if (!actSyncModel.equalsIgnoreCase(currentSymID)) {

						// Close previous connection, if necessary
						try {
							wdResource.closeSession();
						} catch (Exception e) {
						}
						try {
							wdResource.close();
						} catch (Exception e) {
						}
						// wdResource is nulled and currentSymID updated before the steps that can
						// fail. If the listener, SyncManager or session can't be made, every
						// remaining actor of this model is skipped.
						wdResource = null;

						// Remember which resource is being processed...
						currentSymID = actSyncModel;

						System.gc();

						// Find the IP address/port and other info for this
						// symModel
						syncModel = new SyncModelBean(actSyncModel, context);

						// Allow logger to track which resource is being
						// processed...
						try {
							logger.debug("Processing syncModel: " + syncModel.getSymCode());
						} catch (FieldNotInitializedException e) {
						}

						// We make this listener before calling functions that
						// use tempUDPPort
						try {
							// The listener's port is passed to every subscription, so the listener
							// must exist before any notification is created.
							tempUDPPort = enm.createListener(syncModel);
						} catch (FrontlineException e) {
							logger.error("Could not create listener", e);
							continue;
						}

						// We make this SyncManager before calling functions
						// that use it
						try {
							syncManager = new SyncManager();
							syncManager.initialize(syncModel);
						} catch (Exception e) {
							logger.error("Could not create SyncManager for SyncModel", e);
							continue;
						}

						// Re-open webdav resource
						wdResource = WebDavExSession.createWebdavResource(syncModel);
						if (wdResource == null) {
							logger
									.error("Could not connect to External Resource with SynID = " + actSyncModel
											+ ". Remaining items with this ID will be ignored");
						}
						

					}

					// Screen blank items
					if (wdResource == null)
						continue;

					SyncUser sUser = syncManager.getUserByEmail(actMail);

					userData = enm.createSUWDInstance(syncManager.getExternalContext(), sUser, syncModel);

					try {

						// The create methods return the resource to use afterwards, which replaces
						// wdResource.
						wdResource = enm.createFolderNotificationsForUser(wdResource, tempUDPPort, userData);

					} catch (FrontlineException e) {

						logger.error("Could not create folder notifications", e);

					}

					// true requests task notifications and false RDV ones. Each kind has its own
					// try, so one failure doesn't stop the others.
					try {

						wdResource = enm.createItemNotificationsForUser(sUser, wdResource, true, tempUDPPort, userData,
								actID);

					} catch (FrontlineException e) {

						logger.error("Could not create Task notifications", e);

					}

					try {

						wdResource = enm.createItemNotificationsForUser(sUser, wdResource, false, tempUDPPort, userData, actID);

					} catch (FrontlineException e) {

						logger.warn("Could not create RDV notifications", e);

					}

				}

				// We allow continuous skipping of errors!
				catch (Exception e) {
					// Any other failure only skips this actor.
					;
				}

			}

		} finally {

			// Closes the last model's session; wdResource may be null here.
			try {
				wdResource.closeSession();
			} catch (Exception e) {
			}
			try {
				wdResource.close();
			} catch (Exception e) {
			}

		}

		return;
	}

	public WebdavResource errorCoolDown(SyncModelBean syncBean) {

		logger.debug("[NotificationStartupThread.errorCoolDown()] - Pausing five seconds....");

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

	/**
	 * Like errorCoolDown(SyncModelBean), but builds the model from its ID and returns null if that
	 * fails.
	 */
	public WebdavResource errorCoolDown(String symID) {

		logger.debug("Pausing five seconds....");

		synchronized (this) {
			try {
				wait(5000);
			} catch (InterruptedException e) {
				// ignore any error here
			}

		}

		// Re-open webdav connection
		try {
			return WebDavExSession.createWebdavResource(new SyncModelBean(symID, context));
		} catch (Exception e) {
			return null;
		}
	}

}
