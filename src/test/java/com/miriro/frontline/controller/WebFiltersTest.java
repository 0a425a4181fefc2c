/*
 * Drives the web filters and the session listener directly, with hand-built requests and sessions
 * and a proxied filter configuration, and records what each filter lets through. The shared chain
 * appends the URI of every request passed on to passed, so each test can check both what a filter
 * produced (a header, a redirect, a forward) and which URIs got through. Requests come from at,
 * which gives a session-bound request a chosen URI; config supplies the init parameter and a
 * servlet context whose dispatchers record forward targets. Context parameters changed by a test
 * are reset in finally, because TestContexts.get hands every test the same context.
 */
package com.miriro.frontline.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionEvent;

import org.junit.Test;

import com.miriro.frontline.FailureReport;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.LicenceManager;
import com.miriro.frontline.TestContexts;
import com.miriro.frontline.TestRequests;
import com.miriro.frontline.navigation.HttpSessionMonitor;

/**
 * web.xml's filters (CacheControlFilter on *.fl, JSPSecurityFilter on *.jsp with META-INF/jsp_authorizations.xml)
 * and its session listener HttpSessionMonitor.
 */
public class WebFiltersTest {

	/**
	 * Filled by chain in call order; JUnit 4 builds a new instance for each test method, so every
	 * test starts with an empty list.
	 */
	private final List<String> passed = new ArrayList<String>();
	/**
	 * A terminal chain that only records the URI; a filter that denies or redirects a request
	 * doesn't call it, so a URI absent from passed means the request was stopped.
	 */
	private final FilterChain chain = (request, response) -> passed.add(((HttpServletRequest)request).getRequestURI());

	@Test
	public void theActionsAreCachedForTheContextsMaxAge() throws Exception {
		FlContext context = TestContexts.get();
		HttpSession session = TestRequests.session(TestRequests.adminID());
		Map<String, Object> sent = new HashMap<String, Object>();
		// With no CacheMaxAge context parameter the filter sends max-age=86400; the sent map is
		// reused, so the next call's header overwrites this one.
		new CacheControlFilter().doFilter(at(session, "/frontline/home.fl"), TestRequests.response(new ByteArrayOutputStream(), sent), chain);
		assertEquals("max-age=86400", sent.get("Cache-Control"));
		// A new filter built after CacheMaxAge is set to 600 sends max-age=600 instead.
		context.setContextParameter("CacheMaxAge", "600");
		try {
			new CacheControlFilter().doFilter(at(session, "/frontline/home.fl"), TestRequests.response(new ByteArrayOutputStream(), sent), chain);
			assertEquals("max-age=600", sent.get("Cache-Control"));
		} finally {
			// Reset in finally so the default holds for the other tests sharing this context, even
			// when the assertion fails.
			context.setContextParameter("CacheMaxAge", null);
		}
		// Both requests reached the chain: the cache filter added its header and passed each one
		// on.
		assertEquals(Arrays.asList("/frontline/home.fl", "/frontline/home.fl"), passed);
	}

