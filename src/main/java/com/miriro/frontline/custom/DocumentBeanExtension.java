/*
 * Gives the text form of a document bean as its title; any exception from the getter makes the
 * result an empty string, and the single return hands back whichever value was set.
 */
package com.miriro.frontline.custom;

import com.miriro.frontline.DocumentBean;
import com.miriro.frontline.FlContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DocumentBeanExtension
{
  private final static Log logger = LogFactory.getLog(DocumentBeanExtension.class);


  
  /**
   * Return a text representation of this bean.
   */
  public static String toString(FlContext context, Object obj)
  {
    DocumentBean doc = (DocumentBean)obj;
    String result = null;
    try
    {     
      result = doc.getDocTitle();
    }
    catch (Exception e)
    {
      result = "";
    }
    
    return result;
  }


  
}
