package com.miriro.frontline.kpi;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * ICalcAxis only provide year granularity and no indication about how to print dates.
 * this enumeration cover this display granularity
 */
//XXX CONFUSION I cannot distinct frequency from display granularity with these classes
public enum TimeDisplay {
	/** date granularity, better behind a day granularity */ 
	DATE, 
	/** display a date interval, format YEAR,WEEK */
	WEEK_YEAR,
	/** display a date interval, format YEAR,MONTH */
	MONTH_YEAR, 
	/** display date interval separated by quarters, format YEAR,QUARTER */
	QUARTER_YEAR,
	/** display date interval separated by half years, format YEAR, HALFYEAR */
	HALFYEAR_YEAR,
	/** display date intervals separated by weeks, format WEEK */
	WEEK,
	/** display date intervals separated by months, format MONTH */
	MONTH,
	/** display date intervals separated by quarters of a year, format QUARTER */
	QUARTER,
	/** display date intervals separated by half years, format HALFYEAR */
	HALFYEAR,
	/** display date intervals separated by years, format YYYY  */
	YEAR;
	
	/** the log */
	private static final Log logger = LogFactory.getLog(TimeDisplay.class);

	/**
	 * based on a date granularity, all the TimeDisplay equivalent
	 * @param tg not <code>null</code> parameter
	 * @return not <code>null</code> list of elements belonging to tg in the inclusion graph
	 */
	public static List<TimeDisplay> expand(final TimeGranularity tg) {
		LinkedList<TimeDisplay> ret = new LinkedList<TimeDisplay>();
		// Switching on a null tg throws NullPointerException.
		switch (tg) {
		case DAY:
			ret.add(TimeDisplay.DATE);
			ret.add(TimeDisplay.WEEK_YEAR);
			ret.add(TimeDisplay.WEEK);
			ret.add(TimeDisplay.MONTH_YEAR);
			ret.add(TimeDisplay.MONTH);
			ret.add(TimeDisplay.QUARTER_YEAR);
			ret.add(TimeDisplay.QUARTER);
			ret.add(TimeDisplay.HALFYEAR_YEAR);
			ret.add(TimeDisplay.HALFYEAR);
			ret.add(TimeDisplay.YEAR);
			break;
		case WEEK:
			//weeks are not included in months => directly to years
			ret.add(TimeDisplay.WEEK_YEAR);
			ret.add(TimeDisplay.WEEK);
			ret.add(TimeDisplay.YEAR);
			break;
		// No break on purpose: MONTH falls through QUARTER, HALFYEAR and YEAR. MONTH gives
		// MONTH_YEAR, MONTH, QUARTER_YEAR, QUARTER, HALFYEAR_YEAR, HALFYEAR, YEAR. Adding a break
		// would cut off the coarser displays.
		case MONTH:
			ret.add(TimeDisplay.MONTH_YEAR);
			ret.add(TimeDisplay.MONTH);
		case QUARTER:
			ret.add(TimeDisplay.QUARTER_YEAR);
			ret.add(TimeDisplay.QUARTER);
		case HALFYEAR:
			ret.add(TimeDisplay.HALFYEAR_YEAR);
			ret.add(TimeDisplay.HALFYEAR);
		case YEAR:
			ret.add(TimeDisplay.YEAR);
		}
		return ret;
	}

