/*
 * Renders each custom JSP tag through TestPages on a session of the administrator, of an anonymous
 * visitor or of nobody. It compares the written text, the request and session attributes, or the
 * rows the tag left in the base. Fixtures come from the static helpers and from TestReferences,
 * and each test removes them in a finally block. Where a test changes zones, references or
 * triggers, it reloads the matching manager or the data dictionary so the tag sees the change.
 * render stores the bean under "Person", the name the bean-reading tags here are given, and
 * requires the tag to let the page continue.
 */
package com.miriro.frontline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.File;
import java.util.Arrays;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpSession;
import javax.servlet.jsp.tagext.Tag;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** The tags of frontline.tld, rendered as a page renders them (and the 8 TLDs against their classes). */
public class FrontlineTagsTest {

	/** A person saved by the administrator: Ada Lovelace, MRS, with a mail, a phone and an investment of 1234.5. */
	public static PersonBean person(HttpSession session) throws Exception {
		PersonBean person = new PersonBean(session);
		person.setPerName("Lovelace");
		person.setPerFstName("Ada");
		person.setPerMail("ada@example.org");
		person.setPerPhone("0102030405");
		// getProperty is expected to render this float as "1234,5" in the session's format.
		person.setPerMtInvest(1234.5f);
		// The civility is looked up by its reference code, so the getInput and getProperty tests
		// can expect "MRS" whatever ID the base gives it.
		person.setPerCivID(TestContexts.get().getDataDictionary().getRefIdByCode("Civ", "MRS"));
		assertEquals(BasicBean.SUCCESS, person.save().getStatus());
		return person;
	}

	/** The text the tag writes on a page of the session holding the bean under "Person". */
	static String render(HttpSession session, Object person, Tag tag) throws Exception {
		TestPages.Page page = TestPages.page(session);
		// A null bean leaves the attribute unset, so the footer test gets the tag's output for a
		// missing bean.
		if (person != null) page.setAttribute("Person", person);
		// Requiring EVAL_PAGE makes any tag that would skip the rest of the page fail the test.
		assertEquals(Tag.EVAL_PAGE, page.render(tag));
		return page.text();
	}

	@Test
	public void everyTldAttributeHasASetterOfItsTagClass() throws Exception {
		File[] tlds = new File("src/main/webapp/WEB-INF/tld").listFiles();
		// The counts of TLD files (8) and of tags across them (48) are asserted, so adding or
		// removing one fails here until the numbers are updated.
		assertEquals(8, tlds.length);
		int count = 0;
		for (File tld : tlds) {
			NodeList tags = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(tld).getElementsByTagName("tag");
			for (int i = 0; i < tags.getLength(); i++, count++) {
				Element tag = (Element)tags.item(i);
				// Each tag-class must load and implement Tag, or the container could not use it.
				Class<?> type = Class.forName(tag.getElementsByTagName("tag-class").item(0).getTextContent());
				assertTrue(type.getName(), Tag.class.isAssignableFrom(type));
				NodeList names = tag.getElementsByTagName("name");
				// j starts at 1 because the first name element in a tag, in document order, is the
				// tag's own name; the later ones name its attributes.
				for (int j = 1; j < names.getLength(); j++) {
					String name = names.item(j).getTextContent();
					PropertyDescriptor setter = null;
					for (PropertyDescriptor p : Introspector.getBeanInfo(type).getPropertyDescriptors()) if (p.getName().equals(name)) setter = p;
					// The container sets attributes through setters, so each attribute needs a
					// JavaBeans property with a write method.
					assertTrue(type.getName() + "." + name, setter != null && setter.getWriteMethod() != null);
				}
			}
		}
		assertEquals(48, count);
	}

	@Test
	public void allowAnonymousAccessPutsTheAnonymousActorInTheSessionInPlaceOfNoneOrSystem() throws Exception {
		FlContext context = TestContexts.get();
		String anonymousID = Utils.validateActor(context, "Anonymous", null);
		HttpSession nobody = TestRequests.session(null);
		TestPages.Page page = TestPages.page(nobody);
		assertEquals(Tag.EVAL_PAGE, page.render(new AllowAnonymousAccessTag()));
		assertEquals(anonymousID, nobody.getAttribute("actorID"));
		// page.sent records the headers the tag set; Expires "0" keeps the page from being cached.
		assertEquals("0", page.sent.get("Expires"));

		HttpSession system = TestRequests.session(null);
		// The system actor is treated like no actor and replaced by Anonymous.
		system.setAttribute("actorID", context.getSystemID());
		render(system, null, new AllowAnonymousAccessTag());
		assertEquals(anonymousID, system.getAttribute("actorID"));

		HttpSession admin = TestRequests.session(TestRequests.adminID());
		page = TestPages.page(admin);
		page.render(new AllowAnonymousAccessTag());
		// A real actor is kept. The tag still sets the UTF-8 content type and puts FlLocale in the
		// session.
		assertEquals(TestRequests.adminID(), admin.getAttribute("actorID"));
		assertEquals("text/html; charset=UTF-8", page.sent.get("contentType"));
		assertNotNull(admin.getAttribute("FlLocale"));
	}

