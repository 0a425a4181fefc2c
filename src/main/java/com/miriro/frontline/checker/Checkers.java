/*
 * Holds one builder for each kind of data checker and hands them out through named accessors such
 * as option(), bean() or licence(). The dependency-injection container builds the class through
 * its private @Inject constructor and supplies every builder, and the @Singleton scope means one
 * instance per injector. checks() is the static entry point that asks InjectionHelper for that
 * instance. Each accessor returns the stored builder itself rather than a new one, so all callers
 * of the same accessor share one builder object.
 */
package com.miriro.frontline.checker;

import com.miriro.frontline.checker.impl.BeanChecker;
import com.miriro.frontline.checker.impl.DIModelChecker;
import com.miriro.frontline.checker.impl.FlOptionChecker;
import com.miriro.frontline.checker.impl.FlTaskChecker;
import com.miriro.frontline.checker.impl.LicenceChecker;
import com.miriro.frontline.checker.impl.ListBeanChecker;
import com.miriro.frontline.checker.impl.ObjectsChecker;
import com.miriro.frontline.checker.impl.RefTableChecker;
import com.miriro.frontline.checker.impl.ServerPathChecker;
import com.miriro.frontline.guice.InjectionHelper;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Singleton contenant tous les vérificateurs de données par leurs héritages.
 */
@Singleton
public class Checkers {

  // ---------------------------------------------------------------------------------------------
  // 1- SINGLETON INSTANCE
  // ---------------------------------------------------------------------------------------------
  public static Checkers checks() {
    // The constructor is private and needs nine injected builders, so the instance can only come
    // from the container and not from new.
    return InjectionHelper.getInstance(Checkers.class);
  }

  // ---------------------------------------------------------------------------------------------
  // 2- Parameters
  // ---------------------------------------------------------------------------------------------
  private final BeanChecker.Builder beanCheckerBuilder;
  /**
   * Every builder field is final and assigned once in the constructor; none is ever replaced
   * afterwards.
   */
  private final DIModelChecker.Builder diModelCheckerBuilder;
  private final FlOptionChecker.Builder optionCheckerBuilder;
  private final FlTaskChecker.Builder flTaskCheckerBuilder;
  private final ObjectsChecker.Builder objectsCheckerBuilder;
  private final RefTableChecker.Builder refTableCheckerBuilder;
  private final ListBeanChecker.Builder defaultListBeanCheckerBuilder;
  private final LicenceChecker.Builder licenceCheckerBuilder;
  private final ServerPathChecker.Builder serverPathCheckerBuilder;

  // ---------------------------------------------------------------------------------------------
  // 3- Construction
  // ---------------------------------------------------------------------------------------------
  @Inject
  private Checkers(
      LicenceChecker.Builder licenceCheckerBuilder,
      ServerPathChecker.Builder serverPathCheckerBuilder,
      BeanChecker.Builder beanCheckerBuilder,
      DIModelChecker.Builder diModelCheckerBuilder,
      FlOptionChecker.Builder optionCheckerBuilder,
      FlTaskChecker.Builder flTaskCheckerBuilder,
      ObjectsChecker.Builder objectsCheckerBuilder,
      RefTableChecker.Builder refTableCheckerBuilder,
      ListBeanChecker.Builder defaultListBeanCheckerBuilder) {
    // The parameter order differs from the field order, which is harmless because each value is
    // assigned by name and the container matches parameters by type.
    this.beanCheckerBuilder = beanCheckerBuilder;
    this.diModelCheckerBuilder = diModelCheckerBuilder;
    this.optionCheckerBuilder = optionCheckerBuilder;
    this.flTaskCheckerBuilder = flTaskCheckerBuilder;
    this.objectsCheckerBuilder = objectsCheckerBuilder;
    this.refTableCheckerBuilder = refTableCheckerBuilder;
    this.defaultListBeanCheckerBuilder = defaultListBeanCheckerBuilder;
    this.serverPathCheckerBuilder = serverPathCheckerBuilder;
    this.licenceCheckerBuilder = licenceCheckerBuilder;
  }

  // ---------------------------------------------------------------------------------------------
  // 4- EXPOSITION DES TYPES
  // ---------------------------------------------------------------------------------------------
  public FlOptionChecker.Builder option() {
    // Returns the shared builder, not a copy, so the same object comes back on every call.
    return optionCheckerBuilder;
  }

  public DIModelChecker.Builder diModel() {
    return diModelCheckerBuilder;
  }

  public BeanChecker.Builder bean() {
    return beanCheckerBuilder;
  }

  public FlTaskChecker.Builder flTask() {
    return flTaskCheckerBuilder;
  }

  public ObjectsChecker.Builder object() {
    return objectsCheckerBuilder;
  }

  public RefTableChecker.Builder refTable() {
    return refTableCheckerBuilder;
  }
  
  /**
   * Not to be confused with bean(): this plural accessor returns the builder for checking a list
   * of beans.
   */
  public ListBeanChecker.Builder beans() {
    return defaultListBeanCheckerBuilder;
  }

  public ServerPathChecker.Builder serverPath() {
    return serverPathCheckerBuilder;
  }
  
  public LicenceChecker.Builder licence() {
    return licenceCheckerBuilder;
  }
}
