/*
 * Chains up to four scheduled local tasks into one run, in a fixed order: the
 * NetBusinessLogAction, ReturnsMassMailAction, BounceFromHubAction and NetBusinessStatisticsTask
 * actions. Each task's ID is found from its class name through FlTaskHelper, and the task itself
 * is fetched from the context's Scheduler. A task is kept only when its status equals
 * STATUS_WAITING, and it is linked to the previously kept task by setting that task's next-task
 * name to the new class name. Only the first kept task is flagged to run and interrupted; the last
 * kept task's ID is stored as request attribute "id" with outcome "success", while an empty chain
 * gives "failure".
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Scheduler;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.custom.FlTaskHelper;
import com.miriro.frontline.navigation.FlRequest;
import com.miriro.frontline.tasks.ETaskStatus;
import com.miriro.frontline.tasks.FlTaskAction;
import com.miriro.frontline.tasks.action.BounceFromHubAction;
import com.miriro.frontline.tasks.action.NetBusinessLogAction;
import com.miriro.frontline.tasks.action.NetBusinessStatisticsTask;
import com.miriro.frontline.tasks.action.ReturnsMassMailAction;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class NetBusinessChainedTaskAction extends Action {

	private static final Log logger = LogFactory.getLog(NetBusinessChainedTaskAction.class);
	

	/**
	 * @param params
	 *            Parameters mapped to this action in the configuration file
	 * @param request
	 *            The servlet request we are processing
	 * @param response
	 *            The servlet response we are creating
	 */
	@Override
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {

		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		Scheduler monSched = context.getScheduler();
		// firstTaskToRun is set once, by the first waiting task found, and then left alone;
		// lastTaskToRun moves to each newly kept task so the next one can be appended after it.
		FlTaskAction firstTaskToRun = null;
		FlTaskAction lastTaskToRun = null;
		
		/* start the NetBusinessLogAction local task */
		String netBusinessLogClassName = NetBusinessLogAction.class.getName();
		// An empty or missing ID means no schedule entry maps to this class, and the block is then
		// skipped without any log line.
		String netBusinessLogID = FlTaskHelper.getTaskIDByTaskJavaObject(context, netBusinessLogClassName);
		if (!Utils.isEmpty(netBusinessLogID)) {
			FlTaskAction netBusinessLog = null;
			try {
				netBusinessLog = monSched.getTaskAction(netBusinessLogID);
				int netBusinessLogTaskStatus = 99;
				netBusinessLogTaskStatus = monSched.getTaskStatus(netBusinessLogID);
				// Only a status code matching STATUS_WAITING lets the task join the chain; any
				// other status is logged and the task is left out, so the chain simply closes over
				// the gap.
				if (netBusinessLogTaskStatus == ETaskStatus.STATUS_WAITING.getCode()) {
					// this executes the NetBusinessLogAction as first local task
					firstTaskToRun = netBusinessLog;
					lastTaskToRun = netBusinessLog;
				} else {
					logger.warn("[NetBusinessChainedTaskAction] Task with ID = " + netBusinessLogID + " is not to be run");
				}
			} catch (FrontlineException fe) {
				// A FrontlineException from either getTaskAction or getTaskStatus drops just this
				// task; firstTaskToRun and lastTaskToRun keep their earlier values and the
				// following blocks still run.
				logger.warn("[NetBusinessChainedTaskAction] No task with ID = " + netBusinessLogID + " in schedule table");
			}
		}

		/* start the ReturnsMassMailAction local task */
		String returnsMassMailActionClassName = ReturnsMassMailAction.class.getName();
		String returnMassMailID = FlTaskHelper.getTaskIDByTaskJavaObject(context, returnsMassMailActionClassName);
		if (!Utils.isEmpty(returnMassMailID)) {
			FlTaskAction returnMassMail = null;
			try {
				returnMassMail = monSched.getTaskAction(returnMassMailID);
				int returnMassMailTaskStatus = 99;
				returnMassMailTaskStatus = monSched.getTaskStatus(returnMassMailID);
				if (returnMassMailTaskStatus == ETaskStatus.STATUS_WAITING.getCode()) {
					// last task must know what's after it now, here it is ReturnsMassMailAction
					if (lastTaskToRun != null) {
						// The link is made by class name, not by task ID, so the predecessor is
						// told which action type follows it.
						lastTaskToRun.setNextTaskAction(returnsMassMailActionClassName);
					}
					// if no task was chained before, this one runs first
					firstTaskToRun = (firstTaskToRun == null) ? returnMassMail : firstTaskToRun;
					lastTaskToRun = returnMassMail;
				} else {
					logger.warn("[NetBusinessChainedTaskAction] Task with ID = " + returnMassMailID + " is not to be run");
				}
			} catch (FrontlineException fe) {
				logger.warn("[NetBusinessChainedTaskAction] No task with ID = " + returnMassMailID + " in schedule table");
			}
		}
		
		/* start the BounceFromHubAction local task */
		String bounceFromHubActionIDClassName = BounceFromHubAction.class.getName();
		String bounceFromHubActionID = FlTaskHelper.getTaskIDByTaskJavaObject(context, bounceFromHubActionIDClassName);
		if (!Utils.isEmpty(bounceFromHubActionID)) {
			FlTaskAction bounceFromHubAction = null;
			try {
				bounceFromHubAction = monSched.getTaskAction(bounceFromHubActionID);
				int bounceFromHubActionStatus = 99;
				bounceFromHubActionStatus = monSched.getTaskStatus(bounceFromHubActionID);
				if (bounceFromHubActionStatus == ETaskStatus.STATUS_WAITING.getCode()) {
					// last task must know what's after it now, here it is BounceFromHubAction
					if (lastTaskToRun != null) {
						lastTaskToRun.setNextTaskAction(bounceFromHubActionIDClassName);
					}
					// if no task was chained before, this one runs first
					firstTaskToRun = (firstTaskToRun == null) ? bounceFromHubAction : firstTaskToRun;
					lastTaskToRun = bounceFromHubAction;
				} else {
					logger.warn("[NetBusinessChainedTaskAction] Task with ID = " + bounceFromHubActionID + " is not to be run");
				}
			} catch (FrontlineException fe) {
				logger.warn("[NetBusinessChainedTaskAction] No task with ID = " + bounceFromHubActionID + " in schedule table");
			}
		}		
		
		/* start the NetBusinessStatisticsTask local task */
		String netBusinessStatisticsClassName = NetBusinessStatisticsTask.class.getName();
		String netBusinessStatisticsTaskID = FlTaskHelper.getTaskIDByTaskJavaObject(context, netBusinessStatisticsClassName);
		if (!Utils.isEmpty(netBusinessStatisticsTaskID)) {
			FlTaskAction netBusinessStatisticsTask = null;
			try {
				netBusinessStatisticsTask = monSched.getTaskAction(netBusinessStatisticsTaskID);
				int netBusinessStatisticsTaskStatus = 99;
				netBusinessStatisticsTaskStatus = monSched.getTaskStatus(netBusinessStatisticsTaskID);
				if (netBusinessStatisticsTaskStatus == ETaskStatus.STATUS_WAITING.getCode()) {
					// last task must know what's after it now, here it is NetBusinessStatisticsTask
					if (lastTaskToRun != null) {
						lastTaskToRun.setNextTaskAction(netBusinessStatisticsClassName);
					}
					// if no task was chained before, this one runs first
					firstTaskToRun = (firstTaskToRun == null) ? netBusinessStatisticsTask : firstTaskToRun;
					lastTaskToRun = netBusinessStatisticsTask;
				} else {
					logger.warn("[NetBusinessChainedTaskAction] Task with ID = " + netBusinessStatisticsTaskID + " is not to be run");
				}
			} catch (FrontlineException fe) {
				logger.warn("[NetBusinessChainedTaskAction] No task with ID = " + netBusinessStatisticsTaskID + " in schedule table");
			}
		}
		
		// Only the head of the chain is flagged and interrupted here; the later tasks are not
		// started directly by this method and are linked only through setNextTaskAction. Example:
		// with only the mass-mail and statistics tasks waiting, the mass-mail task is first, its
		// next-task name is set to the statistics class, and the statistics task is last.
		if (firstTaskToRun != null) {
			firstTaskToRun.setToRun(true);
			firstTaskToRun.interrupt();
		}
		if (lastTaskToRun != null) {
			// The ID returned to the page is the last task's, not the first's; with a single
			// waiting task both are the same object.
			flRequest.setAttribute("id", lastTaskToRun.getFlTaskId());
			return ("success");
		} else {
			return ("failure");
		}
	}

	/**
	 * @return null
	 */
	@Override
	public ActionDescription getDescription() {
		return (null);
	}

}
