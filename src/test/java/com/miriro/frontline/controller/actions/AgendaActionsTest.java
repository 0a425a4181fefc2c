package com.miriro.frontline.controller.actions;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.Test;

import com.miriro.frontline.InteractionBean;
import com.miriro.frontline.TestContexts;
import com.miriro.frontline.TestRequests;
import com.miriro.frontline.controller.actions.agenda.AgendaEntry;
import com.miriro.frontline.controller.actions.agenda.AgendaEntryList;

/**
 * agenda.fl lists the actor's timed interactions of the week, toDo.fl those without hours, and updateAgenda.fl
 * moves an interaction dropped on the calendar; availabilityCalculation.fl gives the actor's free and busy slots.
 */
public class AgendaActionsTest {

	@Test
	public void theAgendaListsTheWeekToDoTheUntimedAndADropMovesTheInteraction() throws Exception {
		// Midnight today, the base every time here is built from.
		Date today = at(new Date(), 0, 0);
		InteractionBean timed = save("Agenda meeting", today, at(today, 10, 0), at(today, 11, 0));
		InteractionBean untimed = save("Agenda call", today, null, null);
		try {
			HttpSession session = MappedActions.admin();
			HttpServletRequest request = new MappedActions().run("agenda.fl", session, "type", "WEEK");
			assertEquals("/views/result.jsp?fwd=success", request.getAttribute("forwardedTo"));
			// only counts entries whose subject starts with Agenda, so the admin's other
			// interactions don't matter; the WEEK agenda holds the timed meeting.
			assertEquals(timed.getID(), only((AgendaEntryList)request.getAttribute("AgendaEntryList"), "Agenda").getObjectID());

			request = new MappedActions().run("toDo.fl", session, "type", "DAY");
			assertEquals(untimed.getID(), only((AgendaEntryList)request.getAttribute("AgendaEntryList"), "Agenda").getObjectID());

			// A drop that is not all-day shifts the interaction by delta days and minuteDelta
			// minutes: 10:00–11:00 today becomes 10:30–11:30 tomorrow.
			request = new MappedActions().run("updateAgenda.fl", session, "id", timed.getID(), "delta", "1", "minuteDelta", "30",
					"event", "drop", "allDay", "false");
			assertEquals("/views/result.jsp?fwd=success", request.getAttribute("forwardedTo"));
			InteractionBean moved = new InteractionBean(timed.getID(), TestContexts.get());
			GregorianCalendar cal = new GregorianCalendar();
			cal.setTime(moved.getIntTimeBeg());
			// Compared as minutes since midnight: 10 * 60 + 30 = 630.
			assertEquals(10 * 60 + 30, cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE));
			cal.setTime(moved.getIntTimeEnd());
			assertEquals(11 * 60 + 30, cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE));
			cal.setTime(moved.getIntDate());
			GregorianCalendar tomorrow = new GregorianCalendar();
			tomorrow.setTime(today);
			tomorrow.add(Calendar.DATE, 1);
			// Day of year still matches on the last day of a year, since both sides then wrap to
			// 1.
			assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), cal.get(Calendar.DAY_OF_YEAR));
		} finally {
			timed.delete();
			untimed.delete();
		}
	}

	@Test
	public void anHourBookedTodayIsBusy() throws Exception {
		Date today = at(new Date(), 0, 0);
		// A booking from 10:00 to 11:00 today, which the slot checked below falls inside.
		InteractionBean booked = save("Availability meeting", today, at(today, 10, 0), at(today, 11, 0));
		try {
			// Row 0 of the availability grid is today and index 4 is that fifth slot, so it must
			// be BUSY.
			HttpServletRequest request = new MappedActions().run("availabilityCalculation.fl", MappedActions.admin(),
					"IntActID", TestRequests.adminID());
			// without a date the days start today; the slots of 30 minutes start at 08:01, the fifth at 10:01
			assertEquals(AvailabilityCalculationAction.BUSY, ((int[][])request.getAttribute("availability"))[0][4]);
		} finally {
			booked.delete();
		}
	}

	/** The one entry whose subject starts with the prefix. */
	private static AgendaEntry only(AgendaEntryList list, String prefix) {
		// The assertion fails unless exactly one entry matches, so a leftover row with the same
		// prefix shows up.
		List<AgendaEntry> found = new ArrayList<AgendaEntry>();
		for (int i = 0; i < list.size(); i++) if (list.getEntryAt(i).getSubject().startsWith(prefix)) found.add(list.getEntryAt(i));
		assertEquals(1, found.size());
		return found.get(0);
	}

	private static InteractionBean save(String subject, Date date, Date begin, Date end) throws Exception {
		InteractionBean interaction = new InteractionBean(TestContexts.get());
		interaction.setIntSubject(subject);
		interaction.setIntDate(date);
		interaction.setIntTimeBeg(begin);
		interaction.setIntTimeEnd(end);
		// The actors are a Vector of IDs, here the admin alone.
		interaction.setIntActID(new java.util.Vector(java.util.Collections.singletonList(TestRequests.adminID())));
		interaction.setIntStiID(TestContexts.get().getDataDictionary().getRefIdByCode("IntStiID", "TODO"));
		interaction.setIntCatID(TestContexts.get().getDataDictionary().getRefIdByCode("IntCatID", "EMAIL"));
		assertEquals(com.miriro.frontline.BasicBean.SUCCESS, interaction.save().getStatus());
		return interaction;
	}

	/**
	 * Seconds and milliseconds are zeroed too, so two calls for the same hour give equal dates.
	 */
	private static Date at(Date day, int hour, int minute) {
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(day);
		cal.set(Calendar.HOUR_OF_DAY, hour);
		cal.set(Calendar.MINUTE, minute);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTime();
	}
}
