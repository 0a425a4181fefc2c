/*
 * Narrows a KPI query to rows whose field equals the EmlRegroupement value looked up for the
 * emailing named by the request's "id" parameter. The axis must have that user code.
 * getWhereConditions returns an " AND ..." fragment to append to a WHERE clause, or an empty
 * string.
 */
package com.miriro.frontline.kpi.filters;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.MassEmailingBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.kpi.DynamicFilter;
import com.miriro.frontline.kpi.ICalcAxis;

import javax.servlet.http.HttpServletRequest;


public class EmailingRegroupmentFilter extends DynamicFilter {

	public String getWhereConditions(HttpServletRequest request, FlContext ctx, int operationNumber, ICalcAxis axis, String fieldName) {
		String ret = "";
		if (request.getParameter("id") != null) {
			String emlRegr = null;
			// If the lookup throws, emlRegr stays null and the fragment stays empty, as when no
			// value is found.
			try { emlRegr = (String)MassEmailingBean.lookup(ctx, "EmlRegroupement", request.getParameter("id")); }
			catch(Exception e) { }
			if (emlRegr != null) ret = " AND " + fieldName + "=" + Utils.formatToSQL(ctx, emlRegr);
		}
		else logger.warn("No emailingID in request");
		return ret;
	}
	public boolean canFilter(ICalcAxis axis) {
		return "EmlRegroupement".equals(axis.getUserCode());
	}
}
