package com.miriro.frontline;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Date;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
* This provider sends SMS to PhoneValley's webservice.
*
* Phone numbers of mobile phones must be filled into the <b>Mobile</b> field
* of {@link GenericPerson} type object. Phone numbers must have the mobile phone
* format like <i>+33612345678</i> but is is also OK if they look like <i>06 12 34 56 78</i> as
* the provider will strip non-numeric characters before the message is sent.
*
* The context parameters are :
* <ul>
*  <li><b>SMS.PhoneValley.ContractCode</b> is written in the <i>NomSociete</i> element of the XML data.
*  <li><b>SMS.PhoneValley.CustomerCode</b> replaces <i>$CUSTOMER_CODE$</i> in the URL.
*  <li><b>SMS.PhoneValley.Url</b> is the URL to the Web Service. <i>$CUSTOMER_CODE$</i> will be replaced
* with the value of <b>SMS.PhoneValley.CustomerCode</b>, <i>$CAMPAIGN_CODE$</i> will be replaced with
* the current time in milliseconds, <i>$XML_MESSAGE$</i> will be replaced with the XML message to send.
* </ul>
*/

public class PhoneValleySMSProvider extends SMSProvider {
	private static final Log logger = LogFactory.getLog(PhoneValleySMSProvider.class);
	private FlContext context;
	private String nomSociete;
	private boolean immediateSending;
	private String messageType;
	private Date dateEnvoi;
	private String sendingMedia = "HTTP";
	private String customerCode;
	private String url;

