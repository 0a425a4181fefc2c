/*
 * Builds the client script for aggregating the selected objects into a population. After the
 * superclass stores objectType and data, getFunctionScript emits the function
 * AggregateIntoPopulation, which targets /mass_aggregate_into_population_entry.fl with the L8144
 * success message.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MassSelectAggregateIntoPopulationLayerAction extends MassSelectLayerAction {

	private static final Log logger = LogFactory.getLog(MassSelectAggregateIntoPopulationLayerAction.class);

	@Override
	public String execute(Map params, HttpServletRequest request,HttpServletResponse response) throws Exception {
		FlRequest flRequest = new FlRequest(request);
		HttpSession session=flRequest.getSession();
		
		// Sets the fields that getFunctionScript reads, so it must come first.
		super.execute(params, request, response);
		getFunctionScript(flRequest,Utils.getMessage(session, "L8144", true, "La population a bien \u00e9t\u00e9 cr\u00e9\u00e9e."),"AggregateIntoPopulation","/mass_aggregate_into_population_entry.fl");
		return "success";
	}

}
