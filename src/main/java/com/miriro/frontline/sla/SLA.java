/*
 * Holds an SLA definition and works out how much open time falls between two instants.
 * calculateTimeInterval adds up the windows returned by calculateOpenedIntervals. That method
 * walks day by day from the day before begin, keeps the days that pass isWorkDay and checkHoliday,
 * opens a window at the beginning hour for the length of a working day, and clips it to the
 * period. Days are read in the SLA time zone, while hours and holidays are read in the server time
 * zone. beginningHour and endHour must be set before any open time is computed.
 */
package com.miriro.frontline.sla;

import com.miriro.frontline.DateInterval;
import com.miriro.frontline.MessagesBean;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.TimeZone;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A Service Level Agreement: the watched fields of an object, its states, and the opening
 * calendar (time zone, working days, working hours, holidays) in which the time spent by an
 * object is counted. Built from the SLA table by SLADAO.
 */
public class SLA implements Serializable {

	private static final Log logger = LogFactory.getLog(SLA.class);

	private String slaID = null;
	private String label = null;
	private boolean active = false;
	/**
	 * Being transient, this is not serialized; after deserialization it stays null until
	 * setSlaManager is called.
	 */
	private transient SLAManager slaManager = null;
	/**
	 * States by SLAState id (SlsID)
	 */
	private Hashtable<String, SLAState> states = new Hashtable<String, SLAState>();
	/**
	 * SQL names of the watched fields; a state's values line up with them by index
	 */
	private Vector<String> watchedFields = new Vector<String>();
	/**
	 * Defaults to the server time zone until SLADAO sets the SLA's own zone.
	 */
	private TimeZone timeZone = TimeZone.getDefault();
	/**
	 * Only the time of day of these dates is used; their difference is the length of a working day
	 */
	private Date beginningHour = null;
	/**
	 * The full millisecond values are subtracted, so both dates must fall on the same calendar
	 * day. For 08:00 and 18:00 that gives 10 hours, 36,000,000 ms. An end that is not later than
	 * the beginning means no open time at all.
	 */
	private Date endHour = null;
	/**
	 * Working days as Calendar.DAY_OF_WEEK values. Empty means every day is worked.
	 */
	private Vector<Integer> workDays = new Vector<Integer>();
	/**
	 * Only the year, month and day of these dates are compared.
	 */
	private Vector<Date> holidays = new Vector<Date>();

	/**
	 * The messages of the alarm levels; this class only stores and returns them.
	 */
	private MessagesBean alarmAlertMessage = null;
	private MessagesBean alarmFinalAlertMessage = null;
	private MessagesBean alarmDelayMessage = null;
	private MessagesBean alarmDelayAlertMessage = null;
	private MessagesBean alarmOverdueMessage = null;
	private MessagesBean alarmOverdueAlertMessage = null;

	public String getSlaID() {
		return slaID;
	}

