/*
 * Custom helper for e-mail sender beans that only passes the bean to its base helper.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.EMailSenderBean;
import com.miriro.frontline.helper.EMailSenderBaseHelper;

public class EMailSenderHelper extends EMailSenderBaseHelper {

    public EMailSenderHelper(EMailSenderBean eMailSender) {
        super(eMailSender);
    }
}
