/*
 * Tests the list actions by running each mapped path through MappedActions or TestRequests and
 * reading what the action leaves on the request: the forward target in forwardedTo and a GridData
 * under the list's code or the given gridName. One list over the Enterprise table, whose search
 * line and result column are both EntCorpName, is saved once for the class together with one
 * enterprise, and most tests read that enterprise back from the grid. Tests that need another list
 * layout save their own list under CODE plus a suffix, reload the list manager so the action can
 * find it, and delete it and reload again in finally. Rows inserted through TaskRuns are deleted
 * in finally blocks, so a failing assertion leaves nothing behind.
 */
package com.miriro.frontline.controller.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.EnterpriseBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.InformationPanelBean;
import com.miriro.frontline.ListBean;
import com.miriro.frontline.TaskRuns;
import com.miriro.frontline.TestContexts;
import com.miriro.frontline.TestRequests;
import com.miriro.frontline.TrashReportBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.grid.CustomListResultSet;
import com.miriro.frontline.grid.GridData;
import com.miriro.frontline.navigation.FlRequest;

/**
 * The list actions on their mapped paths, over a list of enterprises (their name, searched by name): list.fl
 * (ListAction), list_criteria.fl (ListCriteriaAction), exportListToCSV.fl (ExportListToCSVAction) and
 * xml_select_list.fl (XmlListSelectAction); embeddedList.fl (EmbeddedListAction) with a list's default criteria;
 * informationPanelList.fl, the panels addressed to the actor's roles; pipeEtatList.fl, the running opportunities by state;
 * inBoundLogEntryList.fl, the visitors of a page; list_interaction_opportunity.fl, the interactions of an opportunity with
 * the preview of their details.
 */
public class ListActionsTest {

	/**
	 * The nanoTime suffix gives each run a fresh list code. The same value is the request
	 * attribute that list.fl stores the grid under, and it is also the page name in the inbound
	 * log tests.
	 */
	private static final String CODE = "ActList" + System.nanoTime();

	private static HttpSession session;
	private static ListBean list;
	private static EnterpriseBean enterprise;

	/**
	 * Saves the list before reloading the list manager, because the actions look lists up through
	 * that manager. The enterprise created last is the row the grid assertions search for.
	 */
	@BeforeClass
	public static void listOfEnterprises() throws Exception {
		FlContext context = TestContexts.get();
		session = MappedActions.admin();
		list = new ListBean(context);
		list.setLstCode(CODE);
		list.setLstName("Listed enterprises");
		// The object ID binds the list to the Enterprise table of the data dictionary, which is
		// why list.fl later reports objSql as Enterprise.
		list.setLstObjID(context.getDataDictionary().getTable("sql", "Enterprise").getObjID());
		list.setLstContent("<list><search><line><field value=\"EntCorpName\"/></line></search>"
				+ "<result pagination=\"10,20\"><column value=\"EntCorpName\"><value>EntCorpName</value></column></result></list>");
		// If the save fails, setup stops here, so no test runs against a list that was never
		// stored.
		assertEquals(BasicBean.SUCCESS, list.save().getStatus());
		context.getListManager().reload();
		enterprise = BeanActionsTest.enterprise(session, "Listed Co");
	}

	/**
	 * Drops the enterprise's wall posts before deleting the enterprise itself. The list is deleted
	 * and the manager reloaded, mirroring the save and reload done in setup.
	 */
	@AfterClass
	public static void removeThem() throws Exception {
		MappedActions.dropWallPosts(enterprise.getID());
		enterprise.delete();
		list.delete();
		TestContexts.get().getListManager().reload();
	}

