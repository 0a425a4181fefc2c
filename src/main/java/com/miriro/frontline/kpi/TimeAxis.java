package com.miriro.frontline.kpi;

/**
 * provides information about what kind of axis it is.
 */
public class TimeAxis extends AbstractCalcAxis {

	/**
	 * Set once at construction and not null-checked, so getTimeGranularity may return null.
	 */
	private TimeGranularity tg;
	
	/**
	 * constructor
	 * @param code the axis code
	 * @param LocalizedNames the localized names of the axis
	 * @param field the field the axis is based on
	 * @param tg the time granularity
	 */
	public TimeAxis(final String code, final String[] LocalizedNames, final String field, final TimeGranularity tg) {
		super(code, LocalizedNames, field, AxisType.TIME);
		this.tg = tg;
	}
	
	/* (non-Javadoc)
	 * @see com.miriro.frontline.kpi.AbstractCalcAxis#getTimeGranularity()
	 */
	@Override
	public TimeGranularity getTimeGranularity() {
		return tg;
	}

	/* (non-Javadoc)
	 * @see com.miriro.frontline.kpi.AbstractCalcAxis#getDelayUnit()
	 */
	@Override
	public DelayUnit getDelayUnit() {
		// A time axis has no delay unit or target object, so both getters return null.
		return null;
	}
	
	/* (non-Javadoc)
	 * @see com.miriro.frontline.kpi.AbstractCalcAxis#getTargetObject()
	 */
	@Override
	public String getTargetObject() {
		return null;
	}
}
