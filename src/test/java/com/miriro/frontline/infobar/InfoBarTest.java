/*
 * Registers TwoItems as an info bar provider in the Ibi reference list, then runs
 * GetInfoBarInformationAction four times on one session, forcing an update or not. The session
 * keeps the position between calls, and each call leaves the item's JSON in jsonresponse and a
 * refresh flag in REFRESH_ATT. The order checked is: a fresh session gets "a" with refresh on; a
 * forced call gets "b"; an unforced call repeats "b" with refresh off; a forced call goes back to
 * "a". The reference is removed in finally so later tests don't see the provider.
 */
package com.miriro.frontline.infobar;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.json.JSONObject;
import org.junit.Test;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.TestContexts;
import com.miriro.frontline.TestReferences;
import com.miriro.frontline.TestRequests;
import com.miriro.frontline.controller.actions.GetInfoBarInformationAction;

/**
 * The info bar of an actor: the items of the providers named in the reference list Ibi (Te2), sent one at a time,
 * the same one again until the refresh period ends or an update is forced.
 */
public class InfoBarTest {

	/** An info bar provider, as the Ibi reference list names them. */
	public static class TwoItems {
		/**
		 * The provider is looked up by the class name stored in the reference; the LinkedHashMap
		 * keeps "a" before "b", which is the order the test expects.
		 */
		public LinkedHashMap<String, InfoBar> getInfoBarToDisplay(HttpSession session, FlContext context) {
			LinkedHashMap<String, InfoBar> items = new LinkedHashMap<String, InfoBar>();
			items.put("a", new InfoBar("a", GetInfoBarInformationAction.ALERTTYPE_SCROLL, "First", "body a", "admin", "01/01/2026"));
			items.put("b", new InfoBar("b", GetInfoBarInformationAction.ALERTTYPE_POPUP, "Second", "body b", "admin", "02/01/2026"));
			return items;
		}
	}

	@Test
	public void sendsTheItemsOfTheProvidersInTurn() throws Exception {
		String refID = TestReferences.add("Ibi", "INFOBARTEST", TwoItems.class.getName());
		try {
			HttpSession session = TestRequests.session(TestRequests.adminID());
			HttpServletRequest request = ask(session, "false");
			// The first call on a fresh session sends an item even though no update is forced.
			assertEquals("First", new JSONObject((String)request.getAttribute("jsonresponse")).getString("subject"));
			assertEquals(Boolean.TRUE, request.getAttribute(GetInfoBarInformationAction.REFRESH_ATT));

			request = ask(session, "true");
			JSONObject item = new JSONObject((String)request.getAttribute("jsonresponse"));
			assertEquals("b", item.getString("id"));
			assertEquals("popup", item.getString("type"));
			assertEquals(Boolean.TRUE, request.getAttribute(GetInfoBarInformationAction.REFRESH_ATT));

			request = ask(session, "false");
			assertEquals("b", new JSONObject((String)request.getAttribute("jsonresponse")).getString("id"));
			// Without forcing, before the refresh period ends, the same item is sent again and no
			// refresh is asked for.
			assertEquals(Boolean.FALSE, request.getAttribute(GetInfoBarInformationAction.REFRESH_ATT));

			request = ask(session, "true");
			// After the last item, a forced update starts again from the first.
			assertEquals("a", new JSONObject((String)request.getAttribute("jsonresponse")).getString("id"));
		} finally {
			TestReferences.remove(refID);
		}
	}

	private static HttpServletRequest ask(HttpSession session, String forceUpdate) throws Exception {
		HttpServletRequest request = TestRequests.request(session, GetInfoBarInformationAction.FORCE_UPDATE, forceUpdate);
		GetInfoBarInformationAction action = new GetInfoBarInformationAction();
		action.setContext(TestContexts.get());
		// The action writes its response into the byte stream; the map argument is null.
		assertEquals("success", action.execute(null, request, TestRequests.response(new ByteArrayOutputStream(), new HashMap<String, Object>())));
		return request;
	}
}
