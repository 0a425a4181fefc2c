/*
 * Inbound log helper that only passes its InBoundLogBean on to InBoundLogBaseHelper.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.InBoundLogBean;
import com.miriro.frontline.helper.InBoundLogBaseHelper;

public class InBoundLogHelper extends InBoundLogBaseHelper {

    public InBoundLogHelper(InBoundLogBean bean) {
        super(bean);
    }
}
