package com.miriro.frontline.synchro.exchwebservice;

import com.miriro.frontline.ExternalNotificationBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.Frontline;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.synchro.SyncConstants;
import com.miriro.frontline.synchro.exchwebservice.notification.IDHolder;
import com.miriro.frontline.synchro.exchwebservice.notification.IDType;
import com.miriro.frontline.synchro.exchwebservice.notification.Notification;
import com.miriro.frontline.synchro.exchwebservice.notification.SubscriptionEvent;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathExpressionException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;

/**
 * Receives Exchange push notifications, maps the subscription ID to its ExternalNotification row
 * and hands item events to an EWSHandlerThread. Handled outcomes are answered with a SOAP
 * SubscriptionStatus of OK or Unsubscribe; only context lookup, readiness and body-read failures
 * get HTTP 400.
 */
public class EWSNotificationServlet extends HttpServlet {
	private static final long serialVersionUID = 2010L;

	private static final Log logger = LogFactory.getLog(EWSNotificationServlet.class);

	private FlContext context = null;

	/**
	 * Item IDs whose changes came from this application's own on-the-fly sync; notifications for
	 * them are dropped so the change is not synchronized back. Emptied by EWSIgnoreListCleaner.
	 */
	private static Vector<String> rdvsToIgnore = new Vector<String>();

	private static final String OK = "OK";

	private static final String UNSUBSCRIBE = "Unsubscribe";

	private static EWSIgnoreListCleaner cleanerThread = null;

	private static EWSNotificationWatcher watcherThread = null;

