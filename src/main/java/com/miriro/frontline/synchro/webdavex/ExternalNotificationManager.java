/*
 * Sets up and maintains push-notification subscriptions on Exchange WebDAV servers so that changes
 * to synchronized appointments and tasks reach this application over UDP. Startup reads activation
 * and timing parameters from the context, passes EXCHWS actors to EWSNotificationManager, and for
 * WEBDAVEX actors starts a renewal thread and a population thread. Each subscription is stored as
 * an ExternalNotification row holding subscription id, URL, sync model, actor and object type;
 * createListener gives each sync model passed to it its own UDP port and records it in two lookup
 * tables that later calls use to find callback URLs. Incoming subscription ids reach
 * handleNotification, which marks them as in progress, polls the server and hands each row to a
 * NotificationWorker, while finishedProcessing clears the mark. Subscription-creating methods
 * retry on exceptions, and while the population thread is alive they close the resource and take a
 * fresh one from its errorCoolDown.
 */
package com.miriro.frontline.synchro.webdavex;

import com.miriro.frontline.ActorBean;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.ExternalNotificationBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.SyncModelBean;
import com.miriro.frontline.SynchronizationBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.synchro.ExternalContext;
import com.miriro.frontline.synchro.SyncManager;
import com.miriro.frontline.synchro.SyncSource;
import com.miriro.frontline.synchro.SyncUser;
import com.miriro.frontline.synchro.exchwebservice.EWSNotificationManager;

import java.io.IOException;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpURL;
import org.apache.commons.httpclient.HttpsURL;
import org.apache.commons.httpclient.URI;
import org.apache.commons.httpclient.URIException;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.webdav.lib.Subscription;
import org.apache.webdav.lib.WebdavResource;

/**
 * Instance state is shared by the listener, renewal, population and worker threads; access to
 * notificationsBeingProcessed is guarded by synchronizing on that table, and handleNotification
 * synchronizes on the manager itself.
 */
public class ExternalNotificationManager {
	
	private static final Log logger = LogFactory.getLog(ExternalNotificationManager.class);
	
	/**
	 * Retry loops compare with ">", so an operation is abandoned on its eleventh consecutive
	 * failure, not its tenth.
	 */
	public static final int ACCEPTED_ERROR_COUNT = 10;
	
	/**
	 * First port handed out when ExtNotif.Port is missing or not a number; later listeners take
	 * consecutive ports, so three sync models would get 52001, 52002 and 52003.
	 */
	private static final int UDP_LISTENER_DEFAULT = 52001;
	/**
	 * Minutes; getSubscriptionLifetime multiplies by 60, so the default asks the server for
	 * 3600-second subscriptions.
	 */
	private static final int NOTIF_LIFETIME_DEFAULT = 60;
	/**
	 * Minutes; secondsUntilRenewal turns the default into 3300 seconds, which is five minutes
	 * before a default 60-minute subscription would lapse.
	 */
	private static final int NOTIF_RENEW_MINS = 55;
	
	private FlContext context;
	
	/**
	 * Set true only once startup has found WEBDAVEX actors; most public mutators return at once
	 * while it is false, and terminate clears it.
	 */
	private boolean isActivated = false;
	/**
	 * Becomes true only through finishedPopulatingExnTable, after the population thread has filled
	 * the ExternalNotification table.
	 */
	private boolean isReady = false;
	
	/**
	 * Every NotificationListener started by createListener, kept so terminate can stop each of
	 * them.
	 */
	private Vector listenerThreads;
	/**
	 * Its errorCoolDown supplies the replacement WebDAV resource after a failed renewal in
	 * renewNotifications.
	 */
	private NotificationRenewalThread renewalThread = null;
	/**
	 * Non-null only while the population thread runs; the subscription methods check it to choose
	 * between cool-down-and-reconnect and plain retry.
	 */
	private NotificationStartupThread startupThread = null;
	
	/**
	 * Holds two kinds of key at once: a sync model code maps to its port as a string, and that
	 * port string maps back to the sync model ID, so a model coded C on port 52001 adds
	 * "C"→"52001" and "52001"→its ID.
	 */
	private Hashtable symCodeAndPortNumber;
	/**
	 * Port number as a string to the listener bound to that port; callback URLs for subscriptions
	 * are read from these listeners.
	 */
	private Hashtable portNumberToListener;
	/**
	 * Keys are subscription id and port joined by an underscore, such as "42_52001"; the value is
	 * always "1" and only the key's presence matters.
	 */
	private Hashtable notificationsBeingProcessed;
	
	/**
	 * Next port to hand out; getNextUdpPort returns it and then increments it.
	 */
	private int currentUDPPort;
	
	private int subscriptionLifetime;
	private int renewalTime;
	
	private ExternalNotificationManager() {
	}
	
	/**
	 * This is the only public constructor.
	 * 
	 * @param context
	 */
	public ExternalNotificationManager(FlContext context) {
		// Only the context is stored here; the lookup tables stay null until startup or restartENM
		// builds them, so calls that read them before then throw NullPointerException.
		this.context = context;
	}
	
	/**
	 * This function starts up the notification manager. If the ENM is activated,
	 * it a) spawns the renewal thread, b) spawns the population thread and makes
	 * any corresponding object instantiations that are necessary
	 * 
	 * 
	 */
	public void startup() throws FrontlineException {
		// Any value other than "true" in any case, or any error reading it, leaves the manager
		// inactive and returns before EWS actors are even looked up.
		try {
			String activated = context.getContextParameter("ExtNotif.Activate");
			if (!"true".equalsIgnoreCase(activated)) {
				isActivated = false;
				return;
			}
		} catch (Exception e) {
			isActivated = false;
			return;
		}
		
		// we start up EWS
		DataDictionary dico = context.getDataDictionary();
		Vector ewsActors = null;
		try{
			// Selects actors that have a sync model and whose sync type is EXCHWS, ordered by sync
			// model; any failure yields an empty list, so EWS startup is simply skipped.
			String refID = dico.getRefIdByCode("ActSyncType", "EXCHWS");
			String keys[] = new String[] {"ActID", "ActMail", "ActSyncModel"};
			String query[][] = new String[][] {
					{"ActSyncModel <> null", "ActSyncType = " + Utils.formatToSQL(context, refID)}
			};
			ewsActors = ActorBean.listSummary(context, keys, query, new String[] {"ActSyncModel ASC"});
		} catch(Exception e) {
			ewsActors = new Vector();
		}
		// and now get the list of WebDavEx actors
		Vector webDavActors = null;
		try{
			// Same query as above but for the WEBDAVEX sync type; these are the actors this class
			// subscribes itself.
			String refID = dico.getRefIdByCode("ActSyncType", "WEBDAVEX");
			String keys[] = new String[] {"ActID", "ActMail", "ActSyncModel"};
			String query[][] = new String[][] {
					{"ActSyncModel <> null", "ActSyncType = " + Utils.formatToSQL(context, refID)}
			};
			webDavActors = ActorBean.listSummary(context, keys, query, new String[] {"ActSyncModel ASC"});
		} catch(Exception e) {
			webDavActors = new Vector();
		}
		
		// if there are ews actors, put them in EWSNotificationManager
		if (ewsActors.size() > 0) {
			EWSNotificationManager ewsNM = EWSNotificationManager.getEWSNotificationManager(context);
			ewsNM.startup(ewsActors);
		}
		
		// Returning here leaves isActivated false and the lookup tables null, so every gated
		// method becomes a no-op.
		if (webDavActors.size() == 0) {
			// no actors, nothing to do
			logger.debug("No WebDavEx actors to setup. Nothing to do");
			return;
		}
		
		
		logger.debug("\n[ExternalNotificationManager.startup()] - ENM is starting up.");
		try{
			// Integer.valueOf throws on a null or non-numeric parameter, which falls through to
			// the default; the same pattern applies to the two settings below.
			String udpPort = context.getContextParameter("ExtNotif.Port");
			currentUDPPort = Integer.valueOf(udpPort);
		} catch(Exception e) {
			currentUDPPort = UDP_LISTENER_DEFAULT;
		}
		try{
			String lifetime = context.getContextParameter("ExtNotif.SubscriptionLifetime");
			subscriptionLifetime = Integer.valueOf(lifetime);
		} catch(Exception e) {
			subscriptionLifetime = NOTIF_LIFETIME_DEFAULT;
		}
		try{
			String renewTime = context.getContextParameter("ExtNotif.RenewTime");
			renewalTime = Integer.valueOf(renewTime);
		} catch(Exception e) {
			renewalTime = NOTIF_RENEW_MINS;
		}
		
		// Tables are created only now, after the early returns, so they exist only when WEBDAVEX
		// notifications are really in use.
		symCodeAndPortNumber = new Hashtable();
		portNumberToListener = new Hashtable();
		listenerThreads = new Vector();
		notificationsBeingProcessed = new Hashtable();
		
		isActivated = true;
		
		// When the system property FromUtility is "1" the tables are ready but no threads start,
		// so isReady stays false and nothing is renewed or populated automatically.
		String fromUtility = System.getProperty("FromUtility");
		if (!"1".equals(fromUtility)) {
			logger.debug("Starting renewal thread");
			renewalThread = new NotificationRenewalThread(context);
			renewalThread.start();
			
			logger.debug("Starting ExternalNotification population thread");
			startupThread = new NotificationStartupThread(context);
			startupThread.start();
		}
	}
	
