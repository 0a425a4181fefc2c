/*
 * Exercises the interaction actions and InteractionBean.repeat against the shared test database.
 * Dates come from CalendarServletTest helpers, and repeated copies are found by IntOrigID, the id
 * of the interaction they copy. Each test deletes the copies, the original and any linked rows in
 * finally.
 */
package com.miriro.frontline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.Test;

import com.miriro.frontline.controller.actions.interaction.SaveRealizeAction;

public class InteractionTest {

	@Test
	public void saveRealizeSavesTheInteractionOfTheFormAndLinksTheMessageItRealizes() throws Exception {
		FlContext context = TestContexts.get();
		String adminID = TestRequests.adminID();
		HttpSession session = TestRequests.session(adminID);
		// The day from the same helper the stored date is compared against, so the two can be
		// equal.
		Date today = CalendarServletTest.day(new Date(), 0);
		MessagesBean message = new MessagesBean(context);
		message.setMsgSubject("InteractionTest message");
		assertEquals(BasicBean.SUCCESS, message.save().getStatus());
		String id = null;
		try {
			// The request carries the form's parameters, with dates and times formatted for the
			// session as the web form sends them.
			HttpServletRequest request = TestRequests.request(session, "type", "Interaction", "$$presentFields", "",
					"IntSubject", "Call back", "IntDate", Utils.formatToWebDate(session, today, true),
					"IntTimeBeg", Utils.formatToWebTime(session, CalendarServletTest.hour(today, 9), true),
					"IntActID", adminID,
					"IntStiID", context.getDataDictionary().getRefIdByCode("IntStiID", "TODO"));
			// The message the new interaction realizes is passed as a request attribute, not as a
			// parameter.
			request.setAttribute("Messages", message);
			SaveRealizeAction action = new SaveRealizeAction();
			action.setContext(context);
			assertEquals("success", action.execute(new HashMap(), request, TestRequests.response(new ByteArrayOutputStream(), new HashMap<String, Object>())));
			// The new id is read at once, so finally can delete the row; it stays null if the
			// action failed.
			id = (String)request.getAttribute("justSavedID");

			InteractionBean saved = new InteractionBean(id, context);
			assertEquals("Call back", saved.getIntSubject());
			assertEquals(today, saved.getIntDate());
			assertEquals(9, saved.getIntTimeBeg().getHours());
			assertEquals(adminID, saved.getIntActID().get(0));
			assertEquals(message.getID(), saved.getIntMsgID());
			assertEquals(adminID, saved.getIntCreID());
		} finally {
			if (id != null) new InteractionBean(id, context).delete();
			message.delete();
		}
	}

	@Test
	public void repeatCopiesTheInteractionOnEachOccurrenceAndNeedsAnEnd() throws Exception {
		FlContext context = TestContexts.get();
		Date today = CalendarServletTest.day(new Date(), 0);
		InteractionBean interaction = CalendarServletTest.save(context, "Weekly meeting", today,
				CalendarServletTest.hour(today, 14), CalendarServletTest.hour(today, 15));
		// Copies are found by their IntOrigID, the original's id.
		String[][] copies = { { "IntOrigID = " + Utils.formatToSQL(context, interaction.getID()) } };
		RecurrencePattern daily = new RecurrencePattern();
		daily.setPatternType(RecurrencePattern.TYPE_DAILY_A);
		daily.setInterval(1);
		daily.setStartDate(today);
		try {
			try {
				// Neither an end date nor a count is set, so repeat must throw and create no
				// copies.
				interaction.repeat(daily);
				fail("a recurrence without end repeats for ever");
			} catch (FrontlineException e) {
				assertTrue(e.getMessage().contains("end date or a number of occurrences"));
			}
			assertTrue(InteractionBean.list(context, copies).isEmpty());

			// With two occurrences the copies fall on the next two days; the original keeps the
			// start day and is not counted.
			daily.setNbOccurrences(2);
			interaction.repeat(daily);
			// Listed by IntDate, so copy i falls i+1 days after the start.
			Vector made = InteractionBean.list(context, copies, new String[] { "IntDate" });
			assertEquals(2, made.size());
			for (int i = 0; i < 2; i++) {
				InteractionBean copy = (InteractionBean)made.get(i);
				assertEquals(CalendarServletTest.day(today, i + 1), copy.getIntDate());
				assertEquals("Weekly meeting", copy.getIntSubject());
				assertEquals(14, copy.getIntTimeBeg().getHours());
				assertEquals(interaction.getIntActID(), copy.getIntActID());
			}
		} finally {
			Vector made = InteractionBean.list(context, copies);
			for (int i = 0; i < made.size(); i++) ((InteractionBean)made.get(i)).delete();
			interaction.delete();
		}
	}

