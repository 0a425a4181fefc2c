/*
 * Turns a process instance plus four names into a ProcessRuleUpdateMessage and publishes it on the
 * update channel given at construction. publish builds the message through createMessage, hands it
 * to the channel, and logs before and after. The channel is the object's only state and is held
 * for its whole lifetime. The four names are copied into the message as given, with no checks, so
 * null values reach the message unchanged.
 */
package com.miriro.frontline.messaging.api.process;

import com.miriro.frontline.messaging.api.Channel;
import com.miriro.frontline.messaging.api.FrontlineMessagingException;
import com.miriro.frontline.messaging.impl.process.ProcessRuleUpdateMessage;
import com.miriro.frontline.process.business.api.ProcessInstance;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ProcessRuleUpdatePublisher {

	private static final Log LOGGER = LogFactory.getLog(ProcessRuleUpdatePublisher.class);	
	
	private Channel<ProcessRuleUpdateMessage> processRuleUpdateChannel;

	/**
	 * The channel is stored as given; a null channel surfaces only as a NullPointerException when
	 * publish is first called.
	 */
	public ProcessRuleUpdatePublisher(final Channel<ProcessRuleUpdateMessage> processRuleUpdateChannel) {
		this.processRuleUpdateChannel = processRuleUpdateChannel;
	}

	/**
	 * Any FrontlineMessagingException raised by the channel propagates unchanged, so the closing
	 * debug line appears only when the channel call returned normally.
	 */
	public void publish(final ProcessInstance processInstance, final String updateEngineClassName, final String updateMethodName, final String updateRollBackMethodName, final String updateNotificationMethodName) throws FrontlineMessagingException {

		LOGGER.debug("Try to publish process instance updating event with [UpdateEngineClassName|UpdateMethodName|UpdateRollBackMethodName|UpdateNotificationMethodName] parameters: [" + updateEngineClassName + "|"  + updateMethodName + "|" + updateRollBackMethodName + "|" +  updateNotificationMethodName + "]");
		
		processRuleUpdateChannel.publish(createMessage(processInstance, updateEngineClassName, updateMethodName, updateRollBackMethodName, updateNotificationMethodName));
		
		LOGGER.debug("Process instance updating event correctly published with [UpdateEngineClassName|UpdateMethodName|UpdateRollBackMethodName|UpdateNotificationMethodName] parameters: [" + updateEngineClassName + "|"  + updateMethodName + "|" + updateRollBackMethodName + "|" +  updateNotificationMethodName + "]");
	}

	/**
	 * Builds a fresh update message from the arguments, one setter per field, and logs the names;
	 * sending is left to publish, which calls this once per event.
	 */
	private ProcessRuleUpdateMessage createMessage(final ProcessInstance processInstance, final String updateEngineClassName, final String updateMethodName, final String updateRollBackMethodName, final String updateNotificationMethodName) {
		
		ProcessRuleUpdateMessage processRuleUpdateMessage = new ProcessRuleUpdateMessage();
		processRuleUpdateMessage.setProcessInstance(processInstance);
		processRuleUpdateMessage.setUpdateEngineClass(updateEngineClassName);
		processRuleUpdateMessage.setUpdateMethod(updateMethodName);
		processRuleUpdateMessage.setUpdateRollBackMethod(updateRollBackMethodName);
		processRuleUpdateMessage.setUpdateNotificationMethod(updateNotificationMethodName);
		
		LOGGER.debug("Process rule update message correctly created with [UpdateEngineClassName|UpdateMethodName|UpdateRollBackMethodName|UpdateNotificationMethodName] parameters: [" + updateEngineClassName + "|"  + updateMethodName + "|" + updateRollBackMethodName + "|" +  updateNotificationMethodName + "]");
		
		return processRuleUpdateMessage;
	}	
}
