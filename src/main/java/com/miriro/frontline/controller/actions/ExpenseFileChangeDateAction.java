package com.miriro.frontline.controller.actions;

import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * This class allow the user to choose the good date. If the previous chosen
 * date isn't a Monday, this action will force the date to be a Monday.
 * 
 */
public class ExpenseFileChangeDateAction extends Action {

	private static final Log logger = LogFactory.getLog(ExpenseFileChangeDateAction.class);

	@Override
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {

		// get data from html page
		FlRequest flRequest = new FlRequest(request);		

		String dateStr = flRequest.getParameter("date");        
		
		// A missing or empty date yields "failure" and sets no attribute.
		if (Utils.isNullEmptyString(dateStr)) {
			return "failure";			
		}
		
		Date ourDate = Utils.formatFromWeb(dateStr);        
		
		Calendar cal = GregorianCalendar.getInstance();
		cal.setTime(ourDate);
		
		// Steps back a day at a time to the Monday on or before the date: a Monday stays, a
		// Thursday moves back three days, so there are at most six steps.
		while (cal.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
			cal.add(Calendar.DAY_OF_WEEK, -1);
		}
		
		// Stored as a Date, not as the web string.
		flRequest.setAttribute("date", cal.getTime());
		
		return "success";
	}

	@Override
	public ActionDescription getDescription() {
		return null;
	}

}
