package com.miriro.frontline.process.business.impl;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlManager;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ProcessInstanceBean;
import com.miriro.frontline.helper.BasicHelper;
import com.miriro.frontline.messaging.api.FrontlineMessagingException;
import com.miriro.frontline.messaging.api.process.ProcessRuleMessaging;
import com.miriro.frontline.messaging.api.process.ProcessRuleRunPublisher;
import com.miriro.frontline.messaging.api.process.ProcessRuleUpdatePublisher;
import com.miriro.frontline.messaging.impl.process.ProcessRuleMessagingImpl;
import com.miriro.frontline.process.business.api.ProcessInstance;
import com.miriro.frontline.process.business.api.ProcessRule;
import com.miriro.frontline.process.business.api.ProcessRuleManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implementation of process rule manager. This implementation is a
 * singleton. This singleton will create process rule instance on specified
 * process id and/or code. This class will create corresponding
 * {@link com.miriro.frontline.process.business.api.ProcessRule} implementation
 * 
 * 
 */
public class ProcessRuleManagerImpl implements FlManager, ProcessRuleManager {

    /**
     * Default process rule update notification method recovering method name
     */
    private static final String GET_UPDATE_NOTIFICATION_PROCESS_METHOD = "getUpdateNotificationProcessMethod";

    /**
     * Default process rule update rollback method recovering method name
     */
    private static final String GET_UPDATE_ROLLBACK_PROCESS_METHOD = "getUpdateRollbackProcessMethod";

    /**
     * Default process rule update method recovering method name
     */
    private static final String GET_UPDATE_PROCESS_METHOD = "getUpdateProcessMethod";

    /**
     * Default process rule engine recovering method name
     */
    private static final String GET_PROCESS_ENGINE = "getProcessEngine";

    /**
     * Log for error handling
     */
    private static final Log LOGGER = LogFactory.getLog(ProcessRuleManagerImpl.class);

    /**
     * Messaging publisher for process rule asynchronous run
     */
    private ProcessRuleRunPublisher processRuleRunPublisher;

    /**
     * Messaging publisher for process rule asynchronous update
     */
    private ProcessRuleUpdatePublisher processRuleUpdatePublisher;

    /**
     * Process rule messaging providing the run and update channels
     */
    private ProcessRuleMessaging processRuleMessaging;

    /**
     * Configuration context
     */
    private FlContext flContext;

    /**
     * Process rule implementation class to instantiate
     */
    private String processRuleClassImpl;

    /**
     * Default process manager instance
     */
    private static ProcessRuleManager instance;

    /**
     * Static method to initialize or to get also instance of ProcessRuleManager
     * 
     * @param flContext
     *            configuration context
     * @return ProcessRuleManager instance
     * @throws FrontlineException
     */
    public static synchronized ProcessRuleManager getManager(FlContext flContext) throws FrontlineException {
        // Only the first call's context is used; later calls get the same instance whatever
        // context they pass.
        if (instance == null) {
            instance = new ProcessRuleManagerImpl(flContext);
        }
        return instance;
    }

    /**
     * Private constructor to create instance of ProcessRuleManager and load
     * process rule management parameters
     * 
     * @param flContext
     *            configuration context
     * @throws FrontlineException
     */
    private ProcessRuleManagerImpl(FlContext flContext) throws FrontlineException {
        // A null context is rejected only here, at first creation.
        if (flContext == null) {
            throw new FrontlineException("unable to initialize process rule manager : flcontext cannot be null");
        }
        this.flContext = flContext;
        // Builds the messaging channels and publishers and reads the implementation class name
        // before the manager can be used.
        this.reload();
    }

