/*
 * Runs the search actions on the Enterprise core as the controller would: GenDesc writes the
 * description, FullIndex or UpdateIndex starts an import, SolrStatus is polled until it is done,
 * and Find queries the index. The one test saves an enterprise with a unique name, indexes it and
 * finds it. It then renames the enterprise, runs a delta import and checks that only the new name
 * still matches. run gives every action the context and executes it with an empty map and no
 * response.
 */
package com.miriro.frontline.fulltextsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.solr.client.solrj.response.QueryResponse;
import org.apache.solr.common.SolrDocumentList;
import org.junit.Test;

import com.miriro.frontline.EnterpriseBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.TestContexts;
import com.miriro.frontline.TestRequests;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.controller.actions.search.Find;
import com.miriro.frontline.controller.actions.search.FullIndex;
import com.miriro.frontline.controller.actions.search.GenDesc;
import com.miriro.frontline.controller.actions.search.SolrStatus;
import com.miriro.frontline.controller.actions.search.UpdateIndex;

public class SolrInterfaceTest {

	@Test
	public void anEnterpriseIsIndexedAndFound() throws Exception {
		FlContext ctx = TestContexts.get();
		// nanoTime makes the word unique, so the query can only match this enterprise.
		String word = "solrtest" + System.nanoTime();
		EnterpriseBean ent = new EnterpriseBean(ctx);
		try {
			// EntCorpName has the index policy TEXT in the base as shipped
			ent.setEntCorpName(word);
			ent.save();
			HttpSession session = TestRequests.session(TestRequests.adminID());
			// as the pages' format tags leave it in the session
			session.setAttribute("FlLocale", FlLocale.getInstance(session));
			assertEquals("success", run(new GenDesc(), ctx, TestRequests.request(session, "core", "Enterprise")));
			index(new FullIndex(), ctx, session, "full-import");
			// The query is upper-cased, so the match must not depend on case.
			SolrDocumentList found = find(ctx, session, word.toUpperCase());
			assertEquals(1, found.size());
			assertEquals(ent.getID(), found.get(0).getFieldValue("id"));
			assertEquals("Enterprise", found.get(0).getFieldValue(SolrInterface.CATEGORY_FIELD));

			// a delta run takes the enterprise changed since, in place of its document
			ent.setEntCorpName(word + "b");
			ent.save();
			index(new UpdateIndex(), ctx, session, "delta-import");
			assertEquals(ent.getID(), find(ctx, session, "*" + word + "b").get(0).getFieldValue("id"));
			// The old word finds nothing, so the delta import replaced the document instead of
			// adding a second one.
			assertTrue(find(ctx, session, word).isEmpty());
		} finally {
			ent.delete();
		}
	}

	private static void index(Action action, FlContext ctx, HttpSession session, String command) throws Exception {
		assertEquals("success", run(action, ctx, TestRequests.request(session, "core", "Enterprise")));
		String json = null;
		// Polls every 50 ms, at most 100 times (about 5 s), while the status JSON still says
		// isDone is false; json starts as null so the status is always asked at least once.
		for (int i = 0; i < 100 && (json == null || json.contains("\"isDone\": \"false\"")); i++) {
			Thread.sleep(50);
			HttpServletRequest status = TestRequests.request(session, "core", "Enterprise", "command", command);
			run(new SolrStatus(), ctx, status);
			json = (String)status.getAttribute("json");
		}
		// If the loop ran out, the JSON still says false and this fails, with the JSON as message.
		assertTrue(json, json.contains("\"isDone\": \"true\"") && json.contains("completed"));
	}

	private static SolrDocumentList find(FlContext ctx, HttpSession session, String query) throws Exception {
		HttpServletRequest find = TestRequests.request(session, "core", "Enterprise", "query", query);
		assertEquals("success", run(new Find(), ctx, find));
		// Find leaves query_failed unset when the query ran.
		assertNull(find.getAttribute("query_failed"));
		return ((QueryResponse)find.getAttribute("solr_response")).getResults();
	}

	private static String run(Action action, FlContext ctx, HttpServletRequest request) throws Exception {
		action.setContext(ctx);
		return action.execute(new HashMap(), request, null);
	}
}
