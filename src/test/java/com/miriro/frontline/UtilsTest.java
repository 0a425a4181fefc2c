/*
 * Checks the static helpers of Utils against a live FlContext and session: re-decoding of request
 * parameters, SQL literals for each database vendor, parsing of numbers and dates in the actor's
 * locale, splitting and joining lists with and without quoting, and looking up labels by language.
 * The context from TestContexts.get is shared, so tests that switch the vendor or Unicode
 * parameters put the old values back in a finally block.
 */
package com.miriro.frontline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.sql.ResultSet;
import java.text.ParseException;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.junit.Test;

public class UtilsTest {

	/**
	 * GregorianCalendar counts months from zero, so 2 is March: this is 5 March 2024 at 14:07:09
	 * in the default time zone with zero milliseconds, which is why the formatted forms end in
	 * .000.
	 */
	private static final Date DATE = new GregorianCalendar(2024, 2, 5, 14, 7, 9).getTime();

	/** A parameter is read in UTF-8 whether the container decoded it in ISO-8859-1 or already in UTF-8 (Jetty). */
	@Test
	public void aRequestParameterKeepsItsAccentsWhicheverWayTheContainerDecodedIt() throws Exception {
		FlContext context = TestContexts.get();
		assertEquals("Café", Utils.translateParam(context, "Caf\u00c3\u00a9"));
		// Text that is already correct must come back unchanged, so the helper cannot simply
		// re-decode every value.
		assertEquals("Café", Utils.translateParam(context, "Café"));
	}

	@Test
	public void formatsSqlLiteralsForPostgreSQLThatTheBaseReadsBack() throws Exception {
		FlContext context = TestContexts.get();
		String text = "l'été d''avant";
		// Each single quote is doubled, so the two quotes already in d''avant become four, and the
		// whole value is then wrapped in quotes.
		assertEquals("'l''été d''''avant'", Utils.formatToSQL(context, text));
		assertEquals("'2024-03-05 14:07:09.000'", Utils.formatToSQL(context, DATE));
		// A null of any of these types is written as the bare keyword NULL, without quotes.
		assertEquals("NULL", Utils.formatToSQL(context, (String)null));
		assertEquals("NULL", Utils.formatToSQL(context, (Date)null));
		assertEquals("NULL", Utils.formatToSQL(context, (Boolean)null));
		// Booleans become 1 and 0, whether passed as a primitive or through the Object overload.
		assertEquals("1", Utils.formatToSQL(context, true));
		assertEquals("0", Utils.formatToSQL(context, (Object)Boolean.FALSE));
		assertEquals("12.5", Utils.formatToSQL(context, 12.5f));
		// A small double must come out in plain decimals, not in the 1.5E-7 form that
		// Double.toString gives for it.
		assertEquals("0.00000015", Utils.formatToSQL(context, (Object)Double.valueOf(1.5e-7)));
		// NaN is written as NULL.
		assertEquals("NULL", Utils.formatToSQL(context, Float.NaN));
		Connection con = context.getConnection();
		try {
			// The literals go back through a SELECT so the base itself shows they round-trip: the
			// text, the exact millisecond time and the double all come back equal.
			ResultSet rs = con.createStatement().executeQuery("SELECT " + Utils.formatToSQL(context, text) + ", "
					+ Utils.formatToSQL(context, DATE) + ", " + Utils.formatToSQL(context, (Object)Double.valueOf(1.5e-7)));
			rs.next();
			assertEquals(text, rs.getString(1));
			assertEquals(DATE.getTime(), rs.getTimestamp(2).getTime());
			assertEquals(1.5e-7, rs.getDouble(3), 0);
		} finally {
			con.close();
		}
	}

	@Test
	public void formatsSqlLiteralsForTheOtherDatabaseKinds() throws Exception {
		FlContext context = TestContexts.get();
		// Both parameters are saved first so the finally block can restore the shared context.
		String vendor = context.getContextParameter("DatabaseVendor");
		String unicode = context.getContextParameter("GeneralizedUseOfUnicode");
		try {
			context.setContextParameter("DatabaseVendor", "Oracle");
			// Oracle takes the date through TO_DATE with a day-first pattern, so 05/03/2024 is 5
			// March.
			assertEquals("TO_DATE('05/03/2024 14:07:09', 'DD/MM/YYYY HH24:MI:SS')", Utils.formatToSQL(context, DATE));
			assertEquals("'it''s'", Utils.formatToSQL(context, "it's"));
			assertEquals("SELECT 1 FROM T WHERE A = ? AND B = '?' AND C = ?",
					Utils.formatPreparedStatementQueryForUnicode(context, "SELECT 1 FROM T WHERE A = ? AND B = '?' AND C = ?", new int[] { 2 }));
			context.setContextParameter("GeneralizedUseOfUnicode", "true");
			assertEquals("N'it''s'", Utils.formatToSQL(context, "it's"));
			// With it on, only the placeholder after C is wrapped, and the quoted ? after B is
			// left as it is.
			assertEquals("SELECT 1 FROM T WHERE A = ? AND B = '?' AND C = TRANSLATE(? USING NCHAR_CS)",
					Utils.formatPreparedStatementQueryForUnicode(context, "SELECT 1 FROM T WHERE A = ? AND B = '?' AND C = ?", new int[] { 2 }));
			context.setContextParameter("DatabaseVendor", "MS SQL Server");
			// SQL Server converts the date with style 121, and because the Unicode parameter is
			// still true its strings also take the N prefix.
			assertEquals("CONVERT(DATETIME, '2024-03-05 14:07:09.000', 121)", Utils.formatToSQL(context, DATE));
			assertEquals("N'it''s'", Utils.formatToSQL(context, "it's"));
			context.setContextParameter("DatabaseVendor", "IBM DB2");
			// DB2 uses a hyphen between the date and the time, and dots inside the time.
			assertEquals("'2024-03-05-14.07.09.000'", Utils.formatToSQL(context, DATE));
			// DB2 gets no N prefix even though the Unicode parameter is still set.
			assertEquals("'it''s'", Utils.formatToSQL(context, "it's"));
		} finally {
			context.setContextParameter("DatabaseVendor", vendor);
			context.setContextParameter("GeneralizedUseOfUnicode", unicode);
		}
	}

