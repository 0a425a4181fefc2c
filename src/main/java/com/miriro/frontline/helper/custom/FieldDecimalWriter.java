/*
 * Formats numbers for display and serialization with a shared decimal pattern, and gives
 * FieldNumberWriter the same pattern for parsing text back. Every use clones the static format,
 * because DecimalFormat is not thread-safe.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.helper.FieldSerializer;
import com.miriro.frontline.helper.FieldStringifier;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FieldDecimalWriter extends FieldNumberWriter
implements FieldStringifier, FieldSerializer
{
    /**
     * Groups digits and keeps at most two fraction digits, using the default locale's symbols, so
     * 1234.567 formats as "1,234.57" where the locale groups with commas.
     */
    private final static DecimalFormat fr = new DecimalFormat("#,##0.##");

    private static final Log logger = LogFactory.getLog(FieldDecimalWriter.class);

    public FieldDecimalWriter (FlContext context, String tableName, String fieldName)
    {
	super(context,tableName,fieldName);
    }

    public String serialize(Object value)
    {
	return value == null ? "" : ((NumberFormat) fr.clone()).format(value);
    }

    public String write (Object value)
    {
        return value == null ? "" : ((NumberFormat) fr.clone()).format(value);
    }
    
    /**
     * @see com.miriro.frontline.helper.custom.FieldNumberWriter#getMask()
     */
    protected NumberFormat getMask() {
        return (NumberFormat) fr.clone();
    }
}
