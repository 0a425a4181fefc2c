/*
 * A holder for one actor's pending call. The phone numbers are read and written under the object's
 * lock, so the thread that stores a call and the polling thread see the same array reference. null
 * means no call is waiting.
 */
package com.miriro.frontline.services.cti.impl.algoria;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Calling and called numbers of the last call that came to an actor logged in to Algoria, kept
 * until the page polling the AlgoriaServlet has read them and set them back to null.
 */
public class AlgoriaInboundCallQueue {

	private static final Log logger = LogFactory.getLog(AlgoriaInboundCallQueue.class);

	private String actorID;
	/**
	 * The array is stored as given, not copied. Only the reference is guarded, not the contents.
	 */
	private String[] phoneNumbers = null;

	public AlgoriaInboundCallQueue(String actorID) {
		this.actorID = actorID;
	}

	public String getActorID() {
		return actorID;
	}

	public void setActorID(String actorID) {
		this.actorID = actorID;
	}

	public synchronized String[] getPhoneNumbers() {
		return phoneNumbers;
	}

	public synchronized void setPhoneNumbers(String[] phoneNumbers) {
		this.phoneNumbers = phoneNumbers;
	}
}
