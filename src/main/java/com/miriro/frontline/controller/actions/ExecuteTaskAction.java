/*
 * Wakes up one scheduled task: the task ID is read from the request parameter or attribute "id"
 * and handed to the context's scheduler, and the action always answers "success".
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.Scheduler;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Execute the selected task identified by its ID the ID himself
 * 
 */
public class ExecuteTaskAction extends Action {

	private static final Log logger = LogFactory
			.getLog(ExecuteTaskAction.class);

	@Override
	public String execute(Map parames, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		FlRequest flRequest = new FlRequest(request);

		FlContext context = flRequest.getContext();
		context.getDataDictionary();

		// get formData

		String pID = flRequest.getRequestParameterOrAttribute("id");

		Scheduler monSched = context.getScheduler();
		// The ID goes to the scheduler unchecked, so a request without "id" reaches wakeupTask
		// with null.
		monSched.wakeupTask(pID);

		return "success";
	}

	@Override
	public ActionDescription getDescription() {
		// No description is supplied, so callers receive null.
		return null;
	}
}
