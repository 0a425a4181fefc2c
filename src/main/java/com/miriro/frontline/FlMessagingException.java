package com.miriro.frontline;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * FlMessagingException The problem for a FrontlineMessaging Object comes from
 * the Messaging system
 */

public class FlMessagingException extends FrontlineException {

  private static final Log logger = LogFactory
      .getLog(FlMessagingException.class);

  /**
   * No argument constructor
   */
  public FlMessagingException() {
    super();
  }

  /**
   * Constructor with parameters
   *
   * @param msg
   *          message
   */
  public FlMessagingException(String msg) {
    // Only a message is passed on; handlers catching FrontlineException also receive this type.
    super(msg);
  }
}
