/*
 * Prepares the data a run-process screen needs before a process starts. It reads process id,
 * object type, object id, run type and form index from parameters or attributes. It then builds
 * HTML links for the object and for the process, plus correspondents HTML for single-object runs.
 * All results go onto the request as attributes, together with a JSON string echoing four of the
 * inputs, and the action returns "success".
 */
package com.miriro.frontline.controller.actions.process;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.helper.custom.ProcessHelper;
import com.miriro.frontline.navigation.FlRequest;
import com.miriro.frontline.process.business.api.ProcessInstanceType;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONObject;

/**
 * Gets a processID and objectID. Displays and object instance and a process name.
 * 
 */
public class PrepareProcessToRunAction extends Action {

	@SuppressWarnings("unused")
	private final static Log logger = LogFactory.getLog(PrepareProcessToRunAction.class);
	/**
	 * These names serve both as input keys and as output attribute names, so the view reads its
	 * values under the same keys the request sent.
	 */
	public final static String PROCESS_ID = "processID";
	public final static String OBJECT_TYPE = "objectType";
	public final static String OBJECT_ID = "objectID";
	public final static String DATE_STR = "instanceDate";
	public final static String RUN_TYPE = "runType";
	public final static String PROCESS = "Process";
	public final static String OBJECT_LINK = "objectHtmlLink";
	public final static String PROCESS_LINK = "processHtmlLink";
	public final static String CORR_HTML = "correspondentsHtml";
	public final static String JSON_STR = "json";
	public final static String FORM_INDEX = "formIndex";

	@SuppressWarnings("rawtypes")
	public String execute(Map params, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		HttpSession session = flRequest.getSession();
		DataDictionary dico = context.getDataDictionary();

		String processID = flRequest
				.getRequestParameterOrAttribute(PROCESS_ID);
		String objectType = flRequest
				.getRequestParameterOrAttribute(OBJECT_TYPE);
		String objectID = flRequest.getRequestParameterOrAttribute(OBJECT_ID);
		String runType = flRequest.getRequestParameterOrAttribute(RUN_TYPE);
		String formIndex = flRequest.getRequestParameterOrAttribute(FORM_INDEX);

		// ProcessInstanceType
		ProcessInstanceType processInstanceType = ProcessInstanceType.UNIT;
		// Without a runType the run counts as UNIT; otherwise fromString decides the type.
		if (!StringUtils.isEmpty(runType)) {
			processInstanceType = ProcessInstanceType.fromString(runType);
		}
		// In the object link that follows, a BULK run with objectType "personevent" (any letter
		// case) is linked as type "Event". Every other combination passes objectType through
		// unchanged.
		logger.debug("Parameters (processID, objectType, objectID, runType)  => (" + processID + ", " + 
				objectType + ", " + objectID + ", " + runType + ")");
		// The object html link
		String objectHtmlLink = ProcessHelper.getLink(context, objectID,
				(processInstanceType == ProcessInstanceType.BULK && "personevent".equalsIgnoreCase(objectType))
						? "Event" : objectType);

		// The process html link
		String processHtmlLink = ProcessHelper.getLink(context, processID,
				PROCESS);

		// The list of correspondents.
		String correspondentsHtml = "";
		// Correspondents are only looked up for UNIT runs; BULK runs keep the empty string. A
		// failure in the lookup is logged and swallowed, also leaving "", so the page can still
		// render.
		if (processInstanceType == ProcessInstanceType.UNIT) {
			try {
				correspondentsHtml = ProcessHelper.getCorrespondentsDisplayHtml(
						session, dico, context, processID, objectID, objectType);
			} catch (Exception e) {
				logger.error("Error when getting correspondentsHtml : ", e);
			}
		}
		// The resulting JSON
		JSONObject json = new JSONObject();
		// org.json drops a key whose value is null, so a missing input is absent from the JSON
		// rather than present as null. formIndex is not included here.
		json.put(PROCESS_ID, processID)
			.put(OBJECT_TYPE, objectType)
			.put(OBJECT_ID, objectID)
			.put(RUN_TYPE, runType);

		logger.debug("JSON => " + json);
		
		// runType and formIndex are passed to the view as raw strings, and may be null.
		flRequest.setAttribute(OBJECT_LINK, objectHtmlLink);
		flRequest.setAttribute(PROCESS_LINK, processHtmlLink);
		flRequest.setAttribute(CORR_HTML, correspondentsHtml);
		flRequest.setAttribute(RUN_TYPE, runType);
		flRequest.setAttribute(JSON_STR, json.toString());
		flRequest.setAttribute(FORM_INDEX, formIndex);

		return "success";
	}

}