	@Test
	public void attachShowsTheBeansFilesAsLinksSortedByNameOrAsTheFormThatSelectsThem() throws Exception {
		HttpSession session = TestRequests.session(TestRequests.adminID());
		AttachmentBean notes = attachment(session, "b notes.txt");
		// The angle brackets check HTML escaping. The plan is listed first in both outputs
		// although it was set second, so the tag sorts the files by name.
		AttachmentBean plan = attachment(session, "A<plan>.pdf");
		PersonBean person = person(session);
		try {
			person.setPerAttID(new Vector<String>(Arrays.asList(notes.getID(), plan.getID())));
			person.setPerAttFileName(new Vector<String>(Arrays.asList("b notes.txt", "A<plan>.pdf")));
			AttachTag read = attachTag();
			// In read mode each file is a link opening the download servlet with its ID in a new
			// window.
			read.setEdit("false");
			assertEquals("<a href=\"/frontline/download?id=" + plan.getID() + "\" target=\"_blank\">&rsaquo; A&lt;plan&gt;.pdf</a><br>"
					+ "<a href=\"/frontline/download?id=" + notes.getID() + "\" target=\"_blank\">&rsaquo; b notes.txt</a><br>\n",
					render(session, person, read));

			// Without setEdit the tag renders the edit form. It posts to
			// select_attachment_multiple.fl and writes the names and IDs as hidden fields joined
			// by "|", in the same sorted order, so each ID stays paired with its name.
			String edit = render(session, person, attachTag());
			assertTrue(edit, edit.contains("cf.action = '/frontline/select_attachment_multiple.fl?';"));
			assertTrue(edit, edit.contains("\t<option>A&lt;plan&gt;.pdf</option>\n\t<option>b notes.txt</option>\n"));
			assertTrue(edit, edit.contains("<input type=\"hidden\" name=\"PerAttFileName\" value=\"A&lt;plan&gt;.pdf|b notes.txt\" >\n"
					+ "<input type=\"hidden\" name=\"PerAttID\" value=\"" + plan.getID() + "|" + notes.getID() + "\" >"));
		} finally {
			person.delete();
			notes.delete();
			plan.delete();
		}
	}

	@Test
	public void attachKeepsTwoFilesWhoseNamesDifferOnlyInCase() throws Exception {
		HttpSession session = TestRequests.session(TestRequests.adminID());
		AttachmentBean lower = attachment(session, "report.pdf");
		AttachmentBean upper = attachment(session, "Report.pdf");
		PersonBean person = person(session);
		try {
			// Only the IDs are set here. The hidden PerAttID must still hold both, so names equal
			// except for case do not merge the entries.
			person.setPerAttID(new Vector<String>(Arrays.asList(lower.getID(), upper.getID())));
			String edit = render(session, person, attachTag());
			assertTrue(edit, edit.contains("<input type=\"hidden\" name=\"PerAttID\" value=\"" + lower.getID() + "|" + upper.getID() + "\" >"));
		} finally {
			person.delete();
			lower.delete();
			upper.delete();
		}
	}

	private static AttachTag attachTag() {
		AttachTag tag = new AttachTag();
		tag.setName("Person");
		// colID and colFileName name the bean properties in lower camel case, while the written
		// fields use the column names, PerAttID and PerAttFileName.
		tag.setColID("perAttID");
		tag.setColFileName("perAttFileName");
		return tag;
	}

	private static AttachmentBean attachment(HttpSession session, String name) throws Exception {
		AttachmentBean attachment = new AttachmentBean(session);
		attachment.setAttFileName(name);
		assertEquals(BasicBean.SUCCESS, attachment.save().getStatus());
		return attachment;
	}

