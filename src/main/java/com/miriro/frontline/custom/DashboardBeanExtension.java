/*
 * Supplies the text form of a dashboard bean: the cast object's dashboard name, or an empty string
 * when reading it throws any exception, including an uninitialized field or a null bean.
 */
package com.miriro.frontline.custom;

import com.miriro.frontline.DashboardBean;
import com.miriro.frontline.FlContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * @frontline:CodeGenerator generateCustomMethods = "true"
 */
public class DashboardBeanExtension
{
  private final static Log logger = LogFactory.getLog(DashboardBeanExtension.class);


  
  /**
   * Return a text representation of this bean.
   */
  public static String toString(FlContext context, Object obj)
  {
    DashboardBean dash = (DashboardBean)obj;
    try
    {     
      return dash.getDshName();
    }
    catch (Exception e)
    {
      return "";
    }
  }


  
}