	protected PhoneValleySMSProvider() {
	}
	/**
	 * Replaces reserved XML characters, like &, < or >, with escape sequence,
	 * and line breaks with &lt;LF/&gt;.
	 */
	private static String formatBody(String body) {
		// "&" must be escaped first; otherwise the "&" inside the "&gt;" and "&lt;" added by later
		// steps would be escaped again, so "<" would come out as "&amp;lt;".
		String result = body;

		result = Utils.replace(result, "&", "&amp;");
		result = Utils.replace(result, ">", "&gt;");
		result = Utils.replace(result, "<", "&lt;");
		// "\r\n" is replaced before a lone "\r" or "\n" so a CRLF break becomes one <LF/>, not
		// two. <LF/> is added after escaping, so it stays real markup.
		result = Utils.replace(result, "\r\n", "<LF/>");
		result = Utils.replace(result, "\r", "<LF/>");
		result = Utils.replace(result, "\n", "<LF/>");

		return result;
	}
	/**
	 * Removes from specified phone number any non-numeric characters and any text
	 * between parentheses, keeping a leading '+'.
	 */
	private static String formatPhone(String numberToFormat) {
		// Null passes through so send() can skip the contact. Digits inside parentheses are
		// dropped, and so is everything after an unclosed "(". An input with no digits gives "",
		// not null. Example: "+33 (0)6 12 34 56 78" gives "+33612345678".
		if (numberToFormat == null) return null;

		StringBuffer formatedNumber = new StringBuffer();
		char currChar;
		int begin = 0;
		boolean inParenthese = false;

		// Only a leading "+" is kept; a "+" anywhere else is dropped like any other non-digit.
		if (numberToFormat.startsWith("+")) {
			formatedNumber.append("+");
			begin = 1;
		}

		for (int i = begin; i < numberToFormat.length(); i++) {
			currChar = numberToFormat.charAt(i);
			if (! inParenthese) {
				if (Character.isDigit(currChar)) {
					formatedNumber.append(currChar);
				} else if (currChar == '(') {
					inParenthese = true;
				}
			} else {
				if (currChar == ')') {
					inParenthese = false;
				}
			}
		}

		return formatedNumber.toString();
	}
	/**
	 * Creates the content of the XML message to send to the SMS gateway.
	 */
	private String getXmlMessage(Vector phoneNumbers, String body) {
		// Returns null when there are no numbers. send() checks this before calling.
		if (phoneNumbers == null || phoneNumbers.isEmpty()) return null;

		StringBuffer xmlBuffer = new StringBuffer("<?xml version=\"1.0\" encoding=\"ISO-8859-1\" standalone=\"yes\"?>");
	
		xmlBuffer.append("<Sms>");
	
		xmlBuffer.append("<Message>");
	
		xmlBuffer.append("<NomSociete>");
		xmlBuffer.append(nomSociete);
		xmlBuffer.append("</NomSociete>");
	
		xmlBuffer.append("<MessageType>");
		xmlBuffer.append(messageType);
		xmlBuffer.append("</MessageType>");
	
		for (int i = 0; i < phoneNumbers.size(); i++) {
		xmlBuffer.append("<MobileNumber>");
		xmlBuffer.append((String)phoneNumbers.elementAt(i));
		xmlBuffer.append("</MobileNumber>");
		}
	
		xmlBuffer.append("<MessageBody>");
		xmlBuffer.append(formatBody(body));
		xmlBuffer.append("</MessageBody>");
	
		xmlBuffer.append("<TypeEnvoi>");
		// TypeEnvoi is "0" for immediate sending and "1" otherwise. DateEnvoi is written only in
		// the second case.
		xmlBuffer.append(immediateSending ? "0" : "1");
		xmlBuffer.append("</TypeEnvoi>");
	
		if (!immediateSending) {
		xmlBuffer.append("<DateEnvoi>");
		xmlBuffer.append(dateEnvoi);
		xmlBuffer.append("</DateEnvoi>");
		}
	
		xmlBuffer.append("</Message>");
	
		xmlBuffer.append("</Sms>");
		
		return xmlBuffer.toString();
	}
	/**
	 * Initializes provider.
	 */
	public void init(FlContext context) throws FrontlineException {
		// All three parameters are required. The first missing one stops initialization with a
		// FrontlineException.
		this.context = context;
		
		nomSociete = context.getContextParameter("SMS.PhoneValley.ContractCode");
		if (nomSociete == null) {
			throw new FrontlineException("The \"SMS.PhoneValley.ContractCode\" context attrbute has no value.");
		}

		customerCode = context.getContextParameter("SMS.PhoneValley.CustomerCode");
		if (customerCode == null) {
			throw new FrontlineException("The \"SMS.PhoneValley.CustomerCode\" context attrbute has no value.");
		}

		url = context.getContextParameter("SMS.PhoneValley.Url");
		if (url == null) {
			throw new FrontlineException("The \"SMS.PhoneValley.Url\" context attrbute has no value.");
		}

		// init() fixes these values, and no other method of this class changes them.
		messageType = "11";
		immediateSending = true;
		dateEnvoi = null;
	}
	/**
	 * Parses the result of the execution. The result is supposed to be an XML
	 * document. A FlSmsSendingException is thrown if an element "BadNumber"
	 * or a "FatalError" element is found under an "ImportXML" element.
	 *
	 * @param in is the InputStream of the execution result.
	 */
	private void parseResult(InputStream in) throws FlSmsSendingException {
		Document doc = null;

		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// the gateway response needs no external entities nor external DTD
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setExpandEntityReferences(false);
			doc = factory.newDocumentBuilder().parse(in);
		} catch (Exception e) {
			// Any parse failure, including a body that is not XML, is reported as a sending
			// failure.
			throw new FlSmsSendingException("[" + this.getClass().getName() + ".parseResult()] cannot parse sending result : " + e.getClass().getName() + " : " + e.getMessage());
		}