	@Test
	public void attachTag2WritesTheUploaderInEditModeAndTheHiddenIDsAlways() throws Exception {
		HttpSession session = TestRequests.session(TestRequests.adminID());
		PersonBean person = person(session);
		try {
			// These IDs belong to no saved attachment; the hidden field is still expected to carry
			// them as given.
			person.setPerAttID(new Vector<String>(Arrays.asList("0000010000000a01", "0000010000000a02")));
			AttachTag2 edit = new AttachTag2();
			edit.setName("Person");
			edit.setColID("perAttID");
			edit.setMandatory(true);
			String text = render(session, person, edit);
			// MaxUploadSize (MB) is the option of the base
			assertTrue(text, text.contains("action: '/frontline/upload_ajax.fl?',allowedExtensions: [], sizeLimit: 10240000, "));
			// setMandatory adds a hidden mandatory field naming the column.
			assertTrue(text, text.contains("<input type=\"hidden\" name=\"mandatory\" value=\"PerAttID\">"));
			assertTrue(text, text.endsWith("<input type=\"hidden\" value=\"0000010000000a01|0000010000000a02\" name=\"PerAttID\" id=\"PerAttID\"></div>\n"));

			AttachTag2 read = new AttachTag2();
			read.setName("Person");
			read.setColID("perAttID");
			read.setEdit(false);
			read.setListFobs(true);
			// The read page gets the person's ID as request parameter id and "Person" as
			// LoadedFooterType; with listFobs set, the tag writes a link listing the attachments
			// by that ID, and no uploader script.
			TestPages.Page page = TestPages.page(session, "id", person.getID());
			page.setAttribute("Person", person);
			page.getRequest().setAttribute("LoadedFooterType", "Person");
			page.render(read);
			assertFalse(page.text(), page.text().contains("createUploader_"));
			assertTrue(page.text(), page.text().contains("isEdit: \"false\""));
			assertTrue(page.text(), page.text().contains("<div id=\"FOBATTACHMENT-PerAttID\" align=\"right\"><a href=\"javascript:listFobAttachments_PerAttID('"
					+ person.getID() + "', 'AttUpd', 'Person', false);\">"));
		} finally {
			person.delete();
		}
	}

	@Test
	public void autoDisplayRendersTheFieldsOfTheObjectsZoneAsReadOrEditRows() throws Exception {
		FlContext context = TestContexts.get();
		HttpSession session = TestRequests.session(TestRequests.adminID());
		AutoDisplayZoneBean zone = new AutoDisplayZoneBean(context);
		zone.setAdzName("Identity");
		zone.setAdzCode("identity");
		// A one-column zone on the Person object; the field positions 0 and 1 decide the row order
		// checked below.
		zone.setAdzCols(1);
		zone.setAdzObjID(context.getDataDictionary().getTable("sql", "Person").getObjID());
		assertEquals(BasicBean.SUCCESS, zone.save().getStatus());
		LinkZoneFieldBean name = zoneField(zone, "PerName", 0);
		// Read tag attributes are "key=value" lines. They override the label and data classes of
		// PerName only, so PerFstName keeps the default dataValue class.
		name.setLzfReadTagAttributes("labelClass=nameLabel\ndataClass=nameValue");
		assertEquals(BasicBean.SUCCESS, name.save().getStatus());
		LinkZoneFieldBean first = zoneField(zone, "PerFstName", 1);
		PersonBean person = person(session);
		try {
			// The auto display manager caches zones, so it must be reloaded before the tag can
			// find the new one.
			context.getAutoDisplayManager().reload();
			AutoDisplayTag read = autoDisplay("Identity");
			String text = render(session, person, read);
			assertTrue(text, text.startsWith("<div id=\"identity\"><table class=\"autodisplay_table\">\n<tr>\n<td class=\"column1\">\n"));
			assertTrue(text, text.contains("<td id=\"PerName_label\" class=\"nameLabel\">"));
			assertTrue(text, text.contains("<td id=\"PerName_value\" class=\"nameValue\"><div title=\"Lovelace\">Lovelace</div></td>"));
			assertTrue(text, text.contains("<td id=\"PerFstName_value\" class=\"dataValue\"><div title=\"Ada\">Ada</div></td>"));
			assertTrue(text, text.indexOf("PerName_value") < text.indexOf("PerFstName_value"));

			AutoDisplayTag edit = autoDisplay("Identity");
			edit.setEdit(true);
			text = render(session, person, edit);
			// In edit mode the text field is written as a textarea holding the bean's value.
			assertTrue(text, text.contains("<textarea id=\"PerFstName\" name=\"PerFstName\" class=\"input textarea\" style=\"width:100%;\">Ada</textarea>"));

			// An unknown zone name renders nothing rather than failing.
			assertEquals("", render(session, person, autoDisplay("NoSuchZone")));
		} finally {
			person.delete();
			first.delete();
			name.delete();
			zone.delete();
			// Reloading after the deletes drops the test zone from the manager's cache for later
			// tests.
			context.getAutoDisplayManager().reload();
		}
	}

	private static AutoDisplayTag autoDisplay(String zone) {
		AutoDisplayTag tag = new AutoDisplayTag();
		tag.setName("Person");
		tag.setZone(zone);
		return tag;
	}

