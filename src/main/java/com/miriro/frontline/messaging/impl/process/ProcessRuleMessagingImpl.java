/*
 * Connects process rule messages to the messaging server. The constructor takes the manager from
 * the MessagingServerWrapper instance for the given context and opens one typed channel for run
 * messages and one for update messages. It gives those channels priorities 1 and 2, then registers
 * on each a subscriber built with the same context. After construction the two getters only hand
 * out the prepared channels, so senders publish on them and the registered subscribers receive.
 * The messaging server must be set up for that context before this class is built.
 */
package com.miriro.frontline.messaging.impl.process;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.messaging.api.Channel;
import com.miriro.frontline.messaging.api.FrontlineMessagingException;
import com.miriro.frontline.messaging.api.PublisherSubscriberMessagingManager;
import com.miriro.frontline.messaging.api.process.ProcessRuleMessaging;
import com.miriro.frontline.messaging.impl.MessagingServerWrapper;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class which manage messaging for process rule asynchronous running
 *  
 */
public class ProcessRuleMessagingImpl implements ProcessRuleMessaging {

	/**
	 * Address of the channel on which process rule run message are publish
	 */
	private static String PROCESS_RULE_RUN_ADDRESS = "ProcessRuleRunAddress";

	/**
	 * Address of the channel on which process rule update message are publish
	 */
	private static String PROCESS_RULE_UPDATE_ADDRESS = "ProcessRuleUpdateAddress";

	/**
	 * Logger instance of ProcessRuleMessagingImpl
	 */
	private static final Log LOGGER = LogFactory.getLog(ProcessRuleMessagingImpl.class);



	/**
	 * Pojo which publish messages and subscribe to publication
	 */
	private PublisherSubscriberMessagingManager publisherSubscriberManager;

	/**
	 * Channel on which ProcessRuleRunMessage are publish 
	 */
	private Channel<ProcessRuleRunMessage> processRuleRunChannel;	
	
	/**
	 * Channel on which ProcessRuleUpdateMessage are publish 
	 */
	private Channel<ProcessRuleUpdateMessage> processRuleUpdateChannel;	
	
	/**
	 * Subscriber which manage the reception of ProcessRuleRunMessage messages
	 */
	private ProcessRuleRunSubscriber processRuleRunSubscriber;

	/**
	 * Subscriber which manage the reception of ProcessRuleUpdateMessage messages
	 */
	private ProcessRuleUpdateSubscriber processRuleUpdateSubscriber;
	
	/**
	 * Constructor of the class
	 * @param workingContext context with which ProcessRuleMessagingImpl must be initialized
	 * @throws FrontlineMessagingException if any messaging technical error occurs
	 */
	public ProcessRuleMessagingImpl(FlContext workingContext) throws FrontlineMessagingException {
		try {
			// getInstance may give null, and the check below turns that case into a messaging
			// exception.
			MessagingServerWrapper msw = MessagingServerWrapper.getInstance(workingContext);
			if(msw==null)
				throw new FrontlineMessagingException("Unable to recover messaging server, initialize it before try to recover it");
			
			this.publisherSubscriberManager = msw.getMessagingManager();
			// Initialization of the channels
			this.processRuleRunChannel = this.publisherSubscriberManager.getChannel(PROCESS_RULE_RUN_ADDRESS, ProcessRuleRunMessage.class);
			this.processRuleUpdateChannel = this.publisherSubscriberManager.getChannel(PROCESS_RULE_UPDATE_ADDRESS, ProcessRuleUpdateMessage.class);
			
			// The two channels get distinct priorities, 1 for run and 2 for update; what a
			// priority value means is decided by the channel implementation.
			this.processRuleRunChannel.setPriority((byte) 1);
			this.processRuleUpdateChannel.setPriority((byte) 2);
			
			// Initialization of the subscriber
			this.processRuleRunSubscriber = new ProcessRuleRunSubscriber(workingContext);
			this.processRuleUpdateSubscriber = new ProcessRuleUpdateSubscriber(workingContext);
			// Subscriptions come last, after both channels and both subscribers exist, so a
			// subscriber is never attached to a channel that failed to open.
			this.publisherSubscriberManager.subscribe(this.processRuleRunSubscriber, this.processRuleRunChannel);
			this.publisherSubscriberManager.subscribe(this.processRuleUpdateSubscriber, this.processRuleUpdateChannel);
			
		} catch (Exception e) {
			// Every failure lands here, including the null-server exception thrown above. The
			// original cause is only logged, and a new exception with one fixed message is thrown,
			// so callers see the same text whatever step failed.
			LOGGER.error("Unable to recover messaging server, initialize it before try to recover it", e);
			throw new FrontlineMessagingException("Unable to recover messaging server, initialize it before try to recover it");
		}

	}

	/**
	 * process rule run event
	 * @return event's queue
	 * @throws FrontlineMessagingException if any technical messaging error occur
	 */
	@Override
	public Channel<ProcessRuleRunMessage> getRunChannel() throws FrontlineMessagingException {
		// Returns the channel created in the constructor; no new lookup is made on each call.
		return this.processRuleRunChannel;
	}
	
	/**
	 * @return the processRuleUpdateChannel
	 */
	@Override
	public Channel<ProcessRuleUpdateMessage> getUpdateChannel() throws FrontlineMessagingException {
		return this.processRuleUpdateChannel;
	}

}
