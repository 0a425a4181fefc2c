/*
 * Handles run messages arriving on the run channel. execute reattaches the subscriber's context to
 * the received process instance and reads its id for logging. It then loads the engine class by
 * name and invokes the named run method statically with the instance. If the run fails, the
 * instance gets the error message and the ERROR status, and the rollback method is invoked. After
 * either outcome, a finally block calls the notification method when an error occurred or when the
 * execution context asks for success notification. Lookup and invocation failures are logged
 * rather than rethrown.
 */
package com.miriro.frontline.messaging.impl.process;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.messaging.api.FrontlineMessagingException;
import com.miriro.frontline.messaging.api.Subscriber;
import com.miriro.frontline.process.business.api.ProcessInstance;
import com.miriro.frontline.process.business.api.ProcessInstanceStatus;
import com.miriro.frontline.process.business.impl.ProcessInstanceImpl;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class which manage process rule run event
 *  
 */
public class ProcessRuleRunSubscriber implements Subscriber<ProcessRuleRunMessage>{

	/**
	 * Logger instance of ProcessRuleRunSubscriber
	 */
	private static final Log LOGGER = LogFactory.getLog(ProcessRuleRunSubscriber.class);	

	/**
	 * Context with which the plugin subscriber is run (frontline mode, user,...)
	 */
	private FlContext flContext;
	

	/** 
	 * Constructor of the class
	 * @param workingContext context with which the subcriber is initialized
	 */
	public ProcessRuleRunSubscriber(FlContext workingContext) {
		// The same context is handed to every received process instance, so each message is
		// handled with the context this subscriber was built with.
		this.flContext = workingContext;
	}


