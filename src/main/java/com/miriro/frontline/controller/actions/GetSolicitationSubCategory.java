/*
 * Fetches the subcategories of the category named by the catID request parameter through
 * FAQHeaderHelper. The returned string is exposed as the json request attribute, and the action
 * always returns success.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.custom.FAQHeaderHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GetSolicitationSubCategory extends Action {
	private static final Log logger = LogFactory.getLog(GetSolicitationSubCategory.class);
	
	@Override
	public String execute(Map params, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		FlRequest flRequest = new FlRequest(request);
		String catID= flRequest.getParameter("catID");
        FlContext context= flRequest.getContext();
        // Stays null when catID is null or empty, so the json attribute is then set with a null
        // value.
        String json=null;
        
        if(!Utils.isNullEmptyString(catID)){
        	// on va chercher la liste des sous catégories correspondante
            json=FAQHeaderHelper.getSubCategory(context,catID);
        }

        flRequest.setAttribute("json",json);
		return "success";
	}
	
	   
}
