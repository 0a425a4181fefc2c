/*
 * Custom helper for e-mail link beans that only passes the bean to its base.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.EMailLinkBean;
import com.miriro.frontline.helper.EMailLinkBaseHelper;

public class EMailLinkHelper extends EMailLinkBaseHelper {

    public EMailLinkHelper(EMailLinkBean bean) {
        super(bean);
    }
}
