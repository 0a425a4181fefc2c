/*
 * Base class for numeric field converters. Subclasses supply the parsing mask, and toObject parses
 * text with it. The constructor looks up the field's Java class in the data dictionary to choose
 * the fallback value that toObject returns when parsing fails.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.helper.FieldCaster;

import java.text.NumberFormat;
import java.text.ParseException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class FieldNumberWriter implements FieldCaster
{
    protected abstract NumberFormat getMask();

    private static final Log logger = LogFactory.getLog(FieldNumberWriter.class);
    // Value returned when the input cannot be parsed
    private Number minValue;

    public FieldNumberWriter (FlContext context, String tableName, String fieldName)
    {
	Class fieldClass = null;
	try {
		fieldClass = context.getDataDictionary().getFieldByName(fieldName).getJavaClass();
	} catch (FrontlineException e) {
		logger.warn(fieldName+" not defined in dictionnary");
	}

	// Only primitive class objects match, so for a wrapper class, any other type or a failed
	// lookup minValue stays null, and a failed parse then yields null.
	if (fieldClass == java.lang.Double.TYPE)
		minValue = Double.MIN_VALUE;
	else if (fieldClass == Integer.TYPE)
		minValue = Integer.MIN_VALUE;
	else if (fieldClass == Float.TYPE)
		minValue = Float.MIN_VALUE;
	else if (fieldClass == Byte.TYPE)
		minValue = Byte.MIN_VALUE;
	else if (fieldClass == Long.TYPE)
		minValue = Long.MIN_VALUE;
	else if (fieldClass == Short.TYPE)
		minValue = Short.MIN_VALUE;
    }

    public Object toObject(String value)
    {
	try {
	    // parse reads from the start of the string and ignores trailing text, so "12abc" gives 12;
	    // a ParseException arises only when no number begins the string.
	    return getMask().parse(value);
	} catch (ParseException pe) {
	    logger.warn("[Utils.formatNumberFromWeb()] unable to format number \"" + value + "\" " + pe.getErrorOffset(),pe);
	    return minValue;
	}
    }
}
