/*
 * Date writer supplying format code 'D' to FieldDateTimeWriter, which hands it to FlDate when
 * localizing or parsing.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.helper.FieldCaster;

public class FieldDateWriter extends FieldDateTimeWriter implements FieldCaster {

    public FieldDateWriter(FlContext context) {
        super(context);
    }

    protected char getDateType() {
        return 'D';
    }
}
