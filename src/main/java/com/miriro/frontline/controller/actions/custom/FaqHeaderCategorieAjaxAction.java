/*
 * Answers an AJAX request for FAQ sub-categories. Given only paramCat1, it lists the distinct
 * second-level categories under it; given paramCat1 and paramCat2, it lists the distinct
 * third-level ones under that pair. The rows go into the "result" request attribute and the column
 * name into "field", and "success" selects the view that renders them.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.FAQBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.controller.actions.ActionDescription;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FaqHeaderCategorieAjaxAction extends Action 	{

   private static final Log logger = LogFactory.getLog(FaqHeaderCategorieAjaxAction.class);

   public String execute(	Map params,
						HttpServletRequest request,
						HttpServletResponse response) throws Exception {
	FlRequest flRequest = new FlRequest(request);
	FlContext context = flRequest.getContext();
	// Each value is taken from the request parameter or attribute of that name.
	String paramCat1 = flRequest.getRequestParameterOrAttribute("paramCat1");
	String paramCat2 = flRequest.getRequestParameterOrAttribute("paramCat2");
	String strQuery ="";
	String[] queryFields = null;
	
	// The two branches exclude each other. Without paramCat1, neither runs: queryFields stays
	// null, strQuery stays empty and no field attribute is set.
	if (paramCat1 != null && paramCat2 == null) {
		queryFields = new String[] {"FahCatLev2"};
		strQuery = "select distinct FahCatLev2 from FAQHeader";
		strQuery += " where not(FahCatLev1 is null)";
		// LIKE is used, so wildcard characters in the value widen the match.
		strQuery += " and FahCatLev1 like "+ Utils.formatToSQL(context, paramCat1);
		strQuery += " order by FahCatLev2";
		request.setAttribute("field","FahCatLev2");
	}
	
	if (paramCat1 != null && paramCat2 != null) {
		queryFields = new String[] {"FahCatLev3"};
		strQuery = "select distinct FahCatLev3 from FAQHeader";
		strQuery += " where not(FahCatLev1 is null)";
		strQuery += " and FahCatLev1 like "+ Utils.formatToSQL(context, paramCat1);
		strQuery += " and FahCatLev2 like "+ Utils.formatToSQL(context, paramCat2);
		strQuery += " order by FahCatLev3";
		request.setAttribute("field","FahCatLev3");
	}


	Vector result= null;
	try {
		result = FAQBean.listSQL(context, queryFields, strQuery);
	}
	catch (Exception e) {
		result= new Vector();
		logger.error("Error in listSQL");
	}
	request.setAttribute("result", result);
	return "success";
}
public ActionDescription getDescription() {
	return null;
}
}