	/**
	 * This is only called at the end of the notification populating thread, in order
	 * to enable the notification service
	 */
	public void finishedPopulatingExnTable() {
		// Clearing startupThread switches the subscription retry loops from reconnecting through
		// the population thread to retrying on the same resource.
		isReady = true;
		startupThread = null;
	}
	
	/**
	 * This makes the listener threads exit. Tipically called at application shutdown.
	 */
	public void terminate() {
		// listenerThreads is null when startup returned early, hence the guard.
		if (listenerThreads != null) {
			Iterator iter = listenerThreads.iterator();
			while (iter.hasNext()) {
				NotificationListener nl = (NotificationListener) iter.next();
				
				// Listeners are stopped but left in the vector; restartENM replaces the vector
				// with an empty one.
				nl.interruptReceive();
			}
		}
		
		if (renewalThread != null) {
			renewalThread.interrupt();
		}
		
		// Once false, the gated methods below ignore calls until the manager is activated again.
		isActivated = false;
	}
	
	/**
	 * Goes through the list of notifications that currently exist and renews them,
	 * indexed by sync model
	 */
	public void renewNotifications() {
		// Rows come back sorted by ExnSymID, so all rows for one sync model are consecutive and
		// can share a single WebDAV resource.
		Vector resp = null;
		try{
			resp = ExternalNotificationBean.listSummary(context,
					new String[] {"ExnSubscr", "ExnURL", "ExnSymID"},
					new String[] {"ExnSymID"});
		} catch(Exception e) {
			resp = new Vector();
		}
		
		logger.debug("Starting renewing process. Current time: " + new Date().toString());
		logger.debug("Total to process: " + resp.size());
		
		Iterator iter = resp.iterator();
		WebdavResource wdResource = null;
		String currentSymID = null;
		boolean permErrorCondition = false;
		SyncModelBean currentSyncBean = null;
		try{
			while (iter.hasNext() && !permErrorCondition) {
				Hashtable row = (Hashtable) iter.next();
				
				String exnSymID = (String) row.get("ExnSymID");
				// Rows with no sync model ID are grouped under the empty string and fail together
				// when no model loads for it.
				if (exnSymID == null) {
					exnSymID = "";
				}
				// if we're changing currenSymID, we need to recreate wdResource
				if (!exnSymID.equalsIgnoreCase(currentSymID)) {
					try{
						wdResource.closeSession();
					} catch (Exception e) {}
					try{
						wdResource.close();
					} catch (Exception e) {}
					
					try{
						currentSyncBean = new SyncModelBean(exnSymID, context);
						wdResource = WebDavExSession.createWebdavResource(currentSyncBean);
						System.gc();
					} catch (Exception e) {
						wdResource = null;
					}
					
					// currentSymID is still updated below, so the remaining rows of a model that
					// cannot be reached are skipped without new connection attempts.
					if (wdResource == null) {
						logger.error("Could not connect to External Resource with SymID = " + exnSymID + ". Remaining items with this ID will be ignored");
					}
					
					currentSymID = exnSymID;
				}
				// if wdResource is null, we can't proceed
				if (wdResource == null) {
					continue;
				} else {
					// we do have a wdResource; let's start renewing
					Integer exnSubscr = (Integer) row.get("ExnSubscr");
					String exnURL = (String) row.get("ExnURL");
					
					// Retry loop for one row; errorCount starts again at zero for each row.
					boolean noWebdavError = true;
					int errorCount = 0;
					
					while (noWebdavError) {
						try{
							sendResubscribeMessage(wdResource,
									exnURL,
									exnSubscr.intValue());
							
							// Only a thrown exception counts as failure, because
							// sendResubscribeMessage reports nothing else.
							noWebdavError = false;
						} catch (Exception e) {
							logger.error("Could not renew notification", e);
							
							try{
								wdResource.closeSession();
							} catch (Exception e1) {}
							try{
								wdResource.close();
							} catch (Exception e1) {}
							
							errorCount++;
							
							// Eleven failures on a single row set permErrorCondition, which also
							// stops the outer loop so the rest of the rows are left unrenewed.
							if (errorCount > ACCEPTED_ERROR_COUNT) {
								logger.error("Too many errors, we're quitting");
								permErrorCondition = true;
								break;
							} else {
								// The old resource was closed just above; errorCoolDown hands back
								// the replacement connection for the current sync model.
								wdResource = renewalThread.errorCoolDown(currentSyncBean);
							}
						}
					}
				}
			}
		} finally {
			// Closes whichever resource was in use last, including one replaced by errorCoolDown.
			try{
				wdResource.closeSession();
			} catch (Exception e) {}
			try{
				wdResource.close();
			} catch (Exception e) {}
		}
		
		logger.debug("Finished. Current time: " + new Date().toString());
	}
	
	
	/**
	 * Deletes the ExternalNotification rows that belong to WEBDAVEX sync models
	 */
	protected void emptyExnTable() {
		// Deletes only rows whose sync model has the WEBDAVEX type, found by joining SyncModel on
		// ExnSymID; any SQL error is swallowed and leaves the table as it was.
		Connection conn = null;
		Statement stmt = null;
		
		try{
			String refID = context.getDataDictionary().getRefIdByCode("ActSyncType", "WEBDAVEX");
			conn = context.getConnection();
			stmt = conn.createStatement();
			StringBuilder query = new StringBuilder();
			query.append("DELETE FROM ExternalNotification WHERE ExnID IN (");
			query.append("SELECT ExnID FROM ExternalNotification, SyncModel ");
			query.append("WHERE SymID = ExnSymID AND SymType = ");
			query.append(Utils.formatToSQL(context, refID));
			query.append(")");
			stmt.execute(query.toString());
		} catch(Exception e) {
		} finally {
			try{
				stmt.close();
			} catch (Exception e) {}
			try{
				conn.close();
			} catch (Exception e) {}
		}
	}
	