		// Only direct element children of each ImportXML element are checked, and the first
		// BadNumber or FatalError throws. A response with no ImportXML element counts as success.
		NodeList nodes = doc.getElementsByTagName("ImportXML");
		Node node;
		for (int i = 0; i < nodes.getLength(); i++) {
			node = nodes.item(i);
			String nodeName;
			NodeList children = node.getChildNodes();
			Node child;
			for (int j = 0; j < children.getLength(); j++) {
				child = children.item(j);
				if (child.getNodeType() == Node.ELEMENT_NODE) {
					nodeName = child.getNodeName();
					if ("BadNumber".equalsIgnoreCase(nodeName)) {
						NodeList textNodes = child.getChildNodes();
						// The message joins only the direct text children, so an empty element
						// gives "BadNumber : ".
						String message = "";
						Node textNode;
						for (int k = 0; k < textNodes.getLength(); k++) {
							textNode = textNodes.item(k);
							if (textNode.getNodeType() == Node.TEXT_NODE) {
								message += textNode.getNodeValue();
							}
						}
						throw new FlSmsSendingException("BadNumber : " + message);
					} else if ("FatalError".equalsIgnoreCase(nodeName)) {
						NodeList textNodes = child.getChildNodes();
						String message = "";
						Node textNode;
						for (int k = 0; k < textNodes.getLength(); k++) {
							textNode = textNodes.item(k);
							if (textNode.getNodeType() == Node.TEXT_NODE) {
								message += textNode.getNodeValue();
							}
						}
						throw new FlSmsSendingException("FatalError : " + message);
					}
				}
			}
		}
	}
	/**
	 * Sends specified SMS.
	 */
	public void send(com.miriro.frontline.SMS message) throws com.miriro.frontline.FlSmsSendingException {
		String messageOK = "Status : Message Transmis";
		URL phoneValleyUrl = null;
		URLConnection con;
		InputStream in;
		Vector recipients = message.getRecipients();
		if (recipients == null || recipients.isEmpty()) {
			throw new FlSmsSendingException("[PhoneValleySMSProvider.send()] cannot send a message with no recipients");
		}

		int i;
		Vector phoneNumbers = new Vector();
		GenericPerson contact;
		String mobile;
		// Each recipient must be a GenericPerson. A contact whose Mobile field is not initialized
		// is skipped, so it does not fail the whole send.
		for (i = 0; i < recipients.size(); i++) {
			contact = (GenericPerson)recipients.elementAt(i);
			mobile = null;
			try {
			mobile = formatPhone(contact.getMobile());
			} catch (FieldNotInitializedException fniex) {}
			if (mobile != null) {
			phoneNumbers.addElement(mobile);
			}
		}
		// Only thrown when no recipient gave a number. Some contacts without numbers still let the
		// send go ahead.
		if (phoneNumbers == null || phoneNumbers.isEmpty()) {
			throw new FlSmsSendingException("[PhoneValleySMSProvider.send()] None of the GenericPerson have a mobile phone number.");
		}

		logger.debug("PhoneNumbers : " + phoneNumbers);
		String body = message.getBody();
		logger.debug("body : " + body);
		String xmlMessage = getXmlMessage(phoneNumbers, body);
		logger.debug(xmlMessage);
		logger.debug("$CUSTOMER_CODE$ = " + customerCode);
		logger.debug("$CAMPAIGN_CODE$ = " + (new Date()).toString());
		logger.debug("$XML_MESSAGE$ = " + xmlMessage);

		logger.debug("url brute : " + url);
		// Each value is URL-encoded before substitution. Encoding turns "$" into %24, so a
		// substituted value cannot form a new placeholder for the next replacement.
		String sendUrl = Utils.replace(url, "$CUSTOMER_CODE$", URLEncoder.encode(customerCode));
		// The campaign code is the current time in milliseconds, so each call gets a different
		// code.
		sendUrl = Utils.replace(sendUrl, "$CAMPAIGN_CODE$", URLEncoder.encode((new Date().getTime()) + ""));
		sendUrl = Utils.replace(sendUrl, "$XML_MESSAGE$", URLEncoder.encode(xmlMessage));

		logger.debug("url nettoyee : " + sendUrl);
		try {
			phoneValleyUrl = new URL(sendUrl);
			con = null;
			in = null;
		} catch (MalformedURLException e) {
			throw new FlSmsSendingException("[PhoneValleySMSProvider.send()] " + e.getClass().getName() + " : " + e.getMessage());
		}
		try {
			con = phoneValleyUrl.openConnection();
			in = null;
		} catch (IOException e) {
			throw new FlSmsSendingException("[PhoneValleySMSProvider.send()] cannot connect to url");
		}
		try {
			in = con.getInputStream();
		} catch (IOException e) {
			throw new FlSmsSendingException("[PhoneValleySMSProvider.send()] cannot read from url");
		}

		// see if web server replied with error
		parseResult(in);

		try {
			// The result has already been checked, so a failure to close is ignored.
			in.close();
		} catch (IOException ioex) {}
		return;
	}
}
