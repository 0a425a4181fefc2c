package com.miriro.frontline.controller.actions.ofcgraphs;

import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.navigation.FlRequest;
import com.miriro.frontline.ofcgraphs.OFCGraphException;
import com.miriro.frontline.ofcgraphs.factory.OFCGraphController;
import com.miriro.frontline.ofcgraphs.factory.OFCGraphFactory;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base for graph actions. execute stores the request, response and params in fields, lets the
 * subclass fill the controller, parses it, and publishes it as the "ofcRenderer" request
 * attribute.
 */
public abstract class OFCGraphAction extends Action {

	private static final Log logger = LogFactory.getLog(OFCGraphAction.class);
	
	protected FlRequest flRequest_;
	protected HttpServletResponse response_;
	protected Map params_;
	
	/*
	 * Params used for graphs
	 */
	public final static String GRAPHTYPE_PARAM = "ofcGTParam";
	
	@Override
	public final String execute(Map params, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		
		/*
		 * First have the class creating its own request
		 */
		this.flRequest_ = new FlRequest(request);
		this.response_ = response;
		this.params_ = params;
		
		/*
		 * Next in the queue: parse the type from the parameter fields
		 */
		String type = this.flRequest_.getParameter(GRAPHTYPE_PARAM);
		
		if (StringUtils.isEmpty(type)) {
			logger.error("Type parameter was not passed in");
			return "failure";
		}
		/*
		 * Now use GraphFactory to get the appropriate controller and call the abstract
		 * fillOFCGraphData method
		 */
		try {
			// Only OFCGraphException maps to "failure"; any other exception propagates out of
			// execute.
			OFCGraphFactory.OFCGraphType ofcGT = OFCGraphFactory.getOFCGraphTypeByString(type);
			OFCGraphController ofcGC = OFCGraphFactory.getGraphController(ofcGT, flRequest_);
			fillOFCGraphData(ofcGT, ofcGC);
			ofcGC.parseGraphData();
			// The renderer is published only after parseGraphData has succeeded.
			request.setAttribute("ofcRenderer",ofcGC);
		} catch (OFCGraphException ofc) {
			logger.error("Error in parsing graph data", ofc);
			return "failure";
		}
		
		return "success";
	}

	/**
	 * Rounds a positive value up to a value strictly above it. Null, zero and negative values give
	 * 0, and fractions are truncated first. A single digit is rounded to the next multiple of 5: 7
	 * gives 10, 5 gives 10. With n digits, the part after the leading digit is rounded to the next
	 * multiple of 10^(n-1)/2. For example, 37 gives 40, 40 gives 45 and 437 gives 450.
	 */
	protected Integer determineYAxisMax(Number val) {
		// now determine the optimum value for the Y axis max
		if (val == null || val.intValue() <= 0) {
			return 0;
		}
		
		Integer maxMPIntVal = val.intValue();
		Integer maxMPNumDigits = String.valueOf(maxMPIntVal).length();
		if (maxMPNumDigits == 1) {
			// Let's suppose the step is 5
			return maxMPIntVal + (5-maxMPIntVal%5);
		}
		
		/*
		 * at this stage maxMPNumDigits is at least 2, meaning that midMarker
		 * will be at least 5
		 */		
		Integer midMarker = (int) Math.pow((double)10, maxMPNumDigits - 1)/2;
		if (midMarker == 0)
			midMarker = 5;
		
		StringBuffer tmpBuf = new StringBuffer(String.valueOf(maxMPIntVal));
		/*
		 * Replace the leading digit with 0, so that cutOffMaxMPInt contains
		 * the original value without its leading digit
		 */
		tmpBuf.replace(0, 1, "0");
		Integer cutOffMaxMPInt = Integer.valueOf(tmpBuf.toString());
		try {
			// round up to the next multiple of midMarker
			maxMPIntVal = maxMPIntVal
					+ (midMarker - cutOffMaxMPInt % midMarker);
		} catch (ArithmeticException ae) {
			// return the original value if an arithmetic exception crept in
			return val.intValue();
		}
		
		// finally return the computed maxMPIntVal;
		return maxMPIntVal;
	}
	/*
	 * Provide the type of graph to render, so that the branching can occur
	 * correctly
	 */
	protected abstract void fillOFCGraphData(OFCGraphFactory.OFCGraphType ofcGT, OFCGraphController ofcGC) throws OFCGraphException;
	
	
}
