/*
 * Hooks for task beans. preSave loads the action class named by the task, instantiates it
 * reflectively and asks it to check the task's parameters, while toString gives a display label.
 * Instantiation and validation failures are only logged, so they never stop the save.
 */
package com.miriro.frontline.custom;

import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlTaskBean;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.tasks.FlTaskAction;
import com.miriro.frontline.tasks.FlTaskNotValidParametersException;
import com.miriro.frontline.tasks.FlTaskNumberOfParametersException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Custom entry points for FlTaskBean.
 * 
 */

public class FlTaskBeanExtension {
	
	private static final Log logger = LogFactory.getLog(FlTaskBeanExtension.class);

	public static void preSave(FlContext context,
			Object obj) throws FrontlineException {
		FlTaskBean task = (FlTaskBean) obj;
		String clazz = task.getTskJavaObject();
		String params = "";
		try {
			// A task whose parameters were never set is checked with the empty string instead of
			// aborting the save.
			params = task.getTskParameters();
		} catch (FieldNotInitializedException fnie) {}
		
		try {
			// The named class is built through its no-argument constructor and must be an
			// FlTaskAction; a single space is passed to verifyParameters as its separator
			// argument, along with the context.
			FlTaskAction action = (FlTaskAction) Class.forName(clazz).newInstance();		
			action.verifyParameters(params, " ", context);
		} catch (InstantiationException e) {
			logger.error("[FlTaskBeanExtension.preSave()] Unable to instanciate class : "+e.getMessage());
		} catch (IllegalAccessException e) {
			logger.error("[FlTaskBeanExtension.preSave()] Unable to instanciate class : "+e.getMessage());
		}  catch (ClassNotFoundException e) {
			logger.error("[FlTaskBeanExtension.preSave()] Unable to instanciate class : "+e.getMessage());
		} catch (FlTaskNumberOfParametersException e) {
			logger.error("[FlTaskBeanExtension.preSave()] "+e.getMessage());
		} catch (FlTaskNotValidParametersException e) {
			logger.error("[FlTaskBeanExtension.preSave()] "+e.getMessage());
		}
	}
	
	
	public static String toString(FlContext context,
			Object obj) {
		try {
			// Falls back to "Task with id" followed directly by the bean ID, and to an empty
			// string when the ID is unset too.
			return ((FlTaskBean) obj).getTskName();
		} catch(FieldNotInitializedException e) {
			StringBuilder name = new StringBuilder();
			try {
				name.append("Task with id").append(((FlTaskBean) obj).getID());
			} catch (FieldNotInitializedException fne) {
			}
			return name.toString();
		}
	}
	
}
