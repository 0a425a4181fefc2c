package com.miriro.frontline.workflow;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class represent the actor who should be contacted if
 * the workflow instance is allowed in a state waiting for his request.
 * The contact is identified by its contact information (such as an
 * email address).
 */
public class ActorAllowanceNotifierContact {
	private static final Log logger =LogFactory.getLog(ActorAllowanceNotifierContact.class);
	String contactName = null;
	String contactId = null;
	
	String contactType = null;
	/**
	 * New contacts are internal unless setInternal(false) is called.
	 */
	boolean isInternal = true;
	
	public String getContactInfo() {
		return contactId;
	}
	public String getName() {
		return contactName;
	}
	public void setContactInfo(String contactInfo) {
		contactId = contactInfo;
	}
	public void setName(String name) {
		contactName = name;
	}
	/**
	 * Overriden to find out similar contact based on contactInfo and not the inner memory object address
	 */
	@Override
	public int hashCode() {
		// A null contact information hashes to 0 rather than throwing.
		String contactInfo = getContactInfo();
		int hc = 0;
		if( contactInfo != null) {
			hc = contactInfo.hashCode();
		}
		return hc;
	}
	@Override
	public String toString() {
		// Returns null when no contact information was set.
		return getContactInfo();
	}
	/**
	 * @return Returns the isInternal.
	 */
	public boolean isInternal() {
		return isInternal;
	}
	/**
	 * @param isInternal The isInternal to set.
	 */
	public void setInternal(boolean isInternal) {
		this.isInternal = isInternal;
	}
}
