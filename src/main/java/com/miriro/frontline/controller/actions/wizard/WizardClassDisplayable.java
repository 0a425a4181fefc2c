/*
 * Read-only view of a WizardClass for the page: each getter delegates to the wrapped wizard when
 * called, the description is localized with the locale fixed at construction, and the class names
 * come from the wizard object's runtime class.
 */
package com.miriro.frontline.controller.actions.wizard;

import com.miriro.frontline.wizard.core.WizardClass;

import java.util.Locale;

public class WizardClassDisplayable {

  private final WizardClass wizardClass;
  private final Locale locale;

  public WizardClassDisplayable(WizardClass wizardClass, Locale locale) {
    this.wizardClass = wizardClass;
    this.locale = locale;
  }

  public String getName() {
    return wizardClass.getName();
  }

  public String getModule() {
    return wizardClass.getModule();
  }

  public String getDescription() {
    return wizardClass.getDescription(locale);
  }

  public String getClassSimpleName() {
    return wizardClass.getWizardObject().getClass().getSimpleName();
  }

  public String getClassName() {
    return wizardClass.getWizardObject().getClass().getName();
  }

  public String getStatusIconPath() {
    return wizardClass.getStatus().getIconPath();
  }

}
