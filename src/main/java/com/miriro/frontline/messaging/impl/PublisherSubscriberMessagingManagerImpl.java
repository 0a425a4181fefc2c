/*
 * Builds a HornetQ client from one transport configuration: a session factory, one shared producer
 * session and producer, and a map of channels keyed by address, each built with that shared
 * producer session and producer. Each subscription gets its own client session, which is handed
 * with a message handler to the channel and started only after that. release() tears down in a
 * fixed order: channels first, then the producer and its session, then the session factory and its
 * server locator. The channel map is a plain HashMap and no method is synchronized.
 */
package com.miriro.frontline.messaging.impl;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.messaging.api.Channel;
import com.miriro.frontline.messaging.api.MiriroEventMessage;
import com.miriro.frontline.messaging.api.FrontlineMessagingException;
import com.miriro.frontline.messaging.api.PublisherSubscriberMessagingManager;
import com.miriro.frontline.messaging.api.Subscriber;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hornetq.api.core.HornetQException;
import org.hornetq.api.core.TransportConfiguration;
import org.hornetq.api.core.client.ClientProducer;
import org.hornetq.api.core.client.ClientSession;
import org.hornetq.api.core.client.ClientSessionFactory;
import org.hornetq.api.core.client.HornetQClient;
import org.hornetq.api.core.client.ServerLocator;

class PublisherSubscriberMessagingManagerImpl implements PublisherSubscriberMessagingManager {

	private static final Log LOGGER = LogFactory.getLog(PublisherSubscriberMessagingManagerImpl.class);
	
	/**
	 * Source of the shared producer session and of one extra session per subscription; release()
	 * cleans it up and closes it last, together with its locator.
	 */
	private final ClientSessionFactory clientSessionFactory;
	
	/**
	 * The unique session used by every writer to channels of this manager
	 */
	private final ClientSession clientProducerSession;
	
	/**
	 * The unique producer used by every writer to channels of this manager, bound to the unique producer session
	 */
	private final ClientProducer clientProducer;
	
	/**
	 * Channels of this manager, by address
	 */
	private final Map<String, Channel<? extends MiriroEventMessage>> channels;
	
	PublisherSubscriberMessagingManagerImpl(TransportConfiguration transportConfiguration) throws FrontlineMessagingException {
		// A single transport is given, so the locator only knows the server reached through
		// miriro-connector.
		final ServerLocator serverLocator = 
		        HornetQClient.createServerLocatorWithHA(new TransportConfiguration[] {transportConfiguration});
		
		LOGGER.info("Publisher/Subscriber messaging manager initialization beginning");
		// The locator uses its own thread pools instead of HornetQ's JVM-wide global pools.
		serverLocator.setUseGlobalPools(false);
        try {
            // The factory keeps its locator, which release() later gets back through
            // getServerLocator() to close it.
            this.clientSessionFactory = serverLocator.createSessionFactory();
            LOGGER.debug("Server locator correctly created");
        } catch (Exception e) {
            LOGGER.error("Client session factory creation error occurs during Publisher/Subscriber messaging manager initialization", e);
            throw new FrontlineMessagingException(
            		"Client session factory creation error occurs during Publisher/Subscriber messaging manager initialization", e);
        }
        
		// create and initialize the unique producer owned by this manager and all its channel
        try {
        	// This one session is passed to every channel this manager creates, so all writes
        	// share it; releaseProducer() commits it before closing.
        	this.clientProducerSession = this.clientSessionFactory.createSession();
        } catch (Exception e) {
        	LOGGER.error("Client producer session creation error occurs during Publisher/Subscriber messaging manager initialization", e);
            throw new FrontlineMessagingException(
            		"Client producer session creation creation error occurs during Publisher/Subscriber messaging manager initialization", e);
        }
        try {
        	this.clientProducer = this.clientProducerSession.createProducer();
        } catch (Exception e) {
        	LOGGER.error("Client producer creation error occurs during Publisher/Subscriber messaging manager initialization", e);
            throw new FrontlineMessagingException(
            		"Client producer creation error occurs during Publisher/Subscriber messaging manager initialization", e);
        }

        // Entries are added only by getChannel() and removed only by the clear() in release().
        this.channels = new HashMap<String, Channel<? extends MiriroEventMessage>>();
		LOGGER.info("Publisher/Subscriber messaging manager correctly initialized");
	}
	
	@Override
	public <T extends MiriroEventMessage> void subscribe(Subscriber<T> subscriber, Channel<T> channel)
			throws FrontlineMessagingException {
		final String address = channel.getAddress();
		LOGGER.info("Subscription request called for '" + address + "' address");
		ClientSession clientSession = null;
		try {
			// Subscribers never share the producer's session; each call opens a new one, bound to
			// a MessageHandlerImpl built on that same session.
			clientSession = clientSessionFactory.createSession();
			LOGGER.debug("Client session correclty created");
		} catch (HornetQException e) {
			LOGGER.error("Client session creation error occurs during subscription to '" + address + "' address", e);
			throw new FrontlineMessagingException(
					"Client session creation error occurs during subscription to '" + address + "' address", e);
		}
		((ChannelImpl<T>)channel).subscribe(clientSession, new MessageHandlerImpl<T>(clientSession, subscriber));
		LOGGER.info("Channel correctly added to '" + address + "' address");
		try {
			// Starting comes after the channel has registered the handler, so delivery begins only
			// once the handler is attached. If starting fails, the exception is thrown and the
			// session stays created but not started.
			clientSession.start();
			LOGGER.debug("Client session correctly started");
		} catch (HornetQException e) {
			LOGGER.error("Client session starting error occurs during subscription to '" + address + "' address", e);
			throw new FrontlineMessagingException(
					"Client session starting error occurs during subscription to '" + address + "' address", e);
		}
		LOGGER.info("Subscribe to '" + address + "' address correctly bound");
	}

