package com.miriro.frontline.kpi;

/**
 * Time unit for a Snapshot based on the "delay of time" paradigm (as opposed
 * to the "period of time" paradigm)
 * 
 * 
 */
public enum DelayUnit {
    /**
     * Declaration order fixes ordinal() and compareTo; reordering the constants changes both.
     */
    DAY, WEEK, MONTH, YEAR
}
