/*
 * Wraps a Class to expose its simple name and to narrow it to a BasicBean subtype without
 * throwing.
 */
package com.miriro.frontline.checker;

import com.miriro.frontline.BasicBean;

public class DataType {
  protected final Class<?> clazz;

  public static DataType of(Class<?> clazz) {
    return new DataType(clazz);
  }

  public DataType(Class<?> clazz) {
    this.clazz = clazz;
  }

  public String getName() {
    return clazz.getSimpleName();
  }

  public Class<?> getBeanClass() {
    return clazz;
  }

  public Class<? extends BasicBean> castSilentlyAs(Class<? extends BasicBean> clazz) {
    try {
      // asSubclass throws ClassCastException when the wrapped class is not assignable to the
      // argument; it is turned into null, e.g. String.class narrowed to BasicBean yields null.
      return this.clazz.asSubclass(clazz);
    }
    catch (ClassCastException exception) {
      return null;
    }
   
  }

  public BasicBean castSilentlyAsBasicBean() {
    return null;
  }
}
