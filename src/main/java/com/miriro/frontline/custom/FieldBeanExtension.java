/*
 * Gives the text form of a field bean as its display value; any exception from the getter makes
 * the result an empty string, returned through the single exit.
 */
package com.miriro.frontline.custom;

import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FlContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * @frontline:CodeGenerator generateCustomMethods = "true"
 */
public class FieldBeanExtension
{

  private final static Log logger = LogFactory.getLog(FieldBeanExtension.class);

  

  /**
   * Return a text representation of this bean.
   */
  public static String toString(FlContext context, Object obj)
  {
    FieldBean fld = (FieldBean)obj;
    String result = null;
    try
    {     
      result = fld.getFldDisplay();
    }
    catch (Exception e)
    {
      result = "";
    }

    return result;
  }

  
  
}
