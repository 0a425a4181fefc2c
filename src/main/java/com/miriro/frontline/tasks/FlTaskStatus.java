/*
 * Holds a task's lifecycle state and lets threads wait on it through the object's monitor. A run
 * moves from a begin state (no schedule or waiting) to running, and then to a final state of
 * success or error. isStartable blocks until a begin state is reached and getFinalStatus until a
 * final one; the synchronized setters notify waiters. A separate endStatus, set back to treated by
 * keep, is what finisched waits on.
 */
package com.miriro.frontline.tasks;

import java.util.HashSet;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FlTaskStatus
{
	   private static final Log logger = LogFactory.getLog(FlTaskStatus.class);
   private ETaskStatus status;

   /**
    * Starting as treated means finisched does not block until setEndStatus stores another value.
    */
   private ETaskStatus endStatus = ETaskStatus.STATUS_TREATED;

   private static final Set<ETaskStatus> finalStatusList;
   static {
     Set<ETaskStatus> tmp = new HashSet<ETaskStatus>();
     tmp.add(ETaskStatus.STATUS_WITH_SUCCESS);
     tmp.add(ETaskStatus.STATUS_WITH_ERROR);

     finalStatusList = tmp;
   }

   private static final Set<ETaskStatus> beginStatusList;
   static {
     Set<ETaskStatus> tmp = new HashSet<ETaskStatus>();
     tmp.add(ETaskStatus.STATUS_NOSCHED);
     tmp.add(ETaskStatus.STATUS_WAITING);

     beginStatusList = tmp;
   }

   public FlTaskStatus() {
     this.status = ETaskStatus.STATUS_NOSCHED;
   }

   public synchronized ETaskStatus getFinalStatus() {
     // The condition is checked again after every wakeup, because notifyAll also fires for changes
     // that do not reach a final state.
     while (!finalStatusList.contains(this.status)) {
       try {
    	   logger.info("Wait final status");
    	   wait();
       }
       catch (InterruptedException ie) {
         ie.printStackTrace();
       }
     }

     return this.status;
   }

   public synchronized void miseEnAttente()
   {
	 logger.info("Change status : "+ETaskStatus.STATUS_WAITING);
     // Waiting is a begin state, so this releases threads blocked in isStartable.
     this.status = ETaskStatus.STATUS_WAITING;
     notifyAll();
   }

   public synchronized boolean isStartable() {
     while (!beginStatusList.contains(this.status)) {
       try {
    	   logger.info("Wait begin status");
    	   wait();
       }
       catch (InterruptedException ie) {
         ie.printStackTrace();
       }
     }

     return true;
   }

   public synchronized void reset()
   {
	 logger.info("Change status : "+ETaskStatus.STATUS_NOSCHED);
     this.status = ETaskStatus.STATUS_NOSCHED;
     notifyAll();
   }

   public synchronized void setFinalStatus(ETaskStatus status)
   {
     // Any non-final value is coerced: passing STATUS_RUNNING stores STATUS_WITH_ERROR.
     if (!finalStatusList.contains(status)) {
       status = ETaskStatus.STATUS_WITH_ERROR;
     }

     this.status = status;
     notifyAll();
   }

   public synchronized void keep()
   {
	 logger.info("Change status : "+ETaskStatus.STATUS_TREATED);
     this.endStatus = ETaskStatus.STATUS_TREATED;
     notifyAll();
   }

   /**
    * Running is neither a begin nor a final state, so no waiter can proceed on it; this method
    * takes no lock and sends no notification.
    */
   public void enCours() {
     this.status = ETaskStatus.STATUS_RUNNING;
   }

   /**
    * Waits at most once, with no loop: any notify on this object ends the wait, whatever endStatus
    * then holds.
    */
   public synchronized void finisched() {
     if (this.endStatus != ETaskStatus.STATUS_TREATED)
       try {
    	   logger.info("Wait status : "+ETaskStatus.STATUS_TREATED);
    	   wait();
       } catch (InterruptedException e) {
         e.printStackTrace();
       }
   }

   public ETaskStatus getStatus() {
     return this.status;
   }

   /**
    * A plain assignment with no notification; blocked threads see the new value only after a later
    * notify.
    */
   public void setStatus(ETaskStatus status)
   {
     this.status = status;
   }

   public ETaskStatus getEndStatus() {
     return this.endStatus;
   }

   public void setEndStatus(ETaskStatus endStatus)
   {
     this.endStatus = endStatus;
   }

   public static Set<ETaskStatus> getFinalstatusList() {
     return finalStatusList;
   }

   public synchronized boolean isStartable(FlTaskAction flTaskAction) {
     // Tests the same two begin states as isStartable() directly instead of through the set.
     while ((this.status != ETaskStatus.STATUS_NOSCHED) && (this.status != ETaskStatus.STATUS_WAITING)) {
       try {
    	   	logger.info("Wait status : "+ETaskStatus.STATUS_WAITING+", "+ETaskStatus.STATUS_NOSCHED);
    	   wait();
       }
       catch (InterruptedException ie) {
         ie.printStackTrace();
       }
     }

     return true;
   }
 
   public String toString(){
	   return status.getDesc();
   }

}
