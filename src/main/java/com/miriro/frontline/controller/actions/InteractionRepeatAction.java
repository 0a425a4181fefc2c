/*
 * Repeats an existing interaction according to a recurrence pattern read from the request. execute
 * builds the pattern from the request, loads the interaction named by the "id" parameter through
 * the session, and calls repeat on it. Every failure is either logged or ignored, and the method
 * returns "success_html" in all cases.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.InteractionBean;
import com.miriro.frontline.RecurrencePattern;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class InteractionRepeatAction extends Action
{
  // Static fields/initializers

  private static final Log logger =
    LogFactory.getLog(InteractionRepeatAction.class);

  public InteractionRepeatAction()
  {
  }

  // Action overrides
  @Override
  public String execute(Map params, HttpServletRequest request, HttpServletResponse response)
  {
    FlRequest flRequest = new FlRequest(request);
    FlContext context = flRequest.getContext();
    context.getDataDictionary();

    HttpSession session = flRequest.getSession();

    // Create recurrence pattern
    RecurrencePattern rp = null;
    try
    {
      // A failure here leaves rp null, which the else branch below reports.
      rp = RecurrencePattern.getInstanceFromRequest(request);
    }
    catch (FrontlineException e1)
    {
      logger.error("[InteractionRepeatAction]: erreur lors de l'instantiation de l'objet RecurrencePattern");
    }
    if(rp != null)
    {
      String pIntID = Utils.getRequestParameter(context, request, "id");

      InteractionBean intBean = null;
      try
      {
        // An access-denied load is ignored silently, while other load errors are logged with their
        // stack trace.
        intBean = new InteractionBean(pIntID, session);

        try
        {
          // Any error from repeat is swallowed, so the outcome returned gives no sign of whether
          // the repetition happened.
          intBean.repeat(rp);
          //FIXME : que faire en cas d'echec ?
        }
        catch(FrontlineException e) 
        {
        }
      }
      catch(AccessDeniedException e)
      {
      }
      catch (FrontlineException e) 
      {
        logger.error( "STACK TRACE", e);
      }

    }
    else
    {
      logger.error("[InteractionRepeatAction]: recuurence pattern est null");
    }

    // The same outcome is returned whether or not the interaction was repeated.
    return "success_html";
  }

  @Override
  public ActionDescription getDescription()
  {
    return null;
  }
}
