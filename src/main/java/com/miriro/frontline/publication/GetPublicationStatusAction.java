/*
 * Reports the outcome of one outlet's publication as a small status string for the view. It parses
 * the date parameter with the session locale's date-time format. It then looks up stats rows for
 * the publication and outlet ids that were updated after that moment. The result stored under
 * "status" is an object literal: KO with the last error message, OK when the first row has no
 * error, or UNKNOWN when no row matches.
 */
package com.miriro.frontline.publication;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.PublicationStatsBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.controller.actions.ActionDescription;
import com.miriro.frontline.navigation.FlRequest;

import java.text.DateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>Title: Contains the code for GetPublicationStatusAction</p>
 */
public class GetPublicationStatusAction extends Action {
	
	/**
     * <p>A convenience constant for the log4j.</p>
     */
    private static final Log logger = LogFactory.getLog(GetPublicationStatusAction.class);
	

	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {

		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		HttpSession session = flRequest.getSession();
		
		String id = flRequest.getParameter("id");
		String pboid = flRequest.getParameter("pboid");
		String actualDate = flRequest.getParameter("date");
		
		FlLocale locale = (FlLocale) session.getAttribute("FlLocale");
		DateFormat df = locale.getDateTimeFormat(true);
		// parse throws ParseException when the date does not match the format, and execute passes
		// the exception on.
		Date date = df.parse(actualDate);
		
		// All three conditions sit in one row, and only PbsLastPublishingError is fetched.
		Vector stats = PublicationStatsBean.listSummary(context, new String[]{"PbsLastPublishingError"}, 
				new String[][]{{"PbsPubID = " + Utils.formatToSQL(context, id), "PbsPboID = " + Utils.formatToSQL(context, pboid),
                "PbsUpd > " + Utils.formatToSQL(context, date)}});
		

		String json = "";
		
		if (stats.size() > 0) {
		// Only the first returned row is read.
		Hashtable stat = (Hashtable) stats.get(0);	
		String msg = (String) stat.get("PbsLastPublishingError");
		if (msg != null){
			// escape the message so it stays inside the quoted literal
			json += "{STATUS : 'KO' , MESSAGE : '" + msg.replace("\\", "\\\\").replace("'", "\\'") + "'}";
		} else  {
			json += "{STATUS : 'OK'}";
		}
		
		} else  { 
			json += "{STATUS : 'UNKNOWN'}";

		}		

        request.setAttribute("status", json); 

		return "success";
	}

	public ActionDescription getDescription() {
		return null;
	}


}
