/*
 * Entry point that looks up a typed channel by address and message class, and attaches a
 * subscriber to a channel of the same type.
 */
package com.miriro.frontline.messaging.api;

public interface PublisherSubscriberMessagingManager {

	public <T extends MiriroEventMessage> void subscribe(Subscriber<T> subscriber, Channel<T> channel) throws FrontlineMessagingException;
	
	public <T extends MiriroEventMessage> Channel<T> getChannel(String address, Class<T> messageType) throws FrontlineMessagingException;
}
