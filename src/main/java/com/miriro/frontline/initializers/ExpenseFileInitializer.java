/*
 * Prepares the expense file edit page. preShow detects whether the bean is new; if so, it fills
 * defaults (number, actor, employee number, week start, ExfEfsID) and saves it at once. For every
 * file it then loads the ExpenseKMBean for the start date, cotValue and the accountant flag. It
 * also builds a route from the actor's interactions on that date and puts them all on the request.
 */
package com.miriro.frontline.initializers;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.ActorBean;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.CounterFactory;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.DateParseException;
import com.miriro.frontline.ExpenseFileBean;
import com.miriro.frontline.ExpenseKMBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.InteractionBean;
import com.miriro.frontline.OperationResult;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ExpenseFileInitializer extends GenericInitializer {

	private final static Log logger = LogFactory.getLog(ExpenseFileInitializer.class);

	/** 
	 * preShow
	 * 
	 * @param request HttpServletRequest
	 * @param bean BasicBean
	 */
	public void preShow(HttpServletRequest request, BasicBean bean) {
		ExpenseFileBean efBean = (ExpenseFileBean) bean;
		FlRequest flRequest = new FlRequest(request);
		HttpSession session = flRequest.getSession();
		FlContext context = flRequest.getContext();
		DataDictionary dico = context.getDataDictionary();
		boolean isCreate;

		// getID throws FieldNotInitializedException for a bean that has no ID, which is how create
		// mode is detected.
		try{
			efBean.getID();
			isCreate = false;
		} catch(FieldNotInitializedException fnie) {
			isCreate = true;
		}

		String actID = (String) session.getAttribute("actorID");
		ActorBean actor = null;
		// Any failure loading the session's actor leaves actor null; cotValue then falls to 0 and
		// no employee number is set.
		try{
			actor = new ActorBean(actID, session);
		} catch(Exception e) {

		}
		float cotValue;
		try {
			String actCotID = actor.getActCotID();
			// cotValue is the Nu1 display column of the actor's Cot row. Any exception, including
			// a null actor or a non-Number value, gives 0.
			Number cotValueNumber = (Number) dico.getRefDisp(session, "Cot", "Nu1", actCotID);
			cotValue = cotValueNumber.floatValue();
		} catch(Exception fnie) {
			cotValue = 0.0f;
		}
		
		String customPackage;
		try {
			customPackage = context.getContextParameter("CustomPackage");
		} catch(FrontlineException fe) {
			customPackage = null;
		}

		boolean isAccountant = false;
		try {
			// The class name is CustomPackage plus ".ActorBeanExtension", or just
			// "ActorBeanExtension" without that parameter; for example, "x.y" gives
			// "x.y.ActorBeanExtension".
			Class customProcessClass = Class.forName((customPackage == null ? "" : customPackage+".")+"ActorBeanExtension");
			Class[] parameters = new Class[]{FlContext.class, Object.class};
			Method isAccountantMethode = customProcessClass.getMethod("isAccountant", parameters);
			Object[] arg = new Object[]{context, actor};
			// The Class object is the invocation target, which reflection ignores only for a
			// static method. A missing class or method, a non-static method or a failing call is
			// swallowed, and isAccountant stays false.
			isAccountant = ((Boolean) isAccountantMethode.invoke(customProcessClass, arg)).booleanValue();
		} catch(Exception e) {

		}		

		
		// Define default ExpenseFile
		if(isCreate) {
			GregorianCalendar calendar = FlLocale.getInstance(session).getCalendar();
			Date exfBegDate = null;
			int exfNumber;
			try {
				exfNumber = CounterFactory.getCounter(context, "ExfNumber");
			} catch(FrontlineException e) {
				exfNumber = -1;
				logger.error("[ExpenseFileInitializer.preShow()] - Exception getting ExfNumber from CounterFactor: " + e.toString());
			}
			
			String exfNumEmployee;
			try {
				exfNumEmployee = actor == null ? null : actor.getActNumEmployee();
			} catch(FieldNotInitializedException fnie) {
				exfNumEmployee = null;
			}
						
			Date today;
			try {
				// Formatting the current date for the web and parsing it back keeps only what the
				// session's web date format holds.
				today = Utils.formatDateFromWeb(session, Utils.formatToWebDate(session, new Date(), false));
			} catch(DateParseException dpe) {
				today = null;
			}		
			calendar.setTime(today);
			// Moves the date back to the locale's first day of the same week. For example, a
			// Thursday with Monday as first day becomes the Monday three days earlier.
			calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
			exfBegDate = calendar.getTime();

			
			efBean.setExfNumber(exfNumber);	
			efBean.setExfActID(actID);
			efBean.setExfNumEmployee(exfNumEmployee);			
			efBean.setExfBegDate(exfBegDate);
			
			efBean.setExfUCAdvanced((float) 0.0);
			try {				
				// ExfEfsID takes the reference ID whose code is REDACT; if the lookup fails, it
				// stays unset.
				efBean.setExfEfsID(dico.getRefIdByCode("ExfEfsID", "REDACT"));
			} catch(FrontlineException fe) {}
		
			
			// Save ExpenseFileBean
			try {
				// A non-success status is rethrown so the generic catch logs its message. The page
				// renders whether or not the save worked.
				OperationResult res = efBean.save();
				if(res.getStatus() != BasicBean.SUCCESS) {
					throw new FrontlineException("Error code returned from BasicBean.save() : " + res.getMessage());
				}
			} catch(AccessDeniedException ade) {
				logger.error("[ExpenseFileInitializer.preShow()] - Access Denied while saving ExpenseFile");
			} catch(Exception e) {
				logger.error("[ExpenseFileInitializer.preShow()] - Exception thrown while saving bean: " + e.toString());
			}
		}
		
		
		
		ExpenseKMBean expenseKM;
		try {
			// Loads the ExpenseKMBean whose ID matches the file's start date. On failure an empty
			// bean is built from the session, and if that also fails the attribute is null.
			String exkID = efBean.getExpenseKMID(efBean.getExfBegDate());
			expenseKM = new ExpenseKMBean(exkID, session);
		} catch(Exception e) {
			try {
				expenseKM = new ExpenseKMBean(session);
			} catch(Exception e2) {
				expenseKM = null;
			}
		}
		
		// Trajet
		String exfActID = null;
		try {
			exfActID = efBean.getExfActID();
		} catch(FieldNotInitializedException fnie) {
			exfActID = "";
		}
		
		String intStiID;
		Date requestDate;
		// If either lookup throws FrontlineException, both fall back: the status becomes "" and
		// the date becomes now.
		try { 
			intStiID = dico.getRefIdByCode("IntStiID", "DONE");
			requestDate = efBean.getExfBegDate();
		} catch(FrontlineException fe) {
			intStiID = "";
			requestDate = new Date();
		}
		
		StringBuffer iQuery = new StringBuffer();
		// The same query is written in three outer-join forms: Oracle's (+), Sybase ASE's *=, and
		// ANSI LEFT OUTER JOIN for any other database. Each selects interactions tied to the actor
		// through MvaIntActID, with the looked-up status on the request date, ordered by start
		// time.
		if(context.isDbOracle()) {
			iQuery.append("SELECT IntID, IntDate, IntPlace, IntTimeBeg ");
			iQuery.append("FROM Interaction, MvaIntActID ");
			iQuery.append("WHERE IntID = MvaColID (+) ");
			iQuery.append("AND MvaText = " + Utils.formatToSQL(context, exfActID) + " ");
			iQuery.append("AND IntStiID = " + Utils.formatToSQL(context, intStiID) + " ");
			iQuery.append("AND IntStiID = " + Utils.formatToSQL(context, intStiID) + " ");
			iQuery.append("AND IntDate = " + Utils.formatToSQL(context, requestDate) + " ");
			iQuery.append("ORDER BY IntTimeBeg ASC");
		} else if(context.isDbSybaseASE()) {
			iQuery.append("SELECT IntID, IntDate, IntPlace, IntTimeBeg ");
			iQuery.append("FROM Interaction, MvaIntActID ");
			iQuery.append("WHERE IntID *= MvaColID ");
			iQuery.append("AND MvaText = " + Utils.formatToSQL(context, exfActID) + " ");
			iQuery.append("AND IntStiID = " + Utils.formatToSQL(context, intStiID) + " ");
			iQuery.append("AND IntDate = " + Utils.formatToSQL(context, requestDate) + " ");
			iQuery.append("ORDER BY IntTimeBeg ASC");
		} else {
			iQuery.append("SELECT IntID, IntDate, IntPlace, IntTimeBeg ");
			iQuery.append("FROM Interaction ");
			iQuery.append("LEFT OUTER JOIN MvaIntActID ON MvaColID = IntID ");
			iQuery.append("WHERE MvaText = " + Utils.formatToSQL(context, exfActID) + " ");
			iQuery.append("AND IntStiID = " + Utils.formatToSQL(context, intStiID) + " ");
			iQuery.append("AND IntDate = " + Utils.formatToSQL(context, requestDate) + " ");
			iQuery.append("ORDER BY IntTimeBeg ASC");
		}
		
		String[] keys = new String[]{"IntID", "IntDate", "IntPlace", "IntTimeBeg"};
		Vector intList;
		try {
			intList = InteractionBean.listSQL(session, keys, iQuery.toString());
		} catch(FrontlineException fe) {
			intList = new Vector();
		}
		
		String intPlace;
		String route = null;
		Hashtable row;
		// Places are joined in start-time order with " - ", skipping null places. For example,
		// "A", null, "B" gives "A - B", while no places or a failed query leaves route null.
		for(int i = 0 ; i < intList.size() ; i++) {
			row = (Hashtable) intList.elementAt(i);
			intPlace = (String) row.get("IntPlace");
			if(intPlace != null) {
				if(route == null)
					route = "";
				else
					route += " - ";
				route += intPlace;
			}
		}
		
		flRequest.setAttribute("route", route);
		
		
		// Attributes
		flRequest.setAttribute("ExpenseKM", expenseKM);
		flRequest.setAttribute("ExpenseFile", efBean);
		flRequest.setAttribute("isAccountant", new Boolean(isAccountant));
		flRequest.setAttribute("isCreate", new Boolean(isCreate));
		flRequest.setAttribute("cotValue", new Float(cotValue));

	}
}