    /**
     * {@inheritDoc}
     */
    public Map<String, String> getProcessRulesForObject(HttpSession session, String objectName) {
        // LinkedHashMap keeps the ids in the order the engine returned them.
        LinkedHashMap<String, String> processRulesForObject = new LinkedHashMap<String, String>();

        List<String> prsIDs = ProcessEngine.getProcessRuleIDsByObjectName(objectName, this.flContext, session);
        for (String prsID : prsIDs) {
            ProcessRule processRule = null;
            try {
                // A rule that cannot be created is logged, and its id is still put in the map,
                // with a null code.
                processRule = this.createProcessRule(prsID);
            } catch (FrontlineException e) {
                LOGGER.error("Unable to load process rule with id '" + prsID
                        + "' during process rule initialization", e);
            }
            String prsCode = null;
            if (processRule != null) {
                try {
                    prsCode = processRule.getProcessBean().getPrsCode();
                } catch (FieldNotInitializedException e) {
                    LOGGER.error("Process this id '" + prsID + "' haven't a code");
                } catch (FrontlineException e) {
                    LOGGER.error("Process this id '" + prsID + "' haven't a code");
                } catch (AccessDeniedException e) {
                    LOGGER.error("Process this id '" + prsID + "' haven't a code");
                }
            }
            // The value is null when the rule could not be created or has no code.
            processRulesForObject.put(prsID, prsCode);

        }
        return processRulesForObject;
    }

    /**
     * {@inheritDoc}
     */
    public ProcessRule getProcessRuleByID(String processID) {
        ProcessRule processRule = null;
        try {
            // Returns null instead of throwing when the rule cannot be created.
            processRule = this.createProcessRule(processID);
        } catch (FrontlineException e) {
            LOGGER.error("Unable to load process rule with id '" + processID
                    + "' during process rule initialization", e);
        }
        return processRule;
    }

    /**
     * {@inheritDoc}
     */
    public List<ProcessRule> getProcessRulesByCode(HttpSession session, String prsCode, int beginIndex, int nbEntry)
            throws FrontlineException {
        List<ProcessRule> processRules = new ArrayList<ProcessRule>();
        // Unlike getProcessRulesForObject, a creation failure is not caught here, so one bad id
        // makes the whole call fail.
        List<String> prsIDs = ProcessEngine
                .getProcessRuleIDsByCode(session, prsCode, this.flContext, beginIndex, nbEntry);
        for (String prsID : prsIDs) {
            ProcessRule processRule = null;

            // if error occurs, let exception throwing and informe high level
            // layer.
            processRule = this.createProcessRule(prsID);

            processRules.add(processRule);
        }
        return processRules;
    }

    /**
     * {@inheritDoc}
     */
    public List<ProcessRule> getProcessRulesByCode(HttpSession session, String prsCode) throws FrontlineException {
        List<ProcessRule> processRules = new ArrayList<ProcessRule>();
        List<String> prsIDs = ProcessEngine.getProcessRuleIDsByCode(session, prsCode, this.flContext);
        for (String prsID : prsIDs) {
            ProcessRule processRule = null;

            // if error occurs, let exception throwing and informe high level
            // layer.
            processRule = this.createProcessRule(prsID);

            processRules.add(processRule);
        }
        return processRules;
    }

    /**
     * {@inheritDoc}
     */
    public void interactionStateChange(String intID) throws FrontlineException {

        // step 1 : construct process instance object to transmit to process
        // engine
        Map<String, Object> contextualData = new HashMap<String, Object>();
        contextualData.put("IntID", intID);
        // Success is always notified for updates triggered by an interaction state change.
        contextualData.put("NotifySuccess", true);

        ProcessInstance processInstance = null;
        try {
            // If the instance cannot be built, this is logged and the method returns without
            // publishing anything.
            processInstance = new ProcessInstanceImpl(this.flContext, contextualData, false);
        } catch (FrontlineException e) {
            LOGGER.error("Cannot init interaction state change event with interaction id '" + intID
                    + "' for following reason: ", e);
        } catch (AccessDeniedException e) {
            LOGGER.error("Cannot init interaction state change event with interaction id '" + intID
                    + "' for following reason: ", e);
        }

        if (processInstance != null) {
            // step 2 : reload process instance bean linked to interaction id
            ProcessInstanceBean processInstanceBean = ProcessEngine.getProcessInstanceForIntID(intID, this.flContext);

            // When no instance bean is linked to the interaction, the event is still published,
            // with only the contextual data.
            if (processInstanceBean != null) {
                ((ProcessInstanceImpl) processInstance).setProcessInstanceBean(processInstanceBean);
            } else {
                LOGGER.warn("Cannot init process instance bean linked to interaction with id '" + intID
                        + "' during interaction state change");
            }

            // step 3 : Call methods to publish interaction state change
            // event
            Map<String, String> updateInvocationParameters = getUpdateInvocationParameters();

            try {
                // The engine and method names come from the configured implementation class by
                // reflection, so a subclass's overrides are honoured.
                this.processRuleUpdatePublisher.publish(processInstance, updateInvocationParameters
                        .get(GET_PROCESS_ENGINE), updateInvocationParameters
                        .get(GET_UPDATE_PROCESS_METHOD), updateInvocationParameters
                        .get(GET_UPDATE_ROLLBACK_PROCESS_METHOD), updateInvocationParameters
                        .get(GET_UPDATE_NOTIFICATION_PROCESS_METHOD));

            } catch (FrontlineMessagingException e) {
                // Unlike runAsync, a publishing failure here is thrown to the caller.
                throw new FrontlineException(
                        "Following error occurred during interaction state change event publishing for interaction id '"
                                + intID + "'", e);
            }
        }

    }

