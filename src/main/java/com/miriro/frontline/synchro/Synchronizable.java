package com.miriro.frontline.synchro;

import com.miriro.frontline.ActorBean;
import com.miriro.frontline.FieldNotInitializedException;

/**
 * Any object that supports synchronization must implement this.
 * Notably, this methods give access to the applications-specific peer ID used to synchronize taking place
 * (user name, etc.)
 */
public interface Synchronizable 
{
	/**
	 * @return the id of the item, application-specific
	 */
	public String getSyncExtID(ActorBean actor) throws FieldNotInitializedException;
	
	/**
	 * Sets the application-specific id of the item for the given actor.
	 */
	public void setSyncExtID(ActorBean actor, String extName, String extValue);
}
