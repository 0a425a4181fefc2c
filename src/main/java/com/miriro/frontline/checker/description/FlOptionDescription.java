/*
 * Describes an FlOptionBean by option name, option value and comment. An uninitialized field
 * throws FieldNotInitializedException, which is caught: the name then falls back to toString() and
 * the other two texts become null.
 */
package com.miriro.frontline.checker.description;

import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlOptionBean;

public class FlOptionDescription implements Description<FlOptionBean> {

  @Override
  public String getName(FlOptionBean bean) {
    try {
      return bean.getOptName();
    }
    catch (FieldNotInitializedException e) {
      // Falls back to toString() so the report never shows a null name for the option.
      return bean.toString();
    }
  }

  @Override
  public String getValue(FlOptionBean bean) {
    try {
      return bean.getOptValue();
    }
    catch (FieldNotInitializedException e) {
      return null;
    }
  }

  @Override
  public String getDescription(FlOptionBean bean) {
    try {
      return bean.getOptComment();
    }
    catch (FieldNotInitializedException e) {
      return null;
    }
  }

}
