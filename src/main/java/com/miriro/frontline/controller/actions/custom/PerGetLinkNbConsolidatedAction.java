/*
 * Counts the links with both ends set in which at least one end is an active person whose
 * PerFctParentID equals the request's id, the same filter PerFunctionsLinCustomList uses for its
 * rows. The count is stored as request attribute nbElt and the success outcome is returned.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.LinkBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PerGetLinkNbConsolidatedAction extends Action {

	private static final Log logger = LogFactory.getLog(PerGetLinkNbConsolidatedAction.class);

	@Override
	public String execute(Map params,
			HttpServletRequest request, HttpServletResponse response)
	throws Exception {

		FlRequest flRequest = new FlRequest(request);

		String id = flRequest.getRequestParameterOrAttribute("id");

		String val = getNbLink(flRequest, id);

		flRequest.setAttribute("nbElt",val);

		return "success";

	}

	public  String getNbLink(FlRequest flRequest,String id){
		String val = "";
		String res = "";

		FlContext context = getContext();

		String[] keys = new String[1];
		keys[0] = "counter";
		// The WHERE clause repeats the list query's filter, so this count matches that grid's row
		// count only while both queries are changed together.
		String sqlQuery ="SELECT count(LinID) AS counter FROM Link LEFT OUTER JOIN Person p1 ON (p1.PerID = LinFirst) LEFT OUTER JOIN Person p2 ON (p2.PerID = LinSecond) "
							+ "WHERE ((LinSecond is not null) and  (LinFirst is not null)) "
							+ "AND (" +
									"(p1.PerFctParentID = "+Utils.formatToSQL(context,id) +" AND p1.PerFctIsActive = " + Utils.formatToSQL(context,1) + ") OR " +
									"(p2.PerFctParentID = "+Utils.formatToSQL(context,id) +" AND p2.PerFctIsActive = " + Utils.formatToSQL(context,1) + ")" +
									")";
		// Prints the full query text to standard output on every call.
		System.out.println(sqlQuery);
		Vector list;
		try{
			list = LinkBean.listSQL(context,keys,sqlQuery);
		}
		catch(Exception e){
			logger.error("[PerGetLinkNbAction.getQueryResult() - " + e.toString());
			list = new Vector();
		}

		Hashtable htCount = (Hashtable)list.firstElement();
		Number counter = (Number)htCount.get("counter");
		// nbElt receives the decimal text of the counter value.
		res = counter.toString();

		return res;
	}

}