	@Test
	public void listGivesTheGridOfTheListRowsAndTheirIDsForExport() throws Exception {
		MappedActions actions = new MappedActions();
		// run returns the request after the action has handled it, with the forward target
		// recorded in the forwardedTo attribute.
		HttpServletRequest request = actions.run("list.fl", session, "code", CODE);
		assertEquals("/views/result.jsp?fwd=success&session=toBeExported", request.getAttribute("forwardedTo"));
		assertEquals(CODE, request.getAttribute("lc"));
		assertEquals("Enterprise", request.getAttribute("objSql"));
		GridData grid = (GridData)request.getAttribute(CODE);
		// deepToString flattens every row and cell, so the enterprise name is found wherever the
		// grid places it. The same string is passed as the assertion message, so a failure shows
		// the grid.
		assertTrue(String.valueOf(Arrays.deepToString(grid.getData())), Arrays.deepToString(grid.getData()).contains("Listed Co"));

		// A code made unique by nanoTime matches no list, so the forward turns to nolist. The
		// session=toBeExported part is the same as in the success forward.
		HttpServletRequest unknown = actions.run("list.fl", session, "code", "NoSuchList" + System.nanoTime());
		assertEquals("/views/result.jsp?fwd=nolist&session=toBeExported", unknown.getAttribute("forwardedTo"));
	}

	@Test
	public void listFoundByItsIdGivesTheGridUnderItsCode() throws Exception {
		// The list is looked up by its ID here, yet the grid is still stored under the list's code
		// and not under the ID.
		HttpServletRequest request = new MappedActions().run("list.fl", session, "id", list.getID());
		assertEquals("/views/result.jsp?fwd=success&session=toBeExported", request.getAttribute("forwardedTo"));
		assertNotNull(request.getAttribute(CODE));
	}

	@Test
	public void listCriteriaGivesTheSearchZoneAndPagination() throws Exception {
		HttpServletRequest request = new MappedActions().run("list_criteria.fl", session, "code", CODE);
		assertEquals("/views/result.jsp?fwd=success", request.getAttribute("forwardedTo"));
		assertEquals(list.getID(), ((ListBean)request.getAttribute("List")).getID());
		// One search line in the list content gives a SearchZone with exactly one line.
		assertEquals(1, ((ListBean.SearchZone)request.getAttribute("SearchZone")).getNbLines());
		// Title comes from the list's name. objsql is lowercase here, while list.fl gives the
		// table name as Enterprise.
		assertEquals("Listed enterprises", request.getAttribute("Title"));
		assertEquals(Arrays.asList("10", "20"), request.getAttribute("Pagination"));
		assertEquals("enterprise", request.getAttribute("objsql"));
	}

	@Test
	public void theListsTheLinksNameShipWithTheBase() throws Exception {
		// the opportunity graphs' links (list_criteria.fl?lc=OPPOR, the running step in "sc") and the inbound log's
		TestRequests.call(session, "list_criteria", "/views/result.jsp?fwd=success", "lc", "OPPOR");
		// The RUN reference ID goes both into the new opportunity and into the "sc" filter, so the
		// filtered grid must contain that opportunity.
		String run = TestContexts.get().getDataDictionary().getRefIdByCode("Stu", "RUN");
		String opportunity = TaskRuns.row("Opportunity", "Opp", "OppTitle", "Running " + CODE, "OppStuID", run);
		// The inbound log entry's page name is the unique CODE, so the IBLENTRIES list filtered on
		// that page name gives exactly one row.
		String entry = TaskRuns.row("InBoundLog", "Ibl", "IblPageName", CODE);
		try {
			GridData opportunities = (GridData)TestRequests.call(session, "list", "/views/result.jsp?fwd=success&session=toBeExported",
					"code", "OPPOR", "sc", "OppStuID=" + run).getAttribute("OPPOR");
			assertTrue(Arrays.deepToString(opportunities.getData()), Arrays.deepToString(opportunities.getData()).contains("Running " + CODE));
			GridData entries = (GridData)TestRequests.call(session, "list", "/views/result.jsp?fwd=success&session=toBeExported",
					"code", "IBLENTRIES", "IblPageName", CODE).getAttribute("IBLENTRIES");
			assertEquals(1, entries.getNbRows());
		} finally {
			TaskRuns.update("DELETE FROM Opportunity WHERE OppID = ?", opportunity);
			TaskRuns.update("DELETE FROM InBoundLog WHERE IblID = ?", entry);
		}
	}

