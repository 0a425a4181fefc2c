/*
 * An axis of type IGNORED with no time granularity, delay unit or target object. The protected
 * constructor passes IGNORED whatever type it is given.
 */
package com.miriro.frontline.kpi;

public class IgnoredAxis extends AbstractCalcAxis
{

	public IgnoredAxis()
	{
		super(null, null, null, AxisType.IGNORED);
	}

	protected IgnoredAxis(String userCode, String[] localizedNames, String field, AxisType type)
	{
		super(userCode, localizedNames, field, AxisType.IGNORED);
	}

	@Override
	public TimeGranularity getTimeGranularity()
	{
		return null;
	}

	@Override
	public DelayUnit getDelayUnit()
	{
		return null;
	}

	@Override
	public String getTargetObject()
	{
		return null;
	}
}
