/*
 * Gives the text form of a decision indicator value bean by joining its indicator ID and its new
 * value, or an empty string when either field is uninitialized.
 */
package com.miriro.frontline.custom;

import com.miriro.frontline.DecisionIndicatorValueBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DecisionIndicatorValueBeanExtension
{
  private final static Log logger = LogFactory.getLog(DecisionIndicatorValueBeanExtension.class);
  
  
  /**
   * Return a text representation of this bean.
   */
  public static String toString(FlContext context, Object obj)
  {
    DecisionIndicatorValueBean decisionIndicatorValue = (DecisionIndicatorValueBean)obj;
    
    try
    {     
      // Plain concatenation with no separator: ID 12 and new value 40 give "1240".
      return decisionIndicatorValue.getDivDinID()+decisionIndicatorValue.getDivNewValue();
    }
    catch (FieldNotInitializedException e)
    {
      return "";
    }
  }
}
