package com.miriro.frontline.kpi;

import java.sql.Date;

/**
 * Enumeration listing all possible data type for Snapshot axes
 * 
 * 
 */
public enum AxisType {
    /**
     * Each type's replacement for a null axis value: 0 for INT and DELAY, the epoch date for TIME,
     * "N/A" for the rest. One instance is shared for all uses, so it must not be modified.
     */
    INT(new Integer(0)), STRING("N/A"), TIME(new Date(0)), DELAY(new Integer(0)), FOB("N/A"), REF("N/A"), IGNORED("N/A");

    private Object nullValue;

    AxisType(Object nullValue) {
        this.nullValue = nullValue;
    }

    /**
     * If the CalcMethod returns a null value for an axis, this value will be
     * used instead. This is a safety procedure as we don't allow any null value
     * to be recorded for stat snapshot axes. This will prevent the features
     * that relies on the axes values' existence, such as graphing, to encounter
     * some problem.
     * 
     * @return the value to use in place of null for this axis type.
     */
    public Object getNullValue() {
        return nullValue;
    }
}
