/*
 * Gives the text form of a decision indicator order bean by joining its indicator ID and its
 * order, or an empty string when either field is uninitialized.
 */
package com.miriro.frontline.custom;

import com.miriro.frontline.DecisionIndicatorOrderBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DecisionIndicatorOrderBeanExtension
{
  private final static Log logger = LogFactory.getLog(DecisionIndicatorOrderBeanExtension.class);
  
  
  /**
   * Return a text representation of this bean.
   */
  public static String toString(FlContext context, Object obj)
  {
    DecisionIndicatorOrderBean decisionIndicatorOrder = (DecisionIndicatorOrderBean)obj;
    
    try
    {     
      // The String return type makes this a concatenation with no separator: ID 12 and order 3
      // give "123".
      return decisionIndicatorOrder.getDioDinID()+decisionIndicatorOrder.getDioOrder();
    }
    catch (FieldNotInitializedException e)
    {
      return "";
    }
  }
}
