/*
 * Drives the two autocomplete servlets through service with test requests and a response that
 * writes into a byte buffer, then compares the JavaScript call they print. Persons are saved under
 * a unique prefix so that only they match the typed text. The expected arrays are built from their
 * names and IDs in the order the servlet should return them. Carriage returns are stripped before
 * comparing, so line endings do not matter.
 */
package com.miriro.frontline.navigation;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

import javax.servlet.http.HttpSession;

import org.junit.Test;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.TestContexts;
import com.miriro.frontline.TestRequests;

/**
 * The suggestions typed text gets: AjaxAutoComplete for a field pointing to another object (the object's display
 * and search fields), TextAjaxAutoComplete for a text field of a table.
 */
public class AutoCompleteServletsTest {

	@Test
	public void aFieldPointingToPersonsSuggestsThePersonsWhoseNameBeginsWithTheTextInTheirOrder() throws Exception {
		FlContext context = TestContexts.get();
		// The nanoTime suffix makes the prefix match only the persons saved in this test.
		String prefix = "Zq" + System.nanoTime();
		String[] names = { "Ada", "Grace", "Lovelace", "Turing" };
		PersonBean[] persons = new PersonBean[names.length];
		// made in another order (whose IDs no hashing puts back): the order of Person as the base ships it (PerName) does
		for (int i : new int[] { 1, 3, 0, 2 })
			persons[i] = person(context, prefix + " " + names[i]);
		try {
			HttpSession session = TestRequests.session(TestRequests.adminID());
			String values = "", ids = "";
			// Builds quoted, comma-separated lists in name order, for example 'p A','p G', with
			// the IDs in the same order; persons[i] lines up with names[i] because the loop above
			// stored each person at its own index.
			for (int i = 0; i < names.length; i++) {
				values += (i == 0 ? "'" : ",'") + prefix + " " + names[i] + "'";
				ids += (i == 0 ? "'" : ",'") + persons[i].getID() + "'";
			}
			// The field names Opportunity's OppPerID, a field pointing to Person, so the
			// suggestions are persons ordered by name.
			assertEquals("parseAjaxResponse(frameElement, \"" + prefix + "\", new Array(" + values + "), new Array(" + ids + "));\n",
					answer(new AjaxAutoComplete(), session, "search", prefix, "field", "Opportunity$OppPerID").replace("\r", ""));
			// a query of the old form (conditions separated by "|") narrows them
			assertEquals("parseAjaxResponse(frameElement, \"" + prefix + "\", new Array('" + prefix + " Grace'), new Array('" + persons[1].getID() + "'));\n",
					answer(new AjaxAutoComplete(), session, "search", prefix, "field", "OppPerID", "query", "PerName = '" + prefix + " Grace'").replace("\r", ""));
		} finally {
			for (PersonBean person : persons)
				person.delete();
		}
	}

	@Test
	public void aTextFieldSuggestsItsDistinctValuesOnceEnoughIsTyped() throws Exception {
		FlContext context = TestContexts.get();
		String prefix = "Zq" + System.nanoTime();
		PersonBean hopper = person(context, prefix + " Hopper");
		PersonBean lovelace = person(context, prefix + " Lovelace");
		try {
			HttpSession session = TestRequests.session(TestRequests.adminID());
			// The search text is lowercased while the suggestions keep their case, so matching
			// ignores case; the call echoes the lowercased text.
			assertEquals("parseAjaxResponse__Text__(frameElement, \"" + prefix.toLowerCase() + "\", \"\" , new Array('" + prefix + " Hopper','" + prefix
					+ " Lovelace'), new Array('" + hopper.getID() + "','" + lovelace.getID() + "'));\n",
					answer(new TextAjaxAutoComplete(), session, "search", prefix.toLowerCase(), "field", "PerName", "table", "Person", "trigger", "3")
							.replace("\r", ""));
			// With trigger 3, the two typed characters are too few, so the servlet writes nothing
			// at all.
			assertEquals("", answer(new TextAjaxAutoComplete(), session, "search", "Zq", "field", "PerName", "table", "Person", "trigger", "3"));
		} finally {
			hopper.delete();
			lovelace.delete();
		}
	}

	private static PersonBean person(FlContext context, String name) throws Exception {
		PersonBean person = new PersonBean(context);
		person.setPerName(name);
		assertEquals(BasicBean.SUCCESS, person.save().getStatus());
		return person;
	}

	/**
	 * Returns everything the servlet wrote, decoded as UTF-8.
	 */
	private static String answer(javax.servlet.http.HttpServlet servlet, HttpSession session, String... parameters) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		servlet.service(TestRequests.request(session, parameters), TestRequests.response(out, new HashMap<String, Object>()));
		return out.toString("UTF-8");
	}
}
