/*
 * Gives the text form of a decision family profile bean as its family name. When that field has
 * not been initialized the result is an empty string; a failed cast happens before the try and
 * still propagates.
 */
package com.miriro.frontline.custom;

import com.miriro.frontline.DecisionFamilyProfileBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DecisionFamilyProfileBeanExtension
{
  private final static Log logger = LogFactory.getLog(DecisionFamilyProfileBeanExtension.class);
  
  
  /**
   * Return a text representation of this bean.
   */
  public static String toString(FlContext context, Object obj)
  {
    DecisionFamilyProfileBean decisionFamilyProfile = (DecisionFamilyProfileBean)obj;
    
    try
    {     
      return decisionFamilyProfile.getDfpFamilyName();
    }
    catch (FieldNotInitializedException e)
    {
      return "";
    }
  }
}