	/**
	 * Processes the POST on the servlet
	 */
	@Override
    protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException,
	        IOException {
		logger.debug("EWSNotification.doPost");
		
		try {
			String contextName = this.getServletContext().getInitParameter("contextName");
			// An empty or "/" contextName init parameter selects the root context "$root$".
			if ("".equals(contextName) || "/".equals(contextName))
				contextName = "$root$";
			this.context = Frontline.getContext(contextName);
		} catch (FrontlineException fe) {
			// We failed to identify the context. Responding with error
			resp.sendError(HttpServletResponse.SC_BAD_REQUEST);
			return;
		}
		// Stays not ready until EWSNotificationStartupThread has recreated the subscriptions, so
		// notifications arriving earlier are rejected instead of being matched against old rows.
		if (!EWSNotificationManager.getEWSNotificationManager(context).isReady()) {
			// It's not ready do abort now.
			logger.debug("EWSNotificationManager is not ready. Responding with error");
			resp.sendError(HttpServletResponse.SC_BAD_REQUEST);
			return;
		}
		if (watcherThread == null) {
			// Start the watchdog thread.
			// This will be started only once
			watcherThread = new EWSNotificationWatcher(this.context);
			watcherThread.start();
		}
		/*
		 * Get the received XML document
		 */
		StringBuilder xmlDocBuf = new StringBuilder();
		ServletInputStream is = null;
		BufferedReader br = null;
		try {
			br = req.getReader();
			String line;
			while ((line = br.readLine()) != null) {
				xmlDocBuf.append(line).append('\n');
			}
		} catch (IOException ioe) {
			logger.error("IOException received while parsing body", ioe);
			resp.sendError(HttpServletResponse.SC_BAD_REQUEST);
			return;
		} finally {
			// Closing streams
			try {
				is.close();
			} catch (Exception e) {
			}
			try {
				br.close();
			} catch (Exception e) {
			}
		}
		/*
		 * Parse the XML Document
		 */
		Document doc;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			// Any DOCTYPE makes parsing fail, which ends up answering Unsubscribe below.
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			DocumentBuilder parser = factory.newDocumentBuilder();
			ByteArrayInputStream bais = new ByteArrayInputStream(xmlDocBuf.toString().getBytes());
			doc = parser.parse(bais);
		} catch (Exception e) {
			logger.error("Could not create XML document from response", e);
			logger.error("Document received:\n" + xmlDocBuf.toString());
			// Unsubscribe tells Exchange to drop this subscription, so a body that cannot be
			// parsed stops further pushes instead of being resent.
			sendResponseMessage(resp, UNSUBSCRIBE);
			return;
		}
		Notification notif;
		try {
			notif = new Notification(doc);
		} catch (XPathExpressionException e) {
			logger.error("Error parsing Notification document", e);
			sendResponseMessage(resp, UNSUBSCRIBE);
			return;
		}
		String subscrID = notif.getSubscriptionId();
		logger.debug("Received notification for subscrID: " + subscrID);
		Vector exnIDs;
		try {
			String[] keys = { "ExnID", "ExnActID", "ExnSymID", "ExnObjectType" };
			String[][] query = { { "ExnSubscrID = " + Utils.formatToSQL(this.context, subscrID) } };
			exnIDs = ExternalNotificationBean.listSummary(this.context, keys, query);
		} catch (FrontlineException fe) {
			sendResponseMessage(resp, UNSUBSCRIBE);
			return;
		}
		// The startup thread deletes and recreates all rows, so a subscription ID with no row
		// belongs to an earlier run and is cancelled.
		if (exnIDs.size() == 0) {
			// Subscription does not exist.
			// Just unsubscribe it and do nothing else
			logger.debug("Subscription not found... This might be a leftover. Go ahead and cancel it");
			sendResponseMessage(resp, UNSUBSCRIBE);
			return;
		} else {
			// Status notifications mark the subscription alive for EWSNotificationWatcher; without
			// this the watcher would restart notifications every five minutes.
			if (notif.isStatus()) {
				// This is a status notification
				// No need to process
				logger.info("Ping? Pong! Subscr ID: " + subscrID);
				watcherThread.setReceivedPing(subscrID);
				sendResponseMessage(resp, OK);
				return;
			}
			// Only the first matching row is used.
			Hashtable row = (Hashtable) exnIDs.get(0);
			String exnID = (String) row.get("ExnID");
			String actID = (String) row.get("ExnActID");
			String symID = (String) row.get("ExnSymID");
			Integer exnObjectType = (Integer) row.get("ExnObjectType");
			// Will be used as arguments for the new thread
			Vector<EWSConstants.EWSEventType> events = new Vector<EWSConstants.EWSEventType>();
			// Check if there was an event generated by an on the fly sync
			Vector<String> toRemove = new Vector<String>();
			for (SubscriptionEvent se : notif) {
				IDHolder idH = se.getAffectedItem();
				// Folder-level events are skipped; only item events reach the handler.
				if (idH.getIdType() != IDType.ITEM) {
					continue;
				}
				EWSConstants.EWSEventType newType = new EWSConstants.EWSEventType();
				newType.itemID = idH.getId();
				if (rdvsToIgnore.contains(newType.itemID)) {
					// This was generated by an miriro onthefly
					// Therefore ignore it and remove it from the
					// ignore list
					logger.debug("Received a notifcation created by an MiriRo OTF. Ignoring");
					// Removal waits until after the loop so every event for the same item in this
					// notification is skipped too.
					toRemove.add(newType.itemID);
					continue;
				}
				switch (se.getEventType()) {
				case CREATED:
					newType.enType = SyncConstants.ExternalNotificationType.Creation;
					break;
				case DELETED:
					newType.enType = SyncConstants.ExternalNotificationType.Deletion;
					break;
				case MODIFIED:
					newType.enType = SyncConstants.ExternalNotificationType.Modification;
					break;
				default:
					break;
				}// End switch
				logger.debug("Event: " + newType.enType + " - ID: " + newType.itemID);
				events.add(newType);
			}
			rdvsToIgnore.removeAll(toRemove);
			// Happens when every event was a folder event or on the ignore list.
			if ((events.size() == 0)) {
				// No event was generated by Exchange
				// Nothing to process anymore
				// Respond with OK
				logger.debug("No events in Notification, and it's not a status notification....");
				sendResponseMessage(resp, OK);
				return;
			}
			// Now take care of notifying events
			logger.debug("Launching handler thread");
			EWSHandlerThread ewshThread = new EWSHandlerThread();
			ewshThread.setEvents(events);
			ewshThread.setExnID(exnID);
			ewshThread.setContext(this.context);
			ewshThread.setActID(actID);
			// The startup thread writes ExnObjectType 2 for task subscriptions; any other value is
			// treated as an appointment subscription.
			ewshThread.setObjType(exnObjectType == ExternalNotificationBean.OBJECT_TYPE_TASK ? SyncConstants.ExternalObjectType.Task
				: SyncConstants.ExternalObjectType.RDV);
			// The handler runs on its own thread so the acknowledgement goes back without waiting
			// for the sync.
			ewshThread.start();
			logger.debug("Sending OK Ack back to exchange");
			sendResponseMessage(resp, OK);
			return;
		}

	}

	/*
	 * Adds the ID of an item to the list of IDs to ignore. The servlet
	 * will then ignore the events received for this ID
	 * 
	 * @param itemID The ID of the modified item
	 */
	public static void addItemIDToIgnoreList(String itemID) {
		EWSNotificationServlet.rdvsToIgnore.add(itemID);
	}

	public static void addItemIDToIgnoreList(Vector<String> itemIDs) {
		EWSNotificationServlet.rdvsToIgnore.addAll(itemIDs);
	}

	/*
	 * Restarts the ignore list cleaner thread.
	 */
	public static void startCleanerThread() {
		// An interrupted cleaner exits without clearing, so each call restarts the five-second
		// window before the list is emptied.
		if (cleanerThread != null && cleanerThread.isAlive())
			cleanerThread.interrupt();
		cleanerThread = new EWSIgnoreListCleaner();
		cleanerThread.start();
	}

	/**
	 * Cleanup thread to clear off the ignore list if nothing has been received
	 */
	private static class EWSIgnoreListCleaner extends Thread {
		public EWSIgnoreListCleaner() {
			super("EWSIgnoreListCleaner");
		}

		@Override
		public void run() {
			try {
				sleep(5000);
				EWSNotificationServlet.rdvsToIgnore.removeAllElements();
			} catch (InterruptedException e) {
				// If we get interrupted, just exit.
				// New thread will take care of emptying the list
			}
		}
	}

	/**
	 * Every five minutes, checks that each subscription that has pinged at least once has pinged
	 * again since the previous check. Subscriptions that never pinged are not tracked.
	 */
	private static class EWSNotificationWatcher extends Thread {
		FlContext context;

		private EWSNotificationWatcher(FlContext context) {
			super("EWSNotificationWatcher");
			this.context = context;
		}

		private Hashtable<String, Boolean> receivedPings = new Hashtable<String, Boolean>();

		@Override
		public void run() {
			while (true) {
				try {
					sleep(1000 * 60 * 5);
				} catch (InterruptedException e) {
				}
				logger.debug("Checking ping status");
				for (String key : receivedPings.keySet()) {
					// A flag still false means a whole interval passed with no status
					// notification; clearing the map after the restart makes tracking start over
					// from the next pings.
					if (receivedPings.get(key) == false) {
						logger.error("Have not received a ping from Exchange in more than five minutes! Restarting ENM. Subscr! "+key);
						EWSNotificationManager.getEWSNotificationManager(context).restartEWSNotification();
						receivedPings.clear();
						break;
					}
					// Re-arms the flag; setReceivedPing sets it back to true on the next status
					// notification.
					receivedPings.put(key, new Boolean(false));
				}
				logger.debug("Resetting pings");
			}
		}

		private void setReceivedPing(String subscrID) {
			this.receivedPings.put(subscrID, new Boolean(true));
		}
	}

	/**
	 * Static variable where the response xml will be set up
	 */
	private static final StringBuilder responseXML = new StringBuilder();

	/**
	 * Lazy initializes a response XML
	 * 
	 * @param result
	 *            The status to be sent to exchange
	 * @return A string to return as an XML body
	 */
	private static synchronized String getResponseXML(String result) {
		// The template is built once and kept; %1$s takes the status, e.g. "OK" gives
		// <SubscriptionStatus>OK</SubscriptionStatus>.
		if (responseXML.length() == 0) {
			responseXML.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n");
			responseXML.append("<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\">\n");
			responseXML.append("  <s:Body>\n");
			responseXML.append("\t<SendNotificationResult xmlns=\"http://schemas.microsoft.com/exchange/services/2006/messages\">\n");
			responseXML.append("\t\t<SubscriptionStatus>%1$s</SubscriptionStatus>\n");
			responseXML.append("\t</SendNotificationResult>\n");
			responseXML.append("  </s:Body>\n");
			responseXML.append("</s:Envelope>\n");
		}
		return String.format(responseXML.toString(), result);
	}

	private void sendResponseMessage(HttpServletResponse resp, String response) {
		// Send the acknowledgment back
		String respXml = getResponseXML(response);
		PrintWriter writer = null;
		resp.setCharacterEncoding("UTF-8");
		// Always 200, even for Unsubscribe; the outcome is carried in the SOAP body.
		resp.setStatus(HttpServletResponse.SC_OK);
		resp.setContentType("text/xml; charset=UTF-8");
		resp.setContentLength(respXml.length());
		try {
			writer = resp.getWriter();
			writer.print(respXml);
			writer.flush();
		} catch (IOException ioe) {
			logger.error("Error responding to request", ioe);
		} finally {
			try {
				writer.close();
			} catch (Exception e) {
			}
		}
	}

}
