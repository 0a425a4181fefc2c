/*
 * Drives the event, campaign and custom list actions through MappedActions. grid flattens the
 * GridData each action puts on the request into a string, so the assertions can search it for
 * labels, status options and ERR. Each test makes its rows through beans or TaskRuns.row and
 * deletes them in a finally block. Where rows link to each other, guests, guest lists and people
 * are deleted before the rows they point to.
 */
package com.miriro.frontline.controller.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.Test;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.EnterpriseBean;
import com.miriro.frontline.EventBean;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.PersonEventBean;
import com.miriro.frontline.TaskRuns;
import com.miriro.frontline.TestContexts;
import com.miriro.frontline.TestRequests;
import com.miriro.frontline.grid.GridData;

/**
 * eventList.fl lists the events under way and eventGuestWithFormAnswerList.fl the guests of one, each with its link;
 * guestCustomList.fl and personEventCustomList.fl preselect each guest's statuses; campaignList.fl and customList.fl page.
 */
public class EventListActionsTest {

	@Test
	public void theEventsAndTheirGuestsComeWithTheirLinks() throws Exception {
		// System.nanoTime makes the label unique, so finding it in the events grid can only come
		// from this event.
		String label = "Fair " + System.nanoTime();
		EventBean event = new EventBean(TestContexts.get());
		event.setEvtLabel(label);
		// 86400000 ms is 24 × 60 × 60 × 1000, one day, so the event is dated a day before now.
		event.setEvtDate(new Date(System.currentTimeMillis() - 86400000L));
		// EvtStatus0 labels status 0, the PvtStatus the guest is given below, so the guest's row
		// should show Invited as the selected option.
		event.setEvtStatus0("Invited");
		assertEquals(BasicBean.SUCCESS, event.save().getStatus());
		EnterpriseBean enterprise = EnterpriseActionsTest.enterprise("Guest Co");
		PersonBean person = EnterpriseActionsTest.person("Guestman", "guest@guest.test", enterprise.getID());
		PersonEventBean guest = new PersonEventBean(TestContexts.get());
		guest.setPvtEventID(event.getID());
		guest.setPvtPersonID(person.getID());
		guest.setPvtStatus(0);
		assertEquals(BasicBean.SUCCESS, guest.save().getStatus());
		try {
			HttpSession session = MappedActions.admin();
			MappedActions actions = new MappedActions();
			// gridName chooses the request attribute the grid is stored under, and grid reads it
			// back by the same name.
			String events = grid(actions.run("eventList.fl", session, "gridName", "events"), "events");
			assertTrue(events, events.contains(label));
			assertFalse(events, events.contains("ERR"));
			String guests = grid(actions.run("eventGuestWithFormAnswerList.fl", session, "gridName", "guests", "id", event.getID()), "guests");
			assertTrue(guests, guests.contains("Guestman") && guests.contains("Guest Co"));
			// The space before > matches the option markup of this grid; the personEventCustomList
			// check further down expects a form with no space.
			assertTrue(guests, guests.contains(" selected >Invited"));
			assertFalse(guests, guests.contains("ERR"));
		} finally {
			guest.delete();
			person.delete();
			MappedActions.dropWallPosts(enterprise.getID());
			enterprise.delete();
			event.delete();
		}
	}

	/** A guest whose status has no label on the event (EvtStatus5 empty) is listed all the same. */
	@Test
	public void aGuestWhoseStatusHasNoLabelIsListed() throws Exception {
		// TaskRuns.row inserts a row into the named table and returns its id. Only EvtStatus0 is
		// labelled, while the guest below is given status 5.
		String event = TaskRuns.row("Event", "Evt", "EvtLabel", "Unlabelled", "EvtStatus0", "Invited");
		PersonBean person = EnterpriseActionsTest.person("Labelless", "labelless@guest.test", null);
		String guest = TaskRuns.row("PersonEvent", "Pvt", "PvtEventID", event, "PvtPersonID", person.getID(), "PvtStatus", 5);
		try {
			HttpServletRequest request = new MappedActions().run("eventGuestWithFormAnswerList.fl", MappedActions.admin(), "gridName", "guests", "id", event);
			assertEquals("/views/result.jsp?fwd=success", request.getAttribute("forwardedTo"));
			String guests = grid(request, "guests");
			assertTrue(guests, guests.contains("Labelless"));
		} finally {
			TaskRuns.update("DELETE FROM PersonEvent WHERE PvtID = ?", guest);
			person.delete();
			TaskRuns.update("DELETE FROM Event WHERE EvtID = ?", event);
		}
	}

