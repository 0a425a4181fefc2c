/*
 * Receives bean-task event messages and runs each task at once, on the calling thread, by passing
 * it to MessagingBeanTaskMethodLauncher.launchMethod. execute counts messages and keeps the last
 * task and that message's context. createMessage rebuilds a message from that stored pair, so
 * before the first execute it returns a message with a null task and the constructor's context.
 */
package com.miriro.frontline.messaging.impl.beantask;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.messaging.api.FrontlineMessagingException;
import com.miriro.frontline.messaging.api.Subscriber;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MessagingBeanSubscriber implements Subscriber<MessagingBeanEventMessage> {

    private static final Log logger = LogFactory.getLog(MessagingBeanSubscriber.class);

    private String subscriberName = null;

    private int messageCounter = 0;

    private MessagingBeanTask messagingBeanTask = null;

    private FlContext context = null;

    public MessagingBeanSubscriber(String subscriberName, FlContext context) {
        this.subscriberName = subscriberName;
        this.context =  context;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.miriro.frontline.messaging.api.Subscriber#execute(com.miriro.frontline.messaging.api.MiriroEventMessage)
     */
    @Override
    public void execute(MessagingBeanEventMessage miriroEventMessage) throws FrontlineMessagingException {
        logger.debug("======================================================================================================================");
        // The task's toString is called first, so a message with a null task throws
        // NullPointerException here, before the counter is incremented.
        logger.debug(" MessagingBeanTask received on '" + subscriberName + "' is '" + miriroEventMessage.getMessagingBeanTask().toString() + "'");
        logger.debug("======================================================================================================================");
        messageCounter++;
        messagingBeanTask = miriroEventMessage.getMessagingBeanTask();
        // The message's context replaces the constructor's context even when it is null, and this
        // is the value that launchMethod receives.
        context = miriroEventMessage.getContext();
        MessagingBeanTaskMethodLauncher.launchMethod(context, messagingBeanTask);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.miriro.frontline.messaging.api.Subscriber#createMessage()
     */
    @Override
    public MessagingBeanEventMessage createMessage() {
        return new MessagingBeanEventMessage(messagingBeanTask, context);
    }

    /**
     * @return the messageCounter
     */
    public int getMessageCounter() {
        return messageCounter;
    }

    /**
     * @return the last received messagingBeanTask
     */
    public MessagingBeanTask getHornetqTask() {
        // Returns the same task that createMessage would wrap.
        return messagingBeanTask;
    }
}
