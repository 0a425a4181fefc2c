/*
 * HornetQ-backed channel: one producer session and producer send string-serialized messages to a
 * single address, while each subscription gets its own uniquely named queue bound to that address,
 * with its own session, consumer and message handler. subscribe records the queue's session,
 * consumer and handler under the queue name, and start, stop, commit and close then walk those
 * records. stop closes consumers but keeps queues, so a later start reopens consumers on the same
 * queues; close closes consumers, deletes each queue and closes its session. publish starts,
 * commits and stops the producer session on every call.
 */
package com.miriro.frontline.messaging.impl;

import com.miriro.frontline.messaging.api.Channel;
import com.miriro.frontline.messaging.api.MiriroEventMessage;
import com.miriro.frontline.messaging.api.FrontlineMessagingException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hornetq.api.core.HornetQException;
import org.hornetq.api.core.client.ClientConsumer;
import org.hornetq.api.core.client.ClientMessage;
import org.hornetq.api.core.client.ClientProducer;
import org.hornetq.api.core.client.ClientSession;
import org.hornetq.api.core.client.MessageHandler;

class ChannelImpl<T extends MiriroEventMessage> implements Channel<T> {

	private static final Log LOGGER = LogFactory.getLog(Channel.class);

	/**
	 * Subscriber session per queue name; its keys are the queue names that start reopens and close
	 * deletes.
	 */
	private final Map<String, ClientSession> clientSessions = new HashMap<String, ClientSession>();

	/**
	 * Live consumers in subscription order; stop and close iterate this list, and start swaps
	 * reopened consumers into it in place.
	 */
	private final List<ClientConsumer> clientConsumers = new ArrayList<ClientConsumer>();

	/**
	 * Keyed by queue name so start can reopen a consumer that stop closed.
	 */
	private final Map<String, ClientConsumer> clientConsumersByQueue = new HashMap<String, ClientConsumer>();

	/**
	 * Handler per queue name, kept so a reopened consumer gets the same handler as the one it
	 * replaces.
	 */
	private final Map<String, MessageHandler> messageHandlers = new HashMap<String, MessageHandler>();

	/**
	 * Session used only by publish, which starts, commits and stops it on every call; subscriber
	 * sessions play no part in sending.
	 */
	private final ClientSession clientProducerSession;

	private final ClientProducer clientProducer;

	private final Class<T> messageType;

	final String address;

	/**
	 * Priority stamped on each published message; it is 0 until setPriority is called and applies
	 * to messages published afterwards.
	 */
	private byte priority;
	
	/**
	 * Creates a queue for this subscription on the given session, opens a consumer on it and binds
	 * the handler, wrapping each HornetQException in a FrontlineMessagingException. The four
	 * collections are filled only after all three steps succeed, so the lifecycle methods see only
	 * complete subscriptions.
	 */
	void subscribe(final ClientSession clientSession, final MessageHandler messageHandler) throws FrontlineMessagingException {
		
		//Unique name creation
		String queueName = address + "#Queue:" + UUID.randomUUID().toString();
		
		ClientConsumer clientConsumer = null;
		
		try {
			// The queue name is unique per call: address "events" yields "events#Queue:" followed
			// by a random UUID. In HornetQ a message sent to an address is routed to every queue
			// bound to it, so each subscription receives its own copy.
			clientSession.createQueue(address, queueName);
		} catch (HornetQException e) {
			LOGGER.error("Queue creation error occurs during subscription to '" + address + "' address", e);
			throw new FrontlineMessagingException("Queue creation error occurs during subscription to '" + address + "' address", e);
		}
		
		try {
			clientConsumer = clientSession.createConsumer(queueName);
			
			LOGGER.debug("Client consumer correctly create to '" + address + "' address");
			
		} catch (HornetQException e) {
			LOGGER.error("Client consumer/queue creation error occurs during subscription to '" + address + "' address", e);
			throw new FrontlineMessagingException("Client consumer/queue creation error occurs during subscription to '" + address + "' address", e);
		}
		
		try {
			clientConsumer.setMessageHandler(messageHandler);
			
			LOGGER.debug("Message listener correctly set to client consumer");
		} catch (HornetQException e) {
			LOGGER.error("Message handler binding error occurs during subscription to '" + address + "' address", e);
			throw new FrontlineMessagingException("Message handler binding error occurs during subscription to '" + address + "' address", e);
		}
		
		clientSessions.put(queueName, clientSession);
		
		clientConsumers.add(clientConsumer);
		
		clientConsumersByQueue.put(queueName, clientConsumer);
		
		messageHandlers.put(queueName, messageHandler);
	}


