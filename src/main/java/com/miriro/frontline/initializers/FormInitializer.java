/*
 * Holds the form initializers. preShow does nothing, initEvent links the form to the event stored
 * in the request, and initLabel copies a given value into the form label.
 */
package com.miriro.frontline.initializers;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.EventBean;
import com.miriro.frontline.FormBean;
import com.miriro.frontline.navigation.FlRequest;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Initialiseur de form
 */
public class FormInitializer
  extends GenericInitializer
{

  private static final Log logger = LogFactory.getLog(InteractionInitializer.class);

  // ----------------------------- [ preShow ] --

  @Override
  public void preShow(HttpServletRequest request, BasicBean bean)
  {
    //Rien à faire pour l'instant
  }

  // ----------------------------- [ Initee ] --

  public void initEvent(HttpServletRequest request, BasicBean bean,
    String value)
  {

    FormBean form         = (FormBean) bean;
    FlRequest flRequest   = new FlRequest(request);
    
    // The event is read from the request attribute "Event". If it is absent or not an EventBean,
    // the exception is logged and the form's event ID is left unset.
    try { form.setFrmEventID( ( (EventBean)flRequest.getAttribute("Event") ).getID() ); }
    catch(Exception e) { logger.error("cannot set the form event id", e); }
    
  }

    // ----------------------------- [ Label ] --

    public void initLabel(HttpServletRequest request, BasicBean bean,
        String value)
    {

        // A null bean, or a null or empty value, leaves the label unchanged.
        if((bean == null) || (value == null) || "".equals(value)) {
            return;
        }

        FormBean form = (FormBean)bean;
        form.setFrmLabel(value);
    }

}
