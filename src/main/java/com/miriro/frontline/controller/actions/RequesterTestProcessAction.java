package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.RequesterBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.custom.RequesterHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Date;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This Action tests a requester by counting the population it returns.
 *
 * <p>The enterprise and person counts are stored in the request.</p>
 *
 */
public class RequesterTestProcessAction extends Action
{
	/**
	 * Class-specific logger, so messages carry this action's name.
	 */
	private static final Log logger = LogFactory.getLog(RequesterTestProcessAction.class);

	public RequesterTestProcessAction()
	{
	}

	/**
	 * Called when action is invoked. Performs the counting of the query.
	 *
	 * @param request  request object
	 * @param response response object
	 * @return <code>"success"</code> if the counting was performed properly 
	 * @throws Exception if an error occurred
	 */
	@Override
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response)
			throws Exception
	{
		request.getSession();
		FlRequest flRequest = new FlRequest(request);		
		FlContext context = flRequest.getContext();
		context.getDataDictionary();
		
		// retrieve parameters
		String id = request.getParameter("id");
		flRequest.getParameter("Param1"); 

		// Create Requester Bean and Helper
		RequesterBean requesterBean = new RequesterBean(id, context);
		RequesterHelper requesterHlpr = (RequesterHelper) RequesterHelper.factory(requesterBean);
		new Date();

		// get number of population
		Hashtable hashPopulation = new Hashtable();
		String strErrMsg = null; 
		Vector vectParams = null;
		try {
			// A failure reading the query parameters does not stop the test: the count then runs
			// with null arguments.
			vectParams = requesterHlpr.getQueryParameters();
		} catch (Throwable ex) {
			strErrMsg = ex.getMessage();
		}
        try {
			String[] args = null;
			if( vectParams != null && !vectParams.isEmpty() ) {

				// One argument per query parameter, in the helper's order. Each value is taken
				// from the request parameter "Param" followed by that parameter's "num" tag.
				args = new String[ vectParams.size() ];
				for( int i=0; i<vectParams.size(); i++ ) {
					Hashtable hashValue = (Hashtable) vectParams.elementAt(i);
					String tag = (String) hashValue.get("num");
					String[] asVals = Utils.translateParameterValues(context, request.getParameterValues("Param" + tag));
					// A missing value becomes an empty string, and several values are joined with
					// ";", so {"A","B"} gives "A;B".
					if( asVals == null ) args[i] = "";
					else if( asVals.length == 1 ) args[i] = asVals[0];
					else args[i] = Utils.implodeList( asVals, ";" );
				}
			}
			// args stays null when the requester declares no parameters.
			hashPopulation = requesterHlpr.countPopulation(args);
		} catch (Throwable ex) {
			logger.error("Exception occured", ex);
			throw new FrontlineException("Error in testing requester:" +
										 ex.getMessage());
		}
		
		// Counts are passed on as returned, and a key missing from the map gives null.
		flRequest.setAttribute("NbEnterprise", hashPopulation.get("NbEnterprise"));
		flRequest.setAttribute("NbPerson", hashPopulation.get("NbPerson"));

        return "success";
	}

	@Override
	public ActionDescription getDescription() {
	    return null;
    }

}
