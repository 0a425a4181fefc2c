/*
 * Strategy turning a datum into the three texts that DataDescription.build stores.
 */
package com.miriro.frontline.checker.description;

public interface Description<T> {
  String getName(T data);
  String getValue(T data);
  String getDescription(T data);
}
