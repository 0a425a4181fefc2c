package com.miriro.frontline.workflow;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class centralizes the building of the contacts
 * (name and contact information) to notify.
 */
public class ActorAllowanceNotifierContactFactory {
	private static final Log logger =LogFactory.getLog(ActorAllowanceNotifierContactFactory.class);

	/**
	 * Leaves the contact internal, the default, so the result matches the three-argument form.
	 * NotificationContacts passes an empty name.
	 */
	public ActorAllowanceNotifierContact build(String name, String information) {
		ActorAllowanceNotifierContact actorcontact = new ActorAllowanceNotifierContact();
		actorcontact.setName(name);
		actorcontact.setContactInfo(information);
		return actorcontact;
	}
	/**
	 * Builds a contact marked as internal; infoField is not used.
	 * @param name
	 * @param information
	 * @param infoField
	 * @return the built contact
	 */
	public ActorAllowanceNotifierContact build(String name, String information, Field infoField) {
		ActorAllowanceNotifierContact actorcontact = new ActorAllowanceNotifierContact();
		actorcontact.setName(name);
		actorcontact.setContactInfo(information);
		actorcontact.setInternal(true); 
		return actorcontact;
	}
}
