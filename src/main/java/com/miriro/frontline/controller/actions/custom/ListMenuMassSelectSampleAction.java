/*
 * Renders the persons selected in a mass-select list as an HTML unordered list, one item per
 * selected id. After the parent action has run, the markup is stored in the "perlist" request
 * attribute.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.controller.actions.ListMenuMassSelectAction;
import com.miriro.frontline.navigation.FlRequest;

import java.util.ArrayList;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ListMenuMassSelectSampleAction extends ListMenuMassSelectAction {
    
	@Override
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception{
		super.execute(params, request, response);
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		ArrayList<String> list = getSelectedIDs(flRequest);
		StringBuilder sb = new StringBuilder();
		sb.append("<ul>");
		for(String id: list) {
			sb.append("<li>");
			// A bean is built for each id using the request's context.
			PersonBean per = new PersonBean(id, context);
			// Each list item holds the text from the bean's string form.
			sb.append(per);
			sb.append("</li>");
		}
		sb.append("</ul>");
		flRequest.setAttribute("perlist", sb.toString());
    	return "success";
    }
}
