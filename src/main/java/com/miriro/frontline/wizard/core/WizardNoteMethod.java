/*
 * Keeps a note method's result as text, converted once with toString; a null result stays null.
 */
package com.miriro.frontline.wizard.core;

/**
 * The result of a {@link WizardNote} method.
 */
public class WizardNoteMethod {

  private final String value;

  WizardNoteMethod(Object result) {
    this.value = result == null ? null : result.toString();
  }

  public String getValue() {
    return value;
  }
}
