/*
 * Describes a DIModelBean by its code, title and origin. A getter that throws
 * FieldNotInitializedException is caught: the name then falls back to the bean's toString(), and
 * title and origin fall back to null.
 */
package com.miriro.frontline.checker.description;

import com.miriro.frontline.DIModelBean;
import com.miriro.frontline.FieldNotInitializedException;

public class DiModelDescription implements Description<DIModelBean> {
  
  @Override
  public String getName(DIModelBean bean) {
    try {
      return bean.getDimCode();
    }
    catch (FieldNotInitializedException e) {
      return bean.toString();
    }
  }

  @Override
  public String getValue(DIModelBean bean) {
    try {
      return bean.getDimTitle();
    }
    catch (FieldNotInitializedException e) {
      return null;
    }
  }

  @Override
  public String getDescription(DIModelBean bean) {
    try {
      return bean.getDimOrigin();
    }
    catch (FieldNotInitializedException e) {
      return null;
    }
  }

}
