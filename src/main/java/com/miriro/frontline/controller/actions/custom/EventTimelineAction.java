/*
 * Chooses the zoom levels of a SimileAjax timeline from the Scale request parameter. execute maps
 * the scale to two SimileAjax.DateTime constant names, a finer one for TimelineH and a coarser one
 * for TimelineB. It stores both as request attributes and always returns success.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.controller.actions.ActionDescription;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EventTimelineAction extends Action {
	///////////////////////////////////////////////////////////////////////////
	//// ATTRIBUTES ///////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////
	private static final Log logger = LogFactory.getLog(EventTimelineAction.class);

	FlRequest _flRequest;
	HttpSession _session;
	FlContext _context;
		
	///////////////////////////////////////////////////////////////////////////
	//// METHODS //////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////
	/**
	 * Execute method.
	 * @param params The parameters aimed to simplify the current action (could be null)
	 * @param request The HTTP request
	 * @param response The HTTP response
	 * @return A String object (label of the transfer)
	 *
	 * @throws Exception
	 */
	@Override
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
		// The request wrapper, session and context are stored in fields on each call before
		// anything else reads them.
		_flRequest = new FlRequest(request);
		_session = _flRequest.getSession();
		_context = _flRequest.getContext();
		
		// A missing or empty Scale falls back to SCALE, which uses the same month-over-year pair
		// as MONTH and DEFAULT.
		String scale = Utils.getRequestParameter( _context, request, "Scale");
		if(scale == null || "".equals(scale)) {
			scale = "SCALE";
		}
		String TimelineH = null;
		String TimelineB = null;
		
		// For example, WEEK gives WEEK over MONTH and DAY gives DAY over WEEK. An unrecognised
		// scale matches no branch, so both values stay null.
		if(scale.equals("SCALE") || scale.equals("MONTH") || scale.equals("DEFAULT")) {
			TimelineH = "SimileAjax.DateTime.MONTH";
			TimelineB = "SimileAjax.DateTime.YEAR";
		}
		else if(scale.equals("WEEK")) {
			TimelineH = "SimileAjax.DateTime.WEEK";
			TimelineB = "SimileAjax.DateTime.MONTH";
		}
		else if(scale.equals("DAY")) {
			TimelineH = "SimileAjax.DateTime.DAY";
			TimelineB = "SimileAjax.DateTime.WEEK";
		}
		else if(scale.equals("FIVEWEEKS")) {
			TimelineH = "SimileAjax.DateTime.FIVEWEEKS";
			TimelineB = "SimileAjax.DateTime.YEAR";
		}
		else if(scale.equals("THMONTHS")) {
			TimelineH = "SimileAjax.DateTime.THMONTHS";
			TimelineB = "SimileAjax.DateTime.YEAR";
		}
		
		// The values are constant names passed on as text, not computed dates.
		_flRequest.setAttribute("TimelineH", TimelineH);
		_flRequest.setAttribute("TimelineB", TimelineB);
		
		return "success";
	}

	/**
	 * Returns the description of this action (label, navigation/non-navigation rights...).
	 *
	 * @return Always <code>null</code>
	 */
	@Override
	public ActionDescription getDescription() {
		return null;
	}
}