	/**
	 * Only code in this package can construct a channel; the producer session and producer are
	 * reused by every publish call.
	 */
	ChannelImpl(final String address, final ClientSession clientProducerSession, final ClientProducer clientProducer, final Class<T> messageType) {
		
		this.clientProducer = clientProducer;
		this.clientProducerSession = clientProducerSession;
		this.address = address;
		this.messageType = messageType;
	}
	
	public String getAddress() {
		return address;
	}
	
	/**
	 * First reopens any consumer that stop closed, then starts every subscriber session; a reopen
	 * failure throws before any session is started.
	 */
	public void start() throws FrontlineMessagingException {
		
		try {
			for (Map.Entry<String, ClientSession> entry : clientSessions.entrySet()) {
				ClientConsumer clientConsumer = clientConsumersByQueue.get(entry.getKey());
				// A closed consumer is replaced by a new one on the same queue with the saved
				// handler; both the list slot and the map entry are updated so stop and close
				// later act on the new consumer.
				if (clientConsumer.isClosed()) {
					ClientConsumer reopened = entry.getValue().createConsumer(entry.getKey());
					reopened.setMessageHandler(messageHandlers.get(entry.getKey()));
					clientConsumers.set(clientConsumers.indexOf(clientConsumer), reopened);
					clientConsumersByQueue.put(entry.getKey(), reopened);
				}
			}
		} catch (HornetQException e) {
			LOGGER.error("Client consumer reopening error occurs during channel starting at '" + address + "' address", e);
			throw new FrontlineMessagingException("Client consumer reopening error occurs during channel starting at '" + address + "' address", e);
		}
		
		Collection<ClientSession> clientSessionCollection = clientSessions.values();
		
		// Sessions start in map order; if one fails, those before it stay started and the rest are
		// not tried.
		for (ClientSession clientSession : clientSessionCollection ) {
			
			try {
					
				clientSession.start();
				
			} catch (HornetQException e) {
				LOGGER.error("Error occurs during channel starting at '" + address + "' address", e);
				throw new FrontlineMessagingException("Error occurs during channel starting at '" + address + "' address", e);				
			}
		}
	}
	
	/**
	 * Closes every consumer, then stops every subscriber session; queues and sessions are kept,
	 * which is what lets start reopen consumers. The first failure aborts the remaining steps.
	 */
	public void stop() throws FrontlineMessagingException {
		
		for (ClientConsumer clientConsumer : clientConsumers) {
			
			try {
					
				clientConsumer.close();
				
			} catch (HornetQException e) {
				
				LOGGER.error("Client consumer closing error occurs during channel stopping at '" + address + "' address", e);
				throw new FrontlineMessagingException("Client consumer closing error occurs during channel stopping at '" + address + "' address", e);				
			}
		}
		
		Collection<ClientSession> clientSessionCollection = clientSessions.values();
		
		for (ClientSession clientSession : clientSessionCollection ) {
			
			try {
					
				clientSession.stop();
				
			} catch (HornetQException e) {
				LOGGER.error("Error occurs during channel stopping at '" + address + "' address", e);
				throw new FrontlineMessagingException("Error occurs during channel stopping at '" + address + "' address", e);				
			}
		}
	}
	
	/**
	 * Commits each subscriber session in turn, while the producer session is committed separately
	 * inside publish. The first failure ends the loop, so later sessions stay uncommitted.
	 */
	public void commit() throws FrontlineMessagingException {
		
		Collection<ClientSession> clientSessionCollection = clientSessions.values();
		
		for (ClientSession clientSession : clientSessionCollection ) {
	
			try {
					
				clientSession.commit();
				
			} catch (HornetQException e) {
				LOGGER.error("Error occurs during channel commit at '" + address + "' address", e);
				throw new FrontlineMessagingException("Error occurs during channel commit at '" + address + "' address", e);				
			}
		}
	}
	
	/**
	 * Closes all consumers, then for each queue name deletes the queue and closes its session, so
	 * the subscriptions cannot be restarted afterwards. Any failure throws at once and the
	 * remaining queues and sessions are not touched.
	 */
	public void close() throws FrontlineMessagingException {
					
		for (ClientConsumer clientConsumer : clientConsumers) {
			
			try {
					
				clientConsumer.close();
				
			} catch (HornetQException e) {
				
				LOGGER.error("Client consumer closing error occurs during channel closing at '" + address + "' address", e);
				throw new FrontlineMessagingException("Client consumer closing error occurs during channel closing at '" + address + "' address", e);				
			}
		}
		
		Set<String> keys = clientSessions.keySet();
		
		Iterator<String> it = keys.iterator();
		
		while (it.hasNext()){
			
			String queueName = it.next();
			
			ClientSession clientSession = clientSessions.get(queueName);
			
			try {
				// The queue is deleted through the session that created it, under the name
				// subscribe stored.
				clientSession.deleteQueue(queueName);
				
			} catch (HornetQException e) {
				LOGGER.error("Queue deleting error occurs during channel closing at '" + address + "' address", e);
				throw new FrontlineMessagingException("Queue deleting error occurs during channel closing at '" + address + "' address", e);
			}
			
			
			try {
					
				clientSession.close();
				
			} catch (HornetQException e) {
				
				LOGGER.error("Client session closing error occurs during channel closing at '" + address + "' address", e);
				throw new FrontlineMessagingException("Client session closing error occurs during channel closing at '" + address + "' address", e);				
			}
		}		
	}
	
