/*
 * Shared base for date field writers. Values are stored as text in one fixed day/month/year
 * hour:minute:second pattern and turned into locale-aware display strings or date values through
 * FlDate. Subclasses only choose the format code returned by getDateType, which the localizing and
 * parsing paths pass to FlDate; write and serialize produce the same stored text.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.display.FlDate;
import com.miriro.frontline.display.exception.FlDateException;
import com.miriro.frontline.helper.FieldLocalizer;
import com.miriro.frontline.helper.FieldSerializer;
import com.miriro.frontline.helper.FieldStringifier;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class FieldDateTimeWriter implements FieldLocalizer, FieldSerializer, FieldStringifier {

    /**
     * SimpleDateFormat is not thread-safe, so each use of this shared static instance locks on it.
     */
    protected static SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
    private static final Log logger = LogFactory.getLog(FieldDateTimeWriter.class);
    protected FlContext context;

    public FieldDateTimeWriter(FlContext context) {
        this.context = context;
    }

    public String write(Object loadedProperty) {
        return serialize(loadedProperty);
    }

    public static String getFromDate(Date date) {
        synchronized (df) {
            return df.format(date);
        }
    }

    public static Date parse(String date) throws ParseException {
        synchronized (df) {
            return df.parse(date);
        }
    }

    public String serialize(Object loadedProperty) {
        if (loadedProperty == null) {
            return "";
        }
        synchronized (df) {
            // format(Object) expects a Date or Number; any other type throws
            // IllegalArgumentException.
            return df.format(loadedProperty);
        }
    }

    public String getLocalized(String string, HttpSession session) throws FrontlineException {
        if (string == null) {
            return "";
        }
        // The display locale comes from the session's FlLocale attribute, so the session must be
        // non-null.
        FlLocale locale = (FlLocale) session.getAttribute("FlLocale");
        try {
            // Input must match the serialize pattern; a ParseException is rethrown as
            // FrontlineException carrying the bad text.
            FlDate date = new FlDate(parse(string), locale);
            date.setFormat(getDateType());
            return date.toString();
        } catch (ParseException e) {
            throw new FrontlineException("not formatted date " + string, e);
        }
    }

    public Object toObject(String value) {
        FlDate date = null;
        try {
            // Unlike getLocalized, parsing here is done by FlDate with the subclass format code
            // and the context; a failure is only logged.
            date = new FlDate(value, getDateType(), context);
        } catch (FlDateException e) {
            logger.error(value + " is not a date", e);
        }
        // Unparsable values have no date
        if (date == null) {
            return null;
        }
        return date.getDate().getTime();
    }

    protected abstract char getDateType();
}
