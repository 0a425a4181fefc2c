/*
 * Runs the controller's mapped .fl actions with name/value parameter pairs on an admin session and
 * checks what they leave: the request attributes (forwardedTo, justSavedID, grids, lists) or the
 * rows read back with SQL. Most tests make their beans through the save helper, which posts to
 * save.fl and records each new id with its type in an insertion-ordered map. The finally blocks
 * hand that map to the delete helper, which removes the beans last-first through delete.fl. Rows
 * made outside save.fl, such as TaskRuns inserts, import executions and question responses, are
 * removed there with direct SQL.
 */
package com.miriro.frontline.controller.actions;

import static com.miriro.frontline.TaskRuns.update;
import static com.miriro.frontline.controller.actions.MappedActions.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.Test;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FlTaskBean;
import com.miriro.frontline.OpportunityBean;
import com.miriro.frontline.Selection2Bean;
import com.miriro.frontline.TaskRuns;
import com.miriro.frontline.TestContexts;
import com.miriro.frontline.TestRequests;
import com.miriro.frontline.Utils;
import com.miriro.frontline.grid.GridData;
import com.miriro.frontline.helper.custom.Selection2Helper;
import com.miriro.frontline.services.TestServices;
import com.miriro.frontline.wall.WallDynamicValue;

import stubs.hub.HubStandIn;

/**
 * The actions as their mappings join them: those that work on a bean get it from the loading action they are the
 * subaction of, the knobs they read only from their mapping have values, and the paths the code links or forwards
 * to are mapped.
 */
public class LinkedActionsTest {

	@Test
	public void theSubactionsWorkOnTheBeanTheirLoadingActionLeaves() throws Exception {
		HttpSession session = MappedActions.admin();
		MappedActions actions = new MappedActions();
		// Insertion order matters: the delete helper reverses it, so beans saved later, which
		// point at earlier ones, are deleted first.
		LinkedHashMap<String, String> made = new LinkedHashMap<String, String>();
		try {
			String header = save(actions, session, made, "FAQHeader", "FahTitle", "Package");
			// The French language's reference id; the action below reads the question's text from
			// a parameter named FaqQ followed by this id.
			String fr = row("SELECT RefID FROM RefValues JOIN Tables ON TabID = RefTabID WHERE TabName = 'Lng' AND RefVal = 'fr_FR'").get(0);
			// The header id goes as id; the test expects a FAQ row to be saved under it in French,
			// and the forward to show success.
			HttpServletRequest link = actions.run("saveNlinkFaqFaqHeader.fl", session, "id", header, "FaqQ" + fr, "Question ?");
			assertEquals("/views/result.jsp?fwd=success", link.getAttribute("forwardedTo"));
			assertEquals(Arrays.asList("Question ?", fr), row("SELECT FaqQuestion, FaqLngID FROM FAQ WHERE FaqFahID = ?", header));
			// This FAQ row was made by the action, not by save, so it is recorded here for the
			// cleanup.
			made.put(row("SELECT FaqID FROM FAQ WHERE FaqFahID = ?", header).get(0), "FAQ");

			String selection = save(actions, session, made, "Selection2", "Se2Name", "Selection");
			// $$presentFields names Cr2Se2ID, so the new criteria is tied to the selection; se2ID
			// names the selection whose root it may become.
			HttpServletRequest tree = actions.run("treeMaker.fl", session, "$$presentFields", "Cr2Se2ID", "Cr2Se2ID", selection, "se2ID", selection);
			made.put((String)tree.getAttribute("justSavedID"), "Criteria2");
			assertEquals("/views/result.jsp?fwd=success_html", tree.getAttribute("forwardedTo"));
			// After treeMaker the selection is expected to have a root criteria; it is recorded
			// too, and if it is the id just recorded, the map keeps its first position.
			String root = row("SELECT Se2Cr2ID FROM Selection2 WHERE Se2ID = ?", selection).get(0);
			assertNotNull(root);
			made.put(root, "Criteria2");

			// the selection model of the base
			HttpServletRequest schema = actions.run("selectDefaultSchema.fl", session, "id", selection);
			// The default schema is expected to be the UCOM selection model, read through ucom().
			assertEquals(ucom(), ((Selection2Bean)schema.getAttribute("Selection2")).getSe2Model());

			String silhouette = save(actions, session, made, "Silhouette", "SilMail", "bob@example.org");
			String solicitation = save(actions, session, made, "Solicitation", "SolSubject", "Order");
			String action = save(actions, session, made, "SAction", "SacSubject", "Call back");
			// The three ids go in one id parameter joined by ";" in the order solicitation,
			// silhouette, action, with no present fields.
			TestRequests.call(session, "linkSolSilSAction", "/views/result.jsp?fwd=success", "id", solicitation + ";" + silhouette + ";" + action, "$$presentFields", "");
			// The link is checked on both sides: the action points at the solicitation and the
			// solicitation at the silhouette.
			assertEquals(Arrays.asList(solicitation, silhouette), row("SELECT SacSolID, SolSilID FROM SAction, Solicitation WHERE SacID = ? AND SolID = ?", action, solicitation));

			String letter = save(actions, session, made, "Document", "DocTitle", "Letter without language");
			// Two fields, two values: the task's label and the document it refers to.
			String task = save(actions, session, made, "ProcessTask", "PtaLabel|PtaRefDocID", "Send", letter);
			String interaction = save(actions, session, made, "Interaction", "IntPtaID", task);
			HttpServletRequest models = TestRequests.call(session, "getModels", "/views/result.jsp?fwd=success", "id", interaction);
			// getModels is expected to offer, as the first letter model of the interaction's task,
			// the document saved above.
			assertEquals(letter, ((Hashtable<?, ?>)((Vector<?>)models.getAttribute("letterModels")).get(0)).get("DocID"));
		} finally {
			delete(actions, session, made);
		}
	}

