package com.miriro.frontline.controller.actions;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AnnuaireAction extends Action {

	/**
	 * Logger
	 */
	private static final Log logger = LogFactory.getLog(AnnuaireAction.class);


	/**
	 * Flags the request as an annuaire request.
	 * @param parameters
	 * @param request
	 * @param response
	 * @return the success forward
	 * @throws Exception
	 */
	public String execute(Map parameters, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		// The attribute holds the string "true", not a Boolean, so code reading "annuaire" gets a
		// String.
		request.setAttribute("annuaire", "true");
		return "success";
	}
		
	/* (non-Javadoc)
	 * @see com.miriro.frontline.controller.actions.Action#getDescription()
	 */
	public ActionDescription getDescription() {
		return null;
	}
	

}
