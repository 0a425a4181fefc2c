/*
 * Turns an aggregation kind into SQL wrapping a column: AVERAGE gives AVG(field), and SUM gives
 * SUM(field).
 */
package com.miriro.frontline.kpi;

import com.miriro.frontline.FlContext;

public enum Aggregate {
    SUM, AVERAGE;

    public String getSqlMethod(FlContext ctx, String field) {
        switch (this) {
        case AVERAGE: {
            return "AVG(" + field + ")";
        }
        default: {
            return "SUM(" + field + ")";
        }
        }
    }
}
