/*
 * Checked exception a check throws on refusal, carrying the FailureRef that names the problem and
 * an optional underlying throwable.
 */
package com.miriro.frontline.checker;

import com.miriro.frontline.checker.condition.FailureRef;

public class Failure extends Exception {
  private static final long serialVersionUID = -8399424073584566277L;
  
  private final FailureRef errorRef;
  private Throwable rootCause;
 
  public Failure(FailureRef errorRef) {
    // The root cause is kept in its own field and never passed to Exception, so getCause() stays
    // null; read it with getFailureRootCause().
    this(errorRef, null);
  }

  public Failure(FailureRef errorRef, Throwable rootCause) {
    this.errorRef = errorRef;
    this.rootCause = rootCause;
  }

  public FailureRef getFailureRef() {
    return errorRef;
  }

  public Throwable getFailureRootCause() {
    return rootCause;
  }
}
