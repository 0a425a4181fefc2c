package com.miriro.frontline.kpi;

/**
 * Holds up to three axes. A null axis means that dimension is absent, and readers skip its
 * columns.
 */
public abstract class AbstractDataSet implements IDataSet {
	private ICalcAxis axis1;
	private ICalcAxis axis2;
	private ICalcAxis axis3;
	private Aggregate aggregate;

	/**
	 * sole constructor
	 * 
	 * @param axis1
	 * @param axis2
	 * @param axis3
	 * @param aggregate
	 */
	protected AbstractDataSet(ICalcAxis axis1, ICalcAxis axis2,
			ICalcAxis axis3, Aggregate aggregate) {
		this.axis1 = axis1;
		this.axis2 = axis2;
		this.axis3 = axis3;
		// aggregate may be null; the recorder builds its re-read data sets without one.
		this.aggregate = aggregate;
	}

	/**
	 * @return Returns axis1
	 */
	public ICalcAxis getAxis1() {
		return axis1;
	}

	/**
	 * @return Returns axis2.
	 */
	public ICalcAxis getAxis2() {
		return axis2;
	}

	/**
	 * @return Returns axis3.
	 */
	public ICalcAxis getAxis3() {
		return axis3;
	}

	public Aggregate getAggregate() {
		return aggregate;
	}

}
