/*
 * Checks the process tag's rendering on a Person page. Three processes are created for the person
 * object type: two active and one in design. The tag is rendered once for an admin session and
 * once for an anonymous one. The processes are deleted afterwards whether or not the asserts pass.
 */
package com.miriro.frontline.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.servlet.http.HttpSession;

import org.junit.Test;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.ProcessBean;
import com.miriro.frontline.TestContexts;
import com.miriro.frontline.TestPages;
import com.miriro.frontline.TestRequests;

/** The tag of process.tld: the active processes an actor may run on the object of the page. */
public class ProcessTagTest {

	@Test
	public void theActiveProcessesOfTheObjectAreListedToAnActorWhoMayRunThem() throws Exception {
		FlContext context = TestContexts.get();
		String person = context.getDataDictionary().getRefIdByCode("Pob", "PERSON");
		// The code is derived from the name by process(): "Welcome call" becomes "WELCOME_CALL".
		ProcessBean welcome = process(context, "Welcome call", person, "ACTIVE");
		ProcessBean survey = process(context, "Survey", person, "ACTIVE");
		ProcessBean draft = process(context, "Draft", person, "DESIGN");
		// The finally block deletes the saved rows even when an assert fails, so later tests never
		// see these processes.
		try {
			TestPages.Page page = TestPages.page(TestRequests.session(TestRequests.adminID()), "objtype", "Person", "id", "0000010000000a01");
			page.render(processTag());
			String text = page.text();
			assertTrue(text, text.contains("<p class=\"actions_tabletext\">Procédures&nbsp;<img src=\"/frontline/icons/process.png\" alt=\"Lancer une procédure\" class=\"icon\"/></p>"));
			// by name, one shown: the other is behind "see more"
			assertTrue(text, text.contains("<a href=\"javascript:popupLayerProcess('" + survey.getID() + "')\">\n\t\t\t\t<p class=\"actions_tabletext\">Survey</p>"));
			// The draft is hidden because its status is DESIGN. The welcome call is the entry
			// pushed behind the see-more link, since nbEntry is 1.
			assertTrue(text, !text.contains(welcome.getID()) && !text.contains(draft.getID()));
			assertTrue(text, text.contains("<a href=\"/frontline/list_process_to_run.fl?objectType=Person&objectID=0000010000000a01&runType=auto\">"));
			assertTrue(text, text.contains("\t\trunType : \"auto\",\n\t\tobjectType : \"Person\",\n\t \tobjectID : \"0000010000000a01\",\n"));

			HttpSession anonymous = TestRequests.session(null);
			page = TestPages.page(anonymous, "objtype", "Person", "id", "0000010000000a01");
			page.render(processTag());
			// A session with no user renders no output at all, not even the header.
			assertEquals("", page.text());
		} finally {
			welcome.delete();
			survey.delete();
			draft.delete();
		}
	}

	private static ProcessTag processTag() {
		ProcessTag tag = new ProcessTag();
		// Only one process is listed inline, which is what the see-more assert above depends on.
		tag.setNbEntry(1);
		tag.setRunType("auto");
		return tag;
	}

	private static ProcessBean process(FlContext context, String name, String object, String status) throws Exception {
		ProcessBean process = new ProcessBean(context);
		process.setPrsName(name);
		process.setPrsCode(name.toUpperCase().replace(' ', '_'));
		process.setPrsObject(object);
		process.setPrsStatus(context.getDataDictionary().getRefIdByCode("PrsStatus", status));
		// The test stops here if the save fails, before a half-built process can be used.
		assertEquals(BasicBean.SUCCESS, process.save().getStatus());
		return process;
	}
}
