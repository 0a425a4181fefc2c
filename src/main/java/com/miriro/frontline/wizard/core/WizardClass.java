/*
 * Runs every public check and note method of one wizard object once, in name order, while it is
 * being built, and sorts the outcomes into three lists: check results, note values, and errors of
 * methods that threw or returned the wrong kind of value. The status is worked out from these
 * lists alone, so no getter runs a method again. Description labels are looked up on demand
 * through the context and a locale.
 */
package com.miriro.frontline.wizard.core;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;
import com.miriro.frontline.checker.Checker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A {@link Wizard} object run: the results of its check methods, the values of its note methods
 * and the errors of the methods that could not be run. The methods run in the order of their
 * names, when the WizardClass is built.
 */
public class WizardClass {
  private static final Log logger = LogFactory.getLog(WizardClass.class);

  private final Object wizardObject;
  private final Wizard wizard;
  private final FlContext context;

  /**
   * Filled once by run, in name order; the getters return these lists themselves, not copies.
   */
  private final List<WizardCheckMethod> checkMethods = new ArrayList<WizardCheckMethod>();
  private final List<WizardNoteMethod> notesMethods = new ArrayList<WizardNoteMethod>();
  private final List<WizardMethodError> errors = new ArrayList<WizardMethodError>();

  /**
   * @param wizardObject an instance of a class annotated with {@link Wizard}
   * @param context gives the labels of the descriptions; may be null, the descriptions are then
   *          their codes
   */
  public WizardClass(Object wizardObject, FlContext context) {
    this.wizardObject = wizardObject;
    this.wizard = wizardObject.getClass().getAnnotation(Wizard.class);
    // The annotation is required, since the name, module and description come from it, so the
    // object is refused before any of its methods runs.
    if (this.wizard == null) {
      throw new IllegalArgumentException(wizardObject.getClass().getName() + " is not annotated with @Wizard");
    }
    this.context = context;
    // Runs last, so the wizard annotation and the context are already set when the check results
    // are built.
    run();
  }

  /**
   * The id of a wizard class: the one of its annotation, else its simple name.
   */
  public static String idOf(Class<?> clazz) {
    Wizard annotation = clazz.getAnnotation(Wizard.class);
    if (annotation == null || StringUtils.isEmpty(annotation.id())) {
      return clazz.getSimpleName();
    }
    return annotation.id();
  }

  private void run() {
    // getMethods gives every public method, inherited ones included, in no fixed order; sorting by
    // name makes the run order repeatable, for example checkA always runs before checkB.
    Method[] methods = wizardObject.getClass().getMethods();
    Arrays.sort(methods, new Comparator<Method>() {
      @Override
      public int compare(Method m1, Method m2) {
        return m1.getName().compareTo(m2.getName());
      }
    });
    for (Method method : methods) {
      boolean isCheck = method.isAnnotationPresent(WizardCheck.class);
      boolean isNote = method.isAnnotationPresent(WizardNote.class);
      if (!isCheck && !isNote) {
        continue;
      }
      try {
        // Invoked with no arguments; a method that takes parameters makes invoke throw, and that
        // is caught below and recorded as an error.
        Object result = method.invoke(wizardObject);
        if (isCheck) {
          // A null result also fails this test, so a check method returning null is recorded as an
          // error rather than as a failure.
          if (!(result instanceof Checker)) {
            throw new IllegalStateException("A wizard check method must return a Checker, not " + result);
          }
          checkMethods.add(new WizardCheckMethod(wizardObject, method, (Checker) result, context));
        } else {
          notesMethods.add(new WizardNoteMethod(result));
        }
      } catch (InvocationTargetException ite) {
        // Unwraps the exception the method itself threw, so the recorded error and the log show
        // its real cause.
        errors.add(error(method, ite.getCause()));
      } catch (Throwable t) {
        // Catches everything else: an invoke problem, a check result that is not a Checker, or an
        // exception other than Failure thrown by a Checker's check.
        errors.add(error(method, t));
      }
    }
  }

  private WizardMethodError error(Method method, Throwable cause) {
    logger.warn("[WizardClass] " + getId() + "." + method.getName() + " failed", cause);
    return new WizardMethodError(method, cause);
  }

  public String getId() {
    return idOf(wizardObject.getClass());
  }

  public String getName() {
    return wizard.name();
  }

  public String getModule() {
    return wizard.module();
  }

  public String getDescription(Locale locale) {
    return label(context, locale, wizard.description());
  }

  public Object getWizardObject() {
    return wizardObject;
  }

  public List<WizardCheckMethod> getCheckMethods() {
    return checkMethods;
  }

  public List<WizardNoteMethod> getNotesMethods() {
    return notesMethods;
  }

  public List<WizardMethodError> getErrors() {
    return errors;
  }

  /**
   * ERROR when a method could not be run, else FAILURE when a check refused its data, else
   * SUCCESS.
   */
  public WizardStatus getStatus() {
    // Errors outrank failures: one error together with two refused checks still gives ERROR.
    if (!errors.isEmpty()) {
      return WizardStatus.ERROR;
    }
    for (WizardCheckMethod checkMethod : checkMethods) {
      if (checkMethod.getStatus() != WizardStatus.SUCCESS) {
        return WizardStatus.FAILURE;
      }
    }
    return WizardStatus.SUCCESS;
  }

  /**
   * The label of the code in the language of the locale (e.g. fr_FR), or the code itself.
   */
  static String label(FlContext context, Locale locale, String code) {
    // A null or empty code is returned unchanged, without any lookup.
    if (StringUtils.isEmpty(code)) {
      return code;
    }
    // A null locale is passed on as a null language rather than as text.
    return Utils.getMessage(context, locale == null ? null : locale.toString(), code, false, true, code);
  }
}
