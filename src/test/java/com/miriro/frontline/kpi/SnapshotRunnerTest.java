/*
 * Exercises the KPI snapshot pipeline against the test database. Each test saves a calculation
 * method, a snapshot and related rows, then runs the snapshot either through the RunSnapshot
 * controller or directly through SnapshotRunner, and reads StatRecords back with plain SQL to
 * check what was recorded. Tests that need recording first swap a KPI-enabled licence into the
 * shared LicenceManager by reflection. They always put the previous licence back in finally,
 * before deleting the StatRecords rows and then the beans those rows point to. The helpers single
 * and count open a fresh connection per query and require exactly one result row.
 */
package com.miriro.frontline.kpi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

import com.miriro.frontline.CalcMethodBean;
import com.miriro.frontline.EnterpriseBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.LicenceBean;
import com.miriro.frontline.LicenceManager;
import com.miriro.frontline.SnapshotBean;
import com.miriro.frontline.SnapshotDisplayBean;
import com.miriro.frontline.TestContexts;
import com.miriro.frontline.TestRequests;
import com.miriro.frontline.kpi.controller.RedrawGraph;
import com.miriro.frontline.kpi.controller.RunSnapshot;
import com.miriro.frontline.kpi.methods.DatabaseEnterpriseFreshness;

public class SnapshotRunnerTest {

	@Test
	public void aSnapshotRunsAndItsDisplayAnswersTheData() throws Exception {
		FlContext ctx = TestContexts.get();
		// The nanoTime suffix makes the name unique, so the HTML assertions below can match only
		// this test's rows and not data left by another run.
		String name = "KpiTest" + System.nanoTime();
		// Must come before the snapshot runs, because a run records nothing without a KPI licence
		// (see the last test); the returned original is put back in finally.
		LicenceBean licence = withKPILicence(ctx);
		CalcMethodBean cme = new CalcMethodBean(ctx);
		SnapshotBean sna = new SnapshotBean(ctx);
		SnapshotDisplayBean table = new SnapshotDisplayBean(ctx);
		SnapshotDisplayBean merged = new SnapshotDisplayBean(ctx);
		EnterpriseBean ent = new EnterpriseBean(ctx);
		try {
			ent.setEntCorpName(name);
			ent.save();
			cme.setCmeClassName(DatabaseEnterpriseFreshness.class.getName());
			cme.save();
			sna.setSnaName(name);
			sna.setSnaCmeID(cme.getID());
			sna.save();
			table.setSdiName(name);
			table.setSdiSnaID(sna.getID());
			table.save();
			merged.setSdiName(name);
			merged.setSdiSnaID(sna.getID());
			// The merged display is typed MERGED_TABLES and lists the plain table display as its
			// only source, so redrawing it renders the table through the merge path.
			merged.setSdiSdtID(ctx.getDataDictionary().getRefIdByCode("Sdt", "MERGED_TABLES"));
			merged.setSdiMergedTables(new Vector(Arrays.asList(table.getID())));
			merged.save();
			String admin = TestRequests.adminID();

			HttpServletRequest run = TestRequests.request(TestRequests.session(admin), "id", sna.getID());
			// RunSnapshot takes the snapshot ID from the id parameter; a null reason attribute
			// below means the action reported no failure.
			assertEquals("success", new RunSnapshot().execute(new HashMap(), run, null));
			assertNull(run.getAttribute("reason"));
			// the count of enterprises, recorded once as the total of the run
			String value = single(ctx, "SELECT SreValue FROM StatRecords WHERE SreSnaID = ?", sna.getID());
			// single rounds the stored double to integer text, so a recorded 12.0 reads as "12"
			// and matches Integer.toString of the count.
			assertEquals(Integer.toString(count(ctx, "SELECT COUNT(*) FROM Enterprise", null)), value);
			// Reloading the bean from the database shows that the run stamped its last-run time.
			assertNotNull(new SnapshotBean(sna.getID(), ctx).getSnaLastRun());

			HttpServletRequest redraw = TestRequests.request(TestRequests.session(admin), "SdiID", merged.getID());
			assertEquals("success", new RedrawGraph().execute(new HashMap(), redraw, null));
			String html = (String)redraw.getAttribute("html");
			assertTrue(html, html.contains("<td>" + name + "</td>"));
			// The drawn cell must carry the same value read from StatRecords above; the trailing
			// space inside the class attribute is part of the expected markup.
			assertTrue(html, html.contains("<td class=\"kpiSnapValue \">" + value + "</td>"));
		} finally {
			set(ctx.getLicenceManager(), "licence", licence);
			// StatRecords rows go before the snapshot they reference, and the licence is put back
			// before any deletion runs.
			delete(ctx, sna);
			merged.delete();
			table.delete();
			sna.delete();
			cme.delete();
			ent.delete();
		}
	}

