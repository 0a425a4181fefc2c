package com.miriro.frontline;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * FlSmsException The problem for a FrontlineSms Object comes from the SMS
 * system
 */

public class FlSmsException extends FlMessagingException {

  private static final Log logger = LogFactory.getLog(FlSmsException.class);

  /**
   * No argument constructor
   */
  public FlSmsException() {
    super();
  }

  /**
   * Constructor with parameters
   *
   * @param msg
   *          message
   */
  public FlSmsException(String msg) {
    // Subclass of FlMessagingException, so handlers for messaging failures also receive SMS
    // failures.
    super(msg);
  }
}
