/*
 * Builds the bean-task messaging path when constructed. It gets the messaging manager from
 * MessagingServerWrapper, obtains the channel with the fixed name, sets its priority, creates a
 * MessagingBeanSubscriber and subscribes it, so that messages published on that channel are run by
 * the launcher. The messaging server must already be initialized. If the wrapper is null or any
 * step throws, the constructor logs the cause and throws FrontlineMessagingException with no cause
 * attached. getTaskChannel then returns the channel, which is the kind of value
 * MessagingBeanTaskPublisher takes.
 */
package com.miriro.frontline.messaging.impl.beantask;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.messaging.api.Channel;
import com.miriro.frontline.messaging.api.FrontlineMessagingException;
import com.miriro.frontline.messaging.api.PublisherSubscriberMessagingManager;
import com.miriro.frontline.messaging.impl.MessagingServerWrapper;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * <code>MessagingBeanTaskParameters</code> provide info on how to create messaging bean task processing related channel and subscriber
 * </p>
 * 
 */
public class MessagingBeanTaskParameters implements IMessagingBeanTaskParameters {

    private static final Log logger = LogFactory.getLog(MessagingBeanTaskParameters.class);

    public static final String MESSAGING_BEAN_TASK_SUBSCRIBER = "MessagingBeanTaskSubscriber";

    public static final String MESSAGING_BEAN_TASK_CHANNEL = "MessagingBeanTaskChannel";

    PublisherSubscriberMessagingManager publisherSubscriberMessagingManager = null;

    private Channel<MessagingBeanEventMessage> channel = null;

    private MessagingBeanSubscriber messagingBeanSubscriber = null;

    FlContext context = null;

    public MessagingBeanTaskParameters(FlContext context) throws FrontlineMessagingException {
        this.context = context;
        try {
            MessagingServerWrapper messagingServerWrapper = MessagingServerWrapper.getInstance(context);
            if (messagingServerWrapper == null) {
                throw new FrontlineMessagingException("Unable to recover messaging server, initialize it before try to recover it");
            }
            publisherSubscriberMessagingManager = messagingServerWrapper.getMessagingManager();
            channel = publisherSubscriberMessagingManager.getChannel(MESSAGING_BEAN_TASK_CHANNEL, MessagingBeanEventMessage.class);
            channel.setPriority((byte) 2);
            // Each construction creates and subscribes another subscriber on the channel returned
            // for this name.
            messagingBeanSubscriber = new MessagingBeanSubscriber(MESSAGING_BEAN_TASK_SUBSCRIBER, context);
            publisherSubscriberMessagingManager.subscribe(messagingBeanSubscriber, channel);
        } catch (Exception e) {
            logger.error("Unable to recover messaging server, initialize it before try to recover it", e);
            // The null-wrapper exception thrown above is caught here as well and replaced by one
            // with the same message. The original cause appears only in the log.
            throw new FrontlineMessagingException("Unable to recover messaging server, initialize it before try to recover it");
        }
    }

    @Override
    public Channel<MessagingBeanEventMessage> getTaskChannel() throws FrontlineMessagingException {
        // Returns the channel built in the constructor and never throws, despite its signature.
        return channel;
    }
}