	@Test
	public void theKnobsOfTheMappingsGiveTheActionsTheirValues() throws Exception {
		HttpSession session = MappedActions.admin();
		MappedActions actions = new MappedActions();
		LinkedHashMap<String, String> made = new LinkedHashMap<String, String>();
		try {
			// An opportunity with one interaction, so the list below must hold exactly one row.
			String opportunity = save(actions, session, made, "Opportunity", "OppDetail", "Deal");
			save(actions, session, made, "Interaction", "IntSubject|IntOppID", "Call", opportunity);
			// gridName picks the request attribute the grid is stored under, here "ints".
			HttpServletRequest list = actions.run("list_interaction_opportunity.fl", session, "gridName", "ints", "id", opportunity);
			assertEquals(1, ((GridData)list.getAttribute("ints")).getNbRows());

			// The Person object's id; the criteria is made on it so the display below lists a
			// Person entry.
			String person = row("SELECT ObjID FROM Objects WHERE ObjSql = 'Person'").get(0);
			String criteria = save(actions, session, made, "Criteria", "CriFobID", person);
			String selection = save(actions, session, made, "Selection", "SelName|SelCriPerID", "Selection", criteria);
			HttpServletRequest display = actions.run("selectionDisplay.fl", session, "id", selection);
			List<String> withTree = new ArrayList<String>();
			// Only entries that carry a criteria_tree key add their objsql to the list compared
			// below.
			for (Object entry : (Vector<?>)display.getAttribute("criteria_list")) {
				if (((Hashtable<?, ?>)entry).containsKey("criteria_tree")) withTree.add((String)((Hashtable<?, ?>)entry).get("objsql"));
			}
			assertEquals(Arrays.asList("Person"), withTree);

			// The list action is run first, before the graph action below, which is expected to
			// forward to success.
			actions.run("pipeEtatList.fl", session, "gridName", "pipe");
			assertEquals("/views/result.jsp?fwd=success", actions.run("pipeEtatGraph.fl", session, "ofcGTParam", "BARLINE").getAttribute("forwardedTo"));

			String line = save(actions, session, made, "TrashReportLine", "TrlLine", "a;b;c");
			// data is a JSON array of line ids, here one.
			actions.run("listMenuMassSelectTrashReportLine.fl", session, "data", "[\"" + line + "\"]");
			// The action writes the line's raw text to the response stream, read back as
			// ISO-8859-1; trim drops surrounding whitespace.
			assertEquals("a;b;c", actions.out.toString("ISO-8859-1").trim());
		} finally {
			delete(actions, session, made);
		}
	}

