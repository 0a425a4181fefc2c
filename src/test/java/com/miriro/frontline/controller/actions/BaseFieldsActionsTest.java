/*
 * Exercises mapped actions against tables and reference rows of the shipped base. Each test
 * inserts its own rows through TaskRuns.row, uses the returned value as the row's ID, and runs
 * actions through MappedActions with an admin session. It then reads request attributes or queries
 * the base with value. Every finally block deletes what the test inserted, children before the
 * rows they point at, so a failed assertion leaves the base as it was. Most count assertions
 * assume the base holds no other matching rows.
 */
package com.miriro.frontline.controller.actions;

import static com.miriro.frontline.TaskRuns.days;
import static com.miriro.frontline.TaskRuns.row;
import static com.miriro.frontline.TaskRuns.update;
import static com.miriro.frontline.TaskRuns.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.DecisionDataBean;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.TestContexts;
import com.miriro.frontline.TestReferences;
import com.miriro.frontline.TestRequests;
import com.miriro.frontline.grid.GridData;

/**
 * The jobs that read the tables and fields of the base as shipped: the event category and country as
 * references, the decision report status, the FAQ categories as text, the duplicate pairs' links, the fields only
 * the code reads, the sizes of the copied names, the display names of the fields and objects, and the objects'
 * display patterns.
 */
public class BaseFieldsActionsTest {

	@Test
	public void anEventOfACategoryIsOnTheTimelineOnItsPersonsPageAndIsCopied() throws Exception {
		DataDictionary dico = TestContexts.get().getDataDictionary();
		HttpSession session = MappedActions.admin();
		// The new category carries the colour 00AA00, which the timeline must return with a
		// leading '#'.
		String category = TestReferences.add("Ect", "FAIR", null, "00AA00");
		String event = row("Event", "Evt", "EvtLabel", "Base Fair", "EvtCode", "BF1", "EvtDate", days(-30), "EvtCategory", category,
				"EvtCtrID", dico.getRefIdByCode("Ctr", "Val", "FR"));
		String person = row("Person", "Per", "PerName", "Fairgoer");
		// The PersonEvent row ties the person to the event, and that link is what
		// personEventsTable.fl follows.
		String entry = row("PersonEvent", "Pvt", "PvtPersonID", person, "PvtEventID", event);
		try {
			MappedActions actions = new MappedActions();
			// Filtering by the new category keeps the shipped events out, so exactly one event is
			// expected.
			JSONArray events = new JSONObject((String)actions.run("getEventJsonTimeline.fl", session, "EvtCategory", category)
					.getAttribute("json")).getJSONArray("events");
			assertEquals(1, events.length());
			assertEquals("Base Fair", events.getJSONObject(0).getString("title"));
			assertEquals("#00AA00", events.getJSONObject(0).getString("textColor"));
			// The description starts with the country's display name, then a line break.
			assertTrue(events.getJSONObject(0).getString("description").startsWith("France<br>"));

			Vector past = (Vector)actions.run("personEventsTable.fl", session, "PerID", person, "eventType", "past").getAttribute("pastEvents");
			assertEquals(1, past.size());
			// The past-events row exposes the category's value through the path
			// PvtEventID:EvtCategory:Val.
			assertEquals("FAIR", ((Hashtable)past.get(0)).get("PvtEventID:EvtCategory:Val"));

			HttpServletRequest copy = actions.run("copyEvent.fl", session, "id", event);
			// The copy keeps the source code with an underscore appended, so BF1 becomes BF1_.
			assertEquals("BF1_", value("SELECT EvtCode FROM Event WHERE EvtID = ?", copy.getAttribute("id")));
			// The copy is removed at once, because it is created outside the finally block's
			// cleanup.
			update("DELETE FROM Event WHERE EvtID = ?", copy.getAttribute("id"));
			// Only the forward to the success page is checked for duplicateEvent.fl, and no row it
			// may create is read.
			assertEquals("/views/result.jsp?fwd=success", actions.run("duplicateEvent.fl", session, "id", event).getAttribute("forwardedTo"));
		} finally {
			update("DELETE FROM PersonEvent WHERE PvtID = ?", entry);
			update("DELETE FROM Person WHERE PerID = ?", person);
			update("DELETE FROM Event WHERE EvtID = ?", event);
			TestReferences.remove(category);
		}
	}

