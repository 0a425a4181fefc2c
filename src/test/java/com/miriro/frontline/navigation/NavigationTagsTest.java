/*
 * Renders each navigation tag on a test page and compares the markup, headers or includes it
 * produces. A person is saved before each test, deleted after it, and set as the page's Person
 * attribute, so the field tags read its name. render gives the text of a body-less tag on the
 * administrator's page, text renders a tag with an optional body, and write supplies a body that
 * just prints a string. Nested tags are rendered inside the parent's body with the parent passed
 * along, as a JSP nests them. Licence-dependent tests change the shared LicenceManager by
 * reflection and restore it in finally.
 */
package com.miriro.frontline.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Arrays;
import java.util.Hashtable;

import javax.servlet.http.HttpSession;
import javax.servlet.jsp.tagext.Tag;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DecisionDataBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineTagsTest;
import com.miriro.frontline.GetInputTag;
import com.miriro.frontline.LicenceBean;
import com.miriro.frontline.LicenceManager;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.TestContexts;
import com.miriro.frontline.TestPages;
import com.miriro.frontline.TestRequests;
import com.miriro.frontline.Utils;

/** The tags of navigation.tld, rendered as a page renders them for the administrator and a person. */
public class NavigationTagsTest {

	/**
	 * The administrator's session, made before each test; the decision report test replaces it
	 * after changing the licence so that a new session sees the change.
	 */
	private HttpSession session;
	private PersonBean person;

	@Before
	public void createPerson() throws Exception {
		session = TestRequests.session(TestRequests.adminID());
		person = FrontlineTagsTest.person(session);
	}

	@After
	public void deletePerson() throws Exception {
		person.delete();
	}

	/** The text the empty tag writes on a page of the administrator holding the person. */
	private String render(Tag tag) throws Exception {
		// Uses a fresh administrator page and no body.
		return text(page(session), tag, null);
	}

	/**
	 * Each call makes a new page, so text written by earlier renders is never mixed into the
	 * result.
	 */
	private TestPages.Page page(HttpSession on) throws Exception {
		TestPages.Page page = TestPages.page(on);
		page.setAttribute("Person", person);
		return page;
	}

	/**
	 * Renders with no parent tag; page.text then gives everything written during the render.
	 */
	private static String text(TestPages.Page page, Tag tag, TestPages.Body body) throws Exception {
		page.render(tag, null, body);
		return page.text();
	}

	private static TestPages.Body write(TestPages.Page page, String text) {
		// A body that prints the given text to the page's writer when the tag evaluates it.
		return () -> page.getOut().print(text);
	}

	@Test
	public void accessShowsItsBodyOnlyToAnActorWithTheRight() throws Exception {
		TestPages.Page page = page(session);
		// Three cases: the create right on a type, the edit right on a named object, and a session
		// without an actor, whose body is suppressed.
		assertEquals("in", text(page, access("Person", null, "create"), write(page, "in")));
		page = page(session);
		// The edit check is given a name, so the person is also put in the request under that
		// name.
		page.getRequest().setAttribute("Person", person);
		assertEquals("in", text(page, access(null, "Person", "edit"), write(page, "in")));
		page = page(TestRequests.session(null));
		assertEquals("", text(page, access("Person", null, "create"), write(page, "in")));
	}

	private static AccessTag access(String type, String name, String operation) {
		AccessTag tag = new AccessTag();
		tag.setType(type);
		tag.setName(name);
		tag.setOperation(operation);
		return tag;
	}

	@Test
	public void appetenceTagsScoreTheRequestsProductForTheVisitorAndShowItsPageWhileItMay() throws Exception {
		FrontlineTagsTest.Appetence appetence = new FrontlineTagsTest.Appetence();
		try {
			HttpSession visiting = FrontlineTagsTest.visiting(person);
			TestPages.Page page = page(visiting);
			page.getRequest().setAttribute("Product", appetence.product);
			// Computing writes nothing but scores the product for the visitor; appetence.of gives
			// 5 and 0 afterwards.
			assertEquals("", text(page, new AppetenceComputeForVisitorTag(), null));
			assertEquals(Arrays.asList(5, 0), appetence.of(person));
			// Three renders on fresh pages: the first two show the product's page, the third falls
			// back to valueIfNull, and the second figure of appetence.of rises from 0 to 2.
			for (String shown : new String[] { "http://www.example.org/offer", "http://www.example.org/offer", "no offer" }) {
				AppetenceGetMessageForVisitorTag message = new AppetenceGetMessageForVisitorTag();
				message.setValueIfNull("no offer");
				assertEquals(shown, text(page(visiting), message, null));
			}
			assertEquals(Arrays.asList(5, 2), appetence.of(person));
		} finally {
			appetence.delete();
		}
	}

