/*
 * Tests several enterprise and person actions against rows built with the bean helpers at the end
 * or with TaskRuns inserts. Covered are the JSON list of an enterprise's persons and the status
 * given to a new enterprise after its save. Also covered are the account-manager list, checked
 * with and without civility, and the link lists seen from either end of a link. Each test deletes
 * what it created in a finally block. The enterprise and person helpers are also used by
 * EventListActionsTest.
 */
package com.miriro.frontline.controller.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.EnterpriseBean;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.TaskRuns;
import com.miriro.frontline.TestContexts;
import com.miriro.frontline.TestRequests;
import com.miriro.frontline.grid.GridData;

/**
 * wSGetEnterprisePersons.fl answers the persons of the enterprise asked as JSON; an enterprise saved new gets the
 * status TOBEQUAL through the messaging channel; entRetardRelatif.fl lists the account managers, with or without civility; perLinCustomList.fl and
 * entLinCustomList.fl list the links of a person or an enterprise from either end.
 */
public class EnterpriseActionsTest {

	/**
	 * The JSON echoes the asked enterprise ID and gives one result per person. Each result has the
	 * person's ID as "value", and a "label" holding the name followed by the enterprise name in
	 * parentheses.
	 */
	@Test
	public void answersThePersonsOfTheEnterprise() throws Exception {
		EnterpriseBean enterprise = enterprise("Zorblax Works");
		PersonBean person = person("Quarrington", "qa@zorblax.test", enterprise.getID());
		try {
			HttpServletRequest request = new MappedActions().run("wSGetEnterprisePersons.fl", MappedActions.admin(), "entId", enterprise.getID());
			assertEquals("/views/json.jsp", request.getAttribute("forwardedTo"));
			// The action leaves the JSON as a String in the "json" attribute before forwarding to
			// /views/json.jsp.
			JSONObject json = new JSONObject((String)request.getAttribute("json"));
			assertEquals(enterprise.getID(), json.getString("entId"));
			JSONArray results = json.getJSONArray("results");
			assertEquals(1, results.length());
			assertEquals(person.getID(), results.getJSONObject(0).getString("value"));
			String label = results.getJSONObject(0).getString("label");
			assertTrue(label, label.contains("Quarrington") && label.contains("(Zorblax Works)"));
		} finally {
			person.delete();
			enterprise.delete();
		}
	}

	/**
	 * The TOBEQUAL status arrives some time after the save returns. The test therefore polls
	 * instead of reading once.
	 */
	@Test
	public void aNewEnterpriseIsToBeQualified() throws Exception {
		HttpServletRequest save = new MappedActions().run("save.fl", MappedActions.admin(), "type", "Enterprise", "$$presentFields", "EntCorpName",
				"EntCorpName", "Unqualified Co");
		String id = (String)save.getAttribute("justSavedID");
		try {
			Object status = null;
			// Up to 200 tries, 50 ms apart, so about 10 s. The sleep in the update clause runs
			// only after a try that found no status, and the loop stops on the first non-null
			// RefVal.
			for (int i = 0; i < 200 && status == null; i++, Thread.sleep(50)) {
				status = TaskRuns.value("SELECT RefVal FROM Enterprise JOIN RefValues ON RefID = EntStatus WHERE EntID = ?", id);
			}
			assertEquals("TOBEQUAL", status);
		} finally {
			MappedActions.dropWallPosts(id);
			// The bean is built from the ID alone, since the action returned only the ID.
			new EnterpriseBean(id, TestContexts.get()).delete();
		}
	}

	/** entRetardRelatif.fl lists the enterprises' account managers with their civility shown: the base's admin is MR. */
	@Test
	public void theAccountManagersAreListedWithTheirCivility() throws Exception {
		// The enterprise is given the admin actor as its account manager, so that actor must
		// appear in the list.
		EnterpriseBean enterprise = new EnterpriseBean(TestContexts.get());
		enterprise.setEntCorpName("Managed Co");
		enterprise.setEntActID(TestRequests.adminID());
		assertEquals(BasicBean.SUCCESS, enterprise.save().getStatus());
		try {
			HttpServletRequest list = TestRequests.call(MappedActions.admin(), "entRetardRelatif", "/views/result.jsp?fwd=success");
			// "resp" is a Vector of Hashtables, one per account manager. The admin is expected
			// first.
			Hashtable<?, ?> manager = (Hashtable<?, ?>)((Vector<?>)list.getAttribute("resp")).get(0);
			assertEquals(Arrays.asList("Administrateur", "MR"), Arrays.asList(manager.get("ActName"), manager.get("ActCivID")));
		} finally {
			enterprise.delete();
		}
	}

