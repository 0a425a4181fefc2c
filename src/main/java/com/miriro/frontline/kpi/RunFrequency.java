package com.miriro.frontline.kpi;

/**
 * Sets the frequency of the calculation method run as a stat source.
 * <code>weekly[monday,...,sunday]</code> can be used to set the day of the week the
 * run shall occur at.
 */
public enum RunFrequency
{
	/**
	 * Names are lowercase, so valueOf needs lowercase input such as "weeklymonday".
	 */
	never, daily, weeklymonday, weeklytuesday, weeklywednesday, weeklythursday, weeklyfriday, weeklysaturday, weeklysunday,
	firstdayofmonth, lastdayofmonth, firstdayofquarter, lastdayofquarter, firstdayofhalfyear, lastdayofhalfyear,
	firstdayofyear, lastdayofyear;
}
