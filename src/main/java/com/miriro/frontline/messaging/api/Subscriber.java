/*
 * Receiver that supplies an empty message to fill, then executes the filled message.
 */
package com.miriro.frontline.messaging.api;

public interface Subscriber<T extends MiriroEventMessage> {

	public void execute(T message) throws FrontlineMessagingException;
	
	public T createMessage();
}
