/*
 * Binds one process definition ID to a configuration context, exposes that process's status,
 * object and name, and launches process instances for it. Each accessor replaces the cached
 * ProcessBean with a new one built from the same ID before reading it. run prepares a UNIT
 * instance through ProcessEngine.prepareProcess, then reflectively calls the run method named by
 * getRunProcessMethod on the class named by getProcessEngine; on failure it saves an ERROR status
 * on the instance bean and calls the rollback method. runAsync and runBulkAsync prepare UNIT or
 * BULK instances and hand them to the run publisher with the engine and method names instead.
 */
package com.miriro.frontline.process.business.impl;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ProcessBean;
import com.miriro.frontline.ProcessInstanceBean;
import com.miriro.frontline.messaging.api.FrontlineMessagingException;
import com.miriro.frontline.messaging.api.process.ProcessRuleRunPublisher;
import com.miriro.frontline.process.business.api.ProcessInstance;
import com.miriro.frontline.process.business.api.ProcessInstanceStatus;
import com.miriro.frontline.process.business.api.ProcessInstanceType;
import com.miriro.frontline.process.business.api.ProcessRule;
import com.miriro.frontline.process.business.api.ProcessRuleException;
import com.miriro.frontline.process.business.api.ProcessStatus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Default process rule entry point implementation 
 * 
 */
public class ProcessRuleImpl implements ProcessRule {

    /**
     * Constant for default process rule engine classname
     */
    static final String MIRIRO_PROCESS_ENGINE = "com.miriro.frontline.process.business.impl.ProcessEngine";

    /**
     * Constant for default process rule run method name
     */
    static final String MIRIRO_PROCESS_RUN_METHOD = "fireRunningProcess";

    /**
     * Constant for default process rule update method name
     */
    static final String MIRIRO_PROCESS_UPDATE_METHOD = "fireUpdatingProcess";

    /**
     * Constant for default process rule run rollback method name
     */
    static final String MIRIRO_PROCESS_RUN_ROLLBACK_METHOD = "deletePreviousInteractions";

    /**
     * Constant for default process rule update rollback method name
     */
    static final String MIRIRO_PROCESS_UPDATE_ROLLBACK_METHOD = "rollbackUpdateInteractions";

    /**
     * Constant for default process rule run notification method name
     */
    static final String MIRIRO_PROCESS_RUN_NOTIFICATION_METHOD = "fireAlarm";

    /**
     * Constant for default process rule update notification method name
     */
    static final String MIRIRO_PROCESS_UPDATE_NOTIFICATION_METHOD = "fireUpdatingNotification";

    private static final Log LOGGER = LogFactory.getLog(ProcessRuleImpl.class);

    /**
     * Process rule run messaging publisher
     */
    private ProcessRuleRunPublisher processRuleRunPublisher;

    /**
     * {@link ProcessBean} linked to current processRule object
     */
    protected ProcessBean processBean;

    /**
     * {@link FlContext} configuration context
     */
    protected FlContext flContext;

    /**
     * {@link ProcessRuleRunPublisher} getter
     * 
     * @return processRuleRunPublisher {@link ProcessRuleRunPublisher}
     */
    ProcessRuleRunPublisher getProcessRuleRunPublisher() {
        // Package-private, so only classes in this package, such as ProcessRuleManagerImpl when it
        // creates rules, read or inject the publisher.
        return processRuleRunPublisher;
    }

    /**
     * default setter
     * 
     * @param processRuleRunPublisher
     *            the processRuleRunPublisher to set
     */
    void setProcessRuleRunPublisher(ProcessRuleRunPublisher processRuleRunPublisher) {
        // The constructor never sets the publisher, and asyncRunPublish dereferences it, so this
        // must be called before runAsync or runBulkAsync.
        this.processRuleRunPublisher = processRuleRunPublisher;
    }

    /**
     * The default constructor. To instantiate a ProdessRule object it is
     * necessary to use a FlContext object, and an identifier of ProcessRule to
     * instantiate.
     * 
     * @param flContext
     *            the configuration context
     * @param processID
     *            the identifier of ProcessRule to instantiate
     * @throws FrontlineException
     * @throws AccessDeniedException
     */
    public ProcessRuleImpl(FlContext flContext, String processID) throws FrontlineException, AccessDeniedException {
        this.flContext = flContext;
        // Only the ID from this bean is reused later: every accessor below builds a new
        // ProcessBean from getPrsID() and stores it back in this field.
        this.processBean = new ProcessBean(processID, this.flContext);

    }

