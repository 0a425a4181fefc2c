/*
 * Gives the text form of an e-mailing bean as its name, or an empty string when that field has not
 * been initialized; a failed cast is outside the try and propagates.
 */
package com.miriro.frontline.custom;

import com.miriro.frontline.EMailingBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EMailingBeanExtension
{
  private final static Log logger = LogFactory.getLog(EMailingBeanExtension.class);

  
  /**
   * Return a text representation of this bean.
   */
  public static String toString(FlContext context, Object obj)
  {
    EMailingBean ema = (EMailingBean)obj;
    
    try
    {     
      return ema.getEmaName();
    }
    catch (FieldNotInitializedException e)
    {
      return "";
    }
  }

   
}
