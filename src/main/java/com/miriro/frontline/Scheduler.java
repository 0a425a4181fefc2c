/*
 * Loads task records from the database and runs each one as its own FlTaskAction. reload stops the
 * tasks already held, rebuilds a table keyed by task ID from the records of the current base and
 * the records bound to no base, configures each action from its record, and then starts them all.
 * Records whose ID, recurrence pattern or class cannot be read, found or instantiated are logged
 * and skipped. The lookups by ID and terminate all work on that shared table.
 */
package com.miriro.frontline;

import com.miriro.frontline.tasks.FlTaskAction;

import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Tasks scheduler
 *
 */
public class Scheduler implements FlManager {

    private static final Log logger = LogFactory.getLog(Scheduler.class);

//Fields    
    private Hashtable tasks = null;
    private FlContext context;
    
//Constructors
    public Scheduler() {
    }
    
    /**
     * Rejects a null context, then loads and starts the tasks at once, so the scheduler is running
     * by the time the constructor returns.
     */
    public Scheduler(FlContext context) throws FrontlineException {
        if ( context == null ) throw
	        new FrontlineException("[DataDictionaryBean] unable to initialize : context in constructor is null.");
        this.context = context;
        reload();
    }

//Methods
    public FlTaskAction getTaskAction(String taskId) throws FrontlineException {
        FlTaskAction toProbe = (FlTaskAction)tasks.get(taskId);
        if ( toProbe == null ) { throw
	        new FrontlineException("[Scheduler] No task with ID = "+taskId+" in schedule table"); }
        return toProbe;
    }

    public int getTaskStatus(String taskId) throws FrontlineException {
        FlTaskAction toProbe = (FlTaskAction)tasks.get(taskId);
        if ( toProbe == null ) {
	        throw new FrontlineException("[Scheduler] No task with ID = "+taskId+" in schedule table");
        }
        // Goes through the task's status object down to its numeric code.
        return toProbe.getStatus().getStatus().getCode();
    }
    
