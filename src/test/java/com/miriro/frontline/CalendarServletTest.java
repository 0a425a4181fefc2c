/*
 * Exercises the month, week and day agenda servlets against the test base. It saves interactions
 * to do for the administrator and calls each servlet's service method through a request wrapper
 * that records the forward target instead of dispatching. It then reads the request attributes the
 * servlet prepared for its JSP. The save, day, hour and ids helpers build and compare the data,
 * and get drives the servlet. Each test deletes what it saved in a finally block; the access test
 * also restores the default read right and reloads the access control manager, so later tests see
 * the base unchanged.
 */
package com.miriro.frontline;

import java.io.File;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpSession;

import org.junit.Test;

public class CalendarServletTest {

	@Test
	public void theAgendaMonthWeekAndDayShowTheActorsInteractionsToDo() throws Exception {
		FlContext context = TestContexts.get();
		HttpSession session = TestRequests.session(TestRequests.adminID());
		// Truncating to midnight gives the date the calendar keys on, and makes hour(today, 10)
		// land at 10:00 of that same day.
		Date today = day(new Date(), 0);
		InteractionBean timed = save(context, "Calendar visit", today, hour(today, 10), hour(today, 11));
		// With null begin and end times this interaction fits no time slot, so the views are
		// expected to list it under hourlessInt instead.
		InteractionBean hourless = save(context, "Calendar call", today, null, null);
		// The servlets key their hashtables by the session's web date format, so the test builds
		// its lookup key with the same call.
		String todayKey = Utils.formatToWebDate(session, today, false);
		try {
			HttpServletRequest month = get(new CalendarServlet(), session, "initDate", todayKey);
			assertEquals("/contenu/sales/agenda/AgendaMonth.jsp", month.getAttribute("forwardedTo"));
			// ids joins with ";", so equality with the timed ID alone proves the day's entry holds
			// exactly that interaction and not the hourless one.
			CalendarEntry entry = (CalendarEntry)((Hashtable)month.getAttribute("calendar")).get(todayKey);
			assertEquals(timed.getID(), ids(entry.getInteractions()));
			assertTrue(ids((Vector)month.getAttribute("hourlessInt")).contains(hourless.getID()));
			assertEquals(28, ((Vector)month.getAttribute("days")).size());

			HttpServletRequest week = get(new CalendarWeekServlet(), session, "initDate", todayKey);
			assertEquals("/contenu/sales/agenda/AgendaWeek.jsp", week.getAttribute("forwardedTo"));
			// The week view nests two levels: first the web-date key of the day, then a time-slot
			// key such as "1000", mapping to a CalendarDayEntry.
			Hashtable todayRanges = (Hashtable)((Hashtable)week.getAttribute("timeRanges")).get(todayKey);
			assertEquals(timed.getID(), ids(((CalendarDayEntry)todayRanges.get("1000")).getInteractions()));
			assertTrue(ids((Vector)week.getAttribute("hourlessInt")).contains(hourless.getID()));

			HttpServletRequest dayView = get(new CalendarDayServlet(), session, "initDate", todayKey);
			assertEquals("/contenu/sales/agenda/AgendaDay.jsp", dayView.getAttribute("forwardedTo"));
			Hashtable ranges = (Hashtable)dayView.getAttribute("timeRange");
			CalendarDayEntry ten = (CalendarDayEntry)ranges.get("1000");
			assertEquals(timed.getID(), ids(ten.getInteractions()));
			// the hour is taken from 10:00 to 11:00: two half hours
			assertEquals("1", ten.getStatus());
			assertEquals("1", ((CalendarDayEntry)ranges.get("1050")).getStatus());
			// The slot that starts at the interaction's end time is free, so the end bound is not
			// counted as taken.
			assertEquals("0", ((CalendarDayEntry)ranges.get("1100")).getStatus());
			// without initDate, the day shown is today
			Hashtable todays = (Hashtable)get(new CalendarDayServlet(), session, "initDate", null).getAttribute("timeRange");
			assertEquals(timed.getID(), ids(((CalendarDayEntry)todays.get("1000")).getInteractions()));
		} finally {
			// Deleting in finally keeps a failed assertion from leaving interactions that would
			// appear in later agenda tests.
			timed.delete();
			hourless.delete();
		}
	}

	@Test
	public void theAgendaForwardsOnlyToAPageOfItsFolder() throws Exception {
		HttpSession session = TestRequests.session(TestRequests.adminID());
		// Each servlet reads a disp parameter naming the page to forward to. A path outside
		// /contenu/sales/agenda/ is ignored in favour of the servlet's own page, while a page
		// inside that folder is honoured, as the week servlet forwarding to AgendaDay.jsp shows.
		assertEquals("/contenu/sales/agenda/AgendaWeek.jsp", get(new CalendarWeekServlet(), session, "disp", "/WEB-INF/web.xml").getAttribute("forwardedTo"));
		assertEquals("/contenu/sales/agenda/AgendaDay.jsp", get(new CalendarWeekServlet(), session, "disp", "/contenu/sales/agenda/AgendaDay.jsp").getAttribute("forwardedTo"));
		assertEquals("/contenu/sales/agenda/AgendaMonth.jsp", get(new CalendarServlet(), session, "disp", "/WEB-INF/web.xml").getAttribute("forwardedTo"));
		assertEquals("/contenu/sales/agenda/AgendaDay.jsp", get(new CalendarDayServlet(), session, "disp", "/WEB-INF/web.xml").getAttribute("forwardedTo"));
	}