	@Test
	public void thePipelineGraphLinksAMonthToItsDatesInTheFormTheActorsListReads() throws Exception {
		HttpSession session = MappedActions.admin();
		MappedActions actions = new MappedActions();
		// As in the test above, the list action runs before its graph.
		actions.run("pipeTmpList.fl", session, "gridName", "pipe");
		String graph = actions.run("pipeTmpGraph.fl", session, "ofcGTParam", "BARLINE").getAttribute("ofcRenderer").toString();
		Calendar first = Calendar.getInstance();
		// The first day of the current month, the start the graph is expected to link each month's
		// bar to.
		first.set(Calendar.DAY_OF_MONTH, 1);
		// Each "/" of the formatted date becomes %25252F, "/" percent-encoded three times over.
		String from = Utils.formatToWebDate(session, first.getTime(), false).replace("/", "%25252F");
		// The key OppDate$From= is expected with the same three layers of encoding: $ as %252524
		// and = as %25253D.
		assertTrue(graph, graph.contains("OppDate%252524From%25253D" + from));
	}

	@Test
	public void theTasksListGivesTheirNextRunInTheActorsDateForm() throws Exception {
		HttpSession session = MappedActions.admin();
		// The task is looked up by name; the test expects it to exist in the database.
		String task = (String)TaskRuns.value("SELECT TskID FROM FlTask WHERE TskName = 'KPI snapshots'");
		// deepToString turns the grid into text such as [[..., KPI snapshots, DAILY_A, <next run>,
		// ...]], so the contains check below matches three adjacent cells joined by ", ".
		String grid = Arrays.deepToString(((GridData)new MappedActions().run("list_fltask.fl", session, "gridName", "tasks").getAttribute("tasks")).getData());
		// The expected next run, formatted for the same session as the grid.
		String next = Utils.formatToWeb(session, new FlTaskBean(task, TestContexts.get()).getRecurrencePattern().getNextScheduled(), false);
		assertTrue(grid, grid.contains("KPI snapshots, DAILY_A, " + next));
	}

	@Test
	public void thePathsTheCodeLinksToAreMapped() throws Exception {
		HttpSession session = MappedActions.admin();
		MappedActions actions = new MappedActions();
		OpportunityBean opportunity = new OpportunityBean(session);
		opportunity.setOppDetail("Deal");
		// The bean is saved directly, not through save.fl, and is deleted by the delete.fl run
		// below.
		assertEquals(BasicBean.SUCCESS, opportunity.save().getStatus());
		HttpServletRequest delete = actions.run("delete.fl", session, "type", "Opportunity", "id", opportunity.getID());
		// Deleting an opportunity is expected to forward to the prompt rather than finish.
		assertEquals("/promptUserChoice.fl", delete.getAttribute("forwardedTo"));
		// A new request for the prompt path carries none of the delete request's attributes, so
		// the bean and the forward describer are copied over before the servlet runs it.
		HttpServletRequest prompt = TestRequests.at(TestRequests.request(session), "/promptUserChoice.fl");
		prompt.setAttribute("bean", delete.getAttribute("bean"));
		prompt.setAttribute("forwardDescriber", delete.getAttribute("forwardDescriber"));
		// The response writes into a throwaway stream; only the request attributes are checked.
		TestRequests.controllerServlet(null).service(prompt, TestRequests.response(new ByteArrayOutputStream(), new HashMap<String, Object>()));
		assertEquals("/views/result.jsp?fwd=success", prompt.getAttribute("forwardedTo"));
		assertEquals("successMessage", prompt.getAttribute("resultMessage"));

		HttpServletRequest criteria = actions.run("list_criteria_fltask.fl", session, "gridName", "tasks", "TskName", "nightly");
		// The criteria come back in sc as one encoded pair: TskName=nightly with = as %3D.
		assertEquals("TskName%3Dnightly", criteria.getAttribute("sc"));

		// A new map is passed, so this outlet is not in any cleanup map; the finally block deletes
		// it by id.
		String outlet = save(actions, session, new LinkedHashMap<String, String>(), "PublicationOutlet", "PboCode", "PRESS");
		try {
			// json maps the key id1 to the outlet id, naming the one outlet to publish to.
			HttpServletRequest publication = actions.run("executePublication.fl", session, "id", "P1", "json", "{\"id1\":\"" + outlet + "\"}");
			assertEquals("/views/result.jsp?fwd=success", publication.getAttribute("forwardedTo"));
			// Exactly the one outlet named is expected, with an actual date set.
			assertEquals(1, ((Vector<?>)publication.getAttribute("outlets")).size());
			assertNotNull(publication.getAttribute("actualDate"));
		} finally {
			actions.run("delete.fl", session, "type", "PublicationOutlet", "id", outlet);
		}
	}

