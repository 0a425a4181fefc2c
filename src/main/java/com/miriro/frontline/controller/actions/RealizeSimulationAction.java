/*
 * Loads the simulation named by the "id" parameter, runs realize() on it and stores the result
 * under "success". It returns "failure" only when the ID is missing or the simulation cannot be
 * loaded.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.SimulationBean;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RealizeSimulationAction extends Action {
    
    /** Logger */
	private static final Log logger	= LogFactory.getLog(RealizeSimulationAction.class);
	
    @Override
    public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
	/* Get request. */
	FlRequest flRequest = new FlRequest(request);
	String id = flRequest.getParameter("id");
	// A null or empty ID stops before any bean is loaded.
	if(StringUtils.isEmpty(id)) {
	    logger.error("ID not specified, cannot continue");
	    return "failure";
	}
	SimulationBean sim;
	try {
	    sim = new SimulationBean(id, flRequest.getSession());
	} catch (Exception e) {
	    logger.error("Exception loading Simulation bean", e);
	    return "failure";
	}
	// Whatever realize returns is stored, and the forward is "success" regardless of that value.
	request.setAttribute("success", sim.realize());
	return "success";
    }
}
