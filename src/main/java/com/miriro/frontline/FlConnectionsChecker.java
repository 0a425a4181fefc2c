package com.miriro.frontline;

import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Thread that periodically checks the connections of an MiriRo data source.
 */
public class FlConnectionsChecker extends Thread {
	/** Logger */
	private static final Log logger = LogFactory.getLog(FlConnectionsChecker.class);
	// The JDC connection pool
	private MiriRoDataSource pool = null;
	/**
	 * Seconds between checks. The default of 300 (five minutes) is replaced by the constructor
	 * argument.
	 */
	private long interval = 300;
	private boolean toDie = false;
	
	/**
	 * Constructor
	 * @param	- initPool the JDC connection pool
	 * @param	- initInterval check interval in seconds
	 */
	public FlConnectionsChecker( MiriRoDataSource initPool, long initInterval ) {
		pool = initPool;
		interval = initInterval;
	}
	public long getInterval() { return interval; }
	public boolean isToDie() { return toDie; }

	@Override
	public void run() {
		// The flag is read once per pass, after the sleep and the check. An interrupt leaves the
		// loop at once.
		while (!toDie) {
			try {
				// sleep takes milliseconds, so the interval in seconds is multiplied, e.g. 300
				// gives 300000.
				sleep(interval*1000);					// wait
				pool.checkConnections();
			} catch (InterruptedException ie) {
				terminate();
				break;									// when stopped exit the loop instead of waking up again...
			}
		}
	}
	public void setInterval( long newInterval ) { interval = newInterval; }
	public synchronized void setToDie( boolean newToDie ) { toDie = newToDie; }
	public void terminate() {
		logger.debug(new Date() + " unloading ConnectionChecker.");
		pool = null;
	}
}
