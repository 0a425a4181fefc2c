/*
 * Custom helper for dynamic filter beans that only passes the bean to its base helper.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.DynamicFilterBean;
import com.miriro.frontline.helper.DynamicFilterBaseHelper;

public class DynamicFilterHelper extends DynamicFilterBaseHelper {

    public DynamicFilterHelper(DynamicFilterBean bean) {
        super(bean);
    }
}