	/**
	 * Two snapshots share one calculation method, one axis and one run date, and each must still
	 * keep its own per-activity row of 1 and its own total row; this fails if one run's records
	 * were counted into or overwrote the other's.
	 */
	@Test
	public void snapshotsRunAtOneDateKeepTheirOwnTotals() throws Exception {
		// RunSnapshotsTask runs every snapshot with the same run date
		FlContext ctx = TestContexts.get();
		String name = "KpiTest" + System.nanoTime();
		LicenceBean licence = withKPILicence(ctx);
		EnterpriseBean ent = new EnterpriseBean(ctx);
		CalcMethodBean cme = new CalcMethodBean(ctx);
		SnapshotBean[] snas = { new SnapshotBean(ctx), new SnapshotBean(ctx) };
		try {
			ent.setEntCorpName(name);
			// The activity ID is the unique name itself, so this enterprise's axis row can be
			// found with SreAxis1Ref = name.
			ent.setEntAtvID(name);
			ent.save();
			cme.setCmeClassName(DatabaseEnterpriseFreshness.class.getName());
			cme.save();
			Date runDate = new Date();
			for (SnapshotBean sna : snas) {
				sna.setSnaName(name);
				sna.setSnaCmeID(cme.getID());
				// Groups the count by EntAtvID, so each run writes one row per activity value and
				// a total row whose axis reference is null, as the assertions below read them.
				sna.setSnaAxis1Code("REF\u00a7EntAtvID\u00a7Activity\u00a7EntAtvID");
				sna.save();
				new SnapshotRunner(runDate, sna).run();
			}
			// Only enterprises with an activity are counted, matching the null-axis total that the
			// grouped runs record.
			String total = Integer.toString(count(ctx, "SELECT COUNT(*) FROM Enterprise WHERE EntAtvID IS NOT NULL", null));
			for (SnapshotBean sna : snas) {
				// The name is put straight into the SQL text; it holds only letters and digits, so
				// no quoting is needed.
				assertEquals("1", single(ctx, "SELECT SreValue FROM StatRecords WHERE SreSnaID = ? AND SreAxis1Ref = '" + name + "'", sna.getID()));
				assertEquals(total, single(ctx, "SELECT SreValue FROM StatRecords WHERE SreSnaID = ? AND SreAxis1Ref IS NULL", sna.getID()));
			}
		} finally {
			set(ctx.getLicenceManager(), "licence", licence);
			for (SnapshotBean sna : snas) {
				delete(ctx, sna);
				sna.delete();
			}
			cme.delete();
			ent.delete();
		}
	}

	@Test
	public void aRunInTheFirstWeekOfTheNextYearIsRecordedUnderThatYear() throws Exception {
		FlContext ctx = TestContexts.get();
		LicenceBean licence = withKPILicence(ctx);
		CalcMethodBean cme = new CalcMethodBean(ctx);
		SnapshotBean sna = new SnapshotBean(ctx);
		try {
			cme.setCmeClassName(DatabaseEnterpriseFreshness.class.getName());
			cme.save();
			sna.setSnaName("KpiTest" + System.nanoTime());
			sna.setSnaCmeID(cme.getID());
			sna.save();
			// Tuesday 30 December 2025 is in week 1 of 2026, on whichever day weeks begin
			new SnapshotRunner(new GregorianCalendar(2025, Calendar.DECEMBER, 30, 12, 0).getTime(), sna).run();
			// Both columns are read through single, so they compare as rounded integer text.
			assertEquals("1", single(ctx, "SELECT SreSnapshotWeek FROM StatRecords WHERE SreSnaID = ?", sna.getID()));
			assertEquals("2026", single(ctx, "SELECT SreSnapshotWYear FROM StatRecords WHERE SreSnaID = ?", sna.getID()));
		} finally {
			set(ctx.getLicenceManager(), "licence", licence);
			delete(ctx, sna);
			sna.delete();
			cme.delete();
		}
	}