	@Test
	public void theOutletsNamedAreOfferedOnlyWhenTheActorMayPublishToThem() throws Exception {
		HttpSession session = MappedActions.admin();
		MappedActions actions = new MappedActions();
		String outlet = save(actions, session, new LinkedHashMap<String, String>(), "PublicationOutlet", "PboCode", "DRAFTS");
		try {
			// The outlet is asked for explicitly by id, yet the admin is expected to be offered
			// none, as the test name states.
			HttpServletRequest list = actions.run("getPublicationOutlets.fl", session, "id", "P1", "outletIDs", outlet);
			assertEquals("/views/result.jsp?fwd=success", list.getAttribute("forwardedTo"));
			assertEquals(0, ((Vector<?>)list.getAttribute("outlets")).size());
		} finally {
			actions.run("delete.fl", session, "type", "PublicationOutlet", "id", outlet);
		}
	}

	@Test
	public void theLoadedBeansDoTheirWork() throws Exception {
		HttpSession session = MappedActions.admin();
		MappedActions actions = new MappedActions();
		LinkedHashMap<String, String> made = new LinkedHashMap<String, String>();
		HubStandIn hub = new HubStandIn(0, null, null);
		hub.start();
		try {
			// the form's event gets the web operation of its page, tracked by the hub
			TestServices.parameter("Hub.Option.Host", hub.getUrl());
			// Loads the UrlTracking service; TestServices.clear in finally undoes this and the
			// parameter.
			TestServices.load("UrlTracking", "UrlTracking");
			String event = save(actions, session, made, "Event", "EvtCode|EvtLabel", "FAIR", "Fair");
			String form = save(actions, session, made, "Form", "FrmEventID", event);
			// The first update is expected to give the event a web operation coded like the event.
			actions.run("updateEventForm.fl", session, "id", form);
			String wop = row("SELECT EvtWopID FROM Event WHERE EvtID = ?", event).get(0);
			assertNotNull(wop);
			made.put(wop, "WebOperation");
			assertEquals("FAIR", row("SELECT WopCod FROM WebOperation WHERE WopID = ?", wop).get(0));
			// each update gives a web operation of a code of its own, opening the page of the event's code
			for (String code : new String[] { "FAIR1", "FAIR2" }) {
				actions.run("updateEventForm.fl", session, "id", form);
				String next = row("SELECT EvtWopID FROM Event WHERE EvtID = ?", event).get(0);
				made.put(next, "WebOperation");
				assertEquals(code, row("SELECT WopCod FROM WebOperation WHERE WopID = ?", next).get(0));
				assertTrue(row("SELECT WopUrl FROM WebOperation WHERE WopID = ?", next).get(0).endsWith("event=FAIR"));
			}

			// a criteria sent from its form becomes the root of the selection
			String person = row("SELECT ObjID FROM Objects WHERE ObjSql = 'Person'").get(0);
			String selection = save(actions, session, made, "Selection", "SelName", "Selection");
			// RootFld names the Selection field to receive the new criteria, and CtrID the
			// selection that holds it.
			HttpServletRequest criteria = actions.run("createCriteria.fl", session, "$$presentFields", "CriFobID", "CriFobID", person,
					"RootFld", "SelCriPerID", "CtrID", selection);
			made.put((String)criteria.getAttribute("justSavedID"), "Criteria");
			assertEquals(criteria.getAttribute("justSavedID"), row("SELECT SelCriPerID FROM Selection WHERE SelID = ?", selection).get(0));

			// the selection counts the persons the base's model stores
			String durand = save(actions, session, made, "Person", "PerName", "Durand");
			// A selection on the UCOM model; the next actions count and fill it with no criteria
			// of its own.
			String selection2 = save(actions, session, made, "Selection2", "Se2Name|Se2Model", "Persons", ucom());
			HttpServletRequest count = actions.run("selection2TestExecution.fl", session, "id", selection2);
			// The counter is a map keyed by object name; row gives strings, so the count is parsed
			// to compare with the Integer stored.
			assertEquals(Integer.valueOf(row("SELECT COUNT(*) FROM Person").get(0)),
					((Map<?, ?>)count.getAttribute(Selection2TestExecution._OBJECTS_COUNTER_ATTR_)).get("Person"));
			// and, without criteria, holds each of them
			Selection2Helper persons = new Selection2Helper(new Selection2Bean(selection2, session));
			// Filling the helper from the model comes before contains, which is expected to find
			// the person just saved.
			persons.initialisationFromModel();
			assertTrue(persons.contains("PerID", durand));

			// a workflow on a field of its own object validates
			String solicitation = row("SELECT ObjID FROM Objects WHERE ObjSql = 'Solicitation'").get(0);
			// The workflow is on the Solicitation object and uses SolStsID, a field of that
			// object, with one state that sets it to WAITING.
			String workflow = save(actions, session, made, "Workflow", "WkfName|WkfObjID|WkfContent", "Validated", solicitation,
					"<workflow label=\"Solicitation\"><field name=\"SolStsID\"/><state id=\"waiting\"><fieldsValue><field fieldValue=\"WAITING\"/>"
					+ "</fieldsValue></state></workflow>");
			HttpServletRequest validate = actions.run("workflowValidate.fl", session, "id", workflow);
			// Success is read from the mc attribute as the localized message L65F0, with its
			// French text as the default.
			assertEquals(Utils.getMessage(session, "L65F0", "Validation réussie"), validate.getAttribute("mc"));
		} finally {
			delete(actions, session, made);
			TestServices.clear();
			hub.stop();
		}
	}

