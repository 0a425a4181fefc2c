/*
 * Wraps another dataset and passes every call through except the first and second axis numbers,
 * which return the values given to the constructor, so record can build a query for another axis
 * pair over the same dataset.
 */
package com.miriro.frontline.kpi.tags;

import com.miriro.frontline.kpi.Aggregate;
import com.miriro.frontline.kpi.ICalcAxis;
import com.miriro.frontline.kpi.TimeDisplay;

/**
 * Wraps a dataset and replaces its first and second axis numbers.
 */
public class RenderDatasetClone implements IRenderDataset {

	private IRenderDataset agg;
	private Integer axis1;
	private Integer axis2;
	
	/**
	 * Either number may be null: record treats a null second number as one grid axis, and a null
	 * first number as no grid axis.
	 */
	public RenderDatasetClone( IRenderDataset agg, Integer axis1, Integer axis2 ) {
		this.agg = agg;
		this.axis1 = axis1;
		this.axis2 = axis2;
	}
	@Override
	public Aggregate getAggregate() {
		return agg.getAggregate();
	}

	@Override
	public ICalcAxis getAxis1() {
		return agg.getAxis1();
	}

	@Override
	public ICalcAxis getAxis2() {
		return agg.getAxis2();
	}

	@Override
	public ICalcAxis getAxis3() {
		return agg.getAxis3();
	}

	@Override
	public TimeDisplay getTimeDisplay1() {
		return agg.getTimeDisplay1();
	}

	@Override
	public TimeDisplay getTimeDisplay2() {
		return agg.getTimeDisplay2();
	}

	@Override
	public TimeDisplay getTimeDisplay3() {
		return agg.getTimeDisplay3();
	}
	@Override
	public TimeDisplay getTimeDisplay4() {
		return agg.getTimeDisplay4();
	}

	@Override
	public FilterHelper getFilterHelper() {
		return agg.getFilterHelper();
	}
	@Override
	public Integer getFirstAxisNumber() {
		return axis1;
	}

	@Override
	public Integer getSecondAxisNumber() {
		return axis2;
	}

}