	@Test
	public void withoutAKPILicenceNothingIsRecordedOrDrawn() throws Exception {
		FlContext ctx = TestContexts.get();
		CalcMethodBean cme = new CalcMethodBean(ctx);
		SnapshotBean sna = new SnapshotBean(ctx);
		try {
			cme.setCmeClassName(DatabaseEnterpriseFreshness.class.getName());
			cme.save();
			sna.setSnaName("KpiTest" + System.nanoTime());
			sna.setSnaCmeID(cme.getID());
			sna.save();
			assertFalse(ctx.getLicenceManager().hasKPILicense());
			new SnapshotRunner(new Date(), sna).run();
			assertEquals(0, count(ctx, "SELECT COUNT(*) FROM StatRecords WHERE SreSnaID = ?", sna.getID()));
			// The licence message is expected even for an SdiID that names no display.
			HttpServletRequest redraw = TestRequests.request(TestRequests.session(TestRequests.adminID()), "SdiID", "x");
			new RedrawGraph().execute(new HashMap(), redraw, null);
			assertEquals("<p>No KPI License</p>", redraw.getAttribute("html"));
		} finally {
			// No StatRecords cleanup is needed, since the count above proved that nothing was
			// written.
			sna.delete();
			cme.delete();
		}
	}

	/**
	 * The test context's licence with a KPI licence added, given in memory as TestContexts gives
	 * the rest of it; returns the licence to put back.
	 */
	private static LicenceBean withKPILicence(FlContext ctx) throws Exception {
		LicenceManager manager = ctx.getLicenceManager();
		LicenceBean licence = (LicenceBean)get(manager, "licence");
		// The outer table and the PermLicences table are both copied before the change, so the
		// original LicenceBean keeps its contents and can be reinstalled unchanged.
		Hashtable content = new Hashtable((Hashtable)get(licence, "licence"));
		Hashtable perm = new Hashtable((Hashtable)content.get("PermLicences"));
		perm.put("LEKPI", Integer.valueOf(1));
		content.put("PermLicences", perm);
		set(manager, "licence", new LicenceBean(content));
		return licence;
	}

	/**
	 * getDeclaredField does not search superclasses, so the field must be declared by the target's
	 * runtime class; setAccessible lets private fields be read.
	 */
	private static Object get(Object target, String name) throws Exception {
		Field field = target.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(target);
	}

	/**
	 * Same lookup as get, writing the value in place on the live object.
	 */
	private static void set(Object target, String name, Object value) throws Exception {
		Field field = target.getClass().getDeclaredField(name);
		field.setAccessible(true);
		field.set(target, value);
	}

	/**
	 * Removes every StatRecords row of the snapshot; the connection is closed even if the delete
	 * fails.
	 */
	private static void delete(FlContext ctx, SnapshotBean sna) throws Exception {
		Connection con = ctx.getConnection();
		try {
			PreparedStatement ps = con.prepareStatement("DELETE FROM StatRecords WHERE SreSnaID = ?");
			ps.setString(1, sna.getID());
			ps.executeUpdate();
		} finally {
			con.close();
		}
	}

	/**
	 * Parses the rounded text from single, so a count beyond int range would throw
	 * NumberFormatException.
	 */
	private static int count(FlContext ctx, String sql, String param) throws Exception {
		return Integer.parseInt(single(ctx, sql, param));
	}

	/** The only row's first column, as an integer text. */
	private static String single(FlContext ctx, String sql, String param) throws Exception {
		Connection con = ctx.getConnection();
		try {
			PreparedStatement ps = con.prepareStatement(sql);
			if (param != null) ps.setString(1, param);
			ResultSet rs = ps.executeQuery();
			// Fails the test when the query returns no row, and the check below fails it when
			// there is more than one.
			assertTrue(rs.next());
			// Math.round rounds half up, so a stored 2.5 becomes "3" and a stored 7.0 becomes "7".
			String value = Long.toString(Math.round(rs.getDouble(1)));
			assertFalse(rs.next());
			return value;
		} finally {
			con.close();
		}
	}
}
