package com.miriro.frontline.controller.actions;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This Action looks up the city matching a zip code and a country.
 *
 * <p>When a city is found, it is stored in the "city" request attribute.</p>
 *
 */
public class RetrieveCityAction extends Action
{
	/**
	 * Class-specific logger, so messages carry this action's name.
	 */
	private static final Log logger = LogFactory.getLog(RetrieveCityAction.class);

	/**
	 * Called when action is invoked. Retrieves the city of the given zip code.
	 *
	 * @param request  request object
	 * @param response response object
	 * @return <code>"success"</code>
	 * @throws Exception if an error occurred
	 */
	@Override
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response)
			throws Exception
	{
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		DataDictionary dico = context.getDataDictionary();
		HttpSession session = request.getSession();
		String zip = Utils.getRequestParameter(context, request, "zip");
		String country = Utils.getRequestParameter(context, request, "country");
		String city = null;
		String field = Utils.getRequestParameter(context, request, "field");
		String form = Utils.getRequestParameter(context, request, "form");
		form = (form != null) ? "'"+form+"'" : "0";
		// A lookup happens only when both zip and country are non-empty.
		boolean needReturn = (zip != null) && !"".equals(zip)
				&& (country != null) && !"".equals(country);

		if (needReturn)
		{
			// The Cop code is the country's Ctr code, a hyphen, then the zip: country code "FR"
			// and zip "75001" give "FR-75001".
			String ctrCode = dico.getRefCode("Ctr", "Val", country);
			String refID = dico.getRefIdByCode("Cop", "Te3", ctrCode + "-" + zip);
			if (refID != null)
			{
				// The city is the Te1 of the matching Cop entry, resolved through the session.
				city = (String)dico.getRefDisp(session, "Cop", "Te1", refID);
			}
		}
		
		// When no city matches, no attribute is set and the view reads null.
		if(city != null) request.setAttribute("city", city);
		
		return "success";
	}

	@Override
	public ActionDescription getDescription()
	{
		return null;
	}

}
