/*
 * Custom helper for sent e-mail beans that only passes the bean to its base.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.EMailSentBean;
import com.miriro.frontline.helper.EmailSentBaseHelper;

public class EmailSentHelper extends EmailSentBaseHelper {

    public EmailSentHelper(EMailSentBean bean) {
        super(bean);
    }
}
