/*
 * Three outcomes, each paired with the path of the icon shown for it; WizardClass picks one from
 * its errors and check failures.
 */
package com.miriro.frontline.wizard.core;

/**
 * Result of a check, and of a whole wizard: the worst of its checks, or ERROR when one of its
 * methods could not be run.
 */
public enum WizardStatus {
  SUCCESS("/icons/ico/cochevalid.gif"),
  FAILURE("/icons/ico/attention.gif"),
  ERROR("/js/progressbar/images/failure.png");

  private final String iconPath;

  private WizardStatus(String iconPath) {
    this.iconPath = iconPath;
  }

  public String getIconPath() {
    return iconPath;
  }
}
