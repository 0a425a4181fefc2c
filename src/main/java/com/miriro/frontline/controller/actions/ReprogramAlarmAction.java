package com.miriro.frontline.controller.actions;

import com.miriro.frontline.AlarmBean;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This Action moves the date of an alarm.
 *
 * <p>The new date is read from the "newdate" parameter (dd/MM/yyyy HH:mm:ss);
 * without it, the alarm is set five minutes from now.</p>
 *
 */
public class ReprogramAlarmAction extends Action
{
	/**
	 * Class-specific logger, so messages carry this action's name.
	 */
	private static final Log logger = LogFactory.getLog(ReprogramAlarmAction.class);

	public static final String RESPONSE_ATT = "infobarmessageresponse";
	public static final String ALARM_OK_REPROGRAM = "alarm_ok_reprogram";
	public static final String ALARM_NO_REPROGRAM = "alarm_no_reprogram";

	public ReprogramAlarmAction()
	{
	}

	/**
	 * Called when action is invoked. Reprograms the alarm and stores the outcome in the request.
	 *
	 * @param request  request object
	 * @param response response object
	 * @return <code>"success"</code>
	 * @throws Exception if an error occurred
	 */
	@Override
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response)
			throws Exception
	{
		FlRequest flRequest = new FlRequest(request);
		flRequest.getContext();
		HttpSession session = flRequest.getSession();
		AlarmBean alarm = null;
		
		String id = flRequest.getParameter("id");
		String newDateStr = flRequest.getParameter("newdate");
		
		boolean error = false;
		if (Utils.isNullEmptyString(id)) {
			logger.error("id is null or empty");
			error = true;
		} 
		try {
			alarm = new AlarmBean(id, session);
		} catch (Exception e) {
			error = true;
			logger.error("No Alarm with id " + id, e); 
		}
		
		// Only a loaded alarm is moved; when the bean cannot be built the error flag is already
		// set and nothing is saved.
		if (alarm != null) {
			Date newDateAlarm = null;
			if(Utils.isNullEmptyString(newDateStr)) {
				
				// Without a new date, the alarm goes five minutes past the current time of the
				// session's locale calendar.
				GregorianCalendar toTime = FlLocale.getInstance(session).getCalendar();
				toTime.add(Calendar.MINUTE, 5);
				newDateAlarm = toTime.getTime();
			} else {
				// Day comes first, then month, then a 24-hour time with seconds. A new formatter
				// is made on each call because SimpleDateFormat is not thread-safe.
				SimpleDateFormat sdf =new SimpleDateFormat ("dd/MM/yyyy HH:mm:ss"); 
				try {
					newDateAlarm = sdf.parse(newDateStr);
				} catch (Exception e) {
					error = true; 
					logger.error("Error parsing date", e); 
				}
			}
			 
			if (newDateAlarm != null) try { 
				//set new date
				alarm.setAlmDate(newDateAlarm);
				alarm.save();
			} catch (Exception e) {
				error = true; 
				logger.error(e);
			}
		}
		
		// Callers learn the outcome from this attribute, not from the view name, which is always
		// "success".
		flRequest.setAttribute(RESPONSE_ATT, (!error)?ALARM_OK_REPROGRAM:ALARM_NO_REPROGRAM);
		
		return "success";
	}
}
