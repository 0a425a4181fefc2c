/*
 * Describes a scheduled-task class named by the "class" request parameter as JSON, listing the
 * task's description and each parameter's name and localized description. The JSON is handed to
 * the view through the "json" request attribute. Every path, including failures, returns
 * "success".
 */
package com.miriro.frontline;

import com.miriro.frontline.navigation.FlRequest;
import com.miriro.frontline.tasks.FlTaskActionUnit;
import com.miriro.frontline.tasks.FlTaskParameter;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetParametersTaskAction extends com.miriro.frontline.controller.actions.Action {

	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
		FlRequest flRequest = new FlRequest(request);
		HttpSession session = request.getSession();
		FlContext context = flRequest.getContext();

		try {
			

			String clazz = Utils.getRequestParameter(context, request, "class");
			
			// Loads the class without running its static initializers, then requires it to extend
			// FlTaskActionUnit and to have an accessible no-argument constructor; any failure here
			// lands in one of the catch blocks.
			FlTaskActionUnit action = Class.forName(clazz, false, GetParametersTaskAction.class.getClassLoader()).asSubclass(FlTaskActionUnit.class).newInstance();
		
			JSONArray parameters = new JSONArray(); 
			for (FlTaskParameter p : action.getParameters()) {
				JSONObject obj = new JSONObject();
				obj.put("name", p.getName());
				String description = p.getDescription();
				// The parameter's code message is looked up for the session, with its plain
				// description (or "" when null) as the fallback text.
				obj.put("description", Utils.getMessage(session, p.getCodeMessage(), false, true, description == null ? "" : description));
				parameters.put(obj);
			}
			
			JSONObject tsk = new JSONObject();
			String description = action.getDescription();
			// The task description itself serves as the message code, with the same fallback
			// handling as the parameters.
			tsk.put("description", Utils.getMessage(session, action.getDescription(), false, true, description == null ? "" : description));
			tsk.put("parameters", parameters);
			
			request.setAttribute("json", tsk.toString());

			return "success";
		} catch (ClassNotFoundException e) {			
			
			JSONObject tsk = new JSONObject();
			tsk.put("error", Utils.getMessage(session, "M9042", false, true, "Veuillez spécifier le nom complet de la classe Java implémentant la tâche planifiée."));			
			request.setAttribute("json", tsk.toString());
			// The error is reported as JSON with status 202, while still returning "success" so
			// the same view renders it.
			response.setStatus(HttpServletResponse.SC_ACCEPTED);
			
			return "success";
		} catch (Exception e) {

			e.printStackTrace();
			JSONObject tsk = new JSONObject();
			tsk.put("error", Utils.getMessage(session, "M9042", false, true, "Veuillez spécifier le nom complet de la classe Java implémentant la tâche planifiée."));			
			request.setAttribute("json", tsk.toString());
			response.setStatus(HttpServletResponse.SC_ACCEPTED);
			
			return "success";
		}
	}

}
