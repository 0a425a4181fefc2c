/*
 * Builds the text form of an event from its code and label, skipping any part whose field is
 * uninitialized.
 */
package com.miriro.frontline.custom;

import com.miriro.frontline.EventBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * @frontline:CodeGenerator generateCustomMethods = "true"
 */
public class EventBeanExtension
{
  private final static Log logger = LogFactory.getLog(EventBeanExtension.class);
  

  

  
  
  /**
   * Return a text representation of this bean.
   */
  public static String toString(FlContext context, Object obj)
  {
    EventBean event = (EventBean)obj;
    
    String toString = "";

    try
    {     
      // The separator is appended with the code, so code "C1" alone gives "C1 - ", label alone
      // gives just the label, and neither gives "".
      toString += event.getEvtCode() + " - ";
    }
    catch (FieldNotInitializedException e)
    {
    }
    
    try
    {     
      toString += event.getEvtLabel();
    }
    catch (FieldNotInitializedException e)
    {
    }
    
    return toString;
  }
  


}
