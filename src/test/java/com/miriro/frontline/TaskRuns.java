/*
 * Drives one scheduled task from its row to its finished log for a test: save() writes the task
 * row and sets the shared context's grace period to zero, launch() waits for the scheduler's
 * thread, wakes it and polls for the log, and remove() deletes the logs and then the row. run()
 * chains the three and removes the row whether the launch returns or throws. The helpers after
 * them run plain SQL, each on a connection of its own closed afterwards, with prepare() binding
 * the values.
 */
package com.miriro.frontline;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

import com.miriro.frontline.tasks.ETaskStatus;

/**
 * Runs a scheduled task as the program runs it: a FlTask row with the task's class and parameters
 * (every day at noon from tomorrow on, so the clock never starts it), launched by hand through the
 * scheduler once waiting, as ExecuteTaskAction does. The test context's grace period after a run
 * (NbTaskGracePeriod) is set to none. run() returns the log of that run and then removes the row
 * and its logs.
 */
public final class TaskRuns {

	private TaskRuns() {
	}

	public static FlTaskLogBean run(Class task, String parameters) throws Exception {
		String id = save(task.getName(), parameters, null);
		try {
			return launch(id);
		} finally {
			// Runs whether launch returns or throws, so no row or log of this run outlives the
			// test.
			remove(id);
		}
	}

	/** Saves the row of a task (its Java object, parameters and, for a sequence, the IDs of its tasks); returns its ID. */
	public static String save(String javaObject, String parameters, Vector actions) throws Exception {
		FlContext context = TestContexts.get();
		// Set on the shared context at each save, so it holds for every later run in the JVM as
		// well.
		context.setContextParameter("NbTaskGracePeriod", "0");
		Calendar tomorrow = new GregorianCalendar();
		tomorrow.add(Calendar.DAY_OF_YEAR, 1);
		// Only the hour is set; minutes and seconds stay those of now, so a save at 09:41:07
		// starts the task tomorrow at 12:41:07, which is always later than now.
		tomorrow.set(Calendar.HOUR_OF_DAY, 12);
		FlTaskBean bean = new FlTaskBean(context);
		bean.setTskName("TaskRuns " + javaObject);
		bean.setTskJavaObject(javaObject);
		bean.setTskParameters(parameters);
		bean.setTskActions(actions);
		bean.setTskRepetition(context.getDataDictionary().getRefIdByCode("TskRepetition", "DAILY_A"));
		bean.setTskInterval(1);
		bean.setTskStartDate(tomorrow.getTime());
		bean.setTskStartTime(tomorrow.getTime());
		// A refused save fails the test here, before any ID is handed back.
		assertEquals(BasicBean.SUCCESS, bean.save().getStatus());
		return bean.getID();
	}

	/** Launches the saved task by hand once it waits; returns the log of that run. */
	public static FlTaskLogBean launch(String id) throws Exception {
		waiting(id);
		TestContexts.get().getScheduler().wakeupTask(id);
		// 1200 polls 50 ms apart bound the wait to the 60 s of the message.
		for (int i = 0; i < 1200; i++) {
			FlTaskLogBean log = log(id);
			if (log != null) return log;
			Thread.sleep(50);
		}
		throw new AssertionError("no log of task " + id + " within 60 s");
	}

	/**
	 * Waits for the tasks' threads, started by the last reload of the scheduler, to wait for their
	 * time: a launch before that would be lost, the thread's start replacing its status.
	 */
	public static void waiting(String... ids) throws Exception {
		Scheduler scheduler = TestContexts.get().getScheduler();
		for (String id : ids) {
			// At most 100 checks 50 ms apart, about 5 s per ID; a task still not waiting after
			// that is passed over without failing.
			for (int i = 0; i < 100 && scheduler.getTaskStatus(id) != ETaskStatus.STATUS_WAITING.getCode(); i++) Thread.sleep(50);
		}
	}

	/** The log of the task's run, or null. */
	public static FlTaskLogBean log(String id) throws Exception {
		Vector logs = BasicBean.list(TestContexts.get(), "FlTaskLog", byTask(id), null, 0, 0, false);
		// Only the first log of the list is returned; the row is new, so its logs are those of
		// runs since save().
		return logs.isEmpty() ? null : (FlTaskLogBean)logs.get(0);
	}

