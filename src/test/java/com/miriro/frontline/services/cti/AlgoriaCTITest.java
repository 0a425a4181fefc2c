/*
 * Plays the telephony server with an in-process HttpServer that answers the web-service calls and
 * a ServerSocket that the provider connects to for call events, then drives CTIProviderAlgoria
 * directly and through AlgoriaServlet. Each test gets fresh servers and a fresh client. Setup
 * configures the CTI service with the servers' ephemeral ports, activates it and accepts the
 * provider's event connection. Teardown clears the settings, closes the sockets and stops the HTTP
 * server. The requests list keeps the last path segment and query of each call, so tests can check
 * the most recent one.
 */
package com.miriro.frontline.services.cti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.miriro.frontline.AlgoriaServlet;
import com.miriro.frontline.TestRequests;
import com.miriro.frontline.navigation.HttpSessionMonitor;
import com.miriro.frontline.services.TestServices;
import com.miriro.frontline.services.cti.impl.CTIProviderAlgoria;
import com.sun.net.httpserver.HttpServer;

/**
 * An agent's calls through AlgoriaServlet, with the CTI client the ServiceManager builds on the Algoria provider; the
 * Algoria server is played here: its web services (TWS, over HTTP, answering a token and 0 for success) and the
 * socket its call events come by.
 */
public class AlgoriaCTITest {

	/**
	 * A Vector because the HttpServer's handler threads append while the test thread reads.
	 */
	private final List<String> requests = new Vector<String>();
	private HttpServer tws;
	private ServerSocket events;
	private Socket eventStream;
	private CTIProviderAlgoria algoria;
	/** What TWS_WebStartMonitor answers (null: 0, success). */
	private String monitorReply;

