/*
 * Custom helper for dashboard page beans that only passes the bean to its base helper.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.DashboardPageBean;
import com.miriro.frontline.helper.DashboardPageBaseHelper;

public class DashboardPageHelper extends DashboardPageBaseHelper {

    public DashboardPageHelper(DashboardPageBean bean) {
        super(bean);
    }
}
