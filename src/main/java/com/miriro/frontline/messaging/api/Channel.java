/*
 * Contract for a messaging address bound to one event message type: it publishes typed messages,
 * holds a byte priority, and has start, stop, commit and close calls that may each fail with
 * FrontlineMessagingException.
 */
package com.miriro.frontline.messaging.api;

public interface Channel<T extends MiriroEventMessage> {

	public String getAddress();
	
	public void start() throws FrontlineMessagingException;
	
	public void stop() throws FrontlineMessagingException;
	
	public void commit() throws FrontlineMessagingException;
	
	public void close() throws FrontlineMessagingException;
	
	public byte getPriority();
	
	public void setPriority(byte priority);

	public void publish(T miriroEventMessage) throws FrontlineMessagingException;

	public Class<T> getMessageType();
}
