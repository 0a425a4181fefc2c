/*
 * Copies the raw JSON array text from the "data" parameter into the "jsonArr" attribute, and
 * exposes its first element as "evtID" when the array is not empty.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONArray;

public class MassSelectEventAction extends Action {

	private static final Log logger = LogFactory.getLog(MassSelectEventAction.class);
	
	private static final String REQ_PARAM_JSON = "data" ;
  
	@Override
	public String execute(Map params, HttpServletRequest request,HttpServletResponse response) throws Exception {
		FlRequest flRequest = new FlRequest(request);
		flRequest.getSession();
		
		String jsonArrStr=flRequest.getParameter(REQ_PARAM_JSON);
		flRequest.setAttribute("jsonArr", jsonArrStr);
		
		// The constructor throws on a missing or malformed parameter, so that exception leaves
		// execute; after it, jsonArr is never null and only the length decides.
		JSONArray jsonArr=new JSONArray(jsonArrStr);
		boolean passValidate=(jsonArr!=null & jsonArr.length()>0);
			
		if (passValidate){
			// An empty array sets no "evtID" attribute, yet the action still returns "success".
			flRequest.setAttribute("evtID",jsonArr.getString(0));
		}
		return "success";
	}
	
}