    public void reload() {
        //Kill running tasks before emptying hashtable
        if ( tasks != null ) {
	        Enumeration e = tasks.elements();
	        while ( e.hasMoreElements() ) {
	            FlTaskAction toKill = (FlTaskAction)e.nextElement();
	            // A task whose status is null is left alone and is not told to stop.
	            if ( toKill.getStatus() == null ) { continue; }
	            // The stop flag is set before the interrupt, so a task woken from a sleep or wait
	            // finds the flag already set.
	            toKill.setToDie(true);
	            toKill.interrupt();
	        }
        }

	    // The old table is dropped even if the load below fails, in which case nothing stays
	    // scheduled.
	    tasks = new Hashtable();
	    { //Init the Task "storehouse"
		    Vector flTasksList = null;
		    try {
			    //Get the tasks of this base and the tasks bound to no base
			    String[][] query = { { "TskBase = "+Utils.formatToSQL(context.getIdFactory().getBaseID()) }, { "TskBase = null" } };
			    flTasksList = FlTaskBean.list(context, "FlTask", query, null, 0, 0, false);
		    } catch (FrontlineException fex) {
			    logger.error("[Scheduler.reload()] Unable to obtain tasks list. FrontlineException : "+fex.getMessage());
			    return;
		    }
		    if ( flTasksList == null ) {
			    logger.warn("[Scheduler.reload()] WARNING: tasks list is null, no tasks are scheduled");
			    return;
		    }
		    // ID, recurrence pattern, class name and class instantiation are required; a failure
		    // on any one skips the record. The name is optional, and the ID stands in for it in
		    // log messages and as the thread name.
		    for (int i = 0; i < flTasksList.size(); i++) {
			    FlTaskBean flTask = (FlTaskBean)flTasksList.elementAt(i);
			    if (flTask != null ) {
					    String taskId = null;
					    try { taskId = flTask.getTskID(); } catch (FieldNotInitializedException fex) {
							logger.warn("[Scheduler.reload()] WARNING: unable to get task ID : task isn't scheduled.");
							continue; }
					    String taskName = null;
					    try { taskName = flTask.getTskName(); } catch (FieldNotInitializedException fex) {
							logger.warn("[Scheduler.reload()] WARNING: unable to get task namr for ID = "+taskId+".");
			            }
					    RecurrencePattern rp = null;
					    try { rp = flTask.getRecurrencePattern(); } catch (FrontlineException fex) {
							logger.warn("[Scheduler.reload()] WARNING: unable to load RecurrencePatern for task \""
								+(taskName==null?taskId:taskName)
								+"\" task isn't scheduled.");
							continue; }
					    String fltaClassName = null;
					    try { fltaClassName = flTask.getTskJavaObject(); } catch (FrontlineException fex) {
							logger.warn("[Scheduler.reload()] WARNING: unable to get Java object name for task \""
								+(taskName==null?taskId:taskName)
								+"\" task isn't scheduled.");
							continue; }
					    Vector fltaActions = new Vector();
					    // Actions are optional: if they cannot be read, the empty vector stays in
					    // place.
					    try { fltaActions = flTask.getTskActions(); } catch (FrontlineException fex) {}
		
					    Class fltaClass = null;
					    try { fltaClass = Class.forName(fltaClassName); } catch (Exception ex) {
							logger.warn("[Scheduler.reload()] WARNING: Unable to get class ("+fltaClassName+") implementing FlTaskAction."
								+" Exception is: "+ex.getClass().getName()+" - message is: "+ex.getMessage());
							continue; }
		
					    FlTaskAction flta = null;
					    try { flta = (FlTaskAction)fltaClass.newInstance(); } catch (Exception ex) {
							logger.warn("[Scheduler.reload()] WARNING: Unable to instanciate "+fltaClassName+"."
								+" Exception is: "+ex.getClass().getName()+" - message is: "+ex.getMessage());
							continue; }
			
					    // The priority defaults to 5 and is clamped to the Thread priority range,
					    // so a stored 0 becomes 1 and a stored 12 becomes 10.
					    int threadPri = 5;
					    try { threadPri = flTask.getTskPriority(); } catch (FieldNotInitializedException fex) {}
					    if ( threadPri < Thread.MIN_PRIORITY ) threadPri = Thread.MIN_PRIORITY;
					    if ( threadPri > Thread.MAX_PRIORITY ) threadPri = Thread.MAX_PRIORITY;
					    flta.setContext(this.context);
					    flta.setRecurrencePattern(rp);
					    flta.setPriority(threadPri);
					    flta.setFlTaskId(taskId);
					    flta.setName((taskName==null?taskId:taskName));
		                try {
		                    // A failure to set the actions does not stop the task from being
		                    // scheduled. IsNotEnchainementException is ignored, and other
		                    // exceptions are only printed.
		                    flta.setActions(new ArrayList(fltaActions));
		                } catch (IsNotEnchainementException ine) {
		                } catch (Exception oe) {
		                    oe.printStackTrace();
		                };
					    String[] argsArray = new String[]{};
					    try {
							String argsTxt = flTask.getTskParameters();
							// Parameters are split on spaces, so "a b" gives {"a","b"}. If the
							// parameters are missing or empty, the arguments stay an empty array.
							java.util.Vector argsVec = Utils.explodeList(argsTxt, " ");
							if (argsVec.size() > 0) {
							    argsArray = new String[argsVec.size()];
							    for (int j = 0; j < argsVec.size(); j++) {
								argsArray[j] = (String)argsVec.elementAt(j);
							    }
							}
					    } catch ( FieldNotInitializedException fex ) {}
					    flta.setArguments(argsArray);

					    // A later record with the same ID replaces the earlier action, which was
					    // never started.
					    tasks.put(taskId, flta);
			    }
		    }
	    }
	    { //Launch tasks
		    // Nothing starts until every record has been read, so a failed load never leaves part
		    // of the tasks running.
		    Enumeration e = tasks.elements();
		    while ( e.hasMoreElements() ) {
	            String taskId = null;
		    try {
			    FlTaskAction fltan = (FlTaskAction)e.nextElement();
	                    taskId = fltan.getFlTaskId();
			    RecurrencePattern rpn = fltan.getRecurrencePattern();
			    Date nextRun = rpn.getNextScheduled();
			    String nextRunTxt = "Undefined";
			    // A pattern with no next date is logged as "Undefined" but is still started.
			    if ( nextRun != null )
				    nextRunTxt = nextRun.toString();
			    logger.debug("[Scheduler] Loading task \""+fltan.getName()+"\";"
				    +" next scheduled execution : "+nextRunTxt);
			    fltan.start();
		    } catch (FrontlineException fex) {
			    // A task whose launch fails is removed from the table, so later lookups by its ID
			    // throw "No task".
			    tasks.remove(taskId);
			    logger.error("[Scheduler.reload()] WARNING: Unable to launch task..."+taskId, fex);
		    }
		    } //Loop tasks
	    } //Launch tasks
    }

    public Hashtable getTasks() {
        return this.tasks;
    }

    /**
     * Replaces the table without stopping the tasks held in the old one.
     */
    public void setTasks(Hashtable tasks) {
        this.tasks = tasks;
    }

    public void terminate() {
	    //Kill running tasks
	    String ctxName = context.getContextName();
	    logger.debug(new Date()+" "+ctxName+" unloading Scheduler.");
	    if ( tasks != null ) {
		    Enumeration e = tasks.elements();
		    while ( e.hasMoreElements() ) {
			    FlTaskAction toKill = (FlTaskAction)e.nextElement();
			    toKill.setToDie(true);
			    toKill.interrupt();
		    }
	    }
	    
        tasks = null;
        context = null;
	    logger.debug(new Date()+" "+ctxName+" Scheduler unloaded.");
    }

    /**
     * Marks the task to run and interrupts it, so a task waiting for its next run is woken early.
     * An unknown ID throws.
     */
    public void wakeupTask(String taskId) throws FrontlineException {
        FlTaskAction toWakeup = (FlTaskAction)tasks.get(taskId);
        if ( toWakeup == null ) { throw
	        new FrontlineException("[Scheduler] No task with ID = "+taskId+" in schedule table"); }
        toWakeup.setToRun(true);
        toWakeup.interrupt();
    }
    
}