	@Test
	public void autocompleterInstallsSuggestionsOnItsInput() throws Exception {
		TestPages.Page page = page(session);
		GetInputTag input = input();
		input.setId("pn");
		// The autocompleter is rendered inside the input's body with the input as its parent, so
		// its output is built around the input's id pn and its property.
		String text = text(page, input, () -> {
			AutocompleterTag suggest = new AutocompleterTag();
			suggest.setTable("Person");
			suggest.setMaxLimit("10");
			page.render(suggest, input);
		});
		// Hidden query and table inputs named after the id come first, then the install script
		// with the table, field and limit 10, and the textarea holding the person's name comes
		// last.
		assertTrue(text, text.startsWith("<input id=\"pnQuery__\" name=\"pnQuery__\" type=\"hidden\" value=\"\"/>"));
		assertTrue(text, text.contains("<input id=\"pnTable__\" name=\"pnTable__\" type=\"hidden\" value=\"Person\"/>"));
		assertTrue(text, text.contains("runOnTime(\"installAjaxSuggests(document.getElementById('pn'),'Person','PerName','5','10','true');\", 1000);"));
		assertTrue(text, text.endsWith("<textarea id=\"pn\" name=\"PerName\" class=\"input textarea\" style=\"width:100%;\" "
				+ "onfocus=\"displayTextOnFocus__(this);acResizeDisplayDiv__Text__(this);\">Lovelace</textarea></div>"));
	}

	/**
	 * An input for the person's PerName, used as the parent of the autocompleter and of the
	 * background action.
	 */
	private static GetInputTag input() {
		GetInputTag input = new GetInputTag();
		input.setName("Person");
		input.setProperty("PerName");
		return input;
	}

	@Test
	public void bigTabsFrameTheObjectInTheFormWithItsTabsAndFooter() throws Exception {
		TestPages.Page page = page(session);
		page.getRequest().setAttribute("LoadedFooterType", "Person");
		FormTag form = new FormTag();
		form.setName("personForm");
		form.setAction("/save_person.fl");
		// The tabs render inside the form's body with CONTENT as their own body, nesting as in a
		// JSP.
		String text = text(page, form, () -> {
			BigTabsTag tabs = new BigTabsTag();
			tabs.setLc("PersonList");
			tabs.setSelectedTab("obj");
			tabs.setIgnoreList(true);
			tabs.setCorner("sharp");
			page.render(tabs, form, write(page, "CONTENT"));
		});
		// The tabs themselves are not written inline: tabs.jsp is included once, with the tag's
		// four attributes passed as query parameters in that order.
		assertEquals(Arrays.asList("/common/tabs.jsp?lc=PersonList&selectedTab=obj&ignoreList=true&corner=sharp"), page.included);
		assertTrue(text, text.startsWith("<form name=\"personForm\" id=\"personForm\" action=\"/save_person.fl\" method=\"post\">\n"
				+ "\t<!-- BigTabsParams values -->\n"));
		assertTrue(text, text.contains("<td id=\"content_cell\">\nCONTENT<div class=\"footerText\""));
		assertTrue(text, text.contains("<td width=\"5\" background=\"/frontline/icons/nav/principal_cadre/short/fd_cell_d.gif\">"));
		assertTrue(text, text.endsWith("</table></form>\n"));
	}

