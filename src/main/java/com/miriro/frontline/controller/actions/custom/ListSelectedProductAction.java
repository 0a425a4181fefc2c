/*
 * Lists the product group entries whose group product is the request's PrdID, ordered by product
 * code, and puts them in the request as prods; a missing or empty PrdID returns failure before any
 * query runs.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.ProductGroupEntryBean;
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

public class ListSelectedProductAction extends Action
{
	private static final Log logger = LogFactory.getLog(ListSelectedProductAction.class);
	public ListSelectedProductAction()
	{
	}
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception
   {
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		String PrdID = flRequest.getParameter("PrdID");
		if (Utils.isNullEmptyString(PrdID))
			return "failure";
		String [] fields = {"PgeID", 
				"PgePrdID","PgePrdID:PrdCode", "PgePrdID:PrdName", "PgePrdID:PrdPrice",
				"PgeNombre","PgePrdID"};
		// A single row of conditions: the entry's PgeGrpPrdID must equal the formatted PrdID.
		String[][] query = { {"PgeGrpPrdID = " + Utils.formatToSQL(context,PrdID)  } ,};
		String[] orderby = {"PgePrdID:PrdCode"};
	    Vector prods; 
	    // Any exception from the query stores null as prods and the action still returns success,
	    // so the view must handle a null list.
	    try{
	    	prods = ProductGroupEntryBean.listSummary(context, fields, query, orderby);
	    }catch(Exception e){
	    	prods = null;
	    }
	    flRequest.setAttribute("prods", prods);
	    return "success";
	}
	public ActionDescription getDescription()
	{
		return null;
	}
}
