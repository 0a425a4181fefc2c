/*
 * Prepares the read-only view of an expense file. It loads the session's actor, cotValue, the
 * accountant flag and the ExpenseKMBean for the file's start date. It adds an admin flag and puts
 * everything on the request with isRead always true. Nothing is saved, and each failed lookup
 * falls back to a default.
 */
package com.miriro.frontline.initializers;

import com.miriro.frontline.ActorBean;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.ExpenseFileBean;
import com.miriro.frontline.ExpenseKMBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.navigation.FlRequest;

import java.lang.reflect.Method;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ExpenseFileReadInitializer extends GenericInitializer {

	private final static Log logger = LogFactory.getLog(ExpenseFileReadInitializer.class);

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

		String actID = (String) session.getAttribute("actorID");
		ActorBean actor = null;
		try{
			actor = new ActorBean(actID, session);
		} catch(Exception e) {

		}
		float cotValue;
		try {
			String actCotID = actor.getActCotID();
			// cotValue is the Nu1 display column of the actor's Cot row; a null actor or any
			// failed lookup gives 0.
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
			Class customProcessClass = Class.forName((customPackage == null ? "" : customPackage+".")+"ActorBeanExtension");
			Class[] parameters = new Class[]{FlContext.class, Object.class};
			Method isAccountantMethode = customProcessClass.getMethod("isAccountant", parameters);
			Object[] arg = new Object[]{context, actor};
			isAccountant = ((Boolean) isAccountantMethode.invoke(customProcessClass, arg)).booleanValue();
		} catch(Exception e) {

		}		

		boolean isAdmin = false;
		try{
				// Resolved like isAccountant, with the class name built from CustomPackage and the
				// Class object as invocation target. Only a static isAdmin(FlContext, Object) can
				// succeed, and any failure leaves isAdmin false.
				Class customProcessClass = Class.forName((customPackage == null ? "" : customPackage+".")+"ActorBeanExtension");
				Class[] parameters = new Class[]{Class.forName("com.miriro.frontline.FlContext"), Class.forName("java.lang.Object")};
				Method isAdminMethode = customProcessClass.getMethod("isAdmin", parameters);
				Object[] arg = new Object[]{context, actor};
				isAdmin = ((Boolean) isAdminMethode.invoke(customProcessClass, arg)).booleanValue();
			}catch(Exception cnfe){
		}


		ExpenseKMBean expenseKM;
		try {
			// If the ID lookup or load fails, falls back to an empty ExpenseKMBean built from the
			// session, then to null.
			String exkID = efBean.getExpenseKMID(efBean.getExfBegDate());
			expenseKM = new ExpenseKMBean(exkID, session);
		} catch(Exception e) {
			try {
				expenseKM = new ExpenseKMBean(session);
			} catch(Exception e2) {
				expenseKM = null;
			}
		}

		// Attributes
		flRequest.setAttribute("isAdmin", new Boolean(isAdmin));
		flRequest.setAttribute("ExpenseKM", expenseKM);
		flRequest.setAttribute("ExpenseFile", efBean);
		flRequest.setAttribute("isRead", new Boolean(true));
		flRequest.setAttribute("isAccountant", new Boolean(isAccountant));
		flRequest.setAttribute("cotValue", new Float(cotValue));
	}
}
