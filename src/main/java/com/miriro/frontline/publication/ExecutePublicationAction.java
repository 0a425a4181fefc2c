/*
 * Prepares the page that confirms a publication run. It reads the publication id and a JSON object
 * of outlet ids from the request and loads a summary of those outlets. It then stores the id, the
 * outlet list, the raw JSON text and the current date-time, formatted with the session's FlLocale,
 * as request attributes and returns "success". Nothing is published here.
 */
package com.miriro.frontline.publication;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.PublicationOutletBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.controller.actions.ActionDescription;
import com.miriro.frontline.navigation.FlRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.DateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>Title: Contains the code for ExecutePublicationAction</p>
 */
public class ExecutePublicationAction extends Action {
	
	/**
     * <p>A convenience constant for the log4j.</p>
     */
    private static final Log logger = LogFactory.getLog(ExecutePublicationAction.class);
	

	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {

		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		HttpSession session = flRequest.getSession();
		String id = flRequest.getParameter("id");
		String json = flRequest.getParameter("json");
		Vector outlets = null;
		Map<String,String> outlet = new LinkedHashMap<String,String>();
		

		// The JSON must be a flat object with string values. The loop below reads keys id1 to idN,
		// where N is the number of entries, so {"id1":"4","id2":"9"} yields two conditions.
		outlet = new Gson().fromJson(json, new TypeToken<Map<String, String>>(){}.getType());
		// One row per outlet, each row holding a single PboID condition.
		String[][] query = new String[outlet.size()][1];
			
			for(int i = 1 ; i <= outlet.size() ; i++) {
					
				// Each id passes through Utils.formatToSQL before it is put into the condition
				// text.
				query[i-1][0] = "PboID = " + Utils.formatToSQL(context, outlet.get("id" + i));			

		    }
		   outlets = PublicationOutletBean.listSummary(context, new String[] { "PboOutletType", "PboCode", "PboID", "PboTitle" }, query);

		request.setAttribute("id", id);
		request.setAttribute("outlets", outlets);

		FlLocale locale = (FlLocale) session.getAttribute("FlLocale");
		// This is the same getDateTimeFormat(true) pattern that GetPublicationStatusAction uses to
		// parse its date parameter.
		DateFormat df = locale.getDateTimeFormat(true);
		request.setAttribute("actualDate", df.format(new Date()));
		request.setAttribute("json", json);

		return "success";

	}

	public ActionDescription getDescription() {
		return null;
	}


}
