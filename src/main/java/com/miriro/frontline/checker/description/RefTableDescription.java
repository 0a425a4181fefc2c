/*
 * Describes a TablesBean by its radical and the number of reference rows, with no description.
 */
package com.miriro.frontline.checker.description;

import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.TablesBean;

public class RefTableDescription implements Description<TablesBean> {

  @Override
  public String getName(TablesBean bean) {
    try {
      return bean.getTabRadical();
    }
    catch (FieldNotInitializedException e) {
      return bean.toString();

    }
  }

  @Override
  public String getValue(TablesBean bean) {
    try {
      // The value is the row count as text, e.g. 12 rows give "12"; any FrontlineException gives
      // "0", which reads the same as an empty table.
      return "" + bean.getRefValuesData().size();
    }
    catch (FrontlineException e) {
      return "0";
    }
  }

  @Override
  public String getDescription(TablesBean bean) {
    return null;
  }
}
