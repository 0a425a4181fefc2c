package com.miriro.frontline.helper;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ProcessInstanceBean;
import com.miriro.frontline.process.business.api.ProcessRuleManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper for ProcessInstanceBean: checks the creation right and cancels instances by ID.
 */
public class ProcessInstanceBaseHelper extends BasicHelper<ProcessInstanceBean> {
    private static final Log logger = LogFactory.getLog(ProcessInstanceBaseHelper.class);
    
	/**
	 *
	 * @param bean
	 *            The Bean handle by this helper
	 */
	public ProcessInstanceBaseHelper(ProcessInstanceBean bean) {
		super(bean);
	}

    /**
     * Provides a way to tell if a process instance can be created
     * @return Boolean
     */
	public Boolean hasCreationRight() {
		Boolean hasRight = false;
		try {
			// A FrontlineException is logged and treated as no right, so this returns false rather
			// than throwing.
			hasRight = bean.enforceAccess(2);
		} catch (FrontlineException e) {
			logger.error("STACK TRACE", e);
		}
		return hasRight;
	}

	/**
	 * Static method for canceling a process instance
	 * @param context
	 * @param processInstanceID
	 */
	public static void cancelProcessInstance(FlContext context, String processInstanceID) throws FrontlineException, AccessDeniedException {
		// Cancellation is left to the rule manager, and its exceptions propagate.
		ProcessRuleManager processRuleManager = context.getProcessRuleManager();
		processRuleManager.cancelProcessInstance(processInstanceID);
	}
}
