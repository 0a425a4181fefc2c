/*
 * Gives an SActionBean its display string: the subject field, or an empty string when that field
 * is not initialized.
 */
package com.miriro.frontline.custom;

import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.SActionBean;

public class SActionBeanExtension {

    public static String toString(FlContext context, Object bean) {
        SActionBean aft = (SActionBean) bean;

        try {
            return aft.getSacSubject();
        } catch (FieldNotInitializedException fnie) {
            return "";
        }

    }
}
