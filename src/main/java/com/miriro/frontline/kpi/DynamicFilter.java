package com.miriro.frontline.kpi;

import com.miriro.frontline.FlContext;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base for filters on axis values taken from request parameters. canFilter tells which axes an
 * implementation accepts.
 */
public abstract class DynamicFilter {
	/**
	 * Logger for this class
	 */
	protected Log logger = LogFactory.getLog(this.getClass());

	/**
	 * Return a string of Where conditions for the given request parameters.
	 * Override to provide tailored behavior
	 * 
	 * @param request
	 *            HttpRequest
	 * @param ctx
	 *            FL context
	 * @param axisNumber
	 *            Axis number
	 * @param axis
	 *            the axis to filter
	 * @param value
	 *            String representation of the value to filter
	 * @return the where clauses
	 */
	public abstract String getWhereConditions(HttpServletRequest request,
			FlContext ctx, int axisNumber, ICalcAxis axis, String value);

	/**
	 * Return true if this filter can filter the given axis.
	 * @return true if the axis can be filtered, false otherwise.
	 */
	public abstract boolean canFilter(ICalcAxis axis);

}
