/*
 * Custom helper for FAQ header beans that only passes the bean to its base.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.FAQHeaderBean;
import com.miriro.frontline.helper.FAQHeaderBaseHelper;

public class FAQHeaderHelper extends FAQHeaderBaseHelper {

    public FAQHeaderHelper(FAQHeaderBean faqh) {
        super(faqh);
    }
}
