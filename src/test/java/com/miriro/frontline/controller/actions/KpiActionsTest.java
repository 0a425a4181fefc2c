/*
 * Drives the KPI actions through MappedActions and TestRequests and reads back the JSON or
 * database rows they produce. Before each test, a calc method bean for OpportunityNumberCalcMethod
 * is saved into cme; it is deleted after the test. Every test can point snapshots and trial runs
 * at cme, while tests needing another calc method class save and delete their own. Axis parameters
 * pass four parts joined by the section sign. Snapshots and displays are deleted in finally blocks
 * through beans loaded again from their ids.
 */
package com.miriro.frontline.controller.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import javax.servlet.http.HttpSession;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.miriro.frontline.CalcMethodBean;
import com.miriro.frontline.FlTaskBean;
import com.miriro.frontline.OpportunityBean;
import com.miriro.frontline.SnapshotBean;
import com.miriro.frontline.SnapshotDisplayBean;
import com.miriro.frontline.TestContexts;
import com.miriro.frontline.TestRequests;
import com.miriro.frontline.kpi.IDataSet;
import com.miriro.frontline.kpi.methods.EventStatusPersonCountMethod;
import com.miriro.frontline.kpi.methods.OpportunityNumberCalcMethod;
import com.miriro.frontline.kpi.methods.PipeEtatMethod;
import com.miriro.frontline.kpi.methods.PipeTmpMethod;
import com.miriro.frontline.kpi.tasks.RunSnapshotsTask;

/**
 * The KPI screens on their mapped paths: calcMethodInfos.fl and testSnapshot.fl answer a calc method's description,
 * axes and trial run as JSON; snapshotSave.fl drops a snapshot's displays only when its axes or calc method change;
 * showRunSnapTask.fl gives the base's task that runs the snapshots.
 */
public class KpiActionsTest {

	/**
	 * Set by calcMethod before each test and deleted by deleteIt after it, so each test works on
	 * its own calc method row.
	 */
	private CalcMethodBean cme;

	@Before
	public void calcMethod() throws Exception {
		cme = new CalcMethodBean(TestContexts.get());
		cme.setCmeClassName(OpportunityNumberCalcMethod.class.getName());
		cme.save();
	}

	@After
	public void deleteIt() throws Exception {
		cme.delete();
	}

	@Test
	public void aCalcMethodAnswersItsAxesWithTheirGranularityAndATrialRun() throws Exception {
		HttpSession session = MappedActions.admin();
		String infos = (String)new MappedActions().run("calcMethodInfos.fl", session, "id", cme.getID()).getAttribute("json");
		// The axes in the infos JSON are expected to carry their granularity in brackets, such as
		// (Month).
		assertTrue(infos, new JSONObject(infos).getJSONArray("axis").toString().contains("(Month)"));
		JSONObject trial = new JSONObject((String)new MappedActions().run("testSnapshot.fl", session, "cmeId", cme.getID()).getAttribute("json"));
		// A trial run of the calc method answers with both rowCount and executionTime.
		assertTrue(trial.toString(), trial.has("rowCount") && trial.has("executionTime"));
	}

	@Test
	public void theTwoCharacterDepartmentAxisIsCounted() throws Exception {
		// The a1 axis is four parts split by the section sign, the first STRING or INT and the
		// second an SQL expression. Here SUBSTR(EntZip, 1, 2) keeps the first two characters of
		// the zip code.
		String json = (String)new MappedActions().run("testSnapshot.fl", MappedActions.admin(), "cmeId", cme.getID(), "a1", "STRING\u00a7SUBSTR(EntZip, 1, 2)\u00a7Enterprise-Department\u00a7EntZip").getAttribute("json");
		assertTrue(json, new JSONObject(json).has("rowCount"));
	}

	@Test
	public void thePipelineCountsRunWithoutTheStateAxis() throws Exception {
		// Each pipeline method gets its own calc method bean, tried on the stake axis alone, and
		// deleted before the next class is saved.
		for (Class<?> method : new Class<?>[] { PipeEtatMethod.class, PipeTmpMethod.class }) {
			CalcMethodBean pipe = new CalcMethodBean(TestContexts.get());
			pipe.setCmeClassName(method.getName());
			pipe.save();
			try {
				String json = (String)new MappedActions().run("testSnapshot.fl", MappedActions.admin(), "cmeId", pipe.getID(), "a1", "INT\u00a7OppStake\u00a7Enjeu\u00a7OppStake").getAttribute("json");
				assertTrue(method + ": " + json, new JSONObject(json).has("rowCount"));
			} finally {
				pipe.delete();
			}
		}
	}

