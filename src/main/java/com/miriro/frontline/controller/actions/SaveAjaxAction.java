/*
 * Runs the SaveAction flow but turns every exception into a "failure" forward, so ajax callers
 * always receive a forward code. A FailureReport that SaveAction already attached with a non-empty
 * message is kept. Otherwise a new report built from the caught exception is stored under
 * "FailureReport".
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.FailureReport;
import com.miriro.frontline.FrontlineException;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SaveAjaxAction extends SaveAction
{
    private static final Log logger = LogFactory.getLog(SaveAjaxAction.class);

    public String execute(Map params, HttpServletRequest request, HttpServletResponse response)
            throws Exception
    {
        // Built in advance but stored only when no earlier report carries a message.
        FailureReport report = new FailureReport();
        try
        {
            return super.execute(params, request, response);
        }
        catch (FrontlineException e1)
        {
            Object failureReport = request.getAttribute("FailureReport");
            // An attribute under this name that is not a FailureReport is left in place.
            if ((failureReport == null) || ((failureReport instanceof FailureReport)
                    && StringUtils.isEmpty(((FailureReport)failureReport).getMessage())))
            {
                report.setMessage("A FrontlineException has occured : " + e1.getMessage());
                report.setException(e1);
                request.setAttribute("FailureReport", report);
            }
            return "failure";
        }
        catch (AccessDeniedException e2)
        {
            Object failureReport = request.getAttribute("FailureReport");
            if ((failureReport == null) || StringUtils.isEmpty(((FailureReport)failureReport).getMessage()))
            {
                // The new report carries both a message naming the exception and the exception
                // itself.
                report.setMessage("A AccessDeniedException has occured : " + e2.getMessage());
                report.setException(e2);
                request.setAttribute("FailureReport", report);
            }
            return "failure";
        }
        catch (Exception e3)
        {
            Object failureReport = request.getAttribute("FailureReport");
            if ((failureReport == null) || ((failureReport instanceof FailureReport)
                    && StringUtils.isEmpty(((FailureReport)failureReport).getMessage())))
            {
                report.setMessage("An Exception has occured : " + e3.getMessage());
                report.setException(e3);
                request.setAttribute("FailureReport", report);
            }
            return "failure";
        }

    }
}
