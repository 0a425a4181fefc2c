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

public class NextSevenMonthFilter extends DynamicFilter {

	public String getWhereConditions(HttpServletRequest request, FlContext ctx, int operationNumber, ICalcAxis axis, String fieldName) {
		Calendar cal = GregorianCalendar.getInstance();
		// start from the first day of the current month
		cal.set(Calendar.DATE, 1);
		// Time of day is reset, so start is exactly midnight.
		cal.set(Calendar.HOUR_OF_DAY,0);
		cal.set(Calendar.MINUTE,0);
		cal.set(Calendar.SECOND,0);
		cal.set(Calendar.MILLISECOND,0);
		Date start = cal.getTime();
		// Adding eight months to the first of this month covers it plus seven more: run in March,
		// the window is 1 March inclusive to 1 November exclusive.
		cal.add(Calendar.MONTH, 8);
		Date after = cal.getTime();
		return " AND " + fieldName + " >= " + Utils.formatToSQL(ctx, start) +
			   " AND " + fieldName + " < " + Utils.formatToSQL(ctx, after);
	}
	public boolean canFilter(ICalcAxis axis) {
		return (axis.getType() == AxisType.TIME);
	}

}
