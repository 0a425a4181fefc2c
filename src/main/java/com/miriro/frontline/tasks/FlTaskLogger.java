/*
 * Collects one task run's log entries in memory and saves them through a log bean. A caller sets
 * the task's id and name with setTask, gives a status and creates the bean with startLogBean, then
 * calls logStart to stamp the start time and open the list with a title entry. It then adds
 * entries with log, addtitle or addListLog, closes with one of the logEnd variants, and calls
 * finalizeLog to join the entries into the bean's body and save it. readIdLogBean lets another
 * thread block until that save has given the bean an ID or failed, using the monitor that
 * finalizeLog notifies.
 */
package com.miriro.frontline.tasks;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlTaskLogBean;
import com.miriro.frontline.FrontlineException;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class FlTaskLogger
{
  private static final Log logger = LogFactory.getLog(FlTaskLogger.class);
 /**
  * Persisted record of this run; each setLogBean call replaces it.
  */
 private FlTaskLogBean logBean;
 private static final String separator = "$!$";
 /**
  * Entries in the order they were added; logStart replaces the list, so anything added before
  * logStart is dropped.
  */
 private List<FlTaskLog> logs = new ArrayList<>();
 /**
  * Buffer filled only by finalizeLog; it is null until logStart or setOut has created it.
  */
 protected StringWriter out = null;
 protected FlTaskError errorManager;
 /**
  * Set when finalizeLog fails to save and cleared by each setLogBean, so readIdLogBean can stop
  * waiting for an ID that will not come.
  */
 private boolean flagErrorSave = false;
 protected FlTaskStatus status;
 protected String nameTask;
 protected String idTask;

 protected void setLogBean(FlTaskLogBean flTaskLogBean)
 {
     // Clearing the flag keeps a failed save of an earlier bean from ending a new wait early.
     this.flagErrorSave = false;
     this.logBean = flTaskLogBean;
 }

 /**
  * Binds the new bean to idTask, so setTask must run first. A FrontlineException is logged and
  * rethrown as FlTaskLogBeanException.
  */
 protected void setLogBean(FlContext context) throws FlTaskLogBeanException
 {
   try
   {
     this.flagErrorSave = false;
     this.logBean = new FlTaskLogBean(context);
     this.logBean.setTslTskID(this.idTask);
   }
   catch (FrontlineException e) {
     logger.error("[FlTaskLogger.setLogBean()] Task \"" +
       this.idTask + 
       "\" :  Unable to instanciate FlTaskLogBean  : FrontlineException : " + 
       e.getMessage());
     throw new FlTaskLogBeanException();
   }
 }

 protected FlTaskLogBean getLogBean() {
     return this.logBean;
 }

 protected List<FlTaskLog> getLogs() {
     return this.logs;
 }

 protected void setLogs(List<FlTaskLog> logs) {
     this.logs = logs;
 }

 /**
  * Requires a bean to be set; starts a fresh buffer and a list whose first entry is a title with
  * the task name.
  */
 protected void logStart() {
     this.logBean.setTslStarted(new Date());

     this.out = new StringWriter();

     this.logs = new ArrayList<>();
     this.logs.add(new FlTaskLogTitle(this.nameTask));
 }

 protected void logEnd()
 {
     // The finish line is logged before finalizeLog runs, so it becomes part of the saved body.
     log(this.nameTask + " finish : " + this.status);

     this.logBean.setTslEnded(new Date());

     // A null unfinished marker is what FlTaskReportAction's queries count as a completed run.
     this.logBean.setTslUnfinished(null);
 }

 protected void logEnd(Exception e) {
     this.logBean.setTslEnded(new Date());
     // Substituting "No message" keeps the marker non-null, so the run always counts as
     // interrupted in the report.
     String message = e.getMessage() == null ? "No message" : e.getMessage();
     this.logBean.setTslUnfinished(message);
     log(message);
     log(this.nameTask + " finish : " + this.status);
 }

 public void alert(Exception message)
 {
     // Needs setErrorManager to have been called first.
     this.errorManager.sendMessage(message);
 }

 /**
  * Each entry's printLog is followed by the "$!$" separator: entries A and B give "A$!$B$!$". The
  * list is not cleared, so a second call writes the same entries again.
  */
 protected synchronized void finalizeLog() {
   try {
     logger.info("save Log");
     for (FlTaskLog log : this.logs) {
       this.out.append(log.printLog()).append("$!$");
     }
     this.logBean.setTslBody(this.out.toString());
     this.logBean.setTslStatus(this.status.getStatus().getCode());

     this.logBean.save();
     // A fresh buffer keeps a later call from appending to the text just saved.
     this.out = new StringWriter();
     // Wakes readIdLogBean, which can now read the new ID.
     notifyAll();
   } catch (AccessDeniedException adex) {
     // Marks the failure so waiters in readIdLogBean return null instead of waiting on.
     this.flagErrorSave = true;
     try {
       // Dumps the body to the error log so the content survives the failed save; a body that was
       // never set is ignored.
       logger.error(this.logBean.getTslBody());
     } catch (FieldNotInitializedException e) {
     }
     logger.error("[FlTaskLogger.finalizeLog()] Task \"" +
       this.nameTask + 
       "\" : Unable to save log entry : AccessDeniedException : " + 
       adex.getMessage());

     notifyAll();
   } catch (FrontlineException fex) {
     this.flagErrorSave = true;
     try {
       logger.error(this.logBean.getTslBody());
     } catch (FieldNotInitializedException e) {
     }
     logger.error("[FlTaskLogger.finalizeLog()] Task \"" +
       this.nameTask + 
       "\" : Unable to save log entry : FrontlineException : " + 
       fex.getMessage());

     notifyAll();
   } catch (Exception e) { this.flagErrorSave = true;
     try {
       logger.error(this.logBean.getTslBody());
     } catch (FieldNotInitializedException e1) {
     }
     logger.error("[FlTaskLogger.finalizeLog()] Task \"" +
       this.nameTask + 
       "\" : Unable to save log entry : FrontlineException : " + 
       e.getMessage());

     notifyAll();
   }
 }

 protected void startLogBean(FlContext context, FlTaskStatus status) throws FlTaskLogBeanException {
     this.status = status;
     setLogBean(context);
 }

 protected void setTask(FlTaskAction flTaskAction) {
     this.idTask = flTaskAction.getFlTaskId();
     this.nameTask = flTaskAction.getName();
 }

 protected StringWriter getOut(){
	 return out;
 }
 protected void setOut(StringWriter out){
	 this.out=out;
 }
 /**
  * getID throws until the bean is saved, and each failure waits on the monitor until finalizeLog
  * notifies. The method returns the ID, or null once a save has failed. wait releases the lock,
  * which lets the synchronized finalizeLog run meanwhile.
  */
 protected synchronized String readIdLogBean()
 {
     logger.info("Wait save Log");
     String id = null;
     // waits until finalizeLog has saved the bean or failed
     while ((id == null) && (!this.flagErrorSave)) {
       try {
         id = this.logBean.getID();
       }
       catch (Exception e) {
         try {
           wait();
         } catch (InterruptedException e1) {
           // An interrupt is only printed, and the loop checks again.
           e1.printStackTrace();
         }
       }
     }
     return id;
 }

 /**
  * Adds a timestamped point entry at the end of the list.
  */
 public void log(String value)
 {
     this.logs.add(new FlTaskLogPoint(new Date(), value));
 }

 protected void addListLog(List<FlTaskLog> logs)
 {
     // Appends another task's entries in their order, as FlTaskSequence does after each action.
     this.logs.addAll(logs);
 }
 protected void addtitle(String name){
	 // Adds a title entry at the current end of the list.
	 logs.add(new FlTaskLogTitle(name));
 }

public FlTaskError getErrorManager() {
	return errorManager;
}

public void setErrorManager(FlTaskError errorManager) {
	this.errorManager = errorManager;
}

}
