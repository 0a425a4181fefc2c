/*
 * Base of the fluent checkers: it holds the data under test, its type and a fallback title, and
 * collects conditions that run only when check() is called. Each builder-style method registers a
 * condition or records a failure and returns the checker as its concrete type G, so calls can be
 * chained. The description shown for the data comes from describeDataAs if set, else from the
 * subclass default.
 */
package com.miriro.frontline.checker.impl;

import com.miriro.frontline.checker.Checker;
import com.miriro.frontline.checker.DataDescription;
import com.miriro.frontline.checker.DataType;
import com.miriro.frontline.checker.Failure;
import com.miriro.frontline.checker.condition.Condition;
import com.miriro.frontline.checker.condition.FailureRef;
import com.miriro.frontline.checker.description.Description;

public abstract class AbstractChecker<T, G extends Checker> implements ValidationChecker<G> {

  private final DataType type;
  private final T data;

  private final String defaultTitle;

  private Description<T> dataDescription;

  private Conditions<T> conditions;

  public AbstractChecker(
    T data,
    DataType type,
    String defaultBeanTitle
  ) {
    this.data = data;
    this.type = type;
    this.defaultTitle = defaultBeanTitle;
    this.conditions = new Conditions<>();
  }

  @Override
  public G isValid() {
    // The base notion of validity is only non-null data; subclasses override isValid, call this
    // first and add their own conditions after it.
    return doesExist();
  }

  @Override
  public G doesExist() {
    return is(new Condition<T>() {
      @Override
      public void valid(T value) throws Failure {
        if (value == null) {
          throw new Failure(FailureRef.NOT_EXISTS);
        }
      }
    });
  }

  @Override
  final public NotExistChecker doesNotExist() {
    return new NotExistChecker(getDataDescription(), data);
  }

  @Override
  final public void check() throws Failure {
    // A failure recorded through fail() is thrown first; otherwise conditions run in the order
    // they were added and the first failing one stops the check.
    conditions.checks(data);
  }

  @Override
  public DataDescription getDataDescription() {
    Description<T> notNullDataDesc = getNotNullDataDescription();
    return DataDescription.build(notNullDataDesc, data, defaultTitle, type);
  }

  public G describeDataAs(Description<T> dataDescription) {
    this.dataDescription = dataDescription;
    return myself();
  }

  public G is(Condition<T> condition) {
    this.conditions.add(condition);
    return myself();
  }

  @Override
  public G fail(Throwable failure) {
    this.conditions.fail(failure);
    return myself();
  }

  private Description<T> getNotNullDataDescription() {
    if (dataDescription != null) {
      return dataDescription;
    }
    return defaultDataDescription();
  }

  protected abstract Description<T> defaultDataDescription();

  /**
   * Unchecked cast; it holds only because each subclass passes itself as G, as BeanChecker<T> and
   * the other subclasses here do.
   */
  private G myself() {
    return (G) this;
  }
}