	/**
	 * assume this time display is used to display intervals, which are built upon 
	 * several time units making the interval and separated by ;.
	 * This method takes the value of the axis and returns the next value with the 
	 * same granularity. example: 2008;03 becomes 2008;04  
	 * @param cur a value returned by a time axis
	 * @return a new valu constructed in ugly format from cur
	 */
	public String nextVal(final String cur) {
		String ret = cur;
		// Fixed Paris zone and French locale, independent of the snapshot; week numbers follow the
		// French locale's week rules.
		Calendar cal = GregorianCalendar.getInstance(TimeZone.getTimeZone("Europe/Paris"), Locale.FRANCE);
		// Fields a case does not set keep their epoch value; MONTH and WEEK therefore compute
		// within 1970.
		cal.setTimeInMillis(0);
		// Noon keeps day and month arithmetic away from midnight, where a daylight saving shift
		// could move the date.
		cal.set(Calendar.HOUR_OF_DAY, 12);//start from 12:00
		
		// Every part must be an integer, else NumberFormatException; fewer parts than a case reads
		// gives ArrayIndexOutOfBoundsException.
		String[] strings = cur.split(";");//string parts 
		int[] parts = new int[strings.length];
		for (int i = 0 ; i < strings.length ; i++) {
			parts[i] = Integer.parseInt(strings[i]);
		}
		StringBuilder retBuf = new StringBuilder(cur.length());
		
		switch(this) {
			case DATE:
				cal.set(Calendar.YEAR, parts[0]);
				cal.set(Calendar.MONTH, parts[1] - 1);
				cal.set(Calendar.DAY_OF_MONTH, parts[2]);
				// add rolls over month and year: "2008;12;31" becomes "2009;01;01".
				cal.add(Calendar.DAY_OF_MONTH, 1);
				retBuf.append(cal.get(Calendar.YEAR));
				retBuf.append(";");
				retBuf.append(lpad(cal.get(Calendar.MONTH) + 1));
				retBuf.append(";");
				retBuf.append(lpad(cal.get(Calendar.DAY_OF_MONTH)));
				break;
			case HALFYEAR:
				// Half years wrap after 2: "2" becomes "1".
				retBuf.append((parts[0] + 1) >= 3 ? 1 : (parts[0] + 1));
				break;
			case HALFYEAR_YEAR:
				cal.set(Calendar.YEAR, parts[0]);
				// Starts from the last month of the half, then adds 6. "2008;2": December 2008
				// plus 6 months is June 2009, ceil(6/6) = 1, giving "2009;1".
				cal.set(Calendar.MONTH, parts[1] * 6 - 1);
				cal.add(Calendar.MONTH, 6);
				retBuf.append(cal.get(Calendar.YEAR));
				retBuf.append(";");
				retBuf.append((int) Math.ceil((cal.get(Calendar.MONTH) + 1) / 6.0));
				break;
			case MONTH:
				cal.set(Calendar.MONTH, parts[0] - 1);
				cal.add(Calendar.MONTH, 1);
				retBuf.append(lpad(cal.get(Calendar.MONTH) + 1));
				break;
			case MONTH_YEAR:
				cal.set(Calendar.YEAR, parts[0]);
				cal.set(Calendar.MONTH, parts[1] - 1);
				cal.add(Calendar.MONTH, 1);
				retBuf.append(cal.get(Calendar.YEAR));
				retBuf.append(";");
				retBuf.append(lpad(cal.get(Calendar.MONTH) + 1));
				break;
			case QUARTER:
				// Quarters wrap after 4: "4" becomes "1".
				retBuf.append((parts[0] + 1) >= 5 ? 1 : (parts[0] + 1));
				break;
			case QUARTER_YEAR:
				cal.set(Calendar.YEAR, parts[0]);
				// "2008;4": December 2008 plus 3 months is February 2009, ceil(2/3) = 1, giving
				// "2009;1".
				cal.set(Calendar.MONTH, parts[1] * 3 - 1);
				cal.add(Calendar.MONTH, 3);
				retBuf.append(cal.get(Calendar.YEAR));
				retBuf.append(";");
				retBuf.append((int) Math.ceil((cal.get(Calendar.MONTH) + 1) / 3.0));
				break;
			case WEEK:
				cal.set(Calendar.WEEK_OF_YEAR, parts[0]);
				cal.add(Calendar.WEEK_OF_YEAR, 1);
				retBuf.append(lpad(cal.get(Calendar.WEEK_OF_YEAR)));
				break;
			case WEEK_YEAR:
				cal.set(Calendar.YEAR, parts[0]);
				cal.set(Calendar.WEEK_OF_YEAR, parts[1]);
				logger.info("date is set to: " + cal.getTime() + " p0: " + parts[0] + " p1: " + parts[1]);
				cal.add(Calendar.WEEK_OF_YEAR, 1);
				logger.info("date is set to: " + cal.getTime() + " w: " + cal.get(Calendar.WEEK_OF_YEAR));
				retBuf.append(cal.get(Calendar.YEAR));
				retBuf.append(";");
				retBuf.append(lpad(cal.get(Calendar.WEEK_OF_YEAR)));
				break;
			case YEAR:
				retBuf.append((parts[0] + 1));
				break;
			// Every constant has a case; a new constant without one would return an empty string.
			default:
				break;
		}
		logger.info("***** AFTER NEXTV: " + retBuf.toString());
		return retBuf.toString();
	}
	
	/**
	 * add to the left a 0 if the month string is only 1 character long.
	 * @param dom day or month value
	 * @return a 0 + dom if dom < 10 else dom
	 */
	private String lpad(final int dom) {
		// Only one-digit values are padded: 4 gives "04", 12 stays "12".
		String dayOrMonth = dom + "";
		return dayOrMonth.length() == 1 ? ("0" + dayOrMonth) : dayOrMonth;
	}
}
