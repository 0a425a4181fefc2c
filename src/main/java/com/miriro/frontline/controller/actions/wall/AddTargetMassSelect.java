/*
 * Runs the inherited mass-select handling first, then calls createUnicTarget on the wall business
 * layer once for each object id in the request's "_massselect_map" attribute. Every call uses the
 * same actor id from the session and the same objType request parameter, and the action then
 * returns "success".
 */
package com.miriro.frontline.controller.actions.wall;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.controller.actions.ListMenuMassSelectAction;
import com.miriro.frontline.controller.business.WallBusiness;
import com.miriro.frontline.controller.business.WallBusinessImpl;
import com.miriro.frontline.navigation.FlRequest;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 
 * @see WallBusinessImpl.createUnicTarget()
 * 
 */
public class AddTargetMassSelect extends ListMenuMassSelectAction {

	private final WallBusiness wb = new WallBusinessImpl();

	/**
	 * @see ListMenuMassSelectAction.execute
	 */
	public String execute(Map params, HttpServletRequest request,
			HttpServletResponse responce) throws Exception {
		// The parent call runs before the selected ids are read from the request.
		super.execute(params, request, responce);

	
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();

		@SuppressWarnings("unchecked")
		List<String> list = (List<String>) flRequest
				.getAttribute("_massselect_map");
		String actId = ((String) flRequest.getSession().getAttribute("actorID"));
		String objType = flRequest.getParameter("objType");

		// An empty selection creates no targets and still returns "success".
		for (final String objID : list) {
		
				wb.createUnicTarget(actId, objID, objType, context);


		}

		return "success";
	}

}
