/*
 * Adapts single-value field writers to collection fields by applying the wrapped serializer,
 * displayer, localizer, stringifier or caster to each element. Stored values use the bracketed,
 * comma-space form of List.toString, e.g. "[a, b]", which getValues unpacks before per-element
 * display or localization. Input to toObject is instead a plain comma-separated string. Results
 * are joined back into the bracketed form.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.helper.FieldCaster;
import com.miriro.frontline.helper.FieldDisplayer;
import com.miriro.frontline.helper.FieldLocalizer;
import com.miriro.frontline.helper.FieldSerializer;
import com.miriro.frontline.helper.FieldStringifier;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpSession;

public class FieldCollectionWriter implements FieldSerializer, FieldLocalizer, FieldStringifier, FieldDisplayer, FieldCaster {

    FieldSerializer serializer;
    FieldDisplayer displayer;
    FieldLocalizer localizer;
    FieldStringifier writer;
    FieldCaster caster;
    private String fieldName;

    public FieldCollectionWriter(FieldSerializer serializer, FieldLocalizer localizer, FieldStringifier writer, FieldDisplayer displayer, FieldCaster caster) {
        this.serializer = serializer;
        this.displayer = displayer;
        this.localizer = localizer;
        this.writer = writer;
        this.caster = caster;
    }

    /**
     * Splits the bracketed string and displays each element, so "[a, b]" becomes a bracketed list
     * of the displayer's output for a and b.
     */
    public String getDisplayString(String value) {
        if (value == null) {
            return "";
        }
        List<String> toString = new ArrayList<String>();
        for (String prop : getValues(value)) {
            toString.add(displayer.getDisplayString(prop));
        }
        return toString.toString();
    }

    public String write(Object value) {
        if (value == null) {
            return "";
        }
        List<String> toString = new ArrayList<String>();
        // The value must be a Collection; any other type throws ClassCastException.
        for (Object prop : (Collection<?>) value) {
            toString.add(writer.write(prop));
        }
        return toString.toString();
    }

    public String getLocalized(String string, HttpSession session) throws FrontlineException {
        if (string == null) {
            return "";
        }
        List<String> toString = new ArrayList<String>();
        List<String> elts = getValues(string);
        // A value with no elements, such as "[]", localizes to an empty string rather than "[]".
        if (elts.isEmpty()) {
            return "";
        }
        for (String prop : elts) {            
            try {
                toString.add(localizer.getLocalized(prop, session));
            } catch (FrontlineException e) {
                // Wraps a per-element failure with the field name and the whole input string.
                throw new FrontlineException("field : " + fieldName + " with value : " + string + " not found", e);
            }
        }
        return toString.toString();
    }

    public String serialize(Object value) {
        if (value == null) {
            // A null collection serializes as "[]", whereas write and getDisplayString return an
            // empty string.
            return "[]";
        }
        List<String> toString = new ArrayList<String>();
        for (Object prop : (Collection<?>) value) {
            toString.add(serializer.serialize(prop));
        }
        return toString.toString();
    }

    public List<String> getValues(String loadedProperty) {
        // Strings shorter than three characters cannot hold an element between brackets and give
        // an empty list; a null argument throws.
        if (loadedProperty.length() < 3) {
            return new ArrayList<String>();
        }
        // Drops the first and last characters, then splits on ", ": "[x, y]" gives x and y in a
        // fixed-size list.
        String value = (String) loadedProperty.subSequence(1, loadedProperty.length() - 1);
        return Arrays.asList(value.split(", "));
    }

    public List<String> getSimpleValues(String loadedProperty) {
        // Splits on a bare comma without trimming, so "a, b" yields "a" and " b".
        return Arrays.asList(loadedProperty.split(","));
    }

    public Object toObject(String value) {
        Vector collection = new Vector();
        List<String> elts = getSimpleValues(value);
        if (elts.isEmpty()) {
            return collection;
        }
        for (String prop : elts) {
            // Elements are cast one by one and kept in order; a null from the caster is stored as
            // is.
            collection.add(caster.toObject(prop));
        }
        return collection;
    }
}
