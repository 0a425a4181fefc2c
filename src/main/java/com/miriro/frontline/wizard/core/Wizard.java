/*
 * Annotation read at run time that declares a class as a wizard and carries its id, display name,
 * module and description, which WizardClass reports and WizardService uses to find and select
 * wizards.
 */
package com.miriro.frontline.wizard.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class as a wizard. The WizardService finds such classes in com.miriro.frontline and in
 * the custom package (context parameter "CustomPackage"), builds them through the injector and runs
 * their {@link WizardCheck} and {@link WizardNote} methods.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Wizard {

  /**
   * The id the wizard is asked for by ("wizcode"); the class simple name when empty.
   */
  String id() default "";

  /**
   * Returned as is by WizardClass.getName, with no label lookup, unlike the description.
   */
  String name();

  /**
   * Returned by WizardClass.getModule; empty when not set.
   */
  String module() default "";

  /**
   * Label code of the description, also its text when no label has this code.
   */
  String description() default "";
}