	public void setSlaID(String slaID) {
		this.slaID = slaID;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public SLAManager getSlaManager() {
		return slaManager;
	}

	public void setSlaManager(SLAManager slaManager) {
		this.slaManager = slaManager;
	}

	public Hashtable<String, SLAState> getStates() {
		return states;
	}

	/**
	 * Returns the state with the given id, or null
	 */
	public SLAState getState(String slsID) {
		// The guard is needed because Hashtable.get throws on a null key.
		return (slsID == null ? null : states.get(slsID));
	}

	public void addState(SLAState state) {
		// A state with an id already present replaces the old one. A state with a null id makes
		// Hashtable.put throw NullPointerException.
		states.put(state.getSlsID(), state);
	}

	public Vector<String> getWatchedFields() {
		return watchedFields;
	}

	public void addWatchedField(String fieldSqlName) {
		watchedFields.add(fieldSqlName);
	}

	public TimeZone getTimeZone() {
		return timeZone;
	}

	public void setTimeZone(TimeZone timeZone) {
		this.timeZone = timeZone;
	}

	public Date getBeginningHour() {
		return beginningHour;
	}

	public void setBeginningHour(Date beginningHour) {
		this.beginningHour = beginningHour;
	}

	public Date getEndHour() {
		return endHour;
	}

	public void setEndHour(Date endHour) {
		this.endHour = endHour;
	}

	public void addWorkDay(int dayOfWeek) {
		workDays.add(dayOfWeek);
	}

	public void addHoliday(Date holiday) {
		holidays.add(holiday);
	}

	public MessagesBean getAlarmAlertMessage() {
		return alarmAlertMessage;
	}

	public void setAlarmAlertMessage(MessagesBean message) {
		this.alarmAlertMessage = message;
	}

	public MessagesBean getAlarmFinalAlertMessage() {
		return alarmFinalAlertMessage;
	}

	public void setAlarmFinalAlertMessage(MessagesBean message) {
		this.alarmFinalAlertMessage = message;
	}

	public MessagesBean getAlarmDelayMessage() {
		return alarmDelayMessage;
	}

	public void setAlarmDelayMessage(MessagesBean message) {
		this.alarmDelayMessage = message;
	}

	public MessagesBean getAlarmDelayAlertMessage() {
		return alarmDelayAlertMessage;
	}

	public void setAlarmDelayAlertMessage(MessagesBean message) {
		this.alarmDelayAlertMessage = message;
	}

	public MessagesBean getAlarmOverdueMessage() {
		return alarmOverdueMessage;
	}

	public void setAlarmOverdueMessage(MessagesBean message) {
		this.alarmOverdueMessage = message;
	}

	public MessagesBean getAlarmOverdueAlertMessage() {
		return alarmOverdueAlertMessage;
	}

	public void setAlarmOverdueAlertMessage(MessagesBean message) {
		this.alarmOverdueAlertMessage = message;
	}

	/**
	 * Tells whether the given Calendar.DAY_OF_WEEK is a working day of this SLA
	 */
	public boolean isWorkDay(int dayOfWeek) {
		// With work days Monday to Friday, Calendar.SATURDAY (7) gives false; with no work days
		// recorded, every day gives true.
		return workDays.isEmpty() || workDays.contains(dayOfWeek);
	}

	/**
	 * Tells whether the day of the given date, in the SLA time zone, is one of the holidays.
	 * A holiday is a calendar day as it was entered (read in the server time zone).
	 */
	public boolean checkHoliday(Date date) {
		GregorianCalendar day = new GregorianCalendar(getTimeZone());
		day.setTime(date);
		// A single calendar in the server zone is reused for every holiday in the loop.
		GregorianCalendar holiday = new GregorianCalendar();
		for (Date h : holidays) {
			holiday.setTime(h);
			// The day is compared field by field, so the time of day of both dates is ignored.
			if (holiday.get(Calendar.YEAR) == day.get(Calendar.YEAR)
					&& holiday.get(Calendar.MONTH) == day.get(Calendar.MONTH)
					&& holiday.get(Calendar.DAY_OF_MONTH) == day.get(Calendar.DAY_OF_MONTH))
				return true;
		}
		return false;
	}

	/**
	 * Returns the day of the given date, in the SLA time zone, at the time of day of the given hour
	 * (read in the server time zone, as it was entered). Example: any instant of 12/03 with an hour
	 * of 08:00 gives 12/03 08:00 of the SLA time zone.
	 */
	public Date synchronizeWithWorkDayLimit(Date date, Date hour) {
		// The result takes the date part in the SLA zone and the hour, minute, second and
		// millisecond of hour in the server zone. Day D at any time with an hour of 08:00 gives D
		// 08:00 in the SLA zone.
		GregorianCalendar result = new GregorianCalendar(getTimeZone());
		result.setTime(date);
		GregorianCalendar time = new GregorianCalendar();
		time.setTime(hour);
		result.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
		result.set(Calendar.MINUTE, time.get(Calendar.MINUTE));
		result.set(Calendar.SECOND, time.get(Calendar.SECOND));
		result.set(Calendar.MILLISECOND, time.get(Calendar.MILLISECOND));
		return result.getTime();
	}

	/**
	 * Returns, in time order, the parts of [begin, end] during which the SLA is open: working days
	 * that are not holidays, from the beginning hour for the length of a working day.
	 */
	public DateInterval[] calculateOpenedIntervals(Date begin, Date end) {
		Vector<DateInterval> opened = new Vector<DateInterval>();
		// Null bounds, or a begin that is not before end, give an empty array, so
		// calculateTimeInterval returns 0.
		if (begin == null || end == null || !begin.before(end))
			return new DateInterval[0];

		// getEndHour and getBeginningHour must not be null here.
		long dayLength = getEndHour().getTime() - getBeginningHour().getTime();
		if (dayLength <= 0)
			return new DateInterval[0];

		DateInterval period = new DateInterval(begin, end);
		GregorianCalendar dayStart = new GregorianCalendar(getTimeZone());
		dayStart.setTime(synchronizeWithWorkDayLimit(begin, getBeginningHour()));
		// a window opened the day before may still run at begin
		dayStart.add(Calendar.DAY_OF_YEAR, -1);
		// A window that starts before end is kept, clipped to the period. The loop stops at the
		// first window start that is not before end.
		while (dayStart.getTime().before(end)) {
			// The work day and holiday checks use the window's start day in the SLA zone.
			if (isWorkDay(dayStart.get(Calendar.DAY_OF_WEEK)) && !checkHoliday(dayStart.getTime())) {
				Date windowEnd = new Date(dayStart.getTimeInMillis() + dayLength);
				// A window outside the period is dropped; the check covers both a null and an
				// empty intersection.
				DateInterval window = new DateInterval(dayStart.getTime(), windowEnd).intersection(period);
				if (window != null && window.getLength() > 0)
					opened.add(window);
			}
			// Days are added in the SLA zone, so the windows keep starting at the beginning hour
			// across a daylight saving change.
			dayStart.add(Calendar.DAY_OF_YEAR, 1);
		}
		logger.debug("SLA '" + getLabel() + "' opened intervals between " + begin + " and " + end + ": " + opened.size());
		return opened.toArray(new DateInterval[opened.size()]);
	}

	/**
	 * Returns the time, in milliseconds, during which the SLA is open between the two dates.
	 */
	public long calculateTimeInterval(Date begin, Date end) {
		// For example, with hours 08:00 to 18:00, work days Monday to Friday, begin on a Monday at
		// 10:00 and end on the Tuesday at 12:00, the windows are 10:00 to 18:00 (8 hours) and
		// 08:00 to 12:00 (4 hours). The result is 43,200,000 ms.
		return DateInterval.length(calculateOpenedIntervals(begin, end));
	}
}
