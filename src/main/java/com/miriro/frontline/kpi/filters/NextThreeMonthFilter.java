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

public class NextThreeMonthFilter extends DynamicFilter {

    public String getWhereConditions(HttpServletRequest request, FlContext ctx, int operationNumber, ICalcAxis axis, String fieldName) {
        Calendar cal = GregorianCalendar.getInstance();
        // start from the first day of the current month
        cal.set(Calendar.DATE, 1);
        // Time of day is reset to exactly midnight on the first.
        cal.set(Calendar.HOUR_OF_DAY,0);
        cal.set(Calendar.MINUTE,0);
        cal.set(Calendar.SECOND,0);
        cal.set(Calendar.MILLISECOND,0);
        Date start = cal.getTime();
        // Adding four months to the first of this month covers it plus three more: run in March, 1
        // March inclusive to 1 July exclusive.
        cal.add(Calendar.MONTH, 4);
        Date after = cal.getTime();
        return " AND " + fieldName + " >= " + Utils.formatToSQL(ctx, start) +
        	   " AND " + fieldName + " < " + Utils.formatToSQL(ctx, after);
    }

    public boolean canFilter(ICalcAxis axis) {
        return (axis.getType() == AxisType.TIME);
    }

}