	@Test
	public void trashReportListCriteriaGivesTheReportOfTheLines() throws Exception {
		String report = TaskRuns.row("TrashReport", "Trp", "TrpFileName", "people.csv");
		try {
			HttpServletRequest request = TestRequests.call(session, "trashReportListCriteria", "/views/result.jsp?fwd=success",
					"code", CODE, "initTrlTrpID", report);
			assertEquals(report, ((TrashReportBean)request.getAttribute("trashReport")).getID());
			assertEquals(list.getID(), ((ListBean)request.getAttribute("List")).getID());
		} finally {
			TaskRuns.update("DELETE FROM TrashReport WHERE TrpID = ?", report);
		}
	}

	@Test
	public void aCustomQueryKeepsTheRowsAfterOneWithANullValue() throws Exception {
		// Only mapResult is exercised in this test. Of the overridden methods, only the field
		// mapping reaches it, mapping the list column EntCode to the result key entcode.
		CustomListResultSet query = new CustomListResultSet() {
			public ArrayList<HashMap<String, Object>> getResultSet(HttpSession s, FlContext c, FlRequest r, HashMap<String, Object> p, String[] o, int f, int n) {
				return null;
			}
			public HashMap<String, String> getFieldMapping() {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("EntCode", "entcode");
				return map;
			}
			public int getNumberOfResults() {
				return 2;
			}
		};
		HashMap<String, Object> uncoded = new HashMap<String, Object>();
		// The first row holds null under the mapped key, which is the edge case under test.
		uncoded.put("entcode", null);
		HashMap<String, Object> coded = new HashMap<String, Object>();
		coded.put("entcode", "C2");
		// The null value prints as nothing after the equals sign, and the coded row after it is
		// still mapped to C2. Two rows in give two rows out, in the same order.
		assertEquals("[{EntCode=}, {EntCode=C2}]", query.mapResult(new ArrayList<HashMap<String, Object>>(Arrays.asList(uncoded, coded)),
				new ArrayList<String>(Arrays.asList("EntCode"))).toString());
	}

	@Test
	public void exportListToCSVGivesOneLinePerRow() throws Exception {
		HttpServletRequest request = new MappedActions().run("exportListToCSV.fl", session, "code", CODE);
		assertEquals("/views/result.jsp?fwd=success", request.getAttribute("forwardedTo"));
		// toBeExported is a Vector of text lines. With one column, the enterprise's line is its
		// name followed by the separator, "Listed Co;".
		assertTrue(String.valueOf(request.getAttribute("toBeExported")), ((Vector)request.getAttribute("toBeExported")).contains("Listed Co;"));
	}

	@Test
	public void embeddedListSearchesTheDefaultDatesOfItsCriteriaInTheActorsForm() throws Exception {
		FlContext context = TestContexts.get();
		ListBean dated = new ListBean(context);
		dated.setLstCode(CODE + "Dated");
		dated.setLstName("Dated opportunities");
		dated.setLstObjID(context.getDataDictionary().getTable("sql", "Opportunity").getObjID());
		// Both defaults sit on the one OppDate search field as a min and a max, so the embedded
		// criteria form a date range.
		dated.setLstContent("<list><search><line><field value=\"OppDate\"><default type=\"min\">05/01/2026</default>"
				+ "<default type=\"max\">20/01/2026</default></field></line></search>"
				+ "<result><column value=\"OppTitle\"><value>OppTitle</value></column></result></list>");
		dated.save();
		context.getListManager().reload();
		// One opportunity is dated inside the default range and one outside it. The assertion
		// needs the first present and the second absent.
		String january = TaskRuns.row("Opportunity", "Opp", "OppTitle", "Dated in January", "OppDate", Timestamp.valueOf("2026-01-10 00:00:00"));
		String may = TaskRuns.row("Opportunity", "Opp", "OppTitle", "Dated in May", "OppDate", Timestamp.valueOf("2026-05-10 00:00:00"));
		try {
			// embedded_criteria=true makes the action search with the list's default criteria. No
			// date parameter is sent in the request.
			GridData grid = (GridData)new MappedActions().run("embeddedList.fl", session, "code", CODE + "Dated", "embedded_criteria", "true")
					.getAttribute(CODE + "Dated");
			String rows = Arrays.deepToString(grid.getData());
			assertTrue(rows, rows.contains("Dated in January") && !rows.contains("Dated in May"));
		} finally {
			TaskRuns.update("DELETE FROM Opportunity WHERE OppID IN (?, ?)", january, may);
			dated.delete();
			context.getListManager().reload();
		}
	}