	private static LinkZoneFieldBean zoneField(AutoDisplayZoneBean zone, String field, int position) throws Exception {
		LinkZoneFieldBean link = new LinkZoneFieldBean(zone.getContext());
		link.setLzfAdzID(zone.getID());
		link.setLzfFldID(zone.getContext().getDataDictionary().getFieldByName(field).getID());
		link.setLzfPosition(position);
		assertEquals(BasicBean.SUCCESS, link.save().getStatus());
		return link;
	}

	/** The extra constraint of the test's rule: keeps the parameters it is asked about and lets no action run. */
	public static class RuleCheck {
		/**
		 * The rule engine creates its own instance from the class name, so the parameters are kept
		 * in a static field. The test clears it before rendering to tell whether the rule was
		 * evaluated at all.
		 */
		static Hashtable seen;

		public void setContext(FlContext context) {
		}

		public void setEngine(CAMEngine engine) {
		}

		public void setVERBOSE(boolean verbose) {
		}

		public boolean isValid(Hashtable params) {
			seen = params;
			return false;
		}
	}

	@Test
	public void automationFiresTheRuleOnlyWhenItIsTriggeredOnLoadingTheObject() throws Exception {
		FlContext context = TestContexts.get();
		DataDictionary dico = context.getDataDictionary();
		String adminID = TestRequests.adminID();
		HttpSession session = TestRequests.session(adminID);
		// A new LOAD operation reference; the trigger ties the Person object, this operation and
		// the rule together.
		String load = TestReferences.add("Aop", "LOAD", null);
		RulesBean rule = new RulesBean(context);
		rule.setRulCaption("Automation tag");
		rule.setRulModeID(dico.getRefIdByCode("RulModeID", "1"));
		rule.setRulSynchronized(true);
		// Begin and end dates one day either side of now keep the rule active whenever the test
		// runs.
		rule.setRulBeginDate(new Date(System.currentTimeMillis() - 86400000L));
		rule.setRulEndDate(new Date(System.currentTimeMillis() + 86400000L));
		rule.setRulJConstraints(RuleCheck.class.getName());
		assertEquals(BasicBean.SUCCESS, rule.save().getStatus());
		AutomationTriggerBean trigger = new AutomationTriggerBean(context);
		String personObjID = dico.getTable("sql", "Person").getObjID();
		trigger.setTrgObjID(personObjID);
		trigger.setTrgAopID(load);
		trigger.setTrgRulID(rule.getID());
		assertEquals(BasicBean.SUCCESS, trigger.save().getStatus());
		try {
			// The data dictionary caches references and triggers, so it is reloaded before the
			// tags are rendered.
			dico.reload();
			RuleCheck.seen = null;
			// Replacing each '0' with '9' gives a rule ID no trigger names, so the constraint must
			// never be called.
			AutomationTag other = automation(rule.getID().replace('0', '9'));
			assertEquals("", render(session, null, other));
			assertNull(RuleCheck.seen);

			assertEquals("", render(session, null, automation(rule.getID())));
			// The constraint receives the tag's id, the Person object ID, the session's actor and
			// the LOAD operation code.
			assertEquals("0000010000000a01", RuleCheck.seen.get("$$ID"));
			assertEquals(personObjID, RuleCheck.seen.get("$$ObjID"));
			assertEquals(adminID, RuleCheck.seen.get("$$User"));
			assertEquals("LOAD", RuleCheck.seen.get("$$Operation"));
		} finally {
			trigger.delete();
			rule.delete();
			TestReferences.remove(load);
		}
	}

	private static AutomationTag automation(String rulID) {
		AutomationTag tag = new AutomationTag();
		tag.setName("Person");
		tag.setId("0000010000000a01");
		tag.setRulID(rulID);
		return tag;
	}

