/*
 * Stores a wizard method that failed as an exception object kept by WizardClass, its message
 * naming the method's declaring class and name.
 */
package com.miriro.frontline.wizard.core;

import java.lang.reflect.Method;

/**
 * A check or note method of a wizard that could not be run; the cause is what it threw.
 */
public class WizardMethodError extends Exception {

  private static final long serialVersionUID = 1L;

  public WizardMethodError(Method method, Throwable cause) {
    super("Wizard method " + method.getDeclaringClass().getName() + "." + method.getName() + " failed", cause);
  }
}
