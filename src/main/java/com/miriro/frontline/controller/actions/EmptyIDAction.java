/*
 * Forward action that sets the "id" request attribute to null, so the next step in the navigation
 * sees no object id; it always returns "success". It provides no action description.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This forward action just sets obj id to null.
 */
public class EmptyIDAction extends Action 
{
    /** logger. */
    private static final Log logger = LogFactory.getLog(EmptyIDAction.class);
    
    
    public String execute(Map params,HttpServletRequest request,HttpServletResponse response) throws Exception 
	{
		FlRequest flRequest=new FlRequest(request);
		flRequest.setAttribute("id",null);
		return "success";
	}
	
	
	/*
  * @see com.miriro.frontline.controller.actions.Action#getDescription()
  */
	public ActionDescription getDescription()
	{
		// No description is provided for this action.
		return null;
	}
}