	public byte getPriority() {
		return priority;
	}
	
	public void setPriority(final byte priority) {
		
		this.priority = priority;
	}
	
	/**
	 * Serializes first, so a serialization failure throws before the producer session is touched.
	 * The session is then started, the message sent to this channel's address, committed and
	 * stopped; a null ClientMessage only logs a warning, and the commit and stop still run.
	 */
	public void publish(final T miriroEventMessage) throws FrontlineMessagingException {
		
		String message = miriroEventMessage.serialize();
		
		LOGGER.info("Message publishing called with following parameters[message|address]: [" + message + "|" + address + "]");
		
		try {
			clientProducerSession.start();
			
			LOGGER.debug("Client session correclty started during publishing call");
			
		} catch (HornetQException e) {
		
			LOGGER.error("Client session starting error occurs during \"" + message + "\" message publishing to \"" + address + "\" address", e);
			throw new FrontlineMessagingException("Client session starting error occurs during \"" + message + "\" message publishing to \"" + address + "\" address", e);
		}
		
		// The false argument asks HornetQ for a non-durable message.
		ClientMessage clientMessage = clientProducerSession.createMessage(false);
		
		if (clientMessage != null) {
			
			LOGGER.debug("Client message correclty create during publishing call");
			
			// The body holds the serialized text as a HornetQ string, which MessageHandlerImpl
			// reads back with readString.
			clientMessage.getBodyBuffer().writeString(message);
			
			try {
				
				clientMessage.setPriority(priority);
				
				clientProducer.send(address, clientMessage);
				
				LOGGER.info("\"" + message + "\" message correctly published to \"" + address + "\" address");
				
			} catch (HornetQException e) {
				
				LOGGER.error("Message sending error occurs during \"" + message + "\" message publishing to \"" + address + "\" address", e);
				throw new FrontlineMessagingException("Message sending error occurs during \"" + message + "\" message publishing to \"" + address + "\" address", e);				
			}
			
		} else {
			LOGGER.warn("Client message not correclty create during publishing call");
		}
		
		try {
		
			// A send failure throws before this point, so in that case the session is neither
			// committed nor stopped.
			clientProducerSession.commit();
			
			LOGGER.debug("Client producer session correclty commited during publishing call");
			
		} catch (HornetQException e) {
			
			LOGGER.error("Client producer session commit error occurs during \"" + message + "\" message publishing to \"" + address + "\" address", e);
			throw new FrontlineMessagingException("Client producer session commit error occurs during \"" + message + "\" message publishing to \"" + address + "\" address", e);
		}
		
		try {
			
			clientProducerSession.stop();
			
			LOGGER.debug("Client producer session correclty stopped during publishing call");
			
		} catch (HornetQException e) {
			
			LOGGER.error("Client producer session stopping error occurs during \"" + message + "\" message publishing to \"" + address + "\" address", e);
			throw new FrontlineMessagingException("Client producer session stopping error occurs during \"" + message + "\" message publishing to \"" + address + "\" address", e);
		}
		LOGGER.debug("Client producer correclty create during publishing call");
	}
	
	public Class<T> getMessageType() {
		return messageType;
	}
	
	/**
	 * Lists sessions, consumers, producer session, producer and address on separate lines,
	 * skipping any that are null, then ends with the priority.
	 */
	@Override
	public String toString() {
		
		StringBuilder string = new StringBuilder();
		
		if (clientSessions != null) {
			string.append("clientSessions : ").append(clientSessions.toString()).append("\n");
		}
		
		if (clientConsumers != null) {
			string.append("clientConsumers : ").append(clientConsumers.toString()).append("\n");
		}
		
		if (clientProducerSession != null) {
			string.append("clientProducerSession : ").append(clientProducerSession.toString()).append("\n");
		}
		
		if (clientProducer != null) {
			string.append("clientProducer : ").append(clientProducer.toString()).append("\n");
		}
		
		if (address != null) {
			string.append("address : ").append(address.toString()).append("\n");
		}
		string.append("priority : " ).append(priority);
		
		return string.toString();
	}
}