	/**
	 * Each element of notifs is an Integer subscription id reported by the listener on udpPort;
	 * synchronization on the manager means one batch is handled at a time.
	 */
	public synchronized void handleNotification(Vector notifs, int udpPort) {
		if (notifs == null || notifs.size() == 0) {
			return;
		}
		
		// Reverse lookup from port to sync model ID, using the second kind of key stored by
		// createListener.
		String syncModelID = (String) symCodeAndPortNumber.get(String.valueOf(udpPort));
		
		if (syncModelID == null) {
			logger.error("Could not find corresponding sync model for udpPort: " + udpPort);
		}
		
		logger.debug("Processing notifications: " + notifs.toString());
		
		// let's first put all notifications in the notifications being processed table
		Iterator iter = notifs.iterator();
		// Every id in the batch is marked before any of them is processed, so isNotifProcessing
		// reports the whole batch as busy from the start.
		while (iter.hasNext()) {
			Integer notifID = (Integer) iter.next();
			addNotifProcessing(notifID.toString(), udpPort);
		}
		
		// now we're ready to process notifications
		iter = notifs.iterator();
		while (iter.hasNext()) {
			Integer notifID = (Integer) iter.next();
			// we'll now use the notifcationID to find the
			// entry in the ExternalNotification table
			
			String keys[] = new String[] {
					"ExnID", "ExnSynId", "ExnType",
					"ExnSubscr", "ExnURL", "ExnActID",
					"ExnObjectType", "ExnSymID", "ExnLastTriggered"
			};
			// Matching on the sync model as well as the subscription id keeps ids issued by
			// different servers apart.
			String query[][] = new String[][] {
					{"ExnSubscr = " + notifID.intValue(),
					  "ExnSymID = " + Utils.formatToSQL(context, syncModelID)}
			};
			
			Vector results = null;
			try{
				results = ExternalNotificationBean.listSummary(context, keys, query);
			} catch(FrontlineException e) {}
			
			// Each early exit below removes the in-progress mark, so a failed id does not stay
			// flagged.
			if (results == null || results.size() == 0) {
				logger.error("No ExnBean with ExtSubscr = " + notifID.intValue());
				removeNotifProcessing(notifID.toString(), udpPort);
				continue;
			} else {
				
				if (results.size() > 1) {
					logger.error("Multiple ExnBeans with ExtSubscr " + notifID.intValue() + ". Using first one");
				}
				
				Hashtable row = (Hashtable) results.firstElement();
				
				String url = (String) row.get("ExnURL");
				Integer subscr = (Integer) row.get("ExnSubscr");
				String actID = (String) row.get("ExnActID");
				SyncModelBean syncBean = null;
				String symCode = null;
				// Left empty unless the actor loads; any failure to load the sync model or actor
				// skips the notification.
				String actLogin = "";
				try{
					syncBean = new SyncModelBean(syncModelID, context);
					symCode = syncBean.getSymCode();
					
					ActorBean actBean = new ActorBean(actID, context);
					actLogin = actBean.getActLogin();
				} catch (Exception e) {
					logger.error("Could not load syncmodel bean for this notification... bailing out");
					removeNotifProcessing(notifID.toString(), udpPort);
					continue;
				}
				
				// A fresh resource per notification; its ownership passes to the
				// NotificationWorker, or it is closed right here when the user is already syncing.
				WebdavResource wdResource = WebDavExSession.createWebdavResource(syncBean);
				
				if (wdResource == null) {
					logger.error("Could not instantiate WebdavResource... bailing");
					removeNotifProcessing(notifID.toString(), udpPort);
					continue;
				}
				
				// we send a POLL message. We don't need to process any returned values from this.
				// This resource should be guaranteed to be used by one thread only (synchronized
				// handleNotification)
				try{
					String desc = "Sending poll to subscr: " + subscr.toString() + " - url: " + url;
					logger.debug(desc);
					
					sendPollMessage(wdResource, url, subscr.intValue());
				} catch(Exception e) {
					logger.error("URL: " + url + " Poll not sent", e);
				}
				
				
				// No worker is started for a user that SyncManager is already synchronizing;
				// finishedProcessing clears the mark under the same "id_port" key, since the row's
				// ExnSubscr equals notifID by the query.
				if (SyncManager.isUserMarkedForSynching(actLogin)) {
					logger.debug("This user is already being synchronized by SyncManager. No action taken: " + actLogin);
					try{
						wdResource.closeSession();
					} catch (Exception e) {}
					try{
						wdResource.close();
					} catch (Exception e) {}
					finishedProcessing(subscr.intValue(), symCode);
				} else {
					// only need to add these two items, that are not SQL-type.
					row.put("wdResource", wdResource);
					row.put("syncBean", syncBean);
					new NotificationWorker(context, row).start();
				}
			}
		}
	}
	
	public boolean isNotifProcessing(String subscrID, int udpPort) {
		boolean rtrn = false;
		synchronized(notificationsBeingProcessed) {
			// Keys have the same "id_port" form as those written by addNotifProcessing, so 42 on
			// port 52001 is looked up as "42_52001".
			if (notificationsBeingProcessed.containsKey(subscrID + '_' + udpPort)) {
				rtrn = true;
			}
		}
		
		return rtrn;
	}
	
	public void addNotifProcessing(String subscrID, int udpPort) {
		synchronized(notificationsBeingProcessed) {
			logger.debug("\tProcessing notification: " + subscrID + '_' + udpPort);
			// Adding an id already present overwrites the entry, so marking is idempotent.
			notificationsBeingProcessed.put(subscrID + '_' + udpPort, "1");
		}
	}
	
	private void removeNotifProcessing(String subscrID, int udpPort) {
		synchronized(notificationsBeingProcessed) {
			notificationsBeingProcessed.remove(subscrID + '_' + udpPort);
		}
	}
	
	/**
	 * Unlike removeNotifProcessing this takes a sync model code and turns it into the port through
	 * symCodeAndPortNumber; an unknown code builds a key ending in "_null", which removes nothing.
	 */
	public void finishedProcessing(int subscrID, String synCode) {
		synchronized(notificationsBeingProcessed) {
			String udpPort = (String) symCodeAndPortNumber.get(synCode);
			String key = String.valueOf(subscrID) + '_' + udpPort;
			logger.debug("\tFinished processing notification: " + key);
			notificationsBeingProcessed.remove(key);
		}
	}
	
	
	private Vector returnNotificationInteractionsForUser(String actID, SyncUser sUser, Date begDate, Date endDate, boolean isTask) {
		// Joins each Interaction to its Synchronization row for the actor, limited to the date
		// window and to either tasks or appointments; DISTINCT drops duplicate rows from the join.
		StringBuffer query = new StringBuffer("select distinct IntID, IntSubject, SynExternalHref, SynID from Interaction, Synchronization");
		query.append(" where SynMiriRoID = IntID");
		query.append(" and SynActID = " + Utils.formatToSQL(context, actID));
		query.append(" and IntDate >= " + Utils.formatToSQL(context, begDate));
		query.append(" and IntDate <= " + Utils.formatToSQL(context, endDate));
		query.append(" and SynObjectType = " + (isTask ? SynchronizationBean.TYPE_TASK : SynchronizationBean.TYPE_RDV));
		
		logger.debug("Query for user: " + sUser.getLogin());
		logger.debug("  " + query.toString());
		Vector resps =null;
		try{
				String fieldNames[] = new String[] {"IntID", "IntSubject", "SynExternalHref", "SynID"};
								resps = BasicBean.listSQL(
									context,
									fieldNames,
									query.toString());
								} catch(Exception e) {
									 // Any query failure yields an empty list, so callers
									 // subscribe nothing rather than fail.
									 resps = new Vector();
		}
		
		return resps;
	}
	
	/**
	 * Subscribes update and delete notifications for each interaction in the user's date window;
	 * the resource is returned because the per-interaction calls may replace it with a reconnected
	 * one.
	 */
	protected WebdavResource createItemNotificationsForUser(SyncUser sUser, WebdavResource wdResource, boolean isTask, int UDPPort, SyncUserWebdavData userData, String actID) throws FrontlineException {
		Date begDate = getSourceStartDateForUser(sUser, isTask);
		Date endDate = getSourceEndDateForUser(sUser, isTask);
		
		Vector ints = returnNotificationInteractionsForUser(actID, sUser, begDate, endDate, isTask);
		Iterator intsIter = ints.iterator();
		
		while (intsIter.hasNext()) {
			Hashtable intsRow = (Hashtable) intsIter.next();
			
			String intID = (String) intsRow.get("IntID");
			String intSubject = (String) intsRow.get("IntSubject");
			String synID = (String) intsRow.get("SynID");
			String synExternalHref = (String) intsRow.get("SynExternalHref");
			
			logger.debug("Subscribing notifications for Interaction: " + ((intSubject == null) ? "<No subject>" : intSubject));
			try{
				wdResource = createItemNotificationsForInteraction(wdResource, UDPPort, userData, intID, synExternalHref, synID, isTask);
			} catch (FrontlineException e) {
				logger.error("Received critical Exception. No more notifications will be processed for this user, continuing to next.", e);
				// A FrontlineException means the retry limit was hit; the loop stops for this user
				// and the current resource is still returned to the caller.
				break;
			}
		}
		
		return wdResource;
	}
	
	/**
	 * Start of the window is today's midnight shifted by the source's "from" value in days, added
	 * as-is, so "from" of -3 gives midnight three days ago.
	 */
	public Date getSourceStartDateForUser(SyncUser sUser, boolean isTask) {
		Calendar cal = new GregorianCalendar();
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		Date begDate = null;
		
		// we will doubtlessly have a ParamQuery on the Source
		// object, and that will allow us to specify return a range of notifications.
		// we WILL return notifications TO SEVERAL DAYS BEFORE TODAY.
		try {
			// Tasks and appointments each read their own source, so the two windows can differ.
			SyncSource source;
			if (isTask) {
				source = sUser.getTaskSource();
			} else {
				source = sUser.getApptSource();
			}
			Hashtable hashQuery = source.getExtQuery();
			String nbDaysStr = (String) hashQuery.get("from");
			int nbDays = Integer.valueOf(nbDaysStr).intValue();
			
			// Any missing source, query table or key, or a non-numeric value, lands in the catch
			// and uses minus five days.
			cal.add(Calendar.DAY_OF_YEAR, nbDays);
		} catch (Exception e) {
			// if we don't find paramquery, we set date 5 days before
			cal.add(Calendar.DAY_OF_YEAR, -5);
		}
		
		begDate = cal.getTime();
		
		return (begDate == null) ? new Date() : begDate;
	}
	
