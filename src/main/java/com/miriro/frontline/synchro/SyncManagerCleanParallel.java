/*
 * Runs a parallel clean of user address books. performClean starts numberThreads SyncManagerWorker
 * threads that take SyncUser entries one at a time from ourUsers through the synchronized
 * getMoreWork. Each worker marks itself inactive through childReportDone, and the last one to do
 * so interrupts the manager thread waiting in performClean. ourUsers is cloned from users after
 * initialize, so workers consume the copy and leave users unchanged. Output goes to manager.out
 * and manager.err when initWriters can open them, otherwise to the commons-logging logger.
 */
package com.miriro.frontline.synchro;

import com.miriro.frontline.ActorBean;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.UnfinishedTaskException;
import com.miriro.frontline.tasks.ETaskStatus;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SyncManagerCleanParallel extends SyncManager {
	
	/* commons-logging Log */
	private final static Log logger = LogFactory
		.getLog(SyncManagerCleanParallel.class);
	/* Array of booleans mapped to our array of threads stating whether they're active or not */
	protected boolean[] threadIsActive;
	
	/* Array of our threads */
	protected SyncManagerWorker[] workerThreads;

	/* Thread to interrupt once all workers are done */
	private static Thread _managerThread;
	
	/**
	 * Work queue shared by all workers; getMoreWork removes each user it hands out.
	 */
	private Vector ourUsers;
	
	/**
	 * Loop flag for the wait in performClean, set once no worker is active or the manager is
	 * interrupted.
	 */
	private boolean isDone;
	
	public static void main(String args[]) {
		
		SyncManagerCleanParallel manager = new SyncManagerCleanParallel();
		// Recorded so that childReportDone can interrupt this thread and end the wait in
		// performClean.
		_managerThread = Thread.currentThread();		
        try {
			manager.initialize(args);
            manager.ourUsers = (Vector)manager.users.clone();
			manager.performClean(args);
		} catch(Throwable t) {
			logger.error("STACK TRACE",t);
		} finally {
			manager.closeWriters();
			manager.cleanup();
		}
		// Reached after cleanup whether or not the clean failed, so the exit code is always 0
		// here.
		System.exit(0);
	}	
	
	/**
	 * Initializes from the given arguments and runs the clean.
	 */
	public ETaskStatus run(String[] args) throws UnfinishedTaskException {

        int errorCode = 0;
        _managerThread = Thread.currentThread();
		try {
            initialize(args);
            ourUsers = (Vector)users.clone();
			performClean(args);
		} 
		catch (Throwable e) {
            errorCode = 1;
            logger.error(new PrintWriter(getOut()), e);
            // Any failure, including one raised during the clean itself, is rethrown with this
            // message; the finally block still closes the writers.
            throw new UnfinishedTaskException("An error occured during initialization. Exception is : " + e.getClass().getName() + ". Message is : " + e.getMessage());
		} finally {
            isDone = false;
            closeWriters();
            cleanup();
		}
        if (exitWhenDone) System.exit(errorCode);
		return FINISH_WITH_SUCCES;
	}
		
	public void performClean(String args[]) throws FrontlineException {
		
		// With zero threads the arrays are empty, no worker starts, and the loop below ends after
		// its first hour-long sleep because no slot is active.
		if(numberThreads < 0) {
			throw new FrontlineException("Number of threads cannot be < 1");
		}
			
		/* Set Up */
		writeToOut("Début de synchronisation");
		writeToOut("Threads total / Acteurs total : " + numberThreads + "/" + users.size());
		
		threadIsActive = new boolean[numberThreads];			
		workerThreads = new SyncManagerWorker[numberThreads];
				
		// Holding this monitor blocks getMoreWork and childReportDone, which lock the same object,
		// until every worker is started and flagged. Without it, an early finisher could see later
		// slots still false and interrupt the manager too soon.
		synchronized (this) {
		for (int cnt = 0; cnt < numberThreads; cnt++) {
			try {
				workerThreads[cnt] = new SyncManagerWorker(this, cnt, args);
				// The flag is set only after the worker was constructed, so a worker whose constructor
				// failed stays inactive and never holds up completion.
				threadIsActive[cnt] = true;				
				workerThreads[cnt].start();
			} catch (FrontlineException e) {
				writeToErr("Thread N°" + cnt + " could not be initialized! " + e.toString());
			}
		}
		}
        
		isDone = false;
		/**
		 * Should only finish when all threads are done
		 */
		while(!isDone) {
			try {
				// The hourly wake is only a fallback; normally the interrupt from childReportDone
				// ends the sleep.
				sleep(BasicBean.HOUR_IN_MILLIS);
				boolean stillActive = false;
				for(int cnt = 0; cnt < numberThreads; cnt++) {
					if(threadIsActive[cnt]) {
						stillActive = true;
						break;
					}
				}
				if(!stillActive) {
					isDone = true;
				}
			} catch (InterruptedException e) {
				// An interrupt is treated as the signal that all workers are finished.
				isDone = true;
			}
		}
		
		writeToOut("Synchro finished");		
	}
	
	/**
	 * Allows a graphical client to only sync one actor address book.
	 */
	public void cleanActorAddressBook(FlContext context, String actorID) throws FrontlineException {
		if ((actorID == null) || (context == null))
			return;
		// This worker is not tracked in threadIsActive, and the method returns without waiting for
		// it.
		SyncManagerWorker worker = new SyncManagerWorker(context, actorID);
		worker.start();
		return;
	}

	/**
	 * Allows a graphical client to only sync one actor address book.
	 */
	public void cleanActorAddressBook(FlContext context, ActorBean actor) throws FrontlineException {		
		if ((actor == null) || (context == null))
			return;
		cleanActorAddressBook(context, actor.getID());
		return;
	}
	
	/**
	 * Hands out the first remaining user and removes it, so no two workers get the same user;
	 * returns null once the queue is empty.
	 */
	public synchronized SyncUser getMoreWork(int threadNumber) {
		
		verbosePrint("Thread N°" + threadNumber + " is asking for more work");
		Iterator iter = ourUsers.iterator();
		SyncUser toSync;
		if(iter.hasNext()) {
			toSync = (SyncUser)iter.next();
			try {
				iter.remove();
			} catch (Exception e) {
				// should not occur
				writeToErr("getMoreWork() - " + e.toString());
			}
			verbosePrint("\tReturning user: " + toSync.getLogin());
		} else {
			verbosePrint("\tNo more work! Returning null");
			toSync = null;
		}		
		return toSync;
	}	

	/**
	 * Called by each thread whenever finished its current work
	 * and unable to get more
	 */
	public synchronized void childReportDone(int threadNumber) {
		if(threadNumber < 0 || threadNumber >= numberThreads) {
			writeToErr("Illegal thread number passed into threadIsFinished: " + threadNumber);
		} else {
			verbosePrint("Thread N°" + threadNumber + " is done with its work");			
			threadIsActive[threadNumber] = false;
			// Returns at the first slot still active, so only the last worker to finish reaches
			// the interrupt.
			for(int cnt = 0; cnt < numberThreads; cnt++) {
				if(threadIsActive[cnt]) {
					return;
				}
			}
			verbosePrint("Manager has no more work to give, and all threads are finished.");
			if(_managerThread != null)_managerThread.interrupt();
		}
	}
	
	/**
	 * Currently only opens two output files
	 * manager.out & manager.err
	 * @param hashArgs
	 */
	protected void initWriters(Hashtable hashArgs, PrintWriter pOutWriter, PrintWriter pErrWriter) {
		
		// The directory comes from -logdir, then from the DefaultSynchroLogDir context parameter;
		// if both are empty, the writers stay unset.
		logDir = (String) hashArgs.get("-logdir");
		if(logDir == null || "".equals(logDir)) {
			try{
				logDir = miriroContext.getContextParameter("DefaultSynchroLogDir");	
			}catch(FrontlineException e){
				logDir = null;
			}
			if(logDir == null || "".equals(logDir)){
				writeToErr("No logdir specified! Writing to stdout & stderr");
				return;
			}
		}
		File logDirFile = new File(logDir);
		if(!logDirFile.isDirectory()) {
			writeToErr("logdir is not a directory! Writing to stdout & stderr");
			return;
		}
			
		try {
			// Opened in append mode, so successive runs add to the same file.
			outWriter = new PrintWriter(new FileWriter(logDir + File.separatorChar + "manager.out", true));
		} catch (Exception e) {
			writeToErr("Using stdout, could not create out file: " + e.toString());
		}

		try {
			errWriter = new PrintWriter(new FileWriter(logDir + File.separatorChar + "manager.err", true));
		} catch (Exception e) {
			writeToErr("Using stderr, could not create err file: " + e.toString());
		}
	}

	public void writeToOut(String toWrite) {
		// Without a file writer, the date, separator and text are logged as three separate info
		// entries.
		if (outWriter == null) 
		{
			logger.info(new Date());
			logger.info(" - ");
			logger.info(toWrite);
		}
		else {
			outWriter.write(new Date() + " - " + toWrite + System.getProperty("line.separator"));
			outWriter.flush();
		}
	}

	public void writeToErr(String toWrite) {
		// Same fallback as writeToOut, at warn level.
		if (errWriter == null){
			logger.warn(new Date());
			logger.warn(" - ");
			logger.warn(toWrite);
		} else {
			errWriter.write(new Date() + " - " + toWrite + System.getProperty("line.separator"));
			errWriter.flush();
		}
	}
}
