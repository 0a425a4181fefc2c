/*
 * copyTheBase first creates a new database from the test base as a template and points fl.db.name
 * at it, so the walk's deletions and password changes touch only the copy. The test then serves
 * every mapped path on a pooled thread with a five-second limit. It sorts each outcome into a 500,
 * no answer, a forward to a missing page, a timeout or a thrown exception, and asserts at the end
 * that no faults were found.
 */
package com.miriro.frontline.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.servlet.http.HttpServletRequest;

import org.junit.BeforeClass;
import org.junit.Test;

import com.miriro.frontline.TestContexts;
import com.miriro.frontline.TestRequests;

/**
 * Every mapped path, served by ControllerServlet (web.xml's init-params) to the logged-in admin with no
 * parameters but the mapping's own, answers within a few seconds: a forward to a page of the webapp or a redirect
 * (a failure page too) or its own output, and neither an exception out of service, a 500, nor nothing at all. The walk logs
 * out, changes passwords and deletes: pom.xml runs it alone, on a copy of the base (fl.walk.db) it makes first.
 */
public class MappingsWalkTest {

	/**
	 * By their own code, gridCriteriaHelp answers nothing without the code of a list ("lc"), and xLSExport (forward
	 * continue="true") nothing without the KPI licence or a snapshot ("SdiID").
	 */
	private static final List<String> SILENT_WITHOUT_PARAMETERS = Arrays.asList("gridCriteriaHelp", "xLSExport");

	@BeforeClass
	public static void copyTheBase() throws Exception {
		String name = System.getProperty("fl.walk.db");
		// Without fl.walk.db no copy is made and fl.db.name is left unchanged.
		if (name == null) return;
		String template = System.getProperty("fl.db.name", "frontline");
		// the role and password scripts/local-postgres.sh makes
		Connection con = DriverManager.getConnection("jdbc:postgresql://" + System.getProperty("fl.db.host", "localhost") + ":"
				+ System.getProperty("fl.db.port", "5432") + "/postgres", "frontline", "frontline");
		try {
			// The name is joined into the SQL because JDBC cannot bind database identifiers as
			// parameters.
			con.createStatement().executeUpdate("DROP DATABASE IF EXISTS " + name);
			// the other tests' JVM may still be closing its sessions on the template
			for (int attempt = 1;; attempt++) {
				try {
					con.createStatement().executeUpdate("CREATE DATABASE " + name + " TEMPLATE " + template);
					break;
				} catch (SQLException ex) {
					if (attempt == 10) throw ex;
					Thread.sleep(1000);
				}
			}
		} finally {
			con.close();
		}
		// The property is switched only once the copy exists.
		System.setProperty("fl.db.name", name);
	}

	@Test
	public void everyMappedPathAnswersWithAPageOrItsOwnOutput() throws Exception {
		TestContexts.get();
		final String adminID = TestRequests.adminID();
		final ControllerServlet servlet = TestRequests.controllerServlet(null);
		// A TreeSet visits the paths in name order, so runs and their faults come out in the same
		// order each time.
		TreeSet<String> paths = new TreeSet<String>();
		for (Object a : new Configurator("META-INF/mappings/", "META-INF/custom_mappings/").getActions().values()) {
			paths.add(((ActionDescriber)a).getPath());
		}
		assertTrue(paths.size() > 500);
		// Daemon threads keep a request that ignores cancellation from holding the JVM open after
		// the test ends.
		ExecutorService threads = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r);
			t.setDaemon(true);
			return t;
		});
		List<String> faults = new ArrayList<String>();
		for (final String path : paths) {
			final ByteArrayOutputStream out = new ByteArrayOutputStream();
			final Map<String, Object> sent = new HashMap<String, Object>();
			// Each path gets its own new admin session, so a logout or password change on one path
			// does not carry over to the next.
			final HttpServletRequest request = TestRequests.request(TestRequests.session(adminID));
			final HttpServletRequest at = TestRequests.at(request, "/" + path + ".fl");
			Future<?> served = threads.submit(() -> {
				servlet.service(at, TestRequests.response(out, sent));
				return null;
			});
			try {
				served.get(5, TimeUnit.SECONDS);
				// The checks go in order: a 500 first; then no forward, no redirect, no output and
				// no status, unless the path is listed as silent; then a forward whose page,
				// without its query string, is not a file.
				if (Integer.valueOf(500).equals(sent.get("status"))) faults.add(path + ": status 500");
				else if (at.getAttribute("forwardedTo") == null && sent.get("Location") == null && out.size() == 0 && !sent.containsKey("status")
						&& !SILENT_WITHOUT_PARAMETERS.contains(path))
					faults.add(path + ": no answer");
				else if (at.getAttribute("forwardedTo") != null
						&& !new File("src/main/webapp" + at.getAttribute("forwardedTo").toString().replaceAll("\\?.*", "")).isFile())
					faults.add(path + ": no page " + at.getAttribute("forwardedTo"));
			} catch (TimeoutException ex) {
				// cancel(true) interrupts the stuck thread, and the walk moves on because the
				// cached pool starts new threads as needed.
				served.cancel(true);
				faults.add(path + ": blocks");
			} catch (ExecutionException ex) {
				// The cause is the exception that service itself threw.
				faults.add(path + ": " + ex.getCause());
			}
		}
		threads.shutdownNow();
		assertEquals(new ArrayList<String>(), faults);
	}
}
