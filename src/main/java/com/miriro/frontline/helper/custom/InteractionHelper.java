/*
 * Interaction helper that only passes its InteractionBean on to InteractionBaseHelper.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.InteractionBean;
import com.miriro.frontline.helper.InteractionBaseHelper;

public class InteractionHelper extends InteractionBaseHelper {

    public InteractionHelper(InteractionBean bean) {
        super(bean);
    }
}
