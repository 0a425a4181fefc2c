/*
 * Rebuilds the Exchange web service subscriptions for a set of actors. It first deletes the
 * ExternalNotification rows of every sync model whose type is the EXCHWS reference. Then, for each
 * actor, it logs on to an external session and subscribes the appointment and/or task folders to
 * the servlet callback URL, saving each returned subscription ID in a new
 * ExternalNotificationBean. setActors and setContext must be called before start, or run returns
 * at once. If the delete or the callback URL lookup fails, the thread stops before the
 * notification manager is marked ready; failures on single actors do not stop it.
 */
package com.miriro.frontline.synchro.exchwebservice;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.ExternalNotificationBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.SyncModelBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.synchro.ExternalSession;
import com.miriro.frontline.synchro.SyncConstants;
import com.miriro.frontline.synchro.SyncManager;
import com.miriro.frontline.synchro.SyncUser;

import java.sql.Connection;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Thread exclusively used to create subscriptions on Exchange
 */
public class EWSNotificationStartupThread extends Thread {
	private static final Log logger = LogFactory.getLog(EWSNotificationStartupThread.class);

	/**
	 * Each row is read for "ActID", "ActSyncModel" and "ActMail"; a null or empty vector makes run
	 * log a warning and return.
	 */
	private Vector<Hashtable<String, Object>> actors;

	private FlContext context;

	public EWSNotificationStartupThread() {
		super("EWSNotification_Startup");
	}

	public void run() {
		if ((actors == null) || (actors.size() == 0)) {
			logger.warn("No actors passed in... nothing to do");
			return;
		}
		if (context == null) {
			logger.error("Context not passed in. Cannot continue");
			return;
		}
		logger.debug("EWSNotificationStartupThread starting up....");
		processStartup();
	}

