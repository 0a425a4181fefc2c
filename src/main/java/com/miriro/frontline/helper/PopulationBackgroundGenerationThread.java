/*
 * Executes a PopulationGenerator on its own thread and logs any exception it throws rather than
 * letting it end the thread. It then releases its manager counters and passes the result to an
 * optional warning callback.
 */
package com.miriro.frontline.helper;

import com.miriro.frontline.helper.custom.PopulationHelper;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Runs one generation off the request thread, returning after generate() the slot and the actor
 * count that runInBackground took for it, whatever the outcome.
 */
public class PopulationBackgroundGenerationThread extends Thread {

	private static final Log logger = LogFactory.getLog(PopulationBackgroundGenerationThread.class);

	private String actorID = null;
	private PopulationGenerator popGenerator = null;
	private PopulationGenerationWarning popWarning = null;
	private PopulationBackgroundGenerationManager popCounterMgr = null;

	private boolean jobHasStarted = false;
	
	
	public PopulationBackgroundGenerationThread(PopulationBackgroundGenerationManager popGenerationMgr, String actorID, PopulationGenerator popGenerator, PopulationGenerationWarning popWarning) {
		super();
		this.actorID = actorID;
		this.popGenerator = popGenerator;
		this.popWarning = popWarning;
		this.popCounterMgr = popGenerationMgr;
	}
	
	@Override
	public void run() {
		
		jobHasStarted=true;
		PopulationHelper popHelper = null;
		try {
			// Any exception leaves popHelper null, and the counters below are released anyway.
			popHelper = popGenerator.generate();
		}
		catch(Exception e) {
			logger.error("population creation failed",e);
		}

		// Both updates run under the manager's lock, the same lock runInBackground holds for its
		// checks, so a check never sees the actor count released without the slot.
		synchronized(popCounterMgr) {
			popCounterMgr.decreaseRunningThreadsNumberOfActorCounter(actorID);
			popCounterMgr.increaseRemainingThreadsNumberCounter();
		}
		
		// Runs after the counters are released, and also after a failure, when popHelper is null.
		if (popWarning!=null)
			popWarning.warnGenerationCompleted(popHelper);

		jobHasStarted=false;
	}

		
	
	
}