	/** A copied event gets a copy of the form attached to its source. */
	@Test
	public void aCopiedEventGetsACopyOfItsSourcesForm() throws Exception {
		String event = row("Event", "Evt", "EvtLabel", "Formed Fair", "EvtCode", "FF1", "EvtDate", days(-30));
		String form = row("Form", "Frm", "FrmLabel", "Fair form", "FrmEventID", event);
		// copy stays null if copyEvent.fl throws, and the cleanup must accept that.
		Object copy = null;
		try {
			copy = new MappedActions().run("copyEvent.fl", MappedActions.admin(), "id", event).getAttribute("id");
			// COUNT(*) comes back as a Long here, so the expected value is 1L.
			assertEquals(1L, value("SELECT COUNT(*) FROM Form WHERE FrmEventID = ?", copy));
		} finally {
			// With a null copy, FrmEventID = NULL matches no row in SQL, so only the source form
			// is deleted.
			update("DELETE FROM Form WHERE FrmID = ? OR FrmEventID = ?", form, copy);
			update("DELETE FROM Event WHERE EvtID IN (?, ?)", event, copy);
		}
	}

	@Test
	public void theShippedCategoriesColourTheirEventsOnTheTimelineDatedInTheSessionsFormat() throws Exception {
		DataDictionary dico = TestContexts.get().getDataDictionary();
		// MEET is a shipped category, so other events may already share it.
		String category = dico.getRefIdByCode("Ect", "MEET");
		Date date = new GregorianCalendar(2026, Calendar.DECEMBER, 16).getTime();
		String event = row("Event", "Evt", "EvtLabel", "Base meeting", "EvtDate", date, "EvtCategory", category);
		try {
			// the request before, of a session in another language, leaves its format to no other
			HttpSession english = TestRequests.session(TestRequests.adminID());
			// This session's locale is built for the en_US language reference, unlike the admin
			// session read below.
			english.setAttribute("FlLocale", FlLocale.getInstance(TestContexts.get(), dico.getRefIdByCode("Lng", "en_US"), null));
			MappedActions actions = new MappedActions();
			// The result is discarded; this call only comes first so that the next request would
			// show any format it left behind.
			actions.run("getEventJsonTimeline.fl", english, "EvtCategory", category);
			HttpSession session = MappedActions.admin();
			JSONArray events = new JSONObject((String)actions.run("getEventJsonTimeline.fl", session, "EvtCategory", category)
					.getAttribute("json")).getJSONArray("events");
			// The loop keeps the last event titled Base meeting; if none is found, shown stays
			// null and the next line throws.
			JSONObject shown = null;
			for (int i = 0; i < events.length(); i++) {
				if ("Base meeting".equals(events.getJSONObject(i).getString("title"))) shown = events.getJSONObject(i);
			}
			assertEquals("#339933", shown.getString("textColor"));
			// The whole description must equal the date in the admin session's format, because
			// this event has no country to put before it.
			assertEquals(FlLocale.getInstance(session).getDateFormat().format(date), shown.getString("description"));
		} finally {
			update("DELETE FROM Event WHERE EvtID = ?", event);
		}
	}

