/*
 * Form helper that only passes its FormBean on to FormBaseHelper.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.FormBean;
import com.miriro.frontline.helper.FormBaseHelper;

public class FormHelper extends FormBaseHelper {

    public FormHelper(FormBean form) {
        super(form);
    }
}