	@Test
	public void interactionRepeatWeeklyKeepsTheEndDay() throws Exception {
		FlContext context = TestContexts.get();
		DataDictionary dico = context.getDataDictionary();
		Date monday = Utils.formatFromWeb("01/03/2021");
		InteractionBean interaction = CalendarServletTest.save(context, "Monday meeting", monday,
				CalendarServletTest.hour(monday, 10), CalendarServletTest.hour(monday, 11));
		String[][] copies = { { "IntOrigID = " + Utils.formatToSQL(context, interaction.getID()) } };
		try {
			// Weekly on Mondays, interval 1, with the end day 21 days after the Monday start.
			TestRequests.call(TestRequests.session(TestRequests.adminID()), "interactionRepeat", "/views/result.jsp?fwd=success_html",
					"id", interaction.getID(), "Repetition", dico.getRefIdByCode("Rpt", "WEEKLY"), "Interval", "1",
					"StartDate", "01/03/2021", "EndDate", "22/03/2021", "DaysOfWeek", dico.getRefIdByCode("Dow", "MON"));
			Vector made = InteractionBean.list(context, copies, new String[] { "IntDate" });
			assertEquals(3, made.size());
			// Copies come at +7, +14 and +21 days: three, the last on the end day itself, so the
			// end is inclusive.
			assertEquals(CalendarServletTest.day(monday, 21), ((InteractionBean)made.get(2)).getIntDate());
		} finally {
			Vector made = InteractionBean.list(context, copies);
			for (int i = 0; i < made.size(); i++) ((InteractionBean)made.get(i)).delete();
			interaction.delete();
		}
	}

	@Test(timeout = 20000)
	public void interactionRepeatMonthlyOnThe31stSkipsTheShorterMonths() throws Exception {
		FlContext context = TestContexts.get();
		DataDictionary dico = context.getDataDictionary();
		Date april = Utils.formatFromWeb("01/04/2021");
		InteractionBean interaction = CalendarServletTest.save(context, "Month end review", april,
				CalendarServletTest.hour(april, 10), CalendarServletTest.hour(april, 11));
		String[][] copies = { { "IntOrigID = " + Utils.formatToSQL(context, interaction.getID()) } };
		try {
			TestRequests.call(TestRequests.session(TestRequests.adminID()), "interactionRepeat", "/views/result.jsp?fwd=success_html",
					"id", interaction.getID(), "Repetition", dico.getRefIdByCode("Rpt", "MONTHLY_A"), "Interval", "1",
					"DayOfMonth", "31", "StartDate", "01/04/2021", "EndDate", "31/07/2021");
			Vector made = InteractionBean.list(context, copies, new String[] { "IntDate" });
			// Only the two 31-day months in the range get a copy; the 30-day months are skipped,
			// and the second copy falls on the end day.
			assertEquals(2, made.size());
			assertEquals(Utils.formatFromWeb("31/05/2021"), ((InteractionBean)made.get(0)).getIntDate());
			assertEquals(Utils.formatFromWeb("31/07/2021"), ((InteractionBean)made.get(1)).getIntDate());
		} finally {
			Vector made = InteractionBean.list(context, copies);
			for (int i = 0; i < made.size(); i++) ((InteractionBean)made.get(i)).delete();
			interaction.delete();
		}
	}

	@Test
	public void viewTimeZonesShowsAJournalistCorrespondentByName() throws Exception {
		FlContext context = TestContexts.get();
		JournalistBean journalist = new JournalistBean(context);
		journalist.setJouFstName("Anne");
		journalist.setJouName("Leroy");
		assertEquals(BasicBean.SUCCESS, journalist.save().getStatus());
		// Saving the journalist gives a correspondent row linked by CorJouID, which is looked up
		// here.
		String corID = CorrespondentBean.getCorrespondentIDBy(context, new String[] { "CorJouID" }, new String[] { journalist.getID() });
		try {
			HttpServletRequest request = TestRequests.call(TestRequests.session(TestRequests.adminID()), "viewTimeZones",
					"/views/result.jsp?fwd=success", "corID", corID);
			// The correspondent is shown as first name then last name.
			assertEquals("Anne Leroy", request.getAttribute("corDispList"));
		} finally {
			// The correspondent is deleted before the journalist it refers to.
			new CorrespondentBean(corID, context).delete();
			journalist.delete();
		}
	}
}
