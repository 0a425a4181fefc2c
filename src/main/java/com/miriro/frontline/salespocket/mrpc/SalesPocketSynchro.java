/*
 * Routes the synchronisation trace to the class logger, choosing debug or trace level from the
 * level passed in.
 */
package com.miriro.frontline.salespocket.mrpc;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Synchronisation of the SalesPocket mobile clients with the definitions the SalesPocketManager
 * loads. Holds the trace of the synchronisation.
 */
public class SalesPocketSynchro {

	private static final Log logger = LogFactory.getLog(SalesPocketSynchro.class);

	/**
	 * Traces a step of the synchronisation. Level 0 is the main steps, written at debug level; the
	 * higher levels are finer details, written at trace level.
	 */
	public static void verbosePrintln(int level, String message) {
		// Levels below 0 are also treated as main steps and written at debug level.
		if (level <= 0) {
			if (logger.isDebugEnabled())
				logger.debug(message);
		} else if (logger.isTraceEnabled()) {
			logger.trace(message);
		}
	}
}
