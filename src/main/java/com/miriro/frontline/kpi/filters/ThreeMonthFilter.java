/*
 * Restricts a time axis to the three months after now. It returns an " AND ..." fragment with
 * strict bounds, and only for TIME axes.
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

public class ThreeMonthFilter extends DynamicFilter {

	public String getWhereConditions(HttpServletRequest request, FlContext ctx, int operationNumber, ICalcAxis axis, String fieldName) {
		Calendar cal = GregorianCalendar.getInstance();
		// Run on 30 November, the end falls on the last day of February, 28 or 29, because
		// Calendar clamps the day. The time of day is kept.
		cal.add(Calendar.MONTH,3);
		Date after = cal.getTime();
		return " AND " + fieldName + " > " + Utils.formatToSQL(ctx, new Date()) +
			   " AND " + fieldName + " < " + Utils.formatToSQL(ctx, after);
	}
	public boolean canFilter(ICalcAxis axis) {
		return (axis.getType() == AxisType.TIME);
	}

}