	/**
	 * End of the window is today's midnight shifted by "to" days; with both defaults the window
	 * runs from midnight five days ago to midnight five days ahead.
	 */
	public Date getSourceEndDateForUser(SyncUser sUser, boolean isTask) {
		Calendar cal = new GregorianCalendar();
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		Date endDate = null;
		
		// we will doubtlessly have a ParamQuery on the Source
		// object, and that will allow us to specify return a range of notifications.
		// we WILL return notifications TO SEVERAL DAYS AFTER TODAY.
		try {
			SyncSource source;
			if (isTask) {
				source = sUser.getTaskSource();
			} else {
				source = sUser.getApptSource();
			}
			Hashtable hashQuery = source.getExtQuery();
			String nbDaysStr = (String) hashQuery.get("to");
			int nbDays = Integer.valueOf(nbDaysStr).intValue();
			
			// The end is a midnight and the query uses IntDate <= endDate, so with "to" of 5 an
			// interaction later on the fifth day falls outside the window.
			cal.add(Calendar.DAY_OF_YEAR, nbDays);
		} catch (Exception e) {
			// if we don't find paramquery, we set date 5 days after
			cal.add(Calendar.DAY_OF_YEAR, 5);
		}
		
		endDate = cal.getTime();
		
		return (endDate == null) ? new Date() : endDate;
	}
	
	/**
	 * Creates two subscriptions for one item, "update" and then "delete", each at depth 0 and each
	 * saved as its own ExternalNotification row; errorCount is shared by both loops.
	 */
	protected WebdavResource createItemNotificationsForInteraction(WebdavResource wdResource, int udpPort, SyncUserWebdavData userData, String intID, String intUrl, String synID, boolean isTask) throws FrontlineException{
		String callbackURL;
		try{
			// A missing listener for the port becomes a NullPointerException here and is rethrown
			// as FrontlineException, which stops the caller's loop over interactions.
			NotificationListener nl = (NotificationListener) portNumberToListener.get(String.valueOf(udpPort));
			callbackURL = nl.getCallbackURL();
		} catch (Exception e) {
			throw new FrontlineException("Could not get callbackURL for port: " + udpPort + ". " + e.toString());
		}
		
		boolean noWebdavError = true;
		int errorCount = 0;
		int subscrID;
		
		// first, MODIFY subscription type
		while(noWebdavError) {
			try{
				subscrID = sendSubscribeMessage(wdResource,
						intUrl,
						callbackURL,
						"update",
						0,
						getSubscriptionLifetime());
				
				// -1 means both the raw and the escaped attempt gave no subscription; it is logged
				// and not retried, and the loop still ends.
				if (subscrID != -1) {
					addExternNotificationBean(intUrl,
							subscrID,
							isTask ? ExternalNotificationBean.OBJECT_TYPE_TASK : ExternalNotificationBean.OBJECT_TYPE_RDV,
									synID,
									ExternalNotificationBean.NOTIF_TYPE_UPDATE,
									userData.syncModelID,
									userData.actID,
									null);
				} else {
					logger.error("Could not create subscription for URL: " + intUrl);
				}
				
				noWebdavError = false;
			} catch (Exception e) {
				logger.error("Could not create item notification", e);
				
				// With no population thread the short-circuit counts the failure here and the loop
				// retries on the same resource; with the thread alive this test does not
				// increment, and the branch below counts the failure once.
				if (startupThread == null && ++errorCount > ACCEPTED_ERROR_COUNT) {
					throw new FrontlineException("Too many errors, we're quitting");
				}
				
				if (startupThread != null) {
					try{
						wdResource.closeSession();
					} catch (Exception e2) {}
					try{
						wdResource.close();
					} catch (Exception e2) {}
					
					errorCount++;
					
					if (errorCount > ACCEPTED_ERROR_COUNT) {
						throw new FrontlineException("Too many errors, we're quitting");
					} else {
						// The replacement resource from the population thread is kept and
						// returned, so callers must use the returned value.
						wdResource = startupThread.errorCoolDown(userData.syncModelID);
					}
				}
			}
		}
		
		// now, DELETED subscription type
		noWebdavError = true;
		// The delete subscription is attempted even when the update subscription returned -1.
		while (noWebdavError) {
			try{
				subscrID = sendSubscribeMessage(wdResource,
						intUrl,
						callbackURL,
						"delete",
						0,
						getSubscriptionLifetime());
				
				if (subscrID != -1) {
					addExternNotificationBean(intUrl,
							subscrID,
							isTask ? ExternalNotificationBean.OBJECT_TYPE_TASK : ExternalNotificationBean.OBJECT_TYPE_RDV,
									synID,
									ExternalNotificationBean.NOTIF_TYPE_DELETE,
									userData.syncModelID,
									userData.actID,
									null);
				} else {
					logger.error("Could not create subscription for URL: " + intUrl);
				}
				
				noWebdavError = false;
			} catch(Exception e) {
				logger.error("Could not create item notification", e);
				
				if (startupThread == null && ++errorCount > ACCEPTED_ERROR_COUNT) {
					throw new FrontlineException("Too many errors, we're quitting");
				}
				
				if (startupThread != null) {
					try{
						wdResource.closeSession();
					} catch (Exception e2) {}
					try{
						wdResource.close();
					} catch (Exception e2) {}
					
					errorCount++;
					
					if (errorCount > ACCEPTED_ERROR_COUNT) {
						throw new FrontlineException("Too many errors, we're quitting");
					} else {
						wdResource = startupThread.errorCoolDown(userData.syncModelID);
					}
				}
			}
		}
		
		return wdResource;
	}
	
	/**
	 * Subscribes the appointment folder and then the task folder with "update/newmember" at depth
	 * 1, so new items and folder changes are both reported; both rows share the same
	 * last-triggered time.
	 */
	protected WebdavResource createFolderNotificationsForUser(WebdavResource wdResource, int UDPPort, SyncUserWebdavData userData)  throws FrontlineException {
		String callbackURL;
		try{
			NotificationListener nl = (NotificationListener) portNumberToListener.get(String.valueOf(UDPPort));
			callbackURL = nl.getCallbackURL();
		} catch (Exception e) {
			throw new FrontlineException("Could not get callbackURL for port: " + UDPPort + ". " + e.toString());
		}
		
		// Taken once, so both folder rows record the identical timestamp as their last trigger.
		Date rightNow = new Date();
		
		boolean noWebdavError = true;
		int errorCount = 0;
		
		logger.debug("Subscribing user for the following URLs:");
		logger.debug("  " + userData.urlToSubscribeRDV);
		
		while (noWebdavError) {
			try{
				int subscrID = sendSubscribeMessage(wdResource,
						userData.urlToSubscribeRDV,
						callbackURL,
						"update/newmember",
						1,
						getSubscriptionLifetime());
				
				if (subscrID == -1) {
					logger.error("Could not create subscription for URL: " + userData.urlToSubscribeRDV);
				} else {
					addExternNotificationBean(userData.urlToSubscribeRDV,
							subscrID,
							ExternalNotificationBean.OBJECT_TYPE_RDV,
							null,
							ExternalNotificationBean.NOTIF_TYPE_NEWCOMMER,
							userData.syncModelID,
							userData.actID,
							rightNow);
				}
				
				noWebdavError = false;
			} catch(Exception e) {
				logger.error("Could not create folder notifications", e);
				
				// While the population thread runs, a failure closes the resource and reconnects
				// through its cool-down; the eleventh failure, counted across both folders,
				// throws.
				if (startupThread != null) {
					try{
						wdResource.closeSession();
					} catch (Exception e2) {}
					try{
						wdResource.close();
					} catch (Exception e2) {}
					
					errorCount++;
					
					if (errorCount > ACCEPTED_ERROR_COUNT) {
						throw new FrontlineException("Too many errors, we're quitting");
					} else {
						wdResource = startupThread.errorCoolDown(userData.syncModelID);
					}
				} else {
					// After population the same resource is retried, up to the same limit.
					errorCount++;
					
					if (errorCount > ACCEPTED_ERROR_COUNT) {
						throw new FrontlineException("Too many errors, we're quitting");
					}
				}
			}
		}
		
		noWebdavError = true;
		
		logger.debug("  " + userData.urlToSubscribeTask);
		
		// Runs only after the appointment folder subscription has succeeded or returned -1; an
		// exception above skips this part.
		while (noWebdavError) {
			try{
				int subscrID = sendSubscribeMessage(wdResource,
						userData.urlToSubscribeTask,
						callbackURL,
						"update/newmember",
						1,
						getSubscriptionLifetime());
				
				if (subscrID == -1) {
					logger.error("Could not create subscription for URL: " + userData.urlToSubscribeTask);
				} else {
					addExternNotificationBean(userData.urlToSubscribeTask,
							subscrID,
							ExternalNotificationBean.OBJECT_TYPE_TASK,
							null,
							ExternalNotificationBean.NOTIF_TYPE_NEWCOMMER,
							userData.syncModelID,
							userData.actID,
							rightNow);
				}
				
				noWebdavError = false;
			} catch(Exception e) {
				logger.error("Could not create folder notifications", e);
				
				if (startupThread != null) {
					try{
						wdResource.closeSession();
					} catch (Exception e2) {}
					try{
						wdResource.close();
					} catch (Exception e2) {}
					
					errorCount++;
					
					if (errorCount > ACCEPTED_ERROR_COUNT) {
						throw new FrontlineException("Too many errors, we're quitting");
					} else {
						wdResource = startupThread.errorCoolDown(userData.syncModelID);
					}
				} else {
					errorCount++;
					
					if (errorCount > ACCEPTED_ERROR_COUNT) {
						throw new FrontlineException("Too many errors, we're quitting");
					}
				}
			}
		}
		
		return wdResource;
	}
	
