/*
 * Axis whose values are strings: it passes code, localized names and field to the superclass as
 * AxisType.STRING, and reports no time granularity, delay unit or target object.
 */
package com.miriro.frontline.kpi;

public class StringAxis extends AbstractCalcAxis {

	public StringAxis(final String code, final String[] LocalizedNames, final String field) {
		super(code, LocalizedNames, field, AxisType.STRING);
	}
	
	@Override
	public TimeGranularity getTimeGranularity() {
		return null;
	}

	@Override
	public DelayUnit getDelayUnit() {
		return null;
	}

	@Override
	public String getTargetObject() {
		return null;
	}
}