	@Test
	public void activeReportsDuplicatePairsAndRenamedFaqCategoriesAreFound() throws Exception {
		DataDictionary dico = TestContexts.get().getDataDictionary();
		HttpSession session = MappedActions.admin();
		String report = row("DecisionData", "Dda", "DdaName", "Base report", "DdaStatus", dico.getRefIdByCode("Sta", "Val", "ACTIF"));
		// The match rule on the Person table has thresholds 90 and 50, and its single field,
		// PerName, has weight 100.
		String rule = row("MatchCodeRules", "Mcr", "McrObjID", dico.getTable("sql", "Person").getID(), "McrCertThreshold", 90, "McrSuspThreshold", 50);
		String field = row("MatchCodeFields", "Mcf", "McfMcrID", rule, "McfFldID", dico.getFieldByName("PerName").getID(), "McfPoids", 100, "McfNum", 1);
		String first = row("Person", "Per", "PerName", "Twinson");
		String second = row("Person", "Per", "PerName", "Twinson");
		// The pair links the two same-named persons directly, with weight 100.
		String pair = row("PerIdentical", "Pid", "PidPerID1", first, "PidPerID2", second, "PidPoids", 100, "PidIsNotDbl", 0);
		String faq = row("FAQHeader", "Fah", "FahTitle", "Base FAQ", "FahCatLev1", "Base setup");
		try {
			// the status filter of DecisionDataBaseHelper.getDecisionFromObjectSqlIdCheckingAccess
			Vector active = DecisionDataBean.listSummary(session, new String[] { "DdaID" }, new String[][] { { "DdaStatus:RefVal='ACTIF'" } });
			// The new report must be the first row of the active list.
			assertEquals(report, ((Hashtable)active.get(0)).get("DdaID"));

			MappedActions actions = new MappedActions();
			HttpServletRequest similar = actions.run("similar.fl", session, "objType", "Person");
			assertEquals("/views/result.jsp?fwd=success", similar.getAttribute("forwardedTo"));
			// similar.fl must list exactly one pair for Person, the one inserted above.
			assertEquals(1, ((Vector)similar.getAttribute("vectIdentical")).size());

			actions.run("faqHeaderChangeCat.fl", session, "OldCat", "Base setup", "NewCat", "Base start");
			// The rename is checked on the header made above, whose FahCatLev1 held the old text.
			assertEquals("Base start", value("SELECT FahCatLev1 FROM FAQHeader WHERE FahID = ?", faq));
		} finally {
			update("DELETE FROM FAQHeader WHERE FahID = ?", faq);
			update("DELETE FROM PerIdentical WHERE PidID = ?", pair);
			update("DELETE FROM Person WHERE PerID IN (?, ?)", first, second);
			update("DELETE FROM MatchCodeFields WHERE McfID = ?", field);
			update("DELETE FROM MatchCodeRules WHERE McrID = ?", rule);
			update("DELETE FROM DecisionData WHERE DdaID = ?", report);
		}
	}

	@Test
	public void theFieldsOnlyTheCodeReadsAreListed() throws Exception {
		HttpSession session = MappedActions.admin();
		String log = row("OutBoundLog", "Obl", "OblDate", days(0), "OblPageName", "basepage", "OblDestination", "http://localhost/next");
		// the agent login, a custom field, is saved through save.fl
		String agent = (String)new MappedActions().run("save.fl", session, "type", "Actor", "$$presentFields", "ActName|ActPhone|ActC3TAgentLogin_",
				"ActName", "Base agent", "ActPhone", "0102", "ActC3TAgentLogin_", "4711").getAttribute("justSavedID");
		// The caller has no agent login, unlike the agent saved just above.
		String caller = row("Actor", "Act", "ActName", "Base caller", "ActPhone", "0103");
		try {
			MappedActions actions = new MappedActions();
			// pageName restricts the export to the log row made above; each line is a Map of
			// column values.
			List lines = (List)actions.run("exportOutBoundLog.fl", session, "pageName", "basepage").getAttribute("Data");
			assertEquals(1, lines.size());
			// The destination comes back with a trailing tab character.
			assertTrue(((Map)lines.get(0)).values().contains("http://localhost/next\t"));

			GridData agents = (GridData)actions.run("selectActorC3TCtiList.fl", session, "gridName", "agents").getAttribute("agents");
			// Only the agent, which has the login field, should make a row; the caller must not
			// appear.
			assertEquals(1, agents.getNbRows());

			// NonDefinedCCS set to on is passed as a checkbox value, and only the forward to
			// success is checked.
			assertEquals("/views/result.jsp?fwd=success",
					actions.run("recalculateInterationCCS.fl", session, "NonDefinedCCS", "on").getAttribute("forwardedTo"));
		} finally {
			update("DELETE FROM OutBoundLog WHERE OblID = ?", log);
			// The agent's ID is the justSavedID that save.fl left on the request.
			update("DELETE FROM Actor WHERE ActID IN (?, ?)", agent, caller);
		}
	}