	public FlContext getContext() {
		return context;
	}
	
	private int getNextUdpPort() {
		// Post-increment: the first call returns the configured base such as 52001 and leaves
		// 52002 for the next model.
		return currentUDPPort++;
	}
	
	/**
	 * Gives the sync model a new port, records code→port, port→model ID and port→listener, then
	 * starts the listener thread; the return value is the port used.
	 */
	protected int createListener(SyncModelBean syncModel) throws FrontlineException {
		int udpPort = getNextUdpPort();
		
		NotificationListener listener = new NotificationListener(this, udpPort);
		symCodeAndPortNumber.put(syncModel.getSymCode(), String.valueOf(udpPort));
		symCodeAndPortNumber.put(String.valueOf(udpPort), syncModel.getID());
		portNumberToListener.put(String.valueOf(udpPort), listener);
		listenerThreads.add(listener);
		listener.start();
		
		return udpPort;
	}
	
	private void deleteNotificationsForActor(String actID) {
		// Removes every notification row of the actor whatever its sync model; errors are
		// swallowed and the rows may remain.
		if (!isActivated) return;
		
		Connection conn=null;
		Statement stmt=null;
		try {
			conn = context.getConnection();
			stmt = conn.createStatement();
			stmt.execute("DELETE FROM ExternalNotification WHERE ExnActID = " + Utils.formatToSQL(context, actID));
		} catch (Exception e) {
			
		} finally {
			try{
				stmt.close();
			} catch (Exception e) {}
			try{
				conn.close();
			} catch (Exception e) {}
		}
	}
	
	/**
	 * Sends UNSUBSCRIBE for each row of the actor but leaves the rows in place; callers pair it
	 * with deleteNotificationsForActor, after this call, since it reads those rows.
	 */
	private void unsubscribeNotificationsForActor(WebdavResource wdResource, String actID) {
		try{
			Vector resp = null;
			String fields[] = new String[] {"ExnSubscr", "ExnURL"};
			String query[][] =
				new String[][] { 
					{ "ExnActID = " + Utils.formatToSQL(context, actID)}
				};
			resp = ExternalNotificationBean.listSummary(context, fields, query);
			
			Iterator iter = resp.iterator();
			while (iter.hasNext()) {
				Hashtable row = (Hashtable) iter.next();
				
				Integer exnSubscr = (Integer) row.get("ExnSubscr");
				String exnURL = (String) row.get("ExnURL");
				
				logger.debug("Unsubscribing: " + exnURL);
				try{
					// A failed unsubscribe for one row does not stop the others.
					sendUnsubscribeMessage(wdResource, exnURL, exnSubscr.intValue());
				} catch(Exception e) {
					// unable to unsubscribe... continue
				}
			}
		} catch(Exception e) {
			logger.error("Exception thrown while processing UNSUBSCRIBE", e);
		}
	}
	
	/**
	 * Points every row of the actor tied to synID at newHref; errors are swallowed.
	 */
	public void updateUrlForExnRow(String synID, String actID, String newHref) {
		if (!isActivated) return;
		
		Connection conn=null;
		Statement stmt=null;
		StringBuffer query=new StringBuffer();
		query.append("UPDATE ExternalNotification SET ExnURL = ");
		query.append(Utils.formatToSQL(context, newHref));
		query.append(" WHERE ExnActID = ");
		query.append(Utils.formatToSQL(context, actID));
		query.append(" AND ExnSynID = ");
		query.append(Utils.formatToSQL(context, synID));
		
		try{
			conn = context.getConnection();
			stmt = conn.createStatement();
			stmt.executeUpdate(query.toString());
		} catch(Exception e) {
		} finally {
			try{
				stmt.close();
			} catch (Exception e) {}
			try{
				conn.close();
			} catch (Exception e) {}
		}
	}
	
	/**
	 * This updates ExnSynID to have a new corresponding Synchronization, when an Interaction
	 * is created by updating
	 * 
	 * @param oldSynID
	 * @param newSynID
	 */
	public void updateSynIDForOldSynID(String oldSynID, String newSynID) {
		if (!isActivated) return;
		
		Connection conn=null;
		Statement stmt=null;
		StringBuffer query=new StringBuffer();
		query.append("UPDATE ExternalNotification SET ExnSynID = ");
		query.append(Utils.formatToSQL(context, newSynID));
		query.append(" WHERE ExnSynID = ");
		query.append(Utils.formatToSQL(context, oldSynID));
		
		try{
			conn = context.getConnection();
			stmt = conn.createStatement();
			// rowCount is the number of rows moved to newSynID; zero means no row referenced the
			// old ID.
			int rowCount = stmt.executeUpdate(query.toString());
			
			logger.debug("Updating synID. Replaced " + rowCount + " lines");
		} catch(Exception e) {
		} finally {
			try{
				stmt.close();
			} catch (Exception e) {}
			try{
				conn.close();
			} catch (Exception e) {}
		}
	}
	
	/**
	 * Only WEBDAVEX sync models are handled; a resource passed in is used and left open, while one
	 * created here is closed in the finally block.
	 */
	public void subscribeNewInteraction(String extHref, String synID, String actID, boolean isTask, SyncModelBean syncModel, WebdavResource wdResource) throws FrontlineException {
		if (!isActivated) return;
		
		if (syncModel == null) {
			logger.error("SyncModel cannot be null");
			return;
		}
		
		DataDictionary dico = context.getDataDictionary();
		try{
			String refID = dico.getRefIdByCode("SymType", "WEBDAVEX");
			
			if (!refID.equals(syncModel.getSymType())) {
				logger.warn("Only Exchange/WebDAV is supported for notifications");
				return;
			}
		} catch(Exception e) {
			logger.warn("Only Exchange/WebDAV is supported for notifications");
			return;
		}
		
		logger.debug("Subscribing new object: " + extHref);
		
		boolean isWebdavCreation = false;
		
		if (wdResource == null) {
			isWebdavCreation = true;
			
			// Creation failure returns silently to the caller apart from the log line.
			wdResource = WebDavExSession.createWebdavResource(syncModel);
			
			if (wdResource == null) {
				logger.error("Could not create WebDAV resource.");
				return;
			}
		}
		
		try{
			try{
				// send a MODIFICATION SUBSCRIBE
				int subscrID;
				// An IllegalArgumentException from the raw href leads to a second try with the
				// escaped URL, which is also what gets stored afterwards.
				try{
					subscrID = sendSubscribeMessageUsingSyncModel(
															wdResource,
															extHref,
															syncModel.getSymCode(),
															"update",
															0,
															getSubscriptionLifetime());
				} catch (IllegalArgumentException iae) {
					// we need to check if we can escape the URL
					try{
						URI urlHandler = 
							(
								extHref.startsWith("https://") ? new HttpsURL(extHref) : new HttpURL(extHref)
							);
						// extHref is reassigned, so the delete subscription and both saved rows
						// use the escaped form; if escaping fails the same href is tried again.
						extHref = urlHandler.getEscapedURI();
					} catch (Exception e) {}
					subscrID = sendSubscribeMessageUsingSyncModel(
							wdResource,
							extHref,
							syncModel.getSymCode(),
							"update",
							0,
							getSubscriptionLifetime());
					
					// we need to update the synchro table with this extUrl
					if (subscrID != -1) {
						// The Synchronization row receives the escaped href only when the retry
						// actually produced a subscription.
						SyncManager.updateSyncHref(context, synID, extHref);
					}
				}
				
				// -1 covers both a missing listener for the sync model and a server that returned
				// no subscription.
				if (subscrID == -1) {
					logger.error("Could not subscribe for update notification for url: " + extHref);
				} else {
					addExternNotificationBean(extHref,
											  subscrID,
											  isTask ? ExternalNotificationBean.OBJECT_TYPE_TASK : ExternalNotificationBean.OBJECT_TYPE_RDV,
												synID,
												ExternalNotificationBean.NOTIF_TYPE_UPDATE,
												syncModel.getID(),
												actID,
												null);
				}
			} catch(Exception e) {
				logger.error("Could not subscribe for update notification", e);
			}
			
			// The delete subscription is still attempted when the update subscription failed or
			// threw.
			try{
				// IT'S OVER! NOW, SEND A DELETE
				int subscrID = sendSubscribeMessageUsingSyncModel(wdResource,
						extHref,
						syncModel.getSymCode(),
						"delete",
						0,
						getSubscriptionLifetime());
				
				if (subscrID == -1) {
					logger.error("Could not subscribe for delete notification for url: " + extHref);
				} else {
					addExternNotificationBean(extHref,
							subscrID,
							isTask ? ExternalNotificationBean.OBJECT_TYPE_TASK : ExternalNotificationBean.OBJECT_TYPE_RDV,
									synID,
									ExternalNotificationBean.NOTIF_TYPE_DELETE,
									syncModel.getID(),
									actID,
									null);
				}
			} catch(Exception e) {
				logger.error("Could not subscribe for delete notification", e);
			}
		} finally {
			if (isWebdavCreation) {
				try{
					wdResource.closeSession();
				} catch (Exception e) {}
				try{
					wdResource.close();
				} catch (Exception e) {}
			}
		}
	}
	