	@Test
	public void captationIncludesTheThemesQuestionPageForAFieldTheVisitorLacks() throws Exception {
		FlContext context = TestContexts.get();
		String theme = TestReferences.add("The", "captation", null);
		QuestionsBean question = new QuestionsBean(context);
		question.setQueText("Your first name?");
		// A level-1 question on PerFstName under a new theme. The visitor is saved without a first
		// name, so the tag must ask it.
		question.setQueLvl(1);
		question.setQuePerFldID(context.getDataDictionary().getFieldByName("PerFstName").getID());
		question.setQueTheme(theme);
		assertEquals(BasicBean.SUCCESS, question.save().getStatus());
		PersonBean visitor = new PersonBean(context);
		visitor.setPerName("Visitor");
		assertEquals(BasicBean.SUCCESS, visitor.save().getStatus());
		try {
			HttpSession session = visiting(visitor);
			TestPages.Page page = TestPages.page(session);
			CaptationTag tag = new CaptationTag();
			tag.setDisp("/next.jsp");
			tag.setWidth(300);
			assertEquals(Tag.EVAL_PAGE, page.render(tag));
			// The tag includes the single-value question page and passes its data as request
			// attributes, with the width as the string "300".
			assertEquals(Arrays.asList("/captation/mono.jsp"), page.included);
			// Each of the four question pages the tag may include must exist in the webapp.
			for (String kind : new String[] {"mono", "mono_ref", "multi", "multi_ref"}) assertTrue(kind, new File("src/main/webapp/captation/" + kind + ".jsp").isFile());
			assertEquals("Your first name?", page.getRequest().getAttribute("CaptationTxt"));
			assertEquals("PerFstName", page.getRequest().getAttribute("CaptationTarget"));
			assertEquals("/next.jsp", page.getRequest().getAttribute("CaptationNext"));
			assertEquals("300", page.getRequest().getAttribute("CaptationWidth"));
			// The question's ID is recorded on the visitor, so the question is known to have been
			// asked.
			assertEquals(Arrays.asList(question.getID()), new PersonBean(visitor.getID(), context).getPerQueID());
		} finally {
			visitor.delete();
			question.delete();
			TestReferences.remove(theme);
		}
	}

	/** An anonymous session that knows the visitor (as the tracker's cookie makes it). */
	public static HttpSession visiting(PersonBean visitor) throws Exception {
		HttpSession session = TestRequests.session(null);
		session.setAttribute("VisitorType", "Person");
		session.setAttribute("VisitorID", visitor.getID());
		return session;
	}

	/**
	 * A product tagged with a new appetence tag (scoring 5 a visit, shown above 3 for at most 2 times, with the
	 * page http://www.example.org/offer); delete() removes it, its tag and the appetences scored on it.
	 */
	public static final class Appetence {
		public final ProductBean product;
		private final RefValuesBean tag;

		public Appetence() throws Exception {
			FlContext context = TestContexts.get();
			// TestReferences.add creates the tag in the Apt list; the three numeric fields set
			// below hold the scoring values the class comment gives.
			tag = new RefValuesBean(TestReferences.add("Apt", "TAGTEST", "TAGTEST", "http://www.example.org/offer"), context);
			tag.setRefNu1(5);
			tag.setRefNu2(3);
			tag.setRefNu3(2);
			assertEquals(BasicBean.SUCCESS, tag.save().getStatus());
			// Reloading makes the new tag known to the dictionary before a product refers to it.
			context.getDataDictionary().reload();
			product = new ProductBean(context);
			product.setPrdName("Appetence product");
			product.setPrdQualification(new Vector<String>(Arrays.asList(tag.getID())));
			assertEquals(BasicBean.SUCCESS, product.save().getStatus());
		}

		/** The score and the number of times shown of the visitor's appetence. */
		public List<Object> of(PersonBean visitor) throws Exception {
			// Expects exactly one appetence row for the visitor and returns its score and alert
			// count, in that order, for comparison with Arrays.asList.
			Vector rows = AppetenceBean.listSummary(tag.getContext(), new String[] { "AptScore", "AptAlertNb" },
					new String[][] { { "AptPerID = " + Utils.formatToSQL(tag.getContext(), visitor.getID()) } });
			assertEquals(1, rows.size());
			Hashtable row = (Hashtable)rows.get(0);
			return Arrays.asList(row.get("AptScore"), row.get("AptAlertNb"));
		}

		public void delete() throws Exception {
			FlContext context = tag.getContext();
			// The appetence rows on the tag are deleted first, for every visitor, before the
			// product and the tag they refer to.
			Vector rows = AppetenceBean.listSummary(context, new String[] { "AptID" },
					new String[][] { { "AptQualification = " + Utils.formatToSQL(context, tag.getID()) } });
			for (Object row : rows) new AppetenceBean((String)((Hashtable)row).get("AptID"), context).delete();
			product.delete();
			TestReferences.remove(tag.getID());
		}
	}

