package com.miriro.frontline.services.cti.impl.algoria;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.services.cti.impl.CTIProviderAlgoria;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/** This class implements a task performed on a dedicated thread that listen to
 * a socket bound to a dedicated port on which Algoria CTI server events are
 * sent.
 *
 */
public class AlgoriaListener extends Thread {

	private final static Log logger = LogFactory.getLog(AlgoriaListener.class);

	/**
	 * The default TCP port on which Algoria CTI server events are sent by
	 * default.
	 */
	public final static int DEFAULT_TCP_PORT = CTIProviderAlgoria.getDEFAULT_OPTION_VALUE_PORT();

	/**
	 * This is the socket used for listening for notifications. It's used also to
	 * stop the thread listening to the port.
	 */
	private Socket socket = null;

	/**
	 * This is the port to listen to for notifications.
	 */
	private int port = -1;

	/**
	 * Flag used to stop the thread receiving asynchronous notifications.
	 */
	private boolean interruptFlag = false;

	/**
	 * Marks the boundary between XML documents in the stream. split() reads it as a regular
	 * expression; its characters have no regex meaning, so it matches literally. Adding
	 * metacharacters would require Pattern.quote.
	 */
	private final String separator = "82E51812-45C9-4733\0";



	/**
	 * Construct a task to receive notifications from the given port and
	 * construct a new service at the same time.
	 * 
	 * @param port 
	 * 		The port to listen to for Algoria events
	 *
	 * @param algoriaServerURL
	 * 		The algoria server url
	 *
	 * @throws FrontlineException
	 * 		Bind of the socket has failed.
	 */
	public AlgoriaListener(int port, String algoriaServerURL)
	throws FrontlineException {
		// The port is part of the thread name, so several listeners can be told apart.
		super("MIRIRO_AlgoriaListener_"+port);

		this.port = port;
		String[] algoriaServerURLParts = algoriaServerURL.split("//");
		String[] algoriaServerURLPartsWithoutProtocol = algoriaServerURLParts[1].split("/");
		// the host of the URL, without the port of its web services
		String algoriaServerHostname = algoriaServerURLPartsWithoutProtocol[0].split(":")[0];
		
		try {
			// Connects as a client to the server host on this port. SocketException and
			// UnknownHostException are subclasses of IOException, so they must be caught before
			// it. All three cases end in the same FrontlineException.
			this.socket = new Socket(algoriaServerHostname,port);
		} catch (SocketException e) {
			logger.warn("[AlgoriaListener] - Exception creating socket: "+ e.toString());
			logger.warn("[AlgoriaListener] - AlgoriaListener for this port will not be activated");
			socket = null;
			throw new FrontlineException("Could not bind to port: "+port+"\n" +
					"Cause: "+e.getCause());
		}catch(UnknownHostException e) {
			logger.warn("[AlgoriaListener] - Exception creating socket: "+ e.toString());
			logger.warn("[AlgoriaListener] - AlgoriaListener for this port will not be activated");
			socket = null;
			throw new FrontlineException("Could not bind to port: "+port+"\n" +
					"Cause: "+e.getCause());
		} catch (IOException e) {
			logger.warn("[AlgoriaListener] - Exception creating socket: "+ e.toString());
			logger.warn("[AlgoriaListener] - AlgoriaListener for this port will not be activated");
			socket = null;
			throw new FrontlineException("Could not bind to port: "+port+"\n" +
					"Cause: "+e.getCause());
		}
	}