	/**
	 * Either argument may be null but not both; with a resource supplied, the sync model type
	 * check is skipped and that resource is left open.
	 */
	public void removeNotificationsForInteraction(String synID, WebdavResource wdResource, SyncModelBean syncModel) {
		if (!isActivated) return;
		
		if (wdResource == null && syncModel == null) {
			logger.error("wdResource & syncModel cannot be both null");
			return;
		}
		
		boolean wdrCreated = false;
		
		if (wdResource == null) {
			DataDictionary dico = context.getDataDictionary();
			try{
				String refID = dico.getRefIdByCode("SymType", "WEBDAVEX");
				
				// A non-WEBDAVEX model, or a failure reading the data dictionary, returns without
				// touching the table.
				if (!refID.equals(syncModel.getSymType())) {
					// we can't be support if it's not WebdavEx
					return;
				}
			} catch(Exception e) {
				return;
			}
			
			wdResource = WebDavExSession.createWebdavResource(syncModel);
			
			if (wdResource == null) {
				logger.error("Could not recuperate syncmodel");
				return;
			} else {
				wdrCreated = true;
			}
		}
		
		Vector resp;
		try{
			String keys[] = new String[] {"ExnSubscr", "ExnURL"};
			String query[][] =
				new String[][] {
					{"ExnSynID = " + Utils.formatToSQL(context, synID)}
				};
			resp = ExternalNotificationBean.listSummary(context, keys, query);
		} catch (FrontlineException e) {
			resp = new Vector();
		}
		
		try{
			// Unsubscribe failures are logged per row and do not stop the rest.
			for (int cnt = 0; cnt < resp.size(); cnt++) {
				Hashtable row = (Hashtable) resp.elementAt(cnt);
				Integer exnSubscr = (Integer) row.get("ExnSubscr");
				
				logger.debug("Removing notification for: " + row.get("ExnURL"));
				
				try{
					sendUnsubscribeMessage(wdResource, (String) row.get("ExnURL"), exnSubscr.intValue());
				} catch(Exception e) {
					logger.error("Could not unsubscribe notifID " + exnSubscr.intValue(), e);
				}
			}
			
			// Rows are deleted even when some unsubscribes failed, so the table always drops this
			// interaction.
			deleteExnRowBySynID(synID);
		} finally {
			if (wdrCreated) {
				try{
					wdResource.closeSession();
				} catch (Exception e) {}
				try{
					wdResource.close();
				} catch (Exception e) {}
			}
		}
	}
	
	/*====================================================
	 * restartENM (restartExternalNotifications)
	 * 
	 * This is called by the restartExternalNotifications utility
	 * when the latter has encountered some kind of failure
	 * 
	 * Returns: nothing. Throws FrontlineException if any errors
	 * occur during the process.
	 *===================================================*/
	public void restartENM() throws FrontlineException {
		// Rebuilds the manager after a failure: EWS is restarted, listeners and renewal thread are
		// stopped, the tables are recreated and the settings reread before both threads start
		// again.
		logger.debug("Restarting ExternalNotificationManager....");
		
		// The EWS restart happens first and runs whether or not WebDAV notifications are
		// activated.
		EWSNotificationManager.getEWSNotificationManager(context).restartEWSNotification();
		
		// first, stop certain threads
		isReady = false;
		terminate();
		
		// Fresh tables drop every old port mapping and in-progress mark, and currentUDPPort is
		// reset below, so new listeners reuse the configured port range.
		symCodeAndPortNumber = new Hashtable();
		portNumberToListener = new Hashtable();
		listenerThreads = new Vector();
		notificationsBeingProcessed = new Hashtable();
		
		try{
			String activated = context.getContextParameter("ExtNotif.Activate");
			// Same activation test as startup; when it fails, terminate has already stopped the
			// old listeners and nothing new starts.
			if (!"true".equalsIgnoreCase(activated)) {
				isActivated = false;
				return;
			}
		} catch (Exception e) {
			isActivated = false;
			return;
		}
		try{
			String udpPort = context.getContextParameter("ExtNotif.Port");
			currentUDPPort = Integer.valueOf(udpPort);
		} catch(Exception e) {
			currentUDPPort = UDP_LISTENER_DEFAULT;
		}
		try{
			String lifetime = context.getContextParameter("ExtNotif.SubscriptionLifetime");
			subscriptionLifetime = Integer.valueOf(lifetime);
		} catch(Exception e) {
			subscriptionLifetime = NOTIF_LIFETIME_DEFAULT;
		}
		try{
			String renewTime = context.getContextParameter("ExtNotif.RenewTime");
			renewalTime = Integer.valueOf(renewTime);
		} catch(Exception e) {
			renewalTime = NOTIF_RENEW_MINS;
		}
		
		// Unlike startup, no actor lists are checked and the FromUtility property is ignored, so
		// both threads always start here.
		logger.debug("Starting renewal thread");
		renewalThread = new NotificationRenewalThread(context);
		renewalThread.start();
		
		logger.debug("Starting ExternalNotification population thread");
		startupThread = new NotificationStartupThread(context);
		startupThread.start();
		
		logger.debug("Restart successfull");
	}
	
	/**
	 * reloadNotificationsForSyncModel
	 * 
	 * Unsubscribes all notifications for users that have the same SyncModel, and resubscribes them
	 * 
	 * @param syncModelCode the code of the SyncModel to reload
	 * @throws FrontlineException
	 */
	public void reloadNotificationsForSyncModel(String syncModelCode) throws FrontlineException {
		// Unsubscribes and resubscribes every actor of the sync model with this code, sharing one
		// WebDAV resource and one SyncManager across all of them.
		if (!isActivated) {
			logger.debug("ENM is not activated");
			return;
		} else if (syncModelCode == null || "".equals(syncModelCode)) {
			throw new FrontlineException("syncModelCode cannot be empty");
		}
		
		Vector syncModels;
		try{
			syncModels =
				SyncModelBean.list(context,
						new String[][] { 
							{ "SymCode = " + 
								Utils.formatToSQL(context, syncModelCode)
							}
						}
				);
		} catch(Exception e) {
			syncModels = new Vector();
		}
		
		if (syncModels.size() == 0) {
			throw new FrontlineException("Cannot find syncmodel with code: " + syncModelCode);
		}
		
		// When several models match the code, only the first is used.
		SyncModelBean syncModel = (SyncModelBean) syncModels.firstElement();
		
		DataDictionary dico = context.getDataDictionary();
		try{
			String refID = dico.getRefIdByCode("SymType", "WEBDAVEX");
			
			if (!refID.equals(syncModel.getSymType())) {
				logger.warn("Only Exchange/WebDAV is supported for notifications");
				return;
			}
		} catch(Exception e) {
			logger.warn("Only Exchange/WebDAV is supported for notifications");
			return;
		}

		Vector actors;
		try{
			String fields[] = new String[] {"ActID", "ActMail"};
			String query[][] = new String[][] {
					{"ActSyncModel = " + Utils.formatToSQL(context, syncModel.getID())}
			};
			actors = ActorBean.listSummary(context, fields, query);
		} catch(Exception e) {
			actors = new Vector();
		}
		
		if (actors.size() == 0) {
			logger.error("No actors for syncmodel with code: " + syncModelCode);
			return;
		}
		
		// the port numbers are stored as strings by createListener
		String portStr = (String) symCodeAndPortNumber.get(syncModel.getSymCode());
		// A missing entry means no listener was created for this model, so there is no callback
		// URL to subscribe with.
		if (portStr == null) {
			throw new FrontlineException("No corresponding listener for SymCode: " + syncModel.getSymCode());
		}
		Integer portNo = Integer.valueOf(portStr);
		
		// The SyncManager is needed to look users up by email and to supply the external context
		// that builds folder URLs.
		SyncManager syncManager = new SyncManager();
		try{
			syncManager.initialize(syncModel);
		} catch(Exception e) {
			throw new FrontlineException("Could not initialize syncManager: " + e.toString());
		}
		
		WebdavResource wdResource = null;
		try{
			wdResource = WebDavExSession.createWebdavResource(syncModel);
		} catch(Exception e) {
			wdResource = null;
		}
		
		if (wdResource == null) {
			throw new FrontlineException("Could not connect to External Resource with SyncModel: " + syncModel.getSymCode() + ".");
		}
		
		Iterator iter = actors.iterator();
		while (iter.hasNext()) {
			try{
				Hashtable row = (Hashtable) iter.next();
				
				String actMail = (String) row.get("ActMail");
				String actID = (String) row.get("ActID");
				
				logger.debug("Processing: " + actMail);
				
				// SyncManager finds users by email, so actors without one cannot be resubscribed.
				if (actMail == null) {
					logger.error("This user does not have an email specified. Skipping...");
					continue;
				}
				
				// Unsubscribing must come before the delete, because it reads the very rows that
				// the delete removes.
				unsubscribeNotificationsForActor(wdResource, actID);
				deleteNotificationsForActor(actID);
				
				SyncUser sUser = syncManager.getUserByEmail(actMail);
				
				SyncUserWebdavData userData = new SyncUserWebdavData(syncManager.getExternalContext(),
														   sUser,
														   syncModel);
				
				// Each call may hand back a reconnected resource, which the next call and the
				// final close then use.
				wdResource = createFolderNotificationsForUser(wdResource, portNo.intValue(), userData);
				
				wdResource = createItemNotificationsForUser(sUser, wdResource, true, portNo.intValue(), userData, actID);
				wdResource = createItemNotificationsForUser(sUser, wdResource, false, portNo.intValue(), userData, actID);
			} catch(Exception e) {
				// An error for one actor is logged and the loop moves to the next actor.
				logger.error("Error received processing notifications", e);
			}
		}
		
		try{
			wdResource.closeSession();
		} catch (Exception e) {}
		try{
			wdResource.close();
		} catch(Exception e) {}
	}
	