	@Test
	public void thePeoplePerEventStatusRunOnTheStatusAxisAlone() throws Exception {
		CalcMethodBean count = new CalcMethodBean(TestContexts.get());
		count.setCmeClassName(EventStatusPersonCountMethod.class.getName());
		count.save();
		try {
			// The fourth part of this axis is left empty.
			String json = (String)new MappedActions().run("testSnapshot.fl", MappedActions.admin(), "cmeId", count.getID(), "a1", "STRING\u00a7PvtStatus\u00a7Status\u00a7").getAttribute("json");
			assertTrue(json, new JSONObject(json).has("rowCount"));
		} finally {
			count.delete();
		}
	}

	/**
	 * Renaming leaves the snapshot's one display in place, while changing axis 2 from A2 to B2
	 * removes it; the COUNT queries read back 1, then 0.
	 */
	@Test
	public void aRenamedSnapshotKeepsItsDisplaysAndAnotherAxisDropsThem() throws Exception {
		SnapshotBean sna = new SnapshotBean(TestContexts.get());
		sna.setSnaName("KPI");
		sna.setSnaCmeID(cme.getID());
		sna.setSnaAxis1Code("A1");
		sna.setSnaAxis2Code("A2");
		sna.setSnaAxis3Code("A3");
		sna.save();
		SnapshotDisplayBean display = new SnapshotDisplayBean(TestContexts.get());
		display.setSdiName("KPI table");
		display.setSdiSnaID(sna.getID());
		display.save();
		try {
			HttpSession session = MappedActions.admin();
			new MappedActions().run("snapshotSave.fl", session, "type", "Snapshot", "id", sna.getID(), "SnaName", "KPI renamed", "$$presentFields", "SnaName");
			assertEquals("1", MappedActions.row("SELECT COUNT(*) FROM SnapshotDisplay WHERE SdiSnaID = ?", sna.getID()).get(0));
			new MappedActions().run("snapshotSave.fl", session, "type", "Snapshot", "id", sna.getID(), "SnaAxis2Code", "B2", "$$presentFields", "SnaAxis2Code");
			assertEquals("0", MappedActions.row("SELECT COUNT(*) FROM SnapshotDisplay WHERE SdiSnaID = ?", sna.getID()).get(0));
		} finally {
			new SnapshotBean(sna.getID(), TestContexts.get()).delete();
		}
	}

	@Test
	public void theDisplayAxesOfEachDisplayTypeAreNamedByTheBasesLabels() throws Exception {
		SnapshotBean sna = new SnapshotBean(TestContexts.get());
		sna.setSnaName("KPI");
		sna.setSnaCmeID(cme.getID());
		sna.save();
		try {
			// Each display type's id is looked up by its code in the SdiSdtID reference list.
			for (String type : new String[] { "TABLE", "PIE", "BAR", "LINE", "PIVOT_TABLE" }) {
				String infos = (String)TestRequests.call(MappedActions.admin(), "snapshotDisplayInfos", "/views/json.jsp", "SdtID",
						TestContexts.get().getDataDictionary().getRefIdByCode("SdiSdtID", type), "SnaID", sna.getID()).getAttribute("json");
				JSONArray axes = new JSONObject(infos).getJSONArray("sdiAxes");
				for (int i = 0; i < axes.length(); i++) {
					String text = axes.getJSONObject(i).getString("name") + " " + axes.getJSONObject(i).getString("desc");
					// Fails when a name or description holds a whole word of L or T followed by
					// four hex digits, such as L00A3; none is expected.
					assertTrue(type + ": " + text, !text.matches(".*\\b[LT][0-9A-F]{4}\\b.*"));
				}
			}
		} finally {
			new SnapshotBean(sna.getID(), TestContexts.get()).delete();
		}
	}

	@Test
	public void theAxesOfASnapshotWithoutAxesStartWithItsTimeAxis() throws Exception {
		SnapshotBean sna = new SnapshotBean(TestContexts.get());
		sna.setSnaName("KPI");
		sna.setSnaCmeID(cme.getID());
		sna.save();
		try {
			String infos = (String)TestRequests.call(MappedActions.admin(), "snapshotDisplayInfos", "/views/json.jsp", "SdtID",
					TestContexts.get().getDataDictionary().getRefIdByCode("SdiSdtID", "TABLE"), "SnaID", sna.getID()).getAttribute("json");
			JSONObject json = new JSONObject(infos);
			// With no axes set on the snapshot, the first display axis has a number starting with
			// 4/ and the first calc axis has the number 4.
			assertTrue(infos, json.getJSONArray("displayAxes").getJSONObject(0).getString("number").startsWith("4/"));
			assertEquals(infos, "4", json.getJSONArray("calcAxes").getJSONObject(0).getString("number"));
		} finally {
			new SnapshotBean(sna.getID(), TestContexts.get()).delete();
		}
	}