	@Test
	public void theAgendaOfAnotherActorShowsOnlyTheInteractionsTheSessionActorMayRead() throws Exception {
		FlContext context = TestContexts.get();
		String anonymousID = Utils.validateActor(context, "Anonymous", null);
		Date today = day(new Date(), 0);
		InteractionBean other = save(context, "Anonymous visit", today, hour(today, 10), hour(today, 11));
		// Reassigning the interaction to the Anonymous actor and saving again puts it in that
		// actor's agenda, which the admin session then asks for through actID.
		other.setIntActID(new Vector(java.util.Collections.singletonList(anonymousID)));
		assertEquals(BasicBean.SUCCESS, other.save().getStatus());
		// interactions are read by default in the base; here no role of the administrator may read them
		TaskRuns.update("UPDATE Objects SET ObjDefaultRead = ? WHERE ObjSql = 'Interaction'", AccessControlManager.DENIED);
		// The access control manager must be reloaded after the direct SQL update; otherwise it
		// would keep its previous rights and the interaction would still be readable.
		context.getAccessControlManager().reload();
		try {
			HttpSession session = TestRequests.session(TestRequests.adminID());
			String todayKey = Utils.formatToWebDate(session, today, false);
			HttpServletRequest month = get(new CalendarServlet(), session, "actID", anonymousID);
			// The day's entry and the 10:00 slot still exist but hold no interactions, so ids
			// returns the empty string in all three views.
			assertEquals("", ids(((CalendarEntry)((Hashtable)month.getAttribute("calendar")).get(todayKey)).getInteractions()));
			HttpServletRequest week = get(new CalendarWeekServlet(), session, "actID", anonymousID);
			assertEquals("", ids(((CalendarDayEntry)((Hashtable)((Hashtable)week.getAttribute("timeRanges")).get(todayKey)).get("1000")).getInteractions()));
			HttpServletRequest dayView = get(new CalendarDayServlet(), session, "actID", anonymousID);
			assertEquals("", ids(((CalendarDayEntry)((Hashtable)dayView.getAttribute("timeRange")).get("1000")).getInteractions()));
		} finally {
			// The read right is put back and reloaded before the interaction is deleted, leaving
			// the base's rights as the other tests expect.
			TaskRuns.update("UPDATE Objects SET ObjDefaultRead = ? WHERE ObjSql = 'Interaction'", AccessControlManager.ALLOWED);
			context.getAccessControlManager().reload();
			other.delete();
		}
	}

	/** An interaction to do of the administrator, without category (the base doesn't make it mandatory). */
	static InteractionBean save(FlContext context, String subject, Date date, Date begin, Date end) throws Exception {
		InteractionBean interaction = new InteractionBean(context);
		interaction.setIntSubject(subject);
		interaction.setIntDate(date);
		interaction.setIntTimeBeg(begin);
		interaction.setIntTimeEnd(end);
		interaction.setIntActID(new Vector(java.util.Collections.singletonList(TestRequests.adminID())));
		interaction.setIntStiID(context.getDataDictionary().getRefIdByCode("IntStiID", "TODO"));
		// Asserting success stops the test here if the save fails, rather than later with a
		// misleading calendar assertion.
		assertEquals(BasicBean.SUCCESS, interaction.save().getStatus());
		return interaction;
	}

	/**
	 * Shifts by daysToAdd days and then clears the time fields in the default time zone; for
	 * example, a Date at 15:42 with 0 gives 00:00 of the same day.
	 */
	static Date day(Date date, int daysToAdd) {
		Calendar cal = new GregorianCalendar();
		cal.setTime(date);
		cal.add(Calendar.DAY_OF_YEAR, daysToAdd);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTime();
	}

	static Date hour(Date day, int hour) {
		// The long literal makes the multiplication run in long arithmetic; hour 10 adds
		// 36,000,000 ms.
		return new Date(day.getTime() + hour * 3600000L);
	}

	/** The IDs of the interactions, joined by ";". */
	static String ids(Vector interactions) throws Exception {
		Vector ids = new Vector();
		for (int i = 0; i < interactions.size(); i++) {
			Object interaction = interactions.get(i);
			ids.add(interaction instanceof Hashtable ? ((Hashtable)interaction).get("IntID") : ((BasicBean)interaction).getID());
		}
		return Utils.implodeList(ids, ";");
	}

	/** The servlet's GET with the parameters name1, value1...; the request records the page it is forwarded to. */
	private static HttpServletRequest get(HttpServlet servlet, HttpSession session, String... nameValues) throws Exception {
		// The wrapper overrides getRequestDispatcher: forward only stores the path under
		// "forwardedTo" and include does nothing, so no JSP is run and the response body is
		// discarded.
		final HttpServletRequest request = new HttpServletRequestWrapper(TestRequests.request(session, nameValues)) {
			public RequestDispatcher getRequestDispatcher(final String path) {
				return new RequestDispatcher() {
					public void forward(ServletRequest req, ServletResponse res) { req.setAttribute("forwardedTo", path); }
					public void include(ServletRequest req, ServletResponse res) { }
				};
			}
		};
		servlet.service(request, TestRequests.response(new ByteArrayOutputStream(), new HashMap<String, Object>()));
		// Checking that the page exists under src/main/webapp makes a forward to a missing JSP
		// fail, in every test that goes through get.
		assertTrue(new File("src/main/webapp" + request.getAttribute("forwardedTo")).isFile());
		return request;
	}
}