	/**
	 * Same reload as for a sync model but for one actor; the folder step and the item step fail
	 * independently, so items are still subscribed when folders fail.
	 */
	public void reloadNotificationsForActor(String actID) throws FrontlineException {
		if (!isActivated) {
			logger.debug("ENM is not activated");
			return;
		}
		
		if (actID == null) {
			throw new FrontlineException("ActID cannot be null");
		}
		
		String actMail;
		try{
			ActorBean actorBean = new ActorBean(actID, context);
			// The email is needed to find the SyncUser; failure to load the actor aborts before
			// anything is unsubscribed.
			actMail = actorBean.getActMail();
		} catch (Exception e) {
			throw new FrontlineException("Could not retrieve actor's email: " + e.toString());
		}
		
		SyncModelBean syncModel = SyncModelBean.getModel(context, actID);
		if (syncModel == null) {
			throw new FrontlineException("No synch model found for actID: " + actID);
		} else {
			
			DataDictionary dico = context.getDataDictionary();
			try{
				String refID = dico.getRefIdByCode("SymType", "WEBDAVEX");
				
				if (!refID.equals(syncModel.getSymType())) {
					logger.warn("Only Exchange/WebDAV is supported for notifications");
					return;
				}
			} catch(Exception e) {
				logger.warn("Only Exchange/WebDAV is supported for notifications");
				return;
			}
		}
		
		// the port numbers are stored as strings by createListener
		String portStr = (String) symCodeAndPortNumber.get(syncModel.getSymCode());
		if (portStr == null) {
			throw new FrontlineException("No corresponding listener for SymCode: " + syncModel.getSymCode());
		}
		Integer portNo = Integer.valueOf(portStr);
		
		SyncManager syncManager = new SyncManager();
		try{
			syncManager.initialize(syncModel);
		} catch(Exception e) {
			throw new FrontlineException("Could not initialize syncManager: " + e.toString());
		}
		
		WebdavResource wdResource = null;
		try{
			wdResource = WebDavExSession.createWebdavResource(syncModel);
		} catch(Exception e) {
			wdResource = null;
		}
		
		if (wdResource == null) {
			throw new FrontlineException("Could not connect to External Resource with SyncModel: " + syncModel.getSymCode() + ".");
		}
		
		// Old subscriptions are cancelled and their rows removed before new ones are created, so
		// the table holds only the fresh set.
		unsubscribeNotificationsForActor(wdResource, actID);
		deleteNotificationsForActor(actID);
		
		SyncUser sUser = syncManager.getUserByEmail(actMail);
		
		SyncUserWebdavData userData = new SyncUserWebdavData(syncManager.getExternalContext(),
												   sUser,
												   syncModel);
		
		try{
			wdResource = createFolderNotificationsForUser(wdResource, portNo.intValue(), userData);
		} catch(Exception e) {
			logger.error("Could not create folder notifications", e);
		}
		
		try{
			// Tasks first, then appointments; a throw in the task step skips the appointment step.
			wdResource = createItemNotificationsForUser(sUser, wdResource, true, portNo.intValue(), userData, actID);
			wdResource = createItemNotificationsForUser(sUser, wdResource, false, portNo.intValue(), userData, actID);
		} catch (Exception e) {
			logger.error("Exception trying to renew notifications", e);
		}
		
		try{
			wdResource.closeSession();
		} catch (Exception e) {}
		try{
			wdResource.close();
		} catch(Exception e) {}
	}
	
	
	/**
	 * Writes one ExternalNotification row; synID and lastTriggered may be null, as the folder and
	 * item subscribers pass them, and any failure is wrapped in a FrontlineException carrying the
	 * cause's text.
	 */
	public void addExternNotificationBean(String url, int subscrID, int miriroObjectType, String synID, int notificationType, String symID, String actID, Date lastTriggered) throws FrontlineException {
		try{
			ExternalNotificationBean extNotifBean =
				new ExternalNotificationBean(context);
			extNotifBean.setExnActID(actID);
			extNotifBean.setExnObjectType(miriroObjectType);
			extNotifBean.setExnSubscr(subscrID);
			extNotifBean.setExnSynID(synID);
			extNotifBean.setExnType(notificationType);
			extNotifBean.setExnURL(url);
			extNotifBean.setExnSymID(symID);
			extNotifBean.setExnLastTriggered(lastTriggered);
			extNotifBean.save();
		} catch(Exception e) {
			throw new FrontlineException("Could not add ExternalNotification: " + e.toString());
		}
	}
	
	public void updateExternNotificationLastTriggeredDate(String exnID, Date newDate) {
		Connection conn = null;
		Statement stmt = null;
		StringBuffer sql = new StringBuffer();
		sql.append("UPDATE ExternalNotification SET ExnLastTriggered = ");
		sql.append(Utils.formatToSQL(context, newDate));
		// exnID is formatted as an SQL literal like every other value; a failing update is
		// swallowed.
		sql.append(" WHERE ExnID = " + Utils.formatToSQL(context, exnID));
		
		try{
			conn = context.getConnection();
			stmt = conn.createStatement();
			stmt.execute(sql.toString());
		} catch(Exception e) {
			// bad entry or problem
		} finally {
			try{
				stmt.close();
			} catch(Exception e){} 
			try{
				conn.close();
			} catch(Exception e) {}
		}
	}
	
	/**
	 * Tries POLL with the URL as given; if that throws or returns false it escapes the URL and
	 * tries once more; an escaping error is not caught and reaches the caller.
	 */
	public boolean sendPollMessage(WebdavResource wdResource, String URL, int nID) throws HttpException, IOException {
		boolean rtrn = false;
		try{
			rtrn = wdResource.pollMethod(URL, nID);
		} catch (Exception e) {}
		
		if (!rtrn) {
			// we try escaping URL
			URI urlHandler = URL.startsWith("https://") ? new HttpsURL(URL) : new HttpURL(URL);
			URL = urlHandler.getEscapedURI();
			try{
				rtrn = wdResource.pollMethod(URL, nID);
			} catch (Exception e) {}
		}
		
		return rtrn;
	}
	
	/**
	 * Resolves code→port→listener→callback URL; any missing link returns -1 without contacting the
	 * server.
	 */
	public int sendSubscribeMessageUsingSyncModel(WebdavResource wdResource,
			String URL, String syncModelCode, String type, int depth,
			int secondsToLive) throws HttpException, IOException {
		String callbackURL;
		try{
			String udpPort = (String) symCodeAndPortNumber.get(syncModelCode);
			NotificationListener nl = (NotificationListener) portNumberToListener.get(udpPort);
			callbackURL = nl.getCallbackURL();
		} catch (Exception e) {
			return -1;
		}
		
		return sendSubscribeMessage(wdResource,
									URL,
									callbackURL,
									type,
									depth,
									secondsToLive);
	}
	
