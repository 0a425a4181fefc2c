/*
 * Calculation method that offers no axes and computes nothing: getSupportedAxes and run return
 * null, dispose does nothing, and both getSignature variants return an empty list, so it takes no
 * parameters.
 */
package com.miriro.frontline.kpi.methods;

import com.miriro.frontline.kpi.AbstractCalcMethod;
import com.miriro.frontline.kpi.CalcParam;
import com.miriro.frontline.kpi.ICalcAxis;
import com.miriro.frontline.kpi.IDataSet;

import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;

public class UATOpportunityCalcMethod extends AbstractCalcMethod {

	@Override
	public Collection<ICalcAxis> getSupportedAxes() {
		// Callers receive null here, not an empty collection.
		return null;
	}

	@Override
	public IDataSet run(Map<CalcParam, String> params, Calendar cal,
			ICalcAxis axis1, ICalcAxis axis2, ICalcAxis axis3) {
		return null;
	}

	@Override
	public void dispose() {
	}

	@Override
	public Collection<CalcParam> getSignature() {
		return Collections.emptyList();
	}

	@Override
	public Collection<CalcParam> getSignature(String locale) {
		return Collections.emptyList();
	}

}
