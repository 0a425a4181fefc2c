/*
 * Scans the class path once for wizard classes, then builds and runs them on each request, so
 * every call yields fresh instances and fresh results. getAll runs every wizard and drops those
 * that cannot be built, while getById runs the first one whose id matches. Both read the scanned
 * set through a synchronized lazy getter that caches it.
 */
package com.miriro.frontline.wizard.service;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.wizard.core.Wizard;
import com.miriro.frontline.wizard.core.WizardClass;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.reflections.Reflections;

import com.google.inject.Injector;

/**
 * Finds the classes annotated with {@link Wizard} in com.miriro.frontline and in the custom package
 * (context parameter "CustomPackage"), once, and runs them on demand: each wizard object is built
 * by the injector, so it can have the Checkers and anything else injected.
 */
@Singleton
public class WizardService {
  private static final Log logger = LogFactory.getLog(WizardService.class);

  private static final String STR_PACKAGE = "com.miriro.frontline";

  private final Injector injector;
  private final FlContext context;

  /**
   * Null until the first scan; after that the same set is reused, even when reading the custom
   * package failed.
   */
  private Set<Class<?>> wizardClasses = null;

  @Inject
  WizardService(Injector injector, FlContext context) {
    this.injector = injector;
    this.context = context;
  }

  /**
   * Every wizard, each one run.
   */
  public Set<WizardClass> getAll() {
    Set<WizardClass> wizards = new LinkedHashSet<WizardClass>();
    for (Class<?> clazz : getWizardClasses()) {
      WizardClass wizard = run(clazz);
      // Null means the wizard could not be built; it is left out instead of failing the whole
      // list.
      if (wizard != null) {
        wizards.add(wizard);
      }
    }
    return wizards;
  }

  /**
   * The wizard of this id, run; null when there is none.
   */
  public WizardClass getById(String id) {
    for (Class<?> clazz : getWizardClasses()) {
      // Ids are worked out on each call; when two classes share an id, whichever the set yields
      // first is run.
      if (WizardClass.idOf(clazz).equals(id)) {
        return run(clazz);
      }
    }
    return null;
  }

  private WizardClass run(Class<?> clazz) {
    try {
      // Only RuntimeExceptions are caught, such as injector errors or the refusal of an object
      // without the annotation; the wizard then counts as absent.
      return new WizardClass(injector.getInstance(clazz), context);
    } catch (RuntimeException e) {
      logger.error("[WizardService] cannot build the wizard " + clazz.getName(), e);
      return null;
    }
  }

  private synchronized Set<Class<?>> getWizardClasses() {
    if (wizardClasses == null) {
      Set<Class<?>> classes = new HashSet<Class<?>>(new Reflections(STR_PACKAGE).getTypesAnnotatedWith(Wizard.class, true));
      try {
        // The appended dot keeps a bare prefix from matching: com.miriro.frontline.custom is
        // skipped as already scanned, while com.miriro.frontlinex is scanned.
        String customPackage = context.getContextParameter("CustomPackage");
        // a custom package inside the standard one is scanned already
        if (StringUtils.isNotEmpty(customPackage) && !(customPackage + ".").startsWith(STR_PACKAGE + ".")) {
          classes.addAll(new Reflections(customPackage).getTypesAnnotatedWith(Wizard.class, true));
        }
      } catch (FrontlineException e) {
        logger.error("[WizardService] cannot read the CustomPackage parameter", e);
      }
      wizardClasses = classes;
    }
    return wizardClasses;
  }
}
