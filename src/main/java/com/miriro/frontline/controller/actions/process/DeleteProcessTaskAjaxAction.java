/*
 * Runs the inherited deletion and turns its outcome into forward names for an AJAX caller. It
 * returns "success" when super.execute returns normally, whatever string that call returned, and
 * "failure" when it throws.
 */
package com.miriro.frontline.controller.actions.process;

import com.miriro.frontline.FailureReport;
import com.miriro.frontline.controller.actions.DeleteAction;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Sub-class of DeleteAction to perform the process task deletion in AJAX.
 * 
 */
public class DeleteProcessTaskAjaxAction extends DeleteAction {

  @SuppressWarnings("unused")
  private final static Log logger = LogFactory.getLog(SaveProcessTaskAction.class);

  @Override
  @SuppressWarnings("rawtypes")
  public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
    try {
      super.execute(params, request, response);
      return "success";
    } catch (Exception e) {
      // The FailureReport must already be in the "FailureReport" request attribute. It receives
      // the message of the exception's cause, not of the exception itself, and is stored back
      // under the same key.
      FailureReport failureReport = (FailureReport) request.getAttribute("FailureReport");
      failureReport.setMessage(e.getCause().getMessage());
      request.setAttribute("FailureReport", failureReport);
      return "failure";
    }
  }
}
