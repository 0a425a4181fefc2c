/*
 * Wraps a MessagingBeanTask and an FlContext as an event message that the messaging layer can turn
 * into a string and back. serialize converts only the task through Utils. deserialize replaces the
 * task from such a string and leaves the context field unchanged, so a receiver must get the
 * context some other way. Every failure in either direction is logged with its stack trace and
 * rethrown as FrontlineMessagingException, so callers handle a single exception type.
 */
package com.miriro.frontline.messaging.impl.beantask;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;
import com.miriro.frontline.messaging.api.MiriroEventMessage;
import com.miriro.frontline.messaging.api.FrontlineMessagingException;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * MessagingBeanSubscriber.createMessage builds instances from the last task and context it
 * received, and its execute method reads both fields back through the getters.
 */
public class MessagingBeanEventMessage implements MiriroEventMessage {

    private static final Log logger = LogFactory.getLog(MessagingBeanEventMessage.class);

    private MessagingBeanTask messagingBeanTask = null;

    /**
     * This field is not part of the string form, because serialize and deserialize read and write
     * only the task.
     */
    private FlContext context = null;

    public MessagingBeanEventMessage(MessagingBeanTask messagingBeanTask, FlContext context) {
        this.messagingBeanTask = messagingBeanTask;
        this.context = context;
    }

    /**
     * @return the messagingBeanTask
     */
    public MessagingBeanTask getMessagingBeanTask() {
        return messagingBeanTask;
    }

    /**
     * @param messagingBeanTask
     *            the messagingBeanTask to set
     */
    public void setMessagingBeanTask(MessagingBeanTask messagingBeanTask) {
        this.messagingBeanTask = messagingBeanTask;
    }

    /**
     * @return the context
     */
    public FlContext getContext() {
        return context;
    }

    /**
     * @param context
     *            the context to set
     */
    public void setContext(FlContext context) {
        this.context = context;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.miriro.frontline.messaging.api.MiriroEventMessage#serialize()
     */
    @Override
    public String serialize() throws FrontlineMessagingException {
        String serialObjStr = null;

        try {
            serialObjStr = Utils.convertObjectToString(messagingBeanTask);
            logger.debug("[The String of MessagingBeanEventMessage is : " + serialObjStr + "]");
        } catch (IOException e) {
            logger.error("[MessagingBeanEventMessage.serialize()][IOException when converting object to string] " + e.getClass().getName() + " : " + e.getMessage());
            logger.error("STACK TRACE", e);
            throw new FrontlineMessagingException("MessagingBeanTask could not be converted to string", e);
        } catch (Exception e) {
            logger.error("[MessagingBeanEventMessage.serialize()][Exception when converting object to string] " + e.getClass().getName() + " : " + e.getMessage());
            logger.error("STACK TRACE", e);
            // This catch-all also covers runtime exceptions thrown by Utils, so no unchecked
            // exception leaves serialize.
            throw new FrontlineMessagingException("MessagingBeanTask could not be converted to string", e);
        }
        return serialObjStr;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.miriro.frontline.messaging.api.MiriroEventMessage#deserialize(java.lang.String)
     */
    @Override
    public void deserialize(String objectStr) throws FrontlineMessagingException {
        try {
            // If the string decodes to some other type, the cast throws ClassCastException, and
            // the generic catch below wraps it.
            messagingBeanTask = (MessagingBeanTask) Utils.retrieveObjectfromString(objectStr);
            // If the decoded object is null, toString throws NullPointerException here, which also
            // ends in the generic catch. The field has already been overwritten with null by the
            // time that exception is thrown.
            logger.debug("[The MessagingBeanEventMessage object from string is : " + messagingBeanTask.toString() + "]");
        } catch (IOException e) {
            logger.error("[MessagingBeanEventMessage.deserialize()][IOException when retrieving object from string] " + e.getClass().getName() + " : " + e.getMessage());
            logger.error("STACK TRACE", e);
            throw new FrontlineMessagingException("MessagingBeanTask could not be retrieved from string", e);
        } catch (ClassNotFoundException e) {
            logger.error("[MessagingBeanEventMessage.deserialize()][ClassNotFoundException when retrieving object from string] " + e.getClass().getName() + " : " + e.getMessage());
            logger.error("STACK TRACE", e);
            throw new FrontlineMessagingException("MessagingBeanTask could not be retrieved from string", e);
        } catch (Exception e) {
            logger.error("[MessagingBeanEventMessage.deserialize()][Exception when retrieving object from string] " + e.getClass().getName() + " : " + e.getMessage());
            logger.error("STACK TRACE", e);
            throw new FrontlineMessagingException("MessagingBeanTask could not be retrieved from string", e);
        }
    }
 
}
