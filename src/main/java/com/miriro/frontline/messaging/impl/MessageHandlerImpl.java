/*
 * Bridges HornetQ delivery to a Subscriber: for each incoming client message it asks the
 * subscriber for an empty message, fills it from the body text, runs execute, then acknowledges
 * the message and commits the session it was given.
 */
package com.miriro.frontline.messaging.impl;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.messaging.api.MiriroEventMessage;
import com.miriro.frontline.messaging.api.FrontlineMessagingException;
import com.miriro.frontline.messaging.api.Subscriber;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hornetq.api.core.HornetQException;
import org.hornetq.api.core.client.ClientMessage;
import org.hornetq.api.core.client.ClientSession;
import org.hornetq.api.core.client.MessageHandler;

class MessageHandlerImpl <T extends MiriroEventMessage> implements MessageHandler {

	private static final Log LOGGER = LogFactory.getLog(MiriroEventMessage.class);

	private final ClientSession clientSession;

	private final Subscriber<T> subscriber;

	/**
	 * Keeps the session for rollback and commit, and the subscriber that is called on each
	 * delivery.
	 */
	protected MessageHandlerImpl(final ClientSession clientSession, Subscriber<T> subscriber) {
		this.subscriber = subscriber;
		this.clientSession = clientSession;
	}

	/**
	 * Every step catches and logs its own failure, so no exception leaves onMessage. When deserialize
	 * fails the session is rolled back and execute is skipped; otherwise acknowledge and commit run
	 * whatever execute did.
	 */
	public void onMessage(final ClientMessage clientMessage) {

		LOGGER.debug("Client message with priority '" + clientMessage.getPriority() + "' address '"+ clientMessage.getAddress() +"' received");

		// A fresh instance per delivery, so no state carries over between messages.
		T miriroEventMessage = subscriber.createMessage();

		try {
			// Reads the string that ChannelImpl.publish wrote with writeString.
			miriroEventMessage.deserialize(clientMessage.getBodyBuffer().readString());

		} catch (FrontlineMessagingException e) {
			LOGGER.error("Error occurs during abstract miriro event message deserialization", e);
			try {
				clientSession.rollback();
			} catch (HornetQException re) {
				LOGGER.error("Client session rollback error occurs during client message reception", re);
			}
			return;
		}

		try {
			// Only FrontlineException and its subtypes are caught here; the error is logged and
			// the delivery still goes on to acknowledgement.
			subscriber.execute(miriroEventMessage);
		} catch (FrontlineException e) {
			LOGGER.error("Error occurs during message execution", e);
		}

		try {
			clientMessage.acknowledge();
		} catch (HornetQException e) {
			LOGGER.error("Acknowledgement error occurs during client message reception", e);
		}

		// Acknowledgement and commit are tried independently, so a failed acknowledge does not
		// skip the commit.
		try {
			clientSession.commit();
		} catch (HornetQException e) {
			LOGGER.error("Client session commit error occurs during client message reception", e);
		}
	}
}
