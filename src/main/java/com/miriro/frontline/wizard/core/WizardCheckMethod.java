/*
 * Runs the Checker produced by one wizard check method as soon as it is built, then answers the
 * status and the data getters from the kept description and the Failure, if any.
 */
package com.miriro.frontline.wizard.core;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.checker.Checker;
import com.miriro.frontline.checker.DataDescription;
import com.miriro.frontline.checker.DataType;
import com.miriro.frontline.checker.Failure;

import java.lang.reflect.Method;
import java.util.Locale;

/**
 * A {@link WizardCheck} method run: the data its Checker describes and the result of the check.
 */
public class WizardCheckMethod {

  private final Object ownerMethodObject;
  private final Method method;
  private final FlContext context;
  /**
   * Null when the checker gives no description; each data getter then answers null instead of
   * failing.
   */
  private final DataDescription dataDescription;
  private Failure failure = null;

  /**
   * Runs the check of the checker; a refusal is kept as the failure.
   */
  WizardCheckMethod(Object ownerMethodObject, Method method, Checker checker, FlContext context) {
    this.ownerMethodObject = ownerMethodObject;
    this.method = method;
    this.context = context;
    this.dataDescription = checker.getDataDescription();
    // The check runs inside the constructor, so building this object is the check itself; only a
    // Failure is caught, and any other exception leaves the constructor, where WizardClass.run
    // records it as an error of the method.
    try {
      checker.check();
    } catch (Failure f) {
      this.failure = f;
    }
  }

  public Object getOwnerMethodObject() {
    return ownerMethodObject;
  }

  public Method getMethod() {
    return method;
  }

  public String getDescription(Locale locale) {
    // The method always carries WizardCheck here, because WizardClass builds this object only for
    // methods annotated with it.
    return WizardClass.label(context, locale, method.getAnnotation(WizardCheck.class).description());
  }

  public DataType getType() {
    return dataDescription == null ? null : dataDescription.getType();
  }

  public String getDataTitle() {
    return dataDescription == null ? null : dataDescription.getName();
  }

  public String getDataValue() {
    return dataDescription == null ? null : dataDescription.getValue();
  }

  public String getDataDescription() {
    return dataDescription == null ? null : dataDescription.getDescription();
  }

  /**
   * Null when the data was accepted.
   */
  public Failure getFailure() {
    return failure;
  }

  public WizardStatus getStatus() {
    // Only SUCCESS or FAILURE; methods that could not be run are kept by WizardClass as errors
    // instead.
    return failure == null ? WizardStatus.SUCCESS : WizardStatus.FAILURE;
  }
}
