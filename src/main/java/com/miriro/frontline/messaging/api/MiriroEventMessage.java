/*
 * Event message that turns itself into a string and back, and that string is what travels as a
 * message body.
 */
package com.miriro.frontline.messaging.api;

import java.io.Serializable;

public interface MiriroEventMessage extends Serializable {

	public String serialize() throws FrontlineMessagingException;
	
	public void deserialize(String serializedMessage) throws FrontlineMessagingException;
}
