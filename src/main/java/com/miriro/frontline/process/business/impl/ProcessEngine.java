package com.miriro.frontline.process.business.impl;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.ActorBean;
import com.miriro.frontline.AlarmBean;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.CorrespondentBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.InteractionBean;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.ObjectsHelper;
import com.miriro.frontline.PersonEventBean;
import com.miriro.frontline.ProcessBean;
import com.miriro.frontline.ProcessInstanceBean;
import com.miriro.frontline.ProcessTaskBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.BasicHelper;
import com.miriro.frontline.helper.ProcessBaseHelper;
import com.miriro.frontline.process.business.api.ProcessActorRule;
import com.miriro.frontline.process.business.api.ProcessInstance;
import com.miriro.frontline.process.business.api.ProcessInstanceStatus;
import com.miriro.frontline.process.business.api.ProcessInstanceType;
import com.miriro.frontline.process.business.api.ProcessRuleException;
import com.miriro.frontline.util.DateUtil;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * Utility class for process rule management on runtime
 * </p>
 */
public class ProcessEngine {

    /**
     * Logger for this class
     */
    private static final Log LOGGER = LogFactory.getLog(ProcessEngine.class);

    /**
     * <p>
     * Prepare process instance to be fired after
     * </p>
     *
     * @param flContext
     *            fl context. If flContext given is null, an exception is thrown
     * @param execActId
     *            execution actor ID
     * @param processInstanceType
     *            process instance type. If processInstanceType given is null, an
     *            exception is thrown
     * @param processId
     *            process id
     * @param processObject
     *            process object. If process object given is null, an exception is
     *            thrown
     * @param subProcessObjectIDs
     *            sub process objects ID concerning current process, if existing
     * @param pivotDate
     *            reference date for process interactions date computation, current
     *            date if {@code null}
     * @param providedTimeBeg
     *            time begin, to configure interactions's IntTimeBeg field, if
     *            {@code null} use the HourOfBeginningOfDay context parameter
     *            (08:00 by default)
     * @param notifySuccess
     *            boolean to notify (success|error) to actor launcher of process
     * @return process instance created and initialized
     * @throws FrontlineException
     *             frontline exception
     * @throws AccessDeniedException
     *             access denied exception
     */
    static ProcessInstance prepareProcess(FlContext flContext, String execActId, ProcessInstanceType processInstanceType, String processId,
            BasicBean processObject, List<String> subProcessObjectIDs, Date pivotDate, Date providedTimeBeg, boolean notifySuccess)
            throws FrontlineException, AccessDeniedException {

        // Check if a pivot date exists for process instance creation and if not,
        // assign it to actual date
        if (pivotDate == null) {
            // A null pivot date means the current time. All interaction dates are then computed
            // from this moment through each task's PtaPeriod.
            pivotDate = Calendar.getInstance().getTime();
        }

        // Process instance creation
        ProcessInstance processInstance = createProcessInstance(flContext, execActId, processInstanceType, processId, processObject);

        // Fire process execution context defining
        ((ProcessInstanceImpl) processInstance).setProcessExecutionContext(defineProcessExecutionContext(processInstance, processInstanceType,
                processId, processObject, subProcessObjectIDs, execActId, notifySuccess, pivotDate, providedTimeBeg));

        // The instance is saved but has no interaction yet. fireRunningProcess needs this same
        // object, because the execution context was set on it.
        return processInstance;
    }

    /**
     * <p>
     * Fire and RUN the process instance provided
     * </p>
     *
     * @param processInstance
     *            process instance to run
     * @throws FrontlineException
     *             frontline exception
     * @throws AccessDeniedException
     *             access denied exception
     */
    public static void fireRunningProcess(ProcessInstance processInstance) throws FrontlineException, AccessDeniedException {

        // processInstance must come from prepareProcess. It must be a ProcessInstanceImpl whose
        // execution context holds PriProcessObject, plus SubPriProcessObjects for BULK, or the
        // cast and lookups below fail.
        FlContext flContext = processInstance.getFlContext();
        DataDictionary dico = flContext.getDataDictionary();

        // Set up process instance initial parameters
        ProcessInstanceBean processInstanceBean = processInstance.getBean();
        ProcessExecutionContext processExecutionContext = ((ProcessInstanceImpl) processInstance).getProcessExecutionContext();
        // PriNbIntDone starts at 0 here; fireUpdatingProcess later replaces it with a count taken
        // from the database.
        processInstanceBean.setPriNbIntDone(0);
        processInstanceBean.save();

        // Set up declaration for process and principal interaction linked
        String processID = null;
        String processInstanceID = null;
        String processInstanceType = null;

        // Try to obtain currently process id
        try {

            // Obtain process id
            processID = processInstanceBean.getPriProcessID();

        } catch (FieldNotInitializedException e) {

            LOGGER.error("Process id is null for current fire execution process");
            throw new ProcessRuleException("Process id is null for current fire execution process", e);
        }

        // Try to obtain currently process instance id
        try {

            // Obtain process instance id
            processInstanceID = processInstanceBean.getPriID();

        } catch (FieldNotInitializedException e) {

            LOGGER.error("Process instance id is null for current fire execution process");
            throw new ProcessRuleException("Process id is null for current fire execution process", e);
        }

        // Try to obtain currently process instance type
        try {

            // Get process type
            processInstanceType = dico.getRefCode("PriType", processInstanceBean.getPriType());

        } catch (FieldNotInitializedException e) {

            throw new ProcessRuleException("Process instance type is null for current fire execution process", e);
        }

        LOGGER.debug("Launch interactions creation for process id '" + processID + "' and process instance id '" + processInstanceID + "'");

        // Recover main process object
        BasicBean priProcessObject = (BasicBean) processExecutionContext.getContextData("PriProcessObject");

        // The main object taken from the context may have no FlContext, so the instance's context
        // is attached before the object is used below.
        if (priProcessObject.getContext() == null) {

            priProcessObject.setContext(flContext);
        }

        // processInstanceType holds the PriType ref code, so BULK is matched through getType(). In
        // BULK mode the main object gets no interactions of its own; only each sub object does.
        int interactionCounter = 0;

        // Check if sub process objects exists, for bulk process and principal interactions creation for each of its sub objects
        if (ProcessInstanceType.BULK.getType().equals(processInstanceType)) {

            // Recover process sub objects
            @SuppressWarnings("unchecked")
            Map<String, BasicBean> priProcessSubObjects = (Map<String, BasicBean>) processExecutionContext
                .getContextData("SubPriProcessObjects");

            // An empty sub object map leaves the counter at 0, which gives a RUNNING instance with
            // a total of 0.
            if (!priProcessSubObjects.isEmpty()) {

                // Launch interaction creation for each sub process object
                for (BasicBean priProcessSubObject : priProcessSubObjects.values()) {

                    if (priProcessSubObject.getContext() == null) {

                        priProcessSubObject.setContext(flContext);
                    }

                    // Totals add up across sub objects. For example, 3 sub objects and 4 process
                    // tasks give 12 interactions, and each sub object has its own IntOrigID chain.
                    interactionCounter +=
                            createInteractions(processInstance, processInstanceBean, processID, priProcessSubObject).size();
                }
            }

        } else { // Simple interactions creation for created process

            interactionCounter = createInteractions(processInstance, processInstanceBean, processID, priProcessObject).size();
        }

        // Update process instance total int number and its status to running
        processInstanceBean.setPriNbIntTotal(interactionCounter);
        // The status moves to RUNNING only after every interaction is saved. If creation throws,
        // the instance keeps its earlier status and the interactions already saved remain. A total
        // of 0 lets the next fireUpdatingProcess set DONE at once, since 0 done equals 0 total.
        processInstanceBean
            .setPriStatus(flContext.getDataDictionary().getRefIdByCode("PriStatus", ProcessInstanceStatus.RUNNING.getType()));
        processInstanceBean.save();

        LOGGER.info("Fired running process terminated and process instance with id '" + processInstanceID
                + "' is in RUNNING status with '0' interaction done number and '" + interactionCounter + "' interaction total number");
    }

    /**
     * <p>
     * Create process instance, initialize its parameters and save it
     * </p>
     *
     * @param flContext
     *            fl context. If flContext given is null, an exception is thrown
     * @param execActId
     *            execution actor ID
     * @param processInstanceType
     *            process instance type. If processInstanceType given is null, an
     *            exception is thrown
     * @param processId
     *            process id
     * @param processObject
     *            process object. If process object given is null, an exception is
     *            thrown
     * @return process instance created
     * @throws FrontlineException
     *             frontline exception
     * @throws AccessDeniedException
     *             access denied exception
     */
    private static ProcessInstance createProcessInstance(FlContext flContext, String execActId, ProcessInstanceType processInstanceType,
            String processId, BasicBean processObject) throws FrontlineException, AccessDeniedException {

        // The instance is saved at once with the type ref ID, execution actor, process and object.
        // PriProcessObjType is first taken from the object itself; defineProcessExecutionContext
        // then replaces it with the table named by the process definition.
        Date instanceDate = Calendar.getInstance().getTime();

        // Create new and empty process instance
        ProcessInstance processInstance = new ProcessInstanceImpl(flContext, true);
        DataDictionary dico = processInstance.getFlContext().getDataDictionary();
        ProcessInstanceBean processInstanceBean = processInstance.getBean();

        // Initialize instance parameter
        processInstanceBean.setPriType(dico.getRefIdByCode("PriType", processInstanceType.getType()));
        processInstanceBean.setPriExecActID(execActId);
        processInstanceBean.setPriProcessID(processId);
        processInstanceBean.setPriInstanceDate(instanceDate);
        processInstanceBean.setPriProcessObject(processObject.getID());
        processInstanceBean.setPriProcessObjType(processObject.getObjectsBean().getObjID());
        processInstanceBean.save();

        LOGGER.debug("Process instance initialized with [ExecActId|ProcessInstanceType|ProcessId|ProcessObjectId|InstanceDate]: ["
                + execActId + "|" + processInstanceType + "|" + processId + "|" + processObject.getID() + "|" + instanceDate + "] parameters");

        return processInstance;
    }