    /**
     * {@inheritDoc}
     */
    public void reload() throws FrontlineException {

        // Rules created before a reload keep the run publisher they were given; only rules created
        // afterwards get the new one.
        this.processRuleMessaging = new ProcessRuleMessagingImpl(this.flContext);
        this.processRuleRunPublisher = new ProcessRuleRunPublisher(this.processRuleMessaging.getRunChannel());

        this.processRuleUpdatePublisher = new ProcessRuleUpdatePublisher(this.processRuleMessaging.getUpdateChannel());

        // Name of a class that must extend ProcessRuleImpl, since both createProcessRule and
        // getUpdateInvocationParameters cast to it.
        this.processRuleClassImpl = BasicHelper.getContextParameter(this.flContext, "ProcessRules.Class.Impl",
                "com.miriro.frontline.process.business.impl.ProcessRuleImpl");

    }

    /**
     * {@inheritDoc}
     */
    public void terminate() {
        // one instance serves every context of the JVM: the first context to end ends it
        if (this.flContext == null) return;
        // The context name is read before the context is cleared, so both log lines can use it.
        String ctxName = this.flContext.getContextName();
        LOGGER.warn(new Date() + " " + ctxName + " unloading process rule manager.");

        this.processRuleMessaging = null;
        this.processRuleRunPublisher = null;
        this.processRuleUpdatePublisher = null;
        // The static instance is cleared, so the next getManager call builds a new manager.
        synchronized (ProcessRuleManagerImpl.class) {
            if (instance == this) {
                instance = null;
            }
        }
        this.flContext = null;

        LOGGER.warn(new Date() + " " + ctxName + " process rule manager unloaded.");
    }

    /**
     * Private method to create instance of ProcessRule implementation and set
     * the run publisher built during ProcessRuleManager initialisation
     * 
     * @param prsID
     *            the process identifier of instance to create
     * @return the created ProcessRule instance
     * @throws FrontlineException
     */
    private ProcessRule createProcessRule(String prsID) throws FrontlineException {
        ProcessRule processRuleInstance = null;
        try {
            // The configured class needs a public constructor taking (FlContext, String). It must
            // also extend ProcessRuleImpl, because the cast below is outside the try and would
            // throw ClassCastException.
            Class<ProcessRule> classImpl = (Class<ProcessRule>) Class.forName(this.processRuleClassImpl);
            Constructor<ProcessRule> constructeur = null;
            constructeur = classImpl.getConstructor(new Class<?>[] { FlContext.class, String.class });
            // The constructor loads the ProcessBean for this id, so a failure to load it surfaces
            // here, wrapped in a FrontlineException.
            processRuleInstance = constructeur.newInstance(new Object[] { this.flContext, prsID });

        } catch (Exception e) {
            throw new FrontlineException("Following occurred during process rule creation: ", e);
        }

        ((ProcessRuleImpl) processRuleInstance).setProcessRuleRunPublisher(this.processRuleRunPublisher);

        return processRuleInstance;
    }

