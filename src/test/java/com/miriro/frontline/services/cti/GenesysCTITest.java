/*
 * Activates the CTI service once per class with CTIProviderGenesys and GENESYS_Hostname localhost,
 * logs two agents in and walks one call from caller to callee. The servlet ignores sessions not
 * marked GenesysLogged. The callee's poll shows the call once, answering and releasing free the
 * line, and an actor with no agent cannot call. Both agents are logged out in finally.
 */
package com.miriro.frontline.services.cti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;

import javax.servlet.http.HttpSession;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.miriro.frontline.GenesysServlet;
import com.miriro.frontline.TestContexts;
import com.miriro.frontline.TestRequests;
import com.miriro.frontline.services.TestServices;
import com.miriro.frontline.services.cti.impl.CTIProviderGenesys;

/**
 * A call between two agents through GenesysServlet, with the CTI client the ServiceManager builds on
 * the Genesys provider (its telephony server being the in-memory stand-in).
 */
public class GenesysCTITest {

	private static CTIProviderGenesys genesys;

	@BeforeClass
	public static void activate() throws Exception {
		TestServices.service("CTI", CTIProviderGenesys.class, CTIService.class);
		TestServices.options("CTI", "GENESYS_Hostname", "localhost");
		genesys = (CTIProviderGenesys)TestServices.activate("CTI").getServiceClient("CTI").getImplementation();
	}

	@AfterClass
	public static void clear() throws Exception {
		TestServices.clear();
	}

	private static String servlet(HttpSession session, String... parameters) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new GenesysServlet().service(TestRequests.request(session, parameters), TestRequests.response(out, new HashMap<String, Object>()));
		return out.toString("UTF-8");
	}

	@Test
	public void oneAgentCallsAnotherWhoIsShownTheCallAndAnswers() throws Exception {
		String caller = TestRequests.adminID();
		String callee = TestContexts.get().getSystemID();
		HttpSession callerSession = TestRequests.session(caller);
		// The callee session is made without an actor, then gets the system id as its actorID.
		HttpSession calleeSession = TestRequests.session(null);
		calleeSession.setAttribute("actorID", callee);
		// With the fourth argument null the login is refused, which the message calls a missing
		// phone login.
		assertFalse("logged in without a phone login", genesys.loginAgent(caller, "agent1", "4001", null, null, null, null, callerSession));
		assertTrue(genesys.loginAgent(caller, "agent1", "4001", "4001", null, null, null, callerSession));
		assertTrue(genesys.loginAgent(callee, "agent2", "4002", "4002", null, null, null, calleeSession));
		try {
			assertEquals("the servlet answered a session not logged in to Genesys", "", servlet(callerSession, "op", "call", "phone", "4002"));
			callerSession.setAttribute("GenesysLogged", "1");
			calleeSession.setAttribute("GenesysLogged", "1");
			// An empty poll answers void(0), with no trailing semicolon.
			assertEquals("void(0)", servlet(calleeSession, "op", "poll"));

			assertEquals("void(0)", servlet(callerSession, "op", "call", "phone", "4002"));
			String popup = servlet(calleeSession, "op", "poll");
			// The popup opens cti/call.jsp with phone set to the caller's extension 4001 and
			// called set to 4002; the next line checks that this JSP exists.
			assertTrue(popup, popup.startsWith("window.open('/frontline/cti/call.jsp?phone=4001&called=4002'"));
			assertTrue(new File("src/main/webapp/cti/call.jsp").isFile());
			assertEquals("the call was shown twice", "void(0)", servlet(calleeSession, "op", "poll"));

			servlet(calleeSession, "op", "answer");
			// The servlet already answered, so a second answer finds the line free.
			assertEquals("answered twice", CTIProviderGenesys.ANSWER_CALL_LINE_IS_NOT_BUSY, genesys.answerCall(callee));
			servlet(callerSession, "op", "release");
			// After the caller releases, the callee's line is free too, so releasing it reports
			// RELEASE_CALL_LINE_IS_NOT_BUSY.
			assertEquals(CTIProviderGenesys.RELEASE_CALL_LINE_IS_NOT_BUSY, genesys.releaseCall(callee));
			// An actor with no logged-in agent has no mapping to call from.
			assertEquals(CTIProviderGenesys.CALL_MAPPING_FAILED, genesys.call("no such actor", "4002"));
		} finally {
			assertTrue(genesys.logoutAgent(caller, callerSession));
			assertTrue(genesys.logoutAgent(callee, calleeSession));
		}
	}
}