    /**
     * <p>
     * Define essential parameters for process instance execution context
     * </p>
     *
     * @param processInstance
     *            process instance. If processInstance given is null, an exception
     *            is thrown
     * @param processInstanceType
     *            process instance type
     * @param processId
     *            process id
     * @param processObject
     *            process object. If processObject given is null, an exception is
     *            thrown
     * @param subProcessObjectIDs
     *            sub process objects ID
     * @param execActId
     *            execution actor ID
     * @param notifySuccess
     *            boolean to notify (success|error) to actor launcher of process
     * @param pivotDate
     *            reference date for process interactions date computation
     * @param providedTimeBeg
     *            time begin for calls, if {@code null} the
     *            {@code HourOfBeginningOfDay} context parameter is used, with
     *            {@code 08:00} as default.
     * @return the determine process execution context
     * @throws FrontlineException
     *             frontline exception
     * @throws AccessDeniedException
     *             access denied exception
     */
    private static ProcessExecutionContext defineProcessExecutionContext(ProcessInstance processInstance, ProcessInstanceType processInstanceType,
            String processId, BasicBean processObject, List<String> subProcessObjectIDs, String execActId, boolean notifySuccess, Date pivotDate,
            Date providedTimeBeg) throws FrontlineException, AccessDeniedException {

        String processInstanceID = null;

        ProcessInstanceBean processInstanceBean = processInstance.getBean();
        processInstanceID = processInstanceBean.getPriID();

        LOGGER.debug("Begin process execution context defining for process instance with id '" + processInstanceID + "'");

        // Process execution context
        ProcessExecutionContext processExecutionContext = processInstance.getProcessExecutionContext();

        // Get the PrsObject
        FlContext flContext = processInstanceBean.getContext();
        // The object table comes from the process definition. PrsObject holds a ref ID, which is
        // turned into its code, and that code is used as the table's SQL name.
        String prsObject = (String) ProcessBean.lookup(flContext, "PrsObject", processId);

        // Get the object table with the objID
        DataDictionary dico = flContext.getDataDictionary();
        ObjectsBean objBean = dico.getTable("sql", dico.getRefCode("PrsObject", prsObject));

        // Put the correct object type field
        processInstance.getBean().setPriProcessObjType(objBean.getObjID());

        // The PriProcessObjType replaced just above is not saved by this method.
        Map<String, Object> contextualData = new HashMap<String, Object>();

        // Put all needed informations to process execution context
        contextualData.put("PriExecActID", execActId);
        contextualData.put("NotifySuccess", notifySuccess);
        contextualData.put("PivotDate", pivotDate);
        contextualData.put("ProvidedTimeBeg", providedTimeBeg);

        LOGGER.debug("Initialize contextual data for '" + processInstanceType + "' process instance type");

        // If bulk process, set up sub process objects
        if (ProcessInstanceType.BULK.equals(processInstanceType)) {

            // For BULK, subProcessObjectIDs must not be null. Every ID is loaded from the table
            // named by the process definition, not from the main object's table. IDs are map keys,
            // so a repeated ID yields one sub object and one set of interactions. Because this is
            // a HashMap, sub objects are later processed in no fixed order.
            Map<String, Object> priProcessSubObjects = new HashMap<String, Object>();

            for (String subProcessObjectID : subProcessObjectIDs) {

                BasicBean subProcessObject = objBean.getBasicBean(subProcessObjectID);
                priProcessSubObjects.put(subProcessObjectID, subProcessObject);
            }

            contextualData.put("SubPriProcessObjects", priProcessSubObjects);
            // In both branches PriProcessObject ends up in the context. Here it is added together
            // with the other entries in the single putContextData call below.
            contextualData.put("PriProcessObject", processObject);

        } else {

            // Simple process main object to context
            processExecutionContext.putContextData("PriProcessObject", processObject);
        }

        // Put all other parameters to execution context at once
        processExecutionContext.putContextData(contextualData);

        LOGGER.debug("Principal informations correctly added to process execution context [ProcessId|ProcessObjectId|ExecActId]: [" + processId
                + "|" + processObject.getID() + "|" + execActId + "]");

        return processExecutionContext;
    }

    /**
     * <p>
     * Create all interactions for the provided process object and parameters
     * assignment to the created interactions beans
     * </p>
     *
     * @param processInstance
     *            process instance. If processInstance given is null, an exception
     *            is thrown
     * @param processInstanceBean
     *            process instance bean. If processInstanceBean given is null, an
     *            exception is thrown
     * @param processID
     *            process ID
     * @param priProcessObject
     *            process object. If priProcessObject given is null, an exception
     *            is thrown
     * @return interactions created list, one per process task linked to current
     *         process bean
     * @throws FrontlineException
     *             frontline exception
     * @throws AccessDeniedException
     *             access denied exception
     */
    @SuppressWarnings("unchecked")
    static List<InteractionBean> createInteractions(ProcessInstance processInstance, ProcessInstanceBean processInstanceBean, String processID,
            BasicBean priProcessObject) throws FrontlineException, AccessDeniedException {

        // Interactions are saved one by one. The returned list holds one per ProcessTask row, in
        // PtaPeriod order; with no task row it is empty.
        String priID = processInstanceBean.getPriID();

        LOGGER.debug("Beging interactions creation for process instance with id '" + priID + "' and process id '" + processID + "'");

        List<InteractionBean> interactionBeans = new ArrayList<InteractionBean>();

        // Set up databases declaration
        FlContext flContext = processInstanceBean.getContext();

        // Declaration fields pattern for process from database listing
        String[] fields = new String[] {"PtaID"};

        // Recover all current process tasks attached to process parameters
        String query = "SELECT PtaID FROM ProcessTask WHERE PtaProcessID = " + Utils.formatToSQL(flContext, processID)
                + " ORDER BY PtaPeriod ASC";

        // Tasks come back ordered by PtaPeriod, so interactions are created from the earliest
        // offset to the latest. Each one's IntOrigID points to the interaction created just before
        // it.
        Vector<Hashtable<String, Object>> processTaskIDs = ProcessTaskBean.listSQL(flContext, fields, query);

        if (processTaskIDs != null && !processTaskIDs.isEmpty()) {

            LOGGER.debug(processTaskIDs.size() + " process task bean id recovered for process id '" + processID + "'");

            // intOrigID starts as null for the first task of every call, so in a BULK run each sub
            // object gets its own chain. For example, tasks with periods -2, 0 and 5 create
            // interactions A, B and C, whose IntOrigID values are null, A's ID and B's ID.
            String intOrigID = null;

            for (int i = 0; i < processTaskIDs.size(); i++) {

                Hashtable<String, Object> row = processTaskIDs.elementAt(i);
                String PtaID = (String) row.get("PtaID");

                ProcessTaskBean processTaskBean = new ProcessTaskBean(PtaID, flContext);

                LOGGER.info("Interaction creation begin for process instance running and it's linked process task with id '" + PtaID + "'");

                InteractionBean interactionBean = createInteractionForProcessTask(processTaskBean, flContext, processInstance, priProcessObject);

                // Principal parameters initializing
                interactionBean.setIntProcessInstanceID(priID); // Linked it to its principal process
                interactionBean.setIntPtaID(processTaskBean.getPtaID()); // Linked interaction to its task
                interactionBean.setIntOrigID(intOrigID);

                LOGGER.debug("Interaction init for process instance running and it's linked process task with id '" + PtaID
                        + "' correctly done, try to save it now");

                // Save the created interaction in database
                interactionBean.save();

                // The ID is read only after save(), and it becomes the next interaction's
                // IntOrigID.
                intOrigID = interactionBean.getIntID();

                interactionBeans.add(interactionBean);

                LOGGER.debug("Interaction with id '" + intOrigID + "' correctly created for linked process task with id '" + PtaID + "'");
            }
        }

        return interactionBeans;
    }

    /**
     * <p>
     * Create and parameters initialization for interaction linked to process task
     * provided
     * </p>
     *
     * @param processTaskBean
     *            process task bean. If processTaskBean given is null, an exception
     *            is thrown
     * @param flContext
     *            fl context. If flContext given is null, an exception is thrown
     * @param processInstance
     *            process instance. If processInstance given is null, an exception
     *            is thrown
     * @param priProcessObject
     *            process object. If priProcessObject given is null, an exception
     *            is thrown
     * @return interaction created and its mandatory parameters initialized
     * @throws FrontlineException
     *             frontline exception
     * @throws AccessDeniedException
     *             access denied
     */
    private static InteractionBean createInteractionForProcessTask(ProcessTaskBean processTaskBean, FlContext flContext,
            ProcessInstance processInstance, BasicBean priProcessObject) throws FrontlineException, AccessDeniedException {

        // Retrieve data dictionary instance to interact between ref bean for data dictionary management
        DataDictionary dico = flContext.getDataDictionary();

        // This requires the ProcessInstanceImpl built by prepareProcess, whose context holds
        // PriExecActID and PivotDate.
        ProcessExecutionContext processExecutionContext = ((ProcessInstanceImpl) processInstance).getProcessExecutionContext();

        // Retrieve current process execution actor ID
        Object priExecActID = processExecutionContext.getContextData("PriExecActID");
        String strPriExecActID = null;

        // If PriExecActID is missing, the tracking system and IntEmetteur get null. In that case,
        // assignActor throws unless its rule finds an actor.
        if (priExecActID != null) {

            strPriExecActID = (String) priExecActID;
        }

        // Creation interaction with a process tracking system
        InteractionBean interactionBean = createInteractionBeanWithProcessTrackingSystem(flContext, strPriExecActID);

        // Retrieve pivot date from execution context
        Date pivotDate = (Date) processExecutionContext.getContextData("PivotDate");

        LOGGER.debug("Interaction parameters assignement (Recovered from its linked process task) beging");

        // Recovery for linked process task initialized parameters

        // Assignment of interaction date
        int ptaPeriod = processTaskBean.getPtaPeriod();
        Date intDate = null;

        // The sign of PtaPeriod picks the direction and is passed on unchanged, so
        // previousWorkingDay receives a negative count. A period of 0 uses the pivot date itself,
        // with no working-day adjustment.
        if (ptaPeriod < 0) {

            // Previous working day date computation
            intDate = DateUtil.previousWorkingDay(pivotDate, ptaPeriod, flContext);

        } else if (ptaPeriod > 0) {

            // Next working day date computation
            intDate = DateUtil.nextWorkingDay(pivotDate, ptaPeriod, flContext);

        } else { // Default interaction date is set to pivot date

            intDate = pivotDate;

        }

        interactionBean.setIntDate(intDate);

        // Assignment of IntStiID with ToDo(To_Do) statut identifier
        interactionBean.setIntStiID(dico.getRefIdByCode("IntStiID", "TODO"));

        /* CONCERNING REMAINING PROPERTY, ASSIGNED MECHANISM VARY **/

        directFieldsMapping(interactionBean, processTaskBean, processExecutionContext, flContext);

        // Assignment of emetteur
        interactionBean.setIntEmetteur(strPriExecActID);

        // IntEmetteur is set after directFieldsMapping, so the execution actor ID overwrites any
        // ProcessTask extra field mapped onto IntEmetteur. If a step below throws
        // (assignCorrespondents does when neither an enterprise nor a person is found), creation
        // stops for this and all later tasks. Interactions already saved for earlier tasks stay in
        // the database.
        LOGGER.debug("Interaction actor assignement (Recovered from its linked process task) beging");

        // Assignment of actor
        assignActor(interactionBean, processTaskBean, processExecutionContext, flContext, priProcessObject);

        LOGGER.debug("Interaction correspondents assignement (Recovered from its linked process task) beging");

        // Assignment of correspondent
        assignCorrespondents(interactionBean, flContext, priProcessObject);

        LOGGER.debug("Interaction fobs binding (Recovered from its linked process task) beging");

        // Fobs binding
        performFobBinding(interactionBean, priProcessObject, flContext);

        // assignContext runs after performFobBinding. Any interaction fob field that targets the
        // process object's own type therefore ends up holding the process object's ID, even if fob
        // binding first copied another value into it.
        LOGGER.debug("Interaction context object assignement beging");

        // Context object assigning for interaction
        assignContext(interactionBean, priProcessObject, flContext);

        return interactionBean;
    }