	/** An account manager without civility (optional) is listed with an empty one. */
	@Test
	public void anAccountManagerWithoutCivilityIsListed() throws Exception {
		// The actor is inserted without ActCivID, so it has no civility.
		String manager = TaskRuns.row("Actor", "Act", "ActName", "Zuckerman", "ActLogin", "zuck");
		EnterpriseBean enterprise = enterprise("Uncivil Co");
		enterprise.setEntActID(manager);
		assertEquals(BasicBean.SUCCESS, enterprise.save().getStatus());
		try {
			HttpServletRequest list = TestRequests.call(MappedActions.admin(), "entRetardRelatif", "/views/result.jsp?fwd=success");
			// The new actor is expected last in the list. Its missing civility comes back as ""
			// rather than null.
			Hashtable<?, ?> row = (Hashtable<?, ?>)((Vector<?>)list.getAttribute("resp")).lastElement();
			assertEquals(Arrays.asList("Zuckerman", ""), Arrays.asList(row.get("ActName"), row.get("ActCivID")));
		} finally {
			enterprise.delete();
			TaskRuns.update("DELETE FROM Actor WHERE ActID = ?", manager);
		}
	}

	/**
	 * The link has no LinTypeA. Asked from the second person, the grid must still show the first
	 * person.
	 */
	@Test
	public void aLinkWithoutTypeIsListedFromItsSecondPerson() throws Exception {
		EnterpriseBean enterprise = enterprise("Linking Co");
		PersonBean first = person("Firstlink", "f@link.test", enterprise.getID()), second = person("Secondlink", "s@link.test", enterprise.getID());
		String link = TaskRuns.row("Link", "Lin", "LinFirst", first.getID(), "LinSecond", second.getID());
		try {
			HttpServletRequest request = new MappedActions().run("perLinCustomList.fl", MappedActions.admin(), "gridName", "links", "id", second.getID());
			assertEquals("/views/result.jsp?fwd=success", request.getAttribute("forwardedTo"));
			assertTrue(Arrays.deepToString(((GridData)request.getAttribute("links")).getData()).contains("Firstlink"));
		} finally {
			TaskRuns.update("DELETE FROM Link WHERE LinID = ?", link);
			first.delete();
			second.delete();
			enterprise.delete();
		}
	}

	@Test
	public void anIncorporationIsListedFromTheIncorporatedEnterprise() throws Exception {
		EnterpriseBean buyer = enterprise("Buyer Co"), bought = enterprise("Bought Co");
		// The link is typed INCORPORE with the buyer as LinFirst. The grid asked for the bought
		// enterprise must show the buyer, that is, the link read from its second end.
		String link = TaskRuns.row("Link", "Lin", "LinFirst", buyer.getID(), "LinSecond", bought.getID(), "LinTypeA",
				TestContexts.get().getDataDictionary().getRefIdByCode("LinTypeA", "INCORPORE"));
		try {
			HttpServletRequest request = new MappedActions().run("entLinCustomList.fl", MappedActions.admin(), "gridName", "links", "id", bought.getID());
			assertEquals("/views/result.jsp?fwd=success", request.getAttribute("forwardedTo"));
			assertTrue(Arrays.deepToString(((GridData)request.getAttribute("links")).getData()).contains("Buyer Co"));
		} finally {
			TaskRuns.update("DELETE FROM Link WHERE LinID = ?", link);
			buyer.delete();
			bought.delete();
		}
	}

	/**
	 * Saves an enterprise with only a name through the shared test context and asserts SUCCESS.
	 */
	static EnterpriseBean enterprise(String name) throws Exception {
		EnterpriseBean enterprise = new EnterpriseBean(TestContexts.get());
		enterprise.setEntCorpName(name);
		assertEquals(BasicBean.SUCCESS, enterprise.save().getStatus());
		return enterprise;
	}

	/**
	 * Saves a person linked to an enterprise. entID may be null, as EventListActionsTest passes
	 * for a person without an enterprise.
	 */
	static PersonBean person(String name, String mail, String entID) throws Exception {
		PersonBean person = new PersonBean(TestContexts.get());
		person.setPerName(name);
		person.setPerMail(mail);
		person.setPerEntID(entID);
		assertEquals(BasicBean.SUCCESS, person.save().getStatus());
		return person;
	}
}
