/*
 * Removes an FAQ ID from a cart and reports the result as JSON under "json". Status is KO when the
 * cart does not contain the ID. Otherwise it is OK, with IsEmpty set to the string "true" or
 * "false" for what remains.
 */
package com.miriro.frontline.controller.actions.kb;

import com.miriro.frontline.CartBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RemoveFaqFromCartAction extends Action {

	private static final Log logger = LogFactory.getLog(RemoveFaqFromCartAction.class);

	@SuppressWarnings("rawtypes")
	@Override
	public String execute(Map param, HttpServletRequest request, HttpServletResponse response)throws Exception{

		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		String crtID= flRequest.getRequestParameterOrAttribute("CrtID");
		String fahID = flRequest.getRequestParameterOrAttribute("FaqID");

		CartBean cart = new CartBean(crtID, context);

		Vector<String> faqs = new Vector<String>();
		try{
			faqs = cart.getCrtFaqID();
			if(!faqs.contains(fahID)){
				String faqJson = "{\"Status\": \"KO\"}";
				flRequest.setAttribute("json", faqJson);
				return "success";
			}
			// Vector.remove(Object) drops only the first matching occurrence.
			faqs.remove(fahID);
			cart.save();
		}catch (FieldNotInitializedException e) {
			logger.error("", e);
		}

		String faqJson = "{\"Status\": \"OK\", \"IsEmpty\": \""+faqs.isEmpty()+"\"}";
		flRequest.setAttribute("json", faqJson);
		return "success";
	}
}
