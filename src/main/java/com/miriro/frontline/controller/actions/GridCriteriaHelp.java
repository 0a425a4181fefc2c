/*
 * Looks up the list whose code is given as lc, from a request parameter or attribute, through the
 * context's list manager. The mandatory groups of that list's search zone are exposed as the mdGps
 * request attribute.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.ListBean;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Action that puts the mandatory search groups of a list in the request
 *
 */
public class GridCriteriaHelp extends Action {
    
    private static final Log logger = LogFactory.getLog(GridCriteriaHelp.class);
    @Override
	public String execute(Map params, HttpServletRequest req,
			HttpServletResponse res) throws Exception {

        FlContext context = getContext();
        FlRequest flRequest = new FlRequest(req);
        String code = flRequest.getRequestParameterOrAttribute("lc");
        // Without an lc value nothing is stored and the method returns null instead of success.
        if (code != null){
        	ListBean lstBean = context.getListManager().getList(code);
        	req.setAttribute("mdGps",  lstBean.getSearchZone().getMandatoryGroups());
        	return "success";
        }
       return null; 
	}

}