    /**
     * <p>
     * Create following fobs for interaction linked (if exists) to object
     * process(over which one the process instance is fired)
     * </p>
     *
     * @param interactionBean
     *            process interaction bean. If interactionBean given is null, an
     *            exception is thrown
     * @param priProcessObject
     *            process object. If priProcessObject given is null, an exception is
     *            thrown
     * @param flContext
     *            fl context. If flContext given is null, an exception is thrown
     * @throws AccessDeniedException
     *             access denied exception
     * @throws FrontlineException
     *             frontline exception
     */
    @SuppressWarnings("unchecked")
    private static void performFobBinding(InteractionBean interactionBean, BasicBean priProcessObject, FlContext flContext)
            throws AccessDeniedException, FrontlineException {

        // DataDictionary instance to interact between ref bean for data dictionary
        // management
        DataDictionary dico = flContext.getDataDictionary();

        List<String> exceptFields = new ArrayList<String>();

        // Element 1 of each entry is compared below with the process object's FldSql. Fields
        // listed here are never copied onto the interaction.
        Vector<Vector<String>> exceptFieldsRefList = dico.getRefList("Pie", "Te1");

        for (Vector<String> exceptFieldsRefListEntry : exceptFieldsRefList) {

            exceptFields.add(exceptFieldsRefListEntry.get(1));
        }

        // Recover all process main object fob fields
        ObjectsHelper objectsHelper = new ObjectsHelper(priProcessObject.getObjectsBean());
        List<Hashtable<String, Object>> fobs = objectsHelper.getAllFobsFieldsForBean(flContext);

        if (fobs != null && !fobs.isEmpty()) {

            LOGGER.info(fobs.size() + " fob field recovered for '" + priProcessObject.getSqlTableName() + "' process object with id '"
                    + priProcessObject.getID() + "' to bind over interaction object");

            // For each process fob, all interaction fields are scanned. The value is copied into
            // every interaction field whose FldFobID names the same target object, so two
            // interaction fields on that object both receive it.
            Vector<Hashtable<String, Object>> intfieldListing = interactionBean.getObjectsBean().getFieldsData();

            for (Hashtable<String, Object> fieldBean : fobs) {

                String fldSql = (String) fieldBean.get("FldSql");
                String fldID = (String) fieldBean.get("FldID");
                String fldFobID = (String) fieldBean.get("FldFobID");

                LOGGER.debug("Try to recover following '" + fldSql + "' field over process object");

                FieldBean fobField = dico.getFieldByID(fldID);

                // An uninitialized field on the process object only logs a warning, and the loop
                // moves on to the next fob field. Other FrontlineExceptions propagate to the
                // caller.
                try {

                    // Process object fob field value recover
                    Object value = priProcessObject.getProperty(fldSql);

                    // Multivalued fobs are copied as the whole Vector of IDs. Fields whose target
                    // is Actor, Enterprise, Person or Attachment are left out of the copy, as are
                    // fields listed in exceptFields.
                    if (fobField.isFob() && fobField.isFldMultival()) {

                        Vector<String> fobIDs = (Vector<String>) value;

                        // Now try to obtain Obj object over fob field id
                        ObjectsBean fobObject = dico.getTable("id", fldFobID);

                        String objSql = fobObject.getObjSql();

                        if (!"Actor".equals(objSql) && !"Enterprise".equals(objSql)
                                && !"Person".equals(objSql)
                                && !"Attachment".equals(objSql) && !exceptFields.contains(fldSql)) {

                            // In order to auto-binding couple interaction and process
                            // object fobs on same object type
                            for (int i = 0; i < intfieldListing.size(); i++) {

                                Hashtable<String, Object> row = intfieldListing.get(i);
                                String intFlSql = (String) row.get("FldSql");
                                String intFldFobID = (String) row.get("FldFobID");

                                if (fldFobID.equals(intFldFobID)) {

                                    interactionBean.setProperty(intFlSql, fobIDs);
                                }
                            }

                        }

                    }

                    // Single-valued fobs are re-read as a String and end with continue. The debug
                    // line below is therefore reached only by multivalued fobs and by fields whose
                    // FieldBean is not a fob.
                    if (fobField.isFob() && !fobField.isFldMultival()) {

                        // Now try to obtain object over fob field id
                        ObjectsBean fobObject = dico.getTable("id", fldFobID);

                        String objSql = fobObject.getObjSql();

                        if (!"Actor".equals(objSql) && !"Enterprise".equals(objSql)
                                && !"Person".equals(objSql)
                                && !"Attachment".equals(objSql) && !exceptFields.contains(fldSql)) {

                            String processObjectSourceValue = (String) priProcessObject.getProperty(fldSql);

                            // In order to auto-binding couple interaction and process
                            // object fobs on same object type
                            for (int i = 0; i < intfieldListing.size(); i++) {

                                Hashtable<String, Object> row = intfieldListing.get(i);
                                String intFlSql = (String) row.get("FldSql");
                                String intFldFobID = (String) row.get("FldFobID");

                                if (fldFobID.equals(intFldFobID)) {

                                    interactionBean.setProperty(intFlSql, processObjectSourceValue);
                                }
                            }
                        }
                        continue;
                    }

                    LOGGER.debug("'" + fldSql + "' field over process object is a fob");

                } catch (FieldNotInitializedException e) {

                    LOGGER.warn(fldSql + " isn't initialized into process object, consequently it cannot be affect to created interaction"
                            + " in current process instance running");
                }

            }
        } else {

            LOGGER.info("No fob field recovered for '" + priProcessObject.getSqlTableName() + "' process object with id '"
                    + priProcessObject.getID() + "' to bind over interaction object");
        }
    }

