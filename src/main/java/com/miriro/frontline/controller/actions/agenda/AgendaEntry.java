/*
 * Holds one agenda item: a begin/end pair with an optional DateInterval, the day it belongs to,
 * the object it points to, display text, category, icon and layout slots. getBeginInHour and
 * getEndInHour express times as fractional hours of the day through the entry's locale calendar,
 * and getLength is their difference. Every hour computation therefore needs a non-null locale,
 * which the constructors and setLocale enforce.
 */
package com.miriro.frontline.controller.actions.agenda;

import com.miriro.frontline.DateInterval;
import com.miriro.frontline.FlLocale;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AgendaEntry {

    private static final Log logger = LogFactory.getLog(AgendaEntry.class);

    private static final int MILLIS_HOUR = 1000*60*60;

    private Date date = null;
    private Date beginningDate = null;
    private Date endDate = null;
    private DateInterval interval = null;
    // For instance, an interaction's id
    private String objectID = null;
    // For instance "Interaction"
    private String objectType = null;
    /**
     * dayPosition and occupiedSlot default to 0 and totalSlots to 1. Nothing in this class reads
     * them; they are only stored and returned.
     */
    private int dayPosition = 0;
    private int totalSlots = 1;
    private int occupiedSlot = 0;

    private String subject = null;
    private String text = null;
    private boolean done = false;

    private String category = null;
    private String icon = null;

    private FlLocale locale = null;

    /**
     * Copies begin and end from the interval when one is given. A null interval leaves both null,
     * so the hour getters return -1.
     */
    public AgendaEntry(FlLocale locale, DateInterval interval) {
        if (locale == null) {
            throw new IllegalArgumentException(
                    "You must specify a non null FlLocale");
        }
        this.locale = locale;
        this.interval = interval;
        if (interval != null) {
            this.beginningDate = interval.getBegin();
            this.endDate = interval.getEnd();
        }
    }

    /**
     * Builds an interval only when both bounds are present; otherwise interval stays null while
     * any non-null bound is still kept.
     */
    public AgendaEntry(FlLocale locale, Date begin, Date end) {
        if (locale == null) {
            throw new IllegalArgumentException(
                    "You must specify a non null FlLocale");
        }
        this.locale = locale;
        if (begin != null && end != null)
            this.interval = new DateInterval(begin, end);
        else
            this.interval = null;
        this.beginningDate = begin;
        this.endDate = end;
    }

    public Date getBeginningDate() {
        return beginningDate;
    }

    /**
     * Changes only the stored bound and does not rebuild interval, so getInterval can then
     * disagree with the bounds; setEndDate behaves the same way.
     */
    public void setBeginningDate(Date beginningDate) {
        this.beginningDate = beginningDate;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public int getDayPosition() {
        return dayPosition;
    }

    public void setDayPosition(int dayPosition) {
        this.dayPosition = dayPosition;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public String getObjectID() {
        return objectID;
    }

    public void setObjectID(String objectID) {
        this.objectID = objectID;
    }

    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public int getOccupiedSlot() {
        return occupiedSlot;
    }

    public void setOccupiedSlot(int occupiedSlot) {
        this.occupiedSlot = occupiedSlot;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTotalSlots() {
        return totalSlots;
    }

    public void setTotalSlots(int totalSlots) {
        this.totalSlots = totalSlots;
    }

    /**
     * Absolute difference of the hours of day, ignoring the date part: 09:30 to 11:15 gives 11.25
     * - 9.5 = 1.75. Returns -1 if either bound is missing.
     */
    public float getLength() {
        if (beginningDate != null && endDate != null) {
            return Math.abs(getEndInHour() - getBeginInHour());
        }
        return -1;
    }

    /**
     * Hour plus minutes/60 in the locale calendar's time zone. Seconds are dropped, so 14:45:59
     * gives 14.75. Returns -1 without a beginning.
     */
    public float getBeginInHour() {
        if (beginningDate != null) {
            GregorianCalendar cal = locale.getCalendar();
            cal.setTime(beginningDate);
            int nbHours = cal.get(Calendar.HOUR_OF_DAY);
            int nbMin = cal.get(Calendar.MINUTE);
            float result = ( (float) nbHours) + (((float) nbMin) / 60);
            return result;
        }
        return -1;
    }

    /**
     * Same computation as getBeginInHour, applied to endDate.
     */
    public float getEndInHour() {
        if (endDate != null) {
            GregorianCalendar cal = locale.getCalendar();
            cal.setTime(endDate);
            int nbHours = cal.get(Calendar.HOUR_OF_DAY);
            int nbMin = cal.get(Calendar.MINUTE);
            float result = ( (float) nbHours) + (((float) nbMin) / 60);
            return result;
        }
        return -1;
    }

    public DateInterval getInterval() {
        return interval;
    }

    public void setInterval(DateInterval interval) {
        this.interval = interval;
    }

    public FlLocale getLocale() {
        return locale;
    }

    public void setLocale(FlLocale locale) {
        if (locale == null)
            throw new IllegalArgumentException(
                    "You must specify a non null locale");
        this.locale = locale;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

}
