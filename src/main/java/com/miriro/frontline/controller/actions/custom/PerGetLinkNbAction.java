/*
 * Counts the links that have the request's id at either end and both ends set, stores the count as
 * request attribute nbElt, and returns the success outcome.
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

public class PerGetLinkNbAction extends Action {

	private static final Log logger = LogFactory.getLog(PerGetLinkNbAction.class);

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
		// The id is matched against both ends, so a person at the first end of two links and the
		// second end of one gives a count of 3.
		String sqlQuery = "SELECT count(LinID) AS counter FROM Link ext" + " WHERE ( (LinFirst = "+Utils.formatToSQL(context,id) + " or LinSecond = " + Utils.formatToSQL(context,id) +") and  (LinSecond is not null) and  (LinFirst is not null)) ";
		Vector list;
		try{
				list = LinkBean.listSQL(context,keys,sqlQuery);
		}
		catch(Exception e){
				logger.error("[PerGetLinkNbAction.getQueryResult() - " + e.toString());
				list = new Vector();
		}

		// The aggregate query yields one row, so the first element holds the total, read back as a
		// Number under the key counter.
		Hashtable htCount = (Hashtable)list.firstElement();
		Number counter = (Number)htCount.get("counter");
		res = counter.toString();

		return res;
	}

}
