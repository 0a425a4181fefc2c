/*
 * Parses whole numbers through a plain digit mask that is cloned on each call, and converts the
 * parsed Number to a Long, keeping null as null.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.FlContext;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class FieldLongWriter extends FieldNumberWriter
{
    private final static NumberFormat mask = new DecimalFormat("#0");

    public FieldLongWriter (FlContext context, String tableName, String fieldName)
    {
	super(context,tableName,fieldName);
    }

    protected NumberFormat getMask() {
        return (NumberFormat) mask.clone();
    }

    public Object toObject(String value)
    {
	Object parsed = super.toObject(value);
	// A value beyond the long range parses as a Double, and longValue clamps it to the nearest
	// long bound.
	return parsed == null ? null : new Long(((Number)parsed).longValue());
    }
}
