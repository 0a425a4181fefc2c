/*
 * Builds task sequences from saved task rows, launches them as the scheduler would, and uses the
 * returned log and the member tasks' own logs to check how far each sequence got. A sequence lists
 * its members as a Vector of task IDs in run order. Every task saved here is removed in a finally
 * block.
 */
package com.miriro.frontline.tasks;

import static com.miriro.frontline.TaskRuns.launch;
import static com.miriro.frontline.TaskRuns.log;
import static com.miriro.frontline.TaskRuns.remove;
import static com.miriro.frontline.TaskRuns.save;
import static com.miriro.frontline.TaskRuns.status;
import static com.miriro.frontline.TaskRuns.update;
import static com.miriro.frontline.TaskRuns.value;
import static com.miriro.frontline.TaskRuns.waiting;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

import com.miriro.frontline.FlTaskLogBean;
import com.miriro.frontline.HostNameAction;
import com.miriro.frontline.InteractionAutoRealizationAction;
import com.miriro.frontline.PopulationAutoDelAction;

/** A sequence of tasks, run as the scheduler runs it: its tasks one after another, up to the first that fails. */
public class FlTaskSequenceTest {

	@Test
	public void aSequenceRunsItsTasksInTurnAndStopsAtAFailure() throws Exception {
		String first = save(InteractionAutoRealizationAction.class.getName(), null, null);
		// With the parameter two this task finishes with error, as the assertions in both tests
		// expect.
		String failing = save(PopulationAutoDelAction.class.getName(), "two", null);
		String last = save(HostNameAction.class.getName(), null, null);
		String stopped = save(FlTaskSequence.clazz, null, new Vector(Arrays.asList(first, failing, last)));
		try {
			waiting(first, failing, last);
			FlTaskLogBean log = launch(stopped);
			assertEquals(ETaskStatus.STATUS_WITH_ERROR, status(log));
			assertTrue(log.getTslBody(), log.getTslBody().contains("Interactions ont pass"));
			assertTrue(log.getTslBody(), log.getTslBody().contains(PopulationAutoDelAction.class.getName() + " finish : finished with error"));
			// The failing task wrote its own log but the last task never ran, so the sequence
			// stopped at the failure.
			assertNotNull(log(failing));
			assertNull(log(last));
		} finally {
			remove(stopped);
		}
		// The same first and last tasks without the failing one run through to success, and their
		// log holds no trace of the failing class.
		String whole = save(FlTaskSequence.clazz, null, new Vector(Arrays.asList(first, last)));
		try {
			waiting(first, last);
			FlTaskLogBean log = launch(whole);
			assertEquals(ETaskStatus.STATUS_WITH_SUCCESS, status(log));
			assertTrue(log.getTslBody(), log.getTslBody().contains("addresses processed"));
			assertFalse(log.getTslBody(), log.getTslBody().contains(PopulationAutoDelAction.class.getName()));
		} finally {
			remove(whole, first, failing, last);
		}
	}

	/** The nested sequence fails at each run; the outer sequence launches it again at its next run. */
	@Test
	public void aSequenceRunsAgainAfterItsNestedSequenceFailed() throws Exception {
		String failing = save(PopulationAutoDelAction.class.getName(), "two", null);
		String nested = save(FlTaskSequence.clazz, null, new Vector(Arrays.asList(failing)));
		String outer = save(FlTaskSequence.clazz, null, new Vector(Arrays.asList(nested)));
		try {
			waiting(failing, nested);
			assertEquals(ETaskStatus.STATUS_WITH_ERROR, status(launch(outer)));
			// The outer task's log rows are deleted between launches, so the second launch starts
			// with no log row for it.
			update("DELETE FROM FlTaskLog WHERE TslTskID = ?", outer);
			waiting(failing, nested);
			assertEquals(ETaskStatus.STATUS_WITH_ERROR, status(launch(outer)));
			// Two log rows for the innermost task show that the nested sequence ran it again on
			// the outer sequence's second launch.
			assertEquals(2L, value("SELECT COUNT(*) FROM FlTaskLog WHERE TslTskID = ?", failing));
		} finally {
			remove(outer, nested, failing);
		}
	}
}
