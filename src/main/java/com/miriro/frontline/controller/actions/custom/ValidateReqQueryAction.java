/*
 * Checks the requester lookup expression sent in the ReqLookUp parameter by passing it, with the
 * request's FlContext, to RequesterBaseHelper.validateLookUp. Any FrontlineException it raises
 * becomes a message stored on the request as strErrorMsg. The action always returns "success", so
 * the view has to tell a valid lookup from an invalid one by whether that string is empty.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.controller.actions.ActionDescription;
import com.miriro.frontline.helper.RequesterBaseHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Cette Action permet de valider les requêtes requesters
 * 
 */
public class ValidateReqQueryAction extends Action {
	
	/** Le logger. */
	private static final Log logger = LogFactory.getLog(ValidateReqQueryAction.class);
	
	/* (non-Javadoc)
	 * @see com.miriro.frontline.controller.actions.Action#execute(java.util.Map, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	@Override
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
		FlRequest pReq = new FlRequest(request);
		FlContext pContext = pReq.getContext();
		// Starts empty, so a missing parameter and a passing validation both leave an empty
		// message.
		String strErrorMsg = "";
		// Lookup
		String pReqLookUp = pReq.getParameter("ReqLookUp");
		if(pReqLookUp != null) {
			try {
				RequesterBaseHelper.validateLookUp(pContext, pReqLookUp);
			} catch (FrontlineException ex) {
				// Only the exception's message is kept, with a label and a newline; for example, a
				// message "bad field" becomes "LookUp: bad field\n".
				strErrorMsg = "LookUp: "+ex.getMessage()+"\n";
			}
		}
		// Set on every call, even when empty, so the view always finds the attribute.
		pReq.setAttribute("strErrorMsg", strErrorMsg);
		return "success";
	}

	/* (non-Javadoc)
	 * @see com.miriro.frontline.controller.actions.Action#getDescription()
	 */
	@Override
	public ActionDescription getDescription() {
		return null;
	}
}
