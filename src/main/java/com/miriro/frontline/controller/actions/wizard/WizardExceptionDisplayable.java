/*
 * Presents a wizard method error through its root cause. The name and message come from the cause
 * found at construction, and getDetailLines splits that cause's stack trace into lines, accepting
 * both \n and \r\n endings.
 */
package com.miriro.frontline.controller.actions.wizard;

import com.miriro.frontline.wizard.core.WizardMethodError;
import com.google.common.base.Splitter;
import com.google.common.base.Throwables;
import com.google.common.collect.Lists;

import java.util.regex.Pattern;

public class WizardExceptionDisplayable {

  private final WizardMethodError error;

  private final Throwable rootCause;

  public WizardExceptionDisplayable(WizardMethodError error) {
    this.error = error;
    this.rootCause = Throwables.getRootCause(error);
  }

  public String getName() {
    return rootCause.getClass().getSimpleName();
  }

  public String getMessage() {
    return rootCause.getMessage();
  }

  public Iterable<String> getDetailLines() {
    // Finds the same root cause the constructor stored, so the lines match getName and getMessage.
    Throwable t = Throwables.getRootCause(error);
    String trace = Throwables.getStackTraceAsString(t);

    Iterable<String> it = Splitter.on(Pattern.compile("\r?\n")).split(trace);

    return Lists.newArrayList(it);
  }
}