	@Test
	public void cacheControlSetsTheMaxAgeAskedOrADay() throws Exception {
		// An explicit delay of 60 gives max-age=60; without a delay the header is one day, 24 ×
		// 3600 = 86400 seconds.
		CacheControlTag minute = new CacheControlTag();
		minute.setDelay("60");
		TestPages.Page page = page(session);
		page.render(minute);
		assertEquals("max-age=60", page.sent.get("Cache-Control"));
		page = page(session);
		page.render(new CacheControlTag());
		assertEquals("max-age=86400", page.sent.get("Cache-Control"));
	}

	@Test
	public void decisionViewReportLinksTheReportForAnActorWithADecisionLicenceOnly() throws Exception {
		FlContext context = TestContexts.get();
		// The REPORTER type from the data dictionary makes the saved decision data a report the
		// tag can link.
		String reporter = context.getDataDictionary().getRefIdByCode("DdaType", "REPORTER");
		DecisionDataBean report = new DecisionDataBean(context);
		report.setDdaCode("SALES");
		report.setDdaName("Sales");
		report.setDdaType(reporter);
		assertEquals(BasicBean.SUCCESS, report.save().getStatus());
		try {
			// Before the licence change, the tag writes nothing even for an existing code.
			assertEquals("", render(report("SALES")));
			reporterLicence(true);
			// A new session is made after the licence change so that the actor's access is read
			// again.
			session = TestRequests.session(TestRequests.adminID());
			assertEquals("<a class=\"decision_viewreport\" href=\"#\" onclick=\"window.open('/frontline/decision_viewreport.fl?id=" + report.getID()
					+ "&width=800px&height=600px','winreport','menubar=no,status=no,toolbar=no,scrollbars=yes,resizable=yes,width=800px,height=600px');\">"
					+ "Sales report</a><div>", render(report("SALES")));
			// An unknown code writes nothing, even with the licence.
			assertEquals("", render(report("NOSUCHREPORT")));
		} finally {
			reporterLicence(false);
			report.delete();
		}
	}

	private static DecisionViewReportTag report(String code) {
		DecisionViewReportTag tag = new DecisionViewReportTag();
		tag.setCode(code);
		tag.setDisplayType("popup");
		tag.setWidth("800px");
		tag.setHeight("600px");
		// A code with no message, so the link text falls back to msgAlt, as the expected markup
		// shows.
		tag.setMsgCode("NOSUCHLABEL");
		tag.setMsgAlt("Sales report");
		return tag;
	}

	/**
	 * The licence in place before reporterLicence(true), kept so that reporterLicence(false) can
	 * restore it; null means there is nothing to restore.
	 */
	private static LicenceBean licence;

	/** Gives the administrator a permanent licence of the decision reporter (LDREP) in the test licence, or takes it back. */
	private static void reporterLicence(boolean on) throws Exception {
		FlContext context = TestContexts.get();
		LicenceManager manager = context.getLicenceManager();
		Field field = LicenceManager.class.getDeclaredField("licence");
		field.setAccessible(true);
		Connection con = context.getConnection();
		try {
			if (on) {
				licence = (LicenceBean)field.get(manager);
				Field content = LicenceBean.class.getDeclaredField("licence");
				content.setAccessible(true);
				// The licence table and both inner tables are copied before LDREP is added, so the
				// saved original keeps its contents.
				Hashtable withReporter = new Hashtable((Hashtable)content.get(licence));
				for (String key : new String[] { "PermLicences", "SoftwareNames" }) {
					Hashtable values = new Hashtable((Hashtable)withReporter.get(key));
					// PermLicences gets the count 1, and SoftwareNames gets the display name.
					values.put("LDREP", "PermLicences".equals(key) ? (Object)Integer.valueOf(1) : "Reporter");
					withReporter.put(key, values);
				}
				field.set(manager, new LicenceBean(withReporter));
				// The administrator is also given LDREP as a row of MvaActPermLics, under a fresh
				// ID from the context's factory.
				PreparedStatement insert = con.prepareStatement("INSERT INTO MvaActPermLics (MvaID, MvaColID, MvaText, MvaPosition) VALUES (?, ?, 'LDREP', 1)");
				insert.setString(1, context.getIdFactory().getID());
				insert.setString(2, TestRequests.adminID());
				insert.executeUpdate();
			} else if (licence != null) {
				// Removes every LDREP row of the table, not only the one inserted above.
				con.createStatement().executeUpdate("DELETE FROM MvaActPermLics WHERE MvaText = 'LDREP'");
				field.set(manager, licence);
				licence = null;
			}
		} finally {
			con.close();
		}
		// Reloads actor access after either branch, even when nothing changed, so the manager
		// follows the current rows.
		manager.loadActorAccess();
	}