	@Test
	public void anAmountCriterionSearchesItsOtherAmountFieldToo() throws Exception {
		FlContext context = TestContexts.get();
		ListBean amounts = new ListBean(context);
		amounts.setLstCode(CODE + "Amounts");
		amounts.setLstName("Enterprises by amount");
		amounts.setLstObjID(context.getDataDictionary().getTable("sql", "Enterprise").getObjID());
		// otherSearchFields names EntFrequency as a second field for the EntMtInvest criterion,
		// with a default range of 40 to 60.
		amounts.setLstContent("<list><search><line><field value=\"EntMtInvest\" otherSearchFields=\"EntFrequency\"><default type=\"min\">40</default>"
				+ "<default type=\"max\">60</default></field></line></search>"
				+ "<result><column value=\"EntCorpName\"><value>EntCorpName</value></column></result></list>");
		amounts.save();
		context.getListManager().reload();
		// Only EntFrequency is set, to 50. Since 40 ≤ 50 ≤ 60, the enterprise can be found only
		// through the other search field, because EntMtInvest is left empty.
		String frequent = TaskRuns.row("Enterprise", "Ent", "EntCorpName", "Fifty a year", "EntFrequency", 50f);
		try {
			GridData grid = (GridData)new MappedActions().run("embeddedList.fl", session, "code", CODE + "Amounts", "embedded_criteria", "true")
					.getAttribute(CODE + "Amounts");
			String rows = Arrays.deepToString(grid.getData());
			assertTrue(rows, rows.contains("Fifty a year"));
		} finally {
			TaskRuns.update("DELETE FROM Enterprise WHERE EntID = ?", frequent);
			amounts.delete();
			context.getListManager().reload();
		}
	}

	@Test
	public void aNameDefaultThatIsNoExpressionLeavesTheListSearchable() throws Exception {
		FlContext context = TestContexts.get();
		ListBean named = new ListBean(context);
		named.setLstCode(CODE + "Named");
		named.setLstName("Enterprises by name");
		named.setLstObjID(context.getDataDictionary().getTable("sql", "Enterprise").getObjID());
		// The default is plain text with parentheses, not an expression.
		named.setLstContent("<list><search><line><field value=\"EntCorpName\"><default>Listed Co (Paris)</default></field></line></search>"
				+ "<result><column value=\"EntCorpName\"><value>EntCorpName</value></column></result></list>");
		named.save();
		context.getListManager().reload();
		try {
			GridData grid = (GridData)new MappedActions().run("embeddedList.fl", session, "code", CODE + "Named", "embedded_criteria", "true")
					.getAttribute(CODE + "Named");
			// The check is only that a grid comes back and still holds the class enterprise;
			// String.valueOf prints "null" as the message when no grid was built.
			assertTrue(String.valueOf(grid), grid != null && Arrays.deepToString(grid.getData()).contains("Listed Co"));
		} finally {
			named.delete();
			context.getListManager().reload();
		}
	}

	@Test
	public void anImageColumnPointsIntoTheWebapp() throws Exception {
		FlContext context = TestContexts.get();
		ListBean pictured = new ListBean(context);
		pictured.setLstCode(CODE + "Pictured");
		pictured.setLstName("Enterprises with a picture");
		pictured.setLstObjID(context.getDataDictionary().getTable("sql", "Enterprise").getObjID());
		pictured.setLstContent("<list><search><line><field value=\"EntCorpName\"/></line></search>"
				+ "<result><column value=\"EntCorpName\"><value>EntCorpName|img(\"images/logo.gif\")</value></column></result></list>");
		pictured.save();
		context.getListManager().reload();
		try {
			GridData grid = (GridData)new MappedActions().run("list.fl", session, "code", CODE + "Pictured").getAttribute(CODE + "Pictured");
			String rows = Arrays.deepToString(grid.getData());
			// The rendered cell is the name followed by an img tag whose relative path has gained
			// the /frontline prefix.
			assertTrue(rows, rows.contains("Listed Co<img src=\"/frontline/images/logo.gif\"/>"));
		} finally {
			pictured.delete();
			context.getListManager().reload();
		}
	}

