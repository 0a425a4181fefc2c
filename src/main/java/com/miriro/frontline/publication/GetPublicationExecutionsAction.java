/*
 * Starts the actual publication run. It builds a comma-separated id list from the request's JSON
 * and selects those outlets, minus any already recorded as published for this publication. If any
 * remain, it hands the locale, context, publication, the JSON map and a new thread group to a
 * PublicationMasterThread and starts it. The action returns "success" without waiting for that
 * thread, so publishing goes on after the response.
 */
package com.miriro.frontline.publication;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.PublicationBean;
import com.miriro.frontline.PublicationOutletBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.controller.actions.ActionDescription;
import com.miriro.frontline.helper.custom.PublicationStatsHelper;
import com.miriro.frontline.navigation.FlRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>Title: Contains the code for GetPublicationExecutionsAction</p>
 */
public class GetPublicationExecutionsAction extends Action {
	
	/**
     * <p>A convenience constant for the log4j.</p>
     */
    private static final Log logger = LogFactory.getLog(GetPublicationExecutionsAction.class);
	

	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
				 
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		String id = flRequest.getParameter("id");
		HttpSession session = flRequest.getSession();
		// The PublicationBean is built from the id and the session; its pub code names the thread
		// group below.
		PublicationBean publication = new PublicationBean(id, session);
		String json = flRequest.getParameter("json");
		Map<String,String> outlet = new LinkedHashMap<String,String>();
		String outletIDs = "";

		outlet = new Gson().fromJson(json, new TypeToken<Map<String, String>>(){}.getType());
		// Keys are read as id1 to idN, with N the map size, and empty or absent values are
		// skipped. For example, {"id1":"3","id2":""} yields a list holding only the formatted form
		// of 3.
		for(int i = 1 ; i <= outlet.size() ; i++) {	
			if (!Utils.isEmpty(outlet.get("id" + i))){
				if (!Utils.isEmpty(outletIDs)){
					outletIDs += ",";
				}
				outletIDs +=  Utils.formatToSQL(context, outlet.get("id" + i));
			}
		}

		String publishedLets = PublicationStatsHelper.getPublishedOutlets(context, id);
		Vector voutlets = new Vector();
		if (!Utils.isEmpty(publishedLets)) {
			// Both conditions sit in one row, and publishedLets is inserted exactly as the helper
			// returned it.
			voutlets = PublicationOutletBean.listSummary(context, new String[] { "PboOutletType", "PboCode", "PboID", "PboTitle" }, new String[][] { {"not(PboID in (" + publishedLets +  "))", "PboID in (" + outletIDs + ")" } });
		} else {
			voutlets = PublicationOutletBean.listSummary(context, new String[] { "PboOutletType", "PboCode", "PboID", "PboTitle" }, new String[][] { {"PboID in (" + outletIDs + ")" } });
		}

		// When no outlet is left, no request attributes are set and no thread is started.
		if (voutlets.size() > 0) {
			request.setAttribute("id", id);
			request.setAttribute("outlets", voutlets);
			// The outlet count is added to the same map that goes to the thread, next to the idN
			// entries.
			outlet.put("nbOutlets", voutlets.size()+"");
			// Start the publication master thread
			FlLocale locale = (FlLocale)session.getAttribute("FlLocale");
			// Each run gets its own ThreadGroup named PublicationTG_ followed by the publication
			// code.
			ThreadGroup tg = new ThreadGroup("PublicationTG_" + publication.getPubCode());
			PublicationMasterThread masterPublisher = new PublicationMasterThread(locale, context, publication, outlet, tg);
			masterPublisher.start();
		}

		return "success";
	}

	public ActionDescription getDescription() {
		return null;
	}

}
