/*
 * Runs the forms' small mapped .fl actions through MappedActions with an admin session, and reads
 * what each one left on the request. That includes the forward target, plain values, and a "json"
 * attribute parsed with org.json. NotATask counts its own constructions, which shows that asking
 * for a class's task parameters does not instantiate a class that is not a task.
 */
package com.miriro.frontline.controller.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import com.miriro.frontline.EnterpriseBean;
import com.miriro.frontline.TestContexts;
import com.miriro.frontline.TestReferences;

/**
 * The small answers the forms ask for on their mapped paths: getObjToStringActionAjax.fl (GetObjToStringActionAjax)
 * the text showing a bean, retrieveLabelAjax.fl (RetrieveLabelAjax) a label or its default, getWorkflowListOfStatus.fl
 * (GetWorkflowListOfStatusAction) the codes and labels of a field's references as JSON, getParametersTask.fl
 * (GetParametersTaskAction) the parameters of a task class as JSON.
 */
public class AjaxActionsTest {

	/** Counts the instances made of it. */
	public static class NotATask {
		/**
		 * This counter is static and never reset, so the zero check below holds only while nothing
		 * else in the run creates one.
		 */
		static int made;
		public NotATask() { made++; }
	}

	@Test
	public void aBeanIsShownByItsTextOrItsIDWithoutItsObject() throws Exception {
		HttpSession session = MappedActions.admin();
		EnterpriseBean enterprise = BeanActionsTest.enterprise(session, "Shown Co");
		try {
			// the display pattern the base ships for Enterprise (EntCorpName)
			String objID = TestContexts.get().getDataDictionary().getTable("sql", "Enterprise").getObjID();
			MappedActions actions = new MappedActions();
			// objectsBeanId names the object whose display pattern turns the bean into text.
			HttpServletRequest shown = actions.run("getObjToStringActionAjax.fl", session, "objectsBeanId", objID, "beanId", enterprise.getID());
			assertEquals("/views/result.jsp?fwd=success", shown.getAttribute("forwardedTo"));
			assertEquals(enterprise.getID(), shown.getAttribute("beanId"));
			// The enterprise's corporate name is what the pattern shows.
			assertEquals("Shown Co", shown.getAttribute("toStringValue"));

			// Without objectsBeanId there is no pattern to apply, so the bean's own ID is returned
			// as its text.
			HttpServletRequest bare = actions.run("getObjToStringActionAjax.fl", session, "beanId", enterprise.getID());
			assertEquals(enterprise.getID(), bare.getAttribute("toStringValue"));
		} finally {
			// Wall posts tied to the enterprise are removed before the enterprise itself.
			MappedActions.dropWallPosts(enterprise.getID());
			enterprise.delete();
		}
	}

	@Test
	public void theWorkflowStatusListOfAFieldStaysJsonWhenALabelHoldsQuotes() throws Exception {
		// The double quotes in the code would break the JSON if the action did not escape them.
		String quoted = TestReferences.add("Sts", "TEST \"QUOTED\"", "Quoted");
		try {
			// FldSql names the field whose references are listed.
			HttpServletRequest request = new MappedActions().run("getWorkflowListOfStatus.fl", MappedActions.admin(), "FldSql", "SolStsID");
			// Parsing fails outright if the attribute is not valid JSON.
			JSONArray codes = new JSONObject((String)request.getAttribute("json")).getJSONArray("refCodes");
			boolean found = false;
			for (int i = 0; i < codes.length(); i++)
				found |= "TEST \"QUOTED\"".equals(codes.getJSONObject(i).getString("disp"));
			// On failure, the message shows the whole code list.
			assertTrue(codes.toString(), found);
		} finally {
			TestReferences.remove(quoted);
		}
	}

	@Test
	public void onlyATaskClassIsMadeForItsParameters() throws Exception {
		MappedActions actions = new MappedActions();
		HttpServletRequest task = actions.run("getParametersTask.fl", MappedActions.admin(), "class", "com.miriro.frontline.tasks.action.PurifyFieldsAction");
		// A real task class is described by its parameters, and the first one for this class is
		// PROCESS_ALL_ITEMS.
		assertEquals("PROCESS_ALL_ITEMS", new JSONObject((String)task.getAttribute("json")).getJSONArray("parameters").getJSONObject(0).getString("name"));
		HttpServletRequest other = actions.run("getParametersTask.fl", MappedActions.admin(), "class", NotATask.class.getName());
		// A class that is not a task gets an error entry and is never constructed.
		assertTrue(new JSONObject((String)other.getAttribute("json")).has("error"));
		assertEquals(0, NotATask.made);
	}

	@Test
	public void anUnknownLabelGivesItsDefault() throws Exception {
		// No label has this code, so the value given as alt is returned instead.
		HttpServletRequest request = new MappedActions().run("retrieveLabelAjax.fl", MappedActions.admin(), "code", "ZZNOLABEL", "alt", "Fallback");
		assertEquals("/views/result.jsp?fwd=success", request.getAttribute("forwardedTo"));
		assertEquals("Fallback", request.getAttribute("label"));
	}
}
