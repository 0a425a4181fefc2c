/*
 * Exception, a FrontlineException, signalling denied access; the message constructor passes its
 * text on unchanged.
 */
package com.miriro.frontline;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JspAccessDeniedException extends FrontlineException {

  private static final Log logger = LogFactory.getLog(JspAccessDeniedException.class);

  public JspAccessDeniedException() {
    super();
  }

  public JspAccessDeniedException(final String s) {
    super(s);
  }

}
