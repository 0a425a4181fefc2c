/*
 * Restricts a time axis to a window running from three weeks before now to three weeks after. The
 * window is built as one parenthesised " AND" fragment for a WHERE clause, and only for TIME axes.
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

public class NextAndLastThreeWeekFilter extends DynamicFilter {

	public String getWhereConditions(HttpServletRequest request, FlContext ctx, int operationNumber, ICalcAxis axis, String fieldName) 
	{
		Calendar cal1 = GregorianCalendar.getInstance();
		Calendar cal2 = GregorianCalendar.getInstance();
		// Each bound gets its own calendar, so both are offset from the same starting instant. Run
		// at noon on 10 March, before is noon on 17 February and after is noon on 31 March.
		cal1.add(Calendar.WEEK_OF_YEAR, -3);
		Date before = cal1.getTime();
		cal2.add(Calendar.WEEK_OF_YEAR, 3);
		Date after = cal2.getTime();
		Date toDay=new Date();
		// The outer parentheses keep the OR inside this fragment. Without them, OR would bind
		// looser than the surrounding AND chain. The two inclusive ranges meet at toDay, so
		// together they cover before through after.
		return " AND ((" + fieldName + " >= " + Utils.formatToSQL(ctx, toDay) + 
				" AND " + fieldName + " <= " + Utils.formatToSQL(ctx, after) +") "+
	   		"OR ("+  fieldName + " >= " + Utils.formatToSQL(ctx, before) + 
	   			" AND " + fieldName + " <= " + Utils.formatToSQL(ctx, toDay)+ ")) ";
	}

	public boolean canFilter(ICalcAxis axis) {
		return (axis.getType() == AxisType.TIME);
	}

}
