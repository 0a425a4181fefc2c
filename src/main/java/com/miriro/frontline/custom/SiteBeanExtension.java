/*
 * Gives a SiteBean its display string: the site name, or an empty string when the name field is
 * not initialized.
 */
package com.miriro.frontline.custom;

import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.SiteBean;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SiteBeanExtension {
    private static final Log logger = LogFactory.getLog(SiteBeanExtension.class);
    public static String toString(FlContext context,Object bean) {
        SiteBean sit = (SiteBean) bean;

        try {
            return sit.getSitName();
        } catch (FieldNotInitializedException fnie) {
            return "";
        }

    }

}