	private void processStartup() {
		DataDictionary dico = this.context.getDataDictionary();
		// Remove all the existing subscriptions
		Statement stmt = null;
		Connection conn = null;
		try {
			conn = this.context.getConnection();
			stmt = conn.createStatement();
			// The subquery joins ExternalNotification to SyncModel on the sync model ID, so only
			// subscriptions of Exchange web service sync models are removed.
			String refID = dico.getRefIdByCode("ActSyncType", "EXCHWS");
			StringBuilder query = new StringBuilder();
			query.append("DELETE FROM ExternalNotification WHERE ExnID IN (");
			query.append("SELECT ExnID FROM ExternalNotification, SyncModel ");
			query.append("WHERE SymID = ExnSymID AND SymType = ");
			query.append(Utils.formatToSQL(this.context, refID));
			query.append(")");
			logger.debug("Deleting existing subscriptions: " + query.toString());
			stmt.execute(query.toString());
		} catch (Exception e) {
			logger.error("Error deleting Exn beans", e);
			return;
		} finally {
			// stmt or conn may still be null if getConnection or createStatement threw; the empty
			// catches absorb the exception from closing them.
			try {
				stmt.close();
			} catch (Exception e) {
			}
			try {
				conn.close();
			} catch (Exception e) {
			}
		}
		String callbackURL;
		try {
			callbackURL = this.context.getContextParameter("ExtNotif.ServletCallbackURL");
		} catch (FrontlineException fe) {
			logger.error("ExtNotif.ServletCallbackURL must be specified. Cannot continue.", fe);
			return;
		}
		// The value is read from the parameter named SubscriptionRetryLimit and passed as the
		// lifetime argument of subscribe; a missing parameter or a non-numeric value such as "abc"
		// falls back to 5.
		int lifetime;
		try {
			String subscrLifetime = this.context.getContextParameter("ExtNotif.SubscriptionRetryLimit");
			try {
				lifetime = Integer.parseInt(subscrLifetime);
			} catch (Exception e) {
				logger.warn("Invalid value for ExtNotif.SubscriptionRetryLimit: " + subscrLifetime
					+ ". Using default of 5");
				lifetime = 5;
			}
		} catch (Exception fe) {
			logger.warn("Invalid value for ExtNotif.SubscriptionRetryLimit. Using default of 5");
			lifetime = 5;
		}
		logger.debug("Creating new subscriptions with callback: " + callbackURL);
		// Keyed by the actor's sync model ID, so actors sharing a model initialize one
		// SyncManager; a model that fails to load is not cached and is tried again for the next
		// actor using it.
		HashMap<String, SyncManager> smMap = new HashMap<String, SyncManager>();
		for (Hashtable<String, Object> row : actors) {
			String actID = (String) row.get("ActID");
			String actSyncModel = (String) row.get("ActSyncModel");
			String actMail = (String) row.get("ActMail");
			if (actMail == null) {
				logger.warn("Actor with ID: " + actID + " has no email defined. Cannot process this user");
				continue;
			}
			logger.debug("Processing actor: " + actMail);
			SyncManager sMan = smMap.get(actSyncModel);
			if (sMan == null) {
				try {
					// The model is looked up from the actor ID, while the cache key is
					// ActSyncModel.
					SyncModelBean smb = SyncModelBean.getModel(this.context, actID);
					if (smb == null) {
						logger.warn("Actor " + actID + " doesn't have a syncmodel");
						continue;
					}
					sMan = new SyncManager();
					sMan.setContext(this.context);
					sMan.initialize(smb);

				} catch (Exception e) {
					logger.error("Could not process the sync model for this actor", e);
					continue;
				}
				smMap.put(actSyncModel, sMan);
			}
			SyncUser sUser = sMan.getUserByEmail(actMail);
			if (sUser == null) {
				logger.error("User " + actMail + " is not synchronized");
				continue;
			}
			logger.debug("Retrieving external EWS session");
			ExternalSession session = ExternalSession.getInstance(sMan, this.context, sMan.getExternalContext(),
				sUser);
			if (session == null) {
				logger.error("Could not log on to external system.");
				continue;
			}
			// logoff in the finally block is reached only for sessions that logged on
			// successfully.
			if (!session.logon()) {
				session.writeToErr("Could not logon to exchange web service for on the fly sync");
				continue;
			}
			try {
				EWSSession ewsSession = (EWSSession) session;
				try {
					logger.debug("Subscribing task and/or rdv folders");
					// One subscription is created per source the user has; doPost later finds the
					// row by ExnSubscrID and uses ExnObjectType to pick task or appointment
					// handling.
					if (sUser.getApptSource() != null) {
						String rdvSubscrID = ewsSession.subscribe(callbackURL, lifetime,
							SyncConstants.ExternalObjectType.RDV);
						ExternalNotificationBean enBean = new ExternalNotificationBean(this.context);
						enBean.setExnActID(actID);
						enBean.setExnObjectType(ExternalNotificationBean.OBJECT_TYPE_RDV);
						enBean.setExnSubscrID(rdvSubscrID);
						enBean.setExnSymID(actSyncModel);
						enBean.save();
					}
					if (sUser.getTaskSource() != null) {
						String taskSubscrID = ewsSession.subscribe(callbackURL, lifetime,
							SyncConstants.ExternalObjectType.Task);
						ExternalNotificationBean enBean = new ExternalNotificationBean(this.context);
						enBean.setExnActID(actID);
						enBean.setExnObjectType(ExternalNotificationBean.OBJECT_TYPE_TASK);
						enBean.setExnSubscrID(taskSubscrID);
						enBean.setExnSymID(actSyncModel);
						enBean.save();
					}
				} catch (Exception e) {
					session.writeToErr("Error subscribing with EWS: " + e.toString());
				}
			} finally {
				session.logoff();
			}
		}
		// doPost answers with a bad request status while the manager reports not ready, so
		// notifications are rejected until this point.
		EWSNotificationManager.getEWSNotificationManager(this.context).isReady = true;
		logger.debug("Done subscribing actors");
	}

	public void setActors(Vector actors) {
		this.actors = actors;
	}

	public void setContext(FlContext context) {
		this.context = context;
	}
}
