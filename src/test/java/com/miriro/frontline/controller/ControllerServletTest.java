/*
 * Sends four requests in order through one ControllerServlet: a wrong password, the right password
 * on the same session, a read of the admin's actor on that session, and last an anonymous read on
 * a new session. The servlet built by TestRequests records forwards in the forwards list, which is
 * cleared between steps, and redirects show in the map given to response. The read succeeds only
 * because the earlier login put actorID into the shared session, so the steps cannot be reordered.
 */
package com.miriro.frontline.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.junit.Test;

import com.miriro.frontline.ActorBean;
import com.miriro.frontline.TestContexts;
import com.miriro.frontline.TestRequests;

/**
 * ControllerServlet as the container runs it on *.fl, with web.xml's init-params, behind the licence step: the
 * login form logs the admin in, a read forwards to its mapped page with the bean it loaded, and an anonymous
 * request to an action that wants a login is sent to the login page.
 */
public class ControllerServletTest {

	@Test
	public void theLoginLogsInAReadForwardsToItsPageAndAnAnonymousRequestGoesToTheLoginPage() throws Exception {
		// Called first so the shared context exists before the admin id and the servlet are taken
		// from it.
		TestContexts.get();
		String adminID = TestRequests.adminID();
		List<String> forwards = new ArrayList<String>();
		ControllerServlet servlet = TestRequests.controllerServlet(forwards);

		HttpSession session = TestRequests.session(null);
		servlet.service(login(session, "wrong"), response(new HashMap<String, Object>()));
		assertEquals(Arrays.asList("/login.jsp"), forwards);
		// A failed login forwards back to the login page and leaves the admin's id out of the
		// session.
		assertNotEquals(adminID, session.getAttribute("actorID"));

		forwards.clear();
		HttpServletRequest login = login(session, "admin");
		servlet.service(login, response(new HashMap<String, Object>()));
		assertEquals(Arrays.asList("/index.jsp"), forwards);
		assertEquals(adminID, session.getAttribute("actorID"));
		// After a successful login no errorMsg is set on the request.
		assertEquals(null, login.getAttribute("errorMsg"));

		forwards.clear();
		HttpServletRequest read = TestRequests.at(TestRequests.request(session, "id", adminID), "/read_actor.fl");
		servlet.service(read, response(new HashMap<String, Object>()));
		assertEquals(Arrays.asList("/views/result.jsp?fwd=success"), forwards);
		// The loaded bean is stored under the name that objtype gives, here Actor.
		assertEquals("Actor", read.getAttribute("objtype"));
		assertEquals(adminID, ((ActorBean)read.getAttribute("Actor")).getID().trim());

		forwards.clear();
		Map<String, Object> sent = new HashMap<String, Object>();
		// A new session has no actorID, so this request is anonymous.
		HttpServletRequest anonymous = TestRequests.at(TestRequests.request(TestRequests.session(null), "id", adminID), "/read_actor.fl");
		servlet.service(anonymous, response(sent));
		assertEquals(Collections.emptyList(), forwards);
		assertEquals(null, anonymous.getAttribute("Actor"));
		// Nothing is forwarded; the servlet redirects instead, with the requested path URL-encoded
		// in forwardPage behind the context path.
		assertEquals("/frontline/login.jsp?forwardPage=%2Fread_actor.fl", sent.get("Location"));
	}

	/** The form login.jsp posts to login.fl. */
	private static HttpServletRequest login(HttpSession session, String pwd) {
		// The raw body and the parameter pairs carry the same fields, so the servlet sees the same
		// values whichever way it reads them.
		String form = "forwardPage=&resolutionX=1280&resolutionY=800&login=admin&pwd=" + pwd;
		return TestRequests.at(TestRequests.request(session, "application/x-www-form-urlencoded", form.getBytes(StandardCharsets.UTF_8),
				"forwardPage", "", "resolutionX", "1280", "resolutionY", "800", "login", "admin", "pwd", pwd), "/login.fl");
	}

	private static HttpServletResponse response(Map<String, Object> sent) {
		// Output is written to a throwaway buffer; only what is recorded in sent is checked.
		return TestRequests.response(new ByteArrayOutputStream(), sent);
	}
}
