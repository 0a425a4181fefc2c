/*
 * Lets an administrator start a full rebuild of the index of the Solr core named by "core"
 * (default "miriro"). An actor who is not an administrator gets a FailureReport and a
 * FrontlineException as request attributes, and the "failure" outcome. The core's interface is
 * created before the rights check, so it is built even for refused requests.
 */
package com.miriro.frontline.controller.actions.search;

import com.miriro.frontline.FailureReport;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.fulltextsearch.SolrInterface;
import com.miriro.frontline.helper.custom.ActorHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FullIndex extends Action {

	private static Log logger = LogFactory.getLog(FullIndex.class);
	
	public String execute(Map params, HttpServletRequest request,	HttpServletResponse response) throws Exception {

		FlRequest flRequest = new FlRequest(request);
		
		String core = flRequest.getRequestParameterOrAttribute("core");
		if (Utils.isEmpty(core)) {
			core = "miriro";
		}
		SolrInterface commander = SolrInterface.factory(core); 
		// The admin check uses a new FlRequest over the same request rather than flRequest.
		if ( ActorHelper.isAdmin(new FlRequest(request))) {
	    	commander.fullIndex();
	        return "success";
		}
    	// A fixed message and exception are set under "FailureReport" and "FrontlineException" for
    	// the failure view.
    	FailureReport report = new FailureReport();
    	report.setMessage("droits insuffissants");
    	request.setAttribute("FailureReport", report);
    	request.setAttribute("FrontlineException", new FrontlineException("Erreur lors de la demande d'exécution de la tâche"));
    	return "failure";
	}

}