	/**
	 * The actual execution of this thread receiving messages asynchronously.
	 * Listen to the socket to receive the Notification message coming
	 * from the Algoria server
	 */
	@Override
	public void run() {

		// If the socket is null, this is fatal error. The socket should not be
		// equal to null.
		if(socket==null) {
			logger.warn("[AlgoriaListener.run()] - Socket can't be null");
			return;
		}
		// Get the receive buffer size
		int packetSize = 0;

		try {
			// The socket receive buffer size sets the size of each read chunk and of the reader's
			// buffer.
			packetSize = socket.getReceiveBufferSize();
			logger.debug("TCP packet size used: "+packetSize);
		}catch(SocketException e) {
			logger.error("Socket exception : "
					+"\nCause is : "+e.getCause()
					+"\nMessage is : "+e.getMessage()
					+"\nStack trace is : "
					+"\n");
			e.printStackTrace();
			logger.error("[AlgoriaListener.run()] - Received SocketException for port "+
					this.port+". Listener is quitting....");
			return;
		}

		char[] parts = new char[packetSize];
		byte[] partsAsBytesArray = new byte[packetSize];
		String responseString = new String();
		String toBeParsedString =  new String();

		InputStreamReader isr;

		try {

			isr = new InputStreamReader(socket.getInputStream(),"UTF-8");
			BufferedReader reader = new BufferedReader(isr,packetSize);

			logger.debug("Character encoding being used by this stream: "+isr.getEncoding());

			int ret = 0;

			// The loop ends on end of stream or on a SocketException. Any other exception is
			// caught outside the loop and also ends the thread.
			while (!interruptFlag) {
				try {
					
					// Only the ret chars filled by this read are converted below, so no zero
					// padding reaches responseString.
					parts = new char[packetSize];
					if ((ret = reader.read(parts, 0, packetSize)) == -1) {
						// End of stream
						interruptFlag = true;
					} else {
						responseString = new String(parts, 0, ret);
						logger.debug("Raw response string : \n"+responseString);

						// If the separator string value is in the current part of the splitted message
						// then we have detected that a message has been received completely.
						// Note: if there was some data compacted with the part of the splitted message
						// corresponding to the separator, then 'toBeParsedString' needs to be printed and parsed
						// as it is an XML document as well

						if (responseString.contains(separator)) {

							logger.debug("SEPARATOR WITH NULL CHAR HAS BEEN DETECTED IN THE PACKET BEING READ.");
							// The first element completes the document buffered from earlier
							// chunks. Middle elements are whole documents. The last element starts
							// the next document.
							String[] overlappingMessages = responseString.split(separator, -1);
							String[] alertsToBeParsed = new String[overlappingMessages.length];
							int indexOfFirstXMLTag;
							// If the first part of the message being read or the buffered data is consistent (!= null && != "")
							// store this string in an array of strings to be printed and parsed later on
							if ((overlappingMessages[0] != null && !overlappingMessages[0].equals("")) || !toBeParsedString.equals("")) {
								// Buffered earlier chunks are prepended so that the first piece
								// forms one complete document.
								alertsToBeParsed[0] =  toBeParsedString+overlappingMessages[0];
							}
							// The last element is left out here and handled after the middle
							// documents, which keeps documents in arrival order.
							for (int j = 1 ; j < overlappingMessages.length-1 ; j++) {
								if (overlappingMessages[j] != null && !overlappingMessages[j].equals("")) {
									// Remove whitespace at the beginning and at the end of the string (format of XML document must remain valid)
									overlappingMessages[j] = overlappingMessages[j].trim();
									// Remove whitespace before xml declaration test
									// (xml declaration should be the first few characters of the document)
									indexOfFirstXMLTag = overlappingMessages[j].indexOf('<');
									if (indexOfFirstXMLTag != -1) {
										overlappingMessages[j] = overlappingMessages[j].substring(indexOfFirstXMLTag);
										// Store in the dedicated array to be parsed later
										alertsToBeParsed[j] = overlappingMessages[j];
									}else{
										logger.warn("Beginning of XML tag has not been found.");
									}
								}
							}

							printMessagesArray(alertsToBeParsed);
							parseXMLAlerts(alertsToBeParsed);


							// Check the last part of the alerts message
							// Remove whitespace at the beginning and at the end of the string (format of XML document must remain valid)
							overlappingMessages[overlappingMessages.length-1] = overlappingMessages[overlappingMessages.length-1].trim();
							// Remove whitespace before xml declaration test
							// (xml declaration should be the first few characters of the document)
							indexOfFirstXMLTag = overlappingMessages[overlappingMessages.length-1].indexOf('<');
							// trim() strips the zero padding and whitespace, and the cut at the
							// first '<' puts the XML declaration first. If the last piece parses,
							// it is handled now and the buffer cleared. If parsing fails, it stays
							// buffered so later chunks can complete it.
							if (indexOfFirstXMLTag != -1) {
								overlappingMessages[overlappingMessages.length-1] = overlappingMessages[overlappingMessages.length-1].substring(indexOfFirstXMLTag);
								// Reset toBeParsedString and propagate last element of the array to this string
								toBeParsedString = overlappingMessages[overlappingMessages.length-1];
								if (!toBeParsedString.equals("")) {
									// Parse XML document
			        				try {
			        					logger.debug("Parse Algoria alert :\n"+ toBeParsedString+"\n");
			        					Document document = parseXML(toBeParsedString);
			        					handleNotificationData(document);
			        					toBeParsedString = "";
			        				} catch (Exception ex) {
			        					logger.error("Error parsing document", ex);
			        					logger.debug("XML document is malformed :\n" +toBeParsedString );
			        				}
								} else {
									toBeParsedString = "";
								}
							}else{
								toBeParsedString = "";
								logger.warn("Beginning of XML tag has not been found.");
							}

						} else {
							printMessage(responseString);
							// A chunk without a separator holds part of a document and is appended
							// until a separator arrives.
							toBeParsedString = toBeParsedString+responseString;
						}
					}
				} catch(SocketException se) {
					// The SocketException expected when interruptReceive() closes the socket.
					logger.info("[AlgoriaListener.run()] - Received SocketException for port "+
							this.port+". Listener is quitting....");
					interruptFlag = true;
				} 
			} //while
		} catch (Exception e) {
			try {
				logger.warn("[AlgoriaListener.run()] - Exception received: " + e.getClass().getName() + ". AlgoriaListener is quitting....");
			}catch(NullPointerException npe) {  }
		}
	}

