package com.miriro.frontline;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>Description:
 * this exception is to be thrown in case of Unknown date field
 * <br>thrown by methodes which gets a string in a unknown format and must get a <br>date object.
 * </p>
 *
 */
public class DateParseException extends FrontlineException
{
  private static final Log logger = LogFactory.getLog(DateParseException.class);

  public DateParseException()
  {
    super();
  }

  /**
   * The message is always prefixed with "DateParseException : ", so callers matching on the text
   * must allow for it.
   */
  public DateParseException(String s)
  {
    super("DateParseException : " + s);
  }

}
