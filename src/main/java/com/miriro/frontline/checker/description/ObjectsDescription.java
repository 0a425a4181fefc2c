/*
 * Describes an ObjectsBean by display text, SQL text and description. An uninitialized field
 * throws FieldNotInitializedException, which is caught: the name then falls back to toString() and
 * the other two texts become null.
 */
package com.miriro.frontline.checker.description;

import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.ObjectsBean;

public class ObjectsDescription implements Description<ObjectsBean> {

  @Override
  public String getName(ObjectsBean bean) {
    try {
      return bean.getObjDisplay();
    }
    catch (FieldNotInitializedException e) {
      return bean.toString();
    }
  }

  @Override
  public String getValue(ObjectsBean bean) {
    try {
      // The value shown for this kind of object is its SQL text.
      return bean.getObjSql();
    }
    catch (FieldNotInitializedException e) {
      return null;
    }
  }

  @Override
  public String getDescription(ObjectsBean bean) {
    try {
      return bean.getObjDescription();
    }
    catch (FieldNotInitializedException e) {
      return null;
    }
  }
}
