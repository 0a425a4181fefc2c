package com.miriro.frontline;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * FlSmsSendingException The problem for a FrontlineSms Object is a SMS sending
 * Exception
 */

public class FlSmsSendingException extends FlSmsException {

  private static final Log logger = LogFactory
      .getLog(FlSmsSendingException.class);

  /**
   * No argument constructor
   */
  public FlSmsSendingException() {
    super();
  }

  /**
   * Constructor with parameters
   *
   * @param msg
   *          message
   */
  public FlSmsSendingException(String msg) {
    // Most specific SMS failure; catch clauses for it must come before those for FlSmsException or
    // FlMessagingException.
    super(msg);
  }
}