	void release() {
		LOGGER.info("Beging to release Publisher/Subscriber messaging manager");
		// releasing channel...
        Channel<? extends MiriroEventMessage> channel;
        // A failing channel is only logged, so the loop goes on and every channel gets its own
        // release attempt.
        final Collection<Channel<? extends MiriroEventMessage>> channelCollection = this.channels.values();
        for (Iterator<Channel<? extends MiriroEventMessage>> itChannel = channelCollection.iterator(); 
        		itChannel.hasNext();) {
        	channel = itChannel.next();
            try {
            	// Commit, stop, close run in that order; a FrontlineException from any of them
            	// skips the remaining steps for this channel only.
            	channel.commit();
            	channel.stop();
                channel.close();
                LOGGER.info("Channel '" + channel.getAddress() +"' correctly released");
            } catch (FrontlineException e) {
                LOGGER.error("Error occurs during channel '" + channel.getAddress() +"' releasing", e);
            }
        }
        // ... producer
		releaseProducer();
		// at this point we are sure that no more channel exists and we can safely release all factories
		this.channels.clear();
        // release factory, successfully all sessions, in particular the producer's one will be closed
        this.clientSessionFactory.cleanup();
        // The locator is read from the factory before the factory is closed; the factory is closed
        // first, then the locator.
        final ServerLocator serverLocator = this.clientSessionFactory.getServerLocator();
        if (! this.clientSessionFactory.isClosed()) {
        	this.clientSessionFactory.close();
    	}
        // Both closed checks stop a second close of an object already closed by the earlier
        // cleanup.
        if (serverLocator != null && (! serverLocator.isClosed())) {
            serverLocator.close();
        }
		LOGGER.info("Client session factory correctly closed");
		LOGGER.info("Publisher/Subscriber messaging manager releasing finished");
	}
	
	/**
	 * Commit, close and stop the producer and its session
	 */
	private void releaseProducer() {
		LOGGER.info("Beging to release producer resources");
		// commit before closing, so that messages already sent are not lost
        try {
        	// A commit failure is logged and not thrown, so closing the producer and its session
        	// is still attempted.
        	this.clientProducerSession.commit();
        	LOGGER.debug("Client producer session commit correctly performed");
        } catch (HornetQException e) {
        	LOGGER.error("Client producer session commit error occurs", e);
        }
        // The producer is closed only if it is still open.
        if (! this.clientProducer.isClosed()) {
        	try {
        		this.clientProducer.close();
        		LOGGER.debug("Client producer closing correctly performed");
        	} catch (HornetQException e) {
        		LOGGER.error("Client producer closing error occurs", e);
        	}
        }
        try {
        	// The session is stopped before it is closed; each step has its own try, so one
        	// failure does not skip the next.
        	this.clientProducerSession.stop();
        	LOGGER.debug("Client producer session stopping correctly performed");
        } catch (HornetQException e) {
        	LOGGER.error("Client producer session stopping error occurs", e);
        }
        try {
            this.clientProducerSession.close();
        	LOGGER.debug("Client producer session closing correctly performed");
        } catch (HornetQException e) {
        	LOGGER.error("Client producer session closing error occurs", e);
        }
		LOGGER.info("Release producer resources finished");
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T extends MiriroEventMessage> Channel<T> getChannel(
			String address, Class<T> messageType) throws FrontlineMessagingException {
        // One channel per address. For example, getChannel("a", X.class) twice returns the same
        // instance, and a later getChannel("a", Y.class) throws.
        Channel<?> channel = this.channels.get(address);
        if (channel == null) {
            // A new channel is built on the shared producer session and producer and registered
            // under its address.
            channel = new ChannelImpl<T>(address, this.clientProducerSession, this.clientProducer, messageType);
            this.channels.put(address, channel);
        } else {
        	// Class.equals needs the exact same type, so asking for a subclass or superclass of
        	// the stored message type also throws.
        	if (! channel.getMessageType().equals(messageType)) {
        		LOGGER.error("Cannot get requested channel with '" 
        				+ messageType + "' message type, because already channel exist with '" 
        				+ channel.getMessageType() + "' message type");
        		throw new FrontlineMessagingException("Cannot get requested channel with '" 
        			+ messageType + "' message type, because already channel exist with '" 
        			+ channel.getMessageType() + "' message type");
        	}
        }
        // The unchecked cast holds because the stored message type was just checked to equal
        // messageType, or the channel was just built with it.
        return (Channel<T>) channel;
	}
}
