/*
 * Drives the redirecting servlets directly, using session, request and response doubles from
 * TestRequests. The status and headers the response sends are recorded in a map, and the forward
 * target is recorded as the request attribute "forwardedTo". Tests that need database rows give
 * them a code made unique by System.nanoTime and delete them in finally blocks. The helpers row
 * and update each open and close their own connection. The visitor and visiting helpers supply a
 * saved person and an anonymous session that points at that person.
 */
package com.miriro.frontline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.junit.Test;

import com.miriro.frontline.navigation.SendRedirectServlet;

/**
 * The servlets that send the visitor on: IRedirectServlet and ORedirectServlet (tracked links of web operations and
 * outdoors), SendRedirectServlet, ForwardServlet, HelpDocServlet and CaptationServlet, on web.xml's /servlet/ paths.
 */
public class RedirectServletsTest {

	/**
	 * One code names both the web operation and the outdoor, so a single value drives the inbound
	 * visit and the outbound click that follows it.
	 */
	@Test
	public void aWebOperationAndAnOutDoorLogTheVisitAndRedirectToTheirPages() throws Exception {
		FlContext context = TestContexts.get();
		// The nanoTime suffix gives each run its own code, so rows left behind by another run
		// cannot match this one.
		String code = "RDT" + System.nanoTime();
		PersonBean visitor = visitor(context);
		WebOperationBean wop = new WebOperationBean(context);
		wop.setWopCod(code);
		wop.setWopUrl("www.example.org/offer?src=mail");
		wop.setWopPageName("Offer");
		// its tracked link was made on the hub already (saving a new link asks the hub's UrlTracking service)
		wop.setWopTrackedUrl("http://hub.example.org/t/" + code);
		wop.putExternalData("prevUrl", wop.getWopUrl());
		assertEquals(BasicBean.SUCCESS, wop.save().getStatus());
		OutDoorBean odr = new OutDoorBean(context);
		odr.setOdrCod(code);
		odr.setOdrUrl("www.example.org/partner");
		assertEquals(BasicBean.SUCCESS, odr.save().getStatus());
		try {
			HttpSession session = visiting(visitor);
			Map<String, Object> sent = new HashMap<String, Object>();
			// The forwarding wrapper records any forward, and the referer header comes from the
			// page the visitor arrived from.
			new IRedirectServlet().doGet(TestRequests.forwarding(TestRequests.request(session, "wop", code), "referer", "http://news.example.org/"),
					response(sent));
			assertEquals(302, sent.get("status"));
			assertEquals("http://www.example.org/offer?src=mail&nlg=1&wop=" + code, sent.get("Location"));
			// The inbound log keeps the visitor, the operation's page name and the full
			// destination that was redirected to.
			assertEquals(Arrays.asList(visitor.getID(), "Offer", "http://www.example.org/offer?src=mail&nlg=1&wop=" + code),
					row("SELECT IblVisitorID, IblPageName, IblDestination FROM InBoundLog WHERE IblWopID = ?", wop.getID()));
			// The visit leaves the Anonymous actor's ID in the session, because the session was
			// made without an actor.
			assertEquals(Utils.validateActor(context, "Anonymous", null), session.getAttribute("actorID"));

			sent.clear();
			// Passing wop beside odr is what fills OblWopID, tying the outbound click to the
			// operation the visitor came in by.
			new ORedirectServlet().doGet(TestRequests.request(session, "odr", code, "wop", code), response(sent));
			// The outdoor answers with a permanent redirect (301), while the tracked web operation
			// above answered with a temporary one (302).
			assertEquals(301, sent.get("status"));
			assertEquals("http://www.example.org/partner", sent.get("Location"));
			assertEquals(Arrays.asList(visitor.getID(), wop.getID()), row("SELECT OblVisitorID, OblWopID FROM OutBoundLog WHERE OblOdrID = ?", odr.getID()));
			assertNull(session.getAttribute("effectiveActorID"));

			sent.clear();
			// An outdoor code with no row gives no Location header; the request is forwarded to
			// the exception page instead.
			HttpServletRequest unknown = TestRequests.forwarding(TestRequests.request(session, "odr", "no such outdoor"));
			new ORedirectServlet().doGet(unknown, response(sent));
			assertNull(sent.get("Location"));
			assertEquals("/errors/FrontlineException.jsp", unknown.getAttribute("forwardedTo"));
		} finally {
			// The log rows go first, since they name the operation and the outdoor by ID, and the
			// operation and outdoor rows follow.
			update("DELETE FROM InBoundLog WHERE IblWopID = ?", wop.getID());
			update("DELETE FROM OutBoundLog WHERE OblOdrID = ?", odr.getID());
			// the beans' delete commits on an auto-commit connection, which PostgreSQL refuses
			update("DELETE FROM WebOperation WHERE WopID = ?", wop.getID());
			update("DELETE FROM OutDoor WHERE OdrID = ?", odr.getID());
			visitor.delete();
		}
	}

