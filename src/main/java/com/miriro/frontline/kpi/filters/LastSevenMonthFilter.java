/*
 * Restricts a time axis to the seven months before now. getWhereConditions returns an " AND ..."
 * fragment for a WHERE clause, and canFilter accepts only TIME axes.
 */
package com.miriro.frontline.kpi.filters;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;
import com.miriro.frontline.kpi.AxisType;
import com.miriro.frontline.kpi.DynamicFilter;
import com.miriro.frontline.kpi.ICalcAxis;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.servlet.http.HttpServletRequest;

public class LastSevenMonthFilter extends DynamicFilter {

    public String getWhereConditions(HttpServletRequest request, FlContext ctx, int operationNumber, ICalcAxis axis, String fieldName) {
        Calendar cal = GregorianCalendar.getInstance();
        // Calendar.add keeps the day and the time of day. Run at 10:00 on 15 March, the lower
        // bound is 10:00 on 15 August of the previous year. Both comparisons are strict, so rows
        // exactly at either instant are excluded.
        cal.add(Calendar.MONTH, -7);
        Date before = cal.getTime();
        
        return " AND " + fieldName + " > " + Utils.formatToSQL(ctx, before) +
        	   " AND " + fieldName + " < " + Utils.formatToSQL(ctx, new Date());
    }

    public boolean canFilter(ICalcAxis axis) {
        return (axis.getType() == AxisType.TIME);
    }

}
