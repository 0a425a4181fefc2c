/*
 * A FrontlineException for retrieval failures that carries an invalidState flag, which stays false
 * unless setInvalidState is called and is only stored and read back here.
 */
package com.miriro.frontline.synchro;

import com.miriro.frontline.FrontlineException;

public class RetrieveException extends FrontlineException {

  private boolean invalidState = false;

  public RetrieveException() {
    super();
  }

  public RetrieveException(String s) {
    super(s);
  }

  /**
   * @return the invalidState
   */
  public boolean isInvalidState() {
    return invalidState;
  }

  /**
   * @param invalidState the invalidState to set
   */
  public void setInvalidState(boolean invalidState) {
    this.invalidState = invalidState;
  }
}
