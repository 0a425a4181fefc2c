/*
 * Declares the one call that supplies the channel carrying bean-task event messages.
 * MessagingBeanTaskParameters implements it by building and subscribing that channel in its
 * constructor.
 */
package com.miriro.frontline.messaging.impl.beantask;

import com.miriro.frontline.messaging.api.Channel;
import com.miriro.frontline.messaging.api.FrontlineMessagingException;

/**
 * <p>
 * <code>IMessagingBeanTaskParameters</code>
 * provide info on how to create messaging bean task processing server related queue and topic
 * 
 */
public interface IMessagingBeanTaskParameters {
    public Channel<MessagingBeanEventMessage> getTaskChannel() throws FrontlineMessagingException;
}
