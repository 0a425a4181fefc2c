/*
 * Holds one BigDecimal result with the values of its three axes, set once in the constructor and
 * read through getters; IDataSet.getValue delivers one per row.
 */
package com.miriro.frontline.kpi;

import java.math.BigDecimal;

/** Holds a value together with its three axis values.
 */
public class SnapValue
{
	private BigDecimal value;

	private Object axis1;

	private Object axis2;

	private Object axis3;

	public SnapValue(BigDecimal value, Object axis1, Object axis2, Object axis3)
	{
		this.value = value;
		this.axis1 = axis1;
		this.axis2 = axis2;
		this.axis3 = axis3;
	}

	public Object getAxis1()
	{
		return this.axis1;
	}

	public Object getAxis2()
	{
		return this.axis2;
	}

	public Object getAxis3()
	{
		return this.axis3;
	}

	public BigDecimal getValue()
	{
		return value;
	}
}
