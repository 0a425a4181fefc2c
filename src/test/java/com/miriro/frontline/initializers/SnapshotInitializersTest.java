/*
 * Tests the snapshot and snapshot display edit initializers. The method helper saves a calculation
 * method row, and the display test also saves a snapshot with one axis; save records both, and
 * they are deleted newest first after each test. Each test runs one initializer with a matching
 * init_param through run, then checks the bean and the request.
 */
package com.miriro.frontline.initializers;

import static com.miriro.frontline.initializers.TestInitializers.admin;
import static com.miriro.frontline.initializers.TestInitializers.delete;
import static com.miriro.frontline.initializers.TestInitializers.run;
import static com.miriro.frontline.initializers.TestInitializers.save;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.After;
import org.junit.Test;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.CalcMethodBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.SnapshotBean;
import com.miriro.frontline.SnapshotDisplayBean;
import com.miriro.frontline.TestContexts;
import com.miriro.frontline.TestRequests;
import com.miriro.frontline.kpi.methods.DatabaseEnterpriseFreshness;

/**
 * The initializers of the snapshot and snapshot display edit pages, run by the controller with the
 * init_params of the page.
 */
public class SnapshotInitializersTest {

	private final List<BasicBean> made = new ArrayList<BasicBean>();

	@After
	public void deleteWhatTheTestMade() throws Exception {
		delete(made);
	}

	private CalcMethodBean method(FlContext context) throws Exception {
		CalcMethodBean cme = new CalcMethodBean(context);
		// The method row names DatabaseEnterpriseFreshness as its class; the tests need only its
		// ID.
		cme.setCmeClassName(DatabaseEnterpriseFreshness.class.getName());
		return save(cme, made);
	}

	@Test
	public void aNewSnapshotTakesTheCalculationMethodOfThePage() throws Exception {
		CalcMethodBean cme = method(TestContexts.get());
		HttpSession session = admin();
		SnapshotBean sna = new SnapshotBean(session);
		// initSnaCmeID is both the request parameter and the method name.
		run(SnapshotWriteInitializer.class, "Snapshot", sna, TestRequests.request(session, "initSnaCmeID", cme.getID()), "initSnaCmeID",
				"initSnaCmeID");
		assertEquals(cme.getID(), sna.getSnaCmeID());
	}

	@Test
	public void aNewDisplayOfASnapshotLoadsItsAxesAndShowsTheStaticFilterValues() throws Exception {
		FlContext context = TestContexts.get();
		SnapshotBean sna = new SnapshotBean(context);
		sna.setSnaName("Enterprises by activity");
		sna.setSnaCmeID(method(context).getID());
		sna.setSnaAxis1Code("REF\u00a7EntAtvID\u00a7Activity\u00a7EntAtvID");
		save(sna, made);

		HttpSession session = admin();
		SnapshotDisplayBean sdi = new SnapshotDisplayBean(session);
		// Given -2 decimals, the display is expected back with 0, and its unset keep-one-out-of
		// with 1.
		sdi.setSdiFmtNbDecimal(-2);
		sdi.setSdiFilter1Type(context.getDataDictionary().getRefIdByCode("SdiFilter1Type", "STATIC"));
		// Two static filter values, expected joined as "A|B".
		sdi.setSdiFilter1Values(new Vector<String>(Arrays.asList("A", "B")));
		HttpServletRequest request = run(SnapshotDisplayWriteInitializer.class, "SnapshotDisplay", sdi,
				TestRequests.request(session, "initSdiSnaID", sna.getID()), "initSdiSnaID", "initSdiSnaID");
		assertEquals(sna.getID(), sdi.getSdiSnaID());
		// The snapshot itself is also expected in activeSnapshot.
		assertEquals(sna.getID(), ((SnapshotBean)request.getAttribute("activeSnapshot")).getID());
		assertEquals(1, sdi.getSdiFmtKeepOneOutOf());
		assertEquals(0, sdi.getSdiFmtNbDecimal());
		assertNotNull(request.getAttribute("displayTypes"));
		assertEquals("A|B", request.getAttribute("EntAtvID"));
	}
}
