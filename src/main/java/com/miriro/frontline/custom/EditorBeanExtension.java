package com.miriro.frontline.custom;

import com.miriro.frontline.EditorBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EditorBeanExtension
{
  private final static Log logger = LogFactory.getLog(EditorBeanExtension.class);
  
  
  /**
   * Return a text representation of this bean.
   */
  public static String toString(FlContext context, Object obj)
  {
    // The cast happens before the try, so a non-EditorBean argument throws ClassCastException.
    EditorBean editor = (EditorBean)obj;
    
    try
    {     
      return editor.getEdiCorpName();
    }
    catch (FieldNotInitializedException e)
    {
      // Only an uninitialized corporate name becomes empty; other exceptions propagate to the
      // caller.
      return "";
    }
  }
  

  
  /**
   * Pre-delete processing hook.
   * If an entity must not be deleted in certain cases, throw a ValidationError in this method.
   * 
   * @param context The current context.
   * @param obj The bean being deleted.
   * @throws FrontlineException If an error occurs that prevents the bean from being deleted.
   */
  public static void preDelete(FlContext context, Object obj) throws FrontlineException
  {
  }
}
