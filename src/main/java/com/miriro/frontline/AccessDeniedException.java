/*
 * Checked exception raised when access is refused, created either without a message or with a
 * message text.
 */
package com.miriro.frontline;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AccessDeniedException extends Exception {
  private static final Log logger = LogFactory.getLog(AccessDeniedException.class);
  /**
  *<p>crée un objet AccessDeniedException.
  */
  public AccessDeniedException(){
	 super();
  }

  /**
   * Passes the message up to Exception, which returns it from getMessage().
   */
  public AccessDeniedException(String s){
    super(s);
  }

}
