/*
 * Restricts a WopRegroupement axis to the web operation regroupments reached by the emailing given
 * in the request's "id" parameter. A subquery joins EmailingStats to MassEmailing, EMailLink and
 * WebOperation, and the field must fall in its result. It returns " AND field IN (subquery) ", or
 * an empty string and a warning when "id" is absent.
 */
package com.miriro.frontline.kpi.filters;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.kpi.DynamicFilter;
import com.miriro.frontline.kpi.ICalcAxis;

import javax.servlet.http.HttpServletRequest;


public class WebOperationRegroupmentFilter extends DynamicFilter {

	public String getWhereConditions(HttpServletRequest request, FlContext ctx, int operationNumber, ICalcAxis axis, String fieldName) {
		String ret = "";
		if (request.getParameter("id") != null) {
			DataDictionary dico = ctx.getDataDictionary();
			String finalStatusID = null;
			// If the code lookup throws, finalStatusID stays null and is still passed to
			// formatToSQL for the status condition.
			try { finalStatusID = dico.getRefIdByCode("Ses", "Te1", "FINAL"); } catch(FrontlineException e1) { }
			String query = "SELECT DISTINCT WopRegroupement FROM EmailingStats ";
			query += " LEFT OUTER JOIN MassEmailing ON EmlID = EstEmlID";
			query += " LEFT OUTER JOIN EMailLink ON ElnID = EstElnID";
			query += " LEFT OUTER JOIN WebOperation ON WopID = ElnWopID";
			// Only stats rows with the FINAL status, whose link leads to a web operation with a
			// non-null regroupment, feed the IN list. DISTINCT drops repeats. An empty subquery
			// makes IN match no rows.
			query += " WHERE EstEmlStatus = " + Utils.formatToSQL(ctx, finalStatusID) + " AND WopRegroupement IS NOT NULL";
			query += " AND EstEmlID = " + Utils.formatToSQL(ctx, request.getParameter("id"));
			ret = " AND " + fieldName + " IN (" + query + ") ";
		}
		else logger.warn("No emailingID in request");
		return ret;
	}
	/**
	 * The axis is matched by user code, not by type or target object.
	 */
	public boolean canFilter(ICalcAxis axis) {
		return "WopRegroupement".equals(axis.getUserCode());
	}
}