	@Test
	public void theOpportunityListFormatsAnOpportunityWithoutProbability() throws Exception {
		// $$presentFields lists the fields the save should take from the request. No probability
		// is given, and the new ID is read back from justSavedID.
		String id = (String)new MappedActions().run("save.fl", session, "type", "Opportunity", "$$presentFields", "OppTitle|OppEntID|OppStoID|OppDate",
				"OppTitle", "Unweighed", "OppEntID", enterprise.getID(), "OppStoID", TestContexts.get().getDataDictionary().getRefIdByCode("Sto", "COMMANDE"),
				"OppDate", "10/03/2026").getAttribute("justSavedID");
		try {
			Object[][] rows = ((GridData)new MappedActions().run("opportunityList.fl", session, "gridName", "OppList", "OppEntID", enterprise.getID())
					.getAttribute("OppList")).getData();
			// Cells at indexes 0, 5 and 6 of the first row are the date reduced to month and year,
			// an empty cell, and the reference code given as OppStoID.
			assertEquals("[03/2026, , COMMANDE]", Arrays.asList(rows[0][0], rows[0][5], rows[0][6]).toString());
		} finally {
			TaskRuns.update("DELETE FROM Opportunity WHERE OppID = ?", id);
		}
	}

	@Test
	public void selectionListFindsASelectionByTheStartOfItsName() throws Exception {
		// The selection's name starts with "Beta". The count of one below holds only while no
		// other selection name in the base starts with that text.
		String selection = TaskRuns.row("Selection", "Sel", "SelCode", CODE, "SelName", "Beta list");
		try {
			HttpServletRequest request = TestRequests.call(session, "selectionList", "/views/result.jsp?fwd=success", "gridName", "sels",
					"type", "Selection", "Name", "Beta");
			assertEquals(1, ((GridData)request.getAttribute("sels")).getNbRows());
		} finally {
			TaskRuns.update("DELETE FROM Selection WHERE SelID = ?", selection);
		}
	}

	@Test
	public void theInteractionPreviewKeepsTheQuotesAndMarkupOfItsDetailsAsText() throws Exception {
		String opportunity = TaskRuns.row("Opportunity", "Opp", "OppTitle", "Previewed");
		// The details mix double quotes, an apostrophe and markup, which are the characters the
		// preview must escape.
		String interaction = TaskRuns.row("Interaction", "Int", "IntSubject", "Call", "IntOppID", opportunity, "IntDetails", "Ask \"Bob\" about l'offre <b>now</b>");
		try {
			GridData grid = (GridData)new MappedActions().run("list_interaction_opportunity.fl", session, "gridName", "ints", "id", opportunity, "$$preview", "1")
					.getAttribute("ints");
			// unformatFromJavascript undoes the cell's JavaScript escaping before the search. In
			// the tooltip text, each quote, apostrophe and angle bracket appears as an HTML entity
			// whose ampersand is itself escaped to &amp;.
			String cell = Utils.unformatFromJavascript(grid.getData()[0][0].toString());
			assertTrue(cell, cell.contains("onmouseover=\"tooltip(this, event, 'Ask &amp;quot;Bob&amp;quot; about l&amp;#39;offre &amp;lt;b&amp;gt;now&amp;lt;/b&amp;gt;', 'Preview');\""));
		} finally {
			TaskRuns.update("DELETE FROM Interaction WHERE IntID = ?", interaction);
			TaskRuns.update("DELETE FROM Opportunity WHERE OppID = ?", opportunity);
		}
	}

	@Test
	public void xmlSelectListGivesTheGridOfTheList() throws Exception {
		HttpServletRequest request = new MappedActions().run("xml_select_list.fl", session, "code", CODE);
		assertEquals("/views/result.jsp?fwd=success", request.getAttribute("forwardedTo"));
		// The grid's attribute name is reported in gridName, and it is the list's code.
		assertEquals(CODE, request.getAttribute("gridName"));
		GridData grid = (GridData)request.getAttribute(CODE);
		assertTrue(Arrays.deepToString(grid.getData()), Arrays.deepToString(grid.getData()).contains("Listed Co"));

		// found by its id, the list is given under its code as well
		HttpServletRequest byID = new MappedActions().run("xml_select_list.fl", session, "id", list.getID());
		assertEquals(CODE, byID.getAttribute("gridName"));
		assertNotNull(byID.getAttribute(CODE));
	}

