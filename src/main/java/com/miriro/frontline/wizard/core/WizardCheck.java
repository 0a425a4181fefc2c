package com.miriro.frontline.wizard.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a public method without parameters of a {@link Wizard} that returns the Checker of one
 * piece of data.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface WizardCheck {

  /**
   * Label code of the description, also its text when no label has this code.
   */
  String description() default "";
}
