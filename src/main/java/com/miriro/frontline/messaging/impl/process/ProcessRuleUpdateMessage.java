/*
 * Does for asynchronous process rule updates what the run message does for runs. It carries a
 * process instance, the engine class name, and the names of the update, rollback and notification
 * methods. serialize turns the whole object into a string with Utils.convertObjectToString.
 * deserialize decodes such a string into a separate object and copies its five fields into this
 * instance. Messages of this type travel on the update channel opened in ProcessRuleMessagingImpl,
 * where the update subscriber is registered.
 */
package com.miriro.frontline.messaging.impl.process;

import com.miriro.frontline.Utils;
import com.miriro.frontline.messaging.api.MiriroEventMessage;
import com.miriro.frontline.messaging.api.FrontlineMessagingException;
import com.miriro.frontline.process.business.api.ProcessInstance;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class which manage rule update asynchronous event
 *  
 */
public class ProcessRuleUpdateMessage implements MiriroEventMessage{

	/**
	 * ProcessRuleUpdateMessage's serial version id
	 */
	private static final long serialVersionUID = 518557382372929432L;
	
	/**
	 * Logger instance
	 */	
	private static final Log LOGGER = LogFactory.getLog(ProcessRuleRunMessage.class);


	/**
	 * Process instance which contains informations for updating the associate process rule
	 */
	private ProcessInstance processInstance;
	
	/**
	 * Name of the method to invoke in order to update the process rule
	 */
	private String updateMethod;
	
	/**
	 * Name of the method to invoke in order to rollback the process rule
	 */
	private String updateRollBackMethod;
	
	/**
	 * Name of the method to invoke in order to notify the result of the process rule execution
	 */
	private String updateNotificationMethod;
	
	/**
	 * Name of the process rule engine class that will used to perform the update of the associate process instance
	 */
	private String updateEngineClass;

	/**
	 * Method use to serialize the current instance of the process rule update event 
	 * @return a string representation of the instance, or null if serialization failed
	 */
	@Override
	public String serialize() throws FrontlineMessagingException {
		// Starts null and stays null if conversion throws IOException. That error is only logged,
		// so the caller has to treat a null result as a failed serialization.
		String serialObjStr = null;
		try {
			// The whole object is converted, including the process instance and everything it
			// references.
			serialObjStr = Utils.convertObjectToString(this);
		} catch (IOException e) {
			LOGGER.error("Error occured during process rule update message serialization: " +e);
		}
		return serialObjStr;
	}

	/**
	 * Method use to load the current instance of the process rule update event from its string representation
	 * @param buffer String containing the representation of the process rule update to deserialize
	 */
	@Override
	public void deserialize(String buffer) throws FrontlineMessagingException {
		// Holds the decoded copy. Its fields are copied into this instance because deserialize
		// works on an existing, usually empty, instance and cannot replace it.
		ProcessRuleUpdateMessage processRuleUpdateMessage = null;
		try {
			// The cast fails with ClassCastException when the string holds another message type,
			// for example a run message; like any decoding error, this is logged and rethrown with
			// its cause.
			processRuleUpdateMessage = (ProcessRuleUpdateMessage) Utils.retrieveObjectfromString(buffer);
		}catch(Exception e) {
			LOGGER.error("Error occured during process rule update message deserialization: " +e);
			throw new FrontlineMessagingException("Error occured during process rule update message deserialization", e);
		}
		// If decoding yields null, this instance keeps whatever values it had before the call.
		if(processRuleUpdateMessage != null) {
			// Every field has to be copied here; a field left out would reach the receiver as null
			// even though the sender set it.
			this.processInstance = processRuleUpdateMessage.getProcessInstance();
			this.updateEngineClass = processRuleUpdateMessage.getUpdateEngineClass();
			this.updateMethod= processRuleUpdateMessage.getUpdateMethod();
			this.updateRollBackMethod = processRuleUpdateMessage.getUpdateRollBackMethod();
			this.updateNotificationMethod = processRuleUpdateMessage.getUpdateNotificationMethod();
		}
	}

	/**
	 * @return the processInstance
	 */
	public ProcessInstance getProcessInstance() {
		// Null until the sender sets it or deserialize copies it in.
		return this.processInstance;
	}
	
	/**
	 * Set the process instance which contains informations for updating the associate process rule
	 * @param processInstance process instance
	 */
	public void setProcessInstance(ProcessInstance processInstance) {
		this.processInstance = processInstance;
	}

	/**
	 * @return the name of the method to invoke in order to update the process rule
	 */
	public String getUpdateMethod() {
		// Stored as a plain method name without parameter types; nothing here checks that the
		// engine class has such a method.
		return this.updateMethod;
	}

	/**
	 * Set the name of the method to invoke in order to update the process rule
	 * @param updateMethod the name of the update method to set
	 */
	public void setUpdateMethod(String updateMethod) {
		this.updateMethod = updateMethod;
	}

	/**
	 * @return the name of the process rule engine class that will used to perform the update of the associate process instance
	 */
	public String getUpdateEngineClass() {
		// Stored as given; nothing here checks that the class can be loaded.
		return this.updateEngineClass;
	}
	
	/**
	 * Set the name of the process rule engine class that will used to perform the update of the associate process instance
	 * @param updateEngine name of the process rule engine class like be used in order to update the associate process rule
	 */
	public void setUpdateEngineClass(String updateEngine) {
		this.updateEngineClass = updateEngine;
	}

	/**
	 * @return the updateRollBackMethod
	 */
	public String getUpdateRollBackMethod() {
		// Kept alongside the update method so that a handler has a method to call when the update
		// fails.
		return this.updateRollBackMethod;
	}

	/**
	 * Set the name of the method to invoke in order to rollback the process rule
	 * @param updateRollBackMethod the updateRollBackMethod to set
	 */
	public void setUpdateRollBackMethod(String updateRollBackMethod) {
		this.updateRollBackMethod = updateRollBackMethod;
	}

	/**
	 * @return the updateNotificationMethod
	 */
	public String getUpdateNotificationMethod() {
		// Travels with the message like the other names, so sender and receiver agree on which
		// method reports the result.
		return this.updateNotificationMethod;
	}

	/**
	 * Set the name of the method to invoke in order to notify the result of the process rule execution
	 * @param updateNotificationMethod the updateNotificationMethod to set
	 */
	public void setUpdateNotificationMethod(String updateNotificationMethod) {
		this.updateNotificationMethod = updateNotificationMethod;
	}
}
