/*
 * Fallback Description for any BasicBean: the name comes from toString(), and value and
 * description are always null.
 */
package com.miriro.frontline.checker.description;

import com.miriro.frontline.BasicBean;

public class DefaultBeanDescription<T extends BasicBean> implements Description<T>{
  
  public static <T extends BasicBean> Description<T> get(){
    return new DefaultBeanDescription<>();
  }
  
  @Override
  public String getName(T bean) {
    // A null bean would throw NullPointerException; DataDescription.build only calls this with
    // non-null data.
    return bean.toString();
  }

  @Override
  public String getValue(T bean) {
    return null;
  }

  @Override
  public String getDescription(T bean) {
    return null;
  }
}