	private void printMessage(String message) {
		if (message!=null) {
			logger.debug("Part of splitted message: \n"+ message);
		}
	}

	private void printMessagesArray(String[] messages) {
		if (messages!=null) {
			for (int i = 0 ; i < messages.length ; i++) {
				if (messages[i]!=null) {
					printMessage(messages[i]);
				}
			}
		}
	}

	/**
	 * Parse an XML text without resolving external entities
	 */
	private static Document parseXML(String text) throws DocumentException, SAXException {
		// External general and parameter entities are disabled, so parsing a document from the
		// socket does not load outside resources.
		SAXReader reader = new SAXReader();
		reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
		reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		return reader.read(new StringReader(text));
	}

	/**
	 * Parse the Algoria notification alerts (formatted in XML)
	 * @param alertsToBeParsed
	 * 		an array of strings (XML) representing Algoria alerts
	 */
	private void parseXMLAlerts(String[] alertsToBeParsed) {
		if (alertsToBeParsed!=null) {
			for (int i = 0 ; i < alertsToBeParsed.length ; i++) {
				// Parse XML document
				try {
					if (alertsToBeParsed[i] != null && !alertsToBeParsed[i].equals("")) {
	                	logger.debug("Parse Algoria alert :\n"+ alertsToBeParsed[i]+"\n");
	                 	Document document = parseXML(alertsToBeParsed[i]);
	                 	handleNotificationData(document);
					}
				} catch (Exception ex) {
					logger.error("Error processing XML", ex);
					logger.debug("XML document is malformed :\n"+ alertsToBeParsed[i]);
				}
			}
		}
	}
	
	/**
	 * Handle alert parsed in Dom4j format
	 * 
	 * @param document
	 * 	alert received and parsed
	 */
	private void handleNotificationData(Document document) {
		
		if (document==null) {
			return;
		}
		
		parseAsInboundCall(document);

	}
	
	private void parseAsInboundCall(Document document) {

		// Extract needed informations for recording and exploitation of the
		// inbound call:
		// - incoming/outgoing
		Node direction = document.selectSingleNode("//m_connectionDirection");
		// A document without a direction node is not filtered out. Only an explicit non-"incoming"
		// direction stops processing.
		if (direction!=null) {
			String directionString = direction.getText();
			if (!isIncomingCall(directionString)) {
				return;
			}

		}
		Node device = document.selectSingleNode("//m_deviceNumber");
		Node state = document.selectSingleNode("//m_ccoState");
		Node user = document.selectSingleNode("//m_UserDisplay");
		if (device!=null && state!=null && user!=null) {
			String deviceString = device.getText();
			String stateString = state.getText();
			String userString = user.getText();

			// Only the "delivered" state looks up an agent. The device number must match a phone
			// number registered in AlgoriaAgents.
			if (stateString.equals("delivered")) {

				// Retrieve the Algoria agent that should handle the incoming call
				AlgoriaAgent agent = CTIProviderAlgoria.getAlgoriaAgents().getAlgoriaAgentByPhoneNumber(deviceString);
				if (agent == null) {
					// No Algoria agent to handle incoming call is found: warn and return
					logger.warn("No Algoria agent available to handle incoming call");
					return;
				} else {
					// Call number may start with '+' instead of '0'
					if (userString!=null && userString.length()==10 && userString.startsWith("+")) {
						userString = userString.replace('+', '0');
					}
					// the page polling AlgoriaServlet shows the call: {calling number, called device}
					CTIProviderAlgoria.getAlgoriaInboundCallQueues().getAlgoriaInboundCallQueueByActorID(agent.getActorID())
							.setPhoneNumbers(new String[] { userString, deviceString });
					

				}
			}

		}

	}
	
	/**
	 * Checks if the call is an "incoming" call
	 * 
	 * @param direction the call direction
	 *
	 * @return true if the call is "incoming", false otherwise
	 */
	private boolean isIncomingCall(String direction) {
		
		// Case-sensitive exact match: "Incoming" or " incoming" returns false.
		if (direction.equals("incoming")) {
			return true;
		}else{
			return false;
		}
		
	}

	/**
	 * Checks if the call is an "outgoing" call
	 * 
	 * @param direction the call direction
	 *
	 * @return true if the call is "outgoing", false otherwise
	 */
	private boolean isOutgoingCall(String direction) {
		
		if (direction.equals("outgoing")) {
			return true;
		}else{
			return false;
		}
	}

	/** Stop the thread receiving notifications.
	 *
	 * To cause this thread to stop listening to the server, the
	 * socket it's listening to is closed. This will cause a
	 * SocketException in the receive loop which will cause this
	 * task to stop.
	 */
	public synchronized void interruptReceive() {
		// The flag is set before closing, so the SocketException raised in the read loop ends the
		// loop instead of starting another read.
		interruptFlag = true;
		if(socket!=null) {
			try {
				socket.close();
			} catch (IOException e) {
				logger.warn("[AlgoriaListener.interruptReceive()] " + e.getMessage());
			}
		}
	}

}
