/*
 * Handles an asynchronous process-rule update message by calling, through reflection, static
 * methods that the message names on an engine class that it also names. It first gives the
 * deserialized process instance this subscriber's context and reads the instance id, which is used
 * only in log lines. It then loads the engine class and invokes the update method. If that throws,
 * it stores the error message and ERROR status on the instance and invokes the rollback method. In
 * the finally block it invokes the notification method when there was an error or when the context
 * asked for it. Failures at each step are logged and the handler continues.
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
 * Class to handle (asynchronous) process rule update
 *
 */
public class ProcessRuleUpdateSubscriber implements Subscriber<ProcessRuleUpdateMessage> {

  private static final Log LOGGER = LogFactory.getLog(ProcessRuleUpdateSubscriber.class);

  /**
   * Context handed to each deserialized ProcessInstanceImpl, whose own context does not come back
   * from deserialization.
   */
  private FlContext flContext;

  /**
   * Create the subscriber and set the flContext (used to reload process)
   */
  public ProcessRuleUpdateSubscriber(FlContext flContext) {
    this.flContext = flContext;
  }

  public void execute(ProcessRuleUpdateMessage processRuleUpdateMessage) throws FrontlineMessagingException {
    LOGGER.debug("Process rule update event incoming");
    // Set only when the update step throws; the finally block reads it to decide whether to
    // notify.
    boolean occurredError = false;
    //Recover process instance
    ProcessInstance processInstance = processRuleUpdateMessage.getProcessInstance();
    // Only ProcessInstanceImpl can have its context reattached; any other implementation is used
    // as received.
    if (processInstance instanceof ProcessInstanceImpl) {
      //Set the flContext in the deserialized process instance
      ((ProcessInstanceImpl) processInstance).reloadContextAfterDeserialization(flContext);
    }
    // Stays null when the id lookup fails, so later log lines then show "null" as the id.
    String priId = null;
    try {
      priId = processInstance.getBean().getPriID();
      LOGGER.debug("Process instance id correctly recovered: " + priId);
    } catch (FieldNotInitializedException e) {
      LOGGER.warn("Following error occurred during process rule update event treatment: ", e);
    } catch (FrontlineException e) {
      LOGGER.warn("Following error occurred during process rule update event treatment: ", e);
    } catch (AccessDeniedException e) {
      LOGGER.warn("Following error occurred during process rule update event treatment: ", e);
    }
    // Stays null when the class cannot be loaded, which skips all reflective calls and ends in the
    // warning branch.
    Class<?> c = null;
    try {
      c = Class.forName(processRuleUpdateMessage.getUpdateEngineClass());
      LOGGER.debug("Engine class correctly recovered: " + c);
    } catch (ClassNotFoundException e) {
      LOGGER.error("Error occurred during asynchronous updating of process instance with id'" + priId +
              "', because process rule engine class cannot be found", e);
    }
    if(c != null) {
      Method updateMethod;
      Throwable throwableToDisplay;
      // getMethod finds only public methods whose single parameter type is exactly
      // ProcessInstance. invoke is called with a null receiver, so the update method must be
      // static. Otherwise invoke throws, and the catch below treats that as a failed update.
      try {
        //Find executed method
        updateMethod = c.getMethod(processRuleUpdateMessage.getUpdateMethod(), ProcessInstance.class);
        LOGGER.debug("Update method correctly recovered: " + updateMethod + ", prepare method invocation");
        //Update data
        updateMethod.invoke(null, processRuleUpdateMessage.getProcessInstance());
        LOGGER.debug("Update method: " + updateMethod + " correctly invoke");
      }
      catch (Exception e) {
        occurredError = true;
        throwableToDisplay = e;
        // Reflection wraps anything the invoked method throws in InvocationTargetException, so the
        // cause is logged and stored instead. Only that exact class is unwrapped; a lookup or
        // access failure is reported as it is.
        if(InvocationTargetException.class.equals(e.getClass()) && e.getCause() != null) {
          throwableToDisplay = e.getCause();
        }

        //an error occurred => rollback
        LOGGER.error("Error occurred during asynchronous updating of process instance with id'" + priId + "' ", throwableToDisplay);
        //Data rollbacking
        LOGGER.error("Try to rollback the asynchronous updating of process instance with id'" + priId + "' ", throwableToDisplay);
        //Add error message to applicatio business object
        try {
          // getMessage can be null for an exception built without a message, and that null is
          // stored as it is.
          processInstance.setPriErrorMsg(throwableToDisplay.getMessage());
        } catch (FrontlineException subExp) {
          LOGGER.error("Error during rollbacking previous asynchronous updating of process instance with id'" + priId + "' (Cannot set message error for process instance)", subExp);
        } catch (AccessDeniedException subExp) {
          LOGGER.error("Error during rollbacking previous asynchronous updating of process instance with id'" + priId + "' (Cannot set message error for process instance)", subExp);
        }
        try {
          // The ERROR status is set before the rollback method runs, so rollback already sees the
          // instance marked as failed.
          processInstance.setPriStatus(ProcessInstanceStatus.ERROR.getType());
        } catch (FrontlineException subExp) {
          LOGGER.error("Error during rollbacking previous asynchronous updating of process instance with id'" + priId + "' (Cannot set ERROR status for process instance)", subExp);
        } catch (AccessDeniedException subExp) {
          LOGGER.error("Error during rollbacking previous asynchronous updating of process instance with id'" + priId + "' (Cannot set ERROR status for process instance)", subExp);
        }
        Method rollbackUpdateMethod = null;
        try {
          // The rollback method is found and invoked the same way as the update method: public,
          // static, with one ProcessInstance parameter. Its failure is only logged.
          rollbackUpdateMethod = c.getMethod(processRuleUpdateMessage.getUpdateRollBackMethod(), ProcessInstance.class);
          LOGGER.debug("Update rollbacking method correctly recovered: " + rollbackUpdateMethod + ", prepare method invocation");
          rollbackUpdateMethod.invoke(null, processRuleUpdateMessage.getProcessInstance());
          LOGGER.debug("Update rollbacking method: " + rollbackUpdateMethod + " correctly invoke");
        } catch (Exception subExp) {
          //Hu-ho, error during rollbacking
          LOGGER.error("Error during rollbacking previous asynchronous updating of process instance with id'" + priId + "' ", subExp);
        }
      }
      finally {
        //Notify user, if an error occurred or if user demand...
        if(occurredError || Boolean.TRUE.equals(processInstance.getProcessExecutionContext().getContextData("NotifySuccess"))) {
          // This runs after success or failure alike. On error, notification always happens. On
          // success it happens only when the context entry "NotifySuccess" is Boolean.TRUE; a
          // String "true" would not match.
          LOGGER.debug("Try to notify result for asynchronous updating of process instance with id'" + priId + "' ");
          //Find notification method
          Method notificationUpdateMethod;
          try {
            // The notification method follows the same lookup rules as the update and rollback
            // methods. c cannot be null here because this block sits inside the c != null branch.
            notificationUpdateMethod = c.getMethod(processRuleUpdateMessage.getUpdateNotificationMethod(), ProcessInstance.class);
            LOGGER.debug("Update notification method correctly recovered: " + notificationUpdateMethod + ", prepare method invocation");
            //Notify result
            notificationUpdateMethod.invoke(null, processRuleUpdateMessage.getProcessInstance());
            LOGGER.debug("Update notification method: " + notificationUpdateMethod + " correctly invoke");
          } catch (Exception subExp) {
            //Hu-ho, error during notification
            LOGGER.error("Error during notification of occured error during asynchronous updating of process instance with id'" + priId + "' ", subExp);
          }
        }
      }
    }
    else {
      // Reached only when Class.forName failed above, so no update, rollback or notification is
      // attempted.
      LOGGER.warn("Cannot perform updating of process instance with id '" + priId + "', because process rule engine class wasn't found");
    }
    LOGGER.debug("Process rule update event handling finished");
  }

  public ProcessRuleUpdateMessage createMessage() {
    return new ProcessRuleUpdateMessage();
  }
}
