/*
 * Custom helper for FAQ beans that only passes the bean onward.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.FAQBean;
import com.miriro.frontline.helper.FAQBaseHelper;

public class FAQHelper extends FAQBaseHelper {

    public FAQHelper(FAQBean bean) {
        super(bean);
    }
}
