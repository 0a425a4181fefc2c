/*
 * An axis of type INT on a given field, with no time granularity, delay unit or target object.
 */
package com.miriro.frontline.kpi;

public class IntegerAxis extends AbstractCalcAxis
{

	public IntegerAxis(String userCode, String[] LocalizedNames, String field)
	{
		super(userCode, LocalizedNames, field, AxisType.INT);
	}

	public TimeGranularity getTimeGranularity()
	{
		return null;
	}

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