    /**
     *
     * <p>
     * Set up OBJ field that belong to ProcessTask table and ProcessTaskBean :
     * <ol>
     * <li>IntAtvID</li>
     * <li>IntSubject</li>
     * <li>IntTimeBeg</li>
     * <li>IntTimeEnd</li>
     * <li>IntDetails</li>
     * </ol>
     * and all extra fields of the ProcessTask table.
     * </p>
     *
     *
     * @param interactionBean
     *            interaction bean to fill
     * @param processTaskBean
     *            process task bean. If this parameter is null, an exception is
     *            thrown
     * @param processExecutionContext
     *            execution context. If this parameter is null, an exception is
     *            thrown.
     *            <ul>
     *            <li>Key ProvidedTimeBeg gives time begin informations.</li>
     *            </ul>
     * @param flContext
     *            fl context. If flContext given is null, an exception is thrown
     * @throws FrontlineException
     *             Exception during Fl
     */
    private static void directFieldsMapping(InteractionBean interactionBean, ProcessTaskBean processTaskBean,
            ProcessExecutionContext processExecutionContext, FlContext flContext) throws FrontlineException {

        final DataDictionary dico = flContext.getDataDictionary();
        final String prtRad = dico.getTable("sql", processTaskBean.getSqlTableName()).getObjRadical();

        List<String> fieldsMapping = new ArrayList<String>();

        // Default OBJ fields that belong to ProcessTaskBean
        fieldsMapping.add("IntAtvID");
        fieldsMapping.add("IntSubject");
        fieldsMapping.add("IntTimeBeg");
        fieldsMapping.add("IntTimeEnd");
        fieldsMapping.add("IntDetails");

        // Extra OBJ fields that belong to ProcessTask table
        Vector<String> extraFields = dico.getTableFields("SQL", "ProcessTask", false, true);

        for (String extraFieldName : extraFields) {

            // Extra ProcessTask field names are taken to start with a three-character radical, the
            // same one held in prtRad. Dropping those characters leaves the interaction field
            // name, and the loop below adds prtRad back to read the task value. For example, an
            // extra field PtaIntNote would copy task PtaIntNote into interaction IntNote. This
            // only works while that radical is exactly three characters long.
            fieldsMapping.add(extraFieldName.substring(3));
        }

        if (fieldsMapping != null && !fieldsMapping.isEmpty()) {

            for (String field : fieldsMapping) {
                try {
                    // The order of fieldsMapping matters here. IntTimeBeg is handled before
                    // IntTimeEnd, and the IntTimeEnd fallback reads the begin time set in this
                    // pass. A failure on IntAtvID or IntSubject ends the whole interaction
                    // creation. A failure on any other field is only logged, and for the two time
                    // fields a computed value is used instead.
                    interactionBean.setProperty(field, processTaskBean.getProperty(prtRad + field));

                } catch (FrontlineException e) {
                    // Field IntAtvID or IntSubject are essential. Otherwise it's optional.
                    if (field.equals("IntAtvID") || field.equals("IntSubject")) {
                        // Essential
                        throw e;

                    } else {
                        // Optional
                        LOGGER.warn(field + " cannot be set for current interaction in current process instance running"
                                + " because isn't initialized in process task");

                        // Considering particular case for start date and end date of the interaction

                        if (field.equals("IntTimeBeg")) {
                            Object providedTimeBeg = processExecutionContext.getContextData("ProvidedTimeBeg");
                            if (providedTimeBeg != null) {
                                // IHM set the time
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime((Date) providedTimeBeg);
                                // Only the time of day is kept from the provided value. The date
                                // is moved to 1 January 1970 and seconds and milliseconds are
                                // cleared, so 14:37:52 on any day becomes 14:37:00 on that fixed
                                // date.
                                calendar.set(Calendar.YEAR, 1970);
                                calendar.set(Calendar.MONTH, Calendar.JANUARY);
                                calendar.set(Calendar.DAY_OF_MONTH, 1);
                                calendar.set(Calendar.SECOND, 0);
                                calendar.set(Calendar.MILLISECOND, 0);
                                interactionBean.setIntTimeBeg(calendar.getTime());
                            } else {
                                // Default hour provide with {HourOfBeginningOfDay} context parameter
                                String beginHour = BasicHelper.getContextParameter(flContext, "HourOfBeginningOfDay", "08:00");
                                // This parses HourOfBeginningOfDay, whose default is 08:00. With
                                // no colon, the whole text is the hour, so "9" gives 09:00. A
                                // leading colon gives hour 0 with the rest as minutes, so ":30"
                                // gives 00:30. Otherwise the text is split at the first colon, so
                                // "8:15" gives 08:15. Any part that does not parse stays 0: "8h"
                                // gives 00:00, and "8:15:30" gives 08:00.
                                int begHour = 0;
                                int begMin = 0;
                                if (beginHour.indexOf(":") < 0) {
                                    try {
                                        begHour = Integer.parseInt(beginHour);
                                    } catch (NumberFormatException nfe) {
                                    }
                                } else if (beginHour.indexOf(":") == 0) {
                                    begHour = 0;
                                    try {
                                        begMin = Integer.parseInt(beginHour.substring(1));
                                    } catch (NumberFormatException nfe) {
                                    }
                                } else {
                                    try {
                                        begHour = Integer.parseInt(beginHour.substring(0, beginHour.indexOf(":")));
                                    } catch (NumberFormatException nfe) {
                                    }
                                    try {
                                        begMin = Integer.parseInt(beginHour.substring(beginHour.indexOf(":") + 1));
                                    } catch (NumberFormatException nfe) {
                                    }
                                }

                                // This uses the same 1 January 1970 date as the provided-time
                                // branch, so IntTimeBeg always carries only a time of day.
                                // Calendar is lenient by default, so an hour of 25 or a minute of
                                // 90 rolls over into the next hour or day instead of failing.
                                Calendar calendar = Calendar.getInstance();
                                calendar.set(Calendar.YEAR, 1970);
                                calendar.set(Calendar.MONTH, Calendar.JANUARY);
                                calendar.set(Calendar.DAY_OF_MONTH, 1);
                                calendar.set(Calendar.HOUR_OF_DAY, begHour);
                                calendar.set(Calendar.MINUTE, begMin);
                                calendar.set(Calendar.SECOND, 0);
                                calendar.set(Calendar.MILLISECOND, 0);
                                interactionBean.setIntTimeBeg(calendar.getTime());

                            }
                        }

                        if (field.equals("IntTimeEnd")) {
                            // The context entry read here is ProvidedTimeEnd.
                            // defineProcessExecutionContext stores only ProvidedTimeBeg, so unless
                            // the context holds ProvidedTimeEnd, the end is computed from the
                            // activity length.
                            Object providedTimeEnd = processExecutionContext.getContextData("ProvidedTimeEnd");
                            if (providedTimeEnd != null) {
                                // IHM set the time
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime((Date) providedTimeEnd);
                                calendar.set(Calendar.YEAR, 1970);
                                calendar.set(Calendar.MONTH, Calendar.JANUARY);
                                calendar.set(Calendar.DAY_OF_MONTH, 1);
                                calendar.set(Calendar.SECOND, 0);
                                calendar.set(Calendar.MILLISECOND, 0);
                                interactionBean.setIntTimeEnd(calendar.getTime());
                            } else {
                                // computed from average activity time
                                String intAtvID = processTaskBean.getPtaIntAtvID();
                                // The Nu1 value of the activity's Acv reference entry is
                                // multiplied by 60 to get minutes, so it is taken as hours. With
                                // no value the length is .25, which gives 15 minutes. For example,
                                // 1.5 gives 90 minutes, and 0.33 gives 19.8, which intValue
                                // truncates to 19.
                                Number activityLength = (Number) dico.getRefDisp("Acv", "Nu1", intAtvID);
                                Float length = (activityLength != null ? activityLength.floatValue() : (float) .25) * 60;// Activity in
                                // minutes

                                // Perform the length addition
                                Date begDate = interactionBean.getIntTimeBeg();
                                // IntTimeBeg is already set at this point, either from the task or
                                // from the fallback above, because it comes before IntTimeEnd in
                                // fieldsMapping. The date is pinned to 1 January 1970 before the
                                // minutes are added, so an end past midnight moves to the next
                                // day. For example, 23:30 plus 60 minutes gives 00:30 on 2 January
                                // 1970.
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime(begDate);
                                calendar.set(Calendar.YEAR, 1970);
                                calendar.set(Calendar.MONTH, Calendar.JANUARY);
                                calendar.set(Calendar.DAY_OF_MONTH, 1);
                                calendar.add(Calendar.MINUTE, length.intValue());
                                calendar.set(Calendar.SECOND, 0);
                                calendar.set(Calendar.MILLISECOND, 0);
                                Date endDate = calendar.getTime();

                                interactionBean.setIntTimeEnd(endDate);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * <p>
     * Assign correspondent to interaction to create, by recovered its enterprise
     * and person ID value from main process object linked and all enterprise and
     * person links
     * </p>
     *
     * @param interactionBean
     *            process interaction bean. If interactionBean given is null, an
     *            exception is thrown
     * @param flContext
     *            fl context. If flContext given is null, an exception is thrown
     * @param priProcessObject
     *            process object. If priProcessObject given is null, an exception is
     *            thrown
     * @throws FrontlineException
     *             frontline exception
     * @throws AccessDeniedException
     *             access denied exception
     */
    private static void assignCorrespondents(InteractionBean interactionBean, FlContext flContext, BasicBean priProcessObject)
            throws FrontlineException, AccessDeniedException {

        // findCorrespondentsFromObject either throws or returns a vector with exactly one element,
        // so this check passes whenever the call returns.
        Vector<String> correspondentIDs = findCorrespondentsFromObject(flContext, priProcessObject);

        if (!correspondentIDs.isEmpty()) {

            interactionBean.setIntCorID(correspondentIDs);
        }
    }

    /**
     * <p>
     * Find correspondents from the provided objects, by recovered its enterprise
     * and person ID value from provided object fob fields to finally find
     * matching Correspondent Id(normally should be unique)
     * </p>
     *
     * @param flContext
     *            fl context. If flContext given is null, an exception is thrown
     * @param basicBean
     *            object whose correspondent(s) must be determined. If basicBean
     *            given is null, an exception is thrown
     * @return list of correspondent identifiers that should normally contain only
     *         one value
     * @throws FrontlineException
     *             frontline exception
     * @throws AccessDeniedException
     *             access denied exception
     */
    @SuppressWarnings("unchecked")
    public static Vector<String> findCorrespondentsFromObject(FlContext flContext, BasicBean basicBean)
            throws FrontlineException, AccessDeniedException {

        // Only the object's fob fields are examined. The result holds the one correspondent
        // matching the person and enterprise found.
        Vector<String> correspondentIDs = new Vector<String>();
        String table = basicBean.getSqlTableName();

        String entID = null;
        String perID = null;

        // DataDictionary instance to interact between ref bean for data dictionary
        // management
        DataDictionary dico = flContext.getDataDictionary();

        // Retrieve all process main object fields to extract ent and per information
        ObjectsHelper objectsHelper = new ObjectsHelper(basicBean.getObjectsBean());
        List<Hashtable<String, Object>> fobs = objectsHelper.getAllFobsFieldsForBean(flContext);

        if (fobs != null && !fobs.isEmpty()) {

            for (Hashtable<String, Object> fieldBean : fobs) {

                String fldSql = (String) fieldBean.get("FldSql");
                String fldID = (String) fieldBean.get("FldID");
                String fldFobID = (String) fieldBean.get("FldFobID");

                LOGGER.debug("Try to recover following '" + fldSql + "' field over process object");

                FieldBean fobField = dico.getFieldByID(fldID);

                if (fobField.isFob()) {

                    ObjectsBean fobObject = dico.getTable("id", fldFobID);
                    String objSql = fobObject.getObjSql();

                    // The first Enterprise fob that yields a non-null value wins. If reading it
                    // fails or gives null, entID stays null and a later Enterprise fob is tried.
                    // The same rule applies to Person below.
                    if ("Enterprise".equals(objSql) && entID == null) {

                        try {

                            entID = (String) basicBean.getProperty(fldSql);

                        } catch (FieldNotInitializedException e) {

                            String objID = null;

                            // Try to retrieve process object id for logging
                            objID = basicBean.getID();

                            LOGGER.warn("Ent id cannot be retrieve over provided object '" + table + "' and with id '" + objID + "'");
                        }

                    }

                    if ("Person".equals(objSql) && perID == null) {

                        // Special case for person id determination when object is PersonEventBean
                        if (basicBean instanceof PersonEventBean && !"PvtPersonID".equals(fldSql)) {

                            // For a PersonEventBean, only PvtPersonID counts as the person, and
                            // other Person fobs on it are skipped. The continue skips nothing
                            // else, because this is the last check in the loop body.
                            continue;
                        }

                        try {

                            perID = (String) basicBean.getProperty(fldSql);

                        } catch (FieldNotInitializedException e) {

                            String objID = null;

                            // Try to retrieve process object id for logging
                            objID = basicBean.getID();

                            LOGGER.warn("Per id cannot be retrieve over provided object '" + table + "' and with id '" + objID + "'");
                        }

                    }
                }

            }

            // One of the two IDs may be null, and it is then passed as null in the lookup; only
            // both missing is an error. A process object with no fob at all is also an error,
            // thrown in the else branch below.
            if (entID == null && perID == null) {

                throw new ProcessRuleException(
                        "Cannot add correspondent to interaction, " + "because ent id and per id is both " + "null for current process object");
            }

            LOGGER.info("Try to recover correspondent with EntID: " + entID + " and PerID: " + perID);

            // keys and values are matched by position: CorPerID goes with perID, and CorEntID goes
            // with entID.
            String[] keys = new String[] {"CorPerID", "CorEntID"};
            String[] values = new String[] {perID, entID};

            correspondentIDs.addElement(CorrespondentBean.getCorrespondentIDBy(flContext, keys, values));

        } else {

            throw new ProcessRuleException("Cannot add correspondent to interaction, because current process object haven't fobs");
        }

        return correspondentIDs;
    }

    /**
     * <p>
     * Assign context OBJ fob field to interaction bean, if fldFobID field is equal
     * to process context object type
     * </p>
     *
     * @param interactionBean
     *            process interaction bean. If interactionBean given is null, an
     *            exception is thrown
     * @param priProcessObject
     *            process object. If priProcessObject given is null, an exception is
     *            thrown
     * @param flContext
     *            fl context. If flContext given is null, an exception is thrown
     * @throws FrontlineException
     *             frontline exception
     */
    private static void assignContext(InteractionBean interactionBean, BasicBean priProcessObject, FlContext flContext)
            throws FrontlineException {

        // The process object's ObjectsBean ID is compared with each interaction fob's FldFobID.
        // Every matching field receives the process object's ID, replacing whatever
        // performFobBinding put there.
        String processContextObjectTypeID = priProcessObject.getObjectsBean().getID();

        DataDictionary dico = flContext.getDataDictionary();

        // This result is read as FieldBean entries, while directFieldsMapping reads the same
        // method's result as field names; the two boolean arguments differ between the calls.
        Vector<FieldBean> fieldList = dico.getTableFields("SQL", interactionBean.getSqlTableName(), true, false);

        for (FieldBean field : fieldList) {

            if (field.isFob() && StringUtils.equals(processContextObjectTypeID, field.getFldFobID())) {

                interactionBean.setProperty(field.getFldSql(), priProcessObject.getID());
            }
        }
    }

    /**
     * <p>
     * Determine actor for first interaction to be to do, through different type of
     * actor assignation rule
     * </p>
     *
     *
     * @param interactionBean
     *            process interaction bean. If interactionBean given is null, an
     *            exception is thrown
     * @param processTaskBean
     *            process task that link actor rule information about affectation
     *            for above interaction. If processTaskBean given is null, an
     *            exception is thrown
     * @param processExecutionContext
     *            process execution context. If processExecutionContext given is
     *            null, an exception is thrown
     * @param flContext
     *            fl context. If flContext given is null, an exception is thrown
     * @param priProcessObject
     *            process object
     * @throws FrontlineException
     *             frontline exception
     */
    private static void assignActor(InteractionBean interactionBean, ProcessTaskBean processTaskBean,
            ProcessExecutionContext processExecutionContext, FlContext flContext, BasicBean priProcessObject) throws FrontlineException {

        String ptaActorRule = null;
        Vector<String> intActIDs = new Vector<String>();

        // Retrieve session actor activity analog, through execution actor id
        ActorBean priExecActor = null;

        // DataDictionary instance to interact between ref bean for data dictionary
        // management
        DataDictionary dico = flContext.getDataDictionary();

        // Retrieve actual execution actor id
        String priExecActID = (String) processExecutionContext.getContextData("PriExecActID");

        // A failure to load the execution actor is only logged. priExecActor then stays null,
        // SESSIONMGR and SESSIONASS add nothing, and the execution-actor fallback below applies.
        try {

            priExecActor = new ActorBean(priExecActID, flContext);

        } catch (FrontlineException e) {

            LOGGER.error("Execution actor cannot be recovered to current process instance running");

        } catch (AccessDeniedException e) {

            LOGGER.error("Execution actor cannot be recovered to current process instance running");
        }

        // If PtaActorRule is uninitialized, ptaActorRule stays null and is still passed to
        // getRefCode and fromString.
        try {

            ptaActorRule = processTaskBean.getPtaActorRule();

        } catch (FieldNotInitializedException e) {

            LOGGER.debug(e);
        }

        // Assignation mechanism that corresponds to actor rule specified
        ProcessActorRule processActorRule = ProcessActorRule.fromString(dico.getRefCode("PtaActorRule", ptaActorRule));

        // If fromString returns null, this switch throws NullPointerException, as a switch on a
        // null enum always does.
        switch (processActorRule) {

            case SESSION:

                LOGGER.debug("It's a SESSION actor rule assignation");

                // priExecActID is added as it is. When it is null, the list holds a single null
                // element, and the fallback below, which needs an empty list, does not run.
                intActIDs.add(priExecActID);

                break;

            case SESSIONMGR:

                LOGGER.debug("It's a SESSIONMGR actor rule assignation");

                if (priExecActor != null) {

                    try {

                        intActIDs.add(priExecActor.getActManager());

                    } catch (FieldNotInitializedException e) {

                        LOGGER.error("Manager actor cannot be recovered to current process instance running");
                    }
                }

                break;

            case SESSIONASS:

                LOGGER.debug("It's a SESSIONASS actor rule assignation");

                if (priExecActor != null) {

                    try {

                        intActIDs.add(priExecActor.getActAssistant());

                    } catch (FieldNotInitializedException e) {

                        LOGGER.error("Assistant actor cannot be recovered to current process instance running");
                    }
                }

                break;

            case CONTEXT:

                LOGGER.debug("It's a CONTEXT actor rule assignation");

                String ptaActorRuleField = null;

                try {

                    ptaActorRuleField = processTaskBean.getPtaActorRuleField();

                } catch (FieldNotInitializedException e) {

                    LOGGER.error("Actor rule field cannot be recovered to current process instance running");
                }

                if (ptaActorRuleField != null) {

                    try {

                        // A FrontlineException from the field lookup is only logged. It leaves the
                        // list empty, so the execution actor is used instead.
                        intActIDs.addAll(findActorByRuleField(ptaActorRuleField, flContext, priProcessObject));

                    } catch (FrontlineException e) {

                        LOGGER.error(
                                "Actor id cannot be recovered with actor rule field search to current process instance running");
                    }

                }

                break;

            case DIRECT:

                LOGGER.debug("It's a DIRECT actor rule assignation");

                try {

                    intActIDs.add(processTaskBean.getPtaActorRuleActID());

                } catch (FieldNotInitializedException e) {

                    LOGGER.error("Direct actor id cannot be recovered to current process instance running");
                }

                break;

            default:

                LOGGER.error("Actor rule specified haven't a correct value: " + ptaActorRule);
                break;

        }

        // If, whatever is actor rule instance, it not found any actor, consequently assign
        // execution actor
        if (intActIDs.isEmpty()) {

            // Every rule that finds no actor ends up here. The execution actor is used, and if
            // there is none, the interaction cannot be created.
            if (priExecActID == null) {

                LOGGER.debug("IntActID cannot be initialized during process creation interaction in current process instance running");
                throw new ProcessRuleException(
                        "IntActID cannot be initialized during process creation interaction in " + "current process instance running");
            }

            LOGGER.debug("Execution actor with id '" + priExecActID + "' will be assign to created "
                    + "interaction, because actor rule doesn't correctly found linked actor");

            intActIDs.add(priExecActID);
        }

        interactionBean.setIntActID(intActIDs);
    }

    /**
     * <p>
     * Find actor id to assign to interaction, according to process main object to
     * create a pair on process task rule field and its ID
     * </p>
     *
     * @param ptaActorRuleField
     *            actor rule field
     * @param flContext
     *            fl context. If flContext given is null, an exception is thrown
     * @param processObject
     *            process object. If processObject given is null, an exception is
     *            thrown
     * @return actor ids found and corresponding to PtaActorRuleField specified
     * @throws FrontlineException
     *             frontline exception
     */
    private static Vector<String> findActorByRuleField(String ptaActorRuleField, FlContext flContext, BasicBean processObject)
            throws FrontlineException {

        LOGGER.debug("Try to find actor with following actor rule field '" + ptaActorRuleField + "'");

        Vector<String> ptaActorRuleFieldIDs = new Vector<String>();

        String table = processObject.getSqlTableName();

        // The process object's own row is selected through its ID field, built from the table
        // radical plus "ID". A radical Xyz, for example, gives the condition XyzID = <formatted
        // object ID>.
        String idField = flContext.getDataDictionary().getTable("sql", table).getObjRadical() + "ID";

        String[] fields = {ptaActorRuleField};
        String[][] query = new String[][] {{idField + "=" + Utils.formatToSQL(flContext, processObject.getID())}};

        Vector<Hashtable<String, Object>> actorIDsHashTable = BasicBean.listSummary(flContext, table, fields, query, null, 0, 0, true);

        if (actorIDsHashTable != null && !actorIDsHashTable.isEmpty()) {

            LOGGER.debug("Try to find actor with following actor rule field '" + ptaActorRuleField + "'");

            for (int i = 0; i < actorIDsHashTable.size(); i++) {

                Hashtable<String, Object> row = actorIDsHashTable.elementAt(i);
                Object value = row.get(ptaActorRuleField);

                // Only String values are kept, and null or any other type is dropped. This can
                // leave the result empty, which sends assignActor to its fallback.
                if (value != null && value instanceof String) {

                    ptaActorRuleFieldIDs.add((String) value);
                }
            }

        } else {

            LOGGER.warn("No actor found in the context of actor rule field");
        }

        return ptaActorRuleFieldIDs;
    }

    /**
     * <p>
     * Delete all interactions previously created for the provided process
     * instance.
     * </p>
     *
     * @param processInstance
     *            process instance. If processInstance given is null, an exception
     *            is thrown
     */
    public static void deletePreviousInteractions(ProcessInstance processInstance) {

        LOGGER.debug("Beging delete previous interaction");

        // Initialize parameters
        ProcessInstanceBean processInstanceBean = null;
        // Every failure in this method is logged, not thrown. With no bean, nothing is deleted and
        // only a log line records it.
        try {

            processInstanceBean = processInstance.getBean();

        } catch (FrontlineException e) {

            LOGGER.error(e);

        } catch (AccessDeniedException e) {

            LOGGER.error(e);
        }

        if (processInstanceBean != null) {

            FlContext flContext = processInstanceBean.getContext();
            String priId = null;

            try {

                priId = processInstanceBean.getPriID();

            } catch (FieldNotInitializedException fnie) {

                LOGGER.debug(fnie);
            }

            LOGGER.info("Try to delete previous created interactions for process instance with id '" + priId + "'");

            // Open DB connection DB
            Connection conn = null;
            Statement stmt = null;

            String query = "DELETE FROM Interaction WHERE IntProcessInstanceID = " + Utils.formatToSQL(flContext, priId);

            LOGGER.debug("Launch following delete previous interactions SQL query: " + query);

            // Use a try/finally in order to close correctly the DB connection
            try {

                // Performs delete request
                conn = flContext.getConnection();

                stmt = conn.createStatement();

                int deleteInteractions = stmt.executeUpdate(query);

                LOGGER.info("SQL query for delete previous interactions created correctly executed," + " and delete '" + deleteInteractions
                        + "' interactions");

            } catch (SQLException e) {

                LOGGER.error("Error occurred during previous interaction delete with process instance id '" + priId + "' : " + e);

            } finally { // Close DB links

                // Close statement
                try {

                    // stmt or conn is still null if opening it failed. The NullPointerException
                    // from close is then caught by the generic catch.
                    stmt.close();

                } catch (Exception e) {

                    LOGGER.error("Statement close error occurred during previous interaction " + "delete with process instance id '" + priId
                            + "' : " + e);
                }

                // Close connection
                try {

                    conn.close();

                } catch (Exception e) {

                    LOGGER.error("Connection close error occurred during previous interaction delete " + "with process instance id '" + priId
                            + "' : " + e);
                }

            }
        }
    }

    /**
     * <p>
     * Return the list of process rule ids for all processes with the provided
     * prsCode
     * </p>
     *
     * @param session
     *            user session
     * @param prsCode
     *            process code
     * @param flContext
     *            fl context. If flContext given is null, an exception is thrown
     * @return The list of process ids linked to the provided prsCode
     */
    static List<String> getProcessRuleIDsByCode(HttpSession session, String prsCode, FlContext flContext) {

        LOGGER.info("Try to find all process ids linked to '" + prsCode + "' PrsCode");

        Vector<Hashtable<String, Object>> prsIdVector = null;
        List<String> prsIDs = new ArrayList<String>();

        String[] fields = new String[] {"PrsID"};
        String[][] query = new String[][] {{"PrsCode = " + Utils.formatToSQL(flContext, prsCode)}};
        String[] orderby = new String[] {"PrsName ASC"};

        LOGGER.debug("Process rule by code getting will be launch with following SQL query: " + query);

        // A lookup error is logged and an empty list is returned, so callers cannot tell a failure
        // from a code that has no process.
        try {

            prsIdVector = ProcessBean.listSummary(session, fields, query, orderby, true);

        } catch (FrontlineException e) {

            LOGGER.error("Error occurred during process ids finding with PrsCode '" + prsCode + "' : " + e);
        }

        if (prsIdVector != null && !prsIdVector.isEmpty()) {

            for (int i = 0; i < prsIdVector.size(); i++) {

                Hashtable<String, Object> row = prsIdVector.elementAt(i);
                prsIDs.add((String) row.get("PrsID"));
            }
        }

        return prsIDs;
    }

    /**
     * <p>
     * Return the list of process rule ids (limited to beginIndex and nbEntry) for
     * all processes with the provided prsCode
     * </p>
     *
     * @param session
     *            user session
     * @param prsCode
     *            process code
     * @param flContext
     *            fl context. If flContext given is null, an exception is thrown
     * @param beginIndex
     *            index of the first entry to return
     * @param nbEntry
     *            number of entries to return
     * @return The list of process ids linked to the provided prsCode
     */
    static List<String> getProcessRuleIDsByCode(HttpSession session, String prsCode, FlContext flContext, int beginIndex, int nbEntry) {

        LOGGER.info("Try to find all process ids linked to '" + prsCode + "' PrsCode");

        Vector<Hashtable<String, Object>> prsIdVector = null;
        List<String> prsIDs = new ArrayList<String>();

        String[] fields = new String[] {"PrsID"};
        String[][] query = new String[][] {{"PrsCode = " + Utils.formatToSQL(flContext, prsCode)}};
        String[] orderby = new String[] {"PrsName ASC"};

        LOGGER.debug("Process rule by code getting will be launch with following SQL query: " + query);

        // beginIndex and nbEntry are passed straight to listSummary. As in the other overload, an
        // error gives an empty list.
        try {

            prsIdVector = ProcessBean.listSummary(session, fields, query, orderby, beginIndex, nbEntry, true);

        } catch (FrontlineException e) {

            LOGGER.error("Error occurred during process ids finding with PrsCode '" + prsCode + "' : " + e);
        }

        if (prsIdVector != null && !prsIdVector.isEmpty()) {

            for (int i = 0; i < prsIdVector.size(); i++) {

                Hashtable<String, Object> row = prsIdVector.elementAt(i);
                prsIDs.add((String) row.get("PrsID"));
            }
        }

        return prsIDs;
    }

    /**
     * <p>
     * Return the list of process rule ids for all active processes linked to the
     * provided object name
     * </p>
     *
     * @param objectName
     *            the object name
     * @param flContext
     *            fl context. If flContext given is null, an exception is thrown
     * @param session
     *            user session
     * @return The list of process ids linked to the provided object name
     */
    static List<String> getProcessRuleIDsByObjectName(String objectName, FlContext flContext, HttpSession session) {

        LOGGER.info("Try to find all process ids linked to '" + objectName + "' PrsObject and with PrsStatus to ACTIVE value");

        Vector<Hashtable<String, Object>> prsIdVector = null;
        List<String> prsIDs = new ArrayList<String>();
        String refPrsObjectID = null;
        String refPrsStatusID = null;

        DataDictionary dico = flContext.getDataDictionary();
        if (dico != null) {
            try {

                refPrsObjectID = dico.getRefIdByCode("PrsObject", objectName);

            } catch (FrontlineException e) {

                LOGGER.error("Error occurred during process ids finding with PrsObject '" + objectName + "' : " + e);
            }

            try {

                refPrsStatusID = dico.getRefIdByCode("PrsStatus", "ACTIVE");

            } catch (FrontlineException e) {

                LOGGER.error("Error occurred during process ids finding with PrsObject '" + objectName + "' : " + e);
            }

            // Both ref IDs are needed. If either is missing, an error is logged and the list stays
            // empty. Only ACTIVE processes are returned, sorted by PrsName. objectName is used
            // exactly as given.
            if (refPrsObjectID != null && refPrsStatusID != null) {

                String[] fields = new String[] {"PrsID"};
                String[][] query = new String[][] { // Compound query : And
                    {"PrsObject = " + Utils.formatToSQL(flContext, refPrsObjectID), "PrsStatus= " + Utils.formatToSQL(flContext, refPrsStatusID)}
                };

                String[] orderby = new String[] {"PrsName ASC"};

                try {

                    prsIdVector = ProcessBean.listSummary(session, fields, query, orderby, false);

                } catch (FrontlineException e) {

                    LOGGER.error("Error occurred during process ids finding with PrsObject '" + objectName + "' : " + e);
                }

                if (prsIdVector != null && !prsIdVector.isEmpty()) {

                    for (int i = 0; i < prsIdVector.size(); i++) {

                        Hashtable<String, Object> row = prsIdVector.elementAt(i);
                        prsIDs.add((String) row.get("PrsID"));
                    }
                }

            } else {

                LOGGER.error(
                        "Cannot perform SQL query with one of both following RefID with null value, " + "[ObjectNameRefID|ActiveStatusRefID]: ["
                                + refPrsObjectID + "|" + refPrsStatusID + "]");
            }

        } else {

            LOGGER.error("Unable to load data dictionary during process rule ids getting by object name '" + objectName + "'");
        }

        return prsIDs;
    }

    /**
     * <p>
     * Log the end of the update of the provided process instance
     * </p>
     *
     * @param processInstance
     *            process instance. If processInstance given is null, an exception
     *            is thrown
     */
    public static void fireUpdatingNotification(ProcessInstance processInstance) {

        LOGGER.debug("Fire updating notification ending event incoming");

        // Notification information recovery
        String actorID = null;
        String prsID = null;
        String priID = null;
        String priStatus = null;

        ProcessInstanceBean processInstanceBean = null;

        try {

            processInstanceBean = processInstance.getBean();

        } catch (FrontlineException e) {

            LOGGER.error(e);

        } catch (AccessDeniedException e) {

            LOGGER.error(e);
        }

        if (processInstanceBean != null) {

            try {

                actorID = processInstanceBean.getPriExecActID();

            } catch (FieldNotInitializedException e) {

                LOGGER.error(e);
            }

            try {

                priStatus = processInstanceBean.getPriStatus();

            } catch (FieldNotInitializedException e) {

                LOGGER.error(e);
            }

            try {

                priID = processInstanceBean.getID();

            } catch (FieldNotInitializedException e) {

                LOGGER.error(e);
            }

            try {

                prsID = processInstanceBean.getPriProcessID();

            } catch (FieldNotInitializedException e) {

                LOGGER.error(e);
            }

            // This method only logs. A missing or unmapped status produces no final log line at
            // all.
            ProcessInstanceStatus processInstanceStatus = null;

            // Mapping process instance status code to an instance and log the mapped values
            if (priStatus != null) {

                try {

                    processInstanceStatus = ProcessInstanceStatus
                        .fromString(processInstanceBean.getContext().getDataDictionary().getRefCode("PriStatus", priStatus));

                } catch (FrontlineException e) {

                    LOGGER.error("Unable to recover process instance status: " + e);
                }
            }

            if (processInstanceStatus != null) {

                LOGGER.info("Updating event finish for proccess instance with id '" + priID + "', process instance status '"
                        + processInstanceStatus.getType() + "', launched by actor with id '" + actorID + "' and linked to process with id '"
                        + prsID + "' ");
            }

        } else {

            LOGGER.error("Process instance bean cannot be recovered during updating notification firing");
        }
    }

    /**
     * <p>
     * Fire alarm message to user to notify him about success or failure over
     * process asynchronous execution
     * </p>
     *
     * @param processInstance
     *            process instance. If processInstance given is null, an exception
     *            is thrown
     */
    public static void fireAlarm(ProcessInstance processInstance) {

        LOGGER.debug("Fire alarm event incoming");

        ProcessInstanceBean processInstanceBean = null;

        try {

            processInstanceBean = processInstance.getBean();

        } catch (FrontlineException e) {

            LOGGER.error(e);

        } catch (AccessDeniedException e) {

            LOGGER.error(e);
        }

        if (processInstanceBean != null) {

            FlContext flContext = processInstanceBean.getContext();

            String actorID = null;
            String prsID = null;
            String priStatus = null;
            String prsName = null;

            try {

                actorID = processInstanceBean.getPriExecActID();

            } catch (FieldNotInitializedException e) {

                LOGGER.error(e);
            }

            try {

                prsID = processInstanceBean.getPriProcessID();

            } catch (FieldNotInitializedException e) {

                LOGGER.error(e);
            }

            Vector<Hashtable<String, Object>> prsNameVector = null;

            String[] fields = new String[] {"PrsName"};
            String query = "SELECT PrsName FROM Process WHERE PrsID = " + Utils.formatToSQL(flContext, prsID);

            LOGGER.info("Try to find process name with following SQL query: " + query);

            try {

                prsNameVector = ProcessBean.listSQL(flContext, fields, query);

            } catch (FrontlineException e) {

                LOGGER.error("Error occurred during process ids finding with '" + prsID + "' : " + e);
            }

            // The PrsName of the last row is kept. With no row, the subject is built with a null
            // name.
            if (prsNameVector != null && !prsNameVector.isEmpty()) {

                for (int i = 0; i < prsNameVector.size(); i++) {

                    Hashtable<String, Object> row = prsNameVector.elementAt(i);
                    prsName = (String) row.get("PrsName");
                }
            }

            try {

                priStatus = processInstance.getBean().getPriStatus();

            } catch (FieldNotInitializedException e) {

                LOGGER.error(e);

            } catch (FrontlineException e) {

                LOGGER.error(e);

            } catch (AccessDeniedException e) {

                LOGGER.error(e);
            }

            // Notification alarm
            try {

                // Alarm creation
                AlarmBean alarm = new AlarmBean(flContext);

                alarm.setAlmActID(actorID);
                alarm.setAlmDate(new Date());
                alarm.setAlmTime(new Date());

                // Build the messages in the actor preference language
                String actLng = (String) ActorBean.lookup(flContext, "ActLngPrinc", actorID, "fr_FR");

                // The subject names the process, the body carries its link, and both use message
                // keys in the actor's ActLngPrinc language.
                StringBuilder sbMessage = new StringBuilder();
                StringBuilder sbSubject = new StringBuilder();

                String processLink = ProcessBaseHelper.getLink(flContext, prsID, "Process");

                // Only the ERROR status produces the failure message. Any other status, RUNNING
                // included, produces the success message.
                if (ProcessInstanceStatus.ERROR
                    .equals(ProcessInstanceStatus.fromString(processInstanceBean.getContext().getDataDictionary().getRefCode("PriStatus", priStatus)))) {

                    String priErrorMsg = null;

                    try {

                        priErrorMsg = processInstance.getBean().getPriErrorMsg();

                    } catch (FieldNotInitializedException e) {

                        LOGGER.error(e);
                    }

                    // Failure notification
                    sbSubject.append(Utils.getMessage(flContext, null, actLng, "L82DB", false, true,
                            "proc\u00e9dure {0}: lancement \u00e9chou\u00e9.", new String[] {prsName}));

                    sbMessage.append(Utils.getMessage(flContext, null, actLng, "L82DC", false, true,
                            "Le lancement de la proc\u00e9dure [{0}] n'''a pas pu se produire, suite \u00e0 l'''erreur suivante:",
                            new String[] {processLink}))
                        .append(" ").append(priErrorMsg);

                } else {

                    // Success notification
                    sbSubject.append(Utils.getMessage(flContext, null, actLng, "L82DD", false, true,
                            "proc\u00e9dure {0}: lancement termin\u00e9 avec succ\u00e9s.", new String[] {prsName}));

                    sbMessage.append(Utils.getMessage(flContext, null, actLng, "L82DE", false, true,
                            "Le lancement de la proc\u00e9dure [{0}] s'''est d\u00e9roul\u00e9 correctement.", new String[] {processLink}));

                }

                // Set message and subject for alarm
                alarm.setAlmMessage(sbMessage.toString());
                alarm.setAlmSubject(sbSubject.toString());

                // Save the alarm
                alarm.save();

                LOGGER.info("Alarm with subject/message was created: " + sbSubject.toString() + "/" + sbMessage.toString());

            } catch (Exception e) {

                // Exceptions from creating, filling or saving the alarm are only logged and never
                // reach the caller.
                LOGGER.error("Error during error alarm creation, after error occurred in asynchronous process instance execution", e);
            }

        } else {

            LOGGER.error("Process instance bean cannot be recovered during alarm firing");
        }

    }

    /**
     * <p>
     * Event launch after interaction update to recount the done interactions of
     * the process instance and set it to DONE when all are done. Nothing is
     * recounted while the process instance is in BUILDING status. The process
     * instance may be recovered through the interaction ID of the execution
     * context.
     * </p>
     *
     * @param processInstance
     *            process instance. If processInstance given is null, an exception
     *            is thrown
     *
     * @throws FrontlineException
     *             frontine exception
     * @throws AccessDeniedException
     *             access denied exception
     */
    public static void fireUpdatingProcess(ProcessInstance processInstance) throws FrontlineException, AccessDeniedException {

        LOGGER.debug("Update process event fired");

        // Initialize parameters
        ProcessExecutionContext processExecutionContext = ((ProcessInstanceImpl) processInstance).getProcessExecutionContext();

        // Try to recover concerned interaction int id is case of possible absence of bean instance in context
        String intID = (String) processExecutionContext.getContextData("IntID");

        FlContext flContext = ((ProcessInstanceImpl) processInstance).getFlContext();

        // A null bean is recovered through the IntID context entry. If there is neither a bean nor
        // an IntID, nothing can be recounted and a ProcessRuleException is thrown.
        ProcessInstanceBean processInstanceBean = processInstance.getBean();

        // Check both process instance bean nullity, in order to recover it according to interaction ID if possible
        if (processInstanceBean == null) {

            if (intID == null) {

                throw new ProcessRuleException("Fire update process received a process instance without interaction ID in its execution context and no provided process instance bean, consequently no process instance can be recovered for linked interactions status recount");
            }

            LOGGER.info("Interaction with id '" + intID + "' found, try to recover its linked process instance");

            processInstanceBean = getProcessInstanceForIntID(intID, flContext);
        }

        if (processInstanceBean != null) {

            String buildingPriStatusID = flContext.getDataDictionary().getRefIdByCode("PriStatus", ProcessInstanceStatus.BUILDING.getType());
            String priID = processInstanceBean.getPriID();

            // While the instance has the BUILDING status, nothing is recounted or saved.
            if (!buildingPriStatusID.equals(processInstanceBean.getPriStatus())) {

                LOGGER.info("Process instance with id '" + priID + "' correctly recovered for its linked interaction with id '" + intID + "'");

                // The done count is re-read from the database each time rather than incremented,
                // so repeated events give the same result. Only exact equality switches the status
                // to DONE. For example, 5 done of 5 does, 6 of 5 leaves the status as it is, and 0
                // of 0 sets DONE on the first event. The new count is saved in every case.
                int priNbIntTotal = processInstanceBean.getPriNbIntTotal();
                int priNbIntDone = 0;

                // Recount interaction done assigned to process instance
                priNbIntDone = countInteractionsDone(flContext, priID);

                // Update number of interaction done for given process instance
                processInstanceBean.setPriNbIntDone(priNbIntDone);

                // Check if all interactions which should be done had done, and if yes, update
                // status to DONE
                if (priNbIntDone == priNbIntTotal) {

                    processInstanceBean.setPriStatus(flContext.getDataDictionary().getRefIdByCode("PriStatus", ProcessInstanceStatus.DONE.getType()));
                }

                // Save process instance bean and its previous updated statuses
                processInstanceBean.save();

                LOGGER.info("Interaction done counting correctly performed and determine that '" + priNbIntDone + "' interaction"
                        + " will be done over total of '" + priNbIntTotal + "' interactions previously created for process with id '" + priID
                        + "' ");

            } else {

                LOGGER.info("Fire update process call with following int id '" + intID + "' but its "
                        + "linked process instance is still under construction [PriID|PriStatus]: [" + priID + "|"
                        + flContext.getDataDictionary().getRefCode("PriStatus", buildingPriStatusID) + "]");
            }

        } else {

            throw new ProcessRuleException("Fire update process received a process instance without interaction ID bound to one process instance, consequently no process instance can be recovered for linked interactions status recount");
        }

    }

    /**
     * <p>
     * Return the number of interactions done assigned to the specified process
     * instance
     * </p>
     *
     * @param flContext
     *            fl context. If flContext given is null, an exception is thrown
     * @param priID
     *            process instance ID
     * @return The number of interactions with DONE status assigned to the
     *         specified process instance
     * @throws FrontlineException
     *             frontline exception
     */
    private static int countInteractionsDone(FlContext flContext, String priID) throws FrontlineException {

        String intStiID = null;

        // DataDictionary instance to interact between ref bean for data dictionary
        // management
        DataDictionary dico = flContext.getDataDictionary();

        // Recover related ref ID
        intStiID = dico.getRefIdByCode("IntStiID", "DONE");

        // Build a SQL query to recount all previous interaction done created assigned to current process instance
        StringBuilder queryBuilder = new StringBuilder();
        queryBuilder.append("SELECT COUNT(*) AS counter FROM Interaction WHERE IntProcessInstanceID = " + Utils.formatToSQL(flContext, priID));
        queryBuilder.append(" AND IntStiID = " + Utils.formatToSQL(flContext, intStiID));

        LOGGER.debug("Interaction recounting for process instance will be launch by following query: " + queryBuilder.toString());

        return BasicHelper.runSQLCount(flContext, queryBuilder.toString(), "counter");
    }

    /**
     * <p>
     * Find process instance linked to interaction over provided interaction int ID
     * </p>
     *
     * @param intID
     *            int id
     * @param flContext
     *            fl context. If flContext given is null, an exception is thrown
     * @return process instance bean linked to interaction over find
     * @throws FrontlineException
     *             frontine exception
     */
    static ProcessInstanceBean getProcessInstanceForIntID(String intID, FlContext flContext) throws FrontlineException {

        LOGGER.debug("Try to find process linked to '" + intID + "' interaction ID");

        ProcessInstanceBean processInstanceBean = null;

        Vector<Hashtable<String, Object>> prsIdVector = null;
        String priID = null;

        String[] fields = new String[] {"IntProcessInstanceID"};

        String query = "SELECT IntProcessInstanceID FROM Interaction WHERE IntID = "
                + Utils.formatToSQL(flContext, intID);

        try {

            prsIdVector = InteractionBean.listSQL(flContext, fields, query);

        } catch (FrontlineException e) {

            LOGGER.error("Error occurred during process id finding with interaction ID '" + intID + "' : " + e);
            // A query error is rethrown, while a failure to load the bean below is only logged.
            throw e;
        }

        // If several rows come back, the IntProcessInstanceID of the last one is kept. With no
        // row, priID stays null and the method returns null.
        if (prsIdVector != null && !prsIdVector.isEmpty()) {

            for (int i = 0; i < prsIdVector.size(); i++) {

                Hashtable<String, Object> row = prsIdVector.elementAt(i);
                priID = (String) row.get("IntProcessInstanceID");
            }
        }

        if (priID != null) {

            // A failed bean load returns null, which fireUpdatingProcess turns into a
            // ProcessRuleException.
            try {

                processInstanceBean = new ProcessInstanceBean(priID, flContext);

            } catch (FrontlineException e) {

                LOGGER.error("Error occurred during process bean instanciation with process ID '" + priID + "' : " + e);

            } catch (AccessDeniedException e) {

                LOGGER.error("Error occurred during process bean instanciation with process ID '" + priID + "' : " + e);
            }
        }

        return processInstanceBean;
    }

    /**
     * <p>
     * At this stage the rollback techniques are not implemented
     * </p>
     *
     *
     * @param processInstance
     *            process instance
     */
    public static void rollbackUpdateInteractions(ProcessInstance processInstance) {

        LOGGER.info("Rollbacking update process update event treatment");
    }

    /**
     * <p>
     * Creates an interaction bean with a traceability of type
     * {@link ProcessTrackingSystem}
     * </p>
     *
     * @param flContext
     *            fl context
     * @param strPriExecActID
     *            id of the actor who executes (or will execute) this interaction
     * @return created interaction bean
     * @throws FrontlineException
     *             frontline exception
     */
    private static InteractionBean createInteractionBeanWithProcessTrackingSystem(final FlContext flContext, final String strPriExecActID)
            throws FrontlineException {

        // The ProcessTrackingSystem is built with the execution actor ID, which may be null.
        InteractionBean interactionBean = new InteractionBean(flContext);

        LOGGER.debug("Process tracking system will be create with actor id '" + strPriExecActID + "' for IntCreID field");

        // Access to "trackingSystem" field and change it to insert a new tracking system
        try {
            // The field is declared in the superclass, so reflection is needed

            // Retrieve basic bean class
            Class<?> clazz = interactionBean.getClass().getSuperclass();
            // getDeclaredField searches only the class it is called on, so trackingSystem must be
            // declared on InteractionBean's direct superclass. Otherwise NoSuchFieldException is
            // logged and the bean keeps its default tracking system.
            Field traceabilityField = clazz.getDeclaredField("trackingSystem");
            // change the field accessibility
            traceabilityField.setAccessible(true);
            // placed the created traceability system to our bean
            traceabilityField.set(interactionBean, new ProcessTrackingSystem(strPriExecActID));
        } catch (NoSuchFieldException e) {
            // Keep the default traceability system
            LOGGER.warn("Error occurred during process tracking system assignment for create interaction bean: " + e);
        } catch (IllegalArgumentException e) {
            // Keep the default traceability system
            LOGGER.warn("Error occurred during process tracking system assignment for create interaction bean: " + e);
        } catch (IllegalAccessException e) {
            // Keep the default traceability system
            LOGGER.warn("Error occurred during process tracking system assignment for create interaction bean: " + e);
        }
        return interactionBean;
    }

    /**
     * <p>
     * Cancel the specified process instance and delete all interactions associated
     * and with to TODO status
     * </p>
     *
     * @param priID
     *            process instance ID
     * @param flContext
     *            fl context. If flContext given is null, an exception is thrown
     * @throws FrontlineException
     *             frontine exception
     * @throws AccessDeniedException
     *             access denied exception
     */
    public static void cancelProcessInstance(String priID, FlContext flContext) throws FrontlineException, AccessDeniedException {

        LOGGER.info("Process instance with following priID '" + priID + "' will be cancelled");

        DataDictionary dico = flContext.getDataDictionary();

        ProcessInstanceBean processInstanceBean = new ProcessInstanceBean(priID, flContext);

        // Set up process instance status to CANCELLED
        processInstanceBean.setPriStatus(dico.getRefIdByCode("PriStatus", ProcessInstanceStatus.CANCELLED.getType()));
        processInstanceBean.save();

        LOGGER.debug("Process instance with following priID '" + priID + "' correctly cancelled and now try to delete "
                + "all associated interactions not completed");

        // Open DB connection DB
        Connection conn = null;
        Statement stmt = null;

        String query = "DELETE FROM Interaction WHERE IntProcessInstanceID = " + Utils.formatToSQL(flContext, priID) + " AND IntStiID = "
                + Utils.formatToSQL(flContext, dico.getRefIdByCode("IntStiID", "TODO"));

        LOGGER.debug("Launch following delete previous interactions SQL query: " + query);

        // Use a try/finally in order to close correctly the DB connection
        try {

            // Performs delete request
            conn = flContext.getConnection();

            stmt = conn.createStatement();

            int result = stmt.executeUpdate(query);

            LOGGER.info("SQL query for delete previous interactions created, correctly executed" + " and delete '" + result + "' interactions");

        } catch (SQLException e) {

            LOGGER.error("Error occurred during previous interaction delete with process instance id '" + priID + "' : " + e);

        } finally { // Close DB links

            // Close statement
            try {

                stmt.close();

            } catch (Exception e) {

                LOGGER.error(
                        "Statement close error occurred during previous interaction delete with " + "process instance id '" + priID + "' : " + e);
            }

            // Close connection
            try {

                conn.close();

            } catch (Exception e) {

                LOGGER.error(
                        "Connection close error occurred during previous interaction delete " + "with process instance id '" + priID + "' : " + e);
            }

        }
    }

    /**
     * Count the active processes linked to the object name with a single count
     * request, instead of listing them with
     * {@link #getProcessRuleIDsByObjectName(String, FlContext, HttpSession)}.
     *
     * @param objectName
     *            the object name. If objectName given is null, an exception is
     *            thrown
     * @param context
     *            fl context. If context given is null, an exception is thrown
     * @return the number or process linked to the object name
     */
    static int getProcessCountByObjectName(String objectName, FlContext context) {
        LOGGER.info("Try to find process number  linked to '" + objectName + "' PrsObject and with PrsStatus to ACTIVE value");
        // 0 is returned both when no active process exists and when the dictionary or a ref lookup
        // fails.
        int processNbr = 0;
        // DataDictionary instance to interact between ref bean for data dictionary
        // management
        DataDictionary dico = context.getDataDictionary();
        if (dico != null) {
            String refPrsObjectID = null;
            String refPrsStatusID = null;
            try {
                // The object name is upper-cased before the ref lookup, whereas
                // getProcessRuleIDsByObjectName passes it unchanged.
                refPrsObjectID = dico.getRefIdByCode("PrsObject", objectName.toUpperCase());
            } catch (FrontlineException e) {
                LOGGER.error("Error occurred during process ids finding with PrsObject '"
                        + objectName + "' : " + e);
            }
            try {
                refPrsStatusID = dico.getRefIdByCode("PrsStatus", "ACTIVE");
            } catch (FrontlineException e) {
                LOGGER.error("Error occurred during process ids finding with PrsObject '"
                        + objectName + "' : " + e);
            }
            if (refPrsObjectID != null && refPrsStatusID != null) {
                processNbr = Utils.countResult(context, "Process", "PrsObject = "
                        + Utils.formatToSQL(context, refPrsObjectID) + " AND PrsStatus = "
                        + Utils.formatToSQL(context, refPrsStatusID));
                LOGGER.debug("The number of active process linked to object name '"
                        + objectName + "' is " + processNbr);
            } else {
                LOGGER.error("Cannot perform SQL query with one of both following RefID"
                        + " with null value, [ObjectNameRefID|ActiveStatusRefID]: ["
                        + refPrsObjectID + "|" + refPrsStatusID + "]");
            }
        } else {
            LOGGER.error("Unable to load data dictionary during process rule"
                    + " ids getting by object name '" + objectName + "'");
        }
        return processNbr;
    }
}
