/*
 * Collects contacts in a table keyed by contact information, so adding a contact with the same
 * information replaces the earlier one; belongs checks that key and notifyContacts only empties
 * the table.
 */
package com.miriro.frontline.workflow;

import java.util.Hashtable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class encapsulate the process of notifying actor having
 * allowance over the contacts
 */
public class ActorAllowanceNotifier {
	private static final Log logger = LogFactory.getLog(ActorAllowanceNotifier.class);
	private Hashtable<String,ActorAllowanceNotifierContact> contacts = null;
	public ActorAllowanceNotifier(){
		contacts = new Hashtable<String,ActorAllowanceNotifierContact>();
	}
	public void addContact(ActorAllowanceNotifierContact contact) {
		// Hashtable rejects null keys, so a contact whose contact information is null makes this
		// put throw.
		contacts.put(contact.getContactInfo(),contact);
	}
	public boolean belongs(ActorAllowanceNotifierContact contact) {
		return contacts.containsKey(contact.getContactInfo());
	}
	public ActorAllowanceNotifierContactFactory contactFactory() {
		return new ActorAllowanceNotifierContactFactory();
	}
	public void notifyContacts() {
		// only discards the collected contacts
		contacts.clear();
	}
}
