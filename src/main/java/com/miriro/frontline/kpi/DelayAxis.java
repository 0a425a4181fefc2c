package com.miriro.frontline.kpi;

/**
 * Axis of type DELAY, expressed in a DelayUnit. Its values go to the same integer column as INT
 * axes.
 */
public class DelayAxis extends AbstractCalcAxis {

    private DelayUnit unit;

    /**
     * sole constructor
     * 
     * @param userCode
     * @param LocalizedNames
     * @param field
     * @param unit
     */
    public DelayAxis(String userCode, String[] LocalizedNames, String field, DelayUnit unit) {
        super(userCode, LocalizedNames, field, AxisType.DELAY);
        this.unit = unit;
    }

    /**
     * always return null
     * 
     * @return null
     */
    @Override
    public TimeGranularity getTimeGranularity() {
        // Delay axes have no time granularity; the recorder asks only TIME axes for one.
        return null;
    }

    /**
     * @return Returns unit.
     */
    @Override
    public DelayUnit getDelayUnit() {
        return unit;
    }

    /**
     * always return null
     * 
     * @return null
     */
    @Override
    public String getTargetObject() {
        return null;
    }
}