	@Test
	public void computeForVisitorScoresTheProductsTagsAndGetMessageForVisitorShowsTheirPage() throws Exception {
		FlContext context = TestContexts.get();
		HttpSession session = TestRequests.session(TestRequests.adminID());
		Appetence appetence = new Appetence();
		PersonBean visitor = new PersonBean(context);
		visitor.setPerName("Visitor");
		assertEquals(BasicBean.SUCCESS, visitor.save().getStatus());
		try {
			ComputeForVisitorTag compute = new ComputeForVisitorTag();
			compute.setProductID(appetence.product.getID());
			compute.setVisitorID(visitor.getID());
			assertEquals("", render(session, null, compute));
			// Each render of the compute tag adds the tag's 5 points: 5 after the first, 10 after
			// the second, with nothing shown yet.
			assertEquals(Arrays.asList(5, 0), appetence.of(visitor));
			render(session, null, compute);
			assertEquals(Arrays.asList(10, 0), appetence.of(visitor));

			GetMessageForVisitorTag message = new GetMessageForVisitorTag();
			message.setVisitorID(visitor.getID());
			// The score of 10 is above the threshold of 3 and the count of 0 is below the maximum
			// of 2, so the tag writes the tag's page and raises the count to 1.
			assertEquals("http://www.example.org/offer", render(session, null, message));
			assertEquals(Arrays.asList(10, 1), appetence.of(visitor));
		} finally {
			appetence.delete();
			visitor.delete();
		}
	}

	@Test
	public void getMessageForVisitorPassesOverATagWithoutThresholds() throws Exception {
		FlContext context = TestContexts.get();
		HttpSession session = TestRequests.session(TestRequests.adminID());
		Appetence appetence = new Appetence();
		String bare = TestReferences.add("Apt", "TAGBARE", "TAGBARE", "http://www.example.org/bare");
		context.getDataDictionary().reload();
		PersonBean visitor = new PersonBean(context);
		visitor.setPerName("Visitor");
		assertEquals(BasicBean.SUCCESS, visitor.save().getStatus());
		AppetenceBean unset = new AppetenceBean(context);
		try {
			ComputeForVisitorTag compute = new ComputeForVisitorTag();
			compute.setProductID(appetence.product.getID());
			compute.setVisitorID(visitor.getID());
			render(session, null, compute);
			// After one compute the offer appetence has score 5 and, through this update, count 1:
			// it is still above 3 and under 2, so it can be shown.
			TaskRuns.update("UPDATE Appetence SET AptAlertNb = 1 WHERE AptPerID = ?", visitor.getID());
			// shown less often, so looked at first
			unset.setAptQualification(bare);
			unset.setAptPerID(visitor.getID());
			unset.setAptScore(10);
			unset.setAptAlertNb(0);
			unset.setAptReinitUpd(new Date());
			assertEquals(BasicBean.SUCCESS, unset.save().getStatus());

			GetMessageForVisitorTag message = new GetMessageForVisitorTag();
			message.setVisitorID(visitor.getID());
			assertEquals("http://www.example.org/offer", render(session, null, message));
		} finally {
			// Appetence.delete only removes rows of its own tag, so the bare tag's rows are
			// deleted here by SQL.
			TaskRuns.update("DELETE FROM Appetence WHERE AptQualification = ?", bare);
			TestReferences.remove(bare);
			appetence.delete();
			visitor.delete();
		}
	}

	@Test
	public void footerShowsWhoCreatedAndUpdatedTheBeanAndWhen() throws Exception {
		FlContext context = TestContexts.get();
		String adminID = TestRequests.adminID();
		HttpSession session = TestRequests.session(adminID);
		PersonBean person = person(session);
		try {
			FooterTag footer = new FooterTag();
			footer.setName("Person");
			// A bean read back from the base carries the creation and update dates and the
			// creator, which the footer writes.
			String text = render(session, new PersonBean(person.getID(), context), footer);
			String link = " par <a edtooltip=\"true\" edtooltipid=\"" + adminID + "\"  edtooltiptype=\"Actor\" class=\"trigger_Actor\" "
					+ "onmouseover=\"javascript:loadToolTip($(this));\" href=\"/frontline/read_actor.fl?id=" + adminID + "\">"
					+ "Administrateur</a>"; // the actor by Actor's display pattern (ActName) as the base ships it
			PersonBean read = new PersonBean(person.getID(), context);
			assertTrue(text, text.startsWith("<div class=\"footerText\" style=\"text-align: center; position: relative;\">\n<hr>\n"
					+ "Création le " + Utils.formatToWebDate(session, read.getPerCrDt(), false) + link));
			assertTrue(text, text.contains("Mise à jour le " + Utils.formatToWebDate(session, read.getPerUpd(), false) + link));
			assertTrue(text, text.endsWith("</div>\n"));

			FooterTag none = new FooterTag();
			none.setName("Person");
			// With no bean on the page the footer writes nothing.
			assertEquals("", render(session, null, none));
		} finally {
			person.delete();
		}
	}

