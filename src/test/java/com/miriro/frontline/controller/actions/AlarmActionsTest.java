/*
 * Runs the alarm actions through MappedActions as the admin and checks the Alarm table with row.
 * The first test walks one alarm through save, due check and delete, deleting it in finally so a
 * failed check leaves no row, then deletes again to see the not-deleted answer. The second saves a
 * future alarm and tries to move it with a date that has no time.
 */
package com.miriro.frontline.controller.actions;

import static com.miriro.frontline.controller.actions.MappedActions.row;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.Test;

import com.miriro.frontline.TaskRuns;
import com.miriro.frontline.TestRequests;

/**
 * The alarms of the info bar on their mapped paths: saveAlarm.fl (SaveAlarmAction) saves one for each actor named,
 * checkAlarm.fl (CheckAlarmAction) gives the actor's alarms that are due, deleteAlarm.fl (DeleteAlarmAction) deletes
 * one and says whether it did, reprogramAlarm.fl (ReprogramAlarmAction) moves one and says whether it did.
 */
public class AlarmActionsTest {

	@Test
	public void anAlarmSavedForTheActorIsDueThenDeleted() throws Exception {
		HttpSession session = MappedActions.admin();
		String adminID = TestRequests.adminID();
		MappedActions actions = new MappedActions();
		// Without an Acteurs parameter nothing is saved and the action forwards to display_list
		// instead of success.
		HttpServletRequest none = actions.run("saveAlarm.fl", session, "AlmSubject", "Nobody");
		assertEquals("/views/result.jsp?fwd=display_list", none.getAttribute("forwardedTo"));

		// A date in the past, so checkAlarm finds it due.
		HttpServletRequest save = actions.run("saveAlarm.fl", session, "Acteurs", adminID, "AlmDate", "01/01/2020 10:00",
				"AlmSubject", "Call back");
		String id = (String)save.getAttribute("id");
		try {
			assertEquals("/views/result.jsp?fwd=success", save.getAttribute("forwardedTo"));
			assertEquals(Arrays.asList("Call back", adminID), row("SELECT AlmSubject, AlmActID FROM Alarm WHERE AlmID = ?", id));

			HttpServletRequest check = actions.run("checkAlarm.fl", session);
			assertEquals("/views/result.jsp?fwd=success", check.getAttribute("forwardedTo"));
			// The due list holds just this alarm's ID, which needs the admin to have no other due
			// alarm.
			assertEquals(Arrays.asList(id), check.getAttribute("alarms"));
		} finally {
			// Runs in finally so the alarm goes even when a check above fails; the forward carries
			// session=SfwID.
			HttpServletRequest delete = actions.run("deleteAlarm.fl", session, "type", "Alarm", "id", id);
			assertEquals("/views/result.jsp?fwd=success&session=SfwID", delete.getAttribute("forwardedTo"));
			assertEquals("alarm_ok_delete", delete.getAttribute("infobarmessageresponse"));
		}
		assertEquals(Collections.emptyList(), row("SELECT AlmID FROM Alarm WHERE AlmID = ?", id));
		// Deleting an alarm that is gone answers alarm_no_delete.
		HttpServletRequest again = actions.run("deleteAlarm.fl", session, "type", "Alarm", "id", id);
		assertEquals("alarm_no_delete", again.getAttribute("infobarmessageresponse"));
	}

	@Test
	public void anAlarmGivenADateWithoutItsTimeKeepsItsDate() throws Exception {
		HttpSession session = MappedActions.admin();
		MappedActions actions = new MappedActions();
		String id = (String)actions.run("saveAlarm.fl", session, "Acteurs", TestRequests.adminID(), "AlmDate", "01/01/2030 10:00",
				"AlmSubject", "Later").getAttribute("id");
		try {
			// A newdate without its time is refused: the answer is alarm_no_reprogram and the
			// stored date stays 2030-01-01 10:00:00.
			HttpServletRequest reprogram = actions.run("reprogramAlarm.fl", session, "id", id, "newdate", "02/01/2030");
			assertEquals("alarm_no_reprogram", reprogram.getAttribute("infobarmessageresponse"));
			assertEquals(Arrays.asList("2030-01-01 10:00:00"), row("SELECT AlmDate FROM Alarm WHERE AlmID = ?", id));
		} finally {
			// Removed with SQL, independent of the delete action.
			TaskRuns.update("DELETE FROM Alarm WHERE AlmID = ?", id);
		}
	}
}