    /**
     * Method to invoke to get parameters to publish to launch the process
     * instance update following an interaction state change
     * 
     * @return Map containing update invocation parameters, keyed by the name
     *         of the recovering method, valued by its result
     * @throws FrontlineException
     */
    private Map<String, String> getUpdateInvocationParameters() throws FrontlineException {

        Map<String, String> updateInvocationParameters = new HashMap<String, String>();

        Class<?> classImpl = null;
        try {
            classImpl = Class.forName(this.processRuleClassImpl);
            LOGGER.debug("Process rule implementation class correctly recovered: " + classImpl);
        } catch (ClassNotFoundException e) {
            throw new FrontlineException("Error occurred during process rule implementation class recovering: ", e);
        }

        ProcessRuleImpl processRuleClassImplObject = null;

        // step 1: create processRuleImpl instance
        try {
            Constructor<ProcessRuleImpl> constructor = (Constructor<ProcessRuleImpl>) classImpl
                    .getConstructor(new Class<?>[] { FlContext.class, String.class });

            // Built with a null process id only to call its getters. Any failure, including one
            // from this constructor, is rethrown as a FrontlineException.
            processRuleClassImplObject = constructor.newInstance(new Object[] { this.flContext,
                    null });

        } catch (Exception e) {
            throw new FrontlineException(
                    "Cannot instantiate process rule implementation class due to following error", e);
        }

        // step2: call recovering methods in order to get necessary update
        // parameters
        try {
            // Each getter must be public, take no arguments and return a String. The map is keyed
            // by the getter name, the key interactionStateChange reads.
            Method method = classImpl.getMethod(GET_PROCESS_ENGINE, new Class<?>[] {});
            LOGGER.debug("Try to recovered process engine implementation to call during update invocation parameter getting");
            updateInvocationParameters.put(GET_PROCESS_ENGINE, (String) method.invoke(processRuleClassImplObject,
                    new Object[0]));

            LOGGER.debug("Process engine implementation to call correctly recovered during update invocation parameter getting");

            method = classImpl.getMethod(GET_UPDATE_PROCESS_METHOD, new Class<?>[] {});
            LOGGER.debug("Try to recovered update method to call during update invocation parameter getting");
            updateInvocationParameters.put(GET_UPDATE_PROCESS_METHOD, (String) method.invoke(processRuleClassImplObject,
                    new Object[0]));

            LOGGER.debug("Update method to call correctly recovered during update invocation parameter getting");

            method = classImpl.getMethod(GET_UPDATE_ROLLBACK_PROCESS_METHOD, new Class<?>[] {});
            LOGGER.debug("Try to recovered update rollback method to call during update invocation parameter getting");
            updateInvocationParameters.put(GET_UPDATE_ROLLBACK_PROCESS_METHOD, (String) method.invoke(
                    processRuleClassImplObject, new Object[0]));
            LOGGER.debug("Update rollback method to call correctly recovered during update invocation parameter getting");

            method = classImpl.getMethod(GET_UPDATE_NOTIFICATION_PROCESS_METHOD, new Class<?>[] {});
            LOGGER.debug("Try to recovered update notification method to call during update invocation parameter getting");
            updateInvocationParameters.put(GET_UPDATE_NOTIFICATION_PROCESS_METHOD, (String) method.invoke(
                    processRuleClassImplObject, new Object[0]));
            LOGGER.debug("Update rollback method to call correctly recovered during update invocation parameter getting");

            return updateInvocationParameters;
        } catch (Exception e) {
            throw new FrontlineException("Cannot get update invocation parameter due to following error", e);
        }

    }

    public void cancelProcessInstance(String priID) throws FrontlineException, AccessDeniedException {
        ProcessEngine.cancelProcessInstance(priID, this.flContext);
    }

    public int getProcessCountByObjectName(String objectName, FlContext context) {
        return ProcessEngine.getProcessCountByObjectName(objectName, flContext);
    }
}
