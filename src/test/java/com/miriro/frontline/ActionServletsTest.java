/*
 * Drives PerformActionServlet and TreeMakerServlet with requests and sessions from TestRequests,
 * against the database of TestContexts. Each test checks both the page the request was forwarded
 * to, read from its forwardedTo attribute, and the rows the servlet left. Every test creates its
 * own rows and removes them in a finally block, so a failing assertion leaves no data behind.
 */
package com.miriro.frontline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpSession;

import org.junit.Test;

/**
 * The servlets that change rows: PerformActionServlet (the operations a form posts) and TreeMakerServlet (a
 * criterion added to a selection's tree).
 */
public class ActionServletsTest {

	/**
	 * $$presentFields names the posted fields, separated by "|", and $$whatNext is the page to
	 * forward to after the save. The servlet adds a leading slash to that page and leaves the new
	 * row's ID in the justSavedID attribute.
	 */
	@Test
	public void aFormSavesThenDeletesAPersonAndAMismatchedOneIsReported() throws Exception {
		FlContext context = TestContexts.get();
		HttpSession session = TestRequests.session(TestRequests.adminID());
		HttpServletRequest save = TestRequests.forwarding(TestRequests.request(session, "op", "save", "typ", "Person",
				"$$presentFields", "PerName|PerFstName", "PerName", "PerformActionTest", "PerFstName", "Ada", "$$whatNext", "contenu/done.jsp"));
		new PerformActionServlet().doPost(save, TestRequests.response(new ByteArrayOutputStream(), new HashMap<String, Object>()));
		assertEquals("/contenu/done.jsp", save.getAttribute("forwardedTo"));
		String id = (String)save.getAttribute("justSavedID");
		assertNotNull(id);
		try {
			assertEquals("Ada", new PersonBean(id, context).getPerFstName());

			ByteArrayOutputStream out = new ByteArrayOutputStream();
			Map<String, Object> sent = new HashMap<String, Object>();
			new PerformActionServlet().doGet(TestRequests.request(session, "op", "del", "typ", "Person", "id", id), TestRequests.response(out, sent));
			// The deletion answers with an HTML page instead of a forward; the expected body is
			// rewritten with the platform line separator to match what the servlet writes.
			assertTrue(out.toString("UTF-8"), out.toString("UTF-8").contains("<body>\nEntry deleted\n</body>".replace("\n", System.lineSeparator())));
			assertEquals("text/html; charset=UTF-8", sent.get("contentType"));
			// lookup returns its default, "nobody", when no Person row has this ID, which proves
			// the deletion happened.
			assertEquals("nobody", BasicBean.lookup(context, "PerName", id, "nobody"));

			// Two operations, one type and no ID: the counts differ, so the servlet acts on
			// nothing and forwards to the failure report.
			HttpServletRequest mismatched = TestRequests.forwarding(TestRequests.request(session, "op", "save;del", "typ", "Person"));
			new PerformActionServlet().doGet(mismatched, TestRequests.response(new ByteArrayOutputStream(), sent));
			assertEquals("/errors/failure_report.jsp", mismatched.getAttribute("forwardedTo"));
			assertTrue(((FailureReport)mismatched.getAttribute("FailureReport")).getMessage().startsWith("Number of operation, object type and object ID"));
		} finally {
			// Deletes only if the row still exists, so a failure before the del step still cleans
			// up and a passing run doesn't delete twice.
			if (!"nobody".equals(BasicBean.lookup(context, "PerName", id, "nobody"))) new PersonBean(id, context).delete();
		}
	}

	@Test
	public void theFirstRequestOfAClientWithoutSessionGetsTheReport() throws Exception {
		final HttpSession created = TestRequests.session(null);
		// The wrapper returns null for getSession(false) and the new session only when creation is
		// asked for, as a container does for a client's first request.
		HttpServletRequest first = new HttpServletRequestWrapper(TestRequests.forwarding(TestRequests.request(null, "op", "save;del", "typ", "Person"))) {
			public HttpSession getSession(boolean create) { return create ? created : null; }
			public HttpSession getSession() { return created; }
		};
		new PerformActionServlet().doPost(first, TestRequests.response(new ByteArrayOutputStream(), new HashMap<String, Object>()));
		assertEquals("/errors/failure_report.jsp", first.getAttribute("forwardedTo"));
	}

	/**
	 * The selection starts with no tree. The first call must create an AND root criterion, link it
	 * to the selection through Se2Cr2ID and hang the criterion under it. The second call must
	 * reuse that root.
	 */
	@Test
	public void theFirstCriterionOfASelectionGetsARootAndTheNextOnesHangUnderIt() throws Exception {
		FlContext context = TestContexts.get();
		HttpSession session = TestRequests.session(TestRequests.adminID());
		Selection2Bean selection = new Selection2Bean(context);
		selection.setSe2Name("TreeMakerTest");
		assertEquals(BasicBean.SUCCESS, selection.save().getStatus());
		Criteria2Bean first = criterion(context, selection.getID());
		Criteria2Bean second = criterion(context, selection.getID());
		String root = null;
		try {
			HttpServletRequest request = TestRequests.forwarding(TestRequests.request(session, "se2ID", selection.getID(), "criID", first.getID()));
			new TreeMakerServlet().doGet(request, TestRequests.response(new ByteArrayOutputStream(), new HashMap<String, Object>()));
			// After adding a criterion, the servlet forwards to the selection's refresh page with
			// its ID in the query.
			assertEquals("/refresh_selection2.fl?id=" + selection.getID(), request.getAttribute("forwardedTo"));
			root = new Selection2Bean(selection.getID(), context).getSe2Cr2ID();
			Criteria2Bean rootCriterion = new Criteria2Bean(root, context);
			assertTrue(rootCriterion.isCr2And());
			assertEquals(selection.getID(), rootCriterion.getCr2Se2ID());
			assertEquals(root, new Criteria2Bean(first.getID(), context).getCr2ParentID());

			new TreeMakerServlet().doPost(TestRequests.forwarding(TestRequests.request(session, "se2ID", selection.getID(), "criID", second.getID())),
					TestRequests.response(new ByteArrayOutputStream(), new HashMap<String, Object>()));
			assertEquals(root, new Selection2Bean(selection.getID(), context).getSe2Cr2ID());
			assertEquals(root, new Criteria2Bean(second.getID(), context).getCr2ParentID());
		} finally {
			// Children are deleted before the root, then the selection; root stays null if an
			// assertion fails before it is read.
			for (String id : new String[] { second.getID(), first.getID(), root }) {
				if (id != null) new Criteria2Bean(id, context).delete();
			}
			selection.delete();
		}
	}

	/**
	 * Saves a criterion tied to the selection but not yet in its tree; a failed save stops the
	 * test before anything uses it.
	 */
	private static Criteria2Bean criterion(FlContext context, String selectionID) throws Exception {
		Criteria2Bean criterion = new Criteria2Bean(context);
		criterion.setCr2Se2ID(selectionID);
		assertEquals(BasicBean.SUCCESS, criterion.save().getStatus());
		return criterion;
	}
}
