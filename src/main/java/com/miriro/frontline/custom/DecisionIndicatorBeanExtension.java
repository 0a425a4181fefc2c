/*
 * Gives the text form of a decision indicator bean as its indicator name, or an empty string when
 * that field has not been initialized; a failed cast happens outside the try and propagates.
 */
package com.miriro.frontline.custom;

import com.miriro.frontline.DecisionIndicatorBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DecisionIndicatorBeanExtension
{
  private final static Log logger = LogFactory.getLog(DecisionIndicatorBeanExtension.class);
  
  
  /**
   * Return a text representation of this bean.
   */
  public static String toString(FlContext context, Object obj)
  {
    DecisionIndicatorBean decisionIndicator = (DecisionIndicatorBean)obj;
    
    try
    {     
      return decisionIndicator.getDinIndicatorName();
    }
    catch (FieldNotInitializedException e)
    {
      return "";
    }
  }
}
