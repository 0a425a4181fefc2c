/*
 * Returns the e-mail entries for actors and persons given as pipe-separated ids in "ActIDs" and
 * "PerIDs". The result is one JSON array stored in the "json" request attribute. Each id list is
 * placed on an unsaved InteractionBean so that the InteractionHelper built for it can produce the
 * JSON. Persons are first mapped to correspondent ids through their enterprise, and person entries
 * come before actor entries.
 */
package com.miriro.frontline.controller.actions.interaction;

import com.miriro.frontline.CorrespondentBean;
import com.miriro.frontline.InteractionBean;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.helper.BasicHelper;
import com.miriro.frontline.helper.custom.InteractionHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.json.JSONArray;

public class GetInteractionEmails extends Action {

	@Override
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {

		FlRequest flRequest = new FlRequest(request);
		String actIDsStr = flRequest.getParameter("ActIDs");
		String perIDsStr = flRequest.getParameter("PerIDs");
		JSONArray actorResult = new JSONArray();
		if (StringUtils.isNotBlank(actIDsStr)) {
			InteractionBean temporaryInteractionBean = new InteractionBean(flRequest.getSession());
			// StringUtils.split drops empty tokens, so "A1||A2" and "A1|A2" both give [A1, A2].
			Vector<String> actIdsVector = new Vector<>(Arrays.asList(StringUtils.split(actIDsStr, "|")));
			temporaryInteractionBean.setIntActID(actIdsVector);
			InteractionHelper helper = (InteractionHelper) BasicHelper.factory(temporaryInteractionBean);
			actorResult = helper.getEmailActorJSONArray(false, request.getSession());
		}
		JSONArray personResult = new JSONArray();
		if (StringUtils.isNotBlank(perIDsStr)) {
			String[] perIDsArray = StringUtils.split(perIDsStr, "|");

			// Only each person's id and enterprise id are fetched, since they are all the
			// correspondent lookup needs.
			String[] fields = { "PerID", "PerEntID" };
			ArrayList<String[]> query = new ArrayList<String[]>();

			// Each person id becomes its own one-condition row, formatted through
			// Utils.formatToSQL before it is concatenated.
			for (String perID : perIDsArray) {
				String[] oneFilter = { "PerID=" + Utils.formatToSQL(getContext(), perID) };
				query.add(oneFilter);
			}

			@SuppressWarnings("unchecked")
			Vector<Hashtable<String, Object>> personInformations = (Vector<Hashtable<String, Object>>) PersonBean
					.listSummary(flRequest.getSession(), fields, query.toArray(new String[query.size()][1]), false);

			Vector<String> allCorrespondantIDs = new Vector<String>();

			// A correspondent id is looked up for each (PerEntID, PerID) pair, keyed as (CorEntID,
			// CorPerID) in that order.
			for (Hashtable<String, Object> personInformation : personInformations) {
				String[] keys = { "CorEntID", "CorPerID" };
				String entID = (String) personInformation.get("PerEntID");
				String perID = (String) personInformation.get("PerID");
				String[] ids = { entID, perID };
				String correspondantID = CorrespondentBean.getCorrespondentIDBy(getContext(), keys, ids);
				allCorrespondantIDs.add(correspondantID);
			}
			
			InteractionBean temporaryInteractionBean = new InteractionBean(flRequest.getSession());
			temporaryInteractionBean.setIntCorID(allCorrespondantIDs);
			InteractionHelper helper = (InteractionHelper) BasicHelper.factory(temporaryInteractionBean);
			personResult = helper.getEmailCorrespondantJSONArray();
		}

		// Actor entries are appended after person entries, and if both parameters are blank the
		// attribute holds an empty array.
		for (int i = 0; i < actorResult.length(); i++) {
			personResult.put(actorResult.get(i));
		}

		request.setAttribute("json", personResult);
		return "success";
	}

}
