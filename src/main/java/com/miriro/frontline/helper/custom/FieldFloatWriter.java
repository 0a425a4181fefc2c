/*
 * Parses text with the inherited decimal mask and narrows the parsed number to a Float, while a
 * null parse result stays null.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.FlContext;

public class FieldFloatWriter extends FieldDecimalWriter
{

    public FieldFloatWriter (FlContext context, String tableName, String fieldName)
    {
	super(context,tableName,fieldName);
    }

    public Object toObject(String value)
    {
	Object parsed = super.toObject(value);
	return parsed == null ? null : new Float(((Number)parsed).floatValue());
    }
}
