/*
 * An action with no logic of its own: execute always returns "success" and getDescription returns
 * null, so only the outcome mapping decides what is shown next.
 */
package com.miriro.frontline.controller.actions;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LinkAction extends Action
{
  // Static fields/initializers

  private static final Log logger =
    LogFactory.getLog(LinkAction.class);

  public LinkAction()
  {
  }

  // Action overrides

  @Override
  public String execute(Map params, HttpServletRequest request, HttpServletResponse response)
    throws Exception
  {
    return "success";
  }

  @Override
  public ActionDescription getDescription()
  {
    return null;
  }
}
