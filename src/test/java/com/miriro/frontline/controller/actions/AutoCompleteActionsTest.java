/*
 * Runs two autocomplete actions through MappedActions with an admin session and parses the JSON
 * string each one leaves in the request's json attribute. It first creates one enterprise and one
 * person linked to it. The one-result assertions hold only while no other name in the base starts
 * with the search texts.
 */
package com.miriro.frontline.controller.actions;

import static org.junit.Assert.assertEquals;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import com.miriro.frontline.EnterpriseBean;
import com.miriro.frontline.PersonBean;

/**
 * emailRecipientAutoComplete.fl suggests the persons with an e-mail whose name starts with the text typed, and
 * wSAutoComplete.fl the records of the object a field points at.
 */
public class AutoCompleteActionsTest {

	@Test
	public void suggestsRecipientsAndTheRecordsOfTheFieldsObject() throws Exception {
		// the fields searched, the display and the order are those the base ships (PerName, EntCorpName)
		EnterpriseBean enterprise = EnterpriseActionsTest.enterprise("Quixotix Labs");
		PersonBean person = EnterpriseActionsTest.person("Quixotic", "quixotic@quixotix.test", enterprise.getID());
		try {
			HttpSession session = MappedActions.admin();
			// The search text is a prefix of the person's name, and from picks the Person object;
			// the single result's value is the person's ID.
			HttpServletRequest request = new MappedActions().run("emailRecipientAutoComplete.fl", session, "search", "Quixot", "from", "Person");
			assertEquals("/views/json.jsp", request.getAttribute("forwardedTo"));
			JSONObject json = new JSONObject((String)request.getAttribute("json"));
			JSONArray results = json.getJSONArray("results");
			assertEquals(1, results.length());
			assertEquals(person.getID(), results.getJSONObject(0).getString("value"));
			// extraDatas is keyed by the result's ID and carries the e-mail and object type for
			// that suggestion.
			JSONObject extra = json.getJSONObject("extraDatas").getJSONObject(person.getID());
			assertEquals("quixotic@quixotix.test", extra.getString("email"));
			assertEquals("Person", extra.getString("type"));

			// objname is a field, PerEntID, so the search runs over the object that field points
			// at and finds the enterprise.
			request = new MappedActions().run("wSAutoComplete.fl", session, "objname", "PerEntID", "search", "Quixotix");
			assertEquals("/views/json.jsp", request.getAttribute("forwardedTo"));
			results = new JSONObject((String)request.getAttribute("json")).getJSONArray("results");
			assertEquals(1, results.length());
			assertEquals(enterprise.getID(), results.getJSONObject(0).getString("value"));
		} finally {
			// The person goes before the enterprise it points at.
			person.delete();
			enterprise.delete();
		}
	}
}