	@Test
	public void xmlSelectListGivesAPageOfLinkedCells() throws Exception {
		FlContext context = TestContexts.get();
		ListBean linked = new ListBean(context);
		linked.setLstCode(CODE + "Linked");
		linked.setLstName("Linked enterprises");
		linked.setLstObjID(context.getDataDictionary().getTable("sql", "Enterprise").getObjID());
		linked.setLstContent("<list><search><line><field value=\"EntCorpName\"/></line></search>"
				+ "<result><column value=\"EntCorpName\"><value>EntCorpName</value><link>\"/home.fl\"</link></column></result></list>");
		linked.save();
		context.getListManager().reload();
		// A second enterprise makes sure there are at least two rows, so a page size of one
		// actually cuts the result.
		String other = TaskRuns.row("Enterprise", "Ent", "EntCorpName", "Other Co");
		try {
			// a page of one row out of two, its cell a link
			GridData grid = (GridData)new MappedActions().run("xml_select_list.fl", session, "code", CODE + "Linked", "$$nb", "1")
					.getAttribute(CODE + "Linked");
			assertEquals(1, grid.getNbRows());
			// The cell is checked by type, and its class is printed as the message on failure.
			assertTrue(String.valueOf(grid.getData()[0][0].getClass()), grid.getData()[0][0] instanceof GridData.GridLink);
		} finally {
			TaskRuns.update("DELETE FROM Enterprise WHERE EntID = ?", other);
			linked.delete();
			context.getListManager().reload();
		}
	}

	@Test
	public void thePipelineByStateSumsTheRunningOpportunitiesWithoutState() throws Exception {
		String run = TestContexts.get().getDataDictionary().getRefIdByCode("Stu", "RUN");
		// The opportunity is in the RUN state and carries a stake, and the pipeline sums that
		// stake.
		String opportunity = TaskRuns.row("Opportunity", "Opp", "OppTitle", "Stateless", "OppStuID", run, "OppStake", 4321);
		try {
			HttpServletRequest request = new MappedActions().run("pipeEtatList.fl", session, "gridName", "pipe");
			assertEquals("/views/result.jsp?fwd=success", request.getAttribute("forwardedTo"));
			Object[] line = ((GridData)request.getAttribute("pipe")).getData()[0]; // the state none (no state ships): its link has no text
			// Cell 1 is the count of opportunities and cell 2 is the summed stake, returned as a
			// floating-point value, hence 4321.0 for the stored 4321.
			assertEquals("[1, 4321.0]", Arrays.asList(line[1], line[2]).toString());
		} finally {
			TaskRuns.update("DELETE FROM Opportunity WHERE OppID = ?", opportunity);
		}
	}

	/** An actor without any role still sees the panels it issued. */
	@Test
	public void theInformationPanelListsTheOwnPanelsOfAnActorWithoutRole() throws Exception {
		// The login is made unique with nanoTime. No role rows are inserted for this actor.
		String actor = TaskRuns.row("Actor", "Act", "ActName", "Roleless", "ActLogin", "roleless" + System.nanoTime());
		InformationPanelBean panel = new InformationPanelBean(TestContexts.get());
		panel.setInpSubject("Own notice");
		panel.setInpIssuerID(actor);
		// The panel is valid from one day before to one day after now, so it is current when the
		// list runs.
		panel.setInpFromDate(TaskRuns.days(-1));
		panel.setInpToDate(TaskRuns.days(1));
		assertEquals(BasicBean.SUCCESS, panel.save().getStatus());
		try {
			HttpSession roleless = MappedActions.admin();
			// The admin session is kept, but its actorID is replaced, so the list is built for the
			// roleless actor.
			roleless.setAttribute("actorID", actor);
			HttpServletRequest request = new MappedActions().run("informationPanelList.fl", roleless, "gridName", "panels");
			assertTrue(Arrays.deepToString(((GridData)request.getAttribute("panels")).getData()).contains("Own notice"));
		} finally {
			panel.delete();
			TaskRuns.update("DELETE FROM Actor WHERE ActID = ?", actor);
		}
	}

