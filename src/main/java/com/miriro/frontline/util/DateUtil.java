package com.miriro.frontline.util;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.helper.BasicHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * <p>Processing Date Utility</p>
 */
public class DateUtil {
	/** private constructor, not instantiated */
	private DateUtil() {
		
	}
	
	/** day names accepted in the working days exception option */
	public enum Days {
		MONDAY,
	    TUESDAY,
	    WEDNESDAY,
	    THURSDAY,
	    FRIDAY,
	    SATURDAY,
	    SUNDAY;
	}
	
    /**
     * Check if a day is a working day based on a set of exceptions. Exceptions are Saturdays and Sundays by default.
     * @param day date set by calling method
     * @param flContext context retrieved from calling method
     * @return <code>TRUE</code> if it's a working day, <code>FALSE</code> otherwise
     * @throws FrontlineException if a context error occurs
     */
    public static boolean isWorkingDay(Date day, FlContext flContext) throws FrontlineException {
        // Getting the day of the week
        Calendar calendar = Calendar.getInstance();
        // The day of the week is taken in the default time zone.
        calendar.setTime(day);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

        // Storing the weekdays exception
        List<Integer> intHighDays = new ArrayList<Integer>();
        String highDaysOption = BasicHelper.getContextParameter(flContext, "ProcessRules.WorkingDaysException", "SATURDAY;SUNDAY");
        if (highDaysOption != null) {

            String[] highDays = highDaysOption.split(";");
            if (highDays != null && highDays.length > 0) {
                for (String highDay : highDays) {
                    // An unknown name, or one with surrounding spaces such as " SUNDAY", makes
                    // valueOf throw IllegalArgumentException.
                    Days enumDay = Days.valueOf(highDay.toUpperCase());
                    switch (enumDay) {
                    case MONDAY:	intHighDays.add(Calendar.MONDAY);	break;
                    case TUESDAY:	intHighDays.add(Calendar.TUESDAY);	break;
                    case WEDNESDAY:	intHighDays.add(Calendar.WEDNESDAY);break;
                    case THURSDAY:	intHighDays.add(Calendar.THURSDAY);	break;
                    case FRIDAY:	intHighDays.add(Calendar.FRIDAY);	break;
                    case SATURDAY:	intHighDays.add(Calendar.SATURDAY);	break;
                    case SUNDAY:	intHighDays.add(Calendar.SUNDAY);	break;
                    default:	break;
                    }
                }
            }
        }

        // Check if the dayOfWeek is contained in exclusion days
        for (int integer : intHighDays) {
            if (integer == dayOfWeek) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Returns the date corresponding to the next working day (note: holidays are missing)
     * @param startingDay date where to start looking, usually today
     * @param dayToAdd number of days to add
     * @param flContext context retrieved from calling method
     * @return the date calculated
     * @throws FrontlineException if a context error occurs
     */
    public static Date nextWorkingDay(Date startingDay, int dayToAdd, FlContext flContext) throws FrontlineException {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startingDay);
        for (int i = 0; i < dayToAdd; i++) {

            calendar.add(Calendar.DAY_OF_WEEK, 1);
            while (!isWorkingDay(calendar.getTime(), flContext)) {
                calendar.add(Calendar.DAY_OF_WEEK, 1);
            }
        }
        return calendar.getTime();
    }
    
    /**
     * Returns the date corresponding to the previous working day (note: holidays are missing)
     * @param startingDay date where to start looking, usually today
     * @param dayToRemove number of days to go back, given as a negative number
     * @param flContext context retrieved from calling method
     * @return the date calculated
     * @throws FrontlineException if a context error occurs
     */
    public static Date previousWorkingDay(Date startingDay, int dayToRemove, FlContext flContext) throws FrontlineException {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startingDay);
        for (int i = 0; i > dayToRemove; i--) {

            calendar.add(Calendar.DAY_OF_WEEK, -1);
            while (!isWorkingDay(calendar.getTime(), flContext)) {
                calendar.add(Calendar.DAY_OF_WEEK, -1);
            }
        }
        return calendar.getTime();
    }
}
