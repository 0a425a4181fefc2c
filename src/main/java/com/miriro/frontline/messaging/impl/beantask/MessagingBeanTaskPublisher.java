/*
 * Sends bean-task event messages on the channel given at construction, such as the one from
 * getTaskChannel, where a subscribed MessagingBeanSubscriber runs them.
 */
package com.miriro.frontline.messaging.impl.beantask;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.messaging.api.Channel;

public class MessagingBeanTaskPublisher {

    private Channel<MessagingBeanEventMessage> channel = null;

    public MessagingBeanTaskPublisher(Channel<MessagingBeanEventMessage> channel) {
        this.channel = channel;
    }

    /**
     * Publishes the message on the channel.
     * @param messagingBeanEventMessage
     * @throws FrontlineException 
     */
    public void publish(MessagingBeanEventMessage messagingBeanEventMessage) throws FrontlineException {
        // A null channel passed to the constructor fails here with NullPointerException.
        channel.publish(messagingBeanEventMessage);
    }
}