	@Test
	public void aSelectionOnTheActorHoldsAPersonForTheActorThatMadeItAfterAnother() throws Exception {
		HttpSession session = MappedActions.admin();
		MappedActions actions = new MappedActions();
		LinkedHashMap<String, String> made = new LinkedHashMap<String, String>();
		// Declared outside try so the finally block can delete the choice row by its column id.
		String mine = null;
		try {
			String durand = save(actions, session, made, "Person", "PerName", "Durand");
			String selection = save(actions, session, made, "Selection2", "Se2Name|Se2Model", "Mine", ucom());
			// A root criteria with Cr2And set to 1, made directly and set as the selection's root
			// on the next lines.
			String root = TaskRuns.row("Criteria2", "Cr2", "Cr2Se2ID", selection, "Cr2And", 1);
			made.put(root, "Criteria2");
			update("UPDATE Selection2 SET Se2Cr2ID = ? WHERE Se2ID = ?", root, selection);
			// the persons made by the actor asked for
			mine = TaskRuns.row("Criteria2", "Cr2", "Cr2Se2ID", selection, "Cr2ParentID", root, "Cr2Alias", "per", "Cr2FldID",
					row("SELECT FldID FROM Field WHERE FldSql = 'PerCreID'").get(0), "Cr2Ope", row("SELECT RefID FROM RefValues JOIN Field "
					+ "ON FldTabID = RefTabID WHERE FldSql = 'CriOpe' AND RefVal = '='").get(0));
			// The child criteria compares PerCreID with = to one value, inserted on the next line.
			made.put(mine, "Criteria2");
			// The value is the text $$ActID$$, which the assertions below expect to be replaced by
			// the actor id given to getContainFromCache.
			update("INSERT INTO MvaCr2Chx (MvaID, MvaColID, MvaText, MvaPosition) VALUES (?, ?, '$$ActID$$', 0)", mine, mine);
			Selection2Helper helper = new Selection2Helper(new Selection2Bean(selection, session));
			helper.initialisationFromModel();
			// Durand was made by the admin, so asking for the system's persons is expected to miss
			// him and asking for the admin's is expected to find him.
			assertFalse(helper.getContainFromCache("PerID", durand, new WallDynamicValue(TestContexts.get().getSystemID())));
			assertTrue(helper.getContainFromCache("PerID", durand, new WallDynamicValue(TestRequests.adminID())));
		} finally {
			// Runs before the criteria are deleted, since the choice row is keyed by the child
			// criteria id.
			update("DELETE FROM MvaCr2Chx WHERE MvaColID = ?", mine);
			delete(actions, session, made);
		}
	}

