/*
 * Runs the ForwardAction and DuplicateAction paths from core.xml with an admin session. The test
 * checks the page each one forwards to and the attributes it leaves on the request. The duplicate
 * test checks the copy in the database and deletes both enterprises even when an assertion fails.
 */
package com.miriro.frontline.controller.actions;

import static com.miriro.frontline.controller.actions.MappedActions.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.Test;

import com.miriro.frontline.EnterpriseBean;

/**
 * The small actions of core.xml on their mapped paths: ForwardAction (home.fl, and no_action for a path that names no
 * action), and DuplicateAction (duplicate.fl saves a copy of a bean).
 */
public class ForwardActionsTest {

	/**
	 * home.fl forwards to /home.jsp and marks the request with "__miriro_forwarded" = TRUE. A path
	 * naming no action goes to no_action.jsp, with "url" holding the path without ".fl".
	 */
	@Test
	public void homeForwardsAndAnUnknownPathGoesToNoAction() throws Exception {
		HttpSession session = MappedActions.admin();
		MappedActions actions = new MappedActions();
		HttpServletRequest home = actions.run("home.fl", session);
		assertEquals("/home.jsp", home.getAttribute("forwardedTo"));
		assertEquals(Boolean.TRUE, home.getAttribute("__miriro_forwarded"));

		HttpServletRequest unknown = actions.run("no_such_action.fl", session);
		assertEquals("/errors/no_action.jsp", unknown.getAttribute("forwardedTo"));
		assertEquals("no_such_action", unknown.getAttribute("url"));
	}

	/**
	 * duplicate.fl must save a new row with its own ID, expose it under "Enterprise" and "id", and
	 * keep the original's name.
	 */
	@Test
	public void duplicateSavesACopyOfTheBean() throws Exception {
		HttpSession session = MappedActions.admin();
		EnterpriseBean original = BeanActionsTest.enterprise(session, "Copied Co");
		// Stays null unless the action returned a copy, so the finally block deletes only what
		// exists.
		EnterpriseBean copy = null;
		try {
			HttpServletRequest request = new MappedActions().run("duplicate.fl", session, "type", "Enterprise", "id", original.getID());
			assertEquals("/views/result.jsp?fwd=success", request.getAttribute("forwardedTo"));
			copy = (EnterpriseBean)request.getAttribute("Enterprise");
			assertEquals(copy.getID(), request.getAttribute("id"));
			assertNotEquals(original.getID(), copy.getID());
			assertEquals(Arrays.asList("Copied Co"), row("SELECT EntCorpName FROM Enterprise WHERE EntID = ?", copy.getID()));
		} finally {
			MappedActions.dropWallPosts(original.getID());
			original.delete();
			if (copy != null) {
				MappedActions.dropWallPosts(copy.getID());
				copy.delete();
			}
		}
	}
}