	/**
	 * Method which treat process rule run message
	 * @param processRuleRunMessage message to process, that contains execution informations
	 */
	@Override
	public void execute(ProcessRuleRunMessage processRuleRunMessage) throws FrontlineMessagingException {
		LOGGER.debug("Process rule run event incoming");

		// Becomes true only in the catch around the run invocation; the finally block reads it to
		// decide on notification.
		boolean occuredError = false;
		
		// Recover frontline context
		ProcessInstance processInstance = processRuleRunMessage.getProcessInstance();
		// Only a ProcessInstanceImpl can have its context reloaded; any other implementation is
		// used as received.
		if (processInstance instanceof ProcessInstanceImpl) {
			((ProcessInstanceImpl)processInstance).reloadContextAfterDeserialization(this.flContext);
		}
		
		// Recover process instance
		String priId = null;
		try {
			// The id is used only in log text. If reading it fails, priId stays null, the logs
			// show "null", and processing still goes on.
			priId = processInstance.getBean().getPriID();
			LOGGER.debug("Process instance id correctly recovered: " + priId);
		} catch (FieldNotInitializedException e) {
			LOGGER.warn("Following error occurred during process rule run event treatment: ",e);
		} catch (FrontlineException e) {
			LOGGER.warn("Following error occurred during process rule run event treatment: ",e);
		} catch (AccessDeniedException e) {
			LOGGER.warn("Following error occurred during process rule run event treatment: ",e);
		}

		// Recover engine class
		Class<?> engineClass = null;
		try {
			// When this class cannot be loaded, the run, rollback and notification calls are all
			// skipped and only log entries are written.
			engineClass = Class.forName(processRuleRunMessage.getRunEngineClass());
			LOGGER.debug("Engine class correctly recovered: " + engineClass);
		} catch (ClassNotFoundException e) {
			 LOGGER.error("Error occurred during asynchronous running of process instance with id'" + priId + "', because process rule engine class cannot be found", e);
		}

		if(engineClass != null) {
			// recover run method
			try {
				// getMethod finds only public methods, declared or inherited, with exactly one
				// ProcessInstance parameter; a missing method ends up in the catch below as a run
				// failure.
				Method runMethod = engineClass.getMethod(processRuleRunMessage.getRunMethod(), new Class[] {ProcessInstance.class});
				LOGGER.debug("Run method correctly recovered: " + runMethod + ", prepare method invocation");
				// The null target means the method has to be static; invoking an instance method
				// this way throws, and that is handled as a run failure.
				runMethod.invoke(null, processRuleRunMessage.getProcessInstance());
				LOGGER.debug("Run method: " + runMethod + " correctly invoke");
			} catch (Exception e) {
				occuredError = true;
				Throwable throwableToDisplay = e;
				// An exception thrown by the run method itself arrives wrapped in
				// InvocationTargetException. Unwrapping it logs the rule's own exception and
				// stores its message on the instance. Lookup errors such as NoSuchMethodException
				// are kept as they are.
				if(InvocationTargetException.class.equals(e.getClass()) && e.getCause() != null) {
					throwableToDisplay = e.getCause();
				}
			    LOGGER.error("Error occurred during asynchronous running of process instance with id'" + priId+"' ", throwableToDisplay);

			    LOGGER.error("Try to rollback the asynchronous running of process instance with id'" + priId +"' ",throwableToDisplay);
			    try {
			    	// Each update has its own try block, so a failed error message still lets the
			    	// ERROR status be set, and neither failure stops the rollback call.
			    	processInstance.setPriErrorMsg(throwableToDisplay.getMessage());
				} catch (FrontlineException subExp) {
					   LOGGER.error("Error during rollbacking previous asynchronous running of process instance with id'" + priId+"' (Cannot set message error for process instance)",subExp);
				} catch (AccessDeniedException subExp) {
					   LOGGER.error("Error during rollbacking previous asynchronous running of process instance with id'" + priId+"' (Cannot set message error for process instance)",subExp);
				}
			    try {
			    	processInstance.setPriStatus(ProcessInstanceStatus.ERROR.getType());
				} catch (FrontlineException subExp) {
					   LOGGER.error("Error during rollbacking previous asynchronous running of process instance with id'" + priId+"' (Cannot set ERROR status for process instance)",subExp);
				} catch (AccessDeniedException subExp) {
					   LOGGER.error("Error during rollbacking previous asynchronous running of process instance with id'" + priId+"' (Cannot set ERROR status for process instance)",subExp);
				}
			    
			    // Rollback process rule run
				Method rollbackMethod = null;
				try {
					// Unlike the run and notification methods, the rollback method is found with
					// getDeclaredMethod, so superclasses are not searched; it is also invoked
					// without a target.
					rollbackMethod = engineClass.getDeclaredMethod(processRuleRunMessage.getRunRollBackMethod(), new Class[] {ProcessInstance.class});
					LOGGER.debug("Run rollbacking method correctly recovered: " + rollbackMethod + ", prepare method invocation");
					rollbackMethod.invoke(null, processRuleRunMessage.getProcessInstance());
					LOGGER.debug("Run rollbacking method: " + rollbackMethod + " correctly invoke");
				} catch (Exception subExp) {
					LOGGER.error("Error during rollbacking previous asynchronous running of process instance with id'" + priId+"' ",subExp);
				}
			}finally {
				//If an error occured or the user wanted to be notify of the success, then recover notification method
				if(occuredError || Boolean.TRUE.equals(processInstance.getProcessExecutionContext().getContextData("NotifySuccess"))) {
			    LOGGER.debug("Try to notify result for asynchronous running of process instance with id'" + priId+"' ");
		    	Method notificationMethod = null;
				try {
					// After a failed run, the instance passed here already carries the ERROR
					// status and the error message set above.
					notificationMethod = engineClass.getMethod(processRuleRunMessage.getRunNotificationMethod(), new Class[] {ProcessInstance.class});
					LOGGER.debug("Run notification method correctly recovered: " + notificationMethod + ", prepare method invocation");
					notificationMethod.invoke(null, processRuleRunMessage.getProcessInstance());
					LOGGER.debug("Run notification method: " + notificationMethod + " correctly invoke");
				} catch (Exception subExp) {
					LOGGER.error("Error during notification of occured error during asynchronous running of process instance with id'" + priId+"' ",subExp);
				}
			}
			}
		}else{
			LOGGER.warn("Cannot perform running of process instance with id '" + priId + "', because process rule engine class wasn't found");
		}
		
		LOGGER.debug("Process rule run event handling finished");

	}

	/**
	 * Create a message instance that can be deserialized into associate subscriber
	 * @return a new empty process rule run message
	 */
	@Override
	public ProcessRuleRunMessage createMessage() {
		// All fields of the returned message start null, so it carries nothing until deserialize
		// fills it.
		return new ProcessRuleRunMessage();
	}

}
