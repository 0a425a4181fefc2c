/*
 * Date writer that supplies the format code 'I' to the shared FieldDateTimeWriter logic used when
 * localizing and parsing values.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.helper.FieldCaster;

/**
 * Represents a date and an hour.
 *
 */
public class FieldDateAndTimeWriter extends FieldDateTimeWriter implements FieldCaster {

    public FieldDateAndTimeWriter(FlContext context) {
        super(context);

    }

    protected char getDateType() {
        return 'I';
    }
}
