package com.miriro.frontline.kpi;

import com.miriro.frontline.FlContext;

/**
 * Interface representing an axe used for filtering or grouping in a calculation.<br/>
 * Each axe must be available in several languages because the user must select
 * axes before knowing the user of the calculation.<br/>
 * An axis has a user code that dictates how it is used in filters and an internal code,
 * mostly useless except for bookkeeping.
 */
public interface ICalcAxis
{
	/**
	 * Returns the internal code of this axis.
	 * 
	 * @param language a valid code for language (such as <code>fr</code> for french).
	 * @return a short sequence of characters that can be used as an internal name.
	 */
	String getCode(String language);

	/**
	 * Returns the code that represents this axis in expressions.
	 * it is not required to be fit as SQL code.
	 * @return the code used in user expressions.
	 */
	String getUserCode();

	/**
	 * Returns the code of the field that originates this axis.
	 * @return the name of the field this axis is constructed upon. 
	 */
	String getField();

	/**
	 * Returns the string to show to user for this axis.
	 * @return the native name of this code.
	 */
	String getDisplayName();

	/**
	 * Returns the string to show to user for this axis.
	 * @param language code, such as <code>fr</code> for french
	 * @return the name of this code in the specified language.
	 */
	String getDisplayName(String language);

	/**
	 * Only FOB axes return a target object here. The other axis types shown return null.
	 */
	String getTargetObject();

	/**
	 * The type decides which getter carries data: TIME uses getTimeGranularity, DELAY uses
	 * getDelayUnit and FOB uses getTargetObject, as SimpleAxisFactory encodes them.
	 */
	AxisType getType();

	/**
	 * Null unless this is a TIME axis.
	 */
	TimeGranularity getTimeGranularity();

	/**
	 * Null unless this is a DELAY axis.
	 */
	DelayUnit getDelayUnit();

	/**
	 * Gets a value that a field of the same type can be filled with when null values
	 * are encountered.
	 * 
	 * It is acceptable to return null if a field cannot be given a null value.
	 * 
	 * @param ctx a Frontline ready context.
	 * 
	 * @return a field of the most appropriate type or null if no default value can be found.
	 */
	Object getNullValuePlaceholder(FlContext ctx);
}
