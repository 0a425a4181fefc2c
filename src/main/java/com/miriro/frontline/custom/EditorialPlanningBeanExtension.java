/*
 * Gives the text form of an editorial planning bean as its label, or an empty string when that
 * field has not been initialized; a failed cast is outside the try and propagates.
 */
package com.miriro.frontline.custom;

import com.miriro.frontline.EditorialPlanningBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EditorialPlanningBeanExtension
{
  private final static Log logger = LogFactory.getLog(EditorialPlanningBeanExtension.class);

  


  
  /**
   * Return a text representation of this bean.
   */
  public static String toString(FlContext context, Object obj)
  {
    EditorialPlanningBean editorialPlanning = (EditorialPlanningBean)obj;
    
    try
    {     
      return editorialPlanning.getEdpLabel();
    }
    catch (FieldNotInitializedException e)
    {
      return "";
    }
  }

}
