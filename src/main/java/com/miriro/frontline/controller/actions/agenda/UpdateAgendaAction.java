/*
 * Applies a calendar drag or resize to the request's "Interaction" bean and saves it. It shifts
 * the interaction's date by the "delta" day count. A "drop" then either resets the begin and end
 * times for an all-day event or moves both by "minuteDelta". A "resize" moves only the end time.
 */
package com.miriro.frontline.controller.actions.agenda;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.InteractionBean;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.controller.actions.ActionDescription;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UpdateAgendaAction extends Action  {
	private static final Log logger = LogFactory
	.getLog(UpdateAgendaAction.class);

	@Override
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		context.getDataDictionary();
		HttpSession session = flRequest.getSession();
		FlLocale locale = FlLocale.getInstance(session);
		InteractionBean interaction = (InteractionBean) request.getAttribute("Interaction");
		
		// Both offsets go through Integer.parseInt, so a missing or non-numeric value throws
		// NumberFormatException out of execute; negative values move backwards.
		int delta = Integer.parseInt(flRequest.getRequestParameterOrAttribute("delta"));
		int minuteDelta = Integer.parseInt(flRequest.getRequestParameterOrAttribute("minuteDelta"));
		String event = flRequest.getRequestParameterOrAttribute("event");
		String allDay = flRequest.getRequestParameterOrAttribute("allDay");
		
		Date date = interaction.getIntDate();
		// One calendar object serves every step, and each later setTime overwrites its state. Only
		// the all-day branch builds its times on the shifted day; the other branches reload the
		// stored times.
		GregorianCalendar cal = locale.getCalendar();
		cal.setTime(date);
		
		// Calendar.add rolls over month ends, e.g. January 30 with delta 3 becomes February 2.
		cal.add(Calendar.DATE, delta);
		interaction.setIntDate(cal.getTime());
		
		// A null event or allDay throws NullPointerException here; any other event value leaves
		// the times untouched but still saves the day shift.
		if(event.equals("drop")){
			if(allDay.equals("true")){
				cal.set(Calendar.HOUR, 9);
				cal.set(Calendar.MINUTE, 30);
				interaction.setIntTimeBeg(cal.getTime());
				
				// minuteDelta changes only the end here, e.g. 45 gives an end 45 minutes after the
				// fixed 17:30 setting.
				cal.set(Calendar.HOUR, 17);
				cal.set(Calendar.MINUTE, 30);
				cal.add(Calendar.MINUTE, minuteDelta);
				interaction.setIntTimeEnd(cal.getTime());
			}else{
				// Begin and end move by the same amount, e.g. 10:00–11:00 with minuteDelta 45
				// becomes 10:45–11:45.
				cal.setTime(interaction.getIntTimeBeg());
				cal.add(Calendar.MINUTE, minuteDelta);
				interaction.setIntTimeBeg(cal.getTime());
				
				cal.setTime(interaction.getIntTimeEnd());
				cal.add(Calendar.MINUTE, minuteDelta);
				interaction.setIntTimeEnd(cal.getTime());	
			}
		}else if(event.equals("resize")){
			// e.g. an end of 11:00 with minuteDelta -30 becomes 10:30 while the begin stays put.
			cal.setTime(interaction.getIntTimeEnd());
			cal.add(Calendar.MINUTE, minuteDelta);
			interaction.setIntTimeEnd(cal.getTime());	
		}
		
		// Persists every change made above in one call.
		interaction.save();
		return "success";
	}

	@Override
	public ActionDescription getDescription() {
		return null;
	}

}
