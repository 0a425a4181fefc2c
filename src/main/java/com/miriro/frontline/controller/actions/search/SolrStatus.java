/*
 * Asks the Solr core named by "core" (default "miriro") for the status of the task given by
 * "command". It turns the answer into a small JSON text, stored in the "json" request attribute,
 * for a client that polls until the task ends. No administrator check is made here. The outcome is
 * always "success".
 */
package com.miriro.frontline.controller.actions.search;

import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.fulltextsearch.SolrInterface;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.solr.client.solrj.response.QueryResponse;

public class SolrStatus extends Action {

	private static Log logger = LogFactory.getLog(SolrStatus.class);
	
	public String execute(Map params, HttpServletRequest request,	HttpServletResponse response) throws Exception {

		FlRequest flRequest = new FlRequest(request);
		
		String core = flRequest.getRequestParameterOrAttribute("core");
		String command = flRequest.getRequestParameterOrAttribute("command");
		if ( Utils.isEmpty(core)) {
			core = "miriro";
		}
		
		// Stays false when the response has no "status" entry.
		boolean isDone = false;
		String msg = "";
		
		SolrInterface commander = SolrInterface.factory(core); 
		QueryResponse queryResponse = null;
    	queryResponse = commander.getSolrStatus(command);
		// Reads only the "status" and "statusMessages" entries and ignores all others.
		for (Map.Entry<String, Object> resp : queryResponse.getResponse()) {
			
			// Retrieve the status of the command if it is not busy anymore, the process is finished
			if ("status".equals(resp.getKey())) {
				// Any status other than "busy", including a null one, counts as finished.
				if (!"busy".equals(resp.getValue())) {
					isDone = true;
				}
			}
			else if ("statusMessages".equals(resp.getKey())) {
				// Retrieve the message of the command to inform the user of the state
				if (resp.getValue() != null) {
					// Each message becomes "key: value<br/>", so two messages A=1 and B=2 give "A:
					// 1<br/>B: 2<br/>".
					Map<String, Object> statusMsgs = (Map<String, Object>) resp.getValue();
					for (Map.Entry<String, Object> statusMsg : statusMsgs.entrySet()) {
						msg += statusMsg.getKey() + ": " + statusMsg.getValue() + "<br/>";
					}
				}
			}
		}
		
		// isDone is written as the quoted string "true" or "false", and msg is passed through
		// Utils.encodeURIComponent before it is embedded.
		flRequest.setAttribute("json", "{\"isDone\": \"" +  isDone + "\", \"msg\": \"" + Utils.encodeURIComponent(msg) + "\"}");

		return "success";
	}

}
