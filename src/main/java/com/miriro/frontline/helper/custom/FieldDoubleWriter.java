/*
 * Parses text with the inherited decimal mask and boxes the parsed number as a Double, while a
 * null parse result stays null.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.FlContext;

public class FieldDoubleWriter extends FieldDecimalWriter
{
    public FieldDoubleWriter (FlContext context, String tableName, String fieldName)
    {
	super(context,tableName,fieldName);
    }

    public Object toObject(String value)
    {
	Object parsed = super.toObject(value);
	return parsed == null ? null : new Double(((Number)parsed).doubleValue());
    }
}