	@Test
	public void getFieldsListsTheTablesFieldsByLabelOrItsAltForAnUnknownTable() throws Exception {
		DataDictionary dico = TestContexts.get().getDataDictionary();
		HttpSession session = TestRequests.session(TestRequests.adminID());
		GetFieldsTag fields = new GetFieldsTag();
		fields.setTable("Person");
		fields.setOnly("PerUpd;PerCreID;PerCrDt");
		fields.setType("select");
		fields.setSelected("PerUpd");
		// The options come in label order, not in the order given to setOnly, and only the field
		// named by setSelected is marked selected.
		assertEquals("<option value=\"" + dico.getFieldByName("PerCrDt").getID() + "\">Creation date</option>"
				+ "<option value=\"" + dico.getFieldByName("PerCreID").getID() + "\">Creator</option>"
				+ "<option value=\"" + dico.getFieldByName("PerUpd").getID() + "\" selected>Modification date</option>",
				render(session, null, fields));

		GetFieldsTag unknown = new GetFieldsTag();
		unknown.setTable("NoSuchTable");
		unknown.setAlt("no fields");
		// For an unknown table the tag writes its alt text instead of options.
		assertEquals("no fields", render(session, null, unknown));
	}

	@Test
	public void getInputWritesTheFieldsControlHoldingTheBeansValue() throws Exception {
		DataDictionary dico = TestContexts.get().getDataDictionary();
		HttpSession session = TestRequests.session(TestRequests.adminID());
		PersonBean person = person(session);
		try {
			assertEquals("<div class=\"input textarea\"><textarea id=\"PerName\" name=\"PerName\" class=\"input textarea\" style=\"width:100%;\">"
					+ "Lovelace</textarea></div>", render(session, person, input("PerName")));
			// A reference field becomes a select over its list, here the two civilities, with the
			// bean's value selected.
			assertEquals("<div class=\"input select\"><select id=\"PerCivID\" name=\"PerCivID\" class=\"input select\">"
					+ "<option value=\"" + dico.getRefIdByCode("Civ", "MR") + "\">MR</option>"
					+ "<option value=\"" + dico.getRefIdByCode("Civ", "MRS") + "\" selected>MRS</option></select></div>",
					render(session, person, input("PerCivID")));
		} finally {
			person.delete();
		}
	}

	@Test
	public void getInputWritesALinkedFieldWhoseQueryHoldsALikePattern() throws Exception {
		HttpSession session = TestRequests.session(TestRequests.adminID());
		PersonBean person = person(session);
		try {
			GetInputTag input = input("PerEntID");
			// The test only checks that the control is still written when the linked query holds a
			// LIKE pattern with '%'.
			input.setQuery("EntCorpName LIKE 'A%'");
			String text = render(session, person, input);
			assertTrue(text, text.contains("name=\"PerEntID\""));
		} finally {
			person.delete();
		}
	}

	private static GetInputTag input(String property) {
		GetInputTag tag = new GetInputTag();
		tag.setName("Person");
		tag.setProperty(property);
		return tag;
	}

	@Test
	public void getMessageWritesTheLabelInTheSessionsOrTheGivenLanguageOrElseItsAlt() throws Exception {
		HttpSession session = TestRequests.session(TestRequests.adminID());
		// Without setLanguage the label is taken in the session's language, French here.
		assertEquals("Identifiant/Mot de passe incorrect.", render(session, null, message("L8157", null)));
		GetMessageTag english = message("L8157", null);
		english.setLanguage("en_US");
		assertEquals("Login/password incorrect.", render(session, null, english));
		GetMessageTag days = message("L8282", null);
		days.setParam("5");
		// The param is inserted into the label's text.
		assertEquals("Votre mot de passe va expirer dans 5 jours.", render(session, null, days));
		// An unknown code falls back to alt, escaped for HTML.
		assertEquals("Fish &amp; chips", render(session, null, message("NOSUCHCODE", "Fish & chips")));
		GetMessageTag js = message("NOSUCHCODE", "Don't");
		js.setJs("true");
		// With js set, the quote is escaped with a backslash so the text fits in a JavaScript
		// string.
		assertEquals("Don\\'t", render(session, null, js));
	}

	private static GetMessageTag message(String code, String alt) {
		GetMessageTag tag = new GetMessageTag();
		tag.setCode(code);
		tag.setAlt(alt);
		return tag;
	}

