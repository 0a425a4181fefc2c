/*
 * Holds a subject, a body and a recipient Vector. addRecipient appends to whatever Vector is
 * current, so after setRecipients it adds to the caller's own Vector.
 */
package com.miriro.frontline;

import java.util.Vector;

/**
 * A text message for mobile phones, handed to an SMSProvider. The recipients are GenericPerson
 * objects whose mobile number the provider reads.
 */
public class SMS implements GenericMessage {

	private String subject = null;

	private String body = null;

	/**
	 * Starts empty so addRecipient works without setRecipients; after setRecipients(null),
	 * addRecipient throws NullPointerException.
	 */
	private Vector recipients = new Vector();

	public void addRecipient(GenericPerson recipient) {
		recipients.addElement(recipient);
	}

	public String getBody() {
		return body;
	}

	public Vector getRecipients() {
		return recipients;
	}

	public String getSubject() {
		return subject;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setRecipients(Vector recipients) {
		this.recipients = recipients;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}
}
