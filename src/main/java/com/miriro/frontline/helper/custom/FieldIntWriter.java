/*
 * Parses whole numbers with a plain digit mask and converts the parsed Number to an Integer.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.FlContext;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class FieldIntWriter extends FieldNumberWriter
{
    public FieldIntWriter (FlContext context, String tableName, String fieldName)
    {
	super(context,tableName,fieldName);
    }

    /**
     * Cloned on each call because DecimalFormat is not thread-safe.
     */
    private static final NumberFormat mask = new DecimalFormat("#0");

    /**
     * @see com.miriro.frontline.helper.custom.FieldNumberWriter#getMask()
     */
    protected NumberFormat getMask() {
        return (NumberFormat) mask.clone();
    }

    public Object toObject(String value)
    {
	Object parsed = super.toObject(value);
	// The mask limits formatting only, so "12.7" parses to 12.7 and intValue truncates it to 12.
	return parsed == null ? null : new Integer(((Number)parsed).intValue());
    }

}
