package com.miriro.frontline.kpi;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;

import java.sql.Date;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * what kind of time granularity can a time axis have?. Each granularity is
 * associated with a reference code of the data dictionary
 */
public enum TimeGranularity {
	/**
	 * applyTo compares orders with >=, so the orders must stay ascending from DAY to YEAR for the
	 * coarser steps to include the finer ones.
	 */
	DAY(0, "DATE"),
	WEEK(1, "WEEK"),
	MONTH(2, "MONTH"),
	QUARTER(3, "QUARTER"),
	HALFYEAR(4, "HALFYEAR"),
	YEAR(5, "YEAR");

	/** total order among the entity */
	private int order;
	/** reference to the data dictionary */
	private String refCode;
	private static final Log logger = LogFactory.getLog(TimeGranularity.class);
	
	/**
	 * internal constructor
	 */
	TimeGranularity(final int order, final String refCode) {
		this.order = order; 
		this.refCode = refCode; 
	}
	
	/**
	 * computes a value inside the granularity based on an inut value for this date a rule is applied:  
	 * <li> first day of year, quarter, month => taken
	 * <li> week: the first day of the week (containing the input)
	 * <li> the last day in the case of quarter => not taken, taken value of the input
	 * <li> if not in a range, the beginning of the range
	 * @param cal the calendar used for the computation
	 * @param d a valid date. <code>null</code> value generates undefined behaviour
	 * @return a non null date of a value <= d
	 */
	public Date applyTo(final GregorianCalendar cal, final java.util.Date d) {
		// cal is mutated and left on the result. Only date fields change; the time of day of d is
		// kept.
		cal.setTime(d);

		/**
		 * if DAY_OF_MONTH != 1, it will be 1, except if we cross the week. In 
		 * this case, the right previous day is when dayofweek == cal.getFirstDayOfWeek()
		 * and it must not be < 1. 
		 */
		if (order >= WEEK.order) {
			// Steps back to the week's first day but never past day 1. With Monday first,
			// Wednesday the 10th gives Monday the 8th, and Wednesday the 2nd gives the 1st.
			java.util.Date before = cal.getTime();
			//move cursor day by day until this is the beginning of a week TODO make dir agnostic.
			while(cal.get(Calendar.DAY_OF_MONTH) > 1) {
				//stop at the first day of the week, never go before the first day of month
				if (cal.get(Calendar.DAY_OF_WEEK) != cal.getFirstDayOfWeek()) {
					cal.add(Calendar.DATE, -1);
				} else {
					break;
				}
			}
			java.util.Date after = cal.getTime();
			if (logger.isDebugEnabled()) {
				logger.info("weekRollUp " + before + " ==> " + after);
			}
		}
		// For MONTH and coarser this overrides the week step.
		if (order >= MONTH.order) {				
			//first day of month
			cal.set(Calendar.DAY_OF_MONTH, 1);
		}
		// Read after the day is set. August (7) goes back to July (6) for a quarter; the half-year
		// loop then leaves July, since 6 % 6 == 0.
		int month = cal.get(Calendar.MONTH);
		if (order >= QUARTER.order) {
			//first month of quarter (n % 3 == 0,  Calendar.January == 0 is a base)
			while(month % 3 != 0) {
				month--;
				cal.set(Calendar.MONTH, month);
			}
		}
		if (order >= HALFYEAR.order) {
			while(month % 6 != 0) {
				month--;
				cal.set(Calendar.MONTH, month);
			}
		}
		if (order >= YEAR.order) {
			//first month of year
			cal.set(Calendar.MONTH, Calendar.JANUARY);
		}
		//easy way to copy the object => TODO create helper to create date (must be equals hashcode)
		return new Date(cal.getTimeInMillis());
	}

	/**
	 * retrieve the displayable name of the granularity from the data dictionary
	 * @param context the frontline context 
	 * @param session the frontlien http session
	 * @return a string which is the display name of the current time granularity
	 * @throws FrontlineException if data dictionary problem
	 */
	public String getDisplayName(final FlContext context, final HttpSession session) throws FrontlineException {
		//TODO cache
		DataDictionary dict = context.getDataDictionary();
		// A non-null java.sql.Date is returned, built from the calendar's millis.
		String refId = dict.getRefIdByCode("Tdi", "ignored", refCode);
		return dict.getRefDisp(session, "Tdi", "Te1", refId).toString();
	}
	
}
