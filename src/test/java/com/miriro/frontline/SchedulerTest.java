/*
 * Saves three scheduled tasks the way the task screen does, starts each one by hand once the
 * scheduler has it waiting, and then polls FlTaskLog for the single log of each run.
 * ExampleScheduledTask ends well, UnfinishedTask throws partway and FailedTask returns an error,
 * so the logs show how success, an unfinished run and a failed run are recorded. The finally block
 * deletes the logs and tasks, then reloads the scheduler so that it drops them.
 */
package com.miriro.frontline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;

import org.junit.Test;

import com.miriro.frontline.tasks.ETaskStatus;
import com.miriro.frontline.tasks.FlTaskActionUnit;

public class SchedulerTest {

	/** Stops before its end. */
	public static class UnfinishedTask extends FlTaskActionUnit {
		public ETaskStatus run(String[] arguments) throws UnfinishedTaskException {
			log("first half done");
			// The exception's message becomes the log's TslUnfinished, and the line logged before
			// the throw stays in the body.
			throw new UnfinishedTaskException("source not reachable");
		}
	}

	/** Goes to its end and reports an error. */
	public static class FailedTask extends FlTaskActionUnit {
		public ETaskStatus run(String[] arguments) {
			log("nothing to send");
			return FINISH_WITH_ERROR;
		}
	}

	@Test
	public void theSchedulerRunsTheTasksOfTheBaseAndLogsEndedUnfinishedAndFailedRuns() throws Exception {
		FlContext context = TestContexts.get();
		// the address the failure alerts are sent from (a FlOption of the installation)
		context.setContextParameter("Task.AdminMail", "tasks@example.org");
		String example = saveTask(context, ExampleScheduledTask.class, "one two");
		String unfinished = saveTask(context, UnfinishedTask.class, null);
		String failed = saveTask(context, FailedTask.class, null);
		try {
			// each save reloaded the scheduler: the tasks wait for tomorrow noon, launched by hand
			// as ExecuteTaskAction does, once waiting
			Scheduler scheduler = context.getScheduler();
			assertEquals(ExampleScheduledTask.class, scheduler.getTaskAction(example).getClass());
			for (String id : new String[] { example, unfinished, failed }) {
				// Polls up to 100 times, 100 ms apart (10 s in all), for the reloaded scheduler to
				// put the task in WAITING.
				for (int i = 0; i < 100 && scheduler.getTaskStatus(id) != ETaskStatus.STATUS_WAITING.getCode(); i++) Thread.sleep(100);
				scheduler.wakeupTask(id);
			}

			FlTaskLogBean log = waitForLog(context, example);
			assertEquals(ETaskStatus.STATUS_WITH_SUCCESS.getCode(), log.getTslStatus());
			assertTrue(log.getTslBody().contains("Ceci sera visible dans le rapport !"));
			assertTrue(log.getTslBody().contains("Ceci aussi apparaitra dans le rapport !"));
			assertNull(unfinishedOf(log));
			// A quick run may end in the same instant it started, so the check is "not before"
			// rather than "after".
			assertFalse(log.getTslEnded().before(log.getTslStarted()));

			log = waitForLog(context, unfinished);
			assertEquals(ETaskStatus.STATUS_WITH_ERROR.getCode(), log.getTslStatus());
			assertEquals("source not reachable", log.getTslUnfinished());
			assertTrue(log.getTslBody().contains("first half done"));

			log = waitForLog(context, failed);
			assertEquals(ETaskStatus.STATUS_WITH_ERROR.getCode(), log.getTslStatus());
			assertNull(unfinishedOf(log));
			assertTrue(log.getTslBody().contains("nothing to send"));
		} finally {
			for (String id : new String[] { example, unfinished, failed }) {
				// Each task's logs are deleted before the task row itself.
				Vector logs = BasicBean.list(context, "FlTaskLog", byTask(context, id), null, 0, 0, false);
				for (int i = 0; i < logs.size(); i++) ((FlTaskLogBean)logs.get(i)).delete();
				new FlTaskBean(id, context).delete();
			}
			context.getScheduler().reload();
		}
	}

	/** A task row as the task screen saves it: every day at noon from tomorrow on. */
	private static String saveTask(FlContext context, Class task, String parameters) throws Exception {
		Calendar tomorrow = new GregorianCalendar();
		// add on DAY_OF_YEAR rolls over into the next month or year; only the hour is set, so the
		// minutes and seconds stay those of the current time.
		tomorrow.add(Calendar.DAY_OF_YEAR, 1);
		tomorrow.set(Calendar.HOUR_OF_DAY, 12);
		FlTaskBean bean = new FlTaskBean(context);
		bean.setTskName("SchedulerTest " + task.getSimpleName());
		bean.setTskJavaObject(task.getName());
		bean.setTskParameters(parameters);
		bean.setTskRepetition(context.getDataDictionary().getRefIdByCode("TskRepetition", "DAILY_A"));
		bean.setTskInterval(1);
		bean.setTskStartDate(tomorrow.getTime());
		bean.setTskStartTime(tomorrow.getTime());
		assertEquals(BasicBean.SUCCESS, bean.save().getStatus());
		return bean.getID();
	}

	private static FlTaskLogBean waitForLog(FlContext context, String taskID) throws Exception {
		// 600 polls 100 ms apart make the 60 s named in the error; exactly one log is expected
		// because each task was woken once.
		for (int i = 0; i < 600; i++) {
			Vector logs = BasicBean.list(context, "FlTaskLog", byTask(context, taskID), null, 0, 0, false);
			if (!logs.isEmpty()) {
				assertEquals(1, logs.size());
				return (FlTaskLogBean)logs.get(0);
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no log for task " + taskID + " within 60 s");
	}

	private static String[][] byTask(FlContext context, String taskID) {
		return new String[][] { { "TslTskID = " + Utils.formatToSQL(context, taskID) } };
	}

	private static String unfinishedOf(FlTaskLogBean log) {
		try {
			return log.getTslUnfinished();
		} catch (FieldNotInitializedException e) {
			return null;
		}
	}
}
