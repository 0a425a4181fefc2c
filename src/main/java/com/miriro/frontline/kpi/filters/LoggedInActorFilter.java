/*
 * Limits an axis that targets Actor objects to the actor ID stored in the session under "actorID".
 * It produces an " AND field=value" fragment, or an empty string and a warning when the session
 * holds none.
 */
package com.miriro.frontline.kpi.filters;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;
import com.miriro.frontline.kpi.DynamicFilter;
import com.miriro.frontline.kpi.ICalcAxis;

import javax.servlet.http.HttpServletRequest;

public class LoggedInActorFilter extends DynamicFilter {

	public String getWhereConditions(HttpServletRequest request, FlContext ctx, int operationNumber, ICalcAxis axis, String fieldName) {
		String ret = "";
		// The no-argument getSession() creates a session when none exists, so a request without
		// one gets an empty session and the empty result.
		if (request.getSession().getAttribute("actorID") != null)
			ret = " AND " + fieldName + "=" + Utils.formatToSQL(ctx, request.getSession().getAttribute("actorID"));
		else logger.warn("No actorID in session");
		return ret;
	}
	public boolean canFilter(ICalcAxis axis) {
		return "Actor".equals(axis.getTargetObject());
	}
}