	@Test
	public void fieldBackgroundActionAddsTheActionsLinkToItsFieldWithTheValueReadNowOrInThePage() throws Exception {
		TestPages.Page page = page(session);
		GetInputTag input = input();
		// Inside the editable input, the link follows the textarea and passes an empty _value with
		// true, so the value is taken from the page field.
		String text = text(page, input, () -> page.render(background(), input));
		assertTrue(text, text.endsWith("Lovelace</textarea><a title=\"Identifiant/Mot de passe incorrect.\" "
				+ "href=\"javascript:doCallBackgroundAjaxAction('PerName','/frontline/check_name.fl?x=1&_value=',true,done)\">"
				+ "<img class=\"icon\" src=\"/frontline/icons/ico/check.gif?\"></a></div>"));

		TestPages.Page read = page(session);
		read.getRequest().setAttribute("Person", person);
		FieldReadTag row = new FieldReadTag();
		row.setProperty("PerName");
		row.setHref("true");
		row.setDisp("/read_person.fl");
		// Inside a read-only row, the value is read now and appended to the address, with false.
		text = text(read, row, () -> read.render(background(), row));
		assertTrue(text, text.contains("href=\"javascript:doCallBackgroundAjaxAction('PerName','/frontline/check_name.fl?x=1&_value=Lovelace',false,done)\">"));
	}

	/**
	 * The action address gets the webapp prefix, so /check_name.fl?x=1 becomes
	 * /frontline/check_name.fl?x=1&_value=…, and the icon address gets the same prefix.
	 */
	private static FieldBackgroundActionTag background() {
		FieldBackgroundActionTag tag = new FieldBackgroundActionTag();
		tag.setAjaxAction("/check_name.fl?x=1");
		tag.setIconUrl("/icons/ico/check.gif");
		tag.setLabelCode("L8157");
		tag.setCallBackFunction("done");
		return tag;
	}

	@Test
	public void fieldEditWritesTheFieldsRowWithItsLabelAndInput() throws Exception {
		FieldEditTag edit = new FieldEditTag();
		edit.setProperty("PerName");
		edit.setLabel("Name");
		// One row holds a label cell from setLabel and an input cell with a textarea holding the
		// person's name.
		assertEquals("<tr class=\"fieldline\">\n<td id=\"PerName_label\" class=\"dataLabel\"><div><label for=\"PerName\" title=\"Name\">Name</label></div></td>\n"
				+ "<td id=\"PerName_value\" class=\"dataValue\"><div class=\"input textarea\"><textarea id=\"PerName\" name=\"PerName\" "
				+ "class=\"input textarea\" style=\"width:100%;\">Lovelace</textarea></div></td>\n</tr>\n", render(edit));
	}

	@Test
	public void fieldReadWritesTheFieldsRowWithItsValueOrItsBodyInstead() throws Exception {
		FieldReadTag read = new FieldReadTag();
		// The lowercase perName still resolves to PerName, as the ids in the expected row show.
		read.setProperty("perName");
		read.setLabel("Name");
		String row = "<tr class=\"fieldline\">\n<td id=\"PerName_label\" class=\"dataLabel\"><div><label for=\"PerName\" title=\"Name\">Name</label></div></td>\n"
				+ "<td id=\"PerName_value\" class=\"dataValue\"><div title=\"Lovelace\">%s</div></td>\n</tr>\n";
		assertEquals(String.format(row, "Lovelace"), render(read));
		TestPages.Page page = page(session);
		FieldReadTag bold = new FieldReadTag();
		bold.setProperty("PerName");
		bold.setLabel("Name");
		// A body replaces the value inside the div, while the title keeps the field's own value.
		assertEquals(String.format(row, "<b>Lovelace</b>"), text(page, bold, write(page, "<b>Lovelace</b>")));
	}