    /**
     * {@inheritDoc}
     */
    public boolean isActive() throws FrontlineException, AccessDeniedException {
        boolean isActive = false;
        String prsStatus = null;
        // The field is reassigned, so later accessors start from this new bean and take its ID.
        this.processBean = new ProcessBean(this.processBean.getPrsID(), flContext);
        DataDictionary dico = this.flContext.getDataDictionary();

        // The bean holds a reference value; the data dictionary maps it to a code in the PrsStatus
        // list, and ProcessStatus.fromString then parses that code.
        prsStatus = dico.getRefCode("PrsStatus", this.processBean.getPrsStatus());

        // Calling equals on the ACTIVE constant means a null from fromString yields false instead
        // of throwing; any status other than ACTIVE, including an unknown code, also gives false.
        if (ProcessStatus.ACTIVE.equals(ProcessStatus.fromString(prsStatus))) {
            isActive = true;
        }
        return isActive;
    }

    /**
     * {@inheritDoc}
     */
    public String getProcessObject() throws FrontlineException, AccessDeniedException {
        String prsObject = null;
        this.processBean = new ProcessBean(this.processBean.getPrsID(), flContext);

        // A process with no object set raises FieldNotInitializedException; it is logged as a
        // warning and null is returned instead of propagating.
        try {
            prsObject = this.processBean.getPrsObject();
        } catch (FieldNotInitializedException e) {
            LOGGER.warn("Process object of current instance is null");
        }

        return prsObject;
    }

    /**
     * {@inheritDoc}
     */
    public ProcessBean getProcessBean() throws FrontlineException, AccessDeniedException {
        // The returned bean is also the one the other accessors will start from next time.
        this.processBean = new ProcessBean(this.processBean.getPrsID(), this.flContext);
        return this.processBean;
    }

    /**
     * {@inheritDoc}
     */
    public String getProcessName() throws FrontlineException, AccessDeniedException {
        String prsName = null;
        this.processBean = new ProcessBean(this.processBean.getPrsID(), flContext);
        prsName = this.processBean.getPrsName();
        return prsName;
    }

    /**
     * {@inheritDoc}
     */
    public ProcessInstance run(String actorID, BasicBean processObject, Date pivotDate, Date providedTimeBeg)
            throws FrontlineException, AccessDeniedException {
        // A null actor ID is rejected with ProcessRuleException before any instance is prepared.
        if (actorID != null) {
            String processId = this.processBean.getPrsID();
            ProcessInstance processInstance = null;

            // phase 1 : engine prepare process
            try {
                // don't notify success
                processInstance = ProcessEngine.prepareProcess(this.flContext, actorID, ProcessInstanceType.UNIT,
                        processId, processObject, null, pivotDate, providedTimeBeg, false);
            } catch (AccessDeniedException e) {
                // An AccessDeniedException from preparation is only logged; processInstance then
                // stays null and the else branch below throws a FrontlineException instead.
                LOGGER.error("Error occurred during the prepare process step of synchronous process rule running");
            }

            if (processInstance != null) {

                // phase 2 : engine run process instance
                ProcessInstanceBean processInstanceBean = processInstance.getBean();

                // priId serves only the log messages; if the bean has no ID the run still goes
                // ahead.
                String priId = null;
                try {
                    priId = processInstanceBean.getPriID();
                } catch (FieldNotInitializedException e) {
                    LOGGER.error("Error occurred during asynchronous running of process instance with id'" + priId
                            + "' ");
                }

                Class<?> engineClass = null;
                try {
                    // The engine class is loaded by name on each run; if loading fails the
                    // instance is still returned, with only the warning below.
                    engineClass = Class.forName(getProcessEngine());
                    LOGGER.debug("Engine class correctly recovered: " + engineClass);
                } catch (ClassNotFoundException e) {
                    LOGGER.error("Error occurred during running of process instance with id'" + priId
                            + "', unable to find process rule engine class", e);
                }
                if (engineClass != null) {
                    try {
                        // getMethod finds only a public method taking exactly one ProcessInstance;
                        // because invoke is given a null target, the method must be static,
                        // otherwise the call fails and is handled as a run failure below.
                        Method runMethod = engineClass.getMethod(getRunProcessMethod(), new Class<?>[] { ProcessInstance.class });
                        LOGGER.debug("Run method correctly recovered: " + runMethod + ", prepare method invocation");
                        // The engine method runs on the caller's thread and its return value is
                        // ignored.
                        runMethod.invoke(null, processInstance);
                        LOGGER.debug("Run method: " + runMethod + " correctly invoke");
                    } catch (Exception e) {
                        Throwable throwableToDisplay = e;
                        // Reflection wraps anything the engine method throws in
                        // InvocationTargetException; unwrapping gives the real cause for the log
                        // and the stored message. Other failures, such as NoSuchMethodException,
                        // are reported as they are.
                        if (InvocationTargetException.class.equals(e.getClass())) {
                            if (e.getCause() != null) {
                                throwableToDisplay = e.getCause();
                            }
                        }
                        LOGGER.error("Error occurred during running of process instance with id'" + priId + "' ",
                                throwableToDisplay);
                        LOGGER.error("Try to rollback the running of process instance with id'" + priId + "' ",
                                throwableToDisplay);

                        // first update process instance, in order to trace
                        // error
                        processInstanceBean.setPriErrorMsg(throwableToDisplay.getMessage());
                        // The status is stored as a reference ID: the ERROR type code is
                        // translated through the PriStatus list of the data dictionary.
                        processInstanceBean.setPriStatus(this.flContext.getDataDictionary().getRefIdByCode("PriStatus",
                                ProcessInstanceStatus.ERROR.getType()));
                        // The error is saved before the rollback so the failure stays recorded
                        // even if the rollback itself fails. Only AccessDeniedException from save
                        // is caught here; anything else it throws leaves run before the rollback.
                        try {
                            processInstanceBean.save();
                        } catch (AccessDeniedException subExp) {
                            LOGGER.error("Error during rollbacking previous running of process instance with id'"
                                    + priId + "' ", subExp);
                        }

                        // then launch run rollbacking method, in order to
                        // remove previous interactions
                        Method rollbackMethod = null;
                        try {
                            // The rollback method is resolved like the run method, public and
                            // static with one ProcessInstance parameter; its failures are only
                            // logged.
                            rollbackMethod = engineClass.getMethod(getRunRollbackProcessMethod(), new Class<?>[] { ProcessInstance.class });
                            LOGGER.debug("Run rollbacking method correctly recovered: " + rollbackMethod + ", prepare method invocation");
                            rollbackMethod.invoke(null, processInstance);
                            LOGGER.debug("Run rollbacking method: " + rollbackMethod + " correctly invoke");
                        } catch (Exception subExp) {
                            LOGGER.error("Error during rollbacking previous running of process instance with id'"
                                    + priId + "' ", subExp);
                        }
                    }
                } else {
                    LOGGER.warn("Cannot perform running of process instance with id '" + priId
                            + "', because process rule engine class wasn't found");
                }

                // Returned whenever preparation succeeded, even after a failed run; such a failure
                // shows only as the ERROR status and message on its bean.
                return processInstance;
            } else {
                // Reached when preparation returned null or was denied; the message lists actor,
                // object and pivot date.
                throw new FrontlineException("Process instance cannot be create for actorID/objectID/pivotDate: "
                        + actorID + "/" + processObject + "/" + pivotDate);
            }

        } else {
            throw new ProcessRuleException("Process rule running cannot be launch without actor id");
        }
    }