	@Before
	public void startTheAlgoriaServer() throws Exception {
		// Port 0 lets the system choose a free port, which is read back for the ALGORIA_URL
		// option.
		tws = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		tws.createContext("/", exchange -> {
			String uri = exchange.getRequestURI().toString();
			// Keeps what follows the last slash, for example
			// TWS_MakeCall?tokenGuid=token-1&szDevice=4001&szTo=00123456789.
			requests.add(uri.substring(uri.lastIndexOf('/') + 1));
			// TWS_GetMyToken answers a Guid element token-1, TWS_WebStartMonitor answers
			// monitorReply when it is set, and every other call answers <int>0</int>.
			byte[] body = (uri.contains("TWS_GetMyToken") ? "<Guid>token-1</Guid>"
					: uri.contains("TWS_WebStartMonitor") && monitorReply != null ? monitorReply : "<int>0</int>").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		tws.start();
		// Backlog 1 on loopback: only the provider's single event connection is expected.
		events = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
		TestServices.service("CTI", CTIProviderAlgoria.class, CTIService.class);
		// The options shape dialled numbers; with OutboundPrefix 0 the test expects 0123456789 to
		// be sent as szTo=00123456789.
		TestServices.options("CTI", "ALGORIA_URL", "http://127.0.0.1:" + tws.getAddress().getPort() + "/", "ALGORIA_Port",
				String.valueOf(events.getLocalPort()), "InnerNumberLength", "4", "OutboundPrefix", "0");
		algoria = (CTIProviderAlgoria)TestServices.activate("CTI").getServiceClient("CTI").getImplementation();
		// accept() blocks until the activated provider opens its event connection, so setup
		// returns only once events can be written.
		eventStream = events.accept();
	}

	@After
	public void stopTheAlgoriaServer() throws Exception {
		// Clearing first terminates the client before its servers go away.
		TestServices.clear();
		eventStream.close();
		events.close();
		tws.stop(0);
	}

	/**
	 * Runs AlgoriaServlet with the given name and value parameters and returns what it wrote,
	 * decoded as UTF-8.
	 */
	private static String servlet(HttpSession session, String... parameters) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new AlgoriaServlet().service(TestRequests.request(session, parameters), TestRequests.response(out, new HashMap<String, Object>()));
		return out.toString("UTF-8");
	}

	@Test
	public void anAgentCallsOutIsShownAnIncomingCallAndIsLoggedOutWhenTheSessionEnds() throws Exception {
		String agent = TestRequests.adminID();
		HttpSession session = TestRequests.session(agent);
		assertTrue(algoria.loginAgent(agent, "4001", "127.0.0.1", session));
		assertEquals("TWS_WebStartMonitor?tokenGuid=token-1&szApp=TWS-TLK&szDevice=4001", requests.get(requests.size() - 1));
		// A poll without a session answers NOPOLL; a session not yet marked AlgoriaLogged gets an
		// empty answer.
		assertEquals("NOPOLL", servlet(null, "op", "poll"));
		assertEquals("the servlet answered a session not logged in to Algoria", "", servlet(session, "op", "poll"));
		session.setAttribute("AlgoriaLogged", "1");

		// The number 0123456789 reaches TWS_MakeCall with the OutboundPrefix 0 in front.
		assertEquals("void(0);", servlet(session, "op", "call", "phone", "0123456789"));
		assertEquals("TWS_MakeCall?tokenGuid=token-1&szDevice=4001&szTo=00123456789", requests.get(requests.size() - 1));

		assertEquals("void(0);", servlet(session, "op", "poll"));
		OutputStream out = eventStream.getOutputStream();
		// The event is an XML document followed by a trailing token and a NUL terminator; an
		// incoming, delivered call on device 4001 is what the poll turns into a popup.
		out.write(("<?xml version=\"1.0\"?><event><m_connectionDirection>incoming</m_connectionDirection><m_deviceNumber>4001</m_deviceNumber>"
				+ "<m_ccoState>delivered</m_ccoState><m_UserDisplay>+612345678</m_UserDisplay></event>82E51812-45C9-4733\0").getBytes(StandardCharsets.UTF_8));
		out.flush();
		String popup = servlet(session, "op", "poll", "CallWindowName", "call win");
		// The event may not have been read when the first poll runs, so the poll is retried up to
		// 100 times, 50 ms apart, while it still answers void(0);.
		for (int i = 0; i < 100 && "void(0);".equals(popup); i++) {
			Thread.sleep(50);
			popup = servlet(session, "op", "poll", "CallWindowName", "call win");
		}
		// The displayed number +612345678 becomes 0612345678 in the popup URL, and the
		// CallWindowName parameter names the window.
		assertTrue(popup, popup.startsWith("window.open('/frontline/receive_call.fl?phone=0612345678&called=4001','call win', "));
		// Each call is shown once, so the next poll is empty again.
		assertEquals("the call was shown twice", "void(0);", servlet(session, "op", "poll"));
		servlet(session, "op", "answer");
		assertEquals("TWS_AnswerCallQueued?tokenGuid=token-1&szDevice=4001", requests.get(requests.size() - 1));

		// Ending the session through HttpSessionMonitor stops the monitor, sets AlgoriaLogged to 0
		// and drops the agent's mapping, so a later call gives CALL_MAPPING_FAILED.
		new HttpSessionMonitor().sessionDestroyed(new HttpSessionEvent(session));
		assertEquals("TWS_WebStopMonitor?tokenGuid=token-1&szApp=TWS-TLK&szDevice=4001", requests.get(requests.size() - 1));
		assertEquals("0", session.getAttribute("AlgoriaLogged"));
		assertEquals(CTIProviderAlgoria.CALL_MAPPING_FAILED, algoria.call(agent, "0123456789"));
	}

	@Test
	public void anAgentWhoseMonitorStartIsAnsweredByAnErrorPageIsNotLoggedIn() throws Exception {
		// The monitor start is answered with plain text instead of <int>0</int>, which must leave
		// the agent logged out and with no mapping.
		monitorReply = "Service Unavailable";
		String agent = TestRequests.adminID();
		assertFalse(algoria.loginAgent(agent, "4001", "127.0.0.1", TestRequests.session(agent)));
		assertEquals(CTIProviderAlgoria.CALL_MAPPING_FAILED, algoria.call(agent, "0123456789"));
	}

	@Test
	public void anIncomingCallWhoseEventComesInTwoPiecesIsShown() throws Exception {
		String agent = TestRequests.adminID();
		HttpSession session = TestRequests.session(agent);
		assertTrue(algoria.loginAgent(agent, "4001", "127.0.0.1", session));
		session.setAttribute("AlgoriaLogged", "1");
		OutputStream out = eventStream.getOutputStream();
		out.write("<?xml version=\"1.0\"?><event><m_connectionDirection>incoming</m_connectionDirection>".getBytes(StandardCharsets.UTF_8));
		out.flush();
		// The 300 ms pause makes the event arrive in two reads, which must still be joined into
		// one call.
		Thread.sleep(300);
		out.write(("<m_deviceNumber>4001</m_deviceNumber><m_ccoState>delivered</m_ccoState><m_UserDisplay>+612345678</m_UserDisplay></event>"
				+ "82E51812-45C9-4733\0").getBytes(StandardCharsets.UTF_8));
		out.flush();
		String popup = servlet(session, "op", "poll");
		for (int i = 0; i < 100 && "void(0);".equals(popup); i++) {
			Thread.sleep(50);
			popup = servlet(session, "op", "poll");
		}
		// The session is ended before the assertion, so the agent is logged out even if the
		// assertion fails.
		new HttpSessionMonitor().sessionDestroyed(new HttpSessionEvent(session));
		assertTrue(popup, popup.startsWith("window.open('/frontline/receive_call.fl?phone=0612345678&called=4001',"));
	}
}
