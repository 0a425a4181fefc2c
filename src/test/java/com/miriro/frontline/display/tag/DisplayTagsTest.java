/*
 * Renders each tag of display.tld through TestPages in one of two ways. inRow nests the tag in a
 * FieldReadTag on one property of a person, so the tag formats that field's value; ofBody renders
 * the tag alone and prints a body into it. Each test gets a fresh admin session and a new person
 * from @Before, and @After deletes that person. The expected strings fix the locale's decimal
 * comma, its currency sign, the HTML escaping of links and what the tags write for bodies they
 * can't read.
 */
package com.miriro.frontline.display.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;

import javax.servlet.http.HttpSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.miriro.frontline.FrontlineTagsTest;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.TestContexts;
import com.miriro.frontline.TestPages;
import com.miriro.frontline.TestRequests;
import com.miriro.frontline.navigation.FieldReadTag;

/**
 * The tags of display.tld, which format the value of the field read by their FieldReadTag (a read row of the
 * person) or else their own body.
 */
public class DisplayTagsTest {

	/**
	 * Both fields are set before each test; the person is the row every inRow call reads.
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

	/** What the tag, empty, writes in the value cell of a read row of the person's property. */
	private String inRow(String property, GetFormatTag tag) throws Exception {
		TestPages.Page page = TestPages.page(session);
		page.setAttribute("Person", person);
		FieldReadTag row = new FieldReadTag();
		row.setProperty(property);
		// The row is rendered with no parent, and its body callback renders the tag with the row
		// as its parent, so the tag reads the row's field instead of a body.
		page.render(row, null, () -> page.render(tag, row, null));
		String text = page.text();
		// Finds the first "<div title=", then the '>' that closes that tag; the value runs from
		// there to "</div></td>". For example, `<div title="x">1 234</div></td>` gives "1 234".
		int value = text.indexOf('>', text.indexOf("<div title=")) + 1;
		return text.substring(value, text.indexOf("</div></td>", value));
	}

	/** What the tag writes for its body. */
	private String ofBody(GetFormatTag tag, String body) throws Exception {
		TestPages.Page page = TestPages.page(session);
		page.render(tag, null, () -> page.getOut().print(body));
		return page.text();
	}

	private static String digits(String number) {
		// Removes spaces, no-break spaces (U+00A0) and narrow no-break spaces (U+202F), which
		// locales may use between groups of digits, so that "1 234,50" compares as "1234,50".
		return number.replaceAll("[\\s\u00a0\u202f]", "");
	}

	@Test
	public void numbersAndAmountsAreFormattedInTheActorsLocale() throws Exception {
		GetFormattedNumberTag integer = new GetFormattedNumberTag();
		integer.setFormat("int");
		assertEquals("1234", digits(inRow("PerMtInvest", integer)));
		GetFormattedNumberTag money = new GetFormattedNumberTag();
		money.setFormat("money");
		// The body is read with a dot as decimal separator and written with a comma and two
		// decimals: "1234.5" becomes "1234,50".
		assertEquals("1234,50", digits(ofBody(money, "1234.5")));
		assertEquals("1234,50€", digits(inRow("PerMtInvest", new GetFormattedAmountTag())));
		assertEquals("9,99€", digits(ofBody(new GetFormattedAmountTag(), "9.99")));
	}

	@Test
	public void booleansShowThePagesLabels() throws Exception {
		assertEquals("No", inRow("PerBlackList", yesNo()));
		assertEquals("Yes", ofBody(yesNo(), "true"));
	}

	private static GetFormattedBooleanTag yesNo() {
		GetFormattedBooleanTag tag = new GetFormattedBooleanTag();
		tag.setValueIfTrue("Yes");
		tag.setValueIfFalse("No");
		return tag;
	}

	@Test
	public void datesAreFormattedAsAskedAndAnUnreadableBodyWritesNothing() throws Exception {
		GetFormattedDateTag day = new GetFormattedDateTag();
		day.setFormat("date");
		// Reloads the person so the expected date is the one stored in the base, written as
		// dd/MM/yyyy as the "date" format is expected to write it.
		String created = new SimpleDateFormat("dd/MM/yyyy").format(new PersonBean(person.getID(), TestContexts.get()).getPerCrDt());
		assertEquals(created, inRow("PerCrDt", day));
		GetFormattedDateTag pattern = new GetFormattedDateTag();
		pattern.setFormat("yyyy-MM-dd HH:mm");
		// A body in dd/MM/yyyy:HH:mm:ss form is parsed and rewritten with the given pattern.
		assertEquals("2020-12-24 10:30", ofBody(pattern, "24/12/2020:10:30:00"));
		// A body that doesn't parse as a date makes the tag write nothing at all.
		assertEquals("", ofBody(new GetFormattedDateTag(), "Christmas"));
	}

	@Test
	public void anEmailAddressLinksToTheMailFormOfItsObject() throws Exception {
		String link = inRow("PerMail", new GetEmailLinkTag());
		// The link opens mail_messages.fl in a new window, with quotes written as &#39; and
		// ampersands as &amp;.
		assertTrue(link, link.startsWith("<a href=\"#\" onclick=\"javascript:window.open(&#39;/frontline/mail_messages.fl?&amp;destID="));
		assertTrue(link, link.contains("&amp;ObjID=" + person.getID() + "&amp;ObjSql=Person&amp;email=&#39; + encodeURIComponent(&#39;ada@example.org&#39;)"));
		assertTrue(link, link.endsWith("\">ada@example.org</a>"));
		GetEmailLinkTag other = new GetEmailLinkTag();
		other.setTypObjMod("Person");
		// With an object type and ID set on the tag, the link uses them instead of the row's
		// object.
		other.setIdObjMod("0000010000000a01");
		link = ofBody(other, "bob@example.org");
		assertTrue(link, link.contains("&amp;ObjID=0000010000000a01&amp;ObjSql=Person&amp;email=&#39; + encodeURIComponent(&#39;bob@example.org&#39;)"));
		assertTrue(link, link.endsWith("\">bob@example.org</a>"));
	}

	@Test
	public void anEmailAddressGivenAsAttributeLinksWithAnEmptyBody() throws Exception {
		GetEmailLinkTag tag = new GetEmailLinkTag();
		tag.setAdressEmail("cy@example.org");
		// The address comes from the attribute, so an empty body still gives a link.
		String link = ofBody(tag, "");
		assertTrue(link, link.endsWith("\">cy@example.org</a>"));
	}

	@Test
	public void aPhoneNumberLinksToTheCallOfItsObject() throws Exception {
		assertEquals("<a href=\"#\" onclick=\"javascript:doCall(&#39;0102030405&#39;, &#39;Person&#39;, &#39;" + person.getID()
				+ "&#39;)\">0102030405</a>", inRow("PerPhone", new GetPhoneLinkTag()));
		GetPhoneLinkTag other = new GetPhoneLinkTag();
		other.setTypObjMod("Person");
		other.setIdObjMod("0000010000000a01");
		assertEquals("<a href=\"#\" onclick=\"javascript:doCall(&#39;0607080910&#39;, &#39;Person&#39;, &#39;0000010000000a01&#39;)\">0607080910</a>",
				ofBody(other, "0607080910"));
	}

	@Test
	public void aReusedPhoneTagLinksEachBody() throws Exception {
		GetPhoneLinkTag tag = new GetPhoneLinkTag();
		// The same instance writes nothing for "n/a", then links the next body, so nothing from
		// the first use carries over into the second.
		assertEquals("", ofBody(tag, "n/a"));
		assertTrue(ofBody(tag, "0607080910").endsWith("\">0607080910</a>"));
	}
}
