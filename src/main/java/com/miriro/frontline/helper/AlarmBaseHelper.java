/*
 * Fetches the alarms of the session's actor that are due by the current minute, oldest first, and
 * works out how often alarms are refreshed. getAlarmsList builds the summary query from the actor
 * ID and a cutoff time. getRefreshTime reads the alert time parameter, given in seconds, and
 * returns it in milliseconds.
 */
package com.miriro.frontline.helper;

import com.miriro.frontline.AlarmBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.custom.ActorHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AlarmBaseHelper extends BasicHelper<AlarmBean>{
	protected static final Log logger = LogFactory.getLog(AlarmBaseHelper.class);
	public static final String ALERT_TIME="InfoBar.AlertTime";


	/**
	 * constructor for the bean alarm
	 *
	 * @param alarm
	 */
	public AlarmBaseHelper(AlarmBean alarm) {
		super(alarm);
	}


	public static Vector getAlarmsList(HttpSession session,FlContext context) {
		String sessionActID = ActorHelper.getSessionActorID(session);

		GregorianCalendar toDay = FlLocale.getInstance(session).getCalendar();
		// Only the seconds are cleared, so alarms due later in this minute are left out of the
		// cutoff.
		toDay.set(Calendar.SECOND, 0); // ignore the seconds
		java.util.Date today = toDay.getTime();

		String[] field = { "AlmID", // String
				"AlmDate", // Date
				"AlmSubject", // String
				"AlmMessage" // String
		};

		String[][] query = { { "AlmActID =" + Utils.formatToSQL(context, sessionActID), // String
								// !
								// Be
								// sure
								// to
								// format
								// IDs
								// !
								"AlmDate <=" + Utils.formatToSQL(context, today) // date
		} };

		String[] orderBy = { "AlmDate ASC" };

		Vector listAlarm= null;
		try {
			// If the listing fails, listAlarm stays null, so callers get null rather than an empty
			// Vector.
			listAlarm= AlarmBean.listSummary(context,field,query,orderBy);
		} catch (FrontlineException e) {
		}
		return listAlarm;
			 
	 }
	/** Return the refresh time in milliseconds */
	public static int getRefreshTime(FlContext context)
	{	
		// The default of 300 seconds is kept when the parameter is missing or is not an integer.
		int refreshTimeInSeconds= 300;
	 String refreshTime= null;
	 
			try {
				refreshTime = context.getContextParameter(ALERT_TIME);
			} 
			catch (FrontlineException e) {
				// keep the default refresh time
			}
	 if (refreshTime!=null)
		try {
			refreshTimeInSeconds = Integer.parseInt(refreshTime);
		} catch (NumberFormatException nfe) {
	}
		 // The product is taken as a long before the cast, so a default of 300 gives 300000.
		 return (int) (refreshTimeInSeconds*1000L);
	 }
}