	@Test
	public void ifRoleShowsItsBodyWhenTheActorHoldsOneOfTheRolesOrNoneOfThem() throws Exception {
		// With show true, the body appears when the actor holds one of the semicolon-separated
		// roles; the administrator holds ADMIN but not GROUPE. With show false, the body appears
		// when the actor holds none of them.
		assertEquals("in", ifRole("GROUPE;ADMIN", "true"));
		assertEquals("", ifRole("GROUPE", "true"));
		assertEquals("in", ifRole("GROUPE", "false"));
	}

	private String ifRole(String roles, String show) throws Exception {
		IfRoleTag tag = new IfRoleTag();
		tag.setRoles(roles);
		tag.setShow(show);
		TestPages.Page page = page(session);
		return text(page, tag, write(page, "in"));
	}

	@Test
	public void labelWritesTheMessageOfItsCodeOrTheLabelOfItsField() throws Exception {
		LabelTag code = new LabelTag();
		code.setCode("L8157");
		code.setField("PerName");
		// The message of code L8157 gives both the text and the title, while the field only sets
		// the for attribute.
		assertEquals("<div><label for=\"PerName\" title=\"Identifiant/Mot de passe incorrect.\">Identifiant/Mot de passe incorrect.</label></div>",
				render(code));
		LabelTag field = new LabelTag();
		field.setField("PerCrDt");
		field.setNodiv(true);
		field.setLabelClassName("lbl");
		// Without a code, the field's own label is used; nodiv drops the wrapping div and
		// labelClassName adds the class.
		assertEquals("<label class=\"lbl\" for=\"PerCrDt\" title=\"Creation date\">Creation date</label>", render(field));
	}

	@Test
	public void notesOffersToReadOnOnlyWhenTheBodyIsTallerThanShown() throws Exception {
		// Seven lines are taller than the 100-pixel max-height, so a read-more link calling
		// expandNotes is added; two lines fit and get no link.
		String text = notes("a<br>b<br>c<br>d<br>e<br>f<br>g");
		assertTrue(text, text.contains("<td class=\"titrePartie titreTexte\">Intro\t\t</td>"));
		assertTrue(text, text.contains("<div id=\"intro_value\" style=\"height:auto;max-height: 100px; overflow: hidden;white-space: normal; "
				+ "word-wrap: break-word;\">\na<br>b<br>c<br>d<br>e<br>f<br>g</div></td>"));
		assertTrue(text, text.contains("<a id=\"intro_value_link\" class=\"instruction-link\" href=\"javascript:expandNotes('intro',100,this);void(0);\">"));
		text = notes("a<br>b");
		assertTrue(text, text.contains("a<br>b</div></td>"));
		assertTrue(text, !text.contains("intro_value_link"));
	}

	private String notes(String body) throws Exception {
		NotesTag notes = new NotesTag();
		notes.setName("intro");
		notes.setTitle("Intro");
		TestPages.Page page = page(session);
		return text(page, notes, write(page, body));
	}