	@Test
	public void aSegmentMakesAPopulationNamedByItsCode() throws Exception {
		DataDictionary dico = TestContexts.get().getDataDictionary();
		String axis = row("Axis", "Axe", "AxeName", "Base axis", "AxeFldID", dico.getFieldByName("PerName").getID());
		// The segment's ref value equals the person's name on the axis field PerName, so that
		// person belongs to the segment.
		String segment = row("Segment", "Seg", "SegAxeID", axis, "SegCode", "BASESEG", "SegRefValue", "Segmentson");
		String person = row("Person", "Per", "PerName", "Segmentson");
		Object population = null;
		try {
			// initSegments takes the segment's ID, and the id attribute returned is the new
			// population's ID.
			population = new MappedActions().run("createAxisPopulation.fl", MappedActions.admin(), "initSegments", segment).getAttribute("id");
			// The population name is the segment code followed by a space.
			assertTrue(((String)value("SELECT PopName FROM Population WHERE PopID = ?", population)).startsWith("BASESEG "));
			assertEquals(person, value("SELECT PpePerID FROM PopulationEntry WHERE PpePopID = ?", population));
		} finally {
			update("DELETE FROM PopulationEntry WHERE PpePopID = ?", population);
			update("DELETE FROM Population WHERE PopID = ?", population);
			update("DELETE FROM Person WHERE PerID = ?", person);
			update("DELETE FROM Segment WHERE SegID = ?", segment);
			update("DELETE FROM Axis WHERE AxeID = ?", axis);
		}
	}

	@Test
	public void segmentsThatAreNotFoundMakeAnEmptyPopulation() throws Exception {
		String person = row("Person", "Per", "PerName", "Outsider");
		Object population = null;
		try {
			// NOSEGMENT matches no segment, but a population is still created and its ID returned.
			population = new MappedActions().run("createAxisPopulation.fl", MappedActions.admin(), "initSegments", "NOSEGMENT").getAttribute("id");
			// The count is read through Number, since its boxed type depends on the driver.
			assertEquals(0L, ((Number)value("SELECT COUNT(*) FROM PopulationEntry WHERE PpePopID = ?", population)).longValue());
		} finally {
			update("DELETE FROM PopulationEntry WHERE PpePopID = ?", population);
			update("DELETE FROM Population WHERE PopID = ?", population);
			update("DELETE FROM Person WHERE PerID = ?", person);
		}
	}

	@Test
	public void fieldsAndObjectsAreShownByTheirNamesAndPatterns() throws Exception {
		HttpSession session = MappedActions.admin();
		MappedActions actions = new MappedActions();
		// fobSelect.fl shows the field PerEntID as EntID.
		assertEquals("EntID", actions.run("fobSelect.fl", session, "query", "PerEntID").getAttribute("strDisplay"));
		// textSelect.fl shows PerCity under its display name City.
		assertEquals("City", actions.run("textSelect.fl", session, "query", "PerCity").getAttribute("strDisplay"));
		// Objects are grouped by module name, and Person sits under frontline.
		Map byModule = (Map)actions.run("dictionaryObjectList.fl", session).getAttribute("ObjDisplayByModule");
		assertTrue(((List)byModule.get("frontline")).contains("Person"));

		String stage = row("Stage", "Stg", "StgTitle", "Base stage");
		String campaign = row("Campaign", "Cpg", "CpgTitle", "Base campaign");
		// The multi-value row links the campaign, as MvaID and MvaColID, to the stage ID held in
		// MvaText.
		update("INSERT INTO MvaCpgStgID (MvaID, MvaColID, MvaText, MvaPosition) VALUES (?, ?, ?, 0)", campaign, campaign, stage);
		try {
			// The campaign's stages come back as JavaScript Option constructors built from the
			// stage title and ID.
			String options = (String)actions.run("simulationRefresh.fl", session, "SimIntCpgID", campaign).getAttribute("responseAjaxString");
			assertTrue(options, options.contains("new Option('Base stage','" + stage + "')"));
			// Here json holds a JSONArray object, not a string; ActIDs is the session's own actor.
			JSONArray emails = (JSONArray)actions.run("getInteractionEmails.fl", session, "ActIDs", (String)session.getAttribute("actorID")).getAttribute("json");
			// The first e-mail entry is labelled with the admin actor's name.
			assertEquals("Administrateur", emails.getJSONObject(0).getString("label"));
		} finally {
			update("DELETE FROM MvaCpgStgID WHERE MvaID = ?", campaign);
			update("DELETE FROM Campaign WHERE CpgID = ?", campaign);
			update("DELETE FROM Stage WHERE StgID = ?", stage);
		}
	}
}
