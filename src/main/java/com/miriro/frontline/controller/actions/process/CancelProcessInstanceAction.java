/*
 * Cancels the process instance named by the "id" request parameter and stores the outcome as a
 * JSON status string in the "json" request attribute. The forward is "success" whether or not the
 * cancel worked, so the caller must read the status inside the JSON.
 */
package com.miriro.frontline.controller.actions.process;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.ReturnStatus;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.helper.custom.ProcessInstanceHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CancelProcessInstanceAction extends Action {
  private final static Log logger = LogFactory.getLog(CancelProcessInstanceAction.class);

  @Override
  @SuppressWarnings("rawtypes")
  public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
    FlRequest flRequest = new FlRequest(request);
    FlContext context = flRequest.getContext();

    String processInstanceID = flRequest.getParameter("id");
    // Status starts as OK with an empty message. Only an exception from the helper turns it to KO
    // and puts the exception message in errorMessage. The detail value stays empty on every path.
    ReturnStatus.OperationStatus status = ReturnStatus.OperationStatus.OK;
    String errorMessage = "";
    String detail = "";

    // Cancel the process instance
    try {
      ProcessInstanceHelper.cancelProcessInstance(context, processInstanceID);
    } catch (Exception e) {
      errorMessage = e.getMessage();
      status = ReturnStatus.OperationStatus.KO;
    }
    request.setAttribute("json", ReturnStatus.getInstance(status, errorMessage, detail).toJsonString());

    return "success";
  }
}
