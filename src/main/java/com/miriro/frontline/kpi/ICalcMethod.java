package com.miriro.frontline.kpi;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FrontlineException;

import java.util.Calendar;
import java.util.Collection;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Provides the tools to implement methods of calculation to be used on axes.<br/>
 * A <code>ICalcMethod</code> is able to perform several calculations on an axis-based information system.
 * 
 * <p>
 * A calculation method takes some <i>input</i>, performs some actions with it, and delivers <i>output</i>.
 * Input is managed using parameters, output is delivered as an <code>IDataSet</code>.
 * </p>
 */
public interface ICalcMethod
{
	/**
	 * Prepares the several axes that are currently supported by this method.
	 * 
	 * @param ctx a freshly constructed <code>FlContext</code>
	 * 
	 * @param currentLanguage the language this instance of the calculation should
	 * be configured to use.
	 * @param tz the time zone to perform conversions with.
	 */
	void init(FlContext ctx, Locale currentLanguage, TimeZone tz);

	/**
	 * Gets all the axes that this method implementation supports.
	 * 
	 * @return an unordered set of axes.
	 */
	Collection<ICalcAxis> getSupportedAxes();

	/** Gets supported parameters.
	 * 
	 * @return the parameters that must be met and set before performing the calculation. 
	 */
	Collection<CalcParam> getSignature();

	/**
	 * Gets the list of parameters satisfied by the method given the provided
	 * protocol code.
	 * 
	 * @param protocolCode the identifier of the set of parameters that are required.
	 * 
	 * @return the parameters for that protocol.
	 */
	Collection<CalcParam> getSignature(String protocolCode);

	/**
	 * Runs this calculation method on the specified axes.
	 * 
	 * @param forcedValues pairs of parameters and values to be fed to this
	 * calculation method.
	 * @param d the day to run the calculation for.
	 * @param axis1 the axis to "run for" on the first axis, possibly <code>null</code>.
	 * @param axis2 the axis to "run for" on the second axis, possibly <code>null</code>.
	 * @param axis3 the axis to "run for" on the third axis, possibly <code>null</code>.
	 * @return a set of results.
	 * @throws FrontlineException when the calculation cannot complete or else faces an issue.
	 */
	IDataSet run(Map<CalcParam, String> forcedValues, Calendar d, ICalcAxis axis1, ICalcAxis axis2, ICalcAxis axis3)
			throws FrontlineException;

	/**
	 * Gets the axis of this implementation matching the given code.
	 * @param code the code of the axis.
	 * @param language the language code.
	 * @return an axis implementation.
	 */
	ICalcAxis getAxeFromCode(String code, String language);

	/**
	 * Ends the use of this instance. The signature has no return value and no checked exception,
	 * so a failure here cannot be reported to the caller.
	 */
	void dispose();

	/**
	 * States what is returned by this implementations.
	 * @see com.miriro.frontline.kpi.Aggregate
	 * @return an aggregation function for the delivered values.
	 */
	Aggregate getAggregate();

	/**
	 * Gets the unit of the values.
	 * @param language the caller's locale.
	 * 
	 * @return unit of what this works out for.
	 */
	String getUnit(FlLocale language);

	/**
	 * Gets an internationalized description for this method.
	 * @param language the caller's locale.
	 * 
	 * @return a description of this method.
	 */
	String getDescription(FlLocale language);

	/**
	 * Same as getUnit(FlLocale) but without a locale. Which language it uses is left to the
	 * implementation.
	 */
	String getUnit();

	/**
	 * Same as getDescription(FlLocale) but without a locale. Which language it uses is left to the
	 * implementation.
	 */
	String getDescription();
}