	@Test
	public void getPropertyWritesTheFieldsValueForTheWebOrItsAlt() throws Exception {
		HttpSession session = TestRequests.session(TestRequests.adminID());
		PersonBean person = person(session);
		try {
			assertEquals("Lovelace", render(session, person, property("PerName", null)));
			// A reference field is written as its code.
			assertEquals("MRS", render(session, person, property("PerCivID", null)));
			// Whitespace and the narrow no-break space are removed so the check holds whatever
			// grouping separator the session's number format uses; the decimal comma remains.
			assertEquals("1234,5", render(session, person, property("PerMtInvest", null)).replaceAll("\\s|\u202f", ""));
			GetPropertyTag link = property("PerID", null);
			link.setBean("true");
			link.setHref("true");
			link.setDisp("/read_person.fl");
			link.setToolTip("false");
			String text = render(session, person, link);
			assertTrue(text, text.startsWith("<a href=\"/frontline/read_person.fl?id=" + person.getID() + "\" >") && text.endsWith("</a>"));
			// An empty field and an unknown property both give alt.
			assertEquals("none", render(session, person, property("PerFax", "none")));
			assertEquals("none", render(session, person, property("PerNoSuchField", "none")));
		} finally {
			person.delete();
		}
	}

	@Test
	public void theLinkOfARecordKeepsAPendingBackgroundActionBesideIt() throws Exception {
		HttpSession session = TestRequests.session(TestRequests.adminID());
		PersonBean person = person(session);
		try {
			GetPropertyTag link = property("PerID", "none");
			link.setBean("true");
			link.setHref("true");
			link.setDisp("/read_person.fl");
			link.setToolTip("false");
			TestPages.Page page = TestPages.page(session);
			page.setAttribute("Person", person);
			// A pending background action stored under "_bgaction_" is written right after the
			// record's link.
			page.setAttribute("_bgaction_", "<i>refresh</i>");
			assertEquals(Tag.EVAL_PAGE, page.render(link));
			String text = page.text();
			assertTrue(text, text.startsWith("<a href=\"/frontline/read_person.fl?id=" + person.getID() + "\" >") && text.endsWith("</a><i>refresh</i>"));
		} finally {
			person.delete();
		}
	}

	private static GetPropertyTag property(String property, String alt) {
		GetPropertyTag tag = new GetPropertyTag();
		tag.setName("Person");
		tag.setProperty(property);
		if (alt != null) tag.setAlt(alt);
		return tag;
	}

	@Test
	public void trackerLogsTheVisitorsViewOfThePageUnlessTheLinkSaysNotTo() throws Exception {
		FlContext context = TestContexts.get();
		PersonBean visitor = new PersonBean(context);
		visitor.setPerName("Visitor");
		assertEquals(BasicBean.SUCCESS, visitor.save().getStatus());
		String[] fields = { "IblPageName", "IblCustom", "IblCookie" };
		String[][] byVisitor = { { "IblVisitorID = " + Utils.formatToSQL(context, visitor.getID()) } };
		try {
			TrackerTag tracker = new TrackerTag();
			tracker.setName("Offer page");
			tracker.setCustom("spring");
			// A numeric nlg parameter makes the tracker log nothing for this view.
			assertEquals(Tag.EVAL_PAGE, TestPages.page(visiting(visitor), "nlg", "1").render(tracker));
			assertTrue(InBoundLogBean.listSummary(context, fields, byVisitor).isEmpty());

			tracker.setName("Offer page");
			assertEquals("", render(visiting(visitor), null, tracker));
			Vector rows = InBoundLogBean.listSummary(context, fields, byVisitor);
			assertEquals(1, rows.size());
			Hashtable row = (Hashtable)rows.get(0);
			assertEquals("Offer page", row.get("IblPageName"));
			assertEquals("spring", row.get("IblCustom"));
			// Without nlg, one log row holds the page name, the custom value and the visitor's
			// cookie.
			assertEquals(new PersonBean(visitor.getID(), context).getPerCookie(), row.get("IblCookie"));

			// a link whose nlg is no number does not stop the page, and the view is logged
			assertEquals(Tag.EVAL_PAGE, TestPages.page(visiting(visitor), "nlg", "yes").render(tracker));
			assertEquals(2, InBoundLogBean.listSummary(context, new String[] { "IblID" }, byVisitor).size());
		} finally {
			// Every log row of the visitor is deleted before the visitor, in finally so a failed
			// assertion does not leave them.
			Vector rows = InBoundLogBean.listSummary(context, new String[] { "IblID" }, byVisitor);
			for (Object row : rows) new InBoundLogBean((String)((Hashtable)row).get("IblID"), context).delete();
			visitor.delete();
		}
	}

	@Test
	public void webappWritesTheContextPathAndTheLanguage() throws Exception {
		HttpSession session = TestRequests.session(null);
		assertEquals("/frontline", render(session, null, new WebappTag()));
		WebappTag french = new WebappTag();
		french.setLanguage("fr");
		// A language is appended to the context path as one more path segment.
		assertEquals("/frontline/fr", render(session, null, french));
	}
}