	@Test
	public void smallTabsDrawTheVisibleTabsThenTheirContentsWithTheSelectedOneShown() throws Exception {
		TestPages.Page page = page(session);
		SmallTabsTag tabs = new SmallTabsTag();
		tabs.setName("pt");
		// Index 1 is selected, so the second visible tab shows and the first is hidden.
		tabs.setSelect("1");
		String text = text(page, tabs, () -> {
			page.render(tab("one", "One", null), tabs, write(page, "first"));
			STabTag two = tab("two", "Two", null);
			two.setOnselect("go('x')");
			page.render(two, tabs, write(page, "second"));
			// This tab requires GROUPE, which the administrator lacks, so it is left out
			// everywhere: the tab count is 2 and "three" never appears.
			page.render(tab("three", "Three", "GROUPE"), tabs, write(page, "third"));
			// StDivsTag writes the collected tab contents after the tab row, which is why it is
			// rendered last.
			page.render(new StDivsTag(), tabs);
		});
		// The onselect script is escaped inside the JavaScript string array.
		assertTrue(text, text.startsWith("<script language=\"JavaScript\" type=\"text/JavaScript\">\npt_selectedSTab = 1;\npt_nbSTabs = 2;\n"
				+ "pt_divIds = new Array('one', 'two');\npt_jsEvals = new Array('', 'go(\\'x\\')');\n</script>\n"));
		assertTrue(text, text.contains("<td id=\"pt_stab0\" class=\"stabunselected\" width=\"48%\" onmouseout=\"swapSmallTabs('pt', 'out', 0);\""));
		assertTrue(text, text.contains("<td id=\"pt_stab1\" class=\"stabselected\" width=\"49%\""));
		assertTrue(text, text.contains("<div id=\"one\" style=\"display:none\">first</div><div id=\"two\" style=\"display:inline\">second</div>"));
		assertTrue(text, !text.contains("three"));
		assertTrue(text, text.contains("<script language=\"JavaScript\">document.getElementById(pt_divIds[pt_selectedSTab]).style.display = \"inline\";</script>"));
		assertTrue(text, text.endsWith("<a name=\"bottom_smalltabs\"></a>"));
	}

	private static STabTag tab(String id, String title, String roles) {
		STabTag tab = new STabTag();
		tab.setId(id);
		tab.setTitle(title);
		tab.setRoles(roles);
		return tab;
	}

	@Test
	public void suggestInstallsSuggestionsOnTheFieldOfItsRow() throws Exception {
		TestPages.Page page = page(session);
		FieldEditTag edit = new FieldEditTag();
		edit.setProperty("PerName");
		String text = text(page, edit, () -> {
			SuggestTag suggest = new SuggestTag();
			suggest.setTable("Person");
			// Trigger 3 and limit 10 reach the install script, which finds the field through
			// document.forms[0] by its name.
			suggest.setTrigger("3");
			suggest.setMaxLimit("10");
			page.render(suggest, edit);
		});
		assertTrue(text, text.startsWith("<div style=\"display: none;\"><input id=\"PerNameQuery__\" name=\"PerNameQuery__\" type=\"hidden\" value=\"\"/>"));
		assertTrue(text, text.contains("<script language=\"javascript\">runOnTime(\"installAjaxSuggests(document.forms[0].PerName,'Person','PerName','3','10','true','true');\", 1000)</script>"));
		assertTrue(text, text.contains("<textarea id=\"PerName\" name=\"PerName\" class=\"input textarea\" style=\"width:100%;\" "
				+ "onfocus=\"displayOnFocus__Text__(this);acResizeDisplayDiv__Text__(this);\">Lovelace</textarea>"));
	}

	@Test
	public void titleNamesTheWindowAfterTheTitleOrTheBean() throws Exception {
		TitleTag title = new TitleTag();
		title.setTitle("Ada's page");
		// The apostrophe is escaped for the single-quoted JavaScript string.
		assertEquals("\n<script language=\"javascript\" type=\"text/javascript\">\nwindow.document.title = 'e-DEAL - Ada\\'s page';\n</script>\n",
				render(title));
		TitleTag bean = new TitleTag();
		bean.setName("Person");
		String text = render(bean);
		// With a bean name, the title ends with the bean's toString escaped by
		// Utils.formatToJavascript.
		assertTrue(text, text.contains("window.document.title = 'e-DEAL - ") && text.endsWith(Utils.formatToJavascript(person.toString()) + "';\n</script>\n"));
	}

	@Test
	public void urlWritesTheAddressInTheWebapp() throws Exception {
		UrlTag url = new UrlTag();
		url.setUrl("/read_person.fl?id=" + person.getID());
		// The webapp's /frontline path is put in front of the address; a tag with no url writes
		// nothing.
		assertEquals("/frontline/read_person.fl?id=" + person.getID(), render(url));
		assertEquals("", render(new UrlTag()));
	}

	@Test
	public void userChoiceShowsItsBody() throws Exception {
		TestPages.Page page = page(session);
		// With no attribute set, the tag writes its body unchanged.
		assertEquals("choice", text(page, new UserChoiceTag(), write(page, "choice")));
	}
}