	@Test
	public void aCountOnASubGroupFindsItAfterASubGroupWithoutId() throws Exception {
		HttpSession session = MappedActions.admin();
		MappedActions actions = new MappedActions();
		LinkedHashMap<String, String> made = new LinkedHashMap<String, String>();
		// A model on Person whose group stores per.PerID, followed by a subgroup without id (alias
		// x) and one with id "same" (alias y).
		String model = TaskRuns.row("SelectionModel", "Smd", "SmdCode", "SUBGROUPS", "SmdObjID", row("SELECT ObjID FROM Objects WHERE ObjSql = 'Person'").get(0),
				"SmdXMLOk", 1, "SmdXMLDef", "<Selection><Group name=\"SUBGROUPS\"><Object name=\"Person\" alias=\"per\"><Store into=\"PpePerID\">per.PerID</Store>"
				+ "</Object></Group>" + subGroup(null, "x") + subGroup("same", "y") + "</Selection>");
		try {
			String durand = save(actions, session, made, "Person", "PerName", "Durand");
			String selection = save(actions, session, made, "Selection2", "Se2Name|Se2Model", "Counted", model);
			String root = TaskRuns.row("Criteria2", "Cr2", "Cr2Se2ID", selection, "Cr2And", 1);
			made.put(root, "Criteria2");
			// The selection reads its criteria tree from Se2Cr2ID, so the root has to be set
			// there.
			update("UPDATE Selection2 SET Se2Cr2ID = ? WHERE Se2ID = ?", root, selection);
			// each person is once the same person
			made.put(TaskRuns.row("Criteria2", "Cr2", "Cr2Se2ID", selection, "Cr2ParentID", root, "Cr2SubGroup", "same", "Cr2Card", 1, "Cr2CardOpe",
					row("SELECT RefID FROM RefValues JOIN Field ON FldTabID = RefTabID WHERE FldSql = 'CriOpe' AND RefVal = '='").get(0)), "Criteria2");
			Selection2Helper counted = new Selection2Helper(new Selection2Bean(selection, session));
			counted.initialisationFromModel();
			// Each person links to exactly one y row, itself, through y.PerID = per.PerID, so the
			// criteria on "same" with COUNT(*) = 1 holds Durand.
			assertTrue(counted.contains("PerID", durand));
		} finally {
			delete(actions, session, made);
			// The model was inserted directly, so it is removed by SQL once the selection that
			// uses it is gone.
			update("DELETE FROM SelectionModel WHERE SmdID = ?", model);
		}
	}

	/**
	 * A null id leaves out the id attribute; subGroup("same", "y") gives a SubGroup with
	 * id="same", a COUNT(*) expression and the link y.PerID = per.PerID.
	 */
	private static String subGroup(String id, String alias) {
		return "<SubGroup" + (id == null ? "" : " id=\"" + id + "\"") + " displayLabel=\"Same\"><GroupExp>COUNT(*)</GroupExp><GroupLink>" + alias
				+ ".PerID = per.PerID</GroupLink><Object name=\"Person\" alias=\"" + alias + "\"></Object></SubGroup>";
	}

	@Test
	public void formResponseCompleteMarksTheResponseItLoadsCompleted() throws Exception {
		HttpSession session = MappedActions.admin();
		MappedActions actions = new MappedActions();
		LinkedHashMap<String, String> made = new LinkedHashMap<String, String>();
		try {
			String form = save(actions, session, made, "Form", "FrmLabel", "Survey");
			String response = save(actions, session, made, "FormResponse", "FrpFormID", form);
			HttpServletRequest complete = actions.run("formResponseComplete.fl", session, "id", response);
			assertEquals("/views/result.jsp?fwd=success", complete.getAttribute("forwardedTo"));
			// The response's status reference value is expected to be COMPLETED.
			assertEquals(Arrays.asList("COMPLETED"), row("SELECT RefVal FROM FormResponse JOIN RefValues ON RefID = FrpStatus WHERE FrpID = ?", response));
		} finally {
			delete(actions, session, made);
		}
	}

