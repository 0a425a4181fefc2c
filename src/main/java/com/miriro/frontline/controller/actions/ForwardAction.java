/*
 * Lets pages refuse direct access. The action puts a Boolean.TRUE marker in the request, and a
 * page later calls throwExceptionIfNotFromForward, which throws AccessDeniedException unless the
 * marker is present. The marker is a request attribute, so the action must run earlier in the same
 * request.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ForwardAction  extends Action {
  private static final Log logger = LogFactory.getLog(ForwardAction.class);
  
  private static final String ATT_MIRIRO_FORWARDED="__miriro_forwarded"; 

	/**
	 * Action marking the request as forwarded, so that pages
	 * can refuse direct access.
	 */
	public ForwardAction() {
	}

	public ActionDescription getDescription() { return null; }
	
	public String execute(Map params, HttpServletRequest request,	HttpServletResponse response) throws Exception {
   
    request.setAttribute(ATT_MIRIRO_FORWARDED, Boolean.TRUE);    
    return "success";

  }

  /**
   * Boolean.TRUE.equals also treats a missing attribute as not forwarded, with no null check
   * needed.
   */
  public static void throwExceptionIfNotFromForward(FlRequest flRequest)  throws AccessDeniedException {
    if (!Boolean.TRUE.equals(flRequest.getAttribute(ATT_MIRIRO_FORWARDED) ) )
      throw new AccessDeniedException("Direct access to this page is prohibited");      
  }
  
}
