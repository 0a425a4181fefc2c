package com.miriro.frontline.services.cti;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpSession;

import org.junit.Test;

import com.miriro.frontline.TestContexts;
import com.miriro.frontline.TestRequests;

/**
 * Inbound calls queued in the call pool for a station (its IP address) by the telephony side, through
 * PoolManagerServlet or CallPoolServlet, and taken by the station's poll, oldest first, each once.
 */
public class CallPoolTest {

	@Test
	public void theCallsQueuedForAStationAreTakenByItsPollInTurn() throws Exception {
		// Called only to prepare the test context before the servlets run.
		TestContexts.get();
		HttpSession telephony = TestRequests.session(null);
		new PoolManagerServlet().doGet(TestRequests.request(telephony, "ip", "127.0.0.1", "caller", "0102030405", "called", "200"),
				TestRequests.response(new ByteArrayOutputStream(), new HashMap<String, Object>()));
		new CallPoolServlet().doGet(TestRequests.request(telephony, "ip", "127.0.0.1", "caller", "0607080910", "called", "201"),
				TestRequests.response(new ByteArrayOutputStream(), new HashMap<String, Object>()));

		HttpSession station = TestRequests.session(null);
		// The poll sends no ip parameter, yet it receives the calls queued for ip 127.0.0.1.
		assertEquals("caller=0102030405\ncalled=200", poll(new CallPoolServlet(), station));
		assertEquals("caller=0607080910\ncalled=201", poll(new PoolManagerServlet(), station));
		// An empty queue is answered with the text null.
		assertEquals("null", poll(new PoolManagerServlet(), station));
	}

	/** What the station at 127.0.0.1 reads when it polls the servlet. */
	private static String poll(HttpServlet servlet, HttpSession session) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		servlet.service(TestRequests.request(session), TestRequests.response(out, new HashMap<String, Object>()));
		return out.toString("UTF-8");
	}
}
