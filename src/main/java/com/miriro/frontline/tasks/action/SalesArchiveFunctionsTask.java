/*
 * Runs MultifunctionHelper.archiveFunction on the task context and logs how many persons it
 * reports as archived. Any exception is logged and the count stays 0, and the task still returns
 * FINISH_WITH_SUCCES.
 */
package com.miriro.frontline.tasks.action;

import com.miriro.frontline.UnfinishedTaskException;
import com.miriro.frontline.helper.MultifunctionHelper;
import com.miriro.frontline.tasks.ETaskStatus;
import com.miriro.frontline.tasks.FlTaskActionUnit;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SalesArchiveFunctionsTask extends FlTaskActionUnit {

	private static final Log logger = LogFactory.getLog(SalesArchiveFunctionsTask.class);

	@Override
	public ETaskStatus run(String[] args) throws UnfinishedTaskException {
		int nbUpdatedPerson = 0;
		try {
			nbUpdatedPerson = MultifunctionHelper.archiveFunction(getContext());
		} catch (Exception e) {
			logger.error("Failed in updating Person PerFctIsActive", e);
		}
		log("Number archived Person  : " + nbUpdatedPerson );

		return FINISH_WITH_SUCCES;
	}

}
