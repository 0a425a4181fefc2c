/*
 * Describes a list of beans by its toString() text and its element count, with no description.
 */
package com.miriro.frontline.checker.description;

import com.miriro.frontline.BasicBean;

import java.util.List;

public class DefaultListBeanDescription<T extends BasicBean> implements Description<List<T>> {

  public static <T extends BasicBean> Description<List<T>> get() {
    return new DefaultListBeanDescription<>();
  }
  
  @Override
  public String getName(List<T> bean) {
    return bean.toString();
  }

  @Override
  public String getValue(List<T> bean) {
    // The value is the element count as text, e.g. a list of three beans gives "3"; an empty list
    // gives "0".
    return ""+bean.size();
  }

  @Override
  public String getDescription(List<T> bean) {
    return null;
  }
}
