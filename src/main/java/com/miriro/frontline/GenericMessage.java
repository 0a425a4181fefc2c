/*
 * Contract for a message with subject, body and a recipient list held in an untyped Vector.
 */
package com.miriro.frontline;

import java.util.Vector;

public interface GenericMessage {

	public void addRecipient(GenericPerson recipient);
	public String getBody();
	public Vector getRecipients();
	public String getSubject();

	public void setBody(String body);
	public void setRecipients(Vector recipients);
	public void setSubject(String subject);

}
