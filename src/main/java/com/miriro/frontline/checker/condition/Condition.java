/*
 * One validation rule: valid returns normally on success, throws Failure otherwise.
 */
package com.miriro.frontline.checker.condition;

import com.miriro.frontline.checker.Failure;

public interface Condition<T> {
  void valid(T t) throws Failure;
}