	@Test
	public void parsesNumbersAndDatesTypedInTheActorsLocale() throws Exception {
		// the administrator is French (fr_FR, FR): decimal comma, day first
		HttpSession session = TestRequests.session(TestRequests.adminID());
		// In the French format the space groups thousands and the comma marks the decimals, so " 1
		// 234,5" reads as 1234.5, leading blank included.
		assertEquals(1234.5, Utils.formatNumberFromWeb(session, " 1 234,5").doubleValue(), 0);
		assertEquals(-3L, Utils.formatNumberFromWeb(session, "-3").longValue());
		// Trailing text, a second separator and an empty string must each throw ParseException
		// instead of giving back part of a number.
		for (String malformed : new String[] { "12,5abc", "1.5.2", "" }) {
			try {
				Utils.formatNumberFromWeb(session, malformed);
				fail(malformed);
			} catch (ParseException expected) {
			}
		}
		assertEquals(DATE, Utils.formatDateFromWeb(session, "05/03/2024 14:07:09"));
		// The seconds, and then the whole time, can be left out; the missing fields count as zero.
		assertEquals(new GregorianCalendar(2024, 2, 5, 14, 7).getTime(), Utils.formatDateFromWeb(session, "05/03/2024 14:07"));
		assertEquals(new GregorianCalendar(2024, 2, 5).getTime(), Utils.formatDateFromWeb(session, "05/03/2024"));
		assertEquals(null, Utils.formatDateFromWeb(session, null));
		// 31 February must be rejected, so parsing is not lenient; words after the date and
		// year-first order fail as well.
		for (String malformed : new String[] { "31/02/2024", "05/03/2024 soir", "2024-03-05" }) {
			try {
				Utils.formatDateFromWeb(session, malformed);
				fail(malformed);
			} catch (DateParseException expected) {
			}
		}
	}

	@Test
	public void explodesAndImplodesLists() throws Exception {
		// By default, empty items between and around separators are dropped.
		assertEquals(Arrays.asList("a", "b c"), Utils.explodeList(";a;;b c;", ";"));
		Vector<String> kept = Utils.explodeList(";a;;b c;", ";", true);
		// With the third argument true the empty items are kept, so implodeList rebuilds the
		// original string exactly.
		assertEquals(Arrays.asList("", "a", "", "b c", ""), kept);
		assertEquals(";a;;b c;", Utils.implodeList(kept, ";"));
		// A separator may be longer than one character.
		assertEquals(Arrays.asList("a", "b"), Utils.explodeList("a, b", ", "));
		// A null input gives an empty list rather than null.
		assertEquals(0, Utils.explodeList(null, ";").size());
		// CSV: items in the delimiter, doubled inside; the separator inside an item is kept
		Vector<String> csv = Utils.explodeList("\"x;y\";\"say \"\"hi\"\"\";;z", ";", "\"", true);
		assertEquals(Arrays.asList("x;y", "say \"hi\"", "", "z"), csv);
		assertEquals("\"x;y\";\"say \"\"hi\"\"\";\"\";\"z\"", Utils.implodeList(csv, ";", "\""));
		try {
			// An unclosed quote with the last argument false must throw FrontlineException.
			Utils.explodeList("a;\"open", ";", "\"", false);
			fail();
		} catch (FrontlineException expected) {
		}
	}

	@Test
	public void readsMessagesInTheSessionLanguageOrFallsBackToTheDefault() throws Exception {
		FlContext context = TestContexts.get();
		HttpSession session = TestRequests.session(null);
		// no language in the session: the default software language, fr_FR, escaped for HTML
		assertEquals("Nombre d&#39;utilisateurs autorisés dépassé. Contactez votre distributeur.",
				Utils.getMessage(session, "L8154", "default"));
		// An unknown label returns the given default, or the label wrapped in question marks when
		// the default is null.
		assertEquals("default", Utils.getMessage(session, "NoSuchLabel", "default"));
		assertEquals("?NoSuchLabel?", Utils.getMessage(session, "NoSuchLabel", null));
		// a language asked for by its code (as SnapshotBaseHelper asks en_US)
		assertEquals("Login/password incorrect.", Utils.getMessage(context, "en_US", "L8157", "default"));
		// Putting the en_US reference id into actorLng switches the later session lookups to
		// English.
		session.setAttribute("actorLng", context.getDataDictionary().getRefIdByCode("ActLngPrinc", "en_US"));
		assertEquals("Login/password incorrect.", Utils.getMessage(session, "L8157", "default"));
		// {0} is filled from the array, and for an unknown label the default text is formatted the
		// same way.
		assertEquals("Your password will expire in 5 days.",
				Utils.getMessage(session, "L8282", false, true, "default", new String[] { "5" }));
		assertEquals("in 5 days", Utils.getMessage(session, "NoSuchLabel", false, true, "in {0} days", new String[] { "5" }));
	}
}
