package com.miriro.frontline.controller.actions;

import com.miriro.frontline.DateInterval;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.InteractionBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This action computes the availability of a list of actors
 */
public class AvailabilityCalculationAction extends Action {
	
	private static final Log logger = LogFactory.getLog(AvailabilityCalculationAction.class);
	
	/** nb of days in the availability table */
	public static final int NB_DAYS = 14;
	/** nb of minutes in one slot of the availability table */
	public static final int NB_MIN_IN_ONE_SLOT = 30;
	/** availability code */
	public static final int AVAILAIBLE = 0;
	/** availability code */
	public static final int NOT_ENOUGH_TIME = 1;
	/** availability code */
	public static final int BUSY = 2;
	
	/* (non-Javadoc)
	 * @see com.miriro.frontline.controller.actions.Action#execute(java.util.Map, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	@Override
	public String execute(
			Map params,
			HttpServletRequest request,
			HttpServletResponse response)
	throws Exception {
		
		// get the context and the parameter value of $$multivalSeparator from request
		FlRequest	flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		context.getDataDictionary();
		HttpSession session = flRequest.getSession();
		FlLocale flLocale = FlLocale.getInstance(session);
		// "|" is the default separator for the multivalued IntActID parameter.
		String multivalSeparator = flRequest.getRequestParameterOrAttribute("$$multivalSeparator");
		if (multivalSeparator == null) {
			multivalSeparator = "|";
		}
		
		// get the date of the request, defaults to now
		Date beginDate = new Date();
		// If IntDate is absent or parsing throws, the current date and time are kept.
		try {
			beginDate = Utils.formatDateFromWeb(session, flRequest.getRequestParameterOrAttribute("IntDate"));
		} catch (Exception e) {}
		if (beginDate == null)
			beginDate = new Date();
		
		// clear time of the begin date
		// add NB_DAYS in cal
		GregorianCalendar endCal = flLocale.getCalendar();
		// endDate is midnight NB_DAYS after beginDate's day. For example, 10 Mar 15:20 gives 24
		// Mar 00:00. beginDate itself keeps its time of day.
		endCal.setTime(beginDate);
		endCal.set(GregorianCalendar.HOUR_OF_DAY, 0);
		endCal.set(GregorianCalendar.MINUTE, 0);
		endCal.set(GregorianCalendar.SECOND, 0);
		endCal.set(GregorianCalendar.MILLISECOND, 0);
		Date beginDay = endCal.getTime();
		endCal.add(GregorianCalendar.DAY_OF_YEAR, NB_DAYS);
		Date endDate = endCal.getTime();
		
		// get parameter actor id in request to build array
		Vector actors =
			Utils.explodeList(flRequest.getRequestParameterOrAttribute("IntActID"), multivalSeparator);
				
		// build the list of actors for the query in a string
		String queryActor = "";
		if (actors != null && actors.size() > 0) {
			for (int i=0; i<actors.size(); i++) {
				queryActor = queryActor + (i>0?", ":"") + Utils.formatToSQL(context, (String)actors.elementAt(i));
			}
		}

		// launch native SQL request and retrieve the data
		context.getDataDictionary();
		new Vector();
		String[] fields =  {"IntDate", "IntTimeBeg", "IntTimeEnd"};
		StringBuffer sqlQuery = new StringBuffer();
		// On Oracle the times come back through to_char as strings, which getDateIntervals parses
		// with the same dd/MM/yyyy HH:mm:ss pattern. The ORDER BY is required: both the merge and
		// the slot sweep assume rows sorted by date and start.
		if (context.isDbOracle()) {
			sqlQuery.append("select IntDate, to_char(IntTimeBeg,'DD/MM/YYYY HH24:MI:SS'), to_char(IntTimeEnd,'DD/MM/YYYY HH24:MI:SS') ");
			sqlQuery.append("from Interaction, MvaIntActID ");			
			sqlQuery.append("where MvaColID (+) = IntID and IntDate >= ");
			sqlQuery.append(Utils.formatToSQL(context, beginDay));
			sqlQuery.append(" and IntDate <= ");
			sqlQuery.append(Utils.formatToSQL(context, endDate));
			sqlQuery.append(" and IntTimeBeg is not null and IntTimeEnd is not null and MvaText in (");
			sqlQuery.append(queryActor);
			sqlQuery.append(") ");
			sqlQuery.append("order by IntDate, IntTimeBeg, IntTimeEnd");
		} else {
			sqlQuery.append("select IntDate, IntTimeBeg, IntTimeEnd ");
			sqlQuery.append("from Interaction left outer join MvaIntActID on MvaColID = IntID ");			
			sqlQuery.append("where IntDate >= ");
			sqlQuery.append(Utils.formatToSQL(context, beginDay));
			sqlQuery.append(" and IntDate <= ");
			sqlQuery.append(Utils.formatToSQL(context, endDate));
			sqlQuery.append(" and IntTimeBeg is not null and IntTimeEnd is not null and MvaText in (");
			sqlQuery.append(queryActor);
			sqlQuery.append(") ");
			sqlQuery.append("order by IntDate, IntTimeBeg, IntTimeEnd");
		}
		Vector list = queryActor.length() > 0 ? InteractionBean.listSQL(context, fields, sqlQuery.toString()) : null;
				
		// merged DateInterval objects built from (date, time beg, time end)
		Vector intervals = getDateIntervals(flLocale, list);
		
		// read the begin and end of the day (default 08.00 - 19.00)
		String beginHour = context.getContextParameter("HourOfBeginningOfDay");
		if (beginHour == null) {
			beginHour = "08:00";
		}
		int begHour = 8;
		// Minutes are stored as the configured minute plus one, so the default 08:00 gives 8:01.
		// "08:30" gives 8:31, ":45" gives 0:46, and "9" gives 9:01. A part that fails to parse
		// keeps its default.
		int begMin = 1;
		if (beginHour.indexOf(":") < 0) {
			try {
				begHour = Integer.parseInt(beginHour);
			} catch (NumberFormatException nfe) {
				// nothing
			}
		} else if (beginHour.indexOf(":") == 0) {
			begHour = 0;
			try {
				begMin = Integer.parseInt(beginHour.substring(1))+1;
			} catch (NumberFormatException nfe) {
				// nothing
			}
		} else {
			try {
				begHour = Integer.parseInt(beginHour.substring(0, beginHour.indexOf(":")));
			} catch (NumberFormatException nfe) {
				// nothing
			}
			try {
				begMin = Integer.parseInt(beginHour.substring(beginHour.indexOf(":")+1))+1;
			} catch (NumberFormatException nfe) {
				// nothing
			}
		}
		String endHourS = context.getContextParameter("HourOfEndOfDay");
		if (endHourS == null) {
			endHourS = "19:00";
		}
		int endHour = 19;
		int endMin = 1;
		if (endHourS.indexOf(":") < 0) {
			try {
				endHour = Integer.parseInt(endHourS);
			} catch (NumberFormatException nfe) {
				// nothing
			}
		} else if (endHourS.indexOf(":") == 0) {
			endHour = 0;
			try {
				endMin = Integer.parseInt(endHourS.substring(1))+1;
			} catch (NumberFormatException nfe) {
				// nothing
			}
		} else {
			try {
				endHour = Integer.parseInt(endHourS.substring(0, endHourS.indexOf(":")));
			} catch (NumberFormatException nfe) {
				// nothing
			}
			try {
				endMin = Integer.parseInt(endHourS.substring(endHourS.indexOf(":")+1))+1;
			} catch (NumberFormatException nfe) {
				// nothing
			}
		}
		
		// length in minutes of the interval looked for
		int length = 60;
		try {
			// A missing or non-numeric length keeps 60 minutes.
			length = Integer.parseInt(flRequest.getRequestParameterOrAttribute("length"));
		} catch (NumberFormatException nfe) {
			// nothing
		}
		
		// With the defaults, (19*60+1 - (8*60+1))/30 = 22 slots. Integer division drops a trailing
		// partial slot.
		int nbSlots = (endHour*60+endMin-(begHour*60+begMin))/NB_MIN_IN_ONE_SLOT;
		// Cells never assigned below keep the Java default 0, which is AVAILAIBLE.
		int[][] status = new int[NB_DAYS][nbSlots];
		GregorianCalendar cal = flLocale.getCalendar();
		GregorianCalendar endOfDayCal = flLocale.getCalendar();
		// One iterator over the sorted intervals is shared by all days and slots. An interval
		// passed over here is never looked at again.
		Iterator iter = intervals.iterator();
		DateInterval currInterval = getNextInterval(iter);
		// for every day between beginDate and endDate
      	Vector dates = new Vector(); 
		for (int day=0; day<NB_DAYS; day++) {
			cal.setTime(beginDate);
			cal.add(GregorianCalendar.DAY_OF_YEAR, day);
			dates.addElement(cal.getTime());
			// from the begin of the day to the end of the day
			// one of the nbSlot slots
			cal.set (GregorianCalendar.HOUR_OF_DAY, begHour);
			cal.set(GregorianCalendar.MINUTE, begMin);
			// The end of day is rebuilt from beginDate and then shifted by day, matching how cal
			// is positioned.
			endOfDayCal.setTime(beginDate);
			endOfDayCal.set (GregorianCalendar.HOUR_OF_DAY, endHour);
			endOfDayCal.set(GregorianCalendar.MINUTE, endMin);
			endOfDayCal.add(GregorianCalendar.DAY_OF_YEAR, day);
			for (int slot=0; slot<nbSlots; slot++) {
				// for one slot : begOfSlot - endOfSlot
				if (slot > 0) {
					// cal was rewound to the previous slot's start at the end of the last
					// iteration, so one step reaches this slot's start.
					cal.add(GregorianCalendar.MINUTE, NB_MIN_IN_ONE_SLOT);
				} 
				Date begOfSlot = cal.getTime();
				// endOfSlot is two minutes before the next slot, for example 08:01 to 08:29. An
				// interval that starts exactly at a boundary therefore does not make the preceding
				// slot busy. The last two adds restore cal to begOfSlot.
				cal.add(GregorianCalendar.MINUTE, NB_MIN_IN_ONE_SLOT);
				cal.add(GregorianCalendar.MINUTE, -2);
				Date endOfSlot = cal.getTime();
				cal.add(GregorianCalendar.MINUTE, 2);
				cal.add(GregorianCalendar.MINUTE, - NB_MIN_IN_ONE_SLOT);
				
				// is currInterval before begOfSlot ?
				// if yes get nextInterval
				while (currInterval != null && currInterval.isBefore(begOfSlot)) {
					currInterval = getNextInterval(iter);
				}
				if (currInterval == null) {
					// slot is free, check if the requested length fits before endOfDay
					if (enoughTime(flLocale, begOfSlot, length, endOfDayCal)) {
						status[day][slot] = AVAILAIBLE;
					} else {
						status[day][slot] = NOT_ENOUGH_TIME;
					}
				} else {
					// does the slot interval and the currInterval intersect ?
					DateInterval slotInterval = new DateInterval(begOfSlot, endOfSlot);
					// Any overlap with the first remaining interval marks the slot busy, whatever
					// the requested length.
					if (currInterval.intersects(slotInterval)) {
						status[day][slot] = BUSY;
					} else {
						// begOfSlot is strictly before currInterval
						if (currInterval.isAfter(begOfSlot)) {
							// the slot is available only if the requested length fits
							// before the next interval, or before the end of day
							// when the next interval is on another day
							GregorianCalendar currIntCal = currInterval.getBeginCalendar(flLocale);
							// When the next interval falls on a later day, the slot is limited by
							// this day's end instead.
							if (currIntCal.get(GregorianCalendar.DAY_OF_YEAR) != slotInterval.getBeginCalendar(flLocale).get(GregorianCalendar.DAY_OF_YEAR)) {
								currIntCal = endOfDayCal;
							}
							if (enoughTime(flLocale, begOfSlot, length, currIntCal)) {
								status[day][slot] = AVAILAIBLE;
							} else {
								status[day][slot] = NOT_ENOUGH_TIME;
							}
						}
					}
				}
			}
		}
		
		// read the array and return it in the request
		flRequest.setAttribute("availability", status);
		// put in request the dates and the beg and end of displayed time slots
		flRequest.setAttribute("dates", dates);
		flRequest.setAttribute("BegHour", new Integer(begHour));
		flRequest.setAttribute("BegMin", new Integer(begMin));
		flRequest.setAttribute("EndHour", new Integer(endHour));
		flRequest.setAttribute("EndMin", new Integer(endMin));
		
		return "success";
	}

	private boolean enoughTime(FlLocale flLocale, Date begOfSlot, int length, GregorianCalendar endOfDayCal) {
		GregorianCalendar cal = flLocale.getCalendar();
		cal.setTime(begOfSlot);
		// The -2 mirrors the two-minute slot margin. For example, begOfSlot 18:31 with length 60
		// gives 19:29, which is not before 19:01, so the result is NOT_ENOUGH_TIME.
		cal.add(GregorianCalendar.MINUTE, length-2);
		// does the requested length end before endOfDayCal ?
		return cal.before(endOfDayCal);
	}

	private DateInterval getNextInterval(Iterator iter) {
		// A null iterator is treated like an exhausted one.
		if (iter == null) {
			return null;
		}
		if (iter.hasNext()) {
			return (DateInterval)iter.next();
		} else {
			return null;
		}
	}

	/**
	 * list is composed of hashtables
	 * interpret the three fields IntDate, IntTimeBeg, IntTimeEnd of the vector
	 * and return a vector of class DateInterval
	 * 
	 * two rows in the list that overlap shall be merged into one element in the vector of DateInterval
	 * All fields must be non null
	 * 
	 * For instance the following rows
	 * 11.11.2005 10.00 12.00
	 * 11.11.2005 12.00 13.00
	 * 11.11.2005 14.00 16.00
	 * 11.11.2005 14.30 15.00
	 * 
	 * gives
	 * 11.11.2005 10.00 13.00
	 * 11.11.2005 14.00 16.00
	 * 
	 * @param list
	 * @return a Vector list of DateInterval
	 */
	private Vector getDateIntervals(FlLocale flLocale, Vector list) {
		// if no record set found return an empty vector
		if (list == null || list.size() == 0) {
			return new Vector();
		}
		Vector intervals = new Vector();
		Iterator iter = list.iterator();
		while (iter.hasNext()) {
			Hashtable element = (Hashtable)iter.next();
			Date date = (Date)element.get("IntDate");
			// time fields are Strings when formatted with to_char (oracle), Dates otherwise
			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
			Date timeBeg = null;
			try {
				// The class of the value tells the two cases apart: a Date from other databases, a
				// String from Oracle's to_char. A parse failure leaves the time null.
				timeBeg = (Date)(element.get("IntTimeBeg"));
			} catch (ClassCastException cce) {
				try {
					timeBeg = sdf.parse((String)(element.get("IntTimeBeg")));
				} catch (ParseException pe) {
					// nothing
				}
			}
			Date timeEnd = null;
			try {
				timeEnd = (Date)(element.get("IntTimeEnd"));
			} catch (ClassCastException cce) {
				try {
					timeEnd = sdf.parse((String)(element.get("IntTimeEnd")));
				} catch (ParseException pe) {
					// nothing
				}
			}
			GregorianCalendar cal = flLocale.getCalendar();
			cal.setTime(date);
			GregorianCalendar calBeg = flLocale.getCalendar();
			calBeg.setTime(timeBeg);
			GregorianCalendar calEnd = flLocale.getCalendar();
			calEnd.setTime(timeEnd);
			// extract time of timeBeg, then of timeEnd, and set in cal
			cal.set(GregorianCalendar.HOUR_OF_DAY, calBeg.get(GregorianCalendar.HOUR_OF_DAY));
			cal.set(GregorianCalendar.MINUTE, calBeg.get(GregorianCalendar.MINUTE));
			cal.set(GregorianCalendar.SECOND, calBeg.get(GregorianCalendar.SECOND));
			cal.set(GregorianCalendar.MILLISECOND, calBeg.get(GregorianCalendar.MILLISECOND));
			Date currTimeBeg = cal.getTime();
			cal.set(GregorianCalendar.HOUR_OF_DAY, calEnd.get(GregorianCalendar.HOUR_OF_DAY));
			cal.set(GregorianCalendar.MINUTE, calEnd.get(GregorianCalendar.MINUTE));
			cal.set(GregorianCalendar.SECOND, calEnd.get(GregorianCalendar.SECOND));
			cal.set(GregorianCalendar.MILLISECOND, calEnd.get(GregorianCalendar.MILLISECOND));
			Date currTimeEnd = cal.getTime();
			// the interval shall be added or merged with an existing interval
			// check if it overlaps the last interval in the interval vector
			if (intervals.isEmpty()) {
				DateInterval interval = new DateInterval(currTimeBeg, currTimeEnd);
				intervals.addElement(interval);
			} else {
				DateInterval lastInterval = (DateInterval)intervals.lastElement();
				// The test is strict after, so touching intervals such as 10:00-12:00 and
				// 12:00-13:00 are merged. An interval fully inside the last one, such as
				// 14:30-15:00 within 14:00-16:00, leaves it unchanged.
				if (currTimeBeg.after(lastInterval.getEnd())) {
					DateInterval interval = new DateInterval(currTimeBeg, currTimeEnd);
					intervals.addElement(interval);
				} else if (currTimeEnd.after(lastInterval.getEnd())) {
					// merge with last interval
					lastInterval.setEnd(currTimeEnd);
				}
			}
		}
		return intervals;
	}

	@Override
	public ActionDescription getDescription() {
		return null;
	}

	
}
