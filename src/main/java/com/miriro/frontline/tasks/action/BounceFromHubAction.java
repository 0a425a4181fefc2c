/*
 * Asks EmailSentHelper to update the address and status held in the task context, and reports
 * success whether or not that call throws.
 */
package com.miriro.frontline.tasks.action;

import com.miriro.frontline.UnfinishedTaskException;
import com.miriro.frontline.helper.custom.EmailSentHelper;
import com.miriro.frontline.tasks.ETaskStatus;
import com.miriro.frontline.tasks.FlTaskActionUnit;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BounceFromHubAction extends FlTaskActionUnit {

	private static final Log logger = LogFactory.getLog(BounceFromHubAction.class);
	
	@Override
	public ETaskStatus run(String[] args) throws UnfinishedTaskException {
		
		// Any exception is only logged, so a failure here never marks the task unfinished.
		try {
			EmailSentHelper.updateAddressAndStatus(context);
		}catch(Exception e) {
			logger.error("Exception where updating address and status", e);
		}

		return FINISH_WITH_SUCCES;
	}
}
