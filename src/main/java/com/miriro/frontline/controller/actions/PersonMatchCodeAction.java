/*
 * Lists the persons whose PerMatchCode equals the request's "matchcode" value, with PerID, first
 * name, name and zip, ordered by PerName. The vector goes into the request attribute "listPerson"
 * and the action returns "success". When an "id" is also given, that person is left out of the
 * list.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PersonMatchCodeAction extends Action {

	private static final Log logger = LogFactory.getLog(PersonMatchCodeAction.class);

	public PersonMatchCodeAction() {
		super();
	}

	/**
	 * @see com.miriro.frontline.controller.actions.Action#execute(java.util.Map, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public String execute(Map parameters, HttpServletRequest req, HttpServletResponse res)
			throws Exception {

		FlRequest request = new FlRequest(req);
		FlContext ctx = request.getContext();

		Vector list = null;
		String critID = null;
		String matchCode = request.getRequestParameterOrAttribute("matchcode");

		String PerID = request.getRequestParameterOrAttribute("id");

		// With an id, a not(PerID = ...) criterion sits beside the match code in the same inner
		// where array, which keeps that person out of the results. Both values go through
		// Utils.formatToSQL before being concatenated into the SQL text.
		if (PerID != null) {
			critID = "not(PerID = " + Utils.formatToSQL(ctx, PerID) + ")";

			String fields[] = {"PerID", "PerFstName", "PerName", "PerZip"};

			String where[][] = { { "PerMatchCode = " + Utils.formatToSQL(ctx, matchCode), critID } };

			String orderBy[] = {"PerName"};

			// This branch passes the HTTP session to listSummary, while the branch without an id
			// passes the FlContext.
			list = PersonBean.listSummary(req.getSession(), fields, where, orderBy);
			req.setAttribute("listPerson", list);
		} else {

			String fields[] = { "PerID", "PerFstName", "PerName", "PerZip" };
			String where[][] = { {"PerMatchCode = " + Utils.formatToSQL(ctx, matchCode) } };
			String orderBy[] = {"PerName"};
			list = PersonBean.listSummary(ctx, fields, where, orderBy);
			req.setAttribute("listPerson", list);
		}

		return ("success");
	}

	/**
	 * @see com.miriro.frontline.controller.actions.Action#getDescription()
	 */
	public ActionDescription getDescription() {
		return null;
	}

}