	/** Removes the tasks' rows and their logs. */
	public static void remove(String... ids) throws Exception {
		FlContext context = TestContexts.get();
		for (String id : ids) {
			Vector logs = BasicBean.list(context, "FlTaskLog", byTask(id), null, 0, 0, false);
			// The logs are deleted before the task row whose ID they carry.
			for (int i = 0; i < logs.size(); i++) ((FlTaskLogBean)logs.get(i)).delete();
			new FlTaskBean(id, context).delete();
		}
	}

	private static String[][] byTask(String id) throws Exception {
		return new String[][] { { "TslTskID = " + Utils.formatToSQL(TestContexts.get(), id) } };
	}

	/** The status a run ended with. */
	public static ETaskStatus status(FlTaskLogBean log) throws Exception {
		// Any positive TslStatus counts as success, zero and negatives as error.
		return log.getTslStatus() > 0 ? ETaskStatus.STATUS_WITH_SUCCESS : ETaskStatus.STATUS_WITH_ERROR;
	}

	/** What stopped a run before its end, or null. */
	public static String unfinished(FlTaskLogBean log) {
		try {
			return log.getTslUnfinished();
		} catch (FieldNotInitializedException e) {
			return null;
		}
	}

	/** Inserts a row (its ID, creator and dates, then the columns given as name, value...); returns its ID. */
	public static String row(String table, String radical, Object... columnValues) throws Exception {
		FlContext context = TestContexts.get();
		String id = context.getIdFactory().getID();
		StringBuilder columns = new StringBuilder(radical + "ID, " + radical + "CreID, " + radical + "ModID, " + radical + "CrDt, " + radical + "Upd");
		StringBuilder marks = new StringBuilder("?, ?, ?, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP");
		// Three bound values (ID, creator, modifier) plus one per name/value pair; the two dates
		// come from CURRENT_TIMESTAMP and bind nothing. columnValues must come in pairs: an odd
		// count makes the loop read past the array.
		Object[] values = new Object[3 + columnValues.length / 2];
		values[0] = id;
		values[1] = values[2] = context.getSystemID();
		// Example: row("Tbl", "Tb", "TbName", "x") runs INSERT INTO Tbl (TbID, TbCreID, TbModID,
		// TbCrDt, TbUpd, TbName) VALUES (?, ?, ?, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP, ?) with
		// the new ID, the system ID twice and "x".
		for (int i = 0; i < columnValues.length; i += 2) {
			columns.append(", ").append(columnValues[i]);
			marks.append(", ?");
			values[3 + i / 2] = columnValues[i + 1];
		}
		update("INSERT INTO " + table + " (" + columns + ") VALUES (" + marks + ")", values);
		return id;
	}

	/** Runs an update with its values; returns the count of rows changed. */
	public static int update(String sql, Object... values) throws Exception {
		Connection con = TestContexts.get().getConnection();
		try {
			return prepare(con, sql, values).executeUpdate();
		} finally {
			con.close();
		}
	}

	/** The first column of the first row the query gives (strings trimmed), or null. */
	public static Object value(String sql, Object... values) throws Exception {
		Connection con = TestContexts.get().getConnection();
		try {
			ResultSet rs = prepare(con, sql, values).executeQuery();
			Object value = rs.next() ? rs.getObject(1) : null;
			// Only strings are trimmed; numbers, dates and null come back as the driver gives
			// them.
			return value instanceof String ? ((String)value).trim() : value;
		} finally {
			con.close();
		}
	}

	/** A date some days from now (before it when negative). */
	public static Date days(int days) {
		// A fixed 86 400 000 ms per day, not calendar days; the long literal keeps the product in
		// long arithmetic, so days(30) is 2 592 000 000 ms ahead with no int overflow.
		return new Date(System.currentTimeMillis() + days * 86400000L);
	}

	private static PreparedStatement prepare(Connection con, String sql, Object... values) throws Exception {
		PreparedStatement ps = con.prepareStatement(sql);
		for (int i = 0; i < values.length; i++) {
			// Any java.util.Date, Timestamps included, is bound as a java.sql.Timestamp of the
			// same millisecond, a type setObject maps and one that keeps the time of day; other
			// values go as they are, from index 1.
			ps.setObject(i + 1, values[i] instanceof Date ? new Timestamp(((Date)values[i]).getTime()) : values[i]);
		}
		return ps;
	}
}