	@Test
	public void eventCreateToValidatePopSavesTheAnswersOfItsRangeOnly() throws Exception {
		HttpSession session = MappedActions.admin();
		MappedActions actions = new MappedActions();
		LinkedHashMap<String, String> made = new LinkedHashMap<String, String>();
		try {
			String form = save(actions, session, made, "Form", "FrmLabel", "Survey Range");
			// The reference id of the free-text question type used for both questions.
			String free = row("SELECT RefID FROM RefValues JOIN Field ON FldTabID = RefTabID WHERE FldSql = 'FqtType' AND RefVal = 'FRE'").get(0);
			String[] links = new String[2];
			for (int i = 0; i < 2; i++) {
				String question = save(actions, session, made, "FormQuestion", "FqtLabel|FqtType", "Q" + i, free);
				// Positions 1 and 2; answer parameters are named by position, as 1_ResponseTxt and
				// 2_ResponseTxt.
				links[i] = save(actions, session, made, "LinkFormQuestion", "LfqFormID|LfqFormQuestionID|LfqPosition", form, question, "" + (i + 1));
			}
			String person = save(actions, session, made, "Person", "PerName", "Respondent");
			// fromToSave and toToSave both 1 keep the range to position 1, so only "first" is
			// expected to be saved.
			actions.run("eventCreateToValidatePop.fl", session, "FormID", form, "PerID", person, "fromToSave", "1", "toToSave", "1",
					"1_ResponseTxt", "first", "2_ResponseTxt", "second");
			// The response was made by the action, so its id and its person event are recorded for
			// the cleanup.
			List<String> response = row("SELECT FrpID, FrpLastQuestionID FROM FormResponse WHERE FrpFormID = ?", form);
			made.put(row("SELECT PvtID FROM PersonEvent WHERE PvtFrpID = ?", response.get(0)).get(0), "PersonEvent");
			made.put(response.get(0), "FormResponse");
			assertEquals(links[0], response.get(1));
			// One answer saved, and MIN over that one answer is its text: "first".
			assertEquals(Arrays.asList("1", "first"), row("SELECT COUNT(*), MIN(QrsText) FROM QuestionResponse WHERE QrsFrpID = ?", response.get(0)));
		} finally {
			// The answers are not in the cleanup map, so they are removed by SQL through the
			// form's label before the form and links are deleted.
			update("DELETE FROM QuestionResponse WHERE QrsLfqID IN (SELECT LfqID FROM LinkFormQuestion JOIN Form ON FrmID = LfqFormID WHERE FrmLabel = 'Survey Range')");
			delete(actions, session, made);
		}
	}

	@Test
	public void theOperationsOnATrashReportsLinesHaveTheirPaths() throws Exception {
		HttpSession session = MappedActions.admin();
		MappedActions actions = new MappedActions();
		LinkedHashMap<String, String> made = new LinkedHashMap<String, String>();
		try {
			String report = save(actions, session, made, "TrashReport", "TrpFileName", "rejects.csv");
			String line = save(actions, session, made, "TrashReportLine", "TrlTrpID|TrlLine", report, "a;b");
			save(actions, session, made, "TrashReportLine", "TrlTrpID|TrlLine", report, "c;d");
			actions.run("listMenuMassSelectTrashReportLineExportAll.fl", session, "trpID", report);
			// The export writes the lines as text; splitting on whitespace and sorting makes the
			// check independent of their order.
			String[] lines = actions.out.toString("ISO-8859-1").trim().split("\\s+");
			Arrays.sort(lines);
			assertEquals(Arrays.asList("a;b", "c;d"), Arrays.asList(lines));
			// the report keeps no import model
			HttpServletRequest imported = actions.run("listMenuMassSelectTrashReportLineImport.fl", session, "data", "[\"" + line + "\"]");
			// The report was saved without an execution, so the import is expected to fail with
			// this message.
			assertEquals("no import model in trash report " + report, imported.getAttribute("msgError"));
			actions.run("listMenuMassSelectTrashReportLineDelete.fl", session, "data", "[\"" + line + "\"]");
			// Two lines were saved, one deleted, so one is left.
			assertEquals(Arrays.asList("1"), row("SELECT COUNT(*) FROM TrashReportLine WHERE TrlTrpID = ?", report));
			HttpServletRequest all = actions.run("listMenuMassSelectTrashReportLineDeleteAll.fl", session, "trpID", report);
			assertEquals("/views/result.jsp?fwd=success", all.getAttribute("forwardedTo"));
			// Delete-all empties the report; the beans already deleted are deleted again by the
			// cleanup loop.
			assertEquals(Arrays.asList("0"), row("SELECT COUNT(*) FROM TrashReportLine WHERE TrlTrpID = ?", report));
		} finally {
			delete(actions, session, made);
		}
	}