	 /**
	  * The raw URL is tried first with its errors swallowed; only the escaped second attempt can
	  * throw to the caller, and the return is the subscription id or -1 when no subscription came
	  * back.
	  */
	 public int sendSubscribeMessage(WebdavResource wdResource, String URL, String udpCallbackURL, String type, int depth, int secondsToLive) throws HttpException, IOException
	  {
		Subscription subscr = null;
		try{
			subscr = wdResource.subscribeMethod(URL, type, udpCallbackURL, 1L, depth, secondsToLive);
		} catch (Exception e) {}
		
		if (subscr == null) {
			// we try escaping URL
			try{
				URI urlHandler = URL.startsWith("https://") ? new HttpsURL(URL) : new HttpURL(URL);
				URL = urlHandler.getEscapedURI();
			} catch (Exception e) {}
			subscr = wdResource.subscribeMethod(URL, type, udpCallbackURL, 1L, depth, secondsToLive);
		}
		
		return subscr == null ? -1 : subscr.getId();
	  }
	 
	/**
	 * Success is known only from the first call; the escaped retry's result is ignored, so callers
	 * detect failure only through a thrown exception.
	 */
	public void sendResubscribeMessage(WebdavResource wdResource, String URL, int subscrID) throws URIException, IOException {
		boolean success = false;
		try{
			success = wdResource.subscribeMethod(URL, subscrID);
		} catch(Exception e) {}
		
		if (!success) {
			// we have failed to subscribe for some reason, so we will now encode
			// the URL to see if it works
			try{
				URI urlHandler = URL.startsWith("https://") ? new HttpsURL(URL) : new HttpURL(URL);
				URL = urlHandler.getEscapedURI();
			} catch (Exception e) {}
			wdResource.subscribeMethod(URL, subscrID);
		}
	}
	
	/**
	 * The escaped retry runs only when the first call throws; a plain false from the server is
	 * returned without a retry.
	 */
	public boolean sendUnsubscribeMessage(WebdavResource wdResource, String URL, int nID) throws HttpException, IOException {
		boolean success = false;
		try{
			success = wdResource.unsubscribeMethod(URL, nID);
		} catch(Exception e1) {
			if (!success) {
				// we have failed to unsubscribe for some reason, so we will now encode
				// the URL to see if it works
				try{
					URI urlHandler = URL.startsWith("https://") ? new HttpsURL(URL) : new HttpURL(URL);
					URL = urlHandler.getEscapedURI();
				} catch(Exception e2) {}
				success = wdResource.unsubscribeMethod(URL, nID);
			}
		}
		
		return success;
	}
	
	/**
	 * Removes all rows of one Synchronization; ignored while the manager is inactive.
	 */
	public void deleteExnRowBySynID(String exnSynID) {
		if (!isActivated) return;
		
		Connection conn = null;
		Statement stmt = null;
		try {
			conn = context.getConnection();
			stmt = conn.createStatement();
			stmt.execute("DELETE FROM ExternalNotification WHERE ExnSynID = " + Utils.formatToSQL(context, exnSynID));
		} catch(Exception e) {
		} finally {
			try{
				stmt.close();
			} catch(Exception e) {
			}
			try{
				conn.close();
			} catch(Exception e) {
			}
		}
	}
	
	/**
	 * Despite the parameter name, this matches ExnSymID and so clears every notification row of a
	 * sync model.
	 */
	public void deleteExnRowBySymID(String exnSynID) {
		if (!isActivated) return;
		
		Connection conn = null;
		Statement stmt = null;
		
		try {
			conn = context.getConnection();
			stmt = conn.createStatement();
			stmt.execute("DELETE FROM ExternalNotification WHERE ExnSymID = " + Utils.formatToSQL(context, exnSynID));
		} catch(Exception e) {
		} finally {
			try{
				stmt.close();
			} catch(Exception e) {}
			try{
				conn.close();
			} catch(Exception e) {}
		}
	}
	
	/**
	 * Deletes Synchronization rows, not notification rows, and runs whether or not the manager is
	 * active; errors are swallowed.
	 */
	public void deleteSynRow(String miriroID) {
		Connection conn = null;
		Statement stmt = null;
		
		try {
			conn = context.getConnection();
			stmt = conn.createStatement();
			stmt.execute("DELETE FROM Synchronization WHERE SynMiriRoID = " + Utils.formatToSQL(context, miriroID));
		} catch(Exception e) {
		} finally {
			try{
				stmt.close();
			} catch(Exception e) {}
			try{
				conn.close();
			} catch(Exception e) {}
		}
	}
	
	public int secondsUntilRenewal() {
		// Minutes to seconds: the default of 55 gives 3300.
		return renewalTime * 60;
	}
	
	public int getSubscriptionLifetime() {
		// Minutes to seconds, passed as secondsToLive to every new subscription: the default of 60
		// gives 3600.
		return subscriptionLifetime * 60;
	}
	
	public boolean isDebugMode() {
		return false;
	}
	
	public boolean isActivated() {
		return isActivated;
	}
	
	public boolean isReady() {
		return isReady;
	}
	
	
	/**
	 * Being protected, subclasses can override this factory to supply their own per-user data.
	 */
	protected SyncUserWebdavData createSUWDInstance(ExternalContext extContext, SyncUser sUser, SyncModelBean syncBean) {
		return new SyncUserWebdavData(extContext, sUser, syncBean);
	}
	
	/**
	 * SyncUserWebdavData
	 * 
	 * Holds the Exchange connection data of a sync user and the folder URLs
	 * to subscribe to
	 *
	 */
	protected class SyncUserWebdavData {
		/**
		 * Being an inner class, it uses the outer logger; the fields are read directly by the
		 * subscription methods above.
		 */
		String connection;
		String exchangeServer;
		String exhSeperator;
		String mailbox;
		String urlToSubscribeRDV;
		String urlToSubscribeTask;
		String actID;
		String actMail;
		String syncModelID;
		String syncModelCode;
		
		SyncUserWebdavData(ExternalContext extContext, SyncUser sUser, SyncModelBean syncBean) {
			// Each of these three context parameters becomes a piece of the folder URL; a null
			// value would appear as the text "null" in it.
			connection = extContext.getParameterValue("connection_prefix");
			exchangeServer = extContext.getParameterValue("servername");
			exhSeperator = extContext.getParameterValue("exchange_seperator");
			mailbox = sUser.getParam(
					WebDavExConstants.WebDavExActorSynchroOptions.ExchangeAccount
			);
			
			ActorBean actBean = sUser.getActor();
			try{
				actID = actBean.getActID();
				actMail = actBean.getActMail();
			} catch (Exception e) {
				// If the actor cannot be read, the ID and email fall back to empty strings rather
				// than failing construction.
				actID = "";
				actMail = "";
			}
			
			try{
				syncModelID = syncBean.getID();
				syncModelCode = syncBean.getSymCode();
			} catch (Exception e) {
				syncModelID = "";
				syncModelCode = "";
			}
			
			// Folder URLs are built as prefix + server + "/" + separator + "/" + mailbox + "/" +
			// folder + "/", so only the folder differs between the two.
			StringBuffer urlPrefix = new StringBuffer(connection);
			urlPrefix.append(exchangeServer).append("/");
			urlPrefix.append(exhSeperator).append("/").append(mailbox).append("/");
			
			String folder = sUser.getParam(WebDavExConstants.WebDavExActorSynchroOptions.ApptFolder);
			// An unset folder or the "$default$" marker selects the built-in appointment folder
			// name.
			folder = ((folder == null) || "$default$".equals(folder)) ?
						"Calendrier" : folder;
			urlToSubscribeRDV = urlPrefix.toString() +
									folder + "/";
			
			try{
				URI urlHandler = urlToSubscribeRDV.startsWith("https://") ?
						new HttpsURL(urlToSubscribeRDV) : new HttpURL(urlToSubscribeRDV);
				// Escaping makes characters that a URI does not allow safe to send; on a parse
				// error the unescaped URL is kept and the error is logged.
				urlToSubscribeRDV = urlHandler.getEscapedURI();
			} catch (Exception e) {
				logger.error("Could not parse RDV URL", e);
			}
			
			folder = sUser.getParam(WebDavExConstants.WebDavExActorSynchroOptions.TaskFolder);
			// Same default rule as the appointment folder, with the built-in task folder name.
			folder = ((folder == null) || "$default$".equals(folder)) ?
						"T\u00e2ches" : folder;
			urlToSubscribeTask = urlPrefix.toString() +
									folder + "/";
			
			try{
				URI urlHandler = urlToSubscribeTask.startsWith("https://") ?
						new HttpsURL(urlToSubscribeTask) : new HttpURL(urlToSubscribeTask);
				urlToSubscribeTask = urlHandler.getEscapedURI();
			} catch (Exception e) {
				logger.error("Could not parse task URL", e);
			}
		}
	}
}