	/**
	 * $$nb sets one row per page and $$idx picks the page. With two campaigns open from
	 * TaskRuns.days(-1) to TaskRuns.days(1), pages 0 and 1 must differ.
	 */
	@Test
	public void aListsSecondPageIsTheSecondOnItsFirstCall() throws Exception {
		String first = TaskRuns.row("Campaign", "Cpg", "CpgTitle", "Paged A", "CpgDateBeg", TaskRuns.days(-1), "CpgDateEnd", TaskRuns.days(1));
		String second = TaskRuns.row("Campaign", "Cpg", "CpgTitle", "Paged B", "CpgDateBeg", TaskRuns.days(-1), "CpgDateEnd", TaskRuns.days(1));
		try {
			HttpSession session = MappedActions.admin();
			MappedActions actions = new MappedActions();
			String page0 = grid(actions.run("campaignList.fl", session, "gridName", "cpgs", "$$nb", "1", "$$idx", "0"), "cpgs");
			String page1 = grid(actions.run("campaignList.fl", session, "gridName", "cpgs", "$$nb", "1", "$$idx", "1"), "cpgs");
			assertFalse(page1, page1.equals(page0));
		} finally {
			TaskRuns.update("DELETE FROM Campaign WHERE CpgID IN (?, ?)", first, second);
		}
	}

	@Test
	public void theCustomListsSecondPageIsItsSecondRow() throws Exception {
		String enterprise = TaskRuns.row("Enterprise", "Ent", "EntCorpName", "Paged Co");
		String first = TaskRuns.row("Person", "Per", "PerName", "Paged A", "PerEntID", enterprise);
		String second = TaskRuns.row("Person", "Per", "PerName", "Paged B", "PerEntID", enterprise);
		try {
			// Lists the PerName of Person rows whose PerEntID is the enterprise, ordered by
			// PerName. With one row per page, index 1 is the second name, so the grid flattens to
			// [[Paged B]].
			String page1 = grid(new MappedActions().run("customList.fl", MappedActions.admin(), "gridName", "pers", "type", "Person", "fields", "PerName",
					"linkField", "PerEntID", "id", enterprise, "orderBy", "PerName", "$$nb", "1", "$$idx", "1"), "pers");
			assertEquals("[[Paged B]]", page1);
		} finally {
			TaskRuns.update("DELETE FROM Person WHERE PerID IN (?, ?)", first, second);
			TaskRuns.update("DELETE FROM Enterprise WHERE EntID = ?", enterprise);
		}
	}

	@Test
	public void theGuestsStatusesArePreselected() throws Exception {
		// EvtStatus1 labels status 1, the PvtStatus the guest is given below, so Confirmed is the
		// option expected as selected.
		String event = TaskRuns.row("Event", "Evt", "EvtLabel", "Preselected", "EvtStatus0", "Invited", "EvtStatus1", "Confirmed",
				"EvtCategory", TestContexts.get().getDataDictionary().getRefIdByCode("EvtCategory", "MEET"));
		EnterpriseBean enterprise = EnterpriseActionsTest.enterprise("Status Co");
		PersonBean person = EnterpriseActionsTest.person("Statusman", "status@guest.test", enterprise.getID());
		String admin = TestRequests.adminID();
		// The person gets the admin as counselor, and the guest list below belongs to the admin;
		// personEventCustomList.fl is later called with that list's id.
		TaskRuns.update("UPDATE Person SET PerCounselor = ? WHERE PerID = ?", admin, person.getID());
		String registered = TestContexts.get().getDataDictionary().getRefIdByCode("Esi", "REGISTERED");
		String guest = TaskRuns.row("PersonEvent", "Pvt", "PvtEventID", event, "PvtPersonID", person.getID(), "PvtStatus", 1, "PvtInsStatus", registered);
		String list = TaskRuns.row("GuestList", "Gli", "GliEvtID", event, "GliActID", admin);
		try {
			HttpSession session = MappedActions.admin();
			MappedActions actions = new MappedActions();
			String guests = grid(actions.run("guestCustomList.fl", session, "gridName", "guests", "id", event), "guests");
			assertTrue(guests, guests.contains(" selected >Confirmed"));
			String byList = grid(actions.run("personEventCustomList.fl", session, "gridName", "guests", "id", list), "guests");
			// This list shows the registration status as an option whose value is the REGISTERED
			// reference id, with no space before the closing bracket.
			assertTrue(byList, byList.contains("value=" + registered + " selected>"));
		} finally {
			TaskRuns.update("DELETE FROM GuestList WHERE GliID = ?", list);
			TaskRuns.update("DELETE FROM PersonEvent WHERE PvtID = ?", guest);
			person.delete();
			MappedActions.dropWallPosts(enterprise.getID());
			enterprise.delete();
			TaskRuns.update("DELETE FROM Event WHERE EvtID = ?", event);
		}
	}

	/**
	 * Reads the GridData stored under name and renders its data as nested bracketed text such as
	 * [[a, b], [c]]. If the attribute is absent, getData is called on null and throws
	 * NullPointerException.
	 */
	private static String grid(HttpServletRequest request, String name) throws Exception {
		return Arrays.deepToString(((GridData)request.getAttribute(name)).getData());
	}
}