	@Test
	public void thePageVisitorsAreListedBesideAnEntryWithoutVisitor() throws Exception {
		Timestamp now = new Timestamp(System.currentTimeMillis());
		String visitor = TaskRuns.row("Silhouette", "Sil", "SilName", "Walker");
		// The visit names its visitor together with the table ID of Silhouette, which tells the
		// list which table the visitor ID points into.
		String visit = TaskRuns.row("InBoundLog", "Ibl", "IblPageName", CODE, "IblDate", now, "IblVisitorID", visitor,
				"IblTyvID", Utils.getTableID(TestContexts.get(), "Silhouette"));
		// A second entry with no visitor sits on the same page, and the list must still show the
		// named visitor beside it.
		String anonymous = TaskRuns.row("InBoundLog", "Ibl", "IblPageName", CODE, "IblDate", now);
		try {
			HttpServletRequest request = new MappedActions().run("inBoundLogEntryList.fl", session, "gridName", "ibl", "pageName", CODE);
			assertEquals("/views/result.jsp?fwd=success", request.getAttribute("forwardedTo"));
			// The visitor is shown as the name followed by a bracketed letter.
			assertTrue(Arrays.deepToString(((GridData)request.getAttribute("ibl")).getData()).contains("Walker ( S )"));
		} finally {
			TaskRuns.update("DELETE FROM InBoundLog WHERE IblID IN (?, ?)", visit, anonymous);
			TaskRuns.update("DELETE FROM Silhouette WHERE SilID = ?", visitor);
		}
	}

	/** The outbound log shows an entry's origin as a link to it. */
	@Test
	public void theOutboundLogLinksTheOriginOfAnEntry() throws Exception {
		// The origin is stored without a scheme.
		String entry = TaskRuns.row("OutBoundLog", "Obl", "OblDate", new Timestamp(System.currentTimeMillis()), "OblOri", "www.origin.test/page");
		try {
			// $$nb=all asks for every entry on one page, so the new entry cannot fall off the
			// first page.
			HttpServletRequest request = new MappedActions().run("list_entry_outboundlog.fl", session, "gridName", "obl", "$$nb", "all");
			String rows = Arrays.deepToString(((GridData)request.getAttribute("obl")).getData());
			// The scheme is prefixed in both the href and the link text. The backslash before the
			// quote is part of the grid's cell text.
			assertTrue(rows, rows.contains("http://www.origin.test/page\\\" target") && rows.contains(">http://www.origin.test/page</a>"));
		} finally {
			TaskRuns.update("DELETE FROM OutBoundLog WHERE OblID = ?", entry);
		}
	}

	@Test
	public void theInformationPanelListsAPanelWithoutCategory() throws Exception {
		String admin = TestRequests.adminID();
		InformationPanelBean panel = new InformationPanelBean(TestContexts.get());
		panel.setInpSubject("Canteen closed");
		panel.setInpIssuerID(admin);
		panel.setInpFromDate(TaskRuns.days(-1));
		panel.setInpToDate(TaskRuns.days(1));
		// The receivers are the admin's roles as read from MvaActRoles, so the admin session in
		// this test is addressed by the panel.
		panel.setInpReceiver(new Vector<Object>(Arrays.asList(TaskRuns.value("SELECT MvaText FROM MvaActRoles WHERE MvaColID = ?", admin))));
		assertEquals(BasicBean.SUCCESS, panel.save().getStatus());
		try {
			HttpServletRequest request = new MappedActions().run("informationPanelList.fl", session, "gridName", "panels");
			assertEquals("/views/result.jsp?fwd=success", request.getAttribute("forwardedTo"));
			assertTrue(Arrays.deepToString(((GridData)request.getAttribute("panels")).getData()).contains("Canteen closed"));
		} finally {
			// Only the panel is deleted, because the admin actor is shared with other tests.
			panel.delete();
		}
	}
}
