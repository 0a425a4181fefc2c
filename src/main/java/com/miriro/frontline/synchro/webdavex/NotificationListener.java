package com.miriro.frontline.synchro.webdavex;

import com.miriro.frontline.FrontlineException;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class listens on the ENM UDP port and parses the call requests. The
 * calls are forwarded to the ENM class.
 * 
 */
public class NotificationListener extends Thread {

	private static final Log logger = LogFactory.getLog(NotificationListener.class);

	/**
	 * Default UDP port that notifications will be sent to.
	 */
	public static final int DEFAULT_UDP_PORT = 52001;

	/**
	 * Contains the datagramsocket
	 */
	private DatagramSocket socket = null;

	/**
	 * So we can share our incoming notifications
	 */
	private ExternalNotificationManager ourENM;

	/**
	 * For notifying ENM of the current port of this listener
	 */
	private int udpPort = -1;

	/**
	 * This is the URL that subscriptions will send notifications to
	 */
	private String callbackURL;

	/**
	 * This default constructor is private so other programmers don't use it.
	 */
	private NotificationListener() {
	}
	
	/**
	 * @param enm 			Instance of ENM class so we can pass received packets to it	
	 * @param udpPort The UDP port this listener will bind to to listen for notifications
	 * @throws FrontlineException if the port cannot be bound
	 */
	public NotificationListener(ExternalNotificationManager enm, int udpPort) throws FrontlineException {

		super("MIRIRO_NotificationListener_" + udpPort);

		ourENM = enm;

		this.udpPort = udpPort;

		// Open a socket to receive notifications, bind to any local address
		try {

			// Binds the port on all local addresses. Failure throws, so a constructed listener
			// always has a socket.
			socket = new DatagramSocket(udpPort);

		} catch (SocketException e) {

			logger.error("Exception creating socket. NotificationListener for this port will not be activated", e);

			socket = null;

			throw new FrontlineException("Could not bind to port: " + udpPort);

		}

		// Generate this listener's callback URL
		try {

			callbackURL = "httpu://" + InetAddress.getLocalHost().getHostAddress() + ":" + udpPort;

			logger.debug("CallbackURL: " + callbackURL);

		} catch (UnknownHostException e) {

			logger.error("Could not get localhost address. Cannot continue....", e);
			callbackURL = "";

		}

	}

	/**
	 * The main, big loop....
	 */
	@Override
	public void run() {

		if (ourENM == null) {
			logger.error("ENM can not be null");
			return;
		}

		if (socket == null) {
			logger.error("Socket can't be null");
			return;
		}

		// Build up the packet we'll use to receive data
		byte[] data = new byte[2048];
		int recvdLength = data.length;

		// One packet and buffer are reused for every datagram, and bytes past 2048 in a datagram
		// are not kept.
		DatagramPacket receive = new DatagramPacket(data, data.length);

		boolean interruptFlag = false;

		try {

			while (interruptFlag == false) {

				try {

					// 1. Block on socket until data is received
					socket.receive(receive);

					// 2. When data is received, make a string out of it
					recvdLength = receive.getLength();
					// Decoded with the platform default charset.
					String responseString = new String(data, 0, recvdLength);

					// 3. Parse the data received
					Vector notifs = parseNotificationData(responseString);

					// 4. Make sure we got an ID
					if (notifs == null) {
						logger.error("Could not parse notification data: " + responseString);
						continue;
					}

					logger.debug("Notification received for notificationID: " + notifs.toString());

					// 5. Pass the IDs on to the ENM
					ourENM.handleNotification(notifs, udpPort);

				} catch (SocketException se) {

					// This is what happens if we're supposed to quit:
					logger.error("Received SocketException for udpPort " + udpPort + ". Listener is quitting.", se);

					// interruptReceive closes the socket, which makes the blocked receive throw
					// SocketException and ends the loop here.
					interruptFlag = true;

				}

			}

		} catch (Exception e) {
			logger.error("Exception received while parsing incoming connection. NotificationListern is quitting.", e);
		} finally {
			// Get out of socket call and let everything else quit...
			try {
				socket.close();
			} catch (Exception e) {
				// ignore any error here
			}
			try {
				socket.disconnect();
			} catch (Exception e) {
				// ignore any error here
			}
		}

	}

	/**
	 * Returns the integer IDs listed after "Subscription-id:", minus IDs ENM is already processing
	 * on this port. For example, "Subscription-id: 12, 15" gives [12, 15]. Returns null if the
	 * marker is missing or any token up to the end of the text is not an integer, and may return
	 * an empty list.
	 */
	private Vector parseNotificationData(String responseString) {

		if (responseString == null) {
			return null;
		}

		int index = responseString.indexOf("Subscription-id:");

		if (index < 0) {
			return null;
		}

		Vector resps = new Vector();

		try {
			String number = responseString.substring(index + "Subscription-id:".length());
			StringTokenizer st = new StringTokenizer(number.trim(), ",");

			while (st.hasMoreTokens()) {

				Integer value = Integer.valueOf(st.nextToken().trim());

				if (ourENM.isNotifProcessing(value.toString(), udpPort)) {
					logger
							.debug("[NotificationListener.parse()] - This notif is already being processed: "
									+ value.toString());
					// We can't return this one, skip!
					continue;
				}

				resps.add(value);

			}

		} catch (Exception e) {
			resps = null;
		}

		return resps;

	}

	public String getCallbackURL() {
		return callbackURL;
	}

	/**
	 * This method will close our socket
	 */
	@Override
	protected void finalize() throws Throwable {
		try {
			socket.close();
		} catch (Exception e) {
			// Ignore the exception
		}
		super.finalize();
	}

	/**
	 * Closing the socket unblocks run, and the listener thread then quits.
	 */
	public void interruptReceive() {

		try {
			socket.close();
		} catch (Exception e) {
			// Ignore the exception
		}

	}

}