	@Test
	public void aFilterSetToTheNullChoiceIsRemovedFromTheDisplay() throws Exception {
		SnapshotBean sna = new SnapshotBean(TestContexts.get());
		sna.setSnaName("KPI");
		sna.setSnaCmeID(cme.getID());
		sna.save();
		SnapshotDisplayBean display = new SnapshotDisplayBean(TestContexts.get());
		display.setSdiName("KPI table");
		display.setSdiSnaID(sna.getID());
		// The display starts with a filter so the save has a value to clear.
		display.setSdiFilter1DfiID("filter");
		display.save();
		try {
			// SdiFilter1DfiID is sent as __null__ without being listed in $$presentFields, and the
			// row query expects the column set to null.
			new MappedActions().run("snapshotDisplaySave.fl", MappedActions.admin(), "type", "SnapshotDisplay", "id", display.getID(),
					"SdiName", "KPI table", "SdiFilter1DfiID", "__null__", "$$presentFields", "SdiName");
			assertEquals(null, MappedActions.row("SELECT SdiFilter1DfiID FROM SnapshotDisplay WHERE SdiID = ?", display.getID()).get(0));
		} finally {
			new SnapshotDisplayBean(display.getID(), TestContexts.get()).delete();
			new SnapshotBean(sna.getID(), TestContexts.get()).delete();
		}
	}

	@Test
	public void aListedFieldLeftOutIsClearedWithoutASeparatorSent() throws Exception {
		SnapshotBean sna = new SnapshotBean(TestContexts.get());
		sna.setSnaName("KPI");
		sna.setSnaCmeID(cme.getID());
		sna.save();
		SnapshotDisplayBean display = new SnapshotDisplayBean(TestContexts.get());
		display.setSdiName("KPI table");
		display.setSdiSnaID(sna.getID());
		display.setSdiFilter1DfiID("filter");
		display.save();
		try {
			// Here the filter is listed in $$presentFields but sent with no value, and it is
			// expected to be cleared as well.
			new MappedActions().run("snapshotDisplaySave.fl", MappedActions.admin(), "type", "SnapshotDisplay", "id", display.getID(),
					"SdiName", "KPI table", "$$presentFields", "SdiName|SdiFilter1DfiID");
			assertEquals(null, MappedActions.row("SELECT SdiFilter1DfiID FROM SnapshotDisplay WHERE SdiID = ?", display.getID()).get(0));
		} finally {
			new SnapshotDisplayBean(display.getID(), TestContexts.get()).delete();
			new SnapshotBean(sna.getID(), TestContexts.get()).delete();
		}
	}

	@Test
	public void thePipelineCountsARunningOpportunityWithoutAStake() throws Exception {
		OpportunityBean opp = new OpportunityBean(TestContexts.get());
		opp.setOppTitle("No stake yet");
		// The opportunity is put in the NEGOCIATION stage and given no stake.
		opp.setOppStoID(TestContexts.get().getDataDictionary().getRefIdByCode("OppStoID", "NEGOCIATION"));
		opp.save();
		PipeEtatMethod pipe = new PipeEtatMethod();
		pipe.init(TestContexts.get(), Locale.ENGLISH, TimeZone.getDefault());
		// Runs the method directly with an empty parameter map, the current calendar and null for
		// the last three arguments. The first row's value must equal the count of opportunities
		// whose stage reference has RefTe2 set to RUN.
		IDataSet ds = pipe.run(new HashMap(), Calendar.getInstance(), null, null, null);
		try {
			assertTrue(ds.next());
			String running = MappedActions.row("SELECT COUNT(*) FROM Opportunity INNER JOIN RefValues ON OppStoID = RefID WHERE RefTe2 = 'RUN'").get(0);
			assertEquals(running, ds.getValue().getValue().toPlainString());
		} finally {
			// Closes the data set before the opportunity is deleted, whether or not the assertions
			// passed.
			ds.close();
			opp.delete();
		}
	}

	@Test
	public void theSnapshotsTaskIsShown() throws Exception {
		// showRunSnapTask forwards to the result view with an FlTask attribute, whose Java object
		// must be the class name of RunSnapshotsTask.
		FlTaskBean task = (FlTaskBean)TestRequests.call(MappedActions.admin(), "showRunSnapTask", "/views/result.jsp?fwd=success").getAttribute("FlTask");
		assertEquals(RunSnapshotsTask.class.getName(), task.getTskJavaObject());
	}
}