    /**
     * {@inheritDoc}
     */
    public ProcessInstance runAsync(String actorID, BasicBean processObject, Date pivotDate, Date providedTimeBeg,
            boolean notifySuccess) throws FrontlineException {

        if (actorID != null) {

            String processId = this.processBean.getPrsID();
            ProcessInstance processInstance = null;
            // Phase 1 : engine prepare process
            try {
                // notifySuccess is passed through to preparation, whereas run always passes false.
                processInstance = ProcessEngine.prepareProcess(this.flContext, actorID, ProcessInstanceType.UNIT,
                        processId, processObject, null, pivotDate, providedTimeBeg, notifySuccess);
            } catch (AccessDeniedException e) {
                LOGGER.error("Error occurred during the prepare process step of asynchronous process rule running");
            }

            if (processInstance != null) {

                // Phase 2 : async run
                String priId = null;
                // Both lookup failures are only logged; publishing proceeds with a null priId in
                // the messages.
                try {
                    priId = processInstance.getBean().getPriID();
                } catch (FieldNotInitializedException e) {
                    LOGGER.error("Error occurred during asynchronous running of process instance with id'" + priId
                            + "' ");
                } catch (AccessDeniedException e) {
                    LOGGER.error("Error occurred during asynchronous running of process instance with id'" + priId
                            + "' ");
                }
                try {
                    // Publishing hands the instance off, so no engine method is called on this
                    // thread; a FrontlineMessagingException is logged and the instance is returned
                    // as usual.
                    asyncRunPublish(processInstance);
                } catch (FrontlineMessagingException e) {
                    LOGGER.error("Error occurred during asynchronous running of process instance with id'" + priId
                            + "'", e);
                }
                return processInstance;
            } else {
                throw new FrontlineException("Process instance cannot be create for actorID/objectID/pivotDate: "
                        + actorID + "/" + processObject + "/" + pivotDate);
            }
        } else {
            throw new ProcessRuleException("Process rule asynchronous running cannot be launch without actor id");
        }
    }

