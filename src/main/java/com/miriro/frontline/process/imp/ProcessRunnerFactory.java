package com.miriro.frontline.process.imp;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.process.ProcessRunner;
import com.miriro.frontline.process.business.api.ProcessInstanceType;

import java.util.Date;

import javax.servlet.http.HttpSession;

import org.json.JSONObject;

/**
 * This factory instantiate a process runner as function of a type.<br/>
 * Actually there are 2 type of processes supports:<br/>
 * <ul>
 *   <li>UNIT</li>
 *   <li>BULK</li>
 * </ul>
 *
 * @see ProcessInstanceType ProcessInstanceType
 */
public class ProcessRunnerFactory {



	/**
	 *
	 * To prepare the execution of a process, a factory creates a runner for a specific process instance type
	 *
	 * @param type Type of the process to start
	 * @param dico A DataDictionary instance which make a bridge with a SQL database to load any needed information in the process
	 * @param session Servlet session
	 * @param context FLContext of the FrontLine application
	 * @param jsonParameters JSON Parameters of the urls call
	 * @param instanceDate Date identifying the process execution
	 * @param instanceTime Time identifying the process execution
	 * @param withWarn A flag to know if warnings messages should be displayed
	 * @return An instance of a process runner, or null for an unsupported type
	 */
	public static ProcessRunner getInstance(ProcessInstanceType type, DataDictionary dico, HttpSession session, FlContext context, JSONObject jsonParameters, Date instanceDate, Date instanceTime, Boolean withWarn) {
		// Arguments are passed to the runner unchecked, and nothing is validated or run until
		// run() is called.
		ProcessRunner processRunner = null;
		// Switching on a null type throws NullPointerException, so callers must supply a type.
		switch (type) {
			case UNIT:
				processRunner = new ProcessUnitRunner(dico, session, context, jsonParameters, instanceDate, instanceTime, withWarn);
				break;
			case BULK:
				processRunner = new ProcessBulkRunner(dico, session, context, jsonParameters, instanceDate, instanceTime, withWarn);
				break;
			// Any other ProcessInstanceType yields null, so callers must check the result before
			// calling run().
			default:
				break;
		}
		return processRunner;
	}

}