	@Test
	public void anOutDoorLinkOfAnUnknownWebappShowsTheErrorPageAndLeavesTheSession() throws Exception {
		HttpSession session = TestRequests.session(null);
		// The webapp parameter names a context that does not exist, alongside an outdoor code.
		HttpServletRequest request = TestRequests.forwarding(TestRequests.request(session, "webapp", "/nosuchwebapp", "odr", "any"));
		Map<String, Object> sent = new HashMap<String, Object>();
		new ORedirectServlet().doGet(request, response(sent));
		assertEquals("/errors/FrontlineException.jsp", request.getAttribute("forwardedTo"));
		// The failed lookup leaves the session's context path at this webapp's own.
		assertEquals("/frontline", session.getAttribute("contextPath"));
	}

	/**
	 * Checks that SendRedirectServlet and ForwardServlet keep every target inside this webapp.
	 */
	@Test
	public void sendRedirectAndForwardStayInTheWebapp() throws Exception {
		HttpSession session = TestRequests.session(TestRequests.adminID());
		Map<String, Object> sent = new HashMap<String, Object>();
		new SendRedirectServlet().doGet(TestRequests.request(session, "forwardPage", "//www.example.org/home.fl"), response(sent));
		// The doubled leading slash does not leave the webapp: the target is prefixed with the
		// context path, and only one slash is kept.
		assertEquals("/frontline/www.example.org/home.fl", sent.get("Location"));
		// A POST without forwardPage falls back to the webapp's index page.
		new SendRedirectServlet().doPost(TestRequests.request(session), response(sent));
		assertEquals("/frontline/index.jsp", sent.get("Location"));

		HttpServletRequest forward = TestRequests.forwarding(TestRequests.request(session, "disp", "views/result.jsp"));
		new ForwardServlet().doGet(forward, response(sent));
		// A relative disp gets a leading slash before it is forwarded.
		assertEquals("/views/result.jsp", forward.getAttribute("forwardedTo"));
		// This path reaches web-inf in lower case and carries a ;x=1 path parameter.
		HttpServletRequest hidden = TestRequests.forwarding(TestRequests.request(session, "disp", "./web-inf;x=1/web.xml"));
		new ForwardServlet().doGet(hidden, response(sent));
		// Such a path is answered with 404 and is not forwarded.
		assertEquals(HttpServletResponse.SC_NOT_FOUND, sent.get("status"));
		assertNull(hidden.getAttribute("forwardedTo"));
	}

	@Test
	public void theHelpOfACodeOpensAtItsParagraph() throws Exception {
		FlContext context = TestContexts.get();
		String code = "HLP" + System.nanoTime();
		HelpDocBean doc = new HelpDocBean(context);
		doc.setHelCode(code);
		doc.setHelTitle("Help test");
		assertEquals(BasicBean.SUCCESS, doc.save().getStatus());
		ParagraphBean paragraph = new ParagraphBean(context);
		paragraph.setParCode(code + "P");
		// The paragraph is tied to the help document by the document's ID, so deleting the
		// paragraph first, in the finally block, follows that link.
		paragraph.setParParent(doc.getID());
		assertEquals(BasicBean.SUCCESS, paragraph.save().getStatus());
		try {
			HttpSession session = TestRequests.session(TestRequests.adminID());
			Map<String, Object> sent = new HashMap<String, Object>();
			new HelpDocServlet().doGet(TestRequests.request(session, "codeDoc", code, "codePara", code + "P"), response(sent));
			// The Location is built from the context path, read_body.jsp, the document's ID and
			// codeDoc, and then #paragraph code as an anchor.
			assertEquals("/frontline/helpguide/helpdoc/read_body.jsp?id=" + doc.getID() + "&codeDoc=" + code + "#" + code + "P", sent.get("Location"));

			HttpServletRequest unknown = TestRequests.forwarding(TestRequests.request(session, "codeDoc", "no such help"));
			new HelpDocServlet().doGet(unknown, response(sent));
			// A help code with no document forwards to the read-only list of help documents.
			assertEquals("/helpguide/helpdoc/list_body.jsp?readOnly=1", unknown.getAttribute("forwardedTo"));
			// Both target pages must exist in the webapp sources; the relative path assumes the
			// tests run from the project root.
			assertTrue(new File("src/main/webapp/helpguide/helpdoc/read_body.jsp").isFile() && new File("src/main/webapp/helpguide/helpdoc/list_body.jsp").isFile());
		} finally {
			paragraph.delete();
			doc.delete();
		}
	}

