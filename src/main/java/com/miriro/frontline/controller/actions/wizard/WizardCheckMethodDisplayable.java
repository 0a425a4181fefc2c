/*
 * Wraps one wizard check method for display, reading its data, status and failure through getters
 * each time they are called, and carrying the locale and access URI chosen by the caller. Its
 * natural order (data title, then method name) decides both the sort order and the duplicate
 * detection of the sorted groups built by ExecuteWizardAction.
 */
package com.miriro.frontline.controller.actions.wizard;

import com.miriro.frontline.checker.Failure;
import com.miriro.frontline.wizard.core.WizardCheckMethod;
import com.google.common.base.Throwables;

import java.util.Locale;

import org.apache.commons.lang.builder.CompareToBuilder;

public class WizardCheckMethodDisplayable implements Comparable<WizardCheckMethodDisplayable> {

  private final Locale locale;
  private final WizardCheckMethod method;
  private final String uri;

  public WizardCheckMethodDisplayable(Locale locale, WizardCheckMethod method, String uri) {
    this.method = method;
    this.uri = uri;
    this.locale = locale;
  }

  /**
   * Uses the runtime class of the object that owns the method, so a subclass shows its own name.
   */
  public String getMethodClassSimpleName() {
    return method.getOwnerMethodObject().getClass().getSimpleName();
  }

  public String getMethodName() {
    return method.getMethod().getName();
  }
  
  public String getMethodDescription() {
    return method.getDescription(locale);
  }

  public String getDataTitle() {
    return method.getDataTitle();
  }

  public String getDataValue() {
    return method.getDataValue();
  }

  public String getDataDescription() {
    return method.getDataDescription();
  }

  public String getDataAccessUri() {
    return uri;
  }

  public String getStatusIconPath() {
    return method.getStatus().getIconPath();
  }

  /**
   * Returns null when the check has no failure; otherwise returns the code of the failure's
   * reference.
   */
  public String getFailureCode() {
    Failure failure = method.getFailure();
    if (failure == null) {
      return null;
    }
    return failure.getFailureRef().getCode();
  }

  /**
   * Gives the full stack trace text of the failure's root cause, or null when there is no failure
   * or no root cause.
   */
  public String getFailureRootCause() {
    Failure failure = method.getFailure();
    if (failure != null && failure.getFailureRootCause() != null) {
      return Throwables.getStackTraceAsString(failure.getFailureRootCause());
    }
    return null;
  }

  @Override
  public int compareTo(WizardCheckMethodDisplayable o) {

    // A null data title sorts first. Two checks with the same title and method name compare as 0.
    int compare = new CompareToBuilder().append(this.getDataTitle(), o.getDataTitle()).toComparison();
    if (compare != 0) {
      return compare;
    } else {
      return new CompareToBuilder().append(this.method.getMethod().getName(), o.method.getMethod().getName()).toComparison();
    }

  }

}