	@Test
	public void aReimportLeavesItsModelsHeaderAsItWas() throws Exception {
		HttpSession session = MappedActions.admin();
		MappedActions actions = new MappedActions();
		LinkedHashMap<String, String> made = new LinkedHashMap<String, String>();
		String content = "<import update=\"merge\"><insource name=\"In\" class=\"com.miriro.frontline.dataimport.CSVInSource\">"
				+ "<param name=\"File\">rejects.csv</param><param name=\"Separator\">;</param><param name=\"Header\">yes</param></insource>"
				+ "<object name=\"Enterprise\" updatekey=\"EntCode\" in=\"In\"><field name=\"EntCode\"><column num=\"1\"/></field></object></import>";
		String model = save(actions, session, made, "DIModel", "DimCode|DimContent", "REIMPORT", content);
		String execution = save(actions, session, made, "DIExecution", "DieModelID|DieFileName", model, "rejects.csv");
		// The executions of the model other than the one saved, that is those the reimport makes;
		// each use needs its own pair of parameters.
		String reimport = "SELECT DieID FROM DIExecution WHERE DieModelID = ? AND DieID <> ?";
		try {
			String report = save(actions, session, made, "TrashReport", "TrpDieID", execution);
			save(actions, session, made, "TrashReportLine", "TrlTrpID|TrlLine", report, "REIMPORT1");
			actions.run("listMenuMassSelectTrashReportLineImportAll.fl", session, "trpID", report);
			// Polls every 200 ms, at most 100 times (about 20 seconds), until an execution of the
			// model is flagged FINISH; the assertions run even if none is.
			String finish = TestContexts.get().getDataDictionary().getRefIdByCode("DieFlag", "FINISH");
			for (int i = 0; i < 100 && row("SELECT COUNT(*) FROM DIExecution WHERE DieModelID = ? AND DieFlag = ?", model, finish).get(0).equals("0"); i++)
				Thread.sleep(200);
			// The model's content is expected byte-for-byte as saved.
			assertEquals(Arrays.asList(content), row("SELECT DimContent FROM DIModel WHERE DimID = ?", model));
			// the rebuilt file has no header line, so its one line is imported
			assertEquals(Arrays.asList("1"), row("SELECT COUNT(*) FROM Enterprise WHERE EntCode = 'REIMPORT1'"));
		} finally {
			update("DELETE FROM Enterprise WHERE EntCode = 'REIMPORT1'");
			// Cleanup of what the reimport made runs in dependency order: reports, then
			// attachments, then the executions themselves.
			update("DELETE FROM TrashReport WHERE TrpDieID IN (" + reimport + ")", model, execution);
			// The subquery appears twice here, so the model and execution ids are given twice.
			update("DELETE FROM Attachment WHERE AttID IN (SELECT DieFileID FROM DIExecution WHERE DieID IN (" + reimport
					+ ")) OR AttID IN (SELECT DieArchiveID FROM DIExecution WHERE DieID IN (" + reimport + "))", model, execution, model, execution);
			update("DELETE FROM DIExecution WHERE DieID IN (" + reimport + ")", model, execution);
			delete(actions, session, made);
		}
	}

	/**
	 * The id of the selection model coded UCOM; get(0) expects it to exist.
	 */
	private static String ucom() throws Exception {
		return row("SELECT SmdID FROM SelectionModel WHERE SmdCode = 'UCOM'").get(0);
	}

	/** Saves a bean of the type with the fields (separated by "|") and their values through save.fl. */
	private static String save(MappedActions actions, HttpSession session, Map<String, String> made, String type, String fields,
			String... values) throws Exception {
		// $$presentFields receives the field list unchanged, "|" included, as the names of the
		// fields the form sends.
		List<String> form = new ArrayList<String>(Arrays.asList("type", type, "$$presentFields", fields));
		String[] names = fields.split("\\|");
		// One value per field name, in order; fewer values than names fails with an index error.
		for (int i = 0; i < names.length; i++) form.addAll(Arrays.asList(names[i], values[i]));
		String id = (String)actions.run("save.fl", session, form.toArray(new String[0])).getAttribute("justSavedID");
		// A save that leaves no justSavedID fails the test with the type as message.
		assertNotNull(type, id);
		// The type is kept so the delete helper can pass it to delete.fl.
		made.put(id, type);
		return id;
	}

	/** Deletes the beans made, the last first. */
	private static void delete(MappedActions actions, HttpSession session, Map<String, String> made) throws Exception {
		// Reversed insertion order: for made = {A, B, C} the deletes run C, B, A; an id put twice
		// keeps its first position.
		List<String> ids = new ArrayList<String>(made.keySet());
		Collections.reverse(ids);
		for (String id : ids) actions.run("delete.fl", session, "type", made.get(id), "id", id);
	}
}
