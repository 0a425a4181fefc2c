/*
 * Handles a request for a targeting field by wrapping the servlet request in an FlRequest and
 * reading its context and field parameter. It then returns the outcome "success".
 */
package com.miriro.frontline.display;

import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class TargettingFieldInterfaceAction extends Action {


  /**
   * Request parameter names for the field, selection, criterion, value and HTML tag name. The
   * request reads these from the query.
   */
  public static final String _REQ_PARAM_DBFIELDNAME = "field";
  public static final String _REQ_PARAM_SELECTION = "selid";
  public static final String _REQ_PARAM_CRITERIA = "cr2id";
  public static final String _REQ_PARAM_VALUE = "value";
  public static final String _REQ_PARAM_HTMLTAGNAME = "ui";
  
  @Override
  public String execute(Map map, 
                        HttpServletRequest servletRequest, 
                        HttpServletResponse servletResponse) throws Exception {
    FlRequest flRequest = new FlRequest(servletRequest);
    flRequest.getContext();
    flRequest.getParameter(_REQ_PARAM_DBFIELDNAME);
    return "success";
  }
}
