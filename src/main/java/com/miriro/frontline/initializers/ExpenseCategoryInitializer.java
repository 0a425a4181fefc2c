/*
 * Holds a field initializer for expense categories: initExcCpgID casts the bean to
 * ExpenseCategoryBean and copies the excCpgID argument into it through setExcCampID.
 */
package com.miriro.frontline.initializers;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.ExpenseCategoryBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.navigation.FlRequest;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ExpenseCategoryInitializer extends GenericInitializer {

	private final static Log logger = LogFactory.getLog(ExpenseCategoryInitializer.class);

	
	/**
	 * initExcCpgID
	 *
	 * @param request HttpServletRequest
	 * @param bean BasicBean
	 * @param excCpgID String
	 */
	public void initExcCpgID(HttpServletRequest request, BasicBean bean, String excCpgID) {
		// A bean of another type makes this cast throw ClassCastException before anything is set.
		ExpenseCategoryBean expenseCategory = (ExpenseCategoryBean) bean;
		request.getSession();
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		context.getDataDictionary();

		expenseCategory.setExcCampID(excCpgID);
	}
}
