/*
 * Starts a process run from a request. Run type, instance date, instance time and a warning flag
 * come from parameters or attributes, while the run's parameters arrive as a JSON object in the
 * request body. ProcessRunnerFactory picks a runner for the instance type. That runner's JSON
 * result is stored in the "json" attribute before "success" is returned.
 */
package com.miriro.frontline.controller.actions.process;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.navigation.FlRequest;
import com.miriro.frontline.process.ProcessRunMode;
import com.miriro.frontline.process.ProcessRunner;
import com.miriro.frontline.process.business.api.ProcessInstanceType;
import com.miriro.frontline.process.imp.ProcessRunnerFactory;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONObject;

public class RunProcessAction extends Action {
	private final static Log logger = LogFactory
			.getLog(RunProcessAction.class);

	public final static String REQ_PARAM_JSON = "data";
	public final static String JSON_STR = "json";
	/**
	 * Charset used to decode the request body.
	 */
	public final static String ENCODING_STR = "UTF-8";
	public final static String RUN_TYPE = "runType";
	public final static String DATE_STR = "instanceDate";
	public final static String TIME_STR = "instanceTime";
    public final static String WARN_STR = "warn";

	@SuppressWarnings("rawtypes")
	public String execute(Map params, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		HttpSession session = flRequest.getSession();
		DataDictionary dico = context.getDataDictionary();

		String runType = flRequest.getRequestParameterOrAttribute(RUN_TYPE);
		
		// ProcessInstanceType
		ProcessInstanceType processInstanceType = ProcessInstanceType.UNIT;
		// Without a runType the run counts as UNIT; otherwise fromString decides the type.
		if (!StringUtils.isEmpty(runType)) {
			processInstanceType = ProcessInstanceType.fromString(runType);
		}
		// Instance date
		String instanceDateStr = flRequest.getRequestParameterOrAttribute(DATE_STR);
		Date instanceDate = null;
		// Date and time are parsed only when given; otherwise null goes to the factory.
		if (StringUtils.isNotEmpty(instanceDateStr)) {
			instanceDate = Utils.formatFromWeb(instanceDateStr);
		}
        // Instance time
        String instanceTimeStr = flRequest.getRequestParameterOrAttribute(TIME_STR);
        Date instanceTime = null;
        if (StringUtils.isNotEmpty(instanceTimeStr)) {
            instanceTime = Utils.formatFromWeb(instanceTimeStr);
        }
        // Warning flag
		String warn = flRequest.getRequestParameterOrAttribute(WARN_STR);
		// The flag is true whenever the "warn" key is present at all, even with an empty value or
		// "false".
		Boolean withWarn = (warn != null);
        
		logger.debug("Parameters (instanceDate, instanceTime, runType, warn)  => (" + instanceDate + ", " + instanceTime + ", " + runType + ", " + warn + ")");
		// JSON management
		String jsonData = flRequest.getParameter(REQ_PARAM_JSON);
		// JSON management (in body)
		BufferedReader br = new BufferedReader(new InputStreamReader(
				request.getInputStream(), ENCODING_STR));
		String input;
		jsonData = "";
		// readLine strips line breaks, so the body lines are joined with no separator. For
		// example, the two lines {"a":1, and "b":2} become {"a":1,"b":2}.
		while ((input = br.readLine()) != null) {
			jsonData += input;
		}

		br.close();
		// An empty body leaves jsonData as "", which JSONObject rejects with a JSONException that
		// propagates out of execute.
		JSONObject jsonParameters =  new JSONObject(jsonData);
		logger.debug("JSON : " + jsonData);

		// Call of ProcessRunner
		ProcessRunner processRunner = ProcessRunnerFactory.getInstance(processInstanceType,
				dico, session, context, jsonParameters, instanceDate, instanceTime, withWarn);
		// UNIT runs are asked to run SYNCHRONE. Other types pass null, leaving the mode to the
		// runner.
		JSONObject jsonReturn = processRunner.run((processInstanceType == ProcessInstanceType.UNIT
				? ProcessRunMode.SYNCHRONE
				: null));
		// The JSONObject itself is stored here, not its string form.
		flRequest.setAttribute(JSON_STR, jsonReturn);

		return "success";
	}

}
