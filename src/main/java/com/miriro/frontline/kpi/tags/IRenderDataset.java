package com.miriro.frontline.kpi.tags;

import com.miriro.frontline.kpi.Aggregate;
import com.miriro.frontline.kpi.ICalcAxis;
import com.miriro.frontline.kpi.TimeDisplay;

/**
 * Generic interface for types of normalization datasets (GCharts, JS Plots,
 * PDFs).
 * 
 */
public interface IRenderDataset {

	/** Aggregate axis2 by this type of measure. */
	public Aggregate getAggregate();

	/** Temporal display axis1. */
	public TimeDisplay getTimeDisplay1();

	/** Temporal display axis2. */
	public TimeDisplay getTimeDisplay2();

	/** Temporal display axis3. */
	public TimeDisplay getTimeDisplay3();

	/** Temporal display axis4. */
	public TimeDisplay getTimeDisplay4();

	// axis 1-2-3
	/** Return 1st axis. */
	public ICalcAxis getAxis1();

	/** Return 2nd axis (may be null). */
	public ICalcAxis getAxis2();

	/** Return 3rd axis (may be null). */
	public ICalcAxis getAxis3();

	/** Filter Helper */
	public FilterHelper getFilterHelper();

	/**
	 * Returns first axis id, and <code>null</code> if there is no axis.
	 */
	public Integer getFirstAxisNumber();

	/**
	 * Returns second axis id, and <code>null</code> if there is only one axis.
	 * This method should only be called if {@link #getFirstAxisNumber()} is not
	 * <code>null</code> (because if so, there is no axis at all).
	 */
	public Integer getSecondAxisNumber();

}
