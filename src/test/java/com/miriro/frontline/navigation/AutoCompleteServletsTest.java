package com.miriro.frontline.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
	public void aFieldPointingToPersonsSuggestsThePersonsWhoseNameBeginsWithTheText() throws Exception {
		FlContext context = TestContexts.get();
		String prefix = "Zq" + System.nanoTime();
		PersonBean person = person(context, prefix + " Lovelace");
		PersonBean other = person(context, prefix + " Lovell");
		// the display, the fields searched and the order of Person as the base ships them (PerName)
		try {
			HttpSession session = TestRequests.session(TestRequests.adminID());
			// one answer line for all the persons found, in either order
			String answer = answer(new AjaxAutoComplete(), session, "search", prefix, "field", "Opportunity$OppPerID").replace("\r", "");
			String a = prefix + " Lovelace", b = prefix + " Lovell", start = "parseAjaxResponse(frameElement, \"" + prefix + "\", new Array('";
			assertTrue(answer, answer.equals(start + a + "','" + b + "'), new Array('" + person.getID() + "','" + other.getID() + "'));\n")
					|| answer.equals(start + b + "','" + a + "'), new Array('" + other.getID() + "','" + person.getID() + "'));\n"));
		} finally {
			person.delete();
			other.delete();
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
			assertEquals("parseAjaxResponse__Text__(frameElement, \"" + prefix.toLowerCase() + "\", \"\" , new Array('" + prefix + " Hopper','" + prefix
					+ " Lovelace'), new Array('" + hopper.getID() + "','" + lovelace.getID() + "'));\n",
					answer(new TextAjaxAutoComplete(), session, "search", prefix.toLowerCase(), "field", "PerName", "table", "Person", "trigger", "3")
							.replace("\r", ""));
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

	private static String answer(javax.servlet.http.HttpServlet servlet, HttpSession session, String... parameters) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		servlet.service(TestRequests.request(session, parameters), TestRequests.response(out, new HashMap<String, Object>()));
		return out.toString("UTF-8");
	}
}
