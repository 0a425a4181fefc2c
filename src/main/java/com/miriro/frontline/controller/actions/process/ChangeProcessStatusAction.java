/*
 * Disables or reactivates the process named by "id", with the operation given by "ope". Both
 * values may come from request parameters or attributes. For a valid pair it builds a ProcessBean,
 * gets its helper from BasicHelper.factory and calls exactly one helper method. The action always
 * returns "success", so input that fails the checks does nothing and reports nothing.
 */
package com.miriro.frontline.controller.actions.process;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.ProcessBean;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.helper.BasicHelper;
import com.miriro.frontline.helper.custom.ProcessHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ChangeProcessStatusAction extends Action {
  private final static Log logger = LogFactory.getLog(ChangeProcessStatusAction.class);

  /**
   * Request key for the operation; the two values below are the only operations acted on.
   */
  public final static String OPERATION_ATT = "ope";
  public final static String OPERATION_DISABLE = "disable";
  public final static String OPERATION_REACTIVATION = "reactivate";

  @Override
  @SuppressWarnings("rawtypes")
  public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
    FlRequest flRequest = new FlRequest(request);
    FlContext context = flRequest.getContext();
    flRequest.getSession();

    String id = flRequest.getRequestParameterOrAttribute("id");
    String operation = flRequest.getRequestParameterOrAttribute(OPERATION_ATT);

    // Nothing happens when either value is null or empty, or when the operation is any other
    // string. For example, ope=delete is ignored.
    if (!(StringUtils.isEmpty(id) || StringUtils.isEmpty(operation))
        && (OPERATION_DISABLE.equals(operation) || OPERATION_REACTIVATION.equals(operation))) {
      ProcessBean process = new ProcessBean(id, context);
      // The cast relies on the factory returning a ProcessHelper for a ProcessBean; any other type
      // throws ClassCastException out of execute.
      ProcessHelper processHelper = (ProcessHelper) BasicHelper.factory(process);
      if (OPERATION_DISABLE.equals(operation)) {
        processHelper.disable();
      }
      else if (OPERATION_REACTIVATION.equals(operation)) {
        processHelper.reactivate();
      }
    }

    return "success";
  }
}