    /**
     * {@inheritDoc}
     */
    public ProcessInstance runBulkAsync(String actorID, BasicBean processObject, List<String> subObjectIDs, Date pivotDate, Date providedTimeBeg,
            boolean notifySuccess) throws FrontlineException {
        if (actorID != null) {
            String processId = this.processBean.getPrsID();
            ProcessInstance processInstance = null;
            // Phase 1 : engine prepare process
            try {
                // The BULK type carries the list of sub-object IDs into preparation, where the
                // unit paths pass null.
                processInstance = ProcessEngine.prepareProcess(this.flContext, actorID, ProcessInstanceType.BULK,
                        processId, processObject, subObjectIDs, pivotDate, providedTimeBeg, notifySuccess);
            } catch (AccessDeniedException e) {
                LOGGER.error("Error occurred during the prepare process step of bulk asynchronous process rule running");
            }

            if (processInstance != null) {

                // Phase 2 : async run
                String priId = null;
                try {
                    // A FieldNotInitializedException here is ignored without logging, unlike in
                    // runAsync.
                    priId = processInstance.getBean().getPriID();
                } catch (FieldNotInitializedException e) {
                } catch (AccessDeniedException e) {
                    LOGGER.error("Error occurred during asynchronous running of process instance with id'" + priId
                            + "' ");
                }
                try {
                    asyncRunPublish(processInstance);
                } catch (FrontlineMessagingException e) {
                    LOGGER.error("Error occurred during asynchronous running of process instance with id'" + priId
                            + "'", e);
                }
                return processInstance;
            } else {
                // The message lists the sub-object IDs in place of the object.
                throw new FrontlineException("Process instance cannot be create for actorID/objectID/pivotDate: "
                        + actorID + "/" + Arrays.toString(subObjectIDs.toArray()) + "/" + pivotDate);
            }
        } else {
            throw new ProcessRuleException("Process rule bulk asynchronous running cannot be launch without actor id");
        }
    }

    /**
     * Publishes an asynchronous run message for the given process instance,
     * carrying the engine class and the run, rollback and notification method
     * names to invoke
     * 
     * @param processInstance
     * @throws FrontlineException
     */
    private void asyncRunPublish(ProcessInstance processInstance) throws FrontlineException {
        // Only the run-side names are published; the update-side names are read by
        // ProcessRuleManagerImpl through reflection in getUpdateInvocationParameters.
        this.processRuleRunPublisher.publish(processInstance, this.getProcessEngine(), this
                .getRunProcessMethod(), this.getRunRollbackProcessMethod(), this.getRunNotificationProcessMethod());
    }

    /**
     * {@inheritDoc}
     */
    public String getProcessEngine() {
        // Must name a loadable class whose run and rollback methods are public and static with one
        // ProcessInstance parameter, since run looks them up that way; the same name is published
        // for asynchronous runs.
        return MIRIRO_PROCESS_ENGINE;
    }

    /**
     * {@inheritDoc}
     */
    public String getRunProcessMethod() {
        // Looked up with getMethod on the engine class in run and sent with each asynchronous run
        // message.
        return MIRIRO_PROCESS_RUN_METHOD;
    }

    /**
     * {@inheritDoc}
     */
    public String getRunRollbackProcessMethod() {
        // Invoked by run only after the run method fails and the ERROR status has been saved; also
        // sent with asynchronous run messages.
        return MIRIRO_PROCESS_RUN_ROLLBACK_METHOD;
    }

    /**
     * {@inheritDoc}
     */
    public String getRunNotificationProcessMethod() {
        // Never invoked in this class; it is only passed to the run publisher.
        return MIRIRO_PROCESS_RUN_NOTIFICATION_METHOD;
    }

    /**
     * {@inheritDoc}
     */
    public String getUpdateProcessMethod() {
        // Not called inside this class; ProcessRuleManagerImpl looks this getter up by name
        // through reflection, so renaming it breaks interaction state change publishing.
        return MIRIRO_PROCESS_UPDATE_METHOD;
    }

    /**
     * {@inheritDoc}
     */
    public String getUpdateRollbackProcessMethod() {
        // Read by name through reflection in ProcessRuleManagerImpl, as the rollback method sent
        // with update messages.
        return MIRIRO_PROCESS_UPDATE_ROLLBACK_METHOD;
    }

    /**
     * {@inheritDoc}
     */
    public String getUpdateNotificationProcessMethod() {
        // Read by name through reflection in ProcessRuleManagerImpl, as the notification method
        // sent with update messages.
        return MIRIRO_PROCESS_UPDATE_NOTIFICATION_METHOD;
    }

}
