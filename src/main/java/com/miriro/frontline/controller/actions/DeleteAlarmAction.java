/*
 * Wraps the generic delete so that it never throws and always forwards to "success". The outcome
 * is reported only through the infobar key stored under RESPONSE_ATT: ALARM_OK_DELETE or
 * ALARM_NO_DELETE.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DeleteAlarmAction extends DeleteAction {
	/** Attribute identifying the logger for this class */
	private static final Log logger = LogFactory.getLog(DeleteAlarmAction.class);

	/** ATTRIBUTE RESPONSE OF INFOBAR*/
	public static final String RESPONSE_ATT = "infobarmessageresponse";
	/** INFOBAR KEY FOR INFOBAR RESSOURCE bundle */
	public static final String ALARM_OK_DELETE = "alarm_ok_delete";
	/** INFOBAR KEY FOR INFOBAR RESSOURCE bundle */
	public static final String ALARM_NO_DELETE = "alarm_no_delete";
    
	/**
	 * Runs the delete and reports its outcome to the info bar.
	 */
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception{
		FlRequest flRequest = new FlRequest(request);		
		boolean error = false;
		String returnedCode = "";
		try{
			// Any exception from the parent, including access denial or a foreign-key failure, is
			// logged here instead of propagating.
			returnedCode = super.execute(params, request, response);
		}catch(Exception e){						
			error = true;
			logger.error(e);
		}
		// The OK key is used only when nothing was thrown and the parent did not return "failure";
		// "success" and "success_html" both count as OK.
		flRequest.setAttribute(RESPONSE_ATT,(error==false && !returnedCode.equals("failure")?ALARM_OK_DELETE:ALARM_NO_DELETE));
		return "success";
	}
}
