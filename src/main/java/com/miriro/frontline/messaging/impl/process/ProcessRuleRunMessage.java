/*
 * Carries one asynchronous process rule run request: the process instance, the engine class name,
 * and the names of its run, rollback and notification methods. A sender fills it through the
 * setters and calls serialize, which turns the whole object into a string with
 * Utils.convertObjectToString. A receiver starts from an empty instance, calls deserialize with
 * that string and reads the getters. Deserialization decodes a separate object and copies its five
 * fields into this one, so the receiving instance ends up holding the sender's values.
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
 * Class which manage rule run asynchronous event
 *  
 */
public class ProcessRuleRunMessage implements MiriroEventMessage{

	/**
	 * ProcessRuleRunMessage's serial version id
	 */
	private static final long serialVersionUID = -4482119476463869815L;
	
	/**
	 * Logger instance of ProcessRuleRunMessage
	 */	
	private static final Log LOGGER = LogFactory.getLog(ProcessRuleRunMessage.class);


	/**
	 * Process instance which contains informations for running the associate process rule
	 */
	private ProcessInstance processInstance;
	
	/**
	 * Name of the method to invoke in order to run the process rule
	 */
	private String runMethod;
	
	/**
	 * Name of the method to invoke in order to rollback the process rule
	 */
	private String runRollBackMethod;
	
	/**
	 * Name of the method to invoke in order to notify the result of the process rule execution
	 */
	private String runNotificationMethod;
	
	/**
	 * Name of the process rule engine class that will used to perform the running of the associate process instance
	 */
	private String runEngineClass;

	/**
	 * Method use to serialize the current instance of the process rule run event 
	 * @return a string representation of the instance, or null if serialization failed
	 */
	@Override
	public String serialize() throws FrontlineMessagingException {
		// Stays null when conversion throws IOException. That failure is only logged, not thrown,
		// so a null return is the only sign to the caller that serialization failed.
		String serialObjStr = null;
		try {
			// The entire object is converted, process instance included, so everything the
			// instance references has to be convertible too.
			serialObjStr = Utils.convertObjectToString(this);
		} catch (IOException e) {
			LOGGER.error("Error occured during process rule run message serialization: " +e);
		}
		return serialObjStr;
	}

	/**
	 * Method use to load the current instance of the process rule run event from its string representation
	 * @param buffer String containing the representation of the process rule run to deserialize
	 */
	@Override
	public void deserialize(String buffer) throws FrontlineMessagingException {
		ProcessRuleRunMessage processRuleRunMessage = null;
		try {
			// Any failure is logged and rethrown with its cause, including a ClassCastException
			// when the string decodes to another message type.
			processRuleRunMessage = (ProcessRuleRunMessage) Utils.retrieveObjectfromString(buffer);
		}catch(Exception e) {
			LOGGER.error("Error occured during process rule run message deserialization: " +e);
			throw new FrontlineMessagingException("Error occured during process rule run message deserialization", e);
		}
		// If decoding yields null, the current fields are left untouched, so an empty instance
		// stays empty.
		if(processRuleRunMessage != null) {
			// Fields are copied one by one because deserialize fills this existing instance
			// instead of returning a new one; a field added to the class must also be copied here,
			// or it arrives as null.
			this.processInstance = processRuleRunMessage.getProcessInstance();
			this.runEngineClass = processRuleRunMessage.getRunEngineClass();
			this.runMethod= processRuleRunMessage.getRunMethod();
			this.runRollBackMethod = processRuleRunMessage.getRunRollBackMethod();
			this.runNotificationMethod = processRuleRunMessage.getRunNotificationMethod();
		}
	}

	/**
	 * @return the processInstance
	 */
	public ProcessInstance getProcessInstance() {
		// Holds the instance set by the sender or copied in by deserialize; the run subscriber
		// reloads its context before using it.
		return this.processInstance;
	}
	
	/**
	 * Set the process instance which contains informations for running the associate process rule
	 * @param processInstance process instance
	 */
	public void setProcessInstance(ProcessInstance processInstance) {
		this.processInstance = processInstance;
	}

	/**
	 * @return the name of the process rule engine class that will used to perform the running of the associate process instance
	 */
	public String getRunEngineClass() {
		// The subscriber passes this name to Class.forName; when the class cannot be found, no
		// run, rollback or notification method is called.
		return this.runEngineClass;
	}
	
	/**
	 * Set the name of the process rule engine class that will used to perform the running of the associate process instance
	 * @param runEngine name of the process rule engine class like be used in order to run the associate process rule
	 */
	public void setRunEngineClass(String runEngine) {
		this.runEngineClass = runEngine;
	}


	/**
	 * @return the runMethod
	 */
	public String getRunMethod() {
		// The subscriber looks this name up with getMethod, so it must name a public static method
		// that takes exactly one ProcessInstance.
		return this.runMethod;
	}

	/**
	 * Set the name of the method to invoke in order to run the process rule
	 * @param runMethod the name of the run method to set
	 */
	public void setRunMethod(String runMethod) {
		this.runMethod = runMethod;
	}

	/**
	 * @return the runRollBackMethod
	 */
	public String getRunRollBackMethod() {
		// The subscriber finds this method with getDeclaredMethod, so it must be declared on the
		// engine class itself; it is invoked only after the run method failed.
		return this.runRollBackMethod;
	}

	/**
	 * Set the name of the method to invoke in order to rollback the process rule
	 * @param runRollBackMethod the runRollBackMethod to set
	 */
	public void setRunRollBackMethod(String runRollBackMethod) {
		this.runRollBackMethod = runRollBackMethod;
	}

	/**
	 * @return the runNotificationMethod
	 */
	public String getRunNotificationMethod() {
		// Called after a failed run, or after a successful one when the execution context data
		// "NotifySuccess" is Boolean.TRUE.
		return this.runNotificationMethod;
	}

	/**
	 * Set the name of the method to invoke in order to notify the result of the process rule execution
	 * @param runNotificationMethod the runNotificationMethod to set
	 */
	public void setRunNotificationMethod(String runNotificationMethod) {
		this.runNotificationMethod = runNotificationMethod;
	}
}