	@Test
	public void theCaptationFormSavesTheVisitorAndGoesOnToALocalPage() throws Exception {
		FlContext context = TestContexts.get();
		PersonBean visitor = visitor(context);
		try {
			HttpSession session = visiting(visitor);
			Map<String, Object> sent = new HashMap<String, Object>();
			// $$presentFields names the fields the form carries, and $$whatNext names the page to
			// go on to once they are saved.
			new CaptationServlet().doPost(TestRequests.request(session, "$$presentFields", "PerFstName", "PerFstName", "Grace",
					"$$whatNext", "/thanks.jsp"), response(sent));
			assertEquals("/thanks.jsp", sent.get("Location"));
			// Reading the person back from the base shows that the first name was saved.
			assertEquals("Grace", new PersonBean(visitor.getID(), context).getPerFstName());

			sent.clear();
			// An absolute address outside the webapp as $$whatNext leads to no redirect at all.
			new CaptationServlet().doPost(TestRequests.request(session, "$$presentFields", "PerFstName", "PerFstName", "Ada",
					"$$whatNext", "http://www.example.org/"), response(sent));
			assertFalse(sent.containsKey("Location"));
		} finally {
			visitor.delete();
		}
	}

	/**
	 * Saves a person with a name and a mail address, and asserts success so that callers can rely
	 * on its ID.
	 */
	static PersonBean visitor(FlContext context) throws Exception {
		PersonBean visitor = new PersonBean(context);
		visitor.setPerName("ServletVisitor");
		visitor.setPerMail("visitor@example.org");
		assertEquals(BasicBean.SUCCESS, visitor.save().getStatus());
		return visitor;
	}

	/** An anonymous session that the visitor's cookie was recognized in. */
	@Test
	public void theVisitorsCookieGoesBesideTheSessionsOne() throws Exception {
		// Holds the name=value part of each Set-Cookie header in the order it was sent.
		List<String> cookies = new ArrayList<String>();
		HttpServletResponse response = (HttpServletResponse)Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { HttpServletResponse.class },
				(proxy, method, args) -> {
					// setHeader replaces any earlier Set-Cookie headers, so the list is cleared
					// before the new value is added on the next line.
					if ("setHeader".equals(method.getName()) && "Set-Cookie".equals(args[0])) cookies.clear();
					// Both setHeader and addHeader end in Header, so both append; only the part
					// before the first semicolon is kept.
					if (method.getName().endsWith("Header") && "Set-Cookie".equals(args[0])) cookies.add(((String)args[1]).split(";")[0]);
					return null;
				});
		// The session cookie is sent first; if retrieveVisitor used setHeader, this cookie would
		// be lost and the assertion would fail.
		response.addHeader("Set-Cookie", "JSESSIONID=visit");
		// An anonymous session with no actor yields a silhouette visitor, so the cast holds.
		SilhouetteBean visitor = (SilhouetteBean)VisitorBean.retrieveVisitor(TestContexts.get(), TestRequests.request(TestRequests.session(null)), response);
		try {
			// The visitor's cookie is named by the CookieKey context parameter and has to follow
			// the session's cookie, not replace it.
			assertEquals(Arrays.asList("JSESSIONID=visit", TestContexts.get().getContextParameter("CookieKey") + "=" + visitor.getSilCookie()), cookies);
		} finally {
			visitor.delete();
		}
	}

	/**
	 * The session has no actor; the visitor type and ID are what the servlets use to find the
	 * person.
	 */
	static HttpSession visiting(PersonBean visitor) throws Exception {
		HttpSession session = TestRequests.session(null);
		session.setAttribute("VisitorType", "Person");
		session.setAttribute("VisitorID", visitor.getID());
		return session;
	}

	/**
	 * The body goes to a buffer that is thrown away; only the status and headers written to sent
	 * are checked.
	 */
	static HttpServletResponse response(Map<String, Object> sent) {
		return TestRequests.response(new ByteArrayOutputStream(), sent);
	}

	/** The first row of the query, its values trimmed (empty when there is none). */
	static List<String> row(String sql, Object... parameters) throws Exception {
		Connection con = TestContexts.get().getConnection();
		try {
			PreparedStatement query = con.prepareStatement(sql);
			// JDBC parameters are numbered from 1.
			for (int i = 0; i < parameters.length; i++) query.setObject(i + 1, parameters[i]);
			ResultSet rs = query.executeQuery();
			List<String> row = new ArrayList<String>();
			if (rs.next()) {
				// A null column stays null; any other value is trimmed.
				for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) row.add(rs.getString(i) == null ? null : rs.getString(i).trim());
			}
			return row;
		} finally {
			// The connection is closed even when the query fails.
			con.close();
		}
	}

	/**
	 * Runs one statement on its own connection and returns the count of rows it changed.
	 */
	static int update(String sql, Object... parameters) throws Exception {
		Connection con = TestContexts.get().getConnection();
		try {
			PreparedStatement update = con.prepareStatement(sql);
			for (int i = 0; i < parameters.length; i++) update.setObject(i + 1, parameters[i]);
			return update.executeUpdate();
		} finally {
			con.close();
		}
	}
}
