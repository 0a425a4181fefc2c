/*
 * Holds one actor's pending call; the actor id is fixed at construction. The phone numbers are
 * read and written under the object's lock, and null means nothing is waiting.
 */
package com.miriro.frontline.services.cti.impl.genesys;

/**
 * Calling and called numbers of the last call that rang for an actor logged in to Genesys, kept
 * until the page polling for it has read them.
 */
public class GenesysInboundCallQueue {

	private String actorID;
	private String[] phoneNumbers = null;

	public GenesysInboundCallQueue(String actorID) {
		this.actorID = actorID;
	}

	public String getActorID() {
		return actorID;
	}

	public synchronized String[] getPhoneNumbers() {
		return phoneNumbers;
	}

	public synchronized void setPhoneNumbers(String[] phoneNumbers) {
		this.phoneNumbers = phoneNumbers;
	}
}