	@Test
	public void aPageIsOpenedDirectlyOnlyWhenAuthorizedToALoggedInActor() throws Exception {
		List<String> forwards = new ArrayList<String>();
		JSPSecurityFilter filter = new JSPSecurityFilter();
		// config points the filter at META-INF/jsp_authorizations.xml and at a context whose
		// dispatchers write every forward target into forwards.
		filter.init(config(forwards));
		HttpSession session = TestRequests.session(TestRequests.adminID());
		Map<String, Object> sent = new HashMap<String, Object>();
		// The admin session may open these pages directly, so each is passed to the chain.
		filter.doFilter(at(session, "/frontline/index.jsp"), TestRequests.response(new ByteArrayOutputStream(), sent), chain);
		filter.doFilter(at(session, "/frontline/js/menu_js.jsp"), TestRequests.response(new ByteArrayOutputStream(), sent), chain);
		// the pages HelpDocServlet redirects to and GenesysServlet opens
		filter.doFilter(at(session, "/frontline/helpguide/helpdoc/read_body.jsp"), TestRequests.response(new ByteArrayOutputStream(), sent), chain);
		filter.doFilter(at(session, "/frontline/cti/call.jsp"), TestRequests.response(new ByteArrayOutputStream(), sent), chain);
		HttpServletRequest hidden = at(session, "/frontline/contenu/sales/person_list.jsp");
		// person_list.jsp is not open to direct access, so the filter forwards to the
		// access-denied page instead of calling the chain.
		filter.doFilter(hidden, TestRequests.response(new ByteArrayOutputStream(), sent), chain);
		assertEquals(Arrays.asList("/frontline/index.jsp", "/frontline/js/menu_js.jsp", "/frontline/helpguide/helpdoc/read_body.jsp", "/frontline/cti/call.jsp"), passed);
		assertEquals(Arrays.asList("/errors/jspAccessDeniedException.jsp"), forwards);
		// The denied request carries a failureReport whose message is the URI with its leading
		// /frontline removed.
		assertEquals("/contenu/sales/person_list.jsp", ((FailureReport)hidden.getAttribute("failureReport")).getMessage());

		// Cleared so the anonymous checks below are judged on their own passes; forwards is kept
		// to prove none of them forwards.
		passed.clear();
		HttpSession anonymous = TestRequests.session(null);
		// A session with no actor ID is redirected, which sets Location in sent rather than adding
		// to forwards.
		filter.doFilter(at(anonymous, "/frontline/index.jsp"), TestRequests.response(new ByteArrayOutputStream(), sent), chain);
		assertEquals("/frontline/login.jsp", sent.get("Location"));
		// The bare context root redirects to home.fl, not to the login page.
		filter.doFilter(at(anonymous, "/frontline/"), TestRequests.response(new ByteArrayOutputStream(), sent), chain);
		assertEquals("/frontline/home.fl", sent.get("Location"));
		filter.doFilter(at(anonymous, "/frontline/login.jsp"), TestRequests.response(new ByteArrayOutputStream(), sent), chain);
		// Of the three anonymous requests only login.jsp reached the chain.
		assertEquals(Arrays.asList("/frontline/login.jsp"), passed);
		// Still one forward: the redirects above don't go through the dispatcher.
		assertEquals(1, forwards.size());
	}

	@Test
	public void aSessionThatEndsGivesBackItsLicencesAndLeavesTheContext() throws Exception {
		FlContext context = TestContexts.get();
		LicenceManager licences = context.getLicenceManager();
		String adminID = TestRequests.adminID();
		HttpSession session = TestRequests.session(adminID);
		// Once the session is registered the admin holds licences for it; sessionDestroyed must
		// give all of them back and remove the session from the context's list.
		context.addHttpSession(session);
		assertFalse(licences.getLicencesInUse(adminID, session).isEmpty());
		// Calls the listener as the container would when the session ends, with no container
		// running.
		new HttpSessionMonitor().sessionDestroyed(new HttpSessionEvent(session));
		assertTrue(licences.getLicencesInUse(adminID, session).isEmpty());
		assertFalse(context.listHttpSessions().contains(session));
	}

	/** A request of the session for this URI. */
	private static HttpServletRequest at(HttpSession session, final String uri) {
		// Only getRequestURI is overridden; attributes, parameters and session come from the
		// wrapped request, so attributes a filter sets, such as failureReport, can be read back
		// from the wrapper.
		return new HttpServletRequestWrapper(TestRequests.request(session)) {
			public String getRequestURI() {
				return uri;
			}
		};
	}

	/** web.xml's configuration of JSPSecurityFilter, whose context keeps the paths forwarded to. */
	private static FilterConfig config(final List<String> forwards) {
		// Every ServletContext call returns null except getRequestDispatcher, which returns a
		// dispatcher proxy; args of that outer call holds the path asked for and is recorded only
		// when the dispatcher's forward runs.
		final ServletContext servletContext = (ServletContext)Proxy.newProxyInstance(WebFiltersTest.class.getClassLoader(),
				new Class[] { ServletContext.class }, (proxy, method, args) -> {
					if (!"getRequestDispatcher".equals(method.getName())) return null;
					return Proxy.newProxyInstance(WebFiltersTest.class.getClassLoader(), new Class[] { RequestDispatcher.class }, (p, m, a) -> {
						if ("forward".equals(m.getName())) forwards.add((String)args[0]);
						return null;
					});
				});
		// The only init parameter; any other name gets null from the map.
		final Map<String, String> parameters = Collections.singletonMap("authorizations", "META-INF/jsp_authorizations.xml");
		return (FilterConfig)Proxy.newProxyInstance(WebFiltersTest.class.getClassLoader(), new Class[] { FilterConfig.class },
				(proxy, method, args) -> {
					if ("getServletContext".equals(method.getName())) return servletContext;
					return "getInitParameter".equals(method.getName()) ? parameters.get(args[0]) : null;
				});
	}
}
