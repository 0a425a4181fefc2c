/*
 * Custom helper for dashboard beans that only passes the bean to its base helper.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.DashboardBean;
import com.miriro.frontline.helper.DashboardBaseHelper;

public class DashboardHelper extends DashboardBaseHelper {

    public DashboardHelper(DashboardBean dashboardBean) {
        super(dashboardBean);
    }
}
