/*
 * Turns a process instance plus four names into a ProcessRuleRunMessage and publishes it on the
 * run channel given at construction. publish builds the message through createMessage, hands it to
 * the channel, and logs before and after. The channel is the object's only state and is held for
 * its whole lifetime. The four names go into the message as given, with no checks, so null values
 * pass straight through.
 */
package com.miriro.frontline.messaging.api.process;

import com.miriro.frontline.messaging.api.Channel;
import com.miriro.frontline.messaging.api.FrontlineMessagingException;
import com.miriro.frontline.messaging.impl.process.ProcessRuleRunMessage;
import com.miriro.frontline.process.business.api.ProcessInstance;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ProcessRuleRunPublisher {

	private static final Log LOGGER = LogFactory.getLog(ProcessRuleRunPublisher.class);	
	
	private Channel<ProcessRuleRunMessage> processRuleRunChannel;

	public ProcessRuleRunPublisher(final Channel<ProcessRuleRunMessage> processRuleRunChannel) {
		// The channel is stored as given; a null channel surfaces only as a NullPointerException
		// on the first publish.
		this.processRuleRunChannel = processRuleRunChannel;
	}

	/**
	 * Any FrontlineMessagingException from the channel propagates unchanged, so the second debug
	 * line is written only when the channel call returned normally.
	 */
	public void publish(final ProcessInstance processInstance, final String runEngineClassName, final String runMethodName, final String runRollBackMethodName, final String runNotificationMethodName) throws FrontlineMessagingException {

		LOGGER.debug("Try to publish process instance running event with [RunEngineClassName|RunMethodName|RunRollBackMethodName|RunNotificationMethodName] parameters: [" + runEngineClassName + "|"  + runMethodName + "|" + runRollBackMethodName + "|" +  runNotificationMethodName + "]");
		                                               
		processRuleRunChannel.publish(createMessage(processInstance, runEngineClassName, runMethodName, runRollBackMethodName, runNotificationMethodName));
		
		LOGGER.debug("Process instance running event correctly published with [RunEngineClassName|RunMethodName|RunRollBackMethodName|RunNotificationMethodName] parameters: [" + runEngineClassName + "|"  + runMethodName + "|" + runRollBackMethodName + "|" +  runNotificationMethodName + "]");
	}

	/**
	 * Fills a new message field by field from the arguments and logs the names; nothing is sent
	 * here, and publish calls this once per event.
	 */
	private ProcessRuleRunMessage createMessage(final ProcessInstance processInstance, final String runEngineClassName, final String runMethodName, final String runRollBackMethodName, final String runNotificationMethodName) {
		
		ProcessRuleRunMessage processRuleRunMessage = new ProcessRuleRunMessage();
		processRuleRunMessage.setProcessInstance(processInstance);
		processRuleRunMessage.setRunEngineClass(runEngineClassName);
		processRuleRunMessage.setRunMethod(runMethodName);
		processRuleRunMessage.setRunRollBackMethod(runRollBackMethodName);
		processRuleRunMessage.setRunNotificationMethod(runNotificationMethodName);
		
		LOGGER.debug("Process rule run message correctly created with [RunEngineClassName|RunMethodName|RunRollBackMethodName|RunNotificationMethodName] parameters: [" + runEngineClassName + "|"  + runMethodName + "|" + runRollBackMethodName + "|" +  runNotificationMethodName + "]");
		
		return processRuleRunMessage;
	}	
}
