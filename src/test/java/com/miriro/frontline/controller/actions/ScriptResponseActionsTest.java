/*
 * Builds a two-page script with one element per page and keeps every bean in the made list. The
 * finally block deletes them in reverse order: the session's ScriptResponse first, then links
 * before elements and pages. Calls then walk the pages, in preview and for real, reading the next
 * position from the lsePosition attribute. The response test inserts its rows with TaskRuns and
 * removes them with SQL.
 */
package com.miriro.frontline.controller.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.Test;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.LinkScriptElementBean;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.ScriptBean;
import com.miriro.frontline.ScriptElementBean;
import com.miriro.frontline.ScriptPageBean;
import com.miriro.frontline.ScriptResponseBean;
import com.miriro.frontline.TaskRuns;
import com.miriro.frontline.TestContexts;
import com.miriro.frontline.TestRequests;

/**
 * A script answered page by page: loadScriptResponse.fl puts the script of a person in the session,
 * saveScriptResponsePage.fl goes to the next page, and past the last one to the script's end (in preview too), as
 * saveScriptResponseTransition.fl does;
 * deleteScriptResponse.fl deletes a script's responses.
 */
public class ScriptResponseActionsTest {

	@Test
	public void theNextPageOfTheLastOneIsTheEnd() throws Exception {
		FlContext context = TestContexts.get();
		List<BasicBean> made = new ArrayList<BasicBean>();
		ScriptBean script = new ScriptBean(context);
		script.setScrLabel("Survey");
		script.setScrJSPPage(context.getDataDictionary().getRefIdByCode("ScrJSPPage", "DEFAULT"));
		save(made, script);
		PersonBean person = new PersonBean(context);
		person.setPerName("Surveyed");
		save(made, person);
		// Pages sit at positions 1 and 2, each linked to its own element at position 1 within the
		// page.
		for (int position = 1; position <= 2; position++) {
			ScriptPageBean page = new ScriptPageBean(context);
			page.setScpScriptID(script.getID());
			page.setScpPosition(position);
			save(made, page);
			ScriptElementBean element = new ScriptElementBean(context);
			element.setSceLabel("Question " + position);
			save(made, element);
			LinkScriptElementBean link = new LinkScriptElementBean(context);
			link.setLseScriptID(script.getID());
			link.setLsePageID(page.getID());
			link.setLseScriptElementID(element.getID());
			link.setLsePosition(1);
			save(made, link);
		}
		try {
			HttpSession session = MappedActions.admin();
			MappedActions actions = new MappedActions();
			// Loading the script for the person puts its ScriptResponse in the session, which the
			// later calls share.
			actions.run("loadScriptResponse.fl", session, "scriptID", script.getID(), "perID", person.getID());
			HttpServletRequest preview = TestRequests.call(session, "saveScriptResponsePage", "/views/result.jsp?fwd=success_html&session=ScriptResponse,ScriptResponses",
					"LsePosition", "1", "ScriptID", script.getID(), "NextPosition", "next", "PerID", person.getID(), "LastIndex", "0", "Preview", "1");
			// In preview, LsePosition 1 already gives end. As the assertions below show, the
			// request counts pages from 0, so 1 is the second and last page.
			assertEquals("end", preview.getAttribute("lsePosition"));
			// the transitions' way through the script reads the page of the script's reference (Pjs)
			TestRequests.call(session, "saveScriptResponseTransition", "/views/result.jsp?fwd=success", "LsePosition", "0", "ScriptID", script.getID(),
					"NextPosition", "next", "PerID", person.getID(), "Preview", "1");
			HttpServletRequest last = TestRequests.call(session, "saveScriptResponseTransition", "/views/result.jsp?fwd=success_html", "LsePosition", "1",
					"ScriptID", script.getID(), "NextPosition", "next", "PerID", person.getID(), "Preview", "1");
			assertEquals("end", last.getAttribute("lsePosition"));
			// Without Preview, the page after LsePosition 0 is 1.
			HttpServletRequest second = actions.run("saveScriptResponsePage.fl", session, "LsePosition", "0", "ScriptID", script.getID(),
					"NextPosition", "next", "PerID", person.getID(), "LastIndex", "0");
			assertEquals("1", second.getAttribute("lsePosition"));
			HttpServletRequest end = actions.run("saveScriptResponsePage.fl", session, "LsePosition", "1", "ScriptID", script.getID(),
					"NextPosition", "next", "PerID", person.getID(), "LastIndex", "0");
			// Past the last page the forward must carry fwd=success_html; the whole forward serves
			// as the failure message.
			assertTrue(String.valueOf(end.getAttribute("forwardedTo")), String.valueOf(end.getAttribute("forwardedTo")).contains("fwd=success_html"));
			assertEquals("end", end.getAttribute("lsePosition"));
			// The response the actions kept in the session is added last, so it is deleted first.
			made.add((ScriptResponseBean)session.getAttribute("ScriptResponse"));
		} finally {
			// Reverse order deletes each bean before the beans it was made to point at.
			for (int i = made.size() - 1; i >= 0; i--) {
				made.get(i).delete();
			}
		}
	}

	@Test
	public void theResponsesOfAScriptWithoutEventAreDeleted() throws Exception {
		String script = TaskRuns.row("Script", "Scr", "ScrLabel", "Eventless");
		// The script has one response, so nbDeleted, a string, is "1".
		TaskRuns.row("ScriptResponse", "Srp", "SrpScriptID", script);
		try {
			HttpServletRequest request = new MappedActions().run("deleteScriptResponse.fl", MappedActions.admin(), "id", script);
			assertEquals("/views/result.jsp?fwd=success", request.getAttribute("forwardedTo"));
			assertEquals("1", request.getAttribute("nbDeleted"));
		} finally {
			TaskRuns.update("DELETE FROM ScriptResponse WHERE SrpScriptID = ?", script);
			TaskRuns.update("DELETE FROM Script WHERE ScrID = ?", script);
		}
	}

	/**
	 * The assertion runs before the add, so a bean whose save failed is never put on the list and
	 * never deleted.
	 */
	private static void save(List<BasicBean> made, BasicBean bean) throws Exception {
		assertEquals(BasicBean.SUCCESS, bean.save().getStatus());
		made.add(bean);
	}
}
